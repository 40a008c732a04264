package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The app starts, shows the main menu and connects to the server as a guest. */
public class OpenAppTest extends GameHarness {
	@Test
	public void opensOnTheMainMenuAsAGuest() {
		launch();
		assertTrue(screen() instanceof MainMenuScreen);
		assertTrue(PlatformCore.getUser().isAnonymous());
		// Only prints the shown labels to the test log; nothing checks them.
		System.out.println(labels());
	}
}
