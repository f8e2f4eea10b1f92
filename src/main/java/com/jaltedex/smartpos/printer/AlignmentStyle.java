package com.jaltedex.smartpos.printer;

/**
 * Printer alignment style。
 */
public class AlignmentStyle {

    /**
     * 在二维码顶部预留的空间距离:0 - 255。
     */
    public int qrTopSpace = 25;

    /**
     * 在二维码底部预留的空间距离:0 - 255。
     */
    public int qrBottomSpace = 25;

    /**
     * 设置条形码之上预留的空间距离:0 - 255。
     */
    public int barcodeTopSpace = 0;


    /**
     * 设置条形码底部预留的空间距离:0 - 255。
     */
    public int barcodeBottomSpace = 0;

    /**
     * 打印时的对齐方式 <br>
     * 例如: 1. - Align.PRINT_ALIGN_STYLE_CENTER <br>
     * 2. - Align.PRINT_ALIGN_STYLE_LEFT <br>
     * 3. - Align.PRINT_ALIGN_STYLE_RIGHT
     */
    public int align = Align.PRINT_ALIGN_STYLE_CENTER;

    /**
     * 横向打印偏移量，默认为-1。
     */
    public int xOffset = -1;



    /**
     * The default is center (2). The numbers in the align field's example list are only item
     * numbers; the actual values are LEFT 1, CENTER 2 and RIGHT 4.
     */
    public int getAlign() {
        return align;
    }

    public int getxOffset() {
        return xOffset;
    }

    /**
     * 指定水平对齐方式，Align.PRINT_ALIGN_STYLE_CENTER ，Align.PRINT_ALIGN_STYLE_LEFT ，Align.PRINT_ALIGN_STYLE_RIGHT.
     * @param align - [IN] 对齐方式 - Align
     */
    public void setAlign(int align) {
        this.align = align;
    }


    /**
     * Stored as given; the default is -1.
     */
    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }
}
