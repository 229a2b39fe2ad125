/*
 * Cucumber steps that open the legal-notices entry from the burger menu, then check the page title
 * and compare three paragraphs with fixed expected texts.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MenuBurgerPage;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

/**
 * Does not extend PdvaStepDefinition; it builds its page object and helper directly from the run
 * context.
 */
public class MentionsLegales {
	
	PDVAGenericsMethods genericsMethods;
	MenuBurgerPage menuBurger;
	/**
	 * Expected texts are compared for exact equality, so any change in wording or accents on
	 * screen fails the step.
	 */
	private static final String MentionsLegaleP1 = "EDITEUR :";
	private static final String MentionsLegaleP3 = "HÉBERGEUR :";
	private static final String MentionsLegaleP4 = "ParionsSport Point de Vente, préparez et simulez vos paris sportifs !";
	PdvaRunContext runContext;

	public MentionsLegales(PdvaRunContext runContext) {
		this.runContext = runContext;
		this.menuBurger= new MenuBurgerPage(runContext.getDriver());
		this.genericsMethods = new PDVAGenericsMethods(runContext);
	}
	
	@When("Je clique sur l onglet Mentions Legales et reglements")
	public void jeCliqueMentionsLegales() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuMentionsLegales);
	
		// A fixed two-second wait after the click, before the Then step reads the page.
		Thread.sleep(2000);
	}

	@Then("la page Mentions Legales et reglements s affiche")
	public void jeVerifieQueLaPageMentionsLegalesSaffiche() throws Exception {
		genericsMethods.isDisplayedElement(menuBurger.pageMentionsLegalesTitre);		
		String text =genericsMethods.getText( menuBurger.pageMentionsLegalesP1);
		// Expected value first, on-screen text second; the same order is used for all three
		// paragraphs.
		genericsMethods.assertEquals(MentionsLegaleP1, text);
		text =genericsMethods.getText( menuBurger.pageMentionsLegalesP3);
		genericsMethods.assertEquals(MentionsLegaleP3, text);

		text =genericsMethods.getText( menuBurger.pageMentionsLegalesP4);
		genericsMethods.assertEquals(MentionsLegaleP4, text);
	}

}
