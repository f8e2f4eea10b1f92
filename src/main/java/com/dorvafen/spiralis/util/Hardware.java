/*
 * Static helpers that drive card hardware through one shared MFManager: contactless reader
 * commands, contact-card power and exchange, a magnetic stripe read, LEDs, register setup and
 * key-group/KSN queries. Most helpers pack int arguments into a byte buffer, send it with tlvCmd
 * under a four-character command code, and decode the reply, whose first four bytes usually hold a
 * status word that may be followed by a length and a payload. Each method maps device results to
 * its own return convention, and -1 is the class's most common failure value. Apart from the
 * manager, the only mutable state is the cached key group that getKSN and setDukptGroup share.
 */
package com.dorvafen.spiralis.util;

import app.manager.MFManager;

import java.util.Objects;

import dorvafen.hardware.MFReadStatus;

public class Hardware {
    private static String TAG = "Hardware";
    /**
     * Created once when the class loads; every helper below sends its request through this
     * instance.
     */
    private static MFManager mfManager = new MFManager();

    /**
     * Decodes four bytes as a little-endian int, with the lowest byte first. For example, bytes 01
     * 02 00 00 give 0x0201 = 513. Masking with 0xFF keeps negative bytes from sign-extending, and
     * data must hold at least offset + 4 bytes.
     */
    public static int bytes2int(byte[] data, int offset) {
        int b0 = data[offset + 0] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        int b2 = data[offset + 2] & 0xFF;
        int b3 = data[offset + 3] & 0xFF;
        return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
    }


    public static int rfidMfclOpen() {
        int ret;
        Log.d(TAG, "rfid_mfcl_open");
        byte data[] = new byte[512];
        byte rc[] = new byte[0];
        // The reply goes into data and the request buffer rc is empty, so a length of 0 is sent.
        ret = mfManager.tlvCmd(data, "0100", rc, 0);
        // A reply of exactly four bytes is read as a status word. Only status 0 maps to 1, and any
        // other outcome returns -1.
        if (ret == 4) {
            ret = BytesUtil.bytes2int(data, 0);
            if (ret == 0) {
                return 1;
            }
        }
        return -1;
    }

    public static void rfidMfclClose() {
        Log.d(TAG, "rfid_mfcl_close");
        byte data[] = new byte[512];
        byte rc[] = new byte[512];
        // The device result is ignored, so callers get no indication of failure.
        mfManager.tlvCmd(data, "0102", rc, 0);

    }

    public static int rfidGetUid(byte[] uid) {
        int ret;
        byte data[] = new byte[512];
        byte rc[] = new byte[16];
        // The request is a single byte set to 1, and the reply lands in the 16-byte rc.
        data[0] = 1;
        ret = mfManager.tlvCmd(rc, "003A", data, 1);
        Log.d(TAG, "rfid_getuid" + ret);
        // The code treats the return value as the reply length. If it is larger than the local
        // buffer or the caller's uid array, the call returns -1 instead of copying.
        if (ret > rc.length || ret > uid.length) {
            return -1;
        }
        // Only a positive length copies bytes into uid; zero or a negative device code passes
        // through unchanged.
        if (ret > 0) {
            Misc.memcpy(uid, rc, ret);
            return ret;
        }

        return ret;
    }

    public static int rfidMfclAuth(int type, int block) {
        int ret;
        Log.d(TAG, String.format("rfid_mfcl_auth: %02X, %d", type, block));
        byte rc[] = new byte[512];
        byte data[] = new byte[512];
        int length;

        // The code uses int2bytes' return as the offset after the bytes it wrote. The request is
        // therefore type followed by block, and length ends up as the combined size.
        length = BytesUtil.int2bytes(type, data, 0);
        length = BytesUtil.int2bytes(block, data, length);
        ret = mfManager.tlvCmd(rc, "0108", data, length);
        // When the reply is four bytes, the device status itself is returned, not mapped to 1/-1
        // as in rfidMfclOpen; otherwise the result is -1.
        if (ret == 4) {
            ret = BytesUtil.bytes2int(rc, 0);
            return ret;
        }

        return -1;
    }

