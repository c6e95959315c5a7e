package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.framework.util.JobVarResolver;

/**
 * IndexerParmHandler holds the common fields and methods to access the fields
 * for command line parsing.
 */
public abstract class IndexerParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {
    /**
     * Debug contexts are created once per class, each keyed by the fully qualified method name it
     * traces, so logging can be switched on for a single method.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.init");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.writeXml");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.clone");

    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexXft = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexXft");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexXft = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexXft");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexTle = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexTle");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexTle = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexTle");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexComments = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexComments");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexComments = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexComments");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexCustomProperties = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexCustomProperties");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexCustomProperties = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexCustomProperties");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexPage = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexPage");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexPage = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexPage");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexInfo = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexInfo");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexInfo = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexInfo");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetFilterProperties = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getFilterProperties");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetFilterProperties = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setFilterProperties");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetDocBreaking = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getDocBreaking");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetDocBreaking = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setDocBreaking");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexEntryChangeOptions = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexEntryChangeOptions");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexEntryChangeOptions = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexEntryChangeOptions");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetIndexOriginalDocumentCustomPropertySpecifyingDocumentName = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getIndexOriginalDocumentCustomPropertySpecifyingDocumentName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetIndexOriginalDocumentCustomPropertySpecifyingDocumentName = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setIndexOriginalDocumentCustomPropertySpecifyingDocumentName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLargeDocumentOptions = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.getLargeDocumentOptions");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetLargeDocumentOptions = com.selverix.d2e.util.debug.Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexerParmHandler.setLargeDocumentOptions");

    /**
     * Sub-object writers may change the writer's tips, so this value is reapplied after each
     * sub-object is written and before this object's own element starts.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Construct IndexerParmHandler.
     */
    public IndexerParmHandler() {
        super();
        // Field initializers have already run when this body executes, so every sub-object and
        // property item exists here and gets its non-preferred defaults.
        privateInit(false);
    }

    /**
     * Initializes the object's members to defaults.
     */
    public void init() {
        // The inherited debug context for init is shared by both init overloads.
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();
        // This class's members are reset before the base class resets its own.
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Initializes the object's members to implementation best-practice/preferred
     * defaults.
     * 
     * @param bPreferred If true, the implementation best-practic/preferred
     *                   defaults are set.
     */
    public void init(boolean bPreferred) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();
        // Runs before the base class so this class's members are reset even if the base call
        // fails.
        privateInit(bPreferred);
        // A base class that rejects preferred defaults throws here, and the plain init is used
        // instead, so the base is always reset one way or the other.
        try {
            super.init(bPreferred);
        } catch (Exception e) {
            super.init();
        }
        // Preferred values are applied a second time after the base call, so that anything the
        // base init touched is set back to the preferred defaults.
        if (bPreferred)
            privateInit(bPreferred);
        dc.exit();
    }

