/*
 * Holds the table settings of a page markup item and layers them over the parent parameter
 * handler. The settings are two integer header positions, a summary string, an ordered list of
 * alternate cell text objects and an optional table-of-contents object. Simple values arrive by
 * name as strings through setParmByName, and nested objects through getParmObjectByName and
 * applyParmObjectByName. Every by-name method checks its own names case-insensitively first and
 * passes unknown names to the parent. toWriter emits this class's attributes, then its nested
 * objects, each step followed by the parent's output. The job variable resolver is shared by
 * pushing it down: to list entries when they are added, to the table of contents when it is set,
 * and to all of them in setPoJobVarResolver.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Declared abstract, so only subclasses are created; IHasPreferredDefaults is served by
 * init(boolean) and initPreferredDefaults below.
 */
public abstract class MarkupTableItemParmHandler extends MarkupBaseItemParm implements IHasPreferredDefaults {

	/**
	 * Debug contexts are looked up once by qualified name when the class loads; the methods that
	 * use one bracket their work with entry and exit calls, and some also log at level 5.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.clone");
	private static final DebugContext m_dcGetAlternateCellTextListCount = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.getAlternateCellTextListCount");
	private static final DebugContext m_dcGetAlternateCellTextList = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.getAlternateCellTextList");
	private static final DebugContext m_dcAddAlternateCellTextList = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.addAlternateCellTextList");
	private static final DebugContext m_dcRemoveAlternateCellTextList = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.removeAlternateCellTextList");
	private static final DebugContext m_dcRemoveAllAlternateCellTextList = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.removeAllAlternateCellTextList");
	private static final DebugContext m_dcGetTableOfContents = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.getTableOfContents");
	private static final DebugContext m_dcSetTableOfContents = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParmHandler.setTableOfContents");

	// Constant support
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// Constructor
	public MarkupTableItemParmHandler() {
		// Field initializers have already built the property items and the table-of-contents
		// object before this body runs, so privateInit can call init on them; false is the same
		// flag the plain init() passes.
		privateInit(false);
	}
	
	/**
	 * This class's state is reset before the parent's: the list is emptied and each property item
	 * reinitialized, then the parent resets its own properties.
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	public void init(boolean bInitForPreferredDefault)
	{
		m_dcInit.entry();
		privateInit(bInitForPreferredDefault);
		
		// If the parent's flagged init throws any exception, it is swallowed and the parameterless
		// init runs instead, so the parent is still initialized.
		try {
			super.init(bInitForPreferredDefault);
		} catch (Exception e) {
			super.init(); //fall back to default
		}

		// With false, the first privateInit pass is the final state, since the second pass would
		// repeat it.
		if (bInitForPreferredDefault) {
			privateInit(bInitForPreferredDefault);	//reinit to set defaults after call to super.init.
		}
		m_dcInit.exit();
	}

	/**
	 * Unlike privateInit, this keeps the alternate list and leaves items that do not handle
	 * preferred defaults at their current values; any exception from the parent's init(true) is
	 * discarded.
	 */
	protected void initPreferredDefaults(){
		if (getAlternateCellTextListCount() != 0) {
			for (int i=0; i < getAlternateCellTextListCount(); i++) {
				if (getAlternateCellTextList(i).handlesPreferredDefaults()) {
					getAlternateCellTextList(i).init(true);
				}
			}
		}
		if (m_columnHeaderRow.handlesPreferredDefaults()) {
			m_columnHeaderRow.init(true);
		}
		if (m_rowHeaderColumn.handlesPreferredDefaults()) {
			m_rowHeaderColumn.init(true);
		}
		if (m_tableSummary.handlesPreferredDefaults()) {
			m_tableSummary.init(true);
		}
		// setTableOfContents accepts null, so this and each other method that dereferences the
		// table of contents tests it first.
		if (m_tableOfContents != null){
			if (getTableOfContents().handlesPreferredDefaults()){
				getTableOfContents().init(true);
			}
		}
		try	{
			super.init(true);
		} catch (Exception e) {}
	}

