/*
 * Replacement of the app's backend for local runs and tests (not part of the app): the state the
 * server keeps in memory while it runs, seeded from seed.json, and every API call of the app's
 * ApiService and FaceShopApiService worked out against it. StubServer does the HTTP side.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {
    static final long DAY = 86400000L;
    /** The backend's clock runs 8 hours ahead of epoch ms; the app subtracts 8 hours from every date it reads. */
    static final long EIGHT_HOURS = 8 * 3600000L;

    interface Handler {
        JsonElement call(Req r);
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        final JsonObject j;
        String password = "";
        String openId;
        long vipEnd;

        User(JsonObject j) {
            this.j = j;
        }

        long id() {
            return j.get("UserId").getAsLong();
        }
    }

    /** One API call: its JSON (or form) body and the "token" header. */
    final class Req {
        final JsonObject body;
        final String token;

        Req(JsonObject body, String token) {
            this.body = body;
            this.token = token;
        }

        /** The caller; code 9999 when the token is missing or unknown. */
        User user() {
            User u = userOrNull();
            if (u == null) throw new ApiError(9999, "登录已过期，请重新登录");
            return u;
        }

        /** The caller, or null when no token was sent; an unknown token is still code 9999. */
        User userOrNull() {
            if (token == null || token.isEmpty()) return null;
            Long id = tokens.get(token);
            if (id == null) throw new ApiError(9999, "登录已过期，请重新登录");
            return users.get(id);
        }

        JsonObject obj(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String s(String key) {
            return str(body, key);
        }
    }

    final String base;
    final Map<String, Handler> routes = new HashMap<>();
    /** Served files by path ("/files/..", "/qiniu/.."). */
    final Map<String, byte[]> files = new HashMap<>();
    /** Qiniu resumable upload blocks by ctx. */
    final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    final Set<String> qiniuTokens = new HashSet<>();

    final List<JsonObject> useCats, industries, styles, templates, templateStyles, services, calendar, vips, messages;
    final JsonObject homeAd, ad, config;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, LinkedHashMap<Long, Long>> favs = new HashMap<>();
    final Map<Long, Set<Long>> readMessages = new HashMap<>();
    final Map<Integer, JsonObject> articles = new TreeMap<>();
    final List<JsonObject> vipOrders = new ArrayList<>(), invoices = new ArrayList<>(), giftTickets = new ArrayList<>(),
            moneyRecords = new ArrayList<>(), printTickets = new ArrayList<>(), printOrders = new ArrayList<>(),
            feedback = new ArrayList<>();
    private final Random random = new Random();
    private long seq = 1000, clock;

    Store(String base) {
        this.base = base;
        String text = read(Store.class.getResourceAsStream("/seed.json")).replace("${BASE}", base);
        Matcher m = Pattern.compile(Pattern.quote(base) + "/files/seed/([\\w-]+?)(?:_(\\d+)x(\\d+))?\\.png").matcher(text);
        while (m.find()) {
            files.put("/files/seed/" + m.group(0).substring(m.group(0).lastIndexOf('/') + 1),
                    png(m.group(2) == null ? 120 : Integer.parseInt(m.group(2)), m.group(3) == null ? 120 : Integer.parseInt(m.group(3)),
                            m.group(1).hashCode() & 0x7f7f7f | 0x404040));
        }
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        useCats = seedList(seed, "useCategories");
        industries = seedList(seed, "industries");
        styles = seedList(seed, "styles");
        templates = seedList(seed, "templates");
        templateStyles = seedList(seed, "templateStyles");
        services = seedList(seed, "services");
        vips = seedList(seed, "vips");
        messages = seedList(seed, "messages");
        calendar = seedList(seed, "calendar");
        Calendar day = Calendar.getInstance();
        for (JsonObject c : calendar) {
            day.set(Calendar.DAY_OF_MONTH, Math.min(c.remove("Day").getAsInt(), day.getActualMaximum(Calendar.DAY_OF_MONTH)));
            day.set(Calendar.HOUR_OF_DAY, 12);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            c.addProperty("PublishDate", date(day.getTimeInMillis() + EIGHT_HOURS));
            c.addProperty("ModifyDate", str(c, "CreateDate"));
        }
        homeAd = seed.getAsJsonObject("homeAd");
        ad = seed.getAsJsonObject("ad");
        config = seed.getAsJsonObject("config");
        for (JsonObject o : new JsonObject[]{homeAd, ad, config}) o.addProperty("CreateDate", date(now()));
        routes();
    }

    // ---------------------------------------------------------------- the API

    private void on(String name, Handler h) {
        routes.put(name, h);
    }

    private void routes() {
        // accounts
        on("hSendCode", r -> {
            String phone = r.s("phonenum");
            if (empty(phone)) throw fail("请输入手机号");
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone, code);
            return new JsonPrimitive(code);
        });
        on("hCheckPhoneNumber", r -> new JsonPrimitive(byPhone(r.s("phonenum")) != null));
        on("hRegister", r -> {
            JsonObject in = r.obj("user");
            String phone = str(in, "UserName");
            checkCode(phone, str(in, "Code"));
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            if (empty(str(in, "Password"))) throw fail("请输入密码");
            User u = newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "");
            u.password = str(in, "Password");
            codes.remove(phone);
            return userOut(u, login(u));
        });
        on("hLogin", r -> {
            JsonObject in = r.obj("user");
            User u = byPhone(str(in, "UserName"));
            if (u == null || !u.password.equals(str(in, "Password"))) throw fail("用户名或密码错误");
            return userOut(u, login(u));
        });
        on("hSocialLogin", r -> {
            JsonObject in = r.obj("SocialUser");
            String openId = str(in, "OpenId");
            if (empty(openId)) throw fail("授权失败");
            User u = null;
            for (User x : users.values()) if (openId.equals(x.openId)) u = x;
            if (u == null) {
                u = newUser("", str(in, "NickName"), str(in, "Avatar"));
                u.openId = openId;
            }
            return userOut(u, login(u));
        });
        on("hResetPassword", r -> {
            JsonObject in = r.obj("user");
            String phone = str(in, "UserName");
            User u = byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, str(in, "Code"));
            if (empty(str(in, "Password"))) throw fail("请输入密码");
            u.password = str(in, "Password");
            codes.remove(phone);
            return new JsonPrimitive(true);
        });
        on("hGetUserInfo", r -> userOut(r.user(), r.token));
        on("hUpdateUserInfo", r -> {
            User u = r.user();
            for (Map.Entry<String, JsonElement> e : r.obj("UserInfo").entrySet()) {
                String k = e.getKey(), v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                if (!u.j.has(k) || k.equals("UserId") || k.equals("Token") || k.equals("Password") || k.startsWith("WithDraw")) continue;
                if (k.equals("PhoneNum")) {
                    User other = byPhone(v);
                    if (other != null && other != u) throw fail("该手机号已被绑定");
                    if (empty(str(u.j, "UserName"))) u.j.addProperty("UserName", v);
                }
                JsonElement old = u.j.get(k);
                if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                    u.j.addProperty(k, old.getAsNumber() instanceof Double ? (Number) Double.valueOf(dbl(v)) : (Number) lng(v));
                } else {
                    u.j.addProperty(k, v);
                }
            }
            return userOut(u, r.token);
        });
        on("hUpdatePassword", r -> {
            User u = r.user();
            if (!u.password.equals(r.s("oldpass"))) throw fail("原密码错误");
            if (empty(r.s("newpass"))) throw fail("请输入新密码");
            u.password = r.s("newpass");
            return new JsonPrimitive(true);
        });
        on("hBindWechat", r -> {
            User u = r.user();
            JsonObject in = r.obj("user");
            if (empty(str(in, "WithDrawOpenId"))) throw fail("微信授权失败");
            for (String k : new String[]{"WithDrawOpenId", "WithDrawAvatar", "WithDrawNickName"}) u.j.addProperty(k, orEmpty(str(in, k)));
            u.j.addProperty("WithDrawType", 1);
            return new JsonPrimitive(true);
        });
        on("hResetTradePassword", r -> {
            User u = r.user();
            checkCode(str(u.j, "PhoneNum"), r.s("code"));
            if (empty(r.s("pass"))) throw fail("请输入提现密码");
            u.j.addProperty("WithDrawTradePassword", md5(r.s("pass")));
            codes.remove(str(u.j, "PhoneNum"));
            return new JsonPrimitive(true);
        });
        on("hUpdateTradePassword", r -> {
            User u = r.user();
            if (!empty(r.s("code"))) checkCode(str(u.j, "PhoneNum"), r.s("code"));
            if (!md5(r.s("oldpass")).equals(str(u.j, "WithDrawTradePassword"))) throw fail("原提现密码错误");
            if (empty(r.s("newpass"))) throw fail("请输入新提现密码");
            u.j.addProperty("WithDrawTradePassword", md5(r.s("newpass")));
            return new JsonPrimitive(true);
        });
        on("hOutMoney", r -> {
            User u = r.user();
            if (empty(str(u.j, "WithDrawOpenId"))) throw fail("请先绑定微信");
            if (empty(str(u.j, "WithDrawTradePassword"))) throw fail("请先设置提现密码");
            if (!str(u.j, "WithDrawTradePassword").equals(r.s("tradePassword"))) throw new ApiError(9001, "提现密码错误");
            JsonArray ids = r.body.has("usercouponIds") ? r.body.getAsJsonArray("usercouponIds") : new JsonArray();
            if (ids.size() == 0) throw fail("请选择要提现的兑换券");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject t = find(giftTickets, unusedOf(u).and(x -> x.get("UserCouponId").getAsLong() == id.getAsLong()));
                if (t == null) throw fail("兑换券不可提现");
                picked.add(t);
            }
            double sum = 0;
            String trade = "W" + nextId();
            for (JsonObject t : picked) {
                sum += t.get("Price").getAsDouble();
                t.addProperty("State", 1);
                t.addProperty("TradeId", trade);
                t.addProperty("ModifyDate", date(now()));
            }
            moneyRecords.add(obj("UserMoneyLogId", nextId(), "UserId", u.id(), "TradeNO", trade, "CreateDate", date(now()),
                    "Amount", sum, "RefId", 0, "Type", 2, "Remark", "兑换券提现到微信", "TrueAmount", sum, "InCome", 0,
                    "CurrentMoney", u.j.get("Money").getAsDouble(), "Title", "提现", "BuyerId", str(u.j, "WithDrawOpenId"),
                    "State", 1, "WeiXinTradeNO", trade, "WithDrawDate", date(now())));
            notify(u, 6, "您已成功提现 " + sum + " 元");
            return new JsonPrimitive(sum);
        });

        // categories and templates
        on("hGetIndustryCategory", r -> arr(industries));
        on("hGetUseCategory", r -> arr(useCats));
        on("hGetLikeList", r -> arr(styles));
        on("hGetHomeData", r -> page(templates(r, x -> true), r.obj("query")));
        on("hGetHomeArticleByUse", r -> page(templates(r, byUse(r.obj("query"))), r.obj("query")));
        on("hGetCategoryArticle", r -> page(templates(r, byIndustry(r.obj("query"))), r.obj("query")));
        on("hGetArticleByCategory", r -> page(templates(r, byIndustry(r.obj("query")).and(byUse(r.obj("query")))), r.obj("query")));
        on("hSearch", r -> {
            String name = orEmpty(str(r.obj("query"), "Name")).toLowerCase();
            return page(templates(r, x -> str(x, "Name").toLowerCase().contains(name)), r.obj("query"));
        });
        on("hGetRandomArticle", r -> {
            List<JsonObject> l = templates(r, byUse(r.obj("query")));
            Collections.shuffle(l, random);
            return arr(l);
        });
        on("hGetGroupArticle", r -> {
            long type = lng(r.s("placardTypeId"));
            JsonArray out = new JsonArray();
            for (JsonObject c : useCats) {
                long use = c.get("PlacardSmallTypeId").getAsLong();
                JsonObject g = obj("PlacardSmallTypeId", use, "OrderNum", c.get("OrderNum").getAsLong(), "Name", str(c, "Name"),
                        "SmallIco", str(c, "SmallIco"), "CreateDate", str(c, "CreateDate"));
                g.add("TemplateList", arr(templates(r, x -> x.get("PlacardSmallTypeId").getAsLong() == use
                        && (type == 0 || x.get("PlacardTypeId").getAsLong() == type))));
                out.add(g);
            }
            return out;
        });
        on("hCollect", r -> {
            User u = r.user();
            JsonObject t = template(lng(r.s("refId")));
            LinkedHashMap<Long, Long> mine = favs.computeIfAbsent(u.id(), k -> new LinkedHashMap<>());
            if (!mine.containsKey(t.get("TemplateId").getAsLong())) {
                mine.put(t.get("TemplateId").getAsLong(), now());
                t.addProperty("FavCount", t.get("FavCount").getAsLong() + 1);
            }
            return new JsonPrimitive(true);
        });
        on("hCancelCollect", r -> {
            User u = r.user();
            JsonObject t = template(lng(r.s("refId")));
            LinkedHashMap<Long, Long> mine = favs.computeIfAbsent(u.id(), k -> new LinkedHashMap<>());
            if (mine.remove(t.get("TemplateId").getAsLong()) != null) {
                t.addProperty("FavCount", Math.max(0, t.get("FavCount").getAsLong() - 1));
            }
            return new JsonPrimitive(true);
        });
        on("hGetCollectList", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<Long, Long> f : favs.computeIfAbsent(u.id(), k -> new LinkedHashMap<>()).entrySet()) {
                JsonObject t = templateOut(template(f.getKey()), u);
                t.addProperty("CreateDate", date(f.getValue()));
                l.add(0, t);
            }
            return page(l, r.obj("query"));
        });
        on("addViewCount", r -> {
            JsonObject t = template(lng(r.s("templateId")));
            t.addProperty("ViewCount", (t.has("ViewCount") ? t.get("ViewCount").getAsLong() : 0) + 1);
            return new JsonPrimitive(true);
        });
        on("getTemplateStyleList", r -> page(filter(templateStyles, x -> str(x, "Type").equals(r.s("Type"))), r.body));

        // services and content
        on("hFeedback", r -> {
            User u = r.userOrNull();
            JsonObject f = copy(r.obj("FeedBack"));
            if (empty(str(f, "Content"))) throw fail("请输入反馈内容");
            f.addProperty("UserId", u == null ? 0 : u.id());
            f.addProperty("CreateDate", date(now()));
            feedback.add(f);
            return new JsonPrimitive(true);
        });
        on("hGetServiceList", r -> arr(services));
        on("hGetCalendarList", r -> {
            r.userOrNull();
            long from = day(r.s("startDate")), to = day(r.s("endDate")) + DAY;
            return arr(filter(calendar, c -> ms(str(c, "PublishDate")) - EIGHT_HOURS >= from && ms(str(c, "PublishDate")) - EIGHT_HOURS < to));
        });
        on("hGetMessageList", r -> {
            User u = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages) {
                long owner = m.get("UserId").getAsLong();
                if (owner == 0 || u != null && owner == u.id()) l.add(0, copy(m));
            }
            l.sort((a, b) -> Long.compare(ms(str(b, "CreateDate")), ms(str(a, "CreateDate"))));
            JsonObject page = page(l, r.body);
            if (u != null) {
                Set<Long> read = readMessages.computeIfAbsent(u.id(), k -> new HashSet<>());
                for (JsonElement e : page.getAsJsonArray("items")) {
                    JsonObject m = e.getAsJsonObject();
                    m.addProperty("State", read.contains(m.get("MessageId").getAsLong()) ? 1 : 0);
                    read.add(m.get("MessageId").getAsLong());
                }
            }
            return page;
        });
        on("hGetNotReadMessage", r -> {
            User u = r.userOrNull();
            int n = 0;
            if (u != null) {
                Set<Long> read = readMessages.computeIfAbsent(u.id(), k -> new HashSet<>());
                for (JsonObject m : messages) {
                    long owner = m.get("UserId").getAsLong();
                    if ((owner == 0 || owner == u.id()) && !read.contains(m.get("MessageId").getAsLong())) n++;
                }
            }
            return new JsonPrimitive(n);
        });
        on("getHomeAd", r -> homeAd);
        on("getAd", r -> ad);
        on("hGetConfigInfo", r -> config);

        // membership and money
        on("hGetVipList", r -> arr(vips));
        on("hCreateVipOrder", r -> {
            User u = r.user();
            JsonObject in = r.obj("productOrderForm");
            JsonObject vip = find(vips, v -> str(v, "ProductId").equals(str(in, "ProductId")));
            if (vip == null) throw fail("该会员产品不存在");
            String invite = orEmpty(str(in, "InviteCode"));
            if (!invite.isEmpty()) {
                User from = find(users.values(), x -> invite.equalsIgnoreCase(str(x.j, "InviteCode")));
                if (from == null || from == u) throw fail("邀请码无效");
                if (empty(str(u.j, "FromInviteCode"))) u.j.addProperty("FromInviteCode", str(from.j, "InviteCode"));
            }
            long id = nextId();
            JsonObject o = obj("ProductOrderFormId", id, "UserId", u.id(), "ProductId", vip.get("ProductId").getAsLong(),
                    "ProductTitle", str(vip, "Title"), "TotalPrice", vip.get("Price").getAsDouble(), "State", 0, "PayType", 0,
                    "TradeId", "V" + id, "InviteCode", invite, "CreateDate", date(now()), "PayDate", "");
            vipOrders.add(o);
            return o;
        });
        on("hGetInMoneyRecord", r -> {
            User u = r.user();
            return page(newestFirst(filter(vipOrders, o -> o.get("UserId").getAsLong() == u.id() && o.get("State").getAsInt() > 0)), r.obj("query"));
        });
        on("hAddInvoice", r -> {
            User u = r.user();
            JsonObject in = copy(r.obj("invoice"));
            if (empty(str(in, "TrueName")) && empty(str(in, "CompanyName"))) throw fail("请填写发票抬头");
            List<JsonObject> orders = new ArrayList<>();
            for (String id : orEmpty(str(in, "ProductOrderFormId")).split(",")) {
                JsonObject o = find(vipOrders, x -> str(x, "ProductOrderFormId").equals(id.trim())
                        && x.get("UserId").getAsLong() == u.id() && x.get("State").getAsInt() == 1);
                if (o == null) throw fail("订单不可开发票");
                orders.add(o);
            }
            for (JsonObject o : orders) o.addProperty("State", 2);
            long id = nextId();
            in.addProperty("InvoiceId", id);
            in.addProperty("UserId", u.id());
            in.addProperty("CreateDate", date(now()));
            invoices.add(in);
            notify(u, 4, "您的发票申请已提交");
            return new JsonPrimitive(id);
        });
        on("hGetInviteList", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (User x : users.values()) {
                if (x == u || !str(u.j, "InviteCode").equals(str(x.j, "FromInviteCode"))) continue;
                JsonObject o = userOut(x, null);
                JsonObject order = find(newestFirst(filter(vipOrders, v -> v.get("UserId").getAsLong() == x.id()
                        && str(u.j, "InviteCode").equalsIgnoreCase(str(v, "InviteCode")))), v -> true);
                if (order != null) {
                    o.addProperty("ProductOrderTitle", str(order, "ProductTitle"));
                    o.addProperty("ProductOrderCreateDate", str(order, "CreateDate"));
                    o.addProperty("ProductOrderTotalPrice", order.get("TotalPrice").getAsDouble());
                }
                l.add(o);
            }
            return page(l, r.obj("query"));
        });
        on("hGetConversionTicketList", r -> {
            User u = r.user();
            return page(newestFirst(filter(giftTickets, unusedOf(u))), r.obj("query"));
        });
        on("hGetConversionRecord", r -> {
            User u = r.user();
            return page(newestFirst(filter(moneyRecords, t -> t.get("UserId").getAsLong() == u.id())), r.obj("query"));
        });

        // printing
        on("hGetPrintTicketList", r -> {
            User u = r.user();
            return page(newestFirst(filter(printTickets, t -> t.get("UserId").getAsLong() == u.id())), r.obj("query"));
        });
        on("hCreatePrintOrder", r -> {
            User u = r.user();
            JsonObject in = r.obj("userPrintOrderForm");
            int count = (int) lng(str(in, "PrintCount"));
            if (count < 1) throw fail("请选择印刷数量");
            for (String k : new String[]{"Image", "TrueName", "Tel", "Address"}) if (empty(str(in, k))) throw fail("请填写收货信息");
            List<JsonObject> unused = filter(printTickets, unusedOf(u));
            boolean useTicket = "1".equals(str(in, "UserPrintId"));
            if (useTicket && unused.isEmpty()) throw fail("没有可用的印刷券");
            int paidCount = useTicket ? Math.max(0, count - unused.size()) : count;
            double express = config.get("ExpressPrice").getAsDouble();
            double total = paidCount * config.get("PrintPrice").getAsDouble() + express;
            long id = nextId();
            JsonObject o = obj("UserPrintOrderFormId", id, "UserPrintId", useTicket ? unused.get(0).get("UserPrintId").getAsLong() : 0,
                    "UserId", u.id(), "PrintCount", count, "State", 0, "PayType", 0, "PayDate", "",
                    "PrintStandard", orEmpty(str(in, "PrintStandard")), "TradeId", "P" + id, "Image", str(in, "Image"),
                    "Address", str(in, "Address"), "Tel", str(in, "Tel"), "TrueName", str(in, "TrueName"),
                    "CreateDate", date(now()), "ExpressPrice", express, "TotalPrice", total, "TruePayPrice", total,
                    "CloseRemark", "", "ExpressNum", "", "ExpressName", "");
            printOrders.add(o);
            return o;
        });
        on("hGetPrintRecord", r -> {
            User u = r.user();
            return page(newestFirst(filter(printOrders, o -> o.get("UserId").getAsLong() == u.id())), r.obj("query"));
        });

        // articles (ApiService)
        on("addArticle", r -> {
            User u = r.user();
            int id = (int) nextId();
            JsonObject a = copy(r.obj("Article"));
            a.addProperty("ArticleId", id);
            a.addProperty("UserId", u.id());
            a.addProperty("CreateDate", date(r.s("CreateDate") == null ? now() : ms(r.s("CreateDate"))));
            a.addProperty("ModifyDate", date(r.s("ModifyDate") == null ? now() : ms(r.s("ModifyDate"))));
            articles.put(id, a);
            return new JsonPrimitive(id);
        });
        on("updateArticle", r -> {
            User u = r.user();
            JsonObject in = r.obj("Article");
            JsonObject a = article(u, (int) lng(str(in, "ArticleId")));
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                if (!e.getKey().equals("ArticleId")) a.add(e.getKey(), e.getValue());
            }
            a.addProperty("ModifyDate", date(r.s("ModifyDate") == null ? now() : ms(r.s("ModifyDate"))));
            return new JsonPrimitive(true);
        });
        on("postArticleDetail2", r -> article(r.user(), (int) lng(r.s("ArticleId"))));
        on("postArticleCompare2", r -> {
            User u = r.user();
            JsonArray delete = new JsonArray(), update = new JsonArray(), upload = new JsonArray();
            Set<Integer> sent = new HashSet<>();
            for (JsonElement e : r.body.has("ArticleParam") ? r.body.getAsJsonArray("ArticleParam") : new JsonArray()) {
                int id = (int) lng(str(e.getAsJsonObject(), "ArticleId"));
                long theirs = ms(str(e.getAsJsonObject(), "ModifyDate"));
                sent.add(id);
                JsonObject a = articles.get(id);
                if (a == null || a.get("UserId").getAsLong() != u.id()) {
                    delete.add(obj("ArticleId", id));
                } else if (ms(str(a, "ModifyDate")) > theirs) {
                    update.add(a);
                } else if (ms(str(a, "ModifyDate")) < theirs) {
                    upload.add(obj("ArticleId", id));
                }
            }
            if (r.body.has("UpdateAll") && r.body.get("UpdateAll").getAsBoolean()) {
                for (JsonObject a : articles.values()) {
                    if (a.get("UserId").getAsLong() == u.id() && !sent.contains(a.get("ArticleId").getAsInt())) update.add(a);
                }
            }
            JsonObject out = new JsonObject();
            out.add("DeleteArticleList", delete);
            out.add("UpdateArticleList", update);
            out.add("UploadArticleList", upload);
            return out;
        });
        on("getQiNiuToken", r -> obj("imgtoken", qiniuToken("userimg"), "vediotoken", qiniuToken("uservideo")));
    }

    // ---------------------------------------------------------------- work shared by the calls

    User newUser(String phone, String nickName, String avatar) {
        long id = nextId();
        JsonObject j = obj("Token", "", "UserId", id, "UserName", phone, "NickName", orEmpty(nickName), "Password", "",
                "PhoneNum", phone, "Email", "", "Sex", 0, "Role", 0, "State", 1, "Type", 0, "IsVip", 0, "VipEndDate", "",
                "Avatar", orEmpty(avatar), "WithDrawAvatar", "", "WithDrawNickName", "", "WithDrawOpenId", "", "WithDrawType", 0,
                "WithDrawTradePassword", "", "CsmenIndustry", "", "InfoExtent", "", "CreateDate", date(now()), "FromInviteCode", "",
                "InviteCode", "HB" + id, "CompanyName", "", "CompanyQrcode", "", "CompanyAddress", "", "CompanyLogo", "",
                "CompanyTel4Act", "", "CompanyTel", "", "WaterPic", "", "CsmenStyle", "", "SkinIsClose", 0, "Points", 0,
                "UsedDataLength", 0, "UsAbleDataLength", 0, "Money", 0.0, "ValidDays", 0, "IsRecVip", 0, "PlacardType", "",
                "PlacardSmallType", "", "ProductOrderTitle", "", "ProductOrderCreateDate", "", "ProductOrderTotalPrice", 0.0,
                "PrintCount", 0, "IsTry", 0);
        User u = new User(j);
        users.put(id, u);
        return u;
    }

    String login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(nextId());
        tokens.put(token, u.id());
        return token;
    }

    /** The user as the app reads it: membership days and print tickets counted now, password left out. */
    JsonObject userOut(User u, String token) {
        JsonObject o = copy(u.j);
        long now = now(), days = u.vipEnd > now ? (u.vipEnd - now + DAY - 1) / DAY : 0;
        o.addProperty("ValidDays", days);
        o.addProperty("IsVip", days > 0 ? 1 : 0);
        o.addProperty("VipEndDate", u.vipEnd > 0 ? date(u.vipEnd) : "");
        o.addProperty("PrintCount", filter(printTickets, unusedOf(u)).size());
        o.addProperty("Token", token == null ? "" : token);
        return o;
    }

    User byPhone(String phone) {
        return empty(phone) ? null : find(users.values(), u -> phone.equals(str(u.j, "PhoneNum")));
    }

    void checkCode(String phone, String code) {
        if (empty(code) || !code.equals(codes.get(phone))) throw fail("验证码错误");
    }

    void notify(User u, int type, String content) {
        messages.add(obj("MessageId", nextId(), "UserId", u.id(), "Type", type, "Content", content, "Remark", "",
                "TemplateName", "", "Url", "", "PlacardSmallTypeId", 0, "State", 0, "RoleId", 0, "IsTimePublish", 0,
                "CreateDate", date(now()), "PublishDate", date(now())));
    }

    JsonObject template(long id) {
        JsonObject t = find(templates, x -> x.get("TemplateId").getAsLong() == id);
        if (t == null) throw fail("模板不存在");
        return t;
    }

    List<JsonObject> templates(Req r, Predicate<JsonObject> which) {
        User u = r.userOrNull();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : filter(templates, which)) l.add(templateOut(t, u));
        return l;
    }

    JsonObject templateOut(JsonObject t, User u) {
        JsonObject o = copy(t);
        o.addProperty("IsFav", u != null && favs.computeIfAbsent(u.id(), k -> new LinkedHashMap<>()).containsKey(t.get("TemplateId").getAsLong()) ? 1 : 0);
        JsonObject use = find(useCats, c -> c.get("PlacardSmallTypeId").equals(t.get("PlacardSmallTypeId")));
        JsonObject industry = find(industries, c -> c.get("PlacardTypeId").equals(t.get("PlacardTypeId")));
        o.addProperty("PlacardSmallTypeName", use == null ? "" : str(use, "Name"));
        o.addProperty("PlacardTypeName", industry == null ? "" : str(industry, "Name"));
        return o;
    }

    static Predicate<JsonObject> byUse(JsonObject q) {
        long id = lng(str(q, "PlacardSmallTypeId"));
        return t -> id == 0 || t.get("PlacardSmallTypeId").getAsLong() == id;
    }

    static Predicate<JsonObject> byIndustry(JsonObject q) {
        long id = lng(str(q, "PlacardTypeId"));
        return t -> id == 0 || t.get("PlacardTypeId").getAsLong() == id;
    }

    /** The user's tickets that are still unused (State 0). */
    static Predicate<JsonObject> unusedOf(User u) {
        return t -> t.get("UserId").getAsLong() == u.id() && t.get("State").getAsInt() == 0;
    }

    JsonObject article(User u, int id) {
        JsonObject a = articles.get(id);
        if (a == null || a.get("UserId").getAsLong() != u.id()) throw fail("文章不存在");
        return a;
    }

    String qiniuToken(String scope) {
        String policy = "{\"scope\":\"" + scope + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The middle part of this token is a random hex number, whereas a real Qiniu upload token
        // carries there the URL-safe Base64 of an HMAC-SHA1 signature of the encoded put policy
        // made with the account's secret key. Only the first part (a fixed access key) and the
        // last part (the encoded scope and deadline) take the real shape.
        String token = "stub-ak:" + Long.toHexString(random.nextLong()) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        qiniuTokens.add(token);
        return token;
    }

    /** Index paging (PageIndex from 1, PageSize), or date paging when MaxDate/maxDate is sent and not "0". */
    static JsonObject page(List<JsonObject> all, JsonObject q) {
        int size = (int) lng(first(str(q, "PageSize"), str(q, "pageSize"), "18"));
        int index = (int) Math.max(1, lng(first(str(q, "PageIndex"), str(q, "pageIndex"), "1")));
        String max = first(str(q, "MaxDate"), str(q, "maxDate"), "0");
        List<JsonObject> l = all;
        if (!max.isEmpty() && !max.equals("0")) {
            long m = ms(max);
            l = filter(all, x -> ms(str(x, "CreateDate")) < m);
            index = 1;
        }
        int from = Math.min(l.size(), (index - 1) * size);
        JsonObject o = new JsonObject();
        o.add("items", arr(l.subList(from, Math.min(l.size(), from + Math.max(size, 0)))));
        return o;
    }

    long nextId() {
        return ++seq;
    }

    /** The backend's clock: epoch ms + 8 hours, never the same value twice. */
    long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis() + EIGHT_HOURS);
        return clock;
    }

    private List<JsonObject> seedList(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        long at = now() - DAY;
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            long created = o.has("DaysAgo") ? now() - o.remove("DaysAgo").getAsLong() * DAY : at - l.size() * 60000L;
            if (!o.has("CreateDate")) o.addProperty("CreateDate", date(created));
            l.add(o);
        }
        return l;
    }

    // ---------------------------------------------------------------- small helpers

    static ApiError fail(String message) {
        return new ApiError(1, message);
    }

    static String date(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    /** The ms of "/Date(ms+0800)/" or of a bare number; 0 for anything else. */
    static long ms(String s) {
        if (s == null) return 0;
        Matcher m = Pattern.compile("-?\\d+").matcher(s);
        return m.find() ? Long.parseLong(m.group()) : 0;
    }

    /** Local midnight of "yyyy-M-d", in epoch ms. */
    static long day(String s) {
        String[] p = orEmpty(s).split("-");
        if (p.length != 3) throw fail("日期格式错误");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) - 1, Integer.parseInt(p[2].trim()));
        return c.getTimeInMillis();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(String s) {
        return (long) dbl(s);
    }

    static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String first(String... values) {
        for (String v : values) if (v != null) return v;
        return null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    static <T> List<T> filter(Iterable<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    static <T> T find(Iterable<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(ms(str(b, "CreateDate")), ms(str(a, "CreateDate"))));
        return l;
    }

    static String md5(String s) {
        if (empty(s)) return "";
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(InputStream in) {
        try (InputStream i = in) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
            return new String(o.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    /** A plain one-colour PNG of w x h. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
