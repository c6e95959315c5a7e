package com.selverix.d2e.transform.component.birt.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class provides access to human-readable text from
 * the BirtGeneratorMessageResources property resource bundle.
 *
 */
public class BirtGeneratorMessageResources extends ResourceBundle implements IBirtGeneratorRetriever {
    /**
     * The ResourceBundleWrapper reference for this class, from which the
     * localized text of the BirtGenerator messages is loaded.
     */
    private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.component.birt.generator.i18n.BirtGeneratorMessageResources", BirtGeneratorMessageResources.class.getClassLoader());

    /**
     * The default message texts of this bundle, keyed by property name.
     */
    private static final Properties properties;


    // Member attributes for SummaryEndMessage
    public static final String summaryEndTextKey = "SummaryEndMessage_text";
    public static final String summaryEndHelpKey = "SummaryEndMessage_help";
    /**
     * Placeholder {0} takes the generator name and {1} the end condition, in the argument order
     * used by SummaryEndMessage.format.
     */
    private static final String summaryEndText = "BirtGenerator {0} ended {1}";
    private static final String summaryEndHelp = "Count of documents and pages processed";

    // Member attributes for SummaryThreadMessage
    public static final String summaryThreadTextKey = "SummaryThreadMessage_text";
    public static final String summaryThreadHelpKey = "SummaryThreadMessage_help";
    /**
     * Placeholders {0} to {2} are name, document count and milliseconds, matching
     * SummaryThreadMessage.format.
     */
    private static final String summaryThreadText = "Thread/process {0} processed {1} documents in {2}ms.";
    private static final String summaryThreadHelp = "Quick summary of the Translator/Writer threads or their direct implementations";

    // Member attributes for SummaryCountsMessage
    public static final String summaryCountsTextKey = "SummaryCountsMessage_text";
    public static final String summaryCountsHelpKey = "SummaryCountsMessage_help";
    private static final String summaryCountsText = "DocumentsCreated={0}, PagesProcessed={1}";
    private static final String summaryCountsHelp = "Count of documents and pages processed";

    // Member attributes for SummaryTimesMessage
    public static final String summaryTimesTextKey = "SummaryTimesMessage_text";
    public static final String summaryTimesHelpKey = "SummaryTimesMessage_help";
    /**
     * Five placeholders, in the same order as the SummaryTimesMessage constructor arguments;
     * reordering either side mislabels the times.
     */
    private static final String summaryTimesText = "Time in ms for ExternalParsing={0},  Translation={1}, OdIndexing={2}, OpenReportDesign={3}, CreateReportDesign={4}";
    private static final String summaryTimesHelp = "Count of documents and pages processed";

    // Member attributes for PdfaResourceErrorMessage
    public static final String pdfaResourceErrorTextKey = "PdfaResourceErrorMessage_text";
    public static final String pdfaResourceErrorHelpKey = "PdfaResourceErrorMessage_help";
    private static final String pdfaResourceErrorText = "An unexpected error occurred while loading required PDF/A resources: {0}";
    /**
     * The help text is stored only as a constant and property; no placeholder is formatted into
     * it.
     */
    private static final String pdfaResourceErrorHelp = "This message occurs when the Pdf/A Generator is unable to resolve a required resource to ensure PDF/A compliance.  If you are unable to resolve this exception, contact Acme Customer Support (support@acme.example)";


