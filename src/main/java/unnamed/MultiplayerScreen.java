package unnamed;

import android.graphics.PointF;
import android.util.Pair;

import java.util.List;

public final class MultiplayerScreen extends SudokuScreen {

	private jp		leftScore;
	private jp		separator;
	private jp		rightScore;

	CountdownThread					timer;
	iq	timerBar;

	Boolean							finished	= false;

	int										myScore;
	private int								opponentScore;
	private final fa	labelFont;
	private final fa	scoreFont;

	Match									connection	= null;

	public MultiplayerScreen (GameController director, fl assets) {
		super(director, assets);

		this.labelFont = (fa)Assets.fontsBySize.get("20");
		this.labelFont.e().i()
				.a(eu.Linear, eu.Linear);
		this.scoreFont = (fa)Assets.fontsBySize.get("64");
		this.scoreFont.e().i()
				.a(eu.Linear, eu.Linear);

		this.myScore = 0;
		this.opponentScore = 0;

		PlatformCore.setErrorListener(new MoveMessageListener(this));
	}

	/**
	 * Right-aligns the score 10 units left of the separator, 5 units below the top.
	 */
	void updateLeftScore () {
		this.leftScore.a(Integer.toString(this.myScore));
		this.leftScore.p();
		this.leftScore.a(this.separator.e() - 10 - this.leftScore.u(), this.scene.b - this.leftScore.v() - 5);
	}

	void updateRightScore () {
		this.rightScore.a(Integer.toString(this.opponentScore));
		this.rightScore.p();
		this.rightScore.a(this.separator.e() + this.separator.u() + 10, this.scene.b - this.rightScore.v() - 5);
	}

	@Override
	protected final PointF getCellPosition (int column) {
		PointF result = this.cellPositions[column - 1];

		if (column > 5) {
			result = new PointF(result.x + 42, result.y);
		}
		return result;
	}

	@Override
	protected final Pair<Boolean, List<int[]>> findConflicts (Tile movedTile, Cell startCell) {
		// A passing base check is kept only if the moved number matches the solution at the start
		// cell.
		Pair<Boolean, List<int[]>> conflict = super.findConflicts(movedTile, startCell);
		if (conflict.first) {
			return Pair.create(
					this.puzzle.getNumber(startCell.row, startCell.col) == movedTile.getNumber(),
					conflict.second);
		}
		return conflict;
	}

	@Override
	protected final iq createBoardBackground (fl assets) {
		it backdrop = (it)super.createBoardBackground(assets);

		jq label = new jq();
		label.a = this.labelFont;

		final jp nameLabel = new jp("Me", label);
		nameLabel.p();

		nameLabel.a(10, this.scene.b - 20 - nameLabel.v());

		// Player index 0 is taken as the opponent, so a connection must already be set.
		final jp nameLabel2 = new jp(this.connection.copyPlayers().get(0).getUsername(), label);
		nameLabel2.p();

		nameLabel2.a(this.scene.a - nameLabel2.u() - 10, this.scene.b - 20 - nameLabel2.v());

		float height = this.scene.b - 0f;
		float width = this.scene.a / 2f;

		jq scoreformat = new jq();
		scoreformat.a = this.scoreFont;
		this.separator = new jp("-", scoreformat);
		this.separator.p();
		this.separator.a(width - this.separator.u() / 2f, height - this.separator.v());

		this.rightScore = new jp("0", scoreformat);
		this.opponentScore = 0;
		this.updateRightScore();

		this.leftScore = new jp("0", scoreformat);
		this.myScore = 0;
		this.updateLeftScore();

		this.timerBar = new RectangleActor(Palette.bar);
		this.timerBar.c(475, 20);
		// 237.5 is half the 475-wide bar, which centres it horizontally.
		this.timerBar.a(this.scene.a / 2 - 237.5f, this.scene.b - 100);
		this.timerBar.i();

		// The countdown starts as soon as the board backdrop is built.
		this.timer = new CountdownThread(this);
		this.timer.start();

		this.scene.a(nameLabel);
		this.scene.a(nameLabel2);
		this.scene.a(this.separator);
		this.scene.a(this.leftScore);
		this.scene.a(this.rightScore);
		this.scene.a(this.timerBar);

		return backdrop;
	}

	@Override
	protected final void animateConflicts (Cell newCell, Tile selectedTile, Tile moveTile,
			List<int[]> conflicts) {
		super.animateConflicts(newCell, selectedTile, moveTile, conflicts);

		String message = "W" + " " + moveTile.getNumber() + " " + newCell.row + " " + newCell.col;
		ai.a.c("MultiplayerScreen", "Sending message to opponent: " + message);
		this.connection.sendPlay(message);
		this.opponentScore++;
		RightScoreTask rs = new RightScoreTask(this);
		this.rightScore.a(rs);
	}

