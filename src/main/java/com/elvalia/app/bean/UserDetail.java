/*
 * Holds one user's account, profile and session values as a mutable bean that other code fills
 * through setters and reads through getters. Each field is private with a plain getter, and every
 * field except fansCount and product also has a setter; none of them validates, converts or copies
 * its argument. No method is synchronized, so threads that share one instance must coordinate
 * access themselves. Because equals and hashCode are not overridden, two records with the same
 * values still compare by identity.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * User record made of plain strings. The field names, including their mixed case, have to stay as
 * they are, because renaming a field changes how the object is mapped and serialized. It
 * implements Serializable without declaring a serialVersionUID, so changing the fields can make
 * previously serialized copies unreadable.
 */
public class UserDetail implements Serializable{

    /**
     * Every field is a String, an int or a boolean, so default Java serialization writes the whole
     * record, null fields included, with no custom writeObject logic.
     */
    private String userid;
    private String username;
    private String nickname;
    /**
     * Holds the password in a plain String field that is serialized along with the rest of the
     * record.
     */
    private String password;
    private String tpp;
    private String ppp;
    private String invisible;
    private String sigstatus;
    private String referer;
    private String userinfotips;
    private String avatarurl;
    private String shouji;
    private String email;
    private String weibohao;
    private String qqhao;
    private String ispay;
    /**
     * The date-like fields are free-form Strings, so nothing here enforces a format and any
     * comparison or parsing is left to the code that reads them.
     */
    private String createdate;
    private String endpaydate;
    private String serverdate;
    /**
     * The capital letters in SessionID are part of the field name; renaming it changes how the
     * value is mapped.
     */
    private String SessionID;
    private String ismedia;
    /**
     * Year, month and day are held as separate Strings with no range check, so a value such as
     * "13" for the month is stored unchanged.
     */
    private String userYear;
    private String userMonth;
    private String userDay;
    private String sheng;
    private String shi;
    private String xian;
    private String gender;
    private String logintype;
    /**
     * These counts are Strings, unlike fansCount, so numeric use has to parse them and handle null
     * or non-numeric text first.
     */
    private String followCount;
    private String myFollowCount;
    private String summary;
    /**
     * There is no setter for this field, so it stays at its default 0 unless deserialization or
     * field-based mapping fills it.
     */
    private int fansCount;
    /**
     * Like fansCount, this field is read-only through this class and defaults to 0.
     */
    private int product;
    /**
     * Login state: 2 = logged in, 1 = logged out (set by the login and logout paths).
     */
    private int status;
    /**
     * Mappers that work on fields see this one as isFollow, but JavaBeans introspection over the
     * isFollow()/setFollow accessors names the property follow, so both names can appear depending
     * on the mapper.
     */
    private boolean isFollow;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTpp() {
        return tpp;
    }

    public void setTpp(String tpp) {
        this.tpp = tpp;
    }

    public String getPpp() {
        return ppp;
    }

    public void setPpp(String ppp) {
        this.ppp = ppp;
    }

    public String getInvisible() {
        return invisible;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public String getSigstatus() {
        return sigstatus;
    }

    public void setSigstatus(String sigstatus) {
        this.sigstatus = sigstatus;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getUserinfotips() {
        return userinfotips;
    }

    public void setUserinfotips(String userinfotips) {
        this.userinfotips = userinfotips;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeibohao() {
        return weibohao;
    }

    public void setWeibohao(String weibohao) {
        this.weibohao = weibohao;
    }

    public String getQqhao() {
        return qqhao;
    }

    public void setQqhao(String qqhao) {
        this.qqhao = qqhao;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getEndpaydate() {
        return endpaydate;
    }

    public void setEndpaydate(String endpaydate) {
        this.endpaydate = endpaydate;
    }

    public String getServerdate() {
        return serverdate;
    }

    public void setServerdate(String serverdate) {
        this.serverdate = serverdate;
    }

    /**
     * Under JavaBeans decapitalization a name whose first two letters are capitals keeps its case,
     * so getSessionID exposes the property SessionID rather than sessionID.
     */
    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    public String getIsmedia() {
        return ismedia;
    }

    public void setIsmedia(String ismedia) {
        this.ismedia = ismedia;
    }

    public String getUserYear() {
        return userYear;
    }

    public void setUserYear(String userYear) {
        this.userYear = userYear;
    }

    public String getUserMonth() {
        return userMonth;
    }

    public void setUserMonth(String userMonth) {
        this.userMonth = userMonth;
    }

    public String getUserDay() {
        return userDay;
    }

    public void setUserDay(String userDay) {
        this.userDay = userDay;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getMyFollowCount() {
        return myFollowCount;
    }

    public void setMyFollowCount(String myFollowCount) {
        this.myFollowCount = myFollowCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns 0 for a new instance, because no method of this class assigns the field.
     */
    public int getFansCount() {
        return fansCount;
    }

    public int getProduct() {
        return product;
    }

    /**
     * A new instance returns 0, which is neither of the two documented states, until setStatus is
     * called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The is-prefix accessor for the boolean, paired with setFollow; a new instance returns false.
     */
    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The parameter is named follow, so the assignment needs no this qualifier to reach the
     * isFollow field.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
