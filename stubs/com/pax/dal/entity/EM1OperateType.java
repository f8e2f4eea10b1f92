package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EM1OperateType. */
public enum EM1OperateType {
    INCREMENT, DECREMENT, BACKUP
}
