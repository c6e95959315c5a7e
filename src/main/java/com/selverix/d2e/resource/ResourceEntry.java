/*
 * Holds cache bookkeeping for one resource key: its cache type and name, the loaded record, a
 * loading flag, and the names of jobs that asked for it. A new entry starts in the loading state
 * with no record and stays there until the protected setters change it. The error state rests only
 * on the transient exception, and the hit count and access time are transient too, so a
 * deserialized entry is never errored and shows zero hits.
 */
package com.selverix.d2e.resource;

import com.selverix.d2e.util.StringUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * A resource entry object
 */

public class ResourceEntry implements Serializable
{
  private Object                 m_key;
  private CacheType              m_cacheType;
  private String                 m_cacheName;
  private ResourceRecord         m_resourceRecord;
  private boolean                m_loading;
  private String                 m_loadingJobName;
  // Not serialized
  private transient ResourceLoaderException m_exception  = null;
  /**
   * After deserialization these fields hold default values, because field initializers do not
   * rerun. A last-access value of 0 then formats as the epoch instant.
   */
  private transient int          m_hitCount      = 0;
  private transient long         m_lastAccessed  = 0L;

  protected ResourceEntry( String name, CacheType cacheType, String cacheName )
  { this( (Object) name, cacheType, cacheName );
  }

  /**
   * These overloads use an empty cache name instead of null.
   */
  protected ResourceEntry( String name, CacheType cacheType )
  { this( (Object) name, cacheType, "" );
  }

  protected ResourceEntry( Object key, CacheType cacheType )
  { this( key, cacheType, "" );
  }

  protected ResourceEntry( Object key, CacheType cacheType, String cacheName )
  { m_key            = key;
    // Every entry starts in the loading state with a null record. isLoading stays true until
    // setLoading(false) is called.
    m_loading        = true;
    m_resourceRecord = null;
    m_cacheType      = cacheType;
    m_cacheName      = cacheName;
    m_exception      = null;
    // Building the entry counts as an access, so a new entry shows its creation time with a hit
    // count of zero.
    m_lastAccessed   = System.currentTimeMillis();
  }
  
  protected void setCacheType( CacheType cacheType, String cacheName )
  { m_cacheType = cacheType;
    m_cacheName = cacheName;
  }
  
  protected void setCacheType( CacheType cacheType )
  { setCacheType( cacheType, "" );
  }
  
  protected void setException( ResourceLoaderException p_loaderException )
  { m_exception = p_loaderException;
  }
  
  public boolean isErrored()
  { return m_exception != null;
  }
  
  public ResourceLoaderException getException()
  { return m_exception;
  }
  
  public String getCacheName()
  { return m_cacheName;
  }
  
  protected void setCacheName( String cacheName )
  { m_cacheName = cacheName;
  }
  
  public CacheType getCacheType()
  { return m_cacheType;
  }
  
  public Object getKey()
  { return m_key;
  }
  
  public ResourceRecord getResourceRecord()
  { return m_resourceRecord;
  }
  
  protected void setResourceRecord( ResourceRecord resourceRecord )
  { m_resourceRecord = resourceRecord;
  }
  
  public boolean isLoading()
  { return m_loading;
  }
  
  protected void setLoading( boolean isLoading )
  { m_loading = isLoading;
  }
  
  // Appends the job name to any already recorded, comma separated
  public synchronized void setLoadingJobName( String jobName )
  { if ( StringUtil.isNotEmptyOrNull( m_loadingJobName )) m_loadingJobName += "," + jobName;
    else                                                  m_loadingJobName  = jobName;
  }
  
  /**
   * Holds every name passed to setLoadingJobName, comma separated, for example "jobA,jobB" after
   * two calls. It is null if no name was ever set.
   */
  public String getLoadingJobName()
  { return m_loadingJobName;
  }
  
  /**
   * Needs the cache type to be set, because a null type throws NullPointerException here.
   */
  public boolean isPersistant()
  { return m_cacheType.isPersitent();
  }
  
  public int getHitCount()
  { return m_hitCount;
  }
  
  public String getTimeLastAccessedString()
  { return DateFormat.getDateTimeInstance().format( new Date( m_lastAccessed ));
  }

  /**
   * Synchronized so that concurrent hits are not lost in the read, add and write of the count.
   */
  protected synchronized void incrementHitCount()
  { m_lastAccessed  = System.currentTimeMillis();
    m_hitCount      = m_hitCount + 1;
  }

  @Override
  public String toString()
  { StringBuffer sb = new StringBuffer();
    sb.append( "key =" );
    // The key must not be null, or toString throws.
    sb.append( m_key.toString());
    sb.append( " : resource=" );
    if ( m_resourceRecord == null ) sb.append( "null" );
    else                            sb.append( m_resourceRecord.toString());
    sb.append( " : cachetype=" );
    sb.append( m_cacheType );
    sb.append( " : cachename=" );
    sb.append( m_cacheName );
    sb.append( " : hitCount=" );
    sb.append( m_hitCount );
    sb.append( " : lastAccessed=" );
    sb.append( getTimeLastAccessedString());
    if ( m_loading ) sb.append( " : loading" );
    if ( isErrored())
    { sb.append( " : errored" ); 
    }
    return sb.toString();
  }
}
