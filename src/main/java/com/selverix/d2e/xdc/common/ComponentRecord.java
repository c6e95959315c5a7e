/*
 * Extends the component record parameters so that setting or parsing a type also builds that
 * type's parameter object through ComponentFactory, using the record's class loader and optional
 * supplementary component ids. Constructors store the loader and ids before the type, because
 * setType reads both, and then store the passed ParmHandler over whatever the factory built. A
 * record may also carry the IXdcComponent it describes, and it can remove an output by name and
 * print a one-line summary.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ComponentRecord extends ComponentRecordParm{
   private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.ComponentRecord");

   private IXdcComponent m_component = null;
   private ComponentIdParm m_supplementaryComponentIds = null;
   /**
    * Loader passed to ComponentFactory whenever a type is set or parsed; the no-argument
    * constructor takes it from the process's system loader factory.
    */
   private ClassLoader m_loader;
   public void setClassLoader( ClassLoader loader ) {
      m_loader = loader;
   }
   public ClassLoader getClassLoader() {
      return m_loader;
   }
   public ComponentRecord() {
     m_loader = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
   }
   public void setSupplementaryComponentIds(ComponentIdParm componentIdParm) {
     m_supplementaryComponentIds = componentIdParm;
   }
   public ComponentIdParm getSupplementaryComponentIds() {
     return m_supplementaryComponentIds;
   }

   public void setType( String type ) throws ParmException {
      super.setType( type );
      try {
        // Replaces m_parms with a fresh parms object for the new type; if the factory throws
        // InitComponentException, the exception is only logged and the previous m_parms stays.
        this.m_parms = ComponentFactory.newComponentParm(type,m_supplementaryComponentIds,this.m_loader);
      } catch (InitComponentException e) {
          m_dc.exception(e);
      }
  }

   public void parseType( String type ) throws ParmException {
      super.parseType( type );
      try {
        // Uses getType() rather than the raw argument, so the factory sees the value the type
        // property holds after parsing.
        this.m_parms = ComponentFactory.newComponentParm(getType(),m_supplementaryComponentIds,this.m_loader);
      } catch (InitComponentException e) {
          m_dc.exception(e);
      }
   }
   
   public ComponentRecord(String type,String name, ParmHandler parms, ClassLoader loader){
      this(type,name,parms,null,loader);
   }

   public ComponentRecord(String type,String name, ParmHandler parms, ComponentIdParm supplementaryComponentIds, ClassLoader loader){
      try {
        // The loader and supplementary ids must be in place before setType, which passes both to
        // ComponentFactory.
        setClassLoader(loader);
        setSupplementaryComponentIds(supplementaryComponentIds);
        setType(type);
        setName(name);
      } catch (ParmException e) {
          m_dc.exception(e);
      }
      // The given parms replace the object that setType just built, even when parms is null.
      this.m_parms=parms;
      this.m_component=null;
   }

   public ComponentRecord(IXdcComponent component,String name, ParmHandler parms, ClassLoader loader){
      this(component.getComponentClass(),name,parms,null,loader);
      // Set directly rather than through setComponent, which would call setType again and replace
      // the parms stored above.
      this.m_component=component;
   }
   
   public void removeOutput(String outputName){
      if (m_dc.isEnabled(10)) m_dc.log(10,"RemoveOutput... "+outputName); 
      // Only the first matching output is removed, and the break stops the loop before indexes
      // shift; with outputs [a, b, a], removeOutput("a") leaves [b, a], and an unmatched name
      // changes nothing.
      for (int i =0; i <this.getOutputNameCount(); i++){
         //if an existing outputName matches, remove it
         if (getOutputName(i).equals(outputName)){
             removeOutputName(i);
             if (m_dc.isEnabled(10)) m_dc.log(10,"Removed... "+outputName); 
             break;
         }
      }
   }

   public IXdcComponent getComponent() {
      return m_component;
   }
   public void setComponent(IXdcComponent component) {
      m_component = component;
      if(m_component!=null){
         try {
            // Keeps the type in step with the component's class, which also rebuilds m_parms; a
            // null component only clears the field.
            this.setType(m_component.getComponentClass());
         } catch (ParmException e) {
             // could not really catch an exception here
         }
      }
   }
   public String toString(){
      StringBuffer buffer = new StringBuffer();
      buffer.append("type="+ this.m_type.toString());
      buffer.append(" : name="+this.m_name);
      buffer.append(" : outputs=");
      for(int i=0; i<getOutputNameCount(); i++){
        buffer.append(getOutputName(i).toString() +" ");
      }
      buffer.append(" : parms=");
      if(this.m_parms==null){
        buffer.append("null");
      }else{
        buffer.append(this.m_parms.getClass().getName());
      }
      return buffer.toString();
   }

   public String getOutput(int index) {
      return getOutputName( index );
   }

   public int getOutputCount(){
      return getOutputNameCount();
   }

   public void addOutput(String outputName) throws ParmException {
      addOutputName(outputName);
   }
 
}
