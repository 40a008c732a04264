/*
 * Parses text frames from the tournament websocket and turns each message type into a call on the
 * match listener or the publish listener, creating or looking up Match objects through
 * PlatformCore. The prefix picks the branch: P published message, O offer, PJ player join, PL
 * player leave, SS synced start and CP challenge; anything else is logged as unknown. Fields are
 * space-separated and read by position. Open and close events go to the optional logging listener,
 * while tournamentListener and publishListener must be set before frames that use them arrive.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Handler of the tournament web socket. Listens to the connections/tournament
 * flow of messages to call listeners when specific tournament messages are received.
 */
public final class TournamentSocketHandler extends SocketEventHandler{
    /**
     * Optional; when null, open and close events are only logged by this handler.
     */
    LoggingSocketListener listener;
    MatchListener tournamentListener;
    CodeMessageListener publishListener;

    @Override
    public final void onOpen() {
        if(listener != null){
            listener.onOpen();
        }else{
            Log.d("UXVWebSocketHandler", "Doing onOpen() and no callback specified.");
        }
    }

    @Override
    public final void onClose(int code, String reason) {
        if(listener != null){
            listener.onClose(code, reason);
        }else{
            Log.d("UXVWebSocketHandler", "Doing onClose() and no callback specified. "
                    + "Code=" + code + ". Reason=" + reason);
        }
    }

    @Override
    public final void onTextMessage(String payload) {
        Log.d("uxv-core WebSocket", "onTextMessage(), payload: " +payload);

        // The split is capped at five parts so the message text may contain spaces. For "P x 42 7
        // hello there", tid is 42, code is 7 and message is "hello there"; the second field is not
        // read.
        if(payload.startsWith("P ")) { //published message
            Log.d("UXV","Received published message: " +payload);
            String[] split = payload.split(" ", 5);
            long tid = Long.valueOf(split[2]);
            int code = Integer.valueOf(split[3]);
            String message = split[4];

            PlatformCore.getMatch(tid);
            publishListener.onCodeMessage(code, message);
            return;
        }
        /* Tournament Offer */
        else if(payload.startsWith("O ")) {
            Log.d("UXV","Received tournament offer msg: " +payload);
            // Offer frames carry the tournament id second, as in "O 42"; the listener gets
            // whatever PlatformCore.getMatch returns for that id.
            String[] split = payload.split(" ");
            long tid = Long.valueOf(split[1]);
            Match tournament = PlatformCore.getMatch(tid);
            tournamentListener.onOffer(tournament);
        }

        /* Player join */
        else if (payload.startsWith("PJ ")) {

            Log.d("UXV","Received player join: " +payload);
            // The cap of five keeps the player text whole for Player.parse: "PJ 42 2 100 rest"
            // gives tid 42, order 2, stake 100 and the player text "rest".
            String[] split = payload.split(" ", 5);

            long tid = Long.valueOf(split[1]);
            int order = Integer.valueOf(split[2]);
            int stake = Integer.valueOf(split[3]);
            Player user = Player.parse(split[4]);

            Match tournament;
            // When the joining player is the logged-in user, a new Match with this stake is
            // created and registered, and the local account object replaces the parsed player.
            if(user.getUid() == PlatformCore.getUser().getUid()){
                user = PlatformCore.getUser();
                tournament = new Match(tid, stake);
                PlatformCore.addMatch(tournament);
            }else{
                tournament = PlatformCore.getMatch(tid);
                if (tournament == null) {
                    Log.e("UXVWebSocketHandler", "Got player join for non-existen tournament");
                    return;
                }
                // Other players are appended to the existing match and also added to its pending
                // players.
                tournament.players.add(user);
                if(user.getUid() != PlatformCore.getUser().getUid())
                    tournament.pending.add(user);
                Log.d("UXV","Added player to tournament with username "+user.getUsername()+" :: Tid = "+tournament.id
                        + " :: player order = "+order);
            }
            // In both cases the player's seat order is stored under its uid before the listener is
            // told.
            tournament.attributes.put(user.getUid(), order);
            Log.d("UXV","PJ with player order = "+order);

            tournamentListener.onJoin(tournament, user);

            return;
        }

        /* Player leave */
        else if (payload.startsWith("PL ")) {
            Log.d("UXV","Received player leave: " +payload);
            // "PL 42 9 3" means player 9 left match 42 with reason code 3.
            String[] split = payload.split(" ", 4);
            long tid = Long.valueOf(split[1]);
            int uid = Integer.valueOf(split[2]);
            int reason = Integer.valueOf(split[3]);

            Match tournament = PlatformCore.getMatch(tid);
            if (tournament != null) {

                // Searches a copy of the player list; the player is reported to the listener but
                // not removed here.
                final List<Player> players = tournament.copyPlayers();

                // Find the user in the players list
                Player player = null;
                for (Player user : players) {
                    if (user.getUid() == uid) {
                        player = user;
                        break;
                    }
                }

                if (player == null) {
                    Log.e("UXVProtocolHandler", "No user in tournament "+tid+" with player id " + uid);
                    return;
                }
                tournamentListener.onLeave(tournament, player, reason);
                return;
            } else {
                Log.e("UXVProtocolHandler", "No tournament found for tid " + tid);
            }
            return;
        }

        /* Synced start */
        else if (payload.startsWith("SS ")) {

            Log.d("UXV","Received synced start: " +payload);
            // "SS 42" starts match 42; the listener receives whatever PlatformCore.getMatch
            // returns for that id.
            String[] split = payload.split(" ");
            long tid = Long.valueOf(split[1]);
            Match tournament = PlatformCore.getMatch(tid);
            tournamentListener.onStart(tournament);
            return;
        }

        else if (payload.startsWith("CP ")) {

            // Challenge frames carry the id third and the stake fourth, as in "CP x 42 100"; the
            // Match is built fresh and is not registered with PlatformCore.
            String[] split = payload.split(" ");

            long tid = Long.valueOf(split[2]);
            int stake = Integer.valueOf(split[3]);

            Match tournament = new Match(tid, stake);

            tournamentListener.onChallenge(tournament);
            return;
        }

        else {
            Log.e("uxv-core", "Unknown message from server: '"+payload+"'");
        }
    }


    @Override
    public final void onRawTextMessage(byte[] payload) {
        // Raw and binary frames are not interpreted, only logged as byte lists.
        Log.w("uxv-core WebSocket", "onRawTextMessage(), payload: " +Arrays.toString(payload));
    }

    @Override
    public final void onBinaryMessage(byte[] payload) {
        Log.w("uxv-core WebSocket", "onBinaryMessage(), payload: " +Arrays.toString(payload));
    }

}
