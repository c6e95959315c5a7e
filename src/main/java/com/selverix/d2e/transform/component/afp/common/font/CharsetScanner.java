package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpFontParm;
import com.selverix.d2e.transform.common.mfct.parm.ByteSchemeEnum;
import com.selverix.d2e.transform.common.mfct.parm.EncodingModeEnum;
import com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Retrieves and catalogs font information from AFP FNT files
 * in a specified directory.
 * 
 */
public class CharsetScanner {
	
	private String[] m_filenames;
	private ArrayList m_allCharsets = new ArrayList();
	
	private IoUtility m_ioUtil = new IoUtility();
	private String m_ioDirective = "{afp}";

	public CharsetScanner() {
		
	}
	
	/**
	 * Scans the specified directory for charset files and populates
	 * an <code>MfctParm</code> using the certain information
	 * retrieved from the charset files.
	 * 
	 * @param baseDir 		The base directory to scan.
	 * @param scanSubDirs 	Whether to scan sub-directories.
	 * @param ioDirective 	The IO directive (usually "{afp}").
	 * @param codepage 		The code page to use when populating the MfctParm.
	 * @param encodingMode 	The encoding mode to use.
	 * @param mfctParm 		The MfctParm to populate.
	 * 
	 * @return The number of AfpFontParms that were created.
	 * @throws FontException2
	 */
	public int populateAfpFamilyDefs(
		String baseDir, 
		boolean scanSubDirs,
		String ioDirective,
		String codepage, 
		String encodingMode, 
		MfctParm mfctParm)
		throws FontException2 {
			
		m_ioDirective = ioDirective;
		scanForFiles(baseDir, scanSubDirs);
		loadCharsets();
		return populateMfctParm(mfctParm, codepage, encodingMode);
	}

	/**
	 * Populates the <code>MfctParm</code> with charset-related
	 * AFP points size and encoding information.
	 * 
	 * @param mfctParm	The MfctParm to populate.
	 * @param codepage	The code page to use when populating the MfctParm.
	 * @param encodingMode The encoding mode to use.
	 * 
	 * @return The number of AfpFontParms that were created.
	 */
	public int populateMfctParm(MfctParm mfctParm, String codepage, String encodingMode) {
		return populateMfctParm(mfctParm, codepage, encodingMode, m_allCharsets);
	}

