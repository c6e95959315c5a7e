/*
 * Wraps the generator's indexing step as a DocumentProcessor so a worker thread can run it. Each
 * call passes the document to generator.addDocToIndex and records the elapsed milliseconds.
 */
package com.selverix.d2e.transform.component.birt.generator;

//---------------------------------------------------------------------------
public class DocumentIndexer implements DocumentProcessor
{
	private BirtGenerator generator;
	private int count = 0;
	private long totalTime = 0;
	private String name;

//-------------------------------
	public DocumentIndexer(BirtGenerator generator, String name)
	{
		this.generator = generator;
		this.name = name;
	}
	
//-------------------------------
	public void process(BirtGenerator.BirtDocument doc)
		throws Exception
	{
		long start = System.currentTimeMillis();
		generator.addDocToIndex(doc);
		// Time and count are updated only when addDocToIndex returns normally, so a document that
		// throws is neither timed nor counted.
		totalTime += System.currentTimeMillis() - start;
		count++;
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
