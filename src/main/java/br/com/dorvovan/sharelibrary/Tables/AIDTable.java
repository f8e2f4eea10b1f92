/*
 * Cuts one fixed-width AID record string into named text fields, then turns them into AidEntity
 * objects for the payment kernel. The constructor slices the record by start and end positions;
 * the inline comments give 285–294 as 10 chars, so the ranges are inclusive. getAIDEntity builds a
 * contact entry from those fields. When contactlessSupport is "0", it also builds a contactless
 * copy through clone, with the contactless limits and action codes. isValid hands the trimmed AID
 * and the contactless flag to the ContactlessBrand singleton.
 */
package br.com.dorvovan.sharelibrary.Tables;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.oaf.apiv3.emv.AidEntity;
import com.dorvovan.oaf.apiv3.emv.AidEntryModeEnum;

import java.util.ArrayList;

public class AIDTable extends GenericTable{
    /**
     * Every field holds the text cut from the record, unparsed. The limits are read as hex only
     * later, in getAIDEntity, so a setter can change what that method produces.
     */
    public String acquirer, indexAID, sizeAID, AID, aidTrimmed, appType, label, appEMV, appVersionNum1, appVersionNum2, appVersionNum3, termCountryCode, transCurrencyCode, transCurrencyExp,
            merchId, merchCatCode, termId, termCapabilities, addTermCapabilities, termType, termActionCodeDefault, termActionCodeDenial, termActionCodeOnline, termFloorLimit,
            transCategoryCode, zeroValuedContactless, contactlessSupport, contactlessTransLimit, contactlessFloorLimit, contactlessCVMLimit, paypassVersionNum,
            contactlessAppSelection, tdol, ddol, authRespCode, contactlessTermActionCodeDefault, contactlessTermActionCodeDenial, contactlessTermActionCodeOnline,
            contactlessTermCapabilities, contactlessAuthOnDevice, contactlessAddTermCapabilities, contactlessTransLimitMobile, contactlessIssuerScripts;

    /**
     * Kept unchanged so that getInput returns the record exactly as it was received.
     */
    private String input;


