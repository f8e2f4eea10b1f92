/*
 * Result holder for MifarePlus.readValue: status, error code and value.
 */
package com.jaltedex.smartpos.mifareplus;

/**
 * 该类提供了使用READ_VALUE apdu指令返回的数据
 */
public class ReadValueResponse {
    public int statusCode;
    public int errorCode;
    public int value;
}
