package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JslExpectedLeftParen message.
 * Issued when parsing of a Jsl file finds something other than a left parenthesis where one is
 * required.
 * <p>
 * <ul>
 * <li> key         = JslExpectedLeftParen </li>
 * <li> severity    = ERROR </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = jslName </li>
 * <li> argName[1]  = lineNumber </li>
 * <li> argName[2]  = statement </li>
 * <li> argName[3]  = assignment </li>
 * <li> argName[4]  = charFound </li>
 * </ul>
 */
public class JslExpectedLeftParenMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JslExpectedLeftParen";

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
    public static final String id = "JslExpectedLeftParen(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.ERROR;

    /** the jslName property: the name of the Jsl resource. */
    private final String jslName;

    /** the lineNumber property: the line of the Jsl source. */
    private final String lineNumber;

    /** the statement property: the statement being parsed. */
    private final String statement;

    /** the assignment property: the assignment of the statement. */
    private final String assignment;

    /** the charFound property: what was found instead of the left parenthesis. */
    private final String charFound;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = jslName </li>
     *   <li> 1 = lineNumber </li>
     *   <li> 2 = statement </li>
     *   <li> 3 = assignment </li>
     *   <li> 4 = charFound </li>
     * </ul>
     */
    private static String[] argNames = {"jslName", "lineNumber", "statement", "assignment",
            "charFound"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JslExpectedLeftParenMessage(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String charFound)
    {
        // Fields are final and set only here, so a built message never changes and the cached
        // short text stays valid. Null arguments are accepted as they are.
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.assignment = assignment;
        this.charFound = charFound;
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        // Every case assigns returnVal and the default throws, so null is never returned.
        String returnVal = null;

        // The case numbers must match the order of argNames and the {0}..{4} placeholders of the
        // resource text.
        switch (index)
        {
            case 0 :
                // String.valueOf turns a null field into the text "null" rather than throwing.
                returnVal = String.valueOf(this.jslName);

                // Each case must end with break; without it the next case would overwrite the
                // value with a different argument.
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
                returnVal = String.valueOf(this.charFound);

                break;

            default :

                // Any index outside 0..4, negative ones included, is rejected here.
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
        // The count comes from argNames, so it is 5, and formatArg and getArgName accept indexes 0
        // to 4. Adding an argument means extending argNames, the switch in formatArg and the
        // resource text together.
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
        // The id is key and partOf combined: "JslExpectedLeftParen" and "MetaParser" give
        // "JslExpectedLeftParen(MetaParser)". Changing either constant means changing id and the
        // prefix in formatShortMessage as well.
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
        // Checked at error level to agree with severity; it must be changed together with the
        // severity constant.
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
        // There is no range check here. An index outside 0..4 throws
        // ArrayIndexOutOfBoundsException from the array access, which is a subclass of the
        // IndexOutOfBoundsException that formatArg throws.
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
        // Built once and reused. The fields are final, so the cached text cannot go stale.
        if (this.shortMessageCache == null)
        {
            StringBuilder msgBuilder = new StringBuilder();
            // The prefix repeats the id constant. For jslName "a.jsl", lineNumber "12" and
            // charFound "x", the text starts "JslExpectedLeftParen(MetaParser), jslName=a.jsl,
            // lineNumber=12," and ends ", charFound=x".
            msgBuilder.append("JslExpectedLeftParen(MetaParser)");
            msgBuilder.append(", ");
            // Names and order follow argNames, and a field left null appears as "null".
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
            msgBuilder.append("charFound");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.charFound));
            // Only the finished string is stored, so the cache holds either null or the complete
            // text.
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
        // Not cached: reformatted on every call, overwriting the inherited field each time.
        super.m_localizedMessage = format(this.jslName, this.lineNumber, this.statement,
            this.assignment, this.charFound);

        // Returns the text formatted just above, not a value an earlier call left in the field.
        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param jslName the jslName of this message.
     * @param lineNumber the lineNumber of this message.
     * @param statement the statement of this message.
     * @param assignment the assignment of this message.
     * @param charFound the charFound of this message.
     */
    public static String format(
        String jslName,
        String lineNumber,
        String statement,
        String assignment,
        String charFound)
    {
        // MessageFormat fills {0}..{4} in this argument order. A null argument is printed as
        // "null", and single quotes in the resource text are escape characters.
        return (MessageFormat.format(MetaParserMessageResources.getJslExpectedLeftParenText(),
            jslName, lineNumber, statement, assignment, charFound));
    }

    /**
     * Method to get the localized help.
     *
     * @return String
     */
    public final String getLocalizedHelp()
    {
        // The help text comes from the resources alone and is the same for every instance; no
        // argument is filled in.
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
        return (MetaParserMessageResources.getJslExpectedLeftParenHelp());
    }
}
