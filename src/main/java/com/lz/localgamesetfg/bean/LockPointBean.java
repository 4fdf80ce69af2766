/*
 * Holds one lockable scene from the start-up config: its scene key, display name, lock type string
 * and unlocked flag.
 */
package com.lz.localgamesetfg.bean;

/**
 * 上锁场景
 **/

public class LockPointBean {

    private String scene;
    private String scenename;
    private String locktype;
    /**
     * Defaults to false, so a point stays locked until setUnlock(true) is called. The accessors
     * isUnlock and setUnlock make the bean property name "unlock".
     */
    private boolean isUnlock;//是否解锁，true 已解锁，false 锁定

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScenename() {
        return scenename;
    }

    public void setScenename(String scenename) {
        this.scenename = scenename;
    }

    public String getLocktype() {
        return locktype;
    }

    public void setLocktype(String locktype) {
        this.locktype = locktype;
    }
}
