package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * ComponentDefinitionErrorMessage is issued when an error was detected during the 
 * parsing of the component definition file.
 */
public class ComponentDefinitionErrorMessage
    extends BaseMessage
{
    /**
     * The name of this message, "ComponentDefinitionError".
     */
    public static final String NAME = "ComponentDefinitionError";
    /**
     * The name of the package this message is part of, "System".
     */
    public static final String PART_OF = "System";
    /**
     * The unique ID of this message, namely "ComponentDefinitionError(System)".
     */
    public static final String ID = "ComponentDefinitionError(System)";
    /**
     * The severity of this message be default.
     */
    public static final Severity SEVERITY = Severity.ERROR;

    /**
     * The file name containing component definitions.
     */
    private final String m_fileName;
    /**
     * The error message.
     */
    private final String m_errorMessage;

    /**
     * Argument names for this message.
     */
    private static String[] ARG_NAMES = {"fileName", "errorMessage", };
    /**
     * Caching of formatted short message.
     */
    private String m_shortMessageResult = null;

    /**
     * Construct new instance of this message class.
     *
     * @param fileName file name containing component definitions.
     * @param errorMessage error message.
*/
    public ComponentDefinitionErrorMessage(String fileName, String errorMessage)
    {
        // Either value may be null; formatting shows it as "null".
        m_fileName = fileName;
        m_errorMessage = errorMessage;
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
     * Get value of <code>errorMessage</code>.
     *
     *
     * @return Value of the parameter <code>errorMessage</code>.
     */
    public final String getErrorMessage()
    {
        return m_errorMessage;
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

        // Argument numbers are zero-based and follow ARG_NAMES: 0 is the file name, 1 the error
        // message.
        switch (argNumber)
        {
            case 0:
                retValue = String.valueOf(m_fileName);
                break;
            case 1:
                retValue = String.valueOf(m_errorMessage);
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
        // Enabled at error level to match SEVERITY; both must change together.
        return logger.isErrorEnabled(ID);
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
            // Gives "ComponentDefinitionError(System), fileName=a.xml, errorMessage=bad tag" for
            // those two values.
            buf.append(String.valueOf(m_fileName));
            buf.append(", ");
            buf.append("errorMessage");
            buf.append('=');
            buf.append(String.valueOf(m_errorMessage));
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
        super.m_localizedMessage = format(m_fileName, m_errorMessage);
        return super.m_localizedMessage;
    }

    /**
     * Return text of localized message for given parameter values.
     * @param fileName The file name containing component definitions.
     * @param errorMessage The error message.
     * 
     * @return The localized text with inserted parameter values.
     */
    public static String format(String fileName, String errorMessage)
    {
        // The resource text takes {0} for the file name and {1} for the error message, in this
        // order.
        return MessageFormat.format(
                SystemMessageResources.getLocalizedComponentDefinitionErrorMessageText(), 
                fileName, errorMessage);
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
        return SystemMessageResources.getLocalizedComponentDefinitionErrorMessageHelp();
    }
}
