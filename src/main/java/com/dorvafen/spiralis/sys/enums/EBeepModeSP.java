package com.dorvafen.spiralis.sys.enums;

public enum EBeepModeSP {
    FREQUENCE_0,
    FREQUENCE_1,
    FREQUENCE_2,
    FREQUENCE_3,
    FREQUENCE_4,
    FREQUENCE_5,
    FREQUENCE_6,
    FREQUENCE_7
}
