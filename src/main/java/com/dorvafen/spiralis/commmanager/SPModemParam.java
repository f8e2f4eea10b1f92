/*
 * Mutable holder for dial-up modem settings, handed to the comm manager's getModemCommSP. It keeps
 * each value exactly as set, with no range or consistency checks. Until set, an int reads as 0,
 * the flag as false and every string as null. This class defines no units or allowed values for
 * the numeric fields.
 */
package com.dorvafen.spiralis.commmanager;

/**
 * Dial-up modem parameters: numbers, timings and mode.
 */
public class SPModemParam {

    private int asyncModeSP;
    private int chdtSP;
    /**
     * This field and its accessors end in lowercase Sp, unlike every other member, so
     * getDelayTimeSp and setDelayTimeSp must be spelled that way.
     */
    private int delayTimeSp;
    /**
     * The only boolean setting; its accessor is isDialBlockingSP, following the JavaBeans naming
     * rule for booleans.
     */
    private boolean dialBlockingSP;
    private int dpSP;
    private int dt1SP;
    private int dt2SP;
    private String extNumSP;
    private int htSP;
    private int levelSP;
    /**
     * A plain count with no lower bound enforced here, so a negative value is stored as given.
     */
    private int redialTimesSP;
    private int setupSP;
    /**
     * Three separate number slots, each independent and null until set; nothing here requires the
     * second or third to be filled.
     */
    private String telNo1SP;
    private String telNo2SP;
    private String telNo3SP;
    /**
     * Plain int with no unit fixed by this class.
     */
    private int timeoutSP;
    private int wtSP;

    public int getAsyncModeSP() {
        return asyncModeSP;
    }

    public void setAsyncModeSP(int asyncModeSP) {
        this.asyncModeSP = asyncModeSP;
    }

    public int getChdtSP() {
        return chdtSP;
    }

    public void setChdtSP(int chdtSP) {
        this.chdtSP = chdtSP;
    }

    public int getDelayTimeSp() {
        return delayTimeSp;
    }

    public void setDelayTimeSp(int delayTimeSp) {
        this.delayTimeSp = delayTimeSp;
    }

    public boolean isDialBlockingSP() {
        return dialBlockingSP;
    }

    public void setDialBlockingSP(boolean dialBlockingSP) {
        this.dialBlockingSP = dialBlockingSP;
    }

    public int getDpSP() {
        return dpSP;
    }

    public void setDpSP(int dpSP) {
        this.dpSP = dpSP;
    }

    public int getDt1SP() {
        return dt1SP;
    }

    public void setDt1SP(int dt1SP) {
        this.dt1SP = dt1SP;
    }

    public int getDt2SP() {
        return dt2SP;
    }

    public void setDt2SP(int dt2SP) {
        this.dt2SP = dt2SP;
    }

    public String getExtNumSP() {
        return extNumSP;
    }

    public void setExtNumSP(String extNumSP) {
        this.extNumSP = extNumSP;
    }

    public int getHtSP() {
        return htSP;
    }

    public void setHtSP(int htSP) {
        this.htSP = htSP;
    }

    public int getLevelSP() {
        return levelSP;
    }

    public void setLevelSP(int levelSP) {
        this.levelSP = levelSP;
    }

    public int getRedialTimesSP() {
        return redialTimesSP;
    }

    public void setRedialTimesSP(int redialTimesSP) {
        this.redialTimesSP = redialTimesSP;
    }

    public int getSetupSP() {
        return setupSP;
    }

    public void setSetupSP(int setupSP) {
        this.setupSP = setupSP;
    }

    public String getTelNo1SP() {
        return telNo1SP;
    }

    public void setTelNo1SP(String telNo1SP) {
        this.telNo1SP = telNo1SP;
    }

    public String getTelNo2SP() {
        return telNo2SP;
    }

    public void setTelNo2SP(String telNo2SP) {
        this.telNo2SP = telNo2SP;
    }

    public String getTelNo3SP() {
        return telNo3SP;
    }

    public void setTelNo3SP(String telNo3SP) {
        this.telNo3SP = telNo3SP;
    }

    public int getTimeoutSP() {
        return timeoutSP;
    }

    public void setTimeoutSP(int timeoutSP) {
        this.timeoutSP = timeoutSP;
    }

    public int getWtSP() {
        return wtSP;
    }

    public void setWtSP(int wtSP) {
        this.wtSP = wtSP;
    }
}
