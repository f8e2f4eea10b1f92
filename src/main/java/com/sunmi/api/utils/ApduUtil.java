package com.sunmi.api.utils;

import com.sunmi.api.bean.CmdAPDU;
import com.sunmi.api.bean.ResAPDU;

import java.util.Arrays;

/**
 * @ClassName: ApduUtil
 * @Description: helper for assembling apdu commands
 */

public final class ApduUtil {
  /** setting log tag */
  private static final String TAG = "";

  private ApduUtil() {
    throw new AssertionError("create instance of ApduUtil is prohibited");
  }

  /**
   * get m1 auth command apdu
   *
   * @param uid card uid
   * @param type key type
   * @param block block addr
   * @param pass password
   * @return
   */
  public static CmdAPDU m1AuthCommand(byte[] uid, char type, int block, byte[] pass) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = uid + key type + block addr + password
    int dataLen = uid.length + 2 + pass.length;
    cmdApdu.setDataLen((short) dataLen);
    // add apdu data
    byte[] data = new byte[dataLen];
    System.arraycopy(uid, 0, data, 0, uid.length);
    // add key type
    char t = type;
    data[uid.length] = (byte) t;
    // add block addr + password
    data[uid.length + 1] = (byte) block;
    System.arraycopy(pass, 0, data, (uid.length + 2), pass.length);
    // add data to apdu
    cmdApdu.setData(data);
    // set expected data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /**
   * get read block command apdu
   *
   * @param block block addr
   * @return
   */
  public static CmdAPDU m1ReadBlockCommand(int block) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = readBlock + block addr
    short dataLen = (short) 2;
    cmdApdu.setDataLen(dataLen);
    // add apdu data block addr
    byte[] data = new byte[2];
    // read block
    data[0] = 0x72;
    // block addr
    data[1] = (byte) block;
    cmdApdu.setData(data);
    // set expectd data len
    cmdApdu.setExpLen((short) 0x10);
    return cmdApdu;
  }

  /**
   * get write block command for apdu
   *
   * @Description: get write block command for apdu
   * @param block block addrerss
   * @param dataBlock data for writing
   * @return
   */
  public static CmdAPDU m1WriteBlockCommand(int block, byte[] dataBlock) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = write block cmd + block addr + write data
    int dataLen = 2 + dataBlock.length;
    cmdApdu.setDataLen((short) dataLen);
    // add apdu data
    byte[] data = new byte[dataLen];
    // write command
    data[0] = 0x77;
    // block addr
    data[1] = (byte) block;
    // add data for writing
    System.arraycopy(dataBlock, 0, data, 2, dataBlock.length);
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /**
   * get value increase command for apdu
   *
   * @param block block addr
   * @param dataValue value to add
   * @return
   */
  public static CmdAPDU m1OpCodeInc(int block, byte[] dataValue) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = command + block + value
    int dataLen = 2 + dataValue.length;
    cmdApdu.setDataLen((short) dataLen);
    // add apdu data
    byte[] data = new byte[dataLen];
    // value increase
    data[0] = 0x2B;
    // block addr
    data[1] = (byte) block;
    // add value
    System.arraycopy(dataValue, 0, data, 2, dataValue.length);
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /**
   * get value decrease command for apdu
   *
   * @param block block addr
   * @param dataValue value to decrese
   * @return
   */
  public static CmdAPDU m1OpCodeDec(int block, byte[] dataValue) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = command + block + value
    int dataLen = 2 + dataValue.length;
    cmdApdu.setDataLen((short) dataLen);
    // add apdu data
    byte[] data = new byte[dataLen];
    // value decrease
    data[0] = 0x2D;
    // block addr
    data[1] = (byte) block;
    // add value
    System.arraycopy(dataValue, 0, data, 2, dataValue.length);
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /**
   * get transfer command for apdu
   *
   * @param block block addr
   * @return
   */
  public static CmdAPDU m1OpCodeTransfer(int block) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = command + block
    short dataLen = (short) 2;
    cmdApdu.setDataLen(dataLen);
    // add apdu data
    byte[] data = new byte[dataLen];
    // transfer command
    data[0] = 0x3C;
    // block addr
    data[1] = (byte) block;
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /**
   * get restore command for apdu
   *
   * @param block block addr
   * @return
   */
  public static CmdAPDU m1OpCodeRestore(int block) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len = command + block + value
    short dataLen = (short) 6;
    cmdApdu.setDataLen(dataLen);
    // add apdu data
    byte[] data = new byte[] {};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** m1 plus read block command */
  public static CmdAPDU assembleM1PlusReadBlockApdu(int address, byte[] key) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // data len
    int dataLen = 1 + key.length + 1;
    cmdApdu.setDataLen((short) dataLen);
    // add data
    byte[] data = new byte[dataLen];
    // m1 read command
    data[0] = 0x72;
    // key
    System.arraycopy(key, 0, data, 1, key.length);
    // block address
    data[data.length - 1] = (byte) address;
    cmdApdu.setData(data);
    // set expect data len, 16 bytes
    cmdApdu.setExpLen((short) 0x10);
    return cmdApdu;
  }

  /** m1 plus write command */
  public static CmdAPDU assembleM1PlusWriteBlockApdu(
          int address, byte[] key, byte[] writeData) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + key + block address + write data
    int dataLen = key.length + writeData.length + 2;
    cmdApdu.setDataLen((short) dataLen);
    // add data
    byte[] data = new byte[dataLen];
    // m1 write command
    data[0] = 0x77;
    // key
    System.arraycopy(key, 0, data, 1, key.length);
    // block address
    data[key.length + 1] = (byte) address;
    // write data
    System.arraycopy(writeData, 0, data, (key.length + 2), writeData.length);
    // set write data
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** m1 plus change key for old block command */
  public static CmdAPDU assembleM1PlusChangeBlockKeyApdu(
          int address, byte[] oldKey, byte[] newKey) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + old key + block address + new key
    int dataLen = oldKey.length + newKey.length + 2;
    cmdApdu.setDataLen((short) dataLen);
    // add datas
    byte[] data = new byte[dataLen];
    // m1 change key for old block command
    data[0] = 0x63;
    // add oldkey
    System.arraycopy(oldKey, 0, data, 1, oldKey.length);
    // block address
    data[oldKey.length + 1] = (byte) address;
    // add new key
    System.arraycopy(newKey, 0, data, (oldKey.length + 2), newKey.length);
    // set data
    cmdApdu.setData(data);
    // expect report data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** verify sle44 encrypt key apdu */
  public static CmdAPDU assembleSLEVerifyKeyApdu(byte[] key) {
    // set datas
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + key length + key
    int dataLen = 2 + key.length;
    cmdApdu.setDataLen((short) dataLen);
    // assemble command
    byte[] data = new byte[dataLen];
    // verify key command for sle44
    data[0] = 0x76;
    // add key length
    data[1] = (byte) key.length;
    // add key
    System.arraycopy(key, 0, data, 2, key.length);
    // set data for command
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** change sle44 key */
  public static CmdAPDU assembleSLEChangeKeyApdu(byte[] key) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + length + key
    int dataLen = 2 + key.length;
    cmdApdu.setDataLen((short) dataLen);
    // add datas
    byte[] data = new byte[dataLen];
    // change key command
    data[0] = 0x75;
    // add key length
    data[1] = (byte) key.length;
    // add key
    System.arraycopy(key, 0, data, 2, key.length);
    // set data for command
    cmdApdu.setData(data);
    // set expected data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** sle44 read data by address */
  public static CmdAPDU assembleSLEReadDataApdu(int address, int readDataLength) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add read command + address
    short dataLen = 3;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    // set read data command + address
    byte[] data = new byte[] {0x72, (byte) address, (byte) (address >> 8)};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) readDataLength);
    return cmdApdu;
  }

  /** sle44 write data by address */
  public static CmdAPDU assembleSLEWriteDataApdu(int address, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + address + writedata
    int dataLen = 3 + data.length;
    cmdApdu.setDataLen((short) dataLen);
    // set add datas
    byte[] cmdData = new byte[dataLen];
    // set write data command
    cmdData[0] = 0x77;
    // write data address
    cmdData[1] = (byte) address;
    cmdData[2] = (byte) (address >> 8);
    // set need write data
    System.arraycopy(data, 0, cmdData, 3, data.length);
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** sle44 read error counter */
  public static CmdAPDU assembleSLEReadErrorCounterApdu() {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command
    short dataLen = 1;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    byte[] data = new byte[] {};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** write memory in protected area */
  public static CmdAPDU assembleSLEWriteProtectionMemoryApdu(int startAddress, int endAddress) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + start address + end address
    short dataLen = (short) (5);
    cmdApdu.setDataLen(dataLen);
    // set add datas
    byte[] cmdData = new byte[dataLen];
    // set write memory in protected area command and datas
    cmdData[0] = 0x70;
    // write data start address
    cmdData[1] = (byte) startAddress;
    cmdData[2] = (byte) (startAddress >> 8);
    // write data end address
    cmdData[3] = (byte) endAddress;
    cmdData[4] = (byte) (endAddress >> 8);
    // set for datas
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** read memory protection area status */
  public static CmdAPDU assembleSLEReadMemoryProtectionStatusApdu(int startAddress, int endAddress) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + start address + end address
    short dataLen = (short) (5);
    cmdApdu.setDataLen(dataLen);
    // set add datas
    byte[] cmdData = new byte[dataLen];
    // set read memory protection status command
    cmdData[0] = 0x71;
    // start address
    cmdData[1] = (byte) startAddress;
    cmdData[2] = (byte) (startAddress >> 8);
    // end address
    cmdData[3] = (byte) endAddress;
    cmdData[4] = (byte) (endAddress >> 8);
    // set for datas
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** at88sc verify encrypt key */
  public static CmdAPDU assembleAT88SCVerifyKeyApdu(byte[] key, int keyAddress, int encryptAddress) {
    // set datas
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + key length + key + keyaddress + encryptaddress
    int dataLen = 2 + key.length + 2;
    cmdApdu.setDataLen((short) dataLen);
    // assemble command
    byte[] data = new byte[dataLen];
    // verify key command for at88sc
    data[0] = 0x76;
    // add key length
    data[1] = (byte) key.length;
    // add key
    System.arraycopy(key, 0, data, 2, key.length);
    // add key address for verify
    data[key.length + 2] = (byte) keyAddress;
    // add key address for encrpt
    data[key.length + 3] = (byte) encryptAddress;
    // set data for command
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** at88sc change encrypt key */
  public static CmdAPDU assembleAT88SCChangeKeyApdu(byte[] key, int keyAddress, int encryptAddress) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // command + length + key + keyaddress + encryptaddress
    int dataLen = 2 + key.length + 2;
    cmdApdu.setDataLen((short) dataLen);
    // add datas
    byte[] data = new byte[dataLen];
    // change key command
    data[0] = 0x75;
    // add key length
    data[1] = (byte) key.length;
    // add key
    System.arraycopy(key, 0, data, 2, key.length);
    // add old key address for verify
    data[key.length + 2] = (byte) keyAddress;
    // add old key address for encrpt
    data[key.length + 3] = (byte) encryptAddress;
    // set data for command
    cmdApdu.setData(data);
    // set expected data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** at88sc read data by address */
  public static CmdAPDU assembleAT88SCReadDataApdu(
          int address, int readDataLength, int encryAddress) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add read command + address + encrAdress
    short dataLen = 4;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    // set read data command + address
    byte[] data = new byte[] {0x72, (byte) address, (byte) (address >> 8), (byte) encryAddress};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) readDataLength);
    return cmdApdu;
  }

  /** at88sc write data by address */
  public static CmdAPDU assembleAT88SCWriteDataApdu(int address, int encryAddress, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + address + encryAddress + writedata
    int dataLen = 4 + data.length;
    cmdApdu.setDataLen((short) dataLen);
    // set add datas
    byte[] cmdData = new byte[dataLen];
    // set write data command
    cmdData[0] = 0x77;
    // write data address
    cmdData[1] = (byte) address;
    cmdData[2] = (byte) (address >> 8);
    // set need write data
    System.arraycopy(data, 0, cmdData, 3, data.length);
    // set encryAddress
    cmdData[data.length + 3] = (byte) encryAddress;
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** at88sc read error counter */
  public static CmdAPDU assembleAT88SCReadErrorCounterApdu(int address, int encryAddress) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command
    short dataLen = 3;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    byte[] data = new byte[] {0x65, (byte) address, (byte) encryAddress};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** ctx512 read block */
  public static CmdAPDU assembleCTX512ReadBlockApdu(int address) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command
    short dataLen = 2;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    // command + address
    byte[] data = new byte[] {0x72, (byte) address};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x02);
    return cmdApdu;
  }

  /** ctx512 write block */
  public static CmdAPDU assembleCTX512WriteBlockApdu(int address, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + address + data
    int dataLen = 2 + data.length;
    cmdApdu.setDataLen((short) dataLen);
    // set add datas
    // command + address
    byte[] cmdData = new byte[dataLen];
    byte[] part1 = new byte[] {0x77, (byte) address};
    System.arraycopy(part1, 0, cmdData, 0, part1.length);
    // add data
    System.arraycopy(data, 0, cmdData, part1.length, data.length);
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** ctx512 update block */
  public static CmdAPDU assembleCTX512UpdateBlockApdu(int address, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + address + data
    int dataLen = 2 + data.length;
    cmdApdu.setDataLen((short) dataLen);
    // set add datas
    // command + address
    byte[] cmdData = new byte[dataLen];
    byte[] part1 = new byte[] {0x75, (byte) address};
    System.arraycopy(part1, 0, cmdData, 0, part1.length);
    // add data
    System.arraycopy(data, 0, cmdData, part1.length, data.length);
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  /** ctx512 get signature */
  public static CmdAPDU assembleCTX512GetSignatureApdu(int address, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command + address + data
    int dataLen = 2 + data.length;
    cmdApdu.setDataLen((short) dataLen);
    // set add datas
    // command + address
    byte[] cmdData = new byte[dataLen];
    byte[] part1 = new byte[] {0x61, (byte) address};
    System.arraycopy(part1, 0, cmdData, 0, part1.length);
    // add data
    System.arraycopy(data, 0, cmdData, part1.length, data.length);
    cmdApdu.setData(cmdData);
    // set expect data len
    cmdApdu.setExpLen((short) 0x02);
    return cmdApdu;
  }

  /** ctx512 read multiple blocks */
  public static CmdAPDU assembleCTX512ReadMultiBlockApdu(int address) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // set command head
    cmdApdu.setCommand(new byte[] {});
    // add command
    short dataLen = 2;
    cmdApdu.setDataLen(dataLen);
    // set add datas
    // command + address
    byte[] data = new byte[] {0x6D, (byte) address};
    cmdApdu.setData(data);
    // set expect data len
    cmdApdu.setExpLen((short) 0x08);
    return cmdApdu;
  }

  /**
   * 返回值转成byte数组
   *
   * @param code 是否写入数据长度
   * @param buf 是否写入数据
   * @param allin 是否写入状态字
   * @param apdu 执行结果
   * @param out 输出缓冲区
   * @return 写入的字节数, -1 参数为空, -2 缓冲区长度不足
   */
  public static int resApduToOutBuffer(
      boolean code, boolean buf, boolean allin, ResAPDU apdu, byte[] out) {
    if (apdu == null || out == null) {
      return -1;
    }

    // 执行结果数据
    byte[] outdata = apdu.getOutdata();
    final int len = outdata == null ? 0 : outdata.length;

    // 是否需要保存数据，计算保存数据的长度
    int total = code ? 2 : 0;
    total += buf ? len : 0;
    total += allin ? 2 : 0;

    // 判断输入长度是否足够
    if (out.length < total) {
      return -2;
    }

    int index = 0;

    if (code) {
      // 数据长度, 2个字节
      out[index++] = (byte) (len >> 8);
      out[index++] = (byte) (len);
    }

    if (buf && outdata != null) {
      // 数据
      System.arraycopy(outdata, 0, out, index, len);
      index += len;
    }

    if (allin) {
      // 返回状态字
      out[index++] = apdu.getSwa();
      out[index++] = apdu.getSwb();
    }

    return total;
  }

  /**
   * 组装APDU命令
   *
   * @param head 命令头
   * @param data 命令数据
   * @return
   */
  public static CmdAPDU createNISOApdu(String head, byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // 命令头
    cmdApdu.setCommand(head.getBytes());
    // 命令数据长度
    cmdApdu.setDataLen((short) data.length);
    // 命令数据
    cmdApdu.setData(data);
    // 期望响应数据的最大长度
    cmdApdu.setExpLen((short) 0x00);
    return cmdApdu;
  }

  public static CmdAPDU createMifareNISOApdu(byte[] data) {
    CmdAPDU cmdApdu = new CmdAPDU();
    // 4字节命令头
    cmdApdu.setCommand(new byte[4]);
    // 命令数据长度
    cmdApdu.setDataLen((short) data.length);
    // 命令数据
    cmdApdu.setData(data);
    // 期望响应数据的最大长度
    cmdApdu.setExpLen((short) 0xFF);
    return cmdApdu;
  }

  /**
   * 转换TRANSMIT -> APDU
   *
   * @param buf 原始命令字节
   * @return 无法识别的格式时返回null
   */
  public static CmdAPDU convertContactTransmitBytes(byte[] buf) {
    CmdAPDU cmdApdu = new CmdAPDU();
    //  Case 1: Cxxxx | <- None -> | <- 00 00 ->
    if (buf.length == 4) {
      cmdApdu.setCommand(buf);
      return cmdApdu;
    }
    // Case 2s: Cxxxx 00 Le 00 | <- Le -> |
    else if (buf.length == 5) {
      int le = buf[4] & 0xFF;
      int ml = (le != 0) ? le : 256;
      cmdApdu.setCommand(Arrays.copyOf(buf, 4));
      cmdApdu.setDataLen((short) 0);
      cmdApdu.setExpLen((short) ml);
      return cmdApdu;
    }
    // Case 2e: Cxxxx 00 000 00 | <- 为0标识2个字节, 其他1个字节为最大返回值 -> |
    else {

      int le = (buf[4] & 0xFF);
      int extLc = 0;
      // 至少有7个字节
      if (buf.length >= 7) {
        extLc = ByteUtil.unsignedShort2IntBE(buf, 5);
      }

      if (le == 0 && buf.length == 7) {
        int ml = (extLc == 0) ? 65535 : extLc;
        cmdApdu.setCommand(Arrays.copyOf(buf, 4));
        cmdApdu.setDataLen((short) 0);
        cmdApdu.setExpLen((short) (ml));
        return cmdApdu;
      }

      // Case 3s: Cxxxx Lc Data
      if (le != 0 && buf.length == (le + 5)) {
        cmdApdu.setCommand(Arrays.copyOf(buf, 4));
        cmdApdu.setDataLen((short) le);
        cmdApdu.setData(Arrays.copyOfRange(buf, 5, (le + 5)));
        cmdApdu.setExpLen((short) 0);
        return cmdApdu;
      }

      // Case 3e: Cxxxx Lc[0000] 000 Data
      if (le == 0 && buf.length == (extLc + 7)) {
        cmdApdu.setCommand(Arrays.copyOf(buf, 4));
        cmdApdu.setDataLen((short) extLc);
        cmdApdu.setData(Arrays.copyOfRange(buf, 7, (extLc + 7)));
        cmdApdu.setExpLen((short) 0);
        return cmdApdu;
      }

      // Case 4s: Cxxxx Lc Data Le
      if (le != 0 && buf.length == (le + 6)) {
          cmdApdu.setCommand(Arrays.copyOf(buf, 4));
          cmdApdu.setDataLen((short) le);
          cmdApdu.setData(Arrays.copyOfRange(buf, 5, (5 + le)));
          int ml = (buf[(5 + le)] & 0xFF);
          cmdApdu.setExpLen((short) ((ml != 0) ? ml : 256));
          return cmdApdu;
      }

      // Case 4e: Cxxxx Lc[0000] 000 Data Le[0000]
      if (le == 0 && buf.length == (extLc + 9)) {
          cmdApdu.setCommand(Arrays.copyOf(buf, 4));
          cmdApdu.setDataLen((short) extLc);
          cmdApdu.setData(Arrays.copyOfRange(buf, 7, (extLc + 7)));
          int ml = ByteUtil.unsignedShort2IntBE(buf, (extLc + 7));
          cmdApdu.setExpLen((short) ((ml != 0) ? ml : 65535));
          return cmdApdu;
      }

      return null;
    }
  }
}
