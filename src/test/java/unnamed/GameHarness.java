package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import se.melnera.sudoku.SudokuAndFriendsApplication;

/**
 * Runs the app as a phone would, under Robolectric, against the stand-in server on port 8888 of the host that the
 * setting sudoku.server.host names (127.0.0.2 for the tests, 127.0.0.1 for the start): taps and drags in
 * the screens' 480x800 design coordinates, the back key, dialog views by id, and a clock that runs on. Used by the
 * tests and by the start command (Device).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	static StandInServer server;
	protected ActivityController<SudokuAndFriendsApplication> controller;
	protected SudokuAndFriendsApplication activity;

	/** Starts the stand-in server once per JVM, or uses the one that already listens on the port. */
	static void ensureServer() throws Exception {
		// A BindException means another process already holds the port; server then stays null, so
		// every later test tries the bind again.
		if (server == null) {
			StandInServer s = new StandInServer();
			try {
				s.start();
				server = s;
			} catch (BindException taken) {
				System.out.println("Using the server that already listens on " + StandInServer.HOST + ":8888");
			}
		}
	}

	@Before
	public void resetState() throws Exception {
		ensureServer();
		// Only a server started in this JVM can be reset; a server in another process keeps its
		// accounts and coins across tests.
		if (server != null) {
			server.reset();
		}
		// This comes after the server reset, so each test starts like a new process against an
		// empty server.
		forgetProcess();
	}

	@After
	public void closeSocket() {
		if (PlatformCore.instance != null) {
			PlatformCore.instance.shutdown();
		}
	}

	/** What a new process starts with: no core, no session cookie, no Facebook session, fresh engine statics. */
	static void forgetProcess() throws Exception {
		// The old core's socket is closed before the reference is dropped, so it cannot go on
		// receiving messages into the next test.
		closeSocketOf(PlatformCore.instance);
		PlatformCore.instance = null;
		PlatformCore.lastError = null;
		// sessionCookie is a private static, so it is cleared through reflection; without this a
		// login would carry over into the next test.
		Field cookie = HttpApi.class.getDeclaredField("sessionCookie");
		cookie.setAccessible(true);
		cookie.set(null, null);
		FacebookSession.setActiveSession(null);
		// A new TweenManager stops tweens started in the previous test from running on in this
		// one.
		GameController.tweenManager = new TweenManager();
		StateRegistry.reset();
	}

	private static void closeSocketOf(PlatformCore core) {
		if (core != null) {
			core.shutdown();
		}
	}

	/** Starts the app (create, start, resume) and lets it settle on the main menu. */
	protected void launch() {
		controller = Robolectric.buildActivity(SudokuAndFriendsApplication.class).setup();
		activity = controller.get();
		// The wait result is not checked here; the 2.5 s after it lets the main menu finish its
		// entry animations.
		waitFor(() -> PlatformCore.getUser() != null, 10);
		run(2.5);
	}

	/** Ends the app as the system does when the process dies, keeping its files. */
	protected void restart() throws Exception {
		// pause, stop and destroy follow the Android lifecycle order; only statics are cleared, so
		// files written through openFileOutput stay.
		controller.pause().stop().destroy();
		forgetProcess();
		launch();
	}

	protected GameController game() {
		return (GameController) activity.getApplicationListener();
	}

	protected Screen screen() {
		return game().screen;
	}

	/** Lets the clock run on: frames, posted work, and time for the network threads. */
	protected void run(double seconds) {
		// Each 50 ms of looper time is paired with 5 ms of real sleep so the network threads can
		// move on; run(0.2) is 4 steps, about 20 ms of real time.
		for (long t = 0; t < seconds * 1000; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(5);
		}
	}

	/** Runs the clock until the condition holds; false when it did not within the time. */
	protected boolean waitFor(BooleanSupplier condition, double seconds) {
		// The condition is checked before each step, so one that already holds costs no time; 10 s
		// is 200 steps, with at least 4 s of real sleep.
		for (long t = 0; t < seconds * 1000; t += 50) {
			if (condition.getAsBoolean()) {
				return true;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(20);
		}
		return condition.getAsBoolean();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** A touch on the game; while an Android dialog shows, the dialog in front takes it and the game gets none. */
	private void touch(int action, float x, float y) {
		// Touches are dropped while a dialog shows, because the dialog's window would take them.
		if (dialog() != null) {
			return;
		}
		View view = activity.getWindow().getDecorView();
		// Design coordinates are scaled to the screen, and y is flipped because Android counts y
		// down; on 960x1600, (240, 200) becomes (480, 1200).
		float sx = x * Gdx.graphics.getWidth() / 480F;
		float sy = Gdx.graphics.getHeight() - y * Gdx.graphics.getHeight() / 800F;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// 20 ms of looper time lets each event be handled before the next one is sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** A tap at (x, y) in the 480x800 design coordinates, y up. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.2);
	}

	/** A tap on the centre of an actor. */
	protected void tap(Actor actor) {
		// The centre is converted to stage coordinates, which tap treats as design coordinates.
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.width / 2, actor.height / 2));
		tap(centre.x, centre.y);
	}

	/** A drag from one point to another in steps, then a release. */
	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten moves, the last one on the end point; a drag from x 0 to 100 moves through 10, 20,
		// ..., 100.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(0.2);
	}

	/** The back key, sent to the open dialog if there is one, else to the game. */
	protected void back() {
		Dialog open = dialog();
		if (open != null) {
			// The dialog handles back itself; a key sent to the activity would not reach it.
			open.onBackPressed();
		} else {
			// Both down and up are sent, so the key makes a full press.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		run(0.3);
	}

	/** The Android dialog in front (the latest shown that still shows), or null. */
	protected static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// getShownDialogs also keeps dismissed dialogs, so the list is searched from the newest
		// and only one that still shows counts.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	protected static View view(int id) {
		if (dialog() == null) {
			throw new AssertionError("no dialog shows");
		}
		View v = dialog().findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + id + " in the open dialog");
		}
		return v;
	}

	/** Clicks the view; a view in a list picks its item, as a tap on it would. */
	protected void click(int id) {
		View v = view(id);
		View item = v;
		// The climb stops at an AdapterView parent, or at the root, whose parent is not a View.
		while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
			item = (View) item.getParent();
		}
		if (item.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) item.getParent();
			// performItemClick runs the list's item listener, which performClick on a child inside
			// the list would not.
			int position = list.getPositionForView(item);
			list.performItemClick(item, position, list.getItemIdAtPosition(position));
		} else {
			v.performClick();
		}
		run(0.3);
	}

	protected void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** The texts the open dialog shows. */
	protected static List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		// A dialog must show here; with none, dialog() returns null and this call throws.
		collect(dialog().getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> out) {
		// GONE and INVISIBLE views are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The stage of the screen that shows. */
	protected Stage stage() {
		Screen s = screen();
		if (s instanceof MainMenuScreen) {
			return ((MainMenuScreen) s).scene;
		}
		if (s instanceof SinglePlayerMenuScreen) {
			return ((SinglePlayerMenuScreen) s).scene;
		}
		// Any other screen is cast to SudokuScreen, which throws ClassCastException for a screen
		// of another type.
		return ((SudokuScreen) s).scene;
	}

	/** The visible labels' texts of the screen that shows. */
	protected List<String> labels() {
		List<String> texts = new ArrayList<String>();
		collect(stage().getRoot(), texts);
		return texts;
	}

	private static void collect(Actor a, List<String> out) {
		// An invisible actor hides its whole subtree.
		if (!a.visible) {
			return;
		}
		if (a instanceof Label) {
			out.add(((Label) a).getText().toString());
		}
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				collect(child, out);
			}
		}
	}

	/** The visible label of the screen with the text, or null. */
	protected Label label(String text) {
		return find(stage().getRoot(), text);
	}

	private static Label find(Actor a, String text) {
		if (!a.visible) {
			return null;
		}
		// The first match in depth-first order wins when two labels have the same text.
		if (a instanceof Label && ((Label) a).getText().toString().equals(text)) {
			return (Label) a;
		}
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				Label found = find(child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the label with the text once the screen shows it. */
	protected void tapLabel(String text) {
		// Waits up to 5 s and lists the labels shown if the text never appears.
		assertTrue("the screen shows " + text + ": " + labels(), waitFor(() -> label(text) != null, 5));
		tap(label(text));
	}

	/** On a puzzle: taps the free cell, then the digit on the pad, and lets the piece fly in. */
	protected void enter(Cell cell, int digit) {
		SudokuScreen s = (SudokuScreen) screen();
		// emptyCells is indexed [col][row], the reverse of Board.cells; digits 1..9 map to pad
		// indexes 0..8.
		tap(s.emptyCells[cell.col][cell.row]);
		tap(s.digitCells[digit - 1]);
		run(1.2);
	}

	/** A POST with a JSON body to the server, with a session cookie or none. */
	static HttpURLConnection post(String path, JSONObject body, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + StandInServer.HOST + ":8888" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-type", "application/json");
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		return c;
	}

	static JSONObject read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The "\\A" delimiter reads the whole body as one token; an empty body throws
			// NoSuchElementException.
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}
}
