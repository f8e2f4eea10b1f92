/*
 * Exception carrying an int card error code chosen by the caller, with getMessage resolving it
 * through a static code-to-text table filled once when the class initializes. The named constants
 * cover groups from -12000 to -13004, and the table also repeats the shared general codes -1,
 * -1000 to -1015, -20003, -21000, -22000 and -31001, so one lookup serves both kinds. The table
 * belongs to this class alone and is separate from the maps of the sibling exception classes, so
 * the text for a code depends on which exception type carries it.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

public class CardException extends BaseException {
    /**
     * Keyed by error code, and each key is put once in mappingErrorCode, so insertion order and
     * HashMap iteration order have no effect on any lookup. Being public and mutable, a put from
     * other code changes the message for every instance with that code.
     */
    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();

    /**
     * 参数错误
     */
    public static final int CLS_ERR_PARAM = -12000;

    /**
     * 无卡
     */
    public static final int CLS_ERR_NOCARD = -12001;

    /**
     * 多卡
     */
    public static final int CLS_ERR_MULT = -12002;
    /**
     * 磁条卡或IC卡中断
     */
    public static final int CLS_ERR_MSR_IC_INTERRUPTED = -12582;

    /**
     * 正确情况下重试次数已达上限
     */
    public static final int CLS_ERR_PROTOCOL = -12560;
    /**
     * 块类型错误
     */
    public static final int CLS_ERR_BLOCK_TYPE = -12561;
    /**
     * PCB中的I块出错或后续数据长度出错
     */
    public static final int CLS_ERR_IBLOCK_PROTOCOL = -12562;
    /**
     * PICC用I块应答链块
     */
    public static final int CLS_ERR_IBLOCK_ATCHAIN = -12563;
    /**
     * 收到的I块SN不正确
     */
    public static final int CLS_ERR_IBLOCK_SN = -12564;
    /**
     * PCB中的R块出错或后续数据长度出错
     */
    public static final int CLS_ERR_RBLOCK_PROTOCOL = -12565;
    /**
     * PICC应答R块NAK
     */
    public static final int CLS_ERR_RBLOCK_NAK = -12566;
    /**
     * 收到的R块SN不正确
     */
    public static final int CLS_ERR_RBLOCK_SN = -12567;
    /**
     * PCB中的S块出错或后续数据长度出错
     */
    public static final int CLS_ERR_SBLOCK_PROTOCOL = -12568;
    /**
     * PICC发送的S块不是S-WTX请求
     */
    public static final int CLS_ERR_SBLOCK_NOWTX = -12569;
    /**
     * PICC发送的S-WTX请求参数错误(=0)
     */
    public static final int CLS_ERR_SBLOCK_WTX = -12570;
    /**
     * PICC发送数据超过FSD
     */
    public static final int CLS_ERR_EXCEED_FSD = -12571;

    /**
     * 数据传输模块未检测到
     */
    public static final int CLS_HAL_ERR_MODULE = -12500;
    /**
     * 数据传输驱动核心数据结构错误
     */
    public static final int CLS_HAL_ERR_CORE = -12501;
    /**
     * 模块拔出
     */
    public static final int CLS_HAL_ERR_POWERDWN = -12502;
    /**
     * 载波未开
     */
    public static final int CLS_HAL_ERR_CARRIEROFF = -12503;
    /**
     * 功能不支持
     */
    public static final int CLS_HAL_ERR_NOTSURPORT = -12504;
    /**
     * 通讯超时
     */
    public static final int CLS_HAL_ERR_TIMEOUT = -12520;
    /**
     * 内部FIFO操作失败
     */
    public static final int CLS_HAL_ERR_FIFO = -12521;
    /**
     * 通讯帧错误
     */
    public static final int CLS_HAL_ERR_FRAME = -12522;
    /**
     * 通讯字符错误
     */
    public static final int CLS_HAL_ERR_PARITY = -12523;
    /**
     * 通讯冲突
     */
    public static final int CLS_HAL_ERR_COLL = -12524;
    /**
     * 通讯信号不符合协议
     */
    public static final int CLS_HAL_ERR_PROT = -12525;
    /**
     * 通讯CRC校验错误
     */
    public static final int CLS_HAL_ERR_CRC = -12526;
    /**
     * Mifare认证密码错
     */
    public static final int CLS_HAL_ERR_M1AUTH = -12527;
    /**
     * 卡(Mifare)认证参数错误
     */
    public static final int CLS_HAL_ERR_M1PARAM = -12528;
    /**
     * 卡存在
     */
    public static final int CLS_HAL_ERR_CARDEXIST = -12529;
    /**
     * 卡拒绝执行命令
     */
    public static final int CLS_HAL_ERR_REFUSE = -12530;

    /**
     * A卡通讯应答数据个数与期望不符合
     */
    public static final int CLS_TYPEA_ERR_NUMBER = -12540;
    /**
     * WUPA/REQA命令首字符非法
     */
    public static final int CLS_TYPEA_ERR_ATQA = -12541;
    /**
     * A卡通讯卡号校验和错误
     */
    public static final int CLS_TYPEA_ERR_BCC = -12542;
    /**
     * A卡通讯卡号首字符错误
     */
    public static final int CLS_TYPEA_ERR_UIDTAG = -12543;
    /**
     * ATS的TL字节非法
     */
    public static final int CLS_TYPEA_ERR_TL = -12544;
    /**
     * ATS的T0字节非法
     */
    public static final int CLS_TYPEA_ERR_T0 = -12545;
    /**
     * ATS的TA1字节非法
     */
    public static final int CLS_TYPEA_ERR_TA1 = -12546;
    /**
     * ATS的TB1字节非法
     */
    public static final int CLS_TYPEA_ERR_TB1 = -12547;
    /**
     * ATS的TC1字节非法
     */
    public static final int CLS_TYPEA_ERR_TC1 = -12548;

    /**
     * B卡通讯应答数据个数与期望不符合
     */
    public static final int CLS_TYPEB_ERR_NUMBER = -12550;
    /**
     * REQB/WUPA命令首字符非0X50
     */
    public static final int CLS_TYPEB_ERR_ATQB0 = -12551;
    /**
     * ATQB中协议类型字节第4位不为0
     */
    public static final int CLS_TYPEB_ERR_PTYPE = -12552;
    /**
     * 通道码与ATTRIB命令中设置不同
     */
    public static final int CLS_TYPEB_ERR_CID = -12553;
    /**
     * HLTB命令的响应字节非0X00
     */
    public static final int CLS_TYPEB_ERR_HLTB = -12554;

    /**
     * 读取ID号GUID错误
     */
    public static final int CLS_ERR_IDCARD_GUID = -12580;

    /**
     * 用户取消
     */
    public static final int CLS_ERR_USER_CANCEL = -12581;

    /**
     * 卡类型错误。读卡器检测到了卡片相关的数据，但是该卡片的类型和SDK支持的不符
     */
    public static final int CARD_TYPE_ERROR = -13000;
    /**
     * 卡片地址错误。读卡器检测到卡片，并且卡片是SDK支持的类型，读取卡片数据时地址错误
     */
    public static final int CARD_ADDR_ERROR = -13002;
    /**
     * 卡片数据长度错误
     */
    public static final int CARD_LENGHT_ERROR = -13003;
    /**
     * 卡片数据错误
     */
    public static final int CARD_DATA_ERROR = -13004;
    /**
     * PPS错误
     */
    public static final int SCI_ERR_PPS = -12805;
    /**
     * T1块号错误
     */
    public static final int SCI_ERR_T1_BLOCK = -12810;
    /**
     * T1 LRC错误
     */
    public static final int SCI_ERR_T1_LRC = -12809;
    /**
     * T1参数错误
     */
    public static final int SCI_ERR_T1_PARAM = -12808;
    /**
     * T0探头字节错误
     */
    public static final int SCI_ERR_T0_PROB = -12807;
    /**
     * T0参数错误
     */
    public static final int SCI_ERR_T0_PARAM = -12806;
    /**
     * 通讯错误
     */
    public static final int SCI_ERR_COMMU = -12804;
    /**
     * ATR数据错误
     */
    public static final int SCI_ERR_ATR_DATA = -12803;
    /**
     * 模块无电源
     */
    public static final int SMC_HAL_ERR_STEP = -12802;
    /**
     * 通讯超时
     */
    public static final int SMC_HAL_ERR_TIMEOUT = -12801;
    /**
     * 校验错误
     */
    public static final int SMC_HAL_ERR_PARITY = -12800;

    /**
     * 无卡
     */
    public static final int SMC_SYNC_NO_CARD = -12901;
    /**
     * 通道错误
     */
    public static final int SMC_SYNC_ERROR_CHANNEL = -12902;
    /**
     * 设备未打开
     */
    public static final int SMC_SYNC_DEVICE_NOT_OPEN = -12903;
    /**
     * 无效的Reset
     */
    public static final int SMC_SYNC_INVALID_RESET = -12904;
    /**
     * 地址越界
     */
    public static final int SMC_SYNC_ADDRESS_OVERFLOW = -12905;
    /**
     * 无效的指针
     */
    public static final int SMC_SYNC_INVALID_POINTER = -12906;
    /**
     * 无电源
     */
    public static final int SMC_SYNC_NO_POWER = -12907;
    /**
     * 无效的值
     */
    public static final int SMC_SYNC_INVALID_VALUE = -12908;
    /**
     * 验证PSC错误
     */
    public static final int SMC_SYNC_VERIFY_PSC_ERROR = -12909;
    /**
     * 无效的操作
     */
    public static final int SMC_SYNC_INVALID_OPERATION = -12910;
    /**
     * Nack
     */
    public static final int SMC_SYNC_NACK = -12911;

    /**
     * Mifare卡未认证密码
     */
    public static final int PHILIPS_MIFARE_ERR_AUTHEN = -12034;
    /**
     * Mifare卡认证失败
     */
    public static final int PHILIPS_MIFARE_ERR_AUTHE_FAIL = -12035;
    /**
     * Mifare卡应答数据错误
     */
    public static final int PHILIPS_MIFARE_ERR_RESPONSE = -12036;
    /**
     * Mifare卡拒绝该命令
     */
    public static final int PHILIPS_MIFARE_ERR_NACK = -12032;
    /**
     * Mifare卡应答数据大小与期望不符合
     */
    public static final int PHILIPS_MIFARE_ERR_COMM = -12033;
    /**
     * Mifare卡传递参数异常
     */
    public static final int PHILIPS_MIFARE_ERR_INVAILD_PARAM = -12037;
    /**
     * Mifare Plus计算CMAC错误
     */
    public static final int PHILIPS_MIFARE_ERR_CMAC_CALC_FAIL = -12038;
    /**
     * Mifare Plus CMAC错误
     */
    public static final int PHILIPS_MIFARE_ERR_CMAC_ERR = -12039;
    /**
     * Mifare Plus AES解密失败
     */
    public static final int PHILIPS_MIFARE_ERR_AES_DECTYPT_FAIL = -12040;
    /**
     * Mifare Plus AES加密失败
     */
    public static final int PHILIPS_MIFARE_ERR_AES_ENCRYPT_FAIL = -12041;

    static {
        // Fills CODE_MAP once when the class initializes, so the table is complete before the
        // constructor can run.
        mappingErrorCode();
    }

    /**
     * Any int is kept as given; nothing checks it against the constants or the table.
     */
    private int mErrorCode;

    public CardException(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        // Returns the stored code unchanged, which is the only way to tell apart codes that share
        // message text, such as -12520 and -12801.
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        // Text is resolved by key only, so a code missing from the table yields null. One example
        // is -2000, which BaseSysException maps but this class's table does not hold. Another is
        // -13001, which lies inside the card range but has no entry.
        return CODE_MAP.get(mErrorCode);
    }

    /**
     * HashMap.put replaces an earlier value, so a repeated key would keep only the later text; as
     * listed, each code appears once.
     */
    private static void mappingErrorCode() {

        // Shared general codes with the same texts as the other exception tables, so a generic
        // failure such as -1001 still has a message when reported as a card error.
        CODE_MAP.put(-1, "unknow error");
        CODE_MAP.put(-1000, "File not exist");
        CODE_MAP.put(-1001, "I/O error");
        CODE_MAP.put(-1002, "No such device or address");
        CODE_MAP.put(-1003, "Out of memory");
        CODE_MAP.put(-1004, "Permission denied");
        CODE_MAP.put(-1005, "Device or resource busy");
        CODE_MAP.put(-1006, "File exists");
        CODE_MAP.put(-1007, "No such device");
        CODE_MAP.put(-1008, "Invalid argument");
        CODE_MAP.put(-1009, "Operation interrupted");
        CODE_MAP.put(-1010, "Retry");
        CODE_MAP.put(-1011, "Battery low");
        CODE_MAP.put(-1012, "Network disconnected");
        CODE_MAP.put(-1013, "Flash full");
        CODE_MAP.put(-1014, "Certificate error");
        // Out of numeric order between -1014 and -1015; the position has no effect because lookups
        // go by key.
        CODE_MAP.put(-20003, "Invalid params");
        CODE_MAP.put(-1015, "Function not support");
        CODE_MAP.put(-21000, "sunmiserver error");
        // -21000, -22000 and -31001 fall outside every card range and come from the shared set.
        CODE_MAP.put(-22000, "libsunmibase api null");
        CODE_MAP.put(-31001, "unsupport error");
        // General card codes matching CLS_ERR_PARAM, CLS_ERR_NOCARD and CLS_ERR_MULT. -12001 and
        // -12901 both describe a missing card but stay separate keys with different text.
        CODE_MAP.put(-12000, "Param error");
        CODE_MAP.put(-12001, "There is no card");
        CODE_MAP.put(-12002, "multi-card");
        // Mifare group -12032 to -12041, registered in ascending order although the constants
        // declare -12034 first; order does not affect lookup.
        CODE_MAP.put(-12032, "Mifare card refuse CMD");
        CODE_MAP.put(-12033, "Mifare card response data size not expected number");
        CODE_MAP.put(-12034, "Mifare card not authenticate password");
        CODE_MAP.put(-12035, "Mifare card authenticate failed");
        CODE_MAP.put(-12036, "Mifare card response data error");
        CODE_MAP.put(-12037, "Mifare card param illegal");
        CODE_MAP.put(-12038, "Mifare Plus calculate CMAC error");
        CODE_MAP.put(-12039, "Mifare Plus CMAC error");
        CODE_MAP.put(-12040, "Mifare Plus AES decrypt failed");
        CODE_MAP.put(-12041, "Mifare Plus AES encrypt failed");
        // Driver-level codes -12500 to -12504 and -12520 to -12530 from the CLS_HAL_ERR constants.
        // -12504 reuses the text of -1015, so getMessage alone cannot tell the two apart, while
        // getErrorCode can.
        CODE_MAP.put(-12500, "Module detect failed");
        CODE_MAP.put(-12501, "Drive core data structure error");
        CODE_MAP.put(-12502, "Module unplugged");
        CODE_MAP.put(-12503, "Carrier unopened");
        CODE_MAP.put(-12504, "Function not support");
        // Same text as -12801 below; a caller that needs to know which layer timed out must
        // compare codes.
        CODE_MAP.put(-12520, "Communication timeout");
        CODE_MAP.put(-12521, "Internal FIFO operation failed");
        CODE_MAP.put(-12522, "Communication frame error");
        CODE_MAP.put(-12523, "Error in communication character");
        CODE_MAP.put(-12524, "Communication conflict");
        CODE_MAP.put(-12525, "The signal in the communication does not accord with the agreement");
        CODE_MAP.put(-12526, "CRC check error in communication");
        // -12527 and -12528 carry Mifare authentication texts inside the driver group, apart from
        // the -12032 group, and remain separate keys.
        CODE_MAP.put(-12527, "The password of Mifare authentication error");
        CODE_MAP.put(-12528, "The card (Mifare) authentication parameter is incorrect");
        CODE_MAP.put(-12529, "The card is exist");
        CODE_MAP.put(-12530, "The card refused the command");
        // Type-A codes -12540 to -12548, one per CLS_TYPEA_ERR constant, with the ATS byte checks
        // starting at -12544.
        CODE_MAP.put(-12540, "The number of data type-A card communication answer does not match the expected");
        CODE_MAP.put(-12541, "The first character of the WUPA/REQA command(type-A) is illegal");
        CODE_MAP.put(-12542, "Card number check and error of type-A card communication");
        CODE_MAP.put(-12543, "The first character error of the card number of type-A card communication");
        CODE_MAP.put(-12544, "The TL bytes of the ATS(type-A) are illegal");
        CODE_MAP.put(-12545, "The T0 bytes of the ATS(type-A) are illegal");
        CODE_MAP.put(-12546, "The TA1 bytes of the ATS(type-A) are illegal");
        CODE_MAP.put(-12547, "The TB1 bytes of the ATS(type-A) are illegal");
        CODE_MAP.put(-12548, "The TC1 bytes of the ATS(type-A) are illegal");
        // Type-B codes -12550 to -12554 from the CLS_TYPEB_ERR constants.
        CODE_MAP.put(-12550, "The number of data type-B card communication answer does not match the expected");
        CODE_MAP.put(-12551, "The first character of the WUPA/REQA command(type-B) is not 0x50");
        CODE_MAP.put(-12552, "The fourth of the protocol type bytes in ATQB is not 0");
        CODE_MAP.put(-12553, "The channel code is different from the set in the ATTRIB command(type-B)");
        CODE_MAP.put(-12554, "The response bytes of the HLTB command(type-B) is not 0x00");
        // Block protocol codes -12560 to -12571, from CLS_ERR_PROTOCOL through CLS_ERR_EXCEED_FSD.
        CODE_MAP.put(-12560, "The retry times in the correct case have reached the upper limit");
        CODE_MAP.put(-12561, "Block type coding error");
        CODE_MAP.put(-12562, "Block-I in PCB error or subsequent data length error");
        CODE_MAP.put(-12563, "PICC uses the block-I to respond to the link block");
        CODE_MAP.put(-12564, "The SN with received block-I is incorrect");
        CODE_MAP.put(-12565, "Block-R in PCB error or subsequent data length error");
        CODE_MAP.put(-12566, "PICC respond to block-NAK");
        CODE_MAP.put(-12567, "The SN with received block-R is incorrect");
        CODE_MAP.put(-12568, "Block-S in PCB error or subsequent data length error");
        CODE_MAP.put(-12569, "The block-S sent by PICC is not requested by S-WTX");
        CODE_MAP.put(-12570, "The requirement of WTX param error(=0)");
        CODE_MAP.put(-12571, "The card sends data over FSD");
        // The last three CLS_ERR codes. -12582 (CLS_ERR_MSR_IC_INTERRUPTED) is declared near the
        // top of the class but registered here with its numeric neighbours.
        CODE_MAP.put(-12580, "Read ID card GUID error");
        CODE_MAP.put(-12581, "User canceled");
        CODE_MAP.put(-12582, "MSR or IC interrupted");
        // Codes -12800 to -12810 from the SMC_HAL_ERR and SCI_ERR constants, listed here in
        // ascending order while the constants run descending.
        CODE_MAP.put(-12800, "Verification error");
        CODE_MAP.put(-12801, "Communication timeout");
        CODE_MAP.put(-12802, "The module has no power");
        CODE_MAP.put(-12803, "ATR error");
        CODE_MAP.put(-12804, "Communication error");
        CODE_MAP.put(-12805, "PPS");
        CODE_MAP.put(-12806, "T0 param error");
        CODE_MAP.put(-12807, "T0 probe byte error");
        CODE_MAP.put(-12808, "T1 param error");
        CODE_MAP.put(-12809, "T1 LRC error");
        CODE_MAP.put(-12810, "T1 block number error");
        // Sync card codes -12901 to -12911, one per SMC_SYNC constant; -12900 has neither a
        // constant nor an entry.
        CODE_MAP.put(-12901, "No card");
        CODE_MAP.put(-12902, "Channel error");
        CODE_MAP.put(-12903, "Device not open");
        CODE_MAP.put(-12904, "Invalid Reset");
        CODE_MAP.put(-12905, "Address overflow");
        CODE_MAP.put(-12906, "Invalid pointer");
        CODE_MAP.put(-12907, "No power");
        CODE_MAP.put(-12908, "Invalid value");
        CODE_MAP.put(-12909, "Verify PSC error");
        CODE_MAP.put(-12910, "Invalid operation");
        CODE_MAP.put(-12911, "Nack");
        // Card data codes from -13000. -13001 has neither a constant nor an entry, so new
        // CardException(-13001).getMessage() returns null.
        CODE_MAP.put(-13000, "Card type error");
        CODE_MAP.put(-13002, "Address error");
        CODE_MAP.put(-13003, "Lenght error");
        // BaseSysException uses the same text for -2002, so the message alone does not reveal
        // which type or code produced it.
        CODE_MAP.put(-13004, "Data error");
    }
}
