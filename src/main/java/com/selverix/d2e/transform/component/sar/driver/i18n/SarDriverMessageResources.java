/*
 * Supplies the fixed English text and help strings for the messages the SAR driver reports, and
 * serves them both as a ResourceBundle and through typed accessor methods. A static block copies
 * every private text constant into a shared Properties table under its string key, and getKeys and
 * handleGetObject answer bundle lookups from that table. Each public KEY_FOR_ constant names one
 * entry, and messages come in pairs: a _text template with numbered placeholders and a _help hint.
 * The static getLocalized methods ask the shared ResourceBundleWrapper for its current bundle,
 * cast it to ISarDriverRetriever and call the matching final retrieve method, which returns the
 * constant directly without consulting the table.
 */
package com.selverix.d2e.transform.component.sar.driver.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The class SarDriverMessageResources
 * <p>This class contains the local messages for the SarDriver driver.</p>
 */
public class SarDriverMessageResources extends ResourceBundle implements ISarDriverRetriever
{
    /**
     * Shared wrapper created once when the class loads, using this class's own fully qualified
     * name as the bundle base name. Every getLocalized method reads through it, so whatever bundle
     * object it hands back decides the text those methods return.
     */
    private static final ResourceBundleWrapper m_myResources      = 
                                                                 ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources");

    /**
     * Backing table for the ResourceBundle side of the class. Only the static block fills it and
     * nothing changes it afterwards, so all instances share the same entries.
     */
    private static final Properties            m_properties       = new Properties();

    
    // Keys
    /** The key for the message IoErrorMessage. */
    public final static String    KEY_FOR_IoErrorMessage_text = "IoErrorMessage_text";

    /**
     * Two placeholders: index 0 takes the name of what failed and index 1 the record number.
     * Filling them with "input.sar" and 12 reads "An IOException occurred with input.sar, on
     * record 12.  See cause exception for details."
     */
    private final static String                IoErrorMessage_text = "An IOException occurred with {0}, on record {1}.  See cause exception for details.";
    /** The help key for the message IoErrorMessage. */
    public final static String    KEY_FOR_IoErrorMessage_help = "IoErrorMessage_help";

    /**
     * A separate literal from StreamCreationMessage_help even though the wording matches, so
     * editing one leaves the other unchanged.
     */
    private final static String                IoErrorMessage_help = "See the cuase exception; this will have more details.";
    /** The key for the message StreamCreationMessage. */
    public final static String    KEY_FOR_StreamCreationMessage_text = "StreamCreationMessage_text";

    /**
     * Only index 0 is used, for the thing being created; unlike the IO message, no record number
     * appears.
     */
    private final static String                StreamCreationMessage_text = "An Exception occurred while attempting to create {0}. See cause exception for details.";
    /** The help key for the message StreamCreationMessage. */
    public final static String    KEY_FOR_StreamCreationMessage_help = "StreamCreationMessage_help";

    private final static String                StreamCreationMessage_help = "See the cuase exception; this will have more details.";
    /** The key for the message UnknownRecordTypeMessage. */
    public final static String    KEY_FOR_UnknownRecordTypeMessage_text = "UnknownRecordTypeMessage_text";

    /**
     * Three placeholders in reading order: index 0 the record type, index 1 the record number and
     * index 2 the file. The text labels index 0 as hex, so whatever is passed there appears right
     * after that word.
     */
    private final static String                UnknownRecordTypeMessage_text = "Unknown record type hex {0}, was found at record {1} in file {2}.";
    /** The help key for the message UnknownRecordTypeMessage. */
    public final static String    KEY_FOR_UnknownRecordTypeMessage_help = "UnknownRecordTypeMessage_help";

    private final static String                UnknownRecordTypeMessage_help = "Check the IO Directive and examine the SAR file.  If things look okay, Brightpath may need to examine the SAR data to add support for this new record type.";
    /** The key for the message PageFoundBeforeBeginPageMessage. */
    public final static String    KEY_FOR_PageFoundBeforeBeginPageMessage_text = "PageFoundBeforeBeginPageMessage_text";

