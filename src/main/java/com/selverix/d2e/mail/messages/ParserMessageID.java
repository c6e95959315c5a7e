package com.selverix.d2e.mail.messages;

/** This class represents a MessageID type that can be used when
  * creating Message objects for parsing messages.
  */
public class ParserMessageID extends MessageID {

    private ParserMessageID() {
        super();
    }

    /**
     * Every parser ID gets the "Parser" category and uses codes in the 26000 range.
     */
    private ParserMessageID(int code, MessageType msgType, String key) {
        super(code, msgType, key, "Parser");
    }

    /**
     * Codes 26000 to 26005 are all used; a new ID would take 26006.
     */
    public static final ParserMessageID SOURCE_FILE_NOT_FOUND
            = new ParserMessageID(26000, MessageType.ERROR,"SOURCE_FILE_NOT_FOUND");
    public static final ParserMessageID PARSER_EXCEPTION
            = new ParserMessageID(26002, MessageType.ERROR,"PARSER_EXCEPTION");

    /**
      *  Parser aborted
      */
    public static final ParserMessageID PARSER_ABORTED
    = new ParserMessageID(26004, MessageType.ERROR,"PARSER_ABORTED");

    /**
      *  Parser completed without error
      *  'PARSE_SUCCESSFUL' has 2 parameters
      *  Param 1 is elapsed seconds, Param 2 is throughput in pages per minute
      */
    public static final ParserMessageID PARSE_SUCCESSFUL
            = new ParserMessageID(26001, MessageType.REPORT, "PARSE_SUCCESSFUL");
    /**
     * PARSE_STATUS has the same REPORT type as PARSE_SUCCESSFUL, while the failure IDs use ERROR.
     */
    public static final ParserMessageID PARSE_STATUS
            = new ParserMessageID(26003, MessageType.REPORT, "PARSE_STATUS");

    /**
      *  Too many consumers defined
      */
    public static final ParserMessageID TOO_MANY_CONSUMERS
            = new ParserMessageID(26005, MessageType.ERROR, "TOO_MANY_CONSUMERS");

}
