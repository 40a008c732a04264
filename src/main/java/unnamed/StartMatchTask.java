/*
 * Switches to the multiplayer screen with a board generated for the match, then marks the match
 * PLAYING.
 */
package unnamed;

final class StartMatchTask implements Runnable {
    final MatchStartCountdownListener parent;
    private final Match tournament;

    StartMatchTask(MatchStartCountdownListener parent, Match tournament) {
        this.parent = parent;
        this.tournament = tournament;
    }

    @Override
    public final void run() {
        MultiplayerScreen screen = parent.parent.listener.controller.getMultiplayerScreen();
        screen.reset();
        BoardGenerator boardGenerator = BoardGenerator.getInstance();
        Difficulty difficulty = Difficulty.EASY;
        // The board depends only on the low 32 bits of the match id: EASY, seed 0, variant |id| %
        // 100. For example, id 1234 gives variant 34.
        int matchId = (int)tournament.id;
        GameId boardId = new GameId();
        boardId.difficulty = difficulty;
        boardId.seed = 0;
        boardId.variant = Math.abs(matchId) % 100;
        String boardStr = boardGenerator.generate(boardId);
        Board board = Board.parse(boardStr);
        screen.setPuzzle(board);
        screen.setConnection(tournament);
        parent.parent.listener.controller.setScreen(screen);
        // The state changes only after the puzzle, connection and screen are in place.
        tournament.swapState(MatchState.PLAYING);
    }
}
