package com.selverix.d2e.transform.component.birt.generator.i18n;

/**
 * This interface provides access to human-readable text from
 * the BirtGeneratorMessageResources property resource bundle.
 */
interface IBirtGeneratorRetriever {
    /**
     * Returns the text of the SummaryEndMessage::text component message.
     */
    String getSummaryEndText();

    /**
     * Returns the text of the SummaryEndMessage::help component message.
     */
    String getSummaryEndHelp();

    /**
     * Returns the text of the SummaryThreadMessage::text component message.
     */
    String getSummaryThreadText();

    /**
     * Returns the text of the SummaryThreadMessage::help component message.
     */
    String getSummaryThreadHelp();

    /**
     * Returns the text of the SummaryCountsMessage::text component message.
     */
    String getSummaryCountsText();

    /**
     * Returns the text of the SummaryCountsMessage::help component message.
     */
    String getSummaryCountsHelp();

    /**
     * Returns the text of the SummaryTimesMessage::text component message.
     */
    String getSummaryTimesText();

    /**
     * Returns the text of the SummaryTimesMessage::help component message.
     */
    String getSummaryTimesHelp();

    /**
     * Returns the text of the PdfaResourceErrorMessage::text component message.
     */
    String getPdfaResourceErrorText();

    /**
     * Returns the text of the PdfaResourceErrorMessage::help component message.
     */
    String getPdfaResourceErrorHelp();

} // end of interface IBirtGeneratorRetriever
