package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JdlNameDoesNotMatch message.
 * Issued when the Jsl file has no Jdl with the name of the Jsl; the first Jdl of the file is
 * used instead.
 * <p>
 * <ul>
 * <li> key         = JdlNameDoesNotMatch </li>
 * <li> severity    = WARNING </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = jdlName </li>
 * <li> argName[1]  = firstJdlName </li>
 * </ul>
 */
public class JdlNameDoesNotMatchMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JdlNameDoesNotMatch";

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
    public static final String id = "JdlNameDoesNotMatch(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.WARNING;

    /** the jdlName property: the name of the Jdl looked for. */
    private final String jdlName;

    /** the firstJdlName property: the name of the first Jdl, which is used. */
    private final String firstJdlName;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = jdlName </li>
     *   <li> 1 = firstJdlName </li>
     * </ul>
     */
    private static String[] argNames = {"jdlName", "firstJdlName"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JdlNameDoesNotMatchMessage(
        String jdlName,
        String firstJdlName)
    {
        // Fields are final and set only here, so a built message never changes and the cached
        // short text stays valid. Null arguments are accepted as they are.
        this.jdlName = jdlName;
        // Both parameters are Strings, so passing them in swapped order still compiles. The order
        // must match argNames, the formatArg cases and the resource placeholders, or the two names
        // are reported the wrong way round.
        this.firstJdlName = firstJdlName;
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        // Every case below either assigns a value or throws, so this null start value is never
        // returned.
        String returnVal = null;

        // The case numbers must match the order of argNames and the {0}..{1} placeholders of the
        // resource text.
        switch (index)
        {
            case 0 :
                // String.valueOf turns a null field into the text "null" rather than throwing.
                returnVal = String.valueOf(this.jdlName);

                break;

            case 1 :
                returnVal = String.valueOf(this.firstJdlName);

                break;

            default :

                // Any index outside 0..1, negative ones included, is rejected here.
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
        // The count comes from argNames alone. A new argument needs a field, a switch case, a
        // short-message entry and a format parameter as well, or the count and the arguments
        // disagree.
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
        // The id is key followed by partOf in parentheses: "JdlNameDoesNotMatch" and "MetaParser"
        // give "JdlNameDoesNotMatch(MetaParser)". The logger check uses this text.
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
        // Checked at warning level to agree with severity; it must be changed together with the
        // severity constant.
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
        // There is no explicit range check. An index outside 0..1 makes the array access throw
        // ArrayIndexOutOfBoundsException, a subclass of the exception formatArg throws.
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
            // These literals repeat id and argNames rather than reading them, so a renamed key or
            // argument must also be changed here. With jdlName "A" and firstJdlName "B" the result
            // is "JdlNameDoesNotMatch(MetaParser), jdlName=A, firstJdlName=B". No resource text is
            // used, so the short form is the same in every locale.
            msgBuilder.append("JdlNameDoesNotMatch(MetaParser)");
            msgBuilder.append(", ");
            msgBuilder.append("jdlName");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.jdlName));
            msgBuilder.append(", ");
            msgBuilder.append("firstJdlName");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.firstJdlName));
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
        super.m_localizedMessage = format(this.jdlName, this.firstJdlName);

        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param jdlName the jdlName of this message.
     * @param firstJdlName the firstJdlName of this message.
     */
    public static String format(
        String jdlName,
        String firstJdlName)
    {
        // MessageFormat fills {0}..{1} in this argument order. A null argument is printed as
        // "null", and single quotes in the resource text are escape characters.
        return (MessageFormat.format(MetaParserMessageResources.getJdlNameDoesNotMatchText(),
            jdlName, firstJdlName));
    }

    /**
     * Method to get the localized help.
     *
     * @return String
     */
    public final String getLocalizedHelp()
    {
        // The help text takes no message arguments, so every instance returns the same text.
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
        return (MetaParserMessageResources.getJdlNameDoesNotMatchHelp());
    }
}
