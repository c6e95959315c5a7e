package com.selverix.d2e.transform.component.sar.driver;

import com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum;
import com.selverix.framework.GenericMessages;
import com.selverix.framework.exceptions.GenericRuntimeException;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;

import java.util.ArrayList;

/**
 * Reads a SAR index and handles the logic for going from page to page and
 * figuring out when to split a group.
 */
public class SarIndexHandler implements ISarIndexHandler {
	private IndexingModeEnum 						m_indexingMode 				= IndexingModeEnum.NONE;
	private ArrayList								m_fieldNames 				= new ArrayList();
	private ArrayList								m_valueArrays				= new ArrayList();
	private ArrayList 								m_curValueArray;					//of type RangeValue
	private RangeValue								m_lastRangeValue;					//of type RangeValue
	private String 									m_mainField;
	private ISelverixLogger							m_logger;

	private ArrayList 								m_segmentArray;						//of type Segment
	private int 									m_curPageNum				= -1;
	private int										m_curSegmentIndex			= -1;
	private Segment									m_curSegment;
	private int										m_pagesLeftInSegment		= -1;
	private boolean 								m_newBoundary				= false;

	// ====================================================================================
	//  WHEN READING THE INDEX
	// ====================================================================================
	/*
	* Assumptions it's in a typical order --> field 1 all pages, field 2 all pages, etc.
	*/
	public void startField(String fieldName) {
		 m_fieldNames.add(fieldName);

		 m_curValueArray = new ArrayList();
		 m_valueArrays.add(m_curValueArray);

		 m_lastRangeValue = null;
	}

	public void addPageRangeValue(int startPage, int stopPage, String value) {
		// Ranges are inclusive, so a single page has equal start and stop.
		if (startPage > stopPage) throw new GenericRuntimeException("The SAR index does not make sense: start page " + startPage + " is greater than stopPage " + stopPage + " for value " + value);
		if (m_lastRangeValue != null) {
			// Within a field, ranges must come in ascending page order and must not overlap; a gap
			// is allowed but warned about.
			if (m_lastRangeValue.m_stopPage >= startPage)
				throw new GenericRuntimeException("The index does not make sense: Same field overlap");
			if (m_lastRangeValue.m_stopPage + 1 != startPage)
				GenericMessages.issueWarning(m_logger, "Field has a gap without a value");
			if (m_lastRangeValue.m_value.equals(value)) {
				//Reuse the same string instance for repeated values.
				value = m_lastRangeValue.m_value;
			}
		}
		RangeValue rangeValue = new RangeValue(startPage, stopPage, value);
		m_curValueArray.add(rangeValue);
		m_lastRangeValue = rangeValue;
	}

	public void finishField() {
		m_curValueArray = null;
		m_lastRangeValue = null;
	}

