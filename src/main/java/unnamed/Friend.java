/*
 * Builds a Friend from JSON. A missing uid or username throws JSONException, while avatar-id,
 * online and playingnow are read only when present, so absent keys leave the field defaults.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class Friend extends Player {

    protected boolean online;
    protected GameRequest playingGame;

    public static Friend fromJson( JSONObject json ) throws JSONException {
        Friend player = new Friend();
        player.uid = json.getLong( "uid" );
        player.username = json.getString( "username" );

        if( json.has( "avatar-id" ) ) {
            player.avatarId = json.getLong( "avatar-id" );
        }
        if( json.has( "online" ) ) {
            player.online = json.getBoolean( "online" );
        }
        if( json.has( "playingnow" ) ) {
            long matchId = json.getLong( "playingnow" );
            // The playingnow id is looked up in the shared match cache's tournaments map; a miss
            // leaves playingGame null and only logs an error.
            player.playingGame = (GameRequest) PlatformCore.getMatchCache().tournaments.get( matchId );
            if( player.playingGame == null ) {
                Log.e( "app-core", String.format( "Friend '%s'is playing unknown game", player.username ) );
            }
        }

        return player;
    }
}
