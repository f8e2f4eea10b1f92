package com.jaltedex.smartpos.cardreader.felica;

/**
 * Felica寻卡回调接口
 */
public interface FelicaListener {
    /**
     * 寻卡成功
     * @param fCardNum 卡片数目
     * @param outData 卡片信息，格式为 2字节长度（可表示 n * 18）+ n * (1字节 idm长度(8) + 8字节idm + 读写器信息pmm 8字节)
     */
    public void onSuccess(final byte fCardNum, byte[] outData);

    /**
     * 寻卡异常
     * @param error 错误码
     */
    public void onError(final int error);
}
