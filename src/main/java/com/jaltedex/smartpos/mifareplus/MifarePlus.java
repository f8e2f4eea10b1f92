package com.jaltedex.smartpos.mifareplus;

/**
 * Mifare Plus block and value operations. Each call returns a response object instead of throwing,
 * so check statusCode before using cardResponse or value. Value changes go through a card
 * register: increment, decrement and restore load the register, and transfer writes it to a block,
 * so a change is stored only after transfer. addValue runs 0 to Integer.MAX_VALUE, so a negative
 * amount is not allowed and decrement is used to reduce a value. writeBlock takes at most
 * blocksize - 6 bytes, which is 10 bytes for a 16-byte block.
 */
public interface MifarePlus {

    /**
     * 射频MifarePlus认证接口
     * @param addr - [IN] 块地址
     * @param authType - [IN] 认证类型 1(Key A), 2(Key B),
     * @param key - [IN] 认证密钥.默认密钥长度 16 AES.
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则为card info.等于1时认证成功
     */
    public CardInfoResponse authenticate(int addr, int authType, byte[] key);

    /**
     * 射频mifare卡中读块接口
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param Encrypt_Mode - [IN] Encryption加密模式选择
     * @param GetVersion - [IN] 获取版本  true,false
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse readBlock(int addr, boolean cmac_mode, boolean Encrypt_Mode, boolean GetVersion);

    /**
     * 射频mifare卡中写块接口
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param GetVersion - [IN] 获取版本  true,false
     * @param input_data -[IN]写入的数据,输入允许的最大长度是blocksize - 6
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse writeBlock(int addr, boolean cmac_mode, boolean GetVersion, byte[] input_data);

    /**
     * 射频mifare卡中读取值到块接口
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param Encrypt_Mode - [IN] Encryption加密模式选择
     * @param GetVersion - [IN] 获取版本  true,false
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码,否则为value
     */
    public ReadValueResponse readValue(int addr, boolean cmac_mode, boolean Encrypt_Mode, boolean GetVersion);

    /**
     * 该命令从智能卡RAM寄存器中的块中写入一个值。通过提前调用认证将值写入到指定的BLOCK地址。
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param GetVersion - [IN] 获取版本  true,false
     * @param input_data - [IN]写入的数据
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse writeValue(int addr, boolean cmac_mode, boolean GetVersion, int input_data);

    /**
     * 该命令用递增值(“1”到“2”的补码传递)预载存储在寄存器中的值
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param addValue - [IN] 递增值 0.........2147483647
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse increment(int addr, boolean cmac_mode, int addValue);

    /**
     * 该命令用递减值(“1”到“2”的补码传递)预载存储在寄存器中的值
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @param addValue - [IN] 递减值 0.........2147483647
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse decrement(int addr, boolean cmac_mode, int addValue);

    /**
     * 用于将块的值预加载到智能卡寄存器中
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse restore(int addr, boolean cmac_mode);

    /**
     * 用于将智能卡中的寄存器值写入到值块中
     * @param addr - [IN] 块地址
     * @param cmac_mode - [IN] CMAC模式选择
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse transfer(int addr, boolean cmac_mode);
    /**
     * 当收到GetCardInfo的apdu指令的时候获取状态信息
     * @return 如果失败 statusCode != 0 , errorCode 为相应的错误码, 否则statusCode等于200
     */
    public CardInfoResponse getCardInfo();
}
