/*
 * Cucumber steps that drive and check the bets tab of the basket: emptying it, switching its
 * status filters, and comparing each bet row with values that the Home and MonPanier steps
 * captured earlier through their static getters. Every step reads elements from one MesParisPage
 * built on the run context's driver, and clicks or asserts through a PDVAGenericsMethods helper.
 * Timing rests on fixed Thread.sleep pauses, so each step expects the screen left by the previous
 * step to have settled. Many step arguments are property keys resolved with
 * runContext.getPropertyValue, not literal text.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.EstimateurRapportsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.openqa.selenium.WebElement;

public class MesParis extends PdvaStepDefinition {

    /**
     * Shared failure message, thrown when the bet header panel or the delete button cannot be
     * found.
     */
    private static final String PROBLEME_D_AFFICHAGE_DES_PARIS_AU_NIVEAU_DE_L_ONGLET_MES_PARIS = "Problème d'affichage des paris au niveau de l'onglet mes paris";
    private PDVAGenericsMethods genericsMethods;
    private MesParisPage mesParisPage;

    private EstimateurRapportsPage estimateurRapportPage;
    private TabBarPage tabBar;
    /**
     * Built here with the page objects, while the checks below read Home's static state such as
     * getMatchSelected and informationMarketSelected.
     */
    private Home home;
    /**
     * Kept to reach the driver, the platform flags (isWeb, isIOS, isAndroid) and the property
     * lookup.
     */
    private final PdvaRunContext runContext;

    /**
     * All page objects are built on the same driver taken from the run context, so they act on the
     * session used by the scenario's other steps.
     */
    public MesParis(PdvaRunContext runContext) throws Throwable {
	super(runContext);
	genericsMethods = new PDVAGenericsMethods(runContext);
	mesParisPage = new MesParisPage(runContext.getDriver());
	estimateurRapportPage = new EstimateurRapportsPage(runContext.getDriver());
	tabBar = new TabBarPage(runContext.getDriver());
	home = new Home(runContext);
	this.runContext = runContext;

    }

    @Then("Je vois le recap de mon pari {string}")
    public void verifierRecapMonPari(String onglet) throws Exception {
	String expectedValue;
	// A fixed two-second pause lets the bet panel render before the header list is read.
	Thread.sleep(2000L);

	// Only the first header panel is compared; an empty list means no bet is shown, and the step
	// fails with the shared message.
	if (CollectionUtils.getSize(mesParisPage.headerPanel) > 0) {
	    expectedValue = mesParisPage.headerPanel.get(0).getText();
	    // On web both sides are upper-cased and run through the same space and line-break helpers,
	    // so a header wrapped over two lines can still equal a label written on one.
	    if (runContext.isWeb()) {
		genericsMethods.assertEquals(runContext, StringUtils.removeSpace(
			runContext.getPropertyValue(onglet).toUpperCase()),
			StringUtils.removeSpace(StringUtils.formatNoLineBreaks(expectedValue.toUpperCase())));
	    } else {

		// On mobile only the header's first space-separated word is used, checked for containment
		// against the upper-cased label, so for a header "SIMPLE 2 €" only "SIMPLE" takes part.
		genericsMethods.assertContained(runContext.getPropertyValue(onglet).toUpperCase(),
			expectedValue.split(" ")[0].toUpperCase());
	    }
	} else {
	    throw new Exception(PROBLEME_D_AFFICHAGE_DES_PARIS_AU_NIVEAU_DE_L_ONGLET_MES_PARIS);
	}

    }

    @Then("Je clique sur le bouton supprimer mes paris")
    public void supprimerRecapMonPari() throws Exception {
	// get(0) throws before the visibility wait if no delete button was found.
	WebElement supButton = mesParisPage.btnSupprimerPanel.get(0);
	genericsMethods.sleepUntilVisible(supButton);
	if (genericsMethods.isDisplayed(supButton)) {
	    genericsMethods.clickElement(supButton);
	} else {
	    throw new Exception(PROBLEME_D_AFFICHAGE_DES_PARIS_AU_NIVEAU_DE_L_ONGLET_MES_PARIS);
	}

    }

    @And("Je vois le texte Vous n avez aucun pari")
    public void verifierTexteAucunPari() throws Exception {
	// The empty-state text is checked only when no result pictograms are present; with any bet on
	// screen the step does nothing.
	if (CollectionUtils.getSize(mesParisPage.pictoAllResultatsMesParis) == 0) {
	    genericsMethods.isDisplayedElement(mesParisPage.texteAucunPari);

	}
    }

    @Given("Je n’ai aucun pari dans mes paris")
    public void verifierAbsenceParis() throws Exception {
	viderMesParis();

    }

    /**
     * Filtering on isDisplayed picks the visible basket button among those matched; if none is
     * visible, get() throws NoSuchElementException and nothing is clicked.
     */
    private void viderMesParis() throws Exception {
	// Click on the Basket Onglet
	genericsMethods.clickElement(tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get());
	// Short pauses let each tab switch finish before the next click, because the bets tab is
	// opened from the basket and the removal acts on that tab.
	Thread.sleep(500L);
	// Click on Mes Paris
	genericsMethods.clickElement(mesParisPage.ongletMesParis);
	Thread.sleep(500L);
	// Suppression des paris
	genericsMethods.supprimerMesParis();
    }

    @When("Je vois le picto Mes PARIS vide")
    public void verifierMesParisVide() throws Exception {
	genericsMethods.isDisplayedElement(mesParisPage.pictoMesParisVide);

    }

    @Then("Je vois le bouton {string} au niveau de l onglet Mes PARIS")
    public void verifierBoutonCommencerParier(String label) throws Exception {
	WebElement btnParier = mesParisPage.btnCommencerParier;
	genericsMethods.isDisplayedElement(btnParier);
	// The button text is trimmed before comparing it with the localized label looked up from the
	// key.
	genericsMethods.assertEquals(runContext.getPropertyValue(label), btnParier.getText().trim());
    }

    @Then("Je vois le texte {string}")
    public void verifierTexteInformation(String labelText) throws Exception {
	// Scrolls down once when the text is hidden; it does not check again before reading it.
	if (!genericsMethods.isDisplayed(mesParisPage.texteInformation)) {
	    genericsMethods.scrollDown(runContext.getDriver());
	}

	String text = genericsMethods.getText(mesParisPage.texteInformation);
	// Line breaks become spaces so a text wrapped on screen matches the single-line property
	// value.
	text = text.replaceAll("\n", " ");
	genericsMethods.assertEquals(runContext.getPropertyValue(labelText), text);
    }

    @When("Je clique sur l onglet Mes PARIS")
    public void cliquerOngletMesParis() throws Exception {
	genericsMethods.clickElement(mesParisPage.ongletMesParis);
	Thread.sleep(2000L);
    }

    @When("Je clique sur le filtre {string} dans mes paris")
    public void cliquerFiltreMesParis(String filter) throws Exception {
	// Only the three upper-case filter names are handled; any other value goes to the error
	// handler, and the pause still runs afterwards.
	switch (filter) {
	case "EN COURS":
	    genericsMethods.clickElement(mesParisPage.filtreParisEnCours);
	    break;
	case "TERMINES":
	    genericsMethods.clickElement(mesParisPage.filtreParisTermines);
	    break;
	case "GAGNES":
	    genericsMethods.clickElement(mesParisPage.filtreParisGagnes);
	    break;
	default:
	    manageFilterErrorMesParis(filter);
	    break;
	}
	Thread.sleep(2000L);
    }

    /**
     * Logs the message, then passes an AvailableDataException to the helper; whether the step then
     * fails depends on that helper.
     */
    private void manageFilterErrorMesParis(String filter) throws Exception {
	String message = StringUtils.concat("Le Filtre ", filter, "n'est pas gere dans l'onglet Mes Paris");
	logger.error(message);
	genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(message), logger);

    }

    @Then("Je ne vois que les paris {string}")
    public void checkFilterResultsMesParis(String filter) throws Exception {
	// Stays null for an unknown filter, so that case falls through to the empty-state checks
	// below.
	String horlogeResult = null;
	switch (filter) {
	case "EN COURS":
	    // The first clock text of the chosen filter becomes the reference; null when that filter
	    // shows no bet.
	    horlogeResult = (mesParisPage.horlogeParisEnCours.size() > 0) ? mesParisPage.horlogeParisEnCours.get(0).getText() : null;

	    break;
	case "TERMINES":
	    horlogeResult = (mesParisPage.horlogeParisTermines.size() > 0) ? mesParisPage.horlogeParisTermines.get(0).getText() : null;

	    break;
	case "GAGNES":
	    horlogeResult = (mesParisPage.horlogeParisGagnes.size() > 0) ? mesParisPage.horlogeParisGagnes.get(0).getText() : null;

	    break;
	default:
	    manageFilterErrorMesParis(filter);
	    break;
	}

	if (horlogeResult != null) {
	    String expectedResult = horlogeResult;
	    // Every result pictogram must carry exactly the reference text; allMatch returns true on
	    // an empty list, so no pictograms also passes.
	    boolean isAllMatched = mesParisPage.pictoAllResultatsMesParis.stream().allMatch(elt -> elt.getText().equals(expectedResult));
	    genericsMethods.assertTrue(runContext, isAllMatched);
	} else {

	    // Empty state: checks the empty pictogram, the no-bet text, and the history and mentions
	    // texts, using fixed property keys.
	    verifierMesParisVide();
	    genericsMethods.isDisplayedElement(mesParisPage.texteAucunPari);
	    verifierTexteHistorique("panier.mesparis.historique");
	    verifierTexteInformation("panier.mentions");
	}
    }

    @Then("Je vois le texte historique {string}")
    public void verifierTexteHistorique(String keyText) throws Exception {
	String text = genericsMethods.getText(mesParisPage.texteHistoriqueJeu);
	genericsMethods.assertEquals(runContext.getPropertyValue(keyText), text);
    }

    @When("Je clique sur le bouton commencer a parier depuis l onglet Mes PARIS")
    public void cliquerBtnCommencerParier() throws Exception {
	genericsMethods.clickElement(mesParisPage.btnCommencerParier);

    }

    @When("Je clique sur le chevron de la prise de jeu dans mes Paris")
    public void cliquerChevron() throws Exception {

	// The folded chevron is tried before the unfolded one, and whichever is displayed first gets
	// clicked, so the step toggles the bet detail in either state; if neither is displayed, get()
	// throws.
	WebElement chevron = Stream.of(mesParisPage.chevronPlie, mesParisPage.chevronDeplie)
		.filter(genericsMethods::isDisplayed).findFirst().get();
	genericsMethods.sleepUntilVisible(chevron);
	genericsMethods.clickElement(chevron);
    }

    @Then("Je peux voir la mise dans mes paris")
    public void voirMise() throws Exception {
	Thread.sleep(500L);
	// The first displayed stake is only logged, not compared with any expected amount.
	WebElement mise = mesParisPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get();

	genericsMethods.isDisplayedElement(mise);
	logger.info(StringUtils.concat("Valeur de la mise dans l onglet mes Paris: ", mise.getText()));
    }

    @Then("Je peux voir le gains potentiel dans mes paris")
    public void verifierGainPotentiel() throws Exception {

	// get(0) on the collected list throws IndexOutOfBoundsException when no gain element is
	// displayed.
	WebElement gainPotentiel = mesParisPage.valeurGainPotentiel.stream().filter(genericsMethods::isDisplayed)
		.collect(Collectors.toList()).get(0);
	genericsMethods.isDisplayedElement(gainPotentiel);
	logger.info(StringUtils.concat("Valeur du Gain Potentiel dans l onglet mes Paris : ", gainPotentiel.getText()));

    }

    @Then("Je peux voir la date de l event dans mes paris")
    public void checkEventDate() throws Exception {
	String expirationDate;
	// Only the first start date is checked, and the visibility wait runs on it before the check.
	WebElement date = mesParisPage.dateStartEvent.get(0);

	genericsMethods.sleepUntilVisible(runContext, date);
	if (date != null) {

	    // The reference is the first date found in the market information that Home captured.
	    expirationDate = DateUtils.getFirstDateFromList(Home.informationMarketSelected);
	    Date expirationDateValue = DateUtils.convertDateFormatMMDDHHhMM(expirationDate);
	    // Commas are removed from the displayed date and its format is rewritten so that both
	    // sides go through the same converter.
	    String dateStringValue = DateUtils.replaceDateFormatMMDDHHhMM(StringUtils.replacePattern(date.getText().trim(),
		    ",", ""));
	    Date startEventDate = DateUtils.convertDateFormatMMDDHHhMM(dateStringValue);
	    // Adds 300 000 ms, that is five minutes, to the expected date before comparing; a captured
	    // 20h55 must be displayed as 21h00.
	    expirationDateValue.setTime(expirationDateValue.getTime() + (300 * 1000));
	    genericsMethods.assertEquals(expirationDateValue, startEventDate);
	} else {
	    logger.error("Aucune date trouvee pour l event");
	    // Forces a failed assertion through the helper.
	    genericsMethods.assertTrue(runContext, false);
	}
    }

    @Then("horloge en attente affichee sur le header")
    public void afficherHorlogeEnAttente() throws Exception {
	Thread.sleep(1000L);
	// Only the first waiting pictogram is checked for being enabled; get(0) throws when the list
	// is empty.
	genericsMethods.isEnabledElement(mesParisPage.pictoResultatPDJEnAttente.get(0));

    }

    @Then("horloge en attente ne s affiche pas sur le header")
    public void horlogeEnAttentePasAffiche() throws Exception {

	// No pictogram element at all means that no clock is shown.
	if (CollectionUtils.getSize(mesParisPage.pictoResultatPariEnAttente) > 0
		&& genericsMethods.isDisplayed(mesParisPage.pictoResultatPariEnAttente.get(0))) {
	    // Fails only when the first pictogram exists and is displayed; a hidden pictogram is
	    // accepted.
	    throw new Exception("L'horloge s'affiche sur le header");
	}

    }

    @Then("Je vois le picto horloge dans le header et dans la ligne de chaque pari")
    public void verifierPictoHorloge() throws Exception {
	Thread.sleep(2000L);
	// Counts must match one to one, for example three matches selected on Home need three pending
	// pictograms; then the first one is checked through afficherHorlogeEnAttente.
	if (Home.getMatchSelected().size() != mesParisPage.pictoResultatPariEnAttente.size()) {
	    throw new Exception("Le nombre de matchs sélectionnés ne correspond pas au nombre des lignes dans mes Paris");
	}
	afficherHorlogeEnAttente();
    }

    @Then("Je vois La mise totale de la prise du jeu validee sur mes Paris")
    public void verifierMiseTotale() throws Exception {
	genericsMethods.verifierMiseTotaleByElement(mesParisPage.miseTotale);
    }

    @Then("Je vois le gain potentiel de la prise du jeu validee sur mes Paris")
    public void verifierGainPotentielValide() throws Exception {
	genericsMethods.verifierGainPotentielByElement(mesParisPage.gainPotentiels);
    }

    @And("Pour chaque evenement je vois l intitule sur mes Paris")
    public void verifierIntituleEvent() throws Exception {
	genericsMethods.verifierLibeleOutcomeByElements(mesParisPage.listInformationMatch, Home.getMatchSelected());
    }

    @And("Pour chaque evenement je vois le numero sur mes Paris")
    public void verifierNumeroEvent() throws Exception {
	// Spaces are removed from each row's text before the captured market numbers are checked
	// against the list.
	genericsMethods.assertContainsList(Home.getNumeroMarketSelected(), mesParisPage.listMatchs.stream()
		.map(val -> StringUtils.removeSpace(val.getText())).collect(Collectors.toList()));
    }

    @And("Pour chaque evenement je vois les pronostics sur mes Paris")
    public void verifierPronoEvent() throws Exception {
	// Row texts are read first; the extra pause on iOS happens after reading, before the
	// comparison.
	List<String> pronostics = mesParisPage.listMatchs.stream().map(WebElement::getText).collect(Collectors.toList());
	if (runContext.isIOS()) {
	    Thread.sleep(3000L);
	}
	// Only the first N captured pronostics are compared, N being the row count, so 2 rows against
	// 3 captured compares the first 2; subList throws if there are more rows than captured
	// pronostics.
	genericsMethods.assertContainsList(Home.getPronosticsSelected().subList(0, pronostics.size()), pronostics);

    }

    @And("Pour chaque evenement je vois le nom de l event sur mes Paris")
    public void verifierEventLabel() throws Exception {
	// Home's selected matches are compared with the row titles, taken in screen order.
	genericsMethods.assertEquals(Home.getMatchSelected(), mesParisPage.listInformationMatch.stream()
		.map(WebElement::getText).collect(Collectors.toList()));
    }

    @Then("Je vois la prise de jeux affiche en haut de la liste")
    public void verifierPDJ() throws Exception {

    }

    @Then("Je peux voir le bouton supprimer")
    public void verifierBoutonSupprimer() throws Exception {
	// An explicit size check gives the shared message instead of an IndexOutOfBoundsException from
	// get(0).
	if (CollectionUtils.getSize(mesParisPage.btnSupprimerPanel) == 0) {
	    throw new Exception(PROBLEME_D_AFFICHAGE_DES_PARIS_AU_NIVEAU_DE_L_ONGLET_MES_PARIS);
	}
	genericsMethods.isDisplayedElement(mesParisPage.btnSupprimerPanel.get(0));
    }

    @Then("Je suis redirrige vers la page top Paris")
    public void verifierRedirigerVersPageTopParis() throws Exception {
	genericsMethods.isDisplayedElement(mesParisPage.headerTopParis);
    }

    @Then("Je suis sur l onglet Mes Paris")
    public void checkSelectedMesParis() throws Exception {
	genericsMethods.isSelectedElement(mesParisPage.ongletMesParis);
    }

    @Then("Je vois la popin d erreur {string} et du texte suivant : {string}")
    public void verifierPopup(String titre, String textBody) throws Exception {
	Thread.sleep(2000L);
	// Title and body are literal texts, not property keys; Android reads other popin elements and
	// compares without case, while other platforms compare the exact text.
	if (runContext.isAndroid()) {
	    genericsMethods.assertEquals(titre.toLowerCase(),
		    estimateurRapportPage.titlePopinError.getText().toLowerCase());
	    genericsMethods.assertEquals(textBody.toLowerCase(),
		    estimateurRapportPage.bodyPopinError.getText().toLowerCase());
	} else {
	    genericsMethods.assertEquals(titre, estimateurRapportPage.titrePopin.getText());
	    genericsMethods.assertEquals(textBody, estimateurRapportPage.bodyPopin.getText());
	}

    }

    @Then("Je vois le bouton fermer popup Mes paris")
    public void verifierFermerMesParis() throws Exception {
	genericsMethods.isDisplayedElement(mesParisPage.btnFermerMesParis);

    }

    @Then("Je vois le bouton Carte des Points de Vente")
    public void verifierbtnCartePointsdeVente() throws Exception {
	genericsMethods.isDisplayedElement(mesParisPage.btnCartePointsdeVente);

    }

    @Then("Je peux voir le combi boost dans mes paris identique a celui precedemment dans mon panier")
    public void voirCombiBoost() throws Exception {

	Thread.sleep(500L);
	// Scrolls once when no combi boost label has been found yet, then waits for the list to
	// refresh.
	if (CollectionUtils.getSize(mesParisPage.labelCombiBoostMesParis) == 0) {
	    genericsMethods.scrollDown(runContext.getDriver());
	    Thread.sleep(2000L);
	}
	// The first displayed label and amount are taken; get() throws if none is displayed.
	WebElement label = mesParisPage.labelCombiBoostMesParis.stream().filter(WebElement::isDisplayed).findFirst().get();
	WebElement value = mesParisPage.montantCombiBoostMesParis.stream().filter(WebElement::isDisplayed).findFirst()
		.get();
	logger.info(StringUtils.concat("Valeur du bonus combi boost dans mes Paris: ", value.getText()));
	genericsMethods.isDisplayedElements(label, value);
	// Both sides are compared without spaces against the values MonPanier stored from the basket,
	// so the basket's combi boost step must have run earlier in the scenario.
	genericsMethods.assertEquals(StringUtils.removeSpace(label.getText()),
		StringUtils.removeSpace(MonPanier.getLabelCombiBoost()));
	genericsMethods.assertEquals(StringUtils.removeSpace(value.getText()),
		StringUtils.removeSpace(MonPanier.getValueCombiBoost()));
    }

}
