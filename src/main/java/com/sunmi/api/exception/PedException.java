/*
 * Wraps an integer status code from the key, PIN and crypto layer in an exception, and supplies an
 * English text for that code. When the class is initialised, CODE_MAP is loaded once with three
 * groups: the generic codes (-1, -1000 to -1015, -20003, -21000, -22000, -31001), the security
 * codes in the -3000 range, and -4000. Each instance keeps only the code it was built with.
 * getErrorCode returns that code unchanged, and getMessage looks it up in CODE_MAP on every call,
 * so a code with no entry yields null rather than a fallback string.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

/**
 * @hide
 */
public class PedException extends BaseException {

	/**********************************安全错误信息*****************************/

	public static final int ERROR_INJECT_BDK = -4000;
	/**
	 * Security codes run down from -3000. Each constant is both the value getErrorCode reports and
	 * the key its text is stored under in mappingErrorCode. A new code therefore needs a constant
	 * here and a matching put there, or getMessage returns null for it.
	 */
	public static final int SEC_RET_ERROR = 				-3000; /**< 失败 */
	public static final int SEC_ROOTKEY_ERROR = 			-3001; /**< 根密钥错误 */
	public static final int SEC_ERR_LOCKED = 			    -3002; /**< 安全系统已上锁 */
	public static final int SEC_ERR_DATA =					-3003; /**< 安全文件读写错误 */
	public static final int SEC_ERR_KEYINDEX = 			 	-3004; /**< 密钥索引错误 */
	public static final int SEC_ERR_KEYFAIL =				-3005; /**< 密钥校验错误 */
	public static final int SEC_ERR_NOPIN =					-3006; /**< 未输入PIN码 */
	public static final int SEC_ERR_INPUT_CANCEL =			-3007; /**< PIN输入取消 */
	public static final int SEC_ERR_PIN_TIMEOUT =			-3008; /**< PIN输入超时 */
	public static final int SEC_ERR_SMALL_INTERVAL =		-3009; /**< PIN输入间隔太短 */
	public static final int SEC_ERR_KCV_MODE =				-3010; /**< KCV模式错误 */
	public static final int SEC_ERR_KCV_FAIL =				-3011; /**< KCV校验错误 */
	public static final int SEC_ERR_KCV_ODD =				-3012; /**< ODD校验错误 */
	public static final int SEC_ERR_NO_MATCH =				-3013; /**< 无匹配的密钥 */
	public static final int SEC_ERR_KEYTPYE =				-3014; /**< 密钥类型错误 */
	public static final int SEC_ERR_KEYLEN =				-3015; /**< 密钥长度错误 */
	public static final int SEC_ERR_EXPLEN =				-3016; /**< 密钥索引长度错误 */
	public static final int SEC_ERR_DSTKEY_INDEX =			-3017; /**< 目的密钥索引错误 */
	public static final int SEC_ERR_SRCKEY_INDEX =			-3018; /**< 源密钥索引错误 */
	public static final int SEC_ERR_SRCKEY_TYPE =			-3019; /**< 源密钥类型错误 */
	public static final int SEC_ERR_GROUP_INDEX =			-3020; /**< 密钥组索引错误 */
	public static final int SEC_ERR_NULL_PTR =				-3021; /**< 空指针 */
	public static final int SEC_ERR_NOKCV	=				-3022; /**< 没有KCV值 */
	public static final int SEC_ERR_DUKPT_OVERFLOW =		-3023; /**< DUKPT溢出 */
	public static final int SEC_ERR_DUKPT_KEYTYPE =			-3024; /**< DUKPT密钥类型错误 */
	public static final int SEC_ERR_NEED_ADD_KSN =			-3025; /**< DUKPT需要先加1个KSN */
	public static final int SEC_ERR_KEY_USAGE =		        -3026; /**< 超出密钥范围内 */
	public static final int SEC_ERR_MODE_OF_KEY_USE = 		-3027; /**< 密钥使用模式错误 */
	public static final int SEC_ERR_NOT_SUPPORT = 			-3028; /**< 功能暂不支持 */
	public static final int SEC_ERR_KEYATTR_NOT_MATCH =     -3029; /**< 密钥属性不匹配 */
	public static final int SEC_ERR_NO_AUTH =               -3030; /**< 未授权从而不能使用该功能*/
	public static final int SEC_ERR_CMAC_ENCKEY =           -3031; /**< TR31密钥分散加密密钥错误 */
	public static final int SEC_ERR_CMAC_MACKEY =           -3032; /**< TR31密钥分散MAC密钥错误 */
	public static final int SEC_ERR_CMAC =                  -3033; /**< CMAC 算法错误 */
	public static final int SEC_ERR_DATALEN = 				-3034; /**< 数据长度错误 */
	public static final int SEC_ERR_ALGBLOCK = 				-3035; /**< 算法分组错误 */
	public static final int SEC_ERR_ALG_DES =				-3036; /**< Des算法异常 */
	public static final int SEC_ERR_ALG_AES = 				-3037; /**< Aes算法异常 */
	public static final int SEC_ERR_ALG_SM4 = 				-3038; /**< Sm4算法异常 */
	public static final int SEC_ERR_ALG_SM2 = 				-3039; /**< Sm2算法异常 */
	public static final int SEC_ERR_ALG_SM3 = 				-3040; /**< Sm3算法异常 */
	public static final int SEC_ERR_ALG_RSA = 				-3041; /**< Rsa算法异常 */
	public static final int SEC_ERR_ALG_HASH = 			    -3042; /**< Hash算法异常 */
	/**
	 * The numbering skips -3043 to -3045. No constant or text exists for those values, so an
	 * exception built with one of them has a null message.
	 */
	public static final int SEC_ERR_POS_PKSK =				-3046; /**< POS侧公私钥异常*/
	public static final int SEC_ERR_PAN_TIMEOUT =			-3047; /**< PAN输入超时 */
	public static final int SEC_ERR_OVERNUM =				-3048; /**< 次数超限 */
	public static final int SEC_ERR_PWD =					-3049; /**< 密码错误 */
	public static final int SEC_ERR_KEY_INVALID =			-3050; /**< 密钥失效 */
	public static final int SEC_ERR_NEWPWD =				-3051; /**< 未设置新密码 */
	public static final int SEC_ERR_REQ_SSA =				-3052; /**< 请求敏感服务 */
	/**
	 * Another gap, -3053 to -3060, comes before this value, and those codes likewise map to
	 * nothing.
	 */
	public static final int SEC_ERR_WAIT_INTERVAL =			-3061; /**< PIN/PAN 防爆破 */
	public static final int SEC_ERR_KEY_SAME =			    -3062; /**< 相同的密钥存在 */
	/**
	 * The -3081 to -3091 block has no inline descriptions; their meanings exist only in the texts
	 * that mappingErrorCode stores for each of them.
	 */
	public static final int SEC_ERR_APKEY_READ = 			-3081;
	public static final int SEC_ERR_APKEY_WRITE = 			-3082;
	public static final int SEC_ERR_APKEY_VERIFY = 			-3083;
	public static final int SEC_ERR_APKEY_LOST = 			-3084;
	public static final int SEC_ERR_APKEY_OPEN = 			-3085;
	public static final int SEC_ERR_APKEY_STATUS = 			-3086;
	public static final int SEC_ERR_APKEY_WRITE_MODE =      -3087;
	public static final int SEC_ERR_APKEY_INVALID =         -3088;
	public static final int SEC_ERR_APKEY_TIMOUT =          -3089;
	public static final int SEC_ERR_APKEY_DELETE = 			-3090;
	public static final int SEC_ERR_APKEY_OTHER = 			-3091;


