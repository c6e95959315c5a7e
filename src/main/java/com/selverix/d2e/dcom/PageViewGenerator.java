/*
 * Runs as a single-producer consumer thread that turns a stream of events into one preview page at
 * a time. processEvent feeds events into a FIFO queue. A caller thread calls gotoPage, which sets
 * a command flag and blocks on m_waitObject; the worker's workSlice sees the flag and runs
 * getPage, which drains the queue, counting pages until the requested one or the end of input. The
 * chosen page is either kept as an XifPage for colour view or rastered to TIFF, then handed to the
 * PageViewer. exportPage later writes that same page, with an optional cached thumbnail, to a
 * parameter file.
 */
package com.selverix.d2e.dcom;

import com.selverix.d2e.PausableThread;
import com.selverix.d2e.dcom.parm.XmlExporterParm;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.DocInfoParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.messages.TooManyProducersMessage;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.common.xif.xml.XifPageParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

/**
 * PageViewGenerator
 *
 * Collects the events for generating a requested page.
 */
public class PageViewGenerator extends PausableThread implements IXdcConsumer, ICleanUp
{
    /**
     * One debug context per traced method; setXifPage and rasterPage both log through
     * m_dcRasterPage.
     */
    private static final DebugContext m_dcWorkSlice = Debug.getDC( "com.selverix.d2e.dcom.PageViewGenerator.workSlice" );
    private static final DebugContext m_dcGotoPage  = Debug.getDC( "com.selverix.d2e.dcom.PageViewGenerator.gotoPage" );
    private static final DebugContext m_dcGetPage   = Debug.getDC( "com.selverix.d2e.dcom.PageViewGenerator.getPage" );
    private static final DebugContext m_dcRasterPage   = Debug.getDC( "com.selverix.d2e.dcom.PageViewGenerator.rasterPage" );
    private static final DebugContext m_dcExportPage   = Debug.getDC( "com.selverix.d2e.dcom.PageViewGenerator.exportPage" );
    private IXdcProducer      m_producer    = null;
    private ComponentManager  m_manager;
    private String            m_name;
    private TiffWriterParm    m_parameters;
    private XifPage           m_xifPage     = null;
    private XifPageRaster     m_xifRaster   = new XifPageRaster();
    private RasterToTiff      m_rasterToTiff;
    private PageViewer        m_pageViewer;
    private PageResult        m_currentPage;
    private ObjectQueue       m_queue;
    private boolean           m_isEOF;
    /**
     * Handshake state between gotoPage and workSlice: 0 means idle, 1 means requested and 2 means
     * running. It is volatile because workSlice reads it outside the lock.
     */
    private volatile int      m_command;
    /**
     * Page number asked for by the last gotoPage call, counted from 1 like m_pageCount.
     */
    private int               m_requiredPage;
    /**
     * Number of the next page binder to be read from the queue; it only grows because consumed
     * events are gone.
     */
    private int               m_pageCount;
    private Exception         m_exception;
    /**
     * Monitor that gotoPage waits on and workSlice notifies when a command ends.
     */
    private Object            m_waitObject = new Object();
    
    protected ComponentParm   m_componentParm = null;
    
    /**
     * Raster of the last page rastered by rasterPage, kept so exportPage can scale a thumbnail
     * from it; it stays null for colour-view pages.
     */
    Raster2                   m_pageRaster = null;
    /**
     * Thumbnail cache for the current page, reset whenever a new target page is reached.
     */
    Raster2                   m_pageRasterThumb = null;

    //-----------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param viewer The page viewer that controls this generator
     */
    public PageViewGenerator( PageViewer viewer )
    {
        super.setName( "d2e-PageViewGenerator" );
        m_pageViewer  = viewer;
        // Events are buffered here between the producer's processEvent calls and the worker's
        // getPage.
        m_queue       = QueueFactory.getFifoQueue( "pvg", 10, 1, 1 );
        m_currentPage = new PageResult();
        // The first page binder read from the queue is page 1.
        m_pageCount   = 1;
        m_command     = 0;
        m_requiredPage= 0;
        m_isEOF       = false;
        m_exception   = null;
    }

    //-----------------------------------------------------------------------
    // implementation of IXdcConsumer interface methods
    /**
     * Initialize this component
     *
     * @param name This component's name
     * @param componentData Contains everything needed to instantiate this component
     * @param manager The thread manager responsible for running this component
     */
    public void init( String name, ParmHandler componentData,
                      ComponentManager manager )
        throws InitComponentException
    {
        m_name    = name;
        m_manager = manager;

        try
        {
            // init must run before any page is rastered, because rasterPage and exportPage read
            // DPI values from these parameters.
            m_parameters  = (TiffWriterParm)componentData;
            m_rasterToTiff= new RasterToTiff( m_parameters );
        }
        catch( ClassCastException cce )
        {
            // A parameter object of the wrong type surfaces as an init failure rather than a raw
            // cast error.
            throw new InitComponentException( cce );
        }
    }

