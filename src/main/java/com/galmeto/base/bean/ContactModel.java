/*
 * The contact list as the server sends it: the user's friends and the users recommended to them.
 */
package com.galmeto.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two member lists, each created empty so that a fresh instance never returns null from its
 * getters. The setters store the caller's list itself, not a copy, and the getters hand out that
 * same list, so changes made through either reference show up in the model. MemberBeen holds one
 * entry's uid, username and avatar.
 */
public class ContactModel {
    /**
     * A setter given null replaces this empty default, and the matching getter then returns null.
     */
    private List<MemberBeen> friendList = new ArrayList<>();
    private List<MemberBeen> recommendList = new ArrayList<>();

    public List<MemberBeen> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<MemberBeen> friendList) {
        this.friendList = friendList;
    }

    public List<MemberBeen> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<MemberBeen> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Every field stays null until its setter runs, because none has an initializer.
     */
    public static class MemberBeen {
        private String uid;
        private String username;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
