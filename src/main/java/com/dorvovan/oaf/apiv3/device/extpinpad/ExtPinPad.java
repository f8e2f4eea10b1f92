package com.dorvovan.oaf.apiv3.device.extpinpad;

import com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptAESGenerateKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.MacAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.OnPinPadInputListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.serialport.SerialCfgEntity;

/**
 * Extension PinPad Interface
 *
 *
 */
public interface ExtPinPad {

    /**
     * 初始化 <br/>
     *
     * @param port  端口<br/>
     * @param cfg  参数<br/>
     */
    void initExtPinPad(int port, SerialCfgEntity cfg);

    /**
     *  获取设备信息<br/>
     *
     * @return ExtPinPadInfoEntity  信息 <br/>
     */
    ExtPinPadInfoEntity getExtPinPadInfo();

    /**
     * 退出到平台, 将退出到平台主界面<br/>
     */
    void backToMainScreen();

    /**
     * 控制哔哔声<br/>
     *
     * @param boolOpenMute  是否打开beep <br/>
     */
    void beep(boolean boolOpenMute);

    /**
     * 控制哔哔声<br/>
     *
     * @param beep  beep时长<br/>
     */
    void beep(int beep);

    /**
     * inputText 输入字符接口。<br/>
     *
     * @param maxLen 最大字符长度<br/>
     * @param displayMode 显示模式<br/>
     * @param align 对齐方式<br/>
     * @param timeout 超时时间<br/>
     * @param listener 输入法监听器<br/>
     */
    int inputText(int maxLen, LcdDisplayModeEnum displayMode, LcdAlignEnum align, int timeout, OnExtPinPadInputTextListener listener);

    /************ mac <br/>
     ************/

    /**
     * 下载masterKey<br/>
     *
     * @param keyIndex 密钥索引,取值范围[0,49]<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param cipherMode 下载密钥模式{@link ExtPinPadCipherModeEnum}<br/>
     * @param keyVersion 密钥版本<br/>
     * @param cipherKey  密文密钥,如果keyAlgType为RSA密钥编号，则 cipherKey中数据为RSA加密后的密钥;如果keyAlgType为3DES密钥，则cipherKey中数据为3DES加密后的密钥<br/>
     * @param keyCheckValue 密钥校验值.<br/>
     *
     * @return int 返回值 操作是否成功.{@link int : 0=成功,负数为错误码}<br/>
     *         -1：其他错误<br/>
     *         -2：参数错误<br/>
     */
    int writeMasterKey(int keyIndex, ExtPinPadKeyAlgTypeEnum keyAlgType, ExtPinPadCipherModeEnum cipherMode, int keyVersion, byte[] cipherKey, byte[] keyCheckValue);

    /**
     * 下载masterKey<br/>
     *
     * @param keyIndex 密钥索引,取值范围[0,49]<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param plainKey  明文密钥<br/>
     *
     * @return int 返回值 操作是否成功.{@link int : 0=成功,负数为错误码}<br/>
     *         -1：其他错误<br/>
     *         -2：参数错误<br/>
     */
    int writeMasterKey(int keyIndex, ExtPinPadKeyAlgTypeEnum keyAlgType, byte[] plainKey);

    /**
     * 下载工作秘钥<br/>
     *
     * @param keyIndex 密钥索引,取值范围[0,49]<br/>
     * @param workKeyType 工作密钥类型,{@link WorkKeyTypeEnum}<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param cipherMode 下载密钥模式{ExtPinPadCipherModeEnum}<br/>
     * @param cipherKey  待下载的工作密钥的密文<br/>
     * @param keyCheckValue 密钥校验值<br/>
     *
     * @return int 返回值 操作是否成功.{@link int : 0=成功,负数为错误码}<br/>
     *         -1：其他错误<br/>
     *         -2：参数错误<br/>
     */
    int writeWorkKey(int keyIndex,
                     WorkKeyTypeEnum workKeyType,
                     ExtPinPadKeyAlgTypeEnum keyAlgType,
                     ExtPinPadCipherModeEnum cipherMode,
                     byte[] cipherKey,
                     byte[] keyCheckValue);

    /**
     * 判断key是否存在<br/>
     *
     * @param keyIndex 密钥索引，取值范围[0,49]<br/>
     * @param keyType 密钥类型，取值范围{@link WorkKeyTypeEnum}<br/>
     *
     */
    boolean isKeyExist(int keyIndex, WorkKeyTypeEnum keyType);

