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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Scans a directory tree for AFP coded font files (names starting with "x"), loads each one
 * together with its charset and codepage, and groups the results into font families inside an
 * MfctParm. Instances keep state between calls and are not meant to be shared across threads.
 */
public class CodedFontScanner
{
	/**
	 * Array of paths to all CodedFonts found.
	 */
	private String[] m_filenames;

	/**
	 * List of codedFonts found.
	 */
	private ArrayList m_allCodedFonts = new ArrayList();

	/**
	 * Utility for opening InputStreams.
	 */
	private IoUtility m_ioUtil = new IoUtility();

	/**
	 * Directive for accessing InputStreams.
	 */
	private String m_ioDirective = "{afp}";
	
	/**
	 * The base directory to scan.
	 */
	private File m_baseDir;
	
	/**
	 * Map of all charset files found<br>
	 * Key: charset name (e.g. C0T10437)</br>
	 * Value: charset file path
	 */
	private HashMap m_charsetFiles;
	
	/**
	 * Map of all codepage files found<br>
	 * Key: codepage name (e.g. T1V10500)</br>
	 *Value: codepage file path
	 */
	private HashMap m_codepageFiles;
	
	/**
	 * Not read or written anywhere in this class.
	 */
	private HashMap m_codepageIcuMap = new HashMap();
	
	/**
	 * List of all the charsets referenced by coded fonts.
	 */
	private ArrayList m_referencedCharsets = new ArrayList();

	/**
	 * Create new CodedFontScanner.
	 */
	public CodedFontScanner()
	{
	}

	/**
	 * Sets the base directory to be scanned.
	 * @param p_baseDir	the base dir to use.
	 */
	public void setBaseDir(File p_baseDir)
	{
		// Must be set before scanForFiles() or the lazy charset and codepage maps are used, since
		// those scan from this directory.
		m_baseDir = p_baseDir;
	}

	/**
	 * Set the IO directive used by the 
	 * IoUtility when createInputStream is invoked.
	 * @param p_ioDirective	IO directive.<br>
	 * Default is <b>"{afp}"</b>
	 */
	public void setIoDirective(String p_ioDirective)
	{
		m_ioDirective = p_ioDirective;
	}

	/**
	 * Scan for AFP codedFonts in the specified directory.<br>
	 * Results are returned via the hard-to-use p_parm populated
	 * parameter.
	 * @param p_searchDir					directory to scan.
	 * @param p_includeSubDirs				whether sub-directories are scanned too.
	 * @param p_ioDirective					IO directive for opening the files.
	 * @param p_autoDetectEncodingMode	"None" for no encoding detection, else auto.
	 * @param p_parm							MfctParm to populate.
	 * @return									number of CodedFonts added.
	 */
	public int populateAfpFamilyDefs(
		String p_searchDir,
		boolean p_includeSubDirs,
		String p_ioDirective,
		String p_autoDetectEncodingMode,
		MfctParm p_parm)
		 throws FontParseException
	{
		// Overwrites any directive given earlier through setIoDirective, so every file opened
		// below uses the directive passed here.
		m_ioDirective = p_ioDirective;

		// The order matters: scanning sets the file names, loading reads them, and populating uses
		// the loaded list.
		scanForFiles(p_searchDir, p_includeSubDirs);


		// Results are appended to m_allCodedFonts, so calling this twice on one scanner adds each
		// font twice.
		loadCodedFonts();
		return populateMfctParm(p_parm, p_autoDetectEncodingMode);
	}

	/**
	 * Populates the specified MfctParm with the information
	 * contained in the CodedFonts that have been loaded.
	 * @param p_parm							MfctParm to populate.
	 * @param p_autoDetectEncodingMode	AutoDetectEncodingMode value
	 * to be stored in AfpFontParm.encodingMode.<br>
	 * "None" will result in "None" mode, any other value will
	 * result in "Auto" mode.<br>
	 * Default is <b>"Auto"</b>
	 * @return									number of CodedFonts added to the collection.
	 */
	public int populateMfctParm(MfctParm p_parm,
		String p_autoDetectEncodingMode)
	{
		return populateMfctParm(p_parm, p_autoDetectEncodingMode, m_allCodedFonts);
	}		

