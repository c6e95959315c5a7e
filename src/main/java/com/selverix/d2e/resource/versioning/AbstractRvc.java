package com.selverix.d2e.resource.versioning;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.resource.IResourceVersionController;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.parm.RvcAttributesParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.translate.Translate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

/**
 * AbstractRvc provides common functionality needed to implement ResourceManager
 * versioning strategies.
 * <p>
 * The resource data is hashed (MD5) before a version key is looked up, so that
 * subclasses can use the hash value to recognise resource data they have seen
 * before.
 * <p>
 * Subclasses implement:
 * <ol>
 *   <li> <b>getExistingVersionKey(...)</b> : accepts a ResourceParameters object
 *        populated with job record, resource name, resource data, rvc type and
 *        hash value, and returns the version key already known for it, or null.
 *   <li> <b>assignNewVersionKey(...)</b> : invoked when getExistingVersionKey(...)
 *        returns <i>null</i>.  The new key is stored in the parameters and
 *        persistResource(...) is then called.
 * </ol>
 */
public abstract class AbstractRvc implements IResourceVersionController {
	/**
	 * One shared format for every instance; hash strings are uppercase hex with no separators,
	 * prefix or suffix.
	 */
	protected static Translate.HexFormatProperties HFP_HASHVALUE = setupHexFormatProps();

    protected LogMessageHandler m_messageHandler = new SystemOutLogMessageHandler();
    protected RvcAttributesParm m_attribParm;
    protected ParmHandler m_configParm;
    protected Properties m_jobVariables;
    
    /**
     * This has a void return type, so it is an ordinary method and not a constructor, and nothing
     * calls it during construction.
     */
    public void AbstractRvc() {
    
    }
    /**************************************************
    * IResourceVersionController methods
    **************************************************/    

    /**
     * Sets message handler
     * @parm messageHandler com.selverix.d2e.log.LogMessageHandler
     */
    public void setMessageHandler(LogMessageHandler messageHandler) {
    	m_messageHandler = messageHandler;
    }
    
    /**
     * Returns our message handler
     * @returns com.selverix.d2e.log.LogMessageHandler
     */
    public LogMessageHandler getLogMessageHandler() {
    	return m_messageHandler;
    }    

	/**
	 * Sets the job variables used to resolve variable references.
	 *
	 * @parm jobVariables - jobVariables for the currently executing job. 
	 */
	public void setJobVariables(Properties jobVariables) {
		m_jobVariables = jobVariables;
	}

	/**
	 * Returns the job variables.
	 */
	public Properties getJobVariables() {
		return m_jobVariables;
	}
    /**
     * Stores the attributes this resource version controller is started with.
     *
     * @parm parm com.selverix.d2e.system.parm.RvcAttributesParm
     */
    public void startRvc(RvcAttributesParm parm) throws Exception {
    	m_attribParm = parm;
    }
    /**
     * Called when the resource version controller is stopped.  Does nothing here.
     *
     * Parms: none
     * Returns: void
     */
    public void stopRvc() throws Exception {
    }
    /**
     * Notifies versioner that a job is starting.  Does nothing here.
     *
     * @parm jobrec JobRecord instance
     */
    public void jobStarting(JobRecord jobrec) throws Exception {
    }
    /**
     * Notifies versioner that a job is stopping.  Does nothing here.
     *
     * @parm jobrec JobRecord instance
     */    
    public void jobStopping(JobRecord jobrec) throws Exception {
    }
    /**
     * Determine the version id for a particular resource by collecting the
     * arguments into a ResourceParameters instance and passing it to
     * <i>determineVersionKeyOfResource(ResourceParameters)</i>.
     *
     * @parm jobrec JobRecord instance
     * @parm resourceName java.lang.String
     * @parm type com.selverix.d2e.resource.RvcType
     * @parm resourceData byte[]
     * @returns java.lang.String
     */
    public String determineVersionKeyOfResource(JobRecord jobrec,
                                                String resourceName,
                                                RvcType type,
												byte[] resourceData) 
    
        throws Exception {
        
        ResourceParameters parms = new ResourceParameters();
        
        parms.setJobRecord(jobrec);
        parms.setResourceName(resourceName);
        parms.setResourceData(resourceData);
        parms.setRvcType(type);
            
        return determineVersionKeyOfResource(parms);        
    }



