package unnamed;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.After;

/**
 * What the account tests share: accounts made on the stand-in with plain HTTP, the main menu's login strip and
 * profile panel, and another server put on the server's address in place of the stand-in for a test.
 */
public abstract class AccountHarness extends GameHarness {
	private HttpServer otherServer;

	static void createAccount(String name, String password) throws Exception {
		// Avatar 2, empty email and game id 1000; a null cookie because no session exists yet.
		JSONObject reply = read(post("/create_account", new JSONObject().put("name", name).put("pwd", password)
				.put("avatar-id", "2").put("email", "").put("gid", 1000), null));
		// Checks the result field in the reply body, and prints the whole reply on failure.
		assertTrue(reply.toString(), reply.getInt("result") == 200);
	}

	MainMenuScreen menu() {
		return (MainMenuScreen) screen();
	}

	/** Taps the login strip once it has slid in. */
	void tapLoginStrip() {
		// Waits up to 5 seconds for the strip to reach x 0, so the tap does not land while it is
		// still sliding.
		assertTrue("the login strip slides in", waitFor(() -> menu().loginGroup.getX() == 0, 5));
		tap(label("Login"));
	}

	/** Logs in with name and password through the login strip and waits for the profile panel. */
	void logIn(String name, String password) {
		tapLoginStrip();
		click(ViewIds.accountLoginButton);
		type(ViewIds.userNameEdit, name);
		type(ViewIds.passwordEdit, password);
		click(ViewIds.loginButton);
		assertTrue("the profile panel shows " + name, waitFor(this::profileShown, 10));
	}

	/** The profile panel has slid in (avatar, name and coins) and the coins tag beside it. */
	boolean profileShown() {
		MainMenuScreen m = menu();
		CoinsSideBar tag = m.coinsSideBar;
		// Panel at x 30 and tag right edge 5 past the 480 width; a 100-wide tag sits at x 385,
		// within half a unit.
		return m.profilePanel != null && m.profilePanel.getX() == 30 && tag.visible
				&& Math.abs(tag.getX() - (480 - tag.getWidth() + 5)) < 0.5f;
	}

	/** The avatar in the profile panel. */
	Actor avatar() {
		// Relies on the avatar being the panel's first child.
		return ((Group) menu().profilePanel).getChildren().get(0);
	}

	/** Stops the stand-in and puts a server answering with the handler on the server's address until the test ends. */
	void replaceServer(HttpHandler answer) throws Exception {
		server.stop();
		// Binds after the test server stops, because the replacement takes the same host and port
		// 8888.
		otherServer = HttpServer.create(new InetSocketAddress(StandInServer.HOST, 8888), 0);
		otherServer.createContext("/", answer);
		otherServer.start();
	}

	@After
	public void standInBack() throws Exception {
		// Only a test that replaced the server restarts the test server.
		if (otherServer != null) {
			otherServer.stop(0);
			server.start();
		}
	}
}
