package com.selverix.d2e.fonts.resource;

import com.selverix.d2e.resource.IResource;

public abstract class FontResource implements IResource
{
  public static final int TYPE1 = 1;
  public static final int TYPE1C = 2;
  public static final int TRUETYPE = 3;
  protected int m_resourceType;
  public void setResourceType(int t) { m_resourceType = t; }
  public int getResourceType() { return m_resourceType; }
  public void setFontType(int t) { m_resourceType = t; }
  public boolean isUsable() { return true; }
}
// SKELETON
