package unnamed;

/** Stand-in for the engine's label style (also written TextLabelStyle and jq). */
public class LabelStyle {
	public BitmapFont font;
	public Color fontColor;

	public LabelStyle() {
	}

	public LabelStyle(BitmapFont font, Color fontColor) {
		this.font = font;
		this.fontColor = fontColor;
	}
}
