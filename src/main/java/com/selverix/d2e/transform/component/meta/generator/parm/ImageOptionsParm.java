/*
 * Concrete image-options parameter type with no members of its own.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

public class ImageOptionsParm extends ImageOptionsParmHandler
{
}
