package com.selverix.d2e.transform.common.xif.xml;

/**
 * <code>XifVectorElementParm</code>
 * Acts as the primary parm support class for all vector operator
 * elements.  Intended as a base class that actual vector elements
 * can use as a leg-up in parm handling.  It is suggested that the
 * actual parm classes for vector operator elements inherit from
 * this class so that parm support is properly implemented.
 */
public class XifVectorElementParm extends XifVectorElementParmHandler
{
   /**
    * Returns true if the elements are already in a packed order.
    *
    * @return boolean - true if the elements are packed.
    */
   public boolean isPacked()
   {
      // Only reports the flag; nothing in this class reorders the elements.
      return m_packed;
   }
   /**
    * Sets whether the elements are already packed.
    *
    * @param packed boolean - true if the elements are packed.
    */
   public void setPacked(boolean packed)
   {
      // Stores the flag as given; nothing in this class checks it against the actual element
      // order.
      this.m_packed = packed;
   }

   /**
    * Defaults to true, so a new parm treats its elements as already packed until told otherwise.
    */
   boolean m_packed = true;
}
