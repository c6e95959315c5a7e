package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the SFIDs of an AFP file into a <tt>List</tt>.
 *
 */
public class AfpFileReader {
	
	private AfpFileReader() {
	}
	
	/**
	 * Reads an afp file on disk and returns a <tt>List</tt> of 
	 * SFIDs encountered in the file. After the specified number of 
	 * records has been encountered, the method stops reading. 
	 * Pass in -1 to the <tt>maxRecords</tt> parameter
	 * to read the entire file.
	 * 
	 * @param file		The filename.
	 * @param maxRecords The number of records to read from the file.
	 * @return			<tt>List</tt> of <tt>Sfid</tt> instances.
	 */
	public static List readSfidsFromFile(String file, long maxRecords)
			throws SelverixIOException {
		
		IoUtility ioUtil = new IoUtility();
		D2EInputStream in = ioUtil.createInputStream("{afp}", file, (InputStream) null);
		try {
			return readSfids(in, maxRecords);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Reads an afp file on disk and returns a <tt>List</tt> of 
	 * SFIDs encountered in the file. 
	 * 
	 * @param file		The filename.
	 * @return			<tt>List</tt> of <tt>Sfid</tt> instances.
	 */
	public static List readSfidsFromFile(String file)
			throws SelverixIOException {
		
		return readSfidsFromFile(file, -1);
	}
	
	/**
	 * Reads the inputstream's afp content and returns a <tt>List</tt> of 
	 * SFIDs encountered in the stream. After the specified number of 
	 * records has been encountered, the method stops reading. 
	 * Pass in -1 to the <tt>maxRecords</tt> parameter
	 * to read the entire stream.
	 * 
	 * @param in		The InputStream.
	 * @param maxRecords The number of records to read from the stream.
	 * @return			<tt>List</tt> of <tt>Sfid</tt> instances.
	 */	
	public static List readSfidsFromStream(InputStream in, long maxRecords)
			throws SelverixIOException {

		IoUtility ioUtil = new IoUtility();
		D2EInputStream d2in = ioUtil.createInputStream("{afp}", null, in);
		return readSfids(d2in, maxRecords);
	}
	
	/**
	 * Reads the inputstream's afp content and returns a <tt>List</tt> of 
	 * SFIDs encountered in the stream.
	 *
	 * @param in		The InputStream.
	 * @return			<tt>List</tt> of <tt>Sfid</tt> instances.
	 */	
	public static List readSfidsFromStream(InputStream in)
			throws SelverixIOException {

		IoUtility ioUtil = new IoUtility();
		D2EInputStream d2in = ioUtil.createInputStream("{afp}", null, in);
		return readSfids(d2in, -1);
	}	

	/**
	 * Reads records from a D2EInputStream and returns a <tt>List</tt> of 
	 * SFIDs encountered in the stream. After the specified number of 
	 * records has been encountered, the method stops reading. 
	 * Pass in -1 to the <tt>maxRecords</tt> parameter
	 * to read the entire stream.
	 * 
	 * @param d2in		The InputStream.
	 * @param maxRecords The number of records to read from the stream.
	 * @return			<tt>List</tt> of <tt>Sfid</tt> instances.
	 */
	public static List readSfids(D2EInputStream d2in, long maxRecords) {

		List resultList = new ArrayList();
		AfpRecord rec = new AfpRecord();
		rec.setStopOnNop(false);
		rec.setInput(d2in);
		
		// The count starts at 1 and is raised after each add, so the loop stops once maxRecords
		// SFIDs have been collected.
		long recordCount = 1;
		
		while(rec.readNextRecord()) {
			resultList.add(rec.getCurrentSfid());
			
			recordCount++;
			
			// Any negative value other than -1 also reads the whole stream, because the test is
			// maxRecords > -1. A maxRecords of 0 still returns one SFID, since the check runs
			// after the first add.
			if (maxRecords > -1 && recordCount > maxRecords)
				break;
		}		
		
		return resultList;		
	}
		
	public static void printSfids(String[] args)
			throws Exception {
		
		// The path and the limit of 10 are fixed here; the args parameter is ignored.
		List sfids = AfpFileReader.readSfidsFromFile("C:/regions.afp", 10);
		for(Iterator it = sfids.iterator(); it.hasNext(); ) {
			Sfid sfid = (Sfid) it.next();
			System.out.println(sfid.toString());
		}		
	}
}
