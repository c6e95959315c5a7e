package com.selverix.d2e.examples.main;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.JobInitException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SampleConcurrentJobRunner 
{
	public static void main( String[] args ) 
	{
		// DEBUG- LOG SYSTEM  PARMS  [START]
		for( int i=0; i<args.length; i++ )
		{
			// Each argument is echoed before validation so that a bad call can be read off the
			// console output.
			System.out.println( "Arg " +i +": " +args[i] );
		}//end for()
		// DEBUG- LOG SYSTEM  PARMS  [END]
		
		if( args.length < 3 )
		{
			System.out.println( "ERROR: required command line arguments not provided" );
			System.out.println( "  Need at least 3, only " +args.length +" were provided" );
			// printUsage() ends the process with System.exit(0), so none of the code below runs
			// when fewer than 3 arguments are given.
			printUsage();
		}
		
		/*
		 * Obtain the number of threads and total iterations from the parameters
		 */		
		int numOfConcurrentThreads = 1;
		if( args.length >= 4 )
		{
			numOfConcurrentThreads = Integer.parseInt( args[3] );
		}//end if()
		// Zero or negative thread counts are raised to 1 so that at least one partition and one
		// worker thread always exist.
		if( numOfConcurrentThreads < 1 )
		{
			numOfConcurrentThreads = 1;
		}//end if()
		
		int totalIterations = 1;
		if( args.length >= 5 )
		{
			totalIterations = Integer.parseInt( args[4] );
		}//end if()
		// Zero or negative iteration counts are raised to 1 so that every input file yields at
		// least one job.
		if( totalIterations < 1 )
		{
			totalIterations = 1;
		}//end if()
		
		try
		{
			long start = System.currentTimeMillis();
			D2eProcess  process = D2eProcess.getInstance();
			
			process.setSystemConfig( args[0] );
			process.startSystem();
	
			JobManager  jobMgr = D2eProcess.getJobManager();
	
			String      projectFile  = args[1];
			String      inputDirName = args[2];
	
			/*
			 * Get the list of files in the specified input directory
			 */
			File inputDir = new File( inputDirName );
			if( !inputDir.exists() || !inputDir.isDirectory() )
			{
				System.out.println( "ERROR: Invalid input directory: " 
									+inputDir.getAbsolutePath() );
				printUsage();
			}//end if()
	         
			String inputFileExtension = "";     // You can specify a file extension here if so desired
			System.out.println( "Scanning files, initializing JobRecords..." );
			File[] files = FileUtil.listFiles( new File( inputDirName ), inputFileExtension );
	
			if( files == null || files.length == 0 )
			{
				System.out.println( "ERROR: No ." +inputFileExtension 
									+ " files exist in dir: " +inputDir.getAbsolutePath() );
				// printUsage() exits, so files is non-null and non-empty past this point.
				printUsage();
			}//end if()
			
			/*
			 * Create the job records 
			 */
			List jobRecList = new ArrayList();
			
			// Each file is queued once per iteration: for example, 5 files and 3 iterations give
			// 15 jobs.
			int jobCount = files.length * totalIterations;
			
			// Threads are capped at the job count so that no partition stays empty. For example, 8
			// threads with 3 jobs become 3 threads.
			if( numOfConcurrentThreads > jobCount )
			{
				numOfConcurrentThreads = jobCount;			
			}//end if()
	
			List[] jobRecPartitions = new List[ numOfConcurrentThreads ];
			for( int i=0; i<numOfConcurrentThreads; i++ )
			{
				jobRecPartitions[ i ] = new ArrayList();
			}//end for()
			
			for( int t=0; t<totalIterations; t++)
			{
				for( int i=0; i<files.length; i++ )
				{
					String inputFileAbsPath = files[ i ].getAbsolutePath();
					JobRecord jobRec = process.createJob( projectFile );
					jobRec.setInputFile( "{afp}" + inputFileAbsPath );
					
					jobRec.setOutputStream( new NullOutputStream() );
		
					jobRecList.add( jobRec );
				}//end for()	
			}//end for()
			
			long endPrep = System.currentTimeMillis();
			
			Iterator iterator = jobRecList.iterator();
			int i = 0;
			// Jobs are dealt round-robin across the partitions. For example, 7 jobs on 3 threads
			// give partitions of 3, 2 and 2 jobs, and partition sizes never differ by more than
			// one.
			while ( iterator.hasNext() ) 
			{
				jobRecPartitions[ i ].add( ( JobRecord )iterator.next() );
				
				// We increment up to NUMBER OF THREADS for the partitions - then back to index 0
				i++;
				if ( i >= numOfConcurrentThreads )
					i = 0;
			}//end while()

			RunJobThread[] threadList = new RunJobThread[ numOfConcurrentThreads ];
			for( i=0; i<numOfConcurrentThreads; i++ )
			{
				threadList[ i ] = new RunJobThread( i, jobRecPartitions[ i ], jobMgr );
			}//end for()
								
			System.out.println
				( "Total time to scan files / prepare JobRecords: "
				  +(((endPrep-start)/1000.0f) +" seconds" ) );
			
			/*
			 * Submit the jobs and wait for all of them to complete
			 */
			System.out.println( "*** MaxConcurrentJobs System Parameter "
								+jobMgr.getMaxConcurrentJobs() + " ***" );
			System.out.println( "Submitting jobs...(total = " + jobRecList.size() + ")" );
			for( i=0; i<numOfConcurrentThreads; i++ )
			{
				// All threads are created before any is started, so the preparation time printed
				// above excludes thread start-up.
				threadList[ i ].start();
			}//end for()
			
			for( int t=0; t<threadList.length; t++ )
			{
				// Every thread is joined before the timings are read, because getMaxRealConcurrent
				// needs each job's start and finish dates.
				try { threadList[ t ].join(); } catch( InterruptedException ie ) { }
			}//end for()
	
			int maxConcurrent = getMaxRealConcurrent( jobRecList );
			System.out.println( "*** Max number of jobs that actually run concurrently " +maxConcurrent +" ***" );
	
			long end = System.currentTimeMillis();
			System.out.println( "Total job execution time: " + ( (end-endPrep)/1000.0f) +" seconds");
			
			// Shutdown the system
			process.shutdownSystem();
		}//end try()
		catch( Exception e )
		{
			e.printStackTrace();
		}//end catch()
	}//end main()
	
	
	/**
	 * Display the syntax for this sample app.
	 */
	public static void printUsage()
	{
		System.out.println();
		System.out.println( "com.selverix.d2e.examples.main.SampleConcurrentJobRunner <systemConfig> <projectFile> <inputDir> [*numOfConcurrentThreads] [*totalIterations]" );
		System.out.println( "   *numOfConcurrentThreads and *totalIterations are optional)" );
		System.out.println();

		System.exit( 0 );
	}//end printUsage()

	
	
	/**
	 * Runs its own partition of jobs one after another through JobManager.runJob. Concurrency
	 * comes only from the number of these threads.
	 */
	static class RunJobThread extends Thread
	{
		int     m_threadNum = 0;
		List    m_jobRecList = null;
		JobManager m_jobManager = null;
		
		RunJobThread( int threadNum, List jobRecList, JobManager jobMgr )
		{
			super.setName( "RunJobThread" );
			m_threadNum = threadNum;
			m_jobRecList = jobRecList;
			m_jobManager = jobMgr;
		}//end constructor() 
		
		public void run()
		{
			execute( m_threadNum, m_jobRecList, m_jobManager  );
		}//end run()
		
		private final void execute( int threadNum, List jobRecords, JobManager jobMgr )
		{
			Iterator iterator = jobRecords.iterator();
			
			JobRecord jobRec;
			int[] rcCounts = new int[30];  
			for( int i=0; i<rcCounts.length; i++ ) { rcCounts[ i ] = 0; }//end for()
					
			Iterator i = jobRecords.iterator();
			while( i.hasNext() )
			{
				jobRec = (JobRecord)i.next();
				try
				{
					jobMgr.runJob( jobRec );
				}//end try()
				catch( JobInitException jie )
				{
					System.out.println( "Could not start job" );
				}//end catch()
				
				// The completion code id is used directly as an index into the 30-slot rcCounts
				// array.
				int rc = jobRec.getCompletionCode().getId();
				
				// Errors and exceptions are printed only for the first job in this thread that
				// ends with a given code, so that repeated failures do not flood the console.
				if( rcCounts[ rc ] == 0 )
				{
					if( jobRec.hasErrors() )
					{
						JobLogMessage[] errorMessages = jobRec.getErrorMesssages();
						for( int e=0; e<errorMessages.length; e++ ) 
						{
							System.out.println( errorMessages[ e ] );
						}
					}
					if( jobRec.hasExceptions() )
					{
						Throwable[] exceptions = jobRec.getExceptions();
						for( int e=0; e<exceptions.length; e++ ) 
						{
							System.out.println( ExceptionUtil.getFullString( exceptions[ e ] ) );
						}
					}
				}//end if()
				rcCounts[ rc ]++;
			}//end while()

			System.out.println( "Thread " +threadNum +" Done all jobs, jobcount = " +jobRecords.size() );			
		}//end execute()
		
	}//end innerclass()
	
	
	/**
	 * Estimates how many jobs really ran at the same time, using their recorded start and finish
	 * times. First each job's list of overlapping jobs is built, with O(n²) comparisons. Then each
	 * list is pruned until all remaining members overlap one another.
	 */
	private static int getMaxRealConcurrent( List jobRecList )
	{
		Object[] jobRecArray = jobRecList.toArray();
		int docCount = jobRecArray.length;
		
		long[] docStartTimeArray = new long[ docCount ];
		long[] docEndTimeArray = new long[ docCount ];
		
		List[] listOfOverlappingIndexLists = new List[ docCount ];
		
		Integer[] integerArray = new Integer[ docCount ];
		
		for( int i=0; i<docCount; i++ )
		{
			JobRecord jobRec = (JobRecord)jobRecArray[ i ];
			
			docStartTimeArray[ i ] = jobRec.getStartedDate().getTime();
			docEndTimeArray  [ i ] = jobRec.getFinishedDate().getTime();
			listOfOverlappingIndexLists[ i ] = new ArrayList();
			
			integerArray[ i ] = new Integer( i );
		}//end for()
		
		// This count, which includes overlaps that may not be simultaneous, is computed but is not
		// the value returned.
		int maxConcurrentJobs = 1;
		
		for( int i=0; i<docCount; i++ )
		{
			int count = 1;
			for( int a=0; a<docCount; a++ )
			{
				// Ignore the self comparison
				if( a != i )
				{
					if( isConcurrent( docStartTimeArray[ i ],docEndTimeArray[ i ], docStartTimeArray[ a ],docEndTimeArray[ a ] ) )
					{
						count++;
						
						// Add to the overlapping list
						listOfOverlappingIndexLists[ i ].add( integerArray[ a ] );
					}//end if()
				}
			}//end for()
			if( count > maxConcurrentJobs )
			{
				maxConcurrentJobs = count;
			}
		}//end for()
		
		// COMPUTE MAXIMUM REAL CONCURRENCY
		int maxRealConcurrent = 1;
	
		// Eliminate the overlaps in each sublist - any in the sublist that does not overlap with all others are eliminated
		for( int i=0; i<docCount; i++ )
		{
			int sublistSize = listOfOverlappingIndexLists[ i ].size();
			
			int removedAtThisIndex = 0;
			// The loop walks backwards so that remove(s) does not shift the entries still to be
			// visited. An entry is dropped as soon as it fails to overlap any other remaining
			// entry. For example, with job 0 running 0–10 ms, job 1 running 0–4 ms and job 2
			// running 6–10 ms, job 0's list {1,2} loses 2, which gives 2 jobs rather than 3.
			for( int s=sublistSize-1; s>=0; s-- )
			{
				// Get the index this list has been overlapping with
				int indexOfFirst = ((Integer)listOfOverlappingIndexLists[ i ].get( s )).intValue();
				
				for( int x=0; x<listOfOverlappingIndexLists[ i ].size(); x++ )
				{
					int indexOfSecond = ((Integer)listOfOverlappingIndexLists[ i ].get( x )).intValue();
					if( !isConcurrent( docStartTimeArray[ indexOfFirst ],docEndTimeArray[ indexOfFirst ],
									   docStartTimeArray[ indexOfSecond ],docEndTimeArray[ indexOfSecond ] ) )
					{
						listOfOverlappingIndexLists[ i ].remove( s );
						break;
					}//end if()
				}//end for()
			}//end for()
			
			// Add one to count this index together with its remaining overlaps
			int concurrentCount = listOfOverlappingIndexLists[ i ].size() + 1;
			if( concurrentCount > maxRealConcurrent )
			{
				maxRealConcurrent = concurrentCount;
			}//end if()
		}//end for()			
		
		return maxRealConcurrent;
	}//end getMaxRealConcurrent
	
	
	
	
	/**
	 * Intervals are treated as closed, so jobs that merely touch (one ends at 5 ms and another
	 * starts at 5 ms) count as concurrent. The third branch covers job 2 fully enclosing job 1.
	 */
	private static boolean isConcurrent( final long start1, final long end1,
										 final long start2, final long end2 )
	{
		// If any of the start or end dates of one job fall into the time frame of another then they are concurrent
		boolean concurrent = false;
		if( ( start2 >= start1 ) && ( start2 <= end1 ) )
		{
			concurrent = true;
		}
		else if( ( end2 >= start1 ) && ( end2 <= end1 ) )
		{
			concurrent = true;

		}
		else if( ( start2 <= start1 ) && ( end2 >= end1	) )
		{
			concurrent = true;
		}
		return concurrent;
	}//end isConcurrent

	/**
	 * Discards all bytes and only tracks a position, so jobs can run without writing any output.
	 * Every write advances the offset by the number of bytes passed.
	 */
	public static class NullOutputStream extends OutputStream 
	{
		long m_currentOffset = 0;
		
		public NullOutputStream() { }		
		
		public void close() throws IOException { m_currentOffset = 0; }

		public long getCurrentOffset() throws IOException 
		{
			return m_currentOffset;
		}
		
		public void seekFromCurrent( long i ) throws IOException 
		{
			m_currentOffset += i;
			// A relative seek clamps the offset at 0. An absolute seekTo is stored unchecked.
			if( m_currentOffset < 0 )
			{
				m_currentOffset = 0;
			}
		}
		
		public void seekTo( long i ) throws IOException 
		{
			m_currentOffset = i;
		}

		public void flush() throws IOException { }
		
		public void write(int i) throws IOException 
		{
			m_currentOffset++;
		}

		public void write(byte[] b) throws IOException 
		{
			m_currentOffset += b.length;
		}

		public void write(byte[] b, int start, int count) throws IOException 
		{
			m_currentOffset += count;
		}
		
		public boolean isSeekable() 
		{
			return true;
		}
	}	
	
}