    public AIDTable(String input) {
        super(input);

        this.input = input;
        Log.d("NEXGOBC", "AIDTable input:" + this.input);
        // With an empty record every field stays null. getAIDEntity then throws
        // NumberFormatException when it parses the floor limit.
        if (this.input.length() > 0) {
            this.acquirer = StringKt.split(this.input, 5, 6);
            this.indexAID = StringKt.split(this.input, 7, 8);
            this.sizeAID = StringKt.split(this.input, 9, 10);
            // A fixed 32-character slot; only its first sizeAID bytes are the real AID.
            this.AID = StringKt.split(this.input, 11, 42);
            // sizeAID is read as a decimal byte count and doubled to a number of hex characters.
            // Example: "07" keeps 14 of the 32 characters. A size that isn't decimal throws
            // NumberFormatException.
            this.aidTrimmed = this.AID.substring(0,  Integer.parseInt(this.sizeAID)*2);
            this.appType = StringKt.split(this.input, 43, 44);
            this.label = StringKt.split(this.input, 45, 60);
            this.appEMV = StringKt.split(this.input, 61, 62);
            this.appVersionNum1 = StringKt.split(this.input, 63, 66);
            this.appVersionNum2 = StringKt.split(this.input, 67, 70);
            this.appVersionNum3 = StringKt.split(this.input, 71, 74);
            this.termCountryCode = StringKt.split(this.input, 75, 77);
            this.transCurrencyCode = StringKt.split(this.input, 78, 80);
            // One-character fields such as this one and transCategoryCode sit between the
            // multi-character fields, so every later position depends on these widths.
            this.transCurrencyExp = StringKt.split(this.input, 81, 81);
            this.merchId = StringKt.split(this.input, 82, 96);
            this.merchCatCode= StringKt.split(this.input, 97, 100);
            this.termId = StringKt.split(this.input, 101, 108);
            this.termCapabilities = StringKt.split(this.input, 109, 114);
            this.addTermCapabilities = StringKt.split(this.input, 115, 124);
            this.termType = StringKt.split(this.input, 125, 126);
            this.termActionCodeDefault = StringKt.split(this.input, 127, 136);
            this.termActionCodeDenial = StringKt.split(this.input, 137, 146);
            this.termActionCodeOnline = StringKt.split(this.input, 147, 156);
            this.termFloorLimit = StringKt.split(this.input, 157, 164);
            this.transCategoryCode = StringKt.split(this.input, 165, 165);
            this.zeroValuedContactless = StringKt.split(this.input, 166, 166);
            this.contactlessSupport = StringKt.split(this.input, 167, 167);
            Log.d("NEXGOBC", "[termType:"+this.termType);
            Log.d("NEXGOBC", "[transCurrencyCode:"+this.transCurrencyCode);
            Log.d("NEXGOBC", "[termCountryCode:"+this.termCountryCode);
            Log.d("NEXGOBC", "[transCurrencyExp:"+this.transCurrencyExp);
            Log.d("NEXGOBC", "[termActionCodeDefault:"+this.termActionCodeDefault);
            Log.d("NEXGOBC", "[termActionCodeDenial:"+this.termActionCodeDenial);
            Log.d("NEXGOBC", "[termActionCodeOnline:"+this.termActionCodeOnline);
            Log.d("NEXGOBC", "[termFloorLimit:"+this.termFloorLimit);
            Log.d("NEXGOBC", "[transCategoryCode:"+this.transCategoryCode);
            Log.d("NEXGOBC", "[zeroValuedContactless:"+this.zeroValuedContactless);
            Log.d("NEXGOBC", "[contactlessSupport:"+this.contactlessSupport);
            // Contactless is always enabled, whatever the record says.
            this.contactlessSupport = "0";

            // Only this limit is passed through StringKt.changeToDigit. The floor and CVM limits
            // are kept exactly as cut, and getAIDEntity parses all three as hex.
            this.contactlessTransLimit = StringKt.split(this.input, 168, 175);
            this.contactlessTransLimit = StringKt.changeToDigit(this.contactlessTransLimit);
            Log.d("NEXGOBC", "[contactlessTransLimit:"+this.contactlessTransLimit);

            this.contactlessFloorLimit = StringKt.split(this.input, 176, 183);
            Log.d("NEXGOBC", "[contactlessFloorLimit:"+this.contactlessFloorLimit);
            this.contactlessCVMLimit = StringKt.split(this.input, 184, 191);
            this.paypassVersionNum = StringKt.split(this.input, 192, 195);
            this.contactlessAppSelection = StringKt.split(this.input, 196, 196);
            // TDOL and DDOL each take 40 characters. Only the DDOL reaches the AidEntity.
            this.tdol = StringKt.split(this.input, 197, 236);
            this.ddol = StringKt.split(this.input, 237, 276);
            this.authRespCode = StringKt.split(this.input, 277, 284);
            // Optional: 10 chars per contactless terminal action code
            if (this.input.length() > 284) {
                // Without this block the three contactless action codes stay null, and
                // getAIDEntity then copies null action codes into the contactless entry.
                this.contactlessTermActionCodeDefault = StringKt.split(this.input, 285, 294);
                this.contactlessTermActionCodeDenial = StringKt.split(this.input, 295, 304);
                this.contactlessTermActionCodeOnline = StringKt.split(this.input, 305, 314);
            }
            // Optional: 6 chars for contactlessTermCapabilities, 1 for contactlessAuthOnDevice, 10 for contactlessAddTermCapabilities, 8 for contactlessTransLimitMobile, 1 for contactlessIssuerScripts
            if (this.input.length() > 314) {
                // This tier needs a record longer than 314 characters. Unlike the tier above, it
                // falls back to empty strings rather than null.
                this.contactlessTermCapabilities = StringKt.split(this.input, 315, 320);
                this.contactlessAuthOnDevice = StringKt.split(this.input, 321, 321);
                this.contactlessAddTermCapabilities = StringKt.split(this.input, 322, 331);
                this.contactlessTransLimitMobile = StringKt.split(this.input, 332, 339);
                this.contactlessIssuerScripts = StringKt.split(this.input, 340, 340);
            }
            else {
                this.contactlessTermCapabilities = "";
                this.contactlessAuthOnDevice = "";
                this.contactlessAddTermCapabilities = "";
                this.contactlessTransLimitMobile = "";
                this.contactlessIssuerScripts = "";
            }

        }
    }

