/*
 * Creates texture and pixmap resources from FileHandles.
 */
package unnamed;

public interface ResourceFactory 
{
    public TextureResource loadTexture(FileHandle file);

    public PixmapResource loadPixmap(FileHandle file);
}
