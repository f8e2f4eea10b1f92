/*
 * Checks the PIN entry device of a P2 terminal. Keys are written under a master key or as DUKPT
 * initial keys, then used for DES, AES and MAC, and every result is compared with the same
 * operation done with javax.crypto in the test. @Before puts TMK into the terminal's security
 * store under outer key 2 and inner key 1, so writeKeySP can unwrap the working keys that tdes
 * enciphers under it. Failures reach the caller as SPPedException with PED_ERROR, and a refused
 * key leaves no entry in the store.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedMacModeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPedTypeSP;

import com.sunmi.pay.hardware.SecurityDevice;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SunmiPedTest {
    /**
     * Both keys are 16 bytes, the double-length form that concat expands for triple DES.
     */
    private static final byte[] TMK = HexUtil.hexToBytes("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] TDK = HexUtil.hexToBytes("11111111111111112222222222222222");
    private SPIDal dal;
    private SPIPed ped;
    private SecurityDevice keys;

    @Before
    public void connect() throws Exception {
        dal = SunmiDalTest.connect("P2");
        ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        keys = SunmiTerminal.hardware.security;
        // The master key injected at the terminal's key loading.
        keys.keys.computeIfAbsent(2, t -> new TreeMap<>()).put(1, TMK);
    }

    /**
     * Triple DES in ECB mode with no padding, so the data length must be a multiple of 8; it is
     * used both to wrap keys and to compute expected results.
     */
    private static byte[] tdes(byte[] key, byte[] data, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(concat(key), "DESede"));
        return cipher.doFinal(data);
    }

    /**
     * Expands a 16-byte key K1K2 into the 24-byte K1K2K1: copyOf pads the key to 24 bytes with
     * zeros, then its first 8 bytes overwrite positions 16 to 23. For TMK, 0123456789ABCDEF is
     * appended after FEDCBA9876543210.
     */
    private static byte[] concat(byte[] key) {
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        return k;
    }

    @Test
    public void workingKeyUnderMasterKeyEnciphersData() throws Exception {
        // TDK, enciphered under TMK, is written as working key 5 under master key 1; KCV_NONE with
        // a null check value means no check is made.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, tdes(TMK, TDK, Cipher.ENCRYPT_MODE),
                ECheckModeSP.KCV_NONE, null);
        byte[] data = HexUtil.hexToBytes("0011223344556677");
        // A last argument of 1 enciphers and 0 deciphers, and each result is checked against ECB
        // triple DES with the clear TDK.
        assertArrayEquals(tdes(TDK, data, Cipher.ENCRYPT_MODE), ped.calcDesSP((byte) 5, new byte[8], data, (byte) 1));
        assertArrayEquals(data, ped.calcDesSP((byte) 5, new byte[8], tdes(TDK, data, Cipher.ENCRYPT_MODE), (byte) 0));
    }

    @Test
    public void missingKeyReachesCallerAsPedError() {
        try {
            // Key index 9 was never written.
            ped.calcDesSP((byte) 9, new byte[8], new byte[8], (byte) 1);
            fail();
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERROR.getCod(), e.getCodeError());
        }
    }

    @Test
    public void wrongCheckValueKeepsKeyOut() throws Exception {
        try {
            // A check value that does not match the key makes writeKeySP fail, and nothing is
            // stored under 3.
            ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TPK, (byte) 3, tdes(TMK, TDK, Cipher.ENCRYPT_MODE),
                    ECheckModeSP.KCV_ENCRYPT_0, new byte[]{1, 2, 3, 4});
            fail();
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERROR.getCod(), e.getCodeError());
        }
        assertEquals(null, keys.keys.get(3));
        try {
            // The same rule holds for a TIK: after the failed write, no KSN is stored for index 1.
            ped.writeTIKSP((byte) 1, (byte) 0, TDK, HexUtil.hexToBytes("FFFF9876543210E00001"), ECheckModeSP.KCV_ENCRYPT_0,
                    new byte[]{1, 2, 3, 4});
            fail();
        } catch (SPPedException e) {
            assertEquals(null, keys.ksns.get(1));
        }
    }

    @Test
    public void aesKeyUnderMasterKeyEnciphersData() throws Exception {
        byte[] aes = HexUtil.hexToBytes("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
        // The 32-byte AES key is wrapped under TMK with triple DES, since 32 is a multiple of 8;
        // calcDesSP with a 16-byte vector then matches AES ECB under the clear key.
        ped.writeAesKeySP(EPedKeyTypeSP.TDK, (byte) 1, (byte) 7, tdes(TMK, aes, Cipher.ENCRYPT_MODE), EAesCheckModeSP.KCV_NONE, null);
        byte[] data = HexUtil.hexToBytes("00112233445566778899AABBCCDDEEFF");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"));
        assertArrayEquals(cipher.doFinal(data), ped.calcDesSP((byte) 7, new byte[16], data, (byte) 1));
    }

    @Test
    public void macOverDataWithWorkingKey() throws Exception {
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, tdes(TMK, TDK, Cipher.ENCRYPT_MODE),
                ECheckModeSP.KCV_NONE, null);
        byte[] data = HexUtil.hexToBytes("0102030405060708");
        // With MODE_00 and a single 8-byte block, the MAC equals that block enciphered with triple
        // DES under TDK.
        assertArrayEquals(tdes(TDK, data, Cipher.ENCRYPT_MODE), ped.getMacSP((byte) 5, data, EPedMacModeSP.MODE_00));
    }

    @Test
    public void dukptKsnCountsUp() throws Exception {
        byte[] ksn = HexUtil.hexToBytes("FFFF9876543210E00001");
        ped.writeTIKSP((byte) 1, (byte) 0, TDK, ksn, ECheckModeSP.KCV_NONE, null);
        assertArrayEquals(ksn, ped.getDUKPTKsnSP((byte) 1));
        ped.incDUKPTKsnSP((byte) 1);
        // incDUKPTKsnSP adds one to the KSN's counter: ...E00001 becomes ...E00002.
        assertArrayEquals(HexUtil.hexToBytes("FFFF9876543210E00002"), ped.getDUKPTKsnSP((byte) 1));
    }

    @Test
    public void aesDukptKeyEnciphersDataAndKeepsItsKsn() throws Exception {
        byte[] aes = HexUtil.hexToBytes("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
        byte[] ksn = HexUtil.hexToBytes("FFFF9876543210E00001");
        // AES DUKPT initial key at index 100, with check mode 0 and no check value; with no
        // increment, ECB under this key matches plain AES, and the KSN reads back unchanged.
        ped.writeAesDUKPTTIKSP((byte) 100, (byte) 0, aes, ksn, (byte) 0, null);
        byte[] data = HexUtil.hexToBytes("00112233445566778899AABBCCDDEEFF");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"));
        assertArrayEquals(cipher.doFinal(data), ped.calcAesSP((byte) 100, new byte[16], data, ECryptOperateSP.ENCRYPT, ECryptOptSP.ECB));
        assertArrayEquals(ksn, ped.getAesDUKPTKsnSP((byte) 100));
    }

    @Test
    public void injectedKeysListedByDeviceInfo() throws Exception {
        ped.writeTIKSP((byte) 1, (byte) 0, TDK, HexUtil.hexToBytes("FFFF9876543210E00001"), ECheckModeSP.KCV_NONE, null);
        InjectedKeysSP injected = dal.getSPIDeviceInfo().getInjectedKeys();
        // The master key list holds only index 1, the TMK from @Before, and the DUKPT map gives
        // each index's KSN as a hex string.
        assertEquals(java.util.Collections.singletonList(1), injected.getListMasterKey());
        assertEquals("FFFF9876543210E00001", injected.getListDUKPT().get(1));
    }

    @Test
    public void pinEntryGoesToPinPadAndCancels() throws Exception {
        // PIN entry stays in progress on the pin pad until cancelInputSP ends it.
        ped.inputPinSP("4,5,6", 30000, (byte) 0);
        assertTrue(SunmiTerminal.hardware.pinPad.entering);
        ped.cancelInputSP();
        assertFalse(SunmiTerminal.hardware.pinPad.entering);
    }

    @Test
    public void eraseRemovesKeys() throws Exception {
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, tdes(TMK, TDK, Cipher.ENCRYPT_MODE),
                ECheckModeSP.KCV_NONE, null);
        assertTrue(ped.eraseSP());
        // eraseSP returns true and removes working key 5 from the store.
        assertEquals(null, keys.key(5));
    }
}
