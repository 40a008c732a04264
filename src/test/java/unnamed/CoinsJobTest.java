/*
 * Checks what a tap on the coins tag does in three setups, run in order inside one test. Without
 * the coin app it shows an install dialog that leads to a market search. With the app installed
 * through Robolectric's package manager shadow it sends a BUY_COINS intent directly. With no
 * active network it shows an info dialog and starts nothing. A second test puts a server that
 * answers every request with status 418 on the server's address and expects the login strip to
 * lead to the update dialog.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The coins tag opens the coin app, or offers to install it; no network and an old protocol are told. */
public class CoinsJobTest extends AccountHarness {

	@Test
	public void getCoins() throws Exception {
		createAccount("dave", "secret1");
		launch();
		logIn("dave", "secret1");
		tap(menu().coinsSideBar);
		assertTrue(dialog() instanceof InstallAppDialog);
		assertTrue(dialogTexts().contains("To buy coins you need to install the Playhub app."));
		click(ViewIds.installButton);
		assertNull(dialog());
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pname:com.mellenia.client", market.getDataString());

		PackageInfo coinApp = new PackageInfo();
		coinApp.packageName = "com.mellenia.client";
		coinApp.applicationInfo = new ApplicationInfo();
		coinApp.applicationInfo.packageName = coinApp.packageName;
		// Registering the package with the shadow package manager is enough for the next tap to
		// skip the install dialog.
		shadowOf(activity.getPackageManager()).installPackage(coinApp);
		tap(menu().coinsSideBar);
		assertNull(dialog());
		assertEquals("com.mellenia.client.BUY_COINS", shadowOf(activity).getNextStartedActivity().getAction());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap starts nothing, even though the app is still installed,
		// so the network check comes before the app lookup.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(menu().coinsSideBar);
		assertEquals(java.util.Arrays.asList("No Network connection", "You have to be connected to the internet", "OK"),
				dialogTexts());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void serverOfAnotherProtocolVersionAsksForAnUpdate() throws Exception {
		replaceServer(exchange -> {
			exchange.sendResponseHeaders(418, -1);
			exchange.close();
		});
		// The activity is built only after replaceServer, so the app's first contact already gets
		// the 418 answer.
		controller = Robolectric.buildActivity(se.melnera.sudoku.SudokuAndFriendsApplication.class).setup();
		activity = controller.get();
		assertTrue(waitFor(() -> PlatformCore.getError() != null, 10));
		run(2.5);
		// A 418 reply is recorded as a wrong protocol version, and the login strip then shows the
		// update dialog instead of the login dialog.
		assertEquals(ErrorCode.WRONG_SERVER_PROTOCOL_VERSION, PlatformCore.getError());
		tapLoginStrip();
		assertTrue(dialog() instanceof UpdateNeededDialog);
		click(ViewIds.updateButton);
		assertNull(dialog());
		assertEquals("market://details?id=se.melnera.sudoku", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
