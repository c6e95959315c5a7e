package com.selverix.d2e.mail.messages;

/** This class represents a MessageID type that can be used when
  * creating Message objects for MFCT messages.
  */
public class MfctMessageID extends MessageID {

    /**
     * The no-argument constructor is private and nothing in this class calls it, so no other class
     * can create an ID without a code.
     */
    private MfctMessageID() {
        super();
    }

    /**
     * Every MFCT ID gets the "Mfct" category; codes 15000 to 15010 are all used.
     */
    private MfctMessageID(int code, MessageType msgType, String key) {
        super(code, msgType, key, "Mfct");
    }

    public static final MfctMessageID UNMAPPED_FONT
        = new MfctMessageID(15001, MessageType.WARNING, "UNMAPPED_FONT");
    public static final MfctMessageID UNKNOWN_COLOR
        = new MfctMessageID(15003, MessageType.WARNING, "UNKNOWN_COLOR");
    public static final MfctMessageID INVALID_OUTPUTFONT
        = new MfctMessageID(15005, MessageType.WARNING,"INVALID_OUTPUTFONT");

    /**
      *  Invalid Mapping format detected in TRANTAB
      *
      */
    public static final MfctMessageID INVALID_TRANTAB
            = new MfctMessageID(15007, MessageType.WARNING, "INVALID_TRANTAB");
    /**
     * MAPPED_FONT has the lowest code, 15000, but is declared after higher codes, so declaration
     * order gives no code order.
     */
    public static final MfctMessageID MAPPED_FONT
            = new MfctMessageID(15000, MessageType.INFORMATION, "MAPPED_FONT");
    public static final MfctMessageID UNKNOWN_AFPCOLORTABLE
            = new MfctMessageID(15002, MessageType.WARNING, "UNKNOWN_AFPCOLORTABLE");
    public static final MfctMessageID INVALID_COLORNAME
            = new MfctMessageID(15004, MessageType.WARNING, "INVALID_COLORNAME");
    /**
     * The name EXCEPTION is also used in JobMessageID; the two are separate objects with different
     * codes and categories.
     */
    public static final MfctMessageID EXCEPTION
            = new MfctMessageID(15006, MessageType.ERROR,"EXCEPTION");

    /**
      *  Invalid prefix specified in SETOUTFONT
      *  Parameter 1 contains the AFP Font name, and Parameter 2 contains the invalid prefix
      */
    public static final MfctMessageID UNEXPECTED_AFPFONT_PREFIX
            = new MfctMessageID(15008, MessageType.WARNING, "UNEXPECTED_AFPFONT_PREFIX");

    /**
      * Invalid length for Font name in SETOUTFONT
      *  Parameter 1 contains the AFP Font name, and Parameter 2 contains the length (should be 8)
      */
    public static final MfctMessageID UNEXPECTED_AFPFONT_LENGTH
            = new MfctMessageID(15009, MessageType.WARNING, "UNEXPECTED_AFPFONT_LENGTH");

    /**
      *  Using Default value for option
      */
    public static final MfctMessageID USING_DEFAULT
            = new MfctMessageID(15010, MessageType.INFORMATION, "USING_DEFAULT");

}
