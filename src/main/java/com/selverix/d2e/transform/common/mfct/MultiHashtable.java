package com.selverix.d2e.transform.common.mfct;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * A hashtable that can hold several values per key.
 */
public class MultiHashtable {
   private Hashtable m_hash;
   private Hashtable m_hashOfLinkedList;
 
   public MultiHashtable(){
      m_hash = new Hashtable();
      m_hashOfLinkedList = new Hashtable();
   }

   /**
    * The size only presizes the base table; the overflow table keeps its default size.
    */
   public MultiHashtable(int size) {
      m_hash = new Hashtable(size);
      m_hashOfLinkedList = new Hashtable();
   }
   
   /**
    * Adds the given key and value to the multislot. However, if an
    * item with the same key value exists, the added value is placed in
    * the next available slot.
    * <p>
    * Examples:
    * this.put("first", "one");
      this.put("second", "two");
      this.put("first", "three");
      this.put("first", "four");
      
      getSize("first") === 3     // 1 base slot + 2 slots in linked list 
      getSize("second") === 1    // no linked list "size"
      getSize("third") === 0     // no item exists
    * <p>
    * and retrieve:
    * <ul>
    *    <li> this.get("first", 0) gives value "one"
    *    <li> this.get("first", 1) gives value "three"
    *    <li> this.get("first", 2) gives value "four"
    *    <li> this.get("first", 555) gives null
    *    <li> this.get("second", 0) gives value "two"
    *    <li> this.get("second", 1) gives null
    *    <li> this.get("second", 555) gives null
    *    <li> this.get("third", 0) gives null
    *    <li> this.get("third", 2) gives null
    * </ul>
    * @param key       the key identifier
    * @param value     the value for the given key id
    */
   public void put(Object key, Object value) {
      
      // Base values live in m_hash and later ones in a per-key list. A null value cannot be stored
      // because Hashtable rejects null.
      if (m_hash.get(key) == null) {
         // no item of the given 'key' exists, store it in the hash
         m_hash.put(key, value);
      }
      else {
         // the given 'key' item already exists, store it in a linked list
         LinkedList list = (LinkedList) m_hashOfLinkedList.get(key);
         if (list == null) {
            // linked list does not exists yet, create it first
            list = new LinkedList();
            m_hashOfLinkedList.put(key, list);
         }
         // add the value to the linked list of the key
         list.add(value);
      }  
   }
   
   /**
    * Returns the occurence (size) of a duplicate entries in this
    * multislot.
    * <p>
    * Examples:
    * this.put("first", "one");
      this.put("second", "two");
      this.put("first", "three");
      this.put("first", "four");
      
      getSize("first") === 3     // 1 base slot + 2 slots in linked list 
      getSize("second") === 1    // no linked list "size"
      getSize("third") === 0     // no item exists
      
    * @param key    the key-id to determine the size of
    */

   public int getSize(Object key) {
      int size = 0;
      
      // 1. Check if entry itself exists -> get component[0]
      if (m_hash.get(key) != null) {
         // a valid entry was found
         LinkedList list = (LinkedList) m_hashOfLinkedList.get(key);
         if (list != null) {
            // the list contains items, determine size
            size = list.size() + 1;
         }
         else {
            size = 1;
         }
      }
      
      return size;
   }
   
   /**
    * Retrieves the referenced object.
    * <p>
    * Examples:
    * <ul>
    *    <li> this.get("first", 0) gives value "one"
    *    <li> this.get("first", 1) gives value "three"
    *    <li> this.get("first", 2) gives value "four"
    *    <li> this.get("first", 555) gives null
    *    <li> this.get("second", 0) gives value "two"
    *    <li> this.get("second", 1) gives null
    *    <li> this.get("second", 555) gives null
    *    <li> this.get("third", 0) gives null
    *    <li> this.get("third", 2) gives null
    * </ul>
    * 
    * @param key     the key-id to obtain the object from
    * @param index   tells which object to retrieve: 0 returns the first
    *                item, otherwise the index-th additional item is returned.
    * @return the obtained object by key-id, or null, if there is no 
    *         such object under that given key
    *             
    */
   public Object get(Object key, int index) {
      Object object = null;
      // Index 0 reads the base slot; index n reads list element n-1. A negative index gives
      // list.get of a negative value if a list exists and is otherwise null.
      if (index != 0) {
         // a specific instance is requested -> get component[i-1] as defined by 'index'
         //    supports direct access, if nothing was found, returns null
         LinkedList list = (LinkedList) m_hashOfLinkedList.get(key);
         index--;
         if (list != null && list.size() > index) {
            object = list.get(index);
         }
      }
      else {
         // the base element of the slot is requested
         object = m_hash.get(key);
      }

      return object;
   }
 
}
