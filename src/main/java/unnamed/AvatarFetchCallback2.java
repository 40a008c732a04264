package unnamed;

final class AvatarFetchCallback2 extends BytesCallback {

	final MainMenuScreen screen;

	AvatarFetchCallback2(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
	}

	@Override
	public final void onSuccess(Object result) {

		final byte[] bytes = (byte[]) result;

		// Decoding and texture creation move to the render thread, since GL textures need its
		// context.
		Logger.app.postRunnable(new AvatarDecodeTask(this, bytes));

	}

	@Override
	public final void onError(ErrorCode errorCode) {
		Logger.app.log("HTTPAPI", "Error fetching avatar");
	}

}
