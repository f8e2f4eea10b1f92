package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPedType. */
public enum EPedType {
    INTERNAL, EXTERNAL_TYPEA, EXTERNAL_TYPEB, EXTERNAL_TYPEC
}
