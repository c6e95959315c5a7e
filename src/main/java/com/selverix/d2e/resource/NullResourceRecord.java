/*
 * A ResourceRecord whose four package-private setters and addResourceDependency do nothing, so
 * anything passed to them is dropped. getInstance returns a single instance created when the class
 * loads.
 */
package com.selverix.d2e.resource;

/** 
 * An empty resource record implementation whose setters do nothing
 */

public class NullResourceRecord extends ResourceRecord
{
  private static final NullResourceRecord m_instance = new NullResourceRecord();
  public NullResourceRecord() {}
  public static NullResourceRecord getInstance() { return m_instance; }
  @Override
  final void setResource( IResource p_resource ) {}
  @Override
  final void setHadErrorLoading( boolean p_hadErrorLoading ) {}
  @Override
  final void setLoaderException( ResourceLoaderException p_loaderException ) {}
  @Override
  final void setLoaderClass( Class p_loaderClass ) {}
  @Override
  public void addResourceDependency( ResourceRecord p_masterResourceRecord ) {}
}
