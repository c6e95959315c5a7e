package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.data.parm.AttribParm;
import com.selverix.d2e.transform.common.data.parm.AttribTypeEnum;
import com.selverix.d2e.transform.common.data.parm.DefaultToEnum;
import com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A single value of a structure, written as an XML attribute of the structure's element or, when
 * it is forced to text or belongs to a repeating group, as a child element with the value as
 * text.
 */
public class DataAttrib implements DataAttribNode {

	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.data.DataAttrib");

	private String name;

	private StructElement parentStruct;

	private DataBuilder context;

	private ValueFilter valueHandler;

	private boolean singleton;

	private boolean required;

	private boolean forceText;

	private RepeatRulesEnum repeatRules;

	private AttribTypeEnum attribType;

	private DefaultToEnum defaultTo;

	private String defaultValue;

	/**
	 * Path of the value below the root: the structure path, '/', and '@' for an XML attribute.
	 */
	private String qualifiedName;

	/** The current value, null when none was found. */
	private String value;

	/** The value of the previous document, for the PREVIOUS defaults. */
	private String previousValue;

	private DataAttrib() {
	}

	private DataAttrib(DataBuilder context, StructElement parent, AttribParm parm) {
		this.context = context;
		this.parentStruct = parent;
		this.name = parm.getName();
		this.singleton = parm.getIsSingleton();
		this.required = parm.getIsRequired();
		this.forceText = parm.getForceText();
		this.repeatRules = parm.getRepeatRules();
		this.attribType = parm.getAttribType();
		this.defaultTo = parm.getDefaultTo();
		this.defaultValue = parm.getDefaultValue();
		// The filter is created before qualifiedName is set, so getPathKey returns null until this
		// constructor ends.
		this.valueHandler = ValueFilter.create(context, this, parm.getValueDef());
		String parentPath = (parent == null) ? "" : parent.getQualifiedName();
		// A parent "Invoice/Line" and an XML attribute "amount" give "Invoice/Line/@amount"; as an
		// element it is "Invoice/Line/amount". A value at the root is just "@amount".
		String local = (isElement() ? "" : "@") + name;
		this.qualifiedName = (parentPath.length() == 0) ? local : parentPath + "/" + local;
	}

	/**
	 * Creates the value node of an attribute definition and registers it for its values: a single
	 * value, or a group for a value that repeats.
	 */
	public static DataAttribNode create(DataBuilder context, StructElement parent, AttribParm parm) {
		DataAttrib attrib = new DataAttrib(context, parent, parm);
		// A single value registers itself. A repeating value is wrapped, and only the group is
		// registered, so the inner DataAttrib never receives values directly.
		if (attrib.singleton) {
			context.registerSink(attrib);
			context.addAttrib(attrib.qualifiedName, attrib);
			return attrib;
		}
		AttribGroup group = new AttribGroup(attrib);
		context.registerSink(group);
		context.addAttrib(attrib.qualifiedName, group);
		return group;
	}

	public String getName() {
		return name;
	}

	public StructElement getParentStruct() {
		return parentStruct;
	}

	/**
	 * @return the path of the value below the root: the structure path and the name, led by '@'
	 *         for an XML attribute (the rows of a repeating value are found at this path)
	 */
	public String getPathKey() {
		return qualifiedName;
	}

	/**
	 * @return true if this value repeats (it belongs to an AttribGroup)
	 */
	public boolean isGroup() {
		return !singleton;
	}

	public boolean isElement() {
		// A repeating value is always an element, because an XML attribute cannot occur twice on
		// one element.
		return forceText || !singleton;
	}

	public boolean isRequired() {
		return required;
	}

	public RepeatRulesEnum getRepeatRules() {
		return repeatRules;
	}

	public ValueFilter getValueDef() {
		return valueHandler;
	}

	/**
	 * @return the current value, or null if none was found
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Takes a value; the filter of the value definition is applied. A second value is handled by
	 * the repeat rule: TAKE_LAST replaces the first, ERROR reports it, the others keep the first.
	 */
	public void setValue(String newValue) {
		// A null value is ignored; it never clears a value already held.
		if (newValue == null) {
			return;
		}
		String filtered = valueHandler.applyFilter(newValue);
		// ERROR logs a second value only when it differs from the first. Any rule other than
		// TAKE_LAST and ERROR keeps the first value silently.
		if (value == null || repeatRules == RepeatRulesEnum.TAKE_LAST) {
			value = filtered;
		}
		else if (repeatRules == RepeatRulesEnum.ERROR && !value.equals(filtered)) {
			m_dc.log(1, "Value \"" + filtered + "\" of " + qualifiedName + " ignored, it already has the value \""
					+ value + "\"");
		}
	}

