package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.ParmException;

	/**
	 * Concrete TocXftEntryParmHandler with helpers for string-based setters.
	 */
	public class TocXftEntryParm extends TocXftEntryParmHandler
	{
		               
		
		/**
			 * allows you to set enums by name
			 */
		public void setTocSortChildrenStr(String s) throws ParmException {
			// The match is exact and case-sensitive. Any other text is silently ignored and the
			// current value is kept.
			if(s.equals("Ascending")) {
				this.setTocSortChildren(TocSortChildrenEnum.ASCENDING);
			}
			if(s.equals("Unsorted")) {
				this.setTocSortChildren(TocSortChildrenEnum.UNSORTED);
			}
			if(s.equals("Descending")) {
				this.setTocSortChildren(TocSortChildrenEnum.DESCENDING);
			}
		}
		
		
		/**
		 * An empty or "null" parent ID is treated as meaning there is no
		 * parent, and is replaced by the root.
		 */
		public void setTocParentID(String id) throws ParmException{
			// A null id throws NullPointerException. An empty id or "null" in any case is stored
			// as "ROOT".
			if(id.equals("") || id.equalsIgnoreCase("null")) {
				id = "ROOT"; 	// Standard way to reference root.
			}
			super.setTocParentID(id);
		}
		
	
	}
