package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.data.parm.CompletionRuleParm;
import com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum;
import com.selverix.d2e.transform.common.data.parm.StructParm;
import com.selverix.d2e.transform.common.data.parm.ValueTypeEnum;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.PrintWriter;
import java.util.ArrayList;

public class StructElement implements DataValueSink, DataStructNode {

	/**
	 * "Cache" of an array with no attribute constraints.
	 */
	private static DataAttribNode[] NO_ATTRIBS = { };

	/**
	 * "Cache" of an array with no substructure constraints.
	 */
	private static DataStructNode[] NO_SUBSTRUCTS = { };

	/**
	 * The element's name. This is inserted into the XML and need not be unique.
	 */
	protected String elementName;

	/**
	 * Type name of the element; left <code>null</code>.
	 */
	protected String typeName;

	/**
	 * This indicates how this element should repeat.
	 */
	protected RepeatRulesEnum repeatRules;

	/**
	 * This is the rule to apply post process to finish the element.
	 */
	protected CompletionRuleParm completionRule;

	/**
	 * This is the value definition for the struct.
	 */
	protected ValueFilter valueHandler;

	/**
	 * This is any attributes that are defined as attached to this element.
	 */
	protected DataAttribNode[] attribs = NO_ATTRIBS;

	/**
	 * This is the substructures underneath this element.
	 */
	protected DataStructNode[] subStructs = NO_SUBSTRUCTS;

	/**
	 * If <code>true</code> then only one instance of the element is permitted.
	 * <p>
	 * If <code>false</code> then multiple instances are permitted and the element is wrapped in a group.
	 */
	protected boolean singleton;

	/**
	 * If <code>true</code> then the element is required.
	 */
	protected boolean required;

	/**
	 * This contains the fully qualified name of the element including all parents.
	 */
	protected String qualifiedName = "";
	
	/**
	 * Context used to build and write this element.
	 */
	protected DataBuilder context;

	/**
	 * If <code>true</code> then this struct is a copy.
	 */
	protected boolean cloned;
	
	/**
	 * Number of attributes written inline rather than as child elements.
	 */
	protected int inlineAttribCount;

	/**
	 * Parent element this element is attached to. It is notified when this element has been set from a table.
	 */
	private StructElement parent;

	/**
	 * Buffer used when writing out attributes. It is reused between writes.
	 */
	private ArrayList attribBuffer;

	/**
	 * No-arg constructor used for copies of this instance.
	 */
	protected StructElement() {
	}

