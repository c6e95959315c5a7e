package com.selverix.d2e.api.parser;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParm;

import java.awt.geom.Point2D;

/**
 * Interface ICallbackParser describes the parsing context that an instance of this interface will provide.
 * Additionally the Xif factory with which to create new Xif structures is provided, as well as the means
 * of retrieving and creating fonts and the parm structure of the job.
 * 
 * To return in the nextBinder() function an Xif structure that represents the content generation of a page,
 * the structure returned must represent the proper page. Thusly, and in addition, the creation of an Xif Page/s
 * should always derive their Page dimensions, their contents, fonts and colors from a helper like the @see ICallbackParser.
 * The use of the helper instance makes it so if the user wants to programmatically provide document colors, fonts or styles,
 * the common case of a standard document can be provided to the IXifPageProvider implementation reducing some complexity
 * in the creation of a PageProvider implementation.
 */
public interface ICallbackParser {
    
    /**
     * Return a parm structure used to provide handles to the D2e Job System job
     */
    public CallbackParserParm getParms();
    /**
     * Returns the log message handler which can be used to log messages to the Job output, if enabled.
     * @return The object used to log messages in the Job system
     */
    public LogMessageHandler getLoger();
    /**
     * Return the instance of the document Xif root for use in creating Xif stream structures to be returned from this
     * instance
     * @return The Xif factory instance
     */
    public Xif getXifFactory();
    /**
     * Returns an instance of the Font for the given name and size
     * @param szGenericName The generic name of the font
     * @param fontSize The size of the font
     * @return The Font found or created as per the given name and size
     */
    public MfctXifFont buildFont(String szGenericName,int fontSize);
    /**
     * Provides the means to easily put content into a Xif returned from the nextBinder() request
     * @param xifpage The Xif page being created for return from the nextBinder() request
     * @param fontname The generic name of the font of this text
     * @param text The text to be put upon the given page
     * @param fontSize The size of the font to resolve to in the given Xif page
     * @param upperleft The insertion point for this text
     * @param clrText The color that the text will colored as
     * @param direction The direction the text flows in
     * @return The array of TextElement Xif parts completed for the user
     * @throws Exception
     */
    public XifTextElement[] createTextForXifPage(XifPage xifpage,String fontname,String text, float fontSize, Point2D upperleft, MfctColor clrText, XifTextPrintDirection direction)throws Exception;
        
}
