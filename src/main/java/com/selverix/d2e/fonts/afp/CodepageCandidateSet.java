/*
 * Collects code page candidates for one GRID reference in a TreeSet. Its comparator ranks a CPGID
 * match first, then a GCSGID match, then insertion order. add and addAll record each object in an
 * insertion list before inserting it, since the comparator's last rule reads that list. The class
 * does not implement Set, but mirrors its methods by delegating them to the TreeSet. Elements must
 * be CodepageDescriptor instances with non-null names.
 */
package com.selverix.d2e.fonts.afp;

import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class CodepageCandidateSet
{

  private FullyQualifiedNameTriplet.GridDescriptor gridReference;

  private FontDescriptorTriplet                    fontDescriptor;

  private CodepageCandidateComparator              comparator;

  /**
   * Descriptors whose code page names are equal ignoring case compare as 0, so only the first one
   * added is kept.
   */
  private SortedSet                                candidates;

  /**
   * Holds objects in the order they were offered; their indexes break ranking ties.
   */
  private List                                     added = new ArrayList();

  public CodepageCandidateSet
  (
    FullyQualifiedNameTriplet.GridDescriptor gridReference,
    FontDescriptorTriplet fontDescriptor
  )
  {
    this.gridReference = gridReference;
    this.fontDescriptor = fontDescriptor;

    comparator = new CodepageCandidateComparator();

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
    // Must come before the TreeSet insert, which calls the comparator and so looks this object up
    // in added.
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
   * Orders candidates by CPGID and GCSGID match against the GRID reference.
   */
  public class CodepageCandidateComparator
  implements Comparator
  {

    private CodepageCandidateComparator()
    {
    }

    /**
     * Example with a reference CPGID of 500 and a GCSGID of 1000: A (CPGID 500, GCSGID 7) against
     * B (CPGID 9, GCSGID 1000) gives -1, since the CPGID rule decides before GCSGID is considered.
     */
    public int compare(Object a, Object b)
    {
      int ret = 0;

      CodepageDescriptor fca = (CodepageDescriptor) a;
      CodepageDescriptor fcb = (CodepageDescriptor) b;

      boolean cpgidMatchA = fca.getCpgid() == gridReference.getCodepageGid();
      boolean cpgidMatchB = fcb.getCpgid() == gridReference.getCodepageGid();
      boolean gcsgidMatchA = fca.getGcsgid() == gridReference.getGraphicCharsetGid();
      boolean gcsgidMatchB = fcb.getGcsgid() == gridReference.getGraphicCharsetGid();

      if (!fca.getCodepageName().equalsIgnoreCase(fcb.getCodepageName()))
      {
        // A CPGID match ranks first. Otherwise a GCSGID match ranks first. Differing names that
        // tie on both keep the order they were added in.
        if (cpgidMatchA != cpgidMatchB)
        {
          ret = cpgidMatchA ? -1 : 1;
        }
        else if (gcsgidMatchA != gcsgidMatchB)
        {
          ret = gcsgidMatchA ? -1 : 1;
        }
        // Ordering ties by insertion keeps differing names apart and keeps the comparator symmetric.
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
    // Lists candidates numbered from 1 in rank order, after the GRID reference and the descriptor.
    for (Iterator i = candidates.iterator(); i.hasNext();)
    {
      count++;

      CodepageDescriptor fc = (CodepageDescriptor) i.next();

      buf.append("\n #");
      buf.append(count);
      buf.append(": ");
      buf.append(fc);
    }
    return buf.toString();
  }
}
