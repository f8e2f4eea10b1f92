package com.jaltedex.smartpos.printer;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.jaltedex.smartpos.JalteDexException;

import java.util.List;
import java.util.Map;

/**
 * printer module
 */

public interface Printer {

    /**
     * Sets the default AlignmentStyle. Its defaults are center alignment, 25 units of space above
     * and below a QR code, no space around a barcode, and xOffset -1; each space value must stay
     * within 0-255. Unlike most methods here, it returns no status and declares no
     * JalteDexException. Among the setters, only setGrayLevel reports failure as a return code (0
     * or negative). startPrinting reports completion through PrinterListener rather than through a
     * return value.
     */
    void setDefaultAlignment(AlignmentStyle alignmentStyle);

    /**
     * 获取打印机状态。
     * @return 打印机状态信息。
     */

    public Map<String, Object> getPrinterStatus() throws JalteDexException;

    /**
     * 初始化打印机
     */
    public int initPrinter() ;

    /**
     * 开始打印印
     * @param bundle - [IN] 打印参数。
     * @param printerListener - [IN] 回调接口。
     * @throws JalteDexException jalteDex 异常。
     */
    public void startPrinting(Bundle bundle,PrinterListener printerListener ) throws JalteDexException;

    /**
     * 添加图像并打印它。
     * @param printType - [IN] 对齐，参考{@code Align }
     * @param bitmap - [IN]打印的图像。
     * @throws JalteDexException jalteDex 异常。
     */
    public void addPicture(int printType, Bitmap bitmap) throws JalteDexException ;

    /**
     * 添加简单文本。
     * @param text - [IN] 要打印的文本。
     * @throws JalteDexException jalteDex 异常。
     */
    public void addSingleText(TextInfo text) throws JalteDexException;

    /**
     * 添加多个文本。
     * @param TextList - [IN]打印的文字列表。
     * @throws JalteDexException jalteDex 异常。
     */
    public void addMultiText(List<TextInfo> TextList) throws JalteDexException ;

    /**
     *添加二维码并打印它。
     * @param qrcodeWidth - [IN]二维码的宽度，单位为像素。
     * @param errorLevel - [IN]纠错等级
     * @param qrCode - [IN]QR码内容。
     * @throws JalteDexException jalteDex 异常。
     */
    public void addQrCode(int qrcodeWidth, int errorLevel, String qrCode) throws JalteDexException;

    /**
     * 添加条形码并打印它。
     * @param barcodeType - [IN] 代码类型，见{@code BarcodeType }
     * @param barcodeWidth - [IN] 条形码宽度。
     * @param barcodeHeight - [IN] 条形码高度。
     * @param barcodeContent - [IN] 代码内容。
     * @throws JalteDexException jalteDex 异常。
     */
    public void addBarCode(int barcodeType, int barcodeWidth, int barcodeHeight, String barcodeContent) throws JalteDexException ;

    /**
     * 清除打印机里程。
     * @throws JalteDexException jalteDex 异常。
     */
    public void clearPrinterMileage() throws JalteDexException;

    /**
     * 获取打印机里程。
     * @return 打印机的里程。
     * @throws JalteDexException jalteDex 异常。
     */
    public long getPrinterMileage() throws JalteDexException;

    /**
     * 走纸。
     * @param nLen - [IN] 走纸长度。
     * @throws JalteDexException jalteDex 异常。
     */
    public void feedPaper(int nLen) throws JalteDexException;

    /**
     * 设置灰度等级。
     * @param graylevel - [IN] 灰度等级。
     * @return 0 表示成功, 负数表示失败。
     */
    int setGrayLevel(int graylevel);

    /**
     * 设置打印字体。设置字体，字号等。
     * @param map - [IN] {@code Bundle} 用于配置打印参数。
     * @throws JalteDexException jalteDex 异常。
     */
    public void setPrintFont(final Bundle map) throws JalteDexException;

    /**
     * 设置文本和图形打印的行间距。
     * @param lineSpace - [IN] 行间距。
     * @throws JalteDexException jalteDex 异常。
     */
    public void setLineSpacing(int lineSpace) throws JalteDexException;
}
