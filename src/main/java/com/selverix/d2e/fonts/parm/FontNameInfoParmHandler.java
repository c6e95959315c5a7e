package com.selverix.d2e.fonts.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract parameter handler holding seven string name properties of a font (full, family, unique,
 * PDF base and three AFP names). Each property is read, set, parsed, compared, reported, written
 * and cloned in the same fixed order, so a new property must be added to every one of those
 * methods and to FontNameInfoParmInfo.
 */
public abstract class FontNameInfoParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	
    private static final DebugContext m_dcInit              = Debug.getDC("com.selverix.d2e.fonts.parm.FontNameInfoParmHandler.init");
    private static final DebugContext m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.fonts.parm.FontNameInfoParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml          = Debug.getDC("com.selverix.d2e.fonts.parm.FontNameInfoParmHandler.writeXml");
    private static final DebugContext m_dcToString          = Debug.getDC("com.selverix.d2e.fonts.parm.FontNameInfoParmHandler.toString");
    private static final DebugContext m_dcClone             = Debug.getDC("com.selverix.d2e.fonts.parm.FontNameInfoParmHandler.clone");

	/**
	 * The name to use for the outer/containing element when this parameter
	 * object is written as an xml fragment.
	 */
	public static final String XML_ELEMENT = "fontnameinfo";

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/** Create a new FontNameInfoParmHandler with default settings. */
	public FontNameInfoParmHandler() {
		super();
		// Only the local properties are reset here; the superclass constructor has already run, so
		// super.init is not called again.
		privateInit(false);
	}

	/** Restore the handler to its default settings. */
	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		// Local properties are reset before the superclass, so anything the superclass init does
		// already sees the default names.
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Initializes with preferred defaults when asked. If the superclass preferred init throws, the
	 * plain superclass init is used, so an object is never left half initialized.
	 */
	@Override
	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);
		try
		{
			// Exceptions of any type are swallowed on purpose and replaced by the fallback below.
			super.init(preferred);
		}
		catch (Exception e)
		{
			super.init();
		}

		// -- if we were asked to perform the initialization using PreferredDefaults,
		//    go update any of our props that support PreferredDefaults, using PreferredDefaults.
		if (preferred)
		{
			// This runs after the superclass init, so preferred values set here are not
			// overwritten by it. Properties that already got init(true) in privateInit are
			// initialized a second time.
			initPreferredDefaults();
		}
		
		dc.exit();
	}

	/**
	 * Applies preferred defaults only to properties that support them and leaves the others
	 * untouched. The superclass preferred init is tried again at the end, and any failure is
	 * ignored.
	 */
	protected void initPreferredDefaults()
	{
		if (m_fullFontName.handlesPreferredDefaults())
		{
			m_fullFontName.init(true);
		}

		if (m_familyName.handlesPreferredDefaults())
		{
			m_familyName.init(true);
		}

		if (m_uniqueName.handlesPreferredDefaults())
		{
			m_uniqueName.init(true);
		}

		if (m_pdfBaseName.handlesPreferredDefaults())
		{
			m_pdfBaseName.init(true);
		}

		if (m_afpCharsetName.handlesPreferredDefaults())
		{
			m_afpCharsetName.init(true);
		}

		if (m_afpCodepageName.handlesPreferredDefaults())
		{
			m_afpCodepageName.init(true);
		}

		if (m_afpCodedFontName.handlesPreferredDefaults())
		{
			m_afpCodedFontName.init(true);
		}

		
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{}
	}

	/** Restores state of this item to initial/default values. */
	private void privateInit(boolean preferred) {
		if (m_fullFontName.handlesPreferredDefaults())
		{
			m_fullFontName.init(preferred);
		}
		else
		{
			m_fullFontName.init();
		}

		if (m_familyName.handlesPreferredDefaults())
		{
			m_familyName.init(preferred);
		}
		else
		{
			m_familyName.init();
		}

		if (m_uniqueName.handlesPreferredDefaults())
		{
			m_uniqueName.init(preferred);
		}
		else
		{
			m_uniqueName.init();
		}

		if (m_pdfBaseName.handlesPreferredDefaults())
		{
			m_pdfBaseName.init(preferred);
		}
		else
		{
			m_pdfBaseName.init();
		}

		if (m_afpCharsetName.handlesPreferredDefaults())
		{
			m_afpCharsetName.init(preferred);
		}
		else
		{
			m_afpCharsetName.init();
		}

		if (m_afpCodepageName.handlesPreferredDefaults())
		{
			m_afpCodepageName.init(preferred);
		}
		else
		{
			m_afpCodepageName.init();
		}

		if (m_afpCodedFontName.handlesPreferredDefaults())
		{
			m_afpCodedFontName.init(preferred);
		}
		else
		{
			m_afpCodedFontName.init();
		}

	}

	/**
	 * Supports setting a parameter of this handler by name. Names not handled
	 * here are passed on to the superclass.
	 *
	 * @throws ParmException if a value cannot be set for the indicated parameter.
	 */
	@Override
	public void setParmByName(String name, String value)
	   throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}

		// Names match without regard to case. Values go through parse, not setValue, so text input
		// is read the way the property item parses it. Unknown names are passed to the superclass,
		// which decides whether to reject them.
		if (name.equalsIgnoreCase("FullFontName")) {
			parseFullFontName(value);
		} else if (name.equalsIgnoreCase("FamilyName")) {
			parseFamilyName(value);
		} else if (name.equalsIgnoreCase("UniqueName")) {
			parseUniqueName(value);
		} else if (name.equalsIgnoreCase("PdfBaseName")) {
			parsePdfBaseName(value);
		} else if (name.equalsIgnoreCase("AfpCharsetName")) {
			parseAfpCharsetName(value);
		} else if (name.equalsIgnoreCase("AfpCodepageName")) {
			parseAfpCodepageName(value);
		} else if (name.equalsIgnoreCase("AfpCodedFontName")) {
			parseAfpCodedFontName(value);
		} else {
		    super.setParmByName(name, value);
		}

		dc.exit();
	}
	
	/**
	 * Write the contents of this object to the <code>writer</code> argument.
	 *
	 * @param	writer			the stream to which data will be written
	 * @param	useClassName	whether the class name is written with the start element
	 * @param	nodeName		the element name, or null/empty for the default node name
	 * @throws	IOException		any exception which occurs writing to <code>writer</code>
	 */
	public void toWriter(IParmObjectWriter writer,
					     boolean useClassName,
					     String nodeName)
	   throws IOException
	{
		// Fall back to the default node name when none is given.
		String node;
		// A null or empty nodeName both fall back to "FontNameInfo". The XML_ELEMENT constant is
		// not used here.
		if (nodeName != null && nodeName.length() != 0) {
			node = nodeName;
		} else {
			node = getParmDefaultNode();
		}

		// The tips are set on the shared writer before the start element, so they also apply to
		// any output written later through the same writer.
		writer.setWritingTips(WRITING_TIPS);

		if (useClassName) {
			writer.startElement(node, this.getClass().getName());
		} else {
			writer.startElement(node);
		}

		// Attributes have to come before child objects so that they belong to the start element
		// that is still open.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);
	}

	/**
	 * Supports writing all primatives as attributes or contained in some other way with the 
	 * support of the active <code>IParmObjectWriter</code>. This is done as a separate
	 * method so that derived classes can more finely control the order of operations
	 * involved in writing a parmobject. 
	 *
	 * @param writer - <code>IParmObjectWriter</code> to which the <code>ParmObject</code> is to be
	 *                  written.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		// A property is written when the writer wants defaults, when its value can be resolved, or
		// when it differs from its default. The unresolved text is written so that job variable
		// references survive a round trip instead of being replaced by their resolved values.
		boolean defaults = writer.wantsDefaults();

		// -- fullFontName
		if (defaults || 
		    m_fullFontName.isResolvable() || 
		    !isFullFontNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("fullFontName", m_fullFontName.getUnresolvedValue());
		}

		// -- familyName
		if (defaults || 
		    m_familyName.isResolvable() || 
		    !isFamilyNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("familyName", m_familyName.getUnresolvedValue());
		}

		// -- uniqueName
		if (defaults || 
		    m_uniqueName.isResolvable() || 
		    !isUniqueNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("uniqueName", m_uniqueName.getUnresolvedValue());
		}

		// -- pdfBaseName
		if (defaults || 
		    m_pdfBaseName.isResolvable() || 
		    !isPdfBaseNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("pdfBaseName", m_pdfBaseName.getUnresolvedValue());
		}

		// -- afpCharsetName
		if (defaults || 
		    m_afpCharsetName.isResolvable() || 
		    !isAfpCharsetNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("afpCharsetName", m_afpCharsetName.getUnresolvedValue());
		}

		// -- afpCodepageName
		if (defaults || 
		    m_afpCodepageName.isResolvable() || 
		    !isAfpCodepageNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("afpCodepageName", m_afpCodepageName.getUnresolvedValue());
		}

		// -- afpCodedFontName
		if (defaults || 
		    m_afpCodedFontName.isResolvable() || 
		    !isAfpCodedFontNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("afpCodedFontName", m_afpCodedFontName.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}

	/**
	 * Supports getting all subobjects written to their own elements with the 
	 * support of the active <code>IParmObjectWriter</code>. This is done as a separate
	 * method so that derived classes can more finely control the order of operations
	 * involved in writing a parmobject. 
	 *
	 * @param writer - <code>IParmObjectWriter</code> to which all the subobjects need
	 *                  to be written.
	 */
	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		// The result is discarded and nothing is written at this level; all child objects come
		// from the superclass.
		writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}

	/**
	 * Returns true when this instance is in its default state, otherwise false.
	 */
	@Override
	public boolean isDefault() {
		if (!isFullFontNameDefaultValue()) {
			return false;
		}
		if (!isFamilyNameDefaultValue()) {
			return false;
		}
		if (!isUniqueNameDefaultValue()) {
			return false;
		}
		if (!isPdfBaseNameDefaultValue()) {
			return false;
		}
		if (!isAfpCharsetNameDefaultValue()) {
			return false;
		}
		if (!isAfpCodepageNameDefaultValue()) {
			return false;
		}
		if (!isAfpCodedFontNameDefaultValue()) {
			return false;
		}

		return super.isDefault();
	}

	/**
	 * Compares all name properties, then defers to the superclass.
	 */
	@Override
	public boolean equals(Object obj) {
		// Any subclass instance can compare equal to another, because the check is instanceof
		// rather than an exact class match. hashCode is not overridden here.
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof FontNameInfoParmHandler)) {
			return false;
		}
		
		FontNameInfoParmHandler that = (FontNameInfoParmHandler)obj;

		if (!m_fullFontName.equals(that.m_fullFontName)) {
			return false;
		}

		if (!m_familyName.equals(that.m_familyName)) {
			return false;
		}

		if (!m_uniqueName.equals(that.m_uniqueName)) {
			return false;
		}

		if (!m_pdfBaseName.equals(that.m_pdfBaseName)) {
			return false;
		}

		if (!m_afpCharsetName.equals(that.m_afpCharsetName)) {
			return false;
		}

		if (!m_afpCodepageName.equals(that.m_afpCodepageName)) {
			return false;
		}

		if (!m_afpCodedFontName.equals(that.m_afpCodedFontName)) {
			return false;
		}

		return super.equals(obj);
	}
	

	/**
	 * Returns the object in a human readable printable form.
	 */
	public String toReportString(int indentAmt)
	{
		return toReportString(indentAmt, new StringBuffer()).toString();
	}

	@Override
	public StringBuffer toReportString(int indentAmt,
		                               StringBuffer addTo)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		
		// Every property except the last is followed by a line separator; the superclass report
		// follows straight after the last one.
		m_fullFontName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_familyName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_uniqueName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_pdfBaseName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_afpCharsetName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_afpCodepageName.fillReportBuffer(addTo, indentAmt);
		addTo.append(ParmHandler.LINE_SEPARATOR);

		m_afpCodedFontName.fillReportBuffer(addTo, indentAmt);

		super.toReportString(indentAmt, addTo);
		
		dc.exit();
		return addTo;
	}


	@Override
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone copies only references, so each property item is cloned against the new
		// owner. Without this, the copy and the original would share state.
		FontNameInfoParmHandler that = (FontNameInfoParmHandler) super.clone();

		// Clone the properties.
		that.m_fullFontName = (PropertyItemString)(this.m_fullFontName.clone(that));
		that.m_familyName = (PropertyItemString)(this.m_familyName.clone(that));
		that.m_uniqueName = (PropertyItemString)(this.m_uniqueName.clone(that));
		that.m_pdfBaseName = (PropertyItemString)(this.m_pdfBaseName.clone(that));
		that.m_afpCharsetName = (PropertyItemString)(this.m_afpCharsetName.clone(that));
		that.m_afpCodepageName = (PropertyItemString)(this.m_afpCodepageName.clone(that));
		that.m_afpCodedFontName = (PropertyItemString)(this.m_afpCodedFontName.clone(that));

		dc.exit();
		return that;
	}

	/**
	 * Arguments are name, 0, an empty value, description, ANY string type and an empty value.
	 * Every property here uses the same pattern, with only the name and description changing.
	 */
	static final PropertyInfoString PROPERTY_INFO_FullFontName = new PropertyInfoString(
			"FullFontName",
			0,
			"",
			"The full font name, which should not be null.",
			StringTypeEnum.ANY,
			"");

	/**
	 * Field initializers run before the constructor body, so every property item exists by the
	 * time privateInit is called. They pass "this" as owner, which is why clone must rebuild them
	 * against the copy.
	 */
	protected PropertyItemString m_fullFontName = new PropertyItemString(this, PROPERTY_INFO_FullFontName);

	public String getFullFontName() {
		// Returns getValue, which may differ from the raw text returned by getUnresolvedValue.
		return m_fullFontName.getValue();
	}

	public void setFullFontName(String value) throws ParmException {
		m_fullFontName.setValue(value);
	}

	protected void parseFullFontName(String value) throws ParmException {
		m_fullFontName.parse(value);
	}

	public boolean isFullFontNameDefaultValue() {
		return m_fullFontName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_FamilyName = new PropertyInfoString(
			"FamilyName",
			0,
			"",
			"",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_familyName = new PropertyItemString(this, PROPERTY_INFO_FamilyName);

	public String getFamilyName() {
		return m_familyName.getValue();
	}

	public void setFamilyName(String value) throws ParmException {
		m_familyName.setValue(value);
	}

	protected void parseFamilyName(String value) throws ParmException {
		m_familyName.parse(value);
	}

	public boolean isFamilyNameDefaultValue() {
		return m_familyName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_UniqueName = new PropertyInfoString(
			"UniqueName",
			0,
			"",
			"Holds a name which uniquely identifies this font, which is suitable for indexing the associated font resource in a map.",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_uniqueName = new PropertyItemString(this, PROPERTY_INFO_UniqueName);

	public String getUniqueName() {
		return m_uniqueName.getValue();
	}

	public void setUniqueName(String value) throws ParmException {
		m_uniqueName.setValue(value);
	}

	protected void parseUniqueName(String value) throws ParmException {
		m_uniqueName.parse(value);
	}

	public boolean isUniqueNameDefaultValue() {
		return m_uniqueName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_PdfBaseName = new PropertyInfoString(
			"PdfBaseName",
			0,
			"",
			"In the context of PDF fonts, this property holds the basename assigned to the font in the PDF file reference.",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_pdfBaseName = new PropertyItemString(this, PROPERTY_INFO_PdfBaseName);

	public String getPdfBaseName() {
		return m_pdfBaseName.getValue();
	}

	public void setPdfBaseName(String value) throws ParmException {
		m_pdfBaseName.setValue(value);
	}

	protected void parsePdfBaseName(String value) throws ParmException {
		m_pdfBaseName.parse(value);
	}

	public boolean isPdfBaseNameDefaultValue() {
		return m_pdfBaseName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_AfpCharsetName = new PropertyInfoString(
			"AfpCharsetName",
			0,
			"",
			"",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_afpCharsetName = new PropertyItemString(this, PROPERTY_INFO_AfpCharsetName);

	public String getAfpCharsetName() {
		return m_afpCharsetName.getValue();
	}

	public void setAfpCharsetName(String value) throws ParmException {
		m_afpCharsetName.setValue(value);
	}

	protected void parseAfpCharsetName(String value) throws ParmException {
		m_afpCharsetName.parse(value);
	}

	public boolean isAfpCharsetNameDefaultValue() {
		return m_afpCharsetName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_AfpCodepageName = new PropertyInfoString(
			"AfpCodepageName",
			0,
			"",
			"",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_afpCodepageName = new PropertyItemString(this, PROPERTY_INFO_AfpCodepageName);

	public String getAfpCodepageName() {
		return m_afpCodepageName.getValue();
	}

	public void setAfpCodepageName(String value) throws ParmException {
		m_afpCodepageName.setValue(value);
	}

	protected void parseAfpCodepageName(String value) throws ParmException {
		m_afpCodepageName.parse(value);
	}

	public boolean isAfpCodepageNameDefaultValue() {
		return m_afpCodepageName.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_AfpCodedFontName = new PropertyInfoString(
			"AfpCodedFontName",
			0,
			"",
			"",
			StringTypeEnum.ANY,
			"");

	protected PropertyItemString m_afpCodedFontName = new PropertyItemString(this, PROPERTY_INFO_AfpCodedFontName);

	public String getAfpCodedFontName() {
		return m_afpCodedFontName.getValue();
	}

	public void setAfpCodedFontName(String value) throws ParmException {
		m_afpCodedFontName.setValue(value);
	}

	protected void parseAfpCodedFontName(String value) throws ParmException {
		m_afpCodedFontName.parse(value);
	}

	public boolean isAfpCodedFontNameDefaultValue() {
		return m_afpCodedFontName.isDefaultValue();
	}

	/**
	 * Returns the value of the named property as a string. Names not handled
	 * here, or properties without a value, are looked up in the superclass.
	 *
	 * @param name the name of the property or object whose value requested
	 * @return the value of the named property or object
	 */
	@Override
	public Object getParmByName(String name) {
		Object member = null;
		// The lower-camel names matched here also match the capitalised names used in
		// setParmByName, since comparison ignores case. A property whose string value is null
		// falls through to the superclass, which is the same result as for an unknown name.
		if (name.equalsIgnoreCase("fullFontName")) {
			member = m_fullFontName.getValueAsString();
		} else if (name.equalsIgnoreCase("familyName")) {
			member = m_familyName.getValueAsString();
		} else if (name.equalsIgnoreCase("uniqueName")) {
			member = m_uniqueName.getValueAsString();
		} else if (name.equalsIgnoreCase("pdfBaseName")) {
			member = m_pdfBaseName.getValueAsString();
		} else if (name.equalsIgnoreCase("afpCharsetName")) {
			member = m_afpCharsetName.getValueAsString();
		} else if (name.equalsIgnoreCase("afpCodepageName")) {
			member = m_afpCodepageName.getValueAsString();
		} else if (name.equalsIgnoreCase("afpCodedFontName")) {
			member = m_afpCodedFontName.getValueAsString();
		}

		if (member == null) {
			member = super.getParmByName(name);
		}

		return member;
	}

	/**
	 * Unlike getParmByName, unknown names return null here and are not passed to the superclass.
	 */
	public Object getUnresolvedValueByName(String name) {
		String member = null;

		if (name.equalsIgnoreCase("fullFontName")) {
			member = m_fullFontName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("familyName")) {
			member = m_familyName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("uniqueName")) {
			member = m_uniqueName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("pdfBaseName")) {
			member = m_pdfBaseName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("afpCharsetName")) {
			member = m_afpCharsetName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("afpCodepageName")) {
			member = m_afpCodepageName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("afpCodedFontName")) {
			member = m_afpCodedFontName.getUnresolvedValue();
		}

		return member;
	}

	// --- P A R M I N F O ---

	public static final FontNameInfoParmInfo PARM_INFO = new FontNameInfoParmInfo();

	/**
	 * Returns the IParmInfo exposed by this ParmHandler.
	 *
	 * @return The parm info for this parm handler instance.
	 */
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Returns the PropertyInfo for a primitive value member of this item
	 * with the name requested; names not handled here are looked up in the
	 * superclass.
	 *
	 * @param name the name for which the PropertyInfo is requested
	 * @return the PropertyInfo for the primitive member requested
	 */
	@Override
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo member = null;
		if (name.equalsIgnoreCase("fullFontName")) {
			member = PROPERTY_INFO_FullFontName;
		} else if (name.equalsIgnoreCase("familyName")) {
			member = PROPERTY_INFO_FamilyName;
		} else if (name.equalsIgnoreCase("uniqueName")) {
			member = PROPERTY_INFO_UniqueName;
		} else if (name.equalsIgnoreCase("pdfBaseName")) {
			member = PROPERTY_INFO_PdfBaseName;
		} else if (name.equalsIgnoreCase("afpCharsetName")) {
			member = PROPERTY_INFO_AfpCharsetName;
		} else if (name.equalsIgnoreCase("afpCodepageName")) {
			member = PROPERTY_INFO_AfpCodepageName;
		} else if (name.equalsIgnoreCase("afpCodedFontName")) {
			member = PROPERTY_INFO_AfpCodedFontName;
		}

		if (member == null) {
			member = super.getParmInfoByName(name);
		}

		return member;
	}

	/**
	 * Indicates if this object is a standard resource, which are non-editable persistant
	 * data shipped with the product, which will often be manipulated by the
	 * code, but not necessarily stored, removed, editable by the user.
	 *
	 * @return true, if this resource is a standard one, otherwise false.
	 */
	public boolean isStandardStyle() {
		return false;
	}

	/**
	 * Returns the sub-object with the given name. This class has no sub-objects
	 * of its own, so the lookup is passed on to the superclass.
	 *
	 * @param name the name of the object requested
	 * @return the named object
	 */
	@Override
	public ParmHandler getParmObjectByName(String name) {
		// There are no local sub-objects, so member is always null at this point and every lookup
		// goes to the superclass.
		ParmHandler member = null;

		if (member == null) {
			member = super.getParmObjectByName(name);
		}

		return member;
	}

	/**
	 * Sets the object identified by the name with the object value
	 * passed. This class has no sub-objects of its own, so the call is
	 * passed on to the superclass.
	 *
	 * @param name the name property or object to be addressed
	 * @param object ParmHandler to be applied to the named object
	 * @throws ParmException if there is some error when setting the name.
	 */
	@Override
	public void applyParmObjectByName(
			final String name,
			final ParmHandler object)
		throws ParmException
	{
		super.applyParmObjectByName(name, object);
	}

	/**
	* Return the name of this Parm Object
	*/
	public String getParmDefaultNode() {
		// This name differs from XML_ELEMENT ("fontnameinfo") and is the one toWriter falls back
		// to.
		return "FontNameInfo";
	}
	
	@Override
	public void setPoJobVarResolver(JobVarResolver jvr) {
		super.setPoJobVarResolver(jvr);
	}
}
