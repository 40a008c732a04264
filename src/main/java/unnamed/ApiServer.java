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
        String chosen;
        if ( this.environment == Environment.PRODUCTION){
            chosen = "prod.api.example";
        } else if (this.environment == Environment.TEST){
            chosen = "test.api.example";
        } else {
            // Any other environment, including null, uses a fixed LAN address.
            chosen = "192.168.0.198";
        }
        // The system property, when set, points every environment at that host.
        host = System.getProperty("sudoku.server.host", chosen);
    }
}
