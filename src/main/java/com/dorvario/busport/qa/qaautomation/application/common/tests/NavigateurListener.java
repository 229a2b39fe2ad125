package com.dorvario.busport.qa.qaautomation.application.common.tests;

import com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions.GestionApplication;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;

import cucumber.api.event.ConcurrentEventListener;
import cucumber.api.event.EventPublisher;
import cucumber.api.event.TestCaseStarted;

import org.apache.log4j.Logger;

/**
 * Plugin Cucumber du run web : un scénario qui a fermé le navigateur laisse au suivant un navigateur
 * neuf, ouvert avant que ses classes de steps (et leurs page objects) ne soient construites.
 */
public class NavigateurListener implements ConcurrentEventListener {

   protected static Logger logger = Logger.getLogger(NavigateurListener.class);

   @Override
   public void setEventPublisher(EventPublisher publisher) {
      publisher.registerHandlerFor(TestCaseStarted.class, event -> rouvrirNavigateur());
   }

   private void rouvrirNavigateur() {
      AbstractRunContext runContext = GestionApplication.gestionApplication.getRunContext();
      if (runContext.isWeb() && runContext.isAppClosed()) {
         logger.info("Navigateur fermé par le scénario précédent : ouverture d'un nouveau navigateur");
         try {
            runContext.setDriver(new RunTestManager().createDriver(runContext));
         } catch (Exception e) {
            throw new IllegalStateException("Impossible de rouvrir le navigateur", e);
         }
         runContext.setAppClosed(false);
      }
   }
}
