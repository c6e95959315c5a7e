/*
 * Imports AFP font resource files into the AFP catalog of a FontEnvironmentModel. importFile opens
 * the file as an AfpRecord through the model's IO utility and passes it to the import method for
 * the caller's format: character sets and code pages become catalog entry parms added to the
 * catalog, and coded fonts are refused. detectFileType guesses that format from the file name.
 * Failures are logged or printed and end as a false result rather than an exception, and
 * importFile closes the reader after the import method returns.
 */
package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel;
import com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm;
import com.selverix.d2e.fonts.environment.parm.EncodingSchemeEnum;
import com.selverix.d2e.fonts.environment.parm.ResourceFileParm;
import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.fonts.parm.FontNameInfoParm;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodePageDescriptor;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.FontControl2;
import com.selverix.d2e.transform.component.afp.common.font.TypefaceDescriptor;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AfpFontController implements FontImporter {

	/**
	 * Debug contexts keyed by method path; importCharset, importCodepage and buildFontDescriptor
	 * log their caught exceptions to their own context.
	 */
	private static final DebugContext buildDescriptorDebug = Debug
			.getDC("com.selverix.d2e.fonts.environment.client.control.AfpFontController.buildFontDescriptorParm"); //$NON-NLS-1$
	private static final DebugContext importResourceDebug = Debug
			.getDC("com.selverix.d2e.fonts.environment.client.control.AfpFontController.importResourceFile"); //$NON-NLS-1$
	private static final DebugContext importCharsetDebug = Debug
			.getDC("com.selverix.d2e.fonts.environment.client.control.AfpFontController.importCharset"); //$NON-NLS-1$
	private static final DebugContext importCodepageDebug = Debug
			.getDC("com.selverix.d2e.fonts.environment.client.control.AfpFontController.importCodepage"); //$NON-NLS-1$

	/**
	 * Supplies the AFP catalog that imports add to and the IO utility that openAfpFile reads
	 * through.
	 */
	private FontEnvironmentModel model;

	/**
	 * @param model
	 *            the font environment model that receives imported entries
	 */
	public AfpFontController(FontEnvironmentModel model) {
		super();
		this.model = model;
	}

	/**
	 * Returns true only when the import method chosen for type succeeds; a missing file, a null or
	 * unlisted type, a coded font or any Exception from opening or closing gives false, so no
	 * FontImportException is thrown here.
	 */
	public boolean importFile(File file, FontFormat type)
			throws FontImportException {

		DebugContext dc = importResourceDebug;
		AfpFontCatalogParm catalog = null;
		ImportError importError = null;

		boolean success = false;

		try {

			catalog = this.model.getAfpCatalog();
			// This stream is closed only on the normal path and never read; the reader opened
			// below is closed after use.
			FileInputStream fis = new FileInputStream(file);
			try {
				AfpRecord reader = null;

				try {

					reader = this.openAfpFile(file);

					if (reader != null) {

						// The caller's format decides which parser runs; the file's content is not
						// checked against it first.
						if (type == FontFormat.AFP_CHARSET) {
							success = this.importCharset(file, reader);
						} else if (type == FontFormat.AFP_CODED_FONT) {
							success = this.importUnsupported(file, reader);
						} else if (type == FontFormat.AFP_CODEPAGE) {
							success = this.importCodepage(file, reader);
						}
					}

				} catch (Exception e) {

					// The full exception text is printed and swallowed, so control still reaches
					// the closes below.
					System.out.println(ExceptionUtil.getFullString(e));

					if (importError != null) {
						importError.failed = true;
						importError.errorMessage = ExceptionUtil.getFullString(e);
					}

				}

				// Because these closes come after the catch, they run whether or not the import
				// threw; an IOException here is swallowed by the outer catch and success is still
				// returned.
				fis.close();
				if (reader != null) {
					reader.getInput().close();
				}

			} catch (java.lang.Throwable ex) {
				throw ex;
			}

		} catch (Exception e) {
			// ignore
		}

		return success;
	}

	/**
	 * Parses the reader as an AFP character set, fills a charset entry from its typeface
	 * descriptor and font control, prints the entry on one line and adds it to the catalog; an
	 * exception before that call is logged and returns false with no entry added.
	 */
	private final boolean importCharset(File file, AfpRecord reader) {

		DebugContext dc = importCharsetDebug;
		boolean success = false;

		try {
			AfpCharset charset = new AfpCharset(reader);

			AfpCharsetCatalogEntryParm parm = new AfpCharsetCatalogEntryParm();
			AfpFontCatalogParm catalog = this.model.getAfpCatalog();

			FontNameInfoParm fontInfo = parm.getFontNameInfo();

			FontDescriptorParm fontDescriptor = parm.getFontDescriptor();
			// The bare file name serves as both the charset name and the resource file name.
			String fileName = FileUtil.justFileName(file);

			fontInfo.setAfpCharsetName(fileName);

			// Without a typeface descriptor, the full name, FGID, GCSGID and width keep the new
			// parm's defaults.
			TypefaceDescriptor typeface = charset.getFontDescriptor();

			// Extract information from the font header
			if (typeface != null) {
				fontInfo.setFullFontName(typeface.getTypefaceDesc());
				parm.setFgid(typeface.getFontTypefaceGID());
				parm.setGcsgid(typeface.getGraphicCharSetGID());
				parm.setFontWidth(typeface.getNomHorizSize());
			}

			FontControl2 fc2 = charset.getFontControl();
			if (fc2 != null) {
				parm.setIsExtensionCharset(fc2.isExtensionFont());
			}

			ResourceFileParm resourceFileParm = new ResourceFileParm();
			resourceFileParm.setFilename(fileName);
			resourceFileParm.setFiletype(FontFormat.AFP_CHARSET.getCharset());

			// Build the resource file entry
			parm.addResourceFile(resourceFileParm);

			String msg = parm.toReportString(0);
			// Newlines are removed so the multi-line report prints as one CHARSET line.
			msg = StringUtil.replaceAll(msg, Character.toString('\n'), "");
			System.out.println("CHARSET:: " + msg);

			catalog.addCharsetCatalogEntry(parm);
			success = true;

		} catch (Exception e) {

			dc.exception(e);

		}

		return success;
	}

	/**
	 * Parses the reader as a code page, copies its GIDs and code point count into a codepage
	 * entry, maps its encoding scheme to an enum and a byte width, and adds the entry to the
	 * catalog; any exception, including one from a null descriptor, is logged and returns false.
	 */
	private final boolean importCodepage(File file, AfpRecord reader) {

		DebugContext dc = importCodepageDebug;
		boolean success = false;

		try {

			CodePage cp = new CodePage(reader);

			AfpCodepageCatalogEntryParm parm = new AfpCodepageCatalogEntryParm();
			AfpFontCatalogParm catalog = this.model.getAfpCatalog();

			String fileName = FileUtil.justFileName(file);

			parm.getFontNameInfo().setAfpCodepageName(fileName);

			parm.setFontDescriptor(null);

			CodePageDescriptor desc = cp.getDescriptor();

			parm.setCpgid(desc.getCodePageGid());
			parm.setGcsgid(desc.getGraphicCharSetGid());
			parm.setNumCodepoints(desc.getNumCodePoints());

			int encodingScheme = desc.getEncodingScheme();
			// Starts at 1, so NONE and any unlisted scheme are recorded as one byte per code
			// point.
			int bytesPerCharacter = 1;
			EncodingSchemeEnum targetEncodingScheme = EncodingSchemeEnum.NONE;

			// For example, 0x6200 gives DOUBLEBYTE_EBCDIC with 2 bytes and 0x2100 gives
			// SINGLEBYTE_IBMPCDATA with 1; a value not listed, such as 0x4100, falls to default
			// and stays NONE with 1.
			switch (encodingScheme) {
			case 0x0000:
				targetEncodingScheme = EncodingSchemeEnum.NONE;
				break;
			case 0x0100:
				bytesPerCharacter = 1;
				targetEncodingScheme = EncodingSchemeEnum.SINGLEBYTE;
				break;
			case 0x0200:
				bytesPerCharacter = 2;
				targetEncodingScheme = EncodingSchemeEnum.DOUBLEBYTE;
				break;
			case 0x2100:
				bytesPerCharacter = 1;
				targetEncodingScheme = EncodingSchemeEnum.SINGLEBYTE_IBMPCDATA;
				break;
			case 0x6100:
				bytesPerCharacter = 1;
				targetEncodingScheme = EncodingSchemeEnum.SINGLEBYTE_EBCDIC;
				break;
			case 0x6200:
				bytesPerCharacter = 2;
				targetEncodingScheme = EncodingSchemeEnum.DOUBLEBYTE_EBCDIC;
				break;
			case 0x8200:
				bytesPerCharacter = 2;
				targetEncodingScheme = EncodingSchemeEnum.DOUBLEBYTE_UCS;
				break;
			default:
				break;
			}

			parm.setEncodingScheme(targetEncodingScheme);
			parm.setBytesPerCodepoint(bytesPerCharacter);

			ResourceFileParm resourceFileParm = new ResourceFileParm();
			resourceFileParm.setFiletype(FontFormat.AFP_CODEPAGE.getCharset());
			resourceFileParm.setFilename(fileName);

			// Build the resource file entry
			parm.addResourceFile(resourceFileParm);

			catalog.addCodepageEntry(parm);

			success = true;

		} catch (Exception e) {

			dc.exception(e);

		}

		return success;
	}

	/**
	 * Returns false whatever the reader holds, so importFile reports AFP_CODED_FONT files as not
	 * imported while still closing their reader.
	 */
	private final boolean importUnsupported(File f, AfpRecord reader) {
		// Coded fonts are not imported
		return false;
	}

	/**
	 * Builds a LoadedFont for a coded font by reading the two files it names from beside file and
	 * combining them into an AfpXifFont with the coded font's names.
	 */
	private final LoadedFont loadFontPair(File file, CodedFont cf)
			throws UserNotifiableException, SelverixIOException, IOException {

		AfpRecord rdr1 = null;
		AfpRecord rdr2 = null;

		try {

			LoadedFont lf = null;

			String codepageName = cf.getPrimaryAlternateName();
			String charsetName = cf.getPrimaryName();
			String codedFontName = cf.getName();

			// The file named by the alternate name is parsed as the code page, and the one named
			// by the primary name as the character set.
			File charsetFile = this.resolveSiblingFile(file, codepageName);
			File codepageFile = this.resolveSiblingFile(file, charsetName);

			rdr1 = this.openAfpFile(charsetFile);
			rdr2 = this.openAfpFile(codepageFile);

			CodePage codepageReader = new CodePage(rdr1);
			AfpCharset charsetReader = new AfpCharset(rdr2);

			AfpXifFont afpFont = new AfpXifFont(codedFontName, charsetName,
					codepageName, charsetReader, codepageReader, 0);
			lf = new LoadedFont();
			lf.font = afpFont;
			lf.codepageReader = codepageReader;
			lf.charsetReader = charsetReader;
			lf.info = cf;

			return lf;

		} finally {

			// Closing in finally releases both inputs even when parsing throws; the parsed objects
			// in the result outlive their closed inputs.
			if (rdr1 != null) {
				rdr1.getInput().close();
			}
			if (rdr2 != null) {
				rdr2.getInput().close();
			}
		}
	}

	/**
	 * Returns a file named name plus file's extension in file's directory. For example, file
	 * /fonts/CSET.FNT and name CPAGE give prefix CSET and extension .FNT; the path is cut at index
	 * 7, where CSET starts, giving /fonts/CPAGE.FNT.
	 */
	protected File resolveSiblingFile(File file, String name) {
		String filePhysicalName = null;
		String toReturn = null;

		toReturn = file.getAbsolutePath();
		String fileName = file.getName();

		String prefix = "";
		String extension = "";

		// The extension starts at the first dot, so a.b.c gives prefix a and extension .b.c; a
		// name with no dot or a leading dot is all prefix with no extension.
		int extensionStart = fileName.indexOf('.');
		if (extensionStart > 0) {
			prefix = fileName.substring(0, extensionStart);
			extension = fileName.substring(extensionStart);
		} else {
			prefix = fileName;
		}

		// WORK OUT RELATIVE PATH
		int index = toReturn.lastIndexOf(prefix);

		// lastIndexOf finds the prefix in the file name at the end of the absolute path, so a
		// directory earlier in the path holding the same text is kept.
		toReturn = toReturn.substring(0, index);
		toReturn = toReturn + name + extension;

		return new File(toReturn);
	}

	/**
	 * Opens file through the model's IO utility with the "{AFP}" argument and wraps it in an
	 * AfpRecord that logs to standard output; the caller must close the reader's input.
	 */
	private final AfpRecord openAfpFile(File file) throws SelverixIOException {

		// File is AFP

		D2EInputStream inputStream = null;
		D2EInputStream afpIs = null;

		AfpRecord reader = null;

		inputStream = this.model.getIoUtility().createInputStream("{AFP}",
				file.getAbsolutePath(), "");
		afpIs = inputStream;

		reader = new AfpRecord();
		reader.setInput(afpIs);
		reader.setLogHandler(new SystemOutLogMessageHandler());

		return reader;
	}

	private final CharMap buildCharMap(AfpXifFont afpFont) {

		CharMap map = null;
		int cpg = afpFont.getCodepageGID();

		if (cpg == 0) {
			afpFont.getCodepageName();
			CodepageIcuParm icuParm = null;
			if (icuParm != null) {
				cpg = icuParm.getIcuId();
			}
		}

		// Default to code page 500
		if (cpg == 0) {
			cpg = 500;
		}

		return map;
	}

	private final void describeFont(LoadedFont lf, File file) {

		StringBuffer sb = new StringBuffer();
		CodedFont cf = lf.info;

		sb.append("AFP Coded font ");

		sb.append(" ");

		if (cf.hasMultipleEntries()) {
			sb.append("DBCS (");
			sb.append((cf.getNames()).length);
			sb.append(" sections) ");
		} else {
			sb.append("(");
			sb.append(cf.getPrimaryName());
			sb.append(" / ");
			sb.append(cf.getPrimaryAlternateName());
			sb.append(") ");
		}

		sb.append(StringUtil.capitalizeFirstLetterOfWords(lf.charsetReader
				.getFontDescriptor().getTypefaceDesc()));
		sb.append(" ");
		if (lf.font.getPointSize() > 0) {
			sb.append(lf.font.getPointSize());
			sb.append("pt, ");
		}
		sb.append(lf.font.getDpi());
		sb.append(" DPI");

	}

	/**
	 * Groups a coded font's AfpXifFont with its CodedFont info and the parsed character set and
	 * code page, as returned by loadFontPair.
	 */
	class LoadedFont {
		AfpXifFont font;
		CodedFont info;
		AfpCharset charsetReader;
		CodePage codepageReader;
	}

	/**
	 * Uppercases the bare file name and, for 4 to 8 characters, picks the format by first letter:
	 * X for coded font, C for character set, T for code page. For example, t1demo becomes T1DEMO,
	 * 6 characters, giving AFP_CODEPAGE; xab has 3 and gives null, as does a file that
	 * FileUtil.isNotEmptyOrInvalid rejects.
	 */
	public FontFormat detectFileType(File f) {

		FontFormat toReturn = null;

		if (FileUtil.isNotEmptyOrInvalid(f)) {
			String fileName = StringUtil.notNull(FileUtil.justFileName(f));
			fileName = fileName.toUpperCase();
			if (fileName.length() > 3 && fileName.length() <= 8) {
				if (fileName.startsWith("X")) {
					toReturn = FontFormat.AFP_CODED_FONT;
				} else if (fileName.startsWith("C")) {
					toReturn = FontFormat.AFP_CHARSET;

				} else if (fileName.startsWith("T")) {
					toReturn = FontFormat.AFP_CODEPAGE;

				}
			}
		}

		return toReturn;
	}

	/**
	 * Sets bold and italic from the OS/2 table, raster to false, serif to true, and fixed pitch
	 * from post, or false when post is absent; with no OS/2 table, or after a logged exception
	 * such as a failed cast, the parm is returned as filled so far.
	 */
	private final FontDescriptorParm buildFontDescriptor(
			OpenTypeFontResource fontResource) {

		DebugContext dc = buildDescriptorDebug;
		FontDescriptorParm parm = new FontDescriptorParm();

		try {
			HeadTable head = (HeadTable) fontResource.getTable("head");
			OS2Table os2Table = (OS2Table) fontResource.getTable("OS/2");
			PostTable post = (PostTable) fontResource.getTable("post");

			if (os2Table != null) {
				parm.setIsBold(os2Table.isEffectivelyBold());

				parm.setIsItalic(os2Table.isItalic());

				parm.setIsRaster(false);

				parm.setIsSerif(true);

				boolean isFixedPitch = false;
				if (post != null) {
					isFixedPitch = post.isFixedPitch();
				}
				parm.setIsFixedPitch(isFixedPitch);
			}

		} catch (Exception e) {

			dc.exception(e);

		}

		return parm;
	}

	/**
	 * Pairs a failure flag, true from construction, with the error text that importFile's catch
	 * block stores on failure.
	 */
	class ImportError {
		boolean failed = true;
		String errorMessage;
	}

}
