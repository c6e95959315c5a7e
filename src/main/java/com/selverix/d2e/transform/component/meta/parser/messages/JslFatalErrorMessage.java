package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the JslFatalError message.
 * <p>
 * <ul>
 * <li> key         = JslFatalError </li>
 * <li> severity    = ERROR </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = fileLocation </li>
 * </ul>
 */
public class JslFatalErrorMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "JslFatalError";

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
    public static final String id = "JslFatalError(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.ERROR;

    /** the fileLocation property. */
    private final String fileLocation;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = fileLocation </li>
     * </ul>
     */
    private static String[] argNames = {"fileLocation"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public JslFatalErrorMessage(String fileLocation)
    {
        // The field is final and set only here, so the cached short text never goes stale. A null
        // location is kept as given.
        this.fileLocation = fileLocation;
    }

    /**
     * Method to get the property fileLocation.
     *
     * @return String
     */
    public final String getFileLocation()
    {
        return (this.fileLocation);
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        String returnVal = null;

        // The only valid index is 0, to match argNames and the {0} placeholder in the resource
        // text.
        switch (index)
        {
            case 0 :
                returnVal = String.valueOf(this.fileLocation);

                break;
            default :

                // Any index other than 0 is rejected, negative ones included.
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
        // Checked at error level to match the ERROR severity; change the two together.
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
        // The array index is not range-checked here, so a bad index throws
        // ArrayIndexOutOfBoundsException.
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
        // Built once per instance. This is possible because the only field is final.
        if (this.shortMessageCache == null)
        {
            StringBuilder msgBuilder = new StringBuilder();
            // This literal duplicates the id constant and must be kept in step with it.
            msgBuilder.append("JslFatalError(MetaParser)");
            msgBuilder.append(", ");
            msgBuilder.append("fileLocation");
            msgBuilder.append("=");
            // A null location is shown as "fileLocation=null".
            msgBuilder.append(String.valueOf(this.fileLocation));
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
        // Formatted again on every call. Only the short message is cached.
        super.m_localizedMessage = format(this.fileLocation);

        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param fileLocation the fileLocation of this message.
     */
    public static String format(String fileLocation)
    {
        // MessageFormat puts the location into {0}. Single quotes in the resource text act as
        // escape characters.
        return (MessageFormat.format(MetaParserMessageResources.getJslFatalErrorText(), fileLocation));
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
        return (MetaParserMessageResources.getJslFatalErrorHelp());
    }
}
