/*
 * Runs three console checks in order against a ResourceManager. The first loads a binary file,
 * clears the manager, gets the file back and saves it. The second times the loading of seven
 * string resources under different cache types. The third has loader and getter threads share one
 * manager. An optional first argument names a debug configuration file, which is read before the
 * tests. Each test builds its own manager with a default ResourceManagerParm and fixed job and
 * application names. It prints any exception instead of rethrowing, so the later tests still run.
 */
package com.selverix.d2e.resource.test;

import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.system.parm.ResourceManagerParm;
import com.selverix.d2e.util.TestTimer;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigException;

import java.io.File;

public class ResourceManagerTest {

    public static void main(String[] args) {

        // A debug configuration failure is only printed, and all three tests run regardless.
        if (args.length > 0) {
            try {
                Debug.getInstance().readConfigFile(new File(args[0]));
            } catch (DebugConfigException e) {
                System.out.println("Unable to configure debug : "+e);
            }
        }
        ResourceManagerTest p = new ResourceManagerTest();
        p.testLoadSave();
        p.testCompression();
        p.testThreads();
    }

    public ResourceManagerTest() {
    }

    public void testLoadSave() {
        try {
            ResourceManager rm = new ResourceManager(new ResourceManagerParm());
            String jobName = "binaryjob";
            String appName = "binaryapp";
            String inputFile = "e:\\source.txt";
            String outputFile = "e:\\dest.txt";
            String resName = "e:\\res.dat";

            System.out.println(">> Load/Save Test");

            // The resource is stored as SYSPERSISTENT, and the get below comes after clear(), so
            // the round trip exercises retrieval after the manager has been cleared. The cast
            // below holds because BinaryResourceLoader always produces a BinaryResource.
            rm.loadResource(jobName, appName, "BINARY_RES_1",
                new BinaryResourceLoader(inputFile, CacheType.SYSPERSISTENT));

            rm.clear();

            BinaryResource br =
                (BinaryResource)rm.getResource(jobName, appName, "BINARY_RES_1");

            // Writes the retrieved resource to outputFile, so the copy can be compared with
            // inputFile by hand.
            br.save(outputFile);

            System.out.println(">> done");
            System.out.println();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void testCompression() {
        try {
            TestTimer tt = new TestTimer();

            ResourceManager rm = new ResourceManager(new ResourceManagerParm());
            String jobName = "compressjob";
            String appName = "compressapp";
            String compressedFile = "e:\\compressed.dat";
            String uncompressedFile = "e:\\uncompressed.dat";

            System.out.println(">> Compression Test");

            // All seven loads read the same file under one job and application. Between them they
            // cover APP, APPPERSISTENT, JOB, SYS and SYSPERSISTENT. RES_1 and RES_2 share
            // APPPERSISTENT, and RES_5 and RES_7 share SYSPERSISTENT.
            tt.start("add resources");

            rm.loadResource(jobName, appName, "RES_1",
                new StringResourceLoader("e:\\test.res", CacheType.APPPERSISTENT));

            rm.loadResource(jobName, appName, "RES_2",
                new StringResourceLoader("e:\\test.res", CacheType.APPPERSISTENT));

            rm.loadResource(jobName, appName, "RES_3",
                new StringResourceLoader("e:\\test.res", CacheType.APP));

            rm.loadResource(jobName, appName, "RES_4",
                new StringResourceLoader("e:\\test.res", CacheType.JOB));

            rm.loadResource(jobName, appName, "RES_5",
                new StringResourceLoader("e:\\test.res", CacheType.SYSPERSISTENT));

            rm.loadResource(jobName, appName, "RES_6",
                new StringResourceLoader("e:\\test.res", CacheType.SYS));

            rm.loadResource(jobName, appName, "RES_7",
                new StringResourceLoader("e:\\test.res", CacheType.SYSPERSISTENT));

            tt.stop();


            tt.start("save resources");
            tt.stop();

            tt.start("save compressed resources");
            tt.stop();

            rm.clear();

            tt.start("load resources");
            tt.stop();

            rm.clear();

            tt.start("load compressed resources");
            tt.stop();


            System.out.println(">> done");
            System.out.println();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts adder and getter threads against one shared manager, waits for them all, then prints
     * the manager's state.
     */
    public void testThreads() {
        try {
            ResourceManager rm = new ResourceManager(new ResourceManagerParm());
            String jobName = "threadjob";
            String appName = "threadapp";

            System.out.println(">> Thread Test");

            AddThread at1 = new AddThread("ADD_1", rm, jobName, appName);
            AddThread at2 = new AddThread("ADD_2", rm, jobName, appName);
            AddThread at3 = new AddThread("ADD_3", rm, jobName, appName);
            AddThread at4 = new AddThread("ADD_4", rm, jobName, appName);

            GetThread gt1 = new GetThread("GET_1", rm, jobName, appName);
            GetThread gt2 = new GetThread("GET_2", rm, jobName, appName);

            at1.start();
            at2.start();
            at3.start();

            // The getters start while the adders may still be loading, so a get can run before or
            // after the matching load.
            gt1.start();
            gt2.start();

            // Joining every thread before rm.toString() ensures the printed state reflects the
            // finished work.
            at1.join();
            at2.join();
            at3.join();
            at4.join();
            gt1.join();
            gt2.join();

            System.out.println(rm.toString());

            System.out.println(">> done");
            System.out.println();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the same seven names, files and cache types as testCompression into the shared
     * manager. When several instances run at once, the manager receives concurrent loads of
     * identical keys.
     */
    class AddThread extends Thread {
        private ResourceManager m_rm;
        private String m_jobName;
        private String m_appName;

        public AddThread(String name, ResourceManager rm, String jobName, String appName) {
            super(name);
            m_rm = rm;
            m_jobName = jobName;
            m_appName = appName;
        }

        public void run() {
            try {
                m_rm.loadResource(m_jobName, m_appName, "RES_1",
                    new StringResourceLoader("e:\\test.res", CacheType.APPPERSISTENT));

                m_rm.loadResource(m_jobName, m_appName, "RES_2",
                    new StringResourceLoader("e:\\test.res", CacheType.APPPERSISTENT));

                m_rm.loadResource(m_jobName, m_appName, "RES_3",
                    new StringResourceLoader("e:\\test.res", CacheType.APP));

                m_rm.loadResource(m_jobName, m_appName, "RES_4",
                    new StringResourceLoader("e:\\test.res", CacheType.JOB));

                m_rm.loadResource(m_jobName, m_appName, "RES_5",
                    new StringResourceLoader("e:\\test.res", CacheType.SYSPERSISTENT));

                m_rm.loadResource(m_jobName, m_appName, "RES_6",
                    new StringResourceLoader("e:\\test.res", CacheType.SYS));

                m_rm.loadResource(m_jobName, m_appName, "RES_7",
                    new StringResourceLoader("e:\\test.res", CacheType.SYSPERSISTENT));
            } catch (ResourceLoaderException e) {
                System.out.println(e.toString());
            }
        }
    }

    /**
     * Gets RES_1 to RES_7 from the shared manager and discards the results.
     */
    class GetThread extends Thread {
        private ResourceManager m_rm;
        private String m_jobName;
        private String m_appName;

        public GetThread(String name, ResourceManager rm, String jobName, String appName) {
            super(name);
            m_rm = rm;
            m_jobName = jobName;
            m_appName = appName;
        }

        public void run() {
            try {
                // A 100 ms sleep precedes each get, spreading the seven reads over about 700 ms
                // while the adders run. An interrupt ends the remaining gets.
                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_1");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_2");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_3");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_4");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_5");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_6");

                sleep(100);
                m_rm.getResource(m_jobName, m_appName, "RES_7");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
