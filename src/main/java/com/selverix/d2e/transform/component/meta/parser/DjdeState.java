/*
 * Holds the values gathered from parsed JSL statements for the page being built, and turns them
 * into page counters, a font list and ink colors. Most setters ignore null, so a later statement
 * that leaves out an option keeps the earlier value. A few setters also clear related fields:
 * forms and cycleforms push each other out, a new IDR name drops the explicit catalog, ink list
 * and extra value, and every color-related setter drops the cached colors. resolveColors merges
 * IDR settings from the JDE or JDL with the explicit values and caches the result. incrementPage
 * advances the cycleform and output-number counters, and reset returns the per-page values to
 * their defaults.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.component.meta.common.color.InkColorSpec;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementIdr;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeComment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageItext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageOtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputCycleforms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputModify;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputShift;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRpageSide;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

public class DjdeState {

	/**
	 * Debug context named after incrementPage; only that method logs through it, at level 9.
	 */
	private static final DebugContext dc = Debug.getDC(DjdeState.class.getName() + ".incrementPage");

	private ResourceRegistry resource;
	private PdeFontList pdeFontMap;

	/**
	 * Raw list; setItems ignores null, so only clearItems or reset set it back to null.
	 */
	private ArrayList items;

	/**
	 * One-based page position within the cycleforms list, read by getCurrentForms and advanced by
	 * incrementPage. reset returns it to 1, but setting a new cycleforms list does not.
	 */
	private int cycleformCounter = 1;

	protected JslValueVfuAssignArray vfuAssignArray = null;
	protected JslValuePdeBeginArray  pdeBeginArray = null;
	protected boolean flagH = false;
	/**
	 * Both pageLength and topMargin stay 0 until reset runs, because the constructor does not call
	 * it; reset sets them to 66 and 1.
	 */
	protected int pageLength;
	protected int topMargin;
	protected JslValueDjdeComment djdeComment = null;
	protected JslValueLineData lineData = null;
	protected JslValueOutputCycleforms cycleforms = null;
	protected JslValueOutputForms forms = null;
	protected JslValueRpageSide rpageSide = null;		// Rpageside
	protected JslValueOutputShift outputShift = null;	// OUTPUT-SHIFT
	protected JslKeyword keyword = null;
	protected boolean flagR = false;
	protected IJslValue extraValue = null;
	protected JslValueLineOverprint   lineOverprint = null;
	protected JslValueMessageOtext    messageOtext = null;
	protected JslValueRouteRtextArray routeRtextArray = null;
	protected JslValueOutputNumber 	  outputNumber;
	/**
	 * Restarted from the OUTPUT NUMBER pnum by setOutputNumber, advanced by incrementPage, and
	 * left alone by reset.
	 */
	protected long   			      outputNumberCounter;
	protected JslValueOutputModify	  outputModify = null;
	protected JslValueSize			  size = null;
	protected JslValueRef 			  refFirst = null;
	protected JslValueRef			  refSecond = null;
	protected JslValueMessageItext    messageItext = null;
	protected JslValueLineIndex	      lineIndex = null;
	protected JslValueIdrIlist		  ilist = null;
	protected IJslValue					  idrName = null;
	protected IJslValue					  palette = null;
	protected IJslValue					  icatalog = null;
	protected JslValuePdeFontsArray   pdeFonts = null;
	protected boolean				  flagAi = false;
	protected JslValueLineIndex       lineIndexAlt = null;
	protected String                  stringValue = null;
	protected JslKeyword		      pageKeyword = null;
	protected JslValueOutputForms	  altForms = null;

	/**
	 * Cache filled by resolveColors. The setters for idrName, icatalog, palette and ilist, and
	 * reset, set it to null so that the next call rebuilds it.
	 */
	protected InkColorSpec colors;

	private MetaParserParm parm;

	/**
	 * Keeps the registry and parameters that setPdeFonts later needs to build the font list; every
	 * other field keeps its declared default until a setter or reset changes it.
	 */
	protected DjdeState(ResourceRegistry resource, MetaParserParm parm) {
		this.resource = resource;
		this.parm = parm;
	}

	public JslValueVfuAssignArray getVfuAssignArray() {
		return vfuAssignArray;
	}
	public void setVfuAssignArray(JslValueVfuAssignArray vfuAssignArray) {
		// Only if non-null
		if (vfuAssignArray != null) {
			this.vfuAssignArray = vfuAssignArray;
		}
	}
	public JslValuePdeBeginArray getPdeBeginArray() {
		return pdeBeginArray;
	}
	public void setPdeBeginArray(JslValuePdeBeginArray pdeBeginArray) {
		// Only if non-null
		if (pdeBeginArray != null) {
			this.pdeBeginArray = pdeBeginArray;
		}
	}
	public int getPageLength() {
		return pageLength;
	}
	/**
	 * Copies the int out of the JSL value; a null argument keeps the current length, as
	 * setTopMargin does for the margin.
	 */
	public void setPageLength(JslValueInt jvi) {
		if (jvi != null) {
			pageLength = jvi.getValue();
		}
	}
	public int getTopMargin() {
		return topMargin;
	}
	public void setTopMargin(JslValueInt jvi) {
		if (jvi != null) {
			topMargin = jvi.getValue();
		}
	}
	public JslValueDjdeComment getDjdeComment() {
		return djdeComment;
	}
	public void setDjdeComment(JslValueDjdeComment djdeComment) {
		// Only if non-null
		if (djdeComment != null) {
			this.djdeComment = djdeComment;
		}
	}
	public JslValueLineData getLineData() {
		return lineData;
	}
	public void setLineData(JslValueLineData lineData) {
		// Only if non-null
		if (lineData != null) {
			this.lineData = lineData;
		}
	}
	public JslValueOutputForms getForms() {
		return forms;
	}
	/**
	 * Passing NONE stores NONE and leaves any cycleforms in place. Any other form clears
	 * cycleforms, after which getCurrentForms returns null.
	 */
	public void setForms(JslValueOutputForms forms) {
		// Only if non-null
		if (forms != null) {
			this.forms = forms;
			// These two values are mutually exclusive
			if (forms != JslValueOutputForms.NONE) {
				cycleforms = null;
			}
		}
	}
	/*
	* Returns the Forms object associated with the current Cycleform
	* number, or null if no Cycleforms are set
	*/
	public JslValueOutputForms getCurrentForms() {
		// For example, after two incrementPage calls the counter is 3, so getForm(3) is called on
		// the list. When only a single forms value is set, this returns null and that value is
		// available only from getForms.
		JslValueOutputForms currentForms = null;
		if (cycleforms != null && cycleforms != JslValueOutputCycleforms.NONE) {
			// there is a list of forms!
			currentForms = cycleforms.getForm(cycleformCounter);
		}
		return currentForms;
	}
	/**
	 * Mirrors setForms: a non-NONE list clears forms. The cycleform counter is not reset here, so
	 * a list set partway through a run is read from the current page position.
	 */
	public void setCycleforms(JslValueOutputCycleforms cycleforms) {
		// Only if non-null
		if (cycleforms != null) {
			this.cycleforms = cycleforms;
			// These two values are mutually exclusive
			if (cycleforms != JslValueOutputCycleforms.NONE) {
				forms = null;
			}
		}
	}
	public JslValueOutputForms getAltForms() {
		return altForms;
	}
	public void setAltForms(JslValueOutputForms altForms) {
		// Only if non-null
		if (altForms != null) {
			this.altForms = altForms;
		}
	}

	public JslKeyword getPageKeyword() {
		return pageKeyword;
	}
	public void setPageKeyword(JslKeyword jk) {
		// Only if non-null
		if (jk != null) {
			this.pageKeyword = jk;
		}
	}
	public String getStringValue() {
		return stringValue;
	}
	/**
	 * Stores the text produced by JslToken.stringValueOf, not the JSL value itself.
	 */
	public void setStringValue(IJslValue ijv) {
		if (ijv != null) {
			this.stringValue = JslToken.stringValueOf(ijv);
		}
	}
	public PdeFontList getPdeFontMap() {
		return pdeFontMap;
	}
	public JslValueLineIndex getLineIndexAlt() {
		return lineIndexAlt;
	}
	public void setLineIndexAlt(JslValueLineIndex lineIndexAlt) {
		// Only if non-null
		if (lineIndexAlt != null) {
			this.lineIndexAlt = lineIndexAlt;
		}
	}
	public JslValuePdeFontsArray getPdeFonts() {
		return pdeFonts;
	}
	public void setPdeFonts(JslValuePdeFontsArray pdeFonts) {

		// Only if non-null
		if (pdeFonts != null) {
			this.pdeFonts = pdeFonts;
			// Builds a new font list from the registry on each call, using the accuracy from the
			// parser parameters. getPdeFontMap stays null until this has run with a non-null
			// array.
			pdeFontMap = new PdeFontList(resource, this.pdeFonts, parm.getAccuracy());
		}
	}
	public IJslValue getIcatalog() {
		return icatalog;
	}
	public void setIcatalog(IJslValue icatalog) {
		// Only if non-null
		if (icatalog != null) {
			this.icatalog 	= icatalog;
			// Dropping the cached colors makes the next resolveColors call pick up this catalog.
			this.colors = null;
		}
	}
	public IJslValue getPalette() {
		return palette;
	}
	public void setPalette(IJslValue palette) {
		// Only if non-null
		if (palette != null) {
			this.palette	= palette;
			this.colors = null;
		}
	}
	public IJslValue getIdrName() {
		return idrName;
	}
	public ArrayList getItems() {
		return items;
	}
	public void setItems(ArrayList items) {
		// Only if non-null
		if (items != null) {
			this.items = items;
		}
	}
	public void clearItems() {
		this.items = null;
	}

	public void setIdrName(IJslValue idrName) {
		// Only if non-null
		if (idrName != null) {
			// A new IDR name discards the explicit catalog, ink list and extra value, so that
			// those come from the new IDR instead. The palette keeps its current value.
			this.idrName 	= idrName;
			this.icatalog 	= null;
			this.ilist 		= null;
			this.extraValue = null;
			this.colors     = null;
		}
	}
	public JslValueIdrIlist getIlist() {
		return ilist;
	}
	public void setIlist(JslValueIdrIlist ilist) {
		// Only if non-null
		if (ilist != null) {
			this.ilist = ilist;
			this.colors = null;
		}
	}
	/*
	 * Ink Colors are taken from the referenced IDR, looked up in the DJDE and
	 * then in the JDL, and overridden by any explicitly set values.
	 */
 	public InkColorSpec resolveColors(JslStatementJdl jdl, JslStatementJde jde) {

		// If already done, done!
		if (this.colors == null) {

			// Built once per cache lifetime: until a color-related setter or reset clears colors,
			// the same object is returned and the jdl and jde arguments are not consulted.
			this.colors = new InkColorSpec();

			// FIRST, the IDR, if there is one... will be overridden, if there are explicit values

			if (this.idrName != null) {
				// Try DJDE first...
				String name = JslToken.stringValueOf(this.idrName);
				// Looks up the IDR by its text name in the JDE first, then in the JDL. If neither
				// has it, only the explicit values below fill the spec.
				JslStatementIdr idr = jde.getIdr(name);
				// If not found there, try JDL...
				if (idr == null) {
					idr = jdl.getIdr(name);
				}
				if (idr != null) {
					IJslValue icatalog = idr.getIcatalog();
					IJslValue palette  = idr.getPalette();
					JslValueIdrIlist ilist = idr.getIlist();
					this.colors.setCatalog(icatalog);
					this.colors.setPalette(palette);
					this.colors.setInkList(ilist);
				}
			}

			// Now (override)...
			if (this.ilist != null) {
				// Explicit values replace what the IDR supplied; for example, an IDR catalog X
				// combined with an explicit icatalog Y ends with catalog Y. The state's palette is
				// applied through setInkName and the extra value through setPalette.
				this.colors.setInkList(this.ilist);
			}
			if (this.palette != null) {
				this.colors.setInkName(this.palette);
			}
			if (this.icatalog != null) {
				this.colors.setCatalog(this.icatalog);
			}
			if (this.extraValue != null) {
				this.colors.setPalette(this.extraValue);
			}
		}

		return this.colors;
	}
	public JslValueLineIndex getLineIndex() {
		return lineIndex;
	}
	public void setLineIndex(JslValueLineIndex lineIndex) {
		// Only if non-null
		if (lineIndex != null) {
			this.lineIndex = lineIndex;
		}
	}
	public JslValueMessageItext getMessageItext() {
		return messageItext;
	}
	public void setMessageItext(JslValueMessageItext messageItext) {
		// Only if non-null
		if (messageItext != null) {
			this.messageItext = messageItext;
		}
	}
	public JslValueRef getRefSecond() {
		return refSecond;
	}
	public void setRefSecond(JslValueRef refSecond) {
		// Only if non-null
		if (refSecond != null) {
			this.refSecond = refSecond;
		}
	}

	public JslValueRef getRefFirst() {
		return refFirst;
	}
	public void setRefFirst(JslValueRef ref) {
		// Only if non-null
		if (ref != null) {
			this.refFirst = ref;
		}
	}
	public JslValueSize getSize() {
		return size;
	}
	public void setSize(JslValueSize size) {
		// Only if non-null
		if (size != null) {
			this.size = size;
		}
	}
	public JslValueOutputModify getOutputModify() {
		return outputModify;
	}
	public void setOutputModify(JslValueOutputModify outputModify) {
		// Only if non-null
		if (outputModify != null && outputModify != JslValueOutputModify.NONE) {
			this.outputModify = outputModify;
		}
		// Taken together, the two branches store any non-null value, NONE included; null leaves
		// the current value.
		if (outputModify == JslValueOutputModify.NONE) {
			this.outputModify = outputModify;
		}
	}
	public JslValueOutputNumber getOutputNumber() {
		return outputNumber;
	}
	public long getOutputNumberCounter() {
		return outputNumberCounter;
	}
	public void setOutputNumber(JslValueOutputNumber outputNumber) {
		// Only if non-null
		if (outputNumber != null) {
			this.outputNumber = outputNumber;
			// With numbering on, the counter restarts at pnum, or at 1 when there is no pnum; pnum
			// 5 gives 5 here and 6 after the next incrementPage. With numbering off, the counter
			// keeps its previous value.
			if (this.outputNumber.noNumberingPerformed()) {
				// do nothing!
			} else {
				JslValueInt pnum = outputNumber.getPnum();
				outputNumberCounter = pnum == null ? 1 : pnum.getValue();
			}
		}
	}
	public JslValueMessageOtext getMessageOtext() {
		return messageOtext;
	}
	public void setMessageOtext(JslValueMessageOtext messageOtext) {
		// Only if non-null
		if (messageOtext != null) {
			this.messageOtext = messageOtext;
		}
	}
	public JslValueRouteRtextArray getRouteRtextArray() {
		return routeRtextArray;
	}
	public void setRouteRtextArray(JslValueRouteRtextArray routeRtextArray) {
		// Unlike the other setters, this one accepts null, which clears the route text.
		this.routeRtextArray = routeRtextArray;
	}
	public JslValueLineOverprint getLineOverprint() {
		return lineOverprint;
	}
	public void setLineOverprint(JslValueLineOverprint lineOverprint) {
		// Only if non-null
		if (lineOverprint != null) {
			this.lineOverprint = lineOverprint;
		}
	}
	public IJslValue getExtraValue() {
		return extraValue;
	}
	public void setExtraValue(IJslValue extraValue) {
		// Only if non-null
		if (extraValue != null) {
			this.extraValue = extraValue;
		}
	}
	public JslKeyword getKeyword() {
		return keyword;
	}
	public void setKeyword(JslKeyword keyword) {
		// Only if non-null
		if (keyword != null) {
			this.keyword = keyword;
		}
	}
	public JslValueOutputShift getOutputShift() {
		return outputShift;
	}
	public void setOutputShift(JslValueOutputShift outputShift) {
		// Only if non-null
		if (outputShift != null) {
			this.outputShift = outputShift;
		}
	}
	public JslValueRpageSide getRpageSide() {
		return rpageSide;
	}
	public void setRpageSide(JslValueRpageSide rpageSide) {
		// Only if non-null
		if (rpageSide != null) {
			this.rpageSide = rpageSide;
		}
	}
	protected void incrementPage() {
		DebugContext ldc = dc;
		// Both counters advance together, once per page: the cycleform counter feeds
		// getCurrentForms and the output-number counter is read through getOutputNumberCounter.
		this.cycleformCounter++;
		this.outputNumberCounter++;
		// The level check avoids building the message string when level 9 logging is off.
		if (ldc.isEnabled(9)) {
			ldc.log(9, "Incrementing page counters: CycleformCounter=" + this.cycleformCounter + ", OutputNumberCounter=" + this.outputNumberCounter);
		}
	}
	protected void reset() {
		// Reset the per-page values; the output number counter and the references are kept
	    this.topMargin = 1;
	    this.pageLength = 66;
	    this.vfuAssignArray = null;
	    this.pdeBeginArray = null;
	    this.altForms = null;
	    this.djdeComment = null;
	    // The cycleform position restarts together with the cycleforms list, so the next list is
	    // read from its first entry.
	    this.cycleformCounter = 1;
	    this.cycleforms = null;
	    this.lineData = null;
	    this.pageKeyword = null;
	    this.stringValue = null;
	    this.lineIndexAlt = null;
	    this.pdeFonts = null;
	    this.pdeFontMap = null;
	    this.items = null;
	    this.forms = null;
	    this.icatalog = null;
	    this.palette = null;
	    this.idrName = null;
	    this.ilist = null;
	    this.lineIndex = null;
	    this.messageItext = null;
	    this.size = null;
	    this.outputModify = null;
	    // Ends as NONE rather than null; because the setter ignores null, getOutputModify does not
	    // return null again after a reset.
	    this.outputModify = JslValueOutputModify.NONE;
	    this.outputNumber = null;
	    this.messageOtext = null;
	    this.routeRtextArray = null;
	    this.lineOverprint = null;
	    this.extraValue = null;
	    // Clearing the cache makes the next resolveColors rebuild from the cleared fields.
	    this.colors = null;
	    this.keyword = null;
	    this.outputShift = null;
	    this.rpageSide = null;
	}
}
