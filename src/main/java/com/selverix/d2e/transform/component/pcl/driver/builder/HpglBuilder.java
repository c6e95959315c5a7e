package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglElement;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;

import java.util.ArrayList;

/**
 * Base of the HP-GL/2 builders: it receives the drawing elements one by one (appendCommand) and
 * keeps the elements of the polygon buffer for EP and FP.
 */
public class HpglBuilder extends VectorOperation {

    /** The polygon buffer. */
    protected ArrayList elements = new ArrayList();

    /** The element being converted. */
    protected HpglElement currentElement = null;

    public HpglBuilder(BaseDriver driver) {
        super(driver);
    }

    /** Drops the polygon buffer and the current element. */
    public void reset(HpglState state) {
        // Empties the polygon buffer and drops the current element, so after a reset nothing is
        // left over for EP or FP.
        elements.clear();
        currentElement = null;
    }

    @Override
    public void reset() {
        // A printer reset takes the same path, with no HP-GL/2 state.
        reset(null);
    }

    /** Takes the next element drawn; subclasses convert it. */
    public void appendCommand(HpglElement element) throws Exception {
        // This only records the element. The polygon buffer is filled separately, through
        // addPolygonElement.
        currentElement = element;
    }

    public void addPolygonElement(HpglElement element) {
        elements.add(element);
    }

    public void clearPolygon() {
        elements.clear();
    }

    public java.util.List getPolygon() {
        // The live buffer, not a copy. A caller's changes go into the buffer, and clearPolygon
        // also empties the list the caller holds.
        return elements;
    }
}
