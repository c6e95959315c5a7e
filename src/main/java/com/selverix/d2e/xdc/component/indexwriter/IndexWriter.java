/*
 * Listens for pipeline events, attaches an index writer to the index of each incoming document,
 * then forwards every event to the next component. When a document binder arrives and the
 * component is enabled, processEvent picks the document's index, either by the configured indexer
 * name or the first one, builds a writer of the configured type through createWriter and registers
 * it with that index. sendEvent passes the event downstream and then calls finishWriteIndexFile.
 * For indexes built on the original document, that method processes them at each end of document
 * and completes them once, at the end-of-file page or the null event, whichever comes first. The
 * fields m_indexOnOri, m_eofProcessed and m_xifDocument carry this state between events, so init
 * must run before any event arrives.
 */
package com.selverix.d2e.xdc.component.indexwriter;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.IXifIndexWriter;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterTypeEnum;
import com.selverix.framework.util.ICleanUp;

/**
 *  Read the index information from a finished/completed index and
 * makes it available somewhere.实现比较简单的IndexWriter的逻辑功能.
 *
 */
public class IndexWriter extends OneToOneComponent implements ICleanUp
{

    /**
     * Debug.
     */
    private static final DebugContext m_dc = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer");
    /**
     * Each context is looked up by a name under the indexer package, so this component's logging
     * is switched on through those names.
     */
    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.init");
    private static final DebugContext m_dcProcessComments = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processComments");
    private static final DebugContext m_dcProcessEvent = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processEvent");
    private static final DebugContext m_dcProcessPageGroups = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processPageGroups");
    private static final DebugContext m_dcProcessXftEvent = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processXftEvent");
    private static final DebugContext m_dcSetupNewXifDocumentIndex = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.setupNewXifDocumentIndex");
    private static final DebugContext m_dcStartComponent = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.startComponent");
    private static final DebugContext m_dcStopComponent = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.stopComponent");
    private static final DebugContext m_dcNewDocumentNotification = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.Indexer.newDocumentNotification");

    /**
     * 组件的类型类型
     * 
     */
    public static final String COMPONENT_CLASS = "indexwriter";

    /**
     * 文件编号
     */
    int m_documentNumber;

    /**
     * 组件的参数.
     */
    IndexWriterParm m_parms;


    /**
     * With individual index files off, one writer is created on the first document and reused for
     * later ones; with them on, it is replaced for every document.
     */
    private IXifIndexWriter m_writer;
    /**
     * Taken from the job in init and handed to every writer's init call.
     */
    private IoUtility m_ioUtility;
    /**
     * Copied from the parameters once in init, so later changes to the parameter object are not
     * seen by this instance.
     */
    private boolean m_createIndividualIndexFile;
    /**
     * Holds the output name of the latest document from an Indexer producer; createWriter hands it
     * to each new writer while individual files are on.
     */
    private String m_currentIndividualIndexFileName = null;
    /**
     * Writer number passed to each writer's init; it starts at 1 and is post-incremented, so the
     * first writer gets 1 and the second gets 2.
     */
    private int m_count = 1; //file count

    /** 
     *是否在原始文档上创建的索引. 
     * 
     */
    private boolean m_indexOnOri = false;
    /**
     * 是否已经处理关闭索引信息？
     */
    private boolean m_eofProcessed = false;

    /**
     * 初始化Index Writer的组件.
     * 
     * @param instanceName 当前组件的名
     * @param newParms     组件的参数.
     * @param newManager   组件的管理者.
     * @throws InitComponentException 发生错误抛出异常.
     *
     */
    public void init(String instanceName, ParmHandler newParms, ComponentManager newManager)
            throws InitComponentException
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        super.init(instanceName, newManager);
        // Cached here because createWriter passes it to every writer and has no manager lookup of
        // its own for it.
        m_ioUtility = newManager.getJob().getIOUtility();

