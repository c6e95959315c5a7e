package com.selverix.d2e.examples.main;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SampleJobRunner 
{

	public static void main( String [] args ) 
	{
		// DEBUG- LOG SYSTEM  PARMS  [START]
		for( int i=0; i<args.length; i++ )
		{
			System.out.println( "Arg " + i + ": " + args[ i ] );
		}
		// DEBUG- LOG SYSTEM  PARMS  [END]

		if ( args.length < 3 )
		{
			System.out.println( "ERROR: required command line arguments not provided" );
			System.out.println( "  Need at least 3, only " + args.length + " were provided" );
			// printUsage() calls System.exit(0), so execution stops here when arguments are
			// missing.
			printUsage();
		}
		
		/*
		 * Obtain the number of batches to run from the parameters
		 */
		int numOfBatches = 1;
		// The batch count is not clamped, so a value of 0 or below runs no batch at all.
		if( args.length >= 5 )
		{
			numOfBatches = Integer.parseInt( args[4] );
		}
		
		for( int currentBatch = 1; currentBatch <= numOfBatches; currentBatch++ )
		{
			System.out.println( "***** Starting batch " + currentBatch + " of " + numOfBatches + "*****" );
		
		// Each batch starts the system and shuts it down again. An exception ends only the current
		// batch, and the loop goes on to the next one.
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
			 * Obtain the total number of iterations to perform for each input file
			 */
			int totalIterations = 1;
			// Unlike the concurrent runner, this value is not raised to 1. A value of 0 or below
			// creates no jobs.
			if ( args.length >= 4 )
			{
				totalIterations = Integer.parseInt( args[3] );
			}

			/*
			 * Get the list of files in the specified input directory
			 */
			File inputDir = new File( inputDirName );
			if( !inputDir.exists() || !inputDir.isDirectory() )
			{
				System.out.println( "ERROR: Invalid input directory: " + inputDir.getAbsolutePath() );
				printUsage();
			}//end if()
	         
			String inputFileExtension = "";     // You can specify a file extension here if so desired
			System.out.println( "Scanning files, initializing JobRecords..." );
			File[] files = FileUtil.listFiles( new File( inputDirName ), inputFileExtension );

			if( files == null || files.length == 0 )
			{
				System.out.println( "ERROR: No ." + inputFileExtension + " files exist in dir: " + inputDir.getAbsolutePath() );
				printUsage();
			}//end if()

			/*
			 * Create the job records, one per input file for each iteration
			 */
			List jobRecList = new ArrayList();

			for ( int totalItr = 0; totalItr < totalIterations; totalItr++ )
			{
				for( int i=0; i<files.length; i++ )
				{
					String inputFileAbsPath = files[i].getAbsolutePath();

					JobRecord jobRecord = process.createJob( projectFile );
					jobRecord.setInputFile( "{afp}" + inputFileAbsPath );
					// The job record's output stream is set to a stream that discards everything
					jobRecord.setOutputStream( new NullOutputStream() );

					jobRecList.add( jobRecord );
				}//end for()
			}//end for()
			
			long endPrep = System.currentTimeMillis();
			
			// We randomize the order in which the jobRecords are sent to the JobMgr. In this way any large runs will not be all of the
			// same type of jobs.
			new Randomizer( System.currentTimeMillis() ).randomize( jobRecList );
			
			System.out.println( "Total time to scan files / prepare JobRecords: " + ( ( (endPrep-start)/1000.0f ) + " seconds" ) );

			/*
			 * Submit the jobs and wait for all of them to complete
			 */
			System.out.println( "Submitting jobs...(total = " + jobRecList.size() + ")" );
			Iterator submitIt = jobRecList.iterator();
			while( submitIt.hasNext() )
			{
				JobRecord jobRecord = (JobRecord)submitIt.next();
				// All jobs are submitted before any is waited on, so the job manager decides how
				// many run at once.
				jobMgr.submitJob( jobRecord, false );
			}//end while()

			int[] rcCounts = new int[30];  
			for( int i=0; i<rcCounts.length; i++ ) { rcCounts[i] = 0; }//end for()

			Iterator waitIt = jobRecList.iterator();
			while( waitIt.hasNext() )
			{
				JobRecord jobRec = (JobRecord)waitIt.next();
				// Waiting follows the shuffled list order, and each job's code is read only after
				// it has completed.
				jobRec.waitForJobToComplete();
				int rc = jobRec.getCompletionCode().getId();
				// Details are printed only for the first job that ends with each completion code.
				// The code id indexes directly into the 30-slot array.
				if( rcCounts[rc] == 0 )
				{
					System.out.println( "** First RC of " + rc + " **" );
					if( jobRec.hasErrors() )
					{
						JobLogMessage[] errorMessages = jobRec.getErrorMesssages();
						for( int e = 0; e < errorMessages.length; e++ )
						{
							System.out.println( errorMessages[e] );
						}
					}
					if( jobRec.hasExceptions() )
					{
						Throwable[] exceptions = jobRec.getExceptions();
						for( int e = 0; e < exceptions.length; e++ )
						{
							System.out.println( ExceptionUtil.getFullString( exceptions[e] ) );
						}
					}
				}//end if()
				rcCounts[rc]++;
			}//end while()

			System.out.println( "Done all jobs, jobcount = " + jobRecList.size() );

			// Only the codes that are multiples of 4 up to 28 are reported. Counts at any other
			// index are collected but never printed.
			if( rcCounts[0] > 0 )  { System.out.println( "Total RC-0:   " + rcCounts[0] );  }//end if()
			if( rcCounts[4] > 0 )  { System.out.println( "Total RC-4:   " + rcCounts[4] );  }//end if()
			if( rcCounts[8] > 0 )  { System.out.println( "Total RC-8:   " + rcCounts[8] );  }//end if()
			if( rcCounts[12] > 0 ) { System.out.println( "Total RC-12:  " + rcCounts[12] ); }//end if()
			if( rcCounts[16] > 0 ) { System.out.println( "Total RC-16:  " + rcCounts[16] ); }//end if()
			if( rcCounts[20] > 0 ) { System.out.println( "Total RC-20:  " + rcCounts[20] ); }//end if()
			if( rcCounts[24] > 0 ) { System.out.println( "Total RC-24:  " + rcCounts[24] ); }//end if()
			if( rcCounts[28] > 0 ) { System.out.println( "Total RC-28:  " + rcCounts[28] ); }//end if()
	        
			long end = System.currentTimeMillis();
			System.out.println( "Total job execution time: " + ( (end-endPrep)/1000.0f ) +" seconds");
			
			// Shutdown the system
			process.shutdownSystem();
		}//end try()
		catch( Exception e )
		{
			e.printStackTrace();
		}//end catch()
		
		}//end for()
	}//end main()


	/**
	 * Display the syntax for this sample app.
	 */
	public static void printUsage()
	{
		System.out.println();
		System.out.println( "com.selverix.d2e.examples.main.SampleJobRunner <systemConfig> <projectFile> <inputDir> [*totalIterations] [*totalBatches]" );
		System.out.println( "   (*totalIterations and *totalBatches are optional)" );
		System.out.println();

		System.exit( 0 );
	}//end printUsage()


	public static class NullOutputStream extends OutputStream 
	{
		long m_currentOffset = 0;

		public NullOutputStream()
		{
		}  

		public void close() throws IOException 
		{
			m_currentOffset = 0;
		}

		public long getCurrentOffset() throws IOException {
			return m_currentOffset;
		}

		public void seekFromCurrent( long i ) throws IOException 
		{
			m_currentOffset += i;

			if ( m_currentOffset < 0 )
			{
				m_currentOffset = 0;
			}
		}

		public void seekTo( long i ) throws IOException 
		{
			m_currentOffset = i;
		}

		public void flush() throws IOException 
		{

		}

		public void write( int i ) throws IOException 
		{
			m_currentOffset++;
		}

		public void write( byte[] b ) throws IOException 
		{
			m_currentOffset += b.length;
		}

		public void write( byte[] b, int start, int count ) throws IOException 
		{
			m_currentOffset += count;
		}

		public boolean isSeekable() 
		{
			return true;
		}
	}

	/**
	 * Random generator with helpers for unique random integer sets and for shuffling.
	 */
	public static class Randomizer extends Random {

		public Randomizer()
		{
			super();
		}

		public Randomizer( long seed )
		{
			super( seed );
		}

		/**
		 * Creates a unique randomized set of integers in the range between 0 and
		 * bound (non-inclusive). 
		 */
		public int[] nextInts( int bound, int count) 
		{
			// count is capped at bound because only bound distinct values exist. Without the cap
			// the retry loop below would never end.
			if ( count > bound ) 
			{
				count = bound;
			}//end if()

			// LinkedHashSet rejects duplicates and keeps the draw order, which becomes the order
			// of the returned array.
			Set set = new LinkedHashSet();

			for ( int i=0; i < count; i++ ) 
			{
				Integer random = null;
				do 
				{
					random = new Integer( nextInt( bound ) );
				} while ( set.contains( random ) );
				
				set.add( random );
			}//end for()

			// Copy set elements to an int array
			int[] result = new int[set.size()];

			Iterator it = set.iterator();
			for ( int i=0; i<result.length; i++ ) 
			{
				result[i] = ((Integer)it.next()).intValue();
			}//end for()

			return result;

		}//end nextInt()

		/**
		 * Randomizes an array of objects.
		 */
		public void randomize( Object[] objects ) 
		{
			int size = objects.length;
			// The window is the slice [i, i+size), and it shrinks by one from the front on each
			// step. For example, with length 4: i=0 picks from 0–3, i=1 from 1–3, and i=2 from
			// 2–3.
			for ( int i=0; i<size-1; i++,size-- ) 
			{
				int random = nextInt( size );
				// Now swap the object picked from random location to the ith location
				Object temp = objects[i];
				objects[i] = objects[i + random]; // Copy random into i
				objects[i + random] = temp;
			}//end for()
		}//end randomize()


		/**
		 * Randomizes an array of integers.
		 */
		public void randomize( int[] ints ) 
		{
			int size = ints.length;
			for ( int i=0; i<size-1; i++,size-- ) 
			{
				int random = nextInt( size );
				// Now swap the object picked from random location to the ith location
				int temp = ints[i];
				ints[i] = ints[i + random]; // Copy random into i
				ints[i + random] = temp;
			}//end for()
		}//end randomize()

		/**
		 * Randomizes a java.util.List 
		 */
		public void randomize( List list ) 
		{
			int size = list.size();
			for ( int i=0; i<=size; i++, size-- ) 
			{
				int random = nextInt( size );

				// Now swap the object picked from random location to the ith location
				Object temp = list.get( i );
				list.set( i, list.get( i + random ) ); // Copy random into i
				list.set( i + random, temp );
			}
		}//end randomize()
	}//end Randomizer

}//end SampleJobRunner
