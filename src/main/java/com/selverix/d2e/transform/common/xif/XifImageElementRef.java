/*
 * Wraps a root image element: the constructor copies the root's image state through populate and
 * takes its page. Setting a template container passes it on to the root and to each element in the
 * form list. The reference then registers itself with the root, first dropping any earlier
 * reference that holds the same form list.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;

import java.util.ArrayList;

public class XifImageElementRef extends XifImageElement implements XifGraphicElementRef {

    /**
     * May itself be a reference; getRootElement follows such chains.
     */
    private XifImageElement m_rootElement;
    private ArrayList m_formRefList;

    public XifImageElementRef(XifImageElement element) {
        m_rootElement = element;
        m_rootElement.populate(this);
        m_parentPage = m_rootElement.getParentPage();
        // Stores the root's page in the inherited page field, so getParentPage returns the root's
        // page.
        super.setPage(m_parentPage);
    }

    @Override
    public int getType() {
        return m_rootElement.getType();
    }

    public ArrayList getFormRefList() {
        return m_formRefList;
    }

    public void setFormRefList(ArrayList formList) {
        m_formRefList = formList;
    }

    public XifGraphicElement getRootElement() {
        // Recurses through nested references until it reaches an element that is not a reference.
        if (this.m_rootElement != null && this.m_rootElement instanceof XifGraphicElementRef) {
            return ((XifGraphicElementRef) this.m_rootElement).getRootElement();
        }
        return this.m_rootElement;
    }

    private boolean compareFormRefs(ArrayList refList1, ArrayList refList2) {
        // Null, empty or different-sized lists never match, so two empty lists count as unequal.
        if (refList1 == null || refList2 == null || refList1.isEmpty() || refList2.isEmpty() || refList1.size() != refList2.size()) {
            return false;
        }

        for (int i = 0; i < refList1.size(); i++) {
            // Compares by identity, so equal but distinct form objects at the same index do not
            // match.
            if (refList1.get(i) != refList2.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setTemplateContainer(TemplateContainer pTemplate) {
        super.setTemplateContainer(pTemplate);
        if (this.m_rootElement != null) {
            this.m_rootElement.setTemplateContainer(pTemplate);
            if (this.m_formRefList != null) {
                for (XifGraphicElement ge : (ArrayList<XifGraphicElement>) this.m_formRefList) {
                    ge.setTemplateContainer(pTemplate);
                }

                //check if the same form ref pointer exists, and remove it from the GraphicElementRefs
                ArrayList geRefs = this.m_rootElement.getGraphicElementRefs();
                if (geRefs != null) {
                    for (int ii = 0; ii < geRefs.size(); ii++) {
                        XifGraphicElement geRef = (XifGraphicElement) geRefs.get(ii);
                        if (geRef instanceof XifImageElementRef) {
                            ArrayList existingFormRefList = ((XifImageElementRef) geRef).getFormRefList();
                            if (compareFormRefs(existingFormRefList, this.m_formRefList)) {
                                // Removes at most one earlier match; the break also stops the loop
                                // after the indexes shift.
                                geRefs.remove(ii);
                                break;
                            }
                        }
                    }
                }
                // Registration happens only when a form list is set.
                this.m_rootElement.addGraphicElementRef(this);
            }
        }
    }
}
