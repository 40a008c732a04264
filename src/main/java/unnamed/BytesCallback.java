/*
 * Response callback type for requests that return raw bytes, such as avatar images.
 */
package unnamed;

public abstract class BytesCallback implements ResponseCallback {
}
