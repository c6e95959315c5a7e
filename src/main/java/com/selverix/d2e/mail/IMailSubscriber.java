package com.selverix.d2e.mail;

import com.selverix.d2e.mail.messages.Message;

/** An interface that MailServer clients must implement.
 */
public interface IMailSubscriber {

    /** Get the next-in-line Message, if any.
     * 
     * @throws InterruptedException
     * @return Message
     */
    Message getNextMessage()
        throws InterruptedException;

    /** Return true if there are any Messages waiting for this Subscriber.
     * 
     * @return boolean indicating whether or not Messages are available for retrieval
     */
    boolean isMailAvailable();

    /** Add a Message to this Subscriber.
     * 
     * @param msg Message to add to the Subscribers queue.
     */
    void addMessage(Message msg);

    /** Return the name of this Subscriber.
     * 
     * This is useful for debugging.
     * @return String name of this Subscriber.
     */
    String getSubscriberName();

}
