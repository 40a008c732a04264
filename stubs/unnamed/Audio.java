package unnamed;

/** Stand-in for the engine's audio access point: creates sounds from files. */
public interface Audio {
	/** Reads the sound file; fails if it does not exist. */
	Sound newSound(FileHandle file);
}
