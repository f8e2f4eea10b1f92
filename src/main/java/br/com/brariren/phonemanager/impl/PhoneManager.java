/*
 * Wraps a vendor phone-management service behind IPhoneManager, turning each method into one
 * service call and translating failures into PhoneException codes. The service handle is fetched
 * once in the constructor and shared by every service-backed method, while listenPhoneState goes
 * through the Android TelephonyManager obtained from the Context. Scan results are copied from the
 * service's beans into OperatorInfo objects, and the network type argument is remapped before it
 * reaches the service. The three VSIM methods refuse with 1003 without touching the service.
 */
package br.com.brariren.phonemanager.impl;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import br.com.brariren.phonemanager.IPhoneManager;
import br.com.brariren.phonemanager.OperatorInfo;
import br.com.brariren.phonemanager.PhoneException;
import br.com.brariren.phonemanager.PhoneManagerErrorCode;

import com.selravel.transireservice.IPhonemanagerService;
import com.selravel.transireservice.OperatorInfoBean;
import com.selravel.transireservice.SelravelServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the vendor IPhonemanagerService. Methods that use the service throw 1004 when it is
 * missing. In some methods a RemoteException is only printed, and the method then returns a default
 * instead of throwing; others throw 1004 for it.
 */
public class PhoneManager implements IPhoneManager
{
	private static final String TAG = "PhoneManager";

	/**
	 * Integer state codes read from OperatorInfoBean.getmState(), compared in
	 * getCellNetworkScanResults to pick the matching OperatorInfo.State; they follow the enum's
	 * order, UNKNOWN through FORBIDDEN.
	 */
	private final int UNKNOWN = 0;
	private final int AVAILABLE = 1;
	private final int CURRENT = 2;
	private final int FORBIDDEN = 3;

	/**
	 * Assigned only in the constructor and never reassigned, so if the lookup returns null, each
	 * service-backed method throws 1004 for this object's whole lifetime; a new PhoneManager is
	 * needed to repeat the lookup.
	 */
	private IPhonemanagerService mService;
	/**
	 * Read only by listenPhoneState, for the TelephonyManager lookup.
	 */
	private Context mContext;

	/**
	 * No null check here; an absent service is reported only when a method that needs it is
	 * called.
	 */
	public PhoneManager(Context context) {
		mService = SelravelServiceManager.getInstance().getPhonemanagerService();
		mContext = context;
	}

