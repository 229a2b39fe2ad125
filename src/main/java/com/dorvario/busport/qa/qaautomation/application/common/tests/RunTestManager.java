package com.dorvario.busport.qa.qaautomation.application.common.tests;

import com.dorvario.busport.qa.qaautomation.appium.factory.android.AndroidAppiumFactory;
import com.dorvario.busport.qa.qaautomation.appium.factory.ios.IosAppiumFactory;
import com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions.GestionApplication;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.core.run.context.Browser;
import com.dorvario.busport.qa.qaautomation.core.run.context.Campaign;
import com.dorvario.busport.qa.qaautomation.core.run.context.RunSettings;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Déroulement d'un run : création du driver, campagne Cucumber, fermeture du driver.
 */
public class RunTestManager {

   private static final String GLUE = "com.dorvario.busport.qa.qaautomation.pdva";

   /**
    * Joue la campagne du contexte ; lève une exception si un scénario a échoué.
    */
   public void iniRunTest(AbstractRunContext runContext) throws Exception {
      RunSettings runSettings = runContext.getContext().getRunSettings();
      Campaign campaign = AbstractRunContext.readJson(runSettings.getRun().getCampaign(), Campaign.class);
      List<String> argv = new ArrayList<String>();
      argv.add("--glue");
      argv.add(GLUE);
      argv.add("--plugin");
      argv.add("pretty");
      argv.add("--plugin");
      argv.add(StringUtils.concat("json:", runSettings.getRun().getReports(), "/cucumber.json"));
      argv.add("--plugin");
      argv.add(NavigateurListener.class.getName());
      if (campaign.getTags() != null) {
         argv.add("--tags");
         argv.add(campaign.getTags());
      }
      argv.addAll(campaign.getFeatures());

      runContext.setDriver(createDriver(runContext));
      byte status;
      try {
         status = io.cucumber.core.cli.Main.run(argv.toArray(new String[0]), Thread.currentThread().getContextClassLoader());
      } finally {
         runContext.getDriver().quit();
         // Le run est terminé : un run suivant dans la même JVM repart de sa propre gestion.
         GestionApplication.gestionApplication = null;
      }
      if (status != 0) {
         throw new Exception("La campagne a échoué : au moins un scénario est en erreur");
      }
   }

   /**
    * Le driver de la plateforme du run : Appium Android ou iOS, ou Chromium pour le web.
    */
   public WebDriver createDriver(AbstractRunContext runContext) throws Exception {
      switch (runContext.getRunTypeOS()) {
         case ANDROID:
            return new AndroidAppiumFactory().createDriver(runContext);
         case IOS:
            return new IosAppiumFactory().createDriver(runContext);
         default:
            return createBrowser(runContext);
      }
   }

   /**
    * Chromium sans interface, dans un profil neuf ; petite fenêtre en mode responsive.
    */
   private WebDriver createBrowser(AbstractRunContext runContext) throws Exception {
      Browser browser = runContext.getContext().getRunSettings().getBrowser();
      System.setProperty("webdriver.chrome.driver", browser.getDriver());
      ChromeOptions options = new ChromeOptions().setBinary(browser.getBinary());
      if (browser.isHeadless()) {
         options.addArguments("--headless=new");
      }
      options.addArguments("--no-sandbox", "--disable-gpu", "--disable-background-networking",
            "--disable-component-update", "--disable-sync", "--no-first-run",
            // Aucune sortie du poste : les hôtes autres que 127.0.0.1 (liens externes du site) sont introuvables.
            "--host-resolver-rules=MAP * ~NOTFOUND, EXCLUDE 127.0.0.1",
            StringUtils.concat("--user-data-dir=", Files.createTempDirectory("pspdva-chromium")),
            runContext.isResponsiveMode() ? "--window-size=390,844" : "--window-size=1280,1024");
      return new ChromeDriver(options);
   }
}
