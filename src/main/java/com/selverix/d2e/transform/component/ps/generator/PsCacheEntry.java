package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the type of object that is stored in the cache.
 */
class PsCacheEntry {
	private final static DebugContext dc = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.m");
	private String name;
	private String key;
	private PsResource resource = null;
	/**
	 * loading marks that one thread has claimed the job of creating the resource while others wait
	 * in awaitResource.
	 */
	private boolean loading = false;
	private boolean pending = false;
	private int priority = 0;
	private ArrayList elements = new ArrayList();

	/**
	 * PsCacheEntry constructor.
	 */
	PsCacheEntry(String entryName) {
		dc.entry();
		name = entryName;
		if (dc.isEnabled(9)) dc.log(9, toString());
		dc.exit();
	}
	/**
	 * Retrieve the name.
	 */
	public String getName() {
		return name;
	}

	final String getKey() {
		return key;
	}

	/**
	 * Waits until another thread has set the resource. The first caller
	 * finding no resource returns null and is expected to load it.
	 */
	public synchronized PsResource awaitResource() {
		// Loops to recheck after each wakeup; the first caller sets loading and returns null, and
		// later callers block until setResource notifies them.
		while (resource == null) {
			if (loading == false) {
				loading = true;
				break;
			} else {
				try {
					wait();
				} catch (InterruptedException ie) {
					//An interrupt has occurred.
					break;
				}
			}
		}
		return resource;
	}

	/**
	 * Returns the pending.
	 * @return boolean
	 */
	public boolean isPending() {
		return pending;
	}
	/**
	 * Returns the priority.
	 * @return int
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Sets the priority.
	 * A lower value replaces the current priority, unless none is set yet.
	 * @param newPriority The priority to set
	 */
	public void setPriority(int newPriority) {
		// Zero means no priority yet; any lower nonzero value wins, and a changed priority clears
		// the pending flag. This method is not synchronized.
		if (priority == 0 || newPriority < priority) {
			priority = newPriority;
			pending = false;
		}
	}
	/**
	 * Sets the resource.
	 *
	 * @param	newResource 
	 */
	public synchronized void setResource(PsResource newResource) {
		// Clearing loading and notifying wakes every thread blocked in awaitResource; setting null
		// makes the next caller load again.
		resource = newResource;
		loading = false;
		notifyAll();
	}

	/**
	 * @param	newKey
	 */
	final void setKey(String newKey) {
		key = newKey;
	}

	/**
	 * Sets the pending flag (indicates that a reference
	 * to this entry is in one or more object containers,
	 * but the resource is not loaded into the postscript
	 * document yet.
	 *
	 * @param newPending 
	 */
	public void setPending(boolean newPending) {
		// Marking the entry pending drops previously recorded referencing elements.
		if (newPending == true) {
			elements.clear();
		}
		pending = newPending;
	}

    public String toString() {
        StringBuffer b = new StringBuffer();
        
        return b.toString();
    }


	/**
	 * Writes the contained resource to the PostScript stream.
	 *
	 * @param	stream The output stream
	 * @throws java.io.IOException
	 */
	public void writeTo(PsWriter stream) throws IOException {
		// Requires the resource to be set; otherwise this throws NullPointerException.
		resource.writeTo(stream);
	}

   /**
    * Add an element that references this cache entry
    * @param element
    */
	public void addElement(XifFormRefElement element) {
		elements.add(element);
	}

	/**
	 * Returns the live list, so callers see and can change the entry's own elements.
	 */
	public List getElements() {
		return elements;
	}

}
