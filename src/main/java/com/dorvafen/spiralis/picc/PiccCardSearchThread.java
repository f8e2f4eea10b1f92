/*
 * Polls the contactless card reader through Hardware on its own thread for the card family chosen
 * by mode, until a card is found, the timeout passes, the shared cancel flag is set or stopSearch
 * sets stop. A found card, a timeout or enabled NFC is reported once through onSearchResult, which
 * closes the reader handles and passes the listener a result code and a Bundle. Cancel and stop
 * end the loop with no callback. The found type stays in piccCardType for getCardType and
 * stopSearch.
 */
package com.dorvafen.spiralis.picc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.dorvafen.spiralis.listener.IPiccCardListener;
import com.dorvafen.spiralis.util.AppUtil;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Misc;

public class PiccCardSearchThread extends Thread {
    private static final String TAG = Thread.currentThread().getName();
    /**
     * 消息“失败”，无任何实际意义
     */
    public static final int Fail = -1;
    /**
     * 消息“系统未开启NFC”，无任何实际意义
     */
    public static final int NFC_SYSTEM_OPEN = -24001;
    /**
     * 消息“入参无效”，无任何实际意义
     */
    public static final int Param_In_Invalid = -2;
    /**
     * 消息“超时”，无任何实际意义
     */
    public static final int TimeOut = -3;
    /**
     * Bundle keys for the reports: CARDTYPE holds TYPEA, TYPEB, CPUCARD, M1CARD or FELICA, and
     * CARDOTHER is put as 7 on timeout and on each success.
     */
    public static final String CARDTYPE = "CardType";
    public static final String CARDOTHER = "CardOther";
    /**
     * 消息“成功”
     */
    public static final int Success = 0;
    /**
     * rfidMfclCheck 使用的缓存
     */
    private byte[] serialInfo = new byte[32];
    /**
     * 销毁标志，若置 true 则退出线程
     */
    private volatile boolean stop;
    private Context context;
    /**
     * 设置超时时间（秒）
     */
    private int mTimeout;
    /**
     * 与内核交互结果的返回值
     */
    private int ret;
    /**
     * 公用缓存
     */
    private byte rst[];

    private String piccCardType;

    private IPiccCardListener iPiccCardListener;

    /**
     * Chooses the search: 0 or 1 accept type A or B, A/a only type A, B/b only type B, M/m only
     * M1, and any other value tries CPU, M1 and then FeliCa in turn.
     */
    private byte mode;

    /**
     * This belongs to this search only. It is set to true when this search finds a card.
     */
    private boolean isDetected = false;

    /**
     * Shared by all instances. run clears it on entry, so a cancel issued before a search starts
     * is lost, and it is cleared again when a running loop consumes it.
     */
    private static volatile boolean isUserCancelSearchCard = false;

    private NfcAdapter nfcAdapter;

    public PiccCardSearchThread(Context context, IPiccCardListener iPiccCardListener, int timeout, byte mode) {
        this.context = context;
        this.mTimeout = timeout;
        this.stop = false;
        rst = new byte[1024];
        this.iPiccCardListener = iPiccCardListener;
        this.mode = mode;
    }

