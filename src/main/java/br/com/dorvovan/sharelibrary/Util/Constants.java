/*
 * Holds fixed settings read through a lazily created shared instance: a version string, the
 * country code, the currency code and a timeout in seconds.
 */
package br.com.dorvovan.sharelibrary.Util;

public class Constants {

   private static final String VERSION = "1.0";
   private static final String COUNTRY_CODE = "076"; // ISO 3166. Brasil value
   private static final String CURRENCY_CODE = "986"; // ISO 4217
   private static final int TIMEOUT_SECONDS = 60;
   public static Constants instance = null;

   public static Constants getInstance()
    {
        // The instance is created on the first call and reused afterwards; the values are static,
        // so any instance returns the same ones.
        if(instance == null){
            instance = new Constants();
        }
        return  instance;
    }

    public final String getCOUNTRY_CODE()
    {
        return COUNTRY_CODE;
    }

    public final String getCURRENCY_CODE()
    {
        return CURRENCY_CODE;
    }

    public final String getVERSION()
    {
        return VERSION;
    }

    public final int getTIMEOUT_SECONDS()
    {
        return TIMEOUT_SECONDS;
    }
}
