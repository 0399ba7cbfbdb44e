/*
 * The signed-in user's profile as the server sends it.
 */
package com.galmeto.base.bean;

/**
 * A plain holder with one getter and setter for each field, which UserInfoManager saves and reads
 * back as JSON. Fields the server leaves out keep the Java defaults: 0 for uid, isShowShop and
 * authStatus, false for the flags, and null for the text fields and vip. medals is the one
 * exception, because it starts as an empty Medals. Vip and Medals are nested static holders with
 * one text field each, reached through getVip and getMedals.
 */
public class UserInfo {
    private int uid;
    private String nickname;
    private String avatar;
    private String sign;
    /**
     * Null unless the server sends it, so check getVip before reading its level.
     */
    private Vip vip;
    private boolean isManager;
    private String online_status;
    private boolean member;
    private boolean famLeader;
    private boolean orgLeader;
    private boolean is_signer;
    private boolean getHonorCoin;
    private String concern;
    private String fans;
    /**
     * Starts as an empty Medals, so getMedals returns a value whose img is "" until setMedals
     * replaces it; setMedals(null) makes it null again.
     */
    private Medals medals = new Medals();
    private int isShowShop;
    private String cellphone;
    /**
     * Compared with the AuthType numbers, where AuthType.OK is 1.
     */
    private int authStatus;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    /** Platform managers enter live rooms without the blacklist check. */
    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public boolean isMember() { return member; }
    public void setMember(boolean member) { this.member = member; }
    public boolean isFamLeader() { return famLeader; }
    public void setFamLeader(boolean famLeader) { this.famLeader = famLeader; }
    public boolean isOrgLeader() { return orgLeader; }
    public void setOrgLeader(boolean orgLeader) { this.orgLeader = orgLeader; }
    public boolean isIs_signer() { return is_signer; }
    public void setIs_signer(boolean is_signer) { this.is_signer = is_signer; }
    public boolean isGetHonorCoin() { return getHonorCoin; }
    public void setGetHonorCoin(boolean getHonorCoin) { this.getHonorCoin = getHonorCoin; }
    public String getConcern() { return concern; }
    public void setConcern(String concern) { this.concern = concern; }
    public String getFans() { return fans; }
    public void setFans(String fans) { this.fans = fans; }
    public Medals getMedals() { return medals; }
    public void setMedals(Medals medals) { this.medals = medals; }
    public int getIsShowShop() { return isShowShop; }
    public void setIsShowShop(int isShowShop) { this.isShowShop = isShowShop; }
    public String getCellphone() { return cellphone; }
    public void setCellphone(String cellphone) { this.cellphone = cellphone; }
    public int getAuthStatus() { return authStatus; }
    public void setAuthStatus(int authStatus) { this.authStatus = authStatus; }

    /** VIP rank; level is a number as text, empty for none. */
    public static class Vip {
        /**
         * Null until set, so check for null or empty before reading it as a number.
         */
        private String level;

        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
    }

    /** The medal frame shown over the avatar; img is empty for none. */
    public static class Medals {
        /**
         * Starts as "" rather than null, so a medals object that arrives without img still reads
         * as no frame.
         */
        private String img = "";

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }
}
