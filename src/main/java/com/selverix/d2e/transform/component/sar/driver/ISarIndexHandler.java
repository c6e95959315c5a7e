/*
 * Declares an index handler's operations: writing field values per page, moving between pages,
 * reading field names and values back, and setting the indexing mode and logger.
 */
package com.selverix.d2e.transform.component.sar.driver;

import com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum;
import com.selverix.framework.util.message.ISelverixLogger;

public interface ISarIndexHandler
{
	void startField(String fieldName);

	void addPageRangeValue(int page, int field, String value);

	void finishField();

	void finishIndex();
	
	void setMainField(String fieldName); 
	
	void setLogger(ISelverixLogger logger);

	void gotoPage(int p);

	void nextPage();
	
	boolean isEof();	

	boolean isLastPage();

	boolean isNewBoundary();
	
	boolean hasIndex();
	
	int getNumberOfFields();
	
	String getNameForField(int field);
	
	String getValueForField(int field);
	
	void setIndexingMode(IndexingModeEnum mode);

	boolean isIndexModeActive();
}
