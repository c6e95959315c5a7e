/*
 * Info-severity message object that carries a ready-made component metrics report as one string.
 * The report reaches the logger positionally through formatArg and argNames, as a short text of
 * the id followed by the report and cached on first use, and as a localized sentence that
 * MessageFormat fills from the JobMessageResources pattern. isEnabledFor asks the logger whether
 * info output is enabled for this id, and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Displays a component metrics report.
 */
public class ComponentMetricsReportMessage extends BaseMessage {
    public final static String messageName = "ComponentMetricsReport";
    
    public final static String partOf = "Job";
    
    public final static String messageId = "ComponentMetricsReport(Job)";
    
    public final static Severity severity = Severity.INFO;
    
    //Constructor
    
    public ComponentMetricsReportMessage(String reportText) {
        
        this.reportText = reportText;
    }
    private final String reportText;
    
    public final String getReportText() {
        return reportText;
    }
    
    /**
     * Only position 0 is valid; a null report renders as "null", and any other position throws
     * IndexOutOfBoundsException.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(reportText);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * One, the length of argNames; a new argument needs both an argNames entry and a formatArg
     * case.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    private static String[] argNames = {
        "reportText",
    };
    
    @Override
    public final String getId() {
        return messageId;
    }
    
    @Override
    public final Severity getSeverity() {
        return severity;
    }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger log) {
        return log.isInfoEnabled(messageId);
    }
    
    public final String getName() {
        return messageName;
    }
    
    public final String getPartOf() {
        return partOf;
    }
    
    /**
     * Index 1 or a negative index fails inside the array access with
     * ArrayIndexOutOfBoundsException.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Null until the first formatShortMessage call; afterwards it holds the combined text.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // The whole report text is appended unchanged after "ComponentMetricsReport(Job),
            // reportText=", so a multi-line report stays multi-line here.
            shortMessage = messageId + ", reportText=" + String.valueOf(reportText);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on each call, unlike the short text, and kept in the inherited
        // m_localizedMessage field.
        super.m_localizedMessage = format(reportText);
        return super.m_localizedMessage;
    }
    
    /**
     * The report fills {0} of the resource pattern.
     */
    public static String format(String reportText) {
        return MessageFormat.format(JobMessageResources.getComponentMetricsReportText(),
                reportText );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentMetricsReportHelp();
    }
    
    
}
