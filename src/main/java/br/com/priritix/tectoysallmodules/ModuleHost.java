/*
 * Creates one SunmiPrinterCallback bound to itself; static instance starts null.
 */
package br.com.priritix.tectoysallmodules;

public final class ModuleHost {

    public static ModuleHost instance;
    public final SunmiPrinterCallback module;

    public ModuleHost() {
        this.module = new SunmiPrinterCallback(this);
    }

}
