/*
 * Supplies the English text and help strings for AFP generator messages through two routes that
 * share one set of string constants. A static initializer copies each constant into a Properties
 * table under a public key, and the ResourceBundle overrides getKeys and handleGetObject answer
 * lookups from that table. Separately, each static getter asks the ResourceBundleWrapper for the
 * bundle registered under this class name, casts it to IPoRetriever and calls the matching final
 * instance method, which returns the constant directly. When the wrapper hands back an instance of
 * this class, both routes yield the same string for a given message.
 */
package com.selverix.d2e.transform.component.afp.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * PoMessageResources is the resource bundle used to obtain text and help strings
 * for the internationalization of messages.
 */
public class PoMessageResources extends ResourceBundle implements IPoRetriever
{
    /**
     * Created once during class initialization, keyed by this class's fully qualified name; every
     * static getter goes through it, so the bundle it hands back decides which implementation
     * answers.
     */
    private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper
            .getBundleWrapper(PoMessageResources.class.getName());

    /**
     * Filled once by the static block below; being static final it must be definitely assigned
     * there, and it is read by getKeys and handleGetObject.
     */
    private static final Properties properties;

    // Text keys
    public static final String ACIF_FONT_ERROR_TEXT_KEY = "AcifFontErrorMessage_text";
    /**
     * Text keys end in _text and help keys in _help with the same stem, so each message is a
     * text/help pair; these are the names a caller would pass to ResourceBundle lookups.
     */
    public static final String ACIF_OVERLAY_ERROR_TEXT_KEY = "AcifOverlayErrorMessage_text";
    public static final String DOCUMENTS_CREATED_TEXT_KEY = "DocumentsCreatedMessage_text";
    public static final String ACIF_PAGESEG_ERROR_TEXT_KEY = "AcifPagesegErrorMessage_text";
    public static final String FORM_USAGE_TEXT_KEY = "FormUsageMessage_text";
    public static final String ERROR_OPENING_ACIF_TEXT_KEY = "ErrorOpeningAcifMessage_text";
    public static final String ERROR_GENERATING_RESOURCE_TEXT_KEY = "ErrorGeneratingResourceMessage_text";
    public static final String ERROR_CLOSING_ACIF_TEXT_KEY = "ErrorClosingAcifMessage_text";
    public static final String ACIF_FORMDEF_ERROR_TEXT_KEY = "AcifFormdefErrorMessage_text";
    public static final String FONT_MAPPING_TEXT_KEY = "FontMappingMessage_text";
    public static final String ENCODING_FAILURE_TEXT_KEY = "EncodingFailureMessage_text";

    // Help keys
    public static final String ACIF_FONT_ERROR_HELP_KEY = "AcifFontErrorMessage_help";
    /**
     * Each help key must be registered in the static block alongside its text key; a constant
     * declared here but never passed to setProperty would make handleGetObject return null for it.
     */
    public static final String ACIF_OVERLAY_ERROR_HELP_KEY = "AcifOverlayErrorMessage_help";
    public static final String DOCUMENTS_CREATED_HELP_KEY = "DocumentsCreatedMessage_help";
    public static final String ACIF_PAGESEG_ERROR_HELP_KEY = "AcifPagesegErrorMessage_help";
    public static final String FORM_USAGE_HELP_KEY = "FormUsageMessage_help";
    public static final String ERROR_OPENING_ACIF_HELP_KEY = "ErrorOpeningAcifMessage_help";
    public static final String ERROR_GENERATING_RESOURCE_HELP_KEY = "ErrorGeneratingResourceMessage_help";
    public static final String ERROR_CLOSING_ACIF_HELP_KEY = "ErrorClosingAcifMessage_help";
    public static final String ACIF_FORMDEF_ERROR_HELP_KEY = "AcifFormdefErrorMessage_help";
    public static final String FONT_MAPPING_HELP_KEY = "FontMappingMessage_help";
    public static final String ENCODING_FAILURE_HELP_KEY = "EncodingFailureMessage_help";

    /**
     * The numbered braces are positional placeholders; the getters and handleGetObject return the
     * pattern with them unfilled, so the caller must supply the font name as the first argument
     * and the exception message as the second.
     */
    private static final String ACIF_FONT_ERROR_TEXT = "Could not add font {0} to the Acif resource file. Exception message is:{1}";
    private static final String ACIF_FONT_ERROR_HELP = "This message indicates that the given font, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the font res";

