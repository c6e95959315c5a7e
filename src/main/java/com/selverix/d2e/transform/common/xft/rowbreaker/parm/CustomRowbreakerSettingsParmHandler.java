package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Parm handler holding a keyed, ordered array of XftNameValuePairParm entries under the single
 * property "Settings"; every other property is delegated to ParmHandler.
 */
public abstract class CustomRowbreakerSettingsParmHandler extends ParmHandler implements IHasPreferredDefaults {

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.clone");
	private static final DebugContext m_dcGetSettingsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.getSettingsSize");
	private static final DebugContext m_dcGetSettingsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.getSettingsKeys");
	private static final DebugContext m_dcGetSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.getSettings");
	private static final DebugContext m_dcPutSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.putSettings");
	private static final DebugContext m_dcRemoveSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.removeSettings");
	private static final DebugContext m_dcClearSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParmHandler.clearSettings");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public CustomRowbreakerSettingsParmHandler() {
		super();
		
		// Starts every instance with an empty settings array.
		privateInit(false);
	}

	/**
	 * Use this method to reset the properties of the CustomRowbreakerSettingsParmHandler
	 *		back to a default state
	 */
	public void init() {
		final DebugContext dc = m_dcInit;
		
		dc.entry();

		// Settings are cleared before the base init so base defaults are applied to an already
		// empty handler.
		privateInit(false);
		super.init();
		
		dc.exit();
	}
	
	public void init(boolean preferredDefaults) {
		final DebugContext dc = m_dcInit;
		
		dc.entry();
		
		privateInit(preferredDefaults);
		// If the base class cannot apply preferred defaults, plain defaults are used instead so
		// init still completes.
		try {
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init();
		}
		
		if (preferredDefaults)
		{
			// Clears the settings a second time in case the base init with preferred defaults
			// added entries.
			privateInit(preferredDefaults);
		}
		
		dc.exit();
	}
	
	/**
	 * Gives each setting that supports preferred defaults its own preferred init, then the base; a
	 * base failure here is ignored.
	 */
	protected void initPreferredDefaults() {
		if (getSettingsSize() != 0)
		{
			for (int i=0; i<getSettingsSize(); i++)
			{
				if (getSettingsForIndex(i).handlesPreferredDefaults())
				{
					getSettingsForIndex(i).init(true);
				}
			}
		}
		
		try {
			super.init(true);
		} catch (Exception e) {
			// it's ok if it fails
		}
	}
	
	/**
	 * The preferredDefaults flag has no effect; both paths only empty the settings array.
	 */
	private void privateInit(boolean preferredDefaults) {
		m_settingsHashArray.clear();
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#setParmByName
	 */
	public void setParmByName(String name, String value) throws ParmException {
		final DebugContext dc = m_dcSetParmByName;
		
		dc.entry();
		
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}

		super.setParmByName(name, value);
		
		dc.exit();
	}
	
	public void toWriter(IParmObjectWriter writer, boolean includeClassName, String nodeName) throws IOException {
		// A null or empty node name falls back to "CustomRowbreakerSettings".
		String theNode = ((nodeName == null) || (nodeName.length() == 0)) ? getParmDefaultNode() : nodeName;

		writer.setWritingTips(WRITING_TIPS);

		if (includeClassName)
		{
			writer.startElement(theNode, getClass().getName());
		}
		else
		{
			writer.startElement(theNode);
		}

		// Primitives are written before objects, so attributes come before child elements in the
		// node.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(theNode);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		writer.wantsDefaults();
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		final String objName = "settings";
		writer.wantsDefaultObjects();
		Iterator iter = m_settingsHashArray.iterator();
		// Elements are written in the short form only when subtypes of XftNameValuePairParm are
		// registered.
		boolean shortened = (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null);
		
		// The array is written even when empty, as a zero-length array.
		writer.beginArray(getSettingsSize());
		while (iter.hasNext())
		{
			writeObject(writer, (XftNameValuePairParm) iter.next(), shortened, objName);
			// Writing a child may change the writer's tips, so they are restored before the next
			// element.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
				
		// Base class objects follow the settings array.
		super.writeObjects(writer);
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#isDefault
	 */
	public boolean isDefault() {
		// if we have 1 or more items in our array, the parmHandler isn't considered to be default
		if (getSettingsSize() > 0) {
			// Any stored setting makes the handler non-default, whatever the base properties hold.
			return false;
		} else {
			return super.isDefault();
		}
	}

	/* (non-Javadoc)
	 * @see ParmHandler#equals
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj instanceof CustomRowbreakerSettingsParmHandler) {
			// do we have equal arrays
			CustomRowbreakerSettingsParmHandler handler = (CustomRowbreakerSettingsParmHandler) obj;
			
			// compare settings
			if (!m_settingsHashArray.equals(handler.m_settingsHashArray))
			{
				// Unequal settings end the comparison before the base class fields are checked.
				return false;
			}
			
			// compare our base class
			return super.equals(obj);
		} else {
			// we are not equal to the object
			return false;
		}
	}
	
	public String toReportString(int level) {
		return toReportString(level, new StringBuffer()).toString();
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#toReportString
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		final DebugContext dc = m_dcToString;
		final int SUB_INDENT = 4;
		
		dc.entry();
		
		// An empty array still prints a single "0 items" line so the report never skips the
		// section.
		if (getSettingsSize() == 0) {
			fillWithIndentation(buffer, indent);
			buffer.append("Settings... 0 items.");
		} else {
			for (int i=0; i<getSettingsSize(); i++) {
				if (i != 0) {
					// A separator goes between entries only, not before the first one.
					buffer.append(LINE_SEPARATOR);
				}
				fillWithIndentation(buffer, indent);
				buffer.append("Settings[");
				buffer.append(m_settingsHashArray.getKeyFor(i));
				buffer.append("]...");
				buffer.append(LINE_SEPARATOR);
				// Each entry's report is indented 4 more than its header line.
				getSettingsForIndex(i).toReportString(indent + SUB_INDENT, buffer);
			}
		}
		super.toReportString(indent, buffer);
		
		dc.exit();
		
		return buffer;
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#clone
	 */
	public Object clone() throws CloneNotSupportedException {
		final DebugContext dc = m_dcClone;
		
		dc.entry();
		
		// clone our base class
		CustomRowbreakerSettingsParmHandler obj = (CustomRowbreakerSettingsParmHandler) super.clone();

		// A new HashArray replaces the one shared with the original by super.clone(), and each
		// entry is cloned, so edits to the copy never reach the original.
		obj.m_settingsHashArray = new HashArray();

		Enumeration keys = m_settingsHashArray.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			obj.m_settingsHashArray.put(key, ((XftNameValuePairParm) m_settingsHashArray.get(key)).clone());
		}

		dc.exit();
		
		return obj;
	}
	
	/**
	 * Describes the "Settings" object property with element type XftNameValuePairParm; it is also
	 * the only entry in CustomRowbreakerSettingsParmInfo.
	 */
	static final PropertyInfo PROPERTY_INFO_Settings = PropertyInfo.newObject("Settings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "");
	protected HashArray m_settingsHashArray = new HashArray();
	
	/**
	 * Returns the number of elements in the settings array.
	 * @return int - number of elements 
	 */
	public int getSettingsSize() {
		final DebugContext dc = m_dcGetSettingsSize;
		
		dc.entry();
		
		int size = m_settingsHashArray.size();
		
		dc.exit(size);
		
		return size;
	}

	/**
	 * Returns an Enumeration of the keys in the settings array.
	 * @return Enumeration of keys 
	 */
	public Enumeration getSettingsKeys() {
		final DebugContext dc = m_dcGetSettingsKeys;
		
		dc.entry();
		dc.exit();

		return m_settingsHashArray.keys();
	}

	/**
	 * Returns an Iterator of the elements in the settings array.
	 * @return Iterator 
	 */
	public Iterator getSettingsElements() {
		return m_settingsHashArray.elements();
	}

	/**
	 * Returns the key of the element in the specified position in the HashArray.
	 * 
	 * @return Object key 
	 */
	public Object getSettingsKeyFor(int index) {
		return m_settingsHashArray.getKeyFor(index);
	}

	/**
	 * Returns the index of the element associated with the specified key in the settings array.
	 * @param key the key for the array item
	 * @return index of element
	 */
	public int getSettingsIndexFor(Object key) {
		return m_settingsHashArray.getIndexFor(key);
	}

	/**
	 * Returns the object associated with the specified index in the settings array.
	 * @param index index of the element
	 * @return object of type XftNameValuePairParm
	 */
	public XftNameValuePairParm getSettingsForIndex(int index) {
		final DebugContext dc = m_dcGetSettings;
		XftNameValuePairParm obj;
		
		dc.entry();
		
		obj = (XftNameValuePairParm) m_settingsHashArray.get(index);
		
		dc.exit(obj);
		
		return obj;
	}
	
	/**
	 * Puts the specified object at the specified index in the settings array.
	 * @param item item to be added to the array
	 * @param index int 
	 * @throws ParmException
	 */
	public void putSettingsForIndex(XftNameValuePairParm item, int index) throws ParmException {
		final DebugContext dc = m_dcPutSettings;
		
		dc.entry();
		
		// The new item shares this handler's job var resolver before it is stored.
		item.setPoJobVarResolver(getPoJobVarResolver());
		// The item is stored under its own key, so an item whose key is already present takes that
		// entry.
		m_settingsHashArray.put(item.getPoKey(), item, index);
		
		dc.exit();
	}

	/**
	 * Removes the object at the specified index from the settings array.
	 * @param index index of the removed element
	 */
	public void removeSettingsForIndex(int index) {
		final DebugContext dc = m_dcRemoveSettings;
		
		dc.entry();
		
		m_settingsHashArray.remove(index);
		
		dc.exit();
	}

	/**
	 * Returns the object associated with the specified key in the settings array.
	 * @param key, the key for the array item
	 * @return the object of type XftNameValuePairParm associated with the key
	 */
	public XftNameValuePairParm getSettings(String key) {
		final DebugContext dc = m_dcGetSettings;
		XftNameValuePairParm obj;
		
		dc.entry();
		
		obj = (XftNameValuePairParm) m_settingsHashArray.get(key);
		
		dc.exit(obj);
		
		return obj;
	}

	/**
	 * Puts the specified object in the settings array under its key
	 * @param item the object of type XftNameValuePairParm to be added to the array
	 * @throws ParmException
	 */
	public void putSettings(XftNameValuePairParm item) throws ParmException {
		final DebugContext dc = m_dcPutSettings;
		
		dc.entry();
		
		item.setPoJobVarResolver(getPoJobVarResolver());
		// Keyed by the item's own key; putting a second item with the same key replaces the first.
		m_settingsHashArray.put(item.getPoKey(), item);
		
		dc.exit();
	}
	
	/**
	 * Removes the object associated with the specified key from the settings array.
	 * @param key, the key of the removed element
	 */
	public void removeSettings(String key) {
		final DebugContext dc = m_dcRemoveSettings;
		
		dc.entry();
		
		m_settingsHashArray.remove(key);
		
		dc.exit();
	}

	/**
	 * Clears the settings array.
	 */
	public void clearSettings() {
		final DebugContext dc = m_dcClearSettings;
		
		dc.entry();
		
		m_settingsHashArray.clear();
		
		dc.exit();
	}

	/* (non-Javadoc)
	 * @see ParmHandler#getParmByName
	 */
	public Object getParmByName(String name) {
		Object obj = null;
		
		// Property names match case-insensitively, so "Settings" and "settings" both resolve here.
		if (name.equalsIgnoreCase("settings"))
		{
			obj = m_settingsHashArray;
		}
		
		// if we haven't found the object defined for THIS class, go up the heirarchy chain.
		if (obj == null)
		{
			obj = super.getParmByName(name);
		}

		return obj;
	}

	/**
	 * Unlike getParmByName, names other than "settings" give null rather than going to the base
	 * class.
	 */
	public Object getUnresolvedValueByName(String name) {
		Object obj = null;
		
		if (name.equalsIgnoreCase("settings"))
		{
			obj = m_settingsHashArray;
		}
		
		return obj;
	}

	public static final CustomRowbreakerSettingsParmInfo PARM_INFO = new CustomRowbreakerSettingsParmInfo();
	
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/* (non-Javadoc)
	 * @see ParmHandler#getParmInfoByName
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo info = null;
		
		if (name.equalsIgnoreCase("settings"))
		{
			info = PROPERTY_INFO_Settings;
		}
		// if we haven't found the object defined for THIS class, go up the heirarchy chain.
		if (info == null)
		{
			info = super.getParmInfoByName(name);
		}

		return info;
	}
	
	public boolean isStandardStyle() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#getParmObjectByName
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler obj = null;
		
		
		if (name.equalsIgnoreCase("settings"))
		{
			// A fresh empty entry is created for the reader to fill, then stored through
			// applyParmObjectByName.
			obj = new XftNameValuePairParm();
			// hand on the job var resolver.
			obj.setPoJobVarResolver(getPoJobVarResolver());
		} 
		
		if (obj == null)
		{
			obj = super.getParmObjectByName(name);
		}
		
		return obj;
	}
	
	/* (non-Javadoc)
	 * @see ParmHandler#applyParmObjectByName
	 */
	public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException {
		if (name.equalsIgnoreCase("settings"))
		{
			// The cast expects an XftNameValuePairParm; another ParmHandler type throws
			// ClassCastException.
			putSettings((XftNameValuePairParm) obj);
		} 
		else
		{
			super.applyParmObjectByName(name, obj);
		}
	}

	public String getParmDefaultNode() {
		return "CustomRowbreakerSettings";
	}

	/* (non-Javadoc)
	 * @see ParmHandler#setPoJobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver value) {
		// set it on our base
		super.setPoJobVarResolver(value);
		// loop through our array and set the resolver on any subhandlers
		for (int i=0; i<m_settingsHashArray.size(); i++)
		{
			// Existing entries are kept using the same resolver as the handler; later ones get it
			// in putSettings.
			getSettingsForIndex(i).setPoJobVarResolver(value);
		}
	}
}
