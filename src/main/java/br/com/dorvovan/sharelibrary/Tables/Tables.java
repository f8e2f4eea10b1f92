/*
 * Loads AID and CAPK parameter tables into the EMV kernel and keeps them in a database store. A
 * new table arrives as a sequence: loadInit resets state and parses the table id, loadRec parses
 * and checks one record at a time into list, and loadEnd converts the accepted records, installs
 * them through setNextGoTables and then stores them under the table id. loadFromFile drives that
 * sequence from text lines. The loadStoredTable methods go the other way: they read saved records
 * into listCapk and listAid, append missing contactless AIDs, and install them. The error field
 * carries status between these calls.
 */
package br.com.dorvovan.sharelibrary.Tables;

import android.content.Context;
import android.util.Log;

import br.com.dorvovan.sharelibrary.BCCallback;
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;
import br.com.dorvovan.sharelibrary.Tables.SQLite.Operations;

import com.google.gson.Gson;
import com.dorvovan.oaf.apiv3.emv.AidEntity;
import com.dorvovan.oaf.apiv3.emv.CapkEntity;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Tables {

    private Context context;
    private EmvHandler2 emvHandler2;
    private BCCallback callbacks;
    private Operations sql;
    /**
     * Records accepted since the last loadInit; loadEnd reads it and loadInit clears it.
     */
    private ArrayList<GenericTable> list;
    private ContactlessBrand contactlessBrand;
    /**
     * Filled from the database by the loadStoredTable methods, which clear both lists before each
     * read; contactlessAppendAidIntoKernel walks listAid.
     */
    private ArrayList<CAPKTable> listCapk;
    private ArrayList<AIDTable> listAid;
    /**
     * Set by loadInit and passed to insertRecord in loadEnd, so calling loadEnd before any
     * loadInit passes a null id.
     */
    private TableId tabId;
    /**
     * Holds a ReturnCodes value after loadRec, or the raw kernel result set inside
     * setNextGoTables; loadEnd proceeds only when it is 0.
     */
    private int error;

    public Tables(Context context, EmvHandler2 emvHandler2, BCCallback callbacks) {
        this.context = context;
        this.emvHandler2 = emvHandler2;
        this.callbacks = callbacks;
        this.list = new ArrayList<>();
        this.contactlessBrand = ContactlessBrand.getInstace();
        this.sql = new Operations(context);
        this.listCapk = new ArrayList<>();
        this.listAid = new ArrayList<>();
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ArrayList<GenericTable> getList() {
        return list;
    }

    public void setList(ArrayList<GenericTable> list) {
        this.list = list;
    }

    public ContactlessBrand getContactlessBrand() {
        return contactlessBrand;
    }

    public void setContactlessBrand(ContactlessBrand contactlessBrand) {
        this.contactlessBrand = contactlessBrand;
    }

    public ArrayList<CAPKTable> getListCapk() {
        return listCapk;
    }

    public void setListCapk(ArrayList<CAPKTable> listCapk) {
        this.listCapk = listCapk;
    }

    public ArrayList<AIDTable> getListAid() {
        return listAid;
    }

    public void setListAid(ArrayList<AIDTable> listAid) {
        this.listAid = listAid;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public EmvHandler2 getEmvHandler2() {
        return emvHandler2;
    }

    public void setEmvHandler2(EmvHandler2 emvHandler2) {
        this.emvHandler2 = emvHandler2;
    }

    public BCCallback getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(BCCallback callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Starts a new table load and must come before the loadRec calls, since it discards the
     * records and error left by an earlier load.
     */
    public final void loadInit(String record) {
        this.error = 0;
        this.list.clear();
        this.tabId = new TableId(record);
    }

    public final int loadRec(final String record) {
        // Parses only the header to pick the concrete type; an empty record leaves the type null
        // and the equals call throws, which loadFromFile turns into BC_TABERR.
        GenericTable table = new GenericTable(record);
        GenericTable genericTable = null;
        if(table.getType().equals(GenericTable.TableType.AID.getValue())){
            genericTable = new AIDTable(record);
            AIDTable aid = (AIDTable) genericTable;
            // Records with contactless support "0" skip the brand check; any other value must pass
            // AIDTable.isValid against the contactlessBrand field.
            if (!"0".equals(aid.getContactlessSupport())) {
                if (!aid.isValid(contactlessBrand)) {
                    this.error = ReturnCodes.INSTANCE.getBC_INVPARM();
                    return error;
                }
            }
        } else if(Objects.equals(GenericTable.TableType.CAPK.getValue(),table.getType())){
            genericTable = new CAPKTable(record);
        } else {
            this.error = ReturnCodes.INSTANCE.getBC_INVPARM();
            return error;
        }
        Log.d("NEXGOBC","checkSize:"+genericTable.checkSize());
        // The size check runs after the type-specific parse and compares the header length with
        // the whole record string.
        if (genericTable.checkSize() == -1) {
            this.error = ReturnCodes.INSTANCE.getBC_INVPARM();
            return error;
        }
        // Each successful record overwrites error, so loadEnd sees only the outcome of the last
        // loadRec call; loadFromFile returns on the first failure without calling loadEnd.
        this.error = ReturnCodes.INSTANCE.getBC_OK();
        this.list.add(genericTable);
        return error;
    }

    public final int loadEnd() {
        ArrayList<CapkEntity> list1;
        // Runs only when records are present and error is 0; otherwise it returns BC_TABERR
        // without touching the kernel or the database.
        if (this.error == 0 && this.list.size() > 0) {
            BCCallback.onShowMessage(callbacks, 14, null, 2, null);
            ArrayList records = this.list;
            Iterable source = (Iterable) records;
            Collection filtered = (Collection) (new ArrayList());

            for (Object item : source) {
                GenericTable it = (GenericTable) item;
                // Splits the accepted records by header type, CAPK into list2 and AID into list3,
                // keeping their load order.
                if (it.getType().equals(GenericTable.TableType.CAPK.getValue())) {
                    filtered.add(item);
                }
            }

            ArrayList list2 = new ArrayList((List) filtered);
            list1 = new ArrayList(list2.size());
            source = (Iterable) records;
            filtered = (Collection) (new ArrayList());

            for (Object item : source) {
                GenericTable it = (GenericTable) item;
                if (it.getType().equals(GenericTable.TableType.AID.getValue())) {
                    filtered.add(item);
                }
            }

            ArrayList list3 = new ArrayList((List) filtered);
            // The capacity is only a hint, because each AIDTable may contribute several AidEntity
            // objects through getAIDEntity.
            ArrayList<AidEntity> list4 = new ArrayList<>(list3.size() * 2);

            this.convertToDorvovanFormat(list1, list4, list2, list3);
            // The kernel is loaded before the database write, so a table the kernel rejects is
            // never stored; by then setNextGoTables has already cleared the kernel tables.
            this.error = this.setNextGoTables(list1, list4);
            if (this.error != 0) return this.error;
            this.sql.insertRecord(this.tabId, list2, list3);
            return ReturnCodes.INSTANCE.getBC_OK();
        }
        return ReturnCodes.INSTANCE.getBC_TABERR();
    }

    public final String getTimestamp(final String acquirer) {
        Log.d("NEXGOBC","acquirer:"+acquirer);
        // Left-justified and padded to at least 10 characters, so "12345" becomes "12345" followed
        // by five spaces; a null timestamp formats as the text null.
        return String.format("%-10s", sql.getTimestamp(acquirer));
    }

    /**
     * Uses the ContactlessBrand singleton rather than the contactlessBrand field, so a brand
     * object set through setContactlessBrand does not affect these appends.
     */
    public final void contactlessAppendAidIntoKernel() {
        Iterator iterator = this.listAid.iterator();
        while(iterator.hasNext()) {
            AIDTable aidTable = (AIDTable) iterator.next();
            ContactlessBrand.getInstace().addMissingBrand(this.emvHandler2, aidTable.getContactlessSupport(), aidTable.getAidTrimmed());
        }
    }

    public final int loadStoredTable(final TableId tabId) {
        this.listCapk.clear();
        this.listAid.clear();
        // getRecord fills listCapk and listAid; BC_TABEXP is passed straight back with the kernel
        // untouched, and any other result is treated as success.
        if (this.sql.getRecord(tabId, this.listCapk, this.listAid) == ReturnCodes.INSTANCE.getBC_TABEXP()) {
            Log.d("NEXGOBC","loadStoredTable getRecord return ReturnCodes.INSTANCE.getBC_TABEXP()");
            return ReturnCodes.INSTANCE.getBC_TABEXP();
        } else {
            Log.d("NEXGOBC","loadStoredTable listCapk.size():"+listCapk.size());
            Log.d("NEXGOBC","loadStoredTable listAid.size():"+listAid.size());
            // Missing contactless AIDs are appended before the stored tables are converted and
            // installed.
            this.contactlessAppendAidIntoKernel();
            ArrayList<CapkEntity> list1 = new ArrayList<>(this.listCapk.size());
            ArrayList<AidEntity> list2 = new ArrayList<>(this.listAid.size());
            this.convertToDorvovanFormat(list1, list2, this.listCapk, this.listAid);
            int ret = this.setNextGoTables(list1, list2);
            if (ret != 0) return ret;
            return ReturnCodes.INSTANCE.getBC_OK();
        }

    }

    public final int loadStoredTableWithAppList(final TableId tabId, final AppList appList) {
        this.listCapk.clear();
        this.listAid.clear();
        if (sql.getRecord(tabId, listCapk, listAid) == ReturnCodes.INSTANCE.getBC_TABEXP()) {
            Log.d("NEXGOBC","return ReturnCodes.INSTANCE.getBC_TABEXP()");
            return ReturnCodes.INSTANCE.getBC_TABEXP();
        } else {
            this.contactlessAppendAidIntoKernel();

            // Keeps only the AIDs whose acquirer and index match some app's acquirer and
            // application. All CAPKs are installed regardless, and the contactless append above
            // has already run over the unfiltered listAid.
            ArrayList source = this.listAid;
            Collection filtered = new ArrayList();

            for(Object element : source) {
                AIDTable aidTable = (AIDTable)element;
                Iterable apps = appList.getAppList();
                boolean matched = false;
                Iterator appIterator = apps.iterator();

                // A linear scan that stops at the first matching app, so duplicate apps do not add
                // an AID twice; an empty app list keeps no AIDs.
                while(true) {
                    if (appIterator.hasNext()) {
                        Object appElement = appIterator.next();
                        AppList.App app = (AppList.App)appElement;
                        if (app.getAcquirer().equals(aidTable.getAcquirer()) && app.getApplication().equals(aidTable.getIndexAID())) {
                            matched = true;
                            break;
                        }
                        continue;
                    }
                    break;
                }

                if (matched) {
                    filtered.add(element);
                }
            }

            ArrayList<CapkEntity> list1 = new ArrayList<>(this.listCapk.size());
            ArrayList<AidEntity> list2 = new ArrayList<>(this.listAid.size());
            this.convertToDorvovanFormat(list1, list2, this.listCapk, new ArrayList<AIDTable>(filtered));
            int ret = this.setNextGoTables(list1, list2);
            if (ret != 0) return ret;
            return ReturnCodes.INSTANCE.getBC_OK();
        }
    }

    /**
     * Appends to the two output lists without clearing them: the entities of every AIDTable first,
     * then one CapkEntity per CAPKTable, each in input order.
     */
    public final void convertToDorvovanFormat(ArrayList<CapkEntity> emvHandler2CAPKTableList, ArrayList<AidEntity> aidEntities, ArrayList<CAPKTable> list, ArrayList<AIDTable> list2) {
        AIDTable aidTable;
        CAPKTable capkTable;
        Iterable capkTable1 = list2;
        Iterator capkTable2 = capkTable1.iterator();

        while(capkTable2.hasNext()) {
            Object aidTable1 =  capkTable2.next();
            aidTable = (AIDTable)aidTable1;
            aidEntities.addAll(aidTable.getAIDEntity());
        }

        capkTable1 = list;
        capkTable2 =  capkTable1.iterator();

        while(capkTable2.hasNext()) {
            Object aidTable2 = capkTable2.next();
            capkTable = (CAPKTable)aidTable2;
            emvHandler2CAPKTableList.add(capkTable.getCapkEntity());
        }

    }

    /**
     * Clears both kernel tables, then sets AIDs before CAPKs. A kernel result of -2 maps to
     * BC_INVPARM and any other nonzero result maps to BC_TABERR. If the AID step fails, CAPKs are
     * not set after the delete. Returns 0 on success.
     */
    public final int setNextGoTables(List<? extends CapkEntity> list1, List<? extends AidEntity> list2) {
        this.emvHandler2.delAllCapk();
        this.emvHandler2.delAllAid();

        Log.d("NEXGOBC", "list2.size():"+list2.size());

        this.error = this.emvHandler2.setAidParaList(list2);
        if (this.error == -2) {
            return ReturnCodes.INSTANCE.getBC_INVPARM();
        } else if (this.error != 0) {
            return ReturnCodes.INSTANCE.getBC_TABERR();
        } else {
            this.error = this.emvHandler2.setCAPKList(list1);
            if (this.error == -2) {
                return ReturnCodes.INSTANCE.getBC_INVPARM();
            } else if (this.error != 0) {
                return ReturnCodes.INSTANCE.getBC_TABERR();
            } else {
                for (AidEntity aidEntity:list2) {
                  Log.d("dorvovan", "AID = " + new Gson().toJson(aidEntity));
                }
                return 0;
            }
        }
    }

    /**
     * Reads every line before parsing; a read error is printed, and the lines read up to that
     * point are still processed. An empty file reaches loadEnd with no records and yields
     * BC_TABERR.
     */
    public final int loadFromFile(final InputStreamReader file) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            BufferedReader br = new BufferedReader(file);
            String st;
            while ((st = br.readLine()) != null)
                lines.add(st);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int ret;
        Iterator lineIterator = lines.iterator();
        // Uses a fixed table-id record, so file loads are stored under the acquirer and version
        // that TableId parses from it.
        loadInit("002204202100");

        while(lineIterator.hasNext()) {
            String str = (String)lineIterator.next();

            try {
                // Any exception thrown while parsing a record, such as a substring failure on a
                // short or empty line, ends the load with BC_TABERR.
                ret = loadRec(str);
            } catch (Exception e) {
                e.printStackTrace();
                return ReturnCodes.INSTANCE.getBC_TABERR();
            }

            // Returns the first nonzero record status without calling loadEnd, so nothing is
            // installed or stored for a file that has a rejected record.
            if (ret != 0) {
                return ret;
            }
        }

        return loadEnd();
    }

}
