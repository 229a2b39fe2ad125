/*
 * Declares an empty class with no fields or methods besides Object's.
 */
package com.dorvario.busport.qa.qaautomation.pdva.beans;

public class GrilleLotoBasket {
}
