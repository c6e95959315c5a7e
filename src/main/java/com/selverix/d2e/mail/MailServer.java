package com.selverix.d2e.mail;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/** Object for simple inter-object messaging.
 *
 * Provides subscription and delivery services based on the
 * uniqueness of a message id object.
 */
public class MailServer {

    /** Create an MailServer object.
     */
    public MailServer() {
        // The registry and subscriber lists are static, so every MailServer instance shares them;
        // constructing one neither resets nor isolates delivery.
        init();
    }

    /** Add a subscriber for messages of this type
     * @param subscriber IMailSubscriber object
     * @param msgid MessageID object identifying the subject.
     */
    public static synchronized void addSubscriber(IMailSubscriber subscriber, MessageID msgid) {
        // Each method keeps its own debug context, so logging can be enabled per operation.
        DebugContext dc = m_dcAddSubscriber;
        dc.entry();

        if (dc.isEnabled(5) ) {
            dc.log(5, subscriber.getSubscriberName() + "," + msgid.getDebugString());
        }

        //find the given msgid, if it exists
        Vector subscribers = null;
        // A MessageID gets a list only when it first gains a subscriber, so send treats an unknown
        // id as having no per-message subscribers.
        if ( !m_mailRegistry.containsKey(msgid) ) {
            //create vector, add subscriber
            subscribers = new Vector(1);
            subscribers.addElement(subscriber);

            // The map is keyed by the MessageID object, so delivery depends on how MessageID
            // defines equals and hashCode.
            m_mailRegistry.put( msgid, subscribers );
        } else {
            //get vector, see if subscriber is already in it
            subscribers = (Vector)m_mailRegistry.get(msgid);
            // A subscriber appears at most once per MessageID, so a repeated subscription does not
            // cause double delivery.
            if ( !subscribers.contains( subscriber ) ) {
                subscribers.addElement(subscriber);
            }
        }

        dc.exit();
    }

