package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Identification process parameters, with shortcuts to set the identifier type and a lookup of
 * which locators are in use.
 */
public class XftIdentificationProcessParm extends XftIdentificationProcessParmHandler
{
	public void setEndType()
		throws ParmException
	{
		super.setIdentifierType( IdentifierTypeEnum.END_IDENTIFIER );
	}

	public void setStartType()
		throws ParmException
	{
		super.setIdentifierType( IdentifierTypeEnum.START_IDENTIFIER );
	}
	/**
	Indicates if a given locator name as been
	used in this identifier set.
	
	@param	sLocatorName	the locator name to check for.
	@return	true if the locator is found in the identifers collection
			of this identifier definition.  Otherwise, false is returned
			if the locator was not found.
	*/
	public boolean isLocatorUsed( String sLocatorName )
	{
		boolean isUsed = false;

		for ( int inx = 0; inx < getIdentifiersCount(); inx++ )
		{
			// Exact, case-sensitive match; stops at the first identifier that uses the locator,
			// and gives false when there are no identifiers.
			if ( getIdentifiers( inx ).getLocatorName().equals( sLocatorName ) == true )
			{
				isUsed = true;
				break;
			}
		}
		return isUsed;
	}
}
