package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;

/**
 * The class which contains all Locators.
 */
public class XftLocatorHolder {
	private	static final DebugContext m_dcAddLocator= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocatorHolder.addLocator");
	private	static final DebugContext m_dcRemoveLocator= Debug.getDC(
		"com.selverix.d2e.transform.common.xft.XftLocatorHolder.removeLocator");

	private XftApplication m_app;

	/**
	 * Maps locator name to XftLocator. Names are unique because addLocator rejects duplicates.
	 */
	private Hashtable m_locators;

	/**
	 * Constructor
	 */
	public XftLocatorHolder(XftApplication app)
	{
		m_app = app;
		m_locators = new Hashtable();
	}	// end public XftLocatorHolder

	/**
	 * Add a Locator to the Locators. If there's an existing Locator with a locator_name
	 * equal to the one specified for <b>locator</b>, then IllegalArgumentException is
	 * raised.
	 */
	public void addLocator(XftLocator locator) throws IllegalArgumentException
	{
		DebugContext dc = m_dcAddLocator;
		dc.entry();

		// Duplicates are checked before insertion, so an existing locator is never replaced.
		if (m_locators.containsKey(locator.getName()))
			throw new IllegalArgumentException();

		m_locators.put(locator.getName(),locator);

		try {
			// The locator is already in the table when the parameters are updated, and it stays
			// there if this call throws.
			m_app.getParameters().putLocators(locator.getParms());
			} 
		catch (ParmException pe)	{
			throw new IllegalArgumentException(pe.toString());
			}
		
		dc.exit();
	}	// end public void addLocator

	/**
	 * Get the XftLocator by given name.
	 *
	 * @param locatorName the name of the object
	 * @return object or <b>null</b> if not found.
	 */
	public XftLocator getLocator(String locatorName)
	{return (XftLocator)m_locators.get(locatorName);}

	/**
	 * Remove certain locator
	 * @param locatorName name of the locator to remove
	 */
	public void removeLocator(String locatorName)	{
		DebugContext dc = m_dcRemoveLocator;
		dc.entry();

		m_locators.remove(locatorName);
		// Removes the entry both from the table and from the application parameters. An unknown
		// name is ignored by the table.
		m_app.getParameters().removeLocators(locatorName);

		dc.exit();
	}	// end public void removeLocator

	/**
	 * Delete all locators
	 */
	public void removeAllLocators() {
		// Clears only the table; the application parameters keep their locator entries.
		m_locators.clear();
		}
	/**
	 * This is an internal method to get at the internal hashtable
	 */
	protected Hashtable getLocatorContainer()	{return m_locators;}

}	// end public class XftLocatorHolder
