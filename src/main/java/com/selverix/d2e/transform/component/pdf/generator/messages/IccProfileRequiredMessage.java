package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Signals that an ICC profile is required
 *  
 */
public class IccProfileRequiredMessage extends BaseMessage
{
	public static final String messageName = "IccProfileRequired";
	public static final String partOf = "PdfGenerator";
    /**
     * This id, "IccProfileRequired(PdfGenerator)", is the key for the error-level check.
     */
    public static final String messageId = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.ERROR;
    
    /**
     * The array is empty, so getArgCount returns 0 and any call to getArgName throws.
     */
    private static String[] argNames = {}; 
    private String shortMessage = null;
    
    /**
     * Creates an instance of <code>IccProfileRequiredMessage</code>.
     *  
     */
    public IccProfileRequiredMessage()
    {
    }
    
	/**
     * Always throws, as this message has no arguments.
     *  
	 */
    public final String formatArg(int argNum)
    {
    	// The switch has only a default branch, so every index, including 0, throws.
    	switch(argNum)
    	{
    		default: throw new IndexOutOfBoundsException(String.valueOf(argNum));
    	}
    }    		
    
    /**
     * Gets the number of arguments
     */
    public final int getArgCount()
    {
    	return argNames.length;
    }
    
    /**
     * Gets the message id.
     */
    @Override
    public final String getId()
    {
        return messageId;
    }

    /**
     * Gets the severity of the message.
     */
    @Override
    public final Severity getSeverity()
    {
        return severity;
    }
    
    /**
     * Tests if the logger is enabled for logging this message.
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger)
    {
    	// The check is at error level, matching the ERROR severity.
    	return logger.isErrorEnabled(messageId);
    }
   
    /**
     * Gets the name of the message.
     */
    public final String getName()
    {
        return messageName;
    }

    /**
     * Gets the name of the component this message is part of.
     */
    public final String getPartOf()
    {
        return partOf;
    }

    /**
     * Gets the name of the n-th argument;
     */
    public final String getArgName(int argNum)
    {
        // With an empty array, every index throws ArrayIndexOutOfBoundsException.
        return argNames[argNum];
    }

    /**
     * Gets the short message for this instance as string in its default format. 
     *  
     * @return the short message as string
     */
    @Override
    public final String formatShortMessage()
    {
        if(shortMessage == null)
            shortMessage = messageId ;
        return shortMessage;
    }
	
    
    /**
     * Gets a localized message.  
     */
    @Override
    public final String formatLocalizedMessage()
    {
    	m_localizedMessage = format();
        return m_localizedMessage;
    }

    /**
     * Gets the localized message for the provided values. 
     *  
     * @return the localized message 
     */
    public static String format()
    {
    	// The resource text is returned without going through MessageFormat, so no placeholder is
    	// substituted and quotes in it are not processed.
    	return PdfGeneratorMessageResources.getIccProfileRequiredText();
    }
    
    /**
     * Gets the screen help text.  
     */
    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    /**
     * Gets the screen help text.  
     */
    public static final String getHelp()
    {
    	return PdfGeneratorMessageResources.getIccProfileRequiredHelp();
    }
}
