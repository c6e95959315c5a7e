package com.selverix.d2e.transform.component.pcl.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This resource bundle holds all Pcl Generator defined message resources.
 */


public class PclGeneratorMessageResources extends ResourceBundle 
            implements IPclGeneratorRetriever
{
    /**
     * The constants defined below are the keys and the values of the
     * messages.
     */
    
    /** The PatternName properties key for text */
    public static final String PATTERN_NAME_TEXT_KEY =
                                     "PatternNameMessage_text";
    /** The PatternName properties key for help */
    public static final String PATTERN_NAME_HELP_KEY =
                                     "PatternNameMessage_help";
    /** The PatternName properties value for text */
    private static final String PATTERN_NAME_TEXT_VALUE =
            "Pattern name={0}, ShadePatternType={1}, PatternId={2}, color (R:G:B)={3}, Accessed={4}";
    /** The PatternName properties value for help */
    private static final String PATTERN_NAME_HELP_VALUE =
            "Lists the Pattern name used.";
    
    /** The PatternReplacementList properties key for text */
    public static final String PATTERN_REPLACEMENT_LIST_TEXT_KEY =
                                     "PatternReplacementListMessage_text";
    /** The PatternReplacementList properties key for help */
    public static final String PATTERN_REPLACEMENT_LIST_HELP_KEY =
                                     "PatternReplacementListMessage_help";
     /** The PatternReplacementList properties value for text */
    private static final String PATTERN_REPLACEMENT_LIST_TEXT_VALUE =
            "Pattern Replacement List";
    /** The PatternReplacementList properties value for help */
    private static final String PATTERN_REPLACEMENT_LIST_HELP_VALUE =
            "Pattern replacement list for this generator.";
    
    /** The UnmappedPattern properties key for text */
    public static final String UNMAPPED_PATTERN_TEXT_KEY =
                                     "UnmappedPatternMessage_text";
    /** The UnmappedPattern properties key for help */
    public static final String UNMAPPED_PATTERN_HELP_KEY =
                                     "UnmappedPatternMessage_help";
    /** The UnmappedPattern properties value for text */
    private static final String UNMAPPED_PATTERN_TEXT_VALUE =
            "Unmapped pattern:{0}";
    /** The UnmappedPattern properties value for help */
    private static final String UNMAPPED_PATTERN_HELP_VALUE =
            "The listed shade id does not have shade mapping entry";
    
    /** The OutOfPrintableArea properties key for text */
    public static final String OUT_OF_PRINTABLE_AREA_TEXT_KEY =
                                     "OutOfPrintableAreaMessage_text";
    /** The OutOfPrintableArea properties key for help */
    public static final String OUT_OF_PRINTABLE_AREA_HELP_KEY =
                                     "OutOfPrintableAreaMessage_help";
    /** The OutOfPrintableArea properties value for text */
    private static final String OUT_OF_PRINTABLE_AREA_TEXT_VALUE =
            "Page {0} has {1} element(s) outside of the printable area ({2} backgrounds, {3} barcodes, {4} forms, {5} images, {6} lines, {7} shades, {8} text, {9} vectors)";
    /** The OutOfPrintableArea properties value for help */
    private static final String OUT_OF_PRINTABLE_AREA_HELP_VALUE =
            "Report the information about current page is out of printable area.";
    
    /** The OutOfPrintableAreaSummary properties key for text */
    public static final String OUT_OF_PRINTABLE_AREA_SUMMARY_TEXT_KEY =
                                     "OutOfPrintableAreaSummaryMessage_text";
    /** The OutOfPrintableAreaSummary properties key for help */
    public static final String OUT_OF_PRINTABLE_AREA_SUMMARY_HELP_KEY =
                                     "OutOfPrintableAreaSummaryMessage_help";
    /** The OutOfPrintableAreaSummary properties value for text */
    private static final String OUT_OF_PRINTABLE_AREA_SUMMARY_TEXT_VALUE =
            "A total of {0} pages have elements outside the printable area (pages {1} - {2})";
    /** The OutOfPrintableAreaSummary properties value for help */
    private static final String OUT_OF_PRINTABLE_AREA_SUMMARY_HELP_VALUE =
            "Report a summary information about all outside pages.";
    
    /** The PageAdjustment properties key for text */
    public static final String PAGE_ADJUSTMENT_TEXT_KEY =
                                     "PageAdjustmentMessage_text";
    /** The PageAdjustment properties key for help */
    public static final String PAGE_ADJUSTMENT_HELP_KEY =
                                     "PageAdjustmentMessage_help";
    /** The PageAdjustment properties value for text */
    private static final String PAGE_ADJUSTMENT_TEXT_VALUE =
            "Page {0} was shifted by (HShift={1},VShift={2}), {3} element(s) were shifted.";
    /** The PageAdjustment properties value for help */
    private static final String PAGE_ADJUSTMENT_HELP_VALUE =
            "Report the information about current page's adjustment.";
    
    /** The PageAdjustmentSummary properties key for text */
    public static final String PAGE_ADJUSTMENT_SUMMARY_TEXT_KEY =
                                     "PageAdjustmentSummaryMessage_text";
    /** The PageAdjustmentSummary properties key for help */
    public static final String PAGE_ADJUSTMENT_SUMMARY_HELP_KEY =
                                     "PageAdjustmentSummaryMessage_help";
    /** The PageAdjustmentSummary properties value for text */
    private static final String PAGE_ADJUSTMENT_SUMMARY_TEXT_VALUE =
            "A total of {0} pages were adjusted (pages {1} - {2})";
    /** The PageAdjustmentSummary properties value for help */
    private static final String PAGE_ADJUSTMENT_SUMMARY_HELP_VALUE =
            "Report a summary information about all adjusted pages.";
    
    /** The PageScaled properties key for text */
    public static final String PAGE_SCALED_TEXT_KEY =
                                     "PageScaledMessage_text";
    /** The PageScaled properties key for help */
    public static final String PAGE_SCALED_HELP_KEY =
                                     "PageScaledMessage_help";
    /** The PageScaled properties value for text */
    private static final String PAGE_SCALED_TEXT_VALUE =
            "Page {0} was scaled by {1}%.";
    /** The PageScaled properties value for help */
    private static final String PAGE_SCALED_HELP_VALUE =
            "Report the information about current page's scale.";
    
    /** The PageScaledSummary properties key for text */
    public static final String PAGE_SCALED_SUMMARY_TEXT_KEY =
                                     "PageScaledSummaryMessage_text";
    /** The PageScaledSummary properties key for help */
    public static final String PAGE_SCALED_SUMMARY_HELP_KEY =
                                     "PageScaledSummaryMessage_help";
    /** The PageScaledSummary properties value for text */
    private static final String PAGE_SCALED_SUMMARY_TEXT_VALUE =
            "A total of {0} pages were scaled (scale range {1}% - {2}%, (pages {3} - {4})";
    /** The PageScaledSummary properties value for help */
    private static final String PAGE_SCALED_SUMMARY_HELP_VALUE =
            "Report a summary information about all scaled pages.";
    
    /** The PageAdjustmentByCoordinationLimitation properties key for text */
    public static final String PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_TEXT_KEY =
                                     "PageAdjustmentByCoordinationLimitationMessage_text";
    /** The PageAdjustmentByCoordinationLimitation properties key for help */
    public static final String PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_HELP_KEY =
                                     "PageAdjustmentByCoordinationLimitationMessage_help";
    /** The PageAdjustmentByCoordinationLimitation properties value for text */
    private static final String PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_TEXT_VALUE =
            "The original whole page adjustment will cause to be outside of PCL coordination by X={0}, Y={1}, so limit the adjustment to be inside of it. To get a possible better result, please try to use AdjustSingleElement or other parameters.";
    /** The PageAdjustmentByCoordinationLimitation properties value for help */
    private static final String PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_HELP_VALUE =
            "Report the original whole page adjustment will cause to be outside of PCL coordination, limit the adjustment to be inside of it.";
    
    
    /**
     * The bundle wrapper.
     */
    private static final ResourceBundleWrapper bundleWrapper =
       ResourceBundleWrapper.getBundleWrapper(
         "com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources",
		 PclGeneratorMessageResources.class.getClassLoader());
    /**
     * The message properties.
     */
    private static final Properties messages = new Properties();
    
    /**
     * Set the message key/value pairs into the properties
     * data structure.
     */
    static
    {
        // The static block loads every key into the properties that getKeys and handleGetObject
        // read from, so a new message needs an entry here and not only its constants.
        messages.setProperty(PATTERN_NAME_TEXT_KEY,
                             PATTERN_NAME_TEXT_VALUE);
        messages.setProperty(PATTERN_NAME_HELP_KEY,
                             PATTERN_NAME_HELP_VALUE);
        messages.setProperty(PATTERN_REPLACEMENT_LIST_TEXT_KEY,
                             PATTERN_REPLACEMENT_LIST_TEXT_VALUE);
        messages.setProperty(PATTERN_REPLACEMENT_LIST_HELP_KEY,
                             PATTERN_REPLACEMENT_LIST_HELP_VALUE);
        messages.setProperty(UNMAPPED_PATTERN_TEXT_KEY,
                             UNMAPPED_PATTERN_TEXT_VALUE);
        messages.setProperty(UNMAPPED_PATTERN_HELP_KEY,
                             UNMAPPED_PATTERN_HELP_VALUE);
        messages.setProperty(OUT_OF_PRINTABLE_AREA_TEXT_KEY,
                             OUT_OF_PRINTABLE_AREA_TEXT_VALUE);
        messages.setProperty(OUT_OF_PRINTABLE_AREA_HELP_KEY,
                             OUT_OF_PRINTABLE_AREA_HELP_VALUE);
        messages.setProperty(OUT_OF_PRINTABLE_AREA_SUMMARY_TEXT_KEY,
                             OUT_OF_PRINTABLE_AREA_SUMMARY_TEXT_VALUE);
        messages.setProperty(OUT_OF_PRINTABLE_AREA_SUMMARY_HELP_KEY,
                             OUT_OF_PRINTABLE_AREA_SUMMARY_HELP_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_TEXT_KEY,
                             PAGE_ADJUSTMENT_TEXT_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_HELP_KEY,
                             PAGE_ADJUSTMENT_HELP_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_SUMMARY_TEXT_KEY,
                             PAGE_ADJUSTMENT_SUMMARY_TEXT_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_SUMMARY_HELP_KEY,
                             PAGE_ADJUSTMENT_SUMMARY_HELP_VALUE);
        messages.setProperty(PAGE_SCALED_TEXT_KEY,
                             PAGE_SCALED_TEXT_VALUE);
        messages.setProperty(PAGE_SCALED_HELP_KEY,
                             PAGE_SCALED_HELP_VALUE);
        messages.setProperty(PAGE_SCALED_SUMMARY_TEXT_KEY,
                             PAGE_SCALED_SUMMARY_TEXT_VALUE);
        messages.setProperty(PAGE_SCALED_SUMMARY_HELP_KEY,
                             PAGE_SCALED_SUMMARY_HELP_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_TEXT_KEY,
                             PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_TEXT_VALUE);
        messages.setProperty(PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_HELP_KEY,
                             PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_HELP_VALUE);
    }
    
    /**
     * Get the bundle wrapper
     */
    public static ResourceBundleWrapper bundleWrapper()
    {
        // The wrapper is loaded with this class's own class loader and bundle name.
        return(bundleWrapper);
    }
    
    /**
     * Return the keys from the properties collection.
     * @return The keys from the properties collection
     */
    public Enumeration getKeys()
    {
        return(messages.propertyNames());
    }
    
    /**
     * Return the value for key in the properties file.
     * @param key The key to find.
     * @return The value for the key.
     */
    public Object handleGetObject(String key)
    {
        // Returns null for an unknown key, and ResourceBundle then looks in the parent bundle or
        // throws MissingResourceException.
        return(messages.getProperty(key));
    }
    
    /**
     * Get the Pattern name text message registered with this associated resource bundle
     */
    public static String getPatternNameText()
    {
        // The static getters ask whichever bundle the wrapper picks, which may be a localized
        // subclass, through IPclGeneratorRetriever. The final instance methods below give the
        // default text for this bundle.
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).patternNameText());
    }
    /**
     * Get the Pattern name text message registered with this associated resource bundle
     */
    public final String patternNameText()
    {
        return(PATTERN_NAME_TEXT_VALUE);
    }

    /**
     * Get the Pattern name help message registered with this associated resource bundle
     */
    public static String getPatternNameHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).patternNameHelp());
    }
    /**
     * Get the Pattern name help message registered with this associated resource bundle
     */
    public final String patternNameHelp()
    {
        return(PATTERN_NAME_HELP_VALUE);
    }
    
    /**
     * Get the Pattern Replacement List text message registered with this associated resource bundle
     */
    public static String getPatternReplacementListText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).patternReplacementListText());
    }
    /**
     * Get the Pattern Replacement List text message registered with this associated resource bundle
     */
    public final String patternReplacementListText()
    {
        return(PATTERN_REPLACEMENT_LIST_TEXT_VALUE);
    }
    
    /**
     * Get the Pattern Replacement List help message registered with this associated resource bundle
     */
    public static String getPatternReplacementListHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).patternReplacementListHelp());
    }
    /**
     * Get the Pattern Replacement List help message registered with this associated resource bundle
     */
    public final String patternReplacementListHelp()
    {
        return(PATTERN_REPLACEMENT_LIST_HELP_VALUE);
    }
    
    /**
     * Get the Unmapped Pattern text message registered with this associated resource bundle
     */
    public static String getUnmappedPatternText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).unmappedPatternText());
    }
    /**
     * Get the Unmapped Pattern text message registered with this associated resource bundle
     */
    public final String unmappedPatternText()
    {
        return(UNMAPPED_PATTERN_TEXT_VALUE);
    }
    
    /**
     * Get the Unmapped Pattern help message registered with this associated resource bundle
     */
    public static String getUnmappedPatternHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).unmappedPatternHelp());
    }
    /**
     * Get the Unmapped Pattern help message registered with this associated resource bundle
     */
    public final String unmappedPatternHelp()
    {
        return(UNMAPPED_PATTERN_HELP_VALUE);
    }
    
    /**
     * Get the Out of printable area text message registered with this associated resource bundle
     */
    public static String getOutOfPrintableAreaText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).outOfPrintableAreaText());
    }
    /**
     * Get the Out of printable area text message registered with this associated resource bundle
     */
    public final String outOfPrintableAreaText()
    {
        return(OUT_OF_PRINTABLE_AREA_TEXT_VALUE);
    }
    
    /**
     * Get the Out of printable area help message registered with this associated resource bundle
     */
    public static String getOutOfPrintableAreaHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).outOfPrintableAreaHelp());
    }
    /**
     * Get the Out of printable area help message registered with this associated resource bundle
     */
    public final String outOfPrintableAreaHelp()
    {
        return(OUT_OF_PRINTABLE_AREA_HELP_VALUE);
    }
    
    /**
     * Get the Out of printable area summary text message registered with this associated resource bundle
     */
    public static String getOutOfPrintableAreaSummaryText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).outOfPrintableAreaSummaryText());
    }
    /**
     * Get the Out of printable area summary text message registered with this associated resource bundle
     */
    public final String outOfPrintableAreaSummaryText()
    {
        return(OUT_OF_PRINTABLE_AREA_SUMMARY_TEXT_VALUE);
    }
    
    /**
     * Get the Out of printable area summary help message registered with this associated resource bundle
     */
    public static String getOutOfPrintableAreaSummaryHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).outOfPrintableAreaSummaryHelp());
    }
    /**
     * Get the Out of printable area summary help message registered with this associated resource bundle
     */
    public final String outOfPrintableAreaSummaryHelp()
    {
        return(OUT_OF_PRINTABLE_AREA_SUMMARY_HELP_VALUE);
    }
    
    /**
     * Get the Page adjustment text message registered with this associated resource bundle
     */
    public static String getPageAdjustmentText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentText());
    }
    /**
     * Get the Page adjustment text message registered with this associated resource bundle
     */
    public final String pageAdjustmentText()
    {
        return(PAGE_ADJUSTMENT_TEXT_VALUE);
    }
    
    /**
     * Get the Page adjustment help message registered with this associated resource bundle
     */
    public static String getPageAdjustmentHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentHelp());
    }
    /**
     * Get the Page adjustment help message registered with this associated resource bundle
     */
    public final String pageAdjustmentHelp()
    {
        return(PAGE_ADJUSTMENT_HELP_VALUE);
    }
    
    /**
     * Get the Page adjustment summary text message registered with this associated resource bundle
     */
    public static String getPageAdjustmentSummaryText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentSummaryText());
    }
    /**
     * Get the Page adjustment summary text message registered with this associated resource bundle
     */
    public final String pageAdjustmentSummaryText()
    {
        return(PAGE_ADJUSTMENT_SUMMARY_TEXT_VALUE);
    }
    
    /**
     * Get the Page adjustment summary help message registered with this associated resource bundle
     */
    public static String getPageAdjustmentSummaryHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentSummaryHelp());
    }
    /**
     * Get the Page adjustment summary help message registered with this associated resource bundle
     */
    public final String pageAdjustmentSummaryHelp()
    {
        return(PAGE_ADJUSTMENT_SUMMARY_HELP_VALUE);
    }
    
    /**
     * Get the Page scaled text message registered with this associated resource bundle
     */
    public static String getPageScaledText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageScaledText());
    }
    /**
     * Get the Page scaled text message registered with this associated resource bundle
     */
    public final String pageScaledText()
    {
        return(PAGE_SCALED_TEXT_VALUE);
    }
    
    /**
     * Get the Page scaled help message registered with this associated resource bundle
     */
    public static String getPageScaledHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageScaledHelp());
    }
    /**
     * Get the Page scaled help message registered with this associated resource bundle
     */
    public final String pageScaledHelp()
    {
        return(PAGE_SCALED_HELP_VALUE);
    }
    
    /**
     * Get the Page scaled summary text message registered with this associated resource bundle
     */
    public static String getPageScaledSummaryText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageScaledSummaryText());
    }
    /**
     * Get the Page scaled summary text message registered with this associated resource bundle
     */
    public final String pageScaledSummaryText()
    {
        return(PAGE_SCALED_SUMMARY_TEXT_VALUE);
    }
    
    /**
     * Get the Page scaled summary help message registered with this associated resource bundle
     */
    public static String getPageScaledSummaryHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageScaledSummaryHelp());
    }
    /**
     * Get the Page scaled summary help message registered with this associated resource bundle
     */
    public final String pageScaledSummaryHelp()
    {
        return(PAGE_SCALED_SUMMARY_HELP_VALUE);
    }
    
    /**
     * Get the Page adjustment by coordination limitation text message registered with this associated resource bundle
     */
    public static String getPageAdjustmentByCoordinationLimitationText()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentByCoordinationLimitationText());
    }
    /**
     * Get the Page adjustment by coordination limitation text message registered with this associated resource bundle
     */
    public final String pageAdjustmentByCoordinationLimitationText()
    {
        return(PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_TEXT_VALUE);
    }
    
    /**
     * Get the Page adjustment by coordination limitation help message registered with this associated resource bundle
     */
    public static String getPageAdjustmentByCoordinationLimitationHelp()
    {
        return(((IPclGeneratorRetriever)bundleWrapper.getBundle()).pageAdjustmentByCoordinationLimitationHelp());
    }
    /**
     * Get the Page adjustment by coordination limitation help message registered with this associated resource bundle
     */
    public final String pageAdjustmentByCoordinationLimitationHelp()
    {
        return(PAGE_ADJUSTMENT_BY_COORDINATION_LIMITATION_HELP_VALUE);
    }

    // The message classes of the generator ask for the texts under these names ("get...Pattern" and,
    // for PatternName, PatternReplacementList and UnmappedPattern, short names: v/w, x/y, z/___2);
    // each one returns the same text as the getter it calls.

    /** @return the same text as {@link #getOutOfPrintableAreaText()} */
    public static String getOutOfPrintableAreaPattern()
    {
        return getOutOfPrintableAreaText();
    }

    /** @return the same text as {@link #getOutOfPrintableAreaSummaryText()} */
    public static String getOutOfPrintableAreaSummaryPattern()
    {
        return getOutOfPrintableAreaSummaryText();
    }

    /** @return the same text as {@link #getPageAdjustmentText()} */
    public static String getPageAdjustmentPattern()
    {
        return getPageAdjustmentText();
    }

    /** @return the same text as {@link #getPageAdjustmentSummaryText()} */
    public static String getPageAdjustmentSummaryPattern()
    {
        return getPageAdjustmentSummaryText();
    }

    /** @return the same text as {@link #getPageScaledText()} */
    public static String getPageScaledPattern()
    {
        return getPageScaledText();
    }

    /** @return the same text as {@link #getPageScaledSummaryText()} */
    public static String getPageScaledSummaryPattern()
    {
        return getPageScaledSummaryText();
    }

    /** @return the same text as {@link #getPageAdjustmentByCoordinationLimitationText()} */
    public static String getPageAdjustmentByCoordinationLimitationPattern()
    {
        return getPageAdjustmentByCoordinationLimitationText();
    }

}
