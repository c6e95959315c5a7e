/*
 * Joins positioned text elements into one string and maps character offsets in that string back to
 * the pieces that produced them. Elements are queued with addTextElement. The first later call to
 * getResultString, getFragments or getFragmentElementAt runs groupIntoLines, which wraps each
 * element in an XftFragment, groups them into lines by baseline and sorts each line left to right.
 * It then runs processElements, which joins the fragments with nothing, spaces, one space or a
 * line separator, as mergeElements decides from the word, phrase and paragraph threshold options.
 * Processing rewrites each fragment's start position and line number, and the result is cached
 * until another element is added.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xft.parm.RelativeDistanceOptionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * The class XftThresholdProcessor is used by the XFT engine to apply Threshold options.
 */

public class XftThresholdProcessor {

//////////////////////////////////////////// static //////////////////////////////////////////////

	private final static DebugContext m_dcAddTextElement =
			Debug.getDC("com.selverix.d2e.transform.common.xft.XftThresholdProcessor.addTextElement");
	/**
	 * There is one debug context per method, looked up once by its qualified method name; each
	 * method brackets its work with entry and exit and builds level-9 log text only when that
	 * level is enabled.
	 */
	private final static DebugContext m_dcGetFragments =
			Debug.getDC("com.selverix.d2e.transform.common.xft.XftThresholdProcessor.getFragments");
	private final static DebugContext m_dcGetResultString =
			Debug.getDC("com.selverix.d2e.transform.common.xft.XftThresholdProcessor.getResultString");
	private final static DebugContext m_dcGetFragmentElementAt =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.getFragmentElementAt"
			);
	private final static DebugContext m_dcProcessElements =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.processElements"
			);
	private final static DebugContext m_dcProcessWords =
			Debug.getDC("com.selverix.d2e.transform.common.xft.XftThresholdProcessor.processWords");
	private final static DebugContext m_dcProcessPhrases =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.processPhrases"
			);
	private final static DebugContext m_dcProcessParagraphs =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.processParagraphs"
			);
	private final static DebugContext m_dcMergeElements =
			Debug.getDC("com.selverix.d2e.transform.common.xft.XftThresholdProcessor.mergeElements");
	private final static DebugContext m_dcGroupIntoLines =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.groupIntoLines"
			);
	private final static DebugContext m_dcInsertFragment =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor.insertFragment"
			);
	private final static DebugContext m_dcBreakTextIntoFragments =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor." +
							"breakTextIntoFragments"
			);
	private final static DebugContext m_dcComputeFragmentWidth =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor." +
							"computeFragmentWidth"
			);
	private final static DebugContext m_dcReplaceTextElement =
			Debug.getDC(
					"com.selverix.d2e.transform.common.xft.XftThresholdProcessor." +
							"replaceTextElement"
			);

	/**
	 * This is the platform line separator, so a line break can add more than one character to the
	 * result and shift every later start position.
	 */
	private static final String RECORD_BREAK = System.getProperty("line.separator");
	/**
	 * Spaces are copied from this buffer in chunks no longer than its length, so any gap width can
	 * be written without building a new string.
	 */
	private static final char[] SPACES = "            ".toCharArray();

//////////////////////////////////////////// instance //////////////////////////////////////////////

	private XftThresholdParm m_threshold;
	/**
	 * Insertion order matters, because groupIntoLines only looks forward from each line's first
	 * element when deciding what shares its line.
	 */
	private ArrayList m_elements; // ArrayList of XifTextElements
	/**
	 * Holds one fragment per element at the same index, except for reordering within a line; after
	 * processing, start positions ascend, which the binary search in getFragmentElementAt relies
	 * on.
	 */
	private XftFragment[] m_allFragments;
	private String m_resultString;
	private Vector m_changedTextElements;
	/**
	 * This flag caches the work: while it is true, the getters return the stored string and
	 * fragments without rebuilding them.
	 */
	private boolean m_processingDone = false;
	/**
	 * It is passed to each XftFragment when groupIntoLines creates it, so it only affects
	 * fragments built at the next processing.
	 */
	private boolean m_keepXifTextRef = true;
	/**
	 * Both comparators hold no state, so every instance shares them.
	 */
	private static CompareInlinePosition compareInlinePosition = new CompareInlinePosition();
	private static FindFragment findFragment = new FindFragment();
	private CompareElements m_compareElements = new CompareElements();

