/*
 * Drives an SLE4442 memory card through Hardware.callOnce, using commands built by IccCardUtils
 * and logging each request and reply. Each of the read and write methods opens and powers the
 * card, exchanges one command and closes it. Before a write, the password held in pwdRestore is
 * resent through verifyScSP whenever one is stored. As a result, every write made after a first
 * successful verification authenticates again by itself.
 */
package com.dorvafen.spiralis.icc;

import android.util.Log;

import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;

import java.util.Arrays;

public class CardSle4442Impl implements SPICardSle4442 {

    private final String TAG = getClass().getSimpleName();
    private static CardSle4442Impl cardSle4442;
    /**
     * Scratch state for the latest exchange: rst is the reply buffer, rstLen its valid length and
     * tmp the request; every read or write replaces them.
     */
    private byte[] rst;
    private int rstLen;
    private byte[] tmp;
    /**
     * Last password verifyScSP accepted; it is kept for the life of the singleton and replayed
     * before each write.
     */
    private byte[] pwdRestore;

    private CardSle4442Impl() {
    }

    /**
     * Arrays.copyOfRange limits the logged bytes to resultLen; it throws IllegalArgumentException
     * on a negative length and zero-pads a length beyond the buffer.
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

    /**
     * Synchronized so that only one instance is created even when several threads ask first.
     */
    public static synchronized CardSle4442Impl getInstance() {
        if (null == cardSle4442) {
            cardSle4442 = new CardSle4442Impl();
        }
        return cardSle4442;
    }

    @Override
    public byte[] resetSP() throws SPSle4442Exception {
        return new byte[0];
    }

    @Override
    public void updateScSP(byte[] sc) throws SPSle4442Exception {

    }

    @Override
    public byte[] readMMemSP(int startAddr, int len) throws SPSle4442Exception {
        openSP();
        String controlCmd = "03000000"; // read main memory
        rst = new byte[2048];
        // Reads len bytes from startAddr into a new 2048-byte buffer; the whole buffer is
        // returned, with only rstLen bytes filled from the reply.
        tmp = IccCardUtils.readCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len));
        rstLen = IccCardUtils.read(tmp, rst);
        showResultFormat("readMM", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        closeSP();
        return rst;
    }

    @Override
    public void writeMMemSP(int startAddr, int len, byte[] data) throws SPSle4442Exception {
        openSP();
        // verifyScSP opens the card itself, so open and power-on are sent twice before the write.
        // If the password is refused, it closes the card and throws, and the write is skipped.
        // Without a stored password only a log line is written, and the write is still sent.
        if (pwdRestore != null) {
            verifyScSP(pwdRestore);
        } else {
            Log.e(TAG, "Please auth first");
        }
        String controlCmd = "04000000"; // write main memory
        rst = new byte[2048];
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len), data);
        rstLen = Hardware.callOnce(tmp, rst);
        closeSP();
    }

    @Override
    public byte[] readProMMemSP() throws SPSle4442Exception {
        openSP();
        String controlCmd = "05000000"; // read protection memory
        rst = new byte[2048];
        // The protection memory read always asks for 32 bytes starting at address 0.
        tmp = IccCardUtils.readCmd(controlCmd, BytesUtil.int2Bytes(0), BytesUtil.int2Bytes(32));
        rstLen = IccCardUtils.read(tmp, rst);
        showResultFormat("readPM", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        closeSP();
        return rst;
    }

    @Override
    public void writeProMMemSP(int startAddr, int len, byte[] data) throws SPSle4442Exception {
        openSP();
        // Same replay rule as writeMMemSP.
        if (pwdRestore != null) {
            verifyScSP(pwdRestore);
        } else {
            Log.e(TAG, "Please auth first");
        }
        String controlCmd = "06000000"; // write protection memory
        rst = new byte[2048];
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(startAddr), BytesUtil.int2Bytes(len), data);
        rstLen = Hardware.callOnce(tmp, rst);
        closeSP();
    }

    @Override
    public void verifyScSP(byte[] pwd) throws SPSle4442Exception {
        openSP();
        rst = new byte[2048];
        String controlCmd = "09000000"; // verify sc
        // The password is sent as a 3-byte value at address 20, whatever pwd.length is.
        tmp = IccCardUtils.writeCmd(controlCmd, BytesUtil.int2Bytes(20), BytesUtil.int2Bytes(3), pwd);
        rstLen = Hardware.callOnce(tmp, rst);
        showResultFormat("verifySc", BytesUtil.bytes2HexString(tmp), rstLen, rst);
        // The card answers a 4-byte status, 0 when pwd matches; a refusal closes the card and
        // throws before pwdRestore changes.
        if (rstLen != 4 || Hardware.bytes2int(rst, 0) != 0) {
            closeSP();
            throw new SPSle4442Exception(1);
        }
        // Reached only on success; unlike the read and write paths, verifyScSP leaves the card
        // open here.
        pwdRestore = pwd;
    }

    @Override
    public void setSlotSP(byte slot) {

    }

    @Override
    public void openSP() throws SPSle4442Exception {
        // Open is sent before power-on, and closeSP sends close then power-off; the replies are
        // logged but not checked.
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
    public void closeSP() throws SPSle4442Exception {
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
    }
}