        // Save the parameters we care about from the parmerters.
        m_parms = (IndexWriterParm) newParms;
        m_createIndividualIndexFile = m_parms.getCreateIndividualIndexFiles();
        dc.exit();
    }

    /**
     * 获得当前组件的状态.
     * 
     * @return 组件状态.
     *
     */
    public IComponentStatus getStatus()
    {


        return null;
    } // end of method getStatus()

    /**
     * Performs any operations that are needed to finish writing of index file.
     *
     */
    private void finishWriteIndexFile(XdcEvent event)
    {
        // Runs after the event has gone downstream and has three cases: a null event ends the
        // stream, an end-of-file page also ends it, and an end-of-document binder processes the
        // indexes of the current document.
        try
        {
            XifDocumentIndex [] docIndex = null;

            // A null event only matters here when indexing is on the original document; otherwise
            // processEvent has already stopped the component.
            if (event == null) 
            {
                if ( m_indexOnOri && (!m_eofProcessed) )
                {
                    // The flag is set before completing, so a later end-of-file page or null event
                    // cannot complete the same indexes a second time.
                    m_eofProcessed = true;
                    //complete index
                    if(m_xifDocument != null)
                        docIndex = m_xifDocument.getDocumentIndexes();
                    // docIndex stays null if no document binder has been seen yet, and then only
                    // the stop happens.
                    if (docIndex != null)
                    {
                        for(int i=0; i<docIndex.length; i++)
                        {
                            XifDocumentIndex oneIndex = docIndex[i];
                            // Only indexes flagged as built on the original document are
                            // completed; the rest of the array is skipped.
                            if (oneIndex != null && oneIndex.indexOnOrignalDoc() == true) 
                            {
                                oneIndex.completeIndex();
                            }
                        }
                    }
            	    stopComponent();
                }
            }
            else
            {
            	// For binders, a document binder is remembered, an end-of-file page completes the
            	// indexes, and an end-of-document binder processes them.
            	if (event.getXdcEventType() == XdcEvent.BINDER) 
        		{
            		XifBinder binder = (XifBinder) event;
            		XifBinder.Type binderType = binder.getBinderType();
            		
	            	if (binderType == XifBinder.DOCUMENT) 
	            	{
	            		// Kept so that later pages and end-of-document binders can reach this
	            		// document's indexes; each new document binder replaces it.
	            		m_xifDocument = (XifDocument) binder;
	            	} 
	                else if (binderType == XifBinder.PAGE) 
	                {
	                	XifPage page = (XifPage) binder;
		                // The end-of-file page and the null event share m_eofProcessed. For
		                // example, if the page arrives first it sets the flag, and the later null
		                // event skips, so completeIndex and stopComponent run once.
		                if ( page.isEndOfFile() && m_indexOnOri && (!m_eofProcessed) ) 
		                {
		                    m_eofProcessed = true;
		                	//complete index because the last page arrives
	                    	if(m_xifDocument != null)
	                    		docIndex = m_xifDocument.getDocumentIndexes();
	                    	
		                    if (docIndex != null)
	                        {
	                            for(int i=0; i<docIndex.length; i++)
	                            {
	                                XifDocumentIndex oneIndex = docIndex[i];
	                                if (oneIndex != null && oneIndex.indexOnOrignalDoc() == true)
	                                {
	                                    oneIndex.completeIndex();
	                                }
	                            }
	                        }
		            	    stopComponent();
		                }
	            			            		
	            	}
	            	else if (binderType == XifBinder.END_OF_DOCUMENT && m_indexOnOri)
	            	{
	            		// At each end of document, every original-document index is processed with
	            		// its array position, so the second index in the array gets
	            		// processIndex(1).
	            		docIndex = null;
	            		if(m_indexOnOri)
	                    {
	                    	// document index to be finished
	            			if (m_xifDocument != null)
	            				docIndex = m_xifDocument.getDocumentIndexes();
	                        if (docIndex != null)
	                        {
	                            for (int i=0; i<docIndex.length; i++)
	                            {
	                                XifDocumentIndex oneIndex = docIndex[i];
	                                if (oneIndex != null && oneIndex.indexOnOrignalDoc() == true) 
	                                {
	                                    oneIndex.processIndex(i);
	                                }
	                            }
	                        }
	                    } else {
	                        m_xifDocument = null;
	                    }
		            }  
        		} 
            }
        } catch (SelverixException e) {
            // SelverixException is caught here and reported through the manager, so a failure while
            // finishing the index does not propagate out of sendEvent.
            String errorMsg = JobMessages.formatComponentError(getComponentName(),getComponentClass(),"Error happened when an Index Writer tried to process and finish an index file !");
            // The failure is reported to the manager and not rethrown, so sendEvent and
            // processEvent carry on normally.
            m_manager.handleComponentError(this, errorMsg );
        }

    } // end of method finishWriteIndexFile()

    /**
     * sendEvent.
     * @param event .
     */
    private void sendEvent(XdcEvent event)
    {
        // Events are forwarded only when a consumer is attached, and the metrics frame is paused
        // so time spent downstream is not charged to this component.
        if (m_consumer != null) 
        {
            m_metrics.pauseFrame();
            m_consumer.processEvent(event, this);
            m_metrics.resumeFrame();
        }

        // Finishing runs after the consumer has handled the event, and it runs even when there is
        // no consumer.
        finishWriteIndexFile(event);
    }  // end of method sendEvent()

    /**
     * 组件的消息处理函数.
     * @param event 处理的XdcEvent对象.
     * @param producer 事件的生产者.
     *
     */
    public void processEvent(XdcEvent event, IXdcProducer producer)
    {
        DebugContext dc = m_dcProcessEvent;
        dc.entry();

        // The frame started here is closed in the finally block, so it ends even when an error is
        // caught.
        m_metrics.startFrame(event);
        try
        {
            if (dc.isEnabled(5))
            {
                dc.log(5, "event=" + event + " : producer=" + producer);
            }

            // A null event stops the component at once only when the index is not on the original
            // document; otherwise the stop waits until finishWriteIndexFile has completed the
            // indexes.
            if (event == null) 
            {
                if (m_indexOnOri == false) 
                    stopComponent();
            }
            else 
            {
                if ( event.getXdcEventType() == XdcEvent.BINDER ) 
                {
                    XifBinder binder = (XifBinder) event;
                    // Writers are attached only for document binders while the component is
                    // enabled; a disabled component still forwards every event.
                    if (binder.getBinderType() == XifBinder.DOCUMENT && m_parms.getEnabled()) 
                    {
                        
                        XifDocument document = (XifDocument) binder;
                        String indexerName = m_parms.getIndexerName();
                        XifDocumentIndex docIndex = null;
                        // A blank indexer name selects the document's first index; any other value
                        // looks the index up by that name.
                        if (!indexerName.equals("")) 
                        { 
                            // 查找具有特定名称的Indexer Component.
                            docIndex = document.getDocumentIndex(indexerName);
                            // When the named index is missing, this error is reported, and because
                            // docIndex stays null the no-indexer error below is reported as well.
                            if (docIndex == null) 
                            {
                                String errorMsg = null;

                                // Both branches report the same text; the classic format goes
                                // through the localizer and the other through JobMessages.
                                if (ClassicFormatCheck.isClassicFormat()) {
                                    Message msg = new Message(
                                            JobMessageID.COMPONENT_ERROR,
                                            getComponentName(),
                                            getComponentClass(),
                                            "Indexer Component with the name '" + indexerName + "' not found. If there is only one Indexer Component, leave the IndexerName parameter blank. Otherwise, use a valid Indexer name.");
                                    errorMsg = MessageLocalizer.getInstance()
                                        .formatMessage(msg, false);
                                }
                                else {
                                    errorMsg = JobMessages.formatComponentError(
                                            getComponentName(),
                                            getComponentClass(),
                                            "Indexer Component with the name '" + indexerName + "' not found. If there is only one Indexer Component, leave the IndexerName parameter blank. Otherwise, use a valid Indexer name.");
                                }
                                m_manager.handleComponentError(this, errorMsg);
                            }
                        } 
                        else 
                        { //using the first index
                            docIndex = document.getFirstDocumentIndex();
                        }

                        if (docIndex != null)
                        {
                            // Refreshed from each document's chosen index, and it decides how
                            // later null events and end-of-file pages are handled.
                            m_indexOnOri = docIndex.indexOnOrignalDoc();
                            // Worked example for three documents: with individual files off, one
                            // writer numbered 1 is created and added to all three indexes; with
                            // them on, writers numbered 1, 2 and 3 are created.
                            if ((m_writer == null) && (m_createIndividualIndexFile == false))
                                m_writer = createWriter();
                            else if (m_createIndividualIndexFile) 
                            {
                                // The output name is taken only when the producer's class is
                                // Indexer, ignoring case; otherwise the previous name, possibly
                                // null, reaches the new writer.
                                if ( producer.getComponentClass().equalsIgnoreCase("Indexer") && event instanceof XifDocument )
                                    m_currentIndividualIndexFileName = ((XifDocument)event).getOutputName();
                                m_writer = createWriter();
                            }
                            // With individual files off, the same writer instance is added to the
                            // index of every document.
                            docIndex.addWriter(m_writer);
                        } 
                        else 
                        {
                            String errorMsg = null;

                            if (ClassicFormatCheck.isClassicFormat()) {
                                Message msg = new Message(
                                        JobMessageID.COMPONENT_ERROR,
                                        getComponentName(),
                                        getComponentClass(),
                                        "Cannot have an Index Writer with no Indexer Component present.");
                                errorMsg = MessageLocalizer.getInstance().formatMessage(msg, false);
                            }
                            else {
                                errorMsg = JobMessages.formatComponentError(
                                        getComponentName(),
                                        getComponentClass(),
                                        "Cannot have an Index Writer with no Indexer Component present.");
                            }
                            m_manager.handleComponentError(this, errorMsg);
                        }
                    } 
                    else if (binder.getBinderType() == XifBinder.PAGE)
                    {
                        // 当接受到APP EOF page信号.
                        if ( (((XifPage)binder).isEndOfFile()) && (!m_indexOnOri) )
                        {
                           stopComponent();
                        }
                    }
                }
            }

            // Forwarded after the writer is attached, so the downstream component receives a
            // document whose index already has its writer.
            sendEvent(event);

        }
        catch (Throwable e)
        {
            // Any Throwable, including a SelverixException from createWriter, lands here, and the
            // event is not forwarded when the throw happens before sendEvent.
            m_dcProcessEvent.exception(e);
            String errorMsg = null;

            if (ClassicFormatCheck.isClassicFormat()) {
                Message msg = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
                errorMsg = MessageLocalizer.getInstance().formatMessage(msg,
                    false);
            }
            else {
                errorMsg = JobMessages.formatGenericError(e.getLocalizedMessage());
            }
            m_manager.handleComponentError(this, errorMsg, e);
        }
        finally
        {

            // Balances startFrame so every frame is closed however the try block ends.
            m_metrics.endFrame();
            dc.exit();
        } // try ... catch ... finally

    } // end of method processEvent(XdcEvent, IXdcProducer)

    /**
     * The last document binder seen by finishWriteIndexFile; only that method reads or writes it.
     */
    private XifDocument m_xifDocument = null;

    /**
     * 获取组件的介绍.
     * 
     * @return 介绍的内容.
     *
     */
    public String getDescription()
    {
        return "Writes out index information";
    }

    /**
     * 获取组件的类型.
     * 
     * @return 组件的类型.
     *
     */
    public IXdcComponent.ComponentCategory getCategory()
    {
        return IXdcComponent.CAT_TOOL;
    }

    /**
     * Purpose: Get the component Class.
     *
     * @return Component class.
     *
     */
    public String getComponentClass()
    {
        // This class string appears in every error message the component formats.
        return IndexWriter.COMPONENT_CLASS;
    }

    /**
     * 创建不同类型的IndexWriter对象.
     *
     * @return - 创建的IndexWriter对象.
     * @throws SelverixException - 创建或初始化失败时抛出异常.
     *
     */
    private IXifIndexWriter createWriter() throws SelverixException
    {

        // The job record stays null when there is no manager; BaseIndexWriter's four-argument init
        // stores it before calling the subclass init.
        JobRecord jobRecord = null;
        if (m_manager != null)
        {
            jobRecord = m_manager.getJobRecord();
        }

        BaseIndexWriter indexWriter = null;
        IXifIndexWriter newWriter = null;
        // Each built-in type follows the same steps: construct, pass the current file name if
        // individual files are on, then init with that type's own options and the next writer
        // number.
        IndexWriterTypeEnum type = m_parms.getIndexWriterType();
        if (type == IndexWriterTypeEnum.ONDEMAND) 
        {
            indexWriter = new OnDemandIndexWriter();

            // The file name is set before init, so it is already in place while the subclass init
            // runs.
            if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                indexWriter.setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);
            
            // m_count++ passes the current number and then increments, so successive writers get
            // 1, 2, 3.
            indexWriter.init(m_parms.getOnDemandOptions(), m_ioUtility, m_count++, jobRecord);
        } 
        else if (type == IndexWriterTypeEnum.REPOSITORY) 
        {
            indexWriter = new RepositoryIndexWriter();

            if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                indexWriter.setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);
            
            indexWriter.init(m_parms.getRepositoryOptions(), m_ioUtility, m_count++, jobRecord);
        } 
        else if (type == IndexWriterTypeEnum.INFOWEB)
        {
            indexWriter = new InfowebIndexWriter();

            if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                indexWriter.setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);
            
            indexWriter.init(m_parms.getInfowebOptions(), m_ioUtility, m_count++, jobRecord);
        }
        else if (type == IndexWriterTypeEnum.XML)
        {
            indexWriter = new XmlIndexWriter();

            if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                indexWriter.setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);

            indexWriter.init(m_parms.getXmlOptions(), m_ioUtility, m_count++, jobRecord);
        }
        else if (type == IndexWriterTypeEnum.FILENET)
        {
            // This writer type is the only built-in one that receives the component manager in its
            // constructor.
            indexWriter = new FileNetIndexWriter(m_manager);

            if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                ((FileNetIndexWriter) indexWriter).setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);

            indexWriter.init(m_parms.getFileNetOptions(), m_ioUtility, m_count++, jobRecord);
        }
        else if (type == IndexWriterTypeEnum.CUSTOM)
        {
            String customWriterClass = m_parms.getCustomWriterClass();
            // Only an empty name is rejected here; any other string goes on to Class.forName.
            if (customWriterClass.length() <= 0)
            {
                String errInfo =
                    "A Java class name has not been provided for the custom index writer.  Please specify the class name in the IndexWriter parameters, or choose another index writer type.";
                Message msg = new Message(JobMessageID.GENERIC_ERROR, errInfo);
                GenericErrorMessage ge = new GenericErrorMessage(errInfo);
                SelverixException ex = new SelverixException(msg);
                ex.setBaseMessage(ge);
                throw ex;
            }
            else
            {
                try
                {
                    // The class is loaded through the job's class loader and initialized at once,
                    // so its static initializers run during this call.
                    ClassLoader loader = m_manager.getJobLoaderFactory().getLoader();
                    Class customerClass = Class.forName(customWriterClass, true, loader);
                    Object newInstance = customerClass.newInstance();
                    // A BaseIndexWriter subclass gets the file name, writer number and job record;
                    // a plain IXifIndexWriter is returned without init, and an instance of neither
                    // type leaves both variables null.
                    if (newInstance instanceof BaseIndexWriter)
                    {
                        indexWriter = (BaseIndexWriter) newInstance;

                        if (m_createIndividualIndexFile && m_currentIndividualIndexFileName != null)
                            indexWriter.setOutputIndividualIndexFileName(m_currentIndividualIndexFileName);

                        indexWriter
                            .init(m_parms.getCustomWriterSetting(), m_ioUtility, m_count++, jobRecord);
                    }
                    else if (newInstance instanceof IXifIndexWriter)
                    {
                        newWriter = (IXifIndexWriter) newInstance;
                    }
                }
                catch (InstantiationException e)
                {
                   // Each reflective failure is wrapped in a SelverixException that keeps the
                   // cause and carries a generic base message.
                   String errInfo =
                        "Error creating writer class (InstantiationException) " + e.getLocalizedMessage();
                    Message msg = new Message(JobMessageID.GENERIC_ERROR, errInfo);
                    GenericErrorMessage ge = new GenericErrorMessage(errInfo);
                    SelverixException ex = new SelverixException(e, msg);
                    ex.setBaseMessage(ge);
                    throw ex;
                }
                catch (ClassNotFoundException e) 
                {
                   String errInfo =
                        "Error creating writer class (ClassNotFoundException) " + e.getLocalizedMessage();
                    Message msg = new Message(JobMessageID.GENERIC_ERROR, errInfo);
                    GenericErrorMessage ge = new GenericErrorMessage(errInfo);
                    SelverixException ex = new SelverixException(e, msg);
                    ex.setBaseMessage(ge);
                    throw ex;
                }
                catch (IllegalAccessException e)
                {
                   String errInfo =
                        "Error creating writer class (IllegalAccessException) " + e.getLocalizedMessage();
                    Message msg = new Message(JobMessageID.GENERIC_ERROR, errInfo);
                    GenericErrorMessage ge = new GenericErrorMessage(errInfo);
                    SelverixException ex = new SelverixException(e, msg);
                    ex.setBaseMessage(ge);
                    throw ex;
                }
            }
        }
        // A plain IXifIndexWriter takes precedence; a type matching none of the branches falls
        // through and returns null.
        if (newWriter != null)
        {
            return newWriter;
        }
        return indexWriter;
    } // end of method createWriter()

    /**
     * The writer is cleaned up before the references are dropped, and the superclass cleanup runs
     * last.
     */
    public void cleanUp()
    {
        // clean it up.        
        if(m_writer != null)
            m_writer.cleanUp();
        
        m_parms = null;
        m_writer = null;
        m_ioUtility = null;
        m_currentIndividualIndexFileName = null;
        super.cleanUp();
       
    }
} // end of class IndexWriter
