/*
 * Parcelable holding a list of integers and an integer-to-string map, written and read in a fixed
 * order: the list first, then the map's size followed by each key and value pair. The getters
 * return the stored collections themselves, not copies.
 */
package com.br.calmeza.aidl.deviceinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ISPInjectedKeys implements Parcelable {

    private List<Integer> listMaster;
    private Map<Integer, String> mapDukpt;

    public ISPInjectedKeys(Map<Integer, String> mapDukpt, List<Integer> listMaster) {
        this.listMaster = listMaster;
        this.mapDukpt = mapDukpt;
    }

    /**
     * Must read in the order writeToParcel writes; the list is always rebuilt as an ArrayList and
     * the map as a HashMap, whatever types were written.
     */
    public ISPInjectedKeys(Parcel in) {
        listMaster = new ArrayList();
        in.readList(listMaster, Integer.class.getClassLoader());
        int dukptSize = in.readInt();
        mapDukpt = new HashMap<Integer, String>();
        for (int i = 0; i < dukptSize; i++) {
            // Each int is boxed into the key; if a key appeared twice in the parcel, put keeps the
            // later string.
            Integer key = in.readInt();
            String kxs = in.readString();
            mapDukpt.put(key, kxs);
        }

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeList(listMaster);

        // Entries go out in the map's iteration order; with a size of 2, the reading constructor
        // loops twice, reading an int and then a string each time.
        int dukptSize = mapDukpt.size();
        dest.writeInt(dukptSize);
        for (Map.Entry<Integer, String> entry : mapDukpt.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }


    /**
     * ISPIDeviceInfo's Proxy calls this to rebuild the object from a reply after its presence flag
     * reads non-zero.
     */
    public static final Creator<ISPInjectedKeys> CREATOR = new Creator<ISPInjectedKeys>() {
        @Override
        public ISPInjectedKeys createFromParcel(Parcel in) {
            return new ISPInjectedKeys(in);
        }

        @Override
        public ISPInjectedKeys[] newArray(int size) {
            return new ISPInjectedKeys[size];
        }
    };

    public List<Integer> getListMaster() {
        return listMaster;
    }

    public void setListMaster(List<Integer> listMaster) {
        this.listMaster = listMaster;
    }

    public Map<Integer, String> getMapDukpt() {
        return mapDukpt;
    }

    public void setMapDukpt(Map<Integer, String> mapDukpt) {
        this.mapDukpt = mapDukpt;
    }

}
