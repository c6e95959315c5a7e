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
public class AfpParserMessageId
    extends MessageID {

    /** default private constructor to prevent use of this object.
     */
    private AfpParserMessageId() {
    }

    /** Constructor taking all declared fields as parameters.
     * Useful for compile-time to pass declared values through a public static.
     *
     * @param number unique number of the MessageID
     * @param type MessageType of this MessageID
     * @param message String representing the static value of the MessageID;
     * typically the same as the name of the declared static value.
     */
    private AfpParserMessageId(int number, MessageType type, String message) {
        // Every id here is tagged with the "AfpParser" source name.
        super(number, type, message, "AfpParser");
    }

    /**
     * Class uses -resname to describe user supplied name for resource group, which will replace original,
     * even though original resource may be produced with new name and element and map coded font
     * resource tables will reference new name, too.
     */
    public final static AfpParserMessageId RES_NAME_DOES_NOT_MATCH = new AfpParserMessageId( 1, MessageType.INFORMATION, "RES_NAME_DOES_NOT_MATCH");

    /**
     * Class warns of resources referenced but not found in pre-loaded .RES file.
     * Class flags the omission of resources listed in element or map coded font tables, CMR references to resources in other groups,
     * resource group names referenced by FDRs or CFDRs, missing PDRs, and resource names in IPR that were not declared in the IRD/IVD
     * to a USER message while, at the same time, saying that same resource is included in another resource group.
     */
    public final static AfpParserMessageId RES_CANNOT_BE_USED = new AfpParserMessageId( 2, MessageType.WARNING, "RES_CANNOT_BE_USED");

    /**
     * Class warns that SF ID is unexpected in file.
     * One of the Structured Field Ids that is ignored, but may appear in a file.
     */
    public final static AfpParserMessageId UNEXPECTED_SFID_IGNORED = new AfpParserMessageId(3, MessageType.WARNING, "UNEXPECTED_SFID_IGNORED");

    /**
     * Class warns of an object in the file that is not one of the objects that the class supports.
     * These objects may be referenced in an RES file, though. The object ignored, expected type can be found in place of the token.
     */
    public final static AfpParserMessageId UNSUPPORTED_OBJECT_IGNORED = new AfpParserMessageId(4, MessageType.WARNING, "UNSUPPORTED_OBJECT_IGNORED");

    /**
     * Class warns that a given Structured Field has a section which is too short for the class to process. The object ignored, expected type can be found in place of the token.
     */
    public final static AfpParserMessageId RECORD_TOO_SHORT = new AfpParserMessageId(5, MessageType.ERROR, "RECORD_TOO_SHORT");

    /**
     * The class issues this when it tripped over a bit it knows is important and it wasn't set (such as a required bit)
     */
    public final static AfpParserMessageId SFID_DIFFERENT_THAN_EXPECTED = new AfpParserMessageId(6, MessageType.ERROR, "SFID_DIFFERENT_THAN_EXPECTED");

    /**
     * Usage reported for overlay resources.
     */
    public final static AfpParserMessageId RES_OVERLAY_USAGE = new AfpParserMessageId(9, MessageType.REPORT, "RES_OVERLAY_USAGE");

    /**
     * Usage reported for page segment resources.
     */
    public final static AfpParserMessageId RES_PAGESEG_USAGE = new AfpParserMessageId(10, MessageType.REPORT, "RES_PAGESEG_USAGE");

    /**
     * Usage reported for page def resources.
     */
    public final static AfpParserMessageId RES_PAGEDEF_USAGE = new AfpParserMessageId(11, MessageType.REPORT, "RES_PAGEDEF_USAGE");

    /**
     * Usage reported for form def resources.
     */
    public final static AfpParserMessageId RES_FORMDEF_USAGE = new AfpParserMessageId(12, MessageType.REPORT, "RES_FORMDEF_USAGE");

    /**
     * Invalid byte counts found in a record.
     * This message is due to corrupt file or for a Font Ascend value of 0xFFFF.
     */
    public final static AfpParserMessageId BAD_SFID_ENCOUNTERED = new AfpParserMessageId(7, MessageType.ERROR, "BAD_SFID_ENCOUNTERED");

    /**
     * Number of bytes in buffer to short to hold an IRD or IVD.
     * This may be indicative of a corrupt file, too. Unfortunately, it is too late to do anything about it.
     */
    public final static AfpParserMessageId SHORT_IRD = new AfpParserMessageId(18, MessageType.WARNING, "SHORT_IRD");

    /**
     * Usage reported for font resources.
     */
    public final static AfpParserMessageId RES_FONT_USAGE = new AfpParserMessageId(13, MessageType.REPORT, "RES_FONT_USAGE");

    /**
     * Usage reported for coded font resources.
     */
    public final static AfpParserMessageId RES_CODEDFONT_USAGE = new AfpParserMessageId(14, MessageType.REPORT, "RES_CODEDFONT_USAGE");

    /**
     * Usage reported for character set resources.
     */
    public final static AfpParserMessageId RES_CHARSET_USAGE = new AfpParserMessageId(15, MessageType.REPORT, "RES_CHARSET_USAGE");

    /**
     * Usage reported for code page resources.
     */
    public final static AfpParserMessageId RES_CODEPAGE_USAGE = new AfpParserMessageId(16, MessageType.REPORT, "RES_CODEPAGE_USAGE");

    /**
     * Command line resource override.
     */
    public final static AfpParserMessageId RESGROUP_OVERRIDE = new AfpParserMessageId(17, MessageType.WARNING, "RESGROUP_OVERRIDE");

    /**
     * A text element has been found which references a font that is not
     * defined with this document
     */
    public final static AfpParserMessageId NO_DEFAULT_FONT_DEFINED = new AfpParserMessageId(19, MessageType.WARNING, "NO_DEFAULT_FONT_DEFINED");

    /**
     * A font has more than one character set defined, but widths are different
     * between the two character sets.  The bigger widths are used and the output
     * may look odd.  This information is useful for persons doing human error correction.
     */
    public final static AfpParserMessageId CHARSET_WIDTH_OVERRIDE = new AfpParserMessageId(21, MessageType.INFORMATION, "CHARSET_WIDTH_OVERRIDE");

    /**
     * We were unable to map all of the glyphs in a line of text to
     * equivalent system font characters.
     */
    public final static AfpParserMessageId UNMAPPED_GLYPHS = new AfpParserMessageId(22, MessageType.WARNING, "UNMAPPED_GLYPHS");

    /**
     * Unsupported/Unimplemented portion of the AFP spec has been encountered
     */
    public final static AfpParserMessageId UNSUPPORTED_FEATURE = new AfpParserMessageId(23, MessageType.WARNING, "UNSUPPORTED_FEATURE");

    /**
     * We could not successfully load a coded font resource.  Used in place
     * of error messages resulting from same problem.  Problems are reported
     * this way so as to not overwhelm the users with a message for each occurrance,
     * and there could be dozens.
     */
    public final static AfpParserMessageId RES_CODEDFONT_LOAD_ERROR = new AfpParserMessageId(20, MessageType.WARNING, "RES_CODEDFONT_LOAD_ERROR");

    /**
     * We were unable to load and use the specified named font.
     */
    public final static AfpParserMessageId FONT_LOAD_FAILED = new AfpParserMessageId(24, MessageType.WARNING, "FONT_LOAD_FAILED");

    /**
     * We got some kind of IO Exception while loading resources for an AFP document.
     */
    public final static AfpParserMessageId RES_IOEXCEPTION = new AfpParserMessageId(25, MessageType.WARNING, "RES_IOEXCEPTION");

    /**
     * A bad rotation value was encountered in a text element.
     */
    public final static AfpParserMessageId BAD_ROTATION_VALUE = new AfpParserMessageId(26, MessageType.WARNING, "BAD_ROTATION_VALUE");
}
