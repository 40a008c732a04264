package unnamed;

/** Stand-in for the engine's texture filter settings (recorded only, nothing is drawn). */
public enum TextureFilter {
	Nearest, Linear, MipMap, MipMapNearestNearest, MipMapLinearNearest, MipMapNearestLinear, MipMapLinearLinear
}