    private static final String ACIF_OVERLAY_ERROR_TEXT = "Could not add overlay {0} to the Acif resource file. Exception message is: {1}";
    private static final String ACIF_OVERLAY_ERROR_HELP = "This message indicates that the given overlay, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resou";

    /**
     * Only one placeholder here: if the count 3 is substituted for {0}, the text reads "3
     * documents were created".
     */
    private static final String DOCUMENTS_CREATED_TEXT = "{0} documents were created";
    private static final String DOCUMENTS_CREATED_HELP = "Informs the user how many documents have been created by the Afp generator";

    /**
     * Unlike the font and overlay patterns, this one puts a newline before {1}, as do the Details
     * patterns below, so the substituted text starts on its own line.
     */
    private static final String ACIF_PAGESEG_ERROR_TEXT = "Could not add the page segment {0} to the Acif resource file. Exception message is:\n{1}";
    private static final String ACIF_PAGESEG_ERROR_HELP = "This message indicates that the given page segment, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the ";

    /**
     * Takes two arguments in order: the overlay count at {0} and the page segment count at {1}.
     */
    private static final String FORM_USAGE_TEXT = "The output documents utilized {0} overlays and {1} page segments";
    private static final String FORM_USAGE_HELP = "At the end of the job, this indicates how many forms have been used";

    private static final String ERROR_OPENING_ACIF_TEXT = "Error opening Acif resource file. Details:\n{0}";
    private static final String ERROR_OPENING_ACIF_HELP = "There was an error opening the Acif resource file for output.";

    /**
     * Three placeholders in order: resource type, resource name, then details after a line break.
     */
    private static final String ERROR_GENERATING_RESOURCE_TEXT = "Error generating resource. Type: {0} Name: {1}. Details:\n{2}";
    private static final String ERROR_GENERATING_RESOURCE_HELP = "There was an error generating an AFP resource.";

    private static final String ERROR_CLOSING_ACIF_TEXT = "Error closing Acif resource file. Details:\n{0}";
    private static final String ERROR_CLOSING_ACIF_HELP = "There was an error closing the Acif resource file.";

    private static final String ACIF_FORMDEF_ERROR_TEXT = "Could not add formdef {0} to the Acif resource file. Details:\n{1}";
    private static final String ACIF_FORMDEF_ERROR_HELP = "This message indicates that the given formdef, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resou";

    /**
     * The angle brackets are literal characters in the output, wrapping the source font at {0} and
     * the mapped font at {1}.
     */
    private static final String FONT_MAPPING_TEXT = "Font <{0}> has been mapped to <{1}>";
    private static final String FONT_MAPPING_HELP = "Describes a font mapping that has been performed by the AFP Generator";

    private static final String ENCODING_FAILURE_TEXT = "The AfpGenerator could not resolve an encoding table for font {0}.  Please verify the font name and check the InputResources -> FdFonts parameter for accuracy.";
    private static final String ENCODING_FAILURE_HELP = "This message occurs when the AfpGenerator cannot resolve the encoding information for the given font.  Usually this results in invalid AFP text in the output file.";

