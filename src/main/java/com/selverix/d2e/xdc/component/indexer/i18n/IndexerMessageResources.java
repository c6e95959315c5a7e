/*
 * Supplies the InvalidSubstring message text and help as a ResourceBundle backed by a static
 * Properties table holding the two keys. The static getText and getHelp methods get the bundle
 * from the wrapper, cast it to IIndexerRetriever and read the pattern from it. The text pattern
 * takes three MessageFormat arguments, {0} to {2}.
 */
package com.selverix.d2e.xdc.component.indexer.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * IndexerMessageResources is a ResourceBundle class.  It is included in an 
 * XDC that uses the message utility along with generated message classes in
 * order to support localized messages.
 *
 */
public class IndexerMessageResources extends ResourceBundle implements IIndexerRetriever {

    private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper(
            "com.selverix.d2e.xdc.component.indexer.i18n.IndexerMessageResources", IndexerMessageResources.class.getClassLoader());

    private static final Properties properties;
    public static final String TEXT_KEY = "InvalidSubstringMessage_text";
    public static final String HELP_KEY = "InvalidSubstringMessage_help";

    private static final String TEXT_VALUE = "Invalid {0} value {1} for comment entry {2}";
    private static final String HELP_VALUE = "Either the startIndex or endIndex value in the CommentEntryParm is invalid.";

    static {
        Properties p = new Properties();
        p.setProperty(TEXT_KEY, TEXT_VALUE);
        p.setProperty(HELP_KEY, HELP_VALUE);
        properties = p;
    }

    public static ResourceBundleWrapper getBundleWrapper() {
        return bundleWrapper;
    }

    public Enumeration getKeys() {
        return properties.propertyNames();
    }

    /**
     * Returns null for any other key, which ResourceBundle treats as missing.
     */
    public Object handleGetObject(String key) {
        return properties.getProperty(key);
    }

    public static String getText() {
        // The bundle the wrapper returns must implement IIndexerRetriever for this cast to work.
        // Because getTextPattern is final, any bundle of this class yields TEXT_VALUE and never a
        // property lookup.
        return ((IIndexerRetriever) bundleWrapper.getBundle()).getTextPattern();
    }

    public final String getTextPattern() {
        return TEXT_VALUE;
    }

    public static String getHelp() {
        return ((IIndexerRetriever) bundleWrapper.getBundle()).getHelpPattern();
    }

    public final String getHelpPattern() {
        return HELP_VALUE;
    }

}
