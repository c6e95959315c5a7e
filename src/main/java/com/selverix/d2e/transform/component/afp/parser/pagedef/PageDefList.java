/*
 * Collects consecutive page definitions from the record stream and offers lookup by name plus
 * first, last, next and previous navigation over them in file order.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * A collection of page definition objects.
 *
 */
public class PageDefList  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.h");

	private ArrayList pages;   // list of pagedefs


	/**
	 * Creates a new Pagedef List using the current record.
	 */
	public PageDefList( AfpRecord afpRec)
		throws UserNotifiableException
	{
		PageDef current;

		debugContext.entry();

		afpRec.getCurrentLevel();

		this.pages = new ArrayList(  );

		// Each PageDef leaves the EDM current, so reading one more record tests for another BDM;
		// the first non-BDM record ends the loop and stays current.
		while( afpRec.currentSfid == Sfid.BDM )
		{
			current = new PageDef( afpRec);
			this.pages.add( current);
			afpRec.readNextRecord();
		}

		debugContext.exit( );
	}


	public PageDef findPage( String pagedef)
	{
		PageDef current = null;
		ListIterator iter = this.pages.listIterator( );

		while (iter.hasNext( ) )
		{
			current = (PageDef)iter.next( );

			// Returns the first definition whose header name equals the argument exactly; null
			// when none match.
			if (current.getHeader( ).getName( ).equals( pagedef))
				return current;
		}

		return null;
	}


	public PageDef getFirstPage( )
	{
		return this.pages.size( ) > 0 ? (PageDef)pages.get( 0) : null;
	}


	public PageDef getLastPage( )
	{
		return this.pages.size( ) > 0 ?
			(PageDef)pages.get( this.pages.size( ) - 1) : null;
	}


	public PageDef getNextPage( PageDef pg)
	{
		// indexOf relies on equals, which PageDef does not override, so pg must be the same object
		// held in this list; an unknown page gives -1 and null.
		int itemIndex = pages.indexOf( pg);
		if( itemIndex != -1 && itemIndex + 1 < pages.size( ))
			return (PageDef)pages.get( itemIndex + 1);
		else
			return null;
	}


	public PageDef getPreviousPage( PageDef pg)
	{
		int itemIndex = pages.indexOf( pg);

		if( itemIndex > 0)
			return (PageDef)pages.get( itemIndex - 1);
		else
			return null;
	}
}
