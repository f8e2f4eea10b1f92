package com.jaltedex.smartpos.cardreader;

/**
 * 寻卡监听接口定义
 */
public interface CardListener {
    /**
     * ic卡寻卡（不允许耗时操作）
     * @param o 调openCard时传入的参数
     */
    public void onIcDetected(String o);
    /**
     * 磁卡寻卡（不允许耗时操作）
     * @param o 调openCard时传入的参数
     */
    public void onMagCardDetected(MagCardResponse o);
    /**
     * rf卡寻卡（不允许耗时操作）
     * @param o 调openCard时传入的参数
     */
    public void onRfCardDetected(RfCardResponse o);
    /**
     * 寻卡出错（不允许耗时操作）
     * @param o 错误值
     */
    public void onError(int o);
}
