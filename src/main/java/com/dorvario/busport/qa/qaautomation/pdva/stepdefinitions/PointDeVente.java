/*
 * Steps that open the point-of-sale section from the burger menu and check that its map page
 * shows, accepting the location-permission prompt first when it is displayed.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MenuBurgerPage;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

public class PointDeVente {

    PDVAGenericsMethods genericsMethods;
    MenuBurgerPage menuBurger;
    private PdvaRunContext runContext;

    public PointDeVente(PdvaRunContext runContext) {
	this.runContext = runContext ;
	this.menuBurger = new MenuBurgerPage(runContext.getDriver());
	this.genericsMethods = new PDVAGenericsMethods(runContext);
    }

    @When("Je clique sur l onglet POINT DE VENTE")
    public void cliquerSurPointDeVente() throws Exception {

	genericsMethods.clickElement(menuBurger.menuPointDeVente);
	// A ten-second pause lets the section load before the next step reads the page.
	Thread.sleep(10000L);

    }

    @Then("la page POINT DE VENTE s affiche")
    //Je vérifie que la page "POINT DE VENTE" s'affiche

    public void jeVerifieQueLaPagePointDeVenteSaffiche() throws Exception {
	// The permission button is clicked only when displayed; otherwise a note is printed to
	// standard output and the flow goes on.
	if (genericsMethods.isDisplayed(menuBurger.btnAutorisationPosition)) {
	    genericsMethods.clickElement(menuBurger.btnAutorisationPosition);
	    Thread.sleep(3000L);
	} else {
	    System.out.println("Position Autorisée ");
	}
	// The step passes only if the map button is displayed.
	genericsMethods.isDisplayedElement(menuBurger.btnMapePage);

    }

}
