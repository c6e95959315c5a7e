package com.selverix.d2e.transform.component.txt.generator.parm;

/**
 * Concrete parameter class for TextGenerator; all fields and logic are inherited from the handler.
 */
public class TextGeneratorParm extends TextGeneratorParmHandler {
  //----------------------------------------------------------------------------
  // Constructors
  public TextGeneratorParm()
  {
    // This class has no state of its own; the handler constructor builds every field through
    // privateInit.
    super();
  }
  
}
