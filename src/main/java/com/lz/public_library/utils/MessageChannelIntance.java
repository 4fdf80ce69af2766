/*
 * Holds one shared instance that stores the message channel and a Runnable for the app. The
 * channel set here is the one MessageUtil.sendMsg delivers to, and until a non-null channel is
 * set, messages are dropped.
 */
package com.lz.public_library.utils;

import com.lz.public_library.interfac.IMsgChannel;

public class MessageChannelIntance {
    private static MessageChannelIntance instance;
    private Runnable msgRunnable;
    private IMsgChannel msgChannel;

    private MessageChannelIntance() {

    }

    public static MessageChannelIntance getInstance() {
        // Created on the first call and returned for every call after that.
        if (instance == null) {
            instance = new MessageChannelIntance();
        }
        return instance;
    }

    public IMsgChannel getMsgChannel() {
        return msgChannel;
    }

    /**
     * Replacing the channel redirects all later sendMsg calls, and setting null makes them do
     * nothing.
     */
    public void setMsgChannel(IMsgChannel msgChannel) {
        this.msgChannel = msgChannel;
    }

    public Runnable getMsgRunnable() {
        return msgRunnable;
    }

    public void setMsgRunnable(Runnable msgRunnable) {
        this.msgRunnable = msgRunnable;
    }
}
