// Stand-in for the app's own backend: the paths of daily sign-in, gold tasks, gold rewards and the wallet.
// Each user's wallet is kept here, starting from data/gold/gold.json: the gold records (the balance is
// their sum), the days signed in, today's tasks, the rewards given, the verified identity and the ID-card photos sent for
// it, the bank cards, the pay password (as the app sends it, an MD5) and the recharge orders. The
// sign-in paths check the headers utils.SignUtil makes (statusid: the session; token: the user id and
// localdate woven together); the wallet paths check uid and session m. Payment is a billing service:
// a recharge order is created and stays unpaid, so the balance does not change.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class GoldRoutes {
    private final BackendServer server;
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private JsonObject data;
    private int nextId = 1;

    /** One user's wallet. */
    private static final class Wallet {
        final List<Object[]> records = new ArrayList<>(); // {LocalDateTime, title, kind, Integer value}
        final Set<LocalDate> signDays = new TreeSet<>();
        LocalDate taskDay;
        final Map<Integer, int[]> tasks = new HashMap<>(); // taskId -> {status, progress}
        final Set<String> rewarded = new TreeSet<>(); // "type/pid"
        JsonObject identity;
        boolean identityChecked;
        final Map<String, byte[]> photos = new HashMap<>();
        String payPassword = "";
        boolean mayResetPassword;
        final List<JsonObject> cards = new ArrayList<>(); // {id, cardNum, phone, bank, isDefault}
        final List<JsonObject> orders = new ArrayList<>();
    }

    private GoldRoutes(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        GoldRoutes g = new GoldRoutes(server);
        // 签到: type 3 status, 2 sign in, 1 the seven days
        server.route("/signIn/", r -> g.signed(r, w -> "3".equals(r.param("type")) ? g.signStatus(w)
                : "2".equals(r.param("type")) ? g.sign(w) : g.signWeek(w)));
        // 金币: type 0 the account, 1-4 the trend (7 days, a month, three months, a year), 5 today's counts
        server.route("/scoreLog/", r -> g.signed(r, w -> "0".equals(r.param("type")) ? g.account(w)
                : "5".equals(r.param("type")) ? g.todayCount(w) : g.chart(w, r.param("type"))));
        // 任务: type 1 the lists, 2 pick a task, 3 one step of a picked task (or of a home feed task) done
        server.route("/task/", r -> g.signed(r, w -> g.task(w, r.param("type"), r.param("taskid"))));
        // 获取金币: the reward of the type (data/home/tasks.json) for the object pid, once per user and object
        server.route("/score/", r -> g.signed(r, w -> g.reward(w, r.param("type"), r.param("pid"))));
        // 金币记录: type 0 all, 5 from bdate to edate; by pageIndex/pageSize, grouped by month
        server.route("/userLog/", r -> g.signed(r, w -> g.records(w, r)));
        server.route("/json/getGoodsList.json", r -> BackendServer.ok(g.data().getAsJsonArray("goods")));
        server.route("/wallet/getWalletManage.aspx", r -> g.wallet(r, w -> {
            JsonObject manage = new JsonObject();
            manage.addProperty("isPayPW", !w.payPassword.isEmpty());
            manage.addProperty("isRealName", w.identity != null);
            manage.addProperty("bankCard", w.cards.size() + "张");
            return BackendServer.ok(manage);
        }));
        server.route("/wallet/getBankCardList.aspx", r -> g.wallet(r, w -> BackendServer.ok(g.cardList(w))));
        server.route("/wallet/setBankCardDefault.aspx", r -> g.wallet(r, w -> g.setDefault(w, r.param("cardid"))));
        server.route("/wallet/removeBankCard.aspx", r -> g.wallet(r, w -> g.removeCard(w, r.param("cardid"))));
        server.route("/wallet/validateAndCacheCardInfo.aspx", r -> g.wallet(r, w -> {
            JsonObject bank = g.bank(r.param("cardnum"));
            return bank == null ? BackendServer.fail(404, "暂不支持该银行卡")
                    : BackendServer.ok(server.absolute(bank.get("logo")));
        }));
        server.route("/wallet/createBankInfo.aspx", r -> g.wallet(r, w -> g.addCard(w, r)));
        server.route("/wallet/setPayPassword.aspx", r -> g.wallet(r, w -> g.setPayPassword(w, r.param("paypassword"))));
        server.route("/wallet/verifyPayPassword.aspx", r -> g.wallet(r, w -> {
            if (w.payPassword.isEmpty()) {
                return BackendServer.fail(404, "未设置支付密码");
            }
            if (!w.payPassword.equals(r.param("paypassword"))) {
                return BackendServer.fail(400, "支付密码错误");
            }
            w.mayResetPassword = true;
            return BackendServer.ok(new JsonObject());
        }));
        server.route("/wallet/findPayPasswordByUserInfo.aspx", r -> g.wallet(r, w -> {
            if (w.identity == null) {
                return BackendServer.fail(404, "未实名认证");
            }
            String name = str(w.identity, "name");
            String idcard = str(w.identity, "idcard");
            JsonObject masked = new JsonObject();
            masked.addProperty("name", "*" + name.substring(1));
            masked.addProperty("idcard", idcard.substring(0, 4) + "**********" + idcard.substring(idcard.length() - 4));
            return BackendServer.ok(masked);
        }));
        server.route("/wallet/findPayPasswordVerifyUserInfo.aspx", r -> g.wallet(r, w -> {
            w.identityChecked = g.isHolder(w, r.param("name"), r.param("idcard"));
            return w.identityChecked ? BackendServer.ok(new JsonObject()) : BackendServer.fail(400, "姓名或身份证号不正确");
        }));
        server.route("/wallet/findPayPasswordVerifyBankCard.aspx", r -> g.wallet(r, w -> g.verifyCard(w, r)));
        server.route("/wallet/createWithdrawCashOrder.aspx", r -> g.wallet(r, w -> g.withdraw(w, r)));
        server.route("/wallet/uploadIdcard.aspx", r -> g.wallet(r, w -> {
            byte[] photo = Base64.getDecoder().decode(r.param("base64"));
            if (!r.param("side").matches("front|back") || ImageIO.read(new ByteArrayInputStream(photo)) == null) {
                return BackendServer.fail(400, "图片格式不正确");
            }
            w.photos.put(r.param("side"), photo);
            return BackendServer.ok(new JsonObject());
        }));
        server.route("/wallet/ocrIdcard.aspx", r -> g.wallet(r, w -> g.recognise(w)));
        server.route("/pay/createPayOrder.aspx", r -> g.wallet(r, w -> g.payOrder(w, r.param("payMode"), r.param("productId"))));
    }

    private interface Answer {
        JsonElement answer(Wallet wallet) throws IOException;
    }

    private synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = server.store().data("gold/gold.json").getAsJsonObject();
        }
        return data;
    }

    private synchronized Wallet walletOf(String uid) throws IOException {
        Wallet w = wallets.get(uid);
        if (w == null) {
            w = new Wallet();
            JsonObject seed = data().getAsJsonObject("wallets").getAsJsonObject(uid);
            if (seed != null) {
                w.identity = seed.getAsJsonObject("identity");
                w.payPassword = str(seed, "payPassword");
                for (JsonElement c : seed.getAsJsonArray("cards")) {
                    JsonObject card = c.getAsJsonObject();
                    newCard(w, str(card, "cardNum"), str(card, "phone"), bank(str(card, "cardNum")));
                }
                for (JsonElement e : seed.getAsJsonArray("records")) {
                    JsonObject rec = e.getAsJsonObject();
                    w.records.add(new Object[]{LocalDateTime.now().minusDays(rec.get("daysAgo").getAsInt()).withHour(9),
                            str(rec, "title"), str(rec, "kind"), rec.get("value").getAsInt()});
                }
            }
            wallets.put(uid, w);
        }
        return w;
    }

    /** A sign-in path: the session in statusid, and the token SignUtil weaves from the user id and localdate. */
    private JsonElement signed(BackendServer.Request r, Answer answer) throws IOException {
        String uid = r.param("userid");
        String token = r.header("token");
        String localdate = r.header("localdate");
        String statusid = r.header("statusid");
        if (token == null || localdate == null || statusid == null || !server.store().isSessionValid(uid, statusid)) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        String woven = new StringBuilder(token).reverse().toString().replaceAll("[B-Z]", "");
        StringBuilder id = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (int i = 0; i < woven.length(); i++) {
            (i % 2 == 0 ? id : time).append(woven.charAt(i));
        }
        if (!id.toString().endsWith("A" + uid) || !time.toString().equals(localdate)) {
            return BackendServer.fail(403, "签名错误");
        }
        synchronized (this) {
            return answer.answer(walletOf(uid));
        }
    }

    /** A wallet path: uid and its session m. */
    private JsonElement wallet(BackendServer.Request r, Answer answer) throws IOException {
        if (!server.store().isSessionValid(r.param("uid"), r.param("m"))) {
            return BackendServer.fail(401, "登录已失效，请重新登录");
        }
        synchronized (this) {
            return answer.answer(walletOf(r.param("uid")));
        }
    }

    // ---- sign-in and gold ----

    private void record(Wallet w, String title, String kind, int value) {
        w.records.add(new Object[]{LocalDateTime.now(), title, kind, value});
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    private static int streak(Wallet w) {
        LocalDate day = w.signDays.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int days = 0;
        while (w.signDays.contains(day.minusDays(days))) {
            days++;
        }
        return days;
    }

    /** How many days of the current seven-day round are signed. */
    private static int signedInRound(Wallet w) {
        int streak = streak(w);
        return streak > 0 && streak % 7 == 0 && w.signDays.contains(LocalDate.now()) ? 7 : streak % 7;
    }

    private int signValue(int index) throws IOException {
        JsonArray values = data().getAsJsonArray("signValues");
        return values.get(index % values.size()).getAsInt();
    }

    private JsonElement signStatus(Wallet w) throws IOException {
        boolean today = w.signDays.contains(LocalDate.now());
        int round = signedInRound(w) % 7;
        JsonObject status = new JsonObject();
        status.addProperty("isTrue", today ? "1" : "0");
        status.addProperty("toDayVal", String.valueOf(signValue(today ? round + 6 : round)));
        status.addProperty("twmVal", String.valueOf(signValue(today ? round : round + 1)));
        return BackendServer.ok(status);
    }

    private JsonElement sign(Wallet w) throws IOException {
        if (w.signDays.contains(LocalDate.now())) {
            return BackendServer.fail(409, "今日已签到");
        }
        int round = signedInRound(w) % 7;
        w.signDays.add(LocalDate.now());
        int value = signValue(round);
        record(w, "签到", "sign", value);
        JsonObject signed = new JsonObject();
        signed.addProperty("days", String.valueOf(streak(w)));
        signed.addProperty("value", String.valueOf(value));
        signed.addProperty("nextDayVal", String.valueOf(signValue(round + 1)));
        return BackendServer.ok(signed);
    }

    private JsonElement signWeek(Wallet w) throws IOException {
        int round = signedInRound(w);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("name", String.valueOf(i + 1));
            day.addProperty("value", String.valueOf(signValue(i)));
            day.addProperty("isTrue", i < round ? "1" : "0");
            week.add(day);
        }
        return BackendServer.ok(week);
    }

    private JsonElement account(Wallet w) throws IOException {
        int in = 0;
        int out = 0;
        int today = 0;
        for (Object[] rec : w.records) {
            int value = (Integer) rec[3];
            in += Math.max(value, 0);
            out -= Math.min(value, 0);
            today += ((LocalDateTime) rec[0]).toLocalDate().equals(LocalDate.now()) ? Math.max(value, 0) : 0;
        }
        JsonObject account = new JsonObject();
        account.addProperty("score", String.valueOf(in - out));
        account.addProperty("cash", cash(in - out));
        account.addProperty("in", String.valueOf(in));
        account.addProperty("out", String.valueOf(out));
        account.addProperty("todayIn", String.valueOf(today));
        return BackendServer.ok(account);
    }

    private String cash(int gold) throws IOException {
        return String.format("%.2f", gold / (double) data().get("goldPerYuan").getAsInt());
    }

    private JsonElement chart(Wallet w, String range) {
        boolean byMonth = "4".equals(range);
        int points = byMonth ? 12 : "2".equals(range) ? 30 : "3".equals(range) ? 90 : 7;
        DateTimeFormatter label = DateTimeFormatter.ofPattern(byMonth ? "yyyy-MM" : "MM-dd");
        Map<String, Integer> income = new TreeMap<>();
        JsonArray timeLine = new JsonArray();
        for (int i = points - 1; i >= 0; i--) {
            String key = (byMonth ? LocalDate.now().minusMonths(i) : LocalDate.now().minusDays(i)).format(label);
            income.put(key, 0);
            timeLine.add(key);
        }
        for (Object[] rec : w.records) {
            String key = ((LocalDateTime) rec[0]).format(label);
            if (income.containsKey(key)) {
                income.put(key, income.get(key) + Math.max((Integer) rec[3], 0));
            }
        }
        JsonArray values = new JsonArray();
        for (JsonElement key : timeLine) {
            values.add(income.get(key.getAsString()));
        }
        JsonObject chart = new JsonObject();
        chart.add("timeLine", timeLine);
        chart.add("data", values);
        return BackendServer.ok(chart);
    }

    private JsonElement todayCount(Wallet w) {
        int[] counts = new int[6]; // article count/score, video count/score, all count/score
        for (Object[] rec : w.records) {
            int value = (Integer) rec[3];
            if (!((LocalDateTime) rec[0]).toLocalDate().equals(LocalDate.now()) || value <= 0) {
                continue;
            }
            int kind = "article".equals(rec[2]) ? 0 : "video".equals(rec[2]) ? 2 : -1;
            if (kind >= 0) {
                counts[kind]++;
                counts[kind + 1] += value;
            }
            counts[4]++;
            counts[5] += value;
        }
        JsonObject today = new JsonObject();
        String[] names = {"artCount", "artScore", "videoCount", "videoScore", "readCount", "readScore"};
        for (int i = 0; i < names.length; i++) {
            today.addProperty(names[i], String.valueOf(counts[i]));
        }
        return BackendServer.ok(today);
    }

    private JsonElement task(Wallet w, String type, String taskId) throws IOException {
        if (!LocalDate.now().equals(w.taskDay)) {
            w.taskDay = LocalDate.now();
            w.tasks.clear();
        }
        JsonObject lists = new JsonObject();
        for (String list : new String[]{"recommendList", "taskList"}) {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : data().getAsJsonArray(list)) {
                JsonObject task = server.absolute(e).getAsJsonObject();
                int[] state = w.tasks.computeIfAbsent(task.get("taskId").getAsInt(), k -> new int[2]);
                if (String.valueOf(task.get("taskId").getAsInt()).equals(taskId)) {
                    if ("2".equals(type) && state[0] == 0) {
                        state[0] = 1;
                    } else if ("3".equals(type) && state[0] == 1 && ++state[1] >= task.get("value").getAsInt()) {
                        state[0] = 5;
                        record(w, "任务奖励：" + str(task, "taskName"), "task", task.get("score").getAsInt());
                    }
                }
                task.addProperty("status", String.valueOf(state[0]));
                task.addProperty("statusVal", String.valueOf(state[1]));
                if (!"1".equals(type) && String.valueOf(task.get("taskId").getAsInt()).equals(taskId)) {
                    return BackendServer.ok(task);
                }
                tasks.add(task);
            }
            lists.add(list, tasks);
        }
        return "1".equals(type) ? BackendServer.ok(lists) : homeTask(w, type, taskId);
    }

    /** A task of the home feed's actions (data/home/tasks.json): counted without being picked, done after "times". */
    private JsonElement homeTask(Wallet w, String type, String taskId) throws IOException {
        for (JsonElement e : server.store().data("home/tasks.json").getAsJsonObject().getAsJsonArray("tasks")) {
            JsonObject task = server.absolute(e).getAsJsonObject();
            if (String.valueOf(task.get("taskId").getAsInt()).equals(taskId)) {
                int times = task.remove("times").getAsInt();
                int[] state = w.tasks.computeIfAbsent(task.get("taskId").getAsInt(), k -> new int[2]);
                if (state[0] != 5 && type.matches("[23]")) {
                    state[0] = 1;
                    if ("3".equals(type) && ++state[1] >= times) {
                        state[0] = 5;
                        record(w, "任务奖励：" + str(task, "taskName"), "task", task.get("score").getAsInt());
                    }
                }
                task.addProperty("status", String.valueOf(state[0]));
                task.addProperty("statusVal", String.valueOf(state[1]));
                task.addProperty("value", String.valueOf(times));
                return BackendServer.ok(task);
            }
        }
        return BackendServer.fail(404, "任务不存在");
    }

    private JsonElement reward(Wallet w, String type, String pid) throws IOException {
        JsonElement reward = server.store().data("home/tasks.json").getAsJsonObject().getAsJsonObject("rewards").get(type);
        if (reward == null) {
            return BackendServer.fail(400, "不支持的金币类型");
        }
        if (!w.rewarded.add(type + "/" + pid)) {
            return BackendServer.fail(409, "已领取过该奖励");
        }
        record(w, "金币奖励", "task", reward.getAsInt());
        JsonObject gold = new JsonObject();
        gold.addProperty("add", reward.getAsInt());
        gold.addProperty("score", w.records.stream().mapToInt(rec -> (Integer) rec[3]).sum());
        return BackendServer.ok(gold);
    }

    private JsonElement records(Wallet w, BackendServer.Request r) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] rec : w.records) {
            String day = ((LocalDateTime) rec[0]).toLocalDate().toString();
            if (!"5".equals(r.param("type")) || (day.compareTo(r.param("bdate")) >= 0 && day.compareTo(r.param("edate")) <= 0)) {
                found.add(rec);
            }
        }
        found.sort((a, b) -> ((LocalDateTime) b[0]).compareTo((LocalDateTime) a[0]));
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy年MM月");
        Map<String, int[]> totals = new HashMap<>();
        for (Object[] rec : found) {
            int[] t = totals.computeIfAbsent(((LocalDateTime) rec[0]).format(month), k -> new int[2]);
            t[(Integer) rec[3] >= 0 ? 0 : 1] += Math.abs((Integer) rec[3]);
        }
        int pageIndex = Math.max(1, parse(r.param("pageIndex"), 1));
        int pageSize = Math.max(1, parse(r.param("pageSize"), 20));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (Object[] rec : found.subList(Math.min(found.size(), (pageIndex - 1) * pageSize), Math.min(found.size(), pageIndex * pageSize))) {
            String name = ((LocalDateTime) rec[0]).format(month);
            if (group == null || !name.equals(str(group, "name"))) {
                group = new JsonObject();
                group.addProperty("name", name);
                group.addProperty("in", String.valueOf(totals.get(name)[0]));
                group.addProperty("out", String.valueOf(totals.get(name)[1]));
                group.add("list", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", ((LocalDateTime) rec[0]).format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
            item.addProperty("title", (String) rec[1]);
            item.addProperty("value", String.valueOf(rec[3]));
            group.getAsJsonArray("list").add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("totalCount", found.size());
        page.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        page.add("data", groups);
        return BackendServer.ok(page);
    }

    // ---- identity, cards, pay password ----

    private boolean isHolder(Wallet w, String name, String idcard) {
        return w.identity != null && str(w.identity, "name").equals(name) && str(w.identity, "idcard").equalsIgnoreCase(idcard);
    }

    /** The identity card whose photos (placeholder images of this server) both sides show. */
    private JsonElement recognise(Wallet w) throws IOException {
        if (w.photos.size() == 2) {
            for (JsonElement e : data().getAsJsonArray("identities")) {
                JsonObject card = e.getAsJsonObject();
                if (Arrays.equals(w.photos.get("front"), image(str(card, "front")))
                        && Arrays.equals(w.photos.get("back"), image(str(card, "back")))) {
                    w.identity = new JsonObject();
                    w.identity.addProperty("name", str(card, "name"));
                    w.identity.addProperty("idcard", str(card, "idcard"));
                    return BackendServer.ok(w.identity);
                }
            }
        }
        return BackendServer.fail(400, "身份证识别失败，请重新拍摄");
    }

    private byte[] image(String path) throws IOException {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private JsonObject bank(String cardNum) throws IOException {
        for (JsonElement e : data().getAsJsonArray("banks")) {
            if (cardNum.startsWith(str(e.getAsJsonObject(), "bin"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject card(Wallet w, String id) {
        for (JsonObject card : w.cards) {
            if (str(card, "id").equals(id) || str(card, "cardNum").equals(id)) {
                return card;
            }
        }
        return null;
    }

    private void newCard(Wallet w, String cardNum, String phone, JsonObject bank) {
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(nextId++));
        card.addProperty("cardNum", cardNum);
        card.addProperty("phone", phone);
        card.add("bank", bank);
        card.addProperty("isDefault", w.cards.isEmpty());
        w.cards.add(card);
    }

    private JsonArray cardList(Wallet w) {
        JsonArray list = new JsonArray();
        for (JsonObject card : w.cards) {
            JsonObject bank = server.absolute(card.get("bank")).getAsJsonObject();
            String num = str(card, "cardNum");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(card, "id"));
            bean.addProperty("cardNum", num.substring(0, 6) + "******" + num.substring(num.length() - 4));
            bean.addProperty("cardNumShort", num.substring(num.length() - 4));
            bean.addProperty("bankName", str(bank, "bankName"));
            bean.addProperty("cardTypeName", str(bank, "cardTypeName"));
            bean.addProperty("isDefaultCard", card.get("isDefault").getAsBoolean() ? "1" : "0");
            bean.addProperty("bankLogo", str(bank, "logo"));
            bean.addProperty("bankIcon", str(bank, "logo"));
            bean.addProperty("backgroundIcon", str(bank, "background"));
            bean.addProperty("backgroundColor", str(bank, "color"));
            list.add(bean);
        }
        return list;
    }

    private JsonElement setDefault(Wallet w, String id) {
        JsonObject chosen = card(w, id);
        if (chosen == null) {
            return BackendServer.fail(404, "银行卡不存在");
        }
        for (JsonObject card : w.cards) {
            card.addProperty("isDefault", card == chosen);
        }
        return BackendServer.ok(new JsonObject());
    }

    private JsonElement removeCard(Wallet w, String id) {
        JsonObject card = card(w, id);
        if (card == null) {
            return BackendServer.fail(404, "银行卡不存在");
        }
        w.cards.remove(card);
        if (card.get("isDefault").getAsBoolean() && !w.cards.isEmpty()) {
            w.cards.get(0).addProperty("isDefault", true);
        }
        return BackendServer.ok(new JsonObject());
    }

    /** The checks a card bound or verified with passes: holder, bank, SMS code to the reserved phone. */
    private JsonElement checkCard(Wallet w, BackendServer.Request r) throws IOException {
        if (w.identity == null) {
            return BackendServer.fail(403, "请先完成实名认证");
        }
        if (!isHolder(w, r.param("acctname"), r.param("certid"))) {
            return BackendServer.fail(400, "持卡人信息与实名信息不一致");
        }
        if (!r.param("cardnum").matches("\\d{16,19}") || bank(r.param("cardnum")) == null) {
            return BackendServer.fail(400, "暂不支持该银行卡");
        }
        if (!r.param("checkcode").equals(AccountRoutes.smsCode(server, r.param("phonenum")))) {
            return BackendServer.fail(400, "验证码错误");
        }
        return null;
    }

    private JsonElement addCard(Wallet w, BackendServer.Request r) throws IOException {
        JsonElement refused = checkCard(w, r);
        if (refused != null) {
            return refused;
        }
        if (card(w, r.param("cardnum")) != null) {
            return BackendServer.fail(409, "该银行卡已绑定");
        }
        newCard(w, r.param("cardnum"), r.param("phonenum"), bank(r.param("cardnum")));
        return BackendServer.ok(new JsonObject());
    }

    private JsonElement verifyCard(Wallet w, BackendServer.Request r) throws IOException {
        JsonElement refused = checkCard(w, r);
        JsonObject bound = card(w, r.param("cardnum"));
        if (refused == null && bound != null && !str(bound, "phone").equals(r.param("phonenum"))) {
            refused = BackendServer.fail(400, "预留手机号不正确");
        }
        w.mayResetPassword = refused == null;
        return refused != null ? refused : BackendServer.ok(new JsonObject());
    }

    private JsonElement setPayPassword(Wallet w, String password) {
        if (w.identity == null) {
            return BackendServer.fail(403, "请先完成实名认证");
        }
        if (!w.payPassword.isEmpty() && !w.mayResetPassword) {
            return BackendServer.fail(403, "请先验证支付密码");
        }
        if (!password.matches("[0-9a-f]{32}")) {
            return BackendServer.fail(400, "支付密码格式不正确");
        }
        w.payPassword = password;
        w.mayResetPassword = false;
        return BackendServer.ok(new JsonObject());
    }

    // ---- withdraw and recharge ----

    private JsonElement withdraw(Wallet w, BackendServer.Request r) throws IOException {
        JsonObject card = card(w, r.param("cardid"));
        if (card == null || !str(card, "cardNum").endsWith(r.param("cardnum"))) {
            return BackendServer.fail(404, "银行卡不存在");
        }
        int gold = parse(r.param("gold"), -1);
        int balance = 0;
        for (Object[] rec : w.records) {
            balance += (Integer) rec[3];
        }
        if (gold <= 0 || gold > balance) {
            return BackendServer.fail(400, "提现金币超过余额");
        }
        if (!cash(gold).equals(r.param("amount"))) {
            return BackendServer.fail(400, "提现金额有误");
        }
        if (gold < data().get("minWithdrawYuan").getAsInt() * data().get("goldPerYuan").getAsInt()) {
            return BackendServer.fail(400, "可提现金额小于100元");
        }
        String num = str(card, "cardNum");
        record(w, "提现到" + str(card.getAsJsonObject("bank"), "bankName") + "(" + num.substring(num.length() - 4) + ")", "withdraw", -gold);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "W" + (nextId++));
        order.addProperty("amount", r.param("amount"));
        return BackendServer.ok(order);
    }

    private JsonElement payOrder(Wallet w, String payMode, String productId) throws IOException {
        if (!payMode.matches("[12]")) {
            return BackendServer.fail(400, "不支持的支付方式");
        }
        for (JsonElement e : data().getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "price").equals(productId)) {
                JsonObject order = e.getAsJsonObject().deepCopy();
                order.addProperty("orderId", "P" + (nextId++));
                order.addProperty("payMode", payMode);
                order.addProperty("state", "unpaid");
                w.orders.add(order);
                return BackendServer.ok(order.get("orderId"));
            }
        }
        return BackendServer.fail(404, "充值档位不存在");
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
