/*
 * Emulates an NFC tag through the Ddi RF driver and builds the NDEF byte data to emulate. The
 * getNfcData methods check their arguments and pass them to NfcUserMessage, and return null on bad
 * input or on error. openNfc stops any running worker, stores the data, timeout and tag type, and
 * starts one of two runnables on a new thread. The SP worker hands the data to the driver together
 * with the listen-mode config and then only watches for stop or timeout. The AP worker answers
 * reader read commands itself from the data. closeNfc stops the worker and shuts RF down, while
 * setUid and setDataHandleMode only change what the next openNfc uses.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

import android.content.Context;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.nfcusermessage.AarNdefRtd;
import com.xgd.nfcusermessage.CustomNdefRecord;
import com.xgd.nfcusermessage.NfcUserMessage;
import com.xgd.nfcusermessage.NfcUserMessageRecord;
import com.xgd.nfcusermessage.TextNdefRtd;
import com.xgd.nfcusermessage.UriNdefRtd;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

/**
 * State is shared between the caller's thread and one worker thread: openNfc writes the session
 * fields, and the worker reads them after it starts.
 */
public class CardEmulationImpl implements CardEmulationHandler {
    /**
     * Values of ddi_rf_get_status that the AP worker treats as a reader having reached the
     * emulated tag; any other status makes it poll again.
     */
    private static final int TYPE_T2T = 0x14;
    private static final int TYPE_T4T = 0x15;
    /**
     * Control codes passed to ddi_rf_ioctl_for_java: configure listen mode, fetch the next reader
     * command, and hand back a response.
     */
    private static final int DDI_RF_CTL_LM_CONFIG = (0x50);
    private static final int DDI_RF_CTL_LM_GET_CMD = (0x51);
    private static final int DDI_RF_CTL_LM_SET_RESPONSE = (0x52);
    /**
     * Static, so one flag is shared by every instance. openNfc sets it, closeNfc or a timeout
     * clears it, and both worker loops check it on each turn.
     */
    private static volatile boolean isRunning = false;
    /**
     * Emulated tag memory as given to openNfc. In AP mode, read commands index into it by 4-byte
     * block; in SP mode it is appended to the listen-mode config.
     */
    private byte[] inData;
    /**
     * Two copies of inData placed back to back, built in openNfc, so that a 16-byte read running
     * past the end can be served with a single copy.
     */
    private byte[] inDataDouble;
    private OnCardEmulationListener listener;
    /**
     * In seconds. openNfc rejects zero or negative values, and both loops compare it, multiplied
     * by 1000, against elapsed milliseconds.
     */
    private int timeout = 0;     //模拟卡会话超时时间
    /**
     * Worker running the chosen runnable; openNfc and closeNfc interrupt it and join it before
     * clearing the reference.
     */
    private Thread nfcThread;
    /**
     * Chooses whether the T2T or the T4T identity goes into the listen-mode config.
     */
    private NfcTagTypeEnum currentTagType = NfcTagTypeEnum.T2T;

    /**
     * Read only in openNfc, so a change made through setDataHandleMode applies to the next
     * session.
     */
    private boolean isUseSpFlag = true;//默认使用sp数据处理方式


    private CardEmulationImpl() {
    }

    /**
     * The context is not used. The instance holds no listener or data until openNfc runs.
     */
    public CardEmulationImpl(Context context) {
    }

