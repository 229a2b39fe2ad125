package com.dorvario.busport.qa.qaautomation.api.bean.calculgain;

/**
 * Corps de l'appel du service de simulation des gains (e-bulletin simulate) : le type de pari
 * ("s", "c" ou "m"), le type de multiple ("k/n"), les cotes ×100 et les mises en centimes.
 */
public class RequestBeanCalculGain {

   private String type;
   private String multipleType;
   private int[] odds;
   private int[] bets;

   public void setType(String type) {
      this.type = type;
   }

   public void setMultipleType(String multipleType) {
      this.multipleType = multipleType;
   }

   public void setOdds(int[] odds) {
      this.odds = odds;
   }

   public void setBets(int[] bets) {
      this.bets = bets;
   }
}
