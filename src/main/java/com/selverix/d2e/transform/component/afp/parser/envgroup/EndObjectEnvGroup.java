/*
 * Checks that the current record is an EOG and reads a string from it as the group's name, which
 * getName returns.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EndObjectEnvGroup implements Serializable
{
    private static final DebugContext debugContext = Debug.getInstance().getContext("com.selverix.transform.afp.parser.envgroup.Eog");

    private String name;

    public EndObjectEnvGroup(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.EOG);
        // The name is whatever readString yields from the current position; its length and content
        // are not checked here.
        name = afpRecord.readString();

        debugContext.exit();
    }

    public String getName()
    {
        return name;
    }
}
