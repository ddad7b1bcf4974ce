// Stand-in for the app's servers (posts/users :9401, credit :9403, stores/products :9405, update
// :8881, protocol pages :9999, feedback :8080, object storage :80, Youku upload :9600): state in
// memory, seeded from seed.json; every answer is computed from that state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

/**
 * On port 80 it imitates OSS object storage from an in-memory map, but checks no Authorization
 * signature on any request there, whereas OSS refuses unsigned writes to a bucket that is not
 * public-read-write and unsigned reads from a private one.
 */
public class StubServer {
    static final int[] PORTS = {9401, 9403, 9405, 8881, 9999, 8080, 80, 9600};
    static final String BUCKET = "sample-bucket";
    static final long DAY = 86400000L;
    static final String SIGN_SALT = "gfishing-sign"; // the app's StrUtil.getSmsSign: md5(text + salt)

    // seed data (read by Gson)
    List<User> users;
    List<Channel> channels;
    List<Post> posts;
    List<Comment> comments;
    List<Store> stores;
    List<Product> products;
    Map<String, List<Dict>> dicts;
    List<Prize> prizes;
    List<Winner> winners;
    List<Address> addresses;
    Map<String, Map<String, String>> pages;
    List<Version> versions;
    Map<String, CreditRule> credit;
    List<String> images;
    String image;

    // runtime state
    transient Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    transient List<HttpServer> servers = new ArrayList<>();
    transient ExecutorService pool = Executors.newCachedThreadPool();
    transient int nextId = 50000;
    transient List<Event> events = new ArrayList<>();
    transient Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>();
    transient Map<String, String> videos = new HashMap<>();
    transient Set<String> openTokens = new HashSet<>();
    transient Map<String, byte[]> objects = new HashMap<>();
    transient List<JsonObject> feedbacks = new ArrayList<>();

    static class User { String loginId, phoneNumber, password, nickname, portrait, openId; int openType; boolean sex; }
    static class Channel { int navid; String name, url; List<Map<String, String>> templates = new ArrayList<>(); }
    static class Post {
        String listId, userId, title, content, html_content, smallImg, playNumber, cityName;
        int navId; boolean template; double daysAgo; long createTime;
        Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
    }
    static class Comment {
        int commentId, layer; Integer replyTo; String listId, userId, content, cityName;
        double daysAgo; long createTime; Set<String> likes = new LinkedHashSet<>();
    }
    static class Event { String id, userId, eventType, info; int score; long time; }
    static class CreditRule { int score; String info; }
    static class Store {
        int code; String name, street, tagid, picture, html_content, desc, connection_method;
        double lat, lng; List<String> foods = new ArrayList<>();
    }
    static class Product {
        String code, name, foods_tag_code, price, image, format, html_content, desc;
        int fish_species_code, foods_species_code, waters_species;
    }
    static class Dict { int id; String name; }
    static class Prize { String id, name, image, price; }
    static class Winner { String id, userId, prizeId, schedule, addrId; int status; }
    static class Address { String id, userId, province, city, county, name, mobile, addr, tag; }
    static class Version { String type, version, note, ismust, file; int code, minCode; }

    /** A refused request: its message goes back in the error envelope. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    /** A successful answer: data and message for the envelope. */
    static class Ok {
        final Object data; final String msg;
        Ok(Object data, String msg) { this.data = data; this.msg = msg; }
    }

    /** One request: path, query/form parameters, JSON body, multipart fields. */
    static class Req {
        final HttpExchange ex; final String path, method; final byte[] raw;
        final Map<String, String> params = new HashMap<>();
        JsonObject body; String multipart;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            raw = bytes(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, UTF_8);
            form(ex.getRequestURI().getRawQuery());
            if (type.contains("x-www-form-urlencoded")) form(text);
            else if (type.contains("multipart/")) multipart = new String(raw, ISO_8859_1);
            else if (text.trim().startsWith("{")) body = new Gson().fromJson(text, JsonObject.class);
        }

