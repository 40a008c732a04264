package unnamed;

/**
 * Runs on the UI thread: refreshes the Facebook session when one is open, then logs the user out.
 */
final class ProfileLogoutTask implements Runnable {

    final ProfileLogoutClickListener listener;

    ProfileLogoutTask(ProfileLogoutClickListener listener) {

        this.listener = listener;
    }

    @Override
    public final void run() {

        if (PlatformCore.isFbSessionOpen()) {
            // The Facebook session is refreshed before logout, only when it is open.
            FacebookSession.getActiveSession().refresh();
        }

        // A logged-in user is required here: getUser must not return null.
        UserAccount user = PlatformCore.getUser();
        user.getUsername();
        PlatformCore.logout(new ProfileLogoutCallback(this));

    }

}
