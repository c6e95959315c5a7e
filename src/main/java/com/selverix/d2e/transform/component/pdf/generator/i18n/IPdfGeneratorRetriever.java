package com.selverix.d2e.transform.component.pdf.generator.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPdfGeneratorRetriever
{
    /**
     * Each message has two methods, its text and its help. A new message needs both, and every
     * bundle of another locale has to supply both.
     */
    String documentsCreatedTextDefault();
    String documentsCreatedHelpDefault();
    String fontsUsedTextDefault();
    String fontsUsedHelpDefault();
    String fontNameTextDefault();
    String fontNameHelpDefault();
    String formsUsedTextDefault();
    String formsUsedHelpDefault();
    String formNameTextDefault();
    String formNameHelpDefault();
    String nonBase14TextDefault();
    String nonBase14HelpDefault();
    String wrongAfmTextDefault();
    String wrongAfmHelpDefault();
    String missingLinkTargetTextDefault();
    String missingLinkTargetHelpDefault();
    String missingFontFileTextDefault();
    String missingFontFileHelpDefault();
    String fontCreationErrorTextDefault();
    String fontCreationErrorHelpDefault();
    String imagesCachedTextDefault();
    String imagesCachedHelpDefault();
    String patternNameTextDefault();
    String patternNameHelpDefault();
    /**
     * This is a separate message from nonBase14 above, with its own text and help pair.
     */
    String nonBase14NoAfmTextDefault();
    String nonBase14NoAfmHelpDefault();
    String patternReplacementListTextDefault();
    String patternReplacementListHelpDefault();
    String elementExceptionTextDefault();
    String elementExceptionHelpDefault();
    String invalidFontFileTextDefault();
    String invalidFontFileHelpDefault();
    String fontFileErrorTextDefault();
    String fontFileErrorHelpDefault();
    String errorPdffontTextDefault();
    String errorPdffontHelpDefault();
    String pdffontEncodingWarningTextDefault();
    String pdffontEncodingWarningHelpDefault();
    String duplicateContainerWarningTextDefault();
    String duplicateContainerWarningHelpDefault();
    String duplicateXftTextWarningTextDefault();
    String duplicateXftTextWarningHelpDefault();
    String errorLoadingIccTextDefault();
    String errorLoadingIccHelpDefault();
    String iccProfileRequiredTextDefault();
    String iccProfileRequiredHelpDefault();
    String pdfaResourceErrorTextDefault();
    String pdfaResourceErrorHelpDefault();
}
