package com.calmeza.pos.sdk.security;

import com.calmeza.pos.sdk.utils.PosByteArray;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the terminal's HSM (a device): keeps the loaded keys' check values and the DUKPT
 * KSNs by index. Methods return 0 on success and -1 when the key is not there.
 */
public class POIHsmManage {
    private static final POIHsmManage INSTANCE = new POIHsmManage();

    /** key type -> index -> KCV */
    private final Map<Integer, Map<Integer, byte[]>> kcvs = new TreeMap<>();
    private final Map<Integer, byte[]> ksns = new TreeMap<>();

    public static POIHsmManage getDefault() {
        return INSTANCE;
    }

    // ---- device state (set by the launcher and the tests) ----

    public synchronized void loadKey(int keyType, int index, byte[] kcv) {
        kcvs.computeIfAbsent(keyType, k -> new TreeMap<>()).put(index, kcv.clone());
    }

    public synchronized void loadDukpt(int index, byte[] ksn) {
        ksns.put(index, ksn.clone());
    }

    public synchronized void reset() {
        kcvs.clear();
        ksns.clear();
    }

    // ---- POS SDK API ----

    public synchronized int PedGetKcv(int keyType, int keyIndex, PedKcvInfo kcvInfo, PosByteArray kcv) {
        Map<Integer, byte[]> keys = kcvs.get(keyType);
        byte[] value = keys == null ? null : keys.get(keyIndex);
        if (value == null) {
            return -1;
        }
        kcv.buffer = value.clone();
        kcv.len = value.length;
        return 0;
    }

    public synchronized int PedGetDukptKsn(int keyIndex, PosByteArray ksn) {
        byte[] value = ksns.get(keyIndex);
        if (value == null) {
            return -1;
        }
        ksn.buffer = value.clone();
        ksn.len = value.length;
        return 0;
    }

    /**
     * Adds one to the KSN, read as one big-endian number.
     */
    public synchronized int PedDukptIncreaseKsn(int keyIndex) {
        byte[] ksn = ksns.get(keyIndex);
        if (ksn == null) {
            return -1;
        }
        for (int i = ksn.length - 1; i >= 0; i--) {
            if (++ksn[i] != 0) {
                break;
            }
        }
        return 0;
    }

    public synchronized int PedCancelPinBlock() {
        return 0;
    }

    public synchronized int PedErase() {
        kcvs.clear();
        ksns.clear();
        return 0;
    }
}
