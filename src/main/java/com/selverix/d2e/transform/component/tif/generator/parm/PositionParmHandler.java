/*
 * Holds a two-part image position parameter made of a horizontal and a vertical enumerated
 * property, each defaulting to center. Each value lives in an inner property item that can keep an
 * unresolved text form, which is parsed on read through resolveAndParse. Values arrive by name
 * through setParmByName and the typed setters. They leave as attributes of a "Position" element
 * through toWriter, as strings through getParmByName and getUnresolvedValueByName, or as report
 * lines. Initialisation resets both items around the base init, and clone rebinds both items to
 * the new handler; equals and isDefault check both items before deferring to the base.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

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

public abstract class PositionParmHandler extends ParmHandler implements IHasPreferredDefaults {
    /**
     * Each traced method uses its own named context, calling entry at its start and exit at its
     * end.
     */
    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.transform.component.tif.generator.parm.PositionParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.transform.component.tif.generator.parm.PositionParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.transform.component.tif.generator.parm.PositionParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.transform.component.tif.generator.parm.PositionParmHandler.toString");
    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.transform.component.tif.generator.parm.PositionParmHandler.clone");

    /**
     * Field initialisers run before this body, so both items already exist when privateInit resets
     * them; the base init is not called here.
     */
    public PositionParmHandler() {
        privateInit(false);
    }
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }
    /**
     * The items are reset first, then the base init is tried with the preferred flag, and any
     * exception from it falls back to the plain base init. When the flag is true the items are
     * reset a second time after the base call, so their final state comes from privateInit.
     */
    public void init(boolean preferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefaults);
        try {
            super.init(preferredDefaults);
        }
        catch (Exception ignore) {
            super.init();
        }
        if (preferredDefaults) privateInit(preferredDefaults);
        dc.exit();
    }

    /**
     * Unlike privateInit, items that do not handle preferred defaults are left untouched here, and
     * any failure of the base preferred init is swallowed without a fallback.
     */
    protected void initPreferredDefaults() {
        if (m_horizontal.handlesPreferredDefaults()) m_horizontal.init(true);
        if (m_vertical.handlesPreferredDefaults()) m_vertical.init(true);
        try {
            super.init(true);
        }
        catch (Exception ignore) {
        }
    }
    /**
     * Items that handle preferred defaults get init with the flag; the others get their plain
     * init.
     */
    private void privateInit(boolean preferredDefaults) {
        if (m_horizontal.handlesPreferredDefaults()) m_horizontal.init(preferredDefaults);
        else m_horizontal.init();
        if (m_vertical.handlesPreferredDefaults()) m_vertical.init(preferredDefaults);
        else m_vertical.init();
    }

    /**
     * Names match case-insensitively, so "HORIZONTAL" also parses into the horizontal item; any
     * other name goes to the base handler.
     */
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);
        if (name.equalsIgnoreCase("Horizontal")) {
            parseHorizontal(value);
        } else if (name.equalsIgnoreCase("Vertical")) {
            parseVertical(value);
        } else {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * A null or empty node name falls back to "Position". With writeClassName the element also carries the
     * concrete class name, so a reader can rebuild the right subclass.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName)
    throws IOException {
        String node;
        if ((nodeName == null || nodeName.length() == 0))
            node = getParmDefaultNode();
        else
            node = nodeName;
        // The writing tips are set before the element is started, so they apply to this element's
        // attributes.
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName)
            writer.startElement(node, getClass().getName());
        else
            writer.startElement(node);
        // Primitives are written as attributes, so they go out before any nested objects of the
        // element.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(node);
    }
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the item holds a resolvable
        // form, or when the value differs from center. For example, horizontal center with no
        // resolvable form and no wish for defaults is omitted, while left gives horizontal="left".
        // The unresolved value is what gets written.
        if (wantsDefaults || m_horizontal.isResolvable() || !isHorizontalDefaultValue())
            writer.writePrimativeAsAttribute("horizontal", m_horizontal.getUnresolvedValue());
        if (wantsDefaults || m_vertical.isResolvable() || !isVerticalDefaultValue())
            writer.writePrimativeAsAttribute("vertical", m_vertical.getUnresolvedValue());
        super.writePrimatives(writer);
    }
    /**
     * This handler has no nested objects of its own, so only the base handler's objects are
     * written.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaults = writer.wantsDefaultObjects();
        {
            super.writeObjects(writer);
        }
    }

    /**
     * Both item checks call getValue, which runs resolveAndParse before comparing with center.
     */
    public boolean isDefault() {
        if (!isHorizontalDefaultValue()) return false;
        if (!isVerticalDefaultValue()) return false;
        return super.isDefault();
    }
    /**
     * Both items must match before the base comparison is consulted.
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof PositionParmHandler)) return false;
        PositionParmHandler copy = (PositionParmHandler)obj;
        if (!m_horizontal.equals(copy.m_horizontal)) return false;
        if (!m_vertical.equals(copy.m_vertical)) return false;
        return super.equals(obj);
    }
    public String toReportString(int indent) {
        // A fresh buffer is filled and turned into a string.
        return toReportString(indent, new StringBuffer()).toString();
    }
    /**
     * The report is the horizontal line, a line separator, the vertical line, and then whatever
     * the base appends to the same buffer.
     */
    public StringBuffer toReportString(int indent, StringBuffer outputBuffer) {
        DebugContext dc = m_dcToString;
        dc.entry();
        m_horizontal.fillReportBuffer(outputBuffer, indent);
        outputBuffer.append(ParmHandler.LINE_SEPARATOR);
        m_vertical.fillReportBuffer(outputBuffer, indent);
        super.toReportString(indent, outputBuffer);
        dc.exit();
        return outputBuffer;
    }
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The base clone copies the item references as they are, so each item is cloned against
        // the new handler so that the copy's items belong to the copy rather than to this object.
        PositionParmHandler clone = (PositionParmHandler)super.clone();
        clone.m_horizontal = (PropertyItemEnum_Horizontal)m_horizontal.clone(clone);
        clone.m_vertical = (PropertyItemEnum_Vertical)m_vertical.clone(clone);
        dc.exit();
        return clone;
    }

    /**
     * Shared descriptor used by this handler and by PositionParmInfo; the allowed values are
     * center, left and right, and center is given as the default.
     */
    static final PropertyInfo PROPERTY_INFO_Horizontal = PropertyInfo.newEnum(
        "Horizontal", 0,
        new String[] {"center","left","right"},
        "com.selverix.d2e.transform.component.tif.generator.parm.HorizontalEnum",
        "center",
        "Specifies horizontal position of image on the output page.",
        "center"
    );
    /**
     * Not final because clone replaces it with a copy bound to the cloned handler.
     */
    protected PropertyItemEnum_Horizontal
    m_horizontal = new PropertyItemEnum_Horizontal(this, PROPERTY_INFO_Horizontal);
    public HorizontalEnum getHorizontal() {
        return m_horizontal.getValue();
    }
    public void setHorizontal(HorizontalEnum value) throws ParmException {
        m_horizontal.setValue(value);
    }
    protected void parseHorizontal(String value) throws ParmException {
        m_horizontal.parse(value);
    }
    public boolean isHorizontalDefaultValue() {
        return m_horizontal.isDefault();
    }
    /**
     * Keeps the typed value beside the base class's resolvable form. init and setValue clear that
     * form, and getValue resolves and parses it into m_value before returning.
     */
    private class PropertyItemEnum_Horizontal extends PropertyItemPrimitive {
        private HorizontalEnum m_value = HorizontalEnum.CENTER;

        PropertyItemEnum_Horizontal(ParmHandler parmObj, PropertyInfo info) {
            super(parmObj, info);
        }
        public void init() {
            super.m_resolvable = null;
            m_value = HorizontalEnum.CENTER;
        }
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null;
            if (preferredDefaults) {
                m_value = HorizontalEnum.CENTER;
            } else {
                m_value = HorizontalEnum.CENTER;
            }
        }
        public boolean isDefault() {
            return getValue() == HorizontalEnum.CENTER;
        }
        protected void parseResolvedString(String value) throws ParmException {
            // Called during resolution; conversion goes through the enum's parseString and may
            // raise ParmException.
            m_value = HorizontalEnum.parseString(value);
        }
        public HorizontalEnum getValue() {
            resolveAndParse();
            return m_value;
        }
        /**
         * A pending unresolved form wins over the typed value, so the text shown is what was given
         * rather than its parsed result.
         */
        public String getValueAsString() {
            String result;
            if (super.m_resolvable != null)
                result = super.m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }
        public void setValue(HorizontalEnum value) {
            // Clearing the resolvable form drops any pending text, so the value set here stands.
            super.m_resolvable = null;
            m_value = value;
        }
        public boolean equals(Object obj) {
            boolean isEqual = false;
            if (obj instanceof PropertyItemEnum_Horizontal) {
                PropertyItemEnum_Horizontal copy = (PropertyItemEnum_Horizontal)obj;
                isEqual = copy.getValue() == getValue() ? true :
                m_value.equals(copy.m_value.toString());
            }
            return isEqual;
        }
    }


    /**
     * Same layout as the horizontal descriptor, with center, top and bottom allowed and center as
     * the default.
     */
    static final PropertyInfo PROPERTY_INFO_Vertical = PropertyInfo.newEnum(
        "Vertical", 0,
        new String[] {"center","top","bottom"},
        "com.selverix.d2e.transform.component.tif.generator.parm.VerticalEnum",
        "center",
        "Specifies vertical position of image on the output page.",
        "center"
    );
    protected PropertyItemEnum_Vertical
    m_vertical = new PropertyItemEnum_Vertical(this, PROPERTY_INFO_Vertical);
    public VerticalEnum getVertical() {
        return m_vertical.getValue();
    }
    public void setVertical(VerticalEnum value) throws ParmException {
        m_vertical.setValue(value);
    }
    protected void parseVertical(String value) throws ParmException {
        m_vertical.parse(value);
    }
    public boolean isVerticalDefaultValue() {
        return m_vertical.isDefault();
    }
    /**
     * Mirrors the horizontal item for the vertical axis, with the same resolvable handling.
     */
    private class PropertyItemEnum_Vertical extends PropertyItemPrimitive {
        private VerticalEnum m_value = VerticalEnum.CENTER;

        PropertyItemEnum_Vertical(ParmHandler parmObj, PropertyInfo info) {
            super(parmObj, info);
        }
        public void init() {
            super.m_resolvable = null;
            m_value = VerticalEnum.CENTER;
        }
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null;
            if (preferredDefaults) {
                m_value = VerticalEnum.CENTER;
            } else {
                m_value = VerticalEnum.CENTER;
            }
        }
        public boolean isDefault() {
            return getValue() == VerticalEnum.CENTER;
        }
        protected void parseResolvedString(String value) throws ParmException {
            m_value = VerticalEnum.parseString(value);
        }
        public VerticalEnum getValue() {
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString() {
            String result;
            if (super.m_resolvable != null)
                result = super.m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }
        public void setValue(VerticalEnum value) {
            super.m_resolvable = null;
            m_value = value;
        }
        public boolean equals(Object obj) {
            boolean isEqual = false;
            if (obj instanceof PropertyItemEnum_Vertical) {
                PropertyItemEnum_Vertical copy = (PropertyItemEnum_Vertical)obj;
                isEqual = copy.getValue() == getValue() ? true :
                m_value.equals(copy.m_value.toString());
            }
            return isEqual;
        }
    }

    /**
     * Returns the string form of a value, taken from getValueAsString; a name that matches neither
     * property, case-insensitively, is looked up in the base handler.
     */
    public Object getParmByName(String name) {
        Object obj = null;
        if (name.equalsIgnoreCase("horizontal"))
            obj = m_horizontal.getValueAsString();
        else if (name.equalsIgnoreCase("vertical"))
            obj = m_vertical.getValueAsString();
        if (obj == null) obj = super.getParmByName(name);
        return obj;
    }
    /**
     * Unlike getParmByName there is no base fallback here, so any name other than horizontal or
     * vertical yields null.
     */
    public Object getUnresolvedValueByName(String name) {
        String val = null;
        if (name.equalsIgnoreCase("horizontal"))
            val = m_horizontal.getUnresolvedValue();
        else if (name.equalsIgnoreCase("vertical"))
            val = m_vertical.getUnresolvedValue();
        return val;
    }
    /**
     * One shared descriptor instance is returned for every handler.
     */
    public static final PositionParmInfo PARM_INFO = new PositionParmInfo();
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }
    /**
     * Case-insensitive lookup of the two static descriptors, and the base handler for any other
     * name.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo info = null;
        if (name.equalsIgnoreCase("horizontal"))
            info = PROPERTY_INFO_Horizontal;
        else if (name.equalsIgnoreCase("vertical"))
            info = PROPERTY_INFO_Vertical;
        if (info == null) info = super.getParmInfoByName(name);
        return info;
    }
    public boolean isStandardStyle() {
        return true;
    }
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * With no nested objects here, obj starts null and the lookup always reaches the base handler.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler obj = null;
        if (obj == null) obj = super.getParmObjectByName(name);
        return obj;
    }
    public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException {
         super.applyParmObjectByName(name, obj);
    }
    /**
     * Element name used by toWriter when no node name is given.
     */
    public String getParmDefaultNode() {
        return "Position";
    }

    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }
}
