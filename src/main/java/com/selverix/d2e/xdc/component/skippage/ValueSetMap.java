package com.selverix.d2e.xdc.component.skippage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Maps field names to sets of field values. SkipPage uses it to skip pages
 * whose field value matches one of the configured values.
 */
public class ValueSetMap
{
    
    // Map of Set(s)
    // Key=field name
    // Value contents=set of Strings representing field values to find/skip pages with
    private HashMap valueSets;
    
    /**
     * Constructor
     */
    public ValueSetMap()
    {
        this.valueSets = new HashMap(1);
    }

    public void addValue(String key, String value)
    {
        // A key can have several values. Adding the same value twice has no effect, since the set
        // keeps only one copy.
        Set values = (Set)this.valueSets.get(key);
        if ( values == null )
        {
            values = new HashSet(1);
        }
        values.add(value);
        this.valueSets.put(key,values);
    }

    public boolean containsValue(String key, String value)
    {
        boolean hasValue = false;
        // An unknown key gives false, not an error.
        Set values = (Set)this.valueSets.get(key);
        if ( values != null )
        {
            hasValue = values.contains(value);
        }
        return hasValue;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = this.valueSets.keySet().iterator();
        String key;
        while ( iterator.hasNext() )
        {
            key = (String)iterator.next();
            // The output looks like "(name {a, b}), (other {c})". The order of keys and values is
            // not fixed.
            sb.append("(" + key + " {");
            Iterator values = ((Set)this.valueSets.get(key)).iterator();
            while ( values.hasNext() )
            {
                sb.append((String)values.next());
                if ( values.hasNext() )
                {
                    sb.append(", ");
                }
            }
            sb.append("})");
            if ( iterator.hasNext() )
            {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
    
}
