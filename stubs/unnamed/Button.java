package unnamed;

/** Stand-in for the engine's checkable button (obfuscated jk): each click flips its checked state. */
public class Button extends Actor {
	private boolean checked;

	/** Sized to the up drawable; the down and checked drawables only change the look, which is not drawn. */
	public Button(Drawable up, Drawable down, Drawable checked) {
		if (up != null) setSize(up.getMinWidth(), up.getMinHeight());
		// Added first, so listeners added later already see the new state.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event) {
				// The engine's button also fires a change event on each toggle; this one does not.
				setChecked(!isChecked());
			}
		});
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
