/*
 * Holds a device security report. Only errCode, secStatus and secInfo travel through a Parcel,
 * written and read in that order. The remaining fields are local state filled in by the receiving
 * process. Key descriptions are collected with addKeyInfo into lists grouped by group name, and
 * each KeyInfo can render itself as JSON, using EnumKeyType to turn its numeric type into a name.
 */
package com.jaltedex.service.aidl.insider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ISecurityStatus implements Parcelable {
    public static final int STAT_OTHER = 0;
    public static final int STAT_DEVICE_TAMPERING = 1;
    public static final int STAT_BACKUP_BATTERY_LOW_VOLT = 2;
    public static final int STAT_KEY_LOST_DEVICE_NORMAL = 3;
    public static final int STAT_KEY_LOST_DEVICE_WRONG = 4;
    public static final int STAT_DEVICE_WRONG = 5;
    public static final int ERR_SUCCESS = 0;
    public int errCode;
    public int secStatus;
    public String secInfo;



    /**
     * These fields are neither written by writeToParcel nor read by the Parcel constructor. An
     * instance rebuilt from a Parcel therefore starts with their initial values: a two-byte zero
     * array, 0, "-.--", Unknown and an empty map.
     */
    public transient byte[] tamperCode = new byte[2];
    public transient int isTampering = 0;
    public transient int securityEnableStatus;

    public transient String coinBattery = "-.--";
    public transient EnumKeyStatus keyStatus = EnumKeyStatus.Unknown;


    public transient final Map<String, List<ISecurityStatus.KeyInfo>> keyInfoMap = new HashMap<>();

    /**
     * Appends to the list for info.groupName, creating it on first use. Duplicates are kept, and a
     * null group name works as an ordinary HashMap key.
     */
    public void addKeyInfo(ISecurityStatus.KeyInfo info) {
        List list = (List)this.keyInfoMap.get(info.groupName);
        if(list != null) {
            list.add(info);
        } else {
            list = new ArrayList();
            list.add(info);
            this.keyInfoMap.put(info.groupName, list);
        }

    }


    public ISecurityStatus(Parcel parcel) {
        this.errCode = parcel.readInt();
        this.secStatus = parcel.readInt();
        this.secInfo = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.errCode);
        parcel.writeInt(this.secStatus);
        parcel.writeString(this.secInfo);
    }

    public int getErrCode() {
        return this.errCode;
    }

    public int getSecStatus() {
        return this.secStatus;
    }

    public String getSecInfo() {
        return this.secInfo;
    }

    public ISecurityStatus() {
    }


    public enum EnumKeyType{
        NULL(0),
        IPEK(1),
        MK(2),
        FIXEDKEY(3),
        PEK(4),
        DEK(5),
        MEK(6),
        TDK(7),
        HMAK(8),
        KBPK(9);

        private int keyType;
        EnumKeyType(int keyType){
            this.keyType = keyType;
        }

        /**
         * Linear scan over the constants: for example, 4 yields PEK, and any code not listed, such
         * as 10, yields NULL rather than throwing.
         */
        public static EnumKeyType findWithKeyType(int keyType) {
            EnumKeyType[] types = values();

            for(int i = 0; i < types.length; ++i) {
                EnumKeyType type = types[i];
                if(type.keyType == keyType) {
                    return type;
                }
            }

            return NULL;
        }

        public int getKeyType(){
            return keyType;
        }
    }



    public enum EnumKeyStatus {
        Normal,
        Lost,
        NoKey,
        Unknown;

    }

    public static class KeyInfo {

        public int type;
        public int keyExist;
        public int keyId;
        public int specifyId;
        public String extraInfo;
        public String groupName;

        public JSONObject getJsonObj() {
            JSONObject object = new JSONObject();

            try {
                // Index is keyId as uppercase hex padded to four digits, so keyId 26 gives "001A".
                // Type is the EnumKeyType name. Exist is "1" when keyExist is 0 and "0" for any
                // other value.
                object.put("Index", String.format("%04X", new Object[]{Integer.valueOf(this.keyId)})).put("Type", String.format("%s", new Object[]{ISecurityStatus.EnumKeyType.findWithKeyType(this.type).name()})).put("Exist", this.keyExist == 0?"1":"0");
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked so callers need no try block.
                throw new RuntimeException(e);
            }

            return object;
        }
    }

    public static final Creator<ISecurityStatus> CREATOR = new Creator<ISecurityStatus>() {
        public ISecurityStatus createFromParcel(Parcel parcel) {
            return new ISecurityStatus(parcel);
        }

        public ISecurityStatus[] newArray(int size) {
            return new ISecurityStatus[size];
        }
    };



}
