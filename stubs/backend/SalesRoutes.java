// Stand-in for the app's own backend: the paths of car cost tools and sales data.
// Every answer is computed from data/sales/sales.json, the car library's brands, series and models
// (data/car/library.json) and the request: the sales of the asked
// months summed over the series the filters keep, the taxes of the asked model, the running cost
// of the asked models over the asked mileage at the asked city's fuel and power prices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

final class SalesRoutes {
    /** the sales overview's bar categories, in the screen's order */
    private static final List<String> CATEGORIES = Arrays.asList("全部", "轿车", "SUV", "MPV", "跑车", "微面", "轻卡");
    /** km driven a year, to spread a mileage over years */
    private static final int KM_A_YEAR = 20000;

    private final BackendServer server;

    private SalesRoutes(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        SalesRoutes sales = new SalesRoutes(server);
        // one path for 8 queries, told apart by Stype
        server.route("/salesSearch/", sales::salesSearch);
        // 销量排行/购车不亏 筛选条件
        server.route("/json/sales_configuration.json", request -> BackendServer.ok(sales.data().get("conditions")));
        // 销量查询 品牌列表 / 车系列表
        server.route("/json/saleSearch/brand/brand_list.json", request -> BackendServer.ok(page(sales.brandList(), request)));
        server.route("/json/saleSearch/series/series_list/{brand_id}.json", sales::seriesList);
        // 购车计算, 用车成本, 购车不亏, 硬派越野
        server.route("/getBuyCarCalculateParameters.aspx", sales::buyCarParameters);
        server.route("/getCostCalculationRecommend.aspx", sales::costRecommend);
        server.route("/api/serie/getCostCalculation", sales::costCalculation);
        server.route("/buyCar/", sales::buyWithoutLoss);
        server.route("/getYPYYParameters.aspx", request -> BackendServer.ok(sales.offRoadConditions()));
        server.route("/getYPYYResult.aspx", request -> BackendServer.ok(sales.offRoad(request::param)));
    }

    private JsonObject data() throws IOException {
        return server.store().data("sales/sales.json").getAsJsonObject();
    }

    private List<String> months() throws IOException {
        List<String> months = new ArrayList<>();
        for (JsonElement month : data().getAsJsonArray("months")) {
            months.add(month.getAsString());
        }
        return months;
    }

    private JsonObject library() throws IOException {
        return server.store().data("car/library.json").getAsJsonObject();
    }

