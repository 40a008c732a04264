package unnamed;

import java.util.ArrayList;

/**
 * A board or pad tile drawn from its cell's state; it tracks candidate sub-tiles and the dim,
 * fixed and selected flags.
 */
public final class Tile extends Image {

	private boolean highlighted;

	private boolean fixed;

	private boolean dimmed;

	private ArrayList subTiles = new ArrayList();

	private Cell cell;

	private boolean selected;

	private final Color color;

	private Tile(TextureAtlas atlas, Cell cell) {
		this.cell = cell;
		this.selected = false;
		// The color field aliases the inherited color object, so edits through it change this
		// actor's tint.
		this.color = super.color;

		AtlasRegion tex;
        // Texture choice depends on the cell: free, claimed, value -2 (big pad digit), -3
        // (candidate), and anything else is drawn 70% opaque.
        if (cell.isFree()) {
           tex = atlas.findRegion("brick0_empty");
        } else if (cell.isClaimed()) {
           tex = atlas.findRegion("brick0", cell.player);
        } else if (cell.value == -2) {
           tex = atlas.findRegion("brick1_" + cell.player + "_big");
        } else if (cell.value == -3) {
           tex = atlas.findRegion("brick2_" + cell.player + "_big");
        } else {
           tex = atlas.findRegion("brick2_" + cell.player + "_big");
           this.color.a = 0.7F;
        }

		setDrawable(new RegionDrawable(tex));
	} // end of constructor

	public static Tile fromCell(TextureAtlas atlas, Cell cell) {
		return new Tile(atlas, cell);
	} // end of factory method

	/**
	 * Builds a new tile on the same cell, copying position, dim state and fixed flag but no
	 * sub-tiles.
	 */
	public static Tile copyOf(TextureAtlas atlas, Tile source) {
		Tile copy = new Tile(atlas, source.cell);
		copy.x = source.x;
		copy.y = source.y;
		copy.applyDim(source.dimmed);
		copy.fixed = source.fixed;
		return copy;
	} // end of copy factory

	/* ---- Button control ---- */

	public final ClickListener takeButton() {
		ClickListener button = this.findButton();
		if (button != null) this.removeListener(button);
		return button;
	} // end of takeButton

	public final ClickListener findButton() {
		ClickListener button = null;

		for(EventListener listener : this.getListeners()) {
			if (listener instanceof ClickListener) {
				button = (ClickListener)listener;
				break;
			}
		} // end of for loop

		return button;
	} // end of findButton

	/* ---- Sub-tile (candidate) management ---- */

	public final ArrayList getSubTiles() {
		return this.subTiles;
	} // end of getSubTiles

	/**
	 * Drops every candidate number from the cell before clearing the list, so cell and tile stay
	 * in step.
	 */
	public final void clearSubTiles() {
		for (int index = 0; index < this.subTiles.size(); ++index) {
			Tile subTile = (Tile)this.subTiles.get(index);
			this.cell.removeCandidate(subTile.cell.player);
		}
		this.subTiles.clear();
	} // end of clearSubTiles

	/**
	 * Returns the sub-tile showing this number, or null when it is absent.
	 */
	public final Tile findSubTile(int number) {
		for (int index = 0; index < this.subTiles.size(); ++index) {
			Tile subTile = (Tile)this.subTiles.get(index);
			if (subTile.cell.player == number) return subTile;
		}

		return null;
	} // end of findSubTile

	/* ---- Animations ---- */

	public final void animateSpawn(double duration, float delay) {
		// Resets the tile before the scale tween so the spawn always starts from the same state.
		this.setScale(0F, 0F);

		TweenAnimation.to(this, 4, (float)duration).target(1.0F, 1.0F).ease(Quad.IN).delay(delay).start(GameController.tweenManager);
	} // end of animateSpawn

	/* ---- State mutation ---- */

	public final void setCell(Cell cell) {
		this.cell = cell;
	} // end of setCell

	/**
	 * Duplicate numbers are not added twice to the cell's candidates, but the sub-tile list takes
	 * every call.
	 */
	public final void addSubTile(Tile subTile) {
		this.subTiles.add(subTile);
		Cell ownCell = this.cell;
		Integer number = subTile.cell.player;
		if (!ownCell.candidates.contains(number)) {
			ownCell.candidates.add(number);
		}
	} // end of addSubTile

	public final void removeSubTile(Tile subTile) {
		this.subTiles.remove(subTile);
		this.cell.removeCandidate(subTile.cell.player);
	} // end of removeSubTile

	/**
	 * Keeps the RGB and sets alpha to 0.5 when dimmed, 1.0 otherwise.
	 */
	public final void applyDim(boolean dim) {
		float alpha = dim ? 0.5F : 1.0F;
		float red = this.color.r;
		float green = this.color.g;
		float blue = this.color.b;
		this.color.set(red, green, blue, alpha);
		this.dimmed = dim;
	} // end of applyDim

	/**
	 * Highlighting is shown by dimming.
	 */
	public final void setHighlighted(boolean highlight) {
		this.applyDim(highlight);
		this.highlighted = highlight;
	} // end of setHighlighted

	public final void animateRotate(float delay) {
		TweenAnimation.to(this, 5, 1.0F).target(360.0F).delay(delay).start(GameController.tweenManager);
	} // end of animateRotate

	public final int getNumber() {
		return this.cell.player;
	} // end of getNumber

	public final Cell getCell() {
		return this.cell;
	} // end of getCell

	public final void markFixed() {
		this.fixed = true;
	} // end of markFixed
} // end of Tile
