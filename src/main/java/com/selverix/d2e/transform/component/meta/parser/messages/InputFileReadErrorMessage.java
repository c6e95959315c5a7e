package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This class defines the InputFileReadError message.
 * Issued when an I/O error occurs while reading a record of the input file.
 * <p>
 * <ul>
 * <li> key         = InputFileReadError </li>
 * <li> severity    = ERROR </li>
 * <li> partOf      = MetaParser </li>
 * <li> argName[0]  = recordNumber </li>
 * <li> argName[1]  = fileLocation </li>
 * <li> argName[2]  = exceptionMessage </li>
 * </ul>
 */
public class InputFileReadErrorMessage extends BaseMessage
{
    /**
     * Constant that stores the actual key used to identify this message.
     *
     * @see BaseMessage
     */
    public static final String key = "InputFileReadError";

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
    public static final String id = "InputFileReadError(MetaParser)";

    /**
     * Constant that stores the severity of this message.
     *
     * @see BaseMessage
     */
    public static final Severity severity = Severity.ERROR;

    /** the recordNumber property: the number of the record being read. */
    private final String recordNumber;

    /** the fileLocation property: where the input file is. */
    private final String fileLocation;

    /** the exceptionMessage property: the message of the exception received. */
    private final String exceptionMessage;

    /**
     * Array of Strings that contains the individual argument names for each of the positional
     * arguments, ordered by the position of the argument, starting with zero.
     * <p>
     * <ul>
     *   <li> 0 = recordNumber </li>
     *   <li> 1 = fileLocation </li>
     *   <li> 2 = exceptionMessage </li>
     * </ul>
     */
    private static String[] argNames = {"recordNumber", "fileLocation", "exceptionMessage"};

    /** Local cache that stores the short-message once created. */
    private String shortMessageCache = null;

    /**
     * Constructor that initializes the message object.
     */
    public InputFileReadErrorMessage(
        String recordNumber,
        String fileLocation,
        String exceptionMessage)
    {
        // Fields are final and set only here, so a built message never changes and the cached
        // short text stays valid. Null arguments are accepted as they are.
        this.recordNumber = recordNumber;
        this.fileLocation = fileLocation;
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * Method to format the argument as a String.
     *
     * @return String
     */
    public final String formatArg(int index)
    {
        // This initial null is never returned. Every index either reaches a case that sets it or
        // reaches the default, which throws.
        String returnVal = null;

        // The case numbers must match the order of argNames and the {0}..{2} placeholders of the
        // resource text.
        switch (index)
        {
            // All three arguments, recordNumber included, are held as String. MessageFormat and
            // this method therefore print them exactly as passed, whereas a number object would be
            // formatted with locale grouping, such as 1,234.
            case 0 :
                // String.valueOf turns a null field into the text "null" rather than throwing.
                returnVal = String.valueOf(this.recordNumber);

                break;

            case 1 :
                returnVal = String.valueOf(this.fileLocation);

                break;

            case 2 :
                returnVal = String.valueOf(this.exceptionMessage);

                // Each case needs its break. Without one, a valid index would run into the next
                // case or into the throwing default.
                break;

            default :

                // Any index outside 0..2, negative ones included, is rejected here.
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
        // The count comes from argNames, here 3. Adding an argument name raises it, and then needs
        // a matching case in formatArg and a {3} placeholder in the resource text.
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
        // The id is the key followed by partOf in parentheses, "InputFileReadError" +
        // "(MetaParser)". isEnabledFor passes this value to the logger, so logging is switched per
        // message id.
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
        // There is no range check here. An index outside 0..2 throws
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
            // This literal repeats the id constant and must be kept equal to it. With "12",
            // "in.dat" and "Stream closed" the result is "InputFileReadError(MetaParser),
            // recordNumber=12, fileLocation=in.dat, exceptionMessage=Stream closed".
            msgBuilder.append("InputFileReadError(MetaParser)");
            msgBuilder.append(", ");
            msgBuilder.append("recordNumber");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.recordNumber));
            msgBuilder.append(", ");
            msgBuilder.append("fileLocation");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.fileLocation));
            // Values are appended as they are, so a comma or "=" inside exceptionMessage shows up
            // in the text unchanged.
            msgBuilder.append(", ");
            msgBuilder.append("exceptionMessage");
            msgBuilder.append("=");
            msgBuilder.append(String.valueOf(this.exceptionMessage));
            // The cache is not synchronized. Two threads may both build the text, but they get
            // equal strings.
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
        super.m_localizedMessage = format(this.recordNumber, this.fileLocation,
            this.exceptionMessage);

        // This returns the value just stored, so this result and the inherited field hold the same
        // text.
        return (super.m_localizedMessage);
    }

    /**
     * Method to format the message.
     * <p>
     * @param recordNumber the recordNumber of this message.
     * @param fileLocation the fileLocation of this message.
     * @param exceptionMessage the exceptionMessage of this message.
     */
    public static String format(
        String recordNumber,
        String fileLocation,
        String exceptionMessage)
    {
        // MessageFormat fills {0}..{2} in this argument order. A null argument is printed as
        // "null", and single quotes in the resource text are escape characters.
        return (MessageFormat.format(MetaParserMessageResources.getInputFileReadErrorText(),
            recordNumber, fileLocation, exceptionMessage));
    }

    /**
     * Method to get the localized help.
     *
     * @return String
     */
    public final String getLocalizedHelp()
    {
        // The help text takes no arguments, so every instance returns the same text as the static
        // getHelp.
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
        return (MetaParserMessageResources.getInputFileReadErrorHelp());
    }
}
