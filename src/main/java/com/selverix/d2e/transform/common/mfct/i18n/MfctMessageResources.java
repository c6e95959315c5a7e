/*
 * Supplies the default English texts and help strings for messages about font mapping, color
 * names, AFP color tables and AFP font checks. It serves them both as a standard ResourceBundle
 * and through typed accessor methods. A static initializer copies every key/text pair into one
 * shared Properties table, which getKeys and handleGetObject serve, so key-based lookups see the
 * same strings as the accessors. Each static getLocalized method asks the shared
 * ResourceBundleWrapper for its bundle, casts it to IMfctRetriever and calls the matching instance
 * retrieve method, which here returns a fixed constant. The texts are patterns with numbered
 * placeholders that callers fill in.
 */
package com.selverix.d2e.transform.common.mfct.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Extending ResourceBundle lets the class be looked up and queried by key like any bundle.
 * Implementing IMfctRetriever supplies the retrieve methods that the static accessors call on
 * whatever bundle the wrapper returns.
 */
public class MfctMessageResources extends ResourceBundle implements IMfctRetriever
{
    /**
     * Created once during class initialization, before the static block below runs, from this
     * class's own name and class loader. Every static getLocalized accessor goes through this one
     * wrapper, so all of them depend on the name and loader passed here.
     */
    private static final ResourceBundleWrapper m_myResources = ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources", MfctMessageResources.class.getClassLoader());
    
    /**
     * Assigned exactly once by the static initializer and only read afterwards, so all instances
     * share one table. Its keys are the KEY_FOR constants and its values the matching default
     * texts.
     */
    private final static Properties m_properties;
    
    /**
     * getResources gets an instance of ResourceBundleWrapper for
     * the current locale
     * 
     * @return - ResourceBundleWrapper
     */
    public static ResourceBundleWrapper getResources()
    {
        // Returns the same wrapper on every call, which callers can use for key-based lookups
        // alongside the typed accessors.
        return m_myResources;
    }
    
        
    /**
     * The qualified MfctMessageResources references let this block use fields declared further
     * down. That works only because each text field is a compile-time constant String, whose value
     * is inlined. If one became a computed value, it would still be null here,
     * Properties.setProperty would throw NullPointerException, and class initialization would
     * fail.
     */
    static
    {
        // Built in a local and copied into the final field at the end, so the blank final is
        // assigned exactly once, as the compiler requires.
        Properties properties = new Properties();
        
        // Each message contributes two entries, its _text pattern and its _help description. A new
        // message needs both lines here, besides its constants and accessors, or key lookups will
        // not find it. With the twelve messages below, the table holds twenty-four entries.
        properties.setProperty( MfctMessageResources.KEY_FOR_UnmappedFontMessage_text, MfctMessageResources.UnmappedFontMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UnmappedFontMessage_help, MfctMessageResources.UnmappedFontMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_UnknownColorMessage_text, MfctMessageResources.UnknownColorMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UnknownColorMessage_help, MfctMessageResources.UnknownColorMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidOutputfontMessage_text, MfctMessageResources.InvalidOutputfontMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidOutputfontMessage_help, MfctMessageResources.InvalidOutputfontMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidTrantabMessage_text, MfctMessageResources.InvalidTrantabMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidTrantabMessage_help, MfctMessageResources.InvalidTrantabMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_MappedFontMessage_text, MfctMessageResources.MappedFontMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_MappedFontMessage_help, MfctMessageResources.MappedFontMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_UnknownAfpcolortableMessage_text, MfctMessageResources.UnknownAfpcolortableMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UnknownAfpcolortableMessage_help, MfctMessageResources.UnknownAfpcolortableMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidColornameMessage_text, MfctMessageResources.InvalidColornameMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_InvalidColornameMessage_help, MfctMessageResources.InvalidColornameMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_ExceptionMessage_text, MfctMessageResources.ExceptionMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_ExceptionMessage_help, MfctMessageResources.ExceptionMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_UnexpectedAfpfontPrefixMessage_text, MfctMessageResources.UnexpectedAfpfontPrefixMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UnexpectedAfpfontPrefixMessage_help, MfctMessageResources.UnexpectedAfpfontPrefixMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_UnexpectedAfpfontLengthMessage_text, MfctMessageResources.UnexpectedAfpfontLengthMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UnexpectedAfpfontLengthMessage_help, MfctMessageResources.UnexpectedAfpfontLengthMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_UsingDefaultMessage_text, MfctMessageResources.UsingDefaultMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_UsingDefaultMessage_help, MfctMessageResources.UsingDefaultMessage_help );
        
        properties.setProperty( MfctMessageResources.KEY_FOR_FontMappingMessage_text, MfctMessageResources.FontMappingMessage_text );
        properties.setProperty( MfctMessageResources.KEY_FOR_FontMappingMessage_help, MfctMessageResources.FontMappingMessage_help );
        
        // The field is published only after every entry has been set.
        m_properties = properties;
    }
        
