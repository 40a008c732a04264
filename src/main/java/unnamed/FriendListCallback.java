/*
 * Response callback type for requests that return the friend list.
 */
package unnamed;

public abstract class FriendListCallback implements ResponseCallback {
}
