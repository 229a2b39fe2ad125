/*
 * Cucumber step definitions for the app's splash screen, run through Appium on iOS or Android.
 * Some steps steer network responses: they append "key##path" lines to a temp file named
 * mitmproxy-int.log to swap in a remote config or catalog JSON, and a later step empties that
 * file. Other steps set or check response codes through ProxyService. The remaining steps check
 * the popup texts, the error message and the button on the splash, restart the app, long-press its
 * icon, use its floating menu and swipe through onboarding. All steps share the run context, the
 * generic helper methods and one SplashPage built in the constructor.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.api.service.firebase.remoteConfig.RemoteConfigPdva;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.SplashPage;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.file.FileUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.IOSTouchAction;
import io.appium.java_client.ios.touch.IOSPressOptions;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.ElementOption;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.time.Duration;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

 public class Splash extends PdvaStepDefinition
{
 protected static Logger logger = Logger.getLogger(Splash.class);

 PDVAGenericsMethods genericsMethods;
 PdvaRunContext runContext;

 SplashPage splashPage;


 /**
  * Expected popup titles: checkPopup upper-cases the on-screen title before comparing, so these
  * must stay fully upper-case.
  */
 private final String POPUP_TITLE_UPDATE = "MISE À JOUR DISPONIBLE";
 private final String POPUP_TITLE_BLOCK = "MISE À JOUR IMPOSSIBLE";

 /**
  * Popup contents and button labels are compared exactly, including case, accents and punctuation.
  */
 private final String POPUP_CONTENT_UPDATE = "Une nouvelle version est disponible, cliquez sur Ok pour la télécharger !";

 private final String POPUP_BUTTON_UPDATE_LABEL = "OK";

 private final String POPUP_CONTENT_BLOCK = "Vous ne pouvez plus accéder à l'application car la version de votre OS est obsolète. Vous pouvez néanmoins retrouver notre offre sur notre site web.";
 private final String POPUP_BUTTON_BLOCK_LABEL = "J'AI COMPRIS";

 /**
  * SplashPage is bound to the driver at construction, so the run context must already hold a
  * started driver when Cucumber builds this class.
  */
 public Splash(PdvaRunContext runContext) throws Exception
  {
   super(runContext);
   this.runContext = runContext;
   genericsMethods = new PDVAGenericsMethods(runContext);
   splashPage = new SplashPage(runContext.getDriver());
  }


 @Then("Je passe la conf firebase {string}")
 public void overwriteFireBaseConf(String firebaseConf) throws Exception {
  // -- On récupére le fichier de log mitmproxy-int.log
  File file = FileUtils.createTempFile("mitmproxy-int.log");
  // On prépare l'écriture de la ligne contenant les données
  String platformOS = StringUtils.toLowerCase(runContext.getPlatformOs(runContext).getOs());
  // Example: if getOs gives "Android" and firebaseConf is "prod", the path is
  // "/remote-config/android/prod.json" and the line written is
  // "firebaseConf##/remote-config/android/prod.json".
  String pathRemoteConfig = StringUtils.concat("/remote-config/", platformOS, "/", firebaseConf, ".json");
  // On ajoute la ligne à la fin du fichier (append writing 2nd argument)
  PrintWriter writer = new PrintWriter(new FileWriter(file, true), true);
  StringBuilder line = new StringBuilder();
  line.append("firebaseConf")
          .append("##")
          .append(pathRemoteConfig);
  logger.info(line);
  // écrire la ligne construite dans le fichier
  writer.println(line);
  // -- on ferme le fichier
  writer.close();


 }

 @Then("Je passe le catalog {string}")
 public void overwriteCatalog(String catalogName) throws Exception {
  // -- On récupére le fichier de log mitmproxy-int.log
  File file = FileUtils.createTempFile("mitmproxy-int.log");
  // On prépare l'écriture de la ligne contenant les données
  String platformOS = StringUtils.toLowerCase(runContext.getPlatformOs(runContext).getOs());
  String appVersion = runContext.getInRunningDevice().getApplication().getVersion();
  // The app version comes from the running device's application, e.g. iOS, version 3.2 and catalog
  // "default" give "/catalogs/ios/3.2/default.json", written as
  // "catalog##/catalogs/ios/3.2/default.json".
  String catalogPath = StringUtils.concat("/catalogs/", platformOS, "/", appVersion, "/", catalogName, ".json");
  // On ajoute la ligne à la fin du fichier (append writing 2nd argument)
  PrintWriter writer = new PrintWriter(new FileWriter(file, true), true);
  StringBuilder line = new StringBuilder();
  line.append("catalog")
          .append("##")
          .append(catalogPath);
  // écrire la ligne construite dans le fichier
  writer.println(line);
  // -- on ferme le fichier
  writer.close();

 }


 @Then("Je bloque l appel {string}")
 public void bloqueUrl(String url) throws Exception {
  ProxyService proxyService = new ProxyService();
  // A call is blocked by making the proxy answer it with status 404 rather than by dropping it.
  proxyService.setResponseStatus(url, 404);
 }

 @Then("Je modifie l appel {string} avec le code de reponse {int}")
 public void modifierAppel(String url, int responseCode) throws Exception {
  ProxyService proxyService = new ProxyService();
  proxyService.setResponseStatus(url, responseCode);
 }

 @Then("Je verifie l appel {string}")
 public void verifierAppel(String url) throws Exception {
  ProxyService proxyService = new ProxyService();
  // cleanLogFile runs only after the status check, so if the check throws, the clean is not
  // reached.
  genericsMethods.assertTrue(runContext, proxyService.isServiceResponseStatusOK(url));
  proxyService.cleanLogFile();
 }


 @Then("Je vois la popup de mise a jour")
 public void checkPopupUpdate() throws Exception {
  checkPopup(POPUP_TITLE_UPDATE, POPUP_CONTENT_UPDATE, POPUP_BUTTON_UPDATE_LABEL);
 }

 @Then("Je vois la popup block")
 public void checkPopupBlock() throws Exception {
  checkPopup(POPUP_TITLE_BLOCK, POPUP_CONTENT_BLOCK, POPUP_BUTTON_BLOCK_LABEL);
 }

 /**
  * Only the title is upper-cased before the comparison; content and button text must match the
  * constants exactly.
  */
 private void checkPopup(String popupTitle, String popupContent, String popupButtonLabel) throws Exception {
  genericsMethods.assertEquals(popupTitle, splashPage.popupTitle.getText().toUpperCase());
  genericsMethods.assertEquals(popupContent, splashPage.popupContent.getText());
  genericsMethods.assertEquals(popupButtonLabel, splashPage.popupOK.getText());
 }

 @And("Je debloque les appels")
 public void debloqueUrl() throws Exception {
  // -- On récupére le fichier de log mitmproxy-int.log
  File file = FileUtils.createTempFile("mitmproxy-int.log");
  // On ecrase le fichier du dossier
  org.apache.commons.io.FileUtils.writeLines(file, null, false);
 }

 @Then("Je vois le message d erreur sur le splash screen")
 public void checkDisplayMessageSplashScreen() throws Exception {
  // On attend l'affichage du message
  Thread.sleep(2000);
  // The fixed two-second sleep before this check is the only wait; there is no polling for the
  // message.
  genericsMethods.isDisplayedElement(splashPage.splashError);
 }

 @Then("Je ne vois pas le message d erreur sur le splash screen")
 public void checkNotDisplayedMessageSplashScreen() throws Exception {
  Thread.sleep(2000);
  genericsMethods.isNotDisplayedElement(splashPage.splashError);
 }

 @Then("Je vois le boutton OK sur splash screen")
 public void checkDisplayButtonSplashScreen() throws Exception {
  // On attend l'affichage du bouton
  Thread.sleep(2000);
  genericsMethods.isDisplayedElement(splashPage.splashButton);
 }

 @Then("Je clique sur le boutton OK du splash screen")
 public void clickOnButtonSplashScreen() throws Exception {
  // Reuses the display check, including its two-second wait, so the button is asserted visible
  // before it is clicked.
  checkDisplayButtonSplashScreen();
  genericsMethods.clickElement(splashPage.splashButton);
 }

 @Then("Je vois le splash progress bar")
 public void checkDisplaySplashProgressBar() throws Exception {
  genericsMethods.isDisplayedElement(splashPage.splashProgressBar);
 }


 @When("Je relance l application")
 public void restartApp() throws Exception {
  // iOS needs the bundle id from the device configuration and fails early if it is empty. Android
  // reads the package from the driver, so the app must be in the foreground when this runs.
  if (runContext.isIOS()) {
   IOSDriver driver = (IOSDriver) runContext.getDriver();
   String bundleId = this.runContext.getInRunningDevice().getApplication().getBundleId();
   if (StringUtils.isEmpty(bundleId)) {
    throw new Exception("le bundleId n'est pas défini");
   }
   driver.terminateApp(bundleId);
   driver.activateApp(bundleId);
  } else {
   AndroidDriver driver = (AndroidDriver) runContext.getDriver();
   String packageName = driver.getCurrentPackage();
   driver.terminateApp(packageName);
   driver.activateApp(packageName);
  }
  // Je laisse du temps à l'application pour se relancer
  Thread.sleep(5000);
 }

 @Then("J appuie long sur l icone PDVA")
 public void longPressApp() throws Exception {
  if (runContext.isAndroid()) {
   // Wait using WebDriverWait for element to be clickable then long click/hold using
   // Actions API
   WebElement longPress = new WebDriverWait(runContext.getDriver(), Duration.ofSeconds(30))
           .until(ExpectedConditions.elementToBeClickable(splashPage.applicationPDVA));
   // On Android, waits up to 30 seconds for the icon to be clickable, then presses and holds it
   // through the Actions API.
   new Actions(runContext.getDriver()).clickAndHold(longPress).perform();
  } else if (runContext.isIOS()) {
   // On iOS, presses the icon with pressure 1, holds it for 2000 ms and then releases it.
   new IOSTouchAction((IOSDriver) runContext.getDriver()).
           press(IOSPressOptions.iosPressOptions().withElement(ElementOption.element(splashPage.applicationPDVA)).withPressure(1))
           .waitAction(WaitOptions.waitOptions(Duration.ofMillis(2000)))
           .release()
           .perform();
  } else {
   // Any other platform is only logged, so the step does not fail there.
   logger.error("OS inconnu");
  }
 }

 @Then("Je vois le menu flottant")
 public void checkDisplay3DMenu() throws Exception {
  // All five entries of the floating menu must be displayed for this step to pass.
  genericsMethods.isDisplayedElement(splashPage.supprimerApp);
  genericsMethods.isDisplayedElement(splashPage.scanAdvert);
  genericsMethods.isDisplayedElement(splashPage.mesParisAdvert);
  genericsMethods.isDisplayedElement(splashPage.mesQrCodesAdvert);
  genericsMethods.isDisplayedElement(splashPage.parisOuvertsAdvert);
 }

 @Then("Je clique sur le menu flottant {string}")
 public void clique3DMenu(String advert) throws Exception {
  // Labels must match exactly. An unknown label throws, and a valid click is followed by a
  // five-second pause.
  switch (advert) {
   case "Paris Ouverts":
    genericsMethods.clickElement(splashPage.parisOuvertsAdvert);
    break;
   case "Mes QR Codes":
    genericsMethods.clickElement(splashPage.mesQrCodesAdvert);
    break;
   case "Mes Paris":
    genericsMethods.clickElement(splashPage.mesParisAdvert);
    break;
   case "Scan":
    genericsMethods.clickElement(splashPage.scanAdvert);
    break;
   default:
    throw new Exception(StringUtils.concat("Menu non reconnu : ", advert));
  }
  Thread.sleep(5000);
 }

 @When("Je Scrolle l onboarding")
 public void scrolleOnboarding() throws Exception {
  // Waits a fixed ten seconds for onboarding to show before its pages are counted.
  Thread.sleep(10000);
  if (runContext.isIOS()) {
   String nbPage = splashPage.pageIndicatorIos.getText();
   // Only the last character of the indicator text is read as the page count, e.g. text ending in
   // "4" gives three left swipes to reach the last page.
   String nbPageNumber = nbPage.substring(nbPage.length() - 1);
   genericsMethods.swipeLeft(Integer.parseInt(nbPageNumber) - 1, runContext.getDriver());
  } else {
   // Android counts the page-indicator elements instead, so four dots also give three swipes.
   int nbPage = splashPage.pageIndicatorAndroid.size();
   genericsMethods.swipeLeft(nbPage - 1, runContext.getDriver());
  }
  // The close button is tapped after reaching the last page, and a two-second pause follows.
  genericsMethods.clickElement(splashPage.buttonFermer);
  Thread.sleep(2000);
 }

 /**
  * Not bound to a step. Returns true when either the page indicator or the welcome text is
  * displayed.
  */
 public boolean isOnBoarding() {
  return genericsMethods.isDisplayed(splashPage.pageIndicatorApps) || genericsMethods.isDisplayed(splashPage.onboardingWelcomeText);
 }

 @And("Je verfie la structure firebase remote config")
 public void checkStructureRemoteConfig() throws Exception {
  RemoteConfigPdva fireBaseResponse = getRemoteConfigObject();
  // Nothing is asserted here. The step passes as long as fetching and mapping the remote config
  // does not throw, and it logs the result.
  logger.info(StringUtils.concat("Firebase Remote Config Content : ", "\n", fireBaseResponse));
 }

 @Then("Je verfie la presence  des logos partenaires dans l appel remote config")
 public void checkAffichageLogosPartenaires() throws Exception {
  RemoteConfigPdva fireBaseResponse = getRemoteConfigObject();
  // The partner-logo entry must be non-empty in the fetched config, and the logo elements must
  // also be displayed on screen.
  genericsMethods.assertTrue(runContext, !StringUtils.isEmpty(fireBaseResponse.getEntries().getSplashPartnerLogos()));
  genericsMethods.isDisplayedElements(splashPage.logoPartners);
  logger.info(StringUtils.concat("Firebase Remote Config Content : ", "\n", fireBaseResponse));
 }

 private RemoteConfigPdva getRemoteConfigObject( ) throws Exception {
  // Delegates to getServiceObject with the remote config URL prefix and a fresh RemoteConfigPdva,
  // then casts the returned object to that type.
  return (RemoteConfigPdva) genericsMethods.getServiceObject("firebaseremoteconfig.googleapis.com/v1/projects/", new RemoteConfigPdva(), 4);
 }
}
