package com.selverix.d2e.dcom;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.XmlDom;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Finds the best fit ICU for a given set of mapping data.
 **/
public class IcuBestFit {

	// ***************************************************************************************
	//  static
	// ***************************************************************************************

	private static final DebugContext m_dc = 
			Debug.getDC(IcuBestFit.class.getName());

	/**
	 * One debug context per method, each named after this class plus the method name.
	 */
	private static final DebugContext m_dcBestFitIcu = 
			Debug.getDC(IcuBestFit.class.getName()+".BestFitIcu");
	
	private static final DebugContext m_dcDetermineBestFit = 
			Debug.getDC(IcuBestFit.class.getName()+".DetermineBestFit");
	
	private static final DebugContext m_dcFindIcuDataMatchCount = 
			Debug.getDC(IcuBestFit.class.getName()+".FindIcuDataMatchCount");
	
	private static final DebugContext m_dcFindIcuFiles = 
			Debug.getDC(IcuBestFit.class.getName()+".FindIcuFiles");
	
	private static final DebugContext m_dcGetMatchPercent = 
			Debug.getDC(IcuBestFit.class.getName()+".GetMatchPercent");
	
	private static final DebugContext m_dcLoadIcuFileData = 
			Debug.getDC(IcuBestFit.class.getName()+".LoadIcuFileData");
	
	private static final DebugContext m_dcSetIcuDirectory = 
			Debug.getDC(IcuBestFit.class.getName()+".SetIcuDirectory");
	
	private static final DebugContext m_dcSetIcuExtension = 
			Debug.getDC(IcuBestFit.class.getName()+".SetIcuExtension");
	
	//****************************************************************************************
	
	private String m_icuSourceDir = ""; // Directory where to look for valid ICUs
								// Example C:\\Recognized Icu Files\\Icu Sets\\
	private String m_icuSourceExt = "xml"; // ICU file extension
	/**
	 * Meaningful only after bestFitIcu has run and found files; otherwise it keeps its previous
	 * value.
	 */
	private int m_icuBestMatchPercent;
	private Vector m_icuFileList;
	private Vector m_icuBestFitList;
	/**
	 * Each entry is compared as a whole string against the keys built in loadIcuFileData, in the
	 * form u + "-" + four characters.
	 */
	private String m_glyphMappingList[]; // List of mappings to try to match
	private HashMap m_icuIdMappingMap;
	/**
	 * Filled in parallel with m_icuFileList: entry i holds the count for file i.
	 */
	private int m_icuMappingMatchCountList[];

	/**
	 * Set the directory where the certified ICUs are stored.
	 * 
	 * @param pIcuDirectory path where certified ICUs are stored
	 **/
	public void setIcuDirectory(String pIcuDirectory) {

		m_icuSourceDir = pIcuDirectory;
	} // setIcuDirectory

	/**
	 * Sets the extension of the ICUfiles.
	 * 
	 * @param pIcuExtension extension use in finding ICUs
	 **/
	public void setIcuExtension(String pIcuExtension) {

		m_icuSourceExt = pIcuExtension;
	} // setIcuExtension

	/**
	 * Return the match/confidence percent. It assumes that bestFitIcu has been
	 * run already.
	 * 
	 * @return int integer percent
	 **/
	public int getMatchPercent() {

		return this.m_icuBestMatchPercent;
	} // getMatchPercent