	/**
	 * Creates a data structure element and registers its path to allow the finding of its qualified name.
	 *
	 * @param context Root context managing this structure
	 * @param parent Parent element
	 * @param parm Element definition
	 */
	private StructElement(DataBuilder context,StructElement parent,StructParm parm ) {
		// The path is pushed before attributes and substructures are built so their qualified
		// names nest under this element, and popped at the end; an exception in between leaves it
		// pushed.
		this.context = context;
		this.parent = parent;

		elementName = parm.getName();
		// qualifiedName comes from the context's path stack, so two elements with the same name
		// under different parents get different qualified names.
		qualifiedName = context.pushPath(elementName);
		context.addAttrib(qualifiedName);
		typeName = null;
		repeatRules = RepeatRulesEnum.ERROR;
		setCompletionRule(parm.getCompletionRule());
		valueHandler = ValueFilter.create(context,this,parm.getValueDef());

		singleton = parm.getIsSingleton();
		required = parm.getIsRequired();

		// With zero attributes the shared empty array stays in place, so loops over attribs need
		// no null check.
		int count = parm.getAttribsCount();
		if( count > 0 ) {
			attribs = new DataAttribNode[count];
			inlineAttribCount = 0;

			for( int i = 0; i < attribs.length; i++ ) {
				DataAttribNode attrib = DataAttrib.create(context,this,parm.getAttribs(i));
				this.attribs[i] = attrib;
				// Only attributes not written as child elements are counted; writeXml uses this
				// count to decide whether to collect inline attributes at all.
				if( !attrib.isElement() ) {
					inlineAttribCount++;
				}
			}
		}

		// Each substructure is built while this element's path is still pushed, so it registers
		// itself as a sink under this qualified name.
		if( parm.getSubStructsCount() > 0 ) {
			subStructs = new DataStructNode[parm.getSubStructsCount()];
			for( int i = 0; i < subStructs.length; i++ ) {
				subStructs[i] = buildSubStruct(parm.getSubStructs(i));
			}
		}

		/*
		 * Pop the path pushed above.
		 */
		context.popPath(elementName);
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public boolean isWrapper() {
		return false;
	}

	public DataAttribNode[] getAttribs() {
		return attribs;
	}

	public DataStructNode[] getSubStructs() {
		return subStructs;
	}

	/**
	 * A singleton element is registered as the sink itself; otherwise it is wrapped in a
	 * StructGroup and the group is registered and returned instead, so callers may get either node
	 * type.
	 */
	public static DataStructNode create(DataBuilder context,StructElement parent,StructParm parm) {
		StructElement elem = new StructElement(context,parent,parm);
		if( elem.singleton) {
			context.registerSink(elem);
			return elem;
		}

		StructGroup group = new StructGroup(elem);
		context.registerSink(group);
		return group;
	}

	/**
	 * Protected so subclasses can adjust or replace the completion rule while the constructor
	 * runs.
	 */
	protected void setCompletionRule(CompletionRuleParm parm) {
		this.completionRule = parm;
	}

	/**
	 * Creates a substructure element underneath this one.
	 *
	 * @param parm Element definition
	 * @return Struct element : never <code>null</code>
	 */
	protected DataStructNode buildSubStruct(StructParm parm) {
		return create(context,this,parm);
	}

	public boolean isCloned() {
		return cloned;
	}

	public ValueFilter getValueDef() {
		return this.valueHandler;
	}

	public void writeXml(IXmlWriter writer) {

		// The counter is bumped once per written instance, before any output, so a repeated
		// element counts each occurrence.
		this.context.incrementCounter(qualifiedName);

		if( this.inlineAttribCount > 0 ) {
			// The buffer is created lazily and reused across writes; this makes writeXml
			// non-reentrant for a single instance.
			if( attribBuffer == null ) {
				attribBuffer = new ArrayList(this.inlineAttribCount);
			}
			else {
				attribBuffer.clear();
			}

			ArrayList buffer = attribBuffer;
			for( int i = 0; i < attribs.length; i++ ) {
				attribs[i].collectAttribs(buffer);
			}

			// Attributes may contribute nothing, such as when they have no value, so an element
			// with inline attributes can still start with none.
			if( buffer.size() > 0 ) {
				Attribute[] atts = new Attribute[buffer.size()];
				buffer.toArray(atts);
				// Cleared after copying to the array so the buffer holds no references between
				// writes.
				buffer.clear();
				writer.startElement(elementName,atts);
			}
			else {
				writer.startElement(elementName);
			}
		}
		else {
			writer.startElement(elementName);
		}

		// Attributes written as elements come before substructures, matching the sequence order in
		// writeSchema.
		for( int i = 0; i < attribs.length; i++ ) {
			DataAttribNode attrib = attribs[i];

			if( attrib.isElement() ) attrib.writeXml(writer);
		}
		for( int i = 0; i < subStructs.length; i++ ) {
			subStructs[i].writeXml(writer);
		}

		writer.endElement(elementName);

	}

	public void setValue(String value) {
	}

	/**
	 * Only attributes whose value type is STRUCT_VALUE take cells from the table; then the parent
	 * is told this element was filled. A null parent throws a NullPointerException here.
	 */
	public void setFromTable(XftTableCellResult[] cells) {
		for( int i = 0; i < attribs.length; i++ ) {
			DataAttribNode attrib = attribs[i];

			if( attrib.getValueDef().getValueType() == ValueTypeEnum.STRUCT_VALUE ) {
				attrib.setFromTable(cells);
			}
		}

		parent.addChild(this);
	}

	/**
	 * The copy shares the context, has cloned set, keeps the inline attribute count, and gets deep
	 * copies of attributes and substructures; valueHandler, completionRule, singleton, required and
	 * parent are not copied and keep their defaults.
	 */
	public DataStructNode copy() {
		StructElement e = new StructElement();
		/**
		 * The value definition is not copied
		 */
		e.elementName = elementName;
		e.qualifiedName = qualifiedName;
		e.cloned = true;
		e.inlineAttribCount = inlineAttribCount;
		e.context = context;

		if( subStructs.length > 0 ) {
			e.subStructs = new DataStructNode[subStructs.length];
			for( int i = 0; i < subStructs.length; i++ ) {
				e.subStructs[i] = subStructs[i].copy();
			}
		}

		if( attribs.length > 0 ) {
			e.attribs = new DataAttribNode[attribs.length];
			for( int i = 0; i < attribs.length; i++ ) {
				e.attribs[i] = attribs[i].copy();
			}
		}

		return e;
	}

	/**
	 * Defaults are applied to attributes first, then recursively to substructures.
	 */
	public void applyDefault() {
		for( int i = 0; i < attribs.length; i++ ) {
			attribs[i].applyDefault();
		}

		for( int i = 0; i < subStructs.length; i++ ) {
			subStructs[i].applyDefault();
		}
	}

	public void addChild(DataStructNode child) {
		// Nothing to do
	}

	/**
	 * indent is raised for each opened tag and lowered before each closing tag, so the closing
	 * tags line up with their opening ones.
	 */
	public void writeSchema(PrintWriter writer,int indent) {

		context.indent(writer,indent++);

		writer.print("<xs:element name=\"");
		writer.print(elementName);
		writer.print("\"");
		// Occurrence bounds come from required and singleton: a non-singleton gets
		// maxOccurs="unbounded".
		if( !isWrapper() ) {
			writer.print(this.required ? " minOccurs=\"1\"" : " minOccurs=\"0\"");
			writer.print(this.singleton ? " maxOccurs=\"1\"" : " maxOccurs=\"unbounded\"");
		}
		writer.println(">");

		context.indent(writer,indent++);
		writer.println("<xs:complexType>");

		context.indent(writer,indent++);
		writer.println("<xs:sequence>");

		for( int i = 0; i < attribs.length; i++ ) {
			DataAttribNode attrib = attribs[i];

			if( attrib.isElement() ) attrib.writeSchema(writer,indent);
		}

		for( int i = 0; i < subStructs.length; i++ ) {
			subStructs[i].writeSchema(writer,indent);
		}

		context.indent(writer,--indent);
		writer.println("</xs:sequence>");

		// Inline attributes are written after the sequence, because XML Schema requires attribute
		// declarations to follow the content model inside complexType.
		for( int i = 0; i < attribs.length; i++ ) {
			DataAttribNode attrib = attribs[i];

			if( !attrib.isElement() ) attrib.writeSchema(writer,indent);
		}

		context.indent(writer,--indent);
		writer.println("</xs:complexType>");

		context.indent(writer,--indent);
		writer.println("</xs:element>");
	}

	public boolean isStruct() {
		return false;
	}

	public String getName() {
		return elementName;
	}
}
