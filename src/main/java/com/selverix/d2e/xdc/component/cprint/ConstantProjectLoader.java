package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.dcom.ApplicationLoader;
import com.selverix.d2e.exceptions.JobInitException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentRecord;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.framework.util.JobVarResolver;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The ConstantProjectLoader launches a constant project as a sub job and collects
 * the XIF pages it produces.
 */

public class ConstantProjectLoader implements IResourceLoader {
    /**
     * The debug context is keyed by the ConstantProjectLauncher.load name, not this class name.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.xdc.component.cprint.ConstantProjectLauncher.load");

	/* local member variables. */
	private String projectName = null;
    CacheType cacheType = CacheType.JOB; 
    
	/**
	 * Collects pages from the sub job; XifPageReflector finds it through the job record's user
	 * context and calls addPage.
	 */
	public class ConstantProjectResult implements IResource, PageConsumer {
		/** The pages collected for this resource */
		private ArrayList pages = null;
		private boolean errorsPresent = false;
		private JobLogMessage[] errors = null;
		private boolean warningsPresent = false;
		private JobLogMessage[] warnings = null;
		
		/**
		 * Tell if pages array is in place.
		 */
		public boolean hasPages() {
			boolean rc = false;
			// Pages are created lazily, so a project that produced no pages reports false here.
			if (pages != null) {
				rc = true;
			}
			return rc;
		}

		/**
		 * Return the number of cached pages in the resource.
		 */
		public int getPageCount() {
			int rc = 0;
			if (pages != null) {
				rc = pages.size();
			}
			return rc;
		}

		/**
		 * Retreive a XifPage object from the resource.
		 */
		public XifPage getPage(int pageNo) {
			XifPage rc = null;
			// Out-of-range or negative page numbers return null rather than throwing.
			if ((pages != null) && (pageNo < pages.size()) && (pageNo >= 0)) {
				rc = (XifPage) pages.get(pageNo);
			}
			return rc;
		}

		/**
		 * Add a XifPage object to the resource.
		 */
		public int addPage(XifPage page) {
			if (pages == null) {
				pages = new ArrayList();
			}
			pages.add(page);
     		return 0;
		}

		/** Is there a flag to indicate that there were errors */
		public boolean hasErrors() {
			return errorsPresent;
		}

		public void setErrors(JobLogMessage[] messages) {
			errors = messages;
			// A non-null array counts as errors even when it is empty.
			if (errors != null) {
				errorsPresent = true;
			} else {
				errorsPresent = false;
			}
		}

		public JobLogMessage[] getErrors() {
			return errors;
		}

		/** Is there a flag to indicate that there were warnings */
		public boolean hasWarnings() {
			return warningsPresent;
		}

		public void setWarnings(JobLogMessage[] messages) {
			warnings = messages;
			if (warnings != null) {
				warningsPresent = true;
			} else {
				warningsPresent = false;
			}
		}

		public JobLogMessage[] getWarnings() {
			return warnings;
		}
	}

	
	/* local member variables. */
	private ConstantProjectResult result = null;
	private String jobId;
	private String jobName;
	private boolean hasErrorsFlag = false;
	private JobLogMessage[] errorMessages = null;
	private boolean hasWarningsFlag = false;
	private JobLogMessage[] warningMessages = null;
	private JobRecord jobRecord;

    /**
     * Constructor - Takes the {@link JobRecord} for the project which is needed to seed the sub component job. 
     */
    public ConstantProjectLoader(JobRecord jr)
    {
        jobRecord = jr;
    }
	
	/**
	 * Returns true if the loaded project finished with errors. The query is propagted down to the loaded resource itself.
	 */
	public boolean hasErrors() {
		// The loader's own flag wins; otherwise the cached result is asked, which covers a result
		// reused from the resource cache where load() did not run on this instance.
		boolean rc = hasErrorsFlag;
		if (rc == false) {
			if (result != null) {
				rc = result.hasErrors();
			}
		}
		return rc;
	}
	/**
	 * Returns true if the loaded project finished with warnings. The query is propagted down to the loaded resource itself.
	 */
	public boolean hasWarnings() {
		boolean rc = hasWarningsFlag;
		if (rc == false) {
			if (result != null) {
				rc = result.hasWarnings();
			}
		}
		return rc;
	}
	public JobLogMessage[] getErrorMessages() {
		JobLogMessage[] rc = errorMessages; 
		if ( (rc == null) && (result != null) ) {
			rc = result.getErrors();
		}
		return rc;
	}
	public JobLogMessage[] getWarningMessages() {
		JobLogMessage[] rc = warningMessages;
		if ( (rc == null) && (result != null) ) {
			rc = result.getWarnings();
		}
		return rc;
	}

	
	/**
	 * Set the name of the project that will be launched during the constant project.
	 * @param name
	 */
	public void setProjectName(String name) {
		projectName = name;
	}

