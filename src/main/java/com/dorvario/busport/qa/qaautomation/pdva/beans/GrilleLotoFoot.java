/*
 * Subclass of GrilleLotoSport that adds nothing, inheriting its fields and accessors unchanged.
 */
package com.dorvario.busport.qa.qaautomation.pdva.beans;

public class GrilleLotoFoot extends GrilleLotoSport {

}
