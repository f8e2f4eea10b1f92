/*
 * Drives an SLE4428 memory card through Hardware.callOnce, sending requests built by IccCardUtils
 * and logging each reply. Each of the four read and write methods opens and powers the card,
 * performs one exchange and closes it again. Before a write, the password last accepted by
 * verifyPinSP is replayed when the static isVerified flag is false, and closeSP clears that flag.
 * The fields tmp, rst and rstLen hold only the latest request, reply buffer and reply length, and
 * each exchange overwrites them.
 */
package com.dorvafen.spiralis.icc;

import android.util.Log;

import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;

import java.util.Arrays;

public class CardSle4428Impl implements SPICardSle4428 {

    private final String TAG = getClass().getSimpleName();
    private static CardSle4428Impl cardSle4428;
    private byte[] tmp;
    private byte[] rst;
    private int rstLen;
    /**
     * Password replayed by the write methods; it is null until verifyPinSP first succeeds.
     */
    private byte[] pwdRestore;
    /**
     * Static rather than per object; it is true only between a successful verifyPinSP and the next
     * closeSP, which every read and write runs at its end.
     */
    private static boolean isVerified;

    /**
     * Password location and size used by verifyPinSP and editPinSP; the pin counter is the byte
     * just before it, at 1021.
     */
    private static final short PWD_ADDR = 1022;
    private static final short PWD_LENGTH = 2;
    private static final short PWDCOUNTER_ADDR = 1021;
    private static final short USER_CODE_LENGTH = 6;
    private static final short USER_CODE_ADDR = 21;

    private CardSle4428Impl() {
    }

    /**
     * Logs only the first resultLen bytes of result; Arrays.copyOfRange throws
     * IllegalArgumentException if resultLen is negative and pads with zeros if it exceeds the
     * buffer.
     */
    private void showResultFormat(CharSequence prex, String controlCmd,
                                  int resultLen, byte[] result) {
        Log.d(TAG, String.format("----%s----", prex));
        Log.d(TAG, String.format("cmd : %s", controlCmd));
        Log.d(TAG, String.format("result len : %d", resultLen));
        Log.d(TAG, String.format("result  : %s",
                BytesUtil.bytes2HexString(Arrays.copyOfRange(result, 0, resultLen))));
        Log.d(TAG, "----Split Lines----");
    }

    public static synchronized CardSle4428Impl getInstance() {
        if (null == cardSle4428) {
            cardSle4428 = new CardSle4428Impl();
        }
        return cardSle4428;
    }

    @Override
    public void closeSP() throws SPSle4428Exception {
        // Sends close, then power-off; both replies are only logged, never inspected.
        String controlCmd = "0B000000";
        byte[] result = new byte[2048];
        byte[] cmdReq = BytesUtil.hexString2Bytes(controlCmd);
        int resultLen = Hardware.callOnce(cmdReq, result); // close
        showResultFormat("close", controlCmd, resultLen, result);
        controlCmd = "02000000";
        result = new byte[2048];
        cmdReq = BytesUtil.hexString2Bytes(controlCmd);
        resultLen = Hardware.callOnce(cmdReq, result); // power off
        showResultFormat("powerOff", controlCmd, resultLen, result);
        isVerified = false;
    }

    @Override
    public void openSP() throws SPSle4428Exception {
        // Sends open, then power-on, the reverse of closeSP's order; the replies are only logged.
        String controlCmd = "0A000000"; // open
        byte[] result = new byte[2048];
        byte[] cmdReq = BytesUtil.hexString2Bytes(controlCmd);
        int resultLen = Hardware.callOnce(cmdReq, result);
        showResultFormat("open", controlCmd, resultLen, result);
        controlCmd = "01000000"; // power on
        result = new byte[2048];
        cmdReq = BytesUtil.hexString2Bytes(controlCmd);
        resultLen = Hardware.callOnce(cmdReq, result);
        showResultFormat("powerOn", controlCmd, resultLen, result);
    }

    @Override
    public byte[] resetSP() throws SPSle4428Exception {
        return new byte[0];
    }

