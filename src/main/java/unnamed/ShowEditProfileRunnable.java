/*
 * Opens FacebookAliasDialog on the UI thread for the user just signed in by token. It passes on
 * the login dialog's activity and listener, so the editor reports to the same listener.
 */
package unnamed;

final class ShowEditProfileRunnable implements Runnable {
    ShowEditProfileRunnable(FacebookTokenCallback callback, UserAccount user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void run() {
        FacebookAliasDialog dialog = new FacebookAliasDialog(
                callback.clickListener.dialog.activity, this.user,
                callback.clickListener.dialog.listener);
        dialog.show();
    }

    final FacebookTokenCallback callback;
    private final UserAccount user;
}
