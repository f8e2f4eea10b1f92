package yqy.yichip.yc_lib_ota_2_gen.bin_flash;

import java.util.Map;

/**
 * A bin file split for sending: its packets by index, its length and the sum of its bytes.
 */
public class BinFlashDataSource {
    private Map<Integer, byte[]> packetDataMap;
    private long dataTotalLength;
    private long dataCheckSum;

    public Map<Integer, byte[]> getPacketDataMap() {
        return packetDataMap;
    }

    public void setPacketDataMap(Map<Integer, byte[]> packetDataMap) {
        this.packetDataMap = packetDataMap;
    }

    public long getDataTotalLength() {
        return dataTotalLength;
    }

    public void setDataTotalLength(long dataTotalLength) {
        this.dataTotalLength = dataTotalLength;
    }

    public long getDataCheckSum() {
        return dataCheckSum;
    }

    public void setDataCheckSum(long dataCheckSum) {
        this.dataCheckSum = dataCheckSum;
    }
}
