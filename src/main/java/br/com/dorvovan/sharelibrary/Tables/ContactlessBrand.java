/*
 * Maps a one-character contactless-support code to a card brand, and each brand to a list of AID
 * strings, then uses both maps to decide whether a record's AID is covered. verifyBrand looks the
 * code up in brandId, then scans that brand's list in knownAID for any entry contained in the
 * given AID string. addMissingBrand builds on verifyBrand and pushes the AID into the EMV kernel
 * only when the brand is known but none of its listed AIDs match. A shared instance is reached
 * through getInstace, and both maps can be replaced through their setters, which changes every
 * later lookup.
 */
package br.com.dorvovan.sharelibrary.Tables;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.emv.EmvCardBrandEnum;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactlessBrand {
    /**
     * Created on the first getInstace call and reused afterwards; the public constructor still
     * allows separate instances with their own maps.
     */
    private static ContactlessBrand instance;
    public static ContactlessBrand getInstace(){
        if (instance == null) {
            instance = new ContactlessBrand();
        }
        return instance;
    }
    /**
     * Brand to AID strings that verifyBrand matches by substring, so a listed entry matches any
     * AID that contains it anywhere, not only at the start.
     */
    private Map<EmvCardBrandEnum, String[]> knownAID;
    /**
     * Several codes map to the same brand, for example "1" and "2", and any code not present here
     * makes verifyBrand return INVALID.
     */
    private Map<String, EmvCardBrandEnum> brandId;

    public ContactlessBrand() {
        knownAID = new HashMap<>();
        brandId = new HashMap<>();

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_VISA, new String[]{
            "A000000003","A0000001211010","A000000099","A000000098","A0000002282010"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_MASTER, new String[]{
            "A000000004","A000000005","B012345678","A086000100","A0000002281010"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_AMEX, new String[]{
            "A000000524","A000000025"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_PURE, new String[]{
            "A000000615","A000000541","A000000736","A0000000426010","A000000028430203001101","A000000180000703010001","A0000006794010","A000000028","A000000228"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_DPAS, new String[]{
                "A000000152","A000000324","B000000324","A000000494"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_JCB, new String[]{
            "A000000065"
        });

        knownAID.put(EmvCardBrandEnum.EMV_CARD_BRAND_UNIONPAY, new String[]{
            "A000000333"
        });

        brandId.put("1", EmvCardBrandEnum.EMV_CARD_BRAND_VISA);
        brandId.put("2", EmvCardBrandEnum.EMV_CARD_BRAND_VISA);
        brandId.put("3", EmvCardBrandEnum.EMV_CARD_BRAND_MASTER);
        brandId.put("4", EmvCardBrandEnum.EMV_CARD_BRAND_MASTER);
        brandId.put("5", EmvCardBrandEnum.EMV_CARD_BRAND_AMEX);
        brandId.put("6", EmvCardBrandEnum.EMV_CARD_BRAND_AMEX);
        brandId.put("7", EmvCardBrandEnum.EMV_CARD_BRAND_PURE);
        brandId.put("8", EmvCardBrandEnum.EMV_CARD_BRAND_DPAS);
        brandId.put("9", EmvCardBrandEnum.EMV_CARD_BRAND_DPAS);
        brandId.put("A", EmvCardBrandEnum.EMV_CARD_BRAND_JCB);
        brandId.put("B", EmvCardBrandEnum.EMV_CARD_BRAND_UNIONPAY);
    }

    public Map<EmvCardBrandEnum, String[]> getKnownAID() {
        return knownAID;
    }

    public void setKnownAID(Map<EmvCardBrandEnum, String[]> knownAID) {
        this.knownAID = knownAID;
    }

    public Map<String, EmvCardBrandEnum> getBrandId() {
        return brandId;
    }

    public void setBrandId(Map<String, EmvCardBrandEnum> brandId) {
        this.brandId = brandId;
    }

    public enum ContactlessBrandStatus {
        INVALID,
        OK,
        MISSING
    }

    /**
     * An unknown code gives INVALID. Otherwise the result is MISSING when the brand has no AID
     * list or aidTrimmed contains none of the listed AIDs as a substring, and OK when it contains
     * at least one. aidTrimmed must be non-null once a list exists, because it is dereferenced.
     */
    public final ContactlessBrandStatus verifyBrand(String contactlessSupport, String aidTrimmed) {
        EmvCardBrandEnum anEnum = this.getBrandId().get(contactlessSupport);
        if (anEnum == null) return ContactlessBrandStatus.INVALID;
        String[] strings = this.getKnownAID().get(anEnum);
        ArrayList arrayList = null;
        if (strings != null) {
            arrayList = new ArrayList();
            for (String s : strings) {
                if (aidTrimmed.contains(s)) arrayList.add(s);
            }
        }
        return arrayList == null || arrayList.isEmpty()  ? ContactlessBrandStatus.MISSING : ContactlessBrandStatus.OK;
    }

    /**
     * Appends only on MISSING, so an unknown code (INVALID) or an AID that already contains a
     * listed entry (OK) leaves the kernel untouched; the brand passed to the kernel is looked up
     * again from brandId, and the length argument is the character count of aidTrimmed narrowed to
     * a byte.
     */
    final public void addMissingBrand(EmvHandler2 emvHandler2, String contactlessSupport, String aidTrimmed) {
        if (this.verifyBrand(contactlessSupport, aidTrimmed) == ContactlessBrandStatus.MISSING) {
            emvHandler2.contactlessAppendAidIntoKernel(this.getBrandId().get(contactlessSupport), (byte) aidTrimmed.length(), ByteUtils.hexString2ByteArray(aidTrimmed));
        }
    }
}
