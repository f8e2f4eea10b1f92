/*
 * Renders text, rows of text columns and bitmaps onto an off-screen bitmap as wide as the
 * configured paper, then turns that bitmap into printer command bytes with
 * HPRTPrinterHelper.PrintBitmap. Formatting comes either from a PrinterAttributes the caller
 * passes in or from static pending settings (align, font size, typeface, line spacing, asset font
 * name). When a text or bitmap call builds its own attributes, it copies those settings and resets
 * them to -1 or null, so they apply to one call only. A TTF file path, while set and present on
 * disk, replaces the asset fonts for all text, and any exception during text rendering clears it.
 * All of this static state is shared between callers with no synchronization, so a setter must run
 * just before the render call it is meant for.
 */
package com.printer.printersdk;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;

public class PrinterViewManager {

    private static final String TAG = "PrinterViewManager";

    /**
     * Created lazily on the first getInstance call; later calls return the same object and ignore
     * their Context argument.
     */
    private static PrinterViewManager mInstance;

    /**
     * Both hold -1, the ATTRIBUTES_NULL sentinel, when unset; a render that builds its own
     * attributes copies a set value and writes -1 back.
     */
    private static int mAlign = -1;
    private static int mFontsize = -1;
    /**
     * Pending typeface and line spacing from setPrinterStyle; a render that copies them sets this
     * back to null, so the next setPrinterStyle starts from fresh defaults.
     */
    private static PrinterAttributes mPrinterAttributes;
    private static final int ATTRIBUTES_NULL = -1;
    private static boolean mIsAttributesNull = true;
    /**
     * Asset font name for the next paint only; getPrintFont clears it as soon as it is read.
     */
    private static String mFont;
    /**
     * Unlike the one-shot settings, this path persists until the catch block of a text render
     * clears it.
     */
    private static String mFontPath;
    private Context mContext;
    /**
     * Passed to TextPaint.setLetterSpacing for every text paint and never reset, so it stays in
     * effect for all later calls.
     */
    private static float mLetterSpace;
    /**
     * Number of raster rows that getWrapPaperByte emits per unit of nLens.
     */
    private static int nStep = 30;

