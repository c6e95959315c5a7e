/*
 * Verifies the current record's SFID before reading, so a wrong record fails before any string is
 * read; the name read afterwards is logged at level 9.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * ObjectEnvGroupName
 *
 *  Object environment group name, read from the BOG structured field.
 *
 */
public class ObjectEnvGroupName implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.c");

    /**
     * Set once in the constructor from readString and not checked for emptiness.
     */
    private String name;

    public ObjectEnvGroupName(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.BOG);

        name = afpRecord.readString();
        // The isEnabled check skips building the quoted log message when level 9 is off.
        if (debugContext.isEnabled(9, indentLevel))
        {
            debugContext.log(9, indentLevel,
                    "Object Environment Group name is \"" + name + "\"");
        }

        debugContext.exit();
    }

    public String getName()
    {
        return name;
    }
}
