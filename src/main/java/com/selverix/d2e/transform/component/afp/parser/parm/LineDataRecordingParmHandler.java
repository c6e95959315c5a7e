/*
 * Holds two line-data recording settings, an on/off flag and a per-page line cap, as property
 * items, and routes the parameter operations shown here through them before handing off to
 * ParmHandler. Values arrive by name through setParmByName or through typed setters, and are read
 * back by getters or the by-name lookups. toWriter opens an element, writes primitives, then
 * objects, then closes it. Construction and both init methods go through privateInit. equals,
 * isDefault, toReportString and clone each handle the two items first and then defer to the
 * parent, while the static PARM_INFO describes the same two properties for metadata callers.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * The class is abstract, so every instance is a subclass and getClass() in toWriter names that
 * concrete subclass.
 */
public abstract class LineDataRecordingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Class level debug context definitions.
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParmHandler.init"); // General initialization issues.
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParmHandler.setParmByName"); // When setting properties by name.
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParmHandler.writeXml"); // When serializing.
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParmHandler.toString"); // When creating a report string.
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParmHandler.clone"); // When cloning parm objects.

	/**
	 * Indicates preferences for how this class should write itself to a parm file.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public LineDataRecordingParmHandler()
	{
		// Instance initializer blocks run before a constructor body, so m_enabled and
		// m_maxLinesPerPage already exist when privateInit touches them here.
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();

		privateInit(false);

		super.init();

		m_dcInit.exit();
	}

	public void init(boolean preferred)
	{
		m_dcInit.entry();

		// The two items are initialised first, then the parent with the same flag; if the parent
		// throws anything, the plain parent init is used instead so initialisation still
		// completes.
		privateInit(preferred);

		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			super.init();
		}

		// With preferred set, privateInit runs again after the parent call, so the preferred
		// initialisation is the last one applied to both items.
		if (preferred)
		{
			privateInit(preferred);
		}

		m_dcInit.exit();
	}

	protected void initPreferredDefaults()
	{
		// Unlike privateInit, an item that does not handle preferred defaults is left untouched
		// here, and any exception from the parent's preferred init is swallowed.
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(true);
		}

		if (m_maxLinesPerPage.handlesPreferredDefaults())
		{
			m_maxLinesPerPage.init(true);
		}
		try
		{
			super.init(true);
		}
		catch(Exception e)
		{
			// ignore
		}            
	}

	/**
	 * Each item that reports handlesPreferredDefaults gets init(preferred), and any other item
	 * gets its plain init(), so the flag only matters for preferred-aware items.
	 */
	private void privateInit(boolean preferred)
	{
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(preferred);
		}
		else
		{
			m_enabled.init();
		}

		if (m_maxLinesPerPage.handlesPreferredDefaults())
		{
			m_maxLinesPerPage.init(preferred);
		}
		else
		{
			m_maxLinesPerPage.init();
		}
	}

	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		// The level check keeps the concatenated message from being built unless level-5 logging
		// is on.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		// Names match case-insensitively, so "enabled" and "ENABLED" both reach parseEnabled; any
		// other name goes to the parent, which decides whether it is known.
		if (name.equalsIgnoreCase("Enabled"))
		{
			parseEnabled(value);
		}
		else
    	if(name.equalsIgnoreCase("MaxLinesPerPage"))
      	{
      		parseMaxLinesPerPage(value);
      	}
		else
		{
			super.setParmByName(name, value);
		}

		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean needsClass, String nodeName)
		throws IOException
	{
		// A null or empty nodeName falls back to getParmDefaultNode, "LineDataRecording" here; the
		// same name is passed to startElement and endElement so the pair matches.
		String myName = null;

		// Figure out the node to use for this object.
		if ((nodeName != null) && (nodeName.length() != 0))
		{
			myName = nodeName;
		}
		else
		{
			myName = getParmDefaultNode();
		}

		// Tell the writer about any specific formatting that might want to be applied.
		writer.setWritingTips(WRITING_TIPS);

		if (needsClass)
		{
			// With needsClass the runtime class name is written with the element, which names the
			// concrete subclass rather than this abstract type.
			writer.startElement(myName, getClass().getName());
		}
		else
		{
			writer.startElement(myName);
		}

		// Attributes for this class and its parent are written first, then child objects, then the
		// element is closed.
		writePrimatives(writer);

		writeObjects(writer);

		writer.endElement(myName);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		boolean m_wantsDefaultPrimitives = writer.wantsDefaults();

		// A property is written when the writer wants defaults, when its item is resolvable, or
		// when it is off its default; e.g. with wantsDefaults false, a non-resolvable item and a
		// default value, none of the three tests holds and "enabled" is skipped.
		if (m_wantsDefaultPrimitives || m_enabled.isResolvable() || (! isEnabledDefaultValue()))
		{
			// getUnresolvedValue() is written, not getValue(), the same form
			// getUnresolvedValueByName returns.
			writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		}

		if (m_wantsDefaultPrimitives || m_maxLinesPerPage.isResolvable() || (! isMaxLinesPerPageDefaultValue()))
		{
			writer.writePrimativeAsAttribute("maxLinesPerPage", m_maxLinesPerPage.getUnresolvedValue());
		}

		// Write the primitives defined by my parent class.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		// This class adds no child objects, so only the parent's objects are written.
		boolean m_wantsDefaultObjects = writer.wantsDefaultObjects();

		// Write the objects defined by my parent class.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// Enabled
		if (! isEnabledDefaultValue())
		{
			return false;
		}

		// MaxLinesPerPage
		if (! isMaxLinesPerPageDefaultValue())
		{
			return false;
		}

		return super.isDefault();
	}

	public boolean equals(Object obj_)
	{
		if (obj_ == null)
		{
			return false;
		}
		// The instanceof test accepts any subclass instance; both property items are compared
		// before the parent's equals decides the rest.
		if (! (obj_ instanceof LineDataRecordingParmHandler))
		{
			return false;
		}
		LineDataRecordingParmHandler that = (LineDataRecordingParmHandler) obj_;

		// Enabled
		if (! m_enabled.equals(that.m_enabled))
		{
			return false;
		}

		// MaxLinesPerPage
		if (! m_maxLinesPerPage.equals(that.m_maxLinesPerPage))
		{
			return false;
		}

		return super.equals(obj_);
	}

	public String toReportString(int indent)
	{
		// Supplies a fresh buffer to the two-argument form and converts the result.
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		// Appends into the caller's buffer and returns that same buffer, so several objects can
		// report into one.
		m_dcToString.entry();

		// Enabled
		m_enabled.fillReportBuffer(buf, indent);

		// The separator puts the two property entries on separate lines; the parent's text follows
		// in the same buffer.
		buf.append(LINE_SEPARATOR);

		// MaxLinesPerPage
		m_maxLinesPerPage.fillReportBuffer(buf, indent);

		super.toReportString(indent, buf);

		m_dcToString.exit();

		return buf;
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// The parent's clone is cast back to this type; each item is then copied with the new
		// object passed as owner, so the clone holds its own items tied to itself instead of the
		// original's.
		LineDataRecordingParmHandler that = (LineDataRecordingParmHandler) super.clone();

		// Enabled
		that.m_enabled = (PropertyItemBoolean) this.m_enabled.clone(that);

		// MaxLinesPerPage
		that.m_maxLinesPerPage = (PropertyItemInt) this.m_maxLinesPerPage.clone(that);

		m_dcClone.exit();

		return that;
	}

