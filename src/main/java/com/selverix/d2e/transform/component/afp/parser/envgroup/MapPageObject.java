/*
 * Parses one entry of an MPO record from the current position: a two-byte length followed by
 * triplets. Each triplet is recognized by its type code and kept in a field. An FQN triplet of the
 * expected type supplies the name, and a local id triplet supplies the id, which is also boxed as
 * the key that MapPageObjectList stores the entry under. The record position ends just past the
 * last triplet.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FrequencyTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.LocalIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PageOverlayTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.IntFactory;

import java.io.Serializable;

public class MapPageObject implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.i");

    /**
     * Stays 0 when no type-36 triplet with the expected subtype is present.
     */
    private int id;
    /**
     * Boxed copy of id from IntFactory.valueOf, used as the map key by MapPageObjectList.
     */
    private Integer idKey;
    private String name;
    private CodePageTriplet fqnTriplet;
    private FullyQualifiedNameTriplet fontTriplet;
    private LocalIdTriplet layoutTriplet;
    private PageOverlayTypeTriplet extensionTriplet;
    private FrequencyTriplet mappingTriplet;

    public MapPageObject(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        // 11 bytes is the shortest entry accepted; the length field must also be at least 11 and
        // must fit within the bytes left.
        afpRecord.verifyBytesLeftAtLeast(11); // MPO with no triplets
        int length = afpRecord.getMvsUInt2(0);
        if (length < 11)
        {
            afpRecord.throwBadSfid(this);
        }
        afpRecord.verifyBytesLeftAtLeast(length);
        afpRecord.incrementPosition(2);

        // The length includes its own two bytes, so triplets occupy length minus 2 bytes; for
        // example, length 11 leaves room for one 9-byte triplet, which passes the check (9 is not
        // above 11 - 2) and brings remainingLength to 2, ending the loop.
        int remainingLength = length;
        while (remainingLength > 2)
        {
            TripletBase triplet = afpRecord.createTriplet();
            int tripletLength = triplet.getLength();
            // A zero or negative length would never reduce remainingLength, and a length past the
            // entry would run into the following bytes.
            if (tripletLength <= 0 || tripletLength > remainingLength - 2)
            {
                afpRecord.throwBadSfid(this);
            }
            switch (triplet.getType())
            {
            case 1:
                fqnTriplet = (CodePageTriplet) triplet;
                break;

            case 2:
                fontTriplet = (FullyQualifiedNameTriplet) triplet;
                // Only FQN type 132 sets the name; other types are reported through
                // AfpParserMessages and leave the name unchanged, which is null if no earlier
                // triplet set it.
                switch (fontTriplet.getFqnType())
                {
                case 132:
                    name = fontTriplet.decodeFqName(true);
                    debugContext.log(9, indentLevel, "MPO: name changed by Trip02, name={0}", name);
                    break;

                    
                default:
                    AfpParserMessages.issueUnexpectedFqnNameType(afpRecord.getLogHandler(), Translate.intToHexString(fontTriplet.getFqnType()), afpRecord.getCurrentSfid().toString(), afpRecord.getRecordCount());
                    break;
                }
                break;

            case 36:
                layoutTriplet = (LocalIdTriplet) triplet;
                // Only subtype TYPE_2 sets the id; other subtypes are reported with the same
                // unexpected-type message.
                switch (layoutTriplet.getType2())
                {
                case LocalIdTriplet.TYPE_2:
                    id = layoutTriplet.getLocalId();
                    debugContext.log(9, indentLevel, "MPO: id specified by Trip24, id={0}", id);
                    break;
                    
                default:
                    AfpParserMessages.issueUnexpectedFqnNameType(afpRecord.getLogHandler(), Translate.intToHexString(layoutTriplet.getType2()), afpRecord.getCurrentSfid().toString(), afpRecord.getRecordCount());                
                    break;
                }
                break;

            case 70:
                extensionTriplet = (PageOverlayTypeTriplet) triplet;
                break;

            case 71:
                mappingTriplet = (FrequencyTriplet) triplet;
                break;

            // Unknown triplet types are logged at level 1 and skipped by their length rather than
            // rejected.
            default:
                debugContext.log(1, indentLevel, "Unexpected triplet {0}", triplet.getType());
                break;
            }
            afpRecord.incrementPosition(triplet.getLength());
            remainingLength -= triplet.getLength();
        }
        
        idKey = IntFactory.valueOf(id);

        debugContext.exit();
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public Integer getIdKey()
    {
        return idKey;
    }
}