//////////////////////////////////////////// constructors //////////////////////////////////////////

	public XftThresholdProcessor(XftThresholdParm threshold) {
		m_threshold = threshold;
	}

//////////////////////////////////////////// public ////////////////////////////////////////////////

	public void setKeepXifTextRef(boolean keepXifTextRef) {
		// This does not clear m_processingDone, so fragments that are already built keep the
		// earlier setting.
		m_keepXifTextRef = keepXifTextRef;
	}

	/**
	 * Returns null until a replacement is recorded; otherwise it returns two-element arrays of old
	 * and new element, in the order the replacements were made.
	 */
	public Vector getChangedTextElements() {
		return m_changedTextElements;
	}


	/**
	 * The text element is added to a list of elements that will be processed according to the
	 * threshold options when getFragments, getFragmentElementAt or getResultString are called.
	 * @param te The XifTextElement to be processed.
	 */
	public void addTextElement(XifTextElement te) {
		DebugContext dc = m_dcAddTextElement;
		dc.entry();
		// Clearing the flag and the cached string makes the next getter rebuild every fragment,
		// including the new element.
		m_processingDone = false;
		m_resultString = null;
		if (m_elements==null) {
			m_elements = new ArrayList(10);
		}
		m_elements.add(te);
		dc.exit();
	}

	public void replaceTextElement(XifTextElement oldTextElement, XifTextElement newTextElement) {
		DebugContext dc = m_dcReplaceTextElement;
		dc.entry();
		// The lookup uses equals. An element that is not in the list, for example one already
		// replaced, leaves the state untouched.
		int pos = m_elements.indexOf(oldTextElement);
		if (pos<0) {
			// original content has been altered, do nothing
		}
		else {
			// The new element takes the old one's place in the list. The
			// pair is kept in m_changedTextElements so callers can see what was replaced.
			m_elements.set(pos,newTextElement);
			XifTextElement[] pair = {oldTextElement, newTextElement};
			// The flag is not cleared here, so a result that is already built stays cached until
			// addTextElement is called again.
			if (m_changedTextElements==null) {
				m_changedTextElements = new Vector(3);
			}
			m_changedTextElements.add(pair);
		}
		dc.exit();
	}

	public String getResultString()
		throws XftProcessingException {
		DebugContext dc = m_dcGetResultString;
		dc.entry();
		// Level-9 logging of the result and of each fragment's offset happens only on the call
		// that actually processes.
		if (!m_processingDone) {
			processElements();
			if (dc.isEnabled(9)) {
				dc.log(9, "Result=" + m_resultString);
				if (m_allFragments != null) {
					for (int i = 0; i < m_allFragments.length; i++) {
						XftFragment fe = m_allFragments[i];
						dc.log(9,
								"StartPos=" + fe.getCharacterStartPosition() + ", text=" +
										fe.getText()
						);
					}
				}
			}
		}
		dc.exit();
		return m_resultString;
	}

	/**
	 * Processes the added text elements according to the threshold options, if not done yet.
	 * @return array of XftFragment objects in reading order.
	 */
	public XftFragment[] getFragments() throws XftProcessingException {
		DebugContext dc = m_dcGetFragments;
		dc.entry();
		// Returns null when no element was ever added, because processElements then never builds
		// the array.
		if (m_processingDone == false) {
			processElements();
		}
		dc.exit();

		return m_allFragments;
	}

	/**
	 * Given a position within the text generated from this engine, return the XftFragment at that
	 * position
	 */
	public XftFragment getFragmentElementAt(int position)
		throws XftProcessingException {
		DebugContext dc = m_dcGetFragmentElementAt;
		dc.entry();
		if (m_processingDone == false) {
			processElements();
		}
		if (m_allFragments == null) {
			dc.exit();
			return null;
		}
		// This first looks for a fragment that starts exactly at position. Example with starts 0,
		// 6, 12: position 5 is not found, but 6 is, so the fragment at 6 is returned. Position 8
		// finds neither 8 nor 9; the search returns -3, so the insertion point is 2, and stepping
		// back one gives the fragment starting at 6, the last one that starts before the position.
		int retPos = Arrays.binarySearch(m_allFragments, IntFactory.valueOf(position), findFragment);
		if (retPos < 0) {
			retPos = Arrays.binarySearch(m_allFragments, IntFactory.valueOf(position + 1), findFragment);
			if (retPos < 0) {
				retPos = Math.abs(retPos) - 1;
				if (retPos < 0) {
					dc.exit();
					return null;
				}
				else {
					retPos--;
				}
			}
		}

		dc.exit();
		return m_allFragments[retPos];
	}

