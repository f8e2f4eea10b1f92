/*
 * Holds printer settings and default text, barcode and QR attributes as mutable public static
 * fields, so any code can change them at runtime and the change is seen everywhere. PrinterLogger
 * reads CONFIG_LOG_SUPPORT on each call, so switching it takes effect for the next log line.
 */
package com.printer.printersdk;

public class PrinterConfigs {
    public static int CONFIG_PRINTERINCH = 2;//1寸 3 2寸 2
    public static int CONFIG_PAPERINCH = 2;//1/1.5寸 2/2寸 3/2.5寸 4/3寸 5/3.5寸
    /**
     * A separate field from DEF_PRINTER_ATTRIBUTES_PAPERWIDTH even though both are 384; changing
     * one does not change the other.
     */
    public static int CONFIG_PRINTER_PAPER_WIDTH = 384;//1寸 2寸
    public static int CONFIG_PAPEROFFSET = 0;
    public static int CONFIG_SAVEBITMAP= 0;//1保存,0不保存
    /**
     * Checked by every PrinterLogger method before calling android.util.Log; false silences all
     * levels.
     */
    public static boolean CONFIG_LOG_SUPPORT = true;

    //文字相关
    public static float DEF_PRINTER_ATTRIBUTES_TEXTSCALEX = 1;
    public static int DEF_PRINTER_ATTRIBUTES_TEXTSIZE = 24;
    /**
     * Holds the same 384 as CONFIG_PRINTER_PAPER_WIDTH but is not tied to it.
     */
    public static int DEF_PRINTER_ATTRIBUTES_PAPERWIDTH = 384;
    public static int DEF_PRINTER_ATTRIBUTES_INVERT_BITMAP = 0;
    public static float DEF_PRINTER_ATTRIBUTES_WORDSPACING = 1;
    public static float DEF_PRINTER_ATTRIBUTES_LETTERSPACING = 0;
    public static int DEF_PRINTER_ATTRIBUTES_GRAY = 100;

    public static int DEF_PRINTER_ATTRIBUTES_FONT_TYPE = 0;//0简体中文汉字字库 1 BDF_ASCII_8*16 ASCII字库
    public static int DEF_PRINTER_ATTRIBUTES_LINESPACE = 4;
    public static int DEF_PRINTER_ATTRIBUTES_ALIGN = 0;

    public static int DEF_PRINTER_ATTRIBUTES_REVERSE = 0;
    public static int DEF_PRINTER_ATTRIBUTES_TYPEFACE = 0;//0 正常 1 加粗 2 斜体
    public static int DEF_PRINTER_ATTRIBUTES_WEIGHT = 1;
    public static int DEF_PRINTER_ATTRIBUTES_UNDERLINE = 0;
    public static int DEF_PRINTER_ATTRIBUTES_MARGINBOTTOM = 0;
    public static int DEF_PRINTER_ATTRIBUTES_MARGINLEFT =0;
    public static int DEF_PRINTER_ATTRIBUTES_MARGINTOP =0;
    public static int DEF_PRINTER_ATTRIBUTES_MARGINRIGHT=0;
    public static int DEF_PRINTER_ATTRIBUTES_DOUBLESTRIKE = 0;

    //Barcode
    public static int DEF_PRINTER_ATTRIBUTES_BARCODE_ALIGN = 0; //0 左对齐
    /**
     * Given as an index into the list in the trailing comment, so the number must stay within that
     * list.
     */
    public static int DEF_PRINTER_ATTRIBUTES_BARCODE_FORMAT = 8;//0 CODE39 1 UPC-A 2 UPC-E 3 EAN-13 4 EAN-8 5 CODABAR 6 ITF 7 CODE128 8 CODE93
    public static int DEF_PRINTER_ATTRIBUTES_BARCODE_HEIGHT = 162;
    public static int DEF_PRINTER_ATTRIBUTES_BARCODE_WIDTH = 2;
    public static int DEF_PRINTER_ATTRIBUTES_BARCODE_HRIPOS = 0;
    public static int DEF_PRINTER_ATTRIBUTES_CODE_TYPE = 3;

    //QrCode
    public static int DEF_PRINTER_ATTRIBUTES_QRCODE_SAVE = 0;
    public static int DEF_PRINTER_ATTRIBUTES_QRCODE_SIZE = 4;
    public static int DEF_PRINTER_ATTRIBUTES_QRCODE_ERROR = 0;
}
