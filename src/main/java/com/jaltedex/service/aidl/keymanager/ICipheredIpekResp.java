/*
 * Holds the fields of a key-block response, each byte array paired with its own length field, and
 * formats them as text through toString. It is not Parcelable and does nothing beyond formatting,
 * so whatever fills it must keep each length consistent with its array.
 */
package com.jaltedex.service.aidl.keymanager;

import com.jaltedex.service.util.Convection;

public class ICipheredIpekResp {

    public int errorCode;
    public int keyBlockLen;
    public byte[] keyBlock;
    public int iksnLen;
    public byte[] iksn;
    public int kcvType;
    public int kcvLen;
    public byte[] kcv;
    public int authPubKeyLen;
    public byte[] authPubKey;
    public int authPubKeySignLen;
    public byte[] authPubKeySign;
    public int ecdhPubKeyLen;
    public byte[] ecdhPubKey;
    public int dataSignLen;
    public byte[] dataSign;

    @Override
    public String toString() {
        // Each byte array is formatted through Convection.byte2HexStr, because concatenating an
        // array directly would print only its reference. The length fields are printed as stored,
        // not recomputed from the arrays.
        return "ICipheredIpekResp{" +
                "errorCode=" + errorCode +
                ", keyBlockLen=" + keyBlockLen +
                ", keyBlock=" + Convection.byte2HexStr(keyBlock) +
                ", iksnLen=" + iksnLen +
                ", iksn=" + Convection.byte2HexStr(iksn) +
                ", kcvType=" + kcvType +
                ", kcvLen=" + kcvLen +
                ", kcv=" + Convection.byte2HexStr(kcv) +
                ", authPubKeyLen=" + authPubKeyLen +
                ", authPubKey=" + Convection.byte2HexStr(authPubKey) +
                ", authPubKeySignLen=" + authPubKeySignLen +
                ", authPubKeySign=" + Convection.byte2HexStr(authPubKeySign) +
                ", ecdhPubKeyLen=" + ecdhPubKeyLen +
                ", ecdhPubKey=" + Convection.byte2HexStr(ecdhPubKey) +
                ", dataSignLen=" + dataSignLen +
                ", dataSign=" + Convection.byte2HexStr(dataSign) +
                '}';
    }
}
