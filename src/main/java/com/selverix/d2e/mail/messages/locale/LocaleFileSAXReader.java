package com.selverix.d2e.mail.messages.locale;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a localized message file:
 * <pre>
 * &lt;messages locale="en_US"&gt;
 *   &lt;message class="Job" number="1001" key="STARTED"&gt;
 *     &lt;brief&gt;Job &amp;1 started.&lt;/brief&gt;
 *     &lt;verbose&gt;Job &amp;1 of configuration &amp;2 was started for &amp;3 (&amp;4).&lt;/verbose&gt;
 *   &lt;/message&gt;
 * &lt;/messages&gt;
 * </pre>
 * Each message is found by its class and number (the key is the fall-back); &amp;1, &amp;2 ...
 * stand for the message parameters.
 */
public class LocaleFileSAXReader extends DefaultHandler
{
    private static final String MESSAGE_ELEMENT = "message";
    private static final String BRIEF_ELEMENT = "brief";
    private static final String VERBOSE_ELEMENT = "verbose";
    private static final String CLASS_ATTRIBUTE = "class";
    private static final String NUMBER_ATTRIBUTE = "number";
    private static final String KEY_ATTRIBUTE = "key";

    private final String m_fileName;
    /** Entries by "class-number" and by "class.key". */
    private final Map m_entries = new HashMap();
    private String[] m_current = null;
    private String m_currentClass = null;
    private String m_currentNumber = null;
    private String m_currentKey = null;
    private StringBuffer m_text = null;

    /**
     * @param fileName the localized message file
     */
    public LocaleFileSAXReader(String fileName)
    {
        m_fileName = fileName;
    }

    /** @return the name of the file to read */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * Parses the message file.
     *
     * @param input the content of the file
     * @throws LocaleFileException when it cannot be parsed
     */
    public void parse(InputStream input) throws LocaleFileException
    {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(false);
            // With namespaces on, element names arrive as local names. The handlers fall back to
            // the qualified name when the local name is empty.
            factory.setNamespaceAware(true);
            // External general and parameter entities are turned off, so the file cannot pull in
            // text from other files or URLs. A parser that lacks these features throws, and that
            // ends up as LocaleFileException.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = factory.newSAXParser();
            InputSource source = new InputSource(input);
            // Gives the parser the file name for resolving relative references and for its error
            // messages.
            source.setSystemId(m_fileName);
            saxParser.parse(source, this);
        }
        catch (Exception e) {
            // Every failure becomes a LocaleFileException naming the file: configuration, I/O, XML
            // syntax, or a bad message number. Entries read before the failure stay in the map.
            throw new LocaleFileException("Unable to parse localized message file '" + m_fileName + "': " + e.getMessage(), e);
        }
    }

    /**
     * Returns the texts of a message.
     *
     * @param className class of the message ID
     * @param number number of the message ID
     * @param key key of the message ID
     * @return { brief, verbose } (either may be null), or null when the file has no such message
     */
    public String[] getEntry(String className, int number, String key)
    {
        // The class and number are tried first, and the key only when that misses. For class
        // "System", number 4001 and key "SYSTEM_ERROR", it looks up "System-4001" and then
        // "System.SYSTEM_ERROR".
        String[] entry = (String[]) m_entries.get(className + "-" + number);
        if (entry == null && key != null) {
            entry = (String[]) m_entries.get(className + "." + key);
        }
        return entry;
    }

    /** @return the number of messages read */
    public int getEntryCount()
    {
        int count = 0;
        for (java.util.Iterator it = m_entries.keySet().iterator(); it.hasNext();) {
            // Counts only number entries, which contain '-'. A message with only a key is not
            // counted. A class name containing '-' would also make its key entries count.
            if (((String) it.next()).indexOf('-') >= 0) count++;
        }
        return count;
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
    {
        String name = lName == null || lName.length() == 0 ? qName : lName;
        if (name.equals(MESSAGE_ELEMENT)) {
            // Index 0 holds the brief text and index 1 the verbose text. Each message gets a new
            // array, which its number entry and key entry share.
            m_current = new String[2];
            m_currentClass = attrs.getValue(CLASS_ATTRIBUTE);
            m_currentNumber = attrs.getValue(NUMBER_ATTRIBUTE);
            m_currentKey = attrs.getValue(KEY_ATTRIBUTE);
            // A missing class attribute becomes empty, so the entry keys look like "-1001" and
            // ".STARTED".
            if (m_currentClass == null) m_currentClass = "";
        }
        else if (m_current != null && (name.equals(BRIEF_ELEMENT) || name.equals(VERBOSE_ELEMENT))) {
            m_text = new StringBuffer();
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        // The parser may deliver one text in several chunks, so they are collected. Text outside
        // brief and verbose is dropped.
        if (m_text != null) m_text.append(ch, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException
    {
        String name = lName == null || lName.length() == 0 ? qName : lName;
        if (m_current == null) return;
        if (name.equals(BRIEF_ELEMENT) && m_text != null) {
            // Leading and trailing white space is trimmed. A second brief element in the same
            // message replaces the first.
            m_current[0] = m_text.toString().trim();
            m_text = null;
        }
        else if (name.equals(VERBOSE_ELEMENT) && m_text != null) {
            m_current[1] = m_text.toString().trim();
            m_text = null;
        }
        else if (name.equals(MESSAGE_ELEMENT)) {
            // A message with neither a number nor a key is dropped. A later message with the same
            // number or key replaces the earlier one.
            if (m_currentNumber != null) {
                try {
                    // The number is parsed so that "0100" and "100" give the same entry key,
                    // matching the int that getEntry builds. A number that is not an integer stops
                    // the whole parse.
                    m_entries.put(m_currentClass + "-" + Integer.parseInt(m_currentNumber.trim()), m_current);
                }
                catch (NumberFormatException e) {
                    throw new SAXException("message number '" + m_currentNumber + "' is not a number");
                }
            }
            if (m_currentKey != null) {
                m_entries.put(m_currentClass + "." + m_currentKey, m_current);
            }
            // Cleared so that brief or verbose elements after the message closes are not stored in
            // it.
            m_current = null;
        }
    }
}
