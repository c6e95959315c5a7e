package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * End Resource
 *
 */
public class EndResource {
    
    /** Debug context for this class */
    private static final DebugContext      dc            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.c");

    private final String name;
    
    /**
     * class EndResource()
     *    
     *   The constructor parses an ER.
     *      
     * Parameters:      record - the record to parse
     *        
     * Regular return:  none
     * 
     * Error return:    UserNotifiableException
     */
    public EndResource(AfpRecord record) throws UserNotifiableException {
        // An ER carries only a name; no triplets are parsed.
        DebugContext dcEntry = dc;
        dcEntry.entry();
        int level = record.getCurrentLevel();
        // Check record type
        record.verifySfid(Sfid.ER);
        // verifySfid runs before the name read, so a wrong record type throws before any bytes are
        // consumed.
        this.name = record.readString();
        
        if (dcEntry.isEnabled(9, level))
            dcEntry.log(9, level, this.toString());
        dcEntry.exit();
        return;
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
