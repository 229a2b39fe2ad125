package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.application.common.page.generics.ColorEnum;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * Cucumber steps for the Loto Sport pages. Web and mobile paths branch on runContext.isWeb(), and
 * the fields carry values from one step to the next.
 */
public class LotoSport extends PdvaStepDefinition {

	PDVAGenericsMethods genericsMethods;

	protected static Logger logger = Logger.getLogger(LotoSport.class);

	LotoSportPage lotoSportPage;

	private String grilleLabel;

	int typeLotoSport;

	PdvaRunContext runContext;

	private String infoGrille;

	@Then("Pour chaque grille, je vois le logo type de grille")
	public void verifierLogoGrille() throws Exception {
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream()
				.filter(genericsMethods::isDisplayed)
				.collect(Collectors.toList());
		WebElement logoGrille = null;
		for (WebElement grille : grilles) {
			logoGrille = grille.findElement(By.xpath("//*[@data='app-loto-calendar|lt-iconelotoSport']"));
			genericsMethods.isDisplayedElement(logoGrille);
		}
	}

	@Then("Je vois le numero de la grille et la date et l heure de validite")
	public void verifierNumeroEtDateGrille() throws Exception {
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream()
				.filter(genericsMethods::isDisplayed)
				.collect(Collectors.toList());
		WebElement grilleAvecDateFin = null;
		for (WebElement grille : grilles) {
			grilleAvecDateFin = grille.findElement(By.xpath("//*[@data='app-loto-calendar|lt-dateFin']"));
			genericsMethods.isDisplayedElement(grilleAvecDateFin);
			// Parses the text after "fin de valid.", which throws if the marker is absent.
			Date dateFinGrille = DateUtils.convertDateFormatMMDDHHhMM(grille.getText().split("fin de valid.")[1].toString());
			if(dateFinGrille.toString().isEmpty()) {
				throw new Exception("Probleme de le date et l heure de validite");
			}
		}
	}

