package com.selverix.d2e.transform.common.xft;

import java.awt.Rectangle;

/**
 * Holds the field's bounding box and delegates fragment and text lookups to the threshold
 * processor given at construction.
 */
public class XftTextResult
{
    /** reference to the XftThresholdProcessor instance */
    private XftThresholdProcessor m_thresholdProcessor;
    private Rectangle m_boundingBox;
    /**
     * Starts empty, so the first call to getResultString pulls the value from the threshold
     * processor.
     */
    private String m_resultString = "";

    /**
     * Constructor for the XftTextResult object
     *
     * @param thresholdProcessor reference to the XftThresholdProcessor
     * @param boundingBox the bounding box of the field that corresponds to the XftTextResult
     */
    public XftTextResult(XftThresholdProcessor thresholdProcessor, Rectangle boundingBox)
    {
        m_thresholdProcessor = thresholdProcessor;
        m_boundingBox = boundingBox;
    }


    /**
     * Get an array of fragments from a completed comparison
     *
     * @return an array of XftFragments from a completed comparison
     */
    public XftFragment[] getFragmentArray () throws XftProcessingException {
        return m_thresholdProcessor.getFragments();
    }


    /**
     * Gets the boundingBox attribute of the XftTextResult object
     *
     * @return The boundingBox value
     */
    public Rectangle getBoundingBox()
    {
        return m_boundingBox;
    }


    /**
     * Gets the resultString attribute of the XftTextResult object.  Gets the current resultString.  If the
     * resultString is empty or null, it is taken from the XftThresholdProcessor.
     *
     * @return The resultString
     */
    public String getResultString() throws XftProcessingException {
        // This is a reference comparison with the literal; an empty string built at run time is
        // kept instead of being replaced. Once non-empty, the cached value hides later processor
        // results.
        if (m_resultString == "" || m_resultString == null)
        {
            // Setting null or "" through setResultString makes the next get fetch from the
            // processor again.
            m_resultString = m_thresholdProcessor.getResultString();
        }

        return m_resultString;
    }


    /**
     * Gets the thresholdResultString attribute of the XftTextResult object.  Gets the resultString from the
     * XftThresholdProcessor instance stored in this XftTextResult, regardless of any value set with
     * setResultString.
     *
     * @return The thresholdResultString
     */
    public String getThresholdResultString() throws XftProcessingException
    {
        // Always bypasses the cached or overridden string.
        return m_thresholdProcessor.getResultString();
    }


    /**
     * Sets the resultString attribute of the XftTextResult object
     *
     * @param resultString The new resultString String
     */
    public void setResultString(String resultString)
    {
        m_resultString = resultString;
    }


    /**
     * Gets the xftFragmentAtChar attribute of the XftTextResult object
     *
     * @param charLocation the location of the character in the result string
     * @return the fragment containing the character in the result string
     */
    public XftFragment getFragmentAtChar(int charLocation) throws XftProcessingException
    {
        return m_thresholdProcessor.getFragmentElementAt(charLocation);
    }

}