    /**
     * Builds the table in a local and assigns the static final field only at the end, which
     * satisfies definite assignment; the constants above are already set because compile-time
     * constant strings are initialized before this block runs.
     */
    static
    {
        // Initialize
        Properties props = new Properties();

        // Add message entries
        props.setProperty(ACIF_FONT_ERROR_TEXT_KEY, ACIF_FONT_ERROR_TEXT);
        // Each of the 22 keys is stored once; since Properties is a map, registering a key twice
        // would silently keep only the last value.
        props.setProperty(ACIF_FONT_ERROR_HELP_KEY, ACIF_FONT_ERROR_HELP);
        props.setProperty(ACIF_OVERLAY_ERROR_TEXT_KEY, ACIF_OVERLAY_ERROR_TEXT);
        props.setProperty(ACIF_OVERLAY_ERROR_HELP_KEY, ACIF_OVERLAY_ERROR_HELP);
        props.setProperty(DOCUMENTS_CREATED_TEXT_KEY, DOCUMENTS_CREATED_TEXT);
        props.setProperty(DOCUMENTS_CREATED_HELP_KEY, DOCUMENTS_CREATED_HELP);
        props.setProperty(ACIF_PAGESEG_ERROR_TEXT_KEY, ACIF_PAGESEG_ERROR_TEXT);
        props.setProperty(ACIF_PAGESEG_ERROR_HELP_KEY, ACIF_PAGESEG_ERROR_HELP);
        props.setProperty(FORM_USAGE_TEXT_KEY, FORM_USAGE_TEXT);
        props.setProperty(FORM_USAGE_HELP_KEY, FORM_USAGE_HELP);
        props.setProperty(ERROR_OPENING_ACIF_TEXT_KEY, ERROR_OPENING_ACIF_TEXT);
        props.setProperty(ERROR_OPENING_ACIF_HELP_KEY, ERROR_OPENING_ACIF_HELP);
        props.setProperty(ERROR_GENERATING_RESOURCE_TEXT_KEY,
                ERROR_GENERATING_RESOURCE_TEXT);
        props.setProperty(ERROR_GENERATING_RESOURCE_HELP_KEY,
                ERROR_GENERATING_RESOURCE_HELP);
        props.setProperty(ERROR_CLOSING_ACIF_TEXT_KEY, ERROR_CLOSING_ACIF_TEXT);
        props.setProperty(ERROR_CLOSING_ACIF_HELP_KEY, ERROR_CLOSING_ACIF_HELP);
        props.setProperty(ACIF_FORMDEF_ERROR_TEXT_KEY, ACIF_FORMDEF_ERROR_TEXT);
        props.setProperty(ACIF_FORMDEF_ERROR_HELP_KEY, ACIF_FORMDEF_ERROR_HELP);
        props.setProperty(FONT_MAPPING_TEXT_KEY, FONT_MAPPING_TEXT);
        props.setProperty(FONT_MAPPING_HELP_KEY, FONT_MAPPING_HELP);
        props.setProperty(ENCODING_FAILURE_TEXT_KEY, ENCODING_FAILURE_TEXT);
        props.setProperty(ENCODING_FAILURE_HELP_KEY, ENCODING_FAILURE_HELP);

        // Set static reference
        properties = props;
    }

    // Utility method to retrieve the bundle wrapper
    public static ResourceBundleWrapper getBundleWrapper()
    {
        // Exposes the shared wrapper so other code can reach the same bundle the static getters
        // use.
        return bundleWrapper;
    }

    // Implement Enumeration access method
    public Enumeration getKeys()
    {
        // Enumerates the 22 keys registered in the static block, as ResourceBundle requires of its
        // subclasses.
        return properties.propertyNames();
    }

    // Implement ResourceBundle lookup to retrieve values
    public Object handleGetObject(String key)
    {
        // Returns null for any key not in the table; ResourceBundle.getObject then tries the
        // parent bundle and throws MissingResourceException if none supplies a value.
        return properties.getProperty(key);
    }

    // Retrieve internationalized text by using the bundle wrapper.
    public static String getAcifFontErrorText()
    {
        // Resolves the bundle on every call rather than once: the wrapper's current bundle is cast
        // to IPoRetriever, and a bundle not implementing that interface fails here with
        // ClassCastException.
        return ((IPoRetriever) bundleWrapper.getBundle()).acifFontErrorText();
    }

    /**
     * Final, so a subclass cannot override this answer; it returns the constant itself rather than
     * reading the Properties table, so changing the table alone does not affect the static
     * getters.
     */
    public final String acifFontErrorText()
    {
        return ACIF_FONT_ERROR_TEXT;
    }

