package unnamed;

/**
 * A common interface for methods handling responses from API operations.
 */
public interface ResponseCallback {
    /**
     * Called if a request completed successfully.
     * @param data The result of the request.
     */
    void onSuccess(Object data);


    /**
     * Called if the request failed.
     * @param code The reason why the request failed.
     */
    void onError(ErrorCode code);
}