    /**
     * One placeholder, the record number where page data appeared before any page separator
     * record.
     */
    private final static String                PageFoundBeforeBeginPageMessage_text = "Page data was found before a page separator record, at record {0}";
    /** The help key for the message PageFoundBeforeBeginPageMessage. */
    public final static String    KEY_FOR_PageFoundBeforeBeginPageMessage_help = "PageFoundBeforeBeginPageMessage_help";

    private final static String                PageFoundBeforeBeginPageMessage_help = "Check the IO Directive and examine the SAR file.  If things look okay, Brightpath may need to examine the SAR data to add support for this, or it could be an invalid SAR file.";
    /** The key for the message SkippingSectionMessage. */
    public final static String    KEY_FOR_SkippingSectionMessage_text = "SkippingSectionMessage_text";

    /**
     * Index 0 is the section name and index 1 the record number. ProcessingSectionMessage_text
     * uses the same order, so the same arguments fit either message.
     */
    private final static String                SkippingSectionMessage_text = "The sction named {0} found at record {1} is not needed and will be skipped.";
    /** The help key for the message SkippingSectionMessage. */
    public final static String    KEY_FOR_SkippingSectionMessage_help = "SkippingSectionMessage_help";

    private final static String                SkippingSectionMessage_help = "There are many parts of the SAR file that are not needed, and will be skipped.";
    /** The key for the message ProcessingSectionMessage. */
    public final static String    KEY_FOR_ProcessingSectionMessage_text = "ProcessingSectionMessage_text";

    /**
     * Same argument order as SkippingSectionMessage_text: section name, then record number.
     */
    private final static String                ProcessingSectionMessage_text = "The sction named {0} found at record {1} is being processed.";
    /** The help key for the message ProcessingSectionMessage. */
    public final static String    KEY_FOR_ProcessingSectionMessage_help = "ProcessingSectionMessage_help";

    private final static String                ProcessingSectionMessage_help = "This is a tracing info that shows us the parts of the sar files we parse.";
    /** The key for the message SkippingResourceMessage. */
    public final static String    KEY_FOR_SkippingResourceMessage_text = "SkippingResourceMessage_text";

    /**
     * Index 0 is the resource name and index 1 the record number, matching
     * ProcessingResourceMessage_text so either can be chosen with the same arguments.
     */
    private final static String                SkippingResourceMessage_text = "The resource named {0} found at record {1} is not needed and will be skipped.";
    /** The help key for the message SkippingResourceMessage. */
    public final static String    KEY_FOR_SkippingResourceMessage_help = "SkippingResourceMessage_help";

    private final static String                SkippingResourceMessage_help = "Only .FNT resources are processed.";
    /** The key for the message ProcessingResourceMessage. */
    public final static String    KEY_FOR_ProcessingResourceMessage_text = "ProcessingResourceMessage_text";

    private final static String                ProcessingResourceMessage_text = "The resource named {0} found at record {1} is being processed.";
    /** The help key for the message ProcessingResourceMessage. */
    public final static String    KEY_FOR_ProcessingResourceMessage_help = "ProcessingResourceMessage_help";

    private final static String                ProcessingResourceMessage_help = "This is a tracing info that shows us the parts of the sar files we parse.";
    /** The key for the message FontUsageMessage. */
    public final static String    KEY_FOR_FontUsageMessage_text = "FontUsageMessage_text";

    /**
     * Index 0 is the font and index 1 the index it is assigned to, e.g. arguments "F1" and 3 read
     * "Font F1 will be used for index 3."
     */
    private final static String                FontUsageMessage_text = "Font {0} will be used for index {1}.";
    /** The help key for the message FontUsageMessage. */
    public final static String    KEY_FOR_FontUsageMessage_help = "FontUsageMessage_help";

