package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
 * @selverix.parm
 */
public class ViewerPreferencesParm extends ViewerPreferencesParmHandler
{
}
