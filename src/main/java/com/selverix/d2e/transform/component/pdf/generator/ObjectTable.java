package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.framework.util.IntFactory;

import java.util.Hashtable;

/**
 * Creates an object table for facilitating memorized lookups.
 */
public class ObjectTable {
    // Hashtables for ints and Objects,
    // each one assigned
    // to an owner (Resource typically)
    //
    private Hashtable tablesByKey = new Hashtable();
    private Hashtable intTablesByKey = new Hashtable();

    // Get table for this resource
    private final Hashtable getTable(Named named) {
        // Tables are keyed by display name, so two Named objects with the same display name share
        // one table.
        String key = named.getDisplayName();
        if(tablesByKey.containsKey( key ) ) {
            return (Hashtable) tablesByKey.get(key);
        } else {
            // Create table for this resource and 
            // then store it
            Hashtable hashTable = new Hashtable();
            tablesByKey.put(key, hashTable);
            return hashTable;
        }
    }

    /**
     * Puts a non-primitive entry in the object table.
     * @param named
     * @param key
     * @param object to be saved
     */
    public void put2(Named named, String key, Object o) {
        getTable(named).put(key, o);
    }
/**
 * Retrieve object associated with key
 * @param named named resource containing key
 * @param key to lookup
 * @return Object for key if it is found, null otherwise
 */
    public Object get2(Named named, String key) {
        // Lookups also create an empty table for a resource that has none, so get2 and size2 never
        // see null.
        return getTable(named).get(key);
    }
    /**
     * Get all values associated with resource
     * @param named
     * @return array of objects, may be zero length
     */
    public Object [] values2(Named named) {
        return getTable(named).values().toArray();
    }
/**
 * Gets number of entries for a resource
 * @return number of entries put into object table for the resource
 */
    public int size2(Named named) {
        return getTable(named).size();
    }
/**
 * Removes the specified resource from the object table
 * @param named resource to remove
 */
    public void remove(Named named) {
        tablesByKey.remove(named.getDisplayName());
        // Remove int table, if any
        intTablesByKey.remove(named.getDisplayName());
    }
    /**
     * Saves the given integer in a resource associated table
     * @param named resource/segment pair that owns the int
     * @param key lookup key for int
     * @param value that will be saved
     */
    public void putInt(Named named, String key, int value) {
        String intKey = named.getDisplayName();
        Hashtable table = null;
        if(intTablesByKey.containsKey(intKey)) {
            table = (Hashtable)intTablesByKey.get(intKey);
        } else {
            // Table for this key doesn't exist yet
            // create one
            table = new Hashtable();
            intTablesByKey.put(intKey, table);
        }
        table.put(key, IntFactory.valueOf(value));
    }
    /**
     * Retrieves int for this key and resource 
     * @param named the owning resource/segment
     * @param key for the int
     * @return the integer associated with the key and resource
     * @throws NullPointerException if key/resource is not found
     */
    public int getInt(Named named, String key) {
        // Unlike getTable, this never creates a table; a missing resource or key throws
        // NullPointerException.
        Hashtable table = (Hashtable)intTablesByKey.get(named.getDisplayName());
        return ((Integer)table.get(key)).intValue();
    }
}
