/*
 * Concrete, empty subclass that makes the abstract handler instantiable.
 */
package com.selverix.d2e.inputmonitors.parm;

public class InputCorbaListenerParm extends InputCorbaListenerParmHandler
{
}
