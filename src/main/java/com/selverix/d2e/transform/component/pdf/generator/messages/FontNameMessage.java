package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Prints out the name of a font 
 *  
 */
public class FontNameMessage extends BaseMessage
{
	public static final String messageName = "FontName";
	public static final String partOf = "PdfGenerator";
    /**
     * This id, "FontName(PdfGenerator)", is the key passed to the logger's isInfoEnabled check.
     */
    public static final String messageId = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.INFO;
    
    private final String generatorName;
    private final String fontName;

    /**
     * The order must match the cases in formatArg and the resource placeholders {0} and {1}.
     */
    private static String[] argNames = {"generatorName", "fontName"}; 
    /**
     * The short message is cached after its first build. This is valid because generatorName and
     * fontName are final.
     */
    private String shortMessage = null;
    
    /**
     * Creates an instance of <code>FontNameMessage</code>.
     *  
     * @param generatorName The name of the generator
     * @param fontName The name of the font
     *  
     */
    public FontNameMessage(String generatorName, String fontName)
    {
        this.generatorName = generatorName;
        this.fontName = fontName;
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
     * @return The name of the font
     *  
     */
    public final String getFontName()
    {
        return fontName;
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
    		case 1: result = String.valueOf(fontName); break;
    		// Only indexes 0 and 1 are valid here, which matches the two entries in argNames.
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
    	// The check is against the info level, matching the INFO severity.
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
        // An index out of range throws ArrayIndexOutOfBoundsException rather than the exception
        // used in formatArg.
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
            shortMessage = messageId + ", generatorName=" + String.valueOf(generatorName) + ", " + "fontName=" + String.valueOf(fontName);
        return shortMessage;
    }
	
    
    /**
     * Gets a localized message.  
     */
    @Override
    public final String formatLocalizedMessage()
    {
    	// The message is reformatted on each call, and the result is kept in the inherited field.
    	m_localizedMessage = format(generatorName, fontName);
        return m_localizedMessage;
    }

    /**
     * Gets the localized message for the provided values. 
     *  
     * @param generatorName The name of the generator
     * @param fontName The name of the font
     *  
     * @return the localized message 
     */
    public static String format(String generatorName, String fontName)
    {
    	// Placeholder {0} is the generator name and {1} is the font name.
    	return MessageFormat.format(PdfGeneratorMessageResources.getFontNameText(), new Object[] {generatorName, fontName});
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
    	return PdfGeneratorMessageResources.getFontNameHelp();
    }
}
