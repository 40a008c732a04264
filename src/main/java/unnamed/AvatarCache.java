package unnamed;

import java.util.LinkedHashMap;

/**
 * Caches a set of avatar images in memory.
 */
public final class AvatarCache {
    private final LinkedHashMap<String, byte[]> cache = new LinkedHashMap<String, byte[]>();

    /**
     * Retrieves a byte buffer representing an Avatar image. This image can be
     * parsed from the client using the builtin image decode tools.
     * @param email The image path, relative to the image directory.
     * @param callback The callback to be called if the request succeeds or fails.
     */
    private synchronized void fetchAvatar(String email, final BytesCallback callback) {
        final byte[] avatar = cache.get(email);
        if(avatar == null) {
            String imageUrl = "http://" + PlatformCore.getServer().host + ":8888/img/" + email;
            PlatformCore.fetchBytes(imageUrl, new AvatarFetchCallback(this, email, callback));
        }else{
            callback.onSuccess(avatar);
        }
    }

    public final synchronized void loadAvatar(String email, BytesCallback callback) {
        fetchAvatar("avatars/"+email, callback);
    }

    public final synchronized void cacheAvatar(String email, byte[] data) {
        cache.put(email, data);
    }
}
