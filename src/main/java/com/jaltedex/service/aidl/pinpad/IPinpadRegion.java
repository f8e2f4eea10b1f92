/*
 * Carries a PIN pad layout across binder as a Parcelable: one keyboard region plus two lists of
 * key regions for function keys and number keys. IPinpad.Proxy calls writeToParcel when sending
 * it, and the service rebuilds it through CREATOR, which calls readFromParcel; both must handle
 * the three fields in the same order.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IPinpadRegion implements Parcelable
{
	private IKeyRegion mKeyboardRegion;
	private List<IKeyRegion> mFuncKeyList;
	private List<IKeyRegion> mNumKeyList;

	public IPinpadRegion(){}

	public IPinpadRegion(Parcel in)
	{
		readFromParcel(in);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(mKeyboardRegion, flags);
		// A null list is written as a null marker and comes back as null from
		// createTypedArrayList, not as an empty list.
		dest.writeTypedList(mFuncKeyList);
		dest.writeTypedList(mNumKeyList);
	}
	
	public IKeyRegion getKeyboardRegion()
	{
		return mKeyboardRegion;
	}

	public void setKeyboardRegion(IKeyRegion keyboardRegion)
	{
		this.mKeyboardRegion = keyboardRegion;
	}

	public List<IKeyRegion> getFuncKeyList()
	{
		return this.mFuncKeyList;
	}

	public void setFuncKeyList(List<IKeyRegion> list)
	{
		this.mFuncKeyList = list;
	}

	public List<IKeyRegion> getNumKeyList()
	{
		return this.mNumKeyList;
	}

	public void setNumKeyList(List<IKeyRegion> list)
	{
		this.mNumKeyList = list;
	}
	

	public void readFromParcel(Parcel in)
	{
		this.mKeyboardRegion = in.readParcelable(IKeyRegion.class.getClassLoader());
		this.mFuncKeyList = in.createTypedArrayList(IKeyRegion.CREATOR);
		this.mNumKeyList  = in.createTypedArrayList(IKeyRegion.CREATOR);
	}

	public static final Parcelable.Creator<IPinpadRegion> CREATOR= new Parcelable.Creator<IPinpadRegion>()
	{
		@Override
		public IPinpadRegion createFromParcel(Parcel in)
		{
			return new IPinpadRegion(in);
		}

		@Override
		public IPinpadRegion[] newArray(int size)
		{
			return new IPinpadRegion[size];
		}
	};
}
