package unnamed;

/** Stand-in for the engine's image actor (also written ImageActor and jo); sized to its drawable when built. */
public class Image extends Actor {
	private Drawable drawable;

	public Image() {
	}

	public Image(Drawable drawable) {
		this.drawable = drawable;
		if (drawable != null) setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	public Image(TextureRegion region) {
		this(new RegionDrawable(region));
	}

	/** Keeps the current size. */
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public Drawable getDrawable() {
		return drawable;
	}
}