    @Override
    public byte[] readWithoutPBSP(short startAddr, short len) throws SPSle4428Exception {
        openSP();
        String controlCmd = "03000000"; // read eeprom withoutPB
        rst = new byte[2048];
        // The reply goes into a fresh 2048-byte buffer, so an array returned earlier is not
        // overwritten by later calls.
        tmp = IccCardUtils.readCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len));
        rstLen = IccCardUtils.read(tmp, rst);
        showResultFormat("readWithoutPB", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        closeSP();
        // Returns the whole 2048-byte buffer, reply header included; only the first rstLen bytes
        // came from the card, and rstLen itself is not returned.
        return rst;
    }

    @Override
    public void writeWithoutPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception {
        openSP();
        // The stored password is replayed only when one exists and isVerified is false; in either
        // branch the write below is still sent. If the replay is refused, verifyPinSP throws and
        // no data goes out.
        if (pwdRestore != null && !isVerified) {
            verifyPinSP(pwdRestore);
        } else {
            Log.e(TAG, "Please auth first");
        }
        String controlCmd = "04000000"; // write eeprom withoutPB
        rst = new byte[2048];
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len), data);
        rstLen = Hardware.callOnce(tmp, rst); // write eeprom withoutPB
        closeSP();
    }

    @Override
    public byte[] readWithPBSP(short startAddr, short len) throws SPSle4428Exception {
        openSP();
        String controlCmd = "05000000"; // read eeprom withPB
        rst = new byte[2048];
        tmp = IccCardUtils.readCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len));
        rstLen = IccCardUtils.read(tmp, rst);
        showResultFormat("readWithPB", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        closeSP();
        return rst;
    }

    @Override
    public void writeWithPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception {
        openSP();
        // Same password replay rule as writeWithoutPBSP.
        if (pwdRestore != null && !isVerified) {
            verifyPinSP(pwdRestore);
        } else {
            Log.e(TAG, "Please auth first");
        }
        String controlCmd = "06000000"; // write eeprom withPB
        rst = new byte[2048];
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len), data);
        rstLen = Hardware.callOnce(tmp, rst);
        closeSP();
    }

    @Override
    public byte readPinCounterSP() throws SPSle4428Exception {
        byte[] pinCounter = readWithoutPBSP(PWDCOUNTER_ADDR, (short) 1);
        // Counter is the single byte at 1021, the first data byte after the read's 8-byte header
        // (command and length).
        return pinCounter[8];
    }

    @Override
    public void setPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception {
    }

    @Override
    public void editPinCounterSP(byte PinCounter) throws SPSle4428Exception {
        // Goes through writeWithoutPBSP, so it opens the card, replays the password when needed
        // and closes the card like any other write.
        writeWithoutPBSP(PWDCOUNTER_ADDR, (short) 1, new byte[]{PinCounter});
    }

    @Override
    public byte[] iccInitSP() throws SPSle4428Exception {
        //getUsercode
        rst = readWithoutPBSP(USER_CODE_ADDR, USER_CODE_LENGTH);
        // Returns the full reply buffer; the user code bytes follow the reply header, as in
        // readPinCounterSP.
        return rst;
    }

    @Override
    public void verifyPinSP(byte[] pwd) throws SPSle4428Exception {
        // Opens the card but does not close it on success, so the card stays powered for whatever
        // follows.
        openSP();
        rst = new byte[2048];
        String controlCmd = "09000000"; // verify sc
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(PWD_ADDR), BytesUtil.int2Bytes(PWD_LENGTH), pwd);
        rstLen = Hardware.callOnce(tmp, rst);
        showResultFormat("verifyPin", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        // The card answers a 4-byte status, 0 when pwd matches; a refusal closes the card
        // (clearing isVerified) and throws before pwdRestore changes.
        if (rstLen != 4 || Hardware.bytes2int(rst, 0) != 0) {
            closeSP();
            throw new SPSle4428Exception(1);
        } else {
            Log.d(TAG, "verifyPinSP: succeeded");
            this.pwdRestore = pwd;
            isVerified = true;
        }
    }

    @Override
    public void editPinSP(byte[] newPwd) throws SPSle4428Exception {
        // The length sent is PWD_LENGTH (2), whatever newPwd.length is.
        writeWithoutPBSP(PWD_ADDR, PWD_LENGTH, newPwd);
    }
}
