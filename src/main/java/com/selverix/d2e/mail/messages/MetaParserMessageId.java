package com.selverix.d2e.mail.messages;

/** This class represents a MessageID type that can be used when
  * creating Message objects for the meta parser.
  */
public class MetaParserMessageId extends MessageID {

    private MetaParserMessageId() {
        super();
    }

    /**
     * Every meta parser ID is built with the "MetaParser" category and uses codes in the 23000
     * range.
     */
    private MetaParserMessageId(int code, MessageType msgType, String key) {
        super(code, msgType, key, "MetaParser");
    }


    /**
     * Fields are not declared in code order, with 23001 and 23003 appearing further down, so check
     * every existing code before adding a new one.
     */
    public static final MetaParserMessageId JSL_EXPECTED_COMMA
        = new MetaParserMessageId(23000, MessageType.ERROR, "JSL_EXPECTED_COMMA");
    public static final MetaParserMessageId JSL_UNRECOGNIZED_ASSIGNMENT
        = new MetaParserMessageId(23002, MessageType.WARNING, "JSL_UNRECOGNIZED_ASSIGNMENT");
    public static final MetaParserMessageId JSL_INVALID_VALUE
        = new MetaParserMessageId(23004, MessageType.WARNING, "JSL_INVALID_VALUE");
    public static final MetaParserMessageId CANNOT_LOAD_DJDE_JDL
        = new MetaParserMessageId(23005, MessageType.ERROR, "CANNOT_LOAD_DJDE_JDL");
    public static final MetaParserMessageId CANNOT_LOAD_DJDE_JDE
        = new MetaParserMessageId(23006, MessageType.ERROR, "CANNOT_LOAD_DJDE_JDE");
    public static final MetaParserMessageId GENERAL_ERROR
        = new MetaParserMessageId(23007, MessageType.ERROR,"GENERAL_ERROR");

    /**
      *  Labelled statement not found
      */
    public static final MetaParserMessageId LABELLED_STATEMENT_NOT_FOUND
            = new MetaParserMessageId(23008, MessageType.ERROR,"LABELLED_STATEMENT_NOT_FOUND");

    /**
      *  Expected left parenthesis
      */
    public static final MetaParserMessageId JSL_EXPECTED_LEFT_PAREN
            = new MetaParserMessageId(23009, MessageType.ERROR, "JSL_EXPECTED_LEFT_PAREN");

    /**
      *  Expected right parenthesis
      */
    public static final MetaParserMessageId JSL_EXPECTED_RIGHT_PAREN
            = new MetaParserMessageId(23010, MessageType.ERROR, "JSL_EXPECTED_RIGHT_PAREN");
    /**
     * JSL_MISSING_ASSIGNMENT and the other ID names serve as keys, so each name should be unique
     * within this class.
     */
    public static final MetaParserMessageId JSL_MISSING_ASSIGNMENT
            = new MetaParserMessageId(23011, MessageType.ERROR, "JSL_MISSING_ASSIGNMENT");
    public static final MetaParserMessageId INPUT_FILE_READ_ERROR
            = new MetaParserMessageId(23012, MessageType.ERROR, "INPUT_FILE_READ_ERROR");

    /**
      *  String has exceeded maximum length
      */
    public static final MetaParserMessageId JSL_STRING_TOO_LONG
            = new MetaParserMessageId(23013, MessageType.WARNING, "JSL_STRING_TOO_LONG");
    /**
     * The next free code after the highest one used here, 23036, is 23037.
     */
    public static final MetaParserMessageId JSL_FATAL_ERROR
            = new MetaParserMessageId(23014, MessageType.ERROR, "JSL_FATAL_ERROR");

    /**
      *  Cannot find keyword
      *
      */
    public static final MetaParserMessageId JSL_EXPECTED_KEYWORD
            = new MetaParserMessageId(23001, MessageType.ERROR, "JSL_EXPECTED_KEYWORD");
    /**
     * Several names come in pairs, one with ERROR and one with WARNING type, such as
     * JSL_WRONG_TOKEN and JSL_WRONG_TOKEN_WARNING; choose the one whose severity the caller needs.
     */
    public static final MetaParserMessageId JSL_WRONG_TOKEN
            = new MetaParserMessageId(23003, MessageType.ERROR, "JSL_WRONG_TOKEN");

    /**
      *  There are not enough bytes to perform operation
      *  Parameter #2 contains the value that was out of range.
      */
    public static final MetaParserMessageId NOT_ENOUGH_BYTES
            = new MetaParserMessageId(23016, MessageType.ERROR, "NOT_ENOUGH_BYTES");
    /**
      *  Missing statement label
      */
    public static final MetaParserMessageId JSL_STATEMENT_MISSING_LABEL
            = new MetaParserMessageId(23015, MessageType.WARNING, "JSL_STATEMENT_MISSING_LABEL");

    /**
      *  JDL Name does not match file Name
      */
    public static final MetaParserMessageId JDL_NAME_DOES_NOT_MATCH
            = new MetaParserMessageId(23017, MessageType.WARNING, "JDL_NAME_DOES_NOT_MATCH");