    /**
     * 通过master key对数据运算
     *
     * @param keyIndex 主密钥索引，取值范围[0,49]<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param cipherMode 方式,{@link ExtPinPadCipherModeEnum}<br/>
     * @param iv 初始向量或cmac初始值<br/>
     * @param inData 需要加密的数据<br/>
     *
     * @return byte[] 运算结果<br/>
     */
    byte[] calcByMasterKey(int keyIndex,
                         ExtPinPadKeyAlgTypeEnum keyAlgType,
                         ExtPinPadCipherModeEnum cipherMode,
                         byte[] iv,
                         byte[] inData);

    /**
     * 通过working key对数据运算
     *
     * @param keyIndex 主密钥索引，取值范围[0,49]<br/>
     * @param keyType 工作密钥类型,{@link WorkKeyTypeEnum}<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param cipherMode 方式,{@link ExtPinPadCipherModeEnum}<br/>
     * @param iv 初始向量或cmac初始值<br/>
     * @param inData 需要运算的数据<br/>
     * @param calcModeEnum 算法类型,{@link com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum}<br/>
     *
     * @return byte[] 运算结果<br/>
     */
    byte[] calcByWorkKey(int keyIndex,
                        WorkKeyTypeEnum keyType,
                        ExtPinPadKeyAlgTypeEnum keyAlgType,
                        ExtPinPadCipherModeEnum cipherMode,
                        byte[] iv,
                        byte[] inData,
                        CalcModeEnum calcModeEnum);

    /**
     * 计算mac
     *
     * @param keyIndex 密钥索引，取值范围[0,49]<br/>
     * @param algorithmModeEnum ANSI算法还是CMAC算法,{@link MacAlgorithmModeEnum}<br/>
     * @param keyAlgType 方式,{@link ExtPinPadCipherModeEnum}<br/>
     * @param iv CMAC初始向量<br/>
     * @param inData 需要计算mac的数据<br/>
     *
     * @return byte[] mac结果<br/>
     */
    byte[] calcMac(int keyIndex,
                  MacAlgorithmModeEnum algorithmModeEnum,
                  ExtPinPadCipherModeEnum keyAlgType,
                  byte[] iv,
                  byte[] inData);

    /************ psam card <br/>
     ************/

    /**
     * 安全检查
     *
     * @param data 随机数<br/>
     * @param timeOut 超时时间，单位毫秒<br/>
     * @param listener 回调<br/>
     */
    void extPinPadKeyEcho(byte[] data, int timeOut, OnExtPinPadKeyEchoListener listener);


    /**
     * 安全检查  <br/>
     *
     * @param random 随机因子<br/>
     * @param timeOut 超时时间(毫秒) <br/>
     *
     * @return int 返回值 操作是否成功{@link int : 0=成功,负数为错误码}<br/>
     */
    int extPinPadKeyEcho(byte[] random, int timeOut);

    /**
     * 获取sn号  <br/>
     *
     * @return String sn号 <br/>
     */
    String extPinPadGetSn();

    /**
     * 切换模式 <br/>
     *
     * @return 执行结果 <br/>
     */
    int extPinPadChangeMode(boolean usePsamFlag);

    /************ dukpt <br/>
     ************/

    /**
    * 写入dukpt的基础键,支持TDES和AES<br/>
    *
    * @param keyIndex  存放密钥的地址<br/>
    * @param dukptMode  算法模式,{@link DukptAlgorithmModeEnum}<br/>
    * @param aesGenerateKeyType  AES密钥的生成方式，TDES算法时为null,{@link DukptAESGenerateKeyTypeEnum}<br/>
    * @param dukptKeyType  DUKPT密钥类型,{@link DukptKeyTypeEnum}<br/>
    * @param key  存储的密钥<br/>
    * @param newKsn  DUKPT的初始KSN<br/>
    *
    * @return int 结果返回值. {@link int : 0=成功,负数为错误码}<br/>
    */
    int dukptInjectKey(int keyIndex,
                       DukptAlgorithmModeEnum dukptMode,
                       DukptAESGenerateKeyTypeEnum aesGenerateKeyType,
                       DukptKeyTypeEnum dukptKeyType,
                       byte[] key,
                       byte[] newKsn);

    /**
     * 输入pin, 各模式以整数值传入  <br/>
     *
     * @return int 结果返回值. {@link int : 0=成功,负数为错误码}<br/>
     */
    int dukptInputPin(int keyIndex,
                      int dukptAlgorithmMode,
                      int aesGenerateKeyType,
                      int pinAlgorithmMode,
                      String cardNo,
                      int minLen,
                      int maxLen,
                      int timeout,
                      LcdAlignEnum align,
                      int line,
                      byte[] prompt,
                      OnExtPinPadInputPinListener listener);

