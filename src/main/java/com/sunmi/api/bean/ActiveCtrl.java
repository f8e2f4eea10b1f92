/*
 * Collects the card power-on activation settings (voltage, speed, PPS, ICC standard, protocol)
 * through a Builder. getCtrlCode packs them into one integer whose bit layout follows the class
 * comment. Any setting the builder is not given stays 0, which matches the first constant of each
 * group.
 */
package com.sunmi.api.bean;

/**
 * 上电激活结构，通过构造器模式创建本类的实例
 * VCC UINT2 3V        0b00
 *          1.8V     0b01
 *          5V       0b10
 * SPD UINT1 1X          0b0
 *          4X          0b1
 * PPS UINT1 UNSUPPORT   0b0
 *          SUPPORT    0b1
 * ICC UINT1 ISO         0b0
 *          EMV        0b1
 * T   UINT1 T0          0b0
 *          T1         0b1
 */
public final class ActiveCtrl {
    public final static byte VCC_3000mV = 0x00;
    public final static byte VCC_1800mV = 0x01;
    public final static byte VCC_5000mV = 0x02;

    public final static byte SPD_1X = 0x00;
    public final static byte SPD_4X = 0x01;

    public final static byte PPS_UNSUPPORT = 0x00;
    public final static byte PPS_SUPPORT = 0x01;

    public final static byte ICC_ISO = 0x00;
    public final static byte ICC_EMV = 0x01;

    public final static byte T1_UNSUPPORT = 0x00;
    public final static byte T1_SUPPORT = 0x01;

    private byte mVcc;
    private byte mSpd;
    private byte mPps;
    private byte mIcc;
    /**
     * Holds the T field at bit 5, and is set with the T1_* constants.
     */
    private byte mProtocolSelect;

    private ActiveCtrl(Builder builder){
        this.mVcc = builder.vcc;
        this.mSpd = builder.spd;
        this.mPps = builder.pps;
        this.mIcc = builder.icc;
        this.mProtocolSelect = builder.protocolSelect;
    }

    /**
     * 获取上电激活控制码
     * @return 激活控制码int值
     */
    public int getCtrlCode(){
        // Fields are ORed without masking, so each one must stay within its width. vcc may be 0 to
        // 2 and the others 0 or 1, or they overlap. For example, 1.8V (1), 4X (1<<2=4), PPS
        // support (1<<3=8), EMV (1<<4=16) and T1 (1<<5=32) give 61.
        int ctrl = mVcc;
        ctrl |= mSpd << 2;
        ctrl |= mPps << 3;
        ctrl |= mIcc << 4;
        ctrl |= mProtocolSelect << 5;

        return ctrl;
    }

    /**
     * 上电激活结构的建造者
     * 该类用于构造{@link ActiveCtrl}
     */
    public static class Builder{
        private byte vcc;
        private byte spd;
        private byte pps;
        private byte icc;
        private byte protocolSelect;

        public Builder vcc(byte vcc){
            this.vcc = vcc;
            return this;
        }

        public Builder spd(byte spd){
            this.spd = spd;
            return this;
        }

        public Builder pps(byte pps){
            this.pps = pps;
            return this;
        }

        public Builder icc(byte icc){
            this.icc = icc;
            return this;
        }

        public Builder protocolSelect(byte protocolSelect){
            this.protocolSelect = protocolSelect;
            return this;
        }

        public ActiveCtrl build(){
            return new ActiveCtrl(this);
        }
    }
}
