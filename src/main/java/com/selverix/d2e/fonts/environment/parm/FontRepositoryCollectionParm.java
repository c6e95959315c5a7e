package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.FileDefList;

import java.util.List;

public class FontRepositoryCollectionParm extends FontRepositoryCollectionParmHandler
{
    // default constructor suffices

    /**
     * Removes specified repository locations
     *
     * @param repositoryLocations a list of location names to be removed
     */
    public void removeRepositoryEntry(List repositoryLocations)
    {
        // Each name is looked up afresh after any earlier removal, so shifting indices do no harm;
        // names with no match are skipped, and a name matching several entries loses only the
        // first of them.
        for (int i = 0; i < repositoryLocations.size(); i++)
        {
            String targetLocation = (String)repositoryLocations.get(i);

            // find associated repository entry
            int nIx = findRepositoryEntryIndexByName(targetLocation);

            // remove matching repository entry from the system
            if (nIx >= 0)
            {
                // Goes straight to the handler's index-based removal, since this class overloads
                // the name with a List parameter.
                super.removeRepositoryEntry(nIx);
            }
        }
    }

    /**
     * Attempts to find a repository entry for the named repository
     *
     * @param name name of the repository entry to be located
     * @return index of repository entry if found, -1 otherwise
     */
    public int findRepositoryEntryIndexByName(String name)
    {
        int nRepEntryCount = super.getRepositoryEntryCount();

        for (int nLoop = 0; nLoop < nRepEntryCount; ++nLoop)
        {
            FontRepositoryEntryParm repEntry = super.getRepositoryEntry(nLoop);
            FileDefList fdList = repEntry.getFileDefList();

            // Entries with no file definitions have no location and can never match, so they are
            // skipped instead of failing on getEntry(0).
            if (fdList == null || fdList.getEntryCount() <= 0)
            {
                continue;
            }

            // only the first location of each entry is compared
            if (fdList.getEntry(0).getLocation().equals(name))
            {
                // The first match wins, so duplicate locations always resolve to the lowest index.
                return nLoop;
            }
        }

        return -1;
    }

    /**
     * Does the collection contain a repository for the specified location
     *
     * @param repositoryLocation a font repository location
     *
     * @return true if there is a font repository associated with the specified location
     */
    public boolean containsRepositoryForLocation(String repositoryLocation)
    {
        // A null location throws when compared against the first entry that has a location, and
        // with no such entry it simply returns false.
        return findRepositoryEntryIndexByName(repositoryLocation) >= 0;
    }
}
