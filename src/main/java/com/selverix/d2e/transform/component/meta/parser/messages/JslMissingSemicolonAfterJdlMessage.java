package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JslMissingSemicolonAfterJdl message.
 * <p>
 * <ul>
 * <li> key         = JslMissingSemicolonAfterJdl </li>
 * <li> severity    = WARNING </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = jslName </li>
 * </ul>
 */
public class JslMissingSemicolonAfterJdlMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JslMissingSemicolonAfterJdl";

    /**
     * Constant that stores the part identifier for which this message is associated.
     *
     * @see BaseMessage
     */
    public static final String partOf = "MetaParser";

    /**
     * Constant that stores the unique identifier for this message.
     *
     * @see BaseMessage
     */
    public static final String id = "JslMissingSemicolonAfterJdl(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.WARNING;

    /** the jslName property. */
    private final String jslName;

    /** the lineNumber property. */
    private final String lineNumber;

    /** the dataFound property. */
    private final String dataFound;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = jslName </li>
     *   <li> 1 = lineNumber </li>
     *   <li> 2 = dataFound </li>
     * </ul>
     */
    private static String[] argNames = {"jslName", "lineNumber", "dataFound"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JslMissingSemicolonAfterJdlMessage(String jslName, String lineNumber, String dataFound)
    {
        // Final fields set only here keep the cached short text valid.
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.dataFound = dataFound;
    }

    /**
     * Method to get the property jslName.
     *
     * @return String
     */
    public final String getJslName()
    {
        return (this.jslName);
    }

    /**
     * Method to get the property lineNumber.
     *
     * @return String
     */
    public final String getLineNumber()
    {
        return (this.lineNumber);
    }

    /**
     * Method to get the property dataFound.
     *
     * @return String
     */
    public final String getDataFound()
    {
        return (this.dataFound);
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        String returnVal = null;

        // Indices 0..2 must follow the argNames order and the {0}..{2} placeholders.
        switch (index)
        {
            case 0 :
                // A null field becomes "null".
                returnVal = String.valueOf(this.jslName);

                break;

            case 1 :
                returnVal = String.valueOf(this.lineNumber);

                break;

            case 2 :
                returnVal = String.valueOf(this.dataFound);

                break;
            default :

                // Any index other than 0..2 is rejected.
                throw new IndexOutOfBoundsException(String.valueOf(index));
        }

        return (returnVal);
    }

    /**
     * Method to get the number of arguments. The message argument count.
     *
     * @return int
     */
    public final int getArgCount()
    {
        return (argNames.length);
    }

    /**
     * Method to get the message identifier.
     *
     * @return String
     *
     * @see BaseMessage
     */
    @Override
    public final String getId()
    {
        return (id);
    }

    /**
     * Method to get the severity of this message.
     *
     * @return Severity
     *
     * @see BaseMessage
     */
    @Override
    public final Severity getSeverity()
    {
        return (severity);
    }

    /**
     * Method to determine if this message is enabled for the given logger.
     *
     * @return boolean
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger)
    {
        // Checked at warning level because this message's severity is WARNING.
        return (logger.isWarningEnabled(getId()));
    }

    /**
     * Method to get the message name.
     *
     * @return String
     *
     * @see BaseMessage
     */
    public final String getName()
    {
        return (key);
    }

    /**
     * Method to get the part identifier to which this message belongs.
     *
     * @return String
     *
     * @see BaseMessage
     */
    public final String getPartOf()
    {
        return (partOf);
    }

    /**
     * Method to get the argument name given the data member to return.
     *
     * @return String
     */
    public final String getArgName(int index)
    {
        // No range check, so a bad index throws ArrayIndexOutOfBoundsException.
        return (argNames[index]);
    }

    /**
     * Method to return the formatted short message.
     *
     * @return String
     */
    @Override
    public final String formatShortMessage()
    {
        // Built once per instance and reused afterwards.
        if (this.shortMessageCache == null)
        {
            StringBuilder msgBuilder = new StringBuilder();
            // This literal must stay equal to the id constant.
            msgBuilder.append("JslMissingSemicolonAfterJdl(MetaParser)");
            msgBuilder.append(", ");
            msgBuilder.append("jslName");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.jslName));
            msgBuilder.append(", ");
            msgBuilder.append("lineNumber");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.lineNumber));
            msgBuilder.append(", ");
            msgBuilder.append("dataFound");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.dataFound));
            this.shortMessageCache = msgBuilder.toString();
        }

        return (this.shortMessageCache);
    }

    /**
     * Method to return the formatted long message.
     *
     * @return String
     */
    @Override
    public final String formatLocalizedMessage()
    {
        // Not cached. Each call formats again.
        super.m_localizedMessage = format(this.jslName, this.lineNumber, this.dataFound);

        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param jslName the jslName of this message.
     * @param lineNumber the lineNumber of this message.
     * @param dataFound the dataFound of this message.
     */
    public static String format(String jslName, String lineNumber, String dataFound)
    {
        // Arguments fill {0}..{2} in this order. Single quotes in the resource text act as
        // escapes.
        return (MessageFormat.format(MetaParserMessageResources.getJslMissingSemicolonAfterJdlText(),
            jslName, lineNumber, dataFound));
    }

    /**
     * Method to get the localized help.
     *
     * @return String
     */
    public final String getLocalizedHelp()
    {
        return (getHelp());
    }

    /**
     * Method to get the help string.
     *
     * @return String
     *
     * @see BaseMessage
     */
    public static final String getHelp()
    {
        return (MetaParserMessageResources.getJslMissingSemicolonAfterJdlHelp());
    }
}
