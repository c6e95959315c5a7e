/*
 * Concrete callback parser parameter handler; all of its behaviour comes from
 * CallbackParserParmHandler.
 */
package com.selverix.d2e.transform.component.callback.parser.parm;

public class CallbackParserParm
extends CallbackParserParmHandler
{

}
