/*
 * Wraps the remote smart-card service behind the SPIIcc interface so callers get plain byte arrays
 * and exceptions instead of status codes. Each method fetches the service manager from
 * JalteDexSdk, binds the ICC interface from it, makes one remote call and checks the result. Calls
 * that return data give the service a 2048-byte buffer and a one-element length array, then copy
 * out just the reported length. Every failure shown here (missing service, non-zero status,
 * RemoteException) is thrown as SERVICE_UNAVAILABLE, so the service's own code appears only in the
 * log.
 */
package com.jaltedex.smartpos.calmeza.icc.Impl;

import android.os.RemoteException;
import android.util.Log;

import com.br.calmeza.aidl.picc.ISPApduRespInfo;
import com.br.calmeza.aidl.picc.ISPApduSendInfo;
import com.br.calmeza.aidl.icc.ISPIIcc;
import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.icc.SPApduRespInfo;
import com.jaltedex.smartpos.calmeza.icc.SPApduSendInfo;
import com.jaltedex.smartpos.calmeza.icc.SPICCException;
import com.jaltedex.smartpos.calmeza.icc.SPIIcc;
import com.jaltedex.smartpos.calmeza.icc.enums.EIccReturnsSP;

public class SPIIccImpl implements SPIIcc {
	private static IServiceManager iServiceManager;
	private static SPIIccImpl instance = null;
	public static final String TAG = "SPIIccImpl";
	
	/**
	 * Creates the single instance lazily under the class lock, and refreshes the static service
	 * manager on every call, even when the instance already exists.
	 */
	public static SPIIccImpl getInstance() {

		synchronized (SPIIccImpl.class) {
			if (instance == null) {
				instance = new SPIIccImpl();
			}

			iServiceManager = JalteDexSdk.getServiceManager();
		}
		return instance;
	}

	@Override
	public void autoRestSP(byte channelNo, boolean flag) throws SPICCException {
		try {
			// The manager is fetched again on each call rather than read from the static field, so
			// a service that becomes available later is picked up.
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			// The local named printer holds the ICC interface; a null here means the manager could
			// not supply it.
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}

			int ret = printer.autoRestSP(channelNo, flag);
			
			// Any non-zero status fails the call; the numeric code survives only in this log line.
			if (ret != 0) {
				Log.e(TAG, "autoRestSP err:" + ret);
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}

		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}		
	}

	@Override
	public void closeSP(byte channelNo) throws SPICCException {
		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			int ret = printer.closeSP(channelNo);
			
			if (ret != 0) {
				Log.e(TAG, "closeSP err:" + ret);
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}

	}
	
	@Override
	public byte[] cmdExchangeSP(byte channelNo, byte[] cmd) throws SPICCException {
		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			// The service fills out and writes the used length into nOutLen[0]; 2048 is the
			// largest reply this method can hold.
			byte[] out = new byte[2048];
			int[] nOutLen = new int[1];
			
			int ret = printer.cmdExchangeSP(cmd, channelNo, out, nOutLen);
			
			if (ret != 0) {
				Log.e(TAG, "cmdExchangeSP err:" + ret);
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			// Trims the buffer to the reported length, e.g. a length of 5 returns just the first 5
			// bytes; a length above 2048 makes arraycopy throw IndexOutOfBoundsException, and a
			// negative one makes the allocation throw.
			byte[] dataOut = new byte[nOutLen[0]];
			System.arraycopy( out, 0, dataOut, 0, nOutLen[0]);
			return dataOut;
			
		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}
	}
	
	@Override
	public boolean detectSP(byte channelNo) throws SPICCException {

		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}

			// Unlike the other calls, the result is passed straight through with no status check.
			return printer.detectSP(channelNo);

		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}
	}

	@Override
	public byte[] initSP(byte channelNo) throws SPICCException {

		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			// Same pattern as cmdExchangeSP: the service writes the bytes and their count, and
			// only that count is returned.
			byte[] atr = new byte[2048];
			int[] nATRLen = new int[1];

			int ret = printer.initSP(channelNo, atr, nATRLen);
			
			if (ret != 0) {
				Log.e(TAG, "initSP err:" + ret);
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			byte[] abyAtr = new byte[nATRLen[0]];
			System.arraycopy( atr, 0, abyAtr, 0, nATRLen[0]);
			
			return abyAtr;
			
		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}
	}
	
	@Override
	public SPApduRespInfo isoCommandByApduSP(byte channelNo, SPApduSendInfo pApduSend) throws SPICCException {
		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}

			// Copies the SDK request field by field into the AIDL type the service accepts; a null
			// pApduSend throws NullPointerException here.
			ISPApduSendInfo sendInfo = new ISPApduSendInfo();
			sendInfo.setCommand(pApduSend.getCommandSP());
			sendInfo.setDataIn(pApduSend.getDataInSP());
			sendInfo.setLc(pApduSend.getLcSP());
			sendInfo.setLe(pApduSend.getLeSP());
			ISPApduRespInfo respInfo = printer.isoCommandByApduSP(channelNo, sendInfo);
			// Status comes back inside the response object rather than as a return value.
			if (respInfo.getErrCode() != 0) {
				Log.e(TAG, "isoCommandByApduSP err:" + respInfo.getErrCode());
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			// Converts back to the SDK type so callers never see the AIDL class.
			SPApduRespInfo ret = new SPApduRespInfo();
			ret.setSwaSP(respInfo.getSwa());
			ret.setSwbSP(respInfo.getSwb());
			ret.setDataOutSP(respInfo.getDataOut());
			
			return ret;
			
		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}
	}
	
	@Override
	public byte[] isoCommandSP(byte channelNo, byte[] bInbuf) throws SPICCException {
		try {
			IServiceManager aidlService = JalteDexSdk.getServiceManager();
			if (aidlService == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			ISPIIcc printer = ISPIIcc.Stub.asInterface(aidlService.getSPIIcc());
			if (printer == null) {
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			// Same buffer-and-length pattern as cmdExchangeSP, with bInbuf sent unchanged.
			byte[] buffer = new byte[2048];
			int[] nLen = new int[1];
			
			int ret = printer.isoCommandSP(channelNo, bInbuf, buffer, nLen);
			
			if (ret != 0) {
				Log.e(TAG, "isoCommandSP err:" + ret);
				throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
			}
			
			byte[] abyRet = new byte[nLen[0]];
			System.arraycopy( buffer, 0, abyRet, 0, nLen[0]);
			
			return abyRet;
			
		} catch (RemoteException e) {
			throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
		}

	}

}
