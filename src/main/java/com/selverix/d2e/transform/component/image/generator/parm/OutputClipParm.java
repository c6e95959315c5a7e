package com.selverix.d2e.transform.component.image.generator.parm;

/**
	Use this class when creating and manipulating parms in code.
	The OutputClipParmHandler base class contains the implementation details.
**/

public class OutputClipParm extends OutputClipParmHandler
{
}
