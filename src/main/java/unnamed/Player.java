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

    static Player parse(String body) {
        try {
            Player player = new Player();
            JSONObject bJson = new JSONObject(body);
            player.uid = bJson.getLong("uid");
            player.username = bJson.getString("username");

            if (bJson.has("avatar-id")) {
                player.avatarId = bJson.getLong("avatar-id");
            }
            if (bJson.has("anon")) {
                player.anonymous = bJson.getBoolean("anon");
            } else {
                player.anonymous = false;
            }
            if (bJson.has("donation-dest")) {
                player.donationDest = bJson.getString("donation-dest");
            }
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
