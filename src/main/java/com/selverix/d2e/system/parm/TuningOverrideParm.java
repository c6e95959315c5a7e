package com.selverix.d2e.system.parm;

/**
 * Defines the concrete class for parameter TuningOverrideParm.
 */
public class TuningOverrideParm extends TuningOverrideParmHandler
{
    // Add custom code here, in separator comment blocks.
    // Do not alter methods and variables already defined.

// ---------- CUSTOM CODE SECTION BEGINS(TuningOverrideParm) ----------

// ---------- CUSTOM CODE SECTION ENDS(TuningOverrideParm) ----------

}
