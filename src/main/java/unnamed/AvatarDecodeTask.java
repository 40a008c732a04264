package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Runs on the render thread and builds the profile panel from the fetched avatar bytes.
 */
final class AvatarDecodeTask implements Runnable {

	final AvatarFetchCallback2 callback;

	private final byte[] bytes;

	AvatarDecodeTask(AvatarFetchCallback2 avatarFetchCallback, byte[] bytes) {
		this.callback = avatarFetchCallback;
		this.bytes = bytes;
	}

	@Override
	public final void run() {
		// A null bitmap means the bytes are no image; nothing is shown then. The texture below is
		// built from the same bytes separately.
		Bitmap bMap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bMap == null) {
			Gdx.app.info("AvatarFetch Callback",
					"Couldn't decode BITMAP");
		} else {
			Gdx.app.info("AvatarFetch Callback",
					"Succesful fetch of image, size: " + bMap.getWidth() + "x"
							+ bMap.getHeight());

			final MemoryFileHandle memHandle = new MemoryFileHandle(bytes, bytes.length);
			final Texture pixmap = new Texture(memHandle);
			// A fixed 200x300 region, later drawn at 133.33x200: the same 2:3 shape at two thirds
			// scale.
			TextureRegion texData = new TextureRegion(pixmap, 200, 300);

			Image avatarImg = new Image();
			final RegionDrawable tr = new RegionDrawable(texData);
			// Registered so that StateRegistry.restoreAll on resume can restore the avatar.
			StateRegistry.saveState(avatarImg, memHandle);

			avatarImg.setDrawable(tr);
			avatarImg.setSize(133.33334f, 200.0f);

			MainMenuScreen s = this.callback.screen;


			UserAccount user = PlatformCore.getUser();

			Group profile = null;

			if (user != null) {
				profile = new Group();

				avatarImg.addListener(s.refreshListener);
				profile.addActor(avatarImg);

				LabelStyle pf = new LabelStyle();

				pf.font = s.largeFont;
				Label name2 = new Label(user.getUsername(), pf);
				name2.setPosition( avatarImg.getX()
						+ avatarImg.getWidth() + 20, 80);
				profile.addActor(name2);

				String coinsString;

				// -1 marks a user without coins; that message uses the small font.
				if (user.coins == -1) {
					coinsString = "You don't have any U-coins!";
					pf.font = s.smallFont;
				} else {
					coinsString = Long.toString(user.coins) + " U-coins";
					pf.font = s.largeFont;
				}

				s.coinLabel = new Label(coinsString, pf);
				s.coinLabel.setPosition(
						avatarImg.getX()
								+ avatarImg.getWidth() + 20, 200 / 5);
				profile.addActor(s.coinLabel);

				// The width covers the avatar, the 20 gap and the wider label, so x = -width puts
				// the panel fully off the left edge.
				profile.setWidth((float) (avatarImg.getWidth() + 20 + Math.max(s.coinLabel.getWidth(), name2.getWidth())));
				profile.setHeight(avatarImg.getHeight());

				profile.setPosition(-profile.getWidth(), 0);
			}

			// With no user logged in there is no panel to show.
			if (profile == null) {
				return;
			}
			s.profilePanel = profile;

			s.scene.addActor(s.profilePanel);

			// Slides the panel in to x = 30. When it finishes, PositionCoinsListener moves the
			// coin bar beside it.
			Tween t = TweenAnimation.to(s.profilePanel, 3, 0.7f)
					.target(30, 0).ease(Quad.OUT);

			Timeline tt = Timeline.createSequence();
			tt.beginParallel();
			tt.push(t);
			tt.end();
			tt.start(GameController.tweenManager);
			tt.setCallback(new PositionCoinsListener(s));
			tt.enableCallback();
		}

	}

}
