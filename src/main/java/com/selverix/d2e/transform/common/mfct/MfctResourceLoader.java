/*
 * Loads the mfct table as a resource from the configured file definitions. load opens the input
 * through the session's I/O utility and registers a new Mfct with the session. It then fills that
 * Mfct from the stream and closes the stream. Any failure is rethrown as a
 * ResourceLoaderException.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.InvalidMfctMessage;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;

/**
 * Loads the mfct-table and the printer-font-tables.
 */
public class MfctResourceLoader implements IResourceLoader {
	private MfctSession m_session;
	private FileDefList m_fileDefList;
	private CacheType m_cacheType;
	
	public MfctResourceLoader(MfctSession session, FileDefList fileDefList) {
		m_session = session;
		m_fileDefList = fileDefList;
		// This is reported until load runs, which replaces it with the stream's cache type.
		m_cacheType = CacheType.JOB;
	}
	
	/**
	 * @see IResourceLoader#getCacheType()
	 */
	public CacheType getCacheType() {
		return m_cacheType;
	}
	
	/**
	 * Loads all mfct.
	 * @param source    ignored
	 */
	public IResource load(Object source) throws ResourceLoaderException {
		try {
		   D2EInputStream input = this.m_session.getIoUtility().createInputStream(this.m_fileDefList);
		   this.m_cacheType = input.getCacheType();
			Mfct mfct = new Mfct();
			
			// the mfct is registered with the session before it is loaded
			m_session.setMfct(mfct);
			mfct.load(this.m_session, input);
            input.close();

			return mfct;
		}
		catch (Exception exception) {
			// Any exception from opening, loading or closing becomes a ResourceLoaderException. It
			// carries the INVALID_MFCT job message, the root-cause text and the original
			// exception.
			String rootCauseDescription = ExceptionUtil.getRootCauseDescription(exception);

			Message message = new Message(JobMessageID.INVALID_MFCT, rootCauseDescription);
			InvalidMfctMessage baseMessage = new InvalidMfctMessage(rootCauseDescription);
			ResourceLoaderException rle = new ResourceLoaderException(message, exception);
			rle.setBaseMessage(baseMessage);
			
			throw rle;
		}
	}
}