	@Override
	public void enableAirplaneMode(boolean enable) throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			mService.enableAirplaneMode(enable);
		}catch (RemoteException e) {
			// The caller gets an exception, so it can tell the airplane mode may not have
			// changed.
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public void forgetSavedWifi() throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			mService.forgetSavedWifi();
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public List<OperatorInfo> getCellNetworkScanResults(int slotId) throws PhoneException
	{
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		// Created before the call so a list is returned even after a RemoteException; since the
		// scan call is the first statement in the try, that list is then empty, the same result as
		// a scan that found nothing.
		List<OperatorInfo> operatorsInfo = new ArrayList<>();

		try {
			List<OperatorInfoBean> operatorInfoBeans = mService.getCellNetworkScanResults(slotId);

			Log.i(TAG, "operatorInfoBeans.size = " + operatorInfoBeans.size());

			for (int i = 0; i < operatorInfoBeans.size(); i++){
				OperatorInfo operatorInfo = new OperatorInfo();

				operatorInfo.setmOperatorAlphaLong(operatorInfoBeans.get(i).getmOperatorAlphaLong());
				operatorInfo.setmOperatorAlphaShort(operatorInfoBeans.get(i).getmOperatorAlphaShort());
				operatorInfo.setmOperatorNumeric(operatorInfoBeans.get(i).getmOperatorNumeric());

				// Each bean's state code is matched against the constants above; any other value,
				// such as 0 or 7, falls through to UNKNOWN.
				if (operatorInfoBeans.get(i).getmState() == AVAILABLE){
					operatorInfo.setState(OperatorInfo.State.AVAILABLE);
				}else if (operatorInfoBeans.get(i).getmState() == CURRENT){
					operatorInfo.setState(OperatorInfo.State.CURRENT);
				}else if (operatorInfoBeans.get(i).getmState() ==  FORBIDDEN){
					operatorInfo.setState(OperatorInfo.State.FORBIDDEN);
				}else {
					operatorInfo.setState(OperatorInfo.State.UNKNOWN);
				}

				operatorsInfo.add(operatorInfo);
			}
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		return operatorsInfo;
	}

	@Override
	public boolean getDataRoamingEnabled(int subID) throws PhoneException {

		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			return mService.getDataRoamingEnabled(subID);
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public int[] getSubId(int slotId) throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			return mService.getSubId(slotId);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		// Reached only after a RemoteException; callers get a zero-length array and must check its
		// length before reading index 0.
		return new int[0];
	}


	@Override
	public boolean isAirplaneModeEnable() throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			return mService.isAirplaneModeEnable();
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}


	@Override
	public boolean isDualSim() throws PhoneException {

		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {
			return mService.isDualSim();
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public boolean isSimCardLock(int slotId) throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {

			return mService.isSimCardLock(slotId);
		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public boolean isVSimDataInUse() throws PhoneException {
		// Always throws 1003 before any service check, so it fails even when mService is
		// available.
		throw new PhoneException(PhoneManagerErrorCode.METHOD_UNAVAILABLE_CODE, PhoneManagerErrorCode.METHOD_UNAVAILABLE_MSG);
	}

	@Override
	public void listenPhoneState(PhoneStateListener listener, int events, int subID) throws PhoneException {
		// Does not check mService, so it works without the vendor service; the listener is
		// registered on a TelephonyManager scoped to subID, and events is a PhoneStateListener
		// LISTEN_ bitmask, where LISTEN_NONE removes the registration.
		TelephonyManager telephonyManager = mContext.getSystemService(TelephonyManager.class);
		telephonyManager.createForSubscriptionId(subID).listen(listener, events);
	}

	@Override
	public void setDataRoamingEnabled(int subId, boolean enable) throws PhoneException {

		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {

			mService.setDataRoamingEnabled(subId, enable);

		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
	}

	@Override
	public void setDefaultDataSubId(int subId)
			throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

		try {

			mService.setDefaultDataSubId(subId);

		}catch (RemoteException e) {
			e.printStackTrace();
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}

	}


	@Override
	public boolean setPreferredNetworkType(int subId,
			int networkType) throws PhoneException {
		if (mService==null) {
			throw new PhoneException(PhoneManagerErrorCode.SERVICE_UNAVAILABLE_CODE, PhoneManagerErrorCode.SERVICE_UNAVAILABLE_MSG);
		}
		
        // Map the public network type to the service's value
        switch (networkType) {
            // Example: 1 and any unlisted value such as 0 or 5 become 9, 2 becomes 0 and 3 becomes
            // 1; the parameter itself is overwritten before the service call.
            case 1: networkType = 9; break;
            case 2: networkType = 0; break;
            case 3: networkType = 1;break;
            default: networkType = 9; break;
        }

        try {

            return mService.setPreferredNetworkType(subId, networkType);

        }catch (RemoteException e) {
            e.printStackTrace();
        }
		// Reached only after a RemoteException, so false covers both a refusal by the service and
		// a failed call, unlike setDataRoamingEnabled, which throws 1004 in that case.
		return false;
	}

	@Override
	public void turnOffVSimData() throws PhoneException {
		throw new PhoneException(PhoneManagerErrorCode.METHOD_UNAVAILABLE_CODE, PhoneManagerErrorCode.METHOD_UNAVAILABLE_MSG);
	}

	@Override
	public void turnOnVSimData() throws PhoneException {
		// Like turnOffVSimData, always fails with 1003 without contacting the service.
		throw new PhoneException(PhoneManagerErrorCode.METHOD_UNAVAILABLE_CODE, PhoneManagerErrorCode.METHOD_UNAVAILABLE_MSG);
	}
	
}
