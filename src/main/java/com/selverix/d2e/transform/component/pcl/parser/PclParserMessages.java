package com.selverix.d2e.transform.component.pcl.parser;

import com.selverix.d2e.transform.component.pcl.parser.messages.DumpFileErrorMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.FontMappedMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.TotalMappedToOutputFontMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.TotalsForEachKindOfFontsProcessedMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.UniqueFontsProcessedMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.UnmappedPcl5FontMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.UnmappedPclXlFontMessage;
import com.selverix.d2e.transform.component.pcl.parser.messages.UnmappedSoftFontMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * PclParserMessages
 * 
 * This class emits the messages issued by component PclParser
 */

public final class PclParserMessages {

    /**
     * Test routine to determine if DumpFileError is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if error  messages for DumpFileError are enabled,  false otherwise.
     */

    public static boolean testDumpFileError(ISelverixLogger logger)
    {
        // Every message id is suffixed with "(PclParser)" so the enable check is scoped to this
        // component; the id string must match what the logger configuration uses.
        return logger.isErrorEnabled("DumpFileError(PclParser)");
    }

    /**
     * Issue the msg with the DumpFileError msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   errorMessage  value for message parameter 0.
     */

    public static void issueDumpFileError(ISelverixLogger logger, String errorMessage)
    {
        // The short form passes a null throwable, so no related exception is attached.
        issueDumpFileError(logger, errorMessage, null);
    }

    /**
     * Issue the msg with the DumpFileError msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   errorMessage  value for message parameter 0.
     */

