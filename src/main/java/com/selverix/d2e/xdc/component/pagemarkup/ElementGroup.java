package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Used to group adjacent elements and compute the enclosing bounds.
 * 
 * A group is formed by elements that are adjacent, where adjacent is determined
 * by orientation.
 */
public class ElementGroup {
    /**
     * Null until a seed is added; addElement and absorb need a seeded group.
     */
    Rectangle bounds = null; // accumulate the group's bounding box

    /**
     * Adjacency is tested only against the last element added, not the whole group.
     */
    XifGraphicElement lastElement = null; // check if adjacent to lastElement

    int direction = 0; // 0, 90, 180, 270 degrees; adjacency depends on this

    int tolerance = 2000; // comparison tolerance

    public ArrayList elements = new ArrayList();

    /**
     * Initialize a new empty group.
     */
    public ElementGroup() {
    }

    /**
     * Construct a group with the specified seed.
     */
    public ElementGroup(XifGraphicElement e) {
        lastElement = e;
        elements.add(e);
        // Seeds the group directly; matches the seed branch of tryAdd.
        bounds = new Rectangle(e.getBboxX(),
                e.getBboxY(), e.getBboxWidth(), e.getBboxHeight());
        direction = printDegrees(e);
    }

    /**
     * Return the tolerance in millipoints
     */
    public int getTolerance() {
        return tolerance;
    }

    /**
     * Set the tolerance in millipoints
     */
    public void setTolerance(int v) {
        tolerance = v;
    }

    /**
     * Return the last element added to the group
     */
    public XifGraphicElement getLastElement() {
        return lastElement;
    }

    /**
     * True if the element is adjacent to the last element for unrotated
     * text: text elements whose baselines are within tolerance, or elements
     * whose boxes touch horizontally and overlap vertically. If sameLine is
     * true, text elements must also be near the group's bounds in X.
     */
    private final boolean isAdjacentHorizontal(XifGraphicElement e2,
            boolean sameLine) {
        boolean result = false;
        if (lastElement instanceof XifTextElement
                && e2 instanceof XifTextElement) {
            XifTextElement s1 = (XifTextElement) lastElement;
            XifTextElement s2 = (XifTextElement) e2;
            // baseline Y coordinate used to check same line
            result = Math.abs(s1.getBaseLineY() - s2.getBaseLineY()) <= tolerance;
            if (result && sameLine) {
                // Space widths are doubled, so a gap of up to two spaces past the group's X span
                // still counts as the same line.
                result = bounds.getMaxX() + (s1.getSpaceWidth() << 1) >= s2
                        .getBboxX()
                        && s2.getBboxX() + s2.getBboxWidth()
                                + (s2.getSpaceWidth() << 1) >= bounds
                        .getMinX();
            }
        }
        // Falls back to box contact for non-text or when baselines differ: edges within 1000 and
        // ranges overlapping on the other axis.
        if (result == false) {
            // boxes touching side by side
            result = Math.abs(lastElement.getBboxX()
                    + lastElement.getBboxWidth() - e2.getBboxX()) < 1000
                    && (lastElement.getBboxY() + lastElement.getBboxHeight() > e2
                            .getBboxY())
                    && e2.getBboxY() + e2.getBboxHeight() > lastElement
                            .getBboxY();
        }
        return result;
    }

    /**
     * True if the element is adjacent to the last element for text rotated
     * 90 degrees
     */
    private final boolean isAdjacentVertical(XifGraphicElement e2,
            boolean sameLine) {
        boolean result = false;
        if (lastElement instanceof XifTextElement
                && e2 instanceof XifTextElement) {

            XifTextElement s1 = (XifTextElement) lastElement;
            XifTextElement s2 = (XifTextElement) e2;
            result = Math.abs(s1.getBaseLineX() - s2.getBaseLineX()) <= tolerance;
            if (result && sameLine) {
                result = bounds.getMaxY() + (s1.getSpaceWidth() << 1) >= s2
                        .getBboxY()
                        && s2.getBboxY() + s2.getBboxHeight()
                                + (s2.getSpaceWidth() << 1) >= bounds
                        .getMinY();
            }
        }
        if (result == false) {
            // boxes touching one above the other
            result = Math.abs(lastElement.getBboxY()
                    + lastElement.getBboxHeight() - e2.getBboxY()) < 1000
                    && (lastElement.getBboxX() + lastElement.getBboxWidth() > e2
                            .getBboxX())
                    && e2.getBboxX() + e2.getBboxWidth() > lastElement
                            .getBboxX();
        }
        return result;
    }

