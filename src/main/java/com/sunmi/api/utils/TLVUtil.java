package com.sunmi.api.utils;

import com.sunmi.api.bean.TLV;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the TLV lists that the terminal's native calls fill in: each entry is a tag and a length, little-endian,
 * together headerLength bytes (half each), then the value. The list ends at a zero tag or at the end of the data.
 */
public final class TLVUtil {
    private TLVUtil() {
    }

    public static List<TLV> buildTLVList(byte[] data, int headerLength) {
        List<TLV> list = new ArrayList<>();
        int half = headerLength / 2;
        int i = 0;
        while (i + headerLength <= data.length) {
            int tag = littleEndian(data, i, half);
            int length = littleEndian(data, i + half, half);
            if (tag == 0 || i + headerLength + length > data.length) {
                break;
            }
            byte[] value = new byte[length];
            System.arraycopy(data, i + headerLength, value, 0, length);
            list.add(new TLV(tag, ByteUtil.bytes2HexStr(value)));
            i += headerLength + length;
        }
        return list;
    }

    private static int littleEndian(byte[] data, int offset, int size) {
        int value = 0;
        for (int k = size - 1; k >= 0; k--) {
            value = value << 8 | (data[offset + k] & 0xff);
        }
        return value;
    }
}
