/*
 * Renders a list of catalog references as an include value. A single reference appears bare, while
 * any other count is wrapped in parentheses and joined by commas without spaces, such as "(A,B)".
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Iterator;
import java.util.Vector;

public class JslValueJdeInclude implements IJslValue{
	private Vector m_allCatalogs = null;
	
	
	public JslValueJdeInclude(Vector allCatalogs) {
	    m_allCatalogs = allCatalogs;
    }

	public Vector getCatalogs() {
		return m_allCatalogs;
	}
	
	public String toString() {
		return "JslValueJdeInclude: " + getJslText();
	}
	
	public String getJslText() {
		StringBuffer ret = new StringBuffer();
		// if vector of catalog ref have only one name, not need  in ()
		if(m_allCatalogs.size() == 1){
			JslValueRef catalog = (JslValueRef)m_allCatalogs.get(0);
			ret.append(catalog.getJslText());
		}else{
			ret.append("(");
			Iterator itr = m_allCatalogs.iterator();
			while(itr.hasNext()){
				JslValueRef catalog = (JslValueRef)itr.next();
				ret.append(catalog.getJslText());
				if(itr.hasNext()){
					ret.append(",");
				}
				
				
			}
			ret.append(")");
		}
		
		return ret.toString();
		
	}
	
}
