/*
 * Wraps a single error detail string as a SUMMARY-severity framework message. The value is fixed
 * at construction, and formatArg and getArgName expose it at index 0. formatShortMessage builds
 * and caches an id-plus-value line. formatLocalizedMessage delegates to the static format, which
 * fills the pattern from AfpCommonMessageResources.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class AcifParsingErrorMessage extends BaseMessage {
    private final String errorDetails;

    /**
     * The order here must match the formatArg cases and the args array in format, and getArgCount
     * returns this length, so a new argument has to be added in all three places.
     */
    private static String[] argNames = {"errorDetails"};

    private String shortMessage = null;

    public final String getErrorDetails() {
        return errorDetails;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(errorDetails);
            break;
        default:
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "AcifParsingError";
	public static final String partOf = "AfpCommon";
	/**
	 * Both parts are compile-time constants, so id is one too, "AcifParsingError(AfpCommon)", and
	 * it is fixed before any instance exists.
	 */
	public static final String id = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.SUMMARY;
    
    public AcifParsingErrorMessage(String errorDetails) {
        this.errorDetails = errorDetails;
    }
    
    @Override
    public final String getId() {
        return id;
    }
    
    @Override
    public final Severity getSeverity() {
        return severity;
    }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger selverixLogger){
        // The message is gated on the summary level to match its severity, and the logger looks
        // the setting up by id.
        return selverixLogger.isSummaryEnabled(id);
    }
    
    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(int index) {
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            // String.valueOf prints null as the text null, so a missing detail gives
            // "AcifParsingError(AfpCommon), errorDetails=null" rather than an exception.
            sb.append("errorDetails=");sb.append(String.valueOf(errorDetails));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        m_localizedMessage = format(errorDetails);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String errorDetails) {
	    Object[] args = {errorDetails};
        String text = AfpCommonMessageResources.getAcifParsingErrorText();
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    return AfpCommonMessageResources.getAcifParsingErrorHelp();
	}
}
