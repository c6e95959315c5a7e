/*
 * Builds a 256-slot table that maps local font ids to McfItem objects, either from the configured
 * default fonts or from a run of MCF1/MCF2 structured fields read from an AfpRecord. The record
 * constructor reads fields until a different structured field appears and sends each entry through
 * addEntryToItemArray. That method tracks the current local id, so consecutive entries for one id
 * fill the sections of a single item. Once built, every non-null item is locked; in the record
 * case lastIndex holds the highest filled slot, and getItem serves McfStack lookups.
 */
package com.selverix.d2e.transform.component.afp.parser.mcflist;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Arrays;

public class McfList implements Serializable {
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.c");
   private static final DebugContext parseMcf1Context = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfList.parseMcf1");
   private static final DebugContext parseMcf2Context = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfList.parseMcf2");
   private static final DebugContext addEntryContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfList.addEntryToItemArray");
   protected static final String DEFAULT_FONT_NAME = "C0D0GT10";
   protected static final String BASE_FONT_NAME = "T1D0BASE";
   private McfItem[] items;
   private int lastIndex;
   private int currentLocalId;

   public McfList(AfpParserParm parm) {
      debugContext.entry();
      // Slots are indexed directly by local id, so valid ids run from 0 to 255.
      this.items = new McfItem[256];
      int defaultFontCount = parm.getDefaultAfpFontCount();
      McfItem fallbackItem = new McfItem(0);
      fallbackItem.addEntry(0, new McfListEntry("C0D0GT10", "T1D0BASE"));
      fallbackItem.setFallback(true);
      fallbackItem.lock();
      // Every id starts out mapped to the shared locked fallback item, whose fallback flag makes
      // McfStack report the missing definition.
      Arrays.fill(this.items, 0, 256, fallbackItem);

      for(int index = 1; index <= defaultFontCount; ++index) {
         McfItem item = new McfItem(0);
         item.addEntry(0, new McfListEntry(parm.getDefaultAfpFont(index - 1)));
         item.lock();
         // The first configured font replaces the fallback in every slot, so any unmapped id
         // resolves to it; later fonts take only their own slot. Example: with two fonts, slot 2
         // holds the second font, and slots 0, 1 and 3 to 255 hold the first.
         if (index == 1) {
            Arrays.fill(this.items, 0, 256, item);
         }

         this.items[index] = item;
      }

      // Here lastIndex is the number of configured fonts rather than the result of a scan; with no
      // fonts it is 0 and every slot holds the fallback item.
      this.lastIndex = defaultFontCount;
      debugContext.exit();
   }

   public McfList(AfpRecord record) throws UserNotifiableException {
      debugContext.entry();
      this.items = new McfItem[256];
      // -1 means no entry has been placed yet, so a leading entry with local id 0 is not treated
      // as a continuation.
      this.currentLocalId = -1;

      while(record.currentSfid == Sfid.MCF2 || record.currentSfid == Sfid.MCF1) {
         if (record.currentSfid == Sfid.MCF1) {
            this.parseMcf1(record);
         } else {
            this.parseMcf2(record);
         }

         record.readNextRecord();
      }

      // Locking after parsing stops later addEntry calls from changing the items. lastIndex ends
      // as the highest non-null slot, or stays 0 when none was filled.
      for(int index = 0; index < this.items.length; ++index) {
         if (this.items[index] != null) {
            this.items[index].lock();
            this.lastIndex = index;
         }
      }

      // The loop ends only after reading a record that is neither MCF1 nor MCF2, so the next read
      // is skipped here to keep that record.
      record.skipNextRead();
      debugContext.exit();
   }

   private final void parseMcf1(AfpRecord record) throws UserNotifiableException {
      parseMcf1Context.entry();
      record.verifyBytesLeftAtLeast(4);
      // The first byte gives the length of each repeating group; only 28 and 30 are accepted, and
      // that value is passed to every entry parsed from this field.
      int groupLength = record.getUByte(0);
      if (groupLength != 28 && groupLength != 30) {
         throw new BadSfidException(record, "Repeating group length is invalid");
      } else {
         // Skips the 4-byte header checked above; each entry must consume bytes from the record
         // for the loop to end.
         record.incrementPosition(4);

         while(record.getBytesLeft() > 0) {
            this.addEntryToItemArray(record, new McfListEntry(record, groupLength));
         }

         parseMcf1Context.exit();
      }
   }

   private final void parseMcf2(AfpRecord record) throws UserNotifiableException {
      parseMcf2Context.entry();

      while(record.getBytesLeft() > 0) {
         McfListEntry entry = new McfListEntry(record, record.getLogHandler());
         // An entry with neither a font name nor a grid is logged and dropped, and the bytes it
         // was read from stay consumed.
         if (!entry.hasFontName() && !entry.hasGrid()) {
            parseMcf2Context.log(1, "McfEntry does not have valid font name info, discarding it.");
         } else {
            this.addEntryToItemArray(record, entry);
         }
      }

      parseMcf2Context.exit();
   }

   /**
    * Places an entry in the item for its local id: a new item is started when the id changes or
    * the entry has no section, and otherwise the entry is added as a section of the current item.
    */
   private final void addEntryToItemArray(AfpRecord record, McfListEntry entry) throws UserNotifiableException {
      addEntryContext.entry();
      int level = record.getCurrentLevel();
      if (addEntryContext.isEnabled(5, level)) {
         addEntryContext.log(5, level, entry.toString());
      }

      int localId = entry.getLocalId();
      int sectionId = entry.getSectionId();
      // a local id of 0 continues the item of the previous entry
      if (localId == 0 && this.currentLocalId > 0) {
         localId = this.currentLocalId;
      }

      // This check runs after the continuation step, so a carried-over id is checked too; ids
      // outside 0 to 255 would index past the table.
      if (localId < 0 || localId >= this.items.length) {
         throw new BadSfidException(record, "localId " + localId + " is invalid");
      }

      McfItem item;
      // An id that comes back after a different one gets a fresh item that replaces the earlier
      // one. Example: entries for ids 5, 7 and 5 leave slot 5 holding only the item made for the
      // third entry.
      if (entry.isSectionless() || this.currentLocalId != localId) {
         if (addEntryContext.isEnabled(9, level)) {
            addEntryContext.log(9, level, "init new McfItem : localId=" + localId);
         }

         item = new McfItem(sectionId);
         this.items[localId] = item;
         this.currentLocalId = localId;
      } else {
         if (addEntryContext.isEnabled(9, level)) {
            addEntryContext.log(9, level, "use previous McfItem : localId=" + localId);
         }

         item = this.items[localId];
         // A single item has no section slots, so a further entry that continues the same id is
         // rejected.
         if (item.isSingle()) {
            throw new BadSfidException(record, "sectionId " + sectionId + "is invalid for localId " + localId);
         }
      }

      // section ids are stored with an offset of 65
      if (!item.isSingle() && (sectionId - 65 < 0 || sectionId - 65 >= item.getCapacity())) {
         throw new BadSfidException(record, "sectionId " + sectionId + "is invalid for localId " + localId);
      }

      item.addEntry(sectionId, entry);
      addEntryContext.exit();
   }

   public McfItem getItem(int localId) {
      return this.items[localId];
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer();

      for(int index = 0; index < this.items.length; ++index) {
         if (this.items[index] != null) {
            buffer.append(this.items[index].toString());
            buffer.append("\n");
         }
      }

      return buffer.toString();
   }

   public int getCurrentLocalId() {
      return this.currentLocalId;
   }

   public int getLastIndex() {
      return this.lastIndex;
   }
}
