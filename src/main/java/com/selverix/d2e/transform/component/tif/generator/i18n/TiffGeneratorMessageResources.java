/*
 * Holds the TIFF generator's message patterns and help texts as in-class string constants and
 * serves them two ways: as a ResourceBundle keyed by the public key constants, and through static
 * getters used by the message classes. The static block copies each constant into a Properties
 * table that getKeys and handleGetObject read. Each static getter asks the shared wrapper for its
 * bundle, casts it to ITiffGeneratorRetriever and calls the matching default method, which returns
 * the constant held here.
 */
package com.selverix.d2e.transform.component.tif.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class TiffGeneratorMessageResources extends ResourceBundle implements
        ITiffGeneratorRetriever {

    /**
     * The base name is this class's own fully qualified name, which is how ResourceBundle lookup
     * finds a class-based bundle; the class loader passed is the one that loaded this class.
     */
    private static final ResourceBundleWrapper bundleWrapper = 
        ResourceBundleWrapper
            .getBundleWrapper(
                "com.selverix.d2e.transform.component.tif.generator.i18n.TiffGeneratorMessageResources",
                TiffGeneratorMessageResources.class.getClassLoader());

    /**
     * Built once in the static block and only read afterwards; it is the single source for both
     * the key enumeration and key lookup.
     */
    private static final Properties properties;
    
    public static final String documentsCreatedTextKey = "DocumentsCreatedMessage_text";

    public static final String documentsCreatedHelpKey = "DocumentsCreatedMessage_help";
    
    private static final String documentsCreatedText = "{0}: {1} documents created.";

    private static final String documentsCreatedHelp =
            "Total number of documents created for this job.";
    
    public static final String unsupportedCompressionTextKey = "UnsupportedCompressionMessage_text";

    public static final String unsupportedCompressionHelpKey = "UnsupportedCompressionMessage_help";
    
    private static final String unsupportedCompressionText = "The specified compression type {0} is not supported for {1} images.  The default compression type {2} will be applied.";

    private static final String unsupportedCompressionHelp =
            "This message typically indicates that a mis-match of parameters has occurred " +
            "in the project.  The specified compression method is not supported by the " +
            "specified output format.";

    public static final String autoColorDepthTextKey = "AutoColorDepthReportMessage_text";

    public static final String autoColorDepthHelpKey = "AutoColorDepthReportMessage_help";
    
    private static final String autoColorDepthText = 
            "\r\n" +
            "A total of {0} pages were generated in black and white (first page {1}, last page {2})\r\n" +
            "A total of {3} pages were generated in grayscale (first page {4}, last page {5})\r\n" +
            "A total of {6} pages were generated in full color (first page {7}, last page {8})";

    private static final String totalDocumentsHelp =
            "Total number of documents created for this job.";
    
    static
    {
        // Fills a local table and assigns it to the final field in one step, so the field is set
        // exactly once during class initialization.
        Properties p = new Properties();
        p.setProperty(documentsCreatedTextKey, documentsCreatedText);
        p.setProperty(documentsCreatedHelpKey, documentsCreatedHelp);
        p.setProperty(unsupportedCompressionTextKey, unsupportedCompressionText);
        p.setProperty(unsupportedCompressionHelpKey, unsupportedCompressionHelp);
        p.setProperty(autoColorDepthTextKey, autoColorDepthText);
        p.setProperty(autoColorDepthHelpKey, totalDocumentsHelp);
        properties = p;
    }
    
    public static ResourceBundleWrapper getBundleWrapper()
    {
        return bundleWrapper;
    }
    
    // Implementation of ResourceBundle
    public Enumeration getKeys()
    {
        // Enumerates the six keys set in the static block; Properties also reports keys from any
        // defaults table, but none is given here.
        return properties.propertyNames();
    }

    // Implementation of ResourceBundle
    public Object handleGetObject(String key)
    {
        // Returns null for a key not set above, which ResourceBundle treats as missing, so its
        // getObject falls back to a parent bundle or throws MissingResourceException.
        return properties.getProperty(key);
    }

    public static String getDocumentsCreatedText()
    {
        // Goes through whatever bundle the wrapper returns rather than the constant directly; that
        // object must implement ITiffGeneratorRetriever or the cast throws ClassCastException, and
        // the other static getters below follow the same pattern.
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultDocumentsCreatedText();
    }

    /**
     * Declared final, so a subclass of this bundle cannot change the text returned here.
     */
    public final String defaultDocumentsCreatedText()
    {
        return documentsCreatedText;
    }

    public static String getDocumentsCreatedHelp()
    {
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultDocumentsCreatedHelp();
    }

    public final String defaultDocumentsCreatedHelp()
    {
        return documentsCreatedHelp;
    }

    public static String getUnsupportedCompressionText() {
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultUnsupportedCompressionText();
    }

    public final String defaultUnsupportedCompressionText()
    {
        return unsupportedCompressionText;
    }
    
    public static String getUnsupportedCompressionHelp() {
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultUnsupportedCompressionHelp();
    }

    public final String defaultUnsupportedCompressionHelp()
    {
        return unsupportedCompressionHelp;
    }
    
    public static String getAutoColorDepthText() {
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultAutoColorDepthText();
    }

    public final String defaultAutoColorDepthText()
    {
        return autoColorDepthText;
    }    

    public static String getTotalDocumentsHelp() {
        return ((ITiffGeneratorRetriever) bundleWrapper.getBundle())
                .defaultTotalDocumentsHelp();
    }

    public final String defaultTotalDocumentsHelp() {
        return totalDocumentsHelp;
    }
}
