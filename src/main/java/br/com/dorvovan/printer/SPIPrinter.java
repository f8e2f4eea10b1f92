/*
 * Prints a bitmap on the engine's printer, centred, using a darker gray level only for the
 * high-intensity black-and-white mode.
 */
package br.com.dorvovan.printer;

import android.graphics.Bitmap;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.printer.enums.EPrinterBitmapModeSP;

import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.printer.GrayLevelEnum;
import com.dorvovan.oaf.apiv3.device.printer.Printer;

public class SPIPrinter {

    private final Printer printer;

    public SPIPrinter() {
        this.printer = CalmezaAPIProxy.getDeviceEngine().getPrinter();
    }

    void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) {
        // Comparing with valueOf of the constant's own name equals comparing with the constant
        // itself; GRAYSCALE and NORMAL both fall to LEVEL_1, and a null mode throws.
        if(mode.equals(EPrinterBitmapModeSP.valueOf(
                EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE.name()))) {
            printer.setGray(GrayLevelEnum.LEVEL_4);
        } else {
            printer.setGray(GrayLevelEnum.LEVEL_1);
        }
        printer.appendImage(bitmap, AlignEnum.CENTER);
    }

}
