/*
 * Reads and edits the Android telephony APN table through the ContentResolver, covering both the
 * carriers list and the preferred-APN entry. Lookups walk every row with a cursor and return an
 * _id, 0 or -1. insert fills in defaults and returns the new row's _id. The update methods make a
 * row current by writing its id as apn_id to the preferred-APN URI. set ties these together: for
 * the active subscription in a SIM slot whose MCC and MNC match the values, it inserts the APN and
 * then makes the new row preferred.
 */
package br.com.dorvovan.commmanger;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorvovan.common.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ApnUtils {

    /**
     * CURRENT_APN_URI addresses the preferred-APN entry, which is changed by writing an apn_id to
     * it.
     */
    public static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    public static final Uri CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");


    /**
     * Returns the _id of a row that matches values on mnc, mcc, apn and name. It returns -1 when
     * the cursor is null or no row matches on mcc and mnc.
     */
    public static int query(Context mContext, ContentValues values) {
        int nFindId = -1;

        ContentResolver resolver = mContext.getContentResolver();
        Cursor c = resolver.query(APN_URI, null, null, null, null);

        while (c != null && c.moveToNext()) {
            String name = c.getString(c.getColumnIndex("mnc"));
            String mcc = c.getString(c.getColumnIndex("mcc"));
            if (mcc != null && name.equals(values.get("mnc"))
                    && mcc.equals(values.get("mcc"))) {
                String apn = c.getString(c.getColumnIndex("apn"));
                String name2 = c.getString(c.getColumnIndex("name"));
                if (apn.equals(values.get("apn"))
                        && name2.equals(values.get("name"))) {
                    nFindId = c.getInt(c.getColumnIndex("_id"));
                } else {
                    Log.d(mContext.getClass().getSimpleName(), values.get("mcc")
                            + c.getString(c.getColumnIndex("mnc"))
                            + " exist but apn&name is "
                            + c.getString(c.getColumnIndex("name")));
                    nFindId = 0;
                }
                // The loop stops at the first mcc/mnc match. If that row's apn or name differ, the
                // result is 0 even when a later row for the same operator matches fully. For
                // example, a first 640/04 row named X, searched with name Y, gives 0.
                break;
            }
        }
        if (c != null) {
            c.close();
        }
        Log.d(mContext.getClass().getSimpleName(), "query(" + values.get("name") + ") = "
                + nFindId);
        return nFindId;
    }


    /**
     * Matches on the apn column alone and returns the first matching _id. It returns -1 for a null
     * context, an empty name, a null cursor or no match.
     */
    public static int query(Context context, String strApnName) {
        if (context == null || TextUtils.isEmpty(strApnName)) {
            LogUtils.error("parameters is null");
            return -1;
        }

        int nFindId = -1;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(APN_URI, null, null, null, null);

        while (cursor != null && cursor.moveToNext()) {
            String apn = cursor.getString(cursor.getColumnIndex("apn"));
            String user = cursor.getString(cursor.getColumnIndex("user"));
            String password = cursor.getString(cursor.getColumnIndex("password"));

            if (strApnName.equals(apn)) {
                nFindId = cursor.getInt(cursor.getColumnIndex("_id"));
                LogUtils.debug("{} id:{}", strApnName, nFindId);
                break;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        Log.d(context.getClass().getSimpleName(), "query(" + strApnName + ") = " + nFindId);
        return nFindId;
    }


    /**
     * Returns the name column of the first preferred-APN row, or null when the cursor is null or
     * empty. The cursor is closed on both paths.
     */
    public static String get(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(CURRENT_APN_URI, null, null, null, null);
        if (c != null && c.moveToNext()) {
            String strColumns[] = c.getColumnNames();

            StringBuilder sb = new StringBuilder();
            sb.append("query current apn->\n");
            for (String columns : strColumns) {
                sb.append(columns + ": " + c.getString(c.getColumnIndex(columns)) + "\n");
            }

            String name = c.getString(c.getColumnIndex("name"));
            c.close();
            return name;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }


    /**
     * name, apn, mcc and mnc must all be present in values, since toString is called on each. type
     * defaults to "default" and user and password to empty strings. The server, proxy and MMS
     * fields are always written empty.
     */
    public static int insert(Context mContext, ContentValues values) {
        String name = values.get("name").toString();
        String apn = values.get("apn").toString();
        String mcc = values.get("mcc").toString();
        String mnc = values.get("mnc").toString();

        // numeric is mcc followed by mnc, so 640 and 04 give 64004.
        String NUMERIC = mcc + mnc;
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("apn", apn);
        cv.put("mcc", mcc);
        cv.put("mnc", mnc);
        cv.put("numeric", NUMERIC);
        // authtype is written only when supplied; it has no default, unlike type, user and
        // password.
        if (values.get("authtype") != null) {
            cv.put("authtype", values.get("authtype").toString());
        }

        if (values.get("type") != null) {
            cv.put("type", values.get("type").toString());
        } else {
            cv.put("type", "default");
        }

        if (values.get("user") != null) {
            cv.put("user", values.get("user").toString());
        } else {
            cv.put("user", "");
        }

        if (values.get("password") != null) {
            cv.put("password", values.get("password").toString());
        } else {
            cv.put("password", "");
        }

        cv.put("server","");
        cv.put("proxy", "");
        cv.put("port", "");
        cv.put("mmsproxy", "");
        cv.put("mmsport", "");
        cv.put("mmsc", "");
        ContentResolver resolver = mContext.getContentResolver();
        Cursor c;
        int id = -1;

        // The provider returns the new row's URI, and re-querying it reads back the _id it
        // assigned. id stays -1 when the insert or that query returns null.
        Uri newRow = resolver.insert(APN_URI, cv);
        if (newRow != null) {
            c = resolver.query(newRow, null, null, null, null);
            if (c != null) {
                int idIndex = c.getColumnIndex("_id");
                c.moveToFirst();
                id = c.getInt(idIndex);
                c.close();
                Log.d(mContext.getClass().getSimpleName(), "insert(" + name + ") = " + id);
            }
        }

        query(mContext, values);
        return (int) id;
    }


    /**
     * Removes every APN row for the operator in values, matched on mcc and mnc passed as selection
     * arguments, and returns the provider's count of deleted rows.
     */
    public static int delete(Context mContext, ContentValues values) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("mcc=? and mnc=?");
        String[] whereArgs = new String[]{String.valueOf(values.get("mcc")),
                String.valueOf(values.get("mnc"))};
        ContentResolver resolver = mContext.getContentResolver();
        int nDelCount = resolver.delete(APN_URI, whereClause.toString(), whereArgs);
        Log.d(mContext.getClass().getSimpleName(),
                "delete(" + whereClause.toString() + ") = " + nDelCount);
        return nDelCount;
    }


    /**
     * Uses the same operator filter as delete but keeps rows whose apn equals values' apn, so only
     * the operator's other APNs are removed.
     */
    public static int deleteOthers(Context mContext, ContentValues values) {
        StringBuilder sb = new StringBuilder();
        sb.append("mcc=? and mnc=? and apn!=?");
        String[] whereArgs = new String[]{String.valueOf(values.get("mcc")),
                String.valueOf(values.get("mnc")), String.valueOf(values.get("apn"))};
        ContentResolver resolver = mContext.getContentResolver();
        int nDelCount = resolver.delete(APN_URI, sb.toString(), whereArgs);
        Log.d(mContext.getClass().getSimpleName(), "deleteOthers(" + sb + ") = " + nDelCount);
        return nDelCount;

    }


    /**
     * Finds a row by name and apn, puts its _id as apn_id into the caller's values and sends those
     * whole values as the preferred-APN update. It returns the provider's count, or -1 when no row
     * matches. The caller's ContentValues is changed by this call.
     */
    public static int update(Context mContext, ContentValues values) {
        String where = "name=? and apn=?";
        String[] whereArgs = new String[]{String.valueOf(values.get("name")),
                String.valueOf(values.get("apn"))};
        ContentResolver resolver = mContext.getContentResolver();
        Cursor c = resolver.query(APN_URI, new String[]{"_id"}, "" + where,
                whereArgs, null);
        int _id = 0;
        int nUpdateCount = -1;

        if (c != null && c.moveToNext()) {
            _id = Integer.valueOf(c.getString(0));
            values.put("apn_id",_id);
            nUpdateCount = mContext.getContentResolver().update(CURRENT_APN_URI, values, null, null);
        }
        if (c != null) {
            c.close();
        }
        Log.i(mContext.getClass().getSimpleName(), "update(" + _id + "," + values.get("name") + ") = "
                + nUpdateCount);
        return nUpdateCount;
    }


    /**
     * Negative ids, such as the -1 that insert returns on failure, are rejected with -1 before the
     * provider is touched.
     */
    protected static int update(Context mContext, int _id) {
        if (_id < 0) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("apn_id", _id);
        int nUpdateCount = mContext.getContentResolver().update(CURRENT_APN_URI, values, null,
                null);
        Log.i(mContext.getClass().getSimpleName(), "update( " + _id + " ) = "
                + nUpdateCount);
        return nUpdateCount;
    }


    /**
     * For each active subscription in the given slot, compares its MCC and MNC with those in
     * values parsed as integers, so an mnc of "04" equals 4. On a match it inserts the APN and
     * makes the new row preferred. Nothing is written when no subscription sits in the slot or the
     * operator differs.
     */
    public static void set(Context mContext, int slot, ContentValues values) {
        List<SubscriptionInfo> sis = getListOfSubscriptions(mContext);
        for (int i = 0; i < sis.size(); i++) {
            if (slot == sis.get(i).getSimSlotIndex()) {
                int currentSubMcc = sis.get(i).getMcc();
                int currentSubMns = sis.get(i).getMnc();
                int mcc = Integer.parseInt(values.get("mcc").toString());
                int mns = Integer.parseInt(values.get("mnc").toString());
                if ((mcc == currentSubMcc) && (mns == currentSubMns)) {
                    update(mContext, insert(mContext, values));
                }
            }
        }
    }

    /**
     * Copies the active subscriptions into a new list and returns an empty list, not null, when
     * none are reported.
     */
    public static List<SubscriptionInfo> getListOfSubscriptions(Context context) {
        List<SubscriptionInfo> list = new ArrayList<>();
        SubscriptionManager sm = SubscriptionManager.from(context);
        List<SubscriptionInfo> subscriptions = sm.getActiveSubscriptionInfoList();
        if (subscriptions != null && subscriptions.size() > 0) {
            Iterator<SubscriptionInfo> sis = subscriptions.iterator();
            while (sis.hasNext()) {
                SubscriptionInfo si = sis.next();
                list.add(si);
            }
        }
        return list;
    }


    /**
     * Only slots 0 and 1 are accepted. Five fixed entries go through set, so only those matching
     * the operator of the SIM in that slot are inserted. It then logs the preferred APN name.
     */
    public static void ApnTest(Context context, int simId) {

        if(simId < 0 || simId > 1) {
            return;
        }



        ContentValues values1 = new ContentValues();
        values1.put("name", "NBC.POS");
        values1.put("apn", "NBC.POS");
        values1.put("mcc", "640");
        values1.put("mnc", "04");
        set(context, simId, values1);


        ContentValues values2 = new ContentValues();
        values2.put("name", "NBCBANK");
        values2.put("apn", "NBCBANK");
        values2.put("mcc", "640");
        values2.put("mnc", "05");
        values2.put("password", "17");
        set(context, simId, values2);


        ContentValues values3 = new ContentValues();
        values3.put("name", "NBCAGENCY");
        values3.put("apn", "NBCAGENCY");
        values3.put("mcc", "640");
        values3.put("mnc", "02");
        set(context, simId, values3);


        // r.nextInt() can be negative, so each name suffix ranges from -99 to 99. For example,
        // -1234 % 100 is -34, which gives poipartner-34.
        Random r = new Random();
        ContentValues values4 = new ContentValues();
        values4.put("name", "poipartner" + r.nextInt() % 100);
        values4.put("apn", "poipartner.gr.hu");
        values4.put("mcc", "216");
        values4.put("mnc", "30");
        set(context, simId, values4);

        ContentValues values5 = new ContentValues();
        values5.put("name", "CMNET" + r.nextInt() % 100);
        values5.put("apn", "cmnet");
        values5.put("mcc", "460");
        values5.put("mnc", "04");
        set(context, simId, values5);

        Log.d(context.getClass().getSimpleName(), "current apn = " + " " + ApnUtils.get(context));

    }






}
