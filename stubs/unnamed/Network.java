package unnamed;

/** Stand-in for the engine's network access point; the game never uses it. */
public interface Network {
}
