/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): builds the tag
 * memory of an NDEF message with android.nfc: for a Type 2 tag the NDEF TLV (03, length, message, FE),
 * for a Type 4 tag the NDEF file (two-byte length, message).
 */
package com.xgd.nfcusermessage;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NfcUserMessage {
    private static final int T2T = 0x14;

    public byte[] getNfcUriData(int tagType, int uriProtocols, String uri) {
        return tagData(tagType, uriRecord(uriProtocols, uri));
    }

    public byte[] getNfcTextData(int tagType, int encode, String languageCode, String text) {
        return tagData(tagType, textRecord(encode, languageCode, text));
    }

    public byte[] getAppWithAmtData(int tagType, String amt, String languageCode, String activityFullName,
                                    String activityData, String packageName) {
        String activity = activityFullName + (activityData == null || activityData.isEmpty() ? "" : "?" + activityData);
        return tagData(tagType, textRecord(0, languageCode == null ? "" : languageCode, amt),
                NdefRecord.createExternal("android.com", "activity", activity.getBytes(StandardCharsets.UTF_8)),
                NdefRecord.createApplicationRecord(packageName));
    }

    public byte[] getNfcUserMessage(int tagType, NfcUserMessageRecord message) {
        List<NdefRecord> records = new ArrayList<>();
        if (message.textArray != null) {
            for (TextNdefRtd t : message.textArray) {
                records.add(textRecord(t.encode, t.languageCode, t.text));
            }
        }
        if (message.uriArray != null) {
            for (UriNdefRtd u : message.uriArray) {
                records.add(uriRecord(u.uiProtocol, u.uri));
            }
        }
        if (message.AarArray != null) {
            for (AarNdefRtd a : message.AarArray) {
                records.add(NdefRecord.createApplicationRecord(a.packageName));
            }
        }
        if (message.customArray != null) {
            for (CustomNdefRecord c : message.customArray) {
                records.add(new NdefRecord(c.tnf, c.type, c.id, c.payLoad));
            }
        }
        return records.isEmpty() ? null : tagData(tagType, records.toArray(new NdefRecord[0]));
    }

    private static NdefRecord uriRecord(int identifierCode, String uri) {
        byte[] text = uri.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[text.length + 1];
        payload[0] = (byte) identifierCode;
        System.arraycopy(text, 0, payload, 1, text.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, new byte[0], payload);
    }

    private static NdefRecord textRecord(int encode, String languageCode, String text) {
        byte[] lang = languageCode.getBytes(StandardCharsets.US_ASCII);
        byte[] body = text.getBytes(encode == 1 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write((encode == 1 ? 0x80 : 0) | lang.length);
        payload.write(lang, 0, lang.length);
        payload.write(body, 0, body.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload.toByteArray());
    }

    private static byte[] tagData(int tagType, NdefRecord... records) {
        byte[] message = new NdefMessage(records).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tagType == T2T) {
            out.write(0x03);
            if (message.length < 0xFF) {
                out.write(message.length);
            } else {
                out.write(0xFF);
                out.write(message.length >> 8);
                out.write(message.length);
            }
            out.write(message, 0, message.length);
            out.write(0xFE);
        } else {
            out.write(message.length >> 8);
            out.write(message.length);
            out.write(message, 0, message.length);
        }
        return out.toByteArray();
    }
}