    public static boolean rfidMfclSetkey(byte[] key) {
        int ret;
        Log.d(TAG, "rfidMfclSetkey");
        byte rc[] = new byte[512];
        // The whole key array is sent as given, so key must not be null. Success requires a
        // four-byte reply whose first byte is zero.
        ret = mfManager.tlvCmd(rc, "0106", key, key.length);
        if (ret == 4 && rc[0] == 0) {
            return true;
        }

        return false;
    }

    public static int rfidMfclRead(int block, byte[] data, int length) {
        int ret;
        Log.d(TAG, "rfid_mfcl_read");
        byte rc[] = new byte[512];
        byte p[] = new byte[512];
        // The request is just the encoded block number, and ret carries its size into tlvCmd.
        ret = BytesUtil.int2bytes(block, p, 0);
        ret = mfManager.tlvCmd(rc, "010A", p, ret);
        // The reply is a four-byte little-endian length followed by the block data at offset 4.
        // For example, 10 00 00 00 followed by 16 bytes copies 16 bytes and returns 16.
        if (ret >= 4) {
            ret = bytes2int(rc, 0);
            // Rejects a length that would run past the 508 payload bytes in rc or overflow the
            // caller's data array.
            if (ret > rc.length - 4 || ret > data.length) {
                return -1;
            }
            if (ret > 0) {
                Misc.memcpy(data, 0, rc, 4, ret);
            }
        }

        // A reply shorter than four bytes returns tlvCmd's own result rather than a decoded
        // length.
        return ret;
    }

    public static int rfidMfclWrite(int block, byte[] data, int length) {
        int ret;
        byte rc[] = new byte[512];
        byte p[] = new byte[512];
        ret = BytesUtil.int2bytes(block, p, 0);
        // The request is the block int followed by length bytes of data, so length plus the header
        // must fit in the 512-byte buffer.
        Misc.memcpy(p, ret, data, 0, length);
        ret = mfManager.tlvCmd(rc, "010C", p, ret + length);
        // Increment, decrement and transfer below follow the same rule: a four-byte reply yields
        // the decoded status, and anything else returns tlvCmd's raw result.
        if (ret == 4) {
            ret = bytes2int(rc, 0);
        }
        return ret;
    }

    public static int rfidMfclIncrement(int block, int value) {
        int ret;
        byte rc[] = new byte[512];
        byte p[] = new byte[512];
        ret = BytesUtil.int2bytes(block, p, 0);
        // The value is packed directly after the block number, at the offset int2bytes returned.
        ret = BytesUtil.int2bytes(value, p, ret);
        ret = mfManager.tlvCmd(rc, "010E", p, ret);
        if (ret == 4)
            ret = BytesUtil.bytes2int(rc, 0);
        return ret;
    }

    public static int rfidMfclDecrement(int block, int value) {
        int ret;
        byte rc[] = new byte[512];
        byte p[] = new byte[512];
        ret = BytesUtil.int2bytes(block, p, 0);
        ret = BytesUtil.int2bytes(value, p, ret);
        ret = mfManager.tlvCmd(rc, "0110", p, ret);
        if (ret == 4)
            ret = BytesUtil.bytes2int(rc, 0);
        return ret;
    }

    public static int rfidMfclTransfer(int block) {
        int ret;
        byte rc[] = new byte[512];
        byte p[] = new byte[512];
        ret = BytesUtil.int2bytes(block, p, 0);
        ret = mfManager.tlvCmd(rc, "0112", p, ret);
        if (ret == 4)
            ret = BytesUtil.bytes2int(rc, 0);
        return ret;
    }

