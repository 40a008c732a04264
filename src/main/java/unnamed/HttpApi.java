/*
 * Public entry points for the server API. Each method either builds a JSON request itself or wraps
 * its arguments in a Runnable task, then starts that task on a new Thread, so results arrive
 * through callbacks on the worker thread. The tasks send their bodies through sendJsonRequest, or
 * through postLogin for a password login. Both POST JSON to the server and keep the sessionid-k
 * cookie in the static sessionCookie, which is attached to later requests, so a session-bound call
 * carries a session only after some earlier call has stored one. handleUserResponse applies
 * featured-game and user data from init responses to PlatformCore.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP API for PlatformCore.
 * Provides methods to perform each API request. Each method creates a request object and passes
 * that to a worker thread for sending the actual HTTP request.
 */
public final class HttpApi {
    // List of API methods regarding the PlatformCore user.
    public static void loginUser(String user, String password, boolean checkLoginStatus, LoginCallback handler) {
        // The null check runs on the caller's thread, so a missing handler throws at once rather
        // than inside the worker.
        if (handler == null) {
            throw new NullPointerException("The login callback handler cannot be null.");
        }
        JSONObject content = new JSONObject();
        // The body is built here, before the thread starts, so JSON errors reach handler.onError
        // synchronously on the caller's thread.
        try {
            content.put("gid", PlatformCore.getGameId());
            content.put("user", user);
            content.put("password", password);
        } catch (JSONException ex) {
            Log.e("uxv-core", String.format("Couldn't create JSON request object for user login. user: '%s'", user));
            handler.onError(ErrorCode.GENERIC_ERROR);
            return;
        } catch (Exception ex) {
            Log.e("uxv-core", "Caught exception when creating JSON request: " + ex.getMessage());
            handler.onError(ErrorCode.GENERIC_ERROR);
            return;
        }

        // checkLoginStatus is carried through to postLogin, where it decides whether the stored
        // session cookie is sent.
        LoginTask r = new LoginTask(content, checkLoginStatus, handler);
        new Thread(r).start();
    }

    /**
     * There is no null check here, and the handler is passed straight to the task.
     */
    public static void authTokenLogin(String authToken, VoidCallback handler) {
        AuthTokenLoginTask r = new AuthTokenLoginTask(authToken, handler);
        new Thread(r).start();
    }

    /**
     * Gathers network and device details and sends them with the auth token as an anonymous init
     * request. InitRequestTask is created with storeUserInCore set to true, so the returned user
     * replaces PlatformCore's current user.
     */
    public static void anonymousLogin(String authToken, final BooleanCallback callback) {
        JSONObject content = new JSONObject();

        if (callback == null) {
            throw new NullPointerException("The login callback handler cannot be null.");
        }
        try {
            String networkType = null;
            String networkSubtype = null;
            String networkOperator = null;
            // Each system-service lookup is checked for null, so with no connectivity service or
            // no active network the request is still sent, just without the network fields.
            ConnectivityManager conman = (ConnectivityManager) PlatformCore.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conman != null) {
                NetworkInfo netinfo = conman.getActiveNetworkInfo();
                if (netinfo != null) {
                    Log.d("HTTPAPI", "Network type=" + netinfo.getTypeName() +
                            "State=" + netinfo.getState() +
                            ", subtype=" + netinfo.getSubtypeName());
                    // Only mobile networks report a subtype and an operator. For example, a mobile
                    // connection sends network-type mobile, its subtype name and the value of
                    // TelephonyManager.getNetworkOperator, while wifi sends only the label wifi.
                    // Any other type sends the platform's type name.
                    switch (netinfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            networkType = "mobile";
                            networkSubtype = netinfo.getSubtypeName();
                            TelephonyManager telman = (TelephonyManager) PlatformCore.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            if (telman != null) {
                                Log.d("HTTPAPI", "TelephonyManager network_type=" + telman.getNetworkType() +
                                                ", Operator name=" + telman.getNetworkOperatorName() +
                                                ", operator=" + telman.getNetworkOperator()
                                );
                                networkOperator = telman.getNetworkOperator();
                            }
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = "wifi";
                            break;
                        default:
                            networkType = netinfo.getTypeName();
                            break;
                    }
                }
            }

            content.put("gid", PlatformCore.getGameId());
            content.put("do-anon-login", true);
            content.put("auth-token", authToken);
            content.put("pv", PlatformCore.getVersion());
            JSONObject devInfo = new JSONObject();
            devInfo.put("device-brand", Build.BRAND);
            devInfo.put("device-model", Build.MODEL);
            devInfo.put("os-version", Build.VERSION.RELEASE);
            // Network fields that were never set are left out of device-info rather than sent as
            // null.
            if (networkOperator != null) {
                devInfo.put("network-operator", networkOperator);
            }
            if (networkType != null) {
                devInfo.put("network-type", networkType);
            }
            if (networkSubtype != null) {
                devInfo.put("network-subtype", networkSubtype);
            }
            content.put("device-info", devInfo);
        } catch (JSONException ex) {
            Log.e("uxv-core", "Couldn't create JSON request object for init request.");
            callback.onError(ErrorCode.GENERIC_ERROR);
            return;
        } catch (Exception ex) {
            Log.e("uxv-core", "Caught exception when creating JSON reequest: " + ex.getMessage());
            callback.onError(ErrorCode.GENERIC_ERROR);
            return;
        }

