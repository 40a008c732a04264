/*
 * Base game screen for a 9x9 sudoku board. setPuzzle must be called before show, which clears the
 * stage and rebuilds it from the Board: a header bar, the grid of cell tiles in boardGroup with
 * candidate markers, and a digit pad of nine tiles plus a candidate toggle below it. A digit
 * reaches the board by dragging a pad tile or through the board listener, which calls placeNumber;
 * that animates pendingTile into selectedTile's cell and leaves MoveCompleteListener to refill the
 * pad slot or call onBoardReady. Listeners share state through selectedTile, pendingTile,
 * candidateMode and the digitCells and digitButtons arrays, which are indexed by digit minus one.
 * Subclasses supply the pad tile listener, the cell listener and the completion step.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class SudokuScreen implements Screen {

	/**
	 * Design resolution; the stage and MessageDialog centring both use it.
	 */
	public static int designWidth = 480;
	public static int designHeight = 800;
	protected static final Color accentColor = new Color(0.07421875F, 0.4765625F, 0.5703125F, 1.0F);
	protected Actor overlay;
	protected Group boardGroup;
	protected Button candidatePanel;
	protected Board puzzle;
	protected int gap;
	protected int cellWidth;
	protected int cellHeight;
	protected DragAndDrop dragAndDrop;
	protected BrickManager emptyBricks;
	protected boolean candidateMode = false;
	/**
	 * Tile currently shown for each board cell; show fills it as [row][col].
	 */
	protected Tile[][] cells = new Tile[9][9];
	/**
	 * Tiles built for cells that were not pre-filled when show ran.
	 */
	protected Tile[][] emptyCells = new Tile[9][9];
	/**
	 * Pad tile for each digit; a slot is null from placeNumber until MoveCompleteListener refills
	 * it.
	 */
	protected Tile[] digitCells = new Tile[9];
	/**
	 * Candidate-mode buttons per digit; built by buildDigitPad and only on stage while
	 * candidateMode is set.
	 */
	protected Tile[] digitButtons = new Tile[9];
	/**
	 * Board tile the user picked; placeNumber uses it as the destination and clearSelection resets
	 * it.
	 */
	protected Tile selectedTile = null;
	/**
	 * Pad tile about to be placed; placeNumber reads it and then sets it back to null.
	 */
	protected Tile pendingTile = null;
	protected boolean animating = false;
	/**
	 * Pad slots for digits 1 to 9, 94 apart (an 84 tile plus a gap of 10): digits 1-5 on the upper
	 * row at y=104, 6-9 on the lower row at y=10, so digit 7 maps to (104, 10); the lower row's
	 * fifth slot holds the candidate toggle.
	 */
	protected final PointF[] cellPositions;
	protected final GameController director;
	protected final Stage scene;
	protected final TextureAtlas assets;
	protected final BitmapFont font;

	protected SudokuScreen(GameController director, TextureAtlas assets) {
		this.cellPositions = new PointF[]{
		 new PointF(10.0F, 104.0F),
		 new PointF(104.0F, 104.0F),
		 new PointF(198.0F, 104.0F),
		 new PointF(292.0F, 104.0F),
		 new PointF(386.0F, 104.0F),
		 new PointF(10.0F, 10.0F),
		 new PointF(104.0F, 10.0F),
		 new PointF(198.0F, 10.0F),
		 new PointF(292.0F, 10.0F)};
		this.director = director;
		this.scene = new Stage((float)designWidth, (float)designHeight);
		this.scene.camera.translate(-this.scene.offsetX, -this.scene.offsetY);
		this.assets = assets;
		this.font = (BitmapFont) Assets.fontsBySize.get("32");
		// Linear filtering smooths the shared font's glyphs when they are scaled.
		this.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	} // end of constructor

	/**
	 * Adds a 14x14 pencil-mark tile for number over parent. Parent's addSubTile records the number
	 * in its cell's candidates, skipping duplicates. Marks sit in a 3x3 grid at the parent's
	 * top-left, 16 apart with a 2 margin: number 5 gives column 1, row 1, so x = parent.x + 18 and
	 * y = parent.y + 49 - 14 - 2 - 16 = parent.y + 17. Tapping a mark selects the parent.
	 */
	final void addCandidateTile(Tile parent, int number) {

		Cell mini = new Cell(this.puzzle);
		mini.player = number;
		// Marker cells are detached Cell objects tagged -3, the same value the pad's candidate
		// buttons use.
		mini.value = -3;
		Tile candidateTile = this.createTile(mini);

		parent.addSubTile(candidateTile);
		// Added to boardGroup, not to the parent, so the position below is in board coordinates.
		this.boardGroup.addActor(candidateTile);

		// Sub-tile dimensions
		candidateTile.setSize(14.0F, 14.0F);
		candidateTile.addListener(new TileTapListener(this, parent));

		// Position within parent tile (3-column sub-grid)
		int column = (number - 1) % 3;
		byte rowOffset = 0;
		if (number > 6) rowOffset = 2;
		else if (number > 3) rowOffset = 1;

		candidateTile.setPosition((float)column * 16.0F + (parent.getX() + 2.0F), parent.getY() + parent.getHeight() - 14.0F - 2.0F - (float)rowOffset * 16.0F);
	} // end of addCandidateTile

	/**
	 * Builds the pad tile for a digit at its slot, 84x84, and registers it as a drag source. It
	 * needs puzzle and the dragAndDrop created by the current show. The tile starts at scale 0
	 * with its origin at the centre (42, 42) and tweens toward 1,1 over 0.5s. The 1.5s delay
	 * applies only to the initial pad build; refills appear at once.
	 */
	protected final Tile createNumberTile(int number, boolean animate) {

		Cell mini = new Cell(this.puzzle);
		mini.player = number;
		mini.value = -2;
		Tile icon = this.createTile(mini);

		PointF pos = this.getCellPosition(number);
		icon.setPosition(pos.x, pos.y);
		icon.setSize(84.0F, 84.0F);

		// Attach the selection handler
		icon.addListener(this.createDigitTileListener());

		// Register the tile with drag and drop
		TileDragSource dragSource = new TileDragSource(this, icon, icon);
		this.dragAndDrop.addSource(dragSource);

		icon.setScale(0F, 0F);
		icon.setOrigin(42.0F, 42.0F);

		float delay = animate ? 1.5F : 0.0F;

		TweenAnimation.to(icon, 4, 0.5F).target(1.0F, 1.0F).delay(delay).start(GameController.tweenManager);

		return icon;
	} // end of createNumberTile

	/**
	 * Builds a tile at cell size with its origin at the centre; integer division makes it 24,24
	 * for the 49-unit cell.
	 */
	protected final Tile createTile(Cell cell) {
		Tile tile = Tile.fromCell(this.assets, cell);
		tile.setSize((float) this.cellWidth, (float) this.cellHeight);
		tile.setOrigin((float) (this.cellWidth / 2), (float) (this.cellHeight / 2));
		return tile;
	} // end of createTile

	/**
	 * Valid only for digits 1 to 9; other values fall outside the array.
	 */
	protected PointF getCellPosition(int number) {
		return this.cellPositions[number - 1];
	} // end of getCellPosition

	protected abstract SelectionHandler createDigitTileListener();

	protected void initInput() {
		Gdx.input.reset();
		// The back handler comes before the stage in the multiplexer, so it sees input first.
		Gdx.input.setInputProcessor(new InputMultiplexer(new SudokuScreenBackHandler(this, this.director), this.scene));

	} // end of initInput

	/**
	 * The first element is true exactly when getPeers returns an empty list; the second is that
	 * list.
	 */
	protected Pair findConflicts(Tile tile, Cell cell) {
		List peers = this.puzzle.getPeers(tile.getNumber(), cell.row, cell.col);
		return Pair.create(peers.size() == 0, peers);
	}

	protected abstract void onBoardReady();
	protected abstract PlacementHandler createCellListener();

	/**
	 * Builds the top bar: a 150-tall panel-coloured strip resting on a drop shadow, both 80 wider
	 * than the stage, placed at y=700 so it covers the top of the 800-high design area.
	 */
	protected Actor createBoardBackground(TextureAtlas atlas) {
		Group board = new Group();
		board.setSize(this.scene.width, 150.0F);

		AtlasRegion shadowRegion = atlas.findRegion("drop_shadow");
		Actor spine = new RectangleActor(Palette.panelColor);
		spine.setPosition(0.0F, shadowRegion.getRegionHeight());
		spine.setSize(this.scene.width + 80.0F, 150.0F);
		board.addActor(spine);

		Image shadow = new Image(new RegionDrawable(shadowRegion));
		shadow.setSize(this.scene.width + 80.0F, shadowRegion.getRegionHeight());
		shadow.setPosition(0.0F, 0.0F);
		board.addActor(shadow);

		board.setPosition(0.0F, 700.0F);
		board.layout();

		this.scene.addActor(board);
		return board;
	} // end of createBoardBackground

	/**
	 * In candidate mode all nine buttons are undimmed, because their dimming reflected the
	 * previous cell's marks; this needs buildDigitPad to have filled digitButtons.
	 */
	protected final void clearSelection() {
		if (this.selectedTile != null) {
			this.selectedTile.applyDim(false);
		}
		this.selectedTile = null;
		if (this.candidateMode) {
			for (int i = 0; i < 9; i++) {
				this.digitButtons[i].applyDim(false);
			}
		}
	} // end of clearSelection

	@Override
	public final void show() {
		Log.d("Sudoku", "Showing");
		// The screen is reused, so no selection or mode carries over from the previous board.
		this.selectedTile = null;
		this.pendingTile = null;
		this.candidateMode = false;

		// Initialize input pipeline
		this.initInput();

		// Grid layout
		this.gap = 2;
		this.cellWidth = 49;
		this.cellHeight = this.cellWidth;

		// Optional overlay
		this.overlay = null;
		// Removes every actor from the previous board before rebuilding.
		this.scene.clear();

		this.dragAndDrop = new DragAndDrop();
		this.dragAndDrop.setDragActorPosition(-42.0F, 42.0F);

		// Initialize empty brick tracking
		this.emptyBricks = new BrickManager();

		// Load layout assets
		TextureAtlas atlas = this.assets;
		this.createBoardBackground(atlas);

		this.animating = false;

		// Board size
		float boardWidth = this.scene.width;
		// The board is square, its side equal to the stage width (480 at design size).
		float boardHeight = this.scene.width;

		this.boardGroup = new Group();

		Actor background = new RectangleActor(accentColor);
		background.setSize(boardWidth, boardHeight);
		this.boardGroup.addActor(background);

		this.boardGroup.setSize(boardWidth, boardHeight);
		// Puts the 480-high board between the pad (up to y=188) and the header bar (from y=700).
		this.boardGroup.setPosition(0.0F, 198.0F);
		this.dragAndDrop.addTarget(new BoardTouchHandler(this, this.boardGroup));

		// Rows are laid out downward from the top. Each row subtracts the cell height, an extra 4
		// before rows 0, 3 and 6, then the gap of 2: row 0 lands at 480 - 49 - 4 - 2 = 425, row 1
		// at 374, row 3 at 268, and row 8 at 9.
		int rowY = (int) this.boardGroup.getHeight();

		// Row iteration
		for (int row = 0; row < 9; ++row) {
			int yFringe = rowY - this.cellHeight;
			if (row % 3 == 0) yFringe -= this.gap * 2;
			rowY = yFringe - this.gap;

			int xFringe = 0;

			for (int col = 0; col < 9; ++col) {
				Cell cell = this.puzzle.getCell(col, row);
				// Columns follow the same rule left to right: column 0 at x=6, column 1 at 57,
				// column 3 at 163, column 8 at 422, ending at 471.
				if (col % 3 == 0) xFringe += this.gap * 2;
				int x = xFringe + this.gap;

				int savedPlayer;
				Tile tile;
				int savedVal;
				if (cell.isClaimed()) {
					// Fixed pre-filled cell
					tile = this.createTile(cell);
					tile.markFixed();
					// Pre-filled cells spawn with a random duration below 1 second after a 0.5
					// second delay.
					tile.animateSpawn((double) (float) Math.random(), 0.5F);
					savedPlayer = -1;
					savedVal = -1;
				} else {
					// Interactive empty cell
					savedPlayer = cell.player;
					// Player and value are saved and set to -1 so the base tile is built as an
					// empty cell; a placed number is restored afterwards as its own tile.
					savedVal = cell.value;

					// Temporarily clear for initial empty representation
					cell.value = -1;
					cell.player = -1;

					int tileWidth = this.cellWidth;
					int tileHeight = this.cellHeight;
					tile = Tile.fromCell(this.assets, cell);
					tile.setSize((float) tileWidth, (float) tileHeight);
					tile.addListener(new TileSelectListener(this));
					tile.setOrigin((float) (this.cellWidth / 2), (float) (this.cellHeight / 2));
					tile.animateSpawn(0.5 * Math.random(), 0.0F);

					this.emptyCells[row][col] = tile;
					this.emptyBricks.addBrick(tile);
				}

				this.boardGroup.addActor(tile);
				tile.setPosition((float) x, (float) rowY);
				// Records the board-local position on the model cell.
				cell.screenX = x;
				cell.screenY = rowY;
				this.cells[row][col] = tile;

				// Render candidate markers
				ArrayList candidates = cell.candidates;
				// Iterating cell.candidates is safe even though addSubTile adds to that list,
				// because each number is already present and is not added again.
				if (candidates.size() > 0) {
					for (int ci = 0; ci < candidates.size(); ++ci) {
						this.addCandidateTile(tile, ((Integer) candidates.get(ci)).intValue());
					}
				}

				// Restore the placed number as its own draggable tile
				if (savedVal != -1) {
					cell.value = savedVal;
					cell.player = savedPlayer;

					Tile placed = this.createTile(cell);
					this.boardGroup.addActor(placed);
					placed.setPosition((float) x, (float) rowY);
					this.cells[row][col] = placed;
					placed.addCaptureListener(new DragPieceHandler(this));
					this.emptyBricks.removeBrick(placed);
				}

				xFringe = x + this.cellWidth;
			}
		}

		// Finalize board layout attach
		this.scene.addActor(this.boardGroup);

		// Bind footer buttons and effects
		this.buildDigitPad(atlas);

		if (this.overlay != null) {
			Actor overlay = this.overlay;
			TweenAnimation anim = TweenAnimation.to(overlay, 3, 0.5F).target(overlay.getX(), overlay.getHeight() + this.scene.height + 50.0F);
			Timeline steps = Timeline.createSequence();
			steps.beginParallel();
			steps.push(anim);
			steps.end();
			steps.start(GameController.tweenManager);
		}
	}

	@Override
	public final void render(float delta) {
		// Clears to the palette colour, then updates and draws the stage, then advances all tweens
		// by the same delta.
		Gdx.gl.glClearColor(Palette.clearColor[0], Palette.clearColor[1], Palette.clearColor[2], 1.0F);
		Gdx.gl.glClear(16384);
		this.scene.act(delta);
		this.scene.draw();
		GameController.tweenManager.update(delta);
	} // end of render

	public final void setPuzzle(Board puzzle) {
		this.puzzle = puzzle;
		// Each call adds another listener to the board, so calling it twice on one board registers
		// two handlers.
		PlacementHandler handler = this.createCellListener();
		this.puzzle.listeners.add(handler);
	} // end of setPuzzle

	/**
	 * Animates a rejected move: the pad tile parent flies to source's stage position while sizing
	 * toward cellWidth x cellHeight, then returns to its pad slot and back to 84x84 while the
	 * conflicting cells are highlighted; a final step unhighlights them, and the callback
	 * unhighlights source.
	 */
	protected void animateConflicts(Cell target, Tile source, Tile parent, List conflicts) {
		PointF gridPos = this.getCellPosition(parent.getNumber());
		float targetX = gridPos.x;
		float targetY = gridPos.y;
		Vector2 screenPos = new Vector2(source.getX(), source.getY());
		// source is in boardGroup, while the pad tile lives directly on the stage, so the target
		// is converted to stage coordinates.
		Vector2 boardPos = this.boardGroup.localToStageCoordinates(screenPos);

		TweenAnimation translateBrick = TweenAnimation.to(parent, 3, 0.5F).target(boardPos.x, boardPos.y).ease(Quad.OUT);
		TweenAnimation scaleBrick = TweenAnimation.to(parent, 9, 0.5F).target((float) this.cellWidth, (float) this.cellHeight);
		TweenAnimation moveBrick = TweenAnimation.to(parent, 3, 0.3F).target(targetX, targetY).ease(Quad.OUT);
		TweenAnimation restoreBrick = TweenAnimation.to(parent, 9, 0.3F).target(84.0F, 84.0F);

		Timeline pieceMove = Timeline.createSequence();
		pieceMove.beginSequence();
		pieceMove.beginParallel();
		pieceMove.push(translateBrick);
		pieceMove.push(scaleBrick);
		pieceMove.end();
		pieceMove.beginParallel();
		pieceMove.push(moveBrick);
		pieceMove.push(restoreBrick);

		for (Cell conflictCell : (List<Cell>) conflicts) {
			TweenAnimation highlight = TweenAnimation.set(this.cells[conflictCell.col][conflictCell.row], 10);
			pieceMove.push(highlight);
		}

		pieceMove.end();
		pieceMove.beginParallel();

		for (Cell conflictCell : (List<Cell>) conflicts) {
			TweenAnimation unhighlight = TweenAnimation.set(this.cells[conflictCell.col][conflictCell.row], 11);
			pieceMove.push(unhighlight);
		}

		pieceMove.end();
		pieceMove.end();
		pieceMove.setCallback(new AnimationEndListener(this, source));
		pieceMove.enableCallback();
		pieceMove.start(GameController.tweenManager);
	}

	/**
	 * Places pendingTile into selectedTile's cell; both must be set, or the first dereference
	 * fails. The move and resize start first, but the model and arrays update right away: the tile
	 * is rebound to cell, stored in cells, and its pad slot is emptied. When the move ends,
	 * MoveCompleteListener moves the tile into boardGroup at the cell's position and refills the
	 * slot or finishes the game.
	 */
	protected void placeNumber(Cell cell, boolean transferBrick) {

		// Captured before clearSelection nulls selectedTile, so the removal below still sees the
		// destination tile.
		Tile previous = this.selectedTile;

		Tile fromTile = this.selectedTile;
		Tile toTile = this.pendingTile;
		Tile targetTile = this.selectedTile;

		Vector2 srcPos = new Vector2(fromTile.getX(), fromTile.getY());
		// Converts to stage coordinates because the pad tile is still a stage child while it
		// moves.
		Vector2 dstPos = this.boardGroup.localToStageCoordinates(srcPos);

		TweenAnimation moveAnim = TweenAnimation.to(toTile, 3, 0.5F).target(dstPos.x, dstPos.y).ease(Quad.OUT);
		TweenAnimation scaleAnim = TweenAnimation.to(toTile, 9, 0.5F).target((float) this.cellWidth, (float) this.cellHeight);

		Timeline seq = Timeline.createSequence();
		seq.beginParallel();
		seq.push(moveAnim);
		seq.push(scaleAnim);
		seq.end();
		int player = toTile.getNumber();

		TweenListener callback = new MoveCompleteListener(this, player, toTile, targetTile, targetTile);

		seq.setCallback(callback);
		seq.enableCallback();
		seq.start(GameController.tweenManager);

		toTile.setCell(cell);
		this.cells[cell.col][cell.row] = toTile;

		int idx = toTile.getNumber() - 1;
		this.digitCells[idx] = null;
		this.emptyBricks.removeBrick(previous);
		// Removes the tile's first ClickListener, if any.
		toTile.takeButton();

		if (transferBrick) {
			DragPieceHandler drag = new DragPieceHandler(this);
			toTile.addListener(drag);
		}

		this.clearSelection();
		// The callback keeps its own references, so clearing the field here does not affect the
		// running animation.
		this.pendingTile = null;
	}

	/**
	 * Highlighting dims the chosen tile to alpha 0.5; in candidate mode the buttons for marks it
	 * already has are dimmed too.
	 */
	protected final void selectTile(Tile tile) {
		this.clearSelection();
		tile.setHighlighted(true);
		this.selectedTile = tile;

		if (this.candidateMode) {
			ArrayList subTiles = tile.getSubTiles();

			for (int i = 0; i < subTiles.size(); ++i) {
				int player = ((Tile) subTiles.get(i)).getNumber();
				this.digitButtons[player - 1].applyDim(true);
			}
		}
	}

	/**
	 * Swaps each pad slot between the digit tile and its candidate button; leaving the mode undims
	 * every button so none stays dimmed when it is next shown.
	 */
	protected final void setCandidateMode(boolean visible) {
		for (int i = 1; i <= 9; ++i) {
			Tile tile = this.digitButtons[i - 1];
			Tile cell = this.digitCells[i - 1];

			// A digit still flying to its cell has no pad tile until it lands.
			if (visible) {
				if (cell != null) cell.remove();
				this.scene.addActor(tile);
			} else {
				tile.applyDim(false);
				tile.remove();
				if (cell != null) this.scene.addActor(cell);
			}
		}

		if (visible && this.selectedTile != null) {
			ArrayList subTiles = this.selectedTile.getSubTiles();

			for (int i = 0; i < subTiles.size(); ++i) {
				int player = ((Tile) subTiles.get(i)).getNumber();
				this.digitButtons[player - 1].applyDim(true);
			}
		}
	} // end of setCandidateMode

	@Override
	public final void hide() {
		Log.d("Sudoku", "Hiding");
	} // end of hide

	/**
	 * Builds both pad tiles for each digit. The digit tile is added now, with the 1.5s delayed
	 * entry. The candidate button is only stored; setCandidateMode puts it on stage.
	 */
	protected void buildDigitPad(TextureAtlas atlas) {
		for (int i = 1; i <= 9; ++i) {
			Tile digitTile = this.createNumberTile(i, true);
			this.scene.addActor(digitTile);
			digitTile.markFixed();
			this.digitCells[i - 1] = digitTile;

			Cell dummyCell = new Cell(this.puzzle);
			dummyCell.player = i;
			dummyCell.value = -3;
			Tile option = this.createTile(dummyCell);
			option.setSize(84.0F, 84.0F);
			option.addListener(new DigitPadListener(this));

			PointF pos = this.getCellPosition(i);
			option.setPosition(pos.x, pos.y);

			this.digitButtons[i - 1] = option;
		}

		AtlasRegion offRegion = atlas.findRegion("candidates1");
		AtlasRegion onRegion = atlas.findRegion("candidates2");
		RegionDrawable offDrawable = new RegionDrawable(offRegion);
		RegionDrawable onDrawable = new RegionDrawable(onRegion);
		// Unchecked it shows candidates1; pressed or checked it shows candidates2.
		this.candidatePanel = new Button(offDrawable, onDrawable, onDrawable);
		this.scene.addActor(this.candidatePanel);
		float panelX = 386.0F;
		// Occupies the free fifth slot of the lower pad row, next to digit 9.
		float panelY = 11.0F;
		this.candidatePanel.setPosition(panelX, panelY);
		this.candidatePanel.addListener(new CandidateToggleListener(this));
	} // end of buildDigitPad

	@Override
	public final void pause() {
		Log.d("Sudoku", "Pausing");
	} // end of pause

	@Override
	public final void resume() {
		Log.d("Sudoku", "Resuming");
		// Logs the resume, then calls StateRegistry.restoreAll.
		StateRegistry.restoreAll();
	} // end of resume
} // end of SudokuScreen
