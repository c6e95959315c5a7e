/*
 * Holds the settings of one locator and plugs them into the ParmHandler framework: a name that
 * doubles as its key, a search area, a whole-page flag, a pattern class with a keyed list of
 * pattern settings, a threshold name, two form-text flags, a print direction and a font filter.
 * Values come in by name, either as strings through setParmByName or as child objects through
 * getParmObjectByName followed by applyParmObjectByName. They go out through toWriter, which
 * writes simple values as attributes and children as nested elements, or through the report and
 * lookup methods. Most methods handle this class's parms first and then hand the rest to the
 * superclass. The search area and font filter may be null, and code that walks them checks for
 * that. A job variable resolver set on the handler is pushed down to every current child, and
 * children added later receive it when they are set or put.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Declared abstract, so only subclasses are created. Implementing IHasPreferredDefaults lets each
 * property item be reset either to its plain default or, where it supports one, to a preferred
 * default.
 */
public abstract class XftLocatorParmHandler extends ParmHandler implements 
        IHasPreferredDefaults {
        
    /**
     * Field initializers have already built every property item and child object by the time this
     * body runs. That lets privateInit reset them to their plain defaults without null checks on
     * the primitive items.
     */
    public    XftLocatorParmHandler() {
        super();
        privateInit(false);
        }

    // method init(); overridden so as to reset all of XftLocator's
    // parms as well as those in this class's super classes.
    public void init() {
        // Brackets the reset with entry and exit calls on the debug context shared by both init
        // overloads.
        m_dcInit.entry();
            
        // Resets this class's items before the superclass resets its own. False is passed, so
        // items take their plain defaults.
        privateInit(false);
        super.init();
        
        m_dcInit.exit();
    } 

    public void init(boolean fPreferredDefaults) {
        m_dcInit.entry();
        
        // The first pass sets this class's items to the requested kind of default before the
        // superclass step runs.
        privateInit(fPreferredDefaults);
        // Any exception from the superclass's preferred-default init is caught, and the plain
        // superclass init runs instead, so this method does not fail on that account.
        try {
            super.init(fPreferredDefaults) ;
        }
        catch (Exception exception) {
            super.init() ;
        }
        // When preferred defaults are wanted, privateInit runs a second time after the superclass
        // step, so this class's items end on their preferred values and the pattern settings list
        // ends empty. With false, the first pass stands.
        if (fPreferredDefaults) {
            privateInit(fPreferredDefaults) ;
        }
        
        m_dcInit.exit();
    } 

    /**
     * Unlike init(boolean), this resets only items that report handling preferred defaults; the
     * others keep their current values. The pattern settings list is not cleared: each existing
     * entry that supports preferred defaults is reset in place.
     */
    protected void initPreferredDefaults() {
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(true);
        }
        // The search area can be set to null through setSearchArea, so it is checked first.
        // Reading it through the getter also logs through its debug context.
        if (m_searchArea != null) {
            if (getSearchArea().handlesPreferredDefaults())
                getSearchArea().init(true);
        }
        if (m_searchWholePage.handlesPreferredDefaults()) {
            m_searchWholePage.init(true);
        }
        if (m_patternClass.handlesPreferredDefaults()) {
            m_patternClass.init(true);
        }
        // An empty collection skips the loop. Otherwise each entry is taken by index, from 0 up to
        // size minus one.
        if (getPatternSettingsSize() == 0) {
        }
        else
            for (int i = 0;i < getPatternSettingsSize();i++) 
                if (getPatternSettingsForIndex(i).handlesPreferredDefaults())
                    getPatternSettingsForIndex(i).init(true);
        if (m_locatorThresholdName.handlesPreferredDefaults()) {
            m_locatorThresholdName.init(true);
        }
        if (m_includeFormText.handlesPreferredDefaults()) {
            m_includeFormText.init(true);
        }
        if (m_includeConstantFormText.handlesPreferredDefaults()) {
            m_includeConstantFormText.init(true);
        }
        if (m_textPrintDirection.handlesPreferredDefaults()) {
            m_textPrintDirection.init(true);
        }
        if (m_locatorFontFilter != null) {
            if (getLocatorFontFilter().handlesPreferredDefaults())
                getLocatorFontFilter().init(true);
        }
        // A failure in the superclass's preferred-default init is swallowed here with no fallback
        // to plain init, so the resets above stand either way.
        try {
            super.init(true) ;
        }
        catch (Exception exception) {}
    }
    
    /**
     * Shared reset for the constructor and both init overloads. Each primitive item goes to
     * init(flag) if it handles preferred defaults, and otherwise to init(), which ignores the
     * flag.
     */
    private void privateInit(boolean fPreferredDefaults) {
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(fPreferredDefaults);
        }
        else {
            m_name.init();
        }
        // Object parms are reset in place rather than replaced, and skipped when null, so a null
        // search area is still null after any init.
        if (m_searchArea != null) {
            if (m_searchArea.handlesPreferredDefaults()) {
                m_searchArea.init(fPreferredDefaults);
            }
            else {
                m_searchArea.init();
            }
        }
        if (m_searchWholePage.handlesPreferredDefaults()) {
            m_searchWholePage.init(fPreferredDefaults);
        }
        else {
            m_searchWholePage.init();
        }
        if (m_patternClass.handlesPreferredDefaults()) {
            m_patternClass.init(fPreferredDefaults);
        }
        else {
            m_patternClass.init();
        }
        // Drops every pattern setting. After privateInit the collection is empty, which isDefault
        // requires before it can report true.
        m_patternSettingsHashArray.clear();
        if (m_locatorThresholdName.handlesPreferredDefaults()) {
            m_locatorThresholdName.init(fPreferredDefaults);
        }
        else {
            m_locatorThresholdName.init();
        }
        if (m_includeFormText.handlesPreferredDefaults()) {
            m_includeFormText.init(fPreferredDefaults);
        }
        else {
            m_includeFormText.init();
        }
        if (m_includeConstantFormText.handlesPreferredDefaults()) {
            m_includeConstantFormText.init(fPreferredDefaults);
        }
        else {
            m_includeConstantFormText.init();
        }
        if (m_textPrintDirection.handlesPreferredDefaults()) {
            m_textPrintDirection.init(fPreferredDefaults);
        }
        else {
            m_textPrintDirection.init();
        }
        if (m_locatorFontFilter != null) {
            if (m_locatorFontFilter.handlesPreferredDefaults()) {
                m_locatorFontFilter.init(fPreferredDefaults);
            }
            else {
                m_locatorFontFilter.init();
            }
        }
    }

    /**
     * Matches the parm name without regard to case and passes the string to that item's parse
     * method, which can throw ParmException. Only the seven simple items are handled here. Names
     * of the three object parms and any unknown name go to the superclass.
     */
    public void setParmByName(String sName, String sValue) 
        throws ParmException {
            
    m_dcSetParmByName.entry();

    // Checking the level first avoids building the log string when tracing at level 5 is off.
    if (m_dcSetParmByName.isEnabled(5))
        m_dcSetParmByName.log(5, "name=" + sName + " : value=" + sValue);

    if (sName.equalsIgnoreCase("Name")) {
        parseName(sValue);
        }
    else if (sName.equalsIgnoreCase("SearchWholePage")) {
        parseSearchWholePage(sValue);
        }
    else if (sName.equalsIgnoreCase("PatternClass")) {
        parsePatternClass(sValue);
        }
    else if (sName.equalsIgnoreCase("LocatorThresholdName")) {
        parseLocatorThresholdName(sValue);
        }
    else if (sName.equalsIgnoreCase("IncludeFormText")) {
        parseIncludeFormText(sValue);
        }
    else if (sName.equalsIgnoreCase("IncludeConstantFormText")) {
        parseIncludeConstantFormText(sValue);
        }
    else if (sName.equalsIgnoreCase("TextPrintDirection")) {
        parseTextPrintDirection(sValue);
        }
    else {
        super.setParmByName(sName, sValue);
        }

    m_dcSetParmByName.exit();
    }

    /**
     * One constant, so toWriter and each step in writeObjects apply the same attribute layout.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /**
     * Writes this handler as one element: start tag, then attributes from writePrimatives, then
     * child elements from writeObjects, then end tag. Example: a null or empty sNodeName yields an
     * element named XftLocator.
     */
    public void toWriter(IParmObjectWriter parmWriter, 
                         boolean fSaveClassNames,
                         String sNodeName) throws java.io.IOException {
        if (sNodeName==null || sNodeName.length()==0)
            sNodeName = getParmDefaultNode();
            
        // override any defaults
        parmWriter.setWritingTips(WRITING_TIPS);
            
        // With fSaveClassNames, the runtime class name of the concrete subclass is passed to
        // startElement as well as the node name.
        if (fSaveClassNames)
            parmWriter.startElement(sNodeName, getClass().getName());
        else
            parmWriter.startElement(sNodeName);
            
        // Primitives are written before objects, so every attribute of this element precedes its
        // nested elements.
        writePrimatives(parmWriter);
        writeObjects(parmWriter);

        parmWriter.endElement(sNodeName);
        }

    /**
     * Each attribute is written when the writer wants defaults, when isResolvable reports true, or
     * when the value differs from its default. The unresolved form is written, not the resolved
     * one. Example: with wantsDefaults false, includeFormText left at false is omitted; set to
     * true, it is written.
     */
    protected void writePrimatives(IParmObjectWriter parmWriter) 
        throws java.io.IOException {
        boolean fWriteAll = parmWriter.wantsDefaults();
        // write the primative parm values
        if (fWriteAll||m_name.isResolvable()
            || ! isNameDefaultValue())
            parmWriter.writePrimativeAsAttribute("name",
                m_name.getUnresolvedValue());
        if (fWriteAll||m_searchWholePage.isResolvable()
            || ! isSearchWholePageDefaultValue())
            parmWriter.writePrimativeAsAttribute("searchWholePage",
                m_searchWholePage.getUnresolvedValue());
        if (fWriteAll||m_patternClass.isResolvable()
            || ! isPatternClassDefaultValue())
            parmWriter.writePrimativeAsAttribute("patternClass",
                m_patternClass.getUnresolvedValue());
        if (fWriteAll||m_locatorThresholdName.isResolvable()
            || ! isLocatorThresholdNameDefaultValue())
            parmWriter.writePrimativeAsAttribute("locatorThresholdName",
                m_locatorThresholdName.getUnresolvedValue());
        if (fWriteAll||m_includeFormText.isResolvable()
            || ! isIncludeFormTextDefaultValue())
            parmWriter.writePrimativeAsAttribute("includeFormText",
                m_includeFormText.getUnresolvedValue());
        if (fWriteAll||m_includeConstantFormText.isResolvable()
            || ! isIncludeConstantFormTextDefaultValue())
            parmWriter.writePrimativeAsAttribute("includeConstantFormText",
                m_includeConstantFormText.getUnresolvedValue());
        if (fWriteAll||m_textPrintDirection.isResolvable()
            || ! isTextPrintDirectionDefaultValue())
            parmWriter.writePrimativeAsAttribute("textPrintDirection", 
                m_textPrintDirection.getUnresolvedValue());

        // Superclass attributes follow this class's own, within the same start tag.
        super.writePrimatives(parmWriter);
        }
    
    /**
     * Writes children in a fixed order: search area, the pattern settings array, the font filter,
     * then superclass objects. Here fWriteAll comes from wantsDefaultObjects, a separate flag from
     * the wantsDefaults used for attributes.
     */
    protected void writeObjects(IParmObjectWriter parmWriter) 
        throws java.io.IOException {
        java.util.Iterator i ;
        boolean fWriteAll = parmWriter.wantsDefaultObjects();        
        boolean fUseSubType = false;
        // write any objects that have to be lines within this element
        if (m_searchArea != null) {
            // A non-null result from resolveSubTypes for the rectangle class sets fUseSubType.
            // That is passed to writeObject and also forces the search area to be written even at
            // default values.
            fUseSubType =
                resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm") != null;
            // Otherwise a search area at its default values is left out of the output.
            if (fUseSubType || fWriteAll || ! getSearchArea().isDefault()) {
                writeObject(parmWriter, getSearchArea(), fUseSubType,
                    "searchArea");
                // Re-applies this class's tips after the child element, so whatever tips were set
                // while writing the child do not carry into the rest of this element.
                parmWriter.setWritingTips(WRITING_TIPS);
                }
            }

        // write an array of any objects that have to be lines within this element
        i = m_patternSettingsHashArray.iterator();
        // The subtype flag is recomputed for the name-value pair class, since each object kind has
        // its own subtype lookup.
        fUseSubType =
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null;
        // The array is opened with the current size and closed even when it has no entries. Every
        // entry is written, whether or not it is at default values.
        parmWriter.beginArray(getPatternSettingsSize());
        while (i.hasNext()) {
            writeObject(parmWriter, (XftNameValuePairParm)i.next(),
                fUseSubType, "patternSettings");
            parmWriter.setWritingTips(WRITING_TIPS);
            }
        parmWriter.endArray();
            
        // write any objects that have to be lines within this element
        if (m_locatorFontFilter != null) {
            // Same subtype check and default test as for the search area, applied to the font
            // filter class.
            fUseSubType =
                resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParm") != null;
            if (fUseSubType || fWriteAll || ! getLocatorFontFilter().isDefault()) {
                writeObject(parmWriter, getLocatorFontFilter(), fUseSubType,
                    "locatorFontFilter");
                parmWriter.setWritingTips(WRITING_TIPS);
                }
            }

        // Superclass objects come last, after this class's three children.
        super.writeObjects(parmWriter);
        }
    
    /**
     * Reports default only when all seven simple items are at default, each non-null object parm
     * is default, the pattern settings list is empty, and the superclass agrees. A null search
     * area or font filter counts as default here. Example: a single pattern setting, even one with
     * default fields, makes this false.
     */
    public boolean isDefault() {
        if (! isNameDefaultValue())
            return false;
        if (! isSearchWholePageDefaultValue())
            return false;
        if (! isPatternClassDefaultValue())
            return false;
        if (! isLocatorThresholdNameDefaultValue())
            return false;
        if (! isIncludeFormTextDefaultValue())
            return false;
        if (! isIncludeConstantFormTextDefaultValue())
            return false;
        if (! isTextPrintDirectionDefaultValue())
            return false;
        if (m_searchArea != null && ! getSearchArea().isDefault())
            return false;
        if (getPatternSettingsSize() > 0)
            return false;
        if (m_locatorFontFilter != null && ! getLocatorFontFilter().isDefault())
            return false;

        return super.isDefault();
        }

    
    /**
     * Accepts any instance of this class or a subclass and compares field by field, stopping at
     * the first difference. The superclass equals decides last.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof XftLocatorParmHandler))
            return false;
        XftLocatorParmHandler another = (XftLocatorParmHandler)obj;
        if (! m_name.equals(another.m_name))
            return false;
        if (m_searchArea == null ? another.m_searchArea != null : ! m_searchArea.equals(another.m_searchArea))
            return false;
        if (! m_searchWholePage.equals(another.m_searchWholePage))
            return false;
        if (! m_patternClass.equals(another.m_patternClass))
            return false;
        // Pattern settings are compared as whole collections through HashArray's equals.
        if (! m_patternSettingsHashArray.equals(another.m_patternSettingsHashArray))
            return false;
        if (! m_locatorThresholdName.equals(another.m_locatorThresholdName))
            return false;
        if (! m_includeFormText.equals(another.m_includeFormText))
            return false;
        if (! m_includeConstantFormText.equals(another.m_includeConstantFormText))
            return false;
        if (! m_textPrintDirection.equals(another.m_textPrintDirection))
            return false;
        if (m_locatorFontFilter == null ? another.m_locatorFontFilter != null : ! m_locatorFontFilter.equals(another.m_locatorFontFilter))
            return false;
        return super.equals(obj);
        }
    
    /**
     * Convenience form: starts a fresh buffer and returns its text.
     */
    public String toReportString(int nSpaces) {
        return toReportString(nSpaces, new StringBuffer()).toString();
        }

    /**
     * Appends a multi-line report to the given buffer and returns that same buffer, so calls can
     * chain. Simple items fill their own report lines; object parms get a label line, with their
     * own report indented four more. Example: nSpaces 2 puts "SearchArea..." at indent 2 and the
     * rectangle's lines at indent 6.
     */
    public StringBuffer toReportString(int nSpaces, StringBuffer buf) {
        m_dcToString.entry();
        
        m_name.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        // Labels written directly here need explicit indentation from fillWithIndentation. A null
        // search area gives a single "SearchArea = null" line.
        fillWithIndentation(buf, nSpaces);
        if (m_searchArea != null) {
            buf.append("SearchArea...");
            buf.append(LINE_SEPARATOR);
            getSearchArea().toReportString(nSpaces+4, buf);
            }
        else
            buf.append("SearchArea = null");
        buf.append(LINE_SEPARATOR);
        m_searchWholePage.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        m_patternClass.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        
        // An empty list gives one "PatternSettings... 0 items." line.
        if (getPatternSettingsSize() == 0) {
            fillWithIndentation(buf, nSpaces);
            buf.append("PatternSettings... 0 items.");
            }
        else {
            // Each entry is headed by its key, looked up by index, and its report is indented four
            // more. The separator goes only between entries, because the line before the first
            // entry has already ended.
            for (int i=0;i<getPatternSettingsSize();i++) {
                if (i != 0)
                    buf.append(LINE_SEPARATOR);
                fillWithIndentation(buf, nSpaces);
                buf.append("PatternSettings[");
                Object key = m_patternSettingsHashArray.getKeyFor(i);
                buf.append(key);
                buf.append("]...");
                buf.append(LINE_SEPARATOR);
                getPatternSettingsForIndex(i).toReportString(nSpaces+4, buf);
                }
            }
        buf.append(LINE_SEPARATOR);
        m_locatorThresholdName.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        m_includeFormText.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        m_includeConstantFormText.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        m_textPrintDirection.fillReportBuffer(buf, nSpaces);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, nSpaces);
        if (m_locatorFontFilter != null) {
            buf.append("LocatorFontFilter...");
            buf.append(LINE_SEPARATOR);
            getLocatorFontFilter().toReportString(nSpaces+4, buf);
            }
        else
            buf.append("LocatorFontFilter = null");

        // The superclass report is appended directly after the font filter text; this method adds
        // no separator before it.
        super.toReportString(nSpaces, buf);
        
        m_dcToString.exit();
        return buf;
        }
    
    /**
     * Builds a deep copy. super.clone gives a shallow copy that shares every item with this
     * handler, so each item is replaced. Property items are cloned with the new handler passed in;
     * the object parms and each pattern setting use their own clone. A null object parm stays null
     * through the shallow copy.
     */
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();

        XftLocatorParmHandler clone = (XftLocatorParmHandler)super.clone();
        
        clone.m_name = (PropertyItemString)m_name.clone(clone);
        if (m_searchArea != null)
            clone.m_searchArea = (XftRectangleParm)m_searchArea.clone();
        clone.m_searchWholePage = (PropertyItemBoolean)m_searchWholePage.clone(clone);
        clone.m_patternClass = (PropertyItemString)m_patternClass.clone(clone);
        // A new HashArray is needed; otherwise the copy and the original would share one
        // collection and edits to either would show in both. Entries are added in the order keys()
        // yields them, each with a cloned value.
        clone.m_patternSettingsHashArray = new HashArray();
        java.util.Enumeration keys = m_patternSettingsHashArray.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            clone.m_patternSettingsHashArray.put(key, ((XftNameValuePairParm)
                m_patternSettingsHashArray.get(key)).clone() );
            }
        clone.m_locatorThresholdName = (PropertyItemString)m_locatorThresholdName.clone(clone);
        clone.m_includeFormText = (PropertyItemBoolean)m_includeFormText.clone(clone);
        clone.m_includeConstantFormText = (PropertyItemBoolean)m_includeConstantFormText.clone(clone);
        clone.m_textPrintDirection = (PropertyItemEnum_TextPrintDirection)m_textPrintDirection.clone(clone);
        if (m_locatorFontFilter != null)
            clone.m_locatorFontFilter = (XftLocatorFontFilterParm)m_locatorFontFilter.clone();
        
        m_dcClone.exit();
        return clone;
        }


    /**
     * Static descriptor shared by all instances. The name item is built from it, and
     * getParmInfoByName returns it for "name".
     */
    static final PropertyInfoString PROPERTY_INFO_Name =
        new PropertyInfoString("Name", 0,
        "", "The Name of the Locator, must be unique within the Application", StringTypeEnum.ANY, "");
    /**
     * The name is also this handler's key: getKey and getPoKey return it, and setKey and setPoKey
     * write it.
     */
    protected PropertyItemString m_name =
        new PropertyItemString(this, PROPERTY_INFO_Name);
    
    /**
    * Retrieves the Name of the Locator, must be unique within the Application
    */
    public String getName() {
        return m_name.getValue();
    }
    
    /**
    * Stores a new value to the Name of the Locator, must be unique within the Application
    */
    public void setName(String value) throws ParmException {
        m_name.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the Name of the Locator, must be unique within the Application
    */
    protected void parseName(String value) throws ParmException {
        m_name.parse(value);
    }
    
    /**
    * Determines if Name is set to its default value
    */
    public boolean isNameDefaultValue() {
        return m_name.isDefaultValue();
    }
    
    /**
     * Delegates getKey to getPoKey and then to getName, so renaming a locator changes its key.
     */
    public String getKey() {
        return getPoKey();
    }
    
    public void setKey(String value) throws ParmException {
        setPoKey(value);
    }
    
    public String getPoKey() {
        return getName();
    }
    
    /**
     * Writing the key goes through setName, so it can throw the same ParmException as setting the
     * name.
     */
    public void setPoKey(String value) throws ParmException {
        setName(value);
    }
    
    /**
     * Descriptor for the search-area child. Its subtype lookup runs once, when the class is
     * initialized.
     */
    static final PropertyInfo PROPERTY_INFO_SearchArea =
        PropertyInfo.newObject("SearchArea", 0, "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm", 
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm"), "");
    /**
     * Starts as a new rectangle, but setSearchArea can later replace it with null.
     */
    protected XftRectangleParm m_searchArea = new XftRectangleParm();
    
    /**
     * Returns the stored object itself, so changes made through it land in this handler.
     */
    public XftRectangleParm getSearchArea() {
        m_dcGetSearchArea.entry();

        XftRectangleParm returnValue = m_searchArea;

        m_dcGetSearchArea.exit(returnValue);

        return returnValue;
    }
    
    /**
     * Accepts null. A non-null rectangle is stored as given and receives this handler's current
     * job variable resolver, so it resolves variables the same way its parent does.
     */
    public void setSearchArea(XftRectangleParm searchAreaValue) {
        m_dcSetSearchArea.entry();

        m_searchArea = searchAreaValue;
        if (m_searchArea!=null)
            m_searchArea.setPoJobVarResolver(getPoJobVarResolver());

        m_dcSetSearchArea.exit(searchAreaValue);
        }
    
    /**
     * Descriptor for the whole-page flag; the flag's item is built from it.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_SearchWholePage =
        new PropertyInfoBoolean("SearchWholePage", 0,
        "false", "", false, "false", false);
    protected PropertyItemBoolean m_searchWholePage =
        new PropertyItemBoolean(this, PROPERTY_INFO_SearchWholePage);
    
    /**
    * Retrieves the value to the SearchWholePage parm
    */
    public boolean getSearchWholePage() {
        return m_searchWholePage.getValue();
    }
    
    /**
    * Stores a new value to the SearchWholePage parm
    */
    public void setSearchWholePage(boolean value) throws ParmException {
        m_searchWholePage.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the SearchWholePage parm
    */
    protected void parseSearchWholePage(String value) throws ParmException {
        m_searchWholePage.parse(value);
    }
    
    /**
    * Determines if SearchWholePage is set to its default value
    */
    public boolean isSearchWholePageDefaultValue() {
        return m_searchWholePage.isDefaultValue();
    }
    
    /**
     * Unlike the other string items, this one is typed with TemplateEnum.IXFTPATTERN instead of
     * StringTypeEnum.ANY.
     */
    static final PropertyInfoString PROPERTY_INFO_PatternClass =
        new PropertyInfoString("PatternClass", 0,
        "", "", TemplateEnum.IXFTPATTERN, "");
    protected PropertyItemString m_patternClass =
        new PropertyItemString(this, PROPERTY_INFO_PatternClass);
    
    /**
    * Retrieves the value to the PatternClass parm
    */
    public String getPatternClass() {
        return m_patternClass.getValue();
    }
    
    /**
    * Stores a new value to the PatternClass parm
    */
    public void setPatternClass(String value) throws ParmException {
        m_patternClass.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the PatternClass parm
    */
    protected void parsePatternClass(String value) throws ParmException {
        m_patternClass.parse(value);
    }
    
    /**
    * Determines if PatternClass is set to its default value
    */
    public boolean isPatternClassDefaultValue() {
        return m_patternClass.isDefaultValue();
    }
    
    /**
     * Descriptor for the keyed list of name-value pair entries. getParmInfoByName returns it for
     * "patternSettings".
     */
    static final PropertyInfo PROPERTY_INFO_PatternSettings =
        PropertyInfo.newObject("PatternSettings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm", 
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "");
    /**
     * Holds XftNameValuePairParm entries reachable both by key, which is each entry's getPoKey at
     * the time it was put, and by index. The methods below wrap it with debug tracing.
     */
    protected HashArray m_patternSettingsHashArray =
            new HashArray();
    
    /**
     * Entry count; loops elsewhere in this class use it as their upper bound.
     */
    public int getPatternSettingsSize() {
        m_dcGetPatternSettingsSize.entry();
        
        int returnValue = m_patternSettingsHashArray.size();

        m_dcGetPatternSettingsSize.exit(returnValue);
            
        return returnValue;
        }
    
    /**
     * Returns the collection's own key enumeration.
     */
    public java.util.Enumeration getPatternSettingsKeys() {
        m_dcGetPatternSettingsKeys.entry();
        
        m_dcGetPatternSettingsKeys.exit();
        
        return m_patternSettingsHashArray.keys();
        }
        
    public java.util.Iterator getPatternSettingsElements() {
        return m_patternSettingsHashArray.elements();
    }
    
    /**
     * getPatternSettingsKeyFor and getPatternSettingsIndexFor translate between an index and a
     * key, using HashArray's own lookups.
     */
    public Object getPatternSettingsKeyFor(int index) {
        return m_patternSettingsHashArray.getKeyFor(index);
        }
    
    public int getPatternSettingsIndexFor(Object key) {
        return m_patternSettingsHashArray.getIndexFor(key);
        }
        
    /**
     * Looks up by position and casts to XftNameValuePairParm. Only entries of that type are stored
     * through the put methods below.
     */
    public XftNameValuePairParm getPatternSettingsForIndex(int index) {
        m_dcGetPatternSettings.entry();
        
        XftNameValuePairParm returnValue =
            (XftNameValuePairParm)m_patternSettingsHashArray.get(index);

        m_dcGetPatternSettings.exit(returnValue);
        
        return returnValue;
        }
    
    /**
     * The value must not be null: the resolver is set on it first, and that call throws
     * NullPointerException on null. The key comes from the entry's getPoKey at insert time, and
     * the entry goes to the given index.
     */
    public void putPatternSettingsForIndex(XftNameValuePairParm patternSettingsValue, int index) throws ParmException {
        m_dcPutPatternSettings.entry();
        
        patternSettingsValue.setPoJobVarResolver(getPoJobVarResolver());
        
        m_patternSettingsHashArray.put(patternSettingsValue.getPoKey(), 
            patternSettingsValue, index);
        
        m_dcPutPatternSettings.exit();
        }
    
    public void removePatternSettingsForIndex(int index) {
        m_dcRemovePatternSettings.entry();
        
        m_patternSettingsHashArray.remove(index);
        
        m_dcRemovePatternSettings.exit();
        }
    
    public XftNameValuePairParm getPatternSettings(String key) {
        m_dcGetPatternSettings.entry();
        
        XftNameValuePairParm returnValue =
            (XftNameValuePairParm)m_patternSettingsHashArray.get(key);

        m_dcGetPatternSettings.exit(returnValue);
        
        return returnValue;
        }
    
    /**
     * Same as putPatternSettingsForIndex but leaves the position to the HashArray.
     * applyParmObjectByName uses this path for entries built through getParmObjectByName.
     */
    public void putPatternSettings(XftNameValuePairParm patternSettingsValue) throws ParmException {
        m_dcPutPatternSettings.entry();
        
        patternSettingsValue.setPoJobVarResolver(getPoJobVarResolver());
        
        m_patternSettingsHashArray.put(patternSettingsValue.getPoKey(), patternSettingsValue);
        
        m_dcPutPatternSettings.exit();
        }
    
    /**
     * Removes by key; removePatternSettingsForIndex above does the same by position.
     */
    public void removePatternSettings(String key) {
        m_dcRemovePatternSettings.entry();
        
        m_patternSettingsHashArray.remove(key);
        
        m_dcRemovePatternSettings.exit();
        }
    
    /**
     * Empties the list, the same step privateInit takes.
     */
    public void clearPatternSettings() {
        m_dcClearPatternSettings.entry();
        
        m_patternSettingsHashArray.clear();
        
        m_dcClearPatternSettings.exit();
        }
    
    /**
     * Descriptor for the threshold name, an untyped string item.
     */
    static final PropertyInfoString PROPERTY_INFO_LocatorThresholdName =
        new PropertyInfoString("LocatorThresholdName", 0,
        "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_locatorThresholdName =
        new PropertyItemString(this, PROPERTY_INFO_LocatorThresholdName);
    
    /**
    * Retrieves the LocatorThresholdName parm
    */
    public String getLocatorThresholdName() {
        return m_locatorThresholdName.getValue();
    }
    
    /**
    * Stores a new value to the LocatorThresholdName parm
    */
    public void setLocatorThresholdName(String value) throws ParmException {
        m_locatorThresholdName.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the LocatorThresholdName parm
    */
    protected void parseLocatorThresholdName(String value) throws ParmException {
        m_locatorThresholdName.parse(value);
    }
    
    /**
    * Determines if LocatorThresholdName is set to its default value
    */
    public boolean isLocatorThresholdNameDefaultValue() {
        return m_locatorThresholdName.isDefaultValue();
    }
    
    /**
     * Descriptor for the form-text flag. Like the other flags, its item is reset by privateInit
     * and written by writePrimatives.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeFormText =
        new PropertyInfoBoolean("IncludeFormText", 0,
        "false", "Determines if the Locator will search the Text Elements that represent the embedded forms in the XifPage.", false, "false", false);
    protected PropertyItemBoolean m_includeFormText =
        new PropertyItemBoolean(this, PROPERTY_INFO_IncludeFormText);
    
    /**
    * Retrieves the IncludeFormText parm
    */
    public boolean getIncludeFormText() {
        return m_includeFormText.getValue();
    }
    
    /**
    * Stores a new value to the IncludeFormText parm
    */
    public void setIncludeFormText(boolean value) throws ParmException {
        m_includeFormText.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the IncludeFormText parm
    */
    protected void parseIncludeFormText(String value) throws ParmException {
        m_includeFormText.parse(value);
    }
    
    /**
    * Determines if IncludeFormText is set to its default value
    */
    public boolean isIncludeFormTextDefaultValue() {
        return m_includeFormText.isDefaultValue();
    }
    
    /**
     * Descriptor for the constant-form-text flag, parallel to the one above.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeConstantFormText =
        new PropertyInfoBoolean("IncludeConstantFormText", 0,
        "false", "Determines if the Locator will search the Text Elements that represent the constant forms in the XifPage.", false, "false", false);
    protected PropertyItemBoolean m_includeConstantFormText =
        new PropertyItemBoolean(this, PROPERTY_INFO_IncludeConstantFormText);
    
    /**
    * Retrieves the IncludeConstantFormText parm
    */
    public boolean getIncludeConstantFormText() {
        return m_includeConstantFormText.getValue();
    }
    
    /**
    * Stores a new value to the IncludeConstantFormText parm
    */
    public void setIncludeConstantFormText(boolean value) throws ParmException {
        m_includeConstantFormText.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the IncludeConstantFormText parm
    */
    protected void parseIncludeConstantFormText(String value) throws ParmException {
        m_includeConstantFormText.parse(value);
    }
    
    /**
    * Determines if IncludeConstantFormText is set to its default value
    */
    public boolean isIncludeConstantFormTextDefaultValue() {
        return m_includeConstantFormText.isDefaultValue();
    }
    
    /**
     * Enum descriptor that lists four allowed string values and the enum class, and names VALUE_0
     * as the default.
     */
    static final PropertyInfo PROPERTY_INFO_TextPrintDirection =
        PropertyInfo.newEnum("TextPrintDirection", 0,
            new String[] {"0","90","180","270"}, "com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum", "VALUE_0", "", "VALUE_0");
    /**
     * Uses the inner item class below, which stores a TextPrintDirectionEnum rather than a string
     * or boolean.
     */
    protected PropertyItemEnum_TextPrintDirection m_textPrintDirection =
        new PropertyItemEnum_TextPrintDirection(this, PROPERTY_INFO_TextPrintDirection);
    
    /**
    * Retrieves the value to the TextPrintDirection parm
    */
    public TextPrintDirectionEnum getTextPrintDirection() {
        return m_textPrintDirection.getValue();
    }
    
    /**
    * Stores a new value to the TextPrintDirection parm
    */
    public void setTextPrintDirection(TextPrintDirectionEnum value) throws ParmException {
        m_textPrintDirection.setValue(value);
    }
    
    /**
    * Parses a string a stored the resulting value to the TextPrintDirection parm
    */
    protected void parseTextPrintDirection(String value) throws ParmException {
        m_textPrintDirection.parse(value);
    }
    
    /**
    * Determines if TextPrintDirection is set to its default value
    */
    public boolean isTextPrintDirectionDefaultValue() {
        // Relies on the inner item's isDefault, so this is true exactly when the resolved value is
        // VALUE_0.
        return m_textPrintDirection.isDefault();
    }
    
    /**
     * Property item holding a TextPrintDirectionEnum. Pending unresolved text lives in the
     * inherited m_resolvable, and the enum value in m_value.
     */
    private class PropertyItemEnum_TextPrintDirection extends PropertyItemPrimitive {
        private TextPrintDirectionEnum m_value = TextPrintDirectionEnum.VALUE_0;
        PropertyItemEnum_TextPrintDirection(ParmHandler parmHandler, PropertyInfo propertyInfo) {
            super(parmHandler, propertyInfo);
        }
        /**
         * Clears any pending unresolved text and returns to VALUE_0.
         */
        public void init() {
            this.m_resolvable = null;
            this.m_value = TextPrintDirectionEnum.VALUE_0;
        }
        /**
         * Preferred and plain defaults are both VALUE_0 for this item.
         */
        public void init(boolean fPreferredDefaults) {
            this.m_resolvable = null;
            if (fPreferredDefaults)
                this.m_value = TextPrintDirectionEnum.VALUE_0;
            else
                this.m_value = TextPrintDirectionEnum.VALUE_0;
        }
        /**
         * getValue resolves first, so pending text that resolves to VALUE_0 also counts as
         * default.
         */
        public boolean isDefault() {
            return getValue()==TextPrintDirectionEnum.VALUE_0;
        }
        /**
         * Hook that maps resolved text to the enum through TextPrintDirectionEnum.parseString.
         */
        protected void parseResolvedString(String value) throws ParmException {
            m_value = TextPrintDirectionEnum.parseString(value);
        }
        /**
         * Calls the inherited resolveAndParse before returning m_value, so the result reflects any
         * pending text.
         */
        public TextPrintDirectionEnum getValue() {
            resolveAndParse();
            return m_value;
        }
        /**
         * Returns the pending unresolved text as it is when present, and otherwise the enum's
         * toString. getParmByName reports this for textPrintDirection.
         */
        public String getValueAsString() {
            String result;
            if (this.m_resolvable!=null) {
                result = this.m_resolvable.toString();
            }
            else {
                result = this.m_value.toString();
            }
            return result;
        }
        /**
         * Clears m_resolvable, so a directly set value is not paired with old pending text.
         */
        public void setValue(TextPrintDirectionEnum value) {
            this.m_resolvable = null;
            this.m_value = value;
        }
        /**
         * Only another item of this inner class can be equal. Both sides go through getValue, so
         * both are resolved before the identity comparison.
         */
        public boolean equals(Object other) {
            boolean result=false;
            if (other instanceof PropertyItemEnum_TextPrintDirection) {
                PropertyItemEnum_TextPrintDirection pi = (PropertyItemEnum_TextPrintDirection)other;
                result = pi.getValue()==this.getValue() ||
                    this.m_value.equals(pi.m_value.toString());
            }
            return result;
        }
    }
    
    /**
     * Descriptor for the font-filter child, carrying a description text. Its subtype lookup runs
     * at class initialization.
     */
    static final PropertyInfo PROPERTY_INFO_LocatorFontFilter=
        PropertyInfo.newObject("LocatorFontFilter", 0,
        "com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParm", 
        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorFontFilterParm"), 
        "Specifies font filters for a locator.");
    /**
     * Starts as a new filter, but setLocatorFontFilter can later replace it with null.
     */
    protected XftLocatorFontFilterParm m_locatorFontFilter=new XftLocatorFontFilterParm();
    
    /**
     * Returns the stored filter itself, or null, with debug tracing.
     */
    public XftLocatorFontFilterParm getLocatorFontFilter() {
        m_dcGetLocatorFontFilter.entry();

        XftLocatorFontFilterParm returnValue = m_locatorFontFilter;

        m_dcGetLocatorFontFilter.exit(returnValue);

        return returnValue;
    }
    
    /**
     * Accepts null. A non-null filter is stored as given and receives this handler's current
     * resolver.
     */
    public void setLocatorFontFilter(XftLocatorFontFilterParm locatorFontFilterValue) {
        m_dcSetLocatorFontFilter.entry();

        m_locatorFontFilter = locatorFontFilterValue;
        if (m_locatorFontFilter!=null)
            m_locatorFontFilter.setPoJobVarResolver(getPoJobVarResolver());

        m_dcSetLocatorFontFilter.exit(locatorFontFilterValue);
        }
    
    /**
     * Looks up a parm by name without regard to case. Simple items come back as strings from
     * getValueAsString; the object parms and the pattern settings collection come back as live
     * references. An unhandled name, or one whose object is null, goes to the superclass.
     */
    public Object getParmByName(String parmName) {
        Object parm = null;
        if (parmName.equalsIgnoreCase("name"))
            parm = m_name.getValueAsString();
        else if (parmName.equalsIgnoreCase("searchArea"))
            parm = m_searchArea;
        else if (parmName.equalsIgnoreCase("searchWholePage"))
            parm = m_searchWholePage.getValueAsString();
        else if (parmName.equalsIgnoreCase("patternClass"))
            parm = m_patternClass.getValueAsString();
        else if (parmName.equalsIgnoreCase("patternSettings"))
            parm = m_patternSettingsHashArray;
        else if (parmName.equalsIgnoreCase("locatorThresholdName"))
            parm = m_locatorThresholdName.getValueAsString();
        else if (parmName.equalsIgnoreCase("includeFormText"))
            parm = m_includeFormText.getValueAsString();
        else if (parmName.equalsIgnoreCase("includeConstantFormText"))
            parm = m_includeConstantFormText.getValueAsString();
        else if (parmName.equalsIgnoreCase("textPrintDirection"))
            parm = m_textPrintDirection.getValueAsString();
        else if (parmName.equalsIgnoreCase("locatorFontFilter"))
            parm = m_locatorFontFilter;
        if (parm==null)
            parm = super.getParmByName(parmName);
        return parm;
    }
    
    /**
     * Same lookup, but returns unresolved forms. There is no superclass fallback, so names outside
     * this class, and null object parms, give null.
     */
    public Object getUnresolvedValueByName(String parmName) {
        Object parm = null;
        if (parmName.equalsIgnoreCase("name"))
            parm = m_name.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("searchArea"))
            parm = m_searchArea;
        else if (parmName.equalsIgnoreCase("searchWholePage"))
            parm = m_searchWholePage.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("patternClass"))
            parm = m_patternClass.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("patternSettings"))
            parm = m_patternSettingsHashArray;
        else if (parmName.equalsIgnoreCase("locatorThresholdName"))
            parm = m_locatorThresholdName.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("includeFormText"))
            parm = m_includeFormText.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("includeConstantFormText"))
            parm = m_includeConstantFormText.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("textPrintDirection"))
            parm = m_textPrintDirection.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("locatorFontFilter"))
            parm = m_locatorFontFilter;
        return parm;
    }
    
    /**
     * Single shared info object, returned by getParmInfo for every instance.
     */
    public static final XftLocatorParmInfo PARM_INFO = new XftLocatorParmInfo();
    
    public com.selverix.d2e.parm.IParmInfo getParmInfo() {
        return PARM_INFO;
        }
    /**
     * Maps a parm name, matched without regard to case, to its static descriptor. Names not listed
     * here go to the superclass.
     */
    public PropertyInfo getParmInfoByName(String parmName) {
        PropertyInfo info = null;
        if (parmName.equalsIgnoreCase("name"))
            info = PROPERTY_INFO_Name;
        else if (parmName.equalsIgnoreCase("searchArea"))
            info = PROPERTY_INFO_SearchArea;
        else if (parmName.equalsIgnoreCase("searchWholePage"))
            info = PROPERTY_INFO_SearchWholePage;
        else if (parmName.equalsIgnoreCase("patternClass"))
            info = PROPERTY_INFO_PatternClass;
        else if (parmName.equalsIgnoreCase("patternSettings"))
            info = PROPERTY_INFO_PatternSettings;
        else if (parmName.equalsIgnoreCase("locatorThresholdName"))
            info = PROPERTY_INFO_LocatorThresholdName;
        else if (parmName.equalsIgnoreCase("includeFormText"))
            info = PROPERTY_INFO_IncludeFormText;
        else if (parmName.equalsIgnoreCase("includeConstantFormText"))
            info = PROPERTY_INFO_IncludeConstantFormText;
        else if (parmName.equalsIgnoreCase("textPrintDirection"))
            info = PROPERTY_INFO_TextPrintDirection;
        else if (parmName.equalsIgnoreCase("locatorFontFilter"))
            info = PROPERTY_INFO_LocatorFontFilter;
        if (info==null)
            info = super.getParmInfoByName(parmName);
        return info;
        }
    
    /**
     * Returns true for every instance of this class.
     */
    public boolean isStandardStyle() {
        return true;
    }
    
    /**
     * For searchArea and locatorFontFilter, returns the existing child so the caller can fill it
     * in place. For patternSettings, builds a new empty entry carrying this handler's resolver,
     * which the caller fills and then passes to applyParmObjectByName. A null child falls through
     * to the superclass.
     */
    public ParmHandler getParmObjectByName(String parmName) {
        ParmHandler parm = null;
        if (parmName.equalsIgnoreCase("searchArea")) {
            parm = m_searchArea;
        }
        else if (parmName.equalsIgnoreCase("patternSettings")) {
            parm = new XftNameValuePairParm();
            parm.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (parmName.equalsIgnoreCase("locatorFontFilter")) {
            parm = m_locatorFontFilter;
        }
        if (parm==null)
            parm = super.getParmObjectByName(parmName);
        return parm;
    }
    
    /**
     * Stores a filled child. The search area and font filter are replaced through their setters,
     * which propagate the resolver, and a pattern setting is put under its own key. The value is
     * cast to the expected type, so a wrong type throws ClassCastException.
     */
    public void applyParmObjectByName(String parmName, ParmHandler value) throws ParmException {
        if (parmName.equalsIgnoreCase("searchArea")) {
            setSearchArea((XftRectangleParm)value);
        }
        else if (parmName.equalsIgnoreCase("patternSettings")) {
            putPatternSettings((XftNameValuePairParm)value);
        }
        else if (parmName.equalsIgnoreCase("locatorFontFilter")) {
            setLocatorFontFilter((XftLocatorFontFilterParm)value);
        }
        else
            super.applyParmObjectByName(parmName, value);
    }
    
    /**
     * Element name toWriter uses when it is given no node name.
     */
    public String getParmDefaultNode() {
        return "XftLocator";
    }

    /**
     * The superclass is set first, then every current child: the search area if present, each
     * pattern setting by index, and the font filter if present.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
        if (m_searchArea != null)
            m_searchArea.setPoJobVarResolver(jobVarResolver);
        for(int i=0;i<m_patternSettingsHashArray.size();i++) {
            getPatternSettingsForIndex(i).setPoJobVarResolver(jobVarResolver);
        }
        if (m_locatorFontFilter != null)
            m_locatorFontFilter.setPoJobVarResolver(jobVarResolver);
        }

    /**
     * Debug contexts, one per traced operation, each looked up once by its qualified name when the
     * class is initialized. Methods pair entry and exit calls on them.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.toString");
    private static final DebugContext m_dcClone=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.clone");
    private static final DebugContext m_dcGetSearchArea=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.getSearchArea");
    private static final DebugContext m_dcSetSearchArea=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.setSearchArea");
    private static final DebugContext m_dcGetPatternSettingsSize=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.getPatternSettingsSize");
    private static final DebugContext m_dcGetPatternSettingsKeys=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.getPatternSettingsKeys");
    /**
     * Shared by both pattern-settings getters, the one by index and the one by key.
     */
    private static final DebugContext m_dcGetPatternSettings=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.getPatternSettings");
    private static final DebugContext m_dcPutPatternSettings=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.putPatternSettings");
    private static final DebugContext m_dcRemovePatternSettings=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.removePatternSettings");
    private static final DebugContext m_dcClearPatternSettings=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.clearPatternSettings");
    private static final DebugContext m_dcGetLocatorFontFilter=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.getLocatorFontFilter");
    private static final DebugContext m_dcSetLocatorFontFilter=
        Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorParmHandler.setLocatorFontFilter");
    }
