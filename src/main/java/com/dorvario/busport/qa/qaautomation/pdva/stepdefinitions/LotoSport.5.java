package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.application.common.page.generics.ColorEnum;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class LotoSport extends PdvaStepDefinition  {

	PDVAGenericsMethods genericsMethods;
	
	protected static Logger logger = Logger.getLogger(LotoSport.class);
	
	LotoSportPage lotoSportPage;
	
	int bg = 0;
	int typeLotoSport;
	PdvaRunContext runContext;
	private int nbMatchs;
	
	private boolean isAvailableGrid;

	private Double pactoleValue;

	@When("Il y a une grille {string} ouverte a la vente")
	public void checkGrid(String typeLotoSport) throws Exception {
		boolean isGrilleAvailable = false;
		
		switch (typeLotoSport) {
		case "Loto Foot":
			// True as soon as any one of the four grids is displayed.
			isGrilleAvailable = Stream.of(lotoSportPage.lotoFoot7,
										  lotoSportPage.lotoFoot8,
										  lotoSportPage.lotoFoot12,
										  lotoSportPage.lotoFoot15)
					  				  .filter(genericsMethods::isDisplayed).findFirst()
					  				  .isPresent();
			break;
		case "Autre Sport":
			isGrilleAvailable = Stream.of(lotoSportPage.lotoBasket7,
										  lotoSportPage.lotoBasket15,
										  lotoSportPage.lotoRugby7,
										  lotoSportPage.lotoRugby15)
					  				  .filter(genericsMethods::isDisplayed).findFirst()
					  				  .isPresent();
			break;
		default:
			// For an unknown type no grid is searched, so the not-available branch below also runs
			// if the handler returns.
			genericsMethods.handleExceptionToBeanAndLog(
					new Exception("Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"),
					logger);
			break;
		}
		
		if (!isGrilleAvailable) {
			genericsMethods.handleExceptionToBeanAndLog(new Exception("La grille loto n'est pas disponible"), logger);
		}
	}
	
	@When("Je clique sur une grille {string}")
	public void clickOnGrid(String typeLotoSport) throws Exception {
		Optional<WebElement> availableGrid = Optional.empty();
		
		switch (typeLotoSport) {
		case "Loto Foot":
			// The first displayed grid in this listed order is the one clicked, so 7 is preferred
			// over 8, 12 and 15.
			availableGrid = Stream.of(lotoSportPage.lotoFoot7,
									  lotoSportPage.lotoFoot8,
									  lotoSportPage.lotoFoot12,
									  lotoSportPage.lotoFoot15)
				  				  .filter(genericsMethods::isDisplayed).findFirst();
			break;
		case "Autre Sport":
			availableGrid = Stream.of(lotoSportPage.lotoBasket7,
									  lotoSportPage.lotoBasket15,
									  lotoSportPage.lotoRugby7,
									  lotoSportPage.lotoRugby15)
									.filter(genericsMethods::isDisplayed).findFirst();
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(
					new Exception("Please set the correct type of grille (\"Loto Foot\" or \"Autre Sport\") and retry"),
					logger);
			break;
		}
		
		if (availableGrid.isPresent()) {
			// Only ever set to true in this class; a later step with no grid does not reset it.
			isAvailableGrid = true;
			var grid = availableGrid.get();
			
			setInfoGrilleBeforeClick(grid);
			
			clickOnGrille(grid);
		} else {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("La grille loto n'est pas disponible"), logger);
		}
	}
	
	private boolean isGrilleLotoFootAvailable(int type, boolean isWithPactole) throws Exception {
		boolean isGrilleAvailable = false;
		WebElement grid = null;
		switch (type) {
		case 7: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot7);
				grid = lotoSportPage.lotoFoot7;
			break;
		case 8: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot8);
				grid = lotoSportPage.lotoFoot8;
			break;
		case 12: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot12);
				grid = lotoSportPage.lotoFoot12;
			break;
		case 15: isGrilleAvailable = genericsMethods.isDisplayed(lotoSportPage.lotoFoot15);
				grid = lotoSportPage.lotoFoot15;
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(new Exception("Type de grille non gere"), logger);
			break;
		}

		// The pactole check only runs for a displayed grid, and it also stores pactoleValue as a
		// side effect.
		if (isGrilleAvailable && isWithPactole && grid != null) {
			isGrilleAvailable = isPactoleGrid(grid);
		}

		return isGrilleAvailable;
	}

	private boolean isGrilleAutreSportAvailable(String typeSport, int type, boolean isWithPactole) throws Exception {
		boolean isGrilleAvailable = false;
		WebElement grid = null;
		// Any typeSport other than "Loto Basket" selects the rugby grids.
		WebElement autreSport15 = typeSport.equals("Loto Basket") ? lotoSportPage.lotoBasket15 : lotoSportPage.lotoRugby15;
		WebElement autreSport7 = typeSport.equals("Loto Basket") ? lotoSportPage.lotoBasket7 : lotoSportPage.lotoRugby7;
		
		switch (type) {
		case 7: isGrilleAvailable = genericsMethods.isDisplayed(autreSport7);
				grid = autreSport7;
			break;
		case 15: isGrilleAvailable = genericsMethods.isDisplayed(autreSport15);
				grid = autreSport15;
			break;
		default:
			genericsMethods.handleExceptionToBeanAndLog(new Exception("Type de grille non gere"), logger);
			break;
		}

		if (isGrilleAvailable && isWithPactole && grid != null) {
			isGrilleAvailable = isPactoleGrid(grid);
		}

		return isGrilleAvailable;
	}

    private boolean isPactoleGrid(WebElement grid) {
		WebElement pactole = null;
		boolean pactoleDisplayed = false;
		if (runContext.isAndroid()) {
			// findElement throws when nothing matches. A missing pactole label therefore ends this
			// method with an exception, not with false.
			pactole = grid.findElement(By.id("logo_grid_jackpot"));
		} else if (runContext.isIOS()) {
			// On iOS the label is found as a preceding sibling of the element whose name matches
			// the grid's name attribute.
			var currentXpath = StringUtils.concat(new String[]{"//*[@name='", grid.getAttribute("name"), "']"});
			var formedXpath = StringUtils.concat(new String[]{currentXpath, "/preceding-sibling::*[contains(@name,'pactole.label')]"});
			pactole = runContext.getDriver().findElement(By.xpath(formedXpath));
		} else {
			// An XPath starting with "//" searches the whole document even when called on the grid
			// element.
			pactole = grid.findElement(By.xpath("//div[@data='app-loto-calendar|lt-grilleTitle']"));
		}

		if (pactole != null) {
			pactoleDisplayed = genericsMethods.isDisplayed(pactole);

			if (pactoleDisplayed) {
				// pactoleValue is only updated when the label is shown; otherwise it keeps its
				// earlier value.
				pactoleValue = StringUtils.extractPositiveNegativeNumberFromString(pactole.getText().trim());
			}
		}

		return pactoleDisplayed;
	}
	
	@When("je clique sur loto-foot-8")
	public void cliqueSurLotoFoot8() throws Exception {
		// Set before filling, because getListLeftsOutcomes scrolls only for sizes above 8.
		this.typeLotoSport = 8;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot8);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8))
			genericsMethods.clickElement(lotoSportPage.lotoFoot8);
		else
			logger.info("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@When("je clique sur loto-foot-12")
	public void cliqueSurLotoFoot12() throws Exception {
		this.typeLotoSport = 12;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot12);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot12))
			genericsMethods.clickElement(lotoSportPage.lotoFoot12);
		else
			logger.info("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@When("je clique sur loto-foot-15")
	public void cliqueSurLotoFoot15() throws Exception {
		this.typeLotoSport = 15;
		setInfoGrilleBeforeClick(lotoSportPage.lotoFoot15);
		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot15))
			genericsMethods.clickElement(lotoSportPage.lotoFoot15);
		else
			logger.error("La grille loto n'est pas disponible"); 

		Thread.sleep(1000);
	}

	@Deprecated
	@When("pour chaque grille,j affiche le numero de tous les matchs qui correspond a sa place sur la grille")
	public void afficheLenumeroLesMatchs() throws Exception {
		// At least two entries are needed because index 1 is read.
		if(lotoSportPage.matchPositionTextView.size()>1) {
		genericsMethods.isDisplayedElement(lotoSportPage.matchPositionTextView.get(1));
		}
	}

	@Deprecated
	@When("j affiche pour tous les matchs de la grille3 cases Cliquables Case1 CaseN Case2")
	public void jaffichePourTousLesMatchs() throws Exception {
		// Each list needs at least three entries because index 2 is read; otherwise the step fails
		// with an exception.
		if(lotoSportPage.lotoEventCenterOutcomes.size()>2 && lotoSportPage.lotoEventLeftOutcomes.size()>2 && lotoSportPage.lotoEventRightOutcomes.size()>2 ) {
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventCenterOutcomes.get(2));
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventLeftOutcomes.get(2));
			genericsMethods.isDisplayedElement(lotoSportPage.lotoEventRightOutcomes.get(2));
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");
			throw new Exception();			
		}
	}

	@Deprecated
	@When("pour chaque grille j affiche le numero de la grille\u00a0et le jour et l heure de fin de validite de la grille")
	public void validiteDeLaGrille() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.pageGrille);
		genericsMethods.isDisplayedElement(lotoSportPage.titleView);
	}

	@When("on affiche l information du pactole quand il ya un pactole disponible")
	public void pactoleDisponible() throws Exception {
		logger.info("Pactole disponible ? = "+genericsMethods.isDisplayed(((LotoSportPage) lotoSportPage).pactoleValue)  );
	}

	@When("on affiche un bouton ? et la mention Aide dans le header pour orienter l utilisateur vers un webview")
	public void onAfficheWebview() throws Exception {

		genericsMethods.isDisplayedElement(lotoSportPage.questionMark);
		genericsMethods.isDisplayedElement(lotoSportPage.aide);

	}

	@Deprecated
	@When("de chaque cote de case j affiche le nom de deux equipes")
	public void deuxEquipes() throws Exception {
		
		genericsMethods.isDisplayedElement(lotoSportPage.team1);
		genericsMethods.isDisplayedElement(lotoSportPage.team2);

	}

	@Deprecated
	@When("j affiche deux bouttons Supprimer et dupliquer\u00a0en haut a droite de l ecran")
	public void jEcran() throws Exception {
		
		genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);
		genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);

	}
	
	
	@Then("en bas de la page j affiche la mise en euros a gauche")
	public void miseEnEurosGauche() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.valeurMise.get(0));
	}
	@Then("le nombre des doubles au milieu")
	public void doublesMilieu() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.betDoubleCountValue.get(0));
	}
	@Then("le boutton valider ma grille reste grise")
	public void bouttonValiderMaGrilleResteGrise() throws Exception {
		genericsMethods.isDisplayedElement(((LotoSportPage) lotoSportPage).validateGrille);
		  bg = genericsMethods.getBackGroundColorOfElement(((LotoSportPage)  lotoSportPage).validateGrille);
		  logger.info("Grey Color value = "+bg);
		Thread.sleep(1000);
	}
	@And("je ne tape pas sur au moins sur une case d un match de la grille")
	public void caseUnMatchDeLaGrille() throws Exception {
		// Fails when no left outcome exists; otherwise only the first match's left outcome is
		// clicked.
		if(lotoSportPage.lotoEventLeftOutcomes.size()>0) {
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");	
			throw new Exception();
		}
	}
	@And("je tape sur une case d un match de la grille")
	public void tapeSurUnMatchDeLaGrille() throws Exception {
		if (lotoSportPage.lotoEventLeftOutcomes.size() > 0) {
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
		} else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");
			throw new Exception();
		}
	}

	@And("je tape sur au moins sur une case de chaque match")
	public void tapeSurUneCaseMatchDeLaGrille() throws Exception {
		if(lotoSportPage.lotoEventLeftOutcomes.size()>0) {
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
			genericsMethods.clickElement(lotoSportPage.lotoEventLeftOutcomes.get(0));
			Thread.sleep(1000);
		}
		else {
			logger.error("Problème au niveau des listes LotoEventCenterOutcomes, LotoEventLeftOutcomes, LotoEventRightOutcomes");	
			throw new Exception();
		}
	}

	@And("Je ne depasse pas le nombre des doubles et triples autorises")
	public void nePasDepasserLeNombre() throws Exception {
		remplirGrilleLoto();
		Thread.sleep(2000);
	}
	private void remplirGrilleLoto() throws Exception
	{
			remplirCasesLotoAffichee();
	}
	
	private void remplirCasesLotoAffichee() throws Exception {
		// With a grid size of 8 and three grids listed on web, the fill starts at 8 * (3 - 1) =
		// 16, the first outcome of the last grid.
		int tailleGrille =getGridSize();
		// On web the outcomes of all grids are listed together: start at the last grid
		int positionFirstElement = runContext.isWeb() ? (tailleGrille * (lotoSportPage.listGrillesLS.size() - 1)) : 0;
		remplirCases(positionFirstElement);
	}
	
	private void remplirNCasesLotoAffichee(int positionFirstElement) {
		try {
			remplirCases(positionFirstElement);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	private void remplirCases(int positionFirstElement) throws Exception {
		boolean isScrolled = false;
		int nbEvents = 0;
		List<WebElement> outcomes;

		if (runContext.isAndroid())
			outcomes = getListLeftsOutcomes();
		else {
			outcomes = lotoSportPage.lotoEventLeftOutcomes;
			// Off Android the outcome list is read straight from the page, with no scroll to
			// collect more.
			Thread.sleep(2000);
		}

		final int size = outcomes.size();

		for (int i = positionFirstElement; i < size; i++) {

			WebElement outcome;
			// On Android the last index reads the page list again and takes its final entry,
			// instead of the entry collected before scrolling.
			if (runContext.isAndroid() && i == (size - 1))
				outcome = lotoSportPage.lotoEventLeftOutcomes.get(lotoSportPage.lotoEventLeftOutcomes.size() - 1);
			else
				outcome = outcomes.get(i);

			if (isScrolled)
				genericsMethods.sleepUntilVisible(runContext, outcome);

			// Outcomes that are already selected are not clicked again, so a partly filled grid
			// keeps its choices. They are still counted in nbEvents.
			if (!outcome.isSelected()) {
				// With 24 outcomes listed and the fill starting at 16, the divisor is 8, so i = 16
				// gives position 0 and i = 23 gives 7. On mobile the start is 0, so the position
				// equals i. The loop body only runs when the start is below size, so the divisor
				// is never zero here.
				var outcomePosition = i % (size - positionFirstElement);

				if (!outcome.isDisplayed() && runContext.isAndroid()) {
					genericsMethods.scrollDown(runContext.getDriver());
					isScrolled = true;
				}

				scrollIfNeedAndClick(outcome, outcomePosition);
			}

			nbEvents++;
		}

		// The view is scrolled back up only when a scroll happened, so later steps start from the
		// top.
		if (isScrolled)
			backToTopLevel();

		// Counts every outcome visited from the start index, whether clicked or already selected.
		nbMatchs = nbEvents;
	}

	private List<WebElement> getListLeftsOutcomes() throws Exception {
		var allElements = new ArrayList<WebElement>();
		
		lotoSportPage.lotoEventLeftOutcomes.forEach(allElements::add);

		// Grids with more than 8 matches need one scroll to load the lower outcomes. typeLotoSport
		// must be set before the fill; only the cliqueSurLotoFoot steps set it.
		if (typeLotoSport > 8) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
			lotoSportPage.lotoEventLeftOutcomes.forEach(allElements::add);
			this.backToTopLevel();
		}

		// Both reads can return the same elements, so duplicates are dropped. This relies on
		// WebElement equality, and the first-seen order is kept.
		List<WebElement> outcomes = allElements.stream().distinct().collect(Collectors.toList());

		return outcomes;
	}

	private void backToTopLevel() throws Exception {
		genericsMethods.scrollUp(0.5F, 1F, runContext.getDriver());
		Thread.sleep(2000);
	}

	private void scrollIfNeedAndClick(WebElement element, int outcomePosition) throws Exception
	{
		WebDriver driver = runContext.getDriver();

		try {
			genericsMethods.clickElement(element);
			Thread.sleep(200);
		} catch (Exception t) {

			// A failed click is retried once after a scroll. Positions 0 to 6 scroll to the page
			// top; later ones scroll to detailGrilleInfo. A second failure propagates to the
			// caller.
			if (outcomePosition < 7)
				genericsMethods.scrollUpTopPage(driver);
			else {
				genericsMethods.scrollToSpecificElement(lotoSportPage.detailGrilleInfo, driver);
			}

			Thread.sleep(200);
			genericsMethods.clickElement(element);
		}
	}

	@Then("Le boutton valider ma grille devient bleu")
	public void buttonValiderGrilleBleu() throws Exception
	{
		Thread.sleep(2000);
		genericsMethods.isDisplayedElement(((LotoSportPage) lotoSportPage).validateGrille);
		
		if(runContext.isWeb())
		{
			// On web the hex color must match exactly; on mobile the check goes through
			// ColorEnum.Blue.
			genericsMethods.assertEquals("#8aa9db",genericsMethods.getBackGroundColorOfElementAsHex(((LotoSportPage)  lotoSportPage).validateGrille, false, true));
			
		}
		else 
		{
			genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(((LotoSportPage)  lotoSportPage).validateGrille, true, true, ColorEnum.Blue ));
		}
		
		
	}
	
	@And("Je vais pouvoir valider ma grille")
	public void validerGrille() throws Exception {
		genericsMethods.sleepUntilVisible(((LotoSportPage)  lotoSportPage).validateGrille);
		if (((LotoSportPage)  lotoSportPage).validateGrille.isEnabled())
			genericsMethods.clickElement(((LotoSportPage)  lotoSportPage).validateGrille);
		else 
			throw new Exception("Le bouton Valider est desactivé");
		
		Thread.sleep(3000);
		
	}
	
	@And("Le bouton valider ma grille est cliquable")
	public void isBtnValiderEnable() throws Exception {
		genericsMethods.isEnabled(((LotoSportPage)  lotoSportPage).validateGrille);
	}
	
	
	@And("je rempli plusieurs grilles loto-foot Max huit")
	public void remplirPlusieursGrille() throws Exception {
		clearGrilleLotoSport();
		remplirGrilleLoto();
		
		genericsMethods.scrollUp(1, runContext.getDriver());
		
		// Seven duplications plus the filled grid give eight grids in all.
		for(int i=1 ; i<8 ; i++) {
			genericsMethods.clickElement(lotoSportPage.duplicateButton);
			Thread.sleep(1000);
		}
	}
	

	@When("Je vide ma grille")
	public void clearGrille() throws Exception {
		try
		{
			genericsMethods.clickElement(lotoSportPage.deleteButton);
			Thread.sleep(500);
		}
		catch(Exception e)
		{
			// Retries the delete once after scrolling up; a second failure propagates.
			if(runContext.isWeb())
				genericsMethods.scrollUpTopPage(runContext.getDriver());
			else 
				{
					genericsMethods.scrollUp(1, runContext.getDriver());
					Thread.sleep(1000);
				}
			
			genericsMethods.clickElement(lotoSportPage.deleteButton);
		}
	}
	
	private void clearGrilleLotoSport() throws Exception {
		WebElement deleteButton = lotoSportPage.deleteButton;
		
		// One delete click per listed grid, scrolling up first whenever the button is off screen.
		for (WebElement mobileElement : lotoSportPage.listGrillesLS) {
			if (!deleteButton.isDisplayed()) {
				genericsMethods.scrollUp(1, runContext.getDriver());
				Thread.sleep(1000);
			}
			
			genericsMethods.clickElement(deleteButton);
			Thread.sleep(2000);
		}
	}
	
	@And("le boutton valider ma grille se transforme en valider mes grilles et devient orange")
	public void validerGrilleBoutton() throws Exception {
		String text = genericsMethods.getText(((LotoSportPage)  lotoSportPage).validateGrille);
		genericsMethods.assertEquals("VALIDER MES GRILLES", text);
		bg= genericsMethods.getBackGroundColorOfElement(((LotoSportPage)  lotoSportPage).validateGrille);
		// Passes only when getBackGroundColorOfElement returns 0.
		genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
		logger.info("Orange Color value = "+bg);
		Thread.sleep(1000);
	}
	@And("je peux valider ma grille")
	public void jePeuxValiderGrilleBoutton() throws Exception {
		Thread.sleep(1000);
		String text = genericsMethods.getText(((LotoSportPage)  lotoSportPage).validateGrille);
		genericsMethods.assertEquals("VALIDER MA GRILLE", text);
		bg= genericsMethods.getBackGroundColorOfElement(((LotoSportPage) lotoSportPage).validateGrille);
		logger.info("Orange Color value = "+bg);
		genericsMethods.assertEquals(String.valueOf(bg), String.valueOf(0));
		Thread.sleep(1000);
	}
	@And("je clique sur Dupliquer")
	public void clickDupliquer() throws Exception {
		
		if(!genericsMethods.isDisplayed(lotoSportPage.duplicateButton))
			{
				genericsMethods.scrollUp(1, runContext.getDriver());
				Thread.sleep(500);
			}
		genericsMethods.clickElement(lotoSportPage.duplicateButton);
		Thread.sleep(1000);
	}
	
	@And("je vais pouvoir valider mes grilles")
	public void validerGrilles() throws Exception {
		genericsMethods.clickElement(((LotoSportPage)  lotoSportPage).validateGrille);
		Thread.sleep(1000);
		
	}
	@And("Je clique sur valider mes grilles")
	public void validerGrillesAutres() throws Exception {
		genericsMethods.clickElement(((LotoSportPage)  lotoSportPage).validateGrille);
		Thread.sleep(1000);
		
	}
	
	@And("Je vois une nouvelle grille creee avec les memes cases cochees que precedemment")
	public void nouvelleGrilleDupliquer() throws Exception {
		

		for(int i=0; i< lotoSportPage.lotoEventLeftOutcomes.size(); i++) {
			genericsMethods.isSelected(lotoSportPage.lotoEventLeftOutcomes.get(i));
		}

		Thread.sleep(1000);
		
	}
}
