/*
 * Maps each of the two app constants to an Android package name string through
 * doGetAppPackageName.
 */
package br.com.brariren.sys.enums;

public enum EAppHide {
    APP_GALLERY,
    APP_CAMERA;

    public static String doGetAppPackageName(EAppHide appHide) {
        switch (appHide) {
            case APP_GALLERY:
                return "com.android.gallery3d";
            case APP_CAMERA:
                return "com.mediatek.camera";
            default:
                return "";
        }
    }
}
