/*
 * Holds the parameters of an image element on top of the graphic-element parameters it inherits: a
 * nested image object, an integer rotation, anchor and placement enum items, and a nested
 * object-area rectangle. Text values arrive by name through setParmByName and are parsed into the
 * property items. toWriter writes the primitives as attributes and then the nested objects as
 * child elements, and each step hands over to the superclass after its own properties. init,
 * isDefault, equals, clone, the report and the by-name lookups each handle these five properties
 * first and then defer to the superclass. The job-variable resolver is passed down to the nested
 * image and object area whenever it is set or either object is replaced.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.xml.ImageParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XifImageElementParmHandler extends XifGraphicElementParm implements IHasPreferredDefaults {
	private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.init");
	private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.setParmByName");
	private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.writeXml");
	private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.toString");
	private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.clone");
	private final static DebugContext m_dcGetImage = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.getImage");
	private final static DebugContext m_dcSetImage = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.setImage");
	private final static DebugContext m_dcGetObjectArea = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.getObjectArea");
	private final static DebugContext m_dcSetObjectArea = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifImageElementParmHandler.setObjectArea");
	/**
	 * Applied before the start element and applied again after each nested object is written, so
	 * this element's attribute layout is in force for whatever the writer emits next.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers run before this body, so the three primitive items and the two nested
	 * objects already exist when privateInit resets them.
	 */
	public XifImageElementParmHandler() {
		privateInit(false);
	}

	public void init() {
		final DebugContext debug = m_dcInit;
		debug.entry();

		privateInit(false);
		super.init();

		debug.exit();
	}

	/**
	 * Own items are reset before the superclass, and reset again afterwards when preferred
	 * defaults are asked for, so they end up in their preferred state whatever the superclass init
	 * did.
	 */
	public void init(boolean preferredDefaults) {
		final DebugContext debug = m_dcInit;
		debug.entry();

		privateInit(preferredDefaults);

		// Any exception from the superclass preferred-defaults init falls back to its plain init,
		// so this method does not fail on that path.
		try {
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init();
		}

		if (preferredDefaults)
			privateInit(preferredDefaults);

		debug.exit();
	}

	/**
	 * Re-initializes with preferred defaults only the items that support them and leaves the
	 * others untouched. A null image or object area is skipped. Exceptions from the superclass
	 * preferred init are swallowed.
	 */
	protected void initPreferredDefaults() {
		if (m_image != null && getImage().handlesPreferredDefaults())
			getImage().init(true);
		if (m_rotation.handlesPreferredDefaults())
			m_rotation.init(true);
		if (m_anchor.handlesPreferredDefaults())
			m_anchor.init(true);
		if (m_objectArea != null && getObjectArea().handlesPreferredDefaults())
			getObjectArea().init(true);
		if (m_placement.handlesPreferredDefaults())
			m_placement.init(true);

		try {
			super.init(true);
		} catch (Exception ex) {}

	}

	/**
	 * For each item, init(flag) is used when the item supports preferred defaults and plain init
	 * otherwise. Image and object area may be null after setImage(null) or setObjectArea(null) and
	 * are then skipped; the three primitive items are always present.
	 */
	private void privateInit(boolean preferredDefaults) {
		if (m_image != null) {
			if (m_image.handlesPreferredDefaults())
				m_image.init(preferredDefaults);
			else
				m_image.init();
		}
		if (m_rotation.handlesPreferredDefaults())
			m_rotation.init(preferredDefaults);
		else
			m_rotation.init();
		if (m_anchor.handlesPreferredDefaults())
			m_anchor.init(preferredDefaults);
		else
			m_anchor.init();
		if (m_objectArea != null) {
			if (m_objectArea.handlesPreferredDefaults())
				m_objectArea.init(preferredDefaults);
			else
				m_objectArea.init();
		}
		if (m_placement.handlesPreferredDefaults())
			m_placement.init(preferredDefaults);
		else
			m_placement.init();
	}

	/**
	 * Names are matched case-insensitively: for example ("ANCHOR", "TOPLEFT") goes to parseAnchor.
	 * Image and objectArea are not handled here, so those names and all others go to the
	 * superclass.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		final DebugContext debug = m_dcSetParmByName;
		debug.entry();

		if (debug.isEnabled(5))
			debug.log(5, "name=" + name + " : value=" + value);

		if (name.equalsIgnoreCase("Rotation"))
			parseRotation(value);
		else if (name.equalsIgnoreCase("Anchor"))
			parseAnchor(value);
		else if (name.equalsIgnoreCase("Placement"))
			parsePlacement(value);
		else
			super.setParmByName(name, value);

		debug.exit();
	}

	/**
	 * @param writer
	 *        the IParmObjectWriter to write to
	 * @throws java.io.IOException
	 *         Exception while writing existing parms.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException {
		// A null or empty node name falls back to "XifImageElement" from getParmDefaultNode.
		String node;
		if (nodeName == null || nodeName.length() == 0)
			node = getParmDefaultNode();
		else
			node = nodeName;

		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);

		// Attributes are written before any child element because they belong to the start tag.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
		// An attribute is written when the writer wants defaults, when the item reports itself
		// resolvable, or when its value differs from the default. The unresolved text is written,
		// so variable references are kept. Example: rotation 0 that is not resolvable, with
		// defaults not wanted, is omitted; rotation 90 gives rotation="90".
		boolean writeDefaults = writer.wantsDefaults();

		if (writeDefaults || (m_rotation.isResolvable()) || !isRotationDefaultValue())
			writer.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue());
		if (writeDefaults || (m_anchor.isResolvable()) || !isAnchorDefaultValue())
			writer.writePrimativeAsAttribute("anchor", m_anchor.getUnresolvedValue());
		if (writeDefaults || (m_placement.isResolvable()) || !isPlacementDefaultValue())
			writer.writePrimativeAsAttribute("placement", m_placement.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
		// Shared by both nested objects and overwritten for each of them before use.
		boolean resolvable = false;
		boolean writeDefaultObjects = writer.wantsDefaultObjects();

	if (m_image != null) {
				// A non-null subtype name forces the image to be written even when it is default,
				// and the flag is passed on to writeObject.
				String subTypeName = resolveSubTypes("com.selverix.d2e.util.image.xml.ImageParm");
				resolvable = subTypeName != null;
				if (resolvable || writeDefaultObjects || !getImage().isDefault()) {
					writeObject(writer, getImage(), resolvable, "image");

				writer.setWritingTips(WRITING_TIPS);
			}
		}
	if (m_objectArea != null) {
				// Same rule as for the image, applied to the object-area rectangle.
				String subTypeName = resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.RectParm");
				resolvable = subTypeName != null;
				if (resolvable || writeDefaultObjects || !getObjectArea().isDefault()) {
					writeObject(writer, getObjectArea(), resolvable, "objectArea");

				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}

	/**
	 * A null image or object area counts as default. The superclass is consulted only when every
	 * property here is default.
	 */
	public boolean isDefault() {
		if (!isRotationDefaultValue()) 				return false;
		if (!isAnchorDefaultValue()) 				return false;
		if (!isPlacementDefaultValue()) 				return false;
			if (m_image != null && !getImage().isDefault()) 				return false;
			if (m_objectArea != null && !getObjectArea().isDefault()) 				return false;

		return super.isDefault();
	}

	/**
	 * Image and object area are compared null-safely, with two nulls counting as equal. The
	 * primitive items compare by value, and the superclass check comes last.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof XifImageElementParmHandler))
			return false;
		XifImageElementParmHandler that = (XifImageElementParmHandler)obj;
		if (m_image == null ? that.m_image != null : !m_image.equals(that.m_image))
			return false;
		if (!m_rotation.equals(that.m_rotation))
			return false;
		if (!m_anchor.equals(that.m_anchor))
			return false;
		if (m_objectArea == null ? that.m_objectArea != null : !m_objectArea.equals(that.m_objectArea))
			return false;
		if (!m_placement.equals(that.m_placement))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indent) {
			StringBuffer buffer = new StringBuffer();
			toReportString(indent, buffer);
			return buffer.toString();
		}

	/**
	 * Nested objects are reported 4 columns deeper under a header line, and a null one prints as
	 * "Image = null" or "ObjectArea = null". The three primitives are filled at the given indent,
	 * and the superclass report is appended last into the same buffer.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		final DebugContext debug = m_dcToString;
		debug.entry();

		fillWithIndentation(buffer, indent);
			if (m_image != null) {
				buffer.append("Image...");				buffer.append(LINE_SEPARATOR);
				getImage().toReportString(indent + 4, buffer);
			}
			else
				buffer.append("Image = null");
			buffer.append(LINE_SEPARATOR);
			m_rotation.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
				m_anchor.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
						fillWithIndentation(buffer, indent);
			if (m_objectArea != null) {
				buffer.append("ObjectArea...");				buffer.append(LINE_SEPARATOR);
				getObjectArea().toReportString(indent + 4, buffer);
			}
			else
				buffer.append("ObjectArea = null");
			buffer.append(LINE_SEPARATOR);
			m_placement.fillReportBuffer(buffer, indent);
		super.toReportString(indent, buffer);
		debug.exit();
		return buffer;
	}

/**
	 * Creates a new ParmHandler, whose field values match the contents
	 * of this <code>XifImageElementParmHandler</code>. The image, object
	 * area and property items are cloned as well.
	 *
	 * @return a new ParmHandler
	 * @throws CloneNotSupportedException
	 *         something went
	 *         wrong setting up cloning <code>Item</code> fields
	 *         of this.
	*/
  public Object clone() throws CloneNotSupportedException {
  	final DebugContext debug = m_dcClone;
  	debug.entry();

    // super.clone gives a shallow copy. Each nested object and item is then replaced by its own
    // clone, so that changes to the copy do not reach this instance. A null image or object area
    // simply stays null in the copy.
    XifImageElementParmHandler copy = (XifImageElementParmHandler)super.clone();

    if (m_image != null)
    	copy.m_image = (ImageParm) m_image.clone();
    	// The primitive items are cloned with the copy as argument so that the clones are tied to
    	// the new handler rather than this one.
    	copy.m_rotation = (PropertyItemInt) m_rotation.clone(copy);
    	copy.m_anchor = (PropertyItemEnum_Anchor) m_anchor.clone(copy);
    if (m_objectArea != null)
    	copy.m_objectArea = (RectParm) m_objectArea.clone();
    	copy.m_placement = (PropertyItemEnum_Placement) m_placement.clone(copy);
      
  	debug.exit();
		return copy;
	}
	/*** Image ***/

	static final PropertyInfo PROPERTY_INFO_Image = 
		PropertyInfo.newObject("Image", 0,
			"com.selverix.d2e.util.image.xml.ImageParm",
			resolveSubTypes("com.selverix.d2e.util.image.xml.ImageParm")	,
			""		);

	/**
	 * May be replaced or set to null through setImage, so every use in this class checks for null
	 * first.
	 */
	protected ImageParm m_image = new ImageParm();

	/** Gets the ImageParm prop of this ParmImpl. */
	public ImageParm getImage() {
		final DebugContext debug = m_dcGetImage;
		debug.entry();

		ImageParm result = m_image;

		debug.exit(m_image);
		return result;
	}

	/* Sets the image prop. */
	public void setImage(ImageParm arg) {
		final DebugContext debug = m_dcSetImage;
		debug.entry();

		// Passes this handler's resolver to the new image so it resolves job variables the same
		// way. A null argument is accepted and stored.
		m_image = arg;
	if (m_image != null) {
			m_image.setPoJobVarResolver(getPoJobVarResolver());
		}
		
		debug.exit(arg);
	}

	/*** Rotation ***/

	static final PropertyInfoInt PROPERTY_INFO_Rotation = 
		new PropertyInfoInt("Rotation", 0, 
			"", "", 0,
			Integer.MIN_VALUE, Integer.MAX_VALUE,
			"0", 0);

	/**
	 * Accepts the full int range and defaults to "0".
	 */
	protected PropertyItemInt m_rotation = new PropertyItemInt(this, PROPERTY_INFO_Rotation);
	

	/** Gets the int value Rotation. */
	public int getRotation() {
 		return m_rotation.getValue();
	}

	/** Sets the int value Rotation. */
	public void setRotation(int arg) throws ParmException {
		m_rotation.setValue(arg);
	}

	protected void parseRotation(String arg) throws ParmException {
 		m_rotation.parse(arg);
	}
	public boolean isRotationDefaultValue() {
		return m_rotation.isDefaultValue();
	}
	/*** Anchor ***/

	static final PropertyInfo PROPERTY_INFO_Anchor = 
		PropertyInfo.newEnum("Anchor",
			0,
			new String[] {
				"CENTER", 
				"TOPLEFT", 
				"TOP", 
				"TOPRIGHT", 
				"LEFT", 
				"RIGHT", 
				"BOTTOMLEFT", 
				"BOTTOM", 
				"BOTTOMRIGHT", 
				"ARBITRARY"},
			"com.selverix.d2e.transform.common.xif.xml.AnchorEnum", 
			"CENTER",	
			"", 
			"CENTER"
			);

	protected PropertyItemEnum_Anchor m_anchor = new PropertyItemEnum_Anchor(this, PROPERTY_INFO_Anchor);

	/**
	 * Caches the parsed enum in m_value, while m_resolvable holds any pending unresolved text.
	 * getValue first calls resolveAndParse, which feeds the resolved text to parseResolvedString.
	 * Both init variants reset to CENTER.
	 */
	private class PropertyItemEnum_Anchor extends PropertyItemPrimitive {
		private AnchorEnum m_value = AnchorEnum.CENTER;
		PropertyItemEnum_Anchor(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}
		public void init() {
			m_resolvable = null;
			m_value = AnchorEnum.CENTER;
		}
		public void init(boolean preferredDefaults) {
			m_resolvable = null;
			if (preferredDefaults)
				m_value = AnchorEnum.CENTER;
			else
				m_value = AnchorEnum.CENTER;
		}
		/**
		 * Goes through getValue, so checking the default can trigger resolution and parsing of
		 * pending text.
		 */
		public boolean isDefault() {
			return getValue() == AnchorEnum.CENTER;
		}
		protected void parseResolvedString(String resolved) throws ParmException {
			m_value = AnchorEnum.parseString(resolved);
		}
		public AnchorEnum getValue() {
			resolveAndParse();
			return m_value;
		}
		/**
		 * Returns the unresolved text when there is any, otherwise the enum's toString, so
		 * variable references show as written.
		 */
		public String getValueAsString() {
			String value;
			if (m_resolvable != null)
				value = m_resolvable.toString();
			else
				value = m_value.toString();
			return value;
		}
		/**
		 * Clears pending unresolved text so the directly set value is the one held.
		 */
		public void setValue(AnchorEnum arg) {
			m_resolvable = null;
			m_value = arg;
		}

		public boolean equals(Object obj) {
			boolean isEquals = false;
			if (obj instanceof PropertyItemEnum_Anchor) {
				PropertyItemEnum_Anchor that = (PropertyItemEnum_Anchor)obj;
				// Equality is decided first by identity of the two resolved enum values.
				isEquals = that.getValue() == getValue() || m_value.equals(that.m_value.toString());
			}
			return isEquals;
		}
	}

	/** Gets the AnchorEnum value Anchor. */
	public AnchorEnum getAnchor() {
		return m_anchor.getValue();
	}

	/** Sets the AnchorEnum value Anchor. */
	public void setAnchor(AnchorEnum arg) throws ParmException {
		m_anchor.setValue(arg);
	}

	protected void parseAnchor(String arg) throws ParmException {
 		m_anchor.parse(arg);
	}
	public boolean isAnchorDefaultValue() {
		return m_anchor.isDefault();
	}
	/*** ObjectArea ***/

	static final PropertyInfo PROPERTY_INFO_ObjectArea = 
		PropertyInfo.newObject("ObjectArea", 0,
			"com.selverix.d2e.transform.common.xif.xml.RectParm",
			resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.RectParm")	,
			""		);

	protected RectParm m_objectArea = new RectParm();

	/** Gets the RectParm prop of this ParmImpl. */
	public RectParm getObjectArea() {
		final DebugContext debug = m_dcGetObjectArea;
		debug.entry();

		RectParm result = m_objectArea;

		debug.exit(m_objectArea);
		return result;
	}

	/* Sets the objectArea prop. */
	public void setObjectArea(RectParm arg) {
		final DebugContext debug = m_dcSetObjectArea;
		debug.entry();

		m_objectArea = arg;
	if (m_objectArea != null) {
			m_objectArea.setPoJobVarResolver(getPoJobVarResolver());
		}
		
		debug.exit(arg);
	}

	/*** Placement ***/

	static final PropertyInfo PROPERTY_INFO_Placement = 
		PropertyInfo.newEnum("Placement",
			0,
			new String[] {
				"TRIM", 
				"FIT", 
				"FILL"},
			"com.selverix.d2e.transform.common.xif.xml.PlacementEnum", 
			"TRIM",	
			"", 
			"TRIM"
			);

	protected PropertyItemEnum_Placement m_placement = new PropertyItemEnum_Placement(this, PROPERTY_INFO_Placement);

	/**
	 * Same structure as the anchor item, with TRIM as both the plain and the preferred default.
	 */
	private class PropertyItemEnum_Placement extends PropertyItemPrimitive {
		private PlacementEnum m_value = PlacementEnum.TRIM;
		PropertyItemEnum_Placement(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}
		public void init() {
			m_resolvable = null;
			m_value = PlacementEnum.TRIM;
		}
		public void init(boolean preferredDefaults) {
			m_resolvable = null;
			if (preferredDefaults)
				m_value = PlacementEnum.TRIM;
			else
				m_value = PlacementEnum.TRIM;
		}
		public boolean isDefault() {
			return getValue() == PlacementEnum.TRIM;
		}
		protected void parseResolvedString(String resolved) throws ParmException {
			m_value = PlacementEnum.parseString(resolved);
		}
		public PlacementEnum getValue() {
			resolveAndParse();
			return m_value;
		}
		public String getValueAsString() {
			String value;
			if (m_resolvable != null)
				value = m_resolvable.toString();
			else
				value = m_value.toString();
			return value;
		}
		public void setValue(PlacementEnum arg) {
			m_resolvable = null;
			m_value = arg;
		}

		public boolean equals(Object obj) {
			boolean isEquals = false;
			if (obj instanceof PropertyItemEnum_Placement) {
				PropertyItemEnum_Placement that = (PropertyItemEnum_Placement)obj;
				isEquals = that.getValue() == getValue() || m_value.equals(that.m_value.toString());
			}
			return isEquals;
		}
	}

	/** Gets the PlacementEnum value Placement. */
	public PlacementEnum getPlacement() {
		return m_placement.getValue();
	}

	/** Sets the PlacementEnum value Placement. */
	public void setPlacement(PlacementEnum arg) throws ParmException {
		m_placement.setValue(arg);
	}

	protected void parsePlacement(String arg) throws ParmException {
 		m_placement.parse(arg);
	}
	public boolean isPlacementDefaultValue() {
		return m_placement.isDefault();
	}

	/* Get parm value by name */
	public Object getParmByName(String name) {
		// Primitives come back as strings and nested objects as they are. Any null result goes to
		// the superclass, which happens for an unknown name and also for a null image or object
		// area.
		Object value = null;
		if (name.equalsIgnoreCase("image")) {
			value = m_image;
		}
		else if (name.equalsIgnoreCase("rotation")) {
			value = m_rotation.getValueAsString();
		}
		else if (name.equalsIgnoreCase("anchor")) {
			value = m_anchor.getValueAsString();
		}
		else if (name.equalsIgnoreCase("objectArea")) {
			value = m_objectArea;
		}
		else if (name.equalsIgnoreCase("placement")) {
			value = m_placement.getValueAsString();
		}

		if (value == null)
			value = super.getParmByName(name);

		return value;
	}

	/* Get unresolved parm value by name */
	public Object getUnresolvedValueByName(String name) {
		// Like getParmByName, but the primitive items return their text before resolution;
		// unmatched names fall back to the superclass getUnresolvedValueByName.
		Object value = null;
		// Same dispatch as getParmByName, returning the primitives' unresolved text.
		if (name.equalsIgnoreCase("image")) {
			value = m_image;
		}
		else if (name.equalsIgnoreCase("rotation")) {
			value = m_rotation.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("anchor")) {
			value = m_anchor.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("objectArea")) {
			value = m_objectArea;
		}
		else if (name.equalsIgnoreCase("placement")) {
			value = m_placement.getUnresolvedValue();
		}

		if (value == null)
			value = super.getUnresolvedValueByName(name);

		return value;
	}

	/**
	 * Singleton that describes this ParmHandler class.
	 */
	public static final XifImageElementParmInfo PARM_INFO = new XifImageElementParmInfo();
  /**
   * Every instance returns the same shared static descriptor.
   */
  public IParmInfo getParmInfo(){
  	return PARM_INFO;
  }

  /**
   * Returns the static descriptor for one of the five properties, matched case-insensitively, and
   * otherwise the superclass's.
   */
  public PropertyInfo getParmInfoByName(String name){
  	PropertyInfo value = null;
  	if (name.equalsIgnoreCase("image")) {
  		value = PROPERTY_INFO_Image;
  	}
  	else if (name.equalsIgnoreCase("rotation")) {
  		value = PROPERTY_INFO_Rotation;
  	}
  	else if (name.equalsIgnoreCase("anchor")) {
  		value = PROPERTY_INFO_Anchor;
  	}
  	else if (name.equalsIgnoreCase("objectArea")) {
  		value = PROPERTY_INFO_ObjectArea;
  	}
  	else if (name.equalsIgnoreCase("placement")) {
  		value = PROPERTY_INFO_Placement;
  	}

  	if (value == null)
  		value = super.getParmInfoByName(name);

  	return value;
  }

	public boolean isStandardStyle() {
		return true;
	}



	/** Get Parm object by name */
	public ParmHandler getParmObjectByName(String name) {
		// Only image and objectArea are parm objects. A null field or any other name is answered
		// by the superclass.
		ParmHandler value = null;
		if (name.equalsIgnoreCase("image")) {
			value = m_image;
		}
		else if (name.equalsIgnoreCase("objectArea")) {
			value = m_objectArea;
		}

		if (value == null)
  		value = super.getParmObjectByName(name);

		return value;
	}

	/** apply Parm object named */
	public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException {
	// Routed through the setters so the resolver reaches the new object. An argument of the wrong
	// type raises ClassCastException from the cast.
	if (name.equalsIgnoreCase("image")) {
		setImage((ImageParm) parm);
	}
	else if (name.equalsIgnoreCase("objectArea")) {
		setObjectArea((RectParm) parm);
	}
	else {
		super.applyParmObjectByName(name, parm);
	}
	}

	public String getParmDefaultNode() {
		return "XifImageElement";
	}

	/**
	 * The superclass gets the resolver first, then each non-null nested object, so replacing the
	 * resolver keeps all parts in step.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
		if (m_image != null)
			m_image.setPoJobVarResolver(resolver);
		if (m_objectArea != null)
			m_objectArea.setPoJobVarResolver(resolver);
	}
}
