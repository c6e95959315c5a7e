/*
 * Concrete parm type for the scripting component; every member is inherited from
 * XdcScriptParmHandler.
 */
package com.selverix.d2e.xdc.component.scripting.parms;

public class XdcScriptParm extends XdcScriptParmHandler
{

}