    public static int rfidMfclCheck(byte[] keys) {
        int ret;
        Log.d(TAG, "rfidMfclCheck");
        byte p[] = new byte[512];
        byte[] rc = new byte[16];
        p[0] = 1;
        ret = mfManager.tlvCmd(rc, "111A", p, 1);
        // Works like rfidGetUid, except that keys may be null. In that case only the reply length
        // is checked against rc and returned, and nothing is copied.
        if (ret > rc.length || (keys != null && ret > keys.length)) {
            return -1;
        }
        if (ret > 0) {
            if (keys != null) {
                Misc.memcpy(keys, rc, ret);
            }
            return ret;
        }
        return ret;
    }

    public static int rfidFelicaOpen() {
        int ret;
        Log.d(TAG, "rfid_felica_open");
        byte data[] = new byte[512];
        byte rc[] = new byte[8];
        // rc is the request here: one int holding 1. rfidFelicaClose sends the same command code
        // with 0.
        ret = BytesUtil.int2bytes(1, rc, 0);
        ret = mfManager.tlvCmd(data, "0116", rc, ret);
        if (ret == 4) {
            ret = BytesUtil.bytes2int(data, 0);
            return ret;
        }

        return -1;
    }

    public static int rfFelicaSetTimeout(byte[] response, byte[] cmdString, int cmdStringLen, long timeout) {
        int exchangeres = -1, rfExchange = -1;
        byte cmdTimeout[] = new byte[4];
        byte cmdStringByte[] = new byte[4];
        BytesUtil.long2bytes(timeout, cmdTimeout, 0);
        BytesUtil.int2bytes(cmdStringLen, cmdStringByte, 0);
        // The request is built as hex and converted back to bytes: a four-byte cmdStringLen, all
        // of cmdString, then the four timeout bytes. The length prefix comes from cmdStringLen
        // while the whole array is sent, so the two should agree.
        String cmd = BytesUtil.bytes2HexString(cmdStringByte) + BytesUtil.bytes2HexString(cmdString) + BytesUtil.bytes2HexString(cmdTimeout);
        android.util.Log.i(TAG, "cmdTimeout：" + cmd);
        // the reply is written straight into the caller's response buffer
        exchangeres = callOnce("0118", BytesUtil.hexString2Bytes(cmd), response);
        // The reply needs at least eight bytes: a status int at offset 0 and a payload length at
        // offset 4, with the payload starting at offset 8.
        if (exchangeres >= 8) {
            rfExchange = BytesUtil.bytes2int(response, 0);
            exchangeres = BytesUtil.bytes2int(response, 4);
            // On status 0 with a length that fits, the payload is moved to the start of response
            // through a temporary copy, and its length is returned. A one-byte payload of zero is
            // reported as 0. Any other outcome returns -1.
            if (rfExchange == 0 && exchangeres > 0 && exchangeres <= response.length - 8) {
                byte[] fsycmdresp = new byte[exchangeres];
                Misc.memcpy(fsycmdresp, 0, response, 8, exchangeres);
                Misc.memcpy(response, 0, fsycmdresp, 0, fsycmdresp.length);
                if (exchangeres == 1 && fsycmdresp[0] == 0) {

                    exchangeres = 0;
                }
            } else {
                exchangeres = -1;
            }
        } else {
            exchangeres = -1;
        }
        return exchangeres;
    }

    public static int rfidFelicaClose() {
        int ret;
        Log.d(TAG, "rfid_felica_close");
        byte data[] = new byte[512];
        byte rc[] = new byte[8];
        ret = BytesUtil.int2bytes(0, rc, 0);
        ret = mfManager.tlvCmd(data, "0116", rc, ret);
        if (ret == 4) {
            ret = BytesUtil.bytes2int(data, 0);
            return ret;
        }

        return -1;
    }

    /**
     * Always targets drive 1; the return is exchangeCard's result, passed through as is.
     */
    public static int rfidExchangeComm(byte[] command, int command_len, byte[] response) {
        int ret;
        ret = mfManager.exchangeCard(response, (byte) 1, command, command_len);
        Log.d(TAG, "RFID ExchangeCard:" + ret);
        return ret;
    }

