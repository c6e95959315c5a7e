/*
 * Holds the resource-group extraction options of a parameter object: ten boolean switches (nine
 * export flags plus No5A) and ten output file-definition lists, one for the resource group and one
 * for each exported resource kind. Values come in by name through setParmByName and
 * applyParmObjectByName, or through the typed setters. They go out through toWriter, which writes
 * changed or resolvable booleans as attributes and non-default lists as child elements, and
 * through toReportString. The booleans are created once with the object and only re-initialised,
 * while privateInit builds new FileDefList objects on every call of init, so lists set before an
 * init are replaced. Name lookups ignore case and pass names this class does not match to
 * ParmHandler, and setPoJobVarResolver hands one resolver to all ten lists.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Abstract, so only subclasses are instantiated; the option fields are protected, so subclasses
 * can read and replace them directly.
 */
public abstract class ResGroupOptionParmHandler extends ParmHandler implements IHasPreferredDefaults {

	/**
	 * Java runs the field initialisers, which create the ten PropertyItemBoolean items with this
	 * handler as owner, after super() returns and before the rest of this body, so privateInit
	 * below finds every boolean item non-null.
	 */
	public ResGroupOptionParmHandler() {
		super();
		// Starts without preferred defaults and creates all ten lists, so each getter returns a
		// list as soon as construction ends.
		privateInit(false);
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 */
	public void init() {
		// Both init variants trace under this one debug context, so their entries appear under the
		// same init name.
		final DebugContext dc = m_dcInit;
		dc.entry();
		// This class's items and lists are reset before ParmHandler resets its own part; the new
		// lists replace any that were put in earlier through the setters or applyParmObjectByName.
		privateInit(false);
		super.init();
		dc.exit();
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
	 */
	public void init(boolean preferredDefaults) {
		final DebugContext dc = m_dcInit;
		dc.entry();
		// First pass: builds the lists and initialises the booleans in the requested mode before
		// the superclass runs its own init.
		privateInit(preferredDefaults);
		// If the superclass throws any Exception for the preferred-default init, the plain
		// super.init() is run instead, so this step never passes an exception to the caller.
		try {
			super.init(preferredDefaults);		
		} catch (Exception xcp) {
			super.init();
		}
		// With preferred defaults, privateInit runs a second time after the superclass init, so
		// this class's lists and booleans end in the state privateInit gives them, whatever
		// super.init did. For example, init(true) creates every FileDefList twice and keeps the
		// second set; with false the first pass stands.
		if (preferredDefaults) {
			privateInit(preferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Unlike init(true), this walks the existing items and lists instead of rebuilding them. It
	 * calls init(true) only on those whose handlesPreferredDefaults is true, so list objects set
	 * earlier stay the same objects. Nothing happens to an item or list that does not handle
	 * preferred defaults.
	 */
	protected void initPreferredDefaults() {
		// lets the preferred default initialization of the contained
		// properties and file definitions propagate up the object hierarchy
		if (getFdResGroupOut().handlesPreferredDefaults()) { getFdResGroupOut().init(true); }
		// Each boolean is followed by its own list, the same pairing used in privateInit and
		// toReportString; the resource-group list is handled first on its own.
		if (m_exportOverlays.handlesPreferredDefaults()) { m_exportOverlays.init(true); }
		if (getFdExportOverlays().handlesPreferredDefaults()) { getFdExportOverlays().init(true); }
		if (m_exportPageSegs.handlesPreferredDefaults()) { m_exportPageSegs.init(true); }
		if (getFdExportPageSegs().handlesPreferredDefaults()) { getFdExportPageSegs().init(true); }		
		if (m_exportGocaObjects.handlesPreferredDefaults()) { m_exportGocaObjects.init(true); }
		if (getFdExportGocaObjects().handlesPreferredDefaults()) { getFdExportGocaObjects().init(true); }
		if (m_exportBcocaObjects.handlesPreferredDefaults()) { m_exportBcocaObjects.init(true); }
		if (getFdExportBcocaObjects().handlesPreferredDefaults()) { getFdExportBcocaObjects().init(true); }
		if (m_exportIocaObjects.handlesPreferredDefaults()) { m_exportIocaObjects.init(true); }
		if (getFdExportIocaObjects().handlesPreferredDefaults()) { getFdExportIocaObjects().init(true); }
		if (m_exportAfpFonts.handlesPreferredDefaults()) { m_exportAfpFonts.init(true); }
		if (getFdExportAfpFonts().handlesPreferredDefaults()) { getFdExportAfpFonts().init(true); }
		if (m_exportOpenTypeFonts.handlesPreferredDefaults()) { m_exportOpenTypeFonts.init(true); }
		if (getFdExportOpenTypeFonts().handlesPreferredDefaults()) { getFdExportOpenTypeFonts().init(true); }			
		if (m_exportFormDefs.handlesPreferredDefaults()) { m_exportFormDefs.init(true); }
		if (getFdExportFormDefs().handlesPreferredDefaults()) { getFdExportFormDefs().init(true); }
		if (m_exportPageDefs.handlesPreferredDefaults()) { m_exportPageDefs.init(true); }
		if (getFdExportPageDefs().handlesPreferredDefaults()) { getFdExportPageDefs().init(true); }
		// No5A comes last and has no list of its own.
		if (m_no5A.handlesPreferredDefaults()) { m_no5A.init(true); }
		// The superclass part is given preferred defaults too. Any Exception it throws is
		// swallowed here, with no fallback, unlike init(boolean), which retries with super.init().
		try {
			super.init(true);
		} catch (Exception xcp) {
		}
	}

	/**
	 * Builds all ten FileDefList fields anew from their FILEDEF_INFO constants and re-initialises
	 * the ten boolean items in place. A boolean gets init(preferredDefaults) only when it reports
	 * handlesPreferredDefaults; otherwise it gets plain init() and the flag is not passed to it.
	 */
	private void privateInit(boolean preferredDefaults) {
        // The name string passed here matches the name in PROPERTY_INFO_FdResGroupOut; each list
        // below follows the same pattern with its own constant.
        m_fdResGroupOut = new FileDefList("FdResGroupOut", FILEDEF_INFO_FdResGroupOut);
        // Booleans are only re-initialised, never recreated, so they stay bound to the handler
        // that created them.
        if (m_exportOverlays.handlesPreferredDefaults()) {
        	m_exportOverlays.init(preferredDefaults);
        } else {
        	m_exportOverlays.init();
        }
        m_fdExportOverlays = new FileDefList("FdExportOverlays", FILEDEF_INFO_FdExportOverlays);
        if (m_exportPageSegs.handlesPreferredDefaults()) {
        	m_exportPageSegs.init(preferredDefaults);
        } else {
        	m_exportPageSegs.init();
        }
        m_fdExportPageSegs = new FileDefList("FdExportPageSegs", FILEDEF_INFO_FdExportPageSegs);
        if (m_exportGocaObjects.handlesPreferredDefaults()) {
        	m_exportGocaObjects.init(preferredDefaults);
        } else {
        	m_exportGocaObjects.init();
        }
        m_fdExportGocaObjects = new FileDefList("FdExportGocaObjects", FILEDEF_INFO_FdExportGocaObjects);
        if (m_exportBcocaObjects.handlesPreferredDefaults()) {
        	m_exportBcocaObjects.init(preferredDefaults);
        } else {
        	m_exportBcocaObjects.init();
        }
        m_fdExportBcocaObjects = new FileDefList("FdExportBcocaObjects", FILEDEF_INFO_FdExportBcocaObjects);
        if (m_exportIocaObjects.handlesPreferredDefaults()) {
        	m_exportIocaObjects.init(preferredDefaults);
        } else {
        	m_exportIocaObjects.init();
        }
        m_fdExportIocaObjects = new FileDefList("FdExportIocaObjects", FILEDEF_INFO_FdExportIocaObjects);
        if (m_exportAfpFonts.handlesPreferredDefaults()) {
        	m_exportAfpFonts.init(preferredDefaults);
        } else {
        	m_exportAfpFonts.init();
        }
        m_fdExportAfpFonts = new FileDefList("FdExportAfpFonts", FILEDEF_INFO_FdExportAfpFonts);
        // Same pattern for the OpenType-font flag as for the others; its list below uses the one
        // FiledefInfo here with a non-empty fourth argument.
        if(m_exportOpenTypeFonts.handlesPreferredDefaults()) {
        	m_exportOpenTypeFonts.init(preferredDefaults);
        } else {
        	m_exportOpenTypeFonts.init();
        }
        m_fdExportOpenTypeFonts = new FileDefList("FdExportOpenTypeFonts", FILEDEF_INFO_FdExportOpenTypeFonts);
        if (m_exportFormDefs.handlesPreferredDefaults()) {
        	m_exportFormDefs.init(preferredDefaults);
        } else {
        	m_exportFormDefs.init();
        }
        m_fdExportFormDefs = new FileDefList("FdExportFormDefs", FILEDEF_INFO_FdExportFormDefs);
        if (m_exportPageDefs.handlesPreferredDefaults()) {
        	m_exportPageDefs.init(preferredDefaults);
        } else {
        	m_exportPageDefs.init();
        }
        m_fdExportPageDefs = new FileDefList("FdExportPageDefs", FILEDEF_INFO_FdExportPageDefs);
        // No5A gets no list, so after this method ten lists and ten booleans are set up.
        if (m_no5A.handlesPreferredDefaults()) {
        	m_no5A.init(preferredDefaults);
        } else {
        	m_no5A.init();
        }
	}	

	/**
	 * Shared by init() and init(boolean).
	 */
	static final private DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.init");

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
     */
    public void setParmByName(String pc, String parmValue) throws ParmException {
    	// Dispatches a text value by name, ignoring case, to the parse method of one boolean. Only
    	// the boolean names are matched here; list names such as FdExportOverlays and every other
    	// name go to ParmHandler.setParmByName.
    	final DebugContext dc = m_dcSetParmByName;
    	dc.entry();
    	// The log text is built only when level 5 tracing is on, so the concatenation costs
    	// nothing otherwise.
    	if (dc.isEnabled(5)) {
    		dc.log(5, "name=" + pc + " : value=" + parmValue);
    	}
		if (pc.equalsIgnoreCase("ExportOverlays")) {
        	parseExportOverlays(parmValue);
        } else if (pc.equalsIgnoreCase("ExportPageSegs")) {
        	parseExportPageSegs(parmValue);
        } else if (pc.equalsIgnoreCase("ExportGocaObjects")) {
        	parseExportGocaObjects(parmValue);
        } else if (pc.equalsIgnoreCase("ExportBcocaObjects")) {
        	parseExportBcocaObjects(parmValue);
        } else if (pc.equalsIgnoreCase("ExportIocaObjects")) {
        	parseExportIocaObjects(parmValue);
        } else if (pc.equalsIgnoreCase("ExportAfpFonts")) {
        	parseExportAfpFonts(parmValue);
        } else if (pc.equalsIgnoreCase("exportFonts")) {
        	parseExportAfpFonts(parmValue);
        } else if (pc.equalsIgnoreCase("ExportOpenTypeFonts")) {
        	parseExportOpenTypeFonts(parmValue);
        } else if (pc.equalsIgnoreCase("ExportFormDefs")) {
        	parseExportFormDefs(parmValue);
        } else if (pc.equalsIgnoreCase("ExportPageDefs")) {
        	parseExportPageDefs(parmValue);
        } else if (pc.equalsIgnoreCase("No5A")) {
        	parseNo5A(parmValue);
        } else {
        	// Unmatched names are not rejected here; whether they fail is up to the superclass.
        	super.setParmByName(pc, parmValue);
        }
        dc.exit();
    }

	/**
	 * Debug context for setParmByName traces.
	 */
	static final private DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setParmByName");

    /**
     * Writes this handler as one element. A null or empty sTagName falls back to
     * getParmDefaultNode(): for example, null gives ResGroupOption unless a subclass overrides
     * that method. With includeFqCN, the runtime class name, which is that of the concrete
     * subclass, is also passed to startElement.
     */
    public void toWriter(IParmObjectWriter writer, boolean includeFqCN, String sTagName) throws java.io.IOException {
        String sTag = (sTagName != null && sTagName.length() != 0) ? sTagName : getParmDefaultNode();
        // The same tips are set again by writeObjects after each nested list, because the nested
        // lists write through this same writer.
        writer.setWritingTips(WRITING_TIPS);        
        if (includeFqCN) {
            writer.startElement(sTag, this.getClass().getName());
        } else {
            writer.startElement(sTag);
        }
        // Attributes come first from writePrimatives, then child elements from writeObjects; each
        // of the two ends with the superclass's own part.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(sTag);
    }

    /**
     * Tips requested for the element written by this class.
     */
    static final private WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter)
     */
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
        // Same rule for each boolean below: write it when the writer asks for defaults, when the
        // item is resolvable, or when its value is not the default. For example, with defaults not
        // wanted, a flag at its default that is not resolvable is left out, while one set to a
        // different value is written.
        boolean writeDefaults = writer.wantsDefaults();
		if (writeDefaults || m_exportOverlays.isResolvable() || !isExportOverlaysDefaultValue()) {
			// The unresolved value is written, so a value that still holds job-variable text is
			// saved as given rather than in resolved form.
			writer.writePrimativeAsAttribute("exportOverlays", m_exportOverlays.getUnresolvedValue());
		}
		if (writeDefaults || m_exportPageSegs.isResolvable() || !isExportPageSegsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportPageSegs", m_exportPageSegs.getUnresolvedValue());
		}
		if (writeDefaults || m_exportGocaObjects.isResolvable() || !isExportGocaObjectsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportGocaObjects", m_exportGocaObjects.getUnresolvedValue());
		}
		if (writeDefaults || m_exportBcocaObjects.isResolvable() || !isExportBcocaObjectsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportBcocaObjects", m_exportBcocaObjects.getUnresolvedValue());
		}
		if (writeDefaults || m_exportIocaObjects.isResolvable() || !isExportIocaObjectsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportIocaObjects", m_exportIocaObjects.getUnresolvedValue());
		}
		if (writeDefaults || m_exportAfpFonts.isResolvable() || !isExportAfpFontsDefaultValue()) {
			// Written as exportFonts, not exportAfpFonts; setParmByName accepts both spellings, so
			// this attribute reads back into m_exportAfpFonts.
			writer.writePrimativeAsAttribute("exportFonts", m_exportAfpFonts.getUnresolvedValue());
		}
		if (writeDefaults || m_exportOpenTypeFonts.isResolvable() || !isExportOpenTypeFontsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportOpenTypeFonts", m_exportOpenTypeFonts.getUnresolvedValue());
		}
		if (writeDefaults || m_exportFormDefs.isResolvable() || !isExportFormDefsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportFormDefs", m_exportFormDefs.getUnresolvedValue());
		}
		if (writeDefaults || m_exportPageDefs.isResolvable() || !isExportPageDefsDefaultValue()) {
			writer.writePrimativeAsAttribute("exportPageDefs", m_exportPageDefs.getUnresolvedValue());
		}
		if (writeDefaults || m_no5A.isResolvable() || !isNo5ADefaultValue()) {
			// No5A is written as no5A, the name getParmByName and getParmInfoByName match.
			writer.writePrimativeAsAttribute("no5A", m_no5A.getUnresolvedValue());
		}
        // Superclass attributes follow this class's ten.
        super.writePrimatives(writer);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
     */
    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
        // Lists are written as child elements only when the writer wants default objects or the
        // list is not default; each child is written without its class name (false).
        boolean writeDefaultObjects = writer.wantsDefaultObjects();
		if (writeDefaultObjects || !getFdResGroupOut().isDefault()) {
			// The child tag names start lower-case, matching the names getParmObjectByName and
			// applyParmObjectByName accept.
			getFdResGroupOut().toWriter(writer, false, "fdResGroupOut");
	        // A nested toWriter can set its own tips on the shared writer, so this handler's tips
	        // are restored before the next child or the superclass objects are written.
	        writer.setWritingTips(WRITING_TIPS);        
		}
		if (writeDefaultObjects || !getFdExportOverlays().isDefault()) {
			getFdExportOverlays().toWriter(writer, false, "fdExportOverlays");
	        writer.setWritingTips(WRITING_TIPS);        
		}
		if (writeDefaultObjects || !getFdExportPageSegs().isDefault()) {
			getFdExportPageSegs().toWriter(writer, false, "fdExportPageSegs");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportGocaObjects().isDefault()) {
			getFdExportGocaObjects().toWriter(writer, false, "fdExportGocaObjects");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportBcocaObjects().isDefault()) {
			getFdExportBcocaObjects().toWriter(writer, false, "fdExportBcocaObjects");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportIocaObjects().isDefault()) {
			getFdExportIocaObjects().toWriter(writer, false, "fdExportIocaObjects");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportAfpFonts().isDefault()) {
			// The AFP-font list is written under fdExportFonts; applyParmObjectByName and
			// getParmObjectByName accept that tag as well as fdExportAfpFonts.
			getFdExportAfpFonts().toWriter(writer, false, "fdExportFonts");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportOpenTypeFonts().isDefault()) {
			getFdExportOpenTypeFonts().toWriter(writer, false, "fdExportOpenTypeFonts");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportFormDefs().isDefault()) {
			getFdExportFormDefs().toWriter(writer, false, "fdExportFormDefs");
	        writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaultObjects || !getFdExportPageDefs().isDefault()) {
			getFdExportPageDefs().toWriter(writer, false, "fdExportPageDefs");
	        writer.setWritingTips(WRITING_TIPS);
		}

        // Superclass child elements follow this class's lists.
        super.writeObjects(writer);
    }
    
    /**
     * Returns true if the object is identical to the default options
     */
    public boolean isDefault() {
        // Stops at the first difference. The ten booleans are checked first, then the ten lists,
        // and only when all twenty match their defaults does the superclass decide the result.
        if (!isExportOverlaysDefaultValue()) return false;
        if (!isExportPageSegsDefaultValue()) return false;	
        if (!isExportGocaObjectsDefaultValue()) return false;
        if (!isExportBcocaObjectsDefaultValue()) return false;
        if (!isExportIocaObjectsDefaultValue()) return false;
        if (!isExportAfpFontsDefaultValue()) return false;
        if (!isExportOpenTypeFontsDefaultValue()) return false;
        if (!isExportFormDefsDefaultValue()) return false;
        if (!isExportPageDefsDefaultValue()) return false;
        if (!isNo5ADefaultValue()) return false;
        // Lists are reached through their public getters here, so a subclass that overrides a
        // getter changes what counts as default.
        if (!getFdResGroupOut().isDefault()) return false;
        if (!getFdExportOverlays().isDefault()) return false;
        if (!getFdExportPageSegs().isDefault()) return false;
        if (!getFdExportGocaObjects().isDefault()) return false;
        if (!getFdExportBcocaObjects().isDefault()) return false;
        if (!getFdExportIocaObjects().isDefault()) return false;
        if (!getFdExportAfpFonts().isDefault()) return false;
        if (!getFdExportOpenTypeFonts().isDefault()) return false;
        if (!getFdExportFormDefs().isDefault()) return false;
        if (!getFdExportPageDefs().isDefault()) return false;
        return super.isDefault();
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object otherParmObject) {
		// Any instance of this abstract type passes the type check; the concrete subclass is not
		// compared in this method.
		if (otherParmObject == null) return false;
		if (!(otherParmObject instanceof ResGroupOptionParmHandler)) return false;
		ResGroupOptionParmHandler otherHandler = (ResGroupOptionParmHandler) otherParmObject;
        			// Fields are read directly, not through getters, and each list and boolean is
        			// compared with its own equals; the first mismatch returns false.
        			if (!m_fdResGroupOut.equals(otherHandler.m_fdResGroupOut)) return (false);
			if (!m_exportOverlays.equals(otherHandler.m_exportOverlays)) return (false);
			if (!m_fdExportOverlays.equals(otherHandler.m_fdExportOverlays)) return (false);
			if (!m_exportPageSegs.equals(otherHandler.m_exportPageSegs)) return (false);
			if (!m_fdExportPageSegs.equals(otherHandler.m_fdExportPageSegs)) return (false);
			if (!m_exportGocaObjects.equals(otherHandler.m_exportGocaObjects)) return (false);
			if (!m_fdExportGocaObjects.equals(otherHandler.m_fdExportGocaObjects)) return (false);
			if (!m_exportBcocaObjects.equals(otherHandler.m_exportBcocaObjects)) return (false);
			if (!m_fdExportBcocaObjects.equals(otherHandler.m_fdExportBcocaObjects)) return (false);
			if (!m_exportIocaObjects.equals(otherHandler.m_exportIocaObjects)) return (false);
			if (!m_fdExportIocaObjects.equals(otherHandler.m_fdExportIocaObjects)) return (false);
			if (!m_exportAfpFonts.equals(otherHandler.m_exportAfpFonts)) return (false);
			if (!m_fdExportAfpFonts.equals(otherHandler.m_fdExportAfpFonts)) return (false);
			if (!m_exportOpenTypeFonts.equals(otherHandler.m_exportOpenTypeFonts)) return (false);
			if (!m_fdExportOpenTypeFonts.equals(otherHandler.m_fdExportOpenTypeFonts)) return (false);
			if (!m_exportFormDefs.equals(otherHandler.m_exportFormDefs)) return (false);
			if (!m_fdExportFormDefs.equals(otherHandler.m_fdExportFormDefs)) return (false);
			if (!m_exportPageDefs.equals(otherHandler.m_exportPageDefs)) return (false);
			if (!m_fdExportPageDefs.equals(otherHandler.m_fdExportPageDefs)) return (false);
			if (!m_no5A.equals(otherHandler.m_no5A)) return (false);
        // super.equals receives the original argument and decides only once every field here has
        // matched.
        return (super.equals(otherParmObject));
	}

    /**
     * Convenience form that starts with an empty buffer and returns its text.
     */
    public String toReportString(int indent) {
        StringBuffer buffer = new StringBuffer();
        return (toReportString(indent, buffer).toString());
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
     */
    public StringBuffer toReportString(int indent, StringBuffer buffer) {
        final DebugContext dc = m_dcToString;
        dc.entry();
        // Layout for each list: an indented label ending in three dots, a line separator, the
        // list's own report at indent+4, then another separator. Booleans report themselves
        // through fillReportBuffer at the same indent. For example, with indent 2 each list's
        // contents are reported with indent 6.
        fillWithIndentation(buffer, indent);
        buffer.append("FdResGroupOut...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdResGroupOut().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        // Each boolean's report is followed by a separator and then its own list, in the same
        // pairing order as privateInit.
        m_exportOverlays.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportOverlays...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportOverlays().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportPageSegs.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportPageSegs...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportPageSegs().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportGocaObjects.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportGocaObjects...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportGocaObjects().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportBcocaObjects.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportBcocaObjects...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportBcocaObjects().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportIocaObjects.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportIocaObjects...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportIocaObjects().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportAfpFonts.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportAfpFonts...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportAfpFonts().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportOpenTypeFonts.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportOpenTypeFonts...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportOpenTypeFonts().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportFormDefs.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportFormDefs...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportFormDefs().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_exportPageDefs.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buffer, indent);
        buffer.append("FdExportPageDefs...");
        buffer.append(ParmHandler.LINE_SEPARATOR);
        getFdExportPageDefs().toReportString(indent+4, buffer);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        // The No5A report is followed directly by the superclass report, with no separator added
        // between them.
        m_no5A.fillReportBuffer(buffer, indent);
        super.toReportString(indent, buffer);        
        dc.exit();
        // The same buffer that was passed in is returned, which is how toReportString(int) gets
        // its text.
        return buffer;
    }
    
    /**
     * Used by toReportString(int, StringBuffer); its name ends in toString.
     */
    static final private DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.toString");

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        final DebugContext dc = m_dcClone;
        dc.entry();
        // Whatever super.clone() copies, each list and boolean field of the copy is replaced
        // below, so the copy holds separate objects from this handler's.
        ResGroupOptionParmHandler clone = (ResGroupOptionParmHandler) super.clone();
        // Lists are copied with their plain clone(); the cast assumes FileDefList.clone returns a
        // FileDefList.
        clone.m_fdResGroupOut = (FileDefList) m_fdResGroupOut.clone();
		// Boolean items are cloned with the new handler as argument, just as the field
		// initialisers pass this, so each copied item is bound to the copy rather than to this
		// handler.
		clone.m_exportOverlays = (PropertyItemBoolean) m_exportOverlays.clone(clone);
		clone.m_fdExportOverlays = (FileDefList) m_fdExportOverlays.clone();
		clone.m_exportPageSegs = (PropertyItemBoolean) m_exportPageSegs.clone(clone);
		clone.m_fdExportPageSegs = (FileDefList) m_fdExportPageSegs.clone();
		clone.m_exportGocaObjects = (PropertyItemBoolean) m_exportGocaObjects.clone(clone);
		clone.m_fdExportGocaObjects = (FileDefList) m_fdExportGocaObjects.clone();
		clone.m_exportBcocaObjects = (PropertyItemBoolean) m_exportBcocaObjects.clone(clone);
		clone.m_fdExportBcocaObjects = (FileDefList) m_fdExportBcocaObjects.clone();
		clone.m_exportIocaObjects = (PropertyItemBoolean) m_exportIocaObjects.clone(clone);
		clone.m_fdExportIocaObjects = (FileDefList) m_fdExportIocaObjects.clone();
		clone.m_exportAfpFonts = (PropertyItemBoolean) m_exportAfpFonts.clone(clone);
		clone.m_fdExportAfpFonts = (FileDefList) m_fdExportAfpFonts.clone();
		clone.m_exportOpenTypeFonts = (PropertyItemBoolean) m_exportOpenTypeFonts.clone(clone);
		clone.m_fdExportOpenTypeFonts = (FileDefList) m_fdExportOpenTypeFonts.clone();
		clone.m_exportFormDefs = (PropertyItemBoolean) m_exportFormDefs.clone(clone);
		clone.m_fdExportFormDefs = (FileDefList) m_fdExportFormDefs.clone();
		clone.m_exportPageDefs = (PropertyItemBoolean) m_exportPageDefs.clone(clone);
		clone.m_fdExportPageDefs = (FileDefList) m_fdExportPageDefs.clone();
		// With No5A replaced, all twenty fields of the copy hold objects returned by clone.
		clone.m_no5A = (PropertyItemBoolean) m_no5A.clone(clone);
        dc.exit();
        return (clone);
    }

    /**
     * Debug context for clone traces.
     */
    static final private DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.clone");

	
	/**
	 * Write-mode file definition for the resource-group output, with extension res. It differs
	 * from the export definitions in its third argument, which is true here and false for all the
	 * others.
	 */
	static final FiledefInfo FILEDEF_INFO_FdResGroupOut = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, true, "", new String[]{"res"});
	/**
	 * Property metadata built from the same FiledefInfo the list is created with;
	 * getParmInfoByName returns it for fdResGroupOut.
	 */
	static final PropertyInfo PROPERTY_INFO_FdResGroupOut = PropertyInfo.newFileDef("FdResGroupOut",
	0,
	"Sets the output resource group path and file name. Use with ResGroupOptions to determine which resources will be included in the file.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdResGroupOut);

	/**
	 * Created by privateInit and replaced by setFdResGroupOut, applyParmObjectByName and clone; it
	 * is null only if null was set.
	 */
	protected FileDefList m_fdResGroupOut;
	/**
	 * Debug contexts for the getter and setter of this list.
	 */
	static final private DebugContext m_dcGetFdResGroupOut = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdResGroupOut");
	static final private DebugContext m_dcSetFdResGroupOut = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdResGroupOut");


	/**
	 * Plain getter wrapped in debug entry and exit tracing; the exit trace receives the returned
	 * list.
	 */
	public FileDefList getFdResGroupOut() {
        final DebugContext dc = m_dcGetFdResGroupOut;
        dc.entry();
        FileDefList result = m_fdResGroupOut;
        dc.exit(result);
        return result;
	}


	/**
	 * Stores the list as given, null included, then hands it this handler's current resolver, the
	 * same one setPoJobVarResolver gave the other lists. isDefault, writeObjects, toReportString
	 * and setPoJobVarResolver call methods on this field with no null check.
	 */
	public void setFdResGroupOut(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdResGroupOut;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        // The old list is dropped and not copied from; the new list replaces it entirely.
        m_fdResGroupOut = value;
        if (m_fdResGroupOut != null)
            (m_fdResGroupOut).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * Boolean metadata for ExportOverlays. All ten PropertyInfoBoolean constants here use the same
	 * arguments apart from name and description.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportOverlays = new PropertyInfoBoolean("ExportOverlays",
	0,
	"false",
	"If true, overlays will be extracted.",
	false, "false",
		false
	);
	
	/**
	 * Created with this handler as owner when the object is built; clone replaces it with a copy
	 * bound to the copy.
	 */
	protected PropertyItemBoolean m_exportOverlays = new PropertyItemBoolean(this, PROPERTY_INFO_ExportOverlays);


	/**
	 * Gives the typed value, while getParmByName gives the same item's value as a string.
	 */
	public boolean getExportOverlays() {
        return (m_exportOverlays.getValue());
	}


	/**
	 * Sets a typed value directly, without the text parsing used by setParmByName.
	 */
	public void setExportOverlays(boolean value) throws ParmException {
        m_exportOverlays.setValue(value);
	}


	/**
	 * Called by setParmByName for ExportOverlays; a ParmException from the item's parse goes to
	 * the caller unchanged.
	 */
	protected void parseExportOverlays(String value) throws ParmException {
        m_exportOverlays.parse(value);
	}


	/**
	 * Used by writePrimatives and isDefault to decide whether the flag counts as changed.
	 */
	public boolean isExportOverlaysDefaultValue() {
        return (m_exportOverlays.isDefaultValue());
	}


	/**
	 * Output definition for extracted overlays; it lists two extensions, ovl and ovr.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportOverlays = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"ovl", "ovr"});
	/**
	 * Returned by getParmInfoByName for fdExportOverlays.
	 */
	static final PropertyInfo PROPERTY_INFO_FdExportOverlays = PropertyInfo.newFileDef("FdExportOverlays",
	0,
	"Specifies the location for extracted overlays.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportOverlays);

	/**
	 * Replaced by privateInit on each init and by setFdExportOverlays.
	 */
	protected FileDefList m_fdExportOverlays;
	static final private DebugContext m_dcGetFdExportOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportOverlays");
	static final private DebugContext m_dcSetFdExportOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportOverlays");


	/**
	 * Traced getter; writeObjects, isDefault and toReportString reach the list through it.
	 */
	public FileDefList getFdExportOverlays() {
        final DebugContext dc = m_dcGetFdExportOverlays;
        dc.entry();
        FileDefList result = m_fdExportOverlays;
        dc.exit(result);
        return result;
	}


	/**
	 * Same contract as setFdResGroupOut: null is stored as given, and a non-null list gets this
	 * handler's current resolver.
	 */
	public void setFdExportOverlays(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportOverlays;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportOverlays = value;
        if (m_fdExportOverlays != null)
            (m_fdExportOverlays).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * Page-segment flag, with the same argument pattern as the other booleans.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportPageSegs = new PropertyInfoBoolean("ExportPageSegs",
	0,
	"false",
	"If true, page segments will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportPageSegs = new PropertyItemBoolean(this, PROPERTY_INFO_ExportPageSegs);


	public boolean getExportPageSegs() {
        return (m_exportPageSegs.getValue());
	}


	public void setExportPageSegs(boolean value) throws ParmException {
        m_exportPageSegs.setValue(value);
	}


	/**
	 * Reached from setParmByName for ExportPageSegs.
	 */
	protected void parseExportPageSegs(String value) throws ParmException {
        m_exportPageSegs.parse(value);
	}


	public boolean isExportPageSegsDefaultValue() {
        return (m_exportPageSegs.isDefaultValue());
	}


	/**
	 * Page-segment output definition, with the single extension psg.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportPageSegs = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"psg"});
	static final PropertyInfo PROPERTY_INFO_FdExportPageSegs = PropertyInfo.newFileDef("FdExportPageSegs",
	0,
	"Specifies the location for extracted page segments.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportPageSegs);

	protected FileDefList m_fdExportPageSegs;
	static final private DebugContext m_dcGetFdExportPageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportPageSegs");
	static final private DebugContext m_dcSetFdExportPageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportPageSegs");


	public FileDefList getFdExportPageSegs() {
        final DebugContext dc = m_dcGetFdExportPageSegs;
        dc.entry();
        FileDefList result = m_fdExportPageSegs;
        dc.exit(result);
        return result;
	}


	/**
	 * The new list takes the resolver that getPoJobVarResolver returns at this moment; a resolver
	 * set later reaches it through setPoJobVarResolver.
	 */
	public void setFdExportPageSegs(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportPageSegs;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportPageSegs = value;
        if (m_fdExportPageSegs != null)
            (m_fdExportPageSegs).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * GOCA flag; setParmByName, getParmByName and getUnresolvedValueByName all match the name
	 * ExportGocaObjects in any case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportGocaObjects = new PropertyInfoBoolean("ExportGocaObjects",
	0,
	"false",
	"If true, GOCA resource objects will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportGocaObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ExportGocaObjects);


	public boolean getExportGocaObjects() {
        return (m_exportGocaObjects.getValue());
	}


	public void setExportGocaObjects(boolean value) throws ParmException {
        m_exportGocaObjects.setValue(value);
	}


	protected void parseExportGocaObjects(String value) throws ParmException {
        m_exportGocaObjects.parse(value);
	}


	public boolean isExportGocaObjectsDefaultValue() {
        return (m_exportGocaObjects.isDefaultValue());
	}


	/**
	 * GOCA output definition with extension goca; its description limits it to objects in the
	 * resource group container.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportGocaObjects = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"goca"});
	static final PropertyInfo PROPERTY_INFO_FdExportGocaObjects = PropertyInfo.newFileDef("FdExportGocaObjects",
	0,
	"Specifies the location for extracted GOCA resource objects.  Note that this only applies to objects in the resource group container, not regular objects which are part of the page data.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportGocaObjects);

	protected FileDefList m_fdExportGocaObjects;
	static final private DebugContext m_dcGetFdExportGocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportGocaObjects");
	static final private DebugContext m_dcSetFdExportGocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportGocaObjects");


	public FileDefList getFdExportGocaObjects() {
        final DebugContext dc = m_dcGetFdExportGocaObjects;
        dc.entry();
        FileDefList result = m_fdExportGocaObjects;
        dc.exit(result);
        return result;
	}


	/**
	 * Same contract as the other list setters: null is stored, and a non-null list gets the
	 * resolver.
	 */
	public void setFdExportGocaObjects(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportGocaObjects;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportGocaObjects = value;
        if (m_fdExportGocaObjects != null)
            (m_fdExportGocaObjects).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * BCOCA flag; its description mentions resource objects without naming BCOCA, while the list's
	 * description does.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportBcocaObjects = new PropertyInfoBoolean("ExportBcocaObjects",
	0,
	"false",
	"If true, resource objects will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportBcocaObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ExportBcocaObjects);


	public boolean getExportBcocaObjects() {
        return (m_exportBcocaObjects.getValue());
	}


	public void setExportBcocaObjects(boolean value) throws ParmException {
        m_exportBcocaObjects.setValue(value);
	}


	protected void parseExportBcocaObjects(String value) throws ParmException {
        m_exportBcocaObjects.parse(value);
	}


	public boolean isExportBcocaObjectsDefaultValue() {
        return (m_exportBcocaObjects.isDefaultValue());
	}


	/**
	 * BCOCA output definition with extension bcoca.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportBcocaObjects = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"bcoca"});
	static final PropertyInfo PROPERTY_INFO_FdExportBcocaObjects = PropertyInfo.newFileDef("FdExportBcocaObjects",
	0,
	"Specifies the location for extracted BCOCA resource objects.  Note that this only applies to objects in the resource group container, not regular objects which are part of the page data.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportBcocaObjects);

	protected FileDefList m_fdExportBcocaObjects;
	static final private DebugContext m_dcGetFdExportBcocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportBcocaObjects");
	static final private DebugContext m_dcSetFdExportBcocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportBcocaObjects");


	public FileDefList getFdExportBcocaObjects() {
        final DebugContext dc = m_dcGetFdExportBcocaObjects;
        dc.entry();
        FileDefList result = m_fdExportBcocaObjects;
        dc.exit(result);
        return result;
	}


	public void setFdExportBcocaObjects(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportBcocaObjects;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportBcocaObjects = value;
        if (m_fdExportBcocaObjects != null)
            (m_fdExportBcocaObjects).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * IOCA flag, same argument pattern as the others.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportIocaObjects = new PropertyInfoBoolean("ExportIocaObjects",
	0,
	"false",
	"If true, IOCA resource objects will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportIocaObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ExportIocaObjects);


	public boolean getExportIocaObjects() {
        return (m_exportIocaObjects.getValue());
	}


	public void setExportIocaObjects(boolean value) throws ParmException {
        m_exportIocaObjects.setValue(value);
	}


	protected void parseExportIocaObjects(String value) throws ParmException {
        m_exportIocaObjects.parse(value);
	}


	public boolean isExportIocaObjectsDefaultValue() {
        return (m_exportIocaObjects.isDefaultValue());
	}


	/**
	 * IOCA output definition with extension ioca, likewise limited to resource-group container
	 * objects by its description.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportIocaObjects = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"ioca"});
	static final PropertyInfo PROPERTY_INFO_FdExportIocaObjects = PropertyInfo.newFileDef("FdExportIocaObjects",
	0,
	"Specifies the location for extracted IOCA resource objects.  Note that this only applies to objects in the resource group container, not regular objects which are part of the page data. See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportIocaObjects);

	protected FileDefList m_fdExportIocaObjects;
	static final private DebugContext m_dcGetFdExportIocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportIocaObjects");
	static final private DebugContext m_dcSetFdExportIocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportIocaObjects");


	public FileDefList getFdExportIocaObjects() {
        final DebugContext dc = m_dcGetFdExportIocaObjects;
        dc.entry();
        FileDefList result = m_fdExportIocaObjects;
        dc.exit(result);
        return result;
	}


	public void setFdExportIocaObjects(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportIocaObjects;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportIocaObjects = value;
        if (m_fdExportIocaObjects != null)
            (m_fdExportIocaObjects).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * AFP-font flag. It is known under two names in setParmByName and getParmInfoByName, but
	 * getParmByName and getUnresolvedValueByName match only exportAfpFonts.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportAfpFonts = new PropertyInfoBoolean("ExportAfpFonts",
	0,
	"false",
	"If true, Afp fonts will be extracted",
	false, "false",
		false
	);
	
	/**
	 * The one boolean that writePrimatives writes under a name different from its field,
	 * exportFonts.
	 */
	protected PropertyItemBoolean m_exportAfpFonts = new PropertyItemBoolean(this, PROPERTY_INFO_ExportAfpFonts);


	public boolean getExportAfpFonts() {
        return (m_exportAfpFonts.getValue());
	}


	public void setExportAfpFonts(boolean value) throws ParmException {
        m_exportAfpFonts.setValue(value);
	}


	/**
	 * Reached from setParmByName for both ExportAfpFonts and exportFonts.
	 */
	protected void parseExportAfpFonts(String value) throws ParmException {
        m_exportAfpFonts.parse(value);
	}


	public boolean isExportAfpFontsDefaultValue() {
        return (m_exportAfpFonts.isDefaultValue());
	}


	/**
	 * AFP-font output definition; it lists three extensions, fnt, 240 and 300, the most of any
	 * list here.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportAfpFonts = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"fnt", "240", "300"});
	static final PropertyInfo PROPERTY_INFO_FdExportAfpFonts = PropertyInfo.newFileDef("FdExportAfpFonts",
	0,
	"Specifies the location for extracted Afp fonts.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportAfpFonts);

	/**
	 * Written under the tag fdExportFonts and found by both fdExportFonts and fdExportAfpFonts.
	 */
	protected FileDefList m_fdExportAfpFonts;
	static final private DebugContext m_dcGetFdExportAfpFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportAfpFonts");
	static final private DebugContext m_dcSetFdExportAfpFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportAfpFonts");


	public FileDefList getFdExportAfpFonts() {
        final DebugContext dc = m_dcGetFdExportAfpFonts;
        dc.entry();
        FileDefList result = m_fdExportAfpFonts;
        dc.exit(result);
        return result;
	}


	/**
	 * Reached from applyParmObjectByName for both fdExportAfpFonts and fdExportFonts.
	 */
	public void setFdExportAfpFonts(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportAfpFonts;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportAfpFonts = value;
        if (m_fdExportAfpFonts != null)
            (m_fdExportAfpFonts).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * OpenType-font flag, same argument pattern as the others.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportOpenTypeFonts = new PropertyInfoBoolean("ExportOpenTypeFonts",
	0,
	"false",
	"If true, Open Type fonts will be extracted",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportOpenTypeFonts = new PropertyItemBoolean(this, PROPERTY_INFO_ExportOpenTypeFonts);


	public boolean getExportOpenTypeFonts() {
        return (m_exportOpenTypeFonts.getValue());
	}


	public void setExportOpenTypeFonts(boolean value) throws ParmException {
        m_exportOpenTypeFonts.setValue(value);
	}


	protected void parseExportOpenTypeFonts(String value) throws ParmException {
        m_exportOpenTypeFonts.parse(value);
	}


	public boolean isExportOpenTypeFontsDefaultValue() {
        return (m_exportOpenTypeFonts.isDefaultValue());
	}


	/**
	 * OpenType-font output definition with extension ttf; it is the only FiledefInfo here whose
	 * fourth argument is not empty, {nocrlf}, and FiledefInfo decides what that value does.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportOpenTypeFonts = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "{nocrlf}", new String[]{"ttf"});
	static final PropertyInfo PROPERTY_INFO_FdExportOpenTypeFonts = PropertyInfo.newFileDef("FdExportOpenTypeFonts",
	0,
	"Specifies the location for extracted Open Type fonts.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportOpenTypeFonts);

	protected FileDefList m_fdExportOpenTypeFonts;
	static final private DebugContext m_dcGetFdExportOpenTypeFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportOpenTypeFonts");
	static final private DebugContext m_dcSetFdExportOpenTypeFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportOpenTypeFonts");


	public FileDefList getFdExportOpenTypeFonts() {
        final DebugContext dc = m_dcGetFdExportOpenTypeFonts;
        dc.entry();
        FileDefList result = m_fdExportOpenTypeFonts;
        dc.exit(result);
        return result;
	}


	public void setFdExportOpenTypeFonts(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportOpenTypeFonts;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportOpenTypeFonts = value;
        if (m_fdExportOpenTypeFonts != null)
            (m_fdExportOpenTypeFonts).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * Form-definition flag.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportFormDefs = new PropertyInfoBoolean("ExportFormDefs",
	0,
	"false",
	"If true, form definitions will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportFormDefs = new PropertyItemBoolean(this, PROPERTY_INFO_ExportFormDefs);


	public boolean getExportFormDefs() {
        return (m_exportFormDefs.getValue());
	}


	public void setExportFormDefs(boolean value) throws ParmException {
        m_exportFormDefs.setValue(value);
	}


	protected void parseExportFormDefs(String value) throws ParmException {
        m_exportFormDefs.parse(value);
	}


	public boolean isExportFormDefsDefaultValue() {
        return (m_exportFormDefs.isDefaultValue());
	}


	/**
	 * Form-definition output definition with extension fdf.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportFormDefs = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"fdf"});
	static final PropertyInfo PROPERTY_INFO_FdExportFormDefs = PropertyInfo.newFileDef("FdExportFormDefs",
	0,
	"Specifies the location for extracted form definitions.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportFormDefs);

	protected FileDefList m_fdExportFormDefs;
	static final private DebugContext m_dcGetFdExportFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportFormDefs");
	static final private DebugContext m_dcSetFdExportFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportFormDefs");


	public FileDefList getFdExportFormDefs() {
        final DebugContext dc = m_dcGetFdExportFormDefs;
        dc.entry();
        FileDefList result = m_fdExportFormDefs;
        dc.exit(result);
        return result;
	}


	public void setFdExportFormDefs(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportFormDefs;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportFormDefs = value;
        if (m_fdExportFormDefs != null)
            (m_fdExportFormDefs).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * Page-definition flag.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ExportPageDefs = new PropertyInfoBoolean("ExportPageDefs",
	0,
	"false",
	"If true, page definitions will be extracted.",
	false, "false",
		false
	);
	
	protected PropertyItemBoolean m_exportPageDefs = new PropertyItemBoolean(this, PROPERTY_INFO_ExportPageDefs);


	public boolean getExportPageDefs() {
        return (m_exportPageDefs.getValue());
	}


	public void setExportPageDefs(boolean value) throws ParmException {
        m_exportPageDefs.setValue(value);
	}


	protected void parseExportPageDefs(String value) throws ParmException {
        m_exportPageDefs.parse(value);
	}


	public boolean isExportPageDefsDefaultValue() {
        return (m_exportPageDefs.isDefaultValue());
	}


	/**
	 * Page-definition output definition with extension pgd.
	 */
	static final FiledefInfo FILEDEF_INFO_FdExportPageDefs = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[]{"pgd"});
	static final PropertyInfo PROPERTY_INFO_FdExportPageDefs = PropertyInfo.newFileDef("FdExportPageDefs",
	0,
	"Specifies the location for extracted page definitions.  See \"Setting File Paths\" in the online help.",
	FILEDEF_INFO_FdExportPageDefs);

	protected FileDefList m_fdExportPageDefs;
	static final private DebugContext m_dcGetFdExportPageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.getFdExportPageDefs");
	static final private DebugContext m_dcSetFdExportPageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParmHandler.setFdExportPageDefs");


	public FileDefList getFdExportPageDefs() {
        final DebugContext dc = m_dcGetFdExportPageDefs;
        dc.entry();
        FileDefList result = m_fdExportPageDefs;
        dc.exit(result);
        return result;
	}


	/**
	 * Last of the ten list setters, with the same contract as the others.
	 */
	public void setFdExportPageDefs(FileDefList value) throws ParmException {
        final DebugContext dc = m_dcSetFdExportPageDefs;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + value);
        }
        m_fdExportPageDefs = value;
        if (m_fdExportPageDefs != null)
            (m_fdExportPageDefs).setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
	}


	/**
	 * No5A is the one boolean without a matching list, so privateInit, initPreferredDefaults and
	 * clone treat it on its own.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_No5A = new PropertyInfoBoolean("No5A",
	0,
	"false",
	"If true, extracted resources will not have 5A carriage control.  If false, 5A carriage control will be added.",
	false, "false",
		false
	);
	
	/**
	 * Owned by this handler like the export flags; clone rebinds its copy to the copy.
	 */
	protected PropertyItemBoolean m_no5A = new PropertyItemBoolean(this, PROPERTY_INFO_No5A);


	public boolean getNo5A() {
        return (m_no5A.getValue());
	}


	public void setNo5A(boolean value) throws ParmException {
        m_no5A.setValue(value);
	}


	/**
	 * Reached from setParmByName for No5A in any case.
	 */
	protected void parseNo5A(String value) throws ParmException {
        m_no5A.parse(value);
	}


	/**
	 * Checked last among the booleans in isDefault.
	 */
	public boolean isNo5ADefaultValue() {
        return (m_no5A.isDefaultValue());
	}


    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmByName(java.lang.String)
     */
    public Object getParmByName(String pc) {
        // Returns the string form of one of the ten booleans by name, ignoring case. exportFonts
        // is not matched here, so that name and all list names reach super.getParmByName.
        Object oResult = null;
        if (pc.equalsIgnoreCase("exportOverlays")) {
        	oResult = m_exportOverlays.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportPageSegs")) {
        	oResult = m_exportPageSegs.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportGocaObjects")) {
        	oResult = m_exportGocaObjects.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportBcocaObjects")) {
        	oResult = m_exportBcocaObjects.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportIocaObjects")) {
        	oResult = m_exportIocaObjects.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportAfpFonts")) {
        	oResult = m_exportAfpFonts.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportOpenTypeFonts")) {
        	oResult = m_exportOpenTypeFonts.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportFormDefs")) {
        	oResult = m_exportFormDefs.getValueAsString();
        } else if (pc.equalsIgnoreCase("exportPageDefs")) {
        	oResult = m_exportPageDefs.getValueAsString();
        } else if (pc.equalsIgnoreCase("no5A")) {
        	oResult = m_no5A.getValueAsString();
        }
		// A matched name whose item returns null also falls through to the superclass, just like
		// an unmatched name.
		if (oResult == null) {
			oResult = super.getParmByName(pc);
		}
		return (oResult);
    }

    /**
     * Returns the raw value of the Property as it was supplied by the caller.
     * <p/>
     * Essentially this is the same as doing a getParmByName dropping any calls
     * to getXXX or equivalent
     *
    * @param pc
    * @return The Value assigned to the field, possibly with Job replacement characters
    * not substituted.
     */
    public Object getUnresolvedValueByName(String pc) {
    	// Unlike getParmByName, there is no superclass fallback: any other name, including
    	// exportFonts and the list names, gives null.
    	String sResult = null;
        if (pc.equalsIgnoreCase("exportOverlays")) {
        	sResult = m_exportOverlays.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportPageSegs")) {
        	sResult = m_exportPageSegs.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportGocaObjects")) {
        	sResult = m_exportGocaObjects.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportBcocaObjects")) {
        	sResult = m_exportBcocaObjects.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportIocaObjects")) {
        	sResult = m_exportIocaObjects.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportAfpFonts")) {
        	sResult = m_exportAfpFonts.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportOpenTypeFonts")) {
        	sResult = m_exportOpenTypeFonts.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportFormDefs")) {
        	sResult = m_exportFormDefs.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("exportPageDefs")) {
        	sResult = m_exportPageDefs.getUnresolvedValue();
        } else if (pc.equalsIgnoreCase("no5A")) {
        	sResult = m_no5A.getUnresolvedValue();
        }
        // The text is returned as stored, so a value with job-variable text comes back
        // unsubstituted.
        return sResult;
    }

	/**
	 * Returns the IParmInfo for the Parm Object, which is essentially Configuration Data about the Parm Object.
	 * @see com.selverix.d2e.parm.IParmInfo
	 * @return The IParmInfo for this Parm Object
	 */
	public final static ResGroupOptionParmInfo PARM_INFO = new ResGroupOptionParmInfo();
	/**
	 * Every instance returns the same shared static PARM_INFO object.
	 */
	public IParmInfo getParmInfo() { return PARM_INFO; }

	/**
	 * Maps both boolean and list names, ignoring case, to their static PropertyInfo constants. The
	 * extra names exportFonts and fdExportFonts give the same constants as exportAfpFonts and
	 * fdExportAfpFonts; every other name goes to the superclass.
	 */
	public PropertyInfo getParmInfoByName(String pc) {
        PropertyInfo oResult = null;
		if (pc.equalsIgnoreCase("fdResGroupOut")) {
	    	oResult =  PROPERTY_INFO_FdResGroupOut;
	    } else if (pc.equalsIgnoreCase("exportOverlays")) {
        	oResult =  PROPERTY_INFO_ExportOverlays;
        } else if (pc.equalsIgnoreCase("fdExportOverlays")) {
        	oResult =  PROPERTY_INFO_FdExportOverlays;
        } else if (pc.equalsIgnoreCase("exportPageSegs")) {
        	oResult =  PROPERTY_INFO_ExportPageSegs;
        } else if (pc.equalsIgnoreCase("fdExportPageSegs")) {
        	oResult =  PROPERTY_INFO_FdExportPageSegs;
        } else if (pc.equalsIgnoreCase("exportGocaObjects")) {
        	oResult =  PROPERTY_INFO_ExportGocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportGocaObjects")) {
        	oResult =  PROPERTY_INFO_FdExportGocaObjects;
        } else if (pc.equalsIgnoreCase("exportBcocaObjects")) {
        	oResult =  PROPERTY_INFO_ExportBcocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportBcocaObjects")) {
        	oResult =  PROPERTY_INFO_FdExportBcocaObjects;
        } else if (pc.equalsIgnoreCase("exportIocaObjects")) {
        	oResult =  PROPERTY_INFO_ExportIocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportIocaObjects")) {
        	oResult =  PROPERTY_INFO_FdExportIocaObjects;
        } else if (pc.equalsIgnoreCase("exportFonts")) {
        	oResult =  PROPERTY_INFO_ExportAfpFonts;
        } else if (pc.equalsIgnoreCase("exportAfpFonts")) {
        	oResult =  PROPERTY_INFO_ExportAfpFonts;
        } else if (pc.equalsIgnoreCase("fdExportFonts")) {
        	oResult =  PROPERTY_INFO_FdExportAfpFonts;
        } else if (pc.equalsIgnoreCase("fdExportAfpFonts")) {
        	oResult =  PROPERTY_INFO_FdExportAfpFonts;
        } else if (pc.equalsIgnoreCase("exportOpenTypeFonts")) {
        	oResult =  PROPERTY_INFO_ExportOpenTypeFonts;
        } else if (pc.equalsIgnoreCase("fdExportOpenTypeFonts")) {
        	oResult =  PROPERTY_INFO_FdExportOpenTypeFonts;
        } else if (pc.equalsIgnoreCase("exportFormDefs")) {
        	oResult =  PROPERTY_INFO_ExportFormDefs;
        } else if (pc.equalsIgnoreCase("fdExportFormDefs")) {
        	oResult =  PROPERTY_INFO_FdExportFormDefs;
        } else if (pc.equalsIgnoreCase("exportPageDefs")) {
        	oResult =  PROPERTY_INFO_ExportPageDefs;
        } else if (pc.equalsIgnoreCase("fdExportPageDefs")) {
        	oResult =  PROPERTY_INFO_FdExportPageDefs;
        } else if (pc.equalsIgnoreCase("no5A")) {
        	oResult =  PROPERTY_INFO_No5A;
        }
		// The superclass is asked only when no name above matched.
		if (oResult == null) {
			oResult = super.getParmInfoByName(pc);
		}
		return (oResult);
	}

	/**
	 * Returns true unconditionally, for this class and for any subclass that does not override it.
	 */
	public boolean isStandardStyle() { return true; }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmObjectByName(java.lang.String)
     */
    public ParmHandler getParmObjectByName(String pc) {
        // Maps list names, including fdExportFonts for the AFP-font list, to the current list
        // objects themselves rather than copies, so changes made through the result reach this
        // handler. Boolean names are not matched and go to the superclass.
        Object oResult = null;
        if (pc.equalsIgnoreCase("fdResGroupOut")) {
        	oResult =  m_fdResGroupOut;
        } else if (pc.equalsIgnoreCase("fdExportOverlays")) {
        	oResult =  m_fdExportOverlays;
        } else if (pc.equalsIgnoreCase("fdExportPageSegs")) {
        	oResult =  m_fdExportPageSegs;
        } else if (pc.equalsIgnoreCase("fdExportGocaObjects")) {
        	oResult =  m_fdExportGocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportBcocaObjects")) {
        	oResult =  m_fdExportBcocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportIocaObjects")) {
        	oResult =  m_fdExportIocaObjects;
        } else if (pc.equalsIgnoreCase("fdExportAfpFonts")) {
        	oResult =  m_fdExportAfpFonts;
        } else if (pc.equalsIgnoreCase("fdExportFonts")) {
        	oResult =  m_fdExportAfpFonts;
        } else if (pc.equalsIgnoreCase("fdExportOpenTypeFonts")) {
        	oResult =  m_fdExportOpenTypeFonts;
        } else if (pc.equalsIgnoreCase("fdExportFormDefs")) {
        	oResult =  m_fdExportFormDefs;
        } else if (pc.equalsIgnoreCase("fdExportPageDefs")) {
        	oResult =  m_fdExportPageDefs;
        } 

		// A matched list field that is null also falls through to the superclass, as does any
		// unmatched name.
		if (oResult == null) {
			oResult = super.getParmObjectByName(pc);
		}

        return (ParmHandler) oResult;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName(java.lang.String, com.selverix.d2e.parm.ParmHandler)
     */
    public void applyParmObjectByName(String pc, ParmHandler value) throws com.selverix.d2e.parm.ParmException {
        // For every name matched here, value must be a FileDefList or the cast throws
        // ClassCastException. The setter then stores it and passes on this handler's resolver;
        // null is passed through as null.
        if (pc.equalsIgnoreCase("fdResGroupOut")) {
        	setFdResGroupOut((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportOverlays")) {
        	setFdExportOverlays((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportPageSegs")) {
        	setFdExportPageSegs((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportGocaObjects")) {
        	setFdExportGocaObjects((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportBcocaObjects")) {
        	setFdExportBcocaObjects((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportIocaObjects")) {
        	setFdExportIocaObjects((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportAfpFonts")) {
        	setFdExportAfpFonts((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportFonts")) {
        	setFdExportAfpFonts((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportOpenTypeFonts")) {
        	setFdExportOpenTypeFonts((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportFormDefs")) {
        	setFdExportFormDefs((FileDefList) value);
        } else if (pc.equalsIgnoreCase("fdExportPageDefs")) {
        	setFdExportPageDefs((FileDefList) value);
        } else {
        	// Unmatched names, including the boolean names, go to the superclass.
        	super.applyParmObjectByName(pc, value);
    	}
    }

    /**
     * Returns the node name used when no tag name is given for writing.
     * @return the default node name
     */
    public String getParmDefaultNode() { return "ResGroupOption"; }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
        // The superclass part is set first, then each of the ten current lists receives the same
        // resolver. Only the lists present at this call are reached: a later init builds new
        // lists, so the resolver has to be set again after init for them to get it.
        super.setPoJobVarResolver(resolver);
		m_fdResGroupOut.setPoJobVarResolver(resolver);
		m_fdExportOverlays.setPoJobVarResolver(resolver);
		m_fdExportPageSegs.setPoJobVarResolver(resolver);
		m_fdExportGocaObjects.setPoJobVarResolver(resolver);
		m_fdExportBcocaObjects.setPoJobVarResolver(resolver);
		m_fdExportIocaObjects.setPoJobVarResolver(resolver);
		m_fdExportAfpFonts.setPoJobVarResolver(resolver);
		m_fdExportOpenTypeFonts.setPoJobVarResolver(resolver);
		m_fdExportFormDefs.setPoJobVarResolver(resolver);
		m_fdExportPageDefs.setPoJobVarResolver(resolver);
    
    }


}
