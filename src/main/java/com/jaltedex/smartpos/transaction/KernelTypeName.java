/*
 * Holds string constants naming payment kernels, each equal to its own field name; nothing here
 * maps them to the numeric KernelType codes, so any pairing is made by callers.
 */
package com.jaltedex.smartpos.transaction;

public class KernelTypeName {
    public static final String EMV = "EMV";
    public static final String PayPass = "PayPass";
    public static final String payWave = "payWave";
    public static final String Amex = "Amex";
    public static final String JCB = "JCB";
    public static final String Discover = "Discover";
    public static final String Interac = "Interac";
    public static final String MIR = "MIR";
    public static final String RuPay = "RuPay";
    public static final String PURE = "PURE";
    public static final String qUICS = "qUICS";
}
