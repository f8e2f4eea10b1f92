/*
 * Holds the outcome of an injected-key query: a map from integer to string for DUKPT entries and a
 * list of integers for master keys, both kept as given and returned unchanged.
 */
package com.jaltedex.smartpos.calmeza.deviceinfo;

import java.util.List;
import java.util.Map;

public class InjectedKeysSP {
    private Map<Integer, String> listDUKPT;
    private List<Integer> listMasterKey;

    public InjectedKeysSP(Map<Integer, String> listDUKPT, List<Integer> listMasterKey) {
        this.listDUKPT = listDUKPT;
        this.listMasterKey = listMasterKey;
    }

    public Map<Integer, String> getListDUKPT() {
        return listDUKPT;
    }

    public List<Integer> getListMasterKey() {
        return listMasterKey;
    }
}