	public void finishIndex() {
		m_segmentArray = new ArrayList();

		//Go through every field and build the segments. It's built on the first field.
		int refFieldIndex = 0;
		ArrayList rangeValueArray = (ArrayList)m_valueArrays.get(refFieldIndex);

		RangeValueArrayHelper[] m_rvHelpers = new RangeValueArrayHelper[m_valueArrays.size()];
		for (int i=0; i<m_valueArrays.size(); i++){
			m_rvHelpers[i] = new RangeValueArrayHelper((ArrayList)m_valueArrays.get(i), i);
		}
		Segment lastSegment = new Segment(0);
		RangeValue lastRv = new RangeValue(0, 0, null);
		// One working segment is reused for every range value; anything stored in the segment list
		// must be a copy, or later rounds would overwrite it.
		IndexSegment currentSegment = new IndexSegment(0, new int[m_fieldNames.size()]);
		// The first field drives segmentation: each of its range values yields at most one
		// segment, and pages not covered by it become index-less segments in between. lastRv
		// starts at stop page 0 so an index beginning at page 1 needs no leading gap segment.
		for (int i=0; i<rangeValueArray.size(); i++) {
			RangeValue rangeValue = (RangeValue)rangeValueArray.get(i);
			if (rangeValue.m_startPage != lastRv.m_stopPage+1) {
				//Not a continuation, so we need to insert a segment that has no index/value.
				Segment noIndexSegment = new Segment(rangeValue.m_startPage - (lastRv.m_stopPage+1));
				m_segmentArray.add(noIndexSegment);
				lastSegment = noIndexSegment;
			}
			currentSegment.m_pages = rangeValue.m_stopPage - rangeValue.m_startPage + 1;
			currentSegment.m_valueIndex[refFieldIndex] = i;
			//Figure out the corresponding range values in the other fields
			for (int j=0; j<m_fieldNames.size(); j++) {
				if (j !=refFieldIndex){
					m_rvHelpers[j].fillSegment(rangeValue, currentSegment);
				}
			}
			//Decide, depending on the indexing mode, whether this starts a new segment
			Segment addedThisRound = null;
			// In MAIN_FIELD_SET mode every range of the first field starts a new segment, even
			// when all field values repeat; the repeat only raises a warning.
			if (m_indexingMode == IndexingModeEnum.MAIN_FIELD_SET) {
				if (currentSegment.allValuesEqual(lastSegment)) {
					GenericMessages.issueWarning(m_logger, "During PAGE_GROUP_SPLIT_MainFieldSet logic, all fields are the same");
				}
				addedThisRound = currentSegment.copy();
			}
			else if (m_indexingMode == IndexingModeEnum.MAIN_FIELD_CHANGES) {
				if (!lastSegment.hasIndex()){
					addedThisRound = currentSegment.copy();
				}
				else {
					String lastValue = lastSegment.getValueForField(refFieldIndex);
					if(!rangeValue.m_value.equals(lastValue)) {
						addedThisRound = currentSegment.copy();
					}
					else {
						//Combine the last segment with current values. If the other field values are not equal, issue a warning.
						lastSegment.m_pages += currentSegment.m_pages;
						for (int j=0; j<m_fieldNames.size(); j++) {
							if (j != refFieldIndex) {
								if (!compareStringOrNull(lastSegment.getValueForField(j), currentSegment.getValueForField(j))) {
									GenericMessages.issueWarning(m_logger, "Main field repeats value so we combine ranges as per XXX, but other field " +
										" value has changed.");
								}
							}
						}
					}
				}
			}
			else if (m_indexingMode == IndexingModeEnum.ANY_FIELD_CHANGES) {
				if (lastSegment.hasIndex()) {
					//Whenever any field changes start a new group. If nothing has changed, don't add it
					for (int k=0; k<m_fieldNames.size(); k++) {
						if (!compareStringOrNull(lastSegment.getValueForField(k), currentSegment.getValueForField(k))) {
							addedThisRound = currentSegment.copy();
							break;
						}
					}
					//if nothing is different, use up the extra page numbers.
					if (addedThisRound == null) {
						lastSegment.m_pages += currentSegment.m_pages;
					}
				}
				else {
					addedThisRound = currentSegment.copy();
				}
			}
			// With IndexingModeEnum.NONE, or any other mode, addedThisRound stays null, so only
			// gap segments are added.
			lastRv = rangeValue;
			if (addedThisRound != null){
				lastSegment = addedThisRound;
				m_segmentArray.add(addedThisRound);
			}
		}

		// Positions on page 1; this throws if no segments were built, for example when the first
		// field has no values.
		gotoPage(1);
	}

	/**
	 * Two nulls count as equal; null never equals a non-null value.
	 */
	private final boolean compareStringOrNull(String value1, String value2) {
		boolean equal = false;
		if (value1 == null) {
			if (value2==null) {
				equal = true;
			}
		}
		else {
			if (value2 == null) {
				equal = false;
			}
			else {
				equal = value1.equals(value2);
			}
		}
		return equal;
	}

	public void setMainField(String mainField) {
		m_mainField = mainField;
	}

	// ====================================================================================
	//  TRAVERSE FROM ONE PAGE TO THE NEXT
	// ====================================================================================
	public void setLogger(ISelverixLogger logger) {
		m_logger = logger;
	}

	/**
	 * Moving forward by one page is cheap; any other target restarts from page 1 and steps
	 * forward, costing time linear in the target page.
	 */
	public void gotoPage(int targetPage) {
		if (targetPage == 1){
			m_curPageNum = 1;
			m_curSegmentIndex = 0;
			m_curSegment = (Segment)m_segmentArray.get(0);
			m_pagesLeftInSegment = m_curSegment.m_pages-1;
			m_newBoundary = true;
		}
		else if (targetPage == m_curPageNum+1){
			nextPage();
		}
		else {
			//Go back to page one and iterate through until at target page.
			gotoPage(1);
			for (int i=1; i<targetPage; i++){
				nextPage();
			}
		}
	}

	public void nextPage() {
		m_curPageNum++;
		m_newBoundary = false;
		// m_pagesLeftInSegment counts pages after the current one, so 0 means this is the
		// segment's last page.
		if (m_pagesLeftInSegment > 0){
			m_pagesLeftInSegment--;
		}
		else if (m_curSegmentIndex < m_segmentArray.size()){
			// time to go to next segment
			m_curSegmentIndex++;
			m_newBoundary = true;
			if (m_curSegmentIndex < m_segmentArray.size()) {
				m_curSegment = (Segment)m_segmentArray.get(m_curSegmentIndex);
				m_pagesLeftInSegment = m_curSegment.m_pages-1;
			}
			else {
				m_curSegment = null;
			}
		}
	}

