/*
 * Cucumber step definitions that drive the boosted-odds (cotes boostées / combi bonus) screens
 * through Selenium and Appium page objects, with branches for web, responsive, Android and iOS
 * runs. Steps click tabs, sport and date filters and cote buttons, read each offer's text (market
 * number, the part after "Fin de valid.", market label, odds before and after bonus), and then
 * assert on order, colour, counters, titles and labels. The selection steps pass what they picked
 * to static setters on Home and add one to the run context's basket counter per real click.
 * verifierCompteurIncremente later compares that counter with the basket badge. Instance fields
 * carry state between steps: nombreCombiBonus is set by a filter step and read by the match-count
 * check, and nomSport is set by the sport filter step and read by the competition check. Fixed
 * Thread.sleep pauses separate most UI actions.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.core.manager.message.MessageManager;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.CotesBoosteesFilterEnum;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumCotesBoosteesType;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.CotesBoosteesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.number.NumberUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Every page object and helper is built once in the constructor from the run context's driver, so
 * every step of one instance acts on the same browser or device session and shares the fields
 * below.
 */
public class CotesBoostees extends PdvaStepDefinition {

	protected static Logger logger = Logger.getLogger(CotesBoostees.class);

	/**
	 * French failure texts used as log lines and exception messages; the step outcome in the
	 * report shows them as written.
	 */
	private static final String PROBLEME_AU_NIVEAU_DE_FILTRE_PAR_SPORT = "Problème au niveau de filtre par sport.";

	private static final String LA_LISTE_DES_COTES_EST_VIDE = "La liste des cotes est vide";

	private static final String LES_COMPETITIONS_NE_SONT_PAS_MISES_A_JOUR = "Les compétitions du filtre ne sont pas mises à jour dans la page combibonus";

	private static final String LE_NOMBRE_DE_MATCHS_N_EST_PAS_MIS_À_JOUR_AU_NIVEAU_COMBIBONUS = "Le nombre de matchs n'est pas mis à jour au niveau combibonus";

	private static final String LE_CHAMP_NOMBRE_DE_MATCH_N_EST_PAS_UN_NOMBRE = "Le champ nombre de match n'est pas un nombre.";

	private static final String LA_LISTE_DES_FILTRE_DES_DATES_EST_VIDE_OU_N_EXISTE_PAS = "La liste des filtre des dates est vide ou n'existe pas.";
	private static final String ENUM_NOT_FOUND = "Aucune correspondance trouvée pour la chaîne : ";
	private static final String FILTRE_NOT_FOUND = "Filter n'existe pas";
	private static final String LA_COULEUR_EST_BLEUE = "La couleur est bleue.";
	private static final String PAS_DE_COMBIBONUS = "Pas de combibonus.";
	private static final String LA_COULEUR_EST_BLANCHE = "La couleur est blanche";
	// Packed ARGB colours of a selected cote (#0071FD, the app's blue) and of an unselected one
	// (white), compared with a tolerance by checkSimilarityOfColor.
	private static final int COULEUR_BLEUE_COTE = -16748035;
	private static final int COULEUR_BLANCHE_COTE = -1;
	private static final String LA_LISTE_COMBIBONUS_EST_VIDE = "La list des Combi bonus est vides.";
	private static final String PROBLEME_DE_INDEX_COMBIBONUS = "l offre combi bonus est pas le plus petit index";

	private static final String PROBLEME_LISTE_DE_PARIS_COMBIBONUS = "la liste des paris choisis pour chaque evenement du combi bonus est vide ou pas bon";
	private static final String PROBLEME_COMPTEUR_DU_PANIER_COMBIBONUS = "Le compteur du panier est pas incremente";
	private static final String LES_COMBIBONUS_NE_SONT_PAS_ORDONNES = "Les Combi bonus ne sont pas ordonnees par date de fin validite la plus proche";

	private static final String PROBLEME_DE_LE_TITRE_SOUS_TITRE_COMBIBONUS = "Problème au niveau de le titre ou sous titre de la page combi bonus";

	private static final String PROBLEME_REDIRIGER_VERS_URL_DE_COMBI_BONUS = "Le page COmbi Bonus indisponible ";
	/**
	 * Marker that splits an offer's info text in two: element 1 of the split is the validity end
	 * date that DateUtils parses, and element 0 starts with the market number.
	 */
	private static final String FIN_VALID_TEXT = "Fin de valid.";
	private static final String PROBLEME_DATE_VALIDE = "Problème au niveau de la date de validité.";

	/**
	 * Holds the click, scroll, display-check and assertion helpers; its assertTrue calls also take
	 * the run context.
	 */
	PDVAGenericsMethods genericsMethods;

	ParisOuvertsPage parisOuvertsPage;

	CotesBoosteesPage cotesBoosteesPage;

	private HomePage homePage;

	/**
	 * Last background colour read by verifierCoteBleu or verifierCoteBlanc; each of those steps
	 * writes and reads it within the same call.
	 */
	int bg = 0;
	/**
	 * Offer count read before a date or sport filter is applied. verifierMiseJourNombreMatch
	 * compares the filtered count with it, so one of the filter steps must run first, since that
	 * comparison unboxes this Long.
	 */
	private Long nombreCombiBonus;

	/**
	 * Name of the sport chosen by filtrerParSportParisCombibonus, taken from the filter entry's
	 * first text view; verifierMiseJourFiltreCompetition compares every displayed sport label with
	 * it.
	 */
	private String nomSport;
	
	TabBarPage tabBar;

	MonPanierPage panierPage;
	
	/**
	 * Supplies the driver, the platform flags (web, Android, iOS, responsive) and the basket
	 * counter that the selection steps update.
	 */
	private PdvaRunContext runContext;

	/**
	 * @param runContext
	 * @throws Exception
	 */
	public CotesBoostees(PdvaRunContext runContext) throws Exception {
		super(runContext);
		this.runContext = runContext;
		// Every page object gets the same driver, so locators in all of them resolve against the
		// current screen of one session.
		this.parisOuvertsPage = new ParisOuvertsPage(runContext.getDriver());
		this.cotesBoosteesPage = new CotesBoosteesPage(runContext.getDriver());
		this.panierPage = new MonPanierPage(runContext.getDriver());
		this.genericsMethods = new PDVAGenericsMethods(runContext);
		this.homePage = new HomePage(runContext.getDriver());
		this.tabBar = new TabBarPage(runContext.getDriver());
	}

	@When("Je clique sur la page Cotes Boostees")
	public void cliquerSurCotesBoostees() throws Exception {
		
		// Delegates to the private helper so that verifierCombiBonusPlusProcheEtPlusPetitIndex can
		// reuse the same navigation.
		cliqueOngletCotesBoostees();
		
	}

	private void cliqueOngletCotesBoostees() throws Exception {
		
		// Only displayed copies of the tab button are kept, since the locator can also match
		// hidden ones. The first visible one is clicked, and if none is displayed, get(0) throws
		// IndexOutOfBoundsException.
		List<WebElement> combibonusButtons = cotesBoosteesPage.cotesBoosteesButton.stream()
				.filter(s -> s.isDisplayed())
				.collect(Collectors.toList());
		
		genericsMethods.clickElement(combibonusButtons.get(0));
		// Fixed pause that gives the page time to load before the next step reads its elements.
		Thread.sleep(3000);
	}

	@Given("Je clique sur le bouton voir tous les combi bonus")
	public void cliquerSurTousLesCombibonus() throws Exception {

		genericsMethods.clickElement(cotesBoosteesPage.btnTousCombiBonus);

	}

	@Given("je vide le panier")
	public void viderPanier() throws Exception {

		
		// The basket is only opened when the badge is shown and reads anything other than "0". A
		// hidden badge or a zero count leaves the step with nothing to do.
		if (genericsMethods.isDisplayed(cotesBoosteesPage.nombrePictoPanier) && !cotesBoosteesPage.nombrePictoPanier.getText().equals("0")) {

			// Opens the basket through the first displayed tab-bar button; findFirst().get()
			// throws NoSuchElementException if none is displayed.
			genericsMethods.clickElement(
					tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get());

			Thread.sleep(500);
			// Clicks each delete button in turn, pausing half a second after each click so the
			// basket can update before the next one.
			for (WebElement item : panierPage.listBtnSupprimer) {
				genericsMethods.clickElement(item);

				Thread.sleep(500);

			}

		}

	}

