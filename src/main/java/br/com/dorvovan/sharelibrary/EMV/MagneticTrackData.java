/*
 * Parses raw magnetic stripe text. parseTrack1Data splits track 1 on '^' to get the PAN and the
 * holder name, and getServiceCode reads the service code after the '=' of track-2-style data. Both
 * return null on null or empty input.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

public class MagneticTrackData {
    private final static String Tag = "MagneticTrackData";
    private final String cardHoldlerName;
    private final String pan;

    public String getName() {
        return this.cardHoldlerName;
    }

    public String getPan() {
        return this.pan;
    }

    public MagneticTrackData(String cardHoldlerName, String pan) {
        this.cardHoldlerName = cardHoldlerName;
        this.pan = pan;
    }

    public static MagneticTrackData parseTrack1Data(String track1Data) {
        if (track1Data == null || track1Data.isEmpty()) {
            Log.d(Tag, "磁道数据不能为空");
            return null;
        }

        //检查磁道数据起始标志
        if (!track1Data.startsWith("B")) {
            // A missing "B" is only logged, and parsing then continues from the first character.
            Log.d(Tag, "无效的磁道数据，缺少起始标志");
        }

        //去掉起始和结束字符，并分割字段
        String[] fields = track1Data.substring(track1Data.startsWith("B") ? 1 : 0, track1Data.length() - 1).split("\\^");

        if (fields.length < 3) {
            Log.d(Tag, "无效的磁道数据，字段数量不足");
            return null;
        }

        //提取字段
        String pan = fields[0]; //主要账号
        String name = fields[1]; //持卡人姓名

        return new MagneticTrackData(name, pan);
    }

    public static String getServiceCode(String magneticTrackData) {
        if (magneticTrackData == null || magneticTrackData.isEmpty()) {
            Log.d(Tag, "磁道数据不能为空");
            return null;
        }

        String[] linha = magneticTrackData.split("=");

        if (linha.length < 2) {
            Log.d(Tag, "未找到对应分隔符(=)");
            return null;
        }
        // This skips the four characters after the first '=' and takes the next three, so
        // "1234=2512201" gives "201". If fewer than seven characters follow the '=', substring
        // throws StringIndexOutOfBoundsException.
        return linha[1].substring(4, 7);
    }
}
