package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * ComponentDefinitionWarningMessage is issued when an unexpected situation was 
 * detected during the parsing of the component definition file.
 */
public class ComponentDefinitionWarningMessage
    extends BaseMessage
{
    /**
     * The name of this message, "ComponentDefinitionWarning".
     */
    public static final String NAME = "ComponentDefinitionWarning";
    /**
     * The name of the package this message is part of, "System".
     */
    public static final String PART_OF = "System";
    /**
     * The unique ID of this message, namely "ComponentDefinitionWarning(System)".
     */
    public static final String ID = "ComponentDefinitionWarning(System)";
    /**
     * The severity of this message be default.
     */
    public static final Severity SEVERITY = Severity.WARNING;

    /**
     * The file name containing component definitions.
     */
    private final String m_fileName;
    /**
     * The warning message.
     */
    private final String m_messageText;

    /**
     * Argument names for this message.
     */
    private static String[] ARG_NAMES = {"fileName", "messageText", };
    /**
     * Caching of formatted short message.
     */
    private String m_shortMessageResult = null;

    /**
     * Construct new instance of this message class.
     *
     * @param fileName file name containing component definitions.
     * @param messageText warning message.
*/
    public ComponentDefinitionWarningMessage(String fileName, String messageText)
    {
        // Either value may be null; formatting shows it as "null".
        m_fileName = fileName;
        m_messageText = messageText;
    }

    /**
     * Get value of <code>fileName</code>.
     *
     *
     * @return Value of the parameter <code>fileName</code>.
     */
    public final String getFileName()
    {
        return m_fileName;
    }
    /**
     * Get value of <code>messageText</code>.
     *
     *
     * @return Value of the parameter <code>messageText</code>.
     */
    public final String getMessageText()
    {
        return m_messageText;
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

        // Argument numbers are zero-based and follow ARG_NAMES: 0 is the file name, 1 the message
        // text.
        switch (argNumber)
        {
            case 0:
                retValue = String.valueOf(m_fileName);
                break;
            case 1:
                retValue = String.valueOf(m_messageText);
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
        // Enabled at warning level to match SEVERITY; both must change together.
        return logger.isWarningEnabled(ID);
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
        // Cached on first call; safe to reuse because both arguments are final.
        if (m_shortMessageResult == null)
        {
            StringBuilder buf = new StringBuilder();
            buf.append(ID);
            buf.append(", ");
            buf.append("fileName");
            buf.append('=');
            // Gives "ComponentDefinitionWarning(System), fileName=a.xml, messageText=late tag" for
            // those two values.
            buf.append(String.valueOf(m_fileName));
            buf.append(", ");
            buf.append("messageText");
            buf.append('=');
            buf.append(String.valueOf(m_messageText));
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
        super.m_localizedMessage = format(m_fileName, m_messageText);
        return super.m_localizedMessage;
    }

    /**
     * Return text of localized message for given parameter values.
     * @param fileName The file name containing component definitions.
     * @param messageText The warning message.
     * 
     * @return The localized text with inserted parameter values.
     */
    public static String format(String fileName, String messageText)
    {
        // The resource text takes {0} for the file name and {1} for the message text, in this
        // order.
        return MessageFormat.format(
                SystemMessageResources.getLocalizedComponentDefinitionWarningMessageText(), 
                fileName, messageText);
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
        return SystemMessageResources.getLocalizedComponentDefinitionWarningMessageHelp();
    }
}
