/*
 * Mutable bean handed to setMobileParamSP, holding an APN name and credentials exactly as set,
 * with no checks.
 */
package com.dorvafen.spiralis.commmanager;

/**
 * Parameters of a mobile data connection.
 */
public class SPMobileParam {

    private String apnSP;
    private String userNameSP;
    /**
     * Held as a plain String and returned unchanged by the getter.
     */
    private String passwordSP;

    public String getApnSP() {
        return apnSP;
    }

    public void setApnSP(String apnSP) {
        this.apnSP = apnSP;
    }

    public String getUserNameSP() {
        return userNameSP;
    }

    public void setUserNameSP(String userNameSP) {
        this.userNameSP = userNameSP;
    }

    public String getPasswordSP() {
        return passwordSP;
    }

    public void setPasswordSP(String passwordSP) {
        this.passwordSP = passwordSP;
    }
}
