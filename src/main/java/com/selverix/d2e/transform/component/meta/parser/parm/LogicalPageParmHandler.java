/*
 * Holds two enum-valued settings for a logical page, the line spacing font and the baseline
 * position font, and layers them over the inherited ParmHandler behaviour. Each setting lives in a
 * private inner item that keeps a typed enum value plus an optional unresolved form, m_resolvable,
 * inherited from PropertyItemPrimitive. The handler's by-name lookups, writer output, report text,
 * equality and clone deal with these two items first and then pass the call to the superclass.
 * Initialization resets both items before, and for preferred defaults also after, the superclass
 * init. Clone rebuilds both items so they belong to the copy.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class LogicalPageParmHandler extends ParmHandler implements IHasPreferredDefaults {
	//-----
	// Debug context
	private static final DebugContext m_dcInit            =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParmHandler.init");
	private static final DebugContext m_dcSetParmByName   =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml        =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParmHandler.writeXml");

	// Debug context needed by some of the included files
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParmHandler.clone");

	/**
	 * Handed to the writer at the start of every toWriter call, before the element is opened.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	//-----
	public LogicalPageParmHandler()
      {
	    super();
		// Field initializers have already created both items by the time this body runs after
		// super(), so privateInit can reset them here.
		privateInit(false);
	  }

	//-----
	public void init() {
		m_dcInit.entry();

		privateInit(false);
		super.init();  // need to initialize this version as well

		m_dcInit.exit();
		}

	//-----
	public void init(boolean preferred) {
		m_dcInit.entry();

        privateInit(preferred);  // Allows sub-objects to init either way also

        // Any exception from super.init(preferred) falls back to the plain super.init(), not just
        // a missing preferred-defaults method, and nothing is reported.
        try
        {
          super.init(preferred);
        }
        catch(Exception ignore)
        {
          // Be quiet, even if missing an initPreferredDefaults() method
          super.init();
        }

        // Running privateInit(true) again after the superclass init means the two items finish in
        // their preferred state, whatever that init did before.
        if(preferred)
          privateInit(preferred); // Now it can also set the values using the right type

		m_dcInit.exit();
		}

	//-----
	protected void initPreferredDefaults()
      {
	    // Init children *first*
        if (m_lineSpacingFont.handlesPreferredDefaults())
          m_lineSpacingFont.init(true);

        if (m_baselinePositionFont.handlesPreferredDefaults())
          m_baselinePositionFont.init(true);

        // Runs after the children; unlike init(boolean), an exception here is swallowed with no
        // fallback init.
        try
        {
          super.init(true);
        }
        catch(Exception ignore)
        {
          // Be quiet, even if missing an initPreferredDefaults() method
        }
	  }

    //-----
    private void privateInit(boolean preferred)
      {
        // Only items that report handlesPreferredDefaults() receive the flag; others take the
        // plain init(). For these two items both init(boolean) branches set PREVIOUSPAGEFINAL, so
        // the flag changes the path taken but not the value.
        if (m_lineSpacingFont.handlesPreferredDefaults())
          m_lineSpacingFont.init(preferred);
        else
          m_lineSpacingFont.init();

        if (m_baselinePositionFont.handlesPreferredDefaults())
          m_baselinePositionFont.init(preferred);
        else
          m_baselinePositionFont.init();

        // NOTE: super.init() is called by init() before this function or after
      }

  //-----
	public void setParmByName(String name, String value)
		throws ParmException {
		m_dcSetParmByName.entry();

		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5,
				"name=" + name + " : value=" + value);

		// Names match case-insensitively, so "linespacingfont" reaches parseLineSpacingFont; any
		// other name is handed to the superclass unchanged.
		if (name.equalsIgnoreCase("LineSpacingFont"))
			parseLineSpacingFont(value);
		else if (name.equalsIgnoreCase("BaselinePositionFont"))
			parseBaselinePositionFont(value);
		else
			super.setParmByName(name, value);

		m_dcSetParmByName.exit();
		}

	//-----
	public void toWriter(IParmObjectWriter writer, boolean bIncludeClassName, String nodeName)
		throws IOException {
		// A null or empty nodeName falls back to getParmDefaultNode(), so toWriter(w, false, "")
		// opens and closes a LogicalPage element. Attributes from writePrimatives come before
		// child elements from writeObjects, and endElement uses the same elementName as
		// startElement.
		String elementName;
        // Use a specific nodeName if one is requested (and not empty)
        if( (nodeName != null) && (nodeName.length() != 0) )
            elementName = nodeName;
        // Else the default nodeName as defined by the constant returned by getParmDefaultNode() in each Parm class
        else
            elementName = this.getParmDefaultNode();

        // Update the writer tips
        writer.setWritingTips(WRITING_TIPS);

		// Write the start element includes: class name and other attributes
		if(bIncludeClassName)
            writer.startElement(elementName, this.getClass().getName());
        else
            writer.startElement(elementName);

		// Write the primatives as attributes
		writePrimatives(writer);

		// Write the objects as elements
		writeObjects(writer);

		// Write the end element
        writer.endElement(elementName);
	  }

    //-----
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException {

        // Determine if defaults should also be written
        boolean writeDefaults = writer.wantsDefaults();

        // An attribute is written when the writer wants defaults, when the item reports
        // isResolvable(), or when its value is not PreviousPageFinal. For example, with defaults
        // off and LineSpacingFont set to CurrentPageInitial, only lineSpacingFont is added here,
        // with the item's getUnresolvedValue() text; these own attributes come before the
        // superclass's.
        if(writeDefaults || m_lineSpacingFont.isResolvable() || !isLineSpacingFontDefaultValue())
            writer.writePrimativeAsAttribute("lineSpacingFont", m_lineSpacingFont.getUnresolvedValue());

        if(writeDefaults || m_baselinePositionFont.isResolvable() || !isBaselinePositionFontDefaultValue())
            writer.writePrimativeAsAttribute("baselinePositionFont", m_baselinePositionFont.getUnresolvedValue());

		// Allow the super class to write its primatives
		super.writePrimatives(writer);

		}

	//-----
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException {

        // Determine if defaults should also be written
        boolean writeDefaults = writer.wantsDefaultObjects();

		// Allow the super class to write its objects
		super.writeObjects(writer);

		}

  //-----
  public boolean isDefault()
  {
    // Returns true only if both items hold PreviousPageFinal and the superclass also reports
    // default. The first non-default item returns false without consulting the superclass.
    if(!isLineSpacingFontDefaultValue())
      return false;

    if(!isBaselinePositionFontDefaultValue())
      return false;

    return super.isDefault();
  }

	//-----
	public boolean equals(Object obj) {
        // Another LogicalPageParmHandler, including a subclass instance, is equal when both item
        // pairs compare equal and super.equals agrees. Null and other types give false.
        if (null == obj)
            return false;

        if (!(obj instanceof LogicalPageParmHandler))
            return false;

        LogicalPageParmHandler compare = (LogicalPageParmHandler) obj;

        if(!m_lineSpacingFont.equals(compare.m_lineSpacingFont))
            return false;

        if(!m_baselinePositionFont.equals(compare.m_baselinePositionFont))
            return false;

		return super.equals(obj);
	  }

  //-----
  public String toReportString(int nIndentDepth) {
    // Starts a fresh buffer and returns the text built by the two-argument overload.
    StringBuffer buf = new StringBuffer();
    buf = toReportString(nIndentDepth, buf);
    return buf.toString();
    }

  //-----
  public StringBuffer toReportString(int nIndentDepth, StringBuffer buf) {
    m_dcToString.entry();

    // The report lists the line spacing item, a line separator, the baseline position item, then
    // whatever the superclass appends to the same buffer. That buffer is also the returned object.
    m_lineSpacingFont.fillReportBuffer(buf, nIndentDepth);
    buf.append(LINE_SEPARATOR);

    m_baselinePositionFont.fillReportBuffer(buf, nIndentDepth);

    // Allow the base class to also append its property info
    super.toReportString(nIndentDepth, buf);

    m_dcToString.exit();
    return buf;
    }

	//-----
	public Object clone()
      throws CloneNotSupportedException
      {
		m_dcClone.entry();

		// super.clone() supplies the copy. Its item fields are then replaced by item clones made
		// with parmClone as owner, so the copy holds its own items instead of whatever
		// super.clone() left in those fields.
		LogicalPageParmHandler parmClone = (LogicalPageParmHandler) super.clone();

		// This is so that each property passes a reference of its self to the cloned version of itself
	    parmClone.m_lineSpacingFont = (PropertyItemEnum_LineSpacingFont) m_lineSpacingFont.clone(parmClone);
	    parmClone.m_baselinePositionFont = (PropertyItemEnum_BaselinePositionFont) m_baselinePositionFont.clone(parmClone);

		m_dcClone.exit();
		return parmClone;
      }

	//-----
	// Property: LineSpacingFont
	static final PropertyInfo PROPERTY_INFO_LineSpacingFont =
		PropertyInfo.newEnum("LineSpacingFont",
			0, // Flags
			new String[] {
				"PreviousPageFinal",
				"CurrentPageInitial",
			},
			LineSpacingFontEnum.class.getName(), // Enum Class Name
			"PreviousPageFinal",
			"Specifies which font should be used for calculating the line spacing measurement for the first line data record on each page.  This is only effective when carraige control processing has positioned that first record on the page at a line number of 2 or higher.",
			"PreviousPageFinal"
		);

	/**
	 * Created at construction with this handler as owner; clone replaces it so each copy owns its
	 * own item.
	 */
	protected PropertyItemEnum_LineSpacingFont m_lineSpacingFont =
		new PropertyItemEnum_LineSpacingFont(this, PROPERTY_INFO_LineSpacingFont);

	/**
	 * Goes through the item's getValue, which runs resolveAndParse before returning the enum.
	 */
	public LineSpacingFontEnum getLineSpacingFont()
		{ return m_lineSpacingFont.getValue(); }

	/**
	 * Stores the enum directly and clears any unresolved form the item held.
	 */
	public void setLineSpacingFont(LineSpacingFontEnum value)
		throws ParmException
		{ m_lineSpacingFont.setValue(value); }

	/**
	 * Text given to setParmByName goes through the item's inherited parse method.
	 */
	protected void parseLineSpacingFont(String value)
		throws ParmException
		{ m_lineSpacingFont.parse(value); }

    public boolean isLineSpacingFontDefaultValue()
      { return m_lineSpacingFont.isDefault(); }

	/**
	 * Holds LineSpacingFont. m_value is the typed enum, m_resolvable (inherited) holds any
	 * unresolved form, and parseResolvedString turns resolved text into the enum through
	 * LineSpacingFontEnum.parseString.
	 */
	private class PropertyItemEnum_LineSpacingFont extends PropertyItemPrimitive {
        private LineSpacingFontEnum m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;

        //-----
		PropertyItemEnum_LineSpacingFont(ParmHandler owner, PropertyInfo propertyInfo)
			{ super(owner, propertyInfo); }

        //-----
        public void init()
          {
            // Clears any unresolved form and returns to PREVIOUSPAGEFINAL, the value isDefault
            // treats as default.
            m_resolvable = null;
            m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
          }

        //-----
        public void init(boolean preferred)
          {
            // Reset to nothing
            m_resolvable = null;

            // Both branches assign PREVIOUSPAGEFINAL, so preferred and plain initialization end in
            // the same value.
            if(preferred)
              m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
            else
              m_value = LineSpacingFontEnum.PREVIOUSPAGEFINAL;
          }

        //-----
        public boolean isDefault()
          {
            // Checks through getValue, so resolveAndParse runs before the identity comparison with
            // the constant.
            if(getValue() == LineSpacingFontEnum.PREVIOUSPAGEFINAL)
              return true;

            return false;
          }

        //-----
		protected void parseResolvedString(String value)
			throws ParmException
			{ m_value = LineSpacingFontEnum.parseString(value); }

        //-----
		public LineSpacingFontEnum getValue()
			{
			resolveAndParse();
			return m_value;
			}

        //-----
		public String getValueAsString()
			{
			String strValue;
			// Unlike getValue, this never resolves: an unresolved form is returned as its own
			// text, otherwise the enum's string.
			if(m_resolvable != null)
				strValue = m_resolvable.toString();
			else
				strValue = m_value.toString();

			return strValue;
			}

        //-----
		public void setValue(LineSpacingFontEnum value)
			{
			m_resolvable = null;
			m_value = value;
			}

        //-----
		public boolean equals(Object obj) {
			// Two items match when their resolved values are the same constant, or when this
			// item's m_value equals the other item's enum text. Any other object type gives false.
			boolean returnValue = false;
			if(obj instanceof PropertyItemEnum_LineSpacingFont) {
				PropertyItemEnum_LineSpacingFont item = (PropertyItemEnum_LineSpacingFont) obj;
				returnValue =
                    (item.getValue() == this.getValue()) || m_value.equals(item.m_value.toString());
                }
			return returnValue;
			}
		}

	//-----
	// Property: BaselinePositionFont
	static final PropertyInfo PROPERTY_INFO_BaselinePositionFont =
		PropertyInfo.newEnum("BaselinePositionFont",
			0, // Flags
			new String[] {
				"PreviousPageFinal",
				"CurrentPageInitial",
			},
			BaselinePositionFontEnum.class.getName(), // Enum Class Name
			"PreviousPageFinal",
			"Specifies which font should be used for calculating the baseline position for the first line data record on each page.",
			"PreviousPageFinal"
		);

	/**
	 * Created at construction with this handler as owner and replaced by clone in the same way as
	 * m_lineSpacingFont.
	 */
	protected PropertyItemEnum_BaselinePositionFont m_baselinePositionFont =
		new PropertyItemEnum_BaselinePositionFont(this, PROPERTY_INFO_BaselinePositionFont);

	public BaselinePositionFontEnum getBaselinePositionFont()
		{ return m_baselinePositionFont.getValue(); }

	public void setBaselinePositionFont(BaselinePositionFontEnum value)
		throws ParmException
		{ m_baselinePositionFont.setValue(value); }

	protected void parseBaselinePositionFont(String value)
		throws ParmException
		{ m_baselinePositionFont.parse(value); }

    public boolean isBaselinePositionFontDefaultValue()
      { return m_baselinePositionFont.isDefault(); }

	/**
	 * Mirrors PropertyItemEnum_LineSpacingFont for BaselinePositionFont, with the same default,
	 * resolution and equality rules.
	 */
	private class PropertyItemEnum_BaselinePositionFont extends PropertyItemPrimitive {
        private BaselinePositionFontEnum m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;

        //-----
		PropertyItemEnum_BaselinePositionFont(ParmHandler owner, PropertyInfo propertyInfo)
			{ super(owner, propertyInfo); }

        //-----
        public void init()
          {
            m_resolvable = null;
            m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
          }

        //-----
        public void init(boolean preferred)
          {
            // Reset to nothing
            m_resolvable = null;

            // Both branches assign the same constant here as well.
            if(preferred)
              m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
            else
              m_value = BaselinePositionFontEnum.PREVIOUSPAGEFINAL;
          }

        //-----
        public boolean isDefault()
          {
            if(getValue() == BaselinePositionFontEnum.PREVIOUSPAGEFINAL)
              return true;

            return false;
          }

        //-----
		protected void parseResolvedString(String value)
			throws ParmException
			{ m_value = BaselinePositionFontEnum.parseString(value); }

        //-----
		public BaselinePositionFontEnum getValue()
			{
			resolveAndParse();
			return m_value;
			}

        //-----
		public String getValueAsString()
			{
			String strValue;
			if(m_resolvable != null)
				strValue = m_resolvable.toString();
			else
				strValue = m_value.toString();

			return strValue;
			}

        //-----
		public void setValue(BaselinePositionFontEnum value)
			{
			m_resolvable = null;
			m_value = value;
			}

        //-----
		public boolean equals(Object obj) {
			boolean returnValue = false;
			if(obj instanceof PropertyItemEnum_BaselinePositionFont) {
				PropertyItemEnum_BaselinePositionFont item = (PropertyItemEnum_BaselinePositionFont) obj;
				returnValue =
                    (item.getValue() == this.getValue()) || m_value.equals(item.m_value.toString());
                }
			return returnValue;
			}
		}

	//-----
	public Object getParmByName(String name) {
		// For the two own names (any case), returns the item's getValueAsString. For any other
		// name, value stays null and the superclass lookup supplies the answer.
		Object value = null;

		if (name.equalsIgnoreCase("lineSpacingFont"))
			value = m_lineSpacingFont.getValueAsString();
		else if (name.equalsIgnoreCase("baselinePositionFont"))
			value = m_baselinePositionFont.getValueAsString();

		if(value == null)
			value = super.getParmByName(name);

		return value;
		}

	//-----
	public Object getUnresolvedValueByName(String name) {
		// Unlike getParmByName there is no superclass fallback: any name other than the two own
		// properties returns null.
		String value = null;

		if (name.equalsIgnoreCase("lineSpacingFont"))
			value = m_lineSpacingFont.getUnresolvedValue();
		else if (name.equalsIgnoreCase("baselinePositionFont"))
			value = m_baselinePositionFont.getUnresolvedValue();

		return value;
		}

	//-----
	public static final LogicalPageParmInfo PARM_INFO =
		new LogicalPageParmInfo();

	/**
	 * Returns the shared static LogicalPageParmInfo, whose property list holds the two
	 * PropertyInfo objects declared in this class.
	 */
	public IParmInfo getParmInfo()
		{ return PARM_INFO; }

	/**
	 * Same case-insensitive dispatch as getParmByName; any other name falls back to the
	 * superclass.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo value = null;

		if (name.equalsIgnoreCase("lineSpacingFont"))
			value = PROPERTY_INFO_LineSpacingFont;
		else if (name.equalsIgnoreCase("baselinePositionFont"))
			value = PROPERTY_INFO_BaselinePositionFont;

		if(value == null)
			value = super.getParmInfoByName(name);

		return value;
		}

	//-----
	public boolean isStandardStyle()
		{ return true; }

	//-----
	public ParmHandler getParmObjectByName(String name) {
		// This handler has no child parm objects, so every name goes to the superclass.
		// writeObjects and applyParmObjectByName likewise pass straight through.
		ParmHandler parm = null;

		// Only call the super class if this class fails to return a parm object
		if(parm == null)
			parm = super.getParmObjectByName(name);

		return parm;
		}

    public void applyParmObjectByName(String name, ParmHandler parm)
          throws ParmException {

      super.applyParmObjectByName(name, parm);
	}

	//-----
	public String getParmDefaultNode()
		{ return "LogicalPage"; }

	//-----
	public void setPoJobVarResolver(JobVarResolver resolver)
		{
		// Only forwards to the superclass; the two enum items are not given the resolver here.
		super.setPoJobVarResolver(resolver);
		}
}
