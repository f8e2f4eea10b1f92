/*
 * Polls a card reader slot on its own thread and reports to an IIccCardListener. It stops when a
 * card is seen, the timeout passes, the user cancels or stopSearch is called. Each pass of run
 * checks these exit conditions, sleeps 10 ms and, for slots 1 to 3, asks Hardware.readCardStatus
 * whether a card is present. The cancel flag and isDetected are static, so every search thread
 * shares them, and they are reset when a run starts.
 */
package com.dorvafen.spiralis.icc;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.dorvafen.spiralis.listener.IIccCardListener;
import com.dorvafen.spiralis.util.Hardware;

import java.util.List;

public class IccCardSearchThread extends Thread{

	private final String TAG = getClass().getSimpleName();

	public static final int Success				= 0;
	public static final int TimeOut             = -3;
	public static final int Param_In_Invalid    = -2;
	public static final int Fail                = -1;
	public static final String CARDOTHER = "CardOther";
	public static final String CARDTYPE = "CardType";

	private static boolean isDetected = false;
	private int mTimeout = 0;
	private IIccCardListener mIIccCardListner;
	private List<String> mCardTypes;

	private String mCardType	= "";
	private int ret				= 0;
	private int iRet			= 0;
	private volatile boolean stop 		= false;
	private static volatile boolean isUserCancelSearchCard = false;
	private byte bslot;

	public IccCardSearchThread(IIccCardListener iidc){
		this.mIIccCardListner = iidc;
		this.stop = false;
	}

	public IccCardSearchThread(IIccCardListener iidc, int timeout, byte slot){
		this.mIIccCardListner = iidc;
		this.mTimeout = timeout;
		this.bslot = slot;
		this.stop = false;
	}

	/**
	 * A null bundle is replaced with an empty one, and listener exceptions are caught and printed,
	 * so a failing callback cannot end the thread.
	 */
	private void onSearchResult(int status, Bundle data) {
		if (mIIccCardListner == null) {
			return;
		}
		Log.i(TAG, "onSearchResult: " + status);
		if (data == null) {
			data = new Bundle();
		}
		try {
			mIIccCardListner.onSearchResult(status, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserCancelCheckCard() {
		isUserCancelSearchCard = true;
	}

	public String getCardType(){
		return mCardType;
	}

	public boolean isDetected() {
		return isDetected;
	}

	public void run(){
		// Deadline in whole seconds. With mTimeout 30 and a start at 1000.9 s, endTime is 1030 and
		// the timeout fires once the clock reaches 1031 s; an mTimeout of zero or less disables
		// it.
		long endTime = System.currentTimeMillis() / 1000 + mTimeout;
		Bundle searchResultData = new Bundle();
		isUserCancelSearchCard = false;
		isDetected = false;
		while (!stop) {
			if (isUserCancelSearchCard || (System.currentTimeMillis() / 1000 > endTime && mTimeout > 0)) {
				// A user cancel leaves the loop without any callback.
				if (isUserCancelSearchCard) {
					isUserCancelSearchCard = false;
					break;
				}
				com.dorvafen.spiralis.util.Log.e(TAG, "ICCard Read timeout");
				searchResultData.putString(CARDTYPE, "CPUCARD");
				searchResultData.putInt(CARDOTHER, 1);
				onSearchResult(TimeOut, searchResultData);
				break;
			}
			SystemClock.sleep(10);

			// Any other slot value, including the 0 left by the one-argument constructor, only
			// waits for stop, cancel or timeout.
			switch (bslot){
				case 0x01:
				case 0x02:
				case 0x03:
					ret = Hardware.readCardStatus();
					// Only a status of 1 counts as a card; this break leaves the switch, not the
					// loop, so polling continues.
					if (ret != 1) {
						break;
					}
					searchResultData.putString(CARDTYPE, "CPUCARD");
					searchResultData.putInt(CARDOTHER, 1);
					onSearchResult(Success, searchResultData);
					isDetected = true;
					return;
				default:
					break;
			}
		}
	}

	public void stopSearch(){
		Log.i("IccSearchCard stopSearch", String.valueOf(bslot));
		stop = true;
		// SystemClock.sleep ignores the interrupt, so the loop ends at its next check of stop.
		this.interrupt();
	}
}
