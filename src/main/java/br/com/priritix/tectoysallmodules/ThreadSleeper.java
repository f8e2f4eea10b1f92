/*
 * Sleeps the current thread, printing and swallowing any interruption instead of propagating it.
 */
package br.com.priritix.tectoysallmodules;

public abstract class ThreadSleeper {
    public static void sleepMillis(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
