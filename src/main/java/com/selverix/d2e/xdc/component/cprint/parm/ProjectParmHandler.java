package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class ProjectParmHandler extends ParmHandler
		implements IHasPreferredDefaults {
	// debug
	private static final DebugContext m_dcInit = Debug
			.getDC ("com.selverix.d2e.xdc.component.cprint.parm.ProjectParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug
			.getDC ("com.selverix.d2e.xdc.component.cprint.parm.ProjectParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug
			.getDC (
					"com.selverix.d2e.xdc.component.cprint.parm.ProjectParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug
			.getDC (
					"com.selverix.d2e.xdc.component.cprint.parm.ProjectParmHandler.toString");
	private static final DebugContext m_dcClone = Debug
			.getDC (
					"com.selverix.d2e.xdc.component.cprint.p" +
					"arm.ProjectParmHandler.clone");
	private static final DebugContext m_dcGetFdProject = Debug
			.getDC (
					"com.selverix.d2e.xdc.component.cprint.p" +
					"arm.ProjectParmHandler.getFdProject");
	private static final DebugContext m_dcSetFdProject = Debug
			.getDC (
					"com.selverix.d2e.xdc.component.cprint.p" +
					"arm.ProjectParmHandler.setFdProject");

	// global default ways of writing
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	//
	// ---------------- init() ------------------------------------------------
	//
	public ProjectParmHandler () {
		// initialize
		privateInit (false);
	}

	public void init () {
		m_dcInit.entry ();
		privateInit (false);
		super.init ();
		m_dcInit.exit ();
	}

	public void init (boolean prefer) {
		m_dcInit.entry ();
		privateInit (prefer);
		try {
			super.init (prefer);
		} catch (Exception e) {
			// If super.init(prefer) throws, the plain super.init() is used instead, so
			// preferred-default failures in the superclass never escape this method.
			super.init ();
		}
		// The items are initialised again after the superclass init, so any item values the
		// superclass touched end up at this class's defaults; with prefer false this second pass
		// is skipped.
		if (prefer)
			privateInit (prefer);
		m_dcInit.exit ();
	}

	protected void initPreferredDefaults () {
		// initialize all the primative item properties
		// enable
		if (m_enable.handlesPreferredDefaults ())
			m_enable.init (true);
		// fdProject
		if (getFdProject ().handlesPreferredDefaults ())
			getFdProject ().init (true);
		// xpos
		if (m_xpos.handlesPreferredDefaults ())
			m_xpos.init (true);
		// ypos
		if (m_ypos.handlesPreferredDefaults ())
			m_ypos.init (true);
		// width
		if (m_width.handlesPreferredDefaults ())
			m_width.init (true);
		// height
		if (m_height.handlesPreferredDefaults ())
			m_height.init (true);
		// units
		if (m_units.handlesPreferredDefaults ())
			m_units.init (true);
		// rotation
		if (m_rotation.handlesPreferredDefaults ())
			m_rotation.init (true);
		
		// Any exception from the superclass preferred-default init is swallowed, so the item
		// defaults set above stay in place even when the superclass fails.
		try {
			// have super handle preferred defaults
			super.init (true);
		} catch (Exception e) {
		}
	}

	private void privateInit (boolean prefer) {
		// enable
		if (m_enable.handlesPreferredDefaults ())
			m_enable.init (prefer);
		else
			m_enable.init ();
		// fdProject
		m_fdProject = new FileDefList ("FdProject", FILEDEF_INFO_FdProject);
		// xpos
		if (m_xpos.handlesPreferredDefaults ())
			m_xpos.init (prefer);
		else
			m_xpos.init ();
		// ypos
		if (m_ypos.handlesPreferredDefaults ())
			m_ypos.init (prefer);
		else
			m_ypos.init ();
		// width
		if (m_width.handlesPreferredDefaults ())
			m_width.init (prefer);
		else
			m_width.init ();
		// height
		if (m_height.handlesPreferredDefaults ())
			m_height.init (prefer);
		else
			m_height.init ();
		// units
		if (m_units.handlesPreferredDefaults ())
			m_units.init (prefer);
		else
			m_units.init ();
		// rotation
		if (m_rotation.handlesPreferredDefaults ())
			m_rotation.init (prefer);
		else
			m_rotation.init ();
	}

	//
	// ---------------- setParmByName() ---------------------------------------
	//
	/**
	 * Sets a specific ParmObject parameter. This can be called during parsing to
	 * set the values.
	 * 
	 * @param name   name of the parameter in the xml
	 * @param value  the unresolved (as read) string value
	 * @throws ParmException  if something bad happens
	 */
	public void setParmByName (String name, String value) throws ParmException {
		// debug
		m_dcSetParmByName.entry ();
		// Level 5 is the verbose level used for per-value logging in this class.
		if (m_dcSetParmByName.isEnabled (5))
			m_dcSetParmByName.log (5, "name=" + name + " : value=" + value);

		// do it...
		// Enable
		if (name.equalsIgnoreCase ("Enable"))
			parseEnable (value);
		// xpos
		else if (name.equalsIgnoreCase ("Xpos"))
			parseXpos (value);
		// ypos
		else if (name.equalsIgnoreCase ("Ypos"))
			parseYpos (value);
		// width
		else if (name.equalsIgnoreCase ("Width"))
			parseWidth (value);
		// height
		else if (name.equalsIgnoreCase ("Height"))
			parseHeight (value);
		// units
		else if (name.equalsIgnoreCase ("Units"))
			parseUnits (value);
		// rotation
		else if (name.equalsIgnoreCase ("Rotation"))
			parseRotation (value);
		else
			super.setParmByName (name, value);

		// wrap it up
		m_dcSetParmByName.exit ();
	}

	//
	// ---------------- writeXML() --------------------------------------------
	//
	/**
	 * Writes the ParmObject as XML to the provided stream.
	 * 
	 * @param writer     XMLWriter used to write the xml
	 * @param withClassName  true if class name should be written, false otherwise
	 * @param node       override the node name, or null to use default
	 * @throws IOException  if bad things happen
	 */
	public void toWriter (IParmObjectWriter writer, boolean withClassName, String node) throws IOException {
		String writeNode;
		// A null or empty node name falls back to "Project".
		if (node == null || node.length () == 0)
			writeNode = getParmDefaultNode ();
		else
			writeNode = node;

		// set writing tips for the element
		writer.setWritingTips (WRITING_TIPS);
		
		// start element (using class name if desired)
		if (withClassName)
			writer.startElement (writeNode, this.getClass ().getName ());
		else
			writer.startElement (writeNode);

		// write attributes (primative subobjects are written as attributes,
		// as well as any string, boolean or int values)
		writePrimatives (writer);

		// write non-primative subobjects
		writeObjects (writer);

		// end element
		writer.endElement (writeNode);
	}

	protected void writePrimatives (IParmObjectWriter writer) throws IOException {
		boolean wantsDefaults = writer.wantsDefaults ();
		// An attribute is written when the writer asks for defaults, when it still holds an
		// unresolved value, or when it differs from its default; the unresolved text is written so
		// job-variable references survive a round trip.
		if (wantsDefaults || m_enable.isResolvable () || ! isEnableDefaultValue ())
			writer.writePrimativeAsAttribute ("enable", m_enable.getUnresolvedValue ());
		if (wantsDefaults || m_xpos.isResolvable () || ! isXposDefaultValue ())
			writer.writePrimativeAsAttribute ("xpos", m_xpos.getUnresolvedValue ());
		if (wantsDefaults || m_ypos.isResolvable () || ! isYposDefaultValue ())
			writer.writePrimativeAsAttribute ("ypos", m_ypos.getUnresolvedValue ());
		if (wantsDefaults || m_width.isResolvable () || ! isWidthDefaultValue ())
			writer.writePrimativeAsAttribute ("width", m_width.getUnresolvedValue ());
		if (wantsDefaults || m_height.isResolvable () || ! isHeightDefaultValue ())
			writer.writePrimativeAsAttribute ("height", m_height.getUnresolvedValue ());
		if (wantsDefaults || m_units.isResolvable () || ! isUnitsDefaultValue ())
			writer.writePrimativeAsAttribute ("units", m_units.getUnresolvedValue ());
		if (wantsDefaults || m_rotation.isResolvable () || ! isRotationDefaultValue ())
			writer.writePrimativeAsAttribute ("rotation", m_rotation.getUnresolvedValue ());
		
		// call super for superclass primitives
		super.writePrimatives (writer);
	}

	protected void writeObjects (IParmObjectWriter writer) throws IOException {
		int i = 0;

		// fdProject
		if (writer.wantsDefaultObjects () || !getFdProject ().isDefault ()) {
			getFdProject ().toWriter (writer, false, "fdProject");
			// set the writing style back to attributes on many lines
			writer.setWritingTips (WRITING_TIPS);
		}

		// call super for superclass objects
		super.writeObjects (writer);
	}

	//
	// ---------------- isDefault() -------------------------------------------
	//
	/**
	 * Returns true if all parms are default values, false otherwise;
	 * 
	 * @return  true if all default values, false otherwise
	 */
	public boolean isDefault () {
		// enable
		if (!isEnableDefaultValue ())
			return false;
		// xpos
		if (!isXposDefaultValue ())
			return false;
		// ypos
		if (!isYposDefaultValue ())
			return false;
		// width
		if (!isWidthDefaultValue ())
			return false;
		// height
		if (!isHeightDefaultValue ())
			return false;
		// units
		if (!isUnitsDefaultValue ())
			return false;
		// rotation
		if (!isRotationDefaultValue ())
			return false;
		// fdProject
		if (!getFdProject ().isDefault ())
			return false;
		// call superclass
		return super.isDefault ();
	}

	//
	// ---------------- equals() ----------------------------------------------
	//
	/**
	 * Returns true if the objects are both the same class, and all the parameters
	 * in both objects are the same; false otherwise.
	 * 
	 * @param other  other object to compare to "this".
	 * @return  true if equal, false otherwise.
	 */
	public boolean equals (Object other) {
		// check for other null
		if (other == null)
			return false;

		// get derrived class to *this to access private/protected members
		if (! (other instanceof ProjectParmHandler))
			return false;
		// Any subclass instance may be compared; field checks run first and the superclass check
		// last.
		ProjectParmHandler pph = (ProjectParmHandler) other;

		// check primitive parms
		// enable
		if (!m_enable.equals (pph.m_enable))
			return false;
		// fdProject
		if (!m_fdProject.equals (pph.m_fdProject))
			return false;
		// xpos
		if (!m_xpos.equals (pph.m_xpos))
			return false;
		// ypos
		if (!m_ypos.equals (pph.m_ypos))
			return false;
		// width
		if (!m_width.equals (pph.m_width))
			return false;
		// height
		if (!m_height.equals (pph.m_height))
			return false;
		// units
		if (!m_units.equals (pph.m_units))
			return false;
		// rotation
		if (!m_rotation.equals (pph.m_rotation))
			return false;

		// all checks done, so far so good
		// now, call to superclass to check its stuff
		return super.equals (other);
	}

	//
	// ---------------- toString()/toReportString() ---------------------------
	//
	/**
	 * Returns string representation of the object.
	 */
	public String toReportString (int indent) {
		return toReportString (indent, new StringBuffer ()).toString ();
	}

	public StringBuffer toReportString (int indent, StringBuffer buffer) {
		// debug
		m_dcToString.entry ();

		// primitive parms
		// enable
		m_enable.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// fdProject
		fillWithIndentation (buffer, indent);
		buffer.append ("FdProject...");
		buffer.append (LINE_SEPARATOR);
		// The nested list is indented four more than the fields around it.
		getFdProject ().toReportString (indent + 4, buffer);
		buffer.append (LINE_SEPARATOR);
		// xpos
		m_xpos.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// ypos
		m_ypos.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// width
		m_width.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// height
		m_height.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// units
		m_units.fillReportBuffer (buffer, indent);
		buffer.append (LINE_SEPARATOR);
		// rotation
		m_rotation.fillReportBuffer (buffer, indent);

		// call to superclass to finish with superclass stuff
		super.toReportString (indent, buffer);

		// return buffer
		m_dcToString.exit ();
		return buffer;
	}

	//
	// ---------------- clone() -----------------------------------------------
	//
	/**
	 * Returns an exact copy of the object.
	 */
	public Object clone () throws CloneNotSupportedException {
		// debug
		m_dcClone.entry ();

		// happy clone
		ProjectParmHandler pph = (ProjectParmHandler) super.clone ();

		// clone primitive parms
		pph.m_enable = (PropertyItemEnum_Enable) m_enable.clone (pph);
		// The file list is cloned without the new owner, unlike the property items, which are
		// rebound to the clone so they report to it rather than to this object.
		pph.m_fdProject = (FileDefList) m_fdProject.clone ();
		pph.m_xpos = (PropertyItemInt) m_xpos.clone (pph);
		pph.m_ypos = (PropertyItemInt) m_ypos.clone (pph);
		pph.m_width = (PropertyItemInt) m_width.clone (pph);
		pph.m_height = (PropertyItemInt) m_height.clone (pph);
		pph.m_units = (PropertyItemInt) m_units.clone (pph);
		pph.m_rotation = (PropertyItemEnum_Rotation) m_rotation.clone (pph);

		// return the dolly
		m_dcClone.exit ();
		return pph;
	}

	//
	// ---------------- property implementation (parms) -----------------------
	//

	//
	// Enable
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfo PROPERTY_INFO_Enable = PropertyInfo.newEnum (
			"Enable",
			0,
			new String[] {"TRUE", "FALSE"},
			"com.selverix.d2e.xdc.component.cprint.parm.EnableEnum",
			"FALSE",
			"Set to TRUE to display "+
			"FALSE to disable",
			"FALSE");

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemEnum_Enable m_enable = new PropertyItemEnum_Enable (this, PROPERTY_INFO_Enable);

	/** 
	 * Gets the Enable as a EnableEnum object.
	 * @return  the EnableEnum value
	 */
	public EnableEnum getEnable () {
		return m_enable.getValue ();
	}

	/**
	 * Sets the Enable as a EnableEnum object.
	 * @param  the EnableEnum object
	 */
	public void setEnable (EnableEnum obj) throws ParmException {
		m_enable.setValue (obj);
	}

	protected void parseEnable (String in) throws ParmException {
		// parse and set
		m_enable.parse (in);
	}

	/**
	 * Checks to see if Enable has the default value for this ParmObject
	 * @return  true if Enable equals default value
	 */
	public boolean isEnableDefaultValue () {
		return m_enable.isDefault ();
	}

  //
  // ---------------- Property value holder class ---------------------
  //
	// we have to have a helper class because we need to add additional
	// overriden methods
  private class PropertyItemEnum_Enable extends PropertyItemPrimitive {
    //
    // members
    private EnableEnum m_value = EnableEnum.FALSE;

    //
    // constructor
    PropertyItemEnum_Enable (ParmHandler it, PropertyInfo info) {
      super (it, info);
    }

    /**
     * Initializes the PropertyItemPrimitive to its default values.
     * This is called by the init(boolean) method of the ParmHandler.
     */
    public void init () {
      // Both init variants set the same value, FALSE, whether or not preferred defaults are asked
      // for.
      super.m_resolvable = null;
      m_value = EnableEnum.FALSE;
    }

    /**
     * Initializes the PropertyItemPrimitive to the preferred defaults
     * if any are specified.  Otherwise it is the same as calling init().
     */
    public void init (boolean prefer) {
      super.m_resolvable = null;
			if (prefer) {
				m_value = EnableEnum.FALSE;
			} else {
				m_value = EnableEnum.FALSE;
			}
    }

    /**
     * Returns true if the PropertyItemPrimitive is using the default value.
     * @return  true if using default value, false otherwise
     */
    public boolean isDefault () {
      // Going through getValue resolves and parses any pending value first, so a resolvable value
      // that parses to FALSE still counts as default.
      return getValue () == EnableEnum.FALSE;
		}

		// object specific things

    /**
     * Parses the resolved string.
     * @param str  the resolved string
     * @throws ParmException  if an error occurs parsing the resolved string
     */
    protected void parseResolvedString (String str) throws ParmException {
      m_value = EnableEnum.parseString (str);
    }

		/**
		 * Returns the current value
		 * @return  the current value
		 */
		public EnableEnum getValue () {
			resolveAndParse ();
			return m_value;
		}

		public String getValueAsString () {
			String value = null;
			// A pending unresolved value is reported as-is in preference to the parsed value, so
			// callers see the raw text until it is resolved.
			if (super.m_resolvable != null) {
				value = super.m_resolvable.toString ();
			} else {
				value = m_value.toString ();
			}
			return value;
		}

    /**
     * Sets the value.
     * @param value  the new value for the object.
     */
    public void setValue (EnableEnum value) {
      // Clearing the resolvable value is what makes the plain value take effect; otherwise
      // getValue would re-parse the old pending string over it.
      super.m_resolvable = null;
      m_value = value;
    }

    //
    // ---------------- equals() ----------------------------------------------
    //
    /**
     * Returns true if the objects are both the same class, and all the parameters
     * in both objects are the same; false otherwise.
     * 
     * @param other  other object to compare to "this".
     * @return  true if equal, false otherwise.
     */
    public boolean equals (Object other) {
      // get derrived class to *this to access private/protected members
			boolean eq = false;
      if (other instanceof PropertyItemEnum_Enable) {
				PropertyItemEnum_Enable otherItem = (PropertyItemEnum_Enable) other;
				// Two items are equal when their resolved values are the same constant; the second
				// test compares an enum with a String.
				eq = otherItem.getValue () == getValue ()
						|| m_value.equals (otherItem.m_value.toString ());
			}

      return eq;
    }

  }

	//
	// FdProject
	//
	//
	// ---------------- FiledefInfo -------------------------------------------
	//
	static final FiledefInfo FILEDEF_INFO_FdProject = new FiledefInfo (
			ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{nocrlf}", new String[] {"d2eproj"});

	//
	// ---------------- property info for primitive FiledefInfo ----------------------------
	//
	static final PropertyInfo PROPERTY_INFO_FdProject = PropertyInfo.newFileDef (
			"FdProject",
			0,
			"The project file to run.",
			FILEDEF_INFO_FdProject);

	//
	// ---------------- property value holder ---------------------------------
	//
  protected FileDefList m_fdProject;

	/**
	 * Returns the FdProject object as a FileDefList object.
	 * @return  the FdProject value
	 */
	public FileDefList getFdProject () {
		DebugContext dc = m_dcGetFdProject;
		dc.entry ();
		FileDefList value = m_fdProject;
		dc.exit (value);
		return value;
	}

	/**
	 * Sets the FdProject object as a FileDefList object.
	 * @param obj  the FileDefList object
	 * @throws ParmException if anything bad happens
	 */
	public void setFdProject (FileDefList obj) throws ParmException {
		DebugContext dc = m_dcSetFdProject;
		dc.entry ();
		if (dc.isEnabled (5))
			dc.log (5, "value = " + obj);
		m_fdProject = obj;
		// A null list is accepted and stored, but later calls such as isDefault, writeObjects and
		// setPoJobVarResolver dereference it.
		if (m_fdProject != null)
			m_fdProject.setPoJobVarResolver (getPoJobVarResolver ());
		dc.exit ();
	}


	//
	// Xpos
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfoInt PROPERTY_INFO_Xpos = new PropertyInfoInt (
			"Xpos",
			0, //opts_msk
			"0",
			"The horizontal position (from the left side of the page) that "+
			"is where the upper/left corner of the form is placed.",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemInt m_xpos = new PropertyItemInt (this, PROPERTY_INFO_Xpos);

	/** 
	 * Returns the Xpos value.
	 * @return  the int value of Xpos.
	 */
	public int getXpos () {
		return m_xpos.getValue ();
	}

	/**
	 * Sets the Xpos.
	 * @param  the int value of Xpos.
	 */
	public void setXpos (int value) throws ParmException {
		m_xpos.setValue (value);
	}

	protected void parseXpos (String in) throws ParmException {
		// parse and set
		m_xpos.parse (in);
	}

	/**
	 * Checks to see if Xpos has the default value for this ParmObject
	 * @return  true if Xpos equals default value
	 */
	public boolean isXposDefaultValue () {
		return m_xpos.isDefaultValue ();
	}


	//
	// Ypos
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfoInt PROPERTY_INFO_Ypos = new PropertyInfoInt (
			"Ypos",
			0, //opts_msk
			"0",
			"The vertical position (from the top of the page) that "+
			"is where the upper/left corner of the form is placed.",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemInt m_ypos = new PropertyItemInt (this, PROPERTY_INFO_Ypos);

	/** 
	 * Returns the Ypos value.
	 * @return  the int value of Ypos.
	 */
	public int getYpos () {
		return m_ypos.getValue ();
	}

	/**
	 * Sets the Ypos.
	 * @param  the int value of Ypos.
	 */
	public void setYpos (int value) throws ParmException {
		m_ypos.setValue (value);
	}

	protected void parseYpos (String in) throws ParmException {
		// parse and set
		m_ypos.parse (in);
	}

	/**
	 * Checks to see if Ypos has the default value for this ParmObject
	 * @return  true if Ypos equals default value
	 */
	public boolean isYposDefaultValue () {
		return m_ypos.isDefaultValue ();
	}


	//
	// Width
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfoInt PROPERTY_INFO_Width = new PropertyInfoInt (
			"Width",
			0, //opts_msk
			"0",
			"Used when the condition applies to Before or After. "+
			"This specifies the width of the new page "+
			"to create to insert the form on.  "+
			"If set to 0, the width of the page "+
			"to which the condition applies is used.",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemInt m_width = new PropertyItemInt (this, PROPERTY_INFO_Width);

	/** 
	 * Returns the Width value.
	 * @return  the int value of Width.
	 */
	public int getWidth () {
		return m_width.getValue ();
	}

	/**
	 * Sets the Width.
	 * @param  the int value of Width.
	 */
	public void setWidth (int value) throws ParmException {
		m_width.setValue (value);
	}

	protected void parseWidth (String in) throws ParmException {
		// parse and set
		m_width.parse (in);
	}

	/**
	 * Checks to see if Width has the default value for this ParmObject
	 * @return  true if Width equals default value
	 */
	public boolean isWidthDefaultValue () {
		return m_width.isDefaultValue ();
	}


	//
	// Height
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfoInt PROPERTY_INFO_Height = new PropertyInfoInt (
			"Height",
			0, //opts_msk
			"0",
			"Used when the condition applies to Before or After. "+
			"This specifies the height of the new page "+
			"to create to insert the form on.  "+
			"If set to 0, the height of the page "+
			"to which the condition applies is used.",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemInt m_height = new PropertyItemInt (this, PROPERTY_INFO_Height);

	/** 
	 * Returns the Height value.
	 * @return  the int value of Height.
	 */
	public int getHeight () {
		return m_height.getValue ();
	}

	/**
	 * Sets the Height.
	 * @param  the int value of Height.
	 */
	public void setHeight (int value) throws ParmException {
		m_height.setValue (value);
	}

	protected void parseHeight (String in) throws ParmException {
		// parse and set
		m_height.parse (in);
	}

	/**
	 * Checks to see if Height has the default value for this ParmObject
	 * @return  true if Height equals default value
	 */
	public boolean isHeightDefaultValue () {
		return m_height.isDefaultValue ();
	}


	//
	// Units
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfoInt PROPERTY_INFO_Units = new PropertyInfoInt (
			"Units",
			0, //opts_msk
			"300",
			"The DPI of the XPos, YPos, Height and Width parameters.",
			300,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"300",
			300);

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemInt m_units = new PropertyItemInt (this, PROPERTY_INFO_Units);

	/** 
	 * Returns the Units value.
	 * @return  the int value of Units.
	 */
	public int getUnits () {
		return m_units.getValue ();
	}

	/**
	 * Sets the Units.
	 * @param  the int value of Units.
	 */
	public void setUnits (int value) throws ParmException {
		m_units.setValue (value);
	}

	protected void parseUnits (String in) throws ParmException {
		// parse and set
		m_units.parse (in);
	}

	/**
	 * Checks to see if Units has the default value for this ParmObject
	 * @return  true if Units equals default value
	 */
	public boolean isUnitsDefaultValue () {
		return m_units.isDefaultValue ();
	}


	//
	// Rotation
	//
	//
	// ---------------- Property Info -----------------------------------------
	//
	static final PropertyInfo PROPERTY_INFO_Rotation = PropertyInfo.newEnum (
			"Rotation",
			0,
			new String[] {"None", "Left90", "Right90", "180"},
			"com.selverix.d2e.xdc.component.cprint.parm.RotationEnum",
			"None",
			"The rotation of the form before being placed on the page.",
			"None");

	//
	// ---------------- Property value holder ---------------------------------
	//
  protected PropertyItemEnum_Rotation m_rotation = new PropertyItemEnum_Rotation (this, PROPERTY_INFO_Rotation);

	/** 
	 * Gets the Rotation as a RotationEnum object.
	 * @return  the RotationEnum value
	 */
	public RotationEnum getRotation () {
		return m_rotation.getValue ();
	}

	/**
	 * Sets the Rotation as a RotationEnum object.
	 * @param  the RotationEnum object
	 */
	public void setRotation (RotationEnum obj) throws ParmException {
		m_rotation.setValue (obj);
	}

	protected void parseRotation (String in) throws ParmException {
		// parse and set
		m_rotation.parse (in);
	}

	/**
	 * Checks to see if Rotation has the default value for this ParmObject
	 * @return  true if Rotation equals default value
	 */
	public boolean isRotationDefaultValue () {
		return m_rotation.isDefault ();
	}

  //
  // ---------------- Property value holder class ---------------------
  //
	// we have to have a helper class because we need to add additional
	// overriden methods
  private class PropertyItemEnum_Rotation extends PropertyItemPrimitive {
    //
    // members
    private RotationEnum m_value = RotationEnum.NONE;

    //
    // constructor
    PropertyItemEnum_Rotation (ParmHandler it, PropertyInfo info) {
      super (it, info);
    }

    /**
     * Initializes the PropertyItemPrimitive to its default values.
     * This is called by the init(boolean) method of the ParmHandler.
     */
    public void init () {
      // Both init variants set the same value, NONE, whether or not preferred defaults are asked
      // for.
      super.m_resolvable = null;
      m_value = RotationEnum.NONE;
    }

    /**
     * Initializes the PropertyItemPrimitive to the preferred defaults
     * if any are specified.  Otherwise it is the same as calling init().
     */
    public void init (boolean prefer) {
      super.m_resolvable = null;
			if (prefer) {
				m_value = RotationEnum.NONE;
			} else {
				m_value = RotationEnum.NONE;
			}
    }

    /**
     * Returns true if the PropertyItemPrimitive is using the default value.
     * @return  true if using default value, false otherwise
     */
    public boolean isDefault () {
      // Going through getValue resolves and parses any pending value first, so a resolvable value
      // that parses to NONE still counts as default.
      return getValue () == RotationEnum.NONE;
		}

		// object specific things

    /**
     * Parses the resolved string.
     * @param str  the resolved string
     * @throws ParmException  if an error occurs parsing the resolved string
     */
    protected void parseResolvedString (String str) throws ParmException {
      m_value = RotationEnum.parseString (str);
    }

		/**
		 * Returns the current value
		 * @return  the current value
		 */
		public RotationEnum getValue () {
			resolveAndParse ();
			return m_value;
		}

		public String getValueAsString () {
			String value = null;
			// A pending unresolved value is reported as-is in preference to the parsed value, so
			// callers see the raw text until it is resolved.
			if (super.m_resolvable != null) {
				value = super.m_resolvable.toString ();
			} else {
				value = m_value.toString ();
			}
			return value;
		}

    /**
     * Sets the value.
     * @param value  the new value for the object.
     */
    public void setValue (RotationEnum value) {
      // Clearing the resolvable value is what makes the plain value take effect; otherwise
      // getValue would re-parse the old pending string over it.
      super.m_resolvable = null;
      m_value = value;
    }

    //
    // ---------------- equals() ----------------------------------------------
    //
    /**
     * Returns true if the objects are both the same class, and all the parameters
     * in both objects are the same; false otherwise.
     * 
     * @param other  other object to compare to "this".
     * @return  true if equal, false otherwise.
     */
    public boolean equals (Object other) {
      // get derrived class to *this to access private/protected members
			boolean eq = false;
      if (other instanceof PropertyItemEnum_Rotation) {
				PropertyItemEnum_Rotation otherItem = (PropertyItemEnum_Rotation) other;
				// Two items are equal when their resolved values are the same constant; the second
				// test compares an enum with a String.
				eq = otherItem.getValue () == getValue ()
						|| m_value.equals (otherItem.m_value.toString ());
			}

      return eq;
    }

  }


  //
  // ---------------- getParmByName() ---------------------------------------
  //
  /**
   * Returns the value of the specified parameter.
   * @return  the parameter value as a string.
   */
  public Object getParmByName (String name) {
		Object value = null;
		// FdProject is not matched here; it is reached through getParmObjectByName.
		if (name.equalsIgnoreCase ("enable"))
      value = m_enable.getValueAsString ();
		else if (name.equalsIgnoreCase ("xpos"))
      value = m_xpos.getValueAsString ();
		else if (name.equalsIgnoreCase ("ypos"))
      value = m_ypos.getValueAsString ();
		else if (name.equalsIgnoreCase ("width"))
      value = m_width.getValueAsString ();
		else if (name.equalsIgnoreCase ("height"))
      value = m_height.getValueAsString ();
		else if (name.equalsIgnoreCase ("units"))
      value = m_units.getValueAsString ();
		else if (name.equalsIgnoreCase ("rotation"))
      value = m_rotation.getValueAsString ();
		// A known name whose value is null also falls through to the superclass lookup.
		if (value == null)
			value = super.getParmByName (name);
    return value;
  }

  //
  // ---------------- getUnresolvedValue () -----------------------------------------
  //
	public Object getUnresolvedValueByName (String name) {
		// catch all for implementation specific parm lookups
		String value = null;
		// Unlike getParmByName, unknown names are not passed to the superclass and give null.
		if (name.equalsIgnoreCase ("enable"))
			value = m_enable.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("xpos"))
			value = m_xpos.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("ypos"))
			value = m_ypos.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("width"))
			value = m_width.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("height"))
			value = m_height.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("units"))
			value = m_units.getUnresolvedValue ();
		else if (name.equalsIgnoreCase ("rotation"))
			value = m_rotation.getUnresolvedValue ();

		return value;
	}

  //
  // ---------------- component specific things -----------------------------
  //
  /**
   * Returns the information object for this parameter set.
   * @return  the parameter information
   */
  public static final ProjectParmInfo PARM_INFO = new ProjectParmInfo ();
  public IParmInfo getParmInfo () {
    return PARM_INFO;
  }

  /**
   * Returns the PropertyInfo object for the named parameter.
   * @param name  name of the parameter to get info for
   * @return  the requested PropertyInfo or null if not found
   */
  public PropertyInfo getParmInfoByName (String name) {
    PropertyInfo info = null;
    // Enable
    if (name.equalsIgnoreCase ("enable"))
      info = PROPERTY_INFO_Enable;
    // FdProject
    else if (name.equalsIgnoreCase ("fdProject"))
      info = PROPERTY_INFO_FdProject;
    // Xpos
    else if (name.equalsIgnoreCase ("xpos"))
      info = PROPERTY_INFO_Xpos;
    // Ypos
    else if (name.equalsIgnoreCase ("ypos"))
      info = PROPERTY_INFO_Ypos;
    // Width
    else if (name.equalsIgnoreCase ("width"))
      info = PROPERTY_INFO_Width;
    // Height
    else if (name.equalsIgnoreCase ("height"))
      info = PROPERTY_INFO_Height;
    // Units
    else if (name.equalsIgnoreCase ("units"))
      info = PROPERTY_INFO_Units;
    // Rotation
    else if (name.equalsIgnoreCase ("rotation"))
      info = PROPERTY_INFO_Rotation;

    // catch all for super
		if (info == null)
		  info = super.getParmInfoByName (name);

    return info;
  }

  /**
   * Returns true if this ParmObject is following a standard style.
   * One where all properties use the same methods to implement them.
   * No component specific naming or location implementations.
   *
   * @return  true if the ParmHandler is standard, false otherwise.
   */
  public boolean isStandardStyle () {
    return true;
  }

  //
  // ---------------- ParmObject/subobjects stuff ---------------------------
  //
  /**
   * Returns the subobject ParmHandler specified by name.  For properties
   * that are sub ParmHandler objects, these are returned by this method.
   *
   * @param name  the name of the requested sub object
   * @return    the specified ParmHandler object or null for none
   */
  public ParmHandler getParmObjectByName (String name) {
		ParmHandler result = null;
		// fdProject
		if (name.equalsIgnoreCase ("fdProject"))
			result = m_fdProject;

		// catch all for superclass
    if (result == null)
      result = super.getParmObjectByName (name);

    return result;
  }

  /**
   * Applies the contents of the ParmHandler to the sub-ParmHandler object
   * specified by name.
   *
   * @param name      the name of the sub-ParmObject to be applied to
   * @param object    the ParmHandler object to be applied
   * @throws ParmException  if the named object does not exist or is not ParmHandler
   */
  public void applyParmObjectByName (String name, ParmHandler object) 
      throws ParmException {
    // fdProject
    if (name.equalsIgnoreCase ("fdProject"))
			setFdProject ((FileDefList) object);
		
		// catch all for superclass
		else
      super.applyParmObjectByName (name, object);
  }

	public String getParmDefaultNode () {
		return "Project";
	}

	public void setPoJobVarResolver (JobVarResolver res) {
		// resolver
		super.setPoJobVarResolver (res);

		// propogate to all the filedefs and sublists
		m_fdProject.setPoJobVarResolver (res);
	}
}