    /**
     * Sends an APDU to the card on drive 0 (contact) and writes its answer into response; returns
     * the answer's length, or a negative device code.
     */
    public static int IcCardComm(int drive, byte[] command, int command_len, byte[] response) {
        int ret;
        ret = mfManager.exchangeCard(response, (byte) drive, command, command_len);
        Log.d(TAG, "IC ExchangeCard:" + ret);
        return ret;
    }

    public static byte[] rfidFelicaExchange(byte[] cmd, int cmd_len) {
        int ret;
        byte data[] = new byte[512];
        byte rc[] = new byte[512];

        int offset;
        // Prefixes the command with its int length, then copies cmd_len bytes from cmd after it.
        offset = BytesUtil.int2bytes(cmd_len, data, 0);
        Misc.memcpy(data, offset, cmd, 0, cmd_len);

        Log.d(TAG, "felica send: " + Misc.hex2asc(data, cmd_len * 2, 1));
        android.util.Log.i(TAG, "data---" + BytesUtil.bytes2HexString(data) + "---offset---" + (offset + cmd_len));
        // The whole 512-byte data array is sent, because this callOnce passes the array's full
        // length, not offset + cmd_len.
        ret = callOnce("0118", data, rc);
        if (ret >= 8) {
            int rc_val = BytesUtil.bytes2int(rc, 0);
            int rlen = BytesUtil.bytes2int(rc, 4);
            Log.d(TAG, "rfid_felica_exchange rc=" + rc_val + ", rlen=" + rlen);
            if (rc_val == 0) {
                // A fresh array holding only the payload is returned. Null means a short reply, a
                // nonzero status, or a length that is zero or beyond rc's 504 payload bytes.
                if (rlen > 0 && rlen <= rc.length - 8) {
                    byte[] res = new byte[rlen];
                    Misc.memcpy(res, 0, rc, 8, rlen);
                    Log.d(TAG, "data: " + Misc.hex2asc(res, rlen * 2, 1));
                    return res;
                }
            }
        }

        return null;
    }

    /**
     * Identical to the long overload except that the timeout is packed with int2bytes into the
     * four timeout bytes.
     */
    public static int rfFelicaSetTimeout(byte[] response, byte[] cmdString, int cmdStringLen, int timeout) {
        int exchangeres = -1, rfExchange = -1;
        byte cmdTimeout[] = new byte[4];
        byte cmdStringByte[] = new byte[4];
        BytesUtil.int2bytes(timeout, cmdTimeout, 0);
        BytesUtil.int2bytes(cmdStringLen, cmdStringByte, 0);
        String cmd = BytesUtil.bytes2HexString(cmdStringByte) + BytesUtil.bytes2HexString(cmdString) + BytesUtil.bytes2HexString(cmdTimeout);
        android.util.Log.i(TAG, "cmdTimeout：" + cmd);
        // the reply is written straight into the caller's response buffer
        exchangeres = callOnce("0118", BytesUtil.hexString2Bytes(cmd), response);
        if (exchangeres >= 8) {
            rfExchange = BytesUtil.bytes2int(response, 0);
            exchangeres = BytesUtil.bytes2int(response, 4);
            if (rfExchange == 0 && exchangeres > 0 && exchangeres <= response.length - 8) {
                byte[] fsycmdresp = new byte[exchangeres];
                Misc.memcpy(fsycmdresp, 0, response, 8, exchangeres);
                Misc.memcpy(response, 0, fsycmdresp, 0, fsycmdresp.length);
                if (exchangeres == 1 && fsycmdresp[0] == 0) {

                    exchangeres = 0;
                }
            } else {
                exchangeres = -1;
            }
        } else {
            exchangeres = -1;
        }
        return exchangeres;
    }

    public static void setLed(boolean red, boolean green, boolean yellow, boolean blue) {
        mfManager.powerLed(red, green, yellow, blue);
    }

