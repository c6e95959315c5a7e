/*
 * Holds the fourteen descriptive properties of a component (thirteen strings and one int) and
 * plugs them into the generic ParmHandler machinery. Each property pairs a static PropertyInfo,
 * which carries its name and default, with a per-object PropertyItem, which holds the value. The
 * name-based entry points match the names case-insensitively and hand any other name to the
 * superclass; getUnresolvedValueByName is the exception and returns null instead. Serialization
 * runs toWriter, then writePrimatives for attributes and writeObjects for children, then ends the
 * element. Init, equality, default checks, reports and cloning all handle the fourteen items first
 * and then call the superclass.
 */
package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only a concrete subclass is created; every override here handles this class's own
 * items and then chains to ParmHandler so inherited properties stay in effect.
 */
public abstract class ComponentParmHandler extends ParmHandler implements IHasPreferredDefaults {
	/**
	 * One debug context per traced operation; each traced method calls entry() at the start and
	 * exit() at the end on its context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.parm.ComponentParmHandler.init"); //$NON-NLS-1$
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.ComponentParmHandler.setParmByName");  //$NON-NLS-1$
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.parm.ComponentParmHandler.writeXml"); //$NON-NLS-1$
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.parm.ComponentParmHandler.toString"); //$NON-NLS-1$
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.parm.ComponentParmHandler.clone"); // $NON-NLS-1$
	/**
	 * Handed to the writer in toWriter before the element is started, so this element's attributes
	 * are written in the layout this tip selects.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	//==================================================================================
    public ComponentParmHandler() { privateInit(false); }
    /**
     * Resets this class's own items to their plain defaults first, then lets the superclass reset
     * its own state.
     */
    public void init() {
    	DebugContext dc = m_dcInit;
    	dc.entry();
    	privateInit(false);
    	super.init();
    	dc.exit();
    }
    /**
     * If super.init(boolean) throws any Exception, the code falls back to super.init() and the
     * exception is dropped. When preferred defaults are requested, privateInit runs a second time
     * after the superclass call, so this class's items finish in their preferred-default state
     * whatever the superclass init did.
     */
    public void init(boolean usePreferredDefaults) {
    	DebugContext dc = m_dcInit;
    	dc.entry();
    	privateInit(usePreferredDefaults);
    	try { super.init(usePreferredDefaults); } catch(Exception e) { super.init(); }
    	if (usePreferredDefaults) privateInit(usePreferredDefaults);
    	dc.exit();
    }
    /**
     * Unlike privateInit, this changes only the items that report handlesPreferredDefaults and
     * leaves every other item's value as it is. Any exception from the superclass call is
     * swallowed, so this method never fails because of the superclass.
     */
    protected void initPreferredDefaults() {
		if (m_name.handlesPreferredDefaults()) m_name.init(true);
		if (m_part.handlesPreferredDefaults()) m_part.init(true);
		if (m_description.handlesPreferredDefaults()) m_description.init(true);
		if (m_type.handlesPreferredDefaults()) m_type.init(true);
		if (m_icon.handlesPreferredDefaults()) m_icon.init(true);
		if (m_classMain.handlesPreferredDefaults()) m_classMain.init(true);
		if (m_classParm.handlesPreferredDefaults()) m_classParm.init(true);
		if (m_package.handlesPreferredDefaults()) m_package.init(true);
		if (m_wizard.handlesPreferredDefaults()) m_wizard.init(true);
		if (m_commonPackage.handlesPreferredDefaults()) m_commonPackage.init(true);
		if (m_tabName.handlesPreferredDefaults()) m_tabName.init(true);
		if (m_xftRequired.handlesPreferredDefaults()) m_xftRequired.init(true);
		if (m_showParameters.handlesPreferredDefaults()) m_showParameters.init(true);
		if (m_flags.handlesPreferredDefaults()) m_flags.init(true);
		try { super.init(true); } catch(Exception e) { }
    }
    /**
     * Resets every one of the fourteen items. Items that support preferred defaults get the flag
     * passed through; the others get plain init(), so passing false here gives the same result as
     * init() on every item.
     */
    private void privateInit(boolean usePreferredDefaults) {
		if (m_name.handlesPreferredDefaults()) m_name.init(usePreferredDefaults); else m_name.init();
		if (m_part.handlesPreferredDefaults()) m_part.init(usePreferredDefaults); else m_part.init();
		if (m_description.handlesPreferredDefaults()) m_description.init(usePreferredDefaults); else m_description.init();
		if (m_type.handlesPreferredDefaults()) m_type.init(usePreferredDefaults); else m_type.init();
		if (m_icon.handlesPreferredDefaults()) m_icon.init(usePreferredDefaults); else m_icon.init();
		if (m_classMain.handlesPreferredDefaults()) m_classMain.init(usePreferredDefaults); else m_classMain.init();
		if (m_classParm.handlesPreferredDefaults()) m_classParm.init(usePreferredDefaults); else m_classParm.init();
		if (m_package.handlesPreferredDefaults()) m_package.init(usePreferredDefaults); else m_package.init();
		if (m_wizard.handlesPreferredDefaults()) m_wizard.init(usePreferredDefaults); else m_wizard.init();
		if (m_commonPackage.handlesPreferredDefaults()) m_commonPackage.init(usePreferredDefaults); else m_commonPackage.init();
		if (m_tabName.handlesPreferredDefaults()) m_tabName.init(usePreferredDefaults); else m_tabName.init();
		if (m_xftRequired.handlesPreferredDefaults()) m_xftRequired.init(usePreferredDefaults); else m_xftRequired.init();
		if (m_showParameters.handlesPreferredDefaults()) m_showParameters.init(usePreferredDefaults); else m_showParameters.init();
		if (m_flags.handlesPreferredDefaults()) m_flags.init(usePreferredDefaults); else m_flags.init();
    }
	//==================================================================================
    public void setParmByName(String name, String value) throws ParmException {
    	DebugContext dc = m_dcSetParmByName;
    	dc.entry();
    	// The level check comes before the concatenation so the log string is only built when
    	// level 5 is enabled.
    	if (dc.isEnabled(5)) {
    		dc.log(5, "name=" + name + " : value=" + value); //$NON-NLS-1$ //$NON-NLS-2$
    	}
		if (name.equalsIgnoreCase("Name")) {
			parseName(value);
		}
		else if (name.equalsIgnoreCase("Part")) {
			parsePart(value);
		}
		else if (name.equalsIgnoreCase("Description")) {
			parseDescription(value);
		}
		else if (name.equalsIgnoreCase("Type")) {
			parseType(value);
		}
		else if (name.equalsIgnoreCase("Icon")) {
			parseIcon(value);
		}
		else if (name.equalsIgnoreCase("ClassMain")) {
			parseClassMain(value);
		}
		else if (name.equalsIgnoreCase("ClassParm")) {
			parseClassParm(value);
		}
		else if (name.equalsIgnoreCase("Package")) {
			parsePackage(value);
		}
		else if (name.equalsIgnoreCase("Wizard")) {
			parseWizard(value);
		}
		else if (name.equalsIgnoreCase("CommonPackage")) {
			parseCommonPackage(value);
		}
		else if (name.equalsIgnoreCase("TabName")) {
			parseTabName(value);
		}
		else if (name.equalsIgnoreCase("XftRequired")) {
			parseXftRequired(value);
		}
		else if (name.equalsIgnoreCase("ShowParameters")) {
			parseShowParameters(value);
		}
		else if (name.equalsIgnoreCase("Flags")) {
			parseFlags(value);
		}
		else {
	    	// Names that this class does not own go to the superclass, so inherited properties can
	    	// still be set through this method.
	    	super.setParmByName(name, value);
		}
		dc.exit();
    }
	/**
	 * Writes the contents of the parmHandler to the given writer.
	 * @param writer The IParmObjectWriter to use to write the data
	 * @param writingClassName Whether or not the fully qualified class name should be written with the element.
	 * @param nodeName The name of the element to write; if null or empty, the default node name is used.
	 * @throws IOException
	 */
	public void toWriter(IParmObjectWriter writer, boolean writingClassName, String nodeName) throws IOException {
		// A null or empty nodeName falls back to getParmDefaultNode(), which returns "Component"
		// unless a subclass overrides it.
		String nm = (nodeName==null) || (nodeName.length() == 0) ? getParmDefaultNode() : nodeName;

		// The tips are set before startElement so that they already apply to the first attribute
		// written.
		writer.setWritingTips(WRITING_TIPS);

		// getClass() gives the runtime subclass name, not ComponentParmHandler, so the written
		// class name identifies the concrete type.
		if (writingClassName) {
			writer.startElement(nm, getClass().getName()) ;
		}
		else {
			writer.startElement(nm) ;
		}
		// Attributes must be written before any child objects, and endElement uses the same
		// resolved name nm so that it matches the start tag.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nm);
	}
	/**
	 * An attribute is written when the writer asks for defaults, when the value is resolvable, or
	 * when it differs from its default. For example, with type still at "component", not
	 * resolvable and defaults not wanted, nothing is written; after setType("service") the
	 * attribute type is written with that value. The unresolved form is written in every case.
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean wantsDefaults = writer.wantsDefaults();
		// The attribute names use lower camel case while setParmByName compares without regard to
		// case, so written attributes map back to the same items when read.
		if (wantsDefaults || m_name.isResolvable() || !isNameDefaultValue()) writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		if (wantsDefaults || m_part.isResolvable() || !isPartDefaultValue()) writer.writePrimativeAsAttribute("part", m_part.getUnresolvedValue());
		if (wantsDefaults || m_description.isResolvable() || !isDescriptionDefaultValue()) writer.writePrimativeAsAttribute("description", m_description.getUnresolvedValue());
		if (wantsDefaults || m_type.isResolvable() || !isTypeDefaultValue()) writer.writePrimativeAsAttribute("type", m_type.getUnresolvedValue());
		if (wantsDefaults || m_icon.isResolvable() || !isIconDefaultValue()) writer.writePrimativeAsAttribute("icon", m_icon.getUnresolvedValue());
		if (wantsDefaults || m_classMain.isResolvable() || !isClassMainDefaultValue()) writer.writePrimativeAsAttribute("classMain", m_classMain.getUnresolvedValue());
		if (wantsDefaults || m_classParm.isResolvable() || !isClassParmDefaultValue()) writer.writePrimativeAsAttribute("classParm", m_classParm.getUnresolvedValue());
		if (wantsDefaults || m_package.isResolvable() || !isPackageDefaultValue()) writer.writePrimativeAsAttribute("package", m_package.getUnresolvedValue());
		if (wantsDefaults || m_wizard.isResolvable() || !isWizardDefaultValue()) writer.writePrimativeAsAttribute("wizard", m_wizard.getUnresolvedValue());
		if (wantsDefaults || m_commonPackage.isResolvable() || !isCommonPackageDefaultValue()) writer.writePrimativeAsAttribute("commonPackage", m_commonPackage.getUnresolvedValue());
		if (wantsDefaults || m_tabName.isResolvable() || !isTabNameDefaultValue()) writer.writePrimativeAsAttribute("tabName", m_tabName.getUnresolvedValue());
		if (wantsDefaults || m_xftRequired.isResolvable() || !isXftRequiredDefaultValue()) writer.writePrimativeAsAttribute("xftRequired", m_xftRequired.getUnresolvedValue());
		if (wantsDefaults || m_showParameters.isResolvable() || !isShowParametersDefaultValue()) writer.writePrimativeAsAttribute("showParameters", m_showParameters.getUnresolvedValue());
		// Flags are written as their unresolved string rather than as the int that getFlags
		// returns.
		if (wantsDefaults || m_flags.isResolvable() || !isFlagsDefaultValue()) writer.writePrimativeAsAttribute("flags", m_flags.getUnresolvedValue());
		// The superclass's attributes follow this class's, so inherited attributes come after
		// flags.
		super.writePrimatives(writer);
	}

	/**
	 * This class has no object-valued parms of its own, so the superclass writes every child
	 * element.
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		// this class has no object parms of its own
		writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}
	/**
	 * Stops at the first non-default item. True only when all fourteen items are default and the
	 * superclass also reports default.
	 */
	public boolean isDefault() {
		if (!isNameDefaultValue()) return false;
		if (!isPartDefaultValue()) return false;
		if (!isDescriptionDefaultValue()) return false;
		if (!isTypeDefaultValue()) return false;
		if (!isIconDefaultValue()) return false;
		if (!isClassMainDefaultValue()) return false;
		if (!isClassParmDefaultValue()) return false;
		if (!isPackageDefaultValue()) return false;
		if (!isWizardDefaultValue()) return false;
		if (!isCommonPackageDefaultValue()) return false;
		if (!isTabNameDefaultValue()) return false;
		if (!isXftRequiredDefaultValue()) return false;
		if (!isShowParametersDefaultValue()) return false;
		if (!isFlagsDefaultValue()) return false;
		return super.isDefault();
	}
	/**
	 * The instanceof test accepts any subclass, so objects of two different subclasses compare
	 * equal when all fourteen items and the superclass state match. Items are compared with their
	 * own equals method.
	 */
	public boolean equals(Object o) {
		if (o == null) return false; 
		if (!(o instanceof ComponentParmHandler)) return false;
		ComponentParmHandler p = (ComponentParmHandler) o;
		if (!m_name.equals(p.m_name)) return false;
		if (!m_part.equals(p.m_part)) return false;
		if (!m_description.equals(p.m_description)) return false;
		if (!m_type.equals(p.m_type)) return false;
		if (!m_icon.equals(p.m_icon)) return false;
		if (!m_classMain.equals(p.m_classMain)) return false;
		if (!m_classParm.equals(p.m_classParm)) return false;
		if (!m_package.equals(p.m_package)) return false;
		if (!m_wizard.equals(p.m_wizard)) return false;
		if (!m_commonPackage.equals(p.m_commonPackage)) return false;
		if (!m_tabName.equals(p.m_tabName)) return false;
		if (!m_xftRequired.equals(p.m_xftRequired)) return false;
		if (!m_showParameters.equals(p.m_showParameters)) return false;
		if (!m_flags.equals(p.m_flags)) return false;
		return super.equals(o);
	}
	/**
	 * Builds a fresh buffer and hands it to the buffer overload, which does all of the formatting.
	 */
	public String toReportString(int indent) {
		StringBuffer sb = new StringBuffer();
		sb = toReportString(indent, sb);
		return sb.toString();
	}
	/**
	 * Each item writes its own entry at the given indent, and LINE_SEPARATOR is placed between
	 * consecutive items. The superclass text follows directly after the flags entry, with no
	 * separator added by this method.
	 */
	public StringBuffer toReportString(int indent, StringBuffer sb) {
    	DebugContext dc = m_dcToString;
    	dc.entry();
		m_name.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_part.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_description.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_type.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_icon.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_classMain.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_classParm.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_package.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_wizard.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_commonPackage.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_tabName.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_xftRequired.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_showParameters.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_flags.fillReportBuffer(sb, indent);
		super.toReportString(indent, sb);
		dc.exit();
		return sb;
	}

