package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ModemParam: the modem's dialling settings. */
public class ModemParam {
    private int asyncMode;
    private boolean dialBlocking;
    private String telNo1;
    private String telNo2;
    private String telNo3;
    private String extNum;
    private int delayTime;
    private int timeout;
    private int redialTimes;
    private int chdt;
    private int dt1;
    private int dt2;
    private int ht;
    private int wt;
    private int dp;
    private int level;
    private int ssetup;

    public void setAsyncMode(int asyncMode) {
        this.asyncMode = asyncMode;
    }

    public void setDialBlocking(boolean dialBlocking) {
        this.dialBlocking = dialBlocking;
    }

    public void setTelNo1(String telNo1) {
        this.telNo1 = telNo1;
    }

    public String getTelNo1() {
        return telNo1;
    }

    public void setTelNo2(String telNo2) {
        this.telNo2 = telNo2;
    }

    public void setTelNo3(String telNo3) {
        this.telNo3 = telNo3;
    }

    public void setExtNum(String extNum) {
        this.extNum = extNum;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRedialTimes(int redialTimes) {
        this.redialTimes = redialTimes;
    }

    public void setChdt(int chdt) {
        this.chdt = chdt;
    }

    public void setDt1(int dt1) {
        this.dt1 = dt1;
    }

    public void setDt2(int dt2) {
        this.dt2 = dt2;
    }

    public void setHt(int ht) {
        this.ht = ht;
    }

    public void setWt(int wt) {
        this.wt = wt;
    }

    public void setDp(int dp) {
        this.dp = dp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSsetup(int ssetup) {
        this.ssetup = ssetup;
    }
}
