package com.bun.miitmdid.interfaces;

/**
 * 替身 (stand-in): OAID SDK 的结果回调, 只写项目调用的成员。
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
