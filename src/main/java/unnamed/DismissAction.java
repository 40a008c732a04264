/*
 * Added to every dialog button: plays the button sound, then dismisses the dialog.
 */
package unnamed;

final class DismissAction extends ClickListener {

	final MessageDialog dialog;

	DismissAction(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public final void clicked(InputEvent event) {
		SoundManager.play("button");
		this.dialog.dismiss();
	}
}
