/*
 * Receives results from the Sunmi printer service and reports them to a SunmiPrinterStarter by
 * setting its success flag and counting down its latch, so a thread waiting on that latch can read
 * the outcome. Only the print-result and exception callbacks release the latch; the other two only
 * log.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.peripheral.printer.InnerResultCallback;

public final class PrinterCallback
  extends InnerResultCallback
{
  public final SunmiPrinterStarter printer;
  
  public PrinterCallback(SunmiPrinterStarter m)
  {
    printer = m;
  }
  
  @Override
  public final void onPrintResult(int code, String msg)
  {
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "start onPrintResult return: " + code + " | " + msg, null);
    // A code of 0 counts as success and any other code as failure. In each branch the flag is set
    // before the countdown, so it is in place when the waiter wakes.
    if (code == 0)
    {
      printer.success = true;
      printer.latch.countDown();
    }
    else
    {
      printer.success = false;
      printer.latch.countDown();
    }
  }
  
  @Override
  public final void onRaiseException(int code, String msg)
  {
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "start onRaiseException return: " + code + " | " + msg, null);
    // A raised exception always counts as a failure, whatever its code.
    printer.success = false;
    printer.latch.countDown();
  }
  
  @Override
  public final void onReturnString(String arg0)
  {
    StringLogHelper.log("start onReturnString return: ", arg0, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
  }
  
  @Override
  public final void onRunResult(boolean result)
  {
    BooleanLogHelper.logMessage("start onRunResult return: ", result, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
  }
}
