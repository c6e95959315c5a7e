/*
 * Holds three settings for how AFP comment records are decoded: an encoding type chosen from four
 * named values, a translation table name, and an integer ICU table id. Each setting lives in a
 * property item bound to this handler, which keeps an unresolved text form next to the typed
 * value. Values come in through setParmByName, the typed setters or the init overloads. They go
 * out through toWriter as attributes, toReportString, and the by-name getters. Each by-name
 * override handles its own three names first and hands any other name to ParmHandler.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * IHasPreferredDefaults lets callers ask for an alternate set of defaults: init(true) selects
 * AutoDetect for the encoding type instead of Ebcdic.
 */
@SuppressWarnings({"ALL", "WeakerAccess"})
public abstract class CommentEncodingOptionsParmHandler
        extends ParmHandler
        implements IHasPreferredDefaults {

    // There is one debug context per traced operation, keyed by class and method name, so tracing
    // can be switched on separately for each; both init overloads share m_dcInit.
    private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParmHandler.init");
    private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParmHandler.writeXml");
    private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParmHandler.toString");
    private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParmHandler.clone");

    // Applied to the writer in toWriter before the element is opened, so this element's attributes
    // are laid out on many lines.
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // Field initializers have already run after super() returns, so privateInit finds the items
    // and puts them at their standard defaults, for example Ebcdic.
    public CommentEncodingOptionsParmHandler() {
        super();
        privateInit(false);
    }

    // Resets this handler's items before the superclass resets its own state.
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    @SuppressWarnings("EmptyCatchBlock")
    public void init(boolean populatePreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(populatePreferredDefaults);
        try {
            super.init(populatePreferredDefaults);
        } catch (Exception ignored) {
            super.init();
        }
        // Runs privateInit again after the superclass step, so the last write to the three items
        // is the preferred-default one.
        if (populatePreferredDefaults)
            privateInit(populatePreferredDefaults);
        dc.exit();
    }

    // Unlike privateInit, items that don't handle preferred defaults are left unchanged here
    // rather than reset; exceptions from the superclass init(true) are dropped.
    protected void initPreferredDefaults() {
        if (m_encodingType.handlesPreferredDefaults())
            m_encodingType.init(true);
        if (m_translationTableName.handlesPreferredDefaults())
            m_translationTableName.init(true);
        if (m_icuTableId.handlesPreferredDefaults())
            m_icuTableId.init(true);
        try {
            super.init(true);
        } catch (Exception ignored) { }
    }

    // Items that support preferred defaults receive the flag, and the rest get a plain reset; for
    // example, a flag of true makes the encoding type AUTODETECT, and false makes it EBCDIC.
    private void privateInit(boolean populatePreferredDefaults) {
        if (m_encodingType.handlesPreferredDefaults())
            m_encodingType.init(populatePreferredDefaults);
        else
            m_encodingType.init();
        if (m_translationTableName.handlesPreferredDefaults())
            m_translationTableName.init(populatePreferredDefaults);
        else
            m_translationTableName.init();
        if (m_icuTableId.handlesPreferredDefaults())
            m_icuTableId.init(populatePreferredDefaults);
        else
            m_icuTableId.init();
    }

    // Names match case-insensitively, so "encodingtype" with "AutoDetect" reaches
    // parseEncodingType; any other name goes to the superclass. A null parmname throws
    // NullPointerException from equalsIgnoreCase.
    public void setParmByName(String parmname, String value)
            throws ParmException{
        DebugContext dc = m_dcSetParmByName;

        dc.entry();

        // The guard avoids building the concatenated log text unless level 5 is enabled.
        if (dc.isEnabled(5))
            dc.log(5, "name=" + parmname + " : value=" + value);

        if (parmname.equalsIgnoreCase("EncodingType"))
            parseEncodingType(value);
        else if (parmname.equalsIgnoreCase("TranslationTableName"))
            parseTranslationTableName(value);
        else if (parmname.equalsIgnoreCase("IcuTableId"))
            parseIcuTableId(value);
        else
            super.setParmByName(parmname, value);

        dc.exit();
    }

    public void toWriter(IParmObjectWriter xml, boolean writingClassAttr, String defaultNode)
            throws IOException {
        // A null or empty defaultNode falls back to "CommentEncodingOptions".
        String node = defaultNode == null || defaultNode.length() == 0
                ? getParmDefaultNode()
                : defaultNode;
        xml.setWritingTips(WRITING_TIPS);
        // getClass() gives the runtime class, so a subclass instance writes its own class name.
        if (writingClassAttr)
            xml.startElement(node, this.getClass().getName());
        else
            xml.startElement(node);

        // Attributes are written before child objects because XML attributes belong to the start
        // tag.
        writePrimatives(xml);
        writeObjects(xml);

        xml.endElement(node);
    }

    protected void writePrimatives(IParmObjectWriter xml)
            throws IOException {
        boolean wantDefault = xml.wantsDefaults();

        // An attribute is written if the writer wants defaults, if the item holds a resolvable
        // form, or if its value differs from the default. The unresolved value is what gets
        // written, so text entered before resolution is saved as it was.
        if (wantDefault || m_encodingType.isResolvable() || !isEncodingTypeDefaultValue())
            xml.writePrimativeAsAttribute("encodingType", m_encodingType.getUnresolvedValue());
        if (wantDefault || m_translationTableName.isResolvable() || !isTranslationTableNameDefaultValue())
            xml.writePrimativeAsAttribute("translationTableName", m_translationTableName.getUnresolvedValue());
        if (wantDefault || m_icuTableId.isResolvable() || !isIcuTableIdDefaultValue())
            xml.writePrimativeAsAttribute("icuTableId", m_icuTableId.getUnresolvedValue());

        super.writePrimatives(xml);
    }

    // Adds no child objects of its own; only the superclass objects are written.
    protected void writeObjects(IParmObjectWriter xml)
            throws IOException {
        int incompleteCount = 0;
        boolean wantDefaultObjects = xml.wantsDefaultObjects();

        super.writeObjects(xml);
    }

    // The encoding type counts as default only at EBCDIC, so a handler initialised with preferred
    // defaults (AUTODETECT) is not default.
    public boolean isDefault() {
        if (!isEncodingTypeDefaultValue())
            return false;
        if (!isTranslationTableNameDefaultValue())
            return false;
        if (!isIcuTableIdDefaultValue())
            return false;

        return super.isDefault();
    }

    // The three items are compared first, and the superclass result decides only when all three
    // match.
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CommentEncodingOptionsParmHandler)) {
            return false;
        }
        CommentEncodingOptionsParmHandler parm = (CommentEncodingOptionsParmHandler) obj;
        if (!m_encodingType.equals(parm.m_encodingType)) {
            return false;
        }
        if (!m_translationTableName.equals(parm.m_translationTableName)) {
            return false;
        }
        if (!m_icuTableId.equals(parm.m_icuTableId)) {
            return false;
        }
        return super.equals(obj);
    }

    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).toString();
    }

    // Own items are appended in declaration order with a separator between them; the superclass
    // lines follow directly after the ICU table id.
    public StringBuffer toReportString(int indent, StringBuffer buf) {
        DebugContext dc = m_dcToString;
        dc.entry();
        m_encodingType.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_translationTableName.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_icuTableId.fillReportBuffer(buf, indent);
        super.toReportString(indent, buf);
        dc.exit();

        return buf;
    }

    public Object clone()
            throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();

        // Each item is replaced by a copy whose parent is the clone, so a later change on either
        // handler does not reach the other through a shared item.
        CommentEncodingOptionsParmHandler clone = (CommentEncodingOptionsParmHandler) super.clone();
        clone.m_encodingType = (PropertyItemEnum_EncodingType) m_encodingType.clone(clone);
        clone.m_translationTableName = (PropertyItemString) m_translationTableName.clone(clone);
        clone.m_icuTableId = (PropertyItemInt) m_icuTableId.clone(clone);

        dc.exit();
        return clone;
    }

    // Lists the four accepted names, the enum class, the standard default Ebcdic, and AutoDetect,
    // which is the value the item takes under preferred defaults.
    static final PropertyInfo PROPERTY_INFO_EncodingType = PropertyInfo.newEnum(
            "EncodingType",
            0,
            new String[]{"Ebcdic", "Ascii", "AutoDetect", "IcuTable"},
            "com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum",
            "Ebcdic",
            "Specifies which of the encoding type is used.  Ebcdic and Ascii are self-explanatory, AutoDetect automatically selects ASCII or EBCDIC for each comment record," +
                    " IcuTable means that the IcuTable specified by IcuTableId will be used.",
            "AutoDetect"
    );

    // Kept non-final because clone swaps in a copy bound to the new handler.
    protected PropertyItemEnum_EncodingType m_encodingType = new PropertyItemEnum_EncodingType(this,
            PROPERTY_INFO_EncodingType);

    // getValue resolves any pending unresolved text before the enum is returned.
    public EncodingTypeEnum getEncodingType() {
        return m_encodingType.getValue();
    }

    // Setting a typed value discards any unresolved form held by the item.
    public void setEncodingType(EncodingTypeEnum value)
            throws ParmException {
        m_encodingType.setValue(value);
    }

    // Text goes through the item's parse; the conversion into the enum is done in
    // parseResolvedString below.
    protected void parseEncodingType(String value)
            throws ParmException {
        m_encodingType.parse(value);
    }

    public boolean isEncodingTypeDefaultValue() {
        return m_encodingType.isDefault();
    }


    // Stores the typed enum value next to the inherited m_resolvable; while m_resolvable is set,
    // getValueAsString reports it, and getValue resolves it first.
    private class PropertyItemEnum_EncodingType
            extends PropertyItemPrimitive {
        private EncodingTypeEnum m_value = EncodingTypeEnum.EBCDIC;

        PropertyItemEnum_EncodingType(ParmHandler parent, PropertyInfo info) {
            super(parent, info);
        }

        public void init() {
            // Clearing m_resolvable stops a stored unresolved form from overriding the reset
            // value.
            m_resolvable = null;
            m_value = EncodingTypeEnum.EBCDIC;
        }

        public void init(boolean populatePreferredDefaults) {
            m_resolvable = null;
            if (populatePreferredDefaults)
                m_value = EncodingTypeEnum.AUTODETECT;
            else
                m_value = EncodingTypeEnum.EBCDIC;
        }

        /**
         * Goes through getValue, so pending text is resolved before it is compared with EBCDIC.
         */
        public boolean isDefault() {
            return getValue() == EncodingTypeEnum.EBCDIC;
        }

        protected void parseResolvedString(String value)
                throws ParmException {
            m_value = EncodingTypeEnum.parseString(value);
        }

        public EncodingTypeEnum getValue() {
            resolveAndParse();
            return m_value;
        }

        /**
         * Unlike getValue, this does not resolve: pending text is returned as entered, not as an
         * enum name.
         */
        public String getValueAsString() {
            String value;
            if (m_resolvable != null) {
                value = m_resolvable.toString();
            } else {
                value = m_value.toString();
            }
            return value;
        }

        public void setValue(EncodingTypeEnum value) {
            m_resolvable = null;
            m_value = value;
        }

        /**
         * Both sides are resolved through getValue and their enum constants compared by identity.
         */
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj instanceof PropertyItemEnum_EncodingType) {
                PropertyItemEnum_EncodingType item = (PropertyItemEnum_EncodingType) obj;
                result = item.getValue() == getValue()
                        || m_value.equals(item.m_value.toString());
            }
            return result;
        }
    }

    // The table name accepts any string type and has the empty string as its default.
    static final PropertyInfoString PROPERTY_INFO_TranslationTableName = new PropertyInfoString(
            "TranslationTableName",
            0,
            "",
            "Specifies the translation table from MFCT to apply on top of encoding specified by EncodingType.",
            StringTypeEnum.ANY,
            "");

    protected PropertyItemString m_translationTableName = new PropertyItemString(
            this,
            PROPERTY_INFO_TranslationTableName);

    public String getTranslationTableName() {
        return m_translationTableName.getValue();
    }

    public void setTranslationTableName(String value)
            throws ParmException {
        m_translationTableName.setValue(value);
    }

    protected void parseTranslationTableName(String value)
            throws ParmException {
        m_translationTableName.parse(value);
    }

    // A non-default name makes writePrimatives emit the attribute and makes isDefault return
    // false.
    public boolean isTranslationTableNameDefaultValue() {
        return m_translationTableName.isDefaultValue();
    }

    // Declares 1004 as the default, with 1 and Integer.MAX_VALUE as the bounds passed to
    // PropertyInfoInt.
    static final PropertyInfoInt PROPERTY_INFO_IcuTableId = new PropertyInfoInt("IcuTableId",
            0,
            "1004",
            "The id of the IcuTable for the case IcuTable EncodingType is specified.",
            1004,
            1,
            java.lang.Integer.MAX_VALUE,
            "1004",
            1004
    );
    protected PropertyItemInt m_icuTableId = new PropertyItemInt(this,
            PROPERTY_INFO_IcuTableId);

    public int getIcuTableId() {
        return m_icuTableId.getValue();
    }

    public void setIcuTableId(int value)
            throws ParmException {
        m_icuTableId.setValue(value);
    }

    protected void parseIcuTableId(String value)
            throws ParmException {
        m_icuTableId.parse(value);
    }

    public boolean isIcuTableIdDefaultValue() {
        return m_icuTableId.isDefaultValue();
    }

    // Returns string forms, which may be unresolved text; a null result for an own name also falls
    // back to the superclass.
    public Object getParmByName(String parmname) {
        Object result = null;
        if (parmname.equalsIgnoreCase("encodingType")) {
            result = m_encodingType.getValueAsString();
        } else if (parmname.equalsIgnoreCase("translationTableName")) {
            result = m_translationTableName.getValueAsString();
        } else if (parmname.equalsIgnoreCase("icuTableId")) {
            result = m_icuTableId.getValueAsString();
        }
        if (result == null) {
            result = super.getParmByName(parmname);
        }
        return result;
    }

    // Only the three own names are looked up here; any other name returns null.
    public Object getUnresolvedValueByName(String parmname) {
        String result = null;
        if (parmname.equalsIgnoreCase("encodingType")) {
            result = m_encodingType.getUnresolvedValue();
        } else if (parmname.equalsIgnoreCase("translationTableName")) {
            result = m_translationTableName.getUnresolvedValue();
        } else if (parmname.equalsIgnoreCase("icuTableId")) {
            result = m_icuTableId.getUnresolvedValue();
        }
        return result;
    }

    // Declared after the three PROPERTY_INFO fields on purpose. Building it starts
    // CommentEncodingOptionsParmInfo, whose array reads those fields, and if it were declared
    // above them that array would hold nulls.
    public final static CommentEncodingOptionsParmInfo PARM_INFO = new CommentEncodingOptionsParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    // Returns the static metadata for a name, matched case-insensitively, and otherwise asks the
    // superclass.
    public PropertyInfo getParmInfoByName(String parmname) {
        PropertyInfo info = null;
        if (parmname.equalsIgnoreCase("encodingType")) {
            info = PROPERTY_INFO_EncodingType;
        } else if (parmname.equalsIgnoreCase("translationTableName")) {
            info = PROPERTY_INFO_TranslationTableName;
        } else if (parmname.equalsIgnoreCase("icuTableId")) {
            info = PROPERTY_INFO_IcuTableId;
        }
        if (info == null) {
            info = super.getParmInfoByName(parmname);
        }
        return info;
    }

    public boolean isStandardStyle() {
        return true;
    }

    // There are no nested option objects at this level, so every lookup comes from the superclass.
    public ParmHandler getParmObjectByName(String objName) {
        ParmHandler obj = null;

        if (obj == null) {
            obj = super.getParmObjectByName(objName);
        }
        return obj;
    }

    public void applyParmObjectByName(String parmname, ParmHandler value)
            throws ParmException{
        super.applyParmObjectByName(parmname, value);
    }

    // toWriter uses this as the element name when the caller passes none.
    public String getParmDefaultNode() {
        return "CommentEncodingOptions";
    }

    // Only the superclass receives the resolver; the three items are not given it here.
    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }
}
