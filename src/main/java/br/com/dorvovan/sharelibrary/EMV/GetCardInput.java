/*
 * Parses the get-card request into fields and keeps fixed defaults for any argument that is null
 * or empty. The main input is read with StringKt.split at positions counted from 1. The extra
 * input is read with String.substring and charAt at positions counted from 0.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Util.StringKt;

import java.util.ArrayList;

public class GetCardInput {

    public GetCardInput(String input, String extraInput) {
        //Default values
        Log.d("NEXGOBC", "input:" + input);
        // Defaults stand when input is null or empty; cashbackAmount has no default and stays null
        // without extra input, and both flags stay false.
        this.acquirer = "00";
        this.application = "99";
        this.amount = "000000001000";
        this.date = "2012221";
        this.time = "20000";
        this.timestamp = "2212202000";
        this.listEntriesSize = "00";
        this.listEntries = new ArrayList<>();
        this.termId = "00000001";
        this.merId = "000000000000001";
        this.traceNo = "00000000";

        if ((input != null) && (input.length() > 0)) {
            // Fixed layout: acquirer 1 to 2, application 3 to 4, amount 5 to 16 (twelve
            // characters), date 17 to 22, time 23 to 28, timestamp 29 to 38, entry count 39 to 40.
            this.acquirer = StringKt.split(input, 1, 2);
            this.application = StringKt.split(input, 3, 4);
            this.amount = StringKt.split(input, 5, 16);
            this.date = StringKt.split(input, 17, 22);
            this.time = StringKt.split(input, 23, 28);
            this.timestamp = StringKt.split(input, 29, 38);
            this.listEntriesSize = StringKt.split(input, 39, 40);
            // Each entry is four characters following the count, at 41 + 4i through 44 + 4i; with
            // count "02" the entries are 41 to 44 and 45 to 48. A non-numeric count makes parseInt
            // throw NumberFormatException.
            for(int i = 0; i<Integer.parseInt(listEntriesSize);i++){
                this.listEntries.add(StringKt.split(input, 41+(4*i), 44+(4*i)));
            }
            Log.d("NEXGOBC", "acquirer:" + this.acquirer);
            Log.d("NEXGOBC", "application:" + this.application);
            Log.d("NEXGOBC", "amount:" + this.amount);
            Log.d("NEXGOBC", "date:" + this.date);
        }

        if ((extraInput != null) && (!extraInput.isEmpty())) {
            Log.d("NEXGOBC", "extra:" + extraInput);
            // Needs at least 45 characters: termId 0 to 7, merId 8 to 22, traceNo 23 to 30,
            // cashbackAmount 31 to 42, refund flag at 43 and PIN bypass flag at 44. A shorter
            // string makes substring or charAt throw StringIndexOutOfBoundsException.
            this.termId = extraInput.substring(0, 8);
            this.merId = extraInput.substring(8, 23);
            this.traceNo = extraInput.substring(23, 31);
            this.cashbackAmount = extraInput.substring(31, 43);
            // Only the character '1' sets either flag; any other character leaves it false.
            this.isRefund = extraInput.charAt(43) == '1';
            if(extraInput.charAt(44) == '1'){
                this.isPinByPass = true;
            }
            else{
                this.isPinByPass = false;
            }
            Log.d("NEXGOBC", "cashbackAmount:" + this.cashbackAmount);
            Log.d("NEXGOBC", "isRefund:" + this.isRefund);
            Log.d("NEXGOBC", "isPinByPass:" + this.isPinByPass);
        }

    }

    private String acquirer;
    private String application;
    private String amount;
    private String date;
    private String time;
    private String timestamp;

    private String listEntriesSize;
    /**
     * Holds one four-character string per entry, in input order, added to the empty list the
     * constructor creates.
     */
    private ArrayList<String> listEntries;

    private String termId;
    private String merId;
    private String traceNo;

    private String cashbackAmount;
    private boolean isRefund;
    private boolean isPinByPass;

    // ------- GETTERS AND SETTERS -------

    public String getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getListEntriesSize() {
        return listEntriesSize;
    }

    public void setListEntriesSize(String listEntriesSize) {
        this.listEntriesSize = listEntriesSize;
    }

    public ArrayList<String> getListEntries() {
        return listEntries;
    }

    public void setListEntries(ArrayList<String> listEntries) {
        this.listEntries = listEntries;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setRefund(boolean refund) {
        isRefund = refund;
    }

    public boolean isPinByPass() {
        return isPinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        isPinByPass = pinByPass;
    }

}