    /**
     * AP-mode worker: configures listen mode, powers the field on, then answers each reader read
     * command from inData until HLTA, stop or timeout. Its buffers are fields of this runnable, so
     * they persist from one session to the next.
     */
    private final Runnable runnable = new Runnable() {

        int ret;
        // Reused for the config, then for the 4-byte size request, then for each 16-byte read
        // response.
        byte[] lParam = new byte[328];//除去数据块的长度
        byte[] wParam = new byte[328];

        int lplen;//lParam数据长度
        // Out-parameter: the driver writes the length of the returned command or reply into
        // wplen[0].
        int[] wplen = new int[1];//wParam数据长度
        int halted;
        byte offset;


        @Override
        public void run() {
            // Byte 0 is fixed at 0x01, and the identity fields start at offset 1.
            lParam[0] = 0x01;
            offset = 0x01;
            LogUtils.debug("ap mode----thread:{}", Thread.currentThread());
            // Listen-mode config: NFCID1 (10-byte slot) + its length, SENS_RES (2 bytes), SEL_RES,
            // historical bytes (15-byte slot) + their length
        if (currentTagType == NfcTagTypeEnum.T2T) {

            // The NFCID1 slot is always 10 bytes wide whatever the UID length; the real length
            // follows in its own byte.
            final T2T t2t = new T2T();
            System.arraycopy(t2t.NFCID1, 0, lParam, offset, t2t.NFCID1.length);
            offset += 10;
            lParam[offset++] = (byte) t2t.NFCID1.length;

            System.arraycopy(t2t.SENS_RES, 0, lParam, offset, t2t.SENS_RES.length);
            offset += 2;
            lParam[offset++] = t2t.SEL_RES;


            System.arraycopy(t2t.ATS_HistoricalByte, 0, lParam, offset, t2t.ATS_HistoricalByte.length);
            offset += 15;
            lParam[offset++] = (byte) t2t.ATS_HistoricalByte.length;

        } else {
            final T4T t4t = new T4T();

            System.arraycopy(t4t.NFCID1, 0, lParam, offset, t4t.NFCID1.length);
            offset += 10;
            lParam[offset++] = (byte) t4t.NFCID1.length;

            System.arraycopy(t4t.SENS_RES, 0, lParam, offset, t4t.SENS_RES.length);
            offset += 2;
            lParam[offset++] = t4t.SEL_RES;


            System.arraycopy(t4t.ATS_HistoricalByte, 0, lParam, offset, t4t.ATS_HistoricalByte.length);
            offset += 15;
            lParam[offset++] = (byte) t4t.ATS_HistoricalByte.length;

        }
        // Worked offsets: start at 1, NFCID1 slot to 11, length byte to 12, SENS_RES to 14,
        // SEL_RES to 15, historical slot to 30, length byte to 31. The length then adds 47 bytes
        // that are not written here, giving 78.
        lplen = offset + 5 + 42;

        // Each session re-inits the system layer and opens RF. On any setup failure the listener
        // gets the driver code, isRunning is cleared and the thread ends.
        Ddi.ddi_ddi_sys_init();
        ret = Ddi.ddi_rf_open();
        LogUtils.debug("ddi_rf_open ret:{}", ret);
        if (0 != ret) {
            isRunning = false;
            listener.onProcessResult(ret, "ddi_rf_open fail");
            return;
        }

        // wParam starts as a one-byte zero reply buffer before each ioctl.
        wplen[0] = 1;
        wParam[0] = 0x00;
        LogUtils.debug("lplen:{}", lplen);
        LogUtils.debug("配置信息lParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, lplen)));
        ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_CONFIG, lplen, lParam, wplen, wParam);
        LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret, wplen[0]);
        LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(wParam, 0, wplen[0])));
        if (0 != ret) {
            Ddi.ddi_rf_close();
            isRunning = false;
            listener.onProcessResult(ret, "ddi_rf_ioctl_for_java fail ret:" + ret);
            return;
        }

        ret = Ddi.ddi_rf_poweron(Integer.MIN_VALUE);
        LogUtils.debug("ddi_rf_poweron ret:{}", ret);
        // RF was already opened and configured at this point, so a power-on failure closes it
        // before reporting.
        if (0 != ret) {
            Ddi.ddi_rf_close();
            isRunning = false;
            listener.onProcessResult(ret, "ddi_rf_poweron fail ret:" + ret);
            return;
        }
        // Cleared at each session start, so a HLTA from an earlier session does not block command
        // handling in this one.
        halted = 0;//Nfc halted flag,  1 halted, 0 not halted

        // The timeout is measured from power-on, not from the first reader contact.
        final long startTime = System.currentTimeMillis();
        while (isRunning) {
            try {
                // timeout is in seconds. It is checked here in the outer loop, and in the command
                // loop only while no command has arrived.
                if (System.currentTimeMillis() - startTime > CardEmulationImpl.this.timeout * 1000L) {
                    LogUtils.debug("timeout");
                    isRunning = false;
                    listener.onProcessResult(-3, "timeout");
                    break;
                }
                // Statuses other than the two tag types loop straight back with no sleep, checking
                // the timeout again first.
                ret = Ddi.ddi_rf_get_status();
                LogUtils.debug("ddi_rf_get_status ret: {}", ret);


                if ((TYPE_T2T != ret) && (TYPE_T4T != ret)) {
                    continue; //timeout or other status
                }

                // After a HLTA this loop is not entered again during the run, and the outer loop
                // then only polls status until stop or timeout.
                while (halted == 0) {
                    // 4-byte big-endian buffer size for DDI_RF_CTL_LM_GET_CMD
                    lplen = 0;

                    int k = 0;
                    // The size announced is lParam.length, which is 328, sent as 00 00 01 48.
                    int value = lParam.length;
                    lplen = lplen + 1;
                    lParam[k++] = (byte) ((value >> 24) & 0xff);
                    lplen = lplen + 1;
                    lParam[k++] = (byte) ((value >> 16) & 0xff);
                    lplen = lplen + 1;
                    lParam[k++] = (byte) ((value >> 8) & 0xff);
                    lplen = lplen + 1;
                    lParam[k++] = (byte) (value & 0xff);

                    wplen[0] = 1;
                    wParam[0] = 0x00;

                    LogUtils.debug("lParam:{}", ByteUtils.byteArray2HexString(
                            Arrays.copyOfRange(lParam, 0, lplen)));

                    // DDI_RF_CTL_LM_GET_CMD
                    ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_GET_CMD, lplen, lParam, wplen, wParam);

                    LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret, wplen[0]);
                    // -2 means no command yet and the call is retried until stop or timeout; any
                    // other failure leaves the inner loop and the status is polled again.
                    if (-2 == ret) {
                        if (!isRunning || System.currentTimeMillis() - startTime > CardEmulationImpl.this.timeout * 1000L) {
                            break;
                        }
                        continue;
                    } else if (0 != ret) {
                        // Leaving here keeps halted at 0, so the next matching status re-enters
                        // the command loop.
                        break;
                    }
                    LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(wParam, 0, wplen[0])));
                    //analysis output command
                    if ((0x30 == wParam[0]) && (0x04 == wplen[0])) {//normal T2:0x30+address+subtype+checksum
                        // A 4-byte command starting with 0x30 is treated as a read of wParam[1].
                        // Java bytes are signed, so 0x85 reads as -123 and becomes 5 + 128 = 133.
                        int start_block_no = wParam[1];
                        if (start_block_no < 0) {
                            start_block_no = (start_block_no & 0x7F) + 128;
                        }
                        LogUtils.debug("start_block_no:{}", start_block_no);
                        // Zeroes all of lParam, including the config bytes written at session
                        // start; only the first 16 bytes are sent.
                        Arrays.fill(lParam, (byte) 0x00);
                        lplen = 0;

                        //T2T block size is 4 bytes; a read returns 16 bytes (4 blocks)
                        if (start_block_no * 4 + 16 <= inData.length) {
                            // In range: block 2 sends inData[8..23].
                            System.arraycopy(inData, start_block_no * 4, lParam, lplen, 16);
                        } else {//If it is out of bounds, wrap around to the start of the data.
                            // Example: with 48 bytes of data and block 10, 40 + 16 = 56 exceeds
                            // 48, so bytes 40 to 55 of inDataDouble are sent, which are
                            // inData[40..47] followed by inData[0..7].
                            System.arraycopy(inDataDouble, (start_block_no * 4) % inData.length, lParam, lplen, 16);
                        }

                        //fake response
                        lplen += 16;
                        LogUtils.debug("lParam 2: {}", ByteUtils.byteArray2HexString(
                                Arrays.copyOfRange(lParam, 0, lplen)));

                        // DDI_RF_CTL_LM_SET_RESPONSE
                        ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_SET_RESPONSE, lplen, lParam, wplen, wParam);
                        LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret, wplen[0]);
                        // A failed response only restarts the command loop, which then fetches the
                        // next command.
                        if (0 != ret) {
                            continue;
                        }
                    } else if ((0x50 == wParam[0]) && (0x00 == wParam[1]) && (0x04 == wplen[0])) {//HALT
                        //normal T2 HLTA:0x50+0x00+subtype+checksum
                        LogUtils.debug("HLTA");
                        // Ends command handling for this session; halted is only reset when a new
                        // run starts.
                        halted = 1;
                        break;
                    } else {
                        // Unrecognised commands get no response, and the loop goes on to fetch the
                        // next one.
                        LogUtils.debug("err: fail to identify. tips:{}", hex2String(wParam, wplen[0]));
                    }
                    // Checked after each handled command, so closeNfc can stop the loop between
                    // commands.
                    if (!isRunning) {
                        break;
                    }
                }
            } catch (Exception e) {
                // An exception is logged and the outer loop continues, so the teardown below still
                // runs after stop or timeout.
                LogUtils.error("Thread exception", e);
            }
        }
        // Power-off then close runs whenever the outer loop ends, whether it was stopped or timed
        // out.
        Ddi.ddi_rf_poweroff();
        ret = Ddi.ddi_rf_close();
        LogUtils.debug("ddi_rf_close ret:{}", ret);
    }
    };

    /**
     * SP-mode worker: sends the config with the full NDEF data appended in one ioctl, then only
     * polls status until stop or timeout. It fetches no commands and sends no responses. Its
     * buffers are local and sized for each session from inData.
     */
    private final Runnable runnableSp =new Runnable() {
        byte offset ;
        int ret ;

        @Override
        public void run() {
            // 328 bytes for the config plus room for the data; wParam is sized the same way.
            byte[] lParam = new byte[328 + inData.length];//除去数据块的长度
            int inDataLen = inData.length;
            int[] wplen = new int[1];//wParam数据长度
            byte[] wParam = new byte[328 + inData.length];

            LogUtils.debug("sp mode----thread:{}", Thread.currentThread());
            lParam[0] = 0x01;
            offset = 0x01;
            // Listen-mode config: NFCID1 (10-byte slot) + its length, SENS_RES (2 bytes), SEL_RES,
            // historical bytes (15-byte slot) + their length
            if (currentTagType == NfcTagTypeEnum.T2T) {

                final T2T t2t = new T2T();
                System.arraycopy(t2t.NFCID1, 0, lParam, offset, t2t.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) t2t.NFCID1.length;

                System.arraycopy(t2t.SENS_RES, 0, lParam, offset, t2t.SENS_RES.length);
                offset += 2;
                lParam[offset++] = t2t.SEL_RES;


                System.arraycopy(t2t.ATS_HistoricalByte, 0, lParam, offset, t2t.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) t2t.ATS_HistoricalByte.length;

            } else {
                final T4T t4t = new T4T();

                System.arraycopy(t4t.NFCID1, 0, lParam, offset, t4t.NFCID1.length);
                offset += 10;
                lParam[offset++] = (byte) t4t.NFCID1.length;

                System.arraycopy(t4t.SENS_RES, 0, lParam, offset, t4t.SENS_RES.length);
                offset += 2;
                lParam[offset++] = t4t.SEL_RES;


                System.arraycopy(t4t.ATS_HistoricalByte, 0, lParam, offset, t4t.ATS_HistoricalByte.length);
                offset += 15;
                lParam[offset++] = (byte) t4t.ATS_HistoricalByte.length;

            }
            // Skips from 31 to 31 + 47 = 78, the same config length the AP worker uses, before the
            // length bytes and data are added.
            offset = (byte) (offset + 42 + 1 + 4);//至此前面的数据的长度

            Ddi.ddi_ddi_sys_init();
            ret = Ddi.ddi_rf_open();
            LogUtils.debug("ddi_rf_open ret:{}", ret);
            if (0 != ret) {
                isRunning = false;
                listener.onProcessResult(ret, "ddi_rf_open fail");
                return;
            }

            //配置信息后拼接2字节数据长度及用户数据
            int sp_config_size = offset + 2 + inDataLen;
            // Example: 300 data bytes write 0x01 0x2C at offsets 78 and 79 and the data from 80,
            // so sp_config_size is 380.
            try {
                LogUtils.debug("offset:{} inDataLen:{}", offset, inDataLen);
                //2字节长度，高位在前
                lParam[offset++] = (byte) ((inDataLen & 0xFF00) >> 8);
                lParam[offset++] = (byte) (inDataLen & 0x00FF);
                System.arraycopy(inData, 0, lParam, offset, inDataLen);
                offset += inDataLen;
            } catch (Exception e) {
                LogUtils.error("current thread:{} ", Thread.currentThread());
                LogUtils.error("Added inData error", e);
                // A copy failure closes RF and returns without calling the listener.
                Ddi.ddi_rf_close();
                return;
            }
            wplen[0] = 1;
            wParam[0] = 0x00;
            LogUtils.debug("lplen:{}", sp_config_size);
            LogUtils.debug("配置信息lParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(lParam, 0, sp_config_size)));
            // Unlike the AP worker, the failure paths after this point report to the listener and
            // close RF without clearing isRunning.
            ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_LM_CONFIG, sp_config_size, lParam, wplen, wParam);
            LogUtils.debug("ddi_rf_ioctl_for_java ret:{} wplen:{}", ret, wplen[0]);
            if (0 != ret) {
                Ddi.ddi_rf_close();
                listener.onProcessResult(ret, "ddi_rf_ioctl_for_java fail ret:" + ret);
                return;
            }

            ret = Ddi.ddi_rf_poweron(Integer.MIN_VALUE);
            LogUtils.debug("ddi_rf_poweron ret:{}", ret);
            if (0 != ret) {
                Ddi.ddi_rf_close();
                listener.onProcessResult(ret, "ddi_rf_poweron fail ret:" + ret);
                return;
            }

            final long startTime = System.currentTimeMillis();
            // Only stop and timeout end this loop; the status result is logged and not otherwise
            // used.
            while (isRunning) {
                try {
                    if (System.currentTimeMillis() - startTime > timeout * 1000L) {
                        LogUtils.debug("timeout");
                        isRunning = false;
                        listener.onProcessResult(-3, "timeout");
                        break;
                    }
                    ret = Ddi.ddi_rf_get_status();
                    LogUtils.debug("ddi_rf_get_status ret: {}", ret);
                } catch (Exception e) {
                    LogUtils.error("Thread exception", e);
                }
            }
            // The same teardown as the AP worker, run after stop or timeout.
            Ddi.ddi_rf_poweroff();
            ret = Ddi.ddi_rf_close();
            LogUtils.debug("ddi_rf_close ret:{}", ret);
        }
    };

    /**
     * Formats the first len bytes as upper-case two-digit hex, each followed by a space; for
     * example, {0x30, 0x04} with len 2 gives "30 04 ".
     */
    protected String hex2String(byte[] data, int len) {
        String result = "";
        int k = 0;
        while (k < len) {
            result = result.concat(String.format("%02X ", data[k]));
            k++;
        }
        return result;
    }

    @Override
    public byte[] getNfcDataWithAmt(NfcTagTypeEnum tagType, String amt, String languageCode, String activityFullName,
                                    String activityData, String packageName) {
        LogUtils.debug("getNfcDataWithAmt tagType:{} amt:{} languageCodeAmt", tagType, amt, languageCode);
        LogUtils.debug("activityFullName:{} activityData:{} packageName:{}", activityFullName, activityData, packageName);
        // activityData and languageCode may be empty. The tag type's value and the strings go to
        // NfcUserMessage, which builds the bytes, and a missing required value returns null.
        if (null == tagType || TextUtils.isEmpty(amt) || TextUtils.isEmpty(activityFullName) || TextUtils.isEmpty(packageName)) {
            LogUtils.error("amt/activityFullName/packageName is null");
            return null;
        }
        return new NfcUserMessage().getAppWithAmtData(tagType.getValue(), amt, languageCode, activityFullName, activityData,
                packageName);
    }

    @Override
    public byte[] getNfcDataWithText(NfcTagTypeEnum tagType, String languageCode, String text) {

        LogUtils.debug("getNfcDataWithText tagType:{} languageCode:{} text:{}", tagType, languageCode, text);
        // Both the language code and the text are required. Otherwise NfcUserMessage builds the
        // text message for the tag type's value.
        if (null == tagType || TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(text)) {
            LogUtils.error("languageCode/text is null");
            return null;
        }
        return new NfcUserMessage().getNfcTextData(tagType.getValue(), 0, languageCode, text);

    }

    @Override
    public byte[] getNfcDataWithUri(NfcTagTypeEnum tagType, int uriProtocols, String uri) {

        LogUtils.debug("getNfcDataWithUri tagType:{} uriProtocols:{} uri:{}", tagType, uriProtocols, uri);
        // Accepts protocol indexes 0 to 36 inclusive; an out-of-range index or an empty uri
        // returns null.
        if (null == tagType || uriProtocols < 0 || uriProtocols > 36 || TextUtils.isEmpty(uri)) {
            LogUtils.error("uriProtocols/uri is null");
            return null;
        }
        return new NfcUserMessage().getNfcUriData(tagType.getValue(), uriProtocols, uri);
    }

    @Override
    public byte[] getNfcDataWithUserMessage(NfcTagTypeEnum tagType, NdefUserMessageRecord nfcUserMessageRecord) {

        LogUtils.debug("getNfcDataWithUserMessage tagType:{} nfcUserMessageRecord:{}", tagType, nfcUserMessageRecord);
        if (null == tagType || null == nfcUserMessageRecord) {
            LogUtils.error("tagType/nfcUserMessageRecord is null");
            return null;
        }
        try {
            // Copies each record array from the caller's types into the library's types field by
            // field, keeping element order. A null or empty array leaves that field of the buffer
            // unset.
            NfcUserMessageRecord userMessageRecord = new NfcUserMessageRecord();//buffer
            if (null != nfcUserMessageRecord.getTextArray() && nfcUserMessageRecord.getTextArray().length > 0) {
                LogUtils.debug("textArray isn't null, len:{}", nfcUserMessageRecord.getTextArray().length);
                userMessageRecord.textArray = new TextNdefRtd[nfcUserMessageRecord.getTextArray().length];
                for (int i = 0; i < nfcUserMessageRecord.getTextArray().length; i++) {
                    NdefTextRtd ndefTextRtd = nfcUserMessageRecord.getTextArray()[i];
                    TextNdefRtd textNdefRtd = new TextNdefRtd();   //buffer

                    textNdefRtd.encode = ndefTextRtd.getEncode();
                    textNdefRtd.text = ndefTextRtd.getText();
                    textNdefRtd.languageCode = ndefTextRtd.getLanguageCode();
                    userMessageRecord.textArray[i] = textNdefRtd;
                }
            }

            if (null != nfcUserMessageRecord.getUriArray() && nfcUserMessageRecord.getUriArray().length > 0) {
                LogUtils.debug("uriArray isn't null, len:{}", nfcUserMessageRecord.getUriArray().length);
                userMessageRecord.uriArray = new UriNdefRtd[nfcUserMessageRecord.getUriArray().length];
                for (int i = 0; i < nfcUserMessageRecord.getUriArray().length; i++) {
                    NdefUriRtd ndefUriRtd = nfcUserMessageRecord.getUriArray()[i];
                    UriNdefRtd uriRtd = new UriNdefRtd();   //buffer

                    uriRtd.uiProtocol = ndefUriRtd.getUiProtocol();
                    uriRtd.uri = ndefUriRtd.getUri();
                    userMessageRecord.uriArray[i] = uriRtd;
                }
            }

            if (null != nfcUserMessageRecord.getAarArray() && nfcUserMessageRecord.getAarArray().length > 0) {
                LogUtils.debug("AarArray isn't null, len:{}", nfcUserMessageRecord.getAarArray().length);
                userMessageRecord.AarArray = new AarNdefRtd[nfcUserMessageRecord.getAarArray().length];
                for (int i = 0; i < nfcUserMessageRecord.getAarArray().length; i++) {
                    NdefAarRtd ndefAarRtd = nfcUserMessageRecord.getAarArray()[i];
                    AarNdefRtd aarNdefRtd = new AarNdefRtd();//buffer

                    aarNdefRtd.packageName = ndefAarRtd.getPackageName();
                    userMessageRecord.AarArray[i] = aarNdefRtd;
                }
            }

            if (null != nfcUserMessageRecord.getCustomArray() && nfcUserMessageRecord.getCustomArray().length > 0) {
                LogUtils.debug("customArray isn't null, len:{}", nfcUserMessageRecord.getCustomArray().length);
                userMessageRecord.customArray = new CustomNdefRecord[nfcUserMessageRecord.getCustomArray().length];
                for (int i = 0; i < nfcUserMessageRecord.getCustomArray().length; i++) {
                    NdefCustomRecord ndefCustomRecord = nfcUserMessageRecord.getCustomArray()[i];
                    CustomNdefRecord customNdefRecord = new CustomNdefRecord();//buffer

                    customNdefRecord.id = ndefCustomRecord.getId();
                    customNdefRecord.type = ndefCustomRecord.getType();
                    customNdefRecord.tnf = ndefCustomRecord.getTnf();
                    customNdefRecord.payLoad = ndefCustomRecord.getPayLoad();
                    userMessageRecord.customArray[i] = customNdefRecord;
                }
            }
            return new NfcUserMessage().getNfcUserMessage(tagType.getValue(), userMessageRecord);
        } catch (Exception e) {
            // Any exception while copying or building is logged and null is returned, the same
            // result as invalid input.
            LogUtils.error("getNfcDataWithUserMessage error:{}", e);
        }
        return null;

    }

    /**
     * Starts card emulation on a background thread with the given tag type and NDEF data.
     * A running emulation thread is stopped first.
     *
     * @param type     The NFC tag type to emulate
     * @param inData   NDEF data to emulate
     * @param timeout  Emulation session timeout in seconds
     * @param listener Card emulation callback listener
     * @return 0 on success, -2 if the parameters are invalid
     */
    @Override

    public int openNfc(NfcTagTypeEnum type, byte[] inData, int timeout, OnCardEmulationListener listener) {
        LogUtils.debug("openNdef type:{} timeout:{}", type, timeout);
        // Invalid input returns -2 before any running session is touched.
        if (null == listener || null == type || null == inData || timeout <= 0) {
            LogUtils.error("Parameters invalid");
            return -2;
        }

        // Clearing isRunning before the interrupt lets either worker loop leave at its next check.
        // join then waits for the worker's RF teardown before the new state is written.
        if (nfcThread != null) {
            isRunning = false;
            try {
                LogUtils.debug("nfcThread is exist, close ----");
                nfcThread.interrupt();
                nfcThread.join();
                LogUtils.debug("join ----isInterrupted:{}", nfcThread.isInterrupted());
            } catch (Exception e) {
                LogUtils.error("openNfc error:{}", e.getMessage());
            }
            nfcThread = null;

        }

        this.listener = listener;
        // These fields are set after any running thread is stopped.
        this.inData = inData;
        this.timeout = timeout;
        this.currentTagType = type;
        // Example: data A B C gives A B C A B C.
        inDataDouble = new byte[2 * inData.length];
        System.arraycopy(inData, 0, inDataDouble, 0, inData.length);
        System.arraycopy(inData, 0, inDataDouble, inData.length, inData.length);

        // Set before the thread starts so the worker's first loop check passes.
        isRunning = true;
        if (isUseSpFlag) {
            nfcThread = new Thread(runnableSp);
            nfcThread.setName("NfcSpThread");
            nfcThread.start();
        } else {
            nfcThread = new Thread(runnable);
            nfcThread.setName("NfcApThread");
            nfcThread.start();
        }
        // 0 means the thread was started, not that setup succeeded; setup failures arrive through
        // the listener.
        return 0;
    }

    @Override
    public void closeNfc() {
        LogUtils.debug("closeNfc");
        try {

            // The same stop order as openNfc: clear the flag, interrupt, then join.
            isRunning = false;
            if (null != nfcThread) {
                try {
                    nfcThread.interrupt();
                    nfcThread.join();
                } catch (Exception e) {
                    LogUtils.error("closeNfc error:{}", e.getMessage());
                }
                nfcThread = null;
            }

            // RF is powered off and closed here even when no thread existed, and again after the
            // worker's own teardown when one did.
            Ddi.ddi_rf_poweroff();
            int ret = Ddi.ddi_rf_close();
            LogUtils.debug("closeNfc ddi_rf_close ret:{}", ret);
        } catch (Exception | Error e) {
            LogUtils.error("closeNfc error:{}", e.getMessage());
        }

    }

    /**
     * Set the UID of the emulated card.
     *
     * @param type Set the UID of the specified NFC tag type
     * @param uid  The 4-byte UID
     * @return 0 on success, -2 if the parameters are invalid
     */

    @Override
    public int setUid(NfcTagTypeEnum type, byte[] uid) {
        LogUtils.debug("setUid type:{} uid:{}", type, ByteUtils.byteArray2HexString(uid));
        // The UID must be exactly 4 bytes.
        if (null == type || null == uid || 4 != uid.length) {
            LogUtils.error("Parameters invalid");
            return -2;
        }
        if (type == NfcTagTypeEnum.T2T) {
            // NFCID1 is assigned through the class, so it reaches the next config built by any
            // instance; a session already running keeps the config it sent.
            T2T.NFCID1 = uid;
        } else {
            T4T.NFCID1 = uid;
        }
        return 0;
    }

    /**
     * Takes effect at the next openNfc call; a running session keeps its mode.
     */
    public void setDataHandleMode(boolean isUseSpFlag) {
        this.isUseSpFlag = isUseSpFlag;
    }
}
