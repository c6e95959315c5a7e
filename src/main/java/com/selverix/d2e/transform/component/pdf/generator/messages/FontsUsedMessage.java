package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Prints out the total number of fonts used
 *  
 */
public class FontsUsedMessage extends BaseMessage
{
	public static final String messageName = "FontsUsed";
	public static final String partOf = "PdfGenerator";
    /**
     * This id, "FontsUsed(PdfGenerator)", is the key for the info-level check.
     */
    public static final String messageId = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.INFO;
    
    private final String generatorName;
    /**
     * The count is held as a String, so the caller decides how it is formatted. MessageFormat then
     * inserts it verbatim, without number grouping.
     */
    private final String fontCount;

    /**
     * The order must match the cases in formatArg and the resource placeholders {0} and {1}.
     */
    private static String[] argNames = {"generatorName", "fontCount"}; 
    /**
     * The short message is cached on first use. The final fields keep it valid.
     */
    private String shortMessage = null;
    
    /**
     * Creates an instance of <code>FontsUsedMessage</code>.
     *  
     * @param generatorName The name of the generator
     * @param fontCount The total number of fonts used
     *  
     */
    public FontsUsedMessage(String generatorName, String fontCount)
    {
        this.generatorName = generatorName;
        this.fontCount = fontCount;
    }
    
    /**
     * @return The name of the generator
     *  
     */
    public final String getGeneratorName()
    {
        return generatorName;
    }

    /**
     * @return The total number of fonts used
     *  
     */
    public final String getFontCount()
    {
        return fontCount;
    }
    
	/**
     * Gets the n-th message argument as a string.
     *  
	 */
    public final String formatArg(int argNum)
    {
    	String result = null;
    	switch(argNum)
    	{
    		case 0: result = String.valueOf(generatorName); break;
    		case 1: result = String.valueOf(fontCount); break;
    		// Only indexes 0 and 1 are valid here.
    		default: throw new IndexOutOfBoundsException(String.valueOf(argNum));
    	}
    	return result;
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
    	// The check is at info level, matching the INFO severity.
    	return logger.isInfoEnabled(messageId);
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
        // An index out of range throws ArrayIndexOutOfBoundsException.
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
            shortMessage = messageId + ", generatorName=" + String.valueOf(generatorName) + ", " + "fontCount=" + String.valueOf(fontCount);
        return shortMessage;
    }
	
    
    /**
     * Gets a localized message.  
     */
    @Override
    public final String formatLocalizedMessage()
    {
    	m_localizedMessage = format(generatorName, fontCount);
        return m_localizedMessage;
    }

    /**
     * Gets the localized message for the provided values. 
     *  
     * @param generatorName The name of the generator
     * @param fontCount The total number of fonts used
     *  
     * @return the localized message 
     */
    public static String format(String generatorName, String fontCount)
    {
    	// The count arrives as text, so a value such as "1200" is shown exactly as given.
    	return MessageFormat.format(PdfGeneratorMessageResources.getFontsUsedText(), new Object[] {generatorName, fontCount});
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
    	return PdfGeneratorMessageResources.getFontsUsedHelp();
    }
}
