package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's MobileParam: the mobile data login. */
public class MobileParam {
    private String apn;
    private String username;
    private String password;

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
