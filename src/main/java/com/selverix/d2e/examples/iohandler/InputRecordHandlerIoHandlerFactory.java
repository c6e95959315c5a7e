/*
 * Supplies only an input record handler. getInputRecordHandler opens the input file named by the
 * FileDef location, writes a small receipt file, and returns a FilterImpl wrapping the opened
 * stream. All other getters return null. Job variables in both the input location and the receipt
 * directory are resolved through the JobRecord before backslashes are swapped for forward slashes.
 * FilterImpl passes reads and close straight through to the wrapped stream.
 */
package com.selverix.d2e.examples.iohandler;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This IO Handler provides an input record handler IO Handler.
 */
public class InputRecordHandlerIoHandlerFactory 
	extends UserIoHandlerFactory {

/*  ###############################################
 *  ## Variable section
 */

//name of the receipt file written to show the handler was executed.
public static final String RECIEPT_FILENAME = "vb18791_receipt_IRH.txt";

/**
 * Factory parameter naming the receipt directory.
 */
private final String PARM_RECIEPT_PATH = "recieptpath";

/*  ###############################################
 *  ## Method section
 */

public InputRecordHandlerIoHandlerFactory() {
	super();
	// Only the input record handler flag is set, matching the one getter here that returns a
	// stream.
	m_hasInputRecordHandler = true;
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
	return null;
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

	FileInputStream fis = null;
	try {
		// Job variables are resolved first, then StringUtil.replaceAll is asked to swap
		// backslashes for forward slashes.
		String ifile = StringUtil.replaceAll(job.resolveJobVariables(inputFile.getLocation()), "\\", "/", false); 
		//May need to change the location here to match your environment.
		fis = new FileInputStream(ifile);

		//create a receipt file to show code is executed.
		ParameterParm parm = null;
	    String rpath = null;
	    // The parameter is looked up on each call, so a change between jobs is picked up.
	    parm = m_factoryParm.getParameter(PARM_RECIEPT_PATH);
	    if (parm != null) {
	        rpath = parm.getValue();
	    }
	    // An absent or empty parameter falls back to the {d2eOutputPath} job variable, which is
	    // resolved below like the input location.
	    if (rpath == null || rpath.length() == 0 ) {
	    	rpath = "{d2eOutputPath}";
	    }
	    rpath = StringUtil.replaceAll(job.resolveJobVariables(rpath), "\\", "/", false);
		// The file name is joined with a forward slash, so an rpath of "out" gives
		// "out/vb18791_receipt_IRH.txt".
		FileOutputStream fos = new FileOutputStream(rpath + "/" + RECIEPT_FILENAME);
		fos.write("InputRecordHandlerIoHandlerFactory FILTERING in progress".getBytes());
		fos.close();
		System.out.println("InputRecordHandlerIoHandlerFactory FILTERING in progress");
	} catch (Exception e) {
		// Any failure, whether opening the input or writing the receipt, is only printed. If the
		// input open failed, fis is still null when passed to init below; if only the receipt
		// failed, fis is already open.
		e.printStackTrace();
	}
	// Created after the try, so a filter is returned even when an exception was printed.
	D2EFilterInputStream d2eis= new FilterImpl();
	d2eis.init(fis);
	return d2eis;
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

	public static class FilterImpl extends D2EFilterInputStream { 

		public void close() throws IOException {
			// Closing the filter closes the wrapped file stream opened in getInputRecordHandler.
			in.close();
		}

		public int read(byte[] b, int offset, int size) throws IOException {
			int read = 0;
			// Pass-through: whatever the wrapped read returns is handed back unchanged.
			read = super.read(b, offset, size);
			return read;
		} 

	}

}
