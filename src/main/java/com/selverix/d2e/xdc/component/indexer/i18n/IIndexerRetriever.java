package com.selverix.d2e.xdc.component.indexer.i18n;

/**
 * Defines the interface used by the message utility to retrieve the original
 * message text and help text provided at the time the resource was generated.
 *
 */
interface IIndexerRetriever {

    /**
     * Returns the built-in message pattern with its {n} placeholders.
     */
    public String getTextPattern();
    public String getHelpPattern();

}