    /**
     * 输入pin  <br/>
     *
     * @param keyIndex  key 存放密钥的地址<br/>
     * @param dukptAlgorithmModeEnum  算法模式,{@link DukptAlgorithmModeEnum}<br/>
     * @param dukptAESGenerateKeyTypeEnum  AES密钥的生成方式，TDES算法时为空,{@link DukptAESGenerateKeyTypeEnum}<br/>
     * @param pinAlgorithmModeEnum  pin加密算法模式,{@link PinAlgorithmModeEnum}<br/>
     * @param cardNo  卡号数据ASCII码字符串<br/>
     * @param minLen  密码最小长度<br/>
     * @param maxLen  密码最大长度<br/>
     * @param timeout  超时时间<br/>
     * @param listener  回调<br/>
     *
     * @return int 结果返回值. {@link int : 0=成功,负数为错误码}<br/>
     */
    int dukptInputPin(int keyIndex,
                      DukptAlgorithmModeEnum dukptAlgorithmModeEnum,
                      DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum,
                      PinAlgorithmModeEnum pinAlgorithmModeEnum,
                      String cardNo,
                      int minLen,
                      int maxLen,
                      int timeout,
                      OnExtPinPadInputPinListener listener);

    /**
     * 计算mac<br/>
     *
     * @param keyIndex  key 存放密钥的地址<br/>
     * @param dukptAlgorithmModeEnum  算法模式,{@link DukptAlgorithmModeEnum}<br/>
     * @param dukptAESGenerateKeyTypeEnum AES密钥的生成方式，TDES算法时为空,{@link DukptAESGenerateKeyTypeEnum}<br/>
     * @param macAlgorithmModeEnum  mac运算算法,{@link MacAlgorithmModeEnum}<br/>
     * @param inData 数据源<br/>
     *
     * @return byte[] 结果返回值 结果数据<br/>
     */
    byte[] dukptCalcMac(int keyIndex,
                       DukptAlgorithmModeEnum dukptAlgorithmModeEnum,
                       DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum,
                       MacAlgorithmModeEnum macAlgorithmModeEnum,
                       byte[] inData);

    /**
     * 获取加密后的结果<br/>
     *
     * @param keyIndex  key 存放密钥的地址<br/>
     * @param dukptAlgorithmModeEnum  算法模式,{@link DukptAlgorithmModeEnum}<br/>
     * @param cipherModeEnum  加密算法,{@link ExtPinPadCipherModeEnum}<br/>
     * @param IV 初始向量<br/>
     * @param inData 数据源<br/>
     *
     * @return byte[] 结果返回值 结果数据<br/>
     */
    byte[] dukptEncrypt(int keyIndex,
                      DukptAlgorithmModeEnum dukptAlgorithmModeEnum,
                      ExtPinPadCipherModeEnum cipherModeEnum,
                      byte[] IV,
                      byte[] inData);

    /**
     * 获取KSN<br/>
     *
     * @param keyIndex  key 存放密钥的地址<br/>
     * @param dukptAlgorithmModeEnum  算法模式,{@link DukptAlgorithmModeEnum}<br/>
     *
     * @return byte[] 结果返回值 KSN<br/>
     */
    byte[] dukptGetKsn(int keyIndex,
                       DukptAlgorithmModeEnum dukptAlgorithmModeEnum);

    /**
     * 将KSN自加1<br/>
     *
     * @param keyIndex  key 存放密钥的地址<br/>
     * @param dukptAlgorithmModeEnum  算法模式,{@link DukptAlgorithmModeEnum}<br/>
     *
     * @return int 结果返回值. {@link int : 0=成功,负数为错误码}<br/>
     */
    int dukptIncreaseKsn(int keyIndex,
                         DukptAlgorithmModeEnum dukptAlgorithmModeEnum);

    /************ lcd <br/>
     ************/

    /**
    *  写到点阵屏显示缓冲区 <br/>
    *
    * @param x 显示区起始列 <br/>
    * @param y 显示区起始页-- 需要和参数height对齐<br/>
    * @param width 显示区宽度  <br/>
    * @param height 显示区高度  <br/>
    * @param alignBit 对齐方式 <br/>
    * @param imgName 图像名称 <br/>
    * @param desOfData 图像数据   <br/>
    * @return 0  成功  <br/>
    *         负数 失败  <br/>
    */
    int loadDotMatrixImage(int x, int y, int width,
                           int height, int alignBit, DotMatrixImgNameEnum imgName,
                           byte[] desOfData);

