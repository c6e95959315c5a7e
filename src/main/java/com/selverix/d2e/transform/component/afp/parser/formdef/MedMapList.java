package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * MedMapList is the container for all of the media maps found within a form
 * definition.<br>
 */
public class MedMapList implements Serializable
{

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".m");

    /**
     * Holds one empty medium map, so the first and last lookups return it, not null.
     */
    protected static final MedMapList EMPTY = new MedMapList();

    private ArrayList medMaps = new ArrayList();


    /**
     * Process BMM into a list of embedded medmaps.
     */

    public MedMapList(
            AfpRecord afpRecord,
            FormDef formDef)
            throws UserNotifiableException
    {

        debugContext.entry();
        afpRecord.getCurrentLevel();

        // While there are BMM records, process them and
        // add the medmap to the container.
        while (afpRecord.currentSfid == Sfid.BMM) {
            MedMap medMap = new MedMap(afpRecord, formDef);
            medMaps.add(medMap);
            // The map constructor ends on its end record, so one more read reaches the next map.
            afpRecord.readNextRecord();
        }

    }


    /**
     * Creates an empty instance.
     * Should only be called when creating EMPTY.
     * Setters and getters not setup to handle null.
     */

    public MedMapList()
    {

        // Public, so any instance made this way starts with the shared empty map already in it.
        medMaps = new ArrayList(1);
        medMaps.add(MedMap.EMPTY);
    }


    /**
     * Adds a MedMap to the end of the list.
     * @param medMap
     *            The MedMap to add for a usage of AFP resources.
     */

    public void addMedMap(MedMap medMap)
    {

        medMaps.add(medMap);

    }


    /**
     * Gets a MedMap with a specific name from the list
     * @param name
     *            The name of a MedMap
     * @return the MedMap if found or null if not found
     */

    public MedMap findMedMap(String name)
    {

        MedMap retVal = null;
        ListIterator mi = medMaps.listIterator();
        while (mi.hasNext()) {
            MedMap medMap = (MedMap)mi.next();
            // Exact, case sensitive match; the first of several maps with the same name wins, and
            // a null header name throws.
            if (medMap.getHeader().getName().equals(name)) {
                retVal = medMap;
                break;
            }
        }

        return retVal;

    }


    /**
     * Get the first MedMap in the list, if any
     * @return the First medMap or null if there are no medmaps
     */

    public MedMap getFirstMedMap()
    {

        MedMap medMap = null;
        if (medMaps.size() > 0) {
            medMap = (MedMap)medMaps.get(0);
        }
        return medMap;
    }


    /**
     * Get the last MedMap in the list, if any
     * @return the last medMap or null if there are no medmaps
     */

    public MedMap getLastMedMap()
    {

        MedMap medMap = null;
        if (medMaps.size() > 0) {
            medMap = (MedMap)medMaps.get(medMaps.size() - 1);
        }
        return medMap;
    }


    /**
     * Get the MedMap after medmap; null if it was the last one.
     * @return Returns null if there are no more medmaps after the input one
     */

    public MedMap getNextMedMap(MedMap medMap)
    {

        MedMap nextMedMap = null;
        // Uses equals, which is not overridden here, so only the same instance is found.
        int posn = medMaps.indexOf(medMap);
        if (posn != -1 && posn + 1 < medMaps.size()) {
            nextMedMap = (MedMap)medMaps.get(posn + 1);
        }
        return nextMedMap;
    }


    /**
     * List iterator over the medMaps.
     */
    public ListIterator medMapIterator()
    {

        return medMaps.listIterator();
    }


    /**
     * Returns a brief dump of the medmaps in the list.
     */

    @Override
    public String toString()
    {

        StringBuffer result =
                new StringBuffer(100);

        int allocatedSize = (medMaps == null)
                ? 0
                : medMaps.size();

        result.append("Count=").append(allocatedSize);

        for (int i = 0; i < allocatedSize; i++) {
            MedMap medMap = (MedMap)medMaps.get(i);
            result.append(" ");
            if (medMap != null) {
                result.append(medMap.getHeader().getName());
            }
            else {
                result.append("null");
            }
        }

        return result.toString();
    }


}
