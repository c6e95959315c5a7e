package com.selverix.d2e.resource.messages;

import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * ERROR message for a resource file that failed to load, carrying the file name, the error text
 * and the stack trace.
 */
public class ResourceFileLoadErrorMessage extends BaseMessage {

    /**
    * Message ID is <code>ResourceFileLoadError(ResourceManager)</code><br>
    **/

    public static final String NAME = "ResourceFileLoadError";
    public static final String PART_OF = "ResourceManager";
    /**
     * Evaluates to "ResourceFileLoadError(ResourceManager)".
     */
    public static final String ID = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY = Severity.ERROR;

    private final String m_resourceFileName;
	private final String m_errorMessage;
	private final String m_stackTrace;

    /**
     * Three names in an order that must match the constructor, the formatArg cases and
     * placeholders {0} to {2}.
     */
    private static String[] ARG_NAMES = { "resourceFileName", "errorMessage", "stackTrace"  };

    /**
    * @param resourceFileName The name of the resource file.
    * @param errorMessage The error message.
    * @param stackTrace The stack trace. */
    public ResourceFileLoadErrorMessage(String resourceFileName, String errorMessage, String stackTrace) {
        this.m_resourceFileName = resourceFileName;
		this.m_errorMessage = errorMessage;
		this.m_stackTrace = stackTrace;
    }

    /**
    * @return The name of the resource file. */
    public final String getResourceFileName() {
        return m_resourceFileName;
    }

    /**
    * @return The error message. */
    public final String getErrorMessage() {
        return m_errorMessage;
    }
	
	/**
	 * Returns the stack trace text exactly as it was given to the constructor.
	 */
	public final String getStackTrace() {
		return m_stackTrace;
	}

    /**
    * Formats one of the arguments as a String.
    * @return String representation of argument.
    **/
    public final String formatArg(int argIndex) {
        String result = null;
        switch (argIndex) {
        case 0: result = String.valueOf(m_resourceFileName); break;
		case 1: result = String.valueOf(m_errorMessage); break;
		// Index 2 is the stack trace; indexes above 2 fall through to the exception below.
		case 2: result = String.valueOf(m_stackTrace); break;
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
        // ERROR severity, so enabling is checked with isErrorEnabled.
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
        // The cached short text includes the whole stack trace, so it can span many lines.
        if (m_shortMessageResult == null) {
            m_shortMessageResult = ID +
                               ", " + ARG_NAMES[0] + "=" + m_resourceFileName
                               + ", " + ARG_NAMES[1] + "=" + m_errorMessage
							   + ", " + ARG_NAMES[2] + "=" + m_stackTrace
            ;
	    }
        return m_shortMessageResult;
    }


    /**
    * Returns a localized long message text including the argument values.
    **/
    @Override
    public final String formatLocalizedMessage() {
        // Argument order passed here must match placeholders {0}, {1} and {2} in the resource
        // text.
        m_localizedMessage = format(m_resourceFileName, m_errorMessage, m_stackTrace);
        return m_localizedMessage;
    }

    /**
    * @return the localized message text, with arguments replaced.
    * @param resourceFileName The name of the resource file.
    * @param errorMessage The error message.
    * @param stackTrace The stack trace. */
    public static String format(
        String resourceFileName, String errorMessage, String stackTrace
    ) {
        // Any of the three values may be null; MessageFormat prints a null argument as "null".
        java.text.MessageFormat mf = new java.text.MessageFormat( com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedResourceFileLoadErrorMessageText() );
        return mf.format( new Object[] {
                        resourceFileName, errorMessage, stackTrace
        } );
    }

    /**
    * Returns the localized help text for this message.
    **/
    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return com.selverix.d2e.resource.i18n.ResourceManagerMessageResources.getLocalizedResourceFileLoadErrorMessageHelp();
    }
}
