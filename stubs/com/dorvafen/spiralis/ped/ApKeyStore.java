/*
 * Stand-in for the Dorvafen terminal's secure key store (com.dorvafen.spiralis.ped.ApKeyStore):
 * numbered slots of bytes kept in memory. keyWrite answers 1 on success, keyRead null for an
 * empty slot. reset() empties it, as a new terminal.
 */
package com.dorvafen.spiralis.ped;

import java.util.HashMap;
import java.util.Map;

public class ApKeyStore {
    private static final Map<Integer, byte[]> SLOTS = new HashMap<>();

    public static synchronized byte[] keyRead(int index) {
        byte[] data = SLOTS.get(index);
        return data == null ? null : data.clone();
    }

    public static synchronized int keyWrite(int index, byte[] data) {
        if (index < 0 || data == null) {
            return -1;
        }
        SLOTS.put(index, data.clone());
        return 1;
    }

    public static synchronized void reset() {
        SLOTS.clear();
    }
}
