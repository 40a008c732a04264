/*
 * Session listener that SudokuAndFriendsApplication hands to SessionHelper. Each state change goes
 * to logSessionStateChange, which writes a debug line, and the exception argument is ignored.
 */
package unnamed;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class SessionStateLogger implements FbSessionListener
{
    final SudokuAndFriendsApplication app;
    
    public SessionStateLogger (SudokuAndFriendsApplication app_)
    {
        app = app_;
    }
    
    @Override
    public final void onSessionStateChange(FacebookSession session, FbSessionState state, Exception exception)
    {
        SudokuAndFriendsApplication.logSessionStateChange(session, state);
    }
}
