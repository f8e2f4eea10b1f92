package br.com.calmeza.sys.enums;

/**
 * How often a scheduled action repeats.
 */
public enum ERepeat {
    Custom,
    EveryDay,
    MondayToFriday,
    Never
}
