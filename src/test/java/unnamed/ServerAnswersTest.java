package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static unnamed.ErrorCode.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The rules the account jobs rest on: how the server's answers (HTTP status, body "result") become error codes,
 * and that each request tells its callback once, through onSuccess/onError, so a reply reaches its dialog.
 */
public class ServerAnswersTest extends AccountHarness {
	/**
	 * Written by the test thread and read by the replaced server's handler, hence volatile.
	 */
	private volatile int status;
	private volatile String body;

	/** Callbacks that write down what they are told: the data of a success, the code of an error. */
	static LoginCallback login(List<Object> told) {
		return new LoginCallback() {
			public void onSuccess(Object data) { told.add(data); }
			public void onError(ErrorCode code) { told.add(code); }
		};
	}

	static UserCallback user(List<Object> told) {
		return new UserCallback() {
			public void onSuccess(Object data) { told.add(data); }
			public void onError(ErrorCode code) { told.add(code); }
		};
	}

	static VoidCallback any(List<Object> told) {
		return new VoidCallback() {
			public void onSuccess(Object data) { told.add(data); }
			public void onError(ErrorCode code) { told.add(code); }
		};
	}

	/** Runs a request on this thread against a server answering with the status and body. */
	private List<Object> told(int status, String body, Consumer<List<Object>> request) {
		// The answer is set before the request starts, and the request has finished when the list
		// is returned.
		this.status = status;
		this.body = body;
		List<Object> told = new ArrayList<Object>();
		request.accept(told);
		return told;
	}

	@Test
	public void statusAndResultCodesBecomeErrorCodes() throws Exception {
		launch();
		replaceServer(exchange -> {
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			// In the com.sun.net.httpserver API a length of -1 means no body, while 0 would mean a
			// chunked body, so an empty body is sent as -1.
			exchange.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
			exchange.getResponseBody().write(b);
			exchange.close();
		});
		Consumer<List<Object>> plain = t -> HttpApi.sendJsonRequest("http://" + StandInServer.HOST + ":8888/friends", new JSONObject(), any(t));
		// For the plain request: 418 is a protocol version error, 500 a server error, a body that
		// is not JSON a JSON error, and JSON without result or with 100 a server error; 300
		// reaches no callback at all.
		assertEquals(asList(WRONG_SERVER_PROTOCOL_VERSION), told(418, "", plain));
		assertEquals(asList(SERVER_ERROR), told(500, "", plain));
		assertEquals(asList(JSON_ERROR), told(200, "<html>", plain));
		assertEquals(asList(SERVER_ERROR), told(200, "{}", plain));
		assertEquals(asList(SERVER_ERROR), told(200, "{\"result\":100}", plain));
		assertEquals("other codes are the endpoint's to read", asList(), told(200, "{\"result\":300}", plain));

		Consumer<List<Object>> logIn = t -> new LoginTask(new JSONObject(), false, login(t)).run();
		// The login task reads 300 as a failed login and 301 as already logged in; 302, and even
		// 418, become a server error.
		assertEquals(asList(LOGIN_FAILED), told(200, "{\"result\":300}", logIn));
		assertEquals(asList(ALREADY_LOGGED_IN), told(200, "{\"result\":301}", logIn));
		assertEquals(asList(SERVER_ERROR), told(200, "{\"result\":302}", logIn));
		assertEquals(asList(SERVER_ERROR), told(418, "", logIn));

		Consumer<List<Object>> create = t -> new CreateAccountTask("erin", "secret1", "1", "", user(t)).run();
		// 300 and 301 differ per task: for account creation, a taken name or a generic error; for
		// settings, no session or a taken name.
		assertEquals(asList(USERNAME_ALREADY_EXISTS), told(200, "{\"result\":300}", create));
		assertEquals(asList(GENERIC_ERROR), told(200, "{\"result\":301}", create));

		Consumer<List<Object>> settings = t -> new UpdateSettingsTask(new HashMap<String, Object>(), any(t)).run();
		assertEquals(asList(NO_SESSION), told(200, "{\"result\":300}", settings));
		assertEquals(asList(USERNAME_ALREADY_EXISTS), told(200, "{\"result\":301}", settings));
		assertEquals(asList(NO_SESSION), told(200, "{\"result\":300}", t -> new AuthTokenLoginTask("FBx", any(t)).run()));
		assertEquals(asList(NO_SESSION), told(200, "{\"result\":300}", t -> new GetPlayerInfoTask("erin", any(t)).run()));
		// Result 200 is not enough: without a user in the reply, the init request reports a
		// generic error.
		assertEquals("a reply without a user is an error only", asList(GENERIC_ERROR), told(200, "{\"result\":200}",
				t -> new InitRequestTask(new JSONObject(), new BooleanCallback() {
					public void onSuccess(Object data) { t.add(data); }
					public void onError(ErrorCode code) { t.add(code); }
				}, true).run()));
	}

