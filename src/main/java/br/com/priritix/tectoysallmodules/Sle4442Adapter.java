/*
 * Wraps the device library's SLE4442 memory-card object behind SPICardSle4442. Each call logs a
 * start line, and some calls also log their arguments. The call then goes to the wrapped card, and
 * a Sle4442DevException is turned into an SPSle4442Exception whose status comes from
 * Sle4442ErrorMapper.toSle4442Status. IccAdapter builds one instance on the first getCardSle4442SP
 * call and reuses it afterwards.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPSle4442Exception;

import com.pax.dal.exceptions.Sle4442DevException;
import com.pax.dal.memorycard.ICardSle4442;

public final class Sle4442Adapter
  implements SPICardSle4442
{
  /**
   * Set once in the constructor; every method forwards to this object.
   */
  public final ICardSle4442 card;
  
  public Sle4442Adapter(ICardSle4442 iCardSle4442)
  {
    card = iCardSle4442;
  }
  
  @Override
  public final void closeSP()
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardSle4442 started", null);
    try
    {
      iCardSle4442.close();
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      // Failure logs here wrap the device exception's message, not its cause as IccAdapter does.
      // Only the mapped status is passed to SPSle4442Exception, not the original exception.
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final void openSP()
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardSle4442 started", null);
    try
    {
      iCardSle4442.open();
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final byte[] readMMemSP(int offset, int len)
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadMMem ICardSle4442 started", null);
    // Logs offset and len as the caller passed them, before the read, so a failed read still
    // leaves its arguments in the log.
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, MessageFormatter.format("ReadMMem ICardSle4442 Param sent by user: addr: ", offset, " lenght: ", len), null);
    try
    {
      // The byte array from the card is returned as is, with no length check against len.
      return iCardSle4442.readMMem(offset, len);
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadMMem ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final byte[] readProMMemSP()
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadProMMem ICardSle4442 started", null);
    try
    {
      return iCardSle4442.readProMMem();
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace(); CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadProMMem ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final byte[] resetSP()
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Reset ICardSle4442 started", null);
    try
    {
      // Returns whatever byte array the card reports for the reset.
      return iCardSle4442.reset();
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace(); CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Reset ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final void setSlotSP(byte slot)
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "SetSlot ICardSle4442 started", null);
    // The slot number is logged before the card is changed.
    LogHelper.log("SetSlot ICardSle4442 Param sent by user: slot: ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
    iCardSle4442.setSlot(slot);
  }
  
  @Override
  public final void updateScSP(byte[] newPwd)
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSc ICardSle4442 started", null);
    // The security code itself is not written to the log
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSc ICardSle4442 Param sent by user: newPwd: ***", null);
    try
    {
      // newPwd is passed through with no length or null check in this method.
      iCardSle4442.updateSc(newPwd);
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSc ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final void verifyScSP(byte[] pwd)
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySc ICardSle4442 started", null);
    // The security code itself is not written to the log
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySc ICardSle4442 Param sent by user: pwd: ***", null);
    try
    {
      // A rejected code surfaces as an SPSle4442Exception with the mapped status; nothing is
      // returned on success.
      iCardSle4442.verifySc(pwd);
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySc ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final void writeMMemSP(int addr, int len, byte[] dataIn)
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteMMem ICardSle4442 started", null);
    // Unlike the security-code methods, the data being written is logged in full, together with
    // addr and len.
    ByteArrayLogger.logBytes(dataIn, ConcatHelper.concatenate("WriteMMem ICardSle4442 Param sent by user: addr: ", addr, " length: ", len, " dataIn: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
    try
    {
      // len and dataIn are forwarded separately, and nothing here checks that len matches
      // dataIn.length.
      iCardSle4442.writeMMem(addr, len, dataIn);
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteMMem ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
  
  @Override
  public final void writeProMMemSP(int addr, int len, byte[] dataIn)
    throws SPSle4442Exception
  {
    ICardSle4442 iCardSle4442 = card;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteProMMem ICardSle4442 started", null);
    // Protection-memory writes log their data the same way as main-memory writes.
    ByteArrayLogger.logBytes(dataIn, ConcatHelper.concatenate("WriteProMMem ICardSle4442 Param sent by user: addr: ", addr, " lenght: ", len, " dataIn: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
    try
    {
      // addr, len and dataIn are forwarded unchanged; any range checks are left to the card
      // object.
      iCardSle4442.writeProMMem(addr, len, dataIn);
    }
    catch (Sle4442DevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteProMMem ICardSle4442", new Exception(e.getMessage()));
      throw new SPSle4442Exception(Sle4442ErrorMapper.toSle4442Status(e.getErrCode()));
    }
  }
}
