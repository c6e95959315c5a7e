/*
 * Defines the identifiers for Xft section, column, table, field, parameter and extension
 * conditions, numbered 6000 to 6017. Each is a static constant created through a private
 * constructor that forwards its number, severity and name to MessageID together with a fixed tag
 * string, so code outside the class cannot create other instances. Every constant has either ERROR
 * or WARNING severity.
 */
package com.selverix.d2e.mail.messages;

/**
 * Messages thrown by Xft
 */
public class XftMessageId extends MessageID{

	private XftMessageId()
    {
        //Do nothing constructor
    }

	private XftMessageId(int id, MessageType severity, String msg) 
    {
        // The fixed tag here is the class name string, so every identifier below carries it.
        super(id, severity, msg, "XftMessageId");
    }

    public static final XftMessageId SECTION_ALREADY_EXISTS = 
    	new XftMessageId(6000, MessageType.ERROR, "SECTION_ALREADY_EXISTS");
    public static final XftMessageId EXCEPTION_ENCOUNTERED = 
    	new XftMessageId(6002, MessageType.ERROR, "EXCEPTION_ENCOUNTERED");
    public static final XftMessageId SET_COLUMN_LOCATOR_ERROR = 
    	new XftMessageId(6004, MessageType.ERROR, "SET_COLUMN_LOCATOR_ERROR");
    public static final XftMessageId XFT_EXTENSION_CLASS_NOT_FOUND = 
    	new XftMessageId(6005, MessageType.ERROR, "XFT_EXTENSION_CLASS_NOT_FOUND");
    public static final XftMessageId COLUMN_ALREADY_EXISTS = 
    	new XftMessageId(6006, MessageType.ERROR, "COLUMN_ALREADY_EXISTS");
    /**
     * The WARNING entries are this one, the field, row and cell validation entries and
     * XFT_EXTN_SETTING_UNKNOWN; every other constant is ERROR.
     */
    public static final XftMessageId TABLE_ROW_BREAK_NO_ROWS = 
    	new XftMessageId(6008, MessageType.WARNING, "TABLE_ROW_BREAK_NO_ROWS");
    public static final XftMessageId THRESHOLD_DOESNT_EXIST = 
    	new XftMessageId(6010, MessageType.ERROR, "THRESHOLD_DOESNT_EXIST");
    public static final XftMessageId XFT_FIELD_VALUE_INVALID = 
    	new XftMessageId(6011, MessageType.WARNING, "XFT_FIELD_VALUE_INVALID");
    public static final XftMessageId XFT_ROW_VALIDATION_FAILED = 
    	new XftMessageId(6013, MessageType.WARNING, "XFT_ROW_VALIDATION_FAILED");
    public static final XftMessageId XFT_TABLE_ROW_INVALID = 
    	new XftMessageId(6014, MessageType.WARNING, "XFT_TABLE_ROW_INVALID");
	public static final XftMessageId XFT_TABLE_CELL_INVALID = 
		new XftMessageId(6015, MessageType.WARNING, "XFT_TABLE_CELL_INVALID");
    public static final XftMessageId XFT_PARAMETER_MISSING = 
    	new XftMessageId(6016, MessageType.ERROR, "XFT_PARAMETER_MISSING");
    public static final XftMessageId XFT_PARAMETER_INVALID = 
    	new XftMessageId(6017, MessageType.ERROR, "XFT_PARAMETER_INVALID");
    /**
     * The numbers 6001, 6003, 6007, 6009 and 6012 are declared after the rest; together the
     * constants fill 6000 to 6017 without gaps, so the next free number is 6018.
     */
    public static final XftMessageId SECTION_NOT_FOUND = 
    	new XftMessageId(6001, MessageType.ERROR, "SECTION_NOT_FOUND");
    public static final XftMessageId ADD_EVENT_HANDLER_EXCEPTION = 
    	new XftMessageId(6003, MessageType.ERROR, "ADD_EVENT_HANDLER_EXCEPTION");
    public static final XftMessageId TABLE_PROCESSING_EXCEPTION = 
    	new XftMessageId(6007, MessageType.ERROR, "TABLE_PROCESSING_EXCEPTION");
    public static final XftMessageId XFT_EXTENSION_SETTING_INVALID = 
    	new XftMessageId(6009, MessageType.ERROR, "XFT_EXTENSION_SETTING_INVALID");
    public static final XftMessageId XFT_EXTN_SETTING_UNKNOWN = 
    	new XftMessageId(6012, MessageType.WARNING, "XFT_EXTN_SETTING_UNKNOWN");
    
}
