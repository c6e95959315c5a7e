/*
 * Holds the linearization parameter group: a boolean Enabled property and a nested
 * StreamedOutputOptionsParm object, layered on the generic ParmHandler machinery. Its name-based
 * lookup and update methods handle these two names case-insensitively and pass any other name to
 * the superclass. toWriter opens a "Linearization" element, writes Enabled as an attribute and the
 * nested options as a child element, then lets the superclass add its own content. Initialisation,
 * equality, default checks, reporting and cloning all allow the nested options to be null, because
 * the setter accepts null.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class LinearizationParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Data Members
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.clone");
	private static final DebugContext m_dcGetStreamedOutputOptions = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.getStreamedOutputOptions");
	private static final DebugContext m_dcSetStreamedOutputOptions = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParmHandler.setStreamedOutputOptions");
	/**
	 * Set at the start of toWriter and again after the nested options are written, so the rest of
	 * this element uses multi-line attribute layout whatever the nested write set.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// Constructor(s)
	public LinearizationParmHandler()
	{
		// Field initialisers for m_enabled and m_streamedOutputOptions have already run here, so
		// privateInit can reset both to their ordinary, non-preferred defaults.
		privateInit(false);
	}

	/**
	 * Applies preferred defaults only to properties that support them, leaving the others
	 * untouched, then asks the superclass for its preferred defaults; any exception from the
	 * superclass is discarded, so this class's values stay set.
	 */
	protected void initPreferredDefaults()
	{
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(true);
		}
		if (m_streamedOutputOptions != null && getStreamedOutputOptions().handlesPreferredDefaults())
		{
			getStreamedOutputOptions().init(true);
		}
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Resets this class's properties, then the superclass's preferred or ordinary defaults,
	 * falling back to the no-argument super.init() if the preferred form throws. When preferred is
	 * true the local properties are reset a second time, so their preferred values are the ones
	 * left even if the superclass step changed them.
	 */
	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);
		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			super.init();
		}
		if (preferred)
		{
			privateInit(preferred);
		}
		dc.exit();
	}

	/**
	 * Properties that support preferred defaults receive the flag; the others get plain init(), so
	 * preferred has no effect on them. Null nested options are skipped.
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
		if (m_streamedOutputOptions != null)
		{
			if (m_streamedOutputOptions.handlesPreferredDefaults())
			{
				m_streamedOutputOptions.init(preferred);
			}
			else
			{
				m_streamedOutputOptions.init();
			}
		}
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The log string is built only when level 5 is enabled, avoiding the concatenation
		// otherwise.
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		// Only "Enabled", in any case, is handled here; every other name, including
		// "StreamedOutputOptions", goes to the superclass. A null name throws
		// NullPointerException.
		if (name.equalsIgnoreCase("Enabled"))
		{
			parseEnabled(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	
	public void toWriter(IParmObjectWriter a_writer, boolean writeClassName, String nodeName) throws IOException
	{
	    // A null or empty node name falls back to "Linearization" from getParmDefaultNode.
	    if (nodeName == null || nodeName.length() == 0)
	        nodeName = getParmDefaultNode();
	    a_writer.setWritingTips(WRITING_TIPS);
	    if(writeClassName)
	    {
			 // The runtime class name, for example LinearizationParm rather than this abstract
			 // type, is passed with the element.
			 a_writer.startElement(nodeName, this.getClass().getName());
	    }
	    else
	    {
			 a_writer.startElement(nodeName);
	    }
	    // Primitives go out as attributes of the element just opened, so they are written before
	    // any child objects.
	    writePrimatives(a_writer);
	    writeObjects(a_writer);
	    a_writer.endElement(nodeName);
	}

	
	protected void writePrimatives(IParmObjectWriter a_writer) throws IOException
	{
		// Enabled is written when the writer asks for defaults, when its value is resolvable, or
		// when it differs from the default false; the unresolved text is written, not the resolved
		// value.
		if(a_writer.wantsDefaults() ||
			m_enabled.isResolvable() || !isEnabledDefaultValue())
			a_writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		super.writePrimatives(a_writer);
	}
	
	
	protected void writeObjects(IParmObjectWriter a_writer) throws IOException
	{
		boolean wantDefaultObjects = a_writer.wantsDefaultObjects();
		if (m_streamedOutputOptions != null)
		{
			// A non-null result means subtypes of StreamedOutputOptionsParm are known, and the
			// nested object is then written with its class name even when it holds defaults.
			boolean isSubclassImpl = (resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParm") != null);
			if(isSubclassImpl || wantDefaultObjects || !getStreamedOutputOptions().isDefault())
			{
				writeObject(a_writer, getStreamedOutputOptions(), isSubclassImpl, "streamedOutputOptions");
				a_writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(a_writer);
	}

	/**
	 * True only when Enabled holds its default, the nested options are absent or themselves
	 * default, and the superclass also reports default.
	 */
	public boolean isDefault()
	{
		if (! isEnabledDefaultValue())
			return false;
		if (m_streamedOutputOptions!=null && !getStreamedOutputOptions().isDefault())
			return false;
		return super.isDefault();
	}

	/**
	 * Equal when the Enabled items match, the nested options are both null or equal, and the
	 * superclass agrees; only instanceof is checked, so any two subclass instances can compare
	 * equal.
	 */
	public boolean equals(Object a_blb)
	{
		if (a_blb == null)
			return false;
		else if (!(a_blb instanceof LinearizationParmHandler))
			return false;
		LinearizationParmHandler oblb = (LinearizationParmHandler) a_blb;
		if (!m_enabled.equals(oblb.m_enabled))
			return false;
		if (m_streamedOutputOptions == null ? oblb.m_streamedOutputOptions != null
				: ! m_streamedOutputOptions.equals(oblb.m_streamedOutputOptions))
			return false;
		return super.equals(a_blb);
	}

	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	/**
	 * Appends the Enabled line, a newline and indentation, then the nested options indented four
	 * more columns or a null marker, then the superclass report, and returns the same buffer.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer buff)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_enabled.fillReportBuffer(buff, indentLevel);
		buff.append(LINE_SEPARATOR);
		fillWithIndentation(buff, indentLevel);
		if (m_streamedOutputOptions != null)
		{
			buff.append("StreamedOutputOptions...");
			buff.append(LINE_SEPARATOR);
			getStreamedOutputOptions().toReportString(indentLevel + 4, buff);
		}
		else
		{
			buff.append("StreamedOutputOptions = null");
		}
		super.toReportString(indentLevel, buff);
		dc.exit();
		return buff;
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		// The Enabled item is cloned with the new handler as its owner, and the nested options are
		// cloned too, so the copy does not share them with this handler.
		LinearizationParmHandler clone = (LinearizationParmHandler) super.clone();
		clone.m_enabled = (PropertyItemBoolean) m_enabled.clone(clone);
		if (m_streamedOutputOptions != null)
		{
			clone.m_streamedOutputOptions = (StreamedOutputOptionsParm) m_streamedOutputOptions.clone();
		}
		dc.exit();
		return clone;
	}

	// Enabled
	static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
		new PropertyInfoBoolean(
			"Enabled",
			0,
			"false",
			"If true enables Linearization",
			false,
			"false",
                        false);
	/**
	 * Each handler gets its own item built from the shared PROPERTY_INFO_Enabled, which
	 * LinearizationParmInfo also lists.
	 */
	protected PropertyItemBoolean m_enabled =
		new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	public void setEnabled(boolean val) throws com.selverix.d2e.parm.ParmException
	{
		m_enabled.setValue(val);
	}
	/**
	 * Text that the item cannot parse surfaces here as ParmException.
	 */
	protected void parseEnabled(String valueStr) throws com.selverix.d2e.parm.ParmException
	{
		m_enabled.parse(valueStr);
	}

	/**
	 * Whether the value of this parameter is the same as the default value.
	 * @return true if the parameter item value is the same as the default value.
	 */
	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}

	// StreamedOutputOptions
	static final PropertyInfo PROPERTY_INFO_StreamedOutputOptions =
		PropertyInfo.newObject(
			"StreamedOutputOptions",
			0,
			"com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParm"),
			"Settings that facilitate the use of linearization in applications that interface with d2e Vision via the Java API ."
				+ "  Such applications often provide a subclass of java.io.OutputStream to the JobRecord class before submitting it to the JobManager for execution."
				+ "  This is the output stream that the PdfGenerator will use to write the output PDF file to.  By default, the PdfGenerator requires that the output stream implement the com.selverix.d2e.io.ISeekable interface (see the Javadoc for details)."
				+ "  These options allow the API users to avoid having to implement this interface by enabling a buffering mechanism.");
	/**
	 * Created eagerly, so a new handler always has options; setStreamedOutputOptions accepts null,
	 * which is why later code checks for null before using this field.
	 */
	protected StreamedOutputOptionsParm m_streamedOutputOptions = new StreamedOutputOptionsParm();

	public StreamedOutputOptionsParm getStreamedOutputOptions()
	{
		DebugContext dc = m_dcGetStreamedOutputOptions;
		dc.entry();
		StreamedOutputOptionsParm outputParm = m_streamedOutputOptions;
		dc.exit(outputParm);
		return outputParm;
	}
	public void setStreamedOutputOptions(StreamedOutputOptionsParm streamedOutputOptions)
	{
		DebugContext dc = m_dcSetStreamedOutputOptions;
		dc.entry();
		// The new options take this handler's resolver, matching what setPoJobVarResolver does for
		// the current options.
		m_streamedOutputOptions = streamedOutputOptions;
		if( m_streamedOutputOptions != null )
		    m_streamedOutputOptions.setPoJobVarResolver( this.getPoJobVarResolver() );
		dc.exit(streamedOutputOptions);
	}
	
	public Object getParmByName(String name)
	{
		// Enabled comes back as a string and the options as the object itself; a null result, from
		// an unknown name or null options, is retried with the superclass.
		Object result = null;
		if (name.equalsIgnoreCase("enabled"))
		{
			result = m_enabled.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("streamedOutputOptions"))
		{
			result = m_streamedOutputOptions;
		}
		if(result == null)
		{
			result = super.getParmByName(name);
		}
		return result;
	}

    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, an unknown name gives null here rather than a superclass lookup.
        Object result = null;
        if (name.equalsIgnoreCase("enabled"))
        {
            result = m_enabled.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("streamedOutputOptions"))
        {
            result = m_streamedOutputOptions;
        }
        return result;
    }
   
	/**
	 * One metadata instance is shared by all handlers and returned by getParmInfo.
	 */
	static final public LinearizationParmInfo PARM_INFO = new LinearizationParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo recVal = null;
		if (name.equalsIgnoreCase("enabled"))
		{
			recVal = PROPERTY_INFO_Enabled;
		}
		else
		if (name.equalsIgnoreCase("streamedOutputOptions"))
		{
			recVal = PROPERTY_INFO_StreamedOutputOptions;
		}
		
		// Names other than the two above reach the superclass descriptor lookup.
		if(recVal == null)
		{
			recVal = super.getParmInfoByName(name);
		}
		return recVal;
	}

	
	public boolean isStandardStyle()
	{
		return true;
	}

	
	public ParmHandler getParmObjectByName(String prop)
	{
		ParmHandler returnObject = null;
		if(prop.equalsIgnoreCase("streamedOutputOptions"))
		{
			returnObject = m_streamedOutputOptions;
		}
		
		// Null options, or any name other than streamedOutputOptions, lead to the superclass
		// lookup.
		if(returnObject == null)
		{
			returnObject = super.getParmObjectByName(prop);
		}
		return returnObject;
	}

	
	public void applyParmObjectByName(String prop, ParmHandler obj) throws ParmException
	{
		if (prop.equalsIgnoreCase("streamedOutputOptions"))
		{
			// The cast throws ClassCastException for any other ParmHandler type; a null obj is
			// accepted and clears the options.
			setStreamedOutputOptions((StreamedOutputOptionsParm)obj);
		}
		else
		{
			super.applyParmObjectByName(prop, obj);
		}
	}


	public String getParmDefaultNode()
	{
		return "Linearization";
	}

    
    public void setPoJobVarResolver( JobVarResolver a_poJvr )
    {
    	super.setPoJobVarResolver( a_poJvr );
    	// Passes the resolver down so the nested options hold the same one as this handler;
    	// options set later receive it through setStreamedOutputOptions.
    	if( m_streamedOutputOptions != null )
    		m_streamedOutputOptions.setPoJobVarResolver( a_poJvr );
    }
	
}
