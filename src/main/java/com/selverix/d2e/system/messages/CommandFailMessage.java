package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * CommandFailMessage is issued when the command execution did not achieve
 * the expected goal.
 */
public class CommandFailMessage
    extends BaseMessage
{
    /**
     * The name of this message, "CommandFail".
     */
    public static final String NAME = "CommandFail";
    /**
     * The name of the package this message is part of, "System".
     */
    public static final String PART_OF = "System";
    /**
     * The unique ID of this message, namely "CommandFail(System)".
     */
    public static final String ID = "CommandFail(System)";
    /**
     * The severity of this message be default.
     */
    public static final Severity SEVERITY = Severity.INFO;

    /**
     * The failed command.
     */
    private final String m_failedCommand;

    /**
     * Argument names for this message.
     */
    private static String[] ARG_NAMES = {"failedCommand", };
    /**
     * Caching of formatted short message.
     */
    private String m_shortMessageResult = null;

    /**
     * Construct new instance of this message class.
     *
     * @param failedCommand failed command.
*/
    public CommandFailMessage(String failedCommand)
    {
        // Null is allowed; formatting shows it as "null".
        m_failedCommand = failedCommand;
    }

    /**
     * Get value of <code>failedCommand</code>.
     *
     *
     * @return Value of the parameter <code>failedCommand</code>.
     */
    public final String getFailedCommand()
    {
        return m_failedCommand;
    }

    /**
     * Return formatted value of an argument.
     *
     * @param argNumber Number of the argument.
     *
     * @return Formatted value of the argument.
     */
    public final String formatArg(int argNumber)
    {
        final String retValue;

        // Argument numbers are zero-based and must match the order of ARG_NAMES.
        switch (argNumber)
        {
            case 0:
                retValue = String.valueOf(m_failedCommand);
                break;
            default:
                // Unused local.
                String msg = null;
                throw new IndexOutOfBoundsException(String.valueOf(argNumber));
        }
        return retValue;
    }

    /**
     * Return the number of arguments this message has.
     *
     * @return The number of message arguments.
     */
    public final int getArgCount()
    {
        // Taken from ARG_NAMES, so adding an argument needs a new name there and a new case in
        // formatArg.
        return ARG_NAMES.length;
    }

    /**
     * Return the unique ID of this message.
     *
     * @return The ID of this message.
     */
    @Override
    public final String getId()
    {
        return ID;
    }

    /**
     * Return the default severity of this message.
     *
     * @return The severity of this message.
     */
    @Override
    public final Severity getSeverity()
    {
        return SEVERITY;
    }

    /**
     * Is this message enabled for the given logger.
     *
     * @param logger  The log to check the level
     *
     * @return <code>true</code>, if this message is enabled for the given logger.
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger)
    {
        // Enabled at info level to match SEVERITY; both must change together.
        return logger.isInfoEnabled(ID);
    }

    /**
     * Return the name of this message.
     *
     * @return The name of this message.
     */
    public final String getName()
    {
        return NAME;
    }

    /**
     * Return the package this message is part of.
     *
     * @return The name of the package this message is part of.
     */
    public final String getPartOf()
    {
        return PART_OF;
    }

    /**
     * Return the name of an argument.
     *
     * @param argNumber Number of the argument.
     *
     * @return The name of the argument.
     */
    public final String getArgName(int argNumber)
    {
        // Out-of-range numbers throw ArrayIndexOutOfBoundsException from the array access.
        return ARG_NAMES[argNumber];
    }


    /**
     * Return the short, non-localized form of this message.
     *
     * @return The ID of this message followed by its arguments.
     */
    @Override
    public final String formatShortMessage()
    {
        // Cached on first call; safe to reuse because the only argument is final.
        if (m_shortMessageResult == null)
        {
            StringBuilder buf = new StringBuilder();
            buf.append(ID);
            buf.append(", ");
            buf.append("failedCommand");
            buf.append('=');
            // Gives "CommandFail(System), failedCommand=ls" for the argument "ls".
            buf.append(String.valueOf(m_failedCommand));
            m_shortMessageResult = buf.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Return text of localized message.
     *
     * @return The formatted, localized text of this message.
     */
    @Override
    public final String formatLocalizedMessage()
    {
        // Formats again on every call and overwrites the stored localized text.
        super.m_localizedMessage = format(m_failedCommand);
        return super.m_localizedMessage;
    }

    /**
     * Return text of localized message for given parameter values.
     * @param failedCommand The failed command.
     * 
     * @return The localized text with inserted parameter values.
     */
    public static String format(String failedCommand)
    {
        // The resource text must use placeholder {0} for the failed command; quotes in it follow
        // MessageFormat quoting rules.
        return MessageFormat.format(
                SystemMessageResources.getLocalizedCommandFailMessageText(), 
                failedCommand);
    }


    /**
     * Return the localized help for this message.
     *
     * @return  The value of the help property for this message (@see getHelp()).
     */
    public final String getLocalizedHelp()
    {
        return getHelp();
    }
    /**
     * Return the help for this message.
     *
     * @return  The value of the help property for this message in given locale.
     */
    public static final String getHelp()
    {
        return SystemMessageResources.getLocalizedCommandFailMessageHelp();
    }
}
