package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.log.LogMessageHandler;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.component.pdf.common.PdfDate;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.CompressParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.FontEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.ImageEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.LevelEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.TextEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.HashKeyTwoStrings;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.IntFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

///////////////////////////////////////////////////////////////////////////////
// PdfGenerator
///////////////////////////////////////////////////////////////////////////////

/**
 This class implements filter components used to transform the internal XIF
 format to the PDF format.
 */

public class PdfGenerator extends BaseGenerator implements ICleanUp
{
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGenerator");
	private static final DebugContext m_dcGetResource = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.getResource");
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGenerator.init");

	////////////////////////////////////////////////////////////////////////////
	// Transform Profiling
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Defines the set of available profile types.
	 */
	public static class ProfileType
	{
		int code;
		String label;
		/**
		 * Create a profile type with the specified code and label.
		 * @param code The code representing the type.
		 * @param name The display label for the type.
		 */
		public ProfileType(int code, String name)
		{
			this.code = code;
			this.label = name;
		}
		/**
		 * Return a human-readable string representing this profile type.
		 * @return The display label.
		 */
		@Override
		public String toString()
		{
			return label;
		}
	}

	/**
	 * Normal PDF output.
	 */
	public static final ProfileType TYPE_NORMAL = new ProfileType(0, "Normal");

	/**
	 * PDF/A output.
	 */
	public static final ProfileType TYPE_PDFA = new ProfileType(1, "Pdf/A");

	/**
	 * PDF/UA output.
	 */
	public static final ProfileType TYPE_PDFUA = new ProfileType(2, "pdf/UA");

	/** Return the profiling type for the PDF generator. */
	public ProfileType getProfileType()
	{
		return TYPE_NORMAL;
	}

	/** A Hashmap of resources. */
	private HashMap m_resources = new HashMap();

	/** A Hashmap of fonts that have already thrown a PDFA mapping warning, so as to not throw it again */
	private HashMap m_pdfAFontMappingWarning = new HashMap();

	/**
	 * Performs a threadsafe addition of a pdfa font name to the m_pdfAFontMappingWarning map.
	 * @param fontName	String. The font name.
	 * @param transferName		String. The value stored for the font name.
      */
	public void addPdfaFontMappingWarning(String fontName, String transferName)
	{
		// Warnings are remembered per font name, so each mapping warning is issued only once.
		synchronized(m_pdfAFontMappingWarning) {
			m_pdfAFontMappingWarning.put(fontName, transferName);
		}
	}

	/**
	 * Performs a threadsafe containsKey check on the map for the specified font name.
	 * @param fontName String the font name to check.
	 * @return Returns true if it contains the key for the font specified, else false.
	 */
	public boolean inPdfAFontMappingWarning(String fontName)
	{
		synchronized(m_pdfAFontMappingWarning) {
			return m_pdfAFontMappingWarning.containsKey(fontName);
		}
	}

	/** A Hashmap of output fonts that have already thrown an encoding warning, so as to not throw it again */
	private HashMap m_pdffontEncodingWarningOutputFonts = new HashMap();

		private static final Integer ONE = IntFactory.valueOf(1);

	/**
	 * Performs a threadsafe addition of a pdf font name to the m_pdffontEncodingWarningOutputFonts map.
	 * @param pdfFontTransferName	String. The name of the pdf font.
      */
	public synchronized void addPdffontEncodingWarning(String pdfFontTransferName)
	{
		// Only presence matters here; the stored value is a shared placeholder.
		m_pdffontEncodingWarningOutputFonts.put(pdfFontTransferName, ONE);
	}

	/**
	 * Performs a threadsafe query of the map for the specified pdf font name.
	 * @param pdfFontTransferName String the pdf font name to check.
	 * @return Returns true if it contains the key for the font specified, else false.
	 */
	public synchronized boolean didPdfFontEncodingWarning(String pdfFontTransferName)
	{
		boolean didPdfFontEncodingWarning = false;
		if (m_pdffontEncodingWarningOutputFonts.get(pdfFontTransferName) != null)
		{
			didPdfFontEncodingWarning = true;
		}
		return didPdfFontEncodingWarning;
	}

	/** A Hashmap of values for automatic spacing font tables;  */
	private final HashMap m_autoSpaceAdjust = new HashMap();

	/** Document information. */
	private PdfInfo m_documentInfo = new PdfInfo();

	/**
	 * Array of filters for font data.
	 */
	private PdfFilter[] m_fontFilters = null;

	/**
	 * Array of filters for image/form data.
	 */
	private PdfFilter[] m_imageFilters = null;

	/**
	 * Array of filters for text drawing operators.
	 */
	private PdfFilter[] m_textFilters = null;

	/**
	 * Flag designating that we should compress objects.
	 */
	private boolean m_compressObjects = false;

	/** Master encryption key. */
	private byte[] m_masterEncryptionKey = null;

