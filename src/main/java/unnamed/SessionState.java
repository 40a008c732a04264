package unnamed;

/**
 * A class encapsulating the session state: the logged in status and the user information.
 */
public final class SessionState {
    /**
     * Starts logged out with no user.
     */
    public boolean loggedIn = false;
    public UserAccount user = null;
}
