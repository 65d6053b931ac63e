// Stands in for the app's backend (its login, EPG, pay and upgrade services at service.example and the
// sibling host names, which stubs/hosts points here): a small HTTP server on 127.0.0.1:8660 that computes
// its answers from the data in stubs/backend/data.json. JSON answers carry the fields the entity classes
// read; the upgrade answer is XML. The SMS code it "sends" is printed to stdout. Billing: orders are
// created and stay UNPAID.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final String BASE = "http://service.example:8660";
    /** The key the app signs a device (guest) login with. */
    private static final String DEVICE_KEY = "123456";
    /** The endpoints that answer for the signed-in user (usertoken). */
    private static final java.util.Set<String> USER_PATHS = java.util.Set.of("/epg/userinfo", "/aaa/ott/favorite",
            "/aaa/ott/bookmark", "/epg/favorites", "/epg/bookmarks", "/pay/order", "/pay/pay", "/pay/status", "/pay/orders");
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACAAAAASCAIAAAC1qksFAAAAH0lEQVR42mOo2/aApohh1IJRC0YtGLVg1IJRC+hhAQAOgK09xqcgHQAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    /** Albums, single programmes and episodes by id; albumOf gives an episode's album. */
    private final Map<Integer, JsonObject> items = new HashMap<>();
    private final Map<Integer, JsonObject> albumOf = new HashMap<>();
    /** The first category that lists a programme. */
    private final Map<Integer, Integer> homeCategory = new HashMap<>();
    private final byte[] apk;

    // State kept while the server runs: codes issued, sessions, and each user's favourites, bookmarks, orders.
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> loginCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<String> phoneUsers = new ArrayList<>();
    private final Map<String, Map<Integer, Map<String, Object>>> favourites = new HashMap<>();
    private final Map<String, Map<Integer, Map<String, Object>>> bookmarks = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
    private int orderSequence = 0;

    /**
     * Starts the server unless it runs already in this JVM (the mark is a system property, as the tests
     * may load this class in more than one class loader).
     */
    public static synchronized void startOnce() {
        if (System.getProperty("backend.BackendServer") != null) return;
        try {
            BackendServer backend = new BackendServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8660), 0);
            http.createContext("/", backend::handle);
            http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            System.setProperty("backend.BackendServer", "127.0.0.1:8660");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    BackendServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement c : data.getAsJsonArray("categories")) index(c.getAsJsonObject(), 0);
        for (JsonElement p : data.getAsJsonArray("programs")) {
            JsonObject program = p.getAsJsonObject();
            items.put(id(program), program);
            if (program.has("episodes")) {
                for (JsonElement e : program.getAsJsonArray("episodes")) {
                    items.put(id(e.getAsJsonObject()), e.getAsJsonObject());
                    albumOf.put(id(e.getAsJsonObject()), program);
                }
            }
        }
        phoneUsers.add(str(data.getAsJsonObject("user"), "mobile"));
        StringBuilder apkText = new StringBuilder();
        while (apkText.length() < 64 * 1024) apkText.append("XiaoYuStory upgrade package (stand-in) ");
        apk = apkText.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void index(JsonObject category, int parent) {
        categories.put(id(category), category);
        parents.put(id(category), parent);
        for (int program : programIds(category)) homeCategory.putIfAbsent(program, id(category));
        if (category.has("children")) {
            for (JsonElement child : category.getAsJsonArray("children")) index(child.getAsJsonObject(), id(category));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), q);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "audio/mpeg", new byte[16 * 1024]);
            } else if (path.equals("/upgrade/" + str(data.getAsJsonObject("upgrade"), "name"))) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.equals("/upgrade/info")) {
                send(ex, 200, "text/xml; charset=UTF-8", upgrade().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/h5")) {
                send(ex, 200, "text/html; charset=UTF-8", page(q).getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer = path.equals("/epg/upload") ? upload(contentType, body) : answer(path, q);
                int status = answer == null ? 404 : 200;
                if (answer == null) answer = fail("404", "no such endpoint: " + path);
                send(ex, status, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", gson.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer for a path, or null when there is no such endpoint. */
    private Object answer(String path, Map<String, String> q) {
        String user = tokens.get(q.get("usertoken"));
        switch (path) {
            case "/aaa/iot/customer/sendVerificationCode": return sendCode(q.get("mobile"));
            case "/aaa/customer/checkIptvUserExists": return result(phoneUsers.contains(q.get("mobile")), "用户已存在", "用户不存在");
            case "/aaa/customer/registerMKCAccount": return register(q);
            case "/aaa/customer/resetPass": return resetPassword(q);
            case "/aaa/ott/getLoginCode": return loginCode(q.get("userid"));
            case "/aaa/ott/login": return login(q);
            case "/epg/index": return index();
            case "/epg/category": return page(q, children(categories.get(num(q, "id"))), "category", c -> categoryBean((JsonObject) c));
            case "/epg/list": return programList(q, programIds(categories.get(num(q, "id"))), num(q, "id"), user);
            case "/epg/search": return programList(q, search(q.get("search")), 0, user);
            case "/epg/detail": return detail(items.get(num(q, "id")), user);
            case "/epg/tag": return tags(num(q, "id"), num(q, "parentid"));
            case "/epg/terminal": return terminal(num(q, "id"), user);
            case "/epg/hotwords": return hotWords(q);
            case "/epg/heart": return heartbeat(user != null);
            case "/aaa/ott/logout": tokens.remove(q.get("usertoken")); return ok("已退出登录");
            default: break;
        }
        if (!USER_PATHS.contains(path)) return null;
        if (user == null) return fail("2001", "登录已失效，请重新登录");
        switch (path) {
            case "/epg/userinfo": return userInfo(user);
            case "/aaa/ott/favorite": return mark(favourites, user, q);
            case "/aaa/ott/bookmark": return mark(bookmarks, user, q);
            case "/epg/favorites": return marks(favourites, user, q, "favoriteUrl", BASE + "/aaa/ott/favorite?sourcetype=program");
            case "/epg/bookmarks": return marks(bookmarks, user, q, "bookmarkUrl", BASE + "/aaa/ott/bookmark?sourcetype=program");
            case "/pay/order": return order(user, q);
            case "/pay/pay": return pay(user, q.get("orderNums"));
            case "/pay/status": return orderStatus(user, q.get("orderNum"));
            case "/pay/orders": return orderList(user, q);
            default: return null;
        }
    }

    // ---- sign-in -------------------------------------------------------------------------------------

    private Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return result(false, "", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": verification code " + code);
        return result(true, "验证码已发送", "");
    }

    private Object register(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (!codeValid(mobile, q.get("verificationCode"))) return fail("9002", "验证码错误或已失效");
        if (!phoneUsers.contains(mobile)) phoneUsers.add(mobile);
        return ok("注册成功");
    }

    private Object resetPassword(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (!codeValid(mobile, q.get("verificationCode"))) return fail("9002", "验证码错误或已失效");
        String password = q.get("password");
        if (password == null || password.isEmpty() || !password.equals(q.get("nPassword"))) return result(false, "", "两次输入的密码不一致");
        passwords.put(mobile, password);
        return ok("密码已重置");
    }

    /** The last code sent to the phone stays valid until another is sent. */
    private boolean codeValid(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    private Object loginCode(String userid) {
        if (userid == null || userid.isEmpty()) return fail("9001", "缺少用户标识");
        int code = 100000 + random.nextInt(900000);
        loginCodes.put(userid, code);
        Map<String, Object> answer = ok("");
        answer.put("loginCode", code);
        return answer;
    }

    /**
     * Login type 1 (anonymouslogin=1) is the device (guest) login, signed with the app's device key;
     * any other is a phone login, signed with the SMS code (or a password set by resetPass) sent as
     * verificationCode. Either way the Authenticator must carry the login code issued to this userid.
     */
    private Object login(Map<String, String> q) {
        String userid = q.get("userid");
        Integer loginCode = loginCodes.remove(userid);
        if (loginCode == null) return fail("9001", "登录码无效，请重试");
        boolean device = "1".equals(q.get("anonymouslogin"));
        String key = device ? DEVICE_KEY : q.get("verificationCode");
        if (!device && !codeValid(userid, key) && !(key != null && key.equals(passwords.get(userid)))) {
            return fail("9002", "验证码错误或已失效");
        }
        String[] auth = decrypt(q.get("Authenticator"), md5(key + md5(userid))).split("\\$");
        if (auth.length < 3 || !auth[1].equals(String.valueOf(loginCode)) || !auth[2].equals(userid)) {
            return fail("9003", "认证失败");
        }
        String user = device ? "guest:" + userid : userid;
        if (!device && !phoneUsers.contains(userid)) phoneUsers.add(userid);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        Map<String, Object> answer = ok("登录成功");
        answer.put("userid", userid);
        answer.put("usertoken", token);
        answer.put("status", "1");
        answer.put("onlinestatus", "1");
        answer.put("mobileUserId", device ? "" : userid);
        answer.put("epgdomain", BASE + "/epg/index");
        answer.put("EPGHeartUrl", BASE + "/epg/heart");
        answer.put("EPGHeartTime", "300");
        answer.put("TokenExpireTime", "3600");
        answer.put("upgradedomain", BASE + "/upgrade/info");
        return answer;
    }

    /** AuthUtils.TripleDesCipher's scheme: a 32-hex-digit key padded with '0' to 48 digits. */
    private static String decrypt(String hex, String key) {
        try {
            StringBuilder k = new StringBuilder(key);
            while (k.length() < 48) k.append('0');
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hexBytes(k.toString()), "DESede"));
            return new String(cipher.doFinal(hexBytes(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] hexBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** status 1 while the session lives, 0 once its token is unknown (the app then logs in again). */
    private Object heartbeat(boolean live) {
        Map<String, Object> answer = ok("");
        answer.put("status", live ? 1 : 0);
        answer.put("stbState", 1);
        return answer;
    }

    private Object userInfo(String user) {
        JsonObject known = data.getAsJsonObject("user");
        boolean isKnown = user.equals(str(known, "mobile"));
        Map<String, Object> answer = ok("");
        answer.put("nickname", isKnown ? str(known, "nickname")
                : user.startsWith("guest:") ? "游客" : user.substring(0, 3) + "****" + user.substring(7));
        answer.put("avatar", BASE + "/img/avatar.png");
        answer.put("birthday", isKnown ? str(known, "birthday") : "");
        answer.put("sex", isKnown ? known.get("sex").getAsInt() : 0);
        return answer;
    }

    // ---- catalogue -----------------------------------------------------------------------------------

    private Object index() {
        Map<String, Object> answer = ok("");
        List<Object> top = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("categories")) top.add(categoryBean(c.getAsJsonObject()));
        answer.put("category", top);
        answer.put("searchUrl", BASE + "/epg/search");
        answer.put("getHotWordsUrl", BASE + "/epg/hotwords");
        answer.put("favoritesUrl", BASE + "/epg/favorites");
        answer.put("bookmarkUrl", BASE + "/epg/bookmarks");
        answer.put("queryCustomerInfoUrl", BASE + "/epg/userinfo");
        answer.put("uploadFileUrl", BASE + "/epg/upload");
        answer.put("unifiedOrderUrl", BASE + "/pay/order");
        answer.put("payOrdersUrl", BASE + "/pay/pay");
        answer.put("getOrderStatusUrl", BASE + "/pay/status");
        answer.put("getOrdersUrl", BASE + "/pay/orders");
        answer.put("logoutUrl", BASE + "/aaa/ott/logout");
        return answer;
    }

    private Map<String, Object> categoryBean(JsonObject c) {
        Map<String, Object> bean = ok("");
        bean.put("id", id(c));
        bean.put("name", str(c, "name"));
        bean.put("code", str(c, "code"));
        bean.put("poster", BASE + "/img/category-" + id(c) + ".png");
        bean.put("programsum", String.valueOf(programIds(c).size()));
        bean.put("subCategoryUrl", BASE + "/epg/category?id=" + id(c));
        bean.put("programListUrl", BASE + "/epg/list?id=" + id(c));
        return bean;
    }

    private Object programList(Map<String, String> q, List<Integer> ids, int category, String user) {
        return page(q, ids, "list", id -> bean((Integer) id, category == 0 ? homeCategory.getOrDefault(id, 0) : category, user));
    }

    /**
     * One page [start, start + total) of a list, with totalNum and currStartIdx.
     */
    private Map<String, Object> page(Map<String, String> q, List<?> all, String field, java.util.function.Function<Object, Object> toBean) {
        int start = Math.max(0, Math.min(num(q, "start"), all.size()));
        int end = q.containsKey("total") ? Math.min(all.size(), start + Math.max(0, num(q, "total"))) : all.size();
        List<Object> beans = new ArrayList<>();
        for (Object item : all.subList(start, end)) beans.add(toBean.apply(item));
        Map<String, Object> answer = ok("");
        answer.put("totalNum", all.size());
        answer.put("currStartIdx", start);
        answer.put(field, beans);
        return answer;
    }

    /**
     * A programme, album or episode as the lists carry it (ProgramBean, and Favorite/BookMark's fields).
     */
    private Map<String, Object> bean(int id, int category, String user) {
        JsonObject item = items.get(id);
        JsonObject owner = albumOf.getOrDefault(id, item);
        int type = albumOf.containsKey(id) ? 2 : item.get("type").getAsInt();
        String image = BASE + "/img/program-" + id(owner) + ".png";
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", id);
        bean.put("categoryid", String.valueOf(category));
        bean.put("name", str(item, "name"));
        bean.put("type", type);
        bean.put("mediaType", type == 1 ? 1 : 2);
        bean.put("duration", item.has("duration") ? str(item, "duration") : "0");
        bean.put("sumseries", String.valueOf(owner.has("episodes") ? owner.getAsJsonArray("episodes").size() : 1));
        bean.put("charge", charge(owner));
        bean.put("isListener", owner.has("price") && !item.has("trial") ? 1 : 0);
        bean.put("imageUrl", image);
        bean.put("image", image);
        List<Object> images = new ArrayList<>();
        for (int imageType : new int[]{0, 4}) images.add(Map.of("type", imageType, "fileurl", image));
        bean.put("imageList", images);
        bean.put("detailUrl", type == 14 ? BASE + "/h5?id=" + id : BASE + "/epg/detail?id=" + id(owner));
        bean.put("terminalStateUrl", BASE + "/epg/terminal?id=" + (type == 1 ? id(firstEpisode(item)) : id));
        if (item.has("orgairdate")) bean.put("orgairdate", str(item, "orgairdate"));
        if (user != null && bookmarks.containsKey(user) && bookmarks.get(user).containsKey(id)) {
            bean.put("bookmarktime", String.valueOf(bookmarks.get(user).get(id).get("bookmarktime")));
        }
        return bean;
    }

    private static JsonObject firstEpisode(JsonObject album) {
        return album.getAsJsonArray("episodes").get(0).getAsJsonObject();
    }

    private static List<Object> charge(JsonObject owner) {
        if (!owner.has("price")) return List.of();
        return List.of(Map.of("free", 1, "productid", owner.get("productid").getAsInt(),
                "productprice", owner.get("price").getAsInt(), "productstatus", 1));
    }

    private Object detail(JsonObject item, String user) {
        if (item == null || albumOf.containsKey(id(item))) return fail("1", "内容不存在");
        int id = id(item);
        Map<String, Object> bean = bean(id, homeCategory.getOrDefault(id, 0), user);
        Map<String, Object> detail = ok("");
        detail.putAll(bean);
        detail.put("type", item.has("episodes") ? "series" : "Program");
        detail.put("mediaType", String.valueOf(bean.get("mediaType")));
        detail.put("price", item.has("price") ? item.get("price").getAsInt() : 0);
        detail.put("lookatthetime", item.has("price") ? 1 : 0);
        detail.put("favorites", marked(favourites, user, id));
        detail.put("description", str(item, "description"));
        detail.put("favoriteUrl", BASE + "/aaa/ott/favorite?pid=" + id + "&sourcetype=" + detail.get("type"));
        detail.put("favoriteUrl2", BASE + "/aaa/ott/favorite?sourcetype=program");
        detail.put("bookmarkUrl", BASE + "/aaa/ott/bookmark?pid=" + id);
        detail.put("catetoryUrl", BASE + "/epg/tag?id=" + id);
        detail.put("descType", 1);
        detail.put("detailDescUrl", BASE + "/h5?id=" + id);
        if (item.has("episodes")) {
            List<Object> series = new ArrayList<>();
            int number = 1;
            for (JsonElement e : item.getAsJsonArray("episodes")) {
                int episode = id(e.getAsJsonObject());
                Map<String, Object> seriesItem = bean(episode, homeCategory.getOrDefault(id, 0), user);
                seriesItem.put("number", String.valueOf(number++));
                seriesItem.put("favorites", marked(favourites, user, episode));
                seriesItem.put("bookmarkUrl", BASE + "/aaa/ott/bookmark?pid=" + episode);
                seriesItem.put("lookatthetime", String.valueOf(item.has("price") ? 1 : 0));
                series.add(seriesItem);
            }
            detail.put("seriesList", Map.of("totalNum", series.size(), "list", series));
        }
        return detail;
    }

    /** The categories below parentid that list the programme. */
    private Object tags(int id, int parentId) {
        List<Object> names = new ArrayList<>();
        for (JsonObject c : categories.values()) {
            boolean below = false;
            for (int p = parents.get(id(c)); p != 0 && !below; p = parents.get(p)) below = p == parentId;
            if (below && programIds(c).contains(id)) names.add(Map.of("name", str(c, "name")));
        }
        Map<String, Object> answer = ok("");
        answer.put("list", names);
        return answer;
    }

    /**
     * The play URL of an episode or single programme: free content, trial episodes and content with a
     * paid order play; other pay content answers that an order is needed.
     */
    private Object terminal(int id, String user) {
        JsonObject item = items.get(id);
        if (item == null || item.has("episodes")) return fail("1", "内容不存在");
        JsonObject owner = albumOf.getOrDefault(id, item);
        boolean paid = orders.getOrDefault(user, List.of()).stream()
                .anyMatch(o -> o.get("contentid").equals(id(owner)) && "PAID".equals(o.get("status")));
        boolean open = !owner.has("price") || item.has("trial") || paid;
        Map<String, Object> answer = open ? ok("") : fail("3001", "该内容需要购买后收听");
        answer.put("charge", charge(owner));
        answer.put("playUrlEncrypt", 0);
        answer.put("terminalState", open ? 1 : 0);
        answer.put("urlobj", open ? List.of(Map.of("playUrl", BASE + "/media/" + id + ".mp3")) : List.of());
        return answer;
    }

    private List<Integer> search(String keyword) {
        List<Integer> found = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("programs")) {
            String name = str(p.getAsJsonObject(), "name");
            if (keyword != null && !keyword.isEmpty() && name.toLowerCase().contains(keyword.toLowerCase())) {
                found.add(id(p.getAsJsonObject()));
            }
        }
        return found;
    }

    private Object hotWords(Map<String, String> q) {
        List<String> words = new ArrayList<>();
        for (JsonElement w : data.getAsJsonArray("hotWords")) words.add(w.getAsString());
        int start = Math.min(num(q, "start"), words.size());
        int end = q.containsKey("end") ? Math.max(start, Math.min(num(q, "end"), words.size())) : words.size();
        Map<String, Object> answer = ok("");
        answer.put("keywordList", words.subList(start, end));
        return answer;
    }

    // ---- favourites and bookmarks (kept per user) ------------------------------------------------------

    private String marked(Map<String, Map<Integer, Map<String, Object>>> marks, String user, int id) {
        return marks.getOrDefault(user, Map.of()).containsKey(id) ? "1" : "0";
    }

    /** action 1 adds (or, for a bookmark, moves its time), action 2 removes the programme pid. */
    private Object mark(Map<String, Map<Integer, Map<String, Object>>> marks, String user, Map<String, String> q) {
        int pid = num(q, "pid");
        if (!items.containsKey(pid)) return result(false, "", "内容不存在");
        Map<Integer, Map<String, Object>> mine = marks.computeIfAbsent(user, u -> new LinkedHashMap<>());
        switch (q.getOrDefault("action", "")) {
            case "1":
                Map<String, Object> entry = new HashMap<>();
                entry.put("cid", q.containsKey("cid") ? num(q, "cid") : homeCategory.getOrDefault(id(albumOf.getOrDefault(pid, items.get(pid))), 0));
                entry.put("bookmarktime", num(q, "bookmarktime"));
                mine.remove(pid);
                mine.put(pid, entry);
                return ok("操作成功");
            case "2":
                return mine.remove(pid) != null ? ok("操作成功") : result(false, "", "记录不存在");
            default:
                return result(false, "", "未知操作");
        }
    }

    /** The user's marks, newest first, paged by start/total. */
    private Object marks(Map<String, Map<Integer, Map<String, Object>>> marks, String user, Map<String, String> q,
                         String urlField, String url) {
        List<Integer> ids = new ArrayList<>(marks.getOrDefault(user, Map.of()).keySet());
        Collections.reverse(ids);
        Map<String, Object> answer = page(q, ids, "list", id -> bean((Integer) id, (Integer) marks.get(user).get(id).get("cid"), user));
        answer.put(urlField, url);
        return answer;
    }

    // ---- orders (billing: created, never paid) ---------------------------------------------------------

    private Object order(String user, Map<String, String> q) {
        JsonObject content = items.get(num(q, "contentid"));
        if (content == null || !content.has("productid") || content.get("productid").getAsInt() != num(q, "productid")) {
            return result(false, "", "产品不存在");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSequence));
        order.put("contentid", id(content));
        order.put("productid", content.get("productid").getAsInt());
        order.put("price", content.get("price").getAsInt());
        order.put("buytime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("status", "UNPAID");
        orders.computeIfAbsent(user, u -> new ArrayList<>()).add(order);
        Map<String, Object> answer = result(true, "订单已创建", "");
        answer.put("recordId", order.get("orderNumber"));
        return answer;
    }

    private Map<String, Object> findOrder(String user, String number) {
        for (Map<String, Object> order : orders.getOrDefault(user, List.of())) {
            if (order.get("orderNumber").equals(number)) return order;
        }
        return null;
    }

    private Object pay(String user, String number) {
        Map<String, Object> order = findOrder(user, number);
        if (order == null) return result(false, "", "订单不存在");
        Map<String, Object> answer = result(true, "已提交支付，请扫码完成付款", "");
        answer.put("recordId", number);
        return answer;
    }

    /** result 0 while unpaid (the app keeps asking), 1 once paid, 4 for an unknown order. */
    private Object orderStatus(String user, String number) {
        Map<String, Object> order = findOrder(user, number);
        Map<String, Object> answer = ok(order == null ? "订单不存在" : String.valueOf(order.get("status")));
        answer.put("result", order == null ? 4 : "PAID".equals(order.get("status")) ? 1 : 0);
        answer.put("recordId", number);
        return answer;
    }

    /** state 1 lists paid orders only, any other state all of them. */
    private Object orderList(String user, Map<String, String> q) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> order : orders.getOrDefault(user, List.of())) {
            if (num(q, "state") != 1 || "PAID".equals(order.get("status"))) shown.add(order);
        }
        return page(q, shown, "list", o -> {
            Map<String, Object> order = (Map<String, Object>) o;
            Map<String, Object> bean = bean((Integer) order.get("contentid"), homeCategory.getOrDefault(order.get("contentid"), 0), user);
            bean.putAll(order);
            return bean;
        });
    }

    // ---- upload, upgrade, pages ------------------------------------------------------------------------

    /** Takes a multipart upload and answers with each part's file name and size. */
    private Object upload(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return result(false, "", "不是文件上传");
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        StringBuilder received = new StringBuilder();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String fileName = new String(part.substring(name + 10, part.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            received.append(received.length() == 0 ? "" : ", ").append(fileName).append(" (").append(part.length() - head - 6).append(" bytes)");
        }
        return result(received.length() > 0, "received " + received, "没有收到文件");
    }

    private String upgrade() {
        JsonObject u = data.getAsJsonObject("upgrade");
        return "<upgrade><file><name>" + str(u, "name") + "</name><versionCode>" + u.get("versionCode").getAsInt()
                + "</versionCode><versionName>" + str(u, "versionName") + "</versionName><description>" + str(u, "description")
                + "</description><downloadUrl>" + BASE + "/upgrade/" + str(u, "name") + "</downloadUrl><md5Sum>" + md5(apk)
                + "</md5Sum></file></upgrade>";
    }

    /** The description page of a programme and the H5 pages (type 14). */
    private String page(Map<String, String> q) {
        JsonObject item = items.get(num(q, "id"));
        String name = item == null ? "" : str(item, "name");
        String text = item == null ? "内容不存在" : str(item, "description");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body style=\"background:#1b2a4a;color:#fff;font-size:24px\"><h2>" + name + "</h2><p>" + text + "</p></body></html>";
    }

    // ---- helpers -------------------------------------------------------------------------------------

    private static Map<String, Object> ok(String description) {
        return result(true, description, "");
    }

    private static Map<String, Object> result(boolean success, String description, String failure) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("returnCode", "0");
        answer.put("result", success ? 1 : 0);
        answer.put("description", success ? description : failure);
        return answer;
    }

    private static Map<String, Object> fail(String code, String description) {
        Map<String, Object> answer = result(false, "", description);
        answer.put("returnCode", code);
        return answer;
    }

    private static List<Integer> programIds(JsonObject category) {
        List<Integer> ids = new ArrayList<>();
        if (category != null && category.has("programs")) {
            for (JsonElement id : category.getAsJsonArray("programs")) ids.add(id.getAsInt());
        }
        return ids;
    }

    private static List<Object> children(JsonObject category) {
        List<Object> list = new ArrayList<>();
        if (category != null && category.has("children")) {
            for (JsonElement c : category.getAsJsonArray("children")) list.add(c.getAsJsonObject());
        }
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int num(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }
}
