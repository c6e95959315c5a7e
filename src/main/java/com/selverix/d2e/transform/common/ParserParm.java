package com.selverix.d2e.transform.common;

import com.selverix.d2e.parm.ParmHandler;

/** ParserParm is the abstract base class for all parser parm classes
 * <p>
 * ParserParms provide a class to hold parameters for a specific parser
 * class. These are used to define the input specification and any
 * other parms for the parsing process.
 */
public abstract class ParserParm extends ParmHandler {

}
