package com.selverix.d2e.transform.component.pcl.generator.resource;

import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the pattern, form and soft-font resource managers for one generator and job. It writes
 * their downloads in a fixed order.
 */
public class PclResource2 {

        
        private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclResource");
        
        PclPatternResource patternResource;
        
        PclFormResource formResource;

        PclSoftFontResource softFontResource;
        
	// generator and job
        public PclResource2(PclGenerator generator,PclGeneratorJob job) {
                super();

                // The pattern resource takes its parameters from the generator; the job is not
                // passed to it.
                patternResource = new PclPatternResource(generator, generator.getParameters());
                formResource = new PclFormResource(generator, job);
                softFontResource = new PclSoftFontResource(generator, job);
        }

        /**
         * Writes all resources for a given id into the pcl stream.
         * First the pattern resources, then the form resources,
         * then the soft font resources.
         * 
         * @param out - output stream for pcl script commands.
         * @param id the resource id to write.
         * @throws IOException if the writes to the output stream fail.
         */
        public synchronized void writeTo(OutputStream out, int id)
                throws IOException {

                debugContext.entry();
                
                patternResource.writeResources(out, id);
                formResource.writeResources(out, id);

                softFontResource.writeResources(out, id);
                
                debugContext.exit();
        }
        
        /**
         * @return Returns the patternResource.
         */
        public PclPatternResource getPatternResource() {
                return patternResource;
        }

        /**
         * @return Returns the formResource.
         */
        public PclFormResource getFormResource() {
                return formResource;
        }
        
        /**
         * @return The soft font resource.
         */
        public PclSoftFontResource getSoftFontResource()
        {
            return softFontResource;
        }
}