	/** Count of the names of resources in the cache. */
	private int m_fontNumber = 0;

	/** Count of the names of resources in the cache. */
	private int m_imageNumber = 0;

	/** Count of the names of resources in the cache. */
	private int m_formNumber = 0;

	/** Count of the names of resources in the cache. */
	private int m_colorSpaceNumber = 0;

	/** Count of colorspaces by shortname that have been accessed **/
	private int m_colorSpaceCount = 0;

	/** List of colorspace short names accessed **/
	private ArrayList m_colorSpaceNames = new ArrayList();

	/** Count of fonts by shortname that have been accessed **/
	private int m_fontCount = 0;

	/** List of font short names accessed **/
	private ArrayList m_fontNames = new ArrayList();

	/** Count of forms by shortname that have been accessed **/
	private int m_formCount = 0;

	/** List of form short names accessed **/
	private ArrayList m_formNames = new ArrayList();

	/** Pattern names stored as triples: name, replacement name, use counter. */
	private ArrayList m_patternNames = new ArrayList();

	/**
	 * Each pattern is stored as three consecutive entries: name, replacement name, then an int[1]
	 * use counter. The counter therefore sits two places after the name. A first add stores a
	 * count of 1, and each repeat increments it.
	 */
	public void addPatternName(String name, String replacementName)
	{
		synchronized(m_patternNames)
		{
			int counterNdx = -1;
			int listNdx = -1;
			if (m_patternNames.contains(name))
			{
				listNdx = m_patternNames.indexOf(name);
				counterNdx = listNdx + 2;
				((int[])m_patternNames.get(counterNdx))[0]++;
			}
			else
			{
				synchronized(m_patternNames)
				{
					if (m_patternNames.contains(name))
					{
						listNdx = m_patternNames.indexOf(name);
                        counterNdx = listNdx + 2;
						((int[])m_patternNames.get(counterNdx))[0]++;
					}
					else
					{
						m_patternNames.add(name);
						m_patternNames.add(replacementName);
						m_patternNames.add(new int[] {1});
					}
				}
			}
		}
	}

	/** Image cache max size. */
	private int m_imageCacheSize;

	/** Image cache count. */
	private int m_imageCacheCount = 0;

	/**
	* Type 3 font list used to write fonts out in the file.
	*/
	HashMap m_type3Fonts = new HashMap();

	/**
	* Transfer font list used to write fonts out in the file.
	*/
	HashMap m_transferFonts = new HashMap();

	/** OpenType font resource loader. */
	OpenTypeFontResourceLoader m_otfLoader = null;

	/**
	 * PDF Constructor.
	 *
	 * @param parm       Component parameters
	 */

	/** @return the job this generator runs in (its XDC application and options) */
	public com.selverix.d2e.Job getContext()
	{
		return getJob();
	}

	/** @return the handler for the messages of this generator */
	public LogMessageHandler getLogger()
	{
		return logHandler;
	}

	/** @return the handler for the messages of this generator */
	public LogMessageHandler getMessageLogger()
	{
		return logHandler;
	}

	public PdfGenerator(ComponentParm parm) throws Exception
	{
		super(parm);
		// The license is checked before anything else, so an unlicensed part never finishes
		// construction.
		setID(parm);
		final DebugContext dc = m_dc;
		dc.entry();
		dc.exit();
	}

	HashMap m_sourceFontNames = new HashMap();
   	boolean m_correctedFdOutput = false;
private static final DebugContext m_dcCheckFdOutputIoDirective = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGenerator.checkFdOutputIoDirective");
	/**
	* Replaces a {CRLF} directive in FdOutput with {NOCRLF}.
	*/
	private void checkFdOutputIoDirective(){
		final DebugContext dc = m_dcCheckFdOutputIoDirective;

		// Only directives equal to "{CRLF}", ignoring case, are replaced. Null directives are
		// treated as empty and left alone. Any failure is logged and the remaining entries may be
		// skipped.
		FileDefList fdOutput = getParameters().getFdOutput();
		try{
			if (fdOutput != null) {
	 			int noOfFds = fdOutput.getEntryCount();
				for (int fdNo = 0 ; fdNo < noOfFds ; fdNo++){
					FileDef fileDef = fdOutput.getEntry(fdNo);
					String directives = StringUtil.notNull(fileDef.getDirectives());
					if(directives.equalsIgnoreCase("{CRLF}")){
						fileDef.setDirectives("{NOCRLF}");
					}
				}
			}
		}catch(Exception exception){
			dc.exception(exception);
		}
	}

	/**
	* Returns whether image caching is enabled.
	*
	*/
	public boolean canCacheImage()
	{
		// Caching stays allowed while fewer resources have been counted than the configured size.
		// A size of zero or less disables it from the start.
		return m_imageCacheCount < m_imageCacheSize;
	}

