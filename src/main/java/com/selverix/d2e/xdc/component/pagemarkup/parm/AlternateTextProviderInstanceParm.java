package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
* This class defines the alternate text provider instance.
*  
*/
public class AlternateTextProviderInstanceParm extends AlternateTextProviderInstanceParmHandler
{

}
