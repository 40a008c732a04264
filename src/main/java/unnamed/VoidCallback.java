/*
 * Response callback type for requests with no result value, such as token login.
 */
package unnamed;

public abstract class VoidCallback implements ResponseCallback {
}
