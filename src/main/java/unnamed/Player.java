/*
 * Public profile of a player, built from a JSON string by parse and extended with account fields
 * by UserAccount. The accessors expose uid, name and avatar id, and isNamed is simply the negation
 * of isAnonymous.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Player {
    protected long uid;
    protected String username;
    protected long avatarId;
    protected boolean anonymous;
    protected String donationDest;

    Player() {
    }

    /**
     * Returns null instead of throwing when the body is not valid JSON or lacks "uid" or
     * "username", so callers must check for null.
     */
    static Player parse(String body) {
        try {
            Player player = new Player();
            JSONObject json = new JSONObject(body);
            player.uid = json.getLong("uid");
            player.username = json.getString("username");

            // Optional keys: a missing "avatar-id" leaves 0, so getAvatarIdString returns "0", and
            // a missing "donation-dest" leaves null.
            if (json.has("avatar-id")) {
                player.avatarId = json.getLong("avatar-id");
            }
            if (json.has("anon")) {
                player.anonymous = json.getBoolean("anon");
            } else {
                player.anonymous = false;
            }
            if (json.has("donation-dest")) {
                player.donationDest = json.getString("donation-dest");
            }
            // Runs after every field is read, so anonymous players always show the fixed name,
            // whatever the server sent.
            if (player.anonymous) {
                player.username = "Random player";
            }
            return player;
        } catch (JSONException jsonException) {
            Log.e("nexa-core", "Exception while parsing JSON string for player: " + jsonException.getMessage());
            return null;
        }
    }

    public final long getUid() {
        return uid;
    }

    public final String getUsername() {
        return username;
    }

    public final String getAvatarIdString() {
        return Long.toString(avatarId);
    }

    public final boolean isAnonymous() {
        return anonymous;
    }

    public final boolean isNamed() {
        return !anonymous;
    }

    @Override
    public String toString() {
        return "Player: " + username + ". Anonymous: " + anonymous;
    }
}