	/**
	 * Takes the value of the cell whose column has the name of the value definition.
	 */
	public void setFromTable(XftTableCellResult[] cells) {
		String cellValue = findCell(cells, valueHandler.getName());
		if (cellValue != null) {
			setValue(cellValue);
		}
	}

	/**
	 * @return the text of the cell of the named column, or null
	 */
	static String findCell(XftTableCellResult[] cells, String columnName) {
		if (cells == null || columnName == null) {
			return null;
		}
		for (int i = 0; i < cells.length; i++) {
			// Null cells are skipped, and the first cell with a matching column name wins.
			if (cells[i] != null && columnName.equals(cells[i].getColumnName())) {
				try {
					// A cell whose text cannot be read counts as no value, and later cells are not
					// tried.
					return cells[i].getResultString();
				}
				catch (Exception e) {
					m_dc.exception(e);
					return null;
				}
			}
		}
		return null;
	}

	public void collectAttribs(ArrayList buffer) {
		// The attribute form is written only when a value is held; a required attribute without a
		// value is left out.
		if (!isElement() && value != null) {
			buffer.add(new Attribute(name, value));
		}
	}

	public void writeXml(IXmlWriter writer) {
		if (!isElement()) {
			return;
		}
		if (value != null) {
			writer.startElement(name);
			if (value.length() > 0) {
				writer.characters(value);
			}
			writer.endElement(name);
		}
		else if (required) {
			writer.startElement(name);
			writer.endElement(name);
		}
	}

	/**
	 * @return the XML schema type of the value
	 */
	String getSchemaType() {
		if (attribType == AttribTypeEnum.FORMATTED_DECIMAL) {
			return "xs:decimal";
		}
		if (attribType == AttribTypeEnum.DATE) {
			return "xs:date";
		}
		return "xs:string";
	}

	public void writeSchema(PrintWriter writer, int indent) {
		context.indent(writer, indent);
		if (isElement()) {
			writer.print("<xs:element name=\"");
			writer.print(name);
			writer.print("\" type=\"");
			writer.print(getSchemaType());
			// minOccurs follows the required flag. maxOccurs is unbounded only for a repeating
			// value.
			writer.print(required ? "\" minOccurs=\"1\"" : "\" minOccurs=\"0\"");
			writer.println(singleton ? " maxOccurs=\"1\"/>" : " maxOccurs=\"unbounded\"/>");
		}
		else {
			writer.print("<xs:attribute name=\"");
			writer.print(name);
			writer.print("\" type=\"");
			writer.print(getSchemaType());
			writer.println(required ? "\" use=\"required\"/>" : "\" use=\"optional\"/>");
		}
	}

	public DataAttribNode copy() {
		DataAttrib a = new DataAttrib();
		a.name = name;
		a.parentStruct = parentStruct;
		a.context = context;
		// The copy shares the value filter, parent and builder; only the name, flags and values
		// are its own.
		a.valueHandler = valueHandler;
		a.singleton = singleton;
		a.required = required;
		a.forceText = forceText;
		a.repeatRules = repeatRules;
		a.attribType = attribType;
		a.defaultTo = defaultTo;
		a.defaultValue = defaultValue;
		a.qualifiedName = qualifiedName;
		a.value = value;
		a.previousValue = previousValue;
		return a;
	}

	/**
	 * @return the default value by the default rule, or null for none
	 */
	String getDefault() {
		if (defaultTo == DefaultToEnum.DEFAULT) {
			return defaultValue;
		}
		if (defaultTo == DefaultToEnum.PREVIOUS) {
			return previousValue;
		}
		if (defaultTo == DefaultToEnum.PREVIOUS_OR_DEFAULT) {
			return (previousValue != null) ? previousValue : defaultValue;
		}
		if (defaultTo == DefaultToEnum.COUNTER_IN_JOB) {
			// Counters are kept per structure path. The flag is true for the job counter and false
			// for the document counter.
			return String.valueOf(context.getCounter(parentPath(), true));
		}
		if (defaultTo == DefaultToEnum.COUNTER_IN_DOC) {
			return String.valueOf(context.getCounter(parentPath(), false));
		}
		if (defaultTo == DefaultToEnum.DOCUMENT_NUMBER) {
			return String.valueOf(context.getDocumentNumber());
		}
		return null;
	}

	private String parentPath() {
		return (parentStruct == null) ? "" : parentStruct.getQualifiedName();
	}

	public void applyDefault() {
		if (value == null) {
			// If the default rule yields null, the value stays unset.
			value = getDefault();
		}
	}

	/**
	 * Forgets the value; it stays known as the previous value.
	 */
	void clearValue() {
		// Clearing an empty value keeps the older previous value, so PREVIOUS carries a value
		// through documents that lack it.
		if (value != null) {
			previousValue = value;
		}
		value = null;
	}
}
