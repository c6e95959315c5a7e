package com.selverix.d2e.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ResourceManagerMessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.resource.messages.ResourceLoaderExceptionMessage;
import com.selverix.d2e.resource.versioning.AbstractRvc;
import com.selverix.d2e.resource.versioning.AbstractRvcAdapter;
import com.selverix.d2e.system.parm.CacheOptionsParm;
import com.selverix.d2e.system.parm.CacheOverrideMethodEnum;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.system.parm.ResourceManagerParm;
import com.selverix.d2e.system.parm.SchemeEnum;
import com.selverix.d2e.util.BaseMap;
import com.selverix.d2e.util.HardMap;
import com.selverix.d2e.util.NullMap;
import com.selverix.d2e.util.SoftMap;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ResourceManager implements IMailSubscriber {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.resource.ResourceManager");
    private static final DebugContext m_dcStartup = Debug.getDC(m_dc, "startup");
    private static final DebugContext m_dcShutdown = Debug.getDC(m_dc, "shutdown");
    private static final DebugContext m_dcLoadResource = Debug.getDC(m_dc, "loadResource");
    private static final DebugContext m_dcGetResource = Debug.getDC(m_dc, "getResource");
    private static final DebugContext m_dcWaitForResourceEntry = Debug.getDC(m_dc, "waitForResourceEntry");
    private static final DebugContext m_dcAddEntry = Debug.getDC(m_dc, "addEntry");
    private static final DebugContext m_dcRemoveEntry = Debug.getDC(m_dc, "removeEntry");
    private static final DebugContext m_dcFindResourceEntry = Debug.getDC(m_dc, "findResourceEntry");
    private static final DebugContext m_dcLoad = Debug.getDC(m_dc, "load");
    private static final DebugContext m_dcSave = Debug.getDC(m_dc, "save");
    private static final DebugContext m_dcAppendPersistentEntries = Debug.getDC(m_dc, "appendPersistentEntries");
    private static final DebugContext m_dcClear = Debug.getDC(m_dc, "clear");
    private static final DebugContext m_dcGetApplicationResources = Debug.getDC(m_dc, "getApplicationResources");
    private static final DebugContext m_dcAddMap = Debug.getDC(m_dc, "addMap");
    private static final DebugContext m_dcCreateMap = Debug.getDC(m_dc, "createMap");
    private static final DebugContext m_dcFindEntry = Debug.getDC(m_dc, "findEntry");
    private static final DebugContext m_dcRemoveApplicationResource =
        Debug.getDC(m_dc, "removeApplicationResource");
    private static final DebugContext m_dcRemoveJobResource = Debug.getDC(m_dc, "m_removeJobResource");
    
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private int TABLE_SIZE = 100;
    private long timeStamp = System.currentTimeMillis();
    boolean m_showUsage;

    /** Lock guarding the loading hash and the lookup of loading entries. */
    private static final Object m_hashLock = new Object();

    // prevents simultaneous loading of an entry
    private HashMap m_loadingHash = new HashMap();

    // System table name
    private static final String SYSTEM_MAP_NAME = "System_Cache";

    /** map containing Maps */
    private Hashtable m_caches = new Hashtable(10);

    private ResourceManagerParm m_parms = null;
    private AbstractRvc m_rvc = null;

    /////////////////////////////////////////////////////////////////
    // Cache Scheme Settings
    /////////////////////////////////////////////////////////////////
    private final SchemeEnum NONE = SchemeEnum.NONE;
    private final SchemeEnum SOFT_LRU = SchemeEnum.SOFTLRU;
    private final SchemeEnum SOFT_FIFO = SchemeEnum.SOFTFIFO;
    private final SchemeEnum SOFT_LRU_FIFO = SchemeEnum.SOFTLRUFIFO;
    private final SchemeEnum SOFT = SchemeEnum.SOFT;
    private final SchemeEnum HARD = SchemeEnum.HARD;

    /** Cache scheme setting */
    public SchemeEnum m_cacheScheme;
    
    /**
     * Cache type forced by the configured cache override method, or null if no override is configured.
     */
    private CacheType m_overrideCacheType;

    /**
     * Creates a new ResourceManager object.
     * 
     * @param resourceManagerParm
     *            D2E parameter names
     * @throws SystemException
     *             system-level exception
     */
    public ResourceManager(ResourceManagerParm resourceManagerParm) throws SystemException {
        m_dc.entry();
        m_parms = resourceManagerParm;
        MailServer.addSubscriber(this, CommandMessageID.SHUTDOWN_D2E);
        startup();
        m_dc.exit();
    }

    /**
     * Startup message handling. Instantiate resource version control if available
     */
    private final void startup() throws SystemException {
        DebugContext dc = m_dcStartup;
        dc.entry();
        if (m_parms != null) {
            this.m_overrideCacheType = null;
            // Records the forced cache type so getOverrideCacheType can report it.
            // loadResourceRecord applies the override itself from m_parms.
            if (!m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.NONE)) {
                if (m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.FORCEJOB)) {
                    m_overrideCacheType = CacheType.JOB;
                } else if (m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.FORCESYS)) {
                    m_overrideCacheType = CacheType.SYS;
                }
            }
            String rvcClassName = m_parms.getResourceVersionController();
            CacheOptionsParm cache = m_parms.getCacheOptions();
            // The hard size from the cache options sets the capacity of every map created
            // afterwards, including application and job maps created on demand.
            TABLE_SIZE = cache.getHardSize();
            m_cacheScheme = cache.getScheme();
            m_showUsage = cache.getShowUsage();
            // System cache
            addMap(SYSTEM_MAP_NAME, TABLE_SIZE);
            // RVC
            if ((rvcClassName != null) && (rvcClassName.length() > 0)) {
                try {

                    // The version controller class is loaded through the system loader factory's
                    // class loader and instantiated with its no-argument constructor. Any failure
                    // during creation or start is turned into a SystemException with code -2,
                    // which aborts construction of the manager.
                    IResourceVersionController temp =
                        (IResourceVersionController) Class.forName(
                            rvcClassName,
                            true,
                            D2eProcess.getInstance().getSystemLoaderFactory().getLoader()).newInstance();
                    // Implementations that do not extend AbstractRvc are wrapped in an adapter, so
                    // the rest of the class can always treat m_rvc as an AbstractRvc. getRvc
                    // unwraps the adapter again.
                    if(temp instanceof AbstractRvc)
                    	m_rvc = (AbstractRvc)temp;
                    else
                    	m_rvc = new AbstractRvcAdapter(temp);
                    
                    m_rvc.setJobVariables(D2eProcess.getInstance().getJobVariables());
                    m_rvc.startRvc(m_parms.getRvcAttributes());
                } catch (Exception e1) {
                    throw new SystemException(
                        -2,
                        this.getClass().getName(),
                        "Error starting RVC(" + rvcClassName + "), cause=("
                            + ExceptionUtil.getRootCauseDescription(e1) + ")",
                        e1);
                }
            }
        } 
        
        // COMPONENT_STARTED is sent even when m_parms is null, in which case no caches are
        // created.
        MailServer.send(new Message(SystemMessageID.COMPONENT_STARTED, this.getSubscriberName()), this.getClass());
        dc.exit();
    }

    /**
     * Shutdown message handling. Invoke resource version control shutdown if available.
     */
    private final void shutdown() {
        DebugContext dc = m_dcShutdown;
        dc.entry();
                
        // Cache statistics
        if(m_showUsage) {
        	// Statistics are logged once per cache. The message form depends on the configured log
        	// message format.
        	for(Enumeration e = m_caches.keys(); e.hasMoreElements(); ) {
        		String cacheName = (String)e.nextElement();  
        		String stats = getCacheUsage(cacheName);
        		
				LogMessageHandler logger = D2eProcess.getInstance().getSystemMessageHandler();
				if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions()
						.getMessageFormat() == MessageFormatEnum.CLASSIC) {
					logger.logMessage(new Message(ResourceManagerMessageID.CACHE_STATISTICS, stats));
				} else {					
					ResourceManagerMessages.issueCacheStatistics(logger, stats);
				}        		
        		
        	}
        }
        
		        
        if (m_rvc != null) {
            try {
                m_rvc.stopRvc();
            } catch (Exception ex) {
                dc.exception(ex);
                // COMPONENT_SHUTDOWN is still announced before the failure is rethrown, but the
                // caches are not cleared on this path.
                MailServer.send(new Message(SystemMessageID.COMPONENT_SHUTDOWN, this.getSubscriberName()), this
                    .getClass());
                throw new SelverixRuntimeException(ex, "Failure to shutdown RVC");
            }
        }
        
        MailServer.send(new Message(SystemMessageID.COMPONENT_SHUTDOWN, this.getSubscriberName()), this.getClass());
        // clear() re-creates an empty system map, so the manager still has a system cache after
        // shutdown.
        clear();
        dc.exit();
    }
    

    /**
     * @see ResourceManager#loadResource(String,
     *      String,Object,IResourceLoader,Object,Vector)
     */
    public IResource loadResource(String jobName, String appName, String resName, IResourceLoader loader)
        throws ResourceLoaderException {
        return this.loadResource(jobName, appName, (Object) resName, loader, (Object) null);
    }

    /**
     * @see ResourceManager#loadResource(String,
     *      String,Object,IResourceLoader,Object,Vector)
     */
    public IResource loadResource(String jobName, String appName, String resName, IResourceLoader loader, Object loadArg)
        throws ResourceLoaderException {
        return loadResource(jobName, appName, (Object) resName, loader, loadArg);
    }

    /**
     * @see ResourceManager#loadResource(String,
     *      String,Object,IResourceLoader,Object,Vector)
     */
    public IResource loadResource(String job, String app, Object resName, IResourceLoader loader)
        throws ResourceLoaderException {
        return loadResource(job, app, resName, loader, null);
    }

    /**
     * @see ResourceManager#loadResource(String,
     *      String,Object,IResourceLoader,Object,Vector)
     */
    public IResource loadResource(String job, String app, Object resName, IResourceLoader loader, Object loadArg)
        throws ResourceLoaderException {
        return loadResource(job, app, resName, loader, loadArg, null);
    }

    /**
     * Returns an IResource object by loading it using loader
     * 
     * @param job
     *            job name requesting resource. Used for job-level cache.
     * @param app
     *            projId (application) for resource. Used for application-level cache
     * @param resName
     *            resource name
     * @param loader
     *            IResourceLoader to load the resource
     * @param loadArg
     *            argument passed to the resource loader
     * @param cachedResources
     *            if not null, then list of all ResourceEntry objects loaded
     * @return IResource
     */
    public IResource loadResource(String job, String app, Object resName, IResourceLoader loader, Object loadArg,
        Vector cachedResources) throws ResourceLoaderException {
        IResource resource = null;
        ResourceRecord rr = loadResourceRecord(job, app, resName, loader, loadArg);

        if (rr != null) {
            // An exception stored from an earlier failed load is thrown again for every caller
            // that hits the cached entry. A null resource with no exception is returned as null
            // instead of throwing.
            if (rr.hadErrorLoading() && rr.getLoaderException() != null) {
                throw rr.getLoaderException();
            }
            resource = rr.getResource();
        }
        if (cachedResources != null) {
            // This reads rr.m_entry without checking rr for null, so callers passing a vector rely
            // on loadResourceRecord never returning null. The shown path always returns the
            // entry's record.
            cachedResources.add(rr.m_entry);
        }
        return resource;
    }

    /**
     * Returns resource record which contains an IResource object
     * 
     * @param jobName
     *            job name requesting resource
     * @param app
     *            projId (application) of resource
     * @param resName
     *            resource name
     * @return IResource resource, or null (if not in cache)
     * @see ResourceManager#getResource(String,String,Object)
     */
    public IResource getResource(String jobName, String app, String resName) {
        return getResource(jobName, app, (Object) resName);
    }

    /**
     * Returns resource record associated with specified resource
     * 
     * @param jobName
     *            job name requesting resource
     * @param app
     *            projId (application) of resource
     * @param resId
     *            resource key
     * @return IResource resource, or null (if not in cache)
     */
    public IResource getResource(String jobName, String app, Object resId) {
        IResource resource = null;
        ResourceRecord rr = getResourceRecord(jobName, app, resId);
        if (rr != null) {
            resource = rr.getResource();
        }
        return resource;
    }

    /**
     * Returns resource record which contains an IResource object
     * 
     * @param job
     *            job name requesting resource
     * @param app
     *            projId (application) of resource
     * @param resName
     *            resource name
     * @param loader
     *            IResourceLoader to load the resource
     * @return ResourceRecord
     */
    public ResourceRecord loadResourceRecord(String job, String app, String resName, IResourceLoader loader) {
        return loadResourceRecord(job, app, resName, loader, null);
    }

    /**
     * Returns resource record which contains an IResource object
     * 
     * @param job
     *            job name requesting resource
     * @param app
     *            projId (application) of resource
     * @param resName
     *            resource name
     * @param loader
     *            IResourceLoader to load the resource
     * @param loadArgument
     *            argument passed to resource loader
     * @return ResourceRecord
     */
    public ResourceRecord loadResourceRecord(
        String job,
        String app,
        String resName,
        IResourceLoader loader,
        Object loadArgument) {
        return loadResourceRecord(job, app, (Object) resName, loader, loadArgument);
    }

    /**
     * Returns the resource record for the given key, loading it with the loader if it is not cached yet.
     * 
     * @see ResourceManager#loadResourceRecord(String,
     *      String,String,IResourceLoader)
     * @param job
     *            job name requesting resource
     * @param app
     *            projId (application) of resource
     * @param resName
     *            resource key
     * @param loader
     *            IResourceLoader to load the resource
     * @param loadArgument
     *            argument passed to resource loader
     * @return ResourceRecord
     */
    public ResourceRecord loadResourceRecord(
        String job,
        String app,
        Object resName,
        IResourceLoader loader,
        Object loadArgument) {
        DebugContext dc = m_dcLoadResource;
        if (dc.isEnabled(5))
            dc.log(5, "job=" + job + " : app=" + app + " : name=" + resName.toString());
        /////////////////////////////////////////////////////
        // Dump a snapshot of the Resource Manager Statistics
        ////////////////////////////////////////////////////
        if (dc.isEnabled(1)) {
            // Logs a usage snapshot of every cache at most once every 60000 ms, that is once a
            // minute. This only happens while debug level 1 is enabled.
            long currentTime = System.currentTimeMillis();
            if (currentTime - timeStamp > 60000) {
                timeStamp = currentTime;
                for(Enumeration e = m_caches.keys(); e.hasMoreElements(); ) {
                	String n = (String)e.nextElement();
                	dc.log(1, getCacheUsage(n));					
				}
            }
        }
        ////////////////////// Find the resource entry
        ResourceEntry entry = findOrCreateResourceEntry(job, app, resName);

        // Only the thread that created the entry sees it still loading here, since
        // findOrCreateResourceEntry waits out any other thread's load before returning. The second
        // check under the entry's monitor keeps a single load per entry.
        if (entry.isLoading()) {
            synchronized (entry) {
                if (entry.isLoading()) {
                    if (dc.isEnabled(9)) dc.log(9, "loading entry " + resName.toString() + " with "
                        + loader.getClass().getName() + "...");

                    ResourceRecord rr = new ResourceRecord();
                    // The record starts out marked as failed. Only a load that returns a non-null
                    // resource clears the flag, so a thrown exception or a null result both leave
                    // it set.
                    rr.setHadErrorLoading(true); // reset later if successful
                    rr.setEntryKey(resName);
                    rr.setSourceJobName(job);

                    //////////////////////
                    // Try loading the resource
                    ////////////////////
                    try {
                        IResource res = loader.load(loadArgument);
                        rr.setResource(res);

                        // note if resState is set
                        if (res instanceof IStatefulResource) {
                            // The record can be stored as successfully loaded and still carry
                            // errors when the resource reports an exception in its own state.
                            rr.setErrorsInLoading(((IStatefulResource) res).getResourceState().hasException());
                        }

                        if (res == null) {
                            rr.setHadErrorLoading(true);
                        } else {
                            rr.setHadErrorLoading(false);
                        }

                    }
                    catch (ResourceLoaderException ex) {
                        if (dc.isEnabled(9)) {
                            dc.log(9, "entry " + resName.toString() + " load exception");
                        }
                        dc.exception(ex);
                        // The exception is kept on both the entry and the record. The entry still
                        // goes into its cache below, so a failed load is cached and later requests
                        // get the stored failure back instead of retrying.
                        entry.setException(ex);
                        rr.setLoaderException(ex);
                    }
                    catch (Exception ex) {
                        if (dc.isEnabled(9)) {
                            dc.log(9, "entry " + resName.toString() + " load exception");
                        }
                        dc.exception(ex);

                        // Print the exception stack trace.
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        ex.printStackTrace(printWriter);
                        String stackTrace = stringWriter.toString();

                        // Create the exception message.
                        Message message =
                            new Message(
                                ResourceManagerMessageID.RESOURCE_LOADER_EXCEPTION,
                                new Object[] {
                                    resName.toString(),
                                    loader.getClass().getName(),
                                    ex.getLocalizedMessage(),
                                    stackTrace});

                        // Create the serializable exception message.
                        ResourceLoaderExceptionMessage baseMessage =
                            new ResourceLoaderExceptionMessage(
                                resName.toString(),
                                loader.getClass().getName(),
                                ex.getLocalizedMessage(),
                                stackTrace);

                        // Create a serializable exception.
						ResourceLoaderException resourceLoaderException;
						// Any other exception from the loader is wrapped in a
						// ResourceLoaderException. Its message includes the full stack trace text,
						// so the cause can still be seen after the exception is serialized.
						resourceLoaderException = new ResourceLoaderException(message, ex);
						resourceLoaderException.setBaseMessage(baseMessage);

						if (!(ex instanceof SelverixRuntimeException)) {
						}

						// Record the exception.
                        entry.setException(resourceLoaderException);
						rr.setLoaderException(resourceLoaderException);
                    }

                    /////////////////////////
                    // Place it into the entry
                    // If entry.load did not declare, then it defaults to job
                    ////////////////////////
                    CacheType ct = loader.getCacheType();
                    // The configured override method takes precedence over the cache type declared
                    // by the loader. This check repeats the one made in startup() and reads
                    // m_parms again on every load, so m_parms must not be null when resources are
                    // loaded.
                    if (!m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.NONE)) {
                    	if (m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.FORCEJOB)) {
                    		ct = CacheType.JOB;
                    	} else if (m_parms.getCacheOverrideMethod().equals(CacheOverrideMethodEnum.FORCESYS)) {
                    		ct = CacheType.SYS;                    		
                    	}
                    }

                    // If neither the loader nor the override gives a cache type, the entry falls
                    // back to the job cache.
                    if (ct == null) {
                        ct = CacheType.JOB;
                    }

                    // set the cache type
                    if (ct == CacheType.JOB) {
                        entry.setCacheType(ct, job);
                    } else if(ct.isApp()) {
                        entry.setCacheType(ct, app);                    	
                    } else {
                    	entry.setCacheType(ct);
                    }
                    
                    // set the resource record instance
                    entry.setResourceRecord(rr);

                    // add the entry to its cache
                    addEntry(entry);
                    if (dc.isEnabled(9)) {
                        dc.log(9,
                            "entry "
                                + resName.toString()
                                + " loaded as type "
                                + entry.getCacheType());
                    }

                    // The steps below must run in this order. The entry is first stored in its
                    // cache, then the loading flag is cleared, then the key is removed from
                    // m_loadingHash, and only then are waiters woken. Woken waiters search again
                    // and must find the cached entry, not an empty slot.
                    entry.setLoading(false);
                    synchronized (m_hashLock) {
                        m_loadingHash.remove(resName);
                    }
                    try {
                        entry.notifyAll();
                    } catch (IllegalMonitorStateException ex) {
                        // TODO - error message
                        throw new SelverixRuntimeException(ex, "Fatal exception during notifyAll()");
                    }                    
                }
            }
        } else {
            // An entry that was already loaded counts as a cache hit. A fresh load does not.
            entry.incrementHitCount();
        }

        // set the resource entry instance
        entry.getResourceRecord().setEntry(entry);        
        return entry.getResourceRecord();
    }
    
    
    //----------------------------- getResourceRecord -------------------------//

    /**
     * Retrieves a <code>ResourceRecord</code> with the representation of
     * the resource from the memory cache.
     * 
     * @param job
     *            <code>String</code> representation of the Job name.
     * @param proj
     *            <code>String</code> representation of the Project name
     *            (AKA App Name)
     * @param res
     *            <code>String</code> representation of the resource
     * @return of the resource's representation
     */
    public ResourceRecord getResourceRecord(String job, String proj, String res) {
        return getResourceRecord(job, proj, (Object) res);
    }

    //----------------------------- getResourceRecord -------------------------//

    /**
     * Retrieves a <code>ResourceRecord</code> with the representation of
     * the resource from the memory cache.
     * <p>
     * 
     * @param job
     *            <code>String</code> representation of the Job name.
     * @param proj
     *            <code>String</code> representation of the Project name
     *            (AKA App Name)
     * @param res
     *            <code>Object</code> representation of the resource
     * @return of the resource's representation
     */
    public ResourceRecord getResourceRecord(String job, String proj, Object res) {
        DebugContext dc = m_dcGetResource;
        dc.entry();
        if (dc.isEnabled(5)) dc.log(5, "job=" + job + " : app=" + proj + " : name=" + res.toString());

        // find the resource entry
        ResourceEntry resEntry = findResourceEntry(job, proj, res);

        if (resEntry != null) {
            // Count the hit.
            resEntry.incrementHitCount();
            // Exit from the method returning the resource record.
            dc.exit();
            return resEntry.getResourceRecord();
        }
        dc.exit();
        return null;
    }

    private final void addMap(String cacheName, int size) {
    	DebugContext dc = m_dcAddMap;
    	dc.entry();
    	    	
        if (dc.isEnabled(9)) {
            dc.log(9, "adding cache: " + cacheName);
        }

        synchronized (m_caches) {
            m_caches.put(cacheName, createMap(size));
        }
        dc.exit();
    }


    /**
     * Factory to create a cache map based on scheme
     * @return BaseMap 
     */
    private final BaseMap createMap(int size) {   
    	// Returns null when the scheme matches none of the known values. Callers such as addMap
    	// and addEntry would then store or use a null map.
    	DebugContext dc = m_dcCreateMap;
    	dc.entry();
    	
        BaseMap myMap = null;
        
        /////////////////////////////////////////////////////////////////
        // Create a soft hash map
        /////////////////////////////////////////////////////////////////
        if (m_cacheScheme == SOFT) {
        	if(dc.isEnabled(9)) {
        		dc.log(9, "Creating soft map");	
        	}
            myMap = new SoftMap();

            // Create a soft fifo map
        } else if (m_cacheScheme == SOFT_FIFO) {
        	if(dc.isEnabled(9)) {
        		dc.log(9, "Creating soft fifo map");	
        	}
            // The two boolean arguments select the eviction order of the soft map: false here for
            // FIFO, true for LRU, and two trues for the combined LRU/FIFO scheme.
            myMap = new SoftMap(size, false);

            // Create a soft lru map
        } else if (m_cacheScheme == SOFT_LRU) {
        	if(dc.isEnabled(9)) {
        		dc.log(9, "Creating soft fifo map");	
        	}
            myMap = new SoftMap(size, true);

            // Create a soft lru fifo map 
        } else if (m_cacheScheme == SOFT_LRU_FIFO) {
        	if(dc.isEnabled(9)) {
        		dc.log(9, "Creating soft fifo map");	
        	}
            myMap = new SoftMap(size, true, true);

        /////////////////////////////////////////////////////////////////
        // Create a hard hash map
        /////////////////////////////////////////////////////////////////
        } else if (m_cacheScheme == HARD) {
            if(dc.isEnabled(9)) {
            	dc.log(9, "Creating hard map");	
            }
            myMap = new HardMap();

        /////////////////////////////////////////////////////////////////
        // Create a null map
        /////////////////////////////////////////////////////////////////
        } else if (m_cacheScheme == NONE) {
            if (dc.isEnabled(9)) {
                dc.log(9, "Creating null map");
            }
            myMap = new NullMap();
        }
        
        dc.exit();
        return myMap;   	    	
    }


    /**
     * Adds a IResource to the cache
     */
    private final void addEntry(ResourceEntry entry) {
    	
    	DebugContext dc = m_dcAddEntry;
    	dc.entry();        
    	
        if (dc.isEnabled(9)) {
            dc.log(9, "added entry:" + entry.getKey().toString() + " to :" + entry.getCacheType());
        }

        BaseMap cache = null;

        // *****************************************
        // TODO Need a vector for all resources manager by the catch
        // so all of the resouces an be cleaned up along with the container
        if(entry.getCacheName() == null) {
        	
        	// If we get here then it hasnt been added to any of the catches        	
        	if (dc.isEnabled(9)) {
        		dc.log(9, "entry.getCacheName() == null, this resource cannot catche!");
        	}
        	return;
        }
        
        // ******************************************        
        if (entry.getCacheType().isSys()) {
            synchronized (m_caches) {
                cache = (BaseMap)m_caches.get(SYSTEM_MAP_NAME);
            }
        } else if (entry.getCacheType().isApp()) {        	
            // Application and job maps are created lazily on first use, each with the same
            // TABLE_SIZE as the system map.
            cache = (BaseMap)m_caches.get(entry.getCacheName());
            if (cache == null) {
                cache = createMap(TABLE_SIZE);
                m_caches.put(entry.getCacheName(), cache);
            }
            
        } else if (entry.getCacheType().isJob()) {
        	
            cache = (BaseMap)m_caches.get(entry.getCacheName());
            if (cache == null) {
                cache = createMap(TABLE_SIZE);
                m_caches.put(entry.getCacheName(), cache);
            }
        }
        
        if (cache != null) {
            synchronized (cache) {                
                cache.put(entry.getKey(), entry);
            }
        }
        
        dc.exit();
    }


    ////////////////////////////////////////////////
    /**
     * Removes entry from it's cache
     * (This is an internal removal based on an <code>ResourceEntry</code>.
     * <code>removeEntry( CacheType, String cacheName, Object key )</code> provides a 
     * way to remove an entry using it's key.
     * @see #removeEntry(CacheType, String, Object)
     */
    ////////////////////////////////////////////////
    private final void removeEntry(ResourceEntry entry) {
    	String cacheName = null;
    	DebugContext dc = m_dcRemoveEntry;
    	dc.entry();        
    	
    	// get the cache name
        if (entry.getCacheType().isSys()) {
            cacheName = SYSTEM_MAP_NAME;
        	if (dc.isEnabled(9)) {
    			dc.log(9, "Removing Entry: " + entry.getKey().toString() + " from system cache");
    		}	
        } else {
            cacheName = entry.getCacheName();
            if (dc.isEnabled(9)) {
    			dc.log(9,
    					"Removing Entry: " + entry.getKey().toString() + " from " + entry.getCacheName() + " cache");
    		}	
        }
    	
        // get the cache and remove the item
        BaseMap cache = (BaseMap)m_caches.get(cacheName);
        if(cache != null ) {
    	    synchronized(cache) {
    	    	cache.remove(entry.getKey());
    	    } 
        } else {
        	if(dc.isEnabled(9)) {
        		dc.log(9, "ERROR: Cache " + cacheName + " not found!");
        	}
        }
        
        dc.exit();
    }


    //---------------------------- removeEntry -------------------------------//
    /**
     * Provides a means to remove and entry if you do not have the
     * <code>ResourceEntry</code> that is going to be removed.
     * <p>
     * This can be done effeciently by specifiying the key of the resource
     * to be removed and the <code>m_catchName</code>.
     * <p>
     * Order of **<code>catchName</code>** is critical.  When looking 
     * for a resource the order is 
     * <ol>
     * <li><code>SYSTEM_MAP_NAME<code></li>
     * <li><code>app.d2eproj names</code></li>
     * <li><code>job names</code></li>
     * </ol>
     * @param catchType <code>CacheType</code> to be checked
     * @param catchName <code>String</code> representation of the name for the catch
     * to be removed from
     * @param key <code>Object</code> representation of the resource to be removed
     */
    public void removeEntry(CacheType catchType, String catchName, Object key) {
    	String cacheName = null;
    	DebugContext dc = m_dcRemoveEntry;
    	dc.entry();        
        if(catchType.isSys()) {
        	cacheName = SYSTEM_MAP_NAME;
    		if (dc.isEnabled(9)) {
    			dc.log(9, "Removing Entry: " + key.toString() + " from system cache");
    		}	
        } else {
        	cacheName = catchName;
        	if (dc.isEnabled(9)) {
    			dc.log(9,
    					"Removing Entry: " + key.toString() + " from " + catchName + " cache");
    		}	
        }
        
        BaseMap cache = (BaseMap)m_caches.get(cacheName);
        if( cache != null ) {
    	    synchronized(cache) {
    	    	cache.remove(key);
    	    } 
        } else  {
        	if (dc.isEnabled(9)) {
    			dc.log(9, "ERROR:  Cache " + catchName + " Not Found!");
    		}	
        }    
        dc.exit();
    }


    /**
     * Retrieves resourceEntry.  If not available, creates one and marks it as loading
     */
    private final ResourceEntry findOrCreateResourceEntry(
        String jobName,
        String appName,
        Object resName) {    	
        // Blocks until the entry for resName is either cached and fully loaded or newly created
        // for this caller to load. Lookup, the in-flight check and registration all run under
        // m_hashLock, so two callers asking for the same key get the same loading entry and only
        // one of them runs the loader. A caller that finds an entry still loading waits on it
        // outside the lock, then drops it and searches again, because the finished entry may have
        // landed in a cache other than the job's.
        ResourceEntry entry = null;
        while(entry == null) {
        	synchronized(m_hashLock) {
        		// find systemResourceEntry
        		entry = findResourceEntry(jobName, appName, resName);
        		if(entry != null && !entry.isLoading()) {
        			return entry;
        		}
        		// see if the resource is already being laoded
        		if(entry == null) {
        			// In-flight loads are keyed by resource name alone, without job or
        			// application, so callers from different jobs asking for the same name wait on
        			// one shared load.
        			entry = (ResourceEntry)m_loadingHash.get(resName);
        		}
        		// if entry is null then create a new resource entry, mark it as loading, add it to 
        		// the loading cache, then return it.
        		if(entry == null) {
        			// CacheType.JOB is only a placeholder here; loadResourceRecord sets the real
        			// cache type once the loader reports one.
        			entry = new ResourceEntry(resName, CacheType.JOB);
        			entry.setLoading(true);
        			entry.setLoadingJobName(jobName);
        	        
        			// If entry.load did not declare, then it defaults to job
        			m_loadingHash.put(resName, entry);        	                   	    
        			// Returns while the entry is still marked loading. The caller is then required
        			// to clear the flag, remove the key from m_loadingHash and notify waiters, or
        			// every later request for this name blocks.
        			return entry;
        		}                        	        
        	}
            
            // Entry is currently loading, can't return it yet
	        synchronized(entry) {
		        // The flag is checked again under the entry's monitor. Without this, a notifyAll
		        // issued between releasing m_hashLock and reaching wait() would be missed, and
		        // this thread would wait forever.
		        if(entry.isLoading()) {
		            try {          	
		                entry.wait();
		            } catch (Exception ex) {
				        throw new SelverixRuntimeException(
				            ex,
				        	"Exception occurred waiting for resource " + entry.getKey().toString());
		            }
		        }
	        }
	        // Forces another pass through the loop, so the finished entry is looked up again
	        // through the caches instead of being used directly.
	        entry = null;
        }
        
        return entry;
    }


    private final ResourceEntry findEntry(Object key, String cacheName) {
    	DebugContext dc = m_dcFindEntry;
    	dc.entry();
    	
    	if (dc.isEnabled(9)) {
    		dc.log(9, "Looking for Entry " + key.toString() + " in " + cacheName + " cache");
    	}	
    	
        ResourceEntry entry = null; 
    
        // A null cache name happens whenever the caller passes no application or job name. It is
        // logged and the lookup counts as a miss.
        if(cacheName == null) {
        	// We should never get here
        	dc.log(1, "Cache key is null for res <{0}>", key.toString());
        } else {
            BaseMap map = (BaseMap)m_caches.get(cacheName);
            
            if(map != null ) {
                synchronized(map) {
                    entry = (ResourceEntry)map.get(key);
                }    		
            } else {
            	if (dc.isEnabled(9)) {
            		dc.log(9, "ERROR:  Cache " + cacheName + " Not Found!");
            	}	
            }                 	
        }        
        
        dc.exit();
        
        return entry;
    }

    /**
     * Finds resource within all caches
     */
    private final ResourceEntry findResourceEntry(String jobName, String appName, Object resKey) {
    	
    	DebugContext dc = m_dcFindResourceEntry;
    	dc.entry();
    	
        if (dc.isEnabled(5)) {
            dc.log(5, "job=" + jobName + " : app=" + appName + " : name=" + resKey.toString());
        }

        ResourceEntry entry = null;			
        
        /////////////////////////// Look in the System Map
        entry = findEntry(resKey, SYSTEM_MAP_NAME);
        if(entry != null && dc.isEnabled(9)) {
        	dc.log(9, resKey.toString() + " is found in System cache!");
        }        
		/////////////////////////// Look in the Application Map
        if(entry == null) {
        	entry = findEntry(resKey, appName);
        	if(entry != null && dc.isEnabled(9)) {
        		dc.log(9, resKey.toString() + " is found in application Cache!");
        	}        	
        }        
        /////////////////////////// Look in the Job Cache
        if(entry == null) {
        	entry = findEntry(resKey, jobName);
        	if(entry != null &&  dc.isEnabled(9)) {
        		dc.log(9, resKey.toString() + " is found in job Catch!");
        	}                	
        }
        
        if ( entry == null) {
        	if( dc.isEnabled(9)) {
        		dc.log(5, "entry " + resKey.toString() + " not found" );
        	}        	
        }
        
    	dc.exit();            
        return entry;
    }



    /**
     * Clear all resources saved.
     * calls ResourceEntry.clear() for each resource
     * !very expensive operation!
     */
    public void clear() {
    	DebugContext dc = m_dcClear;
    	dc.entry();
        
        if(dc.isEnabled(9)) {
        	dc.log(9, "Clearing All Caches");
        }        
        // Every map is emptied before the table itself is dropped, so entries still referenced
        // elsewhere do not keep their maps' contents alive.
        synchronized (m_caches) {
        	
        	Iterator iter = m_caches.keySet().iterator();
        	
        	while(iter.hasNext()) {
	        	BaseMap cache = (BaseMap)m_caches.get(iter.next());
	            
	            if (cache != null) {
	                cache.clear();
	            }
        	}
        	m_caches.clear();
        	
        }
        // Re-adds an empty system map. Every later lookup and store depends on it being present.
        addMap(SYSTEM_MAP_NAME, TABLE_SIZE);
        dc.exit();
    }

    // Clears a cache for a specific application
    public void removeApplicationResources(String appName) {
    	DebugContext dc = m_dcRemoveApplicationResource;
    	dc.entry();
    	
        if(dc.isEnabled(9)) {
        	dc.log(9, "Clearing Application Cache: " + appName);
        }        
        synchronized (m_caches) {        			
        	// Removes the whole map for this application, so its next cached resource starts a new
        	// map.
        	BaseMap cache = (BaseMap)m_caches.remove(appName);
        	if (cache != null) {
        		cache.clear();
        	}        	
        }
        
        dc.exit();
    }


    // Clears a cache for a specific job
    public void removeJobResources(String jobName) {
    	DebugContext dc = m_dcRemoveJobResource;
    	dc.entry();
    	
        if(dc.isEnabled(9)) {
        	dc.log(9, "Clearing Job Cache: " + jobName);
        }        
        synchronized (m_caches) {        	
        	BaseMap cache = (BaseMap)m_caches.remove(jobName);
        	if (cache != null) {
        		cache.clear();
        	}        			
        }
    }

    public Enumeration getJobNames() {
        // TODO not implemented
        return null;
    }

    public Enumeration getApplicationNames() {
        // TODO not implemented
        return null;
    }

    /** 
     * TODO
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // TODO
        return null;
    }

    /**
     * Appends a listing of the entries of the system, application and job caches to the buffer.
     * @param buffer buffer receiving the listing
     * @param indentPrefix prefix put in front of every line
     */
    public void dump(StringBuilder buffer, String indentPrefix) {
        String prefix = StringUtil.notNull(indentPrefix);
        try {
            // Add system cache entries
            BaseMap systemCache = (BaseMap)m_caches.get(SYSTEM_MAP_NAME);
            // Throws if the system map is missing. The catch below then turns any failure into
            // error text appended to the buffer rather than passing it to the caller.
            Iterator iter = systemCache.keySet().iterator();
            
            // If there are entries, then report on them
            buffer.append(prefix).append("== System cache ==").append(LINE_SEPARATOR);
            if(!iter.hasNext()) {
            	buffer.append(prefix).append("\tNo entries.").append(LINE_SEPARATOR);
            }
            while(iter.hasNext()) {
            	// The cast assumes every key is a String. Other keys end up in the catch block and
            	// produce error text.
            	String key = (String)iter.next();
            	ResourceEntry ce = (ResourceEntry)systemCache.get(key);
            	buffer.append(prefix).append("\t").append(key).append(" -> ").append(ce.toString()).append(LINE_SEPARATOR);
            }
            
            // Add application and job cache entries
            for(Enumeration e = m_caches.keys(); e.hasMoreElements(); ) {
            	String cacheName = (String)e.nextElement();
            	
            	// Skip the system cache            	
            	if(StringUtil.isEmptyOrNull(cacheName) || cacheName.equals(SYSTEM_MAP_NAME)) {
            		continue;
            	}
            	
            	// Get the map for the cache
            	buffer.append(LINE_SEPARATOR);
            	buffer.append(prefix);
                String cacheType = "Job";
                // The label is guessed from the name alone. Names ending in "d2eproj" are shown as
                // application caches and every other name as a job cache.
                if(cacheName.toLowerCase().endsWith("d2eproj")) {
                	cacheType = "Application";
                }
            	buffer.append("== ").append(cacheType).append(" cache (").append(cacheName).append(") ==").append(LINE_SEPARATOR);
            	BaseMap cache = (BaseMap)m_caches.get(cacheName);
            	iter = cache.keySet().iterator();
            	
            	// If there are entries, then report on them
                if(!iter.hasNext()) {
                	buffer.append(prefix).append("\tNo entries.").append(LINE_SEPARATOR);
                }
                while(iter.hasNext()) {
                	String key = (String)iter.next();
                	ResourceEntry ce = (ResourceEntry)cache.get(key);
                	buffer.append(prefix).append("\t").append(key).append(" -> ").append(ce).append(LINE_SEPARATOR);
                }
            }
        } catch (Throwable ex) {
        	buffer.append(StringUtil.NEWLINE).append(prefix)
        			.append("Error creating ResourceManager dump:").append(StringUtil.NEWLINE)
        			.append(prefix).append("\t").append(ExceptionUtil.getFullString(ex).replace(LINE_SEPARATOR, LINE_SEPARATOR+prefix))
        			.append(StringUtil.NEWLINE);
        }
    }

    public String dump() {
        StringBuffer sb = new StringBuffer();
        // Add system cache entries
        BaseMap systemCache = (BaseMap)m_caches.get(SYSTEM_MAP_NAME);
        Iterator iter = systemCache.keySet().iterator();
        // If there are entries, then report on them
        while(iter.hasNext()) {
        	String key = (String)iter.next();
        	ResourceEntry ce = (ResourceEntry)systemCache.get(key);
        	sb.append(key).append("->").append(ce.toString()).append(LINE_SEPARATOR);
        }
        return sb.toString();
    }

    private final void appendTableString(StringBuffer sb, Hashtable table) {
        synchronized (table) {
            Enumeration e = table.elements();
            while (e.hasMoreElements()) {
                ResourceEntry entry = (ResourceEntry) e.nextElement();
                sb.append(entry);
                sb.append(LINE_SEPARATOR);
            }
        }
    }



    /* IMailSubscriber implementation */
    public Message getNextMessage() throws InterruptedException {
        return null;
    }

    public String getSubscriberName() {
        return "ResourceManager";
    }

    public void addMessage(Message message) {
        // Shutdown is the only message this subscriber registered for, and it is handled
        // synchronously on the sender's thread.
        if (message.getMessageID() == CommandMessageID.SHUTDOWN_D2E) {
            this.shutdown();
        }
    }

    public boolean isMailAvailable() {
        return false;
    }

    public synchronized IResourceVersionController getRvc() {
        IResourceVersionController res = getResourceVersionController();
        // Callers get the controller they configured, not the adapter created around it in
        // startup().
        if (res != null && res instanceof AbstractRvcAdapter) {
            res = ((AbstractRvcAdapter) res).getRootRvc();
        }
        return res;
    }

    /**
     * @return the resource version controller, or null if none was started
     */
    public synchronized AbstractRvc getResourceVersionController() {
        return m_rvc;
    }

    ////////////////////////////////////////////
    /**
     * Retrieves the system Cache
     */
    ////////////////////////////////////////////
    public BaseMap getSystemMap() {
        BaseMap map;
        synchronized (m_caches) {
            map = (BaseMap)m_caches.get(SYSTEM_MAP_NAME);
        }
        return map;
    }
    
    /**
     * Gets the usage statistics show how well the cache is being  utilized
     * @param cacheName the name of the cache you want staticstics for (null for system cache)
     * @return String containing usage statistics
     */
    public String getCacheUsage(String cacheName) {

    	// A null cache name means the system cache. An unknown name returns a single blank instead
    	// of statistics.
    	if(cacheName == null) {
    		cacheName = SYSTEM_MAP_NAME;
    	}    		    		
    	BaseMap cache; 
    	synchronized (m_caches) {
			cache = (BaseMap)m_caches.get(cacheName);    		
		}
    	
		String tab = "\t";
		int pad = 8;
    	    	
    	// initialize to a blank line
    	String stats = " "; 
    	
    	// If there is a cache to report on, gather statistics
    	if(cache != null) {
    		stats = LINE_SEPARATOR +
			"Usage statistics for cache: " + cacheName + LINE_SEPARATOR +
			"  Total Adds:   " + StringUtil.leftPad(cache.getPuts()+"", pad) + " - The number of resources added to a cache.  Resources may have been added multiple times" + LINE_SEPARATOR +
			"  Hard Hits:    " + StringUtil.leftPad(cache.getHardHits()+"", pad) + " - The number resources retrieved out of a hard cache " + LINE_SEPARATOR +
			"  Hard Removes: " + StringUtil.leftPad(cache.getHardEvictions()+"", pad) + " - The number of resources moved out of a hard cache into the soft cache"  + LINE_SEPARATOR+
			"  Soft Hits:    " + StringUtil.leftPad(cache.getSoftHits()+"", pad) + " - The number resources retrieved out of a soft cache." + LINE_SEPARATOR + 
			"  Soft Misses:  " + StringUtil.leftPad(cache.getMisses()+"", pad) + " - The number of times a resource was in a soft cache, but had been garbage collected" + LINE_SEPARATOR;
    	}
    	
    	return stats;
    				
    }
    
    
    public CacheType getOverrideCacheType() {
    	return m_overrideCacheType;
    }
    
}
