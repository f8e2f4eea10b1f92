/*
 * Manages device APN entries through the telephony carriers content provider. It lists the rows
 * matching the current network's MCC and MNC, reads the preferred APN, inserts new rows, deletes
 * rows and changes which row is preferred. Every operation goes through the ContentResolver of the
 * Context given to the constructor. Selecting a preferred APN means writing an apn_id value to the
 * preferapn URI, which setAsCurrentApn does for both the switch path and setDefaultAPN. Deleting a
 * row also resets that preference to -1.
 */
package br.com.dorvovan.commmanger;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import br.com.dorvovan.commmanger.enums.ECommManagerReturnsSP;

import com.dorvovan.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommManager {
    /**
     * Table of all APN rows, used by the list, insert and delete paths.
     */
    public static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    /**
     * Preferred-APN view: querying it yields the current APN row, and updating its apn_id column
     * changes the preference.
     */
    public static final Uri CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private Context mContext;

    public CommManager(Context context) {
        mContext = context;
    }

    public int switchAPNSP(String state, String strAPNName, String strAPNAddress, String userName,
            int authType) {
        LogUtils.debug("switchAPNSP name:{} newAPN:{} userName:{} password:{} authType:{}", state,
                strAPNName, strAPNAddress, userName, authType);
        // A result of -1 skips the preference change, but update still runs either way, and only a
        // positive count from it yields 1, otherwise 0.
        int apnId = ApnUtils.query(mContext, strAPNName);
        if (apnId != -1) {
            selectApnById(mContext, apnId);
        }
        int ret = ApnUtils.update(mContext, apnId);
        LogUtils.debug("switch ret:{}", ret);
        return ret > 0 ? 1 : 0;
    }

    public boolean removeApnSP(String apnID) {
        LogUtils.debug("removeApnSP apnID:{}", apnID);
        // A null or empty id is rejected before any delete is attempted.
        if (TextUtils.isEmpty(apnID)) {
            LogUtils.error("apnID is null");
            return false;
        }
        String where = BaseColumns._ID + "=?";
        int ret = mContext.getContentResolver().delete(CommManager.APN_URI, where, new String[]{apnID});
        LogUtils.debug("delete apn ret:{}", ret);
        // The preference is cleared only when a row was actually deleted, so an unknown id leaves
        // the current preference untouched.
        if(ret > 0){
            // 删除首选APN记录
            removePreferredApn(mContext);
        }
        return ret > 0 ? true : false;
    }

    private void removePreferredApn(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // 清除系统中的首选APN设置
            ContentValues values = new ContentValues();
            // Stored as the string "-1". Failures are only logged at debug level and never reach
            // the caller, so removeApnSP still returns true after a successful delete.
            values.put("apn_id", "-1");
            resolver.update(CURRENT_APN_URI, values, null, null);
            LogUtils.debug("Preferred APN removed");
        } catch (Exception e) {
            LogUtils.debug("Error removing preferred APN", e);
        }
    }

    public APN getCurrentApnSP() {
        LogUtils.debug("getCurrentApnSP---");
        Cursor cursor = mContext.getContentResolver().query(CURRENT_APN_URI, null, null, null, null);
        // 检查是否有默认APN
        if (cursor != null && cursor.moveToFirst()) {
            SPApnInfo apn = new SPApnInfo();
            apn.setId(cursor.getString(cursor.getColumnIndex("_id")));
            apn.setApn(cursor.getString(cursor.getColumnIndex("apn")));
            apn.setApnCarrier(cursor.getString(cursor.getColumnIndex("name")));
            apn.setAuthType(cursor.getInt(cursor.getColumnIndex("authtype")));
            apn.setMmsc(cursor.getString(cursor.getColumnIndex("mmsc")));
            apn.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
            apn.setMmsport(cursor.getString(cursor.getColumnIndex("mmsport")));
            apn.setMmsproxy(cursor.getString(cursor.getColumnIndex("mmsproxy")));
            apn.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
            apn.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            apn.setPort(cursor.getString(cursor.getColumnIndex("port")));
            apn.setProtocol(cursor.getString(cursor.getColumnIndex("protocol")));
            apn.setProxy(cursor.getString(cursor.getColumnIndex("proxy")));
            apn.setRoamingProtocol(cursor.getString(cursor.getColumnIndex("roaming_protocol")));
            apn.setServer(cursor.getString(cursor.getColumnIndex("server")));
            apn.setType(cursor.getString(cursor.getColumnIndex("type")));
            apn.setUser(cursor.getString(cursor.getColumnIndex("user")));
            // The row is mapped column by column into SPApnInfo with the same mapping getApnListSP
            // uses, then wrapped in APN.
            APN mApn = new APN(apn);
            cursor.close();
            return mApn;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public void apnAddSP(APN apn) {
        if (apn == null || apn.getApnInfoSP() == null) {
            LogUtils.error("apn is null");
            return;
        }
        LogUtils.debug("apnAddSP---apn:{}", apn.getApnInfoSP().getApn());
        // The numeric value is a plain concatenation: mcc 724 and mnc 05 give 72405, and a null
        // part is appended as the text null.
        String NUMERIC = (apn.getApnInfoSP().getMcc() + apn.getApnInfoSP().getMnc());
        LogUtils.debug("NUMERIC = {}", NUMERIC);
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", apn.getApnInfoSP().getApnCarrier());
        values.put("apn", apn.getApnInfoSP().getApn());
        values.put("numeric", NUMERIC);
        values.put("mcc", apn.getApnInfoSP().getMcc());
        values.put("mnc", apn.getApnInfoSP().getMnc());
        // Optional text fields fall back to an empty string when null or empty, while name, apn,
        // mcc and mnc are stored exactly as given.
        values.put("type", TextUtils.isEmpty(apn.getApnInfoSP().getType()) ? "" : apn.getApnInfoSP().getType());
        values.put("user", TextUtils.isEmpty(apn.getApnInfoSP().getUser()) ? "" : apn.getApnInfoSP().getUser());
        values.put("password", TextUtils.isEmpty(apn.getApnInfoSP().getPassword()) ? "" : apn.getApnInfoSP().getPassword());
        values.put("server", TextUtils.isEmpty(apn.getApnInfoSP().getServer()) ? "" : apn.getApnInfoSP().getServer());
        values.put("proxy", TextUtils.isEmpty(apn.getApnInfoSP().getProxy()) ? "" : apn.getApnInfoSP().getProxy());
        values.put("port", TextUtils.isEmpty(apn.getApnInfoSP().getPort()) ? "" : apn.getApnInfoSP().getPort());
        values.put("mmsc", TextUtils.isEmpty(apn.getApnInfoSP().getMmsc()) ? "" : apn.getApnInfoSP().getMmsc());
        values.put("mmsproxy", TextUtils.isEmpty(apn.getApnInfoSP().getMmsproxy()) ? "" : apn.getApnInfoSP().getMmsproxy());
        values.put("mmsport", TextUtils.isEmpty(apn.getApnInfoSP().getMmsport()) ? "" : apn.getApnInfoSP().getMmsport());
        values.put("authtype", apn.getApnInfoSP().getAuthType());
        // insert returns the new row's URI or null. On success the row is queried again so its
        // generated _id can be written back into the caller's SPApnInfo, changing apn in place.
        Uri newRow = resolver.insert(APN_URI, values);
        if (newRow != null) {
            Cursor cursor = resolver.query(newRow, null, null, null, null);
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex("_id");
                if (cursor.moveToFirst()) {
                    int newId = cursor.getInt(idIndex);
                    apn.getApnInfoSP().setId(String.valueOf(newId));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            // On failure the id stays as it was, and nothing beyond this log tells the caller.
            LogUtils.debug("insert failure");
        }
    }

    private void selectApnById(Context context, int targetApnId) {
        Uri APN_URI = Uri.parse("content://telephony/carriers");

        // Scans every row instead of filtering by id. Try-with-resources closes the cursor, and
        // any exception is logged and swallowed, including a missing column from
        // getColumnIndexOrThrow or a failure inside setAsCurrentApn.
        try (Cursor cursor = context.getContentResolver().query(APN_URI, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int apnId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String apnName = cursor.getString(cursor.getColumnIndexOrThrow("name"));

                    if (apnId == targetApnId) {
                        // 找到匹配的APN，移动到该APN
                        Log.d("APNManager", "Found APN: " + apnName + " with ID: " + apnId);
                        // 此处可以继续执行其他操作，例如激活该APN
                        setAsCurrentApn(context, targetApnId);
                        // The first matching row ends the scan.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("APNManager", "Error selecting APN by ID", e);
        }
    }

    /**
     * Writes apnId into the apn_id column of the preferapn view without checking that such a row
     * exists. Exceptions from update propagate to the caller.
     */
    private void setAsCurrentApn(Context context, int apnId) {
        Uri APN_PREFERRED_URI = Uri.parse("content://telephony/carriers/preferapn");

        ContentValues values = new ContentValues();
        values.put("apn_id", apnId);
        context.getContentResolver().update(APN_PREFERRED_URI, values, null, null);
    }

    public List<SPApnInfo> getApnListSP() throws SPCommManagerException {
        List<SPApnInfo> apnList = new ArrayList<>();
        ContentResolver resolver = mContext.getContentResolver();
        // 获取当前网络的MCC和MNC
        String mccMnc = getCurrentMccMnc();
        // With no usable operator code, for example one shorter than five characters,
        // SERVICE_UNAVAILABLE is thrown before any query.
        if (TextUtils.isEmpty(mccMnc)) {
            throw new SPCommManagerException(ECommManagerReturnsSP.SERVICE_UNAVAILABLE);
        }

        // 查询条件
        String selection = "mcc = ? AND mnc = ?";
        // Splits the operator code after three characters: 72405 gives mcc 724 and mnc 05, and
        // 310260 gives 310 and 260.
        String[] selectionArgs = {mccMnc.substring(0, 3), mccMnc.substring(3)}; // 假设MCC有3位，MNC至少2位
        Cursor cursor = null;
        try {
            cursor = resolver.query(APN_URI, null, selection, selectionArgs, null);
            // A null cursor leaves the list empty rather than raising an error.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SPApnInfo apn = new SPApnInfo();
                    apn.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    apn.setApn(cursor.getString(cursor.getColumnIndex("apn")));
                    apn.setApnCarrier(cursor.getString(cursor.getColumnIndex("name")));
                    apn.setAuthType(cursor.getInt(cursor.getColumnIndex("authtype")));
                    apn.setMmsc(cursor.getString(cursor.getColumnIndex("mmsc")));
                    apn.setMcc(cursor.getString(cursor.getColumnIndex("mcc")));
                    apn.setMmsport(cursor.getString(cursor.getColumnIndex("mmsport")));
                    apn.setMmsproxy(cursor.getString(cursor.getColumnIndex("mmsproxy")));
                    apn.setMnc(cursor.getString(cursor.getColumnIndex("mnc")));
                    apn.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                    apn.setPort(cursor.getString(cursor.getColumnIndex("port")));
                    apn.setProtocol(cursor.getString(cursor.getColumnIndex("protocol")));
                    apn.setProxy(cursor.getString(cursor.getColumnIndex("proxy")));
                    apn.setRoamingProtocol(cursor.getString(cursor.getColumnIndex("roaming_protocol")));
                    apn.setServer(cursor.getString(cursor.getColumnIndex("server")));
                    apn.setType(cursor.getString(cursor.getColumnIndex("type")));
                    apn.setUser(cursor.getString(cursor.getColumnIndex("user")));
                    apnList.add(apn);
                }
            }
        } catch (Exception e) {
            // Any failure while querying or mapping rows becomes SERVICE_UNAVAILABLE, and the
            // original exception is not attached. The finally block still closes the cursor.
            throw new SPCommManagerException(ECommManagerReturnsSP.SERVICE_UNAVAILABLE);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apnList;
    }

    private String getCurrentMccMnc() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator(); // 获取 MCC + MNC
        // Returns the operator code only when it has at least five characters, otherwise null,
        // which getApnListSP treats as unavailable.
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 5) {
            return networkOperator; // MCC + MNC
        }
        return null;
    }

    /**
     * index is written unchanged as the preferred apn_id, so it is taken as an APN row id, not a
     * position in the list from getApnListSP.
     */
    public void setDefaultAPN(int index) throws SPCommManagerException{
        setAsCurrentApn(mContext, index);
    }
}