	/**
	 * Populates the specified MfctParm with the given CodedFonts.
	 * @param p_parm									MfctParm to populate.
	 * @param p_autoDetectEncodingMode	"None" for no encoding detection, else auto.
	 * @param p_allCodedFonts						populated via {@link #loadCodedFonts}
	 * @return											number of CodedFonts added.
	 */
	public static int populateMfctParm(MfctParm p_parm, String p_autoDetectEncodingMode, List p_allCodedFonts)
	{
		int totalFontsAdded = 0;

		EncodingModeEnum encodeMode;
		encodeMode = EncodingModeEnum.AUTO;
		// Only an exact, case-sensitive "None" turns detection off; null, empty or any other value
		// gives AUTO.
		if (StringUtil.notNull(p_autoDetectEncodingMode).equals("None"))
		{
			encodeMode = EncodingModeEnum.NONE;
		}

		// Iterate through all the coded fonts and
		// place them in existing families, or create
		// a new family.
		int fontCount = p_allCodedFonts.size();
		// Starting from the families already in the parm means new fonts join existing families of
		// the same name instead of creating duplicates.
		Map families = createMapOfExistingFamilies(p_parm);
		for (int i = 0; i < fontCount; i++)
		{
			CodedFontInfo codedFont =
				(CodedFontInfo) p_allCodedFonts.get(i);

			// What family does this coded font belong to?
			String fullFontFamilyName = codedFont.getFullName();
			// Every font without a derivable name lands in one shared "Unknown" family.
			if (StringUtil.isEmptyOrNull(fullFontFamilyName))
			{
				// full name is missing from FND/CFC, so we
				// indicate that it could not be determined.
				fullFontFamilyName = "Unknown";
			}

			// Lookup family...
			AfpFamilyDefParm family = (AfpFamilyDefParm) families.get(fullFontFamilyName);
			if (family == null)
			{
				// Create family.
				family = createFamilyDef(
					fullFontFamilyName,
					families,
					p_parm);
			}
			
			// Determine if family already contains
			// font for requested size.

			boolean fontExistsForSpecifiedSize = false;
			int siblingFontCount = family.getAfpFontsCount();
			// A family holds at most one font per point size, so the first font seen for a size
			// wins and later ones are skipped without being counted. For example, two 10pt bold
			// fonts map to the same family, and only the one listed first is added.
			for (int j = 0; j < siblingFontCount; j++)
			{
				AfpFontParm sibling = family.getAfpFonts(j);
				// This compares floats exactly. Sizes come from an integer division, so they are
				// whole numbers and compare reliably.
				if (sibling.getPointSize() == codedFont.pointSize)
				{
					fontExistsForSpecifiedSize = true;
					break;
				}
			}

			if (!fontExistsForSpecifiedSize)
			{
				try
				{
					// Create a new AfpFontParm for this fontId.
					AfpFontParm fe = new AfpFontParm();
					fe.setCodedFont(codedFont.fontName);
					// Double-byte fonts never get their charset or codepage set in loadCodedFonts,
					// so empty strings are stored for them.
					fe.setCodepage(StringUtil.notNull(codedFont.codepage));
					fe.setCharset(StringUtil.notNull(codedFont.charset));
					fe.setPointSize(codedFont.pointSize);
					fe.setEncodingMode(encodeMode);

					if (codedFont.doubleByte)
					{
						fe.setByteScheme(ByteSchemeEnum.DOUBLEBYTE);
					}
					else
					{
						fe.setByteScheme(ByteSchemeEnum.SINGLEBYTE);					
					}
					if (codedFont.outline)
					{
						fe.setFontType(FontTypeEnum.OUTLINE);
					}
					else
					{
						fe.setFontType(FontTypeEnum.RASTER);
					}
					fe.setIcuTableID(codedFont.icuTableId);
					
					family.addAfpFonts(fe);
					totalFontsAdded++;
					
					
				} catch (ParmException e)
				{
					// A rejected font is logged and left out of the count, and the loop carries on
					// with the next font.
					System.out.println(ExceptionUtil.getFullString(e));
				}
			}
		}

		return totalFontsAdded;
	}
	
