/*
 * Stores EMV table sets in the local SQLite database, grouped by acquirer. Each set is one records
 * row holding the acquirer and version, and its CAPK and AID entries are saved as text lines in
 * capk and aid rows that point back to that row's _id. insertRecord first clears the acquirer's
 * previous set, or every set for acquirer "00", then inserts the records row and the child lines
 * under its new id. getRecord finds the id by acquirer and version and rebuilds the table objects
 * from the stored lines, and all methods share the one writable database opened in the
 * constructor.
 */
package br.com.dorvovan.sharelibrary.Tables.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;
import br.com.dorvovan.sharelibrary.Tables.AIDTable;
import br.com.dorvovan.sharelibrary.Tables.CAPKTable;
import br.com.dorvovan.sharelibrary.Tables.TableId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Operations {
    private Context context = null;
    private Structure.EmvRecordsTable dbHelper = null;
    private SQLiteDatabase db = null;

    /**
     * Opening the writable database here makes the helper create the schema on first use, and
     * every later method reuses this single handle.
     */
    public Operations(Context context)
    {
        this.context = context;
        dbHelper = new Structure.EmvRecordsTable(this.context);
        db = dbHelper.getWritableDatabase();
    }

    public final Structure.EmvRecordsTable getDbHelper()
    {
        return this.dbHelper;
    }

    public final SQLiteDatabase getDb()
    {
        return this.db;
    }

    /**
     * Replaces the stored set for tableId's acquirer with the given CAPK and AID tables, all
     * linked to one new records row.
     */
    public final void insertRecord(TableId tableId, ArrayList<CAPKTable> capkList, ArrayList<AIDTable> aidList)
    {
        // Acquirer "00" replaces every stored table set
        if ("00".equals(tableId.getAcquirer())) {
            deleteAllRecords();
        } else {
            deleteRecord(tableId);
        }

        // Child rows are written only under a positive row id, so if this insert fails the
        // acquirer is left with no stored set, because the old one was already deleted.
        long idRecord = this.insertRecordId(tableId);
        if (idRecord > 0L) {
            Iterator capkIterator = capkList.iterator();
            while (capkIterator.hasNext()) {
                CAPKTable stripeName = (CAPKTable) capkIterator.next();
                // Each CAPK is stored as its toString() text, which getCapkUsingId later passes
                // back to the CAPKTable constructor.
                insertCAPK(idRecord, stripeName);
            }

            Iterator aidIterator = aidList.iterator();
            while (aidIterator.hasNext()) {
                AIDTable stripeName = (AIDTable) aidIterator.next();
                insertAID(idRecord, stripeName);
            }
        }
    }

    /**
     * Appends the stored CAPK and AID tables for tableId's acquirer and version to the caller's
     * lists. When no row matches, recordId is "", both lookups return nothing, and the result is
     * BC_TABEXP unless the lists already held entries. The final check is on the caller's lists,
     * so entries present before the call also count toward BC_OK.
     */
    public final int getRecord(TableId tableId, ArrayList<CAPKTable> capkList, ArrayList<AIDTable> aidList)
    {
        String recordId = this.getRecordId(tableId);
        Log.d("NEXGOBC", "getRecordId(tableId):" + recordId);
        ArrayList capkDbList = this.getCapkUsingId(recordId);
        Log.d("NEXGOBC", "capkDbList size:" + capkDbList.size());
        Iterator iterator = capkDbList.iterator();

        while(iterator.hasNext()) {
            CAPKTable capkDb = (CAPKTable) iterator.next();
            capkList.add(capkDb);
        }

        iterator = this.getAidUsingId(recordId).iterator();

        while(iterator.hasNext()) {
            AIDTable aidDb = (AIDTable) iterator.next();
            aidList.add(aidDb);
        }

        if (capkList.size() > 0 && aidList.size() > 0) {
            return ReturnCodes.INSTANCE.getBC_OK();
        } else {
            return ReturnCodes.INSTANCE.getBC_TABEXP();
        }
    }

    /**
     * Returns the version stored for the acquirer, or "" when no row exists; if several rows
     * match, only the first one the cursor yields is read.
     */
    public final String getTimestamp(String acquirer) {
        String[] projection = new String[]{"version"};
        String[] selectionArgs = new String[]{acquirer};
        Cursor cursor = db.query("records", projection, "acquirer = ?", selectionArgs, (String)null, (String)null, (String)null);
        int pos = cursor.getColumnIndexOrThrow("version");
        String version = cursor.moveToNext() ? cursor.getString(pos) : "";
        cursor.close();
        return version;
    }

    /**
     * The capk and aid rows are deleted before the records rows because their selection finds them
     * through a subquery on records, which would match nothing once the parent rows were gone.
     */
    private final void deleteRecord(TableId tableId) {
        String id;
        SQLiteDatabase database;
        String[] capkSelectionArgs = new String[]{id = tableId.getAcquirer()};
        if (this.db != null) {
            database = this.db;
            database.delete("capk", "id_record IN (SELECT _id FROM records WHERE acquirer = ?)", capkSelectionArgs);
        }

        String[] aidSelectionArgs = capkSelectionArgs;
        if (this.db != null) {
            database = this.db;
            database.delete("aid", "id_record IN (SELECT _id FROM records WHERE acquirer = ?)", aidSelectionArgs);
        }

        String[] recordSelectionArgs = new String[]{tableId.getAcquirer()};
        if (this.db != null) {
            database = this.db;
            database.delete("records", "acquirer = ?", recordSelectionArgs);
        }

    }

    /**
     * Empties all three tables; no delete here selects by parent id, so their order does not
     * change the result.
     */
    private final void deleteAllRecords() {
        if (this.db != null) {
            SQLiteDatabase database = this.db;
            database.delete("records", (String)null, (String[])null);
        }

        if (this.db != null) {
            SQLiteDatabase database = this.db;
            database.delete("capk", (String)null, (String[])null);
        }

        if (this.db != null) {
            SQLiteDatabase database = this.db;
            database.delete("aid", (String)null, (String[])null);
        }

    }

    /**
     * Returns the new row's _id, or -1 when there is no database handle; SQLiteDatabase.insert
     * also returns -1 on error.
     */
    private final long insertRecordId(TableId tableId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("acquirer", tableId.getAcquirer());
        contentValues.put("version", tableId.getVersion());
        Long newRowId = null;
        if (this.db != null) {
            newRowId = this.db.insert("records", (String)null, contentValues);
        }

        return newRowId != null ? newRowId : -1L;
    }

    /**
     * Finds the _id of the records row with this acquirer and version and returns it as a string
     * for use as a selection argument, or "" when no row matches.
     */
    private final String getRecordId(TableId tableId) {
        String[] projection = new String[]{"_id", "acquirer", "version"};
        String[] selectionArgs = new String[]{tableId.getAcquirer(), tableId.getVersion()};
        Cursor cursor = db.query("records", projection, "acquirer = ? AND version = ?", selectionArgs, (String)null, (String)null, (String)null);
        int pos = cursor.getColumnIndexOrThrow("_id");
        String id = cursor.moveToNext() ? cursor.getString(pos) : "";
        cursor.close();
        return id;
    }

    /**
     * Rebuilds one CAPKTable per stored line of the record, in cursor order; an unknown id gives
     * an empty list.
     */
    private final ArrayList<CAPKTable> getCapkUsingId(String recordId) {
        String[] projection = new String[]{"line"};
        String[] selectionArgs = new String[]{recordId};
        Cursor cursor = db.query("capk", projection, "id_record = ?", selectionArgs, (String)null, (String)null, (String)null);
        ArrayList<CAPKTable> capkList = new ArrayList<>();

        while(cursor.moveToNext()) {
            int pos = cursor.getColumnIndexOrThrow("line");
            String line = cursor.getString(pos);
            CAPKTable capk = new CAPKTable(line);
            capkList.add(capk);
        }

        cursor.close();
        return capkList;
    }

    /**
     * Same lookup as getCapkUsingId, building AIDTable objects from the aid table.
     */
    private final ArrayList<AIDTable> getAidUsingId(String recordId) {
        String[] projection = new String[]{"line"};
        String[] selectionArgs = new String[]{recordId};
        Cursor cursor = db.query("aid", projection, "id_record = ?", selectionArgs, (String)null, (String)null, (String)null);
        ArrayList<AIDTable> aidList = new ArrayList<>();

        while(cursor.moveToNext()) {
            int pos = cursor.getColumnIndexOrThrow("line");
            String line = cursor.getString(pos);
            AIDTable aid = new AIDTable(line);
            aidList.add(aid);
        }

        cursor.close();
        return aidList;
    }

    /**
     * Reports whether any records row exists for the acquirer; the ids are read in descending
     * version order, but only their count decides the result.
     */
    private final boolean verifyRecordId(TableId tableId) {
        String[] projection = new String[]{"_id", "acquirer", "version"};
        String selection = "acquirer = ?";
        String[] selectionArgs = new String[]{tableId.getAcquirer()};
        String sortOrder = "version DESC";
        Cursor cursor = db.query("records", projection, selection, selectionArgs, (String)null, (String)null, sortOrder);
        List itemIds = (List)(new ArrayList());

        while(cursor.moveToNext()) {
            int pos = cursor.getColumnIndexOrThrow("_id");
            long itemId = cursor.getLong(pos);
            itemIds.add(itemId);
        }

        return itemIds.size() > 0;
    }

    private void insertCAPK(long recordId, CAPKTable capk) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_record", recordId);
        contentValues.put("line", capk.toString());
        if (this.db != null) {
            this.db.insert("capk", (String)null, contentValues);
        }

    }

    private void insertAID(long recordId, AIDTable aid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_record", recordId);
        contentValues.put("line", aid.toString());
        if (this.db != null) {
            this.db.insert("aid", (String) null, contentValues);
        }

    }
}
