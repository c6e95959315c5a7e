/*
 * Holds the single When setting of a completion rule and plugs it into the ParmHandler framework:
 * setting and reading by name, writing as a parm object, report text, equality, cloning and
 * default checks. The value lives in the inner PropertyItemEnum_When, which keeps either a literal
 * WhenEnum or a resolvable form that is resolved and parsed whenever getValue is read. Each
 * operation handles the name "when", matched case-insensitively, itself and hands every other name
 * or step to ParmHandler. NOT_APPLICABLE is the default, and isDefault and writePrimatives test
 * against it.
 */
package com.selverix.d2e.transform.common.data.parm;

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

/**
 * Parm handler for the completion rule and its 'When' property.
 */
public abstract class CompletionRuleParmHandler 
extends ParmHandler 
implements IHasPreferredDefaults {

    // Constructors
    public CompletionRuleParmHandler() {
        // The field initializer for m_when has already run when this body starts, so privateInit
        // can reset it here.
        privateInit(false);
    }

    public void init() {
        m_dcInit.entry();
        privateInit(false);
        // Resets When first, then lets the superclass reset its own state.
        super.init();
        m_dcInit.exit();
    }

    public void init(boolean usePreferredDefaults) {
        m_dcInit.entry();
        privateInit(usePreferredDefaults);
        try {
            // If the superclass cannot apply preferred defaults, any exception falls back to its
            // plain init.
            super.init(usePreferredDefaults);
        } catch(Exception e) {
            super.init();
        }
        // privateInit runs again after the superclass, so When ends with its preferred default
        // whatever the superclass did.
        if( usePreferredDefaults ) {
            privateInit(usePreferredDefaults);
        }
        m_dcInit.exit();
    }

    protected void initPreferredDefaults() {
        // Only an item that reports handling preferred defaults gets init(true); any exception
        // from super.init(true) below is ignored.
        if( m_when.handlesPreferredDefaults() ) {
            m_when.init(true);
        }

        try {
            super.init(true);
        } catch(Exception e) {
        }
    }

    private void privateInit(boolean usePreferredDefaults) {
        // Chooses the init overload by whether the item handles preferred defaults; otherwise the
        // flag is ignored and the plain default is applied.
        if( m_when.handlesPreferredDefaults() ) {
            m_when.init(usePreferredDefaults);
        } else {
            m_when.init();
        }

    }

    // Debug context(s)
    private static final DebugContext m_dcInit = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.CompletionRuleParmHandler.init");
    private static final DebugContext m_dcSetParmByName = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.CompletionRuleParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.CompletionRuleParmHandler.writeXml");
    private static final DebugContext m_dcToString = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.CompletionRuleParmHandler.toString");
    private static final DebugContext m_dcClone = 
        Debug.getDC("com.selverix.d2e.transform.common.data.parm.CompletionRuleParmHandler.clone");

    /**
     * Sets the desired property by name.  It relies initially
     * on the internal handler and then passes the buck upstairs
     * if it fails to set 'name'.
     *
     * @param name the name of the property to set
     * @param value the value to set it to
     * @exception ParmException an invalid value is set
     */
    public void setParmByName(String name, String value) 
    throws ParmException {
        m_dcSetParmByName.entry();
        if( m_dcSetParmByName.isEnabled(5) ) {
            m_dcSetParmByName.log(5, 
                "name="+name+" : value="+value);
        }
        
        // Because the match ignores case, "when" and "WHEN" are also parsed into m_when.
        if( name.equalsIgnoreCase( "When" ) ) {
            parseWhen( value );
        } else {
            super.setParmByName( name, value );
        }
        m_dcSetParmByName.exit();
    }

    // IParmObject

    /**
     * Writes this Parm Object to the stream
     *
     * @param writer the IParmObject stream to write to
     * @param writeType whether or not to write the full class name
     * @param node the name of the node to use when writing;
     * if node is null or empty, the default node name is used.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeType, 
        String node) throws IOException {

        String name = node;

        // A null or empty node falls back to "CompletionRule"; primitives are written before
        // nested objects, all inside this one element.
        if( name == null || name.length() == 0 ) {
            name = getParmDefaultNode();
        }

        // Asks the writer to put each attribute on its own line.
        writer.setWritingTips( WRITING_TIPS );

        if( writeType ) {
            writer.startElement(name, getClass().getName());
        } else {
            writer.startElement(name);
        }

        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(name);
    }

    /**
     * Writes the primative attributes maintained by this handler.
     *
     * @param writer an PrimitiveProvider to write to
     * @exception IOException
     */
    protected void writePrimatives(IParmObjectWriter writer) 
    throws IOException {
        // The when attribute is skipped only when the writer does not want defaults, the value is
        // not resolvable, and it equals NOT_APPLICABLE; the unresolved form is written rather than
        // the resolved enum.
        if( writer.wantsDefaults() || 
            m_when.isResolvable() || 
            !isWhenDefaultValue() ) {
            
            writer.writePrimativeAsAttribute( "when", m_when.getUnresolvedValue() );
        }

        super.writePrimatives(writer);
    }

    /**
     * Writes the associated Parm Objects maintained by this handler.
     *
     * @param writer a PoProvider to write to
     * @exception IOException
     */
    protected void writeObjects(IParmObjectWriter writer) 
    throws IOException {
        int count = 0;
        
        if( writer.wantsDefaultObjects() ) {
            
        }

        super.writeObjects(writer);
    }

    public boolean isDefault() {
        // A When other than NOT_APPLICABLE makes the whole rule non-default without asking the
        // superclass.
        if( !isWhenDefaultValue() ) {
            return false;
        }

        return super.isDefault();
    }

    public boolean equals(Object obj) {
        if ( obj == null ) return false;

        if ( !(obj instanceof CompletionRuleParmHandler) ) return false;

        CompletionRuleParmHandler other = (CompletionRuleParmHandler) obj;

        // When values are compared first; the superclass check decides only if they match.
        if ( !m_when.equals(other.m_when) )
            return false;

        return super.equals(obj);
    }

    public String toReportString(int indentDepth) {
        return toReportString(indentDepth, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indentDepth, StringBuffer returnBuffer)
    {
        m_dcToString.entry();
        // When is appended before the superclass properties, into the same buffer that is
        // returned.
        m_when.fillReportBuffer(returnBuffer, indentDepth);
        super.toReportString(indentDepth, returnBuffer);
        m_dcToString.exit();
        return returnBuffer;
    }

    public Object clone()
    throws CloneNotSupportedException {
        m_dcClone.entry();
        CompletionRuleParmHandler other = (CompletionRuleParmHandler) super.clone();
        // The copy gets its own When item, cloned with the copy as its parent, so setting When on
        // one handler does not change the other.
        other.m_when = (PropertyItemEnum_When) m_when.clone(other);
        m_dcClone.exit();
        return other;
    }

    /**
     * Manages the 'When' property and all its resolving goodness.
     */

    static final PropertyInfo PROPERTY_INFO_When = 
            PropertyInfo.newEnum("When", 0,
            new String[]
            {"END_DOC", "END_PAGE", "END_ROW", "NOT_APPLICABLE"},
            "com.selverix.d2e.transform.common.data.parm.WhenEnum", "NOT_APPLICABLE", 
            "The condition type to test for.", 
            "NOT_APPLICABLE");

    /**
     * Initialized before any constructor body runs; every When read and write goes through this
     * item, and clone replaces it.
     */
    protected PropertyItemEnum_When m_when = 
        new PropertyItemEnum_When(this, PROPERTY_INFO_When);

    public WhenEnum getWhen() {
        return m_when.getValue();
    }

    public void setWhen(WhenEnum value) 
    throws ParmException {
        m_when.setValue(value);
    }

    protected void parseWhen(String value) 
    throws ParmException {
        m_when.parse(value);
    }

    public boolean isWhenDefaultValue() {
        return m_when.isDefault();
    }

    /**
     * Keeps the When value as a WhenEnum in m_value next to the inherited m_resolvable; clearing
     * m_resolvable makes m_value the value in force.
     */
    private class PropertyItemEnum_When 
    extends PropertyItemPrimitive {

        PropertyItemEnum_When(
            ParmHandler parent, PropertyInfo info) {
            super(parent, info);
        }

        public void init() {
            // Clears any resolvable form so the literal default applies.
            super.m_resolvable = null;
            
            m_value = 
                com.selverix.d2e.transform.common.data.parm.WhenEnum.NOT_APPLICABLE;
        }

        public void init( boolean preferredDefault ) {
            super.m_resolvable = null;

            // Both branches set NOT_APPLICABLE, so the flag does not change the result.
            if ( preferredDefault ) {

                
                m_value = 
                    com.selverix.d2e.transform.common.data.parm.WhenEnum.NOT_APPLICABLE;
            
            }
            else {

                
                m_value = 
                    com.selverix.d2e.transform.common.data.parm.WhenEnum.NOT_APPLICABLE;
            
            }

        }

        public boolean isDefault() {
            
            // Goes through getValue, so a resolvable form is resolved before the comparison.
            return getValue() == 
                com.selverix.d2e.transform.common.data.parm.WhenEnum.
                    NOT_APPLICABLE;
        
        }

        protected void parseResolvedString(String value) 
        throws ParmException
        {
        
            // For unknown text WhenEnum.parseString throws ParmException, and the assignment does
            // not happen, so m_value keeps its earlier value.
            m_value = 
                com.selverix.d2e.transform.common.data.parm.WhenEnum.parseString(
                    value);
        
        }
        
        public WhenEnum getValue() {
        
            // Resolves and parses first, so a resolvable form is turned into m_value before it is
            // returned.
            resolveAndParse();
            return m_value;
        
        }

        public String getValueAsString() {
            String value;
            // Returns the resolvable text when one is set, otherwise the literal's toString; no
            // resolution happens here.
            if( super.m_resolvable != null ) {
                value = super.m_resolvable.toString();
            }
            else {
                value = this.m_value.toString();
            }
            return value;
        }

        public void setValue(WhenEnum value) {
            // Dropping the resolvable form makes the given literal the value in force.
            super.m_resolvable = null;
            m_value = value;

        }

        public boolean equals(Object obj) {
            boolean result = false;

            if (obj instanceof PropertyItemEnum_When) {
                PropertyItemEnum_When other = (PropertyItemEnum_When) obj;
                // Equal when both resolve to the same constant, or when this literal's equals
                // accepts the other's string form; objects of any other type are never equal.
                result = (other.getValue() == getValue()) ||
                    m_value.equals(other.m_value.toString());
            }

            return result;
        }

        private WhenEnum m_value = WhenEnum.NOT_APPLICABLE;
    }

    // IParmHandler
    public Object getParmByName(String name) {
        Object result = null;

        // Only "when" is answered here, in its string form; every other name goes to the
        // superclass.
        if ( name.equalsIgnoreCase("when") ) {
            result = m_when.getValueAsString();
        }

        if ( result == null ) {
        result = super.getParmByName(name);
        }
        return result;
    }

    public Object getUnresolvedValueByName(String name) {
        Object result = null;

        // Unlike getParmByName, names other than "when" return null without asking the superclass.
        if (name.equalsIgnoreCase("when")) {
            result = m_when.getUnresolvedValue();
        }

        return result;
    }

    // IParmInfo
    public static final CompletionRuleParmInfo PARM_INFO = 
        new CompletionRuleParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Gets the PropertyInfo for the specified attribute.
     *
     * return PropertyInfo for the specified attribute
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("when")) {
            result = PROPERTY_INFO_When;         
        }

        if ( result == null ) {
          result = super.getParmInfoByName(name);
        }

        return result;
    }

    public boolean isStandardStyle() {
        return true;
    }

    public ParmHandler getParmObjectByName(String name) {
      ParmHandler result = null;

        // result is still null at this point, so every lookup goes to the superclass.
        if ( result == null ) {
        result = super.getParmObjectByName(name);
        }
        return result;
    }

    public void applyParmObjectByName(String name, ParmHandler handler) 
    throws ParmException {
        super.applyParmObjectByName(name, handler);
    }

    public String getParmDefaultNode() {
        return "CompletionRule";
    }

    // Handle external handling
    private String m_poExternalLocation = null;

    public boolean isExternal() {
        return (m_poExternalLocation != null);
    }

    public boolean canBeExternal() {
        return true;
    }

    public void setPoExternalLocation(String location) {
        // Null and empty are both stored as null, so isExternal is false for either.
        if( location == null || location.length() == 0 ) {
            m_poExternalLocation = null;
        } else {
            m_poExternalLocation = location;
        }
    }
    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }

    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }

    // writing helpers
    private static final WritingTips WRITING_TIPS = 
        WritingTips.ATTS_ON_MANY_LINES;
}
