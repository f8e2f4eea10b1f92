package com.jaltedex.smartpos.transaction;

/**
 * Kernel type for emv
 */

public final class KernelType {
    /**
     * Contact EMV Kernel
     */
    public static final int KERNEL_CONTACT_EMV = 0x01;
    /**
     * Contactless MasterCard PayPass Kernel
     */
    public static final int KERNEL_CL_MASTERCARD = 0x02;
    /**
     * Contactless Visa payWave Kernel
     */
    public static final int KERNEL_CL_VISA = 0x03;
    /**
     * Contactless Amex Kernel
     */
    public static final int KERNEL_CL_AMEX = 0x04;
    /**
     * Contactless JCB Kernel
     */
    public static final int KERNEL_CL_JCB = 0x05;
    /**
     * Contactless Discover Kernel
     */
    public static final int KERNEL_CL_DISCOVER = 0x06;
    /**
     * Contactless China Union Pay Kernel
     */
    public static final int KERNEL_CL_CUP = 0x07;
    /**
     * Contactless Interac Kernel
     */
    public static final int KERNEL_CL_INTERAC = 0x08;
    /**
     * Contactless RuPay Kernel
     */
    public static final int KERNEL_CL_RUPAY = 0x0D;
    /**
     * Contactless PURE Kernel
     */
    public static final int KERNEL_CL_PURE = 0x10;
    /**
     * Contactless MIR Kernel
     */
    public static final int KERNEL_CL_MIR = 0X81;

    /**
     * Constants only, never instantiated. The ids are not contiguous: 0x01 to 0x08, then 0x0D,
     * 0x10 and 0x81. Code that indexes an array by kernel id or loops over a range would skip or
     * misplace kernels.
     */
    private KernelType() {
    }
}
