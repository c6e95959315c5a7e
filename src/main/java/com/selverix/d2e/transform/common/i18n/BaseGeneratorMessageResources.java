/*
 * Supplies the default text and help strings for five generator messages, each as a text and help
 * pair, in two ways. As a ResourceBundle it answers getKeys and handleGetObject from a static
 * Properties table. Through IBaseGeneratorRetriever it returns each default from its own method.
 * The static getters take the shared wrapper's current bundle, cast it to IBaseGeneratorRetriever
 * and call the matching default method, so callers receive whatever that bundle returns. Each key
 * appears twice, as a literal in the static block and as a public key constant, and the two must
 * stay in step.
 */
package com.selverix.d2e.transform.common.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class BaseGeneratorMessageResources extends ResourceBundle
    implements IBaseGeneratorRetriever
{
    /**
     * Built once at class load from this class's own base name and class loader. Every static
     * getter goes through it, so the bundle it hands back must implement IBaseGeneratorRetriever
     * or the cast throws ClassCastException.
     */
    private final static ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources",  //$NON-NLS-1$
      BaseGeneratorMessageResources.class.getClassLoader() );

    /**
     * Key-to-text table that backs getKeys and handleGetObject. It is filled once in the static
     * block and not changed afterwards.
     */
    private final static Properties properties;

    static
    {
      Properties props = new Properties();
        // The default strings are declared further down, but they are static final fields set from
        // literals. That makes them compile-time constants, so their values already exist here and
        // no null is stored.
        props.setProperty("GenerateSuccessfulMessage_text",BaseGeneratorMessageResources.successfulTextDefault);
        props.setProperty("GenerateSuccessfulMessage_help",BaseGeneratorMessageResources.successfulHelpDefault);
        props.setProperty("GenerateStatusMessage_text",BaseGeneratorMessageResources.statusTextDefault);
        props.setProperty("GenerateStatusMessage_help",BaseGeneratorMessageResources.statusHelpDefault);
        props.setProperty("GeneratorAbortedMessage_text",BaseGeneratorMessageResources.abortedTextDefault);
        props.setProperty("GeneratorAbortedMessage_help",BaseGeneratorMessageResources.abortedHelpDefault);
        props.setProperty("TooManyProducersMessage_text",BaseGeneratorMessageResources.tooManyProducersTextDefault);
        props.setProperty("TooManyProducersMessage_help",BaseGeneratorMessageResources.tooManyProducersHelpDefault);
        props.setProperty("GenerateExceptionMessage_text",BaseGeneratorMessageResources.exceptionTextDefault);
        props.setProperty("GenerateExceptionMessage_help",BaseGeneratorMessageResources.exceptionHelpDefault);
        // The final field is assigned only after all ten entries are set, so readers never see a
        // partly filled table.
        properties = props;
    }

    public static ResourceBundleWrapper getBundleWrapper()
    {
      return bundleWrapper;
    }

    /**
     * Enumerates the ten keys set in the static block. Their order comes from Properties, not from
     * the order in which they were set.
     */
    public Enumeration getKeys()
    {
      return properties.propertyNames();
    }
    
    /**
     * Returns null for a key that is not in the table. ResourceBundle treats that as absent and
     * goes on to any parent bundle, and getObject throws MissingResourceException if no bundle has
     * the key.
     */
    public Object handleGetObject(String key)
    {
      return properties.getProperty(key);
    }

    //  Message resource Retrieval

    public final static String successfulTextKey = "GenerateSuccessfulMessage_text";

    /**
     * Calls the retriever method rather than getString(successfulTextKey), so the Properties table
     * is not read on this path. The pattern takes the generator name, page count and document
     * count as {0}, {1} and {2}.
     */
    public static String getSuccessfulText()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultSuccessfulText();
    }

    /**
     * Filled by MessageFormat. With "G1", "12" and "3" it reads "Generator G1 Completed 12 Pages
     * in 3 Documents Successfully".
     */
    private final static String successfulTextDefault = "Generator {0} Completed {1} Pages in {2} Documents Successfully"; //$NON-NLS-1$

    /**
     * Declared final, so any subclass bundle returns this same constant from here.
     */
    public final String defaultSuccessfulText()
    {
      return successfulTextDefault;
    }

    public final static String successfulHelpKey = "GenerateSuccessfulMessage_help";

    public static String getSuccessfulHelp()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultSuccessfulHelp();
    }

    private final static String successfulHelpDefault = "The named generator has completed processing successfully and generated the number of pages/documents indicated in the message. Note that the number of pages generated may not equal the number of pages parsed if code has removed or inserted extra pages."; //$NON-NLS-1$

    public final String defaultSuccessfulHelp()
    {
      return successfulHelpDefault;
    }

    public final static String statusTextKey = "GenerateStatusMessage_text";

    /**
     * Pattern with two arguments: the generator name as {0} and the pages processed as {1}.
     */
    public static String getStatusText()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultStatusText();
    }

    /**
     * Callers pass {1} as a String, so MessageFormat inserts it as given, with no number grouping.
     */
    private final static String statusTextDefault = "Generator {0} has processed {1} pages so far"; //$NON-NLS-1$

    public final String defaultStatusText()
    {
      return statusTextDefault;
    }

    public final static String statusHelpKey = "GenerateStatusMessage_help";

    public static String getStatusHelp()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultStatusHelp();
    }

    private final static String statusHelpDefault = "This is an informational message that the generator can send from time to time to report on its progress by indicating the number of pages it has processed so far."; //$NON-NLS-1$

    public final String defaultStatusHelp()
    {
      return statusHelpDefault;
    }

    public final static String abortedTextKey = "GeneratorAbortedMessage_text";

    /**
     * Pattern with one argument, the generator name as {0}.
     */
    public static String getAbortedText()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultAbortedText();
    }

    private final static String abortedTextDefault = "Generator {0} aborted"; //$NON-NLS-1$

    public final String defaultAbortedText()
    {
      return abortedTextDefault;
    }

    public final static String abortedHelpKey = "GeneratorAbortedMessage_help";

    public static String getAbortedHelp()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultAbortedHelp();
    }

    private final static String abortedHelpDefault = "The Generator has been aborted by some external agent such as an operator or by an externally submitted command"; //$NON-NLS-1$

    public final String defaultAbortedHelp()
    {
      return abortedHelpDefault;
    }

    public final static String tooManyProducersTextKey = "TooManyProducersMessage_text";

    /**
     * {0} is the producer being added and {1} is the generator it is being added to.
     */
    public static String getTooManyProducersText()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultTooManyProducersText();
    }

    private final static String tooManyProducersTextDefault = "Error adding producer {0} to {1}. Only one producer per generator allowed"; //$NON-NLS-1$

    public final String defaultTooManyProducersText()
    {
      return tooManyProducersTextDefault;
    }

    public final static String tooManyProducersHelpKey = "TooManyProducersMessage_help";

    public static String getTooManyProducersHelp()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultTooManyProducersHelp();
    }

    private final static String tooManyProducersHelpDefault = "An attempt was made to connect more than one producer to this generator."; //$NON-NLS-1$

    public final String defaultTooManyProducersHelp()
    {
      return tooManyProducersHelpDefault;
    }

    public final static String exceptionTextKey = "GenerateExceptionMessage_text";

    public static String getExceptionText()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultExceptionText();
    }

    /**
     * The embedded \n makes the formatted text span two lines, with the details on the second.
     */
    private final static String exceptionTextDefault = "Generator {0} encountered an Error while processing.\nError Details: {1}"; //$NON-NLS-1$

    public final String defaultExceptionText()
    {
      return exceptionTextDefault;
    }

    public final static String exceptionHelpKey = "GenerateExceptionMessage_help";

    public static String getExceptionHelp()
    {
      return ((IBaseGeneratorRetriever) bundleWrapper.getBundle()).defaultExceptionHelp();
    }

    private final static String exceptionHelpDefault = "The named Generator encountered an Error while processing. An error message indicating where and what error occurred will also be included in this message."; //$NON-NLS-1$

    public final String defaultExceptionHelp()
    {
      return exceptionHelpDefault;
    }

  }