    public static void issueDumpFileError(ISelverixLogger logger, String errorMessage, Throwable t)
    {
        // Nothing is built or logged when error messages of this id are disabled, so a reason
        // string computed by the caller is simply discarded.
        if (testDumpFileError(logger))
        {
            DumpFileErrorMessage msgobj = new DumpFileErrorMessage(errorMessage);
            // The related exception is attached only when present; a null throwable leaves the
            // message without one.
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the DumpFileError msg-id, but do not issue it.
     *
     * @param   errorMessage  value for message parameter 0.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatDumpFileError(String errorMessage)
    {
        // Formats the text without checking whether the message is enabled, so it works even when
        // logging is switched off.
        return DumpFileErrorMessage.format(errorMessage);
    }

    /**
     * Test routine to determine if UnmappedSoftFont is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if warning  messages for UnmappedSoftFont are enabled,  false otherwise.
     */

    public static boolean testUnmappedSoftFont(ISelverixLogger logger)
    {
        // Unmapped font messages are warnings, unlike the dump file message which is an error.
        return logger.isWarningEnabled("UnmappedSoftFont(PclParser)");
    }

    /**
     * Issue the msg with the UnmappedSoftFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   softFontType  the softFontType property.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName     the outputFontName property.
     */

    public static void issueUnmappedSoftFont(ISelverixLogger logger, String softFontType, String fontDesc, String outputFontName)
    {
        issueUnmappedSoftFont(logger, softFontType, fontDesc, outputFontName, null);
    }

    /**
     * Issue the msg with the UnmappedSoftFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   softFontType  the softFontType property.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName     the outputFontName property.
     */

    public static void issueUnmappedSoftFont(ISelverixLogger logger, String softFontType, String fontDesc, String outputFontName, Throwable t)
    {
        // The message object is created only after the warning check passes, avoiding its cost
        // when disabled.
        if (testUnmappedSoftFont(logger))
        {
            UnmappedSoftFontMessage msgobj = new UnmappedSoftFontMessage(softFontType, fontDesc, outputFontName);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the UnmappedSoftFont msg-id, but do not issue it.
     *
     * @param   softFontType  the softFontType property.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName     the outputFontName property.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatUnmappedSoftFont(String softFontType, String fontDesc, String outputFontName)
    {
        return UnmappedSoftFontMessage.format(softFontType, fontDesc, outputFontName);
    }

    /**
     * Test routine to determine if UnmappedPcl5Font is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if warning  messages for UnmappedPcl5Font are enabled,  false otherwise.
     */

    public static boolean testUnmappedPcl5Font(ISelverixLogger logger)
    {
        // Enabled separately from the soft font and PCL XL warnings, so each unmapped font kind
        // can be switched on its own.
        return logger.isWarningEnabled("UnmappedPcl5Font(PclParser)");
    }

    /**
     * Issue the msg with the UnmappedPcl5Font msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     */

    public static void issueUnmappedPcl5Font(ISelverixLogger logger, String fontDesc, String outputFontName)
    {
        issueUnmappedPcl5Font(logger, fontDesc, outputFontName, null);
    }

    /**
     * Issue the msg with the UnmappedPcl5Font msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     */

    public static void issueUnmappedPcl5Font(ISelverixLogger logger, String fontDesc, String outputFontName, Throwable t)
    {
        // Skipped entirely when this warning is disabled for the logger.
        if (testUnmappedPcl5Font(logger))
        {
            UnmappedPcl5FontMessage msgobj = new UnmappedPcl5FontMessage(fontDesc, outputFontName);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the UnmappedPcl5Font msg-id, but do not issue it.
     *
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatUnmappedPcl5Font(String fontDesc, String outputFontName)
    {
        return UnmappedPcl5FontMessage.format(fontDesc, outputFontName);
    }

    /**
     * Test routine to determine if UnmappedPclXlFont is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if warning  messages for UnmappedPclXlFont are enabled,  false otherwise.
     */

    public static boolean testUnmappedPclXlFont(ISelverixLogger logger)
    {
        // Separate id from the PCL 5 warning, so each can be filtered independently.
        return logger.isWarningEnabled("UnmappedPclXlFont(PclParser)");
    }

    /**
     * Issue the msg with the UnmappedPclXlFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     */

    public static void issueUnmappedPclXlFont(ISelverixLogger logger, String fontDesc, String outputFontName)
    {
        issueUnmappedPclXlFont(logger, fontDesc, outputFontName, null);
    }

    /**
     * Issue the msg with the UnmappedPclXlFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     */

    public static void issueUnmappedPclXlFont(ISelverixLogger logger, String fontDesc, String outputFontName, Throwable t)
    {
        // Logged only when the PCL XL warning is enabled.
        if (testUnmappedPclXlFont(logger))
        {
            UnmappedPclXlFontMessage msgobj = new UnmappedPclXlFontMessage(fontDesc, outputFontName);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the UnmappedPclXlFont msg-id, but do not issue it.
     *
     * @param   fontDesc    the fontDesc property.
     * @param   outputFontName the outputFontName property.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatUnmappedPclXlFont(String fontDesc, String outputFontName)
    {
        return UnmappedPclXlFontMessage.format(fontDesc, outputFontName);
    }

    /**
     * Test routine to determine if FontMapped is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if information  messages for FontMapped are enabled,  false otherwise.
     */

    public static boolean testFontMapped(ISelverixLogger logger)
    {
        // Font mapping and the font totals below are informational messages, checked at info
        // level.
        return logger.isInfoEnabled("FontMapped(PclParser)");
    }

    /**
     * Issue the msg with the FontMapped msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalValidMappings          value for message parameter 0.
     * @param   fontType         value for message parameter 1.
     * @param   fontDescription  value for message parameter 2.
     * @param   outputFont    value for message parameter 3.
     */

    public static void issueFontMapped(ISelverixLogger logger, int totalValidMappings, String fontType, String fontDescription, String outputFont)
    {
        issueFontMapped(logger, totalValidMappings, fontType, fontDescription, outputFont, null);
    }

    /**
     * Issue the msg with the FontMapped msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalValidMappings          value for message parameter 0.
     * @param   fontType         value for message parameter 1.
     * @param   fontDescription  value for message parameter 2.
     * @param   outputFont    value for message parameter 3.
     */

    public static void issueFontMapped(ISelverixLogger logger, int totalValidMappings, String fontType, String fontDescription, String outputFont, Throwable t)
    {
        // Nothing is created or logged when info messages for this id are off.
        if (testFontMapped(logger))
        {
            FontMappedMessage msgobj = new FontMappedMessage(totalValidMappings, fontType, fontDescription, outputFont);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the FontMapped msg-id, but do not issue it.
     *
     * @param   totalValidMappings          value for message parameter 0.
     * @param   fontType         value for message parameter 1.
     * @param   fontDescription  value for message parameter 2.
     * @param   outputFont    value for message parameter 3.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatFontMapped(int totalValidMappings, String fontType, String fontDescription, String outputFont)
    {
        return FontMappedMessage.format(totalValidMappings, fontType, fontDescription, outputFont);
    }

    /**
     * Test routine to determine if UniqueFontsProcessed is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if information  messages for UniqueFontsProcessed are enabled,  false otherwise.
     */

    public static boolean testUniqueFontsProcessed(ISelverixLogger logger)
    {
        // Info level; switching off info for this id suppresses the per-type unique font count.
        return logger.isInfoEnabled("UniqueFontsProcessed(PclParser)");
    }

    /**
     * Issue the msg with the UniqueFontsProcessed msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalFonts   value for message parameter 0.
     * @param   fontType    argument of the UniqueFontsProcessed msg
     */

    public static void issueUniqueFontsProcessed(ISelverixLogger logger, int totalFonts, String fontType)
    {
        issueUniqueFontsProcessed(logger, totalFonts, fontType, null);
    }

    /**
     * Issue the msg with the UniqueFontsProcessed msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalFonts   value for message parameter 0.
     * @param   fontType    argument of the UniqueFontsProcessed msg
     */

    public static void issueUniqueFontsProcessed(ISelverixLogger logger, int totalFonts, String fontType, Throwable t)
    {
        // Logged only when the info check passes.
        if (testUniqueFontsProcessed(logger))
        {
            UniqueFontsProcessedMessage msgobj = new UniqueFontsProcessedMessage(totalFonts, fontType);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the UniqueFontsProcessed msg-id, but do not issue it.
     *
     * @param   totalFonts   value for message parameter 0.
     * @param   fontType    argument of the UniqueFontsProcessed msg
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatUniqueFontsProcessed(int totalFonts, String fontType)
    {
        return UniqueFontsProcessedMessage.format(totalFonts, fontType);
    }

    /**
     * Test routine to determine if TotalsForEachKindOfFontsProcessed is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if information  messages for TotalsForEachKindOfFontsProcessed are enabled,  false otherwise.
     */

    public static boolean testTotalsForEachKindOfFontsProcessed(ISelverixLogger logger)
    {
        // Info level, checked separately from the unique font count.
        return logger.isInfoEnabled("TotalsForEachKindOfFontsProcessed(PclParser)");
    }

    /**
     * Issue the msg with the TotalsForEachKindOfFontsProcessed msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalSoftFonts      argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalTrueTypeFonts  argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalBitmapFonts    value for message parameter 2.
     * @param   totalIntelliFontFonts        value for message parameter 3.
     */

    public static void issueTotalsForEachKindOfFontsProcessed(ISelverixLogger logger, int totalSoftFonts, int totalTrueTypeFonts, int totalBitmapFonts, int totalIntelliFontFonts)
    {
        issueTotalsForEachKindOfFontsProcessed(logger, totalSoftFonts, totalTrueTypeFonts, totalBitmapFonts, totalIntelliFontFonts, null);
    }

    /**
     * Issue the msg with the TotalsForEachKindOfFontsProcessed msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalSoftFonts      argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalTrueTypeFonts  argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalBitmapFonts    value for message parameter 2.
     * @param   totalIntelliFontFonts        value for message parameter 3.
     */

    public static void issueTotalsForEachKindOfFontsProcessed(ISelverixLogger logger, int totalSoftFonts, int totalTrueTypeFonts, int totalBitmapFonts, int totalIntelliFontFonts, Throwable t)
    {
        // The four totals are passed as given; no check is made that the parts add up to the
        // overall total.
        if (testTotalsForEachKindOfFontsProcessed(logger))
        {
            TotalsForEachKindOfFontsProcessedMessage msgobj = new TotalsForEachKindOfFontsProcessedMessage(totalSoftFonts, totalTrueTypeFonts, totalBitmapFonts, totalIntelliFontFonts);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the TotalsForEachKindOfFontsProcessed msg-id, but do not issue it.
     *
     * @param   totalSoftFonts      argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalTrueTypeFonts  argument of the TotalsForEachKindOfFontsProcessed msg
     * @param   totalBitmapFonts    value for message parameter 2.
     * @param   totalIntelliFontFonts        value for message parameter 3.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatTotalsForEachKindOfFontsProcessed(int totalSoftFonts, int totalTrueTypeFonts, int totalBitmapFonts, int totalIntelliFontFonts)
    {
        return TotalsForEachKindOfFontsProcessedMessage.format(totalSoftFonts, totalTrueTypeFonts, totalBitmapFonts, totalIntelliFontFonts);
    }

    /**
     * Test routine to determine if TotalMappedToOutputFont is enabled or disabled for the message
     * specified logger.
     *
     * @param   logger the <code>ISelverixLogger</code> whose ParserId is to be checked.
     * @return  true if information  messages for TotalMappedToOutputFont are enabled,  false otherwise.
     */

    public static boolean testTotalMappedToOutputFont(ISelverixLogger logger)
    {
        // Info level check for the per output font totals.
        return logger.isInfoEnabled("TotalMappedToOutputFont(PclParser)");
    }

    /**
     * Issue the msg with the TotalMappedToOutputFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalFonts          value for message parameter 0.
     * @param   fontType  value for message parameter 1.
     * @param   outputFontName      argument of the TotalMappedToOutputFont msg
     * @param   includeList             value for message parameter 3.
     */

    public static void issueTotalMappedToOutputFont(ISelverixLogger logger, int totalFonts, String fontType, String outputFontName, String includeList)
    {
        issueTotalMappedToOutputFont(logger, totalFonts, fontType, outputFontName, includeList, null);
    }

    /**
     * Issue the msg with the TotalMappedToOutputFont msg-id to the msg destination specified
     * by <code>logger</code>.
     *
     * @param   logger a <code>ISelverixLogger</code>
     *          which specifies the destination of the msg.
     * @param   totalFonts          value for message parameter 0.
     * @param   fontType  value for message parameter 1.
     * @param   outputFontName      argument of the TotalMappedToOutputFont msg
     * @param   includeList             value for message parameter 3.
     */

    public static void issueTotalMappedToOutputFont(ISelverixLogger logger, int totalFonts, String fontType, String outputFontName, String includeList, Throwable t)
    {
        // Built and logged only when this info message is enabled.
        if (testTotalMappedToOutputFont(logger))
        {
            TotalMappedToOutputFontMessage msgobj = new TotalMappedToOutputFontMessage(totalFonts, fontType, outputFontName, includeList);
            if (t != null) { msgobj.setRelatedException(t); }
            logger.log(msgobj);
        }
    }

    /**
     * Format the msg for the TotalMappedToOutputFont msg-id, but do not issue it.
     *
     * @param   totalFonts          value for message parameter 0.
     * @param   fontType  value for message parameter 1.
     * @param   outputFontName      argument of the TotalMappedToOutputFont msg
     * @param   includeList             value for message parameter 3.
     * @return  <code>String</code> containing the formatted msg text.
     */

    public static String formatTotalMappedToOutputFont(int totalFonts, String fontType, String outputFontName, String includeList)
    {
        // Formats without an enable check, like the other format methods.
        return TotalMappedToOutputFontMessage.format(totalFonts, fontType, outputFontName, includeList);
    }
}
