/*
 * Bridges Java callers to the native card-reader layer, naming the reader by a device string
 * converted with ByteUtil.string2SPBytes. ioCtrl, detect, remove and activeExtension each map onto
 * one native function. exchangeExtension packs a list of APDUs into parallel flat arrays and sends
 * them in one native call. It then splits the concatenated response back into one ResAPDU per
 * command. exchangeOneApdu wraps a single command in a list for subclasses such as CTX512BManager,
 * and a missing native binding becomes CardException -31001 in every path.
 */
package com.sunmi.api;

import com.sunmi.api.bean.CmdAPDU;
import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ByteUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CardManager extends BaseManager
{
    /**
     * Subclasses pass this control code as the cmd argument when exchanging APDUs.
     */
    public final static int DEF_DATA_EX_CTR_CODE = 32;

    /**
     * The caller supplies the output buffer, and the native side reports how much it filled
     * through outLen[0].
     */
    private static native int nativeIoCtrl(byte[] devName, int cmd, int len, byte[] inBuf, int[] outLen, byte[] outBuf);

    private static native int nativePoll(byte[] devName);

    private static native int nativeRemoval(byte[] devName);

    private static native int nativeActive(byte[] devName, byte[] atr, int CardType);

    private static native int nativeExchange(byte[] devName, byte[] command, short commandLen, byte[] data, short dataLen,
                                             short[] rapduLen, byte[] rapdu, byte[] sw1, byte[] sw2);

    private static native int nativeActiveExtension(byte[] devName, int cmd, byte[] outdata, int outlen);

    private static native int nativeExchangeExtension(byte[] devName, int cmd, byte CommandNum,
                                                      byte[] commands  //每组命令占4个字节
                                                      , short[] datalen  //每组CAPDU中数据域的长度
                                                      , short[] expectlen  //每组应答中期望数据域的长度
                                                      , byte[] data  //所有CAPDU的数据域
                                                      , short[] maxresplen  //每组应答数据域的最大长度
                                                      , short[] resplen  //每组应答中数据域的实际长度
                                                      , byte[] response  //所有应答的数据域
                                                      , byte[] swa, byte[] swb);

    /**
     * Send an I/O control command to the device
     *
     * @param devName  device name
     * @param cmd      control code
     * @param commands input data
     * @return output data
     * @throws CardException
     */
    public byte[] ioCtrl(String devName, int cmd, byte[] commands) throws CardException
    {
        // Output is limited by this 2048-byte buffer, and the length from outLen[0] is used to
        // trim it.
        byte[] data = new byte[2048];
        int[] outLen = new int[1];

        try
        {
            // The whole commands array is sent, using its length as the input size.
            int ret = nativeIoCtrl(ByteUtil.string2SPBytes(devName), cmd, commands.length, commands, outLen, data);

            if (ret == 0)
            {
                return Arrays.copyOf(data, outLen[0]);
            }
            else
            {
                throw new CardException(ret);
            }
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CardException(-31001);
        }
    }

    /**
     * Poll a card
     *
     * @param devName device name
     * @return poll result
     * @throws CardException
     */
    public int detect(String devName) throws CardException
    {
        try
        {
            // Returns the poll status directly without checking it, leaving its meaning to the
            // caller.
            return nativePoll(ByteUtil.string2SPBytes(devName));
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CardException(-31001);
        }
    }

    /**
     * Remove the card
     *
     * @param devName device name
     * @throws CardException
     */
    public void remove(String devName) throws CardException
    {
        try
        {
            int ret = nativeRemoval(ByteUtil.string2SPBytes(devName));

            if (ret != 0)
            {
                throw new CardException(ret);
            }
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CardException(-31001);
        }
    }

    public byte[] activeExtension(String devName, int cmd) throws CardException
    {
        // The 256-byte buffer is returned whole whether the native side filled all of it or not.
        byte[] result = new byte[256];
        try
        {
            int ret = nativeActiveExtension(ByteUtil.string2SPBytes(devName), cmd, result, 256);
            if (ret != 0)
            {
                throw new CardException(ret);
            }
            else
            {
                return result;
            }
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CardException(-31001);
        }
    }

    /**
     * @param devName  device name
     * @param cmd      standard case or extension case
     * @param commands APDU commands
     * @return responses, one per command
     * @throws CardException
     */
    public ArrayList<ResAPDU> exchangeExtension(String devName, int cmd, ArrayList<CmdAPDU> commands) throws CardException
    {
        // These arrays run parallel to commands. Index i in each describes command i.
        short[] dataLenArray = new short[commands.size()];
        short[] expectedLenArray = new short[commands.size()];
        short[] responseLenArray = new short[commands.size()];
        int totalDataLen = 0;
        //every command accounts for four bytes
        byte[] commandArray = new byte[4 * commands.size()];

        int startCopyPos = 0;
        for (int i = 0; i < commands.size(); i++)
        {
            // Exactly 4 header bytes are copied per command, so each getCommand() must return at
            // least 4 bytes.
            System.arraycopy(commands.get(i).getCommand(), 0, commandArray, startCopyPos, 4);
            dataLenArray[i] = commands.get(i).getDataLen();
            expectedLenArray[i] = commands.get(i).getExpLen();
            startCopyPos += 4;
            totalDataLen += dataLenArray[i];
            // Every response slot advertises the same 1920-byte capacity to the native side.
            responseLenArray[i] = 1920;
        }
        // Data fields are packed back to back. For example, dataLen 3 and 5 give totalDataLen 8,
        // an 8-byte command array, and data starting at offsets 0 and 3.
        byte[] dataArray = new byte[totalDataLen];
        startCopyPos = 0;
        for (int i = 0; i < commands.size(); i++)
        {
            if (dataLenArray[i] > 0)
            {
                // If getData() is shorter than dataLen, only the available bytes are copied and
                // the rest stay zero. The offset still advances by the full dataLen, so the next
                // command's data stays aligned.
                int dataLenInCapdu = Math.min(commands.get(i).getData().length, dataLenArray[i]);
                //只拷贝dataLen指定的长度
                System.arraycopy(commands.get(i).getData(), 0, dataArray, startCopyPos, dataLenInCapdu);
                startCopyPos += dataLenArray[i];
            }
        }

        byte[] swa = new byte[commands.size()];
        byte[] swb = new byte[commands.size()];
        // One 1920-byte slot per command, so three commands get a 5760-byte output buffer.
        byte[] outData = new byte[1920 * commands.size()];
        short[] actualRespLenArray = new short[commands.size()];
        try
        {
            // The command count is narrowed to a byte, so a list of 256 commands would be sent as
            // 0.
            int ret = nativeExchangeExtension(ByteUtil.string2SPBytes(devName), cmd, (byte) commands.size(),
                    commandArray, dataLenArray, expectedLenArray, dataArray, responseLenArray, actualRespLenArray, outData, swa, swb);
            // Only a negative status is a failure here. Zero or positive values are parsed as a
            // successful exchange.
            if (ret < 0)
            {
                throw new CardException(ret);
            }
            else
            {
                ArrayList<ResAPDU> results = new ArrayList<>();
                int startCopyPos1 = 0;
                // Responses arrive concatenated and are cut at a running offset by each actual
                // length. For example, lengths 2 and 10 yield slices 0–1 and 2–11.
                for (int i = 0; i < commands.size(); i++)
                {
                    ResAPDU resAPDU = new ResAPDU();
                    resAPDU.setSwb(swb[i]);
                    resAPDU.setSwa(swa[i]);
                    resAPDU.setOutlen(actualRespLenArray[i]);
                    byte[] outdata = new byte[actualRespLenArray[i]];
                    System.arraycopy(outData, startCopyPos1, outdata, 0, actualRespLenArray[i]);
                    startCopyPos1 += actualRespLenArray[i];
                    resAPDU.setOutdata(outdata);
                    results.add(resAPDU);
                }
                return results;
            }
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new CardException(-31001);
        }
    }

    /**
     * Sends a single command through the batch path and returns its only result. Errors are
     * rethrown keeping just the error code.
     */
    protected ResAPDU exchangeOneApdu(String devName, int cmd, CmdAPDU commond) throws CardException
    {
        ArrayList<CmdAPDU> commands = new ArrayList<>();
        commands.add(commond);
        try
        {
            ArrayList<ResAPDU> resultList = exchangeExtension(devName, cmd, commands);
            return resultList.get(0);
        }
        catch (CardException e)
        {
            throw new CardException(e.getErrorCode());
        }
    }
}
