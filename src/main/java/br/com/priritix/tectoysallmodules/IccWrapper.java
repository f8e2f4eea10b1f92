/*
 * Adapts a service from the com.dorvafen.spiralis package to the br.com.calmeza SPIIcc interface.
 * Each method reads the delegate field, checks any array or object argument for null, calls the
 * matching delegate method inside a try, and converts the result. The caller gets one of three
 * outcomes: the delegate's value, INVALID_PARAMETER for a null argument, or GENERIC_ERROR when the
 * delegate returns null where an object is needed. Byte arrays and booleans pass through as they
 * are; card handles, APDU replies and parameters are wrapped or copied. The delegate is the only
 * state kept, so the wrapper itself imposes no call order.
 */
package br.com.priritix.tectoysallmodules;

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

/**
 * Forwards each SPIIcc call to the com.dorvafen.spiralis service. A delegate SPICCException is
 * rethrown as the br.com.calmeza one, with the enum that IccEnumLookup gives for its error code.
 * Request and result objects are copied field by field, because the two packages use distinct
 * types.
 */
public final class IccWrapper implements SPIIcc {
    /**
     * This is the only state, and every method forwards to it, so it must be non-null before the
     * first call.
     */
    public final com.dorvafen.spiralis.icc.SPIIcc delegate;

    /**
     * Stores the service as given, with no copy or null check, so a null service fails only when a
     * method first dereferences it.
     */
    public IccWrapper(com.dorvafen.spiralis.icc.SPIIcc calmezaIccService) {
        this.delegate = calmezaIccService;
    }

