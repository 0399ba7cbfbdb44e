/*
 * The signed-in account as the login saved it, with the flags the login sent along.
 */
package com.galmeto.base.bean;

/**
 * Plain holder of the account's fields, with one getter and setter for each field. String fields
 * start empty and flags start false, so an instance filled with no data reads as uid 0 with an
 * empty token and every flag off. The nested JyInviteInfo is the only field that can be absent: it
 * stays null until set, so callers must check it before reading the inviter.
 */
public class LoginModel {
    private int uid;
    private String nickname = "";
    private String avatar = "";
    private String token = "";
    private boolean isluckydraw;
    private boolean newX;
    private boolean newAnchorTJ;
    private boolean openAdolescent;
    private String room_show_newshell = "";
    /**
     * Null by default, unlike every other reference field here, each of which starts as an empty
     * string.
     */
    private JyInviteInfo jyInviteInfo;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean isIsluckydraw() { return isluckydraw; }
    public void setIsluckydraw(boolean isluckydraw) { this.isluckydraw = isluckydraw; }
    public boolean isNewX() { return newX; }
    public void setNewX(boolean newX) { this.newX = newX; }
    public boolean isNewAnchorTJ() { return newAnchorTJ; }
    public void setNewAnchorTJ(boolean newAnchorTJ) { this.newAnchorTJ = newAnchorTJ; }
    public boolean isOpenAdolescent() { return openAdolescent; }
    public void setOpenAdolescent(boolean openAdolescent) { this.openAdolescent = openAdolescent; }
    public String getRoom_show_newshell() { return room_show_newshell; }
    public void setRoom_show_newshell(String room_show_newshell) { this.room_show_newshell = room_show_newshell; }
    public JyInviteInfo getJyInviteInfo() { return jyInviteInfo; }
    public void setJyInviteInfo(JyInviteInfo jyInviteInfo) { this.jyInviteInfo = jyInviteInfo; }

    /** Who invited this account into a live room, when someone did. */
    public static class JyInviteInfo {
        /**
         * auid and nickname start empty and is_jylive starts at 0, so an invite object created
         * with no data names no inviter.
         */
        private String auid = "";
        private String nickname = "";
        /**
         * Kept as an int, not as a boolean like the outer flags, so callers compare it against a
         * number.
         */
        private int is_jylive;

        public String getAuid() { return auid; }
        public void setAuid(String auid) { this.auid = auid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public int getIs_jylive() { return is_jylive; }
        public void setIs_jylive(int is_jylive) { this.is_jylive = is_jylive; }
    }
}
