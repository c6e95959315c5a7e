package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Title: GridParm
 * Description: This classe defines an instance of the GridParm parameter object.
 *
 * This class extends GridParmHandler, which defines the State of the
 * object called the parms, without adding anything of its own.
 */

public class GridParm extends GridParmHandler {
    /**
     * Adds no state of its own, so all Grid properties and their defaults come from
     * GridParmHandler's field initializers and constructor.
     */
    public GridParm() {
        super();
    }
}
