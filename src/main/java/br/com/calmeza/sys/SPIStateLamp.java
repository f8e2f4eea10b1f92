package br.com.calmeza.sys;

/**
 * State lamp (LED) of the terminal; no terminal offers it yet.
 */
public interface SPIStateLamp {
}