	/**
	 * Determine the version id for a particular resource.
	 *
	 * @parm parms ResourceParameters instance which contains parameters
	 *             that are necessary to properly identify resources/resource
	 *             versions.
	 * @return java.lang.String
	 */
	public String determineVersionKeyOfResource(ResourceParameters parms) throws Exception {
	    // first, calculate the hashvalue for the resource data
	    // and store it in the resource parameters so that
	    // getExistingVersionKey() can use it without recalculating it.
	    
	    parms.setHashValue(calculateHashValue(parms.getResourceData()));

	    // if a previous version key exists for this resource, a non-null
	    // string value denoting that key is returned, otherwise null

	    String oldVersionKey = getExistingVersionKey(parms);

	    // A known key is returned without calling persistResource again, so an existing entry is
	    // not rewritten.
	    if (oldVersionKey != null) {
	    	// return that previous key value and don't do anything else
		    return oldVersionKey;
	    }
	       
		String newVersionKey = assignNewVersionKey(parms);

		// The key must be set before persistResource runs, because that method saves the key it
		// finds in parms.
		parms.setVersionKey(newVersionKey);

        // The boolean result of persistResource is ignored, so a false return still hands the new
        // key back to the caller.
        persistResource(parms);
        
		return newVersionKey;
	}


	/**
	 * Assigns a new version key for this set of resource parameters.
	 * @return java.lang.String
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	 */
	public abstract String assignNewVersionKey(ResourceParameters versionParms) throws Exception;

	/**
	 * Returns the existing version key for a resource/jobRecord combination or returns null.
	 * @return java.lang.String
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	 */
	 
	public abstract String getExistingVersionKey(ResourceParameters versionParms) throws Exception;


	/**
	 * Returns whether the resource described by versionParms exists.
	 * @return boolean
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	*/	
 	public abstract boolean doesResourceExist(ResourceParameters versionParms) throws Exception;



	/**
	 * Persists the resource by remembering versionParms.versionKey as well as the
	 * hash value, etc.
	 */
	public abstract boolean persistResource(ResourceParameters versionParms) throws Exception;

	/**************************************************
	* protected methods
	**************************************************/
	protected String calculateHashValue(byte[] resData) throws Exception {
	
        // Subclasses may override this to change the hash, but stored hashes must then match the
        // new form.
        return calculateMD5HashValue(resData);
	}