	//==================================================================================
	/**
	 * Returns a complete (deep) clone of this object.
	 * @return The new clone.
	 * @see com.selverix.d2e.parm.ParmHandler#clone()
	 * @throws CloneNotSupportedException
	 * if the underlying object implements Cloneable and protests because it does not believe it should be cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone leaves the copy's item fields pointing at this object's items. Each field is
		// therefore replaced with item.clone(cl), which gives the copy its own item objects
		// created with the copy as owner, so the copy does not share items with this object.
		DebugContext dc = m_dcClone;
		dc.entry();
		ComponentParmHandler cl = (ComponentParmHandler) super.clone();
		cl.m_name = (PropertyItemString) m_name.clone(cl);
		cl.m_part = (PropertyItemString) m_part.clone(cl);
		cl.m_description = (PropertyItemString) m_description.clone(cl);
		cl.m_type = (PropertyItemString) m_type.clone(cl);
		cl.m_icon = (PropertyItemString) m_icon.clone(cl);
		cl.m_classMain = (PropertyItemString) m_classMain.clone(cl);
		cl.m_classParm = (PropertyItemString) m_classParm.clone(cl);
		cl.m_package = (PropertyItemString) m_package.clone(cl);
		cl.m_wizard = (PropertyItemString) m_wizard.clone(cl);
		cl.m_commonPackage = (PropertyItemString) m_commonPackage.clone(cl);
		cl.m_tabName = (PropertyItemString) m_tabName.clone(cl);
		cl.m_xftRequired = (PropertyItemString) m_xftRequired.clone(cl);
		cl.m_showParameters = (PropertyItemString) m_showParameters.clone(cl);
		// Flags is the one int item, so its clone is cast to PropertyItemInt rather than
		// PropertyItemString.
		cl.m_flags = (PropertyItemInt) m_flags.clone(cl);
		dc.exit();
		return cl;
	}

	//==================================================================================
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The name of this component",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);
	public String getName() { return m_name.getValue(); }
	public void setName(String value) throws ParmException { m_name.setValue(value); }
	protected void parseName(String value) throws ParmException { m_name.parse(value); }
	public boolean isNameDefaultValue() { return m_name.isDefaultValue(); }
	/**
	 * The key is the name itself: getKey and getPoKey both read m_name, and setKey and setPoKey
	 * both write it. Renaming a component therefore changes its key.
	 */
	public String getKey() { return getPoKey(); }
	public void setKey(String value) throws ParmException { setPoKey(value); }
	public String getPoKey() { return getName(); }
	public void setPoKey(String value) throws ParmException { setName(value); }

