/*
 * End-of-match dialog: onCreate records the result, removes the match from the platform, shows
 * win, loss or tie text and wires the close, add-friend, share and rematch buttons to listeners
 * that reach back into its package fields. Those fields are shared state: showFeedDialog fills the
 * feed fields and FeedDialogCallback clears them, while the rematchRequested flag makes the
 * rematch rebinding happen only once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

@SuppressWarnings("javadoc")
public final class TournamentResultDialog extends Dialog
{
   final Match tournament;
   final Activity activity;
   final ResultCallback callback;
   /**
    * Non-null only while a feed dialog started by showFeedDialog has not completed.
    */
   ShareDialog feedDialog = null;
   String pendingDialogType = null;
   Bundle pendingParams = null;
   /**
    * Set by the first RematchAnimationRunnable run; later runs see it and return.
    */
   boolean rematchRequested;

   public TournamentResultDialog(final Activity activity, final Match tournament, final ResultCallback callback)
   {
      super(activity);
      this.activity = activity;
      this.tournament = tournament;
      this.callback = callback;
      this.rematchRequested = false;
   }

   /**
    * Opens the Facebook feed dialog with the result of the match.
    */
   final void showFeedDialog()
   {
      // The match's opponent field picks the message: null is a tie, the user's uid a win, any
      // other uid a loss; link, name, caption and actions are the same in every case.
      final Bundle fbParams = new Bundle();
      final Player opponent = this.tournament.opponent;
      if (opponent == null)
      {
         fbParams.putString("ref", "res_feed_tie");
         fbParams.putString("description", "And it was a tie...");
         fbParams.putString("picture", "http://images.example/fb/fb_sudoku_tie_icon.png");
      }
      else if (opponent.getUid() == PlatformCore.getUser().getUid())
      {
         fbParams.putString("ref", "res_feed_win");
         fbParams.putString("description", "And I WON!");
         fbParams.putString("picture", "http://images.example/fb/fb_sudoku_win_icon.png");
      }
      else
      {
         fbParams.putString("ref", "res_feed_lost");
         fbParams.putString("description", "And I lost... Next time I will WIN!");
         fbParams.putString("picture", "http://images.example/fb/fb_sudoku_loose_icon.png");
      }
      fbParams.putString("link", "https://www.facebook.com/appcenter/APP_ID_PLACEHOLDER");
      fbParams.putString("name", "Sudoku and Friends - Multiplayer");
      fbParams.putString("caption", "I challenged another player in real-time Sudoku");
      fbParams.putString("actions", "[{'name': 'Install from Google Play', 'link': 'https://play.google.com/store/apps/details?id=com.example.sudoku'}]");
      this.feedDialog = new ShareDialogBuilder(this.activity, FacebookSession.getActiveSession(), "feed", fbParams)
      .setOnCompleteListener(new FeedDialogCallback(this)).build();
      // Fullscreen, so the feed dialog hides the status bar.
      this.feedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Kept with the dialog until FeedDialogCallback clears all three fields on completion.
      this.pendingDialogType = "feed";
      this.pendingParams = fbParams;
      this.feedDialog.show();
   }

   /**
    * Posts the button changes to the UI thread, so this can be called from any thread.
    */
   public final void scheduleRematch(final Match rematch)
   {
      this.activity.runOnUiThread(new RematchAnimationRunnable(this, rematch));
   }

   /**
    * @see android.app.Dialog#onBackPressed()
    */
   @Override
   public final void onBackPressed()
   {
      // The base call cancels the dialog, when it is cancelable, before the callback hears of the
      // back press.
      super.onBackPressed();
      this.callback.onBack();
   }
   @Override
   protected final void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);     
      // Must come before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(LayoutIds.tournamentResultDialog);
      
      // The result is registered and the match removed each time onCreate runs.
      tournament.registerResult(100L);
      PlatformCore.removeMatch(tournament);
      
      final TextView statusText = this.findViewById(ViewIds.resultText);
      final Player opponent = tournament.opponent;
      final Player initiator = tournament.copyPlayers().get(0);
      
      // Compared by reference and in this order: the user as opponent shows a win, the first
      // listed player a loss, null a tie, and any other value leaves the layout's own text.
      if (opponent == PlatformCore.getUser())
         statusText.setText("Nice! You WON!");
      else if (opponent == initiator)
         statusText.setText("Oh no! You LOST!");
      else if (opponent == null)
         statusText.setText("That was close, it's a tie!");
      
      final View closeButton = findViewById(ViewIds.resultCloseButton);
      closeButton.setOnClickListener(new ResultCloseListener(this));
      
      final View addFriend = findViewById(ViewIds.addFriendButton);
      addFriend.setOnClickListener(new AddFriendListener(this));
      
      final View shareFB = findViewById(ViewIds.shareFacebookButton);
      shareFB.setOnClickListener(new FeedShareListener(this));
      
      final View rematch = findViewById(ViewIds.rematchButton);
      // The rematch button first challenges the opponent; RematchAnimationRunnable may later
      // replace this listener with one that joins the rematch.
      rematch.setOnClickListener(new ChallengeListener(this));   
   }
}
