/*
 * Checked exception whose two constructors pass an optional detail message straight to Exception.
 */
package com.selverix.d2e.transform.common.xif;

/**
 * The Class InvalidPageException.
 */
public class InvalidPageException extends Exception{
    
    public InvalidPageException(){
        super();
    }
    
    public InvalidPageException(String s){
        super (s);
    }

}
