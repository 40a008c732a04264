/*
 * Receives avatar bytes from the avatar cache and hands them to AvatarDecodeTask through
 * Gdx.app.post; a failed fetch is only logged, so no profile panel appears.
 */
package unnamed;

final class ProfileAvatarCallback extends BytesCallback {

	final MainMenuScreen screen;

	ProfileAvatarCallback(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
	}

	@Override
	public final void onSuccess(Object result) {

		final byte[] bytes = (byte[]) result;

		Gdx.app.post(new AvatarDecodeTask(this, bytes));

	}

	@Override
	public final void onError(ErrorCode errorCode) {
		Gdx.app.info("HTTPAPI", "Error fetching avatar");
	}

}
