package br.com.priritix.tectoysallmodules;

/**
 * The system module of a SUNMI terminal without the pay service: the same calls as SunmiSystemService, over the
 * service handles SunmiServices holds. Those handles stay unset on such a terminal, so the calls that need them
 * report the service as unavailable.
 */
public final class SunmiSys extends SunmiSystemService {

    public SunmiSys() {
        super(SunmiServices.getInstance().context, SunmiServices.getInstance().customApi, SunmiServices.getInstance().basicOpt,
                SunmiServices.getInstance().deviceInfo, SunmiServices.getInstance().softwareManager,
                SunmiServices.getInstance().deviceManager, SunmiServices.getInstance().systemUIManager,
                SunmiServices.getInstance().systemManager, SunmiServices.getInstance().networkManager,
                SunmiServices.getInstance().certificateManager, SunmiServices.getInstance().servicePreference);
    }
}