	/**
	 * Registers the family both in the lookup map and in the parm. If setName or addAfpFonts
	 * fails, the family is still returned but may be missing from one or both.
	 */
	private static AfpFamilyDefParm createFamilyDef(
		String p_fullFontFamilyName,
		Map families, MfctParm p_parm)
	{
		AfpFamilyDefParm family = new AfpFamilyDefParm();
		try
		{
			family.setName(p_fullFontFamilyName);
			families.put(p_fullFontFamilyName, family);
			p_parm.addAfpFamilyDefs(family);
		} catch (ParmException e)
		{
			System.out.println(ExceptionUtil.getFullString(e));
		}

		return family;
	}	

	/**
	 * Maps the names of the families already defined in the parm
	 * to their definitions.
	 * @param p_parm	parm holding the existing families, may be null.
	 * @return			map of family name to AfpFamilyDefParm.
	 */
	private static Map createMapOfExistingFamilies(MfctParm p_parm)
	{
		HashMap table = new HashMap();
		// A null parm is treated as having no existing families. Note that createFamilyDef would
		// still dereference it.
		int numExisting = (p_parm == null ? 0 : p_parm.getAfpFamilyDefsCount());
		for (int i = 0; i < numExisting; i++)
		{
			AfpFamilyDefParm theParm = p_parm.getAfpFamilyDefs(i);
			table.put(theParm.getName(), theParm);
		}
		return table;
	}

	/**
	 * Search specified directory, and all sub-directories for AFP codedFonts.
	 * The path of each will be stored to be later loaded by loadCodedFonts().<br>
	 * <br>
	 * After successfully completion, the CodedFonts may be loaded.
	 * @throws FontParseException
	 * @see #loadCodedFonts()
	 */
	public void scanForFiles()
		 throws FontParseException
	{
		// Always includes subdirectories. m_baseDir must have been set first.
		scanForFiles(m_baseDir.getAbsolutePath(), true);
	}
	
	public void scanForFiles(String p_searchDir, boolean p_includeSubDirs)
		 throws FontParseException
	{
		try
		{
			File baseDir = new File(p_searchDir);
			if (!baseDir.exists())
				throw new FontParseException(
					"Directory <" + p_searchDir + "> does not exist.");

			if (!baseDir.isDirectory())
				throw new FontParseException(
					"Directory <" + p_searchDir + "> is not a valid directory.");

			// Only files whose names start with "x" are kept. Directories are followed only when
			// p_includeSubDirs is true.
			setFilenames(
				scanForFiles(baseDir, new StartsWithXFilter(p_includeSubDirs)));

		} catch (Exception e)
		{
			// Every failure, including the two checks above, is wrapped again, so the message ends
			// up nested inside a second one.
			throw new FontParseException(
				e,
				"Error occured while scanning files (" + e.getMessage() + ")");
		}
	}

	/**
	 * Utility method for scanning through a directory. This method is
	 * recursive.
	 * @param p_dir		directory to scan.
	 * @param p_filter	filter for files and directories.
	 * @return array containing all paths.
	 */
	private final String[] scanForFiles(
		File p_dir,
		FileFilter p_filter)
	{

		ArrayList fileNames = new ArrayList(250);
		ArrayList subDirs = new ArrayList(250);

		// listFiles returns null for an unreadable directory or an I/O error; that directory is
		// then treated as empty.
		File[] fileOrDirList = p_dir.listFiles(p_filter);
		int findingCount = (fileOrDirList == null ? 0 : fileOrDirList.length);

		for (int i = 0; i < findingCount; i++)
		{
			File fileOrDir = fileOrDirList[i];
			if (fileOrDir.isDirectory())
			{
				// subDirs will be looped on following this
				// pass.
				subDirs.add(fileOrDir);
			} else
			{
				fileNames.add(fileOrDir.getAbsolutePath());
			}
		}

		// Files in this directory come before the files in its subdirectories. There is no guard
		// against symbolic link cycles.
		for (int nSubDir = 0; nSubDir < subDirs.size(); nSubDir++)
		{
			File subDir = (File) subDirs.get(nSubDir);
			String[] subFiles = scanForFiles(subDir, p_filter);
			if (subFiles != null)
			{
				for (int nFile = 0; nFile < subFiles.length; nFile++)
				{
					String file = subFiles[nFile];
					fileNames.add(file);
				}
			}

		}

		return (String[])fileNames.toArray(new String[0]);
	}

