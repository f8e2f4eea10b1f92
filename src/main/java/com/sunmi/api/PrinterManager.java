/*
 * Drives a thermal printer through static native calls, one public method per operation. Each
 * method checks its arguments, calls the matching native function, turns an UnsatisfiedLinkError
 * into PrinterException(-31001), and turns a failing native code into a PrinterException carrying
 * that code. ioCtrl builds fixed-length input for each control command and trims the native
 * output. getPrinterType uses ioCtrl(12) to choose the row width and row limit that printDotLine
 * checks. printBitmap scales an image to 384 pixels wide, converts it to dot bytes and sends it in
 * blocks through the same native dot-line call as printDotLine.
 */
package com.sunmi.api;

import android.graphics.Bitmap;
import android.util.Log;

import com.sunmi.api.bean.PrinterConfig;
import com.sunmi.api.bean.PrinterStatus;
import com.sunmi.api.constants.PrinterConstants;
import com.sunmi.api.exception.PrinterException;
import com.sunmi.api.utils.BitmapConvertor;
import com.sunmi.api.utils.ByteUtil;

import java.util.Arrays;

/**
 * Printer
 * <p>
 * Management class of the dedicated thermal printer
 */
public class PrinterManager extends BaseManager {

    private static final String TAG = "PrinterManager";

    /**
     * 获取实例
     *
     * @return PrinterManager 实例
     */
    public static PrinterManager getInstance() {
        // Delegates to the inherited class-keyed getInstance, passing this class so the result is
        // typed as PrinterManager.
        return PrinterManager.getInstance(PrinterManager.class);
    }

    /**
     * 打开打印机
     *
     * @param configs 打印配置（切刀模式 0/1、切刀位置、标签模式、灰度），为 null 时以默认方式打开
     * @throws PrinterException 参数错误或打开失败
     */
    public void open(PrinterConfig configs) throws PrinterException {
        int code;
        // With no config the native open gets mode 0 and zeros for every other setting; with a
        // config it gets mode 4 and the checked values.
        if (configs == null) {
            try {
                code = nativeOpen(0, 0, 0, 0, 0);
            } catch (UnsatisfiedLinkError e) {
                throw new PrinterException(-31001);
            }
        } else {
            // The cut mode must be exactly 0 or 1; for example, 2 is rejected before any native
            // call.
            if (configs.getAutoCutMode() != 0 && configs.getAutoCutMode() !=
                    1) {
                throw new PrinterException(-20003);
            }
            // The cut width is accepted only in the inclusive range 1 to 100, so 0 and 101 both
            // fail.
            if (configs.getAutoCutWidth() < 1 || configs.getAutoCutWidth() > 100) {
                throw new PrinterException(-20003);
            }
            if ((configs.getmLabelMode() & 0x01) != 0 && (configs.getmLabelMode() & 0x01) != 1) {
                throw new PrinterException(-20003);
            }
            if ((configs.getmLabelMode() & 0x02) != 0 && (configs.getmLabelMode() & 0x02) != 0x02) {
                throw new PrinterException(-20003);
            }
            // A gray level of 0 passes unchanged; any other value must lie between 70 and 130, so
            // 50 fails and 100 passes.
            if (configs.getmGrayLevel() != 0 && (configs.getmGrayLevel() < 70 || configs.getmGrayLevel() > 130)) {
                throw new PrinterException(-20003);
            }
            try {
                code = nativeOpen(4, configs.getAutoCutMode(), configs.getAutoCutWidth(), configs.getmLabelMode
                        (), configs.getmGrayLevel());
            } catch (UnsatisfiedLinkError e) {
                throw new PrinterException(-31001);
            }
        }

        // Only a negative native code is an error here; zero and positive codes return normally.
        if (code < 0) {
            throw new PrinterException(code);
        }
    }

    /**
     * 关闭打印机
     *
     * @throws PrinterException 关闭异常
     */
    public void close() throws PrinterException {
        int code;
        try {
            code = nativeClose();
        } catch (UnsatisfiedLinkError e) {
            throw new PrinterException(-31001);
        }
        if (code < 0) {
            throw new PrinterException(code);
        }
    }

    /**
     * 控制打印机走纸
     * <p>
     * 走纸指定的行数
     *
     * @param n 走纸行数
     * @throws PrinterException 走纸异常
     */
    public void feedPaper(int n) throws PrinterException {
        int code;
        try {
            // The line count goes to the native call unchecked, so range checking is left to the
            // native side.
            code = nativeFeedPaper(n);
        } catch (UnsatisfiedLinkError e) {
            throw new PrinterException(-31001);
        }
        if (code < 0) {
            throw new PrinterException(code);
        }
    }

