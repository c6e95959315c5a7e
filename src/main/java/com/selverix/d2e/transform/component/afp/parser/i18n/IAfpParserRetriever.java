package com.selverix.d2e.transform.component.afp.parser.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IAfpParserRetriever
{
    /**
     * Each message has a Text and a Help method, listed as adjacent pairs. A bundle class must
     * implement every method, so a new message needs a new pair here and in each bundle that
     * implements this interface.
     */
    String defaultOverlayUsageText();
    String defaultOverlayUsageHelp();
    String defaultPagesegUsageText();
    String defaultPagesegUsageHelp();
    String defaultPagedefUsageText();
    String defaultPagedefUsageHelp();
    String defaultFormdefUsageText();
    String defaultFormdefUsageHelp();
    String defaultFontUsageText();
    String defaultFontUsageHelp();
    String defaultOpenTypeFontUsageText();
    String defaultOpenTypeFontUsageHelp();
    String defaultCodedfontUsageText();
    String defaultCodedfontUsageHelp();
    String defaultCharsetUsageText();
    String defaultCharsetUsageHelp();
    String defaultCodepageUsageText();
    String defaultCodepageUsageHelp();
    String defaultGroupOverrideText();
    String defaultGroupOverrideHelp();
    String defaultNoDefaultFontText();
    String defaultNoDefaultFontHelp();
    String defaultCharsetWidthOverrideText();
    String defaultCharsetWidthOverrideHelp();
    String defaultUnmappedGlyphsText();
    String defaultUnmappedGlyphsHelp();
    String defaultInvalidCodepointText();
    String defaultInvalidCodepointHelp();
    String defaultUnsupportedFeatureText();
    String defaultUnsupportedFeatureHelp();
    String defaultUnexpectedFqnNameTypeText();
    String defaultUnexpectedFqnNameTypeHelp();
    String defaultBadBcocaText();
    String defaultBadBcocaHelp();
    String defaultGridFontLoadedText();
    String defaultGridFontLoadedHelp();
    String defaultGridFontNotLoadedText();
    String defaultGridFontNotLoadedHelp();
    String defaultPageHeaderNotFoundText();
    String defaultPageHeaderNotFoundHelp();
    String defaultUnexpectedModcaRecordText();
    String defaultUnexpectedModcaRecordHelp();
    String defaultUnexpectedMultipleResourceVersionsText();
    String defaultUnexpectedMultipleResourceVersionsHelp();
    /**
     * The comment and TLE encoding messages come as parallel sets, each with a
     * translation-table-name pair and an ICU-table-ID pair.
     */
    String defaultBadCommentEncodingTranslationTableNameText();
    String defaultBadCommentEncodingTranslationTableNameHelp();
    String defaultBadTleEncodingTranslationTableNameText();
    String defaultBadTleEncodingTranslationTableNameHelp();
    String defaultBadCommentEncodingIcuTableIdText();
    String defaultBadCommentEncodingIcuTableIdHelp();
    String defaultBadTleEncodingIcuTableIdText();
    String defaultBadTleEncodingIcuTableIdHelp();
    String defaultChannelNotDefinedText();
    String defaultChannelNotDefinedHelp();
    String defaultBadObpOffsetValueText();
    String defaultBadObpOffsetValueHelp();
}
