/*
 * Turns a Locale into a language tag. A locale that has a country keeps its own tag, while a bare
 * language gets a default region for five languages and otherwise stays as is.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.HashMap;
import java.util.Locale;

public abstract class LanguageResolver {

    /**
     * Maps bare language codes to their default regional tags.
     */
    public static final HashMap<String, String> localeMap = new HashMap<>();

    static {
        localeMap.put("en", "en-US");
        localeMap.put("pt", "pt-BR");
        localeMap.put("es", "es-ES");
        localeMap.put("fr", "fr-FR");
        localeMap.put("de", "de-DE");
    }

    public static String getFinalLanguage(Locale systemLocale)
            throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetFinalLanguage started", null);
        if (systemLocale == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetFinalLanguage", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
        final String lang = systemLocale.getLanguage();
        final String country = systemLocale.getCountry();
        // Locale("pt","BR") gives "pt-BR" through toLanguageTag, Locale("pt") gives "pt-BR" from
        // the map, and Locale("it") falls back to "it".
        if (!country.isEmpty())
            return systemLocale.toLanguageTag();
        return localeMap.getOrDefault(lang, lang);
    }
}
