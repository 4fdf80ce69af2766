package com.bun.miitmdid.interfaces;

/**
 * 替身 (stand-in): OAID SDK 的设备标识, 只写项目调用的成员。
 */
public interface IdSupplier {
    String getOAID();
}
