package com.selverix.d2e.transform.component.afp.generator.parm;

/**
 *  The input resources parm is used to define the file directories
 *  where resources such as fonts, form definitions, page segments,
 *  overlays and objects are found.
 */

public class InputResourcesParm extends
                                InputResourcesParmHandler
{
}
