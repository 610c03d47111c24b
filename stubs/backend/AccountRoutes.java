// Stand-in for the app's own backend: the paths of sign-in and account.
// Users, the SMS codes it issues (it sends no SMS; smsCode gives a test the code it issued for a
// phone), the bound WeChat/QQ accounts and the unified pass accounts are kept here, starting from
// data/account/users.json; log in opens a session through the Store. The older version's screens call
// the legacy paths too: they register at createUserM, read a refusal's text as "messagestr", get the code
// back from createmobileM and set a new password with the session of a code login.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    private static final Map<BackendServer, AccountRoutes> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    /** uid -> user (UserDetail fields, with its password) */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** bound third-party account (weixinhao/qqhao value) -> its nickname */
    private final Map<String, String> thirdNames = new ConcurrentHashMap<>();
    /** accountId -> pass account {accountId, mobile, password, uids} */
    private final Map<String, JsonObject> passAccounts = new ConcurrentHashMap<>();
    /** pass token -> accountId */
    private final Map<String, String> passTokens = new ConcurrentHashMap<>();
    /** phone -> the last code issued for it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone -> the last code issued for it, kept after it is used */
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private String productName;
    private int nextUid = 20001;
    private int nextAccountId = 601;
    private int avatarCount;

    private AccountRoutes(BackendServer server) {
        this.server = server;
    }

    /** The code the stand-in issued for the phone (it sends no SMS), or null. */
    public static String smsCode(BackendServer server, String phone) {
        return BY_SERVER.get(server).codes.get(phone);
    }

    /** The last code the stand-in issued for the phone, also once it has been used, or null. */
    public static String lastCode(BackendServer server, String phone) {
        return BY_SERVER.get(server).issued.get(phone);
    }

    /** The nickname the account part keeps for the user, or null when no such user signed up. */
    static String nickname(BackendServer server, String uid) throws IOException {
        AccountRoutes a = BY_SERVER.get(server);
        a.load();
        JsonObject user = a.users.get(uid);
        return user == null ? null : str(user, "nickname");
    }

    static void register(BackendServer server) {
        AccountRoutes a = new AccountRoutes(server);
        BY_SERVER.put(server, a);
        // 获取手机验证码 (type: login, find, editoldmobile, bindnewmobile, logout, ...)
        server.route("/elvalia/createmobileM.aspx", r -> a.sendCode(r.param("m"), r.param("type")));
        // 登录: 1 password, 4 SMS code (a new phone registers), 3 QQ, 5 WeChat, 7 carrier token
        server.route("/elvalia/loginM.aspx", a::login);
        // 获取用户信息
        server.route("/testloginM.aspx", r -> {
            JsonObject user = a.signedIn(r);
            return user == null ? BackendServer.fail(401, "登录已失效，请重新登录") : BackendServer.ok(a.list(a.reply(user, r.param("m"))));
        });
        // 用户是否存在: a user whose field fieldname is fieldval
        server.route("/testuserfieldsM.aspx", r -> {
            a.load();
            return a.find(r.param("fieldname"), r.param("fieldval")) != null
                    ? BackendServer.ok(new JsonArray()) : legacyFail(404, "用户不存在");
        });
        // 注册 (older version; the form's fields are named as its screens fill them)
        server.route("/elvalia/createUserM.aspx", a::register);
        // 找回/修改登录密码 with an SMS code sent to the mobile, or (older version) by the signed-in user
        server.route("/elvalia/setPasswordM.aspx", a::setPassword);
        // 修改个人资料
        server.route("/elvalia/updateUserinfoM.aspx", a::updateUserInfo);
        server.route("/getUserBindAccount.aspx", a::bindList);
        server.route("/updateUserBindAccount.aspx", a::bind);
        server.route("/deleteUserBindAccount.aspx", a::unbind);
        server.route("/verifyMobile.aspx", a::verifyMobile);
        server.route("/deleteUser.aspx", a::deleteUser);
        // 通行证 (unified account)
        server.route("/api/sso/getCode", r -> a.ssoCode(r.param("mobile"), r.param("type")));
        server.route("/api/sso/account", a::ssoLogin);
        server.route("/api/sso/login", a::ssoRegister);
        server.route("/api/sso/BindUser", a::ssoBindUser);
        server.route("/api/sso/findPassword", a::ssoFindPassword);
        server.route("/api/sxc/sso/getAccountBaseInfo", a::passInfo);
        server.route("/api/sxc/getAccountBindInfo", a::passBindInfo);
        server.route("/api/sso/setPassword", a::passSetPassword);
        server.route("/api/sso/updatePassword", a::passUpdatePassword);
        server.route("/api/sso/unBindAccount", a::passUnbind);
    }

    private synchronized void load() throws IOException {
        if (productName != null) {
            return;
        }
        JsonObject data = server.store().data("account/users.json").getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("userid").getAsString(), u.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("thirdNames").entrySet()) {
            thirdNames.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement p : data.getAsJsonArray("passAccounts")) {
            passAccounts.put(p.getAsJsonObject().get("accountId").getAsString(), p.getAsJsonObject().deepCopy());
        }
        productName = data.get("productName").getAsString();
    }

    // ---- legacy user paths (envelope: message "ok", messageStr the error text) ----

    private synchronized JsonElement sendCode(String phone, String type) throws IOException {
        load();
        if (!phone.matches("1\\d{10}")) {
            return legacyFail(400, "请输入正确的手机号");
        }
        boolean known = find("shouji", phone) != null;
        if (("find".equals(type) || "logout".equals(type)) && !known) {
            return legacyFail(404, "该手机号未注册");
        }
        if ("bindnewmobile".equals(type) && known) {
            return legacyFail(409, "该手机号已被绑定");
        }
        issueCode(phone);
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", phone);
        JsonObject reply = BackendServer.ok(sent);
        if (type.matches("\\d+|reg")) {
            // the older version's screens (a numeric type, or "reg") read the number and the code here
            reply.addProperty("mobile", phone);
            reply.addProperty("mobileCode", codes.get(phone));
        }
        return reply;
    }

    private synchronized JsonElement register(BackendServer.Request r) throws IOException {
        load();
        String name = r.param("username");
        if (name.isEmpty() || r.param("password").isEmpty()) {
            return legacyFail(400, "用户名和密码不能为空");
        }
        if (find("username", name) != null || find("shouji", name) != null) {
            return legacyFail(409, "用户名已存在");
        }
        JsonObject user = new JsonObject();
        String uid = String.valueOf(nextUid++);
        user.addProperty("userid", uid);
        user.addProperty("username", name);
        user.addProperty("nickname", name);
        user.addProperty("password", r.param("password"));
        user.addProperty("shouji", name.matches("1\\d{10}") ? name : "");
        user.addProperty("weibohao", r.param("weibo"));
        user.addProperty("qqhao", r.param("qq"));
        user.addProperty("weixinhao", r.param("weixinhao"));
        user.addProperty("avatarurl", r.param("avatarurl").isEmpty() ? "/img/avatar_default.png" : r.param("avatarurl"));
        user.addProperty("createdate", java.time.LocalDate.now().toString());
        users.put(uid, user);
        return BackendServer.ok(new JsonArray());
    }

    private synchronized JsonElement login(BackendServer.Request r) throws IOException {
        load();
        String username = r.param("username");
        JsonObject user;
        switch (r.param("logintype")) {
            case "1":
                user = find("username", username);
                if (user == null) {
                    user = find("shouji", username);
                }
                if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(r.param("password"))) {
                    return legacyFail(401, "用户名或密码错误");
                }
                break;
            case "4":
                if (!useCode(username, r.param("mobilecode"))) {
                    return legacyFail(401, "验证码错误");
                }
                user = find("shouji", username);
                if (user == null) {
                    user = newUser(username);
                }
                break;
            case "2":
            case "3":
            case "5":
                user = username.isEmpty() ? null : find("2".equals(r.param("logintype")) ? "weibohao"
                        : "3".equals(r.param("logintype")) ? "qqhao" : "weixinhao", username);
                if (user == null) {
                    return legacyFail(404, "该账号未绑定手机号");
                }
                break;
            case "7":
                // the carrier's service resolves the one-key token to the phone's number; the
                // one-key stand-in's token carries it (Base64). A new number registers.
                String number = new String(Base64.getDecoder().decode(r.param("token")), StandardCharsets.UTF_8);
                if (!number.matches("1\\d{10}")) {
                    return legacyFail(400, "一键登录不可用，请使用其他方式登录");
                }
                user = find("shouji", number);
                if (user == null) {
                    user = newUser(number);
                }
                break;
            default:
                return legacyFail(400, "一键登录不可用，请使用其他方式登录");
        }
        JsonObject signed = reply(user, server.store().openSession(str(user, "userid")));
        signed.addProperty("status", 2);
        return BackendServer.ok(list(signed));
    }

    private synchronized JsonElement setPassword(BackendServer.Request r) throws IOException {
        load();
        String mobile = r.param("mobile");
        JsonObject caller = signedIn(r);
        // the older version sends no mobile: the user it just signed in with an SMS code sets its password
        boolean bySession = mobile.isEmpty();
        JsonObject user = bySession ? caller : find("shouji", mobile);
        if (bySession && user == null) {
            return legacyFail(401, "登录已失效，请重新登录");
        }
        if (caller != null && caller != user) {
            return legacyFail(403, "只能修改当前账号的密码");
        }
        if (user == null) {
            return legacyFail(404, "该手机号未注册");
        }
        if (r.param("password").isEmpty() || !bySession && !r.param("password").equals(r.param("password2"))) {
            return legacyFail(400, "两次输入的密码不一致");
        }
        if (!bySession && !useCode(mobile, r.param("checkcode"))) {
            return legacyFail(401, "验证码错误");
        }
        user.addProperty("password", r.param("password"));
        return BackendServer.ok(new JsonArray());
    }

    private synchronized JsonElement updateUserInfo(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        String data = r.param("mData");
        switch (r.param("mType")) {
            case "1":
                user.addProperty("nickname", data);
                break;
            case "2":
                user.addProperty("summary", data);
                break;
            case "3":
                try {
                    if (data.isEmpty() || Base64.getDecoder().decode(data).length == 0) {
                        throw new IllegalArgumentException();
                    }
                } catch (IllegalArgumentException e) {
                    return BackendServer.fail(400, "头像图片无效");
                }
                user.addProperty("avatarurl", "/img/avatar_" + str(user, "userid") + "_" + (++avatarCount) + ".png");
                break;
            case "4":
                if (!str(user, "password").equals(r.param("oldpassword"))) {
                    return BackendServer.fail(401, "原密码错误");
                }
                user.addProperty("password", r.param("password"));
                break;
            case "5":
                user.addProperty("sheng", r.param("sheng"));
                user.addProperty("shi", r.param("shi"));
                user.addProperty("xian", r.param("xian"));
                break;
            case "6":
                user.addProperty("gender", data);
                break;
            case "7":
                user.addProperty("userYear", r.param("TYear"));
                user.addProperty("userMonth", r.param("TMonth"));
                user.addProperty("userDay", r.param("Tday"));
                break;
            default:
                return BackendServer.fail(400, "不支持的修改类型");
        }
        return BackendServer.ok(new JsonArray());
    }

    private synchronized JsonElement bindList(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        JsonArray items = new JsonArray();
        String[][] kinds = {{"微信", "weixinhao"}, {"QQ", "qqhao"}};
        for (String[] kind : kinds) {
            String value = str(user, kind[1]);
            JsonObject item = new JsonObject();
            item.addProperty("name", kind[0]);
            item.addProperty("type", kind[1]);
            item.addProperty("isbind", value.isEmpty() ? "False" : "True");
            item.addProperty("nickname", value.isEmpty() ? "" : thirdNames.getOrDefault(value, ""));
            items.add(item);
        }
        return BackendServer.ok(items);
    }

    private synchronized JsonElement bind(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        String type = r.param("type");
        String value = r.param("mData");
        if ("shouji".equals(type)) {
            if (find("shouji", value) != null) {
                return BackendServer.fail(409, "该手机号已被绑定");
            }
            if (!useCode(value, r.param("yzm"))) {
                return BackendServer.fail(401, "验证码错误");
            }
            user.addProperty("shouji", value);
            user.addProperty("username", value);
        } else if ("weixinhao".equals(type) || "qqhao".equals(type)) {
            JsonObject owner = find(type, value);
            if (value.isEmpty() || (owner != null && owner != user)) {
                return BackendServer.fail(409, "该账号已绑定其他用户");
            }
            user.addProperty(type, value);
            thirdNames.put(value, r.param("name"));
        } else {
            return BackendServer.fail(400, "不支持的绑定类型");
        }
        return BackendServer.ok(new JsonArray());
    }

    private synchronized JsonElement unbind(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        String type = r.param("type");
        if (!"weixinhao".equals(type) && !"qqhao".equals(type)) {
            return BackendServer.fail(400, "不支持的绑定类型");
        }
        user.addProperty(type, "");
        return BackendServer.ok(new JsonArray());
    }

    private synchronized JsonElement verifyMobile(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        if (!str(user, "shouji").equals(r.param("mobile"))) {
            return BackendServer.fail(400, "与当前绑定的手机号不一致");
        }
        return useCode(r.param("mobile"), r.param("yzm")) ? BackendServer.ok(new JsonArray()) : BackendServer.fail(401, "验证码错误");
    }

    private synchronized JsonElement deleteUser(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        if (!str(user, "shouji").equals(r.param("mobile"))) {
            return BackendServer.fail(400, "与当前绑定的手机号不一致");
        }
        if (!useCode(r.param("mobile"), r.param("mobilecode"))) {
            return BackendServer.fail(401, "验证码错误");
        }
        users.remove(str(user, "userid"));
        for (JsonObject pass : passAccounts.values()) {
            pass.getAsJsonArray("uids").remove(user.get("userid"));
        }
        return BackendServer.ok(new JsonArray());
    }

    // ---- pass account paths (envelope: code 200 is success, message the error text) ----

    private synchronized JsonElement ssoCode(String mobile, String type) throws IOException {
        load();
        if (!mobile.matches("1\\d{10}")) {
            return ssoFail(400, "请输入正确的手机号");
        }
        if ("1".equals(type) && pass(mobile) == null) {
            return ssoFail(404, "该手机号未注册通行证");
        }
        issueCode(mobile);
        return BackendServer.ok(new JsonObject());
    }

    /** type 0 by SMS code (registers a new pass account), 1 by password. */
    private synchronized JsonElement ssoLogin(BackendServer.Request r) throws IOException {
        load();
        String mobile = r.param("account");
        JsonObject pass = pass(mobile);
        if ("0".equals(r.param("type"))) {
            if (!useCode(mobile, r.param("code"))) {
                return ssoFail(401, "验证码错误");
            }
            if (pass == null) {
                pass = new JsonObject();
                pass.addProperty("accountId", nextAccountId++);
                pass.addProperty("mobile", mobile);
                pass.addProperty("password", "");
                pass.add("uids", new JsonArray());
                passAccounts.put(str(pass, "accountId"), pass);
            }
        } else if (pass == null || str(pass, "password").isEmpty() || !str(pass, "password").equals(r.param("password"))) {
            return ssoFail(401, "账号或密码错误");
        }
        return passLogin(pass);
    }

    /** Logged in when an app user is bound to the pass account; else 700 with the app user of its phone, if any. */
    private JsonElement passLogin(JsonObject pass) {
        String token = UUID.randomUUID().toString();
        passTokens.put(token, str(pass, "accountId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        JsonArray uids = pass.getAsJsonArray("uids");
        JsonObject bound = uids.size() == 0 ? null : users.get(uids.get(0).getAsString());
        if (bound != null) {
            bean.add("user", reply(bound, server.store().openSession(str(bound, "userid"))));
            return BackendServer.ok(bean);
        }
        JsonObject own = find("shouji", str(pass, "mobile"));
        if (own != null) {
            bean.add("user", reply(own, ""));
        }
        JsonObject envelope = ssoFail(700, "请选择要登录的账号");
        envelope.add("data", bean);
        return envelope;
    }

    /** Registers an app user with the pass account's phone and binds it. */
    private synchronized JsonElement ssoRegister(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = passAccounts.get(passTokens.getOrDefault(r.param("accountToken"), ""));
        if (pass == null) {
            return ssoFail(401, "通行证登录已失效");
        }
        if (find("shouji", r.param("mobile")) != null) {
            return ssoFail(409, "该手机号已注册");
        }
        return passBind(pass, newUser(r.param("mobile")), r.param("accountToken"));
    }

    private synchronized JsonElement ssoBindUser(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = passAccounts.get(passTokens.getOrDefault(r.param("accountToken"), ""));
        JsonObject user = users.get(r.param("uid"));
        if (pass == null) {
            return ssoFail(401, "通行证登录已失效");
        }
        if (user == null || !str(user, "shouji").equals(str(pass, "mobile"))) {
            return ssoFail(404, "用户不存在");
        }
        return passBind(pass, user, r.param("accountToken"));
    }

    private JsonElement passBind(JsonObject pass, JsonObject user, String token) {
        if (!pass.getAsJsonArray("uids").contains(user.get("userid"))) {
            pass.getAsJsonArray("uids").add(user.get("userid"));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.add("user", reply(user, server.store().openSession(str(user, "userid"))));
        return BackendServer.ok(bean);
    }

    private synchronized JsonElement ssoFindPassword(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = pass(r.param("account"));
        if (pass == null) {
            return ssoFail(404, "该手机号未注册通行证");
        }
        if (!useCode(r.param("account"), r.param("code"))) {
            return ssoFail(401, "验证码错误");
        }
        pass.addProperty("password", r.param("password"));
        JsonElement login = passLogin(pass);
        return login.getAsJsonObject().get("code").getAsInt() == 200 ? login : ssoFail(404, "密码已重置，该通行证未关联账号，请重新登录");
    }

    private synchronized JsonElement passInfo(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return ssoFail(401, "登录已失效，请重新登录");
        }
        JsonObject info = new JsonObject();
        JsonObject pass = passOf(user);
        info.addProperty("isAccount", pass != null);
        if (pass != null) {
            info.add("accountId", pass.get("accountId"));
            info.add("mobile", pass.get("mobile"));
        }
        return BackendServer.ok(info);
    }

    private synchronized JsonElement passBindInfo(BackendServer.Request r) throws IOException {
        JsonObject user = signedIn(r);
        JsonObject pass = user == null ? null : passOf(user);
        if (pass == null || !str(pass, "accountId").equals(r.param("accountId"))) {
            return ssoFail(401, "登录已失效，请重新登录");
        }
        JsonObject bean = new JsonObject();
        bean.add("account", pass.get("mobile"));
        bean.addProperty("isSetPassoword", str(pass, "password").isEmpty());
        JsonArray list = new JsonArray();
        for (JsonElement uid : pass.getAsJsonArray("uids")) {
            JsonObject item = new JsonObject();
            item.addProperty("productName", productName);
            item.addProperty("UID", uid.getAsInt());
            list.add(item);
        }
        bean.add("list", list);
        return BackendServer.ok(bean);
    }

    private synchronized JsonElement passSetPassword(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = passAccounts.get(r.param("accountId"));
        if (pass == null || r.param("password").isEmpty()) {
            return ssoFail(400, "设置密码失败");
        }
        if (!str(pass, "password").isEmpty()) {
            return ssoFail(409, "已设置过密码，请修改密码");
        }
        pass.addProperty("password", r.param("password"));
        return BackendServer.ok(new JsonObject());
    }

    private synchronized JsonElement passUpdatePassword(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = passAccounts.get(r.param("accountId"));
        if (pass == null || str(pass, "password").isEmpty() || !str(pass, "password").equals(r.param("oldPassword"))) {
            return ssoFail(401, "原密码错误");
        }
        pass.addProperty("password", r.param("newPassword"));
        return BackendServer.ok(new JsonObject());
    }

    private synchronized JsonElement passUnbind(BackendServer.Request r) throws IOException {
        load();
        JsonObject pass = passAccounts.get(r.param("accountId"));
        JsonArray uids = pass == null ? new JsonArray() : pass.getAsJsonArray("uids");
        if (!uids.contains(new JsonPrimitive(r.param("uid"))) || !uids.remove(new JsonPrimitive(r.param("bindUid")))) {
            return ssoFail(400, "解绑失败");
        }
        return BackendServer.ok(new JsonObject());
    }

    // ---- helpers ----

    private void issueCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        issued.put(phone, codes.get(phone));
    }

    /** True when the code is the one issued for the phone; a used code is spent. */
    private boolean useCode(String phone, String code) {
        return !code.isEmpty() && codes.remove(phone, code);
    }

    /** The user of the request's uid while m is a session the stand-in opened for it. */
    private JsonObject signedIn(BackendServer.Request r) throws IOException {
        load();
        return server.store().isSessionValid(r.param("uid"), r.param("m")) ? users.get(r.param("uid")) : null;
    }

    private JsonObject find(String field, String value) {
        if (value.isEmpty() || !field.matches("username|shouji|email|weixinhao|qqhao|weibohao")) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (value.equals(str(user, field))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        String uid = String.valueOf(nextUid++);
        user.addProperty("userid", uid);
        user.addProperty("username", phone);
        user.addProperty("nickname", "车友" + phone.substring(phone.length() - 4));
        user.addProperty("password", "");
        user.addProperty("shouji", phone);
        user.addProperty("avatarurl", "/img/avatar_default.png");
        user.addProperty("createdate", java.time.LocalDate.now().toString());
        users.put(uid, user);
        return user;
    }

    private JsonObject pass(String mobile) {
        for (JsonObject pass : passAccounts.values()) {
            if (mobile.equals(str(pass, "mobile"))) {
                return pass;
            }
        }
        return null;
    }

    private JsonObject passOf(JsonObject user) {
        for (JsonObject pass : passAccounts.values()) {
            if (pass.getAsJsonArray("uids").contains(user.get("userid"))) {
                return pass;
            }
        }
        return null;
    }

    /** The user as the app reads it: no password, its session, image URLs of this server. */
    private JsonObject reply(JsonObject user, String sessionId) {
        JsonObject copy = server.absolute(user).getAsJsonObject();
        copy.remove("password");
        copy.addProperty("SessionID", sessionId);
        return copy;
    }

    private JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** A refusal on a legacy path; the older version's screens read its text as "messagestr". */
    private static JsonObject legacyFail(int code, String message) {
        JsonObject envelope = BackendServer.fail(code, message);
        envelope.addProperty("messagestr", message);
        return envelope;
    }

    private static JsonObject ssoFail(int code, String message) {
        JsonObject envelope = BackendServer.fail(code, message);
        envelope.addProperty("message", message);
        return envelope;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
