/*
 * Groups ElementGroups into one block in the order they are added, keeping a running union of
 * their bounds, the most recently added group, and a per-font-name count of text elements. Callers
 * test a candidate group against the last group with isColumnCompatible and isContinuation before
 * calling addElement. dominantFontName reads the font counts, and setNeighbor keeps whichever
 * candidate block overlaps this block's bounds the most.
 */
package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.ModifiableInt;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>A list of <tt>ElementGroup</tt> objects. <em>PageBlocks</em> are used to to collect
 * sequences of <tt>ElementGroup</tt>s into logical groupings that approximate paragraphs.</p>
 */
class PageBlock {
    /**
     * Groups in the order they were added; addAllFrom and toArray rely on this order.
     */
    ArrayList elements;
    /**
     * Null until the first group is added, then the union of every added group's bounds.
     */
    Rectangle bounds;
    /**
     * Null only before the first addElement, which is what isContinuation and isColumnCompatible
     * test for.
     */
    ElementGroup last;
    /**
     * Maps each font name to a ModifiableInt counting the text elements in that font.
     */
    HashMap fontCounts;

    public PageBlock( ) {
        elements = new ArrayList( );
        bounds = null;
        last = null;
        fontCounts = new HashMap( );
    }

    public PageBlock( ElementGroup _elementGroup ) {
        elements = new ArrayList( );
        bounds = null;
        fontCounts = new HashMap( );

        // last must still be null here so that addElement copies the group's bounds instead of
        // unioning with the null bounds.
        last = null;
        addElement( _elementGroup );
    }

    public ElementGroup getLast( ) {
        return last;
    }

    public boolean isColumnCompatible(ElementGroup testGroup) {
       // Accepts when left edges differ by under 8000 units, or when the horizontal spans overlap
       // and the test group starts at or below last's bottom; e.g. minX 1000 against 5000 differs
       // by 4000 and passes.
       return last == null ||
              Math.abs( last.getBounds( ).getMinX() - testGroup.getBounds( ).getMinX( )) < 8000 ||
              ( last.getBounds( ).getMinX( ) < testGroup.getBounds( ).getMaxX( ) && last.getBounds( ).getMaxX( ) > testGroup.getBounds( ).getMinX( ) && last.getBounds( ).getMaxY( ) <= testGroup.getBounds( ).getMinY( ) );
    }

    public boolean isContinuation( ElementGroup continuation ) {
        if( last == null ) return false;      // must be first thing
        XifGraphicElement elem1 = last.getLastElement( );
        XifGraphicElement elem2 = continuation.getLastElement( );
        if( elem1 instanceof  XifTextElement && elem2 instanceof XifTextElement ) {
            // Compares point sizes of the two last text elements.
            float fontRatio = ((XifTextElement)elem1).getFont( ).getPointSize( ) / ((XifTextElement)elem2).getFont( ).getPointSize( );
            // Inverting makes the ratio at least 1 whichever font is larger: sizes 10 and 12 give
            // 0.833, then 1.2, which fails the < 1.2 test, while 10 and 11 give 1.1 and pass.
            if( fontRatio < 1.0f ) fontRatio = 1.0f / fontRatio;
            // The gap allowed is half the height of last's final element: maxY 100 with height 20
            // accepts a continuation whose minY is at most 110.
            return( (last.getBounds( ).getMaxY( ) + (0.5d * last.getLastElement( ).getBboxHeight( )) >= continuation.getBounds( ).getMinY( )) &&
                    fontRatio< 1.2);
        } else {
            return false;
        }
    }

    public void addElement( ElementGroup group ) {
        if( last == null ) {
            // Takes a new Rectangle so the block does not hold the group's own bounds object.
            bounds = group.getBounds( ).getBounds( );
        } else {
            bounds = bounds.union( group.getBounds( ) );
        }
        last = group;
        elements.add( group );

        // Each text element adds one to its font's count, so a group with three elements in one
        // font adds 3.
        Object[ ] elemArray = group.getElementArray( ) ;
        for( int i = 0; i < elemArray.length; i++ ) {
          if( elemArray[i] instanceof XifTextElement ) {
              String fontName = ((XifTextElement)elemArray[i]).getFont( ).getName( );
              ModifiableInt count = (ModifiableInt)fontCounts.get( fontName );
              if( count == null ) {
                  count = new ModifiableInt( 0 );
                  fontCounts.put( fontName, count );
              }
              count.m_i++;
          }
        }
    }

    public String dominantFontName( ) {
        String bestName = null;
        int bestCount = 0;
        for( java.util.Iterator iter = fontCounts.keySet( ).iterator( ); iter.hasNext( ); ) {
            String fontName = (String)iter.next( );
            ModifiableInt count = (ModifiableInt)fontCounts.get( fontName );
            // Strict > keeps the first font reached on a tie, in HashMap iteration order, which is
            // unspecified; with no text elements the result is null.
            if( count.m_i > bestCount ) {
               bestCount = count.m_i;
               bestName = fontName;
            }
        }
        return bestName;
    }

    public Rectangle getBounds2( ) {
        return bounds;
    }

    PageBlock neighbor = null;

    public void setNeighbor( PageBlock _neighbor ) {
        // The first candidate is always kept; later ones replace it only when their intersection
        // area with this block is strictly larger. Both blocks need non-null bounds.
        if( neighbor == null ) {
            neighbor = _neighbor;
        } else {
            Rectangle test1 = bounds.intersection( neighbor.bounds );
            Rectangle test2 = bounds.intersection( _neighbor.bounds );
            if( ( test1.width * test1.height ) < ( test2.width * test2.height ) ) {
                neighbor = _neighbor;
            }
        }
    }

    public PageBlock getNeighbor( ) {
        return neighbor;
    }

    public void addAllFrom( PageBlock ohter ) {
        // Only pre-sizes the list; each group still goes through addElement so bounds, last and
        // font counts update.
        elements.ensureCapacity( elements.size( ) + ohter.elements.size( ) );
        for( int i = 0; i < ohter.elements.size( ); i++ ) {
            addElement( (ElementGroup)ohter.elements.get( i ) );
        }
    }

    public Object[ ] toArray( ) {
        return elements.toArray( );
    }
}
