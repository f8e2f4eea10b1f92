package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPiccRemoveMode. */
public enum EPiccRemoveMode {
    HALT, REMOVE, EMV
}
