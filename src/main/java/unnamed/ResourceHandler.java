package unnamed;

/**
 * Used with {@link ResourceEntry} to attach a load callback.
 */
public class ResourceHandler 
{
	/**
	 * Null until assigned; public and mutable.
	 */
	public ResourceCallback callback;
}