    /* (non-Javadoc)
     * @see java.util.ResourceBundle#getKeys()
     */
    public Enumeration getKeys()
    {
        // Enumerates keys from the shared table in hash order, not declaration order. The
        // Properties was created without defaults, so the result is exactly the keys added in the
        // static block.
        return m_properties.propertyNames();
    }

    /* (non-Javadoc)
     * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
     */
    public Object handleGetObject(final String key)
    {
        // Returns null for an unknown key, after which ResourceBundle.getObject tries a parent
        // bundle and throws MissingResourceException if none has it. Only String values are
        // stored, so getString on a listed key gives the same text as the matching retrieve
        // method.
        return m_properties.getProperty(key);
    }
    
    /*
     * Defines the keys and default values used to retrieve the messages.
     */
    public final static String KEY_FOR_UnmappedFontMessage_text   = "UnmappedFontMessage_text";
    public final static String KEY_FOR_UnmappedFontMessage_help   = "UnmappedFontMessage_help";
    /**
     * The accessors return this pattern with its placeholder still in it, so substituting the
     * input font name is left to the caller.
     */
    private final static String UnmappedFontMessage_text = "Font {0} unmapped";
    private final static String UnmappedFontMessage_help = "Describes an input font that was not mapped by the MFCT.";
    
    /**
     * Retrieve the text portion of a localized message for UnmappedFontMessage
     * Describes an input font that was not mapped by the MFCT.
     * <#>Font {0} unmapped<#>
     * 
     * {0} is a string whose value is the input font.
     *  
     * @return returns the text portion of the message.
     */
    public static String getLocalizedUnmappedFontMessageText()
    {
        // The cast needs the bundle returned by the wrapper to implement IMfctRetriever; a bundle
        // of any other type would make this line throw ClassCastException.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnmappedFontMessageText();
    }
    
