/*
 * Relays an avatar download's result: success bytes are cached under the requested path before
 * reaching the waiting callback, and errors pass on unchanged with nothing cached.
 */
package unnamed;

final class AvatarFetchCallback extends BytesCallback {
    final AvatarCache avatarCache;
    private final String name;
    private final BytesCallback callback;

    public AvatarFetchCallback(AvatarCache avatarCache, String name, BytesCallback callback) {
        this.avatarCache = avatarCache;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        byte[] bytes = (byte[])data;
        // Caching first lets a later load of the same path be answered from memory without another
        // fetch.
        this.avatarCache.cacheAvatar(this.name, bytes);
        this.callback.onSuccess(bytes);
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        this.callback.onError(errorCode);
    }
}
