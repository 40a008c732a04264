// Stand-in for the Facebook SDK's Session.StatusCallback: told of each state change of a session.
package unnamed;

public interface FbSessionListener {
    void onSessionStateChange(FacebookSession session, FbSessionState state, Exception exception);
}
