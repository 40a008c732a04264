package unnamed;

/**
 * Turns file names into FileHandles, with a separate external lookup and a base path.
 */
public interface FileResolver {
	public FileHandle resolve(String fileName);

	public FileHandle resolveExternal(String fileName);
	
	public String getBasePath();
}
