/*
 * Serves one StackedFileOutputStream as the output data handler. The first getOutputDataHandler
 * call creates the parent directory if needed and opens the file, and later calls return that same
 * stream whatever name they pass. With the length field on, a caller's close writes the buffered
 * bytes as one length-prefixed record and leaves the file open. release then marks the stream
 * finalized and closes the file. init must run before the first open, because the stream is
 * created with the addLengthField value that init reads; the input, filter and record getters
 * return null.
 */
package com.selverix.d2e.xdc.component.indexer;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This code implements a user I/O handler factory for
 * streams. It generates a stream object when required and enables the
 * application to destroy the stream once the job has completed.
 */
public class StackedOutputHandlerFactory extends UserIoHandlerFactory {
	/**
	 * Shared by all calls; it stays null until an open succeeds, so after a failed open the next
	 * call tries again.
	 */
	StackedFileOutputStream outputStream = null;
	/**
	 * Defaults to true when no addLengthField parameter is configured.
	 */
	boolean addLengthField = true;

	public StackedOutputHandlerFactory() {
	}


	@Override
	public void init(IoHandlerFactoryParm iohParm) {
		super.init(iohParm);
		ParameterParm parm = m_factoryParm.getParameter("addLengthField");
		if (parm != null) {
			// Only "false" in any letter case turns the field off: "False" gives false, while "no"
			// or "0" give true.
			addLengthField = ! parm.getValue().equalsIgnoreCase("false");
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterInputStream getInputDataFilter(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	@Override
	public InputStream getInputDataHandler(JobRecord job, String fName) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterInputStream getInputRecordFilter(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterInputStream getInputRecordHandler(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterOutputStream getOutputDataFilter(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	@Override
	public OutputStream getOutputDataHandler(JobRecord job, String fName) {
		LogMessageHandler logger = job.getMessageHandler();

		// Falls back to standard-output logging so the messages below always have a handler.
		if(logger == null){
			logger = new SystemOutLogMessageHandler();
		}

		String name = null;
		// Open the stacked output stream only one time for a given file
		if (outputStream == null) {
			try {
				File file = new File(fName);
				// The canonical path is used for the parent lookup and for messages, while the
				// stream itself opens fName as given; getCanonicalPath can throw IOException,
				// caught below.
				name = file.getCanonicalPath();
				File pdir = file.getParentFile();
				// get parent directory, use current working directory if full pathname is
				// not given for the file name
				if(pdir == null){
					// A bare name such as "out.dat" has no parent, so the parent of its canonical
					// path, which is resolved against the working directory, is used instead.
					pdir = (new File(name)).getParentFile();
					logger.logSimpleMessage('W',
							"StackedOutputHandlerFactory: can not get parent directoy of <" + fName +
					">, using current working directory: " + pdir);
				}
				// A failed mkdirs is only logged; the constructor below then fails with
				// FileNotFoundException, which is an IOException and is reported by the catch.
				if (pdir != null && !pdir.exists()) {
					if (!pdir.mkdirs())
						logger.logSimpleMessage('E',"StackedOutputHandlerFactory: Could not create directory: " + pdir);
				}
				// Any existing file at this path is truncated, because the stream opens without
				// append.
				outputStream = new StackedFileOutputStream(fName, addLengthField);
				logger.logSimpleMessage('I',"StackedOutputHandlerFactory: Stacked output file < " + fName + " > created under: <" + pdir.getAbsolutePath() +
				"> directory !");

			} catch (IOException e) {
				// Nothing is thrown here, so the caller receives null and a later call retries the
				// open.
				logger.logSimpleMessage('E',"StackedOutputHandlerFactory: Error creating output handler for path: " + name + StringUtil.NEWLINE +
						ExceptionUtil.getFullString(e));
			}
		}
		// A later call with a different fName still gets this same stream.
		return outputStream;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterOutputStream getOutputRecordFilter(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	@Override
	public D2EFilterOutputStream getOutputRecordHandler(JobRecord job, FileDef userFileParm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#release()
	 */
	@Override
	public void release() throws IOException {
		if (outputStream != null) {
			// Finalizing must come first; otherwise close would only flush the pending record and
			// leave the file open.
			outputStream.setFinalized(true);
			outputStream.close();
		}
	}

	public boolean hasInputDataHandler() {
		return true;
	}

	public boolean hasInputDataFilter() {
		return false;
	}

	public boolean hasInputRecordFilter() {
		return false;
	}

	public boolean hasInputRecordHandler() {
		return false;
	}

	public boolean hasOutputDataFilter() {
		return false;
	}

	public boolean hasOutputDataHandler() {
		return true;
	}

	public boolean hasOutputRecordFilter() {
		return false;
	}

	public boolean hasOutputRecordHandler() {
		return false;
	}
}
