/*
 * Carries one AI-suggested car series between screens as a plain bean. Field names stay in
 * snake_case, as in the data they are read from. Nested KbBean, KbTop, KbCompare and KbModel hold
 * owner remarks, aspect scores and models. Every field has a getter and a setter and nothing is
 * computed here, so all values arrive as the text or counts they were given.
 */
package com.elvalia.app.ui.bean;

import com.elvalia.app.uinew.car.bean.CarSeriesNCAPVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A series suggested by the AI car search, with its prices, sales rank, crash test videos and what
 * owners say of it. Prices are in units of 10,000 yuan. It travels between screens as a
 * Serializable extra.
 */
public class AiCarChooseBean implements Serializable {

    /**
     * Kept as text, as are the prices, sales and ranks, so numeric use needs parsing and must
     * handle null or non-numeric values.
     */
    private String series_id;
    private String series_name;
    private String img;
    private String level_name;
    private String city;
    /**
     * Price bounds are text, e.g. "12.98" and "18.58"; a range such as 12.98-18.58 is built by the
     * caller, not here.
     */
    private String min_price;
    private String max_price;
    /**
     * "0" while the series is on sale.
     */
    private String stop_sale;
    private String sales;
    /**
     * Rank and its change are separate texts; nothing here keeps them consistent.
     */
    private String sales_rank;
    /**
     * Rank change as a signed number in text, e.g. "-3".
     */
    private String sales_rank_change;
    private String publicPraise;
    /**
     * The only numeric remark count on the outer bean; being an int, it reads as 0 when never set.
     */
    private int kb_total_count;
    /**
     * Reuses KbTop, so each reason carries a name with value and total, like an owner remark.
     */
    private List<KbTop> recommend_reason;
    /**
     * Either side may be null when never set; both use KbBean's top list.
     */
    private KbBean kb_positive;
    private KbBean kb_negative;
    private List<KbCompare> compare_list;
    private List<KbModel> model_list;
    /**
     * Its element type must be Serializable too, as must every nested type here, or writing this
     * bean as an extra fails.
     */
    private List<CarSeriesNCAPVideoBean> ncap_video;
    /**
     * A selection flag kept with the data; as an ordinary field it is serialized along, so a
     * selection travels with the bean to the next screen.
     */
    private boolean isSelect;

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getStop_sale() {
        return stop_sale;
    }

    public void setStop_sale(String stop_sale) {
        this.stop_sale = stop_sale;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSales_rank() {
        return sales_rank;
    }

    public void setSales_rank(String sales_rank) {
        this.sales_rank = sales_rank;
    }

    public String getSales_rank_change() {
        return sales_rank_change;
    }

    public void setSales_rank_change(String sales_rank_change) {
        this.sales_rank_change = sales_rank_change;
    }

    public String getPublicPraise() {
        return publicPraise;
    }

    public void setPublicPraise(String publicPraise) {
        this.publicPraise = publicPraise;
    }

    public int getKb_total_count() {
        return kb_total_count;
    }

    public void setKb_total_count(int kb_total_count) {
        this.kb_total_count = kb_total_count;
    }

    public List<KbTop> getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(List<KbTop> recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public KbBean getKb_positive() {
        return kb_positive;
    }

    public void setKb_positive(KbBean kb_positive) {
        this.kb_positive = kb_positive;
    }

    public KbBean getKb_negative() {
        return kb_negative;
    }

    public void setKb_negative(KbBean kb_negative) {
        this.kb_negative = kb_negative;
    }

    public List<KbCompare> getCompare_list() {
        return compare_list;
    }

    public void setCompare_list(List<KbCompare> compare_list) {
        this.compare_list = compare_list;
    }

    public List<KbModel> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<KbModel> model_list) {
        this.model_list = model_list;
    }

    public List<CarSeriesNCAPVideoBean> getNcap_video() {
        return ncap_video;
    }

    public void setNcap_video(List<CarSeriesNCAPVideoBean> ncap_video) {
        this.ncap_video = ncap_video;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter name drops the is prefix: the flag is set with setSelect and read with isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The top owner remarks on one side (positive or negative).
     */
    public static class KbBean implements Serializable {

        /**
         * The top remarks; no length is enforced here, despite the name.
         */
        private List<KbTop> kb_top3;

        public List<KbTop> getKb_top3() {
            return kb_top3;
        }

        public void setKb_top3(List<KbTop> kb_top3) {
            this.kb_top3 = kb_top3;
        }
    }

    /**
     * A remark: value of total owners made it.
     */
    public static class KbTop implements Serializable {

        private String name;
        /**
         * A share needs both counts: value 30 with total 120 gives 25%, and a total of 0 must be
         * checked before dividing.
         */
        private int value;
        private int total;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * A score of one aspect; compare tells how it stands against similar series.
     */
    public static class KbCompare implements Serializable {

        private String name;
        /**
         * value and compare are both text; compare carries the relation to similar series as
         * given, with no fixed set of values enforced.
         */
        private String value;
        private String compare;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCompare() {
            return compare;
        }

        public void setCompare(String compare) {
            this.compare = compare;
        }
    }

    /**
     * A model with its transaction and guide price.
     */
    public static class KbModel implements Serializable {

        private String model_name;
        /**
         * trans_price and price are text; a saving such as price "15.00" minus trans_price "13.50"
         * gives 1.50 in the same units only after parsing.
         */
        private String trans_price;
        private String price;

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getTrans_price() {
            return trans_price;
        }

        public void setTrans_price(String trans_price) {
            this.trans_price = trans_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
