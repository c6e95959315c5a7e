package com.selverix.d2e.transform.component.afp.generator.i18n;

/**
 * Package-private accessors for the AFP generator's message strings.
 */

interface IAfpGeneratorRetriever
{
    /**
     * Each accessor returns one fixed message string; the interface is package-private, so only
     * classes in this i18n package can implement or call it through this type.
     */
    public String message1();

    public String message2();

    public String message3();

    public String message4();

    public String message5();

    public String message6();

    public String message7();

    public String message8();

    public String message9();

    public String message10();

    public String message11();

    public String message12();

    public String message13();

    public String message14();

    public String message15();

    public String message16();

    public String message17();

    public String message18();

    public String message19();

    public String message20();

    public String message21();

    public String message22();

    public String message23();

    public String message24();

    public String message25();

    public String message26();

    public String message27();

    public String message28();

    public String message29();

    public String message30();

    public String message31();

    public String message32();

    public String message33();

    public String message34();

    public String message35();

    public String message36();
    
    public String message37();
    
    public String message38();
    
    public String message39();
    
    public String message40();
    
    public String message41();
    
    public String message42();
    
    public String message43();
    
    public String message44();
    
    public String message45();
    
    public String message46();
    
    public String message47();
    
    public String message48();
    
    public String message49();
    
    public String message50();
    
    public String message51();
    
    public String message52();
    
    public String message53();
    
    public String message54();
}
