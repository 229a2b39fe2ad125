package com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat;

/**
 * Montant estimé dans une devise : value / 10^scale (EUR en centimes : scale 2).
 */
public class EstimatedAmount {

   private String currency;
   private Integer scale;
   private Integer value;

   public String getCurrency() {
      return currency;
   }

   public Integer getScale() {
      return scale;
   }

   public Integer getValue() {
      return value;
   }
}
