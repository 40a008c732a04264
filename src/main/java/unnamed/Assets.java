/*
 * Loads the packed texture atlas and three bitmap font sizes, and exposes them through static
 * fields. loadAssets requests all four files and calls finishLoading before reading any of them
 * back. It then fills atlas, and fills fontsBySize under the keys "64", "32" and "20". Until
 * loadAssets has run, atlas is null and fontsBySize is empty.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Assets {
    public static ColorPalette palette = new ColorPalette();
    public static TextureAtlas atlas;
    public static LinkedHashMap fontsBySize = new LinkedHashMap();
    private static AssetLoader assets;
    private static String atlasPath = "images-packed/pack.atlas";
    
    public static void loadAssets() {
        (assets = new AssetLoader()).load(atlasPath, TextureAtlas.class);
        assets.load("fonts/HelveticaNeueLTStd-Md-64.fnt", BitmapFont.class);
        assets.load("fonts/HelveticaNeueLTStd-Md-32.fnt", BitmapFont.class);
        assets.load("fonts/HelveticaNeueLTStd-Md-20.fnt", BitmapFont.class);
        assets.finishLoading();
        Assets.atlas = (TextureAtlas)assets.get(atlasPath, TextureAtlas.class);
        fontsBySize.put("64", (BitmapFont) assets.get("fonts/HelveticaNeueLTStd-Md-64.fnt", BitmapFont.class));
        fontsBySize.put("32", (BitmapFont)assets.get("fonts/HelveticaNeueLTStd-Md-32.fnt", BitmapFont.class));
        fontsBySize.put("20", (BitmapFont)assets.get("fonts/HelveticaNeueLTStd-Md-20.fnt", BitmapFont.class));
    }
}
