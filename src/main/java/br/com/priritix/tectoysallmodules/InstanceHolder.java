package br.com.priritix.tectoysallmodules;

/**
 * Shared instance created on first use.
 */
public final class InstanceHolder {
    public static InstanceHolder instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }

}
