package com.jaltedex.smartpos.cardreader.mem;

/**
 * 存储卡寻卡监听
 * */
public interface MemoryCardListener {
    /**
     * 寻卡成功
     * @param type 卡类型
     * @param errNum 未用
     * @param szATR ATR数据
     */
    public void onSuccess(final int type, final int errNum,final String szATR);
    /**
     * 寻卡失败
     * @param ret 错误码
     */
    public void onError( final int ret);
}
