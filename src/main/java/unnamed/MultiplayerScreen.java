/*
 * Extends the Sudoku screen into a two-player match. Own placements and wrong guesses are sent
 * over the match connection, while incoming moves reach placeNumber through MoveMessageListener. A
 * CountdownThread gives a random free cell to the opponent whenever a turn runs out. Scores rise
 * at once, but the labels refresh only after each tile's bounce animation, through the small score
 * task actions. createBoardBackground builds the score row and starts the timer, so setConnection
 * must come before it; onBoardReady checks the finished grid and opens the result dialog.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Pair;

import java.util.List;

public final class MultiplayerScreen extends SudokuScreen {

	private Label		leftScore;
	private Label		separator;
	private Label		rightScore;

	CountdownThread					timer;
	Actor	timerBar;

	/**
	 * Completion flag read and set by MultiplayerMoveListener; reset clears it for the next match.
	 */
	Boolean							finished	= false;

	/**
	 * Package-visible so MoveMessageListener can raise it on W messages.
	 */
	int										myScore;
	private int								opponentScore;
	private final BitmapFont	labelFont;
	private final BitmapFont	scoreFont;

	Match									connection	= null;

	public MultiplayerScreen (GameController director, TextureAtlas assets) {
		super(director, assets);

		this.labelFont = (BitmapFont)Assets.fontsBySize.get("20");
		this.labelFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		this.scoreFont = (BitmapFont)Assets.fontsBySize.get("64");
		this.scoreFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		this.myScore = 0;
		this.opponentScore = 0;

		// Registers for published moves when the screen is built, before any match board exists.
		PlatformCore.setPublishListener(new MoveMessageListener(this));
	}

	void updateLeftScore () {
		this.leftScore.setText(Integer.toString(this.myScore));
		this.leftScore.pack();
		// Right-aligns the label 10 units left of the separator, so the separator must already be
		// placed; a separator at x=230 and a 40-wide label give x=180.
		this.leftScore.setPosition(this.separator.getX() - 10 - this.leftScore.getPrefWidth(), this.scene.height - this.leftScore.getPrefHeight() - 5);
	}

	void updateRightScore () {
		this.rightScore.setText(Integer.toString(this.opponentScore));
		this.rightScore.pack();
		// Left-aligns the label 10 units past the separator's right edge, mirroring the left
		// score.
		this.rightScore.setPosition(this.separator.getX() + this.separator.getPrefWidth() + 10, this.scene.height - this.rightScore.getPrefHeight() - 5);
	}

	@Override
	protected final PointF getCellPosition (int number) {
		PointF result = this.cellPositions[number - 1];

		// Digits 6 to 9 move 42 to the right; for example, 7 uses cellPositions[6] shifted 42, on
		// a new point so the table itself is unchanged.
		if (number > 5) {
			result = new PointF(result.x + 42, result.y);
		}
		return result;
	}

	@Override
	protected final Pair<Boolean, List<int[]>> findConflicts (Tile movedTile, Cell startCell) {
		// Only a placement the base check accepts is retested: its verdict becomes whether the
		// digit equals the solved number at the start cell. A rule-legal but wrong digit then
		// counts as a conflict for SelectionHandler, and base rejections pass through unchanged.
		Pair<Boolean, List<int[]>> conflict = super.findConflicts(movedTile, startCell);
		if (conflict.first) {
			return Pair.create(
					this.puzzle.getNumber(startCell.row, startCell.col) == movedTile.getNumber(),
					conflict.second);
		}
		return conflict;
	}

	@Override
	protected final Actor createBoardBackground (TextureAtlas assets) {
		Group backdrop = (Group)super.createBoardBackground(assets);

		LabelStyle nameStyle = new LabelStyle();
		nameStyle.font = this.labelFont;

		final Label nameLabel = new Label("Me", nameStyle);
		nameLabel.pack();

		nameLabel.setPosition(10, this.scene.height - 20 - nameLabel.getPrefHeight());

		// Takes the first player in the connection's player copy as the opponent, so the
		// connection must be set before the board is built.
		final Label opponentNameLabel = new Label(this.connection.copyPlayers().get(0).getUsername(), nameStyle);
		opponentNameLabel.pack();

		opponentNameLabel.setPosition(this.scene.width - opponentNameLabel.getPrefWidth() - 10, this.scene.height - 20 - opponentNameLabel.getPrefHeight());

		float height = this.scene.height - 0f;
		float width = this.scene.width / 2f;

		LabelStyle scoreStyle = new LabelStyle();
		scoreStyle.font = this.scoreFont;
		this.separator = new Label("-", scoreStyle);
		this.separator.pack();
		// The separator is centred first because both score labels are positioned against it.
		this.separator.setPosition(width - this.separator.getPrefWidth() / 2f, height - this.separator.getPrefHeight());

		this.rightScore = new Label("0", scoreStyle);
		this.opponentScore = 0;
		this.updateRightScore();

		this.leftScore = new Label("0", scoreStyle);
		this.myScore = 0;
		this.updateLeftScore();

		this.timerBar = new RectangleActor(Palette.bar);
		this.timerBar.setSize(475, 20);
		// 237.5 is half the 475 bar width, which centres the bar; CountdownTick resizes and moves
		// it again on every step.
		this.timerBar.setPosition(this.scene.width / 2 - 237.5f, this.scene.height - 100);
		this.timerBar.toFront();

		// The countdown starts as soon as the board is built.
		this.timer = new CountdownThread(this);
		this.timer.start();

		this.scene.addActor(nameLabel);
		this.scene.addActor(opponentNameLabel);
		this.scene.addActor(this.separator);
		this.scene.addActor(this.leftScore);
		this.scene.addActor(this.rightScore);
		this.scene.addActor(this.timerBar);

		return backdrop;
	}

	@Override
	protected final void animateConflicts (Cell newCell, Tile selectedTile, Tile moveTile,
			List conflicts) {
		super.animateConflicts(newCell, selectedTile, moveTile, conflicts);

		// Sends the wrong digit as "W number row col"; the other side answers it by raising its
		// own score, which matches the point given to the opponent here.
		String message = "W" + " " + moveTile.getNumber() + " " + newCell.row + " " + newCell.col;
		Gdx.app.info("MultiplayerScreen", "Sending message to opponent: " + message);
		this.connection.sendPlay(message);
		this.opponentScore++;
		this.rightScore.addAction(new RightScoreTask(this));
	}

	/**
	 * Branches on the cell's value code. As set in the shown code, -2 comes from an own drop, -5
	 * from an incoming TC, -6 from this player's timer, and -3 or -4 from an incoming C on an
	 * empty or non-empty cell. Any other value does nothing. Synchronized so concurrent callers
	 * are serialized.
	 */
	@Override
	protected final synchronized void placeNumber (Cell newCell, boolean transferBrick) {
		if (newCell.value == -2) {
			// A stop makes the countdown skip its give-away and restart from full, so each own
			// placement resets the turn timer.
			this.timer.requestStop();
			String message = "C" + " " + newCell.player + " " + newCell.row + " " + newCell.col;
			Gdx.app.info("MultiplayerScreen", "Sending message to opponent: " + message);
			super.placeNumber(newCell, false);
			this.connection.sendPlay(message);
			this.myScore++;
			this.leftScore.addAction(new LeftScoreTask(this));
		}
		else if (newCell.value == -5) {
			// The timer-given cell is recoded as an own placement.
			newCell.value = -2;
			Tile newTile = this.createTile(newCell);
			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;
			this.emptyBricks.removeBrick(removedTile);
			this.boardGroup.addActor(newTile);
			newTile.setPosition(removedTile.getX(), removedTile.getY());
			newTile.setSize(this.cellWidth, this.cellHeight);
			newTile.setScale(0F, 0F);
			newTile.setOrigin(newTile.getWidth() / 2, newTile.getHeight() / 2);

			final ScaleToAction scale = ActionFactory.scaleTo(1F, 1F, 0.3F);
			scale.interpolation = BounceEase.OUT;
			// The score rises now; LeftMoveScoreTask shows it after the 0.3 s bounce, and only
			// then is the old empty tile removed.
			++this.myScore;

			newTile.addAction(ActionFactory.sequence(scale, new LeftMoveScoreTask(this), ActionFactory.removeActor(removedTile)));
		}
		else if (newCell.value == -6) {
			// Recoded to -3, the same code an incoming opponent placement carries.
			newCell.value = -3;

			Tile newTile = this.createTile(newCell);

			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;

			this.boardGroup.addActor(newTile);
			newTile.setPosition(removedTile.getX(), removedTile.getY());
			newTile.setSize(this.cellWidth, this.cellHeight);
			newTile.setScale(0F, 0F);
			newTile.setOrigin(newTile.getWidth() / 2, newTile.getHeight() / 2);

			final ScaleToAction scale = ActionFactory.scaleTo(1F, 1F, 0.3F);
			scale.interpolation = BounceEase.OUT;

			this.emptyBricks.removeBrick(removedTile);
			this.opponentScore++;

			newTile.addAction(ActionFactory.sequence(scale, new RightMoveScoreTask(this), ActionFactory.removeActor(removedTile)));
		}
		else if (newCell.value == -3) {
			Tile newTile = this.createTile(newCell);
			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;
			this.emptyBricks.removeBrick(removedTile);
			this.boardGroup.addActor(newTile);
			newTile.setPosition(removedTile.getX(), removedTile.getY());
			newTile.setSize(this.cellWidth, this.cellHeight);
			newTile.setScale(0F, 0F);
			newTile.setOrigin(newTile.getWidth() / 2, newTile.getHeight() / 2);

			final ScaleToAction scale = ActionFactory.scaleTo(1F, 1F, 0.3F);
			scale.interpolation = BounceEase.OUT;
			// Opponent placement on an empty cell: the new tile bounces in where the empty brick
			// was and the brick is removed afterwards.
			++this.opponentScore;
			newTile.addAction(ActionFactory.sequence(scale, new RightPlaceScoreTask(this), ActionFactory.removeActor(removedTile)));
		}
		else if (newCell.value == -4) {
			Tile newTile = this.createTile(newCell);
			final Tile oldTile = this.cells[newCell.col][newCell.row];

			this.emptyBricks.removeBrick(oldTile);
			this.boardGroup.addActor(newTile);
			// Unlike the other branches, -4 uses the cell's stored screen position and removes the
			// old tile before the bounce rather than after it.
			newTile.setPosition(newCell.screenX, newCell.screenY);
			newTile.setSize(this.cellWidth, this.cellHeight);
			newTile.setScale(0F, 0F);
			newTile.setOrigin(newTile.getWidth() / 2, newTile.getHeight() / 2);

			final ScaleToAction scale = ActionFactory.scaleTo(1F, 1F, 0.3F);
			scale.interpolation = BounceEase.OUT;
			++this.opponentScore;

			newTile.addAction(ActionFactory.sequence(ActionFactory.removeActor(oldTile), scale, new RightTakeScoreTask(this)));

			// The grid is updated only after the actions are queued, so oldTile above is still the
			// previous occupant.
			this.cells[newCell.col][newCell.row] = newTile;
		}
	}

	public final void setConnection (Match connection) {
		this.connection = connection;
	}

	@Override
	protected final void buildDigitPad (TextureAtlas assets) {
		for (int i = 1; i <= 9; ++i) {
			// Builds digits 1 to 9 directly on the scene, storing each at index i-1.
			final Tile digitTile = this.createNumberTile(i, true);
			this.scene.addActor(digitTile);
			digitTile.markFixed();
			this.digitCells[i - 1] = digitTile;
		}

	}

	@Override
	protected final void onBoardReady () {
		// Interrupting makes the countdown thread return, so no cell is given away after the board
		// is full.
		this.timer.interrupt();

		boolean success = true;
		Board puzzle = this.puzzle;
		// Stops at the first cell whose owner differs from the solution; both loops use
		// numbers.length as their bound, so the grid is taken as square.
		for (int row = 0; row < puzzle.numbers.length && success; ++row) {
			for (int col = 0; col < puzzle.numbers.length && success; ++col) {
				if (puzzle.cells[row][col].player != puzzle.numbers[row][col]) {
					success = false;
				}
			}
		}

		if (success) {
			Player winner = null;
			// A tie leaves winner null, and that null is what the result dialog receives through
			// connection.opponent.
			if (this.myScore > this.opponentScore) {
				winner = PlatformCore.getUser();
			}
			else if (this.opponentScore > this.myScore) {
				winner = this.connection.copyPlayers().get(0);
			}
			this.connection.opponent = winner;

			// The result dialog opens one second later from its own thread.
			new DelayedDialogThread(this).start();
		}
	}

	@Override
	protected final PlacementHandler createCellListener () {
		return new MultiplayerMoveListener(this, this);
	}

	@Override
	protected final SelectionHandler createDigitTileListener () {
		return new SelectionHandler(this);
	}

	@Override
	protected final void initInput () {
		Gdx.input.reset();
		// The back handler comes before the scene in the multiplexer, so it sees the back key
		// first.
		Gdx.input.setInputProcessor(new InputMultiplexer(new BackButtonHandler(this, this.director), this.scene));
	}

	public final void reset () {
		// Clears the connection, both scores and the completion flag for the next match.
		this.connection = null;
		this.myScore = 0;
		this.opponentScore = 0;
		this.finished = false;
	}

	public final void giveUp () {
		this.timer.interrupt();
		// Gdx.app.post runs the dialog task on the render thread at the next frame.
		Gdx.app.post(new GiveUpDialogTask(this));
	}
}
