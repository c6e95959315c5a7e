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

/**
 * Static helpers for issuing mapping-table log messages. Each kind of message has a test method
 * that checks its level, two issue methods, and a format method. The issue methods return without
 * building a message when that message id is disabled in the logger.
 */
public final class PoMessages {
    public static boolean testUnmappedFont(ISelverixLogger logger)
    {
        // The message id string must match the logger configuration exactly, or the warning stays
        // disabled.
        return logger.isWarningEnabled("UnmappedFont(Mfct)");
    }
    public static void issueUnmappedFont(ISelverixLogger logger, String fontname)
    {
        issueUnmappedFont( logger, fontname, null );
    }
    /**
     * The exception is optional. When it is null, no related exception is attached to the message.
     */
    public static void issueUnmappedFont(ISelverixLogger logger, String fontname, Throwable exception)
    {
        if (!testUnmappedFont( logger)) {
            return;
        }
        
        UnmappedFontMessage msg = new UnmappedFontMessage(fontname);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnmappedFont(String fontname)
    {
        return UnmappedFontMessage.format(fontname);
    }
    public static boolean testUnknownColor(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("UnknownColor(Mfct)");
    }
    /**
     * The parameter is named fontname but is passed on as the unknown color name.
     */
    public static void issueUnknownColor(ISelverixLogger logger, String fontname)
    {
        issueUnknownColor( logger, fontname, null );
    }
    public static void issueUnknownColor(ISelverixLogger logger, String fontname, Throwable exception)
    {
        if (!testUnknownColor( logger)) {
            return;
        }
        
        UnknownColorMessage msg = new UnknownColorMessage(fontname);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnknownColor(String fontname)
    {
        return UnknownColorMessage.format(fontname);
    }
    public static boolean testInvalidOutputfont(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidOutputfont(Mfct)");
    }
    public static void issueInvalidOutputfont(ISelverixLogger logger, String fontname, String keyname, String type)
    {
        issueInvalidOutputfont( logger, fontname, keyname, type, null );
    }
    public static void issueInvalidOutputfont(ISelverixLogger logger, String fontname, String keyname, String type, Throwable exception)
    {
        if (!testInvalidOutputfont( logger)) {
            return;
        }
        
        InvalidOutputfontMessage msg = new InvalidOutputfontMessage(fontname, keyname, type);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidOutputfont(String fontname, String keyname, String type)
    {
        return InvalidOutputfontMessage.format(fontname, keyname, type);
    }
    public static boolean testInvalidTrantab(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidTrantab(Mfct)");
    }
    public static void issueInvalidTrantab(ISelverixLogger logger, String transtabname, String keyname, String type)
    {
        issueInvalidTrantab( logger, transtabname, keyname, type, null );
    }
    public static void issueInvalidTrantab(ISelverixLogger logger, String transtabname, String keyname, String type, Throwable exception)
    {
        if (!testInvalidTrantab( logger)) {
            return;
        }
        
        InvalidTrantabMessage msg = new InvalidTrantabMessage(transtabname, keyname, type);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidTrantab(String transtabname, String keyname, String type)
    {
        return InvalidTrantabMessage.format(transtabname, keyname, type);
    }
    /**
     * MappedFont is logged at info level, unlike most messages here, which are warnings.
     */
    public static boolean testMappedFont(ISelverixLogger logger)
    {
        return logger.isInfoEnabled("MappedFont(Mfct)");
    }
    public static void issueMappedFont(ISelverixLogger logger, String fname, String ftype)
    {
        issueMappedFont( logger, fname, ftype, null );
    }
    public static void issueMappedFont(ISelverixLogger logger, String fname, String ftype, Throwable exception)
    {
        if (!testMappedFont( logger)) {
            return;
        }
        
        MappedFontMessage msg = new MappedFontMessage(fname, ftype);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatMappedFont(String fname, String ftype)
    {
        return MappedFontMessage.format(fname, ftype);
    }
    public static boolean testUnknownAfpcolortable(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("UnknownAfpcolortable(Mfct)");
    }
    public static void issueUnknownAfpcolortable(ISelverixLogger logger, String name)
    {
        issueUnknownAfpcolortable( logger, name, null );
    }
    public static void issueUnknownAfpcolortable(ISelverixLogger logger, String name, Throwable exception)
    {
        if (!testUnknownAfpcolortable( logger)) {
            return;
        }
        
        UnknownAfpcolortableMessage msg = new UnknownAfpcolortableMessage(name);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnknownAfpcolortable(String name)
    {
        return UnknownAfpcolortableMessage.format(name);
    }
    public static boolean testInvalidColorname(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("InvalidColorname(Mfct)");
    }
    public static void issueInvalidColorname(ISelverixLogger logger, String name, String addr)
    {
        issueInvalidColorname( logger, name, addr, null );
    }
    public static void issueInvalidColorname(ISelverixLogger logger, String name, String addr, Throwable exception)
    {
        if (!testInvalidColorname( logger)) {
            return;
        }
        
        InvalidColornameMessage msg = new InvalidColornameMessage(name, addr);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatInvalidColorname(String name, String addr)
    {
        return InvalidColornameMessage.format(name, addr);
    }
    /**
     * Exception messages are checked against the error level. The stack argument is passed on as
     * text alongside the optional Throwable.
     */
    public static boolean testException(ISelverixLogger logger)
    {
        return logger.isErrorEnabled("Exception(Mfct)");
    }
    public static void issueException(ISelverixLogger logger, String text, String stack)
    {
        issueException( logger, text, stack, null );
    }
    public static void issueException(ISelverixLogger logger, String text, String stack, Throwable exception)
    {
        if (!testException( logger)) {
            return;
        }
        
        ExceptionMessage msg = new ExceptionMessage(text, stack);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatException(String text, String stack)
    {
        return ExceptionMessage.format(text, stack);
    }
    public static boolean testUnexpectedAfpfontPrefix(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("UnexpectedAfpfontPrefix(Mfct)");
    }
    public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String tag, String id)
    {
        issueUnexpectedAfpfontPrefix( logger, tag, id, null );
    }
    public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String tag, String id, Throwable exception)
    {
        if (!testUnexpectedAfpfontPrefix( logger)) {
            return;
        }
        
        UnexpectedAfpfontPrefixMessage msg = new UnexpectedAfpfontPrefixMessage(tag, id);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnexpectedAfpfontPrefix(String tag, String id)
    {
        return UnexpectedAfpfontPrefixMessage.format(tag, id);
    }
    public static boolean testUnexpectedAfpfontLength(ISelverixLogger logger)
    {
        return logger.isWarningEnabled("UnexpectedAfpfontLength(Mfct)");
    }
    public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String tag, String len)
    {
        issueUnexpectedAfpfontLength( logger, tag, len, null );
    }
    public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String tag, String len, Throwable exception)
    {
        if (!testUnexpectedAfpfontLength( logger)) {
            return;
        }
        
        UnexpectedAfpfontLengthMessage msg = new UnexpectedAfpfontLengthMessage(tag, len);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUnexpectedAfpfontLength(String tag, String len)
    {
        return UnexpectedAfpfontLengthMessage.format(tag, len);
    }
    /**
     * UsingDefault is an info-level message and is checked with isInfoEnabled.
     */
    public static boolean testUsingDefault(ISelverixLogger logger)
    {
        return logger.isInfoEnabled("UsingDefault(Mfct)");
    }
    public static void issueUsingDefault(ISelverixLogger logger, String tag)
    {
        issueUsingDefault( logger, tag, null );
    }
    public static void issueUsingDefault(ISelverixLogger logger, String tag, Throwable exception)
    {
        if (!testUsingDefault( logger)) {
            return;
        }
        
        UsingDefaultMessage msg = new UsingDefaultMessage(tag);
        if ( null != exception ) {
            msg.setRelatedException( exception );
        }
        logger.log(msg);
    }
    public static String formatUsingDefault(String tag)
    {
        return UsingDefaultMessage.format(tag);
    }
}
