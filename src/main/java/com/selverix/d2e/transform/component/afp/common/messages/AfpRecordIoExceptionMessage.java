/*
 * Reports a record-level I/O problem in an input file as a WARNING message holding a file name, a
 * record number and a detail text. Callers read the values by index through formatArg, by name
 * through getArgName, or as text. The text comes from the cached formatShortMessage or from
 * formatLocalizedMessage, and both use the same three values in the same order.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class AfpRecordIoExceptionMessage extends BaseMessage {
    private final String inputFileName;
    /**
     * Kept as an int, unlike the String record numbers in the sibling messages, so each formatting
     * path converts it to decimal text itself.
     */
    private final int recordNumber;
    private final String details;

    /**
     * Positions 0 to 2 line up with the formatArg cases and the args array in format, and
     * getArgCount returns 3.
     */
    private static String[] argNames = {"inputFileName", "recordNumber", "details"};

    private String shortMessage = null;

    public final String getInputFileName() {
        return inputFileName;
    }
    public final int getRecordNumber() {
        return recordNumber;
    }
    public final String getDetails() {
        return details;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(inputFileName);
            break;
        case 1:
            messageArg = String.valueOf(recordNumber);
            break;
        case 2:
            messageArg = String.valueOf(details);
            break;
        default:
            // Any index outside 0 to 2 fails with the index itself as the exception message, so
            // formatArg(3) throws with message 3.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "AfpRecordIoException";
	public static final String partOf = "AfpCommon";
	public static final String id = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.WARNING;
    
    public AfpRecordIoExceptionMessage(String inputFileName, int recordNumber, String details) {
        this.inputFileName = inputFileName;
        this.recordNumber = recordNumber;
        this.details = details;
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
        // Checks the warning level, matching severity, using this message's id.
        return selverixLogger.isWarningEnabled(id);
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
        // The text is built only once per instance, and since the fields are final the cached text
        // always reflects the constructor arguments.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("inputFileName=");sb.append(String.valueOf(inputFileName));
            sb.append(", ");
            // Record 42 gives "recordNumber=42", and an int never prints as null.
            sb.append("recordNumber=");sb.append(String.valueOf(recordNumber));
            sb.append(", ");
            sb.append("details=");sb.append(String.valueOf(details));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        m_localizedMessage = format(inputFileName, recordNumber, details);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String inputFileName, int recordNumber, String details) {
	    // recordNumber is turned into a String first so MessageFormat inserts plain digits. Passed
	    // as an Integer, it would be number-formatted for the locale, so 12345 could become
	    // 12,345.
	    Object[] args = {inputFileName, String.valueOf(recordNumber), details};
        String text = AfpCommonMessageResources.getRecordIoExceptionText();
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    return AfpCommonMessageResources.getRecordIoExceptionHelp();
	}
}
