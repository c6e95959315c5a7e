/*
 * Builds and saves a BIRT report design that shows every field of a data structure. generateDesign
 * obtains a DataBuilder for the structure parameters and walks the tree from its root with
 * processNode, which collects pending display rows and query column specs. createGridSection
 * flushes those rows into a two-column label and value grid bound to the shared data set
 * SelverixDataSet. createDataTable flushes them into a table bound to its own data set, one for
 * each group or repeating attribute. The walk's state lives in fields that generateDesign resets
 * first, so that method starts every run, and runs on one instance must not overlap.
 */
package com.selverix.d2e.transform.component.birt.generator;

import com.ibm.icu.util.ULocale;
import com.selverix.birt.reportengine.SelverixBirtReportEngine;
import com.selverix.d2e.transform.common.data.AttribGroup;
import com.selverix.d2e.transform.common.data.DataAttrib;
import com.selverix.d2e.transform.common.data.DataAttribNode;
import com.selverix.d2e.transform.common.data.DataBuilder;
import com.selverix.d2e.transform.common.data.DataStructNode;
import com.selverix.d2e.transform.common.data.StructElement;
import com.selverix.d2e.transform.common.data.StructGroup;
import com.selverix.d2e.transform.common.data.parm.DataStructureParm;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.birt.report.model.api.CellHandle;
import org.eclipse.birt.report.model.api.DataItemHandle;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.GridHandle;
import org.eclipse.birt.report.model.api.LabelHandle;
import org.eclipse.birt.report.model.api.OdaDataSetHandle;
import org.eclipse.birt.report.model.api.OdaDataSourceHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.RowHandle;
import org.eclipse.birt.report.model.api.SimpleMasterPageHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.TableHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.ContentException;
import org.eclipse.birt.report.model.api.command.NameException;
import org.eclipse.birt.report.model.api.elements.structures.ComputedColumn;

//---------------------------------------------------------------------------
//---------------------------------------------------------------------------
public class ReportDesignGenerator
{
	/**
	 * The design being built and its element factory; set by each generateDesign call and used by
	 * every create method.
	 */
	private ReportDesignHandle designHandle = null;
	private ElementFactory elementFactory = null;
	/**
	 * Column specs in the form {name;STRING;path}, each ending in a comma, for the root data set
	 * SelverixDataSet.
	 */
	private StringBuffer queryBuffer = new StringBuffer(1000);
	/**
	 * Pending String[]{bindingName, labelText} entries; a null bindingName makes a label-only row.
	 * Each flush into a grid or table empties the list.
	 */
	private ArrayList rows = new ArrayList(50);
	/**
	 * True between a group's start and end; a nested group met meanwhile is skipped entirely.
	 */
	private boolean inGroup;
	/**
	 * Length of the root table's qualified name, cut from the front of every later path; -1 until
	 * processNode chooses the root table.
	 */
	private int pathPrefixLength;
	/**
	 * Length of the current group's relative name, cut after the root prefix so that paths inside
	 * a group are relative to it; 0 outside groups.
	 */
	private int nameLength;
	private String tableName;
	
	/**
	 * Every name handed out by uniqueName, shared by column bindings and data set names.
	 */
	private HashMap usedNames = new HashMap();

	private String folderName = "";
	
	/**
	 * Query of the data set for the group or repeating attribute being built; emptied after each
	 * table.
	 */
	private StringBuffer tableQueryBuffer = new StringBuffer(1000);

