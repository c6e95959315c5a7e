package com.selverix.d2e.transform.common.xft.parm;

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
import java.util.Iterator;
import java.util.Vector;

/**
 * Parm object for an XftFilterProcessor: a list of FilterNameParm items plus a FilterType enum
 * that defaults to RequireAll. Subclasses extend it through the writePrimatives and writeObjects
 * hooks.
 */
public abstract class XftFilterProcessorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.clone");
	private static final DebugContext m_dcGetFilterContentsCount = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.getFilterContentsCount");
	private static final DebugContext m_dcGetFilterContents = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.getFilterContents");
	private static final DebugContext m_dcAddFilterContents = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.addFilterContents");
	private static final DebugContext m_dcRemoveFilterContents = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.removeFilterContents");
	private static final DebugContext m_dcRemoveAllFilterContents = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParmHandler.removeAllFilterContents");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   	public XftFilterProcessorParmHandler()
	{
		// Runs before super.init is available to the caller, so both containers hold their
		// defaults straight after construction.
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// Own properties are reset before the parent's, matching the order used by the
		// preferred-defaults variant.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/** PreferredDefaults access method. **/
	public void init(boolean preferredDefaults) 
	{
		m_dcInit.entry();

		privateInit(preferredDefaults);

		// If the parent rejects the preferred-defaults form, the plain init is used instead, so
		// initialisation never fails on that account.
		try {
			// Initialize the parent class
			super.init(preferredDefaults);
		}
		catch (Exception ex) {
			super.init();
		}

		// The second reset runs after the parent init, so anything the parent's initialize event
		// changed in the direct child properties is reset again to the preferred defaults.
		if (preferredDefaults) {
			// Initialize direct child properties, that do the initialize event
			privateInit(preferredDefaults);
		}

		m_dcInit.exit();
	}

	/**
	 * Calls init on container items if they handle PreferedDefaults
	 */
	protected void initPreferredDefaults()
	{
		// Only items that report handlesPreferredDefaults are reinitialised; other items keep
		// their current values.
		if (this.getFilterContentsCount()!=0){
			for(int i=0;i<this.getFilterContentsCount();i++){
				if (this.getFilterContents(i).handlesPreferredDefaults()) 
					this.getFilterContents(i).init(true);
			}
		}
		if (m_filterType.handlesPreferredDefaults())
			m_filterType.init(true);
		try {
			// Any exception from the parent is swallowed, so a parent without preferred-defaults
			// support leaves the children already initialised.
			super.init(true);
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Empties the filter list and resets FilterType to RequireAll, whichever flag is passed.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		//FilterContents clear
		m_filterContentsVector.clear();
		//FilterType
		if (m_filterType.handlesPreferredDefaults())
			m_filterType.init(preferredDefaults);
		else
			m_filterType.init();

	}

	/**
	 * SetParmByName - for primitave properties.
	 * @param propertyName Name of the parameter to set.
	 * @param value String value of the parameter.
	 */
	public void setParmByName(String propertyName, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if(dc.isEnabled(5))
			dc.log(5,"name="+propertyName+" : value="+value);
		// The name match ignores case; any other name falls through to the parent handler.
		if (propertyName.equalsIgnoreCase("FilterType")){
			this.parseFilterType(value);	
		}
		else
			super.setParmByName(propertyName,value);
		dc.exit();
	}

    /** Writes property values. Only Parm classes need this.
     *
     * @param writer the writer to output the properties
     * @param withClassName True the class name should be used as the element name, False the default element name should be used.
     * @param elementName If null or zero length then the default element name is assumed.
     * @throws IOException if it can't write the properties
     */
	public void toWriter(IParmObjectWriter writer, boolean withClassName, String elementName)
	throws IOException
	{
        String nodeName;
        
        // A null or empty elementName selects the default node, "XftFilterProcessor".
        if (elementName != null && elementName.length() != 0)
        {
            nodeName = elementName;
        }
        else
        {
            nodeName = this.getParmDefaultNode();
        }
        
        // Tips are set before startElement so the attributes of this element are laid out on
        // separate lines.
        writer.setWritingTips(WRITING_TIPS);

        if (withClassName) {
            writer.startElement(nodeName, this.getClass().getName());            
        }
        else {
            writer.startElement(nodeName);            
        }

        // Primitives go out before objects because they are written as attributes of the element
        // just opened.
        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement(nodeName);
    }

	/**
	 * Writes the Parm's primatives to the writer.
	 * Override when adding primatives to the writer.
	 * Don't forget to call super first.
	 * @param writer The writer to write the xml to.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
	throws IOException
	{
		//Resolve FilterType
		if ((writer.wantsDefaults() == true) || m_filterType.isResolvable() || !isFilterTypeDefaultValue())
			writer.writePrimativeAsAttribute("filterType",m_filterType.getUnresolvedValue());//Write unresolved value
		super.writePrimatives(writer);
	}

	/**
	 * Writes the Parm's objects to the writer.
	 * Override when adding objects to the writer.
	 * Don't forget to call super last.
	 * @param writer The writer to write the xml to.
	 */
	protected void writeObjects(IParmObjectWriter writer)
	throws IOException
	{
		//FilterContents
		boolean wantDft = writer.wantsDefaultObjects();
		FilterNameParm pi;
		Iterator li = m_filterContentsVector.iterator();
		// When FilterNameParm has subtypes, each item is written so that its concrete class can be
		// recovered on reading.
		boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.FilterNameParm")!=null;
		// The array is always opened, even with zero items, so an empty list is still written as
		// an empty array.
		writer.beginArray(this.getFilterContentsCount());
		while(li.hasNext()){
			pi = (FilterNameParm)li.next();
			writeObject(writer,pi,hasSubTypes,"filterContents");
			// Writing a nested object can change the writer's tips, so they are restored after
			// every item.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		super.writeObjects(writer);

	}

    public  boolean isDefault()
	{

		boolean result;

		result = true;

		// Not default if FilterType differs from RequireAll or any filter item exists; only then
		// are the parent's properties checked.
		if (isFilterTypeDefaultValue() == false)
		{
			result = false;
		}
		else if (getFilterContentsCount() > 0)
		{
			result = false;
		}
		else
		{
			result = super.isDefault();
		}

		return result;
	};

	public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (obj instanceof XftFilterProcessorParmHandler == false) return false;

		XftFilterProcessorParmHandler that = (XftFilterProcessorParmHandler) obj;
		
		//FilterContents
		if (!this.m_filterContentsVector.equals(that.m_filterContentsVector)) return false;
	
		//FilterType
		if (!this.m_filterType.equals(that.m_filterType)) return false;
	
		// The list comparison uses each FilterNameParm's equals, element by element and in order.
		return super.equals(obj);
	}

	
	/**
	 * Create a string of report information of this object
	 */
	public String toReportString(int indentCount)
	{
		StringBuffer rptBuf = new StringBuffer();
		return toReportString(indentCount,rptBuf).toString();
	}

	/**
	 * Create a string of report information of this object
	 */
	public StringBuffer toReportString(int indentCount, StringBuffer sbOut)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		int i = 0;
		//FilterContents
		if (getFilterContentsCount()==0){
			this.fillWithIndentation(sbOut, indentCount);
			sbOut.append("FilterContents...0 items.");
		}else{
			for(i=0;i<getFilterContentsCount();i++){
				if (i!=0)
					sbOut.append(LINE_SEPARATOR);
				this.fillWithIndentation(sbOut, indentCount);
				sbOut.append("FilterContents[");
				sbOut.append(i);
				sbOut.append("]...");
				sbOut.append(LINE_SEPARATOR);
				getFilterContents(i).toReportString(indentCount + 4, sbOut);
			}
		}
		
		// A separator always follows the filter list, so the FilterType line starts on its own
		// line even with zero items.
		sbOut.append(LINE_SEPARATOR);
		
		//FilterType property
		m_filterType.fillReportBuffer(sbOut, indentCount);
		
		//The parent class's property
		super.toReportString(indentCount, sbOut);

		dc.exit();
		return (sbOut);

	}


	/**
	 * Clones this Parm Object.
	 */
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		// Gives a deep copy: each filter item is cloned into a fresh Vector, so editing the clone
		// never changes this object's list.
		XftFilterProcessorParmHandler cloned = (XftFilterProcessorParmHandler)super.clone();
		//FilterContents
		cloned.m_filterContentsVector = new Vector();
		for(int i=0;i<this.m_filterContentsVector.size();i++){
			cloned.m_filterContentsVector.addElement(((FilterNameParm)this.m_filterContentsVector.elementAt(i)).clone());
		}

		//Clone the enumerated property.
		cloned.m_filterType = (PropertyItemEnum_FilterType)m_filterType.clone(cloned);
		m_dcClone.exit();
		return(cloned);
	}


	//////////////////////////////////////////////////////////

	//FilterContents PropertyInfo
	static final PropertyInfo PROPERTY_INFO_FilterContents = PropertyInfo.newObject("FilterContents",
			1,
			"com.selverix.d2e.transform.common.xft.parm.FilterNameParm",
			resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.FilterNameParm"),
			"");
	//FilterContents container
	protected Vector m_filterContentsVector = new Vector();
	
	/**
	 * Gets the number of items in the FilterContents container.
	 */
	public int getFilterContentsCount()
	{
		DebugContext dc = m_dcGetFilterContentsCount;
		dc.entry();
		int size = m_filterContentsVector.size();
		dc.exit(size);
		return(size);
	}

	/**
	 * Gets an item for the FilterContents container.
	 */
	public FilterNameParm getFilterContents(int index)
	{
		DebugContext dc = m_dcGetFilterContents;
		dc.entry();
		FilterNameParm pi = (FilterNameParm)m_filterContentsVector.elementAt(index);
		dc.exit(pi);
		return(pi);
	}


	/**
	 * Add an item to the FilterContents container.
	 */
	public void addFilterContents(FilterNameParm value)
	throws ParmException
	{
		DebugContext dc = m_dcAddFilterContents;
		dc.entry();
		// Assign parm variable resolver of this parm handler
		// to this inner parm handler.
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_filterContentsVector.addElement(value);
		dc.exit();
	}


	/**
	 * Remove an item from the FilterContents container.
	 */
	public void removeFilterContents(int index)
	{
		DebugContext dc = m_dcRemoveFilterContents;
		dc.entry();
		m_filterContentsVector.removeElementAt(index);
		dc.exit();
	}


	/**
	 * Remove all items from the FilterContents container.
	 */
	public void removeAllFilterContents()
	{
		DebugContext dc = m_dcRemoveAllFilterContents;
		dc.entry();
		m_filterContentsVector.removeAllElements();
		dc.exit();
	}



	//////////////////////////////////////////////////////////

	//FilterType PropertyInfo
	static final PropertyInfo PROPERTY_INFO_FilterType = PropertyInfo.newEnum("FilterType",
			0,
			 new String[]{"RequireAll","RequireAny","IgnoreAll","IgnoreAny"},
			 "com.selverix.d2e.transform.common.xft.parm.FilterTypeEnum",
			 "RequireAll",
			 "",
			 "RequireAll");
			 //FilterType property
	protected PropertyItemEnum_FilterType m_filterType = new PropertyItemEnum_FilterType(this,PROPERTY_INFO_FilterType);

	public FilterTypeEnum getFilterType() {
		return(m_filterType.getValue());
	}

	public void setFilterType(FilterTypeEnum value) throws ParmException {
		m_filterType.setValue(value);
	}

	/**
	 * Sets the raw String in to the variable using the parse methods.
	 */
	protected void parseFilterType(String value) throws ParmException {
		m_filterType.parse(value);
	}

	/**
	 * PropertyItem for FilterType is set to its default
	 */
	public boolean isFilterTypeDefaultValue()
	{
		return(m_filterType.isDefault());
	}

	/**
	 * PropertyItem implementation specifically for the Enumerated FilterType Property.
	 */
	private class PropertyItemEnum_FilterType extends PropertyItemPrimitive
	{
		/**
		 * RequireAll is both the initial value and the value isDefault tests against; keep all of
		 * these the same as the PropertyInfo default.
		 */
		private FilterTypeEnum m_value = FilterTypeEnum.REQUIREALL;

		/**
		 * Construct one
		 * @param parent
		 * @param info
		 */
		PropertyItemEnum_FilterType(ParmHandler parent, PropertyInfo info) {
			super(parent, info);
		}

		public void init() {
			// Clearing the resolvable drops any unresolved expression, so the plain enum value is
			// used from now on.
			super.m_resolvable = null;
			m_value = FilterTypeEnum.REQUIREALL;
		}

		public void init(boolean preferredDefaults) {
			super.m_resolvable = null;

			if (preferredDefaults) {
				m_value = FilterTypeEnum.REQUIREALL;
			}
			else {
				m_value = FilterTypeEnum.REQUIREALL;
			}
		}

        public boolean isDefault()
		{
			return this.getValue() == FilterTypeEnum.REQUIREALL;
		}

        /**
		 * Parse the string value and keep the FilterTypeEnum.
		 */
		protected void parseResolvedString(String strVal)
		throws ParmException {
			m_value = FilterTypeEnum.parseString(strVal);
		}

		/**
		 * Get the FilterTypeEnum value.
		 */
		public FilterTypeEnum getValue() {
			// Any pending resolvable string is resolved and parsed before the value is returned,
			// so m_value may change here.
			resolveAndParse();
			return(m_value);
		}

		public String getValueAsString() {
			String strVal = null;

			// When an unresolved expression is held, its raw text is returned instead of the enum
			// value.
			if (super.m_resolvable != null) {
				strVal = super.m_resolvable.toString();
			}
			else {
				strVal = m_value.toString();
			}

			return strVal;
		}


		/**
		 * Set the FilterTypeEnum value.
		 */
		public void setValue(FilterTypeEnum filterType) {
			// A direct set discards any pending expression; otherwise a later resolve would
			// overwrite the new value.
			super.m_resolvable = null;
			m_value = filterType;
		}

		/**
		 * Determine if this property is equal to th given one
		 *
		 * @param o Object to compare with
		 */
		public boolean equals(Object o)
		{
			if (o instanceof PropertyItemEnum_FilterType)
			{
				PropertyItemEnum_FilterType that =
				(PropertyItemEnum_FilterType) o;

				return (that.getValue() == this.getValue() ||
					m_value.equals(that.m_value.toString()));
			}
			else
			{
				return false;
			}
		}

	}


	/**
	 * getParmByName - for primitave properties.
	 */
	public Object getParmByName(String name)
	{
		Object pi = null;
		if (name.equalsIgnoreCase("filterContents"))
			pi = m_filterContentsVector;
		else if (name.equalsIgnoreCase("filterType"))
			pi = m_filterType.getValueAsString();
		// A null from the local match, including an unknown name, falls through to the parent.
		if (pi == null)
			pi = super.getParmByName(name);
		return(pi);
	}

	/**
	 * getUnresolvedValueByName - for primitave properties.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object pi = null;
		if (name.equalsIgnoreCase("filterContents")){
			pi = m_filterContentsVector;
		}else if (name.equalsIgnoreCase("filterType")){
			pi = m_filterType.getUnresolvedValue();
		}
		// Unlike getParmByName, an unknown name returns null here and the parent is never asked.
		return(pi);
	}


	public static final XftFilterProcessorParmInfo PARM_INFO = new XftFilterProcessorParmInfo();

	/**
	 * Gets parmInfo
	 * @return the parmInfo for this Class
	 */
	public IParmInfo getParmInfo()
	{
		return(PARM_INFO);
	}

	/**
	 * Gets propertyInfo
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo pi = null;
		if (name.equalsIgnoreCase("filterContents"))
			pi = PROPERTY_INFO_FilterContents;
		else if (name.equalsIgnoreCase("filterType"))
			pi = PROPERTY_INFO_FilterType;
		if (pi == null)
			pi = super.getParmInfoByName(name);

		return(pi);
	}

	/**
	 * Indicate that the ParmObject wants standard style handling.
	 */
	public boolean isStandardStyle()
	{
		return (true);
	}

	/**
	 * Gets the object for the property.
	 * @param propertyName
	 * @return object the parmObject based on the passed property name
	 */
	public ParmHandler getParmObjectByName(String propertyName)
	{
		ParmHandler pi = null;

		if (propertyName.equalsIgnoreCase("filterContents")){
			// Each call returns a fresh item that already carries this handler's resolver;
			// applyParmObjectByName then adds it to the list.
			pi =  new FilterNameParm();
			pi.setPoJobVarResolver(getPoJobVarResolver());
		}
		if (pi == null){
			pi = super.getParmObjectByName(propertyName);
		}

		return(pi);
	}

	public void applyParmObjectByName(String propertyName, ParmHandler pi)
										throws ParmException
	{
		if (propertyName.equalsIgnoreCase("filterContents"))
			addFilterContents((FilterNameParm)pi);
		else
			super.applyParmObjectByName(propertyName,pi);

	}


	/**
	 * Get the Name of the default node for this Parm object.
	 * @return String
	 */
	public String getParmDefaultNode()
	{
		return "XftFilterProcessor";
	}


	/**
	 * This must be an override to ParmHandler, so that the job variables
	 * can be resolved at this level and done for all embedded items.
	 * @param pojvr
	 */
	public void setPoJobVarResolver( JobVarResolver pojvr )
	{
		//Hook to set a Job Variable Resolver
		//to be passed to all embedded FilterContents items
		super.setPoJobVarResolver(pojvr);

		// Items added earlier are given the new resolver, so the whole tree resolves job variables
		// the same way.
		for (int i = 0; i < m_filterContentsVector.size(); i++) {
			this.getFilterContents(i).setPoJobVarResolver(pojvr);
		}
	}

}