// PROPERTIES
// Property: Enabled
	static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean("Enabled", 0, "false", "", false, "false", false);
	/**
	 * Each instance builds its own item from the shared static PROPERTY_INFO_Enabled, so values
	 * are per object while the metadata is shared.
	 */
	protected PropertyItemBoolean m_enabled;
	{
		m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
	}

	/**
	 * Returns Enabled.
	 */
	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	/**
	 * Sets Enabled.
	 */
	public void setEnabled(boolean value)
		throws ParmException
	{
		m_enabled.setValue(value);
	}

	/**
	 * Parses the string and stores the value in the Enabled property.
	 * 
	 * @see PropertyInfoBoolean
	 */
	protected void parseEnabled(String value)
		throws ParmException
	{
		m_enabled.parse(value);
	}

	/**
	 * Returns true if the current value is the same as the default value.
	 */
	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
    }

// Property: MaxLinesPerPage
    static final PropertyInfoInt PROPERTY_INFO_MaxLinesPerPage = new PropertyInfoInt(
                                                                    "MaxLinesPerPage",
                                                                    0,
                                                                    "0",
                                                                    "The maximum number of lines to record " +
                                                                    "per page.  There is some overhead to " +
                                                                    "extracting line data records, and in some use cases " +
                                                                    "it is not required to process all line data records " +
                                                                    "to perform the desired function.  This parameter " +
                                                                    "provides control in these scenarios.  " +
                                                                    "A value of 0 (zero) indicates that all records " +
                                                                    "should be processed.",
                                                                    0,
                                                                    0,
                                                                    Integer.MAX_VALUE,
                                                                    "0",
                                                                    0);
    protected PropertyItemInt m_maxLinesPerPage;
    {
        // Like m_enabled, this item is per instance, built from the shared static
        // PROPERTY_INFO_MaxLinesPerPage.
        m_maxLinesPerPage = new PropertyItemInt(this, PROPERTY_INFO_MaxLinesPerPage);
    }

    /**
     * Returns the maximum number of lines to record per page.
     */
    public int getMaxLinesPerPage()
    {
      return m_maxLinesPerPage.getValue();
    }

    /**
     * Sets the maximum number of lines to record per page.  A value of 0 implies
     * all records are to be processed.
     */
    public void setMaxLinesPerPage(int value)
      throws ParmException
    {
      m_maxLinesPerPage.setValue(value);
    }

    /**
     * Parses the string and stores the value in the MaxLinesPerPage property.
     *
     * @see PropertyInfoInt
     */
    protected void parseMaxLinesPerPage(String aString)
      throws ParmException
    {
      m_maxLinesPerPage.parse(aString);
    }

    /**
     * Returns true if the current value is the same as the default value.
     */
    public boolean isMaxLinesPerPageDefaultValue()
    {
      return m_maxLinesPerPage.isDefaultValue();
    }

