package com.calmeza.pos.sdk.utils;

/**
 * An output buffer a reader fills: the bytes and how many of them are valid.
 */
public class PosByteArray {
    public byte[] buffer = new byte[0];
    public int len;
}