    /**
     * Does nothing, not even closing the reader, when no listener is set. A null Bundle becomes an
     * empty one, and listener exceptions are printed and swallowed so they cannot end the thread.
     */
    private void onSearchResult(int piccRet, Bundle piccCardInfos) {
        if (iPiccCardListener != null) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            Log.i(TAG, "onSearchResult: "+ piccRet);
            if (piccCardInfos == null) {
                piccCardInfos = new Bundle();
            }
            try {
                iPiccCardListener.onSearchResult(piccRet, piccCardInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserCancelCheckCard() {
        isUserCancelSearchCard = true;
    }

    public String getCardType() {
        return piccCardType;
    }

    public boolean isDetected() {
        return isDetected;
    }

    /**
     * 按 mode 循环查卡，直到找到卡、超时、用户取消或线程停止。
     */
    @Override
    public void run() {

        // Deadline in whole epoch seconds, used only when mTimeout is positive; otherwise polling
        // has no time limit. With mTimeout 30 at second 1000, exit is 1030 and start > exit first
        // holds at second 1031, so the wait can run nearly a second past the timeout.
        long exit = 0;
        long start = 0;
        int retInt;
        if (mTimeout > 0) {
            start = System.currentTimeMillis() / 1000;
            start = start + mTimeout;
            exit = start;
        }
        Bundle bundle = new Bundle();
        isUserCancelSearchCard = false;
        while (!stop) {
            start = System.currentTimeMillis() / 1000;
            // && binds tighter than ||, so cancellation is honoured whether or not a timeout is
            // set.
            if ((mTimeout > 0) && (start > exit) || isUserCancelSearchCard) {
                if (isUserCancelSearchCard) {
                    isUserCancelSearchCard = false;
                } else {
                    com.dorvafen.spiralis.util.Log.e(TAG, "ICCard Read timeout");
                    bundle.putInt(CARDOTHER, 7);
                    onSearchResult(-3, bundle);
                }
                break;
            }
            SystemClock.sleep(10);

            // Checked on every pass: when AppUtil.checkNFC returns true on API 29 or later, the
            // search ends with NFC_SYSTEM_OPEN and a Bundle with no entries.
            if (AppUtil.checkNFC(context) && Build.VERSION.SDK_INT >= 29) {
                onSearchResult(NFC_SYSTEM_OPEN, bundle);
                return;
            }

            //选择Mode对应的卡类型：TYPE_A、TYPE_B、CPU卡、M1卡、FELICA卡。
            // 查TYPE_A或B卡
            if (mode == 0 || mode == 1) {
                // In the A/B modes, rfCardOpen returning 1 means a card answered, and isTypeACard
                // picks the label; any other result retries on the next pass.
                retInt = Hardware.rfCardOpen();
                if (retInt == 1) {
                    if (Hardware.isTypeACard()) {
                        piccCardType = "TYPEA";
                    } else {
                        piccCardType = "TYPEB";
                    }
                    bundle.putString(CARDTYPE, piccCardType);
                    bundle.putInt(CARDOTHER, 7);
                    isDetected = true;
                    onSearchResult(Success, bundle);
                    return;
                }
                continue;
            }
            // 查TYPE_A卡
            if (mode == BytesUtil.charToByte('A') || mode == BytesUtil.charToByte('a')) {
                retInt = Hardware.rfCardOpen();
                if (retInt == 1 && Hardware.isTypeACard()) {
                    piccCardType = "TYPEA";
                    bundle.putString(CARDTYPE, piccCardType);
                    bundle.putInt(CARDOTHER, 7);
                    isDetected = true;
                    onSearchResult(Success, bundle);
                    return;
                }
                continue;
            }
            // 查TYPE_B卡
            if (mode == BytesUtil.charToByte('B') || mode == BytesUtil.charToByte('b')) {
                retInt = Hardware.rfCardOpen();
                if (retInt == 1 && !Hardware.isTypeACard()) {
                    piccCardType = "TYPEB";
                    bundle.putString(CARDTYPE, piccCardType);
                    bundle.putInt(CARDOTHER, 7);
                    isDetected = true;
                    onSearchResult(Success, bundle);
                    return;
                }
                continue;
            }
            // 查M1卡
            if (mode == BytesUtil.charToByte('M') || mode == BytesUtil.charToByte('m')) {
                // Both handles are closed before each reopen. Unlike the A/B branches, this path
                // goes on to the M1 check only when rfCardOpen returns 0.
                Hardware.rfidMfclClose();
                Hardware.rfCardClose();
                retInt = Hardware.rfCardOpen();
                if (retInt == 0) {
                    Hardware.rfidMfclOpen();
                    if (Hardware.isM1Card()) {
                        piccCardType = "M1CARD";
                        bundle.putString(CARDTYPE, piccCardType);
                        bundle.putInt(CARDOTHER, 7);
                        isDetected = true;
                        onSearchResult(Success, bundle);
                        return;
                    }
                }
                continue;
            }
            // 其余模式：依次查CPU卡、M1卡、FELICA卡
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            retInt = Hardware.rfCardOpen();
            if (retInt == 1) {
                //查CPU卡
                piccCardType = "CPUCARD";
                bundle.putString(CARDTYPE, piccCardType);
                bundle.putInt(CARDOTHER, 7);
                isDetected = true;
                onSearchResult(Success, bundle);
                return;
            }
            if (retInt == 0) {
                Hardware.rfidMfclClose();
                Hardware.rfCardClose();
                if (Hardware.isM1Card()) {
                    //查M1卡
                    if (Hardware.rfidMfclCheck(serialInfo) > 0) {
                        piccCardType = "M1CARD";
                        bundle.putString(CARDTYPE, piccCardType);
                        bundle.putInt(CARDOTHER, 7);
                        isDetected = true;
                        onSearchResult(Success, bundle);
                        return;
                    }
                    continue;
                }

                Hardware.rfidMfclClose();
                Hardware.rfidMfclOpen();
                Hardware.rfidMfclClose();
                Hardware.rfidFelicaClose();
                //查felica卡
                retInt = Hardware.rfidFelicaOpen();
                if (retInt == 0) {
                    // A non-null reply to this first exchange is taken as a FeliCa card being
                    // present.
                    byte[] buffer1 = {0x06, 0x00, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00};
                    byte[] result1 = Hardware.rfidFelicaExchange(buffer1, buffer1.length);
                    if (result1 != null) {
                        buffer1 = new byte[]{
                                0x10, 0x06, 0x01, 0x2E, 0x45, 0x76, (byte) 0xBA, (byte) 0xC5, 0x41, 0x2C, 0x01, 0x0B, 0x00, 0x01, (byte) 0x80, (byte) 0x82
                        };
                        Misc.memcpy(buffer1, 2, result1, 2, 8);
                        Misc.memcpy(buffer1, 10, buffer1, 10, 6);
                        // The reply to the second exchange is not checked; the card is reported as
                        // FeliCa whatever it returns.
                        Hardware.rfidFelicaExchange(buffer1, buffer1.length);
                        piccCardType = "FELICA";
                        bundle.putString(CARDTYPE, piccCardType);
                        bundle.putInt(CARDOTHER, 7);
                        isDetected = true;
                        onSearchResult(Success, bundle);
                        return;
                    }
                }
            }
        }
        Hardware.rfidFelicaClose();
    }

    public void stopSearch() {
        // == compares references; it matches here because piccCardType is only ever assigned
        // string literals, which are interned. With no card found yet, the plain rf card handle is
        // closed.
        if (piccCardType == "M1CARD") {
            Hardware.rfidMfclClose();
        } else if (piccCardType == "FELICA") {
            Hardware.rfidFelicaClose();
        } else {
            Hardware.rfCardClose();
        }
        stop = true;
        // stop is seen at the loop's next check; SystemClock.sleep does not end early on
        // interrupt, so the current 10 ms pause still completes.
        interrupt();
    }
}
