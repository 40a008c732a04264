package unnamed;

/**
 * Stand-in for the engine's text actor (also written TextLabel and jp). Its preferred size is the text's
 * bounds in the style's font (all lines); it is sized to that when built.
 */
public class Label extends Actor {
	private LabelStyle style;
	private CharSequence text = "";
	private float prefWidth, prefHeight;

	public Label(CharSequence text, LabelStyle style) {
		this.style = style;
		setText(text);
		setSize(prefWidth, prefHeight);
	}

	/** Updates the preferred size; the size stays until pack(). */
	public void setText(CharSequence text) {
		this.text = text == null ? "" : text;
		BitmapFont.TextBounds bounds = style.font.getBounds(this.text);
		prefWidth = bounds.width;
		prefHeight = bounds.height;
	}

	public CharSequence getText() {
		return text;
	}

	public float getPrefWidth() {
		return prefWidth;
	}

	public float getPrefHeight() {
		return prefHeight;
	}

	/** Size := preferred size. */
	public void pack() {
		setSize(prefWidth, prefHeight);
	}

	public void centerOrigin() {
		setOrigin(width / 2, height / 2);
	}
}
