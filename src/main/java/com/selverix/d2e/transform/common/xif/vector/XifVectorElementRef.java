/*
 * Reuses an existing vector element without copying its paths: the constructor has the root hand
 * over its path list, cached array and boxes by reference, and the type comes from the root.
 */
package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifGraphicElementRef;
import com.selverix.d2e.transform.common.xif.XifPage;

import java.util.ArrayList;

public class XifVectorElementRef extends XifVectorElement implements
		XifGraphicElementRef {
	private XifVectorElement m_rootElement;
	private XifPage m_parentPage;
	
	private ArrayList m_formRefList;
	
	public XifVectorElementRef(XifVectorElement rootElement) {
		m_rootElement = rootElement;
		m_rootElement.populate(this);
	}
	
	public ArrayList getFormRefList() {
		return m_formRefList;
	}

	public void setFormRefList(ArrayList formRefList) {
		this.m_formRefList = formRefList;
	}
	
	@Override
	public int getType() {
		return m_rootElement.getType();
	}

	public XifGraphicElement getRootElement() {
		// A root that is itself a reference is followed down, so chains of references resolve to
		// the first non-reference element.
		if (m_rootElement != null	// ref to a ref
				&& m_rootElement instanceof XifGraphicElementRef)
			return ((XifGraphicElementRef) m_rootElement)
					.getRootElement();
		
		return (m_rootElement);
	}
}
