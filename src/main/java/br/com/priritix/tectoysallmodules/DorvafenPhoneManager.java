/*
 * Presents a Dorvafen phone manager through the Calmeza SPIPhoneManager interface: airplane mode,
 * saved Wi-Fi, data roaming, default data subscription, SIM and subscription queries, preferred
 * network type, network scans and phone-state listening all go to the wrapped object. Each method
 * calls the delegate inside a try, returns its value unchanged, and on a Dorvafen SPPhoneException
 * throws a Calmeza one. Only the network scan converts its result, and only phone-state listening
 * checks an argument before the call.
 */
package br.com.priritix.tectoysallmodules;

import android.telephony.PhoneStateListener;

import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every call to the Dorvafen phone manager. A Dorvafen SPPhoneException is rethrown as the
 * Calmeza one with the constant of the same code, found by PhoneManagerReturnCodes.fromOrdinal.
 */
public final class DorvafenPhoneManager implements SPIPhoneManager {
    /**
     * The wrapped Dorvafen manager, set once by the constructor and read by every method through a
     * local of the same name.
     */
    public final com.dorvafen.spiralis.phonemanager.SPIPhoneManager phoneManager;
    public DorvafenPhoneManager(com.dorvafen.spiralis.phonemanager.SPIPhoneManager phoneManager){
        this.phoneManager = phoneManager;
    }

    @Override
    public void enableAirplaneModeSP(boolean enable) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            phoneManager.enableAirplaneModeSP(enable);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            // Only the error code is carried over; the Dorvafen exception's message and stack are
            // dropped.
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void forgetSavedWifiSP() throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            phoneManager.forgetSavedWifiSP();

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public List getCellNetworkScanResultsSP(int subId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The raw Dorvafen operator list for the given subscription id; its entries are
            // Dorvafen types until converted below.
            final var operatorInfoList = phoneManager.getCellNetworkScanResultsSP(subId);
            // A null scan result is passed back as null, not as an empty list, so callers must
            // handle both null and empty.
            if (operatorInfoList == null) {
                InstanceHolder.getInstance();
                return null;
            }

            // Each Dorvafen entry is converted by DorvafenOperatorInfoConverter.convert into a new
            // list in the same order; a runtime exception from convert is not caught here and
            // reaches the caller unchanged.
            var converted = new ArrayList<>();
            for (var item : operatorInfoList) {
                converted.add(DorvafenOperatorInfoConverter.convert(item));
            }
            return converted;

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public boolean getDataRoamingEnabledSP(int subId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The roaming flag for this subscription id comes straight from the Dorvafen manager.
            return phoneManager.getDataRoamingEnabledSP(subId);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public int[] getSubIdSP(int slotId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The array of subscription ids for the slot is returned exactly as the Dorvafen
            // manager gives it; this code does not check it for null or empty.
            return phoneManager.getSubIdSP(slotId);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public boolean isAirplaneModeEnableSP() throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // True or false comes from the Dorvafen manager; only its SPPhoneException is
            // translated.
            return phoneManager.isAirplaneModeEnableSP();

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public boolean isDualSimSP() throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            return phoneManager.isDualSimSP();

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public boolean isSimCardLockSP(int subId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The lock state for the subscription id is passed through; a subscription the
            // Dorvafen side rejects shows up as the translated error code.
            return phoneManager.isSimCardLockSP(subId);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void listenPhoneStateSP(PhoneStateListener phoneStateListener, int events, int subId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        // A null listener is rejected with INVALID_PARAMETER before any call, so the Dorvafen
        // manager is never asked to register null; events and subId are passed on without checks.
        if (phoneStateListener == null)
            throw new SPPhoneException(EPhoneManagerReturnsSP.INVALID_PARAMETER);

        try {
            phoneManager.listenPhoneStateSP(phoneStateListener, events, subId);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void setDataRoamingEnabledSP(int subId, boolean enabled) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The subscription id and flag are forwarded as given, with no range check in this
            // class.
            phoneManager.setDataRoamingEnabledSP(subId, enabled);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void setDefaultDataSubIdSP(int subId) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The subscription id is forwarded without a range check in this class; an id the
            // Dorvafen manager refuses comes back as its error code.
            phoneManager.setDefaultDataSubIdSP(subId);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public boolean setPreferredNetworkTypeSP(int type) throws SPPhoneException {
        var phoneManager = this.phoneManager;
        try {
            // The boolean from the Dorvafen call is returned unchanged, so a false result stays
            // false and is not turned into an exception.
            return phoneManager.setPreferredNetworkTypeSP(type);

        } catch (com.dorvafen.spiralis.phonemanager.SPPhoneException ex) {
            InstanceHolder.getInstance();
            throw new SPPhoneException(PhoneManagerReturnCodes.fromOrdinal(ex.getCodeError()));
        }
    }
}