    private final static String                FontUsageMessage_help = "This shows the fonts and their indexes.";
    /** The key for the message PrematureEndOfLineMessage. */
    public final static String    KEY_FOR_PrematureEndOfLineMessage_text = "PrematureEndOfLineMessage_text";

    /**
     * One placeholder, the record number on which the line ended early.
     */
    private final static String                PrematureEndOfLineMessage_text = "A premature end of line was found while processing record {0}.";
    /** The help key for the message PrematureEndOfLineMessage. */
    public final static String    KEY_FOR_PrematureEndOfLineMessage_help = "PrematureEndOfLineMessage_help";

    private final static String                PrematureEndOfLineMessage_help = "The SAR file may be invalid.";
    /** The key for the message EndOfLineExpectedMessage. */
    public final static String    KEY_FOR_EndOfLineExpectedMessage_text = "EndOfLineExpectedMessage_text";

    /**
     * One placeholder, the record number that still had bytes where an end of line was expected.
     */
    private final static String                EndOfLineExpectedMessage_text = "An end of line was expected but more bytes were in available on record {0}.";
    /** The help key for the message EndOfLineExpectedMessage. */
    public final static String    KEY_FOR_EndOfLineExpectedMessage_help = "EndOfLineExpectedMessage_help";

    private final static String                EndOfLineExpectedMessage_help = "The SAR file may be invalid.";
    /** The key for the message UnknownTextSequenceMessage. */
    public final static String    KEY_FOR_UnknownTextSequenceMessage_text = "UnknownTextSequenceMessage_text";

    /**
     * The placeholders appear out of index order: index 0, the record, is written last, while
     * indexes 1 and 2 hold the int pair. Arguments 40, 7 and 9 read "...unknown int pairs (7 and
     * 9) were detected on record 40."
     */
    private final static String                UnknownTextSequenceMessage_text = "While parsing a text record, unknown int pairs ({1} and {2}) were detected on record {0}.";
    /** The help key for the message UnknownTextSequenceMessage. */
    public final static String    KEY_FOR_UnknownTextSequenceMessage_help = "UnknownTextSequenceMessage_help";

    private final static String                UnknownTextSequenceMessage_help = "The SAR file may be invalid, or may need to be inspected to add support for more sequences.";
    /** The key for the message InconsistancyMessage. */
    public final static String    KEY_FOR_InconsistancyMessage_text = "InconsistancyMessage_text";

    /**
     * Index 0 is the record number and index 1 a free-form description appended after the colon.
     */
    private final static String                InconsistancyMessage_text = "An inconsistancy on record {0}: {1}";
    /** The help key for the message InconsistancyMessage. */
    public final static String    KEY_FOR_InconsistancyMessage_help = "InconsistancyMessage_help";

    private final static String                InconsistancyMessage_help = "An inconsistancy in what we thought we knew anout SAR, and what we have seen in this file has occurred.";
    /** The key for the message InconsistantValueMessage. */
    public final static String    KEY_FOR_InconsistantValueMessage_text = "InconsistantValueMessage_text";

    /**
     * Four placeholders: record, name of the value, expected value, actual value. Arguments 5,
     * "length", 8 and 6 read "An inconsistancy on record 5: length should be 8 but is 6".
     */
    private final static String                InconsistantValueMessage_text = "An inconsistancy on record {0}: {1} should be {2} but is {3}";
    /** The help key for the message InconsistantValueMessage. */
    public final static String    KEY_FOR_InconsistantValueMessage_help = "InconsistantValueMessage_help";

    /**
     * Same wording as InconsistancyMessage_help, so both kinds of inconsistency show the same
     * hint.
     */
    private final static String                InconsistantValueMessage_help = "An inconsistancy in what we thought we knew anout SAR, and what we have seen in this file has occurred.";

