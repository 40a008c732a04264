/*
 * Receives a numeric code and a message; PlatformCore.setPublishListener installs it on the socket
 * handler.
 */
package unnamed;

public interface CodeMessageListener {
	void onCodeMessage(Integer code, String message);
}
