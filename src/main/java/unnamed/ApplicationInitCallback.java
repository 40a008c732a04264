/*
 * Reports the result of PlatformCore.init, which SudokuAndFriendsApplication.onResume starts with
 * this callback. On both success and error it only writes an info line through Gdx.app, and the
 * error line includes the ErrorCode.
 */
package unnamed;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class ApplicationInitCallback extends BooleanCallback
{
    public ApplicationInitCallback(SudokuAndFriendsApplication application)
    {
        this.app = application;
    }

    @Override
    public final void onSuccess(Object result) {
        Gdx.app.info("SudokuAndFriendsApplication", "Succesfully initialized UXV lib");
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        Gdx.app.info("SudokuAndFriendsApplication", "Couldn't initialize UXV lib. Reason=" + errorCode);
    }

    final SudokuAndFriendsApplication app;
}
