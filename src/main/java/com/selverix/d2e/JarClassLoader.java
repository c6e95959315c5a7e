package com.selverix.d2e;

import com.selverix.d2e.util.ClassDataInit;
import com.selverix.d2e.util.DesClassInit;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Implementation of ClassLoader that loads class files from Jar files.
 * <p>
 *
 */
public class JarClassLoader extends ClassLoader {

  /**
   * Debug context.
   */
  private static final DebugContext classLoaderDebug = Debug.getDC("com.selverix.d2e.b");
  /**
   * Two contexts trace entry into loading: one for the whole load and one for reading class bytes.
   */
  private static final DebugContext getClassFromJarDebug = Debug.getDC("com.selverix.d2e.SelverixClassLoader.getClassFromJar");
  /**
   * Classes already loaded by this loader, by class name.
   */
  private Hashtable loadedClasses = new Hashtable();
  /**
   * Class data initializers, by JAR file name.
   */
  private Hashtable dataInitByName = new Hashtable();

  /**
   * Reference to the class initializer object.
   */
  ClassDataInit classDataInit = null;

  /**
   * Instantiate a new class loader.
   */
  public JarClassLoader() {

  }


  /**
   * Load the desired class from a JAR file.
   *
   * @param newClassName  name of class to load from the Jar file.
   * @param jarFile       name of the JAR file containing the class.
   * @return loaded class.
   * @exception ClassNotFoundException if cannot find class in Jar file or cannot load it.
   */

  public synchronized Class loadClassFromJar(String newClassName, String jarFile)
                                   throws ClassNotFoundException, Exception {
    classLoaderDebug.entry();
    //
    // Perform the load from this jar file.
    //
    classDataInit = (ClassDataInit)dataInitByName.get(jarFile);
    // One initializer is created per JAR name and reused, so later loads from the same JAR share
    // it.
    if (classDataInit == null) {
      classDataInit = new DesClassInit(jarFile);
      dataInitByName.put(jarFile, classDataInit);
    }
    // The field classDataInit stays set to this JAR's initializer and is used by getClassBytes for
    // every class loaded afterward, including dependencies resolved through loadClass.
    classLoaderDebug.entry();
    Class aClass = loadClass(newClassName, true);
    return aClass;
  }
  /**
   * Superclass override for class lookup method.
   *
   * If class is already loaded, use it.  If the system class
   * loader can find it, use that.  Otherwise read the class
   * bytes and define the class here.
   */
  @Override
  public synchronized Class loadClass(String newClassName, boolean resolve) throws ClassNotFoundException {
    // Check if the class is already loaded.  If it is,
    // stop here and return the class that we already have.
    // Some applications can have multiple files that define the same class.
    //
    Class result = (Class)loadedClasses.get(newClassName);
    // The cache is checked first so a class is defined at most once by this loader; defining it
    // twice would throw LinkageError.
    if (result != null) {
      return result;
    }

    // If the loading class (system JVM version) can find
    // it, take its code and get out of here fast.
    try{
      // Classes visible to the system loader are taken from there and never pass through the data
      // initializer.
      result = super.findSystemClass(newClassName);
      if (result != null) {
        return result;
      }
    }
    catch (ClassFormatError e) {
      // no-op
    }
    catch (ClassNotFoundException cnf) {

    }
    catch (Exception nc)
    {
    }

    // Let's try and get the bytes of the class from the
    // jar file.
    byte[] classData = getClassBytes(newClassName);
    // readResource returns null when the resource is not found, which ends as
    // ClassNotFoundException.
    if ( classData == null ) {
      throw new ClassNotFoundException();
    }
    // Let's attempt to define the class.

    result = defineClass(newClassName, classData, 0, classData.length);
    if (result == null) {
      throw new ClassFormatError();
    }
    if (resolve) {
      resolveClass(result);
    }
    // remember the class so that it is not reloaded
    loadedClasses.put(newClassName, result);
    return result;

  }
  /**
   * Retrieve a list of bytes from wherever the desired
   * class is sitting.
   */
  private final byte[] getClassBytes(String newClassName) throws ClassNotFoundException {
    getClassFromJarDebug.entry();

    byte[] buf = null;
    try {
      //
      // We use the passed class name to get the resource name, in
      // this form:
      //
      // <package dirs>/<class name>.class
      //
      String jarEntry = newClassName.replace('.', '/');
      String res = jarEntry + ".class";
      buf = readResource(res);
      // Bytes pass through the current JAR's initializer before being defined; this needs
      // loadClassFromJar to have run first, or classDataInit is null and loading fails.
      buf = classDataInit.initClass(buf);

      if (getClassFromJarDebug.isEnabled(9)) {
        getClassFromJarDebug.log(9, "Load Class: "+newClassName);
      }
    }
    catch (Exception fnf) {
      // Any read or initializer failure becomes ClassNotFoundException naming the class.
      throw new ClassNotFoundException(newClassName);
    }
    finally {
      getClassFromJarDebug.entry();
    }
    return buf;
  }

  private final byte[] readResource(String resName) throws IOException {
    byte[] inBytes = null;
    InputStream is = null;
    is = this.getResourceAsStream(resName);
    if(is!=null) {
      // The stream is read until its end, so the whole resource is returned.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      int numRead;
      while ((numRead = is.read(chunk)) != -1) {
        bos.write(chunk, 0, numRead);
      }
      inBytes = bos.toByteArray();
      is.close();
    }

    return inBytes;
  }
}
