/*
 * Translator threads take the parser's input pages one at a time through getNextInputPage until it
 * returns null, turn each page's commands into an XifPage and add it to the shared sequential
 * queue under an ordering key derived from the file page number. Several translators run at once,
 * so pages can finish out of order and the queue restores the order. Font state lives in the
 * parser: FONTDEF stores a font under a number and PRINT reads it back by number, which all
 * translators share. An error in one command is reported and the page goes on, while an error in
 * the run loop ends this thread.
 */
package com.selverix.d2e.transform.component.txt.parser;

import com.selverix.d2e.Job;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.txt.common.TextPageInfo;
import com.selverix.d2e.transform.component.txt.parser.parm.TextParserParm;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Title:        TextTranslator
 * Description:  Translates the input pages of the parser
 * into XifPage objects.
 */


public class TextTranslator extends Thread
{
	private static DebugContext dcRun           = Debug.getDC("com.selverix.d2e.transform.component.txt.Parser.TextTranslator.run");
	private static DebugContext dcTranslatePage = Debug.getDC("com.selverix.d2e.transform.component.txt.Parser.TextTranslator.translatePage");
	private static DebugContext dcTranslateCommand = Debug.getDC("com.selverix.d2e.transform.component.txt.Parser.TextTranslator.translateCommand");
	private ObjectQueue queue;
	private TextParser parser;
	private Job job;
	private TextParserParm parameters;
	private TextPageInfo inputPage;
	/**
	 * Colour of every LINE element; run sets it to black before any page is built, while PRINT
	 * uses a local black instead.
	 */
	private MfctColor color;


	public TextTranslator(TextParser parser, 
					ObjectQueue queue, 
					Job job,
					TextParserParm parameters, int id)
	{
		this.parser = parser;
		this.queue = queue;
		this.job = job;
		this.parameters = parameters;

		// Thread names count from 1 while ids count from 0, so id 0 is named TranslatorThread-1.
		String threadName = parser.getJob().createThreadName("TextParser",
						parser.getParserName(),"TranslatorThread-" + (id+1));
		super.setName(threadName);
	}
	/**
	 * The Thread run method. It Gets a page and translates it.
	 */
	public void run()
	{
	
		dcRun.entry();
		TextPageInfo inputPage = null;
		color = MfctColor.BLACK;
		try
		{
			dcRun.log(9, "getNextInputPage");
			// Blocks while the input page list is empty; null comes back only once the parser has
			// read its last page and the list is empty, and that ends the loop below.
			inputPage = parser.getNextInputPage();

			if (dcRun.isEnabled(9))
			{
				dcRun.log(9, "retrieved page " + inputPage.getColumns());
			}
			
			while (inputPage != null)
			{	
				XifPage page = buildPage(inputPage);
				if (page != null)
				{
					// Sequence 1 holds the start of the document, so page n goes in at n+1.
					int sequence = page.getFilePageNumber() + 1;
					if (inputPage.isWrapped())
					{
						// The document start takes the sequence just below the page: file page 1
						// gives sequence 2, so the start goes in at 1.
						queue.add(new XifDocument("1"), sequence - 1);
					}
					// The page flagged as trimmed is treated as the end-of-file page. The end of
					// the document goes before it, its XifPage is marked so the consumer knows the
					// output is complete, and the success message is logged here.
					if (inputPage.isTrimmed())
					{
						// The end of the document takes the page's sequence and the page moves one
						// later: last file page 7 puts the end at 8 and the page at 9.
						queue.add(new XifEndOfDocument(), sequence++);
						page.setEndOfFile(true);
						dcTranslatePage.log(1, "eof");
						parser.getMessageHandler().logMessage(
						new Message(
						ParserMessageID.PARSE_SUCCESSFUL, 
						new Object[] {parser.getParserName(), parser.getStatus().getPagesParsed() + "" }));
					}

					if (dcRun.isEnabled(9))
					{
						dcRun.log(9, "Adding Xif Page: " + page.getFilePageNumber());      	
					}        	

					// The sequence from the file page number is the ordering key, so the sequential
					// queue can put pages back in order before they are handed out.
					queue.add(page,sequence);              

					parser.getStatus().addPagesParsed(1);
					// The count is shared by all translators, so a progress message is logged each
					// time the combined total reaches a multiple of 50.
					if (parser.getStatus().getPagesParsed() % 50 == 0)
					{
						parser.getMessageHandler().logMessage(
						new Message(
						ParserMessageID.PARSE_STATUS, 
						new Object[] {
						parser.getParserName(),
						parser.getStatus().getPagesParsed() + "",
						parser.getStatus().getCurrentBytePos() + ""}));
					} //end if

				}//end if

				dcRun.log(5, "getNextInputPage");
				inputPage = parser.getNextInputPage();
				if (inputPage != null && dcRun.isEnabled(5))
				{
					dcRun.log(5, "retrieved page " + inputPage.getColumns());
				}
		

        	}//end while
		

		} 
		catch(Exception e)
		{
			// Only this thread stops; any pages still in the list are left to the other
			// translators.
			dcRun.exception(e);
			dcRun.log(1, "Error adding Xif Page. " + e.toString());
			parser.handleTranslatorException(e, this);
		}//end catch
	 
	 	dcRun.exit();      	

	} //end run