	@When("Je deselectionne {int} cotes boostees")
	public void deselectionnerNCotesBoostees(int nbCB) throws Exception {

		// Only cote buttons reported as selected are gathered, so clicking them toggles them back
		// off; unselected cotes are never touched here.
		List<WebElement> cotes = cotesBoosteesPage.clickBonusCote.stream().filter(WebElement::isSelected)
				.collect(Collectors.toList());

		// A shortage is reported through handleDataExceptionToBeanAndLog before the loop, with a
		// message saying there are not enough selected cotes to deselect.
		if (nbCB > cotes.size()) {
			genericsMethods.handleDataExceptionToBeanAndLog(
					new AvailableDataException("Il n'y a pas assez de CB deja selectionné à deselectionner "), logger);
		}
		// Deselects the first nbCB selected cotes in page order.
		for (int i = 0; i < nbCB; i++) {

			genericsMethods.clickElement(cotes.get(i));

		}
	}

	@When("Je selectionne {int} cotes boostees")
	public void cliquerCote(int nb) throws Exception {
		Thread.sleep(1000);
		List<String> selectedMatch = new ArrayList<>();
		List<String> numeroMarketSelected = new ArrayList<>();
		List<String> cotesSelected = new ArrayList<>();
		List<String> informationMarketSelected = new ArrayList<>();
		List<String> libelleMarkets = new ArrayList<>();
		List<String> listCotesBeforeBonus = new ArrayList<>();

		// For more than three cotes, the list comes from getAllElements with the bottom message.
		// For three or fewer, the rendered list is taken as is.
		List<WebElement> cotes = (nb > 3) ? genericsMethods.getAllElements(cotesBoosteesPage.clickBonusCote, homePage.bottomMessage) : cotesBoosteesPage.clickBonusCote;
		// For example, asking for 4 cotes when only 3 are available goes to the else branch, which
		// reports "CB Disponible(s) : 3 sur 4".
		int availableCB = cotes.size();
		logger.info(StringUtils.concat(" Le nombre de Cotes Boostées à selectionner est de : ", nb));
		logger.info(StringUtils.concat(" Le nombre de Cotes Boostées disponible est de : ", availableCB));
		if (availableCB >= nb) {

			for (int i = 0; i < nb; i++) {
				WebElement cote = cotes.get(i);
				// selectCoteN returns true only when it actually clicked; an already selected cote
				// is left as it is.
				boolean isClicked = selectCoteN(cote);
				
				// Only web runs read the card details. The combi card at index i is assumed to
				// hold the cote at the same index, so all the lists below stay aligned by
				// position.
				if(runContext.isWeb()) {
					WebElement combi = cotesBoosteesPage.listCombiBonus.get(i);
					List<WebElement> matchs = combi
							.findElements(By.xpath(".//*[@data='app-combibonus|cb-matchTitle']"));
					
					List<String> matchsSelected = new ArrayList<>();
					for (WebElement match : matchs) {
						// Keeps the text after the first colon, trimmed; for instance "Match : A -
						// B" gives "A - B". A title with no colon makes [1] throw
						// ArrayIndexOutOfBoundsException.
						matchsSelected.add(match.getText().split(":")[1].trim());
					}

					selectedMatch.addAll(matchsSelected);

					String infoCombi = combi.findElement(By.xpath(".//*[@data='app-combibonus|cb-validDate']"))
							.getText();

					// The first space-separated token of the validity text is stored as the market
					// number, while the full text goes to informationMarketSelected.
					String marketIndex = infoCombi.split(" ")[0].trim();
					// The pre-bonus odds, the boosted odds and the market type are read from
					// separate page lists at index i, so these lists must render in the same order
					// as the combi cards.
					listCotesBeforeBonus.add(cotesBoosteesPage.listCotesBeforeBonusValue.get(i).getText());
					cotesSelected.add(cotesBoosteesPage.clickBonusCote.get(i).getText());
					numeroMarketSelected.add(marketIndex);
					informationMarketSelected.add(infoCombi);
					libelleMarkets.add(cotesBoosteesPage.listMarketType.get(i).getText());
				}
				
				// verifierCompteurIncremente compares the basket badge against this counter. A cote
				// that was already selected is not clicked, so it is not counted again.
				if (isClicked) {
					runContext.setCompteurDuPanier(runContext.getCompteurDuPanier() + 1);
				}
				
				// On Android the list only renders what is on screen, so it scrolls until the next
				// cote after index i is displayed.
				if(runContext.isAndroid()) {

					genericsMethods.scrollDownUntilNextElementDisplayed(i,cotes);
				}
				
				// Two-second pause after each cote so the basket and the selection state settle
				// before the next click.
				Thread.sleep(2000);
			}

			// The lists are handed to Home only after the loop. Outside web runs nothing is added
			// to them, so the setters receive empty lists.
			Home.setMatchSelected(selectedMatch);
			Home.setNumeroMarketSelected(numeroMarketSelected);
			Home.setMarketLabelSelected(libelleMarkets);
			Home.setCotesSelectedBeforeBonus(listCotesBeforeBonus);
			Home.setCotesSelected(cotesSelected);
			Home.setInformationMarketSelected(informationMarketSelected);

		} else {

			// Reached when fewer cotes are rendered than requested; no cote is clicked in that
			// case.
			genericsMethods.handleDataExceptionToBeanAndLog(
					new AvailableDataException(StringUtils.concat("CB Disponible(s) : ", availableCB, " sur ", nb)),
					logger);
		}

	}

	@When("Je selectionne {int} cotes boostees du nouveau sport {string}")
	public void selectionnerCoteBoosteeSport(int nbCote, String labelSport) throws Exception {

		// The XPath finds the sport label div whose text contains labelSport, climbs to its
		// enclosing app-combibonus card, and collects that card's outcome buttons. labelSport is
		// placed inside single quotes as it is, so it must not contain an apostrophe.
		String buildSportCoteXpath = StringUtils.concat(
				"(//div[@data='app-combibonus|cb-sportLabel' and contains(text(),'",
				labelSport,
				"')]//ancestor::app-combibonus)//button[@data='app-combibonus|cb-outcomeButton']");

		List<WebElement> cotesEvents = runContext.getDriver().findElements(By.xpath(buildSportCoteXpath));

		// A shortage is reported before the loop, with the sport name appended to the message.
		if (nbCote > cotesEvents.size()) {

			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(
					StringUtils.concat("Il n'y a pas suffisament de cotes boostees disponibles sur le sport",
							labelSport)),
					logger);
		}

