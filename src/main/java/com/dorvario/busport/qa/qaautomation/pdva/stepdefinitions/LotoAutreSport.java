/*
 * Cucumber step definitions that drive and check the sports-lottery grid screens through the
 * element lists exposed by LotoSportPage, using PDVAGenericsMethods for clicks, visibility checks
 * and assertions. The page objects and the helper are built once per instance from the shared run
 * context's driver, so each step reads the element lists from whatever screen the previous steps
 * left open. Most check steps first test that a list is non-empty, then inspect only its first
 * element or a fixed index. On an empty list they log one of the message constants and throw an
 * Exception, which fails the scenario. Fixed Thread.sleep pauses separate actions from the reads
 * that follow them.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;

import io.cucumber.core.logging.Logger;
import io.cucumber.core.logging.LoggerFactory;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;

import org.openqa.selenium.WebElement;

/**
 * Extends PdvaStepDefinition, whose constructor receives the same run context; this class keeps
 * its own reference for the driver in swipes and for assertTrue.
 */
public class LotoAutreSport extends PdvaStepDefinition {
	/**
	 * Messages for logger.error or exception text; where a bare Exception is thrown after logging,
	 * the log line is the only record of why the step failed.
	 */
	private static final String ERREUR_AU_NIVEAU_DE_LA_GRILLE = "Erreur au niveau de la grille";
	private static final String LE_BOUTON_PLUS_EST_PRESENT = "Le bouton + est présent";
	private static final String AUCUN_BOUTON_STAT_AFFICHE = "Aucun bouton stat affiché";
	private static final String LE_BOUTON_DUPLIQUER_EST_PRESENT = "Le bouton dupliquer est présent";
	private static final String PROBLEME_AFFICHAGE_DATES_OU_LOGOS = "Problème d'affichage des dates ou des logos";
	private static final String FIN_DE_VALID = "fin de valid.";
	private static final String PROBLEME_AU_NIVEAU_DE_LA_STEP = "Problème au niveau de la step";

	/**
	 * Shared by every step; it is built from the run context, so its clicks and assertions act on
	 * the same driver session as the page objects.
	 */
	PDVAGenericsMethods genericsMethods;

	ParisOuvertsPage parisOuvertsPage;
	MesQrCodesPage qrCodesPages;
	LotoSportPage lotoSportPage;

	/**
	 * Static, so one logger serves every instance of these steps.
	 */
	protected static Logger logger = LoggerFactory.getLogger(LotoAutreSport.class);
	private PdvaRunContext runContext;

	/**
	 * The superclass is set up first, then each page object is built from runContext.getDriver();
	 * an exception from any constructor stops Cucumber from creating this step class.
	 */
	public LotoAutreSport(PdvaRunContext runContext) throws Exception {
		super(runContext); 
		this.runContext = runContext;
		this.lotoSportPage = new LotoSportPage(runContext.getDriver());
		this.parisOuvertsPage = new ParisOuvertsPage(runContext.getDriver());
		this.genericsMethods = new PDVAGenericsMethods(runContext);
	}

	@And("je vois un boutton stats pour chaque match de la liste")
	public void bouttonStatsMatch() throws Exception {
		// Compares counts only, without pairing buttons to rows: 14 match positions and 14 stats
		// buttons pass, while 14 and 13 log and throw.
		if(lotoSportPage.matchPositionTextView.size() != lotoSportPage.eventStats.size()) {
			logger.error(AUCUN_BOUTON_STAT_AFFICHE);
			throw new Exception();
		}
		// The one-second pause runs only when the counts match.
		Thread.sleep(1000);
	}

	@And("Le nombre des grilles actives est inferieur a huit")
	public void grilleActivesInfAHuit() throws Exception {
		// Existing grids are removed before the four creation clicks below, so the final count
		// depends on what the clearing leaves.
		clearGrilleLotoSport();
		for (int i=0; i<4; i++) {
			genericsMethods.clickElement(lotoSportPage.createPageGrille);
			Thread.sleep(500);
		}
	}

	private void clearGrilleLotoSport() throws Exception {
		// delete existing grilles
		for(WebElement grille: lotoSportPage.listGrillesLS) {
			genericsMethods.clickElement(lotoSportPage.deleteButton);
			Thread.sleep(1000);
		}
	}

