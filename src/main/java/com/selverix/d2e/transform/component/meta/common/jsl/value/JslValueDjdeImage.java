/*
 * Models an image placement and renders it as JSL text with fixed comma-separated slots for name,
 * vertical and horizontal position, hold, page-interleave and disk-interleave flags, followed by
 * an optional ink override group. Positions, scale factor and ink list can be replaced after
 * construction through setters, and a page-interleaved image resource can be attached separately.
 * Neither the scale factor nor that resource appears in the rendered text. getJslText requires
 * both positions to be non-null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.parser.resource.ImgResource;

import java.util.ArrayList;

public class JslValueDjdeImage implements IJslValue {

    private String                      m_imgName;
    private JslValueSize                m_vpos;
    private JslValueSize                m_hpos;
    /**
     * The three flags are fixed at construction. Each fills its own slot in the text with H, T or
     * D, or leaves that slot empty when false.
     */
    private boolean                     m_holdImage;
    private boolean                     m_pageInterleaved;
    private boolean                     m_diskInterleaved;
    private JslValueScaleFactor         m_scaleFactor;
    private JslValueOverrideInkList     m_inkList;

    //reserve space for the page-interleaved image
    private ImgResource m_pageInterleavedImg;

    public JslValueDjdeImage(String imageName,
                             JslValueSize vpos,
                             JslValueSize hpos,
                             boolean holdImage,
                             boolean pageInterleaved,
                             boolean diskInterleaved,
                             JslValueScaleFactor scaleFactor,
                             JslValueOverrideInkList inkList) {

        m_imgName       = imageName;      
        m_vpos          = vpos;         
        m_hpos          = hpos;         
        m_holdImage     = holdImage;
        m_pageInterleaved   = pageInterleaved;
        m_diskInterleaved   = diskInterleaved;
        m_scaleFactor       = scaleFactor;
        m_inkList           = inkList;
    }

    public String getImgName() {
        return m_imgName;
    }

    public JslValueSize getVpos() {
        return m_vpos;
    }

    /**
     * The text is rebuilt on every getJslText call, so values changed through these setters show
     * up the next time it is called.
     */
    public void setVpos(JslValueSize size) {
        m_vpos  = size;
    }

    public JslValueSize getHpos() {
        return m_hpos;
    }

    public void setHpos(JslValueSize size) {
        m_hpos  = size;
    }

    public boolean holdImage() {
        return m_holdImage;
    }

    public boolean isPageInterleaved() {
        return m_pageInterleaved;
    }

    public boolean isDiskInterleaved() {
        return m_diskInterleaved;
    }

    public JslValueScaleFactor getScaleFactor() {
        return m_scaleFactor;
    }

    public void setScaleFactor(JslValueScaleFactor factor) {
        m_scaleFactor = factor;
    }

    public JslValueOverrideInkList getInkList() {
        return m_inkList;
    }

    public void setInkList(JslValueOverrideInkList overriddenInks){
        m_inkList  = overriddenInks;
    }
    
    /**
     * Stored for later steps to read back; getJslText never reads it.
     */
    public void setPageInterleavedImg(ImgResource pageInterleavedImg) {
        m_pageInterleavedImg    = pageInterleavedImg;
    }

    public ImgResource getPageInterleavedImg() {
        return m_pageInterleavedImg;
    }

    
    public String toString () {
        return "JslValueDjdeImage: " + getJslText();
    }


    public String getJslText() {    
        StringBuffer            buf = new StringBuffer();

        //image name
        buf.append("(");
        buf.append(m_imgName);
        buf.append(", ");
        // vertical and horizontal pos
        buf.append(m_vpos.getJslText());
        buf.append(", ");
        buf.append(m_hpos.getJslText());
        buf.append(", ");
        // hold
        if(m_holdImage)
           buf.append("H");
        // Slots stay in place even when a flag is false: hold set, page interleave clear and disk
        // interleave set give "(IMG, 1, 2, H, , D)".
        buf.append(", ");
        // page interleaved
        if(m_pageInterleaved)
           buf.append("T");
        buf.append(", ");
        // disk interleaved
        if(m_diskInterleaved)
           buf.append("D");
        //whether has ink list 
        if (m_inkList != null) {
            ArrayList list = null;
            // Indexes take priority over names when the ink list reports both. If it reports
            // neither, the group is still written as ", (INKS )".
            if(m_inkList.isInkIndexs())
                list  = m_inkList.getInkIndexs();
            else if(m_inkList.isInkNames())
                list  = m_inkList.getInkNames();                 
            buf.append(", (INKS ");
            // Each ink is preceded by a comma, so inks 1 and 3 give ", (INKS ,1,3)" just before
            // the closing parenthesis.
            for (int i = 0; list != null && i < list.size(); i++) {
                buf.append(",");
                buf.append(list.get(i).toString());
            }
            buf.append(")");  
        }
         buf.append(")");

        return buf.toString();
    }

}
