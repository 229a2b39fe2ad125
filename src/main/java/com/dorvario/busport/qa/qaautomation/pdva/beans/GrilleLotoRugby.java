/*
 * Empty class: no fields, constructors or methods are declared here.
 */
package com.dorvario.busport.qa.qaautomation.pdva.beans;

public class GrilleLotoRugby {
}
