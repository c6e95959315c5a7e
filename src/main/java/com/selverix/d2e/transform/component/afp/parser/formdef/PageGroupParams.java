/*
 * Builds page group positions from a PGP2 or PGP1 record, or, when the current record is neither,
 * takes them from the FormDef's medium map section. PGP2 yields one PageGroup per position in the
 * record, and PGP1 yields a single position from two 3-byte offsets. In the fallback path
 * skipNextRead keeps the current record for the next parser. getPosition maps page numbers onto
 * the positions cyclically.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PageGroupParams implements Serializable
{
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.z");

    /**
     * Shared instance, marked defined, with a single PageGroup.DEFAULT position built by the
     * private constructor.
     */
    final protected static PageGroupParams defaultInstance = new PageGroupParams();

    /**
     * False only in the fallback case without a FormDef, where positions is also null.
     */
    private final boolean defined;
    private final PageGroup[] positions;


    public PageGroupParams(AfpRecord afpRecord, FormDef fd) throws UserNotifiableException
    {
        debug.entry();

        int level = afpRecord.getCurrentLevel();

        if (afpRecord.currentSfid == Sfid.PGP2)
        {
            // [1] Number of positions
            afpRecord.verifyBytesLeftAtLeast(11);

            // Each position takes at least 10 bytes after one count byte; for example 31 bytes left
            // hold at most (31 - 1) / 10 = 3 positions.
            PageGroup[] read = new PageGroup[(afpRecord.getBytesLeft() - 1) / 10];

            // Skips the count byte; the number of positions comes from the bytes actually parsed,
            // not from this count.
            afpRecord.incrementPosition(1);

            // [x * 10] Page group positions
            int i = 0;

            // Reads until the record is used up, so the number of PageGroup objects read must not
            // exceed read.length, or the store below throws ArrayIndexOutOfBoundsException.
            while (afpRecord.getBytesLeft() > 0)
            {
                PageGroup pageGroup = new PageGroup(afpRecord);

                read[i++] = pageGroup;
            }

            // Trims the array to the i positions actually read.
            positions = java.util.Arrays.copyOf(read, i);
            int cPositions = positions.length;

            // With three or more positions, every position's orientation is forced to 0.
            if (cPositions > 2)
            {
                // Page group orientations not allowed for more
                // than two pages

                for (PageGroup pageGroup : positions)
                {
                    pageGroup.setPgOrient(0);
                }
            }

            defined = true;
        }
        else if (afpRecord.currentSfid == Sfid.PGP1)
        {
            // [6]  XmOset and YmOset
            afpRecord.verifyBytesLeftAtLeast(6);

            positions = new PageGroup[1];

            // [3]  XmOset
            int mmdX = afpRecord.getMvsUInt3(0);
            // [3]  YmOset
            int mmdY = afpRecord.getMvsUInt3(3);

            // Both offsets must lie in 0..32767; for example an XmOset of 40000 is rejected.
            if (mmdX < 0 || mmdX > 32767)
            {
                throw new BadSfidException(afpRecord, "Pgp1: XmOset is " + mmdX + ", should be from 0 to 32767");
            }
            if (mmdY < 0 || mmdY > 32767)
            {
                throw new BadSfidException(afpRecord, "Pgp1: YmOset is " + mmdY + ", should be from 0 to 32767");
            }

            positions[0] = new PageGroup(mmdX, mmdY);

            defined = true;
        }
        else    // PGP was not found, taking default defined in the MediumMap
        {
            if (fd != null)
            {
                PageGroupParams mmdPageGroupParams = fd.getMediumMapSection();
                if (mmdPageGroupParams.defined)
                {
                    defined = mmdPageGroupParams.defined;
                    // Shares the medium map's array itself, so both objects refer to the same
                    // PageGroup objects.
                    positions = mmdPageGroupParams.positions;
                    // The current record is not a PGP, so it is kept for the next read.
                    afpRecord.skipNextRead();
                }
                else
                {
                    throw new BadSfidException(afpRecord, "PGP: PGP not found in either DEG or Medium Map");
                }
            }
            else
            {
                // Set to default
                positions = null;
                defined = false;
                afpRecord.skipNextRead();
            }
        }

        if (debug.isEnabled(9, level))
        {
            debug.log(9, level, toString());
        }

        debug.exit();
    }


    private PageGroupParams()
    {
        defined = true;
        positions = new PageGroup[1];
        positions[0] = PageGroup.DEFAULT;
    }


    public int getPositionCount()
    {
        return positions.length;
    }


    public PageGroup getPosition(int p)
    {
        // Page numbers are 1-based and wrap around. With 3 positions, p=1 gives index 0, p=3 gives
        // index 2 and p=4 gives index 0 again, and any p of 0 or less maps to index 0.
        return positions[Math.max(0, p - 1) % positions.length];
    }


    public boolean getDefined()
    {
        return defined;
    }


    public String toString()
    {
        return "isDefined: " + defined;
    }
}
