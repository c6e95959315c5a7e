/*
 * Holds the text and help strings of five rendering messages and serves them in two ways: as a
 * ResourceBundle keyed by the public KEY_FOR_ constants, and through the IXifRetriever getters.
 * Class loading builds m_properties from the private string constants, and getKeys and
 * handleGetObject read only that table. Each static getLocalized method asks the shared
 * ResourceBundleWrapper for its bundle, casts it to IXifRetriever and calls the matching retrieve
 * method. That retrieve method returns the constant directly.
 */
package com.selverix.d2e.transform.common.xif.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class XifMessageResources extends ResourceBundle implements IXifRetriever
{
        /**
         * Built from this class's own name and class loader and shared by every static getter; it
         * is declared above the static block, so it is set first during class initialization.
         */
        private static final ResourceBundleWrapper m_myResources = ResourceBundleWrapper.getBundleWrapper(XifMessageResources.class.getName(), XifMessageResources.class.getClassLoader());

        /**
         * Filled once by the static block and never changed afterwards; getKeys and
         * handleGetObject consult nothing else.
         */
        private static final Properties m_properties;
        /**
         * Each key string equals the name of the constant it maps to, so a lookup with
         * KEY_FOR_X_text yields the string held in X_text.
         */
        public static final String KEY_FOR_PageRasterExceptionMessage_text = "PageRasterExceptionMessage_text";
        public static final String KEY_FOR_PageRasterExceptionMessage_help = "PageRasterExceptionMessage_help";
        /**
         * Takes three arguments in order: the document page, the file page, and {2}, which is
         * printed on its own line after the line break.
         */
        private static final String PageRasterExceptionMessage_text = "An error occurred during the page rendering process for document page {0}, file page {1}.\n{2}";
        private static final String PageRasterExceptionMessage_help = "This message is issued when the rendering of a XifPage into an image encounters an error.  The rendering will still take place, although some or all of the page contents may be missing or corrupted.";
        public static final String KEY_FOR_GlyphDarkeningOptionMessage_text = "GlyphDarkeningOptionMessage_text";
        public static final String KEY_FOR_GlyphDarkeningOptionMessage_help = "GlyphDarkeningOptionMessage_help";
        /**
         * Takes seven arguments, {0} to {6}: the text rgb value, its grayscale, the new grayscale,
         * the file page, the document page, then the threshold and the amount.
         */
        private static final String GlyphDarkeningOptionMessage_text = "Text color ( rgb {0} corresponding grayscale {1} ) has convert to grayscale {2},on file page {3}, document page {4}.  GlyphDarkeningThreshold is {5}, GlyphDarkeningAmount is {6}";
        private static final String GlyphDarkeningOptionMessage_help = "This message indicates GlyphDarkening option under XifTextOptions is taking place in XifPageColorRaster";
        public static final String KEY_FOR_PageRasterInvalidFormSizeMessage_text = "PageRasterInvalidFormSizeMessage_text";
        public static final String KEY_FOR_PageRasterInvalidFormSizeMessage_help = "PageRasterInvalidFormSizeMessage_help";
        /**
         * Takes five arguments, width and height first; {2}, the form name, is printed inside
         * double quotes.
         */
        private static final String PageRasterInvalidFormSizeMessage_text = "An invalid render size of (width={0}, height={1}) was detected for form \"{2}\" on file page {3}, document page {4}.  The form will not be displayed.";
        private static final String PageRasterInvalidFormSizeMessage_help = "This message is issued when the rendering of a XifForm into an image encounters an error.  The form will not be displayed on the parent page(s)";
        public static final String KEY_FOR_PageRasterInvalidTextHeightMessage_text = "PageRasterInvalidTextHeightMessage_text";
        public static final String KEY_FOR_PageRasterInvalidTextHeightMessage_help = "PageRasterInvalidTextHeightMessage_help";
        /**
         * Takes five arguments: the text, its height in inches, the file page, the document page
         * and the page height in inches.
         */
        private static final String PageRasterInvalidTextHeightMessage_text = "Text ({0}) with invalid height {1} inches was detected on file page {2}, document page {3} (page height={4} inches). The text will not be displayed.";
        private static final String PageRasterInvalidTextHeightMessage_help = "";
        public static final String KEY_FOR_AdvancedImageScalingMessage_text = "AdvancedImageScalingMessage_text";
        public static final String KEY_FOR_AdvancedImageScalingMessage_help = "AdvancedImageScalingMessage_help";
        /**
         * Takes nine arguments; {7} is followed by a literal percent sign, so a value of 50 prints
         * as "(50%)".
         */
        private static final String AdvancedImageScalingMessage_text = "Advanced scaling ({0}) applied to image on file page {1}, document page {2}.  Original size w={3}, h={4} scaled to w={5}, h={6} ({7}%) at {8} DPI.";
        private static final String AdvancedImageScalingMessage_help = "This message indicates advanced scaling is taking place in XifPageColorRaster (using imgscalr library)";

        /**
         * Copies every text and help constant into one Properties table under its key. A message
         * left out here would still come back from its retrieve method but would be unknown to
         * getKeys and handleGetObject.
         */
        static
        {
                Properties msgProps = new Properties();
                msgProps.setProperty(KEY_FOR_PageRasterExceptionMessage_text, PageRasterExceptionMessage_text);
                msgProps.setProperty(KEY_FOR_PageRasterExceptionMessage_help, PageRasterExceptionMessage_help);
                msgProps.setProperty(KEY_FOR_GlyphDarkeningOptionMessage_text, GlyphDarkeningOptionMessage_text);
                msgProps.setProperty(KEY_FOR_GlyphDarkeningOptionMessage_help, GlyphDarkeningOptionMessage_help);
                msgProps.setProperty(KEY_FOR_PageRasterInvalidFormSizeMessage_text, PageRasterInvalidFormSizeMessage_text);
                msgProps.setProperty(KEY_FOR_PageRasterInvalidFormSizeMessage_help, PageRasterInvalidFormSizeMessage_help);
                msgProps.setProperty(KEY_FOR_PageRasterInvalidTextHeightMessage_text, PageRasterInvalidTextHeightMessage_text);
                msgProps.setProperty(KEY_FOR_PageRasterInvalidTextHeightMessage_help, PageRasterInvalidTextHeightMessage_help);
                msgProps.setProperty(KEY_FOR_AdvancedImageScalingMessage_text, AdvancedImageScalingMessage_text);
                msgProps.setProperty(KEY_FOR_AdvancedImageScalingMessage_help, AdvancedImageScalingMessage_help);
                // Because m_properties is final, it is assigned exactly once, and only after the
                // table holds all ten entries.
                m_properties = msgProps;
        }

        /**
         * Class-based ResourceBundle loading needs a public no-argument constructor. This one only
         * calls ResourceBundle's constructor and sets no per-instance state, since all data here
         * is static.
         */
        public XifMessageResources()
        {
                super();
        }

        /**
         * Returns the shared wrapper so callers can look strings up by the KEY_FOR_ constants.
         */
        public static ResourceBundleWrapper getResources()
        {
                return m_myResources;
        }

        /**
         * Enumerates the ten keys of the table; Properties gives them in no fixed order.
         */
        public Enumeration getKeys()
        {
                return m_properties.propertyNames();
        }

        /**
         * Returns null for a key not in the table, which lets ResourceBundle's lookup go on to a
         * parent bundle.
         */
        public Object handleGetObject(String key)
        {
                return m_properties.getProperty(key);
        }

        /**
         * Like every getLocalized method, this fetches the bundle the wrapper holds and casts it
         * to IXifRetriever; a bundle object that does not implement that interface makes the cast
         * throw ClassCastException.
         */
        public static String getLocalizedPageRasterExceptionMessageText()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterExceptionMessageText();
        }

        /**
         * Returns the constant directly rather than reading m_properties; being final, it cannot
         * be overridden by a subclass.
         */
        public final String retrievePageRasterExceptionMessageText()
        {
                return PageRasterExceptionMessage_text;
        }

        public static String getLocalizedPageRasterExceptionMessageHelp()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterExceptionMessageHelp();
        }

        public final String retrievePageRasterExceptionMessageHelp()
        {
                return PageRasterExceptionMessage_help;
        }

        public static String getLocalizedGlyphDarkeningOptionMessageText()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrieveGlyphDarkeningOptionMessageText();
        }

        public final String retrieveGlyphDarkeningOptionMessageText()
        {
                return GlyphDarkeningOptionMessage_text;
        }

        public static String getLocalizedGlyphDarkeningOptionMessageHelp()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrieveGlyphDarkeningOptionMessageHelp();
        }

        public final String retrieveGlyphDarkeningOptionMessageHelp()
        {
                return GlyphDarkeningOptionMessage_help;
        }

        public static String getLocalizedPageRasterInvalidFormSizeMessageText()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterInvalidFormSizeMessageText();
        }

        public final String retrievePageRasterInvalidFormSizeMessageText()
        {
                return PageRasterInvalidFormSizeMessage_text;
        }

        public static String getLocalizedPageRasterInvalidFormSizeMessageHelp()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterInvalidFormSizeMessageHelp();
        }

        public final String retrievePageRasterInvalidFormSizeMessageHelp()
        {
                return PageRasterInvalidFormSizeMessage_help;
        }

        public static String getLocalizedPageRasterInvalidTextHeightMessageText()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterInvalidTextHeightMessageText();
        }

        public final String retrievePageRasterInvalidTextHeightMessageText()
        {
                return PageRasterInvalidTextHeightMessage_text;
        }

        public static String getLocalizedPageRasterInvalidTextHeightMessageHelp()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrievePageRasterInvalidTextHeightMessageHelp();
        }

        public final String retrievePageRasterInvalidTextHeightMessageHelp()
        {
                return PageRasterInvalidTextHeightMessage_help;
        }

        public static String getLocalizedAdvancedImageScalingMessageText()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrieveAdvancedImageScalingMessageText();
        }

        public final String retrieveAdvancedImageScalingMessageText()
        {
                return AdvancedImageScalingMessage_text;
        }

        public static String getLocalizedAdvancedImageScalingMessageHelp()
        {
                return ((IXifRetriever)m_myResources.getBundle()).retrieveAdvancedImageScalingMessageHelp();
        }

        /**
         * Last of the ten retrieve methods; each one is reached from the static getLocalized
         * method for the same message and part.
         */
        public final String retrieveAdvancedImageScalingMessageHelp()
        {
                return AdvancedImageScalingMessage_help;
        }

}
