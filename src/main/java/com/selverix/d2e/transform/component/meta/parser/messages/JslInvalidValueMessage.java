package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JslInvalidValue message.
 * <p>
 * <ul>
 * <li> key         = JslInvalidValue </li>
 * <li> severity    = WARNING </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = jslName </li>
 * </ul>
 */
public class JslInvalidValueMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JslInvalidValue";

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
    public static final String id = "JslInvalidValue(MetaParser)";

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

    /** the statement property. */
    private final String statement;

    /** the assignment property. */
    private final String assignment;

    /** the invalidValue property. */
    private final String invalidValue;

    /** the defaultValue property. */
    private final String defaultValue;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = jslName </li>
     *   <li> 1 = lineNumber </li>
     *   <li> 2 = statement </li>
     *   <li> 3 = assignment </li>
     *   <li> 4 = invalidValue </li>
     *   <li> 5 = defaultValue </li>
     * </ul>
     */
    private static String[] argNames = {"jslName", "lineNumber", "statement", "assignment",
            "invalidValue", "defaultValue"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JslInvalidValueMessage(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String invalidValue,
        String defaultValue)
    {
        // All six fields are final and set only here, so the cached short text stays correct for
        // the life of the object.
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.assignment = assignment;
        this.invalidValue = invalidValue;
        this.defaultValue = defaultValue;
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
     * Method to get the property statement.
     *
     * @return String
     */
    public final String getStatement()
    {
        return (this.statement);
    }

    /**
     * Method to get the property assignment.
     *
     * @return String
     */
    public final String getAssignment()
    {
        return (this.assignment);
    }

    /**
     * Method to get the property invalidValue.
     *
     * @return String
     */
    public final String getInvalidValue()
    {
        return (this.invalidValue);
    }

    /**
     * Method to get the property defaultValue.
     *
     * @return String
     */
    public final String getDefaultValue()
    {
        return (this.defaultValue);
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        String returnVal = null;

        // Cases 0..5 must stay in step with argNames and the {0}..{5} placeholders of the resource
        // text.
        switch (index)
        {
            case 0 :
                // A null field becomes the text "null" rather than causing an exception.
                returnVal = String.valueOf(this.jslName);

                break;

            case 1 :
                returnVal = String.valueOf(this.lineNumber);

                break;

            case 2 :
                returnVal = String.valueOf(this.statement);

                break;

            case 3 :
                returnVal = String.valueOf(this.assignment);

                break;

            case 4 :
                returnVal = String.valueOf(this.invalidValue);

                break;

            case 5 :
                returnVal = String.valueOf(this.defaultValue);

                break;
            default :

                // Any index outside 0..5 is rejected, negative ones included.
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
        // The count is taken from argNames, so every new argument needs an entry there as well as
        // a case above.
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
        // Checked at warning level because this message's severity is WARNING. Keep the two
        // aligned.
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
        // There is no range check here, so a bad index throws ArrayIndexOutOfBoundsException.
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
        // Built once and reused. A race between threads only builds equal strings twice.
        if (this.shortMessageCache == null)
        {
            StringBuilder msgBuilder = new StringBuilder();
            // This literal repeats the id constant and must change along with it.
            msgBuilder.append("JslInvalidValue(MetaParser)");
            msgBuilder.append(", ");
            msgBuilder.append("jslName");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.jslName));
            msgBuilder.append(", ");
            msgBuilder.append("lineNumber");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.lineNumber));
            msgBuilder.append(", ");
            msgBuilder.append("statement");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.statement));
            msgBuilder.append(", ");
            msgBuilder.append("assignment");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.assignment));
            msgBuilder.append(", ");
            msgBuilder.append("invalidValue");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.invalidValue));
            msgBuilder.append(", ");
            msgBuilder.append("defaultValue");
            msgBuilder.append("=");
            // For example, invalidValue "x" and defaultValue "1" end the text with ",
            // invalidValue=x, defaultValue=1".
            msgBuilder.append(String.valueOf(this.defaultValue));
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
        // Not cached. Each call formats again and overwrites the inherited field.
        super.m_localizedMessage = format(this.jslName, this.lineNumber, this.statement,
            this.assignment, this.invalidValue, this.defaultValue);

        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param jslName the jslName of this message.
     * @param lineNumber the lineNumber of this message.
     * @param statement the statement of this message.
     * @param assignment the assignment of this message.
     * @param invalidValue the invalidValue of this message.
     * @param defaultValue the defaultValue of this message.
     */
    public static String format(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String invalidValue,
        String defaultValue)
    {
        // The six arguments fill {0}..{5} in this order. Null is printed as "null".
        return (MessageFormat.format(MetaParserMessageResources.getJslInvalidValueText(), jslName,
            lineNumber, statement, assignment, invalidValue, defaultValue));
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
        return (MetaParserMessageResources.getJslInvalidValueHelp());
    }
}
