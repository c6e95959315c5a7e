/*
 * Collects image placements in insertion order for later steps to read back through getImages.
 * getImages returns the list object itself, so changes made through it affect this object.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

public class JslValueDjdeImageArray implements IJslValue, ICumulativeJslValue {

    private ArrayList m_allImages = new ArrayList();

    public String getJslText() {
        return null;
    } 

    public String getJslText(String tab, int depth) {
        return null;
    }


    public void addImage(JslValueDjdeImage image) {
        m_allImages.add(image);
    }    
    public ArrayList getImages() { 
        return m_allImages; 
    }

}
