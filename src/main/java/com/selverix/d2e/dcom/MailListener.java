package com.selverix.d2e.dcom;

import java.util.EventListener;

/**
 * Listener for message mail events.
 */

public interface MailListener extends EventListener
{
    /**
     * message handler
     * @param msg Message object that was broadcast
     */

    void message(MailEvent msg);
}