	private final String getCharsetFileName(String p_charset)
	{
		return (String)getCharsetFiles().get(p_charset);
	}

	private final String getCodepageFileName(String p_codepage)
	{
		return (String)getCodepageFiles().get(p_codepage);
	}

	/**
	 * Get map of all charset files found<br>
	 * Key: charset name (e.g. C0T10437)</br>
	 * Value: charset file path
	 * 
	 * @return map of charset name to file path.
	 */
	public Map getCharsetFiles()
	{
		// Built once, on first use, from m_baseDir; later changes to the base directory are not
		// picked up. Files named "c..." are collected from the whole tree.
		if (m_charsetFiles == null)
		{
			// Load charsets into map.
			String[] chars = scanForFiles(
				m_baseDir,
				new StartsWithCFilter(true));

			int count = chars == null ? 0 : chars.length;
			m_charsetFiles = new HashMap(count);

			for (int i = 0; i < count; i++)
			{
				String thisString = chars[i];
				String fontName = parseFontName(thisString);
				// Names are upper-cased and the extension is dropped. If two files share a name,
				// the one scanned last replaces the earlier one.
				m_charsetFiles.put(fontName, thisString);
			}
		}
		return m_charsetFiles;
	}

	/**
	 * Return map of all codepage files found<br>
	 * Key: codepage name (e.g. T1V10500)</br>
	 *Value: codepage file path
	 * @return map of codepage name to file path.
	 */
	public Map getCodepageFiles()
	{
		if (m_codepageFiles == null)
		{
			// Load codepages into map.
			String[] chars = scanForFiles(m_baseDir, new StartsWithTFilter(true));

			int count = chars == null ? 0 : chars.length;
			m_codepageFiles = new HashMap(count);

			for (int i = 0; i < count; i++)
			{
				String thisString = chars[i];
				String fontName = parseFontName(thisString);
				m_codepageFiles.put(fontName, thisString);
			}
		}
		return m_codepageFiles;
	}
	
	public List getReferencedCharsets()
	{
		return m_referencedCharsets;
	}