    /**
     * 获取打印机状态
     * <p>详见{@link PrinterStatus}</p>
     *
     * @return 参考{@link PrinterStatus}内的状态定义
     * @throws PrinterException 获取异常
     */
    public PrinterStatus getPrinterStatus() throws PrinterException {
        // Each one-element array is an out-parameter that the native call fills in place.
        int[] cut = new int[1];
        int[] thread = new int[1];
        int[] temp = new int[1];
        int[] cap = new int[1];
        int[] state = new int[1];
        int[] vol = new int[1];
        int[] oth = new int[1];
        int[] len = new int[1];
        int code;
        try {
            code = nativeGetStatus(len, cut, thread, temp, cap, state, vol, oth);
        } catch (UnsatisfiedLinkError e) {
            throw new PrinterException(-31001);
        }
        // Unlike open and close, any nonzero code counts as a failure here, including a positive
        // one.
        if (code != 0) {
            throw new PrinterException(code);
        }
        PrinterStatus status = new PrinterStatus();
        status.setCut(cut[0]);
        // The value returned in the thread slot is stored as the paper state.
        status.setPaper(thread[0]);
        status.setTemp(temp[0]);
        status.setCap(cap[0]);
        status.setState(state[0]);
        status.setVoltage(vol[0]);
        status.setOther(oth[0]);
        return status;
    }

    /**
     * 打印机控制功能扩展
     *
     * @param cmd    指令控制码
     * @param params 命令附带参数
     * @return 指令返回的数据，无返回数据时为 null
     * @throws PrinterException 指令无效或执行异常
     */
    public byte[] ioCtrl(int cmd, byte[] params) throws PrinterException {
        // Unrecognised commands are rejected first; a command that passes this check but has no
        // case below goes out with parIn null and lenIn 0.
        if (!PrinterConstants.isValidCtrlCmd(cmd)) {
            throw new PrinterException(-20003);
        }
        byte[] parIn = null;
        int lenIn = 0;
        switch (cmd) {
            case 0:
                // Command 0 needs at least one byte and sends only the first, so {7, 8} sends {7}.
                if (params != null && params.length >= 1) {
                } else {
                    throw new PrinterException(-20003);
                }
                lenIn = 1;
                parIn = Arrays.copyOf(params, 1);
                break;
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
                // These commands send an empty input, and any params given are ignored; this is
                // why getPrinterType can pass null for command 12.
                parIn = new byte[0];
                lenIn = 0;
                break;
            case 2:
                // Command 2 needs at least five bytes and is cut to five; commands 5, 10 and 11
                // likewise need four and are cut to four.
                if (params == null || params.length < 5) {
                    throw new PrinterException(-20003);
                }
                lenIn = 5;
                parIn = Arrays.copyOf(params, 5);
                break;
            case 5:
            case 10:
            case 11:
                if (params == null || params.length < 4) {
                    throw new PrinterException(-20003);
                }
                lenIn = 4;
                parIn = Arrays.copyOf(params, 4);
                break;
        }

        byte[] parOut = new byte[128];
        // The native call may rewrite lenOut with the number of bytes it put in the 128-byte
        // parOut.
        int[] lenOut = {32};
        int code;
        try {
            code = nativeIoctl(cmd, parIn, lenIn, parOut, lenOut);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            throw new PrinterException(-31001);
        }
        if (code != 0) {
            throw new PrinterException(code);
        }
        // The result is trimmed to the reported length, so a length of 3 returns the first three
        // bytes, and a length of zero or less returns null.
        if (lenOut[0] > 0) {
            return Arrays.copyOf(parOut, lenOut[0]);
        } else {
            return null;
        }
    }

    /**
     * 单行点阵数据，通用接口
     * <p>
     * 58mm打印机每行48字节，最多32行；80mm打印机每行72字节，最多21行
     * </p>
     *
     * @param data 点阵数据
     * @return 按打印机类型换算后的打印结果; 数据长度不符合时返回 -20003
     * @throws PrinterException 参数为空或打印异常
     */
    public int printDotLine(byte[] data) throws PrinterException {
        Log.w(TAG, "printDotLine");
        if (data == null) {
            throw new PrinterException(-20003);
        }

        // The printer type is queried through ioCtrl on every call, because the width and row
        // limit depend on it.
        final int printerType = getPrinterType();
        int wmax = 0;//单行字节数
        int hmax = 0;//行数
        // On type 0 a row is 48 bytes and at most 32 rows are allowed: 1536 bytes gives 32 rows
        // with no remainder and passes, while 1540 leaves 4 bytes over and returns -20003 without
        // throwing.
        if (printerType == 0) {
            Log.w(TAG, "58 printDotLine");
            wmax = 48;
            hmax = (data.length) / wmax;//48bytes单行数
            final int bwmax = ((data.length) % wmax);
            if (hmax <= 32 && bwmax == 0) {
            } else {
                Log.w(TAG, "58 printDotLine dataLen = " + data.length + " count=" + hmax + " remain="
                        + bwmax);
                return -20003;
            }
        } else if (printerType == 1) {
            // On type 1 a row is 72 bytes and at most 21 rows are allowed, so the largest accepted
            // buffer is 1512 bytes.
            wmax = 72;
            hmax = data.length / wmax;
            final int bwmax = ((data.length) % wmax);
            if (hmax <= 21 && bwmax == 0) {
            } else {
                Log.w(TAG, "80 printDotLine dataLen = " + data.length + " count=" + hmax + " remain="
                        + bwmax);
                return -20003;
            }
        }

        int code;
        try {
            code = nativePrnDotLine(data, data.length);
        } catch (UnsatisfiedLinkError e) {
            throw new PrinterException(-31001);
        }
        if (code < 0) {
            throw new PrinterException(code);
        }

        // The native result is treated as a row count, capped at the row limit and converted to
        // bytes: on type 0 a code of 40 gives min(40, 32) * 48 = 1536, and a code of 10 gives 480.
        if (printerType == 0) {
            return Math.min(code, 32) * wmax;
        } else if (printerType == 1) {
            return Math.min(code, 21) * wmax;
        } else {
            return code;
        }
    }

