/*
 * Cucumber step definitions for the app's bottom tab bar and one sport filter, clicking elements
 * from TabBarPage and FilterPage through PDVAGenericsMethods. Several phrasings map to identical
 * actions and differ only in the fixed wait after the click, and the deprecated steps remain as
 * aliases for older scenarios.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.FilterPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.List;
import java.util.stream.Collectors;

import org.openqa.selenium.WebElement;

public class TabBar {
    TabBarPage tabBar;
    FilterPage filterPage;
    PDVAGenericsMethods genericsMethods;
    private PdvaRunContext runContext;

    /**
     * Both page objects and the helper share one driver from the run context, so steps act on the
     * same session.
     */
    public TabBar(PdvaRunContext runContext) {
        this.runContext = runContext;
        tabBar = new TabBarPage(runContext.getDriver());
        filterPage = new FilterPage(runContext.getDriver());
        genericsMethods = new PDVAGenericsMethods(runContext);

    }

    @When(value = "Je clique sur Accueil au niveau du tabbar")
    public void cliquerAccueil() throws Exception {
        // The locator can match several elements, so only displayed ones are kept; with none
        // displayed, get(0) throws IndexOutOfBoundsException and the step fails.
        List<WebElement> btnAccueil = tabBar.tabBarAccueilbtn.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.clickElement(btnAccueil.get(0));
    }


    @When(value = "Je clique sur Paris ouverts au niveau du tabbar")
    public void cliquerPariOuvert() throws Exception {
        List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn
                .stream()
                .filter(s -> s.isDisplayed())
                .collect(Collectors.toList());
        genericsMethods.clickElement(btnsParisOuverts.get(0));
    }


    @When(value = "Je clique sur Sport au niveau du tabbar")
    public void cliquerSport() throws Exception {

        // Has the same body as cliquerSportTabbar below; the two steps differ only in wording.
        genericsMethods.clickElement(tabBar.tabBarSportbtn);

    }

    @When(value = "Je clique sur Sport dans le tab bar")
    public void cliquerSportTabbar() throws Exception {

        genericsMethods.clickElement(tabBar.tabBarSportbtn);

    }


    @Then(value = "Je vois le bouton Sports au niveau du tabbar")
    public void verifierBoutonSport() throws Exception {
        genericsMethods.isDisplayedElement(tabBar.tabBarSportbtn);
    }


    @Deprecated
    @When("Je clique sur Combi Bonus dans le tab bar")
    public void cliquerSurCombiBonusTabBar() throws Exception {
        // Clicks the same Cotes Boostees button as cliquerSurCotesBoosteesTabBar.
        genericsMethods.clickElement(tabBar.tabBarCotesBoosteesbtn);
    }


    @When("Je clique sur Cotes Boostees dans le tab bar")
    public void cliquerSurCotesBoosteesTabBar() throws Exception {
        genericsMethods.clickElement(tabBar.tabBarCotesBoosteesbtn);
    }

    @When("Je clique sur Calendrier dans le tab bar")
    public void cliquerSurCalendrierTabBar() throws Exception {
        genericsMethods.clickElement(tabBar.tabBarCalendrierbtn);
        Thread.sleep(2000);
    }


    @And("Je clique sur filter Foot")
    public void cliquerSurFootFilter() throws Exception {
        // Checks that the Foot filter is displayed before clicking it, then waits two seconds for
        // the filtered view.
        genericsMethods.isDisplayedElement(filterPage.foot);
        genericsMethods.clickElement(filterPage.foot);
        Thread.sleep(2000);
    }


    @When("Je clique sur Loto Sports dans le tab bar")
    public void cliquerSurLotoSportsTabBar() throws Exception {
        // Clicks the first visible Loto Sports button; with none visible, findFirst().get() throws
        // NoSuchElementException.
        genericsMethods.clickElement(tabBar.tabBarLotoSportbtn.stream().filter(WebElement::isDisplayed).findFirst().get());
        Thread.sleep(1000);
    }


    @Then("Je clique sur paris ouverts")
    public void cliquerParisOuverts() throws Exception {
        List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn
                .stream()
                .filter(s -> s.isDisplayed())
                .collect(Collectors.toList());
        genericsMethods.clickElement(btnsParisOuverts.get(0));
        // Same click as cliquerPariOuvert, followed by a 3-second wait for the open bets screen.
        Thread.sleep(3000);
    }


    @Deprecated
    @When("je clique sur paris ouverts dans la Tab Bar")
    public void cliquerSurParisOuvertsTabBar() throws Exception {
        List<WebElement> btnsParisOuverts = tabBar.tabBarParisOuvertbtn
                .stream()
                .filter(s -> s.isDisplayed())
                .collect(Collectors.toList());
        genericsMethods.clickElement(btnsParisOuverts.get(0));
        // Deprecated alias of the same click with a shorter 1-second wait.
        Thread.sleep(1000);
    }
}
