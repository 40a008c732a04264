package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Stand-in for the engine's in-memory file handle: each read starts a new stream over the bytes. */
public class MemoryFileHandle extends FileHandle {
	private final byte[] bytes;
	private final int length;

	public MemoryFileHandle(byte[] bytes, int length) {
		super("memory", FileType.Absolute, null);
		this.bytes = bytes;
		this.length = length;
	}

	@Override
	protected InputStream open() {
		return new ByteArrayInputStream(bytes, 0, length);
	}
}
