package unnamed;

/** Stand-in for the engine's preferences storage; nothing in the game uses its members. */
public interface Storage {
}
