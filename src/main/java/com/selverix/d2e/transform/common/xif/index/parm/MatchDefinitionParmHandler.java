package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.RegularExpression;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Defines either a regular expression or a literal string that is applied to an
 * index entry.
 */

public abstract class MatchDefinitionParmHandler extends ParmHandler implements
        IHasPreferredDefaults {

    /**
     * Debug context for method init in class MatchDefinitionParmHandler.
     */
    private static final DebugContext m_dcInit = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParmHandler.init");

    /**
     * Debug context for method setParmByName in class
     * MatchDefinitionParmHandler.
     */
    private static final DebugContext m_dcSetParmByName = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParmHandler.setParmByName");

    /**
     * Debug context for method writeXml of class
     * MatchDefinitionParmHandler.
     */
    private static final DebugContext m_dcWriteXml = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParmHandler.writeXml");

    /**
     * Debug context for the toString method in class MatchDefinitionParmHandler.
     */
    private static final DebugContext m_dcToString = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParmHandler.toString");

    /**
     * Debug context for the clone method in class MatchDefinitionParmHandler.
     */
    private static final DebugContext m_dcClone = Debug
            .getDC(
                    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParmHandler.clone");

    /**
     * Proper writing of this parameter results in having each attribute and
     * each contained object begin on a new line to aid in readability.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Constructor.
     * <p>
     * When this constructor is used to create an object, the preferred
     * defaults, if any, are <b>NOT</b> installed. To get them installed, call
     * init(true).
     */
    public MatchDefinitionParmHandler() {
        super();
        // Properties are initialized without preferred defaults here; callers who want them must
        // call init(true) afterwards.
        privateInit(false);
    }

    /**
     * Method to initialize this object without preferred defaults.
     */
    @Override
    public void init() {
        m_dcInit.entry();
        // Local properties are reset before the parent's init runs, so the parent sees this
        // object's properties already in their base state.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    @Override
    public void init(boolean set_preferred_defaults) {
        m_dcInit.entry();

        // The first pass sets up the local properties before the parent's init, which may depend
        // on them.
        privateInit(set_preferred_defaults);

        try {
            // If the parent cannot install preferred defaults, it falls back to a plain init, so
            // this method never fails here.
            super.init(set_preferred_defaults);
        } catch (Exception e) {
            super.init();
        }

        // The local pass is repeated after the parent's init, so the parent cannot overwrite this
        // class's preferred defaults.
        if (set_preferred_defaults) {
            privateInit(set_preferred_defaults);
        }

        m_dcInit.exit();
    }

    /**
     * Installs the preferred defaults of the properties that handle them, then
     * calls super.init(true).
     */
    protected void initPreferredDefaults() {

        if (m_invertMatch.handlesPreferredDefaults()) {
            m_invertMatch.init(true);
        }

        if (m_entryName.handlesPreferredDefaults()) {
            m_entryName.init(true);
        }

        if (m_matchString.handlesPreferredDefaults()) {
            m_matchString.init(true);
        }

        // A failure in the parent's preferred-defaults init is discarded; the local properties
        // keep the defaults set above.
        try {
            super.init(true);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Private initialization method.
     * 
     * @param set_prefered_defaults
     *                preferred defaults will be put into place if true
     */
    private void privateInit(boolean set_prefered_defaults) {
        // Each property is given the flag only if it supports preferred defaults; the others
        // always get a plain init.
        if (m_invertMatch.handlesPreferredDefaults()) {
            m_invertMatch.init(set_prefered_defaults);
        } else {
            m_invertMatch.init();
        }

        if (m_entryName.handlesPreferredDefaults()) {
            m_entryName.init(set_prefered_defaults);
        } else {
            m_entryName.init();
        }

        if (m_matchString.handlesPreferredDefaults()) {
            m_matchString.init(set_prefered_defaults);
        } else {
            m_matchString.init();
        }
    }

    /**
     * Set a property value by name.
     * 
     * @param propName
     *                a String representing the property name
     * @param propValue
     *                a String representing the property's new value
     * @throws ParmException
     *                 under the following conditions:
     *                 <p>
     *                 <li>invalid property name</li> <li>error encountered
     *                 while loading data</li> <br>
     */
    public void setParmByName(String propName, String propValue)
            throws ParmException {
        m_dcSetParmByName.entry();

        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + propName
                    + " : value=" + propValue);

        // Property names match regardless of case. Unknown names go to the parent, which decides
        // whether to reject them.
        if (propName.equalsIgnoreCase("InvertMatch")) {
            parseInvertMatch(propValue);
        } else if (propName.equalsIgnoreCase("EntryName")) {
            parseEntryName(propValue);
        } else if (propName.equalsIgnoreCase("MatchString")) {
            parseMatchString(propValue);
        } else {
            super.setParmByName(propName, propValue);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * Write this object to an IParmObjectWriter.
     * 
     * @param writer
     *                IParmObjectWriter
     * @param forcePackageAndClass
     *                force packageName/className
     * @param name_override
     *                use this node name instead of using getParmDefaultNode()
     * @throws IOException
     *                 an exception occurred in the underlying writer
     */
    public void toWriter(IParmObjectWriter writer, boolean forcePackageAndClass,
            String name_override) throws IOException {
        // A null or empty override both fall back to "MatchDefinition".
        String nodeName = (name_override == null || name_override.length() == 0) ? getParmDefaultNode()
                : name_override;

        // Writing tips are set before the element starts, so every attribute of this element goes
        // on its own line.
        writer.setWritingTips(WRITING_TIPS);
        // With forcePackageAndClass the runtime class name is written, so a subclass such as
        // MatchDefinitionParm is recorded as itself rather than as the handler.
        if (forcePackageAndClass)
            writer.startElement(nodeName, MatchDefinitionParmHandler.this
                    .getClass().getName());
        else
            writer.startElement(nodeName);

        // Attributes must be written before nested objects, because nested content closes the
        // start tag.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(nodeName);
    }

    /**
     * Write inherited from parameters or sub-parametes.
     * <p>
     * Its possible that all subclasses handle everything themselves, in which
     * case this method should be implemented to do nothing.<br>
     * <br>
     * This method is intended to be called by toWriter(). Do not call this
     * method any other way.
     * <p>
     * In <b> ALL </b> classes, the method <tt>writePrimatives</tt> in the
     * parent class should be called. <br>
     * <br>
     * eg. super.writePrimatives(writer);<br>
     * <br>
     * 
     * @param writer
     *                IParmObjectWriter
     * @throws IOException
     *                 an exception occurred in the underlying writer
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaults = writer.wantsDefaults();

        // An attribute is skipped only when the writer does not want defaults, the value is not
        // resolvable and it equals the default. The unresolved text is written, so job-variable
        // references survive a read and write round trip.
        if (wantsDefaults || m_invertMatch.isResolvable()
                || (!isInvertMatchDefaultValue()))
            writer.writePrimativeAsAttribute("invertMatch", m_invertMatch
                    .getUnresolvedValue());
        if (wantsDefaults || m_entryName.isResolvable()
                || (!isEntryNameDefaultValue()))
            writer.writePrimativeAsAttribute("entryName", m_entryName
                    .getUnresolvedValue());
        if (wantsDefaults || m_matchString.isResolvable()
                || (!isMatchStringDefaultValue()))
            writer.writePrimativeAsAttribute("matchString", m_matchString
                    .getUnresolvedValue());

        // The parent's attributes follow this class's own, so they appear last in the element.
        super.writePrimatives(writer);
    }

    /**
     * Write aggregated sub-parameter objects.
     * <p>
     * Its possible that all subclasses handle everything themselves, in which
     * case this method should be implemented to do nothing.<br>
     * <br>
     * <p>
     * This method is intended to be called by toWriter(). Do not call this
     * method any other way.
     * <p>
     * In <b> ALL </b> classes, the method <tt>writeObjects</tt> in the
     * parent class should be called. <br>
     * <br>
     * eg. super.writeObjects(writer);<br>
     * <br>
     * 
     * @param writer
     *                IParmObjectWriter
     * @throws IOException
     *                 an exception occurred in the underlying writer
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();

        String parmName = null;

        super.writeObjects(writer);
    }

    /**
     * Determine if this ParmHandler contains all default values.
     * <p>
     * Any sub ParmHandler values should be requested with the isDefault method.
     * This declares that it and all it's parent constructs only contain default
     * values.
     * <p>
     * Reminder: when implementing this method, be sure to call
     * super.isDefault().
     * 
     * @return all parmameters/objects equal their default values
     */
    public boolean isDefault() {
        // Any non-default local property makes the result false without consulting the parent.
        if (!isInvertMatchDefaultValue()) {
            return false;
        }

        if (!isEntryNameDefaultValue()) {
            return false;
        }

        if (!isMatchStringDefaultValue()) {
            return false;
        }

        return super.isDefault();
    }

    /**
     * Compare two objects of this type.
     * <p>
     * All values must be equal for them to be considered equal.
     * <p>
     * <b>NOTE: Not only do these two need to be of the same class, but the
     * parms and all their settings are also checked for equivalence.<b>
     * 
     * @param o
     *                object to compare to
     * @return both objects are equal
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        // An instanceof test is used rather than a class comparison, so a MatchDefinitionParm can
        // equal a plain handler whose properties match.
        if (!(o instanceof MatchDefinitionParmHandler))
            return false;

        MatchDefinitionParmHandler peer = (MatchDefinitionParmHandler) o;

        if (!m_invertMatch.equals(peer.m_invertMatch))
            return false;
        if (!m_entryName.equals(peer.m_entryName))
            return false;
        if (!m_matchString.equals(peer.m_matchString))
            return false;

        // Passing o to the parent lets it compare its own state as well.
        return super.equals(o);
    }

    /**
     * Generate a String representation of this parameter to make reading the
     * values easier.
     * 
     * @param numTabs
     *                number of tabs to precede each parameter with.
     * @return String reporting parameter
     */
    public String toReportString(int numTabs) {
        return toReportString(numTabs, new StringBuffer()).toString();
    }

    /**
     * Generate a String representation of this parameter to make reading the
     * values easier.
     * 
     * @param numTabs
     *                number of tabs to precede each parameter with.
     * @param retBuf
     *                output String buffer
     * @return String reporting parameter
     */
    public StringBuffer toReportString(int numTabs, StringBuffer retBuf) {
        m_dcToString.entry();

        // Each property gets its own line; no separator follows the last one, so the parent's
        // report continues on that line.
        m_invertMatch.fillReportBuffer(retBuf, numTabs);
        retBuf.append(LINE_SEPARATOR);
        m_entryName.fillReportBuffer(retBuf, numTabs);
        retBuf.append(LINE_SEPARATOR);
        m_matchString.fillReportBuffer(retBuf, numTabs);

        super.toReportString(numTabs, retBuf);

        m_dcToString.exit();

        return retBuf;
    }

    /**
     * Make a clone of this object.
     * <p> <b>NOTE:</b> If a class is derived from
     * ParmHandler, clone() <b><i>must</i></b> be ammended to <i>clone</i> any member ParmHandlers!
     * 
     * @return Object clone of this object
     * @throws CloneNotSupportedException
     *                 <p>
     *                 <li>Any object in the cloned object graph does not
     *                 support cloning.</li>
     *                 </p>
     */
    public Object clone() throws CloneNotSupportedException {

        m_dcClone.entry();
        // The parent clone copies the field references only, so each property is re-cloned against
        // theClone. Without this the copy's properties would stay bound to, and write into, the
        // original.
        MatchDefinitionParmHandler theClone = (MatchDefinitionParmHandler) super
                .clone();

        theClone.m_invertMatch = (PropertyItemBoolean) m_invertMatch
                .clone(theClone);
        theClone.m_entryName = (PropertyItemString) m_entryName.clone(theClone);
        theClone.m_matchString = (PropertyItemString) m_matchString
                .clone(theClone);

        m_dcClone.exit();
        return theClone;
    }

    /**
     * This parameter determines if the value is to be inverted. So, if 'true',
     * then the results will be inverted - the non-matching entries will be
     * returned.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_InvertMatch = new PropertyInfoBoolean(
            "InvertMatch", 0, "false",
            "Invert the sense of matching, to select non-matching entries.",
            false, "false", false);

    /**
     * The property is bound to this handler, which is why clone() must rebind it to the copy.
     */
    protected PropertyItemBoolean m_invertMatch = new PropertyItemBoolean(this,
            PROPERTY_INFO_InvertMatch);

    /**
     * Returns the value of the property named InvertMatch. Property is of type
     * single with base type boolean. This property determines if the value is
     * to be inverted. So, if 'true', then the results will be inverted - the
     * non-matching entries will be returned.
     * 
     * @return value of the property
     */
    public boolean getInvertMatch() {
        return m_invertMatch.getValue();
    }

    /**
     * Sets the value of the property.
     * 
     * @param newValue
     *                the new value of the property
     * @throws ParmException
     *                 if newValue is invalid
     */
    public void setInvertMatch(boolean newValue) throws ParmException {
        m_invertMatch.setValue(newValue);
    }

    /**
     * Parses the String and sets the property.
     * 
     * @param newValue
     *                the String containing the new value
     * @throws ParmException
     *                 under the following conditions:
     *                 <ul>
     *                 <li>Unable to resolve newValue</li>
     *                 <li>newValue is invalid</li>
     *                 </ul>
     */
    protected void parseInvertMatch(String newValue) throws ParmException {
        m_invertMatch.parse(newValue);
    }

    /**
     * @return whether the InvertMatch property has the default value
     */
    public boolean isInvertMatchDefaultValue() {
        return m_invertMatch.isDefaultValue();
    }

    /**
     * This parameter determines which index entry to use for matching.
     */
    static final PropertyInfoString PROPERTY_INFO_EntryName = new PropertyInfoString(
            "EntryName",
            0,
            "",
            "The index entry key. * searches all entries.",
            StringTypeEnum.ANY, "");

    protected PropertyItemString m_entryName = new PropertyItemString(this,
            PROPERTY_INFO_EntryName);

    /**
     * Returns the value of the property named EntryName. Property is of type
     * single with base type string. This property determines which index entry
     * to use for matching.
     * 
     * @return value of the property
     */
    public String getEntryName() {
        return m_entryName.getValue();
    }

    /**
     * Sets the value of the property.
     * 
     * @param newValue
     *                the new value of the property
     * @throws ParmException
     *                 if newValue is invalid
     */
    public void setEntryName(String newValue) throws ParmException {
        m_entryName.setValue(newValue);
    }

    /**
     * Parses the String and sets the property.
     * 
     * @param newValue
     *                the String containing the new value
     * @throws ParmException
     *                 under the following conditions:
     *                 <ul>
     *                 <li>Unable to resolve newValue</li>
     *                 <li>newValue is invalid</li>
     *                 </ul>
     */
    protected void parseEntryName(String newValue) throws ParmException {
        m_entryName.parse(newValue);
    }

    /**
     * @return whether the EntryName property has the default value
     */
    public boolean isEntryNameDefaultValue() {
        return m_entryName.isDefaultValue();
    }

    /**
     * This parmameter is either a literal string or a regular expression.
     */
    static final PropertyInfoString PROPERTY_INFO_MatchString = new PropertyInfoString(
            "MatchString", 0, "",
            "Either a literal string or a regular expression.",
            StringTypeEnum.REGULAR_EXPRESSION, "");

    protected PropertyItemString m_matchString = new PropertyItemString(this,
            PROPERTY_INFO_MatchString);

    /**
     * Returns the regular expression representing the property named
     * MatchString.
     * 
     * @return regular expression representing the property
     */
    public RegularExpression getMatchStringRE() {
        return m_matchString.getRegEx();
    }

    /**
     * Returns the value of the property named MatchString. Property is of type
     * single with base type string. This parmameter is either a literal string
     * or a regular expression.
     * 
     * @return value of the property
     */
    public String getMatchString() {
        return m_matchString.getValue();
    }

    /**
     * Sets the value of the property.
     * 
     * @param newValue
     *                the new value of the property
     * @throws ParmException
     *                 if newValue is invalid
     */
    public void setMatchString(String newValue) throws ParmException {
        m_matchString.setValue(newValue);
    }

    /**
     * Parses the String and sets the property.
     * 
     * @param newValue
     *                the String containing the new value
     * @throws ParmException
     *                 under the following conditions:
     *                 <ul>
     *                 <li>Unable to resolve newValue</li>
     *                 <li>newValue is invalid</li>
     *                 </ul>
     */
    protected void parseMatchString(String newValue) throws ParmException {
        m_matchString.parse(newValue);
    }

    /**
     * @return whether the MatchString property has the default value
     */
    public boolean isMatchStringDefaultValue() {
        return m_matchString.isDefaultValue();
    }

    /**
     * Get a property value by name.
     * 
     * @param propName
     *                a String representing the property name
     * @return the value of the property
     */
    public Object getParmByName(String propName) {
        Object retval = null;

        // Lookups ignore case. A name not matched here, or a property whose value string is null,
        // falls through to the parent.
        if (propName.equalsIgnoreCase("invertMatch"))
            retval = m_invertMatch.getValueAsString();
        else if (propName.equalsIgnoreCase("entryName"))
            retval = m_entryName.getValueAsString();
        else if (propName.equalsIgnoreCase("matchString"))
            retval = m_matchString.getValueAsString();
        if (retval == null)
            retval = super.getParmByName(propName);
        return retval;
    }

    /**
     * Get a property unresolved value by name.
     * 
     * @param propName
     *                a String representing the property name
     * @return the unresolved value of the property, or null for an unknown
     *         name
     */
    public Object getUnresolvedValueByName(String propName) {
        String retval = null;

        // Unlike getParmByName, unknown names are not passed to the parent and return null.
        if (propName.equalsIgnoreCase("invertMatch"))
            retval = m_invertMatch.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("entryName"))
            retval = m_entryName.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("matchString"))
            retval = m_matchString.getUnresolvedValue();
        return retval;
    }

    /**
     * The ParmInfo describing the properties of this class.
     */
    public static final MatchDefinitionParmInfo PARM_INFO = new MatchDefinitionParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Get a property info by name.
     * <p>
     * It is possible that a ParmHandler contain no PropertyItems.
     * 
     * @param propName
     *                a String representing the property name
     * @return the info (metadata) about the property
     */
    public PropertyInfo getParmInfoByName(String propName) {
        PropertyInfo retval = null;

        if (propName.equalsIgnoreCase("invertMatch"))
            retval = PROPERTY_INFO_InvertMatch;
        else if (propName.equalsIgnoreCase("entryName"))
            retval = PROPERTY_INFO_EntryName;
        else if (propName.equalsIgnoreCase("matchString"))
            retval = PROPERTY_INFO_MatchString;
        // Names not handled here are delegated, so callers get the parent's metadata for inherited
        // properties.
        if (retval == null)
            retval = super.getParmInfoByName(propName);

        return retval;
    }

    /**
     * Determine if this property object is default style.
     * 
     * @return whether or not default style
     */
    public boolean isStandardStyle() {
        return true;
    }

    /**
     * Return the ParmHandler associated with the specified property name.
     * 
     * @param propName
     *                the property name
     * @return the ParmHandler associated with the property name specified
     */
    public ParmHandler getParmObjectByName(String propName) {
        // This class has no nested handlers, so every lookup goes to the parent.
        ParmHandler retval = null;

        if (retval == null)
            retval = super.getParmObjectByName(propName);

        return retval;
    }

    /**
     * Called when a parmhandler is read from file, "final" settings from its
     * sub-handlers may need to be performed on their containing objects.
     * 
     * @param propName
     *                string containing name of the property to set
     * @param value
     *                (ParmHandler) to set the property to.
     * @throws ParmException
     *                 <ul>
     *                 <li>if the property isn't a ParmHandler.</li>
     *                 <li>if an exception occurs preparing the property.</li>
     *                 </ul>
     */
    public void applyParmObjectByName(String propName, ParmHandler value)
            throws ParmException {

        super.applyParmObjectByName(propName, value);
    }

    /**
     * Get the default node name associated with this particular PO. Used as the
     * element name when not overridden.
     */
    public String getParmDefaultNode() {
        // Used by toWriter as the element name when no override is given.
        return "MatchDefinition";
    }

    /**
     * Set the JobVarResolver for this PO.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {

        super.setPoJobVarResolver(resolver);
    }
}