    /**
     * Runs once at class initialization, after the two static fields above. The string keys here
     * are literals that must equal the matching KEY_FOR_ constants, since callers look entries up
     * by those constants and a mismatch would leave that entry unreachable through the bundle.
     * Every key is distinct, so no call overwrites another.
     */
    static
    {
        // The values are compile-time constant strings, so they already hold their text here
        // regardless of declaration order. There are 28 entries: 14 messages, each with a text and
        // a help string.
        m_properties.setProperty("IoErrorMessage_text",IoErrorMessage_text);
        m_properties.setProperty("IoErrorMessage_help",IoErrorMessage_help);
        m_properties.setProperty("StreamCreationMessage_text",StreamCreationMessage_text);
        m_properties.setProperty("StreamCreationMessage_help",StreamCreationMessage_help);
        m_properties.setProperty("UnknownRecordTypeMessage_text",UnknownRecordTypeMessage_text);
        m_properties.setProperty("UnknownRecordTypeMessage_help",UnknownRecordTypeMessage_help);
        m_properties.setProperty("PageFoundBeforeBeginPageMessage_text",PageFoundBeforeBeginPageMessage_text);
        m_properties.setProperty("PageFoundBeforeBeginPageMessage_help",PageFoundBeforeBeginPageMessage_help);
        m_properties.setProperty("SkippingSectionMessage_text",SkippingSectionMessage_text);
        m_properties.setProperty("SkippingSectionMessage_help",SkippingSectionMessage_help);
        m_properties.setProperty("ProcessingSectionMessage_text",ProcessingSectionMessage_text);
        m_properties.setProperty("ProcessingSectionMessage_help",ProcessingSectionMessage_help);
        m_properties.setProperty("SkippingResourceMessage_text",SkippingResourceMessage_text);
        m_properties.setProperty("SkippingResourceMessage_help",SkippingResourceMessage_help);
        m_properties.setProperty("ProcessingResourceMessage_text",ProcessingResourceMessage_text);
        m_properties.setProperty("ProcessingResourceMessage_help",ProcessingResourceMessage_help);
        m_properties.setProperty("FontUsageMessage_text",FontUsageMessage_text);
        m_properties.setProperty("FontUsageMessage_help",FontUsageMessage_help);
        m_properties.setProperty("PrematureEndOfLineMessage_text",PrematureEndOfLineMessage_text);
        m_properties.setProperty("PrematureEndOfLineMessage_help",PrematureEndOfLineMessage_help);
        m_properties.setProperty("EndOfLineExpectedMessage_text",EndOfLineExpectedMessage_text);
        m_properties.setProperty("EndOfLineExpectedMessage_help",EndOfLineExpectedMessage_help);
        m_properties.setProperty("UnknownTextSequenceMessage_text",UnknownTextSequenceMessage_text);
        m_properties.setProperty("UnknownTextSequenceMessage_help",UnknownTextSequenceMessage_help);
        m_properties.setProperty("InconsistancyMessage_text",InconsistancyMessage_text);
        m_properties.setProperty("InconsistancyMessage_help",InconsistancyMessage_help);
        m_properties.setProperty("InconsistantValueMessage_text",InconsistantValueMessage_text);
        m_properties.setProperty("InconsistantValueMessage_help",InconsistantValueMessage_help);
    }

    /**
     * Hands out the shared wrapper itself rather than a bundle, so callers reach whatever bundle
     * the wrapper currently supplies.
     */
    public static ResourceBundleWrapper getResources()
    {
        return m_myResources;
    }

    /**
     * Enumerates every key put into m_properties. propertyNames would also include keys from a
     * defaults table, but none is given to this Properties. The raw Enumeration return type
     * overrides ResourceBundle's generic signature, hence the suppressed warning.
     */
    @Override
    @SuppressWarnings("rawtypes")
	public Enumeration getKeys()
    {
       return m_properties.propertyNames();
    }