	/**
	 * Set the cache type ( i.e. "job" for normal life of job caching )
	 */
	public void setCacheType(CacheType ct) {
		cacheType = ct;
	}

	
	/**
	 * Loads (launches) the new project through the resource manager.<br><br>
	 * @param jId the job id
	 * @param jName the job name
	 */
	public void loadProject(String jId, String jName) throws SelverixException
	{
		// The project name must be set through setProjectName before loading.
		if (projectName == null) {
			throw new SelverixException(null, "ConstantProjectLauncher: No project specified");
		}
		this.jobId = jId;
		this.jobName = jName;
		/* Procure the final result. Depending on the caching type, the actual
		 * load activity may cause the load() method to be invoked.
		 */
		result = null;
        D2eProcess dProc = D2eProcess.getInstance(); 
        JobManager jobManager = dProc.getJobManager();
		// The resource manager may return a cached result for this project name instead of calling
		// load(), depending on the cache type.
		result = (ConstantProjectResult) jobManager.getResourceManager().loadResource(jobId, jobName, projectName, (IResourceLoader) this);
		
	}

	/**
	 * Tells if the loaded project produced pages.
	 */
	public boolean hasPages() {
		boolean rc = false;
		if (result != null) {
			rc = result.hasPages();
		}
		return rc;
	}
	/**
	 * Tells the number of pages produced by the loaded project.
	 * @return the count.
	 */
	public int getPageCount() {
		int rc = 0;
		if (result != null) {
			rc = result.getPageCount();
		}
		return rc;
	}
	/**
	 * Retrieves the XifPage object of the resulting project.
	 * @param pageNo the page number which is the index into the result list.
	 */
	public XifPage getPage(int pageNo) {
		XifPage rc = null;
		if (result != null) {
			rc = result.getPage(pageNo);
		}
		return rc;
	}


