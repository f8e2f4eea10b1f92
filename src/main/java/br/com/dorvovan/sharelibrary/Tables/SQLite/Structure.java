/*
 * Defines the SQLite schema for the stored EMV tables: records has one row per acquirer and
 * version, and capk and aid hold text lines that refer to a records row through id_record. The
 * nested Records, Capk and Aid classes supply the table and column names used to build the SQL
 * strings. EmvRecordsTable is the open helper that runs those strings when the database is first
 * created or when its version changes.
 */
package br.com.dorvovan.sharelibrary.Tables.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class Structure {
    private static final String SQL_CREATE_RECORDS = "CREATE TABLE " + Records.TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY," + Records.COLUMN_NAME_ACQUIRER + " TEXT," + Records.COLUMN_NAME_VERSION + " TEXT)";
    private static final String SQL_DROP_RECORDS = "DROP TABLE IF EXISTS " + Records.TABLE_NAME;
    /**
     * Each capk row refers to a records _id, and Operations also deletes the child rows itself
     * before deleting their parent rows.
     */
    private static final String SQL_CREATE_CAPK = "CREATE TABLE " + Capk.TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + Capk.COLUMN_NAME_ID_RECORD + " TEXT, " + Capk.COLUMN_NAME_LINE + " TEXT, FOREIGN KEY (" + Capk.COLUMN_NAME_ID_RECORD + ") REFERENCES " + Records.TABLE_NAME + " (" + BaseColumns._ID + ") ON DELETE CASCADE)";
    private static final String SQL_DROP_CAPK = "DROP TABLE IF EXISTS " + Capk.TABLE_NAME;
    private static final String SQL_CREATE_AID = "CREATE TABLE " + Aid.TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + Aid.COLUMN_NAME_ID_RECORD + " TEXT, " + Aid.COLUMN_NAME_LINE + " TEXT, FOREIGN KEY (" + Aid.COLUMN_NAME_ID_RECORD + ") REFERENCES " + Records.TABLE_NAME + " (" + BaseColumns._ID + ") ON DELETE CASCADE)";
    private static final String SQL_DROP_AID = "DROP TABLE IF EXISTS " + Aid.TABLE_NAME;

    /**
     * Holds the names for the records table; the private constructor leaves INSTANCE as its only
     * object, and _ID is inherited from BaseColumns.
     */
    public static final class Records implements BaseColumns {
        public static final Records INSTANCE;
        public static final String TABLE_NAME = "records";
        public static final String COLUMN_NAME_ACQUIRER = "acquirer";
        public static final String COLUMN_NAME_VERSION = "version";

        private Records() {
        }

        static {
            INSTANCE = new Records();
        }
    }

    public static final class Capk implements BaseColumns {
        public static final Capk INSTANCE;
        public static final String TABLE_NAME = "capk";
        public static final String COLUMN_NAME_ID_RECORD = "id_record";
        public static final String COLUMN_NAME_LINE = "line";

        private Capk() {
        }

        static {
            INSTANCE = new Capk();
        }
    }

    public static final class Aid implements BaseColumns {
        public static final Aid INSTANCE;
        public static final String TABLE_NAME = "aid";
        public static final String COLUMN_NAME_ID_RECORD = "id_record";
        public static final String COLUMN_NAME_LINE = "line";

        private Aid() {
        }

        static {
            INSTANCE = new Aid();
        }
    }

    /**
     * Opens EmvRecords.db; the framework calls onCreate when the file has no schema yet, and
     * onUpgrade or onDowngrade when DATABASE_VERSION differs from the version stored in the file.
     */
    public static final class EmvRecordsTable extends SQLiteOpenHelper {
        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME = "EmvRecords.db";

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The parent table is created before the two tables whose foreign keys name it.
            db.execSQL(SQL_CREATE_RECORDS);
            db.execSQL(SQL_CREATE_CAPK);
            db.execSQL(SQL_CREATE_AID);
        }

        // Any schema change drops and recreates all tables
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Stored table sets are lost here, so the rebuilt tables stay empty until insertRecord
            // is called again.
            db.execSQL(SQL_DROP_RECORDS);
            db.execSQL(SQL_DROP_CAPK);
            db.execSQL(SQL_DROP_AID);
            this.onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade is handled like an upgrade, so a version change in either direction
            // leaves empty tables.
            this.onUpgrade(db, oldVersion, newVersion);
        }

        public EmvRecordsTable(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
    }
}
