/*
 * Runs one or more configured applications many times as jobs on the D2eProcess system, under a
 * cap on how many jobs run at once. main turns command-line options or a parameter file into a
 * LoadRunnerParm. The constructor and addApplication expand each application into one queue entry
 * per iteration, preloading streamed input and recording reference output lengths along the way.
 * run must come after all applications are added: it starts the system, creates a JobRecord per
 * queue entry, and splits these across JobThread workers that run, time and verify each job.
 * Workers report through the synchronized jobCompletionPulse, and a JobStatsRecorder report is
 * printed to a file or the console at the end.
 */
package com.selverix.d2e.loadrunner;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParm;
import com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParm;
import com.selverix.d2e.loadrunner.parm.LoadRunnerAppParm;
import com.selverix.d2e.loadrunner.parm.LoadRunnerParm;
import com.selverix.d2e.loadrunner.parm.LoadRunnerReportParm;
import com.selverix.d2e.loadrunner.parm.RunMethodEnum;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.util.parmobject.ParmObjectReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class LoadRunner {

/**
 * Process exit codes: main uses the invalid-command-line code for any argument or validation
 * problem, and the config-error code when the parameter file cannot be imported.
 */
private static final int EXITCODE_NORMAL = 0;
private static final int EXITCODE_INVALID_CMDLINE = -1;
private static final int EXITCODE_START_FAILED = -2;
private static final int EXITCODE_INIT_FAILED  = -3;
private static final int EXITCODE_CONFIG_ERROR  = -4;
private static final int EXITCODE_JOB_ERROR   = -101;
private static final int EXITCODE_JOB_EXCEPTION  = -102;

/**
 * Reference output length per resolved verify-output location, filled at queue time and read by
 * verifyOutputIfRequired after each job.
 */
private Map m_verifyOutputFileLengths = new HashMap();
/**
 * Whole contents of each preloaded input file, keyed by resolved location; handed to the I/O
 * handler factory in run, and checked so a file is read only once however many apps share it.
 */
private Map m_preloadedInputMap = new HashMap();
/**
 * Maps each created JobRecord to its LoadRunnerJobInfo; a Hashtable because worker threads remove
 * entries concurrently, and the same map object is given to the I/O handler factory.
 */
private Map m_jobInfoMap = new Hashtable();
/**
 * Incremented by every logError call; once it is nonzero, preloadInput stops reading further
 * files.
 */
private int m_errorMsgsCount = 0;

private D2eProcess  m_d2eProcess = null;

/**
 * Holds one LoadRunnerAppParm reference per job to run, so an app with five iterations appears
 * five times as the same object.
 */
private LinkedList m_jobsToRun;
/**
 * Set in run before the workers start; jobCompletionPulse compares the finished count against it
 * to detect the last job.
 */
private int m_totalJobsToRun;
/**
 * Only changed inside the synchronized jobCompletionPulse.
 */
private int m_numFinishedJobs;
private JobStatsRecorder m_jobStatsRecorder;

private LoadRunnerParm m_parameters;

private int m_totalSuccessfulJobs = 0;
private int m_totalErroredJobs = 0;
private PrintStream m_out = System.out;

/**
 * The parameters must already hold any applications to run, because init queues them here; later
 * setters do not re-queue them.
 */
public LoadRunner(LoadRunnerParm parameters) {
    m_jobsToRun = new LinkedList();
    m_parameters = parameters;
    init();
}

/**
 * Queues every application already present in the parameters, such as those imported from a
 * parameter file, by passing each to addApplication.
 */
private final void init() {
    LoadRunnerReportParm report = m_parameters.getReport();
	
	int appCount = m_parameters.getAppToRunCount();
	
	LoadRunnerAppParm appParm;
	String application;
	for(int i=0; i<appCount; i++) {
		appParm = m_parameters.getAppToRun(i);
		int jobIterations = appParm.getTotalJobIterations();
		application = appParm.getApplication();
		LoadRunnerAppInputParm inputParm = appParm.getInput();
		LoadRunnerAppOutputParm outputParm = appParm.getOutput();
		
		this.addApplication(appParm);
	}
	
}

private final boolean hasErrors() {
    return (m_errorMsgsCount > 0);
}

/**
 * Each argument must look like -name=value; the name is lowercased but the value is kept as typed.
 * An argument with no '=' makes substring throw, which the catch reports as a parse error for that
 * parameter before exiting.
 */
public static void main(String[] args) {
	String                applicationName = null;
	String                inputFile       = null;
	String                outputFile      = null;
	String                debugConfigFile = null;
	int                   totalJobs       = 1;
	String                runMethodName   = null;
	int                   loadLimit       = 1;
	String                systemConfigFile   = null;
	String                reportFileName  = null;
	String       parametersFilename = null;
	boolean               flushSystemWhenFinished = true;
	boolean               showJobTimes = true;
	String currentParameterName = "";
	String currentParameterValue = "";
	try {
		for(int i=0; i<args.length; i++) {
			// A bare argument without a leading dash stops the program immediately with the usage
			// text.
			if(!args[i].startsWith("-")) {
				printUsage();
				System.exit(EXITCODE_INVALID_CMDLINE);			
			} else {
				int startOfValueIdx=args[i].indexOf('=');
				currentParameterName = args[i].substring(1, startOfValueIdx).toLowerCase();
				currentParameterValue = args[i].substring(startOfValueIdx+1);
				if(currentParameterName.equals("app")) {
					applicationName = currentParameterValue;
				} else if(currentParameterName.equals("config")) {
					systemConfigFile = currentParameterValue;
				} else if(currentParameterName.equals("totaljobs")) {
					// A non-numeric value throws NumberFormatException, which the catch below
					// reports against this parameter name.
					totalJobs = Integer.parseInt(currentParameterValue);
				} else if(currentParameterName.equals("loadlimit")) {
					loadLimit = Integer.parseInt(currentParameterValue);
				} else if(currentParameterName.equals("debug")) {
					debugConfigFile = currentParameterValue;
				} else if(currentParameterName.equals("input")) {
					inputFile = currentParameterValue;
				} else if(currentParameterName.equals("output")) {
					outputFile = currentParameterValue;
				} else if(currentParameterName.equals("parameters")) {
				    parametersFilename = currentParameterValue;
				} else if(currentParameterName.equals("flush")) {
					// Values other than yes or no leave the default of true in place; showjobtimes
					// behaves the same way.
					if(currentParameterValue.equalsIgnoreCase("yes")) {
						flushSystemWhenFinished = true;
					} else if(currentParameterValue.equalsIgnoreCase("no")) {
						flushSystemWhenFinished = false;
					}					
				} else if(currentParameterName.equals("runmethod")) {
					runMethodName = currentParameterValue;
				} else if(currentParameterName.equals("reportfile")) {
					reportFileName = currentParameterValue;
				} else if(currentParameterName.equals("showjobtimes")) {
					if(currentParameterValue.equalsIgnoreCase("yes")) {
						showJobTimes = true;
					} else if(currentParameterValue.equalsIgnoreCase("no")) {
						showJobTimes = false;
					}				    
				} else {
					System.out.println("Unrecognized command line parameter:");
					System.out.println("   <" + args[i] + ">");
					printUsage();
					System.exit(EXITCODE_INVALID_CMDLINE);
				}
			}
		}
	}
	catch(Exception ex) {
		System.out.println("An exception ocurred while parsing command line parameter <"+currentParameterName+">");
		System.out.println("    " + ex.getLocalizedMessage());
		System.out.println("");
		printUsage();
		System.exit(EXITCODE_INVALID_CMDLINE);
	}

	// Validation problems are counted rather than stopping at the first one, so the user sees them
	// all before the single exit below.
	int numErrors = 0;
	// A parameter file makes -config and -app optional. Without one, the command-line values
	// are put into the parameters that are run.
	if(parametersFilename == null) {
	    if(systemConfigFile == null) {
	        System.out.println("Missing required parameter '-config=<d2eSys file>'");
	        numErrors++;
	    }
	    if(applicationName == null) {
	        System.out.println("Missing required parameter '-app=<d2eProj name or file>'");
	        numErrors++;
	    }
	}

	RunMethodEnum runMethod = null;
	// Unlike the parameter names, the run method value is matched case-sensitively, so "RunJob" is
	// rejected.
	if(runMethodName!=null && !runMethodName.equalsIgnoreCase("")) {
		if(runMethodName.equals("runjob")) {
			runMethod = RunMethodEnum.RUNJOB;
		} else if(runMethodName.equals("submit")) {
			runMethod = RunMethodEnum.SUBMIT;
		} else {
			System.out.println("Runmethod parameter must either be 'runjob' or 'submit'");
			numErrors++;
		}
	}
	
	// These limits are checked even when a parameter file is given, although only the command-line
	// path applies them.
	if(totalJobs<1) {
		System.out.println("Total jobs must 1 or more.");
		numErrors++;
	}

	if(loadLimit<1) {
		System.out.println("Load limit must be 1 or more concurrent jobs.");
		numErrors++;
	}

	// Existence is checked here so a missing file is reported together with the other command-line
	// errors rather than as an import exception.
	if(parametersFilename!=null) {
	    File file = null;
	    boolean fileExists = false;
	    try {
	        file = new File(parametersFilename);
	        if(file.exists() && file.isFile()) {
	            fileExists = true;
	        }
	    }
	    catch(Exception ex) {
	        // ignore...
	    }
	    if(!fileExists) {
	        System.out.println("Parameter file <"+parametersFilename+"> could not be found.");
	        numErrors++;
	    }
	}
	
	if(numErrors>0) {
		printUsage();
		System.exit(EXITCODE_INVALID_CMDLINE);
	}

	LoadRunnerParm   parameters = new LoadRunnerParm();
	
	// apply parameters from file.
	if(parametersFilename!=null) {
	    try {
	        ParmObjectReader.importParmObject(parametersFilename, parameters, null);
	    }
	    catch(Exception ex) {
	        System.out.println("An exception occurred while parsing the LoadRunner parameters...");
	        ex.printStackTrace();
	        System.exit(EXITCODE_CONFIG_ERROR);
	    }
	}
	
	// The constructor queues any applications from the imported file; with no file the parameters
	// are defaults and the command-line app is added below instead.
	LoadRunner   loadRunner = new LoadRunner(parameters);
	try {
		// With a parameter file, every command-line setting other than the file name is ignored.
		if(parametersFilename==null) {
			loadRunner.setSystemConfig(systemConfigFile);
			if(debugConfigFile!=null) loadRunner.setDebugConfig(debugConfigFile);
			loadRunner.setLoadLimit(loadLimit);
			if(runMethod!=null) loadRunner.setRunMethod(runMethod);
			if(reportFileName!=null) loadRunner.setReportFileName(reportFileName);
			loadRunner.setShowAllJobTimesInReport(showJobTimes);
			loadRunner.setFlushSystemWhenFinished(flushSystemWhenFinished);
			LoadRunnerAppParm appParm = new LoadRunnerAppParm();
			appParm.setApplication(applicationName);
			appParm.setTotalJobIterations(totalJobs);
			// without -input the application's own input is read
			if(inputFile!=null) appParm.getInput().getFdInput().addEntry(new FileDef(inputFile));
			else appParm.setInput(null);
			// Without -output the application parameter keeps its own default output definition.
			if(outputFile!=null) appParm.getOutput().getFdOutput().addEntry(new FileDef(outputFile));
			// Called after the setters; addApplication reads the forced iteration count and
			// randomize flag from the parameters as they are at this moment.
			loadRunner.addApplication(appParm);
		}
		loadRunner.run();
	} catch (Exception e) {
		// Failures while setting up or running are only printed; main then returns normally rather
		// than exiting with a job error code.
		e.printStackTrace();
	}
}

public void setSystemConfig(String v) throws ParmException {
    m_parameters.setFdSystemConfig(v);
}

public void setDebugConfig(String v) throws ParmException {
    m_parameters.setFdDebugConfig(v);
}

public void setLoadLimit(int v) throws ParmException {
    m_parameters.setLoadLimit(v);
}

/**
 * Replaces any existing report definitions with a single entry for the given name.
 */
public void setReportFileName(String v) throws ParmException {
    LoadRunnerReportParm report = m_parameters.getReport();
    FileDefList defs = new FileDefList();
    defs.addEntry(new FileDef(v,"",""));
    report.setFdReport(defs);
}

public void setShowAllJobTimesInReport(boolean v) throws ParmException {
    m_parameters.getReport().setShowJobTimes(v);
}

public void setFlushSystemWhenFinished(boolean v) throws ParmException {
    m_parameters.setFlushSystemWhenFinished(v);    
}

public void setRunMethod(RunMethodEnum v) throws ParmException {
    m_parameters.setRunMethod(v);
}

/**
 * Convenience form that builds an application parameter with only the name and iteration count
 * set.
 */
public void addApplication(String applicationName, int count) throws ParmException {
    LoadRunnerAppParm p = new LoadRunnerAppParm();
    p.setApplication(applicationName);
    p.setTotalJobIterations(count);
    addApplication(p);
}

/**
 * Queues the application once per iteration. A positive forced per-app count overrides the app's
 * own count, so a forced 3 gives three entries even if the app asks for ten; a count of zero or
 * less queues nothing. With randomizing on, each copy goes to a random index from 0 to the current
 * size inclusive, interleaving apps; otherwise copies are appended in order.
 */
public void addApplication(LoadRunnerAppParm p) {
    int jobIterationsPerApp = 0;
    Random random = null;
    int insertPos;
    
    // Preloading and reference-length capture happen at queue time, so their files are read before
    // any job starts.
    preloadInputIfNeeded(p);
    prepareForOutputVerificationIfNeeded(p);
    
    if(m_parameters.getRandomizeJobs()) {
        // A new generator is seeded from the clock on each call.
        random = new Random(System.currentTimeMillis());
    }
    jobIterationsPerApp = 1;
    if(m_parameters.getForcedJobIterationsPerApp()>0) {
        jobIterationsPerApp = (m_parameters).getForcedJobIterationsPerApp();
    } else {
        jobIterationsPerApp = p.getTotalJobIterations();
    }
    if(jobIterationsPerApp>0) {
        for(int i=0; i<jobIterationsPerApp; i++) {
            if(random!=null) {
                insertPos = random.nextInt(m_jobsToRun.size()+1);
                m_jobsToRun.add(insertPos, p);
            } else {
                m_jobsToRun.addLast(p);
            }
        }
    }

}

/**
 * Loads the app's input into memory only when streaming and preloading both apply, each either
 * forced globally or set on the input. Forcing both with no input logs an error, which also blocks
 * every later preload.
 */
private final void preloadInputIfNeeded(LoadRunnerAppParm p) {
    String application = null;
    String fileName = null;
    LoadRunnerAppInputParm input = null;
    boolean preloadInput = false;
    
    application = p.getApplication();
    input       = p.getInput();
    
    if(m_parameters.getForceIoStreaming() && m_parameters.getForcePreloadInput()) {
        if(input==null) {
            logError("No input to preload for application <"+application+">");
        } else {
            preloadInput = true;
        }
    } else {
        if(input==null) {
            preloadInput = false;
        } else {
            boolean streamInput = (m_parameters.getForceIoStreaming() || input.getStreamInput());
            boolean preload = (m_parameters.getForcePreloadInput() || input.getPreloadInput());
            if(streamInput && preload) {
                preloadInput = true;
            }
        }
    }
    // The key is the resolved location, so apps naming the same file are read only once.
    if(preloadInput) {
        fileName = input.getFdInputLocation(false);
        fileName = resolveStringVars(fileName);
        if(!m_preloadedInputMap.containsKey(fileName)) {
            preloadInput(application, fileName);
        }
    }
}

/**
 * Reads the whole file into one byte array keyed by filename. If any error was logged earlier, the
 * file is only opened and closed, so one earlier failure suppresses all later preloads; a missing
 * file is logged as an error, which counts toward that.
 */
private final void preloadInput(String application, String filename) { 
    byte[] abInputData = null;
    
    RandomAccessFile raf = null;
    try {
        raf = new RandomAccessFile(filename,"r");
        if(hasErrors()) {
            // do nothing
        } else {
            // The length is cast to int, so the whole file must fit in a single array.
            int inputDataLen = (int) raf.length();
            abInputData = new byte[inputDataLen];
            raf.readFully(abInputData);

            m_preloadedInputMap.put(filename, abInputData);
        }
        raf.close();
    } catch(FileNotFoundException ex) {
        logError("Error while preloading input for application <"+application+">, file <"+filename+"> does not exist.");
    } catch(Exception ex) {
        logError("Error while preloading input for application <"+application+">, filename <"+filename+">, Error <"+ex.getLocalizedMessage()+">");
    }
}

/**
 * Mirrors the input logic: verification applies when forced globally or requested on the output,
 * and needs a verify-output definition; missing ones only log warnings, which do not count as
 * errors.
 */
private final void prepareForOutputVerificationIfNeeded(LoadRunnerAppParm p) {
    String application = null;
    String fileName = null;
    LoadRunnerAppOutputParm output = null;
    boolean verifyOutput = false;
    
    application = p.getApplication();
    output = p.getOutput();
    
    if(m_parameters.getForceVerifyOutput()) {
        if(output==null || output.getFdVerifyOutput()==null) {
            logWarning("No output to verify for application <"+application+">");
        } else {
            verifyOutput = true;
        }
    } else {
        if(output==null) {
            verifyOutput = false;
        } else {
            if(output.getVerifyOutput()) {
                if(output.getFdVerifyOutput()==null) {
                    logWarning("No output to verify for application <"+application+">");
                } else {
                    verifyOutput = true;
                }
            }
        }
    }
    // A definition list with no entries is warned about instead of being resolved.
    if(verifyOutput) {
        if(output.getFdVerifyOutput().getEntryCount()>0) {
            fileName = output.getFdVerifyOutputLocation();
            fileName = resolveStringVars(fileName);
            if(!m_verifyOutputFileLengths.containsKey(fileName)) {
                prepareForOutputVerification(application, fileName);
            }
        } else {
            logWarning("Output verification requested for app <"+application+"> but no FdVerifyOutput was specified.");
        }
    }
    
}

/**
 * Only the reference file's length is recorded, not its contents, so verification later compares
 * byte counts alone.
 */
private final void prepareForOutputVerification(String application, String filename) { 
    long     outputLength       = 0;
    
    RandomAccessFile raf = null;
    try {
        raf = new RandomAccessFile(filename,"r");
        outputLength = raf.length();
        raf.close();
        // Stored only after the length is read, so a failed open leaves no entry and the later
        // lookup for that location finds none.
        m_verifyOutputFileLengths.put(filename, new Long(outputLength));
    } catch(FileNotFoundException ex) {
        logError("Error while accessing FdVerifyOutput for application <"+application+">, file <"+filename+"> does not exist.");
    } catch(Exception ex) {
        logError("Error while accessing FdVerifyOutput for application <"+application+">, filename <"+filename+">, Error <"+ex.getLocalizedMessage()+">");
    }
    
}

/**
 * Runs on worker threads after each job. Example: a recorded reference length of 2048 and a job
 * that wrote 2040 bytes logs a mismatch error, while equal counts log an info line with the job
 * name. Jobs with verification off or no verify location are skipped.
 */
private final void verifyOutputIfRequired(LoadRunnerJobInfo job) {
    LoadRunnerAppParm appParm = job.getAppParm();
    String            application = appParm.getApplication();
    String               fileLoc = (appParm.getOutput()==null) ? null : appParm.getOutput().getFdVerifyOutputLocation();
    
    Long             expectedOutputSize = null;
    boolean doVerifyOutput;
    boolean hasVerifyLocation = false;

    try {
        doVerifyOutput = (m_parameters.getForceVerifyOutput() || (appParm.getOutput()!=null && appParm.getOutput().getVerifyOutput()));
        hasVerifyLocation = (fileLoc!=null && !fileLoc.equals(""));
        
        if(doVerifyOutput && hasVerifyLocation) {
            // The lookup uses the resolved location, matching the names the map was filled with.
            // If the reference length was never recorded, the unboxing throws and the catch below
            // logs it as an error.
            expectedOutputSize = (Long) m_verifyOutputFileLengths.get(resolveStringVars(fileLoc));
            // Total bytes the job wrote, as reported by its LoadRunnerJobInfo.
            long actualOutputSize = job.getTotalOutputBytesWritten();
            if(expectedOutputSize.longValue()!=actualOutputSize) {
                logError("File size does not match for application <"+application+">, expected size: "+expectedOutputSize+", actual size: "+actualOutputSize);
            } else {
                logInfo("File size ok for job "+job.getJobRecord().getJobName());
            }
        }

    
    } catch(Exception ex) {
        logError("Error occurred while verifying output for application <"+application+">, "+ex.getLocalizedMessage());
    }
 
}

/**
 * Every error passes through here, so the count used by hasErrors matches what was printed.
 */
private final void logError(String msg) {
    m_errorMsgsCount++;
    m_out.println(msg);
}

private final void logInfo(String msg) {
    m_out.println(msg);
}

/**
 * Warnings only print; unlike logError they do not affect hasErrors.
 */
private final void logWarning(String msg) {
    m_out.println(msg);
}

/**
 * Must be called once, after all applications are queued, since the queue is snapshotted here. The
 * system is configured and started before any job is created, and the I/O handler factory is
 * registered under a fixed name that streamed jobs refer to.
 */
public void run() throws Exception {
	D2eProcess d2e = D2eProcess.getInstance();
	d2e.setSystemConfig(m_parameters.getFdSystemConfig());
	// Job variables from the parameters are copied into the process before the system starts.
	d2e.getJobVariables().putAll(m_parameters.getJobVariables());
	
	// An empty debug config location means none is applied.
	if(!m_parameters.getFdDebugConfig().equals("")) {
	    d2e.setDebugConfig(m_parameters.getFdDebugConfig());
	}
	d2e.startSystem();
	JobManager jobManager = D2eProcess.getInstance().getJobManager();
	
	// The load limit becomes the job manager's cap on concurrent jobs.
	jobManager.setMaxConcurrentJobs(m_parameters.getLoadLimit());
	
	// The factory receives the same preloaded-data map and job-info map objects that are filled
	// below and emptied by the workers.
	LoadRunnerIoHandlerFactory ioFactory = new LoadRunnerIoHandlerFactory(m_preloadedInputMap, m_jobInfoMap);
	String userIoFactoryName = "LoadRunner.IoFactory";
	jobManager.addUserIoHandlerFactory(ioFactory, userIoFactoryName);
	
    m_totalJobsToRun = m_jobsToRun.size();
    if(m_totalJobsToRun>0) {

        // Each queue entry becomes its own JobRecord, even when several entries share one
        // application parameter.
        Object[] jobsToRunArray = m_jobsToRun.toArray();
        LoadRunnerJobInfo[] allJobInfo = new LoadRunnerJobInfo[jobsToRunArray.length];
        LoadRunnerAppParm          appParm = null;
        String                   application = null;
        LoadRunnerAppInputParm       input = null;
        LoadRunnerAppOutputParm      output = null;
        String                    inputFile = "";
        String                   outputFile = "";
        for(int i=0; i<jobsToRunArray.length; i++) {
            appParm = (LoadRunnerAppParm) jobsToRunArray[i];
            application = appParm.getApplication();
            input       = appParm.getInput();
            output      = appParm.getOutput();
            inputFile = "";
            outputFile = "";

            // The application name may contain variables, so it is resolved before the job is
            // created.
            JobRecord job = d2e.createJob(resolveStringVars(application), "", "");
            
            if(input!=null) {
                resolveFileDefVars(input.getFdInput());
                inputFile = input.getFdInputLocation(true);
                boolean streamInput = (m_parameters.getForceIoStreaming() || input.getStreamInput());
                // Streamed input is routed through the registered factory by name; otherwise the
                // job is given the file location directly.
                if(streamInput) {
                    job.setInputFile(inputFile, userIoFactoryName);
                } else {
                    job.setInputFile(inputFile);
                }
            }
            if(output!=null) {
                resolveFileDefVars(output.getFdOutput());
                outputFile = output.getFdOutputLocation(true);
                boolean streamOutput = (m_parameters.getForceIoStreaming() || output.getStreamOutput());
                if(streamOutput) {
                    job.setOutputFileSpec(outputFile, userIoFactoryName);
                } else {
                    job.setOutputFileSpec(outputFile);
                }
            }
            
            // Entries are added to the map before any worker starts, so each job's info is present
            // while it runs.
            LoadRunnerJobInfo newJobInfo = new LoadRunnerJobInfo(appParm, job);
            allJobInfo[i] = newJobInfo;
            m_jobInfoMap.put(job, newJobInfo);

        }
        
        // Use twice as many threads as the load limit
        int maxThreads = (m_parameters.getLoadLimit()<<1);
        
        m_jobStatsRecorder = new JobStatsRecorder(jobsToRunArray.length, m_parameters.getLoadLimit());
        // Thread i takes jobs i, i+maxThreads, i+2*maxThreads and so on: with a load limit of 2
        // there are four threads, and thread index 1 runs jobs 1, 5, 9. Each thread runs its share
        // one job after another.
        JobThread[] jobThreads = new JobThread[maxThreads];
        
        for(int i=0; i<maxThreads; i++) {
            jobThreads[i] = new JobThread(allJobInfo, jobManager, i, maxThreads, m_jobStatsRecorder);
        }
        
        // Elapsed time spans from the first thread start to the last join, so it covers every job
        // including verification.
        long loadRunnerStartTime = System.currentTimeMillis();
        
        // start the threads
        for(int i=0; i<maxThreads; i++) {
            jobThreads[i].start();    
        }
        
        // wait for all threads to complete
        for(int i=0; i<maxThreads; i++) {
            // An interrupted join is ignored, and that thread is not waited for again.
            try {jobThreads[i].join();}catch(InterruptedException ex){}
        }
        
        long loadRunnerEndTime = System.currentTimeMillis();
        long loadRunnerElapsedMs = loadRunnerEndTime - loadRunnerStartTime;
        
        m_jobStatsRecorder.setTotalElapsedTime(loadRunnerElapsedMs);
        m_jobStatsRecorder.setShowAllJobTimes(m_parameters.getReport().getShowJobTimes());
        
        // A report file is used only when a name is set and the report is enabled; otherwise the
        // report goes to this runner's output stream.
        if(m_parameters.getReport().hasReportFilename() && m_parameters.getReport().getEnabled()) {
            FileOutputStream reportWriter = null;
            PrintStream reportStream = null;
            try {
    	        // The report location may contain variables.
    	        String reportFileLocation = resolveStringVars(m_parameters.getReport().getReportFileLocation());

    	        reportWriter = new FileOutputStream(reportFileLocation);
    	        reportStream = new PrintStream(reportWriter);
                
    	        m_jobStatsRecorder.printReport(reportStream);
                reportStream.close();
    	        reportWriter.close();

            } catch(Exception e) {
                m_out.println("ERROR PRINTING REPORT...");
                m_out.println(ExceptionUtil.getFullString(e));
            }
            finally {
                try{
                    if(reportWriter!=null) reportWriter.close();
                    if(reportStream!=null) reportStream.close();
                } catch(Exception ex2) {}
            }
        } else {
            // pause briefly before printing the report to the console
            try{Thread.sleep(2500);}catch(Exception ex){}
            m_jobStatsRecorder.printReport(m_out);
        }
    }
    
    // Flushing also happens when no jobs were queued.
    if(m_parameters.getFlushSystemWhenFinished()) {
        jobManager.flushSystem();
    }
}

/**
 * An inner class, so it can use the outer runner's parameters, job-info map, logging and
 * completion counter.
 */
class JobThread extends Thread {
    LoadRunnerJobInfo[] m_allJobInfo;
    JobManager          m_jobManager;
    int                 m_increment;
    int                 m_startIndex;
    JobStatsRecorder    m_jobStatsRecorder;
    
    JobThread(LoadRunnerJobInfo[] allJobInfo, JobManager jobManager, int startIndex, int increment, JobStatsRecorder jobStatsRecorder) {
        m_allJobInfo = allJobInfo;
        m_jobManager = jobManager;
        m_startIndex = startIndex;
        m_increment  = increment;
        m_jobStatsRecorder = jobStatsRecorder;
        setName("JobThread"+(m_startIndex+1));
    }
    
    @Override
    public void run() {
        JobRecord           job;
        boolean jobSucceeded;
        RunMethodEnum runMethod;
        runMethod = m_parameters.getRunMethod();
        // Walks this thread's share of the indices, as laid out in run.
        for(int i=m_startIndex; i<m_allJobInfo.length; i+=m_increment) {
            job = m_allJobInfo[i].getJobRecord();
            jobSucceeded = false;
            try {
                // Any run method other than RUNJOB, including none set, submits the job and blocks
                // until it completes.
                if(runMethod == RunMethodEnum.RUNJOB) {
                    m_jobManager.runJob(job);
                } else {
                    m_jobManager.submitJob(job);
                    job.waitForJobToComplete();
                }
                long jobTime = job.getProcessingTimeMs();
                // Timing is recorded under the job's index before verification, so a failed output
                // check still counts the time.
                m_jobStatsRecorder.recordStats(i, jobTime);
                verifyOutputIfRequired(m_allJobInfo[i]);
                // A job counts as successful only if nothing was thrown and it did not end in the
                // ERRORED status; a failed output check does not change this.
                if(job.getStatus() == JobRecord.ERRORED) {
                    jobSucceeded = false;
                } else {
                    jobSucceeded = true;
                }
            } catch(Throwable t) {
                // Catching Throwable keeps one failing job from ending the thread and leaving its
                // remaining jobs unrun.
                jobSucceeded = false;
                logError("Exception caught while running application <"+m_allJobInfo[i].getApplication()+">, Job "+(i+1)+", "+t.getLocalizedMessage());
            }
            // Called for every job, success or not, so the finished count reaches the total.
            jobCompletionPulse(jobSucceeded);
            // Dropping the map entry and the record lets finished jobs be collected during long
            // runs.
            m_jobInfoMap.remove(job);
            job = null;
            m_allJobInfo[i].releaseJobRecordForGc();
        }
    }
    
}

/**
 * Synchronized on the runner so counters and progress lines from concurrent workers do not
 * interleave. Progress prints only when there are more than 20 jobs, every total/20 finished jobs:
 * with 100 jobs it prints at 5, 10, 15 and so on, and with 30 jobs the interval is 1, so every job
 * prints. The final line always prints.
 */
private final synchronized void jobCompletionPulse(boolean jobSucceeded) { 

    if(jobSucceeded) {
        m_totalSuccessfulJobs++;
    } else {
        m_totalErroredJobs++;
    }
        
    //Report results
    if(m_numFinishedJobs == 0) {
    	m_out.println("LoadRunner [ # Jobs Completed |     Success      |      Errored     ]");
    }
    m_numFinishedJobs++;
    
    boolean allComplete = (m_numFinishedJobs==m_totalJobsToRun);
    
    if(m_totalJobsToRun>20 || allComplete) {
        //Only report every x intervals or when completed.
        int jobCompletionInterval = m_totalJobsToRun / 20;
        if(allComplete || (jobCompletionInterval != 0 && 
                               m_numFinishedJobs % jobCompletionInterval == 0)) {
            // Integer percentages truncate, so 1 success out of 3 finished shows 33.
            int percentCompleted = (m_numFinishedJobs * 100) / m_totalJobsToRun;
            int percentSuccessful = (m_totalSuccessfulJobs * 100)/m_numFinishedJobs;
            int percentErrored = (m_totalErroredJobs * 100) / m_numFinishedJobs;
            m_out.println("LoadRunner [ " + padString(m_numFinishedJobs+"", 9) + " - " + padString(percentCompleted+"", 3) + "% | " + padString(m_totalSuccessfulJobs+"", 9) + " - " + padString(percentSuccessful+"", 3) + "% | " + padString(m_totalErroredJobs+"", 9) + " - " + padString(percentErrored+"", 3) + "% ]");
        }
    }
    if(allComplete) {
        m_out.println( "LoadRunner [ All jobs completed. ]");
        // Memory is shown once before and once after each of three GC requests.
        displayMemoryStats();

        m_out.println("Running GC...");
        System.gc();
        displayMemoryStats();
        
        m_out.println("Running GC-2...");
        System.gc();
        displayMemoryStats();

        m_out.println("Running GC-3...");
        System.gc();
        displayMemoryStats();
    }

}

private final void displayMemoryStats() {
    // Both values are truncated to whole megabytes, so used memory is the difference of two
    // truncated values.
    int totalMem = (int) (Runtime.getRuntime().totalMemory()/1024/1024);
    int freeMem = (int) (Runtime.getRuntime().freeMemory()/1024/1024);
    int usedMem = totalMem - freeMem;
    m_out.println("TotalMem="+totalMem+" MB, FreeMem="+freeMem+" MB, UsedMem="+usedMem+"MB");
}

/**
 * Left-pads with spaces to the given width, right-aligning numbers in progress lines: "42" with
 * width 5 gives "   42", and longer strings are returned unchanged.
 */
final String padString(String message, int length) {
	String	retVal = message;
	
	int numberOfSpacesToAdd = length - message.length();
	
	for(int i=0; i<numberOfSpacesToAdd; i++) {
		retVal = " " + retVal;
	}
	
	return retVal;
}

/**
 * Writes to System.out rather than a runner's configurable stream, since it is used before any
 * runner exists.
 */
private static void printUsage() {
	System.out.println("");
	System.out.println("Usage: java com.selverix.d2e.LoadRunner  -config=<d2esys file>");
	System.out.println("                                         -app=<application name>");
	System.out.println("                                         [-debug=<debug config file>]");
	System.out.println("                                         [-input=<input file>]");
	System.out.println("                                         [-output=<output file>]");
	System.out.println("                                         [-totaljobs=<# of times to run app>]");
	System.out.println("                                         [-loadlimit=<# max concurrent jobs>]");
	System.out.println("                                         [-runmethod=<runjob | submit>]");
	System.out.println("                                         [-reportfile=<report filename>]");
	System.out.println("                                         [-showjobtimes=<yes | no>");
	System.out.println("                                         [-flush=<yes | no>");
	System.out.println("where :");
	System.out.println("  <application name> : application name - REQUIRED");
	System.out.println("  <input file>       : input file location (with I/O directives)");
	System.out.println("  <output file>      : output file (with I/O directives)\n");
}

/**
 * Redirects all log, progress and console-report output of this runner; main never changes it.
 */
public void setOut(PrintStream out) {
  m_out = out;
}

public PrintStream getOut() {
  return m_out;
}

/**
 * Passes each entry to the system I/O utility's fixLocation, ignoring the returned string; a null
 * list is skipped.
 */
private final void resolveFileDefVars(FileDefList list) throws Exception {
    if(list==null) return;
    FileDef entry = null;
    for(int i=0; i<list.getEntryCount(); i++) {
        entry = list.getEntry(i);
        D2eProcess.getInstance().getSystemIoUtility().fixLocation(entry);
    }
}

/**
 * resolves variables in string
 */
private final String resolveStringVars(String inputStr) {
    // Wraps the string in a FileDef so the system I/O utility resolves it like a file location.
    // Any failure becomes an unchecked SelverixRuntimeException naming the input;
    // verifyOutputIfRequired and the report code catch it, while the queueing paths let it
    // propagate.
    String retVal = inputStr;
    try {
        FileDef def = new FileDef(inputStr, "", "");
        retVal = D2eProcess.getInstance().getSystemIoUtility().fixLocation(def);
    } catch(Exception ex) {
        throw new SelverixRuntimeException(ex,"Error resolving variables for <"+inputStr+">");
    }
    return retVal;
}

}
