/*
 * Decodes downloaded avatar bytes and, when a user is signed in, builds a profile panel of avatar,
 * name and coin line, then slides it onto the main menu. Android's BitmapFactory checks the bytes
 * first; only if they decode are they wrapped in a MemoryFileHandle and turned into a Texture. The
 * panel and its coin label go into the screen's profilePanel and coinLabel fields, which show()
 * and ProfileLogoutCallback later read. When the slide-in finishes, PositionCoinsListener lines
 * the coin side bar up with the panel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class AvatarDecodeTask implements Runnable {

	final ProfileAvatarCallback callback;

	private final byte[] bytes;

	AvatarDecodeTask(ProfileAvatarCallback avatarFetchCallback, byte[] bytes) {
		this.callback = avatarFetchCallback;
		this.bytes = bytes;
	}

	@Override
	public final void run() {
		// The decoded Bitmap picks the branch and supplies the logged size; the texture below is
		// built separately from the same bytes.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			Gdx.app.info("AvatarFetch Callback",
					"Couldn't decode BITMAP");
		} else {
			Gdx.app.info("AvatarFetch Callback",
					"Succesful fetch of image, size: " + bitmap.getWidth() + "x"
							+ bitmap.getHeight());

			final MemoryFileHandle memHandle = new MemoryFileHandle(bytes, bytes.length);
			final Texture texture = new Texture(memHandle);
			// A fixed 200 by 300 region is used whatever size was logged; the 133.33 by 200
			// display size below keeps the same 2:3 ratio.
			TextureRegion texData = new TextureRegion(texture, 200, 300);

			Image avatarImg = new Image();
			final RegionDrawable drawable = new RegionDrawable(texData);
			// Pairs the image with its in-memory source; MainMenuScreen.resume calls
			// StateRegistry.restoreAll, so entries saved here take part in that restore.
			StateRegistry.saveState(avatarImg, memHandle);

			avatarImg.setDrawable(drawable);
			avatarImg.setSize(133.33334f, 200.0f);

			MainMenuScreen screen = this.callback.screen;


			// The user is read again here, not passed in; if it is null no panel is built and the
			// method returns after logging success.
			UserAccount user = PlatformCore.getUser();

			Group profile = null;

			if (user != null) {
				profile = new Group();

				// Tapping the avatar goes to the screen's logoutListener.
				avatarImg.addListener(screen.logoutListener);
				profile.addActor(avatarImg);

				LabelStyle labelStyle = new LabelStyle();

				labelStyle.font = screen.largeFont;
				Label nameLabel = new Label(user.getUsername(), labelStyle);
				// Both labels sit 20 units right of the avatar: the name at y 80, the coin line at
				// y 40 (200 / 5).
				nameLabel.setPosition( avatarImg.getX()
						+ avatarImg.getWidth() + 20, 80);
				profile.addActor(nameLabel);

				String coinsString;

				// A coin value of -1 shows a message in the small font instead of a number.
				if (user.coins == -1) {
					coinsString = "You don't have any U-coins!";
					labelStyle.font = screen.smallFont;
				} else {
					coinsString = Long.toString(user.coins) + " U-coins";
					labelStyle.font = screen.largeFont;
				}

				screen.coinLabel = new Label(coinsString, labelStyle);
				screen.coinLabel.setPosition(
						avatarImg.getX()
								+ avatarImg.getWidth() + 20, 200 / 5);
				profile.addActor(screen.coinLabel);

				// Width is avatar + 20 + the wider label, e.g. 133.33 + 20 + a 150-wide name gives
				// 303.33.
				profile.setWidth(avatarImg.getWidth() + 20 + Math.max(screen.coinLabel.getWidth(), nameLabel.getWidth()));
				profile.setHeight(avatarImg.getHeight());

				// Placing it at minus its own width puts the whole panel just past the left edge,
				// so the tween toward (30, 0) slides it in.
				profile.setPosition(-profile.getWidth(), 0);
			}

			// With no user logged in there is no panel to show.
			if (profile == null) {
				return;
			}
			screen.profilePanel = profile;

			screen.scene.addActor(screen.profilePanel);

			Tween tween = TweenAnimation.to(screen.profilePanel, 3, 0.7f)
					.target(30, 0).ease(Quad.OUT);

			Timeline timeline = Timeline.createSequence();
			timeline.beginParallel();
			timeline.push(tween);
			timeline.end();
			timeline.start(GameController.tweenManager);
			// On finishing, PositionCoinsListener aligns the coin side bar with the panel's top
			// edge.
			timeline.setCallback(new PositionCoinsListener(screen));
			timeline.enableCallback();
		}

	}

}
