package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.transform.common.mfct.MetaInkName;

/**
 * Adds ink-name lookups over the metacolor entries. Entries are scanned in insertion order, so the
 * earlier of two matching entries wins.
 */
public class MetaColorTableParm
extends MetaColorTableParmHandler
{
	/**
	 * Find the MetaColorParm which has an exact match of the
	 * specified MetaInkName
	 * @param metaInkNameToMatch The MetaInkName to do the matching
	 * @return The first match or null
	 */
	public MetaColorParm getFirstExactColorMatch(MetaInkName metaInkNameToMatch)
	{
		MetaColorParm result = null;
		
		// An empty table returns null. Entries with no MetaInkName are skipped, never matched.
		for (int i=0,imax=getMetacolorsCount(); i<imax; i++)
			{
			MetaColorParm metaColorParm = getMetacolors(i);
			MetaInkName metaInkName = metaColorParm.getMetaInkName();
			if (metaInkName != null)
				{
				// The exact match is tried on the stored entry, with the requested name as
				// argument, so the direction of the comparison is fixed.
				if (metaInkName.exactlyMatches(metaInkNameToMatch))
					{
					result = metaColorParm;
					break; // Stop at first match
					}
				}
			}
		
		return result;
	}
	
	/**
	 * Find the first MetaColorParm which matches the specified MetaInkName
	 * @param metaInkNameToMatch The MetaInkName to do the matching
	 * @return The first match or null
	 */
	public MetaColorParm getFirstColorMatch(MetaInkName metaInkNameToMatch)
	{
		// Unlike getFirstExactColorMatch, this uses matches(), which may accept more than an exact
		// match.
		MetaColorParm result = null;
		
		for (int i=0,imax=getMetacolorsCount(); i<imax; i++)
			{
			MetaColorParm metaColorParm = getMetacolors(i);
			MetaInkName metaInkName = metaColorParm.getMetaInkName();
			if (metaInkName != null)
				{
				if (metaInkName.matches(metaInkNameToMatch))
					{
					result = metaColorParm;
					break; // Stop at first match
					}
				}
			}
		
		return result;
	}
}
