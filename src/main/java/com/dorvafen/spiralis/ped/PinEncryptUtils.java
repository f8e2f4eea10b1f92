/*
 * Builds 8-byte clear PIN blocks in ISO 9564 formats 0 to 3 and an HKEPS layout from a PIN string
 * and PAN data, then encrypts them under a PIN key. Each block is assembled as 16 hex digits and
 * then converted to bytes. Formats 0 and 3 XOR that block with a PAN field made from the 12 PAN
 * digits before the last one. mfsGetOnlinePin and mfsGetOnlinePinSM4 choose the builder by block
 * mode, read the key at an index through ReadKeyUtil, and encrypt with double DES or SM4 ECB,
 * returning null when the key is missing or encryption throws.
 */
package com.dorvafen.spiralis.ped;

import android.text.TextUtils;
import android.util.Log;

import com.dorvafen.spiralis.ped.enums.EPinBlockModeSP;
import com.dorvafen.spiralis.ped.sm4.SM4Utils;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Misc;
import com.dorvafen.spiralis.util.SecurityUtil;

import java.security.SecureRandom;
import java.util.Random;

public class PinEncryptUtils {
    private static final String TAG = "PinEncryptUtils";

    /**
     * Lays out '1', the PIN length as one hex digit, the PIN, then the leading PAN hex digits,
     * which fills 16 digits when the PIN has at most 14. Example: PIN 1234 with PAN bytes 12 34 56
     * 78 90 12 gives len 10 and 1412341234567890, while a short PAN such as ABCD is left-padded
     * with zeros to 000000ABCD.
     */
    public static byte[] HKEPS(String pin, byte[] pan){
        String panstr = BytesUtil.bytes2HexString(pan);
        String pinstr = Integer.toHexString(pin.length());
        String pinblock = "1" + pinstr + pin;
        String panblock = BytesUtil.bytes2HexString(pan);
        int len = 14 - pin.length();
        if(panstr.length() > len){
            panstr = panstr.substring(0,len);
        }else{
            String fill = "%"+len+"s";
            panstr = String.format(fill, panstr);
            panstr = panstr.replace(' ', '0');
        }
        pinblock += panstr;
        pinblock = pinblock.toUpperCase();
        return BytesUtil.hexString2Bytes(pinblock);
    }

    /**
     * Drops one trailing F or f, so the later step that removes the last digit removes a real
     * digit; e.g. 4111111111111111F becomes 4111111111111111.
     */
    private static String checkPan(String pan){
        String panstr;
        if(pan.endsWith("F") || pan.endsWith("f")){
            panstr = pan.substring(0,pan.length() - 1);
        }else{
            panstr = pan;
        }
        return panstr;
    }

    public static byte[] format0(String pin, String pan){
        // A null or empty PAN gives null instead of a block.
        if(TextUtils.isEmpty(pan)){
            Log.e(TAG, "Pan is empty, PinBlock is empty");
            return null;
        }
        Log.i(TAG, "PAN length is " + pan.length());
        String panstr = checkPan(pan);
        String pinstr = Integer.toHexString(pin.length());
        // PIN 1234 gives 041234FFFFFFFFFF: control 0, length 4, then the PIN padded with F to 14
        // digits.
        String pinblock = "0" + pinstr +  String.format("%-14s", pin).replace(' ', 'F');

        // Removes the last PAN digit, keeps the rightmost 12 (or left-pads shorter ones with 0)
        // and prefixes 0000; 4111111111111111 becomes 0000111111111111, and XOR with the PIN
        // example above gives 04 12 25 EE EE EE EE EE.
        panstr = panstr.substring(0, panstr.length() - 1);
        if(panstr.length() > 12){
            panstr = panstr.substring(panstr.length() - 12);
        }else{
            String fill = "%12s";
            panstr = String.format(fill, panstr);
            panstr = panstr.replace(' ', '0');
        }
        panstr = "0000" + panstr;

        byte[] pinbyte = BytesUtil.hexString2Bytes(pinblock);
        byte[] panbyte = BytesUtil.hexString2Bytes(panstr);
        byte[] result = new byte[8];
        for(int i = 0; i < 8; i++){
            result[i] =  (byte)(pinbyte[i] ^ panbyte[i]);
        }
        return result;
    }

    /**
     * Not XORed with a PAN: after the PIN, the remaining digits are copied from the hex of data
     * and, once that runs out, filled with random hex digits; uppercasing normalises the lowercase
     * a to f that toHexString returns.
     */
    public static byte[] format1(String pin, byte[] data){
        String pinstr = Integer.toHexString(pin.length());
        String pinblock = "1" + pinstr + pin;
        String panblock = BytesUtil.bytes2HexString(data);
        Random random = new SecureRandom();
        for(int i = 0;i < 14 - pin.length(); i++){
            if(i < panblock.length()){
                pinblock += panblock.charAt(i);
            }else{
                pinblock += Integer.toHexString(random.nextInt(16));
            }
        }
        pinblock = pinblock.toUpperCase();
        return BytesUtil.hexString2Bytes(pinblock);
    }

