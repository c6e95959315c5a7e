/*
 * Concrete, instantiable form of the abstract null output generator parameter handler; it adds no
 * members.
 */
package com.selverix.d2e.transform.component.nulloutput.generator.parm;

public class  NullOutputGeneratorParm 
		extends  NullOutputGeneratorParmHandler {
}
