package com.dorvario.busport.qa.qaautomation.application.common.runContext;

import com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions.GestionApplication;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;

import org.openqa.selenium.WebDriver;

/**
 * Contexte d'un run applicatif. Un contexte créé pendant le run (un par scénario, injecté dans
 * les classes de steps) reprend le contexte et le driver du run en cours.
 */
public abstract class ApplicationRunContext extends AbstractRunContext {

   public ApplicationRunContext() throws Exception {
      super();
      if (GestionApplication.gestionApplication != null) {
         setContext(GestionApplication.gestionApplication.getRunContext().getContext());
      }
   }

   /**
    * Le driver du run en cours, qui peut avoir été recréé depuis la création de ce contexte.
    */
   @Override
   public WebDriver getDriver() {
      if (super.getDriver() == null && GestionApplication.gestionApplication != null
            && GestionApplication.gestionApplication.getRunContext() != this) {
         return GestionApplication.gestionApplication.getRunContext().getDriver();
      }
      return super.getDriver();
   }
}
