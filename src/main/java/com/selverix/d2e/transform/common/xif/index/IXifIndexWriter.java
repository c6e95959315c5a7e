package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.exceptions.SelverixException;

import java.util.ArrayList;

/**
 * This interface allows for operations to commence on a collection of
 * XifIndex objects.
 */

public interface IXifIndexWriter
{
        /**
         * Called after processIndex; both may throw SelverixException, while cleanUp declares none.
         */
        public void finalizeIndex() throws SelverixException;
        public void processIndex(ArrayList indexCollection) throws SelverixException;
        public void cleanUp();
}
