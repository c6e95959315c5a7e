package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.FileDef;

/**
 * This is parmhandler class that will extend the LoadRunnerAppOutputParmHandler class
 */

public class LoadRunnerAppOutputParm extends LoadRunnerAppOutputParmHandler {

	
	
	/**
	 * 
	 * @return The String that has the fd Output location
	 */
	
	public String getFdOutputLocation(boolean getDirectives) {
		 // Only the first entry of the output list is used; later entries are ignored.
		 int startIndex = 0;
		 String outputLocation = "";
		 
		 // A null or empty list gives an empty string rather than null.
		 if (this.m_fdOutput != null && this.m_fdOutput.getEntryCount() > 0) {
		      
		      FileDef filedef = m_fdOutput.getEntry(startIndex);
		      if (getDirectives){
		    	  // With getDirectives set, the directives text is placed directly before the
		    	  // location with no separator.
		    	  outputLocation=filedef.getDirectives()+filedef.getLocation(); 
		      } else {
		    	  outputLocation=filedef.getLocation(); 
		      }
		      
		    }
		  		    
		    
		  return outputLocation;
		  
	}
	
	/**
	 * 
	 *@return The String that has the fd VerifyOutput Location
	 */
	
	public String getFdVerifyOutputLocation() {
		 
		 
		 String outputVerifyLocation = "";
		 // startIndex stays 0, so the check below always takes the location-only branch and
		 // directives are never added.
		 int startIndex=0;
		 
		 if (this.m_fdVerifyOutput != null && this.m_fdVerifyOutput.getEntryCount() > 0) {
		      
		      FileDef filedef = m_fdVerifyOutput.getEntry(startIndex);
		      if (startIndex!=0){
		    	  outputVerifyLocation=filedef.getDirectives()+filedef.getLocation(); 
		      } else {
		    	  outputVerifyLocation=filedef.getLocation(); 
		      }
		      
		    }
		  		    
		    
		  return outputVerifyLocation;
		  
	}
	
	
}
