package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftListField;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.ArrayList;

/*
Row breaker that breaks a table up into rows of a fixed height.
*/

public class XftSimpleRowbreaker extends XftBaseRowbreaker {
    /* Debug Context Declarations */
    private static final DebugContext m_dcInitRowBreaker = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.initRowBreaker");
    private static final DebugContext m_dcCreateRows = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");

    /**
     * Set by init; a zero row height makes the row count below divide by zero.
     */
    private int m_fixedHeight = 0;
    private LogMessageHandler m_messageHandler;

    /** Ctor for the Simple rowbreaker.
     *  @param parm the rowbreaker parameters.
     */
    public XftSimpleRowbreaker(XftSimpleRowbreakerParm parm) {
        super(parm);
    }
    /** Create rows of fixed height.
     *  @param page the current page to process.
     *  @param f the field to process.
     *  @param result the resulting table from this rowbreaker.
     *  @param table the table rectangle to break up into rows.
     *  @param indexX the x position of the first row.
     *  @param indexY the y position of the first row.
     *  @return an ArrayList of row bounding rectangles.
     */
	public ArrayList createRows(XftPage page, XftTableField f, XftTableResult result, Rectangle table, int indexX, int indexY) {
        m_dcCreateRows.entry();

        int remainder = 0;
        int tableSize = 0;
        int tableLocation = 0;

        int columnMinOccurs = 0;
        int orientation = f.getPrintDirectionDegrees();

        if (f instanceof XftListField)
        {
        	// do nothing, since usually column header exist only for table fields
        }
        else
        {
           	// The header height is subtracted from the table size before rows are counted.
           	columnMinOccurs = f.getColumnHeaderHeight();
        }

        Rectangle r = null;
        int topX = 0, topY= 0, width = 0,  height = 0;

        // For vertical tables, rows are columns of horizontal tables.
        int maxRecOcc = 0;
        int rowCount = 0;

        ArrayList rows = new ArrayList( 10 );
        if ( orientation==270||orientation==90 ){

            tableSize = table.width;
            tableLocation = indexX;
	          // The row count is rounded to nearest, so a final partial row over half a row height
	          // still gets a full row: width 250, header 0, height 100 gives 3 rows reaching 300.
	          rowCount = (tableSize-columnMinOccurs + m_fixedHeight/2)/m_fixedHeight;
	          int columnPos = tableLocation;
	          for ( int i=0; i < rowCount; i++ )
            {
	            topX = columnPos;
	            topY = indexY;
	            width = m_fixedHeight;
	            height = table.height;
	            rows.add( new Rectangle( topX, topY, width, height ) );
	            columnPos += m_fixedHeight;
	          }

        } else if ( orientation==0||orientation==180 ){ 

            tableSize = table.height;
            tableLocation = indexY;
            rowCount = (tableSize-columnMinOccurs + m_fixedHeight/2)/m_fixedHeight;
            int rowPos = tableLocation;
            for ( int i=0; i < rowCount; i++ )
            {
                topX = indexX;
                topY = rowPos;
                width = table.width;
                height = m_fixedHeight;
                rows.add( new Rectangle( topX, topY, width, height ) );
                rowPos += m_fixedHeight;
            }

        } else {

            tableSize = table.height;
            tableLocation = indexY;
            rowCount = (tableSize-columnMinOccurs + m_fixedHeight/2)/m_fixedHeight;
            int rowPos = tableLocation;
            for ( int i=0; i < rowCount; i++ )
            {
                topX = indexX;
                topY = rowPos;
                width = table.width;
                height = m_fixedHeight;
                rows.add( new Rectangle( topX, topY, width, height ) );
                rowPos += m_fixedHeight;
            }
        }

        // remainder is never changed from 0 and rowCount is not used after the loops, so this has
        // no effect on the result.
        if (remainder!=0){
            rowCount++;
        }

        m_dcCreateRows.exit();
        return rows;

    }

    /** Initialize.  Save the fixed-height size.
     *  @throws XftEditException on error.
     */
    public void init() throws XftEditException
    {
        m_fixedHeight = ((XftSimpleRowbreakerParm) m_parm).getRowHeight();
    }


}
// END OF [XftSimpleRowbreaker.java] MODULE