	@Then("Je vois trois boutons filtres LOTO FOOT, LOTO BASKET , LOTO RUGBY")
	public void voirBoutonsFiltresGrilles() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatFoot);
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatBasket);
		genericsMethods.isDisplayedElement(lotoSportPage.btnResultatRugby);
	}

	@Then("Chaque ligne contient un logo un numero et un rang")
	public void verifierLogoEtRang() throws Exception {
		List<WebElement> grilles = lotoSportPage.listAllLotoSports.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		WebElement logoGrille = null , numeroGrille = null, rangGrille = null;
		for (WebElement grille : grilles) {
			logoGrille = grille.findElement(By.xpath("//*[@data='app-loto-calendar|rr-iconeLotoFoot']"));
			genericsMethods.isDisplayedElement(logoGrille);
			numeroGrille = grille.findElement(By.xpath("//*[@data='app-loto-calendar|rr-dateFin']"));
			genericsMethods.isDisplayedElement(numeroGrille);
			rangGrille =  grille.findElement(By.xpath("//*[@data='app-loto-calendar|rr-rangMsg']"));
			genericsMethods.isDisplayedElement(rangGrille);
		}
	}

	@Then("Je suis sur la page Resultats de la grille")
	public void verifierRedirectionResultatsGrille() throws Exception {
		// Takes the text after "N°", and its first word is the grid number. It throws if either
		// marker is absent from the labels.
		String grilleLabelResultat = lotoSportPage.grilleLabelRes.get(0).getText().split("N°")[1];
		String numerGrilleResultat = grilleLabelResultat.split(" ")[0];
		String grilleDateFinResultat = lotoSportPage.grilleLabelRes.get(1).getText().split("fin de valid.")[1];
		// grilleLabel must already hold the label captured before navigating here. Both the number
		// and the end date must appear in it.
		if (!grilleLabel.contains(numerGrilleResultat) || !grilleLabel.contains(grilleDateFinResultat)) {
			throw new Exception("Erreur sur la page Resultats de la grille");
		}
	}

	@And("Je vois l onglet {string}")
	public void voirOngletGrille(String ongletGrille) throws Exception {
		switch (ongletGrille) {
		case "Prochaines grilles":
			genericsMethods.isDisplayedElement(lotoSportPage.ongletProchainesGrilles);
			break;
		case "Resultats et rapports":
			genericsMethods.isDisplayedElement(lotoSportPage.ongletResultatEtRapport);
			break;
		}
	}
	@Then("L onglet {string} est cliquable")
	public void ongletGrilleActif(String ongletGrille) throws Exception {
		ongletActif(ongletGrille, true);
	}
	private void ongletActif(String ongletGrille, boolean expected) throws Exception {
		WebElement ongletGrilleAVerifier = null;
		switch (ongletGrille) {
		case "Prochaines grilles":
			ongletGrilleAVerifier = lotoSportPage.ongletProchainesGrilles;
			break;
		case "Resultats et rapports":
			ongletGrilleAVerifier = lotoSportPage.ongletResultatEtRapport;
			break;
		}
		((JavascriptExecutor) this.runContext.getDriver()).executeScript("arguments[0].scrollIntoView();", ongletGrilleAVerifier);
		// The tab is scrolled into view before the check. It passes only when displayed and
		// enabled together equal expected.
		genericsMethods.assertEquals(expected, genericsMethods.isDisplayed(ongletGrilleAVerifier) && genericsMethods.isEnabled(ongletGrilleAVerifier));
	}

	@Then("Je vois le bouton filtre {string}")
	public void voirBoutonsFiltreLFGrilles(String ongletGrille) throws Exception {
		switch (ongletGrille) {
		case "Loto Foot":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatFoot);
			break;
		case "Loto Basket":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatBasket);
			break;
		case "Loto Rugby":
			genericsMethods.isDisplayedElement(lotoSportPage.btnResultatRugby);
			break;
		}
	}

	@Then("Je clique sur le filtre {string}")
	public void cliquerBoutonsFiltreLFGrilles(String ongletGrille) throws Exception {
		switch (ongletGrille) {
		case "Loto Foot":
			genericsMethods.clickElement(lotoSportPage.btnResultatFoot);
			break;
		case "Loto Basket":
			genericsMethods.clickElement(lotoSportPage.btnResultatBasket);
			break;
		case "Loto Rugby":
			genericsMethods.clickElement(lotoSportPage.btnResultatRugby);
			break;
		default:
			final String errorMessage = StringUtils.concat("Filtre resultat inconnu, veuillez renseigner l'un des filtes suivants\n", "Loto Foot", " | ", "Loto Basket", " | ", "Loto Rugby");
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(errorMessage), logger);
			break;
		}
		// The 2 s pause runs after every branch, including an unknown filter name reported through
		// the data exception.
		Thread.sleep(2000);
	}

	@Then("Le bouton {string} passe en bleu")
	public void verifierColorFiltreLFGrilles(String ongletGrille) throws Exception {
		WebElement ongletGrilleAVerifier = null;
		switch (ongletGrille) {
		case "LOTO FOOT":
			ongletGrilleAVerifier = lotoSportPage.btnResultatFoot;
			break;
		case "LOTO BASKET":
			ongletGrilleAVerifier = lotoSportPage.btnResultatBasket;
			break;
		case "LOTO RUGBY":
			ongletGrilleAVerifier = lotoSportPage.btnResultatRugby;
			break;
		}

		// Compares the exact rgba string returned by getCssValue, so a different alpha or spacing
		// fails.
		genericsMethods.assertEquals("rgba(0, 63, 252, 1)", ongletGrilleAVerifier.getCssValue("background-color"));
		// A button passes only if it has both the blue background and the "selected" class.
		if(!ongletGrilleAVerifier.getAttribute("class").contains("selected")) {
			throw new Exception("Le bouton n'est pas sélectionné");
		}
	}

	@Then("Dans le bandeau de gauche je vois la section grilles ouvertes a l etat deplie avec la liste des grilles triees par ordre de fin de validite et ma grille selectionnee")
	public void verifierBandeaudeGaucheGrilles() throws Exception {    
		Thread.sleep(3000);
		List<WebElement> listDateFinGrillesLotoFoot = lotoSportPage.listDateFinGrillesLotoFoot;    
		int indexGrilleSelectionnee = 0;
		for(int i = 0;i <listDateFinGrillesLotoFoot.size();i++) {
			if(listDateFinGrillesLotoFoot.get(i).getText().equals(infoGrille)) {
				indexGrilleSelectionnee= i;        
			}
		}
		// The order check covers only the grids up to and including the selected one. If
		// infoGrille matches nothing, the index stays 0 and only the first date is checked. If it
		// matches several entries, the last match wins.
		listDateFinGrillesLotoFoot = listDateFinGrillesLotoFoot.subList(0, indexGrilleSelectionnee+1);
		verifierDatesOrdonnees(listDateFinGrillesLotoFoot);
	}

	@And("Dans le bandeau la section prochaine grille a l etat plie")
	public void verifiersectionProchainesGrillesPlie() throws Exception {
		// The "accordion__button--active" class marks an expanded section, so its presence fails
		// the collapsed check.
		if(lotoSportPage.sectionProchainesGrilles.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	@And("Je peux utiliser les chevrons pour plier / deplier chaque section")
	public void verifierChevronsSectionGrillesPlie() throws Exception {

		// Each helper clicks one section header and then requires the other header not to be
		// active. The two calls check the pair in both directions.
		verifiersectionProchainesGrillesPlier();
		verifiersectionGrillesOuvertesPlier();

	}

	@And("Je ne clique pas sur au moins sur une case d un match de la grille")
	public void createIncompleteGrille() throws Exception {
		clearGrilleLotoSport();

		// nextInt(1, tailleGrille) needs a size of at least 2, otherwise it throws
		// IllegalArgumentException. With 15 matches it fills between 1 and 14.
		final int tailleGrille = getGridSize();
		// borne haute exclusive : au moins un match reste sans pronostic
		final int randomPronos = ThreadLocalRandom.current().nextInt(1, tailleGrille);
		logger.info("Random N pronostics NON selectionnés => " + randomPronos);
		remplirNCasesLotoAffichee(randomPronos);
	}

	/**
	 * @return {int} la taille de la grille affichee a l'ecran. <br>
	 * Comparer la taille de la liste d'element WebElement composee de 2 ou 3 grilles avec la liste d'elements 'a gauche' possedant des leftOutcomes
	 * @throws Exception Exception
	 */
	private int getGridSize() throws Exception {
		int returnValue;

		final int nbGrids = lotoSportPage.listGrillesLS.size();
		if(this.runContext.isWeb()) {
			if (nbGrids == 0) {
				logger.error("Il n'a pas été possible de récuperer le nombre de grille(s)");
				throw new Exception("Impossible de poursuivre le test!");
			} else {            
				// Integer division: 45 left outcomes across 3 grids gives 15 matches per grid. Any
				// remainder is dropped.
				returnValue = lotoSportPage.lotoEventLeftOutcomes.size()/nbGrids;
			}
		}else {
			// On mobile the whole outcome list is taken as a single grid, with no division.
			returnValue = lotoSportPage.lotoEventLeftOutcomes.size();
		}
		return returnValue;
	}

	/**
	 * Errors are only logged and not rethrown, so the calling step carries on after a partial
	 * fill.
	 */
	private void remplirGrilleIncomplete(int positionFirstElement ) {
		try {
			ImpIncompleteGrilles(positionFirstElement);
		} catch (Exception e) {
			logger.error(e.getMessage());    
		}
	}

	private void ImpIncompleteGrilles(int positionFirstElement) throws Exception {
		int tailleGrille  ;
		tailleGrille = getGridSize();
		// Fills randomPronos consecutive outcomes starting at positionFirstElement. For example,
		// start 15 with 3 picks clicks indices 15, 16 and 17. Start plus picks must stay within
		// lotoEventLeftOutcomes.
		int randomPronos = ThreadLocalRandom.current().nextInt(1, tailleGrille);
		logger.info("Random N pronostics selectionnes => " + randomPronos);

		int max = randomPronos + positionFirstElement;

		for (int i = positionFirstElement; i < max; i++) {
			scrollIfNeedAndClick(lotoSportPage.lotoEventLeftOutcomes.get(i),i);
		}
	}



	/**
	 * Clicks the Prochaines grilles header, then expects Grilles ouvertes to be collapsed.
	 */
	private void verifiersectionGrillesOuvertesPlier() throws Exception {
		genericsMethods.clickElement(lotoSportPage.sectionProchainesGrilles);
		if(lotoSportPage.sectionGrillesOuvertes.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	/**
	 * Clicks the Grilles ouvertes header, then expects Prochaines grilles to be collapsed.
	 */
	private void verifiersectionProchainesGrillesPlier() throws Exception  {
		genericsMethods.clickElement(lotoSportPage.sectionGrillesOuvertes);
		if(lotoSportPage.sectionProchainesGrilles.getAttribute("class").contains("accordion__button--active")) {
			throw new Exception("La section prochaine grille n'est pas à l'état plié");
		}
	}

	@Then("Je vois le placeholder {string}")
	public void voirEmptyMsgGrilles(String labelKey) throws Exception {
		checkPlaceholder(lotoSportPage.consigneAucuneGrilleOuverte, labelKey);
	}

	@Then("Je vois les placeholders {string} et {string}")
	public void voirEmptyMsgGrilles(String labelKeyInfo, String labelKeyConsigne) throws Exception {

		checkPlaceholder(lotoSportPage.infoAucuneGrilleOuverte, labelKeyInfo);
		checkPlaceholder(lotoSportPage.consigneAucuneGrilleOuverte, labelKeyConsigne);
		genericsMethods.isDisplayedElement(lotoSportPage.imageAucuneGrilleOuverte);
	}

	private void checkPlaceholder(WebElement element, String labelKey) throws Exception  {
		genericsMethods.isDisplayedElement(element);
		// Both sides are upper-cased, so case is ignored. Only the page text passes through
		// formatNoSpecialQuote.
		genericsMethods.assertEquals(StringUtils.formatNoSpecialQuote(element.getText()).toUpperCase(), runContext.getPropertyValue(labelKey).toUpperCase());
	}

	@And("Je vois les resultats des matchs 1, N ou 2 ou mention Gagnant en vert")
	public void voirResultatsMatchs() throws Exception { 
		Thread.sleep(1000);
		List<WebElement> teamsResultat = lotoSportPage.listEquipe1;
		int max = teamsResultat.size();
		for (int i  = 0; i < max; i++) {
			final WebElement outcome1Res;
			final WebElement outcomeNRes;
			final WebElement outcome2Res;
			if(this.runContext.isWeb()) {
				// On web the match row is the parent of the team element. On mobile the three
				// result lists are read at the same index i, so they must line up with
				// listEquipe1.
				WebElement matchInfo = teamsResultat.get(i).findElement(By.xpath("./.."));
				outcome1Res = matchInfo.findElement(By.xpath("//*[@data='app-grid-outcomes|lt-outcome1Res']//input"));
				outcomeNRes = matchInfo.findElement(By.xpath("//*[@data='app-grid-outcomes|lt-outcomeNRes']//input"));
				outcome2Res = matchInfo.findElement(By.xpath("//*[@data='app-grid-outcomes|lt-outcome2Res']//input"));
			}else {
				outcome1Res = lotoSportPage.listResultatsEquipe1.get(i);
				outcomeNRes = lotoSportPage.listResultatsNul.get(i);
				outcome2Res = lotoSportPage.listResultatsEquipe2.get(i);
			}

			// The match fails only when none of the three outcomes 1, N or 2 is marked as winning.
			if (!isCaseGagnante(outcome1Res) && !isCaseGagnante(outcomeNRes) && !isCaseGagnante(outcome2Res)){
				throw new Exception("Je ne vois pas les resultats des matchs 1, N ou 2 ou mention Gagnant en vert");
			}

		}
	}

	private boolean isCaseGagnante(final WebElement outcomeRes) throws Exception {
		/** Web version compare the expected background-color via {@link WebElement#getCssValue(String)} <br>
		 * Mobile version checks that the outcome is shown in green
		 */
		final boolean isWinner;
		if(this.runContext.isWeb()) {
			// On web the outcome must be displayed and have exactly this green background.
			isWinner = genericsMethods.isDisplayed(outcomeRes) && outcomeRes.getCssValue("background-color").equals("rgba(105, 215, 60, 1)");
		} else {
			isWinner = genericsMethods.isSpecifiedColor(outcomeRes, true, false, ColorEnum.Green);
		}
		return isWinner;
	}

	@And("Je vois le rapport avec nombre, gains et date de paiement")
	public void verifierRapport() throws Exception {
		genericsMethods.sleepUntilVisible(this.runContext, lotoSportPage.listNombreCasesGagnate.get(0));
		// Sizes 12 and 15 need a scroll to reach the payment message, while 7 and 8 do not.
		if(typeLotoSport > 8) {
			if(this.runContext.isWeb()) {
				genericsMethods.scrollToSpecificElement(lotoSportPage.msgPaiementRes,this.runContext.getDriver());
			} else {
				genericsMethods.scrollDown(runContext.getDriver());
			}
			Thread.sleep(1000);
		}
		if(lotoSportPage.listNombreCasesGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Rapport");
		}
		if(lotoSportPage.listNombreGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Nbre de gagnants");
		}
		if(lotoSportPage.listMontantGagnate.isEmpty()) {
			throw new Exception("Problème au niveau de Montant Gagnate");
		}
		genericsMethods.scrollDownUntilElementDisplayed(lotoSportPage.msgPaiementRes, this.runContext.getDriver());
		genericsMethods.isDisplayedElement(lotoSportPage.msgPaiementRes);
	}

	@When("Je clique sur une grille {string} {int} dans le page Resultats et Rapports")
	public void  cliqueSurGrilleResultatsEtRapports(String typeLotoSport, int typeGrille) throws Exception {
		Thread.sleep(1000);
		switch (typeLotoSport) {	
		case "Loto Foot":
			cliqueSurLotoFootResultatsEtRapports(typeGrille);
			break;
		case "Loto Basket":
			cliqueSurLotoBasketResultatsEtRapports(typeGrille);
			break;
		case "Loto Rugby":
			cliqueSurLotoRugbyResultatsEtRapports(typeGrille);
			break;
		case "Autre Sport":
			cliqueSurAutreSportResultatsEtRapports(typeGrille);
			break;
		default:
			throw new Exception("Please set the correct type of grille");
		}
		/**
		 * Here we store the correct grid type for a next step use
		 */
		this.typeLotoSport = typeGrille;
	}

	/**
	 * Only sizes 7, 8, 12 and 15 are handled. Any other value clicks nothing.
	 */
	private void cliqueSurLotoFootResultatsEtRapports(int type) throws Exception {
		switch (type) {
		case 7:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot7);
			genericsMethods.clickElement(lotoSportPage.lotoFoot7);
			break;
		case 8:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot8);
			genericsMethods.clickElement(lotoSportPage.lotoFoot8);
			break;
		case 12:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot12);
			genericsMethods.clickElement(lotoSportPage.lotoFoot12);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatFoot, lotoSportPage.btnResultatFoot15);
			genericsMethods.clickElement(lotoSportPage.lotoFoot15);
			break;
		}
	}

	/**
	 * Rugby handles sizes 7 and 15 only. Other values click nothing.
	 */
	private void cliqueSurLotoRugbyResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7:
			viewListAfterApplyFilter(lotoSportPage.btnResultatRugby, lotoSportPage.btnResultatRugby7);
			genericsMethods.clickElement(lotoSportPage.lotoRugby7);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatRugby, lotoSportPage.btnResultatRugby15);
			genericsMethods.clickElement(lotoSportPage.lotoRugby15);
			break;
		}
	}

	/**
	 * Basket handles sizes 7 and 15 only. Other values click nothing.
	 */
	private void cliqueSurLotoBasketResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7 :
			viewListAfterApplyFilter(lotoSportPage.btnResultatBasket, lotoSportPage.btnResultatBasket7);
			genericsMethods.clickElement(lotoSportPage.lotoBasket7);
			break;
		case 15:
			viewListAfterApplyFilter(lotoSportPage.btnResultatBasket, lotoSportPage.btnResultatBasket15);
			genericsMethods.clickElement(lotoSportPage.lotoBasket15);
			break;
		}
	}

	/**
	 * Applies the first filter without reporting. The first displayed grid of the two is clicked.
	 * If neither is shown, the second filter is applied with reporting, and its grid is clicked if
	 * it then appears.
	 */
	private void selectAS(WebElement firsASfilter, WebElement firstAS, WebElement secondASfilter, WebElement secondAS) throws Exception {
		handleFilterGridType(firsASfilter, false);
		Optional<WebElement> grid = Stream.of(firstAS, secondAS).filter(genericsMethods::isDisplayed).findFirst();
		if(grid.isPresent()) {
			genericsMethods.clickElement(grid.get());
		} else {
			handleFilterGridType(secondASfilter, true);
			if(genericsMethods.isDisplayed(secondAS)) {
				genericsMethods.clickElement(secondAS);
			}
		}
	}

	private void cliqueSurAutreSportResultatsEtRapports(int type) throws Exception{
		switch (type) {
		case 7:
			// Autre Sport tries the Rugby filter first and falls back to Basket.
			selectAS(lotoSportPage.btnResultatRugby7, lotoSportPage.lotoRugby7, lotoSportPage.btnResultatBasket7, lotoSportPage.lotoBasket7);
			break;
		case 15:
			selectAS(lotoSportPage.btnResultatRugby15, lotoSportPage.lotoRugby15, lotoSportPage.btnResultatBasket15, lotoSportPage.lotoBasket15);
			break;
		}
	}

	/**
	 * On web the sport button filters the list. On mobile the size option in the filter panel is
	 * used. Either way, a fixed 2 s pause follows.
	 */
	private void viewListAfterApplyFilter(final WebElement webFilter, final WebElement appFilter) throws Exception {
		if(this.runContext.isWeb()) {
			genericsMethods.clickElement(webFilter);
		} else {
			filterGridType(appFilter);
		}
		Thread.sleep(2000);
	}

	private void filterGridType(final WebElement appFilter) throws Exception {
		handleFilterGridType(appFilter, true);
	}

	/**
	 * Opens the filter panel and scrolls once if the option is hidden. If it is still hidden, the
	 * panel is validated with nothing chosen, and a data exception is reported only when
	 * logExceptionIfOccured is true. Otherwise the option is chosen and then validated.
	 */
	private void handleFilterGridType(final WebElement appFilter, boolean logExceptionIfOccured) throws Exception {
		genericsMethods.clickElement(lotoSportPage.btnFiltreType);
		if(!genericsMethods.isDisplayed(appFilter)) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
		}

		if(!genericsMethods.isDisplayed(appFilter)) {
			genericsMethods.clickElement(lotoSportPage.btnFiltreResultatValider);
			if(logExceptionIfOccured) {
				genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("Il n'y a aucune grille resultée disponible pour ce type"), logger);
			}
		} else {
			genericsMethods.clickElement(appFilter);	
			genericsMethods.clickElement(lotoSportPage.btnFiltreResultatValider);
		}
	}
}
