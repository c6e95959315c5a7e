package com.selverix.d2e.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/********************************************************************************************************************
 * <tt>Properties</tt> that also keep the keys and values in the order in which they were set.
 */
public class OrderedProperties extends Properties
{
	/** the keys and values in the order they were set */
	private ArrayList orderedKeys, orderedValues;
	/** reset to 0 together with the lists */
	int cursor;
	/******************************************************************************************
	 * Default constructor.
	 */

	public OrderedProperties()
	{

		reset();
	}
	/*****************************************************************************************
	 * Returns the number of ordered entries.
	 */
	public int size()
	{

		return orderedKeys.size();
	}
	/**
	 * puts Property in the <tt>Properties</tt> table.
	 * 
	 * @param key the name of the property, utilized for final lookup
	 * @param value the property itself
	 */
	public void putProperty(String key, String value)
	{

		setProperty(key, value);
	}
	public int countProperties()
	{

		return super.size();
	}
	/*****************************************************************************************
	 * Creates an <tt>OrderedProperties</tt> from an existing object
	 * 
	 * @param properties
	 */
	public OrderedProperties(Properties properties)
	{

		putAll(properties);
		reset();
		rebuildOrder();
	}
	/*****************************************************************************************
	 * Creates an <tt>OrderedProperties</tt> from an existing object
	 * 
	 * @param list a list of properties
	 */
	public OrderedProperties(OrderedProperties list)
	{

		reset();
		for (int i = 0, s = list.size(); i < s; i++)
			setProperty(list.getKey(i), list.getValue(i));
	}
	/*****************************************************************************************
	 * Sets all properties.
	 * 
	 * @param properties items to set
	 */

	public void putAllProperties(Properties properties)
	{

		if (properties != null)
		{
			// Enumeration order follows the hash table, not the order of the source.
			Enumeration propertyKeys = properties.keys();
			if (propertyKeys != null)
				while (propertyKeys.hasMoreElements())
				{
					String name = (String) propertyKeys.nextElement();
					setProperty(name, properties.getProperty(name));
				}
		}
	}
	/*****************************************************************************************
	 * Clear all of the properties and the ordered lists.
	 */
	public void clear()
	{

		super.clear();
		reset();
	}
	/*****************************************************************************************
	 * Set a property
	 */
	public Object setProperty(String key, String value)
	{

		Object result = super.setProperty(key, value);
		orderedKeys.add(key);
		orderedValues.add(value);
		return result;
	}
	/*****************************************************************************************
	 * Looks the key up in the ordered keys and returns the matching value, or
	 * <tt>defaultValue</tt> if the key is not there.
	 */
	public String getProperty(String key, String defaultValue)
	{

		String value = null;
		int index = orderedKeys.indexOf(key);
		value = index == -1 ? defaultValue : (String) orderedValues.get(index);
		return value;
	}
	/*****************************************************************************************
	 * Load the contents from a properties stream and append the new keys to the ordered lists.
	 * 
	 * @param stream the input stream to load from
	 */

	public synchronized void load(InputStream stream) throws IOException
	{

		super.load(stream);
		rebuildOrder();
	}
	/*****************************************************************************************
	 * Retrieve a key at a particular index. <blockquote> <i>Use with caution!</i> </blockquote>
	 * <p>
	 * Looks in <tt>orderedKeys</tt> to find the property name
	 * 
	 * @param index the index to retrieve
	 */
	public String getKey(int index)
	{

		String result = null;
		int size = orderedKeys.size();
		if (index >= 0 && index < size)
			result = (String) orderedKeys.get(index);
		return result;
	}
	/*****************************************************************************************
	 * Retrieve a value at a particular index. <blockquote> <i>Use with caution!</i> </blockquote>
	 * <p>
	 * Looks in <tt>orderedValues</tt> to find the property value
	 * 
	 * @param index the index to retrieve
	 */
	public String getValue(int index)
	{

		String result = null;
		int size = orderedValues.size();
		if (index >= 0 && index < size)
			result = (String) orderedValues.get(index);
		return result;
	}
	/*****************************************************************************************
	 * Removes the key and value at the given index from the ordered lists.
	 * 
	 * @param index the index to extract
	 */
	public void removeAt(int index)
	{

		String key = getKey(index);
		orderedKeys.remove(index);
		orderedValues.remove(index);
		String value = getProperty(key);
		if (value != null)
			super.put(key, value);
	}
	/*****************************************************************************************
	 * Removes the given key and its value from the ordered lists.
	 */
	public void removeKey(String key)
	{

		// The key must be in the lists: indexOf gives -1 for an absent key, and remove(-1) throws
		// IndexOutOfBoundsException.
		int index = orderedKeys.indexOf(key);
		orderedKeys.remove(index);
		orderedValues.remove(index);
		String value = getProperty(key);
		if (value != null)
			super.put(key, value);
	}
	/*****************************************************************************************
	 * Creates or clears the ordered lists
	 */
	private void reset()
	{

		if (orderedKeys == null)
			orderedKeys = new ArrayList();
		else
			orderedKeys.clear();
		if (orderedValues == null)
			orderedValues = new ArrayList();
		else
			orderedValues.clear();
		cursor = 0;
	}
	/*****************************************************************************************
	 * Appends each key and value of the underlying table that is not yet in the ordered lists, and
	 * updates the listed value of a key that is.
	 */
	private final synchronized void rebuildOrder()
	{

		Enumeration keys = super.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String value = (String) super.get(key);
			int index = orderedKeys.indexOf(key);
			if (index != -1)
				orderedValues.set(index, value);
			else
			{
				orderedKeys.add(key);
				orderedValues.add(value);
			}
		}
	}
	/**
	 * Returns the live list; changes made through it bypass the table.
	 */
	public ArrayList getKeys()
	{

		return orderedKeys;
	}
	public ArrayList getValues()
	{

		return orderedValues;
	}
	/*****************************************************************************************
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{

		// Builds a new object by replaying the ordered entries instead of copying the table.
		return new OrderedProperties(this);
	}
}
