/*
 * Holds the settings of one structure node in a parameter tree and moves them between parsing,
 * writer output, report text, comparison and copying. The settings are a name, singleton and
 * required flags, a repeat rule, a filter implementation string, optional completion-rule and
 * value-definition objects, and ordered lists of attribute and sub-structure children. During
 * parsing, scalar settings arrive as text through setParmByName. Nested objects arrive through
 * getParmObjectByName followed by applyParmObjectByName. Output flows from toWriter through
 * writePrimatives and then writeObjects, and settings still at their defaults are skipped unless
 * the writer asks for them. A job-variable resolver is pushed down to every nested object and
 * child by the setters, the add methods and setPoJobVarResolver, so the whole tree resolves
 * variables the same way.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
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
 * Every method below works on the same set of m_ members, and each override handles this level's
 * members before handing the rest to ParmHandler.
 */
public abstract class StructParmHandler extends ParmHandler implements IHasPreferredDefaults {

    public StructParmHandler() {
        // Java runs the field initializers before this constructor body, so every property item
        // and both vectors already exist when privateInit resets them.
        privateInit(false);
    }


    /**
     * Both init overloads share this debug context, so their entry and exit traces look the same.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.init");

/**
 * Initialize the parameter class values.
 */
@Override
public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    // This handler's own members are reset before the superclass initializes, so the superclass
    // step sees this level already at plain defaults.
    privateInit(false);
    super.init();
    dc.exit();
}

/**
 * Initialize the parameter class values.
 */
@Override
public void init(boolean prefDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(prefDefaults);
    try {
    	// If the superclass fails to initialize with preferred defaults, any exception is
    	// swallowed and the plain init is used instead, so the call as a whole does not throw from
    	// this step.
    	super.init(prefDefaults);
   } catch (Exception e) {
       super.init();
   }
    // With preferred defaults, the member reset runs again after the superclass step. This
    // re-applies the preferred values and empties the attribs and subStructs vectors a second
    // time.
    if (prefDefaults) {
        privateInit(prefDefaults);
    }
    dc.exit();
}

/** Initialize PreferredDefaults for all parms that are handlers. */
protected void initPreferredDefaults() {
    // Unlike privateInit, this only touches members that report they handle preferred defaults,
    // leaves members that do not alone, and keeps the child lists. It also recurses into every
    // attrib and sub-struct.
    if (m_name.handlesPreferredDefaults() == true) {
        m_name.init(true);
    }
    if (m_isSingleton.handlesPreferredDefaults() == true) {
        m_isSingleton.init(true);
    }
    if (m_isRequired.handlesPreferredDefaults() == true) {
        m_isRequired.init(true);
    }
    if (m_repeatRules.handlesPreferredDefaults() == true) {
        m_repeatRules.init(true);
    }
    // The completion rule and value definition can be set to null, so both are skipped when
    // absent.
    if ((m_completionRule != null) && (getCompletionRule().handlesPreferredDefaults() == true)) {
        getCompletionRule().init(true);
    }
    if (m_filterImpl.handlesPreferredDefaults() == true) {
        m_filterImpl.init(true);
    }
    if ((m_valueDef != null) && (getValueDef().handlesPreferredDefaults() == true)) {
        getValueDef().init(true);
    }
    if (getAttribsCount() != 0) {
        for (int i = 0; i < getAttribsCount(); i++) {
            // Each child decides for itself whether it takes preferred defaults, and the children
            // below it are reached through its own init(true).
            if (getAttribs(i).handlesPreferredDefaults() == true) {
                getAttribs(i).init(true);
            }
        }
    }
    if (getSubStructsCount() != 0) {
        for (int i = 0; i < getSubStructsCount(); i++) {
            if (getSubStructs(i).handlesPreferredDefaults() == true) {
                getSubStructs(i).init(true);
            }
        }
    }
    // Any failure in the superclass preferred-default init is ignored, so the members already
    // updated above keep their new values.
    try {
        super.init(true);
   } catch (Exception e) {
   }
}

/**
 * Common init function for both types of init.
 */
private void privateInit(boolean prefDefaults) {
    // Members that handle preferred defaults get the caller's flag, and the others get their plain
    // init. With false, both branches give plain defaults.
    if (m_name.handlesPreferredDefaults() == true) {
        m_name.init(prefDefaults);
    } else {
        m_name.init();
    }
    if (m_isSingleton.handlesPreferredDefaults() == true) {
        m_isSingleton.init(prefDefaults);
    } else {
        m_isSingleton.init();
    }
    if (m_isRequired.handlesPreferredDefaults() == true) {
        m_isRequired.init(prefDefaults);
    } else {
        m_isRequired.init();
    }
    if (m_repeatRules.handlesPreferredDefaults() == true) {
        m_repeatRules.init(prefDefaults);
    } else {
        m_repeatRules.init();
    }
    // A null completion rule, left by setCompletionRule(null), is not recreated here and stays
    // null after init.
    if (m_completionRule != null) {
        if (m_completionRule.handlesPreferredDefaults() == true) {
            m_completionRule.init(prefDefaults);
        } else {
            m_completionRule.init();
        }
    }
    if (m_filterImpl.handlesPreferredDefaults() == true) {
        m_filterImpl.init(prefDefaults);
    } else {
        m_filterImpl.init();
    }
    if (m_valueDef != null) {
        if (m_valueDef.handlesPreferredDefaults() == true) {
            m_valueDef.init(prefDefaults);
        } else {
            m_valueDef.init();
        }
    }
    // Clearing both lists means any init, including the one in the constructor, discards every
    // attrib and sub-struct added before it.
    m_attribsVector.clear();
    m_subStructsVector.clear();
}

