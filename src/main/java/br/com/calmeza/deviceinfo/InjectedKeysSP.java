package br.com.calmeza.deviceinfo;

import java.util.List;
import java.util.Map;

/**
 * Keys injected in the PED: the DUKPT keys by index (with their KSN) and the indexes of the
 * master keys.
 */
public class InjectedKeysSP {

    private final Map<Integer, String> listDUKPT;
    private final List<Integer> listMasterKey;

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
