/*
 * Holds a snapshot file and two offsets that StateRegistry uses to rebuild an image's drawable.
 */
package unnamed;

final class SavedState {

	FileHandle	snapshot;
	int					offsetX;
	int					offsetY;

}