private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.setParmByName");

/**
 * Allow field values to be set via a string literal.  Used durring parsing.
 */
@Override
public void setParmByName(String name, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The message is built only when level 5 is enabled, which avoids the string concatenation on
    // every parsed value.
    if (dc.isEnabled(5) == true) {
        dc.log(5, "name=" + name + " : value=" + value);
    }
    // Names match case-insensitively, so "isrequired" and "IsRequired" both reach parseIsRequired.
    // Object-valued settings such as attribs are not handled here and go through
    // getParmObjectByName instead.
    if (name.equalsIgnoreCase("Name") == true) {
        parseName(value);
    } else if (name.equalsIgnoreCase("IsSingleton") == true) {
        parseIsSingleton(value);
    } else if (name.equalsIgnoreCase("IsRequired") == true) {
        parseIsRequired(value);
    } else if (name.equalsIgnoreCase("RepeatRules") == true) {
        parseRepeatRules(value);
    } else if (name.equalsIgnoreCase("FilterImpl") == true) {
        parseFilterImpl(value);
    } else {
        // Any name not known at this level goes to the superclass, which decides whether to accept
        // it or throw ParmException.
        super.setParmByName(name, value);
    }
    dc.exit();
}

/**
 * Write this object tree to an XML-like node structure using the given IParmObjectWriter.
 */
public void toWriter(IParmObjectWriter writer, boolean writeClassName, String element) throws IOException {
    String lname;
    // A null or empty element name falls back to "Struct", the value of getParmDefaultNode.
    if ((element == null) || (element.length() == 0)) {
        lname = getParmDefaultNode();
    } else {
        lname = element;
    }
    // The writing tips are set before the element starts so they apply to this element's
    // attributes.
    writer.setWritingTips(WRITING_TIPS);
    // With writeClassName, the runtime class name is written alongside the element name so a
    // reader can rebuild the exact subtype.
    if (writeClassName == true) {
        writer.startElement(lname, this.getClass().getName());
    } else {
        writer.startElement(lname);
    }
    // Attributes are written before nested objects, because writePrimatives emits attributes of
    // the element just started.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(lname);
}

/**
 * Write the primative object data (including enum parameters) to an XML node structure using the given IParmObjectWriter.
 */
@Override
protected void writePrimatives(IParmObjectWriter writer) throws IOException {
    // An attribute is written when the writer wants defaults, when the value is resolvable, or
    // when it differs from its default. For example, a name left at "" with a writer that skips
    // defaults is omitted, while a name "Order" is written as name="Order".
    boolean wantsDefault = writer.wantsDefaults();
    if ((wantsDefault == true) || (m_name.isResolvable() == true) || (isNameDefaultValue() == false)) {
        // The unresolved value is written so the output keeps what was configured rather than what
        // it currently resolves to.
        writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
    }
    if ((wantsDefault == true) || (m_isSingleton.isResolvable() == true) || (isIsSingletonDefaultValue() == false)) {
        writer.writePrimativeAsAttribute("isSingleton", m_isSingleton.getUnresolvedValue());
    }
    if ((wantsDefault == true) || (m_isRequired.isResolvable() == true) || (isIsRequiredDefaultValue() == false)) {
        writer.writePrimativeAsAttribute("isRequired", m_isRequired.getUnresolvedValue());
    }
    if ((wantsDefault == true) || (m_repeatRules.isResolvable() == true) || (isRepeatRulesDefaultValue() == false)) {
        writer.writePrimativeAsAttribute("repeatRules", m_repeatRules.getUnresolvedValue());
    }
    if ((wantsDefault == true) || (m_filterImpl.isResolvable() == true) || (isFilterImplDefaultValue() == false)) {
        writer.writePrimativeAsAttribute("filterImpl", m_filterImpl.getUnresolvedValue());
    }
    // The superclass attributes come after this level's five attributes.
    super.writePrimatives(writer);
}

/**
 * Write the object-type member variables to an XML node structure using the given IParmObjectWriter.
 */
