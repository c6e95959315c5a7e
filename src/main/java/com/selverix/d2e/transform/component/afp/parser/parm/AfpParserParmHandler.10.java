package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Abstract parameter handler for the AFP parser. It holds typed properties that can be parsed from
 * text and nested option objects, and it supplies preferred defaults alongside the declared
 * defaults.
 */
public abstract class AfpParserParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {

	private static final DebugContext m_dcSetImagePassThrough = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setImagePassThrough");
	/**
	 * Starts as a fresh instance, so the getter is non-null until a setter is given null. This
	 * initial instance is not passed the job variable resolver here; only the setter does that.
	 */
	protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();

	/**
	 * Accepts null and stores it as given. The resolver is handed on only to a non-null value,
	 * because nested parameters need the handler's job variable resolver to resolve their own
	 * expressions.
	 */
	public void setImagePassThrough(ImagePassThroughParm value) {
		DebugContext dc = m_dcSetImagePassThrough;
		dc.entry();
		m_imagePassThrough = value;
		if (m_imagePassThrough != null) {
			m_imagePassThrough.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Object-valued property. The list of allowed subtypes is resolved once from the class name
	 * when the class loads.
	 */
	static final PropertyInfo PROPERTY_INFO_MediumMapOptions = PropertyInfo.newObject("MediumMapOptions",
			0, "com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParm"),
			"Specifies options related to Medium Map functionality.");
	private static final DebugContext m_dcGetMediumMapOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getMediumMapOptions");
	protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();

	/**
	 * Returns the stored reference, not a copy, so callers that change it change this handler's
	 * options. It can return null after setMediumMapOptions(null).
	 */
	public MediumMapOptionsParm getMediumMapOptions() {
		DebugContext dc = m_dcGetMediumMapOptions;
		dc.entry();
		MediumMapOptionsParm result = m_mediumMapOptions;
		dc.exit(result);
		return result;
	}

	private static final DebugContext m_dcSetMediumMapOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setMediumMapOptions");

	/**
	 * Same rule as the other object setters: null is stored, and only a non-null value receives
	 * the resolver.
	 */
	public void setMediumMapOptions(MediumMapOptionsParm value) {
		DebugContext dc = m_dcSetMediumMapOptions;
		dc.entry();
		m_mediumMapOptions = value;
		if (m_mediumMapOptions != null) {
			m_mediumMapOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Boolean property whose declared and preferred defaults are both false, so copies are ignored
	 * unless this is turned on.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ProcessCopies = new PropertyInfoBoolean("ProcessCopies",
			0, "false",
			"Applies to line data processing only. If true, Medium Copy Count structure field will be processed and multiple copies will be generated; If false, Medium Copy Count structure field will be ignored and multiple copies will not be processed..",
			false, "false", false);
	protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(this, PROPERTY_INFO_ProcessCopies);

	public boolean getProcessCopies() {
		return m_processCopies.getValue();
	}

	public void setProcessCopies(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_processCopies.setValue(value);
	}

	protected void parseProcessCopies(String value) throws com.selverix.d2e.parm.ParmException {
		m_processCopies.parse(value);
	}

	public boolean isProcessCopiesDefaultValue() {
		return m_processCopies.isDefaultValue();
	}

	/**
	 * The extra rotation is added to the form definition and medium map rotations. For example, a
	 * formdef rotation of 90 plus a medium map rotation of 0 plus Rotate_180 gives 270. The
	 * default AsPerFormDef adds nothing.
	 */
	static final PropertyInfo PROPERTY_INFO_RotateMedia = PropertyInfo.newEnum("RotateMedia",
			0,
			new String[] { "AsPerFormDef", "Rotate_90", "Rotate_180", "Rotate_270" },
			"com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum", "AsPerFormDef",
			"Rotates the Media.  The specified rotation is added to the rotation defined in the formdef and the rotation of the media map.  The final rotation is the sum of all three.  The default value of AsPerFordef indicates that no extra rotation will be performed.",
			"AsPerFormDef");
	protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(this,
			PROPERTY_INFO_RotateMedia);

	public com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum getRotateMedia() {
		return m_rotateMedia.getValue();
	}

	public void setRotateMedia(
			com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum value)
			throws com.selverix.d2e.parm.ParmException {
		m_rotateMedia.setValue(value);
	}

	protected void parseRotateMedia(String value) throws com.selverix.d2e.parm.ParmException {
		m_rotateMedia.parse(value);
	}

	public boolean isRotateMediaDefaultValue() {
		// Uses the item's own isDefault, which compares the resolved enum, rather than the
		// isDefaultValue used by the boolean items.
		return m_rotateMedia.isDefault();
	}

	// Property item holding a RotateMediaEnum value, possibly given as an unresolved expression.
	private class PropertyItemEnum_RotateMedia extends PropertyItemPrimitive {

		/**
		 * Starts at ASPERFORMDEF. The declared and preferred defaults are both AsPerFormDef, so
		 * every init path gives this same value.
		 */
		private com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;

		PropertyItemEnum_RotateMedia(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo info) {
			super(handler, info);
		}

		public void init() {
			// Drops any pending expression so the reset value is not replaced by an old expression
			// on the next read.
			m_resolvable = null;
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
		}

		/**
		 * Both branches give the same value because this property's declared and preferred
		 * defaults agree.
		 */
		public void init(boolean createDefaultValues) {
			m_resolvable = null;
			if (createDefaultValues) {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
			} else {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
			}
		}

		public boolean isDefault() {
			// Reads through getValue, so a pending expression is resolved before the comparison.
			return getValue() == com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
		}

		protected void parseResolvedString(String text) throws com.selverix.d2e.parm.ParmException {
			// Called with the text after expression resolution. parseString decides which
			// spellings are accepted and reports the rest as ParmException.
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.parseString(text);
		}

		public com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum getValue() {
			// Resolves any pending expression first, so the result can depend on job variables at
			// the time of the call.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String result;
			// While an expression is pending, this returns the expression text rather than the
			// resolved value, which keeps the configured form for output.
			if (m_resolvable != null) {
				result = m_resolvable.toString();
			} else {
				result = m_value.toString();
			}
			return result;
		}

		public void setValue(com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum value) {
			// Clears the pending expression so the value set directly here is the one that is read
			// back.
			m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof PropertyItemEnum_RotateMedia) {
				PropertyItemEnum_RotateMedia other = (PropertyItemEnum_RotateMedia) obj;
				// Compares resolved values, so two items whose expressions differ but resolve to
				// the same enum count as equal.
				result = other.getValue() == this.getValue()
						|| m_value.equals(other.m_value.toString());
			}
			return result;
		}
	}

	/**
	 * Boolean property that defaults to true, so IPO rotations are applied unless this is set to
	 * false.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_RespectOverlayRotations = new PropertyInfoBoolean(
			"RespectOverlayRotations", 0, "true",
			"This parameter indicates whether or not the AfpParser should respect rotation values in IPO (Include Page Overlay) structured fields.  Such rotations are not supported (ignored) in some environments/applications that consume AFP.  By default, rotations in IPO records are respected.  However, in some cases it may be required to set this parameter to false to achieve the desired results.",
			true, "true", true);
	protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(this,
			PROPERTY_INFO_RespectOverlayRotations);

	public boolean getRespectOverlayRotations() {
		return m_respectOverlayRotations.getValue();
	}

	public void setRespectOverlayRotations(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_respectOverlayRotations.setValue(value);
	}

	protected void parseRespectOverlayRotations(String value) throws com.selverix.d2e.parm.ParmException {
		m_respectOverlayRotations.parse(value);
	}

	public boolean isRespectOverlayRotationsDefaultValue() {
		return m_respectOverlayRotations.isDefaultValue();
	}

	/**
	 * Defaults to false, so suppressed PTX text is kept unless this is enabled.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_RespectPtxTextSuppression = new PropertyInfoBoolean(
			"RespectPtxTextSuppression", 0, "false",
			"This parameter indicates whether or not the AfpParser should respect the text suppression commands in PTX (Presentation Text) objects.  When true, any text that is marked as suppressed will not be added to the XifPage objects and will not be sent to downstream component or to the generator.",
			false, "false", false);
	protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(this,
			PROPERTY_INFO_RespectPtxTextSuppression);

	public boolean getRespectPtxTextSuppression() {
		return m_respectPtxTextSuppression.getValue();
	}

	public void setRespectPtxTextSuppression(boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_respectPtxTextSuppression.setValue(value);
	}

	protected void parseRespectPtxTextSuppression(String value) throws com.selverix.d2e.parm.ParmException {
		m_respectPtxTextSuppression.parse(value);
	}

	public boolean isRespectPtxTextSuppressionDefaultValue() {
		return m_respectPtxTextSuppression.isDefaultValue();
	}

	/**
	 * Defaults to false, so characters without glyphs produce no text objects unless this is
	 * enabled.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PreserveInvisibleText = new PropertyInfoBoolean(
			"PreserveInvisibleText", 0, "false",
			"This parameter indicates whether or not the AfpParser should create text objects when fonts characters do not contain glyph information.  By default, characters that don't have glyphs are ignored.",
			false, "false", false);
	protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(this,
			PROPERTY_INFO_PreserveInvisibleText);

	public boolean getPreserveInvisibleText() {
		return m_preserveInvisibleText.getValue();
	}

	public void setPreserveInvisibleText(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_preserveInvisibleText.setValue(value);
	}

	protected void parsePreserveInvisibleText(String value) throws com.selverix.d2e.parm.ParmException {
		m_preserveInvisibleText.parse(value);
	}

	public boolean isPreserveInvisibleTextDefaultValue() {
		return m_preserveInvisibleText.isDefaultValue();
	}

	static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning",
			0, "com.selverix.d2e.transform.common.parm.TuningParm",
			resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
			"Defines parameters used to tune the performance of the parser.");
	private static final DebugContext m_dcGetTuning = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getTuning");
	protected TuningParm m_tuning = new TuningParm();

	/**
	 * Returns the live TuningParm reference, which can be null after setTuning(null).
	 */
	public TuningParm getTuning() {
		DebugContext dc = m_dcGetTuning;
		dc.entry();
		TuningParm result = m_tuning;
		dc.exit(result);
		return result;
	}

	private static final DebugContext m_dcSetTuning = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setTuning");

	/**
	 * Null is allowed. Only a non-null value gets the resolver.
	 */
	public void setTuning(TuningParm value) {
		DebugContext dc = m_dcSetTuning;
		dc.entry();
		m_tuning = value;
		if (m_tuning != null) {
			m_tuning.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	static final PropertyInfo PROPERTY_INFO_ExternalResources = PropertyInfo.newObject(
			"ExternalResources", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParm"),
			"List of AFP Overlays to preload for use in the Constant Print component.");
	private static final DebugContext m_dcGetExternalResources = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getExternalResources");
	protected ExternalResourceParm m_externalResources = new ExternalResourceParm();

	public ExternalResourceParm getExternalResources() {
		DebugContext dc = m_dcGetExternalResources;
		dc.entry();
		ExternalResourceParm result = m_externalResources;
		dc.exit(result);
		return result;
	}

	private static final DebugContext m_dcSetExternalResources = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setExternalResources");

	/**
	 * Null is allowed. Only a non-null value gets the resolver.
	 */
	public void setExternalResources(ExternalResourceParm value) {
		DebugContext dc = m_dcSetExternalResources;
		dc.entry();
		m_externalResources = value;
		if (m_externalResources != null) {
			m_externalResources.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * The declared default is No and the preferred default is AsIs. Which one an item starts with
	 * depends on the init path.
	 */
	static final PropertyInfo PROPERTY_INFO_PgdForPageSize = PropertyInfo.newEnum("PgdForPageSize",
			0, new String[] { "No", "AsIs", "ToStandard", "MediumMap" },
			"com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum", "No",
			"Specifies whether to use the page size from the page descriptor (PGD). When set to No, the page size in the PGD is replaced with the DefaultPageSize parameter. When set to AsIs, the page size in the PGD will be used as is. When set to NearestStandard, the page size in the PGD will be rounded up to the nearest standard page size (Letter, Legal or A4). When set to MediumMap, the page size in the PGD is replaced with the DefaultPageSize parameter and the orientation specified in the medium map is used.",
			"AsIs");
	protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(this,
			PROPERTY_INFO_PgdForPageSize);

	public com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum getPgdForPageSize() {
		return m_pgdForPageSize.getValue();
	}

	public void setPgdForPageSize(
			com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum value)
			throws com.selverix.d2e.parm.ParmException {
		m_pgdForPageSize.setValue(value);
	}

	protected void parsePgdForPageSize(String value) throws com.selverix.d2e.parm.ParmException {
		m_pgdForPageSize.parse(value);
	}

	public boolean isPgdForPageSizeDefaultValue() {
		return m_pgdForPageSize.isDefault();
	}

	// Property item holding a PgdForPageSizeEnum value, possibly given as an unresolved expression.
	private class PropertyItemEnum_PgdForPageSize extends PropertyItemPrimitive {

		/**
		 * Starts at NO, the declared default, until init(true) replaces it with the preferred
		 * value.
		 */
		private com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;

		PropertyItemEnum_PgdForPageSize(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo info) {
			super(handler, info);
		}

		public void init() {
			m_resolvable = null;
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
		}

		public void init(boolean createDefaultValues) {
			m_resolvable = null;
			if (createDefaultValues) {
				// init(true) applies the preferred default ASIS, and init(false) applies the
				// declared default NO.
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.ASIS;
			} else {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
			}
		}

		public boolean isDefault() {
			// Only NO counts as default here. A value of ASIS, including the one set by
			// init(true), reports as non-default.
			return getValue() == com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
		}

		protected void parseResolvedString(String text) throws com.selverix.d2e.parm.ParmException {
			// Called with the resolved text. parseString decides which spellings are accepted.
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.parseString(text);
		}

		public com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum getValue() {
			// Resolves any pending expression before returning, as in the RotateMedia item.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String result;
			// Gives back the unresolved expression text while one is pending.
			if (m_resolvable != null) {
				result = m_resolvable.toString();
			} else {
				result = m_value.toString();
			}
			return result;
		}

		public void setValue(com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum value) {
			// Clears the pending expression so the directly set value is the one that is read
			// back.
			m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof PropertyItemEnum_PgdForPageSize) {
				PropertyItemEnum_PgdForPageSize other = (PropertyItemEnum_PgdForPageSize) obj;
				// Compares resolved values, so different expressions with the same result count as
				// equal.
				result = other.getValue() == this.getValue()
						|| m_value.equals(other.m_value.toString());
			}
			return result;
		}
	}

	static final PropertyInfo PROPERTY_INFO_CommentRecordingOptions = PropertyInfo.newObject(
			"CommentRecordingOptions", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParm"),
			"Specifies options for extracting comment data from the printstream and creating XifCommentElements with that data.");
	private static final DebugContext m_dcGetCommentRecordingOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getCommentRecordingOptions");
	protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

	/**
	 * Returns the stored reference, which can be null after the setter is given null.
	 */
	public CommentRecordingOptionsParm getCommentRecordingOptions() {
		DebugContext dc = m_dcGetCommentRecordingOptions;
		dc.entry();
		CommentRecordingOptionsParm result = m_commentRecordingOptions;
		dc.exit(result);
		return result;
	}

	private static final DebugContext m_dcSetCommentRecordingOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setCommentRecordingOptions");

	/**
	 * Null is allowed. Only a non-null value gets the resolver.
	 */
	public void setCommentRecordingOptions(CommentRecordingOptionsParm value) {
		DebugContext dc = m_dcSetCommentRecordingOptions;
		dc.entry();
		m_commentRecordingOptions = value;
		if (m_commentRecordingOptions != null) {
			m_commentRecordingOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	static final PropertyInfo PROPERTY_INFO_CommentEncodingOptions = PropertyInfo.newObject(
			"CommentEncodingOptions", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParm"),
			"Specifies the encoding for the comment data extracted by CommentRecordingOptions.");
	private static final DebugContext m_dcGetCommentEncodingOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getCommentEncodingOptions");
	protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();

	/**
	 * Returns the stored reference, which can be null after the setter is given null.
	 */
	public CommentEncodingOptionsParm getCommentEncodingOptions() {
		DebugContext dc = m_dcGetCommentEncodingOptions;
		dc.entry();
		CommentEncodingOptionsParm result = m_commentEncodingOptions;
		dc.exit(result);
		return result;
	}

	private static final DebugContext m_dcSetCommentEncodingOptions = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setCommentEncodingOptions");

	/**
	 * Null is allowed. Only a non-null value gets the resolver.
	 */
	public void setCommentEncodingOptions(CommentEncodingOptionsParm value) {
		DebugContext dc = m_dcSetCommentEncodingOptions;
		dc.entry();
		m_commentEncodingOptions = value;
		if (m_commentEncodingOptions != null) {
			m_commentEncodingOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Object-valued property for the encoding of TLE data. Its subtype list is resolved from the
	 * class name when the class loads.
	 */
	static final PropertyInfo PROPERTY_INFO_TleEncodingOptions = PropertyInfo.newObject("TleEncodingOptions",
			0,
			"com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm"),
			"Specifies the encoding for the TLE data.");
	/**
	 * Starts as a fresh instance. This class declares no getter or setter for it, so subclasses
	 * reach it through the protected field.
	 */
	protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();
}
