/*
 * Wraps a native PIN-entry device library behind checked Java calls. Each public method validates
 * its arguments, then calls one native function or a system or remote service, and turns a failing
 * result into a PedException carrying the error code. The methods cover configuring the keypad
 * (initPinPad), laying it out and starting input (startPinInput), polling status (getPinStatus),
 * fetching an encrypted block (getPinBlock) and cancelling (cancelPinInput). Argument errors raise
 * -20003, and a missing native library (UnsatisfiedLinkError) raises -31001. RNIB timing, select
 * mode and anti-exhaustive settings go through nativeKeyIoctl as paired set and get command ids,
 * with integers packed little-endian.
 */
package com.sunmi.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.sunmi.aidl.ISunmiSpManager;
import com.sunmi.api.bean.PinKey;
import com.sunmi.api.bean.PinPadConfig;
import com.sunmi.api.bean.PinPadLayout;
import com.sunmi.api.bean.PinPadResult;
import com.sunmi.api.bean.PinPadTextConfig;
import com.sunmi.api.bean.PinStatus;
import com.sunmi.api.exception.BaseException;
import com.sunmi.api.exception.PedException;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.SecurityUtils;

import java.util.Arrays;

/**
 * Settings live in the device or in system services, not in fields here. The only state is the log
 * tag and the layout-type constants compared against PinPadConfig.getPinPadType().
 */
public class PinPadManager extends BaseManager {


    private static final String TAG = "PinPadManager";


    /**
     * 默认样式
     */
    public final int PIN_PAD_TYPE_DEFAULT = 0;

    /**
     * 用户自定义样式
     */
    public final int PIN_PAD_TYPE_CUSTOM = 1;

    /**
     * RNIB模式，用于独立键盘
     * 同一行上的所有键具有相同的高度，同一列上的所有键具有相同的宽度。
     * ---------------------
     * |                   |
     * |  1   2   3   ---- |
     * |  4   5   6   ---- |
     * |  7   8   9   ---- |
     * |  f   0   ︿  ---- |
     * |                   | ---- |confirm/cancel/backspace  |
     * ---------------------------|
     * ---- |user define fn key|
     */
    public final int PIN_PAD_TYPE_RNIB = 2;


    /**
     * Delegates to the inherited getInstance(Class) lookup, using this class as the key.
     */
    public static PinPadManager getInstance() {
        return getInstance(PinPadManager.class);
    }

