package com.selverix.d2e.transform.common;

import com.selverix.d2e.parm.ParmHandler;

/** GeneratorParm is the abstract base class for all generator parm classes
 * <p>
 * GeneratorParms provide a class to hold parameters for a specific generator
 * class. These are used to define the type, content and style of formatting
 * for the generator.
 */
public abstract class GeneratorParm extends ParmHandler {

}
