package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.component.pcl.generator.hpgl.HpglCommand;
import com.selverix.d2e.util.D2EDataOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * <p>Title: PclOutputStream</p>
 * <p>Description:  Extends the d2eDataoutputStream with Pcl specific write operations</p>
 */
public class PclOutputStream extends D2EDataOutputStream {
    
    private static final DebugContext log = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PclOutputStream");
    
    /**
     * Every escape command starts with the ESC byte, which is 27.
     */
    private static final int escapeCode = 27;
    private static final int defaultCodeLength = 3;


    /**
     * Constructs an output stream using the specified filename as the data
     * destination.
     * 
     * @param  file  The file to receive data
     */
    public PclOutputStream(String file) {
        
        super(file, 255);
        log.entry();
        log.exit();
    }

    /**
     * Constructs an output stream using the specified filname as the data
     * destination.
     * 
     * @param  file  The file to receive data
     * @param   capacity The capacity passed to the underlying stream.
     */
    public PclOutputStream(String file, int capacity) {
        
        super(file, capacity);
        log.entry();
        log.exit();
    }

    /**
     * Write a PCL escape byte followed by an ASCII encoded string.
     * 
     * @param   command   The text to follow the escape byte
     */
    public void writeEscapeCommand(String command) throws IOException {

        this.writeByte(escapeCode);
        this.writeByteArray(command.getBytes("US-ASCII"));
    }

    /**
     * Writes the code followed by the values, each with a trailing comma, then a ';' terminator;
     * an empty array writes only the code and ';'.
     */
    public void writeIntArrayCommand(int[] vect, String code){
        this.writeAsciiString(code);
        for(int i=0;i<vect.length;i++){
           this.writeAsciiReal(vect[i],0);
        this.write(",".getBytes());
    }
        this.write(";".getBytes());
    }
    
     /**
      * Same form as writeIntArrayCommand, with values written to 3 decimal places.
      */
     public void writeRealArrayCommand(double[] vect, String code){
        this.writeAsciiString(code);
          for(int i=0;i<vect.length;i++){
              this.writeAsciiReal(vect[i],3);
              this.write(",".getBytes());
          }
        this.write(";".getBytes());
    }
    
    
    public void writeHpglCommand(HpglCommand cmd ) {
        cmd.write(this);
     }
}
