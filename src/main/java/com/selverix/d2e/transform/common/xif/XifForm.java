package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.ElementHolder;
import com.selverix.d2e.transform.common.xif.xml.CacheTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.FormTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifFormParm;

/**
 * Represents a Form.
 */
public class XifForm implements ElementHolder
{

   private Object[] m_metaObj;

   private String m_name;

   private String m_cachableName = null;

   private CacheType m_cacheType = null;

   /**
    * The page holding this form's content. saveIntoParm requires it to be set, because it
    * delegates to the page.
    */
   private XifPage m_page;

   private boolean m_isInLine;

   private XifFormType m_formType;

   /**
    * The source resource, if this form comes from a resource.
    */
   private ResourceRecord m_sourceResource;

   /**
    * Creates a new instance of Form
    */
   public XifForm(String name)
   {
      setName(name);
   }

   /**
    * Creates a new instance of XifForm
    */
   public XifForm(String name, XifPage page)
   {
      setName(name);
      setPage(page);
   }

   /**
    * Creates a new instance of Form
    */
   public XifForm(String name, XifPage page, boolean isInLine,
         XifFormType formType)
   {
      setName(name);
      setInLine(isInLine);
      setFormType(formType);
      setPage(page);
   }

   public String getName()
   {
      return m_name;
   }

   public void setName(String newVal)
   {
      m_name = newVal;
   }

   public String getCachableName()
   {
      return m_cachableName;
   }

   public CacheType getCacheType()
   {
      return m_cacheType;
   }

   /**
    * The cacheable name and the cache type are always set together.
    */
   public void setCachableName(String cachableName, CacheType cacheType)
   {
      m_cachableName = cachableName;
      m_cacheType = cacheType;
   }

   public XifPage getPage()
   {
      return m_page;
   }

   public void setPage(XifPage newVal)
   {
      m_page = newVal;
   }

   public void setMetaObj(Object[] metaObj)
   {
      m_metaObj = metaObj;
   }

   public Object[] getMetaObj()
   {
      return m_metaObj;
   }

   public boolean isInLine()
   {
      return m_isInLine;
   }

   /**
    * Set's the value for isInLine.<br>
    * If <code>true</code>, this form is used inline, <code>false</code>
    * otherwise.
    * 
    * @param newVal the new value for isInLine
    */
   public void setInLine(boolean newVal)
   {
      m_isInLine = newVal;
   }

   /**
    * Returns the type of this form.
    * 
    * @return the form type
    */
   public XifFormType getFormType()
   {
      return m_formType;
   }

   public void setFormType(XifFormType newVal)
   {
      m_formType = newVal;
   }

   public ResourceRecord getSourceResource()
   {
      return m_sourceResource;
   }

   /**
    * Sets the source resource used by this form to built the XifForm
    * 
    * @param newValue the resource or <code>null</code> if no resource is used
    *           as source.
    */
   public void setSourceResource(ResourceRecord newValue)
   {
      m_sourceResource = newValue;
   }

   @Override
   public String toString()
   {
      StringBuffer dumpInfo = new StringBuffer(200);
      dumpInfo.append("name=" + m_name);
      dumpInfo.append(",isLineLine=" + m_isInLine);
      dumpInfo.append(",formtype=" + m_formType);
      dumpInfo.append(",page=" + m_page);

      return getClass().getName() + "[" + dumpInfo.toString() + "]";

   }

   /**
    * Saves this instance as parm
    * 
    * @param parmHandler the xml document object to save this element into
    * @throws ParmException if an error occurs
    */
   public void saveIntoParm(ParmHandler parmHandler)
         throws ParmException
   {
      XifFormParm form = (XifFormParm) parmHandler;
      // name
      form.setCacheableName(getCachableName());
      form.setName(getName());
      // formType
      if (m_formType == XifFormType.AFP_PAGESEG)
      {
         form.setFormType(FormTypeEnum.AFP_PAGESEG);
      } else if (m_formType == XifFormType.METACODE_IMG)
      {
         form.setFormType(FormTypeEnum.METACODE_IMG);
      } else if (m_formType == XifFormType.METACODE_LGO)
      {
         form.setFormType(FormTypeEnum.METACODE_LGO);
      } else if (m_formType == XifFormType.METACODE_FRM)
      {
         form.setFormType(FormTypeEnum.METACODE_FRM);
      } else if (m_formType == XifFormType.CONSTANT_FRM)
      {
         form.setFormType(FormTypeEnum.CONSTANT_FRM);
      } else if (m_formType == XifFormType.PDF_IMAGE)
      {
         form.setFormType(FormTypeEnum.PDF_IMAGE);
      } else
         // default
         form.setFormType(FormTypeEnum.AFP_OVERLAY);
      // cacheType
      if (m_cacheType == CacheType.JOB)
      {
         form.setCacheType(CacheTypeEnum.JOB);
      } else if (m_cacheType == CacheType.APP)
      {
         form.setCacheType(CacheTypeEnum.APP);
      } else if (m_cacheType == CacheType.SYS)
      {
         form.setCacheType(CacheTypeEnum.SYS);
      }
      // save page
      m_page.saveIntoParm(parmHandler);      
   }

   /**
    * Returns the actual color depth of the form.
    * 
    * @return the color depth of the page, or black/white if there is no page
    */
   public XifGraphicElement.XifColorDepthEnum getColorDepth()
   {
      // When no page is set, the form reports black and white.
      XifGraphicElement.XifColorDepthEnum colorDepth = XifGraphicElement.XifColorDepthEnum.BLACKWHITE;
      if (m_page != null)
      {
         colorDepth = m_page.getColorDepth();
      }
      return colorDepth;
   }

}