    /**
     * Every series of the library that has sales, each a copy carrying its brand's id, name, icon and
     * country, its maker (series group) and its body type and monthly sales.
     */
    private List<JsonObject> series() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement s : data().getAsJsonArray("series")) {
            JsonObject series = CarRoutes.find(library().getAsJsonArray("series"), "series_id", str(s.getAsJsonObject(), "series_id")).deepCopy();
            JsonObject brand = CarRoutes.find(library().getAsJsonArray("brands"), "brand_id", str(series, "brand_id"));
            for (String key : new String[]{"brand_name", "country", "icon"}) {
                series.add(key, brand.get(key));
            }
            series.add("series_group_name", series.get("maker"));
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject().entrySet()) {
                series.add(e.getKey(), e.getValue());
            }
            list.add(series);
        }
        return list;
    }

    private static int sales(JsonObject series, int month) {
        return series.getAsJsonArray("sales").get(month).getAsInt();
    }

    private static int sales(JsonObject series, int from, int to) {
        int sum = 0;
        for (int m = from; m <= to; m++) {
            sum += sales(series, m);
        }
        return sum;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject page(JsonArray all, BackendServer.Request request) {
        int index = request.param("pageIndex").isEmpty() ? 1 : Integer.parseInt(request.param("pageIndex"));
        int size = request.param("pageSize").isEmpty() ? 20 : Integer.parseInt(request.param("pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("totalPage", Math.max(1, (all.size() + size - 1) / size));
        page.addProperty("totalCount", all.size());
        page.add("data", rows);
        return page;
    }

    private static String round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double num(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private JsonElement salesSearch(BackendServer.Request request) throws IOException {
        List<String> months = months();
        String stype = request.param("Stype");
        switch (stype) {
            case "6": { // 可查询的月份
                JsonObject time = new JsonObject();
                time.addProperty("start_date", months.get(0));
                time.addProperty("end_date", months.get(months.size() - 1));
                return BackendServer.ok(time);
            }
            case "0": { // 销量概览: one month's sales by body type, growth on last year and last month
                int m = months.indexOf(request.param("Date"));
                if (m < 0) {
                    return BackendServer.fail(400, "暂无该月销量");
                }
                Map<String, int[]> byType = new LinkedHashMap<>();
                for (String category : CATEGORIES) {
                    byType.put(category, new int[3]);
                }
                for (JsonObject s : series()) {
                    for (String category : new String[]{"全部", str(s, "type")}) {
                        int[] sums = byType.get(category);
                        sums[0] += sales(s, m);
                        sums[1] += m >= 12 ? sales(s, m - 12) : 0;
                        sums[2] += m >= 1 ? sales(s, m - 1) : 0;
                    }
                }
                JsonArray gailan = new JsonArray();
                JsonArray tongbi = new JsonArray();
                JsonArray huanbi = new JsonArray();
                for (Map.Entry<String, int[]> e : byType.entrySet()) {
                    int[] sums = e.getValue();
                    if (!e.getKey().equals("全部") && sums[0] > 0) {
                        JsonObject slice = new JsonObject();
                        slice.addProperty("name", e.getKey());
                        slice.addProperty("value", sums[0]);
                        gailan.add(slice);
                    }
                    tongbi.add(growth(sums[0], sums[1]));
                    huanbi.add(growth(sums[0], sums[2]));
                }
                JsonObject rough = new JsonObject();
                rough.add("gailan", gailan);
                rough.add("tongbi", tongbi);
                rough.add("huanbi", huanbi);
                return BackendServer.ok(rough);
            }
            case "1": { // one body type: its share of all, its levels, its months (newest first)
                int from = months.indexOf(request.param("startDate"));
                int to = months.indexOf(request.param("endDate"));
                if (from < 0 || to < from) {
                    return BackendServer.fail(400, "请选择正确的时间");
                }
                String type = request.param("type");
                int all = 0;
                int ofType = 0;
                Map<String, Integer> levels = new LinkedHashMap<>();
                int[] monthly = new int[to - from + 1];
                for (JsonObject s : series()) {
                    int sum = sales(s, from, to);
                    all += sum;
                    if (str(s, "type").equals(type)) {
                        ofType += sum;
                        levels.merge(str(s, "level_name"), sum, Integer::sum);
                        for (int m = from; m <= to; m++) {
                            monthly[m - from] += sales(s, m);
                        }
                    }
                }
                Map<String, Integer> share = new LinkedHashMap<>();
                share.put(type, ofType);
                share.put("其他", all - ofType);
                JsonObject inAll = new JsonObject();
                inAll.add("data", slices(share, new ArrayList<>(share.keySet())));
                JsonObject inEach = new JsonObject();
                inEach.add("data", slices(levels, new ArrayList<>(levels.keySet())));
                JsonObject list = new JsonObject();
                JsonArray monthData = new JsonArray();
                JsonArray salesData = new JsonArray();
                for (int m = to; m >= from; m--) {
                    monthData.add(months.get(m));
                    salesData.add(monthly[m - from]);
                }
                list.add("month_data", monthData);
                list.add("sales_data", salesData);
                JsonObject single = new JsonObject();
                single.add("in_all", inAll);
                single.add("in_each", inEach);
                single.add("list_data", list);
                return BackendServer.ok(single);
            }
            case "3": // 对比
                return contrast(request, months);
            case "4": // 排行
                return ranking(request, months);
            case "2": { // 历史销量 of one series, oldest month first
                for (JsonObject s : series()) {
                    if (str(s, "series_id").equals(request.param("seriesId"))) {
                        JsonObject chart = new JsonObject();
                        JsonObject history = new JsonObject();
                        history.add("month_data", data().getAsJsonArray("months"));
                        history.add("sales_data", s.getAsJsonArray("sales"));
                        chart.addProperty("series_name", str(s, "series_name"));
                        chart.add("data", history);
                        return BackendServer.ok(chart);
                    }
                }
                return BackendServer.fail(404, "暂无该车系销量");
            }
            case "7": // 占比 筛选项
                return percentConfig(request);
            case "5": // 占比
                return percent(request, months);
            default:
                return BackendServer.fail(400, "未知的查询类型");
        }
    }

    private static double growth(int now, int before) {
        return before == 0 ? 0 : Double.parseDouble(round((now - before) * 100.0 / before, 2));
    }

    private static JsonArray slices(Map<String, Integer> values, List<String> order) {
        JsonArray array = new JsonArray();
        for (String name : order) {
            JsonObject slice = new JsonObject();
            slice.addProperty("name", name);
            slice.addProperty("value", values.get(name));
            array.add(slice);
        }
        return array;
    }

    /**
     * Up to 5 brands, makers or series ("|"-joined ids; the most specific list given names them).
     * month_data is newest first, as the screen reverses it for the chart; each sales_data is
     * oldest first, the order the chart and the table then read it in.
     */
    private JsonElement contrast(BackendServer.Request request, List<String> months) throws IOException {
        int from = months.indexOf(request.param("startDate"));
        int to = months.indexOf(request.param("endDate"));
        if (from < 0 || to < from) {
            return BackendServer.fail(400, "请选择正确的时间");
        }
        String key;
        String nameKey;
        String ids;
        if (!request.param("seriesGroup").isEmpty()) {
            key = "series_id";
            nameKey = "series_name";
            ids = request.param("seriesGroup");
        } else if (!request.param("vendorGroup").isEmpty()) {
            key = "series_group_id";
            nameKey = "series_group_name";
            ids = request.param("vendorGroup");
        } else {
            key = "brand_id";
            nameKey = "brand_name";
            ids = request.param("brandGroup");
        }
        JsonArray items = new JsonArray();
        for (String id : ids.split("\\|")) {
            String name = null;
            int[] monthly = new int[to - from + 1];
            for (JsonObject s : series()) {
                if (str(s, key).equals(id)) {
                    name = str(s, nameKey);
                    for (int m = from; m <= to; m++) {
                        monthly[m - from] += sales(s, m);
                    }
                }
            }
            if (name != null) {
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                JsonArray salesData = new JsonArray();
                Arrays.stream(monthly).forEach(salesData::add);
                item.add("sales_data", salesData);
                items.add(item);
            }
        }
        if (items.size() == 0) {
            return BackendServer.fail(400, "请选择对比项");
        }
        JsonArray monthData = new JsonArray();
        for (int m = to; m >= from; m--) {
            monthData.add(months.get(m));
        }
        JsonObject contrast = new JsonObject();
        contrast.add("month_data", monthData);
        contrast.add("data", items);
        return BackendServer.ok(contrast);
    }

    /** Series of one month, best sold first, kept by country, price (万, 125 = no top), type and level. */
    private JsonElement ranking(BackendServer.Request request, List<String> months) throws IOException {
        String date = request.param("date");
        int m = date.isEmpty() ? months.size() - 1 : months.indexOf(date);
        if (m < 0) {
            return BackendServer.fail(400, "暂无该月销量");
        }
        double min = num(request.param("minPrice"), 0);
        double max = num(request.param("maxPrice"), 125);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject s : series()) {
            boolean priced = num(str(s, "max_price"), 0) >= min && (max >= 125 || num(str(s, "min_price"), 0) <= max);
            if (priced && matches(s, "country", request.param("country"))
                    && matches(s, "type", request.param("type")) && matches(s, "level_name", request.param("level"))) {
                kept.add(s);
            }
        }
        kept.sort(Comparator.comparingInt((JsonObject s) -> sales(s, m)).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject s : kept) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"series_id", "series_name", "brand_name", "level_name", "min_price", "max_price"}) {
                row.add(key, s.get(key));
            }
            // the screen puts its picture host before this path
            row.addProperty("series_img", "/img/series_" + str(s, "series_id") + ".png");
            row.addProperty("sales_num", String.valueOf(sales(s, m)));
            rows.add(row);
        }
        return BackendServer.ok(page(rows, request));
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return wanted.isEmpty() || str(o, key).equals(wanted);
    }

    /**
     * The choices of the market-share screen given the numerator's brand/maker/series, country,
     * type and level: the brands whose series fit the country, type and level; the countries and
     * the types with their levels of the series that fit the chosen brand, maker or series.
     */
    private JsonElement percentConfig(BackendServer.Request request) throws IOException {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<String, JsonObject> countries = new LinkedHashMap<>();
        Map<String, List<String>> levels = new LinkedHashMap<>();
        for (JsonObject s : series()) {
            boolean chosen = matches(s, "brand_id", request.param("brandGroup"))
                    && matches(s, "series_group_id", request.param("vendorGroup"))
                    && matches(s, "series_id", request.param("seriesGroup"));
            if (matches(s, "country", request.param("country")) && matches(s, "type", request.param("type"))
                    && matches(s, "level_name", request.param("level"))) {
                JsonObject brand = brands.computeIfAbsent(str(s, "brand_id"), id -> {
                    JsonObject b = new JsonObject();
                    b.add("brand_id", s.get("brand_id"));
                    b.add("brand_name", s.get("brand_name"));
                    b.add("brand_pic", s.get("icon"));
                    b.add("brand_country", s.get("country"));
                    b.add("subset", new JsonArray());
                    return b;
                });
                JsonObject group = null;
                for (JsonElement g : brand.getAsJsonArray("subset")) {
                    if (str(g.getAsJsonObject(), "series_group_id").equals(str(s, "series_group_id"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("series_group_id", s.get("series_group_id"));
                    group.add("series_group_name", s.get("series_group_name"));
                    group.add("subset", new JsonArray());
                    brand.getAsJsonArray("subset").add(group);
                }
                JsonObject one = new JsonObject();
                for (String key : new String[]{"series_id", "series_name", "min_price", "max_price"}) {
                    one.add(key, s.get(key));
                }
                one.addProperty("series_pic", "/img/series_" + str(s, "series_id") + ".png");
                group.getAsJsonArray("subset").add(one);
            }
            if (chosen) {
                JsonObject country = new JsonObject();
                country.add("name", s.get("country"));
                country.add("value", s.get("country"));
                countries.put(str(s, "country"), country);
                if (matches(s, "country", request.param("country"))) {
                    List<String> names = levels.computeIfAbsent(str(s, "type"), t -> new ArrayList<>());
                    if (!names.contains(str(s, "level_name"))) {
                        names.add(str(s, "level_name"));
                    }
                }
            }
        }
        JsonArray level = new JsonArray();
        for (Map.Entry<String, List<String>> e : levels.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("name", e.getKey());
            JsonArray list = new JsonArray();
            for (String name : e.getValue()) {
                JsonObject child = new JsonObject();
                child.addProperty("level_name", name);
                list.add(child);
            }
            type.add("list", list);
            level.add(type);
        }
        JsonObject config = new JsonObject();
        config.add("carList", server.absolute(toArray(brands.values())));
        config.add("countrys", toArray(countries.values()));
        config.add("level", level);
        return BackendServer.ok(config);
    }

    private static JsonArray toArray(Iterable<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    /**
     * Sales of the months asked of the denominator (fenmu) and of the numerator (fenzi), each given
     * as "key|value$key|value" with keys country, type, level, brand, seriesgroup, series (names);
     * the numerator counts only series inside the denominator. Answers [denominator, numerator].
     */
    private JsonElement percent(BackendServer.Request request, List<String> months) throws IOException {
        int from = months.indexOf(request.param("startDate"));
        int to = months.indexOf(request.param("endDate"));
        if (from < 0 || to < from) {
            return BackendServer.fail(400, "请选择正确的时间");
        }
        Map<String, String> fenzi = conditions(request.param("fenzi"));
        Map<String, String> fenmu = conditions(request.param("fenmu"));
        int whole = 0;
        int part = 0;
        for (JsonObject s : series()) {
            if (fits(s, fenmu)) {
                int sum = sales(s, from, to);
                whole += sum;
                part += fits(s, fenzi) ? sum : 0;
            }
        }
        JsonArray data = new JsonArray();
        for (int value : new int[]{whole, part}) {
            JsonObject one = new JsonObject();
            one.addProperty("value", value);
            data.add(one);
        }
        JsonObject percent = new JsonObject();
        percent.add("data", data);
        return BackendServer.ok(percent);
    }

    private static Map<String, String> conditions(String text) {
        Map<String, String> conditions = new HashMap<>();
        for (String pair : text.split("\\$")) {
            int bar = pair.indexOf('|');
            if (bar > 0 && bar < pair.length() - 1) {
                conditions.put(pair.substring(0, bar), pair.substring(bar + 1));
            }
        }
        return conditions;
    }

    private static boolean fits(JsonObject s, Map<String, String> conditions) {
        String[][] keys = {{"country", "country"}, {"type", "type"}, {"level", "level_name"},
                {"brand", "brand_name"}, {"seriesgroup", "series_group_name"}, {"series", "series_name"}};
        for (String[] key : keys) {
            if (conditions.containsKey(key[0]) && !str(s, key[1]).equals(conditions.get(key[0]))) {
                return false;
            }
        }
        return true;
    }

    private JsonArray brandList() throws IOException {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject s : series()) {
            JsonObject brand = new JsonObject();
            brand.add("brand_id", s.get("brand_id"));
            brand.add("brand_name", s.get("brand_name"));
            // the screen puts its picture host before this path
            brand.add("icon", s.get("icon"));
            brands.putIfAbsent(str(s, "brand_id"), brand);
        }
        return toArray(brands.values());
    }

    private JsonElement seriesList(BackendServer.Request request) throws IOException {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonObject one = null;
        for (JsonObject s : series()) {
            if (str(s, "brand_id").equals(request.param("brand_id"))) {
                if (one == null) {
                    one = new JsonObject();
                    one.add("brand_id", s.get("brand_id"));
                    one.add("brand_name", s.get("brand_name"));
                }
                JsonObject group = groups.computeIfAbsent(str(s, "series_group_id"), id -> {
                    JsonObject g = new JsonObject();
                    g.add("series_group_id", s.get("series_group_id"));
                    g.add("series_group_name", s.get("series_group_name"));
                    g.add("series", new JsonArray());
                    return g;
                });
                JsonObject row = new JsonObject();
                for (String key : new String[]{"series_id", "series_name", "level_name", "min_price", "max_price"}) {
                    row.add(key, s.get(key));
                }
                row.addProperty("img", "/img/series_" + str(s, "series_id") + ".png");
                group.getAsJsonArray("series").add(row);
            }
        }
        if (one == null) {
            return BackendServer.fail(404, "暂无该品牌车系");
        }
        one.add("series_group", toArray(groups.values()));
        JsonArray data = new JsonArray();
        data.add(one);
        JsonObject seriesData = new JsonObject();
        seriesData.add("data", data);
        return BackendServer.ok(server.absolute(seriesData));
    }

    /**
     * The library's model as the calculators read it (name with its year, litres, seats, its series'
     * energy) with its fuel/power use and deal prices; null for a model the library lacks.
     */
    private JsonObject model(String modelId) throws IOException {
        JsonObject found = CarRoutes.find(library().getAsJsonArray("models"), "model_id", modelId);
        if (found == null) {
            return null;
        }
        JsonObject model = new JsonObject();
        model.add("model_id", found.get("model_id"));
        model.add("series_id", found.get("series_id"));
        model.addProperty("model_name", str(found, "year") + " " + str(found, "model_name"));
        model.add("price", found.get("price"));
        model.add("liter", found.get("output"));
        model.add("seat_number", found.get("seats"));
        model.add("energy", CarRoutes.find(library().getAsJsonArray("series"), "series_id", str(found, "series_id")).get("energy"));
        model.add("deal", new JsonObject());
        JsonObject use = CarRoutes.find(data().getAsJsonArray("models"), "model_id", modelId);
        for (Map.Entry<String, JsonElement> e : use == null ? new JsonObject().entrySet() : use.entrySet()) {
            model.add(e.getKey(), e.getValue());
        }
        return model;
    }

    private JsonObject seriesOf(JsonObject model) throws IOException {
        for (JsonObject s : series()) {
            if (str(s, "series_id").equals(str(model, "series_id"))) {
                return s;
            }
        }
        throw new IllegalStateException("no series " + str(model, "series_id"));
    }

    private static boolean isNewEnergy(JsonObject model) {
        return !str(model, "energy").equals("汽油");
    }

    /** The purchase-tax and vehicle-tax rates of a model (new-energy models are exempt), its litres and seats. */
    private JsonElement buyCarParameters(BackendServer.Request request) throws IOException {
        JsonObject model = model(request.param("modelId"));
        if (model == null) {
            return BackendServer.fail(404, "暂无该车型的计算参数");
        }
        JsonObject parameters = new JsonObject();
        parameters.addProperty("gouzhishui", isNewEnergy(model) ? "0" : "1");
        parameters.addProperty("chechuanshui", isNewEnergy(model) ? "0" : "1");
        parameters.add("liter", model.get("liter"));
        parameters.add("seat_number", model.get("seat_number"));
        return BackendServer.ok(parameters);
    }

    /** Series with models to compare, best sold last month first. */
    private JsonElement costRecommend(BackendServer.Request request) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : data().getAsJsonArray("models")) {
            JsonObject s = seriesOf(model(str(m.getAsJsonObject(), "model_id")));
            if (!list.contains(s)) {
                list.add(s);
            }
        }
        int last = months().size() - 1;
        list.sort(Comparator.comparingInt((JsonObject s) -> sales(s, last)).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject s : list) {
            JsonObject row = new JsonObject();
            row.add("series_id", s.get("series_id"));
            row.add("series_name", s.get("series_name"));
            row.add("min_price", s.get("min_price"));
            row.addProperty("img", "/img/series_" + str(s, "series_id") + ".png");
            rows.add(row);
        }
        return BackendServer.ok(server.absolute(rows));
    }

    /** The index-7 backend's envelope: code 200 or not, the text in message. */
    private static JsonObject refused(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 400);
        envelope.addProperty("message", message);
        return envelope;
    }

    /**
     * Running cost of up to two models (ids "a,b") over a mileage in km in a city: purchase (price
     * and purchase tax), energy (fuel/power used per 100 km at the city's price; youhao and dianhao
     * are ","-joined values the user edited, in model order, for the fuel and for the electric
     * models), insurance and upkeep over the years the mileage takes, and the cost summed year by
     * year for the chart.
     */
    private JsonElement costCalculation(BackendServer.Request request) throws IOException {
        List<JsonObject> models = new ArrayList<>();
        for (String id : request.param("modelIds").split(",")) {
            JsonObject model = model(id.trim());
            if (model != null) {
                models.add(model);
            }
        }
        if (models.isEmpty()) {
            return refused("请选择车型");
        }
        double km = num(request.param("mileage"), 100000);
        if (km <= 0) {
            return refused("请选择正确的里程");
        }
        JsonObject prices = data().getAsJsonObject("energy_price");
        String area = request.param("area");
        // the city screen names a city "上海市"; the screen's own default is "北京"
        String city = prices.has(area) ? area : area + "市";
        JsonObject price = prices.has(city) ? prices.getAsJsonObject(city) : prices.getAsJsonObject("全国");
        List<String> youhao = new ArrayList<>(Arrays.asList(request.param("youhao").split(",")));
        List<String> dianhao = new ArrayList<>(Arrays.asList(request.param("dianhao").split(",")));
        int years = (int) Math.max(1, Math.ceil(km / KM_A_YEAR));

        JsonArray costInfo = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonObject model : models) {
            JsonObject series = seriesOf(model);
            double carPrice = num(str(model, "price"), 0) * 10000;
            double tax = isNewEnergy(model) ? 0 : Math.round(carPrice / 1.13 * 0.10);
            JsonArray energyItems = new JsonArray();
            double energy = 0;
            if (model.has("youhao")) {
                String use = nextOr(youhao, str(model, "youhao"));
                double cost = Math.round(km / 100 * num(use, 0) * price.get("youjia").getAsDouble());
                energy += cost;
                energyItems.add(explain("燃油费", area + " " + price.get("youjia").getAsString() + "元/L", cost,
                        "百公里油耗", use, "L", "youhao"));
            }
            if (model.has("dianhao")) {
                String use = nextOr(dianhao, str(model, "dianhao"));
                double cost = Math.round(km / 100 * num(use, 0) * price.get("dianjia").getAsDouble());
                energy += cost;
                energyItems.add(explain("电费", area + " " + price.get("dianjia").getAsString() + "元/kWh", cost,
                        "百公里电耗", use, "kWh", "dianhao"));
            }
            int seats = Integer.parseInt(str(model, "seat_number").split("-")[0]);
            double insurance = (seats >= 6 ? 1100 : 950) + Math.round(carPrice * 0.025);
            double upkeep = Math.round(km / 10000) * (isNewEnergy(model) ? 300 : 600);

            JsonArray items = new JsonArray();
            items.add(group("购车成本", "裸车价+购置税", carPrice + tax,
                    explain("裸车价", "", carPrice), explain("购置税", isNewEnergy(model) ? "新能源免征" : "", tax)));
            items.add(group("能耗成本", "行驶" + round(km, 0) + "公里", energy, energyItems));
            items.add(group("保险费用", years + "年", insurance * years,
                    explain("交强险", "每年", seats >= 6 ? 1100 : 950), explain("商业险", "每年", insurance - (seats >= 6 ? 1100 : 950))));
            items.add(group("保养费用", "每1万公里保养一次", upkeep, new JsonArray()));
            JsonObject info = new JsonObject();
            JsonObject modelInfo = new JsonObject();
            modelInfo.addProperty("img", "/img/series_" + str(series, "series_id") + ".png");
            modelInfo.add("series_name", series.get("series_name"));
            modelInfo.add("model_name", model.get("model_name"));
            info.add("modelinfo", modelInfo);
            info.add("items", items);
            costInfo.add(info);

            JsonArray values = new JsonArray();
            double sum = carPrice + tax;
            for (int y = 1; y <= years; y++) {
                sum += (energy + upkeep) / years + insurance;
                values.add(Math.round(sum));
            }
            JsonObject line = new JsonObject();
            line.addProperty("name", str(series, "series_name") + " " + str(model, "model_name"));
            line.add("value", values);
            lines.add(line);
        }
        JsonArray category = new JsonArray();
        for (int y = 1; y <= years; y++) {
            category.add("第" + y + "年");
        }
        JsonObject zqcb = new JsonObject();
        zqcb.add("category", category);
        zqcb.add("data", lines);
        JsonObject cost = new JsonObject();
        cost.add("costInfo", server.absolute(costInfo));
        cost.add("zqcbInfo", zqcb);
        return BackendServer.ok(cost);
    }

    private static String nextOr(List<String> values, String otherwise) {
        String value = values.isEmpty() ? "" : values.remove(0).trim();
        return num(value, -1) > 0 ? value : otherwise;
    }

    private static JsonObject explain(String title, String desc, double value) {
        JsonObject explain = new JsonObject();
        explain.addProperty("title", title);
        explain.addProperty("desc", desc);
        explain.addProperty("value", round(value, 0));
        explain.addProperty("unit", "元");
        return explain;
    }

    private static JsonObject explain(String title, String desc, double value, String useDesc, String use, String unit, String param) {
        JsonObject explain = explain(title, desc, value);
        JsonObject editable = new JsonObject();
        editable.addProperty("desc", useDesc);
        editable.addProperty("value", use);
        editable.addProperty("unit", unit);
        editable.addProperty("paramName", param);
        explain.add("explainInfo", editable);
        return explain;
    }

    private static JsonObject group(String title, String desc, double value, JsonObject... explains) {
        JsonArray items = new JsonArray();
        Arrays.stream(explains).forEach(items::add);
        return group(title, desc, value, items);
    }

    private static JsonObject group(String title, String desc, double value, JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.addProperty("desc", desc);
        group.addProperty("value", round(value, 0) + "元");
        group.add("items", items);
        return group;
    }

    /**
     * Models dealt below their guide price in a city (万), kept by brand, level id and deal price,
     * ordered by the amount (orderBy 1), the share (2) or the deal price (3), largest first unless
     * orderByMethod is 1.
     */
    private JsonElement buyWithoutLoss(BackendServer.Request request) throws IOException {
        String city = request.param("city").isEmpty() ? "北京" : request.param("city");
        // levelId names a type (轿车...) or one of its levels
        String levelId = request.param("levelId");
        String level = "";
        String type = "";
        for (JsonElement c : data().getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            if (!levelId.isEmpty() && str(condition, "level_id").equals(levelId)) {
                type = str(condition, "name");
            }
            for (JsonElement v : condition.getAsJsonArray("value")) {
                if (!levelId.isEmpty() && str(v.getAsJsonObject(), "level_id").equals(levelId)) {
                    level = str(v.getAsJsonObject(), "real_name");
                }
            }
        }
        double min = num(request.param("priceBegin"), 0);
        double max = num(request.param("priceEnd"), 125);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement m : data().getAsJsonArray("models")) {
            JsonObject model = model(str(m.getAsJsonObject(), "model_id"));
            JsonObject series = seriesOf(model);
            if (!model.getAsJsonObject("deal").has(city)) {
                continue;
            }
            double guide = num(str(model, "price"), 0);
            double deal = model.getAsJsonObject("deal").get(city).getAsDouble();
            if (deal >= guide || deal < min || (max < 125 && deal > max)
                    || !matches(series, "brand_id", request.param("brandId"))
                    || !matches(series, "type", type) || !matches(series, "level_name", level)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("series_id", series.get("series_id"));
            row.addProperty("model_name", str(series, "series_name") + " " + str(model, "model_name"));
            row.addProperty("img", "/img/series_" + str(series, "series_id") + ".png");
            row.add("level_name", series.get("level_name"));
            row.addProperty("liter", str(model, "liter").equals("0") ? "0" : str(model, "liter") + "L");
            row.addProperty("transaction_price", round(deal, 2));
            row.addProperty("reduction_amount", round(guide - deal, 2));
            row.addProperty("reduction_range", round((guide - deal) / guide, 4));
            rows.add(row);
        }
        String orderBy = request.param("orderBy");
        String key = orderBy.equals("2") ? "reduction_range" : orderBy.equals("3") ? "transaction_price" : "reduction_amount";
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> row.get(key).getAsDouble());
        rows.sort(request.param("orderByMethod").equals("1") ? order : order.reversed());
        return BackendServer.ok(server.absolute(page(toArray(rows), request)));
    }

    /** The off-road series with their parameters, best sold last month first, kept by the picked values. */
    private JsonArray offRoad(UnaryOperator<String> param) throws IOException {
        int last = months().size() - 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement o : data().getAsJsonArray("offroad")) {
            JsonObject row = o.getAsJsonObject().deepCopy();
            for (JsonObject s : series()) {
                if (str(s, "series_id").equals(str(row, "series_id"))) {
                    for (String key : new String[]{"series_name", "level_name", "brand_id", "brand_name", "country",
                            "series_group_id", "series_group_name"}) {
                        row.add(key, s.get(key));
                    }
                    row.add("minPrice", s.get("min_price"));
                    row.add("maxPrice", s.get("max_price"));
                    row.addProperty("price", str(s, "min_price") + "-" + str(s, "max_price"));
                    // the screen puts its picture host before these paths
                    row.add("logo", s.get("icon"));
                    row.addProperty("img", "/img/series_" + str(s, "series_id") + ".png");
                    row.addProperty("sales", sales(s, last));
                }
            }
            // each picked condition is "|"-joined values; a row is kept when it meets one of each
            String[] price = param.apply("price").split("-");
            boolean priced = price.length < 2 || (num(str(row, "maxPrice"), 0) >= num(price[0], 0)
                    && num(str(row, "minPrice"), 0) <= num(price[1], 0));
            if (priced && anyOf(row, "brand_id", param.apply("brand")) && anyOf(row, "level_name", param.apply("level"))
                    && anyOf(row, "pailiang", param.apply("output")) && anyOf(row, "country", param.apply("country"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("sales").getAsInt()).reversed());
        return toArray(rows);
    }

    private static boolean anyOf(JsonObject row, String key, String values) {
        return values.isEmpty() || Arrays.asList(values.split("\\|")).contains(str(row, key));
    }

    /** The off-road filter choices: price ranges (万, "0" for any), and the brands, levels, outputs and countries of the rows. */
    private JsonArray offRoadConditions() throws IOException {
        Map<String, Map<String, String>> choices = new LinkedHashMap<>();
        choices.put("价格", new LinkedHashMap<>());
        String[][] prices = {{"不限", "0"}, {"20万以下", "0-20"}, {"20-30万", "20-30"}, {"30万以上", "30-1000"}};
        for (String[] price : prices) {
            choices.get("价格").put(price[1], price[0]);
        }
        String[][] keys = {{"品牌", "brand_id", "brand_name"}, {"级别", "level_name", "level_name"},
                {"排量", "pailiang", "pailiang"}, {"国别", "country", "country"}};
        for (JsonElement row : offRoad(name -> "")) {
            for (String[] key : keys) {
                choices.computeIfAbsent(key[0], name -> new LinkedHashMap<>())
                        .put(str(row.getAsJsonObject(), key[1]), str(row.getAsJsonObject(), key[2]));
            }
        }
        JsonArray conditions = new JsonArray();
        for (Map.Entry<String, Map<String, String>> choice : choices.entrySet()) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> value : choice.getValue().entrySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("name", value.getValue());
                one.addProperty("value", value.getKey());
                list.add(one);
            }
            JsonObject condition = new JsonObject();
            condition.addProperty("name", choice.getKey());
            condition.add("list", list);
            conditions.add(condition);
        }
        return conditions;
    }
}
