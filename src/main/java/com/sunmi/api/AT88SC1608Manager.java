/*
 * Drives AT88SC1608 cards through CardManager, and every method uses the fixed card mode "1608".
 * The methods activate and remove the slot, read its state, verify and change a PIN, read and
 * write the data zone, and read a PIN's error counter. Each PIN or data method checks whichever of
 * keyzone (0 or 1), offset (0 to 7) and data size it takes, and throws CardException(-20003) on
 * bad input. It then sends one APDU built by ApduUtil through exchangeOneApdu and rethrows any
 * failure as a new CardException with the same code.
 */
package com.sunmi.api;

import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.CollectionUtil;

import java.util.Arrays;

public class AT88SC1608Manager extends CardManager {

    private static final String TAG = "AT88SC1608Manager";

    /**
     * 获取实例化对象，请使用该函数初始化
     *
     * @return 实例化对象
     */
    public static AT88SC1608Manager getInstance() {
        return getInstance(AT88SC1608Manager.class);
    }

    /**
     * 使能AT88SC1608卡座
     */
    public byte[] active() throws CardException {
        // No card mode is taken from the caller; "1608" is always passed, together with the value
        // 0x00.
        return super.activeExtension("1608", 0x00);
    }

    /**
     * 获取AT88SC1608卡的状态
     *
     * @return 卡状态
     */
    public int detect() throws CardException {
        return super.detect("1608");
    }

    /**
     * 下电
     */
    public void remove() throws CardException {
        super.remove("1608");
    }

    /**
     * 密码验证
     *
     * @param need    密码
     * @param keyzone 密钥区号 0:NZ 1:PZ
     * @param offset  密钥区内偏移，取值范围[0,7]
     */
    public void verifyPin(byte[] need, int keyzone, int offset) throws CardException {
        // The PIN bytes must be non-empty. keyzone picks one of two zones and offset one of eight
        // positions, so keyzone 1 with offset 7 is the highest pair accepted.
        if (CollectionUtil.isEmpty(need) || keyzone < 0 || keyzone > 1 || offset < 0 || offset > 7) {
            throw new CardException(-20003);
        }

        try {
            exchangeOneApdu("1608", 0x20, ApduUtil.assembleAT88SCVerifyKeyApdu(need, keyzone, offset));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 修改密码
     *
     * @param newPWD  新密码数值
     * @param keyzone 密钥区号，0:NZ 1:PZ
     * @param offset  密钥区内偏移，取值范围[0,7]
     */
    public void changePin(byte[] newPWD, int keyzone, int offset) throws CardException {
        // The same bounds apply as in verifyPin, with the new PIN in place of the one being
        // checked.
        if (CollectionUtil.isEmpty(newPWD) || keyzone < 0 || keyzone > 1 || offset < 0 || offset > 7) {
            throw new CardException(-20003);
        }

        try {
            exchangeOneApdu("1608", 0x20, ApduUtil.assembleAT88SCChangeKeyApdu(newPWD, keyzone, offset));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 读取数据域
     *
     * @param address 地址
     * @param count   要读取的字节数，不能小于0
     * @param keyzone 密钥区号，0:NZ 1:PZ
     * @return 数据域或区域标识符数据读出
     */
    public byte[] read(int address, int count, int keyzone) throws CardException {
        // A count of 0 passes. keyzone is checked, but this method takes no offset.
        if (address < 0 || count < 0 || keyzone < 0 || keyzone > 1) {
            throw new CardException(-20003);
        }

        try {
            ResAPDU resAPDU = exchangeOneApdu("1608", 0x20, ApduUtil.assembleAT88SCReadDataApdu(address, count, keyzone));
            if (resAPDU != null) {
                // The returned copy is cut to getOutlen() bytes, and a null response returns null.
                return Arrays.copyOf(resAPDU.getOutdata(), resAPDU.getOutlen());
            }
            return null;
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 数据域或区域标识符写入数据
     *
     * @param address 卡的写入起始地址。
     * @param data    需要写入的数据，每次最多252个字节
     * @param keyzone 密钥区号，0:NZ 1:PZ
     * @throws CardException
     */
    public void write(int address, byte[] data, int keyzone) throws CardException {
        // The data is limited to 1 to 252 bytes. The builder takes keyzone before data, which is
        // the reverse of this method's parameter order.
        if (address < 0 || keyzone < 0 || keyzone > 1 || CollectionUtil.isEmpty(data) || data.length > 252) {
            throw new CardException(-20003);
        }

        try {
            exchangeOneApdu("1608", 0x20, ApduUtil.assembleAT88SCWriteDataApdu(address, keyzone, data));
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 读取某个PIN码的错误计数器的剩余次数
     *
     * @param keyzone 密钥区号，0:NZ 1:PZ
     * @param offset  密钥区内偏移
     * @return 错误计数器的剩余次数
     */
    public int getPinCount(int keyzone, int offset) throws CardException {
        if (keyzone < 0 || keyzone > 1 || offset < 0 || offset > 7) {
            throw new CardException(-20003);
        }

        try {
            ResAPDU resAPDU = exchangeOneApdu("1608", 0x20, ApduUtil.assembleAT88SCReadErrorCounterApdu(keyzone, offset));
            if (resAPDU != null) {
                // The first response byte is read as unsigned, so 0xFF gives 255, not -1. That
                // keeps a real count apart from the -1 returned when there is no response.
                return resAPDU.getOutdata()[0] & 0xFF;
            }
            return -1;
        } catch (CardException e) {
            throw new CardException(e.getErrorCode());
        }
    }

}
