package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.RegularExpression;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This abstract class contains the common features of indexes to XifDocument objects.
 * It contains "finders" to find entries in the index and thereby find any XifDocument objects
 * that correspond to those entries.
 */

public abstract class AbstractXifIndex
{
        /**
         * Declared but not read by any method here.
         */
        private static DebugContext m_dcAddIndex = Debug.getDC("com.selverix.d2e.transform.common.xif.index.AbstractXifIndex.addIndex");

        /**
         * List of lists: each element is an ArrayList of XifIndexEntry, and the finders scan them
         * in order.
         */
        protected ArrayList m_indexes;
        protected int m_currentIndex = 0;

        private static final String WILDCARD = "*";

/*---------------------------------------------------------------------
/   Getters & Setters
/--------------------------------------------------------------------*/

        public ArrayList getIndex()
        {
                return m_indexes;
        }


/*---------------------------------------------------------------------
*       hasMatchingEntry(String, RegularExpression, boolean)
*
*       returns true if a name-value pair is found with the name equal 
*		to the name passed, and the value matching the regular expression
*		passed.  This regular expression is the target to which the
*		index entry value will be compared.
*       
/--------------------------------------------------------------------*/

        /**
		 * This method returns true if an XifIndexEntry is found for the string comparison, "RegularExpression" object passed.
		 * @param name The String representing the name to match.  Wildcard is           
	     * "*"
	     * @param 	expression 	A "regular expression" object to which the value will be match.
		 * @param 	invert		If true, the result of the comparison is inverted.
         * @return	A boolean value indicating whether or not an XifIndexEntry was found that matches the parameters.
         */

        public boolean hasMatchingEntry (String name, RegularExpression expression, boolean invert)
        {
        	// Null from the finder means no match; with invert set, an entry whose name matches
        	// but whose value does not still counts as found.
        	return (findMatchingEntry(name,expression,invert) != null) ? true : false;
		}
		        
        /*---------------------------------------------------------------------
/   hasMatchingEntry(String, String, boolean)
/
/	returns true if a name-value pair is found with the name equal 
/	to the name passed, and the value matching the string passed.
/       
/--------------------------------------------------------------------*/

        /**
		 * This method returns true if an XifIndexEntry is found for the string comparison, "equals", String object passed.
		 * @param name The String representing the name to match.  Wildcard is         
         		 * "*"
		 * @param 	refString		A String object instance to which the value of the entry will be compaired.
		 * @param 	invert			If true, the result of the comparison is inverted.
         * @return	A boolean value indicating whether or not an XifIndexEntry was found that matches the parameters.
		 */

        public boolean hasMatchingEntry(String name, String refString, boolean invert)
        {
        	return (findMatchingEntry(name, refString, invert) != null) ? true : false;
		}
		        
/*---------------------------------------------------------------------
/   findMatchingEntry(String, RegularExpression, boolean)
/
/	If an index entry is found with the name equal to the name passed,
/	and the value matching the regular expression passed, that entry
/	is returned; otherwise null.
/       
/--------------------------------------------------------------------*/

        public XifIndexEntry findMatchingEntry (String name, RegularExpression expression, boolean invert)
        {
        	// Upcast selects the private Object overload; without it this call would recurse into
        	// itself.
        	return findMatchingEntry(name, (Object)expression, invert);
		}
		        
/*---------------------------------------------------------------------
/   findMatchingEntry(String, String, boolean)
/
/	If an index entry is found with the name equal to the name passed,
/	and the value equal to the string passed, that entry is returned;
/	otherwise null.
/       
/--------------------------------------------------------------------*/

        public XifIndexEntry findMatchingEntry (String name, String refString, boolean invert)
        {
        	return findMatchingEntry(name, (Object)refString, invert);
		}
		        
/*---------------------------------------------------------------------
/   findMatchingEntry(String, Object, boolean)
/
/	Returns the first index entry whose name equals the name passed
/	and whose value matches the object passed, or null.
/       
/--------------------------------------------------------------------*/

