package com.selverix.d2e.transform.component.sar.parser.parm;

/**
* Parameter handler for the SAR parser: page range, input/resource/cleansed file
* definitions, text position adjustments and the indexing mode.
*/

public abstract class SarParserParmHandler extends com.selverix.d2e.parm.ParmHandler
	implements com.selverix.d2e.parm.IHasPreferredDefaults  {

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcInit = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.init");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.setParmByName");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.writeXml");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcToString = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.toString");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcClone = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.clone");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcGetFdInput = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.getFdInput");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcSetFdInput = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.setFdInput");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcGetFdResourceSar = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.getFdResourceSar");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcSetFdResourceSar = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.setFdResourceSar");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcGetFdCleansedSar = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.getFdCleansedSar");

	private static final com.selverix.d2e.util.debug.DebugContext     m_dcSetFdCleansedSar = com.selverix.d2e.util.debug.Debug.getDC(
		"com.selverix.d2e.transform.component.sar.parser.parm.SarParserParmHandler.setFdCleansedSar");

	private static final com.selverix.framework.util.parmobject.WritingTips    WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;


	public SarParserParmHandler() {
		privateInit(false);
	}

	public void init()
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcInit;
		dc.entry();
		
		privateInit(false);
		super.init();
				
		dc.exit();
	}

	/**
	 * Resets to defaults, using each property's preferred default where it supports one and true
	 * is passed.
	 */
	public void init(boolean preferred)
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcInit;
		dc.entry();
		
		// Runs before the base init so the base class sees fresh property items and file lists.
		privateInit(preferred);

		// A failing base init(boolean) falls back to the plain base init, so a base that cannot
		// handle preferred defaults still ends up initialised.
		try{
			super.init(preferred);
		}catch (Exception ex) {
			super.init();
		}

		// Runs a second time when preferred is true, so the preferred values win over anything the
		// base init may have reset.
		if(preferred)
			privateInit(preferred);
		
		dc.exit();
	}

	/**
	 * Applies preferred defaults only to the items that declare support for them; the rest keep
	 * their current values.
	 */
	protected void initPreferredDefaults()
	{
		if(m_startPage.handlesPreferredDefaults())
			m_startPage.init(true);
		if(m_stopPage.handlesPreferredDefaults())
			m_stopPage.init(true);
		// Goes through the getters, which are only debug-wrapped reads of the fields; a null file
		// list here throws NullPointerException.
		if(getFdInput().handlesPreferredDefaults())
			getFdInput().init(true);
		if(getFdResourceSar().handlesPreferredDefaults())
			getFdResourceSar().init(true);
		if(getFdCleansedSar().handlesPreferredDefaults())
			getFdCleansedSar().init(true);
		if(m_adjustTextHorizontally.handlesPreferredDefaults())
			m_adjustTextHorizontally.init(true);
		if(m_adjustTextVertically.handlesPreferredDefaults())
			m_adjustTextVertically.init(true);
		if(m_indexingMode.handlesPreferredDefaults())
			m_indexingMode.init(true);
		
		// Only the base level's own init: the base init(true) runs this class's init(), which would
		// replace the file lists. Any exception from it is swallowed, so this method never fails
		// because of the base class.
		try{
			super.init();
		}catch (Exception ignore) {
		}
	}

	/**
	 * Resets the page range, text adjustments and indexing mode, and replaces all three file lists
	 * with new empty ones. Any list set earlier, and the job variable resolver it was given, is
	 * dropped.
	 */
	private void privateInit(boolean preferred)
	{
		// numeric
		if(m_startPage.handlesPreferredDefaults())
			m_startPage.init(preferred);
		else
			m_startPage.init();
		// numeric
		if(m_stopPage.handlesPreferredDefaults())
			m_stopPage.init(preferred);
		else
			m_stopPage.init();
		// input
		m_fdInput = new com.selverix.d2e.parm.FileDefList("FdInput", FILEDEF_INFO_FdInput);
		// input
		m_fdResourceSar = new com.selverix.d2e.parm.FileDefList("FdResourceSar", FILEDEF_INFO_FdResourceSar);
		// output
		m_fdCleansedSar = new com.selverix.d2e.parm.FileDefList("FdCleansedSar", FILEDEF_INFO_FdCleansedSar);
		// property
		if(m_adjustTextHorizontally.handlesPreferredDefaults())
			m_adjustTextHorizontally.init(preferred);
		else
			m_adjustTextHorizontally.init();
		// property
		if(m_adjustTextVertically.handlesPreferredDefaults())
			m_adjustTextVertically.init(preferred);
		else
			m_adjustTextVertically.init();
		// property
		if(m_indexingMode.handlesPreferredDefaults())
			m_indexingMode.init(preferred);
		else
			m_indexingMode.init();
	}

	/**
	 * Handles the five primitive properties by case-insensitive name and passes every other name,
	 * including the file lists, to the base class. An unparsable or out-of-range value throws
	 * ParmException from the property item.
	 */
	public void setParmByName(String name, String value)
		throws com.selverix.d2e.parm.ParmException
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcSetParmByName;
		dc.entry();
		
		if(dc.isEnabled(5))
			dc.log(5
				,"name=" + name + " : value=" + value);
		
		if(name.equalsIgnoreCase("StartPage")){
			parseStartPage(value);
		}else if(name.equalsIgnoreCase("StopPage")){
			parseStopPage(value);
		}else if(name.equalsIgnoreCase("AdjustTextHorizontally")){
			parseAdjustTextHorizontally(value);
		}else if(name.equalsIgnoreCase("AdjustTextVertically")){
			parseAdjustTextVertically(value);
		}else if(name.equalsIgnoreCase("IndexingMode")){
			parseIndexingMode(value);
		}else{
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	/**
	 * An empty or null node name falls back to "SarParser". Primitives go out before child
	 * objects, so attributes are written before any nested element.
	 */
	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean includeClass, String node
		) throws java.io.IOException 
	{
		final String		nodeName = (node == null || node.length() == 0 ? getParmDefaultNode() : node);
		
		// The file lists change the writing tips when they write themselves, so writeObjects sets
		// them again after each child.
		writer.setWritingTips(WRITING_TIPS);
		if(includeClass)
			writer.startElement(nodeName, getClass().getName());
		else
			writer.startElement(nodeName);
		
		writePrimatives(writer);
		writeObjects(writer);
			
		writer.endElement(nodeName);
	}

	/**
	 * Writes a property when the writer wants defaults, when it holds an unresolved job-variable
	 * expression, or when it differs from its default. The unresolved text is written, so
	 * expressions survive a write and reload.
	 */
	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
		throws java.io.IOException
	{
		boolean		defaults = writer.wantsDefaults();	
		if(defaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
			writer.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());
		
		if(defaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
			writer.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());
		
		if(defaults || m_adjustTextHorizontally.isResolvable() || !isAdjustTextHorizontallyDefaultValue())
			writer.writePrimativeAsAttribute("adjustTextHorizontally", m_adjustTextHorizontally.getUnresolvedValue());
		
		if(defaults || m_adjustTextVertically.isResolvable() || !isAdjustTextVerticallyDefaultValue())
			writer.writePrimativeAsAttribute("adjustTextVertically", m_adjustTextVertically.getUnresolvedValue());
		
		if(defaults || m_indexingMode.isResolvable() || !isIndexingModeDefaultValue())
			writer.writePrimativeAsAttribute("indexingMode", m_indexingMode.getUnresolvedValue());
		
		super.writePrimatives(writer);
	}

	/**
	 * Each list is written only when it is not default, unless the writer wants default objects;
	 * reading a list back restores it under the same node name.
	 */
	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
		throws java.io.IOException
	{
		final boolean		defaults = writer.wantsDefaultObjects();	
		if(defaults || !getFdInput().isDefault()) {
			getFdInput().toWriter(writer, false,"fdInput");
			// we must reclaim this writer...
			writer.setWritingTips(WRITING_TIPS);
		}
		if(defaults || !getFdResourceSar().isDefault()) {
			getFdResourceSar().toWriter(writer, false,"fdResourceSar");
			// we must reclaim this writer...
			writer.setWritingTips(WRITING_TIPS);
		}
		if(defaults || !getFdCleansedSar().isDefault()) {
			getFdCleansedSar().toWriter(writer, false,"fdCleansedSar");
			// we must reclaim this writer...
			writer.setWritingTips(WRITING_TIPS);
		}
		super.writeObjects(writer);
	}

	/**
	 * True only when every property and all three file lists are default and the base class
	 * agrees. Any null file list throws here.
	 */
	public boolean isDefault()
	{
		if(!isStartPageDefaultValue()) return false;
		if(!isStopPageDefaultValue()) return false;
		if(!isAdjustTextHorizontallyDefaultValue()) return false;
		if(!isAdjustTextVerticallyDefaultValue()) return false;
		if(!isIndexingModeDefaultValue()) return false;
		if(!getFdInput().isDefault()) return false;
		if(!getFdResourceSar().isDefault()) return false;
		if(!getFdCleansedSar().isDefault()) return false;
		
		return super.isDefault();
	}

	/**
	* Compares all properties and file lists of this handler with another one.
	*
	* @param object Object
	* @return boolean
	*/
	public boolean equals(Object object)
	{
		// Compares the fields directly, not through the getters; a null file list on this side
		// throws NullPointerException.
		if(object == null)
			return false;
		
		if(!(object instanceof SarParserParmHandler))
			return false;
		
		SarParserParmHandler		that = (SarParserParmHandler)object;
		
		if(!m_startPage.equals(that.m_startPage))
			return false;
		if(!m_stopPage.equals(that.m_stopPage))
			return false;
		
		if(!m_fdInput.equals(that.m_fdInput))
			return false;
		if(!m_fdResourceSar.equals(that.m_fdResourceSar))
			return false;
		if(!m_fdCleansedSar.equals(that.m_fdCleansedSar))
			return false;
		
		if(!m_adjustTextHorizontally.equals(that.m_adjustTextHorizontally))
			return false;
		if(!m_adjustTextVertically.equals(that.m_adjustTextVertically))
			return false;
		if(!m_indexingMode.equals(that.m_indexingMode))
			return false;
			
		// The base equals still runs, so base-level parameters must also match.
		return super.equals(object);
	}

	public String toReportString(int nIndent) {
		return toReportString(nIndent, new StringBuffer()).toString();
	}

	/**
	 * Writes the properties and lists in the same order as the fields are declared. File lists are
	 * indented four more than the header line above them.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcToString;
		dc.entry();
		
		m_startPage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_stopPage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		
		fillWithIndentation(buffer, indent);
		buffer.append("FdInput...");
		buffer.append(LINE_SEPARATOR);
		getFdInput().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);
		
		fillWithIndentation(buffer, indent);
		buffer.append("FdResourceSar...");
		buffer.append(LINE_SEPARATOR);
		getFdResourceSar().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);
		
		fillWithIndentation(buffer, indent);
		buffer.append("FdCleansedSar...");
		buffer.append(LINE_SEPARATOR);
		getFdCleansedSar().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);
		
		m_adjustTextHorizontally.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_adjustTextVertically.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		// No separator follows the last item; the base class output continues directly after it.
		m_indexingMode.fillReportBuffer(buffer, indent);
		
		super.toReportString(indent, buffer);
		
		dc.exit();
		return buffer;
	}

	/**
	* Copies this handler, cloning each property item and file list.
	**/
	public Object clone()
		throws CloneNotSupportedException
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcClone;
		dc.entry();
		// The base clone copies fields shallowly. Each item below is replaced, so the copy shares
		// no mutable state with this handler.
		SarParserParmHandler obj = (SarParserParmHandler)super.clone();
		
		// Property items are cloned with the new handler as owner, so they resolve against the
		// copy and not against this object.
		obj.m_startPage = (com.selverix.d2e.parm.PropertyItemInt)m_startPage.clone(obj);
		obj.m_stopPage = (com.selverix.d2e.parm.PropertyItemInt)m_stopPage.clone(obj);
		// input
		obj.m_fdInput = (com.selverix.d2e.parm.FileDefList)m_fdInput.clone();
		// input
		obj.m_fdResourceSar = (com.selverix.d2e.parm.FileDefList)m_fdResourceSar.clone();
		// output
		obj.m_fdCleansedSar = (com.selverix.d2e.parm.FileDefList)m_fdCleansedSar.clone();
		// property
		obj.m_adjustTextHorizontally = (com.selverix.d2e.parm.PropertyItemInt)m_adjustTextHorizontally.clone(obj);
		// property
		obj.m_adjustTextVertically = (com.selverix.d2e.parm.PropertyItemInt)m_adjustTextVertically.clone(obj);
		// property
		obj.m_indexingMode = (PropertyItemEnum_IndexingMode)m_indexingMode.clone(obj);

		dc.exit();
		return obj;
	}


	/**
	 * StartPage runs from 1 to Integer.MAX_VALUE and defaults to 1; a value of 0 is rejected.
	 */
	static final com.selverix.d2e.parm.PropertyInfoInt     PROPERTY_INFO_StartPage = new 
		com.selverix.d2e.parm.PropertyInfoInt("StartPage", 0
			, "1"
			, "FUTURE - Sets the first page to process."
			, 1
			, 1
			, java.lang.Integer.MAX_VALUE
			, "1"
			, 1
		);

	protected com.selverix.d2e.parm.PropertyItemInt m_startPage
		= new com.selverix.d2e.parm.PropertyItemInt(this, PROPERTY_INFO_StartPage);

	/**
	* Sets the first page to process.
	* Property <u>StartPage</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: 1..2147483647<br>
	* <li>Default Value: 1</li>
	* 
	* @return int Returns the StartPageselected for this JobStep.
	*/
	public int getStartPage()
	{
		return m_startPage.getValue();
	}

	/**
	* Sets the first page to process.
	* Property <u>StartPage</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: 1..2147483647<br>
	* <li>Default Value: 1</li>
	* 
	* @param nStartPage int to set the StartPage to for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	public void setStartPage(final int nStartPage)
		throws com.selverix.d2e.parm.ParmException
	{
		m_startPage.setValue(nStartPage);
	}

	/**
	* parseStartPage
	* <ul>
	* <li>Type: int</li>
	* @param text String to parse the StartPage value from for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	protected void parseStartPage(final String text)
		throws com.selverix.d2e.parm.ParmException
	{
		m_startPage.parse(text);
	}

	public boolean isStartPageDefaultValue()
	{
		return m_startPage.isDefaultValue();
	}

	/**
	 * StopPage defaults to 0, which means "to end of file"; the allowed range is 0 to
	 * Integer.MAX_VALUE.
	 */
	static final com.selverix.d2e.parm.PropertyInfoInt     PROPERTY_INFO_StopPage = new 
		com.selverix.d2e.parm.PropertyInfoInt("StopPage", 0
			, "0"
			, "FUTURE - Sets the last page to process. (Use 0 for end of file.)"
			, 0
			, 0
			, java.lang.Integer.MAX_VALUE
			, "0"
			, 0
		);

	protected com.selverix.d2e.parm.PropertyItemInt m_stopPage
		= new com.selverix.d2e.parm.PropertyItemInt(this, PROPERTY_INFO_StopPage);

	/**
	* Sets the last page to process. 
	* Property <u>StopPage</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: 0..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @return int Returns the StopPageselected for this JobStep.
	*/
	public int getStopPage()
	{
		return m_stopPage.getValue();
	}

	/**
	* Sets the last page to process. 
	* Property <u>StopPage</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: 0..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @param nStopPage int to set the StopPage to for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	public void setStopPage(final int nStopPage)
		throws com.selverix.d2e.parm.ParmException
	{
		m_stopPage.setValue(nStopPage);
	}

	/**
	* parseStopPage
	* <ul>
	* <li>Type: int</li>
	* @param text String to parse the StopPage value from for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	protected void parseStopPage(final String text)
		throws com.selverix.d2e.parm.ParmException
	{
		m_stopPage.parse(text);
	}

	public boolean isStopPageDefaultValue()
	{
		return m_stopPage.isDefaultValue();
	}

	/**
	 * The input list opens in READ mode, and the resource SAR list uses the same settings.
	 */
	static final com.selverix.d2e.parm.FiledefInfo    FILEDEF_INFO_FdInput = new
		com.selverix.d2e.parm.FiledefInfo(com.selverix.d2e.parmdef.parm.ModeEnum.READ
			, com.selverix.d2e.parmdef.parm.ResourceSubEnum.NO
			, true
			, "{mvsftp}"
			, null
	);

	static final com.selverix.d2e.parm.PropertyInfo    PROPERTY_INFO_FdInput
		 = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdInput", 0
			, "Sets the path and name of the input file to be parsed."
			, FILEDEF_INFO_FdInput
		);

	protected com.selverix.d2e.parm.FileDefList m_fdInput;

	/**
	 * Returns the Fd list for the input file to be parsed.
	*/
	public com.selverix.d2e.parm.FileDefList getFdInput()
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcGetFdInput;
		dc.entry();
		com.selverix.d2e.parm.FileDefList list = m_fdInput;
		dc.exit(list);
		
		return list;
	}

	/**
	* Sets the FileDefList to be used as input.
	* 
	* @param list The FD list for the input file.
	* @throws com.selverix.d2e.parm.ParmException
	*/
	public void setFdInput(com.selverix.d2e.parm.FileDefList list)
		throws com.selverix.d2e.parm.ParmException
	{
		// Setting a list passes the handler's current job variable resolver on to it. Null is
		// accepted and stored, but later calls such as isDefault and setPoJobVarResolver then
		// fail.
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcSetFdInput;
		dc.entry();
		if(dc.isEnabled(5)) dc.log(5, "value = " + list);
		m_fdInput = list;
		if(null != m_fdInput)
			m_fdInput.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	static final com.selverix.d2e.parm.FiledefInfo    FILEDEF_INFO_FdResourceSar = new
		com.selverix.d2e.parm.FiledefInfo(com.selverix.d2e.parmdef.parm.ModeEnum.READ
			, com.selverix.d2e.parmdef.parm.ResourceSubEnum.NO
			, true
			, "{mvsftp}"
			, null
	);

	static final com.selverix.d2e.parm.PropertyInfo    PROPERTY_INFO_FdResourceSar
		 = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdResourceSar", 0
			, "Sets the path and name of the input file to be parsed as the resource SAR."
			, FILEDEF_INFO_FdResourceSar
		);

	protected com.selverix.d2e.parm.FileDefList m_fdResourceSar;

	/**
	 * Returns the Fd list for the resource SAR input file.
	*/
	public com.selverix.d2e.parm.FileDefList getFdResourceSar()
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcGetFdResourceSar;
		dc.entry();
		com.selverix.d2e.parm.FileDefList list = m_fdResourceSar;
		dc.exit(list);
		
		return list;
	}

	/**
	* Sets the FileDefList to be used as the resource SAR input.
	* 
	* @param list The FD list for the resource SAR file.
	* @throws com.selverix.d2e.parm.ParmException
	*/
	public void setFdResourceSar(com.selverix.d2e.parm.FileDefList list)
		throws com.selverix.d2e.parm.ParmException
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcSetFdResourceSar;
		dc.entry();
		if(dc.isEnabled(5)) dc.log(5, "value = " + list);
		m_fdResourceSar = list;
		if(null != m_fdResourceSar)
			m_fdResourceSar.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	/**
	 * The cleansed SAR list is the only one opened in WRITE mode.
	 */
	static final com.selverix.d2e.parm.FiledefInfo    FILEDEF_INFO_FdCleansedSar = new
		com.selverix.d2e.parm.FiledefInfo(com.selverix.d2e.parmdef.parm.ModeEnum.WRITE
			, com.selverix.d2e.parmdef.parm.ResourceSubEnum.NO
			, true
			, "{mvsftp}"
			, null
	);

	static final com.selverix.d2e.parm.PropertyInfo    PROPERTY_INFO_FdCleansedSar
		 = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdCleansedSar", 0
			, "Sets the path and name of an output file to be created that will be cleansed, having any textual digits turned to 9s, and text converted to Y or y."
			, FILEDEF_INFO_FdCleansedSar
		);

	protected com.selverix.d2e.parm.FileDefList m_fdCleansedSar;

	/**
	 * Returns the Fd list for the cleansed SAR output file.
	*/
	public com.selverix.d2e.parm.FileDefList getFdCleansedSar()
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcGetFdCleansedSar;
		dc.entry();
		com.selverix.d2e.parm.FileDefList list = m_fdCleansedSar;
		dc.exit(list);
		
		return list;
	}

	/**
	* Sets the FileDefList to be used for the cleansed SAR output.
	* 
	* @param list The FD list for the cleansed SAR file.
	* @throws com.selverix.d2e.parm.ParmException
	*/
	public void setFdCleansedSar(com.selverix.d2e.parm.FileDefList list)
		throws com.selverix.d2e.parm.ParmException
	{
		final com.selverix.d2e.util.debug.DebugContext	dc = m_dcSetFdCleansedSar;
		dc.entry();
		if(dc.isEnabled(5)) dc.log(5, "value = " + list);
		m_fdCleansedSar = list;
		if(null != m_fdCleansedSar)
			m_fdCleansedSar.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	/**
	 * The offset is in 300 DPI units, so 300 moves text one inch right and -150 moves it half an
	 * inch left. The full int range is allowed.
	 */
	static final com.selverix.d2e.parm.PropertyInfoInt     PROPERTY_INFO_AdjustTextHorizontally = new 
		com.selverix.d2e.parm.PropertyInfoInt("AdjustTextHorizontally", 0
			, "0"
			, "Moves all text elements left (negetive number) or right (positive number); Units are 300 DPI."
			, 0
			, java.lang.Integer.MIN_VALUE
			, java.lang.Integer.MAX_VALUE
			, "0"
			, 0
		);

	protected com.selverix.d2e.parm.PropertyItemInt m_adjustTextHorizontally
		= new com.selverix.d2e.parm.PropertyItemInt(this, PROPERTY_INFO_AdjustTextHorizontally);

	/**
	* Moves all text elements left (negetive number) or right (positive number); Units are 300 DPI. 
	* Property <u>AdjustTextHorizontally</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: -2147483648..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @return int Returns the AdjustTextHorizontallyselected for this JobStep.
	*/
	public int getAdjustTextHorizontally()
	{
		return m_adjustTextHorizontally.getValue();
	}

	/**
	* Moves all text elements left (negetive number) or right (positive number); Units are 300 DPI. 
	* Property <u>AdjustTextHorizontally</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: -2147483648..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @param nAdjustTextHorizontally int to set the AdjustTextHorizontally to for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	public void setAdjustTextHorizontally(final int nAdjustTextHorizontally)
		throws com.selverix.d2e.parm.ParmException
	{
		m_adjustTextHorizontally.setValue(nAdjustTextHorizontally);
	}

	/**
	* parseAdjustTextHorizontally
	* <ul>
	* <li>Type: int</li>
	* @param text String to parse the AdjustTextHorizontally value from for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	protected void parseAdjustTextHorizontally(final String text)
		throws com.selverix.d2e.parm.ParmException
	{
		m_adjustTextHorizontally.parse(text);
	}

	public boolean isAdjustTextHorizontallyDefaultValue()
	{
		return m_adjustTextHorizontally.isDefaultValue();
	}

	static final com.selverix.d2e.parm.PropertyInfoInt     PROPERTY_INFO_AdjustTextVertically = new 
		com.selverix.d2e.parm.PropertyInfoInt("AdjustTextVertically", 0
			, "0"
			, "Moves all text elements up (negetive number) or down (positive number); Units are 300 DPI."
			, 0
			, java.lang.Integer.MIN_VALUE
			, java.lang.Integer.MAX_VALUE
			, "0"
			, 0
		);

	protected com.selverix.d2e.parm.PropertyItemInt m_adjustTextVertically
		= new com.selverix.d2e.parm.PropertyItemInt(this, PROPERTY_INFO_AdjustTextVertically);

	/**
	* Moves all text elements up (negetive number) or down (positive number); Units are 300 DPI. 
	* Property <u>AdjustTextVertically</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: -2147483648..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @return int Returns the AdjustTextVerticallyselected for this JobStep.
	*/
	public int getAdjustTextVertically()
	{
		return m_adjustTextVertically.getValue();
	}

	/**
	* Moves all text elements up (negetive number) or down (positive number); Units are 300 DPI. 
	* Property <u>AdjustTextVertically</u>
	* <ul>
	* <li>Type: int</li>
	* <li>Legal Range: -2147483648..2147483647<br>
	* <li>Default Value: 0</li>
	* 
	* @param nAdjustTextVertically int to set the AdjustTextVertically to for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	public void setAdjustTextVertically(final int nAdjustTextVertically)
		throws com.selverix.d2e.parm.ParmException
	{
		m_adjustTextVertically.setValue(nAdjustTextVertically);
	}

	/**
	* parseAdjustTextVertically
	* <ul>
	* <li>Type: int</li>
	* @param text String to parse the AdjustTextVertically value from for this JobStep.
	* @throws com.selverix.d2e.parm.ParmException
	* 	If the value is out of range or the data type is invalid, an exception will be thrown. 
	*/
	protected void parseAdjustTextVertically(final String text)
		throws com.selverix.d2e.parm.ParmException
	{
		m_adjustTextVertically.parse(text);
	}

	public boolean isAdjustTextVerticallyDefaultValue()
	{
		return m_adjustTextVertically.isDefaultValue();
	}

	/**
	 * The allowed names must match the constants of IndexingModeEnum, since parseString does the
	 * conversion; NONE is the default.
	 */
	static final com.selverix.d2e.parm.PropertyInfo    PROPERTY_INFO_IndexingMode = com.selverix.d2e.parm.PropertyInfo.newEnum("IndexingMode"
			, 0
			, new String[]{ "NONE", "Any_Field_Changes", "Main_Field_Changes", "Main_Field_Set"}
			, "com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum"
			, "NONE"
			, "Determines on the index effects Start of Logical Documents:  MainFieldSet - when main field is set.  MainFieldChanges - when main field changes in value.  AnyFieldChanges - when any field has a change in value."
			, "NONE"
	);

	protected	PropertyItemEnum_IndexingMode m_indexingMode = new
		PropertyItemEnum_IndexingMode(this, PROPERTY_INFO_IndexingMode);

	public IndexingModeEnum getIndexingMode()
	{
		return m_indexingMode.getValue();
	}

	/**
	* Control name "IndexingMode"
	* @param value
	*/
	public void setIndexingMode(final IndexingModeEnum value)
		throws com.selverix.d2e.parm.ParmException
	{
		m_indexingMode.setValue(value);
	}

	/**
	* Control name "IndexingMode"
	* @param text String representation of the parameter value.
	*/
	protected void parseIndexingMode(final String text)
		throws com.selverix.d2e.parm.ParmException
	{
		m_indexingMode.parse(text);
	}

	public boolean isIndexingModeDefaultValue()
	{
		// Goes through isDefault and not isDefaultValue, since the enum item decides defaultness
		// by comparing with NONE itself.
		return m_indexingMode.isDefault();
	}

	/**
	 * Enum-valued property item. m_resolvable holds an unresolved expression; when it is null,
	 * m_value is the plain value.
	 */
	private class PropertyItemEnum_IndexingMode extends com.selverix.d2e.parm.PropertyItemPrimitive

	{
		private	IndexingModeEnum m_value = IndexingModeEnum.NONE;

		PropertyItemEnum_IndexingMode(com.selverix.d2e.parm.ParmHandler handler
			, com.selverix.d2e.parm.PropertyInfo info)
		{
			super(handler, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = IndexingModeEnum.NONE;
		}

		/**
		 * Both branches pick NONE, so the preferred default and the normal default are the same.
		 */
		public void init(boolean preferred)
		{
			m_resolvable = null;
			if(preferred){
				m_value = IndexingModeEnum.NONE;
			}else{
				m_value = IndexingModeEnum.NONE;			
			}
		}

		public boolean isDefault()
		{
			return getValue() == IndexingModeEnum.NONE;
		}

		/**
		 * Called once the text is resolved; an unknown name fails in IndexingModeEnum.parseString.
		 */
		protected void parseResolvedString(final String text)
			throws com.selverix.d2e.parm.ParmException
		{
			m_value = IndexingModeEnum.parseString(text);
		}

		/**
		 * Resolves any pending expression first, so every read reflects the job variables of that
		 * moment.
		 */
		public IndexingModeEnum getValue()
		{
			resolveAndParse();
			
			return m_value;
		}

		/**
		 * Returns the unresolved expression when there is one, not the resolved enum value.
		 */
		public String getValueAsString()
		{
			final String	value;
			if(m_resolvable != null)
				value = m_resolvable.toString();
			else
				value = m_value.toString();
			return value;
		}

		/**
		 * Clears any pending expression, so a later getValue does not overwrite this value.
		 */
		public void setValue(IndexingModeEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object object)
		{
			boolean parmIsEqual = false;
			
			if(object instanceof PropertyItemEnum_IndexingMode){
				final PropertyItemEnum_IndexingMode that = (PropertyItemEnum_IndexingMode)object;
				// The second test compares an enum to a String, which is true only if the enum's
				// own equals allows it. Equality mostly depends on the identity check of the
				// resolved values.
				parmIsEqual = (that.getValue() == getValue()) 
					|| m_value.equals(that.m_value.toString());
			}
			
			return parmIsEqual;
		}
	}


	/**
	 * Returns the value as a string, unresolved if it holds an expression. Names not handled here,
	 * and the file lists, go to the base class.
	 */
	public Object getParmByName(String parmName) 
	{
		Object value = null;
		if(parmName.equalsIgnoreCase("startPage"))
			value = m_startPage.getValueAsString();
		else if(parmName.equalsIgnoreCase("stopPage"))
			value = m_stopPage.getValueAsString();
		else if(parmName.equalsIgnoreCase("adjustTextHorizontally"))
			value = m_adjustTextHorizontally.getValueAsString();
		else if(parmName.equalsIgnoreCase("adjustTextVertically"))
			value = m_adjustTextVertically.getValueAsString();
		else if(parmName.equalsIgnoreCase("indexingMode"))
			value = m_indexingMode.getValueAsString();
		if(value == null)
			value = super.getParmByName(parmName);
		return value;
	}

	/**
	 * Returns null for any name outside these five and, unlike getParmByName, never asks the base
	 * class.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String	value = null;
		if(name.equalsIgnoreCase("startPage"))
			value = m_startPage.getUnresolvedValue();
		else if(name.equalsIgnoreCase("stopPage"))
			value = m_stopPage.getUnresolvedValue();
		else if(name.equalsIgnoreCase("adjustTextHorizontally"))
			value = m_adjustTextHorizontally.getUnresolvedValue();
		else if(name.equalsIgnoreCase("adjustTextVertically"))
			value = m_adjustTextVertically.getUnresolvedValue();
		else if(name.equalsIgnoreCase("indexingMode"))
			value = m_indexingMode.getUnresolvedValue();
		return value;
	}

	public static final SarParserParmInfo     PARM_INFO = new SarParserParmInfo();

	/**
	* Get the parameter info object of this handler.
	*
	* @return Info object that describes the parameters
	*/
	public com.selverix.d2e.parm.IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Covers the file lists as well as the primitives before falling back to the base class.
	 */
	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
	{
		com.selverix.d2e.parm.PropertyInfo parmInfo = null;
		
		if(name.equalsIgnoreCase("startPage"))
			parmInfo = PROPERTY_INFO_StartPage;
		else if(name.equalsIgnoreCase("stopPage"))
			parmInfo = PROPERTY_INFO_StopPage;
		else if(name.equalsIgnoreCase("fdInput"))
			parmInfo = PROPERTY_INFO_FdInput;
		else if(name.equalsIgnoreCase("fdResourceSar"))
			parmInfo = PROPERTY_INFO_FdResourceSar;
		else if(name.equalsIgnoreCase("fdCleansedSar"))
			parmInfo = PROPERTY_INFO_FdCleansedSar;
		else if(name.equalsIgnoreCase("adjustTextHorizontally"))
			parmInfo = PROPERTY_INFO_AdjustTextHorizontally;
		else if(name.equalsIgnoreCase("adjustTextVertically"))
			parmInfo = PROPERTY_INFO_AdjustTextVertically;
		else if(name.equalsIgnoreCase("indexingMode"))
			parmInfo = PROPERTY_INFO_IndexingMode;
			
		if(parmInfo == null)
			parmInfo = super.getParmInfoByName(name);

		return parmInfo;		
	}

	public boolean isStandardStyle() { 
		return true;
	}

	/**
	 * Returns the field itself and not a copy, so changes made by the caller affect this handler.
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
	{
		com.selverix.d2e.parm.ParmHandler value = null;

		if(name.equalsIgnoreCase("fdInput"))
			value = m_fdInput;
		else if(name.equalsIgnoreCase("fdResourceSar"))
			value = m_fdResourceSar;
		else if(name.equalsIgnoreCase("fdCleansedSar"))
			value = m_fdCleansedSar;
		if(value == null) 
			value = super.getParmObjectByName(name);
		return value;
	}

	public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler valueObj) 
		throws com.selverix.d2e.parm.ParmException
	{
		// Delegate application of lower level Object to the object being assigned a parm object.
		if (name.equalsIgnoreCase("fdInput"))
			setFdInput((com.selverix.d2e.parm.FileDefList)valueObj);
		else if(name.equalsIgnoreCase("fdResourceSar"))
			setFdResourceSar((com.selverix.d2e.parm.FileDefList)valueObj);
		else if(name.equalsIgnoreCase("fdCleansedSar"))
			setFdCleansedSar((com.selverix.d2e.parm.FileDefList)valueObj);
		else	// Nothing in this class, then pass to base class
			super.applyParmObjectByName(name, valueObj);
	}

	public String getParmDefaultNode() { return "SarParser"; }

	private	String					m_poExternalLocation = null;

	/**
	 * Is this parameter object external to a master container.
	*/
	public boolean isExternal(){ return m_poExternalLocation != null; }; 

	/**
	 * Can this parameter object be external to a master container.
	*/
	public boolean canBeExternal() { return true; };

	/**
	 * Set this object to be stored external to a master container.
	 * @param location represents the location of this file; null or empty clears it.
	*/
	public void setPoExternalLocation(String location)
	{
		// Storing an empty string as null keeps isExternal false for it.
		if(location == null || location.length() == 0) m_poExternalLocation = null;
		else m_poExternalLocation = location;
	}

	/**
	 * If external ... this method returns the location of the parameter object.
	*/
	public String getPoExternalLocation() { return m_poExternalLocation;	}

    /**
     * Passes the resolver on to every file list so that their paths resolve the same job
     * variables. All three lists must be non-null.
     */
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver poJobVarResolver)
    {
	super.setPoJobVarResolver(poJobVarResolver);

	// Take all children and set their JobVarResolver.
	m_fdInput.setPoJobVarResolver(poJobVarResolver);
	m_fdResourceSar.setPoJobVarResolver(poJobVarResolver);
	m_fdCleansedSar.setPoJobVarResolver(poJobVarResolver);
}

}