    /**
     * Add another producer to this consumer.
     *
     * @param producer The producer to add
     *
     * @throws TooManyProducersException
     */
    public void addProducer(IXdcProducer producer) throws TooManyProducersException
    {
        // Only one producer is accepted, matching getMaxProducers.
        if(m_producer == null)
        {
            m_producer = producer;
        }
        else
        {
            // A second producer is refused with an error message naming it and this component
            // class.
            Message errorMessage = new Message(GeneratorMessageID.TOO_MANY_PRODUCERS,
                                           producer, getComponentClass());
            TooManyProducersMessage baseMessage =
                new TooManyProducersMessage(producer.toString(),
                                            getComponentClass());
            TooManyProducersException tme =
                new TooManyProducersException(errorMessage);
            tme.setBaseMessage(baseMessage);
            throw tme;
        }
    }


    /**
     * Remove a producer from this consumer.
     */
    public void removeProducer(IXdcProducer producer)
    {
        // Only the registered producer instance is cleared; any other argument is ignored.
        if(producer == m_producer)
        {
            m_producer = null;
        }
    }


    /**
     * Return the status of this component.
     *
     * @return always null
     */
    public IComponentStatus getStatus()
    {
        return null;
    }


    /**
     * Return the number of threads this component needs to run.
     *
     * @return the number of threads to be started.
     */
    public int getThreadsNeeded()
    {
        return 1;
    }

    //-----------------------------------------------------------------------

    //-----------------------------------------------------------------------
    /**
     * Runs a pending gotoPage command, notifies the waiting caller and
     * sleeps briefly.
     */
    public void workSlice()
    {
        DebugContext dc = m_dcWorkSlice;
        dc.entry();
        try
        {
            // 1 = gotoPage command
            if ( m_command == 1 )
            {
                dc.log( 9, "gotoPage command" );
                // The command is marked as running before the page is read, so a failure inside
                // getPage does not make it run again.
                m_command = 2;
                // A failure here jumps to the catch block with m_command still 2, which the
                // handler resets.
                getPage( m_requiredPage );
                synchronized( m_waitObject )
                {
                    dc.log( 9, "notify" );
                    // The reset happens under the lock so gotoPage's wait loop sees 0 when it
                    // wakes.
                    m_command = 0;
                    m_waitObject.notify();
                }
            }
            // Each slice pauses 50 ms, whether or not a command ran.
            sleep( 50 );
        }
        catch( Exception e )
        {
            dc.exception( e );
            // Kept for the gotoPage caller, who can read it through getException once woken.
            m_exception = e;
            synchronized( m_waitObject )
            {
                dc.log( 9, "notify" );
                // Only a running command is cleared. If sleep fails while a new request is still
                // at 1, the request stays pending and the next slice runs it.
                if ( m_command == 2 )
                {
                    m_command = 0;
                }
                m_waitObject.notify();
            }
        }
        dc.exit();
    }

    /**
     * getException
     *
     * @return Exception
     */
    public Exception getException()
    {
        return m_exception;
    }

    //-----------------------------------------------------------------------
    /**
     * Reports this component as finished and shuts down the queue.
     */
    public void stopping()
    {
        // Reports completion to the manager first, then stops the queue.
        m_manager.componentFinished( this );
        m_queue.forceShutdown();
    }

    //-----------------------------------------------------------------------
    /**
     * Queues an event; a null event marks the end of input.
     */
    public void processEvent( XdcEvent event, IXdcProducer producer )
    {
        // Null is queued too, so getPage reads it as the end of input after all earlier events.
        m_queue.add( event, 1 );
        if( event == null )
        {
            // Tells the queue that no more items follow, using the total added so far, including
            // this null.
            m_queue.finishedAdding( m_queue.getTotalAdded( ) );
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Requests the given page and waits until it has been processed.
     *
     * @param pageNo
     */
    public void gotoPage( int pageNo )
        throws Exception
    {
        DebugContext dc = m_dcGotoPage;
        dc.entry();
        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "pageNo=" + pageNo );
        }

        // The page number and the cleared exception are set before the command flag, so workSlice
        // reads them once it sees the flag.
        m_exception = null;
        // Both values are written before the command flag, so workSlice reads the new page number
        // once it sees 1.
        m_requiredPage = pageNo;
        try
        {
            synchronized( m_waitObject )
            {
                // Setting the flag inside the lock means workSlice's notify cannot slip in before
                // this thread waits.
                m_command = 1;
                dc.log( 9, "wait for response..." );
                // Waits until workSlice has finished the command.
                while ( m_command != 0 )
                {
                    // The loop re-checks the flag, so a wakeup before the command has finished
                    // leads to another wait.
                    m_waitObject.wait();
                }
            }
        }
        catch( InterruptedException e )
        {
            // do nothing
        }
        dc.log( 9, "done" );
        dc.exit();
    }