	private boolean useOdaDriver;

//-------------------------------
	public void generate(DataStructureParm parms, String fileName)
				throws Exception
	{
		// Uses the XML driver rather than the custom ODA driver.
		generateDesign(parms, fileName, false); 
	}

//-------------------------------
	public void generateDesign(DataStructureParm parms, String fileName, boolean useOdaDriver)
				throws Exception
	{
		this.useOdaDriver = useOdaDriver;
		// create a report design
	       
		DataBuilder b = new DataBuilder(parms);
		designHandle = SelverixBirtReportEngine.getInstance().getDesignEngine().
						newSessionHandle(ULocale.ENGLISH).createDesign();
	
		// create an element factory to create reportiItems
		elementFactory = designHandle.getElementFactory();
	
		// The master page and data source come before the walk, because every data set created
		// during it names SelverixDataSource.
		createMasterPage();
	
		createDataSource(); 
		queryBuffer.setLength(0);
		rows.clear();
		inGroup = false;
		pathPrefixLength = -1;
		usedNames.clear();
		
		// The root node's name becomes the first segment of every query path.
		folderName = b.getRoot().getName();
		processNode(b.getRoot());
		// The rows left after the last group or repeating attribute (all of them in a structure
		// with no repeating part) go into a grid of their own.
		createGridSection();
		
		// Drops the comma after the last root column spec; the root data set is created last
		// because columns are added to it throughout the walk.
		queryBuffer.setLength(queryBuffer.length()-1);
		createDataSet(queryBuffer.toString(), "SelverixDataSet");
	
		// Writes the design to fileName; the clearing below leaves no rows or names behind for the
		// next call.
		designHandle.saveAs(fileName);
		
		queryBuffer.setLength(0);
		rows.clear();
		usedNames.clear();
	}

//-------------------------------
	private final void createDataSource() throws SemanticException
	{
		OdaDataSourceHandle dsHandle;
		if (useOdaDriver)
		{
//-  Get a design instance with the oda.driver
			dsHandle = 
				elementFactory.newOdaDataSource( "SelverixDataSource", "com.selverix.oda" );		
		}
		else
		{
//-  Get a design instance with the XML driver
		    dsHandle = 
				elementFactory.newOdaDataSource( "SelverixDataSource", "org.eclipse.birt.report.data.oda.xml" );
			// Only the XML driver is given a FILELIST property.
			dsHandle.setProperty("FILELIST", "input.xml");
		}
		
		// add data source to report design
		designHandle.getDataSources().add (dsHandle);
	}

//-------------------------------
	private final void createDataSet(String queryText, String dataSetName) throws SemanticException
	{
		OdaDataSetHandle dataSetHandle;
		// Both drivers bind the data set to SelverixDataSource; only the way the query text is
		// stored differs.
		if (useOdaDriver)
		{
//- Create a new data set with the oda.driver
		    dataSetHandle  = 
				elementFactory.newOdaDataSet( dataSetName, "com.selverix.oda.dataSet");
				dataSetHandle.setDataSource("SelverixDataSource");
				dataSetHandle.setPrivateDriverProperty( "xmlQueryText", queryText );
		}
		else
		{
//- Create a new data set with the XML driver
		    dataSetHandle  = 
				elementFactory.newOdaDataSet( dataSetName, "org.eclipse.birt.report.data.oda.xml.dataSet");
				dataSetHandle.setDataSource("SelverixDataSource");
				dataSetHandle.setQueryText(queryText);
		}
		
		designHandle.getDataSets().add (dataSetHandle);
	}

//-------------------------------
	private final void createMasterPage() throws ContentException, NameException
	{
		// create the master page
		SimpleMasterPageHandle simpleMasterPage = elementFactory.newSimpleMasterPage( "Master Page" ); //$NON-NLS-1$
		designHandle.getMasterPages( ).add(simpleMasterPage);
	}

//-------------------------------
	private final void processNode(DataStructNode node) throws SemanticException
	{
		StructElement s;
		boolean start = false;
		
		// A StructGroup is unwrapped to its StructElement and starts a group section; a plain
		// StructElement does not.
		if (node instanceof StructElement)
		{
			s = (StructElement)node;
		}
		else
		{
			s = ((StructGroup)node).getStruct();
			start = true;
		}
		
		boolean endGroup = false;
		String startGroupName = null;

		if (start)
		{
			// Nested groups return before anything is recorded, so none of their attributes or
			// substructures appear in the design.
			if (inGroup)
				return; // we're already in a data group
				
			// Example: with tableName "X" (prefix length 1) and a group named "X/Y", name is "/Y"
			// and the group's query path becomes [/folderName/X/Y].
			String name = s.getQualifiedName().substring(pathPrefixLength);
			nameLength = name.length();
			String[] row =
				{
					null,
					name,
				};
			rows.add(row);
			// Flushes the rows collected so far, ending with the group's heading, into a grid, so
			// the group's table starts with no pending rows.
			createGridSection();
			inGroup = true;
			endGroup = true;
			tableQueryBuffer.setLength(0);
			tableQueryBuffer.append("table0#-TNAME-#table0#:#[/");
			tableQueryBuffer.append(folderName);
			tableQueryBuffer.append('/');
			tableQueryBuffer.append(tableName);
			tableQueryBuffer.append(name);
			tableQueryBuffer.append("]#:#");

			startGroupName = s.getName();
		}
		DataAttribNode[] attribs = s.getAttribs();
		DataStructNode[] subStructs = s.getSubStructs();
		
		// Runs until a root table is chosen. A node with attributes, several substructures or a
		// single struct substructure becomes the root; otherwise the prefix stays -1 and the same
		// test runs again on its children.
		if (pathPrefixLength == -1)
		{	// this is the original calling node
			boolean createTable = false;
			
			if (attribs.length > 0)
				createTable = true;
			else if (subStructs.length > 1)
				createTable = true;
			else if (subStructs.length == 1)
			{
				if (subStructs[0].isStruct())
					createTable = true; // single substruct
			}
			
			if (createTable)
			{
				tableName = s.getQualifiedName();
				queryBuffer.append("table0#-TNAME-#table0#:#[/");
				queryBuffer.append(folderName);
				queryBuffer.append('/');
				queryBuffer.append(tableName);
				queryBuffer.append("]#:#");
	
				pathPrefixLength = tableName.length();
				
				
				String text = "From: /" + folderName + "/" + tableName;
				String[] row =
					{
						null,
						text,
					};
				rows.add(row);
				// Blank spacer row below the From heading.
				rows.add(new String[] { null, "" });
			}
		}

		for (int i = 0; i < attribs.length; i++)
		{
			DataAttrib d;
			if (attribs[i] instanceof DataAttrib)
				d = (DataAttrib) attribs[i];
			else
				d = ((AttribGroup) attribs[i]).getAttrib();
				
			boolean add = true;
			boolean table = false;
			
			// A repeating attribute outside a group gets a one-column table of its own. Inside a
			// group it adds no row, but its column spec still goes into the group's query.
			if (d.isGroup())
				if (!inGroup)
				{
					table = true;
				}
				else
					add = false;

			String name = uniqueName(d.getName());
			// Path relative to the root table and the current group, with @ marking a non-element.
			// Example: parent "X/Y/Z", prefix 1 and nameLength 2 give "/Z/@id" for an attribute
			// named id.
			String text =
				d.getParentStruct().getQualifiedName().substring(pathPrefixLength + nameLength)
					+ "/"
					+ (d.isElement() ? "" : "@")
					+ d.getName();

			if (table)
			{
				String[] row =
					{
						null,
						text,
					};
				rows.add(row);
				createGridSection();

				tableQueryBuffer.setLength(0);
				tableQueryBuffer.append("table0#-TNAME-#table0#:#[/");
				tableQueryBuffer.append(folderName);
				tableQueryBuffer.append('/');
				tableQueryBuffer.append(d.getPathKey());
				tableQueryBuffer.append("]#:#");
				tableQueryBuffer.append('{');
				tableQueryBuffer.append(name);
				tableQueryBuffer.append(';');
				tableQueryBuffer.append("STRING");
				tableQueryBuffer.append(";../");
				tableQueryBuffer.append(d.getName());
				tableQueryBuffer.append("},");
				text = d.getName();
			}
			else
			{
				// Columns inside a group go to that group's own data set query. All others go to
				// the shared root query for "SelverixDataSet".
				StringBuffer query = queryBuffer;
				if (inGroup)
					query = tableQueryBuffer;
					
				query.append('{');
				query.append(name);
				query.append(';');
				query.append("STRING");
				query.append(';');
				query.append(text);
				query.append("},");
			}


			if (add)
			{
				String[] row = {
					name,
					text,
				};
				rows.add(row);
			}			
			
			// Built after the row is added so the table holds exactly this one column; its data
			// set shares the column's unique name.
			if (table)
				createDataTable(name);
		}
		
		for (int i = 0; i < subStructs.length; i++)
		{
			processNode(subStructs[i]);
		}
		
		// After all children are processed, the group's collected rows become one table whose data
		// set is named after the group. inGroup and nameLength are then reset, so later paths are
		// relative to the root table again.
		if (endGroup)
		{
			createDataTable(uniqueName(startGroupName));
			inGroup = false;
			nameLength = 0;
		}

		// A wrapper node ends at a grid boundary, so rows from its children are not merged with
		// those of later siblings.
		if (s.isWrapper())
		{
			createGridSection();
		}
	}

//-------------------------------
	private final void createDataTable(String name) throws SemanticException
	{
		// With no pending rows, no data set or table is created.
		if (rows.size() == 0)
			return;
			
		// Drops the trailing comma of the last column spec before the data set is created.
		tableQueryBuffer.setLength(tableQueryBuffer.length()-1);
	
		createDataSet(tableQueryBuffer.toString(), name);
		
		tableQueryBuffer.setLength(0);

		// One column per pending row, with one header, detail and footer row. Header cells take
		// the labels and detail cells the bound values, so a vertical list of fields becomes one
		// table row per data set record.
		TableHandle table = elementFactory.newTableItem(null, rows.size(), 1, 1, 1);
		table.setProperty("textAlign", "center");
			
		table.setWidth("100%");
		
		table.setProperty("dataSet", name);

		PropertyHandle bindings = table.getColumnBindings();

		for (int i = 0; i < rows.size(); i++)
		{
			String[] row = (String[]) rows.get(i);

			String name1 = row[0];
			String text = row[1];

			ComputedColumn column = StructureFactory.createComputedColumn();
			column.setName(name1);
			// Each binding reads the data set column of the same name.
			column.setExpression("dataSetRow[\"" + name1 + "\"]");
			bindings.addItem(column);

			// create label for this table
			CellHandle cell = (CellHandle)((RowHandle)table.getHeader().get(0)).getCells().get(i);
			LabelHandle label = elementFactory.newLabel(null);
			label.setText(text);
			if (cell != null)
				cell.getContent().add(label);

			cell = (CellHandle)((RowHandle)table.getDetail().get(0)).getCells().get(i);
			DataItemHandle data = elementFactory.newDataItem(null);
			data.setResultSetColumn(column.getName());
			if (cell != null)
				cell.getContent().add(data);
		}

		// add table element to report design body slot
		designHandle.getBody().add(table);

		rows.clear();		
	}

//-------------------------------
	private final void createGridSection() throws SemanticException
	{
		if (rows.size() == 0)
			return;
			
		// create a two column grid with one row per entry
		GridHandle grid = elementFactory.newGridItem(null, 2, rows.size());
		grid.setProperty("dataSet", "SelverixDataSet");

		PropertyHandle bindings = grid.getColumnBindings();

		for (int i = 0; i < rows.size(); i++)
		{
			String[] row = (String[]) rows.get(i);

			String name = row[0];
			String text = row[1];

			ComputedColumn column = null;
			
			if (name != null)
			{
				column = StructureFactory.createComputedColumn();
				column.setName(name);
				column.setExpression("dataSetRow[\"" + name + "\"]");
				bindings.addItem(column);
			}

			RowHandle rh = (RowHandle) grid.getRows().get(i);
			CellHandle cell = (CellHandle) rh.getCells().get(0);
			LabelHandle label = elementFactory.newLabel(null);
			label.setText(text);
			cell.getContent().add(label);

			if (name != null)
			{
				cell = (CellHandle) rh.getCells().get(1);
				DataItemHandle data = elementFactory.newDataItem(null);
				data.setResultSetColumn(column.getName());
				cell.getContent().add(data);
			}
		}

		// add grid element to report design body slot
		designHandle.getBody().add(grid);

		// Cleared so each pending row appears in exactly one grid or table.
		rows.clear();		
	}

	/**
	 * Returns name the first time and name_2, name_3 and so on after that; the counter starts at 2
	 * because i is incremented before use. Example: three calls with "id" return "id", "id_2" and
	 * "id_3".
	 */
	private final String uniqueName(String name)
	{
		String unique;
		if (usedNames.get(name) == null)
		{
			unique = name;
			usedNames.put(name, unique);
		}
		else
		{
			int i = 1;
			do
			{
				unique = name + "_" + ++i;
			} while (usedNames.get(unique) != null);
			usedNames.put(unique, unique);
		}
		
		return unique;
	}
}