	/** Sends a request to the stand-in; returns what its callback was told once a second answer could have come. */
	private List<Object> answers(Consumer<List<Object>> request) {
		// A copy-on-write list, as the callback may be told on another thread than the one
		// waiting.
		List<Object> told = new CopyOnWriteArrayList<Object>();
		request.accept(told);
		// Waits up to 10 for a first answer, then runs 1 more so a second call of the callback
		// would show.
		waitFor(() -> !told.isEmpty(), 10);
		run(1);
		return told;
	}

	private static String name(List<Object> told) {
		// Fails unless exactly one answer came, showing the list when not.
		assertEquals(told.toString(), 1, told.size());
		Object data = told.get(0);
		// Some requests pass a session state whose user holds the name; the others pass the user
		// account itself.
		return (data instanceof SessionState ? ((SessionState) data).user : (UserAccount) data).getUsername();
	}

	@Test
	public void eachReplyReachesItsCallbackOnce() throws Exception {
		createAccount("erin", "secret1");
		launch();
		// Wrong credentials fail, right ones succeed once and then report already logged in;
		// logout answers with that user and leaves an anonymous one.
		assertEquals(asList(LOGIN_FAILED), answers(t -> PlatformCore.login("erin", "wrong1", login(t))));
		assertEquals("erin", name(answers(t -> PlatformCore.login("erin", "secret1", login(t)))));
		assertEquals(asList(ALREADY_LOGGED_IN), answers(t -> PlatformCore.login("erin", "secret1", login(t))));
		assertEquals("erin", name(answers(t -> PlatformCore.logout(login(t)))));
		assertTrue(PlatformCore.getUser().isAnonymous());

		// A taken name fails; new names, including one of non-ASCII letters, come back unchanged.
		assertEquals(asList(USERNAME_ALREADY_EXISTS), answers(t -> PlatformCore.createAccount("erin", "secret1", "", "1", user(t))));
		assertEquals("frank", name(answers(t -> PlatformCore.createAccount("frank", "secret1", "", "1", user(t)))));
		assertEquals("\u0414\u043e\u0440\u0430", name(answers(t -> PlatformCore.createAccount("\u0414\u043e\u0440\u0430", "secret1", "", "1", user(t)))));
		HashMap<String, Object> rename = new HashMap<String, Object>(Collections.singletonMap("user-name", "erin"));
		// The same map is reused: renaming to the taken erin is refused, then francis succeeds.
		assertEquals(asList(USERNAME_ALREADY_EXISTS), answers(t -> PlatformCore.updateUserSettings(rename, any(t))));
		rename.put("user-name", "francis");
		assertEquals("francis", name(answers(t -> PlatformCore.updateUserSettings(rename, any(t)))));
		// Facebook login answers with a user whose name starts with Player.
		assertTrue(name(answers(t -> PlatformCore.loginWithFacebook(activity, any(t)))).startsWith("Player"));
		// The avatar list arrives as one answer holding six ids.
		assertEquals(asList(asList("1", "2", "3", "4", "5", "6")), answers(t -> PlatformCore.listAvatars(any(t))));
	}
}
