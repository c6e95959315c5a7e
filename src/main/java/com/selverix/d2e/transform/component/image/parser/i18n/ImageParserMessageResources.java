package com.selverix.d2e.transform.component.image.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Default-language bundle of the ImageParser messages: the keys and English texts below are
 * served through getKeys and handleGetObject, and each default* method returns the same text
 * directly. Each message has a "<Name>Message_text" and a "<Name>Message_help" key.
 */
public class ImageParserMessageResources extends ResourceBundle implements
        IImageParserRetriever {

    /**
     * The bundle is looked up by this class's own fully qualified name and class loader.
     */
    private static final ResourceBundleWrapper bundleWrapper = 
        ResourceBundleWrapper
            .getBundleWrapper(
                "com.selverix.d2e.transform.component.image.parser.i18n.ImageParserMessageResources",
                ImageParserMessageResources.class.getClassLoader());

    private static final Properties properties;

    /**
     * Other locale bundles must serve these same key names; handleGetObject returns null for any
     * other key, which ResourceBundle treats as missing.
     */
    public static final String invalidTiffDpiTextKey = "InvalidTiffDpiMessage_text";

    public static final String invalidTiffDpiHelpKey = "InvalidTiffDpiMessage_help";

    /**
     * {3} directly follows {2}, so a non-empty location must carry its own leading separator. For
     * 3, 1, 2 and "" this reads "at file page 3, document 1, document page 2.  Setting default DPI
     * of 100."
     */
    private static final String invalidTiffDpiText = "Input has invalid or unknown DPI at file page {0}, document {1}, document page {2}{3}.  Setting default DPI of 100.";

    /**
     * The help is used without MessageFormat, so its braces and quotes would show literally.
     */
    private static final String invalidTiffDpiHelp =
            "If the parser cannot find the input DPI from the Horizontal or Vertical " +
            "Resolution Directory Entries of a TIFF image (or finds 0 there), this warning is " +
            "sent and the parser uses a DPI of 100.";

    public static final String unknownImageFormatTextKey = "UnknownImageFormatMessage_text";

    public static final String unknownImageFormatHelpKey = "UnknownImageFormatMessage_help";

    /**
     * Same four placeholders, in the same order, as the InvalidTiffDpi text; a single quote added
     * here would need doubling.
     */
    private static final String unknownImageFormatText = "Unknown or unsupported image format at file page {0}, document {1}, document page {2}{3}.";

    private static final String unknownImageFormatHelp =
            "The input holds data that the image parser does not recognize as a supported " +
            "image (TIFF, bitmap, BMP, ...), or data left after the last image it could read. " +
            "That data is not turned into pages.";

    /**
     * All keys are filled in one static block before the map is published, so getKeys and
     * handleGetObject never see a partly filled map.
     */
    static
    {
        Properties p = new Properties();
        p.setProperty(invalidTiffDpiTextKey, invalidTiffDpiText);
        p.setProperty(invalidTiffDpiHelpKey, invalidTiffDpiHelp);
        p.setProperty(unknownImageFormatTextKey, unknownImageFormatText);
        p.setProperty(unknownImageFormatHelpKey, unknownImageFormatHelp);
        properties = p;
    }

    public static ResourceBundleWrapper getBundleWrapper()
    {
        return bundleWrapper;
    }

    // Implementation of ResourceBundle
    public Enumeration getKeys()
    {
        return properties.propertyNames();
    }

    // Implementation of ResourceBundle
    public Object handleGetObject(String key)
    {
        // A null result tells ResourceBundle the key is not in this bundle.
        return properties.getProperty(key);
    }

    /**
     * The static getters cast whatever bundle the wrapper resolves to IImageParserRetriever, so
     * any bundle the wrapper can return must implement that interface.
     */
    public static String getInvalidTiffDpiText()
    {
        // The bundle is fetched on each call, so the text follows the bundle that the wrapper
        // currently resolves.
        return ((IImageParserRetriever) bundleWrapper.getBundle())
                .defaultInvalidTiffDpiText();
    }

    /**
     * Final, so a bundle for another locale must implement the retriever interface itself rather
     * than override this by subclassing.
     */
    public final String defaultInvalidTiffDpiText()
    {
        return invalidTiffDpiText;
    }

    public static String getInvalidTiffDpiHelp()
    {
        return ((IImageParserRetriever) bundleWrapper.getBundle())
                .defaultInvalidTiffDpiHelp();
    }

    public final String defaultInvalidTiffDpiHelp()
    {
        return invalidTiffDpiHelp;
    }

    public static String getUnknownImageFormatText()
    {
        return ((IImageParserRetriever) bundleWrapper.getBundle())
                .defaultUnknownImageFormatText();
    }

    public final String defaultUnknownImageFormatText()
    {
        return unknownImageFormatText;
    }

    public static String getUnknownImageFormatHelp()
    {
        return ((IImageParserRetriever) bundleWrapper.getBundle())
                .defaultUnknownImageFormatHelp();
    }

    public final String defaultUnknownImageFormatHelp()
    {
        return unknownImageFormatHelp;
    }
}
