/*
 * Turns one queued document into output in the format the generator's parameters select: raw bytes
 * for DATA, a BIRT report document for BIRT, a datamart or report run for DATAOBJECT, and a
 * rendered PDF for PDF. For every engine format, the document's data bytes reach the engine as a
 * fresh in-memory stream in the task's app context, and the output path is the document's
 * fileName. After any format the document goes back to generator.writeFullDoc, and the elapsed
 * time is added to both the generator's total and this renderer's own. The counters are plain
 * fields updated on every call.
 */
package com.selverix.d2e.transform.component.birt.generator;

import com.actuate.birt.report.engine.api.IActuateReportEngine;
import com.actuate.birt.report.engine.api.IDatamartRunTask;
import com.actuate.birt.report.engine.api.IDatamartRunnable;
import com.actuate.birt.report.engine.api.IDatamartStorage;
import com.selverix.birt.reportengine.SelverixBirtReportEngine;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParm;
import com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.IRunTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;

//---------------------------------------------------------------------------
public class BirtDocumentRenderer
	implements DocumentProcessor
{
	public BirtGenerator generator;
	/**
	 * Number of process calls, incremented before any work so a document whose rendering throws is
	 * still counted.
	 */
	private int count;
	/**
	 * Milliseconds summed over calls that finish without an exception.
	 */
	private long totalTime;
	private String name;
	
//-------------------------------
	public BirtDocumentRenderer(BirtGenerator generator, String name)
	{
		this.generator = generator;
		this.name = name;
	}
	
//-------------------------------
	public void process(BirtGenerator.BirtDocument doc)
		throws Exception
	{
		String title = doc.fileName;
		byte[] data = doc.dataBytes;
		String[] attribs = doc.indexValues;
		int count = doc.docNumber;
	
		IReportEngine engine;
		FileOutputStream file = null;
		IReportRunnable design;
	
		IRunTask task = null;
		IRunAndRenderTask task2 = null;
		IDatamartRunTask task3 = null;
		IRunTask task4 = null;
		long startTime;

		// App-context key under which each engine branch stores the document bytes as an input
		// stream for the XML data source.
		final String SCHEMA = "org.eclipse.datatools.enablement.oda.xml.inputStream";
	
		log("BIRT Gen producing output...");
		
		try
		{
			BirtGeneratorParm parms = generator.getParms();
			OutputFormatEnum of = parms.getOutputFormat();

			// Counted before the format is examined, so it also covers documents that later fail.
			this.count++;
			
			if (of == OutputFormatEnum.DATA)
			{
				// For DATA the measured time covers only writing the bytes and writing the full
				// document.
				startTime = System.currentTimeMillis();
				// The output stream comes from the output descriptor in the parameters and is
				// named by doc.documentName rather than fileName.
				D2EOutputStream os = generator.getIoUtility().createOutputStream(parms.getFdOutput(), doc.documentName);
				os.write(data);
				os.close();
			}
			else
			{
				// The engine is a shared singleton; the generator opens the design anew for each
				// document.
				engine = SelverixBirtReportEngine.getInstance().getEngine();
				design = generator.createOpenReportDocument(engine);
		
				// Started after the engine and design are obtained, so their cost is left out of
				// the measured time.
				startTime = System.currentTimeMillis();
			
				if (of == OutputFormatEnum.BIRT)
				{	
					task = engine.createRunTask(design);
					// Lets the engine load classes through the loader that loaded BirtGenerator.
					task.getAppContext().put( "PARENT_CLASSLOADER", BirtGenerator.class.getClassLoader());
					// A new stream per task, because running the task reads it to the end.
					ByteArrayInputStream stream = new ByteArrayInputStream(data);
					task.getAppContext().put(SCHEMA, stream);
					task.setParameterValue( "InputFile", "???");

					// Writes a report document to the title path; the variable is nulled after
					// close so the finally block does not close it again.
					task.run(title);
					task.close();
					task = null;
				}
				else if  (of == OutputFormatEnum.DATAOBJECT)
				{
					String bt = parms.getBirtReportDesign();
					IActuateReportEngine actuateEngine = (IActuateReportEngine)SelverixBirtReportEngine.getInstance().getEngine();
					// The design file's extension picks the path; a name ending in neither
					// .datadesign nor .rptdesign produces no output here but still reaches
					// writeFullDoc.
					if (bt.endsWith(".datadesign"))
					{			
						IDatamartRunnable datamartReport = actuateEngine.openDatamartDesign(bt, new HashMap()); 

						// The datamart storage is created at the title path and closed after the
						// run, before the task itself.
						IDatamartStorage cubeFile = actuateEngine.createDatamartStorage(title);
					    task3 = actuateEngine.createDatamartRunTask();

						task3.setDatamartRunnable(datamartReport);
						task3.setDatamartStorage(cubeFile);

						ByteArrayInputStream stream = new ByteArrayInputStream(data);
						task3.getAppContext().put(SCHEMA, stream);
					
					    task3.run();
						cubeFile.close();
						task3.close();
					}
					else if (bt.endsWith(".rptdesign"))
					{
						// Opens the design by the path given in the parameters, not the design
						// opened by the generator above.
						IReportRunnable report = actuateEngine.openReportDesign(bt); 
					
						task4 = actuateEngine.createRunTask(report);

						ByteArrayInputStream stream = new ByteArrayInputStream(data);
						task4.getAppContext().put(SCHEMA, stream);
						task4.run(title);
					       
						task4.close();

					}
				}
				else if (of == OutputFormatEnum.PDF)
				{
					// Runs and renders in one step, writing the PDF to the title path.
					task2 = engine.createRunAndRenderTask(design);
					
					ByteArrayInputStream stream = new ByteArrayInputStream(data);
					task2.getAppContext().put(SCHEMA, stream);
					
					task2.getAppContext().put( "PARENT_CLASSLOADER", BirtGenerator.class.getClassLoader());
					PDFRenderOption po = new PDFRenderOption();
					po.setOutputFileName(title);
					po.setOutputFormat("pdf");
					task2.setRenderOption(po);
				
					task2.setParameterValue( "InputFile", "???");
				
					task2.run();

					task2.close();
					task2 = null;
				}
			}		
			// Reached for every format, including DATA, and its time is included in the
			// measurement below.
			this.generator.writeFullDoc(doc);
			
			long now = System.currentTimeMillis();
			long time = now - startTime;
			this.generator.incrementTranslationTime(time);
			this.totalTime += time;
		}
		finally
		{
			// Closes every task variable that is still non-null; the BIRT and PDF branches null
			// theirs after a normal close. Errors from closing are printed, not thrown, so they do
			// not replace an exception already propagating.
			try
			{
				if (file != null)
					file.close();
	
				if (task != null)
					task.close();
	
				if (task2 != null)
					task2.close();

				if (task3 != null)
					task3.close();

				if (task4 != null)
					task4.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Reached only when no exception was thrown.
		log("...BIRT Gen produced doc");
	}

//-------------------------------
	private final void log(String message)
	{
	}

//-------------------------------
	public String getName()
	{
		return name;
	}
	
//-------------------------------
	public int getCount()
	{
		return count;
	}
	
//-------------------------------
	public long getTotalTime()
	{
		return totalTime;
	}
}