	@And("Le nombre des grilles actives est a huit")
	public void grilleActivesAHuit() throws Exception {
		clearGrilleLotoSport();
		// Clears first, then makes seven creation clicks through creerGrilles.
		creerGrilles(7);
	}

	private void creerGrilles(int nombreGrille) throws Exception {
		// A count of zero or less makes no clicks; each click is followed by a one-second pause.
		for (int i=0; i<nombreGrille; i++) {
			genericsMethods.clickElement(lotoSportPage.createPageGrille);
			Thread.sleep(1000);
		}
	}

	@And("je n ai plus le bouton +")
	public void bouttonPlusAbsent() throws Exception {
		// Passes only when isDisplayed reports the create button as not shown.
		if(genericsMethods.isDisplayed(lotoSportPage.createPageGrille)) {
			logger.error(LE_BOUTON_PLUS_EST_PRESENT);
			throw new Exception();
		}
	}

	@And("Je cree une nouvelle grille vierge")
	public void creeNouvelleGrille() throws Exception {
		genericsMethods.clickElement(lotoSportPage.createPageGrille);
	}

	@And("Je swipe\u00a0de gauche a droite")
	public void swipeGaucheDroite() throws Exception {
		// One swipe, with the driver passed explicitly from the run context.
		genericsMethods.swipeLeft(1, runContext.getDriver());
	}

	@And("je clique sur la croix dans le header")
	public void clickCroix() throws Exception {
		// Closes the BetRadar webview, then waits 500 ms before the next step reads the screen.
		genericsMethods.clickElement(lotoSportPage.betRadarCloseButton);
		Thread.sleep(500);
	}

	@And("la Webview BetRadar se ferme")
	public void fermerBetRadar() throws Exception {
		genericsMethods.isDisplayed(lotoSportPage.betRadarCloseButton);
		Thread.sleep(500);
	}

	@And("Je\u00a0vois une nouvelle grille creee avec les memes cases cochees que precedemment")
	public void nouvelleGrille() throws Exception {
		// Requires more than four left outcomes (at least five), though only indexes 0 to 2 are
		// then inspected; four or fewer log the grid error and throw.
		if(lotoSportPage.lotoEventLeftOutcomes.size()>4) {
			for (int i=0; i<3; i++) {
				genericsMethods.isSelected(lotoSportPage.lotoEventLeftOutcomes.get(i));
			}
		} else {
			logger.error(ERREUR_AU_NIVEAU_DE_LA_GRILLE);
			throw new Exception();
		}
	}

	@And("je suis sur une WebView BetRadar d un match d une grille")
	public void BetRadar() throws Exception {
		// Opens the stats of the first match, waits one second, then checks the BetRadar title.
		// With no stats buttons it only logs and does not throw, so the step passes.
		if(lotoSportPage.eventStats.size() > 0) {
			genericsMethods.clickElement(lotoSportPage.eventStats.get(0));
			Thread.sleep(1000);
			genericsMethods.isDisplayedElement(lotoSportPage.betRadarTitle);
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
		}
	}

	@And("je reviens sur la grille en question")
	public void closeBetRadar() throws Exception {
		Thread.sleep(500);
		// The visible delete button is the sign that the grid screen is back.
		genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
	}

