// Stand-in for the app's own backend: the paths of the AI car assistant.
// /aiSearch/ reads the question and answers with the cards the app draws (templateType), keeping
// per conversation (token) the series talked about, so a follow-up ("它的口碑") stays on it. The series are
// those of the car library (data/car/library.json), with what the cards show beyond it in data/ai/series.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AiRoutes {
    /** conversation token -> series id last talked about ("" for none) */
    private static final Map<String, String> CONTEXT = new ConcurrentHashMap<>();
    private static final AtomicInteger TOKENS = new AtomicInteger();

    private AiRoutes() {
    }

    static void register(BackendServer server) {
        // AI 默认状态: read without an envelope
        server.route("/json/ai_default.json", request -> server.absolute(server.store().data("ai/default.json")));
        // 焦点新闻 of the AI page
        server.route("/api/app/getAppFocus", request ->
                BackendServer.ok(server.absolute(obj(server.store().data("ai/focus.json")).get("list"))));
        // AI 请求数据回应
        server.route("/aiSearch/", request -> {
            // the older screens' search sends the keyword (and its filters) without city or token
            if (!request.params.containsKey("city") && !request.params.containsKey("token")) {
                return BackendServer.fail(404, "不是AI问答");
            }
            return search(server, request);
        });
        // 车辆对比: the asked series, in the asked order
        server.route("/aiSearchByDB/", request -> {
            JsonArray beans = new JsonArray();
            for (String id : request.param("carlist").split(",")) {
                JsonObject series = series(server, id.trim());
                if (series != null) {
                    beans.add(contrastBean(series));
                }
            }
            if (beans.size() == 0) {
                return BackendServer.fail(400, "没有可对比的车系");
            }
            return BackendServer.ok(server.absolute(beans));
        });
    }

    private static JsonObject search(BackendServer server, BackendServer.Request request) throws IOException {
        String q = request.param("keyword").trim();
        String city = request.param("city");
        String token = request.param("token");
        if (token.isEmpty() || !CONTEXT.containsKey(token)) {
            token = "ai" + TOKENS.incrementAndGet();
            CONTEXT.put(token, "");
        }
        List<JsonObject> named = named(server, q);
        JsonObject current = !named.isEmpty() ? named.get(0) : series(server, CONTEXT.get(token));
        JsonArray items = new JsonArray();

        if (q.contains("对比") || q.toUpperCase().contains("PK")) {
            List<JsonObject> pair = new ArrayList<>(named);
            if (pair.size() < 2 && current != null && !pair.contains(current)) {
                pair.add(0, current);
            }
            if (pair.size() >= 2) {
                JsonArray two = new JsonArray();
                two.add(contrastBean(pair.get(0)));
                two.add(contrastBean(pair.get(1)));
                items.add(card(8, two));
            } else {
                JsonObject pick = new JsonObject();
                pick.addProperty("context", "选几款车系，我来帮您对比");
                JsonArray list = new JsonArray();
                for (JsonElement e : all(server)) {
                    JsonObject bean = chooseBean(e.getAsJsonObject(), city);
                    bean.addProperty("isSelect", e.equals(current));
                    list.add(bean);
                }
                pick.add("compareList", list);
                items.add(card(19, pick));
            }
        } else if (current != null && (q.contains("缺点") || q.contains("问题"))) {
            JsonArray one = new JsonArray();
            JsonObject bean = chooseBean(current, city);
            bean.add("recommend_reason", obj(current.get("kb_negative")).get("kb_top3"));
            one.add(bean);
            items.add(card(13, one));
        } else if (current != null && q.contains("口碑")) {
            items.add(card(16, chooseBean(current, city)));
        } else if (current != null && (q.contains("经销商") || q.contains("4S") || q.contains("哪里买"))) {
            JsonArray dealers = new JsonArray();
            for (JsonElement e : list(server, "ai/dealers.json")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("series_id").getAsString().equals(id(current)) && d.get("city").getAsString().equals(city)) {
                    dealers.add(d);
                }
            }
            if (dealers.size() == 0) {
                items.add(text(city + "暂未找到" + name(current) + "的经销商"));
            } else {
                items.add(text("为您找到" + city + dealers.size() + "家" + name(current) + "经销商"));
                items.add(card(9, dealers));
            }
        } else if (current != null && q.contains("销量")) {
            JsonObject chart = new JsonObject();
            chart.addProperty("title", name(current) + "近三个月销量");
            chart.addProperty("unit", "辆");
            // the library's months, 2024-01 to 2024-03
            chart.add("categories", strings("1月", "2月", "3月"));
            chart.add("values", current.get("monthly"));
            chart.add("questions", strings(name(current) + "口碑怎么样", name(current) + "附近的经销商"));
            items.add(text(name(current) + "上月销量" + current.get("sales").getAsString() + "辆，排名第" + current.get("sales_rank").getAsString()));
            items.add(card(17, chart));
        } else if (current != null && (q.contains("资讯") || q.contains("新闻") || q.contains("文章"))) {
            JsonArray news = new JsonArray();
            for (JsonElement e : list(server, "ai/news.json")) {
                if (e.getAsJsonObject().get("series_id").getAsString().equals(id(current))) {
                    news.add(e);
                }
            }
            items.add(news.size() == 0 ? text("暂无" + name(current) + "的资讯") : card(10, news));
        } else if (current != null && (q.contains("配置") || q.contains("参配"))) {
            JsonArray groups = new JsonArray();
            groups.add(group("动力", name(current) + "的油耗多少", name(current) + "加速怎么样"));
            groups.add(group("口碑", name(current) + "口碑怎么样", name(current) + "有什么缺点"));
            items.add(text(name(current) + "的配置，您想了解哪方面？"));
            items.add(card(7, groups));
        } else if (q.contains("购车成本") || q.contains("落地价")) {
            JsonObject jump = new JsonObject();
            jump.addProperty("page_url", "app-native-gcjs");
            items.add(text("正在为您打开购车计算器"));
            items.add(card(6, jump));
        } else if (q.contains("能做什么") || q.contains("帮助")) {
            JsonObject help = new JsonObject();
            help.addProperty("context", "我可以帮您选车、查口碑、看销量，也可以打开[销量排行]。");
            JsonArray keys = new JsonArray();
            JsonObject key = new JsonObject();
            key.addProperty("text", "[销量排行]");
            key.addProperty("replace_text", "销量排行");
            key.addProperty("type", "11");
            keys.add(key);
            help.add("keyList", keys);
            items.add(card(12, help));
        } else if (!named.isEmpty() || filtered(q)) {
            JsonArray found = new JsonArray();
            // a brand the question names keeps only that brand's series
            List<String> brands = new ArrayList<>();
            for (JsonElement e : all(server)) {
                String brand = e.getAsJsonObject().get("brand_name").getAsString();
                if (q.contains(brand) && !brands.contains(brand)) {
                    brands.add(brand);
                }
            }
            for (JsonElement e : named.isEmpty() ? all(server) : toArray(named)) {
                if (matches(e.getAsJsonObject(), q)
                        && (brands.isEmpty() || brands.contains(e.getAsJsonObject().get("brand_name").getAsString()))) {
                    // the first car found is what a follow-up talks about
                    current = found.size() == 0 ? e.getAsJsonObject() : current;
                    found.add(chooseBean(e.getAsJsonObject(), city));
                }
            }
            if (found.size() == 0) {
                items.add(text("没有找到符合“" + q + "”的车型，换个条件试试"));
            } else {
                items.add(text("为您找到" + found.size() + "款车"));
                items.add(card(3, found));
                JsonObject next = new JsonObject();
                String first = obj(found.get(0)).get("series_name").getAsString();
                next.addProperty("question_type", 1);
                next.addProperty("context", first + "口碑怎么样");
                next.addProperty("summary", "看看车主怎么说");
                items.add(card(18, next));
            }
        } else {
            items.add(text("抱歉，我还不太明白“" + q + "”，可以问我：15万左右的SUV推荐"));
        }
        CONTEXT.put(token, current == null ? "" : id(current));

        JsonObject answer = BackendServer.ok(server.absolute(items));
        answer.addProperty("token", token);
        return answer;
    }

    /** Price ("15万左右", "20万以内", "10-20万"), level and energy words of the question. */
    private static boolean filtered(String q) {
        return q.contains("万") || q.contains("SUV") || q.contains("轿车") || q.contains("MPV")
                || q.contains("纯电") || q.contains("汽油") || q.contains("混动");
    }

    private static boolean matches(JsonObject s, String q) {
        double min = Double.parseDouble(s.get("min_price").getAsString());
        double max = Double.parseDouble(s.get("max_price").getAsString());
        Matcher range = Pattern.compile("(\\d+)-(\\d+)万").matcher(q);
        Matcher one = Pattern.compile("(\\d+)万(以内|以下|左右|以上)?").matcher(q);
        if (range.find()) {
            if (max < Double.parseDouble(range.group(1)) || min > Double.parseDouble(range.group(2))) {
                return false;
            }
        } else if (one.find()) {
            double p = Double.parseDouble(one.group(1));
            String how = one.group(2) == null ? "左右" : one.group(2);
            boolean ok = how.equals("以上") ? max >= p : how.equals("左右") ? min <= p + 3 && max >= p - 3 : min <= p;
            if (!ok) {
                return false;
            }
        }
        // the library's levels: sedans are 1x, SUVs 2x, MPVs 3x
        String[] levels = {"轿车", "SUV", "MPV"};
        for (int i = 0; i < levels.length; i++) {
            if (q.contains(levels[i]) && !s.get("level").getAsString().startsWith(String.valueOf(i + 1))) {
                return false;
            }
        }
        String energy = s.get("energy").getAsString();
        return !(q.contains("纯电") && !energy.equals("纯电动")) && !(q.contains("汽油") && !energy.equals("汽油"))
                && !(q.contains("混动") && !energy.contains("混动"));
    }

    private static JsonObject chooseBean(JsonObject s, String city) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"series_id", "series_name", "img", "level_name", "min_price", "max_price", "stop_sale",
                "sales", "sales_rank", "sales_rank_change", "publicPraise", "kb_total_count", "recommend_reason",
                "kb_positive", "kb_negative", "compare_list", "model_list"}) {
            bean.add(key, s.get(key));
        }
        bean.addProperty("city", city);
        return bean;
    }

    private static JsonObject contrastBean(JsonObject s) {
        JsonObject bean = new JsonObject();
        bean.addProperty("series_id", Integer.parseInt(id(s)));
        bean.add("series_name", s.get("series_name"));
        bean.add("img", s.get("img"));
        bean.addProperty("stop_sale", Integer.parseInt(s.get("stop_sale").getAsString()));
        bean.add("JBCS_NYLX", s.get("energy"));
        bean.add("JBCS_ZDGL", s.get("power"));
        bean.add("JBCS_FDJML", s.get("displacement"));
        bean.add("JBCS_ZDNJ", s.get("torque"));
        bean.add("acceleration_time", s.get("accel"));
        bean.add("fuel_consumption", s.get("fuel"));
        bean.add("JBCS_GXBCDXHLC", s.get("range"));
        bean.add("DDJ_DCNL", s.get("battery"));
        JsonObject praise = new JsonObject();
        praise.add("score", s.get("score"));
        praise.add("total_count", s.get("kb_total_count"));
        praise.add("rank", s.get("rank"));
        bean.add("public_praise", praise);
        bean.add("size", s.get("size"));
        bean.add("standard", s.get("standard"));
        return bean;
    }

    /** The series named in the question, in the order they appear. */
    private static List<JsonObject> named(BackendServer server, String q) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        for (JsonElement e : all(server)) {
            int i = q.toUpperCase().indexOf(name(e.getAsJsonObject()).toUpperCase());
            if (i >= 0) {
                int k = 0;
                while (k < at.size() && at.get(k) < i) {
                    k++;
                }
                at.add(k, i);
                found.add(k, e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject series(BackendServer server, String id) throws IOException {
        for (JsonElement e : all(server)) {
            if (id(e.getAsJsonObject()).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The owners' score items, in the library's kb_items order. */
    private static final String[] KB_ITEMS = {"外观", "内饰", "空间", "动力", "操控", "能耗", "舒适"};

    /**
     * The series of the car library, each with its brand's name, its models, its owners' score and
     * count, its sales rank (last month, on sale) and the AI's extras from ai/series.json.
     */
    private static JsonArray all(BackendServer server) throws IOException {
        JsonObject library = obj(server.store().data("car/library.json"));
        JsonArray all = new JsonArray();
        for (JsonElement e : library.getAsJsonArray("series")) {
            JsonObject s = obj(e).deepCopy();
            JsonObject extra = CarRoutes.find(list(server, "ai/series.json"), "series_id", id(s));
            extra.entrySet().forEach(x -> s.add(x.getKey(), x.getValue()));
            s.add("brand_name", CarRoutes.find(library.getAsJsonArray("brands"), "brand_id", s.get("brand_id").getAsString()).get("brand_name"));
            s.addProperty("img", "/img/series_" + id(s) + ".png");
            JsonArray monthly = obj(e).getAsJsonArray("sales");
            int last = monthly.size() - 1;
            s.add("monthly", monthly);
            s.addProperty("sales", monthly.get(last).getAsString());
            int rank = salesRank(library, s, last);
            s.addProperty("sales_rank", String.valueOf(rank));
            s.addProperty("sales_rank_change", String.valueOf(salesRank(library, s, last - 1) - rank));
            int count = 0;
            int sum = 0;
            for (int i = 0; i < s.getAsJsonArray("kb").size(); i++) {
                count += s.getAsJsonArray("kb").get(i).getAsInt();
                sum += s.getAsJsonArray("kb").get(i).getAsInt() * (5 - i);
            }
            double score = Math.round(sum * 10.0 / count) / 10.0;
            s.addProperty("score", score);
            s.addProperty("publicPraise", String.valueOf(score));
            s.addProperty("kb_total_count", count);
            JsonArray items = new JsonArray();
            for (int i = 0; i < KB_ITEMS.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("name", KB_ITEMS[i]);
                item.add("score", s.getAsJsonArray("kb_items").get(i));
                items.add(item);
            }
            s.add("rank", items);
            s.add("recommend_reason", reasons(s.getAsJsonArray("good"), count));
            JsonObject positive = new JsonObject();
            positive.add("kb_top3", reasons(s.getAsJsonArray("good"), count));
            s.add("kb_positive", positive);
            JsonObject negative = new JsonObject();
            negative.add("kb_top3", reasons(s.getAsJsonArray("bad"), count));
            s.add("kb_negative", negative);
            JsonArray models = new JsonArray();
            int power = 0;
            for (JsonElement m : library.getAsJsonArray("models")) {
                if (obj(m).get("series_id").getAsString().equals(id(s))) {
                    JsonObject model = new JsonObject();
                    model.addProperty("model_name", obj(m).get("year").getAsString() + " " + obj(m).get("model_name").getAsString());
                    model.add("trans_price", obj(m).get("price"));
                    model.add("price", obj(m).get("price"));
                    models.add(model);
                    power = Math.max(power, obj(m).get("power").getAsInt());
                    s.addProperty("displacement", obj(m).get("output").getAsDouble());
                }
            }
            s.add("model_list", models);
            s.addProperty("power", power);
            all.add(s);
        }
        return all;
    }

    /** The series' place by the month's sales among the library's series on sale (1 for the best sold). */
    private static int salesRank(JsonObject library, JsonObject series, int month) {
        int rank = 1;
        for (JsonElement e : library.getAsJsonArray("series")) {
            if ("0".equals(obj(e).get("stop_sale").getAsString())
                    && obj(e).getAsJsonArray("sales").get(month).getAsInt() > series.getAsJsonArray("monthly").get(month).getAsInt()) {
                rank++;
            }
        }
        return rank;
    }

    /** Owners' points [name, count] as the cards read them: name, value and the count of all owners. */
    private static JsonArray reasons(JsonArray points, int total) {
        JsonArray reasons = new JsonArray();
        for (JsonElement p : points) {
            JsonObject reason = new JsonObject();
            reason.add("name", p.getAsJsonArray().get(0));
            reason.add("value", p.getAsJsonArray().get(1));
            reason.addProperty("total", total);
            reasons.add(reason);
        }
        return reasons;
    }

    private static JsonArray list(BackendServer server, String file) throws IOException {
        return obj(server.store().data(file)).getAsJsonArray("list");
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject obj(JsonElement e) {
        return e.getAsJsonObject();
    }

    private static String id(JsonObject s) {
        return s.get("series_id").getAsString();
    }

    private static String name(JsonObject s) {
        return s.get("series_name").getAsString();
    }

    private static JsonObject card(int type, JsonElement data) {
        JsonObject card = new JsonObject();
        card.addProperty("templateType", type);
        card.add("data", data);
        return card;
    }

    private static JsonObject text(String context) {
        JsonObject data = new JsonObject();
        data.addProperty("context", context);
        return card(1, data);
    }

    private static JsonObject group(String name, String... questions) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("list", strings(questions));
        return group;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        return array;
    }
}
