/*
 * Supplies only an input data handler. getInputDataHandler opens the file named by location,
 * optionally followed by a configured suffix, and every other getter returns null. The suffix
 * settings are reread from the factory parameters on each call and stored in fields, so m_suffix
 * and m_useSuffix keep the last call's values. Any failure, including a missing file, is printed
 * and becomes a null return instead of an exception.
 */
package com.selverix.d2e.examples.iohandler;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.types.JobRecord;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This IO Handler provides an input data handler IO Handler.
 */
public class InputDataHandlerIoHandlerFactory 
	extends UserIoHandlerFactory {

	/**
	 * Parameter names looked up in m_factoryParm.
	 */
	private final String PARM_SUFFIX = "suffix";

	private final String PARM_USESUFFIX = "usesuffix";

	/**
	 * Suffix used when no suffix parameter is present.
	 */
	private final String AFP = ".afp";

	private String m_suffix;

	private boolean m_useSuffix;

	public InputDataHandlerIoHandlerFactory() {
		super();
		m_hasInputDataHandler = true;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputDataFilter(
		JobRecord job,
		FileDef inputFile) {
		return null;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	public InputStream getInputDataHandler(JobRecord job, String location) {
		FileInputStream fis = null;
		//May need to change the location here to match your environment.
		try {
			// Defaults are reset on each call, so a value from an earlier call does not carry over
			// when a parameter is absent.
			m_useSuffix = false;
			m_suffix = AFP;
			ParameterParm parm = m_factoryParm.getParameter(PARM_USESUFFIX);
			if (parm != null) {
				// Boolean.parseBoolean gives true only for "true" in any letter case; any other
				// text, including null, gives false.
				m_useSuffix = Boolean.parseBoolean(parm.getValue());
			}
			parm = m_factoryParm.getParameter(PARM_SUFFIX);
			if (parm != null) {
				// A suffix parameter whose value is null sets m_suffix to null, and the append
				// below then skips it.
				m_suffix = parm.getValue();
			}
			StringBuffer sb = new StringBuffer();
			sb.append(location);
			// The suffix is added only when usesuffix is true. For location "in/doc", usesuffix
			// true with no suffix parameter opens "in/doc.afp", while usesuffix false opens
			// "in/doc".
			if (m_useSuffix) {
				if (m_suffix != null) {
					sb.append(m_suffix);
				}
			}
			String fileName = sb.toString();
						
			fis = new FileInputStream(fileName);
		} catch (Exception e) {
			// The exception is only printed, so fis stays null and the caller receives null.
			e.printStackTrace();
		}
		return fis;
	}

	/*
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordFilter(
		JobRecord job,
		FileDef inputFile) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getInputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterInputStream getInputRecordHandler(
		JobRecord job,
		FileDef inputFile) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputDataFilter(
		JobRecord job,
		FileDef outputFile) {
		return null;
	}
	
	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputDataHandler(com.selverix.d2e.types.JobRecord, java.lang.String)
	 */
	public OutputStream getOutputDataHandler(JobRecord job, String location) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordFilter(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordFilter(
		JobRecord job,
		FileDef outputFile) {
		return null;
	}

	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#getOutputRecordHandler(com.selverix.d2e.types.JobRecord, com.selverix.d2e.parm.FileDef)
	 */
	public D2EFilterOutputStream getOutputRecordHandler(
		JobRecord job,
		FileDef outputFile) {
		return null;
	}


	/**
	 * @see com.selverix.d2e.io.UserIoHandlerFactory#release()
	 */
	public void release() throws IOException {
		
	}

}
