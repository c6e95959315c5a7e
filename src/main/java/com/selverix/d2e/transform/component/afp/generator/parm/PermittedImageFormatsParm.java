/*
 * Concrete parm class that adds nothing to the abstract PermittedImageFormatsParmHandler, so the
 * handler can be instantiated.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class PermittedImageFormatsParm extends PermittedImageFormatsParmHandler
{

}
