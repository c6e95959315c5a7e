package com.selverix.d2e.transform.component.afp.generator.parm;

//----------------------------------------------------------------------
//  PermittedImageObjectsParm class
//----------------------------------------------------------------------


public class PermittedImageObjectsParm extends PermittedImageObjectsParmHandler
{
}  // class
//EOF
