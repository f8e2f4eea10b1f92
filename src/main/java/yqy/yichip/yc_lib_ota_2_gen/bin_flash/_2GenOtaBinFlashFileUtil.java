/*
 * Reads a binary file byte by byte and splits it into numbered packets for bin-mode flashing. The
 * packets are grouped into "bucks" of buckSize bytes each. Each packet carries packSize minus
 * DATA_WRITE_PACKET_INDEX_LEN bytes, and the last packet of every buck is shortened to the
 * remainder. The packets, keyed from 0 upward, go into a BinFlashDataSource together with the
 * total byte count and a byte-sum checksum. The later loops only log sizes. The method returns
 * null if the file is missing or reading fails.
 */
package yqy.yichip.yc_lib_ota_2_gen.bin_flash;

import android.util.Log;

import com.example.bluetoothlibrary.utils.TypeConversion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class _2GenOtaBinFlashFileUtil {

    private static final String TAG = "_2GenOtaBinFlash";

    private static final int DATA_WRITE_PACKET_INDEX_LEN = 5;

    /**
     * Adapt bin file flash mode
     */
    public static BinFlashDataSource getDataByBuckSize(String filePath, int buckSize, int packSize) {
        FileInputStream in = null;
        File file = new File(filePath);
        if (!file.exists()) return null;

        BinFlashDataSource dataSource = new BinFlashDataSource();

        // packSize must exceed DATA_WRITE_PACKET_INDEX_LEN. If the two are equal, the division
        // below throws outside the try block.
        int effectivePacketLength = packSize - DATA_WRITE_PACKET_INDEX_LEN;

        int tackSurplus = buckSize % effectivePacketLength;
        // Number of packets per buck, rounded up. Example: packSize 20 gives 15-byte packets, and
        // buckSize 40 gives perBuckPackNum 3 with tackSurplus 10.
        int perBuckPackNum = buckSize / effectivePacketLength + (tackSurplus > 0 ? 1 : 0);

        Log.d(TAG, "perBuckPackNum = " + perBuckPackNum + ",tackSurplus:" + tackSurplus);

        Map<Integer, byte[]> sendDataMap = new HashMap<>();

        try {
            in = new FileInputStream(file);
            byte[] value = null;
            Integer pack_count = 0;//Byte position within the current packet
            Integer index = 0;//Index of the current packet
            int ch;
            long total = 0;
            long valueCheckSum = 0;
            List<Integer> valueList = new ArrayList<>();//The list of each byte
            while ((ch = in.read()) != -1) {
                total++;
                // The checksum adds each byte as read, an unsigned value from 0 to 255, into a
                // long.
                valueCheckSum += ch;
                int currentPacketSize = effectivePacketLength;
                // With the example numbers, packets 0 and 1 hold 15 bytes and packet 2 holds 10,
                // so each buck totals exactly 40. The pattern repeats at packets 5, 8 and so on.
                if (tackSurplus != 0 && (index + 1) % perBuckPackNum == 0) {//按照buckSize分片-最后一片
                    currentPacketSize = tackSurplus;
                }
                if (value == null) {
                    // The buffer is allocated on the first byte of each packet, so its size
                    // follows that packet's index.
                    value = new byte[currentPacketSize];
                }

                value[pack_count] = (byte) ch;
                valueList.add(ch);//Save each bytedata in the list
                pack_count += 1;
                if (pack_count >= currentPacketSize) {//The current packet is full.
                    Log.d(TAG, "第" + index + "包数据，长度 = " + valueList.size() + ",内容 = " + TypeConversion.bytes2HexString(value));
                    sendDataMap.put(index++, value);
                    valueList.clear();
                    pack_count = 0;//Reset the count of the packet
                    value = null;
                }
            }


            // Handles a final packet cut short by the end of the file. It is trimmed to the bytes
            // actually read, so no zero padding is stored.
            if (pack_count > 0) {//The infomation of the last packet.
                if (pack_count != value.length) {
                    byte[] temp = new byte[pack_count];
                    System.arraycopy(value, 0, temp, 0, pack_count);
                    value = new byte[pack_count];
                    System.arraycopy(temp, 0, value, 0, pack_count);
                }
                Log.d(TAG, "第" + index + "包数据，长度 = " + valueList.size() + ",内容 = " + Arrays.toString(value));
                sendDataMap.put(index++, value);
                valueList.clear();
            }

            Log.d(TAG, "packetNum = " + index);
            int dataNumTemp = 0;
            int buckTemp = 0;
            // Sums packet lengths per buck and overall purely for logging. Nothing computed here
            // reaches the returned data source.
            for (Integer key : sendDataMap.keySet()) {
                byte[] byteValue = sendDataMap.get(key);
                buckTemp += byteValue.length;
                if (((key + 1) % perBuckPackNum) == 0) {
                    Log.d(TAG, key + "：buck = " + buckTemp);
                    buckTemp = 0;
                }

                if ((key + 1) == sendDataMap.size()) {
                    Log.d(TAG, key + "：buck = " + buckTemp);
                    buckTemp = 0;
                }
                dataNumTemp += byteValue.length;
            }

            Log.d(TAG, "dataNum = " + dataNumTemp);
            in.close();

            int finalTotal = 0;
            for (int i = Integer.valueOf(0); i < sendDataMap.size(); i++) {
                byte[] bytes = sendDataMap.get(i);
                int length = bytes.length;
                finalTotal += length;
            }
            Log.d(TAG, "finalTotal = " + finalTotal);
            Log.d(TAG, "sendDataMap.size() = " + sendDataMap.size() + ", total = " + total + ", checkSum = " + valueCheckSum);

            // The map keys run without gaps from 0 to packet count minus 1, in file order.
            dataSource.setPacketDataMap(sendDataMap);
            dataSource.setDataTotalLength(total);
            dataSource.setDataCheckSum(valueCheckSum);
            return dataSource;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
