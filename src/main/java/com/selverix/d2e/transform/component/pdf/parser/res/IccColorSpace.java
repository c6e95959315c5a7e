/*
 * Converts color components to RGB through a Java ICC_ColorSpace built from embedded profile
 * bytes, with an optional per-instance cache of results. transform quantizes the input into a key,
 * asks lookupCache, and on a miss calls toRGB and then storeCache, which creates the cache on
 * first use. Profile creation is serialized on a static lock shared by all instances.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.util.ArrayList;

public class IccColorSpace implements ColorFunction {
	
	ICC_ColorSpace colorSpace = null;
	byte[] profileData = null;
	
	private class CacheEntry {
		long key;
		float[] values;
		CacheEntry(long key, float[] values) {
			this.key = key;
			this.values = values;
		}	
	}
	
	/**
	 * For one component, 256 slots indexed by key; otherwise a list of at most cacheSize entries
	 * with the most recent at the end.
	 */
	private ArrayList cache = null;
	private int cacheSize = 0;
    
    public IccColorSpace(byte[] buf) {
      	try {    		
        	synchronized(LOCK){	
        		ICC_Profile profile = ICC_Profile.getInstance(buf);
	    	    colorSpace = new ICC_ColorSpace(profile);    	
        	}
    	} catch (IllegalArgumentException e) {
    		// an unusable profile leaves colorSpace null
        }
      	// The bytes are kept even when the profile could not be used.
      	profileData = buf;
     }
    
    public boolean isValid() {
    	return colorSpace != null;
    }
    
    public double[] transform(double[] f0) {
    	
    	if(colorSpace != null){
    		
    		// cache key: the components quantized to 8 bits each
    		long hash = 0;
        	
    		float[] f1 = new float[f0.length];
    		for (int i = 0; i < f0.length; i++) {
    			f1[i] = (float)f0[i];
    			// Example: components 0.5 and 1.0 give 127 and 255, so the key is 127 * 256 + 255
    			// = 32767; eight components fill the 64-bit key.
    			hash = (hash << 8) + Math.min((long) (f0[i] * 255), 255L);
    		}
    		
    		// the cache is bypassed while cacheEnabled is off
    		if(cacheEnabled){
    		    float[] cachedresult = lookupCache(hash, f1);
    		    
    		    if(cachedresult != null){
    		    	f1 = cachedresult;
    		    }
    		    else{
		    		f1 = colorSpace.toRGB(f1);
		    		
		    		storeCache(hash,f1);
    		    }
    		}
    		else{
    			f1 = colorSpace.toRGB(f1);
    		}
    		
    		// Results are copied into a new array, so a cached float array never reaches the
    		// caller.
    		double[] rgb = new double[f1.length];
    		
    		for (int i = 0; i < f1.length; i++) {
    			rgb[i] = (double)f1[i];    		
    		}
    		
    	    return rgb; 
    	}
    	// Without a usable profile, the input array itself is returned.
    	return f0;
    }
    
    public int getType() {
    	return CODE_6;
    }
    
    boolean cacheEnabled = true;
    
    public void setCacheEnabled(boolean cacheEnabled) {
    	this.cacheEnabled = cacheEnabled;
    }
    
    public byte[] getProfileData() {
    	return profileData;
    }
    
private final synchronized float[] lookupCache(long hash, float[] sample){
		
		
		if(cache != null){
			
			if(this.colorSpace.getNumComponents() == 1){
				
				return (float[]) cache.get((int)hash);
				
			}
			else{
				for(int i = cache.size()- 1; i >= 0; i--){
					CacheEntry current = (CacheEntry) cache.get(i);
					if(current.key == hash){
						
						// move hits from the older half to the end of the list
						if(cache.size() - i > cacheSize / 2){
							cache.remove(i);
							cache.add(current);
						}
						
						return current.values;
					}
				}
			}
			return null;
		}	
		return null;					
	}
	
	private final synchronized void storeCache(long hash, float[] result){
		
		if(cache == null){
			
			// More than eight components would not fit eight bits each in the key, so nothing is
			// cached.
			if(this.colorSpace.getNumComponents() > 8){
				return;
			}
			
			if(this.colorSpace.getNumComponents() == 1){
				this.cacheSize = 256;
				this.cache = new ArrayList<float[]>(cacheSize);
				for(int i = 0; i < 256; i++){
					cache.add(null);
				}
			}
			else{
				this.cacheSize = 10;
				this.cache = new ArrayList<CacheEntry>(cacheSize);
			}
		} 		
				
		if(this.colorSpace.getNumComponents() == 1){
			
			cache.set((int)hash, result);
		}
		else{			
			
			// When the list is full, the oldest entry at index 0 is dropped.
			if(cache.size() == cacheSize){
				cache.remove(0);
			}
			cache.add(new CacheEntry(hash, result));				
		}
	}
	
	private static final Object LOCK = new Object();

}