    /**
     * Returns null for an unknown key, which ResourceBundle treats as not found in this bundle:
     * its lookup then tries any parent bundle and throws MissingResourceException if none has the
     * key. Every stored value is a String, so getString works for any known key.
     */
    @Override
    public Object handleGetObject(String key)
    {
       return m_properties.getProperty(key);
    }


    /**
     * Casts whatever the wrapper's getBundle returns to ISarDriverRetriever, so that bundle must
     * implement the interface or a ClassCastException follows. When it is an instance of this
     * class, the result is the IoErrorMessage_text constant. Each getLocalized method below
     * follows this same pattern for its own message.
     */
    public static String getLocalizedIoErrorMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveIoErrorMessageText();
    }
    /**
     * Declared final, so a subclass cannot change this text. It returns the constant directly,
     * bypassing m_properties, and so agrees with a bundle lookup of the same key only because both
     * read one constant.
     */
    public final String retrieveIoErrorMessageText( )
    {
      return IoErrorMessage_text;
    }
    public static String getLocalizedIoErrorMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveIoErrorMessageHelp();
    }
    public final String retrieveIoErrorMessageHelp( )
    {
      return IoErrorMessage_help;
    }
    /**
     * The returned template is unformatted; index 0 still has to be filled by the caller.
     */
    public static String getLocalizedStreamCreationMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveStreamCreationMessageText();
    }
    public final String retrieveStreamCreationMessageText( )
    {
      return StreamCreationMessage_text;
    }
    public static String getLocalizedStreamCreationMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveStreamCreationMessageHelp();
    }
    public final String retrieveStreamCreationMessageHelp( )
    {
      return StreamCreationMessage_help;
    }
    public static String getLocalizedUnknownRecordTypeMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveUnknownRecordTypeMessageText();
    }
    public final String retrieveUnknownRecordTypeMessageText( )
    {
      return UnknownRecordTypeMessage_text;
    }
    public static String getLocalizedUnknownRecordTypeMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveUnknownRecordTypeMessageHelp();
    }
    public final String retrieveUnknownRecordTypeMessageHelp( )
    {
      return UnknownRecordTypeMessage_help;
    }
    /**
     * Goes through the wrapper's current bundle like the others, so the text can differ from the
     * constant when that bundle is not an instance of this class.
     */
    public static String getLocalizedPageFoundBeforeBeginPageMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrievePageFoundBeforeBeginPageMessageText();
    }
    public final String retrievePageFoundBeforeBeginPageMessageText( )
    {
      return PageFoundBeforeBeginPageMessage_text;
    }
    public static String getLocalizedPageFoundBeforeBeginPageMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrievePageFoundBeforeBeginPageMessageHelp();
    }
    public final String retrievePageFoundBeforeBeginPageMessageHelp( )
    {
      return PageFoundBeforeBeginPageMessage_help;
    }
    public static String getLocalizedSkippingSectionMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveSkippingSectionMessageText();
    }
    public final String retrieveSkippingSectionMessageText( )
    {
      return SkippingSectionMessage_text;
    }
    public static String getLocalizedSkippingSectionMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveSkippingSectionMessageHelp();
    }
    public final String retrieveSkippingSectionMessageHelp( )
    {
      return SkippingSectionMessage_help;
    }
    public static String getLocalizedProcessingSectionMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveProcessingSectionMessageText();
    }
    public final String retrieveProcessingSectionMessageText( )
    {
      return ProcessingSectionMessage_text;
    }
    public static String getLocalizedProcessingSectionMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveProcessingSectionMessageHelp();
    }
    public final String retrieveProcessingSectionMessageHelp( )
    {
      return ProcessingSectionMessage_help;
    }
    public static String getLocalizedSkippingResourceMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveSkippingResourceMessageText();
    }
    public final String retrieveSkippingResourceMessageText( )
    {
      return SkippingResourceMessage_text;
    }
    public static String getLocalizedSkippingResourceMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveSkippingResourceMessageHelp();
    }
    public final String retrieveSkippingResourceMessageHelp( )
    {
      return SkippingResourceMessage_help;
    }
    public static String getLocalizedProcessingResourceMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveProcessingResourceMessageText();
    }
    public final String retrieveProcessingResourceMessageText( )
    {
      return ProcessingResourceMessage_text;
    }
    public static String getLocalizedProcessingResourceMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveProcessingResourceMessageHelp();
    }
    public final String retrieveProcessingResourceMessageHelp( )
    {
      return ProcessingResourceMessage_help;
    }
    /**
     * Returns the two-placeholder template; font comes first, then index.
     */
    public static String getLocalizedFontUsageMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveFontUsageMessageText();
    }
    public final String retrieveFontUsageMessageText( )
    {
      return FontUsageMessage_text;
    }
    public static String getLocalizedFontUsageMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveFontUsageMessageHelp();
    }
    public final String retrieveFontUsageMessageHelp( )
    {
      return FontUsageMessage_help;
    }
    public static String getLocalizedPrematureEndOfLineMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrievePrematureEndOfLineMessageText();
    }
    public final String retrievePrematureEndOfLineMessageText( )
    {
      return PrematureEndOfLineMessage_text;
    }
    public static String getLocalizedPrematureEndOfLineMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrievePrematureEndOfLineMessageHelp();
    }
    public final String retrievePrematureEndOfLineMessageHelp( )
    {
      return PrematureEndOfLineMessage_help;
    }
    public static String getLocalizedEndOfLineExpectedMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveEndOfLineExpectedMessageText();
    }
    public final String retrieveEndOfLineExpectedMessageText( )
    {
      return EndOfLineExpectedMessage_text;
    }
    public static String getLocalizedEndOfLineExpectedMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveEndOfLineExpectedMessageHelp();
    }
    public final String retrieveEndOfLineExpectedMessageHelp( )
    {
      return EndOfLineExpectedMessage_help;
    }
    /**
     * The returned template still holds its placeholders. Callers must supply values in index
     * order, with the record first, even though the record appears last in the text.
     */
    public static String getLocalizedUnknownTextSequenceMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveUnknownTextSequenceMessageText();
    }
    public final String retrieveUnknownTextSequenceMessageText( )
    {
      return UnknownTextSequenceMessage_text;
    }
    public static String getLocalizedUnknownTextSequenceMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveUnknownTextSequenceMessageHelp();
    }
    public final String retrieveUnknownTextSequenceMessageHelp( )
    {
      return UnknownTextSequenceMessage_help;
    }
    public static String getLocalizedInconsistancyMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveInconsistancyMessageText();
    }
    public final String retrieveInconsistancyMessageText( )
    {
      return InconsistancyMessage_text;
    }
    public static String getLocalizedInconsistancyMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveInconsistancyMessageHelp();
    }
    public final String retrieveInconsistancyMessageHelp( )
    {
      return InconsistancyMessage_help;
    }
    /**
     * Returns the four-placeholder template unformatted; argument order is record, value name,
     * expected value, actual value.
     */
    public static String getLocalizedInconsistantValueMessageText()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveInconsistantValueMessageText();
    }
    public final String retrieveInconsistantValueMessageText( )
    {
      return InconsistantValueMessage_text;
    }
    /**
     * Reads through the shared wrapper on every call; nothing is cached here, so each call
     * reflects the bundle the wrapper returns at that moment.
     */
    public static String getLocalizedInconsistantValueMessageHelp()
    {
        return ((ISarDriverRetriever)m_myResources.getBundle()).retrieveInconsistantValueMessageHelp();
    }
    /**
     * Last accessor pair. Adding a message needs a private constant, a KEY_FOR_ key, a setProperty
     * line and a retrieve/getLocalized pair, and ISarDriverRetriever must declare the new retrieve
     * method because the getLocalized methods call it through that interface type.
     */
    public final String retrieveInconsistantValueMessageHelp( )
    {
      return InconsistantValueMessage_help;
    }
}
