/*
 * Resolves a local font id to an McfItem and then to a font. The lookup searches the pushed
 * McfList tables from newest to oldest, then an optional fallback list, then the default list.
 * findEntry does the lookup and logs a one-time message when it lands on a built-in fallback item.
 * loadFont adds a cache array of font names, sized from the largest lastIndex seen by push, which
 * push and clone reset. A clone shares the pushed lists but gets its own stack vector, so pushing
 * onto the copy leaves the original unchanged.
 */
package com.selverix.d2e.transform.component.afp.parser.mcflist;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

public class McfStack implements Cloneable {
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.d");
   private static final DebugContext pushContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack.pushMcfList");
   private static final DebugContext popContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack.popMcfList");
   private static final DebugContext findContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack.findEntry");
   private static final DebugContext xifFontContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack.getXifFont");
   private static final DebugContext cloneContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack.clone");
   /**
    * Index 0 is the oldest list, and later pushes take precedence in lookups.
    */
   private Vector mcfLists = new Vector(5);
   private AfpParser parser;
   private McfList defaultList;
   private McfList fallbackList;
   /**
    * Shared with clones, since super.clone copies only the reference, so a message reported
    * through one copy is not repeated by another.
    */
   private boolean[] reportedLocalIds = new boolean[256];
   private String[] fontNames = null;
   /**
    * Highest lastIndex of any pushed list; it is never lowered, so it can exceed what the current
    * stack maps.
    */
   private int maxLocalId;

   public McfStack(McfList defaultList, AfpParser parser) {
      this.defaultList = defaultList;
      this.parser = parser;
   }

   public void push(McfList mcfList) {
      this.mcfLists.add(mcfList);
      int lastIndex = mcfList.getLastIndex();
      if (this.maxLocalId < lastIndex) {
         this.maxLocalId = lastIndex;
      }

      // Drops the cached names so that loadFont rebuilds the array for the new stack contents.
      this.fontNames = null;
   }

   public McfItem findEntry(int localId) {
      if (findContext.isEnabled(5)) {
         findContext.log(5, "localid=" + localId);
      }

      McfItem item = null;
      int size = this.mcfLists.size();
      if (size > 0) {
         // The search stops at the first list that maps the id; a list built from records leaves
         // unmapped ids null, which lets older lists show through.
         for(int index = size - 1; index >= 0; --index) {
            item = ((McfList)this.mcfLists.elementAt(index)).getItem(localId);
            if (item != null) {
               break;
            }
         }
      } else if (this.fallbackList != null) {
         item = this.fallbackList.getItem(localId);
      }

      if (item == null) {
         item = this.defaultList.getItem(localId);
      }

      // report a missing font definition only once per local id
      if (item != null && item.getFallback() && !this.reportedLocalIds[localId]) {
         // The configured message format chooses between the classic message object and the
         // issuing helper; both carry the local id and the two built-in font names.
         D2eProcess.getInstance();
         if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            this.parser.getMessageHandler().logMessage(new Message(AfpParserMessageId.NO_DEFAULT_FONT_DEFINED, new Object[]{localId + "", "C0D0GT10", "T1D0BASE"}));
         } else {
            AfpParserMessages.issueNoDefaultFontDefined(this.parser.getMessageHandler(), localId + "", "C0D0GT10", "T1D0BASE");
         }

         this.reportedLocalIds[localId] = true;
      }

