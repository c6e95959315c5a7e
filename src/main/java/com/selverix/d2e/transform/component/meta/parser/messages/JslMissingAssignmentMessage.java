package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JslMissingAssignment message.
 * <p>
 * <ul>
 * <li> key         = JslMissingAssignment </li>
 * <li> severity    = ERROR </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = jslName </li>
 * </ul>
 */
public class JslMissingAssignmentMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JslMissingAssignment";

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
    public static final String id = "JslMissingAssignment(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.ERROR;

    /** the jslName property. */
    private final String jslName;

    /** the lineNumber property. */
    private final String lineNumber;

    /** the statement property. */
    private final String statement;

    /** the assignment property. */
    private final String assignment;

    /** the expectedAssignmentType property. */
    private final String expectedAssignmentType;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = jslName </li>
     *   <li> 1 = lineNumber </li>
     *   <li> 2 = statement </li>
     *   <li> 3 = assignment </li>
     *   <li> 4 = expectedAssignmentType </li>
     * </ul>
     */
    private static String[] argNames = {"jslName", "lineNumber", "statement", "assignment",
            "expectedAssignmentType"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JslMissingAssignmentMessage(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String expectedAssignmentType)
    {
        // Fields are final and assigned only here, so the cached short text cannot go stale.
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.assignment = assignment;
        this.expectedAssignmentType = expectedAssignmentType;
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
     * Method to get the property expectedAssignmentType.
     *
     * @return String
     */
    public final String getExpectedAssignmentType()
    {
        return (this.expectedAssignmentType);
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        String returnVal = null;

        // Cases 0..4 must match argNames and the {0}..{4} placeholders of the resource text.
        switch (index)
        {
            case 0 :
                // String.valueOf prints a null field as "null".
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
                returnVal = String.valueOf(this.expectedAssignmentType);

                break;
            default :

                // Any index outside 0..4 is rejected, negative ones included.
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
        // Checked at error level to match the ERROR severity. Change both together.
        return (logger.isErrorEnabled(getId()));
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
        // The index is not checked here, so out of range gives ArrayIndexOutOfBoundsException.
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
        // Computed at most once per instance on a single thread. Concurrent callers may build
        // equal copies.
        if (this.shortMessageCache == null)
        {
            StringBuilder msgBuilder = new StringBuilder();
            // This literal duplicates the id constant and must be kept in step with it.
            msgBuilder.append("JslMissingAssignment(MetaParser)");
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
            msgBuilder.append("expectedAssignmentType");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.expectedAssignmentType));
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
        // Formatted on every call. Only the short message is cached.
        super.m_localizedMessage = format(this.jslName, this.lineNumber, this.statement,
            this.assignment, this.expectedAssignmentType);

        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param jslName the jslName of this message.
     * @param lineNumber the lineNumber of this message.
     * @param statement the statement of this message.
     * @param assignment the assignment of this message.
     * @param expectedAssignmentType the expectedAssignmentType of this message.
     */
    public static String format(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String expectedAssignmentType)
    {
        // MessageFormat fills {0}..{4} in this order. Single quotes in the resource text escape
        // the text around them.
        return (MessageFormat.format(MetaParserMessageResources.getJslMissingAssignmentText(),
            jslName, lineNumber, statement, assignment, expectedAssignmentType));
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
        return (MetaParserMessageResources.getJslMissingAssignmentHelp());
    }
}
