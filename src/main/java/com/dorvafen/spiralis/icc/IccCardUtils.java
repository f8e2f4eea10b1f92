/*
 * Helpers for the contact-card reader's byte traffic. Raw replies become SPApduRespInfo objects,
 * with the last two bytes taken as SW1 and SW2. A GET RESPONSE reply can be joined to the reply
 * before it. Read and write commands are built from hex text. A long memory read is split into
 * 256-byte chunks, each sent through Hardware.callOnce, and the results are packed behind an
 * 8-byte header holding the command and a little-endian data length.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.picc.SPApduRespInfo;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class IccCardUtils {
    private final static String TAG = "IccCard";
    private final static byte SUCCESS = (byte)0x90;
    /**
     * Parses the new reply; only when its SW1 is 0x90 is the old data, less its two status bytes,
     * put in front of the new data. On any other SW1 the new reply is returned alone and the old
     * data is dropped.
     */
    public static SPApduRespInfo getResponseMerge(SPApduRespInfo oldApduRespInfo,byte[] responseData,int len){
        SPApduRespInfo newApduRespInfo = setAdpuRestInfoByRecv(responseData,len);
        /*sw返回成功,才叠加*/
        if(newApduRespInfo.getSwaSP() == SUCCESS){
            // oldData must hold at least two bytes; a shorter array makes the copy length negative
            // and Arrays.copyOf throws.
            byte[] oldData = oldApduRespInfo.getGetDataOutSP();
            newApduRespInfo.setGetDataOutSP(BytesUtil.merage(Arrays.copyOf(oldData,oldData.length - 2),newApduRespInfo.getGetDataOutSP()));
        }
        return newApduRespInfo;
    }

    /**
     * Gives the four bytes lowest first, so 300 becomes 2C 01 00 00.
     */
    private static byte[] intToLittleEndian(int i){
        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(i);
        return byteBuffer.array();
    }
    /**
     * Builds a 12-byte frame of command, start address and length, four bytes each; every input
     * must hold at least four bytes, and anything past the fourth byte is ignored.
     */
    private static byte[] buildCommand(byte[] cmd,byte[] addressStart,byte[] len){
        byte[] result = new byte[12];
        System.arraycopy(cmd,0,result,0,4);
        System.arraycopy(addressStart,0,result,4,4);
        System.arraycopy(len,0,result,8,4);
        Log.i(TAG,String.format("cmd %s , add %s , len %s , result %s",
                BytesUtil.bytes2HexString(cmd),
                BytesUtil.bytes2HexString(addressStart),
                BytesUtil.bytes2HexString(len),
                BytesUtil.bytes2HexString(result))
        );
        return result;
    }
    /**
     * cmd carries four command bytes, then a little-endian start address and length. On success
     * rst gets the command, the received length and then the data, and the return value is the
     * header plus data byte count; bad input returns -1.
     */
    public static int read(byte[] cmd,byte[] rst){
        if(cmd.length < 12){
            return -1;
        }
        byte[] addStart = Arrays.copyOfRange(cmd,4,8);
        byte[] addLen = Arrays.copyOfRange(cmd,8,12);
        Log.i(TAG,String.format("addStart %s , len %s ",BytesUtil.bytes2HexString(addStart),BytesUtil.bytes2HexString(addLen)));
        ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
        int addressStart = ByteBuffer.wrap(addStart).order(ByteOrder.LITTLE_ENDIAN).getInt();
        int addressLength = ByteBuffer.wrap(addLen).order(ByteOrder.LITTLE_ENDIAN).getInt();
        // rst must fit the 8-byte header plus the whole requested length.
        if(addressLength < 0 || addressLength > rst.length - 8){
            return -1;
        }
        // For a length of 600 this gives times 2 and remainder 88, so three chunks are read at
        // start, start+256 and start+512 with lengths 256, 256 and 88. For 512 the remainder is 0,
        // i never reaches times, and both chunks ask for 256.
        int times = addressLength / 256;
        int remainder = addressLength % 256;
        android.util.Log.i(TAG,String.format("times %d , remainder %d ",times,remainder));
        /*先拷贝命令*/
        System.arraycopy(Arrays.copyOfRange(cmd,0,4),0,rst,0,4);
        /*数据从第8字节开始, 前4字节为命令, 后4字节留给长度*/
        int lenSum = 8;
        for(int i = 0;i < (remainder == 0 ? times : times+1);i ++){
            // 264 bytes is room for an 8-byte reply header plus one 256-byte chunk.
            byte[] tmpRst = new byte[264];
            byte[] x = intToLittleEndian(addressStart + i * 256);
            /*最后一包*/
            byte[] addLenTmp = i == times ?intToLittleEndian(remainder) : intToLittleEndian(256);
            int temLen = Hardware.callOnce(buildCommand(Arrays.copyOfRange(cmd,0,4),x,addLenTmp),tmpRst);
            Log.i(TAG,String.format("tmpRst %s",BytesUtil.bytes2HexString(Arrays.copyOfRange(tmpRst,8,Math.max(8,temLen)))));
            Log.i(TAG,String.format("temLen %d ",temLen));
            // The first eight bytes of each reply are a header and are not copied; a reply shorter
            // than that, or a negative return, adds no data.
            temLen = temLen>=8 ? (temLen - 8):0;
            // Clamping keeps the copy inside both the chunk buffer and the space left in rst.
            temLen = Math.min(temLen, Math.min(tmpRst.length - 8, rst.length - lenSum));
            System.arraycopy(tmpRst,8,rst,lenSum,temLen);
            lenSum += temLen;
            Log.i(TAG,String.format("rstLen %d , tmpLen %d",lenSum,temLen));
        }
        // The length field counts only the bytes actually received, which can be fewer than were
        // asked for.
        byte[] lenByte = intToLittleEndian(lenSum - 8);
        System.arraycopy(lenByte,0,rst,4,4);
        android.util.Log.i(TAG,String.format("rst %s",BytesUtil.bytes2HexString(Arrays.copyOfRange(rst,0,lenSum))));
        return lenSum;
    }
    /**
     *
     *@Description    生成读命令
     *@return        byte[]
     *
     **/
    public static byte[] readCmd(String slot,byte[] datas,byte[] len){
        // slot must already be hex text, since the joined string is turned back into bytes.
        String cmd = slot + BytesUtil.bytes2HexString(datas) +  BytesUtil.bytes2HexString(len);
        Log.i(TAG,"readCmd gen - "+cmd);
        return BytesUtil.hexString2Bytes(cmd);
    }
    /**
     *
     *@Description    根据返回数据设置通讯返回对象
     *@return        SPApduRespInfo
     *
     **/
    public static SPApduRespInfo setAdpuRestInfoByRecv(byte[] datas,int len){
        SPApduRespInfo spApduRespInfo = new SPApduRespInfo();
        // len must be at least 2 and no more than datas.length; the data kept still ends with the
        // two status bytes.
        spApduRespInfo.setSwaSP(datas[len - 2]);
        spApduRespInfo.setSwbSP(datas[len - 1]);
        byte[] temp = new byte[len];
        System.arraycopy(datas,0,temp,0,len);
        spApduRespInfo.setGetDataOutSP(temp);
        return spApduRespInfo;
    }
    /**
     *
     *@Description    生成写命令
     *@return        byte[]
     *
     **/
    public static byte[] writeCmd(String slot,byte[] datas,byte[] data,byte[] dataIn){
        // The slot text and the hex of the three arrays are joined in this order and decoded into
        // one command.
        String cmd = slot + BytesUtil.bytes2HexString(datas) + BytesUtil.bytes2HexString(data) + BytesUtil.bytes2HexString(dataIn);
        Log.i(TAG,"writeCmd gen - "+cmd);
        return BytesUtil.hexString2Bytes(cmd);
    }
}
