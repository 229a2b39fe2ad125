package com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat;

/**
 * Requête d'un flash (selections/quickpick) : la formule demandée et le mode de tirage.
 */
public class FlashRequest {

   private String formula;
   private String quickpickMode;

   public String getFormula() {
      return formula;
   }

   public String getQuickpickMode() {
      return quickpickMode;
   }
}
