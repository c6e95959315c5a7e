package com.selverix.d2e.xdc.component.indexer.parm;

 /**
 * FilterPropertiesParm subclass 
*/
public class FilterPropertiesParm extends FilterPropertiesParmHandler
{
}
