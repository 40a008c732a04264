package unnamed;

import java.util.LinkedHashMap;

/**
 * Caches a set of avatar images in memory.
 */
public final class AvatarCache {
    /**
     * Keyed by image path relative to the image directory, one byte array per path.
     */
    private final LinkedHashMap<String, byte[]> cache = new LinkedHashMap<String, byte[]>();

    /**
     * Retrieves a byte buffer representing an Avatar image. This image can be
     * parsed from the client using the builtin image decode tools.
     * @param path The image path, relative to the image directory.
     * @param callback The callback to be called if the request succeeds or fails.
     */
    private synchronized void fetchAvatar(String path, final BytesCallback callback) {
        // A hit answers at once on the calling thread while this lock is held; a miss fetches, and
        // AvatarFetchCallback stores the result.
        final byte[] avatar = cache.get(path);
        if(avatar == null) {
            String imageUrl = "http://" + PlatformCore.getServer().host + ":8888/img/" + path;
            PlatformCore.fetchBytes(imageUrl, new AvatarFetchCallback(this, path, callback));
        }else{
            callback.onSuccess(avatar);
        }
    }

    public final synchronized void loadAvatar(String avatarId, BytesCallback callback) {
        // The prefix keeps the cache key equal to the URL path under img/.
        fetchAvatar("avatars/"+avatarId, callback);
    }

    public final synchronized void cacheAvatar(String path, byte[] data) {
        cache.put(path, data);
    }
}
