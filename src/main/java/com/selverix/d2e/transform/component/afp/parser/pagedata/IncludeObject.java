package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;

/**
 * An Include Object (IOB) structured field of a page or overlay. The reading of the IOB and the
 * placing of the named object (IOCA image, page segment, TIFF or JPEG container) are those of
 * {@link ImageObject}, which handles the IOB record.
 */
public class IncludeObject extends ImageObject
{
   /**
    * Reads the IOB record that is the current record.
    */
   public IncludeObject(AfpRecord afpRecord) throws UserNotifiableException
   {
      // All reading is done by the superclass constructor. This class adds no state or behaviour
      // of its own.
      super(afpRecord);
   }
}
