package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the engine's asset manager: queues assets and loads them through Gdx.files. */
public class AssetLoader {
	private final ArrayList<ResourceEntry> queue = new ArrayList<ResourceEntry>();
	private final HashMap<String, Object> loaded = new HashMap<String, Object>();

	public void load(String path, Class type) {
		queue.add(new ResourceEntry(path, type));
	}

	/** Loads everything queued, now. */
	public void finishLoading() {
		while (!queue.isEmpty()) {
			ResourceEntry entry = queue.remove(0);
			FileHandle file = Gdx.files.resolve(entry.path);
			Object asset;
			// Only these three asset types load in this stub, while the engine's asset manager
			// also has loaders for sounds, music, pixmaps and more.
			if (entry.type == TextureAtlas.class) asset = new TextureAtlas(file);
			else if (entry.type == BitmapFont.class) asset = new BitmapFont(file);
			else if (entry.type == Texture.class) asset = new Texture(file);
			else throw new RuntimeException("No loader for type: " + entry.type.getName());
			loaded.put(entry.path, asset);
			if (entry.handler != null && entry.handler.callback != null) entry.handler.callback.onLoaded(this, entry.path);
		}
	}

	public Object get(String path, Class type) {
		Object asset = loaded.get(path.replace('\\', '/'));
		if (!type.isInstance(asset)) throw new RuntimeException("Asset not loaded: " + path);
		return asset;
	}
}
