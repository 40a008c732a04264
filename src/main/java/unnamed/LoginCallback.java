/*
 * Response callback type for login and logout requests.
 */
package unnamed;

public abstract class LoginCallback implements ResponseCallback {
}
