/*
 * Defines the fixed set of PDF generation message identifiers as static constants, each built by a
 * private constructor that forwards an id number, a MessageType severity and the constant's own
 * name to MessageID. Because both constructors are private, code outside this class cannot add
 * identifiers; callers choose one of these constants to name a message. Every constant shares the
 * same fourth argument, so all of them carry one common tag alongside their number.
 */
package com.selverix.d2e.mail.messages;

/**
 * Enum of PdfGenerator messages.
 */
public class PdfGeneratorMessageId extends MessageID {
    /**
     * Private no argument constructor
     */
    private PdfGeneratorMessageId () {
        // no op
    }
    
    /**
     * Private constructor.
     * 
     * @param id The message ID.
     * @param severity The message severity.
     * @param name The message name.
     */
    private PdfGeneratorMessageId (int id, MessageType severity, String name) {
        // The last argument is fixed here rather than taken from the caller, so every identifier
        // in this class gets the same generator tag.
        super (id, severity, name, "PdfGenerator");
    }
    
    /**
     * Numbers run in the 5000 range but are not declared in numeric order (5006, 5008 and 5010
     * appear further down, and the highest is 5018), so check the whole list before choosing a
     * number for a new constant.
     */
    public static final PdfGeneratorMessageId DOCUMENTS_CREATED = new PdfGeneratorMessageId (5000, MessageType.REPORT, 
            "DOCUMENTS_CREATED");
    
    public static final PdfGeneratorMessageId FONTS_USED = new PdfGeneratorMessageId (5001, MessageType.REPORT, 
            "FONTS_USED");
    
    public static final PdfGeneratorMessageId FONT_NAME = new PdfGeneratorMessageId (5002, MessageType.REPORT, 
            "FONT_NAME");
    
    public static final PdfGeneratorMessageId FORMS_USED = new PdfGeneratorMessageId (5003, MessageType.REPORT, 
            "FORMS_USED");
    
    public static final PdfGeneratorMessageId FORM_NAME = new PdfGeneratorMessageId (5004, MessageType.REPORT, 
            "FORM_NAME");
    
    public static final PdfGeneratorMessageId NON_BASE_14 = new PdfGeneratorMessageId (5007, MessageType.REPORT,
            "NON_BASE_14");
    
    public static final PdfGeneratorMessageId WRONG_AFM = new PdfGeneratorMessageId (5009, MessageType.REPORT, 
            "WRONG_AFM");
    
    /**
     * This and ERROR_PDFFONT are the only WARNING constants here; MISSING_FONT_FILE,
     * FONT_CREATION_ERROR, ELEMENT_EXCEPTION, INVALID_FONT_FILE and FONT_FILE_ERROR are ERROR, and
     * all others are REPORT.
     */
    public static final PdfGeneratorMessageId MISSING_LINK_TARGET = new PdfGeneratorMessageId (5012, MessageType.WARNING,
            "MISSING_LINK_TARGET");
    
    public static final PdfGeneratorMessageId MISSING_FONT_FILE = new PdfGeneratorMessageId (5014, MessageType.ERROR,
            "MISSING_FONT_FILE");
    
    public static final PdfGeneratorMessageId FONT_CREATION_ERROR = new PdfGeneratorMessageId (5016, MessageType.ERROR,
            "FONT_CREATION_ERROR");
    
    public static final PdfGeneratorMessageId IMAGES_CACHED = new PdfGeneratorMessageId (5018, MessageType.REPORT,
            "IMAGES_CACHED");
    
    public static final PdfGeneratorMessageId PATTERN_NAME = new PdfGeneratorMessageId (5006, MessageType.REPORT, 
            "PATTERN_NAME");
    
    public static final PdfGeneratorMessageId NON_BASE_14_NO_AFM = new PdfGeneratorMessageId (5008, 
            MessageType.REPORT, "NON_BASE_14_NO_AFM");
    
    public static final PdfGeneratorMessageId PATTERN_REPLACEMENT_LIST = new PdfGeneratorMessageId (5010, MessageType.REPORT,
            "PATTERN_REPLACEMENT_LIST");
    
    public static final PdfGeneratorMessageId ELEMENT_EXCEPTION = new PdfGeneratorMessageId (5011, MessageType.ERROR,
            "ELEMENT_EXCEPTION");
    
    public static final PdfGeneratorMessageId INVALID_FONT_FILE = new PdfGeneratorMessageId (5013, MessageType.ERROR,
            "INVALID_FONT_FILE");
    
    public static final PdfGeneratorMessageId FONT_FILE_ERROR = new PdfGeneratorMessageId (5015, MessageType.ERROR,
            "FONT_FILE_ERROR");
    
    public static final PdfGeneratorMessageId ERROR_PDFFONT = new PdfGeneratorMessageId (5017, MessageType.WARNING,
            "ERROR_PDFFONT");
}
