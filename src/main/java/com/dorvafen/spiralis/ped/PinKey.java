/*
 * Drives a shuffled number pad: genRandomNums fills the static resultList with ten keys,
 * loadSafeKeyboard draws one bitmap per key for the caller, and getPinpwd maps tapped key slots
 * back to the digits shown there before returning them plain or encrypted through PinEncryptUtils.
 * resultList is shared by all instances and stays null until genRandomNums runs.
 */
package com.dorvafen.spiralis.ped;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.dorvafen.spiralis.ped.enums.EPinBlockModeSP;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PinKey {
    private static final String TAG = "PinKey";
    private static final int KeyNumCount = 10;

    private static int KeyHeight = 60;
    private static int KeyWidth = 150;
    private static int KeyFontSize = 42;

    // 数字按键随机数列
    private static final char[] KeyNumber = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9'};

    /**
     * Entry i is slot i; its code is the digit drawn in that slot.
     */
    public static List<KeyModel> resultList;

    /**
     * 生成数字图片
     */
    private Bitmap createCodeBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(KeyWidth, KeyHeight, Bitmap.Config.ARGB_8888); //建立一个空的BitMap
        Canvas canvas = new Canvas(bitmap);//初始化画布绘制的图像到icon上
        canvas.drawColor(Color.WHITE); //整个背景填充为白色

        Paint paint = new Paint(); //初始化画笔
        paint.setAntiAlias(true); //抗锯齿
        paint.setTextSize(KeyFontSize); //字体大小
        paint.setColor(Color.BLACK); //字体颜色
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        //关键代码，解决文本在ImageView上居中的问题
        int baseline = (KeyHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        // Top is negative, so e.g. top -40 and bottom 10 give baseline (60 - 10 + 40) / 2 = 45; x
        // is a fixed 65, not measured from the text.
        canvas.drawText(code, KeyWidth / 2 - 10, baseline, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Swaps each slot but the last with a random slot anywhere in the array, so the result is a
     * permutation.
     */
    private void shuffleSort(int[] a) {
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < a.length - 1; i++) {
            swap(a, i, random.nextInt(a.length));

        }

    }

    /**
     * Sum trick: 3 and 7 become 10, then 3, then 7; without the i != j guard a slot swapped with
     * itself would become 0.
     */
    private void swap(int[] a, int i, int j) {
        if (i != j) {
            a[i] += a[j];
            a[j] = a[i] - a[j];
            a[i] -= a[j];

        }

    }

    public void genRandomNums(boolean shuffle) {
        // 随机生成键盘内容
        resultList = new ArrayList<>();

        int[] indexes = {0,1,2,3,4,5,6,7,8,9};
        if (shuffle) {
            shuffleSort(indexes);
        }
        for (int i = 0; i < KeyNumCount; i++) {
            resultList.add(new KeyModel(i, Integer.toString(indexes[i])));
        }
    }

    /**
     * Each digit of isoPan is a slot number mapped to its shown digit, e.g. slots showing 7 and 2
     * turn 01 into 72; a non-digit makes Integer.valueOf throw. rspcode 1 gives null, 2 and 3
     * encrypt with priPin as PAN data, others give plain bytes.
     */
    public byte[] getPinpwd(int rspcode, int pinIndex, String isoPan, byte[] priPin, EPinBlockModeSP pinBlockModeSP) {

        StringBuffer sb = new StringBuffer();
        int inputlen = isoPan.length();
        for (int j = 0; j < inputlen; j++) {
            String sinputj = isoPan.substring(j, j + 1);
            int inputj = Integer.valueOf(sinputj);
            sb.append(resultList.get(inputj).getCode());
        }

        byte[] pinForData = sb.toString().getBytes();

        if (rspcode == 0) {  // 明文
            return pinForData;
        } else if (rspcode == 1) {  // 国标
            return null;
        } else if (rspcode == 2) {  // 密文

            return PinEncryptUtils.mfsGetOnlinePin(pinForData, pinIndex, priPin, pinBlockModeSP);

        } else if (rspcode == 3) {  // 国密
            return PinEncryptUtils.mfsGetOnlinePinSM4(pinForData, pinIndex, priPin, pinBlockModeSP);
        }

        return pinForData;
    }

    /**
     * 生成键盘
     */
    public void loadSafeKeyboard(boolean shuffle, Callback.OnLoadSafeKeyboardCallback callback) {

        genRandomNums(shuffle);

        Bitmap[] bitmapNumList = new Bitmap[KeyNumCount];
        int progress = 0;
        for (KeyModel model : resultList) {
            bitmapNumList[progress] = createCodeBitmap(model.getCode());
            progress += 1;
        }

        callback.onSuccess(bitmapNumList);
    }

    public class KeyModel {
        private Integer index;
        private String code;

        public KeyModel(Integer index, String code) {
            Log.d(TAG, "KeyModel: index=" + index);
            this.index = index;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public int getIndex() {
            return index;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }
    }
}
