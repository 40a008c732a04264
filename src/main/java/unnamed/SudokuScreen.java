package unnamed;

import android.graphics.PointF;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class SudokuScreen implements at {

	public static int designWidth = 480;
	public static int designHeight = 800;
	protected static final Color accentColor = new Color(0.07421875F, 0.4765625F, 0.5703125F, 1.0F);
	protected iq overlay;
	protected it boardGroup;
	protected jk candidatePanel;
	protected Board puzzle;
	protected int gap;
	protected int cellWidth;
	protected int cellHeight;
	protected kl animator;
	protected BrickManager moveHistory;
	protected boolean candidateMode = false;
	/**
	 * Indexed as [row][col] during layout, but as [col][row] in placeNumber and animateConflicts.
	 */
	protected Tile[][] cells = new Tile[9][9];
	protected Tile[][] emptyCells = new Tile[9][9];
	/**
	 * Digit pad tiles by number - 1; an entry is null while that digit is being placed.
	 */
	protected Tile[] digitCells = new Tile[9];
	protected Tile[] digitButtons = new Tile[9];
	protected Tile selectedTile = null;
	protected Tile pendingTile = null;
	protected boolean animating = false;
	protected final PointF[] cellPositions;
	protected final GameController director;
	protected final iy scene;
	protected final TextureAtlas assets;
	protected final BitmapFont font;

	protected SudokuScreen(GameController director, TextureAtlas assets) {
		// Pad slots for digits 1-9: five on the upper row and four below, 94 px apart.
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
		this.scene = new iy((float)designWidth, (float)designHeight);
		// Moves the camera by minus the viewport offsets so scene coordinates start at the
		// bottom-left.
		this.scene.e.a(-this.scene.c, -this.scene.d);
		this.assets = assets;
		this.font = (BitmapFont) Assets.fontsBySize.get("32");
		this.font.e().i().a(eu.Linear, eu.Linear);
	} // end of constructor

	/**
	 * Adds a 14 px candidate marker for the number inside the parent's 3x3 sub-grid.
	 */
	final void addCandidateTile(Tile parent, int number) {

		Cell mini = new Cell(this.puzzle);
		mini.player = number;
		mini.value = -3;
		Tile candidateTile = this.createTile(mini);

		parent.addSubTile(candidateTile);
		this.boardGroup.c(candidateTile);

		// Sub-tile dimensions
		candidateTile.c(14.0F, 14.0F);
		candidateTile.a(new TileTapListener(this, parent));

		// Position within parent tile (3-column sub-grid)
		int column = (number - 1) % 3;
		byte rowOffset = 0;
		if (number > 6) rowOffset = 2;
		else if (number > 3) rowOffset = 1;

		// 16 px pitch with a 2 px inset, measured down from the parent's top edge.
		candidateTile.a((float)column * 16.0F + (parent.e() + 2.0F), parent.f() + parent.h() - 14.0F - 2.0F - (float)rowOffset * 16.0F);
	} // end of addCandidateTile

	/**
	 * Builds a draggable pad digit at its slot that grows from its centre, delayed 1.5 s when
	 * animated.
	 */
	protected final Tile createNumberTile(int number, boolean animate) {

		Cell mini = new Cell(this.puzzle);
		mini.player = number;
		mini.value = -2;
		Tile icon = this.createTile(mini);

		PointF pos = this.getCellPosition(number);
		icon.a(pos.x, pos.y);
		icon.c(84.0F, 84.0F);

		// Attach the selection handler
		icon.a(this.createTileStyle());

		// Register the tile with the animator
		kl pulsor = this.animator;
		TilePulseAction pulse = new TilePulseAction(this, icon, icon);
		kq pulseListener = new km(pulsor, pulse);
		// The listener copies the animator's current settings before both are registered.
		pulseListener.c = pulsor.h;
		pulseListener.f = pulsor.i;
		pulse.a.b(pulseListener);
		pulsor.g.a(pulse, pulseListener);

		icon.l();
		icon.e(42.0F, 42.0F);

		float delay = animate ? 1.5F : 0.0F;

		i appear;
		((appear = i.a(icon, 4, 0.5F).a(1.0F, 1.0F).a(delay))).a(GameController.tweenManager);

		return icon;
	} // end of createNumberTile

	protected final Tile createTile(Cell cell) {
		Tile tile = Tile.fromCell(this.assets, cell);
		tile.c((float) this.cellWidth, (float) this.cellHeight);
		tile.e((float) (this.cellWidth / 2), (float) (this.cellHeight / 2));
		return tile;
	} // end of createTile

	/**
	 * Number must be 1-9; any other value is out of range for the array.
	 */
	protected PointF getCellPosition(int number) {
		return this.cellPositions[number - 1];
	} // end of getCellPosition

	protected abstract SelectionHandler createTileStyle();

	protected void initInput() {
		Gdx.input.c();
		Gdx.input.a(new aq(new ScreenTask(this, this.director), this.scene));

	} // end of initInput

	/**
	 * Returns whether there are no peer conflicts, along with the conflicting cells.
	 */
	protected Pair findConflicts(Tile tile, Cell cell) {
		List peers = this.puzzle.getPeers(tile.getNumber(), cell.row, cell.col);
		return Pair.create(peers.size() == 0, peers);
	}

	protected abstract void onBoardReady();
	protected abstract PlacementHandler createInputHandler();

	/**
	 * Footer strip 150 px high, placed at y 700 with the drop shadow under the panel; it is 80 px
	 * wider than the scene.
	 */
	protected iq createBoardBackground(TextureAtlas atlas) {
		it board = new it();
		board.c(this.scene.a, 150.0F);

		fn shadowRegion = atlas.a("drop_shadow");
		iq spine = new RectangleActor(Palette.panelColor);
		spine.a(0.0F, shadowRegion.q());
		spine.c(this.scene.a + 80.0F, 150.0F);
		board.c(spine);

		jo shadow = new jo(new kw(shadowRegion));
		shadow.c(this.scene.a + 80.0F, shadowRegion.q());
		shadow.a(0.0F, 0.0F);
		board.c(shadow);

		board.a(0.0F, 700.0F);
		board.n();

		this.scene.a(board);
		return board;
	} // end of createBoardBackground

	/**
	 * Undims the selection, and also the digit buttons when candidate mode is on.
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
	public final void a() {
		Log.d("Sudoku", "Showing");

		// Initialize input pipeline
		this.initInput();

		// Grid layout
		this.gap = 2;
		this.cellWidth = 49;
		this.cellHeight = this.cellWidth;

		// Optional overlay
		this.overlay = null;
		// Clears the stage focus and sends a touchUp to each touch still tracked, so no drag
		// survives onto the new board.
		iy scene = this.scene;
		scene.i = null;
		scene.h = null;
		// Reset and distribute touchUp event
		iu event = (iu) me.b(iu.class);
		event.a = scene;
		event.a(iv.touchUp);
		// Far-off coordinates so the synthetic touchUp hits no actor.
		event.a(-2.14748365E9F);
		event.b(-2.14748365E9F);

		mk map = scene.j;
		iz[] keys = (iz[]) map.d();
		int len = map.b;
		for (int idx = 0; idx < len; ++idx) {
			iz entry = keys[idx];
			if ((entry.a != null || entry.b != null) && map.a(entry, true)) {
				event.b = entry.c;
				event.c = entry.b;
				event.a(entry.d);
				event.b(entry.e);
				entry.a.a(event);
			}
		}

		map.e();

		me.a(event);

		scene.g.r();

		this.animator = new kl();
		kl engine = this.animator;
		// Drag offset range of plus or minus 42 px, half of an 84 px pad tile.
		engine.j = -42.0F;
		engine.k = 42.0F;

		// Initialize history tracking
		this.moveHistory = new BrickManager();

		// Load layout assets
		TextureAtlas atlas = this.assets;
		this.createBoardBackground(atlas);

		this.animating = false;

		// Board size
		float boardWidth = this.scene.a;
		// Width is used for both sides to keep the board square.
		float boardHeight = this.scene.a;

		this.boardGroup = new it();

		iq background = new RectangleActor(accentColor);
		background.c(boardWidth, boardHeight);
		this.boardGroup.c(background);

		this.boardGroup.c(boardWidth, boardHeight);
		this.boardGroup.a(0.0F, 198.0F);
		kl dropEngine = this.animator;
		BoardTouchHandler touchBlocker = new BoardTouchHandler(this, this.boardGroup);
		dropEngine.f.a(touchBlocker);

		// Rows are laid out from the top down, with the cursor starting at the board's top edge.
		int rowY = (int) this.boardGroup.h();

		// Row iteration
		for (int row = 0; row < 9; ++row) {
			int yFringe = rowY - this.cellHeight;
			// Each 3x3 block gets an extra 4 px gap before its first row and first column.
			if (row % 3 == 0) yFringe -= this.gap * 2;
			rowY = yFringe - this.gap;

			double[] pos = new double[2];
			int xFringe = 0;

			for (int col = 0; col < 9; ++col) {
				Cell cell = this.puzzle.getCell(col, row);
				if (col % 3 == 0) xFringe += this.gap * 2;
				int x = xFringe + this.gap;

				int savedPlayer;
				Tile tile;
				int savedVal;
				if (cell.isClaimed()) {
					// Fixed pre-filled cell
					tile = this.createTile(cell);
					tile.markFixed();
					tile.animateSpawn((double) (float) Math.random(), 0.5F);
					savedPlayer = -1;
					savedVal = -1;
				} else {
					// Interactive empty cell
					savedPlayer = cell.player;
					savedVal = cell.value;

					// Temporarily clear for initial empty representation
					cell.value = -1;
					cell.player = -1;

					int tileWidth = this.cellWidth;
					int tileHeight = this.cellHeight;
					tile = Tile.fromCell(this.assets, cell);
					tile.c((float) tileWidth, (float) tileHeight);
					tile.a(new TileSelectListener(this));
					tile.e((float) (this.cellWidth / 2), (float) (this.cellHeight / 2));
					tile.animateSpawn(0.5 * Math.random(), 0.0F);

					this.emptyCells[row][col] = tile;
					pos[0] = x;
					pos[1] = rowY;
					this.moveHistory.addBrick(tile);
				}

				this.boardGroup.c(tile);
				tile.a((float) x, (float) rowY);
				cell.screenX = x;
				cell.screenY = rowY;
				this.cells[row][col] = tile;

				// Render candidate markers
				ArrayList candidates = cell.candidates;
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
					this.boardGroup.c(placed);
					placed.a((float) x, (float) rowY);
					this.cells[row][col] = placed;
					placed.b(new DragPieceHandler(this));
					this.moveHistory.removeBrick(placed);
				}

				xFringe = x + this.cellWidth;
			}
		}

		// Finalize board layout attach
		this.scene.a(this.boardGroup);

		// Bind footer buttons and effects
		it attachedBoard = this.boardGroup;
		this.buildDigitPad(atlas);

		if (this.overlay != null) {
			iq overlay = this.overlay;
			// The overlay slides up past the screen top by 50 px.
			i anim = i.a(overlay, 3, 0.5F).a(overlay.e(), overlay.h() + this.scene.b + 50.0F);
			d steps = d.l();
			steps.n();
			steps.a(anim);
			steps.o();
			steps.a(GameController.tweenManager);
		}
	}

	@Override
	public final void a(float delta) {
		Gdx.gl.glClearColor(Palette.clearColor[0], Palette.clearColor[1], Palette.clearColor[2], 1.0F);
		// 16384 is GL_COLOR_BUFFER_BIT.
		Gdx.gl.glClear(16384);
		this.scene.a(delta);
		this.scene.a();
		GameController.tweenManager.a(delta);
	} // end of render

	/**
	 * Must be set before the screen is shown, because layout reads the puzzle.
	 */
	public final void setPuzzle(Board puzzle) {
		this.puzzle = puzzle;
		Board board = this.puzzle;
		PlacementHandler handler = this.createInputHandler();
		board.listeners.add(handler);
	} // end of setPuzzle

	/**
	 * Flies the piece to the source cell, then back to its pad slot, while the conflicting tiles
	 * flash.
	 */
	protected void animateConflicts(Cell target, Tile source, Tile parent, List conflicts) {
		PointF gridPos = this.getCellPosition(parent.getNumber());
		float targetX = gridPos.x;
		float targetY = gridPos.y;
		il screenPos = new il(source.e(), source.f());
		il boardPos = this.boardGroup.b(screenPos);

		i translateBrick = i.a(parent, 3, 0.5F).a(boardPos.g, boardPos.h).a(v.b);
		i scaleBrick = i.a(parent, 9, 0.5F).a((float) this.cellWidth, (float) this.cellHeight);
		i moveBrick = i.a(parent, 3, 0.3F).a(targetX, targetY).a(v.b);
		i restoreBrick = i.a(parent, 9, 0.3F).a(84.0F, 84.0F);

		d pieceMove = d.l();
		pieceMove.m();
		pieceMove.n();
		pieceMove.a(translateBrick);
		pieceMove.a(scaleBrick);
		pieceMove.o();
		pieceMove.n();
		pieceMove.a(moveBrick);
		pieceMove.a(restoreBrick);

		for (Cell conflictCell : (List<Cell>) conflicts) {
			i highlight = i.a(this.cells[conflictCell.col][conflictCell.row], 10);
			pieceMove.a(highlight);
		}

		pieceMove.o();
		pieceMove.n();

		for (Cell conflictCell : (List<Cell>) conflicts) {
			i unhighlight = i.a(this.cells[conflictCell.col][conflictCell.row], 11);
			pieceMove.a(unhighlight);
		}

		pieceMove.o();
		pieceMove.o();
		pieceMove.a((m) (new AnimationEndListener(this, source)));
		pieceMove.e();
		pieceMove.a(GameController.tweenManager);
	}

	/**
	 * Animates the pending pad tile into the selected cell and rebinds it to the target cell. It
	 * needs both selectedTile and pendingTile to be non-null.
	 */
	protected void placeNumber(Cell cell, boolean transferBrick) {

		Tile previous = this.selectedTile;

		Tile fromTile = this.selectedTile;
		Tile toTile = this.pendingTile;
		Tile targetTile = this.selectedTile;

		il srcPos = new il(fromTile.e(), fromTile.f());
		il dstPos = this.boardGroup.b(srcPos);

		i moveAnim = i.a(toTile, 3, 0.5F).a(dstPos.g, dstPos.h).a(v.b);
		i scaleAnim = i.a(toTile, 9, 0.5F).a((float) this.cellWidth, (float) this.cellHeight);

		d seq = d.l();
		seq.n();
		seq.a(moveAnim);
		seq.a(scaleAnim);
		seq.o();
		int player = toTile.getNumber();

		m callback = new MoveCompleteListener(this, player, toTile, targetTile, targetTile);

		seq.a(callback);
		seq.e();
		seq.a(GameController.tweenManager);

		toTile.setCell(cell);
		this.cells[cell.col][cell.row] = toTile;

		int idx = toTile.getNumber() - 1;
		// The pad slot stays empty until the move-complete callback refills it.
		this.digitCells[idx] = null;
		this.moveHistory.removeBrick(previous);
		toTile.takeButton();

		if (transferBrick) {
			DragPieceHandler drag = new DragPieceHandler(this);
			toTile.a(drag);
		}

		this.clearSelection();
		this.pendingTile = null;
	}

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
	 * Swaps the pad between digit tiles and candidate buttons, and dims the candidates the
	 * selection already has.
	 */
	protected final void setCandidateMode(boolean visible) {
		for (int i = 1; i <= 9; ++i) {
			Tile tile = this.digitButtons[i - 1];
			Tile cell = this.digitCells[i - 1];

			if (visible) {
				cell.a();
				this.scene.a(tile);
			} else {
				tile.applyDim(false);
				tile.a();
				this.scene.a(cell);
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
	public final void b() {
		Log.d("Sudoku", "Hiding");
	} // end of hide

	protected void buildDigitPad(TextureAtlas atlas) {
		for (int i = 1; i <= 9; ++i) {
			Tile digitTile = this.createNumberTile(i, true);
			this.scene.a(digitTile);
			digitTile.markFixed();
			this.digitCells[i - 1] = digitTile;

			Cell dummyCell = new Cell(this.puzzle);
			dummyCell.player = i;
			dummyCell.value = -3;
			Tile option = this.createTile(dummyCell);
			option.c(84.0F, 84.0F);
			option.a(new DigitPadListener(this));

			PointF pos = this.getCellPosition(i);
			option.a(pos.x, pos.y);

			this.digitButtons[i - 1] = option;
		}

		fn offRegion = atlas.a("candidates1");
		fn onRegion = atlas.a("candidates2");
		kw offDrawable = new kw(offRegion);
		kw onDrawable = new kw(onRegion);
		this.candidatePanel = new jk(offDrawable, onDrawable, onDrawable);
		this.scene.a(this.candidatePanel);
		float panelX = 386.0F;
		float panelY = 11.0F;
		this.candidatePanel.a(panelX, panelY);
		this.candidatePanel.a(new CandidateToggleListener(this));
	} // end of buildDigitPad

	@Override
	public final void c() {
		Log.d("Sudoku", "Pausing");
	} // end of pause

	@Override
	public final void d() {
		Log.d("Sudoku", "Resuming");
		StateRegistry.restoreAll();
	} // end of resume
} // end of SudokuScreen
