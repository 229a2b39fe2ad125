/*
 * Cucumber step definitions that drive the betting cart and check it on web, responsive, Android
 * and iOS runs. They use MonPanierPage, TabBarPage, MesParisPage and HomePage page objects, all
 * built on the run's driver, and PDVAGenericsMethods for clicks, scrolling, colours and
 * assertions. Expected values come from the lists a Home instance returns for the earlier
 * selection (matches, markets, odds, validity dates) and are compared with what the cart shows.
 * Some steps also recompute totals and potential gains locally, or ask a gain simulation service
 * over an HTTP POST. Scenario state is held in fields: sizeOfListMatch is written by the
 * single-delete step and read by the checks after it, tableauMise is filled by the data-table step
 * before comparerResultJose, and the static combi-boost label and value are published through
 * static getters.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.gson.Gson;
import com.dorvario.busport.qa.qaautomation.api.bean.calculgain.RequestBeanCalculGain;
import com.dorvario.busport.qa.qaautomation.api.bean.calculgain.ResponseBeanCalculGain;
import com.dorvario.busport.qa.qaautomation.api.bean.servicecart.ServiceCart;
import com.dorvario.busport.qa.qaautomation.api.service.servicecart.CartService;
import com.dorvario.busport.qa.qaautomation.application.common.bean.enums.BetTypeEnum;
import com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile.MobileBasePage;
import com.dorvario.busport.qa.qaautomation.application.common.page.generics.ColorEnum;
import com.dorvario.busport.qa.qaautomation.common.bean.ResponseBeanError;
import com.dorvario.busport.qa.qaautomation.common.constants.Constants;
import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.core.bean.enums.TestPlatformEnum;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.rest.bean.RestReponse;
import com.dorvario.busport.qa.qaautomation.rest.bean.RestRequest;
import com.dorvario.busport.qa.qaautomation.rest.httpclient.factory.HttpClientFactory;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.datatable.DataTable;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.awt.Point;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Every page object and helper built in the constructor shares the driver of the PdvaRunContext
 * passed in, so all steps of one instance act on the same browser or device session.
 */
public class MonPanier extends PdvaStepDefinition {

	private static final String ERREUR_LIST_MATCH = "La liste des matchs sélectionnés ne corresponds pas à la liste des matchs au niveau du panier";
	private static final String LE_BOUTON_PANIER_NE_DOIT_PAS_ETRE_PRESENT = "Le bouton panier ne doit pas etre présent";
	public static final String PROBLEME_D_AFFICHAGE_DU_GAIN_POTENTIEL = "Problème d'affichage du gain potentiel";
	public static final String PROBLEME_D_AFFICHAGE_DE_LA_COTE_TOTALE_MISE_TOTALE = "Problème d'affichage de la cote totale / Mise totale";
	private static final String LES_PARIS_QUE_VOUS_AVEZ_SELECTIONNES_NE_SONT_PAS_COMBINABLES = "Les paris que vous avez sélectionnés ne sont pas combinables. Veuillez modifier votre sélection.";
	private static final String _2_SUR_X = "2 sur ";
	private static final String MESSAGE_ERREUR_CAS_LIMITE_PANIER = "Le message d'erreur au niveau du panier n'est pas affiché";
	private static final String LE_NOMBRE_DES_SELECTIONS_AU_NIVEAU_DU_HEADER_NE_SE_DECREMENTE_PAS = "Le nombre des sélections au niveau du header ne se décrémente pas";
	private static final String PRONOSTIC_N_EST_PAS_SUPPRIME = "Le pronostic n'est pas supprimé";
	private static final String ABSENCE_BOUTON_SUPPRIMER = "Absence du bouton supprimer";
	/**
	 * Reference colour passed to genericsMethods.checkSimilarityOfColor, together with the colour
	 * sampled near the bottom-right corner of a tab in verifierOngletSouligne.
	 */
	private static final int COULEUR_VERTE_ONGLET_SCM = -9840840;
	private static final String ONGLET_COMBINE_NON_AFFICHE = "L'onglet Combiné n'est pas affiché";
	private static final String HEADER_NON_PAS_PRESENT = "La partie header n'est pas affichée";
	/**
	 * Reference colour passed to checkSimilarityOfColor, with the first displayed validate button,
	 * in verifierCouleurBtnValider.
	 */
	private static final int COULEUR_BTN_VALIDER = -16748035;
	private static final String LE_PANIER_EST_TOURJOURS_AFFICHE = "Le panier est tourjours affiché";
	public static final String ONGLET_INVALIDE = "Onglet invalide";
	private static final String LE_PANIER_CONTIENT_AU_MOINS_UN_ONGLET_SIMPLE_COMBINE_OU_MULTIPLE = "Le panier contient au moins un onglet simple, combiné ou multiple";
	private static final String ERREUR_DIRECTION = "Erreur Direction";
	private static final String DROITE = "droite";
	private static final String GAUCHE = "gauche";
	public static final String HTTPS_WWW_POINTDEVENTE_PARIONSSPORT_FDJ_FR_API_E_BULLETIN_SIMULATE = "https://www.host.example/api/e-bulletin/simulate";
	public static final String POST = "POST";
	private static final String CLE_URL_SIMULATE = "panier.service.simulate.url";
	public static final String ERREUR_VERIFICATION_DATE_FIN_DE_VALIDITEE = "Erreur vérification date fin de validitée";
	public static final String MISE_TOTALE_N_EST_PAS_MAJ = "Mise totale n'est pas màj";
	/**
	 * Hex string compared on web with the result of getBackGroundColorOfElementAsHex in
	 * buttonValiderBleu; the app branch checks ColorEnum.Blue instead.
	 */
	private static final String CODE_COULEUR_BLEU_BTN_VALIDER_GRILLE = "#8aa9db";
	
	protected static Logger logger = Logger.getLogger(MonPanier.class);
	
	private PDVAGenericsMethods genericsMethods;
	private MonPanierPage panierPage;
	private MesParisPage mesParisPage;
	private TabBarPage tabBar;
	private HomePage homePage;
	/**
	 * Also read by verifierDecrementationNombreSelection, which turns it into text and compares it
	 * with the first word of the cart header.
	 */
	private Integer sizeOfListMatch = 0;
	/**
	 * First word of the cart header, saved by verifierNombreSelection when it checks the selection
	 * count.
	 */
	private String nombreOutcomeHeader;
	/**
	 * Stakes read from the data table of recuperationMise; comparerResultJose loops over this
	 * list, so that step has to run first or the loop meets a null list.
	 */
	private List<String> tableauMise;
	private PdvaRunContext runContext;
	private Home home;
	/**
	 * Static, so the values read by pictoSelectionCombiBoost outlive this instance and can be
	 * fetched through the static getters; both stay null until that step runs.
	 */
	private static String labelCombiBoost;
	private static String valueCombiBoost;
	
	/**
	 * Builds every page object on the same driver. home gives access to the values recorded when
	 * outcomes were chosen, and the verification steps below compare those values with the cart.
	 */
	public MonPanier(PdvaRunContext runContext) throws Exception {
		super(runContext);
		this.runContext = runContext;
		panierPage = new MonPanierPage(runContext.getDriver());
		mesParisPage = new MesParisPage(runContext.getDriver());
		tabBar = new TabBarPage(runContext.getDriver());
		homePage = new HomePage(runContext.getDriver());
		genericsMethods = new PDVAGenericsMethods(runContext);
		home = new Home(runContext);
	}

	public static String getLabelCombiBoost() {
		return labelCombiBoost;
	}

	public static String getValueCombiBoost() {
		return valueCombiBoost;
	}

	@Then("Je vois le picto dedie a mes paris vide")
	public void verifierPictoMesParisVide() throws Exception {
		genericsMethods.isDisplayedElement(panierPage.pictoPanierVide);
	}

	@Then("Je vois le texte panier vide {string}")
	public void verifierTexteAucunPari(String labelKey) throws Exception {
		String text = genericsMethods.getText(panierPage.textePanierVide);
		genericsMethods.assertEquals(runContext.getPropertyValue(labelKey), text);
	}

	@Then("Je vois le texte panier CB vide {string}")
	public void verifierTextePanierCBvide(String labelKey) throws Exception {
		genericsMethods.assertEquals(runContext.getPropertyValue(labelKey),
				genericsMethods.getText(panierPage.textePanierCBVide));
	}

	/**
	 * The label argument is not used: only the presence of the start-betting button is checked.
	 */
	@Then("Je vois le bouton {string}")
	public void verifierBoutonCommencerParier(String label) throws Exception {
		genericsMethods.isDisplayedElement(panierPage.btnCommencerParier);
	}

	@When("Je clique sur le bouton commencer a parier")
	public void cliquerBtnCommencerParier() throws Exception {
		genericsMethods.clickElement(panierPage.btnCommencerParier);
	}

	/**
	 * Waits one second for the cart to close, then takes a visible cart button in the tab bar as
	 * proof that the home page is shown.
	 */
	@Then("Je suis redirige vers la page home de l application PSPDVA")
	public void verifierRedirectionHomePage() throws Exception {
		Thread.sleep(1000);
		genericsMethods.isDisplayedElements(runContext, tabBar.tabBarPanierbtn);
	}

	@When("Je vois le bouton fermer en bas de la page")
	public void verifierBoutonFermerPanier() throws Exception {
		genericsMethods.isDisplayedElement(panierPage.btnFermerPanier);
	}

	/**
	 * On plain web, which is neither app nor responsive mode, no click is sent and the step only
	 * waits one second.
	 */
	@When("Je clique sur le bouton Fermer")
	public void cliquerBoutonFermerPanier() throws Exception {
		if(runContext.isApp() || runContext.isResponsiveMode()) {
			genericsMethods.clickElement(panierPage.btnFermerPanier);
		}
		Thread.sleep(1000);
	}

	/**
	 * Brings the top of the cart into view (scrollUp in the apps, scrollUpTopPage on web), empties
	 * it, and in the apps checks that the combi-bonus button is shown, as it is for an empty cart.
	 */
	@When("Je n ai aucun pari selectionne")
	public void verifierPanierVide() throws Exception {
		if (runContext.isApp())
			genericsMethods.scrollUp(runContext.getDriver());
		else
			genericsMethods.scrollUpTopPage(runContext.getDriver());
		// On Android the delete header can sit above the viewport when the start button is not
		// visible, so the view is scrolled up to it before viderPanier looks for it.
		if (runContext.isAndroid() && !genericsMethods.isDisplayed(panierPage.btnCommencerParier)) {
			genericsMethods.scrollUpUntilElementDisplayed(panierPage.btnSupprimerMonPanier, runContext.getDriver());
		}
		viderPanier();
		Thread.sleep(1000L);
		if (runContext.isApp())
			genericsMethods.isDisplayedElement(panierPage.btnVoirCombiBonus);
	}

	/**
	 * Does nothing unless at least one of the two header delete buttons is displayed, so it can be
	 * called on a cart that is already empty.
	 */
	private void viderPanier() throws Exception {
		if (genericsMethods.isDisplayed(panierPage.btnSupprimerMonPanier)
				|| genericsMethods.isDisplayed(panierPage.btnSupprimerCombiBonusMonPanier)) {
			if (runContext.isWeb()) {
				// On web the click goes to the svg icon inside the main header delete button, not
				// to the button itself. That main button is used even when only the combi-bonus
				// one was visible.
				WebElement element = panierPage.btnSupprimerMonPanier.findElement(By.tagName("svg"));
				genericsMethods.clickElement(element);
			} else {
				// In the apps both header buttons are cleared in turn; clearElement returns at
				// once for a button that is not displayed.
				clearElement(panierPage.btnSupprimerMonPanier);
				clearElement(panierPage.btnSupprimerCombiBonusMonPanier);
			}
		}
	}