	/**
	 * Empties the alternate list, then resets each property item: an item that handles preferred
	 * defaults gets the flag, any other gets plain init.
	 */
	private void privateInit(boolean bInitForPreferredDefault)
	{
		m_alternateCellTextListVector.clear();
		if (m_columnHeaderRow.handlesPreferredDefaults()) {
			m_columnHeaderRow.init(bInitForPreferredDefault);
		} else {
			m_columnHeaderRow.init();
		}
		if (m_rowHeaderColumn.handlesPreferredDefaults()) {
			m_rowHeaderColumn.init(bInitForPreferredDefault);
		} else {
			m_rowHeaderColumn.init();
		}
		if (m_tableSummary.handlesPreferredDefaults()) {
			m_tableSummary.init(bInitForPreferredDefault);
		} else {
			m_tableSummary.init();
		}
		if (m_tableOfContents != null){
			if (m_tableOfContents.handlesPreferredDefaults()){
				m_tableOfContents.init(bInitForPreferredDefault);
			} else {
				m_tableOfContents.init();
			}
		}
	}

	/**
	* setParmByName
	*
	* Parses the given string value into the named property.
	* Names not handled here are passed on to the parent class.
	*/
	public void setParmByName(String pmName, String pmValue) throws ParmException {
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5)) {
			m_dcSetParmByName.log(5, "name=" + pmName + " : value=" + pmValue);
		}

		// Names match case-insensitively, so "columnheaderrow" with value "3" is parsed into the
		// integer item. Any other name, including alternateCellTextList and tableOfContents, goes
		// to the parent, since those objects are applied through applyParmObjectByName.
		if (pmName.equalsIgnoreCase("ColumnHeaderRow")) {
			parseColumnHeaderRow(pmValue);
		}
		else 
		if (pmName.equalsIgnoreCase("RowHeaderColumn")) {
			parseRowHeaderColumn(pmValue);
		}
		else 
		if (pmName.equalsIgnoreCase("TableSummary")) {
			parseTableSummary(pmValue);
		}
		else {
			super.setParmByName(pmName, pmValue);
		}
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean bWriteClass, String nodeName) throws IOException {
		String elementName;
		    	
		// A null or empty nodeName falls back to "MarkupTableItem" from getParmDefaultNode.
		if (nodeName == null || nodeName.length() == 0)
			elementName = getParmDefaultNode();
		else
			elementName = nodeName;
		writer.setWritingTips(WRITING_TIPS);
        // With bWriteClass, the runtime class name is passed as well; because this class is
        // abstract, that is always a subclass name.
        if (bWriteClass) {
        	writer.startElement(elementName, this.getClass().getName());
        } else {
        	writer.startElement(elementName);
        }
		// Attributes go out before nested objects, and the element is closed under the same name
		// it was opened with.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}
	
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean bWriteDefaults = writer.wantsDefaults();
		
		// An attribute is written if defaults are wanted, if the item is resolvable, or if it
		// differs from its default; e.g. columnHeaderRow 0, not resolvable, defaults not wanted,
		// is skipped, while 2 is written. The unresolved text is saved, not the resolved value.
		if (bWriteDefaults || m_columnHeaderRow.isResolvable() || !isColumnHeaderRowDefaultValue()) {
			writer.writePrimativeAsAttribute("columnHeaderRow", m_columnHeaderRow.getUnresolvedValue());
		}
		if (bWriteDefaults || m_rowHeaderColumn.isResolvable() || !isRowHeaderColumnDefaultValue()) {
			writer.writePrimativeAsAttribute("rowHeaderColumn", m_rowHeaderColumn.getUnresolvedValue());
		}
		if (bWriteDefaults || m_tableSummary.isResolvable() || !isTableSummaryDefaultValue()) {
			writer.writePrimativeAsAttribute("tableSummary", m_tableSummary.getUnresolvedValue());
		}

		// Parent attributes follow this class's attributes in the same element.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException {		
		boolean bWriteDefaults = writer.wantsDefaultObjects();
		AlternateTableCellTextParm parm;
		Iterator iterAlternateCellTextList = m_alternateCellTextListVector.iterator();
		// Determine if type and subtypes is using support
		boolean bHasSubTypes = (resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParm") != null);
		// The array is begun and ended even for an empty list, as beginArray(0) followed by
		// endArray.
		writer.beginArray(getAlternateCellTextListCount());
		while (iterAlternateCellTextList.hasNext()) {
			parm = (AlternateTableCellTextParm)iterAlternateCellTextList.next();
			writeObject(writer, parm, bHasSubTypes, "alternateCellTextList");
			// Writing tips are applied again after each nested object, so this class's setting
			// holds for what follows.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		if (m_tableOfContents != null){
			bHasSubTypes = (resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParm") != null);
			// The table of contents is written if subtypes exist, defaults are wanted, or it
			// differs from its default; a null one is never written.
			if (bHasSubTypes || bWriteDefaults || !getTableOfContents().isDefault() ) {
				writeObject(writer, getTableOfContents(), bHasSubTypes, "tableOfContents");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		super.writeObjects(writer);
	}

	/**
	* @return Returns true if all properties have their default values and no object collections are filled.
	*/
	public boolean isDefault()
	{
		if (!isColumnHeaderRowDefaultValue())						// parmInfo defaultValue
		{
			return false;
		}
		if (!isRowHeaderColumnDefaultValue())						// parmInfo defaultValue
		{
			return false;
		}
		if (!isTableSummaryDefaultValue())						// parmInfo defaultValue
		{
			return false;
		}
		// Any entry in the alternate list makes the item non-default, whatever the entry holds.
		if (getAlternateCellTextListCount() > 0)
		{
			return false;
		}
		// A null table of contents counts as default here.
		if (m_tableOfContents != null){
			if (!getTableOfContents().isDefault())
			{
				return false;
			}
		}
		return super.isDefault(); // Check parents
	}

	/**
	* @return Returns true if all properties are equal and collections are equal and parents are equal.
	*/
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof MarkupTableItemParmHandler)) {
			return false;
		}
		MarkupTableItemParmHandler iO = (MarkupTableItemParmHandler) o;
			
		// Vector.equals compares entries pairwise in order, so the same entries in another order
		// are unequal.
		if (!m_alternateCellTextListVector.equals(iO.m_alternateCellTextListVector)) {
			return false;
		}
		if (!m_columnHeaderRow.equals(iO.m_columnHeaderRow))
		{
			return false;
		}
		if (!m_rowHeaderColumn.equals(iO.m_rowHeaderColumn))
		{
			return false;
		}
		if (!m_tableSummary.equals(iO.m_tableSummary))
		{
			return false;
		}
		// Two null tables of contents match; null against non-null does not.
		if (m_tableOfContents == null ? iO.m_tableOfContents != null : !m_tableOfContents.equals(iO.m_tableOfContents))
		{
			return false;
		}
	
		return super.equals(o);
	}

	/**
	* toReportString Calls toReportString(indent, StringBuffer) with a new buffer.
	*/
	public String toReportString(int indent) {
		// Each call starts from an empty buffer, so the report holds only this object and its
		// parents.
		StringBuffer sb = new StringBuffer();
		return toReportString(indent, sb).toString();
	}
	
	/**
	* toReportString
	*/
	public StringBuffer toReportString(int indent, StringBuffer sb) {
		m_dcToString.entry();
		// With entries, each one gets an indented "AlternateCellTextList[i]..." header line, then
		// its own report at indent + 4; e.g. two entries give headers [0] and [1], separated by a
		// line break.
		if (getAlternateCellTextListCount() == 0) {
			fillWithIndentation(sb, indent);
			sb.append("AlternateCellTextList...0 items.");
		}
		else {
			for (int i=0; i < getAlternateCellTextListCount(); i++) {
				if (i != 0) {
					sb.append(LINE_SEPARATOR);
				}
				fillWithIndentation(sb, indent);
				sb.append("AlternateCellTextList["); // part of report format. Do not internationalize.
				sb.append(i);
				sb.append("]..."); // part of report format. Do not internationalize.
				sb.append(LINE_SEPARATOR);
				getAlternateCellTextList(i).toReportString(indent + 4, sb);
			}
		}
		// Each simple property writes its own line at the same indent, then the table of contents,
		// as a nested report or a "= null" line.
		sb.append(LINE_SEPARATOR);
		m_columnHeaderRow.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_rowHeaderColumn.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_tableSummary.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_tableOfContents != null){
			sb.append("TableOfContents..."); // part of report format. Do not internationalize.
			sb.append(LINE_SEPARATOR);			
			getTableOfContents().toReportString(indent + 4, sb);
		}
		else{
			sb.append("TableOfContents = null"); // part of report format. Do not internationalize.
		}
	
		// The parent appends its properties to the same buffer.
		super.toReportString(indent, sb); // Fill in parent properties
	
		m_dcToString.exit();
		return sb;
	}

	/**
	* Clone
	*/
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		// Each field is then given its own copy, so the clone shares no list or entry with this
		// object.
		MarkupTableItemParmHandler iO = (MarkupTableItemParmHandler)super.clone();

		// A fresh Vector receives a clone of each entry in order; a shallow list copy would share
		// the entries.
		iO.m_alternateCellTextListVector = new Vector();
		for (int i=0; i < this.m_alternateCellTextListVector.size(); i++) {
			iO.m_alternateCellTextListVector.addElement(((AlternateTableCellTextParm)this.m_alternateCellTextListVector.elementAt(i)).clone());
		}

		// Each property item was built with this object as owner, so clone(iO) makes a copy whose
		// owner is the clone.
		iO.m_columnHeaderRow = (PropertyItemInt)this.m_columnHeaderRow.clone(iO);

		iO.m_rowHeaderColumn = (PropertyItemInt)this.m_rowHeaderColumn.clone(iO);

		iO.m_tableSummary = (PropertyItemString)this.m_tableSummary.clone(iO);

		// A null table of contents is not copied; the clone keeps the value the inherited clone
		// gave the field.
		if (this.m_tableOfContents != null) {
			iO.m_tableOfContents = (TableOfContentsParm)this.m_tableOfContents.clone();
		}

		m_dcClone.exit();
		return iO;
	}


	//****************************** AlternateCellTextList ******************************

	static final PropertyInfo PROPERTY_INFO_AlternateCellTextList;
	static {
		// Metadata returned by getParmInfoByName for alternateCellTextList; subtypes are resolved
		// once, at class load.
		PROPERTY_INFO_AlternateCellTextList = PropertyInfo.newObject(
			"AlternateCellTextList", 				// Name.
			1, 	// Type
			"com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParm", 				// qualifiedType
			resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParm"),	// subTypes
			"An array of Alternate Text definitaions, each applied to a specific range of rows and columns"  // description
			);			
	}

	/**
	 * A raw Vector of AlternateTableCellTextParm in insertion order; the casts in the getter,
	 * writeObjects and clone throw ClassCastException on any other type. getParmByName hands out
	 * this live Vector.
	 */
	protected Vector m_alternateCellTextListVector = new Vector();

	/*
	 * getAlternateCellTextListCount
	 * @return Returns an int
	 */
	public int getAlternateCellTextListCount() {
		m_dcGetAlternateCellTextListCount.entry();
		int nCount = m_alternateCellTextListVector.size();
		m_dcGetAlternateCellTextListCount.exit(nCount);
		return nCount;
	} // end getAlternateCellTextListCount()
	
	/*
	 * getAlternateCellTextList
	 * @return Returns a AlternateTableCellTextParm
	 */
	public AlternateTableCellTextParm getAlternateCellTextList(int nIndex) {
		m_dcGetAlternateCellTextList.entry();
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to count -
		// 1.
		AlternateTableCellTextParm alternateTableCellTextParm = (AlternateTableCellTextParm)m_alternateCellTextListVector.elementAt(nIndex);
		m_dcGetAlternateCellTextList.exit(alternateTableCellTextParm);
		return alternateTableCellTextParm;
	} // end getAlternateCellTextList()

	/*
	 * addAlternateCellTextList
	 * @param AlternateTableCellTextParm
	 */
	public void addAlternateCellTextList(AlternateTableCellTextParm pmAlternateCellTextList) throws ParmException {
		m_dcAddAlternateCellTextList.entry();
		// The entry takes this item's resolver before it is stored; a null argument throws
		// NullPointerException here and nothing is added. Duplicates are kept.
		pmAlternateCellTextList.setPoJobVarResolver(this.getPoJobVarResolver());
		m_alternateCellTextListVector.addElement(pmAlternateCellTextList);
		m_dcAddAlternateCellTextList.exit();
	} // end addAlternateCellTextList()

	/*
	 * removeAlternateCellTextList
	 */
	public void removeAlternateCellTextList(int nIndex) {
		m_dcRemoveAlternateCellTextList.entry();
		// Later entries shift down: removing index 1 of three entries moves the old index 2 to 1.
		m_alternateCellTextListVector.removeElementAt(nIndex);
		m_dcRemoveAlternateCellTextList.exit();
	} // end removeAlternateCellTextList()
	
	/*
	 * removeAllAlternateCellTextList
	 */
	public void removeAllAlternateCellTextList() {
		m_dcRemoveAllAlternateCellTextList.entry();
		m_alternateCellTextListVector.removeAllElements();
		m_dcRemoveAllAlternateCellTextList.exit();
	} // end removeAllAlternateCellTextList()


	//****************************** ColumnHeaderRow ******************************

	static final PropertyInfoInt PROPERTY_INFO_ColumnHeaderRow = new PropertyInfoInt(
		"ColumnHeaderRow", 				// Name.
		0, 		// Type
		"0", 				// category
		"The row to be used as a column header where 1 is the first Row of the table.  Specify 0 if the table has no Column headers",  // description
		0, 						// value range, 0 means none.
		0, 						// min. Ignored if value range is 0.
		Integer.MAX_VALUE, 		// max. Ignored if value range is 0.
		"0", 					// default value
		0						// flags
		);

	/**
	 * Built with this object as owner during field initialization. Per its property info, the
	 * default "0" means the table has no column header row.
	 */
	protected PropertyItemInt m_columnHeaderRow = new PropertyItemInt(this, PROPERTY_INFO_ColumnHeaderRow);

	/*
	 * getColumnHeaderRow
	 * @return Returns a int
	 */
	public int getColumnHeaderRow() {
		// Returns the item's value as an int, as opposed to the unresolved text that
		// writePrimatives saves.
		return m_columnHeaderRow.getValue();
	} // end getColumnHeaderRow()

	/*
	 * setColumnHeaderRow
	 * @param int
	 */
	public void setColumnHeaderRow(int pmColumnHeaderRow) throws ParmException {
		m_columnHeaderRow.setValue(pmColumnHeaderRow);
	} // end setColumnHeaderRow()
	
	/*
	* ParseColumnHeaderRow
	*/
	protected void parseColumnHeaderRow(String pmColumnHeaderRow) throws ParmException {
		// Parses the string form, which setParmByName receives; setColumnHeaderRow takes an int
		// directly.
		m_columnHeaderRow.parse(pmColumnHeaderRow);
	}

	/// @return true if the property value equals the default value. The default value is specified in the parmInfo for this property.
	public boolean isColumnHeaderRowDefaultValue() {
		return m_columnHeaderRow.isDefaultValue();	// Used for writing external data files.
	}

	//****************************** RowHeaderColumn ******************************

	static final PropertyInfoInt PROPERTY_INFO_RowHeaderColumn = new PropertyInfoInt(
		"RowHeaderColumn", 				// Name.
		0, 		// Type
		"0", 				// category
		"The Column to be used as a Row header where 1 is the first column in the table.  Specify 0 if the table has no Row Header",  // description
		0, 						// value range, 0 means none.
		0, 						// min. Ignored if value range is 0.
		Integer.MAX_VALUE, 		// max. Ignored if value range is 0.
		"0", 					// default value
		0						// flags
		);

	/**
	 * Same layout as the column header row: owner is this object, and "0" means the table has no
	 * row header column.
	 */
	protected PropertyItemInt m_rowHeaderColumn = new PropertyItemInt(this, PROPERTY_INFO_RowHeaderColumn);

	/*
	 * getRowHeaderColumn
	 * @return Returns a int
	 */
	public int getRowHeaderColumn() {
		return m_rowHeaderColumn.getValue();
	} // end getRowHeaderColumn()

	/*
	 * setRowHeaderColumn
	 * @param int
	 */
	public void setRowHeaderColumn(int pmRowHeaderColumn) throws ParmException {
		m_rowHeaderColumn.setValue(pmRowHeaderColumn);
	} // end setRowHeaderColumn()
	
	/*
	* ParseRowHeaderColumn
	*/
	protected void parseRowHeaderColumn(String pmRowHeaderColumn) throws ParmException {
		// Reached from setParmByName for "RowHeaderColumn" in any letter case.
		m_rowHeaderColumn.parse(pmRowHeaderColumn);
	}

	/// @return true if the property value equals the default value. The default value is specified in the parmInfo for this property.
	public boolean isRowHeaderColumnDefaultValue() {
		return m_rowHeaderColumn.isDefaultValue();	// Used for writing external data files.
	}

	//****************************** TableSummary ******************************

	static final PropertyInfoString PROPERTY_INFO_TableSummary = new PropertyInfoString(
		"TableSummary", 				// Name.
		0, 		// Type
		"",
		"A brief description of the table",  // description
		StringTypeEnum.MULTI_LINE, 						// string type.
		"" 					// default value
		);

	/**
	 * A multi-line string item whose default is the empty string, so an empty summary is not
	 * written unless defaults are wanted or it is resolvable.
	 */
	protected PropertyItemString m_tableSummary = new PropertyItemString(this, PROPERTY_INFO_TableSummary);

	/*
	 * getTableSummary
	 * @return Returns a String
	 */
	public String getTableSummary() {
		return m_tableSummary.getValue();
	} // end getTableSummary()

	/*
	 * setTableSummary
	 * @param String
	 */
	public void setTableSummary(String pmTableSummary) throws ParmException {
		m_tableSummary.setValue(pmTableSummary);
	} // end setTableSummary()

	/*
	* ParseTableSummary
	*/
	protected void parseTableSummary(String pmTableSummary) throws ParmException {
		// Reached from setParmByName for "TableSummary" in any letter case.
		m_tableSummary.parse(pmTableSummary);
	}

	/// @return true if the property value equals the default value. The default value is specified in the parmInfo for this property.
	public boolean isTableSummaryDefaultValue() {
		return m_tableSummary.isDefaultValue();	// Used for writing external data files.
	}

	//****************************** TableOfContents ******************************

	static final PropertyInfo PROPERTY_INFO_TableOfContents;
	static {
		PROPERTY_INFO_TableOfContents = PropertyInfo.newObject(
			"TableOfContents", 				// Name.
			0, 	// Type
			"com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParm", 				// qualifiedType
			resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.TableOfContentsParm"),	// subTypes
			"Defines paramters if this table represent a Table of Contents"  // description
			);			
	}

	/**
	 * Starts as a fresh object, not null, so a new item has a table of contents until
	 * setTableOfContents(null) is called.
	 */
	protected TableOfContentsParm m_tableOfContents = new TableOfContentsParm();

	/*
	 * getTableOfContents
	 * @return Returns a TableOfContentsParm
	 */
	public TableOfContentsParm getTableOfContents() {
		m_dcGetTableOfContents.entry();
		TableOfContentsParm tableOfContentsParm = m_tableOfContents;
		m_dcGetTableOfContents.exit(tableOfContentsParm);
		return tableOfContentsParm;
	} // end getTableOfContents()

	/*
	 * setTableOfContents
	 * @param TableOfContentsParm
	 */
	public void setTableOfContents(TableOfContentsParm pmTableOfContents)	{
		m_dcSetTableOfContents.entry();
		// Null is stored as given and turns off table-of-contents handling in the other methods; a
		// non-null value takes this item's resolver.
		m_tableOfContents = pmTableOfContents;
		if (m_tableOfContents != null) {
			m_tableOfContents.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		m_dcSetTableOfContents.exit(pmTableOfContents);
	} // end setTableOfContents()
	

	public Object getParmByName(String pmName) {
		Object retVal = null;

		// The list and the table of contents come back as live objects; the simple properties come
		// back as strings.
		if (pmName.equalsIgnoreCase("alternateCellTextList")) {
			retVal = m_alternateCellTextListVector;
		}
		else 
		if (pmName.equalsIgnoreCase("columnHeaderRow")) {
			retVal = m_columnHeaderRow.getValueAsString();	// Returns int as string.
		}
		else 
		if (pmName.equalsIgnoreCase("rowHeaderColumn")) {
			retVal = m_rowHeaderColumn.getValueAsString();	// Returns int as string.
		}
		else 
		if (pmName.equalsIgnoreCase("tableSummary")) {
			retVal = m_tableSummary.getValueAsString();	// Returns String as string.
		}
		else 
		if (pmName.equalsIgnoreCase("tableOfContents")) {
			retVal = m_tableOfContents;
		}

		// null means "not mine", so a null table of contents also falls through to the parent
		// lookup.
		if (retVal == null) {
			retVal = super.getParmByName(pmName);
		}
		return retVal;
	}

	/**
	 * Same dispatch as getParmByName, but the simple properties return their unresolved values.
	 */
	public Object getUnresolvedValueByName(String pmName) {
		Object retVal = null;

		if (pmName.equalsIgnoreCase("alternateCellTextList")) {
			retVal = m_alternateCellTextListVector;
		}
		else 
		if (pmName.equalsIgnoreCase("columnHeaderRow")) {
			retVal = m_columnHeaderRow.getUnresolvedValue();
		}
		else 
		if (pmName.equalsIgnoreCase("rowHeaderColumn")) {
			retVal = m_rowHeaderColumn.getUnresolvedValue();
		}
		else 
		if (pmName.equalsIgnoreCase("tableSummary")) {
			retVal = m_tableSummary.getUnresolvedValue();
		}
		else 
		if (pmName.equalsIgnoreCase("tableOfContents")) {
			retVal = m_tableOfContents;
		}

		if (retVal == null) {
			retVal = super.getUnresolvedValueByName(pmName);
		}
		return retVal;
	}

	/**
	 * One shared info instance for all objects, returned by getParmInfo.
	 */
	public static final MarkupTableItemParmInfo PARM_INFO = new MarkupTableItemParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Returns the static metadata for a known name, matched case-insensitively; any other name is
	 * looked up in the parent.
	 */
	public PropertyInfo getParmInfoByName(String pmName) {
		PropertyInfo propInfo = null;

		if (pmName.equalsIgnoreCase("alternateCellTextList")) {
			propInfo = PROPERTY_INFO_AlternateCellTextList;
		}
		else 
		if (pmName.equalsIgnoreCase("columnHeaderRow")) {
			propInfo = PROPERTY_INFO_ColumnHeaderRow;
		}
		else 
		if (pmName.equalsIgnoreCase("rowHeaderColumn")) {
			propInfo = PROPERTY_INFO_RowHeaderColumn;
		}
		else 
		if (pmName.equalsIgnoreCase("tableSummary")) {
			propInfo = PROPERTY_INFO_TableSummary;
		}
		else 
		if (pmName.equalsIgnoreCase("tableOfContents")) {
			propInfo = PROPERTY_INFO_TableOfContents;
		}

		if (propInfo == null) {
			propInfo = super.getParmInfoByName(pmName);
		}
		return propInfo;
	} // end getParmInfoByName

	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * applyParmObjectByName
	 */
	public void applyParmObjectByName(String pmName, ParmHandler pmParm) throws ParmException {

		// Each alternateCellTextList call appends, so applying it three times builds a three-entry
		// list; tableOfContents replaces the current object. A handler of the wrong type throws
		// ClassCastException.
		if (pmName.equalsIgnoreCase("alternateCellTextList")) {
			addAlternateCellTextList((AlternateTableCellTextParm)pmParm);
		}
		else 
		if (pmName.equalsIgnoreCase("tableOfContents")) {
			setTableOfContents((TableOfContentsParm)pmParm);
		}
		else {
			super.applyParmObjectByName(pmName, pmParm);
		}
	}
		
	public ParmHandler getParmObjectByName(String pmName) {
		ParmHandler parmHandler = null;

		// Returns a new entry carrying this item's resolver; it is not stored here, and only
		// applyParmObjectByName adds it to the list.
		if (pmName.equalsIgnoreCase("alternateCellTextList")) {
			parmHandler = new AlternateTableCellTextParm();
			parmHandler.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		else 
		if (pmName.equalsIgnoreCase("tableOfContents")) {
			// Returns the existing table of contents, so it is filled in place; if it is null, the
			// parent is asked instead.
			parmHandler = m_tableOfContents;
		}

		if (parmHandler == null) {
			parmHandler = super.getParmObjectByName(pmName);
		}
		return  parmHandler;
	}

	/* 
	This returns the default root node name for this ParmHandler.
	*/
	public String getParmDefaultNode() {
		// Element name toWriter uses when it is given no node name.
		return "MarkupTableItem";
	}


	/**
	* Sets the JobVarResolver to use when resolving JobVars from the job or environment.
	* This method will cascade to all embedded ParmHandlers as well.
	*/
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver) {
		// Pushes the resolver into the parent, every current list entry and a non-null table of
		// contents; entries added later get it in addAlternateCellTextList.
		super.setPoJobVarResolver(poJobVarResolver);
		for (int ii=0; ii < m_alternateCellTextListVector.size(); ii++) {
			getAlternateCellTextList(ii).setPoJobVarResolver(poJobVarResolver);
		}
		if (m_tableOfContents != null) {
			m_tableOfContents.setPoJobVarResolver(poJobVarResolver);
		}
	}


}