    public static int IcCardPowerOn() {
        int ret;
        byte bDrvNo = 0;
        byte bCardNo = 0;
        // Sends drive 0 with flag 0, while IcCardPowerOff sends flag 1 and returns the raw result
        // the same way.
        ret = mfManager.powerCard(bDrvNo, bCardNo);
        Log.d(TAG, "PowerCardON:" + ret);
        return ret;
    }

    public static int IcCardPowerOff() {
        int ret;
        byte bDrvNo = 0;
        byte bFlag = 1;
        ret = mfManager.powerCard(bDrvNo, bFlag);
        Log.d(TAG, "PowerCardOFF:" + ret);
        return ret;
    }

    public static int rfCardOpen() {
        int ret;
        byte bDrvNo = 1;
        byte bFlag = 0;
        // Uses drive 1 with flag 0. Device result 0 maps to 1 and 2 stays 2; every other value,
        // including negatives, becomes 0.
        ret = mfManager.powerCard(bDrvNo, bFlag);
        Log.d(TAG, "PowerRFCardON:" + ret);
        if (ret == 0) {
            return 1;
        } else if (ret == 2) {
            return 2;
        }
        return 0;
    }

    public static int rfCardClose() {
        int ret;
        byte bDrvNo = 1;
        byte bFlag = 1;
        ret = mfManager.powerCard(bDrvNo, bFlag);
        Log.d(TAG, "PowerRFCardOFF:" + ret);
        return ret;
    }

    public static void rfidM0ev1Close() {

        byte[] data = BytesUtil.hexString2Bytes("02000000");
        // Sends a fixed four-byte request into an eight-byte result that is discarded.
        callOnce("1200", data, 8);
    }

    /**
     * Returns a new buffer of exactly rstLen bytes and ignores tlvCmd's return. Bytes the device
     * did not write stay zero, and a null data sends length 0.
     */
    private static byte[] callOnce(String funcNum, byte[] data, int rstLen) {
        byte result[] = new byte[rstLen];
        //调用接口进行函数执行
        mfManager.tlvCmd(result, funcNum, data, (data == null) ? 0 : data.length);

        android.util.Log.i(TAG, String.format("callOnce--data:%s,rst:%s", BytesUtil.bytes2HexString(data), BytesUtil.bytes2HexString(result)));
        return result;
    }

    /**
     * Unlike the private overload, the reply goes into the caller's p1 and the reply length is
     * returned. A null funcNum is sent with length 0.
     */
    public static int callOnce(String cmd, byte[] funcNum, byte[] p1) {
        Log.i(TAG, "before-tlv---");
        int funcNumLen = funcNum == null ? 0 : funcNum.length;
        int rstLength = mfManager.tlvCmd(p1, cmd, funcNum, funcNumLen);
        Log.i(TAG, String.format("after-tlv--cmd : %s, funCNum : %s,funCNum len : %d", cmd, BytesUtil.bytes2HexString(funcNum), funcNumLen));
        Log.i(TAG, String.format("after-tlv--rst : %s,rst len : %d", BytesUtil.bytes2HexString(p1), rstLength));
        return rstLength;
    }


    public static int callOnceWithCompare(String cmd, String obj, String xpect, byte[] p1) {
        byte[] input = BytesUtil.hexString2Bytes(obj);
        android.util.Log.i("input", obj == null ? "null" : obj);
        android.util.Log.i("input-bytes-length", input == null ? "null" : input.length + "");
        android.util.Log.i(TAG, "TLV-start");
        // A null input from hexString2Bytes is sent with length 0.
        int rstLength = mfManager.tlvCmd(p1, cmd, input, input == null ? 0 : input.length);
        android.util.Log.i(TAG, "TLV-end-rstLength is : " + rstLength);
        // Lengths over 512 return -1 and negative ones return 0, so only 0..512 reach the
        // comparison.
        if (rstLength > 256 * 2) {
            return -1;
        }
        if (rstLength < 0) {
            return 0;
        }
        // Only the first rstLength bytes of p1 are compared, so p1 must hold at least that many.
        // The comparison is case-sensitive, so xpect must use bytes2HexString's letter case. For
        // example, a two-byte reply is compared as a four-character string.
        String rstExpected = BytesUtil.bytes2HexString(p1).substring(0, rstLength * 2);
        android.util.Log.i(TAG, "rstExpected-" + rstExpected);
        android.util.Log.i(TAG, "cmd:" + cmd + "bytes:" + BytesUtil.bytes2HexString(input) + "-result:" + BytesUtil.bytes2HexString(p1));
        if (Objects.equals(xpect, rstExpected)) {
            return 1;
        } else {
            return 0;
        }
    }

