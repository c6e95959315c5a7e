package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Begin Resource Group record
 *
 */
public class BeginResourceGroup {
    
    /** Debug context for this class */
    private static final DebugContext      dc            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.b");

    /**
     * This ends as the FQN type 0x01 name when one is present, otherwise the name read from the
     * record.
     */
    private final String name;
    private final ArrayList documentNames = new ArrayList(); // String objects

    /**
     * class BeginResourceGroup()
     * 
     *   The constructor parses a BRG.
     *      
     * Parameters:      record - the record to parse
     *        
     * Regular return:  none
     * 
     * Error return:    UserNotifiableException
     */
    public BeginResourceGroup(AfpRecord record) throws UserNotifiableException {
        DebugContext dcEntry = dc;
        dcEntry.entry();
        int level = record.getCurrentLevel();
        
        String         tmpName;
        int            tripletLength;
        int            tripletType;
        int            bytesLeft;

        /*
         * Check record type
         */
        record.verifySfid(Sfid.BRG);

        /*
         * Read in resource group name
         */
        tmpName = record.readString();
        
        /*
         * If the record contains the reserved part, skip it and parse the
         * triplets. The name is overridden if an FQN triplet of type 0x01 is
         * found, FQN triplets of type 0x83 are collected as document names.
         */
        if (record.getBytesLeft() > 8) 
        {
            /*
             * Skip over Reserved parameter range
             */
            record.incrementPosition(8);

            /*
             * Loop as long as more than two bytes are left in this record,
             * process triplets
             */
            while ((bytesLeft = record.getBytesLeft()) > 2) 
            {
                // Length and type are read at offsets 0 and 1 from the current position without
                // advancing it. The triplet parser below reads from the same start.
                tripletLength = record.getUByte(0x00);
                tripletType = record.getUByte(0x01);

                /*
                 * Minimum triplet length is 2, the length (1 byte) and the type
                 * are both mandatory
                 */
                if (tripletLength < 2) 
                {
                    /*
                     * Stop quietly.
                     */
                    break;
                } 
                else if (tripletLength > bytesLeft) 
                {
                    // This throws when the triplet claims more bytes than remain. Example: length
                    // 20 with 12 bytes left.
                    throw new BadSfidException(record,
                                               "Bad triplet length: " + tripletLength + " bytes (" + bytesLeft
                                                       + " bytes available)");
                } 
                else 
                {
                    switch (tripletType) 
                    {
                        case 0x02: /* Fully Qualified Name */

                            // Unknown triplet types fall through the switch and are skipped by
                            // their length.
                            FullyQualifiedNameTriplet fqnt = new FullyQualifiedNameTriplet( record );
                            
                            int tripletType1 = fqnt.getFqnType();

                            // If several type 0x01 FQNs appear, the last one wins.
                            if (tripletType1 == 0x01) {
                                // Resource Group Name
                                tmpName = fqnt.getFqName();
                            } else if (tripletType1 == 0x83) {
                                // Document Component Name
                                this.documentNames.add(fqnt.getFqName());
                            } else {
                                AfpParserMessages.issueUnexpectedFqnNameType(      record.getLogHandler(),
                                                                                   Translate.intToHexString(fqnt.getFqnType()),
                                                                                   record.getCurrentSfid().toString(),
                                                                                   record.getRecordCount());
                            }
                            break;
                    }

                    /*
                     * Skip to the end of the triplet and process the next one
                     */
                    record.incrementPosition(tripletLength);
                }
            }
        }

        this.name = tmpName;
        
        if (dcEntry.isEnabled(9, level))
            dcEntry.log(9, level, this.toString());
        dcEntry.exit();
    }

    /**
     * method getName()
     * 
     *   Access method
     *      
     * Parameters:      none
     *      
     * Regular return:  resource name 
     * 
     * Error return:    none
     */
    public String getName() {
        String result = name;
        
        return result;
    }

    /**
     * method getDocumentNames()
     * 
     *   Access method
     *      
     * Parameters:      none
     *      
     * Regular return:  document component names list 
     * 
     * Error return:    none
     */
    public ArrayList getDocumentNames() {
        // This returns the live list, not a copy; callers share and can change it.
        ArrayList result = documentNames;
        
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("name: \"");
        sb.append(name);
        sb.append("\"");
        
        if (documentNames.size() > 0)
        {
            sb.append(", document names:");

            for (Iterator iter = documentNames.iterator();iter.hasNext();)
            {
                sb.append(" \"");
                sb.append((String)iter.next());
                sb.append("\"");
            }
        }
        return sb.toString();
    }
}
