/*
 * Holds the settings for mapping one charset to an output font, and layers them over the font
 * mapping settings it inherits. There are nine typed property items: five strings, two floats, one
 * int and one boolean. Each one is built with this handler as its owner. Name-based lookup,
 * parsing, initialization, attribute writing, default checks, equality, reporting and cloning all
 * visit these items in the same fixed order. Each of those operations then hands off to the
 * matching FontMappingParm method, so inherited settings are always handled after this class's
 * own. Subclasses inherit all of this and supply only what the abstract base leaves open.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract base for charset mapping parameters. It implements IHasPreferredDefaults, so callers
 * can reset it either to plain defaults or to preferred defaults. Both init overloads and
 * initPreferredDefaults work through the same nine items.
 */
public abstract  class AfpCharsetMappingParmHandler 
	extends FontMappingParm
	 implements IHasPreferredDefaults {

	/**
	 * One debug context per traced method; both init overloads share m_dcInit, so their entry and
	 * exit traces cannot be told apart by context alone.
	 */
	private static final DebugContext m_dcInit                 = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParmHandler.init");
	private static final DebugContext m_dcSetParmByName        = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParmHandler.writeXml");
	private static final DebugContext m_dcToString             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParmHandler.toString");
	private static final DebugContext m_dcClone                = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParmHandler.clone");

	public static final String XML_ELEMENT = "afpcharsetmapping";

	/**
	 * Applied to the writer in toWriter before each element is started, so this handler's
	 * attributes are written on one line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	/**
	 * Java runs the instance field initializers that create the nine property items before this
	 * body, so privateInit finds them non-null and resets each to its plain default.
	 */
	public AfpCharsetMappingParmHandler() {
		privateInit(false);
	}

	/**
	 * Resets this class's items first and the inherited settings second; a subclass overriding
	 * this should keep calling super so both halves are reset.
	 */
	public void init() {
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();
	}

	/**
	 * Resets the nine items to preferred or plain defaults, then the superclass, then, when
	 * preferred is true, runs privateInit a second time after the superclass step.
	 */
	public void init(boolean preferred) {
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferred);
		
		// If the superclass preferred init throws any exception, it is caught and the plain
		// super.init() runs instead, so the inherited settings are still reset and no exception
		// reaches the caller.
		try {
			super.init(preferred);
		} catch (Exception e) {
			super.init();
		}

		// Re-apply the preferred defaults after the superclass init.
		if (preferred)
			privateInit(preferred);

		dc.exit();
	}
	
	/**
	 * Unlike privateInit, items that do not handle preferred defaults are left untouched here
	 * rather than reset. Only items reporting handlesPreferredDefaults get init(true), and the
	 * superclass is then asked for its preferred defaults too.
	 */
	protected void initPreferredDefaults() {

		if (m_charset.handlesPreferredDefaults())
			m_charset.init(true);
		if (m_codepage.handlesPreferredDefaults())
			m_codepage.init(true);
		if (m_glyphTable.handlesPreferredDefaults())
			m_glyphTable.init(true);
		if (m_outputFont.handlesPreferredDefaults())
			m_outputFont.init(true);
		if (m_outputColor.handlesPreferredDefaults())
			m_outputColor.init(true);
		if (m_ratio.handlesPreferredDefaults())
			m_ratio.init(true);
		if (m_horizontalScaleFactor.handlesPreferredDefaults())
			m_horizontalScaleFactor.init(true);
		if (m_defaultCodepageId.handlesPreferredDefaults())
			m_defaultCodepageId.init(true);
		if (m_overrideCodepageId.handlesPreferredDefaults())
			m_overrideCodepageId.init(true);
		
		try {
			// A failure here leaves the preferred values already set on this class's items in
			// place, and nothing is reported to the caller.
			super.init(true);
		} catch (Exception e1) {
			// intentionally swallowed
		}

	}	

	/**
	 * Each item reporting handlesPreferredDefaults gets init(preferred); any other item gets the
	 * no-argument init() whatever the flag is. With preferred false, for example, m_ratio receives
	 * init(false) if it handles preferred defaults and init() otherwise.
	 */
	private void privateInit(boolean preferred) {

		if (m_charset.handlesPreferredDefaults())
			m_charset.init(preferred);
		else
			m_charset.init();
		if (m_codepage.handlesPreferredDefaults())
			m_codepage.init(preferred);
		else
			m_codepage.init();
		if (m_glyphTable.handlesPreferredDefaults())
			m_glyphTable.init(preferred);
		else
			m_glyphTable.init();
		if (m_outputFont.handlesPreferredDefaults())
			m_outputFont.init(preferred);
		else
			m_outputFont.init();
		if (m_outputColor.handlesPreferredDefaults())
			m_outputColor.init(preferred);
		else
			m_outputColor.init();
		if (m_ratio.handlesPreferredDefaults())
			m_ratio.init(preferred);
		else
			m_ratio.init();
		if (m_horizontalScaleFactor.handlesPreferredDefaults())
			m_horizontalScaleFactor.init(preferred);
		else
			m_horizontalScaleFactor.init();
		if (m_defaultCodepageId.handlesPreferredDefaults())
			m_defaultCodepageId.init(preferred);
		else
			m_defaultCodepageId.init();
		if (m_overrideCodepageId.handlesPreferredDefaults())
			m_overrideCodepageId.init(preferred);
		else
			m_overrideCodepageId.init();
	}	

	/**
	 * Names are matched case-insensitively against the property names, so "ratio" with "1.5"
	 * reaches parseRatio and then m_ratio.parse. Any name not in the list goes to the superclass,
	 * which decides whether it is valid.
	 */
	public void setParmByName(String name, String strValue)
		throws ParmException {

		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message is built only when level 5 is enabled, so the string concatenation costs
		// nothing otherwise.
		if (dc.isEnabled(5))
			dc.log(5,
				"name=" + name + " : value=" + strValue);

		if (name.equalsIgnoreCase("Charset"))
			parseCharset(strValue);
		else if (name.equalsIgnoreCase("Codepage"))
			parseCodepage(strValue);
		else if (name.equalsIgnoreCase("GlyphTable"))
			parseGlyphTable(strValue);
		else if (name.equalsIgnoreCase("OutputFont"))
			parseOutputFont(strValue);
		else if (name.equalsIgnoreCase("OutputColor"))
			parseOutputColor(strValue);
		else if (name.equalsIgnoreCase("Ratio"))
			parseRatio(strValue);
		else if (name.equalsIgnoreCase("HorizontalScaleFactor"))
			parseHorizontalScaleFactor(strValue);
		else if (name.equalsIgnoreCase("DefaultCodepageId"))
			parseDefaultCodepageId(strValue);
		else if (name.equalsIgnoreCase("OverrideCodepageId"))
			parseOverrideCodepageId(strValue);
		else {
			super.setParmByName(name, strValue);
		}

		dc.exit();
	}


	public void toWriter(IParmObjectWriter out, boolean writingClass,
		String nodeName) throws IOException {

		String nameToWrite;
		// A null or empty nodeName falls back to getParmDefaultNode(), so toWriter(out, false,
		// null) opens and closes an element named "AfpCharsetMapping".
		if (nodeName == null || nodeName.length() == 0) {
			nameToWrite = getParmDefaultNode();
		} else {
			nameToWrite = nodeName;
		}
		out.setWritingTips(WRITING_TIPS);
		// With writingClass true, the element also records getClass().getName(); because this
		// class is abstract, that is always the concrete subclass name.
		if (writingClass) {
			out.startElement(nameToWrite, getClass().getName());
		} else {
			out.startElement(nameToWrite);
		}
		// Attributes must be written before any child objects, so this class's primitives and then
		// the inherited ones come first, followed by objects, all before the element is closed
		// with the same name it was opened with.
		writePrimatives(out);
		writeObjects(out);
		out.endElement(nameToWrite);
	}

	
	protected void writePrimatives(IParmObjectWriter out) 
		throws IOException {

		// Queried once and reused for all nine items.
		boolean writeDefaults = out.wantsDefaults();
		// Each attribute is written when the writer wants defaults, when the item reports
		// isResolvable(), or when the item differs from its default. Otherwise it is omitted, e.g.
		// an untouched ratio with wantsDefaults false and not resolvable produces no "ratio"
		// attribute. The raw unresolved text is written, not the resolved value.
		if (writeDefaults || m_charset.isResolvable() || 
			!isCharsetDefaultValue())
			out.writePrimativeAsAttribute("charset", 
				m_charset.getUnresolvedValue());
		if (writeDefaults || m_codepage.isResolvable() || 
			!isCodepageDefaultValue())
			out.writePrimativeAsAttribute("codepage", 
				m_codepage.getUnresolvedValue());
		if (writeDefaults || m_glyphTable.isResolvable() || 
			!isGlyphTableDefaultValue())
			out.writePrimativeAsAttribute("glyphTable", 
				m_glyphTable.getUnresolvedValue());
		if (writeDefaults || m_outputFont.isResolvable() || 
			!isOutputFontDefaultValue())
			out.writePrimativeAsAttribute("outputFont", 
				m_outputFont.getUnresolvedValue());
		if (writeDefaults || m_outputColor.isResolvable() || 
			!isOutputColorDefaultValue())
			out.writePrimativeAsAttribute("outputColor", 
				m_outputColor.getUnresolvedValue());
		if (writeDefaults || m_ratio.isResolvable() || 
			!isRatioDefaultValue())
			out.writePrimativeAsAttribute("ratio", 
				m_ratio.getUnresolvedValue());
		if (writeDefaults || m_horizontalScaleFactor.isResolvable() || 
			!isHorizontalScaleFactorDefaultValue())
			out.writePrimativeAsAttribute("horizontalScaleFactor", 
				m_horizontalScaleFactor.getUnresolvedValue());
		if (writeDefaults || m_defaultCodepageId.isResolvable() || 
			!isDefaultCodepageIdDefaultValue())
			out.writePrimativeAsAttribute("defaultCodepageId", 
				m_defaultCodepageId.getUnresolvedValue());
		if (writeDefaults || m_overrideCodepageId.isResolvable() || 
			!isOverrideCodepageIdDefaultValue())
			out.writePrimativeAsAttribute("overrideCodepageId", 
				m_overrideCodepageId.getUnresolvedValue());

		// Inherited attributes follow this class's attributes on the same element.
		super.writePrimatives(out);
	}

	/**
	 * Adds no child objects of its own; all objects written come from the superclass.
	 */
	protected void writeObjects(IParmObjectWriter out) 
		throws IOException {

		int count = 0;
		boolean writeDefaults = out.wantsDefaultObjects();
		
		super.writeObjects(out);
	}			

	/**
	 * True only when all nine items are at their defaults and the superclass agrees; the first
	 * item found off its default returns false without checking the rest.
	 */
	public boolean isDefault() {

		if (!isCharsetDefaultValue()) return false;
		if (!isCodepageDefaultValue()) return false;
		if (!isGlyphTableDefaultValue()) return false;
		if (!isOutputFontDefaultValue()) return false;
		if (!isOutputColorDefaultValue()) return false;
		if (!isRatioDefaultValue()) return false;
		if (!isHorizontalScaleFactorDefaultValue()) return false;
		if (!isDefaultCodepageIdDefaultValue()) return false;
		if (!isOverrideCodepageIdDefaultValue()) return false;
		
		return super.isDefault();
	}


	/**
	 * The instanceof test accepts any subclass of this abstract type, so the nine items are
	 * compared first and the final say goes to super.equals.
	 */
	public boolean equals(Object obj) {

		if (obj == null) return false;
		if (!(obj instanceof AfpCharsetMappingParmHandler))
			return false;
		AfpCharsetMappingParmHandler o = (AfpCharsetMappingParmHandler) obj;

		if (!m_charset.equals(o.m_charset)) return false;
        if (!m_codepage.equals(o.m_codepage)) return false;
        if (!m_glyphTable.equals(o.m_glyphTable)) return false;
        if (!m_outputFont.equals(o.m_outputFont)) return false;
        if (!m_outputColor.equals(o.m_outputColor)) return false;
        if (!m_ratio.equals(o.m_ratio)) return false;
        if (!m_horizontalScaleFactor.equals(o.m_horizontalScaleFactor))
            return false;
		if (!m_defaultCodepageId.equals(o.m_defaultCodepageId)) return false;
		if (!m_overrideCodepageId.equals(o.m_overrideCodepageId)) return false;

		return super.equals(obj);
	}

	public String toReportString(int indent) {
		// Starts from a fresh buffer and returns its text; the two-argument form appends to a
		// caller's buffer instead.
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends the nine items' report lines in declaration order, separated by LINE_SEPARATOR, then
	 * the superclass report. It returns the same buffer it was given so calls can be chained.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {

		final DebugContext dc = m_dcToString;
		dc.entry();

		m_charset.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_codepage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_glyphTable.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_outputFont.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_outputColor.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_ratio.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_horizontalScaleFactor.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_defaultCodepageId.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_overrideCodepageId.fillReportBuffer(buffer, indent);
		
		super.toReportString(indent, buffer);

		dc.exit();
		return buffer;
	}

	public Object clone() throws CloneNotSupportedException {

		final DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone() produces the new handler. Each property field is then reassigned from
		// item.clone(clone), which is given the new handler as owner. A property added later needs
		// its own line here, or the copy keeps whatever super.clone left in that field.
		AfpCharsetMappingParmHandler clone = 
			(AfpCharsetMappingParmHandler) super.clone();

		clone.m_charset = 
			(PropertyItemString) m_charset.clone(clone);
		clone.m_codepage = 
			(PropertyItemString) m_codepage.clone(clone);
		clone.m_glyphTable =
		    (PropertyItemString) m_glyphTable.clone(clone);
        clone.m_outputFont =
            (PropertyItemString) m_outputFont.clone(clone);
        clone.m_outputColor =
            (PropertyItemString) m_outputColor.clone(clone);
        clone.m_ratio =
            (PropertyItemFloat) m_ratio.clone(clone);
        clone.m_horizontalScaleFactor =
            (PropertyItemFloat) m_horizontalScaleFactor.clone(clone);
        clone.m_defaultCodepageId = 
			(PropertyItemInt) m_defaultCodepageId.clone(clone);
		clone.m_overrideCodepageId = 
			(PropertyItemBoolean) m_overrideCodepageId.clone(clone);

		dc.exit();

		return clone;
	}

	// Begin Property: Charset
	
	static final PropertyInfoString PROPERTY_INFO_Charset =
		new  PropertyInfoString("Charset", 
					 0, 
					 "",
					 "The charset name",
					 StringTypeEnum.ANY, "");
 
	/**
	 * Created per instance with this handler as owner, so every item's owner is the handler that
	 * holds it until clone rebinds the copies.
	 */
	protected PropertyItemString m_charset = 
            new PropertyItemString(this, PROPERTY_INFO_Charset);
		
	/**
	 * Getter for property Charset.
	 * 	
	 * @return String
	 */
	public String getCharset(){ 
		// Reads the item's typed value. getParmByName instead returns getValueAsString, and
		// getUnresolvedValueByName returns the raw text, so these are three views of one item.
		return m_charset.getValue();
	}

	/**
	 * Setter for property Charset.
	 * 	
     * @param charset   The new Charset value.
	 */
    public void setCharset(String charset)throws ParmException{
		// The item's setValue is declared to throw ParmException, which passes straight to the
		// caller.
		m_charset.setValue(charset);
	}

	protected void parseCharset(String value)
		throws ParmException {
		// Takes the text form of the value; setParmByName routes "Charset" here.
		m_charset.parse(value);
	}

	public boolean isCharsetDefaultValue() {
		return m_charset.isDefaultValue();
	}

 	// End Property: Charset
	
	// Begin Property: Codepage
	
	static final PropertyInfoString PROPERTY_INFO_Codepage =
		new  PropertyInfoString("Codepage", 
					 0, 
					 "",
					 "The optional codepage name",
					 StringTypeEnum.ANY, "");
 
	/**
	 * Same owner binding as m_charset; it is reset, written, compared, reported and cloned
	 * alongside the others.
	 */
	protected PropertyItemString m_codepage = 
            new PropertyItemString(this, PROPERTY_INFO_Codepage);
		
	/**
	 * Getter for property Codepage.
	 * 	
	 * @return String
	 */
	public String getCodepage(){ 
		return m_codepage.getValue();
	}

	/**
	 * Setter for property Codepage.
	 * 	
     * @param codepage   The new Codepage value.
	 */
    public void setCodepage(String codepage)throws ParmException{
		m_codepage.setValue(codepage);
	}

	protected void parseCodepage(String value)
		throws ParmException {
		// Reached from setParmByName for the name "Codepage" in any letter case.
		m_codepage.parse(value);
	}

	public boolean isCodepageDefaultValue() {
		return m_codepage.isDefaultValue();
	}

 	// End Property: Codepage
	
    // Begin Property: GlyphTable
    
    static final PropertyInfoString PROPERTY_INFO_GlyphTable =
        new  PropertyInfoString("GlyphTable", 
                     0, 
                     "",
                     "Optional glyph table name",
                     StringTypeEnum.ANY, "");
 
    /**
     * String item owned by this handler; it takes part in every per-item step listed for the other
     * properties.
     */
    protected PropertyItemString m_glyphTable = 
            new PropertyItemString(this, PROPERTY_INFO_GlyphTable);
        
    /**
     * Getter for property GlyphTable.
     *  
     * @return String
     */
    public String getGlyphTable(){ 
        return m_glyphTable.getValue();
    }

    /**
     * Setter for property GlyphTable.
     *  
     * @param glyphTable   The new GlyphTable value.
     */
    public void setGlyphTable(String glyphTable)throws ParmException{
        m_glyphTable.setValue(glyphTable);
    }

    protected void parseGlyphTable(String value)
        throws ParmException {
        // Reached from setParmByName for "GlyphTable" in any letter case.
        m_glyphTable.parse(value);
    }

    public boolean isGlyphTableDefaultValue() {
        return m_glyphTable.isDefaultValue();
    }

    // End Property: GlyphTable
    
    // Begin Property: OutputFont
    
    static final PropertyInfoString PROPERTY_INFO_OutputFont =
        new  PropertyInfoString("OutputFont", 
                     0, 
                     "",
                     "The output font name",
                     StringTypeEnum.ANY, "");
 
    /**
     * String item owned by this handler and handled in the same fixed order as the others.
     */
    protected PropertyItemString m_outputFont = 
            new PropertyItemString(this, PROPERTY_INFO_OutputFont);
        
    /**
     * Getter for property OutputFont.
     *  
     * @return String
     */
    public String getOutputFont(){ 
        return m_outputFont.getValue();
    }

    /**
     * Setter for property OutputFont.
     *  
     * @param outputFont   The new OutputFont value.
     */
    public void setOutputFont(String outputFont)throws ParmException{
        m_outputFont.setValue(outputFont);
    }

    protected void parseOutputFont(String value)
        throws ParmException {
        // Reached from setParmByName for "OutputFont" in any letter case.
        m_outputFont.parse(value);
    }

    public boolean isOutputFontDefaultValue() {
        return m_outputFont.isDefaultValue();
    }

    // End Property: OutputFont
    
    // Begin Property: OutputColor
    
    static final PropertyInfoString PROPERTY_INFO_OutputColor =
	               new  PropertyInfoString("OutputColor", 
                                   0, 
                                   "",
                                   "The output color name or Afp Color table name",
                                   StringTypeEnum.ANY, "");
 
    /**
     * String item owned by this handler; its value is passed through as text with no checks made
     * in this class.
     */
    protected PropertyItemString m_outputColor = 
            new PropertyItemString(this, PROPERTY_INFO_OutputColor);
        
    /**
     * Getter for property OutputColor.
     *  
     * @return String
     */
    public String getOutputColor(){ 
        return m_outputColor.getValue();
    }

    /**
     * Setter for property OutputColor.
     *  
     * @param outputColor   The new OutputColor value.
     */
    public void setOutputColor(String outputColor)throws ParmException{
        m_outputColor.setValue(outputColor);
    }

    protected void parseOutputColor(String value)
        throws ParmException {
        // Reached from setParmByName for "OutputColor" in any letter case.
        m_outputColor.parse(value);
    }

    public boolean isOutputColorDefaultValue() {
        return m_outputColor.isDefaultValue();
    }

    // End Property: OutputColor
    
    // Begin Property: Ratio
	
	static final PropertyInfoFloat PROPERTY_INFO_Ratio =
		new  PropertyInfoFloat("Ratio", 
					 0, 
					 "1",
					 "Adjusts the point size of the font",
					 1f, 
					 0.1f, 
					 Float.MAX_VALUE, 
					 "1", 
					 1f);
 
	/**
	 * Float item; clone restores it with a PropertyItemFloat cast, so any replacement item must
	 * stay of that type.
	 */
	protected PropertyItemFloat m_ratio = 
            new PropertyItemFloat(this, PROPERTY_INFO_Ratio);
		
	/**
	 * Getter for property Ratio.
	 * 	
	 * @return float
	 */
	public float getRatio(){ 
		return m_ratio.getValue();
	}

	/**
	 * Setter for property Ratio.
	 * 	
     * @param ratio   The new Ratio value.
	 */
    public void setRatio(float ratio)throws ParmException{
		// Typed entry point taking a float, while parseRatio takes the text form; both act on the
		// same item.
		m_ratio.setValue(ratio);
	}

	protected void parseRatio(String value)
		throws ParmException {
		// Reached from setParmByName for "Ratio"; text that the item rejects surfaces as a
		// ParmException.
		m_ratio.parse(value);
	}

	public boolean isRatioDefaultValue() {
		return m_ratio.isDefaultValue();
	}

 	// End Property: Ratio
    
    // Begin Property: HorizontalScaleFactor
    
    static final PropertyInfoFloat PROPERTY_INFO_HorizontalScaleFactor =
        new  PropertyInfoFloat("HorizontalScaleFactor", 
                     0, 
                     "0.0",
                     "Afp font's horizontal scale factor (0 means any)",
                     0f, 
                     0f, 
                     Float.MAX_VALUE, 
                     "0.0", 
                     0f);
 
    /**
     * Float item owned by this handler; clone casts its copy back to PropertyItemFloat.
     */
    protected PropertyItemFloat m_horizontalScaleFactor = 
            new PropertyItemFloat(this, PROPERTY_INFO_HorizontalScaleFactor);
        
    /**
     * Getter for property HorizontalScaleFactor.
     *  
     * @return float
     */
    public float getHorizontalScaleFactor(){ 
        return m_horizontalScaleFactor.getValue();
    }

    /**
     * Setter for property HorizontalScaleFactor.
     *  
     * @param horizontalScaleFactor   The new HorizontalScaleFactor value.
     */
    public void setHorizontalScaleFactor(float horizontalScaleFactor)throws ParmException{
        m_horizontalScaleFactor.setValue(horizontalScaleFactor);
    }

    protected void parseHorizontalScaleFactor(String value)
        throws ParmException {
        // Reached from setParmByName for "HorizontalScaleFactor" in any letter case.
        m_horizontalScaleFactor.parse(value);
    }

    public boolean isHorizontalScaleFactorDefaultValue() {
        return m_horizontalScaleFactor.isDefaultValue();
    }

    // End Property: HorizontalScaleFactor
	
    // Begin Property: DefaultCodepageId
	
	static final PropertyInfoInt PROPERTY_INFO_DefaultCodepageId =
		new  PropertyInfoInt("DefaultCodepageId", 
					 0, 
					 "0",
					 "The codepage id to use if the font's codepage id is zero",
					 0, 
					 0, 
					 Integer.MAX_VALUE, 
					 "0", 
					 0);
 
	/**
	 * Int item owned by this handler; clone casts its copy back to PropertyItemInt.
	 */
	protected PropertyItemInt m_defaultCodepageId = 
            new PropertyItemInt(this, PROPERTY_INFO_DefaultCodepageId);
		
	/**
	 * Getter for property DefaultCodepageId.
	 * 	
	 * @return int
	 */
	public int getDefaultCodepageId(){ 
		return m_defaultCodepageId.getValue();
	}

	/**
	 * Setter for property DefaultCodepageId.
	 * 	
     * @param defaultCodepageId   The new DefaultCodepageId value.
	 */
    public void setDefaultCodepageId(int defaultCodepageId)throws ParmException{
		m_defaultCodepageId.setValue(defaultCodepageId);
	}

	protected void parseDefaultCodepageId(String value)
		throws ParmException {
		// Reached from setParmByName for "DefaultCodepageId"; rejected text surfaces as a
		// ParmException.
		m_defaultCodepageId.parse(value);
	}

	public boolean isDefaultCodepageIdDefaultValue() {
		return m_defaultCodepageId.isDefaultValue();
	}

 	// End Property: DefaultCodepageId

	// Begin Property: OverrideCodepageId
	
	static final PropertyInfoBoolean PROPERTY_INFO_OverrideCodepageId =
		new  PropertyInfoBoolean("OverrideCodepageId", 
					 0, 
					 "false",
					 "If true then uses the default codepage id, overriding the font's codepage id",
					 false, 
					 "false", 
					 false);
 
	/**
	 * Boolean item owned by this handler; clone casts its copy back to PropertyItemBoolean.
	 */
	protected PropertyItemBoolean m_overrideCodepageId = 
            new PropertyItemBoolean(this, PROPERTY_INFO_OverrideCodepageId);
		
	/**
	 * Getter for property OverrideCodepageId.
	 * 	
	 * @return boolean
	 */
	public boolean getOverrideCodepageId(){ 
		return m_overrideCodepageId.getValue();
	}

	/**
	 * Setter for property OverrideCodepageId.
	 * 	
     * @param overrideCodepageId   The new OverrideCodepageId value.
	 */
    public void setOverrideCodepageId(boolean overrideCodepageId)throws ParmException{
		m_overrideCodepageId.setValue(overrideCodepageId);
	}

	protected void parseOverrideCodepageId(String value)
		throws ParmException {
		// Reached from setParmByName for "OverrideCodepageId" in any letter case.
		m_overrideCodepageId.parse(value);
	}

	public boolean isOverrideCodepageIdDefaultValue() {
		return m_overrideCodepageId.isDefaultValue();
	}

 	// End Property: OverrideCodepageId

	public Object getParmByName(String name) {

		// Returns the string form of a value, matching names case-insensitively. For example,
		// "OUTPUTFONT" returns m_outputFont.getValueAsString(), while an unknown name leaves val
		// null and is looked up in the superclass.
		Object val = null;

		if (name.equalsIgnoreCase("charset")) {
			val = m_charset.getValueAsString();
		} else if (name.equalsIgnoreCase("codepage")) {
			val = m_codepage.getValueAsString();
		} else if (name.equalsIgnoreCase("glyphTable")) {
            val = m_glyphTable.getValueAsString();
        } else if (name.equalsIgnoreCase("outputFont")) {
            val = m_outputFont.getValueAsString();
        } else if (name.equalsIgnoreCase("outputColor")) {
            val = m_outputColor.getValueAsString();
        }else if (name.equalsIgnoreCase("ratio")) {
            val = m_ratio.getValueAsString();
        } else if (name.equalsIgnoreCase("horizontalScaleFactor")) {
            val = m_horizontalScaleFactor.getValueAsString();
        } else if (name.equalsIgnoreCase("defaultCodepageId")) {
			val = m_defaultCodepageId.getValueAsString();
		} else if (name.equalsIgnoreCase("overrideCodepageId")) {
			val = m_overrideCodepageId.getValueAsString();
		}
		// The fallback also runs when a known item's string form is null, so the superclass is
		// then asked for a name it may not define.
		if (val == null) {
			val = super.getParmByName(name);
		}
		return val;
	}

	/**
	 * Returns the raw, unresolved text for this class's properties. For other names, and for a
	 * null result, it falls back to super.getUnresolvedValueByName.
	 */
	public Object getUnresolvedValueByName(String name) {

		Object val = null;

		if (name.equalsIgnoreCase("charset")) {
			val = m_charset.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("codepage")) {
			val = m_codepage.getUnresolvedValue();
	    } else if (name.equalsIgnoreCase("glyphTable")) {
	        val = m_glyphTable.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("outputFont")) {
            val = m_outputFont.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("outputColor")) {
            val = m_outputColor.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("ratio")) {
            val = m_ratio.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("horizontalScaleFactor")) {
            val = m_horizontalScaleFactor.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("defaultCodepageId")) {
			val = m_defaultCodepageId.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("overrideCodepageId")) {
			val = m_overrideCodepageId.getUnresolvedValue();
		}
		if (val == null) {
			val = super.getUnresolvedValueByName(name);
		}
		return val;
	}

	/**
	 * Shared by every instance; getParmInfo returns this single object rather than one per
	 * handler.
	 */
	public static final AfpCharsetMappingParmInfo PARM_INFO = 
		new AfpCharsetMappingParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}
	
	public PropertyInfo getParmInfoByName(String name) {
		 
		 PropertyInfo propInfo = null;         

		// Maps a name case-insensitively to the static PropertyInfo used to build the matching
		// item, e.g. "Ratio" gives PROPERTY_INFO_Ratio; any other name is resolved by the
		// superclass.
		if (name.equalsIgnoreCase("charset")) {
			propInfo = PROPERTY_INFO_Charset;
		} else if (name.equalsIgnoreCase("codepage")) {
			propInfo = PROPERTY_INFO_Codepage;
        } else if (name.equalsIgnoreCase("glyphTable")) {
            propInfo = PROPERTY_INFO_GlyphTable;
        } else if (name.equalsIgnoreCase("outputFont")) {
            propInfo = PROPERTY_INFO_OutputFont;
        } else if (name.equalsIgnoreCase("outputColor")) {
            propInfo = PROPERTY_INFO_OutputColor;
        }else if (name.equalsIgnoreCase("ratio")) {
            propInfo = PROPERTY_INFO_Ratio;
        } else if (name.equalsIgnoreCase("horizontalScaleFactor")) {
            propInfo = PROPERTY_INFO_HorizontalScaleFactor;
        } else if (name.equalsIgnoreCase("defaultCodepageId")) {
			propInfo = PROPERTY_INFO_DefaultCodepageId;
		} else if (name.equalsIgnoreCase("overrideCodepageId")) {
			propInfo = PROPERTY_INFO_OverrideCodepageId;
		}
		
		if (propInfo == null) {
			propInfo = super.getParmInfoByName(name);
		}
			
		 return propInfo;
	}



	public boolean isStandardStyle() {
		// Fixed at false for this handler and its subclasses unless one overrides it.
		return false;
	}
	
	public ParmHandler getParmObjectByName(String name) {

		// This class holds no parameter objects of its own, so every lookup ends in the superclass
		// result.
		ParmHandler val = null;

		if (val == null) {
			val = super.getParmObjectByName(name);
		}
		return val;
	}

	public void applyParmObjectByName(String name, ParmHandler obj)
		throws ParmException {
		// No parameter objects are defined here, so every name is applied by the superclass.
		super.applyParmObjectByName(name, obj);
	}

	public String getParmDefaultNode() {
		// Element name toWriter falls back to when it is given no node name.
		return "AfpCharsetMapping";
	}
	public void setPoJobVarResolver(JobVarResolver var) {
		// Pass-through; this class keeps no resolver of its own.
		super.setPoJobVarResolver(var);
	}

}