      return item;
   }

   public AfpXifFont loadFont(ScratchBuffers scratchBuffers, PageState pageState, int localId, ResourceRecord record, ResourceVersionProvider versionProvider) {
      AfpXifFont font = null;
      if (xifFontContext.isEnabled(9)) {
         xifFontContext.log(9, "localid=" + localId);
      }

      if (this.fontNames == null) {
         // Example: with maxLocalId 10 and localId 3, the array gets 11 slots; a later request for
         // id 20 grows it to 256 below.
         this.fontNames = new String[this.maxLocalId > localId ? this.maxLocalId + 1 : localId + 1];
      }

      if (this.fontNames.length <= localId) {
         // The array grows straight to the full id range, so later ids never need another copy,
         // and the names already cached are kept.
         String[] enlarged = new String[256];
         System.arraycopy(this.fontNames, 0, enlarged, 0, this.fontNames.length);
         this.fontNames = enlarged;
      }

      McfItem item = this.findEntry(localId);
      if (item != null) {
         // Yields null when no list maps the id. Otherwise the item, this stack's name array and
         // the page's resource group stack are used to find the font, which is then resolved for
         // the page.
         font = this.parser.getAfpResource().getMcfFont(item, pageState.getResGroupStack(), record, this.fontNames, localId, scratchBuffers.getStringBuffer(), versionProvider).resolveFont(pageState, item, versionProvider);
      }

      return font;
   }

   @Override
   public Object clone() {
      McfStack copy = null;

      try {
         copy = (McfStack)super.clone();
         int size = this.mcfLists.size();
         // The copy gets its own vector holding the same McfList objects, so a later push on
         // either stack does not affect the other.
         copy.mcfLists = new Vector(size + 3);

         for(int index = 0; index < size; ++index) {
            copy.mcfLists.add(this.mcfLists.get(index));
         }

         // Cleared so the copy does not share the name cache with the original.
         copy.fontNames = null;
      } catch (CloneNotSupportedException exception) {
         cloneContext.log(9, "Error cloning McfStack: " + exception);
         cloneContext.exception(exception);
      }

      return copy;
   }

   public void setFallbackList(McfList fallbackList) {
      this.fallbackList = fallbackList;
   }

   /**
    * Unlike findEntry, this searches only the pushed lists, and an item flagged as fallback does
    * not count as a definition.
    */
   public boolean hasStackEntry(int localId) {
      boolean found = false;
      if (findContext.isEnabled(5)) {
         findContext.log(5, "localid=" + localId);
      }

      McfItem item = null;
      int size = this.mcfLists.size();
      if (size > 0) {
         for(int index = size - 1; index >= 0; --index) {
            item = ((McfList)this.mcfLists.elementAt(index)).getItem(localId);
            if (item != null) {
               break;
            }
         }
      }

      if (item != null && !item.getFallback()) {
         found = true;
      }

      return found;
   }

   /**
    * Checks only the fallback list and ignores items flagged as fallback, such as those a
    * parameter-built list leaves in unmapped slots.
    */
   public boolean hasFallbackEntry(int localId) {
      boolean found = false;
      McfItem item = null;
      if (this.fallbackList != null) {
         item = this.fallbackList.getItem(localId);
      }

      if (item != null && !item.getFallback()) {
         found = true;
      }

      return found;
   }

   public int getFallbackLocalId() {
      int localId = -1;
      if (this.fallbackList != null) {
         // This is the last local id the fallback list placed an entry for while parsing: -1 when
         // it parsed none, and 0 for a list built from parameters.
         localId = this.fallbackList.getCurrentLocalId();
      }

      return localId;
   }

   /**
    * Returns the local id of the default font: the lowest local id mapped by
    * the active (top-most) MCF list, or 0 when no list is pushed or the active
    * list maps none.
    */
   public int getDefaultFontId() {
      int size = this.mcfLists.size();
      if (size > 0) {
         McfList active = (McfList)this.mcfLists.elementAt(size - 1);
         int last = active.getLastIndex();
         // The search starts at 1, so slot 0 is never chosen; with a parameter-built list holding
         // at least one font, slot 1 is filled and 1 is returned.
         for (int localId = 1; localId <= last && localId < 255; localId++) {
            if (active.getItem(localId) != null) {
               return localId;
            }
         }
      }

      return 0;
   }

   public int getMaxLocalId() {
      return this.maxLocalId;
   }
}
