/*
 * Holds the settings for one run of the meta generator. applyParm copies most of them from a
 * MetaGeneratorParm and works out the first DJDE encoding and the printer-online flag; setters
 * fill in the form, font, ink and geometry values. getFontIndex maps a resource name to one
 * combined index over the frm table, the font list and the ink list, in that order. clone gives a
 * shallow copy, so copies share the lists, arrays and option objects with the original.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParm;
import com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParm;
import com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParm;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.generator.parm.PrinterModeEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParm;

import java.awt.Point;
import java.util.ArrayList;

public class MetaGeneratorSettings implements Cloneable
{


  private String label = null;
  private FrmEntryTable frmSource;
  private ArrayList fontList;
  private ArrayList inkList;
  
  /**
   * Starts true; setPlexMode can only clear it, and no shown method sets it back to true.
   */
  private boolean duplex = true;
  /**
   * Starts true; applyParm clears it for an OFFLINE printer mode, and setPrinterOnline can set
   * either value.
   */
  private boolean printerOnline = true;
  
  /**
   * Worked out in applyParm rather than copied from the parm, so it stays null until applyParm has
   * run.
   */
  private FirstDjdeEncodingEnum firstDjdeEncoding;
  private byte[] djdeIdenBytes;
  
  private String formId;
  private byte[] rstackBytes;
  private String formName;
  
  private CcTable2 headerInfo = null;
  private FormOptionsParm formOptions = null;
  private ImageOptionsParm imageOptions = null;
  private InputResourcesParm inputResources = null;
  private ShadeOptionsParm shadeOptions = null;
  
  private Point origin = null;
  private Point extent = null;

  private String lineDrawFontName = null;

  public void setLabel(String p)
  {
    label = p;
  }

  public String getLabel()
  {
    return label;
  }

  public ShadeOptionsParm getShadeOptions()
  {
    return shadeOptions;
  }

  public FormOptionsParm getFormOptions()
  {
    return formOptions;
  }

  public InputResourcesParm getInputResources()
  {
    return inputResources;
  }

  public ImageOptionsParm getImageOptions()
  {
    return imageOptions;
  }

  private String fontName = null;
  
  public String getFontName()
  {
    return fontName;
  }

  public void setFontName(String p)
  {
    fontName = p;
  }

  public void setFormId(String fid)
  {
    formId = fid;
  }
  
  public void setFormName(String fileName)
  {
    formName = fileName;
  }
  
  public void setOrigin(Point p)
  {
    origin = p;
  }

  public void setExtent(Point p)
  {
    extent = p;
  }

  public Point getOrigin()
  {
    return origin;
  }

  public Point getExtent()
  {
    return extent;
  }

  public void setFontList(ArrayList p)
  {
    fontList = p;
  }

  public void setInkList(ArrayList p)
  {
    inkList = p;
  }

  public ArrayList getFontList()
  {
    return fontList;
  }

  public ArrayList getInkList()
  {
    return inkList;
  }

  
  public void setFrmSource(FrmEntryTable table)
  {
    frmSource = table;
  }
  public FrmEntryTable getFrmSource()
  {
    return frmSource;
  }
  
  /**
   * Only SIMPLEX changes state: any other mode leaves duplex as it was, so once cleared it stays
   * false for this object.
   */
  public void setPlexMode(XifPagePlexMode p)
  {
    if(p == XifPagePlexMode.SIMPLEX)
    {
      duplex = false;
    }
  }
  
  public boolean isDuplex()
  {
    return duplex;
  }
  
  // Indices count the frm entries first, then the fonts, then the inks.
  public int getFontIndex(String fontname)
  {
    int index = -1;
    if(frmSource != null)
    {
        index = frmSource.indexOf(fontname);
    }
    // The font list is searched only when the frm table is missing or has no match; the frm count
    // is added so font indices follow the frm entries.
    if(index < 0)
    {
      for(int i=0; i<fontList.size(); i++)
      {
        if(((String)fontList.get(i)).equalsIgnoreCase(fontname) )
        {
          index = i;
          if (frmSource != null)
          {
            index += frmSource.size();
          }
          break;
        }
      }
    }
    // Inks are searched last, and only when nothing matched before; a null ink list leaves the
    // result at -1.
    if (index < 0 && inkList != null)
    {
      for(int i=0; i<inkList.size(); i++)
      {
        if(((String)inkList.get(i)).equalsIgnoreCase(fontname) )
        {
          index = i;
          if (frmSource != null)
          {
            index += frmSource.size();
          }
          if (fontList != null)
          {
            index += fontList.size();
          }
          break;
        }
      }
    }
      
    return index;
  }
  
  public FirstDjdeEncodingEnum getFirstDjdeEncoding()
  {
    return firstDjdeEncoding;
  }

  public byte[] getDjdeIdenBytes()
  {
    return djdeIdenBytes;
  }

  public void setDjdeIdenBytes(byte[] p)
  {
     djdeIdenBytes = p;
  }

  /**
   * Always reports false, whatever the settings hold.
   */
  public boolean isExtended()
  {
    return false;
  }

  public CcTable2 getHeaderInfo()
  {
    return headerInfo;
  }
  
  public String getFormId()
  {
    return formId;
  }
  
  public String getFormName()
  {
    return formName;
  }
  
  public int getMaxRecordSize()
  {
     return maxRecordSize;
  }
  
  public byte[] getRstackBytes()
  {
    return rstackBytes;
  }
  
  /**
   * Call this before toString or any use of the header info, DJDE bytes or encoding, which stay
   * null until then. It replaces the option objects with the parm's own references.
   */
  public void applyParm(MetaGeneratorParm parm)
  {
    headerInfo = new CcTable2(parm);

    
    djdeIdenBytes = parm.getDjdeIdenBytes();
    rstackBytes = parm.getRstackBytes();
    maxRecordSize = parm.getMaxRecordSize();
    // Printer mode must be settled before the encoding test below, because DEFAULT depends on it.
    // This only ever clears the flag, so an earlier setPrinterOnline(false) survives a non-OFFLINE
    // parm.
    if (parm.getPrinterMode() == PrinterModeEnum.OFFLINE)
    {
      printerOnline = false;
    }
    // ASCII is chosen when asked for, or when DEFAULT is asked for and the printer is online.
    // Every other case gives EBCDIC, for example DEFAULT with an OFFLINE printer mode.
    if (parm.getFirstDjdeEncoding() == FirstDjdeEncodingEnum.ASCII
        || (parm.getFirstDjdeEncoding() == FirstDjdeEncodingEnum.DEFAULT
            && printerOnline))
    {
      firstDjdeEncoding = FirstDjdeEncodingEnum.ASCII;
    }
    else
    {
      firstDjdeEncoding = FirstDjdeEncodingEnum.EBCDIC;
    }
    
    
    formOptions  = parm.getFormOptions();
    imageOptions = parm.getImageOptions();
    inputResources = parm.getInputResources();
    shadeOptions = parm.getShadeOptions();
    lineDrawFontName = parm.getLineDrawFontName(); 
    
    
  }

  /**
   * Stays 0 until applyParm copies the parm's value.
   */
  private int maxRecordSize = 0;
  
  public String getLineDrawFontName()
  {
    return lineDrawFontName;
  }
  
  /**
   * Object.clone copies the fields by reference, so both objects share the lists, byte arrays,
   * points and option objects. The class implements Cloneable, so the catch is not reached in
   * practice, and the method returns null only if it is.
   */
  @Override
  public Object clone()
  {
    Object o = null;
    try
    {
      o = (MetaGeneratorSettings)super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return o;
  }
  
  public boolean isPrinterOnline()
  {
    return printerOnline;
  }
  
  /**
   * headerInfo, djdeIdenBytes and firstDjdeEncoding are dereferenced without checks, so this needs
   * applyParm to have run first. The font and ink lists are optional and are printed one entry per
   * line with their positions.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer(headerInfo.toString());

    buff.append("Djde Iden: ");
    buff.append(djdeIdenBytes.toString());
    buff.append("\n");

    buff.append("First Djde Encodeing:");
    buff.append(firstDjdeEncoding.toString());
    buff.append("\n");
    
    if(fontList != null)
    {
      buff.append("fontlist: \n");
      for(int i=0; i < fontList.size(); i++ )
      {
        buff.append("i==" + i + "      " + fontList.get(i).toString());
        buff.append("\n");
      }
    }

    if(inkList != null)
    {
      buff.append("inklist: \n");
      for(int i=0; i < inkList.size(); i++ )
      {
        buff.append("i==" + i + "      " + inkList.get(i).toString());
        buff.append("\n");
      }
    }
    
    return buff.toString();
  }

  public void setImageOptions(ImageOptionsParm parm)
  {
    imageOptions = parm;
  }

  public void setPrinterOnline(boolean p)
  {
    printerOnline = p;
  }
  
 
}