    /**
     * True if the element is adjacent to the last element for text rotated
     * 180 degrees
     */
    private final boolean isAdjacentMirroredX(XifGraphicElement e2,
            boolean sameLine) {
        boolean result = false;
        if (lastElement instanceof XifTextElement
                && e2 instanceof XifTextElement) {

            XifTextElement s1 = (XifTextElement) lastElement;
            XifTextElement s2 = (XifTextElement) e2;
            result = Math.abs(s1.getBaseLineY() - s2.getBaseLineY()) <= tolerance;
            if (result && sameLine) {
                // Mirrored test for 180 degrees: the new element may lie to the left of the group.
                result = bounds.getX() - (s1.getSpaceWidth() << 1) <= s2
                        .getBboxX()
                        + s2.getBboxWidth()
                        && s2.getBboxX() - (s2.getSpaceWidth() << 1) <= bounds
                        .getMaxX();
            }
        }
        if (result == false) {
            // boxes touching side by side
            result = Math.abs(lastElement.getBboxX() - (e2.getBboxX() + e2.getBboxWidth())) < 1000
                    && (lastElement.getBboxY() + lastElement.getBboxHeight() > e2
                            .getBboxY())
                    && e2.getBboxY() + e2.getBboxHeight() > lastElement
                            .getBboxY();
        }
        return result;
    }

    /**
     * True if the element is adjacent to the last element for text rotated
     * 270 degrees
     */
    private final boolean isAdjacentMirroredY(XifGraphicElement e2,
            boolean sameLine) {
        boolean result = false;
        if (lastElement instanceof XifTextElement
                && e2 instanceof XifTextElement) {

            XifTextElement s1 = (XifTextElement) lastElement;
            XifTextElement s2 = (XifTextElement) e2;
            result = Math.abs(s1.getBaseLineX() - s2.getBaseLineX()) <= tolerance;
            if (result && sameLine) {
                result = bounds.getMinY() - (s1.getSpaceWidth() << 1) <= s2
                        .getBboxY()
                        + e2.getBboxHeight()
                        && s2.getBboxY() + (s2.getSpaceWidth() << 1) <= bounds
                        .getMaxY();
            }
        }
        if (result == false) {
            // boxes touching one above the other
            result = Math.abs(lastElement.getBboxY() - (e2.getBboxY() + e2.getBboxHeight())) < 1000
                    && (lastElement.getBboxX() + lastElement.getBboxWidth() > e2
                            .getBboxX())
                    && e2.getBboxX() + e2.getBboxWidth() > lastElement
                            .getBboxX();
        }
        return result;
    }

    /**
     * Print direction (0, 90, 180 or 270) of the element; 0 for non-text.
     */
    private final int printDegrees(XifGraphicElement e) {
        int result = 0;
        if (e instanceof XifTextElement) {
            XifTextElement s = (XifTextElement) e;
            result = s.getPrintDirection().getDegrees();
        }
        return result;
    }

    /**
     * Try to add an element to the group. The element is added if it is
     * adjacent to the last element, using the requested sameLine option.
     */
    public boolean tryAdd(XifGraphicElement e, boolean sameLine) {
        boolean isAdjacent = false;
        if (lastElement == null) { // this is the seed
            lastElement = e;
            elements.add(e);
            bounds = new Rectangle(e.getBboxX(),
                    e.getBboxY(), e.getBboxWidth(), e.getBboxHeight());
            direction = printDegrees(e);
            isAdjacent = true;
        } else {
            // elements must be in the same orientation to be considered
            // adjacent
            int direction2 = printDegrees(e);
            // An element with a different print direction is never added, even if touching.
            if (direction != direction2)
                return false;
            // determine the direction and test along that direction
            if (direction == 0)
                isAdjacent = isAdjacentHorizontal(e, sameLine);
            else if (direction == 90)
                isAdjacent = isAdjacentVertical(e, sameLine);
            else if (direction == 180)
                isAdjacent = isAdjacentMirroredX(e, sameLine);
            else if (direction == 270)
                isAdjacent = isAdjacentMirroredY(e, sameLine);
            if (isAdjacent) {
                // Bounds grow to cover every added element, though adjacency is checked only
                // against the last.
                bounds = bounds.union(new Rectangle(e.getBboxX(),
                        e.getBboxY(), e.getBboxWidth(), e.getBboxHeight()));
                lastElement = e;
                elements.add(e);
            }
        }
        return isAdjacent;
    }

    /**
     * Return bounds of the group
     */
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Return the array of elements belonging to the group
     */
    public Object[] getElementArray() {
        return elements.toArray();
    }

    /**
     * Add an element to the group; this method is used to build the aggregated
     * group out of individual groups. The bounding box for this element is used
     * to accumulate the aggregated group extent.
     */
    public void addElement(XifGraphicElement e) {
        // bounds are simply added together
        bounds = bounds.union(new Rectangle(e.getBboxX(),
                e.getBboxY(), e.getBboxWidth(), e.getBboxHeight()));
        lastElement = e;
        elements.add(e);
    }

    /**
     * Aggregate another group into this. Aggregating means we walk the elements
     * of the other group and add them to ourself using the bounds of the other
     * group's elements to aggregate our bounds.
     */
    public void absorb(ElementGroup g) {
        Object objects[] = g.getElementArray();
        for (int i = 0; i < objects.length; i++) {
            // Leaves the other group unchanged; its elements then belong to both groups.
            if (objects[i] instanceof XifGraphicElement) {
                addElement((XifGraphicElement) objects[i]);
            }
        }
    }
}