	/**
	 * Populate an <code>MfctParm</code> with << font family >> <code>AfpFamilyDefParm</code>
	 * and << point size record >> <code>AfpFontParm</code> info from 
	 * a list of CharsetRecord instances.
	 * 
	 * @param mfctParm		The MfctParm to populate.
	 * @param codepage		Code to populate into AfpFontParm instance.
	 * @param encodingMode 	Code to populate into AfpFontParm instance.
	 * @param charsets		The Charset instances to use.
	 * @return The number of AfpFontParms that were created.
	 */
	public static int populateMfctParm(MfctParm mfctParm, String codepage, String encodingMode, List charsets) {
		int charsetPointSizeRecords = 0;	
		String afmsg = "";
		EncodingModeEnum enModeEnum = EncodingModeEnum.AUTO;
		// Only the exact string "None" selects NONE; any other value, including null, gives AUTO.
		if(StringUtil.notNull(encodingMode).equals("None")){
			enModeEnum = EncodingModeEnum.NONE;
		}
		// Populate the familydef and afp fonts
		int charsetCount = charsets.size();
		// Families already in mfctParm are reused, so running it again adds only the point sizes
		// that are missing.
		Map familyDefMap = createMapOfExistingFamilies(mfctParm);
		for(int csIt=0; csIt < charsetCount; csIt++) {
			CharsetRecord cs = (CharsetRecord) charsets.get(csIt);
			String csFamilyName = cs.getDisplayName();
			// Charsets without a display name are grouped together under the family "Unknown".
			if (StringUtil.isEmptyOrNull(csFamilyName))	{
				csFamilyName = "Unknown";
			}

			// ----------------------------------------------
			// Add the CharsetFamily
			// ----------------------------------------------
			AfpFamilyDefParm afpFamilyDef = (AfpFamilyDefParm) familyDefMap.get(csFamilyName);
			if (afpFamilyDef == null)	{
				afpFamilyDef = createFamilyDef(csFamilyName, familyDefMap, mfctParm);
			}
			
			int numAfpFonts = afpFamilyDef.getAfpFontsCount();
			boolean pointSizeFound = false;
			for (int ii = 0; ii < numAfpFonts; ii++) {
				AfpFontParm afpFont = afpFamilyDef.getAfpFonts(ii);
				// The first charset seen for a family and point size wins; later charsets with the
				// same size are skipped and not counted.
				if (afpFont.getPointSize() == cs.pointSize) {
					pointSizeFound = true;
					break;
				}
			}	
			
			if (pointSizeFound ==false) {
				try {
					AfpFontParm afpFont = new AfpFontParm();
					afpFont.setCharset(cs.name);
					afpFont.setCodepage(codepage);
					afpFont.setPointSize(cs.pointSize);
					afpFont.setEncodingMode(enModeEnum);
					
					if (cs.outline)	{
						afpFont.setFontType(FontTypeEnum.OUTLINE);
					}
					else	{
						afpFont.setFontType(FontTypeEnum.RASTER);
					}
					
					if(cs.doubleByte) {
						afpFont.setByteScheme(ByteSchemeEnum.DOUBLEBYTE);
					}
					else 	{
						afpFont.setByteScheme(ByteSchemeEnum.SINGLEBYTE);
					}

					afpFamilyDef.addAfpFonts(afpFont);
					charsetPointSizeRecords++;
				} catch (ParmException ex) {
					afmsg = ExceptionUtil.getFullString(ex);
					System.out.println(afmsg);
				}
			}		
		}
		
		return charsetPointSizeRecords;
	}

	/**
	 * The family is put in the map before being added to mfct. If addAfpFamilyDefs throws, the
	 * exception is swallowed, and the family remains in the map but not in the parm.
	 */
	private static AfpFamilyDefParm createFamilyDef(String familyName, Map familyMap, MfctParm mfct) {
		AfpFamilyDefParm fdef = new AfpFamilyDefParm();
		try {
			fdef.setName(familyName);
			familyMap.put(familyName, fdef);
			mfct.addAfpFamilyDefs(fdef);
		} catch (ParmException ex) {
			
		}
		return fdef;
	}
	
	private static Map createMapOfExistingFamilies(MfctParm mfct) {
		Map existingFamilies = new HashMap();
		// A null mfct gives an empty map; callers then add to mfct, so it must not be null there.
		int origFamilyDefCount = mfct == null ? 0 : mfct.getAfpFamilyDefsCount();
		
		for(int niIt = 0; niIt < origFamilyDefCount; niIt++) {
			AfpFamilyDefParm fdef = mfct.getAfpFamilyDefs(niIt);
			existingFamilies.put(fdef.getName(), fdef);
		}
		return existingFamilies;
	}
	
	/**
	 * Scans the specified directory for charset files.
	 * These are files that begin with the letter "C". If <tt>scanSubDirectories</tt> is 
	 * set to <tt>true</tt>, we will also recursively look through
	 * directories and sub-directories, looking for charset files.
	 * 
	 * @param baseDir 				The directory to scan for charset files.
	 * @param scanSubDirectories 	Pass <tt>true</tt> to scan sub-directories.
	 * 
	 * @throws FontException2
	 */
	public void scanForFiles(String baseDir, boolean scanSubDirectories)
		throws FontException2 {
			
			// Both the not-found and the not-a-directory errors end up wrapped again by the catch
			// below.
			try {

				File baseDirFile = new File(baseDir);				
				if (!baseDirFile.exists())
					throw new FontException2("Directory <" + baseDir + "> does not exist.");
					
				if (!baseDirFile.isDirectory())
					throw new FontException2("Directory <" + baseDir + "> is not a valid directory.");

				FileFilter filter = new CharsetFileFilter(scanSubDirectories);
				String[] filenames = scanForFiles(baseDirFile, filter);
				setFilenames(filenames);
				
			} catch (Exception ex) {
				throw new FontException2(ex, "Error occured while scanning files (" + ex.getMessage() + ")");
			}

	}

