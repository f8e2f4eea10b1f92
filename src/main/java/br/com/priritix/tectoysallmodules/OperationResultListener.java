/*
 * Delivers an asynchronous return code to a waiting thread. The code is stored in slot 0 of the
 * shared array before the latch is released, so an awaiting thread sees it.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvovan.oaf.apiv3.OnAppOperatListener;

import java.util.concurrent.CountDownLatch;

public final class OperationResultListener implements OnAppOperatListener {
    public final int[] result;
    public final CountDownLatch latch;

    public OperationResultListener(int[] result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onOperatResult(int retCode) {
        this.result[0] = retCode;
        this.latch.countDown();
    }
}
