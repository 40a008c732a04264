package unnamed;

/**
 * Represents the server to use for app contacting.
 *
 */
public final class ApiServer {

    final String host;
    private final Environment environment;
    public ApiServer(Environment environment) {
        this.environment = environment;
        if ( this.environment == Environment.PRODUCTION){
            host = "prod.api.example";
        } else if (this.environment == Environment.TEST){
            host = "test.api.example";
        } else {
            // Any other environment, including null, uses a fixed LAN address.
            host = "192.168.0.198";
        }
    }
}
