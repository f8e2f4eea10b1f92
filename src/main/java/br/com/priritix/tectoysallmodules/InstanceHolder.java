package br.com.priritix.tectoysallmodules;

/**
 * Shared instance created on first use.
 */
public final class InstanceHolder {
    public static InstanceHolder instance;

    /** Whether the last SDK connect callback left the service initialized. */
    public boolean initCallback;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }

    /**
     * Records the initialized state that an SDK connect or disconnect callback reports.
     */
    public void isInitCallback(boolean initialized) {
        initCallback = initialized;
    }

}
