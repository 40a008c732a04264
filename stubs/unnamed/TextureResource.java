package unnamed;

/** Stand-in for the engine's texture data type named by ResourceFactory; nothing uses it. */
public class TextureResource {
}
