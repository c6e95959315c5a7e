package com.selverix.d2e.system.parm;

/**
 * Defines the concrete class for parameter VectorParameterParm.
 */
public class VectorParameterParm extends VectorParameterParmHandler
{
    // Add custom code here, in separator comment blocks.
    // Do not alter methods and variables already defined.

// ---------- CUSTOM CODE SECTION BEGINS(VectorParameterParm) ----------

// ---------- CUSTOM CODE SECTION ENDS(VectorParameterParm) ----------

}
