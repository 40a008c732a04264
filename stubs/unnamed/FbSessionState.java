// Stand-in for the Facebook SDK's SessionState: the states of a FacebookSession.
package unnamed;

public enum FbSessionState {
    CREATED,
    CREATED_TOKEN_LOADED,
    OPENING,
    OPENED,
    OPENED_TOKEN_UPDATED,
    CLOSED_LOGIN_FAILED;

    /** @return whether a session in this state is open */
    public boolean isOpened() {
        return this == OPENED || this == OPENED_TOKEN_UPDATED;
    }
}
