package com.dorvafen.spiralis.ped;

/**
 * The keys of one PED key index, kept as JSON in the terminal's key store (ReadKeyUtil): the
 * master key and the PIN keys under it, as hex.
 */
public class PedKey {
    private String TMK;
    private String TPK;
    private String SM4TPK;

    public String getTMK() {
        return TMK;
    }

    public void setTMK(String TMK) {
        this.TMK = TMK;
    }

    public String getTPK() {
        return TPK;
    }

    public void setTPK(String TPK) {
        this.TPK = TPK;
    }

    public String getSM4TPK() {
        return SM4TPK;
    }
}
