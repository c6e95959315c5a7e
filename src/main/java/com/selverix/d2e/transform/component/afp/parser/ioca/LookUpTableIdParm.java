package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Look-up table ID parameter: one data byte that must be zero.
 */
public class LookUpTableIdParm extends IpdBase {

    public int lookUpTableId;

    /**
     * Constructor
     * 
     * @param codeName
     *            the name of the code function that created this object
     * @param r
     *            the AfpRecord that holds the raw data
     * @throws BadSfidException
     *             if the parameter is malformed in some manner
     */
    public LookUpTableIdParm(String codeName, AfpRecord r) throws BadSfidException {

        // Do base stuff
        super(codeName, r);

        // Check length
        validateEquals("LookUp Table ID Parameter", this.length, 1);

        // Extract Lut
        this.lookUpTableId = r.getUByte(2);

        // Verify it matches
        validateEquals("LookUp Table ID", this.lookUpTableId, 0);

    }

    /**
     * @return the lookUpTableId
     */
    public int getLookUpTableId() {
        return this.lookUpTableId;
    }

}
