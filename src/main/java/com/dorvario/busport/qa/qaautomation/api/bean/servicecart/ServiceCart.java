package com.dorvario.busport.qa.qaautomation.api.bean.servicecart;

/**
 * Panier envoyé par l'application au service panier (corps de la requête intercepté par le proxy).
 */
public class ServiceCart {

   /** Contenu de la datamatrix du panier. */
   private String datamatrixContent;

   public String getDatamatrixContent() {
      return datamatrixContent;
   }
}
