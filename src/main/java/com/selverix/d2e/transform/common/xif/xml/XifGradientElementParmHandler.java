package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract parm handler for a gradient element: two optional colour sub-objects plus direction,
 * steps and symmetric properties, layered on the graphic element parm.
 */
public abstract class XifGradientElementParmHandler 
	extends XifGraphicElementParm 
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.init");
	private static final DebugContext m_dcSetParmByName=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.writeXml");
	private static final DebugContext m_dcToString=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.toString");
	private static final DebugContext m_dcClone=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.clone");
		
	private static final DebugContext m_dcGetStartColor=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.getStartColor");
	private static final DebugContext m_dcSetStartColor=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.setStartColor");
	private static final DebugContext m_dcGetEndColor=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.getEndColor");
	private static final DebugContext m_dcSetEndColor=Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmHandler.setEndColor");
		
	/**
	 * Attributes of this node go on many lines; the same tips are re-applied after each sub-object
	 * write, so keep them in this one constant.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
		
	public XifGradientElementParmHandler() 
	{
		// Field initializers have already run here, so every property item exists before it is
		// reset.
		privateInit(false);
	}

	/** resets to the values stored in the parm info objects
	  * @see IParmInfo */
	public void init()
	{
		m_dcInit.entry();
			
		privateInit(false);
		super.init();
			
		m_dcInit.exit();
	}
		
	/** resets to the default values, using the preferred defaults when requested;
	  * falls back to the plain init of the super class if its preferred init fails. */
	public void init(boolean preferredDefaults)
	{
		// Order matters: this class's properties are reset first, then the super class, then this
		// class again when preferred defaults are asked for, so these properties end in the
		// preferred state whatever the super call did.
		m_dcInit.entry();
			
		privateInit(preferredDefaults);
		// If the super class cannot apply preferred defaults, the plain reset is used instead, so
		// this method never throws from that call.
		try
		{
			super.init(preferredDefaults);
		}catch (Exception e) {
			super.init();
		}
		if (preferredDefaults)
			this.privateInit(preferredDefaults);
			
		m_dcInit.exit();	
	}

	/**
	 * Only the items that report handling preferred defaults are touched; the others keep their
	 * current values. Colours are skipped when null.
	 */
	protected void initPreferredDefaults()
	{
		if (m_startColor!=null)
		{
			if (this.getStartColor().handlesPreferredDefaults()) {
				this.getStartColor().init(true);
			}
		}
		if (m_endColor!=null)
		{
			if (this.getEndColor().handlesPreferredDefaults()) {
				this.getEndColor().init(true);
			}
		}
		if (m_direction.handlesPreferredDefaults()) {
			m_direction.init(true);
		}
		if (m_steps.handlesPreferredDefaults()) {
			m_steps.init(true);
		}
		if (m_symmetric.handlesPreferredDefaults()) {
			m_symmetric.init(true);
		}
		// A failure in the super class's preferred init is swallowed, so this class's properties
		// stay set even then.
		try{
			super.init(true);
		}catch (Exception e) {}
	}
		
	/**
	 * The colours may be null after a set call; each is reset only if present. An item without
	 * preferred defaults always gets the plain init, whatever the flag.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if (m_startColor!=null)
			if (m_startColor.handlesPreferredDefaults()) {
				m_startColor.init(preferredDefaults);
			} else {
				m_startColor.init();
			}
		if (m_endColor!=null)
			if (m_endColor.handlesPreferredDefaults()) {
				m_endColor.init(preferredDefaults);
			} else {
				m_endColor.init();
			}
		if (m_direction.handlesPreferredDefaults()) {
			m_direction.init(preferredDefaults);
		}
		else {
			m_direction.init();
		}
		if (m_steps.handlesPreferredDefaults()) {
			m_steps.init(preferredDefaults);
		}
		else {
			m_steps.init();
		}
		if (m_symmetric.handlesPreferredDefaults()) {
			m_symmetric.init(preferredDefaults);
		}
		else {
			m_symmetric.init();
		}
	}
		
	/** Implementation of {@link ParmHandler#setParmByName}. Names not handled here
	  * are passed on to the super class.
	  * @exception com.selverix.d2e.parm.ParmException parameter parsing error. */
	public void setParmByName(String nam,String val) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5,"name="+nam+" : value="+val);
			
		// Names match case-insensitively; anything not listed here, including the colours, is
		// handled by the super class.
		if (nam.equalsIgnoreCase("Direction")) {
			this.parseDirection(val);
		} else if (nam.equalsIgnoreCase("Steps")) {
			this.parseSteps(val);
		} else if (nam.equalsIgnoreCase("Symmetric")) {
			this.parseSymmetric(val);
		} else {
		  super.setParmByName(nam,val);
		}
		m_dcSetParmByName.exit();
	}
		
	/** Writes the contents of this instance into the specified (parent) node, having nodeName as
	  * name. The function will write attributes for each primitive property (like strings, int, etc) and
	  * a sub-node for each object used by this instance.
	  * @param writer Xml writer
	  * @param writeClassName usually true, false only when class is known (i.e. the invoked method exists)
	  * @param nodeName node name to be used for writing the node, i.e. &lt;nodeName classname=&quot;..&quot;&gt;
	  * @throws java.io.IOException thrown when writing fails. */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) 
		throws IOException
	{
		//-- make sure our node has a name
		String myNodeName;
		// A null or empty node name falls back to "XifGradientElement".
		if (nodeName==null || nodeName.length()==0)
			myNodeName = getParmDefaultNode();
		else
			myNodeName=nodeName;

		// The tips are set before startElement so they apply to this node's attributes.
		writer.setWritingTips(WRITING_TIPS); //-- use this tips for this node
		if (writeClassName)
			writer.startElement(myNodeName,getClass().getName());
		else
			writer.startElement(myNodeName);
		// Attributes must be written before sub-elements, while the start tag is still open.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(myNodeName);
	}
		
	/** Writes all attributes and primitive properties of this instance.
	  * @param writer Xml Writer
	  * @throws java.io.IOException on error */
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// Example: with defaults off, direction HORIZONTAL, steps 0 and symmetric true, none of
		// the three attributes is written.
		boolean bDefaults= writer.wantsDefaults();
			
		// A resolvable value (one still holding an unresolved expression) is always written, so
		// the expression survives a round trip even when it would resolve to the default.
		if (bDefaults || m_direction.isResolvable() || !this.isDirectionDefaultValue()) writer.writePrimativeAsAttribute("direction",m_direction.getUnresolvedValue());
		if (bDefaults || m_steps.isResolvable() || !this.isStepsDefaultValue()) writer.writePrimativeAsAttribute("steps",m_steps.getUnresolvedValue());
		if (bDefaults || m_symmetric.isResolvable() || !this.isSymmetricDefaultValue()) writer.writePrimativeAsAttribute("symmetric",m_symmetric.getUnresolvedValue());
		// Super class attributes follow this class's own.
		super.writePrimatives(writer);
	}
		
	/** Writes all sub objects of this instance.
	  * @param writer Xml Writer 
	  * @throws java.io.IOException on error */
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		// A null colour writes nothing at all.
		boolean bDefaultObj=writer.wantsDefaultObjects();
						
		if (m_startColor!=null)
		{
			//-- determine whether this objects are 'known' by us
			String sSubType_StartColor=resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm");
			// When the colour type has known sub-types the object is written with its type, and
			// then always written, even in default state.
			boolean bWriteType_StartColor=(sSubType_StartColor!=null);
				
			if (bWriteType_StartColor || bDefaultObj || !getStartColor().isDefault()) {
				writeObject(writer,getStartColor(),bWriteType_StartColor,"startColor");
  				//-- re-apply tips in case the object messed with them
  				writer.setWritingTips(WRITING_TIPS);
			}				
		}
		if (m_endColor!=null)
		{
			//-- determine whether this objects are 'known' by us
			String sSubType_EndColor=resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm");
			boolean bWriteType_EndColor=(sSubType_EndColor!=null);
				
			if (bWriteType_EndColor || bDefaultObj || !getEndColor().isDefault()) {
				writeObject(writer,getEndColor(),bWriteType_EndColor,"endColor");
  				//-- re-apply tips in case the object messed with them
  				writer.setWritingTips(WRITING_TIPS);
			}				
		}
			
		//--- call implementation of super class
		super.writeObjects(writer);
	}

	/**
	 * Returns true if this instance is the default instance. 
	 * This method must return true if this instance has default state.
	 */
	public boolean isDefault()
	{
		if (!this.isDirectionDefaultValue()) return false;
		if (!this.isStepsDefaultValue()) return false;
		if (!this.isSymmetricDefaultValue()) return false;
		if (m_startColor!=null && !getStartColor().isDefault()) return false;
		if (m_endColor!=null && !getEndColor().isDefault()) return false;
		return super.isDefault();
	}
		
	/** compares this instance to the specified instance of the same type. derived implementations
	  * have to call their base {@link XifGradientElementParmHandler#equals} implementations. 
	  * @return true when their class is the same and all their values are semantically equal. */
	public boolean equals(Object obCompareTo)
	{ 
		if (obCompareTo==null) return false;
		// Any subclass instance passes this check; the super call decides the rest.
		if (!(obCompareTo instanceof XifGradientElementParmHandler)) return false; 
			
		XifGradientElementParmHandler objToCompare=(XifGradientElementParmHandler)obCompareTo;
		if (m_startColor==null ? objToCompare.m_startColor!=null : !m_startColor.equals(objToCompare.m_startColor)) return false;
		if (m_endColor==null ? objToCompare.m_endColor!=null : !m_endColor.equals(objToCompare.m_endColor)) return false;
		if (!m_direction.equals(objToCompare.m_direction)) return false;
		if (!m_steps.equals(objToCompare.m_steps)) return false;
		if (!m_symmetric.equals(objToCompare.m_symmetric)) return false;
		return super.equals(obCompareTo);
	}
		
	/** Returns a string representation of the receiver, filling this object's members
	  * into a StringBuffer which is then converted into a String representation (to allow
	  * for append instead of concatenate)
	  * @param recursionLevel indentation level for formatting embedded Xif object dumps.  
	  * @return String with all member-fields printed. */
	public String toReportString(int recursionLevel)
	{
		return this.toReportString(recursionLevel,new StringBuffer()).toString();
	}
		
	/** Returns a string representation of the receiver, filling this object's members
	  * into a StringBuffer which is then converted into a String representation (to allow for
	  * append instead of concatenate).
	  * @param recursionLevel indentation level for formatting embedded Xif object dumps.  
	  * @return recipient of report */		
	public StringBuffer toReportString(int recursionLevel, StringBuffer report)
	{
		// Each colour is dumped four columns deeper than this level; a null colour prints as "=
		// null".
		m_dcToString.entry();

		//-- format position properties for output
		fillWithIndentation(report,recursionLevel);
		if (m_startColor!=null)
		{
			report.append("StartColor...");
			report.append(ParmHandler.LINE_SEPARATOR);
			getStartColor().toReportString(recursionLevel+4, report);
		}
		else
			report.append("StartColor = null");
		report.append(ParmHandler.LINE_SEPARATOR);

		fillWithIndentation(report,recursionLevel);
		if (m_endColor!=null)
		{
			report.append("EndColor...");
			report.append(ParmHandler.LINE_SEPARATOR);
			getEndColor().toReportString(recursionLevel+4, report);
		}
		else
			report.append("EndColor = null");
		report.append(ParmHandler.LINE_SEPARATOR);
			
		m_direction.fillReportBuffer(report,recursionLevel);
		report.append(ParmHandler.LINE_SEPARATOR);
		m_steps.fillReportBuffer(report,recursionLevel);
		report.append(ParmHandler.LINE_SEPARATOR);
		m_symmetric.fillReportBuffer(report,recursionLevel);
			
		//-- call implementation of super class
		super.toReportString(recursionLevel,report);
			
		m_dcToString.exit();
		return report;
	}
		
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
			
		// super.clone gives a shallow copy; each mutable member is replaced below so the clone
		// shares no state with this instance.
		XifGradientElementParmHandler cloned=(XifGradientElementParmHandler) super.clone();
		if (m_startColor!=null)
			cloned.m_startColor=(MfctColorParm)m_startColor.clone();
		if (m_endColor!=null)
			cloned.m_endColor=(MfctColorParm)m_endColor.clone();

		// Property items are cloned with the clone as their parent, so they belong to the new
		// instance and not to this one.
		cloned.m_direction=(PropertyItemEnum_Direction)m_direction.clone(cloned);
		cloned.m_steps=(PropertyItemInt)m_steps.clone(cloned);
		cloned.m_symmetric=(PropertyItemBoolean)m_symmetric.clone(cloned);

		m_dcClone.exit();

		return cloned;
	}

	// --- Property Reading & Writing:  StartColor (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)
	/** info about the property StartColor */
	static final PropertyInfo PROPERTY_INFO_StartColor 
		= PropertyInfo.newObject(
			"StartColor",
			0,
			com.selverix.d2e.transform.common.mfct.parm.MfctColorParm.class.getName(),
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm"),
			"");
			
	// --- Property Reading & Writing:  StartColor (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)
	/** (Hidden) Member holding StartColor as passed to {@link #setStartColor} or as read from Xml */
	protected MfctColorParm m_startColor=new com.selverix.d2e.transform.common.mfct.parm.MfctColorParm();

	/** Returns StartColor property (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)*/
	public MfctColorParm getStartColor()
	{
		m_dcGetStartColor.entry();
		MfctColorParm result=m_startColor;

		m_dcGetStartColor.exit(result);
		return result;
	}

	/** Writes StartColor property (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm) */
	public void setStartColor(MfctColorParm value)
	{
		m_dcSetStartColor.entry();
		// Null is accepted and makes the colour optional; a non-null colour takes this handler's
		// job variable resolver.
		m_startColor=value;
		
		if (m_startColor!=null)
			m_startColor.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetStartColor.exit(value);
	}
					
	// --- Property Reading & Writing:  EndColor (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)
	/** info about the property EndColor */
	static final PropertyInfo PROPERTY_INFO_EndColor 
		= PropertyInfo.newObject(
			"EndColor",
			0,
			com.selverix.d2e.transform.common.mfct.parm.MfctColorParm.class.getName(),
			resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm"),
			"");
			
	// --- Property Reading & Writing:  EndColor (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)
	/** (Hidden) Member holding EndColor as passed to {@link #setEndColor} or as read from Xml */
	protected MfctColorParm m_endColor=new com.selverix.d2e.transform.common.mfct.parm.MfctColorParm();

	/** Returns EndColor property (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm)*/
	public MfctColorParm getEndColor()
	{
		m_dcGetEndColor.entry();
		MfctColorParm result=m_endColor;

		m_dcGetEndColor.exit(result);
		return result;
	}

	/** Writes EndColor property (com.selverix.d2e.transform.common.mfct.parm.MfctColorParm) */
	public void setEndColor(MfctColorParm value)
	{
		m_dcSetEndColor.entry();
		// Same rule as for the start colour: null is accepted, otherwise the resolver is passed
		// on.
		m_endColor=value;
		
		if (m_endColor!=null)
			m_endColor.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetEndColor.exit(value);
	}
					
	// --- Property Reading & Writing:  Direction (com.selverix.d2e.transform.common.xif.xml.DirectionEnum)
	/** info about the property Direction */
	static final PropertyInfo PROPERTY_INFO_Direction 
		= PropertyInfo.newEnum(
			"Direction",
			0,
			new String[]{"HORIZONTAL",
                         "VERTICAL",
                         "LEFTDIAG",
                         "RIGHTDIAG"},
			"com.selverix.d2e.transform.common.xif.xml.DirectionEnum",
			"HORIZONTAL",
			"",
			"HORIZONTAL");
			
	/**
	 * Allowed values are HORIZONTAL, VERTICAL, LEFTDIAG and RIGHTDIAG; the default is HORIZONTAL.
	 */
	protected PropertyItemEnum_Direction m_direction = new PropertyItemEnum_Direction(this,PROPERTY_INFO_Direction);

	/** Returns Direction property (com.selverix.d2e.transform.common.xif.xml.DirectionEnum)*/
	public DirectionEnum getDirection() {
		return m_direction.getValue();
	}

	/** Writes Direction property (com.selverix.d2e.transform.common.xif.xml.DirectionEnum) */
	public void setDirection(DirectionEnum value) throws ParmException {
		m_direction.setValue(value);
	}

	/** Parses Direction property (com.selverix.d2e.transform.common.xif.xml.DirectionEnum)*/
	protected void parseDirection(String value) throws ParmException {
		m_direction.parse(value);
	}
	/** Returns whether corresponding property does currently contain its default value */
	public boolean isDirectionDefaultValue() {
		return m_direction.isDefault();
	}
			    
	// --- Property Reading & Writing:  Steps (int)
	/** info about the property Steps */
	static final PropertyInfoInt PROPERTY_INFO_Steps 
		= new PropertyInfoInt(
			"Steps",
			0,
			"", "", 0,
			Integer.MIN_VALUE, Integer.MAX_VALUE,"0", 0);
			
	/**
	 * Any int is accepted; the default is 0.
	 */
	protected PropertyItemInt m_steps = new PropertyItemInt(this,PROPERTY_INFO_Steps);

	/** Returns Steps property (int)*/
	public int getSteps() {
		return m_steps.getValue();
	}

	/** Writes Steps property (int) */
	public void setSteps(int value) throws ParmException {
		m_steps.setValue(value);
	}

	/** Parses Steps property (int)*/
	protected void parseSteps(String value) throws ParmException {
		m_steps.parse(value);
	}
	/** Returns whether corresponding property does currently contain its default value */
	public boolean isStepsDefaultValue() {
		return m_steps.isDefaultValue();
	}
			    
	// --- Property Reading & Writing:  Symmetric (boolean)
	/** info about the property Symmetric */
	static final PropertyInfoBoolean PROPERTY_INFO_Symmetric 
		= new PropertyInfoBoolean(
			"Symmetric",
			0,
			"", "", true,
			"true",
			true);
			
	/**
	 * The default is true.
	 */
	protected PropertyItemBoolean m_symmetric = new PropertyItemBoolean(this,PROPERTY_INFO_Symmetric);

	/** Returns Symmetric property (boolean)*/
	public boolean getSymmetric() {
		return m_symmetric.getValue();
	}

	/** Writes Symmetric property (boolean) */
	public void setSymmetric(boolean value) throws ParmException {
		m_symmetric.setValue(value);
	}

	/** Parses Symmetric property (boolean)*/
	protected void parseSymmetric(String value) throws ParmException {
		m_symmetric.parse(value);
	}
	/** Returns whether corresponding property does currently contain its default value */
	public boolean isSymmetricDefaultValue() {
		return m_symmetric.isDefaultValue();
	}
			    
	/** Returns the specified private member if some,
	  * super.getParmByName() otherwise. */  
	public Object getParmByName(String name)
	{
		// A null member, such as a colour set to null, also falls through to the super class
		// lookup.
		Object result=null;
			
		if (name.equalsIgnoreCase("startColor"))
			result=m_startColor;
		else if (name.equalsIgnoreCase("endColor"))
			result=m_endColor;
		else if (name.equalsIgnoreCase("direction"))
			result = m_direction.getValueAsString();
		else if (name.equalsIgnoreCase("steps"))
			result = m_steps.getValueAsString();
		else if (name.equalsIgnoreCase("symmetric"))
			result = m_symmetric.getValueAsString();
			
		// The super class is asked only when no name above matched or the matched value is null.
		if (result==null)
		{
			result=super.getParmByName(name);
		}
		return result;
	}
		
	/** Returns the specified private member if some, super.getUnresolvedValueByName() otherwise. */
	public Object getUnresolvedValueByName(String name)
	{
		Object result=null;
			
		if (name.equalsIgnoreCase("startColor"))
			result=m_startColor;
		else if (name.equalsIgnoreCase("endColor"))
			result=m_endColor;
		else if (name.equalsIgnoreCase("direction"))
			result = m_direction.getUnresolvedValue();
		else if (name.equalsIgnoreCase("steps"))
			result = m_steps.getUnresolvedValue();
		else if (name.equalsIgnoreCase("symmetric"))
			result = m_symmetric.getUnresolvedValue();
			
		if (result==null)
			result=super.getUnresolvedValueByName(name);
		return result;
	}
		
	/**
	 *	The parm info object.
	 */
	public static final com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmInfo PARM_INFO
		= new com.selverix.d2e.transform.common.xif.xml.XifGradientElementParmInfo();
		
	/** Returns the <code>IParmInfo</code> object for this instance. 
	  * @see PropertyInfo. */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
		
	/**
	 * Returns specified property info.
	 * 
	 * @param name The name of the property for which the property info object must be returned. 
	 * @return the <code>PropertyInfo</code> object for requested property, or the super class's result if the specified property name could not be matched.  
	 */	
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result=null;
			
		if (name.equalsIgnoreCase("startColor"))
			result=PROPERTY_INFO_StartColor;
		else if (name.equalsIgnoreCase("endColor"))
			result=PROPERTY_INFO_EndColor;
		else if (name.equalsIgnoreCase("direction"))
			result=PROPERTY_INFO_Direction;
		else if (name.equalsIgnoreCase("steps"))
			result=PROPERTY_INFO_Steps;
		else if (name.equalsIgnoreCase("symmetric"))
			result=PROPERTY_INFO_Symmetric;
			
		// Unmatched names are resolved by the super class.
		if (result==null)
			result=super.getParmInfoByName(name);
		return result;
	}
		
	/** {@inheritDoc} */
	public boolean isStandardStyle()
	{
		return true;
	}
		
	/** Implementation of {@link ParmHandler#getParmObjectByName}. Returns the specified
	  * private member if some, <CODE>super.getParmObjectByName()</CODE>  otherwise. */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result=null;
			
		if (name.equalsIgnoreCase("startColor"))
			result=m_startColor;
		else if (name.equalsIgnoreCase("endColor"))
			result=m_endColor;
			
		// Only the colours are sub-objects here; other names go to the super class.
		if (result==null)
			result=super.getParmObjectByName(name);
		return result;
	}
		
	/** Implementation of {@link ParmHandler#applyParmObjectByName}. 
	  * {@inheritDoc} */
	public void applyParmObjectByName(String name,ParmHandler value) throws com.selverix.d2e.parm.ParmException
	{
		// The value is cast to MfctColorParm, so a handler of another type fails here with a
		// ClassCastException.
		if (name.equalsIgnoreCase("startColor"))
			setStartColor((MfctColorParm)value);
		else if (name.equalsIgnoreCase("endColor"))
			setEndColor((MfctColorParm)value);
		else
			super.applyParmObjectByName(name,value);
	}
		
	/** Implementation of {@link ParmHandler#getParmDefaultNode}. Returns the name of the
	  * default node to be used when parms of this type are written to XML. */	
	public String getParmDefaultNode()
	{
		return "XifGradientElement";
	}
		
	/** {@inheritDoc} */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		// The resolver is passed to the present colours as well, so they resolve the same job
		// variables as this handler.
		super.setPoJobVarResolver(jobVarResolver);
		if (m_startColor != null) m_startColor.setPoJobVarResolver(jobVarResolver);
		if (m_endColor != null) m_endColor.setPoJobVarResolver(jobVarResolver);
	}
		
	/**
	 * Holds the direction either as a parsed value or as an unresolved expression kept in
	 * m_resolvable.
	 */
	private class PropertyItemEnum_Direction extends PropertyItemPrimitive
	{
		/** holds the actual value of this property */
		private DirectionEnum m_value = DirectionEnum.HORIZONTAL;

		PropertyItemEnum_Direction(ParmHandler parent,PropertyInfo propertyInfo)
		{
			super(parent, propertyInfo);
		}

		/** {@inheritDoc} */
		public void init()
		{
			// Clearing m_resolvable drops any pending expression, so the reset value is not
			// overwritten by a later resolve.
			super.m_resolvable=null;
			m_value = DirectionEnum.HORIZONTAL;
		}
			
		/** {@inheritDoc} */
		public void init(boolean preferredDefaults)
		{
			super.m_resolvable=null;
			// Both branches give HORIZONTAL; the preferred default and the plain default are the
			// same.
			if (preferredDefaults) {
				m_value = DirectionEnum.HORIZONTAL;
			}
			else {
				m_value = DirectionEnum.HORIZONTAL;
			}
		}

		/** {@inheritDoc} */
		public boolean isDefault()
		{
			return getValue()==DirectionEnum.HORIZONTAL;
		}

		/** {@inheritDoc} */
		protected void parseResolvedString(String parmValueToBeParsed) throws ParmException
		{
			m_value = DirectionEnum.parseString(parmValueToBeParsed);
		}

		/** {@inheritDoc} */
		public DirectionEnum getValue()
		{
			// Any pending expression is resolved and parsed before the value is returned.
			resolveAndParse();
			return m_value;
		}
			
		/** {@inheritDoc} */ 
		public String getValueAsString()
		{
			// While an expression is pending, the expression text is returned rather than a
			// resolved value.
			if (super.m_resolvable!=null)
				return super.m_resolvable.toString();
			else
				return m_value.toString();
		}
			
		/** {@inheritDoc} */
		public void setValue(DirectionEnum value)
		{
			// Setting a value directly discards any pending expression.
			super.m_resolvable=null;
			m_value=value;
		}
			
		/** {@inheritDoc} */
		public boolean equals(Object obCompareTo)
		{ 
			boolean result=false;

			if (obCompareTo instanceof PropertyItemEnum_Direction)
			{
				PropertyItemEnum_Direction objToCompare=(PropertyItemEnum_Direction)obCompareTo;
				result=objToCompare.getValue()==this.getValue() || m_value.equals(objToCompare.m_value.toString());
			}
			return result;
		}
	}
}
