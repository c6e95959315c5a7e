package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.ElementHolder;
import com.selverix.d2e.transform.common.xif.xml.XifElementParmHandler;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

/**
 * represents a Base Element
 */
public abstract class XifElement implements ElementHolder, Cloneable
{

   private Map m_extraPropertiesMap;

   private String[] m_extraPropertyKeys;

   private Object[][] m_allExtraProperties;

   private int m_index;

   protected XifPage m_parentPage;

   /**
    * The parent page is a convenience attribute to find
    * the parentPage of this Element.
    */
   public XifPage getParentPage()
   {
      return m_parentPage;
   }

   /**
    * Sets the parent page, if created outside the scope of this page
    */
   public void setParentPage(XifPage parentPage)
   {
      m_parentPage = parentPage;
   }

   /**
    * removes itself from the page. the position of "this" isn't changed and can
    * be used (still) as a convenience method for further manipulation. NOTE
    * that this is obvious nonsense if you add the element to a different page
    * later.
    * @return true, if this element was found on the page
    */
   public boolean removeFromPage()
   {
      boolean first = false;

      if (m_parentPage != null)
         first = m_parentPage.removeElement(this);
      return first;
   }

   /**
    * @return element index in page vector
    */
   public int getIndex()
   {
      return m_index;
   }

   /**
    * sets the element index in page vector.
    * @param index
    */
   public void setIndex(int index)
   {
      this.m_index = index;
   }

   /**
    * @return the element type constant from XifElementType.
    */
   public abstract int getType();

   /**
    * return description string.
    * @return return description string.
    */
   public String getTypeDescription()
   {
      return XifElementType.getDescription(getType());
   }

   /**
    * returns the dump string of this, does not use super.toString...
    * 
    * @return dump string
    */
   @Override
   public String toString()
   {
      StringBuffer buff = new StringBuffer();
      // Prints the numeric type; getTypeDescription gives the readable name.
      buff.append("index=" + this.m_index);
      buff.append(",type=" + getType());

      return "XifElement[" + buff.toString() + "]";

   }

   /**
    * Adds the given extra property.
    * 
    * @param key the key
    * @param value the value
    */
   synchronized public void addExtraProperty(final String key, final Object value)
   {
      // The map is created only when the first property is added, so elements without extra
      // properties carry no map.
      if (m_extraPropertiesMap == null)
      {
         m_extraPropertiesMap = new HashMap();
      }

      m_extraPropertiesMap.put(key, value);
      // Drops the cached key array so getExtraPropertyKeys rebuilds it from the changed map.
      m_extraPropertyKeys = null;
      m_allExtraProperties = null;
   }

   /**
    * Returns the value for the given property key.
    * 
    * @param propertyKey the key
    * @return the properties value
    */
   public Object getExtraProperty(final String propertyKey)
   {
      Object value = null;

      if (m_extraPropertiesMap != null)
         value = m_extraPropertiesMap.get(propertyKey);

      return value;
   }

   /**
    * Removes the properties of the given key.
    * 
    * @param key the key
    */
   public Object removeExtraProperty(final String key)
   {
      Object value = null;

      if (m_extraPropertiesMap != null)
      {
         value = m_extraPropertiesMap.remove(key);
         // Invalidates the cached keys in the same way as addExtraProperty after a removal.
         m_extraPropertyKeys = null;
         m_allExtraProperties = null;
      }

      return value;
   }

   /**
    * @return all keys for extra properties.
    */
   synchronized public String[] getExtraPropertyKeys()
   {
      // The key array is built once and reused until the properties change. It stays null if no
      // property was ever added.
      if (m_extraPropertyKeys == null && m_extraPropertiesMap != null)
      {
         m_extraPropertyKeys = (String[]) m_extraPropertiesMap.keySet().toArray(
               new String[m_extraPropertiesMap.size()]);

      }

      return m_extraPropertyKeys;
   }

   public void saveIntoParm(ParmHandler parmHandler)
      throws ParmException
   {
      // index.
      XifElementParmHandler elementParmHandler = (XifElementParmHandler) parmHandler;
      elementParmHandler.setIndex(m_index);
   }

   /**
    * Does nothing here; subclasses that carry a position override it to move themselves.
    */
   public void shiftElement(Point deltaPoint)
   {
   }

   @Override
   public Object clone()
      throws CloneNotSupportedException
   {
      return super.clone();
   }
}
