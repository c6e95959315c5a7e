package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This holds the result of processing a text field on a page.
 */
public class XftTextFieldResult {
    // DebugContext.
    private static final DebugContext        m_dcGetRootTextElements =
        Debug.getDC("com.selverix.d2e.transform.common.xft.XftTextFieldResult.getRootTextElements");  //$NON-NLS-1$

    /**
     * The page number stays -1 only if it is never assigned; the constructor always sets it.
     */
    private long m_pageNumber = -1;  // Page number where this field was found.
    private XftSectionResult     m_sectionResult;       // The parent section result.
    /**
     * This flag is false until setValid is called, which processPage does only when a validation
     * class is configured.
     */
    private boolean              m_valid;         // True if the field is valid.
    private String               m_fieldName;         // The name of the field.
    private XftTextResult        m_result;        // The result for the field.

    /**
    * This constructs the field result.
    *
    * @param sectionResult The parent section result.
    * @param fieldName The name of the field that was processed.
    * @param pageNumber The page number where the field was found.
    */
    public XftTextFieldResult(XftSectionResult sectionResult, String fieldName, long pageNumber) {
        m_sectionResult = sectionResult;
        m_fieldName = fieldName;
        m_pageNumber = pageNumber;
    } // XftTextFieldResult.


    /**
     * This gets the physical page number where this field was found.
     *
     * @return The page number.
     */
    public long getPageNumber() {
        return m_pageNumber;
    } // getPageNumber.

    /**
    * This method returns a flag that indicates whether this field result is valid.
    *
    * @return True if this field is valid, otherwise false.
    */
    public boolean isValid() {
        return m_valid;
    } // isValid.

    /**
    * This method sets the flag that indicates whether this field result is valid.
    *
    * @param valid The flag that indicates whether this field result is valid.
    */
    public void setValid(boolean valid) {
        m_valid = valid;
    } // setValid.

    /**
    * This returns the name of the field.
    *
    * @return The field name.
    */
    public String getFieldName() {
        return m_fieldName;
    } // getFieldName.

    /**
    * This gets the result object for this field.
    *
    * @return The field result object, or null if none has been set.
    */
    public XftTextResult getResult() {
        return m_result;
    } // getResult.
    
    /**
    * This sets the result for this field.
    *
    * @param textResult The XftTextResult.
    */
    public void setResult(XftTextResult textResult) {
        m_result = textResult;
    } // setResult.

    /**
    * This is a safe way to access the section result for this result.
    *
    * @return The parent section result.
    */
    public XftSectionResult getSectionResult() {
        return m_sectionResult;
    } // getSectionResult.

    /**
     * @return The root text elements that contributed text to the result. Returns null if
     * the field has no result.
     */
    public XifTextElement[] getRootTextElements()
    {
       XifTextElement[] textElements = null;
       // The result is null when the field has no result, and an empty array when the result has
       // no fragments.
       if (m_result != null) {
           try {
               XftFragment[] fragments = m_result.getFragmentArray();
               int count = (fragments != null) ? fragments.length : 0;
               textElements = new XifTextElement[count];
               for (int i = 0; i < count; ++i) {
                   // The array lines up with the fragments, one text element for each fragment, in
                   // the same order.
                   textElements[i] = fragments[i].getTextElement();
               }
           } catch (XftProcessingException e) {
               // When getting the fragments fails, the error is traced and null is returned, just
               // as when no result exists.
               m_dcGetRootTextElements.exception(e);
           }
       }

       return textElements;
    }



} // XftTextFieldResult.
