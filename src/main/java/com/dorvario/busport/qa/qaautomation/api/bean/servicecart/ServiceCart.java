package com.dorvario.busport.qa.qaautomation.api.bean.servicecart;

import java.util.List;

/**
 * Panier envoyé par l'application au service panier (corps de la requête intercepté par le proxy) :
 * le type de pari ("s", "c" ou "m"), les paris avec leur cote ×100, les mises en centimes (une par
 * pari en simple, une seule en combiné et en multiple) et le contenu de la datamatrix.
 */
public class ServiceCart {

   private String type;
   private List<Bet> bets;
   private int[] stakes;

   /** Contenu de la datamatrix du panier. */
   private String datamatrixContent;

   public String getType() {
      return type;
   }

   public List<Bet> getBets() {
      return bets;
   }

   public int[] getStakes() {
      return stakes;
   }

   public String getDatamatrixContent() {
      return datamatrixContent;
   }

   /**
    * Un pari du panier : sa cote ×100.
    */
   public static class Bet {

      private Integer odds;

      public Integer getOdds() {
         return odds;
      }
   }
}
