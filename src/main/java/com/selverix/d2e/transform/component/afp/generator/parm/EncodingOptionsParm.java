/*
 * Instantiable form of the abstract encoding options handler; it adds no members.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class EncodingOptionsParm extends EncodingOptionsParmHandler
{

}
