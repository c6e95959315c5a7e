package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Position, font/ink/logo index and data range of one text segment of a
 * form record.
 */
public class FormSegment {
    
    private static final DebugContext classDebug = Debug.getDC( 
            "com.selverix.d2e.transform.component.meta.common.frm.e");
    
    //======================== Constants ===============================
    public static final int SIZE2 = 8;

 
    //===================== Instance variables ==========================
    
    private int hPos; // horizontal position
    private int dataOffset;
    private int index;
    private int flags;
    private int vPos; 
    private ByteArrayRange data;  //byte data for this segment
    
    //=========================== Methods ================================
    /**
     * Constructor
     */
    protected FormSegment(DataRecord dataRec) {
        
        DebugContext dc = classDebug;
        dc.entry( );
                
        // A short record leaves every field at 0, so the segment points at entry 0, at the origin,
        // with data offset 0.
        if ( dataRec.getBytesLeft() >= FormSegment.SIZE2 ){
            // The 8-byte layout is hPos at bytes 0-1, the data offset at 2-3, the index at 4, the
            // flags at 5 and vPos at 6-7. The 2-byte values are little-endian.
            hPos        = dataRec.getIntelUInt2(0);	    // 0 
            dataOffset  = dataRec.getIntelUInt2(2);	    // 2 
            index       = dataRec.getUByte(4);	    	// 4   
            flags       = dataRec.getUByte(5);	        // 5    
            vPos        = dataRec.getIntelUInt2(6); 	// 6
        }
        else {
            if (dc.isEnabled(1)) {
                dc.log(1, 
                       "Not enough bytes left in the record to parse the segment. " 
                       + "Need " + FormSegment.SIZE2 
                       + ", have " + dataRec.getBytesLeft()
                       + ". (rec position = " 
                       + dataRec.getPosition()
                       + ")"
                      );
            }
        }
        
        dc.exit();

    }
    
    
    /**
     * @return Returns the vPos.
     */
    public int getVPos() {
        return vPos;
    }
	/**
	 * @return Returns the hPos.
	 */
	public int getHPos() {
		return hPos;
	}
	
	/**
	 * @return Returns the font/ink/logo index.
	 */
	public int getIndex() {
		return index;
	}
    
    /**
     * @return Returns the dataOffset.
     */
    public int getDataOffset() {
        return dataOffset;
    }
	
	/**
	 * @param byteArrayRange the byte data for this segment
	 */
	public void setData(ByteArrayRange byteArrayRange) {
		this.data = byteArrayRange; 
	}
	
	@Override
    public String toString() {
        StringBuffer sb = new StringBuffer( 100 );

        sb.append("(hPos , vPos )=(");
        sb.append( hPos );
        sb.append(", ");
        sb.append( vPos );
        sb.append("), fnt/ink/lgo index=");
        sb.append( index );
        sb.append(", dataOffset=");
        sb.append( dataOffset );
        
        return sb.toString();
    }


	/**
	 * @return Returns the byte data for this segment.
	 */
	public ByteArrayRange getData() {
		return data;
	}
	
    
	/**
	 * Returns the segment data from its start up to the next byte of value 1.
	 * 
	 * @return the shortened range
	 */
	public ByteArrayRange getTextData() {
	    int index = 0;
	    
	    int i = data.m_offset;
	    
	    // The byte at m_offset itself is never tested. A byte of 1 ends the range without being
	    // counted. For data 5 7 1 9, the length is 2.
	    while (index < data.m_length && i < data.m_data.length) {
	        index++;
	        i++;
	        if (i < data.m_data.length && data.m_data[i] == 1) {
	            break;
	        }
	    }

	    return new ByteArrayRange(data.m_data, data.m_offset, index);
    }
}
