package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
 * Parm class for com.selverix.d2e.xdc.component.pagemarkup.parm.CurrencyFormatterParm
 * 
 * <p>This is the class you should make instances of.</p>
 */
public class CurrencyFormatterParm
	extends CurrencyFormatterParmHandler
{
}
