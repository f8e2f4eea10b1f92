/*
 * Classifies card type names by membership in four fixed lists filled once in a static block and
 * only read afterwards. The contact list also holds every memory-card name, so a name can match
 * isICCCard and one of the SLE44xx or AT24Cxx checks at the same time, while contactless names are
 * kept apart.
 */
package com.sunmi.api.utils;

import java.util.ArrayList;

public final class CardUtils {

    private static final ArrayList<String> mICCCard = new ArrayList<>();
    private static final ArrayList<String> mPICCCard = new ArrayList<>();
    private static final ArrayList<String> mAT24Cxx = new ArrayList<>();
    private static final ArrayList<String> mSLE44xx = new ArrayList<>();

    static {
        // Contact list: the slot names, then the SLE44xx and AT24Cxx names again, plus "1608".
        mICCCard.add("SCC0");
        mICCCard.add("SAM0");
        mICCCard.add("SAM1");
        mICCCard.add("SAM2");
        mICCCard.add("SAM3");
        mICCCard.add("SAM4");
        mICCCard.add("SAM5");
        mICCCard.add("4442");
        mICCCard.add("4428");
        mICCCard.add("24C01");
        mICCCard.add("24C02");
        mICCCard.add("24C04");
        mICCCard.add("24C08");
        mICCCard.add("24C16");
        mICCCard.add("24C32");
        mICCCard.add("24C64");
        mICCCard.add("24C128");
        mICCCard.add("24C256");
        mICCCard.add("24C512");
        mICCCard.add("1608");

        // Subset of the contact names.
        mSLE44xx.add("4442");
        mSLE44xx.add("4428");

        // The ten sizes from 24C01 to 24C512, all also in the contact list.
        mAT24Cxx.add("24C01");
        mAT24Cxx.add("24C02");
        mAT24Cxx.add("24C04");
        mAT24Cxx.add("24C08");
        mAT24Cxx.add("24C16");
        mAT24Cxx.add("24C32");
        mAT24Cxx.add("24C64");
        mAT24Cxx.add("24C128");
        mAT24Cxx.add("24C256");
        mAT24Cxx.add("24C512");

        // Contactless names, none of which appear in the contact lists.
        mPICCCard.add("SCCL0");
        mPICCCard.add("Mifare");
        mPICCCard.add("Felica");
        mPICCCard.add("Desfire");
        mPICCCard.add("MPLUS");
        mPICCCard.add("CTX512");
        mPICCCard.add("SRI");
    }

    /**
     * contains compares with equals, so matching is exact and case-sensitive, and null returns
     * false because no list holds null.
     */
    public static boolean isICCCard(String cardName) {
        return mICCCard.contains(cardName);
    }

    public static boolean isAT24CxxCard(String cardName) {
        return mAT24Cxx.contains(cardName);
    }

    public static boolean isSLE44xxCard(String cardName) {
        return mSLE44xx.contains(cardName);
    }

    public static boolean isPICCCard(String cardName) {
        return mPICCCard.contains(cardName);
    }

}
