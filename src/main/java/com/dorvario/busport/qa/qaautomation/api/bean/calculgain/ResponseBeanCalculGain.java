package com.dorvario.busport.qa.qaautomation.api.bean.calculgain;

/**
 * Résultat du service de simulation des gains : gain potentiel maximal et mise totale en
 * centimes, cote totale ×100.
 */
public class ResponseBeanCalculGain {

   private Integer maxPotentialWin;
   private Integer totalBet;
   private Integer totalOdd;

   public Integer getMaxPotentialWin() {
      return maxPotentialWin;
   }

   public Integer getTotalBet() {
      return totalBet;
   }

   public Integer getTotalOdd() {
      return totalOdd;
   }
}
