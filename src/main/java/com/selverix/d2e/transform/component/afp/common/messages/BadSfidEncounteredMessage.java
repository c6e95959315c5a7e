/*
 * Describes a bad structured-field id found at a given record of an input file as an
 * ERROR-severity message with five string values. The values reach output in three ways, all in
 * the same order: by index in formatArg, as a cached name=value line in formatShortMessage, and as
 * the localized text from the static format.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class BadSfidEncounteredMessage extends BaseMessage {
    /**
     * Held as a String, so the caller decides how the record number is written, and no number
     * formatting is applied here.
     */
    private final String recordNumber;
    private final String inputType;
    private final String inputFileName;
    private final String sfid;
    private final String details;

    /**
     * This order drives every indexed access: getArgName(3) returns sfid, formatArg(3) returns the
     * sfid value, and format passes it to placeholder {3}.
     */
    private static String[] argNames = {"recordNumber", "inputType", "inputFileName", "sfid", "details"};

    private String shortMessage = null;

    public final String getRecordNumber() {
        return recordNumber;
    }
    public final String getInputType() {
        return inputType;
    }
    public final String getInputFileName() {
        return inputFileName;
    }
    public final String getSfid() {
        return sfid;
    }
    public final String getDetails() {
        return details;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(recordNumber);
            break;
        case 1:
            messageArg = String.valueOf(inputType);
            break;
        case 2:
            messageArg = String.valueOf(inputFileName);
            break;
        case 3:
            messageArg = String.valueOf(sfid);
            break;
        case 4:
            messageArg = String.valueOf(details);
            break;
        default:
            // Indexes below 0 or above 4 are rejected, with the bad index as the exception
            // message.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "BadSfidEncountered";
	public static final String partOf = "AfpCommon";
	public static final String id = messageName + "(" + partOf + ")";
    /**
     * Errors are gated by isErrorEnabled below, so the two must change together.
     */
    public static final Severity severity = Severity.ERROR;
    
    public BadSfidEncounteredMessage(String recordNumber, String inputType, String inputFileName, String sfid, String details) {
        this.recordNumber = recordNumber;
        this.inputType = inputType;
        this.inputFileName = inputFileName;
        this.sfid = sfid;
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
        return selverixLogger.isErrorEnabled(id);
    }
    
    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(int index) {
        // Plain array access, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException, a
        // subclass of the IndexOutOfBoundsException that formatArg throws.
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        // The first call assembles the line, for example "BadSfidEncountered(AfpCommon),
        // recordNumber=null, inputType=null, inputFileName=null, sfid=null, details=null" when
        // every value is null, and later calls return that same String.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("recordNumber=");sb.append(String.valueOf(recordNumber));
            sb.append(", ");
            sb.append("inputType=");sb.append(String.valueOf(inputType));
            sb.append(", ");
            sb.append("inputFileName=");sb.append(String.valueOf(inputFileName));
            sb.append(", ");
            sb.append("sfid=");sb.append(String.valueOf(sfid));
            sb.append(", ");
            sb.append("details=");sb.append(String.valueOf(details));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        // Recomputed on each call rather than cached like the short form, and stored in the
        // inherited m_localizedMessage.
        m_localizedMessage = format(recordNumber, inputType, inputFileName, sfid, details);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String recordNumber, String inputType, String inputFileName, String sfid, String details) {
	    Object[] args = {recordNumber, inputType, inputFileName, sfid, details};
        String text = AfpCommonMessageResources.getBadSfidText();
        // Each args entry fills the placeholder with its index in the resource pattern, and null
        // values appear as null.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    return AfpCommonMessageResources.getBadSfidHelp();
	}
}
