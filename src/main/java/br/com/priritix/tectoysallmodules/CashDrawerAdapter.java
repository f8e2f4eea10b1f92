/*
 * Adapts an ICashDrawer to the SP cash drawer interface: open() forwards to the wrapped drawer and
 * returns its code unchanged, while the status and open-count queries always answer with
 * METHOD_UNAVAILABLE's code and never touch the drawer.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.cashdrawer.SPICashDrawer;

import com.pax.dal.ICashDrawer;

public final class CashDrawerAdapter implements SPICashDrawer {

    public final ICashDrawer drawer;

    public CashDrawerAdapter(ICashDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public int open() {
        return drawer.open();
    }

    @Override
    public int getDrawerStatusSP() {
        return EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
    }

    @Override
    public int getOpenDrawerTimesSP() {
        return EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
    }
}
