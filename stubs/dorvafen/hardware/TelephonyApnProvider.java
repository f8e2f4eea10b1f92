/*
 * Stand-in for the terminal's telephony provider (authority "telephony"): its APN table
 * (content://telephony/carriers) and the preferred APN (content://telephony/carriers/preferapn).
 * Rows are kept in memory; a selection is one "column=?" test.
 */
package dorvafen.hardware;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TelephonyApnProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "name", "apn", "proxy", "port", "user", "password", "server",
            "mmsc", "mmsproxy", "mmsport", "mcc", "mnc", "numeric", "authtype", "type", "protocol", "roaming_protocol"};
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;
    private String preferredId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static boolean preferred(Uri uri) {
        return uri.getPath() != null && uri.getPath().endsWith("/preferapn");
    }

    /**
     * Only one "column=?" test against the first argument is understood here, unlike the platform
     * telephony provider, which applies the selection as an SQL WHERE clause.
     */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        String column = selection.replace("=?", "").trim();
        return args[0].equals(row.getAsString(column));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection and sort order are ignored and every column comes back in insertion order,
        // whereas the platform provider honours both.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues row : rows) {
            boolean wanted = preferred(uri) ? row.getAsString("_id").equals(preferredId) : matches(row, selection, args);
            if (wanted) {
                Object[] values = new Object[COLUMNS.length];
                for (int i = 0; i < COLUMNS.length; i++) {
                    values[i] = row.get(COLUMNS[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (preferred(uri)) {
            preferredId = values.getAsString("apn_id");
            return uri;
        }
        ContentValues row = new ContentValues(values);
        String id = String.valueOf(nextId++);
        row.put("_id", id);
        rows.add(row);
        return Uri.withAppendedPath(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        for (ContentValues row : rows) {
            if (matches(row, selection, args)) {
                row.putAll(values);
                n++;
            }
        }
        return n;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int n = 0;
        for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(row, selection, args)) {
                if (row.getAsString("_id").equals(preferredId)) {
                    preferredId = null;
                }
                it.remove();
                n++;
            }
        }
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
