// Stand-in for the engine's file handle. Internal files come from the app's assets, then from the
// classpath resource of the same path; External files from external storage, then as Internal.
package unnamed;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	protected final String path;
	protected final FileType type;
	private final AssetManager assets;

	public FileHandle(String path, FileType type, AssetManager assets) {
		this.path = path.replace('\\', '/');
		this.type = type;
		this.assets = assets;
	}

	public String name() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(path.substring(0, slash + 1) + name, type, assets);
	}

	/** Opens the file, or returns null if it is nowhere to be found. */
	protected InputStream open() {
		if (type == FileType.External || type == FileType.Absolute || type == FileType.Local) {
			// Local paths are used as given here, while libGDX on Android puts them under the
			// app's internal storage.
			File file = type == FileType.External ? new File(android.os.Environment.getExternalStorageDirectory(), path) : new File(path);
			try {
				if (file.isFile()) return new FileInputStream(file);
			} catch (IOException e) {
				// fall through to the assets
			}
			if (type != FileType.External) return null;
		}
		if (assets != null && type != FileType.Classpath) {
			try {
				return assets.open(path);
			} catch (IOException e) {
				// not among the assets: try the classpath
			}
		}
		return FileHandle.class.getClassLoader().getResourceAsStream(path);
	}

	public InputStream read() {
		InputStream in = open();
		if (in == null) throw new RuntimeException("File not found: " + path + " (" + type + ")");
		return in;
	}

	public byte[] readBytes() {
		InputStream in = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path + " (" + type + ")", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// already read
			}
		}
	}

	public String readString() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}
}
