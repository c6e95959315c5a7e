package com.selverix.d2e.transform.component.image.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Default-language bundle of the ImageGenerator messages: the keys and English texts below are
 * served through getKeys and handleGetObject, and each default* method returns the same text
 * directly. Each message has a "<Name>Message_text" and a "<Name>Message_help" key.
 */
public class ImageGeneratorMessageResources extends ResourceBundle implements
        IImageGeneratorRetriever {

    /**
     * The bundle is looked up by this class's own fully qualified name and class loader.
     */
    private static final ResourceBundleWrapper bundleWrapper = 
        ResourceBundleWrapper
            .getBundleWrapper(
                "com.selverix.d2e.transform.component.image.generator.i18n.ImageGeneratorMessageResources",
                ImageGeneratorMessageResources.class.getClassLoader());

    /**
     * Backing map for getKeys and handleGetObject; assigned once, in the static block below.
     */
    private static final Properties properties;

    /**
     * Other locale bundles must serve the same key names, or lookups through the ResourceBundle
     * API come back missing.
     */
    public static final String unsupportedCompressionTextKey = "UnsupportedCompressionMessage_text";

    public static final String unsupportedCompressionHelpKey = "UnsupportedCompressionMessage_help";

    /**
     * MessageFormat pattern: {0} is the file name, and a single quote here would start quoting, so
     * an apostrophe must be doubled.
     */
    private static final String unsupportedCompressionText = "The compression requested for image file {0} is not supported by the image format being generated.";

    /**
     * The help is returned without MessageFormat, so braces and quotes appear literally.
     */
    private static final String unsupportedCompressionHelp =
            "This message typically indicates that a mis-match of parameters has occurred in " +
            "the project.  The specified compression method is not supported by the specified " +
            "output image format.";

    /**
     * All keys are filled in one static block before the map is published, so getKeys and
     * handleGetObject never see a partly filled map.
     */
    static
    {
        Properties p = new Properties();
        p.setProperty(unsupportedCompressionTextKey, unsupportedCompressionText);
        p.setProperty(unsupportedCompressionHelpKey, unsupportedCompressionHelp);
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
        // An unknown key gives null, which ResourceBundle treats as a missing resource.
        return properties.getProperty(key);
    }

    /**
     * The static getters cast whatever bundle the wrapper resolves to IImageGeneratorRetriever, so
     * any bundle the wrapper can return must implement that interface.
     */
    public static String getUnsupportedCompressionText()
    {
        // The bundle is fetched on every call, so the text follows whatever bundle the wrapper
        // resolves at that time.
        return ((IImageGeneratorRetriever) bundleWrapper.getBundle())
                .defaultUnsupportedCompressionText();
    }

    /**
     * Final, so a bundle for another locale cannot replace this text by subclassing; it has to
     * implement the retriever interface itself.
     */
    public final String defaultUnsupportedCompressionText()
    {
        return unsupportedCompressionText;
    }

    public static String getUnsupportedCompressionHelp()
    {
        return ((IImageGeneratorRetriever) bundleWrapper.getBundle())
                .defaultUnsupportedCompressionHelp();
    }

    public final String defaultUnsupportedCompressionHelp()
    {
        return unsupportedCompressionHelp;
    }
}
