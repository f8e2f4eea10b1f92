/*
 * Removes an APN from the device's active SIM slot by its id, and turns the APN list JSON returned
 * by the payment kernel into SPApnInfo objects. removeApn logs the call and checks that the
 * service is available and the id is non-empty. It then fetches the list for the current slot,
 * parses it with parseApnList, and asks the kernel to remove the first entry whose id matches. Any
 * failure is logged and surfaces as an SPCommManagerException.
 */
package br.com.priritix.tectoysallmodules;

import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sunmi.paylib.SunmiPayKernel;

public abstract class ApnManager {

    @SneakyThrows
    public static boolean removeApn(String id_apn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "RemoveApn started", null);
        if (!SunmiServices.getInstance().available) {
            CommParamLogger.throwServiceUnavailable("RemoveApn");
            throw null;
        } else if (TextUtils.isEmpty(id_apn)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "RemoveApn", new Exception("The parameter sent is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        } else {
            StringLogHelper.log("RemoveApn Param sent by user: apnID: ", id_apn, CalmezaFileLogger.getInstance(), EModuleLogger.SPCommManager, null);
            try {
                // Only the APNs of the slot that getCurrentNetworkSlot reports are searched, so an
                // APN on the other slot is never found.
                String apns = SunmiPayKernel.getInstance().mINetworkManager.getApnList_V2(SunmiPayKernel.getInstance().mINetworkManager.getCurrentNetworkSlot());
                // An empty list string goes to OPERATION_FAILED below, while a parsed list with no
                // matching id returns false.
                if (!apns.isEmpty()) {
                    for (SPApnInfo apn: (ArrayList<SPApnInfo>) parseApnList(apns)) {
                        if (id_apn.equals(apn.getId())) {
                            // The kernel removes by the carrier name taken from the "name" field,
                            // not by the id, and only the first entry with a matching id is acted
                            // on.
                            SunmiPayKernel.getInstance().mINetworkManager.removeAPN(apn.getApnCarrierSP());
                            return true;
                        }
                    }
                    return false;
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "RemoveApn", new Exception("The manufacturer's method had an unexpected return: getApnList_V2 is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
            } catch (SPCommManagerException ex) {
                throw ex;
            } catch (Exception ex) {
                ex.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "RemoveApn", new Exception(ex.getMessage()));
                // Any other failure, such as a JSONException or NumberFormatException from
                // parseApnList, becomes a GENERIC_ERROR that carries the original message.
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(ex.getMessage()));
            }
        }
    }

    /**
     * Parses a JSON string representing a list of APNs.
     *
     * @param jsonString The JSON string to parse.
     * @return A List of SPApnInfo objects.
     * @throws JSONException If there's an error parsing the JSON.
     */
    public static ArrayList parseApnList(String jsonString) throws JSONException {
        ArrayList apnList = new ArrayList<>();
        // The input must be JSON array text; an object or an empty string throws JSONException.
        JSONArray jsonArray = new JSONArray(jsonString);

        // Each element must hold all seventeen keys read below, because getString throws
        // JSONException on a missing key, and one bad element aborts the whole parse.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            SPApnInfo apnInfo = new SPApnInfo();

            apnInfo.setId(jsonObject.getString("_id"));
            apnInfo.setApnCarrierSP(jsonObject.getString("name"));
            apnInfo.setApnSP(jsonObject.getString("apn"));
            apnInfo.setProxySP(jsonObject.getString("proxy"));
            apnInfo.setPortSP(jsonObject.getString("port"));
            apnInfo.setUserSP(jsonObject.getString("user"));
            apnInfo.setPasswordSP(jsonObject.getString("password"));
            apnInfo.setServerSP(jsonObject.getString("server"));
            apnInfo.setMmscSP(jsonObject.getString("mmsc"));
            apnInfo.setMmsProxySP(jsonObject.getString("mmsproxy"));
            apnInfo.setMmsportSP(jsonObject.getString("mmsport"));
            apnInfo.setMccSP(jsonObject.getString("mcc"));
            apnInfo.setMncSP(jsonObject.getString("mnc"));
            apnInfo.setTypeSP(jsonObject.getString("type"));
            apnInfo.setProtocolSP(jsonObject.getString("protocol"));
            apnInfo.setRoamingProtocolSP(jsonObject.getString("roaming_protocol"));
            // authtype arrives as a string and is parsed: "1" gives 1, and a non-numeric value
            // throws NumberFormatException rather than JSONException.
            apnInfo.setAuthtypeSP(Integer.parseInt(jsonObject.getString("authtype")));

            apnList.add(apnInfo);
        }

        return apnList;
    }
}
