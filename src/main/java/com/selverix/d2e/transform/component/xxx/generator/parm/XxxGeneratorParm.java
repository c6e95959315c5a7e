/*
 * Instantiable subclass of the abstract XxxGeneratorParmHandler that adds no members;
 * XxxGenerator.getParameters casts to it.
 */
package com.selverix.d2e.transform.component.xxx.generator.parm;

public class XxxGeneratorParm extends XxxGeneratorParmHandler {
  //----------------------------------------------------------------------------
  // Constructors
  public XxxGeneratorParm()
  {
    super();
  }
  
}