        void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] a = kv.split("=", 2);
                params.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
        }

        String param(String k) {
            if (body != null && body.has(k) && !body.get(k).isJsonNull()) {
                return body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
            }
            if (params.containsKey(k) || multipart == null) return params.get(k);
            Matcher m = Pattern.compile("name=\"" + Pattern.quote(k) + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
                    Pattern.DOTALL).matcher(multipart);
            return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
        }

        int intParam(String k, int def) {
            try { return Integer.parseInt(param(k).trim()); } catch (RuntimeException e) { return def; }
        }

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    }

    public static StubServer start(String host) throws IOException {
        StubServer st = new Gson().fromJson(new String(read("seed.json"), UTF_8), StubServer.class);
        st.init();
        try {
            for (int port : PORTS) {
                HttpServer h = HttpServer.create(new InetSocketAddress(host, port), 0);
                h.createContext("/", ex -> st.serve(port, ex));
                h.setExecutor(st.pool);
                h.start();
                st.servers.add(h);
            }
        } catch (IOException e) {
            st.stop();
            throw e;
        }
        return st;
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to a phone: what its user reads on the phone. */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** The feedback last sent, as its body. */
    public synchronized JsonObject lastFeedback() { return feedbacks.get(feedbacks.size() - 1); }

    /** Adds or removes a user's mark; marking twice, or removing a missing mark, is refused. */
    static void toggle(Set<String> marks, String uid, boolean on, String already, String notYet) {
        if (marks.contains(uid) == on) throw new Fail(on ? already : notYet);
        if (on) marks.add(uid); else marks.remove(uid);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : System.getProperty("server.host", "127.0.0.1"));
        System.out.println("StubServer listening on ports " + Arrays.toString(PORTS));
    }

    static byte[] read(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/" + name);
        if (in == null) in = new FileInputStream(new File(System.getProperty("stub.data", "stubs/server/data"), name));
        return bytes(in);
    }

    static byte[] bytes(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Derives times, comment floors and credit events of the seed, and stores the seed images. */
    void init() {
        long now = System.currentTimeMillis();
        for (Post p : posts) {
            p.createTime = now - (long) (p.daysAgo * DAY);
            if (!p.template) credit(p.userId, "PUBLISH_LISTING", p.title, p.createTime);
            for (String u : p.likes) credit(p.userId, "BE_PRAISE", p.title, p.createTime);
        }
        for (Comment c : comments) {
            c.createTime = now - (long) (c.daysAgo * DAY);
            c.layer = floor(c.listId);
            commented(c);
            for (String u : c.likes) credit(c.userId, "BE_PRAISE", c.content, c.createTime);
        }
        for (String key : images) objects.put(BUCKET + "/" + key, Base64.getDecoder().decode(image));
    }

    void serve(int port, HttpExchange ex) {
        try {
            Req r = new Req(ex);
            if (port == 80) { oss(r); return; }
            if (port == 9600) { youku(r); return; }
            if (port == 8881 && r.path.equals("/file/downloadAndroid")) { download(r); return; }
            boolean resps2 = port == 9403 || port == 8881 || r.path.equals("/listing/share");
            Map<String, Object> env;
            try {
                Ok ok;
                synchronized (this) { ok = route(port, r); }
                if (ok == null) {
                    json(ex, 404, fields("code", resps2 ? "E" : "0", "message", "no such path " + r.path));
                    return;
                }
                env = fields("code", resps2 ? "S" : "1", "message", resps2 ? new String[]{ok.msg} : ok.msg, "data", ok.data);
            } catch (Fail f) {
                env = fields("code", resps2 ? "E" : "0", "message", resps2 ? new String[]{f.getMessage()} : f.getMessage());
            }
            json(ex, 200, env);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    Ok route(int port, Req r) {
        switch (port) {
            case 9401: return posts(r);
            case 9403: return credit(r);
            case 9405: return stores(r);
            case 8881:
                if (!r.path.equals("/file/check/json")) return null;
                Version v = newest(r.param("type"));
                boolean newer = v != null && v.code > r.intParam("code", 0);
                return new Ok(newer ? fields("fileSize", file(v).length, "ismust", v.ismust, "minCode", v.minCode,
                        "version", v.version, "note", v.note) : null, newer ? "发现新版本" : "已是最新版本");
            case 9999:
                if (!r.path.equals("/protocolById")) return null;
                return ok(need(pages.get(r.param("idStr")), "页面不存在"));
            case 8080:
                if (!r.path.equals("/51fishing/modules/feedback/addFeedback")) return null;
                if (r.body == null) throw new Fail("内容不能为空");
                feedbacks.add(r.body);
                return new Ok(null, "提交成功");
            default: return null;
        }
    }

    // ---------------------------------------------------------------- posts and users (:9401)

    Ok posts(Req r) {
        String uid = r.param("userId");
        switch (r.path) {
            case "/valicode/create": {
                String phone = need(r.param("phoneNumber"), "请输入手机号");
                checkSign(r, phone);
                String code = String.format("%06d", new Random().nextInt(1000000));
                smsCodes.put(phone, code);
                return new Ok(fields("code", code), "验证码已发送");
            }
            case "/user/regist": {
                String phone = need(r.param("phoneNumber"), "请输入手机号");
                String pwd = need(r.param("password"), "请输入密码");
                if (smsCodes.remove(phone) == null) throw new Fail("请先获取验证码");
                User u = find(users, x -> phone.equals(x.phoneNumber));
                if (u == null) {
                    users.add(u = new User());
                    u.loginId = id();
                    u.phoneNumber = phone;
                    u.nickname = "钓友" + phone.substring(Math.max(0, phone.length() - 4));
                    u.sex = true;
                }
                u.password = pwd;
                return new Ok(null, "注册成功");
            }
            case "/user/login": {
                User u = find(users, x -> x.phoneNumber != null && x.phoneNumber.equals(r.param("phoneNumber")));
                if (u == null || !u.password.equals(r.param("password"))) throw new Fail("手机号或密码错误");
                return new Ok(member(u), "登录成功");
            }
            case "/openuser/login": {
                String openId = need(r.param("openId"), "授权失败");
                int type = r.intParam("openType", 0);
                User u = find(users, x -> openId.equals(x.openId) && x.openType == type);
                if (u == null) {
                    users.add(u = new User());
                    u.loginId = id();
                    u.openId = openId;
                    u.openType = type;
                    u.nickname = r.param("nickName");
                    u.portrait = r.param("portrait");
                    u.sex = Boolean.parseBoolean(r.param("sex"));
                }
                return new Ok(member(u), "登录成功");
            }
            case "/user/update": {
                User u = user(uid);
                if (r.param("portrait") != null) u.portrait = r.param("portrait");
                if (r.param("nickName") != null) u.nickname = r.param("nickName");
                if (r.param("sex") != null) u.sex = Boolean.parseBoolean(r.param("sex"));
                return new Ok(null, "信息更新成功");
            }
            case "/user/updatePwd": {
                String login = tokens.get(String.valueOf(r.header("token")));
                if (login == null) throw new Fail("请先登录");
                user(login).password = need(r.param("newPwd"), "请输入新密码");
                return new Ok(null, "密码修改成功");
            }
            case "/navigation/list":
                return ok(fields("list", channels));
            case "/listing/list":
                return ok(page(listed(p -> p.navId == r.intParam("navId", -1)), r));
            case "/listing/search": {
                String[] words = Objects.toString(r.param("query"), "").trim().split("\\s+");
                return ok(page(listed(p -> Arrays.stream(words).allMatch(w -> text(p).contains(w))), r));
            }
            case "/detail": {
                Post p = post(r.param("listId"));
                User author = user(p.userId);
                return ok(fields("listId", p.listId, "title", p.title, "playNumber", p.playNumber,
                        "userPortrait", author.portrait, "nickName", author.nickname, "createTime", String.valueOf(p.createTime),
                        "address", p.cityName, "html_content", p.html_content, "content", p.content,
                        "isCollect", p.collects.contains(uid), "isLike", p.likes.contains(uid), "navId", p.navId));
            }
            case "/comment/list": {
                Post p = post(r.param("listId"));
                List<Comment> l = comments.stream().filter(c -> c.listId.equals(p.listId)).collect(toList());
                return ok(fields("comments", page(l, r).stream().map(c -> comment(c, uid, true)).collect(toList())));
            }
            case "/listing/like/create":
            case "/listing/like/cancel": {
                Post p = post(r.param("listId"));
                boolean on = r.path.endsWith("create");
                toggle(p.likes, user(uid).loginId, on, "已点赞", "尚未点赞");
                credit(p.userId, on ? "BE_PRAISE" : "BE_PRAISE_CANCEL", p.title, System.currentTimeMillis());
                return new Ok(null, on ? "点赞成功" : "已取消点赞");
            }
            case "/listing/collect/create":
            case "/listing/collect/cancel": {
                Post p = post(r.param("listId"));
                boolean on = r.path.endsWith("create");
                toggle(p.collects, user(uid).loginId, on, "已收藏", "尚未收藏");
                return new Ok(null, on ? "收藏成功" : "已取消收藏");
            }
            case "/comment/like/create":
            case "/comment/like/cancel": {
                Comment c = comment(r.param("commentId"));
                boolean on = r.path.endsWith("create");
                toggle(c.likes, user(uid).loginId, on, "已点赞", "尚未点赞");
                credit(c.userId, on ? "BE_PRAISE" : "BE_PRAISE_CANCEL", c.content, System.currentTimeMillis());
                return new Ok(null, on ? "点赞成功" : "已取消点赞");
            }
            case "/comment/create":
            case "/reply/create": {
                Comment c = new Comment();
                c.listId = post(r.param("listId")).listId;
                c.userId = user(uid).loginId;
                c.content = need(r.param("content"), "请输入内容");
                c.cityName = r.param("cityName");
                if (r.path.startsWith("/reply")) {
                    c.replyTo = comment(r.param("commentId")).commentId;
                }
                c.commentId = nextId++;
                c.createTime = System.currentTimeMillis();
                c.layer = floor(c.listId);
                comments.add(c);
                commented(c);
                return new Ok(c.commentId, "评论成功");
            }
            case "/listing/create":
            case "/user/template/create": {
                Post p = new Post();
                p.listId = id();
                p.userId = user(uid).loginId;
                p.title = need(empty(r.param("listTitle")) ? null : r.param("listTitle"), "请输入标题");
                p.content = r.param("listContent");
                p.html_content = r.param("html_content");
                p.smallImg = r.param("smallImg");
                p.playNumber = r.param("playNumber");
                p.cityName = r.param("cityName");
                p.navId = r.intParam("navId", 0);
                p.template = r.path.startsWith("/user");
                p.createTime = System.currentTimeMillis();
                posts.add(p);
                if (!p.template) credit(p.userId, "PUBLISH_LISTING", p.title, p.createTime);
                return new Ok(p.listId, "发布成功");
            }
            case "/user/template/list":
                return ok(fields("listings", page(sorted(p -> p.template && p.userId.equals(uid)), r)));
            case "/user/listing/list":
                return ok(fields("listings", page(listed(p -> p.userId.equals(uid)), r)));
            case "/user/listing/remove": {
                Post p = post(r.param("listId"));
                if (!p.userId.equals(uid)) throw new Fail("只能删除自己的帖子");
                posts.remove(p);
                comments.removeIf(c -> c.listId.equals(p.listId));
                credit(uid, "PUBLISH_LISTING_CANCEL", p.title, System.currentTimeMillis());
                return new Ok(null, "删除成功");
            }
            case "/user/collect/list":
                return ok(fields("collections", page(listed(p -> p.collects.contains(uid)), r)));
            case "/user/comment/list": {
                List<Comment> l = comments.stream().filter(c -> c.userId.equals(uid))
                        .sorted((a, b) -> Long.compare(b.createTime, a.createTime)).collect(toList());
                return ok(fields("comments", page(l, r).stream().map(c -> comment(c, uid, true)).collect(toList())));
            }
            case "/score/list":
                return ok(fields("scoreDetails", userEvents(uid, null).stream()
                        .map(e -> fields("info", e.info, "scoreNum", e.score)).collect(toList())));
            case "/listing/share": {
                Post p = find(posts, x -> x.listId.equals(r.param("listId")));
                String about = p == null ? r.param("platform") : p.title;
                Event e = credit(user(uid).loginId, "SHARE", about, System.currentTimeMillis());
                return new Ok(e.id, "分享成功");
            }
            case "/openconfig/search": {
                checkSign(r, need(r.param("type"), "缺少类型"));
                String token = UUID.randomUUID().toString().replace("-", "");
                openTokens.add(token);
                return ok(fields("accessToken", token));
            }
            default: return null;
        }
    }

    Map<String, Object> member(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.loginId);
        int score = userEvents(u.loginId, null).stream().mapToInt(e -> e.score).sum();
        return fields("loginId", u.loginId, "accessToken", token, "nickname", u.nickname, "portrait", u.portrait,
                "sex", u.sex, "level", score / 1000 + 1, "totalScore", score);
    }

    /** Published (non-template) posts matching, newest first, as list rows. */
    List<Map<String, Object>> listed(Predicate<Post> f) {
        return sorted(f.and(p -> !p.template));
    }

    List<Map<String, Object>> sorted(Predicate<Post> f) {
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm");
        return posts.stream().filter(f).sorted((a, b) -> Long.compare(b.createTime, a.createTime)).map(p -> {
            User author = user(p.userId);
            return fields("listId", p.listId, "title", p.title, "smallImg", p.smallImg, "playNumber", p.playNumber,
                    "showType", p.smallImg == null ? null : p.smallImg.split(",")[0], "userPortrait", author.portrait,
                    "client", author.nickname, "createTime", fmt.format(new Date(p.createTime)), "likeNum", p.likes.size(),
                    "commNum", comments.stream().filter(c -> c.listId.equals(p.listId)).count(),
                    "cityName", p.cityName);
        }).collect(toList());
    }

    /** Title plus the text parts of the content (and its HTML), for search. */
    String text(Post p) {
        StringBuilder sb = new StringBuilder(p.title).append('\n').append(Objects.toString(p.html_content, ""));
        if (p.content != null && p.content.trim().startsWith("[")) {
            for (JsonObject part : gson.fromJson(p.content, JsonObject[].class)) {
                if (part.get("flag").getAsInt() == 1) sb.append('\n').append(part.get("content").getAsString());
            }
        }
        return sb.toString();
    }

    Map<String, Object> comment(Comment c, String viewer, boolean withReply) {
        User u = user(c.userId);
        Map<String, Object> j = fields("commentId", c.commentId, "layer", c.layer, "portrait", u.portrait,
                "nickname", u.nickname, "createTime", c.createTime, "content", c.content, "cityName", c.cityName,
                "likeNum", c.likes.size(), "isLike", c.likes.contains(viewer));
        Comment target = c.replyTo == null ? null : find(comments, x -> x.commentId == c.replyTo);
        if (withReply && target != null) j.put("reply", comment(target, viewer, false));
        return j;
    }

    int floor(String listId) {
        return comments.stream().filter(c -> c.listId.equals(listId)).mapToInt(c -> c.layer).max().orElse(0) + 1;
    }

    void commented(Comment c) {
        Post p = post(c.listId);
        credit(c.userId, "ADD_COMMENT", p.title, c.createTime);
        Comment target = c.replyTo == null ? null : find(comments, x -> x.commentId == c.replyTo);
        String owner = target != null ? target.userId : p.userId;
        if (!owner.equals(c.userId)) credit(owner, "BE_COMMENT", p.title, c.createTime);
    }

    // ---------------------------------------------------------------- credit (:9403)

    Event credit(String userId, String type, String about, long time) {
        CreditRule rule = need(credit.get(type), "未知积分类型");
        Event e = new Event();
        e.id = id();
        e.userId = userId;
        e.eventType = type;
        e.score = rule.score;
        e.info = about == null ? rule.info : rule.info + "：" + about;
        e.time = time;
        events.add(e);
        return e;
    }

    List<Event> userEvents(String userId, String type) {
        return events.stream().filter(e -> e.userId.equals(userId) && (empty(type) || e.eventType.equals(type)))
                .sorted((a, b) -> Long.compare(b.time, a.time)).collect(toList());
    }

    /** Score per user in the period ("week", "month", "year"), back periods ago. */
    Map<String, Integer> sums(String period, int back) {
        LocalDate d = LocalDate.now();
        LocalDate from = period.equals("week") ? d.with(DayOfWeek.MONDAY).minusWeeks(back)
                : period.equals("month") ? d.withDayOfMonth(1).minusMonths(back) : d.withDayOfYear(1).minusYears(back);
        LocalDate to = period.equals("week") ? from.plusWeeks(1)
                : period.equals("month") ? from.plusMonths(1) : from.plusYears(1);
        long start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = to.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Integer> sums = new TreeMap<>();
        for (Event e : events) if (e.time >= start && e.time < end) sums.merge(e.userId, e.score, Integer::sum);
        return sums;
    }

    /** Users with a positive score, best first. */
    static List<String> order(Map<String, Integer> sums) {
        return sums.keySet().stream().filter(u -> sums.get(u) > 0).sorted((x, y) -> sums.get(y) - sums.get(x))
                .collect(toList());
    }

    Ok credit(Req r) {
        Matcher my = Pattern.compile("/credit/my/([^/]+)(/rank|/winner/list|/addr/add|/expiry/([^/]+))?")
                .matcher(r.path);
        if (r.path.equals("/prize/list")) return ok(prizes);
        if (r.path.equals("/credit/rank/all")) {
            Map<String, Object> all = new LinkedHashMap<>();
            for (String period : new String[]{"week", "month", "year"}) {
                Map<String, Integer> now = sums(period, 0);
                List<String> last = order(sums(period, 1));
                all.put(period, order(now).stream().limit(10).map(u -> fields("portrait", user(u).portrait,
                        "nick", user(u).nickname, "num", now.get(u), "sort", last.indexOf(u) + 1)).collect(toList()));
            }
            return ok(all);
        }
        if (r.path.equals("/credit/winner/list")) return ok(fields("list", page(winners(w -> true), r.intParam("page", 1), 20)));
        if (!my.matches()) return null;
        String uid = user(my.group(1)).loginId, sub = Objects.toString(my.group(2), "");
        if (sub.isEmpty()) {
            List<Event> l = page(userEvents(uid, r.param("eventType")), r.intParam("page", 1), 20);
            return ok(fields("list", l.stream().map(this::event).collect(toList())));
        }
        if (sub.equals("/rank")) {
            Map<String, Object> j = new LinkedHashMap<>();
            for (String period : new String[]{"week", "month", "year"}) {
                Map<String, Integer> now = sums(period, 0);
                j.put(period + "_num", now.getOrDefault(uid, 0));
                j.put(period + "_sort", order(now).indexOf(uid) + 1);
                j.put(period + "_last_sort", order(sums(period, 1)).indexOf(uid) + 1);
            }
            j.put("list", page(userEvents(uid, null), 1, 20).stream().map(this::event).collect(toList()));
            return ok(j);
        }
        if (sub.equals("/winner/list")) {
            return ok(fields("list", page(winners(w -> w.userId.equals(uid)), r.intParam("page", 1), 20)));
        }
        if (sub.equals("/addr/add")) {
            Address a = gson.fromJson(need(r.body, "请填写地址"), Address.class);
            a.id = id();
            a.userId = uid;
            addresses.add(a);
            return new Ok(a.id, "添加成功");
        }
        Winner w = need(find(winners, x -> x.id.equals(my.group(3)) && x.userId.equals(uid)), "中奖记录不存在");
        if (w.status != 0) throw new Fail("该奖品已兑换");
        Address a = find(addresses, x -> x.id.equals(r.param("addrId")) && x.userId.equals(uid));
        w.addrId = need(a, "收货地址不存在").id;
        w.status = 1;
        return new Ok(w.id, "兑奖成功");
    }

    Map<String, Object> event(Event e) {
        return fields("id", e.id, "score_num", String.valueOf(e.score), "create_time", e.time, "info", e.info);
    }

    List<Map<String, Object>> winners(Predicate<Winner> f) {
        return winners.stream().filter(f).map(w -> {
            Prize p = find(prizes, x -> x.id.equals(w.prizeId));
            return fields("id", w.id, "schedule", w.schedule, "gift_name", p.name, "nickname", user(w.userId).nickname,
                    "image", p.image, "status", w.status);
        }).collect(toList());
    }

    // ---------------------------------------------------------------- stores and products (:9405)

    Ok stores(Req r) {
        switch (r.path) {
            case "/getwaters": return ok(dicts.get("waters"));
            case "/getfishspecies": return ok(dicts.get("fishspecies"));
            case "/getfoodspecies": return ok(dicts.get("foodspecies"));
            case "/getnearby": {
                double[] at = latlng(r.param("latlng"));
                return ok(near(stores.stream(), at[0], at[1], r));
            }
            case "/getstorebyname": {
                String name = r.param("name");
                double[] at = latlng(r.param("lat") + "," + r.param("lng"));
                return ok(near(stores.stream().filter(s -> empty(name) || s.name.contains(name)), at[0], at[1], r));
            }
            case "/getstoreinfo":
                return ok(store(need(find(stores, s -> s.code == r.intParam("storeid", -1)), "店铺不存在"), null));
            case "/getfoodsofstore": {
                Store s = need(find(stores, x -> x.code == r.intParam("storecode", -1)), "店铺不存在");
                return ok(page(products.stream().filter(p -> s.foods.contains(p.code)).collect(toList()), r));
            }
            case "/getfoodslist": {
                String name = r.param("name");
                return ok(page(products.stream().filter(p -> (empty(name) || p.name.contains(name))
                        && is(r.param("fish_species_code"), p.fish_species_code)
                        && is(r.param("foods_species_code"), p.foods_species_code)
                        && is(r.param("waters_species"), p.waters_species)).collect(toList()), r));
            }
            case "/getfoodinfo": {
                Product p = need(find(products, x -> x.code.equals(r.param("code"))), "商品不存在");
                JsonObject j = gson.toJsonTree(p).getAsJsonObject();
                j.addProperty("foods_species", dict("foodspecies", p.foods_species_code));
                j.addProperty("fish_species", dict("fishspecies", p.fish_species_code));
                j.addProperty("waters", dict("waters", p.waters_species));
                return ok(j);
            }
            case "/getnearbyfoods": {
                double[] at = latlng(r.param("latlng"));
                String code = r.param("foodscode");
                return ok(near(stores.stream().filter(s -> s.foods.contains(code)), at[0], at[1], r));
            }
            default: return null;
        }
    }

    static boolean is(String want, int have) {
        return empty(want) || want.equals(String.valueOf(have));
    }

    String dict(String name, int id) {
        Dict d = find(dicts.get(name), x -> x.id == id);
        return d == null ? null : d.name;
    }

    static double[] latlng(String s) {
        try {
            String[] a = s.split(",");
            return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
        } catch (RuntimeException e) {
            throw new Fail("位置格式错误");
        }
    }

    /** Stores by distance from lat,lng (haversine, metres), one page. */
    List<JsonObject> near(Stream<Store> s, double lat, double lng, Req r) {
        List<JsonObject> l = s.map(x -> store(x, (double) Math.round(metres(lat, lng, x.lat, x.lng))))
                .sorted(Comparator.comparingDouble(j -> j.get("distance").getAsDouble())).collect(toList());
        return page(l, r);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    JsonObject store(Store s, Double distance) {
        JsonObject j = gson.toJsonTree(s).getAsJsonObject();
        j.remove("foods");
        if (distance != null) j.addProperty("distance", distance);
        return j;
    }

    // ---------------------------------------------------------------- update, OSS, Youku

    Version newest(String type) {
        return versions.stream().filter(v -> v.type.equals(type)).max(Comparator.comparingInt(v -> v.code))
                .orElse(null);
    }

    static byte[] file(Version v) {
        try {
            return read(v.file);
        } catch (IOException e) {
            throw new Fail("安装包缺失");
        }
    }

    void download(Req r) throws IOException {
        Version v = newest("A");
        if (v == null) { send(r.ex, 404, "text/plain", new byte[0]); return; }
        byte[] b = file(v);
        String range = String.valueOf(r.header("Range"));
        int from = range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"lgfishing.apk\"");
        if (from > 0 && from < b.length) {
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
            send(r.ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(b, from, b.length));
        } else {
            send(r.ex, 200, "application/vnd.android.package-archive", b);
        }
    }

    /** Object storage: PUT stores, GET/HEAD return; path-style /bucket/key, host bucket.host/key, or /key. */
    void oss(Req r) throws Exception {
        String host = String.valueOf(r.header("Host"));
        java.net.URI u = r.ex.getRequestURI(); // the SDK with an IP endpoint sends //key (read as authority), no bucket
        String path = u.getScheme() == null && u.getRawAuthority() != null ? "/" + u.getRawAuthority() + u.getPath() : r.path;
        String key = host.startsWith(BUCKET + ".") || !path.startsWith("/" + BUCKET + "/") ? BUCKET + path : path.substring(1);
        Headers h = r.ex.getResponseHeaders();
        h.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        h.set("Server", "AliyunOSS");
        byte[] b;
        synchronized (this) {
            // PUT keeps only the raw body: the request's Content-Type and any x-oss-meta headers
            // are dropped, unlike OSS, which stores them with the object and returns them on GET
            // and HEAD.
            if (r.method.equals("PUT")) objects.put(key, r.raw);
            b = objects.get(key);
        }
        // Any method but PUT, GET and HEAD gets 405 here, DELETE included, unlike OSS, where
        // DELETE removes the object and answers 204; the missing-key test comes first, so a DELETE
        // of an unknown key gets 404 NoSuchKey instead.
        if (b == null || !(r.method.equals("PUT") || r.method.equals("GET") || r.method.equals("HEAD"))) {
            String code = b == null ? "NoSuchKey" : "MethodNotAllowed";
            // The error body puts the key in Message and has no RequestId or HostId elements,
            // unlike OSS, whose Message is a sentence and whose error XML carries both ids.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + key
                    + "</Message></Error>";
            send(r.ex, b == null ? 404 : 405, "application/xml", xml.getBytes(UTF_8));
            return;
        }
        h.set("ETag", "\"" + md5(b).toUpperCase() + "\"");
        // The type is guessed from the key's extension on every read, where OSS answers with the
        // Content-Type stored at upload.
        String type = URLConnection.guessContentTypeFromName(key);
        // Any Range header is ignored, so a GET always returns the whole object with 200, unlike
        // OSS, which answers a valid byte range with 206 and only that slice.
        send(r.ex, 200, type == null ? "application/octet-stream" : type, r.method.equals("GET") ? b : new byte[0]);
    }

    /** Youku upload: needs an access_token issued by /openconfig/search, answers a new video id. */
    void youku(Req r) throws IOException {
        String token = r.param("access_token");
        String vid;
        synchronized (this) {
            vid = r.path.equals("/upload") && openTokens.contains(token) ? "XM" + Base64.getEncoder()
                    .encodeToString(String.valueOf(nextId++).getBytes(UTF_8)) : null;
            if (vid != null) videos.put(vid, String.valueOf(r.param("title")));
        }
        if (vid == null) json(r.ex, 401, fields("error", fields("code", 1009, "description", "invalid access_token")));
        else json(r.ex, 200, fields("video_id", vid));
    }

    // ---------------------------------------------------------------- helpers

    User user(String id) {
        return need(find(users, u -> u.loginId.equals(id)), "用户不存在，请先登录");
    }

    Comment comment(String id) {
        return need(find(comments, c -> String.valueOf(c.commentId).equals(id)), "评论不存在");
    }

    Post post(String id) {
        return need(find(posts, p -> p.listId.equals(id)), "帖子不存在");
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static Ok ok(Object data) {
        return new Ok(data, "成功");
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkSign(Req r, String text) {
        if (!md5((text + SIGN_SALT).getBytes(UTF_8)).equals(r.param("sign"))) throw new Fail("签名错误");
    }

    static <T> T find(List<T> l, Predicate<T> f) {
        return l.stream().filter(f).findFirst().orElse(null);
    }

    static <T> T need(T t, String message) {
        if (t == null) throw new Fail(message);
        return t;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static <T> List<T> page(List<T> l, Req r) {
        return page(l, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
    }

    /** Page index (from 1) of size items. */
    static <T> List<T> page(List<T> l, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        if (from >= l.size() || size <= 0) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static Map<String, Object> fields(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    void json(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(o).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean none = b.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, none ? -1 : b.length);
        if (!none) ex.getResponseBody().write(b);
        ex.close();
    }
}
