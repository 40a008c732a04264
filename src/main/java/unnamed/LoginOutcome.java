/*
 * Outcome codes for onLoginOutcome. CancelLoginListener sends CANCELLED and ServerLoginCallback
 * sends SERVER_ERROR.
 */
package unnamed;

public enum LoginOutcome {
    SUCCESS, CANCELLED, NO_NETWORK, NETWORK_ERROR, SERVER_ERROR
}
