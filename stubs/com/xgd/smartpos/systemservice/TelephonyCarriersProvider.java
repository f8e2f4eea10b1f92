/*
 * Stand-in for the terminal's telephony provider (authority "telephony", a system component of the
 * XGD terminal's Android image; not on any registry): the APN table content://telephony/carriers in
 * an in-memory SQLite database, and the preferred APN at carriers/preferapn, which reads as the
 * preferred row and is set by an update with apn_id (-1 clears it). The launcher and the tests
 * register it with Robolectric.
 */
package com.xgd.smartpos.systemservice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class TelephonyCarriersProvider extends ContentProvider {
    public static final String AUTHORITY = "telephony";
    private static final String COLUMNS = "name TEXT, apn TEXT, mcc TEXT, mnc TEXT, numeric TEXT, type TEXT, "
            + "user TEXT, password TEXT, server TEXT, proxy TEXT, port TEXT, mmsc TEXT, mmsproxy TEXT, "
            + "mmsport TEXT, authtype INTEGER, protocol TEXT, roaming_protocol TEXT";
    private SQLiteDatabase db;
    private long preferred = -1;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMNS + ")");
        return true;
    }

    private static boolean isPreferred(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() == 2 && "preferapn".equals(path.get(1));
    }

    private static long rowId(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() == 2 && !"preferapn".equals(path.get(1)) ? Long.parseLong(path.get(1)) : -1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        if (isPreferred(uri)) {
            return db.query("carriers", projection, "_id = ?", new String[]{Long.toString(preferred)}, null, null, null);
        }
        long id = rowId(uri);
        if (id >= 0) {
            return db.query("carriers", projection, "_id = ?", new String[]{Long.toString(id)}, null, null, null);
        }
        return db.query("carriers", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("carriers", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(Uri.parse("content://telephony/carriers"), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isPreferred(uri)) {
            Long id = values.getAsLong("apn_id");
            if (id == null) {
                return 0;
            }
            if (id >= 0 && !exists(id)) {
                return 0;
            }
            preferred = id;
            return 1;
        }
        long id = rowId(uri);
        if (id >= 0) {
            return db.update("carriers", values, "_id = ?", new String[]{Long.toString(id)});
        }
        return db.update("carriers", values, selection, selectionArgs);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = rowId(uri);
        if (id >= 0) {
            return db.delete("carriers", "_id = ?", new String[]{Long.toString(id)});
        }
        return db.delete("carriers", selection, selectionArgs);
    }

    private boolean exists(long id) {
        try (Cursor c = db.query("carriers", new String[]{"_id"}, "_id = ?", new String[]{Long.toString(id)},
                null, null, null)) {
            return c.moveToFirst();
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/telephony-carrier";
    }
}