	/**
	 * Loads all AFP codedfonts whose paths were found by
	 * scanForFiles() or set by setFilenames().
	 * The result objects (CodedFontInfo) will be 
	 * stored for later retrieval by {@link #getCodedFonts()}
	 */
	public void loadCodedFonts()
	{
		int totalFiles = m_filenames == null ? 0 : m_filenames.length;
		int cantOpenThisFont = 0;
		int totalKosherFonts = totalFiles;
		for (int i = 0; i < totalKosherFonts; i++)
		{
			String filename = m_filenames[i];

			// Create InputStream for it and
			// open it as an AFP CodedFont file.
			D2EInputStream codedFontStream = null;
			D2EInputStream charsetStream = null;
			
			try
			{
				// The stream name is the full path. It is reopened through the directive for each
				// file.
				codedFontStream = m_ioUtil.createInputStream(m_ioDirective, filename, "");
				AfpRecord codedFontRecord = new AfpRecord();
				codedFontRecord.setInput(codedFontStream);

				CodedFont cf = new CodedFont(codedFontRecord);
	
				CodedFontInfo cfi = new CodedFontInfo();
				cfi.fontName = parseFontName(filename);
	
				// Reading the CFC here keeps the parse order. Its result is not used.
				cf.getCfc();
				
				// Iterate through every CFI and see
				// if it reference a charset that we
				// have in our collection.
				FontIndexList fil = cf.getCfi();
				int nFilEntries = fil.getCount();
				cfi.charsetCount = nFilEntries;
				
				boolean foundCharset = false;
				ArrayList missingCharsetNames = new ArrayList(nFilEntries);
				
				for (int j = 0; j < nFilEntries; j++)
				{
					FontIndex2 fi = fil.getEntry(j);
					
					String requestedCharsetName = fi.getFontCharSetName();
					// Every referenced name is recorded, even when the charset file is missing,
					// and duplicates across fonts are kept.
					m_referencedCharsets.add(requestedCharsetName);
					
					// Once one charset has loaded, the remaining entries are only recorded in
					// m_referencedCharsets.
					if (!foundCharset)
					{
						// With more than one entry, charset and codepage stay null, so the
						// codepage lookup below gets a null key.
						if (nFilEntries > 1)
						{
							// More than one charset in codedFont,
							// indicate double byte scheme.
							cfi.doubleByte = true;
						}
						else
						{
							cfi.charset = requestedCharsetName;
							cfi.codepage = fi.getCodePageName();
						}
						
						// Lookup charset file for this charset name.
						String charsetFileName = getCharsetFileName(requestedCharsetName);
	
						String codepageFileName = getCodepageFileName(cfi.codepage);
						if (StringUtil.isNotEmptyOrNull(codepageFileName))
						{
							examineCodepage(codepageFileName, cfi);
						}
						
						if (StringUtil.isEmptyOrNull(charsetFileName))
						{
							// Couldn't find referenced charset
							// in our collection
							missingCharsetNames.add(requestedCharsetName);
							System.out.println(
								"Can't find charset "
									+ requestedCharsetName
									+ " for codedFont " + cfi.fontName);
						}
						else
						{
							// Hey, we have the referenced charset
							// at least!
	
							// Load charset so we can pull a
							// descriptor for the codedFont
							// from it.
							charsetStream = m_ioUtil.createInputStream(m_ioDirective, charsetFileName, "");
							AfpRecord charsetRecord = new AfpRecord();
							charsetRecord.setInput(charsetStream);
							
							// Load it, which will implode upon parse
							AfpCharset charsetObject = new AfpCharset(charsetRecord);
	
							// use this charset as the source of our
							// parent font info.
							TypefaceDescriptor fontDesc =
								charsetObject.getFontDescriptor();
				
							// Built from weight, italic and width, with "Normal" parts left out.
							// For example, Bold plus italic plus Condensed gives
							// "BoldItalicCondensed". An unknown class gives "" and adds nothing.
							cfi.fontStyle = "";
							String parmWeight = fontDesc.getWeightName();
							if (!parmWeight.equals("Normal"))
							{
								cfi.fontStyle += parmWeight;
							}
			
							if (fontDesc.isItalic())
							{
								cfi.fontStyle += "Italic";
							}
			
							String parmWidth = fontDesc.getWidthName();
							if (!parmWidth.equals("Normal"))
							{
								cfi.fontStyle += parmWidth;
							}


							// The nominal size is in tenths of a point and integer division
							// truncates it. For example, 105 becomes 10, not 10.5.
							cfi.pointSize = fontDesc.getNomPointSize() /10;

							cfi.typefaceName = fontDesc.getTypefaceDesc();
	
							cfi.outline = charsetObject.isUsingFontNameTable();
							foundCharset = true;
						}
					}
				}

				// Fonts with no charset file found are counted as failures and left out of the
				// results.
				if (foundCharset)
				{
					m_allCodedFonts.add(cfi);
				}
				else
				{
					cantOpenThisFont++;
				}

				
			} catch (Exception e)
			{
				// One bad file does not stop the scan. The counter is never reported.
				cantOpenThisFont++;
				e.printStackTrace();

				System.out.println(ExceptionUtil.getFullString(e));
			}
			finally
			{
				if (codedFontStream != null)
				{
					try { codedFontStream.close(); } catch (IOException ioe) {}
				}
				if (charsetStream != null)
				{
					try { charsetStream.close(); } catch (IOException ioe) {}
				}
			}
		}
	}
	
