package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.util.Hashtable;

/**
 * Adds a constant-time code point lookup, used whenever the RG length is not 10.
 */
public class HashedCodePageIndex extends CodePageIndex
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.r");
	
	private Hashtable gidByCodePoint;

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	public HashedCodePageIndex(AfpRecord afpRecord, CodePageControl codePageControl)
		throws UserNotifiableException
	{
		// The super constructor calls allocate and addEntry before this class's fields are
		// initialised. gidByCodePoint must have no initialiser, or the filled table would be
		// reset.
		super(afpRecord, codePageControl);
		
		debugContext.entry();
		debugContext.exit();
	}

	// Override
	protected void 
	allocate(int numSpaces)
	{
		gidByCodePoint = new Hashtable(numSpaces);
	}
	
	// Override
	protected void 
	addEntry(GraphicCharEntry entry)
	{
		// keeps the last gid seen for each code point
		gidByCodePoint.put(
			IntFactory.valueOf(entry.getCodePoint()), 
			entry.getGraphicCharGid());
			
		super.addToMap(entry);
	}

	/**
	 * This method returns the graphic character gid for the supplied code point
	 * @param codePoint the code point that is being looked for
	 * @return the graphic character for the code point or null if not present
	 */
	public String
	getGidForCodePoint(int codePoint)
	{
		// Throws NullPointerException if no entries were ever added, since allocate still runs
		// with 0 and the table exists; safe only because allocate is always called first.
		return  (String)gidByCodePoint.get(IntFactory.valueOf(codePoint));
	}

}
