/*
 * Holds a NOP of type RvcMap whose values are encoded names. It is built from a record or from the
 * text passed by AbstractNop.create, and is then extended through addValue or addFormdefName,
 * which skip duplicates before writeTo emits the values.
 */
package com.selverix.d2e.transform.component.afp.common.nop;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;

import java.util.Hashtable;

public class FormdefNameNop extends AbstractNop {

    public static final String formdefNamePrefix = "FormdefName";

    /**
     * This table is created on first use and holds only values added through addValue. Values
     * parsed at construction are not in it, so addValue can still append a copy of one of them.
     */
    private Hashtable names = null;

    public FormdefNameNop(AfpRecord afpRecord) {
        super.setType(NopType.rvcMap);
        super.parseFrom(afpRecord);
    }

    // called by super.create
    public FormdefNameNop(String nopWithoutMarker) {
        super.setType(NopType.rvcMap);
        super.parseValues(nopWithoutMarker);
    }

    // adds the encoded value once, ignoring duplicates
    public synchronized void addValue(String typeAndName) {
        if (names == null) {
            names = new Hashtable();
        }
        String encodedTypeAndName = encode(typeAndName);
        if (names.get(encodedTypeAndName) == null) {
            values.add(encodedTypeAndName);
            names.put(encodedTypeAndName, encodedTypeAndName);
        }
    }

    public synchronized void addFormdefName(String name) {
        // For example, "X" becomes "FormdefName-X", which encode leaves as is because every
        // character in it is safe.
        String rv = formdefNamePrefix + "-" + name;
        addValue(rv);
    }
}
