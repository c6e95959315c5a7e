/*
 * Builds an XdcApplication resource for the resource manager, either from a supplied stream or
 * from a stream opened for the stored file name. After parsing, it chooses the cache type, taking
 * the manager's override first and the application's own setting second. It marks the application
 * for cloning when it opened the file itself and the cache type reports system scope. Any failure
 * is reported as an invalid-application ResourceLoaderException.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.SystemComponentSignature;
import com.selverix.d2e.log.SystemLogMessageHandler;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.InvalidApplicationMessage;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.InputStream;

public class XdcApplicationResourceLoader implements IResourceLoader {

	private static final DebugContext m_dcLoad = Debug
	.getDC("com.selverix.d2e.types.ApplicationResourceLoader.load");

	private String m_appfile;
	private InputStream m_inputStream = null;
	/**
	 * JOB until a load runs. Each load then replaces it with the chosen cache type.
	 */
	private CacheType m_cacheType = CacheType.JOB;

    /**
     * Shared by all loaders and set up at class load, using the process's system message filter.
     */
    private static LogMessageHandler m_messageHandler;
	
	static {
        SystemComponentSignature signature = new SystemComponentSignature("System.XdcApplicationResourceLoader");
        m_messageHandler = new SystemLogMessageHandler(signature);
    	m_messageHandler.setMessageFilter(D2eProcess.getInstance().getSystemMessageFilter());
	}
	
	public XdcApplicationResourceLoader(String appfile) {
		super();
		m_appfile = appfile;
	}
	
	/**
	 * The stream given here is parsed instead of opening iorfile, which then serves only as the
	 * location.
	 */
	public XdcApplicationResourceLoader(String iorfile, InputStream inputStream) {
		super();
		m_appfile = iorfile;		
		m_inputStream = inputStream;
	}
	
	public CacheType getCacheType() {
		return m_cacheType;
	}

	public IResource load(Object resourceId) throws ResourceLoaderException {
		DebugContext dcLoad = m_dcLoad;
		dcLoad.entry();
		
		XdcApplication xdcApplication = new XdcApplication();
		
		try {
			if (m_inputStream != null) { 
				xdcApplication.parseFile(m_appfile, m_inputStream, m_messageHandler);
			} else {			
				D2EInputStream inputStream = D2eProcess.getSystemIoUtility().createInputStream(
						"{nocrlf}", 
						m_appfile, "");
				
				xdcApplication.parseFile(m_appfile, inputStream, m_messageHandler);
			}
			// A manager-wide override takes precedence over the cache setting read from the file.
			m_cacheType = D2eProcess.getInstance().getResourceManager().getOverrideCacheType();
			if (m_cacheType == null) {
				m_cacheType = xdcApplication.getCacheType(); 
			}
			// Applications parsed from a caller's stream are never marked for cloning.
			if (m_inputStream == null) {
				if (m_cacheType != null && m_cacheType.isSys()){
					xdcApplication.preformClone(true);
				}
			}
			dcLoad.exit();

			return xdcApplication;
		} catch (Exception exc) {
			dcLoad.exception(exc);
			
			Message mailMessage = null;
			SelverixException xExc = null;
			// For a SelverixException, the root cause is what gets reported; it is wrapped as an
			// invalid-application ResourceLoaderException.
			Exception cause = exc;
			if (exc instanceof SelverixException) {
				// Only the root cause's text goes into the message, not the wrapper's.
				cause = (Exception)((SelverixException)exc).getRootCause();				
			} 
			
			mailMessage = new Message(JobMessageID.INVALID_APPLICATION, cause.toString());
			InvalidApplicationMessage baseMessage = new InvalidApplicationMessage(cause.toString());
			xExc = new ResourceLoaderException(mailMessage, cause);
			xExc.setBaseMessage(baseMessage);
			throw (ResourceLoaderException)xExc;
		}
	}
}