	/**
	 * Sets the ICU table id from the codepage GID and marks the font as double-byte when there are
	 * more than 256 index entries. Errors leave those fields as they were.
	 */
	private final void examineCodepage(String p_codepageFileName, CodedFontInfo p_thisFont)
	{
		// Create InputStream for it and
		// open it as an AFP codepage file.
		D2EInputStream codepageStream = null;
		try
		{
			codepageStream = m_ioUtil.createInputStream(m_ioDirective, p_codepageFileName, "");
			AfpRecord codepageRecord = new AfpRecord();
			codepageRecord.setInput(codepageStream);

			CodePage cp = new CodePage(codepageRecord);
			
			p_thisFont.icuTableId = cp.getCodePageGid();
			
			CodePageIndex idx = cp.getIndex();
			int count = idx.getEntryCount();
			if (count > 256)
			{
				// Double byte?
				p_thisFont.doubleByte = true;
			}
			
		} catch (Exception e)
		{
			// Ignore, the codepage info is simply not set
			System.out.println(ExceptionUtil.getFullString(e));
		}
		finally
		{
			if (codepageStream != null)
			{
				try { codepageStream.close(); } catch (IOException ioe) {}
			}
		}		
	}

	/**
	 * Parse font name from the filename.<br>
	 * This assumes that the fontname is prior to the
	 * first period in the filename.
	 * @param p_filename	path of the font file.
	 * @return				upper case font name.
	 */
	private final String parseFontName(String p_filename)
	{
		int periodLoc;
		String afpFontName;
		File sourceFontFile = new File(p_filename);
		afpFontName = sourceFontFile.getName();
		// The position is taken before upper-casing, which does not change where the first period
		// falls.
		periodLoc = afpFontName.indexOf('.');
		afpFontName = afpFontName.toUpperCase();
		// A name with no period, or one that starts with a period, is kept whole.
		if (periodLoc > 0)
		{
			afpFontName =
				afpFontName.substring(0, periodLoc).toUpperCase();
		}

		return afpFontName;

	}
	
	/**
	 * Sets the paths of the CodedFont files to load.
	 * @param strings	file paths.
	 */
	public void setFilenames(String[] strings)
	{
		m_filenames = strings;
	}
	
	/**
	 * Get all CodedFonts discovered and loaded.
	 * @return List of CodedFontInfo objects.
	 */
	public List getCodedFonts()
	{
		return m_allCodedFonts;
	}

	private final void handleException(String p_message, Exception p_except)
	{
		System.out.println(ExceptionUtil.getFullString(p_except));
	}

	/**
	 * Start utility.
	 * @param p_args	optional directory to scan.
	 */
	public static void main(String[] p_args)
	{
		CodedFontScanner finder = new CodedFontScanner();
		String searchDir = "c:/xpro-vision/afpfonts/";
		if (p_args.length > 0)
		{
			searchDir = p_args[0];
		}

		File baseDir = new File(searchDir);
		finder.setBaseDir(baseDir);
		System.out.println("Scanning for codedFonts in: " + searchDir);
		String[] filenames = finder.scanForFiles(baseDir, new StartsWithXFilter(true));
		System.out.println("Found " + filenames.length + " codedFonts.");

		finder.setFilenames(filenames);
		System.out.println("Starting load...");
		finder.loadCodedFonts();

		// Display results.
		List allFonts = finder.getCodedFonts();
		int totalFonts = allFonts.size();
		for (int i = 0; i < totalFonts; i++)
		{
			CodedFontInfo cfi = (CodedFontInfo) allFonts.get(i);
			if (cfi.charsetCount == 1)
			{
			}
			System.out.print(StringUtil.rightPad(cfi.fontName, 10));
			System.out.print(StringUtil.leftPad(cfi.charsetCount+"" , 5) + " ");
			String fontType = cfi.outline ? "Outline" : "Raster"; 
			System.out.print(StringUtil.leftPad(fontType, 8));
			System.out.print(StringUtil.leftPad(cfi.icuTableId+"", 5));
			System.out.print(StringUtil.leftPad(cfi.pointSize+"pt   ", 10));
			System.out.print(StringUtil.rightPad(cfi.fontStyle, 12));
			System.out.print(StringUtil.rightPad(" <"+cfi.typefaceName+">", 35));
			System.out.println(StringUtil.rightPad("<"+cfi.getFullName()+">", 25));
		}
		System.out.println("Done.");
	}

	/**
	 * Utility class for holding data of a CodedFont
	 */
	class CodedFontInfo
	{
		String fontName;
		String charset;
		String codepage;
		float pointSize;
		String fontStyle;
		String typefaceName;
		String fullName;
		int charsetCount;
		boolean doubleByte;
		boolean outline = false;
		int icuTableId;