//////////////////////////////////////////// private ////////////////////////////////////////////////

	private final void processElements()
		throws XftProcessingException {
		DebugContext dc = m_dcProcessElements;
		dc.entry();
		// No element was added, so the result is empty and m_allFragments stays null.
		if (m_elements == null) {
			// resultString is zero length String
			m_resultString = "";
			m_processingDone = true;
			dc.exit();
			return;
		}

		// Capacity is only a hint to StringBuffer; wider phrase gaps or longer separators just
		// make the buffer grow.
		int approxMaximumResultStringLength = groupIntoLines();
		StringBuffer resultString = new StringBuffer(approxMaximumResultStringLength);
		XftThresholdOptionParm word = m_threshold.getWordThresholdOptions();
		XftThresholdOptionParm phrase = m_threshold.getPhraseThresholdOptions();
		XftThresholdOptionParm paragraph = m_threshold.getParagraphThresholdOptions();
		boolean doWords = (word == null) ? false : word.getEnabled();
		boolean doPhrases = (phrase == null) ? false : phrase.getEnabled();
		boolean doParagraphs = (paragraph == null) ? false : paragraph.getEnabled();
		boolean mergeSpaces = false;
		if (phrase!=null) {
		  mergeSpaces = phrase.getOneSpace();
		}
		// m_elements exists only after an add, so there is at least one fragment here.
		XftFragment previousFragment = m_allFragments[0]; 
		XftFragment previousLine = previousFragment;
		// groupIntoLines stores the line index as the character start position
		int previousFragmentBaseLine = previousFragment.getCharacterStartPosition();
		int linesSoFar = 0; 
		previousFragment.setCharacterStartPosition(0);
		previousFragment.setLineNumber(linesSoFar); 
		resultString.append(previousFragment.getText());
		for (int i = 1; i < m_allFragments.length; i++) {
			XftFragment thisFragment = m_allFragments[i];
			thisFragment.setLineNumber(linesSoFar);
			// Until a fragment is placed, its start position still holds the line index from
			// groupIntoLines, so a different value means a new line. The variable keeps that
			// index, not a y value.
			boolean newLine = (thisFragment.getCharacterStartPosition() != previousFragmentBaseLine);
			if (!newLine) {
				// Word merge comes first: a close enough neighbour is appended with no separator,
				// so its start offset equals the current end of the result.
				if (doWords && mergeElements(word,
																				 previousFragment,
																				 thisFragment,
																				 false)) {
					thisFragment.setCharacterStartPosition(resultString.length());
					resultString.append(thisFragment.getText());
				}
				else if (doPhrases &&
								 mergeElements(phrase, previousFragment, thisFragment, false)) {
					int spacesToInsert;
					if (mergeSpaces) {
						spacesToInsert = 1;
					}
					else {
						// The number of spaces follows the visual gap. Example: previous x 100
						// with width 40, this x 160 and space width 5 gives (160-100-40)/5 = 4
						// spaces. Overlap or rounding to zero still yields one space. With the
						// one-space option, the gap is ignored.
						spacesToInsert = (int)Math.round(
							(double) (thisFragment.getPrintDirectionBaseLineX() -
												previousFragment.getPrintDirectionBaseLineX() -
												previousFragment.getBboxWidth())
							/
							thisFragment.getSpaceWidth());
						if (spacesToInsert <= 0) {
							spacesToInsert = 1;
						}
					}
					while (spacesToInsert > 0) {
						int count = spacesToInsert;
						if (count > SPACES.length) {
							count = SPACES.length;
						}
						resultString.append(SPACES, 0, count);
						spacesToInsert -= count;
					}
					thisFragment.setCharacterStartPosition(resultString.length());
					resultString.append(thisFragment.getText());
				}
				else {
					// This fragment is on the same baseline group, but it is too far from the
					// previous one for either option, so it starts a new output line.
					resultString.append(RECORD_BREAK);
					linesSoFar++;
					thisFragment.setLineNumber(linesSoFar);
					thisFragment.setCharacterStartPosition(resultString.length());
					resultString.append(thisFragment.getText());
				}
			}
			else {
				previousFragmentBaseLine = thisFragment.getCharacterStartPosition();
				if (doParagraphs) {
					// The vertical gap is measured from the first fragment of the previous line. A
					// merge joins the lines with one space and keeps the line number; otherwise a
					// separator is added and the line count grows.
					if (!mergeElements(m_threshold.getParagraphThresholdOptions(),
														 previousLine,
														 thisFragment,
														 true)) {
						resultString.append(RECORD_BREAK);
						linesSoFar++;
					}
					else {
						resultString.append(" ");
					}
					thisFragment.setCharacterStartPosition(resultString.length());
					thisFragment.setLineNumber(linesSoFar);
					resultString.append(thisFragment.getText());
				}
				else {
					resultString.append(RECORD_BREAK);
					thisFragment.setCharacterStartPosition(resultString.length());
					linesSoFar++;
					thisFragment.setLineNumber(linesSoFar);
					resultString.append(thisFragment.getText());
				}
			
				// The first fragment of each new line becomes the reference for the next paragraph
				// test.
				previousLine = thisFragment;
			}
			previousFragment = thisFragment;
		}

		m_processingDone = true;
		m_resultString = resultString.toString();
		dc.exit();
	}

	/**
	 * Creates the fragments, grouping elements whose baselines lie within the threshold into lines.
	 * Each fragment temporarily gets its line index as character start position.
	 * @return approximate maximum length of the result string.
	 */
	private final int groupIntoLines() {
		DebugContext dc = m_dcGroupIntoLines;
		dc.entry();
		// A line's band is the first element's baseline up to that baseline plus the threshold.
		// Later elements are added until one lies below that band, and elements with smaller
		// baselines are accepted too.
		int threshold = m_threshold.getBaseLineThreshold();
		int resultStringLen = 0;
		int currentPosition = 0;
		int linesSoFar = 0;
		m_allFragments = new XftFragment[m_elements.size()];
		int allFragmentsIndex = 0;
		while (currentPosition < m_elements.size()) {
			XifTextElement te = (XifTextElement) m_elements.get(currentPosition);
			int baseLine = te.getPrintDirectionBaselineY();
			boolean sortLine = false;
			// Line indices start at 1 and are stored as start positions; processElements only
			// compares them for equality, so their values do not matter.
			linesSoFar++;
			int fragmentsInThisLine = 0;
			for (int i = currentPosition; i < m_elements.size(); i++) {
				te = (XifTextElement) m_elements.get(i);
				int thisBaseLine = te.getPrintDirectionBaselineY();
				if (thisBaseLine > (baseLine + threshold)) {
					break;
				}
				// The estimate counts each text plus one separator, and one more per line.
				// Example: "Hello" and "World" on one line give 5+1+5+1+1 = 13.
				resultStringLen += te.getText().length() + 1;
				fragmentsInThisLine++;
				XftFragment fragment = new XftFragment(te, m_keepXifTextRef);
				fragment.setCharacterStartPosition(linesSoFar);
				m_allFragments[allFragmentsIndex++] = fragment;
				if (thisBaseLine != baseLine) {
					sortLine = true;
				}
			}
			resultStringLen++;
			int lineEnd = currentPosition + fragmentsInThisLine;
			// Sorting by x is only needed when baselines differ within the line; fragment indices
			// match element indices, so the line occupies the range from currentPosition to
			// lineEnd.
			if (sortLine) {
				// sort the line into reading order
				Arrays.sort(m_allFragments, currentPosition, lineEnd, compareInlinePosition);
			}
			currentPosition = lineEnd;
		}
		dc.exit();
		return resultStringLen;
	}

	private final boolean mergeElements(XftThresholdOptionParm top,
																			XftFragment fe1,
																			XftFragment fe2,
																			boolean vertically) {
		DebugContext dc = m_dcMergeElements;
		dc.entry();
		boolean result = false;
		double distance;
		// The distance is the gap from fe1's far edge to fe2's near edge: vertical uses y and
		// height, horizontal uses x and width. Overlap gives a negative distance, which passes the
		// point and percent tests whenever their limits are not negative.
		if (vertically) {
			distance = (fe2.getBboxY() - fe1.getBboxY() -
									fe1.getBboxHeight());
		}
		else {
			distance = (fe2.getBboxX() - fe1.getBboxX() -
									fe1.getBboxWidth());
		}
		if (dc.isEnabled(9)) {
			dc.log(9, "distance=" + distance);
		}
		RelativeDistanceOptionEnum rdOption = top.getRelativeDistanceOption();
		// The percent limit scales with fe1's space width. Example: space width 4 at 50 percent
		// allows a gap of 2. An option value not handled below leaves the result false.
		if (rdOption.equals(RelativeDistanceOptionEnum.PERCENTONLY)) {
			if (distance <= ( (fe1.getSpaceWidth() * top.getRelativePercent()) / 100)) {
				result = true;
			}
		}
		else if (rdOption.equals(RelativeDistanceOptionEnum.POINTONLY)) {
			if (distance <= ( (double) top.getRelativePoints())) {
				result = true;
			}
		}
		else if (rdOption.equals(RelativeDistanceOptionEnum.POINTORPERCENT)) {
			double limit = ( (fe1.getSpaceWidth() * top.getRelativePercent()) / 100);
			if (distance <= ( (double) top.getRelativePoints()) || distance <= limit) {
				result = true;
			}
		}
		else if (rdOption.equals(RelativeDistanceOptionEnum.POINTANDPERCENT)) {
			double limit = ( (fe1.getSpaceWidth() * top.getRelativePercent()) / 100);
			if (distance <= ( (double) top.getRelativePoints()) && distance <= limit) {
				result = true;
			}
		}
		// Distance alone is not enough: fonts must be the same object, or a size rule must allow
		// the change. The checks run in order, so when growth is enabled the equal-size rule is
		// never reached. Growth refuses only when the first font is larger.
		if (result) {
			XifFont font1 = fe1.getFont();
			XifFont font2 = fe2.getFont();
			if (font1 == font2) {
				result = true;
			}
			else if (top.getSizeChange()) {
				result = true;
			}
			else if (top.getFontGrowth()) {
				result = font1.getPointSize() > font2.getPointSize() ? false : true;
			}
			else if (top.getFontChange()) {
				result = font1.getPointSize() == font2.getPointSize() ? true : false;
			}
			else {
				result = false;
			}
		}
		dc.exit();
		return result;
	}

