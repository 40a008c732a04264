package unnamed;

final class CandidateToggleListener extends kk {

	final SudokuScreen screen;

	CandidateToggleListener(SudokuScreen screen) {
		this.screen = screen;
	}

	/**
	 * Updates the pad before setting the flag, so the pad is switched before the mode changes.
	 */
	public final void a(iu event) {
		jk toggle = (jk)event.b;
		this.screen.setCandidateMode(toggle.a_());
		this.screen.candidateMode = toggle.a_();
	}
}
