package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A value that may repeat: every value found is written as one child element. The repeat rule
 * of the attribute decides about further values: TAKE_FIRST keeps the first only, TAKE_LAST the
 * last only, IGNORE_DUPLICATES drops a value already held, the others keep all.
 */
public class AttribGroup implements DataAttribNode {

	private final DataAttrib attrib;

	private ArrayList values = new ArrayList(); // ArrayList<String>

	public AttribGroup(DataAttrib attrib) {
		this.attrib = attrib;
	}

	/**
	 * @return the definition of the repeating value
	 */
	public DataAttrib getAttrib() {
		return attrib;
	}

	public ValueFilter getValueDef() {
		return attrib.getValueDef();
	}

	public boolean isElement() {
		return true;
	}

	public void setValue(String newValue) {
		if (newValue == null) {
			return;
		}
		// The filter runs before the repeat rule, so duplicates are found by the filtered value.
		String filtered = attrib.getValueDef().applyFilter(newValue);
		RepeatRulesEnum rule = attrib.getRepeatRules();
		if (rule == RepeatRulesEnum.TAKE_FIRST) {
			if (values.isEmpty()) {
				values.add(filtered);
			}
		}
		else if (rule == RepeatRulesEnum.TAKE_LAST) {
			values.clear();
			values.add(filtered);
		}
		else if (rule == RepeatRulesEnum.IGNORE_DUPLICATES) {
			// Duplicates are found by exact, case-sensitive string equality.
			if (!values.contains(filtered)) {
				values.add(filtered);
			}
		}
		else {
			values.add(filtered);
		}
	}

	public void setFromTable(XftTableCellResult[] cells) {
		String cellValue = DataAttrib.findCell(cells, attrib.getValueDef().getName());
		if (cellValue != null) {
			setValue(cellValue);
		}
	}

	/**
	 * @return the first value, or null if none was found
	 */
	public String getValue() {
		// Under TAKE_LAST this is the last value taken, since only one is held.
		return values.isEmpty() ? null : (String) values.get(0);
	}

	public void collectAttribs(ArrayList buffer) {
		// all values are written as elements
	}

	public void writeXml(IXmlWriter writer) {
		String name = attrib.getName();
		for (int i = 0; i < values.size(); i++) {
			String value = (String) values.get(i);
			writer.startElement(name);
			// An empty value gives an empty element with no text.
			if (value.length() > 0) {
				writer.characters(value);
			}
			writer.endElement(name);
		}
		// A required value that was never found still gets one empty element.
		if (values.isEmpty() && attrib.isRequired()) {
			writer.startElement(name);
			writer.endElement(name);
		}
	}

	public void writeSchema(PrintWriter writer, int indent) {
		attrib.writeSchema(writer, indent);
	}

	public DataAttribNode copy() {
		AttribGroup group = new AttribGroup((DataAttrib) attrib.copy());
		// A shallow clone is enough, since the values are strings.
		group.values = (ArrayList) values.clone();
		return group;
	}

	/**
	 * The default fills in only when no value was found, and it adds a single value.
	 */
	public void applyDefault() {
		if (values.isEmpty()) {
			String def = attrib.getDefault();
			if (def != null) {
				values.add(def);
			}
		}
	}

	/**
	 * Forgets all values.
	 */
	void clear() {
		values.clear();
	}
}
