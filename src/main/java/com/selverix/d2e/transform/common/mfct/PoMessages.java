/*
 * Groups static logging helpers for font mapping messages, one set per message kind, with no
 * state, so calls may come in any order. For each kind a test method asks the logger whether the
 * kind's category, named like "UnmappedFont(Mfct)", is enabled at its level. An issue method
 * without an exception forwards null to the full form. That full form returns early when the test
 * fails, builds the message object, attaches any non-null exception and logs it. A format method
 * returns the message text through the message class without logging.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.messages.ExceptionMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidColornameMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidOutputfontMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidTrantabMessage;
import com.selverix.d2e.transform.common.mfct.messages.MappedFontMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnexpectedAfpfontLengthMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnexpectedAfpfontPrefixMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnknownAfpcolortableMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnknownColorMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnmappedFontMessage;
import com.selverix.d2e.transform.common.mfct.messages.UsingDefaultMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class PoMessages {
    /**
     * Gives the same answer issueUnmappedFont checks first, so a caller can skip building a font
     * description that would be dropped.
     */
    public static boolean testUnmappedFont(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("UnmappedFont(Mfct)");
    }
    public static void issueUnmappedFont(ISelverixLogger logger, String fontDescription)
    {
        issueUnmappedFont( logger, fontDescription, null );
    }
    public static void issueUnmappedFont(ISelverixLogger logger, String fontDescription, Throwable exception)
    {
        // Example: with the UnmappedFont(Mfct) warning disabled, this returns before any
        // UnmappedFontMessage is created, so neither the description nor the exception is kept.
        if (!testUnmappedFont( logger)) {
            return;
        }
        
        UnmappedFontMessage msg = new UnmappedFontMessage(fontDescription);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnmappedFont(String fontDescription)
    {
        // Needs no logger and ignores whether the category is enabled.
        return UnmappedFontMessage.format(fontDescription);
    }
    public static boolean testUnknownColor(ISelverixLogger logger)
    {
        // Warning level, like most kinds here; only MappedFont and UsingDefault test info level,
        // and Exception tests error level.
        return logger.isWarningEnabled("UnknownColor(Mfct)");
    }
    public static void issueUnknownColor(ISelverixLogger logger, String colorName)
    {
        issueUnknownColor( logger, colorName, null );
    }
    public static void issueUnknownColor(ISelverixLogger logger, String colorName, Throwable exception)
    {
        if (!testUnknownColor( logger)) {
            return;
        }
        
        // The color name is the message's only argument; no color table is involved, unlike the
        // InvalidColorname kind.
        UnknownColorMessage msg = new UnknownColorMessage(colorName);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnknownColor(String colorName)
    {
        return UnknownColorMessage.format(colorName);
    }
    public static boolean testInvalidOutputfont(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidOutputfont(Mfct)");
    }
    /**
     * Argument order is output font name, input font type, input font name, and that same order
     * reaches the InvalidOutputfontMessage constructor and its format method.
     */
    public static void issueInvalidOutputfont(ISelverixLogger logger, String outputFontName, String inputFontType, String inputFontName)
    {
        issueInvalidOutputfont( logger, outputFontName, inputFontType, inputFontName, null );
    }
    public static void issueInvalidOutputfont(ISelverixLogger logger, String outputFontName, String inputFontType, String inputFontName, Throwable exception)
    {
        if (!testInvalidOutputfont( logger)) {
            return;
        }
        
        InvalidOutputfontMessage msg = new InvalidOutputfontMessage(outputFontName, inputFontType, inputFontName);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidOutputfont(String outputFontName, String inputFontType, String inputFontName)
    {
        return InvalidOutputfontMessage.format(outputFontName, inputFontType, inputFontName);
    }
    public static boolean testInvalidTrantab(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidTrantab(Mfct)");
    }
    /**
     * Takes the translation table name first, then the output font name and output font type, in
     * the order InvalidTrantabMessage expects.
     */
    public static void issueInvalidTrantab(ISelverixLogger logger, String translationTableName, String outputFontName, String outputFontType)
    {
        issueInvalidTrantab( logger, translationTableName, outputFontName, outputFontType, null );
    }
    public static void issueInvalidTrantab(ISelverixLogger logger, String translationTableName, String outputFontName, String outputFontType, Throwable exception)
    {
        if (!testInvalidTrantab( logger)) {
            return;
        }
        
        InvalidTrantabMessage msg = new InvalidTrantabMessage(translationTableName, outputFontName, outputFontType);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidTrantab(String translationTableName, String outputFontName, String outputFontType)
    {
        return InvalidTrantabMessage.format(translationTableName, outputFontName, outputFontType);
    }
    public static boolean testMappedFont(ISelverixLogger logger)
    {
        // Checks info level, so mapped-font messages depend on the info setting for
        // MappedFont(Mfct), not on the warning setting the other font kinds use.
        return logger.isInfoEnabled("MappedFont(Mfct)");
    }
    public static void issueMappedFont(ISelverixLogger logger, String inputFontDescription, String outputFontDescription)
    {
        issueMappedFont( logger, inputFontDescription, outputFontDescription, null );
    }
    public static void issueMappedFont(ISelverixLogger logger, String inputFontDescription, String outputFontDescription, Throwable exception)
    {
        if (!testMappedFont( logger)) {
            return;
        }
        
        // The input font description comes first and the output font description second, both here
        // and in formatMappedFont.
        MappedFontMessage msg = new MappedFontMessage(inputFontDescription, outputFontDescription);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatMappedFont(String inputFontDescription, String outputFontDescription)
    {
        return MappedFontMessage.format(inputFontDescription, outputFontDescription);
    }
    public static boolean testUnknownAfpcolortable(ISelverixLogger logger)
    {
        // Warning level under the key UnknownAfpcolortable(Mfct); the message carries only the
        // color table name.
        return logger.isWarningEnabled("UnknownAfpcolortable(Mfct)");
    }
    public static void issueUnknownAfpcolortable(ISelverixLogger logger, String colorTableName)
    {
        issueUnknownAfpcolortable( logger, colorTableName, null );
    }
    public static void issueUnknownAfpcolortable(ISelverixLogger logger, String colorTableName, Throwable exception)
    {
        if (!testUnknownAfpcolortable( logger)) {
            return;
        }
        
        UnknownAfpcolortableMessage msg = new UnknownAfpcolortableMessage(colorTableName);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnknownAfpcolortable(String colorTableName)
    {
        return UnknownAfpcolortableMessage.format(colorTableName);
    }
    public static boolean testInvalidColorname(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidColorname(Mfct)");
    }
    /**
     * Takes the color name first and the AFP color table name second, matching
     * InvalidColornameMessage and formatInvalidColorname.
     */
    public static void issueInvalidColorname(ISelverixLogger logger, String colorName, String afpColorTable)
    {
        issueInvalidColorname( logger, colorName, afpColorTable, null );
    }
    public static void issueInvalidColorname(ISelverixLogger logger, String colorName, String afpColorTable, Throwable exception)
    {
        if (!testInvalidColorname( logger)) {
            return;
        }
        
        InvalidColornameMessage msg = new InvalidColornameMessage(colorName, afpColorTable);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidColorname(String colorName, String afpColorTable)
    {
        return InvalidColornameMessage.format(colorName, afpColorTable);
    }
    public static boolean testException(ISelverixLogger logger)
    {
        // The only kind tested at error level, so exception messages follow the error setting for
        // Exception(Mfct) and not the warning one.
        return logger.isErrorEnabled("Exception(Mfct)");
    }
    public static void issueException(ISelverixLogger logger, String text, String stackTrace)
    {
        issueException( logger, text, stackTrace, null );
    }
    public static void issueException(ISelverixLogger logger, String text, String stackTrace, Throwable exception)
    {
        if (!testException( logger)) {
            return;
        }
        
        // The text and the stack trace string both go into the message; a Throwable, when given,
        // is attached as the related exception on top of them.
        ExceptionMessage msg = new ExceptionMessage(text, stackTrace);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    /**
     * Here exception is the text String, passed first just as text is in issueException.
     */
    public static String formatException(String exception, String stackTrace)
    {
        return ExceptionMessage.format(exception, stackTrace);
    }
    public static boolean testUnexpectedAfpfontPrefix(ISelverixLogger logger)
    {
        // Prefix and length messages take the same pair, a parameter name then a font name, and
        // differ only in category key and message class.
        return logger.isWarningEnabled("UnexpectedAfpfontPrefix(Mfct)");
    }
    public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String parameterName, String fontName)
    {
        issueUnexpectedAfpfontPrefix( logger, parameterName, fontName, null );
    }
    public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String parameterName, String fontName, Throwable exception)
    {
        if (!testUnexpectedAfpfontPrefix( logger)) {
            return;
        }
        
        UnexpectedAfpfontPrefixMessage msg = new UnexpectedAfpfontPrefixMessage(parameterName, fontName);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnexpectedAfpfontPrefix(String parameterName, String fontName)
    {
        return UnexpectedAfpfontPrefixMessage.format(parameterName, fontName);
    }
    public static boolean testUnexpectedAfpfontLength(ISelverixLogger logger)
    {
        // Warning level under UnexpectedAfpfontLength(Mfct), checked apart from the prefix kind,
        // so each can be enabled on its own.
        return logger.isWarningEnabled("UnexpectedAfpfontLength(Mfct)");
    }
    public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String parameterName, String fontName)
    {
        issueUnexpectedAfpfontLength( logger, parameterName, fontName, null );
    }
    public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String parameterName, String fontName, Throwable exception)
    {
        if (!testUnexpectedAfpfontLength( logger)) {
            return;
        }
        
        UnexpectedAfpfontLengthMessage msg = new UnexpectedAfpfontLengthMessage(parameterName, fontName);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnexpectedAfpfontLength(String parameterName, String fontName)
    {
        return UnexpectedAfpfontLengthMessage.format(parameterName, fontName);
    }
    public static boolean testUsingDefault(ISelverixLogger logger)
    {
        // Info level, like MappedFont; the single argument names the default that was used.
        return logger.isInfoEnabled("UsingDefault(Mfct)");
    }
    public static void issueUsingDefault(ISelverixLogger logger, String defaultUsed)
    {
        issueUsingDefault( logger, defaultUsed, null );
    }
    public static void issueUsingDefault(ISelverixLogger logger, String defaultUsed, Throwable exception)
    {
        if (!testUsingDefault( logger)) {
            return;
        }
        
        UsingDefaultMessage msg = new UsingDefaultMessage(defaultUsed);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUsingDefault(String defaultUsed)
    {
        // Returns the text for defaultUsed without checking any logger category.
        return UsingDefaultMessage.format(defaultUsed);
    }
}
