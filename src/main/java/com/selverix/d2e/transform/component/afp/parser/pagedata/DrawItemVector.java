/*
 * Keeps an ordered list of DrawItem objects under a display name and renders them all onto one
 * XifPage. Items are appended singly or in bulk. convertAllToXif then calls each item in insertion
 * order, passing every item the same page state, scratch buffers, resource record and version
 * provider objects.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

public class DrawItemVector implements Serializable
{
   private static final DebugContext logger = Debug
   .getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItemVector.convertAllToXif");

   /**
    * A raw Vector. convertAllToXif casts each element to DrawItem, so addAllItems must be given
    * only DrawItem elements.
    */
   private Vector items;
   /**
    * The default label used by toString when no name is supplied.
    */
   private String name = "DrawItemVector";
   
   public DrawItemVector()
   {
      items = new Vector();
   }
   
   public DrawItemVector(int initialCapacity)
   {
      items = new Vector(initialCapacity);
   }

   public DrawItemVector(String name)
   {
      items = new Vector();
      this.name = name;
   }
   
   public DrawItemVector(int initialCapacity, String name)
   {
      items = new Vector(initialCapacity);
      this.name = name;
   }
   
   public void setName(String name)
   {
      this.name = name;
   }
   
   public String getName()
   {
      return name;
   }
   
   public void addItem(DrawItem item)
   {
      items.add(item);
   }

   /**
    * Appends at the end exactly as addItem does.
    */
   public void appendItem(DrawItem item)
   {
      items.addElement(item);
   }

   public void addAllItems(Collection itemCollection)
   {
      items.addAll(itemCollection);
   }
   
   public void convertAllToXif(XifPage xifPage, PageState pageState, ScratchBuffers scratchBuffers,
         ResourceRecord resourceGroupRecord, ResourceVersionProvider versionProvider)
   {
      logger.entry();
      // Builds the argument array for the message only when the logger is enabled.
      if(logger.isEnabled(5))
      {
         logger.log(9, "Converting {0} to XifPage {1}",new Object[]{this.toString(),xifPage.toString()});
      }
      DrawItem item = null;
      // The size is read once before the loop, so items added during conversion are not converted
      // in this call.
      int numberOfItems = items.size();
      for(int i=0; i<numberOfItems;i++)
      {
         item = (DrawItem)items.get(i);
         item.convertToXif(xifPage, pageState, scratchBuffers, resourceGroupRecord, versionProvider);
      }
      logger.exit();
   }
   
   public int getCount()
   {
      return items.size();
   }
   
   /**
    * For example, a vector named "body" holding three items prints "body(count=3)".
    */
   public String toString()
   {
      return name + "(count=" + items.size() + ")";
   }
}
