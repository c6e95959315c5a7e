package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract parm handler for a single enumerated "Precision" property; everything not named
 * "precision" is delegated to ParmHandler.
 */
public abstract class PrecisionParmHandler extends ParmHandler implements IHasPreferredDefaults {

	// --- Debug context constants.
	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParmHandler.init");

	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml = Debug
			.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParmHandler.writeXml");

	private static final DebugContext m_dcToString = Debug
			.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParmHandler.toString");

	private static final DebugContext m_dcClone = Debug
			.getDC("com.selverix.d2e.transform.component.ps.generator.parm.PrecisionParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Constructor.
	 */
	public PrecisionParmHandler() {
		// Field initializers run before this body, so m_precision already exists here; without
		// preferred defaults the value starts as MEDIUM.
		privateInit(false);
	}

	// ------------------------------------------------------------
	// ------------ BEGIN COMMON tacked on ---------------//
	/**
	 * All initialization method.
	 */
	@Override
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * All initialization method.
	 * 
	 * @param bPreference
	 *            indicates whether to berform full or preferred defaults
	 *            initialization.
	 */
	@Override
	public void init(boolean bPreference) {
		DebugContext dc = m_dcInit;
		dc.entry();

		// The property is reset before the superclass init so any superclass work that reads the
		// value sees the fresh state.
		privateInit(bPreference);

		// A superclass that rejects the preferred-defaults form falls back to a plain init rather
		// than propagating the exception.
		try {
			super.init(bPreference);
		} catch (Exception e) {
			super.init();
		}

		// The property is reset again after the superclass, so a superclass init cannot leave a
		// non-preferred value in place.
		if (bPreference)
			privateInit(bPreference);

		dc.exit();
	}

	/**
	 * Handles init'ing preferred defaults
	 * 
	 */
	protected void initPreferredDefaults() {
		// Only items that declare preferred-default support get init(true); others are left as
		// they are here.
		if (m_precision.handlesPreferredDefaults())
			m_precision.init(true);

		// Failures from the superclass preferred-defaults init are swallowed, so this method never
		// throws.
		try {
			super.init(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Items without preferred-default support always get the no-argument init, whatever
	 * bPreference is.
	 */
	private void privateInit(boolean bPreference) {
		if (m_precision.handlesPreferredDefaults())
			m_precision.init(bPreference);
		else
			m_precision.init();
	}

	// ------------ END ... COMMON tacked on ---------------//

	// ------------------------------------------------------------

	// --------------------------------------------------
	// ------------ BEGIN BIG SWITCH ---------------//
	/**
	 * Sets the value of a parm by parm name.
	 * 
	 * @param parmName
	 *            parm name.
	 * @param parmValue
	 *            parm value.
	 * 
	 * @throws ParmException
	 *             if an error occurs setting the parm.
	 */
	@Override
	public void setParmByName(String parmName, String parmValue) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "name=" + parmName + " : value=" + parmValue);

		// The match is case-insensitive, so "precision" and "PRECISION" both reach parsePrecision;
		// any other name goes to the superclass.
		if (parmName.equalsIgnoreCase("Precision"))
			parsePrecision(parmValue);

		else
			super.setParmByName(parmName, parmValue);

		dc.exit();

	}

	/**
	 * Write the state of this object to an IParmObjectWriter.
	 * 
	 * @param writer
	 *            - the writer.
	 * @param includeClass
	 *            - indicates if the class name of this instance should be
	 *            included in the xml written to the IParmObjectWriter.
	 * @param parentName
	 *            - the name of this properties parent parmObject. Used in cases
	 *            where the default name for this object is not appropriate.
	 * @throws IOException
	 *             - if io error occurs.
	 */
	public void toWriter(IParmObjectWriter writer, boolean includeClass, String parentName) throws IOException {
		// A null or empty parentName both fall back to the default node "Precision".
		String myName = (parentName == null || parentName.length() == 0) ? getParmDefaultNode() : parentName;

		writer.setWritingTips(WRITING_TIPS);
		if (includeClass)
			writer.startElement(myName, getClass().getName());
		else
			writer.startElement(myName);

		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(myName);

	}

	/**
	 * Write all primative properties to a writer.
	 * 
	 * @param ipow
	 *            - writer.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter ipow) throws IOException {
		// The attribute is written when the writer wants defaults, when the value holds a
		// resolvable reference, or when it differs from MEDIUM. The unresolved form is written so
		// a reference is kept as written rather than as its current value.
		if (ipow.wantsDefaults() || m_precision.isResolvable() || !isPrecisionDefaultValue())
			ipow.writePrimativeAsAttribute("precision", m_precision.getUnresolvedValue());

		super.writePrimatives(ipow);
	}

	/**
	 * Write all object properties to a writer.
	 * 
	 * @param ipow
	 *            - writer.
	 */
	@Override
	protected void writeObjects(IParmObjectWriter ipow) throws IOException {
		// bDefaultObjects is read but has no effect, because this class owns no object properties;
		// only the superclass objects are written.
		boolean bDefaultObjects = ipow.wantsDefaultObjects();

		// Get the parents object properties
		super.writeObjects(ipow);

	}

	/**
	 * Indicates whether or not all parameters are set to default values.
	 * 
	 * @return boolean indicating whether or not all parameters are set to their
	 *         default values.
	 */
	@Override
	public boolean isDefault() {
		// Test all isDefaults, and return false if one of them is false.
		// Otherwise, juct use the output of super classes.
		if (!isPrecisionDefaultValue())
			return false;

		return super.isDefault();
	}

	/**
	 * This method determines if this object is equal to another object.
	 * 
	 * @param theOther
	 *            The object to compare with this
	 * @return boolean True if the other object is the same as this object
	 */
	@Override
	public boolean equals(Object theOther) {
		// Precision is compared first; the superclass comparison runs only if the two precisions
		// match.
		if (theOther == null)
			return false;

		if (!(theOther instanceof PrecisionParmHandler))
			return false;

		PrecisionParmHandler rhs = (PrecisionParmHandler) theOther;

		if (!m_precision.equals(rhs.m_precision))
			return false;

		return super.equals(theOther);
	}

	/**
	 * Fills in report string for display and editor.
	 * 
	 * @param indentDepth
	 *            the indentation depth.
	 * @return report string.
	 */
	public String toReportString(int indentDepth) {
		return toReportString(indentDepth, new StringBuffer()).toString();
	}

	/**
	 * Fills the form of a report string for display in an editor tree.
	 * 
	 * @param indentDepth
	 *            indentation depth.
	 * @param reportBuffer
	 *            buffer of which to add to.
	 * @return report string.
	 */
	@Override
	public StringBuffer toReportString(int indentDepth, StringBuffer reportBuffer) {
		DebugContext dc = m_dcToString;
		dc.entry();

		// The precision line goes into the buffer ahead of the superclass properties.
		m_precision.fillReportBuffer(reportBuffer, indentDepth);
		super.toReportString(indentDepth, reportBuffer);

		dc.exit();
		return reportBuffer;
	}

	/**
	 * Creates a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();

		// The superclass clone copies the field reference, so the property item is cloned against
		// newp; otherwise both handlers would share one item whose owner is the original.
		PrecisionParmHandler newp = (PrecisionParmHandler) super.clone();
		newp.m_precision = (PropertyItemEnum_Precision) m_precision.clone(newp);

		dc.exit();
		return newp;
	}

	// ------------ END ... BIG SWITCH ---------------//
	// ------------------------------------------------------------

	/** Property info for Sets the precision level for text on the page ... */
	static final PropertyInfo PROPERTY_INFO_Precision = PropertyInfo
			.newEnum(
					"Precision",
					0,
					new String[] { "low", "medium", "high", "highest" },
					"com.selverix.d2e.transform.component.ps.generator.parm.PrecisionEnum",
					"medium",
					"Sets the precision level for text on the page. A higher precision setting for text elements will have the greatest impact on the size of the ps file out of all the element types. low - correct within 1/72 of an inch. medium - correct within 1/720 of an inch. high - correct within 1/7200 of an inch. highest - correct within 1/72000 of an inch.",
					"medium");

	/** Property for Sets the precision level for text on the page ... */
	protected PropertyItemEnum_Precision m_precision = new PropertyItemEnum_Precision(this, PROPERTY_INFO_Precision);
	

	/**
	 * Returns the precision level for text on the page
	 * 
	 * @return the precision level for text on the page
	 */
	public PrecisionEnum getPrecision() {
		return m_precision.getValue();
	}

	/**
	 * Sets the precision level for text on the page
	 * 
	 * @param precision
	 *            the precision level for text on the page
	 */
	public void setPrecision(PrecisionEnum precision) throws ParmException {
		m_precision.setValue(precision);
	}

	protected void parsePrecision(String val) throws ParmException {
		m_precision.parse(val);
	}

	/**
	 * Returns a boolean indicating whether the parm is its default value.
	 * 
	 * @return a boolean indicating whether the parm is its default value.
	 */
	public boolean isPrecisionDefaultValue() {
		return m_precision.isDefault();
	}

	/**
	 * The PropertyHandlerEnum instance for property Sets the precision level
	 * for text on the page ...
	 */
	private class PropertyItemEnum_Precision extends PropertyItemPrimitive {
		// Set default value.
		private PrecisionEnum m_val = PrecisionEnum.MEDIUM;

		/**
		 * Constructor.
		 * 
		 * @param owner
		 *            the owning parm.
		 * @param info
		 *            the property info.
		 */
		PropertyItemEnum_Precision(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}

		/**
		 * Initializes the item.
		 */
		public void init() {
			// Clearing m_resolvable drops any pending reference, so later reads return the literal
			// MEDIUM.
			m_resolvable = null;
			m_val = PrecisionEnum.MEDIUM;
		}

		/**
		 * Initializes the item.
		 * 
		 * @param bUsePreferredDefaults
		 *            Indicates whether to init to the preferred default values
		 *            or not.
		 */
		public void init(boolean bUsePreferredDefaults) {
			m_resolvable = null;

			// Both branches give MEDIUM, so preferred and full defaults are the same for this
			// property.
			if (bUsePreferredDefaults)
				m_val = PrecisionEnum.MEDIUM;
			else
				m_val = PrecisionEnum.MEDIUM;

		}

		/**
		 * Returns a value that indicates whether this parm is its default
		 * value.
		 * 
		 * @return a value that indicates whether this parm is its default
		 *         value.
		 */
		public boolean isDefault() {
			// This calls getValue(), which resolves any reference first, so a reference that
			// resolves to "medium" counts as the default.
			return (getValue() == PrecisionEnum.MEDIUM);
		}

		/**
		 * Parses a string and sets the resolved value of this property.
		 * 
		 * @param val
		 *            A value to set for this item.
		 */
		protected void parseResolvedString(String val) throws ParmException {
			// The enum decides which strings are accepted and what is thrown for an unknown one.
			m_val = PrecisionEnum.parseString(val);
		}

		/**
		 * Gets the value of the resolvable property.
		 * 
		 * @return The value of the property
		 */
		public PrecisionEnum getValue() {
			// Each call resolves and parses again, so a job variable's current value is always the
			// one returned.
			resolveAndParse();
			return m_val;
		}

		public String getValueAsString() {
			String ret;

			// A pending reference is returned as written and is not resolved, unlike getValue().
			if (m_resolvable != null)
				ret = m_resolvable.toString();
			else
				ret = m_val.toString();

			return ret;
		}

		/**
		 * Sets the value of the parameter
		 * 
		 * @param val
		 *            The value to set the parameter to
		 */
		public void setValue(PrecisionEnum val) {
			m_resolvable = null;
			m_val = val;
		}

		/**
		 * Determines if the passed object is equal to this object.
		 * 
		 * @return boolean True if the object is equal, false otherwise
		 */
		@Override
		public boolean equals(Object other) {
			boolean ret = false;

			if (other instanceof PropertyItemEnum_Precision) {
				PropertyItemEnum_Precision pi = (PropertyItemEnum_Precision) other;

				// Both sides are resolved through getValue(); because the enums are compared by
				// identity, any equal pair matches on the first test.
				ret = pi.getValue() == getValue() || m_val.equals(pi.m_val.toString());
			}

			return ret;
		}
	}

	/**
	 * Gets the value of this object's parameter with the given name
	 * 
	 * @param name
	 *            The name of the parameter
	 * @return The value of the parameter
	 */
	@Override
	public Object getParmByName(String name) {
		Object ret = null;

		// A name the superclass also answers is served by this class first. A null from
		// getValueAsString would also fall through to the superclass.
		if (name.equalsIgnoreCase("precision"))
			ret = m_precision.getValueAsString();

		// If not handled... pass to super.
		if (ret == null)
			ret = super.getParmByName(name);

		return ret;
	}

	/**
	 * Gets the unresolved value of this object's parameter with the given name
	 * 
	 * @param name
	 *            The name of the parameter
	 * @return The unresolved value of the parameter
	 */
	public Object getUnresolvedValueByName(String name) {
		String ret = null;

		// Only "precision" is known here; any other name returns null, and the superclass is never
		// consulted.
		if (name.equalsIgnoreCase("precision"))
			ret = m_precision.getUnresolvedValue();

		return ret;
	}

	/** ParmInfo for this object */
	public static final PrecisionParmInfo PARM_INFO = new PrecisionParmInfo();

	/**
	 * Gets the ParmInfo object that describes the properties of this object
	 * 
	 * @return The ParmInfo object for this parm
	 */
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Gets a PropertyInfo object for a given property
	 * 
	 * @param name
	 *            The property name to get the PropertyInfo object for
	 * @return The PropertyInfo object for the named property
	 */
	@Override
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo ret = null;

		if (name.equalsIgnoreCase("precision"))
			ret = PROPERTY_INFO_Precision;

		if (ret == null)
			ret = super.getParmInfoByName(name);

		return ret;
	}

	/**
	 * Returns a value indicating this component should use standard (ParmWriter
	 * like) XML persistence.
	 * 
	 * @return a value indicating this component should use standard (ParmWriter
	 *         like) XML persistence.
	 */
	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * Gets the value of this object's ParmObject with the given name
	 * 
	 * @param name
	 *            The name of the ParmObject
	 * @return The value of the ParmObject
	 */
	@Override
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler ret = null;

		// This is always true; the lookup goes entirely to the superclass because no object
		// properties are declared here.
		if (ret == null)
			ret = super.getParmObjectByName(name);

		return ret;
	}

	/**
	 * Applies a sub-parm object to this one
	 * 
	 * @param name
	 *            The name of the parm object
	 * @param parmObj
	 *            The ParmObject to apply to this one
	 */
	@Override
	public void applyParmObjectByName(String name, ParmHandler parmObj) throws ParmException {
		super.applyParmObjectByName(name, parmObj);
	}

	/**
	 * Returns the default node(element) name to be used when serializing this
	 * Parm.
	 * 
	 * @return the default serialization node(element) name for this Parm.
	 */
	public String getParmDefaultNode() {
		// Used as the element name by toWriter when no parent name is given.
		return "Precision";
	}

	@Override
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}

}