        private final XifIndexEntry findMatchingEntry(String name, Object compareto, boolean invert)
        {
        	// First match wins, scanning lists in order and then entries in order; an empty index
        	// returns null.
        	XifIndexEntry returnValue = null;

        	Iterator indexIterator = getIndex().iterator();
        	boolean found = false;

        	while (indexIterator.hasNext() && !found)
        	{
        		ArrayList entryList = (ArrayList)indexIterator.next();
        		Iterator listIterator = entryList.iterator();

        		while (listIterator.hasNext() && !found)
        		{
        			XifIndexEntry entry = (XifIndexEntry)listIterator.next();

        			// Entries of unrecognised type give a null pair and never match.
        			if (isMatch(getNameValuePair(entry), name, compareto, invert))
        			{
        				found = true;
        				returnValue = entry;
					}
				}
			}

        	return returnValue;
		}

/*---------------------------------------------------------------------
/   findNewValueEntry(String, Object)
/
/	Returns the first index entry whose name equals the name passed
/	and whose value differs from the value passed (any value counts
/	as different when the value passed is null), or null.
/       
/--------------------------------------------------------------------*/

        public XifIndexEntry findNewValueEntry(String name, Object nameTo)
        {
        	// Name must match exactly here; the wildcard is not honoured, unlike
        	// findMatchingEntry.
        	XifIndexEntry returnValue = null;

        	Iterator indexIterator = getIndex().iterator();
        	boolean found = false;

        	while (indexIterator.hasNext() && !found)
        	{
        		ArrayList entryList = (ArrayList)indexIterator.next();
        		Iterator listIterator = entryList.iterator();

        		while (listIterator.hasNext() && !found)
        		{
        			XifIndexEntry entry = (XifIndexEntry)listIterator.next();

        			if (valueHasChanged(getNameValuePair(entry), name, nameTo))
        			{
        				found = true;
        				returnValue = entry;
					}
				}
			}
			
		
        	return returnValue;
		}

/*---------------------------------------------------------------------
/   isMatch
/
/	This private method is used by the findMatchingEntry method to 
/	determine if the name matches (or is the wildcard) and the value
/	matches the RegularExpression or String passed as "verifyTo".
/       
/--------------------------------------------------------------------*/

        private final boolean isMatch(XifIndexNameValuePair pair, String name, Object verifyTo, boolean invert)
        {
        	boolean returnValue = false;

        	// "*" matches any name; name must not be null or compareTo throws
        	// NullPointerException.
        	if ((pair != null) && ((name.compareTo(WILDCARD) == 0) || (name.compareTo(pair.getName()) == 0)))
        	{
        		if (verifyTo instanceof RegularExpression)
        		{
        			returnValue = ((RegularExpression)verifyTo).isMatch(pair.getValue());
				}
				else
				{
					// Anything not a RegularExpression is cast to String, so other types throw
					// ClassCastException.
					returnValue = (((String)verifyTo).compareTo(pair.getValue()) == 0) ? true : false;
				}

				// Inversion applies only after the name matched, so a name mismatch stays false
				// either way.
				returnValue = (invert) ? !returnValue : returnValue;
			}

        	return returnValue;
		}

/*---------------------------------------------------------------------
/   valueHasChanged
/
/	This private method is used by the findNewValueEntry method to 
/	determine if the name matches, and if the value String passed as
/	"verifyTo" is null or does not match the value of the 
/	XifIndexNameValuePair passed to it.
/       
/--------------------------------------------------------------------*/

        private final boolean valueHasChanged(XifIndexNameValuePair pair, String name, Object verifyTo)
        {
        	boolean returnValue = false;

        	if ((pair != null) && (name.compareTo(pair.getName()) == 0))
        	{
        		// A null previous value means nothing was seen yet, so any entry of that name
        		// counts as changed.
        		if (verifyTo == null)
	        	{
        			returnValue = true;
				}
				else
				{
					// Value comparison is exact and case-sensitive.
					returnValue = (((String)verifyTo).compareTo(pair.getValue()) != 0) ? true : false;
				}
			}

        	return returnValue;
		}

/*---------------------------------------------------------------------
/   getNameValuePair
/
/	This private method tests the type attribute of the XifIndexEntry
/	passed to it, and returns the matching name-value pair for use of
/	the find methods in this class, or null for other types.
/       
/--------------------------------------------------------------------*/

        private final XifIndexNameValuePair getNameValuePair(XifIndexEntry entry)
        {
        	XifIndexNameValuePair returnValue = null;
        	
        	// Type codes 1, 3, 4 and 5 carry a pair; every other type returns null and is skipped
        	// by the finders.
        	switch (entry.getIndexType())
        	{
				case 1:
					returnValue = entry.getXftField();
					break;
				case 3:
					returnValue = entry.getTle();
					break;
				case 4:
					returnValue = entry.getComment();
					break;
				case 5:
					returnValue = entry.getInfo();
					break;
				default:
					break;
			}
			
        	return returnValue;
		}
}
