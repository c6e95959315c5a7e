package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class StockEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.clone");
   private static final DebugContext m_dcGetPageSize = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.getPageSize");
   private static final DebugContext m_dcSetPageSize = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParmHandler.setPageSize");
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   
   public StockEntryParmHandler()
   {
      privateInit(false);
   }

   public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      
      // Initialize this class's own properties before the parent's.
      privateInit(false);
      
      super.init();
      
      dc.exit();
   }

   public void init(boolean prefDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();
   
      // Initialize this class's own properties before the parent's.
      privateInit(prefDefaults);
      
      // If the parent rejects init(boolean) by throwing, it falls back to its plain init(), so a
      // parent without preferred-default support still initializes.
      try
      {
         super.init(prefDefaults);
      }
      catch (Exception e)
      {
         super.init();
      }

      // With preferred defaults, this class's properties are initialized a second time after the
      // parent, so their preferred defaults win over anything the parent's init set.
      if (prefDefaults)
         privateInit(prefDefaults);
      
      dc.exit();
   }

   protected void initPreferredDefaults()
   {
      if(m_stockName.handlesPreferredDefaults())
         m_stockName.init(true);
      // m_pageSize can be null after setPageSize(null); each access to it here and below is
      // guarded for that case.
      if(m_pageSize != null && getPageSize().handlesPreferredDefaults())
         getPageSize().init(true);
   
      // Let the parent initialize with preferred defaults too; failures are ignored.
      try
      {
         super.init(true);
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Initializes the properties declared by this class.
    */
   private void privateInit(boolean prefDefaults)
   {
      // Only properties that handle preferred defaults get the flag; the others always take their
      // plain default.
      if(m_stockName.handlesPreferredDefaults())
         m_stockName.init(prefDefaults);
      else
         m_stockName.init();
      if(m_pageSize != null)
         if(m_pageSize.handlesPreferredDefaults())
            m_pageSize.init(prefDefaults);
         else
            m_pageSize.init();
   }

   public void setParmByName(String name, String newValue) throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      if(dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + newValue);
   
      // The name match ignores case, so "stockName" and "STOCKNAME" both reach parseStockName; any
      // other name goes to the parent.
      if(name.equalsIgnoreCase("StockName"))
         parseStockName(newValue);
      else
         super.setParmByName(name, newValue);
      dc.exit();
   }

   public void toWriter(IParmObjectWriter writer, boolean writeTypeInfo, String nodeName) throws IOException 
   {
      if (nodeName == null || nodeName.length() == 0)
         nodeName = getParmDefaultNode();

      // Attributes go on many lines; this setting is reapplied after each child object write.
      writer.setWritingTips(WRITING_TIPS);
      if ( writeTypeInfo )
      {
         
         writer.startElement(nodeName, getClass().getName());
      }
      else
      {
         writer.startElement(nodeName);
      }
      writePrimatives(writer);
      writeObjects(writer);   
      writer.endElement(nodeName);
   }

   /** 
    * Write the primative attributes of this parm using the given writer. 
    * Only the attributes declared by this class are written here; the
    * parent's are written by super.writePrimatives().
    */ 
   protected void writePrimatives(IParmObjectWriter writer) throws IOException 
   {
      // A resolvable stock name is written even when it equals the default, so the unresolved
      // expression survives a round trip.
      if ( writer.wantsDefaults() || m_stockName.isResolvable() || !isStockNameDefaultValue() )
         
         writer.writePrimativeAsAttribute("stockName", m_stockName.getUnresolvedValue());
      super.writePrimatives(writer); // Let the parent write its attributes.
   } 

   /** 
    * Write the objects belonging to this parm using the given writer.
    * Also write any data that is in a child-tag and not an attribute.
    */ 
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      
      boolean wantsDefaultObjects = writer.wantsDefaultObjects();

      int nChildren = 0;
      if(m_pageSize != null)
      {
         // A registered subtype of PageSizeParm forces the object to be written, with type info,
         // so the subtype is kept on reading back.
         boolean isSubType = (resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null);
         if (isSubType || wantsDefaultObjects || !getPageSize().isDefault())
         {
            writeObject(writer, getPageSize(), isSubType, "pageSize");
            // writeObject may change the writer's tips, so they are reset before the parent writes
            // its objects.
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      super.writeObjects(writer); // Let parent write its objects.
   } 

   public boolean isDefault()
   {
      if(!isStockNameDefaultValue())
         return false;
      if(m_pageSize != null && !getPageSize().isDefault())
         return false;
      return super.isDefault();
   }

   
   /** compare another <code>StockEntryParmHandler</code> object for equality with this one */
   public boolean equals( Object obj )
   {
      if(obj == null)
         return false;
      if(!(obj instanceof StockEntryParmHandler))
         return false;
      StockEntryParmHandler rhs = (StockEntryParmHandler)obj;
      
      if(!m_stockName.equals(rhs.m_stockName))
         return false;
      // Two null page sizes count as equal; one null and one not are unequal.
      if(m_pageSize == null ? rhs.m_pageSize != null : !m_pageSize.equals(rhs.m_pageSize))
         return false;

      return super.equals(obj);
   }

   public String toReportString(int indentLevel)
   {
      StringBuffer sbTemp = new StringBuffer();
      return toReportString(indentLevel, sbTemp).toString();
   }

   public StringBuffer toReportString(int indentLevel, StringBuffer sb)
   {
      DebugContext dc = m_dcToString;
      dc.entry();
      m_stockName.fillReportBuffer(sb, indentLevel);
      sb.append(LINE_SEPARATOR);
      fillWithIndentation(sb, indentLevel);
      if(m_pageSize != null)
      {
         sb.append("PageSize...");
         sb.append(LINE_SEPARATOR);
         // Page size details are indented four levels deeper than this entry's own lines.
         getPageSize().toReportString(indentLevel + 4, sb);
      }
      else
         sb.append("PageSize = null");
      super.toReportString(indentLevel, sb);
      dc.exit();
      return sb;
   }

   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      // super.clone() copies field references, so the stock name and page size are replaced below
      // to keep the clone from sharing them with this object.
      StockEntryParmHandler clonedObj = (StockEntryParmHandler)super.clone();
      // The stock name item is cloned against the new owner so it reports changes to the clone,
      // not to this object.
      clonedObj.m_stockName = (PropertyItemString)m_stockName.clone(clonedObj);
      if(m_pageSize != null)
         clonedObj.m_pageSize = (PageSizeParm)m_pageSize.clone();

      dc.exit();
      return clonedObj;
   }


   /** 
   The name of the stock.  This can be one of the three standard values (MAIN, AUX, OPR) or the value of a stock name/reference used in the job.
   @see #getStockName()
   @see #setStockName(String)
   */
   static final PropertyInfoString PROPERTY_INFO_StockName =
         new PropertyInfoString("StockName", 
         0, "", "The name of the stock.  "+
         "This can be one of the three standard values (MAIN, AUX, OPR) or the value of a stock name/reference used in the job.", 
         StringTypeEnum.ANY, "");


   
   protected PropertyItemString m_stockName = new PropertyItemString(this, StockEntryParmHandler.PROPERTY_INFO_StockName);
   
   /** 
   The name of the stock.  This can be one of the three standard values (MAIN, AUX, OPR) or the value of a stock name/reference used in the job.
   @see #PROPERTY_INFO_StockName
   */
   public String getStockName()
   {
      return m_stockName.getValue();
   }
   
   /** 
   The name of the stock.  This can be one of the three standard values (MAIN, AUX, OPR) or the value of a stock name/reference used in the job.
   @see #PROPERTY_INFO_StockName
   */
   public void setStockName(String newValue) throws ParmException
   {
      m_stockName.setValue(newValue);
   }
   
   /** 
   The name of the stock.  This can be one of the three standard values (MAIN, AUX, OPR) or the value of a stock name/reference used in the job.
   @see #PROPERTY_INFO_StockName
   */
   protected void parseStockName(String newValue) throws ParmException
   {
      m_stockName.parse(newValue);
   }
   
   public boolean isStockNameDefaultValue()
   { return m_stockName.isDefaultValue(); }
   

   /**
    * The key is the stock name, so setting the key also changes the stock name, and the reverse.
    */
   public String getKey()
   {
      return getPoKey();
   }

   /** Set the key for this object */
   public void setKey(String key) throws ParmException
   {
      setPoKey(key);
   }

   public String getPoKey()
   {
      return getStockName();
   }

   /** Set the key for this object */
   public void setPoKey(String key) throws ParmException
   {
      setStockName(key);
   }

   /** 
   The page size for a specific stock definition.
   @see #getPageSize()
   @see #setPageSize(com.selverix.d2e.parm.PageSizeParm)
   */
   static final PropertyInfo PROPERTY_INFO_PageSize =
      PropertyInfo.newObject("PageSize", 0,"com.selverix.d2e.parm.PageSizeParm", resolveSubTypes("com.selverix.d2e.parm.PageSizeParm"),
"The page size for a specific stock definition.");

   
   protected PageSizeParm m_pageSize = new PageSizeParm();
   
   /** 
   The page size for a specific stock definition.
   @see #PROPERTY_INFO_PageSize
   */
   public PageSizeParm getPageSize()
   {
      DebugContext dc = m_dcGetPageSize;
      dc.entry();
      dc.exit(m_pageSize);
      return m_pageSize;
   }

   
   /** 
   The page size for a specific stock definition.
   @see #PROPERTY_INFO_PageSize
   */
   public void setPageSize(PageSizeParm newValue)
   {
      DebugContext dc = m_dcSetPageSize;
      dc.entry();
      // Null is accepted; the new page size is given this object's job variable resolver so its
      // values resolve like the owner's.
      m_pageSize = newValue;
      if(m_pageSize != null)
         m_pageSize.setPoJobVarResolver(this.getPoJobVarResolver());
      dc.exit(newValue);
   }

   
	public Object getParmByName(String name)
	{
      Object parm = null;
      if(name.equalsIgnoreCase("stockName"))
         parm = m_stockName.getValueAsString();
      else if(name.equalsIgnoreCase("pageSize"))
         parm = m_pageSize;
      // A null stock name value falls through to the parent's lookup as well as unknown names.
      if(parm == null)
         parm = super.getParmByName(name);
      return parm;
   }
   
	/**
	 * Like getParmByName, unknown names fall through to the parent's lookup.
	 */
	public Object getUnresolvedValueByName(String name)
	{
      Object parm = null;
      if(name.equalsIgnoreCase("stockName"))
         parm = m_stockName.getUnresolvedValue();
      else if(name.equalsIgnoreCase("pageSize"))
         parm = m_pageSize;
      if(parm == null)
         parm = super.getUnresolvedValueByName(name);
      return parm;
   }

   public static final StockEntryParmInfo PARM_INFO = new StockEntryParmInfo();
   public IParmInfo getParmInfo() { return PARM_INFO; }

   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo pi = null;
      if(name.equalsIgnoreCase("stockName"))
         pi = StockEntryParmHandler.PROPERTY_INFO_StockName;
      else if(name.equalsIgnoreCase("pageSize"))
         pi = StockEntryParmHandler.PROPERTY_INFO_PageSize;
      if (pi == null)
         pi = super.getParmInfoByName(name);
      return pi;
   }

   public boolean isStandardStyle()
   {
      return true;
   }


   public ParmHandler getParmObjectByName(String name) 
   { 
      ParmHandler parm = null;
      
      // The stock name is not a parm object, so only pageSize is matched here.
      if(name.equalsIgnoreCase("pageSize"))
         parm = m_pageSize;
      if(parm == null)
         parm = super.getParmObjectByName(name);
      
      return parm; 
   }

   public void applyParmObjectByName(String name, ParmHandler parm)
      throws ParmException
   {
      if(name.equalsIgnoreCase("pageSize"))
         setPageSize((com.selverix.d2e.parm.PageSizeParm)parm);
      else
         super.applyParmObjectByName(name, parm);
   }

   /**
    * Node name used by toWriter when none or an empty one is given.
    */
   public String getParmDefaultNode() 
   { 
      return "StockEntry"; 
   }


   /**
    * The page size keeps the same resolver as its owner; a null page size is skipped.
    */
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      super.setPoJobVarResolver(resolver);
      if(m_pageSize != null)
         m_pageSize.setPoJobVarResolver(resolver);
   }
}
