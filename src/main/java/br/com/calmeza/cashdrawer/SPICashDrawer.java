package br.com.calmeza.cashdrawer;

/**
 * Cash drawer attached to the terminal.
 */
public interface SPICashDrawer {

    int open();

    int getDrawerStatusSP();

    int getOpenDrawerTimesSP();
}
