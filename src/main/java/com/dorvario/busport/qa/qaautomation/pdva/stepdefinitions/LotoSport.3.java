package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;
import io.cucumber.datatable.DataTable;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class LotoSport extends PdvaStepDefinition {
	PDVAGenericsMethods genericsMethods;
	protected static Logger logger = Logger.getLogger(LotoSport.class);
	LotoSportPage lotoSportPage;
	int typeLotoSport;
	PdvaRunContext runContext;
	/**
	 * Filled by setInfoGrilleBeforeClick from the list tile before a grid is opened. Once the grid
	 * is open the tile is no longer read, so voirInfosGrille depends on this saved copy and throws
	 * while it is still null.
	 */
	private String infoGrille;

	private int nbGrillesCompletes;
	private int nbGrillesIncompletes;
	private boolean isCompletedGrid;

	/**
	 * Insertion-ordered sets keep the on-screen order, which the layout checks rely on when
	 * pairing elements by index.
	 */
	private Set<WebElement> equipe1 = new LinkedHashSet<>();
	private Set<WebElement> equipe2 = new LinkedHashSet<>();
	private Set<WebElement> leftOutcomes = new LinkedHashSet<>();
	private Set<WebElement> centerOutcomes = new LinkedHashSet<>();
	private Set<WebElement> rightOutcomes = new LinkedHashSet<>();

	private final List<String> equipe1Values = new ArrayList<>();
	private final List<String> equipe2Values = new ArrayList<>();
	private final List<String> leftOutcomesValues = new ArrayList<>();
	private final List<String> centerOutcomesValues = new ArrayList<>();
	private final List<String> rightOutcomesValues = new ArrayList<>();

	private Double pactoleValue;


	@Then("Je vois les cases cliquables pour chaque match")
	public void voirCases1N2Grille() throws Exception {
		genericsMethods.assertTrue(runContext, leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, centerOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);

		// allMatch is true on an empty list, so these checks pass when no labels were recorded.
		genericsMethods.assertTrue(runContext, leftOutcomesValues.stream().allMatch(label -> label.equals("1")));
		genericsMethods.assertTrue(runContext, centerOutcomesValues.stream().allMatch(label -> label.equals("N")));
		genericsMethods.assertTrue(runContext, rightOutcomesValues.stream().allMatch(label -> label.equals("2")));

		// Each set is filtered on its own and then paired by index, so row i of each list must be
		// the same match. If the centre or right list has fewer displayed cells than the left one,
		// get(i) throws.
		List<WebElement> listLeftOutcomes = leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listCenterOutcomes = centerOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listRightOutcomes = rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());

		int size = listLeftOutcomes.size();

		for (int i = 0; i < size; i++) {
			WebElement leftOutcome = listLeftOutcomes.get(i);
			WebElement centerOutcome = listCenterOutcomes.get(i);
			WebElement rightOutcome = listRightOutcomes.get(i);

			genericsMethods.assertTrue(runContext, leftOutcome.isEnabled() && centerOutcome.isEnabled() && rightOutcome.isEnabled());
			// An equal Y places the three cells on one row. Strictly increasing X enforces the
			// order 1, N, 2 from left to right.
			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getY() == centerOutcome.getLocation().getY() && centerOutcome.getLocation().getY() == rightOutcome.getLocation().getY());
			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getX() < centerOutcome.getLocation().getX() && centerOutcome.getLocation().getX() < rightOutcome.getLocation().getX());
		}
	}

	@Then("Je vois de chaque cote des cases le nom des deux equipes")
	public void voirEquipesGrille() throws Exception {
		genericsMethods.assertTrue(runContext, equipe1.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, equipe2.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).size() > 0);
		genericsMethods.assertTrue(runContext, equipe1Values.stream().noneMatch(String::isEmpty));
		genericsMethods.assertTrue(runContext, equipe2Values.stream().noneMatch(String::isEmpty));

		List<WebElement> listLeftOutcomes = leftOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listRightOutcomes = rightOutcomes.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listEquipe1 = equipe1.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		List<WebElement> listEquipe2 = equipe2.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList());

		int size = listLeftOutcomes.size();

		for (int i = 0; i < size; i++) {
			WebElement leftOutcome = listLeftOutcomes.get(i);
			WebElement rightOutcome = listRightOutcomes.get(i);
			WebElement team1 = listEquipe1.get(i);
			WebElement team2 = listEquipe2.get(i);

			genericsMethods.assertTrue(runContext, leftOutcome.getLocation().getY() == rightOutcome.getLocation().getY() && team1.getLocation().getY() == team2.getLocation().getY());
			// Team 1 must sit left of the "1" cell and team 2 right of the "2" cell. Both team
			// names share a row, and so do the two outer cells.
			genericsMethods.assertTrue(runContext, team1.getLocation().getX() < leftOutcome.getLocation().getX() && rightOutcome.getLocation().getX() < team2.getLocation().getX());
		}
	}


	@Then("Je vois la mise a gauche, le nombre de double au centre et le nombre de tripe a droites")
	public void voirChampsGrille() throws Exception {
		genericsMethods.isDisplayedElements(lotoSportPage.valeurMise);
		genericsMethods.isDisplayedElements(lotoSportPage.betDoubleCountValue);
		genericsMethods.isDisplayedElements(lotoSportPage.betTripleCountValue);

		// findFirst().get() throws NoSuchElementException when none of the matching elements is
		// displayed.
		Point pointMise = lotoSportPage.valeurMise.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();
		Point pointBetDouble = lotoSportPage.betDoubleCountValue.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();
		Point pointBetTriple = lotoSportPage.betTripleCountValue.stream().filter(WebElement::isDisplayed).findFirst().get().getLocation();

		genericsMethods.assertTrue(runContext, pointMise.getY() == pointBetDouble.getY() && pointBetDouble.getY() == pointBetTriple.getY());
		genericsMethods.assertTrue(runContext, pointMise.getX() < pointBetDouble.getX() && pointBetDouble.getX() < pointBetTriple.getX());
	}

	@Then("Je vois le numero de la grille, le jour et l heure de fin de validite")
	public void voirInfosGrille() throws Exception {
		Thread.sleep(1000);
		genericsMethods.isDisplayedElements(lotoSportPage.titleView);
		genericsMethods.isDisplayedElements(lotoSportPage.dateFinValidite);

		if (infoGrille == null)
			throw new Exception("Failed to get grille details to compare");

		// split treats its argument as a regular expression, so the "." matches any single
		// character after "valid". The match is case-sensitive, so a text that starts the marker
		// with a capital "Fin" is not split and yields a single part.
		String[] detailsGrille = infoGrille.split("fin de valid.");
		// When the marker is absent, the whole grid text is handed to the date parser instead of
		// just the part after the marker.
		String savedate = detailsGrille.length > 1 ? detailsGrille[1] : detailsGrille[0];
		Date dateFinGrille = DateUtils.verifierDateFormat(savedate);
		Date now = new Date();
		// The end of validity must lie strictly after the current time.
		genericsMethods.assertTrue(runContext, dateFinGrille.after(now));
		logger.debug(" Now " + now);
		logger.debug(" Expiration date of grid " + dateFinGrille);
		String splitText = runContext.isWeb() ? "fin de valid." : "Fin de valid.";

		lotoSportPage.dateFinValidite.getText().split(splitText);

		// The grid number is the text after "N°" in the part before the marker. If the text has no
		// "N°", index 1 does not exist and an ArrayIndexOutOfBoundsException is thrown.
		String numGrille = detailsGrille[0].split("N°")[1].trim();
		genericsMethods.assertTrue(runContext, lotoSportPage.detailGrilleInfo.getText().contains(numGrille));
	}

	@Then("Je vois les deux bouttons Supprimer et dupliquer en haut a droite de l ecran")
	public void voirBoutonsSupDelete() throws Exception {
		genericsMethods.isDisplayedElement(lotoSportPage.duplicateButton);
		genericsMethods.isDisplayedElement(lotoSportPage.deleteButton);

		Point pointDuplicate = lotoSportPage.duplicateButton.getLocation();
		Point pointDelete = lotoSportPage.deleteButton.getLocation();

		genericsMethods.assertTrue(runContext, pointDuplicate.getY() == pointDelete.getY() && pointDuplicate.getX() < pointDelete.getX());
	}

	@Then("Je vois la mention {string}")
	public void checkPactole(String libellePactole) throws Exception {
		// split takes the label as a regular expression. Exactly two parts are expected, with the
		// amount in the text after the label.
		String[] pactole = lotoSportPage.titleViewNumGrille.getText().split(libellePactole);

		if (pactole.length != 2) {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("Pas de mention ", libellePactole, " !")), logger);
		}

		// pactole[1] exists only when the label was found at least once.
		genericsMethods.assertEquals(pactoleValue, StringUtils.extractPositiveNegativeNumberFromString(pactole[1]));
	}

	// Reads the grid number and end-of-validity text of a grid before opening it
	private void setInfoGrilleBeforeClick(WebElement webElement) throws Exception {
		String parentXpath = "";
		String formedXpath = "";

		WebDriver driver = runContext.getDriver();
		// On web the date text is looked up under the element sharing the tile's data attribute.
		// iOS takes the last preceding sibling whose name contains "desc.label". Android takes the
		// last TextView under the element with the same content-desc.
		if (runContext.isWeb()) {
			parentXpath = StringUtils.concat("//*[@data='", webElement.getAttribute("data"), "']");
			formedXpath = StringUtils.concat(parentXpath, "//*[@data='app-loto-calendar|lt-dateFin']");

			infoGrille = driver.findElement(By.xpath(formedXpath)).getText();
		} else {
			Thread.sleep(1000);
			String labelLoto = "";

			if (runContext.isIOS()) {
				parentXpath = StringUtils.concat("(//*[@name='", webElement.getAttribute("name"), "']");
				formedXpath = StringUtils.concat(parentXpath, "/preceding-sibling::*[contains(@name,'desc.label')])[last()]");
			} else if (runContext.isAndroid()) {
				parentXpath = StringUtils.concat("(//*[@content-desc='", webElement.getAttribute("content-desc"), "']");
				formedXpath = StringUtils.concat(parentXpath, "//android.widget.TextView)[last()]");
			}

			// An empty XPath here means the run is neither iOS nor Android.
			if (formedXpath.isEmpty())
				throw new Exception("Plateforme inconnue");

			WebElement elt = driver.findElement(By.xpath(formedXpath));
			Thread.sleep(1000);
			infoGrille = elt.getText().trim();
		}
	}

	@When("je clique sur loto-foot-7")
	public void cliqueSurLotoFoot7() throws Exception {
		// The type is set before the availability check, so it stays at 7 even when the step is
		// interrupted.
		typeLotoSport = 7;

		if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot7)) {
			setInfoGrilleBeforeClick(lotoSportPage.lotoFoot7);
			genericsMethods.clickElement(lotoSportPage.lotoFoot7);
			Thread.sleep(1000);
		} else {
			logger.info("La grille loto n'est pas disponible");
			throw new Exception(StringUtils.concat("Test Interrompu car il n'y a pas de grille Loto Foot 7 ouverte"));
		}
	}

	@When("Je clique sur une grille loto foot {int}")
	public void cliqueSurLotoFoot(int type) throws Exception {
		boolean isGrilleAvailable = false;

		// Only loto foot 7, 8, 12 and 15 are handled. Any other size stops the test.
		switch (type) {
			case 7:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot7)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot7();
				}
				break;
			case 8:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot8)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot8();
				}
				break;
			case 12:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot12)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot12();
				}
				break;
			case 15:
				if (genericsMethods.isDisplayed(lotoSportPage.lotoFoot15)) {
					isGrilleAvailable = true;
					cliqueSurLotoFoot15();
				}
				break;
			default:
				logger.debug("type of grid did not managed");
				throw new Exception("Test Interrompu");
		}

		// A grid that is not on screen is reported as unavailable data rather than as a plain
		// assertion failure.
		if (!isGrilleAvailable)
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("La grille loto n'est pas disponible"), logger);

		// The type is recorded and the grid cleared only after the click, so the clearing applies
		// to the opened grid.
		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur une grille loto rugby {int}")
	public void cliqueSurLotoRugby(int type) throws Exception {
		WebElement grille = getGrilleAS(type, lotoSportPage.lotoRugby7, lotoSportPage.lotoRugby15);
		// The grid info must be read before the click, while the tile is still the element on
		// screen.
		setInfoGrilleBeforeClick(grille);
		clickOnGrille(grille);
		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur une grille loto basket {int}")
	public void cliqueSurLotoBasket(int type) throws Exception {
		WebElement grille = getGrilleAS(type, lotoSportPage.lotoBasket7, lotoSportPage.lotoBasket15);
		setInfoGrilleBeforeClick(grille);
		clickOnGrille(grille);
		typeLotoSport = type;
		clearGrilleLotoSport();
	}

	@When("Je clique sur le bouton +")
	public void cliqueSurBtnPlus() throws Exception {
		clickOnBtnPlus();
	}

	@When("Je clique sur le bouton Stats d un match")
	public void betRadarBoutton() throws Exception {
		int eventStatsSize = lotoSportPage.eventStats.size();
		if (eventStatsSize > 0) {
			// The list can be non-empty while none of its entries is displayed, in which case
			// get() throws.
			WebElement pictoStat = lotoSportPage.eventStats.stream().filter(genericsMethods::isDisplayed).findFirst().get();
			genericsMethods.clickElement(pictoStat);
			Thread.sleep(2000);
		} else {
			// A missing stats button only logs an error, so this step still passes. It is the
			// following WebView check that fails.
			logger.error("La Page stat betradar n'est pas accessible");
		}
	}

	@When("Je clique sur le bouton d aide")
	public void clickOnHelpButton() throws Exception {
		genericsMethods.clickElement(lotoSportPage.aide);
		Thread.sleep(3000);
	}

	@Then("Je vois la WebView BetRadar de ce match")
	public void BetRadarWebView() throws Exception {
		WebElement betRadarTitle = lotoSportPage.betRadarTitle;
		genericsMethods.isDisplayedElements(betRadarTitle);
		genericsMethods.assertTrue(runContext, betRadarTitle.getText().equalsIgnoreCase("STATISTIQUES"));
	}

	@Then("J ai acces au tuto flash, qui apparait en modale")
	public void tutoWebView() throws Exception {
		WebElement tutoFlashTitle = lotoSportPage.tutoFlash;
		genericsMethods.isDisplayedElements(tutoFlashTitle);
		genericsMethods.assertTrue(runContext, tutoFlashTitle.getText().equalsIgnoreCase("STATISTIQUES"));
	}


	//region BT flash Malin
	@Then("Je vois la popin flash malin qui contient")
	public void flashMalinPopin(DataTable table) throws Exception {
		String flashMalinTitleText = "FLASH MALIN";
		String flashMalinText1Value = "Remplissage aléatoire de votre grille, en se basant sur les prises de jeu réalisées par les autres utilisateurs";
		String flashMalinText2Value = "Pour augmenter vos chances de gagner, vous pouvez jouer des doubles et/ou des triples !";


		// The first column is the formula and the second its price. A repeated formula keeps only
		// the last price. Map equality ignores order, so the final comparison does not depend on
		// row order.
		Map<String, String> flashMalinFormules = new LinkedHashMap<>();
		List<List<String>> rows = table.asLists();

		for (List<String> values : rows) {
			flashMalinFormules.put(values.get(0), values.get(1));
		}

		// On Android the first text is expected to end with a period.
		if (runContext.isAndroid()) {
			flashMalinText1Value = StringUtils.concat(flashMalinText1Value, ".");
		}

		WebElement flashMalinTitle = lotoSportPage.titreFlashMalin;
		WebElement flashMalinText1 = lotoSportPage.flashMalinText1;
		WebElement flashMalinText2 = lotoSportPage.flashMalinText2;
		genericsMethods.isDisplayedElements(
				flashMalinTitle,
				flashMalinText1,
				flashMalinText2,
				lotoSportPage.closeFlashMalin
		);

		genericsMethods.isDisplayedElements(lotoSportPage.formuleFlashMalin);
		List<String> flashMalinTypes = lotoSportPage.formuleFlashMalinTypes.stream().map(type -> type.getText().trim()).collect(Collectors.toList());
		List<String> flashMalinPrices = lotoSportPage.formuleFlashMalinPrices.stream().map(type -> type.getText().trim()).collect(Collectors.toList());

		// Types and prices are paired by position, so both lists must have the same length.
		genericsMethods.assertEquals(flashMalinTypes.size(), flashMalinPrices.size());
		Map<String, String> flashMalinFormulesReaded = new LinkedHashMap<>();

		for (int i = 0; i < flashMalinTypes.size(); i++) {
			flashMalinFormulesReaded.put(flashMalinTypes.get(i), flashMalinPrices.get(i));
		}


		logger.debug(flashMalinFormulesReaded);
		// Texts are trimmed and compared without regard to case.
		genericsMethods.assertTrue(runContext, flashMalinTitle.getText().trim().equalsIgnoreCase(flashMalinTitleText));
		genericsMethods.assertTrue(runContext, flashMalinText1.getText().trim().equalsIgnoreCase(flashMalinText1Value));
		genericsMethods.assertTrue(runContext, flashMalinText2.getText().trim().equalsIgnoreCase(flashMalinText2Value));

		genericsMethods.assertEquals(flashMalinFormules, flashMalinFormulesReaded);
	}
	//endregion


	@Then("Je ne vois plus la webview Betradar")
	public void notDisplayedBetRadarWebView() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.betRadarTitle);
	}

	@Then("Je ne vois plus la popin flash malin")
	public void notDisplayedFlashMalinPopin() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.titreFlashMalin);
	}

	@Then("Je ne vois plus la page d aide")
	public void notDisplayedHelpPage() throws Exception {
		genericsMethods.isNotDisplayedElement(lotoSportPage.tutoTitre);
	}

	@Then("Je vois le detail de la grille")
	public void displayGridView() throws Exception {
		gridDisplayed();
	}

	@Then("Je reviens sur le detail de la grille")
	public void redisplayGridView() throws Exception {
		gridDisplayed();
	}

	private void gridDisplayed() throws Exception {
		genericsMethods.isDisplayedElements(lotoSportPage.titleView, lotoSportPage.duplicateButton,
				lotoSportPage.deleteButton, ((LotoSportPage) lotoSportPage).validateGrille);
	}

	@When("Je clique sur le bouton fermer de la webview")
	public void fermerBetRadarWebView() throws Exception {
		genericsMethods.clickElement(lotoSportPage.betRadarCloseBotton);
		Thread.sleep(1000);
	}

	@When("Je clique sur le bouton fermer de la page d aide")
	public void closeHelpPage() throws Exception {
		genericsMethods.clickElement(lotoSportPage.tutoClose);
		Thread.sleep(1000);
	}

	//region Remplissage de grille et duplications aléatoire et variable
	@And("Je remplis entre {int} et {int} grilles completes")
	public void remplirXgrillesCompletes(int inf, int max) throws Exception {
		// The random-range steps overwrite the counter. The fixed-count steps add to it instead.
		nbGrillesCompletes = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je remplis ", nbGrillesCompletes, " grille(s) complète(s)"));
		isCompletedGrid = true;
		impRemplirXgrilles(nbGrillesCompletes, isCompletedGrid);
		Thread.sleep(2000);
	}

	/**
	 * Picks a random count, then delegates to the fixed-count overload, which clicks Duplicate
	 * that many times and adds the count to the matching counter.
	 */
	private void dupliquerXgrilles(int inf, int max, boolean isCompletedGrid) throws Exception {
		int nbDuplication = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je duplique ", nbDuplication, " fois"));

		if (isCompletedGrid) {
			dupliquerXgrillesCompletes(nbDuplication);
		} else {
			dupliquerXgrillesIncompletes(nbDuplication);
		}

		Thread.sleep(2000);
	}

	@And("Je duplique entre {int} et {int} fois la grille complete")
	public void dupliquerXgrillesCompletes(int inf, int max) throws Exception {
		dupliquerXgrilles(inf, max, true);
	}

	@And("Je duplique entre {int} et {int} fois la grille incomplete")
	public void dupliquerXgrillesIncompletes(int inf, int max) throws Exception {
		dupliquerXgrilles(inf, max, false);
	}

	@And("Je remplis entre {int} et {int} grilles incompletes")
	public void remplirXgrillesIncompletes(int inf, int max) throws Exception {
		nbGrillesIncompletes = genericsMethods.getRandomValueBetween(inf, max);
		logger.info(StringUtils.concat("Je remplis ", nbGrillesIncompletes, " grille(s) incomplète(s)"));
		impRemplirXgrilles(nbGrillesIncompletes, false);
	}
	//endregion

	//region Remplissage de grille et duplications

	@And("Je remplis {int} grilles completes")
	public void remplirXgrillesCompletes(int nbGrille) throws Exception {
		impRemplirXgrilles(nbGrille, true);
		// The counter is raised only after filling succeeds, so a failed fill leaves it unchanged.
		nbGrillesCompletes += nbGrille;
	}

	/**
	 * The counter update runs only after every Duplicate click has succeeded. With zero or fewer
	 * grilles nothing is clicked, but the counter is still updated.
	 */
	private void dupliquerXgrilles(int nbGrilles, Runnable runnable) throws Exception {
		for (int i = 0; i < nbGrilles; i++) {
			clickOnBtnDupliquer();
		}

		runnable.run();
	}

	@And("Je duplique {int} grilles completes")
	public void dupliquerXgrillesCompletes(int nbGrilles) throws Exception {
		// The lambda adds the same count that was duplicated. Example: 3 duplications raise
		// nbGrillesCompletes by 3.
		dupliquerXgrilles(nbGrilles, () -> nbGrillesCompletes += nbGrilles);
	}

	@And("Je duplique {int} grilles incompletes")
	public void dupliquerXgrillesIncompletes(int nbGrilles) throws Exception {
		dupliquerXgrilles(nbGrilles, () -> nbGrillesIncompletes += nbGrilles);
	}

	//endregion
}
