package com.selverix.d2e.examples.iohandler;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.AbstractIoHandlerFactory;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This IO Handler is used to write a file to the file system.
 */
public class FileSystemIoHandlerFactory extends UserIoHandlerFactory {

	/**
	 * Read from the "createDirectories" parameter in init, default true.
	 */
	private boolean m_createDirectories = true;
	
	public FileSystemIoHandlerFactory() {
		super();
		// Marks this factory as supplying an output data handler.
		m_hasOutputDataHandler = true;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#init(IoHandlerFactoryParm)
	 */
	public void init(IoHandlerFactoryParm p) {
		final DebugContext dc = AbstractIoHandlerFactory.m_dcInit;
		dc.entry();

		super.init(p);
		m_createDirectories = this.getBooleanParm("createDirectories", true);

		dc.exit();
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataHandler(JobRecord, String)
	 */
	public OutputStream getOutputDataHandler(JobRecord job, String location)
		throws IOException {
		// Location represents the logical file location provided by the job.
		// It may contain Job Variables that will have to be resolved.
		String ofile = StringUtil.replaceAll(job.resolveJobVariables(location), "\\", "/", false);

		// Parent directories must exist before FileOutputStream opens the file, or it throws
		// FileNotFoundException.
		createRequiredDirectories(job, ofile);
		
		// Create an Output Stream for the output file and return it
		FileOutputStream fos = new FileOutputStream(ofile);
		return fos;
	}

	/**
	 * Ensures all required output directories exist. Always uses the forward slash as the 
	 * directory separator. Does not create a final directory either.
	 * 
	 * @param job			the current Job Record
	 * @param location		the file location
	 */
	private final void createRequiredDirectories(JobRecord job, String location) {
		
		try {
			LogMessageHandler lmh = job.getMessageHandler();
			// Backslashes were already turned into forward slashes, so only "/" is searched. With
			// ix of 0 (a path like "/file") nothing is created; "a/b/c.txt" creates "a/b".
			int ix = location.lastIndexOf("/");
			if(ix > 0) {
				String dir = location.substring(0,ix);
				File f = new File(dir);
				if(!f.exists()) {
					if(lmh != null) {
						lmh.logSimpleMessage('I', "Creating directory: "+dir);
					}
					f.mkdirs();
				}
			}
		} catch (Exception ex) {
			// Any failure, including from the log handler, is rethrown unchecked with the path.
			throw new SelverixRuntimeException(ex,"Error while creating directories for path: "+location);
		}
	}
	
	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#release()
	 */
	public void release() {
		// No code required in the sample implementation.
	}

	/**
	 * Returns the default if the parameter is missing or reading it fails; any value but "true"
	 * (ignoring case) gives false.
	 */
	public boolean getBooleanParm(String parmName, boolean defaultValue) {
		boolean value = defaultValue;
		try {
			ParameterParm parm = m_factoryParm.getParameter(parmName);
			if(parm != null) {
				value = Boolean.parseBoolean(parm.getValue());
			}
		} catch (Exception ex) {
			// Just return the default value
		}
		return value;
	}
	
	/**
	 * @param createDirectories The createDirectories to set.
	 */
	public void setCreateDirectories(boolean createDirectories) {
		m_createDirectories = createDirectories;
	}

	/**
	 * @return Returns the createDirectories.
	 */
	public boolean getCreateDirectories() {
		return m_createDirectories;
	}

}