    public  static void rfLevelConfig(int regRXTRESHOLDA,int regRFCFGA,int regRXTRESHOLDB,int regRFCFGB,int regMODGSP){
        // Five ints at four bytes each fill the 20-byte request exactly; the 48-byte result is
        // only logged.
        byte result[] = new byte[48];
        byte data[] = new byte[20];
        // pack the five register values one after another
        int offset;
        offset = 0;
        offset = BytesUtil.int2bytes(regRXTRESHOLDA, data, offset);
        offset = BytesUtil.int2bytes(regRFCFGA, data, offset);
        offset = BytesUtil.int2bytes(regRXTRESHOLDB, data, offset);
        offset = BytesUtil.int2bytes(regRFCFGB, data, offset);
        BytesUtil.int2bytes(regMODGSP, data, offset);
        android.util.Log.i(TAG,String.format("in-param-regRXTRESHOLDA:%d,regRFCFGA:%d,regRXTRESHOLDB:%d,regRFCFGB:%d,regMODGSP:%d",regRXTRESHOLDA,regRFCFGA,regRXTRESHOLDB,regRFCFGB,regMODGSP));
        android.util.Log.i(TAG,String.format("data is %s",BytesUtil.bytes2HexString(data)));
        mfManager.tlvCmd(result,"0074",data,20);
        android.util.Log.i(TAG,String.format("result is : %s",BytesUtil.bytes2HexString(result)));
    }

    public static boolean isM1Card()
    {
        // Two queries fill fixed-size buffers: four bytes with no input and three bytes after
        // sending one zero byte. Both hex strings must match their constants, and unwritten zero
        // bytes count toward the match.
        byte[] sak = callOnce("0076", null, 4);
        byte[] atqa = callOnce("0078", new byte[]{0}, 3);

        String a = BytesUtil.bytes2HexString(sak);
        String b = BytesUtil.bytes2HexString(atqa);
        android.util.Log.i(TAG, String.format("isM1Card-sakStr:%s,atqAStr:%s", a, b));
        if ("08000000".equals(a) && "020400".equals(b)) {
            return true;
        }
        return false;
    }

    public static boolean isTypeACard() {

        // Only the three-byte query from isM1Card is checked here, so every card isM1Card accepts
        // is accepted here too.
        byte[] ret = callOnce("0078", new byte[]{0}, 3);
        String atqStr = BytesUtil.bytes2HexString(ret);
        Log.i(TAG, String.format("atqStr:%s", atqStr));
        if ("020400".equals(atqStr)) {
            return true;
        }

        return false;
    }

