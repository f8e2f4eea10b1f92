/*
 * Guards and forwards operations for AT24Cxx-type cards through CardManager: activating the slot,
 * reading its state, remove, and reading and writing bytes at an address. Each card operation
 * first checks cardMode with CardUtils.isAT24CxxCard and throws CardException(-13000) for any
 * other mode. It then checks its arguments and passes an APDU built by ApduUtil to
 * exchangeOneApdu.
 */
package com.sunmi.api;

import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.CardUtils;
import com.sunmi.api.utils.CollectionUtil;

import java.util.Arrays;

public class AT24CxxManager extends CardManager {

    private static final String TAG = "AT24CxxManager";

    /**
     * 获取实例化对象，请使用该函数初始化
     *
     * @return 实例化对象
     */
    public static AT24CxxManager getInstance() {
        // Delegates to BaseManager.getInstance, which obtains the object from SingletonManager
        // using this class.
        return getInstance(AT24CxxManager.class);
    }

    /**
     * 使能SLE4428/AT24Cxx卡座
     *
     * @param cardMode 卡类型
     * @return 响应信息
     * @throws CardException
     */
    public byte[] active(String cardMode) throws CardException {
        if (!CardUtils.isAT24CxxCard(cardMode)) {
            throw new CardException(-13000);
        }
        // The value 0x00 goes unchanged to CardManager.activeExtension, and its response bytes are
        // returned as they come.
        return super.activeExtension(cardMode, 0x00);
    }

    /**
     * 获取SLE4428/AT24Cxx卡的状态
     *
     * @param cardMode 卡类型
     * @return 获取到的卡状态
     * @throws CardException
     */
    @Override
    public int detect(String cardMode) throws CardException {
        if (!CardUtils.isAT24CxxCard(cardMode)) {
            throw new CardException(-13000);
        }
        return super.detect(cardMode);
    }

    /**
     * 下电
     *
     * @param cardMode 卡类型
     * @throws CardException
     */
    @Override
    public void remove(String cardMode) throws CardException {
        if (!CardUtils.isAT24CxxCard(cardMode)) {
            throw new CardException(-13000);
        }
        super.remove(cardMode);
    }

    /**
     * 读数据
     *
     * @param cardMode 卡类型
     * @param address  读取空间的首地址
     * @param length   读取长度
     * @return 读取到的数据
     * @throws CardException
     */
    public byte[] read(String cardMode, int address, int length) throws CardException {
        if (!CardUtils.isAT24CxxCard(cardMode)) {
            throw new CardException(-13000);
        }
        // Only a negative address or length is rejected; a zero length passes and is sent to the
        // card.
        if (address < 0 || length < 0) {
            throw new CardException(-20003);
        }

        try {
            ResAPDU resAPDU = exchangeOneApdu(cardMode, 0x20, ApduUtil.assembleSLEReadDataApdu(address, length));
            if (resAPDU != null) {
                // Only the first getOutlen() bytes of the response are returned. For example, an
                // outlen of 16 yields a 16-byte array. A null response returns null instead of
                // throwing.
                return Arrays.copyOf(resAPDU.getOutdata(), resAPDU.getOutlen());
            }
            return null;
        } catch (CardException e) {
            // The failure is rethrown as a new CardException that carries only the original error
            // code.
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 写数据
     *
     * @param cardMode 卡类型
     * @param address  地址
     * @param data     写入的数据，每次最多253个字节
     * @throws CardException
     */
    public void write(String cardMode, int address, byte[] data) throws CardException {
        if (!CardUtils.isAT24CxxCard(cardMode)) {
            throw new CardException(-13000);
        }
        // The data must hold between 1 and 253 bytes. Empty data, as CollectionUtil.isEmpty judges
        // it, or a longer array is rejected before any APDU is built.
        if (address < 0 || CollectionUtil.isEmpty(data) || data.length > 253) {
            throw new CardException(-20003);
        }

        try {
            exchangeOneApdu(cardMode, 0x20, ApduUtil.assembleSLEWriteDataApdu(address, data));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

}
