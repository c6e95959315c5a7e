/*
 * Assembles a binary table into a PDF stream. writeContent appends the ArrayTable segment, then a
 * 16-byte segment per rectangle, and records segment sizes in the stream dictionary. Callers
 * supply lists, counts and rectangles through the setters or the wrapper methods further down,
 * then call build, which first pads both entry lists with zeros up to pageCount. Multi-byte
 * integers are written high byte first by writeInt32 and writeInt16. The rectangles are held in a
 * Hashtable, so the order in which they follow the table is its enumeration order, which Java does
 * not define.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class PdfTableStream extends PdfStream 
{
    /**
     * Writes the high byte first: 0x01020304 gives bytes 01 02 03 04, and -1 gives FF FF FF FF.
     */
    final void writeInt32(ByteArrayOutputStream output, int inValue)
    {
        int value = inValue;
        
        output.write((value >> 24) & 0xff);     
        output.write((value >> 16) & 0xff);     
        output.write((value >> 8) & 0xff);     
        output.write(value & 0xff); 
    }

    /**
     * Keeps only the low 16 bits, high byte first: 300 gives 01 2C, and values of 65536 or more
     * lose their upper bits.
     */
    final void writeInt16(ByteArrayOutputStream output, int inValue)
    {
        int value = inValue;
        
        output.write((value >> 8) & 0xff);     
        output.write(value & 0xff); 
    }
    
    /**
     * Keeps the low 8 bits: 260 becomes 04 and -3 becomes FD.
     */
    final void writeByte(ByteArrayOutputStream output, int inValue)
    {
        int value = inValue;
        
        output.write(value & 0xff); 
    }
    
    int dataLength = 0;
    
    /**
     * Byte repeated in the trailing padding after the single zero byte.
     */
    int fillByte = 0;
    
    /**
     * When at least 1, this is the total byte count after the long entries: one zero byte plus
     * paddingCount - 1 fill bytes. A value of 0 still gives the one zero byte.
     */
    int paddingCount = 0;
    
    static final int LONG_ENTRY_SIZE = 16;

    static final int SHORT_ENTRY_SIZE = 8;   
    
    class ArrayTable
    {
        ArrayList intEntries = null;

        ArrayList longEntries = null;
        
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(256);
        
        /**
         * Smallest int entry found by writeTable; each int entry is written as its difference from
         * this value.
         */
        int minInt;
        
        int minLong;
        
        int extra;
        
        final void setIntEntries(ArrayList inArrayList)
        {
            this.intEntries = inArrayList;
        }

        final void setSpareC(ArrayList inArrayList)
        {
        }
        
        final void setExtra(long inExtra)
        {
            this.extra = (int) inExtra;
        }

        final void setSpareD(ArrayList inArrayList)
        {
        }

        final void setLongEntries(ArrayList inArrayList)
        {
            this.longEntries = inArrayList;
        }
        
        /**
         * Output is a 36-byte header, one byte per int entry, two bytes per long entry, then the
         * trailer. With 3 int entries, 3 long entries and paddingCount 2, the segment is 36 + 3 +
         * 6 + 1 + 1 = 47 bytes, which is returned. Both lists must be set, as they are iterated
         * without null checks.
         */
        final int writeTable() throws IOException
        {
            // The buffer is reused across calls, so it is cleared and both minimums are recomputed
            // each time.
            buffer.reset();
            this.minLong = 0;
            this.minInt = 0;
            
            Iterator iter = longEntries.iterator();
            
            while(iter.hasNext())
            {
                Long tmpLong = (Long) iter.next();
                
                int tmpInt = tmpLong.intValue();
                
                // A zero minimum means "not found yet", so a zero entry is displaced by the next
                // entry: for 0, 5, 3 the minimum ends as 3, not 0.
                if ((this.minLong == 0) || (this.minLong > tmpInt))
                {
                    this.minLong = tmpInt;
                }
            }
 
            iter = intEntries.iterator();
            
            while(iter.hasNext())
            {
                Integer rnd = (Integer) iter.next();
                
                int tmpInt = rnd.intValue();
                
                if ((this.minInt == 0) || (this.minInt > tmpInt))
                {
                    this.minInt = tmpInt;
                }
            }
            
            // Header order: minInt, extra, the short entry size, minLong, the long entry size,
            // three zero fields of 4, 2 and 4 bytes, then five fixed 16-bit values, giving
            // 4+4+2+4+2+4+2+4+10 = 36 bytes.
            writeInt32(buffer,this.minInt);
            
            writeInt32(buffer,this.extra);
              
            writeInt16(buffer,SHORT_ENTRY_SIZE);
            
            writeInt32(buffer,this.minLong);
            
            writeInt16(buffer,LONG_ENTRY_SIZE);
            
            writeInt32(buffer,0);
            
            writeInt16(buffer,0);
            
            writeInt32(buffer,0);
            
            writeInt16(buffer, 16);

            writeInt16(buffer, 8);

            writeInt16(buffer, 8);

            writeInt16(buffer, 8);

            writeInt16(buffer, 8);

            iter = intEntries.iterator();

            while(iter.hasNext())
            {
                Integer rnd = (Integer) iter.next();
                
                // For int entries 7, 4, 9 the minimum is 4 and the bytes are 03 00 05; a
                // difference above 255 keeps only its low byte.
                writeByte(buffer, rnd.intValue() - this.minInt);
            }

            iter = longEntries.iterator();
            
            while(iter.hasNext())
            {
                Long rnd = (Long) iter.next();
                
                // Each Long is narrowed to int before the subtraction, then written as 16 bits.
                writeInt16(buffer, rnd.intValue() - this.minLong);
            } 
            
            writeByte(buffer, 0);
            
            for (int currIndex = 1; currIndex < paddingCount; currIndex++)
            {
                writeByte(buffer, fillByte);
            }
         
            // The finished segment is appended to the enclosing stream, and its length is returned
            // for the dictionary.
            PdfTableStream.this.append(buffer.toByteArray());
            
            return (buffer.size());
        }
    }
    
    class RectEntry
    {
        int left;
       
        int bottom;
        
        int right;
        
        int top;
        
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16);
        
        RectEntry(int inLeft, int inBottom, int inRight, int inTop)
        {  
            setBounds(inLeft, inBottom, inRight, inTop);
        }
        
        final void setBounds(int inLeft, int inBottom, int inRight, int inTop)
        {
            this.left = inLeft;
            this.bottom = inBottom;
            this.right = inRight;
            this.top = inTop;
        }

        /**
         * Always 16 bytes: left, bottom, right and top as 32-bit integers.
         */
        final int writeRect() throws IOException
        {
            buffer.reset();
            
            writeInt32(buffer, left);
            
            writeInt32(buffer, bottom);

            writeInt32(buffer, right);

            writeInt32(buffer, top);

            PdfTableStream.this.append(buffer.toByteArray());
          
            return (buffer.size()); 
        }
    }
    
    ArrayTable table = new ArrayTable();
    
    /**
     * Keyed by the PdfName each setter uses, so each of the four rectangle setters holds at most
     * one rectangle.
     */
    Hashtable rects = new Hashtable();
    
   
    public PdfTableStream()
    {
        super(null);      
    }
  
    /**
     * Each rectangle's key receives the size of the segment written just before that rectangle,
     * and S receives the size of the last segment. With no rectangles, S holds the table size;
     * with one rectangle after a 47-byte table, its key maps to 47 and S to 16.
     */
    public void writeContent() throws IOException
    {
        reset();
 
        PdfInteger value = new PdfInteger(table.writeTable());
       
        Enumeration actual = rects.keys();
        
        while(actual.hasMoreElements())
        {
           PdfName name = (PdfName) actual.nextElement();
           
           RectEntry rect = (RectEntry) rects.get(name);
           
           m_dictionary.add(name, value);
           
           value = new PdfInteger(rect.writeRect());
        }
        
        m_dictionary.add(PdfName.S, value);

    }

    public void setIntEntries(ArrayList intEntries)
    {
        table.setIntEntries(intEntries);
    }

    public void setExtra(long extra)
    {
        table.setExtra(extra);
    }

    public void setLongEntries(ArrayList longEntries)
    {
        table.setLongEntries(longEntries);
    }

    public void setSpareC(ArrayList spareC)
    {
        table.setSpareC(spareC);
    }

    public void setSpareD(ArrayList spareD)
    {
        table.setSpareD(spareD);
    }

    public void setDataLength(long dl)
    {
        this.dataLength = (int)dl;
    }

    public void setFillByte(int fillByte)
    {
        this.fillByte = fillByte;
    }

    public void setPaddingCount(int paddingCount)
    {
        this.paddingCount = paddingCount;
    }

    public void setFirstRect(int left, int bottom, int right, int top)
    {   
        // An existing entry is updated in place, so repeat calls overwrite the bounds instead of
        // adding a rectangle.
        if (this.rects.containsKey(PdfName.O))
        {
            RectEntry rect = (RectEntry) this.rects.get(PdfName.O);
            
            rect.setBounds(left, bottom, right, top);
        }
        else
        {
            this.rects.put(PdfName.O, new RectEntry(left, bottom, right, top));
        }
    }

    public void setSecondRect(int left, int bottom, int right, int top)
    {
        if (this.rects.containsKey(PdfName.E))
        {
            RectEntry rect = (RectEntry) this.rects.get(PdfName.E);
            
            rect.setBounds(left, bottom, right, top);
        }
        else
        {
            this.rects.put(PdfName.E, new RectEntry(left, bottom, right, top));
        }
    }

    public void setThirdRect(int left, int bottom, int right, int top)
    {
        if (this.rects.containsKey(PdfName.I))
        {
            RectEntry rect = (RectEntry) this.rects.get(PdfName.I);
            
            rect.setBounds(left, bottom, right, top);
        }
        else
        {
            this.rects.put(PdfName.I, new RectEntry(left, bottom, right, top));
        }
    }

    public void setFourthRect(int left, int bottom, int right, int top)
    {
        if (this.rects.containsKey(PdfName.L))
        {
            RectEntry rect = (RectEntry) this.rects.get(PdfName.L);
            
            rect.setBounds(left, bottom, right, top);
        }
        else
        {
            this.rects.put(PdfName.L, new RectEntry(left, bottom, right, top));
        }
    }

    /** the number of pages the page offset hint table describes */
    private int pageCount = 0;

    /**
     * Sets the number of objects of each page (page offset hint table).
     */
    public void setPageObjectCounts(ArrayList counts)
    {
        // The list must hold Integer objects, since writeTable casts each entry to Integer.
        setIntEntries(counts);
    }

    /**
     * Sets the page lengths (page offset hint table), as Long values.
     */
    public void setPageLengthDeltas(ArrayList deltas)
    {
        setLongEntries(deltas);
    }

    /**
     * Sets the number of pages; build() gives every page an entry.
     */
    public void setPageCount(int count)
    {
        this.pageCount = count;
    }

    /**
     * Reserves one byte per shared object after the page offset hint table.
     */
    public void setSharedObjectCount(int count)
    {
        setPaddingCount(count);
    }

    /**
     * Sets the location of the first page's page object (the page offset hint table header).
     */
    public void setFirstPageOffset(long offset)
    {
        // Stored as the second 32-bit header field; ArrayTable.setExtra narrows the long to int,
        // so values above Integer.MAX_VALUE wrap.
        setExtra(offset);
    }

    /**
     * Sets the length of the hint data.
     */
    public void setLength(long length)
    {
        setDataLength(length);
    }

    /**
     * Sets the outline hint table: first object number, location, number of objects, length.
     */
    public void setOutlineHint(int firstObject, int location, int count, int length)
    {
        // The four values fill the rectangle under PdfName.O as left, bottom, right and top, in
        // that order.
        setFirstRect(firstObject, location, count, length);
    }

    /**
     * Writes the hint tables into the stream.
     */
    public void build() throws IOException
    {
        // Padding is skipped unless both lists are set, and lists longer than pageCount are left
        // unchanged. With pageCount 3 and int entries 5, 6, the list becomes 5, 6, 0. The lists
        // are extended in place, so the caller's ArrayList grows too, and the added zeros go
        // through the zero-minimum rule in writeTable.
        if (table.intEntries != null && table.longEntries != null)
        {
            while (table.intEntries.size() < pageCount)
            {
                table.intEntries.add(Integer.valueOf(0));
            }
            while (table.longEntries.size() < pageCount)
            {
                table.longEntries.add(Long.valueOf(0));
            }
        }
        writeContent();
    }
}
