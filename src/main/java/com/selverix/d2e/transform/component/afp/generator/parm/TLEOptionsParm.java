package com.selverix.d2e.transform.component.afp.generator.parm;

/**
 * A class to contain the TLEOptions parameter values.
 */
public class TLEOptionsParm
    extends TLEOptionsParmHandler
{

    // ==============================================================
    // CONSTRUCTORS
    // ==============================================================

    /**
     * Constructor.
     */
    public TLEOptionsParm( )
    {
    }

}
