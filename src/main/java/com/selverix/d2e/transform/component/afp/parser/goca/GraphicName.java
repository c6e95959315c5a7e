/*
 * Reads the object name from a BGR record after checking its SFID, logs it when the debug context
 * is enabled, and exposes it through getGraphicName.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class GraphicName
{
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.a");


    private final String graphicName;


    public GraphicName(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();

        int level = afpRecord.getCurrentLevel();

        // Verify sfid
        afpRecord.verifySfid(Sfid.BGR);

        // [variable] Graphic data object name
        graphicName = afpRecord.readString();

        // Guards the string concatenation so it is only built when the context is enabled.
        if (debug.isEnabled())
        {
            debug.log(9, level, "Graphic data object name is \"" + graphicName + "\"");
        }

        debug.exit();
    }


    public String getGraphicName()
    {
        return graphicName;
    }
}
