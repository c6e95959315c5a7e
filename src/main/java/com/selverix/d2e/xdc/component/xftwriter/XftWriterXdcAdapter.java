/*
 * Consumes the events of one producer, passes XFT events to an XFT writer and, alongside, builds a
 * generic index file. init must run first: it checks the component licence, sets up the job log
 * handler and picks NewXftWriter or OldXftWriter by output style. processEvent then drives the
 * writer through document, section, table, row, record, result and field events. It remembers the
 * first CustomerName and PhoneNumber field values and uses page and document binder events to
 * track byte offsets, which are written as one index group per document. A null event, an
 * end-document event or stopComponent closes the index stream and notifies the manager once.
 */
package com.selverix.d2e.xdc.component.xftwriter;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.messages.TooManyProducersMessage;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcMetricsProvider;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.xftwriter.parm.OutputStyleEnum;
import com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.io.PrintStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XftWriterXdcAdapter implements IXdcConsumer, ICleanUp, IXdcMetricsProvider
{
	public static final String COMPONENT_CLASS = "xftwriter";

	private static final DebugContext m_dcProcessEvent = Debug
			.getDC("com.selverix.d2e.xdc.component.xftwriter.XftWriterXdcAdapter.ProcessEvent");

	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.xdc.component.xftwriter.XftWriterXdcAdapter.Init");

	private static final DebugContext m_dcStopComponent = Debug
			.getDC("com.selverix.d2e.xdc.component.xftwriter.XftWriterXdcAdapter.stopComponent()");

	/**
	 * The single producer allowed; addProducer rejects a second one while this is set, and
	 * removeProducer clears it only for the same instance.
	 */
	private IXdcProducer m_producer = null;

	private ComponentManager m_manager = null;

	/**
	 * Chosen in init by output style; every XFT event call below goes through it.
	 */
	private XftEventWriter m_generator = null;

	private String m_name;
	
	/**
	 * First CustomerName value of the current document, kept until END_OF_DOCUMENT writes it and
	 * resets it to null.
	 */
	private String m_customerName = null;
	
	/**
	 * First PhoneNumber value with spaces removed; null means none has been seen yet in the
	 * current document.
	 */
	private String m_phoneNumber = null; 
	
	/**
	 * Index file stream opened on a start-document event; the print stream below wraps it and is
	 * null whenever no index is open, which is what the close paths and END_OF_DOCUMENT test.
	 */
	private D2EOutputStream m_indexOutputStream;
	
	private PrintStream m_indexPrintStream;
	
	/**
	 * Byte offset of the current document's first page; -1 after a DOCUMENT binder means not yet
	 * set.
	 */
	private long m_startingOffset;
	
	/**
	 * Ending offset of the latest page; GROUP_LENGTH is this minus the start, e.g. 4096 - 1024 =
	 * 3072.
	 */
	private long m_endingOffset;
	
	private FileDefList m_fdODIndex;

	private ComponentParm m_componentParm = null;

	private LogMessageHandler m_messageHandler;

	/**
	 * Guards sendFinishedNotification so the manager hears componentFinished once although several
	 * paths call it.
	 */
	private boolean m_sentFinishedNotification = false;

	/**
	 * Starts as NullXdcComponentMetrics.getInstance() so processEvent can open and close frames
	 * before setComponentMetrics supplies another sink.
	 */
	private XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();

	public void removeProducer(IXdcProducer producer)
	{
		if (producer == m_producer)
			m_producer = null;
	}

	public IComponentStatus getStatus()
	{
		return null;
	}

	public String getDescription()
	{
		return "Xft Xml Generator";
	}

	public int getThreadsNeeded()
	{
		return 0;
	}

	public void resumeComponent()
	{
	}

	public ComponentCategory getCategory()
	{
		return CAT_GENERATOR;
	}

	/**
	 * Ends the document if the writer reports done and closes the index; the finished notification
	 * is sent even when this cleanup throws, because the exception is only logged.
	 */
	public void stopComponent()
	{
		DebugContext dc = m_dcStopComponent;

		try
		{
			if (m_generator.isDone())
				m_generator.endDocument(null);
			
			if (m_indexPrintStream != null)
			{
				// The print stream is dropped without closing; closing the underlying output
				// stream releases the file.
				m_indexPrintStream = null;
				m_indexOutputStream.close();
				m_indexOutputStream = null;
			}
		}
		catch (Exception e)
		{
			dc.exception(e);
		}
		sendFinishedNotification();
		dc.exit();
	}

	public void init(String name, ParmHandler opt, ComponentManager mgr) throws InitComponentException
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		try
		{
			// The component id and licence check come first; any failure here aborts init before
			// the log handler or writer exist.
			m_componentParm = ComponentIdParm.getSystemComponents().getComponent(COMPONENT_CLASS);

			setID(m_componentParm);
		}
		catch (Exception e)
		{
			throw new InitComponentException(e);
		}

		// Log messages are tagged with the job record, the component's configured name and this
		// instance name, and filtered by the job's filter.
		JobComponentSignature sig = new JobComponentSignature(mgr.getJobRecord(), m_componentParm.getName(), name);
		Report report = ReportFactory.getReport(mgr.getJob().getJobName());
		m_messageHandler = new JobLogMessageHandler(sig, report);
		m_messageHandler.setMessageFilter(mgr.getJob().getMessageFilter());

		try
		{
			XftWriterParm parm = (XftWriterParm) opt;
			m_fdODIndex = parm.getFdODIndex();

			// DESCRIPTIVE selects NewXftWriter; every other style selects OldXftWriter.
			if (parm.getOutputStyle().equals(OutputStyleEnum.DESCRIPTIVE))
			{
				m_generator = new NewXftWriter(parm, mgr.getIOUtility());
			}
			else
			{
				m_generator = new OldXftWriter(parm, mgr.getIOUtility());
			}

			// Set only after the writer is built, so a parameter object that is not an
			// XftWriterParm leaves the manager and name unset.
			m_manager = mgr;
			m_name = name;
		}
		catch (ClassCastException e)
		{
			InitComponentException ex = new InitComponentException(e);
			dc.exception(ex);
			throw ex;
		}

		dc.exit();
	}

	public int getMaxProducers()
	{
		return 1;
	}

	/**
	 * A second producer is refused, matching getMaxProducers; the exception carries both a classic
	 * message and a framework message.
	 */
	public void addProducer(IXdcProducer producer) throws TooManyProducersException
	{
		if (m_producer != null)
		{
			Message msg1 = new Message(GeneratorMessageID.TOO_MANY_PRODUCERS, producer, getComponentClass());
			TooManyProducersMessage msg2 = new TooManyProducersMessage(producer.toString(), getComponentClass());
			TooManyProducersException e = new TooManyProducersException(msg1);
			e.setBaseMessage(msg2);
			throw e;
		}
		m_producer = producer;
	}

	/**
	 * Any Throwable is logged and reported to the manager as a component error, and the metrics
	 * frame is closed in the finally block.
	 */
	public void processEvent(XdcEvent inputXdcEvent, IXdcProducer producer)
	{
		DebugContext dc = m_dcProcessEvent;
		dc.entry();

		try
		{
			m_metrics.startFrame(inputXdcEvent);

			// A null event means the input has ended: finish the document, close the index and
			// notify the manager, as for an end-document XFT event.
			if (inputXdcEvent == null)
			{
				if (m_generator.isDone())
					m_generator.endDocument(null);
				
				if (m_indexPrintStream != null)
				{
					m_indexPrintStream = null;
					// Close errors are ignored so the finished notification still goes out.
					try {m_indexOutputStream.close();} catch (Exception e)  {}
					m_indexOutputStream = null;
				}

				sendFinishedNotification();
			}
			else if (inputXdcEvent.getXdcEventType() == XdcEvent.XFT)
			{
				XftEvent evt = (XftEvent) inputXdcEvent;

				if (dc.isEnabled(9))
					dc.log(9, "Xft Event type=" + evt.getType());

				try
				{
					// Types 0 and 1 start and end the document; 2 to 11 map to writer calls that
					// run only while isDone() returns true; 6 and any other value do nothing.
					switch (evt.getType())
					{
						case 0:
							m_generator.startDocument(evt);
							
							try
							{
								// A new index file is opened for each start-document event and
								// given the header lines; if opening fails the error is only
								// logged and the print stream is left unchanged.
								m_indexOutputStream = m_manager.getIOUtility().createOutputStream(m_fdODIndex);
								m_indexPrintStream = new PrintStream(m_indexOutputStream);
								m_indexPrintStream.println("COMMENT: OnDemand Generic Index File Format");
								m_indexPrintStream.println("COMMENT: This file has been generated by the selverix process (d2e Vision)");
								m_indexPrintStream.println("CODEPAGE: 1208");
							}
							catch (Exception e)
							{
								dc.exception(e);
							}
							break;
							
						case 1:
							if (m_generator.isDone())
								m_generator.endDocument(evt);
							
							if (m_indexPrintStream != null)
							{
								m_indexPrintStream = null;
								try {m_indexOutputStream.close();} catch (Exception e)  {}
								m_indexOutputStream = null;
							}

							sendFinishedNotification();
							break;
							
						case 2:
							if (m_generator.isDone())
								m_generator.startSection(evt);
							break;
							
						case 3:
							if (m_generator.isDone())
								m_generator.endSection(evt);
							break;
							
						case 4:
							if (m_generator.isDone())
								m_generator.startTable(evt);
							break;
							
						case 5:
							if (m_generator.isDone())
								m_generator.endTable(evt);
							break;
							
						case 7:
							if (m_generator.isDone())
								m_generator.startRow(evt);
							break;
							
						case 8:
							if (m_generator.isDone())
								m_generator.endRow(evt);
							break;
							
						case 9:
							if (m_generator.isDone())
								m_generator.writeRecord(evt);
							break;
							
						case 10:
							if (m_generator.isDone())
								m_generator.writeResult(evt);
							break;
							
						case 11:
						{
							if (m_generator.isDone())
								m_generator.writeField(evt);
							
							// The field result is checked for the two index values even when the
							// writer call above was skipped.
							XftTextFieldResult textFieldResult = evt.getTextFieldResult();
							if (textFieldResult != null)
							{  // remember the first customer name and phone number of the document
								String fieldName = textFieldResult.getFieldName();
								String fieldValue = textFieldResult.getResult().getResultString();
								if (m_customerName == null)
								{
									// Field names are matched exactly and case-sensitively.
									if (fieldName.equals("CustomerName"))
									{
										m_customerName = fieldValue;
									}									
								}
								if (m_phoneNumber == null)
								{
									if (fieldName.equals("PhoneNumber"))
									{
										m_phoneNumber = "";  // phone number is kept without spaces
										char currentChar;
										// Only the space character is dropped, e.g. "555 123 4567"
										// becomes "5551234567"; tabs and other characters stay.
										for (int charLoop = 0; charLoop < fieldValue.length(); charLoop++)
										{
											currentChar = fieldValue.charAt(charLoop);
											if (currentChar != ' ')
												m_phoneNumber += fieldValue.charAt(charLoop);
										}
									}									
								}
							}		
							break;
						}
					}
				}
				catch (XftEditException e)
				{
					// Writer exceptions are logged in the classic or framework message format and
					// processing continues with the next event; they do not reach the generic
					// error handler below.
					if (ClassicFormatCheck.isClassicFormat())
					{
						m_messageHandler.logMessage(e.getUserMessage());
					}
					else
						m_messageHandler.log(e.getFwMessage());
				}
				catch (XftProcessingException e)
				{
					if (ClassicFormatCheck.isClassicFormat())
					{
						m_messageHandler.logMessage(e.getUserMessage());
					}
					else
						m_messageHandler.log(e.getFwMessage());
				}
				catch (XftWriterException e)
				{
					if (ClassicFormatCheck.isClassicFormat())
					{
						m_messageHandler.logMessage(e.getUserMessage());
					}
					else
						m_messageHandler.log(e.getFwMessage());
				}
			}
			else if (inputXdcEvent.getXdcEventType() == XdcEvent.BINDER)
			{
				// Binder events carry no XFT content; they only supply page offsets and document
				// boundaries for the index.
				XifBinder binder = (XifBinder) inputXdcEvent;
				if (binder.getBinderType() == XifBinder.PAGE)
				{
					XifPage pageBinder = (XifPage) binder;
					
					if (m_startingOffset == -1) // if hasn't been set since start of document
						m_startingOffset = pageBinder.getPageEchoStartingOffset();
					// Each page overwrites the ending offset, so after the last page the range
					// spans the whole document.
					m_endingOffset = pageBinder.getPageEchoEndingOffset();					
				}
				else if (binder.getBinderType() == XifBinder.DOCUMENT)
				{
					// Both offsets reset at each new document so its first page sets the start
					// again.
					m_startingOffset = -1;
					m_endingOffset = -1;
					
				}
				else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT)
				{
					// A group is written only while an index file is open; the saved field values
					// are cleared in either case.
					if (m_indexPrintStream != null)
					{
						m_indexPrintStream.println("COMMENT: ---------------------------------------------");
						m_indexPrintStream.println("GROUP_FIELD_NAME:CustomerName");
						m_indexPrintStream.print("GROUP_FIELD_VALUE:");
						
						try
						{
							// The customer name is written as UTF-8 bytes rather than through the
							// print stream's default encoding; if no CustomerName field was seen,
							// the value is null, getBytes throws and the placeholder text is
							// written instead.
							m_indexPrintStream.write(m_customerName.getBytes("UTF-8"));
						}
						catch (Exception e)
						{
							m_indexPrintStream.print("??? Unable to convert into UTF-8 ???");
						}
						m_indexPrintStream.println("");
						m_indexPrintStream.println("GROUP_FIELD_NAME:PhoneNumber");
						// This value goes through println with the default encoding, and a missing
						// phone number prints as "null".
						m_indexPrintStream.println("GROUP_FIELD_VALUE:" + m_phoneNumber);
						m_indexPrintStream.println("GROUP_OFFSET:" + m_startingOffset);
						m_indexPrintStream.println("GROUP_LENGTH:" + (m_endingOffset - m_startingOffset));
						m_indexPrintStream.println("GROUP_FILENAME:StackedPages.bin");
					}	
					
					m_customerName = null;
					m_phoneNumber = null;
				}
			}
		}
		catch (Throwable e)
		{
			dc.exception(e);

			String errMsg = null;
			// Classic format builds a localized generic-error message; any other format uses the
			// framework formatter.
			if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
			{
				Message m = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
				errMsg = MessageLocalizer.getInstance().formatMessage(m, false);
			}
			else
			{
				errMsg = JobMessages.formatGenericError(e.getLocalizedMessage());
			}

			m_manager.handleComponentError(this, errMsg, e);
		}
		finally
		{
			m_metrics.endFrame();

			dc.exit();
		}
	}

	public ComponentType getComponentType()
	{
		return TYPE_CONSUMER;
	}

	public String getComponentName()
	{
		return m_name;
	}

	public void startComponent()
	{
	}

	public String getComponentClass()
	{
		return COMPONENT_CLASS;
	}

	public void pauseComponent()
	{
	}

	public ComponentParm getComponentId()
	{
		return m_componentParm;
	}

	/**
	 * Synchronized so that concurrent calls from stopComponent and processEvent cannot both notify
	 * the manager.
	 */
	private synchronized void sendFinishedNotification()
	{
		if (!m_sentFinishedNotification)
		{
			m_manager.componentFinished(this);
			m_sentFinishedNotification = true;
		}
	}

	private static final String COMP = "VXFWC";

	/**
	 * Throws NoStackTraceException unless the component's part code equals COMP, the SHA digest of
	 * the loaded licence data matches the digest stored with it, and the licence authenticator
	 * reports COMP as licensed.
	 */
	private final void setID(ComponentParm cParm)
	{
		if (!COMP.equals(cParm.getPart()))
		{
			throw new NoStackTraceException();
		}
		try
		{
			Object id[] = LicenseLoader.loadLicenseData();
			// The digest is seeded with DIGEST_SEED, then fed a byte array held in the licence
			// data and the remaining licence entries before the comparison.
			MessageDigest mDigest = MessageDigest.getInstance("SHA");
			LicenseLoader.digestLicenseData(mDigest, ComplianceConstants.DIGEST_SEED, -1);
			Object aLong[] = (Object[]) id[10];
			mDigest.update((byte[]) aLong[1]);
			LicenseLoader.digestLicenseData(mDigest, id, 10);
			if (!MessageDigest.isEqual(mDigest.digest(), (byte[]) aLong[2]))
			{
				throw new NoStackTraceException();
			}
			boolean isLicensed = D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP);
			if (!isLicensed)
			{
				throw new NoStackTraceException();
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new NoStackTraceException(e.toString());
		}
	}

	public LogMessageHandler getMessageHandler()
	{
		return m_messageHandler;
	}

	/**
	 * Drops every reference so the adapter can be collected; the index stream is not closed here,
	 * only by stopComponent or the end-of-input paths.
	 */
	public void cleanUp()
	{
		m_producer = null;
		m_manager = null;
		m_generator = null;
		m_name = null;
		m_customerName = null;
		m_phoneNumber = null;
		m_indexOutputStream = null;
		m_indexPrintStream = null;
		m_fdODIndex = null;
		m_componentParm = null;
		m_messageHandler = null;
	}

	public XdcComponentMetrics getComponentMetrics()
	{
		return m_metrics;
	}

	/**
	 * processEvent calls startFrame and endFrame on this without a null check.
	 */
	public void setComponentMetrics(XdcComponentMetrics metrics)
	{
		m_metrics = metrics;
	}
}
