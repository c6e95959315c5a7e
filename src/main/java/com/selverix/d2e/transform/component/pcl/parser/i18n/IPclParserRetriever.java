package com.selverix.d2e.transform.component.pcl.parser.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPclParserRetriever
{
    /**
     * Messages come in Text and Help pairs. Each bundle implements all of them, so adding a
     * message adds a pair to every bundle.
     */
    String defaultDumpFileErrorText();
    String defaultDumpFileErrorHelp();
    String defaultUnmappedSoftFontText();
    String defaultUnmappedSoftFontHelp();
    String defaultUnmappedPcl5FontText();
    String defaultUnmappedPcl5FontHelp();
    String defaultUnmappedPclXlFontText();
    String defaultUnmappedPclXlFontHelp();
    String defaultFontMappedText();
    String defaultFontMappedHelp();
    String defaultUniqueFontsProcessedText();
    String defaultUniqueFontsProcessedHelp();
    String defaultTotalsForEachKindText();
    String defaultTotalsForEachKindHelp();
    String defaultTotalMappedToOutputFontText();
    String defaultTotalMappedToOutputFontHelp();
}
