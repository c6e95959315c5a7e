/*
 * Concrete subclass of DocInfoParmHandler that adds only a constructor calling the base one.
 */
package com.selverix.d2e.parm;

public class DocInfoParm extends DocInfoParmHandler {

    public DocInfoParm() {
        super();
    }

}
