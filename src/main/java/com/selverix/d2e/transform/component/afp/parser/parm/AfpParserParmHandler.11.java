package com.selverix.d2e.transform.component.afp.parser.parm;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import java.util.Vector;

public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcGetTleEncodingOptions = Debug.getDC(
		"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getTleEncodingOptions");

	private static final DebugContext m_dcSetTleEncodingOptions = Debug.getDC(
		"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setTleEncodingOptions");

	protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);
	protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);
	protected PageSizeParm m_defaultPageSize = new PageSizeParm();
	protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
	protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this, PROPERTY_INFO_Trc);
	/**
	 * Raw Vector returned whole from getParmByName for "defaultAfpFont". Callers receive this same
	 * instance.
	 */
	protected Vector m_defaultAfpFontVector = new Vector<>();
	protected PropertyItemString m_formDef = new PropertyItemString(this, PROPERTY_INFO_FormDef);
	protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(
		this, PROPERTY_INFO_OverrideInlineFormdef);
	protected PropertyItemString m_pageDef = new PropertyItemString(this, PROPERTY_INFO_PageDef);
	protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(
		this, PROPERTY_INFO_OverrideInlinePagedef);
	protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();
	protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();
	protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();
	protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();
	protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(
		this, PROPERTY_INFO_SkipInlineRes);
	protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();
	protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(
		this, PROPERTY_INFO_LineDataOffsetShift);
	protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();
	protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();
	protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();
	protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(
		this, PROPERTY_INFO_ProcessCopies);
	protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(
		this, PROPERTY_INFO_RotateMedia);
	protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(
		this, PROPERTY_INFO_RespectOverlayRotations);
	protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(
		this, PROPERTY_INFO_RespectPtxTextSuppression);
	protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(
		this, PROPERTY_INFO_PreserveInvisibleText);
	protected TuningParm m_tuning = new TuningParm();
	protected ExternalResourceParm m_externalResources = new ExternalResourceParm();
	protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(
		this, PROPERTY_INFO_PgdForPageSize);
	protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

	/**
	 * Default instance, replaced only through setTleEncodingOptions.
	 */
	protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();

	/**
	 * Return the current TleEncodingOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide global options to modify how TLE attributes are encoded when exposing an AFP input stream as an XML document.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm
  Access Position Tags:
</pre>
	 * @return the TleEncodingOptionsParm Object.
	 */
	public TleEncodingOptionsParm getTleEncodingOptions()
	{
		// The entry and exit trace calls surround the read so the returned object is logged.
		m_dcGetTleEncodingOptions.entry();
		TleEncodingOptionsParm rv = m_tleEncodingOptions;
		m_dcGetTleEncodingOptions.exit(rv);
		return rv;
	}

	/**
	 * Set the TleEncodingOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide global options to modify how TLE attributes are encoded when exposing an AFP input stream as an XML document.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm
  Access Position Tags:
</pre>
	 * @param value the TleEncodingOptionsParm Object.
	 */
	public void setTleEncodingOptions(TleEncodingOptionsParm value)
	{
		m_dcSetTleEncodingOptions.entry();
		// Null is accepted and stored as is. getTleEncodingOptions() then returns null, and the
		// job variable resolver is not passed on.
		m_tleEncodingOptions = value;
		/*
		 * Pass the current job variable resolver on to the new object.
		 */
		if (m_tleEncodingOptions != null)
			m_tleEncodingOptions.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetTleEncodingOptions.exit(value);
	}

	private static final DebugContext m_dcGetBcocaOptions = Debug.getDC(
		"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getBcocaOptions");

	private static final DebugContext m_dcSetBcocaOptions = Debug.getDC(
		"com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setBcocaOptions");

	/**
	 * These parameters provide options to modify the AfpParser's behavior while
	 * processing BCOCA (barcode) objects. The nature of BCOCA processing often
	 * means that the visual appearance of the barcode objects in output
	 * documents varies on different printers and software applications.
	 * Generally, the main requirement is that the barcodes are scannable and
	 * accurate. This permits the redering printer or application to have some
	 * control over the visual size of the barcode objects. These parameters can
	 * be used to tweak the size of the barcodes produced by d2e Vision if the
	 * default appearance of the barcodes do not provide a desired size or
	 * shape.
	 */
	static final PropertyInfo PROPERTY_INFO_BcocaOptions = PropertyInfo.newObject(
		"BcocaOptions", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm",
		resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm"),
		"These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.");

	/**
	 * Default instance. Until setBcocaOptions replaces it, it has no resolver passed on by that
	 * setter.
	 */
	protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();

	/**
	 * Return the current BcocaOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm
  Access Position Tags:
</pre>
	 * @return the BcocaOptionsParm Object.
	 */
	public BcocaOptionsParm getBcocaOptions()
	{
		m_dcGetBcocaOptions.entry();
		BcocaOptionsParm rv = m_bcocaOptions;
		m_dcGetBcocaOptions.exit(rv);
		return rv;
	}

	/**
	 * Set the BcocaOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm
  Access Position Tags:
</pre>
	 * @param value the BcocaOptionsParm Object.
	 */
	public void setBcocaOptions(BcocaOptionsParm value)
	{
		m_dcSetBcocaOptions.entry();
		// Null is accepted and stored as is, with no resolver passed on; getBcocaOptions() and
		// getParmByName then return null for this parameter.
		m_bcocaOptions = value;
		/*
		 * Pass the current job variable resolver on to the new object.
		 */
		if (m_bcocaOptions != null)
			m_bcocaOptions.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetBcocaOptions.exit(value);
	}

	/**
	 * If true, create rvcNop bytes and pass them to rvcNop job variable.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PopulateRvcNopJobVariable = new PropertyInfoBoolean(
		"PopulateRvcNopJobVariable", 0,
		"false",
		"If true, create rvcNop bytes and pass them to rvcNop job variable.",
		false, "false", false);

	/**
	 * Defaults to false; the name of the job variable is held separately in
	 * m_populateRvcNopJobVariableName.
	 */
	protected PropertyItemBoolean m_populateRvcNopJobVariable = new PropertyItemBoolean(
		this, PROPERTY_INFO_PopulateRvcNopJobVariable);

	/**
	 * Return the currently set value of this parameter.
	 * 
	 * @return the value of this parameter: boolean.
	 */
	public boolean getPopulateRvcNopJobVariable()
	{
		return m_populateRvcNopJobVariable.getValue();
	}

	/**
	 * If true, create rvcNop bytes and pass them to rvcNop job variable.
	 * 
	 * <br>
<pre>
Parameter Metadata:
  Type: boolean
  Access Position Tags:
</pre>
	 * @param value the new value for this parameter.
	 * @throws ParmException if a parameter error occurs.
	 */
	public void setPopulateRvcNopJobVariable(boolean value) throws ParmException
	{
		// setValue throws ParmException if the item rejects the value.
		m_populateRvcNopJobVariable.setValue(value);
	}		

	/**
	 * Parse the value of this parameter from a string.
	 * @param value the value for this parameter.
	 */
	protected void parsePopulateRvcNopJobVariable(String value)
		throws ParmException
	{
		// The string form is checked and converted by the item; text it cannot parse raises
		// ParmException.
		m_populateRvcNopJobVariable.parse(value);
	}		

	/**
	 * Determine if the current value of this parameter is the default value for
	 * the parameter.
	 * 
	 * @return <tt>true</tt> if the current parameter's value is the default.
	 */
	public boolean isPopulateRvcNopJobVariableDefaultValue()
	{
		return m_populateRvcNopJobVariable.isDefaultValue();
	}

	/**
	 * Name of job variable that will point to rvcNopBytes..
	 */
	static final PropertyInfoString PROPERTY_INFO_PopulateRvcNopJobVariableName = new PropertyInfoString(
		"PopulateRvcNopJobVariableName", 0,
		"rvcBytes", 
		"Name of job variable that will point to rvcNopBytes.", StringTypeEnum.ANY, "rvcBytes");

	/**
	 * Defaults to "rvcBytes".
	 */
	protected PropertyItemString m_populateRvcNopJobVariableName = new PropertyItemString(
		this, PROPERTY_INFO_PopulateRvcNopJobVariableName);

	/**
	 * Return the currently set value of this parameter.
	 * 
	 * @return the value of this parameter: String.
	 */
	public String getPopulateRvcNopJobVariableName()
	{
		return m_populateRvcNopJobVariableName.getValue();
	}

	/**
	 * Name of job variable that will point to rvcNopBytes..
	 * 
	 * <br>
<pre>
Parameter Metadata:
  Type: String
  Access Position Tags:
</pre>
	 * @param value the new value for this parameter.
	 * @throws ParmException if a parameter error occurs.
	 */
	public void setPopulateRvcNopJobVariableName(String value) throws ParmException
	{
		// Setting the name replaces the default "rvcBytes".
		m_populateRvcNopJobVariableName.setValue(value);
	}		

	/**
	 * Parse the value of this parameter from a string.
	 * @param value the value for this parameter.
	 */
	protected void parsePopulateRvcNopJobVariableName(String value)
		throws ParmException
	{
		// The text is handed to the item, which parses it and may raise ParmException.
		m_populateRvcNopJobVariableName.parse(value);
	}		

	/**
	 * Determine if the current value of this parameter is the default value for
	 * the parameter.
	 * 
	 * @return <tt>true</tt> if the current parameter's value is the default.
	 */
	public boolean isPopulateRvcNopJobVariableNameDefaultValue()
	{
		return m_populateRvcNopJobVariableName.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_PreserveLogicalDocBreaks = new PropertyInfoBoolean("PreserveLogicalDocBreaks", 0, "true",
			"If true, Afp logical document breaks will be preserved so that multiple afp logical documents " +
			"will generate multiple output documents.  If false, all afp logical documents will be combined into " +
			"a single output document.", true, "true", true);

		/**
		 * Defaults to true, so logical document breaks are kept unless this is turned off.
		 */
		protected PropertyItemBoolean m_preserveLogicalDocBreaks = new PropertyItemBoolean(
			this, PROPERTY_INFO_PreserveLogicalDocBreaks);

		/**
		 * A method to retrieve the current value of this parameter.
		 * 
		 * @return the value of this parameter: boolean.
		 */
		public boolean getPreserveLogicalDocBreaks()
		{
			return(m_preserveLogicalDocBreaks.getValue());
		}

		/**
		 * A method to Set the value of this parameter.
		 * <br>
		 * <br>Parameter Description: "If true, Afp logical document breaks will be preserved so that multiple afp logical documents will generate multiple output documents.  If false, all afp logical documents will be combined into a single output document."
		 * <br>
		 * <br><pre>
Parameter Metadata:
  Type: boolean
  Default Value: <tt>true</tt>
  Access Position Tags:
</pre>
		 * @param parmValue the value for this parameter.
		 * @throws ParmException if a parameter error occurs.
		 */
		public void setPreserveLogicalDocBreaks(boolean parmValue) throws ParmException
		{
			// setValue throws ParmException if the item rejects the value.
			m_preserveLogicalDocBreaks.setValue(parmValue);
		}		

		/**
		 * A method to Set the value of this parameter.
		 * @param parmValue the value for this parameter.
		 */
		protected void parsePreserveLogicalDocBreaks(String parmValue) throws ParmException
		{
			// The text is handed to the item, which parses it and may raise ParmException.
			m_preserveLogicalDocBreaks.parse(parmValue);
		}		

		/**
		 * Returns true if the current value is the default.
		 * 
		 * @return <tt>true</tt> if the current parameter's value is the default.
		 */
		public boolean isPreserveLogicalDocBreaksDefaultValue()
		{
			return(m_preserveLogicalDocBreaks.isDefaultValue());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.
		 */
		static final PropertyInfo PROPERTY_INFO_GocaRasterPatternType = PropertyInfo.newEnum(
			"GocaRasterPatternType", 0, new String[]
			{ "Legacy", "240DPI" }, "com.selverix.d2e.transform.component.afp.parser.parm.GocaRasterPatternTypeEnum", "Legacy", "This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.", "VALUE_240DPI");

		/**
		 * The default is Legacy, but the property info also names VALUE_240DPI as its last
		 * argument; which one applies is decided by the code that reads the property info.
		 */
		protected PropertyItemEnum_GocaRasterPatternType m_gocaRasterPatternType = new PropertyItemEnum_GocaRasterPatternType(
			this, PROPERTY_INFO_GocaRasterPatternType);

		/**
		 * Returns the enum value of this parameter.
		 * 
		 * @return the value of this parameter as an enum.
		 */
		public GocaRasterPatternTypeEnum getGocaRasterPatternType()
		{
			return ((GocaRasterPatternTypeEnum) m_gocaRasterPatternType.getValue());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA
		 * objects are rasterized. The Legacy value is based on patterns used by
		 * older AFP printers. The 240DPI value is based on the patterns used by
		 * more modern printers.
		 * <br>
		 * <br>Parameter Description: "This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers."
		 * <br>
		 * <br><pre>
Parameter Metadata:
  Type: GocaRasterPatternTypeEnum
  Allowed Values: [ Legacy, 240DPI ]
  Default Value: Legacy
  Access Position Tags:
</pre>
		 * @param parmValue the value for this parameter.
		 * @throws ParmException if a parameter error occurs.
		 */
		public void setGocaRasterPatternType(GocaRasterPatternTypeEnum parmValue) throws ParmException
		{
			// setValue also clears any pending unresolved value.
			m_gocaRasterPatternType.setValue(parmValue);
		}

		/**
		 * A method to Set the value of this parameter.
		 * @param parmValue the value for this parameter.
		 */
		protected void parseGocaRasterPatternType(String parmValue) throws ParmException
		{
			// Parsing is done by the item, which turns the resolved text into the enum.
			m_gocaRasterPatternType.parse(parmValue);
		}		

		/**
		 * Returns true if the current value is the default.
		 * 
		 * @return <tt>true</tt> if the current parameter's value is the default.
		 */
		public boolean isGocaRasterPatternTypeDefaultValue()
		{
			// This parameter calls isDefault() on its own item type rather than isDefaultValue(),
			// so the default is the constant Legacy no matter what the property info says.
			return(m_gocaRasterPatternType.isDefault());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.
		 */
		private class PropertyItemEnum_GocaRasterPatternType extends PropertyItemPrimitive
		{
			/**
			 * Legacy is the initial value and must match the default text "Legacy" in
			 * PROPERTY_INFO_GocaRasterPatternType and the test in isDefault().
			 */
			private GocaRasterPatternTypeEnum m_value=GocaRasterPatternTypeEnum.LEGACY;
			/**
			 * Constructor.
			 */
			PropertyItemEnum_GocaRasterPatternType(ParmHandler parent, PropertyInfo info)
			{
				super (parent, info);
			}

			public void init()
			{
				// Drops any pending value and goes back to Legacy, which is also what isDefault()
				// treats as the default.
				super.m_resolvable	 = null;
				m_value = GocaRasterPatternTypeEnum.LEGACY;
			}

			/**
			 * Optional init for parameters of type Enum with 2 values
			 */
			public void init(boolean legacyOrNew)
			{
				// Same reset as init(), except that the caller picks the starting value: true
				// starts at 240DPI and false at Legacy.
				super.m_resolvable = null;
				if(legacyOrNew) m_value = GocaRasterPatternTypeEnum.VALUE_240DPI;
				else m_value = GocaRasterPatternTypeEnum.LEGACY;
			}

			/**
			 * Returns true if the current value is the default.
			 */
			public boolean isDefault()
			{
				// True if the currently set value is the default value, Legacy
				return getValue() == GocaRasterPatternTypeEnum.LEGACY;
			}

			protected void parseResolvedString(String propertyValue) throws ParmException
			{
				// Parses the resolved text into an enum constant. Text that names neither value is
				// handled by GocaRasterPatternTypeEnum.parseString.
				m_value = GocaRasterPatternTypeEnum.parseString(propertyValue);
			}

			/**
			 * Returns property value of type GocaRasterPatternTypeEnum
			 */
			public GocaRasterPatternTypeEnum getValue()
			{
				// getValue() resolves any pending value first and stores the parsed result in
				// m_value, so reading the value can raise a parse failure that would otherwise
				// appear only later.
				resolveAndParse();
				return m_value;
			}

			public String getValueAsString()
			{
				// While an unresolved value is pending, the unresolved text is reported rather
				// than the last parsed enum, so a caller may see a job-variable expression instead
				// of Legacy or 240DPI.
				if(super.m_resolvable != null)
				{
					return(super.m_resolvable.toString());
				}
				return (m_value.toString());
			}

			public void setValue(GocaRasterPatternTypeEnum valueToSet)
			{
				// Clearing the resolvable before storing the value keeps a later getValue() from
				// re-parsing an older resolvable string over the value set here.
				super.m_resolvable = null;
				m_value = valueToSet;
			}

			@Override
			public boolean equals(Object other)
			{
				if(other instanceof PropertyItemEnum_GocaRasterPatternType)
				{
					PropertyItemEnum_GocaRasterPatternType typedItemOther = (PropertyItemEnum_GocaRasterPatternType) other;
					// Equal when both values resolve to the same enum constant. The second test
					// compares an enum with a String and so never adds a match; only the identity
					// test decides equality.
					if (typedItemOther.getValue()==this.getValue() || m_value.equals(typedItemOther.m_value.toString())) return true;
				}
				return false;
			}
		}

		/**
		 * When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters. This essentially allows to treat such characters as if they
		 * are a space and do word breaking on them. 
		 * Default parameter setting is false.
		 */
		static final PropertyInfoBoolean PROPERTY_INFO_SuppressOneDotSpaceCharacters = new PropertyInfoBoolean("SuppressOneDotSpaceCharacters", 0, "false",
			"When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters.  This essentially allows to treat such characters as if they are a space and do word breaking on them.  Default parameter setting is false.", false, "false", false);
		
			/**
			 * Defaults to false, so one-dot glyphs keep their rasters unless this is turned on.
			 */
			protected PropertyItemBoolean m_suppressOneDotSpaceCharacters = new PropertyItemBoolean(
				this, PROPERTY_INFO_SuppressOneDotSpaceCharacters);
		
			/**
			 * A method to retrieve the current value of this parameter.
			 * 
			 * @return the value of this parameter: boolean.
			 */
			public boolean getSuppressOneDotSpaceCharacters()
			{
				return(m_suppressOneDotSpaceCharacters.getValue());
			}
		
			/**
			 * When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters. This essentially allows to treat such characters as if they
			 * are a space and do word breaking on them. 
			 * Default parameter setting is false.
			 * <br>
			 * <br><pre>
	Parameter Metadata:
	  Type: boolean
	  Default Value: <tt>false</tt>
	  Access Position Tags:
	</pre>
			 * @param parmValue the value for this parameter.
			 * @throws ParmException if a parameter error occurs.
			 */
			public void setSuppressOneDotSpaceCharacters(boolean parmValue) throws ParmException
			{
				// setValue throws ParmException if the item rejects the value.
				m_suppressOneDotSpaceCharacters.setValue(parmValue);
			}		
		
			/**
			 * A method to Set the value of this parameter.
			 * @param parmValue the value for this parameter.
			 */
			protected void parseSuppressOneDotSpaceCharacters(String parmValue) throws ParmException
			{
				// The text is handed to the item, which parses it and may raise ParmException.
				m_suppressOneDotSpaceCharacters.parse(parmValue);
			}		
		
			/**
			 * Returns true if the current value is the default.
			 * 
			 * @return <tt>true</tt> if the current parameter's value is the default.
			 */
			public boolean isSuppressOneDotSpaceCharactersDefaultValue()
			{
				return(m_suppressOneDotSpaceCharacters.isDefaultValue());
			}

	/**
	 * Given the a parameter name for this object, return the value as an object. If the value cannot be found in 
	 * this object, then the parent handler will be searched.
	 * 
	 * @param parmName The name of the parameter to retrieve.
	 * @return the value as an object, or null if the parmName is unknown.
	 */
	@Override
	public Object getParmByName(String parmName)
	{
		Object retVal = null;

		// Names are matched without regard to case. Each scalar parameter is returned as a string
		// through getValueAsString(), and each nested parameter object is returned as the object
		// itself, so a caller gets either form depending on the name.
		if (parmName.equalsIgnoreCase("startPage"))
			retVal = m_startPage.getValueAsString();
		else if (parmName.equalsIgnoreCase("stopPage"))
			retVal = m_stopPage.getValueAsString();
		else if (parmName.equalsIgnoreCase("defaultPageSize"))
			retVal = m_defaultPageSize;
		else if (parmName.equalsIgnoreCase("cc"))
			retVal = m_cc.getValueAsString();
		else if (parmName.equalsIgnoreCase("trc"))
			retVal = m_trc.getValueAsString();
		else if (parmName.equalsIgnoreCase("defaultAfpFont"))
			retVal = m_defaultAfpFontVector;
		else if (parmName.equalsIgnoreCase("formDef"))
			retVal = m_formDef.getValueAsString();
		else if (parmName.equalsIgnoreCase("overrideInlineFormdef"))
			retVal = m_overrideInlineFormdef.getValueAsString();
		else if (parmName.equalsIgnoreCase("pageDef"))
			retVal = m_pageDef.getValueAsString();
		else if (parmName.equalsIgnoreCase("overrideInlinePagedef"))
			retVal = m_overrideInlinePagedef.getValueAsString();
		else if (parmName.equalsIgnoreCase("resGroupOption"))
			retVal = m_resGroupOption;
		else if (parmName.equalsIgnoreCase("printerOptions"))
			retVal = m_printerOptions;
		else if (parmName.equalsIgnoreCase("fontMappingOptions"))
			retVal = m_fontMappingOptions;
		else if (parmName.equalsIgnoreCase("resourcePreview"))
			retVal = m_resourcePreview;
		else if (parmName.equalsIgnoreCase("skipInlineRes"))
			retVal = m_skipInlineRes.getValueAsString();
		else if (parmName.equalsIgnoreCase("skipInlineResOptions"))
			retVal = m_skipInlineResOptions;
		else if (parmName.equalsIgnoreCase("lineDataOffsetShift"))
			retVal = m_lineDataOffsetShift.getValueAsString();
		else if (parmName.equalsIgnoreCase("lineDataExtraction"))
			retVal = m_lineDataExtraction;
		else if (parmName.equalsIgnoreCase("imagePassThrough"))
			retVal = m_imagePassThrough;
		else if (parmName.equalsIgnoreCase("mediumMapOptions"))
			retVal = m_mediumMapOptions;
		else if (parmName.equalsIgnoreCase("processCopies"))
			retVal = m_processCopies.getValueAsString();
		else if (parmName.equalsIgnoreCase("rotateMedia"))
			retVal = m_rotateMedia.getValueAsString();
		else if (parmName.equalsIgnoreCase("respectOverlayRotations"))
			retVal = m_respectOverlayRotations.getValueAsString();
		else if (parmName.equalsIgnoreCase("respectPtxTextSuppression"))
			retVal = m_respectPtxTextSuppression.getValueAsString();
		else if (parmName.equalsIgnoreCase("preserveInvisibleText"))
			retVal = m_preserveInvisibleText.getValueAsString();
		else if (parmName.equalsIgnoreCase("tuning"))
			retVal = m_tuning;
		else if (parmName.equalsIgnoreCase("externalResources"))
			retVal = m_externalResources;
		else if (parmName.equalsIgnoreCase("pgdForPageSize"))
			retVal = m_pgdForPageSize.getValueAsString();
		else if (parmName.equalsIgnoreCase("commentRecordingOptions"))
			retVal = m_commentRecordingOptions;
		else if (parmName.equalsIgnoreCase("commentEncodingOptions"))
			retVal = m_commentEncodingOptions;
		else if (parmName.equalsIgnoreCase("tleEncodingOptions"))
			retVal = m_tleEncodingOptions;
		else if (parmName.equalsIgnoreCase("bcocaOptions"))
			retVal = m_bcocaOptions;
		else if (parmName.equalsIgnoreCase("populateRvcNopJobVariable"))
			retVal = m_populateRvcNopJobVariable.getValueAsString();
		else if (parmName.equalsIgnoreCase("populateRvcNopJobVariableName"))
			retVal = m_populateRvcNopJobVariableName.getValueAsString();
		else if (parmName.equalsIgnoreCase("preserveLogicalDocBreaks"))
			retVal = m_preserveLogicalDocBreaks.getValueAsString();
		else if (parmName.equalsIgnoreCase("gocaRasterPatternType"))
			retVal = m_gocaRasterPatternType.getValueAsString();
		else if (parmName.equalsIgnoreCase("suppressOneDotSpaceCharacters"))
				retVal = m_suppressOneDotSpaceCharacters.getValueAsString();
		

		// Not found here: ask the parent handler
		if (retVal == null)
			retVal = super.getParmByName(parmName);

		// Null is returned only when neither this handler nor the parent knows the name.
		return retVal;
	}

}