	/**
	* Returns the MEK.
	*
	* @return master key
	*/
	public byte[] getMasterEncryptionKey()
	{
		return m_masterEncryptionKey;
	}

	/**
	 * Get the array of integer values associated with a key.
	 *
	 * @param key   the key to look for values for
	 * @return values associated with the key
	 */
  synchronized int[] getAutoSpaceAdjustValues(String key)
  {
		synchronized(m_autoSpaceAdjust)
		{
     	return (int[])m_autoSpaceAdjust.get(key);
		}
  }

	/**
	 * Save the array of integer autospacing values and associate them with a key.
	 *
	 * @param key    the key to associate the array with.
	 * @param values the array of integer values.
	 */
  synchronized void addAutoSpaceAdjustValues(String key, int[] values)
  {
		synchronized(m_autoSpaceAdjust)
		{
     	m_autoSpaceAdjust.put(key, values);
		}
  }

  HashKeyTwoStrings m_nameTypeKey = new HashKeyTwoStrings();
  HashMap m_nameTypeMap = new HashMap(30);
  StringBuffer m_nameTypeSb = new StringBuffer(20);


	/**
	* License component IDs.
	*/
	private static final String COMP = "VPDFG";
	private static final String COMP_APD = "VAPDG";
	private static final String COMP_PDA = "VPDAG";

	/**
	 * The reusable key object is reset for the lookup and cloned before it is stored, because the
	 * next call resets the same instance. The cached string is the type name followed by the full
	 * name.
	 */
	String getNameTypeKey(PdfName type, String fullName)
	{
		synchronized(m_nameTypeMap)
		{
			m_nameTypeKey.reset(type.getName(), fullName);
			String key = (String)m_nameTypeMap.get(m_nameTypeKey);
			if(key == null)
			{
        		m_nameTypeSb.setLength(0);
        		m_nameTypeSb.append(type.getName()).append(fullName);
        		key = m_nameTypeSb.toString();
        		m_nameTypeMap.put(m_nameTypeKey.clone(), key);
			}
			return key;
		}
	}

