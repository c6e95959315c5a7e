package com.selverix.d2e.mail.messages.locale;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns {@link Message}s into text with the localized message file read by
 * {@link #readLocaleFile(LocaleFileSAXReader, IoUtility)}. Each message has a brief text and
 * may have a verbose one; &amp;1, &amp;2 ... in them are replaced by the message's parameters.
 * A message the file does not know (or every message, before a file is read) is written as its
 * key followed by its parameters.
 */
public class MessageLocalizer
{
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final MessageLocalizer m_instance = new MessageLocalizer();

    /**
     * Stays null until a file parses without error. While it is null, every message is written by
     * formatUnknown. It is only read or written under the lock on this.
     */
    private LocaleFileSAXReader m_localeFile = null;

    private MessageLocalizer()
    {
    }

    /** @return the one localizer of the process */
    public static MessageLocalizer getInstance()
    {
        return m_instance;
    }

    /**
     * Reads the localized message file named by the reader, opened through the system's I/O
     * utility (so job variables and the I/O handlers apply); without one the file is read
     * directly.
     *
     * @param reader the reader, made with the file name
     * @param ioUtility the I/O utility of the system, may be null
     * @throws LocaleFileException when the file cannot be opened or parsed
     */
    public void readLocaleFile(LocaleFileSAXReader reader, IoUtility ioUtility) throws LocaleFileException
    {
        String fileName = reader.getFileName();
        // An empty name is refused before any stream is opened.
        if (fileName == null || fileName.length() == 0) {
            throw new LocaleFileException("No localized message file given");
        }
        InputStream in = null;
        try {
            if (ioUtility != null) {
                in = ioUtility.createInputStream("{nocrlf}", fileName, "");
            }
            else {
                in = new FileInputStream(fileName);
            }
            // The file is parsed in full before the reader is published below. A failed parse
            // leaves the previously read file in use.
            reader.parse(in);
        }
        catch (LocaleFileException e) {
            // Rethrown as it is, so a parse error is not wrapped a second time.
            throw e;
        }
        catch (Exception e) {
            // Any other failure, runtime exceptions included, is reported with the file name.
            throw new LocaleFileException("Unable to open localized message file '" + fileName + "': " + e.getMessage(), e);
        }
        finally {
            if (in != null) {
                // A close failure is ignored, so it cannot replace the outcome of the parse.
                try { in.close(); } catch (IOException e) { /* nothing to do */ }
            }
        }
        // This uses the same lock as getEntry, so a lookup sees either the old reader or the new
        // one.
        synchronized (this) {
            m_localeFile = reader;
        }
    }

    /**
     * @param msg a message
     * @param verbose true for the verbose text (the brief one when there is none)
     * @return the text of the message
     */
    public String formatMessage(Message msg, boolean verbose)
    {
        return verbose ? formatVerboseMessage(msg) : formatBriefMessage(msg);
    }

    /**
     * @param msg a message
     * @return the brief text of the message
     */
    public String formatBriefMessage(Message msg)
    {
        String[] entry = getEntry(msg.getMessageID());
        if (entry == null || entry[0] == null) {
            return formatUnknown(msg);
        }
        return substitute(entry[0], msg.getObjectArray());
    }

    /**
     * @param msg a message
     * @return the verbose text of the message, the brief one when it has none
     */
    public String formatVerboseMessage(Message msg)
    {
        String[] entry = getEntry(msg.getMessageID());
        if (entry == null) {
            return formatUnknown(msg);
        }
        // With no verbose text the brief one is used. The key is shown only when both are missing.
        if (entry[1] == null) {
            return entry[0] == null ? formatUnknown(msg) : substitute(entry[0], msg.getObjectArray());
        }
        return substitute(entry[1], msg.getObjectArray());
    }

    private synchronized String[] getEntry(MessageID id)
    {
        if (m_localeFile == null || id == null) return null;
        return m_localeFile.getEntry(id.getClassName(), id.getNumber(), id.getKey());
    }

    /** The key of the message and its parameters, for messages without a localized text. */
    private static String formatUnknown(Message msg)
    {
        StringBuffer sb = new StringBuffer();
        MessageID id = msg.getMessageID();
        // For example, key "K" with parameters 3 and "x" gives "K: 3, x"; with no parameters it
        // gives just "K".
        sb.append(id == null ? "?" : id.getKey());
        Object[] params = msg.getObjectArray();
        for (int i = 0; params != null && i < params.length; i++) {
            sb.append(i == 0 ? ": " : ", ").append(params[i]);
        }
        return sb.toString();
    }

    /**
     * Replaces &amp;1, &amp;2 ... by the parameters (&amp;&amp; gives one &amp;). A placeholder
     * without a parameter is left as it is.
     *
     * @param text the text
     * @param params the parameters
     * @return the text with the parameters filled in
     */
    public static String substitute(String text, Object[] params)
    {
        StringBuffer sb = new StringBuffer(text.length() + 32);
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            // A lone & at the very end is copied as it is.
            if (c == '&' && i + 1 < n) {
                char next = text.charAt(i + 1);
                if (next == '&') {
                    sb.append('&');
                    // Skips the second &, so "&&1" gives "&1" rather than the first parameter.
                    i++;
                    continue;
                }
                if (Character.isDigit(next)) {
                    int j = i + 1;
                    while (j < n && Character.isDigit(text.charAt(j))) j++;
                    // Digits are read greedily and counted from 1. "&10" is the tenth parameter,
                    // never the first followed by 0, and "&0" gives -1 and is left as it is. A
                    // digit run too long for an int makes parseInt throw NumberFormatException.
                    int index = Integer.parseInt(text.substring(i + 1, j)) - 1;
                    if (params != null && index >= 0 && index < params.length) {
                        // A null parameter is written as "null".
                        sb.append(params[index]);
                        // The loop's i++ then lands on the first character after the digits.
                        i = j - 1;
                        continue;
                    }
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
