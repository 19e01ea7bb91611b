/*
 * Replacement of the app's backend for local runs and tests (not part of the app): one HTTP server
 * on 127.0.0.1 for the app's API calls, its image service, the Qiniu upload target, WeChat pay's
 * unified order (billing: answers no prepay id) and the files they store. Start: StubServer <port>.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Answers, from one HTTP server on the loopback address, the calls the app sends to its backend,
 * image service, Qiniu upload host and WeChat pay, keeping all accounts, orders and files in a
 * Store that tests read and change through the public methods. Each request runs on a daemon pool
 * thread, but its dispatch takes the server's lock, the same lock the test methods take, so
 * request handling and test changes to the store do not interleave. A count of open calls and the
 * time the last one ended let quietFor tell when the app has gone idle.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    private Store store;
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastCall;

    private StubServer(HttpServer http) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(base);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", ex -> {
            server.open.incrementAndGet();
            try {
                server.handle(ex);
            } finally {
                server.lastCall = System.currentTimeMillis();
                server.open.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement backend running at " + server.url() + "; point the app at it with:");
        for (Map.Entry<String, String> p : server.properties().entrySet()) System.out.println("  -D" + p.getKey() + "=" + p.getValue());
    }

    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The app's URL settings (system properties read by AppConstants) for this server. */
    public Map<String, String> properties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("haibao.site.url", base);
        p.put("haibao.api.url", base + "/api/");
        p.put("haibao.image.url", base + "/img");
        p.put("haibao.qiniu.url", base + "/qiniu/");
        p.put("haibao.wxpay.url", base + "/wxpay/unifiedorder");
        return p;
    }

    // ---------------------------------------------------------------- state, for tests (plain Java types only)

    /** Whether no call has been open for the last ms milliseconds (tests wait for the app to go quiet). */
    public boolean quietFor(long ms) {
        return open.get() == 0 && System.currentTimeMillis() - lastCall >= ms;
    }

    /** Forgets every account, upload and order, and reloads the seed. */
    public synchronized void reset() {
        store = new Store(base);
    }

    /** The last SMS code sent to the phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return store.codes.get(phone);
    }

    /** JSON of everything the server holds for the user with this phone: user, articles, orders, tickets, records, favourites. */
    public synchronized String userState(String phone) {
        Store.User u = user(phone);
        JsonObject o = new JsonObject();
        o.add("user", store.userOut(u, null));
        o.add("articles", Store.arr(Store.filter(store.articles.values(), a -> a.get("UserId").getAsLong() == u.id())));
        o.add("favourites", GSON.toJsonTree(store.favs.getOrDefault(u.id(), new LinkedHashMap<>()).keySet()));
        String[] names = {"vipOrders", "invoices", "giftTickets", "moneyRecords", "printTickets", "printOrders", "feedback"};
        java.util.List<?>[] lists = {store.vipOrders, store.invoices, store.giftTickets, store.moneyRecords, store.printTickets, store.printOrders, store.feedback};
        for (int i = 0; i < names.length; i++) {
            @SuppressWarnings("unchecked") java.util.List<JsonObject> l = (java.util.List<JsonObject>) lists[i];
            o.add(names[i], Store.arr(Store.filter(l, x -> x.has("UserId") && x.get("UserId").getAsLong() == u.id())));
        }
        return GSON.toJson(o);
    }

    public synchronized void bindWechat(String phone, String openId, String nickName, String avatar) {
        JsonObject j = user(phone).j;
        j.addProperty("WithDrawOpenId", openId);
        j.addProperty("WithDrawNickName", nickName);
        j.addProperty("WithDrawAvatar", avatar);
        j.addProperty("WithDrawType", 1);
    }

    /** Gives the user an unused gift (conversion) ticket; returns its UserCouponId. */
    public synchronized long giveGiftTicket(String phone, double price) {
        long id = store.nextId();
        store.giftTickets.add(Store.obj("UserCouponId", id, "UserId", user(phone).id(), "FromUserId", 0, "State", 0, "PayType", 0,
                "TradeId", "", "Price", price, "CreateDate", Store.date(store.now()), "ModifyDate", Store.date(store.now())));
        return id;
    }

    /** Gives the user an unused print ticket; returns its UserPrintId. */
    public synchronized long givePrintTicket(String phone, double price) {
        long id = store.nextId();
        store.printTickets.add(Store.obj("UserPrintId", id, "UserId", user(phone).id(), "TradeId", "", "PayType", 0, "State", 0,
                "Price", price, "CreateDate", Store.date(store.now()), "ModifyDate", Store.date(store.now())));
        return id;
    }

    /** Marks a VIP order paid, as a payment notice would: membership days and the product's print tickets are added. */
    public synchronized void payVipOrder(long orderId) {
        JsonObject o = Store.find(store.vipOrders, x -> x.get("ProductOrderFormId").getAsLong() == orderId);
        JsonObject vip = Store.find(store.vips, v -> v.get("ProductId").equals(o.get("ProductId")));
        Store.User u = store.users.get(o.get("UserId").getAsLong());
        o.addProperty("State", 1);
        o.addProperty("PayType", 1);
        o.addProperty("PayDate", Store.date(store.now()));
        u.vipEnd = Math.max(u.vipEnd, store.now()) + vip.get("MonthCount").getAsLong() * 30 * Store.DAY;
        for (int i = 0; i < vip.get("PrintCount").getAsInt(); i++) givePrintTicket(u.j.get("PhoneNum").getAsString(), 0);
        store.notify(u, 2, "您已成功购买" + vip.get("Title").getAsString());
    }

    /** Deletes an article on the server side, as another device would. */
    public synchronized void deleteArticle(int articleId) {
        store.articles.remove(articleId);
    }

    /** Ends every login of the user: its next call gets code 9999. */
    public synchronized void expireSessions(String phone) {
        long id = user(phone).id();
        store.tokens.values().removeIf(v -> v == id);
    }

    /** The bytes this server serves at the URL (an uploaded, rendered or Qiniu-stored file), or null. */
    public synchronized byte[] file(String url) {
        return store.files.get(url.startsWith(base) ? url.substring(base.length()) : url);
    }

    private Store.User user(String phone) {
        Store.User u = store.byPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                if (ex.getRequestMethod().equals("GET")) {
                    byte[] f = store.files.get(path);
                    send(ex, f == null ? 404 : 200, path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg"
                            : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", f == null ? new byte[0] : f);
                } else if (path.startsWith("/api/")) {
                    api(ex, path.substring(5), body, type);
                } else if (path.equals("/img/uploadimage.ashx")) {
                    Map<String, Part> parts = multipart(body, type);
                    Part file = parts.get("imgFile");
                    if (file == null || file.data.length == 0) {
                        json(ex, 200, filePost(1, "", "没有上传文件"));
                    } else {
                        String ext = file.filename != null && file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".jpg";
                        String p = "/files/u" + store.nextId() + ext.toLowerCase();
                        store.files.put(p, file.data);
                        json(ex, 200, filePost(0, base + p, ""));
                    }
                } else if (path.equals("/img/snap2.ashx")) {
                    Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                    if (Store.empty(form.get("chtml"))) {
                        json(ex, 200, filePost(1, "", "没有内容"));
                    } else {
                        int w = (int) Math.max(1, Store.lng(form.getOrDefault("w", "480"))), h = (int) Math.max(1, Store.lng(form.getOrDefault("h", "678")));
                        String p = "/files/snap" + store.nextId() + ".png";
                        store.files.put(p, Store.png(w, h, 0xffffff));
                        json(ex, 200, filePost(0, base + p, ""));
                    }
                } else if (path.equals("/wxpay/unifiedorder")) {
                    // WeChat pay's unified order (billing): no prepay id is ever given, so no payment starts.
                    send(ex, 200, "text/xml; charset=utf-8", ("<xml><return_code><![CDATA[FAIL]]></return_code>"
                            + "<return_msg><![CDATA[stand-in: no payment]]></return_msg></xml>").getBytes(StandardCharsets.UTF_8));
                } else {
                    qiniu(ex, path, body, type);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String name, byte[] body, String type) throws IOException {
        Store.Handler h = store.routes.get(name);
        if (h == null) {
            send(ex, 404, "text/plain", ("no such call: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject in;
        if (text.startsWith("{")) {
            in = new JsonParser().parse(text).getAsJsonObject();
        } else {
            in = new JsonObject();
            for (Map.Entry<String, String> e : form(text).entrySet()) in.addProperty(e.getKey(), e.getValue());
        }
        JsonElement result;
        try {
            result = h.call(store.new Req(in, ex.getRequestHeaders().getFirst("token")));
        } catch (Store.ApiError e) {
            JsonObject out = Store.obj("Code", e.code, "IsSuc", false, "Message", e.getMessage());
            out.add("result", null);
            json(ex, 200, out);
            return;
        }
        if (name.equals("getQiNiuToken")) {
            json(ex, 200, result);
        } else {
            JsonObject out = Store.obj("Code", 0, "IsSuc", true, "Message", "");
            out.add("result", result);
            json(ex, 200, out);
        }
    }

    /**
     * The Qiniu upload host: form upload (POST / with fields token, key, file) and resumable upload
     * (POST /mkblk/size, /bput/ctx/offset, /mkfile/size/.../key/base64key with header "Authorization: UpToken ...").
     * Files are stored under /qiniu/key.
     */
    private void qiniu(HttpExchange ex, String path, byte[] body, String type) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = auth.startsWith("UpToken ") ? auth.substring(8) : null;
        if (path.equals("/")) {
            Map<String, Part> parts = multipart(body, type);
            token = parts.containsKey("token") ? new String(parts.get("token").data, StandardCharsets.UTF_8) : null;
        }
        // An upload token is accepted only by membership in qiniuTokens, the set this server fills
        // when it hands tokens out; its signature, scope and deadline are never checked, while
        // Qiniu verifies all three before storing anything.
        if (token == null || !store.qiniuTokens.contains(token)) {
            json(ex, 401, Store.obj("error", "bad token"));
            return;
        }
        if (path.equals("/")) {
            Map<String, Part> parts = multipart(body, type);
            Part file = parts.get("file");
            if (file == null) {
                json(ex, 400, Store.obj("error", "file is missing"));
                return;
            }
            // Without a key field the file is stored under its hash. That hash is the URL-safe
            // Base64 SHA-1 of the bytes, which differs from Qiniu's etag, since Qiniu prefixes a
            // byte and hashes files over 4 MB block by block.
            String key = parts.containsKey("key") ? new String(parts.get("key").data, StandardCharsets.UTF_8) : sha1(file.data);
            store.files.put("/qiniu/" + key, file.data);
            json(ex, 200, Store.obj("hash", sha1(file.data), "key", key));
        } else if (path.startsWith("/mkblk/") || path.startsWith("/bput/")) {
            // A bput chunk is appended to its ctx's buffer in arrival order. The offset in a bput
            // path and the block size in a mkblk path are ignored, whereas Qiniu uses them to
            // place and check each chunk.
            String ctx = path.startsWith("/mkblk/") ? "ctx" + store.nextId() : path.split("/")[2];
            ByteArrayOutputStream block = store.blocks.computeIfAbsent(ctx, k -> new ByteArrayOutputStream());
            block.write(body);
            CRC32 crc = new CRC32();
            crc.update(body);
            json(ex, 200, Store.obj("ctx", ctx, "checksum", sha1(body), "crc32", crc.getValue(), "offset", block.size(), "host", base,
                    "expired_at", System.currentTimeMillis() / 1000 + 86400));
        } else if (path.startsWith("/mkfile/")) {
            String[] seg = path.split("/");
            String key = null;
            // Only the key pair is read from the mkfile path; the file size, a mimeType and any
            // user variables there are not applied, as Qiniu would apply them. Blocks are joined
            // in the order the body lists their ctx values.
            for (int i = 3; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = store.blocks.remove(ctx.trim());
                if (block == null) {
                    json(ex, 400, Store.obj("error", "unknown ctx " + ctx));
                    return;
                }
                all.write(block.toByteArray());
            }
            byte[] data = all.toByteArray();
            if (key == null) key = sha1(data);
            store.files.put("/qiniu/" + key, data);
            json(ex, 200, Store.obj("hash", sha1(data), "key", key));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static JsonObject filePost(int error, String url, String message) {
        return Store.obj("error", error, "url", url, "message", message);
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static Map<String, Part> multipart(byte[] body, String type) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return parts;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : null, Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