    public static String getAcifFontErrorHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifFontErrorHelp();
    }

    public final String acifFontErrorHelp()
    {
        return ACIF_FONT_ERROR_HELP;
    }

    public static String getAcifOverlayErrorText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifOverlayErrorText();
    }

    public final String acifOverlayErrorText()
    {
        return ACIF_OVERLAY_ERROR_TEXT;
    }

    public static String getAcifOverlayErrorHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifOverlayErrorHelp();
    }

    public final String acifOverlayErrorHelp()
    {
        return ACIF_OVERLAY_ERROR_HELP;
    }

    public static String getDocumentsCreatedText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).documentsCreatedText();
    }

    public final String documentsCreatedText()
    {
        return DOCUMENTS_CREATED_TEXT;
    }

    public static String getDocumentsCreatedHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).documentsCreatedHelp();
    }

    public final String documentsCreatedHelp()
    {
        return DOCUMENTS_CREATED_HELP;
    }

    public static String getAcifPagesegErrorText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifPagesegErrorText();
    }

    public final String acifPagesegErrorText()
    {
        return ACIF_PAGESEG_ERROR_TEXT;
    }

    public static String getAcifPagesegErrorHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifPagesegErrorHelp();
    }

    public final String acifPagesegErrorHelp()
    {
        return ACIF_PAGESEG_ERROR_HELP;
    }

    public static String getFormUsageText()
    {
        // Like every static getter here, returns the unformatted pattern, so the two counts are
        // still {0} and {1} in the result.
        return ((IPoRetriever) bundleWrapper.getBundle()).formUsageText();
    }

    public final String formUsageText()
    {
        return FORM_USAGE_TEXT;
    }

    public static String getFormUsageHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).formUsageHelp();
    }

    public final String formUsageHelp()
    {
        return FORM_USAGE_HELP;
    }

    public static String getErrorOpeningAcifText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorOpeningAcifText();
    }

    public final String errorOpeningAcifText()
    {
        return ERROR_OPENING_ACIF_TEXT;
    }

    public static String getErrorOpeningAcifHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorOpeningAcifHelp();
    }

    public final String errorOpeningAcifHelp()
    {
        return ERROR_OPENING_ACIF_HELP;
    }

    public static String getErrorGeneratingResourceText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorGeneratingResourceText();
    }

    public final String errorGeneratingResourceText()
    {
        return ERROR_GENERATING_RESOURCE_TEXT;
    }

    public static String getErrorGeneratingResourceHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorGeneratingResourceHelp();
    }

    /**
     * Help strings carry no placeholders, so the results of the help getters can be shown as they
     * are.
     */
    public final String errorGeneratingResourceHelp()
    {
        return ERROR_GENERATING_RESOURCE_HELP;
    }

    public static String getErrorClosingAcifText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorClosingAcifText();
    }

    public final String errorClosingAcifText()
    {
        return ERROR_CLOSING_ACIF_TEXT;
    }

    public static String getErrorClosingAcifHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).errorClosingAcifHelp();
    }

    public final String errorClosingAcifHelp()
    {
        return ERROR_CLOSING_ACIF_HELP;
    }

    public static String getAcifFormdefErrorText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifFormdefErrorText();
    }

    public final String acifFormdefErrorText()
    {
        return ACIF_FORMDEF_ERROR_TEXT;
    }

    public static String getAcifFormdefErrorHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).acifFormdefErrorHelp();
    }

    public final String acifFormdefErrorHelp()
    {
        return ACIF_FORMDEF_ERROR_HELP;
    }

    public static String getFontMappingText()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).fontMappingText();
    }

    public final String fontMappingText()
    {
        return FONT_MAPPING_TEXT;
    }

    public static String getFontMappingHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).fontMappingHelp();
    }

    public final String fontMappingHelp()
    {
        return FONT_MAPPING_HELP;
    }

    public static String getEncodingFailureText()
    {
        // The returned pattern has a single placeholder, the font whose encoding table could not
        // be resolved.
        return ((IPoRetriever) bundleWrapper.getBundle()).encodingFailureText();
    }

    public final String encodingFailureText()
    {
        return ENCODING_FAILURE_TEXT;
    }

    public static String getEncodingFailureHelp()
    {
        return ((IPoRetriever) bundleWrapper.getBundle()).encodingFailureHelp();
    }

    /**
     * Last of the 22 instance accessors; each static getter pairs with exactly one of them by
     * name, so a new message needs a key pair, two constants, two setProperty calls and two
     * getter/accessor pairs, plus matching methods in IPoRetriever for the casts to compile.
     */
    public final String encodingFailureHelp()
    {
        return ENCODING_FAILURE_HELP;
    }
}
