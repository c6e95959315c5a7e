package com.selverix.d2e.transform.component.pcl.generator.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPclGeneratorRetriever
{
    /**
     * Messages come in Text and Help pairs. A bundle must implement every method, so a new message
     * means a new pair here and in each bundle.
     */
    String patternNameText();
    String patternNameHelp();
    String patternReplacementListText();
    String patternReplacementListHelp();
    String unmappedPatternText();
    String unmappedPatternHelp();
    String outOfPrintableAreaText();
    String outOfPrintableAreaHelp();
    String outOfPrintableAreaSummaryText();
    String outOfPrintableAreaSummaryHelp();
    String pageAdjustmentText();
    String pageAdjustmentHelp();
    String pageAdjustmentSummaryText();
    String pageAdjustmentSummaryHelp();
    String pageScaledText();
    String pageScaledHelp();
    String pageScaledSummaryText();
    String pageScaledSummaryHelp();
    String pageAdjustmentByCoordinationLimitationText();
    String pageAdjustmentByCoordinationLimitationHelp();
}
