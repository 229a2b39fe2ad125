package com.dorvario.busport.qa.qaautomation.pdva.generics;

/**
 * Méthodes génériques propres au PDVA, en plus de celles du framework.
 */
public interface IPDVAGenericsMethods<T> {

   /**
    * Texte du QR code affiché par l'élément.
    */
   String decodeQRCode(T element) throws Exception;

   /**
    * Couleur du pixel (x, y) de l'élément.
    */
   Integer getBackGroundColorOfElement(T element, int x, int y) throws Exception;
}
