package com.selverix.framework.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ordered table of rows that can be reached both by key and by position.
 * Parm handlers keep their collections of child parms in a HashArray: each row is stored
 * under the child's key (its PoKey), the order of insertion is kept for writing and
 * reporting, and rows can be put, read and removed at any index.
 * <p>
 * Putting a row under a key that is already present replaces that row in place, so a key
 * occurs at most once.
 **/
public class HashArray implements Serializable, Cloneable
{
	/** keys in row order */
	private ArrayList m_keys = new ArrayList();

	/** key -> row value */
	private HashMap m_table = new HashMap();

	public HashArray()
	{
	}

	/**
	 * @return the number of rows.
	 **/
	public int size()
	{
		return m_keys.size();
	}

	/**
	 * Removes every row.
	 **/
	public void clear()
	{
		m_keys.clear();
		m_table.clear();
	}

	/**
	 * Adds a row at the end, or replaces the row with the same key where it stands.
	 * @param key the key of the row.
	 * @param value the row.
	 * @return the row previously stored under the key, or null.
	 **/
	public Object put( Object key, Object value )
	{
		// A null previous value means a new key, unless the key was stored with a null value; the
		// contains check keeps such a key from being listed twice.
		Object previous = m_table.put( key, value );
		if( previous == null && !m_keys.contains( key ) )
			m_keys.add( key );
		return previous;
	}

	/**
	 * Puts a row at the given position. A row with the same key is taken out first, so the
	 * key ends up at <code>index</code> (an index past the end appends).
	 * @param key the key of the row.
	 * @param value the row.
	 * @param index the position the row takes.
	 * @return the row previously stored under the key, or null.
	 **/
	public Object put( Object key, Object value, int index )
	{
		Object previous = null;
		// indexOf scans the key list, so this put costs time in proportion to the number of rows.
		int oldIndex = m_keys.indexOf( key );
		if( oldIndex >= 0 )
		{
			previous = m_table.remove( key );
			m_keys.remove( oldIndex );
		}
		// The index counts rows after the old row is taken out. Example: moving the first of 3
		// rows to index 2 puts it last, and index 7 also puts it last.
		if( index < 0 )
			index = 0;
		if( index > m_keys.size() )
			index = m_keys.size();
		m_keys.add( index, key );
		m_table.put( key, value );
		return previous;
	}

	/**
	 * @return the row at the given position, or null when the index is out of range.
	 **/
	public Object get( int index )
	{
		if( index < 0 || index >= m_keys.size() )
			return null;
		return m_table.get( m_keys.get( index ) );
	}

	/**
	 * @return the row stored under the key, or null.
	 **/
	public Object get( Object key )
	{
		return m_table.get( key );
	}

	/**
	 * @return true when a row is stored under the key.
	 **/
	public boolean containsKey( Object key )
	{
		return m_table.containsKey( key );
	}

	/**
	 * Removes the row at the given position.
	 * @return the removed row, or null when the index is out of range.
	 **/
	public Object remove( int index )
	{
		if( index < 0 || index >= m_keys.size() )
			return null;
		// The key list and the table are changed together, so both always hold the same keys.
		Object key = m_keys.remove( index );
		return m_table.remove( key );
	}

	/**
	 * Removes the row stored under the key.
	 * @return the removed row, or null.
	 **/
	public Object remove( Object key )
	{
		int index = m_keys.indexOf( key );
		if( index < 0 )
			return null;
		m_keys.remove( index );
		return m_table.remove( key );
	}

	/**
	 * @return the key of the row at the given position, or null when out of range.
	 **/
	public Object getKeyFor( int index )
	{
		if( index < 0 || index >= m_keys.size() )
			return null;
		return m_keys.get( index );
	}

	/**
	 * @return the position of the row stored under the key, or -1.
	 **/
	public int getIndexFor( Object key )
	{
		return m_keys.indexOf( key );
	}

	/**
	 * @return the keys in row order.
	 **/
	public Enumeration keys()
	{
		// The enumeration runs over a copy, so rows put or removed while it runs do not affect it.
		return Collections.enumeration( new ArrayList( m_keys ) );
	}

	/**
	 * @return the rows in row order.
	 **/
	public Iterator elements()
	{
		return iterator();
	}

	/**
	 * @return an iterator over the rows in row order; its remove takes the row out of the table.
	 **/
	public Iterator iterator()
	{
		return new Iterator()
		{
			private int m_next = 0;
			private int m_last = -1;

			public boolean hasNext()
			{
				return m_next < m_keys.size();
			}

			public Object next()
			{
				if( m_next >= m_keys.size() )
					throw new NoSuchElementException();
				m_last = m_next++;
				return m_table.get( m_keys.get( m_last ) );
			}

			// Rows after the removed one move down one place, so m_next goes back to m_last to
			// avoid skipping a row.
			public void remove()
			{
				if( m_last < 0 )
					throw new IllegalStateException();
				HashArray.this.remove( m_last );
				m_next = m_last;
				m_last = -1;
			}
		};
	}

	/**
	 * @return the rows in row order.
	 **/
	public Collection values()
	{
		// A new list: changing it does not change the table.
		ArrayList values = new ArrayList( m_keys.size() );
		for( int i = 0; i < m_keys.size(); i++ )
			values.add( m_table.get( m_keys.get( i ) ) );
		return values;
	}

	/**
	 * @return the rows in row order as an array.
	 **/
	public Object[] toArray()
	{
		return values().toArray();
	}

	/**
	 * Two tables are equal when they hold equal rows under equal keys in the same order.
	 **/
	@Override
	public boolean equals( Object obj )
	{
		if( obj == this )
			return true;
		if( !(obj instanceof HashArray) )
			return false;
		HashArray other = (HashArray)obj;
		if( !m_keys.equals( other.m_keys ) )
			return false;
		for( int i = 0; i < m_keys.size(); i++ )
		{
			Object mine = m_table.get( m_keys.get( i ) );
			Object theirs = other.m_table.get( m_keys.get( i ) );
			if( mine == null ? theirs != null : !mine.equals( theirs ) )
				return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Only the keys are hashed. This still agrees with equals, since equal tables have equal
		// key lists.
		return m_keys.hashCode();
	}

	/**
	 * A shallow copy: a new table holding the same rows.
	 **/
	@Override
	public Object clone()
	{
		try
		{
			HashArray copy = (HashArray)super.clone();
			// New key list and map, so rows put into or removed from either copy do not show in
			// the other; the row objects are shared.
			copy.m_keys = new ArrayList( m_keys );
			copy.m_table = new HashMap( m_table );
			return copy;
		}
		catch( CloneNotSupportedException e )
		{
			// Cannot happen, since the class implements Cloneable.
			throw new InternalError( e.toString() );
		}
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer( "[" );
		for( int i = 0; i < m_keys.size(); i++ )
		{
			if( i > 0 )
				sb.append( ", " );
			sb.append( m_keys.get( i ) ).append( '=' ).append( m_table.get( m_keys.get( i ) ) );
		}
		return sb.append( ']' ).toString();
	}
}
