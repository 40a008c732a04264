/*
 * Click handler for the candidate toggle button: passes its checked state to setCandidateMode,
 * which swaps the pad contents, then records it in candidateMode.
 */
package unnamed;

final class CandidateToggleListener extends ClickListener {

	final SudokuScreen screen;

	CandidateToggleListener(SudokuScreen screen) {
		this.screen = screen;
	}

	public final void clicked(InputEvent event) {
		Button toggle = (Button)event.getTarget();
		this.screen.setCandidateMode(toggle.isChecked());
		this.screen.candidateMode = toggle.isChecked();
	}
}
