/*
 * Keeps a registry of output resources keyed by string. Each new key gets the next id, starting at
 * 1, and the entry remembers the smallest vertical position it was requested at. writeResources
 * then emits, in registration order, every entry whose position equals the given one, and the
 * subclass's writeResource writes the bytes.
 */
package com.selverix.d2e.transform.component.pcl.generator.resource;

import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class PclResource
{

	public PclResource(PclGenerator gen, PclGeneratorParm parms)
	{
		debugContext.entry();
		entries = new LinkedHashMap(32);
		nextId = 1;
		parameters = parms;
		generator = gen;		
		debugContext.exit();
	}

	protected int registerResource(String key, Object resource, int yPos)
	{
		// The first lookup holds the lock too, and a second lookup inside the lock makes sure only
		// one entry is created per key.
		ResourceEntry2 entry;
		synchronized(entries)
		{
			entry = (ResourceEntry2) entries.get(key);
		}
		if (entry == null)
		{
			synchronized(entries)
			{
				entry = (ResourceEntry2) entries.get(key);
				if (entry == null)
				{
					entry = new ResourceEntry2( resource, yPos);
					entry.setId(nextId++);
					entries.put(key, entry);
				}
			}
		}
		// Keeps the lowest position: a key registered at 500 and later at 200 stays at 200 and is
		// written by writeResources for 200.
		synchronized(entry)
		{
			if (entry.getPosition() > yPos)
				entry.setPosition(yPos);
		}
		return entry.getId();
	}

	public void writeResources(OutputStream stream, int yPos)
		throws IOException
	{
	    writeDebugContext.entry();
		// A quick check without the lock; the size is tested again under the lock before
		// iterating.
		if (entries.size() == 0)
		    return;
		
		Iterator iter;
		synchronized (entries)
		{
			if (entries.size() == 0)
			    return;
			
			iter = entries.values().iterator();
			try
			{
				do
				{
					if (!iter.hasNext())
						break;
					ResourceEntry2 re = (ResourceEntry2) iter.next();
					// Entries at other positions are skipped and stay in the map for a later call.
					if (re.getPosition() == yPos)
					{
						writeResource(stream, re, re.getId());
					}
				} while (true);
			}
			catch (Exception exception)
			{
				// writeResource declares only IOException, so any other exception here is
				// unchecked and the cast rethrows it unchanged.
				if (exception instanceof IOException)
					throw (IOException) exception;
				throw (RuntimeException) exception;
			}
		}
		writeDebugContext.exit();
		return;
	}

	public abstract void writeResource(OutputStream out, ResourceEntry2 entry, int uniqueId) throws IOException;

	protected PclGenerator generator;
	protected LinkedHashMap entries;
	protected int nextId;
	protected PclGeneratorParm parameters;

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclResource");
	private static final DebugContext writeDebugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclBaseResource.writeTo");

	/**
	 * Holds a registered resource with its id and its current lowest position; the id is set once,
	 * right after creation.
	 */
	protected class ResourceEntry2
	{
		private Object value;
		private int id;
		private int position;
		
		public ResourceEntry2(Object pclResource, int yPos)
		{
			value = pclResource;
			position = yPos;			
		}
		
		public Object getValue()
		{
			return value;
		}
		
		public int getPosition()
		{
			return position;
		}
		
		public void setPosition(int proposedYPos)
		{
			position = proposedYPos;
		}
		
		public int getId()
		{
			return id;
		}
		
		public void setId(int pclObjectId)
		{
			id = pclObjectId;
		}
	}
		
}
