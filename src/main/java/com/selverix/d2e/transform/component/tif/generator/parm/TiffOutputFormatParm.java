package com.selverix.d2e.transform.component.tif.generator.parm;

/**
 * Concrete output-format parameter that adds no state of its own; all behaviour comes from
 * TiffOutputFormatParmHandler.
 */
public class TiffOutputFormatParm extends TiffOutputFormatParmHandler
{
	//Persistent State ========================================================
	//---No end-user state


	//Change Management =======================================================
	//---No end-user state.


	//Initialization ==========================================================
	//---No end-user state.


	//Activation ==============================================================
	//---No end-user state.


	// IObject ================================================================
	//---No end-user state.


	// IReportable =============================================================
	//---No end-user state.

}
