/*
 * Holds the configuration of an index writer as typed property items (an enabled flag, an indexer
 * name, a per-file index flag, a writer type and a custom class name) plus six nested option
 * objects, on top of the ParmHandler base. Values come in as strings through setParmByName or as
 * typed values through the setters. They are kept in the property items and go out through
 * getParmByName, toWriter or toReportString. Each override handles this handler's own names and
 * members first and then hands the rest to the superclass. Any nested option object can be
 * replaced or set to null, and every method that touches one checks for null first. Setting a
 * nested object passes it the current job variable resolver, so it resolves variables the same way
 * as its parent.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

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

/**
 * Parameter handler for the index writer settings.
 */
public abstract class IndexWriterParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * There is one debug context per traced method. Each method copies its context into a local
     * with the same name and wraps its body in entry and exit calls.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.clone");
    private static final DebugContext m_dcGetOnDemandOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getOnDemandOptions");
    private static final DebugContext m_dcSetOnDemandOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setOnDemandOptions");
    private static final DebugContext m_dcGetXmlOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getXmlOptions");
    private static final DebugContext m_dcSetXmlOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setXmlOptions");
    private static final DebugContext m_dcGetFileNetOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getFileNetOptions");
    private static final DebugContext m_dcSetFileNetOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setFileNetOptions");
    private static final DebugContext m_dcGetRepositoryOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getRepositoryOptions");
    private static final DebugContext m_dcSetRepositoryOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setRepositoryOptions");
    private static final DebugContext m_dcGetInfowebOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getInfowebOptions");
    private static final DebugContext m_dcSetInfowebOptions = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setInfowebOptions");
    private static final DebugContext m_dcGetCustomWriterSetting = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.getCustomWriterSetting");
    private static final DebugContext m_dcSetCustomWriterSetting = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParmHandler.setCustomWriterSetting");

    /**
     * Applied before this handler opens its element, and applied again after each nested object is
     * written. That way this handler's remaining output always uses the attributes-on-many-lines
     * layout, whatever layout a nested object chose.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Puts every item on its ordinary (not preferred) default as soon as the superclass
     * constructor returns. Instance field initializers have already run at that point, so every
     * item and the default nested objects exist when privateInit touches them.
     */
    public IndexWriterParmHandler() {
        super();
        privateInit(false);
    }

    /**
     * Resets this handler's own items and nested objects before the superclass resets its part.
     */
    public void init() {
        final DebugContext m_dcInit = IndexWriterParmHandler.m_dcInit;
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * With usePreferred true, items that support preferred defaults take them; with false, the
     * result matches init().
     */
    public void init(final boolean usePreferred) {
        final DebugContext m_dcInit = IndexWriterParmHandler.m_dcInit;
        m_dcInit.entry();
        privateInit(usePreferred);
        // The superclass may reject the preferred form. Any exception is caught, and its plain
        // init() is used instead, so this method never fails because of the superclass.
        try {
            super.init(usePreferred);
        }
        catch (final Exception e) {
        	super.init();
        }
        // Runs the item reset a second time after the superclass step, so this handler's preferred
        // values are the last ones applied.
        if (usePreferred) privateInit(usePreferred);
        m_dcInit.exit();
    }
    /**
     * Applies preferred defaults only to items and non-null nested objects that report they handle
     * them. Unlike privateInit, the other items keep their current values instead of being reset.
     */
    protected void initPreferredDefaults() {
        if (this.m_enabled.handlesPreferredDefaults()) {
            this.m_enabled.init(true);
        }
        if (this.m_indexerName.handlesPreferredDefaults()) {
            this.m_indexerName.init(true);
        }
        if (this.m_createIndividualIndexFiles.handlesPreferredDefaults()) {
            this.m_createIndividualIndexFiles.init(true);
        }
        if (this.m_indexWriterType.handlesPreferredDefaults()) {
            this.m_indexWriterType.init(true);
        }
        // A nested slot can be null after a setter or applyParmObjectByName call, so each slot is
        // checked before its getter result is used.
        if (this.m_onDemandOptions != null) {
        	if (getOnDemandOptions().handlesPreferredDefaults()) {	
        		getOnDemandOptions().init(true);
        	}
        }
        if (this.m_xmlOptions != null) {
        	if (getXmlOptions().handlesPreferredDefaults()) {	
        		getXmlOptions().init(true);
        	}
        }
        if (this.m_fileNetOptions != null) {
        	if (getFileNetOptions().handlesPreferredDefaults()) {	
        		getFileNetOptions().init(true);
        	}
        }
        if (this.m_repositoryOptions != null) {
        	if (getRepositoryOptions().handlesPreferredDefaults()) {	
        		getRepositoryOptions().init(true);
        	}
        }
        if (this.m_infowebOptions != null) {
        	if (getInfowebOptions().handlesPreferredDefaults()) {	
        		getInfowebOptions().init(true);
        	}
        }
        if (this.m_customWriterClass.handlesPreferredDefaults()) {
            this.m_customWriterClass.init(true);
        }
        if (this.m_customWriterSetting != null) {
        	if (getCustomWriterSetting().handlesPreferredDefaults()) {	
        		getCustomWriterSetting().init(true);
        	}
        }
        // The superclass step runs last and any exception from it is dropped, so a failure there
        // leaves the items set above as they are.
        try {super.init(true);}catch(Exception e){}
    }
    /**
     * Resets every item and every non-null nested object. Items that handle preferred defaults get
     * init(usePreferred) and the rest get plain init(), so with usePreferred false every item ends
     * up on its ordinary default.
     */
    private void privateInit(final boolean usePreferred) {
        if (this.m_enabled.handlesPreferredDefaults()) {
            this.m_enabled.init(usePreferred);
        }
        else {
            this.m_enabled.init();
        }
        if (this.m_indexerName.handlesPreferredDefaults()) {
            this.m_indexerName.init(usePreferred);
        }
        else {
            this.m_indexerName.init();
        }
        if (this.m_createIndividualIndexFiles.handlesPreferredDefaults()) {
            this.m_createIndividualIndexFiles.init(usePreferred);
        }
        else {
            this.m_createIndividualIndexFiles.init();
        }
        if (this.m_indexWriterType.handlesPreferredDefaults()) {
            this.m_indexWriterType.init(usePreferred);
        }
        else {
            this.m_indexWriterType.init();
        }
        if (this.m_onDemandOptions != null) {
        	if (this.m_onDemandOptions.handlesPreferredDefaults()) {	
        		m_onDemandOptions.init(usePreferred);
        	}
        	else {
        		m_onDemandOptions.init();
        	}
        }
        if (this.m_xmlOptions != null) {
        	if (this.m_xmlOptions.handlesPreferredDefaults()) {	
        		m_xmlOptions.init(usePreferred);
        	}
        	else {
        		m_xmlOptions.init();
        	}
        }
        if (this.m_fileNetOptions != null) {
        	if (this.m_fileNetOptions.handlesPreferredDefaults()) {	
        		m_fileNetOptions.init(usePreferred);
        	}
        	else {
        		m_fileNetOptions.init();
        	}
        }
        if (this.m_repositoryOptions != null) {
        	if (this.m_repositoryOptions.handlesPreferredDefaults()) {	
        		m_repositoryOptions.init(usePreferred);
        	}
        	else {
        		m_repositoryOptions.init();
        	}
        }
        if (this.m_infowebOptions != null) {
        	if (this.m_infowebOptions.handlesPreferredDefaults()) {	
        		m_infowebOptions.init(usePreferred);
        	}
        	else {
        		m_infowebOptions.init();
        	}
        }
        if (this.m_customWriterClass.handlesPreferredDefaults()) {
            this.m_customWriterClass.init(usePreferred);
        }
        else {
            this.m_customWriterClass.init();
        }
        if (this.m_customWriterSetting != null) {
        	if (this.m_customWriterSetting.handlesPreferredDefaults()) {	
        		m_customWriterSetting.init(usePreferred);
        	}
        	else {
        		m_customWriterSetting.init();
        	}
        }
    }

    /* Sets a property by its name, parsing the value from a String. */
    public void setParmByName( String name, String value ) throws ParmException {

        // Aliases the static context under the same name so the body reads identically in every
        // traced method.
        final DebugContext m_dcSetParmByName = IndexWriterParmHandler.m_dcSetParmByName;
        m_dcSetParmByName.entry();
        // The level check comes first so the message string is built only when level 5 logging is
        // on.
        if (m_dcSetParmByName.isEnabled(5)) { m_dcSetParmByName.log(5, "name=" + name + " : value=" + value ); }
        // Names match case-insensitively, so "enabled", "ENABLED" and "Enabled" all reach
        // parseEnabled. Only the five primitive properties are parsed here; nested option objects
        // are set through applyParmObjectByName instead.
        if (name.equalsIgnoreCase("Enabled")) {
            parseEnabled(value);
        }
        else if (name.equalsIgnoreCase("IndexerName")) {
            parseIndexerName(value);
        }
        else if (name.equalsIgnoreCase("CreateIndividualIndexFiles")) {
            parseCreateIndividualIndexFiles(value);
        }
        else if (name.equalsIgnoreCase("IndexWriterType")) {
            parseIndexWriterType(value);
        }
        else if (name.equalsIgnoreCase("CustomWriterClass")) {
            parseCustomWriterClass(value);
        }
        else {
            // Names this handler does not own, including the nested object names, go to the
            // superclass, which decides whether an unknown name is an error.
            super.setParmByName( name, value );
        }
        m_dcSetParmByName.exit();

    }

    /**
     * Writes this object using the specified IParmObjectWriter.
     * @param writer the IParmObjectWriter to use when writing the attributes
     * @param useClassName if true, the implementing class name is passed when starting the element
     * @param nodeName name that should be used to tag this node; the default node name is used if empty
     */
    public void toWriter(IParmObjectWriter writer, boolean useClassName, String nodeName) throws IOException {
        // A null or empty node name falls back to getParmDefaultNode, which gives "IndexWriter".
        // The same name is used to open and to close the element so the two always match.
        String rightNodeName = nodeName;
        if (rightNodeName==null || rightNodeName.length()==0) rightNodeName = getParmDefaultNode();
        writer.setWritingTips( WRITING_TIPS);
        // With useClassName true, the runtime class name is passed when the element is opened, so
        // a subclass instance is written under its own class name.
        if (useClassName) {
            writer.startElement( rightNodeName, this.getClass().getName() );
        }
        else {
            writer.startElement( rightNodeName );
        }
        // Attributes are written before nested elements, and the element is closed only after
        // both.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement( rightNodeName );
    }

    protected void writePrimatives(final IParmObjectWriter writer) throws IOException {
        // An attribute is written if the writer asks for defaults, if the item is resolvable, or
        // if its value differs from the default. For example, enabled set to false differs from
        // its "true" default and is written even when wantsDefaults is false, while enabled left
        // at true is skipped.
        boolean wantsAll = writer.wantsDefaults();
        if (wantsAll || m_enabled.isResolvable() || (!isEnabledDefaultValue())) {
            // The unresolved value is written rather than the resolved one, so an expression in
            // the value goes out as the text it came in as.
            writer.writePrimativeAsAttribute( "enabled", m_enabled.getUnresolvedValue() );
        }
        if (wantsAll || m_indexerName.isResolvable() || (!isIndexerNameDefaultValue())) {
            writer.writePrimativeAsAttribute( "indexerName", m_indexerName.getUnresolvedValue() );
        }
        if (wantsAll || m_createIndividualIndexFiles.isResolvable() || (!isCreateIndividualIndexFilesDefaultValue())) {
            writer.writePrimativeAsAttribute( "createIndividualIndexFiles", m_createIndividualIndexFiles.getUnresolvedValue() );
        }
        if (wantsAll || m_indexWriterType.isResolvable() || (!isIndexWriterTypeDefaultValue())) {
            writer.writePrimativeAsAttribute( "indexWriterType", m_indexWriterType.getUnresolvedValue() );
        }
        if (wantsAll || m_customWriterClass.isResolvable() || (!isCustomWriterClassDefaultValue())) {
            writer.writePrimativeAsAttribute( "customWriterClass", m_customWriterClass.getUnresolvedValue() );
        }

        // The superclass attributes follow this handler's attributes inside the same element.
        super.writePrimatives(writer);
    }


    protected void writeObjects(final IParmObjectWriter writer) throws IOException {
        boolean foundSubs;
        // Nested objects follow their own switch, wantsDefaultObjects, which is separate from the
        // wantsDefaults flag that controls attributes.
        boolean wantsAll = writer.wantsDefaultObjects();
        if (m_onDemandOptions != null) {
            // A non-null result from resolveSubTypes forces the nested object to be written even
            // if it is at its defaults, and the same flag is passed on to writeObject. A null slot
            // is never written.
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParm") != null;
        	if (foundSubs || (wantsAll) || (!getOnDemandOptions().isDefault() )) {
	            writeObject(writer, getOnDemandOptions(), foundSubs, "onDemandOptions");
	            // Restores this handler's layout after the nested object may have set its own.
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }
        if (m_xmlOptions != null) {
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParm") != null;
        	if (foundSubs || (wantsAll) || (!getXmlOptions().isDefault() )) {
	            writeObject(writer, getXmlOptions(), foundSubs, "xmlOptions");
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }
        if (m_fileNetOptions != null) {
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParm") != null;
        	if (foundSubs || (wantsAll) || (!getFileNetOptions().isDefault() )) {
	            writeObject(writer, getFileNetOptions(), foundSubs, "fileNetOptions");
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }
        if (m_repositoryOptions != null) {
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParm") != null;
        	if (foundSubs || (wantsAll) || (!getRepositoryOptions().isDefault() )) {
	            writeObject(writer, getRepositoryOptions(), foundSubs, "repositoryOptions");
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }
        if (m_infowebOptions != null) {
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParm") != null;
        	if (foundSubs || (wantsAll) || (!getInfowebOptions().isDefault() )) {
	            writeObject(writer, getInfowebOptions(), foundSubs, "infowebOptions");
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }
        if (m_customWriterSetting != null) {
            foundSubs = resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm") != null;
        	if (foundSubs || (wantsAll) || (!getCustomWriterSetting().isDefault() )) {
	            writeObject(writer, getCustomWriterSetting(), foundSubs, "customWriterSetting");
	            writer.setWritingTips( WRITING_TIPS);
        	}
        }


        // The superclass's nested objects are written after this handler's six, inside the same
        // element.
        super.writeObjects( writer );
    }

    /**
     * Returns true only if all five primitive items are at their defaults, every non-null nested
     * object reports isDefault, and the superclass agrees. A null nested slot does not make the
     * handler non-default. The checks stop at the first item that is not at its default.
     */
    public boolean isDefault() {
        if (isEnabledDefaultValue() == false) {
            return false;
        }
        if (isIndexerNameDefaultValue() == false) {
            return false;
        }
        if (isCreateIndividualIndexFilesDefaultValue() == false) {
            return false;
        }
        if (isIndexWriterTypeDefaultValue() == false) {
            return false;
        }
        if (isCustomWriterClassDefaultValue() == false) {
            return false;
        }
        if (m_onDemandOptions != null) {
        	if (getOnDemandOptions().isDefault() == false) {
	            return false;
        	}
        }
        if (m_xmlOptions != null) {
        	if (getXmlOptions().isDefault() == false) {
	            return false;
        	}
        }
        if (m_fileNetOptions != null) {
        	if (getFileNetOptions().isDefault() == false) {
	            return false;
        	}
        }
        if (m_repositoryOptions != null) {
        	if (getRepositoryOptions().isDefault() == false) {
	            return false;
        	}
        }
        if (m_infowebOptions != null) {
        	if (getInfowebOptions().isDefault() == false) {
	            return false;
        	}
        }
        if (m_customWriterSetting != null) {
        	if (getCustomWriterSetting().isDefault() == false) {
	            return false;
        	}
        }

        return super.isDefault();
    }

    /**
     * Compares every item and nested slot of this class, then leaves the final answer to the
     * superclass.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        // An instanceof test is used, so any two subclass instances can compare equal if all the
        // fields match.
        if (!(other instanceof IndexWriterParmHandler )) {
            return false;
        }

        final IndexWriterParmHandler src = (IndexWriterParmHandler)other;

        if (!m_enabled.equals(src.m_enabled)) {
            return false;
        }
        if (!m_indexerName.equals(src.m_indexerName)) {
            return false;
        }
        if (!m_createIndividualIndexFiles.equals(src.m_createIndividualIndexFiles)) {
            return false;
        }
        if (!m_indexWriterType.equals(src.m_indexWriterType)) {
            return false;
        }
        // Null-safe slot comparison: two null slots match, a null slot never matches a non-null
        // one, and two non-null slots are compared with the nested object's equals.
        if (m_onDemandOptions == null ? src.m_onDemandOptions != null : !m_onDemandOptions.equals(src.m_onDemandOptions)) {
            return false;
        }
        if (m_xmlOptions == null ? src.m_xmlOptions != null : !m_xmlOptions.equals(src.m_xmlOptions)) {
            return false;
        }
        if (m_fileNetOptions == null ? src.m_fileNetOptions != null : !m_fileNetOptions.equals(src.m_fileNetOptions)) {
            return false;
        }
        if (m_repositoryOptions == null ? src.m_repositoryOptions != null : !m_repositoryOptions.equals(src.m_repositoryOptions)) {
            return false;
        }
        if (m_infowebOptions == null ? src.m_infowebOptions != null : !m_infowebOptions.equals(src.m_infowebOptions)) {
            return false;
        }
        if (!m_customWriterClass.equals(src.m_customWriterClass)) {
            return false;
        }
        if (m_customWriterSetting == null ? src.m_customWriterSetting != null : !m_customWriterSetting.equals(src.m_customWriterSetting)) {
            return false;
        }

        // The superclass gets the original argument so it can check its own fields.
        return super.equals(other);
    }

    /**
     * Convenience form that starts an empty buffer and returns the finished report as a string.
     */
    public String toReportString(final int indentLevel) {
        return toReportString(indentLevel, new StringBuffer() ).toString();
    }

    /**
     * Appends to the caller's buffer and returns that same buffer, so nested reports can write
     * straight into their parent's output.
     */
    public StringBuffer toReportString(final int indentLevel, final StringBuffer toBuff) {
        final DebugContext m_dcToString = IndexWriterParmHandler.m_dcToString;
        m_dcToString.entry();

        StringBuffer output = toBuff;

        m_enabled.fillReportBuffer( output, indentLevel );
        output.append( LINE_SEPARATOR );
        m_indexerName.fillReportBuffer( output, indentLevel );
        output.append( LINE_SEPARATOR );
        m_createIndividualIndexFiles.fillReportBuffer( output, indentLevel );
        output.append( LINE_SEPARATOR );
        m_indexWriterType.fillReportBuffer( output, indentLevel );
        output.append( LINE_SEPARATOR );
        // Each nested object's header line gets its indentation here, because the header has no
        // property item that would indent it.
        fillWithIndentation( output, indentLevel );
        if (m_onDemandOptions != null) {
	        output.append( "OnDemandOptions...");
	        output.append(LINE_SEPARATOR);
	        // Nested objects report four columns deeper than their parent. For example, a handler
	        // reported at indent 2 puts its OnDemandOptions lines at indent 6.
	        getOnDemandOptions().toReportString( indentLevel + 4, output );
        }
        else {
	        // A null slot is still listed with an explicit "= null" line, so the report always
	        // shows all six nested names in a fixed order.
	        output.append( "OnDemandOptions = null");
        }
        output.append( LINE_SEPARATOR );
        fillWithIndentation( output, indentLevel );
        if (m_xmlOptions != null) {
	        output.append( "XmlOptions...");
	        output.append(LINE_SEPARATOR);
	        getXmlOptions().toReportString( indentLevel + 4, output );
        }
        else {
	        output.append( "XmlOptions = null");
        }
        output.append( LINE_SEPARATOR );
        fillWithIndentation( output, indentLevel );
        if (m_fileNetOptions != null) {
	        output.append( "FileNetOptions...");
	        output.append(LINE_SEPARATOR);
	        getFileNetOptions().toReportString( indentLevel + 4, output );
        }
        else {
	        output.append( "FileNetOptions = null");
        }
        output.append( LINE_SEPARATOR );
        fillWithIndentation( output, indentLevel );
        if (m_repositoryOptions != null) {
	        output.append( "RepositoryOptions...");
	        output.append(LINE_SEPARATOR);
	        getRepositoryOptions().toReportString( indentLevel + 4, output );
        }
        else {
	        output.append( "RepositoryOptions = null");
        }
        output.append( LINE_SEPARATOR );
        fillWithIndentation( output, indentLevel );
        if (m_infowebOptions != null) {
	        output.append( "InfowebOptions...");
	        output.append(LINE_SEPARATOR);
	        getInfowebOptions().toReportString( indentLevel + 4, output );
        }
        else {
	        output.append( "InfowebOptions = null");
        }
        output.append( LINE_SEPARATOR );
        m_customWriterClass.fillReportBuffer( output, indentLevel );
        output.append( LINE_SEPARATOR );
        fillWithIndentation( output, indentLevel );
        if (m_customWriterSetting != null) {
	        output.append( "CustomWriterSetting...");
	        output.append(LINE_SEPARATOR);
	        getCustomWriterSetting().toReportString( indentLevel + 4, output );
        }
        else {
	        output.append( "CustomWriterSetting = null");
        }
        // The superclass output follows the CustomWriterSetting entry directly, with no line
        // separator added between them here.
        super.toReportString( indentLevel, output );
        m_dcToString.exit();
        return output;
    }

    public Object clone() throws CloneNotSupportedException {
        final DebugContext m_dcClone = IndexWriterParmHandler.m_dcClone;
        m_dcClone.entry();
        // The superclass clone copies fields shallowly. Each field below is then replaced so the
        // clone shares no mutable state with this handler.
        final IndexWriterParmHandler clone = (IndexWriterParmHandler)super.clone();

        // Each property item is cloned with the new handler as its owner, so the copy is bound to
        // the clone and not to this instance.
        clone.m_enabled = (PropertyItemBoolean)m_enabled.clone( clone );
        clone.m_indexerName = (PropertyItemString)m_indexerName.clone( clone );
        clone.m_createIndividualIndexFiles = (PropertyItemBoolean)m_createIndividualIndexFiles.clone( clone );
        clone.m_indexWriterType = (PropertyItemEnum_IndexWriterType)m_indexWriterType.clone( clone );
        // Nested objects are deep-cloned through their own clone. A null slot stays null, because
        // the shallow copy already holds null there.
        if (m_onDemandOptions != null) {
            clone.m_onDemandOptions = (OnDemandIndexWriterParm)m_onDemandOptions.clone( );
        }
        if (m_xmlOptions != null) {
            clone.m_xmlOptions = (XmlIndexWriterParm)m_xmlOptions.clone( );
        }
        if (m_fileNetOptions != null) {
            clone.m_fileNetOptions = (FileNetIndexWriterParm)m_fileNetOptions.clone( );
        }
        if (m_repositoryOptions != null) {
            clone.m_repositoryOptions = (RepositoryIndexWriterParm)m_repositoryOptions.clone( );
        }
        if (m_infowebOptions != null) {
            clone.m_infowebOptions = (InfowebIndexWriterParm)m_infowebOptions.clone( );
        }
        clone.m_customWriterClass = (PropertyItemString)m_customWriterClass.clone( clone );
        if (m_customWriterSetting != null) {
            clone.m_customWriterSetting = (WriterSettingsParm)m_customWriterSetting.clone( );
        }

        m_dcClone.exit();
        return clone;
    }

    /**
     * Static metadata shared by all instances. getParmInfoByName also returns it, and the item
     * built from it takes its name and settings from here.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
         new PropertyInfoBoolean( "Enabled"
                    , 0
                    , "true"
                    , "Enable or disable the writing of this index."
                    , true
                    , "true"
                 , true );

    /** Property Enabled.
      *  Enable or disable the writing of this index. */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean( this, PROPERTY_INFO_Enabled );
    /** Property Get Method.
      *  Enable or disable the writing of this index.
      *  @see #m_enabled */
    public boolean getEnabled() {
        // Reads through the item, so whatever the item does to produce its value happens on each
        // call.
        return m_enabled.getValue();
    }

    /** Property Set Method.
      *  Enable or disable the writing of this index.
      *  @see #m_enabled */
    public void setEnabled( boolean value ) throws ParmException {

        // A typed set that skips string parsing.
        m_enabled.setValue( value );

    }



    /**
     * String entry point used by setParmByName. A ParmException raised by the item reaches the
     * caller unchanged.
     */
    protected void parseEnabled( final String value ) throws ParmException {

        try {
            m_enabled.parse( value );
        }
        catch (final ParmException pex) {
            throw pex;
        }
    }



    /**
     * Used by writePrimatives to decide whether to write the attribute, and by isDefault.
     */
    public boolean isEnabledDefaultValue() {
        return m_enabled.isDefaultValue();
    }

    /**
     * Metadata for the indexer name. StringTypeEnum.ANY puts no format limit on the text.
     */
    static final PropertyInfoString PROPERTY_INFO_IndexerName =
         new PropertyInfoString( "IndexerName"
                    , 0
                    , ""
                    , "The name of the indexer component that this writer gets it's data from.  If blank, this writer will use the first indexer component registered."
                    , StringTypeEnum.ANY
                    , "" );

    /** Property IndexerName.
      *  The name of the indexer component that this writer gets it's data from.  If blank, this writer will use the first indexer component registered. */
    protected PropertyItemString m_indexerName = new PropertyItemString( this, PROPERTY_INFO_IndexerName );
    /** Property Get Method.
      *  The name of the indexer component that this writer gets it's data from.  If blank, this writer will use the first indexer component registered.
      *  @see #m_indexerName */
    public String getIndexerName() {
        // Returns the item's value as a String.
        return m_indexerName.getValue();
    }

    /** Property Set Method.
      *  The name of the indexer component that this writer gets it's data from.  If blank, this writer will use the first indexer component registered.
      *  @see #m_indexerName */
    public void setIndexerName( String value ) throws ParmException {

        // A typed set that bypasses parsing.
        m_indexerName.setValue( value );

    }



    /**
     * String entry point used by setParmByName. A ParmException from the item is passed on
     * unchanged.
     */
    protected void parseIndexerName( final String value ) throws ParmException {

        try {
            m_indexerName.parse( value );
        }
        catch (final ParmException pex) {
            throw pex;
        }
    }



    /**
     * Checked by writePrimatives and isDefault.
     */
    public boolean isIndexerNameDefaultValue() {
        return m_indexerName.isDefaultValue();
    }

    /**
     * Metadata for the per-file index flag. Its description refers to a {0} placeholder that the
     * file definition must contain when the flag is on.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_CreateIndividualIndexFiles =
         new PropertyInfoBoolean( "CreateIndividualIndexFiles"
                    , 0
                    , "false"
                    , "When this parameter is enabled, a separate index file should be created for each document/output file.  By default, a single index file is created to index all files produced.  Note that when creating separate index files, the corresponding filedef should include the {0} substitution variable placeholder to ensure a unique filename is formatted for each file."
                    , false
                    , "false"
                 , false );

    /** Property CreateIndividualIndexFiles.
      *  When this parameter is enabled, a separate index file should be created for each document/output file.  By default, a single index file is created to index all files produced.  Note that when creating separate index files, the corresponding filedef should include the {0} substitution variable placeholder to ensure a unique filename is formatted for each file. */
    protected PropertyItemBoolean m_createIndividualIndexFiles = new PropertyItemBoolean( this, PROPERTY_INFO_CreateIndividualIndexFiles );
    /** Property Get Method.
      *  When this parameter is enabled, a separate index file should be created for each document/output file.  By default, a single index file is created to index all files produced.  Note that when creating separate index files, the corresponding filedef should include the {0} substitution variable placeholder to ensure a unique filename is formatted for each file.
      *  @see #m_createIndividualIndexFiles */
    public boolean getCreateIndividualIndexFiles() {
        // Reads the current flag through the item.
        return m_createIndividualIndexFiles.getValue();
    }

    /** Property Set Method.
      *  When this parameter is enabled, a separate index file should be created for each document/output file.  By default, a single index file is created to index all files produced.  Note that when creating separate index files, the corresponding filedef should include the {0} substitution variable placeholder to ensure a unique filename is formatted for each file.
      *  @see #m_createIndividualIndexFiles */
    public void setCreateIndividualIndexFiles( boolean value ) throws ParmException {

        // A typed set that skips string parsing.
        m_createIndividualIndexFiles.setValue( value );

    }



    /**
     * String entry point used by setParmByName. A ParmException from the item propagates
     * unchanged.
     */
    protected void parseCreateIndividualIndexFiles( final String value ) throws ParmException {

        try {
            m_createIndividualIndexFiles.parse( value );
        }
        catch (final ParmException pex) {
            throw pex;
        }
    }



    /**
     * Checked by writePrimatives and isDefault.
     */
    public boolean isCreateIndividualIndexFilesDefaultValue() {
        return m_createIndividualIndexFiles.isDefaultValue();
    }

    /**
     * Lists the six accepted names and the default ONDEMAND. The inner item class hardcodes
     * ONDEMAND as its start value and default, so changing the default here also means changing it
     * there.
     */
    static final PropertyInfo PROPERTY_INFO_IndexWriterType =
         PropertyInfo.newEnum( "IndexWriterType"
                    , 0
                    , new String[] {"ONDEMAND", "XML", "FILENET", "REPOSITORY", "INFOWEB", "CUSTOM"}
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterTypeEnum"
                    , "ONDEMAND"
                    , "Option to control which type of index to write."
                    , "ONDEMAND" );
    /** Property IndexWriterType.
      *  Option to control which type of index to write. */
    protected PropertyItemEnum_IndexWriterType m_indexWriterType = new PropertyItemEnum_IndexWriterType( this, PROPERTY_INFO_IndexWriterType );

    /** Property Get Method.
      *  Option to control which type of index to write.
      *  @see #m_indexWriterType */
    public IndexWriterTypeEnum getIndexWriterType() {
        // Returns the typed value. The item runs its resolution step before returning it.
        return m_indexWriterType.getValue();
    }

    /** Property Set Method.
      *  Option to control which type of index to write.
      *  @see #m_indexWriterType */
    public void setIndexWriterType( IndexWriterTypeEnum value ) throws ParmException {
        // A typed set that also clears any pending unresolved text in the item.
        m_indexWriterType.setValue( value );

    }



    /**
     * String entry point used by setParmByName. The item's parse reports bad text as a
     * ParmException, which is passed on.
     */
    protected void parseIndexWriterType( final String value ) throws ParmException {

        try {
            m_indexWriterType.parse( value );
        }
        catch (final ParmException pex) {
            throw pex;
        }
    }



    /**
     * Calls isDefault rather than isDefaultValue, because the item class defines its own isDefault
     * against ONDEMAND.
     */
    public boolean isIndexWriterTypeDefaultValue() {
        return m_indexWriterType.isDefault();
    }

    /**
     * A primitive item whose value is an IndexWriterTypeEnum. The pending unresolved text lives in
     * the inherited m_resolvable field and the typed value in m_value.
     */
    private class PropertyItemEnum_IndexWriterType extends PropertyItemPrimitive {
        PropertyItemEnum_IndexWriterType( final ParmHandler handler, final PropertyInfo parmInfo ) {
            super( handler, parmInfo );
        }
        /**
         * Start value, matching the declared default in PROPERTY_INFO_IndexWriterType.
         */
        private IndexWriterTypeEnum m_value = IndexWriterTypeEnum.ONDEMAND;
        /**
         * Drops any pending unresolved text before resetting, so a later getValue does not
         * overwrite the reset value.
         */
        public void init() {
            super.m_resolvable = null;
            m_value = IndexWriterTypeEnum.ONDEMAND;
        }
        /**
         * Preferred and ordinary defaults are both ONDEMAND for this item, so the flag does not
         * change the outcome.
         */
        public void init(boolean usePreferred) {
            super.m_resolvable = null;
            if (usePreferred) {
            	m_value = IndexWriterTypeEnum.ONDEMAND;
            }
            else {
            	m_value = IndexWriterTypeEnum.ONDEMAND;
            }
        }

        /**
         * Goes through getValue, so any pending text is resolved before the comparison with
         * ONDEMAND.
         */
        public boolean isDefault() {
        	return getValue() == IndexWriterTypeEnum.ONDEMAND;          
        }

        /**
         * The hook that turns resolved text into the enum via IndexWriterTypeEnum.parseString.
         * Whatever that method throws on unknown text leaves this method.
         */
        protected void parseResolvedString(final String resolvedValue) throws ParmException {
            m_value = IndexWriterTypeEnum.parseString(resolvedValue);
        }

        /**
         * Calls the inherited resolveAndParse first, so a pending value is turned into m_value
         * before it is returned.
         */
        public IndexWriterTypeEnum getValue() {
            resolveAndParse();
            return m_value;
        }

        /**
         * With pending unresolved text, returns that text as is without resolving it; otherwise
         * returns the enum's string form. getParmByName therefore reports what was set, not what
         * it resolves to.
         */
        public String getValueAsString() {
            if (super.m_resolvable != null) {
                return super.m_resolvable.toString();
            }
            return m_value.toString();
        }

        /**
         * Clearing m_resolvable first makes the typed value win over any earlier string input.
         */
        public void setValue(IndexWriterTypeEnum newValue) {
            super.m_resolvable = null;
            m_value = newValue;
        }

        /**
         * Returns true if the supplied object is considered equal to this
         * object.
         */
        public boolean equals(final Object o) {
            // Objects of any other class compare unequal. For two items of this class, the first
            // test compares their resolved values by reference.
            boolean rc = false;
            if ( o instanceof PropertyItemEnum_IndexWriterType ) {
                final PropertyItemEnum_IndexWriterType src = (PropertyItemEnum_IndexWriterType)o;
                rc = (src.getValue() == getValue()) || m_value.equals(src.m_value.toString());
            } 
            return rc;
        }
    }


    /**
     * resolveSubTypes runs once, when the class is initialized, and its result is stored in this
     * metadata.
     */
    static final PropertyInfo PROPERTY_INFO_OnDemandOptions =
        PropertyInfo.newObject( "OnDemandOptions"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParm" )
                    , "The options for the OnDemand index."
                 );
    /** Property OnDemandOptions.
      *  The options for the OnDemand index. */
    protected OnDemandIndexWriterParm m_onDemandOptions = new OnDemandIndexWriterParm();

    /** Property Get Method.
      *  The options for the OnDemand index.
      *  @see #m_onDemandOptions */
    public OnDemandIndexWriterParm getOnDemandOptions() {
        // Returns the held reference itself, not a copy, so changes made through it affect this
        // handler.
        final DebugContext m_dcGetOnDemandOptions = IndexWriterParmHandler.m_dcGetOnDemandOptions;
        m_dcGetOnDemandOptions.entry();
        final OnDemandIndexWriterParm retValue = m_onDemandOptions;
        m_dcGetOnDemandOptions.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the OnDemand index.
      *  @see #m_onDemandOptions */
    public void setOnDemandOptions( OnDemandIndexWriterParm value ) {
        // Null is accepted and clears the slot. Every other method then skips OnDemand options.
        final DebugContext m_dcSetOnDemandOptions = IndexWriterParmHandler.m_dcSetOnDemandOptions;
        m_dcSetOnDemandOptions.entry();
        m_onDemandOptions = value;

        if (m_onDemandOptions != null) {
            // Passes the parent's current resolver to the new object, so an object set after
            // setPoJobVarResolver still resolves job variables.
            m_onDemandOptions.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetOnDemandOptions.exit( value );
    }

    /**
     * resolveSubTypes runs once at class initialization, and its result is kept in this metadata.
     */
    static final PropertyInfo PROPERTY_INFO_XmlOptions =
        PropertyInfo.newObject( "XmlOptions"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParm" )
                    , "The options for the XML index."
                 );
    /** Property XmlOptions.
      *  The options for the XML index. */
    protected XmlIndexWriterParm m_xmlOptions = new XmlIndexWriterParm();

    /** Property Get Method.
      *  The options for the XML index.
      *  @see #m_xmlOptions */
    public XmlIndexWriterParm getXmlOptions() {
        // Returns the live reference; changes made through it affect this handler.
        final DebugContext m_dcGetXmlOptions = IndexWriterParmHandler.m_dcGetXmlOptions;
        m_dcGetXmlOptions.entry();
        final XmlIndexWriterParm retValue = m_xmlOptions;
        m_dcGetXmlOptions.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the XML index.
      *  @see #m_xmlOptions */
    public void setXmlOptions( XmlIndexWriterParm value ) {
        // Null clears the slot. A non-null value receives the parent's resolver.
        final DebugContext m_dcSetXmlOptions = IndexWriterParmHandler.m_dcSetXmlOptions;
        m_dcSetXmlOptions.entry();
        m_xmlOptions = value;

        if (m_xmlOptions != null) {
            m_xmlOptions.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetXmlOptions.exit( value );
    }

    /**
     * resolveSubTypes runs once at class initialization, and its result is kept in this metadata.
     */
    static final PropertyInfo PROPERTY_INFO_FileNetOptions =
        PropertyInfo.newObject( "FileNetOptions"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriterParm" )
                    , "The options for the FileNet index."
                 );
    /** Property FileNetOptions.
      *  The options for the FileNet index. */
    protected FileNetIndexWriterParm m_fileNetOptions = new FileNetIndexWriterParm();

    /** Property Get Method.
      *  The options for the FileNet index.
      *  @see #m_fileNetOptions */
    public FileNetIndexWriterParm getFileNetOptions() {
        // Returns the live reference, not a copy.
        final DebugContext m_dcGetFileNetOptions = IndexWriterParmHandler.m_dcGetFileNetOptions;
        m_dcGetFileNetOptions.entry();
        final FileNetIndexWriterParm retValue = m_fileNetOptions;
        m_dcGetFileNetOptions.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the FileNet index.
      *  @see #m_fileNetOptions */
    public void setFileNetOptions( FileNetIndexWriterParm value ) {
        // Null clears the slot. A non-null value receives the parent's resolver.
        final DebugContext m_dcSetFileNetOptions = IndexWriterParmHandler.m_dcSetFileNetOptions;
        m_dcSetFileNetOptions.entry();
        m_fileNetOptions = value;

        if (m_fileNetOptions != null) {
            m_fileNetOptions.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetFileNetOptions.exit( value );
    }

    /**
     * resolveSubTypes runs once at class initialization, and its result is kept in this metadata.
     */
    static final PropertyInfo PROPERTY_INFO_RepositoryOptions =
        PropertyInfo.newObject( "RepositoryOptions"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParm" )
                    , "The options for the ES Repository index."
                 );
    /** Property RepositoryOptions.
      *  The options for the ES Repository index. */
    protected RepositoryIndexWriterParm m_repositoryOptions = new RepositoryIndexWriterParm();

    /** Property Get Method.
      *  The options for the ES Repository index.
      *  @see #m_repositoryOptions */
    public RepositoryIndexWriterParm getRepositoryOptions() {
        // Returns the live reference, not a copy.
        final DebugContext m_dcGetRepositoryOptions = IndexWriterParmHandler.m_dcGetRepositoryOptions;
        m_dcGetRepositoryOptions.entry();
        final RepositoryIndexWriterParm retValue = m_repositoryOptions;
        m_dcGetRepositoryOptions.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the ES Repository index.
      *  @see #m_repositoryOptions */
    public void setRepositoryOptions( RepositoryIndexWriterParm value ) {
        // Null clears the slot. A non-null value receives the parent's resolver.
        final DebugContext m_dcSetRepositoryOptions = IndexWriterParmHandler.m_dcSetRepositoryOptions;
        m_dcSetRepositoryOptions.entry();
        m_repositoryOptions = value;

        if (m_repositoryOptions != null) {
            m_repositoryOptions.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetRepositoryOptions.exit( value );
    }

    /**
     * resolveSubTypes runs once at class initialization, and its result is kept in this metadata.
     */
    static final PropertyInfo PROPERTY_INFO_InfowebOptions =
        PropertyInfo.newObject( "InfowebOptions"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParm" )
                    , "The options for the Infoweb index."
                 );
    /** Property InfowebOptions.
      *  The options for the Infoweb index. */
    protected InfowebIndexWriterParm m_infowebOptions = new InfowebIndexWriterParm();

    /** Property Get Method.
      *  The options for the Infoweb index.
      *  @see #m_infowebOptions */
    public InfowebIndexWriterParm getInfowebOptions() {
        // Returns the live reference, not a copy.
        final DebugContext m_dcGetInfowebOptions = IndexWriterParmHandler.m_dcGetInfowebOptions;
        m_dcGetInfowebOptions.entry();
        final InfowebIndexWriterParm retValue = m_infowebOptions;
        m_dcGetInfowebOptions.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the Infoweb index.
      *  @see #m_infowebOptions */
    public void setInfowebOptions( InfowebIndexWriterParm value ) {
        // Null clears the slot. A non-null value receives the parent's resolver.
        final DebugContext m_dcSetInfowebOptions = IndexWriterParmHandler.m_dcSetInfowebOptions;
        m_dcSetInfowebOptions.entry();
        m_infowebOptions = value;

        if (m_infowebOptions != null) {
            m_infowebOptions.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetInfowebOptions.exit( value );
    }

    /**
     * Metadata for the custom writer class name. StringTypeEnum.ANY puts no format limit on the
     * text.
     */
    static final PropertyInfoString PROPERTY_INFO_CustomWriterClass =
         new PropertyInfoString( "CustomWriterClass"
                    , 0
                    , ""
                    , "The package and classname of the custom index writer."
                    , StringTypeEnum.ANY
                    , "" );

    /** Property CustomWriterClass.
      *  The package and classname of the custom index writer. */
    protected PropertyItemString m_customWriterClass = new PropertyItemString( this, PROPERTY_INFO_CustomWriterClass );
    /** Property Get Method.
      *  The package and classname of the custom index writer.
      *  @see #m_customWriterClass */
    public String getCustomWriterClass() {
        // Returns the class name text held by the item.
        return m_customWriterClass.getValue();
    }

    /** Property Set Method.
      *  The package and classname of the custom index writer.
      *  @see #m_customWriterClass */
    public void setCustomWriterClass( String value ) throws ParmException {

        // A typed set that bypasses parsing.
        m_customWriterClass.setValue( value );

    }



    /**
     * String entry point used by setParmByName. A ParmException from the item is passed on
     * unchanged.
     */
    protected void parseCustomWriterClass( final String value ) throws ParmException {

        try {
            m_customWriterClass.parse( value );
        }
        catch (final ParmException pex) {
            throw pex;
        }
    }



    /**
     * Checked by writePrimatives and isDefault.
     */
    public boolean isCustomWriterClassDefaultValue() {
        return m_customWriterClass.isDefaultValue();
    }

    /**
     * resolveSubTypes runs once at class initialization, and its result is kept in this metadata.
     */
    static final PropertyInfo PROPERTY_INFO_CustomWriterSetting =
        PropertyInfo.newObject( "CustomWriterSetting"
                    , 0
                    , "com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm"
                    , resolveSubTypes( "com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm" )
                    , "The options your custom index writer."
                 );
    /** Property CustomWriterSetting.
      *  The options for the custom index writer. */
    protected WriterSettingsParm m_customWriterSetting = new WriterSettingsParm();

    /** Property Get Method.
      *  The options for the custom index writer.
      *  @see #m_customWriterSetting */
    public WriterSettingsParm getCustomWriterSetting() {
        // Returns the live reference, not a copy.
        final DebugContext m_dcGetCustomWriterSetting = IndexWriterParmHandler.m_dcGetCustomWriterSetting;
        m_dcGetCustomWriterSetting.entry();
        final WriterSettingsParm retValue = m_customWriterSetting;
        m_dcGetCustomWriterSetting.exit( retValue );
        return retValue;
    }

    /** Property Set Method.
      *  The options for the custom index writer.
      *  @see #m_customWriterSetting */
    public void setCustomWriterSetting( WriterSettingsParm value ) {
        // Null clears the slot. A non-null value receives the parent's resolver.
        final DebugContext m_dcSetCustomWriterSetting = IndexWriterParmHandler.m_dcSetCustomWriterSetting;
        m_dcSetCustomWriterSetting.entry();
        m_customWriterSetting = value;

        if (m_customWriterSetting != null) {
            m_customWriterSetting.setPoJobVarResolver( getPoJobVarResolver());
        }
        m_dcSetCustomWriterSetting.exit( value );
    }


    /**
     * Primitive properties come back as strings, and these can be unresolved text. Nested
     * properties come back as the live objects.
     */
    public Object getParmByName( final String name ) {
        Object retValue = null;
        if (name.equalsIgnoreCase("Enabled")) {
            retValue = m_enabled.getValueAsString();
        }
        else if (name.equalsIgnoreCase("IndexerName")) {
            retValue = m_indexerName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("CreateIndividualIndexFiles")) {
            retValue = m_createIndividualIndexFiles.getValueAsString();
        }
        else if (name.equalsIgnoreCase("IndexWriterType")) {
            retValue = m_indexWriterType.getValueAsString();
        }
        else if (name.equalsIgnoreCase("OnDemandOptions")) {
            // The object itself is returned, not a copy.
            retValue = m_onDemandOptions;
        }
        else if (name.equalsIgnoreCase("XmlOptions")) {
            retValue = m_xmlOptions;
        }
        else if (name.equalsIgnoreCase("FileNetOptions")) {
            retValue = m_fileNetOptions;
        }
        else if (name.equalsIgnoreCase("RepositoryOptions")) {
            retValue = m_repositoryOptions;
        }
        else if (name.equalsIgnoreCase("InfowebOptions")) {
            retValue = m_infowebOptions;
        }
        else if (name.equalsIgnoreCase("CustomWriterClass")) {
            retValue = m_customWriterClass.getValueAsString();
        }
        else if (name.equalsIgnoreCase("CustomWriterSetting")) {
            retValue = m_customWriterSetting;
        }

        // The superclass is also asked when a name matched but its slot is null. A nested object
        // set to null therefore falls through to the superclass's lookup.
        if (retValue == null) {
            retValue = super.getParmByName( name );
        }
        return retValue;
    }

    /**
     * Like getParmByName but returns raw unresolved values. Unlike getParmByName it never asks the
     * superclass, so an unknown name, or a nested slot that is null, gives null.
     */
    public Object getUnresolvedValueByName( final String name ) {
        Object retValue = null;
        if (name.equalsIgnoreCase("Enabled")) {
            retValue = m_enabled.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("IndexerName")) {
            retValue = m_indexerName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("CreateIndividualIndexFiles")) {
            retValue = m_createIndividualIndexFiles.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("IndexWriterType")) {
            retValue = m_indexWriterType.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("OnDemandOptions")) {
            retValue = m_onDemandOptions;
        }
        else if (name.equalsIgnoreCase("XmlOptions")) {
            retValue = m_xmlOptions;
        }
        else if (name.equalsIgnoreCase("FileNetOptions")) {
            retValue = m_fileNetOptions;
        }
        else if (name.equalsIgnoreCase("RepositoryOptions")) {
            retValue = m_repositoryOptions;
        }
        else if (name.equalsIgnoreCase("InfowebOptions")) {
            retValue = m_infowebOptions;
        }
        else if (name.equalsIgnoreCase("CustomWriterClass")) {
            retValue = m_customWriterClass.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("CustomWriterSetting")) {
            retValue = m_customWriterSetting;
        }

        return retValue;
    }

    /**
     * A single metadata instance shared by every handler of this class.
     */
    public final static IndexWriterParmInfo PARM_INFO = new IndexWriterParmInfo();

    public IParmInfo getParmInfo() {
         return PARM_INFO;
    }

    /** Get a PropertyInfo for a named property for this object.
      *
      * @param name the property to get the PropertyInfo for
      * @return a PropertyInfo for name or null if not found
      */
     public PropertyInfo getParmInfoByName(final String name) {
        // Case-insensitive lookup over all eleven names of this class, covering primitive and
        // nested properties alike. Anything else goes to the superclass.
        PropertyInfo info = null;
        if (name.equalsIgnoreCase( "Enabled")) {
            info = PROPERTY_INFO_Enabled;
        }
        else if (name.equalsIgnoreCase( "IndexerName")) {
            info = PROPERTY_INFO_IndexerName;
        }
        else if (name.equalsIgnoreCase( "CreateIndividualIndexFiles")) {
            info = PROPERTY_INFO_CreateIndividualIndexFiles;
        }
        else if (name.equalsIgnoreCase( "IndexWriterType")) {
            info = PROPERTY_INFO_IndexWriterType;
        }
        else if (name.equalsIgnoreCase( "OnDemandOptions")) {
            info = PROPERTY_INFO_OnDemandOptions;
        }
        else if (name.equalsIgnoreCase( "XmlOptions")) {
            info = PROPERTY_INFO_XmlOptions;
        }
        else if (name.equalsIgnoreCase( "FileNetOptions")) {
            info = PROPERTY_INFO_FileNetOptions;
        }
        else if (name.equalsIgnoreCase( "RepositoryOptions")) {
            info = PROPERTY_INFO_RepositoryOptions;
        }
        else if (name.equalsIgnoreCase( "InfowebOptions")) {
            info = PROPERTY_INFO_InfowebOptions;
        }
        else if (name.equalsIgnoreCase( "CustomWriterClass")) {
            info = PROPERTY_INFO_CustomWriterClass;
        }
        else if (name.equalsIgnoreCase( "CustomWriterSetting")) {
            info = PROPERTY_INFO_CustomWriterSetting;
        }

        if (info == null) {
            info = super.getParmInfoByName( name );
        }
        return info;
    }

	/**
	 * Always true for this handler.
	 */
	public boolean isStandardStyle() {
		return true;
	}

    /** Get a Parm Object for a named property of this object.
      *
      * @param name the property to get the object by
      * @return the Parm Object or null if not found
      */
    public ParmHandler getParmObjectByName(final String name) {
        // Only the six nested option names are matched here. A primitive name, or a nested slot
        // that is null, ends in the superclass lookup.
        ParmHandler retObj = null;
        if (name.equalsIgnoreCase( "OnDemandOptions")) {
            retObj = m_onDemandOptions;
        }
        else if (name.equalsIgnoreCase( "XmlOptions")) {
            retObj = m_xmlOptions;
        }
        else if (name.equalsIgnoreCase( "FileNetOptions")) {
            retObj = m_fileNetOptions;
        }
        else if (name.equalsIgnoreCase( "RepositoryOptions")) {
            retObj = m_repositoryOptions;
        }
        else if (name.equalsIgnoreCase( "InfowebOptions")) {
            retObj = m_infowebOptions;
        }
        else if (name.equalsIgnoreCase( "CustomWriterSetting")) {
            retObj = m_customWriterSetting;
        }

        if (retObj == null) {
            retObj = super.getParmObjectByName( name );
        }

        return retObj;
    }

    /** Apply a Parm Object for a named property of this object.
      * 
      * @param objName the property to apply the object to
      * @param anObj the parm object to apply
      * @throws ParmException if the parm object cannot be applied
      */
    public void applyParmObjectByName(final String objName, final ParmHandler anObj) throws ParmException {
        // The cast matches the slot's type, so an object of a different class fails with a
        // ClassCastException before any slot changes. Null is allowed and clears the slot.
        if (objName.equalsIgnoreCase( "OnDemandOptions")) {
            setOnDemandOptions( (OnDemandIndexWriterParm)anObj );
        }
        else if (objName.equalsIgnoreCase( "XmlOptions")) {
            setXmlOptions( (XmlIndexWriterParm)anObj );
        }
        else if (objName.equalsIgnoreCase( "FileNetOptions")) {
            setFileNetOptions( (FileNetIndexWriterParm)anObj );
        }
        else if (objName.equalsIgnoreCase( "RepositoryOptions")) {
            setRepositoryOptions( (RepositoryIndexWriterParm)anObj );
        }
        else if (objName.equalsIgnoreCase( "InfowebOptions")) {
            setInfowebOptions( (InfowebIndexWriterParm)anObj );
        }
        else if (objName.equalsIgnoreCase( "CustomWriterSetting")) {
            setCustomWriterSetting( (WriterSettingsParm)anObj );
        }
        else {
            // Unmatched names go to the superclass, which may reject them with a ParmException.
            super.applyParmObjectByName( objName, anObj );
        }
    }

    /**
     * Used by toWriter when the caller gives no node name.
     */
    public String getParmDefaultNode() {
        return "IndexWriter";
    }



    /**
     * Null means not external. isExternal is true only after a non-empty location has been set.
     */
    private String m_poExternalLocation = null;
    public boolean isExternal() {
        return m_poExternalLocation!=null;
    }
    public boolean canBeExternal() {
        return true;
    }
    /**
     * An empty string is stored as null, so isExternal turns false for both null and "".
     */
    public void setPoExternalLocation(String newLoc) {
        if ( (newLoc==null) || (newLoc.length()==0) ) {
            m_poExternalLocation = null;
        }
        else {
            m_poExternalLocation = newLoc;
        }
    }
    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }

	/**
	 * Sets the resolver on this handler first, then passes it to each nested object that is not
	 * null. Objects set later get it through their setters, which read it back with
	 * getPoJobVarResolver.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
        if (m_onDemandOptions != null) {
        	m_onDemandOptions.setPoJobVarResolver( resolver );
        }
        if (m_xmlOptions != null) {
        	m_xmlOptions.setPoJobVarResolver( resolver );
        }
        if (m_fileNetOptions != null) {
        	m_fileNetOptions.setPoJobVarResolver( resolver );
        }
        if (m_repositoryOptions != null) {
        	m_repositoryOptions.setPoJobVarResolver( resolver );
        }
        if (m_infowebOptions != null) {
        	m_infowebOptions.setPoJobVarResolver( resolver );
        }
        if (m_customWriterSetting != null) {
        	m_customWriterSetting.setPoJobVarResolver( resolver );
        }
	}
}
