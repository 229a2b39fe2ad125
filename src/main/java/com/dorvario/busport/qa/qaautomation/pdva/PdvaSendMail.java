package com.dorvario.busport.qa.qaautomation.pdva;

/**
 * Declares no members, so only the implicit no-argument constructor exists.
 */
public class PdvaSendMail {
}
