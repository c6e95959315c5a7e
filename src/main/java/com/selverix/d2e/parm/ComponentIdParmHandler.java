/*
 * Keeps an ordered, keyed table of ComponentParm rows in one HashArray and plugs it into the
 * generic parameter-handler machinery under the field name "component". Rows enter through
 * putComponent or putComponentForIndex, keyed by each row's getPoKey, and receive this handler's
 * job variable resolver; a resolver set later through setPoJobVarResolver is pushed down to every
 * row. The same table is read by writeObjects, toReportString, equals, isDefault and clone. The
 * name-based lookups answer "component" case-insensitively and pass every other name to the base
 * class.
 */
package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public abstract class ComponentIdParmHandler extends ParmHandler implements IHasPreferredDefaults {

    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.init");

    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.writeXml");

    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.toString");

    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.clone");

    private static final DebugContext m_dcGetComponentSize = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.getComponentSize");

    private static final DebugContext m_dcGetComponentKeys = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.getComponentKeys");

    private static final DebugContext m_dcGetComponent = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.getComponent");

    private static final DebugContext m_dcPutComponent = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.putComponent");

    private static final DebugContext m_dcRemoveComponent = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.removeComponent");

    private static final DebugContext m_dcClearComponent = Debug
            .getDC("com.selverix.d2e.parm.ComponentIdParmHandler.clearComponent");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The field initializer has already built an empty HashArray when this body runs, so
     * privateInit only clears a fresh table here.
     */
    public ComponentIdParmHandler() {

        super();

        // privateInit
        //
        privateInit(false);

    }

    public void init() {

        DebugContext dc = m_dcInit;

        dc.entry();

        // privateInit
        //
        privateInit(false);

        super.init();

        dc.exit();

    }

    /**
     * Clears the rows, then tries the base init(preferredOnly), falling back to the plain base
     * init() if it throws anything. When preferredOnly is true the table is cleared a second time,
     * so it ends up empty whatever base initialization did.
     */
    public void init(boolean preferredOnly) {

        DebugContext dc = m_dcInit;

        dc.entry();

        // privateInit
        //
        privateInit(preferredOnly);

        // Init our base
        //
        try {
            super.init(preferredOnly);
        } catch (Exception e) {
            super.init();
        }

        if (preferredOnly) {
            // privateInit
            //
            privateInit(preferredOnly);
        }

        dc.exit();

    }

    /**
     * Only rows reporting handlesPreferredDefaults get init(true); the others keep their current
     * values. The base init(true) then runs with any exception ignored, so one failing base reset
     * never stops the row pass from counting.
     */
    protected void initPreferredDefaults() {

        if (getComponentSize() != 0) {
            for (int i = 0; i < getComponentSize(); i++) {

                if (getComponentForIndex(i).handlesPreferredDefaults()) {
                    getComponentForIndex(i).init(true);
                }

            }
        }

        try {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * The preferredOnly argument is not used; every call only empties the row table.
     */
    private void privateInit(boolean preferredOnly) {
        m_componentHashArray.clear();
    }

    /**
     * No component-specific names are handled here; the name and value are logged at level 5 and
     * everything goes to the base class.
     */
    public void setParmByName(String name, String val) throws ParmException {

        DebugContext dc = m_dcSetParmByName;

        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + val);

        super.setParmByName(name, val);

        dc.exit();
    }

    /**
     * Write self out to parm object writer.
     * 
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassAttribute, String node) throws IOException {

        // A null or empty node name falls back to getParmDefaultNode, which is "ComponentId"
        // unless a subclass overrides it. The element is then opened, filled with primitives and
        // then objects, and closed under that same name.
        String nodeName;
        if (node == null || node.length() == 0) {
            nodeName = this.getParmDefaultNode();
        } else {
            nodeName = node;
        }

        writer.setWritingTips(WRITING_TIPS);

        if (withClassAttribute) {
            writer.startElement(nodeName, this.getClass().getName());
        } else {
            writer.startElement(nodeName);
        }

        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement(nodeName);

    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException {

        // The writer is told to include defaults before the base class writes the primitive
        // fields.
        writer.wantsDefaults();

        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer) throws IOException {

        writer.wantsDefaultObjects();

        Iterator<ComponentParm> iter = m_componentHashArray.iterator();

        String childClazzName = "com.selverix.d2e.parm.ComponentParm";

        // When subtypes of ComponentParm resolve, each child is written with the writeClassName flag set.
        boolean writeClassName = false;
        if (resolveSubTypes(childClazzName) != null) {
            writeClassName = true;
        }

        // The array is sized by the row count, so an empty table still writes an empty array
        // rather than nothing.
        writer.beginArray(getComponentSize());

        while (iter.hasNext()) {

            ComponentParm childParm = iter.next();

            writeObject(writer, childParm, writeClassName, "component");

            // The tips are set again after each child because writing a child uses the same writer
            // and may change them.
            writer.setWritingTips(WRITING_TIPS);
        }

        writer.endArray();

        // Base-class objects are written after the component array, outside it.
        super.writeObjects(writer);
    }

    public boolean isDefault() {

        // Any row at all makes the handler non-default, whatever the base fields hold.
        if (this.getComponentSize() > 0)
            return false;

        return super.isDefault();

    }

    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (!(obj instanceof ComponentIdParmHandler))
            return false;

        ComponentIdParmHandler objParm = (ComponentIdParmHandler) obj;

        // Row tables are compared with HashArray.equals before the base fields, so handlers with
        // different rows differ even if every base field matches.
        if (!m_componentHashArray.equals(objParm.m_componentHashArray))
            return false;

        return super.equals(obj);
    }

    public String toReportString(int indent) {
        StringBuffer string = new StringBuffer();
        toReportString(indent, string);
        return string.toString();
    }

    /**
     * For an empty table it writes one line "Component... 0 items."; otherwise each row gets a
     * header "Component[key]..." and then its own report four columns deeper. With two rows keyed
     * A and B at indent 2 it gives "  Component[A]...", A's report at indent 6, a separator, "
     * Component[B]...", and B's report. A separator goes only between rows, never before the
     * first, and the base report is appended straight after.
     */
    public StringBuffer toReportString(int indent, StringBuffer indentedString) {

        DebugContext dc = m_dcToString;

        dc.entry();

        if (getComponentSize() == 0) {
            fillWithIndentation(indentedString, indent);
            indentedString.append("Component... 0 items.");
        } else {
            for (int i = 0; i < getComponentSize(); i++) {
                // Bump down groups below header...
                if (i != 0)
                    indentedString.append(ParmHandler.LINE_SEPARATOR);

                fillWithIndentation(indentedString, indent);
                indentedString.append("Component[");
                indentedString.append(m_componentHashArray.getKeyFor(i));
                indentedString.append("]...");
                indentedString.append(ParmHandler.LINE_SEPARATOR);
                getComponentForIndex(i).toReportString(indent + 4, indentedString);

            }
        }

        super.toReportString(indent, indentedString);

        dc.exit();

        return indentedString;
    }

    public Object clone() throws CloneNotSupportedException {

        DebugContext dc = m_dcClone;

        dc.entry();

        // super.clone leaves the copy pointing at this handler's HashArray, so the copy gets a new
        // array filled with a clone of each row; without that, changes to either handler's rows
        // would show in both.
        ComponentIdParmHandler copy = (ComponentIdParmHandler) super.clone();
        copy.m_componentHashArray = new HashArray();
        for (Enumeration e = m_componentHashArray.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            copy.m_componentHashArray.put(key, ((ComponentParm) m_componentHashArray.get(key)).clone());
        }

        dc.exit();

        return copy;

    }

    // PropertyInfo
    static final PropertyInfo PROPERTY_INFO_Component = PropertyInfo.newObject("Component",
            2, "com.selverix.d2e.parm.ComponentParm",
            resolveSubTypes("com.selverix.d2e.parm.ComponentParm"), "Component Record");

    // COMPONENT -----------------------------------------------

    /**
     * Dynamically allocated array, get and put rows at any index.
     */
    protected HashArray m_componentHashArray = new HashArray();

    /**
     * Get the number of all component (non-null) rows.
     * 
     * @return the component size
     */
    public int getComponentSize() {

        DebugContext dc = m_dcGetComponentSize;

        dc.entry();

        int retval = m_componentHashArray.size();

        dc.exit(retval);

        return (retval);
    }

    /**
     * Get an enumeration of keys for all component rows.
     * 
     * @return an Enumeration of the keys
     */
    public Enumeration getComponentKeys() {

        DebugContext dc = m_dcGetComponentKeys;

        dc.entry();

        dc.exit();

        return (m_componentHashArray.keys());
    }

    public Iterator<ComponentParm> getComponentElements() {
        return (m_componentHashArray.elements());
    }

    /**
     * Return key for row at specified order index.
     * 
     * @return key value
     */
    public Object getComponentKeyFor(int index) {
        return (m_componentHashArray.getKeyFor(index));
    }

    public int getComponentIndexFor(Object key) {
        return (m_componentHashArray.getIndexFor(key));
    }

    public ComponentParm getComponentForIndex(int index) {

        DebugContext dc = m_dcGetComponent;

        dc.entry();

        // The index is an order position in the table, not a key.
        ComponentParm retval = (ComponentParm) (m_componentHashArray.get(index));

        dc.exit(retval);

        return (retval);
    }

    /**
     * Insert a row in a component table at specified order index.
     */
    public void putComponentForIndex(ComponentParm col, int index) throws ParmException {

        DebugContext dc = m_dcPutComponent;

        dc.entry();

        // Set the jobvarresolver.
        col.setPoJobVarResolver(this.getPoJobVarResolver());
        // The row is given this handler's resolver before it is stored, under its own getPoKey, at
        // the requested order position.
        m_componentHashArray.put(col.getPoKey(), col, index);

        dc.exit();

        return;
    }

    /**
     * Remove a row in a component table at specified order index.
     */
    public void removeComponentForIndex(int index) {

        DebugContext dc = m_dcRemoveComponent;

        dc.entry();

        m_componentHashArray.remove(index);

        dc.exit();

        return;
    }

    // ---------------------------------------------------

    /**
     * Return a row in the component table.
     * 
     * @param baseComponent
     * @return the parmhandler, or null if not found
     */
    public ComponentParm getComponent(String baseComponent) {

        DebugContext dc = m_dcGetComponent;

        dc.entry();

        ComponentParm retval = (ComponentParm) (m_componentHashArray.get(baseComponent));

        dc.exit(retval);

        return (retval);
    }

    /**
     * Add or replace a row in the component table.
     * 
     * @param col
     * @throws ParmException
     */
    public void putComponent(ComponentParm col) throws ParmException {

        DebugContext dc = m_dcPutComponent;

        dc.entry();

        // Set the jobvarresolver.
        col.setPoJobVarResolver(this.getPoJobVarResolver());
        // A row whose getPoKey matches an existing key replaces that row.
        m_componentHashArray.put(col.getPoKey(), col);

        dc.exit();

        return;
    }

    /**
     * Remove a row in the component table.
     * 
     * @param baseComponent
     */
    public void removeComponent(String baseComponent) {

        DebugContext dc = m_dcRemoveComponent;

        dc.entry();

        // Removal is by key, matching the keys that putComponent stores under.
        m_componentHashArray.remove(baseComponent);

        dc.exit();

        return;
    }

    public void clearComponent() {

        DebugContext dc = m_dcClearComponent;

        dc.entry();

        // Only the rows are cleared; base-class fields are untouched.
        m_componentHashArray.clear();

        dc.exit();

        return;
    }

    public Object getParmByName(String fieldName) {
        Object retval = null;

        // The live row table itself is returned, so changes made through it act on this handler.
        if (fieldName.equalsIgnoreCase("component"))
            retval = m_componentHashArray;

        if (retval == null) {
            retval = super.getParmByName(fieldName);
        }

        return (retval);
    }

    /**
     * Unlike getParmByName there is no base-class fallback: any name other than "component" gives
     * null.
     */
    public Object getUnresolvedValueByName(String fieldName) {
        HashArray unresolvedVal = null;

        if (fieldName.equalsIgnoreCase("component"))
            unresolvedVal = m_componentHashArray;

        return (unresolvedVal);
    }

    // ParmInfo
    //
    public static final ComponentIdParmInfo PARM_INFO = new ComponentIdParmInfo();

    /**
     * Every handler returns the same shared static PARM_INFO instance.
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String fieldName) {
        PropertyInfo retval = null;

        if (fieldName.equalsIgnoreCase("component"))
            retval = PROPERTY_INFO_Component;

        if (retval == null) {
            retval = super.getParmInfoByName(fieldName);
        }

        return (retval);
    }

    public boolean isStandardStyle() {
        return true;
    }

    /**
     * For "component" a new empty ComponentParm is made with this handler's resolver. It is stored
     * only when applyParmObjectByName calls putComponent, which reads its getPoKey at that moment,
     * so the key must be set on the row before it is applied.
     */
    public ParmHandler getParmObjectByName(String fieldName) {
        ParmHandler retval = null;
        if (fieldName.equalsIgnoreCase("component")) {
            retval = new ComponentParm();
            retval.setPoJobVarResolver(this.getPoJobVarResolver());
        }

        if (retval == null) {
            retval = super.getParmObjectByName(fieldName);
        }

        return (retval);
    }

    public void applyParmObjectByName(String fieldName, ParmHandler parm) throws ParmException {

        // A parm that is not a ComponentParm makes the cast throw ClassCastException.
        if (fieldName.equalsIgnoreCase("component"))
            this.putComponent((ComponentParm) parm);
        else
            super.applyParmObjectByName(fieldName, parm);
    }

    /**
     * Get our default node.
     * 
     * @return our default node, "ComponentId"
     */
    public String getParmDefaultNode() {
        return ("ComponentId");
    }

    /**
     * Existing rows get the new resolver here, and rows added later get it from putComponent or
     * putComponentForIndex.
     */
    public void setPoJobVarResolver(JobVarResolver rs) {
        super.setPoJobVarResolver(rs);
        for (int i = 0; i < this.m_componentHashArray.size(); i++) {
            this.getComponentForIndex(i).setPoJobVarResolver(rs);
        }
    }

}
