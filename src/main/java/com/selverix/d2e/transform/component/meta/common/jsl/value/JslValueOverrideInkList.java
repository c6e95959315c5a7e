package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The "(INKS ...)" override of a DJDE ALTER, GRAPHICS or IMAGE: the inks to use instead of the
 * ones stored in the object, given either by index into the job's ink list (ILIST) or by name.
 * An empty position between commas is kept as ink index -1 or as the null string.
 */
public class JslValueOverrideInkList implements IJslValue
{
  /**
   * Indexes and names are kept apart. getJslText writes the index list whenever it has entries,
   * and the name list only otherwise.
   */
  private final ArrayList m_inkIndexs = new ArrayList();
  private final ArrayList m_inkNames = new ArrayList();

  public JslValueOverrideInkList()
  {
  }

  /**
   * Adds an ink given by its index in the ink list.
   */
  public void addInk(JslValueInt inkIndex)
  {
    m_inkIndexs.add(inkIndex);
  }

  /**
   * Adds an ink given by name.
   */
  public void addInk(JslValueString inkName)
  {
    m_inkNames.add(inkName);
  }

  /**
   * @return true when the inks are given by index
   */
  public boolean isInkIndexs()
  {
    return !m_inkIndexs.isEmpty();
  }

  /**
   * @return true when the inks are given by name
   */
  public boolean isInkNames()
  {
    return !m_inkNames.isEmpty();
  }

  /**
   * @return the ink indexes as JslValueInt entries
   */
  public ArrayList getInkIndexs()
  {
    // The live list is returned, so additions made through it change this override.
    return m_inkIndexs;
  }

  /**
   * @return the ink names as JslValueString entries
   */
  public ArrayList getInkNames()
  {
    return m_inkNames;
  }

  /**
   * Resolves an ink index against an ink list; index 0 is the list's first ink.
   *
   * @param index the ink index
   * @param inkList the ink list (ILIST) in force
   * @return the ink's name, or the null string when the index is empty (-1), out of range or
   *         there is no ink list
   */
  public JslValueString getInkName(int index, JslValueIdrIlist inkList)
  {
    JslValueString name = JslValueString.NULLSTRING;
    // With an ILIST of three inks, index 2 gives the third ink, while -1 or 3 give the null
    // string.
    if (inkList != null && index >= 0 && index < inkList.getAllInks().size())
    {
      name = (JslValueString)inkList.getAllInks().get(index);
    }
    return name;
  }

  public String toString()
  {
    return "JslValueOverrideInkList: " + getJslText();
  }

  /**
   * Written "(INKS 1,,3)" or "(INKS 'RED','BLUE')"; empty positions stay empty.
   */
  public String getJslText()
  {
    ArrayList inks = isInkIndexs() ? m_inkIndexs : m_inkNames;
    StringBuffer sb = new StringBuffer(40);
    sb.append("(INKS ");
    for (int i = 0; i < inks.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      IJslValue ink = (IJslValue)inks.get(i);
      // NULLSTRING is matched by identity, and any negative index counts as empty. Indexes 1, -1,
      // 3 are written "(INKS 1,,3)".
      boolean empty = (ink == JslValueString.NULLSTRING)
                      || (ink instanceof JslValueInt && ((JslValueInt)ink).getValue() < 0);
      if (!empty)
      {
        sb.append(ink.getJslText());
      }
    }
    sb.append(")");
    return sb.toString();
  }
}
