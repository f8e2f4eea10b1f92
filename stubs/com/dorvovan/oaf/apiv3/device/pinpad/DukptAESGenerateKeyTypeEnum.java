/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): PIN pad setting.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DukptAESGenerateKeyTypeEnum {
    DUKPT_MODE_KEY_TYPE_2TDEA, DUKPT_MODE_KEY_TYPE_3TDEA, DUKPT_MODE_KEY_TYPE_AES128, DUKPT_MODE_KEY_TYPE_AES192, DUKPT_MODE_KEY_TYPE_AES256
}
