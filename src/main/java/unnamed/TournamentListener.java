/*
 * Receives matchmaking events and turns them into dialogs on the activity's UI thread: a waiting
 * dialog on open, an offer dialog on offer, a countdown on start, and a timeout or give-up on
 * leave. It holds the dialog references that the task classes read and replace. Under lock it also
 * holds the joined match and a pending-leave flag that WaitingDialog sets. A leave requested
 * before any join is deferred and sent when onJoin arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class TournamentListener implements MatchListener {
    /**
     * Guards tournament and leaveRequested, which both the event callbacks and WaitingDialog's
     * back-button handler touch.
     */
    Object lock = new Object();
    final GameController controller;
    /**
     * While this dialog is showing, a new offer is accepted at once and a challenge is scheduled
     * on it as a rematch.
     */
    public TournamentResultDialog offerDialog;
    /**
     * Set by ShowOfferDialogTask and cleared by the countdown and timeout tasks. onLeave posts the
     * timeout task only while it is non-null.
     */
    Dialog dialog;
    Match tournament;
    boolean leaveRequested;
    /**
     * Set by ShowWaitingDialogTask and OpponentTimeoutTask, and dismissed by ShowOfferDialogTask.
     */
    ProgressDialog waitingDialog;

    public TournamentListener(GameController controller) {
        this.controller = controller;
        this.offerDialog = null;
        this.dialog = null;
        this.tournament = null;
        this.leaveRequested = false;
    }

    @Override
    public final void onOpen() {
        Log.d("TournamentEventListener", "Matching has started...");
        // A new matching forgets the earlier match and any leave requested for it.
        synchronized(lock) {
            tournament = null;
            leaveRequested = false;
        }
        Activity activity = SudokuAndFriendsApplication.getInstance();
        ShowWaitingDialogTask task = new ShowWaitingDialogTask(this, activity);
        activity.runOnUiThread(task);
    }

    @Override
    public final void onJoin(Match tournament, Player player) {
        Log.d("UXVTournamentCallback", "The player " + player + " joined the tournament " + tournament.id);
        synchronized(lock) {
            if(leaveRequested) {
                Log.d("UXVTournamentCallback", "Performing delayed tournament leave");
                // The user already backed out of the waiting dialog, so the just-joined match is
                // left with the same code WaitingDialog sends and is not stored.
                tournament.sendLeave(2);
            } else {
                this.tournament = tournament;
            }
        }

    }

    @Override
    public final void onLeave(Match tournament, Player player, int reason) {
        Log.d("UXVTournamentCallback", "The player " + player + " left the tournament " + tournament.id + ", Reason=" + reason);
        MatchState state = tournament.getState();
        Log.d("UXVTournamentCallback", "The tournament state: " + state);
        // During play, a leave counts as a give-up: the current user becomes the opponent, a
        // result of 0 is registered and the screen gives up. The current screen must be a
        // MultiplayerScreen for the cast.
        if(state == MatchState.PLAYING) {
            Log.d("UXVTournamentCallback", "showing gave up dialog");
            tournament.opponent = PlatformCore.getUser();
            tournament.registerResult(0L);
            MultiplayerScreen gamePlay = (MultiplayerScreen) this.controller.screen;
            gamePlay.giveUp();
        } else if(dialog != null) {
            Activity activity = SudokuAndFriendsApplication.getInstance();
            OpponentTimeoutTask task = new OpponentTimeoutTask(this, tournament, activity, player);
            activity.runOnUiThread(task);
        }

    }

    @Override
    public final boolean onOffer(Match match) {
        Log.d("TournamentEventListener", "Offer for tournament " + match.id);
        // When a result dialog is showing, the offer is accepted directly and no offer dialog is
        // shown.
        if(this.offerDialog != null && this.offerDialog.isShowing()) {
            this.offerDialog.dismiss();
            match.sendAccept();
            this.offerDialog = null;
        } else {
            Activity activity = SudokuAndFriendsApplication.getInstance();
            ShowOfferDialogTask task = new ShowOfferDialogTask(this, activity, match);
            activity.runOnUiThread(task);
        }

        return false;
    }

    @Override
    public final void onStart(Match match) {
        Activity activity = SudokuAndFriendsApplication.getInstance();
        ShowCountdownDialogTask task = new ShowCountdownDialogTask(this, activity, match);
        activity.runOnUiThread(task);
    }

    @Override
    public final void onChallenge(Match match) {
        // A challenge goes to an open result dialog as a rematch. Otherwise it is shown only while
        // the main menu is the current screen and is dropped elsewhere.
        if(offerDialog != null && offerDialog.isShowing()) {
            offerDialog.scheduleRematch(match);
        } else if(controller.screen == controller.getMainMenuScreen()) {
            Activity activity = SudokuAndFriendsApplication.getInstance();
            ShowResultDialogTask task = new ShowResultDialogTask(this, activity, match);
            activity.runOnUiThread(task);
        }

    }
}
