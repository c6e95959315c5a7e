/*
 * Models an output font parameter as a name string plus seven nested per-format font mappings
 * (AWT, PDF, PostScript, Metacode, PCL, AFP, HTML), and implements the parameter-handler
 * operations by handling the name and each nested font before delegating to ParmHandler. Each
 * nested font starts as a fresh object, and only its setter or applyParmObjectByName can replace
 * it or clear it to null. Code that reaches into a nested font checks it for null first, and
 * isDefault treats a null font as default. XML output runs toWriter, then writePrimatives for the
 * name attribute, then writeObjects for the nested elements. The setters and setPoJobVarResolver
 * keep each nested font on this handler's job-variable resolver, and clone gives the copy its own
 * name item and fonts.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class OutputFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * Trace contexts obtained from Debug by the class name plus a method suffix; each traced
	 * method brackets its body with entry() and exit() on its own context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.clone");

	/**
	 * Getter and setter trace contexts; their exit calls also receive the object returned or
	 * stored.
	 */
	private static final DebugContext m_dcGetAwt = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getAwt");
	private static final DebugContext m_dcSetAwt = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setAwt");
	private static final DebugContext m_dcGetPdf = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getPdf");
	private static final DebugContext m_dcSetPdf = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setPdf");
	private static final DebugContext m_dcGetPs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getPs");
	private static final DebugContext m_dcSetPs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setPs");
	private static final DebugContext m_dcGetMeta = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getMeta");
	private static final DebugContext m_dcSetMeta = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setMeta");
	private static final DebugContext m_dcGetPcl = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getPcl");
	private static final DebugContext m_dcSetPcl = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setPcl");
	private static final DebugContext m_dcGetAfp = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getAfp");
	private static final DebugContext m_dcSetAfp = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setAfp");
	private static final DebugContext m_dcGetHtml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.getHtml");
	private static final DebugContext m_dcSetHtml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.OutputFontParmHandler.setHtml");

	/**
	 * Public element name constant; the writing code here takes its default node name from
	 * getParmDefaultNode rather than from this field.
	 */
	public static final String XML_ELEMENT = "outputfont";
	/**
	 * Writing style applied before this element starts and reapplied after each nested font is
	 * written, so this element's attributes stay on one line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	// 	Constructors
	// ============================================================================
	public OutputFontParmHandler()
	{
		// super() runs first, then the field initializers create the name item and the seven
		// nested fonts, so privateInit finds them in place here; it runs with preferred defaults
		// off.
		super();
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// The name and nested fonts are reset without preferred defaults before the superclass
		// init runs.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	public void init(boolean useDefaultValues)
	{
		m_dcInit.entry();
		// The name and nested fonts are initialized first with the requested flag.
		privateInit(useDefaultValues);
		// If the superclass fails on the flagged init, the exception is dropped and its plain init
		// runs instead, so this method does not throw for that reason.
		try
		{
			super.init(useDefaultValues);
		}
		catch (Exception e2)
		{
			super.init();
		}

		// With defaults requested, privateInit runs a second time after the superclass pass, so
		// the name and nested fonts end in the state privateInit(true) leaves, whatever happened
		// in between.
		if (useDefaultValues)
			privateInit(useDefaultValues);

		m_dcInit.exit();
	}

	/**
	 * Only the name and those nested fonts that report handlesPreferredDefaults are re-initialized
	 * here, with preferred defaults; the others keep their current values, unlike privateInit,
	 * which resets them with plain init().
	 */
	protected void initPreferredDefaults()
	{
		//Initialize the preferred defaults for nested objects.
		if(this.m_name.handlesPreferredDefaults())
			this.m_name.init(true);
		// The null check reads the field directly, and the getter then returns that same
		// reference.
		if(this.m_awt != null && this.getAwt().handlesPreferredDefaults())
			this.getAwt().init(true);
		if(this.m_pdf != null && this.getPdf().handlesPreferredDefaults())
			this.getPdf().init(true);
		if(this.m_ps != null && this.getPs().handlesPreferredDefaults())
			this.getPs().init(true);
		if(this.m_meta != null && this.getMeta().handlesPreferredDefaults())
			this.getMeta().init(true);
		if(this.m_pcl != null && this.getPcl().handlesPreferredDefaults())
			this.getPcl().init(true);
		if(this.m_afp != null && this.getAfp().handlesPreferredDefaults())
			this.getAfp().init(true);
		if(this.m_html != null && this.getHtml().handlesPreferredDefaults())
			this.getHtml().init(true);
		//Try to call super class init for preferred defaults.
		try
		{
			// Any exception from the superclass preferred-default init is swallowed, so this step
			// never fails and the nested values set above stay.
			super.init(true);
		}
		catch (Exception e)
		{
			//do nothing
		}
		
	}

	//Initializes the name and each nested output font, passing the flag on to those
	//that handle preferred defaults.
	private void privateInit(boolean useDefaultValues)
	{
		// m_name needs no null check: the field initializer assigns it, and clone only replaces it
		// with a fresh copy.
		if(this.m_name.handlesPreferredDefaults())
			this.m_name.init(useDefaultValues);
		else
			this.m_name.init();
		if (m_awt != null)
		{
			if(this.m_awt.handlesPreferredDefaults())
				this.m_awt.init(useDefaultValues);
			else
				this.m_awt.init();
		}
		if (m_pdf != null)
		{
			if(this.m_pdf.handlesPreferredDefaults())
				this.m_pdf.init(useDefaultValues);
			else
				this.m_pdf.init();
		}
		if (m_ps != null)
		{
			if(this.m_ps.handlesPreferredDefaults())
				this.m_ps.init(useDefaultValues);
			else
				this.m_ps.init();
		}
		if (m_meta != null)
		{
			if(this.m_meta.handlesPreferredDefaults())
				this.m_meta.init(useDefaultValues);
			else
				this.m_meta.init();
		}
		if (m_pcl != null)
		{
			if(this.m_pcl.handlesPreferredDefaults())
				this.m_pcl.init(useDefaultValues);
			else
				this.m_pcl.init();
		}
		if (m_afp != null)
		{
			if(this.m_afp.handlesPreferredDefaults())
				this.m_afp.init(useDefaultValues);
			else
				this.m_afp.init();
		}
		if (m_html != null)
		{
			if(this.m_html.handlesPreferredDefaults())
				this.m_html.init(useDefaultValues);
			else
				this.m_html.init();
		}
	}

	// 	Property set/get functions
	// ============================================================================
	public void setParmByName(String parmName, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		
		// The level-5 check keeps the log string from being built when that level is off.
		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + parmName + " : value=" + value);
		
		// Only Name is handled here, matched case-insensitively and passed to parse rather than
		// setValue; every other name, the nested font names included, goes to ParmHandler.
		if (parmName.equalsIgnoreCase("Name"))
			parseName(value);
		else
			super.setParmByName(parmName, value);

		m_dcSetParmByName.exit();
	}

	////////////////////////////////////////////////////////////////////////////////////////
	//	Start XML I/O
	////////////////////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------------------------------------
	// Write current properties in XML format
	//----------------------------------------------------------------------------------------
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{

		String writeNode;
		// A null or empty node name falls back to getParmDefaultNode, so passing "" writes an
		// OutputFont element.
		if (nodeName == null || nodeName.length() == 0)
		{
			writeNode = getParmDefaultNode();
		}
		else
		{
			writeNode = nodeName;
		}

		// Initiate element which performs parm writing
		writer.setWritingTips(WRITING_TIPS);
		// With writeClassName the element also carries the runtime class name, which for this
		// abstract type is always a subclass's name.
		if (writeClassName)
			writer.startElement(writeNode, this.getClass().getName());
		else
			writer.startElement(writeNode);

		//First handle primitives
		writePrimatives(writer);
		//Then nested objects
		writeObjects(writer);

		// End parm XML write
		writer.endElement(writeNode);
	}

	/**
	 * The name goes out as an attribute of the element toWriter just opened, so this has to run
	 * before writeObjects opens any nested element.
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// The name is written when the writer asks for defaults, when the stored value is
		// resolvable, or when it differs from the default; the unresolved form is written, not the
		// value getName returns.
		if (writer.wantsDefaults() || m_name.isResolvable() || !isNameDefaultValue())
		writer.writePrimativeAsAttribute("name", this.m_name.getUnresolvedValue());
		// Superclass primitives follow the name attribute.
		super.writePrimatives(writer);
	}

	/**
	 * Each non-null nested font is written as a child element named after its format, e.g.
	 * awtOutputFont; getParmInfoByName, getParmObjectByName and applyParmObjectByName accept these
	 * same names.
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// Read once and shared by all seven checks below.
		boolean writeDefaults = writer.wantsDefaultObjects();
		boolean allowMc = true;
		boolean writeAs;
		if (m_awt != null)
		{//Nested object
			// allowMc is true when resolveSubTypes finds an entry for the font's class, and then
			// the font is written even if it holds only defaults; allowMc is also passed on to
			// writeObject. Example: with allowMc false, a writer not wanting default objects and
			// getAwt().isDefault() true, the AWT element is skipped.
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getAwt().isDefault())
			{
				writeObject(writer, this.getAwt(), allowMc, "awtOutputFont");
				// Reapplies this element's writing style after the nested write, before the next
				// sibling is written.
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_pdf != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getPdf().isDefault())
			{
				writeObject(writer, this.getPdf(), allowMc, "pdfOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_ps != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getPs().isDefault())
			{
				writeObject(writer, this.getPs(), allowMc, "psOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_meta != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getMeta().isDefault())
			{
				writeObject(writer, this.getMeta(), allowMc, "metaOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_pcl != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getPcl().isDefault())
			{
				writeObject(writer, this.getPcl(), allowMc, "pclOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_afp != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getAfp().isDefault())
			{
				writeObject(writer, this.getAfp(), allowMc, "afpOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_html != null)
		{//Nested object
			allowMc = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParm") != null;
			writeAs = allowMc;
			if (writeAs || writeDefaults || !getHtml().isDefault())
			{
				writeObject(writer, this.getHtml(), allowMc, "htmlOutputFont");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		// Superclass nested objects are written after the seven fonts, still inside this element.
		super.writeObjects(writer);
	}

	//	End XML I/O
	////////////////////////////////////////////////////////////////////////////////////////

	public boolean isDefault()
	{
		// A null nested font counts as default; a non-default name or any non-default non-null
		// font returns false before the superclass is asked.
		if (!isNameDefaultValue())
			return false;
		if (m_awt != null && !getAwt().isDefault())
			return false;
		if (m_pdf != null && !getPdf().isDefault())
			return false;
		if (m_ps != null && !getPs().isDefault())
			return false;
		if (m_meta != null && !getMeta().isDefault())
			return false;
		if (m_pcl != null && !getPcl().isDefault())
			return false;
		if (m_afp != null && !getAfp().isDefault())
			return false;
		if (m_html != null && !getHtml().isDefault())
			return false;
		return super.isDefault();
	}

	/**
	 * Name items are compared with PropertyItemString.equals, then each font in turn, and only if
	 * all match does the superclass comparison decide.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof OutputFontParmHandler))
			return false;
		OutputFontParmHandler asObj = (OutputFontParmHandler)obj;
		if (!m_name.equals(asObj.m_name))
			return false;
		// A nested font may be null on either side. When both sides hold null for a field, that
		// field matches.
		if (m_awt == null ? asObj.m_awt != null : !m_awt.equals(asObj.m_awt))
			return false;
		if (m_pdf == null ? asObj.m_pdf != null : !m_pdf.equals(asObj.m_pdf))
			return false;
		if (m_ps == null ? asObj.m_ps != null : !m_ps.equals(asObj.m_ps))
			return false;
		if (m_meta == null ? asObj.m_meta != null : !m_meta.equals(asObj.m_meta))
			return false;
		if (m_pcl == null ? asObj.m_pcl != null : !m_pcl.equals(asObj.m_pcl))
			return false;
		if (m_afp == null ? asObj.m_afp != null : !m_afp.equals(asObj.m_afp))
			return false;
		if (m_html == null ? asObj.m_html != null : !m_html.equals(asObj.m_html))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indentLevel)
	{
		// Starts from an empty StringBuffer and returns its text.
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	/**
	 * Appends to fillBuffer and returns that same buffer: first the name's report, then one
	 * section per format in fixed order, each indented to indentLevel. A non-null font prints a
	 * header such as "Awt..." followed by its own report at indentLevel + 4 (2 becomes 6); a null
	 * font prints "Awt = null" on one line.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer fillBuffer)
	{
		m_dcToString.entry();

		m_name.fillReportBuffer(fillBuffer, indentLevel);
		fillBuffer.append(LINE_SEPARATOR);

		fillWithIndentation(fillBuffer, indentLevel);
		if (m_awt != null)
		{
			fillBuffer.append("Awt...");
			fillBuffer.append(LINE_SEPARATOR);
			getAwt().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Awt = null");
		}

		// Each later section starts with a line separator that ends the previous one.
		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_pdf != null)
		{
			fillBuffer.append("Pdf...");
			fillBuffer.append(LINE_SEPARATOR);
			getPdf().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Pdf = null");
		}

		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_ps != null)
		{
			fillBuffer.append("Ps...");
			fillBuffer.append(LINE_SEPARATOR);
			getPs().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Ps = null");
		}

		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_meta != null)
		{
			fillBuffer.append("Meta...");
			fillBuffer.append(LINE_SEPARATOR);
			getMeta().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Meta = null");
		}

		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_pcl != null)
		{
			fillBuffer.append("Pcl...");
			fillBuffer.append(LINE_SEPARATOR);
			getPcl().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Pcl = null");
		}

		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_afp != null)
		{
			fillBuffer.append("Afp...");
			fillBuffer.append(LINE_SEPARATOR);
			getAfp().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Afp = null");
		}

		fillBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(fillBuffer, indentLevel);
		if (m_html != null)
		{
			fillBuffer.append("Html...");
			fillBuffer.append(LINE_SEPARATOR);
			getHtml().toReportString(indentLevel + 4, fillBuffer);
		}
		else
		{
			fillBuffer.append("Html = null");
		}
		// The superclass report follows the Html section directly, with no separator added here.
		super.toReportString(indentLevel, fillBuffer);
		
		m_dcToString.exit();
		return fillBuffer;
	}

	/**
	 * Pushes the same resolver to each non-null nested font, matching what the setters do when a
	 * font is replaced; a font that is null now gets nothing, and the setter that later installs a
	 * font hands it the resolver then.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		if (m_awt != null)
			m_awt.setPoJobVarResolver(resolver);
		if (m_pdf != null)
			m_pdf.setPoJobVarResolver(resolver);
		if (m_ps != null)
			m_ps.setPoJobVarResolver(resolver);
		if (m_meta != null)
			m_meta.setPoJobVarResolver(resolver);
		if (m_pcl != null)
			m_pcl.setPoJobVarResolver(resolver);
		if (m_afp != null)
			m_afp.setPoJobVarResolver(resolver);
		if (m_html != null)
			m_html.setPoJobVarResolver(resolver);
	}

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		// super.clone supplies the copy, which the steps below give its own name item and its own
		// copy of each non-null nested font.
		OutputFontParmHandler cloneObj = (OutputFontParmHandler)super.clone();

		// The new object is passed to the name item's clone, the same role this plays in the
		// m_name field initializer.
		cloneObj.m_name = (PropertyItemString)m_name.clone(cloneObj);

		// Each nested clone is cast back to its declared font type; a null font is not cloned.
		if (m_awt != null)
			cloneObj.m_awt = (AwtOutputFontParm)m_awt.clone();
		if (m_pdf != null)
			cloneObj.m_pdf = (PdfOutputFontParm)m_pdf.clone();
		if (m_ps != null)
			cloneObj.m_ps = (PsOutputFontParm)m_ps.clone();
		if (m_meta != null)
			cloneObj.m_meta = (MetaOutputFontParm)m_meta.clone();
		if (m_pcl != null)
			cloneObj.m_pcl = (PclOutputFontParm)m_pcl.clone();
		if (m_afp != null)
			cloneObj.m_afp = (AfpOutputFontParm)m_afp.clone();
		if (m_html != null)
			cloneObj.m_html = (HtmlOutputFontParm)m_html.clone();

		m_dcClone.exit();
		return cloneObj;
	}

	/**
	 * Describes the Name property for getParmInfoByName; its value type is StringTypeEnum.ANY.
	 */
	static final PropertyInfoString PROPERTY_INFO_Name =
		new PropertyInfoString(
			"Name",
			0,
			"",
			"The output font name",
			StringTypeEnum.ANY,
			"");
	/**
	 * Name value held as a string property item owned by this handler and described by
	 * PROPERTY_INFO_Name.
	 */
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

	/**
	 * Returns the item's value; getParmByName uses getValueAsString and XML writing uses
	 * getUnresolvedValue instead.
	 */
	public String getName()
	{
		return m_name.getValue();
	}
	public void setName(String newValue) throws ParmException
	{
		m_name.setValue(newValue);
	}
	/**
	 * Used by setParmByName for text arriving by parameter name.
	 */
	protected void parseName(String value) throws ParmException
	{
		m_name.parse(value);
	}
	/**
	 * Decides both the name's part in isDefault and whether writePrimatives writes the name.
	 */
	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}

	/**
	 * Object property descriptor for the AWT font; its subtype list comes from resolveSubTypes,
	 * evaluated once when the class is initialized, and the other six descriptors follow the same
	 * pattern.
	 */
	static final PropertyInfo PROPERTY_INFO_Awt =
		PropertyInfo.newObject(
			"Awt",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm"),
			"The AWT output font mapping");
	/**
	 * Starts as a fresh font object and becomes null only when setAwt or applyParmObjectByName
	 * passes null.
	 */
	protected AwtOutputFontParm m_awt = new AwtOutputFontParm();

	/**
	 * Returns the field itself, not a copy, so changes made through the result affect this
	 * handler.
	 */
	public AwtOutputFontParm getAwt()
	{
		m_dcGetAwt.entry();
		
		AwtOutputFontParm awtobj = m_awt;
		
		m_dcGetAwt.exit(awtobj);
		return awtobj;
	}
	/**
	 * Stores the reference as given, null included; a non-null font is handed this handler's
	 * current resolver so it shares the one set by setPoJobVarResolver.
	 */
	public void setAwt(AwtOutputFontParm newValue)
	{
		m_dcSetAwt.entry();
		
		m_awt = newValue;
		if (m_awt != null)
			m_awt.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetAwt.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Pdf =
		PropertyInfo.newObject(
			"Pdf",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm"),
			"The PDF output font mapping");
	/**
	 * Same life cycle as m_awt: non-null from construction, cleared only when null is passed to
	 * setPdf or applyParmObjectByName.
	 */
	protected PdfOutputFontParm m_pdf = new PdfOutputFontParm();

	public PdfOutputFontParm getPdf()
	{
		m_dcGetPdf.entry();
		
		PdfOutputFontParm pdfobj = m_pdf;
		
		m_dcGetPdf.exit(pdfobj);
		return pdfobj;
	}
	public void setPdf(PdfOutputFontParm newValue)
	{
		m_dcSetPdf.entry();

		m_pdf = newValue;
		if (m_pdf != null)
			m_pdf.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetPdf.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Ps =
		PropertyInfo.newObject(
			"Ps",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParm"),
			"The Postscript output font mapping");
	protected PsOutputFontParm m_ps = new PsOutputFontParm();

	public PsOutputFontParm getPs()
	{
		m_dcGetPs.entry();
		
		PsOutputFontParm psobj = m_ps;
		
		m_dcGetPs.exit(psobj);
		return psobj;
	}
	public void setPs(PsOutputFontParm newValue)
	{
		m_dcSetPs.entry();

		m_ps = newValue;
		if (m_ps != null)
			m_ps.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetPs.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Meta =
		PropertyInfo.newObject(
			"Meta",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaOutputFontParm"),
			"The Metacode output font mapping");
	protected MetaOutputFontParm m_meta = new MetaOutputFontParm();

	public MetaOutputFontParm getMeta()
	{
		m_dcGetMeta.entry();
		
		MetaOutputFontParm metaobj = m_meta;
		
		m_dcGetMeta.exit(metaobj);
		return metaobj;
	}
	public void setMeta(MetaOutputFontParm newValue)
	{
		m_dcSetMeta.entry();

		m_meta = newValue;
		if (m_meta != null)
			m_meta.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetMeta.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Pcl =
		PropertyInfo.newObject(
			"Pcl",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParm"),
			"The PCL output font mapping");
	protected PclOutputFontParm m_pcl = new PclOutputFontParm();

	public PclOutputFontParm getPcl()
	{
		m_dcGetPcl.entry();
		
		PclOutputFontParm pclobj = m_pcl;
		
		m_dcGetPcl.exit(pclobj);
		return pclobj;
	}
	public void setPcl(PclOutputFontParm newValue)
	{
		m_dcSetPcl.entry();

		m_pcl = newValue;
		if (m_pcl != null)
			m_pcl.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetPcl.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Afp =
		PropertyInfo.newObject(
			"Afp",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParm"),
			"The AFP output font mapping");
	protected AfpOutputFontParm m_afp = new AfpOutputFontParm();

	public AfpOutputFontParm getAfp()
	{
		m_dcGetAfp.entry();
		
		AfpOutputFontParm afpobj = m_afp;
		
		m_dcGetAfp.exit(afpobj);
		return afpobj;
	}
	public void setAfp(AfpOutputFontParm newValue)
	{
		m_dcSetAfp.entry();

		m_afp = newValue;
		if (m_afp != null)
			m_afp.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetAfp.exit(newValue);
	}

	static final PropertyInfo PROPERTY_INFO_Html =
		PropertyInfo.newObject(
			"Html",
			0,
			"com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParm",
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParm"),
			"The HTML output font mapping");
	protected HtmlOutputFontParm m_html = new HtmlOutputFontParm();

	public HtmlOutputFontParm getHtml()
	{
		m_dcGetHtml.entry();
		
		HtmlOutputFontParm htmlobj = m_html;
		
		m_dcGetHtml.exit(htmlobj);
		return htmlobj;
	}
	public void setHtml(HtmlOutputFontParm newValue)
	{
		m_dcSetHtml.entry();

		m_html = newValue;
		if (m_html != null)
			m_html.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetHtml.exit(newValue);
	}

	/**
	 * Matching is case-insensitive and takes only the short names, not the xxxOutputFont element
	 * names. A null result, whether from an unknown name, a cleared font or a null name string,
	 * falls through to the superclass lookup.
	 */
	public Object getParmByName(String name)
	{
		Object objValue = null;

		// The name comes back in its string form via getValueAsString.
		if (name.equalsIgnoreCase("name"))
			objValue = m_name.getValueAsString();
		else if (name.equalsIgnoreCase("awt"))
			objValue = m_awt;
		else if (name.equalsIgnoreCase("pdf"))
			objValue = m_pdf;
		else if (name.equalsIgnoreCase("ps"))
			objValue = m_ps;
		else if (name.equalsIgnoreCase("meta"))
			objValue = m_meta;
		else if (name.equalsIgnoreCase("pcl"))
			objValue = m_pcl;
		else if (name.equalsIgnoreCase("afp"))
			objValue = m_afp;
		else if (name.equalsIgnoreCase("html"))
			objValue = m_html;

		if (objValue == null)
			objValue = super.getParmByName(name);

		return objValue;
	}
	/**
	 * Takes the same names as getParmByName, but returns the name unresolved and has no superclass
	 * fallback: an unknown name or a cleared font gives null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object objValue = null;

		if (name.equalsIgnoreCase("name"))
			objValue = m_name.getUnresolvedValue();
		else if (name.equalsIgnoreCase("awt"))
			objValue = m_awt;
		else if (name.equalsIgnoreCase("pdf"))
			objValue = m_pdf;
		else if (name.equalsIgnoreCase("ps"))
			objValue = m_ps;
		else if (name.equalsIgnoreCase("meta"))
			objValue = m_meta;
		else if (name.equalsIgnoreCase("pcl"))
			objValue = m_pcl;
		else if (name.equalsIgnoreCase("afp"))
			objValue = m_afp;
		else if (name.equalsIgnoreCase("html"))
			objValue = m_html;

        return objValue;
	}

	////////////////////////////////////////////////////////////////////////////
	//	Parameter info routines
	////////////////////////////////////////////////////////////////////////////

	public static final OutputFontParmInfo PARM_INFO = new OutputFontParmInfo();

	/**
	 * Returns the one static info object shared by every instance.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Accepts each font's short name and its element name as written by writeObjects,
	 * case-insensitively; anything else goes to the superclass. Example: "PDFOUTPUTFONT" matches
	 * pdfOutputFont and returns PROPERTY_INFO_Pdf.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propInfo = null;

		if (name.equalsIgnoreCase("name"))
			propInfo = PROPERTY_INFO_Name;
		else if (name.equalsIgnoreCase("awtOutputFont"))
			propInfo = PROPERTY_INFO_Awt;
		else if (name.equalsIgnoreCase("awt"))
			propInfo = PROPERTY_INFO_Awt;
		else if (name.equalsIgnoreCase("pdfOutputFont"))
			propInfo = PROPERTY_INFO_Pdf;
		else if (name.equalsIgnoreCase("pdf"))
			propInfo = PROPERTY_INFO_Pdf;
		else if (name.equalsIgnoreCase("psOutputFont"))
			propInfo = PROPERTY_INFO_Ps;
		else if (name.equalsIgnoreCase("ps"))
			propInfo = PROPERTY_INFO_Ps;
		else if (name.equalsIgnoreCase("metaOutputFont"))
			propInfo = PROPERTY_INFO_Meta;
		else if (name.equalsIgnoreCase("meta"))
			propInfo = PROPERTY_INFO_Meta;
		else if (name.equalsIgnoreCase("pclOutputFont"))
			propInfo = PROPERTY_INFO_Pcl;
		else if (name.equalsIgnoreCase("pcl"))
			propInfo = PROPERTY_INFO_Pcl;
		else if (name.equalsIgnoreCase("afpOutputFont"))
			propInfo = PROPERTY_INFO_Afp;
		else if (name.equalsIgnoreCase("afp"))
			propInfo = PROPERTY_INFO_Afp;
		else if (name.equalsIgnoreCase("htmlOutputFont"))
			propInfo = PROPERTY_INFO_Html;
		else if (name.equalsIgnoreCase("html"))
			propInfo = PROPERTY_INFO_Html;
		else if (name.equalsIgnoreCase("awtoutputfont"))
			propInfo = PROPERTY_INFO_Awt;
		else if (name.equalsIgnoreCase("pdfoutputfont"))
			propInfo = PROPERTY_INFO_Pdf;
		else if (name.equalsIgnoreCase("psoutputfont"))
			propInfo = PROPERTY_INFO_Ps;
		else if (name.equalsIgnoreCase("metaoutputfont"))
			propInfo = PROPERTY_INFO_Meta;
		else if (name.equalsIgnoreCase("pcloutputfont"))
			propInfo = PROPERTY_INFO_Pcl;
		else if (name.equalsIgnoreCase("afpoutputfont"))
			propInfo = PROPERTY_INFO_Afp;
		else if (name.equalsIgnoreCase("htmloutputfont"))
			propInfo = PROPERTY_INFO_Html;

		if (propInfo == null)
			propInfo = super.getParmInfoByName(name);

		return propInfo;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * Returns nested fonts only; "name" is a primitive and, like an unknown name or a cleared
	 * font, is passed to the superclass.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler nestedObj = null;

		if (name.equalsIgnoreCase("awt"))
			nestedObj = m_awt;
		else if (name.equalsIgnoreCase("awtOutputFont"))
			nestedObj = m_awt;
		else if (name.equalsIgnoreCase("pdf"))
			nestedObj = m_pdf;
		else if (name.equalsIgnoreCase("pdfOutputFont"))
			nestedObj = m_pdf;
		else if (name.equalsIgnoreCase("ps"))
			nestedObj = m_ps;
		else if (name.equalsIgnoreCase("psOutputFont"))
			nestedObj = m_ps;
		else if (name.equalsIgnoreCase("meta"))
			nestedObj = m_meta;
		else if (name.equalsIgnoreCase("metaOutputFont"))
			nestedObj = m_meta;
		else if (name.equalsIgnoreCase("pcl"))
			nestedObj = m_pcl;
		else if (name.equalsIgnoreCase("pclOutputFont"))
			nestedObj = m_pcl;
		else if (name.equalsIgnoreCase("afp"))
			nestedObj = m_afp;
		else if (name.equalsIgnoreCase("afpOutputFont"))
			nestedObj = m_afp;
		else if (name.equalsIgnoreCase("html"))
			nestedObj = m_html;
		else if (name.equalsIgnoreCase("htmlOutputFont"))
			nestedObj = m_html;

		if (nestedObj == null)
			nestedObj = super.getParmObjectByName(name);

		return nestedObj;
	}

	/**
	 * Replaces a nested font through its setter, so the new font receives the current resolver.
	 * newNested must be of the matching font class or the cast throws ClassCastException, and null
	 * clears the font; unknown names go to the superclass.
	 */
	public void applyParmObjectByName(String name, ParmHandler newNested) throws ParmException
	{
		if (name.equalsIgnoreCase("awt"))
			setAwt((AwtOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("awtOutputFont"))
			setAwt((AwtOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("pdf"))
			setPdf((PdfOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("pdfOutputFont"))
			setPdf((PdfOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("ps"))
			setPs((PsOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("psOutputFont"))
			setPs((PsOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("meta"))
			setMeta((MetaOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("metaOutputFont"))
			setMeta((MetaOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("pcl"))
			setPcl((PclOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("pclOutputFont"))
			setPcl((PclOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("afp"))
			setAfp((AfpOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("afpOutputFont"))
			setAfp((AfpOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("html"))
			setHtml((HtmlOutputFontParm)newNested);
		else if (name.equalsIgnoreCase("htmlOutputFont"))
			setHtml((HtmlOutputFontParm)newNested);
		else
			super.applyParmObjectByName(name, newNested);
	}

	/**
	 * Node name toWriter uses when the caller passes none.
	 */
	public String getParmDefaultNode()
	{
		return "OutputFont";
	}
}