    protected String calculateMD5HashValue(byte[] resData) throws Exception {
        // If resData is null, the ByteArrayInputStream constructor fails, so resource data must be
        // present.
        InputStream is = new ByteArrayInputStream(resData);
        
        byte[] buffer = new byte[1024];
        
        MessageDigest md5Digest =
            MessageDigest.getInstance("MD5");
            
        int numRead;

        do {
            numRead = is.read(buffer);

            // A zero-length array gives -1 at once, so empty data produces the MD5 of no input.
            if (numRead > 0) {
                md5Digest.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        
        is.close();
        
        byte[] digest = md5Digest.digest();

        return Translate.bytesToHexString(HFP_HASHVALUE, digest);
    }
    
    private static final Translate.HexFormatProperties setupHexFormatProps() {
        Translate.HexFormatProperties format = new Translate.HexFormatProperties();
        
        format.setEndingChars(new char[] {});
        format.setStartingChars(new char[] {});
        // Leading zeros are suppressed, so the hash string may be shorter than 32 characters; how
        // this applies per byte depends on Translate.
        format.setShowLeadingZeros(false);
        format.setIsUpper(true);
        format.setSeparatorChars(new char[] {});
        
        return format;
    }

	/**
	 * Mutable bag of values passed between the steps of version lookup; it is filled in one step
	 * at a time and is not synchronized.
	 */
	public static class ResourceParameters {
		JobRecord m_jobRecord;
		String m_resourceName;
		RvcType m_rvcType;

		String m_hashValue;
		byte[] m_resourceData;
		
		String m_versionKey;

		/**
		 * Gets the hashValue
		 * @return java.lang.String
		 */
		public String getHashValue() {
			return m_hashValue;
		}		

		/**
		 * Sets the hashValue of this resource data
		 * @parm hashValue java.lang.String
		 */		
		public void setHashValue(String hashValue) {
			m_hashValue = hashValue;
		}

		/**
		 * Returns the jobRecord
		 * @return com.selverix.d2e.types.JobRecord
		 */
		public JobRecord getJobRecord() {
			return m_jobRecord;
		}
		/**
		 * Sets the jobRecord 
		 * @parm jobRecord com.selverix.d2e.types.JobRecord
		 */
		public void setJobRecord(JobRecord jobRecord) {
			m_jobRecord = jobRecord;
		}
		/**
		 * Gets the resourceData
		 * @return byte[]
		 */
		public byte[] getResourceData() {
			return m_resourceData;
		}
		/**
		 * Sets the resourceData
		 * @parm data byte[]
		 */
		public void setResourceData(byte[] data) {
			m_resourceData = data;
		}
		/**
		 * Returns the resourceName
		 * @return java.lang.String
		 */
		public String getResourceName() {
			return m_resourceName;
		}
		/**
		 * Sets the resourceName
		 * @parm resName java.lang.String
		 */
		public void setResourceName(String resName) {
			m_resourceName = resName;
		}
		/**
		 * Returns the rvcType
		 * @return com.selverix.d2e.resource.RvcType
		 */
		public RvcType getRvcType() {
			return m_rvcType;
		}

		/**
		 * Sets the rvcType 
		 * @parm rvcType com.selverix.d2e.resource.RvcType
		 */	
		public void setRvcType(RvcType rvcType) {
			m_rvcType = rvcType;
		}	
		
		/**
		 * Sets the versionKey.  This is the value that is returned to 
		 * the caller of <i>AbstractRvc.determineVersionKeyOfResource(...)</i>
		 * when a new key is assigned.
		 * @parm keyValue java.lang.String
		 */
		public void setVersionKey(String keyValue) {
			m_versionKey = keyValue;
		}
	
		/**
		 * Gets the versionKey.
		 * @return java.lang.String
		 */
		public String getVersionKey() {
			return m_versionKey;
		}
		
		/**
		 * Returns a readable summary of these parameters.
		 * @returns String
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			
			buffer.append("jobRecord    = ");
			// Null fields print as "null" so this summary can be logged before every field is set.
			buffer.append(m_jobRecord == null ? "null" : m_jobRecord.getJobName());
			buffer.append("\n");
			
			buffer.append("resourceName = ");
			buffer.append(m_resourceName);
			buffer.append("\n");
			
			buffer.append("rvcType      = ");
			buffer.append(m_rvcType == null ? "null" : m_rvcType.getDescription());
			buffer.append("\n");
			
			buffer.append("hashValue    = ");
			buffer.append(m_hashValue);
			buffer.append("\n");
			
			buffer.append("resourceData = ");
			buffer.append(m_resourceData == null ? "null" : m_resourceData.length + " bytes");
			buffer.append("\n");
			
			buffer.append("versionKey   = ");
			buffer.append(m_versionKey);
			
			return buffer.toString();
		}
	}
	
	
	// Formats the string with the job variables repeatedly (at most 100 more
	// times) until no '{' remains or the result stops changing.
	protected String resolveJobVariables(String resolveIt) {
		String val = resolveIt;
		
		// If no job variables are set, the input is returned unchanged.
		if (m_jobVariables != null) {
			int i = 0;
			// The first pass always runs, and the loop below allows up to 100 more, so references
			// that expand into further references are resolved in turn.
			String lastVal = PropertyFormat.format(m_jobVariables, resolveIt);				
			
			for (i = 0; i < 100; ++i) {
				// A result with no '{' is taken to need no further passes.
				if (lastVal.indexOf('{') == -1) {
					val = lastVal;
					break;
				}
					
				String temp = PropertyFormat.format(m_jobVariables, lastVal);
				
				// A pass that changes nothing means the rest cannot be resolved, so the loop stops
				// instead of spinning.
				if (temp.equals(lastVal)) {
					val = lastVal;
					break;
				} else {
					lastVal = temp;
				}
			}
			
			// After 100 passes the last result is returned, even if it still contains references.
			if (i == 100) {
				val = lastVal;
			}
		}
	
		return val;
	}	
}
