package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Xml Page Parameters
 * 
 */
public abstract class XmlPageParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   /**
    * m_enable is already built by its field initializer here; privateInit creates m_fdPage, so
    * every other method can rely on it being non-null after construction.
    */
   public XmlPageParmHandler()
   {
      privateInit(false);
   }

   public void init()
   {
      m_dcInit.entry();

      // This runs before super.init so the FdPage list exists when the base class initialises.
      privateInit(false);

      super.init();

      m_dcInit.exit();
   }

   /**
    * If super.init(boolean) throws, this falls back to the plain super.init() and does not pass
    * the exception on.
    */
   public void init(boolean a_initPreferredDefaults)
   {
      m_dcInit.entry();

      privateInit(a_initPreferredDefaults);

      try
      {
         super.init(a_initPreferredDefaults);
      }
      catch (Exception e)
      {
         super.init();
      }

      // System specific defaults will have been overwritten by this point, so we'll reset preferred stuff here and
      // re-apply...
      if (a_initPreferredDefaults)
      {
         // Running privateInit a second time replaces m_fdPage with a new empty list, so FdPage
         // entries added during super.init are discarded.
         privateInit(a_initPreferredDefaults);
      }

      m_dcInit.exit();
   }

   /**
    * Only parts that handle preferred defaults are reinitialised with them; any exception from
    * super.init(true) is swallowed.
    */
   protected void initPreferredDefaults()
   {
      if (m_enable.handlesPreferredDefaults())
         m_enable.init(true);
      if (getFdPage().handlesPreferredDefaults())
         getFdPage().init(true);

      // Call super.init once all the initialization has been done; failures are ignored
      try
      {
         super.init(true);
      }
      catch (Exception e)
      {
      }
   }

   private void privateInit(boolean a_initPreferredDefaults)
   {
      if (m_enable.handlesPreferredDefaults())
         m_enable.init(a_initPreferredDefaults);
      else
         m_enable.init();

      // This always replaces the list. The previous list, and any resolver set on it, is dropped.
      m_fdPage = new FileDefList("FdPage", FILEDEF_INFO_FdPage);
   }

   public void setParmByName(String a_name, String a_value) throws ParmException
   {
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5))
      {
         m_dcSetParmByName.log(5, "name=" + a_name + " : value=" + a_value);
      }

      // Only Enable is matched here, ignoring case. fdPage arrives through applyParmObjectByName
      // instead. a_name must not be null.
      if (a_name.equalsIgnoreCase("Enable"))
         parseEnable(a_value);
      else
         super.setParmByName(a_name, a_value);

      m_dcSetParmByName.exit();
   }

   public void toWriter(IParmObjectWriter a_pow, boolean a_writeClass, String a_name) throws IOException
   {
      // A null or empty name falls back to getParmDefaultNode(), which is "XmlPage".
      String l_nodeName = (a_name != null && a_name.length() != 0) ? a_name : getParmDefaultNode();
      // Tips are set before startElement so that they apply to this element's attributes.
      a_pow.setWritingTips(WRITING_TIPS);

      if (a_writeClass)
      {
         a_pow.startElement(l_nodeName, getClass().getName());
      }
      else
      {
         a_pow.startElement(l_nodeName);
      }
      writePrimatives(a_pow);
      writeObjects(a_pow);

      a_pow.endElement(l_nodeName);
   }

   /**
    * Write the enable attribute
    * 
    * @param a_pow
    * @throws IOException
    */
   protected void writePrimatives(IParmObjectWriter a_pow) throws IOException
   {
      // A resolvable value is written even when it equals the default, and its unresolved form is
      // kept. Otherwise a default-valued enable is left out unless the writer asks for defaults.
      if (a_pow.wantsDefaults() || m_enable.isResolvable() || !isEnableDefaultValue())
         a_pow.writePrimativeAsAttribute("enable", m_enable.getUnresolvedValue());

      super.writePrimatives(a_pow);
   }

   /**
    * Write the FdPage child
    * 
    * @param a_pow
    * @throws IOException
    */
   protected void writeObjects(IParmObjectWriter a_pow) throws IOException
   {
      if (a_pow.wantsDefaultObjects() || !getFdPage().isDefault())
      {
         getFdPage().toWriter(a_pow, false, "fdPage");
         // Writing the child may change the writer's tips, so they are set again before super
         // writes more objects.
         a_pow.setWritingTips(WRITING_TIPS);
      }

      super.writeObjects(a_pow);
   }

   public boolean isDefault()
   {
      // Cheap local checks come first; super is asked only when enable and FdPage are both at
      // their defaults.
      if (!isEnableDefaultValue())
         return false;
      if (!getFdPage().isDefault())
         return false;
      return super.isDefault();
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object a_object)
   {
      if (a_object == null)
         return false;

      if (!(a_object instanceof XmlPageParmHandler))
         return false;

      XmlPageParmHandler l_other = (XmlPageParmHandler) a_object;

      // Enable and FdPage must both match before super compares the rest.
      if (!m_enable.equals(l_other.m_enable))
         return false;

      // Use FileDefList's equals
      if (!m_fdPage.equals(l_other.m_fdPage))
         return false;

      return super.equals(a_object);
   }

   /**
    * Generate a raw dump of this instance at the given indentation level.
    * 
    * @param a_tabCount
    *           The indentation level.
    * @return A String containing a printable dump of this instance.
    */
   public String toReportString(int a_tabCount)
   {
      return toReportString(a_tabCount, new StringBuffer()).toString();
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer
    * )
    */
   public StringBuffer toReportString(int a_tabCount, StringBuffer a_sb)
   {
      m_dcToString.entry();

      m_enable.fillReportBuffer(a_sb, a_tabCount);
      a_sb.append(LINE_SEPARATOR);
      fillWithIndentation(a_sb, a_tabCount);
      a_sb.append("FdPage...");
      a_sb.append(LINE_SEPARATOR);
      // The FdPage dump is indented 4 more than this level; for example, level 2 gives 6.
      getFdPage().toReportString(a_tabCount + 4, a_sb);
      super.toReportString(a_tabCount, a_sb);

      m_dcToString.exit();

      return a_sb;
   }

   /**
    * Duplicate me.
    * 
    * @return the duplicate.
    */
   public Object clone() throws CloneNotSupportedException
   {
      m_dcClone.entry();

      // super.clone copies field references only. The two fields below are replaced so the clone
      // shares no mutable state with this object.
      XmlPageParmHandler l_clone = (XmlPageParmHandler) super.clone();

      // The copied item is bound to the clone as its owner, not to this object.
      l_clone.m_enable = (PropertyItemBoolean) m_enable.clone(l_clone);
      l_clone.m_fdPage = (FileDefList) m_fdPage.clone();

      m_dcClone.exit();

      return l_clone;
   }

   /**
    * Class Private Data Members
    */
   static private final DebugContext m_dcInit = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.init");
   static private final DebugContext m_dcSetParmByName = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.setParmByName");
   static private final DebugContext m_dcWriteXml = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.writeXml");
   static private final DebugContext m_dcToString = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.toString");
   static private final DebugContext m_dcClone = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.clone");
   static private final DebugContext m_dcGetFdPage = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.getFdPage");
   static private final DebugContext m_dcSetFdPage = Debug
         .getDC("com.selverix.d2e.xdc.component.cprint.parm.XmlPageParmHandler.setFdPage");
   /**
    * The same tips are applied both on start and after writing the child.
    */
   static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /** PropertyInfo for the Page Enable */
   static final PropertyInfoBoolean PROPERTY_INFO_Enable = new PropertyInfoBoolean("Enable", 0, "false",
         "Set to TRUE to display FALSE to disable", false, "false", false);

   /** the inner value with the prop info */
   protected PropertyItemBoolean m_enable = new PropertyItemBoolean(this, PROPERTY_INFO_Enable);

   /**
    * getEnable
    * 
    * @return boolean
    */
   public boolean getEnable()
   {
      return m_enable.getValue();
   }

   /**
    * Set the value of EnableParm
    * 
    * @param a_enable
    *           The new value
    * @exception ParmException
    *               if the value cannot be set because it is not acceptable for this parameter
    */
   public void setEnable(boolean a_enable) throws ParmException
   {
      m_enable.setValue(a_enable);
   }

   /**
    * This method will parse the given String for the Enable
    * 
    * @param a_string
    *           The String value to parse.
    */
   protected void parseEnable(String a_string) throws ParmException
   {
      m_enable.parse(a_string);
   }

   /**
    * Determine if this item on this instance currently has only the system installation default value of false
    * 
    * @return true if the default value, false if not
    */
   public boolean isEnableDefaultValue()
   {
      return m_enable.isDefaultValue();
   }

   /**
    * FdPage A named FileDefList containing Xml pages to be included in a Page.
    * 
    */
   /** Class FileDefInfo associated with this parm object */
   static final FiledefInfo FILEDEF_INFO_FdPage = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "",
         new String[]
         {
            "xml"
         });

   /** PropertyInfo for the fdPage */
   static final PropertyInfo PROPERTY_INFO_FdPage = PropertyInfo.newFileDef("FdPage", 0,
         "An xml file storing an externalized page", FILEDEF_INFO_FdPage);

   /** The FileDefList of externalized page files. */
   protected FileDefList m_fdPage;

   /** Getter for the contained FdPage */
   public FileDefList getFdPage()
   {
      m_dcGetFdPage.entry();

      m_dcGetFdPage.exit(m_fdPage);

      return m_fdPage;
   }

   /** Setter for the FdPage */
   public void setFdPage(FileDefList a_value) throws ParmException
   {
      m_dcSetFdPage.entry();

      if (m_dcSetFdPage.isEnabled(5))
      {
         m_dcSetFdPage.log(5, "value = " + a_value);
      }

      // null is accepted. A non-null list is given this handler's job variable resolver.
      m_fdPage = a_value;

      if (m_fdPage != null)
         m_fdPage.setPoJobVarResolver(getPoJobVarResolver());

      m_dcSetFdPage.exit();
   }

   /** Get a parm by its XDC name. */
   public Object getParmByName(String a_name)
   {
      Object l_ret = null;

      // Enable is returned as a String. FdPage is not a value parm, so it is served by
      // getParmObjectByName.
      if (a_name.equalsIgnoreCase("enable"))
         l_ret = m_enable.getValueAsString();

      if (l_ret == null)
         l_ret = super.getParmByName(a_name);
      return l_ret;
   }

   /**
    * Get the unresolved value of a parm by its name.
    */
   public Object getUnresolvedValueByName(String a_name)
   {
      Object l_ret = null;

      // Unlike getParmByName there is no fallback to super, so every other name gives null.
      if (a_name.equalsIgnoreCase("enable"))
         l_ret = m_enable.getUnresolvedValue();

      return l_ret;
   }

   /** Object for metadata information */
   public final static XmlPageParmInfo PARM_INFO = new XmlPageParmInfo();

   /** Get the Class ParmInfo for this ParmHandler class. */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /** Get a parm PropertyInfo rather than its value. */
   public PropertyInfo getParmInfoByName(String a_name)
   {
      PropertyInfo l_ret = null;
      // Names are matched ignoring case, and unknown ones go to super.
      if (a_name.equalsIgnoreCase("enable"))
         l_ret = PROPERTY_INFO_Enable;
      else if (a_name.equalsIgnoreCase("fdPage"))
         l_ret = PROPERTY_INFO_FdPage;

      if (l_ret == null)
         l_ret = super.getParmInfoByName(a_name);
      return l_ret;
   }

   /**
    * isStandardStyle
    * 
    * @return always true
    */
   public boolean isStandardStyle()
   {
      return true;
   }

   /** Get a named embedded parm holder. */
   public ParmHandler getParmObjectByName(String a_name)
   {
      ParmHandler l_ret = null;

      if (a_name.equalsIgnoreCase("fdPage"))
         l_ret = m_fdPage;

      // Super is also asked when m_fdPage is null.
      if (l_ret == null)
         l_ret = super.getParmObjectByName(a_name);
      return l_ret;
   }

   /** Applies a named embedded parm value. */
   public void applyParmObjectByName(String a_name, ParmHandler a_values) throws ParmException
   {
      // a_values must be a FileDefList, otherwise the cast throws ClassCastException.
      if (a_name.equalsIgnoreCase("fdPage"))
         setFdPage((FileDefList) a_values);
      else
         super.applyParmObjectByName(a_name, a_values);
   }

   /** Get the default parm node name for me */
   public String getParmDefaultNode()
   {
      return "XmlPage";
   }

   /**
    * Set the PoJobVarResolver object. Call this ALWAYS after change.
    * 
    * @param a_jvr
    *           The Job Variable resolver object for this object.
    */
   public void setPoJobVarResolver(JobVarResolver a_jvr)
   {
      super.setPoJobVarResolver(a_jvr);
      // The FdPage list keeps the same resolver as this handler; m_fdPage is expected to be
      // non-null here.
      m_fdPage.setPoJobVarResolver(a_jvr);
   }
}