	@Override
	protected final synchronized void placeNumber (Cell newCell, boolean distance) {
		if (newCell.value == -2) {
			this.timer.requestStop();
			String message = "C" + " " + newCell.player + " " + newCell.row + " " + newCell.col;
			ai.a.c("MultiplayerScreen", "Sending message to opponent: " + message);
			super.placeNumber(newCell, false);
			this.connection.sendPlay(message);
			this.myScore++;
			LeftScoreTask ls = new LeftScoreTask(this);
			this.leftScore.a(ls);
		}
		else if (newCell.value == -5) {
			newCell.value = -2;
			Tile newTile = this.createTile(newCell);
			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;
			this.moveHistory.removeBrick(removedTile);
			this.boardGroup.c(newTile);
			newTile.a(removedTile.e(), removedTile.f());
			newTile.c(this.cellWidth, this.cellHeight);
			newTile.l();
			newTile.e(newTile.g() / 2, newTile.h() / 2);

			final ji scale = jb.a();
			scale.d = hg.I;
			++this.myScore;

			newTile.a(jb.a(scale, new LeftMoveScoreTask(this), jb.a(removedTile)));
		}
		else if (newCell.value == -6) {
			newCell.value = (byte)-3;

			Tile newTile = this.createTile(newCell);

			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;

			this.boardGroup.c(newTile);
			newTile.a(removedTile.e(), removedTile.f());
			newTile.c(this.cellWidth, this.cellHeight);
			newTile.l();
			newTile.e(newTile.g() / 2, newTile.h() / 2);

			final ji scale = jb.a();
			scale.d = hg.I;

			this.moveHistory.removeBrick(removedTile);
			this.opponentScore++;

			newTile.a(jb.a(scale, new RightMoveScoreTask(this), jb.a(removedTile)));
		}
		else if (newCell.value == -3) {
			Tile newTile = this.createTile(newCell);
			final Tile removedTile = this.cells[newCell.col][newCell.row];
			this.cells[newCell.col][newCell.row] = newTile;
			this.moveHistory.removeBrick(removedTile);
			this.boardGroup.c(newTile);
			newTile.a(removedTile.e(), removedTile.f());
			newTile.c(this.cellWidth, this.cellHeight);
			newTile.l();
			newTile.e(newTile.g() / 2, newTile.h() / 2);

			final ji scale = jb.a();
			scale.d = hg.I;
			++this.opponentScore;
			newTile.a(jb.a(scale, new RightPlaceScoreTask(this), jb.a(removedTile)));
		}
		else if (newCell.value == -4) {
			Tile newTile = this.createTile(newCell);
			final Tile oldTile = this.cells[newCell.col][newCell.row];

			this.moveHistory.removeBrick(oldTile);
			this.boardGroup.c(newTile);
			newTile.a(newCell.screenX, newCell.screenY);
			newTile.c(this.cellWidth, this.cellHeight);
			newTile.l();
			newTile.e(newTile.g() / 2, newTile.h() / 2);

			final ji scale = jb.a();
			scale.d = hg.I;
			++this.opponentScore;

			final RightTakeScoreTask rs = new RightTakeScoreTask(this);
			newTile.a(jb.a(jb.a(oldTile), scale, rs));

			this.cells[newCell.col][newCell.row] = newTile;
		}
	}

	public final void setConnection (Match connection) {
		this.connection = connection;
	}

	@Override
	protected final void buildDigitPad (fl assets) {
		for (int i = 1; i <= 9; ++i) {
			final Tile number = this.createNumberTile(i, true);
			this.scene.a(number);
			number.markFixed();
			this.digitCells[i - 1] = number;
		}

	}

	@Override
	protected final void onBoardReady () {
		this.timer.interrupt();

		boolean success = true;
		Board puzzle = this.puzzle;
		for (int row = 0; row < puzzle.numbers.length && success; ++row) {
			for (int col = 0; col < puzzle.numbers.length && success; ++col) {
				if (puzzle.cells[row][col].player != puzzle.numbers[row][col]) {
					success = false;
				}
			}
		}

		if (success) {
			Player winner = null;
			if (this.myScore > this.opponentScore) {
				winner = PlatformCore.getUser();
			}
			else if (this.opponentScore > this.myScore) {
				winner = this.connection.copyPlayers().get(0);
			}
			this.connection.opponent = winner;

			new DelayedDialogThread(this).start();
		}
	}

	@Override
	protected final CellChangeListener createInputHandler () {
		return new MultiplayerMoveListener(this, this);
	}

	@Override
	protected final SelectionHandler createTileStyle () {
		return new SelectionHandler(this);
	}

	@Override
	protected final void initInput () {
		ai.d.c();
		ai.d.a(new aq(new BackButtonHandler(this, this.director), this.scene));
	}

	public final void reset () {
		this.connection = null;
		this.myScore = 0;
		this.opponentScore = 0;
		this.finished = false;
	}

	public final void giveUp () {
		this.timer.interrupt();
		ai.a.a(new GiveUpDialogTask(this));
	}
}
