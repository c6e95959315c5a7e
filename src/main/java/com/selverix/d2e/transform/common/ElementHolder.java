package com.selverix.d2e.transform.common;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;

/**
 * Implemented by the parts of the XIF model (elements, forms, fonts, vector segments) that can
 * save their state into the parm handler that represents them in an exported XIF document.
 */
public interface ElementHolder
{
   /**
    * Saves the state of this holder into the given parm handler. The handler must be of the parm
    * type that belongs to the implementing class.
    * 
    * @param parmHandler the parm to fill
    * @throws ParmException if a value cannot be set
    */
   public void saveIntoParm(ParmHandler parmHandler)
      throws ParmException;
}