	/**
	 * Clicks while the element stays visible, waiting 2 s after each click, with at most four
	 * clicks: cmp goes 1, 2, 3, 4, and the test cmp > 3 breaks after the fourth. It returns
	 * without error if the element is still shown.
	 */
	private void clearElement(WebElement element) throws Exception {
		int cmp = 0;
		while (genericsMethods.isDisplayed(element)) {
			cmp++;
			genericsMethods.clickElement(element);
			Thread.sleep(2000);
			if (cmp > 3) {
				break;
			}
		}
	}

	@Then("Si le header n est pas affiche scroller pour l affichier")
	public void scrollerPourAffichierHeader() throws Exception {
		// Scrolls only when the header delete-selection button is hidden, and it scrolls until the
		// main delete button shows, not the button it tested.
		if (!genericsMethods.isDisplayed(panierPage.btnPanierSuppressionSelection)) {
			genericsMethods.scrollUpUntilElementDisplayed(panierPage.btnSupprimerMonPanier, runContext.getDriver());
		}
	}

	@Then("Je scroll un peu pour afficher le bouton valider")
	public void scrollerPourAffichierBoutonValider() throws Exception {
		genericsMethods.scrollDown(runContext.getDriver());
		Thread.sleep(1000L);
	}

	@Then("Je supprime ma Selection")
	public void supprimerSelection() throws Exception {
		TypeOS os = runContext.getPlatformOs(runContext);
		// With the numeric keyboard open the delete button can be hidden, so the keyboard is
		// dismissed first: on iOS by tapping the cart title, on Android by tapping the first stake
		// field and scrolling up once.
		if (genericsMethods.isDisplayed(panierPage.btnClavierOk)) {
			switch (os) {
			case IOS:
				genericsMethods.clickElement(panierPage.titreSelectionPanier);
				break;
			case ANDROID:
				genericsMethods.clickElement(panierPage.champMise.get(0));
				Thread.sleep(500);
				genericsMethods.scrollUp(1, runContext.getDriver());
				break;

			default:
				break;
			}
		}
		viderPanier();

	}

	@Then("Je ne vois aucun Combi Bonus dans la section Combi Bonus et je vois la consigne {string}")
	public void verifierAbsenceCombibonus(String key) throws Exception {
		// Empties the cart first so that the combi-bonus section shows its instruction text, which
		// is then compared with the localised value of key.
		viderPanier();
		verifierTexteCombibonus(key);
	}

	@Then("La consigne {string} est affichee dans la section Combi-Bonus")
	public void verifierTexteCombibonus(String key) throws Exception {
		genericsMethods.assertEquals(runContext.getPropertyValue(key),
				panierPage.texteSelectionnerCombibonus.getText());
	}

	@When("Je swipe a {string}")
	public void swiper(String direction) throws Exception {
		// Only the literal strings gauche and droite are accepted; any other direction fails the
		// step through errorMethod.
		switch (direction) {
		case GAUCHE:
			genericsMethods.swipeLeft(1, runContext.getDriver());
			break;
		case DROITE:
			genericsMethods.swipeRight(1, runContext.getDriver());
			break;

		default:
			errorMethod(ERREUR_DIRECTION);
			break;
		}
	}

	@Then("Je suis dans l onglet Mes paris")
	public void verifierOngletMesParis() throws Exception {
		genericsMethods.isSelectedElement(mesParisPage.ongletMesParis, runContext.isWeb());
	}

	@Then("Je suis dans l onglet Combine")
	public void verifierOngletCombine() throws Exception {
		genericsMethods.isSelectedElement(mesParisPage.ongletCombine, runContext.isWeb());
	}

	@Then("Je suis dans l onglet Mon panier")
	public void verifierOngletMonPanier() throws Exception {
		// findFirst().get() throws NoSuchElementException when no cart tab is displayed, so the
		// cart has to be open before this step; the same holds for every displayed-element lookup
		// below.
		genericsMethods.isSelectedElement(panierPage.ongletMonPanier.stream().filter(e -> e.isDisplayed()).findFirst().get(), runContext.isWeb());
	}

	@When("Je clique sur le bouton voire les combi bonus")
	public void cliquerBtnCombibonus() throws Exception {
		genericsMethods.clickElement(panierPage.btnVoirCombiBonus);
	}

	@When("Je clique sur l icone Supprimer")
	public void cliquerSurSupprimer() throws Exception {
		viderPanier();
	}

	@Then("Je ne vois aucun onglet dans ma selection")
	public void verifierAucunOnglet() throws Exception {
		// Fails as soon as any one of the simple, combined or multiple tabs is visible.
		if (genericsMethods.isDisplayed(panierPage.ongletSimple)
				|| genericsMethods.isDisplayed(panierPage.ongletCombine)
				|| genericsMethods.isDisplayed(panierPage.ongletMultiple)) {
			errorMethod(LE_PANIER_CONTIENT_AU_MOINS_UN_ONGLET_SIMPLE_COMBINE_OU_MULTIPLE);
		}
	}

	@Then("Je vois le message {string}")
	public void verifierMessagePronostic(String keyLabel) throws Exception {
		String text = genericsMethods.getText(panierPage.texteSelectionnerPronostic);
		genericsMethods.assertEquals(
				runContext.getPropertyValue(keyLabel),
				text
				);
	}

	@When("Je valide ma selection")
	public void validerSelection() throws Exception {
		// Scrolls down first because the validate button sits at the bottom of the cart, then
		// clicks the first of the validate buttons that is displayed.
		genericsMethods.scrollDown(runContext.getDriver());
		Thread.sleep(1000);
		genericsMethods.clickElement(panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get());
	}
	
	

	@Then("Je clique sur l onglet Mon panier")
	public void cliquerOngletMonPanier() throws Exception {
		genericsMethods.clickElement(tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get());
		Thread.sleep(500);
	}

	@Then("Je suis sur la page panier onglet {string}")
	public void verifierOngletSelectionne(String onglet) throws Exception {
		Thread.sleep(2000);
		// The step text is mapped by BetTypeEnum.getBetType; a result other than SIMPLE, COMBINE
		// or MULTIPLE fails with ONGLET_INVALIDE. The two-second pause lets the tab switch settle.
		switch (getBetType(onglet)) {
		case SIMPLE:
			genericsMethods.isSelectedElement(panierPage.ongletSimple, runContext.isWeb());
			break;
		case COMBINE:
			genericsMethods.isSelectedElement(panierPage.ongletCombine, runContext.isWeb());
			break;
		case MULTIPLE:
			genericsMethods.isSelectedElement(panierPage.ongletMultiple, runContext.isWeb());
			break;

		default:
			errorMethod(ONGLET_INVALIDE);
		}
	}
	
	private BetTypeEnum getBetType(String onglet) {
		return BetTypeEnum.getBetType(onglet);
	}

	@Then("Je peux voir la fin de validite de mon panier")
	public void verifierDateFinValid() throws Exception {
		genericsMethods.verifierDateFinValidByElement(panierPage.texteDateValidite);
	}

	@Then("Je supprime les paris au niveau du panier et je reviens sur l accueil")
	public void suppressionPanier() throws Exception {
		// Opens the cart from the tab bar, empties it and closes it, so the scenario ends on the
		// home page.
		genericsMethods.clickElement(tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get());
		Thread.sleep(500);
		viderPanier();
		genericsMethods.clickElement(panierPage.btnFermerPanier);
	}

	@Then("Je supprime les paris et les Qr codes au niveau du panier et je reviens sur l accueil")
	public void suppressionPariQrCode() throws Exception {
		viderPanierEtQrCode();
		Thread.sleep(500);
		genericsMethods.clickElement(panierPage.btnFermerPanier);
	}
	
	@Then("Je supprime les paris, les Qr codes et mes paris au niveau du panier et je reviens sur l accueil")
	public void suppressionPariQrCodeMesParis() throws Exception {
		// The order matters: the cart and QR codes are emptied from the cart screen, then the Mes
		// paris tab is opened before its bets are deleted, and the cart is closed last.
		viderPanierEtQrCode();
		Thread.sleep(500);
		genericsMethods.clickElement(mesParisPage.ongletMesParis);
		Thread.sleep(1000);
		supprimerMesParis();
		Thread.sleep(500);
		genericsMethods.clickElement(panierPage.btnFermerPanier);
	}

	public void supprimerMesParis() throws Exception {
		genericsMethods.supprimerMesParis();
	}
	
	/**
	 * Opens the cart with the first tab-bar button that genericsMethods reports as displayed,
	 * empties the bets, then switches to the QR-code tab and deletes the QR codes there.
	 */
	private void viderPanierEtQrCode() throws Exception {
		MesQrCodesPage mesQrCodesPage = new MesQrCodesPage(runContext.getDriver());
		genericsMethods.clickElement(tabBar.tabBarPanierbtn.stream().filter(e -> genericsMethods.isDisplayed(e))
				.findFirst().get());
		Thread.sleep(500);
		viderPanier();
		genericsMethods.clickElement(mesQrCodesPage.ongletQrCode);
		Thread.sleep(500);
		genericsMethods.supprimerQrCodes();
	}

	@When("Je clique sur l icone Supprimer au niveau de\\(s) ligne\\(s) du pari")
	public void cliquerSupprimerPourChaquePari() throws Exception {
		// A failure is stored in the run context through addExceptionInTestRunContext before being
		// rethrown, so the step still fails.
		try {
			viderPanierPari(panierPage.listBtnSupprimerPari);
		}catch (Exception e) {
			genericsMethods.addExceptionInTestRunContext(runContext, e);
			throw e;
		}
	}
	
	@When("Je clique sur l icone Supprimer au niveau de chaque cote boostee")
	public void cliquerSupprimerPourChaqueCoteBooste() throws Exception {
		try {
			viderPanierPari(panierPage.listBtnSupprimerCombiBonus);
		}catch (Exception e) {
			genericsMethods.addExceptionInTestRunContext(runContext, e);
			throw e;
		}
	}
	
	/**
	 * Clicks the first delete button again and again until CollectionUtils.getSize reports 0, so
	 * the list must show the current page on each read; if a button never goes away the loop does
	 * not end.
	 */
	private void viderPanierPari(List<WebElement> listBtnDelete) throws Exception {
		while (CollectionUtils.getSize(listBtnDelete) != 0) {
			genericsMethods.clickElement(listBtnDelete.get(0));
			Thread.sleep(500);
		}
	}

	@Then("Je peux voir le meme numero de market selectionne")
	public void verifierNumeroMarketPanier() throws Exception {
		// On web the market numbers have their own elements. In the apps each info line holds the
		// number and the market label together, so the number is cut out of the line.
		if (runContext.isWeb()) {
			List<String> listMarketNumber = panierPage.listMarketNumber.stream().map(WebElement::getText)
					.collect(Collectors.toList());
			genericsMethods.assertEquals(listMarketNumber, home.getNumeroMarketSelected());
		} else {
			List<String> readedNumMarkets = panierPage.listInformationMatch.stream().map(WebElement::getText)
					.collect(Collectors.toList());
			List<String> saveMarkets = home.getMarketLabelSelected();
			List<String> listMarketNumber = new ArrayList<>();
			for (int i = 0; i < readedNumMarkets.size(); i++) {
				// Parentheses in the saved label are escaped because split takes a regular
				// expression; for example the label "Buteur (1MT)" becomes "Buteur \(1MT\)" and
				// matches literally.
				String formedMarket = saveMarkets.get(i).replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
				String[] markets = readedNumMarkets.get(i).split(formedMarket);
				// markets[0] is the text in front of the label, for example "12 " from "12 Buteur
				// (1MT)", and removeSpace leaves "12". The i-th saved label is paired with the
				// i-th info line.
				listMarketNumber.add(StringUtils.removeSpace(markets[0]));
			}
			genericsMethods.assertEquals(listMarketNumber, home.getNumeroMarketSelected());
		}
	}

