package com.dorvafen.spiralis.printer;

import android.graphics.Bitmap;

import com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP;
import com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP;
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;
import com.dorvafen.spiralis.printer.enums.EPrinterStyleSP;

/**
 * 打印机逻辑接口
 */
public interface SPIPrinter {
    /**
     * 切纸函数。
     *
     * @param nCutModel 切纸方式。
     */
    int cutPaperSP(int nCutModel) throws SPPrinterException;

    /**
     * 字体放大两倍高
     *
     * @param bDblHeight true：允许字体打印时倍高；false：禁止字体打印时倍高。
     */
    void doubleHeightSP(boolean bDblHeight) throws SPPrinterException;

    /**
     * 字体放大两倍宽
     *
     * @param bDblWidth true：允许字体打印时倍宽；false：禁止字体打印时倍宽。
     */
    void doubleWidthSP(boolean bDblWidth) throws SPPrinterException;

    /**
     * 获取切纸模式
     */
    int getCutModeSP() throws SPPrinterException;

    /**
     * 获取字库文件的汉字点阵数
     *
     * @return 汉字点阵数
     */
    int getDotLineSP() throws SPPrinterException;

    /**
     * 返回当前打印机的状态
     */
    EPrinterReturnsSP getStatusSP() throws SPPrinterException;

    /**
     * 进行打印机初始化
     */
    EPrinterReturnsSP initSP() throws SPPrinterException;

    /**
     * 设置是否开启反相打印
     *
     * @param bInvertOn true：开启反相打印（反白模式）；false：不开启反相打印。
     */
    void invertSP(boolean bInvertOn) throws SPPrinterException;

    /**
     * 是否允许反白打印指令
     *
     * @param invertOn 是否只对汉字反白打印
     */
    void invertWordsSP(boolean invertOn) throws SPPrinterException;

    /**
     * 设置打印时行左间距。
     *
     * @param dotCount 左间距的像素点数。
     */
    void leftIndentSP(int dotCount) throws SPPrinterException;

    /**
     * 打印机走纸。
     *
     * @param pixNum 走纸的像素点数。
     */
    void lineWrapSP(int pixNum) throws SPPrinterException;

    /**
     * Presets a paper cut, taking a delay value. PrinterImpl only writes the value to the log and
     * makes no service call for it, so callers needing a cut must not depend on this method there;
     * the meaning of the value is left to each implementation.
     */
    void presetCutPaperSP(int delayMs) throws SPPrinterException;

    /**
     * 通过位图打印。
     *
     * @param bm 需要打印的图片。
     */
    void printBitmapSP(Bitmap bm) throws SPPrinterException;

    /**
     * 按指定模式二值化后打印图片。
     */
    void printBitmapWithMonoThresholdSP(Bitmap bmp,EPrinterBitmapModeSP mode) throws SPPrinterException;

    /**
     * 打印图片。
     *
     * @param bitmap                 需要打印的图片。
     * @param spPrinterListener 打印结果回调接口
     */
    void printSP(Bitmap bitmap, SPPrinterListener spPrinterListener);

    /**
     * 直接打印字符串。
     *
     * @param str                    需打印的字符串。
     * @param spPrinterListener 打印结果回调接口
     */
    void printStrDirectlySP(String str, SPPrinterListener spPrinterListener);

    /**
     * 打印字符串。
     *
     * @param str           需打印的字符串。
     */
    void printStrSP(String str, String formattedStr) throws SPPrinterException;

    /**
     * 设置打印指定的字体。
     *
     * @param fontFileName 字体文件路径
     */
    int setFontPathSP(String fontFileName) throws SPPrinterException;

    /**
     * 设置类对齐模式。
     * 该函数支持RIGHT、CENTER、LEFT 3种模式。
     *
     * @param align EPrinterAlignmentSP 对齐模式。RIGHT、CENTER、LEFT。
     */
    void setAlignmentSP(EPrinterAlignmentSP align) throws SPPrinterException;

    /**
     * 调节打印灰度
     *
     * @param gray 打印灰度值
     */
    EPrinterReturnsSP setGraySP(int gray);

    /**
     * 设置打印时是否启用指定打印格式设置。
     *
     * @param style 打印格式
     * @param state 是否启用
     */
    void setPrinterStyleSP(EPrinterStyleSP style, boolean state) throws SPPrinterException;

    /**
     * 设置字符之间的行间距。
     *
     * @param type 间距类型
     * @param size 间距大小
     */
    void spaceSetSP(int type, int size) throws SPPrinterException;

    /**
     * 开始打印。
     */
    EPrinterReturnsSP startSP() throws SPPrinterException;

    /**
     * 走纸。
     *
     * @param step 走纸的step数
     */
    void stepSP(int step) throws SPPrinterException;

    /**
     * 设置打印格式的取值。
     *
     * @param plType 打印格式
     * @param n      格式取值
     */
    void setPrinterStyleSP(EPrinterStyleSP plType, int n) throws SPPrinterException;

    /**
     * 打印图片并按指定切纸方式切纸。
     */
    void printSP(Bitmap bitmap, int cutMode, SPPrinterListener spPrinterListener);
}