    /**
      *  Expected token did not match
      *  Parameter #1 contains the expected token, and Parameter #2 contains what was found
      */
    public static final MetaParserMessageId JSL_WRONG_TOKEN_WARNING
            = new MetaParserMessageId(23018, MessageType.WARNING, "JSL_WRONG_TOKEN_WARNING");

    /**
      *  Missing catalog in TABNAME
      */
    public static final MetaParserMessageId JSL_MISSING_CATALOG
            = new MetaParserMessageId(23019, MessageType.ERROR, "JSL_MISSING_CATALOG");

    /**
      *  Unexpected data in JSL file
      */
    public static final MetaParserMessageId JSL_UNEXPECTED_DATA
            = new MetaParserMessageId(23020, MessageType.ERROR, "JSL_UNEXPECTED_DATA");

    /**
      *  Cannot load initial JDL file
      */
    public static final MetaParserMessageId CANNOT_LOAD_INITIAL_JDL
            = new MetaParserMessageId(23021, MessageType.ERROR, "CANNOT_LOAD_INITIAL_JDL");


    /**
      *  Cannot load initial JDE file
      */
    public static final MetaParserMessageId CANNOT_LOAD_INITIAL_JDE
            = new MetaParserMessageId(23022, MessageType.ERROR, "CANNOT_LOAD_INITIAL_JDE");



    /**
      *  Maximum Logical Page length and width exceeded
      *
      *  Parameter 1 is the Length
      *  Parameter 2 is the Maximum
      *  Parameter 3 is the Width
      *  Parameter 4 is the Maximum
      */
    public static final MetaParserMessageId MAX_LOGICAL_PAGE_SIZE
            = new MetaParserMessageId(23023, MessageType.ERROR, "MAX_LOGICAL_PAGE_SIZE");

    /**
      *  Unexpected Runtime error
      */
    public static final MetaParserMessageId UNEXPECTED_RUNTIME_ERROR
            = new MetaParserMessageId(23024, MessageType.ERROR, "UNEXPECTED_RUNTIME_ERROR");

    /**
      *  Error processing DJDE graphic
      */

    public static final MetaParserMessageId DJDE_GRAPHIC_PROCESSING_ERROR
            = new MetaParserMessageId(23025, MessageType.ERROR, "DJDE_GRAPHIC_PROCESSING_ERROR");

    /**
      *  Error processing DJDE statement
      *  Note: DJDE_PROCESSING_ERROR has 4 additional parameters
      */
    public static final MetaParserMessageId DJDE_PROCESSING_ERROR
            = new MetaParserMessageId(23026, MessageType.ERROR, "DJDE_PROCESSING_ERROR");

    /**
      *  Incorrect Resource extension
      */
    public static final MetaParserMessageId WRONG_RESOURCE_EXTENSION
        = new MetaParserMessageId(23027, MessageType.ERROR,"WRONG_RESOURCE_EXTENSION");

    /**
      *  Missing semicolon after JDL statement
      */
    public static final MetaParserMessageId JSL_MISSING_SEMICOLON_AFTER_JDL
            = new MetaParserMessageId(23028, MessageType.WARNING, "JSL_MISSING_SEMICOLON_AFTER_JDL");

    /**
      *  Unexpected data in JSL file
      */
    public static final MetaParserMessageId JSL_UNEXPECTED_DATA_WARNING
        = new MetaParserMessageId(23029, MessageType.WARNING, "JSL_UNEXPECTED_DATA_WARNING");

    /**
      *  Spacing and offset warning
      */
    public static final MetaParserMessageId FONT_SPACING_IS_DPI_SENSITIVE
            = new MetaParserMessageId(23030, MessageType.REPORT, "FONT_SPACING_IS_DPI_SENSITIVE");

    /**
      *  Specific Mapped colors used in output
      */
    public static final MetaParserMessageId MAPPED_COLORS
            = new MetaParserMessageId(23031, MessageType.REPORT, "MAPPED_COLORS");

    /**
      *  Specific Unmapped colors used in output
      */
    public static final MetaParserMessageId UNMAPPED_COLORS
            = new MetaParserMessageId(23032, MessageType.REPORT, "UNMAPPED_COLORS");

    /**
      *  Highlighting invoked
      */
    public static final MetaParserMessageId HIGHLIGHT_ON_COLOR
            = new MetaParserMessageId(23033, MessageType.REPORT, "HIGHLIGHT_ON_COLOR");

    /**
      *  Highlighting removed
      */
    public static final MetaParserMessageId HIGHLIGHT_OFF_COLOR
            = new MetaParserMessageId(23034, MessageType.REPORT, "HIGHLIGHT_OFF_COLOR");

    /**
      *  WARNING Invalid FNT mapping used
      */
    public static final MetaParserMessageId INVALID_FNT_STRUCTURE
            = new MetaParserMessageId(23035, MessageType.WARNING, "INVALID_FNT_STRUCTURE");

    /**
      *  Cannot Load specific font from FNT table
      */
    public static final MetaParserMessageId CANNOT_LOAD_FONT
            = new MetaParserMessageId(23036, MessageType.ERROR, "CANNOT_LOAD_FONT");


}
