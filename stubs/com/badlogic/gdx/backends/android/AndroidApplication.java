// Stand-in for the engine's Android application: the activity base that sets the engine's access
// point (Gdx), shows a full-screen game view whose touches and keys go to Gdx.input, and runs
// the game's frame loop on the main looper. The loop starts after onResume: the first frame calls
// create() and resize(), every frame runs the posted runnables, delivers the queued input and calls
// render(), then the next frame follows 16 ms later. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.graphics.GL10;

import java.util.ArrayList;

import unnamed.ApplicationHost;
import unnamed.ApplicationListener;
import unnamed.Audio;
import unnamed.DisplayInfo;
import unnamed.DisplayMode;
import unnamed.FileHandle;
import unnamed.FileResolver;
import unnamed.FileType;
import unnamed.GL20;
import unnamed.Gdx;
import unnamed.Platform;
import unnamed.Sound;
import unnamed.Storage;

public class AndroidApplication extends Activity implements ApplicationHost {
	private static final long FRAME_MS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			frame();
		}
	};
	private final Storage storage = new Storage() {
	};
	private final NoGL gl = new NoGL();
	private ApplicationListener listener;
	private View gameView;
	private AndroidInput input;
	private ViewGraphics graphics;
	private AssetFiles files;
	private CountingAudio audio;
	private boolean created, resumePending, running;

	/** Sets up the engine for the game; the game is created on the first frame after onResume. */
	public void initialize(ApplicationListener listener) {
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		input = new AndroidInput(this);
		gameView = new View(this);
		gameView.setFocusable(true);
		gameView.setFocusableInTouchMode(true);
		gameView.setOnTouchListener(input);
		gameView.setOnKeyListener(input);
		setContentView(gameView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		gameView.requestFocus();
		graphics = new ViewGraphics();
		files = new AssetFiles();
		audio = new CountingAudio();
		setEngine();
	}

	/** The game this activity runs. */
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	private void setEngine() {
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl20 = gl;
		Gdx.audio = audio;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null) return;
		setEngine();
		graphics.reset();
		resumePending = created;
		running = true;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			listener.pause();
			if (isFinishing()) listener.dispose();
		}
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	/**
	 * Runs on the main thread, unlike the engine's Android backend, which renders on its own GL
	 * thread. Here, input, posted runnables and activity callbacks share one thread.
	 */
	private void frame() {
		long now = SystemClock.uptimeMillis();
		graphics.delta = (now - graphics.last) / 1000f;
		graphics.last = now;
		if (!created) {
			created = true;
			listener.create();
			listener.resize();
		} else if (resumePending) {
			listener.resume();
		}
		resumePending = false;
		Runnable[] tasks;
		synchronized (runnables) {
			tasks = runnables.toArray(new Runnable[0]);
			runnables.clear();
		}
		for (Runnable task : tasks) task.run();
		input.processEvents();
		listener.render();
		if (running) handler.postDelayed(frame, FRAME_MS);
	}

	/** The back key goes to the game (on the next frame); Android's default runs if the game does not handle it. */
	@Override
	public void onBackPressed() {
		if (input == null) super.onBackPressed();
		else input.queueBack(SystemClock.uptimeMillis() * 1000000L);
	}

	void backNotHandled() {
		super.onBackPressed();
	}

	@Override
	public Storage getStorage() {
		return storage;
	}

	/** Runs the runnable on the main thread at the start of the next frame; callable from any thread. */
	@Override
	public void post(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

	@Override
	public void flush() {
	}

	@Override
	public void info(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public Platform getPlatform() {
		return Platform.Android;
	}

	@Override
	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/** Ends the application, as a user leaving it would. */
	@Override
	public void shutdown() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	/** The display: the game view's size (the screen's until it is laid out) and the frame clock. */
	private final class ViewGraphics implements DisplayInfo {
		long last;
		float delta;

		@Override
		public boolean isFullscreen() {
			return true;
		}

		@Override
		public boolean supportsExtension(String extension) {
			// Always false in this stub, whereas the engine asks the GL driver.
			return false;
		}

		@Override
		public DisplayMode getDisplayMode() {
			return new DisplayMode(getWidth(), getHeight());
		}

		@Override
		public int getWidth() {
			return gameView.getWidth() > 0 ? gameView.getWidth() : getResources().getDisplayMetrics().widthPixels;
		}

		@Override
		public int getHeight() {
			return gameView.getHeight() > 0 ? gameView.getHeight() : getResources().getDisplayMetrics().heightPixels;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}

		@Override
		public void reset() {
			last = SystemClock.uptimeMillis();
			delta = 0;
		}
	}

	/** Files: Internal from the app's assets, External from external storage (falling back to the assets). */
	private final class AssetFiles implements FileResolver {
		@Override
		public FileHandle resolve(String fileName) {
			return new FileHandle(fileName, FileType.Internal, getAssets());
		}

		@Override
		public FileHandle resolveExternal(String fileName) {
			return new FileHandle(fileName, FileType.External, getAssets());
		}

		@Override
		public String getBasePath() {
			return "";
		}
	}

	/** Audio that loads sound files and counts plays; nothing is heard. */
	private static final class CountingAudio implements Audio {
		@Override
		public Sound newSound(FileHandle file) {
			file.readBytes();
			return new Sound() {
				private long plays;

				@Override
				public long play() {
					// Returns the running count of plays (1, 2, ...). The engine's Sound returns
					// an id for the playing instance, or -1 on failure.
					return ++plays;
				}
			};
		}
	}

	/** GL that draws nothing. */
	private static final class NoGL implements GL10, GL20 {
		@Override
		public void glClearColor(float red, float green, float blue, float alpha) {
		}

		@Override
		public void glClear(int mask) {
		}

		@Override
		public void glEnable(int cap) {
		}

		@Override
		public void glDisable(int cap) {
		}

		@Override
		public void glBlendFunc(int sfactor, int dfactor) {
		}
	}
}