    /**
     * No PAN and no random part: '2', the length digit and the PIN padded with F to 14 digits.
     */
    public static byte[] format2(String pin){
        String pinstr = Integer.toHexString(pin.length());
        String pinblock = "2" + pinstr + String.format("%-14s", pin).replace(' ', 'F');
        return BytesUtil.hexString2Bytes(pinblock);

    }

    public static byte[] format3(String pin, String pan) {
        String pinstr = Integer.toHexString(pin.length());
        String pinblock = "3" + pinstr + pin;
        Random random = new SecureRandom();
        for(int i = 0;i < 14 - pin.length(); i++){
            // Fill digits are 10 plus 0..5, i.e. hex a to f.
            pinblock += Integer.toHexString(10 + random.nextInt(6));
        }
        // The PAN field is built the same way as in format0.
        String panstr = checkPan(pan);
        panstr = panstr.substring(0, panstr.length() - 1);
        if(panstr.length() > 12){
            panstr = panstr.substring(panstr.length() - 12);
        }else{
            String fill = "%12s";
            panstr = String.format(fill, panstr);
            panstr = panstr.replace(' ', '0');
        }
        panstr = "0000" + panstr;

        byte[] pinbyte = BytesUtil.hexString2Bytes(pinblock);
        byte[] panbyte = BytesUtil.hexString2Bytes(panstr);
        byte[] result = new byte[8];
        for(int i = 0; i < 8; i++){
            result[i] =  (byte)(pinbyte[i] ^ panbyte[i]);
        }
        return result;
    }

    /**
     * inpin holds the PIN digits as bytes and dataIn the PAN bytes (or the fill data for format
     * 1); a mode with no case below leaves the 8 zero bytes allocated here.
     */
    public static byte[] mfsGetOnlinePin(byte[] inpin, int index, byte[] dataIn, EPinBlockModeSP eformat) {
        byte[] pinBlock = new byte[8];
        byte[] outpinblock = new byte[8];

        switch (eformat) {
            case ISO9564_0:
                // format0 expects the PAN as a hex string, so the bytes are expanded to hex first.
                pinBlock = format0(new String(inpin), BytesUtil.bytes2HexString(dataIn));
                break;

            case ISO9564_1: {
                pinBlock = format1(new String(inpin), dataIn);
            }
            break;
            case ISO9564_3: {
                String pan = BytesUtil.bytes2HexString(dataIn);
                pinBlock = format3(new String(inpin), pan);
            }
            break;
            case HKEPS:{
                pinBlock = HKEPS(new String(inpin), dataIn);
            }
        }

        Misc.traceHex(TAG, "dataIn:", dataIn);
        // The TPK is held as hex; a missing key record or TPK ends with null.
        PedKey pedKey = ReadKeyUtil.readKey(index);
        byte[] tpk = null;
        if(null != pedKey && pedKey.getTPK() != null){
            tpk = BytesUtil.hexString2Bytes(pedKey.getTPK());
        }

        if(tpk == null){
            return null;
        }

        try {
            outpinblock = SecurityUtil.doubleDes(tpk, pinBlock);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Misc.traceHex(TAG, "outpinblock ", outpinblock);

        byte[] outblock = new byte[8];

        System.arraycopy(outpinblock, 0, outblock, 0, 8);

        return outblock;
    }

    /**
     * Same flow as mfsGetOnlinePin, but with the SM4 TPK and SM4 ECB, returning the cipher output
     * at whatever length the encryptor produces.
     */
    public static byte[] mfsGetOnlinePinSM4(byte[] inpin, int index, byte[] dataIn, EPinBlockModeSP eformat) {
        byte[] pinBlock = new byte[8];
        byte[] outpinblock = new byte[8];

        switch (eformat) {
            case ISO9564_0:
                pinBlock = format0(new String(inpin), BytesUtil.bytes2HexString(dataIn));
                break;

            case ISO9564_1: {
                pinBlock = format1(new String(inpin), dataIn);
            }
            break;
            case ISO9564_3: {
                String pan = BytesUtil.bytes2HexString(dataIn);
                pinBlock = format3(new String(inpin), pan);
            }
            break;
            case HKEPS:{
                pinBlock = HKEPS(new String(inpin), dataIn);
                break;
            }
        }

        Misc.traceHex(TAG, "dataIn:", dataIn);
        PedKey pedKey = ReadKeyUtil.readKey(index);
        byte[] tpk = null;
        if(null != pedKey && pedKey.getSM4TPK() != null){
            tpk = BytesUtil.hexString2Bytes(pedKey.getSM4TPK());
        }

        if(tpk == null){
            return null;
        }

        // SM4Utils takes its key as hex, so the decoded key is re-encoded.
        SM4Utils sm4 = new SM4Utils(BytesUtil.bytes2HexString(tpk), null, true);

        try {
            outpinblock = sm4.encryptDataECB(pinBlock);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Misc.traceHex(TAG, "outpinblock ", outpinblock);

        byte[] outblock = new byte[outpinblock.length];

        System.arraycopy(outpinblock, 0, outblock, 0, outpinblock.length);

        return outblock;
    }

}
