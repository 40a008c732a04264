/*
 * Response callback type for requests that return a user account.
 */
package unnamed;

public abstract class UserCallback implements ResponseCallback {
}
