/*
 * Cucumber step definitions that launch, reset and close the app under test on Android, iOS or web
 * through a shared run context. The launch step waits, clicks "retry" on a network-error splash at
 * most twice on mobile, clears onboarding, then passes a platform-specific home element to the
 * inherited startApplication. Reset and close steps use Appium app management on mobile and fall
 * back to the parent class elsewhere. The parent's static gestionApplication instance carries the
 * run context and the appClosed flag that the after-scenario screenshot hook reads.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.appium.factory.android.AndroidAppiumFactory;
import com.dorvario.busport.qa.qaautomation.appium.factory.ios.IosAppiumFactory;
import com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions.GestionApplication;
import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.SplashPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.file.FileUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.InteractsWithApps;
import io.appium.java_client.SupportsLegacyAppManagement;
import io.cucumber.core.api.Scenario;
import io.cucumber.java.After;
import io.cucumber.java.Before;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.When;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

public class GestionApplicationAppPdva extends GestionApplication {

	protected static Logger logger = Logger.getLogger(GestionApplicationAppPdva.class);
	private PDVAGenericsMethods genericsMethods;
	private HomePage homePage;
	private SplashPage splashPage;
	private static final String ERREUR_LANCEMENT = "Une erreur est survenue veuillez réessayer.";
		
	/**
	 * Used only by getInstance, which sets the run context afterwards; genericsMethods, homePage
	 * and splashPage are assigned only by the public constructor.
	 */
	private GestionApplicationAppPdva() {
		super();
	}
	
	/**
	 * The page objects are built from the context's driver, so the driver must already exist when
	 * this runs.
	 */
	public GestionApplicationAppPdva(PdvaRunContext runContext) {
		super(runContext);
		genericsMethods = new PDVAGenericsMethods(runContext);
		homePage = new HomePage(this.runContext.getDriver());
		splashPage = new SplashPage(runContext.getDriver());
	}
		
	@Given("J ouvre l application PDVA")
	public void lancementDeApplication() throws Exception {
		
		Thread.sleep(5000);
		int loop = 0;

		if (!runContext.isWeb()) {
			// Returns how many retry clicks were made, from 0 to 2.
			loop = retryLaunchApp(loop);
		}
		// A count of 2 fails the step even if the popup cleared after the second click; the
		// exception carries no message.
		if (!runContext.isWeb() && loop == 2) {
			throw new Exception();
		}

		// Android and iOS use element ids, while the web value is an XPath expression; all are
		// handed to the inherited startApplication.
		String elementId = null;
		if (runContext.isAndroid()) {
			elementId = "homeFragment";
		} else if (runContext.isIOS()) {
			elementId = "com.parionssport.home.tabbar.item";
		} else {
			elementId = "//div[@data='app-home|hm-ltopParisLabel']";
		}

		// Onboarding is handled before startApplication looks for the home element.
		setupApp();
		startApplication(elementId);

	}

	private void setupApp() throws Exception {
		manageOnBoarding();
		// Clearing the flag on the shared instance lets the after hook take its screenshot.
		gestionApplication.getRunContext().setAppClosed(false);
	}

	private void manageOnBoarding() throws Exception {
		// Both step helpers share this run context, and the cast requires it to be a
		// PdvaRunContext.
		Splash splash = new Splash((PdvaRunContext) runContext);
		Home home = new Home((PdvaRunContext) runContext);
		
		Thread.sleep(500);
		if (splash.isOnBoarding()) {
			if (genericsMethods.isDisplayed(splashPage.onboardingWelcomeText)) {
				// Polls every half second with no upper bound until the button shows.
				while (!genericsMethods.isDisplayed(splashPage.onboardingButton)) {
					Thread.sleep(500);
				}
				genericsMethods.clickElement(splashPage.onboardingButton);
			} else {
				splash.scrolleOnboarding();
			}
			Thread.sleep(500);
			home.clickBoutonAccepter();
			Thread.sleep(500);
			home.cliquerAllowNotifs();
			Thread.sleep(500);
			home.cliquerAllowNotifs();
			Thread.sleep(500);
			home.cliquerPlusTardPourLeTest();
		}
		
	}

	@When("J ouvre l application")
	public void startDeApplication() throws Exception {
		// Uses the inherited no-argument startApplication, so no onboarding or error-popup
		// handling runs here.
		startApplication();
	}

	@Given("Ouvrir site PSPDVA")
	public void lancementDeSite() throws Exception {
		Thread.sleep(3000);
		// The web site skips retry and onboarding handling and waits on the QR-code tab instead.
		startApplication("qr-code-tab-button");
	}

	@And("Je ferme l application")
	public void fermetureApplication() throws Exception {
		logger.info("Close Application !");
		closeApplication();
	}

	@And("Je reset l application")
	public void resetApplication() throws Exception {	
		resetAppli();
	}
	
	@And("Je reset et relance l application")
	public void resetAndLaunchApp() throws Exception {
		resetAppli();
		// Reinstalling brings onboarding back, so setupApp repeats it; startApplication is not
		// called here.
		setupApp();
	}
	
	
	protected void resetAppli() throws IOException, InterruptedException {
		// vider le fichier de log mitmproxy
		File fileOut = FileUtils.createTempFile("mitmproxy.log");
		// With append false the file is opened for overwrite, and a null line collection writes
		// nothing, so the file ends up empty.
		org.apache.commons.io.FileUtils.writeLines(fileOut, null, false);
		
		// The bundle id and install path come from the application of the device the run is using.
		if (runContext.isIOS()) {
			// réinstallation complète de l'application sur iOS
			((InteractsWithApps) runContext.getDriver())
					.removeApp(runContext.getInRunningDevice().getApplication().getBundleId());
			((InteractsWithApps) runContext.getDriver())
					.installApp(runContext.getInRunningDevice().getApplication().getPath());
			((SupportsLegacyAppManagement) runContext.getDriver()).launchApp();

		} else {
			((SupportsLegacyAppManagement) runContext.getDriver()).resetApp();
		}
		gestionApplication.getRunContext().setAppClosed(false);
		// Fixed ten-second wait for the relaunched app before the next step.
		Thread.sleep(10000);
	}
	
	
	@And("Je ferme le site")
	public void fermetureSite() throws Exception {
		logger.info("Exit driver !");
		fermetureNavigateur();
	}

	@And("je ferme le navigateur")
	public void fermetureNavigateur() throws Exception {
		// When the single-browser feature flag is on, this step closes nothing.
		if (!runContext.getContext().getRunSettings().getFeatureFlipping().isLaunchOnSingleBrowser()) {
			closeApplication();
		}
	}
	
	/**
	 * The first call creates the shared instance through the private constructor, and later calls
	 * return it unchanged, ignoring their runContext argument. The cast assumes the shared field
	 * holds this subclass.
	 */
	public static GestionApplicationAppPdva getInstance(AbstractRunContext runContext) {
		if (gestionApplication == null) {
			gestionApplication = new GestionApplicationAppPdva();
			gestionApplication.setRunContext(runContext);
		}
		return (GestionApplicationAppPdva) gestionApplication;
	}
			
	@Before
	public void beforeScenario(Scenario scenario) {
		executeBeforeScenario(scenario);
	}
	
	@After
	public void takeScreenShotAfterTest() throws Exception {
		// Skips the screenshot once a step has marked the app as closed.
		if (!gestionApplication.getRunContext().isAppClosed()) {
			takeSnapshot();
		}
	}
	
	@Override
	protected void closeApplication() {
		TypeOS osType = runContext.getPlatformOs(runContext);
		
		// iOS and Android close through their Appium factories using the shared instance's run
		// context; any other platform, such as web, uses the parent's close.
		switch(osType) {
			case IOS :
				new IosAppiumFactory().closeApplication(gestionApplication.getRunContext());
				break;
			case ANDROID :
				new AndroidAppiumFactory().closeApplication(gestionApplication.getRunContext());
				break;
			default :
				super.closeApplication();
		}
	}
	
	/**
	 * Bascule l'application sur l'environnement du run via un deeplink.
	 */
	private void switchEnvironment() throws Exception {

		JavascriptExecutor js = (JavascriptExecutor) runContext.getDriver();
		String deepLinkURL = StringUtils.concat("parionssport://launcher/",
				runContext.getContext().getRunSettings().getRun().getContexte().getEnv().toUpperCase());

		Map<String, Object> params = new HashMap<>();
		
		if (runContext.isIOS()) {
			params.put("bundleId", "com.apple.mobilesafari");

			// sur iOS le deeplink est ouvert depuis Safari
			InteractsWithApps appiumDriver = (InteractsWithApps) runContext.getDriver();
			// The app is terminated first so that Safari, not the app, is in front when the link
			// is typed.
			appiumDriver.terminateApp("com.fdjeux.parionsweb-inHouse");
			
			js.executeScript("mobile: launchApp", params);
			
			runContext.getDriver().findElement(By.id("TabBarItemTitle")).click();
			
			runContext.getDriver().findElement(By.id("URL")).sendKeys(deepLinkURL);
			
			runContext.getDriver().findElement(By.id("Go")).click();
			Thread.sleep(2000);

			// After Go, Safari asks for confirmation before handing the link to the app; the
			// two-second pause gives that prompt time to appear.
			runContext.getDriver().findElement(By.id("Open")).click();

		} else if (runContext.isAndroid()) {
			Thread.sleep(2000);
			// On Android the driver opens the deep link URL directly.
			runContext.getDriver().get(deepLinkURL);
		}
	}

	private void acceptNotification() throws Exception {
		// accepter la popup de la page d'accueil
		try {
			genericsMethods.clickElement(homePage.accepter);
		} catch (NoSuchElementException e) {
			// pas de popup à accepter
		}

		if (!runContext.isWeb()) {
			List<WebElement> allowPopup = runContext.getDriver().findElements(By.id("Allow"));

			if (!allowPopup.isEmpty()) {
				Thread.sleep(1000);
				genericsMethods.clickElement(allowPopup.get(0));
			}
			Thread.sleep(3000);

			allowPopup = runContext.getDriver().findElements(By.id("Allow"));
			if (!allowPopup.isEmpty()) {
				Thread.sleep(1000);
				genericsMethods.clickElement(allowPopup.get(0));
			}
		}
	}

	private int retryLaunchApp(int loop) throws Exception {
		// On Android the popup is found by resource id, while on iOS its accessibility id is the
		// full message text.
		String popUpId = runContext.isAndroid() ? "splashErrorTextView"
				: "L'application ParionsSport point de vente nécessite un accès réseau pour se connecter.";

		String btnMessageId = runContext.isAndroid() ? "splashRetryTextView"
				: "//XCUIElementTypeButton[@name=\"Réessayer\"]";

		Optional<WebElement> errorPopUp = runContext.getDriver().findElements(By.id(popUpId)).stream().findFirst();
		// Starting from 0, the loop ends when the popup is gone or after the second click, so at
		// most two retries are made.
		while (errorPopUp.isPresent() && loop != 2) {

			loop++;
			
			// The Android button is matched by id, and the iOS one by an XPath on the button named
			// "Réessayer".
			WebElement tryBtn = runContext.isAndroid(runContext) ? runContext.getDriver().findElement(By.id(btnMessageId))
					: runContext.getDriver().findElement(By.xpath(btnMessageId));
			
			genericsMethods.clickElement(tryBtn);
			Thread.sleep(3000);
			// findElements gives an empty list rather than an exception when the popup has gone,
			// which ends the loop.
			errorPopUp = runContext.getDriver().findElements(By.id(popUpId)).stream().findFirst();
		}
		return loop;
	}

}
