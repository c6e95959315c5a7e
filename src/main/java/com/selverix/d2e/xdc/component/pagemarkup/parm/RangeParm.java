package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class RangeParm extends RangeParmHandler {

    /**
     * This method is called to see if the elements ordinal is inside of
     * range defined by this parm.
     * In order for an ordinal to be within the range defined by this parm each elements
     * ordinal must be greater than or equal to the starting Ordinal resolved for this request
     * and less than or equal to the ending Ordinal resolved for this request.
     * <p>
     * if start is a number > 0 then work forwards from the beginning.
     * if start is a number = 0 then set start to be the last element
     * if start is a number < 0 then work backwards from the end.
     * if end is a number > 0 then work forwards from the beginning.
     * if end is a number = 0 then set end to be the last element
     * if end is a number < 0 then work backwards from the end.
     * <p>
     * Examples:
     * start = 1</br>
     * end = 3</br>
     * if ordinal is eaqual to one then it is within the range.
     * <p>
     * start = 3</br>
     * end = 1</br>
     * There are four items in the collection.</br>
     * Item.getOrdinal() = 1</br>
     * this item is not within the requested range.
     * <p>
     * start = 1</br>
     * end = -1</br>
     * There are four items in the collection.</br>
     * Item.getOrdinal() = 2</br>
     * this item is within the requested range.</br>
     * <p>
     * start = 1</br>
     * end = 0</br>
     * There are four items in the collection.</br>
     * Item.getOrdinal() = 3</br>
     * this item is within the requested range.</br>
     *
     * @param int nOrdinal of the item.
     * @param int nOrdinalCount of the collection.
     * @return boolean
     */

    public boolean isInRange(int nOrdinal, int nOrdinalCount) {
        boolean bRetValue = false;
        int nStartValue = 0, nEndValue = 0;

        // get the start parm

        int nStart = getStart();
        int nEnd = getEnd();

        // A positive start counts from the first ordinal, zero means the last ordinal, and a
        // negative start counts back from the count: with 4 items, -1 gives 3.
        if (nStart > 0) {
            nStartValue = nStart;
        }
        else if (nStart == 0) {
            nStartValue = nOrdinalCount;
        }
        else {
            nStartValue = nOrdinalCount + nStart;

        }

        // get the end parm

        if (nEnd > 0) {
            nEndValue = nEnd;
        }
        else if (nEnd == 0) {
            nEndValue = nOrdinalCount;
        }
        else {
            nEndValue = nOrdinalCount + nEnd;

        }


        // an empty range when the start lies after the end
        if (nStartValue > nEndValue) {
            bRetValue = false;
        }
        else {
            // Both bounds are inclusive: start 1 and end 3 accept ordinals 1, 2 and 3.
            if ((nOrdinal >= nStartValue) && (nOrdinal <= nEndValue)) {
                bRetValue = true;
            }
        }

        return bRetValue;
    }

}
