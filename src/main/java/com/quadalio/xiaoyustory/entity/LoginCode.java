/*
 * Wraps a single int login code with a getter, a setter and toString. The code defaults to 0 until
 * it is set.
 */
package com.quadalio.xiaoyustory.entity;

public class LoginCode {

    private int loginCode;

    public int getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    @Override
    public String toString() {
        return "LoginCode{" +
                "loginCode=" + loginCode +
                '}';
    }
}
