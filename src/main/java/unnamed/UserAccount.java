/*
 * Account of the current user, built by fromJson from the "user" object nested in a server reply.
 * It adds account type, email, coins, premium flag, friends and donated coins to Player's fields.
 * Unlike Player.parse, fromJson throws JSONException when "user", "uid" or "username" is missing.
 * For the optional keys it fills defaults instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAccount extends Player {
    private AccountType accountType;
    private String email;
    public int coins;
    public boolean premium;
    private List friends = new ArrayList();
    private int donatedCoins;

    public static UserAccount fromJson(JSONObject json) throws JSONException {
        UserAccount account = new UserAccount();
        // The account fields sit one level down, under "user", not at the top of the reply.
        JSONObject userJson = json.getJSONObject("user");
        account.uid = userJson.getLong("uid");
        account.username = userJson.getString("username");
        if (userJson.has("avatar-id")) {
            account.avatarId = userJson.getLong("avatar-id");
        }
        if (userJson.has("email")) {
            account.email = userJson.getString("email");
        }
        if (userJson.has("acct-type")) {
            try {
                // Case is ignored through Locale.US, so "fb" gives FB. Unknown names, or a
                // non-string value, fall back to UXV.
                account.accountType = AccountType.valueOf(userJson.getString("acct-type").toUpperCase(Locale.US));
            } catch (Exception e) {
                // Defaulting
                account.accountType = AccountType.UXV;
            }
        } else {
            account.accountType = AccountType.UXV;
        }
        if (userJson.has("numcoins")) {
            account.coins = userJson.getInt("numcoins");
        } else {
            // Missing coins become -1, so 0 still means the server reported zero coins.
            account.coins = -1;
        }
        if (userJson.has("premiumplayer")) {
            account.premium = userJson.getBoolean("premiumplayer");
        } else {
            // Without "premiumplayer", premium follows the coin count: 50 coins gives true, while
            // a missing count of -1 gives false.
            account.premium = account.coins > 0;
        }
        if (userJson.has("anon")) {
            account.anonymous = userJson.getBoolean("anon");
        } else {
            account.anonymous = false;
        }
        if (userJson.has("numdonatedcoins")) {
            account.donatedCoins = userJson.getInt("numdonatedcoins");
        } else {
            account.donatedCoins = -1;
        }
        if (account.anonymous) {
            // Anonymous accounts are shown as "Me", unlike Player.parse, which uses "Random
            // player".
            account.username = "Me";
        }
        return account;
    }
}
