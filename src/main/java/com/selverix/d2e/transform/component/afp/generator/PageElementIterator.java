/*
 * Walks every element of one XifPage as a single stream, taking whole groups in a fixed order:
 * constant form refs with placement 1, form refs, barcodes, shades, vectors, lines, images, text,
 * then constant form refs with placement 0. The constructor fetches each group once and sets a
 * flag for each non-empty one. advanceElementGroup clears a group's flag when it switches curElems
 * to that group, so no group is visited twice. Only hasMoreElements moves on to the next group, so
 * callers must call it before each nextElement.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;

import java.util.Vector;

public class PageElementIterator {
	private XifPage pg;
	private XifVectorElement[] vctElems;
	private boolean hasVector= true;
	private XifLineElement[] lneElems;
	private boolean hasLine= true;
	private XifTextElement[] txtElems;
	private boolean hasText= true;
	private XifImageElement[] imgElems;
	private boolean hasImg= true;
	private XifFormRefElement[] frmElems;
	private boolean hasFrm= true;
	private XifConstantFormRefElement[] cFrm1Elems, cFrm2Elems;
	private boolean hasCFrm1= true, hasCFrm2= true;
	private XifShadeElement[] shdElems;
	private boolean hasShd= true;
	private XifBarcodeElement[] bcdElems;
	private boolean hasBcd= true;
	private boolean exhausted= false;
	
	private XifElement[] curElems;
	private int idx;

	public PageElementIterator(XifPage pg) {
		this.pg= pg;
		this.vctElems= this.pg.getVectorElements();
		this.imgElems= this.pg.getImageElements();
		this.lneElems= this.pg.getLineElements();
		this.frmElems= this.pg.getFormRefElements();
		// The same array is filtered twice, once per placement. It is read without a null check,
		// so the page must return an array, which may be empty. Elements whose placement is
		// neither 0 nor 1 end up in neither group and are never returned.
		this.cFrm1Elems= filterConstantFormRefs(this.pg.getConstantFormRefElements(), true);
		this.cFrm2Elems= filterConstantFormRefs(this.pg.getConstantFormRefElements(), false);
		this.shdElems= this.pg.getShadeElements();
		this.txtElems= this.pg.getTextElements();
		this.bcdElems= this.pg.getBarcodeElements();
		
		// A flag is true only for a non-null, non-empty array. This means curElems is never
		// switched to an empty group, and nextElement after a true hasMoreElements always has an
		// element to return.
		this.hasVector= this.vctElems != null && this.vctElems.length != 0;
		this.hasImg= this.imgElems != null && this.imgElems.length != 0;
		this.hasLine= this.lneElems != null && this.lneElems.length != 0;
		this.hasFrm= this.frmElems != null && this.frmElems.length != 0;
		this.hasCFrm1= this.cFrm1Elems != null && this.cFrm1Elems.length != 0;
		this.hasCFrm2= this.cFrm2Elems != null && this.cFrm2Elems.length != 0;
		this.hasShd= this.shdElems != null && this.shdElems.length != 0;
		this.hasBcd= this.bcdElems != null && this.bcdElems.length != 0;
		this.hasText= this.txtElems != null && this.txtElems.length != 0;
		
		advanceElementGroup();
	}
	
	/**
	 * Advances first, so that a used-up group is replaced before the check. It returns false only
	 * after every flag has been cleared.
	 */
	public boolean hasMoreElements() {
		advanceElementGroup();
		return !exhausted;
	}
	
	/**
	 * Post-increments idx without a bounds check and relies on the preceding hasMoreElements
	 * having moved past a finished group.
	 */
	public XifElement nextElement() {
		if (exhausted) return null;
		return curElems[idx++];
	}
	
	/**
	 * front=true keeps placement 1 and front=false keeps placement 0. The input order is preserved
	 * in the returned array.
	 */
	private final XifConstantFormRefElement[] filterConstantFormRefs(XifConstantFormRefElement[] elems, boolean front) {
		Vector cslElems= new Vector();
		
		for(int i= 0; i < elems.length; i++) {
			if (front) {
				if (elems[i].getPlacement() == 1)
					cslElems.add(elems[i]);
			}
			else {
				if (elems[i].getPlacement() == 0)
					cslElems.add(elems[i]);
			}
		}
		
		XifConstantFormRefElement[] cslArry= new XifConstantFormRefElement[cslElems.size()];
		for(int i= 0; i < cslElems.size(); i++) {
			cslArry[i]= (XifConstantFormRefElement)cslElems.get(i);
		}
		return cslArry;
	}
	
	private final void advanceElementGroup() {
		if (exhausted) return;
		// Switches only on the first call (curElems null) or once idx has reached the group's
		// length, so repeated hasMoreElements calls skip nothing. Example: with 2 shades and 1
		// text element, the constructor selects the shades; after two nextElement calls idx is 2,
		// so the next check moves to the text, and the check after that sets exhausted.
		if ((curElems == null) || (curElems.length <= idx)) {
			idx= 0;
			if (hasCFrm1) { // FIRST: front-placed CFRMs
				curElems= cFrm1Elems;
				hasCFrm1= false;
				return;
			}
			if (hasFrm) { // NEXT: FRMs
				curElems= frmElems;
				hasFrm= false;
				return;
			}
			if (hasBcd) { // NEXT: BCDs
				curElems= bcdElems;
				hasBcd= false;
				return;
			}
			if (hasShd) { // NEXT: shades
				curElems= shdElems;
				hasShd= false;
				return;
			}
			if (hasVector) { // NEXT: vectors
				curElems= vctElems;
				hasVector= false;
				return;
			}
			if (hasLine) { // NEXT: lines
				curElems= lneElems;
				hasLine= false;
				return;
			}
			if (hasImg) { // NEXT: images
				curElems= imgElems;
				hasImg= false;
				return;
			}
			if (hasText) { // NEXT: text
				curElems= txtElems;
				hasText= false;
				return;
			}
			if (hasCFrm2) { // NEXT: back-placed CFRMs
				curElems= cFrm2Elems;
				hasCFrm2= false;
				return;
			}
			// Once set, exhausted stays set, and the early return makes any later call a no-op.
			exhausted= true;
		}
	}
	
}