	static final PropertyInfoString PROPERTY_INFO_Part = new PropertyInfoString("Part", 0, "", "The Part name of this component",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_part = new PropertyItemString(this, PROPERTY_INFO_Part);
	public String getPart() { return m_part.getValue(); }
	public void setPart(String value) throws ParmException { m_part.setValue(value); }
	protected void parsePart(String value) throws ParmException { m_part.parse(value); }
	public boolean isPartDefaultValue() { return m_part.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_Description = new PropertyInfoString("Description", 0, "", "A description for this component",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_description = new PropertyItemString(this, PROPERTY_INFO_Description);
	public String getDescription() { return m_description.getValue(); }
	public void setDescription(String value) throws ParmException { m_description.setValue(value); }
	protected void parseDescription(String value) throws ParmException { m_description.parse(value); }
	public boolean isDescriptionDefaultValue() { return m_description.isDefaultValue(); }

	/**
	 * Type is the first property with a non-empty default, "component". isTypeDefaultValue, and so
	 * whether writePrimatives writes this attribute, is judged against it.
	 */
	static final PropertyInfoString PROPERTY_INFO_Type = new PropertyInfoString("Type", 0, "component", "The component type.",  StringTypeEnum.ANY, "component");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_type = new PropertyItemString(this, PROPERTY_INFO_Type);
	public String getType() { return m_type.getValue(); }
	public void setType(String value) throws ParmException { m_type.setValue(value); }
	protected void parseType(String value) throws ParmException { m_type.parse(value); }
	public boolean isTypeDefaultValue() { return m_type.isDefaultValue(); }

	/**
	 * Icon defaults to "Component", capitalized, which is a different string from Type's default
	 * "component".
	 */
	static final PropertyInfoString PROPERTY_INFO_Icon = new PropertyInfoString("Icon", 0, "Component", "The name of an Icon to use for this component in Developer Studio",  StringTypeEnum.ANY, "Component");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_icon = new PropertyItemString(this, PROPERTY_INFO_Icon);
	public String getIcon() { return m_icon.getValue(); }
	public void setIcon(String value) throws ParmException { m_icon.setValue(value); }
	protected void parseIcon(String value) throws ParmException { m_icon.parse(value); }
	public boolean isIconDefaultValue() { return m_icon.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_ClassMain = new PropertyInfoString("ClassMain", 0, "", "The full class name for this component including package",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_classMain = new PropertyItemString(this, PROPERTY_INFO_ClassMain);
	public String getClassMain() { return m_classMain.getValue(); }
	public void setClassMain(String value) throws ParmException { m_classMain.setValue(value); }
	protected void parseClassMain(String value) throws ParmException { m_classMain.parse(value); }
	public boolean isClassMainDefaultValue() { return m_classMain.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_ClassParm = new PropertyInfoString("ClassParm", 0, "", "The class name of the parameter class for this component, including package",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_classParm = new PropertyItemString(this, PROPERTY_INFO_ClassParm);
	public String getClassParm() { return m_classParm.getValue(); }
	public void setClassParm(String value) throws ParmException { m_classParm.setValue(value); }
	protected void parseClassParm(String value) throws ParmException { m_classParm.parse(value); }
	public boolean isClassParmDefaultValue() { return m_classParm.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_Package = new PropertyInfoString("Package", 0, "", "The top level package of the component's main class",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_package = new PropertyItemString(this, PROPERTY_INFO_Package);
	public String getPackage() { return m_package.getValue(); }
	public void setPackage(String value) throws ParmException { m_package.setValue(value); }
	protected void parsePackage(String value) throws ParmException { m_package.parse(value); }
	public boolean isPackageDefaultValue() { return m_package.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_Wizard = new PropertyInfoString("Wizard", 0, "", "The class name of the wizard class for this component",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_wizard = new PropertyItemString(this, PROPERTY_INFO_Wizard);
	public String getWizard() { return m_wizard.getValue(); }
	public void setWizard(String value) throws ParmException { m_wizard.setValue(value); }
	protected void parseWizard(String value) throws ParmException { m_wizard.parse(value); }
	public boolean isWizardDefaultValue() { return m_wizard.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_CommonPackage = new PropertyInfoString("CommonPackage", 0, "", "The top level package containing required classes that are shared between components",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_commonPackage = new PropertyItemString(this, PROPERTY_INFO_CommonPackage);
	public String getCommonPackage() { return m_commonPackage.getValue(); }
	public void setCommonPackage(String value) throws ParmException { m_commonPackage.setValue(value); }
	protected void parseCommonPackage(String value) throws ParmException { m_commonPackage.parse(value); }
	public boolean isCommonPackageDefaultValue() { return m_commonPackage.isDefaultValue(); }

	static final PropertyInfoString PROPERTY_INFO_TabName = new PropertyInfoString("TabName", 0, "", "The name of the tab to place this component within Developer Studio",  StringTypeEnum.ANY, "");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_tabName = new PropertyItemString(this, PROPERTY_INFO_TabName);
	public String getTabName() { return m_tabName.getValue(); }
	public void setTabName(String value) throws ParmException { m_tabName.setValue(value); }
	protected void parseTabName(String value) throws ParmException { m_tabName.parse(value); }
	public boolean isTabNameDefaultValue() { return m_tabName.isDefaultValue(); }

	/**
	 * The default is the text "no". The value is a StringTypeEnum.ANY string rather than a
	 * boolean, so callers compare it as text.
	 */
	static final PropertyInfoString PROPERTY_INFO_XftRequired = new PropertyInfoString("XftRequired", 0, "no", "If set to yes, this component requires xft to function",  StringTypeEnum.ANY, "no");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_xftRequired = new PropertyItemString(this, PROPERTY_INFO_XftRequired);
	public String getXftRequired() { return m_xftRequired.getValue(); }
	public void setXftRequired(String value) throws ParmException { m_xftRequired.setValue(value); }
	protected void parseXftRequired(String value) throws ParmException { m_xftRequired.parse(value); }
	public boolean isXftRequiredDefaultValue() { return m_xftRequired.isDefaultValue(); }

	/**
	 * The default is the text "yes", stored and compared as a string in the same way as
	 * XftRequired.
	 */
	static final PropertyInfoString PROPERTY_INFO_ShowParameters = new PropertyInfoString("ShowParameters", 0, "yes", "If set to no, this component has no or does not require parameters shown in Developer Studio",  StringTypeEnum.ANY, "yes");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemString m_showParameters = new PropertyItemString(this, PROPERTY_INFO_ShowParameters);
	public String getShowParameters() { return m_showParameters.getValue(); }
	public void setShowParameters(String value) throws ParmException { m_showParameters.setValue(value); }
	protected void parseShowParameters(String value) throws ParmException { m_showParameters.parse(value); }
	public boolean isShowParametersDefaultValue() { return m_showParameters.isDefaultValue(); }

	/**
	 * The default appears both as text and as an int, and the bounds are Integer.MIN_VALUE and
	 * Integer.MAX_VALUE, so the range itself admits every int value. parseFlags receives the text
	 * form, while setFlags takes an int directly.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Flags = new PropertyInfoInt("Flags", 0, "1027", "Component Flags", 1027, Integer.MIN_VALUE,  Integer.MAX_VALUE, "1027", 1027);  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	protected PropertyItemInt m_flags = new PropertyItemInt(this, PROPERTY_INFO_Flags);
	/**
	 * Returns the value as an int; getParmByName and getUnresolvedValueByName return flags as
	 * strings instead.
	 */
	public int getFlags() { return m_flags.getValue(); }
	public void setFlags(int value) throws ParmException { m_flags.setValue(value); }
	protected void parseFlags(String value) throws ParmException { m_flags.parse(value); }
	public boolean isFlagsDefaultValue() { return m_flags.isDefaultValue(); }

	
	//======================================================================
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo propertyInfo = null;
		if (name.equalsIgnoreCase("name")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Name;
		}
		else if (name.equalsIgnoreCase("part")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Part;
		}
		else if (name.equalsIgnoreCase("description")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Description;
		}
		else if (name.equalsIgnoreCase("type")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Type;
		}
		else if (name.equalsIgnoreCase("icon")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Icon;
		}
		else if (name.equalsIgnoreCase("classMain")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_ClassMain;
		}
		else if (name.equalsIgnoreCase("classParm")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_ClassParm;
		}
		else if (name.equalsIgnoreCase("package")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Package;
		}
		else if (name.equalsIgnoreCase("wizard")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Wizard;
		}
		else if (name.equalsIgnoreCase("commonPackage")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_CommonPackage;
		}
		else if (name.equalsIgnoreCase("tabName")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_TabName;
		}
		else if (name.equalsIgnoreCase("xftRequired")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_XftRequired;
		}
		else if (name.equalsIgnoreCase("showParameters")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_ShowParameters;
		}
		else if (name.equalsIgnoreCase("flags")) { //$NON-NLS-1$
			propertyInfo = PROPERTY_INFO_Flags;
		}
		
		// The fallback also serves any subclass that adds properties and chains to this method.
		if (propertyInfo == null) propertyInfo = super.getParmInfoByName(name);

		return propertyInfo;
	}
	/**
	 * Returns each value as a string, flags included. Because the fallback tests for null, an own
	 * item whose getValueAsString returns null also leads to a superclass lookup for that same
	 * name.
	 */
	public Object getParmByName(String name) {
		Object value = null;
		if (name.equalsIgnoreCase("name")) { //$NON-NLS-1$
			value = m_name.getValueAsString();
		}
		else if (name.equalsIgnoreCase("part")) { //$NON-NLS-1$
			value = m_part.getValueAsString();
		}
		else if (name.equalsIgnoreCase("description")) { //$NON-NLS-1$
			value = m_description.getValueAsString();
		}
		else if (name.equalsIgnoreCase("type")) { //$NON-NLS-1$
			value = m_type.getValueAsString();
		}
		else if (name.equalsIgnoreCase("icon")) { //$NON-NLS-1$
			value = m_icon.getValueAsString();
		}
		else if (name.equalsIgnoreCase("classMain")) { //$NON-NLS-1$
			value = m_classMain.getValueAsString();
		}
		else if (name.equalsIgnoreCase("classParm")) { //$NON-NLS-1$
			value = m_classParm.getValueAsString();
		}
		else if (name.equalsIgnoreCase("package")) { //$NON-NLS-1$
			value = m_package.getValueAsString();
		}
		else if (name.equalsIgnoreCase("wizard")) { //$NON-NLS-1$
			value = m_wizard.getValueAsString();
		}
		else if (name.equalsIgnoreCase("commonPackage")) { //$NON-NLS-1$
			value = m_commonPackage.getValueAsString();
		}
		else if (name.equalsIgnoreCase("tabName")) { //$NON-NLS-1$
			value = m_tabName.getValueAsString();
		}
		else if (name.equalsIgnoreCase("xftRequired")) { //$NON-NLS-1$
			value = m_xftRequired.getValueAsString();
		}
		else if (name.equalsIgnoreCase("showParameters")) { //$NON-NLS-1$
			value = m_showParameters.getValueAsString();
		}
		else if (name.equalsIgnoreCase("flags")) { //$NON-NLS-1$
			value = m_flags.getValueAsString();
		}

		if (value == null) value = super.getParmByName(name);

		return value;
	}
	/**
	 * There is no superclass fallback here, so an inherited or unknown name gives null rather than
	 * a value.
	 */
	public Object getUnresolvedValueByName(String name) {
		String value = null;
		if (name.equalsIgnoreCase("name")) { //$NON-NLS-1$
			value = m_name.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("part")) { //$NON-NLS-1$
			value = m_part.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("description")) { //$NON-NLS-1$
			value = m_description.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("type")) { //$NON-NLS-1$
			value = m_type.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("icon")) { //$NON-NLS-1$
			value = m_icon.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("classMain")) { //$NON-NLS-1$
			value = m_classMain.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("classParm")) { //$NON-NLS-1$
			value = m_classParm.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("package")) { //$NON-NLS-1$
			value = m_package.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("wizard")) { //$NON-NLS-1$
			value = m_wizard.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("commonPackage")) { //$NON-NLS-1$
			value = m_commonPackage.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("tabName")) { //$NON-NLS-1$
			value = m_tabName.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("xftRequired")) { //$NON-NLS-1$
			value = m_xftRequired.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("showParameters")) { //$NON-NLS-1$
			value = m_showParameters.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("flags")) { //$NON-NLS-1$
			value = m_flags.getUnresolvedValue();
		}
		
		return value;
	}

	/**
	 * One static instance, returned by getParmInfo for every object of this class and of any
	 * subclass that does not override getParmInfo.
	 */
	static public final ComponentParmInfo PARM_INFO = new ComponentParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }
	public boolean isStandardStyle() { return true; }
	/**
	 * This class owns no object parms, so the lookup always ends in the superclass; subclasses
	 * that add objects would check their own names before the fallback.
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler parm = null;
		
		if (parm == null) parm = super.getParmObjectByName(name);
		return parm;
	}
	/**
	 * No object parms are owned here, so every name and value passes to the superclass unchanged.
	 */
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException {
		super.applyParmObjectByName(name, value);
	}
	//============================================================================================
	public String getParmDefaultNode() {
		return "Component";
	}

	//============================================================================================
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);
	}

}
