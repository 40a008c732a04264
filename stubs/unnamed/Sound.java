package unnamed;

/** Stand-in for the engine's sound: a loaded sound that can be played (nothing is heard). */
public interface Sound {
	/** Plays the sound and returns an id for this play. */
	long play();
}