	/**
	 * Return the deferred resource for the given full resource name, creating it if needed.
	 *
	 * @param shortName  short name of the resource
	 * @param type       resource type
	 * @param fullName   full name of the resource
	 */
	synchronized PdfDeferredObject getResource(String shortName, PdfName type, String fullName)
	{
		final DebugContext dc = m_dcGetResource;
		dc.entry();
		// Resources are cached by full name, so a repeated full name returns the first object and
		// its first resolved name.
		PdfDeferredObject res = (PdfDeferredObject)m_resources.get(fullName);
		if (res == null)
		{
			String name = "";
			res = new ResourceEntry(shortName, type, null);
			res.setFullName(fullName);
			if (type == PdfName.FONT)
			{
				// Fonts are named F1, F2 and so on in creation order, and the short name is
				// recorded for the summary report.
				name = "F" + ++m_fontNumber;
				res.setResolvedName(new PdfName(name));
				// Save font count and font name list
				m_fontCount++;
				synchronized(m_fontNames)
				{
					m_fontNames.add(shortName);
				}
			}
			else if (type == PdfName.FORM)
			{
				name = "X" + ++m_formNumber;
				res.setResolvedName(new PdfName(name));
				// Save form count and form name list
				m_formCount++;
				synchronized(m_formNames)
				{
					m_formNames.add(shortName);
				}
			}
			else if (type == PdfName.IMAGE)
			{
				// Images, patterns and shadings share one counter, so their numbers never collide
				// across prefixes. For example, creation order image, pattern, shading gives I1,
				// P2, S3.
				name = createImageShortName();
				res.setResolvedName(new PdfName(name));
				// Increase image count
				m_imageCacheCount++;
			}
			else if (type == PdfName.PATTERN)
			{
				name = "P" + ++m_imageNumber;
				res.setResolvedName(new PdfName(name));
				m_imageCacheCount++;
			}
			else if (type == PdfName.SHADING)
			{
				name = "S" + ++m_imageNumber;
				res.setResolvedName(new PdfName(name));
				m_imageCacheCount++;
			}
			else if (type == PdfName.COLORSPACE)
			{
				name = "Cs" + ++m_colorSpaceNumber;
				res.setResolvedName(new PdfName(name));
				// Save colorSpace count and colorSpace name list
				m_colorSpaceCount++;
				synchronized(m_colorSpaceNames)
				{
					m_colorSpaceNames.add(shortName);
				}
			}
			else
			{
				// Any other resource type gets an empty resolved name and is not counted.
				name = "";
				res.setResolvedName(new PdfName(name));
			}
			m_resources.put(fullName, res);
		}
		dc.exit();
		return (res);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(String cmp, ParmHandler par, ComponentManager cmgr)
		throws InitComponentException
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		super.init(cmp, par, cmgr);
		PdfGeneratorBaseParm parm = ((PdfGeneratorBaseParm)par);
		initInfo();

		ASCIIEncodingEnum	ascii_encoding = parm.getASCIIEncoding();

		CompressParm compress_parm = parm.getCompress();
		// With compression level NONE, all three filter arrays stay null and object compression
		// stays off, whatever the font, image and text settings are.
		if (compress_parm.getLevel() != LevelEnum.NONE)
		{
			LevelEnum level		= compress_parm.getLevel();
			int compressionLevel	= -1;

			if (level.equals(LevelEnum.DEFAULT))
			{
				FlateCompressionParm tempParm = new FlateCompressionParm();
				compressionLevel = tempParm.getLevel();
			}
			else if (level.equals(LevelEnum.BESTCOMPRESSION))
			{
				// Best compression maps to Flate level 9 and best speed to level 1. The default
				// level comes from a fresh FlateCompressionParm.
				compressionLevel = 9;
			}
			else if (level.equals(LevelEnum.BESTSPEED))
			{
				compressionLevel = 1;
			}

			FontEnum	font = compress_parm.getFont();
			FlateCompressionParm flateParms = new FlateCompressionParm();
			try
			{
				flateParms.setLevel(compressionLevel);
			}
			catch(Exception e)
			{
				dc.exception(e);
			}
			// With no font compression, a filter is only set for ASCII85 encoding. Otherwise the
			// font filters stay null.
			if (font.equals(FontEnum.NONE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					m_fontFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, flateParms)
					};
				}
			}
			else if (font.equals(FontEnum.FLATE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.NONE))
				{
					m_fontFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, flateParms)
					};
				}
				else if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					// Flate is listed before ASCII85 so the compressed bytes are then encoded as
					// ASCII. The same order is used for images and text.
					m_fontFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, flateParms),
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, flateParms)
					};
				}
			}

			ImageEnum	image = compress_parm.getImage();
			FlateCompressionParm imageFlateParms = new FlateCompressionParm();
			try
			{
				imageFlateParms.setLevel(compressionLevel);
			}
			catch(Exception e)
			{
				dc.exception(e);
			}
			if (image.equals(ImageEnum.NONE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					m_imageFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, imageFlateParms),
					};
				}
			}
			else if (image.equals(ImageEnum.FLATE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.NONE))
				{
					m_imageFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, imageFlateParms)
					};
				}
				else if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					m_imageFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, imageFlateParms),
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, imageFlateParms)
					};
				}
			}

			TextEnum	text = compress_parm.getText();
			FlateCompressionParm textFlateParms = new FlateCompressionParm();
			try
			{
				textFlateParms.setLevel(compressionLevel);
			}
			catch(Exception e)
			{
				dc.exception(e);
			}
			if (text.equals(TextEnum.NONE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					m_textFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, textFlateParms)
					};
				}
			}
			else if (text.equals(TextEnum.FLATE))
			{
				if (ascii_encoding.equals(ASCIIEncodingEnum.NONE))
				{
					m_textFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, textFlateParms)
					};
				}
				else if (ascii_encoding.equals(ASCIIEncodingEnum.ASCII85))
				{
					m_textFilters = new PdfFilter[]
					{
						new PdfFilter(ImageCompressor.FLATE_COMPRESSION, textFlateParms),
						new PdfFilter(ImageCompressor.ASCII85_COMPRESSION, textFlateParms)
					};
				}
			}
			m_compressObjects = compress_parm.getObject();
		}

		// Now read the image cache size.
		m_imageCacheSize = parm.getImageCacheSize();

		if (dc.isEnabled(9))
			dc.log(9, toString());
		// Create the resource loader
		m_otfLoader = new OpenTypeFontResourceLoader(getIoUtility());
		dc.exit();
	}

	/**
	 * Returns a string representation of this generator.
	 *
	 * @return String representation
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		return(buf.toString());
	}

	/**
	* Returns the document information.
	*
	* @return Document information
	*/

	PdfInfo getDocumentInfo()
	{
		return(m_documentInfo);
	}

	/**
	* Returns the Font filter array.
	*
	* @return font filter array
	*/

	PdfFilter[] getFontFilters()
	{
		return(m_fontFilters);
	}

	/**
	* Returns the Image filter array.
	*
	* @return image filter array
	*/

	PdfFilter[] getImageFilters()
	{
		return(m_imageFilters);
	}

	/**
	* Returns the Text filter array.
	*
	* @return text filter array
	*/

	PdfFilter[] getTextFilters()
	{
		return(m_textFilters);
	}

	/**
	* Returns whether to compress stream objects.
	*
	* @return true to compress objects
	*/

	boolean getCompressObjects()
	{
		return(m_compressObjects);
	}

	/**
	* Returns the PDF parameters.
	*
	* @return PDF parameters
	*/

	PdfGeneratorBaseParm getParameters()
	{
		return((PdfGeneratorBaseParm)parmHandler);
	}

	/**
	* Initialize the document information from the Acrobat open parameters.
	*/
	private void initInfo()
	{
		// A null parameter handler leaves the default document information untouched.
		if (parmHandler == null)
		{
			return;
		}

		AcrobatOpenParm openParm = ((PdfGeneratorBaseParm)parmHandler).getAcrobatOpen();
		// Only non-empty values replace the defaults, so an empty parameter never blanks a field.
		if (openParm.getPdfAuthor().length() > 0)
		{
			m_documentInfo.setAuthor(openParm.getPdfAuthor());
		}
		if (openParm.getPdfCreator().length() > 0)
		{
			m_documentInfo.setCreator(openParm.getPdfCreator());
		}

		if (openParm.getPdfKeywords().length() > 0)
		{
			m_documentInfo.setKeywords(openParm.getPdfKeywords());
		}

		if (openParm.getPdfTitle().length() > 0)
		{
			m_documentInfo.setTitle(openParm.getPdfTitle());
		}

		if (openParm.getPdfSubject().length() > 0)
		{
			m_documentInfo.setSubject(openParm.getPdfSubject());
		}
	}

	/**
	 * Message generator for summary reporting.
	 */
