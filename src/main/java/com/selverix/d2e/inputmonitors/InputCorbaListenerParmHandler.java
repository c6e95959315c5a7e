/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selverix.d2e.inputmonitors;

public class InputCorbaListenerParmHandler 
{
}
