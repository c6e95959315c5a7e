package com.selverix.d2e.transform.component.tif.generator.parm;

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
 * Abstract handler for the five pass-through settings; each setting is a property item built from
 * a static descriptor, and every per-property method below must list the same five items in the
 * same way.
 */
public abstract class PassThroughModeParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/** Initializes all properties with non-preferred defaults. */
	public PassThroughModeParmHandler()
	{
		// Runs before any subclass constructor body, so the five members always hold non-preferred
		// defaults right after construction.
		privateInit(false);
	}
	
	/** Normal non-preferred init method. */
	public void init() 
	{
		DebugContext dc  = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/** Setups up defaults for this ParmHandler based on either actual or simulated parms. */
	public void init(boolean isPreferredDefaults) 
	{
		DebugContext dc  = m_dcInit;
		dc.entry();
		// Members are set up before the super class so their defaults exist whatever super.init
		// does.
		privateInit(isPreferredDefaults);
		
		try 
		{
			// If the super class cannot do preferred-defaults init, it falls back to its normal
			// init so the handler is still fully initialised.
			super.init(isPreferredDefaults);
		} 
		catch (Exception e) 
		{
			super.init();
		}
		// Runs the member init a second time only for preferred defaults, so that super.init
		// cannot leave the members' preferred values replaced.
		if (isPreferredDefaults)
			privateInit(isPreferredDefaults);
		dc.exit();
	}

	/** Calls init for all members of this ParmHandler that support preferred defaults processing. */
	protected void initPreferredDefaults()
	{
		// Only members that report preferred-default support are reset here; the rest keep their
		// current values.
		if (m_activateForGray.handlesPreferredDefaults()) 
			m_activateForGray.init(true);
		
		if (m_activateForBlackWhite.handlesPreferredDefaults()) 
			m_activateForBlackWhite.init(true);
		
		if (m_reuseG4Bytes.handlesPreferredDefaults()) 
			m_reuseG4Bytes.init(true);
		
		if (m_convertGrayToBlackWhite.handlesPreferredDefaults()) 
			m_convertGrayToBlackWhite.init(true);
		
		if (m_grayToBlackWhiteThreshold.handlesPreferredDefaults()) 
			m_grayToBlackWhiteThreshold.init(true);
		
		// Finally other items from our super class.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// Ignored.
		}
	}

 	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParmHandler.init");
 
	/** Common private initialization code to be called by all inits. */
	private void privateInit(boolean isPreferredDefaults) 
	{
		// Members without preferred-default support always get their plain init, whatever the flag
		// says.
		if (m_activateForGray.handlesPreferredDefaults()) 
			m_activateForGray.init(isPreferredDefaults);
		else 
			m_activateForGray.init();
		if (m_activateForBlackWhite.handlesPreferredDefaults()) 
			m_activateForBlackWhite.init(isPreferredDefaults);
		else 
			m_activateForBlackWhite.init();
		if (m_reuseG4Bytes.handlesPreferredDefaults()) 
			m_reuseG4Bytes.init(isPreferredDefaults);
		else 
			m_reuseG4Bytes.init();
		if (m_convertGrayToBlackWhite.handlesPreferredDefaults()) 
			m_convertGrayToBlackWhite.init(isPreferredDefaults);
		else 
			m_convertGrayToBlackWhite.init();
		if (m_grayToBlackWhiteThreshold.handlesPreferredDefaults()) 
			m_grayToBlackWhiteThreshold.init(isPreferredDefaults);
		else 
			m_grayToBlackWhiteThreshold.init();
	}
 
	/** Debug Context files. */
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParmHandler.clone");
	
	/** Writting tips, to indicate what the parm writing and code generation methods should assume about a ParmObect. */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public void setParmByName(String name, String value)throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5,"name="+name+ " : value="+value);
		
		// Names are matched case-insensitively; any name not listed here goes to the super class,
		// which decides how an unknown name fails.
		if (name.equalsIgnoreCase("ActivateForGray"))
		{
			parseActivateForGray(value);
		}
		else if (name.equalsIgnoreCase("ActivateForBlackWhite"))
		{
			parseActivateForBlackWhite(value);
		}
		else if (name.equalsIgnoreCase("ReuseG4Bytes"))
		{
			parseReuseG4Bytes(value);
		}
		else if (name.equalsIgnoreCase("ConvertGrayToBlackWhite"))
		{
			parseConvertGrayToBlackWhite(value);
		}
		else if (name.equalsIgnoreCase("GrayToBlackWhiteThreshold"))
		{
			parseGrayToBlackWhiteThreshold(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		
		dc.exit();
	}
	
	/** 
	* Writes this instance out to the given writer.
	* @param wr Writer to output into.
	* @param writeName true means to output the name of the handler class as attribute.
	
	* @param node Name to write this intance out as, null means to use the default node name.
	
	*/
	public void toWriter(IParmObjectWriter wr, boolean writeName, String node) throws IOException
	{
		// A null or empty node name both fall back to the default node name.
		if (node == null || node.length() == 0)
			node = getParmDefaultNode();
		// Tips are set before the element is started so they apply to the attributes written for
		// this node.
		wr.setWritingTips(WRITING_TIPS);
		if (writeName)
			wr.startElement(node, this.getClass().getName());
		else
			wr.startElement(node);
		// Attributes must be written before contained objects, while the start element is still
		// open for attributes.
		writePrimatives(wr);
		writeObjects(wr);
		wr.endElement(node);
	}
 
	/** Writes atts for primatives to the given stream. */
	protected void writePrimatives(IParmObjectWriter wr) throws IOException
	{
		boolean wantDefaults = wr.wantsDefaults();
		// A value is skipped only when it is the default, not resolvable, and the writer does not
		// want defaults; the unresolved form is written so a resolvable value keeps its original
		// text instead of the resolved result.
		if (wantDefaults || m_activateForGray.isResolvable() || isActivateForGrayDefaultValue() == false)
			wr.writePrimativeAsAttribute("activateForGray", m_activateForGray.getUnresolvedValue());
		if (wantDefaults || m_activateForBlackWhite.isResolvable() || isActivateForBlackWhiteDefaultValue() == false)
			wr.writePrimativeAsAttribute("activateForBlackWhite", m_activateForBlackWhite.getUnresolvedValue());
		if (wantDefaults || m_reuseG4Bytes.isResolvable() || isReuseG4BytesDefaultValue() == false)
			wr.writePrimativeAsAttribute("reuseG4Bytes", m_reuseG4Bytes.getUnresolvedValue());
		if (wantDefaults || m_convertGrayToBlackWhite.isResolvable() || isConvertGrayToBlackWhiteDefaultValue() == false)
			wr.writePrimativeAsAttribute("convertGrayToBlackWhite", m_convertGrayToBlackWhite.getUnresolvedValue());
		if (wantDefaults || m_grayToBlackWhiteThreshold.isResolvable() || isGrayToBlackWhiteThresholdDefaultValue() == false)
			wr.writePrimativeAsAttribute("grayToBlackWhiteThreshold", m_grayToBlackWhiteThreshold.getUnresolvedValue());
			
		super.writePrimatives(wr);
	}
	
	/** Writes contained objects to the given stream. */
	protected void writeObjects(IParmObjectWriter wr) throws IOException
	{
		// No local objects are written here; only the super class's objects are.
		int count = 0;
		
		boolean wantDefaults = wr.wantsDefaultObjects();
		super.writeObjects(wr);
	}
	
	/** Calls the default method on all our contained objects to see if they are defaulted.  This determines if a node needs to be written. */
	public boolean isDefault()
	{
		// Any one non-default property is enough to make the whole node non-default and so worth
		// writing.
		if (isActivateForGrayDefaultValue() == false) return false;
		if (isActivateForBlackWhiteDefaultValue() == false) return false;
		if (isReuseG4BytesDefaultValue() == false) return false;
		if (isConvertGrayToBlackWhiteDefaultValue() == false) return false;
		if (isGrayToBlackWhiteThresholdDefaultValue() == false) return false;
		
		return super.isDefault();
	}
	
	/** We manually check to see if our contained objects are equal. */
	public boolean equals(Object o)
	{
		if (o == null) return false;
		// Any subclass instance is accepted, so two different subclasses holding equal values can
		// compare equal here.
		if (!(o instanceof PassThroughModeParmHandler)) return false;
		
		PassThroughModeParmHandler other = (PassThroughModeParmHandler) o;
		if (!m_activateForGray.equals(other.m_activateForGray)) return false;
		if (!m_activateForBlackWhite.equals(other.m_activateForBlackWhite)) return false;
		if (!m_reuseG4Bytes.equals(other.m_reuseG4Bytes)) return false;
		if (!m_convertGrayToBlackWhite.equals(other.m_convertGrayToBlackWhite)) return false;
		if (!m_grayToBlackWhiteThreshold.equals(other.m_grayToBlackWhiteThreshold)) return false;
		return super.equals(o);
	}


	/** Debug method that shows the contents of this intance.  */
	public String toReportString(int indentLevel)
	{
		StringBuffer buf = new StringBuffer();
		
		return toReportString(indentLevel, buf).toString();
	}

	/** Debug method that shows the contents of this intance.  */
	public StringBuffer toReportString(int indentLevel, StringBuffer inputBuf)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		StringBuffer buf = inputBuf;

		m_activateForGray.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_activateForBlackWhite.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_reuseG4Bytes.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_convertGrayToBlackWhite.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_grayToBlackWhiteThreshold.fillReportBuffer(buf, indentLevel);
		// The last member gets no line separator of its own; the super class's report follows
		// straight after it.
		super.toReportString(indentLevel, buf);
		dc.exit();
		
		return buf;
	}

	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		// Each member is cloned with the new owner so the copy's items point at the copy rather
		// than at this instance.
		PassThroughModeParmHandler other = (PassThroughModeParmHandler) super.clone();

		other.m_activateForGray = (PropertyItemBoolean) this.m_activateForGray.clone(other);

		other.m_activateForBlackWhite = (PropertyItemBoolean) this.m_activateForBlackWhite.clone(other);

		other.m_reuseG4Bytes = (PropertyItemBoolean) this.m_reuseG4Bytes.clone(other);

		other.m_convertGrayToBlackWhite = (PropertyItemBoolean) this.m_convertGrayToBlackWhite.clone(other);

		other.m_grayToBlackWhiteThreshold = (PropertyItemInt) this.m_grayToBlackWhiteThreshold.clone(other);

		dc.exit();
		return other;
	}
	/**
	 * ActivateForGray is the only property whose default is true.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ActivateForGray = new PropertyInfoBoolean("ActivateForGray", 0, "true","Full page gray scale images will be passed as is, recompressed as LZW with the DPI and size preserved.",true,"true",true);
	protected PropertyItemBoolean m_activateForGray = new PropertyItemBoolean(this, PROPERTY_INFO_ActivateForGray);
	/**  
	Full page gray scale images will be passed as is, recompressed as LZW with the DPI and size preserved. 
	
	@see PassThroughModeParmHandler#setActivateForGray
	@see PassThroughModeParmHandler#parseActivateForGray

	@see PassThroughModeParmHandler#isActivateForGrayDefaultValue

	*/
	public boolean getActivateForGray()
	{
		return m_activateForGray.getValue();
	}

	/**  
	Full page gray scale images will be passed as is, recompressed as LZW with the DPI and size preserved. 
	
	@see PassThroughModeParmHandler#getActivateForGray
	@see PassThroughModeParmHandler#parseActivateForGray

	@see PassThroughModeParmHandler#isActivateForGrayDefaultValue

	*/
	public void setActivateForGray(boolean val) throws ParmException
	{
			m_activateForGray.setValue(val);
	}

	/**  
	Full page gray scale images will be passed as is, recompressed as LZW with the DPI and size preserved. 
	
	@see PassThroughModeParmHandler#setActivateForGray
	@see PassThroughModeParmHandler#getActivateForGray

	@see PassThroughModeParmHandler#isActivateForGrayDefaultValue

	*/
	protected void parseActivateForGray(String val) throws ParmException
	{
		m_activateForGray.parse(val);
	}

	/**  
	Checks to determine if the property ActivateForGray is set to it's default value.  
	
	@see PassThroughModeParmHandler#setActivateForGray
	@see PassThroughModeParmHandler#getActivateForGray
	@see PassThroughModeParmHandler#parseActivateForGray
	*/
	public boolean isActivateForGrayDefaultValue()
	{
		return m_activateForGray.isDefaultValue();
	}


	static final PropertyInfoBoolean PROPERTY_INFO_ActivateForBlackWhite = new PropertyInfoBoolean("ActivateForBlackWhite", 0, "false","Full page black/white images will have their DPI and size preserved.",false,"false",false);
	protected PropertyItemBoolean m_activateForBlackWhite = new PropertyItemBoolean(this, PROPERTY_INFO_ActivateForBlackWhite);
	/**  
	Full page black/white images will have their DPI and size preserved. 
	
	@see PassThroughModeParmHandler#setActivateForBlackWhite
	@see PassThroughModeParmHandler#parseActivateForBlackWhite

	@see PassThroughModeParmHandler#isActivateForBlackWhiteDefaultValue

	*/
	public boolean getActivateForBlackWhite()
	{
		return m_activateForBlackWhite.getValue();
	}

	/**  
	Full page black/white images will have their DPI and size preserved. 
	
	@see PassThroughModeParmHandler#getActivateForBlackWhite
	@see PassThroughModeParmHandler#parseActivateForBlackWhite

	@see PassThroughModeParmHandler#isActivateForBlackWhiteDefaultValue

	*/
	public void setActivateForBlackWhite(boolean val) throws ParmException
	{
			m_activateForBlackWhite.setValue(val);
	}

	/**  
	Full page black/white images will have their DPI and size preserved. 
	
	@see PassThroughModeParmHandler#setActivateForBlackWhite
	@see PassThroughModeParmHandler#getActivateForBlackWhite

	@see PassThroughModeParmHandler#isActivateForBlackWhiteDefaultValue

	*/
	protected void parseActivateForBlackWhite(String val) throws ParmException
	{
		m_activateForBlackWhite.parse(val);
	}

	/**  
	Checks to determine if the property ActivateForBlackWhite is set to it's default value.  
	
	@see PassThroughModeParmHandler#setActivateForBlackWhite
	@see PassThroughModeParmHandler#getActivateForBlackWhite
	@see PassThroughModeParmHandler#parseActivateForBlackWhite
	*/
	public boolean isActivateForBlackWhiteDefaultValue()
	{
		return m_activateForBlackWhite.isDefaultValue();
	}


	static final PropertyInfoBoolean PROPERTY_INFO_ReuseG4Bytes = new PropertyInfoBoolean("ReuseG4Bytes", 0, "false","",false,"false",false);
	protected PropertyItemBoolean m_reuseG4Bytes = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseG4Bytes);
	/**  
	@see PassThroughModeParmHandler#setReuseG4Bytes
	@see PassThroughModeParmHandler#parseReuseG4Bytes

	@see PassThroughModeParmHandler#isReuseG4BytesDefaultValue

	*/
	public boolean getReuseG4Bytes()
	{
		return m_reuseG4Bytes.getValue();
	}

	/**  
	@see PassThroughModeParmHandler#getReuseG4Bytes
	@see PassThroughModeParmHandler#parseReuseG4Bytes

	@see PassThroughModeParmHandler#isReuseG4BytesDefaultValue

	*/
	public void setReuseG4Bytes(boolean val) throws ParmException
	{
			m_reuseG4Bytes.setValue(val);
	}

	/**  
	@see PassThroughModeParmHandler#setReuseG4Bytes
	@see PassThroughModeParmHandler#getReuseG4Bytes

	@see PassThroughModeParmHandler#isReuseG4BytesDefaultValue

	*/
	protected void parseReuseG4Bytes(String val) throws ParmException
	{
		m_reuseG4Bytes.parse(val);
	}

	/**  
	Checks to determine if the property ReuseG4Bytes is set to it's default value.  
	
	@see PassThroughModeParmHandler#setReuseG4Bytes
	@see PassThroughModeParmHandler#getReuseG4Bytes
	@see PassThroughModeParmHandler#parseReuseG4Bytes
	*/
	public boolean isReuseG4BytesDefaultValue()
	{
		return m_reuseG4Bytes.isDefaultValue();
	}


	static final PropertyInfoBoolean PROPERTY_INFO_ConvertGrayToBlackWhite = new PropertyInfoBoolean("ConvertGrayToBlackWhite", 0, "false","True if Gray Scale images will be converted (ditherred) to Black/White",false,"false",false);
	protected PropertyItemBoolean m_convertGrayToBlackWhite = new PropertyItemBoolean(this, PROPERTY_INFO_ConvertGrayToBlackWhite);
	/**  
	True if Gray Scale images will be converted (ditherred) to Black/White 
	
	@see PassThroughModeParmHandler#setConvertGrayToBlackWhite
	@see PassThroughModeParmHandler#parseConvertGrayToBlackWhite

	@see PassThroughModeParmHandler#isConvertGrayToBlackWhiteDefaultValue

	*/
	public boolean getConvertGrayToBlackWhite()
	{
		return m_convertGrayToBlackWhite.getValue();
	}

	/**  
	True if Gray Scale images will be converted (ditherred) to Black/White 
	
	@see PassThroughModeParmHandler#getConvertGrayToBlackWhite
	@see PassThroughModeParmHandler#parseConvertGrayToBlackWhite

	@see PassThroughModeParmHandler#isConvertGrayToBlackWhiteDefaultValue

	*/
	public void setConvertGrayToBlackWhite(boolean val) throws ParmException
	{
			m_convertGrayToBlackWhite.setValue(val);
	}

	/**  
	True if Gray Scale images will be converted (ditherred) to Black/White 
	
	@see PassThroughModeParmHandler#setConvertGrayToBlackWhite
	@see PassThroughModeParmHandler#getConvertGrayToBlackWhite

	@see PassThroughModeParmHandler#isConvertGrayToBlackWhiteDefaultValue

	*/
	protected void parseConvertGrayToBlackWhite(String val) throws ParmException
	{
		m_convertGrayToBlackWhite.parse(val);
	}

	/**  
	Checks to determine if the property ConvertGrayToBlackWhite is set to it's default value.  
	
	@see PassThroughModeParmHandler#setConvertGrayToBlackWhite
	@see PassThroughModeParmHandler#getConvertGrayToBlackWhite
	@see PassThroughModeParmHandler#parseConvertGrayToBlackWhite
	*/
	public boolean isConvertGrayToBlackWhiteDefaultValue()
	{
		return m_convertGrayToBlackWhite.isDefaultValue();
	}


	/**
	 * Threshold is limited to 0..255; 0 selects dithering and 1..255 is a gray level, for example
	 * 128 turns pels at 128 or above to black.
	 */
	static final PropertyInfoInt PROPERTY_INFO_GrayToBlackWhiteThreshold = new PropertyInfoInt("GrayToBlackWhiteThreshold", 0, "0","Controls how Gray images are converted to Bllack/White.  0 will use a ditherring algorythm and is the default.  Other values are taken as an intensity of gray, 1-255. If the gray pel is same or more intense, it will be converted to black, otherwise white.",0,0,255,"0",0);
	protected PropertyItemInt m_grayToBlackWhiteThreshold = new PropertyItemInt(this, PROPERTY_INFO_GrayToBlackWhiteThreshold);
	/**  
	Controls how Gray images are converted to Bllack/White.  0 will use a ditherring algorythm and is the default.  Other values are taken as an intensity of gray, 1-255. If the gray pel is same or more intense, it will be converted to black, otherwise white.
	
	@see PassThroughModeParmHandler#setGrayToBlackWhiteThreshold
	@see PassThroughModeParmHandler#parseGrayToBlackWhiteThreshold

	@see PassThroughModeParmHandler#isGrayToBlackWhiteThresholdDefaultValue

	*/
	public int getGrayToBlackWhiteThreshold()
	{
		// The item value is cast down to int; the 0..255 range fits without loss.
		return m_grayToBlackWhiteThreshold.getValue();
	}

	/**  
	Controls how Gray images are converted to Bllack/White.  0 will use a ditherring algorythm and is the default.  Other values are taken as an intensity of gray, 1-255. If the gray pel is same or more intense, it will be converted to black, otherwise white.
	
	@param val the new threshold

	@see PassThroughModeParmHandler#getGrayToBlackWhiteThreshold
	@see PassThroughModeParmHandler#parseGrayToBlackWhiteThreshold

	@see PassThroughModeParmHandler#isGrayToBlackWhiteThresholdDefaultValue

	*/
	public void setGrayToBlackWhiteThreshold(int val) throws ParmException
	{
			m_grayToBlackWhiteThreshold.setValue(val);
	}

	/**  
	Controls how Gray images are converted to Bllack/White.  0 will use a ditherring algorythm and is the default.  Other values are taken as an intensity of gray, 1-255. If the gray pel is same or more intense, it will be converted to black, otherwise white.
	
	@see PassThroughModeParmHandler#setGrayToBlackWhiteThreshold
	@see PassThroughModeParmHandler#getGrayToBlackWhiteThreshold

	@see PassThroughModeParmHandler#isGrayToBlackWhiteThresholdDefaultValue

	*/
	protected void parseGrayToBlackWhiteThreshold(String val) throws ParmException
	{
		m_grayToBlackWhiteThreshold.parse(val);
	}

	/**  
	Checks to determine if the property GrayToBlackWhiteThreshold is set to it's default value.  
	
	@see PassThroughModeParmHandler#setGrayToBlackWhiteThreshold
	@see PassThroughModeParmHandler#getGrayToBlackWhiteThreshold
	@see PassThroughModeParmHandler#parseGrayToBlackWhiteThreshold
	*/
	public boolean isGrayToBlackWhiteThresholdDefaultValue()
	{
		return m_grayToBlackWhiteThreshold.isDefaultValue();
	}


	/** Gets the value of the indicated property. */
	public Object getParmByName(String name)
	{
		// Unlike setParmByName, an unmatched name or a null string value from a member falls
		// through to the super class.
		Object result = null;
		if (name.equalsIgnoreCase("activateForGray"))
		{
			result = m_activateForGray.getValueAsString();		}
		else if (name.equalsIgnoreCase("activateForBlackWhite"))
		{
			result = m_activateForBlackWhite.getValueAsString();		}
		else if (name.equalsIgnoreCase("reuseG4Bytes"))
		{
			result = m_reuseG4Bytes.getValueAsString();		}
		else if (name.equalsIgnoreCase("convertGrayToBlackWhite"))
		{
			result = m_convertGrayToBlackWhite.getValueAsString();		}
		else if (name.equalsIgnoreCase("grayToBlackWhiteThreshold"))
		{
			result = m_grayToBlackWhiteThreshold.getValueAsString();		}
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}
	
	/** 
	 * return original value for this property and null otherwise
	 */
	public Object getUnresolvedValueByName(String name) {
		// Names outside these five return null; the super class is never asked.
		String result = null;
		if (name.equalsIgnoreCase("ActivateForGray"))
		{
			result = m_activateForGray.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("ActivateForBlackWhite"))
		{
			result = m_activateForBlackWhite.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("ReuseG4Bytes"))
		{
			result = m_reuseG4Bytes.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("ConvertGrayToBlackWhite"))
		{
			result = m_convertGrayToBlackWhite.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("GrayToBlackWhiteThreshold"))
		{
			result = m_grayToBlackWhiteThreshold.getUnresolvedValue();
		}
		return result;
	}
		

	/** Descriptor of this handler's properties. */
	public static final PassThroughModeParmInfo PARM_INFO = new PassThroughModeParmInfo();
	/** Returns the descriptor instance that describes this handler's properties. */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/** Returns the property descriptor for the indicated property. */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Unknown names go to the super class for their descriptor.
		if (name.equalsIgnoreCase("activateForGray"))
		{
			result = PROPERTY_INFO_ActivateForGray;
		}
		else if (name.equalsIgnoreCase("activateForBlackWhite"))
		{
			result = PROPERTY_INFO_ActivateForBlackWhite;
		}
		else if (name.equalsIgnoreCase("reuseG4Bytes"))
		{
			result = PROPERTY_INFO_ReuseG4Bytes;
		}
		else if (name.equalsIgnoreCase("convertGrayToBlackWhite"))
		{
			result = PROPERTY_INFO_ConvertGrayToBlackWhite;
		}
		else if (name.equalsIgnoreCase("grayToBlackWhiteThreshold"))
		{
			result = PROPERTY_INFO_GrayToBlackWhiteThreshold;
		}
		if (result == null)
			result = super.getParmInfoByName(name);
		return result;
	}


	/** Always true: this handler uses the standard style. */
	public boolean isStandardStyle()
	{
		return true;
	}

	/** Returns the property object for the indicated property. */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result = null;
		// This handler holds no contained objects of its own, so the lookup always goes to the
		// super class.
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	/** Simply applies the given parm object to this ParmObject. */	
	public void applyParmObjectByName(String parmName, ParmHandler value) throws ParmException
	{
		super.applyParmObjectByName(parmName, value);
	}

	/** Returns the name of the default (typical) tag used to write this ParmHandler out. */	
	public String getParmDefaultNode() {
		// Used by toWriter whenever no node name, or an empty one, is given.
		return "PassThroughMode";
	}

	/** ReInitializes JobVarResolver and its dependent objects */
	public void setPoJobVarResolver(JobVarResolver theResolver)
	{
		super.setPoJobVarResolver(theResolver);
	}
												
}