    static {
        // The literal texts below are the fallback: this class serves them through handleGetObject
        // when it is itself the loaded bundle, and every key set here must have a matching
        // constant pair above.
        properties = new Properties();

        // properties for SummaryEndMessage
        properties.setProperty(summaryEndTextKey, summaryEndText);
        properties.setProperty(summaryEndHelpKey, summaryEndHelp);

        // properties for SummaryThreadMessage
        properties.setProperty(summaryThreadTextKey, summaryThreadText);
        properties.setProperty(summaryThreadHelpKey, summaryThreadHelp);

        // properties for SummaryCountsMessage
        properties.setProperty(summaryCountsTextKey, summaryCountsText);
        properties.setProperty(summaryCountsHelpKey, summaryCountsHelp);

        // properties for SummaryTimesMessage
        properties.setProperty(summaryTimesTextKey, summaryTimesText);
        properties.setProperty(summaryTimesHelpKey, summaryTimesHelp);

        // properties for PdfaResourceErrorMessage
        properties.setProperty(pdfaResourceErrorTextKey, pdfaResourceErrorText);
        properties.setProperty(pdfaResourceErrorHelpKey, pdfaResourceErrorHelp);
    }


    /**
     * Returns the BirtGenerator ResourceBundleWrapper reference for this class.
     */
    public static ResourceBundleWrapper getBundleWrapper() {
	return bundleWrapper;
    }


    /**
     * Implements ResourceBundle::getKeys() for this class.
     */
    @Override
    public Enumeration getKeys() {
	// Only the keys set in the static block are listed, so a message added without its setProperty
	// calls is invisible to callers that enumerate keys.
	return properties.propertyNames();
    }


    /**
     * Implements ResourceBundle::handleGetObject() for this class.
     */
    @Override
    public Object handleGetObject(String key) {
	// Returns null for an unknown key, which lets ResourceBundle fall through to a parent bundle
	// or throw MissingResourceException.
	return properties.getProperty(key);
    }


    /**
     * Fetches the SummaryEndMessage::text component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryEndText() {
       // The cast requires whatever bundle the wrapper has loaded, localized or not, to implement
       // IBirtGeneratorRetriever; a plain properties bundle would fail here with
       // ClassCastException.
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryEndText();
    }

    /**
     * Final, so a localized subclass cannot override this getter; it always returns the built-in
     * text regardless of which subclass is loaded.
     */
    public final String getSummaryEndText() {
        return summaryEndText;
    }

    /**
     * Fetches the SummaryEndMessage::help component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryEndHelp() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryEndHelp();
    }

    public final String getSummaryEndHelp() {
        return summaryEndHelp;
    }

    /**
     * Fetches the SummaryThreadMessage::text component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryThreadText() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryThreadText();
    }

    public final String getSummaryThreadText() {
        return summaryThreadText;
    }

    /**
     * Fetches the SummaryThreadMessage::help component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryThreadHelp() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryThreadHelp();
    }

    public final String getSummaryThreadHelp() {
        return summaryThreadHelp;
    }

    /**
     * Fetches the SummaryCountsMessage::text component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryCountsText() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryCountsText();
    }

    public final String getSummaryCountsText() {
        return summaryCountsText;
    }

    /**
     * Fetches the SummaryCountsMessage::help component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryCountsHelp() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryCountsHelp();
    }

    public final String getSummaryCountsHelp() {
        return summaryCountsHelp;
    }

    /**
     * Fetches the SummaryTimesMessage::text component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryTimesText() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryTimesText();
    }

    public final String getSummaryTimesText() {
        return summaryTimesText;
    }

    /**
     * Fetches the SummaryTimesMessage::help component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchSummaryTimesHelp() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getSummaryTimesHelp();
    }

    public final String getSummaryTimesHelp() {
        return summaryTimesHelp;
    }

    /**
     * Fetches the PdfaResourceErrorMessage::text component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchPdfaResourceErrorText() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getPdfaResourceErrorText();
    }

    public final String getPdfaResourceErrorText() {
        return pdfaResourceErrorText;
    }

    /**
     * Fetches the PdfaResourceErrorMessage::help component message
     * from the bundle currently loaded by the bundle wrapper.
     */
    public static String fetchPdfaResourceErrorHelp() {
       return ((IBirtGeneratorRetriever) bundleWrapper.getBundle()).getPdfaResourceErrorHelp();
    }

    public final String getPdfaResourceErrorHelp() {
        return pdfaResourceErrorHelp;
    }

}
