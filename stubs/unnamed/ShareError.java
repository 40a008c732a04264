// Stand-in for the Facebook SDK's FacebookException as handed to a web dialog's listener.
package unnamed;

public class ShareError extends RuntimeException {
    public ShareError(String message) {
        super(message);
    }
}
