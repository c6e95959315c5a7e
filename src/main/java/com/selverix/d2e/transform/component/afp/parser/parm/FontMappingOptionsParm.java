/*
 * Concrete, empty subclass that makes the abstract font mapping handler instantiable.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class FontMappingOptionsParm extends FontMappingOptionsParmHandler
{

}
