package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

import com.mellenia.android.uxv_gui.utils.SimpleViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the device's part. Starts the app as a phone would and obeys typed lines (standard input, or the file
 * named by -Ddevice.input), printing what the screen shows after each:
 *   tap X Y | drag X1 Y1 X2 Y2   (480x800 design coordinates, y up)
 *   back | type VIEW_ID TEXT | click VIEW_ID [N]   (views of the dialog in front by id name; N: its Nth child)
 *   network off | network on   (what the phone reports; the server stays reachable)
 *   wait SECONDS (real seconds) | quit
 */
public class Device extends GameHarness {
	private String lastToast;
	private NetworkInfo network;
	/**
	 * Kept open for the whole run: closing the channel releases the lock and lets another copy
	 * take the same folder.
	 */
	private static FileChannel phoneLock;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Device.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exit code 0 only if the test passed; System.exit also ends any threads still running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void phone() throws Exception {
		String file = System.getProperty("device.input", "");
		// With the property empty or unset, commands come from standard input.
		BufferedReader in = new BufferedReader(file.isEmpty() ? new InputStreamReader(System.in) : new FileReader(file));
		File data = RuntimeEnvironment.getApplication().getDataDir();
		File kept = phoneFolder();
		// The app starts with the files from the previous run, if there are any.
		copy(kept, data);
		launch();
		show();
		// Reading stops at the end of the input or at a "quit" line.
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			// Limit 3 keeps the rest of the line in w[2], so typed text may contain spaces and
			// drag splits its last three numbers again.
			String[] w = line.trim().split("\\s+", 3);
			System.out.println("> " + line.trim());
			try {
				switch (w[0]) {
				case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag":
					String[] to = w[2].split("\\s+");
					drag(Float.parseFloat(w[1]), Float.parseFloat(to[0]), Float.parseFloat(to[1]), Float.parseFloat(to[2]));
					break;
				case "back": back(); break;
				// With no text, type enters an empty string.
				case "type": type(id(w[1]), w.length > 2 ? w[2] : ""); break;
				case "click":
					if (w.length > 2) {
						// N counts from 1, and the children are taken from the group found by
						// items.
						items(view(id(w[1]))).getChildAt(Integer.parseInt(w[2]) - 1).performClick();
					} else {
						click(id(w[1]));
					}
					break;
				case "network": network(w[1].equals("on")); break;
				case "wait": realTime(Double.parseDouble(w[1])); break;
				// A blank line is skipped without running the clock, showing the screen or saving
				// files.
				case "": continue;
				default: System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | back | type ID TEXT | click ID [N] | network off|on | wait S | quit");
				}
			} catch (RuntimeException | AssertionError e) {
				// A bad command is printed and the loop goes on to the next line.
				System.out.println("! " + e);
			}
			// Runs 1.5 simulated seconds, so animations and replies settle before the screen is
			// printed.
			run(1.5);
			show();
			// Files are saved after every command, so they are kept even if the run is cut short.
			copy(data, kept);
		}
		controller.pause().stop();
		activity.finish();
		controller.destroy();
		// Copies again after destroy to keep what the app wrote while shutting down.
		copy(data, kept);
	}

	/** The app's files of this phone, kept between starts: target/phone1, or the next one that no running copy holds. */
	private static File phoneFolder() throws IOException {
		for (int n = 1;; n++) {
			phoneLock = FileChannel.open(Paths.get("target/phone" + n + ".lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
			// tryLock returns null while another process holds the lock, so the loop moves on to
			// the next n.
			if (phoneLock.tryLock() != null) {
				System.out.println("phone files: target/phone" + n);
				return new File("target/phone" + n);
			}
			phoneLock.close();
		}
	}

	/** Replaces the folder's contents with a copy of the other folder's, if there is one. */
	private static void copy(File from, File to) throws IOException {
		// If the source does not exist, as on a first run, the target is left as it is.
		if (!from.exists()) {
			return;
		}
		if (to.exists()) {
			try (Stream<Path> old = Files.walk(to.toPath())) {
				// Reverse order deletes children before their folders, since only empty folders
				// can be deleted.
				old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		try (Stream<Path> files = Files.walk(from.toPath())) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// Files.walk lists each folder before its contents, so every folder exists before
				// its files are copied into it.
				Files.copy(p, to.toPath().resolve(from.toPath().relativize(p).toString()));
			}
		}
	}

	/** Lets the clock run on with real time, so that the app's threads that sleep on real time keep up. */
	private void realTime(double seconds) throws InterruptedException {
		long start = System.currentTimeMillis();
		// Advances the main looper by the wall time since the last step, about every 20 ms, until
		// the seconds have passed.
		for (long last = start, now; (now = System.currentTimeMillis()) < start + seconds * 1000; last = now) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			Thread.sleep(20);
		}
	}

	/** Makes the phone report its network, or none; the network it reported before comes back on. */
	private void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Remembers the last non-null network, so "on" after "off" restores it.
		if (cm.getActiveNetworkInfo() != null) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	/** The group that holds the view's items: the view itself, or the group inside it that has no sibling. */
	private static ViewGroup items(View v) {
		ViewGroup g = (ViewGroup) v;
		// Descends through wrappers with a single child group; a group with several children is
		// returned as it is.
		while (g.getChildCount() == 1 && g.getChildAt(0) instanceof ViewGroup) {
			g = (ViewGroup) g.getChildAt(0);
		}
		return g;
	}

	private int id(String name) {
		// An unknown name gives 0.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void show() {
		String toast = ShadowToast.getTextOfLatestToast();
		// A toast is printed once, not again while it remains the latest one.
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("toast: " + toast);
		}
		lastToast = toast;
		Dialog open = dialog();
		if (open != null) {
			System.out.println("dialog:");
			showViews(open.getWindow().getDecorView());
			// While a dialog is open, only the dialog is printed.
			return;
		}
		System.out.println("screen: " + screen().getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
		StringBuilder labels = new StringBuilder("labels (text@x,y):");
		showLabels(stage().getRoot(), labels);
		System.out.println(labels);
		if (screen() instanceof SudokuScreen) {
			SudokuScreen s = (SudokuScreen) screen();
			StringBuilder xs = new StringBuilder("cell x by column:");
			StringBuilder ys = new StringBuilder("cell y by row:");
			for (int i = 0; i < 9; i++) {
				// Cells are 51 apart, plus 4 per 3-block boundary and a 2 border; column 0 is
				// x+30.5, column 3 is x+187.5. Rows count down from the top because y points up.
				xs.append(" ").append(Math.round(s.boardGroup.x + 2 + (i / 3 + 1) * 4 + i * 51 + 24.5));
				ys.append(" ").append(Math.round(s.boardGroup.y + s.boardGroup.height - 2 - (i / 3 + 1) * 4 - i * 51 - 24.5));
			}
			System.out.println(xs + "\n" + ys);
			for (int r = 0; r < 9; r++) {
				StringBuilder row = new StringBuilder("  ");
				for (int c = 0; c < 9; c++) {
					// getCell takes column then row; a value below 1 prints as ".".
					int d = s.puzzle.getCell(c, r).player;
					row.append(d < 1 ? "." : String.valueOf(d)).append(c % 3 == 2 ? "  " : " ");
				}
				System.out.println(row);
			}
			StringBuilder pad = new StringBuilder("pad:");
			for (int d = 1; d <= 9; d++) {
				// Adds 42 to each pad position to print a point inside the digit for tapping.
				pad.append(" ").append(d).append("@").append((int) s.getCellPosition(d).x + 42).append(",").append((int) s.getCellPosition(d).y + 42);
			}
			System.out.println(pad);
			if (s.candidatePanel != null) {
				System.out.println("candidates toggle@" + centre(s.candidatePanel) + (s.candidateMode ? " on" : " off"));
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					Tile cell = s.emptyCells[r][c];
					// emptyCells is indexed [row][column], the opposite order to getCell; only
					// unclaimed cells with marks are listed.
					if (!s.puzzle.getCell(c, r).isClaimed() && cell != null && !cell.getSubTiles().isEmpty()) {
						StringBuilder marks = new StringBuilder("marks row " + (r + 1) + " column " + (c + 1) + ":");
						for (Object mark : cell.getSubTiles()) {
							marks.append(" ").append(((Tile) mark).getNumber()).append("@").append(centre((Tile) mark));
						}
						System.out.println(marks);
					}
				}
			}
		}
	}

	private static String centre(Actor a) {
		// Converts the actor's middle to stage coordinates and truncates it to whole units.
		Vector2 at = a.localToStageCoordinates(new Vector2(a.width / 2, a.height / 2));
		return (int) at.x + "," + (int) at.y;
	}

	private void showLabels(Actor a, StringBuilder out) {
		if (a.visible && a instanceof Label) {
			out.append(" '").append(((Label) a).getText()).append("'@").append(centre(a));
		}
		// An invisible group hides all of its children, so they are not visited.
		if (a.visible && a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				showLabels(child, out);
			}
		}
	}

	private void showViews(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids with top byte 0x7f, the app's own resources, are looked up by name; other views
		// print no name.
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof EditText) {
			System.out.println("  field " + name + " = '" + ((EditText) v).getText() + "'");
		} else if (v instanceof Button || v instanceof ImageButton) {
			System.out.println("  button " + name + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  text '" + ((TextView) v).getText() + "'");
		} else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
			System.out.println("  avatar " + (((ViewPager) v).getCurrentItem() + 1) + " of " + ((ViewPager) v).getAdapter().getCount());
		} else if (v instanceof SimpleViewPagerIndicator) {
			// Prints only the number of dots and does not list them as separate views.
			System.out.println("  dots " + name + " 1.." + items(v).getChildCount());
			return;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				showViews(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