    /** Add a subscriber for all messages.
     *
     * @param subscriber IMailSubscriber that subscribes to all messages posted
     * by the MailServer
     */
    public static synchronized void addSubscriberToAll( IMailSubscriber subscriber ) {
        DebugContext dc = m_dcAddSubscriberToAll;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, subscriber.getSubscriberName());
        }

        //check for duplicates
        if ( !m_everyMessageSubscribers.contains( subscriber ) ) {
            m_everyMessageSubscribers.addElement( subscriber );
        }

        dc.exit();
    }

    /** Remove a subscriber for all messages.
     *
     * @param subscriber IMailSubscriber that will no longer recieve every message.
     */
    public static synchronized void removeSubscriberToAll( IMailSubscriber subscriber ) {
        DebugContext dc = m_dcRemoveSubscriberToAll;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, subscriber.getSubscriberName());
        }

        //remove only if present
        if ( m_everyMessageSubscribers.contains( subscriber ) ) {
            m_everyMessageSubscribers.removeElement( subscriber );
        }

        dc.exit();
    }

    /** Remove all subscribers from the MailServer.
     *
     * This should be used primarily to wipe out all connections between
     * subscribers and the MailServer before the object is destroyed.
     */
    public static synchronized void removeAllSubscribers() {
        DebugContext dc = m_dcRemoveAllSubscribers;
        dc.entry();

        //clear out the m_mailRegistry and everyMessageSubscribers
        m_mailRegistry.clear();
        m_everyMessageSubscribers.clear();

        dc.exit();
    }

    /** Initialize this object.
     */
    public void init() {
    }

    /** Send a message.
     *
     * The message is distributed to everyone subscribed to every message,
     * and everyone subscribed to this message (or a subclass  - this hasn't
     * been implemented yet).
     *
     * @param msg Message object to send.
     * @param sender Class that is the originator of this Message. Used to set the senderClassName field in the msg.
     */
    public static void send(Message msg, Class sender) {
        // send is not synchronized, unlike the registration methods; it copies the subscriber
        // lists under the class lock and delivers from those copies.
        DebugContext dc = m_dcSend;
        dc.entry();

        // The sender class name is written into the message before delivery, so every subscriber
        // sees the same value; resending the same Message overwrites it.
        msg.setSenderClassName( sender.getName() );

        if (dc.isEnabled(5)) {
            dc.log(5, "MsgID#:" + msg.getMessageID().getDebugString() + ",From:" + sender.getName());
        }


        //check to see if there are any subscribers for this message
        Vector subscribers = null;
        Vector everyMessageSubscribers;
        synchronized (MailServer.class) {
            if ( m_mailRegistry.containsKey( msg.getMessageID() ) ) {
                subscribers = new Vector( (Vector)m_mailRegistry.get( msg.getMessageID() ) );
            }
            everyMessageSubscribers = new Vector( m_everyMessageSubscribers );
        }
        if ( subscribers != null ) {
            // The same Message object is handed to every subscriber, not a copy per subscriber.

            //send it to each subscriber
            for (Enumeration e = subscribers.elements(); e.hasMoreElements();) {
                IMailSubscriber subscriber = (IMailSubscriber)e.nextElement();
                if (dc.isEnabled(5)) {
                    dc.log(5, "sending(#" + msg.getMessageID().getDebugString() + ",to:" + subscriber.getClass().getName() + ")");
                }
                // Subscribers for the specific id receive the message before the all-message
                // subscribers.
                subscriber.addMessage( msg );
            }
        }

        //-- send it to each everyMessageSubscriber
        for (Enumeration e = everyMessageSubscribers.elements(); e.hasMoreElements();) {
            IMailSubscriber subscriber = (IMailSubscriber)e.nextElement();
            if (dc.isEnabled(5)) {
                dc.log(5, "sending(all)" + "(#" + msg.getMessageID().getDebugString() + ",to:" + subscriber.getClass().getName() + ")");
            }
            // Delivery is synchronous; an exception from addMessage stops delivery to the
            // remaining subscribers.
            subscriber.addMessage( msg );
        }

        dc.exit();
    }

    /** Remove the subscriber for the specified Message id.
     *
     * @param subscriber IMailSubscriber to remove.
     * @param msgid MessageID identifying the subject.
     */
    public static synchronized void removeSubscriberForMessage(IMailSubscriber subscriber, MessageID msgid) {
        DebugContext dc = m_dcRemoveSubscriberForMessage;
        dc.entry();

        Vector subscribers = null;
        if (dc.isEnabled(5)) {
            // Logs the numeric id, where the other methods log getDebugString().
            dc.log(5, subscriber.getSubscriberName() + "," + msgid.getNumber());
        }

        if (m_mailRegistry.containsKey(msgid) ) {
            //get entry, remove subscriber
            subscribers = (Vector)m_mailRegistry.get(msgid);
            // An emptied list stays in the registry, so containsKey in send stays true and the
            // loop simply finds no subscribers.
            subscribers.removeElement(subscriber);
        }

        dc.exit();
    }

    /** Remove the subscriber.
     *
     * @param subscriber IMailSubscriber being removed.
     */
    public static synchronized void removeSubscriber(IMailSubscriber subscriber) {
        // Only logs; subscriptions are left in place, so use removeSubscriberForMessage or
        // removeSubscriberToAll to stop delivery.
        DebugContext dc = m_dcRemoveSubscriber;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5, subscriber.getSubscriberName());
        }

        //@todo: implement this method

        dc.exit();
    }

    /** a HashMap that stores Vectors of Subscribers keyed by MessageID  */
    private static HashMap m_mailRegistry = new HashMap();

    /** a Vector of Subscribers that want every message posted to the server */
    private static Vector m_everyMessageSubscribers = new Vector();


    //-- Define debug contexts
    private static final DebugContext m_dcAddSubscriber
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.addSubscriber");

    private static final DebugContext m_dcAddSubscriberToAll
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.addSubscriberToAll");

    private static final DebugContext m_dcRemoveSubscriberToAll
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.removeSubscriberToAll");

    private static final DebugContext m_dcSend
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.send");

    private static final DebugContext m_dcRemoveSubscriberForMessage
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.removeSubscriberForMessage");

    private static final DebugContext m_dcRemoveSubscriber
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.removeSubscriber");

    private static final DebugContext m_dcRemoveAllSubscribers
            = Debug.getInstance().getContext("com.selverix.d2e.mail.MailServer.removeAllSubscribers");

}
