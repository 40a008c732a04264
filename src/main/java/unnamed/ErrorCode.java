package unnamed;

/**
 * A list of common errors.
 */
public enum ErrorCode {
    /**
     * Failed to connect to server.
     */
    NETWORK_ERROR,

    /**
     * The server responded to the request with an error.
     */
    SERVER_ERROR,

    /**
     * The encoding scheme is broken somehow.
     */
    ENCODING_ERROR,

    /**
     * Catch-all; FakeServerApi reports it for every byte fetch.
     */
    GENERIC_ERROR,

    /**
     * Failed to parse the json returned from the server.
     */
    JSON_ERROR,

    /**
     * Server is focused towards other protocol version, and your client has received an 418 from that
     * server.
     */
    WRONG_SERVER_PROTOCOL_VERSION,

    /**
     * User tried to perform functions requiring the user to be logged in.
     */
    NO_SESSION,

    /**
     * The request timed out.
     */
    TIMEOUT,

    /**
     * Returned if attempting to login with an invalid username or password.
     */
    LOGIN_FAILED,

    /**
     * Returned if a user is already logged in.
     */
    ALREADY_LOGGED_IN,

    /**
     * Returned when trying to create an account with an existing name.
     */
    USERNAME_ALREADY_EXISTS;

    /**
     * Returns the closest matching error code for a given http status code.
     * @param code The status code.
     * @return The error code.
     */
    public static ErrorCode fromStatusCode(int code) {
        // Only 418 is singled out. Every other status, such as 404 or 500, maps to SERVER_ERROR.
        switch (code) {
            case 418:
                return WRONG_SERVER_PROTOCOL_VERSION;
            default:
                return SERVER_ERROR;
        }
    }
}
