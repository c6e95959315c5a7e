/*
 * Provides two preset coordinate systems for a Letter page at resolution 300, one for the page and
 * one for the raster, each created once per instance and returned unchanged by its getter.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.util.CoordSys;

public class PclCoordSystems extends TranslationContext
{
   // device coordinates, resolution: 300, size: Letter
   private CoordSys pageCoordSys = new CoordSys(612000,792000,72000,300,0);
   private CoordSys rasterCoordSys = new CoordSys(2550,3300,300,300,0);

   public CoordSys getPageCoordSys()
   {
      return pageCoordSys;
   }

   public CoordSys getRasterCoordSys()
   {
      return rasterCoordSys;
   }
}