    //-----------------------------------------------------------------------
    /**
     * Reads queued events until the target page or the end of file is reached.
     *
     * @param targetPage
     */
    private final void getPage( int targetPage )
        throws Exception
    {
        DebugContext dc = m_dcGetPage;
        dc.entry();
        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "targetPage=" + targetPage );
        }
        // Events are consumed one by one; a page number lower than m_pageCount never matches, so
        // the loop then reads on to the end of input.
        boolean finished = false;
        while( !finished )
        {
            // Each event is removed for good, so a later gotoPage continues from here.
            XdcEvent event = (XdcEvent)m_queue.removeNext();
            if( event != null )
            {
                if ( dc.isEnabled( 9 ) )
                {
                    dc.log( 9, "process event " + event.getClass().getName() );
                }
                if( event.getXdcEventType() == XdcEvent.BINDER )
                {
                    XifBinder binder = (XifBinder)event;
                    if( binder.getBinderType() == XifBinder.PAGE )
                    {
                        XifPage page = (XifPage)binder;
                        if( page.isEndOfFile() )
                        {
                            dc.log( 9, "EOF" );
                            // Reports the count of pages actually seen; for example, after three
                            // pages m_pageCount is 4 and 3 is reported.
                            m_pageViewer.endOfFile( m_pageCount-1 );
                            m_isEOF = true;
                            finished = true;
                        }
                        else
                        {
                            if ( dc.isEnabled( 9 ) )
                            {
                                dc.log( 9, "pageCount=" + m_pageCount );
                            }
                            // Only the binder whose running number equals the target becomes the
                            // result; earlier pages are counted and dropped.
                            if ( m_pageCount == targetPage )
                            {
                                m_xifPage = page;
                                // Cached rasters of the previous target are cleared so exportPage
                                // cannot attach a stale thumbnail.
                                m_pageRaster = null;
                                m_pageRasterThumb = null;
                                // Colour view keeps the XifPage, which PageResult.getBufferedImage
                                // can raster on demand; otherwise a TIFF is produced now.
                                if( m_pageViewer.isColorView() )
                                {
                                    setXifPage( );
                                }
                                else
                                {
                                    rasterPage();
                                }
                                // The viewer receives the PageResult that collected this page's
                                // XFT events.
                                m_pageViewer.setPageResult( m_currentPage );
                                finished = true;
                            }
                            // Every non-EOF page advances the count and starts a fresh PageResult,
                            // so the one handed to the viewer is never filled again.
                            m_pageCount++;
                            m_currentPage = new PageResult();
                        }
                    }
                    else if( binder.getBinderType() == XifBinder.END_OF_DOCUMENT )
                    {
                        if ( dc.isEnabled( 9 ) )
                        {
                            dc.log( 9, "END_OF_DOCUMENT" );
                        }
                    }
                }
                else if( event.getXdcEventType() == XdcEvent.XFT )
                {
                    XftEvent xftEvent = (XftEvent)event;
                    // XFT events count toward the page whose binder has not arrived yet. For page
                    // 2, these are events read after page 1's binder and before page 2's binder,
                    // while m_pageCount is 2.
                    if( m_pageCount == m_requiredPage )
                    {
                        // when we have an Xft event for the currentPage, add it.
                        m_currentPage.addXftEvent(xftEvent);
                    }
                }
            }
            else // event == null
            {
                if ( dc.isEnabled( 9 ) )
                {
                    dc.log( 9, "null XdcEvent in que" );
                }
                // A null event is the end marker queued by processEvent, handled like an
                // end-of-file page.
                m_pageViewer.endOfFile( m_pageCount-1 );
                m_isEOF = true;
                finished = true;
            }
        }
        dc.exit();
    }

    //-----------------------------------------------------------------------
    /**
     * Stores the current XIF page in the current page result.
     */
    private final void setXifPage(  )
    {
        DebugContext dc = m_dcRasterPage;
        dc.entry();
        try
        {
            // Only the reference is stored; no raster is made in colour view.
            m_currentPage.setXifPage( m_xifPage );
        }
        catch( Exception e )
        {
            dc.exception( e );
        }
        finally
        {
            dc.exit();
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Rasters the current XIF page and stores it as TIFF in the current
     * page result.
     */
    private final void rasterPage(  )
    {
        DebugContext dc = m_dcRasterPage;
        dc.entry();
        try
        {
            // The page is rastered at the configured final DPI, and the raster is kept in
            // m_pageRaster for thumbnails.
            m_pageRaster = m_xifRaster.rasterPage( m_xifPage,
                                                                     m_parameters.getFinalDpi(), (short)0 );
            // The raster is encoded as TIFF bytes for the PageResult.
            byte[] image = m_rasterToTiff.convertRasterToTiff( m_pageRaster );
            m_currentPage.setImage( image );
        }
        catch( Exception e )
        {
            dc.exception( e );
        }
        finally
        {
            dc.exit();
        }
    }

    /**
     * Exports the current page to the file named in the exporter parameters.
     */
    public void exportPage( XmlExporterParm exporterParm )
    {
        DebugContext dc = m_dcExportPage;
        dc.entry();
        try
        {
            // The export covers the page last reached through gotoPage, held in m_xifPage.
            XifPageParm pageParm = new XifPageParm();
            pageParm.setExporterParm( exporterParm );
            
            // generate thumbnail if needed
            if( exporterParm.getIncludeThumbnail() )
            {
            	// cache thumb
            	if( m_pageRasterThumb == null && m_pageRaster != null )
            	{
            		// The thumbnail is scaled once per page from the kept raster, from the final
            		// DPI to the thumbnail DPI. In colour view m_pageRaster is null, so no
            		// thumbnail is made.
            		RasterScaler scaler = new RasterScaler();
            		m_pageRasterThumb = scaler.scale( m_pageRaster,
            				                              m_parameters.getFinalDpi(),
                                                          exporterParm.getThumbDpi(),
                                                          "Page view scaler",
                                                          1 );
            	}
            	// Whatever the cache holds is attached, which may be null when no raster exists.
            	m_xifPage.setThumbnail( m_pageRasterThumb );
            }

            // The page writes its own content into the parameter object that is exported below.
            m_xifPage.saveIntoParm( pageParm );
            DocInfoParm docInfoParm = new DocInfoParm();
            docInfoParm.setVersion("1.0");
            docInfoParm.setApplication("D2eVision");
            pageParm.setInfo(docInfoParm);
            // The file goes to the location of the first file-name entry in the exporter
            // parameters.
            ParmObjectWriter.export( pageParm,
                                     exporterParm.getFileName().getEntry( 0 ).getLocation(),
                                     false, false );
        }
        catch(Exception e )
        {
            dc.exception( e );
        }
        finally
        {
            dc.exit();
        }
    }

    // implementation of IXdcComponent interface methods
    //-----------------------------------------------------------------------

    public void startComponent()
    {
        // Starts the pausable thread whose slices run workSlice.
        start();
    }

    public void stopComponent()
    {
        stopThread();
    }

    public void pauseComponent()
    {
        pauseThread();
    }

    public void resumeComponent()
    {
        resumeThread();
    }

    public IXdcComponent.ComponentType getComponentType()
    {
        return IXdcComponent.TYPE_CONSUMER;
    }

    public String getComponentName()
    {
        return m_name;
    }

    public String getDescription()
    {
        return "Generates pages for previewing in DevStudio";
    }

    public IXdcComponent.ComponentCategory getCategory()
    {
        return IXdcComponent.CAT_GENERATOR;
    }

    public int getMaxProducers()
    {
        return 1;
    }

    /**
     * Return a string uniquely representing the component class.
     *
     * @return the component class
     */
    public String getComponentClass()
    {
        return "PageViewGenerator";
    }

    /**
     * Free up any resources held.
     */
    public void cleanUp()
    {
        // All references are dropped; afterwards gotoPage would fail on synchronized with a null
        // monitor, so this must follow stopping the thread.
        m_producer    = null;
        m_manager     = null;
        m_name        = null;
        m_parameters  = null;
        m_xifPage     = null;
        m_xifRaster   = null;
        m_rasterToTiff= null;
        m_pageViewer  = null;
        m_currentPage = null;
        m_queue       = null;
        m_exception   = null;
        m_waitObject  = null;
        m_componentParm = null;
        m_pageRaster  = null;
        m_pageRasterThumb = null;
    }
    
    /**
     * Get the component id
     */
    public ComponentParm getComponentId( )
    {
        return m_componentParm;
    }
}
