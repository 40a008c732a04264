package unnamed;

/**
 * Used with {@link ResourceHandler} to be told when an asset is loaded.
 */
public interface ResourceCallback
{
	/**
	 * Receives the loader and the path of the asset that finished loading.
	 */
	public void onLoaded( AssetLoader assetLoader, String filePath );
}