    /**
     * Declared final, so a subclass cannot change this text through the accessor. It is the same
     * string the static block stored under KEY_FOR_UnmappedFontMessage_text.
     */
    public final String retrieveUnmappedFontMessageText()
    {
        return UnmappedFontMessage_text;
    }

    
    /**
     * Takes the same route as the text accessor, but returns the help string, which has no
     * placeholders and can be shown as is.
     */
    public static String getLocalizedUnmappedFontMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnmappedFontMessageHelp();
    }
            
    public final String retrieveUnmappedFontMessageHelp()
    {
        return UnmappedFontMessage_help;
    }
            
    public final static String KEY_FOR_UnknownColorMessage_text   = "UnknownColorMessage_text";
    public final static String KEY_FOR_UnknownColorMessage_help   = "UnknownColorMessage_help";
    /**
     * If this text is formatted with MessageFormat, an apostrophe added to it later would be read
     * as a quote character and would need doubling to appear in the output.
     */
    private final static String UnknownColorMessage_text = "An unknown color name {0} was encountered";
    private final static String UnknownColorMessage_help = "The input refered to a color name that is not defined in the MFCT.";
    
    /**
     * Retrieve the text portion of a localized message for UnknownColorMessage
     * The input refered to a color name that is not defined in the MFCT.
     * <#>An unknown color name {0} was encountered<#>
     * 
     * {0} is a string whose value is an unknown color name.
     *  
     * @return returns the text portion of the message.
     */
    public static String getLocalizedUnknownColorMessageText()
    {
        // The bundle is not kept in a field here; each call asks the wrapper for it again and uses
        // whatever it returns at that moment.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnknownColorMessageText();
    }
    
    public final String retrieveUnknownColorMessageText()
    {
        return UnknownColorMessage_text;
    }

    
    public static String getLocalizedUnknownColorMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnknownColorMessageHelp();
    }
            
    public final String retrieveUnknownColorMessageHelp()
    {
        return UnknownColorMessage_help;
    }
            
    public final static String KEY_FOR_InvalidOutputfontMessage_text   = "InvalidOutputfontMessage_text";
    public final static String KEY_FOR_InvalidOutputfontMessage_help   = "InvalidOutputfontMessage_help";
    /**
     * The pattern takes three arguments, so callers must pass values for {0}, {1} and {2}. If it
     * is formatted with MessageFormat and an argument is missing, that placeholder is left in the
     * output literally.
     */
    private final static String InvalidOutputfontMessage_text = "Invalid output font name {0} in {1} {2}";
    private final static String InvalidOutputfontMessage_help = "An unknown output font name was encountered in an input font";
    
    public static String getLocalizedInvalidOutputfontMessageText()
    {
        // Like every accessor in this class, this returns the unformatted pattern.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidOutputfontMessageText();
    }
    
    public final String retrieveInvalidOutputfontMessageText()
    {
        return InvalidOutputfontMessage_text;
    }

    
    public static String getLocalizedInvalidOutputfontMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidOutputfontMessageHelp();
    }
            
    public final String retrieveInvalidOutputfontMessageHelp()
    {
        return InvalidOutputfontMessage_help;
    }
            
    public final static String KEY_FOR_InvalidTrantabMessage_text   = "InvalidTrantabMessage_text";
    public final static String KEY_FOR_InvalidTrantabMessage_help   = "InvalidTrantabMessage_help";
    /**
     * Two placeholders: per the wording, {0} receives the translation table name and {1} the
     * output font name, in that order.
     */
    private final static String InvalidTrantabMessage_text = "Invalid translation table {0} in output font {1}";
    private final static String InvalidTrantabMessage_help = "An invalid translation table name was encountered for an output font";
    
    public static String getLocalizedInvalidTrantabMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidTrantabMessageText();
    }
    
    public final String retrieveInvalidTrantabMessageText()
    {
        return InvalidTrantabMessage_text;
    }

    
    public static String getLocalizedInvalidTrantabMessageHelp()
    {
        // Returns only the help string; the placeholders belong to the text returned by the
        // accessor above.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidTrantabMessageHelp();
    }
            
    public final String retrieveInvalidTrantabMessageHelp()
    {
        return InvalidTrantabMessage_help;
    }
            
    public final static String KEY_FOR_MappedFontMessage_text   = "MappedFontMessage_text";
    public final static String KEY_FOR_MappedFontMessage_help   = "MappedFontMessage_help";
    /**
     * Worked example: formatting this pattern with MessageFormat and the arguments "A" and "B"
     * yields "Font A maps to B".
     */
    private final static String MappedFontMessage_text = "Font {0} maps to {1}";
    private final static String MappedFontMessage_help = "Describes the mapping of an input font to an output font by the Master Font Correlation Table (MFCT).";
    
    public static String getLocalizedMappedFontMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveMappedFontMessageText();
    }
    
    public final String retrieveMappedFontMessageText()
    {
        return MappedFontMessage_text;
    }

    
    public static String getLocalizedMappedFontMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveMappedFontMessageHelp();
    }
            
    public final String retrieveMappedFontMessageHelp()
    {
        return MappedFontMessage_help;
    }
            
    public final static String KEY_FOR_UnknownAfpcolortableMessage_text   = "UnknownAfpcolortableMessage_text";
    public final static String KEY_FOR_UnknownAfpcolortableMessage_help   = "UnknownAfpcolortableMessage_help";
    /**
     * A single placeholder, {0}, receives the color table name; unlike several other patterns,
     * this text ends with a period.
     */
    private final static String UnknownAfpcolortableMessage_text = "An unknown AFP Color Table {0} was encountered.";
    private final static String UnknownAfpcolortableMessage_help = "The input tried to use an AFP Color Table that is not defined in the MFCT.";
    
    public static String getLocalizedUnknownAfpcolortableMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnknownAfpcolortableMessageText();
    }
    
    public final String retrieveUnknownAfpcolortableMessageText()
    {
        return UnknownAfpcolortableMessage_text;
    }

    
    public static String getLocalizedUnknownAfpcolortableMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnknownAfpcolortableMessageHelp();
    }
            
    public final String retrieveUnknownAfpcolortableMessageHelp()
    {
        return UnknownAfpcolortableMessage_help;
    }
            
    public final static String KEY_FOR_InvalidColornameMessage_text   = "InvalidColornameMessage_text";
    public final static String KEY_FOR_InvalidColornameMessage_help   = "InvalidColornameMessage_help";
    /**
     * Per the wording, {0} is the color name and {1} the AFP color table name, so swapping the
     * arguments would give a misleading message.
     */
    private final static String InvalidColornameMessage_text = "Invalid color name {0} in AFP color table {1}";
    private final static String InvalidColornameMessage_help = "An unknown color name was encountered in an AFP color table.";
    
    public static String getLocalizedInvalidColornameMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidColornameMessageText();
    }
    
    public final String retrieveInvalidColornameMessageText()
    {
        return InvalidColornameMessage_text;
    }

    
    public static String getLocalizedInvalidColornameMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveInvalidColornameMessageHelp();
    }
            
    public final String retrieveInvalidColornameMessageHelp()
    {
        return InvalidColornameMessage_help;
    }
            
    public final static String KEY_FOR_ExceptionMessage_text   = "ExceptionMessage_text";
    public final static String KEY_FOR_ExceptionMessage_help   = "ExceptionMessage_help";
    /**
     * Formatting with the arguments "X" and "Y" gives "An exception has occured X : Y", with the
     * two values separated by a spaced colon.
     */
    private final static String ExceptionMessage_text = "An exception has occured {0} : {1}";
    private final static String ExceptionMessage_help = "An exception occurred within the MFCT.";
    
    public static String getLocalizedExceptionMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveExceptionMessageText();
    }
    
    public final String retrieveExceptionMessageText()
    {
        return ExceptionMessage_text;
    }

    
    public static String getLocalizedExceptionMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveExceptionMessageHelp();
    }
            
    public final String retrieveExceptionMessageHelp()
    {
        return ExceptionMessage_help;
    }
            
    public final static String KEY_FOR_UnexpectedAfpfontPrefixMessage_text   = "UnexpectedAfpfontPrefixMessage_text";
    public final static String KEY_FOR_UnexpectedAfpfontPrefixMessage_help   = "UnexpectedAfpfontPrefixMessage_help";
    /**
     * Both placeholders follow "for", so callers supply the two parts that identify the font
     * definition being checked.
     */
    private final static String UnexpectedAfpfontPrefixMessage_text = "Invalid AFP Font: Unexpected prefix for {0} {1}";
    private final static String UnexpectedAfpfontPrefixMessage_help = "An unexpected prefix was encountered while processing an AFP font definition.";
    
    public static String getLocalizedUnexpectedAfpfontPrefixMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnexpectedAfpfontPrefixMessageText();
    }
    
    public final String retrieveUnexpectedAfpfontPrefixMessageText()
    {
        return UnexpectedAfpfontPrefixMessage_text;
    }

    
    public static String getLocalizedUnexpectedAfpfontPrefixMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnexpectedAfpfontPrefixMessageHelp();
    }
            
    public final String retrieveUnexpectedAfpfontPrefixMessageHelp()
    {
        return UnexpectedAfpfontPrefixMessage_help;
    }
            
    public final static String KEY_FOR_UnexpectedAfpfontLengthMessage_text   = "UnexpectedAfpfontLengthMessage_text";
    public final static String KEY_FOR_UnexpectedAfpfontLengthMessage_help   = "UnexpectedAfpfontLengthMessage_help";
    /**
     * The limit 8 is fixed in the text rather than passed as an argument, so the message always
     * states 8 whatever values fill {0} and {1}.
     */
    private final static String UnexpectedAfpfontLengthMessage_text = "Invalid AFP Font: Length of {0} {1} is greater than 8.";
    private final static String UnexpectedAfpfontLengthMessage_help = "An unexpected length was encountered while processing an AFP font definition.";
    
    public static String getLocalizedUnexpectedAfpfontLengthMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnexpectedAfpfontLengthMessageText();
    }
    
    public final String retrieveUnexpectedAfpfontLengthMessageText()
    {
        return UnexpectedAfpfontLengthMessage_text;
    }

    
    public static String getLocalizedUnexpectedAfpfontLengthMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUnexpectedAfpfontLengthMessageHelp();
    }
            
    public final String retrieveUnexpectedAfpfontLengthMessageHelp()
    {
        return UnexpectedAfpfontLengthMessage_help;
    }
            
    public final static String KEY_FOR_UsingDefaultMessage_text   = "UsingDefaultMessage_text";
    public final static String KEY_FOR_UsingDefaultMessage_help   = "UsingDefaultMessage_help";
    /**
     * If a Number is passed for {0} and formatted with MessageFormat, it is formatted for the
     * locale; for example, 1000 becomes "1,000" in an English locale.
     */
    private final static String UsingDefaultMessage_text = "Using default value: {0}";
    private final static String UsingDefaultMessage_help = "A default was used in the MFCT.";
    
    public static String getLocalizedUsingDefaultMessageText()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUsingDefaultMessageText();
    }
    
    public final String retrieveUsingDefaultMessageText()
    {
        return UsingDefaultMessage_text;
    }

    
    public static String getLocalizedUsingDefaultMessageHelp()
    {
        // Same cast-and-delegate pattern as every other static accessor, so it shares the same
        // ClassCastException case.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveUsingDefaultMessageHelp();
    }
            
    public final String retrieveUsingDefaultMessageHelp()
    {
        return UsingDefaultMessage_help;
    }
            
    public final static String KEY_FOR_FontMappingMessage_text   = "FontMappingMessage_text";
    public final static String KEY_FOR_FontMappingMessage_help   = "FontMappingMessage_help";
    /**
     * The pattern holds only two placeholders separated by a space, so formatting it with "IN1"
     * and "OUT1" yields "IN1 OUT1" and all the wording comes from the caller.
     */
    private final static String FontMappingMessage_text = "{0} {1}";
    private final static String FontMappingMessage_help = "Describes the font mapping which includes infomation about input font, output font, and the mapping between input and output font.";
    
    public static String getLocalizedFontMappingMessageText()
    {
        // Returns the bare two-placeholder pattern from the bundle supplied by the wrapper.
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveFontMappingMessageText();
    }
    
    public final String retrieveFontMappingMessageText()
    {
        return FontMappingMessage_text;
    }

    
    public static String getLocalizedFontMappingMessageHelp()
    {
        IMfctRetriever bundle = (IMfctRetriever) m_myResources.getBundle();
        return bundle.retrieveFontMappingMessageHelp();
    }
            
    /**
     * The last help accessor. Its string matches the value stored under
     * KEY_FOR_FontMappingMessage_help, so key-based and typed lookups agree.
     */
    public final String retrieveFontMappingMessageHelp()
    {
        return FontMappingMessage_help;
    }
            
}
