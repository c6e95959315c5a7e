/*
 * Reports that a resource of a given type and name, tied to an input file and record number,
 * cannot be used, as a WARNING message with four string values. The values are fixed at
 * construction and read back by index, as a cached one-line summary, or through the localized
 * pattern supplied by AfpCommonMessageResources.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResCannotBeUsedMessage extends BaseMessage {
    private final String resourceType;
    private final String resourceName;
    private final String inputFileName;
    private final String recordNumber;

    /**
     * resourceType, resourceName, inputFileName and recordNumber are indexes 0 to 3 here, in
     * formatArg and in format's args.
     */
    private static String[] argNames = {"resourceType", "resourceName", "inputFileName", "recordNumber"};

    private String shortMessage = null;

    public final String getResourceType() {
        return resourceType;
    }
    public final String getResourceName() {
        return resourceName;
    }
    public final String getInputFileName() {
        return inputFileName;
    }
    public final String getRecordNumber() {
        return recordNumber;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(resourceType);
            break;
        case 1:
            messageArg = String.valueOf(resourceName);
            break;
        case 2:
            messageArg = String.valueOf(inputFileName);
            break;
        case 3:
            messageArg = String.valueOf(recordNumber);
            break;
        default:
            // Rejects any index outside 0 to 3, naming the index in the exception message.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "ResCannotBeUsed";
	public static final String partOf = "AfpCommon";
	/**
	 * Evaluates to "ResCannotBeUsed(AfpCommon)", a compile-time constant shared by the logger
	 * check and the short message.
	 */
	public static final String id = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.WARNING;
    
    public ResCannotBeUsedMessage(String resourceType, String resourceName, String inputFileName, String recordNumber) {
        this.resourceType = resourceType;
        this.resourceName = resourceName;
        this.inputFileName = inputFileName;
        this.recordNumber = recordNumber;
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
        // A warning-level check keyed by id, matching the WARNING severity above.
        return selverixLogger.isWarningEnabled(id);
    }
    
    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(int index) {
        // There is no range check of its own, so the array access throws for any index other than
        // 0 to 3.
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        // The first call builds and keeps the text, so with type FONT, name X1, file in.afp and
        // record 5 it is "ResCannotBeUsed(AfpCommon), resourceType=FONT, resourceName=X1,
        // inputFileName=in.afp, recordNumber=5".
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("resourceType=");sb.append(String.valueOf(resourceType));
            sb.append(", ");
            sb.append("resourceName=");sb.append(String.valueOf(resourceName));
            sb.append(", ");
            sb.append("inputFileName=");sb.append(String.valueOf(inputFileName));
            sb.append(", ");
            sb.append("recordNumber=");sb.append(String.valueOf(recordNumber));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        // Delegates to the static format so instance and static callers get identical text, then
        // keeps the result in m_localizedMessage.
        m_localizedMessage = format(resourceType, resourceName, inputFileName, recordNumber);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String resourceType, String resourceName, String inputFileName, String recordNumber) {
	    Object[] args = {resourceType, resourceName, inputFileName, recordNumber};
        String text = AfpCommonMessageResources.getResCannotBeUsedText();
        // Placeholder {3} in the pattern receives recordNumber exactly as the caller passed it.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    // Returns the same text as the static getHelp, and no instance data is used.
	    return getHelp();
	}
	
	public final static String getHelp() {
	    return AfpCommonMessageResources.getResCannotBeUsedHelp();
	}
}
