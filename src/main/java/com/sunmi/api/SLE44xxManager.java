package com.sunmi.api;

import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.CardUtils;
import com.sunmi.api.utils.CollectionUtil;

import java.util.Arrays;

/**
 * SLE4442/4428
 * <p>
 * Management class of the on board SLE4428/ SLE4442 Smart Card / Finance Card.
 */

public class SLE44xxManager extends CardManager {

    private static final String TAG = "SLE44XXManager";

    /**
     * 获取实例
     *
     * @return SLE44xxManager 实例
     */
    public static SLE44xxManager getInstance() {
        return SLE44xxManager.getInstance(SLE44xxManager.class);
    }

    /**
     * SLE44XX security access (Power on)
     * <p>
     * after the input state(power on), then you can do the following operations - verify PIN ,change PIN ,
     * read memory data and write memory data.
     *
     * @param cardType CardType.SLE4428 / CardType.SLE4442
     * @return The atr information of the card.
     * @throws CardException access fail
     */
    public byte[] active(String cardType) throws CardException {
        // Every public method rejects card types other than SLE4428/SLE4442 with -13000 before any
        // other argument check.
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        return super.activeExtension(cardType, 0);
    }

    /**
     * Dectect the special card existed
     *
     * @param cCardType SLE4428 OR SLE4442
     * @return The state of the card, used for detect the card in the slot
     * @throws CardException check card error
     */
    @Override
    public int detect(String cCardType) throws CardException {
        if (!CardUtils.isSLE44xxCard(cCardType)) {
            throw new CardException(-13000);
        }
        return super.detect(cCardType);
    }

    /**
     * Remove the SLE4442/4428 Smart or Finance Card
     *
     * @param cardType CardType.SLE4428 / CardType.SLE4442
     * @throws CardException remove card error
     */
    @Override
    public void remove(String cardType) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        super.remove(cardType);
    }

    /**
     * SLE4428/ SLE4442 card PIN function
     * <p>
     * validate the PIN of the card. A failed validation counts on the card's error counter,
     * which can be read through getPinCount.
     *
     * @param cardType CardType.SLE4428 / CardType.SLE4442
     * @param pin      the password data to vaildate,WATCH OUT THE ERROR COUNTER!!
     * @throws CardException vaildate pin fail
     */
    public void verifyPin(String cardType, byte[] pin) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        // An empty or null PIN is rejected before any APDU is sent, so it never reaches the card's
        // error counter.
        if (CollectionUtil.isEmpty(pin)) {
            throw new CardException(-20003);
        }
        try {
            // Every APDU in this class goes through exchangeOneApdu with the same argument 32.
            exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEVerifyKeyApdu(pin));
        } catch (CardException e) {
            // The rethrow keeps only the error code; the original message and stack trace are not
            // carried over.
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * SLE4428/SLE4442 card, change the PIN of the card.
     *
     * @param cardType pin CardType. (SLE4428 / SLE4442)
     * @param newPin   the PIN Code data ,WATCH OUT THE ERROR COUNTER!!
     * @throws CardException change fail
     */
    public void changePin(String cardType, byte[] newPin) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        if (CollectionUtil.isEmpty(newPin)) {
            throw new CardException(-20003);
        }
        try {
            exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEChangeKeyApdu(newPin));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * SLE4428/SLE4442 card, read data of the card memory.
     *
     * @param cardType SLE4428 or SLE4442
     * @param offset   the offset the read starts from
     * @param len      the length to read
     * @return the data of the cards memory read, null if there is no response
     * @throws CardException read fail
     */
    public byte[] read(String cardType, int offset, int len) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        // Only negative values are rejected; a zero length passes this check.
        if (offset < 0 || len < 0) {
            throw new CardException(-20003);
        }
        try {
            ResAPDU res = exchangeOneApdu(cardType, 32,
                    ApduUtil.assembleSLEReadDataApdu(offset, len));
            if (res != null) {
                // The output is cut to outlen bytes. If outlen exceeds the buffer, copyOf pads
                // with zeros.
                return Arrays.copyOf(res.getOutdata(), res.getOutlen());
            }
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
        return null;
    }

    /**
     * SLE4428/SLE4442 card, Write date to memory of the smart or finance card.
     * <p>
     * this method does not validate the password, make sure the PIN has been verified before writing.
     *
     * @param cardType SLE4428 or SLE4442
     * @param offset   the offset the write starts from
     * @param data     the data of the write to memory, at most 253 bytes
     * @throws CardException write fail
     */
    public void write(String cardType, int offset, byte[] data) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        // The write must be 1 to 253 bytes. The offset is only checked for being non-negative, not
        // against the card's memory size.
        if (offset < 0 || CollectionUtil.isEmpty(data) || (data.length > 253)) {
            throw new CardException(-20003);
        }
        try {
            exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEWriteDataApdu(offset, data));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * SLE4428/SLE4442 card, read the PIN error counter.
     *
     * @param cardType SLE4428 OR SLE4442
     * @return the error count, -1 if there is no response
     * @throws CardException get error count fail
     */
    public int getPinCount(String cardType) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        try {
            ResAPDU res = exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEReadErrorCounterApdu());
            if (res != null) {
                // The first reply byte is read as unsigned, so 0xFF gives 255 rather than -1,
                // which keeps -1 free to mean "no response".
                return res.getOutdata()[0] & 0xFF;
            }
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
        return -1;
    }

    /**
     * SLE4428/SLE4442 card ,Write configured data in the protection memory
     *
     * @param cardType SLE4428 OR SLE4442
     * @param address  the start address of the protected area
     * @param times    the second parameter of the protection apdu
     * @throws CardException write error protection memory data fail
     */
    public void writeProtectionBlock(String cardType, int address, int times) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        // Address and times are only checked for being non-negative; any upper bound is left to
        // the card.
        if (address < 0 || times < 0) {
            throw new CardException(-20003);
        }
        try {
            exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEWriteProtectionMemoryApdu(address, times));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * SLE4428/SLE4442 card, read the protection status of the memory
     *
     * @param cardType SLE4428 OR SLE4442
     * @param address  the start address of the protected area
     * @param times    the second parameter of the protection status apdu
     * @return the protection status data, null if there is no response
     * @throws CardException read error protection memory data fail
     */
    public byte[] readProtectionBlock(String cardType, int address, int times) throws CardException {
        if (!CardUtils.isSLE44xxCard(cardType)) {
            throw new CardException(-13000);
        }
        if (address < 0 || times < 0) {
            throw new CardException(-20003);
        }
        try {
            ResAPDU res = exchangeOneApdu(cardType, 32, ApduUtil.assembleSLEReadMemoryProtectionStatusApdu(address, times));
            if (res != null) {
                return Arrays.copyOf(res.getOutdata(), res.getOutlen());
            }
            return null;
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

}
