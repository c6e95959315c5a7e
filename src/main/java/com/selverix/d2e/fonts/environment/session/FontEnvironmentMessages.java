package com.selverix.d2e.fonts.environment.session;

import com.selverix.d2e.fonts.environment.session.messages.FontNotLocatedMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Provides support for common operations used by applications that issue
 * FontEnvironment messages.
 */
public final class FontEnvironmentMessages
{
    /**
     * Determines whether the FontNotLocated message for FontEnvironment should be issued.
     *
     * @param logger	the logger object used to determine whether messages for FontEnvironment are enabled.
     *
     * @return	true	if the FontNotLocated message for FontEnvironment should be issued; otherwise, false.
     */
    public static boolean testFontNotLocated
    (
        ISelverixLogger logger
    )
    {
        // The key names the message and its component together, so enabling FontNotLocated for
        // another component does not enable it here.
        return logger.isWarningEnabled("FontNotLocated(FontEnvironment)");
    }

    /**
     * Issues the FontNotLocated message for FontEnvironment.
     *
     * @param logger            the logger object used to issue messages for FontEnvironment.
     * @param fontNameArg          The name of the font.
     * @param exceptionArg    The exception text.
     */

    public static void issueFontNotLocated
    (
        ISelverixLogger logger,
        String fontNameArg,
        String exceptionArg
    )
    {
        issueFontNotLocated(logger, fontNameArg, exceptionArg, null);
    }

    /**
     * Issues the FontNotLocated message for FontEnvironment.
     *
     * @param logger            the logger object used to issue messages for FontEnvironment.
     * @param fontNameArg          The name of the font.
     * @param exceptionArg    The exception text.
     * @param cause             the Throwable that caused this Exception
     */

    public static void issueFontNotLocated
    (
        ISelverixLogger logger,
        String fontNameArg,
        String exceptionArg,
        Throwable cause
    )
    {
        if (testFontNotLocated(logger))
        {
            // The message is built only after the enabled check, so nothing is allocated when the
            // warning is switched off.
            FontNotLocatedMessage message = new FontNotLocatedMessage(fontNameArg, exceptionArg);
            if (cause != null)
            {
                // A null cause leaves the related exception unset rather than recording a null
                // one.
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a formatted FontNotLocated message from FontEnvironment.
     *
     * @param fontName        the name of the font that cannot be located
     * @param exception  exception
     * @return the formatted message
     */

    public static String formatFontNotLocated
    (
        String fontName,
        String exception
    )
    {
        // Produces the same text as the logged message without going through a logger, for callers
        // that put it into an exception.
        return FontNotLocatedMessage.format(fontName, exception);
    }
}
