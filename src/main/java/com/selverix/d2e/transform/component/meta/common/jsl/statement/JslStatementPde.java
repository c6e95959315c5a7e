/*
 * Models one PDE statement as three assignment slots (begin, fonts, page mode) held in the
 * inherited m_valueArray and addressed by the index constants below. It can be built three ways:
 * empty, from a parent statement and manager; standalone, from prebuilt value objects; or from raw
 * page and font metrics, which become one font entry, one begin entry and an orientation keyword.
 * Typed getters cast the generic slot value, setters write through setValue, and the has methods
 * report whether a slot is filled. A source name is kept beside the slots and is not one of them.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslStatementPde
  extends JslStatement
  implements IResource
{
  /**
   * Order here fixes slot positions, and the index constants must match it: BEGIN is 0, FONTS 1,
   * PMODE 2.
   */
  private static final JslAssignment[] THE_ASSIGNMENTS =
  {
    JslAssignment.PDE_BEGIN, JslAssignment.PDE_FONTS, JslAssignment.PDE_PMODE
    };
  private static int ASSIGN_INDEX_BEGIN = 0;
  private static int ASSIGN_INDEX_FONTS = 1;
  private static int ASSIGN_INDEX_PMODE = 2;
  
  /**
   * Both statement-definition lists are empty, so the superclass receives zero-length arrays for
   * this statement.
   */
  private static final JslStatementDef[] THE_LABELLED_STATEMENTS = { };
  private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = { };
  
  /**
   * Stays "Unknown" unless the metrics constructor or setSourceName replaces it.
   */
  private String m_sourceName = "Unknown";
  
  public JslStatementPde(JslStatement parentStatement, JslManager manager) {
    super(JslStatementDef.PDE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parentStatement, manager);
  }
  
  /**
   * Standalone form with no parent or manager. Slots are written straight into m_valueArray rather
   * than through setValue, and a true flag stores LANDSCAPE while false stores PORTRAIT.
   */
  public JslStatementPde(JslValuePdeFontsArray fonts, JslValuePdeBeginArray begins, boolean landscapeMode) {
    super(JslStatementDef.PDE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null, null);
    m_valueArray[ASSIGN_INDEX_FONTS] = fonts;
    m_valueArray[ASSIGN_INDEX_BEGIN] = begins;
    m_valueArray[ASSIGN_INDEX_PMODE] = landscapeMode ? JslKeyword.LANDSCAPE : JslKeyword.PORTRAIT;
  }
  
  /**
   * Derives all three slots from page and font metrics, using sourceName, fontTopLine, pageWidth,
   * pageHeight, topMargin, bottomMargin and fontName.
   */
  public JslStatementPde(String sourceName, int lpi, int displayLimit, float fontTopLine, float fontLeftCharWidth, int fontWeight, float pageWidth, float pageHeight, float topMargin, float bottomMargin, String fontName)
  {
    super(JslStatementDef.PDE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null, null);
    // The name is stored with a fixed prefix, so a source name "A" becomes that prefix followed by
    // "A".
    m_sourceName = ("XeroxDefault-" + sourceName);
    
    JslValuePdeFontsArray fontsArray = new JslValuePdeFontsArray();
    
    // The single font entry pairs a reference to fontName with a size of fontTopLine in LPI units,
    // so fontsArray ends up with exactly one entry.
    JslValueRef ref = new JslValueRef(fontName);
    JslValueSize size = new JslValueSize(fontTopLine, JslValueSize.LPI);
    JslValuePdeFonts pdeFonts = new JslValuePdeFonts(ref, size);
    fontsArray.addFont(pdeFonts);
    
    JslValuePdeBeginArray beginArray = new JslValuePdeBeginArray();
    JslValueSize bottomSize = new JslValueSize(bottomMargin, JslValueSize.IN);
    JslValueSize topSize = new JslValueSize(topMargin, JslValueSize.IN);
    // The bottom margin is passed first and the top margin second, and both sizes are in IN units.
    JslValuePdeBegin begin = new JslValuePdeBegin(bottomSize, topSize);
    beginArray.addBegin(begin);
    
    JslKeyword landscapeMode;
    // Orientation follows the page shape: 11 by 8.5 gives LANDSCAPE and 8.5 by 11 gives PORTRAIT.
    // A square page such as 10 by 10 also gives PORTRAIT, because the test is strict.
    if (pageWidth > pageHeight) {
      landscapeMode = JslKeyword.LANDSCAPE;
    } else
      landscapeMode = JslKeyword.PORTRAIT;
    m_valueArray[ASSIGN_INDEX_BEGIN] = beginArray;
    
    m_valueArray[ASSIGN_INDEX_FONTS] = fontsArray;
    m_valueArray[ASSIGN_INDEX_PMODE] = landscapeMode;
  }
  
  public void setSourceName(String sourceName)
  {
    m_sourceName = sourceName;
  }
  
  public String getSourceName()
  {
    return m_sourceName;
  }
  
  public JslValuePdeBeginArray getBegin()
  {
    // The cast throws ClassCastException if the slot holds a value of another type.
    return (JslValuePdeBeginArray)super.getValue(ASSIGN_INDEX_BEGIN);
  }
  
  public void setBeginArray(JslValuePdeBeginArray pdeBegin) {
    setValue(ASSIGN_INDEX_BEGIN, pdeBegin);
  }
  
  public JslValuePdeFontsArray getFonts() {
    return (JslValuePdeFontsArray)super.getValue(ASSIGN_INDEX_FONTS);
  }
  
  public void setFontsArray(JslValuePdeFontsArray pdeFonts) {
    setValue(ASSIGN_INDEX_FONTS, pdeFonts);
  }
  
  public JslKeyword getPmode() {
    return (JslKeyword)super.getValue(ASSIGN_INDEX_PMODE);
  }
  
  public void setPmode(JslKeyword pmode)
  {
    setValue(ASSIGN_INDEX_PMODE, pmode);
  }
  
  /**
   * hasValue is asked by slot index, so each has method checks the same slot that its getter
   * reads.
   */
  public boolean hasFonts() {
    return hasValue(ASSIGN_INDEX_FONTS);
  }
  
  public boolean hasBegins() {
    return hasValue(ASSIGN_INDEX_BEGIN);
  }
  
  public boolean hasPmode() {
    return hasValue(ASSIGN_INDEX_PMODE);
  }
}