        Runnable r = new InitRequestTask(content, callback, true);
        new Thread(r).start();
    }

    /**
     * The raw HashMap is passed on unchecked, and UpdateSettingsTask treats its keys as Strings.
     */
    public static void updateUserSettings(HashMap changes, ResponseCallback callback) {
        UpdateSettingsTask runnable = new UpdateSettingsTask(changes, callback);
        new Thread(runnable).start();
    }

    /**
     * Registers the user.
     */
    public static void registerUser(final String user,
                                    String password, String email,
                                    String avatarId,
                                    final UserCallback callback) {
        // The argument order differs from this method's, because the task takes avatarId before
        // email.
        CreateAccountTask task = new CreateAccountTask(user, password, avatarId, email, callback);
        new Thread(task).start();
    }

    public static void listAvatars(ResponseCallback callback) {
        ListAvatarsTask task = new ListAvatarsTask(callback);
        new Thread(task).start();
    }

    /**
     * This overload uses a fresh client, so the stored session cookie is the only cookie the
     * request carries.
     */
    static JSONObject sendJsonRequest(String urlString, JSONObject jsonRequest, ResponseCallback callback) {
        return sendJsonRequest(new DefaultHttpClient(), urlString, jsonRequest, callback);
    }

    /**
     * Sends an API request to the server and handles the response.
     */
    static JSONObject sendJsonRequest(final DefaultHttpClient httpClient,
                                      final String urlString,
                                      JSONObject jsonRequest,
                                      final ResponseCallback callback) {

        // Adding the stored cookie to the given client's store is how each request joins the
        // current session.
        if (sessionCookie != null) {
            httpClient.getCookieStore().addCookie(sessionCookie);
        }

        HttpPost request;
        HttpResponse response;
        int statusCode = 0;
        try {
            request = new HttpPost(urlString);
            // The body is encoded explicitly as UTF-8, and the only checked failure here, an
            // unsupported charset, is reported as ENCODING_ERROR.
            request.setEntity(new ByteArrayEntity(jsonRequest.toString().getBytes("UTF-8")));
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json");
        } catch (UnsupportedEncodingException ex) {
            Log.e("uxv-core", "Exception when creating request: " + ex.getMessage());
            callback.onError(ErrorCode.ENCODING_ERROR);
            return null;
        }
        try {
            response = httpClient.execute(request);
        } catch (ClientProtocolException ex) {
            Log.e("uxv-core", "Exception when sending request: " + ex.getMessage());
            callback.onError(ErrorCode.GENERIC_ERROR);
            return null;
        } catch (IOException ex) {
            Log.e("uxv-core", "Exception when sending request: " + ex.getMessage());
            callback.onError(ErrorCode.GENERIC_ERROR);
            return null;
        }

        statusCode = response.getStatusLine().getStatusCode();
        JSONObject result = null;
        // Any HTTP status other than 200 is turned into an ErrorCode through fromStatusCode, and
        // the call returns null.
        if (statusCode != HttpStatus.SC_OK) {
            Log.e("uxv-core", "Server error. HTTP status code " + statusCode);
            callback.onError(ErrorCode.fromStatusCode(statusCode));
            return null;
        } else {
            // On HTTP 200 the client's cookie store is scanned, and the last sessionid-k cookie
            // found replaces the stored one. Other cookies are ignored.
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();
            if (cookies != null) {
                for (org.apache.http.cookie.Cookie c : cookies) {
                    if (c.getName().equals("sessionid-k")) {
                        Log.d("HTTPAPI", "Setting session cookie!");
                        sessionCookie = c;
                    }
                }
            }
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream instream = null;
                try {
                    instream = entity.getContent();
                } catch (IllegalStateException ex) {
                    Log.e("uxv-core", "Caught exception: " + ex.getMessage());
                    callback.onError(ErrorCode.GENERIC_ERROR);
                    return null;
                } catch (IOException ex) {
                    Log.e("uxv-core", "Caught exception: " + ex.getMessage());
                    callback.onError(ErrorCode.GENERIC_ERROR);
                    return null;
                }
                // readStream has already closed the stream, so this second close only logs a
                // warning if it fails.
                String scontent = readStream(instream);
                try {
                    instream.close();
                } catch (IOException ex) {
                    Log.w("uxv-core", "Caught exception when closing input stream: " + ex.getMessage());
                }

                try {
                    result = new JSONObject(scontent);
                } catch (JSONException ex) {
                    Log.e("uxv-core", "Caught exception: " + ex.getMessage());
                    callback.onError(ErrorCode.JSON_ERROR);
                    return null;
                }
                // The JSON result field is an application status separate from the HTTP status. A
                // value of 200 shuts down this client's connection manager, and 100 reports
                // SERVER_ERROR and returns null. Any other value is returned unchanged for the
                // task to interpret, as several tasks do with 300 and 301.
                if (result.has("result")) {
                    int status = 0;
                    try {
                        status = result.getInt("result");
                    } catch (JSONException ex) {
                        Log.e("uxv-core", "Missing result attribute: " + ex.getMessage());
                        callback.onError(ErrorCode.SERVER_ERROR);
                        return null;
                    }
                    if (status == 200) {
                        httpClient.getConnectionManager().shutdown();
                    } else if (status == 100) {
                        Log.e("uxv-core", "Received server error code " + status);
                        callback.onError(ErrorCode.SERVER_ERROR);
                        result = null;
                    }
                }
                else
                {
                    // A body without a result field counts as a server error even when it is valid
                    // JSON.
                    Log.e("uxv-core", "Error in JSON response, missing result element. String response: '" + scontent + "'");
                    callback.onError(ErrorCode.SERVER_ERROR);
                    result = null;
                }
            } else {
                // With no entity the error callback fires and result is still null, so callers
                // never receive an empty object from this path.
                Log.e("uxv-core", "Unknown error, this should not happen.");
                callback.onError(ErrorCode.GENERIC_ERROR);
            }
        }
        // Each path that returns null has already called callback.onError exactly once, so callers
        // only need to check for null.
        return result;
    }

    /**
     * Unlike sendJsonRequest, this method reports nothing through callbacks. A non-200 HTTP status
     * yields an empty JSONObject, and I/O or JSON failures are rethrown to LoginTask.
     */
    static JSONObject postLogin(String urlString, JSONObject jsonRequest, boolean checkLoginStatus) throws Exception {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost request = new HttpPost(urlString);
        HttpResponse response;

        // When checkLoginStatus is false, the request goes out without the stored session cookie.
        if (sessionCookie != null && checkLoginStatus) {
            // Add session cookie, if we have any
            httpClient.getCookieStore().addCookie(sessionCookie);
        }
        JSONObject result = new JSONObject();
        try {
            request.setEntity(new ByteArrayEntity(jsonRequest.toString().getBytes("UTF-8")));
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json");
            response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.e("uxv-core", "Server error. HTTP status code " + statusCode);
                return result;
            }

            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream instream = entity.getContent();
                String scontent = readStream(instream);
                instream.close();
                result = new JSONObject(scontent);
                Log.d("uxv-core", "JSON result: " + result.toString());
                if (result.has("result")) {
                    int status = result.getInt("result");
                    // Only a result of 200 stores the session cookie. storeSessionCookie throws if
                    // no session cookie is known afterwards, and that exception is logged and
                    // rethrown like any other.
                    if (status == 200) {
                        storeSessionCookie(httpClient);
                    }
                }
            }
        }
        catch (Exception e) {
            Log.e("HTTPAPI", "Caught exception when sending login request: " + e);
            throw e;
        } finally {
            // The connection manager is shut down on every exit, including the early non-200
            // return.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * At the moment we only support storing the session cookie ("sessionid-k").
     */
    private static void storeSessionCookieFrom(final DefaultHttpClient httpClient) {
        // The last matching cookie wins, and the stored cookie stays unchanged when the response
        // has none. The exception fires only when sessionCookie is still null after the scan.
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        if (cookies != null) {
            for (Cookie c : cookies) {
                if (c.getName().equals("sessionid-k")) {
                    sessionCookie = c;
                }
            }
        }
        if (sessionCookie == null) {
            throw new NullPointerException("Missing session cookie in server response");
        }
    }
    /**
     * This package-level wrapper lets tasks store the cookie from their own client.
     */
    static void storeSessionCookie(final DefaultHttpClient httpClient) {
        storeSessionCookieFrom(httpClient);
    }

    public static void addFriends(ResponseCallback callback, List playerNames) {
        AddFriendsTask task = new AddFriendsTask(callback, playerNames);
        new Thread(task).start();
    }

    public static void getPlayerInfo(ResponseCallback callback, String playername) {
        // A null name is rejected through the callback rather than by throwing, and no thread is
        // started.
        if (playername == null)
        {
            callback.onError(ErrorCode.GENERIC_ERROR);
            return;
        }
        GetPlayerInfoTask task = new GetPlayerInfoTask(playername, callback);
        new Thread(task).start();
    }

    /**
     * goAnon is both sent as anon-login and passed to LogoutTask.
     */
    public static void logoutUser(LoginCallback handler, boolean goAnon) {
        if (handler == null) {
            throw new NullPointerException("The login callback handler cannot be null.");
        }
        JSONObject content = new JSONObject();
        try {
            content.put("gid", PlatformCore.getGameId());
            content.put("anon-login",goAnon);
        } catch (JSONException ex) {
            Log.e("uxv-core", String.format("Couldn't create JSON request object for user logout. user: '%s'", PlatformCore.getUser().getUsername()));
            handler.onError(ErrorCode.GENERIC_ERROR);
            return;
        } catch (Exception ex) {
            Log.e("uxv-core", "Caught exception when creating JSON request: " + ex.getMessage());
            handler.onError(ErrorCode.GENERIC_ERROR);
            return;
        }

        Runnable r = new LogoutTask(content, handler, goAnon);
        new Thread(r).start();
    }

    public static void getFriends(FriendListCallback callback) {
        FriendsTask task = new FriendsTask(callback);
        new Thread(task).start();
    }

    /**
     * Reads the stream line by line with the platform default charset and appends a newline after
     * each line, so any line-ending style becomes a single newline and non-empty text always ends
     * with one. On a read error the stack trace is printed and the text read so far is returned.
     * The stream is closed in every case.
     */
    private static String readStream(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder response = new StringBuilder();
        try {
            while ((line = rd.readLine()) != null) {
                response.append(line + '\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response.toString();
    }

    /**
     * Reads the whole stream into a byte array and closes it; returns null on a read error.
     */
    static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();
        try {
            int bufSize = 4096;
            byte[] buff = new byte[bufSize];
            int read = 0;
            // The loop stops at the first read that returns 0 or -1.
            while ((read = is.read(buff)) > 0) {
                byteBuff.write(buff, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before null is returned, and if that close
            // fails, its IOException is thrown to the caller.
            return null;
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return byteBuff.toByteArray();
    }

    /** API method for processing a received user JSOn structure on the client. */
    protected static boolean handleUserResponse(JSONObject jsonResponse, boolean storeUserInCore) throws JSONException {
        // Featured game ids are always added to the match cache, but the user is parsed and set on
        // PlatformCore only when storeUserInCore is true. The method returns false on every path
        // that does not throw.
        TournamentRegistry cache = PlatformCore.getMatchCache();
        if (jsonResponse.has("featured-games")) {
            JSONArray games = jsonResponse.getJSONArray("featured-games");
            for (int i = 0; i < games.length(); ++i) {
                cache.addTournamentId(games.getLong(i));
            }
        }
        if (storeUserInCore) {
            Log.d("HTTPAPI", "Parsing anonymous user");
            UserAccount user = UserAccount.fromJson(jsonResponse);
            Log.d("HTTPAPI", "Me: " + user.toString());
            PlatformCore.setUser(user);
        }
        return false;
    }

    public static void fetchBytes(String url, BytesCallback handler) {
        // UrlReaderTask reads the URL's bytes on a worker thread and delivers them to handler.
        UrlReaderTask r = new UrlReaderTask(url, handler);
        new Thread(r).start();
    }

    // Global session cookie variable used for keeping track of a session.
    private static Cookie sessionCookie = null;
}
