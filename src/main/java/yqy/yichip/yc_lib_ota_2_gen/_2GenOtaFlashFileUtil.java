/*
 * Parses a text flash image for OTA whose records are stored one hex byte per line, finds its
 * Normal part and the address/length/data units in it, and computes checksums, packet splits and
 * patched copies over line ranges. The constructor runs a single parse pass that fills the
 * instance line markers and unit list, and getCurFlashInfo, getFlashNormalCheckSumInfo and
 * changeDataFileInfo all read those results. changeDataFileInfo chains changeDataParamToFlashFile
 * once per parameter, reparsing each written file with a new instance so the next change sees the
 * updated line numbers. The listener and the header offset are static, so all instances share them
 * and each construction replaces them.
 */
package yqy.yichip.yc_lib_ota_2_gen;

import android.util.Log;

import com.example.bluetoothlibrary.utils.TypeConversion;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import yqy.yichip.lib_common.util.DataUtil;
import yqy.yichip.lib_common.util.FileUtil;
import yqy.yichip.yc_lib_ota_2_gen.listener._2GenOtaFlashFileUtilListener;
import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFileParamUnit;
import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFlashBTDataUnit;
import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFlashCheckSumInfo;
import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFlashInfo;

/**
 * flash文件读取工具类
 */
public class _2GenOtaFlashFileUtil {
    private static final String TAG = _2GenOtaFlashFileUtil.class.getSimpleName();
    //BT代码段起始行的偏移，从文件前2行中读取
    private static long RIGHT_NORMAL_START_OFFSET;
    //XIP参数数据单元的内存起始地址
    private static final int XIP_START_OFFSET = 18555;
    //固件地址数据单元的内存起始地址
    public static final int ADDRESS_START_OFFSET = 17676;
    //定义Sector多条BT数据帧的起始标志
    private static final String SECTION_START_FLAG = "aa55";
    /**
     * Number of header lines whose hex text is concatenated and read big-endian as the line offset
     * of the Normal part; the static RIGHT_NORMAL_START_OFFSET holds the result and is overwritten
     * by every parse of any instance.
     */
    private static final int FLASH_READ_SKIP_LINES = 2;
    /**
     * Static, so one listener serves all instances; each constructor replaces it, and the static
     * helpers report through whichever one was set last.
     */
    private static _2GenOtaFlashFileUtilListener listener;

    //定义变量
    private String mFilePath;//文件路径
    /**
     * Set only at the end of a completed parse, to the header offset plus one: the first line
     * after the skipped header region.
     */
    private long mNormalPartStartLine;//Normal部分BT数据起始行号
    /**
     * Header offset plus the Normal part length, i.e. the last line read. It is still 0 during the
     * parse, which is what lets the range test in the parse loop run to end of file.
     */
    private long mNormalPartEndLine;//Normal部分BT数据结束行号
    /**
     * Lines counted from the Normal start to the last line, including the code lines skipped
     * without being read into the buffer.
     */
    private long mNormalPartLength;//Normal部分BT数据长度
    /**
     * Units from the data section in file order, each with length, memory address, bytes and
     * inclusive line range; stays null when the file is missing.
     */
    private ArrayList<_2GenOtaFlashBTDataUnit> mNormalPartBtDataList; //Normal部分BT数据结构体列表
    /**
     * First line of the Normal part; it becomes non-zero once the header is read, and that
     * switches on the Normal-part branch of the parse loop.
     */
    private long mNormalCodeSubBtStartLine = 0;
    /**
     * Last line of the code block, which is skipped unread; the block size comes from the two
     * little-endian lines after the start flag.
     */
    private long mNormalCodeSubBtEndLine = 0;
    /**
     * First line after the code block, where the sequence of data units begins.
     */
    private long mNormalCodeSubBtDataStartLine = 0;
    /**
     * Line before the first line that fails the unit flag check. changeDataParamToFlashFile
     * appends a new unit after this line. It stays 0 if no flag check fails before end of file.
     */
    private long mNormalCodeSubBtDataEndLine = 0;

    /**
     * Parses at once. A missing file only logs an error and leaves the unit list null, while a
     * read error or a bad start flag surfaces as IllegalStateException from the constructor.
     */
    public _2GenOtaFlashFileUtil(String filePath, _2GenOtaFlashFileUtilListener listener) {
        this.mFilePath = filePath;
        _2GenOtaFlashFileUtil.listener = listener;
        //解析Normal部分BT代码段
        analyzeFlashNormalPart();
        processCallbackShowLog("Normal部分解析结果：" + showNormalPartAnalysisResult(), 0);
    }

