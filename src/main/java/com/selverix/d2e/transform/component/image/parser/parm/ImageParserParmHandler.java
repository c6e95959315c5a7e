/*
 * Holds the image parser's settings: ten scalar properties, an input file definition list and two
 * nested settings objects, with methods to reset them, set and read them by name, write them out,
 * compare, report and clone them. Each scalar lives in a property item built from a static
 * property info, while fdInput, sizingOptions and tuning are nested parameter objects. The by-name
 * methods match this class's names case-insensitively, and most of them pass any other name to
 * ParmHandler. The constructor and both init overloads go through privateInit, which also builds a
 * fresh fdInput list. toWriter writes the scalars as attributes through writePrimatives and the
 * nested objects as child elements through writeObjects, and a job variable resolver given to the
 * handler is passed down to the nested objects.
 */
package com.selverix.d2e.transform.component.image.parser.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract parameter handler for the image parser, declared as one that handles preferred
 * defaults, so init(true) and initPreferredDefaults can apply a second set of default values to
 * the fields that support them.
 */
public abstract class ImageParserParmHandler extends ParmHandler implements
		com.selverix.d2e.parm.IHasPreferredDefaults {

	/**
	 * One debug context per traced method, looked up once when the class loads; m_dcInit is shared
	 * by both init overloads, so their traces cannot be told apart by context name.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.clone");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetFdInput = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.getFdInput");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetFdInput = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.setFdInput");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetSizingOptions = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.getSizingOptions");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetSizingOptions = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.setSizingOptions");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetTuning = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.getTuning");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetTuning = com.selverix.d2e.util.debug.Debug
			.getDC("com.selverix.d2e.transform.component.image.parser.parm.ImageParserParmHandler.setTuning");
	/**
	 * Attribute layout used for this handler's element; writeObjects sets it again after each
	 * nested write because the nested object's own toWriter may leave the writer with different
	 * tips.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Java runs the field initializers before this body, so every property item, m_sizingOptions
	 * and m_tuning already exist here; privateInit then resets them to plain defaults and creates
	 * m_fdInput, which has no initializer of its own.
	 */
	public ImageParserParmHandler() {
		privateInit(false);
	}

	/**
	 * Resets this class's fields to plain defaults first and then lets ParmHandler reset its own
	 * state; privateInit also replaces m_fdInput with a new empty list.
	 */
	@Override
	public void init() {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Resets the fields, preferring preferred defaults when asked. If the superclass rejects the
	 * preferred form with any exception, it falls back to the plain super.init(). When
	 * preferPreferred is true, privateInit runs a second time after the superclass so that the
	 * preferred values for this class's fields are the last ones applied; with false, one pass is
	 * enough.
	 */
	@Override
	public void init(final boolean preferPreferred) {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferPreferred);
		try {
			super.init(preferPreferred);
		} catch (final Exception e) {
			super.init();
		}
		if (preferPreferred) {
			privateInit(preferPreferred);
		}
		dc.exit();
	}

	/**
	 * Applies preferred defaults only to the fields that report handling them and leaves the other
	 * fields untouched, unlike privateInit, which resets every field. It does not recreate
	 * m_fdInput, so the current input list keeps its entries apart from what its own init(true)
	 * changes. Nested objects are skipped when null, and any exception from the superclass's
	 * preferred init is swallowed so the call always completes.
	 */
	protected void initPreferredDefaults() {
		if (m_startPage.handlesPreferredDefaults()) {
			m_startPage.init(true);
		}
		if (m_stopPage.handlesPreferredDefaults()) {
			m_stopPage.init(true);
		}
		if (getFdInput().handlesPreferredDefaults()) {
			getFdInput().init(true);
		}
		if (m_pageWidth.handlesPreferredDefaults()) {
			m_pageWidth.init(true);
		}
		if (m_pageHeight.handlesPreferredDefaults()) {
			m_pageHeight.init(true);
		}
		if (m_imagePositionX.handlesPreferredDefaults()) {
			m_imagePositionX.init(true);
		}
		if (m_imagePositionY.handlesPreferredDefaults()) {
			m_imagePositionY.init(true);
		}
		if (m_forceImageValidation.handlesPreferredDefaults()) {
			m_forceImageValidation.init(true);
		}
		if (m_asciiDataComments.handlesPreferredDefaults()) {
			m_asciiDataComments.init(true);
		}
		if (m_entriesAsMetaData.handlesPreferredDefaults()) {
			m_entriesAsMetaData.init(true);
		}
		if (m_mergeOutputDocuments.handlesPreferredDefaults()) {
			m_mergeOutputDocuments.init(true);
		}
		if (m_sizingOptions != null) {
			if (getSizingOptions().handlesPreferredDefaults()) {
				getSizingOptions().init(true);
			}
		}
		if (m_tuning != null) {
			if (getTuning().handlesPreferredDefaults()) {
				getTuning().init(true);
			}
		}
		try {
			super.init(true);
		} catch (final Exception e) {
			// Ignore
		}
	}

	/**
	 * Shared reset step: a field that handles preferred defaults gets init(preferPreferred), so
	 * with false it still gets its ordinary default, and a field that does not gets plain init().
	 */
	private void privateInit(final boolean preferPreferred) {
		if (m_startPage.handlesPreferredDefaults()) {
			m_startPage.init(preferPreferred);
		} else {
			m_startPage.init();
		}
		if (m_stopPage.handlesPreferredDefaults()) {
			m_stopPage.init(preferPreferred);
		} else {
			m_stopPage.init();
		}
		// A new list is built on every reset, so any list given earlier through setFdInput is
		// dropped; this new list gets no job variable resolver here, and only setFdInput or
		// setPoJobVarResolver attach one.
		m_fdInput = new com.selverix.d2e.parm.FileDefList("FdInput",
				FILEDEF_INFO_FdInput);
		if (m_pageWidth.handlesPreferredDefaults()) {
			m_pageWidth.init(preferPreferred);
		} else {
			m_pageWidth.init();
		}
		if (m_pageHeight.handlesPreferredDefaults()) {
			m_pageHeight.init(preferPreferred);
		} else {
			m_pageHeight.init();
		}
		if (m_imagePositionX.handlesPreferredDefaults()) {
			m_imagePositionX.init(preferPreferred);
		} else {
			m_imagePositionX.init();
		}
		if (m_imagePositionY.handlesPreferredDefaults()) {
			m_imagePositionY.init(preferPreferred);
		} else {
			m_imagePositionY.init();
		}
		if (m_forceImageValidation.handlesPreferredDefaults()) {
			m_forceImageValidation.init(preferPreferred);
		} else {
			m_forceImageValidation.init();
		}
		if (m_asciiDataComments.handlesPreferredDefaults()) {
			m_asciiDataComments.init(preferPreferred);
		} else {
			m_asciiDataComments.init();
		}
		if (m_entriesAsMetaData.handlesPreferredDefaults()) {
			m_entriesAsMetaData.init(preferPreferred);
		} else {
			m_entriesAsMetaData.init();
		}
		if (m_mergeOutputDocuments.handlesPreferredDefaults()) {
			m_mergeOutputDocuments.init(preferPreferred);
		} else {
			m_mergeOutputDocuments.init();
		}
		// sizingOptions and tuning may have been set to null through their setters, so they are
		// reset only when present.
		if (m_sizingOptions != null) {
			if (m_sizingOptions.handlesPreferredDefaults()) {
				m_sizingOptions.init(preferPreferred);
			} else {
				m_sizingOptions.init();
			}
		}
		if (m_tuning != null) {
			if (m_tuning.handlesPreferredDefaults()) {
				m_tuning.init(preferPreferred);
			} else {
				m_tuning.init();
			}
		}
	}

	/**
	 * Sets one scalar property from its text form; the match ignores case, so "stoppage" reaches
	 * parseStopPage. A null name throws NullPointerException at the first comparison. fdInput,
	 * sizingOptions and tuning are not handled here and go to the superclass with every other
	 * unknown name, as does any parse failure reported by a property item as ParmException.
	 */
	public void setParmByName(final String name, final String value)
			throws com.selverix.d2e.parm.ParmException {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}
		if (name.equalsIgnoreCase("StartPage")) {
			parseStartPage(value);
		} else if (name.equalsIgnoreCase("StopPage")) {
			parseStopPage(value);
		} else if (name.equalsIgnoreCase("PageWidth")) {
			parsePageWidth(value);
		} else if (name.equalsIgnoreCase("PageHeight")) {
			parsePageHeight(value);
		} else if (name.equalsIgnoreCase("ImagePositionX")) {
			parseImagePositionX(value);
		} else if (name.equalsIgnoreCase("ImagePositionY")) {
			parseImagePositionY(value);
		} else if (name.equalsIgnoreCase("ForceImageValidation")) {
			parseForceImageValidation(value);
		} else if (name.equalsIgnoreCase("AsciiDataComments")) {
			parseAsciiDataComments(value);
		} else if (name.equalsIgnoreCase("EntriesAsMetaData")) {
			parseEntriesAsMetaData(value);
		} else if (name.equalsIgnoreCase("MergeOutputDocuments")) {
			parseMergeOutputDocuments(value);
		} else {
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	/**
	 * Writes this handler as one element: start tag, then the scalar attributes, then the nested
	 * child elements, then the end tag. The order matters, because attributes can only be added
	 * while the start tag is still open.
	 */
	public void toWriter(final IParmObjectWriter writer,
			final boolean saveClassName, final String node) throws IOException {
		// If specific node name is not supplied, get default
		String nodeName;
		// A null or empty node falls back to getParmDefaultNode, so the element is named
		// ImageParser unless a subclass overrides it.
		if (node != null && node.length() != 0) {
			nodeName = node;
		} else {
			nodeName = getParmDefaultNode();
		}

		// Write start line
		writer.setWritingTips(WRITING_TIPS);
		// With saveClassName the runtime class name is recorded, so a concrete subclass's name is
		// written even though the code sits in this abstract class.
		if (saveClassName) {
			writer.startElement(nodeName, this.getClass().getName());
		} else {
			writer.startElement(nodeName);
		}

		// write inside the start line
		writePrimatives(writer);

		// write the elements
		writeObjects(writer);

		// Write end line
		writer.endElement(nodeName);
	}

	/**
	 * A scalar is written when the writer asks for defaults, when its item reports isResolvable,
	 * or when its value differs from the default. For example, with defaults not wanted, stopPage
	 * at its default 0 is left out, while stopPage set to 5 is written as the stopPage attribute.
	 * The unresolved value is written rather than getValue, so the text stored in the item is kept
	 * as it was given.
	 */
	protected void writePrimatives(final IParmObjectWriter writer)
			throws IOException {
		final boolean doDefaults = writer.wantsDefaults();
		if (doDefaults || m_startPage.isResolvable()
				|| !isStartPageDefaultValue()) {
			writer.writePrimativeAsAttribute("startPage", m_startPage
					.getUnresolvedValue());
		}
		if (doDefaults || m_stopPage.isResolvable()
				|| !isStopPageDefaultValue()) {
			writer.writePrimativeAsAttribute("stopPage", m_stopPage
					.getUnresolvedValue());
		}
		if (doDefaults || m_pageWidth.isResolvable()
				|| !isPageWidthDefaultValue()) {
			writer.writePrimativeAsAttribute("pageWidth", m_pageWidth
					.getUnresolvedValue());
		}
		if (doDefaults || m_pageHeight.isResolvable()
				|| !isPageHeightDefaultValue()) {
			writer.writePrimativeAsAttribute("pageHeight", m_pageHeight
					.getUnresolvedValue());
		}
		if (doDefaults || m_imagePositionX.isResolvable()
				|| !isImagePositionXDefaultValue()) {
			writer.writePrimativeAsAttribute("imagePositionX", m_imagePositionX
					.getUnresolvedValue());
		}
		if (doDefaults || m_imagePositionY.isResolvable()
				|| !isImagePositionYDefaultValue()) {
			writer.writePrimativeAsAttribute("imagePositionY", m_imagePositionY
					.getUnresolvedValue());
		}
		if (doDefaults || m_forceImageValidation.isResolvable()
				|| !isForceImageValidationDefaultValue()) {
			writer.writePrimativeAsAttribute("forceImageValidation",
					m_forceImageValidation.getUnresolvedValue());
		}
		if (doDefaults || m_asciiDataComments.isResolvable()
				|| !isAsciiDataCommentsDefaultValue()) {
			writer.writePrimativeAsAttribute("asciiDataComments",
					m_asciiDataComments.getUnresolvedValue());
		}
		if (doDefaults || m_entriesAsMetaData.isResolvable()
				|| !isEntriesAsMetaDataDefaultValue()) {
			writer.writePrimativeAsAttribute("entriesAsMetaData",
					m_entriesAsMetaData.getUnresolvedValue());
		}
		if (doDefaults || m_mergeOutputDocuments.isResolvable()
				|| !isMergeOutputDocumentsDefaultValue()) {
			writer.writePrimativeAsAttribute("mergeOutputDocuments",
					m_mergeOutputDocuments.getUnresolvedValue());
		}

		// The superclass attributes come after this class's ones, while the start tag is still
		// open.
		super.writePrimatives(writer);
	}

	protected void writeObjects(final IParmObjectWriter writer)
			throws IOException {
		// Nested objects follow wantsDefaultObjects, a separate switch from the wantsDefaults flag
		// used for attributes.
		final boolean doDefaults = writer.wantsDefaultObjects();
		// POs are always written as substantive elements inside the root
		// element, never as attributes on it.
		// write default only when asked to do so
		if (doDefaults || !getFdInput().isDefault()) {
			getFdInput().toWriter(writer, false, "fdInput");
			writer.setWritingTips(WRITING_TIPS);
		}
		if (m_sizingOptions != null) {
			final String testName = "com.selverix.d2e.transform.component.image.parser.parm.SizingOptionsParm";
			// When resolveSubTypes finds subtypes for the declared type, the object is always
			// written and writeObject is told to include subtype information, even if every value
			// is default.
			final boolean doSubType = (resolveSubTypes(testName) != null);
			if (doSubType || doDefaults || !getSizingOptions().isDefault()) {
				writeObject(writer, getSizingOptions(), doSubType,
						"sizingOptions");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_tuning != null) {
			final String testName = "com.selverix.d2e.transform.common.parm.TuningParm";
			final boolean doSubType = (resolveSubTypes(testName) != null);
			if (doSubType || doDefaults || !getTuning().isDefault()) {
				writeObject(writer, getTuning(), doSubType, "tuning");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		super.writeObjects(writer);
	}

	/**
	 * Stops at the first setting that differs from its default. A null sizingOptions or tuning
	 * counts as default for that part, and the superclass has the last say only when every setting
	 * here is default.
	 */
	public boolean isDefault() {
		if (!isStartPageDefaultValue()) {
			return false;
		}
		if (!isStopPageDefaultValue()) {
			return false;
		}
		if (!isPageWidthDefaultValue()) {
			return false;
		}
		if (!isPageHeightDefaultValue()) {
			return false;
		}
		if (!isImagePositionXDefaultValue()) {
			return false;
		}
		if (!isImagePositionYDefaultValue()) {
			return false;
		}
		if (!isForceImageValidationDefaultValue()) {
			return false;
		}
		if (!isAsciiDataCommentsDefaultValue()) {
			return false;
		}
		if (!isEntriesAsMetaDataDefaultValue()) {
			return false;
		}
		if (!isMergeOutputDocumentsDefaultValue()) {
			return false;
		}
		// Same non-null rule for fdInput as in writeObjects.
		if (!getFdInput().isDefault()) {
			return false;
		}
		if (m_sizingOptions != null) {
			if (!getSizingOptions().isDefault()) {
				return false;
			}
		}
		if (m_tuning != null) {
			if (!getTuning().isDefault()) {
				return false;
			}
		}
		return super.isDefault();
	}

	/**
	 * Compares field by field and ends with the superclass's equals. Because the type test uses
	 * instanceof, any two ImageParserParmHandler subclasses with equal fields pass this part. Two
	 * null sizingOptions, or two null tunings, count as equal, while null against non-null does
	 * not.
	 */
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		} else if (!(o instanceof ImageParserParmHandler)) {
			return false;
		}
		final ImageParserParmHandler other = (ImageParserParmHandler) o;
		if (!m_startPage.equals(other.m_startPage)) {
			return false;
		}
		if (!m_stopPage.equals(other.m_stopPage)) {
			return false;
		}
		if (!m_fdInput.equals(other.m_fdInput)) {
			return false;
		}
		if (!m_pageWidth.equals(other.m_pageWidth)) {
			return false;
		}
		if (!m_pageHeight.equals(other.m_pageHeight)) {
			return false;
		}
		if (!m_imagePositionX.equals(other.m_imagePositionX)) {
			return false;
		}
		if (!m_imagePositionY.equals(other.m_imagePositionY)) {
			return false;
		}
		if (!m_forceImageValidation.equals(other.m_forceImageValidation)) {
			return false;
		}
		if (!m_asciiDataComments.equals(other.m_asciiDataComments)) {
			return false;
		}
		if (!m_entriesAsMetaData.equals(other.m_entriesAsMetaData)) {
			return false;
		}
		if (!m_mergeOutputDocuments.equals(other.m_mergeOutputDocuments)) {
			return false;
		}
		if (m_sizingOptions == null ? other.m_sizingOptions != null
				: !m_sizingOptions.equals(other.m_sizingOptions)) {
			return false;
		}
		if (m_tuning == null ? other.m_tuning != null
				: !m_tuning.equals(other.m_tuning)) {
			return false;
		}
		return super.equals(o);
	}

	/**
	 * Convenience form that builds the report in a new buffer and returns its text.
	 */
	public String toReportString(final int indent) {
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends one line per scalar, each followed by a line separator. Nested objects get a heading
	 * line and their own report indented four more columns, so with indent 2 the FdInput entries
	 * start at column 6. A null nested object is shown as a single "= null" line. The Tuning part
	 * ends without a line separator before the superclass report is appended.
	 */
	public StringBuffer toReportString(final int indent, final StringBuffer sb) {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
		dc.entry();
		m_startPage.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_stopPage.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		sb.append("FdInput...");
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		(getFdInput()).toReportString(indent + 4, sb);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_pageWidth.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_pageHeight.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_imagePositionX.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_imagePositionY.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_forceImageValidation.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_asciiDataComments.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_entriesAsMetaData.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		m_mergeOutputDocuments.fillReportBuffer(sb, indent);
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_sizingOptions != null) {
			sb.append("SizingOptions...");
			sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			(getSizingOptions()).toReportString(indent + 4, sb);
		} else {
			sb.append("SizingOptions = null");
		}
		sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_tuning != null) {
			sb.append("Tuning...");
			sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
			(getTuning()).toReportString(indent + 4, sb);
		} else {
			sb.append("Tuning = null");
		}

		super.toReportString(indent, sb);
		dc.exit();
		return sb;
	}

	/**
	 * super.clone gives a field-by-field copy, so each field is then replaced with its own clone
	 * to keep the copy from sharing them with this handler. Property items are cloned with the new
	 * handler passed as owner, while the nested objects use their plain clone. A null
	 * sizingOptions or tuning is simply left null in the copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
		dc.entry();
		final ImageParserParmHandler o = (ImageParserParmHandler) super.clone();
		o.m_startPage = (com.selverix.d2e.parm.PropertyItemInt) m_startPage
				.clone(o);
		o.m_stopPage = (com.selverix.d2e.parm.PropertyItemInt) m_stopPage
				.clone(o);
		o.m_fdInput = (com.selverix.d2e.parm.FileDefList) m_fdInput.clone();
		o.m_pageWidth = (com.selverix.d2e.parm.PropertyItemFloat) m_pageWidth
				.clone(o);
		o.m_pageHeight = (com.selverix.d2e.parm.PropertyItemFloat) m_pageHeight
				.clone(o);
		o.m_imagePositionX = (com.selverix.d2e.parm.PropertyItemFloat) m_imagePositionX
				.clone(o);
		o.m_imagePositionY = (com.selverix.d2e.parm.PropertyItemFloat) m_imagePositionY
				.clone(o);
		o.m_forceImageValidation = (com.selverix.d2e.parm.PropertyItemBoolean) m_forceImageValidation
				.clone(o);
		o.m_asciiDataComments = (com.selverix.d2e.parm.PropertyItemBoolean) m_asciiDataComments
				.clone(o);
		o.m_entriesAsMetaData = (com.selverix.d2e.parm.PropertyItemBoolean) m_entriesAsMetaData
				.clone(o);
		o.m_mergeOutputDocuments = (com.selverix.d2e.parm.PropertyItemBoolean) m_mergeOutputDocuments
				.clone(o);
		if (m_sizingOptions != null) {
			o.m_sizingOptions = (SizingOptionsParm) m_sizingOptions.clone();
		}
		if (m_tuning != null) {
			o.m_tuning = (com.selverix.d2e.transform.common.parm.TuningParm) m_tuning
					.clone();
		}
		dc.exit();
		return o;
	}

	// ********** StartPage
	static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_StartPage = new com.selverix.d2e.parm.PropertyInfoInt(
			"StartPage",
			0, "1", "Indicates the first page to process.", 1, 1,
			Integer.MAX_VALUE, "1", 1);
	/**
	 * Holds the start page value; created with this handler as its owner, and clone hands each
	 * copy a new owner.
	 */
	protected com.selverix.d2e.parm.PropertyItemInt m_startPage = new com.selverix.d2e.parm.PropertyItemInt(
			this, PROPERTY_INFO_StartPage);

	/**
	 * Returns the current typed value as held by the item.
	 */
	public int getStartPage() {
		return m_startPage.getValue();
	}

	/**
	 * The item may reject a value with ParmException; this method adds no checks of its own.
	 */
	public void setStartPage(final int value)
			throws com.selverix.d2e.parm.ParmException {
		m_startPage.setValue(value);
	}

	/**
	 * Text form used by setParmByName; conversion and any range check happen in the property item.
	 */
	protected void parseStartPage(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_startPage.parse(value);
	}

	/**
	 * Used by writePrimatives and isDefault to decide whether this value counts as changed.
	 */
	public boolean isStartPageDefaultValue() {
		return m_startPage.isDefaultValue();
	}

	// ********** StopPage
	static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_StopPage = new com.selverix.d2e.parm.PropertyInfoInt(
			"StopPage",0,
			"0",
			"Indicates the last page to process. If you want processing to continue until the end of the file is reached, use 0.",
			0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Holds the stop page value, built from PROPERTY_INFO_StopPage; reset by privateInit like the
	 * other scalars.
	 */
	protected com.selverix.d2e.parm.PropertyItemInt m_stopPage = new com.selverix.d2e.parm.PropertyItemInt(
			this, PROPERTY_INFO_StopPage);

	/**
	 * Typed read of the stop page item.
	 */
	public int getStopPage() {
		return m_stopPage.getValue();
	}

	/**
	 * Typed write; validation is left to the item.
	 */
	public void setStopPage(final int value)
			throws com.selverix.d2e.parm.ParmException {
		m_stopPage.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseStopPage(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_stopPage.parse(value);
	}

	/**
	 * Default test used when writing and in isDefault.
	 */
	public boolean isStopPageDefaultValue() {
		return m_stopPage.isDefaultValue();
	}

	// ********** FdInput
	static final com.selverix.d2e.parm.FiledefInfo FILEDEF_INFO_FdInput = new com.selverix.d2e.parm.FiledefInfo(
			com.selverix.d2e.parmdef.parm.ModeEnum.READ,
			com.selverix.d2e.parmdef.parm.ResourceSubEnum.NO,true, 
			"", new String[] { "tif" });
	/**
	 * Property info for the input file list, returned by getParmInfoByName for "fdInput"; it
	 * shares FILEDEF_INFO_FdInput with every list privateInit builds.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdInput = com.selverix.d2e.parm.PropertyInfo
			.newFileDef(
					"FdInput",
					0,
					"Sets the path and name of the input file to be parsed.  For more information on defining file paths, see \"File Definitions\" in the Selverix d2e Vision User Guide.",
					FILEDEF_INFO_FdInput);
	/**
	 * Assigned only by privateInit and setFdInput; setFdInput accepts null, but most methods here
	 * read the field without a null check.
	 */
	protected com.selverix.d2e.parm.FileDefList m_fdInput;

	/**
	 * Returns the current list itself, not a copy, so changes made through it change this handler;
	 * the debug exit logs the returned value.
	 */
	public com.selverix.d2e.parm.FileDefList getFdInput() {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetFdInput;
		dc.entry();
		final com.selverix.d2e.parm.FileDefList returnValue = m_fdInput;
		dc.exit(returnValue);
		return returnValue;
	}

	/**
	 * Replaces the input list, also when called from applyParmObjectByName. A non-null list
	 * receives the handler's current job variable resolver so it resolves values in the same way
	 * as the handler; null is stored as given.
	 */
	public void setFdInput(final com.selverix.d2e.parm.FileDefList value)
			throws com.selverix.d2e.parm.ParmException {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetFdInput;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "value = " + value);
		}
		m_fdInput = value;
		if (m_fdInput != null) {
			m_fdInput.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit();
	}

	// ********** PageWidth
	static final com.selverix.d2e.parm.PropertyInfoFloat PROPERTY_INFO_PageWidth = new com.selverix.d2e.parm.PropertyInfoFloat(
			"PageWidth",0,
			"0",
			"Depending on the image file type you are working with, this parameter behaves differently.  For Tiff image types, this parameter specifies the page width in inches.  The default value is 0.0, which means the page width will be calculated from the TIFF image width.  For all other supported image types, this parameter denotes the image width in inches and the default value 0.0 indicates the preservation of the original image width.",
			0.0F, 0.0F, 50.0F, "0", 0.0F);
	/**
	 * Page width item; like the other float items it starts from PROPERTY_INFO_PageWidth and is
	 * reset by privateInit.
	 */
	protected com.selverix.d2e.parm.PropertyItemFloat m_pageWidth = new com.selverix.d2e.parm.PropertyItemFloat(
			this, PROPERTY_INFO_PageWidth);

	/**
	 * Typed read of the page width.
	 */
	public float getPageWidth() {
		return m_pageWidth.getValue();
	}

	/**
	 * Typed write; range checks, if any, are done by the item.
	 */
	public void setPageWidth(final float value)
			throws com.selverix.d2e.parm.ParmException {
		m_pageWidth.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parsePageWidth(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_pageWidth.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isPageWidthDefaultValue() {
		return m_pageWidth.isDefaultValue();
	}

	// ********** PageHeight
	static final com.selverix.d2e.parm.PropertyInfoFloat PROPERTY_INFO_PageHeight = new com.selverix.d2e.parm.PropertyInfoFloat(
			"PageHeight",0,
			"0",
			"Depending on the image file type you are working with, this parameter behaves differently.  For TIFF image types, this parameter specifies the page height in inches.  The default value is 0.0, which means the page height will be calculated from the TIFF image height.  For all other supported image types, this parameter denotes the image height in inches and the default value 0.0 indicates the preservation of the original image height.",
			0.0F, 0.0F, 50.0F, "0", 0.0F);
	/**
	 * Page height item, handled in the same way as the page width.
	 */
	protected com.selverix.d2e.parm.PropertyItemFloat m_pageHeight = new com.selverix.d2e.parm.PropertyItemFloat(
			this, PROPERTY_INFO_PageHeight);

	/**
	 * Typed read of the page height.
	 */
	public float getPageHeight() {
		return m_pageHeight.getValue();
	}

	/**
	 * Typed write; the item may throw ParmException.
	 */
	public void setPageHeight(final float value)
			throws com.selverix.d2e.parm.ParmException {
		m_pageHeight.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parsePageHeight(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_pageHeight.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isPageHeightDefaultValue() {
		return m_pageHeight.isDefaultValue();
	}

	// ********** ImagePositionX
	static final com.selverix.d2e.parm.PropertyInfoFloat PROPERTY_INFO_ImagePositionX = new com.selverix.d2e.parm.PropertyInfoFloat(
			"ImagePositionX",0,
			"0",
			"Designates the distance from page left edge to image left edge, in inches.  The default value is 0.0.  For TIFF image types only.",
			0.0F, 0.0F, 50.0F, "0", 0.0F);
	/**
	 * Horizontal image position item, built from PROPERTY_INFO_ImagePositionX.
	 */
	protected com.selverix.d2e.parm.PropertyItemFloat m_imagePositionX = new com.selverix.d2e.parm.PropertyItemFloat(
			this, PROPERTY_INFO_ImagePositionX);

	/**
	 * Typed read of the horizontal position.
	 */
	public float getImagePositionX() {
		return m_imagePositionX.getValue();
	}

	/**
	 * Typed write; validation is left to the item.
	 */
	public void setImagePositionX(final float value)
			throws com.selverix.d2e.parm.ParmException {
		m_imagePositionX.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseImagePositionX(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_imagePositionX.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isImagePositionXDefaultValue() {
		return m_imagePositionX.isDefaultValue();
	}

	// ********** ImagePositionY
	static final com.selverix.d2e.parm.PropertyInfoFloat PROPERTY_INFO_ImagePositionY = new com.selverix.d2e.parm.PropertyInfoFloat(
			"ImagePositionY",0,
			"0",
			"Designates the distance from page top edge to image top edge, in inches.  The default value is 0.0.  For TIFF image types only.",
			0.0F, 0.0F, 50.0F, "0", 0.0F);
	/**
	 * Vertical image position item, built from PROPERTY_INFO_ImagePositionY.
	 */
	protected com.selverix.d2e.parm.PropertyItemFloat m_imagePositionY = new com.selverix.d2e.parm.PropertyItemFloat(
			this, PROPERTY_INFO_ImagePositionY);

	/**
	 * Typed read of the vertical position.
	 */
	public float getImagePositionY() {
		return m_imagePositionY.getValue();
	}

	/**
	 * Typed write; the item may throw ParmException.
	 */
	public void setImagePositionY(final float value)
			throws com.selverix.d2e.parm.ParmException {
		m_imagePositionY.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseImagePositionY(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_imagePositionY.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isImagePositionYDefaultValue() {
		return m_imagePositionY.isDefaultValue();
	}

	// ********** ForceImageValidation
	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_ForceImageValidation = new com.selverix.d2e.parm.PropertyInfoBoolean(
			"ForceImageValidation",0,
			"false",
			"When enabled, the Image Parser will perform some upfront image validation on the images, which includes decompression.  This is sometimes desired when the input files have some structural errors.  In those cases, the original image may be passed through to the generator and embedded into the output as-is (assuming the generator supports the original compressed image format), which may make the output file invalid and unable to be loaded by viewing applications.  Enabling this parameter may significantly increase the total transform time and memory consumption so it is advised to only use this parameter when deemed necessary.",
			false, "false", false);
	/**
	 * Boolean item for forced image validation; written as the forceImageValidation attribute.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_forceImageValidation = new com.selverix.d2e.parm.PropertyItemBoolean(
			this, PROPERTY_INFO_ForceImageValidation);

	/**
	 * Typed read of the flag.
	 */
	public boolean getForceImageValidation() {
		return m_forceImageValidation.getValue();
	}

	/**
	 * Typed write; the item may throw ParmException.
	 */
	public void setForceImageValidation(final boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_forceImageValidation.setValue(value);
	}

	/**
	 * Text form used by setParmByName; the item decides which strings it accepts.
	 */
	protected void parseForceImageValidation(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_forceImageValidation.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isForceImageValidationDefaultValue() {
		return m_forceImageValidation.isDefaultValue();
	}

	// ********** AsciiDataComments
	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AsciiDataComments = new com.selverix.d2e.parm.PropertyInfoBoolean(
			"AsciiDataComments",0,
			"false",
			"If true, any Directory Entries found in the input file will be parsed as a comment in the format \"TAGNAME=VALUE\".  For TIFF image types only.",
			false, "false", false);
	/**
	 * Boolean item for asciiDataComments, reset, written and compared like the other scalars.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_asciiDataComments = new com.selverix.d2e.parm.PropertyItemBoolean(
			this, PROPERTY_INFO_AsciiDataComments);

	/**
	 * Typed read of the flag.
	 */
	public boolean getAsciiDataComments() {
		return m_asciiDataComments.getValue();
	}

	/**
	 * Typed write of the flag.
	 */
	public void setAsciiDataComments(final boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_asciiDataComments.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseAsciiDataComments(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_asciiDataComments.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isAsciiDataCommentsDefaultValue() {
		return m_asciiDataComments.isDefaultValue();
	}

	// ********** EntriesAsMetaData
	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_EntriesAsMetaData = new com.selverix.d2e.parm.PropertyInfoBoolean(
			"EntriesAsMetaData",0,
			"false",
			"If true, any Directory Entries found in the input file will be parsed as metadata elements.  For TIFF image types only.",
			false, "false", false);
	/**
	 * Boolean item for entriesAsMetaData, handled like the other scalars.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_entriesAsMetaData = new com.selverix.d2e.parm.PropertyItemBoolean(
			this, PROPERTY_INFO_EntriesAsMetaData);

	/**
	 * Typed read of the flag.
	 */
	public boolean getEntriesAsMetaData() {
		return m_entriesAsMetaData.getValue();
	}

	/**
	 * Typed write of the flag.
	 */
	public void setEntriesAsMetaData(final boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_entriesAsMetaData.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseEntriesAsMetaData(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_entriesAsMetaData.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isEntriesAsMetaDataDefaultValue() {
		return m_entriesAsMetaData.isDefaultValue();
	}

	// ********** MergeOutputDocuments
	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_MergeOutputDocuments = new com.selverix.d2e.parm.PropertyInfoBoolean(
			"MergeOutputDocuments",0,
			"false",
			"If true, multiple input documents are merged into a single output document.  If false, each input document generates a corresponding output document.  The default setting is false.",
			false, "false", false);
	/**
	 * Boolean item for mergeOutputDocuments, handled like the other scalars.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_mergeOutputDocuments = new com.selverix.d2e.parm.PropertyItemBoolean(
			this, PROPERTY_INFO_MergeOutputDocuments);

	/**
	 * Typed read of the flag.
	 */
	public boolean getMergeOutputDocuments() {
		return m_mergeOutputDocuments.getValue();
	}

	/**
	 * Typed write of the flag.
	 */
	public void setMergeOutputDocuments(final boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_mergeOutputDocuments.setValue(value);
	}

	/**
	 * Text form used by setParmByName.
	 */
	protected void parseMergeOutputDocuments(final String value)
			throws com.selverix.d2e.parm.ParmException {
		m_mergeOutputDocuments.parse(value);
	}

	/**
	 * Default test used by writePrimatives and isDefault.
	 */
	public boolean isMergeOutputDocumentsDefaultValue() {
		return m_mergeOutputDocuments.isDefaultValue();
	}

	// ********** SizingOptions
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_SizingOptions = com.selverix.d2e.parm.PropertyInfo
			.newObject("SizingOptions",0,
					"com.selverix.d2e.transform.component.image.parser.parm.SizingOptionsParm",
					resolveSubTypes("com.selverix.d2e.transform.component.image.parser.parm.SizingOptionsParm"),
					"Contains settings related to output page sizes for non-TIFF images.");
	/**
	 * Created with the handler, but setSizingOptions may later set it to null, which is why every
	 * use of it checks for null first.
	 */
	protected SizingOptionsParm m_sizingOptions = new SizingOptionsParm();

	/**
	 * Returns the nested object itself, or null if it was cleared.
	 */
	public SizingOptionsParm getSizingOptions() {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetSizingOptions;
		dc.entry();
		final SizingOptionsParm returnValue = m_sizingOptions;
		dc.exit(returnValue);
		return returnValue;
	}

	/**
	 * Stores the object as given and, when it is non-null, hands it the handler's current
	 * resolver; the debug exit logs the value that was passed in.
	 */
	public void setSizingOptions(final SizingOptionsParm value) {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetSizingOptions;
		dc.entry();
		m_sizingOptions = value;
		if (m_sizingOptions != null) {
			m_sizingOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	// ********** Tuning
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Tuning = com.selverix.d2e.parm.PropertyInfo
			.newObject("Tuning",0,
					"com.selverix.d2e.transform.common.parm.TuningParm",
					resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
					"Contains settings related to performance calibration of the parser.");
	/**
	 * Created with the handler; like sizingOptions it may be set to null later, so every use
	 * checks for null first.
	 */
	protected com.selverix.d2e.transform.common.parm.TuningParm m_tuning = new com.selverix.d2e.transform.common.parm.TuningParm();

	/**
	 * Returns the nested tuning object itself, or null.
	 */
	public com.selverix.d2e.transform.common.parm.TuningParm getTuning() {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetTuning;
		dc.entry();
		final com.selverix.d2e.transform.common.parm.TuningParm returnValue = m_tuning;
		dc.exit(returnValue);
		return returnValue;
	}

	/**
	 * Stores the object and, when it is non-null, gives it the handler's current resolver.
	 */
	public void setTuning(final com.selverix.d2e.transform.common.parm.TuningParm value) {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetTuning;
		dc.entry();
		m_tuning = value;
		if (m_tuning != null) {
			m_tuning.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Scalars come back as strings from getValueAsString, nested objects as the objects
	 * themselves. Any null result, from an unknown name or a cleared sizingOptions or tuning, is
	 * passed on to the superclass. fdInput is not matched here, so a request for it is also
	 * answered by the superclass.
	 */
	public Object getParmByName(final String name)
			{
		Object returnValue = null;
		if (name.equalsIgnoreCase("startPage")) {
			returnValue = m_startPage.getValueAsString();
		} else if (name.equalsIgnoreCase("stopPage")) {
			returnValue = m_stopPage.getValueAsString();
		} else if (name.equalsIgnoreCase("pageWidth")) {
			returnValue = m_pageWidth.getValueAsString();
		} else if (name.equalsIgnoreCase("pageHeight")) {
			returnValue = m_pageHeight.getValueAsString();
		} else if (name.equalsIgnoreCase("imagePositionX")) {
			returnValue = m_imagePositionX.getValueAsString();
		} else if (name.equalsIgnoreCase("imagePositionY")) {
			returnValue = m_imagePositionY.getValueAsString();
		} else if (name.equalsIgnoreCase("forceImageValidation")) {
			returnValue = m_forceImageValidation.getValueAsString();
		} else if (name.equalsIgnoreCase("asciiDataComments")) {
			returnValue = m_asciiDataComments.getValueAsString();
		} else if (name.equalsIgnoreCase("entriesAsMetaData")) {
			returnValue = m_entriesAsMetaData.getValueAsString();
		} else if (name.equalsIgnoreCase("mergeOutputDocuments")) {
			returnValue = m_mergeOutputDocuments.getValueAsString();
		} else if (name.equalsIgnoreCase("sizingOptions")) {
			returnValue = m_sizingOptions;
		} else if (name.equalsIgnoreCase("tuning")) {
			returnValue = m_tuning;
		}
		if (returnValue == null) {
			returnValue = super.getParmByName(name);
		}
		return returnValue;
	}

	/**
	 * Unlike getParmByName, there is no superclass fallback here: an unknown name, and also
	 * fdInput, returns null.
	 */
	public Object getUnresolvedValueByName(final String name) {
		Object returnValue = null;
		if (name.equalsIgnoreCase("startPage")) {
			returnValue = m_startPage.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("stopPage")) {
			returnValue = m_stopPage.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("pageWidth")) {
			returnValue = m_pageWidth.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("pageHeight")) {
			returnValue = m_pageHeight.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("imagePositionX")) {
			returnValue = m_imagePositionX.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("imagePositionY")) {
			returnValue = m_imagePositionY.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("forceImageValidation")) {
			returnValue = m_forceImageValidation.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("asciiDataComments")) {
			returnValue = m_asciiDataComments.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("entriesAsMetaData")) {
			returnValue = m_entriesAsMetaData.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("mergeOutputDocuments")) {
			returnValue = m_mergeOutputDocuments.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("sizingOptions")) {
			returnValue = m_sizingOptions;
		} else if (name.equalsIgnoreCase("tuning")) {
			returnValue = m_tuning;
		}
		return returnValue;
	}

	/**
	 * One shared info object for the whole class, returned by every instance's getParmInfo.
	 */
	public final static ImageParserParmInfo PARM_INFO = new ImageParserParmInfo();

	public com.selverix.d2e.parm.IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Covers the same names as getParmByName and adds fdInput; only names missing here are sent to
	 * the superclass.
	 */
	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(final String name) {
		com.selverix.d2e.parm.PropertyInfo returnValue = null;
		if (name.equalsIgnoreCase("startPage")) {
			returnValue = PROPERTY_INFO_StartPage;
		} else if (name.equalsIgnoreCase("stopPage")) {
			returnValue = PROPERTY_INFO_StopPage;
		} else if (name.equalsIgnoreCase("fdInput")) {
			returnValue = PROPERTY_INFO_FdInput;
		} else if (name.equalsIgnoreCase("pageWidth")) {
			returnValue = PROPERTY_INFO_PageWidth;
		} else if (name.equalsIgnoreCase("pageHeight")) {
			returnValue = PROPERTY_INFO_PageHeight;
		} else if (name.equalsIgnoreCase("imagePositionX")) {
			returnValue = PROPERTY_INFO_ImagePositionX;
		} else if (name.equalsIgnoreCase("imagePositionY")) {
			returnValue = PROPERTY_INFO_ImagePositionY;
		} else if (name.equalsIgnoreCase("forceImageValidation")) {
			returnValue = PROPERTY_INFO_ForceImageValidation;
		} else if (name.equalsIgnoreCase("asciiDataComments")) {
			returnValue = PROPERTY_INFO_AsciiDataComments;
		} else if (name.equalsIgnoreCase("entriesAsMetaData")) {
			returnValue = PROPERTY_INFO_EntriesAsMetaData;
		} else if (name.equalsIgnoreCase("mergeOutputDocuments")) {
			returnValue = PROPERTY_INFO_MergeOutputDocuments;
		} else if (name.equalsIgnoreCase("sizingOptions")) {
			returnValue = PROPERTY_INFO_SizingOptions;
		} else if (name.equalsIgnoreCase("tuning")) {
			returnValue = PROPERTY_INFO_Tuning;
		}
		if (returnValue == null) {
			returnValue = super.getParmInfoByName(name);
		}
		return returnValue;
	}

	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * Only the three nested objects are offered here; a cleared sizingOptions or tuning returns
	 * null, which then sends the name on to the superclass.
	 */
	public ParmHandler getParmObjectByName(final String name) {
		com.selverix.d2e.parm.ParmHandler po = null;
		if (name.equalsIgnoreCase("fdInput")) {
			po = m_fdInput;
		} else if (name.equalsIgnoreCase("sizingOptions")) {
			po = m_sizingOptions;
		} else if (name.equalsIgnoreCase("tuning")) {
			po = m_tuning;
		}
		if (po == null) {
			po = super.getParmObjectByName(name);
		}
		return po;
	}

	/**
	 * Goes through the setters so the new object gets the current job variable resolver. An object
	 * of the wrong class for its name throws ClassCastException, and other names go to the
	 * superclass.
	 */
	public void applyParmObjectByName(final String name,
			final com.selverix.d2e.parm.ParmHandler po)
			throws com.selverix.d2e.parm.ParmException {
		if (name.equalsIgnoreCase("fdInput")) {
			setFdInput((com.selverix.d2e.parm.FileDefList) po);
		} else if (name.equalsIgnoreCase("sizingOptions")) {
			setSizingOptions((SizingOptionsParm) po);
		} else if (name.equalsIgnoreCase("tuning")) {
			setTuning((com.selverix.d2e.transform.common.parm.TuningParm) po);
		} else {
			super.applyParmObjectByName(name, po);
		}
	}

	/**
	 * Element name used by toWriter when no node name is given.
	 */
	public String getParmDefaultNode() {
		return "ImageParser";
	}
	
	/**
	 * Null means the handler is stored inline; setPoExternalLocation turns an empty string into
	 * null as well.
	 */
	private String m_poExternalLocation = null;

	public boolean isExternal() {
		return m_poExternalLocation != null;
	}
	public boolean canBeExternal() {
		return true;
	}
	/**
	 * For example, "" and null both leave isExternal false, while any non-empty text makes it
	 * true.
	 */
	public void setPoExternalLocation(String location) {
		if (location == null || location.length() == 0) {
			m_poExternalLocation = null;
		}
		else {
			m_poExternalLocation = location;
		}
	}
	public String getPoExternalLocation() {
		return m_poExternalLocation;
	}

	/**
	 * Passes the resolver on to the superclass and every nested object so they all resolve job
	 * variables in the same way. Nested objects given later receive it through their setters, but
	 * the list privateInit builds gets it only when this method runs afterwards.
	 */
	public void setPoJobVarResolver(
			JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);
		m_fdInput.setPoJobVarResolver(jobVarResolver);
		if (m_sizingOptions != null) { 
			m_sizingOptions.setPoJobVarResolver(jobVarResolver);
		}
		if (m_tuning != null) { 
			m_tuning.setPoJobVarResolver(jobVarResolver);
		}
	}
}