    /**
     * Passes cardMode and onOff unchanged to the delegate's autoRestSP. Nothing is returned, so
     * only the exception path needs converting.
     */
    @Override
    public final void autoResp(byte cardMode, boolean onOff) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            iIccService.autoRestSP(cardMode, onOff);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            // Callers see delegate failures only as the br.com.calmeza SPICCException. The
            // delegate's message is not carried over.
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Forwards the close for cardMode. Whether the slot was open is left to the delegate, and its
     * error code is converted the same way as in every other method.
     */
    @Override
    public final void closeSP(byte cardMode) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            iIccService.closeSP(cardMode);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * A null command is refused here with INVALID_PARAMETER before the delegate is reached, so the
     * service never sees a null array. Otherwise the delegate's response array is returned as it
     * is, with no copy or trimming.
     */
    @Override
    public final byte[] cmdExchangeSP(byte cardMode, byte[] command) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        if (command == null) {
            throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
        }
        try {
            return iIccService.cmdExchangeSP(cardMode, command);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Returns the delegate's presence answer for cardMode directly; false is a normal result, not
     * an error.
     */
    @Override
    public final boolean detectSP(byte cardMode) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            return iIccService.detectSP(cardMode);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * The delegate returns card handles as its own types, so each getter wraps the handle in an
     * adapter of this package that implements the br.com.calmeza card interface. A null handle
     * becomes GENERIC_ERROR. That exception is the br.com.calmeza type, so the catch below does
     * not intercept it and it propagates directly.
     */
    @Override
    public final SPICardAT24Cxx getCardAT24CxxSP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPICardAT24Cxx cardAT24CxxSP = iIccService.getCardAT24CxxSP();
            if (cardAT24CxxSP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new DorvafenAt24Cxx(cardAT24CxxSP);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Same null check and conversion as the AT24Cxx getter; here the handle is wrapped in
     * AT88SC102CardWrapper.
     */
    @Override
    public final SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPICardAT88SC102 cardAT88SC102SP = iIccService.getCardAT88SC102SP();
            if (cardAT88SC102SP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new AT88SC102CardWrapper(cardAT88SC102SP);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Same pattern again; here the handle is wrapped in AT88SC153ExceptionWrapper.
     */
    @Override
    public final SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPICardAT88SC153 cardAT88SC153SP = iIccService.getCardAT88SC153SP();
            if (cardAT88SC153SP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new AT88SC153ExceptionWrapper(cardAT88SC153SP);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Same pattern again; here the handle is wrapped in DorvafenCardAdapter.
     */
    @Override
    public final SPICardAT88SC1608 getCardAT88SC1608SP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPICardAT88SC1608 cardAT88SC1608SP = iIccService.getCardAT88SC1608SP();
            if (cardAT88SC1608SP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new DorvafenCardAdapter(cardAT88SC1608SP);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Same pattern again; here the handle is wrapped in DorvafenSle4428CardWrapper.
     */
    @Override
    public final SPICardSle4428 getCardSle4428SP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPICardSle4428 cardSle4428SP = iIccService.getCardSle4428SP();
            if (cardSle4428SP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new DorvafenSle4428CardWrapper(cardSle4428SP);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Unlike the other card getters, this one calls the delegate's getCardSle4442SP twice. The
     * null check tests the first result, and CalmezaSle4442Adapter wraps the second.
     */
    @Override
    public final SPICardSle4442 getCardSle4442SP() throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            if (iIccService.getCardSle4442SP() == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            return new CalmezaSle4442Adapter(iIccService.getCardSle4442SP());
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Returns the delegate's reply to initialising cardMode unchanged. No check is made on that
     * array, so an empty or null reply is passed straight through.
     */
    @Override
    public final byte[] initSP(byte cardMode) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            return iIccService.initSP(cardMode);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * This is the only call that takes an object request. The request is copied into the
     * delegate's own SPApduSendInfo and sent on aucSlot, and the reply is copied back into a
     * br.com.calmeza SPApduRespInfo.
     */
    @Override
    public final SPApduRespInfo isoCommandByApduSP(byte aucSlot, SPApduSendInfo sPApduSendInfo) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        if (sPApduSendInfo == null) {
            throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
        }
        try {
            // Only command, data in, Lc and Le are carried over to the new request.
            com.dorvafen.spiralis.icc.SPApduSendInfo sPApduSendInfo2 = new com.dorvafen.spiralis.icc.SPApduSendInfo();
            sPApduSendInfo2.setCommandSP(sPApduSendInfo.getCommandSP());
            sPApduSendInfo2.setDataInSP(sPApduSendInfo.getDataInSP());
            sPApduSendInfo2.setLcSP(sPApduSendInfo.getLcSP());
            sPApduSendInfo2.setLeSP(sPApduSendInfo.getLeSP());
            com.dorvafen.spiralis.picc.SPApduRespInfo spApduRespInfo = iIccService.isoCommandByApduSP(aucSlot, sPApduSendInfo2);
            // A null reply has no status words to copy, so it is reported as GENERIC_ERROR.
            if (spApduRespInfo == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            // Only the output data and the two status bytes, SWA and SWB, are copied back.
            SPApduRespInfo sPApduRespInfo = new SPApduRespInfo();
            sPApduRespInfo.setGetDataOutSP(spApduRespInfo.getGetDataOutSP());
            sPApduRespInfo.setSwaSP(spApduRespInfo.getSwaSP());
            sPApduRespInfo.setSwbSP(spApduRespInfo.getSwbSP());
            return sPApduRespInfo;
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Raw-array counterpart of isoCommandByApduSP. A null apdu is rejected with INVALID_PARAMETER;
     * otherwise the bytes go to cardSlot and the reply array is returned without parsing.
     */
    @Override
    public final byte[] isoCommandSP(byte cardSlot, byte[] apdu) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        if (apdu == null) {
            throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
        }
        try {
            return iIccService.isoCommandSP(cardSlot, apdu);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Takes no slot; the on/off flag goes straight to the delegate.
     */
    @Override
    public final void lightSP(boolean onOff) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            iIccService.lightSP(onOff);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Reads the slot's parameters from the delegate and rebuilds them as a br.com.calmeza
     * SPIccPara from three fields: apdu_format_val, reserved and apdu_format_w. A null read
     * becomes GENERIC_ERROR.
     */
    @Override
    public final SPIccPara readParamSP(byte slot) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        try {
            com.dorvafen.spiralis.icc.SPIccPara spIccParaReadParamSP = iIccService.readParamSP(slot);
            if (spIccParaReadParamSP == null) {
                InstanceHolder.getInstance().getClass();
                throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
            }
            SPIccPara sPIccPara = new SPIccPara();
            sPIccPara.setApdu_format_valSP(spIccParaReadParamSP.getApdu_format_valSP());
            sPIccPara.setReservedSP(spIccParaReadParamSP.getReservedSP());
            sPIccPara.setApdu_format_wSP(spIccParaReadParamSP.getApdu_format_wSP());
            return sPIccPara;
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Mirror of readParamSP. A null parameter object gives INVALID_PARAMETER; otherwise the same
     * three fields are copied into a fresh delegate SPIccPara, which is then sent for the slot.
     */
    @Override
    public final void setParamSP(byte slot, SPIccPara sPIccPara) throws SPICCException {
        com.dorvafen.spiralis.icc.SPIIcc iIccService = this.delegate;
        if (sPIccPara == null) {
            throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
        }
        try {
            com.dorvafen.spiralis.icc.SPIccPara spIccPara = new com.dorvafen.spiralis.icc.SPIccPara();
            spIccPara.setApdu_format_valSP(sPIccPara.getApdu_format_valSP());
            spIccPara.setApdu_format_wSP(sPIccPara.getApdu_format_wSP());
            spIccPara.setReservedSP(sPIccPara.getReservedSP());
            iIccService.setParamSP(slot, spIccPara);
        } catch (com.dorvafen.spiralis.icc.SPICCException e) {
            InstanceHolder instance = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            instance.getClass();
            throw new SPICCException(IccEnumLookup.iccReturnFromOrdinal(e.getCodeError()));
        }
    }
}