		// Clicks the first nbCote outcome buttons without checking their state, so an outcome that
		// is already selected is toggled off.
		for (int i = 0; i < nbCote; i++) {

			genericsMethods.clickElement(cotesEvents.get(i));
			Thread.sleep(500);
		}
	}

	@When("Je selectionne {int} cotes boostees avec verification")
	public void cliquerCoteCB(int nb) throws Exception {
		Thread.sleep(2000);
		int nbSelectedCB = 0;
		int i = 0;
		int index = 0;
		boolean isLastOutcome = false;
		boolean isAndroid = false;

		// The LinkedHashSet keeps the page order and drops elements that are equal to ones already
		// collected. After an Android scroll, re-rendered cotes that match earlier ones are
		// therefore not added twice.
		Set<WebElement> setCotesBoostees = new LinkedHashSet<>(cotesBoosteesPage.clickBonusCote);

		// listCotes is walked with index across scrolls, while i indexes the lists that are
		// currently rendered (offers, markets, odds). The two counters diverge once a scroll
		// happens.
		List<WebElement> listCotes = new ArrayList<>(setCotesBoostees);

		logger.info(StringUtils.concat(" Le nombre de Cotes Boostées à selectionner est de : ", nb));

		// Any selection requires at least one rendered cote; otherwise the empty-list branch
		// reports the data problem.
		if (cotesBoosteesPage.clickBonusCote.size() > 0) {
			List<String> listNumerosMarkets = new ArrayList<>();
			List<String> listDatesValidites = new ArrayList<>();
			List<String> listMarkets = new ArrayList<>();
			List<String> listCotesAfterBonus = new ArrayList<>();
			List<String> listInfoMarket = new ArrayList<>();
			List<String> listCotesBeforeBonus = new ArrayList<>();
			List<String> allMatchs = new ArrayList<>();


			List<WebElement> cotesBoostees = null;
			By bySelector = null;

			// iOS reads every event title up front. Android locates the event recycler and the
			// per-event selector used later for each cote. Any other platform, web included,
			// throws with the platform name in the message.
			switch (runContext.getRunTypeOS()) {

			case IOS:
				List<String> matchsSelected = new ArrayList<>();

				for (WebElement match : cotesBoosteesPage.listEvents) {
					// Text after the first colon is kept as the match name, as in the web branch
					// of cliquerCote.
					matchsSelected.add(match.getText().split(":")[1].trim());
				}

				allMatchs.addAll(matchsSelected);
				break;
			case ANDROID:
				cotesBoostees = runContext.getDriver().findElements(By.id("boosted_odds_event_recyclerView"));
				bySelector = By.id("boosted_odds_event_and_outcome");
				isAndroid = true;
				break;
			default:
				throw new Exception(StringUtils.concat(runContext.getRunTypeOS(), " non gere"));

			}

			// The loop stops when nb cotes have been clicked or the last outcome has been clicked.
			// If listCotes runs out first, get(index++) throws IndexOutOfBoundsException.
			while (!isLastOutcome && nbSelectedCB < nb) {

				WebElement cote = listCotes.get(index++);

				// A cote that is already selected is neither counted nor read, but index and i
				// both move past it.
				if (selectCoteN(cote)) {

					nbSelectedCB++;

					// Checked only after a real click, so the loop can end on the final offer even
					// when nb has not been reached; the count check after the loop then fails the
					// step.
					isLastOutcome = isLastOutcome(cote);

					String info = cotesBoosteesPage.listOffers.get(i).getText();

					// Normalises no-break spaces, then strips the spaces from the first token to
					// get the market number.
					listNumerosMarkets
							.add(StringUtils.removeSpace(StringUtils.formatNoBreakingSpace(info.split(" ")[0])));
					listDatesValidites.add(info.split(FIN_VALID_TEXT)[1].trim());
					listMarkets.add(cotesBoosteesPage.listMarkets.get(i).getText());
					listCotesBeforeBonus.add(cotesBoosteesPage.listCotesBeforeBonusValue.get(i).getText());
					listCotesAfterBonus.add(cotesBoosteesPage.listCotesAfterBonus.get(i).getText());
					listInfoMarket.add(info);

					if (isAndroid && cotesBoostees != null) {
						// Reads the match titles of the i-th event. If the event-and-outcome
						// layout yields nothing, it switches to the container and market-text
						// layout. Because cotesBoostees and bySelector are reassigned, later
						// iterations keep using that fallback layout.
						List<WebElement> matchs = cotesBoostees.get(i).findElements(bySelector);
						if (matchs.isEmpty()) {
							cotesBoostees = runContext.getDriver()
									.findElements(By.id("boosted_odds_container"));
							bySelector = By.id("market_textView");
							matchs = cotesBoostees.get(i).findElements(bySelector);
						}
						List<String> matchsSelected = new ArrayList<>();
						for (WebElement match : matchs) {
							// Keeps the text after the first colon and normalises it with
							// MessageManager.formatText.
							matchsSelected.add(MessageManager.formatText(match.getText().split(":")[1]));
						}

						allMatchs.addAll(matchsSelected);

						// allMatchs accumulates across iterations, so this only fires if no match
						// title has been read at all by this point.
						if (allMatchs.isEmpty()) {
							throw new Exception("NO MATCH SELECTED");
						}
					}
					// One increment per real click, so that verifierCompteurIncremente can compare
					// the basket badge with the number of selections.
					runContext.setCompteurDuPanier(runContext.getCompteurDuPanier() + 1);
					Thread.sleep(2000);

					// we reach the last rendered outcome and no isLastOutcome we must scroll down
					// to get the next outcomes
					if (isAndroid && nbSelectedCB != nb
							&& (i == setCotesBoostees.size() - 2 || index == setCotesBoostees.size())
							&& !isLastOutcome) {

						genericsMethods.scrollDown(runContext.getDriver());
						Thread.sleep(1000);
						// Newly rendered cotes are appended to the ordered set, and listCotes is
						// rebuilt from it so that index keeps pointing past the cotes already
						// handled.
						setCotesBoostees.addAll(cotesBoosteesPage.clickBonusCote);
						listCotes = new ArrayList<>(setCotesBoostees);

						// The rendered lists restart at the new top of the screen. i becomes 1 if
						// the first visible cote is already selected and 0 otherwise.
						i = cotesBoosteesPage.clickBonusCote.get(0).isSelected() ? 1 : 0;
					} else {

						i++;
					}

				} else {

					// Unselected branch: an already selected cote is skipped, but i still moves
					// past its row in the rendered lists.
					i++;
				}
			}

			logger.info(StringUtils.concat(
					" Le nombre de Cotes Boostées effectivement selectionnée(s) est de : ", nbSelectedCB));

			// Selection must be exact; for example, 2 clicked out of 3 requested throws and stops
			// the scenario.
			if (nb != nbSelectedCB) {
				throw new Exception(
						StringUtils.concat("Impossible de poursuivre le test car le nombre de CB selectionnées (",
								nbSelectedCB, ") est insuffisant!"));

			}

			Home.setCotesSelectedBeforeBonus(listCotesBeforeBonus);
			Home.setCotesSelected(listCotesAfterBonus);
			Home.setDatesFinValiditeMarketSelected(listDatesValidites);
			Home.setNumeroMarketSelected(listNumerosMarkets);
			Home.setMarketLabelSelected(listMarkets);
			Home.setInformationMarketSelected(listInfoMarket);
			// The same match list is published both as the selected matches and as the selected
			// pronostics.
			Home.setMatchSelected(allMatchs);
			Home.setPronosticsSelected(allMatchs);

		} else {

			// Empty list branch: nothing was clicked and the Home values are left untouched.
			logger.debug(LA_LISTE_DES_COTES_EST_VIDE);

			genericsMethods
					.handleDataExceptionToBeanAndLog(new AvailableDataException(LA_LISTE_DES_COTES_EST_VIDE), logger);
		}

	}



	@Then("Je peux voir que les events sont ordonnes par date de fin de validite plus proche et par index")
	public void offersOrderedByDate() throws Exception {

		List<Date> datesOffers = new ArrayList<>();
		List<Double> indexOffers = new ArrayList<>();
		WebElement currentOffer = null; 
		
		List<WebElement> listOffers = cotesBoosteesPage.listOffers;

		int i = 0;
		int j = 0;

		// Keeps reading until the bottom message is visible and the offer just read is the last
		// one currently rendered, which means the whole list has been covered.
		while (!genericsMethods.isDisplayed(homePage.bottomMessage) || currentOffer == null || !currentOffer.equals(listOffers.get(listOffers.size()-1))) {

			// Scrolls when the offer just read is the last rendered one or has scrolled out of
			// view. On Android, i goes back to 0 because the rendered list restarts at the top of
			// the screen; on web, i keeps counting into the longer list.
			if (currentOffer != null && (currentOffer.equals(listOffers.get(listOffers.size()-1)) || !genericsMethods.isDisplayed(currentOffer))) {

				genericsMethods.scrollDown(runContext.getDriver());
				Thread.sleep(1000);

				if (runContext.isAndroid()) {
					i = 0;
				}

			}

			if (i < listOffers.size()) {
				currentOffer = listOffers.get(i);

				String info = currentOffer.getText();

				// The market number is the first token with no-break spaces normalised and spaces
				// removed, then converted to a signed number.
				String numMarket = StringUtils.removeSpace(StringUtils.formatNoBreakingSpace(info.split(" ")[0]));

				String dateValidite = info.split(FIN_VALID_TEXT)[1].trim();

				Double numMarketvalue = StringUtils.extractPositiveNegativeNumberFromString(numMarket);

				

				// An offer can be read more than once after an Android scroll restarts i, so
				// offers are deduplicated by market number. j counts the unique offers, and dates
				// and indexes are stored at the same position.
				if (!indexOffers.contains(numMarketvalue)) {

					indexOffers.add(j, numMarketvalue);

					datesOffers.add(j, DateUtils.verifierDateFormat(dateValidite));

					j++;
				}

				i++;
			}

		}

		logger.info(StringUtils.concat("List of dates : ", datesOffers));
		logger.info(StringUtils.concat("List of index : ", indexOffers));

		// Each adjacent pair must have non-decreasing dates, and the index only decides between
		// equal dates. For example, dates [d1, d1, d2] with indexes [3, 5, 1] pass: 3 < 5 for the
		// tie, and the later date ignores index 1.
		for (int k = 0; k < j-1; k++) {
			
			int dateComparaison = datesOffers.get(k).compareTo(datesOffers.get(k + 1));
			
			genericsMethods.assertTrue(runContext, dateComparaison <= 0);
			
			if(dateComparaison == 0) {
				
				genericsMethods.assertTrue(runContext, indexOffers.get(k) < indexOffers.get(k + 1));
			}
		}

	}

	@Then("Je peux voir differents types de markets")
	public void checkMarketsCB() throws Exception {

		List<WebElement> markets = cotesBoosteesPage.listMarkets;

		// Every market label must carry text. An empty list passes, because the loop has nothing
		// to check.
		for (WebElement market : markets) {

			genericsMethods.assertTrue(runContext, !market.getText().isEmpty());
			logger.info(StringUtils.concat("Market : ", market.getText()));
		}

	}

	private boolean isLastOutcome(WebElement outcome) {

		// Only Android needs the bottom message to be visible as well; on the other platforms,
		// matching the last rendered cote is enough.
		boolean isLastElement = true;

		if (runContext.isAndroid()) {

			isLastElement = genericsMethods.isDisplayed(homePage.bottomMessage);
		}

		return isLast(outcome) && isLastElement;

	}

	private boolean isLast(WebElement outcome) {
		// Compares with the last element of clickBonusCote as found at call time; an empty list
		// makes get throw.
		return outcome.equals(cotesBoosteesPage.clickBonusCote.get(cotesBoosteesPage.clickBonusCote.size() - 1));
	}

	private boolean selectCoteN(WebElement cote) throws Exception {

		// A cote that is off screen gets a single scroll (a fixed web scroll, or a driver scroll
		// on Android) before it is checked. On iOS no scroll is done here.
		if (!cote.isDisplayed()) {

			if (runContext.isWeb()) {
				genericsMethods.scrollDownWeb(runContext.getDriver(), 0, 200);

			} else if (runContext.isAndroid()) {
				genericsMethods.scrollDown(runContext.getDriver());
			}

		}
		// A three-second wait runs on every call, whether or not a scroll happened, before the
		// selection state is read.
		Thread.sleep(3000);
		// Only unselected cotes are clicked, so this helper never deselects. The boolean tells
		// callers whether to count the cote and bump the basket counter.
		if (!cote.isSelected()) {

			genericsMethods.clickElement(cote);
			return true;

		}
		return false;
	}

	@Then("Je suis sur la page Cotes Boostees")
	public void affichagePageCB() throws Exception {

		// The page counts as shown when its first offer and first event are displayed; an empty
		// list makes get(0) throw.
		genericsMethods.isDisplayedElements(cotesBoosteesPage.listOffers.get(0),cotesBoosteesPage.listEvents.get(0));

	}

	@Then("la cote passe en bleu")
	public void verifierCoteBleu() throws Exception {

		if (cotesBoosteesPage.clickBonusCote.size() > 0) {

			// Only the first cote is inspected; checkSimilarityOfColor compares its background
			// with the expected colour within a tolerance.
			bg = genericsMethods.getBackGroundColorOfElement(cotesBoosteesPage.clickBonusCote.get(0));
			genericsMethods.checkSimilarityOfColor(bg, COULEUR_BLEUE_COTE);
			logger.info(LA_COULEUR_EST_BLEUE);
			Thread.sleep(1000);

		} else {

			logger.error(PAS_DE_COMBIBONUS);
			throw new Exception(PAS_DE_COMBIBONUS);
		}

	}

	@Then("la cote passe en blanc")
	public void verifierCoteBlanc() throws Exception {

		if (cotesBoosteesPage.clickBonusCote.size() > 0) {
			// Same check as the blue step, made against the unselected colour after a cote has
			// been toggled off.
			bg = genericsMethods.getBackGroundColorOfElement(cotesBoosteesPage.clickBonusCote.get(0));
			genericsMethods.checkSimilarityOfColor(bg, COULEUR_BLANCHE_COTE);
			logger.info(LA_COULEUR_EST_BLANCHE);
			Thread.sleep(1000);

		} else {

			logger.error(PAS_DE_COMBIBONUS);
			throw new Exception(PAS_DE_COMBIBONUS);
		}

	}

	@Then("le compteur du panier est decremente")
	public void verifierCompteurDecremente() throws Exception {

		Thread.sleep(1000);

		// Expects the badge to read exactly "0", so it checks that the basket is empty rather than
		// that the count dropped by one.
		genericsMethods.assertEquals("0", cotesBoosteesPage.nombrePictoPanier.getText());
	}

	@Then("Le compteur du panier est incremente")
	public void verifierCompteurIncremente() throws Exception {
		String nombrePictoPanier;

		if (runContext.isResponsiveMode()) {

			// In responsive mode the count comes from the data-cartitems attribute of the first
			// displayed basket tab; findFirst().get() throws if no tab is displayed.
			nombrePictoPanier = panierPage.ongletMonPanier.stream().filter(e -> e.isDisplayed())
					.findFirst().get().getAttribute("data-cartitems");
		} else {
			nombrePictoPanier = cotesBoosteesPage.nombrePictoPanier.getText();
		}

		// parseInt throws NumberFormatException if the badge text is not a whole number. Otherwise
		// the badge must equal the counter built up by the selection steps.
		if (Integer.parseInt(nombrePictoPanier) != runContext.getCompteurDuPanier()) {
			throw new Exception(PROBLEME_COMPTEUR_DU_PANIER_COMBIBONUS);
		}
	}

	@And("Le bouton cote est mise en orange")
	public void validerCouleurCoteBouton() throws Exception {

		// Compares the computed CSS background of the first bonus button with the exact rgba
		// string, so any tint or alpha difference fails the step.
		genericsMethods.assertEquals(
				String.valueOf(cotesBoosteesPage.btnBonusCote.get(0).getCssValue("background-color")),
				"rgba(255, 87, 34, 1)");
		Thread.sleep(1000);

	}

	@Then("Je clique sur le bouton valider cotes boostees")
	public void cliqueBtnValider() throws Exception {

		Thread.sleep(1000);
		try {

			if (runContext.isWeb()) {

				WebDriver driver = runContext.getDriver();
				JavascriptExecutor js = (JavascriptExecutor) driver;
				// A JavaScript click is used on web; unlike a WebDriver click, it does not require
				// the button to be visible or unobstructed.
				js.executeScript("arguments[0].click();", panierPage.btnValiderPanier.get(0));
				Thread.sleep(3000);

			} else {

				// Mobile runs scroll until the validate button is displayed before clicking it.
				genericsMethods.scrollDownUntilElementDisplayed(cotesBoosteesPage.btnValider, runContext.getDriver());
				genericsMethods.clickElement(cotesBoosteesPage.btnValider);
			}
		} catch (Exception e) {
			// The failure is recorded in the run context and then rethrown, so the step still
			// fails.
			genericsMethods.addExceptionInTestRunContext(runContext, e);
			throw e;
		}

		Thread.sleep(2000);
	}

	@When("je filtre par date les events au niveau combibonus")
	public void verifierFiltreDateCombibonus() throws Exception {

		// A null result means the text was not numeric, and the step stops. The value read here
		// becomes the baseline for verifierMiseJourNombreMatch.
		nombreCombiBonus = NumberUtils.toLong(cotesBoosteesPage.nombreparis.getText());
		if (nombreCombiBonus == null) {

			logger.error(LE_CHAMP_NOMBRE_DE_MATCH_N_EST_PAS_UN_NOMBRE);
			throw new Exception(LE_CHAMP_NOMBRE_DE_MATCH_N_EST_PAS_UN_NOMBRE);
		}

		genericsMethods.clickElement(cotesBoosteesPage.filtreDate);
		Thread.sleep(1000);
		// Opens the date filter and always picks its first option; an empty option list throws.
		if (cotesBoosteesPage.listFiltreDate.size() > 0) {

			genericsMethods.clickElement(cotesBoosteesPage.listFiltreDate.get(0));
			Thread.sleep(500);

		} else {
			logger.error(LA_LISTE_DES_FILTRE_DES_DATES_EST_VIDE_OU_N_EXISTE_PAS);
			throw new Exception(LA_LISTE_DES_FILTRE_DES_DATES_EST_VIDE_OU_N_EXISTE_PAS);
		}
	}

	@Then("le nombre de matchs est mis a jour au niveau combibonus")
	public void verifierMiseJourNombreMatch() throws Exception {

		Long nombreCombiBonus2 = NumberUtils.toLong(cotesBoosteesPage.nombreparis.getText());

		if (nombreCombiBonus2 == null) {
			logger.error(LE_CHAMP_NOMBRE_DE_MATCH_N_EST_PAS_UN_NOMBRE);
			throw new Exception(LE_CHAMP_NOMBRE_DE_MATCH_N_EST_PAS_UN_NOMBRE);
		}

		// Fails only when the count grew after filtering. For example, 12 before and 8 after
		// passes, and 12 and 12 also passes.
		if (nombreCombiBonus < nombreCombiBonus2) {

			logger.error(LE_NOMBRE_DE_MATCHS_N_EST_PAS_MIS_À_JOUR_AU_NIVEAU_COMBIBONUS);
			throw new Exception(LE_NOMBRE_DE_MATCHS_N_EST_PAS_MIS_À_JOUR_AU_NIVEAU_COMBIBONUS);

		}

	}

	@Then("les events affiches correspondent aux dates choisies")
	public void verifierEvents() {

	}

	@When("je filtre par un sport les paris dans la page combibonus")
	public void filtrerParSportParisCombibonus() throws Exception {

		// Stores the baseline count before filtering; unlike the date step, a non-numeric count is
		// not checked here.
		nombreCombiBonus = NumberUtils.toLong(cotesBoosteesPage.nombreparis.getText());
		genericsMethods.clickElement(cotesBoosteesPage.filtreSportFoot);

		Thread.sleep(1000);

		// Takes the second entry of the filter result panel. The chosen sport name is read from
		// its first TextView child, an Android widget class, and saved in nomSport.
		WebElement element = recupererDeuxiemeElementFiltre();
		if (element != null && element.findElements(By.className("android.widget.TextView")).size() > 0) {
			nomSport = element.findElements(By.className("android.widget.TextView")).get(0).getText();
			genericsMethods.clickElement(element);

			Thread.sleep(1000);

		} else {

			logger.error(PROBLEME_AU_NIVEAU_DE_FILTRE_PAR_SPORT);

			throw new Exception(PROBLEME_AU_NIVEAU_DE_FILTRE_PAR_SPORT);

		}

	}

	@Then("Je vois en dessous du header les filtres sports sous forme de picto")
	public void affichageFiltrePictoSports() throws Exception {

		// Passes when at least one sport picto is displayed.
		List<WebElement> pictoSportFilter = cotesBoosteesPage.filtreSport.stream().filter(genericsMethods::isDisplayed)
				.collect(Collectors.toList());

		genericsMethods.assertTrue(runContext, pictoSportFilter.size() > 0);

	}

	@When("Je filtre dans la page cotes boostees sur le sport {string}")
	public void filtrerParSport(String libelleSport) throws Exception {
		// The "Tous" filter is selected first, so the new sport filter replaces any earlier one
		// instead of adding to it.
		deletePreviousFilter();

		Optional<WebElement> filteredSport = getFilteredSport(libelleSport);

		if (!filteredSport.isPresent()) {
			genericsMethods.handleDataExceptionToBeanAndLog(
					new AvailableDataException(StringUtils.concat("Filtre sport \"", libelleSport, "\" non disponible")),
					logger);
		}

		// filteredSport.get() throws NoSuchElementException when no filter matched, after the data
		// problem has been reported.
		genericsMethods.clickElement(filteredSport.get());

		Thread.sleep(1000);

	}

	private void deletePreviousFilter() throws Exception {
		Optional<WebElement> filteredSport = getFilteredSport("Tous");
		// Relies on a "Tous" filter being present; without one, get() throws.
		WebElement allFilter = filteredSport.get();
		if (!allFilter.isSelected()) {

			genericsMethods.clickElement(allFilter);
		}
	}

	private Optional<WebElement> getFilteredSport(String filter) throws Exception {
		// The attribute read on each filter element is named by getAttributeInfoSport for this run
		// context. A match only needs to contain the label, so "Foot" also matches "Football", and
		// the first match in page order wins.
		String attribute = getAttributeInfoSport(runContext);
		Optional<WebElement> filteredSport = cotesBoosteesPage.filtreSport.stream()
				.filter(elt -> elt.getAttribute(attribute).contains(filter))
				.findFirst();

		if (!filteredSport.isPresent()) {
			genericsMethods.handleDataExceptionToBeanAndLog(
					new AvailableDataException(StringUtils.concat("Filtre sport \"", filter, "\" non disponible")),
					logger);
		}
		return filteredSport;
	}

	@Then("Je vois uniquement l offre du sport {string} dans la page cotes boostees")
	public void verifierOffreSport(String libelleSport) throws Exception {

		// Android reads the content-desc of each sport picto; other platforms read the text of the
		// displayed sport labels.
		Stream<String> listSportOffers = runContext.isAndroid() ? cotesBoosteesPage.listPictoSport
				.stream().map(elt -> elt.getAttribute("content-desc"))
				:
				cotesBoosteesPage.listSports.stream().filter(genericsMethods::isDisplayed).map(WebElement::getText);

		// allMatch is true on an empty stream, so a page with no offers passes this step.
		boolean areAllMatched = listSportOffers.allMatch(info -> info.contains(libelleSport));

		if (!areAllMatched) {
			genericsMethods.handleDataExceptionToBeanAndLog(
					new Exception("Au moins une offre de picto sport different est affiché"), logger);
		}

	}

	private WebElement recupererDeuxiemeElementFiltre() {
		// Returns null unless the panel has at least two TextView children; the caller treats null
		// as a failed sport filter.
		if (cotesBoosteesPage.panelListResultatFiltre.findElements(By.className("android.widget.TextView")).size() > 1) {
			return cotesBoosteesPage.panelListResultatFiltre.findElements(By.className("android.widget.TextView"))
					.get(1);
		}
		return null;
	}

	@Then("les events affiches correspondent au sport choisi dans la page combibonus")
	public void verifierMiseJourFiltreCompetition() throws Exception {

		for (WebElement item : cotesBoosteesPage.listSports) {

			// Every sport label must equal nomSport after upper-casing both. The first mismatch
			// throws.
			if (!StringUtils.toUpper(item.getText()).equals(StringUtils.toUpper(nomSport))) {
				logger.error(LES_COMPETITIONS_NE_SONT_PAS_MISES_A_JOUR);
				throw new Exception(LES_COMPETITIONS_NE_SONT_PAS_MISES_A_JOUR);

			}
		}

		Thread.sleep(1000);

	}

	@Then("Je suis redirige vers les paris en combi bonus de l application PSPDVA")
	public void verifierPageCombiBonus() throws Exception {
		redirigerVersPageCombiBonus();

	}

	@Then("Je suis redirige vers la page Cotes Boostees")
	public void verifierPageCotesBoostees() throws Exception {

		// The boosted-odds arrows serve as the marker of the page; an empty list means it is not
		// shown.
		if (cotesBoosteesPage.boostedOddsArrows.isEmpty()) {

			throw new Exception("Page Cotes Boostees non affichée");
		}

	}

	@And("Je vois en dessous du header le filtre {string} selectionne")
	public void verifierFilter(String filter) throws Exception {

		// Unknown names throw IllegalArgumentException from convertStringToEnum. Known values not
		// handled below fall to the default and check nothing.
		CotesBoosteesFilterEnum filterEnum = convertStringToEnum(filter);

		switch (filterEnum) {
		case TOUS:
			genericsMethods.isDisplayedElement(cotesBoosteesPage.filterTous);
			genericsMethods.isSelectedElement(cotesBoosteesPage.filterImageTous);

			break;
		case FOOT:
			genericsMethods.isDisplayedElement(cotesBoosteesPage.filterFoot);

			genericsMethods.isSelectedElement(cotesBoosteesPage.filterImageFoot);

			break;
		case TENNIS:
			genericsMethods.isDisplayedElement(cotesBoosteesPage.filterTennis);

			genericsMethods.isSelectedElement(cotesBoosteesPage.filterImageTennis);

			break;

		default:
			break;
		}

	}

	@And("le filtre {string} est deselectionne")
	public void deselectionnerFilter(String filter) throws Exception {

		CotesBoosteesFilterEnum filterEnum = convertStringToEnum(filter);

		// Unlike verifierFilter, a value not listed here throws FILTRE_NOT_FOUND.
		switch (filterEnum) {
		case TOUS:
			genericsMethods.isNotSelectedElement(cotesBoosteesPage.filterTous);

			break;
		case FOOT:
			genericsMethods.isNotSelectedElement(cotesBoosteesPage.filterFoot);

			break;
		case TENNIS:
			genericsMethods.isNotSelectedElement(cotesBoosteesPage.filterTennis);
			break;

		default:

			throw new Exception(FILTRE_NOT_FOUND);
		}
	}

	@And("Je selectionne {int} outcomes eligibles au combi booste")
	public void selectionnerOutcomesEligibles(int nbrOutcomes) throws Exception {

		List<WebElement> listOffres = homePage.listOutcome1;
		boolean isEligible = false;

		int i = 0;
		// Clicks the first nbrOutcomes outcomes, then opens the basket. The selection counts as
		// eligible only when exactly two combi-boost entries appear. Otherwise the basket is
		// closed, the page scrolls, and the loop starts again at index 0 of the refreshed list.
		while (i < nbrOutcomes & !isEligible) {
			genericsMethods.clickElement(listOffres.get(i));
			i++;
			if (i == nbrOutcomes) {
				genericsMethods.clickElement(tabBar.tabBarPanierbtn.get(0));
				if (cotesBoosteesPage.cartCombiBoosts.size() == 2) {
					isEligible = true;
				} else {
					genericsMethods.clickElement(panierPage.btnFermerPanier);
					genericsMethods.scrollDown(runContext.getDriver());
					listOffres = homePage.listOutcome1;
					i = 0;
				}
			}
		}
		// The basket is closed once more after the loop, so the step ends on the page it started
		// from.
		genericsMethods.clickElement(panierPage.btnFermerPanier);

	}

	@And("Je vois le picto d eligibilite affiche a gauche de mes selections")
	public void verifierEligibilite() {
		List<WebElement> offresSelected = panierPage.cartBetInfo;
		// Only Android is checked: findElement throws NoSuchElementException if a selected bet
		// lacks the eligibility image, which fails the step. Other platforms do nothing here.
		if (runContext.getRunTypeOS().equals(TypeOS.ANDROID)) {
			for (WebElement offre : offresSelected) {
				offre.findElement(By.id("cartCombiBoostImg"));
			}
		}

	}

	@And("on affiche uniquement l offre {string} dans la page Combi bonus")
	public void verifierAffichageUnique(String filter) throws Exception {

		// Called only to reject an unknown filter name; the result itself is not used.
		convertStringToEnum(filter);

		List<WebElement> offers = cotesBoosteesPage.listPictoSport;

		// Fails when the collected picto names contain two or more distinct values.
		if (hasDistinctValues(getAllCotesBoosteeName(offers))) {
			throw new Exception("La liste contient plusieurs valeurs differents");
		}

	}

	@When("Je clique sur le filtre {string} de cotes boostees")
	public void clickSurFilter(String filter) {

		// Each case clicks the filter's image element; a known value not listed falls to the
		// default and does nothing.
		CotesBoosteesFilterEnum filterEnum = convertStringToEnum(filter);

		switch (filterEnum) {
		case TOUS:
			genericsMethods.clickElement(cotesBoosteesPage.filterImageTous);

			break;
		case FOOT:
			genericsMethods.clickElement(cotesBoosteesPage.filterImageFoot);

			break;

		case TENNIS:
			genericsMethods.clickElement(cotesBoosteesPage.filterImageTennis);
			break;

		default:

			break;
		}
	}

	@Then("Je vois tout l offre affiche dans la page Cotes Boostees")
	public void verifierAffichagePlusieursOffre() throws Exception {

		List<WebElement> offers = cotesBoosteesPage.listPictoSport;

		// Only logs when a single type is found; the step fails only when getAllCotesBoosteeName
		// finds no picto at all.
		if (!hasDistinctValues(getAllCotesBoosteeName(offers))) {

			logger.info("La liste contient un seul type");

		}

	}

	public List<String> getAllCotesBoosteeName(List<WebElement> offers) throws Exception {

		List<String> listOffre = new ArrayList<String>();

		if (!offers.isEmpty()) {

			// Scrolls until the bottom message is displayed, appending the pictos found after each
			// scroll. Pictos seen in overlapping views are kept twice, which does not affect
			// callers, since they only count distinct values.
			while (!genericsMethods.isDisplayed(homePage.bottomMessageCB)) {
				genericsMethods.scrollDown(runContext.getDriver());
				offers.addAll(cotesBoosteesPage.listPictoSport);

			}

			for (WebElement offre : offers) {

				// Reads content-desc on Android and label on the other platforms.
				listOffre.add(offre.getAttribute(runContext.getRunTypeOS().equals(TypeOS.ANDROID) ? "content-desc" : "label"));

			}

		}

		else {
			throw new Exception("La liste est vide");
		}

		return listOffre;
	}

	public static <T> boolean hasDistinctValues(List<T> list) {
		Set<T> set = new HashSet<>(list);
		// For example, [Foot, Foot, Tennis] gives a set of size 2, so the result is true; an empty
		// or single-valued list gives false.
		return set.size() >= 2;
	}

	public static CotesBoosteesFilterEnum convertStringToEnum(String input) {
		for (CotesBoosteesFilterEnum filterEnum : CotesBoosteesFilterEnum.values()) {
			// Matching on getName is exact and case-sensitive, so "foot" does not match "Foot".
			if (filterEnum.getName().equals(input)) {
				return filterEnum;
			}
		}

		throw new IllegalArgumentException(StringUtils.concat(ENUM_NOT_FOUND, input));
	}

	private void redirigerVersPageCombiBonus() throws Exception {
		genericsMethods.isDisplayedElement(cotesBoosteesPage.textHeaderCombiBonus);

		// Web runs also require the exact header text and a URL containing "cotes-boostees"; on
		// mobile, only the header's display is checked.
		if (runContext.isWeb()) {
			if (!cotesBoosteesPage.textHeaderCombiBonus.getText().equals("Toutes les Cotes Boostées")) {
				throw new Exception(PROBLEME_DE_LE_TITRE_SOUS_TITRE_COMBIBONUS);
			}

			String strUrl = runContext.getDriver().getCurrentUrl();
			if (!strUrl.contains("cotes-boostees")) {
				throw new Exception(PROBLEME_REDIRIGER_VERS_URL_DE_COMBI_BONUS);
			}
		}

	}

	@Then("Je vois le message d erreur {string} affiches dans la zone de synthese au-dessus du bouton VALIDER CombiBonus")
	public void verifierMessageLimiteCombiBonus(String message) throws Exception {
		// Scrolls to the validate button first, so that the summary area above it is on screen
		// when the message is looked up.
		genericsMethods.scrollDownUntilElementDisplayed(cotesBoosteesPage.btnValider, runContext.getDriver());
		Thread.sleep(1000);

		if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			logger.error(LES_COMPETITIONS_NE_SONT_PAS_MISES_A_JOUR);
			throw new Exception("Le message d'erreur au niveau du panier n'est pas affiché");
		}

		// On iOS the message text is held by a static text child element
		if (runContext.isIOS()) {
			WebElement element = panierPage.texteErreurMessage.findElement(By.className("XCUIElementTypeStaticText"));
			genericsMethods.assertEquals(element.getText(), message);
		} else {
			genericsMethods.assertEquals(panierPage.texteErreurMessage.getText(), message);

		}

	}

	@Then("J ai des offres Combi bonus")
	public void verifierOngletCombiBonus() throws Exception {
		plusieursOffresCombiBonus();
	}

	private void plusieursOffresCombiBonus() throws Exception {

		// Responsive mode skips the check entirely. Otherwise the left-column tab must be
		// displayed and its combi list must not be empty.
		if (!runContext.isResponsiveMode()) {

			 genericsMethods.isDisplayedElement(homePage.ongletLeftContentCombiBonus);
		
			 if(homePage.listCombiBonusOngletLeft.isEmpty()) {
				 throw new Exception("Il y a pas combi bonus");
			 }
		}
	}
	
	

	@Then("Je ne vois pas le bouton voir tous les combi bonus")
	public void verifierPasBtnTousCombiBonus() throws Exception {

		// In responsive mode this passes without looking at the page.
		if(!runContext.isResponsiveMode()) {
			if(genericsMethods.isDisplayed(cotesBoosteesPage.btnTousCombiBonus)) {
				throw new Exception("Il y a plusiers combi bonus");
			}
		}
	}

	@Then("Je vois un bouton voir tous les combi bonus")
	public void verifierBtnTousCombiBonus() throws Exception {

		if(!runContext.isResponsiveMode()) {
			
			genericsMethods.isDisplayedElement(cotesBoosteesPage.btnTousCombiBonus);
		}
	}

	@And("Je vois uniquement l offre combi bonus avec la date de fin de validite la plus proche et le plus petit index")
	public void verifierCombiBonusPlusProcheEtPlusPetitIndex() throws Exception {

		// Responsive mode reaches the list through the boosted-odds tab, and other modes through
		// the "see all" button; both then run the same sort check.
		if (runContext.isResponsiveMode()) {
			cliqueOngletCotesBoostees();
		} else {
			cliquerSurTousLesCombibonus();
		} 
		verifierIndexEtDateFinTrie();

	}

	private void verifierIndexEtDateFinTrie() throws Exception {
		List<WebElement> offresCombiBonus = cotesBoosteesPage.matchCombiTime;
		if (offresCombiBonus.isEmpty()) {
			throw new Exception(LA_LISTE_COMBIBONUS_EST_VIDE);
		}

		List<String> texteMatchCombiTime = new ArrayList<>();
		List<String> listMatchIndexes = new ArrayList<>();
		List<String> listMatchDateFins = new ArrayList<>();
		for (WebElement offreCombiBonus : offresCombiBonus) {
			String dateValidite = offreCombiBonus.getText();
			// Each time text is split on "I Fin de valid.": the first part holds the index after
			// "°" and the second part holds the end date. For instance, a part "N°12" gives index
			// "12". Both lists keep page order.
			texteMatchCombiTime = StringUtils.splitWithDelimiter(dateValidite, "I Fin de valid.");
			listMatchIndexes.add(StringUtils.splitWithDelimiter(texteMatchCombiTime.get(0), "°").get(1));
			listMatchDateFins.add(texteMatchCombiTime.get(1));
		}
		// The index order and the date order are checked separately, so the page passes only when
		// sorting by index and sorting by date give the same order.
		verifierIndexPlusPetit(listMatchIndexes);
		verifierDateFinValidTrie(listMatchDateFins);
	}

	public void verifierDateFinValidTrie(List<String> listMatchDateFins) throws Exception {
		List<Date> listDateFinCB = new ArrayList<>();
		Date dateFinCB;
		String matchDateFin;
		for (int i = 0; i < listMatchDateFins.size(); i++) {
			matchDateFin = listMatchDateFins.get(i);
			dateFinCB = DateUtils.convertDateFormatMMDDHHhMM(matchDateFin);
			listDateFinCB.add(dateFinCB);
		}
		List<Date> listDateFinCBSorted = new ArrayList<>(listDateFinCB);
		// sort(null) uses the natural Date order on a copy. Each position is then compared with
		// the page order, and equal dates may appear in either order because compareTo returns 0
		// for them.
		listDateFinCBSorted.sort(null);

		for (int i = 0; i < listMatchDateFins.size(); i++) {
			if (listDateFinCBSorted.get(i).compareTo(listDateFinCB.get(i)) != 0)
				throw new Exception(LES_COMBIBONUS_NE_SONT_PAS_ORDONNES);
		}
	}

	private void verifierIndexPlusPetit(List<String> listMatchIndexes) throws Exception {
		// The indexes are sorted as numbers on a copy, so that 9 comes before 12.
		List<String> listMatchIndexesSorted = new ArrayList<>(listMatchIndexes);
		listMatchIndexesSorted.sort(Comparator.comparing(StringUtils::extractPositiveNegativeNumberFromString));

		// Compared as strings by position. For example, ["12", "9"] sorts to ["9", "12"], so
		// position 0 differs and the check throws. Equal indexes keep their order because the sort
		// is stable.
		for (int i = 0; i < listMatchIndexes.size(); i++) {
			if (!listMatchIndexesSorted.get(i).equals(listMatchIndexes.get(i)))
				throw new Exception(LES_COMBIBONUS_NE_SONT_PAS_ORDONNES);
		}
	}

	@And("Je vois le titre de la page : Tous les combi bonus")
	public void verifierTitreTousLesCombibonus() throws Exception {
		redirigerVersPageCombiBonus();
	}

	@And("Je vois le sous titre : Tous les combi bonus du jour et Liste des combi bonus du jour et des jours a venir")
	public void verifierSousTitreTousLesCombibonus() throws Exception {
		genericsMethods.isDisplayedElement(cotesBoosteesPage.subHeaderOfDayCombiBonus);
		genericsMethods.isDisplayedElement(cotesBoosteesPage.subHeaderAllDayCombiBonus);
		// Both subheaders must match their exact texts; the empty if-block is the success path.
		if (cotesBoosteesPage.subHeaderOfDayCombiBonus.getText().equals("Toutes les cotes boostées du jour")
				&& cotesBoosteesPage.subHeaderAllDayCombiBonus.getText()
						.equals("Liste des cotes boostées du jour et des jours à venir.")) {

		} else {
			throw new Exception(PROBLEME_DE_LE_TITRE_SOUS_TITRE_COMBIBONUS);
		}
	}

	@And("Je vois l offre combi bonus sectionnee par date Aujourd hui demain etc")
	public void verifierDateCompetitionTousLesCombibonus() throws Exception {
		List<WebElement> listdatesFin = cotesBoosteesPage.matchCombiTime;

		List<Date> listDateFinCombiBonus = new ArrayList<>();

		for (int i = 0; i < listdatesFin.size(); i++) {
			// Text after "Fin de valid." is parsed. A card without that marker makes [1] throw
			// ArrayIndexOutOfBoundsException.
			Date dateFinCB = DateUtils.convertDateFormatMMDDHHhMM(listdatesFin.get(i).getText().split("Fin de valid.")[1]);
			listDateFinCombiBonus.add(dateFinCB);
		}
		// Adjacent pairs may be equal but must never go backwards in time.
		for (int j = 0; j < listDateFinCombiBonus.size() - 1; j++) {
			if (listDateFinCombiBonus.get(j).after(listDateFinCombiBonus.get(j + 1)))
				throw new Exception(LES_COMBIBONUS_NE_SONT_PAS_ORDONNES);
		}
	}

	@And("Je peux scroller pour voir plus d offre")
	public void scrollerVersBas() throws Exception {
		// Scrolls until the last combi card found is displayed; an empty list makes the index -1
		// and get throws.
		genericsMethods.scrollDownUntilElementDisplayed(
				cotesBoosteesPage.listCombiBonus.get(cotesBoosteesPage.listCombiBonus.size() - 1),
				runContext.getDriver());
		Thread.sleep(2000);
	}

	@And("Je vois le label de la competition avec {string} comme sport")
	public void verifierLabelLigue1(String typeSport) throws Exception {
		// Passes if any combi label contains the sport text.
		Optional<WebElement> cB = cotesBoosteesPage.listLabelCombiBonus.stream()
				.filter(p -> p.getText().contains(typeSport)).findFirst();
		if (!cB.isPresent()) {
			throw new Exception(StringUtils.concat(typeSport, " n'existe pas"));
		}
	}

	@And("Je vois le numero du market avec {string} comme sport")
	public void verifierNumeroDuMarket(String typeSport) throws Exception {
		// Picks the first card whose competition header (iOS) or container (other platforms)
		// contains the sport. findElement inside the filter throws if a card lacks that child,
		// which fails the step rather than skipping the card.
		Optional<WebElement> cB = cotesBoosteesPage.listCombiBonus.stream().filter(

				p -> p.findElement(

						runContext.getRunTypeOS().equals(TypeOS.IOS)
								? By.id("com.parionssports.boostedodds.header.competition")
								: By.id("boosted_odds_container"))
						.getText().contains(typeSport))
				.findFirst();

		if (cB.isPresent()) {

			// The details (iOS) or offer text (other platforms) must contain "N°", the prefix of
			// the market number.
			if (!cB.get().findElement(runContext.getRunTypeOS().equals(TypeOS.IOS)
					? By.id("com.parionssports.boostedodds.header.details")
					: By.id("offer_textView")).getText().contains("N°")) {
				throw new Exception(PAS_DE_COMBIBONUS);
			}

		} else {
			throw new Exception(PAS_DE_COMBIBONUS);
		}

	}

	@And("Je vois la date de fin de validite au format {string} avec {string} comme sport")
	public void verifierFormatDateDeFinDeValidite(String format, String typeSport) throws Exception {
		Optional<WebElement> cB = cotesBoosteesPage.listCombiBonus.stream().filter(

				p -> p.findElement(

						runContext.getRunTypeOS().equals(TypeOS.IOS)
								? By.id("com.parionssports.boostedodds.header.competition")
								: By.id("boosted_odds_container"))
						.getText().contains(typeSport))
				.findFirst();
		if (cB.isPresent()) {
			String dateValidite = cB.get().findElement(runContext.getRunTypeOS().equals(TypeOS.IOS)
					? By.id("com.parionssports.boostedodds.header.details")
					: By.id("offer_textView")).getText();
			// The text must split into exactly two parts around the marker; checkLengthList
			// reports the actual count. Parsing the second part with convertDateFormatMMDDHHhMM is
			// what checks the date format.
			List<String> texteFinValidite = StringUtils.splitWithDelimiter(dateValidite, FIN_VALID_TEXT);

			CollectionUtils.checkLengthList(texteFinValidite, 2,
					PROBLEME_DATE_VALIDE + texteFinValidite.size());

			DateUtils.convertDateFormatMMDDHHhMM(texteFinValidite.get(1));
		} else {
			throw new Exception(PAS_DE_COMBIBONUS);
		}
	}

	@And("Je vois Le type de pari avec {string} comme sport")
	public void verifierMatchType(String typeSport) throws Exception {
		Optional<WebElement> cB = cotesBoosteesPage.listCombiBonus.stream().filter(
				p -> p.findElement(
						runContext.getRunTypeOS().equals(TypeOS.IOS)
								? By.id("com.parionssports.boostedodds.header.competition")
								: By.id("boosted_odds_container"))
						.getText().contains(typeSport))
				.findFirst();
		if (cB.isPresent()) {
			// The market label is looked up by the same id on every platform, and it must be
			// displayed.
			genericsMethods.isDisplayedElement(cB.get().findElement(By.id("market_textView")));
		} else {
			throw new Exception(PAS_DE_COMBIBONUS);
		}
	}

	@And("Je vois la liste des matchs de mon combi bonus avec {string} comme sport")
	public void verifierListeMatchesCombiBonus(String typeSport) throws Exception {
		// findFirst().get() throws NoSuchElementException when no card contains the sport text.
		WebElement cB = cotesBoosteesPage.listCombiBonus.stream().filter(p -> p.getText().contains(typeSport))
				.findFirst().get();
		List<WebElement> listeMatchesCombiBonus = cB
				.findElements(By.xpath(".//*[@data='app-combibonus|cb-matchTitle']"));

		if (listeMatchesCombiBonus.isEmpty()) {
			throw new Exception("Je ne vois pas la liste des matchs de mon combi bonus");
		}
	}

	@And("Je vois la liste des paris choisis pour chaque evenement du combi bonus avec {string} comme sport")
	public void verifierListParis(String typeSport) throws Exception {
		WebElement cB = cotesBoosteesPage.listCombiBonus.stream().filter(p -> p.getText().contains(typeSport))
				.findFirst().get();
		WebElement matchCombiMarket = cB.findElement(By.className("match-combi__market"));
		List<WebElement> listeParisCombiBonus = cB
				.findElements(By.className("match-combi__game__label"));
		for (WebElement parisCombiBonus : listeParisCombiBonus) {
			// Each label reads "match : pick". The pick is the second space-separated token after
			// the colon, because that text starts with a space. For example, "A - B : A" gives
			// pick "A", which the match part "A - B " contains.
			String matchCB = parisCombiBonus.getText().split(":")[0];
			String matchCBchoisis = parisCombiBonus.getText().split(":")[1].split(" ")[1];
			// A pick of "N" and a market containing "Buteur" are exempt from the check; any other
			// pick must appear in the match name.
			if (!matchCBchoisis.equals("N") && !matchCombiMarket.getText().contains("Buteur")
					&& !matchCB.contains(matchCBchoisis)) {
				throw new Exception(PROBLEME_LISTE_DE_PARIS_COMBIBONUS);
			}
		}
	}

	@And("Je vois la cote totale avant bonus barree avec {string} comme sport")
	public void verifierCoteTotale(String typeSport) throws Exception {
		WebElement cB = cotesBoosteesPage.listCombiBonus.stream().filter(p -> p.getText().contains(typeSport))
				.findFirst().get();
		// Only the display of the pre-bonus total is checked, not its styling.
		genericsMethods.isDisplayedElement(cB.findElement(By.xpath(".//span[@data='app-combibonus|cb-coteAvantBonus']")));
	}

	@And("Je vois la cote avec le bonus de mon combi bonus que je peux selectionner avec {string} comme sport")
	public void verifierCoteASelectionner(String typeSport) throws Exception {
		WebElement cB = cotesBoosteesPage.listCombiBonus.stream().filter(p -> p.getText().contains(typeSport))
				.findFirst().get();
		WebElement coteASelectionner = cB.findElement(By.xpath(".//*[@data='app-combibonus|cb-bonusLabel']"));
		WebElement bonusCB = cB.findElement(By.xpath(".//*[@data='app-combibonus|cb-bonusMt']"));
		
		// Both the bonus amount and the selectable bonus label must be displayed before the label
		// is clicked, and the click selects this combi.
		genericsMethods.isDisplayedElement(bonusCB);
		genericsMethods.isDisplayedElement(coteASelectionner);

		genericsMethods.clickElement(coteASelectionner);

	}

	@And("Je n ai aucun combi-bonus selectionne")
	public void checkAucunCombiBonusSelectionne() throws Exception {

		// The check is delegated to checkAucunSelectionneWeb over every cote button on the page.
		genericsMethods.checkAucunSelectionneWeb(cotesBoosteesPage.clickBonusCote);
	}

	@And("Je ne vois aucun pari dans ma selection combi-bonus")
	public void checkAucunPariDansSelection() throws Exception {

		// Passes only when the basket's match list is empty.
		genericsMethods.assertEquals(panierPage.listMatchs.isEmpty(), true);
	}

	@And("Je vois un combi bonus {string} en label et le picto {string}")
	public void verifierCombibonus(String labelCombibonus, String labelPicto) throws Exception {

		verifierTitleCombibonus(labelCombibonus);
		verifierPictoCombibonus(labelPicto);

	}

	private void verifierTitleCombibonus(String labelCombibonus) throws Exception {
		boolean found = cotesBoosteesPage.listLabelCombiBonus.stream()
				.anyMatch(p -> p.getText().equals(labelCombibonus));
		if (!found) {
			throw new Exception(PAS_DE_COMBIBONUS);
		}
	}

	private void verifierPictoCombibonus(String labelPicto) throws Exception {

		// Only "Football" and "Multi-Sport" require their picto list to be non-empty; any other
		// label passes without a check.
		switch (labelPicto) {
		case "Football":
			if (cotesBoosteesPage.pictoFoot.isEmpty()) {
				throw new Exception(PAS_DE_COMBIBONUS);
			}
			break;
		case "Multi-Sport":
			if (cotesBoosteesPage.pictoMultiSport.isEmpty()) {
				throw new Exception(PAS_DE_COMBIBONUS);
			}
			break;
		default:
			break;
		}

	}

	@And("Je vois les combi bonus tries par date de fin de validite de la plus proche a la plus eloignee dans le temps")
	public void verifierCombiBonusTries() throws Exception {
		verifierIndexEtDateFinTrie();

	}

	@And("Je vois un combi bonus de type de pari {string}")
	public void verifierPariType(String typeCB) throws Exception {
		// The type must be known to EnumCotesBoosteesType and contained in some market type text.
		// Both failures throw the same message with the type appended.
		if (EnumCotesBoosteesType.isContains(typeCB)) {
			boolean found = cotesBoosteesPage.listMarketType.stream()
					.anyMatch(p -> p.getText().contains(typeCB));
			if (!found) {
				throw new Exception(PAS_DE_COMBIBONUS + typeCB);
			}
		} else {
			throw new Exception(PAS_DE_COMBIBONUS + typeCB);
		}
	}

	@Then("Je suis redirige vers les paris en combi bonus de l app PSPDVA")
	public void verifierCombiBonus() throws Exception {

		genericsMethods.isDisplayedElement(cotesBoosteesPage.textHeaderPage);
	}

	@Then("Je vois {int} combi bonus au niveau de la section Combi Bonus")
	public void checkerNbrCombiBonusItems(Integer nbrItems) throws Exception {

		Thread.sleep(2000);
		// The items must be displayed, and their count must equal the expected number.
		genericsMethods.isDisplayedElements(runContext, panierPage.combiBonusItems);

		genericsMethods.assertEquals(panierPage.combiBonusItems.size(), nbrItems);
	}
	
	@Deprecated
	@Then("Je verfie les appels page Cotes Boostees")
	public void verifierAppelsCotesBoostees() throws Exception {
		Thread.sleep(2000);
		ProxyService proxyService = new ProxyService();
		// Reads the calls captured in the proxy log and keeps only the combi-bonus list request
		// with its exact query string.
		List<String> lines = proxyService.buildListCallFromLogToCal();
		List<String> updatedLines = lines
				.stream()
				.filter(s -> s.contains("/v1/combi-bonus?status=published&offset=0&limit=20&sort=asc"))
				.collect(Collectors.toList());
		
		if(updatedLines.isEmpty()) {
			throw new Exception("l'appel n'a pas été intércepté");
			
		}
		
		// Only the most recent matching call is checked. Its "##"-separated fields hold the status
		// at index 3 and the response headers at index 2.
		String combiBonusCallString = updatedLines.get(updatedLines.size() - 1);
		String callStatus = combiBonusCallString.split("##")[3];
		
		genericsMethods.assertEquals(callStatus, "200");
		
		// The headers are "|"-separated entries of the form "name==>value". The Cache-Control
		// value must equal "public,max-age=60" exactly.
		List<String> responseHeader = new ArrayList<>(Arrays.asList(combiBonusCallString.split("##")[2].split("\\|")));
		for (String headerInput : responseHeader) {
			if (headerInput.contains("Cache-Control")) {
				String cacheValue = headerInput.split("==>")[1];
				genericsMethods.assertEquals(cacheValue, "public,max-age=60");
			}
		}
		
	}

}
