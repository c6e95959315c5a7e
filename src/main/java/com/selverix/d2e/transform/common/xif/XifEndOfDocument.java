/*
 * A binder of the END_OF_DOCUMENT kind that marks where a document ends.
 */
package com.selverix.d2e.transform.common.xif;

/**
 * Binder that marks the end of a document.
 * 
 */
public class XifEndOfDocument extends XifBinder
{
    public XifEndOfDocument()
    {
       super(XifBinder.END_OF_DOCUMENT);
    }
    
    @Override
    public String toString()
    {
        return "EndOfDocument";
    }

    /**
     * Returns a new instance built by the constructor, not a field copy from super.clone.
     */
    @Override
    public Object clone()
    throws CloneNotSupportedException
    {
        return new XifEndOfDocument();
    }

}
