/*
 * Response callback type for requests whose result is a boolean.
 */
package unnamed;

public abstract class BooleanCallback implements ResponseCallback {
}
