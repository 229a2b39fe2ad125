/*
 * Cucumber steps for moving through the tab bar, scrolling, waiting, checking the browser URL, and
 * checking that sending the app to the background keeps the screen as it was. The background check
 * relies on call order within one instance: the before-capture step, the background step, then the
 * after-capture step, and finally the comparison, which reads both pairs of coordinates of the
 * exact-score market element. If a capture step is skipped, its fields keep their default of 0.
 * Tab buttons are looked up as lists and the first displayed one is used.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.common.constants.Constants;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.InteractsWithApps;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.openqa.selenium.WebElement;

public class Navigation {

    PDVAGenericsMethods genericsMethods;
    ParisOuvertsPage parisOuverts;
    TabBarPage tabBar;
    Constants iConstants;
    /**
     * Screen coordinates of the exact-score market taken before backgrounding; they stay 0 until
     * the capture step runs.
     */
    int positionXBeforeMiseB;
    int positionYBeforeMiseB;

    /**
     * Coordinates taken after the app returns, compared with the pair above.
     */
    int positionXAfterMiseB;
    int positionYAfterMiseB;
    private PdvaRunContext runContext;

    /**
     * Page objects and helper are built on the run context's driver, so they target the scenario's
     * current session.
     */
    public Navigation(PdvaRunContext runContext) {
	this.runContext = runContext;
	this.parisOuverts = new ParisOuvertsPage(runContext.getDriver());
	this.tabBar = new TabBarPage(runContext.getDriver());
	this.genericsMethods = new PDVAGenericsMethods(runContext);
    }

    @When("Je scrolle vers le bas de la page")
    public void je_scrolle_vers_le_bas_de_la_page() throws Exception {

	genericsMethods.scrollDown(runContext.getDriver());
	Thread.sleep(3000L);

    }

    @When("Je recupere la position de mon ecran avant la mise en Background")
    public void recupererLaPositionDeMonEcranAvantLaMiseEnBackground() throws Exception {

	positionXBeforeMiseB = parisOuverts.marketScoreExact.getLocation().x;
	positionYBeforeMiseB = parisOuverts.marketScoreExact.getLocation().y;

    }

    @When("Je met l application en background pendant {int} secondes")
    public void mettreLapplicationEnBackground(Integer timeBackground) throws Exception {

	// The cast needs an Appium driver that can manage apps; any other driver type throws
	// ClassCastException.
	InteractsWithApps driver = ((InteractsWithApps) runContext.getDriver());
	driver.runAppInBackground(Duration.ofSeconds(timeBackground));

    }

    @When("J attends {int} secondes")
    public void waitInSeconds(Integer seconds) throws Exception {

	// Multiplying by a long literal keeps the product in long arithmetic; a null Integer would
	// throw on unboxing.
	Thread.sleep(seconds * 1000L);

    }

    @When("Je recupere la position de mon ecran apres la mise en Background")
    public void recupererLaPositionDeMonEcranApresLaMiseEnBackground() throws Exception {

	positionXAfterMiseB = parisOuverts.marketScoreExact.getLocation().x;
	positionYAfterMiseB = parisOuverts.marketScoreExact.getLocation().y;

    }

    @Then("Je garde la meme position avant la mise en background")
    public void garderLaMemePositionAvantLaMiseEnBackground() throws Exception {

	// Equal coordinates on both axes mean the app came back at the same scroll position.
	genericsMethods.assertEquals(positionXBeforeMiseB, positionXAfterMiseB);
	genericsMethods.assertEquals(positionYBeforeMiseB, positionYAfterMiseB);

    }

    @When("Je clique sur paris dans la tab bar")
    public void cliquerSurParisOuvertsDansTabBar() throws Exception {

	// Keeps only the displayed open-bets buttons and clicks the first; get(0) throws if none is
	// displayed.
	List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn.stream().filter(s -> s.isDisplayed())
		.collect(Collectors.toList());
	genericsMethods.clickElement(btnsParisOuverts.get(0));
	Thread.sleep(3000L);

    }

    @And("Je vois dans le header un menu Resultats")
    public void voirResultatsDansTabBar() throws Exception {

	genericsMethods.isDisplayedElement(genericsMethods.getElementDisplayed(tabBar.tabBarResultatsbtn));

    }

    @When("Je clique sur le menu Resultats")
    public void cliquerSurResultatsDansTabBar() throws Exception {

	genericsMethods.clickElement(genericsMethods.getElementDisplayed(tabBar.tabBarResultatsbtn));
	Thread.sleep(3000L);

    }

    @Then("Je suis sur la page paris ouverts")
    public void afficherLaPageParisOuverts() throws Exception {

	List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn.stream().filter(WebElement::isDisplayed)
		.collect(Collectors.toList());
	genericsMethods.isSelectedElement(btnsParisOuverts.get(0));
	Thread.sleep(3000L);

    }

    @Then("Je verfie l url de la page {string}")
    public void verifierUrlPage(String urlPage) throws Exception {

	Thread.sleep(3000L);
	String currentUrl = runContext.getDriver().getCurrentUrl();
	// A substring check, not equality: an expected "/paris" passes on any URL that contains it.
	if (!currentUrl.contains(urlPage)) {
	    throw new Exception(StringUtils.concat("l'url ne correspond pas au current : ", currentUrl));

	}

    }

    @Then("Je garde le meme etat de l application avant la mise en background")
    public void garderMemeEtatAvantMiseEnBackground() throws Exception {

	// Same check as the open-bets page step: the displayed open-bets tab must be selected once the
	// app returns.
	List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn.stream().filter(s -> s.isDisplayed())
		.collect(Collectors.toList());
	genericsMethods.isSelectedElement(btnsParisOuverts.get(0));
	Thread.sleep(3000L);

    }

}