	/**
	 * Retrieve the cache type for the current resource.
	 */
	public CacheType getCacheType() {
		return cacheType;
	}

	
	/**
	 * Actually generate the resource (called by the resource manager), launching the project.
	 * @param param not used
	 */
	public IResource load(Object param) throws ResourceLoaderException {
		DebugContext dc = debugContext;
		// This local shadows the field; the field is set only by loadProject from the resource
		// manager's return value.
		ConstantProjectResult result = new ConstantProjectResult();
		try {
			/* load the project so that we establish an application object 
			 * that represents the indicated C-print. Then bind final component
			 * of the pipeline to a receiver that knows where to send the
			 * content.
			 */
			ApplicationLoader launcher = new ApplicationLoader();
			launcher.load(projectName);
			XdcApplication app = launcher.getApplication();

			/* Find the generator component and remove it. The components that
			 * fed the generator are then redirected to the page reflector.
			 */
			
			ComponentRecord generatorRecord= null;
			String jobNameOfConstantPrinter = null;
			
			int count = app.getComponentCount();
			for (int i=0; i < count; i++)
			{
				ComponentRecord componentRecord = app.getComponent(i);
				String componentName = componentRecord.getType();
				// If several component types end with "generator", the last one wins.
				if (componentName.endsWith("generator"))
					generatorRecord = componentRecord;
			} // for
			if (generatorRecord != null){
				jobNameOfConstantPrinter = generatorRecord.getName();
				app.removeComponent(generatorRecord);
			} // if

			if (jobNameOfConstantPrinter != null){
				// Redirect the outputs that pointed to the generator to the reflector.
				count = app.getComponentCount();
				for (int i=0; i < count; i++)
				{
					ComponentRecord componentRecord = app.getComponent(i);
					// Only the first output of each component is checked and rerouted.
					if (componentRecord.getOutput(0).equals(jobNameOfConstantPrinter)){
						componentRecord.removeOutput( componentRecord.getOutput(0));
						// This name must match XifReflectorName below, or the rerouted outputs
						// point to nothing.
						componentRecord.addOutput("XifReflector1");
					}
				} // for
			} // if
			XifPageReflector xib = new XifPageReflector();
			ComponentRecord componentRecordOfXiReflector = new ComponentRecord();
			componentRecordOfXiReflector.setComponent(xib);
			final String XifReflectorName = "XifReflector1";
			componentRecordOfXiReflector.setName(XifReflectorName);
			app.addComponent(componentRecordOfXiReflector);

            D2eProcess d2eProc = D2eProcess.getInstance();
            JobManager jobManager = d2eProc.getJobManager();
			JobRecord newRecord = new JobRecord(app, "ConstantPrint->ConstantProject", this.jobId, "", "", projectName, "");

            jobManager.createJobName(newRecord);
			// The parent job is looked up by jobId; if it is not running, no resolver or job
			// variables are carried over.
			Job theJob = jobManager.getRunningJobByName(jobId);

			/* Set the identical poVariable resolver, if applicable 
			 */
			if ( (theJob != null) && (theJob.getApplication() != null) ){
				JobVarResolver jvr =  theJob.getApplication().getPoJobVarResolver();
				if (jvr != null)
					app.setPoJobVarResolver(jvr);
			}

			/* carry over the runtime job variables from the current job into the new job.
			 * 
			 * in addition, the following parameters are set from the current job:
			 - parentD2eJobId - the current job id
			 - parentD2eProjectName - d2eProjectName
			 - parentD2eInputFileName - d2eInputFileName
			 - parentD2eInputFilePath - d2eInputFilePath
			 - parentD2eInputFileExtension - d2eInputFileExtension
			 - parentD2eAppPath - d2eAppPath
			 */
			if ((theJob != null) && (theJob.getJobVariableProperties() != null)) {
				Properties parentJobVariableProperties = theJob.getJobVariableProperties();
				Properties jobVariableProperties = newRecord.getJobVariableProperties();
				// Parent variables are copied first so that the parent-prefixed entries below are
				// added on top of them.
				jobVariableProperties.putAll(parentJobVariableProperties);
				try {
					// Properties rejects null values, so a missing parent variable throws here;
					// the rest of the entries after it are then skipped and only logged.
					jobVariableProperties.setProperty("parentD2eJobId", this.jobId);
					jobVariableProperties.setProperty("parentD2eProjectName", parentJobVariableProperties.getProperty("d2eProjectName"));
					jobVariableProperties.setProperty("parentD2eInputFileName", parentJobVariableProperties.getProperty("d2eInputFileName"));
					jobVariableProperties.setProperty("parentD2eInputFilePath", parentJobVariableProperties.getProperty("d2eInputFilePath"));
					jobVariableProperties.setProperty("parentD2eInputFileExtension", parentJobVariableProperties.getProperty("d2eInputFileExtension"));
					jobVariableProperties.setProperty("parentD2eAppPath", parentJobVariableProperties.getProperty("d2eAppPath"));
				} catch (Exception e) {
					// Some property wasn't set:
					dc.exception(e);
				}
			} // if
			
			// Associate the result with the job so the reflector can add pages to it.
			newRecord.setUserContext(result);

	      	D2eProcess dProc = D2eProcess.getInstance(); 
            JobManager JobManager = dProc.getJobManager();
			// The sub job's error and warning messages are read from newRecord once this call
			// returns.
			JobManager.transferJob(jobRecord, newRecord);

			this.errorMessages = newRecord.getErrorMesssages();
			if (this.errorMessages != null) {
				this.hasErrorsFlag = true;
				if (result != null) {
					result.setErrors(this.errorMessages);
				}
			}
			this.warningMessages = newRecord.getWarningMessages();
			if (this.warningMessages != null) {
				this.hasWarningsFlag = true;
				if (result != null) {
					result.setWarnings(this.warningMessages);
				}
			}
			
		} catch (ParmException pe ) {
			// Only parameter and job init failures are wrapped; other exceptions propagate
			// unchanged.
			throw new ResourceLoaderException("Error starting Constant Project", pe);
		} catch (JobInitException jie) {
			throw new ResourceLoaderException("Error starting Constant Project", jie);
		}
		return result;
	}

}
