/*
 * Holds text print settings, defaulting to font size 1, regular weight and left alignment.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;

public final class PrintParams {
    public int fontSize = 1;

    public boolean bold = false;

    public AlignEnum align = AlignEnum.LEFT;
}
