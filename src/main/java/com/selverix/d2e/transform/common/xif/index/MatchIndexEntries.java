package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm;
import com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParm;
import com.selverix.d2e.transform.common.xif.index.parm.MatchTypeEnum;
import com.selverix.d2e.xdc.component.indexer.parm.ConditionTypeEnum;
import com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParm;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * This class provides a set of functions which return indicators of whether
 * the entries of an index match given criteria, or whether the values of
 * given index entries have changed.
 *
 */

public class MatchIndexEntries
{

/*---------------------------------------------------------------------
/   foundMatch
/
/   Indicates whether an index entry matches criteria identified in the
/   IndexEntriesToMatchParm object.
/--------------------------------------------------------------------*/

        public static boolean foundMatch(IndexEntriesToMatchParm parms, AbstractXifIndex idx)
        {
        	boolean returnValue = false;

		/**
		 * Unless the match type is MATCHANY, all match definitions must match;
		 * otherwise any single match is enough.
		 */

        	if (idx != null)
        	{
        		// Every type other than MATCHANY is treated as match-all; with no match
        		// definitions the result stays false.
        		if (parms.getMatchType() != MatchTypeEnum.MATCHANY)
        		{
        			int mdCount = parms.getMatchDefinitionsCount();
        			for (int i = 0; i < mdCount; i++)
        			{
        				MatchDefinitionParm mdParm = parms.getMatchDefinitions(i);
        				returnValue = idx.hasMatchingEntry(mdParm.getEntryName(),
        								mdParm.getMatchStringRE(), mdParm.getInvertMatch());
				        if (!returnValue)
				        {
				        	break; // JUMP OUT ON FIRST FAILURE!
						}
					}
				}
				else
				{
					int mdCount = parms.getMatchDefinitionsCount();
					for (int j = 0; j < mdCount && !returnValue; j++)
					{
						MatchDefinitionParm mdParm = parms.getMatchDefinitions(j);
						returnValue = idx.hasMatchingEntry(mdParm.getEntryName(),
										mdParm.getMatchStringRE(), mdParm.getInvertMatch()); // if any match, that's what matters
					}

				}
			}
        	return returnValue;
		}

/*---------------------------------------------------------------------
/   foundChange
/
/   Indicates whether an index value entry has changed, given the
/   parameters of IndexEntryChangeOptionsParm.
/--------------------------------------------------------------------*/

        public static boolean foundChange(IndexEntryChangeOptionsParm pChangeParms, AbstractXifIndex idx, ArrayList allEntries)
        {
        	boolean returnValue = false;
        	boolean changeProcessed = true;
        	boolean oneChangeProcessed = false;

		/**
		* Indexes to compare are provided in the IndexEntryChangeOptionsParm
		* parameters object.  The pair for each is retrieved from the full index.
		*/

        	if (idx != null)
        	{
        		int indexNamesCount = pChangeParms.getIndexEntryNamesCount();
        		for (int i = 0; i < indexNamesCount; i++)
        		{
        			String nameToRetrieve = pChangeParms.getIndexEntryNames(i);
        			XifIndexNameValuePair pair = findPair(nameToRetrieve,allEntries);
        			// With a null stored value, findNewValueEntry returns any entry of that name,
        			// so the first sighting only records the value.
        			XifIndexEntry entry = idx.findNewValueEntry(pair.getName(),pair.getValue());
        			if (entry != null)
        			{
        				if (pair.getValue() == null)
		        			{
		        				// Clearing this makes an AND result false on the call where a name
		        				// is first seen, even if others changed.
		        				changeProcessed = false;  // the first value seen is not counted as a change
		        				pair.setValue(entry.getNameValuePair().getValue());
							}
		        			else
		        			{
		        				oneChangeProcessed = true;
		        				pair.setValue(entry.getNameValuePair().getValue());
							}
						}
						else
						{
							changeProcessed = false; // this entry did not change, so not all changed
						}
					}
					// No names configured means no change; a condition type other than OR or AND
					// also returns false.
					if (indexNamesCount == 0)
					{
						returnValue = false;
					}
				else
					{
						if (pChangeParms.getConditionType() == ConditionTypeEnum.OR)
						{
							returnValue = oneChangeProcessed;
						}
						else if (pChangeParms.getConditionType() == ConditionTypeEnum.AND)
						{
							returnValue = changeProcessed;
						}
					}
			}

        	return returnValue;
		}

/*---------------------------------------------------------------------
/   findPair
/
/   Retrieves the XifIndexNameValuePair that has the name indicated by
/   "name" from the collection of name-value pairs.  If there is no match,
/   a new pair with a null value is added to the collection and returned.
/--------------------------------------------------------------------*/

        private static XifIndexNameValuePair findPair(String name, ArrayList allEntries)
        {
        	XifIndexNameValuePair returnValue = null;

        	// Linear scan; names are compared exactly and name must not be null.
        	Iterator itr = allEntries.iterator();
        	boolean found = false;

        	while (itr.hasNext() && !found)
        	{
        		XifIndexNameValuePair pair = (XifIndexNameValuePair)itr.next();
        		if (name.compareTo(pair.getName()) == 0)
        		{
        			returnValue = pair;
        			found = true;
				}
			}

		/** no name match in namevaluepairs, so set up a new pair (name only, value null) */

        	if (!found)
        	{
        		// The pair is added to allEntries so the next call sees it as already known.
        		returnValue = new XifIndexNameValuePair(name, null);
        		allEntries.add(returnValue);
			}

        	return returnValue;
		}
} // end of class
