/*
 * Probes a payment security module through SecurityOptV2 to find which key slots are filled. One
 * scan checks slot indexes 0 to 199 for a key check value and returns the indexes that answered
 * with success. A second scan reads the current DUKPT KSN for indexes 0 to 99 and returns each
 * filled index with its KSN as uppercase hex. In both scans, a failed or remote-error slot is
 * swapped for the shared NOT_FOUND_MARKER buffer and skipped, so one bad slot never stops the
 * scan.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;

import java.util.ArrayList;
import java.util.HashMap;

public final class SecurityKeyReader {
    // Sentinel buffer marking an index with no key; compared by reference
    public static final byte[] NOT_FOUND_MARKER = {0x4e, 0x30, 0x4e, 0x33};
    public final SecurityOptV2 securityOpt;

    public SecurityKeyReader(SecurityOptV2 securityOpt) {
        this.securityOpt = securityOpt;
    }

    /**
     * Returns a raw list of Integer indexes, autoboxed from the loop counter, in ascending order.
     * It is empty when no slot answers 0.
     */
    public ArrayList getKeyCheckValues() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getMK started", null);
        ArrayList futuroGetDUKPT = new ArrayList();

        for(int index = 0; index < 200; ++index) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getKCVbyIndex started", null);
            byte[] kcv = new byte[4];

            int ret;
            try{
                // The first argument is fixed at 0. Only the return code decides whether the index
                // is kept; the bytes written into kcv are not collected.
                ret = securityOpt.getKeyCheckValue(0, index, kcv);
            } catch (RemoteException e) {
                // A RemoteException is logged and treated like any failing return code, and the
                // loop goes on to the next index.
                ret = -1;
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getKCVbyIndex", new Exception(e.getMessage()));
            }

            // Any nonzero return, including -1 from a remote failure, marks this index as holding
            // no key.
            if(ret != 0) {
                kcv = NOT_FOUND_MARKER;
            }

            boolean dukpt = kcv != NOT_FOUND_MARKER;
            if(dukpt) {
                futuroGetDUKPT.add(index);
            }
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getMK Value sent by manufacturer:  getMK len is " + futuroGetDUKPT.size(), null);
        return futuroGetDUKPT;
    }

    /**
     * Returns a raw map from Integer index to a KSN string. For the 10-byte buffer, each string is
     * 20 uppercase hex characters.
     */
    public HashMap getDukptKsns() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getDUKPT started", null);
        HashMap mapDukpt = new HashMap();

        for(int index = 0; index < 100; ++index) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getDUKPTKsn started", null);
            byte[] ksn = new byte[10];

            boolean ret;
            try{
                // A zero return means the KSN for this index was written into ksn; anything else
                // counts as empty.
                ret = securityOpt.dukptCurrentKSN(index, ksn) == 0;
            } catch (RemoteException e) {
                ret = false;
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getDUKPTKsn", new Exception(e.getMessage()));
            }

            if(!ret) {
                ksn = NOT_FOUND_MARKER;
            }

            boolean dukpt = ksn != NOT_FOUND_MARKER;
            if(dukpt) {
                StringBuilder sb = new StringBuilder();
                int length = ksn.length;

                for(int i = 0; i < length; ++i) {
                    byte b = ksn[i];
                    // Masking with 255 turns the signed byte into 0 to 255 before conversion. For
                    // example, byte -1 gives "ff", and byte 10 gives "a", which is padded to "0a"
                    // by the zero below.
                    String t = Integer.toHexString(b & 255);
                    if(t.length() == 1) {
                        sb.append("0");
                    }

                    sb.append(t);
                }

                // Upper-casing after the loop turns a KSN such as "0aff..." into "0AFF...".
                mapDukpt.put(index, sb.toString().toUpperCase());
            }
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getDUKPT Value sent by manufacturer:  getDUKPT len is " + mapDukpt.size(), null);
        return mapDukpt;
    }
}
