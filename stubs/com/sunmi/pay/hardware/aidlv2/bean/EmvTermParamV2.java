package com.sunmi.pay.hardware.aidlv2.bean;

/** Stand-in for the pay service's EmvTermParamV2 bean (vendor SDK, absent here); only the EMV/PIN pad proxies pass it through. */
public class EmvTermParamV2 {
}