	/**
	 * Find the best fit to a certified ICU for these mappings.
	 * 
	 * @param glyphMappingList mapping from image id to alphabet code
	 * @return names of the ICU files with the most matches
	 **/
	public Vector bestFitIcu(String[] glyphMappingList) {

		DebugContext dc = m_dcBestFitIcu;
		dc.entry();

		// The array is kept by reference; changing it later affects getMatchPercent only if the
		// fit is run again.
		m_glyphMappingList = glyphMappingList;

		try {

			// A new result list is made on each call, so a Vector returned earlier is not changed
			// by later calls.
			m_icuBestFitList = new Vector();

			////////////////////////////////////////////////////////////////////
			// Build a list of certified ICU files
			////////////////////////////////////////////////////////////////////
			m_icuFileList = new Vector();
			m_icuIdMappingMap = new HashMap();
			findIcuFiles();
			// With no files the returned list is empty, and the percent keeps whatever value it
			// had from an earlier call.
			if (m_icuFileList.size() <= 0) {

				// Nothing to do if no files available
			} else { // if we have available ICU files to check against

				////////////////////////////////////////////////////////////////
				// For each certified ICU file (Ex. iso59reglocA-500.xml), load
				// text data (i.e. mappings) into a hash table for quick lookup.
				////////////////////////////////////////////////////////////////
				m_icuMappingMatchCountList = new int[m_icuFileList.size()];
				for (int i = 0; i < m_icuFileList.size(); i++) {

					String icuFilename = "";
					int matchCount = 0;

					// Load ICU file contents into mapping hash with mapping
					// primary key
					icuFilename = null;
					// loadIcuFileData always returns true, so every file is counted; a file that
					// fails to load is matched against a cleared map and counts 0.
					if (loadIcuFileData((String) m_icuFileList.get(i))) {
						matchCount = findIcuDataMatchCount();
						m_icuMappingMatchCountList[i] = matchCount;
					}
				} // for (int i = 0; i < m_icuFileList.size(); i++)

				/////////////////////////////////////////////////////////////
				// Determine the best file match
				/////////////////////////////////////////////////////////////
				m_icuBestMatchPercent = determineBestFit() * 100
						/ m_glyphMappingList.length;

			} // else

		} catch (Exception e) {

			dc.exception(e);
		} // catch

		dc.exit();
		return m_icuBestFitList;
	} // bestFitIcu

	/**
	 * Load the names of the certified ICU files.
	 **/
	private final void findIcuFiles() {

		DebugContext dc = m_dcFindIcuFiles;
		dc.entry();

		try {

			// Open the directory
			File directory = new File(m_icuSourceDir);

			// The result of this call is thrown away; the filtered listing below is the one used.
			directory.listFiles();

			// Keep only the items in the directory which are files
			FileFilter icuFileFilter = new FileFilter() {

				public boolean accept(File pathname) {

					if (pathname.isFile()) {
						return true;
					} // if
					return false;
				} // accept
			}; // icuFileFilter

			// listFiles returns null when the path is not a directory; reading its length then
			// throws, and the exception is logged, leaving the file list empty.
			File[] icuFileArray = directory.listFiles(icuFileFilter);

			for (int i = 0; i < icuFileArray.length; i++) {

				// Stores only the bare file name. loadIcuFileData rebuilds the path by plain
				// concatenation, so the directory must end with a separator. The extension setting
				// is not used as a filter.
				m_icuFileList.add(icuFileArray[i].getName());

			} // for (int i = 0; i < icuFileArray.length; i++)

		} catch (Exception e) {

			dc.exception(e);
		} // catch

		dc.exit();
	} // findIcuFiles

