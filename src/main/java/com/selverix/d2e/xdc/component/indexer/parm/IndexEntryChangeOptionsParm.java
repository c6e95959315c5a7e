package com.selverix.d2e.xdc.component.indexer.parm;

/**
 * The public class for the XML or parm version of the 
 * IndexEntryChangeOptionsParm class.
 *
 * @see IndexEntryChangeOptionsParmHandler
 */
public class IndexEntryChangeOptionsParm 
	extends IndexEntryChangeOptionsParmHandler
{

}
