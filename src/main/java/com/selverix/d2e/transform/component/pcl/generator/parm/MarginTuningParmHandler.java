package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;

import java.io.IOException;

public abstract class MarginTuningParmHandler extends
		com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {

	//----------[ Contructors ]

	public MarginTuningParmHandler() {

		super();
		// Field initializers have already run when the constructor body starts, so every property
		// item exists here. m_shiftBy is still null-checked because setShiftBy can replace it with
		// null later.
		privateInit(false);

	} // constructor

	public void init() {

		final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();

	} // init

	/**
	 * Resets every property to either its preferred default or its regular default. The order is:
	 * own items, then the parent, then own items again when preferred.
	 */
	public void init(boolean preferredDefault) {

		final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferredDefault);

		// If the parent rejects a preferred-default init, it still gets a plain reset. That way
		// its own properties never keep stale values.
		try {
			super.init(preferredDefault);
		} catch (Exception ex) {
			super.init();
		}

		// we must use the specific re-init methods here to take into account
		// difference in preferred defaults vs regular defaults
		if (preferredDefault) {
			privateInit(preferredDefault);
		}

		dc.exit();

	} // init

	/**
	 * Only items that declare preferred-default support are reset. All others keep whatever value
	 * they currently hold.
	 */
	protected void initPreferredDefaults() {

		if (m_tuningOption.handlesPreferredDefaults()) {
			m_tuningOption.init(true);
		}
		if (m_moveWholePage.handlesPreferredDefaults()) {
			m_moveWholePage.init(true);
		}
		if (m_adjustSingleElements.handlesPreferredDefaults()) {
			m_adjustSingleElements.init(true);
		}
		if (m_useLogicPageBoundary.handlesPreferredDefaults()) {
			m_useLogicPageBoundary.init(true);
		}
		if (m_scaleBarcodes.handlesPreferredDefaults()) {
			m_scaleBarcodes.init(true);
		}
		if (m_usePclOffsets.handlesPreferredDefaults()) {
			m_usePclOffsets.init(true);
		}
		if (m_ignoreOffPageElements.handlesPreferredDefaults()) {
			m_ignoreOffPageElements.init(true);
		}
		if (m_doNotOverlap.handlesPreferredDefaults()) {
			m_doNotOverlap.init(true);
		}
		if (m_shrinkElementsSize.handlesPreferredDefaults()) {
			m_shrinkElementsSize.init(true);
		}
		if (m_scaleBy.handlesPreferredDefaults()) {
			m_scaleBy.init(true);
		}

		// ShiftBy is optional. A null child is skipped rather than created.
		if ((m_shiftBy != null) && getShiftBy().handlesPreferredDefaults()) {
			getShiftBy().init(true);
		}

		// Failures in the parent's preferred-default init are ignored. The properties of this
		// handler have already been set above.
		try {
			super.init(true);
		} catch (Exception ex) {
			// don't care
		}

	} // initPreferredDefaults

	//----------[ Constructor implementation ]

	private void privateInit(boolean bPreferredDefault) {

		if (m_tuningOption.handlesPreferredDefaults()) {
			m_tuningOption.init(bPreferredDefault);
		} else {
			m_tuningOption.init();
		}

		if (m_moveWholePage.handlesPreferredDefaults()) {
			m_moveWholePage.init(bPreferredDefault);
		} else {
			m_moveWholePage.init();
		}

		if (m_adjustSingleElements.handlesPreferredDefaults()) {
			m_adjustSingleElements.init(bPreferredDefault);
		} else {
			m_adjustSingleElements.init();
		}

		if (m_useLogicPageBoundary.handlesPreferredDefaults()) {
			m_useLogicPageBoundary.init(bPreferredDefault);
		} else {
			m_useLogicPageBoundary.init();
		}

		if (m_scaleBarcodes.handlesPreferredDefaults()) {
			m_scaleBarcodes.init(bPreferredDefault);
		} else {
			m_scaleBarcodes.init();
		}

		if (m_usePclOffsets.handlesPreferredDefaults()) {
			m_usePclOffsets.init(bPreferredDefault);
		} else {
			m_usePclOffsets.init();
		}

		if (m_ignoreOffPageElements.handlesPreferredDefaults()) {
			m_ignoreOffPageElements.init(bPreferredDefault);
		} else {
			m_ignoreOffPageElements.init();
		}

		if (m_doNotOverlap.handlesPreferredDefaults()) {
			m_doNotOverlap.init(bPreferredDefault);
		} else {
			m_doNotOverlap.init();
		}

		if (m_shrinkElementsSize.handlesPreferredDefaults()) {
			m_shrinkElementsSize.init(bPreferredDefault);
		} else {
			m_shrinkElementsSize.init();
		}

		if (m_scaleBy.handlesPreferredDefaults()) {
			m_scaleBy.init(bPreferredDefault);
		} else {
			m_scaleBy.init();
		}

		if ((m_shiftBy != null)) {
			if (m_shiftBy.handlesPreferredDefaults()) {
				m_shiftBy.init(bPreferredDefault);
			} else {
				m_shiftBy.init();
			}
		}

	} // privateInit

	/** Select a different mode to tuning pages to be inside of PCL printable area. If any option other than None and Manual is selected, the PclGenerator will pre-scan all of the elements on each page and isolate any elements that fall outside the printable area (PCL margins). None option is the default and will not provide any analysis or adjustment by the PclGenerator. WarnOnly option will cause the PclGenerator to issue a warning message indicating that some elements do fall outside the printable area. Manual option will take the parameters ShiftBy and ScaleBy effect, then user can do tuning by themselves. AdjustOnly option will adjust the (x,y) position of any elements that fall outside the printable area so that they remain within the offending margin. ScaleOnly option will apply a scale factor to the page to shrink the page (ex: 98%) so that all elements can fall inside the printable area. Auto option will automotivly fit all elements inside of printable area. First it will try to adjust the whole page within printable area. If not all elements can fit in, then scale the whole page to printable area size.
  *
  * Default: None
  */
	/*-{Return="getTuningOption"}-*/
	/*-{Value="setTuningOption"}-*/
	protected PropertyItemEnum_TuningOption m_tuningOption = new PropertyItemEnum_TuningOption(this, PROPERTY_INFO_TuningOption);

	/**
	 * TuningOption is stored as an enum whose legal names are the six strings listed here. "None"
	 * is both the default and the preferred default, so init() and init(true) give the same start
	 * value.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_TuningOption =
		com.selverix.d2e.parm.PropertyInfo.newEnum
		(
			"TuningOption"
			,0
			,new String [] { "None", "WarnOnly", "Manual", "AdjustOnly", "ScaleOnly", "Auto" }
			,"com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum"
			,"None"
			,"Select a different mode to tuning pages to be inside of PCL printable area. If any option other than None and Manual is selected, the PclGenerator will pre-scan all of the elements on each page and isolate any elements that fall outside the printable area (PCL margins). None option is the default and will not provide any analysis or adjustment by the PclGenerator. WarnOnly option will cause the PclGenerator to issue a warning message indicating that some elements do fall outside the printable area. Manual option will take the parameters ShiftBy and ScaleBy effect, then user can do tuning by themselves. AdjustOnly option will adjust the (x,y) position of any elements that fall outside the printable area so that they remain within the offending margin. ScaleOnly option will apply a scale factor to the page to shrink the page (ex: 98%) so that all elements can fall inside the printable area. Auto option will automotivly fit all elements inside of printable area. First it will try to adjust the whole page within printable area. If not all elements can fit in, then scale the whole page to printable area size."
			,"None"
			);

	/**
	 * Item that holds the TuningOption value. A pending resolvable expression, when present, takes
	 * precedence over m_value until it is resolved and parsed.
	 */
	private class PropertyItemEnum_TuningOption
		   extends com.selverix.d2e.parm.PropertyItemPrimitive {

		PropertyItemEnum_TuningOption(com.selverix.d2e.parm.ParmHandler handler, com.selverix.d2e.parm.PropertyInfo prop) {
			super(handler, prop);
		}

		public void init() {
			m_resolvable = null;

			m_value = TuningOptionEnum.NONE;
		}
		/**
		 * Both branches assign NONE, so a preferred-default init leaves this property exactly
		 * where a regular init does.
		 */
		public void init(boolean bPreferredDefault) {
			m_resolvable = null;

			if (bPreferredDefault) {
				m_value = TuningOptionEnum.NONE;
			}
			else {
				m_value = TuningOptionEnum.NONE;
			}
		}
		/**
		 * getValue() resolves any pending expression first, so the default check is made against
		 * the resolved enum and not the raw text.
		 */
		public boolean isDefault() {
			return (getValue() == TuningOptionEnum.NONE);
		}
		protected void parseResolvedString(String resolvedString) throws com.selverix.d2e.parm.ParmException {

			// An unknown name is rejected by TuningOptionEnum.parseString and reported as a
			// ParmException to the caller of parse.
			m_value = TuningOptionEnum.parseString(resolvedString);
		}
		private com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum m_value = TuningOptionEnum.NONE;

		public com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum getValue() {
			resolveAndParse();
			return m_value;
		}
		/**
		 * This returns the raw expression text while one is pending and does not resolve it.
		 * Callers see what was configured, not what it evaluates to.
		 */
		public String getValueAsString() {
			String result = null;
			if (m_resolvable != null)
				result = m_resolvable.toString();
			else
				result = m_value.toString();
			return result;
		}

		public void setValue(com.selverix.d2e.transform.component.pcl.generator.parm.TuningOptionEnum value) {
			// Clearing the resolvable makes an explicit value override any expression set earlier.
			// Without this, getValue() would re-resolve and overwrite the value just set.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o) {
			boolean result = false;
			if (o instanceof PropertyItemEnum_TuningOption) {
				PropertyItemEnum_TuningOption pi = (PropertyItemEnum_TuningOption)o;
				// The identity test is enough for enum constants. Both sides are resolved through
				// getValue() before the comparison.
				result = ((pi.getValue() == getValue()) || m_value.equals(pi.m_value.toString()));
			}
			return result;
		}
	} // class PropertyItemEnum_TuningOption

	//----------[ Getters ]

	/**
	 *
	 * Gets the value of property TuningOption.
	 *
	 * @return the property value
	 */
	public TuningOptionEnum getTuningOption() {
		return m_tuningOption.getValue();
	} // getTuningOption

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property TuningOption.
	 */
	public void setTuningOption(TuningOptionEnum value)
		   throws com.selverix.d2e.parm.ParmException {

		m_tuningOption.setValue(value);

	} // setTuningOption

	//----------[ Parsers ]

	protected void parseTuningOption(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_tuningOption.parse(strValue);

	} // parseTuningOption

	//----------[ Test for default value ]

	public boolean isTuningOptionDefaultValue() {
		return m_tuningOption.isDefault();
	}

	/** Specifies move whole page to fit printable area. Only take effect in AdjustOnly Option.
  *
  * Default: true
  */
	/*-{Return="getMoveWholePage"}-*/
	/*-{Value="setMoveWholePage"}-*/
	protected PropertyItemBoolean m_moveWholePage = new PropertyItemBoolean(this, PROPERTY_INFO_MoveWholePage);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_MoveWholePage =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"MoveWholePage"
			,0
			,"true"
			,"Specifies move whole page to fit printable area. Only take effect in AdjustOnly Option."
			,true
			,"true"
			,true
			);

	/**
	 *
	 * Gets the value of property MoveWholePage.
	 *
	 * @return the property value
	 */
	public boolean getMoveWholePage() {
		return m_moveWholePage.getValue();
	} // getMoveWholePage

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property MoveWholePage.
	 */
	public void setMoveWholePage(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_moveWholePage.setValue(value);

	} // setMoveWholePage

	//----------[ Parsers ]

	protected void parseMoveWholePage(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_moveWholePage.parse(strValue);

	} // parseMoveWholePage

	//----------[ Test for default value ]

	public boolean isMoveWholePageDefaultValue() {
		return m_moveWholePage.isDefaultValue();
	}

	/** Specifies whether the outside single element can be adjusted or not. Only take effect in AdjustOnly Option.
  *
  * Default: false
  */
	/*-{Return="getAdjustSingleElements"}-*/
	/*-{Value="setAdjustSingleElements"}-*/
	protected PropertyItemBoolean m_adjustSingleElements = new PropertyItemBoolean(this, PROPERTY_INFO_AdjustSingleElements);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AdjustSingleElements =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"AdjustSingleElements"
			,0
			,"false"
			,"Specifies whether the outside single element can be adjusted or not. Only take effect in AdjustOnly Option."
			,false
			,"false"
			,false
			);

	/**
	 *
	 * Gets the value of property AdjustSingleElements.
	 *
	 * @return the property value
	 */
	public boolean getAdjustSingleElements() {
		return m_adjustSingleElements.getValue();
	} // getAdjustSingleElements

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property AdjustSingleElements.
	 */
	public void setAdjustSingleElements(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_adjustSingleElements.setValue(value);

	} // setAdjustSingleElements

	//----------[ Parsers ]

	protected void parseAdjustSingleElements(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_adjustSingleElements.parse(strValue);

	} // parseAdjustSingleElements

	//----------[ Test for default value ]

	public boolean isAdjustSingleElementsDefaultValue() {
		return m_adjustSingleElements.isDefaultValue();
	}

	/** Specifies to use logic page boundary, usually smaller than printable area to ensure elements can be printed.
  *
  * Default: false
  */
	/*-{Return="getUseLogicPageBoundary"}-*/
	/*-{Value="setUseLogicPageBoundary"}-*/
	protected PropertyItemBoolean m_useLogicPageBoundary = new PropertyItemBoolean(this, PROPERTY_INFO_UseLogicPageBoundary);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_UseLogicPageBoundary =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"UseLogicPageBoundary"
			,0
			,"false"
			,"Specifies to use logic page boundary, usually smaller than printable area to ensure elements can be printed."
			,false
			,"false"
			,false
			);

	/**
	 *
	 * Gets the value of property UseLogicPageBoundary.
	 *
	 * @return the property value
	 */
	public boolean getUseLogicPageBoundary() {
		return m_useLogicPageBoundary.getValue();
	} // getUseLogicPageBoundary

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property UseLogicPageBoundary.
	 */
	public void setUseLogicPageBoundary(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_useLogicPageBoundary.setValue(value);

	} // setUseLogicPageBoundary

	//----------[ Parsers ]

	protected void parseUseLogicPageBoundary(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_useLogicPageBoundary.parse(strValue);

	} // parseUseLogicPageBoundary

	//----------[ Test for default value ]

	public boolean isUseLogicPageBoundaryDefaultValue() {
		return m_useLogicPageBoundary.isDefaultValue();
	}

	/** Specifies to scale barcodes or not.
  *
  * Default: true
  */
	/*-{Return="getScaleBarcodes"}-*/
	/*-{Value="setScaleBarcodes"}-*/
	protected PropertyItemBoolean m_scaleBarcodes = new PropertyItemBoolean(this, PROPERTY_INFO_ScaleBarcodes);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_ScaleBarcodes =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"ScaleBarcodes"
			,0
			,"true"
			,"Specifies to scale barcodes or not."
			,true
			,"false"
			,false
			);

	/**
	 *
	 * Gets the value of property ScaleBarcodes.
	 *
	 * @return the property value
	 */
	public boolean getScaleBarcodes() {
		return m_scaleBarcodes.getValue();
	} // getScaleBarcodes

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property ScaleBarcodes.
	 */
	public void setScaleBarcodes(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_scaleBarcodes.setValue(value);

	} // setScaleBarcodes

	//----------[ Parsers ]

	protected void parseScaleBarcodes(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_scaleBarcodes.parse(strValue);

	} // parseScaleBarcodes

	//----------[ Test for default value ]

	public boolean isScaleBarcodesDefaultValue() {
		return m_scaleBarcodes.isDefaultValue();
	}

	/** Specifies whether to use PCL offset commands to adjust position or not. By default, the output PCL file will use PCL offset commands to enlarge the PCL printable area. However user can set this parameter to false to avoid problems encountered by some printers which do not support PCL Offset commands very well.
  *
  * Default: true
  */
	/*-{Return="getUsePclOffsets"}-*/
	/*-{Value="setUsePclOffsets"}-*/
	protected PropertyItemBoolean m_usePclOffsets = new PropertyItemBoolean(this, PROPERTY_INFO_UsePclOffsets);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_UsePclOffsets =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"UsePclOffsets"
			,0
			,"true"
			,"Specifies whether to use PCL offset commands to adjust position or not. By default, the output PCL file will use PCL offset commands to enlarge the PCL printable area. However user can set this parameter to false to avoid problems encountered by some printers which do not support PCL Offset commands very well."
			,true
			,"false"
			,false
			);

	/**
	 *
	 * Gets the value of property UsePclOffsets.
	 *
	 * @return the property value
	 */
	public boolean getUsePclOffsets() {
		return m_usePclOffsets.getValue();
	} // getUsePclOffsets

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property UsePclOffsets.
	 */
	public void setUsePclOffsets(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_usePclOffsets.setValue(value);

	} // setUsePclOffsets

	//----------[ Parsers ]

	protected void parseUsePclOffsets(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_usePclOffsets.parse(strValue);

	} // parseUsePclOffsets

	//----------[ Test for default value ]

	public boolean isUsePclOffsetsDefaultValue() {
		return m_usePclOffsets.isDefaultValue();
	}

	/** Specifies whether to ignore the elements which are off page obviously, far from the page edge. For example, some hidden data which not supposed to be printed out.
  *
  * Default: false
  */
	/*-{Return="getIgnoreOffPageElements"}-*/
	/*-{Value="setIgnoreOffPageElements"}-*/
	protected PropertyItemBoolean m_ignoreOffPageElements = new PropertyItemBoolean(this, PROPERTY_INFO_IgnoreOffPageElements);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_IgnoreOffPageElements =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"IgnoreOffPageElements"
			,0
			,"false"
			,"Specifies whether to ignore the elements which are off page obviously, far from the page edge. For example, some hidden data which not supposed to be printed out."
			,false
			,"true"
			,true
			);

	/**
	 *
	 * Gets the value of property IgnoreOffPageElements.
	 *
	 * @return the property value
	 */
	public boolean getIgnoreOffPageElements() {
		return m_ignoreOffPageElements.getValue();
	} // getIgnoreOffPageElements

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property IgnoreOffPageElements.
	 */
	public void setIgnoreOffPageElements(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_ignoreOffPageElements.setValue(value);

	} // setIgnoreOffPageElements

	//----------[ Parsers ]

	protected void parseIgnoreOffPageElements(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_ignoreOffPageElements.parse(strValue);

	} // parseIgnoreOffPageElements

	//----------[ Test for default value ]

	public boolean isIgnoreOffPageElementsDefaultValue() {
		return m_ignoreOffPageElements.isDefaultValue();
	}

	/** Specifies whether to prevent overlapping between adjusted elements and nearby elements. Only take effect in AdjustOnly Option and using AdjustSingleElements.
  *
  * Default: false
  */
	/*-{Return="getDoNotOverlap"}-*/
	/*-{Value="setDoNotOverlap"}-*/
	protected PropertyItemBoolean m_doNotOverlap = new PropertyItemBoolean(this, PROPERTY_INFO_DoNotOverlap);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_DoNotOverlap =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"DoNotOverlap"
			,0
			,"false"
			,"Specifies whether to prevent overlapping between adjusted elements and nearby elements. Only take effect in AdjustOnly Option and using AdjustSingleElements."
			,false
			,"true"
			,true
			);

	/**
	 *
	 * Gets the value of property DoNotOverlap.
	 *
	 * @return the property value
	 */
	public boolean getDoNotOverlap() {
		return m_doNotOverlap.getValue();
	} // getDoNotOverlap

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property DoNotOverlap.
	 */
	public void setDoNotOverlap(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_doNotOverlap.setValue(value);

	} // setDoNotOverlap

	//----------[ Parsers ]

	protected void parseDoNotOverlap(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_doNotOverlap.parse(strValue);

	} // parseDoNotOverlap

	//----------[ Test for default value ]

	public boolean isDoNotOverlapDefaultValue() {
		return m_doNotOverlap.isDefaultValue();
	}

	/** Specifies whether to shrink elements size for a better adjustment result. But user will have the risk that the shrinking sometime would course slight movements or even become worse by calculations. Currently only shrink text element.
  *
  * Default: false
  */
	/*-{Return="getShrinkElementsSize"}-*/
	/*-{Value="setShrinkElementsSize"}-*/
	protected PropertyItemBoolean m_shrinkElementsSize = new PropertyItemBoolean(this, PROPERTY_INFO_ShrinkElementsSize);

	static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_ShrinkElementsSize =
		new com.selverix.d2e.parm.PropertyInfoBoolean
		(
			"ShrinkElementsSize"
			,0
			,"false"
			,"Specifies whether to shrink elements size for a better adjustment result. But user will have the risk that the shrinking sometime would course slight movements or even become worse by calculations. Currently only shrink text element."
			,false
			,"true"
			,true
			);

	/**
	 *
	 * Gets the value of property ShrinkElementsSize.
	 *
	 * @return the property value
	 */
	public boolean getShrinkElementsSize() {
		return m_shrinkElementsSize.getValue();
	} // getShrinkElementsSize

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property ShrinkElementsSize.
	 */
	public void setShrinkElementsSize(boolean value)
		   throws com.selverix.d2e.parm.ParmException {

		m_shrinkElementsSize.setValue(value);

	} // setShrinkElementsSize

	//----------[ Parsers ]

	protected void parseShrinkElementsSize(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_shrinkElementsSize.parse(strValue);

	} // parseShrinkElementsSize

	//----------[ Test for default value ]

	public boolean isShrinkElementsSizeDefaultValue() {
		return m_shrinkElementsSize.isDefaultValue();
	}

	/** Specifies the percentage of scale ratio.  Since PCL printers tend to have unprintable areas in their margin, it is often required to scale down the page data in order to fit the entire page into the printable area. Only take effect on Manual Tuning Option.
  *
  * Default: 100
  */
	/*-{Return="getScaleBy"}-*/
	/*-{Value="setScaleBy"}-*/
	protected PropertyItemInt m_scaleBy = new PropertyItemInt(this, PROPERTY_INFO_ScaleBy);

	/**
	 * ScaleBy is a percentage with no bound beyond the int range. 100 leaves the page unscaled; 98
	 * shrinks each dimension to 98 percent, so an 8.5 inch width becomes 8.33 inches.
	 */
	static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_ScaleBy =
		new com.selverix.d2e.parm.PropertyInfoInt
		(
			"ScaleBy"
			,0
			,"100"
			,"Specifies the percentage of scale ratio.  Since PCL printers tend to have unprintable areas in their margin, it is often required to scale down the page data in order to fit the entire page into the printable area. Only take effect on Manual Tuning Option."
			,100
			,java.lang.Integer.MIN_VALUE
			,java.lang.Integer.MAX_VALUE
			,"100"
			,100
			);

	/**
	 *
	 * Gets the value of property ScaleBy.
	 *
	 * @return the property value
	 */
	public int getScaleBy() {
		return m_scaleBy.getValue();
	} // getScaleBy

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property ScaleBy.
	 */
	public void setScaleBy(int value)
		   throws com.selverix.d2e.parm.ParmException {

		m_scaleBy.setValue(value);

	} // setScaleBy

	//----------[ Parsers ]

	protected void parseScaleBy(String strValue)
		   throws com.selverix.d2e.parm.ParmException {

		m_scaleBy.parse(strValue);

	} // parseScaleBy

	//----------[ Test for default value ]

	public boolean isScaleByDefaultValue() {
		return m_scaleBy.isDefaultValue();
	}

	/** This parameter allows all data on the page to be shifted by the given amounts (in both the horizontal and vertical directions). The values are in 300 DPI. Only take effect on Manual Tuning Option.
  */
	/*-{Return="getShiftBy"}-*/
	/*-{Value="setShiftBy"}-*/
	protected ShiftByParm m_shiftBy = new ShiftByParm();

	/**
	 * ShiftBy is registered as an object property, not a primitive. That is why it is absent from
	 * setParmByName and is set through applyParmObjectByName instead.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ShiftBy =
		com.selverix.d2e.parm.PropertyInfo.newObject
		(
			"ShiftBy"
			,0
			,"com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm"
			,resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm")
			,"This parameter allows all data on the page to be shifted by the given amounts (in both the horizontal and vertical directions). The values are in 300 DPI. Only take effect on Manual Tuning Option."
			);

	/**
	 *
	 * Gets the value of property ShiftBy.
	 *
	 * @return the property value
	 */
	public ShiftByParm getShiftBy() {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcGetShiftBy;
		dc.entry();

		ShiftByParm result = m_shiftBy;

		dc.exit(result);
		return result;
	} // getShiftBy

	//----------[ Setters ]

	/**
	 *
	 * Sets the value of property ShiftBy.
	 */
	public void setShiftBy(com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm value) {
		// A null value is accepted and removes the ShiftBy child.
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetShiftBy;
		dc.entry();

		m_shiftBy = value;
		// The new child inherits this handler's job-variable resolver, so expressions inside it
		// resolve the same way as the handler's own properties.
		if (m_shiftBy != null) {
			m_shiftBy.setPoJobVarResolver(getPoJobVarResolver());
		}

		dc.exit(value);
	} // setShiftBy

	//----------[ Lookup by name ]

	public Object getParmByName(String propertyName) {
		// Names are matched case-insensitively. Primitive properties come back as their string
		// form (unresolved text if an expression is pending). shiftBy comes back as the child
		// handler object itself.
		Object result = null;

		if (propertyName.equalsIgnoreCase("tuningOption")) {
			result = m_tuningOption.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("moveWholePage")) {
			result = m_moveWholePage.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("adjustSingleElements")) {
			result = m_adjustSingleElements.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("useLogicPageBoundary")) {
			result = m_useLogicPageBoundary.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("scaleBarcodes")) {
			result = m_scaleBarcodes.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("usePclOffsets")) {
			result = m_usePclOffsets.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("ignoreOffPageElements")) {
			result = m_ignoreOffPageElements.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("doNotOverlap")) {
			result = m_doNotOverlap.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("shrinkElementsSize")) {
			result = m_shrinkElementsSize.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("scaleBy")) {
			result = m_scaleBy.getValueAsString();
		} else if (propertyName.equalsIgnoreCase("shiftBy")) {
			result = m_shiftBy;
		}

		// Unmatched names go to the parent. So does shiftBy when the child is null, because result
		// is still null at this point.
		if (result == null)
			result = super.getParmByName(propertyName);

		return result;
	} // getParmByName

	/**
	 * Unlike getParmByName, there is no parent fallback here. Any name not listed returns null.
	 */
	public Object getUnresolvedValueByName(String propertyName) {
		Object result = null;

		if (propertyName.equalsIgnoreCase("tuningOption")) {
			result = m_tuningOption.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("moveWholePage")) {
			result = m_moveWholePage.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("adjustSingleElements")) {
			result = m_adjustSingleElements.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("useLogicPageBoundary")) {
			result = m_useLogicPageBoundary.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("scaleBarcodes")) {
			result = m_scaleBarcodes.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("usePclOffsets")) {
			result = m_usePclOffsets.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("ignoreOffPageElements")) {
			result = m_ignoreOffPageElements.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("doNotOverlap")) {
			result = m_doNotOverlap.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("shrinkElementsSize")) {
			result = m_shrinkElementsSize.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("scaleBy")) {
			result = m_scaleBy.getUnresolvedValue();
		} else if (propertyName.equalsIgnoreCase("shiftBy")) {
			result = m_shiftBy;
		}

		return result;
	} // getUnresolvedValueByName

	public static final MarginTuningParmInfo PARM_INFO = new MarginTuningParmInfo();
	public com.selverix.d2e.parm.IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String propertyName) {
		com.selverix.d2e.parm.PropertyInfo result = null;

		if (propertyName.equalsIgnoreCase("tuningOption")) {
			result = PROPERTY_INFO_TuningOption;
		} else if (propertyName.equalsIgnoreCase("moveWholePage")) {
			result = PROPERTY_INFO_MoveWholePage;
		} else if (propertyName.equalsIgnoreCase("adjustSingleElements")) {
			result = PROPERTY_INFO_AdjustSingleElements;
		} else if (propertyName.equalsIgnoreCase("useLogicPageBoundary")) {
			result = PROPERTY_INFO_UseLogicPageBoundary;
		} else if (propertyName.equalsIgnoreCase("scaleBarcodes")) {
			result = PROPERTY_INFO_ScaleBarcodes;
		} else if (propertyName.equalsIgnoreCase("usePclOffsets")) {
			result = PROPERTY_INFO_UsePclOffsets;
		} else if (propertyName.equalsIgnoreCase("ignoreOffPageElements")) {
			result = PROPERTY_INFO_IgnoreOffPageElements;
		} else if (propertyName.equalsIgnoreCase("doNotOverlap")) {
			result = PROPERTY_INFO_DoNotOverlap;
		} else if (propertyName.equalsIgnoreCase("shrinkElementsSize")) {
			result = PROPERTY_INFO_ShrinkElementsSize;
		} else if (propertyName.equalsIgnoreCase("scaleBy")) {
			result = PROPERTY_INFO_ScaleBy;
		} else if (propertyName.equalsIgnoreCase("shiftBy")) {
			result = PROPERTY_INFO_ShiftBy;
		}

		if (result == null)
			result = super.getParmInfoByName(propertyName);

		return result;
	} // getParmInfoByName

	//----------[ Properties/children in this container ]

	public boolean isStandardStyle() { return true; }

	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String propertyName) {
		com.selverix.d2e.parm.ParmHandler result = null;

		// ShiftBy is the only nested handler owned at this level. Every other name is left to the
		// parent.
		if (propertyName.equalsIgnoreCase("shiftBy")) {
			result = m_shiftBy;
		}

		if (result == null)
			result = super.getParmObjectByName(propertyName);

		return result;

	} // getParmObjectByName

	public void applyParmObjectByName(String propertyName, com.selverix.d2e.parm.ParmHandler value)
		   throws com.selverix.d2e.parm.ParmException {

		if (propertyName.equalsIgnoreCase("shiftBy")) {
			// The cast throws ClassCastException if the supplied handler is not a ShiftByParm. It
			// goes through setShiftBy so the resolver is propagated.
			setShiftBy((ShiftByParm)value);
		} else {
			super.applyParmObjectByName(propertyName, value);
		}

	} // applyParmObjectByName

	public String getParmDefaultNode() {
		return "MarginTuning";
	}

	//----------[ Debug Contexts ]

	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.clone");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetShiftBy = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.getShiftBy");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetShiftBy = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParmHandler.setShiftBy");

	//----------[ Parser Methods ]

	/** Sets the named property.
	  *
	  * @param propertyName name of the property
	  * @param strValue string representation of the value to set
	  * @exception com.selverix.d2e.parm.ParmException unrecognized property name
	  */
	public void setParmByName(String propertyName, String strValue) throws com.selverix.d2e.parm.ParmException {
		// Property names are case-insensitive. Anything not recognised, including ShiftBy, is
		// passed to the parent, which may raise a ParmException for an unknown name.
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, "name=" + propertyName + " : value=" + strValue);

		if (propertyName.equalsIgnoreCase("TuningOption")) {
			parseTuningOption(strValue);
		} else if (propertyName.equalsIgnoreCase("MoveWholePage")) {
			parseMoveWholePage(strValue);
		} else if (propertyName.equalsIgnoreCase("AdjustSingleElements")) {
			parseAdjustSingleElements(strValue);
		} else if (propertyName.equalsIgnoreCase("UseLogicPageBoundary")) {
			parseUseLogicPageBoundary(strValue);
		} else if (propertyName.equalsIgnoreCase("ScaleBarcodes")) {
			parseScaleBarcodes(strValue);
		} else if (propertyName.equalsIgnoreCase("UsePclOffsets")) {
			parseUsePclOffsets(strValue);
		} else if (propertyName.equalsIgnoreCase("IgnoreOffPageElements")) {
			parseIgnoreOffPageElements(strValue);
		} else if (propertyName.equalsIgnoreCase("DoNotOverlap")) {
			parseDoNotOverlap(strValue);
		} else if (propertyName.equalsIgnoreCase("ShrinkElementsSize")) {
			parseShrinkElementsSize(strValue);
		} else if (propertyName.equalsIgnoreCase("ScaleBy")) {
			parseScaleBy(strValue);
		} else
			super.setParmByName(propertyName, strValue); // maybe the parent knows it

		dc.exit();
	} // setParmByName

	//----------[ Writer Methods ]

	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws IOException {
		// A property is written when the writer wants defaults, when it holds an expression, or
		// when its value differs from the default. An expression is kept even if it evaluates to
		// the default, so it survives a round trip.
		final boolean keepDefaultValueNode = writer.wantsDefaults();
		// The unresolved value is written so that job-variable expressions are stored as text and
		// not as their current results.
		if (keepDefaultValueNode
			|| m_tuningOption.isResolvable()
				|| !isTuningOptionDefaultValue()
			)
			writer.writePrimativeAsAttribute("tuningOption"
											 , m_tuningOption.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_moveWholePage.isResolvable()
				|| !isMoveWholePageDefaultValue()
			)
			writer.writePrimativeAsAttribute("moveWholePage"
											 , m_moveWholePage.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_adjustSingleElements.isResolvable()
				|| !isAdjustSingleElementsDefaultValue()
			)
			writer.writePrimativeAsAttribute("adjustSingleElements"
											 , m_adjustSingleElements.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_useLogicPageBoundary.isResolvable()
				|| !isUseLogicPageBoundaryDefaultValue()
			)
			writer.writePrimativeAsAttribute("useLogicPageBoundary"
											 , m_useLogicPageBoundary.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_scaleBarcodes.isResolvable()
				|| !isScaleBarcodesDefaultValue()
			)
			writer.writePrimativeAsAttribute("scaleBarcodes"
											 , m_scaleBarcodes.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_usePclOffsets.isResolvable()
				|| !isUsePclOffsetsDefaultValue()
			)
			writer.writePrimativeAsAttribute("usePclOffsets"
											 , m_usePclOffsets.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_ignoreOffPageElements.isResolvable()
				|| !isIgnoreOffPageElementsDefaultValue()
			)
			writer.writePrimativeAsAttribute("ignoreOffPageElements"
											 , m_ignoreOffPageElements.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_doNotOverlap.isResolvable()
				|| !isDoNotOverlapDefaultValue()
			)
			writer.writePrimativeAsAttribute("doNotOverlap"
											 , m_doNotOverlap.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_shrinkElementsSize.isResolvable()
				|| !isShrinkElementsSizeDefaultValue()
			)
			writer.writePrimativeAsAttribute("shrinkElementsSize"
											 , m_shrinkElementsSize.getUnresolvedValue()
											);

		if (keepDefaultValueNode
			|| m_scaleBy.isResolvable()
				|| !isScaleByDefaultValue()
			)
			writer.writePrimativeAsAttribute("scaleBy"
											 , m_scaleBy.getUnresolvedValue()
											);


		// The parent's attributes follow this handler's own, inside the same element.
		super.writePrimatives(writer);

	}

	/**
	 * Writes nested handlers. Only ShiftBy exists at this level.
	 */
	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws IOException {
		boolean styleAddedNode = false;
		final boolean keepDefaultObjectNode = writer.wantsDefaultObjects();

		if (m_shiftBy != null) {
			// subtypes present means the type attribute has to be written
			final boolean doTypeAtt = resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm") != null;

			if (doTypeAtt
				|| keepDefaultObjectNode
				|| !(getShiftBy().isDefault())
				) {
				writeObject(writer
							, getShiftBy()
							, doTypeAtt
							, "shiftBy" //propertyName
							);
				styleAddedNode = true;
			}
		}

		// The multi-line attribute layout is requested only when a child node was actually
		// written.
		if (styleAddedNode)
			writer.setWritingTips(MarginTuningParmHandler.WRITING_TIPS);

		super.writeObjects(writer);
	} // writeObjects

	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer
						 , boolean includeClass
						 , String nodeName) throws IOException {

		// A null or empty element name falls back to "MarginTuning".
		if ((nodeName == null) || (nodeName.length() == 0))
			nodeName = getParmDefaultNode();

		writer.setWritingTips(WRITING_TIPS);

		if (includeClass)
			writer.startElement(nodeName, getClass().getName());
		else
			writer.startElement(nodeName);

		// Primitives are written before objects because they become attributes of the start
		// element, and those must be complete before any child element is opened.
		writePrimatives(writer);

		writeObjects(writer);

		writer.endElement(nodeName);
		return;
	}

	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS =
		com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	//----------[ equals Methods ]

	public boolean isDefault() {
		if (!isTuningOptionDefaultValue()) return false;
		if (!isMoveWholePageDefaultValue()) return false;
		if (!isAdjustSingleElementsDefaultValue()) return false;
		if (!isUseLogicPageBoundaryDefaultValue()) return false;
		if (!isScaleBarcodesDefaultValue()) return false;
		if (!isUsePclOffsetsDefaultValue()) return false;
		if (!isIgnoreOffPageElementsDefaultValue()) return false;
		if (!isDoNotOverlapDefaultValue()) return false;
		if (!isShrinkElementsSizeDefaultValue()) return false;
		if (!isScaleByDefaultValue()) return false;

		if ((m_shiftBy != null) && !getShiftBy().isDefault()) return false;

		return super.isDefault();
	}

	/** Test object for equality.
	  *
	  * @param object object to compare against
	  * @return true if this object is equal to the parameter object
	  */
	public boolean equals(Object object) {

		if (object == null) {
			return false;
		} else if (!(object instanceof MarginTuningParmHandler)) {
			return false;
		} else {
			MarginTuningParmHandler other = (MarginTuningParmHandler)object;

			if (!(m_tuningOption.equals(other.m_tuningOption)))
				return false;

			if (!(m_moveWholePage.equals(other.m_moveWholePage)))
				return false;

			if (!(m_adjustSingleElements.equals(other.m_adjustSingleElements)))
				return false;

			if (!(m_useLogicPageBoundary.equals(other.m_useLogicPageBoundary)))
				return false;

			if (!(m_scaleBarcodes.equals(other.m_scaleBarcodes)))
				return false;

			if (!(m_usePclOffsets.equals(other.m_usePclOffsets)))
				return false;

			if (!(m_ignoreOffPageElements.equals(other.m_ignoreOffPageElements)))
				return false;

			if (!(m_doNotOverlap.equals(other.m_doNotOverlap)))
				return false;

			if (!(m_shrinkElementsSize.equals(other.m_shrinkElementsSize)))
				return false;

			if (!(m_scaleBy.equals(other.m_scaleBy)))
				return false;

			// Two null ShiftBy children count as equal. Null against non-null does not.
			if (m_shiftBy == null ? other.m_shiftBy != null : !(m_shiftBy.equals(other.m_shiftBy)))
				return false;

			return super.equals(object);
		}
	}

	//----------[ toReportString Methods ]

	public String toReportString(int indent) {
		StringBuffer buf = new StringBuffer();
		toReportString(indent, buf);
		return buf.toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf) {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
		dc.entry();

		m_tuningOption.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_moveWholePage.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_adjustSingleElements.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_useLogicPageBoundary.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_scaleBarcodes.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_usePclOffsets.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_ignoreOffPageElements.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_doNotOverlap.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_shrinkElementsSize.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_scaleBy.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		// The nested ShiftBy report is indented 4 more columns than this handler's lines.
		fillWithIndentation(buf, indent);
		if (m_shiftBy != null) {
			buf.append("ShiftBy...");
			buf.append(LINE_SEPARATOR);
			getShiftBy().toReportString(indent + 4, buf);
		} else
			buf.append("ShiftBy = null");

		super.toReportString(indent, buf);

		dc.exit();
		return buf;
	} // toReportString

	//----------[ clone method ]

	public Object clone() throws CloneNotSupportedException {
		final com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone() copies the field references, so each item is cloned again below with the
		// clone as its owner. Without this, the items would keep reporting to and resolving
		// against the original handler.
		MarginTuningParmHandler result = (MarginTuningParmHandler)super.clone();

		result.m_tuningOption = (PropertyItemEnum_TuningOption)m_tuningOption.clone(result);

		result.m_moveWholePage = (PropertyItemBoolean)m_moveWholePage.clone(result);

		result.m_adjustSingleElements = (PropertyItemBoolean)m_adjustSingleElements.clone(result);

		result.m_useLogicPageBoundary = (PropertyItemBoolean)m_useLogicPageBoundary.clone(result);

		result.m_scaleBarcodes = (PropertyItemBoolean)m_scaleBarcodes.clone(result);

		result.m_usePclOffsets = (PropertyItemBoolean)m_usePclOffsets.clone(result);

		result.m_ignoreOffPageElements = (PropertyItemBoolean)m_ignoreOffPageElements.clone(result);

		result.m_doNotOverlap = (PropertyItemBoolean)m_doNotOverlap.clone(result);

		result.m_shrinkElementsSize = (PropertyItemBoolean)m_shrinkElementsSize.clone(result);

		result.m_scaleBy = (PropertyItemInt)m_scaleBy.clone(result);

		// ShiftBy is cloned as well, so changes to the copy's child do not affect the original.
		if (m_shiftBy != null)
			result.m_shiftBy = (ShiftByParm)m_shiftBy.clone();

		dc.exit();
		return result;
	}

	//----------[ setPoJobVarResolver Methods ]

	public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver poJobVarResolver) {
		// The resolver is pushed down to the ShiftBy child so both levels resolve job variables
		// consistently.
		super.setPoJobVarResolver(poJobVarResolver);
		if (m_shiftBy != null)
			m_shiftBy.setPoJobVarResolver(poJobVarResolver);
	}

}
