package com.selverix.d2e.resource.messages;

import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * ERROR-severity message for a failure to load an RVC, carrying the class name and the error
 * details.
 */
public class ErrorLoadingRvcMessage extends BaseMessage {

    /**
    * Message ID is <code>ErrorLoadingRvc(ResourceManager)</code><br>
    **/

    public static final String NAME = "ErrorLoadingRvc";
    public static final String PART_OF = "ResourceManager";
    /**
     * Evaluates to "ErrorLoadingRvc(ResourceManager)".
     */
    public static final String ID = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY = Severity.ERROR;

    private final String m_rvcClassname;
	private final String m_errorDetails;

    /**
     * Order must match the constructor, the formatArg cases and placeholders {0} and {1} in the
     * localized text.
     */
    private static String[] ARG_NAMES = { "rvcClassname", "errorDetails", };

    /**
    * @param rvcClassname Class name of the RVC.
    * @param errorDetails Details of the error. */
    public ErrorLoadingRvcMessage(String rvcClassname, String errorDetails) {
        this.m_rvcClassname = rvcClassname;
		this.m_errorDetails = errorDetails;
    }

    /**
    * @return Class name of the RVC. */
    public final String getRvcClassname() {
        return m_rvcClassname;
    }

    /**
    * @return Details of the error. */
    public final String getErrorDetails() {
        return m_errorDetails;
    }

    /**
    * Formats one of the arguments as a String.
    * @return String representation of argument.
    **/
    public final String formatArg(int argIndex) {
        String result = null;
        switch (argIndex) {
        case 0: result = String.valueOf(m_rvcClassname); break;
		// Index 1 is the error details; indexes above 1 fall through to the exception below.
		case 1: result = String.valueOf(m_errorDetails); break;
        default: throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return result;
    }

    /**
    * Returns the number of arguments for this message.
    **/
    public final int getArgCount() { return ARG_NAMES.length; }


    /**
    * Returns the id for this message.
    **/
    @Override
    public final String getId() { return ID; }

    /**
    * Returns the severity for this message.
    **/
    @Override
    public final Severity getSeverity() { return SEVERITY; }

    /**
    * Checks if the message is enabled at its severity.
    **/
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        // ERROR severity, so enabling is checked with isErrorEnabled rather than the INFO check
        // the other messages use.
        return logger.isErrorEnabled(ID);
    }

    /**
    * Returns the name for this message.
    **/
    public final String getName() { return NAME; }

    /**
    * Returns the "Part of" name for this message.
    **/
    public final String getPartOf() { return PART_OF; }

    /**
    * Returns the name of one of the arguments.
    **/
    public final String getArgName(int argIndex) { return ARG_NAMES[argIndex]; }

    private String m_shortMessageResult = null;

    /**
    * Returns a short message text including the argument values.
    **/
    @Override
    public final String formatShortMessage() {
        // Cached after the first call, giving for example "ErrorLoadingRvc(ResourceManager),
        // rvcClassname=a.B, errorDetails=x".
        if (m_shortMessageResult == null) {
            m_shortMessageResult = ID +
                               ", " + ARG_NAMES[0] + "=" + m_rvcClassname
                               + ", " + ARG_NAMES[1] + "=" + m_errorDetails
            ;
	    }
        return m_shortMessageResult;
    }


    /**
    * Returns a localized long message text including the argument values.
    **/
    @Override
    public final String formatLocalizedMessage() {
        // Argument order passed here must match placeholders {0} and {1} in the resource text.
        m_localizedMessage = format(m_rvcClassname, m_errorDetails);
        return m_localizedMessage;
    }

    /**
    * @return the localized message text, with arguments replaced.
    * @param rvcClassname Class name of the RVC.
    * @param errorDetails Details of the error. */
    public static String format(
        String rvcClassname, String errorDetails
    ) {
        // A placeholder with no matching argument is left as written by MessageFormat; extra
        // arguments are ignored.
        java.text.MessageFormat mf = new java.text.MessageFormat( com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedErrorLoadingRvcMessageText() );
        return mf.format( new Object[] {
                        rvcClassname, errorDetails
        } );
    }

    /**
    * Returns the localized help text for this message.
    **/
    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedErrorLoadingRvcMessageHelp();
    }
}
