/*
 * Read-only user profile: nickname, avatar address, birthday string and sex code. Absent fields
 * stay null, and sex stays 0, the value documented for male.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 用户基本信息
 */
public class UserInfoData {

    private String nickname = null;     // 昵称
    private String avatar = null;       // 头像url
    private String birthday = null;     // 生日 yyyy-MM-dd
    private int sex = 0;                // 0：男，1：女

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }
}
