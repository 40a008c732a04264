/*
 * Receives the result of the PlatformCore.logout that SudokuAndFriendsApplication.onDestroy
 * requests. It logs success, or the ErrorCode, under the "UXV" tag.
 */
package unnamed;

import android.util.Log;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class LogoutCallback extends LoginCallback
{
    final SudokuAndFriendsApplication app;
    
    public LogoutCallback(SudokuAndFriendsApplication app_)
    {
        app = app_;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Log.d("UXV","Succesfully logged out");
    }

    @Override
    public final void onError(ErrorCode errorCode)
    {
        Log.d("UXV","Logout failed with reason: " + errorCode);
    }
}
