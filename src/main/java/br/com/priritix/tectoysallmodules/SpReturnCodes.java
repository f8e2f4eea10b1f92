/*
 * Translates raw integer status codes into one result enum per module: phone manager, system, ICC,
 * PED, PICC and printer. Each method is a stateless switch that shares nothing with the others, so
 * they can be called in any order. The same integer may land in different categories depending on
 * which method reads it, so a code has to be passed to the method of the module that produced it.
 * Any value a switch does not list falls to that enum's GENERIC_ERROR, and none of the methods
 * throws.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

/**
 * Converte códigos retornados <code>int</code> (como <code>-1009</code>) para os enums
 * específicos de cada módulo (<code>EIccReturnsSP</code>, <code>EPiccReturnsSP</code>, etc).
 */
public abstract class SpReturnCodes {

    /**
     * Every value listed here also appears in sysResult under the same category name. Codes listed
     * only there, such as -20003 (INVALID_PARAMETER in sysResult), reach default here and become
     * GENERIC_ERROR.
     */
    public static EPhoneManagerReturnsSP phoneManagerResult(int val){

        // Case order carries no meaning, since a switch jumps straight to the matching label, so
        // new codes can be inserted anywhere in the list.
        switch (val){
            // Zero is the only input that yields SUCCESS.
            case 0:
                return EPhoneManagerReturnsSP.SUCCESS;
            case -100:
                return EPhoneManagerReturnsSP.INVALID_PARAMETER;
            // -1000 and -1002 both give OPERATION_FAILED while -1001 between them gives
            // METHOD_UNAVAILABLE, so neighbouring codes cannot be assumed to share a category.
            case -1000:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -1001:
                return EPhoneManagerReturnsSP.METHOD_UNAVAILABLE;
            case -1002:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -1009:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            // -1010 and -2000 join -100 and -11022 as the four inputs mapped to INVALID_PARAMETER.
            case -1010:
                return EPhoneManagerReturnsSP.INVALID_PARAMETER;
            case -2000:
                return EPhoneManagerReturnsSP.INVALID_PARAMETER;
            case -2500:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -2503:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            // The -11xxx values listed here do not form a contiguous range: -11001, -11002, -11004
            // and others are absent and return GENERIC_ERROR.
            case -11000:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -101:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -10208:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -10209:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11003:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11006:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11007:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11008:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11009:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11010:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11011:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11012:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11014:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11015:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11016:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11018:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11019:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11022:
                return EPhoneManagerReturnsSP.INVALID_PARAMETER;
            case -11025:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11026:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11028:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -1103:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11032:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -11706:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -40016:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            case -50027:
                return EPhoneManagerReturnsSP.OPERATION_FAILED;
            // Only -70001 and -70005 give NO_PERMISSION; -70002, for example, falls to
            // GENERIC_ERROR here even though iccResult maps it to NO_PERMISSION.
            case -70001:
                return EPhoneManagerReturnsSP.NO_PERMISSION;
            case -70005:
                return EPhoneManagerReturnsSP.NO_PERMISSION;
            // Covers every positive value and any negative value not listed above. For example,
            // phoneManagerResult(-1003) returns GENERIC_ERROR while sysResult(-1003) returns
            // SYSTEM_TIME_ERROR.
            default:
                return EPhoneManagerReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * Unlike phoneManagerResult, this switch groups codes under shared labels. It also accepts the
     * positive values 1 to 10, which it sends to update-related constants.
     */
    public static ESysReturnsSP sysResult(int val){
        switch (val){
            // As in phoneManagerResult, 0 alone means SUCCESS; the positive values handled below
            // are not success here.
            case 0:
                return ESysReturnsSP.SUCCESS;

            case -100:
            case -1010:
            case -2000:
            case -11022:
            // -20003 is the one INVALID_PARAMETER code this method has beyond the phone-manager
            // table.
            case -20003:
                return ESysReturnsSP.INVALID_PARAMETER;

            // -1001 is the only input producing METHOD_UNAVAILABLE.
            case -1001:
                return ESysReturnsSP.METHOD_UNAVAILABLE;

            // These thirty values match the OPERATION_FAILED set of phoneManagerResult one for
            // one, so a change to either list needs to be weighed against the other.
            case -1000:
            case -1002:
            case -2500:
            case -1009:
            case -2503:
            case -101:
            case -10208:
            case -10209:
            case -11000:
            case -11003:
            case -11006:
            case -11007:
            case -11008:
            case -11009:
            case -11010:
            case -11011:
            case -11012:
            case -11014:
            case -11015:
            case -11016:
            case -11018:
            case -11019:
            case -11025:
            case -11026:
            case -11028:
            case -1103:
            case -11032:
            case -11706:
            case -40016:
            case -50027:
                return ESysReturnsSP.OPERATION_FAILED;

            // -1003 through -1008 form an unbroken run, joined by -10200. All seven give
            // SYSTEM_TIME_ERROR, a category no other method in this class returns.
            case -1003:
            case -1004:
            case -1005:
            case -1006:
            case -1007:
            case -1008:
            case -10200:
                return ESysReturnsSP.SYSTEM_TIME_ERROR;

            // Same two permission codes as phoneManagerResult.
            case -70001:
            case -70005:
                return ESysReturnsSP.NO_PERMISSION;

            // Positive 1, 2, 5, 6, 7 and 9 share UPDATE_FAILED with a set of negative codes; -99
            // sits here too, apart from the -100 INVALID_PARAMETER case.
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 9:
            case -99:
            case -11700:
            case -11701:
            case -11702:
            case -11703:
            case -11704:
            case -11705:
            case -10211:
            case -10212:
            case -10206:
            case -1020:
            case -10203:
            case -20005:
            case -20006:
            case -20002:
                return ESysReturnsSP.UPDATE_FAILED;

            // The remaining positives 3, 4, 8 and 10 give UPDATE_PACKAGE_ERR, so every value from
            // 0 to 10 has a case and 11 or higher reaches default.
            case 4:
            case 3:
            case 8:
            case 10:
                return ESysReturnsSP.UPDATE_PACKAGE_ERR;

            // -11017 alone yields FILE_NOT_READ_EXIST.
            case -11017:
                return ESysReturnsSP.FILE_NOT_READ_EXIST;

            // Ten codes, mostly -11xxx plus -4508, give UNEXPECTED_FILE_ERROR. The neighbouring
            // -11022 is INVALID_PARAMETER and -11025 is OPERATION_FAILED, so membership is decided
            // per value, not by range.
            case -11020:
            case -11021:
            case -11023:
            case -11024:
            case -11027:
            case -11029:
            case -11030:
            case -11002:
            case -11005:
            case -4508:
                return ESysReturnsSP.UNEXPECTED_FILE_ERROR;

            // Reached by any unlisted code; for example, sysResult(-2001) gives GENERIC_ERROR
            // although iccResult(-2001) gives ICC_ERR_NO_CARD.
            default:
                return ESysReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * There is no SUCCESS branch and no case for 0, so a zero input reaches default and yields
     * GENERIC_ERROR.
     */
    public static EIccReturnsSP iccResult(int val) {
        switch (val) {

            // The ICC permission codes are -70004 and -70002. They differ from the -70001/-70005
            // pair used by sysResult and the -70006/-70003 pair used by piccResult.
            case -70004:
            case -70002:
                return EIccReturnsSP.NO_PERMISSION;

            // Eight codes give ICC_ERR_TIMEOUT. -2801, -30005, -30014, -50011, -50025, -60001 and
            // -3008 also give PICC_ERR_TIMEOUT in piccResult, but -2520 is INVALID_PARAMETER
            // there.
            case -2520:
            case -2801:
            case -30005:
            case -3008:
            case -30014:
            case -50011:
            case -50025:
            case -60001:
                return EIccReturnsSP.ICC_ERR_TIMEOUT;

            // The largest group: more than a hundred codes collapse to OPERATION_FAILED, including
            // the whole run from -4099 to -4139 without gaps.
            case -2522:
            case -2523:
            case -2524:
            case -2525:
            case -2526:
            case -2521:
            case -2804:
            case -2571:
            case -2580:
            case -2581:
            case -2582:
            case -2800:
            case -2802:
            case -7007:
            case -2561:
            case -2803:
            case -2805:
            case -2807:
            case -2808:
            case -2901:
            case -2902:
            case -2904:
            case -2905:
            case -2906:
            case -2907:
            case -2908:
            case -2909:
            case -2911:
            case -20004:
            case -30001:
            case -30002:
            case -30004:
            case -30013:
            case -30015:
            case -30016:
            case -11004:
            case -50002:
            case -50003:
            case -50004:
            case -50005:
            case -50006:
            case -50009:
            case -50010:
            case -50012:
            case -50013:
            case -50014:
            case -50015:
            case -50016:
            case -50017:
            case -50018:
            case -50020:
            case -50021:
            case -50022:
            case -50023:
            case -50024:
            case -50026:
            case -50028:
            case -60002:
            case -60003:
            case -60004:
            // -4000 to -4009 are listed here except -4001 and -4006; -4006 is in ICC_ERR_DATA
            // below and -4001 reaches default.
            case -4003:
            case -4000:
            case -4002:
            case -4004:
            case -4005:
            case -4007:
            case -4008:
            case -4009:
            case -4099:
            case -4100:
            case -4101:
            case -4102:
            case -4103:
            case -4104:
            case -4105:
            case -4106:
            case -4107:
            case -4108:
            case -4109:
            case -4110:
            case -4111:
            case -4112:
            case -4113:
            case -4114:
            case -4115:
            case -4116:
            case -4117:
            case -4118:
            case -4119:
            case -4120:
            case -4121:
            case -4122:
            case -4123:
            case -4124:
            case -4125:
            case -4126:
            case -4127:
            case -4128:
            case -4129:
            case -4130:
            case -4131:
            case -4132:
            case -4133:
            case -4134:
            case -4135:
            case -4136:
            case -4137:
            case -4138:
            case -4139:
            // -4140 and -4141 are skipped, so this method returns GENERIC_ERROR for them.
            case -4142:
            case -4505:
            case -4806:
            case -4807:
            case -4808:
            case -4810:
            case -4811:
            case -4812:
            case -4820:
            case -4821:
            case -4822:
            case -4831:
            case -4830:
            case -4851:
            case -4852:
            case -4854:
            case -4855:
            case -4856:
            case -4857:
            case -11107:
            case -11301:
            case -11402:
            case -11403:
            case -11404:
            case -11406:
            case -11600:
            case -11707:
            case -20001:
                return EIccReturnsSP.OPERATION_FAILED;

            // -2000 gives INVALID_PARAMETER here, as it does in sysResult. -2806 does too, whereas
            // pedResult maps it to PED_ERR_PARAM_INVALID and piccResult to OPERATION_FAILED.
            case -2570:
            case -2000:
            case -2806:
            case -20003:
            case -50008:
                return EIccReturnsSP.INVALID_PARAMETER;

            // The one code giving ICC_ERR_NO_CARD; piccResult reads the same -2001 as
            // PICC_ERR_NOT_SEARCH_CARD.
            case -2001:
                return EIccReturnsSP.ICC_ERR_NO_CARD;

            // -2564, -2809 and -2810 give ICC_ERR_DATA. piccResult splits them, sending -2564 and
            // -2810 to PICC_ERR_DATA_BLOCK and -2809 to OPERATION_FAILED.
            case -2564:
            case -2809:
            case -2810:
            case -4506:
            case -8001:
            case -11302:
            case -8002:
            case -4006:
                return EIccReturnsSP.ICC_ERR_DATA;

            // Six codes give ICC_ERR_DATA_LEN; the in-between value -2566 is not among them and
            // reaches default.
            case -2565:
            case -2568:
            case -11401:
            case -2567:
            case -50007:
            case -50019:
                return EIccReturnsSP.ICC_ERR_DATA_LEN;

            // Five codes give ICC_ERR_PIN; piccResult sends -60005, -3006, -3007, -3009 and -3061
            // all to OPERATION_FAILED instead.
            case -60005:
            case -3006:
            case -3007:
            case -3009:
            case -3061:
                return EIccReturnsSP.ICC_ERR_PIN;

            // Any unlisted code, such as -1 or -2002, yields GENERIC_ERROR.
            default:
                return EIccReturnsSP.GENERIC_ERROR;
        }

    }

    /**
     * Written with one return per case. There is no SUCCESS or NO_PERMISSION branch, so 0 and the
     * -700xx permission codes reach GENERIC_ERROR, and most of the specific constants are bound to
     * a single code each.
     */
    public static EPedReturnsSP pedResult(int val) {
        switch (val) {

            // Five codes give TIMEOUT_ERR. -2801 and -30014 are timeouts in iccResult and
            // piccResult too, while -3047, -3048 and -10204 appear only in this method.
            case -2801:
                return EPedReturnsSP.TIMEOUT_ERR;
            case -3047:
                return EPedReturnsSP.TIMEOUT_ERR;
            case -3048:
                return EPedReturnsSP.TIMEOUT_ERR;
            case -30014:
                return EPedReturnsSP.TIMEOUT_ERR;
            case -10204:
                return EPedReturnsSP.TIMEOUT_ERR;


            // The PED_ERROR codes are not sorted, so search the whole switch before adding a
            // value, since a repeated label will not compile.
            case -2565:
                return EPedReturnsSP.PED_ERROR;
            case -2561:
                return EPedReturnsSP.PED_ERROR;
            case -2562:
                return EPedReturnsSP.PED_ERROR;
            case -2564:
                return EPedReturnsSP.PED_ERROR;
            case -2566:
                return EPedReturnsSP.PED_ERROR;
            case -2803:
                return EPedReturnsSP.PED_ERROR;
            case -2805:
                return EPedReturnsSP.PED_ERROR;
            case -2810:
                return EPedReturnsSP.PED_ERROR;
            // -3001, -3003, -3004 and -3005 are PED_ERROR while -3002 between them is
            // PED_ERR_LOCKED, so adjacent codes can differ.
            case -3001:
                return EPedReturnsSP.PED_ERROR;
            case -3003:
                return EPedReturnsSP.PED_ERROR;
            case -3004:
                return EPedReturnsSP.PED_ERROR;
            case -3005:
                return EPedReturnsSP.PED_ERROR;
            case -3026:
                return EPedReturnsSP.PED_ERROR;
            case -3027:
                return EPedReturnsSP.PED_ERROR;
            case -3029:
                return EPedReturnsSP.PED_ERROR;
            case -3030:
                return EPedReturnsSP.PED_ERROR;
            case -3031:
                return EPedReturnsSP.PED_ERROR;
            case -3032:
                return EPedReturnsSP.PED_ERROR;
            case -3046:
                return EPedReturnsSP.PED_ERROR;
            case -3049:
                return EPedReturnsSP.PED_ERROR;
            case -3051:
                return EPedReturnsSP.PED_ERROR;
            case -3052:
                return EPedReturnsSP.PED_ERROR;
            case -3062:
                return EPedReturnsSP.PED_ERROR;
            // -3081 through -3091 form an unbroken run of eleven PED_ERROR codes.
            case -3081:
                return EPedReturnsSP.PED_ERROR;
            case -3082:
                return EPedReturnsSP.PED_ERROR;
            case -3083:
                return EPedReturnsSP.PED_ERROR;
            case -3084:
                return EPedReturnsSP.PED_ERROR;
            case -3085:
                return EPedReturnsSP.PED_ERROR;
            case -3086:
                return EPedReturnsSP.PED_ERROR;
            case -3087:
                return EPedReturnsSP.PED_ERROR;
            case -3088:
                return EPedReturnsSP.PED_ERROR;
            case -3089:
                return EPedReturnsSP.PED_ERROR;
            case -3090:
                return EPedReturnsSP.PED_ERROR;
            case -3091:
                return EPedReturnsSP.PED_ERROR;
            case -4001:
                return EPedReturnsSP.PED_ERROR;
            case -4140:
                return EPedReturnsSP.PED_ERROR;
            case -4144:
                return EPedReturnsSP.PED_ERROR;
            case -4504:
                return EPedReturnsSP.PED_ERROR;
            case -4507:
                return EPedReturnsSP.PED_ERROR;
            case -11033:
                return EPedReturnsSP.PED_ERROR;
            case -11034:
                return EPedReturnsSP.PED_ERROR;
            // -10100 to -10108 are split: -10102 gives PED_ERR_EX_C_LRC further down and the rest
            // give PED_ERROR.
            case -10103:
                return EPedReturnsSP.PED_ERROR;
            case -10104:
                return EPedReturnsSP.PED_ERROR;
            case -10105:
                return EPedReturnsSP.PED_ERROR;
            case -10106:
                return EPedReturnsSP.PED_ERROR;
            case -10107:
                return EPedReturnsSP.PED_ERROR;
            case -10108:
                return EPedReturnsSP.PED_ERROR;
            case -10201:
                return EPedReturnsSP.PED_ERROR;
            case -10202:
                return EPedReturnsSP.PED_ERROR;
            case -11601:
                return EPedReturnsSP.PED_ERROR;
            case -10400:
                return EPedReturnsSP.PED_ERROR;
            // -40003 and -40004 are PED_ERROR, but -40002 is PED_ERR_KEY_LEN and -40005 is
            // PED_ERR_MAC, so the -400xx block is spread across several constants.
            case -40003:
                return EPedReturnsSP.PED_ERROR;
            case -40004:
                return EPedReturnsSP.PED_ERROR;
            case -10100:
                return EPedReturnsSP.PED_ERROR;
            case -10101:
                return EPedReturnsSP.PED_ERROR;
            case -40006:
                return EPedReturnsSP.PED_ERROR;
            case -10205:
                return EPedReturnsSP.PED_ERROR;
            case -10210:
                return EPedReturnsSP.PED_ERROR;
            case -10301:
                return EPedReturnsSP.PED_ERROR;
            case -40007:
                return EPedReturnsSP.PED_ERROR;
            case -10302:
                return EPedReturnsSP.PED_ERROR;
            case -40011:
                return EPedReturnsSP.PED_ERROR;
            case -40013:
                return EPedReturnsSP.PED_ERROR;
            case -40014:
                return EPedReturnsSP.PED_ERROR;
            case -40017:
                return EPedReturnsSP.PED_ERROR;
            case -40018:
                return EPedReturnsSP.PED_ERROR;
            case -40019:
                return EPedReturnsSP.PED_ERROR;

            // Nine codes give PED_ERR_PARAM_INVALID; -2807 and -2808 count as OPERATION_FAILED in
            // both iccResult and piccResult.
            case -2806:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -2807:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -2808:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -3000:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -3050:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -4500:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -4502:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -4503:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;
            case -10300:
                return EPedReturnsSP.PED_ERR_PARAM_INVALID;


            // -2809 alone gives PED_ERR_EX_A_LRC.
            case -2809:
                return EPedReturnsSP.PED_ERR_EX_A_LRC;

            // -3002 and -3010 to -3013 each map to a constant of their own. -3006 to -3009 do not
            // appear in this method and return GENERIC_ERROR.
            case -3002:
                return EPedReturnsSP.PED_ERR_LOCKED;
            case -3010:
                return EPedReturnsSP.PED_ERR_KCV_MODE;
            case -3011:
                return EPedReturnsSP.PED_ERR_KCV_CHECK_FAIL;
            case -3012:
                return EPedReturnsSP.PED_ERR_KCV_ODD_CHECK_FAIL;
            case -3013:
                return EPedReturnsSP.PED_ERR_NO_KEY;

            // -3014 and -3024 share PED_ERR_KEY_TYPE although they are not adjacent.
            case -3014:
                return EPedReturnsSP.PED_ERR_KEY_TYPE;
            case -3024:
                return EPedReturnsSP.PED_ERR_KEY_TYPE;

            // PED_ERR_KEY_LEN collects two -30xx codes and two -400xx codes.
            case -3015:
                return EPedReturnsSP.PED_ERR_KEY_LEN;
            case -3016:
                return EPedReturnsSP.PED_ERR_KEY_LEN;
            case -40002:
                return EPedReturnsSP.PED_ERR_KEY_LEN;
            case -40012:
                return EPedReturnsSP.PED_ERR_KEY_LEN;

            // -3017 to -3028 map one code per constant. -3021 is absent and returns GENERIC_ERROR,
            // and -3024, -3026 and -3027 are handled elsewhere in the switch.
            case -3017:
                return EPedReturnsSP.PED_ERR_DST_KEY_IDX;
            case -3018:
                return EPedReturnsSP.PED_ERR_SRC_KEY_IDX;
            case -3019:
                return EPedReturnsSP.PED_ERR_SRC_KEY_TYPE;
            case -3020:
                return EPedReturnsSP.PED_ERR_GROUP_IDX;
            case -3022:
                return EPedReturnsSP.PED_ERR_DUKPT_NO_KCV;
            case -3023:
                return EPedReturnsSP.PED_ERR_DUKPT_OVERFLOW;
            case -3025:
                return EPedReturnsSP.PED_ERR_DUKPT_NEED_INC_KSN;
            case -3028:
                return EPedReturnsSP.PED_ERR_EX_A_NOT_SUPPORT;

            // PED_ERR_MAC comes from -3033, -40005 or -40008; -3034 is not handled here even
            // though piccResult maps it to PICC_ERR_LEN.
            case -3033:
                return EPedReturnsSP.PED_ERR_MAC;
            case -40005:
                return EPedReturnsSP.PED_ERR_MAC;
            case -40008:
                return EPedReturnsSP.PED_ERR_MAC;

            // -3035 through -3042 is an unbroken run of eight ALGORITHM_ERR codes; -3043 to -3045
            // are absent and fall to default.
            case -3035:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3036:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3037:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3038:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3039:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3040:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3041:
                return EPedReturnsSP.ALGORITHM_ERR;
            case -3042:
                return EPedReturnsSP.ALGORITHM_ERR;

            // Four unrelated codes, -4501, -10102, -40009 and -40010, each tied to one constant.
            case -4501:
                return EPedReturnsSP.PED_ERR_EX_A_KEY_CHECK;
            case -10102:
                return EPedReturnsSP.PED_ERR_EX_C_LRC;
            case -40009:
                return EPedReturnsSP.PED_ERR_EX_A_LEN;
            case -40010:
                return EPedReturnsSP.PED_ERR_KEY_IDX;

            // Any code without a case, for example pedResult(-2001) or pedResult(0), returns
            // GENERIC_ERROR.
            default:
                return EPedReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * Groups labels like sysResult does. -1 is handled here as OPERATION_FAILED, the only -1 case
     * in this class, and -2504 is the single code giving METHOD_UNAVAILABLE; 0 has no case and
     * yields GENERIC_ERROR.
     */
    public static EPiccReturnsSP piccResult(int val) {
        switch (val){
            // PICC_ERR_NOT_SEARCH_CARD comes from -2001, the code iccResult treats as
            // ICC_ERR_NO_CARD, and from -2901, which iccResult sends to OPERATION_FAILED.
            case -2001:
            case -2901:
                return EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD;

            // -2500 is PICC_ERR_MULTI_CARD here but OPERATION_FAILED in sysResult and
            // phoneManagerResult.
            case -2002:
            case -4852:
            case -2500:
                return EPiccReturnsSP.PICC_ERR_MULTI_CARD;

            // A broad OPERATION_FAILED group. It includes -60005, -3006, -3007, -3009 and -3061,
            // which iccResult maps to ICC_ERR_PIN, and -4006, which iccResult maps to
            // ICC_ERR_DATA.
            case -2032:
            case -2038:
            case -2039:
            case -2040:
            case -2041:
            case -4141:
            case -2521:
            case -2541:
            case -2542:
            case -2543:
            case -2544:
            case -2549:
            case -2560:
            case -2580:
            case -2581:
            case -2582:
            case -2530:
            case -2561:
            case -2804:
            case -2805:
            case -2806:
            case -2807:
            case -2808:
            case -2809:
            case -2904:
            case -2905:
            case -2907:
            case -2909:
            case -2910:
            case -2911:
            case -20004:
            case -30001:
            case -30003:
            case -30015:
            case -11004:
            case -50002:
            case -50003:
            case -50004:
            case -50005:
            case -50006:
            case -50007:
            case -50008:
            case -50009:
            case -50010:
            case -50012:
            case -50013:
            case -50014:
            case -50016:
            case -50018:
            case -50020:
            case -50021:
            case -50022:
            case -50024:
            case -50026:
            case -50028:
            case -60002:
            case -60003:
            case -60005:
            case -3006:
            case -3007:
            case -3009:
            case -3061:
            case -4005:
            case -4000:
            case -4002:
            case -4004:
            case -4003:
            case -4006:
            case -4007:
            case -4008:
            case -4009:
            // As in iccResult, -4099 to -4139 is covered without gaps. Here -4141 is also
            // OPERATION_FAILED, listed near the top of the group, while -4140 still reaches
            // default.
            case -4099:
            case -4100:
            case -4101:
            case -4102:
            case -4103:
            case -4104:
            case -4105:
            case -4106:
            case -4107:
            case -4108:
            case -4109:
            case -4110:
            case -4111:
            case -4112:
            case -4113:
            case -4114:
            case -4115:
            case -4116:
            case -4117:
            case -4118:
            case -4119:
            case -4120:
            case -4121:
            case -4122:
            case -4123:
            case -4124:
            case -4125:
            case -4126:
            case -4127:
            case -4128:
            case -4129:
            case -4130:
            case -4131:
            case -4132:
            case -4133:
            case -4134:
            case -4135:
            case -4136:
            case -4137:
            case -4138:
            case -4139:
            case -4142:
            case -4505:
            case -4806:
            case -4807:
            case -4808:
            case -4810:
            case -4811:
            case -4812:
            case -4820:
            case -4821:
            case -4822:
            case -4830:
            case -4831:
            case -4851:
            case -4854:
            case -4855:
            case -4856:
            case -4857:
            case -11107:
            case -11301:
            case -11302:
            case -11401:
            case -11402:
            case -11403:
            case -11707:
            case -20001:
            case -30013:
            case -11406:
            case -11600:
            // -2501 and -1 close the group; the neighbouring -2502 and -2503 go to
            // PICC_ERR_NOT_OPEN and PICC_ERR_NO_ACTIVATION.
            case -2501:
            case -1:
                return EPiccReturnsSP.OPERATION_FAILED;

            // Four codes give PICC_ERR_M1_VERIFY; -2800 among them counts as OPERATION_FAILED in
            // iccResult.
            case -2034:
            case -2035:
            case -2527:
            case -2800:
                return EPiccReturnsSP.PICC_ERR_M1_VERIFY;

            // PICC_ERR_DATA takes -4506, -8001 and -8002, just as iccResult sends them to
            // ICC_ERR_DATA. It also takes codes iccResult does not list, such as -2036 and -2540.
            case -2036:
            case -2540:
            case -2571:
            case -50019:
            case -4506:
            case -8001:
            case -8002:
            case -2566:
                return EPiccReturnsSP.PICC_ERR_DATA;

            // INVALID_PARAMETER includes -2520, which iccResult treats as ICC_ERR_TIMEOUT, and
            // -30002 and -30016, which iccResult treats as OPERATION_FAILED.
            case -2037:
            case -2528:
            case -2570:
            case -2906:
            case -2908:
            case -20003:
            case -30002:
            case -30016:
            case -2520:
                return EPiccReturnsSP.INVALID_PARAMETER;

            // PICC uses its own permission pair, -70006 and -70003.
            case -70006:
            case -70003:
                return EPiccReturnsSP.NO_PERMISSION;

            // The timeout set matches iccResult's except that -11404 replaces -2520; iccResult
            // counts -11404 as OPERATION_FAILED.
            case -2801:
            case -30005:
            case -30014:
            case -50011:
            case -50025:
            case -60001:
            case -3008:
            case -11404:
                return EPiccReturnsSP.PICC_ERR_TIMEOUT;

            // Only -3034 and -2033 give PICC_ERR_LEN.
            case -3034:
            case -2033:
                return EPiccReturnsSP.PICC_ERR_LEN;

            // PICC_ERR_DATA_BLOCK takes nine codes, including -2565, -2567 and -2568, which
            // iccResult calls ICC_ERR_DATA_LEN.
            case -2563:
            case -2567:
            case -2568:
            case -2569:
            case -2564:
            case -2565:
            case -2562:
            case -2810:
            case -60004:
                return EPiccReturnsSP.PICC_ERR_DATA_BLOCK;

            // Eleven codes give PICC_ERR_COMM. Within the -2545 to -2554 run, -2552 is split off
            // to PICC_ERR_PROTOCOL2 just below and -2549 counts as OPERATION_FAILED.
            case -2545:
            case -2546:
            case -2547:
            case -2548:
            case -2550:
            case -2551:
            case -2553:
            case -2554:
            case -2526:
            case -2803:
            case -2902:
                return EPiccReturnsSP.PICC_ERR_COMM;

            case -2552:
                return EPiccReturnsSP.PICC_ERR_PROTOCOL2;

            // PICC_ERR_NOT_OPEN takes -2802, -7007, -2903 and -2502; the first two are
            // OPERATION_FAILED in iccResult.
            case -2802:
            case -7007:
            case -2903:
            case -2502:
                return EPiccReturnsSP.PICC_ERR_NOT_OPEN;

            // Four codes, each with a constant of its own. -2503 gives PICC_ERR_NO_ACTIVATION here
            // but OPERATION_FAILED in sysResult.
            case -2529:
                return EPiccReturnsSP.PICC_ERR_CARD_EXIST;
            case -50017:
                return EPiccReturnsSP.PICC_ERR_CHECK_CARD;
            case -2503:
                return EPiccReturnsSP.PICC_ERR_NO_ACTIVATION;
            case -2504:
                return EPiccReturnsSP.METHOD_UNAVAILABLE;

            // Unlisted codes, including 0 and every positive value, return GENERIC_ERROR.
            default:
                return EPiccReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * Besides sysResult, the only method here that handles positive values. 0 through 9 and 505
     * each have a case, and 0 (SUCCESS) and 1 (NORMALLY) map to distinct constants.
     */
    public static EPrinterReturnsSP printerResult(int val){
        switch (val){


            // Cases are not in numeric order and positive and negative codes are interleaved, so
            // the whole list must be read to see whether a value is already taken.
            case 7:
                return EPrinterReturnsSP.CUT_JAM_ERROR;
            case 6:
                return EPrinterReturnsSP.OPEN_THE_LID;
            case 0:
                return EPrinterReturnsSP.SUCCESS;
            case 9:
                return EPrinterReturnsSP.NO_PRINTER_BLACK_MARK;
            // OVERHEATED is reached from both 5 and -7004.
            case 5:
                return EPrinterReturnsSP.OVERHEATED;
            case 8:
                return EPrinterReturnsSP.CUTTER_RECOVERED;
            case 2:
                return EPrinterReturnsSP.PREPARING_PRINTER;
            case 3:
                return EPrinterReturnsSP.ABNORMAL_COMMUNICATION;
            case 4:
                return EPrinterReturnsSP.WITHOUT_PAPER;
            // 1 yields NORMALLY, a constant distinct from the SUCCESS returned for 0, so a
            // comparison against SUCCESS alone treats 1 as not SUCCESS.
            case 1:
                return EPrinterReturnsSP.NORMALLY;
            // -7005 and -7008 both give PRINTER_FAILED. -7006 between them gives
            // INVALID_PARAMETER, and -7007 is absent and returns GENERIC_ERROR.
            case -7005:
                return EPrinterReturnsSP.PRINTER_FAILED;
            case -7004:
                return EPrinterReturnsSP.OVERHEATED;
            // 505 is the only value above 9 with a case; 10 reaches default here although
            // sysResult maps it to UPDATE_PACKAGE_ERR.
            case 505:
                return EPrinterReturnsSP.NO_PRINTER_DETECTED;
            case -7008:
                return EPrinterReturnsSP.PRINTER_FAILED;
            // -11013 and -11001 both give NO_PERMISSION, a pair unlike the -700xx permission codes
            // of the other methods.
            case -11013:
                return EPrinterReturnsSP.NO_PERMISSION;
            // -50 is the only input yielding SERVICE_UNAVAILABLE.
            case -50:
                return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
            case -11001:
                return EPrinterReturnsSP.NO_PERMISSION;
            case -7006:
                return EPrinterReturnsSP.INVALID_PARAMETER;
            // -98 alone gives METHOD_UNAVAILABLE, whereas sysResult places the nearby -99 under
            // UPDATE_FAILED.
            case -98:
                return EPrinterReturnsSP.METHOD_UNAVAILABLE;
            // Any other value, for example printerResult(-1) or printerResult(10), returns
            // GENERIC_ERROR.
            default:
                return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }
}
