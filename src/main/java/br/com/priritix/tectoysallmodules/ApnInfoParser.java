/*
 * Parses JSON text holding an array of APN entries into a raw ArrayList of SPApnInfo, one object
 * per array element, kept in array order. Each element must hold every key read below, or
 * getString throws JSONException. Any failing element aborts the whole call, so no partial list is
 * ever returned. An empty array "[]" gives an empty list.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApnInfoParser {

    public static ArrayList parseApnList(String jsonStr) throws JSONException {
        ArrayList apnInfoDevice = new ArrayList<>();
        // Throws JSONException when the text is not a JSON array, before any entry is read.
        JSONArray jsonArray = new JSONArray(jsonStr);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            SPApnInfo apn = new SPApnInfo();
            String id = obj.getString("_id");
            String name = obj.getString("name");
            String apnValue = obj.getString("apn");
            String proxy = obj.getString("proxy");
            String port = obj.getString("port");
            String user = obj.getString("user");
            String password = obj.getString("password");
            String server = obj.getString("server");
            String mmsc = obj.getString("mmsc");
            String mmsProxy = obj.getString("mmsproxy");
            String mmsPort = obj.getString("mmsport");
            String mcc = obj.getString("mcc");
            String mnc = obj.getString("mnc");
            String type = obj.getString("type");
            String protocol = obj.getString("protocol");
            String roamingProtocol = obj.getString("roaming_protocol");
            // The auth type arrives as a string and is converted with Integer.parseInt, so "1"
            // becomes 1. Empty or non-numeric text throws NumberFormatException, which is not
            // declared in the method signature.
            int authType = Integer.parseInt(obj.getString("authtype"));


            apn.setId(id);
            apn.setApnCarrierSP(name);
            apn.setApnSP(apnValue);
            apn.setProxySP(proxy);
            apn.setPortSP(port);
            apn.setUserSP(user);
            apn.setPasswordSP(password);
            apn.setServerSP(server);
            apn.setMmscSP(mmsc);
            apn.setMmsProxySP(mmsProxy);
            apn.setMmsportSP(mmsPort);
            apn.setMccSP(mcc);
            apn.setMncSP(mnc);
            apn.setTypeSP(type);
            apn.setProtocolSP(protocol);
            apn.setRoamingProtocolSP(roamingProtocol);
            apn.setAuthtypeSP(authType);

            // Only fully populated entries reach the list, because every getString and parseInt
            // above runs before this add.
            apnInfoDevice.add(apn);
        }

        return apnInfoDevice;
    }
}
