package com.selverix.d2e.dcom;

import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageColorRaster;
import com.selverix.d2e.transform.common.xif.XifPageElementFilter;

import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Holds what was collected for one page: the XIF page or a TIFF image, plus the XFT events that
 * arrived while that page was current.
 */
public class PageResult
{
    private byte[] m_image;
    private Vector m_xftResults = new Vector();
    private int m_pageNo;
    private BufferedImage m_bufferedImage;
    private XifPage m_page;
    private XifPageColorRaster m_xifRaster = new XifPageColorRaster();

    public void setXifPage( XifPage page )
    {
        m_page = page;
    }

    public XifPage getXifPage()
    {
        return m_page;
    }

    /**
     * Add a single XftEvent object to m_xftResults.
     *
     * @param xftEvent The XftEvent object to add
     */
    public void addXftEvent( XftEvent xftEvent )
    {
        m_xftResults.addElement( xftEvent );
    }
    /**
     * Get the array of XftEvent objects for the set page.
     *
     * @return XftEvent[] The xftEvent array
     */
    public XftEvent[] getXftEvents()
    {
        // The array is sized from the vector once, so events added during the copy are not
        // included.
        XftEvent[] xftEventArray = new XftEvent[ m_xftResults.size() ];
        for ( int i=0; i<m_xftResults.size(); i++ )
        {
            xftEventArray[ i ] = (XftEvent)m_xftResults.elementAt( i );
        }

        return xftEventArray;
    }


    public byte[] getImage()
    {
        return m_image;
    }

    public void setImage( byte[] image )
    {
        m_image = image;
    }

    /**
     * Get the m_xftResults vector's element count.
     *
     * @return The m_xftResults vector's element count
     */
    public int getXftEventCount()
    {
        return m_xftResults.size();
    }

    /**
     * Set the buffered image.
     *
     * @param bufferedImage The buffered image
     */
    public void setBufferedImage( BufferedImage bufferedImage )
    {
        m_bufferedImage = bufferedImage;
    }


    /**
     * Rebuilds the image on every call from the stored XIF page. If that fails, the error is
     * printed and the image from the previous call, or the one set earlier, is returned.
     */
    public BufferedImage getBufferedImage( int dpi, int flag )
    {
        try
        {
            XifPageElementFilter pageViewFilter = new XifPageElementFilter();
            // The flag is handed to the filter as it is, so it decides which page elements are
            // drawn.
            pageViewFilter.parserFilter( flag );
            m_xifRaster.setPageViewFilter( pageViewFilter );
            // Throws, and ends up in the catch below, if no XIF page has been set.
            m_bufferedImage = m_xifRaster.getBufferedImage( m_page, dpi, (short)0  );
        }
        catch( Exception e )
        {
            e.printStackTrace( );
        }
        return m_bufferedImage;
    }
}
