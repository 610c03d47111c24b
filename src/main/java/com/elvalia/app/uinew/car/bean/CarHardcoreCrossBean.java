/*
 * Carries one flat record of twenty-nine String values: a minimum, maximum and single price,
 * fourteen further values under their own names, img and logo strings, and identifiers and names
 * for series, level, series group and brand, plus country and brand_initial. No field is typed as
 * a number, checked or derived from another, so each getter returns exactly what its setter last
 * stored, or null. Any arithmetic, sorting or filtering on these values must parse them first.
 */
package com.elvalia.app.uinew.car.bean;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every field null until
 * a setter runs; the class is not Serializable.
 */
public class CarHardcoreCrossBean {

    /**
     * minPrice, maxPrice and price are set independently; nothing keeps minPrice at or below
     * maxPrice or price between them.
     */
    private String minPrice;
    /**
     * As Strings they order lexicographically: "9".compareTo("10") is positive, so "9" sorts after
     * "10"; parse to a number before comparing prices.
     */
    private String maxPrice;
    private String price;
    /**
     * This and the fields down to yueyechebiecheng are Strings too; Double.parseDouble throws
     * NumberFormatException on an empty or non-numeric value and NullPointerException on null, so
     * guard before converting.
     */
    private String beitaichicun;
    private String fendongxiangchibi;
    private String pailiang;
    private String lidijianxi;
    private String zuixiaozhuanwanbanjingm;
    private String jiejinjiao;
    private String zhengbeizhiliang;
    private String zongxiangtongguojiao;
    private String zuidapapodupapojiaodu;
    private String zuidaceqingwendingjiao;
    private String zuidasheshuishendumm;
    private String youxiangrongji;
    private String liqujiao;
    private String yueyechebiecheng;
    /**
     * series_group_name here and series_group_id further down are separate fields; nothing ties a
     * name to its id, so updating one leaves the other unchanged.
     */
    private String series_group_name;
    private String img;
    private String logo;
    /**
     * Identifiers are Strings, so compare them with equals(); == tests reference identity and can
     * fail for equal text.
     */
    private String series_id;
    private String series_name;
    /**
     * level_name and level_id, like brand_name and brand_id, are stored apart with no lookup
     * between them.
     */
    private String level_name;
    private String level_id;
    private String series_group_id;
    private String brand_id;
    private String brand_name;
    private String country;
    /**
     * A String rather than a char, so it may be empty or hold more than one character; take
     * charAt(0) only after checking length.
     */
    private String brand_initial;

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Stores the argument as given, including null or an empty string; no trimming or validation
     * happens here or in the other setters.
     */
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBeitaichicun() {
        return beitaichicun;
    }

    public void setBeitaichicun(String beitaichicun) {
        this.beitaichicun = beitaichicun;
    }

    public String getFendongxiangchibi() {
        return fendongxiangchibi;
    }

    public void setFendongxiangchibi(String fendongxiangchibi) {
        this.fendongxiangchibi = fendongxiangchibi;
    }

    public String getPailiang() {
        return pailiang;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public String getLidijianxi() {
        return lidijianxi;
    }

    public void setLidijianxi(String lidijianxi) {
        this.lidijianxi = lidijianxi;
    }

    public String getZuixiaozhuanwanbanjingm() {
        return zuixiaozhuanwanbanjingm;
    }

    public void setZuixiaozhuanwanbanjingm(String zuixiaozhuanwanbanjingm) {
        this.zuixiaozhuanwanbanjingm = zuixiaozhuanwanbanjingm;
    }

    public String getJiejinjiao() {
        return jiejinjiao;
    }

    public void setJiejinjiao(String jiejinjiao) {
        this.jiejinjiao = jiejinjiao;
    }

    public String getZhengbeizhiliang() {
        return zhengbeizhiliang;
    }

    public void setZhengbeizhiliang(String zhengbeizhiliang) {
        this.zhengbeizhiliang = zhengbeizhiliang;
    }

    public String getZongxiangtongguojiao() {
        return zongxiangtongguojiao;
    }

    public void setZongxiangtongguojiao(String zongxiangtongguojiao) {
        this.zongxiangtongguojiao = zongxiangtongguojiao;
    }

    public String getZuidapapodupapojiaodu() {
        return zuidapapodupapojiaodu;
    }

    public void setZuidapapodupapojiaodu(String zuidapapodupapojiaodu) {
        this.zuidapapodupapojiaodu = zuidapapodupapojiaodu;
    }

    public String getZuidaceqingwendingjiao() {
        return zuidaceqingwendingjiao;
    }

    public void setZuidaceqingwendingjiao(String zuidaceqingwendingjiao) {
        this.zuidaceqingwendingjiao = zuidaceqingwendingjiao;
    }

    public String getZuidasheshuishendumm() {
        return zuidasheshuishendumm;
    }

    public void setZuidasheshuishendumm(String zuidasheshuishendumm) {
        this.zuidasheshuishendumm = zuidasheshuishendumm;
    }

    public String getYouxiangrongji() {
        return youxiangrongji;
    }

    public void setYouxiangrongji(String youxiangrongji) {
        this.youxiangrongji = youxiangrongji;
    }

    public String getLiqujiao() {
        return liqujiao;
    }

    public void setLiqujiao(String liqujiao) {
        this.liqujiao = liqujiao;
    }

    public String getYueyechebiecheng() {
        return yueyechebiecheng;
    }

    public void setYueyechebiecheng(String yueyechebiecheng) {
        this.yueyechebiecheng = yueyechebiecheng;
    }

    public String getSeries_group_name() {
        return series_group_name;
    }

    public void setSeries_group_name(String series_group_name) {
        this.series_group_name = series_group_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getSeries_group_id() {
        return series_group_id;
    }

    public void setSeries_group_id(String series_group_id) {
        this.series_group_id = series_group_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }
}
