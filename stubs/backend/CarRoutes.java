// Stand-in for the app's own backend: the paths of the car library, computed from
// data/car/library.json (brands, series, models) and data/car/conditions.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // 选车 条件 chips
        server.route("/json/xc_pzxc.json", request -> ok(server, data(store, "conditions.json").get("chips")));
        // 热门品牌
        server.route("/json/home/hotbrand.json", request -> {
            JsonArray hot = new JsonArray();
            for (JsonElement brand : array(store, "brands")) {
                if (brand.getAsJsonObject().get("hot").getAsBoolean()) {
                    hot.add(brand);
                }
            }
            return ok(server, hot);
        });
        // 品牌列表: icons stay paths, the brand index prefixes its image host
        server.route("/json/brand/brand_list.json", request -> BackendServer.ok(page(array(store, "brands"), 1, 0)));
        // 品牌的推荐车系 (on sale)
        server.route("/api/serie/getRecommendSerieList", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject series : seriesOf(store, request.param("brandId"))) {
                if ("0".equals(series.get("stop_sale").getAsString())) {
                    list.add(series1(series));
                }
            }
            return ok(server, list);
        });
        // 品牌的车系, by maker ("全部") and by body (轿车/SUV)
        server.route("/json/series_list_category/{brand_id}.json", request -> {
            JsonObject brand = find(array(store, "brands"), "brand_id", request.param("brand_id"));
            if (brand == null) {
                return BackendServer.fail(404, "品牌不存在");
            }
            JsonObject answer = new JsonObject();
            JsonObject info = new JsonObject();
            info.add("brand_id", brand.get("brand_id"));
            info.add("brand_name", brand.get("brand_name"));
            answer.add("brand_info", info);
            JsonArray categories = new JsonArray();
            JsonArray all = new JsonArray();
            String maker = null;
            JsonArray sedans = new JsonArray();
            JsonArray suvs = new JsonArray();
            for (JsonObject series : seriesOf(store, request.param("brand_id"))) {
                if (!series.get("maker").getAsString().equals(maker)) {
                    maker = series.get("maker").getAsString();
                    JsonObject title = new JsonObject();
                    title.addProperty("text", maker);
                    all.add(entry(0, title));
                }
                all.add(entry(1, seriesBean(series)));
                (series.get("level").getAsString().startsWith("2") ? suvs : sedans).add(series.get("series_id").getAsInt());
            }
            categories.add(category("全部", all, null));
            if (sedans.size() > 0) {
                categories.add(category("轿车", null, sedans));
            }
            if (suvs.size() > 0) {
                categories.add(category("SUV", null, suvs));
            }
            answer.add("category_list", categories);
            return ok(server, answer);
        });
        // 条件选车: the condition categories
        server.route("/json/zdyxc.json", request -> {
            JsonObject answer = new JsonObject();
            answer.add("data", data(store, "conditions.json").get("categories"));
            return BackendServer.ok(answer);
        });
        // 条件选车结果: the series meeting every condition given (values of one param joined by "|": any)
        server.route("/selectCarSearch/", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : array(store, "series")) {
                JsonObject series = element.getAsJsonObject();
                if (matches(store, series, request)) {
                    found.add(seriesBean(series));
                }
            }
            return BackendServer.ok(page(found, Integer.parseInt(request.param("pageIndex")), Integer.parseInt(request.param("pageSize"))));
        });
        // 车系详情, with whether the user follows it
        server.route("/api/sxc/serie/getSeriesInfo", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonObject bean = series1(series);
            bean.add("drive_name", series.get("drive_name"));
            bean.addProperty("liter", liters(store, series));
            bean.add("makerType", series.get("maker"));
            bean.addProperty("isFollow", followed(store, request).contains("1:" + series.get("series_id").getAsString()));
            return ok(server, bean);
        });
        // 车系图片 (banner)
        server.route("/json/series/series_pic/{series_id}.json", request -> {
            String id = request.param("series_id");
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                JsonObject pic = new JsonObject();
                pic.addProperty("path", "/img/series_" + id + "_" + i + ".png");
                pics.add(pic);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", pics);
            return ok(server, answer);
        });
        // 车系亮点配置: the features of the top model; standard ones marked
        server.route("/json/series/standard/{series_id}.json", request -> {
            JsonObject series = series(store, request.param("series_id"));
            JsonArray features = new JsonArray();
            String[][] all = {{"全景天窗", ""}, {"自适应巡航", ""}, {"360度全景影像", ""}, {"无钥匙进入", ""}, {"座椅加热", ""}};
            for (int i = 0; i < all.length; i++) {
                JsonObject feature = new JsonObject();
                feature.addProperty("name", all[i][0]);
                feature.addProperty("icon", "/img/feature_" + i + ".png");
                // pricier series carry more as standard
                feature.addProperty("isStandard", series != null && series.get("max_price").getAsDouble() >= 12 + 5 * i);
                features.add(feature);
            }
            return ok(server, page(features, 1, 0));
        });
        // 车系对比: the series' rank among its body class by sales and by owners' score
        server.route("/getSerieContrastM_V2.aspx", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonArray ranks = new JsonArray();
            ranks.add(rank(store, series, "销量"));
            ranks.add(rank(store, series, "口碑"));
            JsonObject answer = new JsonObject();
            answer.add("top", ranks);
            answer.add("Standard", ranks);
            return ok(server, answer);
        });
        // 权威机构评测 (NCAP), with its crash-test videos
        server.route("/getSeriesNCAP.aspx", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            JsonArray list = new JsonArray();
            if (series != null && series.has("ncap")) {
                JsonObject ncap = new JsonObject();
                ncap.add("result", series.get("ncap"));
                ncap.addProperty("start", series.get("ncap").getAsDouble() >= 90 ? "5" : "4");
                JsonArray videos = new JsonArray();
                String[] tests = {"正面100%重叠刚性壁障碰撞", "侧面可变形移动壁障碰撞"};
                for (int i = 0; i < tests.length; i++) {
                    JsonObject video = new JsonObject();
                    video.addProperty("title", series.get("series_name").getAsString() + " " + tests[i]);
                    video.addProperty("poster", "/img/ncap_" + series.get("series_id").getAsString() + "_" + i + ".png");
                    video.addProperty("url", server.url() + "/video/ncap_" + series.get("series_id").getAsString() + "_" + i + ".mp4");
                    videos.add(video);
                }
                ncap.add("ncap_video", videos);
                list.add(ncap);
            }
            return ok(server, list);
        });
        // 联动车型: other series of the same body class
        server.route("/getSeriesRecommendBySeriesIdM.aspx", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            JsonArray list = new JsonArray();
            for (JsonElement other : array(store, "series")) {
                if (series != null && !other.equals(series) && sameClass(series, other.getAsJsonObject())) {
                    list.add(seriesBean(other.getAsJsonObject()));
                }
            }
            return ok(server, list);
        });
        // 车款列表: on sale / no longer sold, by engine
        server.route("/json/series/model_list/{series_id}.json", request -> {
            JsonObject series = series(store, request.param("series_id"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonObject bySeries = new JsonObject();
            bySeries.add("series_id", series.get("series_id"));
            bySeries.add("series_name", series.get("series_name"));
            java.util.Map<String, JsonArray> engines = new java.util.LinkedHashMap<>();
            for (JsonObject model : modelsOf(store, series)) {
                engines.computeIfAbsent(model.get("engine").getAsString(), key -> new JsonArray()).add(modelBean(model));
            }
            JsonArray engineList = new JsonArray();
            for (java.util.Map.Entry<String, JsonArray> engine : engines.entrySet()) {
                JsonObject child = new JsonObject();
                child.addProperty("name", engine.getKey());
                child.add("model_list", engine.getValue());
                engineList.add(child);
            }
            JsonObject group = new JsonObject();
            group.addProperty("classify", "1".equals(series.get("stop_sale").getAsString()) ? "停售" : "在售");
            group.add("engine", engineList);
            JsonArray groups = new JsonArray();
            groups.add(group);
            bySeries.add("classify_group", groups);
            JsonArray list = new JsonArray();
            list.add(bySeries);
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return BackendServer.ok(answer);
        });
        // 车款参数: one model's parameters by group
        server.route("/json/series/model_param/{model_id}.json", request -> {
            JsonObject model = find(array(store, "models"), "model_id", request.param("model_id"));
            if (model == null) {
                return BackendServer.fail(404, "车型不存在");
            }
            JsonObject series = series(store, model.get("series_id").getAsString());
            JsonObject data = new JsonObject();
            data.add("model_id", model.get("model_id"));
            data.add("series_id", series.get("series_id"));
            data.add("series_name", series.get("series_name"));
            JsonArray groups = new JsonArray();
            for (String[] group : PARAMS) {
                JsonObject g = new JsonObject();
                g.addProperty("name", group[0]);
                JsonArray items = new JsonArray();
                for (int i = 1; i < group.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", group[i]);
                    item.addProperty("value", param(store, series, model, group[i]));
                    items.add(item);
                }
                g.add("paramlist", items);
                groups.add(g);
            }
            data.add("param", groups);
            JsonArray list = new JsonArray();
            list.add(data);
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return BackendServer.ok(answer);
        });
        // 车系参数配置: every model of the series side by side (ids first); isequal where all agree
        server.route("/json/series/series_new_param/{series_id}.json", request -> {
            JsonObject series = series(store, request.param("series_id"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonArray groups = new JsonArray();
            for (String[] names : PARAMS) {
                String[] group = names;
                if (names == PARAMS[0]) {
                    group = new String[names.length + 1];
                    group[0] = names[0];
                    group[1] = "车型ID";
                    System.arraycopy(names, 1, group, 2, names.length - 1);
                }
                JsonObject g = new JsonObject();
                g.addProperty("name", group[0]);
                JsonArray items = new JsonArray();
                for (int i = 1; i < group.length; i++) {
                    JsonArray values = new JsonArray();
                    java.util.Set<String> distinct = new java.util.HashSet<>();
                    for (JsonObject model : modelsOf(store, series)) {
                        String value = param(store, series, model, group[i]);
                        values.add(value);
                        distinct.add(value);
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("name", group[i]);
                    item.addProperty("isequal", String.valueOf(distinct.size() <= 1));
                    item.add("value_item", values);
                    items.add(item);
                }
                g.add("pk_item", items);
                groups.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("series_id", series.get("series_id"));
            data.add("param", groups);
            JsonArray list = new JsonArray();
            list.add(data);
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return BackendServer.ok(answer);
        });
        // 车系销量 by month
        server.route("/json/series/sales/{series_id}.json", request -> {
            JsonObject series = series(store, request.param("series_id"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonObject sales = new JsonObject();
            JsonArray months = new JsonArray();
            for (String month : MONTHS) {
                months.add(month);
            }
            sales.add("month", months);
            sales.add("sales_data", series.get("sales"));
            JsonArray list = new JsonArray();
            list.add(sales);
            return BackendServer.ok(page(list, 1, 0));
        });
        // 车系口碑: the average of the owners' stars, their spread and the item scores
        server.route("/getSeriesKBScore.aspx", request -> {
            JsonObject series = series(store, request.param("series_id"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonArray stars = series.getAsJsonArray("kb");
            int count = 0;
            int sum = 0;
            for (int i = 0; i < stars.size(); i++) {
                count += stars.get(i).getAsInt();
                sum += stars.get(i).getAsInt() * (5 - i);
            }
            double grade = Math.round(sum * 10.0 / count) / 10.0;
            JsonObject bean = new JsonObject();
            bean.addProperty("grade", String.valueOf(grade));
            bean.addProperty("gradeCount", String.valueOf(count));
            bean.addProperty("gradeText", grade >= 4.5 ? "口碑优秀" : grade >= 4 ? "口碑良好" : "口碑一般");
            bean.add("gradeList", stars);
            JsonArray items = new JsonArray();
            for (int i = 0; i < KB_ITEMS.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("name", KB_ITEMS[i]);
                item.addProperty("value", series.getAsJsonArray("kb_items").get(i).getAsString());
                items.add(item);
            }
            bean.add("gradeItemList", items);
            return BackendServer.ok(bean);
        });
        // 车系经销商 in the city of the given code
        server.route("/api/dealer/getSeriesDealerArea", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            JsonArray list = new JsonArray();
            for (JsonElement dealer : array(store, "dealers")) {
                JsonObject d = dealer.getAsJsonObject();
                if (series != null && d.get("brand_id").equals(series.get("brand_id")) && d.get("city_code").getAsString().equals(request.param("area"))) {
                    list.add(dealerBean(d));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("dealer_list", list);
            return ok(server, answer);
        });
        // 经销商详情 and the series it sells
        server.route("/json/dealer/dealerList/{dealer_id}.json", request -> {
            JsonObject dealer = find(array(store, "dealers"), "dealer_id", request.param("dealer_id"));
            if (dealer == null) {
                return BackendServer.fail(404, "经销商不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject series : seriesOf(store, dealer.get("brand_id").getAsString())) {
                JsonObject bean = seriesBean(series);
                bean.addProperty("series_group_name", series.get("level").getAsString().startsWith("2") ? "SUV" : "轿车");
                // the dealer quotes in yuan: its guide prices and its discount (3% of the lowest)
                JsonArray yuan = new JsonArray();
                yuan.add(Math.round(series.get("min_price").getAsDouble() * 10000));
                yuan.add(Math.round(series.get("max_price").getAsDouble() * 10000));
                bean.add("guide_price", yuan);
                bean.addProperty("discounts", String.valueOf(Math.round(series.get("min_price").getAsDouble() * 300)));
                list.add(bean);
            }
            JsonObject answer = new JsonObject();
            answer.add("dealer_info", dealerBean(dealer));
            answer.add("list", list);
            return ok(server, answer);
        });
        // 询价: the model asked about (or the series' first), its models and the city's dealers
        server.route("/api/dealer/getDealerXunParamInfo", request -> {
            JsonObject series = series(store, request.param("seriesId"));
            JsonObject model = find(array(store, "models"), "model_id", request.param("modelId"));
            if (model == null && series != null) {
                model = modelsOf(store, series).get(0);
            }
            if (model == null) {
                return BackendServer.fail(404, "车型不存在");
            }
            series = series(store, model.get("series_id").getAsString());
            JsonArray models = new JsonArray();
            for (JsonObject m : modelsOf(store, series)) {
                models.add(modelBean(m));
            }
            JsonObject answer = new JsonObject();
            answer.add("model", modelBean(model));
            answer.add("model_list", models);
            answer.add("dealer_list", quoteDealers(store, model, request.param("cityName"), request.param("dealerId")));
            answer.add("price", lowestPrice(store, model, request.param("cityName")));
            return BackendServer.ok(answer);
        });
        server.route("/api/dealer/getLowestTransactionPriceByModelIDAndCity", request -> {
            JsonObject model = find(array(store, "models"), "model_id", request.param("modelId"));
            return model == null ? BackendServer.fail(404, "车型不存在") : BackendServer.ok(lowestPrice(store, model, request.param("cityName")));
        });
        server.route("/api/dealer/getDealerListByModelIDAndCity", request -> {
            JsonObject model = find(array(store, "models"), "model_id", request.param("modelId"));
            return model == null ? BackendServer.fail(404, "车型不存在") : BackendServer.ok(quoteDealers(store, model, request.param("cityName"), "0"));
        });
        // 询价验证码: the stand-in "sends" the last six digits of the number as the code
        server.route("/api/dealer/getCode", request -> {
            String mobile = request.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return BackendServer.fail(400, "手机号格式不正确");
            }
            SMS_CODES.put(mobile, mobile.substring(5));
            return BackendServer.ok(new JsonObject());
        });
        // 提交询价: kept with the dealers asked; answers the city's lowest price
        server.route("/api/dealer/createXunJia", request -> {
            String code = SMS_CODES.get(request.param("mobile"));
            if (code == null || !code.equals(request.param("mobilecode"))) {
                return BackendServer.fail(400, "验证码错误");
            }
            JsonObject model = find(array(store, "models"), "model_id", request.param("modelId"));
            if (model == null) {
                return BackendServer.fail(404, "车型不存在");
            }
            JsonObject inquiry = new JsonObject();
            for (String key : new String[]{"uid", "modelId", "name", "mobile", "dealer", "cityName", "cityCode"}) {
                inquiry.addProperty(key, request.param(key));
            }
            INQUIRIES.add(inquiry);
            SMS_CODES.remove(request.param("mobile"));
            return BackendServer.ok(lowestPrice(store, model, request.param("cityName")));
        });
        // 车系图片库: per group (外观/内饰/空间) the pictures of each model
        server.route("/json/series/series_gallery/{series_id}.json", request -> {
            JsonObject series = series(store, request.param("series_id"));
            if (series == null) {
                return BackendServer.fail(404, "车系不存在");
            }
            JsonArray galleries = new JsonArray();
            String[] names = {"外观", "内饰", "空间"};
            for (int g = 0; g < names.length; g++) {
                JsonArray models = new JsonArray();
                for (JsonObject model : modelsOf(store, series)) {
                    JsonArray imgs = new JsonArray();
                    for (int i = 1; i <= 2; i++) {
                        JsonObject img = new JsonObject();
                        String name = "/img/pic_" + model.get("model_id").getAsString() + "_" + g + "_" + i;
                        img.addProperty("normal", name + ".png");
                        img.addProperty("large", name + "_large.png");
                        imgs.add(img);
                    }
                    JsonObject m = new JsonObject();
                    m.add("img_list", imgs);
                    models.add(m);
                }
                JsonObject gallery = new JsonObject();
                gallery.addProperty("name", names[g]);
                gallery.add("model_list", models);
                galleries.add(gallery);
            }
            JsonObject bean = new JsonObject();
            bean.add("series_name", series.get("series_name"));
            bean.addProperty("price", series.get("min_price").getAsString() + "-" + series.get("max_price").getAsString());
            bean.add("gallery_list", galleries);
            JsonArray list = new JsonArray();
            list.add(bean);
            // pictures stay paths: the gallery prefixes its image host
            return BackendServer.ok(page(list, 1, 0));
        });
        // 车系库 of a brand, grouped by maker (the shared brand/series/model picker)
        server.route("/json/series/series_list/{brand_id}.json", request -> {
            JsonObject brand = find(array(store, "brands"), "brand_id", request.param("brand_id"));
            if (brand == null) {
                return BackendServer.fail(404, "品牌不存在");
            }
            java.util.Map<String, JsonArray> makers = new java.util.LinkedHashMap<>();
            for (JsonObject series : seriesOf(store, request.param("brand_id"))) {
                JsonObject bean = seriesBean(series);
                bean.add("series_group_name", series.get("maker"));
                makers.computeIfAbsent(series.get("maker").getAsString(), key -> new JsonArray()).add(bean);
            }
            JsonArray groups = new JsonArray();
            int id = 1;
            for (java.util.Map.Entry<String, JsonArray> maker : makers.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("series_group_id", String.valueOf(id++));
                group.addProperty("series_group_name", maker.getKey());
                group.add("series", maker.getValue());
                groups.add(group);
            }
            JsonObject byBrand = new JsonObject();
            byBrand.add("brand_id", brand.get("brand_id"));
            byBrand.add("brand_name", brand.get("brand_name"));
            byBrand.add("series_group", groups);
            JsonArray list = new JsonArray();
            list.add(byBrand);
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return ok(server, answer);
        });
        // 车型库搜索 suggestions: the brands and series the keyword names
        server.route("/pointoutSearch/", request -> {
            JsonArray names = new JsonArray();
            String key = request.param("keyword").trim().toLowerCase();
            for (JsonElement brand : array(store, "brands")) {
                if (!key.isEmpty() && brand.getAsJsonObject().get("brand_name").getAsString().contains(key)) {
                    names.add(autoName(brand.getAsJsonObject().get("brand_name").getAsString()));
                }
            }
            for (JsonElement series : search(store, key)) {
                names.add(autoName(series.getAsJsonObject().get("series_name").getAsString()));
            }
            return BackendServer.ok(names);
        });
        // 车系搜索结果, paged; images stay paths, the list prefixes its image host
        server.route("/SearchCar/", request -> BackendServer.ok(page(search(store, request.param("k")),
                Integer.parseInt(request.param("p")), Integer.parseInt(request.param("n")))));
    }

    private static final String[] MONTHS = {"2024-01", "2024-02", "2024-03"};
    private static final String[] KB_ITEMS = {"外观", "内饰", "空间", "动力", "操控", "能耗", "舒适"};
    /** The parameter groups of a model and the names in each. */
    private static final String[][] PARAMS = {
            {"基本参数", "车型名称", "厂商", "级别", "能源类型", "官方指导价", "在停产"},
            {"车身", "长度(mm)", "座位数(个)"},
            {"动力", "发动机", "最大功率(kW)", "变速箱"}};
    /** The codes the stand-in "sent" by mobile number, and the inquiries made. */
    private static final java.util.Map<String, String> SMS_CODES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.List<JsonObject> INQUIRIES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static java.util.Set<String> followed(Store store, BackendServer.Request request) {
        if (!store.isSessionValid(request.param("uid"), request.param("m"))) {
            return new java.util.HashSet<>();
        }
        // one store of follows for all parts: ContentRoutes' /api/sxc/follow/create keeps them
        return store.follows.getOrDefault(request.param("uid"), new java.util.HashSet<>());
    }

    private static JsonObject series(Store store, String id) throws IOException {
        return find(array(store, "series"), "series_id", id);
    }

    private static java.util.List<JsonObject> modelsOf(Store store, JsonObject series) throws IOException {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement model : array(store, "models")) {
            if (model.getAsJsonObject().get("series_id").equals(series.get("series_id"))) {
                list.add(model.getAsJsonObject());
            }
        }
        return list;
    }

    /** Same body class: sedans (level 1x) or SUVs (2x). */
    private static boolean sameClass(JsonObject a, JsonObject b) {
        return a.get("level").getAsString().charAt(0) == b.get("level").getAsString().charAt(0);
    }

    /** The engines' displacements, e.g. "1.5L" or "2.0T", or "纯电动". */
    private static String liters(Store store, JsonObject series) throws IOException {
        java.util.Set<String> liters = new java.util.TreeSet<>();
        for (JsonObject model : modelsOf(store, series)) {
            liters.add(model.get("engine").getAsString().split(" ")[0]);
        }
        return String.join("/", liters);
    }

    /** A model as uinew.car.bean.CarModelBean, its name with the year. */
    private static JsonObject modelBean(JsonObject model) {
        JsonObject bean = new JsonObject();
        bean.add("model_id", model.get("model_id"));
        bean.addProperty("model_name", model.get("year").getAsString() + " " + model.get("model_name").getAsString());
        bean.add("series_id", model.get("series_id"));
        bean.add("price", model.get("price"));
        bean.add("guide_price", model.get("price"));
        return bean;
    }

    private static String param(Store store, JsonObject series, JsonObject model, String name) throws IOException {
        switch (name) {
            case "车型ID":
                return model.get("model_id").getAsString();
            case "车型名称":
                return model.get("year").getAsString() + " " + model.get("model_name").getAsString();
            case "在停产":
                return "1".equals(series.get("stop_sale").getAsString()) ? "停售" : "在售";
            case "厂商":
                return series.get("maker").getAsString();
            case "级别":
                return series.get("level_name").getAsString();
            case "能源类型":
                return series.get("energy").getAsString();
            case "官方指导价":
                return model.get("price").getAsString() + "万";
            case "长度(mm)":
                return model.get("length").getAsString();
            case "座位数(个)":
                return model.get("seats").getAsString();
            case "发动机":
                return model.get("engine").getAsString();
            case "最大功率(kW)":
                return model.get("power").getAsString();
            default:
                return model.get("gearbox").getAsString();
        }
    }

    /** The series' place among its body class by sales of the last month or by owners' score. */
    private static JsonObject rank(Store store, JsonObject series, String title) throws IOException {
        java.util.List<JsonObject> peers = new java.util.ArrayList<>();
        for (JsonElement other : array(store, "series")) {
            if (sameClass(series, other.getAsJsonObject()) && "0".equals(other.getAsJsonObject().get("stop_sale").getAsString())) {
                peers.add(other.getAsJsonObject());
            }
        }
        java.util.function.ToDoubleFunction<JsonObject> measure = "销量".equals(title)
                ? s -> s.getAsJsonArray("sales").get(MONTHS.length - 1).getAsDouble()
                : s -> {
                    double sum = 0;
                    for (JsonElement item : s.getAsJsonArray("kb_items")) {
                        sum += item.getAsDouble();
                    }
                    return Math.round(sum * 10 / s.getAsJsonArray("kb_items").size()) / 10.0;
                };
        peers.sort((a, b) -> Double.compare(measure.applyAsDouble(b), measure.applyAsDouble(a)));
        JsonArray list = new JsonArray();
        for (JsonObject peer : peers) {
            JsonObject bean = seriesBean(peer);
            double value = measure.applyAsDouble(peer);
            bean.addProperty("value", "销量".equals(title) ? (long) value + "辆" : value + "分");
            list.add(bean);
        }
        JsonArray show = new JsonArray();
        for (int i = 0; i < list.size() && i < 3; i++) {
            show.add(list.get(i));
        }
        JsonObject contrast = new JsonObject();
        contrast.addProperty("title", title);
        contrast.add("show", show);
        contrast.add("list", list);
        contrast.add("currSericeInfo", seriesBean(series));
        return contrast;
    }

    private static JsonObject dealerBean(JsonObject dealer) {
        JsonObject bean = dealer.deepCopy();
        bean.addProperty("dealer_img", "/img/dealer_" + dealer.get("dealer_id").getAsString() + ".png");
        return bean;
    }

    /** The city's dealers of the model's brand as CarDealer1Bean, the one asked about selected. */
    private static JsonArray quoteDealers(Store store, JsonObject model, String city, String dealerId) throws IOException {
        JsonObject series = series(store, model.get("series_id").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement element : array(store, "dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            if (dealer.get("brand_id").equals(series.get("brand_id")) && dealer.get("city").getAsString().equals(city)) {
                JsonObject bean = new JsonObject();
                bean.add("id", dealer.get("dealer_id"));
                bean.add("DealerId", dealer.get("dealer_id"));
                bean.add("Company", dealer.get("dealer_name"));
                bean.add("CompanySimple", dealer.get("dealer_name"));
                bean.add("Address", dealer.get("address"));
                bean.add("ServicePhone", dealer.get("phone"));
                bean.addProperty("isSelect", dealer.get("dealer_id").getAsString().equals(dealerId));
                list.add(bean);
            }
        }
        return list;
    }

    /** The lowest price in the city: the guide price less the discount its dealers give (3% each, at most 9%). */
    private static JsonObject lowestPrice(Store store, JsonObject model, String city) throws IOException {
        int dealers = quoteDealers(store, model, city, "0").size();
        double price = model.get("price").getAsDouble() * (1 - 0.03 * Math.min(dealers, 3));
        JsonObject bean = new JsonObject();
        bean.addProperty("cityName", city);
        bean.addProperty("price", String.format(java.util.Locale.ROOT, "%.2f万", price));
        return bean;
    }

    /** Whether the series meets each condition of the request: price, level, country, energy, output. */
    private static boolean matches(Store store, JsonObject series, BackendServer.Request request) throws IOException {
        JsonObject brand = find(array(store, "brands"), "brand_id", series.get("brand_id").getAsString());
        String[][] conditions = {
                {"level", series.get("level").getAsString()},
                {"country", brand.get("country").getAsString()},
                {"energy", series.get("energy").getAsString()}};
        for (String[] condition : conditions) {
            String wanted = request.param(condition[0]);
            if (!wanted.isEmpty() && !anyOf(wanted, value -> condition[1].startsWith(value))) {
                return false;
            }
        }
        double min = series.get("min_price").getAsDouble();
        double max = series.get("max_price").getAsDouble();
        if (!request.param("price").isEmpty() && !anyOf(request.param("price"), range -> overlaps(range, min, max))) {
            return false;
        }
        if (!request.param("output").isEmpty()) {
            for (JsonElement model : array(store, "models")) {
                double output = model.getAsJsonObject().get("output").getAsDouble();
                if (model.getAsJsonObject().get("series_id").equals(series.get("series_id"))
                        && anyOf(request.param("output"), range -> overlaps(range, output, output))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static boolean anyOf(String values, java.util.function.Predicate<String> test) {
        for (String value : values.split("\\|")) {
            if (!value.isEmpty() && test.test(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether [min, max] meets the range "low-high". */
    private static boolean overlaps(String range, double min, double max) {
        String[] ends = range.split("-");
        return max >= Double.parseDouble(ends[0]) && min <= Double.parseDouble(ends[1]);
    }

    /** Series whose name or brand name holds the keyword (any case). */
    private static JsonArray search(Store store, String keyword) throws IOException {
        JsonArray found = new JsonArray();
        String key = keyword.trim().toLowerCase();
        for (JsonElement element : array(store, "series")) {
            JsonObject series = element.getAsJsonObject();
            String brand = find(array(store, "brands"), "brand_id", series.get("brand_id").getAsString()).get("brand_name").getAsString();
            if (!key.isEmpty() && (series.get("series_name").getAsString().toLowerCase().contains(key) || brand.contains(key))) {
                found.add(seriesBean(series));
            }
        }
        return found;
    }

    private static JsonObject ok(BackendServer server, JsonElement payload) {
        return BackendServer.ok(server.absolute(payload));
    }

    private static JsonObject data(Store store, String file) throws IOException {
        return store.data("car/" + file).getAsJsonObject();
    }

    private static JsonArray array(Store store, String name) throws IOException {
        return data(store, "library.json").getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> seriesOf(Store store, String brandId) throws IOException {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement series : array(store, "series")) {
            if (series.getAsJsonObject().get("brand_id").getAsString().equals(brandId)) {
                list.add(series.getAsJsonObject());
            }
        }
        return list;
    }

    /** A page of a list: {pageIndex, totalPage, totalCount, data}. */
    static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        JsonObject page = new JsonObject();
        JsonArray rows = new JsonArray();
        int size = pageSize > 0 ? pageSize : Math.max(all.size(), 1);
        for (int i = (pageIndex - 1) * size; i >= 0 && i < all.size() && i < pageIndex * size; i++) {
            rows.add(all.get(i));
        }
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        page.addProperty("totalCount", all.size());
        page.add("data", rows);
        return page;
    }

    /** A series as bean.CarSeriesBean. */
    static JsonObject seriesBean(JsonObject series) {
        JsonObject bean = new JsonObject();
        String id = series.get("series_id").getAsString();
        bean.addProperty("series_id", id);
        bean.add("series_name", series.get("series_name"));
        bean.addProperty("img", "/img/series_" + id + ".png");
        bean.addProperty("series_img", "/img/series_" + id + ".png");
        bean.add("level_name", series.get("level_name"));
        bean.add("min_price", series.get("min_price"));
        bean.add("max_price", series.get("max_price"));
        JsonArray guide = new JsonArray();
        guide.add(series.get("min_price"));
        guide.add(series.get("max_price"));
        bean.add("guide_price", guide);
        bean.add("stop_sale", series.get("stop_sale"));
        return bean;
    }

    /** A series as bean.CarSeries1Bean. */
    static JsonObject series1(JsonObject series) {
        JsonObject bean = new JsonObject();
        String id = series.get("series_id").getAsString();
        bean.addProperty("seriesId", id);
        bean.add("seriesName", series.get("series_name"));
        bean.addProperty("seriesImg", "/img/series_" + id + ".png");
        bean.add("levelName", series.get("level_name"));
        bean.add("minPrice", series.get("min_price"));
        bean.add("maxPrice", series.get("max_price"));
        bean.add("stopSale", series.get("stop_sale"));
        return bean;
    }

    private static JsonObject autoName(String name) {
        JsonObject bean = new JsonObject();
        bean.addProperty("auto_name", name);
        return bean;
    }

    private static JsonObject entry(int type, JsonObject data) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.add("data", data);
        return entry;
    }

    private static JsonObject category(String name, JsonArray seriesList, JsonArray ids) {
        JsonObject category = new JsonObject();
        category.addProperty("category_name", name);
        category.add("series_list", seriesList);
        category.add("series_id_list", ids);
        return category;
    }
}