private static final DebugContext m_dcReportSummary = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfGenerator.reportSummary");
	@Override
	public void issueReportSummary()
	{
		final DebugContext dc = m_dcReportSummary;
		dc.entry();
		String ccn = getName2();
		// Each summary line is written in either the classic or the current message format, chosen
		// at the point of writing.
		if(ClassicFormatCheck.isClassicFormat())
			logHandler.logMessage(new Message(PdfGeneratorMessageId.DOCUMENTS_CREATED, ccn,
				IntFactory.valueOf(documentCount)));
		else
			PdfGeneratorMessages.issueDocumentsCreated(logHandler, ccn,
				 String.valueOf(documentCount));

        if(ClassicFormatCheck.isClassicFormat())
			logHandler.logMessage(new Message(PdfGeneratorMessageId.FONTS_USED, ccn,
				IntFactory.valueOf(m_fontCount)));
		else
			PdfGeneratorMessages.issueFontsUsed(logHandler,ccn,
				 String.valueOf(m_fontCount));

		synchronized(m_fontNames)
		{
			for (int i = 0; i < m_fontNames.size(); i++)
			{
				if(ClassicFormatCheck.isClassicFormat())
					logHandler.logMessage(new Message(PdfGeneratorMessageId.FONT_NAME, ccn,
						m_fontNames.get(i)));
				else
					PdfGeneratorMessages.issueFontName(logHandler,ccn,
						 m_fontNames.get(i).toString());
			}
		}

		if(ClassicFormatCheck.isClassicFormat())
			logHandler.logMessage(new Message(PdfGeneratorMessageId.FORMS_USED, ccn,
				IntFactory.valueOf(m_formCount)));
		else
			PdfGeneratorMessages.issueFormsUsed(logHandler,ccn, String.valueOf(m_formCount));

		synchronized(m_formNames)
		{
			for (int i = 0; i < m_formNames.size(); i++)
			{
				if(ClassicFormatCheck.isClassicFormat())
					logHandler.logMessage(new Message(PdfGeneratorMessageId.FORM_NAME, ccn,
							m_formNames.get(i)));
				else
					PdfGeneratorMessages.issueFormName(logHandler,ccn,
						 m_formNames.get(i).toString());
			}
		}

		if(ClassicFormatCheck.isClassicFormat())
			logHandler.logMessage(new Message(PdfGeneratorMessageId.PATTERN_REPLACEMENT_LIST, ccn));
		else
			PdfGeneratorMessages.issuePatternReplacementList(logHandler,ccn);

		synchronized(m_patternNames)
		{
			// This steps in threes to read each name, replacement and counter triple written by
			// addPatternName.
			for (int i = 0; i < m_patternNames.size(); i += 3)
			{
				if(ClassicFormatCheck.isClassicFormat())
					logHandler.logMessage(new Message(PdfGeneratorMessageId.PATTERN_NAME, ccn,
						m_patternNames.get(i), m_patternNames.get(i+1),
						 String.valueOf(((int[])(m_patternNames.get(i+2)))[0])));
				else
					PdfGeneratorMessages.issuePatternName(logHandler,ccn,
						 m_patternNames.get(i).toString(), m_patternNames.get(i+1).toString(),
						 String.valueOf(((int[])(m_patternNames.get(i+2)))[0]));
			}
		}

		if(ClassicFormatCheck.isClassicFormat())
			logHandler.logMessage(new Message(PdfGeneratorMessageId.IMAGES_CACHED, ccn,
				IntFactory.valueOf(m_imageCacheCount)));
		else
			PdfGeneratorMessages.issueImagesCached(logHandler,ccn,
				 String.valueOf(m_imageCacheCount));
		super.issueReportSummary();
		dc.exit();
	}

	/**
	 * Construct a PDF document.
	 *
	 * @param doc         XIF document
	 * @param num         Document number
	 * @param queue       Object queue for thread synchronization
	 * @return            PDF document
	 */
	@Override
	protected GeneratorDocument constructDocument(XifDocument doc, int num,
			ObjectQueue queue)
	{
		return(new PdfDocumentWriter(this, doc, num, queue));
	}

	@Override
	protected GeneratorPage constructPage(XifPage page, GeneratorDocument gdoc,
			int num, int gnum)
	{
		return(new PdfPage(this, page, (PdfDocumentWriter)gdoc, num, gnum));
	}

	/**
	 * Obtain the file output file definition parameters.
	 *
	 * @return    list of file output file definition parameters
	 */
	@Override
	protected FileDefList getFdOutput()
	{
		// The directive rewrite runs only on the first request, and later calls return the already
		// adjusted list.
		if( !m_correctedFdOutput){
			checkFdOutputIoDirective();
      m_correctedFdOutput = true;
		}
		return((getParameters()).getFdOutput());
	}

	/**
	 * Obtain the statistics file definition parameters.
	 *
	 * @return    list of statistics file definition parameters
	 */
	@Override
	protected FileDefList getFdStats()
	{
		return(getParameters().getTuning().getFdStats());
	}

	/**
	 * Obtain flag not to generate translator thread.
	 *
	 * @return   no translate flag
	 */
	@Override
	protected boolean getNoTranslate()
	{
		return(((PdfGeneratorParm)parmHandler).getNoTranslate());
	}

	/**
	 * Obtain the number of data translation threads.
	 *
	 * @return             number of translation threads
	 */
	@Override
	protected int getNumTranslators()
	{
		int value = getParameters().getTuning().getTranslatorCount();

		// A negative setting falls back to one thread. Zero is passed through unchanged.
		return(((value >= 0) ? value : 1));
	}

	/**
	 * Obtain the number of writer threads.
	 *
	 * @return             number of writer threads
	 */
	@Override
	protected int getNumWriters()
	{
		int value = getParameters().getTuning().getIOThreadCount();

		// A negative setting falls back to one writer thread. Zero is passed through unchanged.
		return(((value >= 0) ? value : 1));
	}

	/**
	 * Obtain the input queue size.
	 *
	 * @return  input queue size
	 */
	@Override
	protected int getInputQueueSize()
	{
		return(getParameters().getTuning().getInputQueueSize());
	}

	/**
	 * Obtain the output queue size.
	 *
	 * @return  output queue size
	 */
	@Override
	protected int getOutputQueueSize()
	{
		return(getParameters().getTuning().getOutputQueueSize());
	}

	////////////////////////////////////////////////////////////////////////////
	// Dates
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Construct a PDF date for the current time.
	 *
	 * @return PDF date
	 */
	public PdfDate getDate()
	{
		return(new PdfDate());
	}

	/**
	 * Obtain the flag for element placement precision
	 */
	protected ElementPlacementPrecisionParm getElementPlacementPrecision()
	{
		return(getParameters().getElementPlacementPrecision());
	}

	public String getSourceFontName(String fontName)
	{
		synchronized(m_sourceFontNames)
		{
			String name = (String)m_sourceFontNames.get(fontName);
			if (name == null)
			{
				// Source names are cached so each font name always maps to the same string
				// instance.
				name = "Source-font " + fontName;
				m_sourceFontNames.put(fontName, name);
			}
			return name;
		}
	}

	public PdfType3Font getType3Font(PdfDocumentWriter document,
													 MfctXifFont mfctXifFont, PdfOutputFont pdfOutputFont, char cicsChar)
	{
		String shortName = mfctXifFont.getUniqueName();
		PdfType3Font[] fonts = null;
		// The per-font array is created under the map lock, so every thread working on the same
		// unique name shares one array.
		synchronized(m_type3Fonts)
		{
			fonts = (PdfType3Font[])m_type3Fonts.get(shortName);
			if (fonts == null)
			{
				// Make a new type 3 font entry
				fonts = new PdfType3Font[256];
				m_type3Fonts.put(shortName, fonts);
			}
		}
		// One Type 3 font holds 256 character codes, so the block index is the character value
		// divided by 256. For example, character 321 falls in block 1, and character 65535 falls
		// in block 255, the last slot of the 256-entry array.
		int index = cicsChar / 256;
		// Block 0 keeps the bare unique name, and every other block appends its index. For
		// example, block 1 becomes the unique name followed by "1".
		String fontName = shortName;
		if(index != 0)
				fontName = fontName + index;
		// One type 3 font per block of 256 characters
		if (fonts[index] == null)
		{
			//Only one thread gets to create and set
			synchronized(fonts)
			{
				// This is checked a second time under the array lock because another thread may
				// have filled the slot while this one was waiting.
				if (fonts[index] == null)
				{
					//Create the deferred definition
					PdfDeferredObject deferredObj = document.getResource(fontName, PdfName.FONT);
					synchronized(deferredObj)
					{
						deferredObj.assign(new PdfType3Font(document, pdfOutputFont, fontName, deferredObj.getResolvedName()));
					}
					// The slot is only filled when the deferred object really holds a target. If
					// assignment did not take, the method returns null for this call.
					if(deferredObj.isAssigned())
						fonts[index] = (PdfType3Font)deferredObj.getTarget();
				}
			}
		}
		return fonts[index];
	}
	/**
	Returns the transfer font for the given font, creating it once.
	*/
	public PdfTransferOutputFont getTransferFont(PdfXifFont xifFont,
																					 PdfDocumentWriter target)
	{
		final String fullName = xifFont.getTransferKey();
		final String shortName = xifFont.getTypefaceName();
		// The whole lookup-or-create runs under the map lock, so a given transfer key creates at
		// most one font at a time.
		synchronized(m_transferFonts)
		{
			if(m_transferFonts.containsKey(fullName))
				return (PdfTransferOutputFont)m_transferFonts.get(fullName);
			else
			{
				//We obtain the deferred definition for the font from the document
				PdfDeferredObject deferredObj = target.getResource(fullName, shortName, PdfName.FONT);
				//The one thread that gets to assign the deferred object sets the resource
				PdfTransferOutputFont pdfFont = null;
				synchronized(deferredObj)
				{
					pdfFont = new PdfTransferOutputFont(xifFont.getTransferResource(),
						 target, shortName, deferredObj.getResolvedName());
					deferredObj.assign(pdfFont);
				}
				// Only an assigned font is cached. Otherwise the freshly built, unassigned font is
				// returned and the next call tries again.
				if(deferredObj.isAssigned())
				{
					pdfFont = (PdfTransferOutputFont)deferredObj.getTarget();
					m_transferFonts.put(fullName, pdfFont);
				}
				return pdfFont;
			}
		}
	}

	private class PatternEntry
	{
		private String name;
		private String replacement;
		private int count;
	}

	public void addTransferResource(String fullName, PdfTransferResource transferResource, PdfDocumentWriter target, PdfName resourceType)
	{
		//Check the document for the deferred definition
		//three outcomes
		//does not exist, we create it, we could be interrupted after creating
			//the empty deferred, or in the process of assigning
		//is ready, we got this already and do nothing
		//is not ready, we just have it but it isnt set, so set it
		PdfDeferredObject deferredObj = target.getResource(fullName, resourceType);
		// The resource can be missing, already ready, or created but not yet assigned. Only the
		// last case needs work. The check is repeated under the lock in case another thread
		// assigned it while this one waited.
		if(!deferredObj.isReady())
		{
			//Lock the deferred object
			//check again, in case it was set while we were waiting for the lock
			synchronized(deferredObj)
			{
				if(!deferredObj.isReady())
				deferredObj.assign(new ObjectRenumberer(transferResource, deferredObj.getResolvedName()));
			}
		}
	}

	/**
	 * Return the OpenType font resource loader.
	 *
	 * @return the OpenType font resource loader
	 */
	public OpenTypeFontResourceLoader getOtfResourceLoader()
	{
		return(m_otfLoader);
	}

	/**
	* Verifies the license for the component part.
	*
	* @param ccn Used to determine correct license ID.
	*/
	private final void setID(ComponentParm ccn)
	{
		//Determine correct license ID
		if (COMP_APD.equals(ccn.getPart()))
		{
			// No check here
		}
		else if (COMP_PDA.equals(ccn.getPart()))
		{
			// No check here
		}
		else if (COMP.equals(ccn.getPart()))
		{
			try
			{
				Object[] licenseRoot = LicenseLoader.getLicenseTable();
				// This computes a digest over the seed and the license table and compares it with
				// the stored value. A mismatch, or an unlicensed component, aborts construction.
				MessageDigest digest = MessageDigest.getInstance("SHA");
				LicenseLoader.updateDigest(digest, ComplianceConstants.DIGEST_SEED, -1);
				Object[] xObj = (Object[])licenseRoot[10];
				digest.update((byte[])xObj[1]);
				LicenseLoader.updateDigest(digest, licenseRoot, 10);
				if( !MessageDigest.isEqual(digest.digest(), (byte[])xObj[2]))
					throw new NoStackTraceException();
				if( !D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
					throw new NoStackTraceException();
			}
			catch(NoSuchAlgorithmException nsae)
			{
				// A missing digest algorithm is rethrown as the same no-stack-trace failure,
				// carrying the reason text.
				throw new NoStackTraceException(nsae.toString());
			}
		}
		else
		{
			throw new NoStackTraceException();
		}
	}

	/**
	 * Clean up and dereference all fields used by this object.
	 */
	@Override
	public void cleanUp()
	{
		// Clearing may fail during shutdown. That is ignored so that every field is still released
		// below.
		try
		{
			// Clean up resource map
			m_autoSpaceAdjust.clear();
			m_resources.clear();
		}
		catch(Exception e)
		{
			//We're dying anyway
		}
		m_resources = null;
		m_pdfAFontMappingWarning = null;
		m_pdffontEncodingWarningOutputFonts = null;
		m_documentInfo = null;
		m_fontFilters = null;
		m_imageFilters = null;
		m_textFilters = null;
		m_masterEncryptionKey = null;
		m_fontNames = null;
		m_formNames = null;
		m_patternNames = null;
		m_type3Fonts = null;
		m_transferFonts = null;
		m_otfLoader = null;
		m_sourceFontNames = null;
		// Base clean-up runs last, after this object's own references are dropped.
		super.cleanUp();
	}

	/**
	* Method of intercept events
	*
	* If a blank page needed before currentPage due do current force page state and page's plex mode
	* Create and process a blank cloned page.
	*
	* @param event   event to process
	* @param master  producer of events
	*/
	@Override
	public void processEvent(XdcEvent event, IXdcProducer master)
	{
		// Blank pages are inserted only when duplex blank-page suppression is off. The event is
		// always passed on to the base class afterwards.
		if( !getParameters().getSuppressBlankDuplexPages()){
			if(event != null && event.getXdcEventType() == XdcEvent.BINDER){
				XifBinder xifBinder = (XifBinder)event;
				XifBinder.Type type =  xifBinder.getBinderType();
				XifPage addBlankPageBeforeXifPage = null;
				boolean addBlankPage = false;
				GeneratorPage addBlankPageBeforeGeneratorPage = null;
				if(type == XifBinder.PAGE){
					addBlankPageBeforeXifPage = (XifPage)xifBinder; //current XIF page
					// When fronts are being forced, a duplex page that must start on a front gets
					// a blank page first.
					if( forcePage != null &&
			 			forcePage == XifForcePage.FRONT &&
			 			addBlankPageBeforeXifPage.isPlexmodeDefined() &&
			 			addBlankPageBeforeXifPage.getPlexMode() == XifPagePlexMode.DUPLEX &&
			 			addBlankPageBeforeXifPage.getForcePageSide() == XifForcePage.FRONT) //and going to start at front, then blank before
						addBlankPage = true;
					else if(
						forcePage == null && //and not forcing sides
						addBlankPageBeforeXifPage.isPlexmodeDefined() && //the plex is defined
						addBlankPageBeforeXifPage.getPlexMode() == XifPagePlexMode.DUPLEX && //that it is duplex
						addBlankPageBeforeXifPage.getForcePageSide() == XifForcePage.BACK) // and we start on the back, then we add a blank too
						addBlankPage = true;
				}
				else if(type == XifBinder.END_OF_DOCUMENT){
					// At the end of a duplex document with forced fronts, a trailing blank is
					// added so the next document starts on a front.
					if(	forcePage != null &&
							forcePage == XifForcePage.FRONT &&
							this.duplex)
						addBlankPage = true;
				}
				if(addBlankPage){
					//Construct blank
					XifPage blankPage = super.job.getJobRecord().getXifFactory().createXifPage(pagesProcessed + 1);
					if(pageSize == null){
						blankPage.setPageSizeX(addBlankPageBeforeXifPage.getPageSizeX());
						blankPage.setPageSizeY(addBlankPageBeforeXifPage.getPageSizeY());
					}else{
						blankPage.setPageSizeX(pageSize.x);
						blankPage.setPageSizeY(pageSize.y);
					}
					blankPage.completePage();
					// Both counters are advanced before the page is built, so the real page that
					// follows is numbered after the blank.
					addBlankPageBeforeGeneratorPage = constructPage(blankPage, currentDocument, ++pagesProcessed, ++pagesInDocument);
				}
				if(addBlankPageBeforeGeneratorPage != null){
					// With a translator, the blank is processed inline and added straight to the
					// document. Processing errors are ignored here. Without a translator, it is
					// queued under its page number.
					if(translator != null){
						try{
							addBlankPageBeforeGeneratorPage.process(translator);
						}catch (Exception e) {
					 	// Let the normal logic handle any exceptions.
						}
						currentDocument.addPage(addBlankPageBeforeGeneratorPage);
					}else
						inputQueue.add(addBlankPageBeforeGeneratorPage, pagesProcessed);
				}
			}
		}//end duplex
		super.processEvent(event, master);
	}

	/**
 	* Create an short name for an Image.
 	*
 	* @return Image short name
 	*/
	synchronized String createImageShortName()
	{
		return("I" + ++m_imageNumber);
	}
}
