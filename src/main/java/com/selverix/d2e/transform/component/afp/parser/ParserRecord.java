package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class ParserRecord extends AfpRecord {
    static final DebugContext pageEchoDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.AfpParserRecord.writeToPageEcho");

    static final DebugContext resGroupDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.AfpParserRecord.writeToResGroupOut");

    private AfpParser parser = null;


    /**
     * Used when no input stream is given at construction; the input must be set before records are
     * read.
     */
    public ParserRecord(AfpParser parser) {
        super();
        this.parser = parser;

        // Initialize some AfpRecord variables depending upon the availability
        // of a few features within the parser.
        this.preParseAvailable = this.parser.isPageEchoActive();
        this.postParseAvailable = this.parser.isResGroupOutActive();

        // communicate RVC mapping back to the parser
        this.rvcMapper = parser;

        // get the logHandler from the Parser
        this.logHandler = this.parser.getMessageHandler();
    }


    public ParserRecord(AfpParser parser, D2EInputStream d2eInputStream) {
        super();

        // set input from the supplied D2EInputStream
        setInput(d2eInputStream);

        this.parser = parser;

        // Initialize some AfpRecord variables depending upon the availability
        // of a few features within the parser.
        this.preParseAvailable = this.parser.isPageEchoActive();
        this.postParseAvailable = this.parser.isResGroupOutActive();

        // communicate RVC mapping back to the parser
        this.rvcMapper = parser;

        // get the logHandler from the Parser
        this.logHandler = this.parser.getMessageHandler();
    }


    /**
     * Returns the current parser.
     */
    public AfpParser getParser() {
        return this.parser;
    }


    /**
     * Return the Job of the current parser.
     */
    public Job getJob() {
        return this.parser.getJob();
    }


    /**
     * Creates a message with the specified message id and substitution objects and passes it to
     * {@link #handleMessage(Message)}.
     * 
     * @param messageID
     *            the {@link MessageID} to use to create the {@link Message}.
     * @param params
     *            the substitution data, an array of objects to insert into the message text.
     */
    @Override
    public void issueMessage(MessageID messageID, Object[] params) {
        handleMessage(new Message(messageID, params));
    }


    /**
     * Logs the given {@link Message} with the message handler of the parser, if a parser is set.
     * 
     * @param message
     *            the {@link Message} to log.
     */
    @Override
    public void handleMessage(Message message) {
        // we may not have a current parser set
        if (this.parser != null) {
            this.parser.getMessageHandler().logMessage(message);
        }
    }


    /**
     * Writes the record bytes to the page echo stream of the parser, if active.
     */
    @Override
    public void runPreParse() {
        // write the data to the page echo stream
        if (this.preParseAvailable) {
            try {
                // Only the bytesRead bytes at the start of the buffer are written; the rest of the
                // buffer may hold older data.
                this.parser.writeToPageEcho(this.buffer, 0, this.bytesRead);
            }
            catch (IOException ioe) {
                // trap this exception, and report the error, then disable the
                // AfpParserRecord ability.
                pageEchoDebug.exception(ioe);
                handleMessage(new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil
                        .getFullString(ioe) }));
                // After one failure, no more echo writes are tried, so the error is reported once
                // and not for every record.
                this.preParseAvailable = false;
            }
        }
    }


    /**
     * Writes the record bytes to the ResGroupOut stream of the parser, if active.
     */
    @Override
    public void runPostParse() {
        // write the data to the ResGrpOut stream
        if (this.postParseAvailable) {
            try {
                this.parser.writeToResGroupOut(this.buffer, 0, this.bytesRead);
            }
            catch (IOException ioe) {
                // trap this exception, and report the error, then disable the
                // AfpParserRecord ability.
                resGroupDebug.exception(ioe);
                handleMessage(new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] { ExceptionUtil
                        .getFullString(ioe) }));
                // After one failure, no more ResGroupOut writes are tried, so the error is
                // reported once.
                this.postParseAvailable = false;
            }
        }
    }


    /**
     * Sets rvc content data into the parser object
     */
    private final void writeOutput() {

        // write out the RVC data
        if (this.rvcBuffer != null) {
            // The bytes are copied out before the stream is closed; a close failure is rethrown as
            // a runtime error and no resource info is saved.
            byte[] bytes = this.rvcBuffer.toByteArray();
            try {
                this.rvcBuffer.close();
            }
            catch (Exception e) {
                throw new SelverixRuntimeException(e, "Error collecting bytes to RVC resource file");
            }
            // Cleared so that a second call does not save the same RVC data twice.
            this.rvcBuffer = null;
            // store the RVC bytes in the parser for later processing
            this.parser.saveResourceVersionInfo(bytes, this.rvcName, this.rvcType);
        }
    }
}
