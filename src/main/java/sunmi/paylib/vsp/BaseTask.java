/*
 * Base for a connection task: run records the executing thread in runner before calling runnable,
 * and quit interrupts that thread and sets connected to DISCONNECT.
 */
package sunmi.paylib.vsp;

/**
 * @ClassName BaseTask
 */
public abstract class BaseTask implements Runnable {

    public enum ConnectState {
        CONNECTED, DISCONNECT
    }

    public volatile Thread runner;
    public volatile ConnectState connected = ConnectState.DISCONNECT;


    public void start(){

    }

    @Override
    public void run() {
        final Thread tmp = Thread.currentThread();
        // Clears any interrupt flag left on a reused pool thread, so the loop in runnable does not
        // stop at once.
        Thread.interrupted();
        runner = tmp;
        runnable();
    }

    public abstract void runnable();

    public synchronized void quit() {

        if (runner != null) {
            runner.interrupt();
        }
        connected = ConnectState.DISCONNECT;

    }

    public void write(byte[] message) {

    }
}