	/**
	 * Builds an XifPage
	 */
	private final XifPage buildPage(TextPageInfo inputPage)
	{
		dcTranslatePage.entry();

		XifPage xifPage = null;
		xifPage = new XifPage(inputPage.getColumns());
		Vector recs = inputPage.getItems();
		for (int i = 0; i < recs.size(); i++)
			{
				D2ECommand cmd = (D2ECommand)recs.elementAt(i);
				// Commands are applied in input order, so a FONTDEF earlier on a page sets the
				// font a later PRINT with that number gets.
				translateCommand(cmd, xifPage);
			}

		dcTranslatePage.exit();
		return xifPage;
	}

	private final void translateCommand(D2ECommand cmd, XifPage xifPage)
		{
		String fontName = "";
		String text = "";
		String orient = "";
		String dbcsType = "";
		int fontNum = 0;
		int x = 0;
		int y = 0;
		int size = 0;
		// Fixed size of every PRINT: "ABC" at (10, 20) gets a box of 300 by 100 starting at (10,
		// 20).
		int fontWidth = 100;
		int width = 0;
		int height = 0;
		int linewidth = 0;
		int tabTableNum = 0;
		int paramNum = 0;
		String tableName = "";
		int bidi = 0;
		
		XifTextPrintDirection printDirection = XifTextPrintDirection.LEFT_TO_RIGHT;

		try
			{

			// PGBK only marks the page end and draws nothing; commands other than the four named
			// here add nothing either.
			if (cmd.getCommandName().equals("PGBK"))
				{
				return;
				}
			else if (cmd.getCommandName().equals("FONTDEF"))
				{
				int number = cmd.getParamInt(0, 0);
				String name = cmd.getParamString(1,"");
				int point = cmd.getParamInt(2, 0);
				parser.defineFont(number, name, point);
				return;
				}

			else if (cmd.getCommandName().equals("PRINT"))
				{
				text = cmd.getParamString(0,"");
				x = cmd.getParamInt(1, 0);
				y = cmd.getParamInt(2, 0);

				// A number no FONTDEF has stored gets the default fixed font at 12 points, kept
				// under that number until a FONTDEF replaces it.
				fontNum = cmd.getParamInt(3, 0);

				Rectangle bbox = new Rectangle(x, y, fontWidth * text.length(), fontWidth);
				MfctColor color = MfctColor.BLACK;
				Point pagepoint = new Point(x, y);
				xifPage.addText(new XifTextElement(bbox.x, bbox.y, bbox.width, bbox.height, pagepoint.x, pagepoint.y,
					color, text, parser.getFont(fontNum), bbox.width, printDirection));
				}

			else if (cmd.getCommandName().equals("LINE"))
				{
				x = cmd.getParamInt(0, 0);
				y = cmd.getParamInt(1, 0);
				int x2 = cmd.getParamInt(2, 0);
				int y2 = cmd.getParamInt(3, 0);
				// Width and height are the end point minus the start: (10, 20) to (110, 20) gives
				// 100 by 0, and an end point left of or above the start gives negative sizes.
				Rectangle bbox = new Rectangle(x, y, x2 - x, y2 - y);
				xifPage.addLine(new XifLineElement(bbox.x, bbox.y, bbox.width, bbox.height, color));
				}
			}
		catch(Exception e)
			{
			// The error is reported through the parser, and buildPage goes on with the next
			// command of the page.
			dcTranslateCommand.log(1,"Read Error: " + this.parser + " ;" + e.toString());
			parser.handleTranslatorException(e, this);
			}
		} //end translateCommand

	/**
	 * Sets the input page.
	 */
	public void setInputPage(TextPageInfo page)
	{
		inputPage = page;      
	} 

} //end TextTranslator class