/////////////////////////////////////// CompareInlinePosition ////////////////////////////////////

	static class CompareInlinePosition implements Comparator {

		/**
		 * Orders fragments by ascending baseline x, which is reading order within a line.
		 */
		public int compare(Object a, Object b) {
			return ((XftFragment)a).getPrintDirectionBaseLineX() -
					((XftFragment)b).getPrintDirectionBaseLineX();
		}

		public boolean equals(Object other) {
				return false;
		}


	}

/////////////////////////////////////// CompareElements //////////////////////////////////////////

	class CompareElements
		implements Comparator {

		/**
		 * Compares a list whose first item is a fragment with a single element. The result is 0
		 * when the element's baseline lies within the threshold of that fragment's baseline, 1
		 * when it is above the band, and -1 when it is below.
		 */
		public int compare(Object o1, Object o2) {
			ArrayList elements = (ArrayList) o1;
			XifTextElement element = (XifTextElement) o2;
			XftFragment firstFragment = (XftFragment)elements.get(0);
			// Return value: Object comparison order - 1=after, -1=before, 0=same
			int returnValue = 0;
			if (element.getPrintDirectionBaselineY() <
					firstFragment.getPrintDirectionBaseLineY() - m_threshold.getBaseLineThreshold()) {
				returnValue = 1;
			}
			else if (element.getPrintDirectionBaselineY() >
							 firstFragment.getPrintDirectionBaseLineY() + m_threshold.getBaseLineThreshold()) {
				returnValue = - 1;
			}
			return returnValue;
		}

		public boolean equals(Object obj) {
			return false;
		}
	}


/////////////////////////////////////// FindFragment /////////////////////////////////////////////

	static class FindFragment implements Comparator {

		/**
		 * Arrays.binarySearch passes the array entry first and the Integer key second, so the sign
		 * orders a fragment's start offset against the searched offset.
		 */
		public int compare(Object fragObj, Object offsetObj) {
			XftFragment fragment = (XftFragment)fragObj;
			Integer offset = (Integer)offsetObj;
			int offsetVal = offset.intValue();
			int fragmentVal = fragment.getCharacterStartPosition();
			return fragmentVal - offsetVal;

		}

		public boolean equals(Object other) {
			return false;
		}


	}

}
