/*
 * Holds one app access rule: an address, a package name, and an operation type where "A" allows
 * and anything else denies. Network builds these from service rules and keeps them per package.
 */
package br.com.brariren.network;

/**
 * 定义APP网络访问控制规则。
 *
 */
public class AppNetworkFilter {

    private String address;

    private String operationType;

    private String packageName;

    /**
     * 构造函数
     * @param address IP或URL地址
     * @param operationType F-禁止,A-允许
     * @param packageName 包名
     */
    public AppNetworkFilter(String address, String operationType, String packageName) {
        this.address = address;
        this.operationType = operationType;
        this.packageName = packageName;
    }

    /** 获取IP或URL地址 */
    public String getAddress() {
        return address;
    }

    /** 获取操作类型F-禁止,A-允许 */
    public String getOperationType() {
        return operationType;
    }

    /** 获取包名 */
    public String getPackageName() {
        return packageName;
    }

    /** 访问是否是允许的？ */
    public boolean isAllow() {
        // The value is trimmed first, so " A" counts as allow; "F", "a" and any other text deny,
        // and a null operation type throws NullPointerException.
        return "A".equals(operationType.trim());
    }

}
