/*
 * Adapts the device library's IIcc contact-card reader to the SPIIcc interface. Each reader
 * operation logs a start line, forwards to the wrapped device and turns any IccDevException into
 * an SPICCException whose code comes from IccReturnCodes.toIccReturn. APDU and parameter objects
 * are copied field by field between the two libraries' entity types. The six memory-card getters
 * each build their adapter lazily from the device's card object and cache it in a public field, so
 * later calls return the same wrapper.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.SPICardAT24Cxx;
import br.com.calmeza.icc.SPICardAT88SC102;
import br.com.calmeza.icc.SPICardAT88SC153;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.icc.SPIccPara;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.picc.SPApduRespInfo;

import com.pax.dal.IIcc;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.IccPara;
import com.pax.dal.exceptions.IccDevException;

public final class IccAdapter
  implements SPIIcc
{
  /**
   * Cached card adapters, each null until its getter first runs. They are public and non-final, so
   * outside code can replace or clear one, and the getter then builds a fresh adapter on its next
   * call.
   */
  public CardAT88SC1608Adapter at88sc1608Card;
  public SpAt88sc153Adapter at88sc153Card;
  public AT88SC102Adapter at88sc102Card;
  public Sle4428CardWrapper sle4428Card;
  public Sle4442Adapter sle4442Card;
  public At24CxxCardAdapter at24cxxCard;
  /**
   * The reader given at construction: every operation calls into it, and the card getters pass its
   * card objects to their adapters.
   */
  public final IIcc device;
  
  public IccAdapter(IIcc device)
  {
    this.device = device;
  }
  
  @Override
  public final void autoResp(byte contact, boolean autoResp)
    throws SPICCException
  {
    IIcc iICC = device;
    
    // Start messages pass null as the exception argument, while failure logs pass a new Exception
    // wrapping the device exception's cause.
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "AutoResp started", null);
    try
    {
      iICC.autoResp(contact, autoResp);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      // If the device exception has no cause, the logged Exception carries neither a cause nor a
      // message, since Exception(Throwable) takes its message from the cause.
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "AutoResp", new Exception(e.getCause()));
      // Only the mapped return code is passed to SPICCException, not the IccDevException itself,
      // so callers see the code but not the device's stack trace.
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final void closeSP(byte contact)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close started", null);
    try
    {
      iICC.close(contact);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final byte[] cmdExchangeSP(byte contact, byte[] dataIN)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CmdExchange started", null);
    // Creates the shared NonZeroValidator on first use, before the input check below.
    if (NonZeroValidator.sharedInstance == null) {
      NonZeroValidator.sharedInstance = new NonZeroValidator();
    }
    // The input check runs before the device is touched, so any failure it raises happens without
    // a device call.
    NonZeroValidator.checkNotEmpty(dataIN);
    try
    {
      return iICC.cmdExchange(contact, dataIN);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CmdExchange", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final boolean detectSP(byte contact)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Detect started", null);
    try
    {
      return iICC.detect(contact);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Detect", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final SPICardAT24Cxx getCardAT24CxxSP()
  {
    // The device's card object is fetched only on this first call; the same adapter instance is
    // then reused. The other five card getters follow the same pattern.
    if (at24cxxCard == null) {
      at24cxxCard = new At24CxxCardAdapter(device.getCardAT24Cxx());
    }
    return at24cxxCard;
  }
  
  @Override
  public final SPICardAT88SC102 getCardAT88SC102SP()
  {
    if (at88sc102Card == null) {
      at88sc102Card = new AT88SC102Adapter(device.getCardAT88SC102());
    }
    return at88sc102Card;
  }
  
  @Override
  public final SPICardAT88SC153 getCardAT88SC153SP()
  {
    if (at88sc153Card == null) {
      at88sc153Card = new SpAt88sc153Adapter(device.getCardAT88SC153());
    }
    return at88sc153Card;
  }
  
  @Override
  public final SPICardAT88SC1608 getCardAT88SC1608SP()
  {
    if (at88sc1608Card == null) {
      at88sc1608Card = new CardAT88SC1608Adapter(device.getCardAT88SC1608());
    }
    return at88sc1608Card;
  }
  
  @Override
  public final SPICardSle4428 getCardSle4428SP()
  {
    if (sle4428Card == null) {
      sle4428Card = new Sle4428CardWrapper(device.getCardSle4428());
    }
    return sle4428Card;
  }
  
  @Override
  public final SPICardSle4442 getCardSle4442SP()
  {
    if (sle4442Card == null) {
      sle4442Card = new Sle4442Adapter(device.getCardSle4442());
    }
    return sle4442Card;
  }
  
  @Override
  public final byte[] initSP(byte contact)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init started", null);
    try
    {
      return iICC.init(contact);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final SPApduRespInfo isoCommandByApduSP(byte contact, SPApduSendInfo paraSend)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu started", null);
    if (NonZeroValidator.sharedInstance == null) {
      NonZeroValidator.sharedInstance = new NonZeroValidator();
    }
    // A null request is rejected with INVALID_PARAMETER before any device work, and this check
    // logs under the SPPicc module tag.
    if (paraSend == null)
    {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationSPApduSendInfo", new Exception("SPApduSendInfo is null"));
      throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
    }
    // Command and dataIn must both be non-empty. For example, a 4-byte command with a zero-length
    // dataIn array fails here with INVALID_PARAMETER.
    if (paraSend.getCommandSP() == null || paraSend.getCommandSP().length == 0 || paraSend.getDataInSP() == null
        || paraSend.getDataInSP().length == 0)
    {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationSPApduSendInfo", new Exception("SPApduSendInfo is empty"));
      throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
    }
    SPApduRespInfo SPapduRespInfo = new SPApduRespInfo();
    ApduSendInfo apduSendInfo = new ApduSendInfo();
    
    // Lc and Le are copied as given, not recomputed from the length of dataIn, so the caller must
    // keep them consistent with the data.
    apduSendInfo.setCommand(paraSend.getCommandSP());
    apduSendInfo.setDataIn(paraSend.getDataInSP());
    apduSendInfo.setLc(paraSend.getLcSP());
    apduSendInfo.setLe(paraSend.getLeSP());
    try
    {
      ApduRespInfo apduRespInfo = iICC.isoCommandByApdu(contact, apduSendInfo);
      
      // Copies the response data and both status bytes into the caller-facing type; this object is
      // returned only when the device call succeeds.
      SPapduRespInfo.setGetDataOutSP(apduRespInfo.getDataOut());
      SPapduRespInfo.setSwaSP(apduRespInfo.getSwA());
      SPapduRespInfo.setSwbSP(apduRespInfo.getSwB());
      
      return SPapduRespInfo;
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final byte[] isoCommandSP(byte contact, byte[] respApdu)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand started", null);
    if (NonZeroValidator.sharedInstance == null) {
      NonZeroValidator.sharedInstance = new NonZeroValidator();
    }
    // The raw APDU gets the same non-empty check as cmdExchangeSP before it is sent.
    NonZeroValidator.checkNotEmpty(respApdu);
    try
    {
      return iICC.isoCommand(contact, respApdu);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final void lightSP(boolean flag)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Light started", null);
    try
    {
      // The light call takes no contact slot, unlike the other operations.
      iICC.light(flag);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Light", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
  
  @Override
  public final SPIccPara readParamSP(byte contact)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadParam started", null);
    SPIccPara para = new SPIccPara();
    try
    {
      // Reads the slot's settings; the three fields are copied into para, which is returned only
      // if no exception occurs.
      IccPara iIccPara = iICC.readParam(contact);
      
      para.setApdu_format_valSP(iIccPara.getApdu_format_val());
      para.setApdu_format_wSP(iIccPara.getApdu_format_w());
      para.setReservedSP(iIccPara.getReserved());
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadParam", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
    return para;
  }
  
  @Override
  public final void setParamSP(byte contact, SPIccPara para)
    throws SPICCException
  {
    IIcc iICC = device;
    
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "SetParam started", null);
    // The para argument is read before the try block, so a null para fails with a
    // NullPointerException rather than an SPICCException.
    IccPara iIccPara = new IccPara();
    iIccPara.setApdu_format_val(para.getApdu_format_valSP());
    iIccPara.setApdu_format_w(para.getApdu_format_wSP());
    iIccPara.setReserved(para.getReservedSP());
    try
    {
      iICC.setParam(contact, iIccPara);
    }
    catch (IccDevException e)
    {
      e.printStackTrace();
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "SetParam", new Exception(e.getCause()));
      throw new SPICCException(IccReturnCodes.toIccReturn(e.getErrCode()));
    }
  }
}
