/*
 * Callback for the login flow. It receives either an outcome code or, after a successful login,
 * the user.
 */
package unnamed;

public interface LoginDialogListener {
    void onLoginOutcome(LoginOutcome outcome);
    void onLoggedIn(UserAccount user);
}
