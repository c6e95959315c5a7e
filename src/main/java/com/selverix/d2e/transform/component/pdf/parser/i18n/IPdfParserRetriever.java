package com.selverix.d2e.transform.component.pdf.parser.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPdfParserRetriever
{
    /**
     * Every bundle that implements this interface must supply each method, for every locale it
     * serves. Text and Help come in pairs, so a new message needs both methods here and in each
     * bundle.
     */
    String getPasswordRequiredText();
    String getPasswordRequiredHelp();
    String getErrorReadingPdfText();
    String getErrorReadingPdfHelp();
    String getErrorReadingPageRefText();
    String getErrorReadingPageRefHelp();
    String getMissingBase14FontText();
    String getMissingBase14FontHelp();
    String getUnsupportedPatternText();
    String getUnsupportedPatternHelp();
    String getInvalidType3FontText();
    String getInvalidType3FontHelp();
    String getIllegalDataText();
    String getIllegalDataHelp();
    String getInvalidOperationParmCountText();
    String getInvalidOperationParmCountHelp();
    String getInvalidImageDpiText();
    String getInvalidImageDpiHelp();
    String getUnsupportedPdfCollectionText();
    String getUnsupportedPdfCollectionHelp();
    String getUnsupportedPdfXfaText();
    String getUnsupportedPdfXfaHelp();
    String getUnsupportedImageMaskPatternText();
    String getUnsupportedImageMaskPatternHelp();
    /**
     * The text and help of a message are fetched separately, so a bundle may change one without
     * the other.
     */
    String getUndefinedResourceText();
    String getUndefinedResourceHelp();
    String getUnsupportedShadeTypeText();
    String getUnsupportedShadeTypeHelp();
}