	/**
	 * Load the mapping data for the certified ICUs.
	 * 
	 * @return boolean always true; load errors are only logged
	 **/
	private final boolean loadIcuFileData(String pIcu) {

		DebugContext dc = m_dcLoadIcuFileData;
		dc.entry();

		XmlDom xmlDomTemp = new XmlDom();
		Document tempDoc = null;

		try {

			// Reset the map before loaded the one for the next mapping
			m_icuIdMappingMap.clear();

			// Plain string concatenation, as noted above: without a trailing separator the file
			// name is glued onto the last directory name.
			tempDoc = xmlDomTemp.load(m_icuSourceDir + pIcu);
			if (tempDoc != null) {

				NodeList mappingNodeList = tempDoc.getElementsByTagName("a");
				if (mappingNodeList != null) {

					int mappingSize = mappingNodeList.getLength();
					String u = "";// Mapping primary key Ex. A000-00
					String b = "";// Alphabet character Ex. A
					String tempB = "";// Alphabet number Ex. 00

					// Build map of mappings, each character appearing one
					// time,
					// in the hash with mapping primary key+alphabet code used
					// for
					// quick look-up
					for (int i = 0; i < mappingSize; i++) {

						// An "a" element without a "u" or "b" attribute throws, which ends the
						// loop and leaves the map holding only the entries before it.
						u = mappingNodeList.item(i).getAttributes()
								.getNamedItem("u").getNodeValue();

						b = mappingNodeList.item(i).getAttributes().getNamedItem(
								"b").getNodeValue();

						// Two-character codes are prefixed with "00" to make a four-character key,
						// e.g. "/Z" becomes "00/Z".
						if (b.length() == 2) { // If character has no tilde or
								// accent situation ex. "/Z"
							tempB = "00" + b;
						} // if
						// Five-character codes drop their third character, e.g. "ab-cd" becomes
						// "abcd".
						if (b.length() == 5) { // else if character has two
								// tilde or accent situation, then we strip out
								// second accent
							tempB = b.substring(0, 2) + b.substring(3, 5);
						} // if
						// For a code of any other length, tempB keeps its value from the previous
						// entry, or "" for the first entry.
						m_icuIdMappingMap.put(u + "-" + tempB, u + "-" + tempB);
					} // for (int i = 0; i < mappingSize; i++)

				} // if

			} // if
		} catch (Exception e) {

			dc.exception(e);
			tempDoc = null;
		} // catch

		dc.exit();
		tempDoc = null;
		return true;
	} // loadIcuFileData

	/**
	 * Returns the number of mappings found in the loaded ICU.
	 * 
	 * @return int the count
	 **/
	private final int findIcuDataMatchCount() {

		DebugContext dc = m_dcFindIcuDataMatchCount;
		dc.entry();

		int matchCount = 0;
		int len = m_glyphMappingList.length;

		try {

			// Check each mapping for a match. This is done by searching for the
			// mapping
			// in the hash table. If the mapping exists then increment
			// matchCount
			for (int i = 0; i < len; i++) {

				// HashMap.get returns null for a missing key, including for a null entry in the
				// list.
				if (m_icuIdMappingMap.get(m_glyphMappingList[i]) != null) {

					matchCount++;
				} // if

			} // for ( int i = 0; i < len; i++ )

		} catch (Exception e) {

			dc.exception(e);
		} // catch

		dc.exit();
		return matchCount;

	} // findIcuDataMatchCount

	/**
	 * Collects the ICU files with the highest match count.
	 * 
	 * @return int the max count
	 **/
	private final int determineBestFit() {

		DebugContext dc = m_dcDetermineBestFit;
		dc.entry();

		String fileName = "";
		int max = 0;

		try {

			// Ties are all kept, in directory listing order. Files with zero matches are never
			// collected, because a count must exceed 0 or equal a max that has already risen above
			// it.
			for (int i = 0; i < m_icuMappingMatchCountList.length; i++) {

				if (m_icuMappingMatchCountList[i] > max) {

					// A new strictly higher count discards every earlier candidate.
					m_icuBestFitList.clear();
					max = m_icuMappingMatchCountList[i];
					fileName = (String) m_icuFileList.get(i);
					m_icuBestFitList.add(fileName);
				} // if
				else if (m_icuMappingMatchCountList[i] == max) {

					fileName = (String) m_icuFileList.get(i);
					m_icuBestFitList.add(fileName);
				} // else if
			} // for ( i = 0; i < m_icuMappingMatchCountList.length; i++ )

		} catch (Exception e) {

			dc.exception(e);
		} // catch
		dc.exit();
		return max;

	} // determineBestFit

} // IcuBestFit
