package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * End Resource Group
 *
 */
public class EndResourceGroup {
    
    /** Debug context for this class */
    private static final DebugContext      dc            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.d");

    private final String name;

    /**
     * class EndResourceGroup()
     *
     *   The constructor parses an ERG. If a FQN triplet is found, this has to
     *   be used to set the name.
     *      
     * Parameters:      record - the record to parse
     *        
     * Regular return:  none
     * 
     * Error return:    UserNotifiableException
     */
    public EndResourceGroup(AfpRecord record) throws UserNotifiableException {
        DebugContext dcEntry = dc;
        dcEntry.entry();
        int level = record.getCurrentLevel();
        int            tripletLength;
        int            tripletType;
        String         rgName;

        /*
         * Check record type
         */
        record.verifySfid(Sfid.ERG);

        /*
         * Read in the name
         */
        rgName = record.readString();

        /*
         * if the record does not contain the reserved part, use the name we
         * have
         */
        if (record.getBytesLeft() > 8) 
        {
            /*
             * Skip over Reserved parameter range
             */
            record.incrementPosition( 8);

            /*
             * Get tripletLength and ID
             */
            TripletBase triplet = record.createTriplet();
            tripletLength = triplet.getLength();
            tripletType = triplet.getType();

            switch (tripletType) 
            {
                case 0x02: // Fully Qualified Name

                    // The cast assumes createTriplet returns a FullyQualifiedNameTriplet for type
                    // 0x02.
                    FullyQualifiedNameTriplet fqnt = (FullyQualifiedNameTriplet)triplet;

                    // Only FQN type 0x01 replaces the name. Other types are reported and the plain
                    // name is kept.
                    if (fqnt.getFqnType() == 0x01) {
                        rgName = fqnt.getFqName();
                    } else {
                        AfpParserMessages.issueUnexpectedFqnNameType(      record.getLogHandler(),
                                                                            Translate.intToHexString(fqnt.getFqnType()),
                                                                            record.getCurrentSfid().toString(),
                                                                            record.getRecordCount());
                    }

                    break;
            }
        }
        this.name = rgName;
        
        if (dcEntry.isEnabled(9, level))
            dcEntry.log(9, level, this.toString());
        dcEntry.exit();
    }

    
    public String getName() {
        String result = name;
        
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
        
        return sb.toString();
    }
}
