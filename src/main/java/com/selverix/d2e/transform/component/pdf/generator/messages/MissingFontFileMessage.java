package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Signals that the PdfGenerator was unable to locate a font file of the given type 
 *  
 */
public class MissingFontFileMessage extends BaseMessage
{
	public static final String messageName = "MissingFontFile";
	public static final String partOf = "PdfGenerator";
    /**
     * This id, "MissingFontFile(PdfGenerator)", is the key for the error-level check.
     */
    public static final String messageId = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.ERROR;
    
    private final String generatorName;
    private final String fileType;
    private final String fileName;
    private final String fontName;

    /**
     * The order must match the cases in formatArg and the resource placeholders {0} to {3}.
     */
    private static String[] argNames = {"generatorName", "fileType", "fileName", "fontName"}; 
    /**
     * The short message is cached on first use. This is valid because all four fields are final.
     */
    private String shortMessage = null;
    
    /**
     * Creates an instance of <code>MissingFontFileMessage</code>.
     *  
     * @param generatorName The name of the generator
     * @param fileType The type of the file
     * @param fileName The name of the file
     * @param fontName The name of the font
     *  
     */
    public MissingFontFileMessage(String generatorName, String fileType, String fileName, String fontName)
    {
        this.generatorName = generatorName;
        this.fileType = fileType;
        this.fileName = fileName;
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
     * @return The type of the file
     *  
     */
    public final String getFileType()
    {
        return fileType;
    }
    
    /**
     * @return The name of the file
     *  
     */
    public final String getFileName()
    {
        return fileName;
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
    		case 1: result = String.valueOf(fileType); break;
    		case 2: result = String.valueOf(fileName); break;
    		case 3: result = String.valueOf(fontName); break;
    		// Any index outside 0 to 3 throws.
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
            shortMessage = messageId + ", generatorName=" + String.valueOf(generatorName) + ", " + "fileType=" + String.valueOf(fileType) + ", " + "fileName=" + String.valueOf(fileName) + ", " + "fontName=" + String.valueOf(fontName);
        return shortMessage;
    }
	
    
    /**
     * Gets a localized message.  
     */
    @Override
    public final String formatLocalizedMessage()
    {
    	m_localizedMessage = format(generatorName, fileType, fileName, fontName);
        return m_localizedMessage;
    }

    /**
     * Gets the localized message for the provided values. 
     *  
     * @param generatorName The name of the generator
     * @param fileType The type of the file
     * @param fileName The name of the file
     * @param fontName The name of the font
     *  
     * @return the localized message 
     */
    public static String format(String generatorName, String fileType, String fileName, String fontName)
    {
    	// The arguments are passed in argNames order, so {2} is the file name and {3} is the font
    	// name.
    	return MessageFormat.format(PdfGeneratorMessageResources.getMissingFontFileText(), new Object[] {generatorName, fileType, fileName, fontName});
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
    	return PdfGeneratorMessageResources.getMissingFontFileHelp();
    }
}
