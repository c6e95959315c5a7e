package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Iterator;
import java.util.Vector;

/**
 * Modifies the text contained within an XFT field so that it appears modified
 * in the output format. NOTE: This component may not work proprly when
 * outputting to image formats such as tiff and png.
 */
public abstract class ReplaceTextParmHandler extends ParmHandler implements
		IHasPreferredDefaults {


	private static final DebugContext m_dcInit = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.clone");
	private static final DebugContext m_dcGetFieldsCount = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.getFieldsCount");
	private static final DebugContext m_dcGetFields = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.getFields");
	private static final DebugContext m_dcAddFields = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.addFields");
	private static final DebugContext m_dcRemoveFields = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.removeFields");
	private static final DebugContext m_dcRemoveAllFields = Debug.getDC(
			"com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParmHandler.removeAllFields");


	private static final WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Constructs the initial Parm Handler and initializes all values
	 * to their defaults.
	 */
	public ReplaceTextParmHandler(
		)
	{
		privateInit(false);
	}


	/**
	 * Re-initializes the Parm Handler and sets all values to their
	 * defaults.
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}


	/**
	 * Re-initializes the Parm Handler and either sets all values to null
	 * or uses their preferred defaults.
	 * @param a_bUsePreferredDefaults If true, then this Parm Handler
	 * should set all values having preferred defaults to their
	 * preferred defaults.
	 */
	public void init(
		boolean a_bUsePreferredDefaults
		)
	{
		m_dcInit.entry();
		// Clears the Fields list before the base class runs, so the base init never sees stale
		// child objects.
		privateInit(a_bUsePreferredDefaults);
		try
		{
			super.init(a_bUsePreferredDefaults);
		}
		catch (Exception e)
		{
			// Fall back to plain initialization.
			super.init();
		}
		// The base init may have changed state after the first clear, so the list is cleared
		// again; only on the preferred-defaults path.
		if (a_bUsePreferredDefaults)
			privateInit(a_bUsePreferredDefaults);
		m_dcInit.exit();
	}


	/**
	 * Sets the preferred defaults on every Fields object that handles
	 * them, then on this Parm Handler's base values.
	 */
	protected void initPreferredDefaults()
	{
		// The count is read again on each pass, so a Fields object whose init changes the list
		// size is still bounded by the live size.
		if (getFieldsCount() != 0)
			for (int i=0; i<getFieldsCount(); i++)
				if (getFields(i).handlesPreferredDefaults())
					getFields(i).init(true);
		try
		{
			// Any exception from the base class is swallowed here, unlike init(boolean), which
			// falls back to plain init; callers get no signal that the base defaults failed.
			super.init(true);
		}
		catch (Exception e)
		{
			// Errors are ignored.
		}
	}



	/*==========================================================================
	 * Protected and private init methods
	 *==========================================================================
	 */


	/**
	 * Clears the list of Fields objects.
	 *
	 * @param a_bUsePreferredDefaults
	 *        Not used.
	 */
	private void privateInit(
		boolean a_bUsePreferredDefaults
		)
	{
		// The flag is ignored: both init paths only empty the list, so preferred defaults for
		// Fields are applied in initPreferredDefaults, not here.
		m_fieldsVector.clear();
	}



	/**
	 * Sets a Parm value.
	 *
	 * @param a_Name    The name of the Parm.
	 * @param a_szValue The value of the Parm.
	 *
	 * @exception ParmException on error.
	 */
	public void setParmByName(
		String a_Name,
		String a_szValue
		) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5,
								  "name=" + a_Name +
								  " : value=" + a_szValue);
		super.setParmByName(a_Name, a_szValue);
		m_dcSetParmByName.exit();
	}


	/**
	 * Writes out the ReplaceText Parms to the specified
	 * {@link com.selverix.framework.util.parmobject.IParmObjectWriter}.
	 */
	public void toWriter(
		IParmObjectWriter a_writer,
		boolean a_bIncludeClassName,
		String a_sTagName
		) throws java.io.IOException
	{
		// Write out direct attributes.
		String sNodeName;
		if (a_sTagName == null || a_sTagName.length() == 0)
			sNodeName = getParmDefaultNode();
		else
			sNodeName = a_sTagName;
		a_writer.setWritingTips(WRITING_TIPS);
		if (a_bIncludeClassName)
			a_writer.startElement(sNodeName, this.getClass().getName());
		else
			a_writer.startElement(sNodeName);
		writePrimatives(a_writer);
		writeObjects(a_writer);
		a_writer.endElement(sNodeName);
	}

	/**
	 * Writes all of this Parm Handler's primitive values to a specified
	 * writer. This method is called internally. It should
	 * not be called by the outside code.
	 *
	 * @param a_writer
	 *        A {@link com.selverix.framework.util.parmobject.IParmObjectWriter}
	 *        to which this object's primitive parm attributes are written.
	 */
	protected void writePrimatives(
		IParmObjectWriter a_writer
		) throws java.io.IOException
	{
		a_writer.wantsDefaults();
		super.writePrimatives(a_writer);
	}


	/**
	 * Writes all of this Parm Handler's object values to a specified
	 * writer. This method is called internally. It should
	 * not be called by the outside
	 * code. Use {@link #toWriter(IParmObjectWriter, boolean, String)}
	 * to write this Parm Handler.
	 *
	 * @param a_writer
	 *        A {@link com.selverix.framework.util.parmobject.IParmObjectWriter}
	 *        to which this object's object parm attributes are written.
	 */
	protected void writeObjects(
		IParmObjectWriter a_writer
		) throws java.io.IOException
	{
		int iFieldCount;
		Iterator oIter;
		boolean bHasSubTypes;

		a_writer.wantsDefaultObjects();
		// Checked once per write; when FieldsParm has subtypes each element is written so that its
		// concrete type can be read back.
		bHasSubTypes = (resolveSubTypes("com.selverix.d2e.xdc.component.replacetext.parm.FieldsParm") != null);

		// Write out all Fields objects.
		iFieldCount = 0;
		oIter = m_fieldsVector.iterator();
		// The array length is declared before any element is written, so the list must not change
		// while this loop runs.
		a_writer.beginArray(getFieldsCount());
		while (oIter.hasNext())
		{
			writeObject(a_writer,
					    (FieldsParm) oIter.next(),
					    bHasSubTypes,
					    "fields");
			// Each nested element write may leave other tips on the shared writer, so they are
			// restored before the next element.
			a_writer.setWritingTips(WRITING_TIPS);
			// Counted but never read; the array length comes from getFieldsCount().
			iFieldCount++;
		}
		a_writer.endArray();

		// Base object values are written after the Fields array, so this order is the order seen
		// in the output.
		super.writeObjects(a_writer);
	}


	/**
	 * Checks to see whether every property in
	 * the Parm Handler is set to its default value.
	 * @return True if all properties are set to their
	 * default values. Otherwise, returns false.
	 */
	public boolean isDefault()
	{
		// Any Fields entry, even one holding only default values, makes the whole handler
		// non-default.
		if (getFieldsCount() > 0)
			return false;
		return super.isDefault();
	}


	/**
	 * Compares the current instance of the Parm Handler to another
	 * Object to test it for equality.
	 * @param a_obj The other object to test and see whether it is
	 * equal.
	 * @return True if this object and the object pass are equal.
	 * Otherwise, returns false.
	 */
	public boolean equals(
		Object a_obj
		)
	{
		ReplaceTextParmHandler otherReplaceTextParmHandler;

		if (a_obj == null)
			return false;

		if (a_obj instanceof ReplaceTextParmHandler == false)
			return false;

		otherReplaceTextParmHandler = (ReplaceTextParmHandler) a_obj;

		// Vector equality compares elements in order, so the same Fields in another order are not
		// equal.
		if (!this.m_fieldsVector.equals(otherReplaceTextParmHandler.m_fieldsVector))
			return false;

		// Passes the original object, so the base class applies its own checks to the same
		// instance.
		return super.equals(a_obj);
	}


	/**
	 * Calls this Parm Handler's
	 * {@link #toReportString(int,StringBuffer)} to get its report
	 * string contents. The resulting string is returned to the caller.
	 * @param a_iNumSpaces The number of leading spaces with which to
	 * indent the report string.
	 * @return A pretty-print version of this Parm Handler.
	 */
	public String toReportString(
		int a_iNumSpaces
		)
	{
		return toReportString(a_iNumSpaces,
							  new StringBuffer()).toString();
	}


	/**
	 * Appends a pretty-print report string version of this Parm Handler
	 * to the contents of the specified
	 * {@link java.lang.StringBuffer} and then returns it.
	 * @param a_iNumSpaces The number of leading spaces with which to
	 * indent the report string.
	 * @param a_buf The string buffer to which to append the report
	 * string information.
	 * @return The same {@link java.lang.StringBuffer} to which
	 * the report string information was appended.
	 */
	public StringBuffer toReportString(
		int a_iNumSpaces,
		StringBuffer a_buf
		)
	{
		m_dcToString.entry();
		// An empty list still emits one line, so the report always has a Fields entry before the
		// base properties.
		if (getFieldsCount() == 0)
		{
			fillWithIndentation(a_buf, a_iNumSpaces);
			a_buf.append("Fields...0 items.");
		}
		else
		{
			for (int i=0; i<getFieldsCount(); i++)
			{
				if (i != 0)
					a_buf.append(LINE_SEPARATOR);
				fillWithIndentation(a_buf, a_iNumSpaces);
				a_buf.append("Fields[").append(i).append("]...").append(LINE_SEPARATOR);
				// Children are indented four spaces deeper; at 2 spaces, "Fields[0]..." is at 2
				// and its contents start at 6.
				getFields(i).toReportString(a_iNumSpaces + 4, a_buf);
			}
		}

		super.toReportString(a_iNumSpaces, a_buf);
		m_dcToString.exit();
		return a_buf;
	}


	/**
	 * Makes a deep-copy clone of this Parm Handler. This duplicates
	 * all property values in itself and in all child Parm Handlers,
	 * returning a new object that is not sharing references to the
	 * values and child object.
	 * @return A new Object instance that is a deep-copy clone
	 * of this Parm Handler.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();
		ReplaceTextParmHandler clonedReplaceTextParmHandler;

		// The base clone shares this Vector reference, so a fresh Vector is built with a clone of
		// each element to keep the two copies independent.
		clonedReplaceTextParmHandler = (ReplaceTextParmHandler) super.clone();
		// Without a new Vector, adding or removing Fields on the clone would change the original
		// too.
		clonedReplaceTextParmHandler.m_fieldsVector = new Vector();
		for (int i=0; i<m_fieldsVector.size(); i++)
			clonedReplaceTextParmHandler.m_fieldsVector.addElement(((FieldsParm) m_fieldsVector.elementAt(i)).clone());

		m_dcClone.exit();
		return clonedReplaceTextParmHandler;
	}





	/**
	 * The {@link com.selverix.d2e.parm.PropertyInfo} object for the
	 * 'fields' property.
	 */
	static final PropertyInfo PROPERTY_INFO_Fields =
		PropertyInfo.newObject("Fields",
							  1,
							  "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParm",
							  resolveSubTypes("com.selverix.d2e.xdc.component.replacetext.parm.FieldsParm"),
							  "XFT text fields to modify");

	/**
	 * A {@link java.util.Vector} object with all 'fields'
	 * objects represented with
	 * {@link com.selverix.d2e.xdc.component.replacetext.parm.FieldsParm}
	 * elements.
	 */
	protected Vector m_fieldsVector = new Vector();


	/**
	 * Gets the current number of Fields objects.
	 * @return The length of the 'fields' object array.
	 */
	public int getFieldsCount()
	{
		m_dcGetFieldsCount.entry();
		int iCount = m_fieldsVector.size();
		m_dcGetFieldsCount.exit(iCount);
		return iCount;
	}


	/**
	 * Gets the Fields object at the
	 * specified zero-based index in the array.
	 * @param a_iIndex The index of the Fields
	 * object to get.
	 * @return The 'fields' object at the specified
	 * index.
	 */
	public FieldsParm getFields(
		int a_iIndex
		)
	{
		m_dcGetFields.entry();
		// Throws ArrayIndexOutOfBoundsException when the index is negative or not below
		// getFieldsCount().
		FieldsParm fields = (FieldsParm) m_fieldsVector.elementAt(a_iIndex);
		m_dcGetFields.exit(fields);
		return fields;
	}


	/**
	 * Adds a Fields object to the
	 * end of the current Fields length array.
	 * @param a_fields The Fields
	 * object to add to the end of the Fields array.
	 * @exception ParmException on error.
	 */
	public void addFields(
		FieldsParm a_fields
		) throws ParmException
	{
		m_dcAddFields.entry();
		// A new child takes the resolver this handler has now; later changes reach it through
		// setPoJobVarResolver.
		a_fields.setPoJobVarResolver(getPoJobVarResolver());
		m_fieldsVector.addElement(a_fields);
		m_dcAddFields.exit();
	}

	/**
	 * Removes an existing Fields element at a specific index.
	 * @param a_iIndex The zero-based index of the Fields element to
	 * removed.
	 */
	public void removeFields(
		int a_iIndex
		)
	{
		m_dcRemoveFields.entry();
		// Later elements shift down one index, so callers removing in a loop must walk from the
		// end or adjust the index.
		m_fieldsVector.removeElementAt(a_iIndex);
		m_dcRemoveFields.exit();
	}

	/**
	 * Removes all existing Fields elements.
	 */
	public void removeAllFields()
	{
		m_dcRemoveAllFields.entry();
		m_fieldsVector.removeAllElements();
		m_dcRemoveAllFields.exit();
	}


	/**
	 * Gets a Parm Handler's property value by name. The
	 * value returned as an object. For 'fields' the Fields list
	 * is returned; other names are passed to the base class.
	 *
	 * @param a_sPropertyName The name of the property whose value is
	 * to be returned.
	 * @return An object that represents the property value.
	 */
	public Object getParmByName(
		String a_sPropertyName
		)
	{
		Object oPropertyValue;

		oPropertyValue = null;
		// The name match ignores case, so "Fields" and "FIELDS" also select the list; a null name
		// throws NullPointerException.
		if (a_sPropertyName.equalsIgnoreCase("fields"))
			oPropertyValue = this.m_fieldsVector;

		// Because the Fields Vector is never null, the base class is asked only for names other
		// than 'fields'.
		if (oPropertyValue == null)
			oPropertyValue = super.getParmByName(a_sPropertyName);

		return oPropertyValue;
	}


	/**
	 * Gets a Parm Handler's unresolved property value by name.
	 * Only 'fields' is known; any other name returns null.
	 *
	 * @param a_sPropertyName The name of the property whose value is
	 * to be returned.
	 * @return An object that represents the property value.
	 */
	public Object getUnresolvedValueByName(
		String a_sPropertyName
		)
	{
		Vector oPropertyValue;

		oPropertyValue = null;
		// No base fallback here: any name other than 'fields' gives null.
		if (a_sPropertyName.equalsIgnoreCase("fields"))
			oPropertyValue = this.m_fieldsVector;

		return oPropertyValue;
	}


	/**
	 * The Parm Handler's {@link com.selverix.d2e.parm.IParmInfo}
	 * for this Parm Handler.
	 */
	public static final ReplaceTextParmInfo PARM_INFO =
		new ReplaceTextParmInfo();

	/**
	 * Gets the static Parm Handler {@link com.selverix.d2e.parm.IParmInfo}
	 * object for this Parm Handler.
	 * @return The static Parm Handler {@link com.selverix.d2e.parm.IParmInfo}
	 * object for this Parm Handler.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	/**
	 * Gets the static {@link com.selverix.d2e.parm.PropertyInfo}
	 * object by name, for the specified property name.
	 *
	 * @param a_sPropertyName The name of the property whose
	 * {@link com.selverix.d2e.parm.PropertyInfo} object is
	 * to be returned.
	 * @return The {@link com.selverix.d2e.parm.PropertyInfo} for
	 * the specified property 'a_sPropertyName'.
	 */
	public PropertyInfo getParmInfoByName(
		String a_sPropertyName
		)
	{
		PropertyInfo poPropertyInfo;

		poPropertyInfo = null;
		if (a_sPropertyName.equalsIgnoreCase("fields"))
			poPropertyInfo =
				ReplaceTextParmHandler.PROPERTY_INFO_Fields;

		if (poPropertyInfo == null)
			poPropertyInfo = super.getParmInfoByName(a_sPropertyName);

		return poPropertyInfo;
	}


	/**
	 * Gets a flag indicating whether or not the Parm Handler uses
	 * standard style names.
	 * @return Always true.
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Creates a new child Parm Handler for the named object property.
	 * For 'fields' a new {@link FieldsParm} sharing this object's
	 * variable resolver is returned; other names are passed to the
	 * base class.
	 *
	 * @param a_sPropertyName The name of the object property.
	 * @return A new Parm Handler for the property.
	 */
	public ParmHandler getParmObjectByName(
		String a_sPropertyName
		)
	{
		ParmHandler oPropertyValue;

		oPropertyValue = null;
		if (a_sPropertyName.equalsIgnoreCase("fields"))
		{
			// A fresh FieldsParm is made on every call; it joins the list only when passed back
			// through applyParmObjectByName.
			oPropertyValue = new FieldsParm();
			((FieldsParm) oPropertyValue).setPoJobVarResolver(getPoJobVarResolver());
		}

		if (oPropertyValue == null)
			oPropertyValue = super.getParmObjectByName(a_sPropertyName);

		return oPropertyValue;
	}


	/**
	 * Applies a child Parm Handler to the named object property.
	 * For 'fields' it is added to the Fields list; other names are
	 * passed to the base class.
	 *
	 * @param a_sPropertyName The name of the property whose value
	 * is to be set.
	 * @param a_value The child Parm Handler.
	 * @exception ParmException on error.
	 */
	public void applyParmObjectByName(
		String a_sPropertyName,
		ParmHandler a_value
		) throws ParmException
	{
		if (a_sPropertyName.equalsIgnoreCase("fields"))
			addFields((FieldsParm) a_value);
		else
			super.applyParmObjectByName(a_sPropertyName, a_value);
	}


	/**
	 * Returns the default parm-block node name for this Parm Handler.
	 * It is used by {@link #toWriter(IParmObjectWriter, boolean, String)}
	 * when no tag name is given.
	 * @return The default parm-block node name for this Parm Handler.
	 */
	public String getParmDefaultNode()
	{
		return "ReplaceText";
	}




	/**************************************************************************
	 * Other Public Routines
	 **************************************************************************/

	/**
	 * The External Location property contains the location of the
	 * source this Parm Handler's parms came from, or null when it is
	 * not external.
	 * @see #isExternal
	 * @see #canBeExternal
	 */
	private String m_poExternalLocation = null;


	/**
	 * Checks to determine whether or not this Parm Handler is considered an
	 * "external" Parm Handler, that is, whether an External Location is set.
	 *
	 * @return True if this Parm Handler is external. Otherwise,
	 * returns false.
	 * @see #getPoExternalLocation
	 * @see #setPoExternalLocation
	 * @see #canBeExternal
	 */
	public boolean isExternal()
	{
		return (m_poExternalLocation != null);
	}


	/**
	 * Checks to determine whether or not this Parm Handler is allowed
	 * to be an "external" Parm Handler.
	 *
	 * @return Always true.
	 * @see #getPoExternalLocation
	 * @see #setPoExternalLocation
	 * @see #isExternal
	 */
	public boolean canBeExternal()
	{
		return true;
	}


	/**
	 * Sets the "External Location" of this Parm Handler. A null or
	 * empty value clears it.
	 * @param a_sValue The External Location of this Parm Handler.
	 * @see #getPoExternalLocation
	 * @see #isExternal
	 * @see #canBeExternal
	 */
	public void setPoExternalLocation(
		String a_sValue
		)
	{
		// An empty string is stored as null, so isExternal() is false for both null and "".
		if (a_sValue != null && a_sValue.length() != 0)
			m_poExternalLocation = a_sValue;
		else
			m_poExternalLocation = null;
	}

	/**
	 * Gets the "External Location" of this Parm Handler.
	 * @return The External Location of this Parm Handler.
	 * @see #setPoExternalLocation
	 * @see #isExternal
	 * @see #canBeExternal
	 */
	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}

	/**
	 * Overrides the base implementation so that we can set this object's
	 * variable resolver on all subordinate objects too.
	 *
	 * @param resolver The {@code JobVarResolver} to be used.
	 * @see #getPoJobVarResolver
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver resolver) {
		// The base resolver is set first, then pushed to every Fields entry now in the list,
		// keeping all children on the same resolver.
		super.setPoJobVarResolver(resolver);

		// Set our variable-resolver on all Fields objects.
		for (int i = 0; i < m_fieldsVector.size(); i++) {
			(this.getFields(i)).setPoJobVarResolver(resolver);
		}

	}

}
