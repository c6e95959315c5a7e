/*
 * Concrete subclass with no members of its own, making LinearizationParmHandler instantiable.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class LinearizationParm extends LinearizationParmHandler
{
}