    public String getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public String getIndexAID() {
        return indexAID;
    }

    public void setIndexAID(String indexAID) {
        this.indexAID = indexAID;
    }

    public String getSizeAID() {
        return sizeAID;
    }

    /**
     * Changing sizeAID after construction does not recompute aidTrimmed, which is the value
     * getAIDEntity and isValid use.
     */
    public void setSizeAID(String sizeAID) {
        this.sizeAID = sizeAID;
    }

    public String getAID() {
        return AID;
    }

    /**
     * aidTrimmed is not updated here, so the entries built later keep the AID cut at construction.
     */
    public void setAID(String AID) {
        this.AID = AID;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAppEMV() {
        return appEMV;
    }

    public void setAppEMV(String appEMV) {
        this.appEMV = appEMV;
    }

    public String getAppVersionNum1() {
        return appVersionNum1;
    }

    public void setAppVersionNum1(String appVersionNum1) {
        this.appVersionNum1 = appVersionNum1;
    }

    public String getAppVersionNum2() {
        return appVersionNum2;
    }

    public void setAppVersionNum2(String appVersionNum2) {
        this.appVersionNum2 = appVersionNum2;
    }

    public String getAppVersionNum3() {
        return appVersionNum3;
    }

    public void setAppVersionNum3(String appVersionNum3) {
        this.appVersionNum3 = appVersionNum3;
    }

    public String getTermCountryCode() {
        return termCountryCode;
    }

    public void setTermCountryCode(String termCountryCode) {
        this.termCountryCode = termCountryCode;
    }

    public String getTransCurrencyCode() {
        return transCurrencyCode;
    }

    public void setTransCurrencyCode(String transCurrencyCode) {
        this.transCurrencyCode = transCurrencyCode;
    }

    public String getTransCurrencyExp() {
        return transCurrencyExp;
    }

    public void setTransCurrencyExp(String transCurrencyExp) {
        this.transCurrencyExp = transCurrencyExp;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getMerchCatCode() {
        return merchCatCode;
    }

    public void setMerchCatCode(String merchCatCode) {
        this.merchCatCode = merchCatCode;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermCapabilities() {
        return termCapabilities;
    }

    public void setTermCapabilities(String termCapabilities) {
        this.termCapabilities = termCapabilities;
    }

    public String getAddTermCapabilities() {
        return addTermCapabilities;
    }

    public void setAddTermCapabilities(String addTermCapabilities) {
        this.addTermCapabilities = addTermCapabilities;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getTermActionCodeDefault() {
        return termActionCodeDefault;
    }

    public void setTermActionCodeDefault(String termActionCodeDefault) {
        this.termActionCodeDefault = termActionCodeDefault;
    }

    public String getTermActionCodeDenial() {
        return termActionCodeDenial;
    }

    public void setTermActionCodeDenial(String termActionCodeDenial) {
        this.termActionCodeDenial = termActionCodeDenial;
    }

    public String getTermActionCodeOnline() {
        return termActionCodeOnline;
    }

    public void setTermActionCodeOnline(String termActionCodeOnline) {
        this.termActionCodeOnline = termActionCodeOnline;
    }

    public String getTermFloorLimit() {
        return termFloorLimit;
    }

    /**
     * getAIDEntity parses this value as hex with no catch. A value that is not hex makes that
     * method throw NumberFormatException.
     */
    public void setTermFloorLimit(String termFloorLimit) {
        this.termFloorLimit = termFloorLimit;
    }

    public String getTransCategoryCode() {
        return transCategoryCode;
    }

    public void setTransCategoryCode(String transCategoryCode) {
        this.transCategoryCode = transCategoryCode;
    }

    public String getZeroValuedContactless() {
        return zeroValuedContactless;
    }

    public void setZeroValuedContactless(String zeroValuedContactless) {
        this.zeroValuedContactless = zeroValuedContactless;
    }

    public String getContactlessSupport() {
        return contactlessSupport;
    }

    /**
     * getAIDEntity adds the contactless entry only when this is "0", so setting any other value
     * after construction drops that entry.
     */
    public void setContactlessSupport(String contactlessSupport) {
        this.contactlessSupport = contactlessSupport;
    }

    public String getContactlessTransLimit() {
        return contactlessTransLimit;
    }

    /**
     * getAIDEntity parses this as hex. If the parse fails, the contactless limit becomes 0 and no
     * exception is thrown.
     */
    public void setContactlessTransLimit(String contactlessTransLimit) {
        this.contactlessTransLimit = contactlessTransLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public void setContactlessFloorLimit(String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public String getContactlessCVMLimit() {
        return contactlessCVMLimit;
    }

    public void setContactlessCVMLimit(String contactlessCVMLimit) {
        this.contactlessCVMLimit = contactlessCVMLimit;
    }

    public String getPaypassVersionNum() {
        return paypassVersionNum;
    }

    public void setPaypassVersionNum(String paypassVersionNum) {
        this.paypassVersionNum = paypassVersionNum;
    }

    public String getContactlessAppSelection() {
        return contactlessAppSelection;
    }

    public void setContactlessAppSelection(String contactlessAppSelection) {
        this.contactlessAppSelection = contactlessAppSelection;
    }

    public String getTdol() {
        return tdol;
    }

    public void setTdol(String tdol) {
        this.tdol = tdol;
    }

    public String getDdol() {
        return ddol;
    }

    public void setDdol(String ddol) {
        this.ddol = ddol;
    }

    public String getAuthRespCode() {
        return authRespCode;
    }

    public void setAuthRespCode(String authRespCode) {
        this.authRespCode = authRespCode;
    }

    public String getContactlessTermActionCodeDefault() {
        return contactlessTermActionCodeDefault;
    }

    public void setContactlessTermActionCodeDefault(String contactlessTermActionCodeDefault) {
        this.contactlessTermActionCodeDefault = contactlessTermActionCodeDefault;
    }

    public String getContactlessTermActionCodeDenial() {
        return contactlessTermActionCodeDenial;
    }

    public void setContactlessTermActionCodeDenial(String contactlessTermActionCodeDenial) {
        this.contactlessTermActionCodeDenial = contactlessTermActionCodeDenial;
    }

    public String getContactlessTermActionCodeOnline() {
        return contactlessTermActionCodeOnline;
    }

    public void setContactlessTermActionCodeOnline(String contactlessTermActionCodeOnline) {
        this.contactlessTermActionCodeOnline = contactlessTermActionCodeOnline;
    }

    public String getContactlessTermCapabilities() {
        return contactlessTermCapabilities;
    }

    public void setContactlessTermCapabilities(String contactlessTermCapabilities) {
        this.contactlessTermCapabilities = contactlessTermCapabilities;
    }

    public String getContactlessAuthOnDevice() {
        return contactlessAuthOnDevice;
    }

    public void setContactlessAuthOnDevice(String contactlessAuthOnDevice) {
        this.contactlessAuthOnDevice = contactlessAuthOnDevice;
    }

    public String getContactlessAddTermCapabilities() {
        return contactlessAddTermCapabilities;
    }

    public void setContactlessAddTermCapabilities(String contactlessAddTermCapabilities) {
        this.contactlessAddTermCapabilities = contactlessAddTermCapabilities;
    }

    public String getContactlessTransLimitMobile() {
        return contactlessTransLimitMobile;
    }

    public void setContactlessTransLimitMobile(String contactlessTransLimitMobile) {
        this.contactlessTransLimitMobile = contactlessTransLimitMobile;
    }

    public String getContactlessIssuerScripts() {
        return contactlessIssuerScripts;
    }

    public void setContactlessIssuerScripts(String contactlessIssuerScripts) {
        this.contactlessIssuerScripts = contactlessIssuerScripts;
    }

    public String getAidTrimmed() {
        return aidTrimmed;
    }

    /**
     * This is the AID value that both getAIDEntity and isValid read.
     */
    public void setAidTrimmed(String aidTrimmed) {
        this.aidTrimmed = aidTrimmed;
    }

    public String getInput() {
        return input;
    }

    /**
     * This overloads Object.clone rather than overriding it, because it takes an argument. It
     * builds a new AidEntity that carries the listed properties of src.
     */
    public final AidEntity clone(AidEntity src) {
        AidEntity dst = new AidEntity();
        dst.setAid(src.getAid());
        dst.setAsi(src.getAsi());
        dst.setTacDefault(src.getTacDefault());
        dst.setTacOnline(src.getTacOnline());
        dst.setTacDenial(src.getTacDenial());
        dst.setAppVerNum(src.getAppVerNum());
        // The DDOL comes from this table, not from src. In getAIDEntity the two hold the same
        // value.
        dst.setDDOL(ddol);
        dst.setThreshold(src.getThreshold());
        dst.setMaxTargetPercent(src.getMaxTargetPercent());
        dst.setTargetPercent(src.getTargetPercent());
        dst.setOnlinePinCap(src.getOnlinePinCap());
        dst.setFloorLimit(src.getFloorLimit());
        dst.setTransLimit(src.getTransLimit());
        dst.setContactlessCvmLimit(src.getContactlessCvmLimit());
        dst.setContactlessTransLimit(src.getContactlessTransLimit());
        dst.setContactlessFloorLimit(src.getContactlessFloorLimit());
        dst.setTransType(src.getTransType());
        dst.setAidEntryModeEnum(src.getAidEntryModeEnum());

        return dst;
    }

    /**
     * Joins the fields in record order after four spaces, leaving out aidTrimmed and input.
     * Because contactlessSupport is forced to "0" and the transaction limit is changed, the result
     * can differ from the input. Null fields print as "null".
     */
    public String toString() {
        return "    " + this.acquirer + this.indexAID + this.sizeAID + this.AID + this.appType + this.label + this.appEMV + this.appVersionNum1 + this.appVersionNum2 + this.appVersionNum3
                + this.termCountryCode + this.transCurrencyCode + this.transCurrencyExp + this.merchId + this.merchCatCode + this.termId + this.termCapabilities + this.addTermCapabilities
                + this.termType + this.termActionCodeDefault + this.termActionCodeDenial + this.termActionCodeOnline + this.termFloorLimit + this.transCategoryCode + this.zeroValuedContactless
                + this.contactlessSupport + this.contactlessTransLimit + this.contactlessFloorLimit + this.contactlessCVMLimit + this.paypassVersionNum + this.contactlessAppSelection
                + this.tdol + this.ddol + this.authRespCode + this.contactlessTermActionCodeDefault + this.contactlessTermActionCodeDenial + this.contactlessTermActionCodeOnline
                + this.contactlessTermCapabilities + this.contactlessAuthOnDevice + this.contactlessAddTermCapabilities + this.contactlessTransLimitMobile + this.contactlessIssuerScripts;
    }

    /**
     * Returns false only when verifyBrand reports INVALID for the contactless flag and the trimmed
     * AID. Every other status counts as valid.
     */
    public final boolean isValid(ContactlessBrand brand) {
        if (ContactlessBrand.getInstace().verifyBrand(this.contactlessSupport, this.aidTrimmed) == ContactlessBrand.ContactlessBrandStatus.INVALID)
            return false;
        return true;

    }

    public final ArrayList<AidEntity> getAIDEntity() {


        // Sized for at most two entries: the contact entry first, then the contactless one.
        ArrayList<AidEntity> stat = new ArrayList<AidEntity>(2);
        AidEntity aid = new AidEntity();
        aid.setAid(aidTrimmed);
        // ASI, threshold and target percentages are fixed at 0 for every entry; they are not read
        // from the record.
        aid.setAsi(0);
        aid.setTacDefault(termActionCodeDefault);
        aid.setTacOnline(termActionCodeOnline);
        aid.setTacDenial(termActionCodeDenial);

        // The entity takes only the first of the three version numbers.
        aid.setAppVerNum(appVersionNum1);
        aid.setDDOL(ddol);

        aid.setThreshold(0);
        aid.setMaxTargetPercent(0);
        aid.setTargetPercent(0);

        // Online PIN capability is fixed at 1 for both entries.
        aid.setOnlinePinCap(1);
        String stringFloorLimit = termFloorLimit;
        Log.d("NEXGOBC", "termFloorLimit:"+termFloorLimit);

        // Read as hex: "00002710" gives 10000. There is no catch, so a null or non-hex floor limit
        // throws NumberFormatException out of this method.
        aid.setFloorLimit(Long.parseLong(stringFloorLimit, 16));

        // The contact entry carries zero contactless limits; only the copy below gets real ones.
        aid.setTransLimit(0);
        aid.setContactlessCvmLimit(0);
        aid.setContactlessTransLimit(0);
        aid.setContactlessFloorLimit(0);
        aid.setAidEntryModeEnum(AidEntryModeEnum.AID_ENTRY_CONTACT);
        stat.add(aid);

        // The constructor forces this flag to "0", so any table built from a nonempty record
        // yields two entries unless setContactlessSupport changed the flag.
        if ("0".equals(contactlessSupport)) {
            // The copy starts from the contact values and then replaces the limits, the entry mode
            // and the action codes.
            AidEntity aidContactless = clone(aid);

            // Each contactless limit is parsed as hex. A null, empty or non-hex value falls back
            // to 0 rather than aborting the list.
            try {aidContactless.setContactlessCvmLimit((Long.parseLong(contactlessCVMLimit, 16))); }
            catch (Exception ex) { aidContactless.setContactlessCvmLimit(0); }

            try {
                Log.d("NEXGOBC", "origin contactlessTransLimit:"+contactlessTransLimit);
                // The log line parses the value a second time. If that parse throws, the catch
                // sets 0, the same result as a failed parse on the next line.
                Log.d("NEXGOBC", "set contactlessTransLimit:"+(Long.parseLong(contactlessTransLimit, 16)));
                aidContactless.setContactlessTransLimit((Long.parseLong(contactlessTransLimit, 16))); }
            catch (Exception ex) { aidContactless.setContactlessTransLimit(0); }

            try {aidContactless.setContactlessFloorLimit((Long.parseLong(contactlessFloorLimit, 16))); }
            catch (Exception ex) { aidContactless.setContactlessFloorLimit(0); }
            aidContactless.setAidEntryModeEnum(AidEntryModeEnum.AID_ENTRY_CONTACTLESS);
            // These come from the optional record tier and are null when the record is 284
            // characters or shorter.
            aidContactless.setTacDefault(contactlessTermActionCodeDefault);
            aidContactless.setTacOnline(contactlessTermActionCodeOnline);
            aidContactless.setTacDenial(contactlessTermActionCodeDenial);
            stat.add(aidContactless);
        }
        return stat;
    }

}
