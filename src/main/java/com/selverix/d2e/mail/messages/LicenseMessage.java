package com.selverix.d2e.mail.messages;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**Class <code>LicenseMessage</code> represents a message
 * concerning licensing.
 *
 */
public class LicenseMessage extends Message {


  /**
   * Created once per class load; no code in this class reads it.
   */
  private static final DebugContext m_dc=Debug.getDC("com.selverix.d2e.mail.messages.LicenseMessage");

  /**
   * Each constructor passes its arguments straight to Message, so the arguments keep the order
   * given and no licence fields are added in front.
   */
  public LicenseMessage(MessageID messageID,Object[] o) {
    super(messageID,o);
  }

  /** Construct a message consisting of a messageID with 1 argument */
  public LicenseMessage(MessageID messageID,Object mesg) {
    super(messageID,mesg);
  }

  public LicenseMessage(MessageID messageID, Object o1, Object o2) {
    super(messageID, o1, o2);
  }

  /** Construct a message consisting of a messageID with 3 arguments */
  public LicenseMessage(MessageID messageID, Object o1, Object o2, Object o3) {
    super(messageID,o1,o2,o3);
  }

  public LicenseMessage(MessageID messageID, Object o1, Object o2, Object o3, Object o4) {
    super(messageID, o1,o2,o3,o4);
  }


  /** Constructor used when there is just a message ID to display.
   */
  public LicenseMessage(MessageID messageID) {
      super(messageID);
  }

  /**
   * An exception is passed to Message as is rather than being placed in an object array.
   */
  public LicenseMessage(MessageID messageID, Exception e) {
    super(messageID,e);
  }

}