    /**
     * track needs at least three slots and is filled only when the read succeeds, with null tracks
     * turned into empty strings. Exceptions are caught and printed, and the return code comes from
     * the status in every case.
     */
    public static int readMagCard(String[] track) {
        MFReadStatus mfRdCardStatu = new MFReadStatus();
        mfManager.readMagcard2(mfRdCardStatu);
        if (mfRdCardStatu.isMagSuccess()) {
            try {
                track[0] = mfRdCardStatu.getTrack1();
                track[1] = mfRdCardStatu.getTrack2();
                track[2] = mfRdCardStatu.getTrack3();

                track[0] = track[0] == null ? "" : track[0];
                track[1] = track[1] == null ? "" : track[1];
                track[2] = track[2] == null ? "" : track[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mfRdCardStatu.getRetCode();
    }

    public static int readCardStatus() {
        MFReadStatus mfRdCardStatu = new MFReadStatus();
        mfManager.readStatus2(mfRdCardStatu);
        // Returns 1 when the status reports an ICC present and 0 otherwise, including when the
        // read itself fails.
        if (mfRdCardStatu.isIccPresent()) {
            android.util.Log.d(TAG, "readCardStatu: Icc");
            return 1;
        }
        return 0;
    }


    /**
     * The group most recently set on the device. Because it starts at 0, a request for group 0
     * before any other group is set returns true without sending anything.
     */
    private static int lastGroup = 0;

    /**
     * Each index selects group keyIndex / 8 and slot keyIndex % 8; for example, 13 gives group
     * 1, slot 5.
     */
    public static byte[] getKSN(int keyIndex) {
        if (!setDukptGroup(keyIndex / 8)) {
            return null;
        }
        Log.d(TAG, "getKSN:" + keyIndex);
        int ret;
        byte ksn[];
        byte result[] = new byte[48];
        byte data[] = new byte[2];
        data[0] = (byte) (keyIndex % 8);
        ret = mfManager.tlvCmd(result, "00C2", data, 2);
        Log.d(TAG, "getKSN ret:" + ret);
        // A zero status from the reply's leading bytes is treated as success. The KSN slice after
        // the status word is returned, and any other status gives null.
        if (BytesUtil.bytesToInt(result) == 0) {
            ksn = Misc.getByteArray(result, 4, 10);
            Log.d(TAG, "ksn:" + BytesUtil.bytes2HexString(ksn));
            return ksn;
        }
        return null;
    }

    public static boolean setDukptGroup(int group) {
        int ret;
        Log.d(TAG, "lastGroup:" + lastGroup);
        Log.d(TAG, "group:" + group);
        // Repeated requests for the cached group skip the device command.
        if (lastGroup == group) {
            return true;
        }
        Log.d(TAG, "Set dukpt group:" + group);
        byte result[] = new byte[48];
        byte[] data = BytesUtil.intToBytes(group);
        Log.d("Set dukpt data:", BytesUtil.bytes2HexString(data));
        ret = mfManager.tlvCmd(result, "00CA", data, data.length);
        Log.d("Set dukpt group ret:", Integer.valueOf(ret));
        // The cache is updated only on success, so a failed call is retried the next time.
        if (BytesUtil.bytesToInt(result) == 0) {
            lastGroup = group;
            return true;
        }
        return false;
    }

    public static int callOnce(byte[] in, byte[] out) {
        android.util.Log.i(TAG, "before-tlv---");
        // Always sends under SL4442Cmd with the full length of in, which must not be null; the
        // return is tlvCmd's result.
        int ret = mfManager.tlvCmd(out, SL4442Cmd, in, in.length);
        android.util.Log.i(TAG, String.format("cmd : %s, data : %s,data len : %d,rst : %s,rst len : %d", SL4442Cmd, BytesUtil.bytes2HexString(in), in.length, BytesUtil.bytes2HexString(out), ret));
        return ret;
    }

    private final static String SL4442Cmd = "1206";

    public static int exchange(byte[] out, String cmd, byte[] in, int len) {
        int ret = 0;
        Log.d(TAG, "### command [" + cmd + "] ###");
        // Logs only the first len bytes sent and, after the call, the first ret bytes received.
        // Nothing is logged when either is zero or negative.
        if (len > 0)
            Log.d(TAG, String.format("tlv send len:%d, data:%s", len, BytesUtil.bytes2HexString(BytesUtil.subBytes(in, 0, len))));
        ret = mfManager.tlvCmd(out, cmd, in, len);
        if (ret > 0)
            Log.d(TAG, String.format("tlv receive ret:%d, data:%s", ret, BytesUtil.bytes2HexString(BytesUtil.subBytes(out, 0, ret))));
        return ret;
    }
}