	private final String[] scanForFiles(File baseDir, FileFilter filter) {

		ArrayList files = new ArrayList(250);
		ArrayList dirs = new ArrayList(250);
		// listFiles returns null for an unreadable directory, which makes the loop throw
		// NullPointerException.
		File[] tempArr = baseDir.listFiles(filter);

		for (int tempIt = 0; tempIt < tempArr.length; tempIt++) {
			File arrFile = tempArr[tempIt];
	
			if (arrFile.isDirectory()) {
				dirs.add(arrFile);
			} else {
				files.add(arrFile.getAbsolutePath());
			}
		}

		// Directories only reach here when the filter accepts them, so recursion happens only when
		// subdirectory scanning is on.
		for (int tempIt = 0; tempIt < dirs.size(); tempIt++) {
			File subDir = (File) dirs.get(tempIt);
			files.addAll(Arrays.asList(scanForFiles(subDir, filter)));
		}
		String[] results = new String[0];
		results = (String[]) files.toArray(results);

		return results;
	}
	
	/**
	 * Loads the files specified in the <tt>m_filenames</tt> member
	 * to retrieve the charset names from the file. The font information 
	 * gathered from each file is added to the <tt>m_allCharsets</tt>
	 * member.
	 */
	public void loadCharsets() {
		
		int fileCount = m_filenames == null ? 0 : m_filenames.length;
		
		for(int fileIt =0; fileIt < fileCount; fileIt++) {
			
			String file = m_filenames[fileIt];
			D2EInputStream in = null;
			
			try {
				
				in = m_ioUtil.createInputStream(m_ioDirective, file, "");
				AfpRecord rec = new AfpRecord();
				rec.setInput(in);
				AfpCharset cs = new AfpCharset(rec);
				
				CharsetRecord csRecord = new CharsetRecord();
				String cName = parseCharsetName(file);
				csRecord.name = cName;
				
				TypefaceDescriptor typeFace = cs.getFontDescriptor();
				csRecord.style = "";
				
				String weight = typeFace.getWeightName();
				if (weight.equals("Normal") == false)
					csRecord.style += weight;
					
				if (typeFace.isItalic())
					csRecord.style += "Italic";

				String fontWidth = typeFace.getWidthName();
				if (fontWidth.equals("Normal") == false)
					csRecord.style += fontWidth;
					
				// The nominal point size is divided by 10 as an integer before becoming a float,
				// so 105 becomes 10.0.
				csRecord.pointSize = typeFace.getNomPointSize()/10;
				csRecord.fullName = typeFace.getTypefaceDesc();
				csRecord.outline = cs.isUsingFontNameTable();
				// More than 255 entries in the font index range marks the charset as double-byte.
				csRecord.doubleByte = cs.getFontIndexList().getGroup(0).getEntryCount() > 255;				
				
				m_allCharsets.add(csRecord);
				
			} catch (Exception ex) {
				String exMsg = ExceptionUtil.getFullString(ex);
				System.out.println(exMsg);
			} finally {
				if (in != null)
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
		}		
	}
	
	private final void handleException(String msg, Exception ex) {
		
	}

	private final String parseCharsetName(String file) {
		File rawFileRef = new File(file);
		String rawFileName = rawFileRef.getName();
		
		// Only the part before the first dot is used, in upper case, for example "c0h200a0.fnt"
		// gives "C0H200A0". A leading dot keeps the whole name.
		int dotPos = rawFileName.indexOf('.');
		String fileName = rawFileName.toUpperCase();
	
		if (dotPos > 0)
			fileName = rawFileName.substring(0, dotPos).toUpperCase();
			
		return fileName;
	}
	
	/**
	 * Sets the <tt>m_filenames</tt> member with
	 * the filenames that we want to load during the 
	 * <tt>loadCharsets()</tt> method call.
	 * 
	 * @param filenames Array of filenames.
	 */
	public void setFilenames(String[] filenames) {
		m_filenames = filenames;
	}
	
	/**
	 * Returns all charsets that have been loaded to this scanner.
	 * @return the loaded charset records
	 */
	public List getCharsets() {
		return m_allCharsets;
	}
	
	/**
	 * Main method - scans a directory tree for charset files, loads
	 * them and prints the charset information found.
	 * 
	 * @param args	(1) The directory; default is <tt>c:/xpro-vision/afpfonts/</tt>.
	 */
	public static void main(String[] args) {

		CharsetScanner csScanner = new CharsetScanner();
		
		String baseDir = "c:/xpro-vision/afpfonts/";
		
		if (args.length > 0){
			baseDir = args[0];
		}

		System.out.println("Scanning for charsets...");
		FileFilter filter = new CharsetFileFilter(true);
		String[] files = csScanner.scanForFiles(new File(baseDir), filter);
		
		System.out.println("Found " + files.length + " charsets.");

		csScanner.setFilenames(files);
		System.out.println("Starting load...");
		csScanner.loadCharsets();

		List csList = csScanner.getCharsets();
		int csListSize = csList.size();
		for(int csIt=0; csIt < csListSize; csIt++) {
			CharsetRecord csRec = (CharsetRecord) csList.get(csIt);
			System.out.print(StringUtil.rightPad(csRec.name, 10));
			String outline = csRec.outline ? "Outline" : "Raster";
			// println here ends the line after the outline column, so the remaining fields print
			// on the next line.
			System.out.println(StringUtil.leftPad(outline, 8));
			System.out.print(StringUtil.leftPad(csRec.pointSize + "pt   ", 10));
			System.out.print(StringUtil.rightPad(csRec.style, 12));
			System.out.print(StringUtil.rightPad(" <" + csRec.fullName + ">", 35));
			System.out.println(StringUtil.rightPad("<" + csRec.getDisplayName() + ">", 25));
		}
		
		System.out.println("Done.");
	}
	
	static class CharsetFileFilter implements FileFilter {
		boolean acceptDirectories = false;
		
		CharsetFileFilter(boolean acceptDirectories) {
			this.acceptDirectories = acceptDirectories;
		}
		
		public boolean accept(File file) {
			if (file.isDirectory()) {
				if (acceptDirectories)
					return true;
				else
					return false;
			}

			String fileName = file.getName();
			// Every non-directory name starting with "c" or "C" is accepted, whatever its
			// extension.
			if ( StringUtil.isNotEmptyOrNull(fileName)
				&& fileName.toLowerCase().startsWith("c")) {
				return true;
		}
		
		return false;
		}
	
	}
	
	class CharsetRecord {
		String name;
		float pointSize;
		String style;
		String fullName;
		String displayName;
		boolean outline = false;
		boolean doubleByte = false;

		/**
		 * The name is built once and cached; a preset displayName or an empty fullName is returned
		 * as is.
		 */
		final String getDisplayName() {
					
			if ( StringUtil.isEmptyOrNull(displayName)
			    && StringUtil.isNotEmptyOrNull(fullName)) {
			
			StringTokenizer st = new StringTokenizer(StringUtil.notNull(fullName));
			StringBuffer displayNameBuffer = new StringBuffer();

			boolean needsSpace = false;
			while(st.hasMoreTokens()) {
				String token = st.nextToken().toLowerCase();
				int charPos = displayNameBuffer.length();
				// Capitalize the first letter of the token
				displayNameBuffer.append(token);
				char orig = displayNameBuffer.charAt(charPos);
				char upper = Character.toUpperCase(orig);
				displayNameBuffer.setCharAt(charPos, upper);
			}

			// A non-empty style is appended after a hyphen, for example
			// "TimesNewRoman-BoldItalic".
			if (StringUtil.isNotEmptyOrNull(style)) {
				displayNameBuffer.append("-");
				displayNameBuffer.append(style);
			}
			
			displayName = displayNameBuffer.toString();
			}
			
			return displayName;
		}		
	}
}
