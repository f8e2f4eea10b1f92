/*
 * Holds a paused flag, a ready flag and a byte buffer in one shared instance that getInstance
 * creates on first call.
 */
package br.com.priritix.tectoysallmodules;

public final class ModuleState {
    public static ModuleState instance;

    public static ModuleState getInstance() {
        if (instance == null) instance = new ModuleState();
        return instance;
    }
    public boolean paused;
    public boolean ready;
    public byte[] buffer;
}
