package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPiccType. */
public enum EPiccType {
    INTERNAL, EXTERNAL
}
