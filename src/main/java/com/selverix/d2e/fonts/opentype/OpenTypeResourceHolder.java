/*
 * Wraps one OpenTypeFontResource, created only through forResource, and exposes it through
 * getResource.
 */
package com.selverix.d2e.fonts.opentype;

public class OpenTypeResourceHolder {
   private OpenTypeFontResource resource;

   private OpenTypeResourceHolder(OpenTypeFontResource resource) {
      this.resource = resource;
   }

   public static OpenTypeResourceHolder forResource(OpenTypeFontResource resource) {
      return new OpenTypeResourceHolder(resource);
   }

   public OpenTypeFontResource getResource() {
      return this.resource;
   }
}
