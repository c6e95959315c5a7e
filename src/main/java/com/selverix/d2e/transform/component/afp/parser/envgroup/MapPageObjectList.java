/*
 * Reads consecutive MPO records, parsing entries from each until its bytes run out, and indexes
 * them by id for lookup by int or Integer. It stops on the first non-MPO record with the next read
 * suppressed, so the caller's following readNextRecord keeps that record.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.io.Serializable;
import java.util.HashMap;

public class MapPageObjectList implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.j");

    /**
     * Keyed by each entry's id; a later entry with the same id replaces an earlier one, and
     * entries without an id share key 0.
     */
    private final HashMap byId = new HashMap();

    public MapPageObjectList(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        if (afpRecord.currentSfid == Sfid.MPO)
        {
            while (afpRecord.currentSfid == Sfid.MPO)
            {
                while (afpRecord.getBytesLeft() > 0)
                {
                    MapPageObject mapPageObject = new MapPageObject(afpRecord);
                    byId.put(mapPageObject.getIdKey(), mapPageObject);
                }
                afpRecord.readNextRecord();
            }
        }
        afpRecord.skipNextRead();
    }
    
    public MapPageObject getByIdInt(int id)
    {
        return (MapPageObject) byId.get(IntFactory.valueOf(id));
    }
    
    public MapPageObject getById(Integer id)
    {
        return (MapPageObject) byId.get(id);
    }
}
