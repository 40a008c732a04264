package unnamed;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Challenge a friend from the friend list or by name, and be challenged by one on the main menu. */
public class FriendChallengeTest extends MatchHarness {

	@Test
	public void challengeAFriendAndBeChallenged() throws Exception {
		Peer alice = account("alice");
		Peer bob = peer("bob");
		// Friends are added on the server before launch, so bob is already in the list.
		assertEquals(200, read(post("/add_friends", new JSONObject().put("usernames", new JSONArray().put("bob")),
				alice.cookie)).getInt("result"));
		launch();
		logIn(alice, 0);

		// A typed name the server does not know.
		tapLabel("Challenge a friend");
		assertTrue(waitFor(() -> dialog() instanceof ChallengeFriendDialog, 5));
		type(ViewIds.opponent_name, "nobody");
		click(ViewIds.challenge_button);
		assertTrue(waitFor(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()), 5));
		// An unknown name closes the dialog and shows a toast.
		assertNull(dialog());

		// Bob from the friend list, free stake: bob gets the challenge and accepts.
		tapLabel("Challenge a friend");
		assertTrue(waitFor(() -> dialog() instanceof ChallengeFriendDialog, 5));
		ListView list = (ListView) view(ViewIds.friend_list);
		// Bob is the only friend, so the list holds exactly one row.
		assertTrue(waitFor(() -> list.getChildCount() == 1, 5));
		assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(ViewIds.friendName)).getText().toString());
		click(ViewIds.friendName);
		assertTrue(waitFor(() -> dialog() instanceof SelectStakeDialog, 5));
		click(ViewIds.freeStakeButton);
		// Fields: cp[1] is the challenger's uid, cp[2] the id bob joins with, and cp[3] the stake,
		// "0" for free.
		String[] cp = bob.await("CP ").split(" ");
		assertEquals(myUid(), Long.parseLong(cp[1]));
		assertEquals("0", cp[3]);
		bob.send("J {\"gid\":1000,\"tid\":" + cp[2] + "}");
		assertTrue(waitFor(() -> dialogShows("Opponent: bob"), 5));

		// Bob lets the offer go: alice waits again, then cancels.
		bob.send("L " + cp[2] + " 1");
		assertTrue(waitFor(() -> dialogShows("Waiting for opponent..."), 5));
		// The toast names the opponent who let the offer go.
		assertEquals("Player bob didn't respond...", ShadowToast.getTextOfLatestToast());
		back();
		assertTrue(waitFor(() -> dialog() == null, 5));

		// Bob challenges alice on the main menu: she declines, then accepts and the match starts.
		bob.forget();
		bob.send("CP " + myUid() + " {\"gid\":1000,\"stake\":0}");
		assertTrue(waitFor(() -> dialogShows("A friend challenges you!"), 5));
		click(ViewIds.challengeDeclineButton);
		assertNull(dialog());
		bob.await("PJ ");
		run(1);
		// The decline produces one PJ; after it, a further second brings bob nothing.
		assertTrue("declining joins nothing: " + bob.got, bob.got.isEmpty());
		bob.send("CP " + myUid() + " {\"gid\":1000,\"stake\":0}");
		assertTrue(waitFor(() -> dialogShows("A friend challenges you!"), 5));
		click(ViewIds.challengeAcceptButton);
		// The first PJ after accepting gives the match id, and the next PJ must carry that id and
		// alice's uid.
		long tid = Long.parseLong(bob.await("PJ ").split(" ")[1]);
		bob.await("PJ " + tid + " 1 0 {\"uid\":" + myUid() + ",");
		acceptOffer(bob, tid);
		// The match started is connected under the same id.
		assertEquals(tid, match().connection.id);
	}
}
