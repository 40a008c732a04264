package unnamed;

import android.app.ProgressDialog;

/**
 * Dismisses the progress dialog and switches to the stats screen; run directly, or when the request ends.
 */
final class SaveAndExitCallback implements ResponseCallback {
    final GamePlayScreen screen;
    private final GameController game;
    private final ProgressDialog dialog;

    public SaveAndExitCallback(GamePlayScreen screen, GameController game, ProgressDialog dialog) {
        this.screen = screen;
        this.game = game;
        this.dialog = dialog;
    }

    public final void dismissAndReturn() {
        this.dialog.dismiss();
        // Runs after dismiss, so the dialog must not be null.
        this.game.setScreen(this.game.getSinglePlayerMenuScreen());
    }

    @Override
    public void onError(ErrorCode error) {
        this.dismissAndReturn();
    }

    @Override
    public void onSuccess(Object result) {
        this.dismissAndReturn();
    }
}
