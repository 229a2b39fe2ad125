package com.dorvario.busport.qa.qaautomation.pdva.common;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;

import org.apache.log4j.Logger;

/**
 * Base des classes de steps PDVA.
 */
public abstract class PdvaStepDefinition {

   protected static Logger logger = Logger.getLogger(PdvaStepDefinition.class);

   public PdvaStepDefinition() {
   }

   public PdvaStepDefinition(PdvaRunContext runContext) throws Exception {
   }

   /**
    * Attribut qui porte le sport des filtres et des pictos selon la plateforme : la description
    * Android ("Football"), l'identifiant iOS (...icon_Foot, ...sportimage.100).
    */
   protected String getAttributeInfoSport(PdvaRunContext runContext) {
      switch (runContext.getRunTypeOS()) {
         case ANDROID:
            return "content-desc";
         case IOS:
            return "name";
         default:
            return "innerText";
      }
   }
}
