package unnamed;

/** Stand-in for the engine's pixmap type named by ResourceFactory; nothing uses it. */
public class PixmapResource {
}
