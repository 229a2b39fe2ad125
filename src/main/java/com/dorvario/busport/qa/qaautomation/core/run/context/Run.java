/*
 * Groups the target Contexte, the campaign name and the reports folder, all exposed through
 * getters only.
 */
package com.dorvario.busport.qa.qaautomation.core.run.context;

/**
 * Environnement visé et campagne à jouer.
 */
public class Run {

   private Contexte contexte;
   private String campaign;
   /**
    * Defaults to "reports"; contexte and campaign start null.
    */
   private String reports = "reports";

   public Contexte getContexte() {
      return contexte;
   }

   public String getCampaign() {
      return campaign;
   }

   public String getReports() {
      return reports;
   }
}
