package com.selverix.d2e.xdc.component.toc.messages;

import com.selverix.d2e.xdc.component.toc.i18n.TocMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The Xft Table of contents builder had an Toc Entry which did not have any parent assigned to it by the end of the Document.  This means that you may have a Trigger for a Parent Toc Entry set to something that does not occur before the end of the document.
 *
 */
public class TocentryMissingParentMessage extends BaseMessage 
{

    public static final String typeName = "TocentryMissingParent";	
    public static final String partOfName = "Toc";	
    /**
     * The logger filters on this exact ID in isEnabledFor.
     */
    public static final String idText = "TocentryMissingParent(Toc)";	
    public static final Severity severityLevel = Severity.WARNING;	

    private final String componentName;    
    private final String entryID;    
    private final String parentEntryID;    
    private final String entryText;    

    /**
     * Four names whose order must match formatArg and placeholders {0} to {3} of the missing
     * parent text.
     */
    private static String[] argNames = {
        "componentName",
        "entryID",
        "parentEntryID",
        "entryText"    
    };

    /**
     * Creates a new instance of TocentryMissingParentMessage
     * @param componentName String Parameter: {0}
     * @param entryID String Parameter: {1}
     * @param parentEntryID String Parameter: {2}
     * @param entryText String Parameter: {3}
     */
    public TocentryMissingParentMessage(String componentName, String entryID, String parentEntryID, String entryText)
    {
        this.componentName = componentName;
        this.entryID = entryID;
        this.parentEntryID = parentEntryID;
        this.entryText = entryText;
        
    }

    /**
     * Get Method for parameter componentName
     * @return componentName
     */ 
    public final String getComponentName()
    {
        return componentName;
    }

    /**
     * Get Method for parameter entryID
     * @return entryID
     */ 
    public final String getEntryID()
    {
        return entryID;
    }

    /**
     * Get Method for parameter parentEntryID
     * @return parentEntryID
     */ 
    public final String getParentEntryID()
    {
        return parentEntryID;
    }

    /**
     * Get Method for parameter entryText
     * @return entryText
     */ 
    public final String getEntryText()
    {
        return entryText;
    }

    /**
     * Returns Parameter value specified by index supplied.
     *
     * @return String value of parameter.
     * @param index - number identifying required Parameter.
     * @exception IndexOutOfBoundsException if index is out of range
     */
    public final String formatArg(int index)
    {
        String strResult = null;
        switch (index) {
            // A null argument becomes the text "null".
            case 0:  strResult = String.valueOf(componentName);
                     break;
            case 1:  strResult = String.valueOf(entryID);
                     break;
            case 2:  strResult = String.valueOf(parentEntryID);
                     break;
            case 3:  strResult = String.valueOf(entryText);
                     break;
            // Only indexes 0 to 3 are valid.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return strResult;        
    }

    /**
     * Gets the number of Parameters
     *
     * @return Number of Parameters
     */
    public final int getArgCount() {
        return argNames.length;
    }

    /*
     * ID of Message Template (includes type and partOf)
     *
     * @return ID of Message
     */
    @Override
    public final String getId() {
        return idText;
    }

    /**
     * Severity level of Message Template
     *
     * @return Severity level for this Message.
     */
    @Override
    public final Severity getSeverity() {
        return severityLevel;
    }

    /**
     * Checks the supplied ISelverixLogger  to see if messages with the severity and partof of this message are enabled
     * @param logger - The logger to check for associated filter
     * @return true if ISelverixLogger is enabled. 
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger)
    {
        // Checks the warning level, which matches the WARNING severity.
        return logger.isWarningEnabled(idText);
    }


    /**
     * Name of Message Template
     *
     * @return Name of Message
     */
    public final String getName() {
        return typeName;
    }

    /**
     * The component which owns this message
     *
     * @return Component name which owns this Message.
     */
    public final String getPartOf() {
        return partOfName;
    }

    /**
     * The Name for the specified parameter (defined by Value supplied)
     *
     * @return Name Value of parameter. 
     * @param index Number identifying parameter required.
     * @exception IndexOutOfBoundsException if index is out of range
     */
    public final String getArgName(int index)
    {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return argNames[index];
    }

    /**
     * Lazily built; the final arguments keep it valid for the life of the instance.
     */
    private String shortMessageCache = null;
    
    /**
     * Gets a short class type string and the message id as well as the 
     * values of all arguments for this message.
     *
     * @return formatted short message for this Message.
     */
    @Override
    public final String formatShortMessage() {
        if (shortMessageCache == null){
          // Example: ("Toc1", "e2", "p1", "Intro") gives "TocentryMissingParent(Toc),
          // componentName=Toc1, entryID=e2, parentEntryID=p1, entryText=Intro".
          shortMessageCache = new StringBuilder(idText).append(", ")
            .append("componentName").append("=").append(componentName).append(", ")
            .append("entryID").append("=").append(entryID).append(", ")
            .append("parentEntryID").append("=").append(parentEntryID).append(", ")
            .append("entryText").append("=").append(entryText)
                .toString();
        }
        return shortMessageCache;    
    }

    /**
     * Formatted message containing all parts and arguments merged into a 
     * message test string.
     *
     * @return Full formatted Message string
     */
    @Override
    public final String formatLocalizedMessage()
    {
        // Formatted again on each call and kept in the inherited field.
        m_localizedMessage = format(componentName, entryID, parentEntryID, entryText);
        return m_localizedMessage;
    }

    /**
     * Returns formatted Message with all parameters correctly replaced by their 
     * values.
     *
     * @return message merged with parameter values
     * @param componentName of type String used to populate message Parameter 0
     * @param entryID of type String used to populate message Parameter 1
     * @param parentEntryID of type String used to populate message Parameter 2
     * @param entryText of type String used to populate message Parameter 3
     */
    public static String format(String componentName, String entryID, String parentEntryID, String entryText){
        // The argument order must stay component, entry, parent, text to line up with {0} to {3}.
        return MessageFormat.format(TocMessageResources.getMissingParentText(), componentName, entryID, parentEntryID, entryText);
    }

    /**
     * Return the help text for this message
     *
     * @return extended help text for this message
     */
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    /**
     * Return the help text for this message
     *
     * @return extended help text for this message
     */
    public final static String getHelp() {
        return TocMessageResources.getMissingParentHelp();
    }


}
