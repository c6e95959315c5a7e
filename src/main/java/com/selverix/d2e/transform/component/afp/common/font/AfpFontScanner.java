package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Scans a directory for AFP coded fonts and character sets
 * and catalogs the font information found.
 *
 */
public class AfpFontScanner {
	
	private File m_baseDir = new File("c:/xpro-vision/afpsfonts/");
	private String m_ioDirective = "{AFP}";
	private List m_codedFontRecords;
	private List m_charsetRecords;
	
	public AfpFontScanner() {
		
	}
	
	/**
	 * Scan the specified directory for AFP coded font and character
	 * set files. Populate the specified <code>MfctParm</code>
	 * with the collected information.
	 * 
	 * @param baseDir 	The scan's base directory.
	 * @param scanSubDirs Not used.
	 * @param ioDirective The IO directive ("{afp}", etc.).
	 * @param codepage	The code page used for the charset-based fonts.
	 * @param encodingMode The encoding mode ("Auto" or "None").
	 * @param mfctParm	The MFCT parm to populate.
	 * @return The combined count returned by the coded font and charset population.
	 */
	public int populateAfpFamilyDefs(
		String baseDir, 
		boolean scanSubDirs,
		String ioDirective,
		String codepage, 
		String encodingMode, 
		MfctParm mfctParm)
		throws FontException {
		
		int fontCount = 0;
			
		// These overwrite any base directory or IO directive set earlier on this instance.
		m_ioDirective = ioDirective;
		m_baseDir = new File(baseDir);

		scan();
		// The coded fonts are always populated, but the charset records only when scan() found
		// charsets left over.
		fontCount += CodedFontScanner.populateMfctParm(mfctParm, encodingMode, m_codedFontRecords);
		
		if (m_charsetRecords != null)
			fontCount += CharsetScanner.populateMfctParm(mfctParm, codepage, encodingMode, m_charsetRecords);
		
		return fontCount;

	}
	
	/**
	 * Scan the base directory for font-related files.
	 * Populates this instance with the scanned info.
	 * 
	 * @throws FontException
	 */
	public void scan()
		throws FontException {
		try {
			CodedFontScanner cfScanner = new CodedFontScanner();
			cfScanner.setIoDirective(m_ioDirective);
			cfScanner.setBaseDir(m_baseDir);
			cfScanner.scanForFiles();
			cfScanner.loadCodedFonts();
			
			m_codedFontRecords = cfScanner.getCodedFonts();
			
			// Drop the charsets already referenced by the loaded
			// coded fonts; the remaining charsets are loaded
			// separately.
			Map idle = cfScanner.getCharsetFiles();
			List invoked = cfScanner.getReferencedCharsets();
			for(int invIt=0; invIt < invoked.size(); invIt++)
				idle.remove(invoked.get(invIt));
				
			Collection toLoad = idle.values();
			// When no charsets are left, m_charsetRecords stays as it was; on a new instance it
			// stays null.
			if (toLoad.size() > 0) {
				CharsetScanner cs = new CharsetScanner();
				cs.setFilenames((String[]) toLoad.toArray(new String[toLoad.size()]));
				cs.loadCharsets();
				m_charsetRecords = cs.getCharsets();
			}
		} catch (Exception ex) {
			// Any failure, including runtime errors, is reported as a FontException carrying the
			// full exception text.
			throw new FontException(ex, "Error during font scan " + ExceptionUtil.getFullString(ex));
		}
	}
	
	/**
	 * Set the base directory to scan (default is <code>c:/xpro-vision/afpsfonts/</code>).
	 */
	public void setBaseDir(File baseDir) {
		m_baseDir = baseDir;
	}

	/**
	 * Main method - scans the directory given as the first argument and
	 * prints the coded fonts and charsets found. With the arguments
	 * "<tt>-mfct baseDir saveFile</tt>", exports the populated MFCT parm instead.
	 * 
	 * @param args	(1) The directory.
	 */
	public static void main(String[] args) {
		
		// Plain use needs the directory as args[0]; with no arguments the ArrayIndexOutOfBounds
		// exception is caught and printed below.
		if (args.length >= 3 && args[0].equalsIgnoreCase("-mfct")) {
			testMfctParm(args[1], args[2]);
			return;
		}
		
		try {
			AfpFontScanner afs = new AfpFontScanner();
			afs.setBaseDir(new File(args[0]));
			System.out.println("Scanning for fonts...");
			
			afs.scan();
			
			int codedFontCount = afs.m_codedFontRecords == null 
					? 0 : afs.m_codedFontRecords.size();
			
			List cfRecords = afs.m_codedFontRecords;
			
			for(int cfIt=0; cfIt <codedFontCount; cfIt++) {
				CodedFontScanner.CodedFontInfo cfInfo = (CodedFontScanner.CodedFontInfo) cfRecords.get(cfIt);
				System.out.print(StringUtil.rightPad(cfInfo.fontName, 10));
				System.out.print(StringUtil.leftPad(cfInfo.charsetCount + "", 5) + " ");
				
				String outline = cfInfo.outline ? "Outline" : "Raster";
				System.out.print(StringUtil.rightPad(outline, 8));
				System.out.print(StringUtil.leftPad(cfInfo.pointSize + "pt   ", 10));
				System.out.print(StringUtil.rightPad(cfInfo.fontStyle, 12));
				System.out.print(StringUtil.rightPad(" <" + cfInfo.typefaceName + ">", 35));
				System.out.print(StringUtil.rightPad("<" + cfInfo.getFullName() + ">", 25));
				System.out.println("(" + cfInfo.charset + " / " + cfInfo.codepage + ")");
			}
			System.out.println("---------------------------------------------------------------------");
			System.out.println("---------------------------------------------------------------------");
			
			int charsetCount = afs.m_charsetRecords == null ? 0 : afs.m_charsetRecords.size();
			List csRecords = afs.m_charsetRecords;
			
			for(int csIt=0; csIt < charsetCount; csIt++) {
				CharsetScanner.CharsetRecord csRec = (CharsetScanner.CharsetRecord) csRecords.get(csIt);
				System.out.print(StringUtil.rightPad(csRec.name, 10));
				String outline = csRec.outline ? "Outline" : "Raster";
				System.out.print(StringUtil.rightPad(outline, 8));
				System.out.print(StringUtil.leftPad(csRec.pointSize + "pt   ", 10));
				System.out.print(StringUtil.rightPad(csRec.style, 12));
				System.out.print(StringUtil.rightPad(" <" + csRec.fullName + ">", 35));
				System.out.println(StringUtil.rightPad("<" + csRec.getDisplayName() + ">", 25));
			}
			
			System.out.println("Done.");
			
		} catch (Exception ex) {
			System.out.println("Exception!");
			System.out.println(ExceptionUtil.getFullString(ex));
		}
	}
	
	private static void testMfctParm (String baseDir, String saveFile)
	{
		try {
			MfctParm mfct = new MfctParm();
			AfpFontScanner affs = new AfpFontScanner();
			// The code page, the "Auto" mode and the subdirectory flag are fixed for this export.
			affs.populateAfpFamilyDefs(baseDir, true, "{afp}", "T1001004", "Auto", mfct);
			ParmObjectWriter.export(mfct, saveFile, false, true);
		} catch (Exception ex) {
			System.out.println(ExceptionUtil.getFullString(ex));
		}		
	}
}
