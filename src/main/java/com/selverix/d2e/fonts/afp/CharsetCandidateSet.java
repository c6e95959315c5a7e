/*
 * Collects charset candidates for one GRID reference and keeps them ranked, best match first. Each
 * add or addAll call appends to an insertion list and then inserts into a TreeSet. That TreeSet is
 * ordered by the inner comparator, which reads both the GRID reference and that list. The other
 * Set methods delegate to the TreeSet, so iteration, toArray and toString walk candidates in rank
 * order. Elements must be CharsetDescriptor instances with non-null names, since the comparator
 * casts them and compares their names.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class CharsetCandidateSet
implements Set
{

  private FullyQualifiedNameTriplet.GridDescriptor gridReference;

  private FontDescriptorTriplet                    fontDescriptor;

  private CharsetCandidateComparator               comparator;

  /**
   * Two descriptors whose charset names are equal ignoring case compare as 0, so the second one is
   * taken as a duplicate and add returns false.
   */
  private SortedSet                                candidates;

  /**
   * Every object passed to add or addAll, in call order; the comparator's tie-break uses each
   * object's index here.
   */
  private List                                     added = new ArrayList();

  public CharsetCandidateSet
  (
    FullyQualifiedNameTriplet.GridDescriptor gridReference,
    FontDescriptorTriplet fontDescriptor
  )
  {
    this.gridReference = gridReference;
    this.fontDescriptor = fontDescriptor;

    comparator = new CharsetCandidateComparator();

    candidates = new TreeSet(comparator);
  }

  public int size()
  {
    return candidates.size();
  }

  public boolean isEmpty()
  {
    return candidates.isEmpty();
  }

  public boolean contains(Object o)
  {
    return candidates.contains(o);
  }

  public Iterator iterator()
  {
    return candidates.iterator();
  }

  public Object[] toArray()
  {
    return candidates.toArray();
  }

  public Object[] toArray(Object[] o)
  {
    return candidates.toArray(o);
  }

  public boolean add(Object o)
  {
    // Appended before the TreeSet insert, because TreeSet.add calls the comparator, which looks
    // this object up in added.
    added.add(o);
    return candidates.add(o);
  }

  public boolean remove(Object o)
  {
    return candidates.remove(o);
  }

  public boolean containsAll(Collection c)
  {
    return candidates.containsAll(c);
  }

  public boolean addAll(Collection c)
  {
    // Adds the whole collection to the insertion list first, then inserts each element into the
    // TreeSet.
    added.addAll(c);
    return candidates.addAll(c);
  }

  public boolean retainAll(Collection c)
  {
    return candidates.retainAll(c);
  }

  public boolean removeAll(Collection c)
  {
    return candidates.removeAll(c);
  }

  public void clear()
  {
    candidates.clear();
  }

  /**
   * Orders candidates by FGID match first, then by font width match.
   */
  public class CharsetCandidateComparator
  implements Comparator
  {

    private CharsetCandidateComparator()
    {
    }

    /**
     * Example with a reference FGID of 230 and a width of 144: A (FGID 230, width 120) against B
     * (FGID 400, width 144) gives -1, because the FGID rule decides before width is looked at. If
     * both have FGID 230, B ranks first on width.
     */
    public int compare(Object a, Object b)
    {
      int ret = 0;

      CharsetDescriptor fca = (CharsetDescriptor) a;
      CharsetDescriptor fcb = (CharsetDescriptor) b;

      boolean gcsgidMatchA = fca.getGcsgid() == gridReference.getGraphicCharsetGid();
      boolean gcsgidMatchB = fcb.getGcsgid() == gridReference.getGraphicCharsetGid();
      boolean fgidMatchA = fca.getFgid() == gridReference.getFontTypefaceGid();
      boolean fgidMatchB = fcb.getFgid() == gridReference.getFontTypefaceGid();
      boolean widthMatchA = fca.getFontWidth() == gridReference.getFontWidth();
      boolean widthMatchB = fcb.getFontWidth() == gridReference.getFontWidth();

      // Names equal ignoring case skip every rule below and return 0, whatever their IDs.
      if (!fca.getCharsetName().equalsIgnoreCase(fcb.getCharsetName()))
      {
        if (fgidMatchA && !fgidMatchB)
        {
          ret = -1;
        }
        else if (!fgidMatchA && fgidMatchB)
        {
          ret = 1;
        }
        else if (widthMatchA && !widthMatchB)
        {
          ret = -1;
        }
        else if (!widthMatchA && widthMatchB)
        {
          ret = 1;
        }
        // Candidates with different names that rank equally keep the order they were added in, so
        // neither is ever taken as a duplicate.
        if (ret == 0)
        {
          ret = added.indexOf(fca) < added.indexOf(fcb) ? -1 : 1;
        }
      }

      return ret;
    }
  }

  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    buf.append("GRID ref: ");
    buf.append(gridReference);

    buf.append("\n  Font descriptor: ");
    buf.append(fontDescriptor);

    buf.append("\n  Total candidates: ");
    buf.append(candidates.size());

    int count = 0;
    // Numbers candidates from 1 in rank order, one per line after the header fields.
    for (Iterator i = candidates.iterator(); i.hasNext();)
    {
      count++;

      CharsetDescriptor fc = (CharsetDescriptor) i.next();

      buf.append("\n #");
      buf.append(count);
      buf.append(": ");
      buf.append(fc);
    }
    return buf.toString();
  }
}
