/*
 * Pairs an action string with a payload object of any type; both stay null until their setters are
 * called.
 */
package com.lz.public_library.bean;

/**
 * 消息通道中传递的动作
 */
public class ActionBean {
    private String action;
    private Object object;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
