package com.selverix.d2e.transform.component.txt.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.component.txt.common.TextPageInfo;
import com.selverix.d2e.transform.component.txt.parser.parm.TextParserParm;
import com.selverix.d2e.types.D2ETextCommand;
import com.selverix.d2e.util.Lock;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.util.ICleanUp;

import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Title: TextParser
 * Description: Text parser. It parses the input commands into pages
 * and generates XifPages from them using translator threads.
 */

public class TextParser extends ParserAdapter implements ICleanUp
	{
	   private String               m_Status = ""; 
	   private TextParserParm m_parameters;
	   private D2EInputStream       m_input;
	   private byte[]               m_buffer;
	   private int                  m_fontNumber;
	   private String               m_fontName = "";
	   private int                  m_fontWidth;
	   private Hashtable            m_StoredFonts;
	   
	   private long                 m_fileLineNumber = 0;

	   private Vector               m_translators;
	   private Vector				m_inputPageList;
	   private int					m_inputPageListSize;	   
	   private Lock 				m_lockAddPage;
	   private Lock					m_lockGetPage;

	   private Object m_syncBuffer = new Object();;

	   /** The thread that reads the input page by page. */
	   private PausableThread m_parserThread;
	   /** Set once the last page of the input is in the input page list. */
	   private volatile boolean m_inputDone = false;

	   /** The point size of the font of a PRINT whose font number no FONTDEF defined. */
	   private static final int DEFAULT_POINT_SIZE = 12;

	   private static DebugContext m_dcStarting        = Debug.getDC("com.selverix.d2e.transform.component.txt.parser.TextParser.starting");
      private static DebugContext m_dcWorkSlice       = Debug.getDC("com.selverix.d2e.transform.component.txt.parser.TextParser.workSlice");
      private static DebugContext m_dcStopping        = Debug.getDC("com.selverix.d2e.transform.component.txt.parser.TextParser.stopping");
      private static DebugContext m_dcGetNextPage     = Debug.getDC("com.selverix.d2e.transform.component.txt.parser.TextParser.getNextPage");
      private static DebugContext m_dcGetNextInputPage = Debug.getDC("com.selverix.d2e.transform.component.txt.parser.TextParser.getNextInputPage");

   /**
    * Constructor.
    * @param p_parm
    */
   public TextParser(IXdcComponent component, String name, Job job, TextParserParm parameters, ComponentParm p_parm)
	   {
	   super(component, name, job, parameters, p_parm);

	   m_lockAddPage = new Lock();
	   m_lockGetPage = new Lock();

	   m_parameters = parameters;

	   // The queue is sized by the tuning input queue size and is fed by one producer per
	   // translator thread, so its producer count has to match the loop in starting() that creates
	   // exactly getTranslatorCount() translators.
	   m_xifPageQueue = QueueFactory.getSequentialQueue("TextParser XifPage queue", 
		   m_parameters.getTuning().getInputQueueSize(), 
		   m_parameters.getTuning().getTranslatorCount(),
		   1);
	   }

	   /**
	    * Opens the input and starts the translators, then reads the input page by page in a
	    * thread of its own, which stops the parser at the end of the input.
	    */
	   public void startParser()
		   {
		   starting();
		   if (m_parserHasErrored)
			   {
			   ((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
			   return;
			   }
		   m_parserThread = new PausableThread()
			   {
			   public void workSlice()
				   {
				   TextParser.this.workSlice();
				   if (m_inputDone)
					   {
					   TextParser.this.stopping();
					   stopWork();
					   }
				   }
			   };
		   m_parserThread.setName(m_job.createThreadName("TextParser", m_parserName, "MainThread"));
		   m_parserThread.start();
		   }

	   /**
	    * Tells a component it is starting, should open input files
		* and create threads.
		*/
	   public void starting()
		   {
		   m_dcStarting.entry();

		   try
			   {
			   
			   boolean isTagged = false;
			   String fdName = getJob().getJobRecord().getInputFile();
			   
			   FileDefList list = new FileDefList();
			   
			   
			   // A null input file falls back to the configured input definition. An empty string
			   // also uses that definition but takes the tagged flag from the job record. Any
			   // other name builds a definition for that name from the configured one.
			   if (fdName == null)
			   {
			   		//case default
					String fileDef = m_parameters.getFdInput();   
               		FileDef fd = new FileDef(fileDef);
					list.addEntry(fd);   
			   }
			   else if (fdName.equals(""))
			   {
			   	   	//case override options must be same for job
			   		isTagged = getJob().getJobRecord().isInputFileTagged();
			   		String fileDef = m_parameters.getFdInput();   
               		FileDef fd = new FileDef(fileDef);
					list.addEntry(fd);
			   }
			   else
			   {
			   		//case rules override
			   		//generate the full FD
			   		FileDefList list2 = new FileDefList();
			   		list2.addEntry(new FileDef(m_parameters.getFdInput()));
			   		list.addEntry(new FileDef(fdName, list2));
			   }
			   
			   
			   
			   FileInputStream inputfileStream = new FileInputStream(list.getEntry(0).getLocation());
			   inputfileStream.close();
			   //buffer will be used to read in each record.
			   m_buffer = new byte [32768];
			   
			   // m_buffer is 32768 bytes, so one read returns at most that many bytes as a single
			   // command line.
			   m_input =  m_job.getIOUtility().createInputStream(list);

			   String extension = m_input.getLocationName();
			   m_job.setD2EInputFilePathNameExtension(extension, isTagged);

			   // The tuning output queue size caps how many parsed pages may wait for translators.
			   // That keeps the reader from running far ahead of the translator threads.
			   m_inputPageListSize = m_parameters.getTuning().getOutputQueueSize();
			   m_inputPageList = new Vector(m_inputPageListSize);

			   m_StoredFonts     = new Hashtable();
			   m_translators = new Vector();

			   //create threads to do page translation.
			   for (int i = 0; i < m_parameters.getTuning().getTranslatorCount(); i++)
				   {
				   TextTranslator t = new TextTranslator(this, m_xifPageQueue, m_job, m_parameters, i);
				   m_translators.addElement(t);
				   t.start();
				   }
			   }
		   catch (Exception e)
			   {
			   System.out.println("Error " + e);
			   m_dcStarting.exception(e);
			   Message message = null;
			   String xMsg = null;

			   if (ClassicFormatCheck.isClassicFormat())
				   {
				   message = new Message(ParserMessageID.PARSER_EXCEPTION,
					   e.toString());
				   xMsg = MessageLocalizer.getInstance().formatMessage(message, false);
				   }
			   else
				   {
				   xMsg = BaseParserMessages.formatParserException(e.toString(),"");
				   }
			   // Setting this flag reports to the framework that this parser failed before any
			   // page was produced.
			   m_parserHasErrored = true;
			   m_job.handleComponentError(m_thisComponent, xMsg, e);
			   }

			   m_dcStarting.exit();
			   }

			   /**
			    * Reads commands up to the next page break and adds them
				* to the input page list as one page.
				*/
			   public void workSlice()
				   {
				   m_dcWorkSlice.entry();
				   boolean done = false;
				   String line = "";
				   String inputFileName = null;
				   D2ETextCommand d2eCommand = null;
				   int prevLineNumber = 0;
				   int size = 0;

				   Vector rec = new Vector(60);
				   //get the file and line.  For reference.
				   inputFileName =  m_parameters.getFdInput();

				   try
					   {
					   // One call reads records until a PGBK command or end of input. A page
					   // therefore holds every command after the previous PGBK, up to and
					   // including the next one.
					   while (!done)
						   {
						   size = m_input.read(m_buffer);      
						   // A negative read size means end of input. The page built below is then
						   // flagged with size<0 as the last page.
						   if (size < 0)
						   break;

					   line = new String(m_buffer,0, size);   
					   prevLineNumber++;
					   m_fileLineNumber++;

				   	   // Empty reads are counted in the line numbers but produce no command. Line
				   	   // numbers restart at 1 on every call, while m_fileLineNumber keeps counting
				   	   // across the whole file.
				   	   if (!line.equals("") && line != null)
						   {
						   d2eCommand = new D2ETextCommand(inputFileName, prevLineNumber, line);
						   rec.addElement(d2eCommand);

					   if( d2eCommand.getCommandName().equals("PGBK"))
						   {
						   //Reach end of page, break.
						   done = true;
						   }

					   m_parserStatus.addBytesRead(d2eCommand.getDebugString().length());
					   } //if (!line.equals(""))
				   }
			   } //try
		   catch(Exception e)
			   {
			   m_dcWorkSlice.exception(e);
			   m_dcWorkSlice.log(1, "Exception on line " + m_fileLineNumber);
			   Message message;
			   String xMsg;
			   
			   if (ClassicFormatCheck.isClassicFormat())
				   {
				   message = new Message(ParserMessageID.PARSER_EXCEPTION, 
					   new Object[] { e, new Integer(prevLineNumber)} );
				   xMsg = MessageLocalizer.getInstance().formatMessage(message, false);
				   }
			   else
				   {
				   xMsg = BaseParserMessages.formatParserException(e.toString(), new Integer(prevLineNumber).toString());
				   }

			   m_job.handleComponentError(m_thisComponent, xMsg, e);
			   }

		   // The second flag marks the final page when input ran out, and the third marks the page
		   // whose index is 1. An exception during reading still queues whatever commands were
		   // collected.
		   TextPageInfo page = new TextPageInfo(m_pageIndex, size<0, m_pageIndex==1);

		   page.setItems(rec);

		   //If the input buffer is full wait for an opening.
		   while ((m_inputPageList.size() > m_inputPageListSize))
		   {
		   	if (m_dcWorkSlice.isEnabled(9))
			{
	   			m_dcWorkSlice.log(9, "Buffer full (" + m_inputPageList.size() + "), waiting...");
			}
			  
		  	try
		  	{
		  		m_lockAddPage.lock();
		  	}
		  	catch (InterruptedException e)
		  	{}
	  	}

		m_inputPageList.addElement(page);

		if (m_dcWorkSlice.isEnabled(9))
		{
			m_dcWorkSlice.log(9, "Page added " + m_pageIndex + ", buffer size now " + m_inputPageList.size());      	
		}	      

		      if(size<0)
		      {
		      		m_dcWorkSlice.log(1, "Size=0 Finish");
		      		m_inputDone = true;
		      }
		      


		      // A translator blocked on an empty list waits on m_lockGetPage; unlock() lets it pick up
		      // the page just added, or lets its next lock() pass when it is about to wait.
				if (m_dcWorkSlice.isEnabled(9))
				{
					m_dcWorkSlice.log(9, "notify getPage");      	
				}
				m_lockGetPage.unlock();

			   m_pageIndex++;
			   m_dcWorkSlice.exit();

   			    }

   public int getThreadsNeeded()
	   {
	   // One thread reads the input and one more runs for each translator.
	   return m_parameters.getTuning().getTranslatorCount()+1;
	   }
   
   /**
    * Called when the page processing has exited, normally or
	* error'd
	*/
	   public void stopping()
		   {
		   m_dcStopping.entry();
		   TextTranslator t;

		   //clear the fonts
		   for (int i = 0; i < m_StoredFonts.size(); i++)
			   {
			   m_StoredFonts.remove(new Integer(i));
			   }

		   try
			   {
			   m_input.close();
			   }
		   catch (Exception e)
			   {
			   m_dcStopping.log(1,"Error closing file: " + m_parameters.getFdInput() + " ;" + e.toString());
			   }

			   //clean up threads
			   for (int i = 0; i < m_translators.size(); i++)
				   {
				   t = (TextTranslator) m_translators.elementAt(i);
				   m_dcStopping.log(5,"waitfor:Translator={0}", i);
				   try
					   {
					   t.join();
					   }
				   catch (Exception e)
					   {
					   m_dcStopping.exception(e);
					   }
				   }

				   if (m_dcStopping.isEnabled())
					   {
					   m_dcStopping.log(2,
						   "Warning: processing of file: " + m_parameters.getFdInput() + " externally aborted ");
					   }

					   // Every translator has ended: no more binders come, and the parser is done.
					   m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());
					   ((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);

					   m_dcStopping.exit();
					   }

					   public XifBinder getNextPage()
						   {
						   m_dcGetNextPage.entry();
						   // The next page number is the count of pages already removed plus one,
						   // so the first call reports 1.
						   int outputPageIndex = m_xifPageQueue.getTotalRemoved() + 1;
						   m_dcGetNextPage.log(1,
							   "NextPage=" + outputPageIndex);
						   m_dcGetNextPage.exit();
						   // This blocks until the page that follows in sequence is available. The
						   // sequential queue hands pages out in file page-number order even when
						   // translators finish out of order.
						   return (XifBinder) m_xifPageQueue.removeNext();
						   } //end getNextPage

						   /**
						    * Prints a buffer to stdout, for debugging
							*/
						   final void printBuffer( byte [] buffer, int size )
							   {
							   for( int i = 0; i < size; i++ ) {
							   System.out.print( (char)buffer[i]);
							   } // for
							   System.out.print('\n');
							   }// printBuffer()

							   public ComponentParm getParserID()
								   {
								   return m_componentParm;
								   } //end getParserID

	/**
	 * Gets the next input page, waiting until one is available.
	 */
	synchronized public TextPageInfo getNextInputPage() throws InterruptedException
	{
		m_dcGetNextInputPage.entry();
		        
		TextPageInfo page = null;
		
		while (m_inputPageList.size() == 0)
		{   	   
			// Once the last page is handed out there is no next page.
			if (m_inputDone)
			{
				m_dcGetNextInputPage.exit();
				return null;
			}

			m_dcGetNextInputPage.log(9, "buffer empty");       	
			m_dcGetNextInputPage.log(9, "waiting for page...");      	
			m_lockGetPage.lock();

		}

		page = (TextPageInfo) m_inputPageList.elementAt(0);
		m_inputPageList.removeElementAt(0);
		if (m_dcGetNextInputPage.isEnabled(9))
		{
			m_dcGetNextInputPage.log(9, "page retrieved, buffer size now " + m_inputPageList.size());      	
		}

		// Removing a page frees a slot: unlock() releases the reader blocked on a full list, or
		// lets its next lock() pass when it is about to wait.
		if (m_dcGetNextInputPage.isEnabled(9))
		{
			m_dcGetNextInputPage.log(9, "notify addPage");      	
		}
		m_lockAddPage.unlock();

		m_dcGetNextInputPage.exit();
		return page;

	}//getNextInputPage

	public void handleTranslatorException(Exception e, TextTranslator t)
	{
		Message message;
		String xMsg;
		if (ClassicFormatCheck.isClassicFormat())
	    {
	    	message  = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {m_parserName, ExceptionUtil.getFullString(e), t.getName()});
	    	xMsg = MessageLocalizer.getInstance().formatMessage(message, false);
	    }
	    else
	    {
	   		xMsg = BaseParserMessages.formatParserException(m_parserName, ExceptionUtil.getFullString(e));
	    }
		m_job.handleComponentError(m_thisComponent, xMsg, e);
	}
						   
						   
	public TextParserParm getParameters(){return m_parameters;}//getParameters

	/**
	 * Keeps the font that a FONTDEF command defines under its number.
	 */
	void defineFont(int number, String name, int point)
	{
		m_StoredFonts.put(new Integer(number), m_job.getMfctSession().queryOutputFont(name, point));
	}

	/**
	 * The font that FONTDEF defined under the number; when none did, the default fixed font, kept
	 * under the number so that every text given that number shares one font.
	 */
	MfctXifFont getFont(int number)
	{
		MfctXifFont font = (MfctXifFont) m_StoredFonts.get(new Integer(number));
		if (font == null)
		{
			font = m_job.getMfctSession().queryOutputFont(Mfct.DEFAULT_FIXED_NAME, DEFAULT_POINT_SIZE);
			m_StoredFonts.put(new Integer(number), font);
		}
		return font;
	}
														  
	public void issueReportSummary(){}
						   
	public void cleanupParser(){}
						   
	public void cleanUp()
	{

	   m_Status = null;
	   m_parameters = null;
	   m_input = null;
	   m_buffer = null;
	   m_fontName = null;
	   m_StoredFonts = null;
	   m_translators = null;
	   m_inputPageList = null;
	   m_lockAddPage = null;
	   m_lockGetPage = null;
	   m_syncBuffer = null;
	   super.cleanUp();

	} //end cleanUp

} //end class
