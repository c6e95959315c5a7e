package com.selverix.d2e.xdc.component.toc.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface ITocRetriever
{
    /**
     * Methods come in Text and Help pairs, and every implementing bundle must supply all eight.
     */
    String defaultMissingValuesText();
    String defaultMissingValuesHelp();
    String defaultExceptionText();
    String defaultExceptionHelp();
    String defaultMissingParentText();
    String defaultMissingParentHelp();
    String defaultDocInfoText();
    String defaultDocInfoHelp();
}