	public boolean isEof() {
		boolean eof = false;
		// Becomes true only after stepping past the final page, so every page is visited before
		// this reports end of file.
		if (m_curSegmentIndex >= m_segmentArray.size()){
			eof = true;
		}
		return eof;
	}

	public boolean isLastPage() {
		boolean isLastPage = false;
		// True only on the last page of the final segment.
		if (m_pagesLeftInSegment == 0 && m_curSegmentIndex + 1 == m_segmentArray.size()){
			isLastPage = true;
		}
		return isLastPage;
	}

	public boolean isNewBoundary() {
		return m_newBoundary;
	}

	public boolean hasIndex() {
		boolean hasIndex = false;
		if (m_segmentArray != null && m_curSegment != null) {
			hasIndex = m_curSegment.hasIndex();
		}
		return hasIndex;
	}

	public int getNumberOfFields() {
		return m_fieldNames.size();
	}

	public String getNameForField(int fieldNumber){
		return (String)m_fieldNames.get(fieldNumber);
	}

	public String getValueForField(int fieldNbr) {
		ArrayList valueArray = (ArrayList)m_valueArrays.get(fieldNbr);
		// Throws when no current segment exists, i.e. after end of file.
		int index = m_curSegment.getIndex(fieldNbr);
		String result = null;
		// Index-less segments and fields without a matching range give null.
		if (index >= 0) {
			RangeValue rv = (RangeValue)valueArray.get(index);
			result = rv.m_value;

		}
		return result;
	}

	public int getPageNum() {
	return m_curPageNum;
	}

	// ====================================================================================
	//  UTILITY CLASSES / METHODS
	// ====================================================================================
	/**
	* Each field has its own set of values, which is read from the SAR index.
	*/
	public class RangeValue {
		int m_startPage;
		int m_stopPage;
		String m_value;

		RangeValue(int startPage, int stopPage, String value) {
			m_startPage = startPage;
			m_stopPage = stopPage;
			m_value = value;
		}
	}

	public class RangeValueArrayHelper{
		ArrayList 						m_array;
		int								m_pos 					= 0;
		boolean							m_currentPosHasBeenUsed	= false;
		int								m_fieldIndex;

		RangeValueArrayHelper(ArrayList array, int fieldIndex) {
			m_array = array;
			m_pos = 0;
			m_fieldIndex = fieldIndex;
		}

		/**
		 * Relies on ranges being visited in ascending page order, since m_pos only moves forward.
		 * It records -1 when no range of this field lines up with the target range.
		 */
		final void fillSegment(RangeValue targetRv, IndexSegment segment) {
			int result = -1;
			int goodFit = -1;
			boolean keepgoing = true;
			while(keepgoing){
				RangeValue rv = getRangeValue();
				if (rv == null){
					//We've run out of range values. Go home.
					result = -1;
					keepgoing = false;
				}
				else if (rv.m_startPage == targetRv.m_startPage && rv.m_stopPage == targetRv.m_stopPage) {
					result = m_pos;
					keepgoing = false;
				}
				else if (rv.m_stopPage < targetRv.m_startPage) {
					// rv is prior to the target, keep going
					if (!m_currentPosHasBeenUsed) {
						GenericMessages.issueWarning(m_logger, "A value for field went unused");
					}
					nextPos();
				}
				else if (rv.m_startPage <= targetRv.m_startPage) {
					if (rv.m_stopPage >= targetRv.m_stopPage) {
						//rv covers the target
						result = m_pos;
						keepgoing = false;
					}
					else if (m_currentPosHasBeenUsed) {
						//we've already used this same range value; try to find the equal or a better fit
						goodFit = m_pos;
						nextPos();
					}
					else {
						//no match here; fall back to an earlier fit, if there is one
						result = -1;
						keepgoing = false;
					}
				}
				else if (rv.m_startPage > targetRv.m_startPage && rv.m_startPage <= targetRv.m_stopPage) {
					//the only way the great stop value is < target increment is if all fields correlate perfectly.
					if (rv.m_stopPage < targetRv.m_stopPage){
					}
					result = m_pos;
					keepgoing = false;
				}
				else {
					// rv is past the target so we quit. Must be at a different level than this index corresponds to.
					result = -1;
					keepgoing = false;
				}
			} // keep going
			// Falls back to the last already-used range when nothing better turned up.
			if (result == -1 && goodFit != -1){
				result = goodFit;
			}
			segment.m_valueIndex[m_fieldIndex] = result;
			// Marks the position as used so the next target can tell whether this range was ever
			// matched.
			if (result != -1) m_currentPosHasBeenUsed = true;
		}