	@And("Cette grille est incomplete")
	public void remplirGrilleManuellement() throws Exception {
		// Same size guard as nouvelleGrille; among the first three left outcomes, only those not
		// already selected are clicked, so ticked boxes are not clicked again.
		if(lotoSportPage.lotoEventLeftOutcomes.size()>4) {
			for (int i=0; i<3; i++) {
				if(!lotoSportPage.lotoEventLeftOutcomes.get(i).isSelected())
					genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(i));
			}
		} else {
			logger.error(ERREUR_AU_NIVEAU_DE_LA_GRILLE);
			throw new Exception();
		}
	}

	@And("je vois les onglets Grilles ouvertes et Resultats et rapports")
	public void affichGrilleOuverte() throws Exception {
		Thread.sleep(500);
		// Checks three tabs, including the estimator tab that the step text does not name.
		genericsMethods.isDisplayedElement(lotoSportPage.ongletGrillesOuvertes);
		genericsMethods.isDisplayedElement(lotoSportPage.ongletResultatRapport);
		genericsMethods.isDisplayedElement(lotoSportPage.ongletEstimateurRapports);
	}

	@And("l onglet Grilles ouvertes est actif")
	public void affichGrilleOuverteActif() throws Exception {
		// The selection state is passed to assertTrue together with the run context.
		genericsMethods.assertTrue(runContext, genericsMethods.isSelected(lotoSportPage.ongletGrillesOuvertes));
	}

	@And("il y a un bouton pour chaque grille ouverte \\(Logo, id, date de fin)")
	public void affichGrilleOuverteLogoDate() throws Exception {
		Thread.sleep(500);

		// Every logo must be displayed and every date label must contain the "fin de valid." text.
		for(WebElement item:lotoSportPage.listLogoGrille) {
			genericsMethods.isDisplayedElement(item);
		}

		for(WebElement item: lotoSportPage.listlibelleDate) {
			genericsMethods.isContains(item,FIN_DE_VALID);
		}
		genericsMethods.isDisplayedElement(lotoSportPage.numeroGrille);

		// Expected grid count is row elements minus title elements, minus one more when the "voir
		// mes grilles en cours" button shows. Example: 6 rows, 2 titles, button visible gives 3;
		// the logo list and the date list must then both hold exactly 3 elements, or the step logs
		// and throws.
		int nombreGrilles = lotoSportPage.listLigneGrille.size() - lotoSportPage.listTitres.size();
		// Si le bouton "voir mes grilles en cours" est affiché, on décrémente
		if(genericsMethods.isDisplayed(lotoSportPage.btnVoirMesGrillesEnCours)) {
			nombreGrilles--;
		}

		if(nombreGrilles != lotoSportPage.listLogoGrille.size() || nombreGrilles != lotoSportPage.listlibelleDate.size()) {
			logger.error(PROBLEME_AFFICHAGE_DATES_OU_LOGOS);
			throw new Exception();
		}
	}

	@And("l onglet Resultats et Rapports est cliquable")
	public void ongletsResultatRapports() throws Exception {
		Thread.sleep(500);
		// The click is the whole check; the step fails only if clickElement throws.
		genericsMethods.clickElement(lotoSportPage.ongletResultatRapport);
	}

	@And("Je suis sur la page Loto-Foot")
	public void pageLotoFoot() throws Exception {
		Thread.sleep(500);
		// The open-grids title is what identifies the page.
		genericsMethods.isDisplayedElement(lotoSportPage.titleGrilleOuvertes);
	}

	@And("il y a la mention {string} dans le bouton Loto-Foot-15")
	public void superPactole(String supactole) throws Exception {
		// The step parameter must equal the first pactole element's text exactly as getText
		// returns it; no trimming or case folding is applied.
		if(lotoSportPage.pactoleValueGrilles.size() >0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.pactoleValueGrilles.get(0));
			genericsMethods.assertEquals(supactole, lotoSportPage.pactoleValueGrilles.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Il y a une grille loto-rugby-7 ou loto-basket-7 disponible avec un pactole >= 10000")
	public void LotoRugbyBasket() throws Exception {
		// Index 3 is the fourth pactole element, so at least four must exist; only its visibility
		// is checked.
		if(lotoSportPage.pactoleValueGrilles.size() >3) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.pactoleValueGrilles.get(3));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Je vois le bouton loto-rugby-7 ou loto-basket-7 avec le message PACTOLE XX en gras")
	public void LotoRugbyBasketPactol() throws Exception {
		// Same guard and check as LotoRugbyBasket.
		if(lotoSportPage.pactoleValueGrilles.size() >3) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.pactoleValueGrilles.get(3));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Je vois les repartition des enjeux sur tous les Matchs")
	public void repartitionEnjeux() throws Exception {
		// All three percentage lists must be non-empty; only the first element of each is checked
		// for display.
		if(lotoSportPage.centerPercents.size() > 0 && lotoSportPage.leftPercents.size() > 0 && lotoSportPage.rightPercents.size() > 0) {
			Thread.sleep(500);			
			genericsMethods.isDisplayedElement(lotoSportPage.centerPercents.get(0));
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
			genericsMethods.isDisplayedElement((lotoSportPage.rightPercents.get(0)));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour l equipe-1 , le pourcentage est ferre a gauche")
	public void percentEquipe1() throws Exception {
		// Only the first left percentage's visibility is checked.
		if(lotoSportPage.leftPercents.size() > 0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour l equipe-2 , le pourcentage est ferre a droite")
	public void percentEquipe2() throws Exception {
		// Only the first right percentage's visibility is checked.
		if(lotoSportPage.rightPercents.size() > 0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.rightPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match nul ,le pourcentage est ferre a gauche ,en dessous de la case-N")
	public void percentEquipeN() throws Exception {
		// Only the first centre percentage's visibility is checked.
		if(lotoSportPage.centerPercents.size()> 0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.centerPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le %Equipe1 > %Nul & %Equipe2")
	public void	matchEquipe() throws Exception {
		// Checks the first left percentage's visibility; no percentages are compared.
		if(lotoSportPage.leftPercents.size() >0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le %Equipe2 > %Nul & %Equipe1")
	public void	matchEquipe2() throws Exception {
		// Same check as matchEquipe; the two steps differ only in their text.
		if(lotoSportPage.leftPercents.size() >0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le %Equipe1 & %Nul= {string}\u00a0 & %Equipe2= {string}")
	public void	matchEquipe2(String	 nulPercent, String	 equipe2) throws Exception {
		if(lotoSportPage.centerPercents.size() >0 && lotoSportPage.rightPercents.size()>0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.rightPercents.get(0));
			genericsMethods.assertEquals(nulPercent, lotoSportPage.centerPercents.get(0).getText());
			genericsMethods.assertEquals(equipe2, lotoSportPage.rightPercents.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le %Equipe2 & %Nul= {string}\u00a0 & %Equipe1= {string}")
	public void	matchEquipeNul(String	 nulPercent, String	 equipe1) throws Exception {
		if(lotoSportPage.centerPercents.size() >0 &&  lotoSportPage.leftPercents.size()>0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
			genericsMethods.assertEquals(nulPercent, lotoSportPage.centerPercents.get(0).getText());
			genericsMethods.assertEquals(equipe1, lotoSportPage.leftPercents.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le %Equipe1 & %Equipe2= {string}\u00a0 & %Nul= {string}")
	public void	matchEquipe2Nul(String	 equipe2, String	 nulPercent) throws Exception {
		if(lotoSportPage.centerPercents.size() >0 &&  lotoSportPage.rightPercents.size()>0) {
			Thread.sleep(500);
			genericsMethods.isDisplayedElement(lotoSportPage.rightPercents.get(0));
			genericsMethods.assertEquals(nulPercent, lotoSportPage.centerPercents.get(0).getText());
			genericsMethods.assertEquals(equipe2, lotoSportPage.rightPercents.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("La couleur du trait de l equipe-1 s affiche en bleu fonce")		
	public void traitEquipe1() throws  Exception {
		Thread.sleep(500);

		if(lotoSportPage.leftProgressBar.size()>0) {
			genericsMethods.isDisplayedElement(lotoSportPage.leftProgressBar.get(0));
			// The background colour int is compared as a string with "0": 0 passes, any other
			// value fails, and the value is logged only after the assertion.
			int bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.leftProgressBar.get(0));
			genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
			logger.info("Blue Color value = "+bg);
			Thread.sleep(1000);

		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("La couleur du trait de l equipe-2 s affiche en bleu fonce")		
	public void traitEquipe2() throws  Exception {
		// Delegates to the shared right-bar check with "0".
		checkTraitEquipeByBackground("0");
	}

	@And("La couleur du trait de Equipe1 & Nul s affichent en bleu fonce")		
	public void traitEquipe1couleurFonce() throws  Exception {
		Thread.sleep(500);

		if(lotoSportPage.centerPercents.size()>0) {
			// Checks only that the first centre percentage is visible.
			genericsMethods.isDisplayedElement(lotoSportPage.centerPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("La taille des lignes au dessus de chaque oppenent s adaptent en fonction des pourcentages")		
	public void tailleLigne() throws  Exception {
		Thread.sleep(500);

		if(lotoSportPage.rightProgressBar.size()>0) {
			// Checks only that the first right progress bar is visible.
			genericsMethods.isDisplayedElement(lotoSportPage.rightProgressBar.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}	
	}

	@And("Les traits de nul & l equipe-2 s affichent en bleu clair")		
	public void traitEquipe2CouleurClaire() throws  Exception {
		// Same call as traitEquipe2 and traitEquipe2CouleurFonce.
		checkTraitEquipeByBackground("0");
	}

	
	/**
	 * Checks that the first right progress bar is visible, reads its background colour as an int
	 * and compares String.valueOf of it with backgroundColor; every caller shown passes "0". With
	 * no right bar it logs and throws.
	 */
	private void checkTraitEquipeByBackground(String backgroundColor) throws Exception {
		Thread.sleep(500);

		if(lotoSportPage.rightProgressBar.size()>0) {
			genericsMethods.isDisplayedElement(lotoSportPage.rightProgressBar.get(0));

			int bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.rightProgressBar.get(0));
			genericsMethods.assertEquals(String.valueOf(bg), backgroundColor);
			logger.info("Blue Color value = "+bg);
			Thread.sleep(1000);

		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}
	@And("Les traits de nul & l equipe-2 s affichent en bleu fonce")		
	public void traitEquipe2CouleurFonce() throws  Exception {
		checkTraitEquipeByBackground("0");
	}

	@And("{string} s affiche au dessous de l equipe-1")		
	public void pourcentageEquipe1(String pourcentage) throws  Exception {	

		Thread.sleep(500);

		if(lotoSportPage.leftPercents.size()>0) {
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
			// The first left percentage must display and its text must equal the step parameter
			// exactly.
			genericsMethods.assertEquals(pourcentage, lotoSportPage.leftPercents.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("{string} s affiche au dessous de NUL")		
	public void traitNul(String pourcentage) throws  Exception {	

		Thread.sleep(500);

		// Both lists must be non-empty; visibility is checked on the first left element, the text
		// on the first centre element.
		if(lotoSportPage.leftPercents.size()>0 && lotoSportPage.centerPercents.size()>0 ) {
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
			genericsMethods.assertEquals(pourcentage, lotoSportPage.centerPercents.get(0).getText());
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Pour un match X\u00a0le % Nul > % Equipe1 & %Equipe2")		
	public void nulEquipe12() throws  Exception {	
		Thread.sleep(500);

		if(lotoSportPage.leftPercents.size()>0) {
			// Checks only that the first left percentage is visible.
			genericsMethods.isDisplayedElement(lotoSportPage.leftPercents.get(0));
		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("La couleur du trait de Nul s affiche en bleu fonce")		
	public void traitNulCouleur() throws  Exception {	

		Thread.sleep(500);

		if(lotoSportPage.centerPercents.size()>0 ) {
			genericsMethods.isDisplayedElement(lotoSportPage.centerPercents.get(0));

			int bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.centerPercents.get(0));
			// Compares the int values directly here, while traitEquipe1 compares their string
			// forms.
			genericsMethods.assertEquals(bg, 0);
			logger.info("Blue Color value = "+bg);
			Thread.sleep(1000);

		} else {
			logger.error(PROBLEME_AU_NIVEAU_DE_LA_STEP);
			throw new Exception();
		}
	}

	@And("Les traits de l equipe-1 & l equipe-2 s affichent en bleu clair")		
	public void traitEquipe1CouleurClaire() throws  Exception {	

		Thread.sleep(500);

		// Reads the colour of the first right percentage element rather than a progress bar, and
		// puts the message in the thrown exception instead of the log.
		if(lotoSportPage.rightPercents.size()>0 ) {
			genericsMethods.isDisplayedElement(lotoSportPage.rightPercents.get(0));

			int bg= genericsMethods.getBackGroundColorOfElement(lotoSportPage.rightPercents.get(0));
			genericsMethods.assertEquals(bg, 0);
			logger.info("Blue Color value = "+bg);
			Thread.sleep(1000);

		} else {
			throw new Exception(PROBLEME_AU_NIVEAU_DE_LA_STEP);
		}
	}

	@Then("Le boutton Dupliquer disparait car nous avons une limite a huit grilles simultanees")
	public void verifierBoutonDupliquer() throws Exception {
		// Throws with the message when the duplicate button is visible; otherwise the step passes.
		if(genericsMethods.isDisplayed(lotoSportPage.duplicateButton)) {
			throw new Exception(LE_BOUTON_DUPLIQUER_EST_PRESENT);
		}
	}

}
