/*
 * Wraps an I/O failure on a typed, named resource as a WARNING message with three string values.
 * Unlike the record-level messages, it carries no input file or record number. All output methods
 * read resourceType, resourceName and details in that order.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResIoExceptionMessage extends BaseMessage {
    private final String resourceType;
    private final String resourceName;
    private final String details;

    /**
     * Three names, so getArgCount returns 3 and valid indexes run from 0 to 2.
     */
    private static String[] argNames = {"resourceType", "resourceName", "details"};

    private String shortMessage = null;

    public final String getResourceType() {
        return resourceType;
    }
    public final String getResourceName() {
        return resourceName;
    }
    public final String getDetails() {
        return details;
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
            messageArg = String.valueOf(details);
            break;
        default:
            // Index 3 or higher, or any negative index, throws here.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "ResIoException";
	public static final String partOf = "AfpCommon";
	public static final String id = messageName + "(" + partOf + ")";
    /**
     * Must stay consistent with the isWarningEnabled check in isEnabledFor.
     */
    public static final Severity severity = Severity.WARNING;
    
    public ResIoExceptionMessage(String resourceType, String resourceName, String details) {
        this.resourceType = resourceType;
        this.resourceName = resourceName;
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
        return selverixLogger.isWarningEnabled(id);
    }
    
    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(int index) {
        // Array access with no guard, so it throws for any index other than 0 to 2.
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        // The short text is built once, so for type FONT, name R1 and null details it reads
        // "ResIoException(AfpCommon), resourceType=FONT, resourceName=R1, details=null".
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("resourceType=");sb.append(String.valueOf(resourceType));
            sb.append(", ");
            sb.append("resourceName=");sb.append(String.valueOf(resourceName));
            sb.append(", ");
            sb.append("details=");sb.append(String.valueOf(details));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        // Recomputed each time rather than cached, and kept in the inherited m_localizedMessage.
        m_localizedMessage = format(resourceType, resourceName, details);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String resourceType, String resourceName, String details) {
	    Object[] args = {resourceType, resourceName, details};
        String text = AfpCommonMessageResources.getResIoExceptionText();
        // MessageFormat fills {0}, {1} and {2} from args, and a null value prints as null.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    // The help text is static and does not depend on the message values.
	    return AfpCommonMessageResources.getResIoExceptionHelp();
	}
}
