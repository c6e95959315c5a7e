package com.selverix.d2e.dcom;

import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.Severity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The report parser reads and parses report records from a file into MailEvent objects.
 *
 * Records are tab delimited, the first line of a record being
 *   MessTypeName\tClassName-MessId\tMessage text
 * Following lines that do not start with a message type are appended to the message.
 */

public class JobReportParser
{

    // Debug
    private static final DebugContext m_dcParseFile = Debug.getDC("com.selverix.d2e.dcom.JobReportParser.parseFile");

    // Constants
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    // Reports attributes
    private static final String DELIM = "\t";
    private static final char CLASS_ID_DELIM = '-'; // for XXXXMess-00001 : The delimeter is '-'

    private Vector m_messages = new Vector();

    /**
     * @param line
     * @return true if this is a first line
     */

    private final boolean isFirstLine(String line)
    {
        // The whole token must equal a type or severity name; a prefix match or a case difference
        // does not start a record.
        boolean ret = false;

        // String must begin with MessageType | Severity
        if (line.equals(MessageType.INFORMATION.getTypeName())             ||
            line.equals(MessageType.WARNING.getTypeName())                 ||
            line.equals(MessageType.ERROR.getTypeName())                   ||
            line.equals(MessageType.REQUEST.getTypeName())                 ||
            line.equals(MessageType.SUCCESS_RESPONSE.getTypeName())        ||
            line.equals(MessageType.REPORT.getTypeName())                  ||
            line.equals(Severity.INFO.getName())                           || // SelverixLog Message Types
            line.equals(Severity.SUMMARY.getName())                        ||
            line.equals(Severity.ERROR.getName())                          ||
            line.equals(Severity.WARNING.getName())                        ||
            line.equals(Severity.FATAL.getName())                          ||
            line.equals(Severity.EXCEPTION.getName())                      ||
            line.equals(Severity.DEBUG.getName())                          ||
            line.equals(Severity.CONFIG.getName()))
        {
            ret = true;
        }

        return ret;
    }

    /**
     * Counts the messages of a file larger than 1MB; smaller files are not counted.
     * A read error stops counting and returns the messages counted so far.
     * @param filename - fullName of file
     * @return message count, or 0 for small files
     */

    private final int parseFullFile(String filename)
    {
        int msgCount    = 0;
        // 0x100000 is 1,048,576 bytes; the size test is strictly greater, so a file of exactly
        // this size is not counted.
        int parameterCount = 0x100000; // 1MB
        File file = new File(filename);
        long size = file.length();

        // Files of 1MB or less are never counted, so the result is 0 and parseFile keeps every
        // message for them.
        if (size > parameterCount)
        {
            try
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));

