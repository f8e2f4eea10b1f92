/*
 * Holds the parameters of a chip transaction request, which the constructor parses from one
 * fixed-position string plus two count-prefixed tag strings. Each field keeps its default unless
 * the matching input is non-empty, so an empty main string still yields an object filled with the
 * defaults shown. The tag strings are later turned into tag-name arrays through TagList, and
 * GoOnChipOutput joins those arrays to choose the TLV data it returns. Setters let callers change
 * any field after parsing, and the array methods read the current values.
 */
package br.com.dorvovan.sharelibrary.EMV;

import br.com.dorvovan.sharelibrary.TLV.TagList;
import br.com.dorvovan.sharelibrary.Util.StringKt;

public class GoOnChipInput {

    /**
     * These defaults are used when the main input string is empty. Every value is held as a digit
     * string, not as a number.
     */
    private String amount = "0000000000100";
    private String cashbackAmount = "0000000000000";
    private String blackList = "0";
    private String onlineTrx = "0";
    private String pinNeeded = "1";
    private String cryptoMode = "0";
    private String masterKeyInd = "48";
    private String workingKey = "00000000000000000000000000000000";
    private String riskManagement = "0";
    private String termFloorLimit = "00000000";
    private String percentBRS = "00";
    private String thresholdBRS = "00000000";
    private String maxPercentBRS = "00";
    private String sizeNext = "000";
    private String sizeReqTags = "000";
    private String reqTags = "";
    private String sizeOptTags = "000";
    private String optTags = "";

    /**
     * str must not be null, because its length is read directly; the two tag strings may be null.
     * The (start, end) positions read from str follow each other without gaps from 1 to 86.
     */
    public GoOnChipInput(String str, String requiredTags, String optionalTags) {
        if (str.length() > 0) {
            this.amount = StringKt.split(str,1, 12);
            this.cashbackAmount = StringKt.split(str,13, 24);
            this.blackList = StringKt.split(str,25, 25);
            this.onlineTrx = StringKt.split(str,26, 26);
            this.pinNeeded = StringKt.split(str,27, 27);
            // The single-character flags sit at positions 25 to 28. They are followed by the
            // two-character master key index at 29 to 30 and the 32-character working key at 31 to
            // 62.
            this.cryptoMode = StringKt.split(str,28, 28);
            this.masterKeyInd = StringKt.split(str,29, 30);
            this.workingKey = StringKt.split(str,31, 62);
            this.riskManagement = StringKt.split(str,63, 63);
            this.termFloorLimit = StringKt.split(str,64, 71);
            this.percentBRS = StringKt.split(str,72, 73);
            this.thresholdBRS = StringKt.split(str,74, 81);
            this.maxPercentBRS = StringKt.split(str,82, 83);
            this.sizeNext = StringKt.split(str,84, 86);
        }

        // Each tag string starts with a three-digit count followed by the tags, and the end
        // position is count * 2 + 3. For example, a count of "003" takes positions 4 to 9, two
        // characters per counted unit. A count that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        if (requiredTags != null && requiredTags.length() != 0) {
            this.sizeReqTags = StringKt.split(requiredTags,1, 3);
            this.reqTags = StringKt.split(requiredTags,4, (Integer.parseInt(this.sizeReqTags) * 2) + 3);
        }

        // Optional tags use the same count-then-tags layout as the required ones.
        if (optionalTags != null && optionalTags.length() != 0) {
            this.sizeOptTags = StringKt.split(optionalTags,1, 3);
            this.optTags = StringKt.split(optionalTags,4, (Integer.parseInt(this.sizeOptTags) * 2) + 3);
        }
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getCashbackAmount() {
        return this.cashbackAmount;
    }

    public void setCashbackAmount(String value) {
        this.cashbackAmount = value;
    }

    public String getBlackList() {
        return this.blackList;
    }

    public void setBlackList(String value) {
        this.blackList = value;
    }

    public String getOnlineTrx() {
        return this.onlineTrx;
    }

    public void setOnlineTrx(String value) {
        this.onlineTrx = value;
    }

    public String getPinNeeded() {
        return this.pinNeeded;
    }

    public void setPinNeeded(String value) {
        this.pinNeeded = value;
    }

    public String getCryptoMode() {
        return this.cryptoMode;
    }

    public void setCryptoMode(String value) {
        this.cryptoMode = value;
    }

    public String getMasterKeyInd() {
        return this.masterKeyInd;
    }

    public void setMasterKeyInd(String value) {
        this.masterKeyInd = value;
    }

    public String getWorkingKey() {
        return this.workingKey;
    }

    public void setWorkingKey(String value) {
        this.workingKey = value;
    }

    public String getRiskManagement() {
        return this.riskManagement;
    }

    public void setRiskManagement(String value) {
        this.riskManagement = value;
    }

    public String getTermFloorLimit() {
        return this.termFloorLimit;
    }

    public void setTermFloorLimit(String value) {
        this.termFloorLimit = value;
    }

    public String getPercentBRS() {
        return this.percentBRS;
    }

    public void setPercentBRS(String value) {
        this.percentBRS = value;
    }

    public String getThresholdBRS() {
        return this.thresholdBRS;
    }

    public void setThresholdBRS(String value) {
        this.thresholdBRS = value;
    }

    public String getMaxPercentBRS() {
        return this.maxPercentBRS;
    }

    public void setMaxPercentBRS(String value) {
        this.maxPercentBRS = value;
    }

    public String getSizeNext() {
        return this.sizeNext;
    }

    public void setSizeNext(String value) {
        this.sizeNext = value;
    }

    public String getSizeReqTags() {
        return this.sizeReqTags;
    }

    public void setSizeReqTags(String value) {
        this.sizeReqTags = value;
    }

    public String getReqTags() {
        return this.reqTags;
    }

    public void setReqTags(String value) {
        this.reqTags = value;
    }

    public String getSizeOptTags() {
        return this.sizeOptTags;
    }

    public void setSizeOptTags(String value) {
        this.sizeOptTags = value;
    }

    public String getOptTags() {
        return this.optTags;
    }

    public void setOptTags(String value) {
        this.optTags = value;
    }

    /**
     * Each call builds a new TagList from the current reqTags, so a value set through setReqTags
     * is reflected here.
     */
    public final String[] reqTagsAsArray() {
        return new TagList(this.reqTags).tagsAsArray();
    }

    public final String[] optTagsAsArray() {
        return new TagList(this.optTags).tagsAsArray();
    }
}
