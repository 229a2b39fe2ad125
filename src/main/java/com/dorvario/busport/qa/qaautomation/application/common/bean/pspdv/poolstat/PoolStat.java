/*
 * Carries one grid rank's payout estimate from the poolstat service, with amounts read as value /
 * 10^scale in their currency.
 */
package com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat;

import java.util.List;

/**
 * Estimation des rapports d'un rang de grille (service poolstat).
 */
public class PoolStat {

   /**
    * Boxed Integers stay null when the response omits a key, rather than defaulting to 0.
    */
   private Integer division;
   private Integer rank;
   private Integer singleBetCount;
   private Integer winset;
   private List<EstimatedAmount> estimatedAmounts;

   public Integer getDivision() {
      return division;
   }

   public Integer getRank() {
      return rank;
   }

   public Integer getSingleBetCount() {
      return singleBetCount;
   }

   public Integer getWinset() {
      return winset;
   }

   public List<EstimatedAmount> getEstimatedAmounts() {
      return estimatedAmounts;
   }
}
