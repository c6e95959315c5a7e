package com.selverix.d2e.util;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.lang.ref.SoftReference;

/**
 * Map whose values are held by soft references, so the garbage collector may
 * reclaim them. Values that are hit are also kept in a bounded hard list, and
 * recently put values can be kept in a bounded soft list.
 */
public class SoftMap extends BaseMap
{
	private static final DebugContext dc = Debug.getDC("com.selverix.d2e.util.f");
	private static final DebugContext gc = Debug.getDC("com.selverix.d2e.util.SoftMap.get");
	private static final DebugContext pc = Debug.getDC("com.selverix.d2e.util.SoftMap.put");
	private static final DebugContext ec = Debug.getDC("com.selverix.d2e.util.SoftMap.processQueue");
	private boolean moveToTopOnHit;
	private boolean trackEvicted;
    
    public SoftMap()
    {
    	// Hard capacity 0 with no soft list, so get() never touches the hard list.
    	this(0, false);
	}

    public SoftMap(
        int hardCacheSize,
        boolean lruLogic, boolean trackEvicted)
    {
        // Soft capacity is an eighth of the hard size, rounded down: 64 gives 8 and 7 gives 0.
        super(hardCacheSize, (hardCacheSize / 8));

        this.moveToTopOnHit = lruLogic;
        this.trackEvicted = trackEvicted;
    }
    public SoftMap(
            int hardCacheSize,
            boolean lruLogic)
        {
            // No soft list here. trackEvicted stays false, so recordEvicted() never touches it.
            super(hardCacheSize);
            this.moveToTopOnHit = lruLogic;
        	
        }

    public Object get( Object key )
    {
        DebugContext l_dc = gc;
        l_dc.entry();

        Object returnableObject = null;

        // Values stored by put() are CacheEntry objects, which the casts below rely on.
        SoftReference memory = (SoftReference) map.get( key );
        try {
        if (memory != null)
        {
            // Counted for any present entry, even one whose value was already collected.
            softHits++;

            returnableObject = memory.get();

            if( returnableObject != null ) // the soft reference still holds its value
            {
            	if( super.hardCapacity > 0 )
                {
	                boolean bIsCachedHard = (( CacheEntry )memory).inHardCache;

	                if( l_dc.isEnabled( 1 ) )
	                {
	                    l_dc.log(1, "Cache hit for: "+key );
	                }

	                if (bIsCachedHard == false)
	                {
	                    // The strong reference in the hard list keeps the value from being
	                    // collected while it is listed.
	                    hardCache.addFirst( returnableObject ); // add the object to the hard objectIdCache

                        (( CacheEntry ) memory).inHardCache = true; // set the object as being in the hard objectIdCache

	                    if (l_dc.isEnabled( 5 ))
	                        l_dc.log(5, "Adding " + ((String) key) + " to hard Cache " +
	                                                         "Size is now: " + hardCache.size());

	                }
	                else
	                { // it is already in the objectIdCache
	                	if (this.moveToTopOnHit)
	                	{
		                    if( l_dc.isEnabled( 5 ) )
		                        l_dc.log(5, key+ " was in hard cache, moving to top of the list" );
		                    hardHits++;

		                    // indexOf compares with equals(), so the first equal value is moved,
		                    // which may not be this entry's.
		                    int position = hardCache.indexOf( returnableObject );
		                    if( position == -1 ) // marked as cached hard but not found in the list
		                    {
		                        // do nothing though, the object has already been returned
		                    }
		                    else
		                    {
		                        hardCache.remove( position ); // currently at this position
		                        hardCache.addFirst( returnableObject ); // mark it at the top of the objectIdCache
		                    }
	                	}
	                	else
	                	{
	                		if( l_dc.isEnabled( 5 ) )
		                        l_dc.log(5, key+ " was in hard cache" );
		                    hardHits++;

	                	}
	                }

	                // The list is bounded by hardCapacity: with capacity 2, a third distinct hit
	                // drops the oldest.
	                if( hardCache.size() > super.hardCapacity )
	                { // need to remove something from the objectIdCache if its too full
	                    
                        hardEvictions++;  // update the stats

	                    Object evicted = hardCache.removeLast(); // remove the furthest away from the most likely to be used again
	                    
	                    for (Object entry : map.values())
	                    {
	                    	if (((CacheEntry) entry).get() == evicted)
	                    	{
	                    		((CacheEntry) entry).inHardCache = false; // set the evicted object as being NOT in the hard objectIdCache
	                    		break;
	                    	}
	                    }

	                    if (l_dc.isEnabled( 5 ))
	                    {
	                    	String key1 = ((String)((CacheEntry)memory).key);
	                        l_dc.log(5, "Hard Cache is full, Dropping " + ((String) key)+ " From hard Cache" );
	                    }
	           
                    }
                }
            }
            else
            { // in the map, but GC'd

                if( l_dc.isEnabled(9) )
                {
                    l_dc.log(9, "Object: "+ key+ "was in cache but has been GC'd" );
                }

                misses++;
                String key2 = ((String)key);
                map.remove( key );
            }
        } //----------END if memory not null
        } //---------END TRY
        catch( Exception e )
        {
            // Any exception is logged and the value read so far is still returned, which may be
            // null.
            l_dc.log( 1, ExceptionUtil.getFullString( e ));
        }
        l_dc.exit();
        return returnableObject;
    }

    public Object put( Object key, Object value )
    {
        DebugContext l_dc = pc;
        l_dc.entry();
        puts++;
        // Collected entries are dropped first so stale keys do not pile up in the map.
        processQueue();

        if( l_dc.isEnabled(5) )
        {
            l_dc.log(5, "Adding " + key + "to cache");
        }

        CacheEntry ref = createEntry( value, key );  //----------creates a SoftReference with this object, setting the key

        recordEvicted( value ); // keep a strong reference to the value in the soft list

        ref.recentlyAdded = true;
        l_dc.exit();
        // Returns the previous CacheEntry for the key, or null, not the previous value itself.
        return map.put(key, ref);
	}
    /**
     * Keeps the value in the bounded soft list when tracking is on.
     * @param value
     */
    public void recordEvicted(Object value)
    {
        if (trackEvicted)
        	{
            softCache.addFirst(value); // add to the first
            if(super.softCache.size() > super.softCapacity)
            {
            	softCache.removeLast();
            }
        }
    }
   
}