    /**
     *  从点阵屏显示缓冲区取数据显示  <br/>
     *
     * @param x 显示区起始列  <br/>
     * @param y 显示区起始页-- 需要和参数height对齐  <br/>
     * @param width 显示区宽度  <br/>
     * @param height 显示区高度  <br/>
     * @param imgName  图像名称  <br/>
     * @return 0  成功 <br/>
     *          负数 失败 <br/>
     */
    int showDotMatrixImage(int x, int y, int width, int height,
                           DotMatrixImgNameEnum imgName);

    /**
     *  开关指示灯 <br/>
     *
     * @param r  false 灭   true 亮<br/>
     * @param g  false 灭   true 亮<br/>
     * @param b  false 灭   true 亮<br/>
     * @param yellow  false 灭   true 亮<br/>
     * @return 0   成功 <br/>
     *         负数 失败 <br/>
     */
    int setLedLight(boolean r,
                    boolean g,
                    boolean b,
                    boolean yellow);
    /**
     *  调节音量大小 <br/>
     *
     * @param volume 音量大小 <br/>
     * @return 0   成功 <br/>
     *         负数 失败 <br/>
     */
    int setBeepVolume(int volume);

    /****************************************
     *
     *     INTERNAL
     *
     *****************************************/

    /**
     * 显示文本
     *
     * @param row 显示起始位置行号
     * @param col 显示位置的起始列号
     * @param clearFlag 是否先清除<br/>
     *
     */
    int lcdShowText(int row, int col, boolean clearFlag, LcdDisplayModeEnum displayMode, LcdAlignEnum align, byte[] data);

    /**
     * @param x 图片开始显示的横坐标 <br/>
     * @param y 图片开始显示的纵坐标 <br/>
     * @param width 图片显示的宽度 <br/>
     * @param height 图片显示的高度 <br/>
     * @param imgPath 图片地址 <br/>
     *
     * 描述：在点阵屏幕上显示指定范围内的图片。 <br/>
     */
    int lcdShowImage(int x, int y, int width, int height, String imgPath);

    /**
     * 清屏
     */
    void lcdClean();

    /**
     * 输入金额(阻塞方式)<br/>
     *
     * @param x 显示起始位置<br/>
     * @param y 显示起始位置<br/>
     * @param displayMode 显示模式<br/>
     * @param align 对齐方式<br/>
     * @param timeout 超时时间<br/>
     *
     * @return 输入的金额<br/>
     */
    String inputAmount(int x, int y, LcdDisplayModeEnum displayMode, LcdAlignEnum align, int timeout);

    /**
     * 输入金额<br/>
     *
     * @param x 显示起始位置<br/>
     * @param y 显示起始位置<br/>
     * @param align 对齐方式<br/>
     * @param timeout 超时时间<br/>
     * @param listener 回调方法<br/>
     */
    void inputAmount(int x, int y, LcdAlignEnum align, int timeout, OnExtPinPadInputAmountListener listener);

    /**
     * 获取pin<br/>
     *
     * @param keyIndex 密钥索引<br/>
     * @param keyAlgType 主密钥类型,{@link ExtPinPadKeyAlgTypeEnum}<br/>
     * @param pinAlgorithmModeEnum pin加密算法,{@link PinAlgorithmModeEnum}<br/>
     * @param miniLen 密码最小输入长度<br/>
     * @param maxiLen 密码最大输入长度<br/>
     * @param prompt 提示语<br/>
     * @param checkTimeout  超时时间<br/>
     * @param listener 回调方法<br/>
     *
     * @return int 返回值 操作是否成功.{@link int : 0=成功,负数为错误码}<br/>
     */
    int inputPin(int keyIndex,
                 ExtPinPadKeyAlgTypeEnum keyAlgType,
                 PinAlgorithmModeEnum pinAlgorithmModeEnum,
                 int miniLen,
                 int maxiLen,
                 String prompt,
                 int checkTimeout,
                 OnExtPinPadInputPinListener listener);

    /**
     * Takes only the PIN length limits, a timeout and a listener. Unlike inputPin, there is no key
     * index, key type or PIN algorithm parameter. The listener is the generic pinpad
     * OnPinPadInputListener rather than OnExtPinPadInputPinListener, so callers handling both PIN
     * paths need two listener types. The miniLen, maxiLen and checkTimeout names match inputPin's
     * parameters.
     */
    int inputOfflinePin(int miniLen,
                        int maxiLen,
                        int checkTimeout,
                        OnPinPadInputListener listener);

}
