package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EM1KeyType. */
public enum EM1KeyType {
    TYPE_A, TYPE_B
}
