package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the device's part. Starts the app as a phone would and obeys typed lines (standard input, or the file
 * named by -Ddevice.input), printing what the screen shows after each:
 *   tap X Y | drag X1 Y1 X2 Y2   (480x800 design coordinates, y up)
 *   back | type VIEW_ID TEXT | click VIEW_ID   (views of the open dialog by id name)
 *   wait SECONDS | quit
 */
public class Device extends GameHarness {
	private String lastToast;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Device.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void phone() throws Exception {
		String file = System.getProperty("device.input", "");
		BufferedReader in = new BufferedReader(file.isEmpty() ? new InputStreamReader(System.in) : new FileReader(file));
		launch();
		show();
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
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
				case "type": type(id(w[1]), w.length > 2 ? w[2] : ""); break;
				case "click": click(id(w[1])); break;
				case "wait": run(Double.parseDouble(w[1])); break;
				case "": continue;
				default: System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | back | type ID TEXT | click ID | wait S | quit");
				}
			} catch (RuntimeException | AssertionError e) {
				System.out.println("! " + e);
			}
			run(1.5);
			show();
		}
		controller.pause().stop();
		activity.finish();
		controller.destroy();
	}

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void show() {
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("toast: " + toast);
		}
		lastToast = toast;
		Dialog open = dialog();
		if (open != null) {
			System.out.println("dialog:");
			showViews(open.getWindow().getDecorView());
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
				xs.append(" ").append(Math.round(s.boardGroup.x + 2 + (i / 3 + 1) * 4 + i * 51 + 24.5));
				ys.append(" ").append(Math.round(s.boardGroup.y + s.boardGroup.height - 2 - (i / 3 + 1) * 4 - i * 51 - 24.5));
			}
			System.out.println(xs + "\n" + ys);
			for (int r = 0; r < 9; r++) {
				StringBuilder row = new StringBuilder("  ");
				for (int c = 0; c < 9; c++) {
					int d = s.puzzle.getCell(c, r).player;
					row.append(d < 1 ? "." : String.valueOf(d)).append(c % 3 == 2 ? "  " : " ");
				}
				System.out.println(row);
			}
			StringBuilder pad = new StringBuilder("pad:");
			for (int d = 0; d < 9; d++) {
				pad.append(" ").append(d + 1).append("@").append((int) s.cellPositions[d].x + 42).append(",").append((int) s.cellPositions[d].y + 42);
			}
			System.out.println(pad);
		}
	}

	private void showLabels(Actor a, StringBuilder out) {
		if (a.visible && a instanceof Label) {
			Vector2 at = a.localToStageCoordinates(new Vector2(a.width / 2, a.height / 2));
			out.append(" '").append(((Label) a).getText()).append("'@").append((int) at.x).append(",").append((int) at.y);
		}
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
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof EditText) {
			System.out.println("  field " + name + " = '" + ((EditText) v).getText() + "'");
		} else if (v instanceof Button || v instanceof ImageButton) {
			System.out.println("  button " + name + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  text '" + ((TextView) v).getText() + "'");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				showViews(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
