/*
 * Drives a PdfParser on its own thread, named through the parser's job: each workSlice asks the
 * parser for the next page, calls finish once parseNextPage returns false, and on any exception
 * logs the full exception text and stops the parser.
 */
package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.ParserMessageID;

public class PdfParserIoThread extends PausableThread
{   
	PdfParser parser = null;

	public PdfParserIoThread(
			PdfParser parser)
	{
		super();
		this.parser = parser;
		
		super.setName(parser.getJob().createThreadName("PdfParser", parser.getParserName(), "IOThread"));
	}	

	public void workSlice()
	{
		try
    {		 
			if (!parser.parseNextPage())
			{ 
				finish();
			}
    }
    catch(Exception e)
    { 
    	parser.getMessageHandler().logMessage(ParserMessageID.PARSER_EXCEPTION, new Object[]{"PdfParser", ExceptionUtil.getFullString(e)});
    	parser.stopParser();    			
    }
	}
}
