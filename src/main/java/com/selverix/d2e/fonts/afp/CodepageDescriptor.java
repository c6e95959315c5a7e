/*
 * Holds one code page candidate: its name, the loaded CodePage, CPGID, GCSGID and where it was
 * found. CodepageCandidateSet ranks these by comparing CPGID and GCSGID with a GRID reference. It
 * treats names that are equal ignoring case as the same candidate. toString shows only the fields
 * that hold a value.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.util.StringUtil;

public class CodepageDescriptor
{

  /**
   * Public labels for callers; nothing in this class reads them.
   */
  public static final String RESOURCE_GROUP       = "ResourceGroup";
  public static final String FONT_ENVIRONMENT     = "d2eFontEnvironment";
  public static final String IBM_REGISTRY         = "IbmRegistry";
  public static final String IBM_DEFAULT_BY_RANGE = "IbmDefaultByRange";

  // The Id for this candidate
  private FullyQualifiedNameTriplet.GridDescriptor gridReference;

  private FontDescriptorTriplet                    fontDescriptor;

  private String                                   codepageName;

  private CodePage                                 font;

  /**
   * Matched against the GRID reference's code page GID as the first ranking rule; toString leaves
   * out 0.
   */
  private int                                      cpgid;

  /**
   * Matched against the GRID reference's graphic charset GID when the CPGID rule ties.
   */
  private int                                      gcsgid;

  private String                                   source;

  private String                                   sourceDetail;

  public CodePage getFont()
  {
    return font;
  }

  public void setFont(CodePage ca)
  {
    this.font = ca;
  }

  /**
   * Read by the candidate comparator with equalsIgnoreCase, so it must be set before the
   * descriptor is added to a set.
   */
  public String getCodepageName()
  {
    return codepageName;
  }

  public void setCodepageName(String codepageName)
  {
    this.codepageName = codepageName;
  }

  public int getCpgid()
  {
    return cpgid;
  }

  public void setCpgid(int cpgid)
  {
    this.cpgid = cpgid;
  }

  public int getGcsgid()
  {
    return gcsgid;
  }

  public void setGcsgid(int gcsgid)
  {
    this.gcsgid = gcsgid;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getSourceDetail()
  {
    return sourceDetail;
  }

  public void setSourceDetail(String sourceDetail)
  {
    this.sourceDetail = sourceDetail;
  }

  public FontDescriptorTriplet getFontDescriptor()
  {
    return fontDescriptor;
  }

  public void setFontDescriptor(FontDescriptorTriplet fontDescriptor)
  {
    this.fontDescriptor = fontDescriptor;
  }

  public FullyQualifiedNameTriplet.GridDescriptor getGridReference()
  {
    return gridReference;
  }

  public void setGridReference(FullyQualifiedNameTriplet.GridDescriptor gridReference)
  {
    this.gridReference = gridReference;
  }

  @Override
  public String toString()
  {
    // Joins the non-zero and non-empty fields with ", ". Example: name P1, CPGID 500, GCSGID 0,
    // source ResourceGroup and no detail gives "CodepageName=P1, CPGID=500, Source=ResourceGroup".
    StringBuffer buf = new StringBuffer();

    if (StringUtil.isNotEmptyOrNull(codepageName))
    {
      buf.append("CodepageName=");
      buf.append(codepageName);
    }

    if (cpgid != 0)
    {
      if (buf.length() > 0)
        buf.append(", ");
      buf.append("CPGID=");
      buf.append(cpgid);
    }

    if (gcsgid != 0)
    {
      if (buf.length() > 0)
        buf.append(", ");
      buf.append("GCSGID=");
      buf.append(gcsgid);
    }

    if (StringUtil.isNotEmptyOrNull(source))
    {
      if (buf.length() > 0)
        buf.append(", ");
      buf.append("Source=");
      buf.append(source);
      if (StringUtil.isNotEmptyOrNull(sourceDetail))
      {
        buf.append(" (");
        buf.append(sourceDetail);
        buf.append(")");
      }
    }
    return buf.toString();
  }
}