    public static PrinterViewManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrinterViewManager(context);
        }
        return mInstance;
    }

    private PrinterViewManager(Context context) {
        mContext = context;
    }

    public static void setAlign(int align) {
        mAlign = align;
    }

    public static void setLetterSpace(float spacing) {
        mLetterSpace = spacing;
    }

    public static void setFontSize(int fontsize) {
        mFontsize = fontsize;
    }

    public static void setFont(String font) {
        mFont = font;
    }
	
	public static void setFontPath(String fontPath){
        mFontPath = fontPath;
        PrinterLogger.i(TAG, "mFontPath = " + mFontPath);
    }

    /**
     * Returns true only for a non-null, non-empty path naming an existing file; it is checked on
     * each render, so a deleted file makes text fall back to asset fonts.
     */
    public static boolean isTtfFileExists(String ttfPath) {

        if (ttfPath != null && !"".equals(ttfPath) && new File(ttfPath).exists()){
            return true;
        }

        return false;

    }

    /**
     * The pending object is created even for an unrecognized key, and the next render then copies
     * its default linespace and typeface.
     */
    public static void setPrinterStyle(String key, int attributes) {

        if (mPrinterAttributes == null) { 
            mPrinterAttributes = new PrinterAttributes();
        } 
 
        switch (key) { 
            case "key_attributes_typeface":
                mPrinterAttributes.setTypeface(attributes); 
                break; 
            case "key_attributes_linespace":
                mPrinterAttributes.setLinespace(attributes); 
                break; 
        } 
 
    }

    /**
     * Returns a bare file name that callers load from assets under "fonts/". A non-empty mFont
     * wins and is cleared, so in a row of columns it reaches only the first column to use asset
     * fonts. Otherwise 4 gives "ttf_Haettenschweiler.ttf", and 0 or any unlisted value gives
     * "Sunmi_GH.ttf".
     */
    private static String getPrintFont(int fontWhich) {
        String fontName = "Sunmi_GH.ttf";
        //使用自定义字体（仅使用一次）
        if (!TextUtils.isEmpty(mFont)) {
            fontName = mFont;
            mFont = null;
            return fontName;
        }
        switch (fontWhich) {
            case 0://默认字体
                fontName = "Sunmi_GH.ttf";
                break;
            case 1://Arial字体
                fontName = "ttf_Arial.ttf";
                break;
            case 2://FangHei字体
                fontName = "ttf_FangHei.ttf";
                break;
            case 3://FranklinGothic字体
                fontName = "ttf_FranklinGothic.ttf";
                break;
            case 4://Haettenschweiler字体
                fontName = "ttf_Haettenschweiler.ttf";
                break;
            case 5://HuaSong字体
                fontName = "ttf_HuaSong.ttf";
                break;
            case 6://SansMono字体
                fontName = "ttf_SansMono.ttf";
                break;
            default:
                fontName = "Sunmi_GH.ttf";
                break;
        }
        return fontName;
    }
	
	/**
	 * Returns 0 for a null string, so a null column measures as zero width instead of throwing.
	 */
	private static float getTextPaintWidth(Paint paint, String aStr) {

        float mWidth = 0;

        if (aStr != null) {
            mWidth = paint.measureText(aStr);
        }

        return mWidth;
    }
	
	/**
     *
     * @param oldBmp
     *  原图bitmap
     * @param isHORotate
     *  是否水平翻转
     * @param isVERotate
     *  是否垂直翻转
     * @return
     *  翻转后的bitmap
     */
    public static Bitmap invertBitmap(Bitmap oldBmp, boolean isHORotate, boolean isVERotate) {
        //得到bitmap的宽高
        int width = oldBmp.getWidth();
        int height = oldBmp.getHeight();

        //对图像进行翻转操作
        Matrix matrix = new Matrix();
        // A -1 scale mirrors about the origin, and Bitmap.createBitmap shifts the mapped bounds
        // back into a bitmap of the same size. With both flags false the matrix stays identity, so
        // the pixels are not flipped.
        if (isHORotate && isVERotate) {
            matrix.postScale(-1, -1);
        } else if (isHORotate) {
            matrix.postScale(-1, 1);
        } else if (isVERotate) {
            matrix.postScale(1, -1);
        }

        //根据原始图像及Matrix创建新的图像
        Bitmap bmp = Bitmap.createBitmap(oldBmp, 0, 0, width, height, matrix, true);
        return bmp;
    }
	
    /**
     * Returns null for a null context or empty text. Attributes passed in are used as they are, so
     * pending align, font size and style stay queued; only the file font path, letter spacing and
     * a pending asset font name still apply.
     */
    public static byte[] createPrinterTextBytes(Context context, PrinterAttributes printerAttributes, String text) {

        byte[] orderCmd = null;

        try {

            if (context == null ||
                TextUtils.isEmpty(text)) { 
                    return orderCmd; 
            }
 
            if (printerAttributes == null) {
                printerAttributes = new PrinterAttributes();
                
                if (mAlign != PrinterViewManager.ATTRIBUTES_NULL) {
                    printerAttributes.setAlign(mAlign);
                    PrinterViewManager.mAlign = -1;
                }
                
                if (mFontsize != PrinterViewManager.ATTRIBUTES_NULL) {
                    printerAttributes.setTextSize(mFontsize);
                    PrinterViewManager.mFontsize = -1;
                }
				
                if (mPrinterAttributes != null) {
                    printerAttributes.setLinespace(mPrinterAttributes.getLinespace());
                    printerAttributes.setTypeface(mPrinterAttributes.getTypeface());
                    mPrinterAttributes = null;
                }
                
            }

            // Reverse mode draws white text and later fills the whole canvas black.
            boolean isReverse = printerAttributes.getPrinterReverse(); 
 
            TextPaint textPaint = new TextPaint(); 

            textPaint.setColor(isReverse ? Color.WHITE : Color.BLACK);
			textPaint.setTextSize(printerAttributes.getTextSize());

            PrinterLogger.i(TAG, "mFontPath : " + mFontPath);

            // The file font overrides the font type in the attributes; typeface code 1 is bold, 2
            // italic, 3 bold italic, and any other value normal.
            if (PrinterViewManager.isTtfFileExists(mFontPath)){
                PrinterLogger.i(TAG, mFontPath + " exists");
                if (printerAttributes.getTypeface() == 0x1) {
                    textPaint.setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.BOLD));
                }
                else if (printerAttributes.getTypeface() == 0x2) {
                    textPaint.setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.ITALIC));
                }
                else if (printerAttributes.getTypeface() == 0x3) {
                    textPaint.setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.BOLD_ITALIC));
                } else {
                    textPaint.setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.NORMAL));
                }
            } else {

                int fontType = printerAttributes.getPrinterFontType();
                String fontName = getPrintFont(fontType);
                if (fontName == null || "".equals(fontName)) {
                    
                } else {

                    String font = "fonts/" + fontName;

                    PrinterLogger.d(TAG, "font = " + font);

                    if (printerAttributes.getTypeface() == 0x1) {
                        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.BOLD));
                    }
                    else if (printerAttributes.getTypeface() == 0x2) {
                        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.ITALIC));
                    }
                    else if (printerAttributes.getTypeface() == 0x3) {
                        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.BOLD_ITALIC));
                    } else {
                        textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.NORMAL));
                    }

                }

            }

            textPaint.setAntiAlias(true);
            textPaint.setUnderlineText(printerAttributes.getUnderline() == 1);
            textPaint.setTextScaleX(printerAttributes.getTextScaleX());
            textPaint.setLetterSpacing(mLetterSpace);
 
            // On a 3-inch printer with 2-inch paper, leftWidth plus rightWidth always totals 192
            // dots, whatever the offset. For example, a paper width of 576 with offset 40 gives
            // left 40, right 152 and a layout width of 384.
            int maxWidth = PrinterConfigs.CONFIG_PRINTER_PAPER_WIDTH; 
            int leftWidth = 0; 
            int rightWidth = 0; 
 
            // 3 inch printer loaded with 2 inch paper
            if (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                PrinterConfigs.CONFIG_PAPERINCH == 2) {

                leftWidth = PrinterConfigs.CONFIG_PAPEROFFSET;
                
                rightWidth = 192 - 
                PrinterConfigs.CONFIG_PAPEROFFSET;
                
            }

            // Margins are added on top of the paper-offset gutters, so they narrow the layout
            // width further.
            leftWidth = leftWidth + printerAttributes.getMarginLeft();
            rightWidth = rightWidth + printerAttributes.getMarginRight();
 
            int marginTop = printerAttributes.getMarginTop();

            int marginBottom = printerAttributes.getMarginBottom();

            int width = maxWidth - leftWidth - rightWidth;

            float lineSpace = printerAttributes.getLinespace();

            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;

            int align1 = printerAttributes.getAlign();

            // Codes 0, 1 and 2 map to left, centre and opposite (right). Any other value keeps
            // ALIGN_NORMAL.
            switch (align1) {
                case 0:
                    align = Layout.Alignment.ALIGN_NORMAL;
                    break;
                case 1:
                    align = Layout.Alignment.ALIGN_CENTER;
                    break;
                case 2:
                    align = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
                default:
                    break;
            }

            // The spacing multiplier is 1.0, and lineSpace is passed as extra pixels added to each
            // line.
            StaticLayout layout = new StaticLayout(text, textPaint, width, align, 1.0F, lineSpace, true);

            int height = layout.getHeight() + marginTop + marginBottom; 

            PrinterLogger.i(TAG, "lineCounts = " + layout.getLineCount());
 
            // The bitmap spans the full paper width, and the layout sits inside it at leftWidth,
            // so the right gutter and right margin stay blank.
            Bitmap bitmap = Bitmap.createBitmap(maxWidth, height, Bitmap.Config.ARGB_8888); 

            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(isReverse ? Color.BLACK : Color.WHITE);

            canvas.save();
            // Moves the origin to the left gutter plus left margin and down by the top margin
            // before the layout draws itself.
            canvas.translate(leftWidth, marginTop);
            layout.draw(canvas);
            canvas.save();
            canvas.restore();
            

            int dither = 0;

            // An invert value of 1 mirrors the image horizontally only.
            if (printerAttributes.getInvertBitmap() == 1) {

                bitmap = invertBitmap(bitmap, true, false);

            }

            orderCmd = HPRTPrinterHelper.PrintBitmap(bitmap, (byte) dither, (byte)0);

        } catch (Exception e) { 
            // Any exception logs the error and clears mFontPath, so later calls use asset fonts;
            // the method then returns null.
            PrinterLogger.i(TAG, "createPrinterTextBytes error = " + e);     
            mFontPath = null;
        } 
 
        return orderCmd; 
    }
	
	/**
	 * Passing null attributes makes the main overload pick up, and reset, the pending static
	 * settings.
	 */
	public static byte[] createPrinterTextBytes(Context context, String text) {

        return createPrinterTextBytes(context, null, text);
    }

    /**
     * Typeface and size come from the arguments. Pending line spacing and align are consumed,
     * while a pending typeface is discarded unused. mFontsize is neither read nor reset here, and
     * it stays queued because the attributes passed on are non-null.
     */
    public static byte[] createPrinterTextWithFont(Context context, int typeface, int textSize, String text) {
        PrinterAttributes printerAttributes = new PrinterAttributes();
        printerAttributes.setTypeface(typeface);
        printerAttributes.setTextSize(textSize);
        if (mPrinterAttributes != null) {
            printerAttributes.setLinespace(mPrinterAttributes.getLinespace());
            mPrinterAttributes = null;
        }

        if (mAlign != PrinterViewManager.ATTRIBUTES_NULL) {
            printerAttributes.setAlign(mAlign);
            PrinterViewManager.mAlign = -1;
        }

        return createPrinterTextBytes(context, printerAttributes, text);
    }

    /**
     * weights and aligns must be at least as long as texts; this overload has no try block, so a
     * shorter array throws out of it. Pending font size, typeface and line spacing reach only the
     * first column, because they are reset during the i == 0 pass.
     */
    public static byte[] createPrinterTextBytes(Context context, 
                                                String[] texts,
                                                int[] weights,
                                                int[] aligns) {
        
        if (context == null) {
            return null;
        }

        if (texts == null) {
            return null;
        }

        int textCount = texts.length;

        PrinterAttributes[] printerAttributes = new PrinterAttributes[textCount];

        for (int i = 0; i < textCount; i++) {

            printerAttributes[i] = new PrinterAttributes();
            if (mFontsize != PrinterViewManager.ATTRIBUTES_NULL) {
                printerAttributes[i].setTextSize(mFontsize);
                PrinterViewManager.mFontsize = -1;
            }
            if (mPrinterAttributes != null) {

                printerAttributes[i].setLinespace(mPrinterAttributes.getLinespace());
                printerAttributes[i].setTypeface(mPrinterAttributes.getTypeface());
                mPrinterAttributes = null;

            }
            printerAttributes[i].setWeight(weights[i]);
            printerAttributes[i].setAlign(aligns[i]);

        }

        return createPrinterTextBytes(context, printerAttributes, texts, true);
    }

    /**
     * aIsWeight true splits the printable width by weight; false sizes each column to its measured
     * text. The method returns null for a null context, null or empty texts, an attribute array of
     * a different length, or a total weight of zero or less. The weight check applies in both
     * modes.
     */
    public static byte[] createPrinterTextBytes(Context context, 
                                                PrinterAttributes[] printerAttributes, 
                                                String[] texts, 
                                                boolean aIsWeight) {

        byte[] orderCmd = null;

        try {

            if (context == null) {
                return null;
            }

            if (texts == null) {
                return null;
            }

            int textCount = texts.length;

            if (textCount <= 0) {
                return null;
            }

            // Null entries are replaced with defaults. An attribute array shorter than texts makes
            // the loop throw, which the catch turns into null.
            if (printerAttributes == null) {
                printerAttributes = new PrinterAttributes[textCount];
                for (int i = 0; i < textCount; i++) {
                    printerAttributes[i] = new PrinterAttributes();
                }
            } else {
                for (int i = 0; i < textCount; i++) {
                    if (printerAttributes[i] == null) {
                        printerAttributes[i] = new PrinterAttributes();
                    }
                }
            }

            int attrLength = printerAttributes.length;

            PrinterLogger.i(TAG, "textLength = " + textCount + ", attrLength = " + attrLength);

            if (textCount != attrLength) {
                return null;
            }
 
            TextPaint[] textPaints; 

            StaticLayout[] layouts = null;
 
            int weight = 0;

            boolean isWeight = aIsWeight;

            int maxWidth = PrinterConfigs.CONFIG_PRINTER_PAPER_WIDTH; 

            int leftWidth = 0; 

            int rightWidth = 0; 

            // 3 inch printer loaded with 2 inch paper
            if (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                PrinterConfigs.CONFIG_PAPERINCH == 2) {

                leftWidth = PrinterConfigs.CONFIG_PAPEROFFSET;
                
                rightWidth = 192 - 
                PrinterConfigs.CONFIG_PAPEROFFSET;
                
            }

            int width = maxWidth - leftWidth - rightWidth;

            textPaints = new TextPaint[attrLength];

            layouts = new StaticLayout[attrLength];

            float[] weightWidthArray = new float[attrLength];

            int[] widthArray = new int[attrLength];
 
            for (int i = 0; i < attrLength; i++) {
                weight += printerAttributes[i].getWeight();
            }
 
            if (weight <= 0) return null;
 
            int imageHeight = 0; 
 
            for (int i = 0; i < attrLength; i++) {
                
                // Each column gets its share of the printable width; weights 1 and 2 over a width
                // of 384 give 128 and 256.
                weightWidthArray[i] = (printerAttributes[i].getWeight() * width / weight);
                widthArray[i] = (int) weightWidthArray[i];
                
                // Clamps the negative widths that negative weights would produce.
                if (widthArray[i] < 0) {
                    widthArray[i] = 0;
                }
                
                textPaints[i] = new TextPaint(); 

                boolean isReverse = printerAttributes[i].getPrinterReverse(); 
 
                textPaints[i].setColor(isReverse ? Color.WHITE : Color.BLACK);
			    textPaints[i].setTextSize(printerAttributes[i].getTextSize());

                PrinterLogger.i(TAG, "mFontPath : " + mFontPath);

                if (PrinterViewManager.isTtfFileExists(mFontPath)){
                    PrinterLogger.i(TAG, mFontPath + " exists");
                    if (printerAttributes[i].getTypeface() == 0x1) {
                        textPaints[i].setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.BOLD));
                    }
                    else if (printerAttributes[i].getTypeface() == 0x2) {
                        textPaints[i].setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.ITALIC));
                    }
                    else if (printerAttributes[i].getTypeface() == 0x3) {
                        textPaints[i].setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.BOLD_ITALIC));
                    } else {
                        textPaints[i].setTypeface(Typeface.create(Typeface.createFromFile(mFontPath), Typeface.NORMAL));
                    }
                } else {

                    int fontType = printerAttributes[i].getPrinterFontType();
                    String fontName = getPrintFont(fontType);

                    if (fontName == null || "".equals(fontName)) {

                    } else {

                        String font = "fonts/" + fontName;

                        PrinterLogger.d(TAG, "font = " + font);

                        if (printerAttributes[i].getTypeface() == 0x1) {
                            textPaints[i].setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.BOLD));
                        }
                        else if (printerAttributes[i].getTypeface() == 0x2) {
                            textPaints[i].setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.ITALIC));
                        }
                        else if (printerAttributes[i].getTypeface() == 0x3) {
                            textPaints[i].setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.BOLD_ITALIC));
                        } else {
                            textPaints[i].setTypeface(Typeface.create(Typeface.createFromAsset(context.getAssets(), font), Typeface.NORMAL));
                        }

                    }

                }
                
                textPaints[i].setAntiAlias(true);
                textPaints[i].setUnderlineText(printerAttributes[i].getUnderline() == 1);
                textPaints[i].setTextScaleX(printerAttributes[i].getTextScaleX());
                textPaints[i].setLetterSpacing(mLetterSpace);
 
                float lineSpace = printerAttributes[i].getLinespace(); 
 
                Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;

                // In measured mode the column is as wide as its text, capped at the full width. A
                // single column always takes the full width. weightWidthArray also takes the
                // measured width, so the next column starts right after this text.
                if (!isWeight) {
                    weightWidthArray[i] = (int) textPaints[i].measureText(texts[i]);
                    widthArray[i] = (int) textPaints[i].measureText(texts[i]);
                    if (widthArray[i] > width || textCount == 1) {
                        widthArray[i] = width;
                    }
                }

                // Layouts are always left-aligned here; horizontal alignment of single-line
                // columns is applied later through mX.
                layouts[i] = new StaticLayout(texts[i], textPaints[i], widthArray[i], align, 1.0F, lineSpace, true); 
 
                int tempWidth = layouts[i].getWidth(); 
 
                // The attribute linespace is added once more on top of the per-line extra spacing
                // inside the layout.
                int tempHeight = (int) (layouts[i].getHeight() + printerAttributes[i].getLinespace()); 
 
                // A full-width layout stacks, adding its height, while narrower columns share a
                // row, and the image height becomes the larger of the two. Order matters: narrow
                // 50 then full 40 gives 90, but full 40 then narrow 30 then narrow 50 gives 50.
                if (tempWidth == width) {
                    imageHeight += tempHeight;
                } else {
                    if (imageHeight <= tempHeight) imageHeight = tempHeight;
                }
                
            }
 
            Bitmap bitmap = Bitmap.createBitmap(maxWidth, imageHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(Color.WHITE);

            canvas.save();

            float[] xBase = new float[attrLength]; 

            float[] mX = new float[attrLength]; 

            float[] mY = new float[attrLength]; 

            float[] preHeight = new float[attrLength]; 

            for (int i = 0; i < attrLength; i++) {

                if (i == 0) {
                    xBase[i] = 0;
                } else {

                    if (layouts[i].getWidth() == width) {
                        xBase[i] = 0;
                    } else {
                        // Columns sit side by side, each starting where the previous column's
                        // width ends; a full-width layout resets its start to 0.
                        xBase[i] = xBase[i - 1] + weightWidthArray[i - 1];
                    }
                    
                }

                mY[i] = 0;

                // Multi-line columns ignore align and start at the left margin and top margin.
                // Single-line columns use their measured text width with the align code.
                if (layouts[i].getLineCount() >= 2) {

                    mX[i] = xBase[i] + printerAttributes[i].getMarginLeft() + 
                    (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                    PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                    PrinterConfigs.CONFIG_PAPEROFFSET : 0);

                    mY[i] = printerAttributes[i].getMarginTop();

                }

                else {

                    float textWidth = getTextPaintWidth(textPaints[i], texts[i]);

                    switch (printerAttributes[i].getAlign()) {
                        case 0:
                            mX[i] = xBase[i] + printerAttributes[i].getMarginLeft() + 
                            (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                            PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                            PrinterConfigs.CONFIG_PAPEROFFSET : 0);
                            break;
                        case 1:
                            // Centres the text in the column minus both margins; column 192,
                            // margins 0 and text 100 give an offset of 46.
                            mX[i] = xBase[i] + 
                            (weightWidthArray[i] - 
                            (printerAttributes[i].getMarginLeft() + 
                            printerAttributes[i].getMarginRight()) - 
                            textWidth) / 2 + 
                            (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                            PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                            PrinterConfigs.CONFIG_PAPEROFFSET : 0);
                            break;
                        case 2:
                            // Places the text flush against the right margin; unlisted align codes
                            // leave mX at 0, the canvas edge.
                            mX[i] = xBase[i] + 
                            (weightWidthArray[i] - 
                            textWidth - printerAttributes[i].getMarginRight()) + 
                            (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                            PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                            PrinterConfigs.CONFIG_PAPEROFFSET : 0);
                            break;
                    }

                }

                // A full-width layout drops margin and alignment and is drawn below the previous
                // layout, at that layout's y plus its height.
                if (layouts[i].getWidth() == width) {

                    mX[i] = xBase[i] + (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                    PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                    PrinterConfigs.CONFIG_PAPEROFFSET : 0);

                    if (i > 0) {
                        mY[i] = mY[i] + (preHeight[i - 1] + layouts[i - 1].getHeight());
                    }
                    
                }

                else {

                    if (!isWeight) {
                        // In measured mode narrower columns are centred vertically; the division
                        // is in ints, so half pixels are dropped.
                        mY[i] = mY[i] + ((imageHeight - layouts[i].getHeight()) / 2);
                    }

                }
                
                // Saved so that the translate after drawing can undo this column's vertical
                // offset.
                preHeight[i] = mY[i];

                // The black box covers the column's layout area from its base x, without margins,
                // behind the white text; the rest of this canvas stays white.
                if (printerAttributes[i].getPrinterReverse()) {
                    Paint bgPaint = new Paint();
                    bgPaint.setColor(Color.BLACK);
                    float colLeft = xBase[i] + (PrinterConfigs.CONFIG_PRINTERINCH == 3 &&
                    PrinterConfigs.CONFIG_PAPERINCH == 2 ?
                    PrinterConfigs.CONFIG_PAPEROFFSET : 0);
                    canvas.drawRect(colLeft, mY[i], colLeft + layouts[i].getWidth(),
                                    mY[i] + layouts[i].getHeight(), bgPaint);
                }

                canvas.translate(mX[i], mY[i]);

                layouts[i].draw(canvas);

                // Undoes the earlier translate, since preHeight[i] equals mY[i], so each column is
                // positioned from the canvas origin.
                canvas.translate(-mX[i], -preHeight[i]);
                
            }

            canvas.save();
            canvas.restore();

            int dither = 0;

            orderCmd = HPRTPrinterHelper.PrintBitmap(bitmap, (byte) dither, (byte)0);

        } catch (Exception e) {

            PrinterLogger.i(TAG, "createPrinterTextBytes error = " + e);
            mFontPath = null;
            
        }

        return orderCmd;

    }
	
	/**
	 * Null attributes make the main overload build defaults and consume a pending align.
	 */
	public static byte[] createPrinterBitmapBytes(Context context, Bitmap sourceBitmap) {
        return createPrinterBitmapBytes(context, null, sourceBitmap);
    }

	public static byte[] createPrinterBitmapBytesWidth(Context context, Bitmap sourceBitmap) {
        
        return createPrinterBitmapBytesWidth(context, null, sourceBitmap);
    }

    public static byte[] createPrinterBitmapBytesWidth(Context context, 
                                                       PrinterAttributes pringterAttributes, 
                                                       Bitmap sourceBitmap) {

        byte[] orderCmd = null;

        return orderCmd;
    }

    /**
     * Returns null for a null context or bitmap, or if any exception occurs, because orderCmd is
     * assigned only as the last step of each branch.
     */
    public static byte[] createPrinterBitmapBytes(Context context, 
                                                  PrinterAttributes pringterAttributes, 
                                                  Bitmap sourceBitmap) {

        byte[] orderCmd = null;

        try {

            if (context == null || sourceBitmap == null) {
                return orderCmd;
            }

            PrinterAttributes printAttributes = pringterAttributes;

            if (printAttributes == null) {
                printAttributes = new PrinterAttributes();
                if (mAlign != PrinterViewManager.ATTRIBUTES_NULL) {
                    printAttributes.setAlign(mAlign);
                    PrinterViewManager.mAlign = -1;
                }
            }

            int maxWidth = PrinterConfigs.CONFIG_PRINTER_PAPER_WIDTH; 
 
            int leftWidth = 0; 
            int rightWidth = 0; 

            // 3 inch printer loaded with 2 inch paper
            if (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                PrinterConfigs.CONFIG_PAPERINCH == 2) {

                leftWidth = PrinterConfigs.CONFIG_PAPEROFFSET;
                
                rightWidth = 192 - 
                PrinterConfigs.CONFIG_PAPEROFFSET;
                
            }

            int width = maxWidth - leftWidth - rightWidth; 

            Bitmap bitmap;

            Matrix matrix = new Matrix();

            int srcWidth = sourceBitmap.getWidth();

            int srcHeight = sourceBitmap.getHeight();

            // An image wider than the printable width is scaled down proportionally and sent as
            // is, skipping margins, alignment and the paper offset. For example, a printable width
            // of 384 and a source width of 768 halve both dimensions.
            if (srcWidth > width) {

                float ratio = (float) width / srcWidth;

                matrix.postScale(ratio, ratio);

                bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, srcWidth, srcHeight, matrix, true);

                orderCmd = HPRTPrinterHelper.PrintBitmap(bitmap, (byte) 0, (byte) 0);

                return orderCmd;

            } 
 
            int marginLeft = printAttributes.getMarginLeft(); 
 
            int marginRight = printAttributes.getMarginRight(); 
 
            int marginTop = printAttributes.getMarginTop(); 

            int marginBottom = printAttributes.getMarginBottom(); 

            // The canvas is the full paper width, tall enough for the image plus both vertical
            // margins.
            int height = srcHeight + marginTop + marginBottom; 

            bitmap = Bitmap.createBitmap(maxWidth, height, Bitmap.Config.ARGB_8888); 

            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(Color.WHITE);
            canvas.save();
 
            Paint paint = new Paint();

            float tempX = marginLeft;
            float tempY = marginTop;

            switch (printAttributes.getAlign()) {
                case 0:
                    tempX = marginLeft + (PrinterConfigs.CONFIG_PRINTERINCH == 3 && 
                            PrinterConfigs.CONFIG_PAPERINCH == 2 ? 
                            PrinterConfigs.CONFIG_PAPEROFFSET : 0);
                    break;
                case 1:
                    // Centres within the gutters and margins; paper width 576, offset 40 and a
                    // 200-wide image with zero margins give (576-200+40-152)/2 = 132, so the image
                    // spans 132 to 332, centred on the 40-424 printable range.
                    tempX = (maxWidth - (marginLeft + marginRight) - srcWidth + 
                            leftWidth - 
                            rightWidth) / 2;
                    break;
                case 2:
                    // Right-aligns against the right gutter and right margin; an unlisted align
                    // code keeps the left margin without the paper offset.
                    tempX = maxWidth - srcWidth - marginRight - 
                            rightWidth;
                    break;
                default:
                    break;
            }
 
            canvas.drawBitmap(sourceBitmap, new Rect(0, 0, srcWidth, srcHeight), 
                              new RectF(tempX, tempY, (srcWidth + tempX), (srcHeight + tempY)), paint);

            canvas.save();
            canvas.restore();
 
            orderCmd = HPRTPrinterHelper.PrintBitmap(bitmap, (byte) 0, (byte) 0);

        } catch (Exception e) { 

        }

        return orderCmd;

    }

    /**
     * Builds a GS v 0 raster image header followed by all-zero rows 48 bytes (384 dots) wide, so
     * the printer feeds blank paper. The row count nLens * nStep is stored low byte first; nLens 2
     * with nStep 30 gives 60 rows and 2888 bytes. A count above 65535 does not fit the two header
     * bytes.
     */
    public static byte[] getWrapPaperByte(int nLens) {
        // GS v 0: blank raster image, 48 bytes per line
        byte[] data = new byte[48 * nLens * nStep + 8];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = 0x30;// 48字节
        data[5] = 0x00;
        data[6] = (byte) (nLens * nStep);
        data[7] = (byte) ((nLens * nStep) >> 8);
        int t = 8;
        for (int a = 0; a < nLens * nStep; a++)
        {
            for (int b = 0; b < 48; b++)
            {
                data[t] = 0x00;
                t++;
            }
        }
        return data;
    }
	
	/**
	 * Changes the rows per nLens unit for all later getWrapPaperByte calls.
	 */
	public static void setStep(int step){
        nStep = step;
    }

    /**
     * Returns a new array holding bt1 followed by bt2; a null argument throws
     * NullPointerException.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2){
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
	
}