	@Then("Je peux voir les memes informations de la PDJ dans mon panier")
	public void verifierInfosCBPanier() throws Exception {
		// Web compares the validity date with the one recorded for the first selection, while the
		// apps check the date through verifierDateFinValidByElement.
		if (runContext.isWeb()) {
			verifierDateFinOutcomeSimple();
		} else {
			verifierDateFinValid();
		}
		verifierNumeroMarketPanier();
		verifierLibelleMarket();
		verifierLabelOutcomeCombiBonus();
		verifierCoteCombiBonus();
	}

	/**
	 * Logs the message, then makes the step fail through genericsMethods.assertEquals(true,
	 * false); steps use it as their common failure path.
	 */
	public void errorMethod(String message) throws Exception {
		logger.error(message);
		genericsMethods.assertEquals(true, false);
	}

	@Then("Je peux voir le meme libelle de market selectionne sur la page offre")
	public void verifierLibelleMarket() throws Exception {
		if (runContext.isWeb()) {
			List<String> listMarketLabel = panierPage.marketLabel.stream().map(WebElement::getText)
					.collect(Collectors.toList());
			genericsMethods.assertEquals(listMarketLabel, home.getMarketLabelSelected());
		} else {
			// In the apps the info line mixes market number and label, so the labels are checked
			// with assertContainsList instead of strict list equality.
			genericsMethods.assertContainsList(home.getMarketLabelSelected(),
					panierPage.listInformationMatch.stream().map(WebElement::getText).collect(Collectors.toList()));
		}
	}

	@Then("Je peux voir les memes details de la PDJ affiches sur la page offre")
	public void verifierdetailsPDJ() throws Exception {
		verifierLibelleMarket();
		verifierNumeroMarketPanier();
		verifierLibeleOutcome();
		verifierCoteOutcome();
		verifierDateFinValid();
		// The expected default stake is passed with its euro suffix; on web verifierMiseParDefaut
		// strips the last two characters before comparing.
		verifierMiseParDefaut("10 €");
	}

	@Then("Je peux voir le meme libelle de l outcome selectionne sur la page Cote Bosstee")
	public void verifierLabelOutcomeCombiBonus() throws Exception {
		// An empty outcome list throws at once, because comparing two empty lists would pass.
		if (panierPage.listPronosticsMatchs.isEmpty()) {
			throw new Exception("Aucune cote boostee dans le panier!");
		} else {
			List<String> matchSelected = home.getMatchSelected();
			List outcomeList;
			if (runContext.isWeb()) {
				outcomeList = panierPage.listPronosticsMatchs.stream().map(info -> info.getText())
						.collect(Collectors.toList());
			} else {
				// App lines read like "label: outcome", so the text after the first colon is kept
				// and trimmed; a line without a colon throws ArrayIndexOutOfBoundsException.
				outcomeList = panierPage.listPronosticsMatchs.stream()
						.map(info -> info.getText().split(":")[1].trim())
						.collect(Collectors.toList());
				if (runContext.isIOS()) {
					// On iOS the number of commas in the printed list gives the number of outcomes
					// minus one, so only that many selected matches are kept: three outcomes print
					// as "[a, b, c]", two commas, and subList(0, 3) keeps three.
					int nbPronos = StringUtils.countPatternInString(",", outcomeList.toString());
					matchSelected = matchSelected.subList(0, nbPronos + 1);
				}
			}
			// Both lists are compared in their toString form, so order and spacing count.
			genericsMethods.assertEquals(matchSelected.toString(), outcomeList.toString());
		}
	}

	@Then("Je peux voir la meme cote selectionnee sur la page cote boostee")
	public void verifierCoteCombiBonus() throws Exception {
		List<String> listCoteBeforeBonus;
		List<String> listCoteAfterBonus;
		if (runContext.isWeb()) {
			listCoteBeforeBonus = panierPage.coteValueBeforeBonus.stream().map(WebElement::getText)
					.collect(Collectors.toList());
			listCoteAfterBonus = panierPage.coteValueAfterBonus.stream().map(WebElement::getText)
					.collect(Collectors.toList());
		} else {
			listCoteBeforeBonus = panierPage.coteValueBeforeBonus.stream().map(WebElement::getText)
					.collect(Collectors.toList());
			// App lines show the boosted odd as "before = after", so the part after " = " is kept;
			// for "1,20 = 1,35" that is "1,35".
			listCoteAfterBonus = panierPage.coteValueAfterBonus.stream().map(elt -> elt.getText().split(" = ")[1])
					.collect(Collectors.toList());
		}
		List<Double> cotesSelectedBeforeBonusExpected = new ArrayList<>();
		List<Double> cotesSelectedAfterBonusExpected = new ArrayList<>();
		List<Double> listCoteBeforeBonusReadedInCart = new ArrayList<>();
		List<Double> listCoteAfterBonusReadedInCart = new ArrayList<>();
		logger.info("Comparaison - nombre d'éléments  cotes");
		// Counts are checked before values, so a missing or extra odd fails here rather than as an
		// IndexOutOfBoundsException in the loop.
		genericsMethods.assertEquals(home.getCotesSelectedBeforeBonus().size(),
				listCoteBeforeBonus.size());
		genericsMethods.assertEquals(home.getCotesSelected().size(),
				listCoteAfterBonus.size());
		// All four lists are parsed to Double with StringUtils.parseToDouble, so a comma and a
		// point decimal compare equal if that parser accepts both.
		for (int i = 0, max = home.getCotesSelectedBeforeBonus().size(); i < max; i++) {
			listCoteBeforeBonusReadedInCart.add(StringUtils.parseToDouble(listCoteBeforeBonus.get(i)));
			listCoteAfterBonusReadedInCart.add(StringUtils.parseToDouble(listCoteAfterBonus.get(i)));
			cotesSelectedBeforeBonusExpected.add(StringUtils.parseToDouble(home.getCotesSelectedBeforeBonus().get(i)));
			cotesSelectedAfterBonusExpected.add(StringUtils.parseToDouble(home.getCotesSelected().get(i)));
		}
		logger.info("Comparaison - valeurs des cotes");
		genericsMethods.assertEquals(listCoteBeforeBonusReadedInCart, cotesSelectedBeforeBonusExpected);
		genericsMethods.assertEquals(listCoteAfterBonusReadedInCart, cotesSelectedAfterBonusExpected);
	}

	@Then("Je peux voir le meme libelle de l outcome selectionne sur la home page")
	public void verifierLibeleOutcome() throws Exception {
		List<String> listOutcome = panierPage.listMatchs.stream().map(WebElement::getText).collect(Collectors.toList());
		genericsMethods.assertEquals(home.getMatchSelected(), listOutcome);

	}

	@Then("Je peux voir la meme date de fin de validitee de l outcome selectionne")
	public void verifierDateFinOutcomeSimple() throws Exception {
		// Keeps the text after the first colon of the validity line and drops "à ", leaving only
		// the date and time to compare.
		String dateFinDeValid = panierPage.dateFinDeValid.getText().split(":")[1].replace("à ", "");
		List<String> infoMatchSelected = home.getInformationMarketSelected();
		// "Fin de valid." is a regular expression whose final dot matches any character; the part
		// after it is the recorded validity date of each selection.
		List<String> datesFinValidSelected = infoMatchSelected.stream().map(e -> e.split("Fin de valid.")[1])
				.collect(Collectors.toList());
		genericsMethods.assertEquals(dateFinDeValid, datesFinValidSelected.get(0));
	}

	@Then("Je verifie que la date de fin de validitee correspond a la plus proche des outcomes selectionnes")
	public void verifierDateFinOutcomeAutres() throws Exception {
		genericsMethods.isDisplayedElement(panierPage.dateFinDeValid);
		String dateFinDeValid = panierPage.dateFinDeValid.getText().split(":")[1].replace("à ", "");

		List<String> infoMatchSelected = home.getInformationMarketSelected();
		List<String> datesFinValidSelected = infoMatchSelected.stream().map(e -> e.split("Fin de valid.")[1])
				.collect(Collectors.toList());
		// DateUtils.verifierDateFormat parses each recorded date; a ParseException is logged and
		// gives a null entry in the list.
		List<Date> datesFinValidSelectedValues = datesFinValidSelected.stream().map(e -> {
			try {
				return DateUtils.verifierDateFormat(e);
			} catch (ParseException e1) {
				logger.error("issue to format date");
				return null;
			}
		}).collect(Collectors.toList());

		Collections.sort(datesFinValidSelectedValues); // Trie des dates les plus anciennes au plus grande
		// After the ascending sort, index 0 is the earliest end of validity, and the cart must
		// show that earliest date.
		genericsMethods.assertEquals(DateUtils.verifierDateFormat(dateFinDeValid), datesFinValidSelectedValues.get(0));
	}

	@Then("Je peux voir la meme cote selectionnee sur la home page")
	public void verifierCoteOutcome() throws Exception {
		List<String> listCoteLabel = panierPage.coteLabel.stream().map(WebElement::getText)
				.collect(Collectors.toList());
		genericsMethods.assertEquals(listCoteLabel, home.getCotesSelected());
	}

	@When("Je clique sur l aide du combi boost")
	public void cliquerAideCombiBoost() throws Exception {
		genericsMethods.clickElement(panierPage.pictoAideIncitationCombiBoost);
		Thread.sleep(1000);
	}

