package com.selverix.d2e.system.jobhistory;

import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

/**
 * Reads a job report file line by line, forwards and backwards.
 */
public class JobReportFileReader implements IJobReportReader
{

    /**
     * Trace context for debugging.
     */
    private static final DebugContext m_dcOpenReport =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.openReport");
    private static final DebugContext m_dcGetNextLine =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.getNextLine");
    private static final DebugContext m_dcGetPreviousLine =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.getPreviousLine");
    private static final DebugContext m_dcIsLineMessage =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.IsLineMessage");
    private static final DebugContext m_dcExtractMsgType =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.extractMsgType");
    private static final DebugContext m_dcExtractMsgText =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.extractMsgText");
    private static final DebugContext m_dcExtractMsgId =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.extractMsgId");
    private static final DebugContext m_dcFetchFirstLine =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.fetchFirstLine");
    private static final DebugContext m_dcFetchLastLine =
            Debug.getDC("com.selverix.d2e.system.jobhistory.JobReportFileReader.fetchLastLine");
    /**
     * Byte offset of the next unread position; both directions read from here and leave it at a
     * line boundary.
     */
    private RandomAccessFile m_input;
    private long m_filePtr;

    /**
     * Tests if last line of file is reached.
     * @return True if last line reached.
     * @throws IOException File operation failed.
     */
    @Override
    public boolean isLastLine()
            throws IOException
    {
        boolean retVal = false;

        // Treats the last two bytes as a possible line terminator, so a pointer within two bytes
        // of the end counts as the last line.
        if (m_filePtr > (m_input.length() - 3))
        {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Returns message text from a report line input parameter.
     * @param line A line from the job report.
     * @return The extracted text part of a message.
     */
    @Override
    public String extractMsgText(String line)
    {
        DebugContext dc = m_dcExtractMsgText;

        String msgText = "";
        dc.entry();

        // StringTokenizer takes each character of the delimiter string singly, so this splits on
        // runs of single spaces, not on the double space.
        StringTokenizer tok = new StringTokenizer(line, "  ");

        // Fewer than three tokens means the line is not a message, and the empty string is
        // returned.
        if (tok.countTokens() >= 3)
        {
            // Text starts after the second double-space gap. For "ERR  ID7  disk full" the first
            // gap is at 3, the second at 8, so the text begins at 10.
            msgText =
                    line.substring(
                    line.indexOf("  ", line.indexOf("  ") + 2) + 2);
        }

        dc.exit(msgText);

        return msgText;
    }

    /**
     * Returns message id from a report line input parameter if id exists.
     * @param line A line from the job report.
     * @return A message id extracted from the line. Empty if id does not exist.
     */
    @Override
    public String extractMsgId(String line)
    {
        DebugContext dc = m_dcExtractMsgId;

        String msgId = "";
        dc.entry();
        StringTokenizer tok = new StringTokenizer(line, "  ");

        // The id is the second space-separated token, taken only when at least three tokens exist.
        if (tok.countTokens() >= 3)
        {
            tok.nextToken();
            msgId = tok.nextToken();
        }

        dc.exit(msgId);

        return msgId;
    }

    /**
     * Fetch next report line.
     * @return Contents of next line. <code>null</code> if end-of-file.
     * @throws IOException File read operation failed
     */
    @Override
    public String fetchNextLine()
            throws IOException
    {
        String nextLine = "";

        // Same end test as isLastLine, so null comes back exactly when isLastLine is true.
        if (m_filePtr > (m_input.length() - 3))
        {
            return null;
        } else
        {
            nextLine = getNextLine();
        }

        return nextLine;
    }

    /**
     * Open given report for sequential reading.
     * @param fName Report file name.
     * @throws IOException If open operation failed

     */
    @Override
    public void openReport(String fName)
            throws IOException
    {
        DebugContext dc = m_dcOpenReport;

        dc.entry();

        File file = new File(fName);
        // Opened read-only; closeReport must be called to release the file handle.
        m_input = new RandomAccessFile(file, "r");
        m_filePtr = 0;
        m_input.seek(m_filePtr);

        dc.exit();
    }

    /**
     * Fetch first line of a report.
     * @return The contents of the first record.
     * @throws IOException File read operation failed

     */
    @Override
    public String fetchFirstLine()
            throws IOException
    {
        DebugContext dc = m_dcFetchFirstLine;

        dc.entry();
        String firstLine = "";

        // Rewinds to offset zero, so any earlier position is lost.
        m_filePtr = 0;
        m_input.seek(m_filePtr);

        firstLine = getNextLine();
        dc.exit(firstLine);

        return firstLine;
    }

    /**
     * Close report file.
     * @throws IOException If close operation failed
     */
    @Override
    public void closeReport()
            throws IOException
    {
        m_input.close();
    }

    /**
     * Returns message type from a report line input parameter.
     * @param line A line from the job report.
     * @return The extracted message type. Empty if message type cannot be extracted.
     */
    @Override
    public String extractMsgType(String line)
    {
        DebugContext dc = m_dcExtractMsgType;
        String msgType = "";
        dc.entry();
        StringTokenizer tok = new StringTokenizer(line, "  ");

        if (tok.countTokens() >= 3)
        {
            msgType = tok.nextToken();
        }
        dc.exit(msgType);

        return msgType;
    }

    /**
     * Fetch last line of file. File internal pointer is updated.
     * @return Last (non-empty) line of file.
     * @throws IOException If read operation failed.
     */
    @Override
    public String fetchLastLine()
            throws IOException
    {
        DebugContext dc = m_dcFetchLastLine;

        dc.entry();

        String lastText = "";
        String lastLine = "";
        byte[] blk = new byte[2];

        // if last character is a newline, decrement file pointer
        // and read backwards from there
        m_input.seek(m_input.length() - 2);
        m_input.read(blk);
        lastText = new String(blk);
        m_filePtr = m_input.length();

        // Steps back over a trailing LF or CRLF so the backward scan does not return an empty
        // final line.
        if (lastText.charAt(1) == '\n')
        {
            m_filePtr = m_filePtr - 1;

            if (lastText.charAt(0) == '\r')
            {
                m_filePtr = m_filePtr - 1;
            }
        }
        lastLine = getPreviousLine();

        dc.exit(lastLine);

        return lastLine;
    }

    /**
     * Sets internal file pointer to point to indicated character.
     * @param filePtr Wanted internal pointer location.
     */
    public void setInternalPtr(int filePtr)
    {
        // Offsets above the int range cannot be set through this method.
        this.m_filePtr = filePtr;
    }

    /**
     * Tests if first line of file is reached.
     * @return true if first line reached.
     * @throws IOException File operation failed.
     */
    public boolean isFirstLine()
            throws IOException
    {
        boolean retVal = false;

        if (m_filePtr == 0)
        {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Fetch previous report line.
     * @return Contents of previous line. <code>null</code> if beginning of file reached.
     * @throws IOException File read operation failed
     */
    public String fetchPreviousLine()
            throws IOException
    {
        String previousLine = "";

        if (m_filePtr == 0)
        {
            return null;
        } else
        {
            previousLine = getPreviousLine();
        }

        return previousLine;
    }

    /**
     * Queries internal file pointer value.
     * @return Current value of internal file pointer.
     */
    public int getInternalPtr()
    {
        // Narrowed to int; files over 2 GB give a wrong value here.
        return (int) m_filePtr;
    }

    /**
     * Test if a report line is a message.
     * @param line A line from the job report.
     * @return True if the line contains a message.
     */
    public boolean isLineMessage(String line)
    {
        DebugContext dc = m_dcIsLineMessage;
        dc.entry();

        boolean retVal = false;

        // Splits on single spaces, as in extractMsgText.
        StringTokenizer tok = new StringTokenizer(line, "  ");

        if (tok.countTokens() >= 3)
        {
            String type = tok.nextToken();
            // Only the first token is checked, against the known message type names; anything else
            // is not a message.
            if (MessageType.ERROR.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.FAIL_RESPONSE.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.INFORMATION.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.REPORT.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.REQUEST.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.SUCCESS_RESPONSE.getTypeName().equals(type))
            {
                retVal = true;
            } else if (MessageType.WARNING.getTypeName().equals(type))
            {
                retVal = true;
            }
        }

        dc.exit(retVal);

        return retVal;
    }

    /**
     * Fetch next line of a report.
     * @return The next line of the report.
     * @throws IOException File operation failed.
     */
    private final String getNextLine()
            throws IOException
    {
        DebugContext dc = m_dcGetNextLine;
        dc.entry();

        final int BLKSIZE = 1024;
        byte[] blk = new byte[BLKSIZE];
        long bytes = 0L;
        long pos = 0L;
        String inStr = "";
        String nextLine = "";
        m_input.seek(m_filePtr);

        // skip end-of-line characters
        blk = new byte[1];
        m_input.read(blk);
        inStr = new String(blk);
        if (inStr.charAt(0) == '\r')
        {
            m_filePtr = m_filePtr + 2;
        } else if (inStr.charAt(0) == '\n')
        {
            m_filePtr = m_filePtr + 1;
        }

        // read chunks upwards till newline found
        pos = m_filePtr;
        do
        {
            if (dc.isEnabled(9))
            {
                dc.log(9, "Reading from offset " + pos);
            }
            m_input.seek(pos);
            // The last chunk is cut to the bytes left, so the read never runs past end of file.
            if (pos > (m_input.length() - BLKSIZE))
            {
                blk = new byte[(int) (m_input.length() - pos)];
                pos = m_input.length();
            } else
            {
                blk = new byte[BLKSIZE];
                pos = pos + BLKSIZE;
            }
            bytes = m_input.read(blk);
            inStr = new String(blk);
            nextLine += inStr;
        } while ((pos < (m_input.length() - 1)) && (inStr.indexOf('\n') == -1));

        // The second test alone implies the first; a LF at index 0 means an empty line, and the
        // pointer is not moved.
        if ((nextLine.indexOf('\n') > -1) && (nextLine.indexOf('\n') > 0))
        {
            if (nextLine.charAt(nextLine.indexOf('\n') - 1) == '\r')
            {
                nextLine = nextLine.substring(0, nextLine.indexOf('\r'));
            } else
            {
                nextLine = nextLine.substring(0, nextLine.indexOf('\n'));
            }
            // The pointer ends on the terminator, which the next call skips.
            m_filePtr += nextLine.getBytes().length;
        } else if (nextLine.indexOf('\n') == -1)
        {
            m_filePtr += nextLine.getBytes().length;
        } else
        {
            nextLine = "";
        }
        dc.exit(nextLine);

        return nextLine;
    }

    /**
     * Fetch previous line of a report.
     * @return The previous line of the report.
     * @throws IOException File operation failed.
     */
    private final String getPreviousLine()
            throws IOException
    {
        DebugContext dc = m_dcGetPreviousLine;
        dc.entry();

        final int BLKSIZE = 1024;
        byte[] blk = new byte[BLKSIZE];
        long pos = 0L;
        String inStr = "";
        String previousLine = "";

        // read chunks downwards till newline found
        pos = m_filePtr;
        do
        {
            // Blocks are BLKSIZE bytes until fewer remain; then the rest down to offset zero is
            // read.
            if (pos > (BLKSIZE - 1))
            {
                blk = new byte[BLKSIZE];
                pos = pos - BLKSIZE;
            } else
            {
                blk = new byte[(int) pos];
                pos = 0L;
            }
            if (dc.isEnabled(9))
            {
                dc.log(9, "Reading from offset " + pos);
            }
            m_input.seek(pos);
            long bytesRead = m_input.read(blk);

            inStr = new String(blk);
            previousLine = inStr + previousLine;
        } while ((pos > 0) && (inStr.lastIndexOf('\n') == -1));
        // The cut uses the index in the last chunk only, which is also the start of the joined
        // string, because that chunk was prepended last.
        if (inStr.lastIndexOf('\n') > -1)
        {
            previousLine =
                    previousLine.substring(inStr.lastIndexOf('\n') + 1);
            // Moves back over the line and its LF, so the pointer lands on the LF.
            m_filePtr -= (previousLine.getBytes().length + 1);
            // A LF at index 0 of the chunk leaves its preceding CR outside the buffer, so one byte
            // is read from the file to check for it.
            if (inStr.lastIndexOf('\n') > 0)
            {
                if (inStr.charAt(inStr.lastIndexOf('\n') - 1) == '\r')
                {
                    m_filePtr--;
                }
            } else
            {
                if (m_filePtr > 0)
                {
                    byte[] cr = new byte[1];
                    m_filePtr--;
                    m_input.seek(m_filePtr);
                    m_input.read(cr);
                    if (new String(cr).charAt(0) != '\r')
                    {
                        m_filePtr++;
                    }
                }
            }
        } else
        {
            // No LF was found back to the file start, so this line is the first and the pointer
            // goes to zero.
            m_filePtr = 0;

        }
        dc.exit(previousLine);

        return previousLine;
    }
}