    /**
     * Only sub-objects and items that report handling preferred defaults are changed; the others
     * keep their current values.
     */
    protected void initPreferredDefaults() {
        // A sub-object field can be null when a setter was given null, so each one is checked
        // before it is used.
        if (m_indexXft != null && getIndexXft().handlesPreferredDefaults()) {
            getIndexXft().init(true);
        }
        if (m_indexTle != null && getIndexTle().handlesPreferredDefaults()) {
            getIndexTle().init(true);
        }
        if (m_indexComments != null && getIndexComments().handlesPreferredDefaults()) {
            getIndexComments().init(true);
        }
        if (m_indexCustomProperties != null && getIndexCustomProperties().handlesPreferredDefaults()) {
            getIndexCustomProperties().init(true);
        }
        if (m_indexPage != null && getIndexPage().handlesPreferredDefaults()) {
            getIndexPage().init(true);
        }
        if (m_indexFilter.handlesPreferredDefaults()) {
            this.m_indexFilter.init(true);
        }
        if (m_indexInfo != null && getIndexInfo().handlesPreferredDefaults()) {
            getIndexInfo().init(true);
        }
        if (m_filterProperties != null && getFilterProperties().handlesPreferredDefaults()) {
            getFilterProperties().init(true);
        }
        if (m_docBreakEnabled.handlesPreferredDefaults()) {
            this.m_docBreakEnabled.init(true);
        }
        if (m_docBreaking != null && getDocBreaking().handlesPreferredDefaults()) {
            getDocBreaking().init(true);
        }
        if (m_indexEntryChangeOptions != null && getIndexEntryChangeOptions().handlesPreferredDefaults()) {
            getIndexEntryChangeOptions().init(true);
        }
        if (m_indexOriginalDocumentOffsets.handlesPreferredDefaults()) {
            this.m_indexOriginalDocumentOffsets.init(true);
        }
        if (m_indexOriginalDocumentUsingPageNumbers.handlesPreferredDefaults()) {
            this.m_indexOriginalDocumentUsingPageNumbers.init(true);
        }
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null
                && getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().handlesPreferredDefaults()) {
            getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().init(true);
        }
        if (m_largeDocumentOptions != null && getLargeDocumentOptions().handlesPreferredDefaults()) {
            getLargeDocumentOptions().init(true);
        }
        // The base class may not support preferred defaults; its exception is ignored so this
        // class's preferred values still stand.
        try {
            super.init(true);
        } catch (Exception e) {
            // don't care if one of the base classes does not support this feature
        }
    }

    /**
     * Initializes the object's members to defaults.
     */
    private void privateInit(boolean bPreferred) {
        if (m_indexXft != null) {
            if (m_indexXft.handlesPreferredDefaults())
                m_indexXft.init(bPreferred);
            else
                m_indexXft.init();
        }
        if (m_indexTle != null) {
            if (m_indexTle.handlesPreferredDefaults())
                m_indexTle.init(bPreferred);
            else
                m_indexTle.init();
        }
        if (m_indexComments != null) {
            if (m_indexComments.handlesPreferredDefaults())
                m_indexComments.init(bPreferred);
            else
                m_indexComments.init();
        }
        if (m_indexCustomProperties != null) {
            if (m_indexCustomProperties.handlesPreferredDefaults())
                m_indexCustomProperties.init(bPreferred);
            else
                m_indexCustomProperties.init();
        }
        if (m_indexPage != null) {
            if (m_indexPage.handlesPreferredDefaults())
                m_indexPage.init(bPreferred);
            else
                m_indexPage.init();
        }
        if (m_indexFilter.handlesPreferredDefaults())
            m_indexFilter.init(bPreferred);
        else
            m_indexFilter.init();

        if (m_indexInfo != null) {
            if (m_indexInfo.handlesPreferredDefaults())
                m_indexInfo.init(bPreferred);
            else
                m_indexInfo.init();
        }
        if (m_filterProperties != null) {
            if (m_filterProperties.handlesPreferredDefaults())
                m_filterProperties.init(bPreferred);
            else
                m_filterProperties.init();
        }
        if (m_docBreakEnabled.handlesPreferredDefaults())
            m_docBreakEnabled.init(bPreferred);
        else
            m_docBreakEnabled.init();

        if (m_docBreaking != null) {
            if (m_docBreaking.handlesPreferredDefaults())
                m_docBreaking.init(bPreferred);
            else
                m_docBreaking.init();
        }
        if (m_indexEntryChangeOptions != null) {
            if (m_indexEntryChangeOptions.handlesPreferredDefaults())
                m_indexEntryChangeOptions.init(bPreferred);
            else
                m_indexEntryChangeOptions.init();
        }
        if (m_indexOriginalDocumentOffsets.handlesPreferredDefaults())
            m_indexOriginalDocumentOffsets.init(bPreferred);
        else
            m_indexOriginalDocumentOffsets.init();

        if (m_indexOriginalDocumentUsingPageNumbers.handlesPreferredDefaults())
            m_indexOriginalDocumentUsingPageNumbers.init(bPreferred);
        else
            m_indexOriginalDocumentUsingPageNumbers.init();

        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null) {
            if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName.handlesPreferredDefaults())
                m_indexOriginalDocumentCustomPropertySpecifyingDocumentName.init(bPreferred);
            else
                m_indexOriginalDocumentCustomPropertySpecifyingDocumentName.init();
        }
        if (m_largeDocumentOptions != null) {
            if (m_largeDocumentOptions.handlesPreferredDefaults())
                m_largeDocumentOptions.init(bPreferred);
            else
                m_largeDocumentOptions.init();
        }
    }

    /**
     * Method to set values by property name. This is the string parsing method to
     * set values.
     * 
     * @param sName  The name of the property
     * @param sValue The string value of the attribute value.
     */
    public void setParmByName(String sName, String sValue) throws com.selverix.d2e.parm.ParmException {
        // Property names are matched without regard to case, so "indexfilter" and "IndexFilter"
        // reach the same parser.
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "name=" + sName + " : value=" + sValue); //$NON-NLS-1$ //$NON-NLS-2$
        // Only the four primitive properties are parsed from strings here. Sub-object names and
        // any unknown name go to the base class, which decides whether to throw a ParmException.
        if (sName.equalsIgnoreCase("IndexFilter")) {
            parseIndexFilter(sValue);
        } else if (sName.equalsIgnoreCase("DocBreakEnabled")) {
            parseDocBreakEnabled(sValue);
        } else if (sName.equalsIgnoreCase("IndexOriginalDocumentOffsets")) {
            parseIndexOriginalDocumentOffsets(sValue);
        } else if (sName.equalsIgnoreCase("IndexOriginalDocumentUsingPageNumbers")) {
            parseIndexOriginalDocumentUsingPageNumbers(sValue);
        } else {
            // parent classes handle the remaining params.
            super.setParmByName(sName, sValue);
        }
        dc.exit();
    }

    /**
     * Method which writes this object to a XML Writer Visitor.
     * 
     * @param pw        The writer to write the object to.
     * @param bWithClassName If true, write the class name of this object ( for supporting
     *                  derived classes in objects.)
     * @param sTag      the tag to use; when null or empty the default node name is
     *                  used.
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter pw, boolean bWithClassName, String sTag)
            throws java.io.IOException {
        // Determine the tag to start and end the object with.
        // Write the object's opening tag.
        String tag = (sTag != null && sTag.length() != 0) ? sTag : getParmDefaultNode();
        // Tips are set before the opening tag so this element's attributes follow the many-lines
        // layout.
        pw.setWritingTips(WRITING_TIPS);
        // With bWithClassName the class name is written as well, so a reader can rebuild a subclass
        // rather than this base type.
        if (bWithClassName)
            pw.startElement(tag, getClass().getName());
        else
            pw.startElement(tag);
        // ===================================================
        // Write the primitives (simple equal=double-quote values)
        writePrimatives(pw);

        // ===================================================
        // Write sub-objects (complex tag based xml objects)
        writeObjects(pw);
        // Write the object's closing tag.
        pw.endElement(tag);
    }

   

    /**
     * Write the primitives for this classes fields.
     * 
     * @param pw Where to write the data.
     */
    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter pw) throws java.io.IOException {
        // Defaults are written only when the writer asks for them.
        boolean bIncludeDefaults = pw.wantsDefaults();
        // ====== write each primative out as an attribute
        if (bIncludeDefaults || m_indexFilter.isResolvable() || !isIndexFilterDefaultValue()) {
            pw.writePrimativeAsAttribute("indexFilter", m_indexFilter.getUnresolvedValue());
        }
        if (bIncludeDefaults || m_docBreakEnabled.isResolvable() || !isDocBreakEnabledDefaultValue()) {
            pw.writePrimativeAsAttribute("docBreakEnabled", m_docBreakEnabled.getUnresolvedValue());
        }
        if (bIncludeDefaults || m_indexOriginalDocumentOffsets.isResolvable() || !isIndexOriginalDocumentOffsetsDefaultValue()) {
            pw.writePrimativeAsAttribute("indexOriginalDocumentOffsets", m_indexOriginalDocumentOffsets.getUnresolvedValue());
        }
        if (bIncludeDefaults || m_indexOriginalDocumentUsingPageNumbers.isResolvable() || !isIndexOriginalDocumentUsingPageNumbersDefaultValue()) {
            pw.writePrimativeAsAttribute("indexOriginalDocumentUsingPageNumbers", m_indexOriginalDocumentUsingPageNumbers.getUnresolvedValue());
        }

        // ...........................................................
        // Handle the super class(es) - if any
        super.writePrimatives(pw);
    }

    /**
     * Write the objects for this classes fields.
     * 
     * @param pw Where to write the data.
     */
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter pw) throws java.io.IOException {
        // bClassType is recomputed for each field from its declared type name.
        boolean bClassType;
        int count = 0;
        boolean bIncludeDefaultObjects = pw.wantsDefaultObjects();
        // ====== write each object
        if (m_indexXft != null) {
            // When subtypes are registered for the declared type, the object is always written
            // with its class name, even if it holds only defaults, so a reader can restore the
            // exact subtype.
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm") != null;
            // Otherwise a sub-object is written only when the writer wants default objects or the
            // sub-object holds a value that is not the default.
            if (bClassType || bIncludeDefaultObjects || getIndexXft().isDefault() == false) {
                writeObject(pw, getIndexXft(), bClassType, "indexXft");
                // Tips are restored after each child, because writeObject may leave the writer
                // with the child's tips.
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexTle != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexTle().isDefault() == false) {
                writeObject(pw, getIndexTle(), bClassType, "indexTle");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexComments != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexComments().isDefault() == false) {
                writeObject(pw, getIndexComments(), bClassType, "indexComments");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexCustomProperties != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexCustomProperties().isDefault() == false) {
                writeObject(pw, getIndexCustomProperties(), bClassType, "indexCustomProperties");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexPage != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexPage().isDefault() == false) {
                writeObject(pw, getIndexPage(), bClassType, "indexPage");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexInfo != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexInfo().isDefault() == false) {
                writeObject(pw, getIndexInfo(), bClassType, "indexInfo");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_filterProperties != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm") != null;
            if (bClassType || bIncludeDefaultObjects || getFilterProperties().isDefault() == false) {
                writeObject(pw, getFilterProperties(), bClassType, "filterProperties");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_docBreaking != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm") != null;
            if (bClassType || bIncludeDefaultObjects || getDocBreaking().isDefault() == false) {
                writeObject(pw, getDocBreaking(), bClassType, "docBreaking");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexEntryChangeOptions != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexEntryChangeOptions().isDefault() == false) {
                writeObject(pw, getIndexEntryChangeOptions(), bClassType, "indexEntryChangeOptions");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm") != null;
            if (bClassType || bIncludeDefaultObjects || getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().isDefault() == false) {
                writeObject(pw, getIndexOriginalDocumentCustomPropertySpecifyingDocumentName(), bClassType,
                        "indexOriginalDocumentCustomPropertySpecifyingDocumentName");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_largeDocumentOptions != null) {
            bClassType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm") != null;
            if (bClassType || bIncludeDefaultObjects || getLargeDocumentOptions().isDefault() == false) {
                writeObject(pw, getLargeDocumentOptions(), bClassType, "largeDocumentOptions");
                pw.setWritingTips(WRITING_TIPS);
            }
        }
        // ...........................................................
        // Handle the super class(es) - if any
        super.writeObjects(pw);
    }

    /**
     * determine of object has only default values...
     * 
     * @return true if the object has only default values.
     */
    public boolean isDefault() {
        // Primitive items are checked first, then sub-objects, then the base class. The first
        // value that is not the default ends the check.
        if (!isIndexFilterDefaultValue())
            return false;
        if (!isDocBreakEnabledDefaultValue())
            return false;
        if (!isIndexOriginalDocumentOffsetsDefaultValue())
            return false;
        if (!isIndexOriginalDocumentUsingPageNumbersDefaultValue())
            return false;
        // A null sub-object counts as default.
        if (m_indexXft != null && getIndexXft().isDefault() == false)
            return false;
        if (m_indexTle != null && getIndexTle().isDefault() == false)
            return false;
        if (m_indexComments != null && getIndexComments().isDefault() == false)
            return false;
        if (m_indexCustomProperties != null && getIndexCustomProperties().isDefault() == false)
            return false;
        if (m_indexPage != null && getIndexPage().isDefault() == false)
            return false;
        if (m_indexInfo != null && getIndexInfo().isDefault() == false)
            return false;
        if (m_filterProperties != null && getFilterProperties().isDefault() == false)
            return false;
        if (m_docBreaking != null && getDocBreaking().isDefault() == false)
            return false;
        if (m_indexEntryChangeOptions != null && getIndexEntryChangeOptions().isDefault() == false)
            return false;
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null
                && getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().isDefault() == false)
            return false;
        if (m_largeDocumentOptions != null && getLargeDocumentOptions().isDefault() == false)
            return false;
        // Check the super classes.
        if (!super.isDefault())
            return false;
        return true;
    }

    /**
     * equals compares all of the set properties of two objects to determine if the
     * two objects are equal.
     * 
     * @return true if the two object are equivalent.
     */
    public boolean equals(Object o) {
        // Any subclass instance of IndexerParmHandler can compare equal here; the exact runtime
        // class is not compared at this level.
        if (o == null)
            return false;
        if (!(o instanceof IndexerParmHandler))
            return false;
        IndexerParmHandler objIndexerParmHandler = (IndexerParmHandler) o;
        // compare each of the members of this class.
        if (!java.util.Objects.equals(m_indexXft, objIndexerParmHandler.m_indexXft))
            return false;
        if (!java.util.Objects.equals(m_indexTle, objIndexerParmHandler.m_indexTle))
            return false;
        if (!java.util.Objects.equals(m_indexComments, objIndexerParmHandler.m_indexComments))
            return false;
        if (!java.util.Objects.equals(m_indexCustomProperties, objIndexerParmHandler.m_indexCustomProperties))
            return false;
        if (!java.util.Objects.equals(m_indexPage, objIndexerParmHandler.m_indexPage))
            return false;
        if (!m_indexFilter.equals(objIndexerParmHandler.m_indexFilter))
            return false;
        if (!java.util.Objects.equals(m_indexInfo, objIndexerParmHandler.m_indexInfo))
            return false;
        if (!java.util.Objects.equals(m_filterProperties, objIndexerParmHandler.m_filterProperties))
            return false;
        if (!m_docBreakEnabled.equals(objIndexerParmHandler.m_docBreakEnabled))
            return false;
        if (!java.util.Objects.equals(m_docBreaking, objIndexerParmHandler.m_docBreaking))
            return false;
        if (!java.util.Objects.equals(m_indexEntryChangeOptions, objIndexerParmHandler.m_indexEntryChangeOptions))
            return false;
        if (!m_indexOriginalDocumentOffsets.equals(objIndexerParmHandler.m_indexOriginalDocumentOffsets))
            return false;
        if (!m_indexOriginalDocumentUsingPageNumbers.equals(objIndexerParmHandler.m_indexOriginalDocumentUsingPageNumbers))
            return false;
        if (!java.util.Objects.equals(m_indexOriginalDocumentCustomPropertySpecifyingDocumentName,
                objIndexerParmHandler.m_indexOriginalDocumentCustomPropertySpecifyingDocumentName))
            return false;
        if (!java.util.Objects.equals(m_largeDocumentOptions, objIndexerParmHandler.m_largeDocumentOptions))
            return false;
        // compare the super class.
        if (!super.equals(o))
            return false;
        // all of the fields are equal, return true.
        return true;
    }

    /**
     * Builds a fresh buffer; the overload below appends to one the caller supplies.
     */
    public String toReportString(int levels) {
        return toReportString(levels, new StringBuffer()).toString();
    }

    /**
     * Each member is written on its own line, indented by levels. Sub-objects are nested four
     * columns deeper, and a null sub-object prints as "Name = null".
     */
    public StringBuffer toReportString(int levels, StringBuffer sb) {
        // ======================================================
        // Append this classes data to the string buffer.
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
        dc.entry();
        fillWithIndentation(sb, levels);
        if (m_indexXft != null) {
            sb.append("IndexXft..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexXft().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexXft = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexTle != null) {
            sb.append("IndexTle..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexTle().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexTle = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexComments != null) {
            sb.append("IndexComments..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexComments().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexComments = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexCustomProperties != null) {
            sb.append("IndexCustomProperties..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexCustomProperties().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexCustomProperties = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexPage != null) {
            sb.append("IndexPage..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexPage().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexPage = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        // Primitive items write their own indentation and label.
        m_indexFilter.fillReportBuffer(sb, levels);
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexInfo != null) {
            sb.append("IndexInfo..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexInfo().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexInfo = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_filterProperties != null) {
            sb.append("FilterProperties..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getFilterProperties().toReportString(levels + 4, sb);
        } else {
            sb.append("FilterProperties = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_docBreakEnabled.fillReportBuffer(sb, levels);
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_docBreaking != null) {
            sb.append("DocBreaking..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getDocBreaking().toReportString(levels + 4, sb);
        } else {
            sb.append("DocBreaking = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexEntryChangeOptions != null) {
            sb.append("IndexEntryChangeOptions..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexEntryChangeOptions().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexEntryChangeOptions = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_indexOriginalDocumentOffsets.fillReportBuffer(sb, levels);
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_indexOriginalDocumentUsingPageNumbers.fillReportBuffer(sb, levels);
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null) {
            sb.append("IndexOriginalDocumentCustomPropertySpecifyingDocumentName..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().toReportString(levels + 4, sb);
        } else {
            sb.append("IndexOriginalDocumentCustomPropertySpecifyingDocumentName = null"); //$NON-NLS-1$
        }
        sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, levels);
        if (m_largeDocumentOptions != null) {
            sb.append("LargeDocumentOptions..."); //$NON-NLS-1$
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getLargeDocumentOptions().toReportString(levels + 4, sb);
        } else {
            sb.append("LargeDocumentOptions = null"); //$NON-NLS-1$
        }
        // Bottom part of the object.
        super.toReportString(levels, sb);
        dc.exit();
        // ======================================================
        return sb;
    }

    /**
     * clone - performance a deep clone.
     * 
     * @returns an object which is a copy of the current object.
     */
    public Object clone() throws CloneNotSupportedException {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
        dc.entry();
        // need to call super.clone() to duplicate this object.
        IndexerParmHandler p = (IndexerParmHandler) super.clone();
        // ***************************************************************
        // Fixup all of the object's references...
        if (m_indexXft != null) {
            // Each non-null sub-object is cloned, so edits to the copy never reach the original. A
            // null one stays null in the copy.
            p.m_indexXft = (IndexXftParm) m_indexXft.clone();
        }
        if (m_indexTle != null) {
            p.m_indexTle = (IndexTleParm) m_indexTle.clone();
        }
        if (m_indexComments != null) {
            p.m_indexComments = (IndexCommentsParm) m_indexComments.clone();
        }
        if (m_indexCustomProperties != null) {
            p.m_indexCustomProperties = (IndexCustomPropertiesParm) m_indexCustomProperties.clone();
        }
        if (m_indexPage != null) {
            p.m_indexPage = (IndexPageParm) m_indexPage.clone();
        }
        // Property items are cloned with the new handler as their owner; without this the copy's
        // items would keep pointing back at the original handler.
        p.m_indexFilter = (PropertyItemString) this.m_indexFilter.clone(p);
        if (m_indexInfo != null) {
            p.m_indexInfo = (IndexInfoParm) m_indexInfo.clone();
        }
        if (m_filterProperties != null) {
            p.m_filterProperties = (FilterPropertiesParm) m_filterProperties.clone();
        }
        p.m_docBreakEnabled = (PropertyItemBoolean) this.m_docBreakEnabled.clone(p);
        if (m_docBreaking != null) {
            p.m_docBreaking = (DocBreakingParm) m_docBreaking.clone();
        }
        if (m_indexEntryChangeOptions != null) {
            p.m_indexEntryChangeOptions = (IndexEntryChangeOptionsParm) m_indexEntryChangeOptions.clone();
        }
        p.m_indexOriginalDocumentOffsets = (PropertyItemBoolean) this.m_indexOriginalDocumentOffsets.clone(p);
        p.m_indexOriginalDocumentUsingPageNumbers = (PropertyItemBoolean) this.m_indexOriginalDocumentUsingPageNumbers.clone(p);
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null) {
            p.m_indexOriginalDocumentCustomPropertySpecifyingDocumentName = (CustomPropertyEntryParm) m_indexOriginalDocumentCustomPropertySpecifyingDocumentName
                    .clone();
        }
        if (m_largeDocumentOptions != null) {
            p.m_largeDocumentOptions = (LargeDocumentOptionsParm) m_largeDocumentOptions.clone();
        } 
        // ***************************************************************
        dc.exit();
        return p;
    }

    // ==============================================================================
    // Access Methods
    // Object fields.
    /**
     * Parm Info for IndexXft -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexXft = com.selverix.d2e.parm.PropertyInfo.newObject("IndexXft",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm"),
            "Options to control how XFT is used for index information.");
    /**
     * Options to control how XFT is used for index information.
     */
    protected IndexXftParm m_indexXft = new com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm();

    /**
     * Get method for the IndexXft property.
     * 
     * @return IndexXftParm which holds the object value.
     */
    public IndexXftParm getIndexXft() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexXft;
        dc.entry();
        IndexXftParm ret = m_indexXft;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexXft property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexXft(IndexXftParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexXft;
        dc.entry();
        m_indexXft = value;
        // The new sub-object takes this handler's current job-variable resolver, so its values
        // resolve against the same job variables as the rest of the tree.
        if (m_indexXft != null) {
            m_indexXft.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for IndexTle -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexTle = com.selverix.d2e.parm.PropertyInfo.newObject("IndexTle",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm"),
            "Options to control how TLE's are used to gather index information.");
    /**
     * Options to control how TLE's are used to gather index information.
     */
    protected IndexTleParm m_indexTle = new com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm();

    /**
     * Get method for the IndexTle property.
     * 
     * @return IndexTleParm which holds the object value.
     */
    public IndexTleParm getIndexTle() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexTle;
        dc.entry();
        IndexTleParm ret = m_indexTle;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexTle property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexTle(IndexTleParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexTle;
        dc.entry();
        m_indexTle = value;
        if (m_indexTle != null) {
            m_indexTle.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for IndexComments -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexComments = com.selverix.d2e.parm.PropertyInfo.newObject("IndexComments",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm"),
            "Options to control how comments are used to gather index information.");
    /**
     * Options to control how comments are used to gather index information.
     */
    protected IndexCommentsParm m_indexComments = new com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm();

    /**
     * Get method for the IndexComments property.
     * 
     * @return IndexCommentsParm which holds the object value.
     */
    public IndexCommentsParm getIndexComments() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexComments;
        dc.entry();
        IndexCommentsParm ret = m_indexComments;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexComments property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexComments(IndexCommentsParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexComments;
        dc.entry();
        m_indexComments = value;
        if (m_indexComments != null) {
            m_indexComments.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for IndexCustomProperties -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexCustomProperties = com.selverix.d2e.parm.PropertyInfo.newObject(
            "IndexCustomProperties",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm"),
            "Options to control how custom properties are used to gather index information.");
    /**
     * Options to control how custom properties are used to gather index information.
     */
    protected IndexCustomPropertiesParm m_indexCustomProperties = new com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm();

    /**
     * Get method for the IndexCustomProperties property.
     * 
     * @return IndexCustomPropertiesParm which holds the object value.
     */
    public IndexCustomPropertiesParm getIndexCustomProperties() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexCustomProperties;
        dc.entry();
        IndexCustomPropertiesParm ret = m_indexCustomProperties;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexCustomProperties property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexCustomProperties(IndexCustomPropertiesParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexCustomProperties;
        dc.entry();
        m_indexCustomProperties = value;
        if (m_indexCustomProperties != null) {
            m_indexCustomProperties.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for IndexPage -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexPage = com.selverix.d2e.parm.PropertyInfo.newObject("IndexPage",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm"),
            "Options to control how a XifPage can be used for index information.");
    /**
     * Options to control how a XifPage can be used for index information.
     */
    protected IndexPageParm m_indexPage = new com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm();

    /**
     * Get method for the IndexPage property.
     * 
     * @return IndexPageParm which holds the object value.
     */
    public IndexPageParm getIndexPage() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexPage;
        dc.entry();
        IndexPageParm ret = m_indexPage;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexPage property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexPage(IndexPageParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexPage;
        dc.entry();
        m_indexPage = value;
        if (m_indexPage != null) {
            m_indexPage.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    // primitive fields.
    /**
     * Parm Info for IndexFilter - String
     */
    static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_IndexFilter = new com.selverix.d2e.parm.PropertyInfoString("IndexFilter",
            0, "",
            "The package.classname of a class which implements the IXifIndexFilter interface.  This class will be called to add the various index values to the Index.  See the JavaDoc for more details",
            com.selverix.d2e.parmdef.parm.TemplateEnum.IXIFINDEXFILTER, "");

    /**
     * Holds the indexFilter value.
     */
    protected PropertyItemString m_indexFilter = new PropertyItemString(this, PROPERTY_INFO_IndexFilter); // $JL-SE1$

    /**
     * Method to get indexFilter
     * 
     * @return String which is the current value.
     */
    public String getIndexFilter() {
        // Returns the resolved value; the unresolved text is available through
        // getUnresolvedValueByName.
        return m_indexFilter.getValue();
    }

    /**
     * Method to set indexFilter
     * 
     * @param v The new value to use.
     */
    public void setIndexFilter(String v) throws com.selverix.d2e.parm.ParmException {
        // The item may reject the value with a ParmException.
        m_indexFilter.setValue(v);
    }

    /**
     * Method to set indexFilter via a string. Used by SetParmByName
     * 
     * @param p The new string rep. to use.
     */
    protected void parseIndexFilter(String p) throws com.selverix.d2e.parm.ParmException {
        // Parses the text form that setParmByName passes in.
        m_indexFilter.parse(p);
    }

    public boolean isIndexFilterDefaultValue() {
        return m_indexFilter.isDefaultValue();
    }

    /**
     * Parm Info for IndexInfo -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexInfo = com.selverix.d2e.parm.PropertyInfo.newObject("IndexInfo",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm"),
            "Options to control index information fields.");
    /**
     * Options to control index information fields.
     */
    protected IndexInfoParm m_indexInfo = new com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm();

    /**
     * Get method for the IndexInfo property.
     * 
     * @return IndexInfoParm which holds the object value.
     */
    public IndexInfoParm getIndexInfo() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexInfo;
        dc.entry();
        IndexInfoParm ret = m_indexInfo;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexInfo property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexInfo(IndexInfoParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexInfo;
        dc.entry();
        m_indexInfo = value;
        if (m_indexInfo != null) {
            m_indexInfo.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for FilterProperties -
     * com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FilterProperties = com.selverix.d2e.parm.PropertyInfo.newObject(
            "FilterProperties",
            0, "com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm"),
            "A list of name/value pairs which are passed into the IndexFilter class.  These can be used as implementation specific parameters");
    /**
     * A list of name/value pairs which are passed into the IndexFilter class. These
     * can be used as implementation specific parameters
     */
    protected FilterPropertiesParm m_filterProperties = new com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm();

    /**
     * Get method for the FilterProperties property.
     * 
     * @return FilterPropertiesParm which holds the object value.
     */
    public FilterPropertiesParm getFilterProperties() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetFilterProperties;
        dc.entry();
        FilterPropertiesParm ret = m_filterProperties;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the FilterProperties property.
     * 
     * @param value - new value for the method to use.
     */
    public void setFilterProperties(FilterPropertiesParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetFilterProperties;
        dc.entry();
        m_filterProperties = value;
        if (m_filterProperties != null) {
            m_filterProperties.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    // primitive fields.
    /**
     * Parm Info for DocBreakEnabled - boolean If true, the indexer will also
     * perform document breaking according to the DocBreaking parameters.
     */
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_DocBreakEnabled = new com.selverix.d2e.parm.PropertyInfoBoolean("DocBreakEnabled",
            0, "false", "If true, the indexer will also perform document "
                    + "breaking according to the DocBreaking parameters.", false, "false", false);

    /**
     * Holds the docBreakEnabled value. If true, the indexer will also perform
     * document breaking according to the DocBreaking parameters.
     */
    protected PropertyItemBoolean m_docBreakEnabled = new PropertyItemBoolean(this, PROPERTY_INFO_DocBreakEnabled); // $JL-SE1$

    /**
     * Method to get docBreakEnabled
     * 
     * @return boolean which is the current value. If true, the indexer will also
     *         perform document breaking according to the DocBreaking parameters.
     */
    public boolean getDocBreakEnabled() {
        // Reports whether document breaking is on; the DocBreaking sub-object holds the settings
        // it uses.
        return m_docBreakEnabled.getValue();
    }

    /**
     * Method to set docBreakEnabled
     * 
     * @param v The new value to use. If true, the indexer will also perform
     *          document breaking according to the DocBreaking parameters.
     */
    public void setDocBreakEnabled(boolean v) throws com.selverix.d2e.parm.ParmException {
        m_docBreakEnabled.setValue(v);
    }

    /**
     * Method to set docBreakEnabled via a string. Used by SetParmByName
     * 
     * @param p The new string rep. to use. If true, the indexer will also perform
     *          document breaking according to the DocBreaking parameters.
     */
    protected void parseDocBreakEnabled(String p) throws com.selverix.d2e.parm.ParmException {
        m_docBreakEnabled.parse(p);
    }

    public boolean isDocBreakEnabledDefaultValue() {
        return m_docBreakEnabled.isDefaultValue();
    }

    /**
     * Parm Info for DocBreaking -
     * com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_DocBreaking = com.selverix.d2e.parm.PropertyInfo.newObject("DocBreaking",
            0, "com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm"),
            "Parameters to perform DocBreaking in the Indexer Component");
    /**
     * Parameters to perform DocBreaking in the Indexer Component
     */
    protected DocBreakingParm m_docBreaking = new com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm();

    /**
     * Get method for the DocBreaking property.
     * 
     * @return DocBreakingParm which holds the object value.
     */
    public DocBreakingParm getDocBreaking() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetDocBreaking;
        dc.entry();
        DocBreakingParm ret = m_docBreaking;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the DocBreaking property.
     * 
     * @param value - new value for the method to use.
     */
    public void setDocBreaking(DocBreakingParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetDocBreaking;
        dc.entry();
        m_docBreaking = value;
        if (m_docBreaking != null) {
            m_docBreaking.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for IndexEntryChangeOptions -
     * com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexEntryChangeOptions = com.selverix.d2e.parm.PropertyInfo.newObject(
            "IndexEntryChangeOptions",
            0, "com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm"),
            "Specifies which index entries to monitor for changes");
    /**
     * Specifies which index entries to monitor for changes
     */
    protected IndexEntryChangeOptionsParm m_indexEntryChangeOptions = new com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm();

    /**
     * Get method for the IndexEntryChangeOptions property.
     * 
     * @return IndexEntryChangeOptionsParm which holds the object value.
     */
    public IndexEntryChangeOptionsParm getIndexEntryChangeOptions() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexEntryChangeOptions;
        dc.entry();
        IndexEntryChangeOptionsParm ret = m_indexEntryChangeOptions;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexEntryChangeOptions property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexEntryChangeOptions(IndexEntryChangeOptionsParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexEntryChangeOptions;
        dc.entry();
        m_indexEntryChangeOptions = value;
        if (m_indexEntryChangeOptions != null) {
            m_indexEntryChangeOptions.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    // primitive fields.
    /**
     * Parm Info for IndexOriginalDocumentOffsets - boolean If true, the original
     * document (the one being parsed) offsets/sizes will be used. If false,
     * generated document offsets/sizes will be used.
     */
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_IndexOriginalDocumentOffsets = new com.selverix.d2e.parm.PropertyInfoBoolean(
            "IndexOriginalDocumentOffsets",
            0, "false",
            "If true, the original document (the one being parsed) offsets/sizes will be used.  "
                    + "If false, generated document offsets/sizes will be used.",
            false, "false", false);

    /**
     * Holds the indexOriginalDocumentOffsets value. If true, the original document
     * (the one being parsed) offsets/sizes will be used. If false, generated
     * document offsets/sizes will be used.
     */
    protected PropertyItemBoolean m_indexOriginalDocumentOffsets = new PropertyItemBoolean(this, PROPERTY_INFO_IndexOriginalDocumentOffsets); // $JL-SE1$

    /**
     * Method to get indexOriginalDocumentOffsets
     * 
     * @return boolean which is the current value. If true, the original document
     *         (the one being parsed) offsets/sizes will be used. If false,
     *         generated document offsets/sizes will be used.
     */
    public boolean getIndexOriginalDocumentOffsets() {
        return m_indexOriginalDocumentOffsets.getValue();
    }

    /**
     * Method to set indexOriginalDocumentOffsets
     * 
     * @param v The new value to use. If true, the original document (the one being
     *          parsed) offsets/sizes will be used. If false, generated document
     *          offsets/sizes will be used.
     */
    public void setIndexOriginalDocumentOffsets(boolean v) throws com.selverix.d2e.parm.ParmException {
        m_indexOriginalDocumentOffsets.setValue(v);
    }

    /**
     * Method to set indexOriginalDocumentOffsets via a string. Used by
     * SetParmByName
     * 
     * @param p The new string rep. to use. If true, the original document (the one
     *          being parsed) offsets/sizes will be used. If false, generated
     *          document offsets/sizes will be used.
     */
    protected void parseIndexOriginalDocumentOffsets(String p) throws com.selverix.d2e.parm.ParmException {
        m_indexOriginalDocumentOffsets.parse(p);
    }

    public boolean isIndexOriginalDocumentOffsetsDefaultValue() {
        return m_indexOriginalDocumentOffsets.isDefaultValue();
    }

    // primitive fields.
    /**
     * Parm Info for IndexOriginalDocumentUsingPageNumbers - boolean If true, the
     * original document (the one being parsed) starting page numbers / page counts
     * will be used for indexing. If false, parsed document or generated document
     * offsets/sizes will be used (depending on the setting of
     * indexOriginalDocumentOffsets).
     */
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_IndexOriginalDocumentUsingPageNumbers = new com.selverix.d2e.parm.PropertyInfoBoolean(
            "IndexOriginalDocumentUsingPageNumbers",
            0, "false",
            "If true, the original document (the one being parsed) starting page numbers / "
                    + "page counts will be used for indexing.  If false, parsed document or generated document "
                    + "offsets/sizes will be used (depending on the setting of indexOriginalDocumentOffsets).",
            false, "false", false);

    /**
     * Holds the indexOriginalDocumentUsingPageNumbers value. If true, the original
     * document (the one being parsed) starting page numbers / page counts will be
     * used for indexing. If false, parsed document or generated document
     * offsets/sizes will be used (depending on the setting of
     * indexOriginalDocumentOffsets).
     */
    protected PropertyItemBoolean m_indexOriginalDocumentUsingPageNumbers = new PropertyItemBoolean(this, PROPERTY_INFO_IndexOriginalDocumentUsingPageNumbers); // $JL-SE1$

    /**
     * Method to get indexOriginalDocumentUsingPageNumbers
     * 
     * @return boolean which is the current value. If true, the original document
     *         (the one being parsed) starting page numbers / page counts will be
     *         used for indexing. If false, parsed document or generated document
     *         offsets/sizes will be used (depending on the setting of
     *         indexOriginalDocumentOffsets).
     */
    public boolean getIndexOriginalDocumentUsingPageNumbers() {
        return m_indexOriginalDocumentUsingPageNumbers.getValue();
    }

    /**
     * Method to set indexOriginalDocumentUsingPageNumbers
     * 
     * @param v The new value to use. If true, the original document (the one being
     *          parsed) starting page numbers / page counts will be used for
     *          indexing. If false, parsed document or generated document
     *          offsets/sizes will be used (depending on the setting of
     *          indexOriginalDocumentOffsets).
     */
    public void setIndexOriginalDocumentUsingPageNumbers(boolean v) throws com.selverix.d2e.parm.ParmException {
        m_indexOriginalDocumentUsingPageNumbers.setValue(v);
    }

    /**
     * Method to set indexOriginalDocumentUsingPageNumbers via a string. Used by
     * SetParmByName
     * 
     * @param p The new string rep. to use. If true, the original document (the one
     *          being parsed) starting page numbers / page counts will be used for
     *          indexing. If false, parsed document or generated document
     *          offsets/sizes will be used (depending on the setting of
     *          indexOriginalDocumentOffsets).
     */
    protected void parseIndexOriginalDocumentUsingPageNumbers(String p) throws com.selverix.d2e.parm.ParmException {
        m_indexOriginalDocumentUsingPageNumbers.parse(p);
    }

    public boolean isIndexOriginalDocumentUsingPageNumbersDefaultValue() {
        return m_indexOriginalDocumentUsingPageNumbers.isDefaultValue();
    }

    /**
     * Parm Info for IndexOriginalDocumentCustomPropertySpecifyingDocumentName -
     * com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_IndexOriginalDocumentCustomPropertySpecifyingDocumentName = com.selverix.d2e.parm.PropertyInfo.newObject(
            "IndexOriginalDocumentCustomPropertySpecifyingDocumentName",
            0, "com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm"),
            "A custom property whose value will be used as documentName in indexWriterOutput.");
    /**
     * A custom property whose value will be used as documentName in indexWriterOutput.
     */
    protected CustomPropertyEntryParm m_indexOriginalDocumentCustomPropertySpecifyingDocumentName = new com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm();

    /**
     * Get method for the IndexOriginalDocumentCustomPropertySpecifyingDocumentName property.
     * 
     * @return CustomPropertyEntryParm which holds the object value.
     */
    public CustomPropertyEntryParm getIndexOriginalDocumentCustomPropertySpecifyingDocumentName() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetIndexOriginalDocumentCustomPropertySpecifyingDocumentName;
        dc.entry();
        CustomPropertyEntryParm ret = m_indexOriginalDocumentCustomPropertySpecifyingDocumentName;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the IndexOriginalDocumentCustomPropertySpecifyingDocumentName property.
     * 
     * @param value - new value for the method to use.
     */
    public void setIndexOriginalDocumentCustomPropertySpecifyingDocumentName(CustomPropertyEntryParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetIndexOriginalDocumentCustomPropertySpecifyingDocumentName;
        dc.entry();
        m_indexOriginalDocumentCustomPropertySpecifyingDocumentName = value;
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null) {
            m_indexOriginalDocumentCustomPropertySpecifyingDocumentName.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Parm Info for LargeDocumentOptions -
     * com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_LargeDocumentOptions = com.selverix.d2e.parm.PropertyInfo.newObject("LargeDocumentOptions",
            0, "com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm"),
            "Specifies options for handling Large Documents");
    /**
     * Specifies options for handling Large Documents
     */
    protected LargeDocumentOptionsParm m_largeDocumentOptions = new com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm();

    /**
     * Get method for the LargeDocumentOptions property.
     * 
     * @return LargeDocumentOptionsParm which holds the object value.
     */
    public LargeDocumentOptionsParm getLargeDocumentOptions() {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetLargeDocumentOptions;
        dc.entry();
        LargeDocumentOptionsParm ret = m_largeDocumentOptions;
        dc.exit(ret);
        return ret;
    }

    /**
     * Set method for the LargeDocumentOptions property.
     * 
     * @param value - new value for the method to use.
     */
    public void setLargeDocumentOptions(LargeDocumentOptionsParm value) {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetLargeDocumentOptions;
        dc.entry();
        m_largeDocumentOptions = value;
        if (m_largeDocumentOptions != null) {
            m_largeDocumentOptions.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    /**
     * Method which returns the value of the object, including parent's items.
     */
    public Object getParmByName(String sName) {
        // indexFilter is looked up only under its lower-case-first spelling, but the match ignores
        // case.
        Object ret = null;
        if (sName.equalsIgnoreCase("indexXft")) {
            ret = m_indexXft;
        } else if (sName.equalsIgnoreCase("indexTle")) {
            ret = m_indexTle;
        } else if (sName.equalsIgnoreCase("indexComments")) {
            ret = m_indexComments;
        } else if (sName.equalsIgnoreCase("indexCustomProperties")) {
            ret = m_indexCustomProperties;
        } else if (sName.equalsIgnoreCase("indexPage")) {
            ret = m_indexPage;
        } else if (sName.equalsIgnoreCase("indexFilter")) {
            // Primitive properties come back as their resolved string form, not as the item
            // object.
            ret = m_indexFilter.getValueAsString();
        } else if (sName.equalsIgnoreCase("indexInfo")) {
            ret = m_indexInfo;
        } else if (sName.equalsIgnoreCase("filterProperties")) {
            ret = m_filterProperties;
        } else if (sName.equalsIgnoreCase("docBreakEnabled")) {
            ret = m_docBreakEnabled.getValueAsString();
        } else if (sName.equalsIgnoreCase("docBreaking")) {
            ret = m_docBreaking;
        } else if (sName.equalsIgnoreCase("indexEntryChangeOptions")) {
            ret = m_indexEntryChangeOptions;
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentOffsets")) {
            ret = m_indexOriginalDocumentOffsets.getValueAsString();
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentUsingPageNumbers")) {
            ret = m_indexOriginalDocumentUsingPageNumbers.getValueAsString();
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentCustomPropertySpecifyingDocumentName")) {
            ret = m_indexOriginalDocumentCustomPropertySpecifyingDocumentName;
        } else if (sName.equalsIgnoreCase("largeDocumentOptions")) {
            ret = m_largeDocumentOptions;
        }
        // A null result falls through to the base class, so a sub-object field that is null here
        // is also looked up by name in the base class.
        if (ret == null) {
            ret = super.getParmByName(sName);
        }
        return ret;
    }

    /**
     * Method to get a parm value.
     * 
     * @param sName The name of the parm.
     * @return the unresolved value of the parm, or null if it is not one of this
     *         class's parms.
     */
    public Object getUnresolvedValueByName(String sName) {
        // Unlike getParmByName, there is no fallback to the base class; a name this class does not
        // own returns null.
        Object ret = null;
        if (sName.equalsIgnoreCase("indexXft")) {
            ret = m_indexXft;
        } else if (sName.equalsIgnoreCase("indexTle")) {
            ret = m_indexTle;
        } else if (sName.equalsIgnoreCase("indexComments")) {
            ret = m_indexComments;
        } else if (sName.equalsIgnoreCase("indexCustomProperties")) {
            ret = m_indexCustomProperties;
        } else if (sName.equalsIgnoreCase("indexPage")) {
            ret = m_indexPage;
        } else if (sName.equalsIgnoreCase("indexFilter")) {
            // For primitives the raw text is returned, before any job variables are resolved.
            ret = m_indexFilter.getUnresolvedValue();
        } else if (sName.equalsIgnoreCase("indexInfo")) {
            ret = m_indexInfo;
        } else if (sName.equalsIgnoreCase("filterProperties")) {
            ret = m_filterProperties;
        } else if (sName.equalsIgnoreCase("docBreakEnabled")) {
            ret = m_docBreakEnabled.getUnresolvedValue();
        } else if (sName.equalsIgnoreCase("docBreaking")) {
            ret = m_docBreaking;
        } else if (sName.equalsIgnoreCase("indexEntryChangeOptions")) {
            ret = m_indexEntryChangeOptions;
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentOffsets")) {
            ret = m_indexOriginalDocumentOffsets.getUnresolvedValue();
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentUsingPageNumbers")) {
            ret = m_indexOriginalDocumentUsingPageNumbers.getUnresolvedValue();
        } else if (sName.equalsIgnoreCase("indexOriginalDocumentCustomPropertySpecifyingDocumentName")) {
            ret = m_indexOriginalDocumentCustomPropertySpecifyingDocumentName;
        } else if (sName.equalsIgnoreCase("largeDocumentOptions")) {
            ret = m_largeDocumentOptions;
        }
        return ret;
    }

    /**
     * One shared info instance serves every handler of this type.
     */
    public final static IndexerParmInfo PARM_INFO = new IndexerParmInfo();

    public com.selverix.d2e.parm.IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Names are matched without regard to case; a name this class does not own goes to the base
     * class.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String strName) {
        PropertyInfo pInfo = null;
        if (strName.equalsIgnoreCase("indexXft")) {
            pInfo = PROPERTY_INFO_IndexXft;
        } else if (strName.equalsIgnoreCase("indexTle")) {
            pInfo = PROPERTY_INFO_IndexTle;
        } else if (strName.equalsIgnoreCase("indexComments")) {
            pInfo = PROPERTY_INFO_IndexComments;
        } else if (strName.equalsIgnoreCase("indexCustomProperties")) {
            pInfo = PROPERTY_INFO_IndexCustomProperties;
        } else if (strName.equalsIgnoreCase("indexPage")) {
            pInfo = PROPERTY_INFO_IndexPage;
        } else if (strName.equalsIgnoreCase("indexFilter")) {
            pInfo = PROPERTY_INFO_IndexFilter;
        } else if (strName.equalsIgnoreCase("indexInfo")) {
            pInfo = PROPERTY_INFO_IndexInfo;
        } else if (strName.equalsIgnoreCase("filterProperties")) {
            pInfo = PROPERTY_INFO_FilterProperties;
        } else if (strName.equalsIgnoreCase("docBreakEnabled")) {
            pInfo = PROPERTY_INFO_DocBreakEnabled;
        } else if (strName.equalsIgnoreCase("docBreaking")) {
            pInfo = PROPERTY_INFO_DocBreaking;
        } else if (strName.equalsIgnoreCase("indexEntryChangeOptions")) {
            pInfo = PROPERTY_INFO_IndexEntryChangeOptions;
        } else if (strName.equalsIgnoreCase("indexOriginalDocumentOffsets")) {
            pInfo = PROPERTY_INFO_IndexOriginalDocumentOffsets;
        } else if (strName.equalsIgnoreCase("indexOriginalDocumentUsingPageNumbers")) {
            pInfo = PROPERTY_INFO_IndexOriginalDocumentUsingPageNumbers;
        } else if (strName.equalsIgnoreCase("indexOriginalDocumentCustomPropertySpecifyingDocumentName")) {
            pInfo = PROPERTY_INFO_IndexOriginalDocumentCustomPropertySpecifyingDocumentName;
        } else if (strName.equalsIgnoreCase("largeDocumentOptions")) {
            pInfo = PROPERTY_INFO_LargeDocumentOptions;
        }
        if (pInfo == null) {
            pInfo = super.getParmInfoByName(strName);
        }
        return pInfo;
    }

    /**
     * since some of the apps parms have some special apps style stuff, this will
     * stating if we are using standard styling.
     * 
     * @return true if the parms should be accessed using standard generated style.
     */
    public boolean isStandardStyle() {
        // conventional parms is always standard style...
        return true;
    }

    /**
     * returns an parm handler for the parm name
     * 
     * @param strName name of the parm to retrieve.
     * @return either this object or a sub object to this object which has the
     *         specified parm name
     *
     */
    public ParmHandler getParmObjectByName(String strName) {
        // Only sub-object properties are handled here; a primitive name, an unknown name, or a
        // null sub-object is passed to the base class.
        ParmHandler ph = null;

        if (strName.equalsIgnoreCase("indexXft")) {
            ph = m_indexXft;
        } else if (strName.equalsIgnoreCase("indexTle")) {
            ph = m_indexTle;
        } else if (strName.equalsIgnoreCase("indexComments")) {
            ph = m_indexComments;
        } else if (strName.equalsIgnoreCase("indexCustomProperties")) {
            ph = m_indexCustomProperties;
        } else if (strName.equalsIgnoreCase("indexPage")) {
            ph = m_indexPage;
        } else if (strName.equalsIgnoreCase("indexInfo")) {
            ph = m_indexInfo;
        } else if (strName.equalsIgnoreCase("filterProperties")) {
            ph = m_filterProperties;
        } else if (strName.equalsIgnoreCase("docBreaking")) {
            ph = m_docBreaking;
        } else if (strName.equalsIgnoreCase("indexEntryChangeOptions")) {
            ph = m_indexEntryChangeOptions;
        } else if (strName.equalsIgnoreCase("indexOriginalDocumentCustomPropertySpecifyingDocumentName")) {
            ph = m_indexOriginalDocumentCustomPropertySpecifyingDocumentName;
        } else if (strName.equalsIgnoreCase("largeDocumentOptions")) {
            ph = m_largeDocumentOptions;
        }
        if (ph == null)
            ph = super.getParmObjectByName(strName);
        return ph;
    }

    /**
     * applies the given parm object to this object as the specified parm. Parm
     * handlers for a specific class can override this.
     * 
     * @param strName name of the parm handler to replace.
     * @param ph      the parm handler to apply.
     * @throws ParmException when it fails.
     */
    public void applyParmObjectByName(String strName, ParmHandler ph) throws ParmException {
        // Each case casts to the field's declared type, so a handler of another type throws
        // ClassCastException. The setter then attaches the job-variable resolver.
        if (strName.equalsIgnoreCase("indexXft")) {
            setIndexXft((com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm) ph);
        } else if (strName.equalsIgnoreCase("indexTle")) {
            setIndexTle((com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm) ph);
        } else if (strName.equalsIgnoreCase("indexComments")) {
            setIndexComments((com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm) ph);
        } else if (strName.equalsIgnoreCase("indexCustomProperties")) {
            setIndexCustomProperties((com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm) ph);
        } else if (strName.equalsIgnoreCase("indexPage")) {
            setIndexPage((com.selverix.d2e.xdc.component.indexer.parm.IndexPageParm) ph);
        } else if (strName.equalsIgnoreCase("indexInfo")) {
            setIndexInfo((com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm) ph);
        } else if (strName.equalsIgnoreCase("filterProperties")) {
            setFilterProperties((com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm) ph);
        } else if (strName.equalsIgnoreCase("docBreaking")) {
            setDocBreaking((com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm) ph);
        } else if (strName.equalsIgnoreCase("indexEntryChangeOptions")) {
            setIndexEntryChangeOptions((com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm) ph);
        } else if (strName.equalsIgnoreCase("indexOriginalDocumentCustomPropertySpecifyingDocumentName")) {
            setIndexOriginalDocumentCustomPropertySpecifyingDocumentName(
                    (com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm) ph);
        } else if (strName.equalsIgnoreCase("largeDocumentOptions")) {
            setLargeDocumentOptions((com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm) ph);
        } else {
            super.applyParmObjectByName(strName, ph);
        }
    }

    // End Access Methods
    // ===================================================================================

    public String getParmDefaultNode() {
        // Used as the element tag when toWriter gets no tag.
        return "Indexer";
    }

    // ===================================================================================
    // External location handling
    // ===========================================
    private String m_poExternalLocation = null;

    /**
     * True only after a non-empty location has been set.
     */
    public boolean isExternal() {
        return m_poExternalLocation != null;
    }

    public boolean canBeExternal() {
        return true;
    }

    public void setPoExternalLocation(String poExternalLocation) {
        // An empty string is stored as null, so setting "" marks the object as not external.
        if (poExternalLocation == null || poExternalLocation.length() == 0) {
            m_poExternalLocation = null;
        } else {
            m_poExternalLocation = poExternalLocation;
        }
    }

    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }

    //setPoJobVarResolvers
    public void setPoJobVarResolver(JobVarResolver jvResolver) {
        // The resolver is passed to every non-null sub-object, so the whole tree resolves job
        // variables the same way. A sub-object set to null later gets the resolver from its
        // setter.
        super.setPoJobVarResolver(jvResolver);
        if (m_indexXft != null)
            m_indexXft.setPoJobVarResolver(jvResolver);
        if (m_indexTle != null)
            m_indexTle.setPoJobVarResolver(jvResolver);
        if (m_indexComments != null)
            m_indexComments.setPoJobVarResolver(jvResolver);
        if (m_indexCustomProperties != null)
            m_indexCustomProperties.setPoJobVarResolver(jvResolver);
        if (m_indexPage != null)
            m_indexPage.setPoJobVarResolver(jvResolver);
        if (m_indexInfo != null)
            m_indexInfo.setPoJobVarResolver(jvResolver);
        if (m_filterProperties != null)
            m_filterProperties.setPoJobVarResolver(jvResolver);
        if (m_docBreaking != null)
            m_docBreaking.setPoJobVarResolver(jvResolver);
        if (m_indexEntryChangeOptions != null)
            m_indexEntryChangeOptions.setPoJobVarResolver(jvResolver);
        if (m_indexOriginalDocumentCustomPropertySpecifyingDocumentName != null)
            m_indexOriginalDocumentCustomPropertySpecifyingDocumentName.setPoJobVarResolver(jvResolver);
        if (m_largeDocumentOptions != null)
            m_largeDocumentOptions.setPoJobVarResolver(jvResolver);
    }
}
