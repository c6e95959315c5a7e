/*
 * Stands for a text element placed by reference: it copies the referenced element's text and
 * geometry into itself, then defers type, template container and trailing-space state to that root
 * element. setTemplateContainer sends the container to the root and to the last form reference. It
 * also keeps the root's list of references free of duplicates, matching by identical
 * form-reference lists. getRootElement follows chains of references down to the first element that
 * is not a reference.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;

import java.util.ArrayList;

public class XifTextElementRef extends XifTextElement implements XifGraphicElementRef {

    private XifTextElement m_rootElement;
    private ArrayList m_formRefList;

    public XifTextElementRef(XifTextElement text) {
        // The superclass receives copies of the root's fields, with the pel length narrowed to
        // int, and the root must be set before populate is called with this reference.
        super(text.getOriginalText(),
                text.getBboxX(),
                text.getBboxY(),
                text.getBboxWidth(),
                text.getBboxHeight(),
                text.getBaseLineX(),
                text.getBaseLineY(),
                (int)text.getPelLength(),
                text.getPrintDirection(),
                text.getInterCharAdjust(),
                text.getSpaceWidth());


        m_rootElement = text;
        m_rootElement.populate(this);
    }

    public int getType() {
        // A reference always reports its root's type, so code that dispatches on type treats it
        // like the root.
        return m_rootElement.getType();
    }

    public ArrayList getFormRefList() {
        return m_formRefList;
    }

    public void setFormRefList(ArrayList formRefList) {
        m_formRefList = formRefList;
    }

    /**
     * Return the first element that is not an XifGraphicElementRef instance.  I.e. traverse any chain of
     * references to the 'base' element.
     * @return XifGraphicElement
     */
    public XifGraphicElement getRootElement() {

        // The recursion walks through nested references; for ref A pointing to ref B pointing to
        // text T, A returns B's result, which is T.
        if  ( m_rootElement == null || !( m_rootElement instanceof XifGraphicElementRef))
            return  m_rootElement;
        else
            return ((XifGraphicElementRef)m_rootElement).getRootElement();
    }

    private final boolean compareFormRefs(ArrayList refs1, ArrayList refs2) {
        // Null or empty lists never match, so two references with empty form lists are not treated
        // as duplicates.
        if (refs1 == null || refs2 == null || refs1.isEmpty() || refs2.isEmpty() || refs1.size() != refs2.size())
            return false;


        for (int i = 0; i < refs1.size(); i++) {
            // The entries are compared by identity, not equals, so they must be the very same
            // form-reference objects.
            if (refs1.get(i) != refs2.get(i))
                return false;
        }
        return true;
    }
    public void setTemplateContainer(TemplateContainer templateContainer) {
        super.setTemplateContainer(templateContainer);

        // The root element gets the container as well.
        if (m_rootElement != null) {
            m_rootElement.setTemplateContainer(templateContainer);

            ArrayList formRefs = getFormRefList();
            // Only the last form reference receives the container; the earlier entries keep
            // theirs.
            if (formRefs != null && !formRefs.isEmpty()) {
                ((XifFormRefElement)formRefs.get(formRefs.size()-1)).setTemplateContainer(templateContainer);

                // Remove the first reference of the root element that has the same form reference list, then register this one.
                ArrayList elementList = m_rootElement.getGraphicElementRefs();
                if (elementList != null) {
                    for (int i = 0; i < elementList.size(); i++) {
                        XifGraphicElement element = (XifGraphicElement)elementList.get(i);
                        if (element instanceof XifTextElementRef && compareFormRefs(((XifTextElementRef)element).getFormRefList(), m_formRefList)) {
                            elementList.remove(i);
                            break;
                        }

                    }
                }

                m_rootElement.addGraphicElementRef(this);
            }
        }
    }

    public TemplateContainer getTemplateContainer() {
        // When a root exists, its container takes precedence, so the value stored through the
        // superclass is not seen.
        if (m_rootElement != null)
            return m_rootElement.getTemplateContainer();
        else
            return super.getTemplateContainer();
    }

    public boolean hasTrailingSpace() {
        // The flag lives on the root, so setting it through any reference changes it for the root
        // and for every other reference to that root.
        if ( m_rootElement != null) {
            return m_rootElement.hasTrailingSpace();
        } else {
            return super.m_hasTrailingSpace;
        }
    }

    public void setHasTrailingSpace(boolean value) {
        if ( m_rootElement != null) {
            m_rootElement.setHasTrailingSpace(value);
        } else {
            super.m_hasTrailingSpace = value;
        }
    }




}
