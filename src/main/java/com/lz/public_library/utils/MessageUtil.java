/*
 * Wraps an action name and optional payload in an ActionBean and passes it to the channel
 * registered in MessageChannelIntance, or does nothing when no channel is registered.
 */
package com.lz.public_library.utils;

import com.lz.public_library.bean.ActionBean;

public class MessageUtil {
    public static void sendMsg(String action, Object object) {
        if (MessageChannelIntance.getInstance().getMsgChannel() != null) {
            ActionBean ab = new ActionBean();
            ab.setAction(action);
            // A null payload is not set on the bean, so the bean keeps whatever object value it
            // starts with.
            if (object != null) {
                ab.setObject(object);
            }
            // onDoAction is called directly on the caller's thread. For "czVip" the payload is the
            // Runnable the end pages rely on the handler to run.
            MessageChannelIntance.getInstance().getMsgChannel().onDoAction(ab);
        }
    }
}
