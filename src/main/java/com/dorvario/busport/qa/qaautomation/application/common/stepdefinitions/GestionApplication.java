package com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.InteractsWithApps;
import io.cucumber.core.api.Scenario;

import java.time.Duration;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Démarrage, arrêt et captures de l'application ou du site pendant un scénario.
 */
public abstract class GestionApplication {

   protected static Logger logger = Logger.getLogger(GestionApplication.class);
   private static final int TIMEOUT_LANCEMENT = 30;

   /**
    * Gestion de l'application du run en cours, dont le contexte porte le driver et l'état de
    * l'application.
    */
   public static GestionApplication gestionApplication;

   protected AbstractRunContext runContext;
   private Scenario scenario;

   public GestionApplication() {
   }

   public GestionApplication(AbstractRunContext runContext) {
      this.runContext = runContext;
   }

   public AbstractRunContext getRunContext() {
      return runContext;
   }

   public void setRunContext(AbstractRunContext runContext) {
      this.runContext = runContext;
   }

   /**
    * Relance l'application fermée (ou ouvre le site à l'adresse du serveur).
    */
   public void startApplication() throws Exception {
      AbstractRunContext runContextRun = gestionApplication.getRunContext();
      if (runContext.isWeb()) {
         runContext.getDriver().get(runContext.getContext().getRunSettings().getRun().getContexte().getServerUrl());
      } else if (runContextRun.isAppClosed()) {
         ((InteractsWithApps) runContext.getDriver()).activateApp(runContext.getInRunningDevice().getApplication().getBundleId());
      }
      runContextRun.setAppClosed(false);
   }

   /**
    * Lance l'application puis attend l'élément donné : xpath s'il commence par / ou (, id sinon.
    */
   public void startApplication(String elementId) throws Exception {
      startApplication();
      By locator = elementId.startsWith("/") || elementId.startsWith("(") ? By.xpath(elementId) : By.id(elementId);
      logger.info(StringUtils.concat("Attente de l'élément ", elementId));
      new WebDriverWait(runContext.getDriver(), Duration.ofSeconds(TIMEOUT_LANCEMENT))
            .until(ExpectedConditions.presenceOfElementLocated(locator));
   }

   /**
    * Ferme le navigateur.
    */
   protected void closeApplication() {
      runContext.getDriver().quit();
      gestionApplication.getRunContext().setAppClosed(true);
   }

   public void executeBeforeScenario(Scenario scenario) {
      this.scenario = scenario;
      logger.info(StringUtils.concat("Début du scénario : ", scenario.getName()));
   }

   /**
    * Joint une capture de l'écran au rapport du scénario.
    */
   public void takeSnapshot() throws Exception {
      byte[] screenshot = ((TakesScreenshot) runContext.getDriver()).getScreenshotAs(OutputType.BYTES);
      scenario.embed(screenshot, "image/png");
   }
}
