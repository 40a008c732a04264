/*
 * Posts a friend request to the server's add_friends endpoint on a worker thread and reports the
 * outcome through a ResponseCallback. run builds a JSON body that can hold an email list of pairs
 * and a usernames array, then passes it to HttpApi.sendJsonRequest. That call reports transport,
 * status and parse failures itself and returns null in those cases, so only a non-null response
 * leads to onSuccess(Boolean.TRUE).
 */
package unnamed;

import android.util.Log;

import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AddFriendsTask implements Runnable {

    private final ResponseCallback callback;
    private final List emailContacts = null;
    private final List usernames;

    public AddFriendsTask(ResponseCallback callback, List usernames) {
        this.callback = callback;
        this.usernames = usernames;
    }

    public void run() {
        JSONObject jsonRequest = new JSONObject();
        if (emailContacts != null && !emailContacts.isEmpty()) {
            JSONArray emaillist = new JSONArray();
            for (int i = 0; i < emailContacts.size(); ++i) {
                StringPair contact = (StringPair) emailContacts.get(i);
                JSONArray tuple = new JSONArray();
                tuple.put(contact.first);
                tuple.put(contact.second);
                emaillist.put(tuple);
            }
            try {
                jsonRequest.put("email", emaillist);
            } catch (JSONException ex) {
                Log.e("UXV HTTPAPI", "Couldn't create list of emails for friend request: " + ex.getLocalizedMessage());
                callback.onError(ErrorCode.JSON_ERROR);
                return;
            }
        }
        // A null or empty list adds no usernames key, but the request is still sent, as an empty
        // JSON object if no email list was added either.
        if (usernames != null && !usernames.isEmpty()) {
            JSONArray usernamelist = new JSONArray();
            for (int i = 0; i < usernames.size(); ++i) {
                Object playername = usernames.get(i);
                // Elements are put as they are, so each one is serialized by JSONArray's own rules
                // rather than converted to a string here.
                usernamelist.put(playername);
            }
            try {
                jsonRequest.put("usernames", usernamelist);
            } catch (JSONException ex) {
                Log.e("UXV HTTPAPI", "Couldn't create list of uxv usernames for friend request: " + ex.getLocalizedMessage());
                callback.onError(ErrorCode.JSON_ERROR);
                return;
            }
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        // The server host is read again on every run, and port 8888 is fixed in the URL.
        JSONObject response = HttpApi.sendJsonRequest(httpClient, "http://" + PlatformCore.getServer().host + ":8888/add_friends", jsonRequest, callback);
        // A null return means sendJsonRequest has already called callback.onError, so no second
        // callback is made here.
        if (response != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }
}
