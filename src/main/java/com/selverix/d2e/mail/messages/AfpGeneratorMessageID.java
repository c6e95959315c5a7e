package com.selverix.d2e.mail.messages;

/**
 * The class restricts the value of a MessageID to the MessageIDs defined as
 * public constants here. By restricting this to the choices defined here, we
 * make it imperative that these MessageIDs are used rather than ensuring that
 * they are used and enhance the chance that other coders can know what each
 * message represents by the same philosophy.
 *
 * See the other MessageId child objects for more info
 */
public class AfpGeneratorMessageID
    extends MessageID {

    /** default private constructor to prevent use of this object.
     */
    private AfpGeneratorMessageID() {
    }

    /** Constructor taking all declared fields as parameters.
     * Useful for compile-time to pass declared values through a public static.
     *
     * @param number unique number of the MessageID
     * @param type MessageType of this MessageID
     * @param message String representing the static value of the MessageID;
     * typically the same as the name of the declared static value.
     */
    private AfpGeneratorMessageID(int number, MessageType type, String message) {
        // Every id here is tagged with the "AfpGenerator" source name given to the MessageID
        // constructor.
        super(number, type, message, "AfpGenerator");
    }

    /**
     * ACIF fails while generating a Font.
     */
    public final static AfpGeneratorMessageID ACIF_FONT_ERROR = new AfpGeneratorMessageID(29001, MessageType.ERROR, "ACIF_FONT_ERROR");

    /**
     * ACIF fails while processing an Overlay
     */
    public final static AfpGeneratorMessageID ACIF_OVERLAY_ERROR = new AfpGeneratorMessageID(29003, MessageType.ERROR, "ACIF_OVERLAY_ERROR");

    /**
     * ACIF successfully created the documents in the source PDF
     */
    public final static AfpGeneratorMessageID DOCUMENTS_CREATED = new AfpGeneratorMessageID(29000, MessageType.INFORMATION, "DOCUMENTS_CREATED");

    /**
     * ACIF failed while processing a PageSegment
     */
    public final static AfpGeneratorMessageID ACIF_PAGESEG_ERROR = new AfpGeneratorMessageID(29002, MessageType.ERROR, "ACIF_PAGESEG_ERROR");

    /**
     * ACIF doesn't generate a formdef but uses various configurations of these
     */
    public final static AfpGeneratorMessageID FORM_USAGE = new AfpGeneratorMessageID(29004, MessageType.INFORMATION, "FORM_USAGE");

    /**
     * ACIF threw a FileNotFoundException when it tried to open the source PDF
     */
    public final static AfpGeneratorMessageID ERROR_OPENING_ACIF = new AfpGeneratorMessageID(29006, MessageType.ERROR, "ERROR_OPENING_ACIF");

    /**
     * One of the resource generators threw an exception, which must have been caught and logged
     * by ACIF's logging system.
     */
    public final static AfpGeneratorMessageID ERROR_GENERATING_RESOURCE = new AfpGeneratorMessageID(29007, MessageType.ERROR, "ERROR_GENERATING_RESOURCE");

    /**
     * Some error occurred while ACIF was closing
     */
    public final static AfpGeneratorMessageID ERROR_CLOSING_ACIF = new AfpGeneratorMessageID(29008, MessageType.ERROR, "ERROR_CLOSING_ACIF");

    /**
     * ACIF failed while processing a FormDef
     */
    public final static AfpGeneratorMessageID ACIF_FORMDEF_ERROR = new AfpGeneratorMessageID(29005, MessageType.ERROR, "ACIF_FORMDEF_ERROR");

    /**
     * A font is requested by a page and ACIF has created a new name for the font (or the opennet
     * outline font equivalent)
     */
    public final static AfpGeneratorMessageID FONT_MAPPING = new AfpGeneratorMessageID(29009, MessageType.INFORMATION, "FONT_MAPPING");

    /**
     * We were unable to send one or more characters to a caelato font resource due to missing
     * glyph mappings.
     */
    public final static AfpGeneratorMessageID ENCODING_FAILURE = new AfpGeneratorMessageID(29010, MessageType.WARNING, "ENCODING_FAILURE");

    /**
     * A landscape page is found in the document; just an infoline to indicate why page x looks weird.
     */
    public final static AfpGeneratorMessageID LANDSCAPE_PAGE = new AfpGeneratorMessageID(29011, MessageType.INFORMATION, "PAGE_ATTRIBUTE");
}
