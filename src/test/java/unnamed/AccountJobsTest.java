/*
 * Drives the account flows end to end through the main menu. Each test makes its accounts on the
 * test server over plain HTTP through AccountHarness, launches the app, taps the login strip and
 * fills the dialogs by view id. Success is judged by profileShown, by the labels on the menu and
 * by PlatformCore's current user. Failures are judged by the latest toast or by which dialog stays
 * open. Server replies arrive later, so every such check polls with waitFor and a timeout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellenia.android.uxv_gui.PagerContainer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with a password, create an account, log in with Facebook, log out to a guest. */
public class AccountJobsTest extends AccountHarness {

	@Test
	public void logInWithNameAndPassword() throws Exception {
		// The 1500 coins set on the server must come back as the "1500 U-coins" label once the
		// login succeeds.
		createAccount("alice", "secret1");
		server.setCoins("alice", 1500);
		launch();
		tapLoginStrip();
		click(ViewIds.accountLoginButton);
		LoginDialog first = (LoginDialog) dialog();
		// Clicking with both fields empty is rejected locally, so the same dialog instance stays
		// open.
		click(ViewIds.loginButton);
		assertEquals("No user name given", ShadowToast.getTextOfLatestToast());
		assertSame("an empty field keeps the dialog", first, dialog());

		type(ViewIds.userNameEdit, "alice");
		type(ViewIds.passwordEdit, "wrong1");
		click(ViewIds.loginButton);
		// A wrong password replaces the dialog with a new LoginDialog, and the user stays
		// anonymous.
		assertTrue("a wrong password opens the dialog again",
				waitFor(() -> dialog() instanceof LoginDialog && dialog() != first, 10));
		assertTrue(PlatformCore.getUser().isAnonymous());

		click(ViewIds.accountLoginButton);
		type(ViewIds.userNameEdit, "alice");
		type(ViewIds.passwordEdit, "secret1");
		click(ViewIds.loginButton);
		assertTrue(waitFor(this::profileShown, 10));
		assertNotNull(label("alice"));
		assertNotNull(label("1500 U-coins"));
		assertTrue(avatar() instanceof Image);
		// After the login, the strip has slid out to x 480, the same right edge that profileShown
		// uses for the coins tag.
		assertEquals(480, menu().loginGroup.getX(), 0.01);
		assertEquals("alice", PlatformCore.getUser().getUsername());
	}

	@Test
	public void createAnAccount() throws Exception {
		createAccount("taken", "secret1");
		launch();
		// The guest uid is read before any login, because the avatar page chosen below depends on
		// it.
		long guest = PlatformCore.getUser().getUid();
		tapLoginStrip();
		click(ViewIds.accountLoginButton);
		click(ViewIds.serverLoginButton);
		assertTrue(dialog() instanceof CreateAccountDialog);
		ViewPager pager = ((PagerContainer) view(ViewIds.pager_container)).getViewPager();
		assertTrue("the avatar pager fills from /list_avatars",
				waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6, 10));
		assertTrue("the avatars load", waitFor(() -> pager.getChildCount() > 0
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null, 10));

		type(ViewIds.username_input, "bo");
		type(ViewIds.password_input, "secret1");
		click(ViewIds.create_account_button);
		// The checks run in order: the name length first, then the password length, and only then
		// the server's answer about a taken name.
		assertEquals("The user name must be longer than 2 characters", ShadowToast.getTextOfLatestToast());
		type(ViewIds.username_input, "taken");
		type(ViewIds.password_input, "short");
		click(ViewIds.create_account_button);
		assertEquals("Password must be at least 6 characters long", ShadowToast.getTextOfLatestToast());
		type(ViewIds.password_input, "secret1");
		click(ViewIds.create_account_button);
		assertTrue(waitFor(() -> "Username already exists".equals(ShadowToast.getTextOfLatestToast()), 10));
		assertTrue(dialog() instanceof CreateAccountDialog);

		// A dot of the indicator picks an avatar other than the one the server would give the new uid.
		int page = (int) ((guest + 3) % 6);
		// For example, guest uid 7 gives page (7 + 3) % 6 = 4, so avatar id "5" is expected below.
		ViewGroup dots = (ViewGroup) view(ViewIds.dotContainer);
		dots.getChildAt(page).performClick();
		type(ViewIds.username_input, "bob");
		click(ViewIds.create_account_button);
		assertTrue(waitFor(this::profileShown, 10));
		assertNotNull(label("bob"));
		UserAccount user = PlatformCore.getUser();
		assertEquals("bob", user.getUsername());
		assertFalse(user.isAnonymous());
		// Pages count from 0 and avatar ids from 1, so the chosen page n must give the avatar id n
		// + 1.
		assertEquals(String.valueOf(page + 1), user.getAvatarIdString());
		// A new account starts with no coins on the server.
		assertEquals(0, server.getCoins("bob"));
	}

	@Test
	public void logInWithFacebook() throws Exception {
		launch();
		tapLoginStrip();
		click(ViewIds.facebookLoginButton);
		assertTrue("a first login asks for an alias and an avatar",
				waitFor(() -> dialog() instanceof FacebookAliasDialog, 10));
		ViewPager pager = ((PagerContainer) view(ViewIds.avatarPagerContainer)).getViewPager();
		assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6, 10));
		type(ViewIds.aliasEdit, "Fbfan");
		click(ViewIds.save_button);
		assertTrue(waitFor(this::profileShown, 10));
		assertNotNull(label("Fbfan"));
		assertEquals("Fbfan", PlatformCore.getUser().getUsername());
		assertEquals("the server renamed the account", 0, server.getCoins("Fbfan"));

		// Tapping the user's own avatar logs out to a guest, which lets the second login start
		// from an anonymous user.
		tap(avatar());
		assertTrue(waitFor(() -> PlatformCore.getUser().isAnonymous(), 10));
		tapLoginStrip();
		click(ViewIds.facebookLoginButton);
		assertTrue("a later login goes straight in", waitFor(this::profileShown, 10));
		// On the second login the alias dialog is skipped because the account already has its
		// alias.
		assertFalse(dialog() instanceof FacebookAliasDialog);
		assertEquals("Fbfan", PlatformCore.getUser().getUsername());

		// A restart always begins as a guest, but the kept sign-in lets the next social login skip
		// every dialog.
		restart();
		assertTrue("a new start is a guest's", PlatformCore.getUser().isAnonymous());
		assertFalse(menu().profilePanel != null && menu().profilePanel.getX() == 30);
		tapLoginStrip();
		click(ViewIds.facebookLoginButton);
		assertTrue("the kept sign-in goes straight in", waitFor(this::profileShown, 10));
		assertNotNull(label("Fbfan"));
	}

	@Test
	public void logOutByTappingOwnAvatar() throws Exception {
		createAccount("carol", "secret1");
		launch();
		logIn("carol", "secret1");
		tap(avatar());
		assertTrue(waitFor(() -> PlatformCore.getUser().isAnonymous(), 10));
		assertTrue("the login strip comes back", waitFor(() -> menu().loginGroup.getX() == 0, 5));
		// The panel's right edge at or left of 0 means it is wholly off screen.
		assertTrue("the profile panel slides out", menu().profilePanel.getX() + menu().profilePanel.getWidth() <= 0);
	}
}