    /**
     * 初始化安全键盘.
     *
     * @param config 键盘配置对象
     * @return PinPad加密后的PinBlock
     */
    public PinPadResult initPinPad(PinPadConfig config) throws PedException {
        //sdk层参数拦截
        if (config == null) {
            // A null config is rejected before any field is read, so every later getter call can
            // assume a non-null config.
            Log.e(TAG, "PinPadConfig错误，参数config为null");

            throw new PedException(-20003);
        }
        // Only pin type 0 needs the PAN and a checked key index; other pin types skip these three
        // checks entirely.
        if (config.getPinType() == 0) {
            if (config.getPan() == null) {
                Log.e(TAG, "PinPadConfig错误，config.getPan()为null");
                throw new PedException(-20003);
            }
            //密钥体系为1时，按DUKPT密钥索引校验
            if (config.getKeySystem() == 1 && !SecurityUtils.isDukptKeyIndexValid ((short) config.getPinKeyIndex())) {
                Log.e(TAG, "PinPadConfig错误，PinKeyIndex错误");
                throw new PedException(-20003);
            }
            //密钥体系为0时，按普通密钥索引校验
            if (config.getKeySystem() == 0 && !SecurityUtils.isKeyIndexValid((short) config.getPinKeyIndex())) {
                Log.e(TAG, "PinPadConfig错误，PinKeyIndex错误");
                throw new PedException(-20003);
            }
        }

        // A zero timeout is accepted; only negative values fail.
        if (config.getTimeout() < 0) {
            Log.e(TAG, "PinPadConfig错误，Timeout错误");
            throw new PedException(-20003);
        }
        // Min input must lie in 0..12 and max input in 4..12. For example, min 6 with max 4 passes
        // both range checks but fails the ordering check below.
        if (config.getMinInput() < 0 || config.getMinInput() > 12) {
            Log.e(TAG, "PinPadConfig错误，MinInput错误");
            throw new PedException(-20003);
        }
        if (config.getMaxInput() < 4 || config.getMaxInput() > 12) {
            Log.e(TAG, "PinPadConfig错误，MaxInput错误");
            throw new PedException(-20003);
        }
        if (config.getMinInput() > config.getMaxInput()) {
            Log.e(TAG, "PinPadConfig错误，MinInput、MaxInput不匹配");
            throw new PedException(-20003);
        }
        //分组类型 加密算法模式(00：ECB模式 01：CBC模式 02：SM4模式)
        if (config.getAlgorithmType() < 0 || config.getAlgorithmType() > 2) {
            Log.e(TAG, "PinPadConfig错误,AlgType错误");
            throw new PedException(-20003);
        }
        // Every validation runs before the system parameter is touched, so a rejected config
        // leaves PinPadMode unchanged.
        if (!SecurityUtils.isPinBlockFormatValid(config.getPinblockFormat())) {
            Log.e(TAG, "PinBlock Format错误");
            throw new PedException(-20003);
        }

        //读取PinPadMode参数
        BaseSystemManager baseSystemManager = new BaseSystemManager();
        String pinPadMode = null;
        try {
            // A failed read is only printed. pinPadMode stays null and falls through to the
            // default chosen below.
            pinPadMode = baseSystemManager.getParam("PinPadMode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a well-formed 8-character value is edited in place. Its seventh character (index 6)
        // must be a decimal digit, otherwise Integer.valueOf throws NumberFormatException out of
        // this method.
        if(!TextUtils.isEmpty(pinPadMode) && pinPadMode.length() == 8 ){
            int modeInt = Integer.valueOf(String.valueOf(pinPadMode.charAt(6)));
            Log.i(TAG, " char = " + pinPadMode.charAt(6)+ " modeInt=" +modeInt);

            //RNIB模式置位最低位，否则清零最低位
            if(config.getPinPadType() == PIN_PAD_TYPE_RNIB){
                // Example: a stored "00000040" becomes "00000050" for RNIB (4 | 1 = 5). Without
                // RNIB, "00000040" stays as is, and "00000030" becomes "00000020" (3 & 0xE = 2).
                modeInt |= 1;
            }else{
                modeInt &= 0xE;
            }

            StringBuilder pinPadModeSb = new StringBuilder();
            // The byte is appended as its decimal number, not as a character. A digit 0..9 ORed
            // with 1 or masked with 0xE stays within 0..9, so the rebuilt string keeps 8
            // characters, and index 7 is carried over unchanged.
            pinPadModeSb.append(pinPadMode.substring(0,6)).append((byte) modeInt).append(pinPadMode.charAt(7));
            Log.w(TAG, "PinPadMode = " + pinPadModeSb.toString());
            pinPadMode = pinPadModeSb.toString();
        }
        // Reached only when the read failed or returned a value of the wrong length. The defaults
        // follow the same rule: index 6 is 1 for RNIB and 0 otherwise.
        if(TextUtils.isEmpty(pinPadMode) || pinPadMode.length() != 8){
            if(config.getPinPadType() == PIN_PAD_TYPE_RNIB ){
                pinPadMode = "00000010";
            }else{
                pinPadMode = "00000000";
            }
        }
        try {
            // The mode is written back on every call, even when unchanged. A write failure aborts
            // with -20003 before the keypad is initialized.
            baseSystemManager.setParam("PinPadMode",pinPadMode);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getPinPadMode错误");
            throw new PedException(-20003);
        }

        //如果是rnib模式，那么把是否乱序设为false
        if (config.getPinPadType() == PIN_PAD_TYPE_RNIB) {
            // Forces the order-num-key flag to 0 on the caller's own config object, which stays
            // changed after this method returns.
            config.setIsOrderNumKey((byte) 0);
        }

        // Sized for the largest block length accepted below; the result is trimmed to the returned
        // length.
        byte[] blockBuf = new byte[16];
        int len;
        try {
            len = PinPadManager.initPinPad(config.serialToBuffer(), blockBuf);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        PinPadResult result = new PinPadResult();
        // len 为 8 或 16 时表示返回的 PinBlock 长度，其他值为结果码
        if (len == 8 || len == 16 ) {
            result.setResult(0);
            result.setPinBlock(Arrays.copyOf(blockBuf, len));
        } else {
            result.setResult(len);
        }
        return result;
    }

    /**
     * 开始安全键盘输入.
     *
     * @param layout       键盘布局对象
     * @param supportPinLen 支持输入的PIN长度
     * @param timeout      当键盘无事件超过多少秒，退出安全键盘
     * @return 如果指令正确发送到服务端，返回0
     */
    public int startPinInput(PinPadLayout layout, String supportPinLen, int timeout) throws PedException {
        // The layout, its key map and a non-empty length string are required; the other layout
        // fields go to native code unchecked.
        if (layout == null || TextUtils.isEmpty(supportPinLen) || layout.getmKeyMap() == null) {
            throw new PedException(-20003);
        }
        // The length spec string is converted to bytes by ByteUtil.string2SPBytes before crossing
        // into native code.
        byte[] pinLen = ByteUtil.string2SPBytes(supportPinLen);

        int code;
        try {
            code = nativeStartPinInput(layout.getOriginX(), layout.getOriginY(), layout.getButtonH(), layout.getButtonW()
                    , layout.getLineW(), layout.getCancelX(), layout.getCancelY(), layout.getCancelH(), layout.getCancelW()
                    , layout.getRows(), layout.getmCols(), layout.getmKeyMap(), pinLen, timeout);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        // Any nonzero native code is thrown, so a normal return always yields 0.
        if (code != 0) {
            throw new PedException(code);
        }
        return code;
    }

    /**
     * 获取当前安全键盘状态信息.
     *
     * @return 返回在键盘上点击输入的密码个数
     */
    public PinStatus getPinStatus() throws PedException {
        // o_length = 当前输入pin 的长度
        int[] o_length = new int[1];
        int ret;
        try {
            ret = nativeGetPinStatus(o_length);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        // Negative values are errors. A non-negative status is returned as the result, together
        // with the length the native call wrote into o_length[0].
        if (ret < 0) {
            throw new PedException(ret);
        }
        PinStatus pin = new PinStatus();
        pin.setResult(ret);
        pin.setmLength(o_length[0]);
        return pin;
    }

    /**
     * 获取PinBlock.
     *
     * @param key 密钥配置对象
     * @return 加密后的PinBlock
     */
    public byte[] getPinBlock(short kekIndex, PinKey key, int algType) throws PedException {
        if (key == null) {
            throw new PedException(-20003);
        }
        // The KEK index passes if it is valid under either the DUKPT or the ordinary index rules.
        if (!SecurityUtils.isDukptKeyIndexValid(kekIndex) && !SecurityUtils.isKeyIndexValid(kekIndex)) {
            throw new PedException(-20003);
        }
        // 安全算法相关，分组类型 加密算法模式(00：ECB模式 01：CBC模式 02：SM4模式)
        if (algType < 0 || algType > 2) {
            Log.e(TAG, "AlgType错误");
            throw new PedException(-20003);
        }

        if (!SecurityUtils.isPinBlockFormatValid(key.getPinBlockFmt())) {
            Log.e(TAG, "PinBlock Format错误");
            throw new PedException(-20003);
        }

        // The public key type is mapped to the device's internal code, where -1 marks an unmapped
        // type.
        int keyType = SecurityUtils.outerKeyTypeToInner(key.getKeyType());
        byte i_AlgType = 0;

        if(keyType == -1) {
            throw new PedException(-20003);
        }
        // Filled by the native call; how much of it is returned depends on algType below.
        byte[] blockBuf = new byte[16];
        int ret;
        try {
            ret = nativeGetPinBlock(kekIndex, i_AlgType, (short) keyType, key.getPinBlockFmt(), key.getDukptKeySelect(), key.getDatain(), key.getRFU(), blockBuf);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        //算法类型为1或2时返回16字节，否则只返回前8字节
        if(algType == 1 || algType == 2){
            return blockBuf;
        }else{
            return Arrays.copyOf(blockBuf, 8);
        }
    }


    /**
     * 取消pin输入、无返回，销毁模拟键盘
     */
    public void cancelPinInput() throws PedException {
        BaseSystemManager baseSystemManager = new BaseSystemManager();
        try {
            // Cancels by injecting key code 27 through the system key interface rather than
            // through a native PIN call. The base exception's error code is passed through
            // unchanged.
            baseSystemManager.sysPutKey((byte) 27);
        } catch (BaseException e) {
            throw new PedException(e.getErrorCode());
        }
    }


    /**
     * 安全键盘syserror 欠费倒计时，单位是s
     */
    public void setRemainTime(int time) throws PedException {
        // A null service handle and a failed remote call both map to -31001.
        ISunmiSpManager mSpManager = MiscSettings.getSpManager();
        if (mSpManager == null) {
            throw new PedException(-31001);
        }
        try {
            mSpManager.setRemainTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new PedException(-31001);
        }
    }

    /**
     * Sends optional keypad captions to the remote service in a Bundle. Only non-empty strings are
     * put, so an empty or null caption is absent from the bundle rather than cleared.
     */
    public void setPinPadText(PinPadTextConfig pinPadTextConfig) throws PedException {
        if (pinPadTextConfig == null) {
            throw new PedException(-20003);
        }

        ISunmiSpManager mSpManager = MiscSettings.getSpManager();
        if (mSpManager == null) {
            throw new PedException(-31001);
        }
        try {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(pinPadTextConfig.getConfirm())) {
                bundle.putString("confirm", pinPadTextConfig.getConfirm());
            }
            if (!TextUtils.isEmpty(pinPadTextConfig.getInputPin())) {
                bundle.putString("inputPin", pinPadTextConfig.getInputPin());
            }
            if (!TextUtils.isEmpty(pinPadTextConfig.getInputOfflinePin())) {
                bundle.putString("inputOfflinePin", pinPadTextConfig.getInputOfflinePin());
            }

            if (!TextUtils.isEmpty(pinPadTextConfig.getReinputOfflinePinFormat())) {
                bundle.putString("reinputOfflinePinFormat", pinPadTextConfig.getReinputOfflinePinFormat());
            }
            mSpManager.setTextConfig(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new PedException(-31001);
        }
    }

    /**
     * 获取pinpad 卡片是否存在。
     *
     * @return 0:无卡, 1:有卡, 负值:错误码
     */
    public int getCardExistStatus() throws PedException {
        int returnCode;
        int[] output = new int[1];
        //需要等待一段时间再调用本接口
        try {
            // An interrupt during the delay is printed and swallowed, so the thread's interrupted
            // flag ends up cleared and the status read still happens.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            //最高位 bit7 存在性，1 有卡 0 无卡
            returnCode = PinPadManager.nativeGetPinStatus(output);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        // Unlike getPinStatus, errors are returned here as negative values instead of being
        // thrown.
        if (returnCode < 0) {
            return returnCode;
        }
        // Shifting right by 7 drops bits 0 to 6: for example, 0x85 gives 1 and 0x45 gives 0. Any
        // set bit above bit 7 would push the result past 1.
        int ret = returnCode >> 7;
        return ret;
    }

    /**
     * 防暴力破解模式设置，必须是60的因子，即取值范围为：1,2,3,4,5,6,10,12,15,20,30,60。单位:秒
     * time 防暴力破解模式，1,2,3,4,5,6,10,12,15,20,30,60。单位:秒
     * return 设备返回的设置值
     */
    public int setAntiExhaustiveProtectionMode(int time) throws PedException {
        // Accepts only divisors of 60 within 1..60: 15 passes (60 % 15 == 0) while 7 fails (60 % 7
        // == 4). The range tests short-circuit first, so 60 % 0 is never evaluated.
        if (time > 60 || time < 1 || 60 % time != 0) {
            // 参数错误
            throw new PedException(-20003);
        }
        // The seconds value is sent little-endian, and inLen is taken from the packed array's
        // length.
        byte[] timeArr = ByteUtil.int2BytesLE(time);

        byte[] result = new byte[4];
        int[] outLen = new int[1];
        int ret = 0;
        try {
            //第三个参数是inLen:输入数据长度
            //第四个参数是in:输入数据（数据具体含义由cmdid 指定）
            //第二个参数是cmdid:控制命令
            ret = nativeKeyIoctl((short) 0, 0x51, timeArr.length, timeArr, outLen, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        // The device's answer is read as a little-endian integer from the first four result bytes.
        return ByteUtil.unsignedInt2IntLE(result, 0);
    }

    /**
     * 获取防暴力破解模式设置
     *
     * @return 设置的值, 单位s
     */
    public int getAntiExhaustiveProtectionMode() throws PedException {
        int[] outLen = new int[1];
        // Preloads an expected output length of 4 to match the result buffer; no input bytes are
        // sent for this query.
        outLen[0] = 4;
        byte[] result = new byte[4];
        byte[] data = new byte[0];
        int ret = 0;
        try {
            //第三个参数是inLen:输入数据长度
            //第四个参数是in:输入数据（数据具体含义由cmdid 指定）
            //第二个参数是cmdid:控制命令
            ret = nativeKeyIoctl((short) 0, 0x50, 0, data, outLen, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return ByteUtil.unsignedInt2IntLE(result, 0);
    }

    /**
     * 只在RNIB 模式下生效:
     * 用于配置输入两个按键之间的时间差。
     *
     * @param firstTime  gap time 1，取值1~100
     * @param secondTime gap time 2，取值1~100
     * @throws PedException
     */
    public void setRnibGap(byte firstTime, byte secondTime) throws PedException {

        // 参数判断
        if (firstTime <= 0 || firstTime > 100 || secondTime <= 0 || secondTime > 100) {
            // 参数错误
            throw new PedException(-20003);
        }
        // Because byte is signed, a caller's (byte) cast of 200 arrives as -56 and is rejected by
        // the check above. Both accepted gaps travel in one two-byte payload, first gap then
        // second.
        byte[] input = new byte[]{firstTime, secondTime};
        byte[] output = new byte[1];
        int[] outLen = new int[1];
        int ret;
        try {
            // Only the return code matters here; the one-byte output buffer is never read.
            ret = nativeKeyIoctl((short) 0, 0x61, input.length, input, outLen, output);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }


    /**
     * 只在RNIB 模式下，用于查询输入两个按键之间的时间差
     *
     * @return byte[] , byte[0] : gap1, byte[1] :gap2
     * @throws PedException
     */
    public byte[] getRnibGap() throws PedException {
        byte[] result = new byte[2];
        int[] outLen = new int[2];
        byte[] data = new byte[2];
        int ret;
        try {
            // Two zero bytes are sent as input. The returned array holds whatever the device wrote
            // into both bytes, read as gap 1 then gap 2.
            ret = nativeKeyIoctl((short) 0, 0x62, data.length, data, outLen, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return result;
    }

    /**
     * 双击键盘使能与语言设置
     *
     * @param cmd int cmd
     * @throws PedException
     */
    public void setDoubleTapKeyBoardLanguage(int cmd) throws PedException {

        int ret;
        try {
            ret = nativeSetDoubleTapKeyBoardLanguage(cmd);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        // Only negative codes are errors; any non-negative value counts as success.
        if (ret < 0) {
            throw new PedException(ret);
        }

    }

    /**
     * 获取双击键盘使能与语言设置信息
     *
     * @return int 设置信息
     * @throws PedException
     */
    public int getDoubleTapKeyBoardLanguage() throws PedException {
        int ret;
        try {
            ret = nativeGetDoubleTapKeyBoardLanguage();
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        // Returned unchecked, so a negative error code reaches the caller as an ordinary value
        // rather than an exception.
        return ret;
    }


    /**
     * 设置两键选择模式
     * @param outIn 选择模式 out in，取值0或1
     * @throws PedException
     */
    public void setRnibSelectMode(byte outIn) throws PedException {
        // Only 0 or 1 is accepted; the single byte is sent as the whole payload.
        if (outIn < 0 || outIn > 1) {
            // 参数错误
            throw new PedException(-20003);
        }
        byte[] input = new byte[]{outIn};
        byte[] output = new byte[1];
        int[] outLen = new int[1];
        int ret;
        try {
            ret = nativeKeyIoctl((short) 0, 0x63, input.length, input, outLen, output);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }


    /**
     * 获取两键选择模式
     *
     * @return byte
     * @throws PedException
     */
    public byte getRnibSelectMode() throws PedException {
        byte[] result = new byte[4];
        int[] outLen = new int[2];
        byte[] data = new byte[2];
        int ret;
        try {
            // Only the first of the four result bytes is returned.
            ret = nativeKeyIoctl((short) 0, 0x64, data.length, data, outLen, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return result[0];
    }

    /**
     * 设置键盘长按选择时长
     *
     * @param cmd long int cmd
     * @throws PedException
     */
    public void setRnibHoldTime(int cmd) throws PedException {
        // Negative durations are rejected. The value is then packed little-endian, the same way as
        // the anti-exhaustive time.
        if (cmd < 0) {
            // 参数错误
            throw new PedException(-20003);
        }
        byte[] input = ByteUtil.int2BytesLE(cmd);

        byte[] output = new byte[1];
        int[] outLen = new int[1];
        int ret;
        try {
            ret = nativeKeyIoctl((short) 0, 0x65, input.length, input, outLen, output);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

    }


    /**
     * 获取键盘长按选择时长
     *
     * @return long int cmd
     * @throws PedException
     */
    public int getRnibHoldTime() throws PedException {
        byte[] result = new byte[4];
        int[] outLen = new int[2];
        byte[] data = new byte[2];
        int ret;
        try {
            ret = nativeKeyIoctl((short) 0, 0x66, data.length, data, outLen, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        // Decoded little-endian from the four-byte result.
        return ByteUtil.unsignedInt2IntLE(result, 0);
    }


    /**
     * 初始化安全键盘.
     *
     * @param config 键盘配置对象序列化数据
     * @param data   返回的PinBlock缓存
     * @return PinBlock长度或结果码
     */
    private static native int initPinPad(byte[] config, byte[] data);


    /**
     * 启动异步密码输入.
     *
     * @param originX     该键盘在屏幕上的位置
     * @param originY     该键盘在屏幕上的位置
     * @param buttonH     键盘按钮的高度
     * @param buttonW     键盘按钮的宽度
     * @param lineW       线宽度
     * @param cancelX     位置取消按钮
     * @param cancelY     位置取消按钮
     * @param cancelH     取消按钮的高度
     * @param cancelW     取消按钮的宽度
     * @param rows        键盘布局rows
     * @param mCols       键盘布局cols
     * @param keyMap      键值
     * @param supportPinLen 支持的PIN长度
     * @param timeout     无事件的超时时间
     * @return 0表示成功，其他值为错误码
     */
    private static native int nativeStartPinInput(short originX, short originY, short buttonH, short buttonW, short lineW, short cancelX, short cancelY, short cancelH, short cancelW, byte rows, byte mCols,byte[] keyMap, byte[] supportPinLen, int timeout);

    /**
     * 获取PIN 状态.
     *
     * @param s_length 输出当前输入的PIN长度
     * @return 状态值，bit7 表示卡片存在性，负值为错误码
     */
    private static native int nativeGetPinStatus(int[] s_length);

    /**
     * 获取pin 数据的接口定义，根据keyIndex等参数获得PinBlock.
     *
     * @param keyIndex          密钥索引
     * @param o_AlgType         加密算法模式
     * @param keyType           密钥类型
     * @param pinBlockFmt       PinBlock格式
     * @param dukptKeySelect    DUKPT密钥选择
     * @param datain            输入数据
     * @param rfu               保留
     * @param o_data            返回的数据
     * @return 0表示成功，其他值为错误码
     */
    private static native int nativeGetPinBlock(short keyIndex, int o_AlgType, short keyType, byte pinBlockFmt, byte dukptKeySelect, byte[] datain, byte[] rfu,byte[] o_data);


    /**
     * 密钥IOCTL
     *
     * @param keyIndex 密钥索引
     * @param cmdid    控制命令
     * @param inLen    输入数据长度
     * @param in       输入数据
     * @param outLen   输出获取实际返回的数据长度
     * @param out      输出数据
     */
    private static native int nativeKeyIoctl(short keyIndex, int cmdid, int inLen, byte[] in, int outLen[], byte[] out);

    /**
     * Returns the raw setting or error code, which getDoubleTapKeyBoardLanguage passes through
     * unchanged.
     */
    private static native int nativeGetDoubleTapKeyBoardLanguage();

    /**
     * setDoubleTapKeyBoardLanguage treats only negative return values from this call as errors.
     */
    private static native int nativeSetDoubleTapKeyBoardLanguage(int config);

}
