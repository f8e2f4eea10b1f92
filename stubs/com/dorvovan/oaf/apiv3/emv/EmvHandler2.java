/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry). It keeps the AID and CAPK tables loaded into it and the data elements of the transaction, and
 * runs a plain EMV flow with the card held in the stand-in reader, through the card's own APDU answers:
 * application selection over the loaded AIDs (the candidate list), GET PROCESSING OPTIONS and READ RECORD
 * (the card data), the cardholder verification the card's CVM list asks for (online PIN, signature, no
 * CVM), a first GENERATE AC (the online request when the card answers with an ARQC) and, with the host's
 * answer, the issuer's scripts and a second GENERATE AC (the completion). After each listener call the
 * kernel waits for the matching onSet...Response, and goes on on the thread that gives it. Offline data
 * authentication, offline PIN and terminal risk management are left out.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmvHandler2 {
    /** Codes of onFinish. */
    public static final int APPROVED = 0;
    public static final int OFFLINE_APPROVED = -8002;
    public static final int CARD_ERROR = -8009;
    public static final int CARD_BLOCKED = -8010;
    /** A contact card in the slot that gives no answer to reset (a mute card). */
    public static final int MUTE_CARD = -8014;
    public static final int CANCELLED = -8020;
    public static final int DECLINED = -8022;
    public static final int NO_APPLICATION = -8024;
    public static final int NO_CARD = -8029;
    /** Code of setAidParaList and setCAPKList for an entry that is not hex. */
    public static final int INVALID_PARAM = -2;

    private enum Step { IDLE, SELECT_APP, BEFORE_GPO, CONFIRM_CARD, PIN, ONLINE }

    private final DeviceEngine engine;
    private final List<AidEntity> aids = new ArrayList<>();
    private final List<CapkEntity> capks = new ArrayList<>();
    private final Map<String, byte[]> tags = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private OnEmvProcessListener2 listener;
    private CPUCardHandler card;
    private CardSlotTypeEnum slot;
    private Step step = Step.IDLE;
    private List<CandidateAppInfoEntity> candidates;
    private EmvCvmResultEnum cvmResult = EmvCvmResultEnum.EMV_CVMR_NA;
    private boolean signNeed;

    public EmvHandler2(DeviceEngine engine) {
        this.engine = engine;
    }

    public void emvDebugLog(boolean enable) {
    }

    // ---- tables ----

    public synchronized void delAllAid() {
        aids.clear();
    }

    public synchronized void delAllCapk() {
        capks.clear();
    }

    public synchronized int setAidParaList(List<? extends AidEntity> list) {
        for (AidEntity aid : list) {
            if (!isHex(aid.getAid())) {
                return INVALID_PARAM;
            }
        }
        aids.addAll(list);
        return 0;
    }

    public synchronized int setCAPKList(List<? extends CapkEntity> list) {
        for (CapkEntity capk : list) {
            if (!isHex(capk.getRid()) || !isHex(capk.getModulus()) || !isHex(capk.getExponent())) {
                return INVALID_PARAM;
            }
        }
        capks.addAll(list);
        return 0;
    }

    /** Adds a contactless AID of a brand; aidLen is not needed, aid holds it. */
    public synchronized int contactlessAppendAidIntoKernel(EmvCardBrandEnum brand, byte aidLen, byte[] aid) {
        AidEntity entity = new AidEntity();
        entity.setAid(ByteUtils.byteArray2HexString(aid));
        entity.setAidEntryModeEnum(AidEntryModeEnum.AID_ENTRY_CONTACTLESS);
        aids.add(entity);
        return 0;
    }

    private static boolean isHex(String s) {
        return s != null && !s.isEmpty() && s.length() % 2 == 0 && s.matches("[0-9A-Fa-f]+");
    }

    // ---- data elements ----

    public void setTlv(byte[] tag, byte[] value) {
        tags.put(ByteUtils.byteArray2HexString(tag), value == null ? new byte[0] : value.clone());
    }

    /** The value of a data element, null when the kernel has none. */
    public byte[] getTlv(byte[] tag, EmvDataSourceEnum source) {
        byte[] value = tags.get(ByteUtils.byteArray2HexString(tag));
        return value == null ? null : value.clone();
    }

    /** The data elements of the list that the kernel holds, as tag, length and value in hex. */
    public String getTlvByTags(String[] tagList) {
        StringBuilder out = new StringBuilder();
        for (String tag : tagList) {
            byte[] value = tags.get(tag.toUpperCase());
            if (value != null) {
                out.append(tag.toUpperCase()).append(ByteUtils.byteArray2HexString(length(value.length)))
                        .append(ByteUtils.byteArray2HexString(value));
            }
        }
        return out.toString();
    }

    public boolean getSignNeed() {
        return signNeed;
    }

    public EmvCvmResultEnum getEmvCvmResult() {
        return cvmResult;
    }

    // ---- the flow ----

    /** Starts a transaction with the card in the contact or contactless slot; the outcome comes to onFinish. */
    public int emvProcess(EmvTransConfigurationEntity config, OnEmvProcessListener2 listener) {
        this.listener = listener;
        tags.clear();
        signNeed = false;
        cvmResult = EmvCvmResultEnum.EMV_CVMR_NA;
        putNumeric("9F02", config.getTransAmount(), 6);
        putNumeric("9F03", config.getCashbackAmount(), 6);
        tags.put("9C", new byte[]{config.getEmvTransType()});
        putNumeric("9F1A", config.getCountryCode(), 2);
        putNumeric("5F2A", config.getCurrencyCode(), 2);
        putNumeric("9A", config.getTransDate(), 3);
        putNumeric("9F21", config.getTransTime(), 3);
        byte[] unpredictable = new byte[4];
        random.nextBytes(unpredictable);
        tags.put("9F37", unpredictable);
        tags.put("95", new byte[5]);
        tags.put("9B", new byte[2]);
        boolean contactless = config.getEmvEntryModeEnum() == EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS;
        slot = contactless ? CardSlotTypeEnum.RF : CardSlotTypeEnum.ICC1;
        card = engine.getCPUCardHandler(slot);
        byte[] atr = new byte[64];
        if (!card.powerOn(atr)) {
            finish(NO_CARD);
            return 0;
        }
        // powerOn puts the ATR's length plus one in byte 0, so 1 is an empty answer to reset
        if (!contactless && atr[0] == 1) {
            finish(MUTE_CARD);
            return 0;
        }
        AidEntryModeEnum mode = contactless ? AidEntryModeEnum.AID_ENTRY_CONTACTLESS : AidEntryModeEnum.AID_ENTRY_CONTACT;
        candidates = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> tried = new ArrayList<>();
        for (AidEntity aid : new ArrayList<>(aids)) {
            if (aid.getAidEntryModeEnum() != mode || tried.contains(aid.getAid())) {
                continue;
            }
            tried.add(aid.getAid());
            byte[] answer = send(select(aid.getAid()));
            if (answer == null) {
                return 0;
            }
            if (sw(answer) == 0x6A81) {
                finish(CARD_BLOCKED);
                return 0;
            }
            if (sw(answer) == 0x9000) {
                Map<String, byte[]> fci = new HashMap<>();
                putAll(data(answer), fci);
                candidates.add(new CandidateAppInfoEntity(aid.getAid(), ByteUtils.byteArray2HexString(data(answer))));
                names.add(fci.containsKey("50") ? new String(fci.get("50"), StandardCharsets.US_ASCII) : aid.getAid());
            }
        }
        if (candidates.isEmpty()) {
            finish(NO_APPLICATION);
        } else if (candidates.size() == 1) {
            selectApp(candidates.get(0));
        } else {
            step = Step.SELECT_APP;
            listener.onSelApp(names, candidates, true);
        }
        return 0;
    }

    /** index is the 1-based position in the candidate list; 0 cancels. */
    public void onSetSelAppResponse(int index) {
        if (step != Step.SELECT_APP) {
            return;
        }
        if (index < 1 || index > candidates.size()) {
            finish(CANCELLED);
        } else {
            selectApp(candidates.get(index - 1));
        }
    }

    private void selectApp(CandidateAppInfoEntity app) {
        byte[] answer = send(select(app.aid));
        if (answer == null) {
            return;
        }
        if (sw(answer) != 0x9000) {
            finish(CARD_ERROR);
            return;
        }
        putAll(data(answer), tags);
        tags.put("9F06", ByteUtils.hexString2ByteArray(app.aid));
        tags.put("4F", tags.containsKey("84") ? tags.get("84") : ByteUtils.hexString2ByteArray(app.aid));
        step = Step.BEFORE_GPO;
        listener.onTransInitBeforeGPO();
    }

    public void onSetTransInitBeforeGPOResponse(boolean proceed) {
        if (step != Step.BEFORE_GPO) {
            return;
        }
        if (!proceed) {
            finish(CANCELLED);
            return;
        }
        byte[] pdol = dol("9F38");
        byte[] answer = send(concat(new byte[]{(byte) 0x80, (byte) 0xA8, 0, 0, (byte) (pdol.length + 2), (byte) 0x83,
                (byte) pdol.length}, pdol, new byte[]{0}));
        if (answer == null) {
            return;
        }
        if (sw(answer) != 0x9000) {
            finish(CARD_ERROR);
            return;
        }
        byte[] afl;
        Map<String, byte[]> gpo = new HashMap<>();
        putAll(data(answer), gpo);
        if (gpo.containsKey("80")) {
            byte[] value = gpo.get("80");
            tags.put("82", Arrays.copyOf(value, 2));
            afl = Arrays.copyOfRange(value, 2, value.length);
        } else {
            tags.putAll(gpo);
            afl = gpo.containsKey("94") ? gpo.get("94") : new byte[0];
        }
        for (int i = 0; i + 3 < afl.length; i += 4) {
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                answer = send(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((afl[i] & 0xF8) | 4), 0x00});
                if (answer == null) {
                    return;
                }
                if (sw(answer) != 0x9000) {
                    finish(CARD_ERROR);
                    return;
                }
                putAll(data(answer), tags);
            }
        }
        CardInfoEntity info = new CardInfoEntity();
        info.setCardExistslot(slot);
        info.setTracks(null, tags.containsKey("57") ? ByteUtils.byteArray2HexString(tags.get("57")) : null, null);
        step = Step.CONFIRM_CARD;
        listener.onConfirmCardNo(info);
    }

    /** Goes on after the card data: cardholder verification by the card's CVM list (8E), then the first GENERATE AC. */
    public void onSetConfirmCardNoResponse(boolean proceed) {
        if (step != Step.CONFIRM_CARD) {
            return;
        }
        if (!proceed) {
            finish(CANCELLED);
            return;
        }
        byte[] cvmList = tags.get("8E");
        if (cvmList == null) {
            firstGenerateAc();
            return;
        }
        for (int i = 8; i + 1 < cvmList.length; i += 2) {
            int method = cvmList[i] & 0x3F;
            if (method == 0x02) {
                cvmResult = EmvCvmResultEnum.EMV_CVMR_ONLINEPIN;
                step = Step.PIN;
                listener.onCardHolderInputPin(true, tags.containsKey("9F17") ? tags.get("9F17")[0] : 3);
                return;
            } else if (method == 0x1E || method == 0x1F) {
                signNeed = method == 0x1E;
                cvmResult = signNeed ? EmvCvmResultEnum.EMV_CVMR_SIGNATURE : EmvCvmResultEnum.EMV_CVMR_NOCVM;
                firstGenerateAc();
                return;
            }
        }
        // No rule the terminal supports: cardholder verification was not successful.
        cvmResult = EmvCvmResultEnum.EMV_CVMR_FAIL;
        tags.get("95")[2] |= (byte) 0x80;
        firstGenerateAc();
    }

    /** success false cancels; bypass means the cardholder entered no PIN. */
    public void onSetPinInputResponse(boolean success, boolean bypass) {
        if (step != Step.PIN) {
            return;
        }
        if (!success) {
            finish(CANCELLED);
            return;
        }
        if (bypass) {
            // PIN entry required and PIN pad present, but PIN not entered
            tags.get("95")[2] |= (byte) 0x08;
        }
        firstGenerateAc();
    }

    /** Asks the card for an ARQC: an ARQC goes online, a TC is approved offline, an AAC declined. */
    private void firstGenerateAc() {
        if (!generateAc(0x80, "8C")) {
            return;
        }
        int cid = tags.get("9F27")[0] & 0xC0;
        if (cid == 0x80) {
            step = Step.ONLINE;
            listener.onOnlineProc();
        } else {
            finish(cid == 0x40 ? OFFLINE_APPROVED : DECLINED);
        }
    }

    /**
     * The host's answer: its response code (8A), authorisation code (89) and field 55 (issuer
     * authentication data 91, scripts 71 before and 72 after the second GENERATE AC), which asks the card
     * for a TC when the host approved ("00") and for an AAC otherwise. ret not 0 means no answer.
     */
    public void onSetOnlineProcResponse(int ret, EmvOnlineResultEntity result) {
        if (step != Step.ONLINE) {
            return;
        }
        if (ret != 0 || result == null) {
            finish(CANCELLED);
            return;
        }
        boolean approved = "00".equals(result.getRejCode());
        if (result.getRejCode() != null) {
            tags.put("8A", result.getRejCode().getBytes(StandardCharsets.US_ASCII));
        }
        if (result.getAuthCode() != null) {
            tags.put("89", result.getAuthCode().getBytes(StandardCharsets.US_ASCII));
        }
        List<Object[]> issuer = list(result.getRecvField55() == null ? new byte[0] : result.getRecvField55());
        for (Object[] element : issuer) {
            if ("91".equals(element[0])) {
                tags.put("91", (byte[]) element[1]);
            }
        }
        if (!runScripts(issuer, "71") || !generateAc(approved ? 0x40 : 0x00, "8D") || !runScripts(issuer, "72")) {
            return;
        }
        finish((tags.get("9F27")[0] & 0xC0) == 0x40 ? APPROVED : DECLINED);
    }

    private boolean runScripts(List<Object[]> issuer, String template) {
        for (Object[] script : issuer) {
            if (template.equals(script[0])) {
                for (Object[] command : list((byte[]) script[1])) {
                    if ("86".equals(command[0]) && send((byte[]) command[1]) == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The kernel raises no prompt, removal or second-tap request, so these answers change nothing. */
    public void onSetPromptResponse(boolean proceed) {
    }

    public void onSetRemoveCardResponse() {
    }

    public void onSetContactlessTapCardResponse(boolean proceed) {
    }

    /** Ends a transaction that waits for an answer, as cancelled. */
    public void emvProcessAbort() {
        if (step != Step.IDLE) {
            finish(CANCELLED);
        }
    }

    private void finish(int code) {
        step = Step.IDLE;
        listener.onFinish(code, new EmvProcessResultEntity());
    }

    // ---- card commands ----

    /** The card's answer; null, after finishing with NO_CARD, when no card answers. */
    private byte[] send(byte[] apdu) {
        byte[] answer = card.exchangeAPDUCmd(apdu);
        if (answer == null || answer.length < 2) {
            finish(NO_CARD);
            return null;
        }
        return answer;
    }

    private static byte[] select(String aid) {
        byte[] name = ByteUtils.hexString2ByteArray(aid);
        return concat(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, (byte) name.length}, name, new byte[]{0});
    }

    /** GENERATE AC with the data the card's DOL asks for; false after finishing when the card fails. */
    private boolean generateAc(int referenceControl, String dolTag) {
        byte[] data = dol(dolTag);
        byte[] answer = send(concat(new byte[]{(byte) 0x80, (byte) 0xAE, (byte) referenceControl, 0,
                (byte) data.length}, data, new byte[]{0}));
        if (answer == null) {
            return false;
        }
        Map<String, byte[]> response = new HashMap<>();
        putAll(data(answer), response);
        byte[] format1 = response.get("80");
        if (format1 != null && format1.length >= 11) {
            tags.put("9F27", Arrays.copyOf(format1, 1));
            tags.put("9F36", Arrays.copyOfRange(format1, 1, 3));
            tags.put("9F26", Arrays.copyOfRange(format1, 3, 11));
            tags.put("9F10", Arrays.copyOfRange(format1, 11, format1.length));
        } else {
            tags.putAll(response);
        }
        if (sw(answer) != 0x9000 || !response.containsKey("9F27") && format1 == null) {
            finish(CARD_ERROR);
            return false;
        }
        return true;
    }

    /** The values of a data object list, each cut or zero-filled to its length. */
    private byte[] dol(String dolTag) {
        byte[] dol = tags.containsKey(dolTag) ? tags.get(dolTag) : new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < dol.length) {
            int start = i;
            if ((dol[i++] & 0x1F) == 0x1F) {
                while ((dol[i++] & 0x80) != 0) {
                }
            }
            String tag = ByteUtils.byteArray2HexString(Arrays.copyOfRange(dol, start, i));
            int len = dol[i++] & 0xFF;
            byte[] value = tags.containsKey(tag) ? tags.get(tag) : new byte[0];
            out.write(Arrays.copyOf(value, len), 0, len);
        }
        return out.toByteArray();
    }

    private void putNumeric(String tag, String digits, int bytes) {
        if (digits != null && !digits.isEmpty()) {
            StringBuilder padded = new StringBuilder(digits);
            while (padded.length() < bytes * 2) {
                padded.insert(0, '0');
            }
            tags.put(tag, ByteUtils.hexString2ByteArray(padded.substring(padded.length() - bytes * 2)));
        }
    }

    private static int sw(byte[] answer) {
        return ((answer[answer.length - 2] & 0xFF) << 8) | (answer[answer.length - 1] & 0xFF);
    }

    private static byte[] data(byte[] answer) {
        return Arrays.copyOf(answer, answer.length - 2);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] length(int n) {
        return n < 0x80 ? new byte[]{(byte) n} : n < 0x100 ? new byte[]{(byte) 0x81, (byte) n}
                : new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n};
    }

    /** BER-TLV data as {tag in hex, value} pairs, in order; a truncated element ends the list. */
    private static List<Object[]> list(byte[] data) {
        List<Object[]> out = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int start = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < data.length && (data[i++] & 0x80) != 0) {
                }
            }
            if (i >= data.length) {
                break;
            }
            String tag = ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, start, i));
            int len = data[i++] & 0xFF;
            if (len > 0x80) {
                int count = len & 0x7F;
                len = 0;
                for (int k = 0; k < count && i < data.length; k++) {
                    len = (len << 8) | (data[i++] & 0xFF);
                }
            }
            if (i + len > data.length) {
                break;
            }
            out.add(new Object[]{tag, Arrays.copyOfRange(data, i, i + len)});
            i += len;
        }
        return out;
    }

    /** Puts each data element into the map, the elements of templates (constructed tags) too. */
    private static void putAll(byte[] data, Map<String, byte[]> into) {
        for (Object[] element : list(data)) {
            byte[] value = (byte[]) element[1];
            into.put((String) element[0], value);
            if ((ByteUtils.hexString2Byte(((String) element[0]).substring(0, 2)) & 0x20) != 0) {
                putAll(value, into);
            }
        }
    }
}
