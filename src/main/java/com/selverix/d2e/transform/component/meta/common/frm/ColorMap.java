package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.util.DataRecord;

/**
 * A color map: a table of indices into an ink color table.
 */
public class ColorMap {

	//======================= Constants =========================
	private static final int MAX_ENTRIES = 127;
	
	//================= Instance variables ======================
	
	/*
	 * The color indices as read from the record.
	 */
	private int[] mapping;

	//=========================== Methods ==================================
	
	//-----------------------------------------------------
	/**
	 * 
	 * @param size  allocate this many mapping entries
	 */
	public void allocate(int size) {
		mapping = new int[size];
	}
	

	public int size() {
		if (mapping != null)
			return mapping.length;
		else
			return 0;
	}
	
	//-----------------------------------------------------
	/**
	 * Fill in the color map from this record at this offset.
	 * The first byte will be the map size.
	 * 
	 * @param rec           record holding the map
	 * @param offsetToMap   offset of the color map
	 */
	public void readMapping(DataRecord rec, int offsetToMap) {
		int mapSize = rec.getUByte(offsetToMap);
		offsetToMap++;
		
		// Maps longer than 127 entries are truncated, and the remaining bytes are not read.
		int size = Math.min(mapSize, MAX_ENTRIES);
		allocate(size);
		
		for (int i=0; i<size; i++) {
			mapping[i] = rec.getUByte(offsetToMap);
			offsetToMap++;
		}
	}
	

	public int[] getMapping() {
		return mapping;
	}
	
	//-----------------------------------------------------------
	/**
	 * use this color map to map inkColors; entries without a valid
	 * mapping keep their own ink
	 * 
	 * @param rawInks  the inks to map
	 * @return  the mapped inks, or rawInks if there is no mapping
	 */
	public InkColorTable mapInkColors(InkColorTable rawInks) {
		if (mapping == null)
			return rawInks;
		
		InkColorTable mappedInks = new InkColorTable();
		mappedInks.allocateInkNames(rawInks.getInkCount());
		for (int i=0; i<rawInks.getInkCount(); i++) {
			// 0xff means no mapping. Ink slots past the end of the map, and slots whose map target
			// is out of range, keep their own ink.
			if (i < mapping.length  
					&& mapping[i] != 0xff
					&& mapping[i] < rawInks.getInkCount())
				mappedInks.setInkName(i, rawInks.getInkName(mapping[i]));
			else
				mappedInks.setInkName(i, rawInks.getInkName(i));
		}
		
		return mappedInks;
		
	}
	
	//-----------------------------------------------------------------
	/**
	 * Builds an ink table with one entry per mapping entry; entries mapped
	 * to 255 or to an index out of range stay unset.
	 * 
	 * @param inkColors  the inks to map
	 * @return  the mapped inks, or null if there is no mapping
	 */
	public InkColorTable overrideInkColors(InkColorTable inkColors) {
		InkColorTable mappedInk = null;
		
		if (mapping != null) {
	        mappedInk = new InkColorTable();
	        mappedInk.allocateInkNames(mapping.length);
			
			for (int i = 0; i < mapping.length; i++) {
                // Unlike mapInkColors, an unmapped slot stays unset instead of keeping the ink at
                // the same index, and the table size is the map size, not the ink count.
                if (mapping[i] != 255
						&& mapping[i] < inkColors.getInkCount()) {
				    mappedInk.setInkName(i, inkColors.getInkName(mapping[i]));
				}
			}
		}
		
		return mappedInk;
	}
}