	@Then("Je peux voir le message d incitation combi boost")
	public void verifierMessageCombiBoost() throws Exception {
		WebElement combiBoostMessage;
		combiBoostMessage = panierPage.messageIncitationCombiBoost;
		// Tries a scroll first. If the message is still missing, the cart is closed, two markets
		// are selected on the home page and the cart is reopened before the final display check.
		if (!genericsMethods.isDisplayed(combiBoostMessage)) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
		}
		if (!genericsMethods.isDisplayed(combiBoostMessage)) {
			genericsMethods.clickElement(panierPage.btnFermerPanier);
			home.selectionnerMarket(2);
			cliquerSurLePanier();
		}
		genericsMethods.isDisplayedElements(combiBoostMessage, panierPage.pictoAideIncitationCombiBoost);
	}

	@Then("Je peux voir les pictos combi boost sur chacune de mes selections eligibles")
	public void pictoSelectionCombiBoost() throws Exception {
		// A cart without a combi-boost label is reported as a data problem through
		// handleDataExceptionToBeanAndLog before the display check runs.
		if (!genericsMethods.isDisplayed(panierPage.labelCombiBoost)) {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("PDJ sans combi boost !"), logger);
		}
		genericsMethods.isDisplayedElements(panierPage.labelCombiBoost, panierPage.montantCombiBoost);
		// Stored in the static fields so that other steps can read the label and amount through
		// getLabelCombiBoost and getValueCombiBoost.
		labelCombiBoost = panierPage.labelCombiBoost.getText();
		valueCombiBoost = panierPage.montantCombiBoost.getText();
		logger.info(StringUtils.concat("Valeur du bonus combi boost dans mon Panier: ",valueCombiBoost));
	}

	@Then("Je peux voir le label et la valeur du bonus combi booste")
	public void checkDataCombiBoost() throws Exception {
		// Keeps only the displayed pictos and asserts that at least one exists, because
		// isDisplayedElements on an empty list would have nothing to check.
		List<WebElement> pictoCombiBoostParisEligibles = panierPage.pictoCombiBoostParisEligibles.stream()
				.filter(genericsMethods::isDisplayed).collect(Collectors.toList());
		genericsMethods.assertTrue(runContext, pictoCombiBoostParisEligibles.size() > 0);
		genericsMethods.isDisplayedElements(pictoCombiBoostParisEligibles);
	}

	@Then("Je ne vois pas le message d incitation combi boost")
	public void verifierAbsenceMessageCombiBoost() throws Exception {
		genericsMethods.assertFalse(runContext, genericsMethods.isDisplayed(panierPage.messageIncitationCombiBoost));
		genericsMethods.assertFalse(runContext, genericsMethods.isDisplayed(panierPage.pictoAideIncitationCombiBoost));
	}

	@Then("La mise Par defaut est egale a {string}")
	public void verifierMiseParDefaut(String valeurMise) throws Exception {
		String valueMise;
		// Throws when no stake field exists, so the loop below cannot pass without checking
		// anything.
		if (panierPage.champMise.isEmpty()) {
			throw new Exception("Aucun champ mise n'est affiché.");
		}
		for (WebElement element : panierPage.champMise) {
			if (runContext.isWeb()) {
				// On web the stake is an input, so its value property is read through JavaScript;
				// the expected text loses its last two characters, so "10 €" becomes "10".
				valueMise = (String) ((JavascriptExecutor) runContext.getDriver()).executeScript("return arguments[0].value", element);
				genericsMethods.assertEquals(valueMise,valeurMise.substring(0, valeurMise.length() - 2));
			} else {
				genericsMethods.assertEquals(StringUtils.formatNoBreakingSpace(valeurMise),
						StringUtils.formatNoBreakingSpace(element.getText()));
			}
		}
	}
	
	/**
	 * Posts a one-element JSON array built from the bet type, multiple type, odds and bets to
	 * getUrlSimulate and returns the parsed array of results on HTTP 200. Any other code makes it
	 * parse an error bean and throw with its message.
	 */
	private ResponseBeanCalculGain[] callCalculGain(String typeParis, List odds, List bets, String multipleType) throws Exception {
		HttpClientFactory httpClient = new HttpClientFactory();
		RestRequest request = new RestRequest();
		request.setServiceName(getUrlSimulate());
		request.setServiceType(POST);
		RequestBeanCalculGain requestBean = new RequestBeanCalculGain();
		requestBean.setType(typeParis);
		requestBean.setMultipleType(multipleType);
		// Each element of odds and bets is cast to int, which works only for Integer elements; any
		// other element type throws ClassCastException.
		requestBean.setOdds(odds.stream().mapToInt(i -> (int) i).toArray());
		requestBean.setBets(bets.stream().mapToInt(i -> (int) i).toArray());
		// use Gson object to parse your text to json format
		Gson gson = new Gson();
		// Convert to Json
		List<String> tab = new ArrayList<>();
		tab.add(gson.toJson(requestBean));
		// Arrays.toString of a one-element list wraps the JSON object in brackets, giving a body
		// like [{...}].
		String tabs = Arrays.toString(tab.toArray());
		logger.info("Body: " + tabs);
		HttpEntity httpEntity = new StringEntity(tabs);
		request.setHttpEntity(httpEntity);
		logger.info("HttpEntity: " + request.getHttpEntity());
		RestReponse response = httpClient.launchRequest(request);
		logger.info("Result : " + response.getResult());
		if (response.getResponseCode().equals(200)) {
			return gson.fromJson(response.getResult(), ResponseBeanCalculGain[].class);
		} else {
			ResponseBeanError responseBeanError = gson.fromJson(response.getResult(), ResponseBeanError.class);
			logger.error("Error Result : " + responseBeanError.toString());
			throw new Exception(StringUtils.concat("Error Result :",responseBeanError.getMessage()));
		}
	}
	
	/**
	 * The simulate URL of the setting panier.service.simulate.url, resolved against the run's
	 * serverUrl (so "../api/e-bulletin/simulate" reaches the same host), or the service's own URL
	 * when the setting is absent.
	 */
	private String getUrlSimulate() {
		String url = runContext.getPropertyValue(CLE_URL_SIMULATE);
		if (url == null || url.isEmpty()) {
			return HTTPS_WWW_POINTDEVENTE_PARIONSSPORT_FDJ_FR_API_E_BULLETIN_SIMULATE;
		}
		return URI.create(runContext.getContext().getRunSettings().getRun().getContexte().getServerUrl()).resolve(url).toString();
	}

	/**
	 * Fails if the cart close button is still shown after half a second, then checks for the home
	 * page the same way verifierRedirectionHomePage does.
	 */
	@Then("Le panier se ferme et la Home page s affiche")
	public void verifierHomePage() throws Exception {
		Thread.sleep(500);
		if (genericsMethods.isDisplayed(panierPage.btnFermerPanier))
			errorMethod(LE_PANIER_EST_TOURJOURS_AFFICHE);
		verifierRedirectionHomePage();
	}

	@Then("Le bouton Valider est bleu")
	public void verifierCouleurBtnValider() throws Exception {
		genericsMethods.checkSimilarityOfColor(panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get(), COULEUR_BTN_VALIDER);
	}

	@When("Je clique sur le bouton valider")
	public void cliquerBtnValider() throws Exception {
		// On web the step only scrolls the button into view when it is not displayed. In the apps
		// a disabled button leads to retrySelection, which redoes the selection.
		WebElement btnValiderPanier = panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get();
		if(runContext.isWeb()) {
			if (!genericsMethods.isDisplayed(btnValiderPanier)) {
				WebDriver driver = runContext.getDriver();
				((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView();", btnValiderPanier);
				Thread.sleep(1000);
			}
		} else {
			if (btnValiderPanier.isEnabled()) {
				genericsMethods.scrollDownUntilElementDisplayed(btnValiderPanier, runContext.getDriver());
				// The extra scrollDown after reaching the button leaves room so that the tap lands
				// on it.
				genericsMethods.scrollDown(runContext.getDriver());
				genericsMethods.clickElement(btnValiderPanier);
				Thread.sleep(2000);
			}else {
				retrySelection();
			}
		}
	}
	
	@When("Je valide le flux json {string}")
	public void validerFluxJson(String parisType) throws Exception {
		Thread.sleep(5000);
		CartService cartService = new CartService();
		ServiceCart serviceCart = getServiceCart();
		// parisType must equal the getBetType value of one BetTypeEnum constant exactly, or get()
		// throws NoSuchElementException.
		BetTypeEnum pariTypeValue = Arrays.stream(BetTypeEnum.values()).filter(s -> s.getBetType().equals(parisType)).findFirst().get();
		// The five-second wait above gives the cart service call time to be captured before its
		// response is checked by CartService.checkFlux.
		Boolean isCheckOK = cartService.checkFlux(runContext, serviceCart, pariTypeValue, runContext.isApp());
		if(!isCheckOK) {
			throw new Exception("La validation du flux json et de la datamatrix a échoué");
		}
	}
	
	@When("Je ne vois pas de nouvel appel {string}")
	public void checkAppelAbsent(String keyValue) throws Exception {
		Thread.sleep(3000);
		ProxyService proxyService = new ProxyService();
		// Reads the calls captured in the proxy log and keeps those whose text contains the
		// configured URL; any match means a new call was made.
		List<String> lines = proxyService.buildListCallFromLogToCal();
		String url = runContext.getPropertyValue(keyValue);
		List<String> updatedLines = lines.stream().filter(s -> s.contains(url)).collect(Collectors.toList());
		Boolean isCheckOK = updatedLines.size() == 0;
		// The log is cleaned before the result is checked, so the next check starts from an empty
		// log whether or not this one fails.
		proxyService.cleanLogFile();
		if(!isCheckOK) {
			throw new Exception(StringUtils.concat(new String [] {"Un autre flux \"", url, "\" a été detecté!"}));
		}
	}
	
	@When("Je valide la datamatrix {string}")
	public void validerDataMatrix(String parisType) throws Exception {
		Thread.sleep(5000);
		CartService cartService = new CartService();
		ServiceCart serviceCart = getServiceCart();
		BetTypeEnum pariTypeValue = Arrays.stream(BetTypeEnum.values()).filter(s -> s.getBetType().equals(parisType)).findFirst().get();
		// Same lookup and wait as validerFluxJson, but only the datamatrix content of the service
		// response is checked.
		Boolean isCheckOK = cartService.validateDataMatrix(pariTypeValue, serviceCart.getDatamatrixContent(), runContext.isApp());
		if(!isCheckOK) {
			throw new Exception("La validation de la datamatrix a échoué");
		}
	}
	
	/**
	 * Fails with the response status when genericsMethods reports a non-OK status, so callers
	 * never check the content of a failed response.
	 */
	private ServiceCart getServiceCart() throws Exception {
		ServiceCart serviceCart = genericsMethods.getServiceCartObject();
		boolean serviceResponseStatusOK = genericsMethods.isServiceResponseStatusOK();
		if (!serviceResponseStatusOK) {
			throw new Exception(StringUtils.concat("Code status de la reponse KO : ",
					genericsMethods.getServiceResponseStatus()));
		}
		return serviceCart;
	}

	@Then("Le bouton valider est cliquable")
	public void verifierBtnCliquable() throws Exception {
		WebElement btnValiderPanier = panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get();
		// On Android the button may be below the fold, so it is scrolled to, with pauses on each
		// side, before isEnabledElement checks it.
		if (runContext.isAndroid()) {
			Thread.sleep(1000);
			genericsMethods.scrollDownUntilElementDisplayed(btnValiderPanier, runContext.getDriver());
			Thread.sleep(2000);
		}
		genericsMethods.isEnabledElement(btnValiderPanier);
	}

	@When("Je clique sur l onglet {string}")
	public void cliquerOnglets(String onglet) throws Exception {
		switch (getBetType(onglet)) {
		case SIMPLE:
			// Only the simple tab gets a scroll-up on Android, because it can be above the
			// viewport after the stake fields have been scrolled.
			if (runContext.isAndroid() && !genericsMethods.isDisplayed(panierPage.ongletSimple)) {
				genericsMethods.scrollUpUntilElementDisplayed(panierPage.ongletSimple, runContext.getDriver());
			}
			genericsMethods.clickElement(panierPage.ongletSimple);
			break;
		case COMBINE:
			genericsMethods.clickElement(panierPage.ongletCombine);
			break;
		case MULTIPLE:
			genericsMethods.clickElement(panierPage.ongletMultiple);
			break;

		default:
			errorMethod(ONGLET_INVALIDE);
			break;
		}
		Thread.sleep(1000);
	}

	@Then("Le dernier pari ajoute est le dernier de la liste")
	public void verifierOrdrePariSimple() throws Exception {
		// Fails when nothing was selected or when the cart holds a different number of matches,
		// then compares match by match so that the last one selected must also be last in the
		// cart.
		int countMatchSelected = CollectionUtils.getSize(home.getMatchSelected());
		int countMatchPanier = CollectionUtils.getSize(panierPage.listMatchs);
		if (countMatchSelected > 0 && countMatchSelected == countMatchPanier) {
			List matchSelected = home.getMatchSelected();
			for (int i = 0; i < countMatchSelected; i++) {
				genericsMethods.assertEquals(matchSelected.get(i), panierPage.listMatchs.get(i).getText());
			}
		} else {
			throw new Exception(ERREUR_LIST_MATCH);
		}
	}

	@Then("Je verifie l affichage de la mise totale")
	public void verifierMiseTotale() throws Exception {
		genericsMethods.isContains(panierPage.champCoteMiseTotale, "€");
	}

	@And("La mise totale est egale a {string}")
	public void verifierValueMiseTotale(String valueMiseTotale) throws Exception {
		genericsMethods.assertEquals(valueMiseTotale,
				StringUtils.formatNoBreakingSpace(panierPage.champCoteMiseTotale.getText()));
	}

	@Then("Je peux voir le nombre des selections dans le header")
	public void verifierNombreSelection() throws Exception {
		if (!genericsMethods.isDisplayed(panierPage.titreSelectionPanier)) {
			errorMethod(HEADER_NON_PAS_PRESENT);
		}
		// Takes the first space-separated word of the header title, for example "3" from "3
		// sélections", which must equal the number of outcomes Home reports.
		nombreOutcomeHeader = StringUtils.getSplitAt(panierPage.titreSelectionPanier.getText(), " ", 0);
		genericsMethods.assertEquals(nombreOutcomeHeader, StringUtils.parse(home.getNombreOutcome()));
	}

	@Then("L onglet {string} est souligne en vert")
	public void verifierCouleurOnglet(String onglet) throws Exception {
		// An unknown tab type falls to an empty default and the step passes without any check.
		switch (getBetType(onglet)) {
		case SIMPLE:
			verifierOngletSouligne(panierPage.ongletSimple);
			break;
		case COMBINE:
			verifierOngletSouligne(panierPage.ongletCombine);
			break;
		case MULTIPLE:
			verifierOngletSouligne(panierPage.ongletMultiple);
			break;

		default:
		}
	}

	private void verifierOngletSouligne(WebElement onglet) throws Exception {
		if (!genericsMethods.isDisplayed(onglet)) {
			errorMethod(ONGLET_COMBINE_NON_AFFICHE);
		}

		// The sample point is one pixel inside the bottom-right corner of the tab, where the green
		// underline is drawn; MobileBasePage.getPoint2D maps it for the current platform.
		Point point2D = MobileBasePage.getInstance(TestPlatformEnum.getTestPlatformValue(runContext.getPlatformOs(runContext).getOs())).getPoint2D(onglet.getRect().height-1, onglet.getRect().getWidth()-1);
		int color = genericsMethods.getBackGroundColorOfElement(onglet, point2D.x, point2D.y);
		genericsMethods.checkSimilarityOfColor(color, COULEUR_VERTE_ONGLET_SCM);
	}

	@Then("Le pronostic est supprime")
	public void verifierSuppressionPronostic() throws Exception {
		Thread.sleep(1000);
		// sizeOfListMatch is the match count expected after the delete click of
		// supprimerUnSeulPari (the count before it, minus one). It starts at 0, so that step
		// must run first.
		if (!(sizeOfListMatch == panierPage.listMatchs.size()))
			errorMethod(PRONOSTIC_N_EST_PAS_SUPPRIME);
	}

	@Then("Le nombre des selections dans le header se decremente")
	public void verifierDecrementationNombreSelection() throws Exception {
		// Compares sizeOfListMatch as text with the first word of the header, so
		// supprimerUnSeulPari has to set it first.
		if (!StringUtils.parse(sizeOfListMatch)
				.equals(StringUtils.getSplitAt(panierPage.titreSelectionPanier.getText(), " ", 0))) {
			errorMethod(LE_NOMBRE_DES_SELECTIONS_AU_NIVEAU_DU_HEADER_NE_SE_DECREMENTE_PAS);
		}
	}

	@Then("Je clique sur l icone Supprimer au niveau du premier pari")
	public void supprimerUnSeulPari() throws Exception {
		if (CollectionUtils.getSize(panierPage.listBtnSupprimerPari) > 0) {
			// The expected count is stored before the click, because reading listMatchs afterwards
			// would already give the new size.
			sizeOfListMatch = panierPage.listMatchs.size() - 1;
			genericsMethods.clickElement(panierPage.listBtnSupprimerPari.get(0));
			Thread.sleep(500);
		} else
			errorMethod(ABSENCE_BOUTON_SUPPRIMER);
	}

	@Then("Je clique sur l icone Supprimer au niveau du premier combi-bonus")
	public void supprimerUnSeulCombiBonus() throws Exception {
		// Scrolls up to the first combi-bonus delete button if it is hidden, then clicks only that
		// one.
		if (!panierPage.listBtnSupprimerCombiBonus.isEmpty()) {
			WebElement firstCB = panierPage.listBtnSupprimerCombiBonus.get(0);
			if (!genericsMethods.isDisplayed(firstCB)) {
				genericsMethods.scrollUpUntilElementDisplayed(firstCB, runContext.getDriver());
			}
			genericsMethods.clickElement(firstCB);
		} else
			errorMethod(ABSENCE_BOUTON_SUPPRIMER);
	}

	@Then("Je clique sur l icone Supprimer au niveau du header Cotes Boostees")
	public void viderPanierCombiBonus() throws Exception {
		if (runContext.isWeb()) {
			// On web the click goes to the trash icon found by its svg class inside the header
			// button; a hidden button fails the step.
			if (panierPage.btnSupprimerCombiBonusMonPanier.isDisplayed()) {
				WebElement element = panierPage.btnSupprimerCombiBonusMonPanier
						.findElement(By.className("svg-white-trash-dims"));
				genericsMethods.clickElement(element);
			} else {
				errorMethod(ABSENCE_BOUTON_SUPPRIMER);
			}
		} else {
			genericsMethods.scrollUp(runContext.getDriver());
			// In the apps the header button is clicked once, then clearElement repeats the click
			// while it stays visible.
			genericsMethods.clickElement(panierPage.btnSupprimerCombiBonusMonPanier);
			clearElement(panierPage.btnSupprimerCombiBonusMonPanier);

		}
	}

	@Then("Je vois le message d erreur panier {string} affiche dans la zone de synthese au-dessus du bouton VALIDER")
	public void verifierMessageLimite(String labelKey) throws Exception {
		// Scrolls until the validate button is visible because the message is shown just above it.
		String propertyValue = runContext.getPropertyValue(labelKey);;
		WebElement element = panierPage.texteErreurMessage;
		genericsMethods.scrollDownUntilElementDisplayed(panierPage.validerPanierbtn, runContext.getDriver());
		Thread.sleep(1000);
		// A cart without the message is first reported as a data problem; the second test makes
		// the step fail if the message is still not shown.
		if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("La PDJ en question ne génère pas d'erreur \"",
					propertyValue,"\"")), logger);
		}
		if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			errorMethod(MESSAGE_ERREUR_CAS_LIMITE_PANIER);
		}
		if (runContext.isIOS()) {
			// On iOS the text lives in a static-text child element, so that child is read instead
			// of the container.
			element = panierPage.texteErreurMessage.findElement(By.className("XCUIElementTypeStaticText"));
		}
		// Dots are removed on both sides so that the check passes whether or not the sentence ends
		// with a full stop.
		genericsMethods.assertEquals(propertyValue.replace(".", ""),
				StringUtils.formatNoBreakingSpace(element.getText()).replace(".", ""));
	}

	@Then("le bouton Valider est grise")
	public void verifierBoutonValiderGrise() throws Exception {
		// Uses the first validate button even when it is hidden, scrolling down once when needed,
		// and throws if it is enabled.
		WebElement btnValiderPanier = panierPage.btnValiderPanier.get(0);
		if (!btnValiderPanier.isDisplayed()) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
		}
		if (genericsMethods.isEnabled(btnValiderPanier))
			throw new Exception("The validate button is enabled.");
	}

	@Then("Je peux voir les gains potentiels calcules pour l onglet {string}")
	public void calculerGainsPotentiels(String onglet) throws Exception {
		// For COMBINE and MULTIPLE no per-line work is done, so the expected total stays 0 and is
		// compared as 0.00.
		double valueGainPotentielMax = 0;
		List<WebElement> mises;
		List<WebElement> cotes;
		switch (getBetType(onglet)) {
		case SIMPLE:
			mises = panierPage.champMise;
			cotes = panierPage.coteLabel;
			List<BigDecimal> gainsPotentiels = new ArrayList<BigDecimal>();
			genericsMethods.assertEquals(cotes.size(), mises.size());
			int limit = mises.size();
			for (int i = 0; i < limit; i++) {
				// Each line's gain is odd times stake in BigDecimal: odd "1,50" with stake 10
				// gives 15.00, and stake "2,5" gives 3.750.
				BigDecimal coteValue = new BigDecimal(cotes.get(i).getText().replace(",", "."));
				// Web reads the input's value attribute and the apps read the text; no-break
				// spaces are normalised before the number is extracted.
				BigDecimal miseValue = new BigDecimal(
						StringUtils.extractPositiveNegativeNumberFromString(StringUtils.formatNoBreakingSpace(runContext.isWeb() ? mises.get(i).getAttribute("value") : mises.get(i).getText())));
				gainsPotentiels.add(coteValue.multiply(miseValue));
			}
			// The line gains are summed as doubles; the total is rounded to two decimals HALF_UP
			// further down.
			valueGainPotentielMax = gainsPotentiels.stream().mapToDouble(BigDecimal::doubleValue).sum();
			List<BigDecimal> gainsPotentielsReaded = panierPage.champGains.stream().map((element) -> {
				return new BigDecimal(StringUtils.formatNoBreakingSpace(element.getText().split("€")[0]).trim().replace(",", "."));
			}).collect(Collectors.toList());
			// supprimer le dernier gain potentiel total
			if (gainsPotentielsReaded.size() > limit) {
				gainsPotentielsReaded = gainsPotentielsReaded.subList(0, limit);
			}
			genericsMethods.assertEquals(gainsPotentiels, gainsPotentielsReaded);
			break;
		case COMBINE:
		case MULTIPLE:
			break;

		default:
			throw new Exception(StringUtils.concat(new String [] {"Type de pari [", onglet, "] non pris en charge."}));
		}

		// The expected total is rounded to the cent; lines of 15.00 and 3.75 give 18.75, which
		// must equal the number shown before the euro sign.
		BigDecimal expectedGainPotentielMax = new BigDecimal(valueGainPotentielMax).setScale(2, RoundingMode.HALF_UP);
		String value = StringUtils.formatNoBreakingSpace(panierPage.gainPotentielTotal.getText().split("€")[0]).trim();
		BigDecimal readedGainPotentielTotal = new BigDecimal(value.replace(",", "."));
		genericsMethods.assertEquals(expectedGainPotentielMax, readedGainPotentielTotal);
	}

	@Then("Je peux voir la mise totale calculee pour l onglet {string}")
	public void calculerMiseTotale(String onglet) throws Exception {
		double valueMiseTotale = 0;
		List<WebElement> mises;
		String multipleType;
		double mise;
		switch (getBetType(onglet)) {
		case SIMPLE:
			mises = panierPage.champMise;
			for (WebElement element : mises) {
				// Each stake is added as a double; stakes 10 and 5 give 15, compared after
				// rounding with the total shown.
				valueMiseTotale += StringUtils.extractPositiveNegativeNumberFromString(runContext.isWeb() ? element.getAttribute("value") : element.getText());
			}
			break;
		case MULTIPLE:
			// For a multiple bet the type label, such as "2 sur 4", and the single stake of the
			// first field set the total.
			multipleType = panierPage.champMiseMultichoice.getText().trim();
			mise = StringUtils.extractPositiveNegativeNumberFromString(runContext.isWeb() ? panierPage.champMise.get(0).getAttribute("value") : panierPage.champMise.get(0).getText());
			valueMiseTotale = this.getValueMiseTotalePariMultiple(multipleType, mise);
			break;

		default:
			throw new Exception(StringUtils.concat(new String [] {"Type de pari [", onglet, "] non pris en charge."}));
		}

		// Only SIMPLE and MULTIPLE are handled; any other type, combined included, throws before
		// this point.
		BigDecimal expectedValueMiseTotale = new BigDecimal(valueMiseTotale).setScale(2, RoundingMode.HALF_UP);
		String value = StringUtils.formatNoBreakingSpace(panierPage.champCoteMiseTotale.getText().split("€")[0]).trim();
		BigDecimal readedMiseTotale = new BigDecimal(value.replace(",", "."));
		genericsMethods.assertEquals(expectedValueMiseTotale, readedMiseTotale);
	}

	/**
	 * Multiplies the stake by genericsMethods.getNbCombinaison(n, k), where n is the second and k
	 * the first number of the label; "3 sur 5" with stake 2 gives 2 × getNbCombinaison(5, 3). A
	 * label outside these ten throws.
	 */
	private double getValueMiseTotalePariMultiple(String multipleType, double mise) throws Exception {
		double valueMiseTotale;
		switch (multipleType) {
		case "2 sur 3":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(3, 2);
			break;
		case "2 sur 4":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(4, 2);
			break;
		case "3 sur 4":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(4, 3);
			break;
		case "2 sur 5":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(5, 2);
			break;
		case "3 sur 5":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(5, 3);
			break;
		case "4 sur 5":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(5, 4);
			break;
		case "2 sur 6":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(6, 2);
			break;
		case "3 sur 6":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(6, 3);
			break;
		case "4 sur 6":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(6, 4);
			break;
		case "5 sur 6":
			valueMiseTotale = mise * genericsMethods.getNbCombinaison(6, 5);
			break;

		default:
			throw new Exception(StringUtils.concat(new String [] {"Type de multiple [", multipleType, "] non pris en charge."}));
		}
		return valueMiseTotale;
	}

	@Then("Je peux voir le type de multiple par defaut deux sur Nombre des outcomes")
	public void verifierTypeMultiple() throws Exception {
		String text = genericsMethods.getText(panierPage.champMiseMultichoice);
		// The expected default type is "2 sur " followed by the cart counter; with 4 selections it
		// is "2 sur 4".
		genericsMethods.assertEquals(StringUtils.concat(_2_SUR_X, runContext.getCompteurDuPanier()), text);
	}

	@When("Je clique sur la mise")
	public void cliquerChampMise() throws Exception {
		int nbScroll = 0;
		// Scrolls down at most four times while no stake field exists, then clicks the first
		// field.
		while(nbScroll++ < 4 && CollectionUtils.getSize(panierPage.champMise) == 0) {
			genericsMethods.scrollDown(runContext.getDriver());
			Thread.sleep(1000);
		}
		cliquerChampMiseN(panierPage.champMise, 1);
	}
	
	@When("Je clique sur la mise {int} du combi-bonus")
	public void cliquerChampMiseCB(Integer numMise) throws Exception {
		cliquerChampMiseN(panierPage.champMiseCombiBonus, numMise);
	}
	
	@When("Je clique sur la mise {int}")
	public void cliquerChampMiseN(Integer numMise) throws Exception {
		cliquerChampMiseN(panierPage.champMise, numMise);
	}
	
	private void cliquerChampMiseN(List<WebElement> champsMise, Integer numMise) throws Exception {
		// numMise is 1-based. Fields after the third, or an empty list, need a scroll first: on
		// web straight to the field, in the apps one scroll down.
		int idMise = numMise - 1;
		WebElement champMise = getChampMise(champsMise, idMise);
		if(champsMise.isEmpty() || numMise > 3) {
			if (runContext.isWeb()) {
				genericsMethods.scrollToSpecificElement(champMise, runContext.getDriver());
			} else {
				genericsMethods.scrollDown(runContext.getDriver());
			}
			Thread.sleep(1000);
		}
		genericsMethods.clickElement(champMise);
		Thread.sleep(1000L);
	}
	
	private WebElement getChampMise(List<WebElement> champsMise, int index) throws InterruptedException {
		// On Android with the keyboard open, the previous field is tapped first for any field
		// after the first before the requested one is returned.
		if (runContext.isAndroid() && index >= 1 && genericsMethods.isDisplayed(panierPage.btnClavierOk)) {
			genericsMethods.clickElement(champsMise.get(index - 1));
			Thread.sleep(500L);
		}
		return champsMise.get(index);
	}

	@Then("Le clavier Virtuel s affiche")
	public void verifierAffichageClavier() throws Exception {
		Thread.sleep(1000);
		genericsMethods.isDisplayedElement(panierPage.btnClavierOk);
	}

	@When("Je saisi une mise egale a {int}")
	public void saisirMise(Integer mise) throws Exception {
		saisirMise(mise, 1);
	}
	
	@When("Je saisi une mise egale a {int} dans le champ mise {int}")
	public void saisirMiseChampN(Integer mise, Integer numChampMise) throws Exception {
		saisirMise(mise, numChampMise);
	}
	
	private void saisirMise(Integer mise, Integer numChampMise) throws Exception {
		// numChampMise is 1-based, so field 1 maps to index 0; a number larger than the field
		// count throws IndexOutOfBoundsException.
		int numMise = numChampMise - 1;
		WebElement champMise = panierPage.champMise.get(numMise);
		genericsMethods.clear(champMise);
		// On web the value is written straight into the input through JavaScript and a JavaScript
		// click follows, so the page reacts to the new stake.
		if (runContext.isWeb()) {
			((JavascriptExecutor) runContext.getDriver()).executeScript(StringUtils.concat("arguments[0].value=",mise,";"), champMise);
			((JavascriptExecutor) runContext.getDriver()).executeScript("arguments[0].click()", champMise);
		} else {
			// In the apps the field is tapped only when the keyboard is closed, then cleared with
			// the keyboard's delete key before typing.
			if (!genericsMethods.isDisplayed(panierPage.btnClavierOk)) {
				genericsMethods.clickElement(champMise);
			}
			clearChampMise(champMise);
			genericsMethods.saisirMise(mise);
		}
	}

	private void clearChampMise(WebElement champMise) {
		int maxSizeMise = 5;
		// Presses delete at least once and at most five times: maxSizeMise falls 4, 3, 2, 1, 0,
		// and the loop also stops as soon as the field text is empty.
		do {
			genericsMethods.clickElement(panierPage.btnClavierDelete);	
		} while ( --maxSizeMise > 0 && !champMise.getText().isEmpty());
		
	}
	
	@When("Je saisi une mise entre {int} et {int} dans le champ mise {int}")
	public void saisirMiseCombiBonusIntervalle(Integer miseInf, Integer miseSup, Integer numMise) throws Exception {
		// The upper bound is raised by one because nextInt excludes it, so 2 and 5 give a stake
		// from 2 to 5; a lower bound above the upper throws IllegalArgumentException.
		int randomMise = ThreadLocalRandom.current().nextInt(miseInf, miseSup + 1);	
		saisirMise(randomMise, numMise);
	}
	
	@When("Je saisi une mise entre {int} et {int}")
	public void saisirMiseCombiBonusIntervalle(Integer miseInf, Integer miseSup) throws Exception {
		int randomMise = ThreadLocalRandom.current().nextInt(miseInf, miseSup + 1);	
		saisirMise(randomMise, 1);
	}

	@Then("Je vois le message d erreur {string} affiche dans la zone de synthese au-dessus du bouton VALIDER")
	public void verifierMessageErreur(String  message) throws Exception {
		String propertyValue = runContext.getPropertyValue(message);
		int nbScroll = 0;
		// At most five attempts, each scrolling toward the error text (web) or scrolling down
		// (apps), ending early once the message is displayed.
		while(nbScroll++ < 5 && !genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			if (runContext.isWeb()) {
				genericsMethods.scrollToSpecificElement(panierPage.miseInvalideErreurText, runContext.getDriver());
			} else {
				genericsMethods.scrollDown(runContext.getDriver());
			}
		} 
		Thread.sleep(1000);
		
		if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("La PDJ en question ne génère pas d'erreur \"",
					propertyValue,"\"")), logger);
		}
		String text = StringUtils.formatNoBreakingSpace(panierPage.miseInvalideErreurText.getText());
		// Only the displayed text loses its dots, so the property value has to be written without
		// them.
		genericsMethods.assertEquals(propertyValue, text.replace(".", ""));
	}
	
	@Then("Je vois le label {string} et la valeur {string} pour le combi boost en cas d erreur")
	public void verifierValeursErreurCombiBoost(String labelCombiBoostKey, String valueCombiBoostKey) throws Exception {
		// These locals hide the static fields of the same name; this step compares property values
		// with the screen and leaves the static values unchanged.
		String labelCombiBoost = runContext.getPropertyValue(labelCombiBoostKey);;
		String valueCombiBoost = runContext.getPropertyValue(valueCombiBoostKey);;
		if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
			if (runContext.isWeb()) {
				genericsMethods.scrollToSpecificElement(panierPage.miseInvalideErreurText, runContext.getDriver());
			} else {
				genericsMethods.scrollDown(runContext.getDriver());
			}
			Thread.sleep(1000);
			if (!genericsMethods.isDisplayed(panierPage.texteErreurMessage)) {
				genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(
						StringUtils.concat("La PDJ ne génère pas d'erreur \"", labelCombiBoost,"\"")),
						logger);
			}
		}
		String readedLabel = StringUtils.formatNoBreakingSpace(panierPage.labelCombiBoost.getText());
		String readedValue = StringUtils.formatNoBreakingSpace(panierPage.montantCombiBoost.getText());
		// Spaces are removed on both sides so that the label and amount compare equal whatever the
		// spacing on screen.
		genericsMethods.assertEquals(StringUtils.removeSpace(labelCombiBoost), StringUtils.removeSpace(readedLabel));
		genericsMethods.assertEquals(StringUtils.removeSpace(valueCombiBoost), StringUtils.removeSpace(readedValue));
	}
	
	@Then("Je ne vois aucun message d erreur affiche dans la zone de synthese au-dessus du bouton VALIDER")
	public void verifierAbsenceMessageErreur() throws Exception {
		genericsMethods.isNotDisplayedElement(panierPage.miseInvalideErreurText);
	}

	@Then("le bouton Ok du clavier est grise")
	public void verifierBoutonOkclavier() throws Exception {
		if (genericsMethods.isEnabled(panierPage.btnClavierOk))
			throw new Exception("The OK button is enabled.");
	}

	@Then("Je clique sur le bouton OK")
	public void cliquerBtnOK() throws Exception {
		// Clicks only when the OK key is visible, so the step does no harm when the keyboard is
		// already closed.
		if (panierPage.btnClavierOk.isDisplayed()) {
			genericsMethods.clickElement(panierPage.btnClavierOk);
			Thread.sleep(1000L);
		}
	}

	@Then("Je vois le message d erreur Les paris que vous avez selectionnes ne sont pas combinables. Veuillez modifier votre selection affichee dans la zone de synthese au-dessus du bouton VALIDER")
	public void verifierMessageErreurCombinable() throws Exception {
		String text = genericsMethods.getText(panierPage.texteErreurMessage);
		genericsMethods.assertEquals(LES_PARIS_QUE_VOUS_AVEZ_SELECTIONNES_NE_SONT_PAS_COMBINABLES, text);
	}

	@Then("Je peux voir la cote totale calcule pour l onglet {string}")
	public void verifierCoteTotale(String onglet) throws Exception {
		// The total field must contain a point and at least one digit before its value is parsed
		// and compared.
		genericsMethods.isContains(panierPage.champCoteMiseTotale, ".");
		String coteMiseTotale = StringUtils.extractIntegerFromString(panierPage.champCoteMiseTotale.getText());
		if (coteMiseTotale == null || coteMiseTotale.isEmpty()) {
			errorMethod(PROBLEME_D_AFFICHAGE_DE_LA_COTE_TOTALE_MISE_TOTALE);
		}
		List<WebElement> cotesPanier = panierPage.coteLabel;
		BigDecimal expectedValueCoteTotale;
		expectedValueCoteTotale = new BigDecimal(1);
		switch (getBetType(onglet)) {
		case SIMPLE:
			break;
		case COMBINE:
			for (WebElement element : cotesPanier) {
				// For a combined bet the expected total odd is the product of the line odds; 1,50
				// and 2,00 give 3.0000, rounded to 3.00.
				expectedValueCoteTotale = expectedValueCoteTotale.multiply(new BigDecimal(element.getText().replace(",",".")));//remplacer virgule par un point
			}
			break;
		case MULTIPLE:
			break;
		default:
			throw new Exception(StringUtils.concat(new String [] {"Type de pari [", onglet, "] non pris en charge."}));
		}
		// SIMPLE and MULTIPLE keep the start value 1, so the field has to read 1.00 for them.
		expectedValueCoteTotale = expectedValueCoteTotale.setScale(2, RoundingMode.HALF_UP);
		BigDecimal valueCoteTotale = new BigDecimal(panierPage.champCoteMiseTotale.getText().replace(",", "."));
		genericsMethods.assertEquals(expectedValueCoteTotale, valueCoteTotale);
	}

	@Then("Je peux voir le gain potentiel")
	public void verifierGainPotentiel() throws Exception {
		genericsMethods.verifierGainPotentielByElement(panierPage.champGains.stream()
				.filter(elt -> genericsMethods.isDisplayed(elt)).findFirst().get());
	}
	
	@Then("Je verifie le gain potentiel de mon combi bonus {int}")
	public void verifierGainPotentielCB(int idNum) throws Exception {
		verifierGainPotentiel(idNum);
	}
	
	private void verifierGainPotentiel(int idNum) throws Exception {
		// idNum is 1-based. The stake is read from the value attribute as an integer, so a decimal
		// stake throws NumberFormatException; the odd and the shown gain are parsed with French
		// number format.
		int idPos = idNum - 1;
		NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);
		int mise = Integer.valueOf(panierPage.champMiseCombiBonus.get(idPos).getAttribute("value"));//recuperer la mise
		double cote = format.parse(panierPage.champCoteAfterBonus.get(idPos).getText()).doubleValue();
		double gainExpected = new BigDecimal(cote * mise).setScale(2, RoundingMode.HALF_UP).doubleValue();
		// The product cote × mise is rounded HALF_UP to the cent before comparison with the displayed
		// gain. For example, 1,15 × 7 gives 8.05.
		genericsMethods.assertEquals(gainExpected, format.parse(panierPage.gainPotentielCombiBonus.get(idPos).getText()).doubleValue());
	}
	
	@And("Je peux voir et verifier le gain potentiel de mon pari {string}")
	public void verifierGainPotentielJose(String typePari) throws Exception {
		genericsMethods.isDisplayedElement(panierPage.champGains.stream()
				.filter(elt -> genericsMethods.isDisplayed(elt)).findFirst().get());
		// The bet type sent to the service is the lower-cased first letter of the step text, so
		// "Simple" gives "s".
		String betType = typePari.substring(0, 1).toLowerCase();
		String gainsValue = panierPage.champGains.stream()
				.filter(elt -> genericsMethods.isDisplayed(elt)).findFirst().get().getText().replace(",", ".").replace(" €", "");
		// The shown gain, with commas turned into points and " €" removed, is scaled by
		// Constants.CENT to be compared with the service's integer max potential win.
		Integer expectedGainPotentiel = new BigDecimal(gainsValue).multiply(Constants.CENT).intValue();
		List<Integer> valueMiseInt = new ArrayList<>();
		for (WebElement element : panierPage.champMise) {
			if (runContext.isWeb()) {
				String valueMise = (String) ((JavascriptExecutor) runContext.getDriver()).executeScript("return arguments[0].value", element);
				// Only web fills the stakes list; each value is multiplied by 100, so a stake of
				// 10 is sent as 1000.
				valueMiseInt.add(Integer.valueOf(valueMise) * 100);
			}
		}
		// Only odds elements whose class attribute is exactly cart-item_odds are kept; elements
		// with extra classes are left out.
		List<WebElement> cotesPanier = panierPage.cotesPanier.stream().filter(e -> e.getAttribute("class").equals("cart-item_odds"))
				.collect(Collectors.toList());
		ResponseBeanCalculGain[] responseBeanCalculGains = callCalculGain(betType,
				genericsMethods.getBetsOdds(cotesPanier, true), valueMiseInt, getMultipleType());
		genericsMethods.assertEquals(expectedGainPotentiel, responseBeanCalculGains[0].getMaxPotentialWin());
		
	}
	
	@Then("Je vois {string} dans le champs du gain potentiel")
	public void verifierGainPotentiel(String value) throws Exception {
		genericsMethods.assertEquals(panierPage.champGains.stream()
				.filter(elt -> genericsMethods.isDisplayed(elt)).findFirst().get().getText().trim(), value.trim());
	}

	@Then("Je vois {string} dans le champs du gain potentiel {int}")
	public void verifierGainPotentiel(String value, int idNum) throws Exception {
		WebElement champGain;
		// When idNum is one past the field count, the last field is used instead: with 3 fields,
		// idNum 4 reads index 2.
		if (idNum - 1 == panierPage.champGains.size()) {
			champGain = panierPage.champGains.get(idNum - 2);
		} else {
			champGain = panierPage.champGains.get(idNum - 1);
		}
		genericsMethods.assertEquals(StringUtils.removeSpace(champGain.getText()),
				StringUtils.removeSpace(value));
	}

	@Then("Je vois {string} dans le champs du gain potentiel Total")
	public void verifierGainPotentielTotal(String value) throws Exception {
		genericsMethods.assertEquals(StringUtils.removeSpace(panierPage.gainPotentielTotal.getText()),
				StringUtils.removeSpace(value));
	}

	@Then("Je vois {string} dans le champs de la mise Totale")
	public void verifierMiseTotale(String value) throws Exception {
		genericsMethods.assertEquals(panierPage.champCoteMiseTotale.getText(), value);
	}

	@Then("Je vois {string} dans le champs cote Total")
	public void verifierCoteTotal(String value) throws Exception {
		genericsMethods.assertEquals(panierPage.champCoteMiseTotale.getText(), value);
	}

	@When("Je saisi une mise egale a")
	public void recuperationMise(DataTable dataTable) {
		tableauMise = dataTable.asList();
	}

	private String getMultipleType() throws Exception {
		if (genericsMethods.isDisplayed(panierPage.champMiseMultichoice)) {
			// Builds the service form from the first and last character of the label, so "2 sur 4"
			// gives "2/4"; a hidden or empty label gives null.
			String multType = panierPage.champMiseMultichoice.getText();
			if (multType.length() > 0) {
				multType = StringUtils.concat(multType.charAt(0), "/", multType.charAt(multType.length() - 1));
				return multType;
			}
		}
		return null;
	}

	@When("Je trouve le meme resultat avec le service JOSE")
	public void comparerResultJose() throws Exception {
		String typePari = ongletSelectionne();
		// For each stake of the table the first field is opened, the stake typed and confirmed,
		// and the cart totals compared with a fresh service call using the current odds and
		// stakes.
		for (String mise : tableauMise) {
			if (!genericsMethods.isDisplayed(panierPage.btnClavierOk)) {
				genericsMethods.clickElement(panierPage.champMise.get(0));
				Thread.sleep(1000);
			}

			saisirMise(Integer.valueOf(mise));
			Thread.sleep(500);
			genericsMethods.clickElement(panierPage.btnClavierOk);
			Thread.sleep(2000);
			ResponseBeanCalculGain[] responseBeanCalculGains = callCalculGain(typePari,
					genericsMethods.getBetsOdds(panierPage.listCoteMatch, true),
					genericsMethods.getBetsOdds(panierPage.champMise, false),
					getMultipleType());
			genericsMethods.isDisplayedElement(panierPage.champCoteMiseTotale);
			// comparaison entre la reponse json et la bannière
			if (typePari != null && (typePari.equals("s") || typePari.equals("m"))) {
				genericsMethods.assertEquals(StringUtils.extractIntegerFromString(panierPage.champCoteMiseTotale.getText()),
						responseBeanCalculGains[0].getTotalBet().toString());
			} else {
				genericsMethods.assertEquals(
						StringUtils.extractIntegerFromString(
								panierPage.champCoteMiseTotale.getText()),
								responseBeanCalculGains[0].getTotalOdd().toString());
			}
			WebElement champGainPotential = panierPage.gainPotentielTotal;
			genericsMethods.isDisplayedElement(champGainPotential);
			// The digits of the total potential gain must equal the service's max potential win as
			// text.
			genericsMethods.assertEquals(StringUtils.extractIntegerFromString(champGainPotential.getText()),
					responseBeanCalculGains[0].getMaxPotentialWin().toString());
		}
	}

	private String ongletSelectionne() throws Exception {
		// Each branch needs the simple tab to be displayed, then checks which tab is selected:
		// simple gives "s", multiple "m", combined "c"; otherwise null.
		if (genericsMethods.isDisplayed(panierPage.ongletSimple) && genericsMethods.isSelected(panierPage.ongletSimple))
			return "s";
		else if (genericsMethods.isDisplayed(panierPage.ongletSimple)
				&& genericsMethods.isSelected(panierPage.ongletMultiple))
			return "m";
		else if (genericsMethods.isDisplayed(panierPage.ongletSimple) && panierPage.ongletCombine.isSelected())
			return "c";
		else
			return null;
	}

	@Then("Je peux voir ma prise de jeu {string}")
	public void verifierPDJ(String onglet) throws Exception {
		// The matches kept in MesQrCodes.listMatchQrCode must equal the cart matches before the
		// bet-type tab is checked.
		genericsMethods.isEqualList(MesQrCodes.listMatchQrCode, panierPage.listMatchs);
		verifierOngletSelectionne(onglet);
	}

	@Then("Le bouton panier est absent")
	public void verifierAbsenceBoutonPanier() throws Exception {
		// Fails when any tab-bar cart button is displayed.
		if (0 < tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).count()) {
			throw new Exception(LE_BOUTON_PANIER_NE_DOIT_PAS_ETRE_PRESENT);
		}
	}

	@When("Je supprime mes combibonus")
	public void supprimerCombibonus() throws Exception {
		viderPanier();
	}

	@Then("La mise totale se met a jour")
	public void verifierMajMiseTotale() throws Exception {
		checkUpdateChampMise(panierPage.champMise);
	}
	
	@Then("La mise totale se met a jour du Combi-bonus")
	public void verifierMajMiseTotaleCombiBonus() throws Exception {
		checkUpdateChampMise(panierPage.champMiseCombiBonus);
	}
	
	private void checkUpdateChampMise(List<WebElement> elements) throws Exception {
		// Fails if the total still equals 1000 per stake field, for example "2000" with two
		// fields. Otherwise the sum of the fields is checked, and a scroll made to show the total
		// is undone afterwards.
		int totalMiseParDefaut = 1000 * elements.size();
		String totalMise;
		boolean isScrolled = false;
		if (!genericsMethods.isDisplayed(panierPage.champCoteMiseTotale)) {
			genericsMethods.scrollDown(runContext.getDriver());
			isScrolled = true;
		}
		totalMise = StringUtils.extractIntegerFromString(panierPage.champCoteMiseTotale.getText());
		if (totalMise.equals(String.valueOf(totalMiseParDefaut))) {
			throw new Exception(MISE_TOTALE_N_EST_PAS_MAJ);
		} else {
			validateCalculMiseTotale(elements, totalMise);
		}
		if (isScrolled) {
			genericsMethods.scrollUp(runContext.getDriver());
		}
	}
	
	private void validateCalculMiseTotale(List<WebElement> elements, String totalMise) throws Exception {
		String valueMiseTotalText;
		Integer valueMiseTotal = new Integer(0);
		for (WebElement element : elements) {
			if (runContext.isWeb()) {
				valueMiseTotalText = (String) ((JavascriptExecutor) runContext.getDriver()).executeScript("return arguments[0].value", element);
			} else {
				valueMiseTotalText = element.getText();
			}
			valueMiseTotal = valueMiseTotal 
					+ Integer.valueOf(StringUtils.extractIntegerFromString(valueMiseTotalText));
		}
		// The integer stakes are summed and multiplied by 100 before a text compare; fields 5 and
		// 7 give 1200, which must equal the digits taken from the total.
		valueMiseTotal = valueMiseTotal * 100;
		if (!valueMiseTotal.toString().equals(totalMise)) {
			throw new Exception(MISE_TOTALE_N_EST_PAS_MAJ);
		}
	}
	
	@And("Je clique sur le panier")
	public void cliquerSurLePanier() throws Exception {
		WebElement panier = tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get();
		genericsMethods.clickElement(panier);
		Thread.sleep(3000);
	}
	
	@And("Je valide mon panier")
	public void validerMonPanier() throws Exception {
		genericsMethods.clickElement(panierPage.validerPanierbtn);
		Thread.sleep(3000);
		
	}
	
	@When("Je clique sur le boutton OK du Clavier")
	public void jeCliquerSurLebouttonOkDuClavier() throws Exception {
		genericsMethods.clickElement(panierPage.btnClavierOk);
		Thread.sleep(1000);
	}
	
	@Then("La mise entree est egale a {string}")
	public void verifierMiseEntree(String mise) throws Exception {
		// Field index 0 is the first stake; the step below checks index 1, the second.
		verifierMise(mise, 0);
	}
	
	@Then("La deuxieme mise est egale a {string}")
	public void verifierMise(String mise) throws Exception {
		verifierMise(mise, 1);
	}
	
	private void verifierMise(String mise, int indexChamp) throws Exception {
		if (CollectionUtils.getSize(panierPage.champMise) > indexChamp) {
			String text = genericsMethods.getText(panierPage.champMise.get(indexChamp));
			genericsMethods.assertEquals(StringUtils.formatNoBreakingSpace(text), StringUtils.formatNoBreakingSpace(mise));
			Thread.sleep(1000);
		} else {
			throw new Exception("Absence champs mise");
		}
	}

	@Then("Je vois le text {string} au niveau de mes selections")
	public void checkStringOnSelectionSection(String labelKey) throws Exception {
		// The header title is compared with the localised text without regard to case.
		genericsMethods.assertEquals(panierPage.titreSelectionPanier.getText().equalsIgnoreCase(runContext.getPropertyValue(labelKey)),true);
	}

	@Then("Je suis sur la page Mon Panier")
	public void verifierPagePanier() throws Exception {
		WebElement panier = panierPage.ongletMonPanier.stream().filter(e -> e.isDisplayed()).findFirst().get();
		genericsMethods.isDisplayedElement(panier);
		// On web the selected tab carries the "selected" class; in the apps it is in the selected state.
		if (!(runContext.isWeb() ? panier.getAttribute("class").contains("selected") : panier.isSelected()))
			throw new Exception("Panier non séléctionné");
	}

	@And("Je n ai aucun pari selectionne sur le site")
	public void checkAucunPariSelectionne() throws Exception {
		// On web, none of the home-page outcome buttons of any of the three columns may be
		// selected.
		List<WebElement> listOutcome1 = homePage.listOutcome1;
		List<WebElement> listOutcomeN = homePage.listOutcomeN;
		List<WebElement> listOutcome2 = homePage.listOutcome2;
		genericsMethods.checkAucunSelectionneWeb(listOutcome1);
		genericsMethods.checkAucunSelectionneWeb(listOutcomeN);
		genericsMethods.checkAucunSelectionneWeb(listOutcome2);
	}
	
	@And("Je ne vois aucun pari dans ma selection")
	public void checkAucunPariDansSelection() throws Exception {
		genericsMethods.isNotDisplayedElement(panierPage.ongletSimple);
		genericsMethods.isNotDisplayedElement(panierPage.ongletCombine);
		genericsMethods.isNotDisplayedElement(panierPage.ongletMultiple);
		// An empty selection shows the title text for the key monpanier.titre.selection, and no
		// match line is left.
		checkStringOnSelectionSection("monpanier.titre.selection");
		genericsMethods.assertEquals(panierPage.listMatchs.isEmpty(),true);

	}
	
	@Then("Le bouton valider devient cliquable")
	public void btnValiderActif() throws Exception {
		btnValiderActif(true);
	}
	
	@Then("Le bouton valider n est pas cliquable")
	public void btnValiderDesactive() throws Exception {
		btnValiderActif(false);
	}
	
	private void btnValiderActif(boolean expected) throws Exception {
		// The keyboard is closed first because it can cover the validate button.
		if (genericsMethods.isDisplayed(panierPage.btnClavierOk)) {
			genericsMethods.clickElement(panierPage.btnClavierOk);
			Thread.sleep(500);
		}
		boolean isBtnValiderDisplayed = genericsMethods.isDisplayed(panierPage.btnValiderPanier.get(0));
		// A hidden button is scrolled into view through JavaScript on web and by swiping in the
		// apps; the step then checks that displayed-and-enabled equals the expected value.
		if (runContext.isWeb() && !isBtnValiderDisplayed) {
			WebDriver driver = runContext.getDriver();
			((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView();", panierPage.btnValiderPanier.get(0));
		} else if (!isBtnValiderDisplayed) {
			genericsMethods.scrollDownUntilElementDisplayed(panierPage.btnValiderPanier.get(0), runContext.getDriver());	
		}
		WebElement btnValiderPanier = panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get();
		genericsMethods.assertEquals(expected,
				genericsMethods.isDisplayed(btnValiderPanier) && genericsMethods.isEnabled(btnValiderPanier));
	}
	
	@Then("La couleur du bouton valider devient Bleu")
	public void buttonValiderBleu() throws Exception {
		WebElement btnValiderPanier = panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst().get();
		genericsMethods.isDisplayedElement(btnValiderPanier);
		// Web compares the exact hex background colour, while the apps use isSpecifiedColor with
		// ColorEnum.Blue.
		if (runContext.isWeb()) {
			genericsMethods.assertEquals(CODE_COULEUR_BLEU_BTN_VALIDER_GRILLE,
					genericsMethods.getBackGroundColorOfElementAsHex(btnValiderPanier, false, true));
		} else {
			genericsMethods.assertTrue(runContext, genericsMethods.isSpecifiedColor(btnValiderPanier, true, true, ColorEnum.Blue));
		}
	}

	@Then("Je suis sur le panier Combi Bonus")
	public void checkPanierActif() throws Exception {
		Thread.sleep(2000);
		genericsMethods.isDisplayedElement(panierPage.combiBonusHeader);
	}

	@And("Je vois la ligne combi-boost")
	public void checkCombiBoostActif() throws Exception {
		genericsMethods.isDisplayedElement(panierPage.cartItemCombiboostText);
	}

	@And("Je ne vois pas la ligne combi-boost")
	public void checkCombiBoostDisable() throws Exception {
		genericsMethods.isNotDisplayedElement(panierPage.cartItemCombiboostText);
	}

	@And("Je vide le panier")
	public void clearCart() throws InterruptedException {
		WebDriver driver = runContext.getDriver();
		// The starting URL is saved so that the page can be restored if the cleanup navigated
		// away.
		String baseUrl = driver.getCurrentUrl();
		try {
			// Opens the cart with whichever of the two cart buttons, desktop or mobile layout, is
			// displayed.
			WebElement cart = driver.findElements(By.xpath("//button[@data='app-cart|monPanier' or @data='app-layout|mobileCartButton']")).stream()
					.filter(e -> e.isDisplayed()).findFirst().get();
			cart.click();
			WebElement pictoSuppParisCotes = panierPage.btnSupprimerMonPanier;
			if (genericsMethods.isDisplayed(pictoSuppParisCotes))
				clickOnElement(driver, pictoSuppParisCotes.findElement(By.tagName("svg")));
			WebElement pictoSuppCotesBoostees = panierPage.btnSupprimerCotesBoostees;
			if (genericsMethods.isDisplayed(pictoSuppCotesBoostees))
				clickOnElement(driver, pictoSuppCotesBoostees.findElement(By.tagName("svg")));
			WebElement qrCode = driver.findElement(By.xpath("//button[@data='app-cart|qrCodes']"));
			qrCode.click();
			List<WebElement> btnPlusOpts = driver.findElements(By.xpath(
					"//button[@data='app-bet-display|btOptionsQR' or @data='app-combibonus-display|btOptionsQR' or @data='app-grid-display|btOptionsQR']"));
			// For each QR-code entry the options button is opened and its delete link clicked,
			// with one-second pauses so that the modal can open and close.
			for (int i = 0, max = btnPlusOpts.size(); i < max; i++) {
				clickOnElement(driver, btnPlusOpts.get(i));
				Thread.sleep(1000);
				WebElement btn = driver.findElement(By.xpath("//li[@data='app-options-modal|linkDeleteBet']"));
				genericsMethods.sleepUntilVisible(runContext, btn);
				clickOnElement(driver, btn);
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			logger.debug(e.getMessage());
		}
		if(!driver.getCurrentUrl().equals(baseUrl)) {
			driver.get(baseUrl);
			Thread.sleep(200);
		}
	}

	private void clickOnElement(WebDriver driver, WebElement webElement) throws InterruptedException {
		// A hidden element is scrolled into view and then 10 pixels back up, so that a fixed
		// header does not cover the click.
		if (!webElement.isDisplayed()) {
			((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(); window.scrollBy(0,-10);",
					webElement);
			Thread.sleep(200);
		}
		webElement.click();
	}

	// suppression de la selection puis nouvelle selection et validation
	private void retrySelection() throws Exception {
		// Clears the selection from the top of the cart, closes it, and chooses as many outcomes
		// again on the home page with the outcome predicate from Home.
		genericsMethods.scrollUpTopPage(runContext.getDriver());
		genericsMethods.clickElement(panierPage.btnPanierSuppressionSelection);
		genericsMethods.clickElement(panierPage.btnFermerPanier);
		Home home = new Home(runContext);
		// relancer le processus de selection dans la page home
		home.selectionnerNMarket(Home.getNombreOutcome(), true, home.getOutcomeSupMinValuePredicate(), false);
		WebElement panier = tabBar.tabBarPanierbtn.stream().filter(e -> e.isDisplayed()).findFirst().get();
		genericsMethods.clickElement(panier);
		// Only with three outcomes is the multiple tab chosen and validated; if its button is
		// still disabled the method calls itself again, so it repeats until a valid selection is
		// found.
		if (home.getNombreOutcome() == 3) { // si on a 3 paris passage
											// forcèment par le multi
			genericsMethods.clickElement(panierPage.ongletMultiple);
			WebElement btnValiderPanier = panierPage.btnValiderPanier.stream().filter(e -> e.isDisplayed()).findFirst()
					.get();
			if (btnValiderPanier.isEnabled()) {
				genericsMethods.scrollDownUntilElementDisplayed(btnValiderPanier, runContext.getDriver());
				genericsMethods.scrollDown(runContext.getDriver());
				genericsMethods.clickElement(btnValiderPanier);
				Thread.sleep(2000);
			} else {
				retrySelection();
			}
		}
	}
}
