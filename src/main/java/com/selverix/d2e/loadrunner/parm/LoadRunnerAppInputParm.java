package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.FileDef;

/**
 * This custom parameter class is used to extract input file names
 * from an Application entry
 *
 */
public class LoadRunnerAppInputParm extends LoadRunnerAppInputParmHandler {

 /**
  * Constructor
  */
  public LoadRunnerAppInputParm() {
    super();
  }


  /**
   * This method will return the first input file as determined by
   * the <Inputs> and <inFiles> tags
   */
  public String getFdInputLocation(boolean withDirectives){

    String inputFileLocation = "";

    if(super.m_fdInput != null && super.m_fdInput.getEntryCount() > 0) {

      // get first <Inputs> entry if it exists
      FileDef fileDef = super.m_fdInput.getEntry(0);

      if (withDirectives){
        // with Directives
        inputFileLocation = fileDef.getDirectives() + fileDef.getLocation();
      }
      else {
        // without Directives
        inputFileLocation = fileDef.getLocation();
      }
    }

    return inputFileLocation;
  }
} // end of class
