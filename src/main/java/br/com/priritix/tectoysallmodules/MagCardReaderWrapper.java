package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.mag.SPMagException;

import lombok.SneakyThrows;

/**
 * Forwards magnetic reader calls to JalteDexSdk.getInstance().getSPIMag(), fetched anew for the
 * null check and again for the call. A vendor SPMagException always becomes GENERIC_ERROR with
 * only its message kept, so the vendor's own code never reaches callers.
 */
public final class MagCardReaderWrapper implements SPIMag
{
    /**
     * setupSP is not supported here: every call throws METHOD_UNAVAILABLE, whatever cardMode is.
     */
    @Override
    public void setupSP(byte cardMode) throws br.com.calmeza.mag.SPMagException {
        throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Closes the magnetic stripe reader.
     * <br>
     * @throws br.com.calmeza.mag.SPMagException If the close operation fails.
     */
    @Override
    @SneakyThrows
    public void closeSP(){
        // The @SneakyThrows above lets the checked br.com.calmeza.mag.SPMagException leave this
        // method although its signature declares none. Callers must still be ready to catch it.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Close started", null);
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("Close");
            }
            else {
                try {
                    JalteDexSdk.getInstance().getSPIMag().closeSP();
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Close", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
    }

    /**
     * Checks if a magnetic stripe card has been swiped.
     * <br>
     * @return {@code true} if the card has been swiped.
     * @throws br.com.calmeza.mag.SPMagException If the isSwiped operation fails.
     */
    @Override
    @SneakyThrows
    public boolean isSwipedSP(){
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, " IsSwiped started", null);
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("IsSwiped");
            }
            else {
                try {
                    return JalteDexSdk.getInstance().getSPIMag().isSwipedSP();
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        // Reached only when the service-unavailable helper returns without throwing. The caller
        // then sees false, the same as no swipe.
        return false;
    }

    /**
     * Initializes the magnetic stripe card reader.
     * <br>
     * @throws br.com.calmeza.mag.SPMagException If the open operation fails.
     */
    @Override
    @SneakyThrows
    public void openSP(){
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open started", null);
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("Open");
            }
            else {
                try {
                    // Failures are reported as in closeSP: generic error code, with the vendor
                    // message as the cause.
                    JalteDexSdk.getInstance().getSPIMag().openSP();
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
    }

    /**
     * Reads the magnetic stripe tracks through the manufacturer's readExtSP.
     * <br>
     * @return {@link SPTrackData} a new instance of the SPTrackData class with the tracks and result code read,
     * or {@code null} if the manufacturer's method returned null.
     * <br>
     * @throws br.com.calmeza.mag.SPMagException If the readExt operation fails.
     */
    @Override
    @SneakyThrows
    public SPTrackData readExtSP(){
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "ReadExt started", null);
            SPTrackData returnValue = null;
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("ReadExt");
            }
            else {
                try {
                    com.jaltedex.smartpos.calmeza.mag.SPTrackData spTrackData = JalteDexSdk.getInstance().getSPIMag().readExtSP();
                    // A null from the vendor is logged and returned as null rather than thrown.
                    if(spTrackData == null){
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "ReadExt", new Exception("The manufacturer's method called returned null: " + "readExtSP"));
                        return returnValue;
                    }
                    else {
                        // A new object is built field by field, so the vendor's type never reaches
                        // the caller. All four tracks and the result code are copied.
                        returnValue = new SPTrackData();
                        returnValue.setTrack1SP(spTrackData.getTrack1SP());
                        returnValue.setTrack2SP(spTrackData.getTrack2SP());
                        returnValue.setTrack3SP(spTrackData.getTrack3SP());
                        returnValue.setTrack4SP(spTrackData.getTrack4SP());
                        returnValue.setResultCodeSP(spTrackData.getResultCodeSP());
                        return returnValue;
                    }
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "ReadExt", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        // Reached only if the service-unavailable helper returns without throwing, in which case
        // null is returned.
        return returnValue;
    }

    /**
     * Reads the magnetic stripe tracks through the manufacturer's readSP.
     * <br>
     * @return {@link SPTrackData} a new instance of the SPTrackData class with the tracks and result code read,
     * or {@code null} if the manufacturer's method returned null.
     * <br>
     * @throws br.com.calmeza.mag.SPMagException If the read operation fails.
     */
    @Override
    @SneakyThrows
    public SPTrackData readSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read started", null);
            SPTrackData returnValue = null;
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("Read");
            }
            else {
                try {
                    // Same shape as readExtSP, but through the vendor's readSP; the null handling
                    // and the copy below match it.
                    com.jaltedex.smartpos.calmeza.mag.SPTrackData spTrackData = JalteDexSdk.getInstance().getSPIMag().readSP();
                    if(spTrackData == null){
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read", new Exception("The manufacturer's method called returned null: " + "readSP"));
                        return returnValue;
                    }
                    else {
                        returnValue = new SPTrackData();
                        returnValue.setTrack1SP(spTrackData.getTrack1SP());
                        returnValue.setTrack2SP(spTrackData.getTrack2SP());
                        returnValue.setTrack3SP(spTrackData.getTrack3SP());
                        returnValue.setTrack4SP(spTrackData.getTrack4SP());
                        returnValue.setResultCodeSP(spTrackData.getResultCodeSP());
                        return returnValue;
                    }
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        // As in readExtSP, reached only when the helper above does not throw.
        return returnValue;
    }

    /**
     * Resets the magnetic stripe card reader.
     * <br>
     * @throws br.com.calmeza.mag.SPMagException If the reset operation fails.
     */
    @Override
    @SneakyThrows
    public void resetSP(){
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Reset started", null);
            if(JalteDexSdk.getInstance().getSPIMag() == null){
                MagErrorThrower.throwServiceUnavailable("Reset");
            }
            else {
                try {
                    JalteDexSdk.getInstance().getSPIMag().resetSP();
                } catch (SPMagException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Reset", new Exception(e.getMessage()));
                    throw new br.com.calmeza.mag.SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
    }
}