	/**
	 * Shared by every PedException: the static block below fills it once, and after that only
	 * getMessage reads it. Because it is a HashMap, a put with a key already present replaces the
	 * older text instead of adding a second entry.
	 */
	public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
	/**
	 * Holds the code passed to the constructor. The 0 default is always overwritten because the
	 * single constructor assigns this field, and 0 has no text in CODE_MAP.
	 */
	private int mErrorCode = 0;
	static {
		// Static initialisers run in source order, so CODE_MAP already exists when this call fills
		// it. Moving this block above the field declaration would make every put hit a null map.
		mappingErrorCode();
	}

	/**
	 * No range check is done: any int is accepted and kept as is, including codes that only other
	 * exception classes define.
	 */
	public PedException(int errorCode) {
		mErrorCode = errorCode;
	}
	
	/**
	 * Returns the stored code unchanged, even when CODE_MAP has no text for it.
	 */
	@Override
	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * Resolves the text on each call. For example, new PedException(-3011).getMessage() finds the
	 * SEC_ERR_KCV_FAIL entry and returns "KCV verify error", while -3043 returns null.
	 */
	@Override
	public String getMessage() {
		return CODE_MAP.get(mErrorCode);
	}
	
	/**
	 * Called only from the static block. The first group repeats the generic codes and texts that
	 * PrinterException, SeException and UartException also register, so those numbers read the
	 * same in each class. The remaining puts cover this class's own constants.
	 */
	private static void mappingErrorCode() {
		CODE_MAP.put(-1,					"unknow error");
		CODE_MAP.put(-1000,     			"File not exist");
		CODE_MAP.put(-1001,     			"I/O error");
		CODE_MAP.put(-1002,   				"No such device or address");
		CODE_MAP.put(-1003,					"Out of memory");
		CODE_MAP.put(-1004,     			"Permission denied");
		CODE_MAP.put(-1005,    				"Device or resource busy");
		CODE_MAP.put(-1006,    				"File exists");
		CODE_MAP.put(-1007,    				"No such device");
		CODE_MAP.put(-1008, 	 			"Invalid argument");
        CODE_MAP.put(-1009,                     "Operation interrupted");
        CODE_MAP.put(-1010,                     "Retry");
        CODE_MAP.put(-1011,                     "Battery low");
        CODE_MAP.put(-1012,                     "Network disconnected");
		CODE_MAP.put(-1013,                     "Flash full");
		CODE_MAP.put(-1014,                     "Certificate error");
		CODE_MAP.put(-1015, 					"Function not support");
		CODE_MAP.put(-20003,             		"Invalid params");
		CODE_MAP.put(-21000,             		"sunmiserver error");
		CODE_MAP.put(-22000,             		"libsunmibase api null");
		CODE_MAP.put(-31001,             		"unsupport error");
		// From here on the keys are the named constants, so the value each text is stored under
		// follows the constant declarations above.
		CODE_MAP.put(SEC_RET_ERROR, 			"Failure");
		CODE_MAP.put(SEC_ROOTKEY_ERROR, 		"Root key error");
		CODE_MAP.put(SEC_ERR_LOCKED,			"The security system is locked");
		CODE_MAP.put(SEC_ERR_DATA,  			"Security file read and write error");
		CODE_MAP.put(SEC_ERR_KEYINDEX, 			"Key index error");
		CODE_MAP.put(SEC_ERR_KEYFAIL, 			"Key verify error");
		CODE_MAP.put(SEC_ERR_NOPIN,             "No PIN input");
		CODE_MAP.put(SEC_ERR_INPUT_CANCEL,      "PIN input cancel");
		CODE_MAP.put(SEC_ERR_PIN_TIMEOUT,       "PIN input timeout");
		CODE_MAP.put(SEC_ERR_SMALL_INTERVAL,    "The interval of PIN input is too short");
		CODE_MAP.put(SEC_ERR_KCV_MODE, 		    "KCV mode error");
		CODE_MAP.put(SEC_ERR_KCV_FAIL,    	    "KCV verify error");
		CODE_MAP.put(SEC_ERR_KCV_ODD, 			"KCV ODD verify error");
		CODE_MAP.put(SEC_ERR_NO_MATCH, 			"No match key");
		CODE_MAP.put(SEC_ERR_KEYTPYE, 			"Key type error");
		CODE_MAP.put(SEC_ERR_KEYLEN, 			"Key length error");
		CODE_MAP.put(SEC_ERR_EXPLEN, 			"Key index length error");
		CODE_MAP.put(SEC_ERR_DSTKEY_INDEX, 		"Destination key index error");
		CODE_MAP.put(SEC_ERR_SRCKEY_INDEX, 		"Source key index error");
		CODE_MAP.put(SEC_ERR_SRCKEY_TYPE, 		"Source key type error");
		CODE_MAP.put(SEC_ERR_GROUP_INDEX, 		"Group index error");
		CODE_MAP.put(SEC_ERR_NULL_PTR, 			"Null pointer");
		CODE_MAP.put(SEC_ERR_NOKCV, 		    "No KCV");
		CODE_MAP.put(SEC_ERR_DUKPT_OVERFLOW, 	"DUKPT overflow");
		CODE_MAP.put(SEC_ERR_DUKPT_KEYTYPE, 	"DUKPT key type error");
		CODE_MAP.put(SEC_ERR_NEED_ADD_KSN, 		"DUKPT KSN need to add 1");
		CODE_MAP.put(SEC_ERR_KEY_USAGE, 	    "Try to use this key outside of key");
		CODE_MAP.put(SEC_ERR_MODE_OF_KEY_USE,   "The use of key is wrong, such as decrypting the data with a key that is limited to encryption");
		CODE_MAP.put(SEC_ERR_NOT_SUPPORT, 		"Function is not yet supported");
		CODE_MAP.put(SEC_ERR_KEYATTR_NOT_MATCH, "The func-key attribute does not match");
		CODE_MAP.put(SEC_ERR_NO_AUTH,           "Unauthorized");
		CODE_MAP.put(SEC_ERR_CMAC_ENCKEY,       "TR31 key distribute encryption key error");
		CODE_MAP.put(SEC_ERR_CMAC_MACKEY,       "TR31 key distribute MAC key error");
		CODE_MAP.put(SEC_ERR_CMAC, 				"CMAC algorithm error");
		CODE_MAP.put(SEC_ERR_DATALEN, 		    "Data length error");
		CODE_MAP.put(SEC_ERR_ALGBLOCK, 			"Algorithm block error");
		CODE_MAP.put(SEC_ERR_ALG_DES, 			"Des algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_AES, 			"Aes algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_SM4, 			"Sm4 algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_SM2, 			"Sm2 algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_SM3, 			"Sm3 algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_RSA, 			"Rsa algorithm exception");
		CODE_MAP.put(SEC_ERR_ALG_HASH, 			"hash algorithm exception");
		CODE_MAP.put(SEC_ERR_POS_PKSK, 			"POS public key exception");
		CODE_MAP.put(SEC_ERR_PAN_TIMEOUT, 			"PAN timeout");
		CODE_MAP.put(SEC_ERR_OVERNUM, 				"Times exceed limit");
		CODE_MAP.put(SEC_ERR_PWD, 					"Password error");
		CODE_MAP.put(SEC_ERR_KEY_INVALID, 			"Key invaild");
		CODE_MAP.put(SEC_ERR_NEWPWD, 				"Not set new password");
		CODE_MAP.put(SEC_ERR_REQ_SSA, 				"Request sensitive service");
		CODE_MAP.put(SEC_ERR_WAIT_INTERVAL, 		"PIN/PAN anti-exhausting");
		CODE_MAP.put(SEC_ERR_KEY_SAME, 		    "The same key exists");
		CODE_MAP.put(SEC_ERR_APKEY_READ,        "AP key read error");
		CODE_MAP.put(SEC_ERR_APKEY_WRITE,       "AP key write error");
		CODE_MAP.put(SEC_ERR_APKEY_VERIFY,      "AP key verify error");
		CODE_MAP.put(SEC_ERR_APKEY_LOST,        "AP key lost");
		CODE_MAP.put(SEC_ERR_APKEY_OPEN,        "AP key open failed");
		CODE_MAP.put(SEC_ERR_APKEY_STATUS,      "AP key self-check failed");
		CODE_MAP.put(SEC_ERR_APKEY_WRITE_MODE,  "AP key write mode not supported");
		CODE_MAP.put(SEC_ERR_APKEY_INVALID,     "AP key invalid");
		CODE_MAP.put(SEC_ERR_APKEY_TIMOUT,      "AP key access timeout");
		CODE_MAP.put(SEC_ERR_APKEY_DELETE,      "AP key delete file failed");
		CODE_MAP.put(SEC_ERR_APKEY_OTHER,       "AP key other error");
		// -4000 sits outside the -3000 range and is registered last. Its position has no effect,
		// since no other put uses the same key.
		CODE_MAP.put(ERROR_INJECT_BDK,         "inject BDK error");
	}


}