    /**
     * 打印任意尺寸Bitmap，宽度会缩放为384
     *
     * @param bitmap 图片
     * @return 最后一次打印的返回码
     * @throws PrinterException 参数为空
     */
    public int printBitmap(Bitmap bitmap) throws PrinterException {
        if (bitmap == null) {
            throw new PrinterException(-20003);
        }
        long time1 = System.currentTimeMillis();
        if (bitmap.getWidth() != 384) {
            // Float division is needed here, since integer division would give 0 for any width
            // above 384; for example, a 576-wide bitmap gets scale 0.6667.
            float scale = 384 / (float) bitmap.getWidth();
            bitmap = BitmapConvertor.scaleBitmap(bitmap, scale);
        }
        int code = -1;
        try {
            byte[] buffer;
            Log.e(TAG, "start printer test...");
            byte[] mBitByte = BitmapConvertor.getBytesFromBitMap(bitmap);
            long time2 = System.currentTimeMillis();
            Log.w(TAG, "convert time = " + (time2 - time1));
            // 每次发送1536字节
            for (int bufferOffset = 0; bufferOffset < mBitByte.length; bufferOffset += 1536) {
                // The test is strictly greater than, so a final remainder of exactly 1536 takes
                // the padding branch, which leaves it at 1536 bytes.
                if (mBitByte.length - bufferOffset > 1536) {
                    buffer = Arrays.copyOfRange(mBitByte, bufferOffset, bufferOffset + 1536);
                } else {//处理不够1536的情况，补齐到48字节的整数倍
                    byte[] temp = Arrays.copyOfRange(mBitByte, bufferOffset, mBitByte.length);
                    int lines = temp.length / 48;
                    if (temp.length % 48 != 0) {
                        lines++;
                    }
                    buffer = new byte[lines * 48];
                    System.arraycopy(temp, 0, buffer, 0, temp.length);
                }

                code = nativePrnDotLine(buffer, buffer.length);
                // Sending stops at the first negative code and that code is returned; blocks
                // already sent are not taken back.
                if (code < 0) {
                    Log.e(TAG, "printer block data failed,code:" + code);
                    break;
                }
                Log.e(TAG, "printer block data success");
            }
            Log.e(TAG, "printer close, code:" + code);
            // Returns the code of the last block sent; an empty byte array skips the loop and
            // returns -1.
            return code;
        } catch (UnsatisfiedLinkError e) {
            throw new PrinterException(-31001);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 得到打印机类型
     *
     * @return 0/58毫米打印机；1/80毫米打印机
     */
    private int getPrinterType() {
        try {
            // Command 12 takes no input, so null params are accepted here.
            byte[] dataOut = ioCtrl(12, null);
            Log.e(TAG, "dataOut :" + ByteUtil.spBytes2String(dataOut));
            // A reply of "576" gives type 1; every other reply, and any PrinterException, gives
            // type 0.
            if (ByteUtil.spBytes2String(dataOut).equals("576")) {
                return 1;
            } else return ByteUtil.spBytes2String(dataOut).equals("384") ? 0 : 0;
        } catch (PrinterException e) {
            return 0;
        }
    }

    /**
     * The mode is 0 for the default open and 4 when open passes explicit settings.
     */
    private static native int nativeOpen(int mode, int cutter, int autoCutWidth, int labelMode, int grayLevel);

    private static native int nativeClose();

    private static native int nativeFeedPaper(int n);

    private static native int nativePrnDotLine(byte[] data, int len);

    private static native int nativeGetStatus(int[] len, int[] cut, int[] thread, int[] temp, int[] cap, int[] state, int[] vol, int[] oth);

    private static native int nativeIoctl(int cmd, byte[] parIn, int lenIn, byte[] parOut, int[] lenOut);

    private static native int nativeBitMap(byte[] data, int format);

}
