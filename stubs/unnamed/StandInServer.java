// Stand-in for the game's server (outside code, not rebuilt): accounts, guests, sessions, friends,
// avatars and the /ws_func match socket, kept in memory and served with NanoWSD on HOST.
package unnamed;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game server the client talks to: HTTP POST endpoints with JSON bodies, GET /img/avatars/<id>
 * and the /ws_func WebSocket, all on one port of HOST. Everything lives in memory. Every
 * account starts with 0 coins; only {@link #setCoins} (a test's own call) and results of staked
 * matches change a balance.
 */
public final class StandInServer {
    /** The address served: the app's setting sudoku.server.host, else 127.0.0.1. */
    public static final String HOST = System.getProperty("sudoku.server.host", "127.0.0.1");
    public static final int DEFAULT_PORT = 8888;
    private static final String COOKIE = "sessionid-k";
    private static final String[] AVATAR_IDS = {"1", "2", "3", "4", "5", "6"};
    private static final int[] AVATAR_COLOURS = {0xD04040, 0x40A040, 0x4060D0, 0xE0C030, 0x9040B0, 0xE08030};
    private static final int PROTOCOL_VERSION = 3;

    private final Wire wire;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> avatarPngs = new HashMap<String, byte[]>();

    // All state below is guarded by "this".
    private final Map<Integer, User> users = new HashMap<Integer, User>();
    private final Map<String, User> byName = new HashMap<String, User>();
    private final Map<String, Integer> fbTokens = new HashMap<String, Integer>();
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private final Map<Integer, Conn> sockets = new HashMap<Integer, Conn>();
    private final Map<Long, Game> games = new LinkedHashMap<Long, Game>();
    // Ids keep counting across reset(), so a client's stale ids never name new data.
    private int nextUid = 1;
    private long nextTid = 1;

    public StandInServer() {
        this(DEFAULT_PORT);
    }

    public StandInServer(int port) {
        wire = new Wire(port);
    }

    /** Binds HOST:port and serves on daemon threads; throws if the port is taken. */
    public void start() throws IOException {
        wire.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public void stop() {
        wire.stop();
    }

    /** Forgets every user, session, friend, token and match, and closes the open sockets. */
    public void reset() {
        List<Conn> open;
        synchronized (this) {
            open = new ArrayList<Conn>(sockets.values());
            users.clear();
            byName.clear();
            fbTokens.clear();
            sessions.clear();
            sockets.clear();
            games.clear();
        }
        for (Conn c : open) {
            c.closeQuietly("server reset");
        }
    }

    /** Sets an account's coin balance (for tests). Returns false for an unknown name. */
    public synchronized boolean setCoins(String username, int coins) {
        User u = username == null ? null : byName.get(key(username));
        if (u == null) {
            return false;
        }
        u.coins = coins;
        return true;
    }

    /** An account's coin balance, or -1 for an unknown name. */
    public synchronized int getCoins(String username) {
        User u = username == null ? null : byName.get(key(username));
        return u == null ? -1 : u.coins;
    }

    /** Runs the server in its own process: {@code java -cp ... unnamed.StandInServer [port]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final StandInServer server = new StandInServer(port);
        try {
            server.wire.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        } catch (BindException e) {
            System.out.println("Stand-in server: " + HOST + ":" + port + " is taken (a server already runs there).");
            System.exit(0);
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        System.out.println("Stand-in server listening on " + HOST + ":" + port);
    }

    // ---------------------------------------------------------------- data

    private static final class User {
        final int uid;
        String username;
        String password;
        long avatarId;
        final boolean guest;
        final String acctType;
        String email;
        int coins;
        final Set<Integer> friends = new LinkedHashSet<Integer>();

        User(int uid, String username, boolean guest, String acctType) {
            this.uid = uid;
            this.username = username;
            this.guest = guest;
            this.acctType = acctType;
        }
    }

    private enum Phase { OPEN, OFFERED, PLAYING, FINISHED }

    private static final class Game {
        final long tid;
        final int stake;
        final int numPlayers;
        final Integer invitee;
        final List<Integer> players = new ArrayList<Integer>();
        final Map<Integer, Integer> order = new HashMap<Integer, Integer>();
        final Set<Integer> ready = new HashSet<Integer>();
        final Set<Integer> reported = new HashSet<Integer>();
        Phase phase = Phase.OPEN;

        Game(long tid, int stake, int numPlayers, Integer invitee) {
            this.tid = tid;
            this.stake = stake;
            this.numPlayers = numPlayers;
            this.invitee = invitee;
        }
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    private User newUser(String username, boolean guest, String acctType) {
        int uid = nextUid++;
        User u = new User(uid, username == null ? "Guest" + uid : username, guest, acctType);
        u.avatarId = (uid - 1) % AVATAR_IDS.length + 1;
        users.put(uid, u);
        if (!guest) {
            byName.put(key(u.username), u);
        }
        return u;
    }

    /** The player object plus what only the user's own replies carry. */
    private JSONObject userJson(User u) throws JSONException {
        JSONObject o = playerJson(u);
        o.put("acct-type", u.acctType);
        o.put("numcoins", u.coins);
        if (u.email != null && u.email.length() > 0) {
            o.put("email", u.email);
        }
        return o;
    }

    private JSONObject playerJson(User u) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("uid", u.uid);
        o.put("username", u.username);
        o.put("avatar-id", u.avatarId);
        if (u.guest) {
            o.put("anon", true);
        }
        return o;
    }

    private boolean isOnline(int uid) {
        Conn c = sockets.get(uid);
        return c != null && c.isOpen();
    }

    // ---------------------------------------------------------------- sessions

    private String newSessionId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** The session's user, or null when the cookie names no live session. */
    private User sessionUser(String sid) {
        Integer uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : users.get(uid);
    }

    /**
     * Binds the session (a new one if sid names none) to the user and returns its id. A guest's
     * open socket moves with the session to the account.
     */
    private String bindSession(String sid, User user) {
        if (sid == null || !sessions.containsKey(sid)) {
            sid = newSessionId();
        }
        User before = sessionUser(sid);
        sessions.put(sid, user.uid);
        if (before != null && before.uid != user.uid && before.guest) {
            Conn c = sockets.get(before.uid);
            if (c != null) {
                leaveAll(before.uid);
                sockets.remove(before.uid);
                Conn old = sockets.put(user.uid, c);
                c.uid = user.uid;
                if (old != null && old != c) {
                    old.closeQuietly("replaced by a newer connection");
                }
            }
        }
        return sid;
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final JSONObject body = new JSONObject();
        String cookie;
        int httpStatus = 200;

        Reply result(int code) {
            try {
                body.put("result", code);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
    }

    private Reply handle(String path, JSONObject req, String sid) throws JSONException {
        Reply r = new Reply();
        if (path.equals("/uxv_init")) {
            if (req.has("pv") && req.optInt("pv", -1) != PROTOCOL_VERSION) {
                r.httpStatus = 418;
                return r;
            }
            User u = sessionUser(sid);
            if (u == null) {
                u = newUser(null, true, "uxv");
                sid = null;
            }
            r.cookie = bindSession(sid, u);
            r.result(200).body.put("user", userJson(u));
        } else if (path.equals("/login")) {
            String name = req.optString("user", "");
            User u = byName.get(key(name));
            if (u == null || u.password == null || !u.password.equals(req.optString("password", null))) {
                return r.result(300);
            }
            List<String> others = new ArrayList<String>();
            for (Map.Entry<String, Integer> e : sessions.entrySet()) {
                if (e.getValue() == u.uid && !e.getKey().equals(sid)) {
                    others.add(e.getKey());
                }
            }
            if (!others.isEmpty() && isOnline(u.uid)) {
                return r.result(301);
            }
            for (String other : others) {
                sessions.remove(other);
            }
            r.cookie = bindSession(sid, u);
            r.result(200).body.put("user", userJson(u));
        } else if (path.equals("/create_account")) {
            String name = req.optString("name", "").trim();
            String pwd = req.optString("pwd", "");
            if (name.length() == 0 || pwd.length() == 0) {
                return r.result(100);
            }
            if (byName.containsKey(key(name))) {
                return r.result(300);
            }
            User u = newUser(name, false, "uxv");
            u.password = pwd;
            u.email = req.optString("email", "");
            long avatar = parseAvatar(req.optString("avatar-id", ""));
            if (avatar > 0) {
                u.avatarId = avatar;
            }
            r.cookie = bindSession(sid, u);
            r.result(200).body.put("user", userJson(u));
        } else if (path.equals("/auth_token_login")) {
            String token = req.optString("auth-token", "");
            if (!token.startsWith("FB") || token.length() <= 2 || token.equals("FBnull")) {
                return r.result(300);
            }
            Integer known = fbTokens.get(token);
            User u = known == null ? null : users.get(known);
            boolean created = u == null;
            if (created) {
                String name = "Player" + nextUid;
                while (byName.containsKey(key(name))) {
                    name = name + "x";
                }
                u = newUser(name, false, "fb");
                fbTokens.put(token, u.uid);
            }
            r.cookie = bindSession(sid, u);
            r.result(200).body.put("user", userJson(u));
            r.body.put("user-created", created);
        } else if (path.equals("/update_user_settings")) {
            User u = sessionUser(sid);
            if (u == null) {
                return r.result(300);
            }
            JSONObject changes = req.optJSONObject("changes");
            if (changes == null) {
                changes = new JSONObject();
            }
            long avatar = -1;
            if (changes.has("avatar-id")) {
                avatar = parseAvatar(changes.optString("avatar-id", ""));
                if (avatar <= 0) {
                    return r.result(100);
                }
            }
            String name = null;
            if (changes.has("user-name")) {
                name = changes.optString("user-name", "").trim();
                if (name.length() == 0) {
                    return r.result(100);
                }
                User holder = byName.get(key(name));
                if (holder != null && holder != u) {
                    return r.result(301);
                }
            }
            if (avatar > 0) {
                u.avatarId = avatar;
            }
            if (name != null) {
                if (!u.guest) {
                    byName.remove(key(u.username));
                    byName.put(key(name), u);
                }
                u.username = name;
            }
            r.result(200).body.put("user", userJson(u));
        } else if (path.equals("/list_avatars")) {
            JSONArray ids = new JSONArray();
            for (String id : AVATAR_IDS) {
                ids.put(id);
            }
            r.result(200).body.put("avatars", ids);
        } else if (path.equals("/friends")) {
            User u = sessionUser(sid);
            if (u == null) {
                return r.result(100);
            }
            JSONArray list = new JSONArray();
            for (Integer fid : u.friends) {
                User f = users.get(fid);
                if (f == null) {
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("uid", f.uid);
                o.put("username", f.username);
                o.put("avatar-id", f.avatarId);
                if (isOnline(f.uid)) {
                    o.put("online", true);
                }
                list.put(o);
            }
            r.result(200).body.put("friends", list);
        } else if (path.equals("/get_player_info")) {
            if (sessionUser(sid) == null) {
                return r.result(300);
            }
            String name = req.optString("playername", "");
            User p = byName.get(key(name));
            r.result(200);
            if (p != null) {
                r.body.put("player", playerJson(p));
            }
        } else if (path.equals("/add_friends")) {
            User u = sessionUser(sid);
            if (u == null) {
                return r.result(100);
            }
            JSONArray names = req.optJSONArray("usernames");
            List<User> found = new ArrayList<User>();
            for (int i = 0; names != null && i < names.length(); i++) {
                User f = byName.get(key(names.optString(i, "")));
                if (f == null) {
                    return r.result(100);
                }
                found.add(f);
            }
            for (User f : found) {
                if (f != u) {
                    u.friends.add(f.uid);
                }
            }
            r.result(200);
        } else if (path.equals("/logout")) {
            if (req.optBoolean("anon-login", false)) {
                User guest = newUser(null, true, "uxv");
                r.cookie = bindSession(sid, guest);
                r.result(200).body.put("user", userJson(guest));
            } else {
                if (sid != null) {
                    sessions.remove(sid);
                }
                r.result(200);
            }
        } else {
            return null;
        }
        return r;
    }

    private static long parseAvatar(String id) {
        for (String known : AVATAR_IDS) {
            if (known.equals(id)) {
                return Long.parseLong(id);
            }
        }
        return -1;
    }

    private NanoHTTPD.Response serveHttp(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        byte[] raw;
        try {
            raw = readBody(session);
        } catch (IOException e) {
            return text(NanoHTTPD.Response.Status.BAD_REQUEST, "Unreadable body");
        }
        if (path.startsWith("/img/avatars/") && session.getMethod() == NanoHTTPD.Method.GET) {
            byte[] png = avatarPng(path.substring("/img/avatars/".length()));
            if (png == null) {
                return text(NanoHTTPD.Response.Status.NOT_FOUND, "No such avatar");
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png",
                    new java.io.ByteArrayInputStream(png), png.length);
        }
        if (session.getMethod() != NanoHTTPD.Method.POST) {
            return text(NanoHTTPD.Response.Status.NOT_FOUND, "Not found");
        }
        JSONObject req;
        try {
            String body = decode(raw).trim();
            req = body.length() == 0 ? new JSONObject() : new JSONObject(body);
        } catch (JSONException e) {
            return text(NanoHTTPD.Response.Status.BAD_REQUEST, "Body is not a JSON object");
        }
        String sid = readCookie(session.getHeaders().get("cookie"));
        Reply reply;
        synchronized (this) {
            try {
                reply = handle(path, req, sid);
            } catch (JSONException e) {
                reply = new Reply().result(100);
            }
        }
        if (reply == null) {
            return text(NanoHTTPD.Response.Status.NOT_FOUND, "Not found");
        }
        NanoHTTPD.Response resp;
        if (reply.httpStatus != 200) {
            resp = NanoHTTPD.newFixedLengthResponse(new HttpStatus(reply.httpStatus), "text/plain", "Wrong protocol version");
        } else {
            resp = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=UTF-8",
                    reply.body.toString());
        }
        if (reply.cookie != null) {
            resp.addHeader("Set-Cookie", COOKIE + "=" + reply.cookie + "; Path=/");
        }
        return resp;
    }

    private static NanoHTTPD.Response text(NanoHTTPD.Response.IStatus status, String msg) {
        return NanoHTTPD.newFixedLengthResponse(status, "text/plain", msg);
    }

    private static final class HttpStatus implements NanoHTTPD.Response.IStatus {
        private final int code;

        HttpStatus(int code) {
            this.code = code;
        }

        @Override
        public String getDescription() {
            return code == 418 ? "418 I'm a teapot" : code + " Error";
        }

        @Override
        public int getRequestStatus() {
            return code;
        }
    }

    /** Reads the whole body (Content-Length bytes), so the connection can serve the next request. */
    private static byte[] readBody(NanoHTTPD.IHTTPSession session) throws IOException {
        String len = session.getHeaders().get("content-length");
        long n = len == null ? 0 : Long.parseLong(len.trim());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = session.getInputStream();
        byte[] buf = new byte[4096];
        while (n > 0) {
            int got = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (got < 0) {
                break;
            }
            out.write(buf, 0, got);
            n -= got;
        }
        return out.toByteArray();
    }

    /** UTF-8 when the bytes are valid UTF-8, else ISO-8859-1 (the client's default entity charset). */
    private static String decode(byte[] raw) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(raw)).toString();
        } catch (CharacterCodingException e) {
            return new String(raw, StandardCharsets.ISO_8859_1);
        }
    }

    private static String readCookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(COOKIE)) {
                String v = part.substring(eq + 1).trim();
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- avatars

    private byte[] avatarPng(String id) {
        for (int i = 0; i < AVATAR_IDS.length; i++) {
            if (AVATAR_IDS[i].equals(id)) {
                synchronized (avatarPngs) {
                    byte[] png = avatarPngs.get(id);
                    if (png == null) {
                        png = solidPng(200, 300, AVATAR_COLOURS[i]);
                        avatarPngs.put(id, png);
                    }
                    return png;
                }
            }
        }
        return null;
    }

    /** A width x height PNG (8-bit RGB) filled with one colour. */
    static byte[] solidPng(int width, int height, int rgb) {
        byte[] rows = new byte[height * (1 + 3 * width)];
        for (int y = 0, p = 0; y < height; y++) {
            rows[p++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                rows[p++] = (byte) (rgb >> 16);
                rows[p++] = (byte) (rgb >> 8);
                rows[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteBuffer ihdr = ByteBuffer.allocate(13);
        ihdr.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ---------------------------------------------------------------- WebSocket /ws_func

    private void send(int uid, String text) {
        Conn c = sockets.get(uid);
        if (c != null) {
            c.sendQuietly(text);
        }
    }

    private synchronized void opened(Conn c) {
        Conn old = sockets.put(c.uid, c);
        if (old != null && old != c) {
            old.closeQuietly("replaced by a newer connection");
        }
    }

    private synchronized void closed(Conn c) {
        if (sockets.get(c.uid) == c) {
            sockets.remove(c.uid);
            leaveAll(c.uid);
        }
    }

    private void leaveAll(int uid) {
        for (Game g : new ArrayList<Game>(games.values())) {
            if (g.players.contains(uid)) {
                leave(g, uid, 3);
            }
        }
    }

    private synchronized void message(Conn c, String text) {
        if (sockets.get(c.uid) != c) {
            return; // an older socket that a newer one replaced
        }
        int uid = c.uid;
        try {
            if (text.startsWith("J ")) {
                join(uid, new JSONObject(text.substring(2)));
            } else if (text.startsWith("CP ")) {
                String[] f = text.split(" ", 3);
                challenge(uid, Integer.parseInt(f[1]), new JSONObject(f.length > 2 ? f[2] : "{}"));
            } else if (text.startsWith("A ")) {
                Game g = games.get(Long.parseLong(text.substring(2).trim()));
                if (g != null && g.phase == Phase.OFFERED && g.players.contains(uid)) {
                    g.ready.add(uid);
                    if (g.ready.size() == g.players.size()) {
                        g.phase = Phase.PLAYING;
                        for (int p : g.players) {
                            send(p, "SS " + g.tid);
                        }
                    }
                }
            } else if (text.startsWith("L ")) {
                String[] f = text.split(" ");
                Game g = games.get(Long.parseLong(f[1]));
                if (g != null && g.players.contains(uid)) {
                    leave(g, uid, f.length > 2 ? Integer.parseInt(f[2]) : 2);
                }
            } else if (text.startsWith("P ")) {
                String[] f = text.split(" ", 4);
                Game g = games.get(Long.parseLong(f[1]));
                if (g != null && f.length == 4 && g.players.contains(uid)) {
                    for (int p : g.players) {
                        if (p != uid) {
                            send(p, "P " + uid + " " + g.tid + " " + Integer.parseInt(f[2]) + " " + f[3]);
                        }
                    }
                }
            } else if (text.startsWith("RR ")) {
                String[] f = text.split(" ");
                Game g = games.get(Long.parseLong(f[1]));
                long winner = Long.parseLong(f[2]);
                if (g != null && g.players.contains(uid) && !g.reported.contains(uid)
                        && (g.phase == Phase.PLAYING || g.phase == Phase.FINISHED)) {
                    g.reported.add(uid);
                    g.phase = Phase.FINISHED;
                    User u = users.get(uid);
                    if (g.stake > 0 && u != null) {
                        if (winner == -1) {
                            u.coins -= Math.round(g.stake * 0.15f);
                        } else if (winner == uid) {
                            u.coins += Math.round(g.stake * 0.7f);
                        } else {
                            u.coins -= g.stake;
                        }
                    }
                    if (g.reported.containsAll(g.players)) {
                        games.remove(g.tid);
                    }
                }
            }
        } catch (JSONException e) {
            // a malformed message is ignored
        } catch (NumberFormatException e) {
            // a malformed message is ignored
        } catch (ArrayIndexOutOfBoundsException e) {
            // a malformed message is ignored
        }
    }

    private void join(int uid, JSONObject params) {
        if (params.has("tid")) {
            Game g = games.get(params.optLong("tid", -1));
            if (g == null || g.phase != Phase.OPEN || g.players.size() >= g.numPlayers
                    || g.players.contains(uid) || (g.invitee != null && g.invitee != uid)) {
                return;
            }
            add(g, uid);
            return;
        }
        int stake = Math.max(0, params.optInt("stake", 0));
        int numPlayers = Math.max(2, params.optInt("num-players", 2));
        for (Game g : games.values()) {
            if (g.invitee == null && g.phase == Phase.OPEN && g.stake == stake && g.numPlayers == numPlayers
                    && g.players.size() < g.numPlayers && !g.players.contains(uid)) {
                add(g, uid);
                return;
            }
        }
        Game g = new Game(nextTid++, stake, numPlayers, null);
        games.put(g.tid, g);
        add(g, uid);
    }

    private void challenge(int uid, int enemy, JSONObject params) {
        int stake = Math.max(0, params.optInt("stake", 0));
        int numPlayers = Math.max(2, params.optInt("num-players", 2));
        Game g = new Game(nextTid++, stake, numPlayers, enemy);
        games.put(g.tid, g);
        add(g, uid);
        send(enemy, "CP " + uid + " " + g.tid + " " + stake);
    }

    /** Adds a player: its own PJ first, then the others' PJs to it, then its PJ to the others. */
    private void add(Game g, int uid) {
        int slot = 0;
        while (g.order.containsValue(slot)) {
            slot++;
        }
        g.order.put(uid, slot);
        send(uid, pj(g, uid));
        for (int p : g.players) {
            send(uid, pj(g, p));
        }
        for (int p : g.players) {
            send(p, pj(g, uid));
        }
        g.players.add(uid);
        if (g.players.size() == g.numPlayers) {
            g.phase = Phase.OFFERED;
            for (int p : g.players) {
                send(p, "O " + g.tid);
            }
        }
    }

    private String pj(Game g, int uid) {
        User u = users.get(uid);
        String json;
        try {
            json = u == null ? "{\"uid\":" + uid + ",\"username\":\"\"}" : playerJson(u).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return "PJ " + g.tid + " " + g.order.get(uid) + " " + g.stake + " " + json;
    }

    private void leave(Game g, int uid, int code) {
        g.players.remove(Integer.valueOf(uid));
        g.order.remove(uid);
        g.ready.remove(uid);
        if (g.phase != Phase.FINISHED) {
            for (int p : g.players) {
                send(p, "PL " + g.tid + " " + uid + " " + code);
            }
        }
        if (g.phase == Phase.OFFERED) {
            g.phase = Phase.OPEN;
            g.ready.clear();
        }
        if (g.players.isEmpty() || (g.phase == Phase.FINISHED && g.reported.containsAll(g.players))) {
            games.remove(g.tid);
        }
    }

    private final class Conn extends NanoWSD.WebSocket {
        int uid; // guarded by StandInServer.this

        Conn(NanoHTTPD.IHTTPSession handshake, int uid) {
            super(handshake);
            this.uid = uid;
        }

        @Override
        protected void onOpen() {
            opened(this);
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            closed(this);
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            if (frame.getOpCode() == NanoWSD.WebSocketFrame.OpCode.Text) {
                message(this, frame.getTextPayload());
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            // the connection closes; onClose follows
        }

        void sendQuietly(String text) {
            try {
                send(text);
            } catch (IOException e) {
                // the reader thread sees the broken connection and closes it
            }
        }

        void closeQuietly(String reason) {
            try {
                close(NanoWSD.WebSocketFrame.CloseCode.NormalClosure, reason, false);
            } catch (IOException e) {
                // already gone
            }
        }
    }

    /** The NanoWSD server on HOST. WebSocket connections get no read timeout. */
    private final class Wire extends NanoWSD {
        private final ThreadLocal<Socket> current = new ThreadLocal<Socket>();

        Wire(int port) {
            super(HOST, port);
        }

        @Override
        protected ClientHandler createClientHandler(final Socket socket, InputStream in) {
            return new ClientHandler(in, socket) {
                @Override
                public void run() {
                    current.set(socket);
                    try {
                        super.run();
                    } finally {
                        current.remove();
                    }
                }
            };
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (!"/ws_func".equals(session.getUri()) || !isWebsocketRequested(session)) {
                return StandInServer.this.serveHttp(session);
            }
            int uid;
            try {
                uid = Integer.parseInt(String.valueOf(session.getParms().get("id")).trim());
            } catch (NumberFormatException e) {
                return text(Response.Status.BAD_REQUEST, "Missing or bad id");
            }
            synchronized (StandInServer.this) {
                if (!users.containsKey(uid)) {
                    return text(Response.Status.FORBIDDEN, "Unknown user");
                }
            }
            return super.serve(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            Socket s = current.get();
            if (s != null) {
                try {
                    s.setSoTimeout(0);
                } catch (IOException e) {
                    // keeps the default timeout
                }
            }
            return new Conn(handshake, Integer.parseInt(handshake.getParms().get("id").trim()));
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return StandInServer.this.serveHttp(session);
        }
    }
}
