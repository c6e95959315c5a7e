/*
 * Holds the settings a generated PDF opens with: a page-mode enum, five document-info strings, and
 * two nested child handlers for the open action and the viewer preferences. Each simple property
 * lives in a property item that keeps its value, default, parsing and unresolved form. This class
 * routes name-based lookups to the right item or child, and hands names it does not know to the
 * superclass, except in getUnresolvedValueByName. Writing to an IParmObjectWriter emits attributes
 * first, then child elements, and skips values still at their defaults unless the writer asks for
 * them. Setting the job variable resolver pushes it down to both children.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/*
* Parameter handler for the Acrobat open options: document info strings,
* page mode, open action and viewer preferences.
*/
public abstract class AcrobatOpenParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Debug contexts, one per traced method. Each method brackets its work with entry and exit on
	 * its own context, and setParmByName logs the name and value at level 5 only when that level
	 * is enabled.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.clone");

	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetPdfOpenAct = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.getPdfOpenAct");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetPdfOpenAct = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.setPdfOpenAct");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetViewerPreferences = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.getViewerPreferences");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetViewerPreferences = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParmHandler.setViewerPreferences");


	/**
	* Creates the object and initializes all properties to their generic defaults.
	*/
	public AcrobatOpenParmHandler() {
		// By the time the constructor body runs, the field initializers below have already created
		// every property item and both children. privateInit can therefore reset them all without
		// null checks on the six items.
		privateInit(false);
	}
	/**
	* Initializes all properties to their generic defaults.
	*/
	public void init() {
		m_dcInit.entry();
		// The local properties are reset before the superclass init, so both layers end at their
		// generic defaults.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}
	/**
	* Initializes all properties, optionally to their preferred defaults.
	* @param usePreferredDefaults whether preferred defaults are used where available.
	*/
	public void init(boolean usePreferredDefaults) {
		m_dcInit.entry();
		// The superclass may not accept the preferred-defaults variant. Any exception from it is
		// caught, and the plain generic init is used instead.
		privateInit(usePreferredDefaults);
		try { 
			super.init(usePreferredDefaults);
		}catch(Exception e) {
			super.init();
		}
		// privateInit runs a second time after the superclass call. Whatever the superclass init
		// did, this class's properties end in their preferred-default state.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}
	/**
	* Initializes all parameters to their preferred value, if they have one.  Else, are
	* initialized to their generic default value.
	*/
	protected void initPreferredDefaults() {					
		// Only members that report handling preferred defaults are reset here; the others keep
		// their current values. This differs from privateInit, which falls back to a generic init
		// for those members. A null child is skipped.
		if (m_pdfOpenAct != null && getPdfOpenAct().handlesPreferredDefaults())
				getPdfOpenAct().init(true);
		if (m_viewerPreferences != null && getViewerPreferences().handlesPreferredDefaults())
				getViewerPreferences().init(true);
		if (m_pagemode.handlesPreferredDefaults()) m_pagemode.init(true);
		if (m_pdfAuthor.handlesPreferredDefaults()) m_pdfAuthor.init(true);
		if (m_pdfCreator.handlesPreferredDefaults()) m_pdfCreator.init(true);
		if (m_pdfKeywords.handlesPreferredDefaults()) m_pdfKeywords.init(true);
		if (m_pdfSubject.handlesPreferredDefaults()) m_pdfSubject.init(true);
		if (m_pdfTitle.handlesPreferredDefaults()) m_pdfTitle.init(true);
		// A failing superclass preferred-defaults init is ignored, leaving the superclass state as
		// the failed call left it.
		try {
			super.init(true);
		}catch(Exception e) {}
	}

	/**
	* For internal use only; initializes the properties of this object with optional preferred defaults.
	*/
	private void privateInit(boolean usePreferredDefaults) {
		// The two children can be set to null through their setters, so they are checked. The six
		// property items are created with the object and assumed non-null.
		if (m_pdfOpenAct != null) {
			if (m_pdfOpenAct.handlesPreferredDefaults())
				m_pdfOpenAct.init(usePreferredDefaults);
			else
				m_pdfOpenAct.init();
		}
		if (m_viewerPreferences != null) {
			if (m_viewerPreferences.handlesPreferredDefaults())
				m_viewerPreferences.init(usePreferredDefaults);
			else
				m_viewerPreferences.init();
		}
		if (m_pagemode.handlesPreferredDefaults()) m_pagemode.init(usePreferredDefaults);
		else m_pagemode.init();
		if (m_pdfAuthor.handlesPreferredDefaults()) m_pdfAuthor.init(usePreferredDefaults);
		else m_pdfAuthor.init();
		if (m_pdfCreator.handlesPreferredDefaults()) m_pdfCreator.init(usePreferredDefaults);
		else m_pdfCreator.init();
		if (m_pdfKeywords.handlesPreferredDefaults()) m_pdfKeywords.init(usePreferredDefaults);
		else m_pdfKeywords.init();
		if (m_pdfSubject.handlesPreferredDefaults()) m_pdfSubject.init(usePreferredDefaults);
		else m_pdfSubject.init();
		if (m_pdfTitle.handlesPreferredDefaults()) m_pdfTitle.init(usePreferredDefaults);
		else m_pdfTitle.init();
	}

	/**
	* Set a parameter's value by its name rather than using a
	* setter method. 
	* @param name The parameter name.
	* @param value The value as a string.
	* @exception ParmException
	*/
	public void setParmByName(String name, String value) throws ParmException {
		m_dcSetParmByName.entry();
		if(m_dcSetParmByName.isEnabled(5))m_dcSetParmByName.log(5,"name="+name+" : value="+value);
		// Names are matched without regard to case, so "pdftitle" and "PdfTitle" both reach
		// parsePdfTitle. A null name throws NullPointerException from equalsIgnoreCase. Only the
		// six simple properties are parsed here; "PdfOpenAct" and "ViewerPreferences" go to the
		// superclass like any other unknown name.
		if (name.equalsIgnoreCase("Pagemode"))
			parsePagemode(value);
		else if (name.equalsIgnoreCase("PdfAuthor"))
			parsePdfAuthor(value);
		else if (name.equalsIgnoreCase("PdfCreator"))
			parsePdfCreator(value);
		else if (name.equalsIgnoreCase("PdfKeywords"))
			parsePdfKeywords(value);
		else if (name.equalsIgnoreCase("PdfSubject"))
			parsePdfSubject(value);
		else if (name.equalsIgnoreCase("PdfTitle"))
			parsePdfTitle(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	//............................... Generate Xml Output

	/**
	* Writes object to parm writer.
	* @param writer the writer
	* @param withClassName true if it will write the object with className attribute with the fully
	* qualified class name of this object
	* @param nodeName the element name; if null or empty the default node name is used
	*/
	public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws IOException {
		// A null or empty nodeName falls back to getParmDefaultNode, so the element is named
		// "AcrobatOpen" unless a caller overrides it.
		String parmNode = (nodeName != null && nodeName.length() != 0) ? nodeName : getParmDefaultNode();
		// The writing tips are set before the element starts, so this element's attributes follow
		// this class's layout.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassName)
			writer.startElement(parmNode, getClass().getName());
		else
			writer.startElement(parmNode);
		// Attributes must be written while the start tag is still open, so primitives always come
		// before child objects.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(parmNode);
	}
	/**
	 * Writes each simple property as an attribute when the writer wants defaults, when the item
	 * reports it is resolvable, or when its value differs from the default. For example, with
	 * defaults not wanted, a non-resolvable pagemode of DOCUMENT is omitted, while BOOKMARKS is
	 * written. The unresolved value is what gets written.
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean writeDefaults = writer.wantsDefaults();
		if (writeDefaults || m_pagemode.isResolvable() || !isPagemodeDefaultValue())
			writer.writePrimativeAsAttribute("pagemode", m_pagemode.getUnresolvedValue());
		if (writeDefaults || m_pdfAuthor.isResolvable() || !isPdfAuthorDefaultValue())
			writer.writePrimativeAsAttribute("pdfAuthor", m_pdfAuthor.getUnresolvedValue());
		if (writeDefaults || m_pdfCreator.isResolvable() || !isPdfCreatorDefaultValue())
			writer.writePrimativeAsAttribute("pdfCreator", m_pdfCreator.getUnresolvedValue());
		if (writeDefaults || m_pdfKeywords.isResolvable() || !isPdfKeywordsDefaultValue())
			writer.writePrimativeAsAttribute("pdfKeywords", m_pdfKeywords.getUnresolvedValue());
		if (writeDefaults || m_pdfSubject.isResolvable() || !isPdfSubjectDefaultValue())
			writer.writePrimativeAsAttribute("pdfSubject", m_pdfSubject.getUnresolvedValue());
		if (writeDefaults || m_pdfTitle.isResolvable() || !isPdfTitleDefaultValue())
			writer.writePrimativeAsAttribute("pdfTitle", m_pdfTitle.getUnresolvedValue());		
		// Superclass attributes follow this class's own attributes in the same start tag.
		super.writePrimatives(writer);
	}
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		// This flag comes from wantsDefaultObjects, which is separate from the wantsDefaults flag
		// that governs attributes.
		boolean writeDefaults = writer.wantsDefaultObjects();
		boolean hasDataSubType = false;
		if (m_pdfOpenAct != null) {
			// When resolveSubTypes finds subtypes for the child's type, the child is written
			// whether or not it is default. That flag is passed on so writeObject can record which
			// type was written.
			hasDataSubType = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParm") != null;
			if (hasDataSubType || writeDefaults || !getPdfOpenAct().isDefault()) {
				writeObject(writer, getPdfOpenAct(), hasDataSubType, "pdfOpenAct");
				// Writing a child may change the writer's tips, so this handler's tips are
				// restored before anything else of this element is written.
				writer.setWritingTips(WRITING_TIPS); 
			}
		}
		if (m_viewerPreferences != null) {
			hasDataSubType = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParm") != null;
			if (hasDataSubType || writeDefaults || !getViewerPreferences().isDefault()) {
				writeObject(writer, getViewerPreferences(), hasDataSubType, "viewerPreferences");
				writer.setWritingTips(WRITING_TIPS); 
			}
		}
		super.writeObjects(writer);
	}

	/**
	* Determines if every property and child object of this object holds its default value.
	* @return true only if no property differs from its default.
	*/
	public boolean isDefault() {
		if (!isPagemodeDefaultValue())
			return false;
		if (!isPdfAuthorDefaultValue())
			return false;
		if (!isPdfCreatorDefaultValue())
			return false;
		if (!isPdfKeywordsDefaultValue())
			return false;
		if (!isPdfSubjectDefaultValue())
			return false;
		if (!isPdfTitleDefaultValue())
			return false;
		if (m_pdfOpenAct != null && !getPdfOpenAct().isDefault())
			return false;
		if (m_viewerPreferences != null && !getViewerPreferences().isDefault())
			return false;
		return super.isDefault();
	}
	/**
	 * Any subclass instance is accepted. Child objects compare as equal when both are null or when
	 * their equals says so, and the simple properties compare through their items' equals. The
	 * superclass has the last word.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof AcrobatOpenParmHandler))
			return false;
		AcrobatOpenParmHandler objToCompare = (AcrobatOpenParmHandler)obj;
		if (m_pdfOpenAct == null ? objToCompare.m_pdfOpenAct != null : !m_pdfOpenAct.equals(objToCompare.m_pdfOpenAct))
			return false;
		if (m_viewerPreferences == null ? objToCompare.m_viewerPreferences != null : !m_viewerPreferences.equals(objToCompare.m_viewerPreferences))
			return false;
		if (!m_pagemode.equals(objToCompare.m_pagemode))
			return false;
		if (!m_pdfAuthor.equals(objToCompare.m_pdfAuthor))
			return false;
		if (!m_pdfCreator.equals(objToCompare.m_pdfCreator))
			return false;
		if (!m_pdfKeywords.equals(objToCompare.m_pdfKeywords))
			return false;
		if (!m_pdfSubject.equals(objToCompare.m_pdfSubject))
			return false;
		if (!m_pdfTitle.equals(objToCompare.m_pdfTitle))
			return false;
		return super.equals(obj);
	}	

	//............................... toString()

	public String toReportString(int indentation) {
		// A fresh buffer is filled by the two-argument overload, and its text is returned.
		StringBuffer buffer = new StringBuffer();
		buffer = toReportString(indentation, buffer);
		return buffer.toString();
	}

	/**
	 * Appends one block per member, separated by LINE_SEPARATOR. A child's own report is nested
	 * four columns deeper than this object: with indentation 2 the headings start at column 2 and
	 * the child's lines at 6. A null child prints a single "= null" line instead.
	 */
	public StringBuffer toReportString(int indentation, StringBuffer buffer) { 
		m_dcToString.entry();
		fillWithIndentation(buffer, indentation);
		if (m_pdfOpenAct != null) {
			buffer.append("PdfOpenAct...");
			buffer.append(LINE_SEPARATOR);
			getPdfOpenAct().toReportString((indentation+4), buffer); }
		else { 
			buffer.append("PdfOpenAct = null");
		}
		buffer.append(LINE_SEPARATOR);
		fillWithIndentation(buffer, indentation);
		if (m_viewerPreferences != null) {
			buffer.append("ViewerPreferences...");
			buffer.append(LINE_SEPARATOR);
			getViewerPreferences().toReportString((indentation+4), buffer); }
		else { 
			buffer.append("ViewerPreferences = null");
		}
		buffer.append(LINE_SEPARATOR);
		m_pagemode.fillReportBuffer(buffer, indentation);
		buffer.append(LINE_SEPARATOR);
		m_pdfAuthor.fillReportBuffer(buffer, indentation);
		buffer.append(LINE_SEPARATOR);
		m_pdfCreator.fillReportBuffer(buffer, indentation);
		buffer.append(LINE_SEPARATOR);
		m_pdfKeywords.fillReportBuffer(buffer, indentation);
		buffer.append(LINE_SEPARATOR);
		m_pdfSubject.fillReportBuffer(buffer, indentation);
		buffer.append(LINE_SEPARATOR);
		m_pdfTitle.fillReportBuffer(buffer, indentation);
		super.toReportString(indentation, buffer);
		m_dcToString.exit();
		return buffer;
	}
	/**
	 * super.clone gives a shallow copy, so every member is replaced here. The children are cloned
	 * on their own. Each property item is cloned with the new copy as its parent, so edits to the
	 * copy never reach the original's items.
	 */
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		AcrobatOpenParmHandler objToClone = (AcrobatOpenParmHandler)super.clone();
		if (m_pdfOpenAct != null)
			objToClone.m_pdfOpenAct = (PdfOpenActParm)m_pdfOpenAct.clone(); 
		if (m_viewerPreferences != null)
			objToClone.m_viewerPreferences = (ViewerPreferencesParm)m_viewerPreferences.clone(); 
		objToClone.m_pagemode = (PropertyItemEnum_Pagemode)m_pagemode.clone(objToClone);
		objToClone.m_pdfAuthor = (PropertyItemString)m_pdfAuthor.clone(objToClone);
		objToClone.m_pdfCreator = (PropertyItemString)m_pdfCreator.clone(objToClone);
		objToClone.m_pdfKeywords = (PropertyItemString)m_pdfKeywords.clone(objToClone);
		objToClone.m_pdfSubject = (PropertyItemString)m_pdfSubject.clone(objToClone);
		objToClone.m_pdfTitle = (PropertyItemString)m_pdfTitle.clone(objToClone);
		m_dcClone.exit();
		return objToClone;
	}

	//============================== Declared Child Data Objects

	protected PdfOpenActParm m_pdfOpenAct = new PdfOpenActParm();

	public PdfOpenActParm getPdfOpenAct() {
		m_dcGetPdfOpenAct.entry();
		m_dcGetPdfOpenAct.exit(m_pdfOpenAct);
		return m_pdfOpenAct; 
	}
	/**
	 * Null is accepted and leaves the handler without an open action. A non-null child is given
	 * this handler's current job variable resolver, so it resolves values the same way as its
	 * parent.
	 */
	public void setPdfOpenAct(PdfOpenActParm neu) {
		m_dcSetPdfOpenAct.entry();
		m_pdfOpenAct = neu; 
		if (m_pdfOpenAct != null)
			m_pdfOpenAct.setPoJobVarResolver(getPoJobVarResolver());
		 m_dcSetPdfOpenAct.exit(neu);
	}
	/**
	 * Describes the child object for lookups through getParmInfoByName. The subtypes found at
	 * class load are stored with it.
	 */
	static final PropertyInfo PROPERTY_INFO_PdfOpenAct =
		PropertyInfo.newObject("PdfOpenAct", 0, "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParm", resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParm"), "Defines the display options when the PDF file is opened.");

	/**
	 * Created with the object but nullable, like m_pdfOpenAct.
	 */
	protected ViewerPreferencesParm m_viewerPreferences = new ViewerPreferencesParm();

	public ViewerPreferencesParm getViewerPreferences() {
		m_dcGetViewerPreferences.entry();
		m_dcGetViewerPreferences.exit(m_viewerPreferences);
		return m_viewerPreferences; 
	}
	/**
	 * Same contract as setPdfOpenAct: null is allowed, and a non-null child gets the current
	 * resolver.
	 */
	public void setViewerPreferences(ViewerPreferencesParm neu) {
		m_dcSetViewerPreferences.entry();
		m_viewerPreferences = neu; 
		if (m_viewerPreferences != null)
			m_viewerPreferences.setPoJobVarResolver(getPoJobVarResolver());
		 m_dcSetViewerPreferences.exit(neu);
	}
	static final PropertyInfo PROPERTY_INFO_ViewerPreferences =
		PropertyInfo.newObject("ViewerPreferences", 0, "com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParm", resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParm"), "Specifies the way the document shall be displayed on the screen.");

	/**
	 * Declares the enum property with four allowed names and "Document" as its default. This
	 * matches the DOCUMENT value the item below uses.
	 */
	static final PropertyInfo PROPERTY_INFO_Pagemode = 
		PropertyInfo.newEnum("Pagemode", 0, new String[] { "Document","Bookmarks","Thumbnail","FullScreen"}, "com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum", "Document", "Defines how the document is displayed when the PDF file is opened in Adobe's Acrobat Reader or Acrobat Exchange. The user can change the PageMode after the file has been loaded.", "Document");
	/**
	 * The item is an inner class, so it can also reach this handler's members. Its parent is
	 * passed explicitly as well.
	 */
	protected PropertyItemEnum_Pagemode m_pagemode = new PropertyItemEnum_Pagemode(this, PROPERTY_INFO_Pagemode);
	/**
	 * Reading the value makes the item resolve and parse any pending resolvable text first.
	 */
	public com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum getPagemode() {
		return m_pagemode.getValue(); 
	}
	public void setPagemode(com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum neu) throws ParmException { 
		m_pagemode.setValue(neu);
	}
	/**
	 * Used by setParmByName. The text goes through the item's parse, so it may stay in unresolved
	 * form until the value is read.
	 */
	protected void parsePagemode(String neu) throws ParmException { 
		m_pagemode.parse(neu);
	}
	public boolean isPagemodeDefaultValue() {
		return m_pagemode.isDefault(); 
	}
	/** 
	* The property item used for the property value.
	*/

	private class PropertyItemEnum_Pagemode extends com.selverix.d2e.parm.PropertyItemPrimitive
	{
		/**
		 * Starts at DOCUMENT, the same value both init methods and isDefault use.
		 */
		private com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum m_value = com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.DOCUMENT;
		PropertyItemEnum_Pagemode(ParmHandler parent, PropertyInfo info) {
			super(parent, info);
		}
		public void init() {
			// Dropping the resolvable text means a later getValue cannot overwrite the reset
			// value.
			m_resolvable = null;
			m_value = com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.DOCUMENT;
		}
		/**
		 * Both branches set DOCUMENT, so the preferred default and the generic default of the page
		 * mode are the same.
		 */
		public void init(boolean usePreferredDefaults) {
			m_resolvable = null;
			if (usePreferredDefaults)
				m_value = com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.DOCUMENT;
			else
				m_value = com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.DOCUMENT;
		}
		public boolean isDefault() {
			// Goes through getValue, so a pending resolvable text is resolved before the
			// comparison. The enum constants are compared by identity.
			return (getValue() == com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.DOCUMENT);
		}
		protected void parseResolvedString(String value) throws ParmException {
			// Called once the resolvable text has been resolved. What counts as valid text, and
			// any ParmException, come from PagemodeEnum.parseString.
			m_value = com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum.parseString(value); 
		}
		public com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum getValue() { 
			// Resolves first, so the returned value reflects any text set by parse.
			resolveAndParse(); 
			return m_value; 
		}
		/**
		 * Reports the raw resolvable text while one is pending, without resolving it. Otherwise it
		 * reports the enum's string form.
		 */
		public String getValueAsString() {
			String retVal;
			if (m_resolvable != null)
				retVal = m_resolvable.toString(); 
			else 
				retVal = m_value.toString(); 
			return retVal;
		}
		public void setValue(com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum neu) { 
			m_resolvable = null; // clear resolvable first
			m_value = neu; 
		}
		/**
		 * Anything that is not this item type, including null, is unequal. Two items holding the
		 * same resolved constant are equal.
		 */
		public boolean equals(Object obj) {
			boolean retVal = false;
			if (obj instanceof PropertyItemEnum_Pagemode) {
				PropertyItemEnum_Pagemode tmpTemplate = (PropertyItemEnum_Pagemode)obj;
				retVal = (tmpTemplate.getValue() == this.getValue()) ? true :
										m_value.equals(tmpTemplate.m_value.toString());
			}
			return retVal;
		}
	}

	/**
	 * Four more string properties follow the same pattern: a PropertyInfoString description of
	 * type ANY, an item bound to this handler, and accessors that pass straight to the item.
	 */
	static final PropertyInfoString PROPERTY_INFO_PdfAuthor = new PropertyInfoString("PdfAuthor", 0, "", "Inserts an author name in the PDF file. This information can be viewed by selecting File, Document Info, and General in your Acrobat Reader.", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
	protected PropertyItemString m_pdfAuthor = new PropertyItemString(this, PROPERTY_INFO_PdfAuthor);
	public String getPdfAuthor() {
		return m_pdfAuthor.getValue(); 
	}
	/**
	 * The item's setValue may throw ParmException, which is passed on to the caller.
	 */
	public void setPdfAuthor(String neu) throws ParmException { 
		m_pdfAuthor.setValue(neu);
	}
	/**
	 * Used by setParmByName. The text goes through the item's parse rather than setValue.
	 */
	protected void parsePdfAuthor(String neu) throws ParmException { 
		m_pdfAuthor.parse(neu);
	}
	/**
	 * This uses the item's isDefaultValue. The enum item instead uses its own isDefault.
	 */
	public boolean isPdfAuthorDefaultValue() {
		return m_pdfAuthor.isDefaultValue(); 
	}

	static final PropertyInfoString PROPERTY_INFO_PdfCreator = new PropertyInfoString("PdfCreator", 0, "", "Inserts a creator name in the PDF file. This information can be viewed by selecting File, Document Info, and General in your Acrobat Reader.", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
	protected PropertyItemString m_pdfCreator = new PropertyItemString(this, PROPERTY_INFO_PdfCreator);
	public String getPdfCreator() {
		return m_pdfCreator.getValue(); 
	}
	public void setPdfCreator(String neu) throws ParmException { 
		m_pdfCreator.setValue(neu);
	}
	protected void parsePdfCreator(String neu) throws ParmException { 
		m_pdfCreator.parse(neu);
	}
	public boolean isPdfCreatorDefaultValue() {
		return m_pdfCreator.isDefaultValue(); 
	}

	static final PropertyInfoString PROPERTY_INFO_PdfKeywords = new PropertyInfoString("PdfKeywords", 0, "", "Inserts keywords in the PDF file. This information can be viewed by selecting File, Document Info, and General in your Acrobat Reader.", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
	protected PropertyItemString m_pdfKeywords = new PropertyItemString(this, PROPERTY_INFO_PdfKeywords);
	public String getPdfKeywords() {
		return m_pdfKeywords.getValue(); 
	}
	public void setPdfKeywords(String neu) throws ParmException { 
		m_pdfKeywords.setValue(neu);
	}
	protected void parsePdfKeywords(String neu) throws ParmException { 
		m_pdfKeywords.parse(neu);
	}
	public boolean isPdfKeywordsDefaultValue() {
		return m_pdfKeywords.isDefaultValue(); 
	}

	static final PropertyInfoString PROPERTY_INFO_PdfSubject = new PropertyInfoString("PdfSubject", 0, "", "Inserts a subject in the PDF file. This information can be viewed by selecting File, Document Info, and General in your Acrobat Reader.", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
	protected PropertyItemString m_pdfSubject = new PropertyItemString(this, PROPERTY_INFO_PdfSubject);
	public String getPdfSubject() {
		return m_pdfSubject.getValue(); 
	}
	public void setPdfSubject(String neu) throws ParmException { 
		m_pdfSubject.setValue(neu);
	}
	protected void parsePdfSubject(String neu) throws ParmException { 
		m_pdfSubject.parse(neu);
	}
	public boolean isPdfSubjectDefaultValue() {
		return m_pdfSubject.isDefaultValue(); 
	}

	static final PropertyInfoString PROPERTY_INFO_PdfTitle = new PropertyInfoString("PdfTitle", 0, "", "Inserts a title in the PDF file. This information can be viewed by selecting File, Document Info, and General in your Acrobat Reader.", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
	protected PropertyItemString m_pdfTitle = new PropertyItemString(this, PROPERTY_INFO_PdfTitle);
	public String getPdfTitle() {
		return m_pdfTitle.getValue(); 
	}
	public void setPdfTitle(String neu) throws ParmException { 
		m_pdfTitle.setValue(neu);
	}
	protected void parsePdfTitle(String neu) throws ParmException { 
		m_pdfTitle.parse(neu);
	}
	public boolean isPdfTitleDefaultValue() {
		return m_pdfTitle.isDefaultValue(); 
	}

	/**
	* Return the value of the requested property, if the property is not identified by this
	* class then the call is delegated to the Superclass. 
	* @param name The parameter name.
	* @return The value of the parameter with the name.
	*/
	public Object getParmByName(String name) {
		// Child names return the child object itself, while simple names return the item's value
		// as a string. A null result goes to the superclass. This happens for unknown names, and
		// also when a child has been set to null or an item gives back null.
		Object retVal = null;
		if (name.equalsIgnoreCase("pdfOpenAct"))
			retVal = m_pdfOpenAct; 
		else if (name.equalsIgnoreCase("viewerPreferences"))
			retVal = m_viewerPreferences; 
		else if (name.equalsIgnoreCase("pagemode"))
			retVal = m_pagemode.getValueAsString(); 
		else if (name.equalsIgnoreCase("pdfAuthor"))
			retVal = m_pdfAuthor.getValueAsString(); 
		else if (name.equalsIgnoreCase("pdfCreator"))
			retVal = m_pdfCreator.getValueAsString(); 
		else if (name.equalsIgnoreCase("pdfKeywords"))
			retVal = m_pdfKeywords.getValueAsString(); 
		else if (name.equalsIgnoreCase("pdfSubject"))
			retVal = m_pdfSubject.getValueAsString(); 
		else if (name.equalsIgnoreCase("pdfTitle"))
			retVal = m_pdfTitle.getValueAsString(); 
		if (retVal == null)
			retVal = super.getParmByName(name);
		return retVal;
	}

	/**
	* Gets the unresolved value of the parameter, or null if the parameter is not
	* identified by this object.
	* @param name The parameter name.
	* @return The unresolved value of the parameter with the name.
	*/
	public Object getUnresolvedValueByName(String name) {
		// No superclass fallback here. An unknown name, or a child set to null, gives null. The
		// simple properties return their unresolved form, not their resolved value.
		Object retVal = null;
		if (name.equalsIgnoreCase("pdfOpenAct"))
			retVal = m_pdfOpenAct; 
		else if (name.equalsIgnoreCase("viewerPreferences"))
			retVal = m_viewerPreferences; 
		else if (name.equalsIgnoreCase("pagemode"))
			retVal = m_pagemode.getUnresolvedValue(); 
		else if (name.equalsIgnoreCase("pdfAuthor"))
			retVal = m_pdfAuthor.getUnresolvedValue(); 
		else if (name.equalsIgnoreCase("pdfCreator"))
			retVal = m_pdfCreator.getUnresolvedValue(); 
		else if (name.equalsIgnoreCase("pdfKeywords"))
			retVal = m_pdfKeywords.getUnresolvedValue(); 
		else if (name.equalsIgnoreCase("pdfSubject"))
			retVal = m_pdfSubject.getUnresolvedValue(); 
		else if (name.equalsIgnoreCase("pdfTitle"))
			retVal = m_pdfTitle.getUnresolvedValue(); 
		return retVal;
	}

	//............................... ParmInfo Data
	public static final AcrobatOpenParmInfo PARM_INFO = new AcrobatOpenParmInfo();
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}
	/**
	* Provides parm info for all parms provided by this object
	* @param name the name of the parameter
	* @return the parm info for this parameter name.
	*/
	public PropertyInfo getParmInfoByName(String name) {
		// Returns the static description for each known name, matched without regard to case, and
		// asks the superclass for any other name.
		PropertyInfo retVal = null;
		if (name.equalsIgnoreCase("pdfOpenAct"))
			retVal = PROPERTY_INFO_PdfOpenAct; 
		else if (name.equalsIgnoreCase("viewerPreferences"))
			retVal = PROPERTY_INFO_ViewerPreferences; 
		else if (name.equalsIgnoreCase("pagemode"))
			retVal = PROPERTY_INFO_Pagemode; 
		else if (name.equalsIgnoreCase("pdfAuthor"))
			retVal = PROPERTY_INFO_PdfAuthor; 
		else if (name.equalsIgnoreCase("pdfCreator"))
			retVal = PROPERTY_INFO_PdfCreator; 
		else if (name.equalsIgnoreCase("pdfKeywords"))
			retVal = PROPERTY_INFO_PdfKeywords; 
		else if (name.equalsIgnoreCase("pdfSubject"))
			retVal = PROPERTY_INFO_PdfSubject; 
		else if (name.equalsIgnoreCase("pdfTitle"))
			retVal = PROPERTY_INFO_PdfTitle; 
		if (retVal == null)
			retVal = super.getParmInfoByName(name); 
		return retVal;
	}
	/**
	 * Always true for this handler.
	 */
	public boolean isStandardStyle() {
		return true;
	}

	/**
	* Returns the object (not the value of the object) of the parameter by its property name.
	* @param name the name of the parameter.
	* @return the object for this parameter name.
	*/
	public ParmHandler getParmObjectByName(String name) {
		// Only the two children are objects. Names of simple properties, and a child set to null,
		// fall through to the superclass.
		ParmHandler retVal = null;
		if (name.equalsIgnoreCase("pdfOpenAct"))
			retVal = m_pdfOpenAct; 
		else if (name.equalsIgnoreCase("viewerPreferences"))
			retVal = m_viewerPreferences; 
		if (retVal == null)
			retVal = super.getParmObjectByName(name);
		return retVal;
	}

	/**
	* Sets a parameter's object by its property name.  If the property is not identified by this
	* object then the call is delegated to the superclass.
	* @param name the parameter name
	* @param obj the parameter object
	* @exception ParmException
	*/
	public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException {
		// The object is cast to the child's type, so a handler of another type throws
		// ClassCastException. Going through the setters means the applied child also gets the
		// current job variable resolver.
		if (name.equalsIgnoreCase("pdfOpenAct"))
			setPdfOpenAct((PdfOpenActParm)obj);
		else if (name.equalsIgnoreCase("viewerPreferences"))
			setViewerPreferences((ViewerPreferencesParm)obj);
		else
			super.applyParmObjectByName(name, obj);
	}
	/**
	* Returns the default node name used for jobspec and xml I/O.
	*/
	public String getParmDefaultNode() {
		// toWriter uses this name when the caller gives no node name.
		return "AcrobatOpen";
	}

	/**
	* Sets the job variable resolver for this parm handler instance and any
	* child handler instances.
	* @param var the job variable resolver
	*/
	public void setPoJobVarResolver(JobVarResolver var) {
		// The superclass is updated first, and the setters read the resolver back through
		// getPoJobVarResolver. A child attached later therefore gets the same resolver that is
		// pushed down here.
		super.setPoJobVarResolver(var);
		if (m_pdfOpenAct != null)
			m_pdfOpenAct.setPoJobVarResolver(var);
		if (m_viewerPreferences != null)
			m_viewerPreferences.setPoJobVarResolver(var);
	}
	/**
	 * Shared by toWriter and writeObjects. Attributes are laid out on many lines, and writeObjects
	 * restores this setting after each child element.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
