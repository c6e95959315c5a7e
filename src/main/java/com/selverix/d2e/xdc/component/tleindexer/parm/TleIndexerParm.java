package com.selverix.d2e.xdc.component.tleindexer.parm;

import java.util.Iterator;
import java.util.Vector;

public class TleIndexerParm extends TleIndexerParmHandler {

    /**
     * Creates a vector of the string field names from the vector of
     * field name parm objects.
     *
     * @return Vector of string field names
     */
    public Vector getFieldNameVector() {
        // A new vector is built on each call, and names keep the configured order of the field
        // name parm list.
        Vector v = new Vector();
        Iterator iterator = super.m_fieldNamesVector.iterator();
        while(iterator.hasNext()) {
            FieldNameParm fParm = (FieldNameParm)iterator.next();
            v.add(fParm.getFieldName());
        }
        return v;
    }
}