    /**
     * Forwards every message to the listener when one is set, then logs it: type 2 goes to the
     * error log, every other type to the debug log.
     */
    private static void processCallbackShowLog(String message, int type) {
        if (listener != null) {
            listener.onProcess(message, type);
        }
        if (type == 2) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    /**
     * Without a parse result this returns an empty info object. Only a unit at
     * ADDRESS_START_OFFSET with exactly 6 data bytes supplies the address, and if several match,
     * the last one in file order wins.
     */
    public _2GenOtaFlashInfo getCurFlashInfo() {
        _2GenOtaFlashInfo flashInfo = new _2GenOtaFlashInfo();
        if (mNormalPartBtDataList == null) {
            return flashInfo;
        }
        for (_2GenOtaFlashBTDataUnit btDataUnit : mNormalPartBtDataList) {
            if (btDataUnit.getMemoryStartAddr() == ADDRESS_START_OFFSET && btDataUnit.getDataLength() == 6) {
                // The bytes are reversed before hex encoding, so data 01 02 03 04 05 06 gives
                // "060504030201"; reverse swaps in place on the array that getData returns.
                String address = TypeConversion.bytes2HexString(reverse(btDataUnit.getData())).toLowerCase();
                flashInfo.setAddress(address);
                Log.d(TAG, "所选固件的地址字节长度 = " + btDataUnit.getDataLength() + ",地址 = " + address);
            }
        }
        return flashInfo;
    }

    /**
     * 对文件进行一次解析，在解析的过程中获取Normal部分BT代码段的相关信息
     */
    private void analyzeFlashNormalPart() {
        BufferedReader bufferedReader = null;
        // 判断文件是否存在，
        File file = new File(mFilePath);
        if (!file.exists()) {
            processCallbackShowLog("analyzeFlashNormalPart()-->文件不存在!", 2);
            return;
        }
        processCallbackShowLog("analyzeFlashNormalPart()-->解析Normal部分...", 0);
        // Resetting the list and the line markers keeps this parse from mixing with results from
        // an earlier one.
        mNormalPartBtDataList = new ArrayList<>();
        mNormalCodeSubBtStartLine = 0;
        mNormalCodeSubBtEndLine = 0;
        mNormalCodeSubBtDataStartLine = 0;
        mNormalCodeSubBtDataEndLine = 0;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            // 读取单行内容
            String lineStr;
            // lineCount is the 1-based number of the last line consumed, including lines skipped
            // with bare readLine calls; the other counters are relative to the Normal part, the
            // code block and the current unit.
            long lineCount = 0;
            long partLineCount = 0;//Normal部分已处理的行数
            long codeLineCount = 0;
            long codeDataLineCount = 0;
            long dataLength = 0;
            long memoryStartAddr = 0;
            // Each record field spans several lines, so lines are appended here until a field is
            // complete; every branch that consumes a field clears the buffer.
            StringBuilder aLineStr = new StringBuilder();
            while ((lineStr = bufferedReader.readLine()) != null) {
                lineCount++;
                aLineStr.append(lineStr);

                if (lineCount == FLASH_READ_SKIP_LINES) {//读取了两行，然后在里面取出BT代码偏移的地址
                    byte[] codeLineCountArray = TypeConversion.hexString2Bytes(aLineStr.toString());
                    processCallbackShowLog("analyzeFlashNormalPart()-->固件前2行 = " + aLineStr.toString(), 0);
                    RIGHT_NORMAL_START_OFFSET = TypeConversion.bytesToUnSignValueBigEndian(codeLineCountArray);
                    mNormalCodeSubBtStartLine = RIGHT_NORMAL_START_OFFSET + 1;
                    // If the offset is below 2 the difference is negative, no line is skipped, and
                    // lineCount falls back to the offset.
                    long skipRow = RIGHT_NORMAL_START_OFFSET - lineCount;
                    for (int i = 0; i < skipRow; i++) {//跳过skipRow行
                        bufferedReader.readLine();
                    }
                    lineCount += skipRow;
                    // The header text must be cleared here, or it would be prefixed to the first
                    // Normal line.
                    aLineStr.setLength(0);
                    partLineCount = 0;
                }

                // The upper bound only applies once mNormalPartEndLine is set; on a fresh instance
                // it is 0, so every line to end of file is taken.
                if (mNormalCodeSubBtStartLine > 0 && lineCount >= mNormalCodeSubBtStartLine && (mNormalPartEndLine == 0 || lineCount < mNormalPartEndLine)) {
                    partLineCount += 1;

                    // The first two Normal lines together must read "aa55"; anything else aborts
                    // the parse through the generic catch below.
                    if (partLineCount == 2) {//Normal部分BT代码段 文件开始Flag
                        if (!aLineStr.toString().equals(SECTION_START_FLAG)) {
                            processCallbackShowLog("analyzeFlashNormalPart()-->Normal部分BT代码段：文件开始Flag异常！", 2);
                            throw new Exception("Normal部分BT代码段：文件开始Flag异常");
                        }
                        aLineStr.setLength(0);
                    }

                    if (partLineCount > 2) {//检测有效性
                        if (partLineCount == 4) {
                            byte[] codeLineCountArray = TypeConversion.hexString2Bytes(aLineStr.toString());
                            codeLineCount = TypeConversion.bytesToUnSignValueLittleEndian(codeLineCountArray);
                            for (int i = 0; i < codeLineCount; i++) {//跳过codeLineCount行
                                bufferedReader.readLine();
                            }
                            lineCount += codeLineCount;
                            partLineCount += codeLineCount;
                            aLineStr.setLength(0);
                            codeDataLineCount = 0;
                            mNormalCodeSubBtEndLine = lineCount;
                            mNormalCodeSubBtDataStartLine = mNormalCodeSubBtEndLine + 1;
                        }
                        // The lineCount test keeps the line that completed the code count from
                        // being taken as a data line, since after the skip lineCount sits on the
                        // code block's last line.
                        if (partLineCount > 4 && lineCount >= mNormalCodeSubBtDataStartLine) {
                            codeDataLineCount += 1;

                            // Each unit opens with two flag lines. Comparing against a prefix of
                            // "aa55" as long as the buffer lets the first line be checked alone as
                            // "aa" and the pair as "aa55".
                            if (codeDataLineCount <= 2) {
                                if (!aLineStr.toString().equals(SECTION_START_FLAG.substring(0, aLineStr.toString().length()))) {
                                    // 不是Data数据行的开始：记录Data部分的结束行，并丢弃已缓存的内容
                                    mNormalCodeSubBtDataEndLine = lineCount - 1;
                                    aLineStr.setLength(0);
                                }

                                if (codeDataLineCount == 2) {
                                    aLineStr.setLength(0);
                                }
                            }

                            if (codeDataLineCount == 4) {
                                dataLength = TypeConversion.bytesToUnSignValueLittleEndian(TypeConversion.hexString2Bytes(aLineStr.toString()));
                                aLineStr.setLength(0);
                            }
                            if (codeDataLineCount == 6) {
                                memoryStartAddr = TypeConversion.bytesToUnSignValueLittleEndian(TypeConversion.hexString2Bytes(aLineStr.toString()));
                                aLineStr.setLength(0);
                            }
                            if (codeDataLineCount == 6 + dataLength) {
                                byte[] tempArray = TypeConversion.hexString2Bytes(aLineStr.toString());
                                _2GenOtaFlashBTDataUnit btDataUnit = new _2GenOtaFlashBTDataUnit();
                                btDataUnit.setData(tempArray);
                                btDataUnit.setDataLength(dataLength);
                                btDataUnit.setMemoryStartAddr(memoryStartAddr);
                                btDataUnit.setEndLine(lineCount);
                                btDataUnit.setStartLine(btDataUnit.getEndLine() - codeDataLineCount + 1);
                                mNormalPartBtDataList.add(btDataUnit);
                                aLineStr.setLength(0);
                                codeDataLineCount = 0;
                            }

                        }
                    }


                }
            }
            // Reached after end of file. Skipped lines are counted in both counters, so for a file
            // that holds every announced line the end line equals the file's last line.
            mNormalPartLength = partLineCount;
            mNormalPartStartLine = RIGHT_NORMAL_START_OFFSET + 1;
            mNormalPartEndLine = RIGHT_NORMAL_START_OFFSET + mNormalPartLength;
            fileInputStream.close();
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new IllegalStateException("analyzeFlashNormalPart() failed", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("analyzeFlashNormalPart() failed", e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("analyzeFlashNormalPart() failed", e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取Normal代码部分的校验信息
     */
    public _2GenOtaFlashCheckSumInfo getFlashNormalCheckSumInfo() {
        _2GenOtaFlashCheckSumInfo partCheckSumInfo = getCheckSumByStartEndLine(mNormalPartStartLine - 2, mNormalPartEndLine);
        if (partCheckSumInfo != null) {
            Log.d(TAG, partCheckSumInfo.toString());
        }
        return partCheckSumInfo;
    }


    /**
     * Sums DataUtil.makeChecksum over each line in the inclusive range. It returns null when the
     * bounds are reversed, when the file is missing, or when a read fails, because the info object
     * is only built after the read.
     */
    private _2GenOtaFlashCheckSumInfo getCheckSumByStartEndLine(long codeStartLine, long codeEndLine) {
        if (codeStartLine > codeEndLine) {
            processCallbackShowLog("getCheckSumByStartEndLine()-->codeStartLine > codeEndLine !", 2);
            return null;
        }
        BufferedReader bufferedReader = null;
        FileInputStream fileInputStream = null;

        // 判断文件是否存在，
        File file = new File(mFilePath);
        if (!file.exists()) {
            processCallbackShowLog("getCheckSumByStartEndLine()-->文件不存在 !", 2);
            return null;
        }
        Map<Integer, String> codeMap = new HashMap<>();
        _2GenOtaFlashCheckSumInfo checkSumInfo = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            // 读取单行内容
            String lineStr;
            long lineCount = 0;
            StringBuilder aLineStr = new StringBuilder();
            int lineCountTemp = 0;
            while ((lineStr = bufferedReader.readLine()) != null) {
                lineCount++;
                aLineStr.append(lineStr);

                // After the first line, codeStartLine minus 2 more lines are skipped, leaving
                // lineCount at codeStartLine minus 1 so that the next line read is codeStartLine;
                // a start of 99, for example, skips 97 lines. For a start of 1 or 2 nothing is
                // skipped.
                if (lineCount == 1) {
                    long offset = 2;
                    if (codeStartLine > offset) {
                        long skipRow = codeStartLine - offset;
                        for (int i = 0; i < skipRow; i++) {//跳过skipRow行
                            bufferedReader.readLine();
                        }
                        lineCount += skipRow;
                    }
                }

                if (lineCount >= codeStartLine && lineCount <= codeEndLine) {
                    // Keys run 0, 1, 2, ... in file order, so the sum loop can fetch the raw lines
                    // by index.
                    codeMap.put(lineCountTemp, lineStr);
                    lineCountTemp++;
                }
                if (lineCount > codeEndLine) {
                    break;
                }
            }
            // Lines are summed in key order; an empty range yields a checksum of 0.
            long checkSum = 0;
            for (int i = 0; i < codeMap.size(); i++) {
                checkSum += DataUtil.makeChecksum(codeMap.get(i));
            }
            processCallbackShowLog("getCheckSumByStartEndLine()--> checkSum = " + checkSum, 0);
            // The line count is taken from the requested bounds, not from the lines actually read,
            // so a file shorter than codeEndLine still reports the full span.
            checkSumInfo = new _2GenOtaFlashCheckSumInfo(codeStartLine, codeEndLine, codeEndLine - codeStartLine + 1, checkSum);
            fileInputStream.close();
            bufferedReader.close();
            return checkSumInfo;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return checkSumInfo;
        } catch (IOException e) {
            e.printStackTrace();
            return checkSumInfo;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按BLE包中缓存大小分块，返回每个包的数据内容
     *
     * @return 每个包的数据内容
     */
    public static Map<Integer, String> getFlashDataByBuckSize(String filePath, long codeStartLine, long codeEndLine, int bucketSize, int packetSize) {
        BufferedReader bufferedReader = null;
        FileInputStream fileInputStream = null;
        // 判断文件是否存在，
        File file = new File(filePath);
        // A missing file returns null, whereas a read error returns the packets gathered so far.
        if (!file.exists()) {
            return null;
        }
        // Each packet takes packetSize minus 5 lines, and a bucket of bucketSize lines is cut into
        // full packets plus one shorter remainder packet. Example: bucketSize 1024 and packetSize
        // 244 give 239 lines per packet, a remainder of 68, and 5 packets per bucket (4 × 239 + 68
        // = 1024).
        int pLength = packetSize - 5;
        int bSyrplus = bucketSize % pLength;
        int bPacketNum = bucketSize / pLength + (bSyrplus > 0 ? 1 : 0);
        Log.d(TAG, "perBuckPackNum = " + bPacketNum + ",tackSurplus:" + bSyrplus);
        Map<Integer, String> codeMap = new HashMap<>();
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            // 读取单行内容
            String lineStr;
            long lineCount = 0;
            StringBuilder aLineStr = new StringBuilder();
            int lineCountTemp = 0;
            int packetNum = 0;//包总数
            while ((lineStr = bufferedReader.readLine()) != null) {
                lineCount++;
                // This is the same skip as in getCheckSumByStartEndLine: the next line read after
                // this one is codeStartLine.
                if (lineCount == 1) {
                    long offset = 2;
                    if (codeStartLine > offset) {
                        long skipRow = codeStartLine - offset;
                        for (int i = 0; i < skipRow; i++) {//跳过skipRow行
                            bufferedReader.readLine();
                        }
                        lineCount += skipRow;
                    }
                }

                if (lineCount >= codeStartLine && lineCount <= codeEndLine) {
                    int perBuckPacketSize;
                    //当整除时，每块的包数均为perBuckPackNum
                    if (bSyrplus != 0 && ((packetNum + 1) % bPacketNum == 0)) {
                        perBuckPacketSize = bSyrplus;
                    } else {
                        perBuckPacketSize = pLength;
                    }
                    aLineStr.append(lineStr);
                    lineCountTemp++;
                    int len = lineCountTemp;
                    // A packet is stored once its line quota is reached; packetNum keys run from 0
                    // upward without gaps.
                    if (len >= perBuckPacketSize) {
                        codeMap.put(packetNum, aLineStr.toString());
                        aLineStr.setLength(0);
                        packetNum++;
                        lineCountTemp = 0;
                    }
                }
                if (lineCount > codeEndLine) {
                    break;
                }
            }
            // Lines left over when the range ends form one last, shorter packet.
            if (lineCountTemp > 0) {
                codeMap.put(packetNum, aLineStr.toString());
                aLineStr.setLength(0);
                packetNum++;
            }
            Log.d(TAG, "packetNum = " + packetNum);
            // This loop only logs. It adds half of each packet's string length (two hex digits per
            // byte) into a per-bucket total, printing and resetting it at each bucket boundary and
            // at the last key, and it also keeps a grand total.
            Iterator<Integer> iterator = codeMap.keySet().iterator();
            int curBuckDataNum = 0;
            int dataTotalNum = 0;
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                curBuckDataNum += codeMap.get(key).length() / 2;//写一个Buck中的数据长度
                if ((key + 1) % bPacketNum == 0) {
                    Log.d(TAG, key + "：buck = " + curBuckDataNum);
                    curBuckDataNum = 0;
                }

                if (key + 1 == codeMap.size()) {
                    Log.d(TAG, key + "：buck = " + curBuckDataNum);
                    curBuckDataNum = 0;
                }
                dataTotalNum += (codeMap.get(key).length() / 2);
            }
            Log.d(TAG, "dataNum = " + dataTotalNum);
            try {
                fileInputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return codeMap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return codeMap;
        } catch (IOException e) {
            e.printStackTrace();
            return codeMap;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Swaps elements from both ends toward the middle in place and returns the same array; an odd
     * middle element stays put, and an empty array comes back unchanged.
     */
    private static byte[] reverse(byte[] byteValue) {
        int length = byteValue.length;
        byte temp;
        for (int i = 0; i < length / 2; i++) {
            temp = byteValue[length - 1 - i];
            byteValue[length - 1 - i] = byteValue[i];
            byteValue[i] = temp;
        }
        return byteValue;
    }

    /**
     * 输入修改后参数列表生成新的一个Flash文件
     *
     * @param fileUtil   原始文件
     */
    public static String changeDataFileInfo(_2GenOtaFlashFileUtil fileUtil, ArrayList<_2GenOtaFileParamUnit> paramList) {
        // Applies the parameters one after another, each on the file written by the previous step.
        // With two parameters on file A, where H is getUniquePath in A's folder, it writes H(A),
        // reparses it, writes H(H(A)), reparses that, then passes H(H(A)) and H(H(H(A))) to
        // FileUtil.CopySdcardFile and returns the latter. An empty list passes A and H(A). A null
        // argument returns null.
        String srcPath;
        String storePath = null;
        if (fileUtil != null && paramList != null) {
            processCallbackShowLog("changeDataFileInfo()-->paramList.size() = " + paramList.size(), 0);
            srcPath = fileUtil.mFilePath;
            // Each output goes beside the original file, named by the hash of the path it is made
            // from.
            String storeDir = new File(srcPath).getAbsoluteFile().getParent() + File.separator;
            storePath = getUniquePath(storeDir, srcPath);
            _2GenOtaFlashFileUtil fileUtil1 = fileUtil;
            for (_2GenOtaFileParamUnit unit : paramList) {
                changeDataParamToFlashFile(fileUtil1, storePath, unit);
                srcPath = storePath;
                // The new instance reparses the written file so that the next step's line numbers
                // and units match its content; its constructor also resets the static listener to
                // the same value.
                fileUtil1 = new _2GenOtaFlashFileUtil(storePath, listener);
                storePath = getUniquePath(storeDir, srcPath);
            }
            FileUtil.CopySdcardFile(srcPath, storePath);

            processCallbackShowLog("changeDataFileInfo(): fileUtil.mFilePath: " + fileUtil.mFilePath + ", storeFilePath: " + storePath, 0);
        } else {
            processCallbackShowLog("changeDataFileInfo()-->fileUtil == null || paramList == null!", 2);
        }
        return storePath;
    }

    /**
     * Writes a copy of fileUtil's file to storeFilePath with one change. If a parsed unit matches
     * the parameter's start address and size, that unit's lines are replaced by the parameter's
     * value bytes. Otherwise those bytes are appended after mNormalCodeSubBtDataEndLine, and the
     * 3-byte value at XIP_START_OFFSET is raised by the parameter's unit length. Each byte is
     * written as two lowercase hex digits followed by CRLF.
     */
    private static void changeDataParamToFlashFile(_2GenOtaFlashFileUtil fileUtil, String storeFilePath, _2GenOtaFileParamUnit fileParamUnit) {
        processCallbackShowLog("changeDataParamToSingleCodeFile(): srcPath: " + fileUtil.mFilePath + ", afterPath: " + storeFilePath, 0);
        long beginTime = System.currentTimeMillis();
        boolean isDataUnit = false;
        //获取参数起始地址和大小
        long addressOffsetStart = fileParamUnit.getStartOffset();
        long dataLength = fileParamUnit.getSize();

        //1.查询数据修改出现在哪个BT数据块
        _2GenOtaFlashBTDataUnit dataUnit = null;
        ArrayList<_2GenOtaFlashBTDataUnit> tempBtDataList = fileUtil.mNormalPartBtDataList;
        // Scans from the end, so when several units share the address and length, the last one in
        // the file is the one changed.
        for (int i = tempBtDataList.size() - 1; i >= 0; i--) {
            _2GenOtaFlashBTDataUnit btDataUnit = tempBtDataList.get(i);
            if (btDataUnit.getDataLength() == dataLength && btDataUnit.getMemoryStartAddr() == addressOffsetStart) {
                dataUnit = btDataUnit;
                break;
            }
        }
        //2.查询XIP参数BT数据
        _2GenOtaFlashBTDataUnit xipDataUnit = null;
        // The XIP unit, by contrast, is the first match counted from the start of the list.
        for (int i = 0; i < tempBtDataList.size(); i++) {
            _2GenOtaFlashBTDataUnit btDataUnit = tempBtDataList.get(i);
            if (btDataUnit.getMemoryStartAddr() == XIP_START_OFFSET && btDataUnit.getDataLength() == 3) {
                xipDataUnit = btDataUnit;
                break;
            }
        }
        // The XIP unit is required even when a matching unit exists and would simply be replaced;
        // without it the method returns before opening any file.
        if (xipDataUnit == null) {
            processCallbackShowLog("changeDataParamToSingleCodeFile(): xipDataUnit == null ", 2);
            return;
        }
        //3.构建修改后的参数单元新的对象
        _2GenOtaFileParamUnit newParamUnit = null;
        if (dataUnit == null) {
            newParamUnit = new _2GenOtaFileParamUnit(xipDataUnit);
            // The old value is the XIP unit's data read little-endian: bytes 00 10 00 give 4096,
            // and a unit length of 9 makes the new value 4105.
            long xipFileAddr = TypeConversion.bytesToUnSignValueLittleEndian(xipDataUnit.getData());
            long xipFileAddrChange = fileParamUnit.getUnitLength();
            newParamUnit.setValue(xipFileAddr + xipFileAddrChange);
        }

        byte[] writeBytes = null;
        // 判断要修改的文件是否存在，
        File srcFile = new File(fileUtil.mFilePath);
        if (!srcFile.exists()) {
            processCallbackShowLog("changeDataParamToSingleCodeFile(): 要修改的文件不存在!", 2);
            return;
        }
        //创建用于存放修改后的文件存放路径
        File tempFile = new File(storeFilePath);
        //如果文件已存在，直接使用
        if (FileUtil.isFileExists(tempFile)) {
            processCallbackShowLog("changeDataParamToSingleCodeFile(): 参数修改后存放的文件" + storeFilePath + "已存在！", 0);
        } else {
            if (FileUtil.createOrExistsFile(tempFile)) {
                processCallbackShowLog("changeDataParamToSingleCodeFile(): 参数修改后存放的文件创建成功：" + storeFilePath, 0);
            } else {
                processCallbackShowLog("changeDataParamToSingleCodeFile(): 参数修改后存放的文件创建失败！", 2);
                return;
            }
        }

        FileInputStream fileInputStream = null;
        BufferedReader from = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            //打开要修改的文件
            fileInputStream = new FileInputStream(srcFile);
            //读文件
            from = new BufferedReader(new InputStreamReader(fileInputStream));

            // Counts source lines, skipped ones included, so the count can be compared with the
            // 1-based line numbers recorded by the parse.
            int lineCount = 0;
            //打开临时存放改变后数据的文件
            fileOutputStream = new FileOutputStream(tempFile);
            // FileOutputStream opened without the append flag truncates, so a file already at this
            // path is overwritten rather than extended.
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            // 读取单行内容
            String lineStr;
            while ((lineStr = from.readLine()) != null) {
                lineCount++;
                if (dataUnit == null) {
                    // At the XIP unit's first line, its remaining lines are read and dropped and
                    // the new XIP unit is written in their place; setting isDataUnit to false
                    // keeps the consumed line from also being copied below.
                    if (lineCount == xipDataUnit.getStartLine()) {//读到XIP数据单元的开始行，替换为新的XIP参数
                        long skipRow = xipDataUnit.getEndLine() - xipDataUnit.getStartLine();
                        //读到参数单元起始行后，跳过skipRow行，再处理
                        for (int j = 0; j < skipRow; j++) {//跳过skipRow行
                            from.readLine();
                        }
                        lineCount += skipRow;
                        byte[] codeAline = newParamUnit.getFileParamUnitValueArray();
                        for (int j = 0; j < codeAline.length; j++) {
                            lineStr = TypeConversion.byte2HexString(codeAline[j]).toLowerCase();
                            writeBytes = (lineStr + "\r\n").getBytes();
                            bufferedOutputStream.write(writeBytes);
                        }
                        isDataUnit = false;
                    } else {
                        isDataUnit = true;
                    }

                    // At the last data line, that line is copied first unless it was just replaced
                    // as XIP, and then the new unit's bytes follow. Clearing isDataUnit stops the
                    // same line from being copied a second time by the test below. When the parse
                    // recorded no data end line, this test never matches.
                    if (lineCount == fileUtil.mNormalCodeSubBtDataEndLine) {//读到Data部分的结束行
                        //读到结束行后，向文件中写入参数内容
                        if (isDataUnit) {
                            writeBytes = (lineStr + "\r\n").getBytes();
                            bufferedOutputStream.write(writeBytes);
                        }
                        byte[] codeAline = fileParamUnit.getFileParamUnitValueArray();
                        for (int j = 0; j < codeAline.length; j++) {
                            lineStr = TypeConversion.byte2HexString(codeAline[j]).toLowerCase();
                            writeBytes = (lineStr + "\r\n").getBytes();
                            bufferedOutputStream.write(writeBytes);
                        }
                        isDataUnit = false;
                    }

                    if (isDataUnit) {
                        writeBytes = (lineStr + "\r\n").getBytes();
                        bufferedOutputStream.write(writeBytes);
                    }
                } else {
                    // Replaces the matched unit's whole line range with the parameter bytes, which
                    // may differ in line count from the old unit; every other line is copied
                    // unchanged.
                    if (lineCount == dataUnit.getStartLine()) {//读到参数单元对应的开始行开始修改
                        long skipRow = dataUnit.getEndLine() - dataUnit.getStartLine();
                        //读到参数单元起始行后，跳过skipRow行，再处理
                        for (int j = 0; j < skipRow; j++) {//跳过skipRow行
                            from.readLine();
                        }
                        lineCount += skipRow;
                        byte[] codeAline = fileParamUnit.getFileParamUnitValueArray();
                        for (int j = 0; j < codeAline.length; j++) {
                            lineStr = TypeConversion.byte2HexString(codeAline[j]).toLowerCase();
                            writeBytes = (lineStr + "\r\n").getBytes();
                            bufferedOutputStream.write(writeBytes);
                        }
                    } else {
                        writeBytes = (lineStr + "\r\n").getBytes();
                        bufferedOutputStream.write(writeBytes);
                    }
                }
            }

            //关闭文件流
            fileInputStream.close();
            from.close();

            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new IllegalStateException("changeDataParamToSingleCodeFile() failed", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("changeDataParamToSingleCodeFile() failed", e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (from != null) {
                    from.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        processCallbackShowLog("changeDataParamToSingleCodeFile(): FileOutputStream执行耗时:" + (endTime - beginTime) + " 毫秒", 0);
    }

    /**
     * Hashes the URL-decoded source path with getMD5Str and joins the hash to storePath. Decoding
     * is UTF-8, so "%20" and "+" both become a space. If decoding throws, the undecoded input is
     * returned instead of a path in storePath.
     */
    private static String getUniquePath(String storePath, String tempStr) {
        try {
            tempStr = (URLDecoder.decode(tempStr, "utf-8"));
            String[] strArray = tempStr
                    .split("/");
            String md5Str = "";
            md5Str = getMD5Str(tempStr);

            String strUrlName = storePath + md5Str;
            Log.d(TAG, "getUniquePath(return): " + strUrlName);
            return strUrlName;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tempStr;
    }

    /**
     * Returns 16 uppercase hex characters. The MD5 of the UTF-8 bytes is written as 32 lowercase
     * hex digits, each byte zero-padded to two (0x0a gives "0a"), and characters 8 to 23, the
     * digest bytes 4 through 11, are kept.
     */
    private static String getMD5Str(String str) {

        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));

        }

        return md5StrBuff.substring(8, 8 + 16).toString().toUpperCase();
    }

    /**
     * Short summary of the path and the Normal part bounds, intended for logging.
     */
    public String showNormalLineInfo() {
        return "FlashFileUtil{" +
                "mFilePath='" + mFilePath + '\n' +
                "mNormalPartStartLine=" + mNormalPartStartLine +
                ", mNormalPartEndLine=" + mNormalPartEndLine +
                '}';
    }

    /**
     * Full dump of the parse markers used in the constructor's log. The offset shown is the static
     * one, so it reflects the most recent parse by any instance.
     */
    private String showNormalPartAnalysisResult() {
        return "FlashFileUtil{" +
                "mFilePath='" + mFilePath + '\'' + "\n" +
                "RIGHT_NORMAL_START_OFFSET=" + RIGHT_NORMAL_START_OFFSET + '\n' +
                "mNormalPartStartLine=" + mNormalPartStartLine + "\n" +
                "mNormalPartEndLine=" + mNormalPartEndLine + '\n' +
                "mNormalPartLength=" + mNormalPartLength + '\n' +
                "mNormalCodeSubBtStartLine=" + mNormalCodeSubBtStartLine + '\n' +
                "mNormalCodeSubBtEndLine=" + mNormalCodeSubBtEndLine + '\n' +
                "mNormalCodeSubBtDataStartLine=" + mNormalCodeSubBtDataStartLine + '\n' +
                "mNormalCodeSubBtDataEndLine=" + mNormalCodeSubBtDataEndLine + '\n' +
                "mNormalPartBtDataList.size() =" + (mNormalPartBtDataList == null ? "mNormalPartBtDataList == null" : mNormalPartBtDataList.size()) + '}';
    }

    /**
     * Logs each parsed unit through its toString, in file order.
     */
    private void showNormalPartBtDataListDetail() {
        for (int i = 0; i < mNormalPartBtDataList.size(); i++) {
            _2GenOtaFlashBTDataUnit dataUnit = mNormalPartBtDataList.get(i);
            Log.d(TAG, "dataUnit.toString() = " + dataUnit.toString());
        }
    }

    /**
     * Returns the first ten bytes of the file in a new 10-byte array. A shorter file leaves the
     * remaining entries at 0, and a read failure returns null.
     */
    @Deprecated
    public static byte[] readFile(String fileName) {
        File file = new File(fileName);

        byte[] data = new byte[10];
        try {
            System.out.println("以字节为单位读取文件内容，一次读一个字节：");
            InputStream in = new FileInputStream(file);

            int tempByte;
            int i = 0;
            // 一次读一个字节
            while ((tempByte = in.read()) != -1) {
                if (i + 1 > 10) {
                    break;
                }
                data[i++] = (byte) tempByte;
            }
            in.close();

            return data;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }
}
