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
    public final void onSuccess2(Object data) {
        byte[] bytes = (byte[])data;
        this.avatarCache.cacheAvatar(this.name, bytes);
        this.callback.onSuccess2(bytes);
    }

    @Override
    public final void onError2(ErrorCode errorCode) {
        this.callback.onError2(errorCode);
    }
}