		final RangeValue getRangeValue() {
			RangeValue rv = null;
			if (m_pos < m_array.size()){
				rv = (RangeValue)m_array.get(m_pos);
			}
			return rv;
		}

		final void nextPos() {
			m_pos++;
			m_currentPosHasBeenUsed = false;
		}
	}

	public class Segment {
		int 	m_pages;

		/**
		* Represents pages that do not have an index
		*/
		boolean hasIndex(){
			return false;
		}

		Segment(int numPages) {
			m_pages = numPages;
		}

		/**
		* returns -1 if no index on this page
		*/
		int getIndex(int fieldNbr){
			return -1;
		}

		String getValueForField(int j){
			return null;
		}
	}

	public class IndexSegment extends Segment{
		/**
		 * Holds one slot per field; -1 means the field has no value for these pages.
		 */
		int		[]	m_valueIndex;		// each value represents an index into the List of values

		final boolean hasIndex(){
			return true;
		}

		IndexSegment(int numPages, int[] valueIndex){
			super(numPages);
			m_valueIndex = valueIndex;
		}


		/**
		* returns -1 if no index on this page
		*/
		final int getIndex(int fieldNbr){
			return m_valueIndex[fieldNbr];
		}


		final String getValueForField(int j){
			String value = null;
			RangeValue rv = getRangeValueForField(j);
			if (rv != null) {
				value = rv.m_value;
			}
			return value;
		}

		final RangeValue getRangeValueForField(int j){
			RangeValue rv = null;
			int index = getIndex(j);
			if (index != -1) {
				ArrayList valueArray = (ArrayList)m_valueArrays.get(j);
				rv = (RangeValue)valueArray.get(index);
			}
			return rv;
		}

		final IndexSegment copy() {
			// The index array is cloned so that later writes to the working segment leave stored
			// segments unchanged.
			return new IndexSegment(m_pages, m_valueIndex.clone());
		}

		/**
		*  Returns true if all field values match those of the given segment.
		*/
		final boolean allValuesEqual(Segment segment){
			return allValuesEqualIgnoreMain(segment, -1);
		}

		final boolean allValuesEqualIgnoreMain(Segment segment, int mainFieldIndex) {
			boolean equal = false;
			// A segment without an index never counts as equal, so pages without an index are
			// never merged with indexed ones.
			if (segment.hasIndex()){
				//Use no index as false because we are using this to determine whether
				//all changes are safe to aggregate into the same group.
				equal = true;
				for (int j=0; j<m_fieldNames.size(); j++) {
					if (j!=mainFieldIndex){
						// Equal indexes point at the same range and so at the same value; the
						// string comparison only runs when the indexes differ.
						if (getIndex(j) != segment.getIndex(j)) {
							String thisValue = getValueForField(j);
							String compValue = segment.getValueForField(j);
							if (!compareStringOrNull(thisValue, compValue)) {
								return false;
							}
						}
					}
				}
			}
			return equal;
		}
	}

	// ====================================================================================
	//  MAIN TEST
	// ====================================================================================
	/**
	* Builds a single-field index and prints the field values at each new boundary.
	*/
	public static void main(String[] args) {
		SarIndexHandler h = new SarIndexHandler();
		h.setLogger(new SystemOutLogger());
		h.setIndexingMode(IndexingModeEnum.MAIN_FIELD_SET);
		h.startField("DATE");
		h.addPageRangeValue(1,6, "date_value_1");
		h.addPageRangeValue(7,11, "date_value_2");
		h.addPageRangeValue(12,14, "date_value_3");
		h.finishField();
		h.finishIndex();
		int numFields = h.getNumberOfFields();
		while (!h.isEof()) {
			if (h.isNewBoundary()) {
				say("For page number " + h.getPageNum());
				say("  new boundary = " + h.isNewBoundary());
				if (h.hasIndex()){
					for (int i=0; i<numFields; i++) {
						say("    Field " + h.getNameForField(i) + " -> " + h.getValueForField(i));
					}
				}
			}
			h.nextPage();
		}
	}

	public static void say(Object message) {
		System.out.println(message);
	}

	/**
	 * @param indexingMode The indexingMode to set.
	 */
	public void setIndexingMode(IndexingModeEnum indexingMode) {
		m_indexingMode = indexingMode;
	}

	/**
	* Returns true if an indexing mode other than NONE is set.
	*/
	public boolean isIndexModeActive(){
		return m_indexingMode != IndexingModeEnum.NONE;
	}

}