		/**
		 * Builds the name once and caches it. For example, typeface "HELVETICA LATIN1", style
		 * "Bold" and double-byte set give "HelveticaLatin1-Bold-DBCS". With no typeface name it
		 * returns null.
		 */
		final String getFullName()
		{
			if (StringUtil.isEmptyOrNull(fullName)
				&& StringUtil.isNotEmptyOrNull(typefaceName))
			{
				StringTokenizer st =
					new StringTokenizer(StringUtil.notNull(typefaceName));

				// For each word, we make first letter
				// uppercase and the rest lowercase.
				StringBuffer buf = new StringBuffer();
				int totalTokens = 0;
				while (st.hasMoreTokens())
				{
					String nextword = st.nextToken();
					nextword = nextword.toLowerCase();
					int i = buf.length();
					// The words are joined with no separator. StringTokenizer never returns an
					// empty token, so the index is always valid.
					buf.append(nextword);
					buf.setCharAt(i, Character.toUpperCase(buf.charAt(i)));
				}

				if (StringUtil.isNotEmptyOrNull(fontStyle))
				{
					buf.append("-");
					buf.append(fontStyle);
				}
				if (doubleByte)
				{
					buf.append("-DBCS");					
				}
				fullName = buf.toString();
			}

			return fullName;
		}
	}

	/**
	 * Matching is case-insensitive. With includeDirectories true, every directory passes so the
	 * recursion can go into it.
	 */
	static class StartsWithXFilter implements FileFilter
	{
		boolean includeDirectories = false;
		StartsWithXFilter(boolean p_includeDirectories)
		{
			includeDirectories = p_includeDirectories;
		}

		/**
		 * Accept only those files with names that start with "x"
		 */
		public boolean accept(File p_file)
		{
			if (p_file.isDirectory())
			{
				if (includeDirectories)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			String fileName = p_file.getName();
			if (StringUtil.isNotEmptyOrNull(fileName)
				&& fileName.toLowerCase().startsWith("x"))
			{
				return true;
			}

			return false;
		}
	}

	static class NameContainsFilter implements FileFilter
	{
		boolean includeDirectories;
		String nameFragment;
		NameContainsFilter(String p_nameFragment, boolean p_includeDirectories)
		{
			includeDirectories = p_includeDirectories;
			nameFragment = p_nameFragment.toLowerCase();
		}

		/**
		 * Accept only those files with names that contain the name fragment
		 */
		public boolean accept(File p_file)
		{
			if (p_file.isDirectory())
			{
				if (includeDirectories)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			String fileName = p_file.getName();
			if (StringUtil.isNotEmptyOrNull(fileName)
				&& fileName.toLowerCase().indexOf(nameFragment) >= 0)
			{
				return true;
			}

			return false;
		}
	}

	static class StartsWithCFilter
		implements 
			FileFilter
	{
		boolean includeDirectories = false;
		StartsWithCFilter(boolean p_includeDirectories)
		{
			includeDirectories = p_includeDirectories;
		}

		/**
		 * Accept only those files with names that start 
		 * with "c" (Character set files)
		 */
		public boolean accept(File p_file)
		{
			if (p_file.isDirectory())
			{
				if (includeDirectories)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			String fileName = p_file.getName();
			if (StringUtil.isNotEmptyOrNull(fileName)
				&& fileName.toLowerCase().startsWith("c"))
			{
				return true;
			}

			return false;
		}
	}

	static class StartsWithTFilter
		implements 
			FileFilter
	{
		boolean includeDirectories = false;
		StartsWithTFilter(boolean p_includeDirectories)
		{
			includeDirectories = p_includeDirectories;
		}

		/**
		 * Accept only those files with names that start 
		 * with "T" (CodePage files)
		 */
		public boolean accept(File p_file)
		{
			if (p_file.isDirectory())
			{
				if (includeDirectories)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			String fileName = p_file.getName();
			if (StringUtil.isNotEmptyOrNull(fileName)
				&& fileName.toLowerCase().startsWith("t"))
			{
				return true;
			}

			return false;
		}
	}
}
