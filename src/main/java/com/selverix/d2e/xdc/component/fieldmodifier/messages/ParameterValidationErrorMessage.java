/*
 * Defines an error-level event for failed parameter validation that carries no arguments, so its
 * short form is just its id and its localized text is the resource string itself. The argument
 * methods report a count of zero and reject every index.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class ParameterValidationErrorMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "ParameterValidationError";
    public static final String partOf = "FieldModifier";
    public static final String id = "ParameterValidationError(FieldModifier)";
    /**
     * Matches isEnabledFor, which tests the error level.
     */
    public static final Severity severity = Severity.ERROR;
    
    // arg names
    private static String[] argNames = {};
    
    // cached short message
    private String shortMessage = null;
    
    public ParameterValidationErrorMessage() 
    {
        return;
    }
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        // With no arguments every index, 0 included, throws; callers looping up to getArgCount
        // never reach it.
        switch (index) {
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
    }
    
    public final int getArgCount() 
        { return argNames.length; }
    
    // ** BaseMessage accessors
    
    @Override
    public final String getId() 
        { return id; }
    
    @Override
    public final Severity getSeverity()
        { return severity; }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) 
        { return logger.isErrorEnabled(id); }
    
    // ** template accessors
    
    public final String getName() 
        { return messageName; }
    
    /**
     * This returns partOf, not messageName.
     */
    public final String getPartOf() 
        { return partOf; }
    
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Equal to id, that is ParameterValidationError(FieldModifier); nothing else needs
        // formatting.
        if (shortMessage == null) {
            shortMessage = id;
        }
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format() {
        // Returned without passing through MessageFormat, so quotes and braces in the resource
        // text appear literally rather than being treated as pattern syntax.
        return FieldModifierMessageResources.getParameterValidationErrorMessage();
    }
    
    public static final String getHelp()
        { return FieldModifierMessageResources.getParameterValidationErrorHelp(); }
}
