/*
 * Holds the font mapping for one local id, either as one entry or as an array of 190 section slots
 * indexed by section id minus 65. McfList creates items through the public constructor, fills them
 * with addEntry and then locks them; after that, addEntry silently ignores further entries. The
 * private constructor builds a locked placeholder with no array, for which getEntry returns null.
 * McfList sets the fallback flag on its built-in replacement item, and McfStack reports any lookup
 * that reaches such an item.
 */
package com.selverix.d2e.transform.component.afp.parser.mcflist;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Iterator;

public class McfItem implements Serializable {
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.b");
   /**
    * Allocated only for sectioned items and null for single items, so code that reaches it must
    * check single first.
    */
   private McfListEntry[] entries;
   private McfListEntry singleEntry;
   private boolean fallback = false;
   private boolean placeholder = true;
   private boolean single = true;
   private boolean locked = false;
   private short entryCount = 0;
   /**
    * Number of quarter turns, taken from the first entry added; -1 means no entry has been added
    * yet.
    */
   private short unit = -1;

   public McfItem(int sectionId) {
      debugContext.entry();
      this.placeholder = false;
      // Section id 0 means the entry has no section, so one slot is enough; any other value gets
      // the full slot array.
      if (sectionId == 0) {
         this.single = true;
      } else {
         this.single = false;
         this.entries = new McfListEntry[190];
      }

      debugContext.exit();
   }

   private McfItem() {
      debugContext.entry();
      this.placeholder = true;
      this.locked = true;
      this.entries = null;
      debugContext.exit();
   }

   public void lock() {
      this.locked = true;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public boolean isSingle() {
      return this.single;
   }

   public boolean isPlaceholder() {
      return this.placeholder;
   }

   public int getCapacity() {
      return this.single ? 1 : this.entries.length;
   }

   /**
    * For a sectioned item this returns the entry in the lowest filled slot, or null when all 190
    * slots are empty.
    */
   public McfListEntry getFirstEntry() {
      if (this.single) {
         return this.singleEntry;
      } else {
         for(int index = 0; index < this.entries.length; ++index) {
            if (this.entries[index] != null) {
               return this.entries[index];
            }
         }

         return null;
      }
   }

   public int getUnit() {
      // An unset value (-1) is reported as 0, so an item with no entries looks unrotated.
      return this.unit == -1 ? 0 : this.unit;
   }

   /**
    * For single items the index is ignored; for sectioned items it is a zero-based slot, not a raw
    * section id.
    */
   public McfListEntry getEntry(int index) {
      McfListEntry entry;
      if (this.placeholder) {
         entry = null;
      } else if (this.single) {
         entry = this.singleEntry;
      } else {
         entry = this.entries[index];
      }

      return entry;
   }

   public void addEntry(int sectionId, McfListEntry entry) {
      if (!this.locked) {
         if (this.unit == -1) {
            // Example: a rotation of 270 degrees gives 3, and later entries with a different
            // rotation do not change it.
            this.unit = (short)(entry.getRotationDegrees() / 90);
         }

         if (this.single) {
            this.singleEntry = entry;
            this.entryCount = 1;
         } else {
            // section ids are stored with an offset of 65
            if (this.entries[sectionId - 65] == null) {
               ++this.entryCount;
            }

            this.entries[sectionId - 65] = entry;
         }
      }

   }

   protected void setFallback(boolean fallback) {
      this.fallback = fallback;
   }

   protected boolean getFallback() {
      return this.fallback;
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer();
      if (!this.placeholder) {
         buffer.append("isSingle=");
         buffer.append(this.single);
         buffer.append(" : isLocked=");
         buffer.append(this.locked);
         if (this.single) {
            buffer.append("\n");
            buffer.append(this.singleEntry);
         } else {
            for(int index = 0; index < this.entries.length; ++index) {
               buffer.append("\n");
               buffer.append(this.entries[index]);
            }
         }
      }

      return buffer.toString();
   }

   /**
    * Each call to next scans the slot array past the last returned index for the next non-null
    * entry. hasNext compares the number returned with the limit given at construction, so once the
    * filled slots run out before that limit, next returns null.
    */
   private class McfItemIterator implements Iterator {
      private int count;
      private int limit;
      private int lastIndex;
      private McfListEntry[] entries;

      private McfItemIterator(McfListEntry[] entries, int limit) {
         McfItem.this.entries = entries;
         this.count = 0;
         this.lastIndex = -1;
         this.limit = limit;
      }

      public boolean hasNext() {
         return this.count < this.limit ? true : false;
      }

      public Object next() {
         McfListEntry entry = null;

         for(int index = this.lastIndex + 1; index < McfItem.this.entries.length; ++index) {
            if (McfItem.this.entries[index] != null) {
               entry = McfItem.this.entries[index];
               this.lastIndex = index;
               ++this.count;
               break;
            }
         }

         return entry;
      }

      public void remove() {
      }
   }
}
