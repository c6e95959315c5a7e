package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

	/**
	 * Parm handler for the location of a Table of Contents entry.
	 */
	public abstract class TocXftEntryLocationParmHandler extends ParmHandler implements IHasPreferredDefaults
	{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler.clone");


		private static final WritingTips WRITING_TIPS =  WritingTips.ATTS_ON_MANY_LINES;

		//Construct a TocXftEntryLocationParmHandler.
public TocXftEntryLocationParmHandler()
{
	// Field initializers run before the constructor body, so the six property items already exist
	// when they are reset here.
	this.privateInit(false);
}

public void init()
{
	DebugContext dc = m_dcInit;
	dc.entry();
	// Own properties are reset before the superclass resets its state.
	this.privateInit(false);
	super.init();
	dc.exit();
}


/**
 * Resets every property, taking preferred defaults where a property supports them.
 */
public void init(boolean preferred)
{
	DebugContext dc = m_dcInit;
	dc.entry();
	this.privateInit(preferred);
	// If the superclass cannot apply preferred defaults it is reset with plain defaults, so init
	// never fails here.
	try {
		super.init(preferred);
	} catch(Exception e) {
		super.init();
	}
	// The properties are reset a second time after the superclass init so that preferred values
	// set by this class win over anything the superclass changed.
	if(preferred)
	{
		this.privateInit(preferred);
	}
	dc.exit();
}

		/**
		 * Initialize this object using preferred defaults for this
		 * specific class.
		 *
		 * Pre-conditions:
		 * - none.
		 *
		 * Post-conditions:
		 * - this object is in its initial, ready-to-use state.
		 */
		protected void initPreferredDefaults()
		{
			// Only properties that support preferred defaults are touched; the others keep their
			// current values.
			if(m_xPosition.handlesPreferredDefaults()) { m_xPosition.init(true); }
			if(m_yPosition.handlesPreferredDefaults()) { m_yPosition.init(true); }
			if(m_width.handlesPreferredDefaults()) { m_width.init(true); }
			if(m_height.handlesPreferredDefaults()) { m_height.init(true); }
			if(m_zoom.handlesPreferredDefaults()) { m_zoom.init(true); }
			if(m_view.handlesPreferredDefaults()) { m_view.init(true); }
// Any failure of the superclass preferred init is ignored, leaving this object's properties
// initialized.
try {			super.init(true);
		} catch(Exception e) { }
		}
		
		//Initialize a TocXftEntryLocationParmHandler for use...
private void privateInit(boolean preferred)
		{{

		// Properties without preferred defaults always get a plain init, whatever the flag says.
		if(m_xPosition.handlesPreferredDefaults())
		{
			m_xPosition.init(preferred);
		}
		else
		{
			m_xPosition.init();
		}
		
		if(m_yPosition.handlesPreferredDefaults())
		{
			m_yPosition.init(preferred);
		}
		else
		{
			m_yPosition.init();
		}
		
		if(m_width.handlesPreferredDefaults())
		{
			m_width.init(preferred);
		}
		else
		{
			m_width.init();
		}
		
		if(m_height.handlesPreferredDefaults())
		{
			m_height.init(preferred);
		}
		else
		{
			m_height.init();
		}
		
		if(m_zoom.handlesPreferredDefaults())
		{
			m_zoom.init(preferred);
		}
		else
		{
			m_zoom.init();
		}
		
		if(m_view.handlesPreferredDefaults())
		{
			m_view.init(preferred);
		}
		else
		{
			m_view.init();
		}
		}
		
		}



		//Method for setting a parameter of a parm handler by name with an argument of a string.
public void setParmByName(String name, String arg) throws ParmException
		{
			DebugContext dc = m_dcSetParmByName;
			dc.entry();
			
			if(dc.isEnabled(5))
				dc.log(5, "name=" + name + " : " + "value=" + arg);
			
			// Names match case-insensitively; an unrecognized name is passed to the superclass,
			// which decides whether it is an error.
			if(name.equalsIgnoreCase("XPosition"))
			{
				this.parseXPosition(arg);
			}
			else
			if(name.equalsIgnoreCase("YPosition"))
			{
				this.parseYPosition(arg);
			}
			else
			if(name.equalsIgnoreCase("Width"))
			{
				this.parseWidth(arg);
			}
			else
			if(name.equalsIgnoreCase("Height"))
			{
				this.parseHeight(arg);
			}
			else
			if(name.equalsIgnoreCase("Zoom"))
			{
				this.parseZoom(arg);
			}
			else
			if(name.equalsIgnoreCase("View"))
			{
				this.parseView(arg);
			}
			else
			{
				super.setParmByName(name, arg);
			}
			dc.exit();
		}
		

		/**
		 * Write a parm object to the given writer.
		 *
		 * @param writer the parm object formatter to write to.
		 * @param writeClassName if true, include a className="" att in the element.
		 * @param nodeName name to use as the node name.  If null or empty,
		 * getParmDefaultNode() is used.
		 */
		public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
		{
			// A null or empty node name falls back to "TocXftEntryLocation".
			if(nodeName == null || nodeName.length() == 0)
			{
				nodeName = this.getParmDefaultNode();
			}
			
			// Each attribute is written on its own line.
			writer.setWritingTips(WRITING_TIPS);
			
			if(writeClassName) {
				writer.startElement(nodeName, this.getClass().getName());
			}
			else {
				writer.startElement(nodeName);
			}
			
			// Attributes must be written after startElement and before any child objects or
			// endElement.
			this.writePrimatives(writer);
			
			this.writeObjects(writer);
			
			writer.endElement(nodeName);
		}
		
		
		/**
		 * Utility routine to make it easy for subclasses to write
		 * attributes as primatve values.
		 * 
		 * Pre-conditions:
		 * - ObjectWriter.startElement(...) called.
		 * 
		 * Post-conditions:
		 * - ObjectWriter.StartElement's attribute list has been modified.
		 */
		protected void writePrimatives(IParmObjectWriter writer) throws IOException
		{
			// An attribute is written when the writer asks for defaults, when it holds an
			// unresolved variable reference, or when its value differs from the default.
			// Resolvable values are always kept so the reference survives a round trip.
			boolean writeDefs = writer.wantsDefaults();
			if(writeDefs || m_xPosition.isResolvable() || !this.isXPositionDefaultValue())
			{
				// The unresolved text is written, not the resolved number, so variable references
				// are kept as written.
				writer.writePrimativeAsAttribute("xPosition", m_xPosition.getUnresolvedValue());
			}
			if(writeDefs || m_yPosition.isResolvable() || !this.isYPositionDefaultValue())
			{
				writer.writePrimativeAsAttribute("yPosition", m_yPosition.getUnresolvedValue());
			}
			if(writeDefs || m_width.isResolvable() || !this.isWidthDefaultValue())
			{
				writer.writePrimativeAsAttribute("width", m_width.getUnresolvedValue());
			}
			if(writeDefs || m_height.isResolvable() || !this.isHeightDefaultValue())
			{
				writer.writePrimativeAsAttribute("height", m_height.getUnresolvedValue());
			}
			if(writeDefs || m_zoom.isResolvable() || !this.isZoomDefaultValue())
			{
				writer.writePrimativeAsAttribute("zoom", m_zoom.getUnresolvedValue());
			}
			if(writeDefs || m_view.isResolvable() || !this.isViewDefaultValue())
			{
				writer.writePrimativeAsAttribute("view", m_view.getUnresolvedValue());
			}
			
			super.writePrimatives(writer);
		}
		
		
		/**
		 * Utility routine to make it easy for subclasses to write
		 * attributes as objects under a specific node.
		 * 
		 * Pre-conditions:
		 * - ObjectWriter.startElement(...) already called.
		 * 
		 * Post-conditions:
		 * - the writer's current node has not been changed.
		 * - any objects used by this parm handler have been written
		 *   to the current node.
		 */
		protected void writeObjects(IParmObjectWriter writer) throws IOException
		{
			// This class has no child objects, so the result of this call is not used.
			writer.wantsDefaultObjects();
			
			super.writeObjects(writer);
		}



		/**
		 * Determine whether this Parm Handler contains only default values.
		 *
		 * Pre-conditions:
		 * - none.
		 *
		 * Post-conditions:
		 * - returns true if this object has nothing but default values in it.
		 */
		public boolean isDefault()
		{
			// Returns false at the first property that differs from its default; the superclass is
			// asked only when all six are default.
			if(!this.isXPositionDefaultValue()) {
				return false;
			}
			if(!this.isYPositionDefaultValue()) {
				return false;
			}
			if(!this.isWidthDefaultValue()) {
				return false;
			}
			if(!this.isHeightDefaultValue()) {
				return false;
			}
			if(!this.isZoomDefaultValue()) {
				return false;
			}
			if(!this.isViewDefaultValue()) {
				return false;
			}
			return super.isDefault();
		}

 		
		/**
		 * Compare two TocXftEntryLocation items for equality.
		 *
		 * Pre-conditions:
		 * - both items are initialized.
		 *
		 * Post-conditions:
		 * - returns true if the two items contain identical values,
		 *   false if there is any difference.
		 */
		public boolean equals(Object otherObj)
		{
			// Any subclass instance can be compared. Both objects must match on all six properties
			// and on the superclass state.
			if(otherObj == null)
			{
				return false;
			}
			else
			if(!(otherObj instanceof TocXftEntryLocationParmHandler))
			{
				return false;
			}
			
			TocXftEntryLocationParmHandler other = (TocXftEntryLocationParmHandler)otherObj;
			 
			if(!m_xPosition.equals(other.m_xPosition)) {
				return false; 
			}
			if(!m_yPosition.equals(other.m_yPosition)) {
				return false; 
			}
			if(!m_width.equals(other.m_width)) {
				return false; 
			}
			if(!m_height.equals(other.m_height)) {
				return false; 
			}
			if(!m_zoom.equals(other.m_zoom)) {
				return false; 
			}
			if(!m_view.equals(other.m_view)) {
				return false; 
			}
			
			return super.equals(otherObj);
		}


		/**
		 * Format this object as a report string.
		 *
		 * @param level the indent level.
		 * @return the formatted report.
		 */
		public String toReportString(int level)
		{
			// Each property is reported on its own line, followed by the superclass report.
			StringBuffer buf = new StringBuffer();
			toReportString(level, buf);
			return buf.toString();
		}


		/**
		 * @see #toReportString(int)
		 */
		public StringBuffer toReportString(int level, StringBuffer out)
		{
			DebugContext dc = m_dcToString;
			dc.entry();
		
m_xPosition.fillReportBuffer(out, level);
out.append(LINE_SEPARATOR);
m_yPosition.fillReportBuffer(out, level);
out.append(LINE_SEPARATOR);
m_width.fillReportBuffer(out, level);
out.append(LINE_SEPARATOR);
m_height.fillReportBuffer(out, level);
out.append(LINE_SEPARATOR);
m_zoom.fillReportBuffer(out, level);
out.append(LINE_SEPARATOR);
m_view.fillReportBuffer(out, level);
		
			super.toReportString(level, out);
			dc.exit();
			return out;
		}



		/**
		 * Create a clone of this object.
		 *
		 * Post-conditions:
		 * - returns a clone of this object.
		 */
		public Object clone() throws CloneNotSupportedException
		{
			DebugContext dc = m_dcClone;
			dc.entry();
			
			// The superclass clone copies field references only, so each property item is cloned
			// below and bound to the new owner. Otherwise the two objects would share property
			// items.
			TocXftEntryLocationParmHandler obj = (TocXftEntryLocationParmHandler)super.clone();
			
			// Deep copy the rest of the attributes
			obj.m_xPosition = (PropertyItemInt)m_xPosition.clone(obj);
			obj.m_yPosition = (PropertyItemInt)m_yPosition.clone(obj);
			obj.m_width = (PropertyItemInt)m_width.clone(obj);
			obj.m_height = (PropertyItemInt)m_height.clone(obj);
			obj.m_zoom = (PropertyItemFloat)m_zoom.clone(obj);
			obj.m_view = (PropertyItemEnum_View)m_view.clone(obj);
	
			dc.exit();
			return obj;
		}
		


	//  XPosition Property
		//Property info for XPosition.
		static final PropertyInfoInt PROPERTY_INFO_XPosition = new PropertyInfoInt(
			"XPosition",
			0,
			
			"-1",
		"Specifies the X coordinate, in 72000 DPI. If set to -1, the XFT value will be used."
			,-1, -1
			, Integer.MAX_VALUE
			
			,"-1"
			,-1
			);
	
		
		//Handler for XPosition.
		protected PropertyItemInt m_xPosition = new PropertyItemInt(this, PROPERTY_INFO_XPosition);

		//	Get XPosition.
public int getXPosition()	
		{
				return m_xPosition.getValue();
		}
		
		//	Set XPosition.
public void setXPosition(int x)	throws ParmException
		{
			m_xPosition.setValue(x);
		}
		
		protected void parseXPosition(String pValue) throws ParmException
		{
			m_xPosition.parse(pValue);
		}
		
		public boolean isXPositionDefaultValue()
		{
			return m_xPosition.isDefaultValue();
		}
	
	//  YPosition Property
		//Property info for YPosition.
		static final PropertyInfoInt PROPERTY_INFO_YPosition = new PropertyInfoInt(
			"YPosition",
			0,
			
			"-1",
		"Specifies the Y coordinate, in 72000 DPI. If set to -1, the XFT value will be used."
			,-1, -1
			, Integer.MAX_VALUE
			
			,"-1"
			,-1
			);
	
		
		//Handler for YPosition.
		protected PropertyItemInt m_yPosition = new PropertyItemInt(this, PROPERTY_INFO_YPosition);

		//	Get YPosition.
public int getYPosition()	
		{
				return m_yPosition.getValue();
		}
		
		//	Set YPosition.
public void setYPosition(int y)	throws ParmException
		{
			m_yPosition.setValue(y);
		}
		
		protected void parseYPosition(String pValue) throws ParmException
		{
			m_yPosition.parse(pValue);
		}
		
		public boolean isYPositionDefaultValue()
		{
			return m_yPosition.isDefaultValue();
		}
	
	//  Width Property
		//Property info for Width.
		static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt(
			"Width",
			0,
			
			"-1",
		"Specifies the width, in 72000 DPI. If set to -1, the XFT value will be used."
			,-1, -1
			, Integer.MAX_VALUE
			
			,"-1"
			,-1
			);
	
		
		//Handler for Width.
		protected PropertyItemInt m_width = new PropertyItemInt(this, PROPERTY_INFO_Width);

		//	Get Width.
public int getWidth()	
		{
				return m_width.getValue();
		}
		
		//	Set Width.
public void setWidth(int width)	throws ParmException
		{
			m_width.setValue(width);
		}
		
		protected void parseWidth(String pValue) throws ParmException
		{
			m_width.parse(pValue);
		}
		
		public boolean isWidthDefaultValue()
		{
			return m_width.isDefaultValue();
		}
	
	//  Height Property
		//Property info for Height.
		static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt(
			"Height",
			0,
			
			"-1",
		"Specifies the height, in 72000 DPI. If set to -1, the XFT value will be used."
			,-1, -1
			, Integer.MAX_VALUE
			
			,"-1"
			,-1
			);
	
		
		//Handler for Height.
		protected PropertyItemInt m_height = new PropertyItemInt(this, PROPERTY_INFO_Height);

		//	Get Height.
public int getHeight()	
		{
				return m_height.getValue();
		}
		
		//	Set Height.
public void setHeight(int height)	throws ParmException
		{
			m_height.setValue(height);
		}
		
		protected void parseHeight(String pValue) throws ParmException
		{
			m_height.parse(pValue);
		}
		
		public boolean isHeightDefaultValue()
		{
			return m_height.isDefaultValue();
		}
	
	//  Zoom Property
		//Property info for Zoom.
		static final PropertyInfoFloat PROPERTY_INFO_Zoom = new PropertyInfoFloat(
			"Zoom",
			0,
			
			"100",
		"Specifies the zoom factor.",	100f
			, 8.33f
			, 1600f
			,"100"
			,100f
			);
	
		
		//Handler for Zoom.
		protected PropertyItemFloat m_zoom = new PropertyItemFloat(this, PROPERTY_INFO_Zoom);

		//	Get Zoom.
public float getZoom()	
		{
				return m_zoom.getValue();
		}
		
		//	Set Zoom.
public void setZoom(float zoom)	throws ParmException
		{
			m_zoom.setValue(zoom);
		}
		
		protected void parseZoom(String pValue) throws ParmException
		{
			m_zoom.parse(pValue);
		}
		
		public boolean isZoomDefaultValue()
		{
			return m_zoom.isDefaultValue();
		}
	
	//  View Property
		//Property info for View.
		static final PropertyInfo PROPERTY_INFO_View = 
				PropertyInfo.newEnum(
				"View",
				0,
				new String[] { "Default", "Fit", "FitH", "FitV", "FitR", "Xyz",  }
				, "com.selverix.d2e.xdc.component.toc.parm.ViewEnum", "Default"
			,
			"Specifies the view for this bookmark."
			,"Default"
			);
		
	
		
		//Handler for View.
		protected PropertyItemEnum_View m_view = new PropertyItemEnum_View(this, PROPERTY_INFO_View);

		//	Get View.
public ViewEnum getView()	
		{
				return m_view.getValue();
		}
		
		//	Set View.
public void setView(ViewEnum view)	throws ParmException
		{
			m_view.setValue(view);
		}
		
		protected void parseView(String pValue) throws ParmException
		{
			m_view.parse(pValue);
		}
		
		public boolean isViewDefaultValue()
		{
			// This calls the property item's own isDefault, not the isDefaultValue used by the
			// other properties.
			return m_view.isDefault();
		}
	
	//Class to implement the View  property.
	private class PropertyItemEnum_View extends PropertyItemPrimitive
	{

		private ViewEnum m_value = ViewEnum.DEFAULT;
	PropertyItemEnum_View(ParmHandler handler, PropertyInfo prop_info)
			{
				super(handler, prop_info);
			}

			//	Initialize this property to a blank state. 
			public void init()
			{
				
				m_resolvable = null;
				m_value = ViewEnum.DEFAULT;
			}


			/**
			 * Initialize this property, using a default value
			 */
			public void init(boolean userPreferred){
				// Preferred and plain defaults are the same for View, so both branches set
				// DEFAULT.
				m_resolvable = null;

				if(userPreferred){
					m_value = ViewEnum.DEFAULT;
					return;
				}

				m_value = ViewEnum.DEFAULT;
			}

			/**	Returns true if this object contains the default value.	
		*/

		public boolean isDefault()
			{
			return (getValue() == ViewEnum.DEFAULT);
			}

		/**	Parse the given string and use the value to set this object.  

		@param text: text to be parsed.  */
			
			protected void parseResolvedString(String text) throws ParmException
			{
				m_value = ViewEnum.parseString(text);
			}
			
			/**
			* Return the real value of the property, resolving it against variables, jobdefs, etc.
			*/
			
			public ViewEnum getValue()
			{
				// Every read resolves any pending reference first, so m_value reflects the current
				// variables.
				resolveAndParse();
				return m_value;
			}
			
			public String getValueAsString()
			{
				String s = null;
				
				// A pending reference is returned as written, not resolved.
				if(m_resolvable !=null)
					s = m_resolvable.toString();
				else
					s = m_value.toString();
					
				return s;
			}
			
			
			/**	Store the given value, clearing any resolvable value.  

		@param value: the value to store.  */
		public void setValue(ViewEnum value)
			{
				// Setting a concrete value drops any reference, so a later getValue will not
				// overwrite it.
				m_resolvable = null;
				m_value = value;
			}
			
			 /** 	
				Compare two PropertyItemEnum_View objects for equality.
				Returns true when the objects are of the same type and store the same value.
		*/
		public boolean equals(Object otherObject)
			{
				boolean result = false;
				
				if(otherObject instanceof PropertyItemEnum_View)
				{
					PropertyItemEnum_View other = (PropertyItemEnum_View)otherObject;
					
					// Both sides are resolved before the comparison. The objects count as equal
					// when the resolved enum values are the same instance.
					result = other.getValue() == this.getValue() || m_value.equals(other.m_value.toString());
				}
				
				return result;
			}

	
	} // End class encapsulator

	/**
	 * This is the method which is called by the framework to find a parameter by name.
	 */
	public Object getParmByName(String name)
	{
		Object obj = null;
		// The names here match case-insensitively, the same as in setParmByName. If no property
		// matches, or a value string is null, the superclass is asked.
		if( name.equalsIgnoreCase("xPosition")) {
			obj = m_xPosition.getValueAsString();
		}
		else
		if( name.equalsIgnoreCase("yPosition")) {
			obj = m_yPosition.getValueAsString();
		}
		else
		if( name.equalsIgnoreCase("width")) {
			obj = m_width.getValueAsString();
		}
		else
		if( name.equalsIgnoreCase("height")) {
			obj = m_height.getValueAsString();
		}
		else
		if( name.equalsIgnoreCase("zoom")) {
			obj = m_zoom.getValueAsString();
		}
		else
		if( name.equalsIgnoreCase("view")) {
			obj = m_view.getValueAsString();
		}
		if(obj == null) {
			obj = super.getParmByName(name);
		}
		return obj;
	}

	public Object getUnresolvedValueByName(String name)
	{
		// Returns null for names this class does not own. It does not delegate to the superclass.
		String IResolverCarrierValue = null;
		if( name.equalsIgnoreCase("xPosition")) {
			IResolverCarrierValue = m_xPosition.getUnresolvedValue();
		}
		else
		if( name.equalsIgnoreCase("yPosition")) {
			IResolverCarrierValue = m_yPosition.getUnresolvedValue();
		}
		else
		if( name.equalsIgnoreCase("width")) {
			IResolverCarrierValue = m_width.getUnresolvedValue();
		}
		else
		if( name.equalsIgnoreCase("height")) {
			IResolverCarrierValue = m_height.getUnresolvedValue();
		}
		else
		if( name.equalsIgnoreCase("zoom")) {
			IResolverCarrierValue = m_zoom.getUnresolvedValue();
		}
		else
		if( name.equalsIgnoreCase("view")) {
			IResolverCarrierValue = m_view.getUnresolvedValue();
		}
		return IResolverCarrierValue;
	}


		/**	Return a ParmInfo which describes this handler.  

		@return the ParmInfo object describing the properties of this handler.
		*/
		public static final TocXftEntryLocationParmInfo PARM_INFO = new TocXftEntryLocationParmInfo();
		public IParmInfo getParmInfo() 
		{
			return PARM_INFO;
		}
		
	
		/**
		   * This is the method which is called by the framework to find a parameter's PropertyInfo by name.
		   */
			public PropertyInfo getParmInfoByName(String name)
			{
				PropertyInfo info = null;
						// Returns the static description for a property. Unknown names are passed
						// to the superclass.
						if( name.equalsIgnoreCase("xPosition")) {
						info = PROPERTY_INFO_XPosition;
				}
				else
						if( name.equalsIgnoreCase("yPosition")) {
						info = PROPERTY_INFO_YPosition;
				}
				else
						if( name.equalsIgnoreCase("width")) {
						info = PROPERTY_INFO_Width;
				}
				else
						if( name.equalsIgnoreCase("height")) {
						info = PROPERTY_INFO_Height;
				}
				else
						if( name.equalsIgnoreCase("zoom")) {
						info = PROPERTY_INFO_Zoom;
				}
				else
						if( name.equalsIgnoreCase("view")) {
						info = PROPERTY_INFO_View;
				}	
				if(info == null)
					info = super.getParmInfoByName(name);
				return info;
			}

	/**
	 * isStandardStyle
	 * @return always true.
	 */
	public boolean isStandardStyle(){
		return true;}
		
	/**
	 * This is used to get atomic parameter methods which are not encompassed
	 * by "Standard" property handers - such as object properties, array properties, etc.
	 * @param name of atomic parm.
	 * @return the parm handler
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler p = null;
		// This class has no object properties, so every lookup goes to the superclass.
		if(p == null) {
			p = super.getParmObjectByName(name);
		}
		return p;
	}
	
		
	/**
	 * This is used to set atomic parameter methods which are not encompassed
	 * by "Standard" property handers - such as object properties, array properties, etc.
	 * @param name the name of the PropertyItem to add to
	 * @param h the parm handler for the item.
	 */
	public void applyParmObjectByName(String name, ParmHandler h) throws ParmException
	{
		super.applyParmObjectByName(name, h);
	}
			
		
	public String getParmDefaultNode()
	{
		// The element name used when toWriter gets no node name.
		return "TocXftEntryLocation";
	}		
							/**
	 * Pass a job variable resolver on to the parent handler.
	 * @param jobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) 	{
		super.setPoJobVarResolver(jobVarResolver);
	}
}