// PROPERTY ACCESSORS BY STRING
	public Object getParmByName(String name)
	{
		// If the name matches neither property, or the matched item returns null, the parent
		// lookup is tried.
		Object o = null;

		if (name.equalsIgnoreCase("enabled"))
		{
			o = m_enabled.getValueAsString();
		}
		else
    if(name.equalsIgnoreCase("maxLinesPerPage"))
      o=m_maxLinesPerPage.getValueAsString();        
		// The unbraced else-if holds only the maxLinesPerPage assignment, so this null check runs
		// for every name.
		if (o == null)
		{
			o = super.getParmByName(name);
		}

		return o;
	}

	/**
	 * Unlike getParmByName, there is no parent fallback here: any name other than these two
	 * returns null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object o = null;

		if (name.equalsIgnoreCase("enabled"))
		{
			o = m_enabled.getUnresolvedValue();
		}
		else
    if(name.equalsIgnoreCase("maxLinesPerPage"))
      o=m_maxLinesPerPage.getUnresolvedValue();        
		return o;
	}

// META INFORMATION
	public static final LineDataRecordingParmInfo PARM_INFO = new LineDataRecordingParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo p = null;

		// Same case-insensitive dispatch, resolving to the shared static PropertyInfo objects and
		// deferring to the parent for other names.
		if (name.equalsIgnoreCase("enabled"))
		{
			p = PROPERTY_INFO_Enabled;
		}
		else
    if(name.equalsIgnoreCase("maxLinesPerPage"))
      p=PROPERTY_INFO_MaxLinesPerPage;        
		if (p == null)
		{
			p = super.getParmInfoByName(name);
		}

		return p;
	}

// OBJECT ACCESSORS BY STRING

	/**
	 * Indicates whether or not we are working with an object of the originating type.
	 * <p>
	 *
	 * @return true if this object is the originating implementation type
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler p = null;

		// p is still null at this check, so the lookup always comes from the parent; this class
		// defines no child objects.
		if (p == null)
		{
			p = super.getParmObjectByName(name);
		}

		return p;
	}

	public void applyParmObjectByName(String name, ParmHandler p)
		throws ParmException
	{
		// No child objects of its own, so every apply request goes straight to the parent.
		super.applyParmObjectByName(name, p);

	}

// MISCELLANEOUS

	public String getParmDefaultNode()
	{
		// toWriter uses this when it is given no node name.
		return "LineDataRecording";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// Only forwards to the parent; neither property item here is touched.
		super.setPoJobVarResolver(resolver);
	}
}
