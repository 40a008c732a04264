package unnamed;

/**
 * Stand-in for the engine's text actor (also written TextLabel and jp). Its preferred size is the text's
 * bounds in the style's font; it is sized to that when built.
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
		String[] lines = this.text.toString().split("\n", -1);
		BitmapFont font = style.font;
		float w = 0;
		for (String line : lines) w = Math.max(w, font.getBounds(line).width);
		prefWidth = w;
		prefHeight = font.getBounds(lines[0]).height + font.getLineHeight() * (lines.length - 1);
	}

	public CharSequence getText() {
		return text;
	}

	public LabelStyle getStyle() {
		return style;
	}

	public void setStyle(LabelStyle style) {
		this.style = style;
		setText(text);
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
