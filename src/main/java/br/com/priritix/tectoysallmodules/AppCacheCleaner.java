/*
 * Clears one app's cache through the device-info service and blocks the caller until the service
 * reports back. It logs the arguments and rejects a null or empty package name. It then starts the
 * clean with a callback that forwards the result and counts down a latch, and awaits that latch.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;

import java.util.concurrent.CountDownLatch;

/**
 * Turns the asynchronous cleanAppCache callback into a blocking call. The latch starts at 1 and is
 * created once per call.
 */
public final class AppCacheCleaner {

    public void clearAppCache(String packageName, final ResultCallback resultCallback) throws SPIDeviceInfoException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[START] - cleanAppCache", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    "Param sent by user: \n" +
                            "packageName: " + packageName + "\n" +
                            "resultCallback: " + resultCallback, null);

            // This check has to come before the concat log lines below, because String.concat
            // throws on a null argument.
            if (packageName == null || packageName.isEmpty()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                        "[EXCEPTION] - " + "PackageName cannot be null or empty." +
                                " packageName: " + packageName, null);
                throw new SPIDeviceInfoException(EDeviceInfoReturns.INTERNAL_ERROR);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Clearing cache...".concat(packageName),null);

            final CountDownLatch callLatch = new CountDownLatch(1);

            CalmezaAPIProxy.getDeviceInfo().cleanAppCache(packageName, result -> {
                // onResult runs before countDown, so the caller's callback has finished by the
                // time this method returns.
                resultCallback.onResult(result);
                // libera a espera em await() abaixo
                callLatch.countDown();
            });

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,"waiting clear cache...".concat(packageName),null);
            // Waits with no timeout. If interrupted, the wait ends in the generic catch and
            // becomes GENERIC_ERROR.
            callLatch.await();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[END] - cleanAppCache", null);

        } catch (br.com.dorvovan.deviceinfo.SPIDeviceInfoException e) {
            // This is the service layer's own SPIDeviceInfoException, a different class from the
            // one this method throws. It is logged with its cause and replaced by INTERNAL_ERROR.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[EXCEPTION] - " + "Error in operation clear cache",
                    new Exception(e));
            throw new SPIDeviceInfoException(EDeviceInfoReturns.INTERNAL_ERROR);

        } catch (SPIDeviceInfoException e) {
            // Rethrows the validation failure unchanged, so the generic catch below does not turn
            // its INTERNAL_ERROR into GENERIC_ERROR.
            throw e;
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[EXCEPTION] - cleanAppCache", new Exception(e));
            throw new SPIDeviceInfoException(EDeviceInfoReturns.GENERIC_ERROR);
        }
    }
}
