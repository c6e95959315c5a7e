package com.selverix.d2e.transform.component.birt.generator;

//---------------------------------------------------------------------------
public interface DocumentProcessor
{
//-------------------------------
	void process(BirtGenerator.BirtDocument doc)
		throws Exception;
	
//-------------------------------
	String getName();
	
//-------------------------------
	int getCount();
	
//-------------------------------
	long getTotalTime();
}