                String line = null;
                while ( (line = reader.readLine()) != null)
                {
                    line = line.trim();
                    StringTokenizer t = null;

                    if ( !line.equals("")) // Skip entire blank line
                    {
                        t = new StringTokenizer(line, DELIM);
                    }

                    if (t != null && t.hasMoreTokens())
                    {
                        // Only the first tab-delimited token is tested, the same rule parseFile
                        // uses to start a new record.
                        String msgClass = t.nextToken();

                        // Count the first line of each message
                        if (isFirstLine(msgClass))
                        {
                            msgCount++;
                        }
                    }
                }
                // Any exception, including one from readLine, skips this close and is swallowed,
                // so the reader stays open and the partial count is returned.
                reader.close();
            }
            catch (Exception e)
            {
            }
        }
        // Return message count or 0 if it didn't have one
        return msgCount;
    }

    /**
     * read and parse the file into MailEvent objects
     *
     * - For each non blank line:
     *   - Determine if it is the first line
     *   - If it is the first line:
     *     - finish the previous message and start a new one
     *   - Otherwise append the line to the message buffer
     *
     * If there are more than 500 messages, only the last 300 or so are kept.
     *
     * @param name name of the file to parse
     * @exception Exception thrown if parse error
     */

    public void parseFile(String name) throws Exception
    {
        DebugContext dc = m_dcParseFile;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "filename=" + name);
        }

        String msgType;
        String msgClass;
        String message;

        MailEvent          msgEvent  = null;
        BufferedReader     reader;
        StringBuffer       buffer    = new StringBuffer();

        int lineNum    = 0;
        int msgCount   = 0;
        // The counting pass reads the file once before the parsing pass reads it again, so large
        // files are read twice.
        int msgCommand = parseFullFile(name);
        int msgIgnore  = 0;

        // If message count is greater than 500, then determine which messages to ignore
        if (msgCommand > 500)
        {
            // With 800 messages msgIgnore is 500; messages 1 to 499 are dropped and 301 are kept,
            // because the test below is strictly less than.
            msgIgnore = msgCommand - 300;
        }

        // Results of an earlier call are discarded even if this parse fails part-way.
        m_messages.removeAllElements();

        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(name)));

            boolean firstLine = false;
            String  line      = null;
            while ( (line = reader.readLine()) != null)
            {
                lineNum++;
                line = line.trim();
                if (dc.isEnabled(9))
                {
                    dc.log(9, "line " + lineNum + ": " + line );
                }
                StringTokenizer t = null;

                // Skip blank line - but continue to parse
                if ( !line.equals(""))
                {
                    t = new StringTokenizer(line, DELIM);
                }
                else
                {
                    // Blank lines neither end a record nor add an empty line to the continuation
                    // text.
                    continue;
                }

                // A trimmed non-empty line always has a token unless it held only tabs, which trim
                // already removes, so this else branch is not reached in practice.
                if (t.hasMoreTokens())
                {
                    msgType = t.nextToken();
                    if (dc.isEnabled(9))
                    {
                        dc.log(9, "parse type : " + msgType);
                    }
                    // If this is the first line - process the buffer
                    firstLine = false;

                    if (isFirstLine(msgType))
                    {
                        firstLine = true;

                        msgCount++; // we have a first line
                        // A skipped message starts no new record and does not reset the buffer, so
                        // its continuation lines still append to the buffer of the last kept
                        // record; before any record is kept they are only collected and later
                        // discarded.
                        if (msgCount < msgIgnore)
                        {
                            continue; // skip this line.
                        }
                        // Now finish setting past record, if there is one
                        if (msgEvent != null)
                        {
                            // The continuation text is attached when the next first line
                            // arrives; the last record's continuation lines are attached after
                            // the loop at end of file.
                            String strMsg = buffer.toString();
                            msgEvent.appendMessage(strMsg);
                        }
                        // In any case set Next record
                        buffer = new StringBuffer();
                    }

                    // if first line - return new record
                    if (firstLine)
                    {
                        msgEvent  = new MailEvent(this, msgType);
                        m_messages.addElement(msgEvent);

                        if (t.hasMoreTokens())
                        {
                            msgClass = t.nextToken();
                            if (dc.isEnabled(9))
                            {
                                dc.log(9, "parse class/id : " + msgClass);
                            }
                            // Use Delim to Grab ID
                            int idx = msgClass.indexOf(CLASS_ID_DELIM);
                            // idx > 0 needs at least one character before the dash; "Mess-00001"
                            // gives class "Mess" and id 1, while "-5" falls through to the else
                            // branch.
                            if (idx > 0)
                            {
                                msgEvent.setMessageClass(msgClass.substring(0, idx));
                                // A non-numeric id throws NumberFormatException, which the outer
                                // catch reports with the current line number.
                                msgEvent.setMessageId(Integer.parseInt(msgClass.substring(idx + 1)));
                            }
                            else
                            {
                                // A token with no usable dash is accepted only if it ends with
                                // ')', and then gets id 0.
                                if (msgClass.endsWith(")"))
                                {
                                    msgEvent.setMessageClass(msgClass);
                                    msgEvent.setMessageId(0);
                                }
                                else
                                {
                                    throw new Exception("invalid token found: " + msgClass);
                                }
                            }
                            if (t.hasMoreTokens())
                            {
                                dc.log (9, "set message");
                                message = t.nextToken();
                                // Takes the rest of the line from the message token on, so tabs
                                // inside the text are kept; indexOf finds the first occurrence,
                                // which can lie earlier in the line if the type or class contains
                                // the same text.
                                message = line.substring(line.indexOf(message));
                                msgEvent.setMessage(message);
                            }
                            else
                            {
                                msgEvent.setMessage("");
                                dc.log(1, "Message is blank: " + line);
                            }
                        }
                        else
                        {
                            throw new Exception("missing token class/id");
                        }
                    }
                    else // if not first line - append message to buffer
                    {
                        dc.log (9, "append line");
                        // Each continuation line is prefixed with the platform line separator, so
                        // the text starts with a separator after the first line.
                        buffer.append(LINE_SEPARATOR + line);
                    }
                }
                else
                {
                    // this should not happen
                    System.out.println("missing token 0");
                    throw new Exception("missing token 0");
                }
            }
            if (msgEvent != null)
            {
                msgEvent.appendMessage(buffer.toString());
            }
            dc.log(1, "End of File");
            reader.close();
        }
        catch (FileNotFoundException fnfe)
        {
            dc.exception(fnfe);

            throw new Exception("report file '" + name + "' not found : " + fnfe);
        }
        catch (Exception e)
        {
            dc.exception(e);

            // Every failure, including parse errors thrown above, is rewrapped with the line
            // number reached; the reader is not closed on this path.
            throw new Exception("error reading config file '" + name + "' on line " + lineNum + " : " + e);
        }
        // exit is not logged when an exception leaves the method.
        dc.exit();
    }

    /**
     * return the vector of MailEvent messages
     * @return vector of messages read or parsed from the report file
     */

    public Vector getMessages()
    {
        return (m_messages);
    }
}
