/*
 * Holds PIN pad input settings and converts them to and from a fixed little-endian byte layout.
 * serialToBuffer and serialFromBuffer walk the same field order, so a change to one must be
 * mirrored in the other. The PAN is kept in a 19-byte buffer with its used length in panLen, which
 * getPan and setPan keep in step; the diversify bytes are not part of the layout.
 */
package com.sunmi.api.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class PinPadConfig {
    /** Pinpad Type */
    byte pinPadType = 0;

    /** PIN Type */
    byte pinType = 0;
    
    /** Is orderly number key, 0 - false, 1 - true */
    byte isOrderNumKey = 1;

    /** PAN size */
    byte panLen = 0;

    /** PIN input minimum length */
    int minInput = 0;

    /** PIN input maximum length */
    int maxInput = 6;

    /** Input step size */
    int inputStep = 1;

    /** PIN input timeout, in milliseconds */
    int timeout = 60000;

    /** Bypass function is supported. 0: not supported, 1: supported */
    byte isSupportbypass = 1;

    /** The encryption format of pin */
    int pinblockFormat = 0;

    /** Algorithm type */
    int algorithmType = 0;

    /** Key system */
    int keySystem = 0;

    /** PAN Block*/
    byte[] pan = new byte[19];

    /** Index of the pin key */
    int pinKeyIndex;

    /** Diversification data */
    byte[] diversify = new byte[4];

    /**
     * Returns a copy trimmed to panLen, so an 8-byte PAN returns 8 bytes, and null while panLen is
     * 0.
     */
    public byte[] getPan() {
        if (panLen > 0) {
            return Arrays.copyOf(pan, panLen);
        }
        return null;
    }

    public void setPan(byte[] pan) {
        // Null or empty input leaves the previous PAN; a 25-byte input keeps the first 19, and a
        // shorter PAN leaves older bytes past panLen in the buffer.
        if (pan != null && pan.length > 0) {
            panLen = (byte) Math.min(pan.length, this.pan.length);
            System.arraycopy(pan, 0, this.pan, 0, panLen);
        }
    }

    public int getPinKeyIndex() {
        return pinKeyIndex;
    }

    public void setPinKeyIndex(int pinKeyIndex) {
        this.pinKeyIndex = pinKeyIndex;
    }

    public int getMinInput() {
        return minInput;
    }

    public void setMinInput(int minInput) {
        this.minInput = minInput;
    }

    public int getMaxInput() {
        return maxInput;
    }

    public void setMaxInput(int maxInput) {
        this.maxInput = maxInput;
    }

    public int getInputStep() {
        return inputStep;
    }

    public void setInputStep(int inputStep) {
        this.inputStep = inputStep;
    }

    public byte getIsSupportbypass() {
        return isSupportbypass;
    }

    public void setIsSupportbypass(byte isSupportbypass) {
        this.isSupportbypass = isSupportbypass;
    }

    public int getPinblockFormat() {
        return pinblockFormat;
    }

    public void setPinblockFormat(int pinblockFormat) {
        this.pinblockFormat = pinblockFormat;
    }

    public int getAlgorithmType() {
        return algorithmType;
    }

    public void setAlgorithmType(int algorithmType) {
        this.algorithmType = algorithmType;
    }

    public int getKeySystem() {
        return keySystem;
    }

    public void setKeySystem(int keySystem) {
        this.keySystem = keySystem;
    }

    public byte[] getDiversify() {
        return diversify;
    }

    public void setDiversify(byte[] diversify) {
        this.diversify = diversify;
    }

    public byte getPinPadType() {
        return pinPadType;
    }

    public void setPinPadType(byte pinPadType) {
        this.pinPadType = pinPadType;
    }

    public byte getPinType() {
        return pinType;
    }

    public void setPinType(byte pinType) {
        this.pinType = pinType;
    }

    public byte getIsOrderNumKey() {
        return isOrderNumKey;
    }

    public void setIsOrderNumKey(byte isOrderNumKey) {
        this.isOrderNumKey = isOrderNumKey;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Field sizes add up to 4 single bytes, 19 PAN bytes, five ints, one byte and three ints, 56
     * bytes in all, so the 64-byte buffer always has room.
     */
    public byte[] serialToBuffer() {
        ByteBuffer bb = ByteBuffer.allocate(64);
        ((Buffer) bb).clear();
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(pinPadType);
        bb.put(pinType);
        bb.put(isOrderNumKey);
        bb.put(panLen);
        // Writes all 19 PAN bytes whatever panLen is, keeping every later offset fixed.
        bb.put(pan);
        bb.putInt(pinKeyIndex);
        bb.putInt(minInput);
        bb.putInt(maxInput);
        bb.putInt(inputStep);
        bb.putInt(timeout);
        bb.put(isSupportbypass);
        bb.putInt(pinblockFormat);
        bb.putInt(algorithmType);
        bb.putInt(keySystem);
        // バッファをput->getモードに切り替えるには、flip関数を実行します
        ((Buffer) bb).flip();
        // After flip the limit equals the bytes written, so the result is 56 bytes, not 64.
        byte[] bt = new byte[bb.limit()];
        bb.get(bt);
        return bt;
    }

    /**
     * Reads the fields back in serialToBuffer order; buf needs at least 56 bytes, otherwise
     * ByteBuffer throws BufferUnderflowException partway and the fields read before it stay
     * overwritten.
     */
    public void serialFromBuffer(byte[] buf) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        pinPadType = bb.get();
        pinType = bb.get();
        isOrderNumKey = bb.get();
        panLen = bb.get();
        // Fills the whole 19-byte PAN buffer regardless of panLen, so getPan then trims by the
        // panLen read just before.
        bb.get(pan);
        pinKeyIndex = bb.getInt();
        minInput = bb.getInt();
        maxInput = bb.getInt();
        inputStep = bb.getInt();
        timeout = bb.getInt();
        isSupportbypass = bb.get();
        pinblockFormat = bb.getInt();
        algorithmType = bb.getInt();
        keySystem = bb.getInt();
    }
}
