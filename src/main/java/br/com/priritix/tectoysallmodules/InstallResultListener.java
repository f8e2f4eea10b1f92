/*
 * Passes an app-operation result code to a thread waiting on the shared latch, through slot 0 of
 * the shared array, which must have at least one element.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvovan.oaf.apiv3.OnAppOperatListener;

import java.util.concurrent.CountDownLatch;

public final class InstallResultListener implements OnAppOperatListener {

    public final int[] results;
    public final CountDownLatch latch;

    public InstallResultListener(int[] results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public final void onOperatResult(int i) {
        // The code is stored before countDown, so a thread woken from await reads this value.
        results[0] = i;
        latch.countDown();
    }
}