@Override
protected void writeObjects(IParmObjectWriter writer) throws IOException {
    // The completion rule and value definition are each written at most once. The attrib and
    // sub-struct lists are always wrapped in an array, even when empty.
    boolean wantsDefaultObjects = writer.wantsDefaultObjects();
    if (m_completionRule != null) {
        // A non-null result from resolveSubTypes is taken to mean the declared type can have
        // subtypes. The class name is then written so the reader can rebuild the right one.
        boolean writeClassName = (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.CompletionRuleParm") != null);
        // Once the class name is needed, the object is written even if it holds only defaults, so
        // the subtype is not lost from the output.
        if ((writeClassName == true) || (wantsDefaultObjects == true) || (getCompletionRule().isDefault() == false)) {
            writeObject(writer, getCompletionRule(), writeClassName, "completionRule");
            // The nested write may change the writer's tips, as toWriter does, so this level's
            // tips are restored before continuing.
            writer.setWritingTips(WRITING_TIPS);
        }
    }
    if (m_valueDef != null) {
        boolean writeClassName = (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.ValueDefParm") != null);
        if ((writeClassName == true) || (wantsDefaultObjects == true) || (getValueDef().isDefault() == false)) {
            writeObject(writer, getValueDef(), writeClassName, "valueDef");
            writer.setWritingTips(WRITING_TIPS);
        }
    }
    Iterator attribsIt = m_attribsVector.iterator();
    boolean attribsClassName = (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.AttribParm") != null);
    // The array is opened with the expected element count even when the list is empty. An empty
    // list produces an empty array rather than nothing.
    writer.beginArray(getAttribsCount());
    while (attribsIt.hasNext()) {
        // Entries are written in vector order under the element name "attribs", which is the same
        // name applyParmObjectByName recognises when they are read back.
        writeObject(writer, (AttribParm)attribsIt.next(), attribsClassName, "attribs");
        writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();
    Iterator subStructsIt = m_subStructsVector.iterator();
    boolean subStructsClassName = (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.StructParm") != null);
    writer.beginArray(getSubStructsCount());
    while (subStructsIt.hasNext()) {
        // Sub-structs are written the same way, and each one recurses through its own toWriter
        // path.
        writeObject(writer, (StructParm)subStructsIt.next(), subStructsClassName, "subStructs");
        writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();
    // The superclass nested objects are written last, after both arrays.
    super.writeObjects(writer);
}

/**
 * Check if this parameter object represents no user-given settings.
 */
@Override
public boolean isDefault() {
    // Reports true only when nothing was set: every scalar holds its default, every present nested
    // object is default, and both lists are empty.
    if (isNameDefaultValue() == false) { return false; }
    if (isIsSingletonDefaultValue() == false) { return false; }
    if (isIsRequiredDefaultValue() == false) { return false; }
    if (isRepeatRulesDefaultValue() == false) { return false; }
    if (isFilterImplDefaultValue() == false) { return false; }
    // A null completion rule or value definition counts as default here.
    if ((m_completionRule != null) && (getCompletionRule().isDefault() == false)) { return false; }
    if ((m_valueDef != null) && (getValueDef().isDefault() == false)) { return false; }
    // Any attrib or sub-struct at all makes the node non-default, whatever those children contain.
    if (getAttribsCount() > 0) { return false; }
    if (getSubStructsCount() > 0) { return false; }
    return super.isDefault();
}

/** 
 * Compare two objects for equivalence. An equivalent object is *not* necessarily identical.
 * Two objects parsed from different sources may be represented differently, but still be 
 * equivalent. 
 */
@Override
public boolean equals(Object other) {
    if (other == null) { return false; }
    // Any StructParmHandler subclass can compare equal, and the superclass check at the end
    // decides the rest.
    if ((other instanceof StructParmHandler) == false) { return false; }
    StructParmHandler me = (StructParmHandler)other;
    if (m_name.equals(me.m_name) == false) { return false; }
    if (m_isSingleton.equals(me.m_isSingleton) == false) { return false; }
    if (m_isRequired.equals(me.m_isRequired) == false) { return false; }
    if (m_repeatRules.equals(me.m_repeatRules) == false) { return false; }
    // Null-safe comparison: two nulls match, and a null on only one side does not.
    if ((m_completionRule == null) ? (me.m_completionRule != null) : (m_completionRule.equals(me.m_completionRule) == false)) { return false; }
    if (m_filterImpl.equals(me.m_filterImpl) == false) { return false; }
    if ((m_valueDef == null) ? (me.m_valueDef != null) : (m_valueDef.equals(me.m_valueDef) == false)) { return false; }
    // Vector equality compares element by element in order, so the same children in a different
    // order are not equal.
    if (m_attribsVector.equals(me.m_attribsVector) == false) { return false; }
    if (m_subStructsVector.equals(me.m_subStructsVector) == false) { return false; }
    return super.equals(other);
}

/**
 * Generate a display string for the item, used for debugging.
 */
public String toReportString(int indentSize) {
    // Starts a fresh buffer and returns its text. The two-argument overload below does the real
    // work.
    return toReportString(indentSize, new StringBuffer()).toString();
}

private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.toString");

/**
 * Fill a display string for the item, used for debugging.
 */
@Override
public StringBuffer toReportString(int indentSize, StringBuffer sb) {
    DebugContext dc = m_dcToString;
    dc.entry();
    // Each member goes on its own line at the given indent, and nested objects are printed at
    // indentSize + 4. For example, at indent 0 a present completion rule prints
    // "CompletionRule..." and then its own lines at indent 4.
    m_name.fillReportBuffer(sb, indentSize);
    sb.append(ParmHandler.LINE_SEPARATOR);
    m_isSingleton.fillReportBuffer(sb, indentSize);
    sb.append(ParmHandler.LINE_SEPARATOR);
    m_isRequired.fillReportBuffer(sb, indentSize);
    sb.append(ParmHandler.LINE_SEPARATOR);
    m_repeatRules.fillReportBuffer(sb, indentSize);
    sb.append(ParmHandler.LINE_SEPARATOR);
    fillWithIndentation(sb, indentSize);
    if (m_completionRule != null) {
        sb.append("CompletionRule...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getCompletionRule().toReportString(indentSize + 4, sb);
    } else {
        // A missing object prints "= null" on the same line instead of a nested block.
        sb.append("CompletionRule = null");
    }
    sb.append(ParmHandler.LINE_SEPARATOR);
    m_filterImpl.fillReportBuffer(sb, indentSize);
    sb.append(ParmHandler.LINE_SEPARATOR);
    fillWithIndentation(sb, indentSize);
    if (m_valueDef != null) {
        sb.append("ValueDef...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getValueDef().toReportString(indentSize + 4, sb);
    } else {
        sb.append("ValueDef = null");
    }
    sb.append(ParmHandler.LINE_SEPARATOR);
    // An empty list prints a single "0 items." line, so the report always shows both lists.
    if (getAttribsCount() == 0) {
        fillWithIndentation(sb, indentSize);
        sb.append("Attribs...0 items.");
    } else {
        for (int i = 0; i < getAttribsCount(); i++) {
            // Line separators go between entries only. The separator after the last entry comes
            // from the code that follows.
            if (i != 0) {
                sb.append(ParmHandler.LINE_SEPARATOR);
            }
            fillWithIndentation(sb, indentSize);
            sb.append("Attribs[");
            sb.append(i);
            sb.append("]...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getAttribs(i).toReportString(indentSize + 4, sb);
        }
    }
    sb.append(ParmHandler.LINE_SEPARATOR);
    if (getSubStructsCount() == 0) {
        fillWithIndentation(sb, indentSize);
        sb.append("SubStructs...0 items.");
    } else {
        for (int i = 0; i < getSubStructsCount(); i++) {
            if (i != 0) {
                sb.append(ParmHandler.LINE_SEPARATOR);
            }
            fillWithIndentation(sb, indentSize);
            sb.append("SubStructs[");
            sb.append(i);
            sb.append("]...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getSubStructs(i).toReportString(indentSize + 4, sb);
        }
    }
    // The superclass appends its own lines to the same buffer after this level's lines.
    super.toReportString(indentSize, sb);
    dc.exit();
    return sb;
}

private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.clone");

@Override
public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();
    // super.clone gives a shallow copy, so every mutable member is replaced below to stop the copy
    // from sharing state with this object.
    StructParmHandler copy = (StructParmHandler)super.clone();
    // Each property item is cloned with the copy passed in, the same role the owner argument plays
    // when the items are first built.
    copy.m_name = (PropertyItemString)m_name.clone(copy);
    copy.m_isSingleton = (PropertyItemBoolean)m_isSingleton.clone(copy);
    copy.m_isRequired = (PropertyItemBoolean)m_isRequired.clone(copy);
    copy.m_repeatRules = (PropertyItemEnum_RepeatRules)m_repeatRules.clone(copy);
    if (m_completionRule != null) {
        // Nested objects are cloned deeply, and a null one stays null in the copy through the
        // shallow copy.
        copy.m_completionRule = (CompletionRuleParm)m_completionRule.clone();
    }
    copy.m_filterImpl = (PropertyItemString)m_filterImpl.clone(copy);
    if (m_valueDef != null) {
        copy.m_valueDef = (ValueDefParm)m_valueDef.clone();
    }
    // New vectors are filled with cloned children, so adding to or removing from either list does
    // not affect the other object.
    copy.m_attribsVector = new Vector();
    for (int i = 0; i < m_attribsVector.size(); i++) {
        copy.m_attribsVector.addElement(((AttribParm)m_attribsVector.elementAt(i)).clone());
    }
    copy.m_subStructsVector = new Vector();
    for (int i = 0; i < m_subStructsVector.size(); i++) {
        copy.m_subStructsVector.addElement(((StructParm)m_subStructsVector.elementAt(i)).clone());
    }
    dc.exit();
    return copy;
}

// Properties

    //-----------------------------------------------------------------------//
    /* Property "Name" -- Name of the root node.  When empty string, this is a ghost-node which 
     * will not appear in the final structure; Stucts/Attribs undex here and written 
     * up one level.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", 
                                                         "Name of the root node.  When empty string, "
                                                         + "this is a ghost-node which will not appear "
                                                         + "in the final structure; Stucts/Attribs "
                                                         + "undex here and written up one level.",
                                                         StringTypeEnum.ANY, "");

    /**
     * Holds the node name, parsed from text or set directly. writePrimatives writes it as the
     * "name" attribute.
     */
    protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

    public String getName() {
        return m_name.getValue();
    }

    public void setName(String val) throws ParmException {
        m_name.setValue(val);
    }

    /**
     * Takes the configuration text form, while setName takes the value directly.
     */
    protected void parseName(String val) throws ParmException {
        m_name.parse(val);
    }

    public boolean isNameDefaultValue() {
        return m_name.isDefaultValue();
    }


    //-----------------------------------------------------------------------//
    /* Property "IsSingleton" -- true if this can occur just once, false if it can repeat.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfoBoolean PROPERTY_INFO_IsSingleton = new PropertyInfoBoolean("IsSingleton", 0, "true", 
                                                         "true if this can occur just once, false if it can repeat.",
                                                         true, "true", true);

    /**
     * Flag item whose default, per its property info, is "true".
     */
    protected PropertyItemBoolean m_isSingleton = new PropertyItemBoolean(this, PROPERTY_INFO_IsSingleton);

    public boolean getIsSingleton() {
        return m_isSingleton.getValue();
    }

    public void setIsSingleton(boolean val) throws ParmException {
        m_isSingleton.setValue(val);
    }

    protected void parseIsSingleton(String val) throws ParmException {
        m_isSingleton.parse(val);
    }

    public boolean isIsSingletonDefaultValue() {
        return m_isSingleton.isDefaultValue();
    }


    //-----------------------------------------------------------------------//
    /* Property "IsRequired" -- true if this must occur, false if this can be missing from the data structure.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfoBoolean PROPERTY_INFO_IsRequired = new PropertyInfoBoolean("IsRequired", 0, "true", 
                                                         "true if this must occur, false if this can be "
                                                         + "missing from the data structure.",
                                                         true, "true", true);

    /**
     * Flag item whose default, per its property info, is "true".
     */
    protected PropertyItemBoolean m_isRequired = new PropertyItemBoolean(this, PROPERTY_INFO_IsRequired);

    public boolean getIsRequired() {
        return m_isRequired.getValue();
    }

    public void setIsRequired(boolean val) throws ParmException {
        m_isRequired.setValue(val);
    }

    protected void parseIsRequired(String val) throws ParmException {
        m_isRequired.parse(val);
    }

    public boolean isIsRequiredDefaultValue() {
        return m_isRequired.isDefaultValue();
    }


    //-----------------------------------------------------------------------//
    /* Property "RepeatRules" -- How to handle repeated values.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfo PROPERTY_INFO_RepeatRules = PropertyInfo.newEnum("RepeatRules", 0, new String[] {
                                                          "TAKE_FIRST", "TAKE_LAST", "ERROR", "IGNORE_DUPLICATES", "RESPECT_DUPLICATES",}, "com.selverix.d2e.transform.common.data.parm.RepeatRulesEnum", 
                                                          "ERROR", "How to handle repeated values.", "ERROR");

    /**
     * Enum-valued property item. It keeps the parsed RepeatRulesEnum in its own m_value, next to
     * the resolvable form kept by the superclass.
     */
    private class PropertyItemEnum_RepeatRules extends PropertyItemPrimitive {

        PropertyItemEnum_RepeatRules(ParmHandler owner, PropertyInfo pi) { super(owner, pi); }

        public void init() {
            // Clearing the resolvable form means the literal m_value is what getValue and
            // getValueAsString report.
            super.m_resolvable = null;
            m_value = RepeatRulesEnum.ERROR;
        }

        /**
         * Both the preferred and the plain branch reset to ERROR, so the flag does not change the
         * result.
         */
        public void init(boolean usePrefDefault) {
            super.m_resolvable = null;
            if (usePrefDefault == true) {
            m_value = RepeatRulesEnum.ERROR;
            } else {
                m_value = RepeatRulesEnum.ERROR;
            }
        }

        /**
         * The default check goes through getValue, so a resolvable form is resolved and parsed
         * before it is compared with ERROR.
         */
        public boolean isDefault() { return (getValue() == RepeatRulesEnum.ERROR); }

        protected void parseResolvedString(String str) throws ParmException {
            // Text that RepeatRulesEnum.parseString does not accept is handled by that method, and
            // m_value is left unchanged if it throws.
            m_value = RepeatRulesEnum.parseString(str);
        }

        private RepeatRulesEnum m_value = RepeatRulesEnum.ERROR;

        public RepeatRulesEnum getValue() {
            // resolveAndParse runs first so that any resolvable form is turned into the enum
            // through parseResolvedString before m_value is read.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString() {
            String val;
            // When a resolvable form is held, its own text is returned unparsed. Otherwise the
            // enum constant's text is returned.
            if (super.m_resolvable != null) {
                val = super.m_resolvable.toString();
            } else {
                val = m_value.toString();
            }
            return val;
        }

        public void setValue(RepeatRulesEnum value) {
            // A direct set drops any resolvable form, so the new enum value is not overwritten by
            // a later resolve.
            super.m_resolvable = null;
            m_value = value;
        }

        @Override
        public boolean equals(Object other) {
            boolean ret = false;
            if (other instanceof PropertyItemEnum_RepeatRules == true) {
                PropertyItemEnum_RepeatRules me = (PropertyItemEnum_RepeatRules)other;
                ret = (me.getValue() == this.getValue()) || (this.m_value.equals(me.m_value.toString()));
            }
            return ret;
        }
    }

    /**
     * Defaults to ERROR and is written as the "repeatRules" attribute.
     */
    protected PropertyItemEnum_RepeatRules m_repeatRules = new PropertyItemEnum_RepeatRules(this, PROPERTY_INFO_RepeatRules);

    public RepeatRulesEnum getRepeatRules() {
        return m_repeatRules.getValue();
    }

    public void setRepeatRules(RepeatRulesEnum val) throws ParmException {
        m_repeatRules.setValue(val);
    }

    protected void parseRepeatRules(String val) throws ParmException {
        m_repeatRules.parse(val);
    }

    public boolean isRepeatRulesDefaultValue() {
        // Unlike the other properties, this check uses the item's isDefault, which compares the
        // resolved value with ERROR.
        return m_repeatRules.isDefault();
    }



    //-----------------------------------------------------------------------//
    /* Object "CompletionRule" -- The rules that indicate this node is complete and can be 
     * written out.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfo PROPERTY_INFO_CompletionRule = PropertyInfo.newObject("CompletionRule", 0,
                                                               "com.selverix.d2e.transform.common.data.parm.CompletionRuleParm", 
                                                               resolveSubTypes("com.selverix.d2e.transform.common.data.parm.CompletionRuleParm"),
                                                               "The rules that indicate this node is "
                                                               + "complete and can be written out.");


    /**
     * Created eagerly, but setCompletionRule accepts null, so every use in this class checks for
     * null first.
     */
    protected CompletionRuleParm m_completionRule = new CompletionRuleParm();

    private static final DebugContext m_dcGetCompletionRule = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getCompletionRule");


    public CompletionRuleParm getCompletionRule() {
        DebugContext dc = m_dcGetCompletionRule;
        dc.entry();
        // Returns the held instance itself, not a copy, so changes made through it affect this
        // handler.
        CompletionRuleParm namedCopy = m_completionRule;
        dc.exit(namedCopy);
        return namedCopy;
    }

    private static final DebugContext m_dcSetCompletionRule = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.setCompletionRule");


    public void setCompletionRule(CompletionRuleParm val) {
        DebugContext dc = m_dcSetCompletionRule;
        dc.entry();
        // Null is accepted and leaves no completion rule. A non-null value is given this handler's
        // current resolver.
        m_completionRule = val;
        if (m_completionRule != null) {
            m_completionRule.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        dc.exit(val);
    }


    //-----------------------------------------------------------------------//
    /* Property "FilterImpl" -- Package and classname of any Filter implementation.  Runtime args can be
     * given by ending the classname with a semi-colon followed by a runtime string:
     * 
     * com.company.MyFilter;in=YYYYmmDD, out=mm-DD-YYYY
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfoString PROPERTY_INFO_FilterImpl = new PropertyInfoString("FilterImpl", 0, "", 
                                                         "Package and classname of any Filter implementation.  "
                                                         + "Runtime args can be given by ending the classname "
                                                         + "with a semi-colon followed by a runtime string:"
                                                         + " "
                                                         + "com.company.MyFilter;in=YYYYmmDD, out=mm-DD-YYYY"
                                                         + "",
                                                         StringTypeEnum.ANY, "");

    /**
     * Holds a class name, optionally followed by a semicolon and runtime arguments, as the
     * property text describes. It defaults to "".
     */
    protected PropertyItemString m_filterImpl = new PropertyItemString(this, PROPERTY_INFO_FilterImpl);

    public String getFilterImpl() {
        return m_filterImpl.getValue();
    }

    public void setFilterImpl(String val) throws ParmException {
        m_filterImpl.setValue(val);
    }

    protected void parseFilterImpl(String val) throws ParmException {
        m_filterImpl.parse(val);
    }

    public boolean isFilterImplDefaultValue() {
        return m_filterImpl.isDefaultValue();
    }



    //-----------------------------------------------------------------------//
    /* Object "ValueDef" -- The rules that indicate this node has a value.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfo PROPERTY_INFO_ValueDef = PropertyInfo.newObject("ValueDef", 0,
                                                               "com.selverix.d2e.transform.common.data.parm.ValueDefParm", 
                                                               resolveSubTypes("com.selverix.d2e.transform.common.data.parm.ValueDefParm"),
                                                               "The rules that indicate this node has a value.");


    /**
     * Created eagerly but may be replaced with null through setValueDef, so users check for null.
     */
    protected ValueDefParm m_valueDef = new ValueDefParm();

    private static final DebugContext m_dcGetValueDef = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getValueDef");


    /**
     * Returns the held instance, so changes made through it are seen by this handler.
     */
    public ValueDefParm getValueDef() {
        DebugContext dc = m_dcGetValueDef;
        dc.entry();
        ValueDefParm namedCopy = m_valueDef;
        dc.exit(namedCopy);
        return namedCopy;
    }

    private static final DebugContext m_dcSetValueDef = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.setValueDef");


    public void setValueDef(ValueDefParm val) {
        DebugContext dc = m_dcSetValueDef;
        dc.entry();
        m_valueDef = val;
        if (m_valueDef != null) {
            // The new value definition shares this handler's resolver, so it resolves variables
            // the same way as its parent.
            m_valueDef.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        dc.exit(val);
    }


    //-----------------------------------------------------------------------//
    /* Object "Attribs" -- One or more attributes contained in this node.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfo PROPERTY_INFO_Attribs = PropertyInfo.newObject("Attribs", 1,
                                                               "com.selverix.d2e.transform.common.data.parm.AttribParm", 
                                                               resolveSubTypes("com.selverix.d2e.transform.common.data.parm.AttribParm"),
                                                               "One or more attributes contained in this node.");


    /**
     * Raw Vector of AttribParm entries, kept in insertion order. Duplicates are allowed.
     */
    protected Vector m_attribsVector = new Vector();

    private static final DebugContext m_dcGetAttribsCount = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getAttribsCount");


    public int getAttribsCount() {
        DebugContext dc = m_dcGetAttribsCount;
        dc.entry();
        int val = m_attribsVector.size();
        dc.exit(val);
        return val;
    }

    private static final DebugContext m_dcGetAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getAttribs");


    public AttribParm getAttribs(int index) {
        DebugContext dc = m_dcGetAttribs;
        dc.entry();
        // An index outside 0..count-1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
        AttribParm namedCopy = (AttribParm)m_attribsVector.elementAt(index);
        dc.exit(namedCopy);
        return namedCopy;
    }

    private static final DebugContext m_dcAddAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.addAttribs");


    public void addAttribs(AttribParm val) throws ParmException {
        DebugContext dc = m_dcAddAttribs;
        dc.entry();
        // A null argument fails here with NullPointerException before anything is added. Otherwise
        // the child takes this node's resolver and is appended at the end.
        val.setPoJobVarResolver(this.getPoJobVarResolver());
        m_attribsVector.addElement(val);
        dc.exit();
    }

    private static final DebugContext m_dcRemoveAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.removeAttribs");


    public void removeAttribs(int index) {
        DebugContext dc = m_dcRemoveAttribs;
        dc.entry();
        // Later entries shift down by one, so indexes held by callers past this point move.
        m_attribsVector.removeElementAt(index);
        dc.exit();
    }

    private static final DebugContext m_dcRemoveAllAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.removeAllAttribs");


    public void removeAllAttribs() {
        DebugContext dc = m_dcRemoveAllAttribs;
        dc.entry();
        m_attribsVector.removeAllElements();
        dc.exit();
    }


    //-----------------------------------------------------------------------//
    /* Object "SubStructs" -- One or more structures contained in this node.
     * 
     */ 
    //-----------------------------------------------------------------------//
    static final PropertyInfo PROPERTY_INFO_SubStructs = PropertyInfo.newObject("SubStructs", 1,
                                                               "com.selverix.d2e.transform.common.data.parm.StructParm", 
                                                               resolveSubTypes("com.selverix.d2e.transform.common.data.parm.StructParm"),
                                                               "One or more structures contained in this node.");


    /**
     * Raw Vector of StructParm children, kept in order. Each child can hold its own sub-structs,
     * which makes the tree recursive.
     */
    protected Vector m_subStructsVector = new Vector();

    private static final DebugContext m_dcGetSubStructsCount = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getSubStructsCount");


    public int getSubStructsCount() {
        DebugContext dc = m_dcGetSubStructsCount;
        dc.entry();
        int val = m_subStructsVector.size();
        dc.exit(val);
        return val;
    }

    private static final DebugContext m_dcGetSubStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.getSubStructs");


    public StructParm getSubStructs(int index) {
        DebugContext dc = m_dcGetSubStructs;
        dc.entry();
        // Out-of-range indexes throw from Vector.elementAt.
        StructParm namedCopy = (StructParm)m_subStructsVector.elementAt(index);
        dc.exit(namedCopy);
        return namedCopy;
    }

    private static final DebugContext m_dcAddSubStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.addSubStructs");


    public void addSubStructs(StructParm val) throws ParmException {
        DebugContext dc = m_dcAddSubStructs;
        dc.entry();
        // As with attribs, the child takes this node's resolver before it is appended, and null
        // fails here.
        val.setPoJobVarResolver(this.getPoJobVarResolver());
        m_subStructsVector.addElement(val);
        dc.exit();
    }

    private static final DebugContext m_dcRemoveSubStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.removeSubStructs");


    public void removeSubStructs(int index) {
        DebugContext dc = m_dcRemoveSubStructs;
        dc.entry();
        m_subStructsVector.removeElementAt(index);
        dc.exit();
    }

    private static final DebugContext m_dcRemoveAllSubStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.StructParmHandler.removeAllSubStructs");


    public void removeAllSubStructs() {
        DebugContext dc = m_dcRemoveAllSubStructs;
        dc.entry();
        m_subStructsVector.removeAllElements();
        dc.exit();
    }


    @Override
    public Object getParmByName(String name) {
        Object ret = null;
        // Scalars come back as strings, nested objects as the instances themselves, and lists as
        // the live vectors, so a caller's changes to a returned vector change this node.
        if (name.equalsIgnoreCase("name")) { ret = m_name.getValueAsString(); }
        else if (name.equalsIgnoreCase("isSingleton")) { ret = m_isSingleton.getValueAsString(); }
        else if (name.equalsIgnoreCase("isRequired")) { ret = m_isRequired.getValueAsString(); }
        else if (name.equalsIgnoreCase("repeatRules")) { ret = m_repeatRules.getValueAsString(); }
        else if (name.equalsIgnoreCase("completionRule")) { ret = m_completionRule; }
        else if (name.equalsIgnoreCase("filterImpl")) { ret = m_filterImpl.getValueAsString(); }
        else if (name.equalsIgnoreCase("valueDef")) { ret = m_valueDef; }
        else if (name.equalsIgnoreCase("attribs")) { ret = m_attribsVector; }
        else if (name.equalsIgnoreCase("subStructs")) { ret = m_subStructsVector; }
        // A null result, whether from an unknown name or from a null completion rule or value
        // definition, falls through to the superclass lookup.
        if (ret == null) { ret = super.getParmByName(name); }
        return ret;
    }

    /**
     * Same lookup as getParmByName but with the unresolved scalar forms. There is no superclass
     * fallback, so unknown names return null.
     */
    public Object getUnresolvedValueByName(String name) {
        Object ret = null;
        if (name.equalsIgnoreCase("name")) { ret = m_name.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("isSingleton")) { ret = m_isSingleton.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("isRequired")) { ret = m_isRequired.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("repeatRules")) { ret = m_repeatRules.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("completionRule")) { ret = m_completionRule; }
        else if (name.equalsIgnoreCase("filterImpl")) { ret = m_filterImpl.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("valueDef")) { ret = m_valueDef; }
        else if (name.equalsIgnoreCase("attribs")) { ret = m_attribsVector; }
        else if (name.equalsIgnoreCase("subStructs")) { ret = m_subStructsVector; }
        return ret;
    }

    /**
     * A single shared metadata instance returned by getParmInfo for every handler of this class.
     */
    public static final StructParmInfo PARM_INFO = new StructParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo ret = null;
        // Maps each of the nine names, case-insensitively, to its static property info, and
        // otherwise asks the superclass.
        if (name.equalsIgnoreCase("name")) { ret = PROPERTY_INFO_Name; }
        else if (name.equalsIgnoreCase("isSingleton")) { ret = PROPERTY_INFO_IsSingleton; }
        else if (name.equalsIgnoreCase("isRequired")) { ret = PROPERTY_INFO_IsRequired; }
        else if (name.equalsIgnoreCase("repeatRules")) { ret = PROPERTY_INFO_RepeatRules; }
        else if (name.equalsIgnoreCase("completionRule")) { ret = PROPERTY_INFO_CompletionRule; }
        else if (name.equalsIgnoreCase("filterImpl")) { ret = PROPERTY_INFO_FilterImpl; }
        else if (name.equalsIgnoreCase("valueDef")) { ret = PROPERTY_INFO_ValueDef; }
        else if (name.equalsIgnoreCase("attribs")) { ret = PROPERTY_INFO_Attribs; }
        else if (name.equalsIgnoreCase("subStructs")) { ret = PROPERTY_INFO_SubStructs; }
        if (ret == null) { ret = super.getParmInfoByName(name); }
        return ret;
    }

    public boolean isStandardStyle() { return true; }

    @Override
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler ret = null;
        // Single-valued objects return the existing instance for the caller to fill. A null
        // instance falls through to the superclass.
        if (name.equalsIgnoreCase("completionRule")) {
            ret = m_completionRule;
        } else if (name.equalsIgnoreCase("valueDef")) {
            ret = m_valueDef;
        } else if (name.equalsIgnoreCase("attribs")) {
            // List entries get a brand-new instance that already carries this node's resolver. It
            // is not added to the list until applyParmObjectByName is called with it.
            ret = new com.selverix.d2e.transform.common.data.parm.AttribParm();
            ret.setPoJobVarResolver(this.getPoJobVarResolver());
        } else if (name.equalsIgnoreCase("subStructs")) {
            ret = new com.selverix.d2e.transform.common.data.parm.StructParm();
            ret.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        if (ret == null) {
            ret = super.getParmObjectByName(name);
        }
        return ret;
    }

    @Override
    public void applyParmObjectByName(String name, ParmHandler sourceParm) throws ParmException {
        // Completes the getParmObjectByName exchange: single objects replace the current one, and
        // list entries are appended. A source of the wrong type throws ClassCastException at the
        // cast.
        if (name.equalsIgnoreCase("completionRule")) {
            setCompletionRule((CompletionRuleParm)sourceParm);
        } else if (name.equalsIgnoreCase("valueDef")) {
            setValueDef((ValueDefParm)sourceParm);
        } else if (name.equalsIgnoreCase("attribs")) {
            addAttribs((AttribParm)sourceParm);
        } else if (name.equalsIgnoreCase("subStructs")) {
            addSubStructs((StructParm)sourceParm);
        } else {
            super.applyParmObjectByName(name, sourceParm);
        }
    }


    /** Get the default XML node name of the ParmJava object. */
    public String getParmDefaultNode() {
        // Element name used by toWriter when no element name is given.
        return "Struct";
    }
    /**
     * Applied before this node's attributes and again after each nested write.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * External location of this object, or null when it is not external.
     */
    private String m_poExternalLocation = null;

    /**
     * An empty or null location is stored as null, so only a non-empty location makes the node
     * external.
     */
    public boolean isExternal() {
        return (m_poExternalLocation != null);
    }

    public boolean canBeExternal() {
        return true;
    }

    public void setPoExternalLocation(String val) {
        // For example, both setPoExternalLocation("") and setPoExternalLocation(null) leave
        // isExternal() false.
        if ((val != null) && (val.length() != 0)) {
            m_poExternalLocation = val;
        } else {
            m_poExternalLocation = null;
        }
    }

    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }

    @Override
    public void setPoJobVarResolver(JobVarResolver resolver) {
        // Sets the resolver on this node, then on every nested object and child. Through each
        // child's own override it reaches the whole subtree, so the resolver should be set after
        // children are added, or it is passed on when they are added.
        super.setPoJobVarResolver(resolver);
        if (m_completionRule != null) {
            m_completionRule.setPoJobVarResolver(resolver);
        }
        if (m_valueDef != null) {
            m_valueDef.setPoJobVarResolver(resolver);
        }
        for (int i = 0; i < m_attribsVector.size(); i++) {
            getAttribs(i).setPoJobVarResolver(resolver);
        }
        for (int i = 0; i < m_subStructsVector.size(); i++) {
            getSubStructs(i).setPoJobVarResolver(resolver);
        }
    }
}
