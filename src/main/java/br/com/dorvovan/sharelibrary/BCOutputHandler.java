/*
 * Single-method sink that receives each BCOutput result from the card operations.
 */
package br.com.dorvovan.sharelibrary;

public interface BCOutputHandler {
    void onPinpadResult(BCOutput bcOutput);
}
