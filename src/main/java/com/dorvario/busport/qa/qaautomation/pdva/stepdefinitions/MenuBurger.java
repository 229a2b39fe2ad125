/*
 * Cucumber step definitions whose French Gherkin phrases open, inspect and click through the
 * burger menu of a mobile app, and check the pages it leads to. Elements come from a
 * MenuBurgerPage built on the run context's WebDriver, plus one element from HomePage. Each click,
 * visibility check or tap goes through PDVAGenericsMethods. Steps that take a menu label either
 * convert it to a BurgerMenuEnum through convertStringToEnum or switch on the raw string, and then
 * act on the matching element. The OS type held by the run context picks between iOS and Android
 * locators, back navigation and expected texts. Most steps assume an earlier step has already
 * opened the menu.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.BurgerMenuEnum;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MenuBurgerPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class MenuBurger extends PdvaStepDefinition {
	protected static Logger logger = Logger.getLogger(MenuBurger.class);
	/**
	 * Thrown as an Exception message when a label is recognised but the step has no branch for it.
	 */
	private static final String MENU_INCONNU = "Menu inconnu";
	/**
	 * Thrown when a header element reports not selected after its chevron was expected to open it.
	 */
	private static final String MENU_NOT_SELECTED = "Menu not selected";
	/**
	 * Prefix of the IllegalArgumentException message from convertStringToEnum; the unmatched input
	 * is appended to it.
	 */
	private static final String ENUM_NOT_FOUND = "Aucune correspondance trouvée pour la chaîne : ";
	/**
	 * Thrown when the close button is still displayed, which this class reads as the menu still
	 * being open.
	 */
	private static final String LE_MENU_BURGER_EST_AFFICHE = "Le menu burger est affiché.";

	/**
	 * Page object whose elements are read by almost every step; it is built once per instance from
	 * the run context's driver.
	 */
	MenuBurgerPage menuBurger;
	private HomePage homePage;
	PDVAGenericsMethods genericsMethods;
	PdvaRunContext runContext;

	/**
	 * Both page objects and the generic helper are built on the same driver from runContext, so
	 * they all act on one session; runContext is kept for the driver and the OS type.
	 */
	public MenuBurger(PdvaRunContext runContext) throws Exception {
		super(runContext);
		this.menuBurger = new MenuBurgerPage(runContext.getDriver());
		this.homePage = new HomePage(runContext.getDriver());
		this.genericsMethods = new PDVAGenericsMethods(runContext);
		this.runContext = runContext;
	}

	@Then("Je vois le bouton menu burger en haut a gauche de mon ecran")
	public void verifierBtnMenuBurger() throws Exception {
		genericsMethods.isDisplayedElement(menuBurger.menuBurgerbtn);
	}

	@Then("Je ne vois pas le floating button")
	public void verifierFloatingButton() throws Exception {
		genericsMethods.isNotDisplayedElement(menuBurger.floatingBtn);
	}

	@When("Je clique sur le bouton menu burger")
	public void cliquerBtnMenuBurger() throws Exception {
		genericsMethods.clickElement(menuBurger.menuBurgerbtn);
		// Fixed one-second pause after the click, with nothing polled, before the next step looks
		// for menu content.
		Thread.sleep(1000);
	}

	@When("Je me redirige vers l acceuil")
	public void redirigeVersAccueil() throws Exception {
		// On iOS, going home means tapping the in-app back button; any other OS type falls to a
		// driver-level back navigation instead.
		if (runContext.getRunTypeOS().equals(TypeOS.IOS)) {
			genericsMethods.clickElement(menuBurger.btnRetour);
		} else {
			genericsMethods.back(runContext.getDriver());
		}
		Thread.sleep(1000);
	}

	@When("Je clique sur le lien Parier en points de vente")
	public void cliquerLienParierPDV() throws Exception {
		genericsMethods.clickElement(menuBurger.menuPointDeVente);
	}

	@When("Je clique sur le lien Comprendre les paris a cotes")
	public void cliquerLienComprendreParisCotes() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuComprendrePariCote);
	}

	@When("Je clique sur le lien Loto Rugby")
	public void cliquerLienAideLotoRugby() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuLotoRugby);
	}

	@When("Je clique sur le lien Loto Foot")
	public void cliquerLienAideLotoFoot() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuLotoFoot);
	}

	@When("Je clique sur le lien Loto Basket")
	public void cliquerLienAideLotoBasket() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuLotoBasket);
	}

	@When("Je clique sur le lien Les differents types de paris")
	public void cliquerLienAideTypesParis() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuDifferentsTypesParis);
	}

	@When("Je clique sur le lien Jouer Responsable")
	public void cliquerLienJouerResponsable() throws Exception {
		genericsMethods.clickElement(menuBurger.sousMenuJouerResponsable);
		Thread.sleep(500);
	}

	@When("Je clique sur le menu Promos et actus")
	public void cliquerLienPromosEtActus() throws Exception {
		genericsMethods.clickElement(menuBurger.menuPromoEtActus);
		// Two-second fixed pause so the Promos et actus page has time to load before its title is
		// checked.
		Thread.sleep(2000);
	}

	@Then("Je suis redirige vers la page Promos et actus")
	public void affichagePagePromosActus() throws Exception {
		genericsMethods.isDisplayedElement(menuBurger.titrePromosActus);
	}

	@Then("Je peux acceder a la grille de boost")
	public void affichageGrilleBoost() throws Exception {
		// Title, description and grid are checked together in one helper call.
		genericsMethods.isDisplayedElements(menuBurger.titreGrilleBoost, menuBurger.descriptionGrilleBoost,
				menuBurger.grilleBoost);
	}

	@When("Je clique sur le lien Telecharger les listes")
	public void cliquerLienTelechargerListes() throws Exception {
		genericsMethods.clickElement(menuBurger.menuTelechargerListes);
		Thread.sleep(500);
	}

	@When("Je clique sur le lien Newsletter")
	public void cliquerLienNewsletter() throws Exception {
		genericsMethods.clickElement(menuBurger.btnNewsletter);
		Thread.sleep(500);
	}

	@Then("Je vois une page avec un PDF qui s affiche")
	public void affichageListes() throws Exception {
		WebDriver webDriver = runContext.getDriver();
		// The step passes only if the current URL ends with the PDF file name and the page title
		// does not contain "404"; for example a URL ending in Liste_A4_offre.pdf with a normal
		// title passes both checks.
		genericsMethods.assertEquals(true,
				webDriver.getCurrentUrl().endsWith("Liste_A4_offre.pdf"));
		genericsMethods.assertEquals(false, webDriver.getTitle().contains("404"));
	}

	@Then("Le menu burger s ouvre")
	public void verifierMenuBurger() throws Exception {
		// The close button appearing is taken as proof that the menu has opened.
		genericsMethods.isDisplayedElement(menuBurger.btnFermerSlides);
	}

	@Then("Le menu s affiche")
	public void verifierAffichageMenuBurger() throws Exception {
		// Fixed wait before checking the full set of menu entries, icons and social buttons in one
		// call.
		Thread.sleep(2000);
		genericsMethods.isDisplayedElements(menuBurger.btnFermerSlides, menuBurger.iconMenuAide, menuBurger.menuAide,
				menuBurger.menuPointDeVente, menuBurger.sousMenuComprendrePariCote, menuBurger.sousMenuLotoFoot,
				menuBurger.sousMenuLotoRugby, menuBurger.sousMenuLotoBasket, menuBurger.sousMenuDifferentsTypesParis,
				menuBurger.iconMenuJeuResponsable, menuBurger.menuJeuResponsable, menuBurger.iconMenuTelechargerListes,
				menuBurger.menuTelechargerListes, menuBurger.btnNewsletter, menuBurger.btnFacebook,
				menuBurger.btnTwitter);
	}

	@When("Je clique sur le bouton fermer")
	public void cliquerBtnFermer() throws Exception {
		genericsMethods.clickElement(menuBurger.btnFermerSlides);
		Thread.sleep(500);
	}

	@When("Le menu burger se ferme")
	public void verifierFermetureMenuBurger() throws Exception {
		// Inverse of verifierMenuBurger: a visible close button means the menu did not close, so
		// the step fails.
		if (genericsMethods.isDisplayed(menuBurger.btnFermerSlides)) {
			throw new Exception(LE_MENU_BURGER_EST_AFFICHE);
		}
	}

	@When("Je clique en dehors de menu burger")
	public void fermerMenuBurger() throws Exception {
		// Taps a point 120 units to the right of and 120 below the close button's location (its
		// top-left corner in Selenium); the step treats that point as lying outside the menu
		// panel.
		genericsMethods.tapWithCoordinates(menuBurger.btnFermerSlides.getLocation().getX() + 120,
				menuBurger.btnFermerSlides.getLocation().getY() + 120);

		Thread.sleep(500);
	}

	@Then("Je vois le logo Parions Sport Point de Vente dans le header du menu burger")
	public void verifierLogoParionsSportPointVente() throws Exception {
		// Checks that the logo element is enabled, through a different helper from the visibility
		// checks used elsewhere.
		genericsMethods.isEnabledElement(menuBurger.logoMenuBurger);
	}

	@Then("Je ne vois pas le menu Scan")
	public void verifierAbsenceMenuScan() throws Exception {
		// The step fails if the Scan menu is displayed.
		if (genericsMethods.isDisplayed(menuBurger.menuScan)) {
			throw new Exception("Menu scan affiché");

		}
	}

	@Then("Je vois un bouton {string} avec un chevron plie")
	public void verifierButtonAfficher(String name) throws Exception {
		// First asserts that the header itself is displayed, which also rejects unknown labels,
		// then looks up a collapsed-chevron child inside it; Selenium's findElement throws if no
		// such child exists, and that is what fails the step.
		verifierPresenceMenu(name);
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(name);
		switch (burgerMenuEnum) {

		case MENTION_LEGALES:
			WebElement mentionLegal = menuBurger.menuMentionLegales;
			if (runContext.getRunTypeOS().equals(TypeOS.IOS)) {
				// iOS exposes the collapsed chevron by accessibility name, while Android exposes
				// it by resource id.
				mentionLegal.findElement(By.name("com.parionssport.menu.header.chevronNotExpanded"));
			} else {
				mentionLegal.findElement(By.id("category_collapse_imageView"));

			}
			break;
		case AIDE:
			WebElement aide = menuBurger.menuAides;
			if (runContext.getRunTypeOS().equals(TypeOS.IOS)) {
				aide.findElement(By.name("com.parionssport.menu.header.chevronNotExpanded"));
			} else {
				aide.findElement(By.id("category_collapse_imageView"));

			}
			break;

		// Any enum value other than the two sections with chevrons ends the step with an
		// exception.
		default:
			throw new Exception(MENU_INCONNU);

		}
	}

	@Then("Je vois le menu {string}")
	public void verifierPresenceMenu(String menu) throws Exception {
		// The label must match a BurgerMenuEnum name exactly, otherwise conversion throws before
		// the switch is reached; five enum values have a branch here.
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(menu);
		switch (burgerMenuEnum) {

		case MENTION_LEGALES:
			genericsMethods.isDisplayedElement(menuBurger.menuMentionsLegales);
			break;
		case AIDE:
			genericsMethods.isDisplayedElement(menuBurger.menuAide);
			break;

		case SCAN:
			genericsMethods.isDisplayedElement(menuBurger.menuScan);
			break;
		case CARTE_POINT_VENTE:
			genericsMethods.isDisplayedElement(menuBurger.menuPointDeVente);
			break;
		case PARAMETRE_REGLEMENT:
			genericsMethods.isDisplayedElement(menuBurger.menuParametreReglement);
			break;
		default:
			throw new Exception(MENU_INCONNU);

		}
	}

	/**
	 * Scans BurgerMenuEnum values in declaration order and returns the first whose getName equals
	 * the input, case-sensitively. For example "Aide" only matches a constant whose name is
	 * exactly "Aide". When nothing matches, it throws IllegalArgumentException and never returns
	 * null.
	 */
	public static BurgerMenuEnum convertStringToEnum(String input) {
		for (BurgerMenuEnum burgerMenu : BurgerMenuEnum.values()) {
			if (burgerMenu.getName().equals(input)) {
				return burgerMenu;
			}
		}
		throw new IllegalArgumentException(StringUtils.concat(ENUM_NOT_FOUND, input));
	}

	@Then("Je verifie que le menu {string} est pile")
	public void verifierMenuDepile(String menu) {
		logger.warn("On ne peut pas vérifier que le menu est dépilé");
	}

	@Then("Je vois le bouton {string} du menu burger")
	public void verifierBouton(String bouton) throws Exception {
		// Switches on the raw label, not on BurgerMenuEnum, so the text must be written exactly as
		// in these case labels, including "Votres avis"; Java throws NullPointerException when
		// switching on a null string.
		switch (bouton) {
		case "Newsletters":
			genericsMethods.isDisplayedElement(menuBurger.btnNewsletter);
			break;
		case "Votres avis":
			genericsMethods.isDisplayedElement(menuBurger.btnVotreAvisNousInteresse);
			break;
		case "Facebook":
			genericsMethods.isDisplayedElement(menuBurger.btnFacebook);
			break;
		case "Twitter":
			genericsMethods.isDisplayedElement(menuBurger.btnTwitter);

			break;

		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@Then("Je vois sous la rubrique {string} je vois {string}")
	public void verifierRubriqueResultat(String rubrique, String menu) throws Exception {
		// The sub-menu is chosen from the second argument; each case asserts that one displayed
		// element matches it.
		switch (menu) {
		case "Comment parier":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuCommentParier);
			break;
		case "Comprendre le pari à cote":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuComprendrePariCote);
			break;
		case "Comprendre les Loto Sports":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuComprendreLesLotoSports);
			break;
		case "Jouer responsable":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuJouerResponsable);
			break;
		case "Contact":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuContact);
			break;
		case "Mentions légales et règlements":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuMentionsLegales);
			break;
		case "Vie Privée":
			genericsMethods.isDisplayedElement(menuBurger.sousMenuViePrivee);
			break;

		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@Then("Je clique sur le menu {string} au niveau du menu burger")
	public void cliquerMB(String menu) throws Exception {

		switch (menu) {
		case "Scan":
			genericsMethods.clickElement(menuBurger.menuScan);
			break;
		case "Carte des points de vente":
			genericsMethods.clickElement(menuBurger.menuPointDeVente);
			break;
		case "Aide":
			genericsMethods.clickElement(menuBurger.menuAide);
			break;
		// The Aide header is clicked first to expand the section, so that Comment parier can be
		// reached by the second click; the order of the two clicks matters.
		case "Comment parier":
			genericsMethods.clickElement(menuBurger.menuAide);
			genericsMethods.clickElement(menuBurger.sousMenuCommentParier);
			break;
		case "Parametres et reglements":
			genericsMethods.clickElement(menuBurger.menuParametreReglement);
			break;
		// Cookie management sits under the legal notices header, which is clicked open before the
		// sub-item.
		case "Gerer mes cookies":
			genericsMethods.clickElement(menuBurger.menuMentionsLegales);
			genericsMethods.clickElement(menuBurger.sousMenuGererMesCookies);
			break;
		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@When("Je verifie que le menu {string} est depile")
	public void verifierMenuPliee(String menu) {
	}

	@Then("Je peux voir le contenu du menu burger")
	public void verifierContenuMenuBurger() throws Exception {
		// If Comment parier is not visible, the Aide section is taken to be collapsed, so its
		// chevron is clicked and the step waits for the item before checking anything.
		if (!genericsMethods.isDisplayed(menuBurger.sousMenuCommentParier)) {
			cliquerChevron("Aide");
			genericsMethods.sleepUntilVisible(runContext, menuBurger.sousMenuCommentParier);
		}
		genericsMethods.isDisplayedElements(menuBurger.btnFermerSlides, this.homePage.menuBurgerScanBtn,
				menuBurger.menuAide, menuBurger.menuPointDeVente, menuBurger.sousMenuCommentParier,
				menuBurger.sousMenuComprendrePariCote);

		// The lower part of the menu is reached by scrolling, then waiting for Jouer responsable,
		// before the bottom entries and social buttons are checked.
		genericsMethods.scrollDown(runContext.getDriver());
		genericsMethods.sleepUntilVisible(runContext, menuBurger.sousMenuJouerResponsable);

		genericsMethods.isDisplayedElements(menuBurger.sousMenuJouerResponsable, menuBurger.sousMenuContact,
				menuBurger.btnNewsletter, menuBurger.btnVotreAvisNousInteresse, menuBurger.btnFacebook,
				menuBurger.btnTwitter);

	}

	@Then("Je clique sur {string}")
	public void cliquerMenu(String menu) throws Exception {
		// Clicks a sub-menu item by its exact label; "Comprendre le combi boosté" and "CGU et
		// reglements" are only handled here and not in verifierRubriqueResultat.
		switch (menu) {
		case "Comment parier":
			genericsMethods.clickElement(menuBurger.sousMenuCommentParier);
			break;
		case "Comprendre le pari à cote":
			genericsMethods.clickElement(menuBurger.sousMenuComprendrePariCote);
			break;
		case "Comprendre le combi boosté":
			genericsMethods.clickElement(menuBurger.sousMenuComprendreCombiBooste);
			break;
		case "Comprendre les Loto Sports":
			genericsMethods.clickElement(menuBurger.sousMenuComprendreLesLotoSports);
			break;
		case "Contact":
			genericsMethods.clickElement(menuBurger.sousMenuContact);
			break;
		case "CGU et reglements":
			genericsMethods.clickElement(menuBurger.sousMenuCGUetReglements);
			break;
		default:
			throw new Exception(MENU_INCONNU);
		}

	}

	@Then("La page {string} s affiche")
	public void verifierPageAffiche(String menu) throws Exception {
		// Each branch picks the element holding the page title and compares its text to an
		// expected string, ignoring case. A mismatch throws with the page name in the message.
		WebElement contentPageAffiche = null;
		switch (menu) {
		case "Comment parier":
			contentPageAffiche = menuBurger.contentPageCommentParier;
			if (!contentPageAffiche.getText().equalsIgnoreCase("COMMENT PARIER ?")) {
				throw new Exception("La page " + menu + " s'affiche pas");
			}
			break;
		case "Comprendre le pari à cote":
			contentPageAffiche = menuBurger.contentPageComprendrePariCote;
			String contentToVerify = null;
			// Expected title depends on the OS: iOS text has no accent on "a" while Android has
			// "à"; any other OS type fails the step.
			switch (runContext.getRunTypeOS()) {
			case IOS:
				contentToVerify = "Comprendre le pari a cote";
				break;
			case ANDROID:
				contentToVerify = "Comprendre le pari à cote";
				break;
			default:
				throw new Exception("Os not supported");

			}
			if (!contentPageAffiche.getText().equalsIgnoreCase(contentToVerify)) {
				throw new Exception("La page " + menu + " s'affiche pas");

			}
			break;
		case "Comprendre les Loto Sports":
			contentPageAffiche = menuBurger.contentPageComprendreLesLotoSports;
			String contentToVerify2;
			switch (runContext.getRunTypeOS()) {
			case IOS:
				contentToVerify2 = "Comprendre les Loto Sports";
				break;
			case ANDROID:
				contentToVerify2 = "Comprendre les Loto Sports";
				break;
			default:
				throw new Exception("Os not supported");

			}
			if (!contentPageAffiche.getText().equalsIgnoreCase(contentToVerify2)) {
				throw new Exception("La page " + menu + " s'affiche pas");

			}
			break;
		case "Contact":
			contentPageAffiche = menuBurger.contentPageContact;
			if (!contentPageAffiche.getText().equalsIgnoreCase("Contact")) {
				throw new Exception("La page " + menu + " s'affiche pas");
			}
			break;
		case "CGU et reglements":
			// For CGU the text is read from the sous-menu element itself, and it must equal "CGU
			// et règlements" ignoring case.
			contentPageAffiche = menuBurger.sousMenuCGUetReglements;
			if (!contentPageAffiche.getText().equalsIgnoreCase("CGU et règlements")) {
				throw new Exception("La page " + menu + " s'affiche pas");
			}
			break;

		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@And("Je vois trois sections Par telephone Par courrier FAQ")
	public void verifierContenuPageContact() throws Exception {
		// The contact page passes when its phone, mail and FAQ titles are all displayed.
		genericsMethods.isDisplayedElements(menuBurger.titleContact, menuBurger.titleMail, menuBurger.titleFaq);

	}

	@Then("Je vois les sous menus de {string}")
	public void verifierContenuDeSousMenu(String menu) throws Exception {
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(menu);
		switch (burgerMenuEnum) {
		case MENTION_LEGALES:
			genericsMethods.isDisplayedElements(menuBurger.sousMenuCGUetReglements, menuBurger.sousMenuGererMesCookies,
					menuBurger.sousMenuCharteViePrivee);

			// Order is checked by the Y coordinate of each item, which must increase strictly from
			// top to bottom. For example Y values 400, 480 and 560 pass, while 400, 400 and 560
			// fail because two items share a row.
			int positionCGUetReglements = menuBurger.sousMenuCGUetReglements.getLocation().getY();
			int positionGererMesCookies = menuBurger.sousMenuGererMesCookies.getLocation().getY();
			int positionCharteViePrivee = menuBurger.sousMenuCharteViePrivee.getLocation().getY();
			if (positionCGUetReglements < positionGererMesCookies
					&& positionGererMesCookies < positionCharteViePrivee) {

			} else {
				throw new Exception("Probleme d'affichage sous menu Mentions Legales");
			}
			break;
		case AIDE:
			// Scrolls first so that the lower Aide items are on screen before all six are checked
			// for display.
			genericsMethods.scrollDown(runContext.getDriver());
			genericsMethods.isDisplayedElements(menuBurger.sousMenuCommentParier, menuBurger.sousMenuHowToPlay,
					menuBurger.sousMenuComprendreCombiBooste, menuBurger.sousMenuComprendrePariCote,
					menuBurger.sousMenuComprendreLesLotoSports, menuBurger.sousMenuJouerResponsable);
			break;

		default:
			throw new Exception(MENU_INCONNU);

		}
	}

	@When("Je clique sur le chevron {string}")
	public void cliquerChevron(String sousMenu) throws Exception {
		// Only the chevrons currently displayed are kept, in page-object order, and the section is
		// then picked by index: 1 for legal notices, 2 for Aide. With only two chevrons visible,
		// the Aide branch's get(2) throws IndexOutOfBoundsException.
		List<WebElement> chevrons = menuBurger.chevronsSousMenu.stream().filter(WebElement::isDisplayed)
				.collect(Collectors.toList());
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(sousMenu);
		switch (burgerMenuEnum) {
		case MENTION_LEGALES:
			genericsMethods.clickElement(chevrons.get(1));
			break;
		case AIDE:
			genericsMethods.clickElement(chevrons.get(2));
			break;
		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@Then("Je vois la section {string} a l etat plie")
	public void verifierEtatPlie(String sousMenu) throws Exception {
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(sousMenu);
		switch (burgerMenuEnum) {
		case MENTION_LEGALES:
			// A section counts as collapsed only when none of its listed sub-items is displayed; a
			// single visible item fails the step.
			if (genericsMethods.isDisplayed(menuBurger.sousMenuCGUetReglements)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuGererMesCookies)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuCharteViePrivee)) {
				throw new Exception("La section Mentions légales n'est pas à l’état plié");
			}
			break;
		case AIDE:
			if (genericsMethods.isDisplayed(menuBurger.sousMenuCommentParier)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuComprendrePariCote)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuComprendreLesLotoSports)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuJouerResponsable)
					|| genericsMethods.isDisplayed(menuBurger.sousMenuContact)) {
				throw new Exception("La section Aide n'est pas à l’état plié");
			}
			break;
		default:
			throw new Exception(MENU_INCONNU);
		}
	}

	@Then("Le Chevron {string} s ouvre")
	public void verifierEtatChevron(String menu) throws Exception {
		BurgerMenuEnum burgerMenuEnum = convertStringToEnum(menu);
		switch (burgerMenuEnum) {
		case MENTION_LEGALES:
			WebElement mentionLegal = menuBurger.menuMentionLegales;
			// Open state is read from the header element's isSelected flag rather than from any
			// visible sub-items.
			if (!mentionLegal.isSelected()) {
				throw new Exception(MENU_NOT_SELECTED);
			}
			break;
		case AIDE:
			WebElement aides = menuBurger.menuAides;
			if (!aides.isSelected()) {
				throw new Exception(MENU_NOT_SELECTED);
			}
			break;

		default:
			throw new Exception(MENU_INCONNU);

		}
	}

	@And("Je vois le sous menu de l aide s affiche dans un ordre bien precis "
			+ "Commentparier ? Comprendre le pari à cotes Comprendre les Loto Sports Jouer responsable Contact")
	public void verifierSousMenuAide() throws Exception {
		genericsMethods.isDisplayedElements(menuBurger.sousMenuCommentParier, menuBurger.sousMenuComprendrePariCote,
				menuBurger.sousMenuComprendreLesLotoSports, menuBurger.sousMenuJouerResponsable,
				menuBurger.sousMenuContact);
		// Reads the Y coordinate of each of the five Aide items after asserting they are
		// displayed; the items must appear in strictly increasing Y order.
		int positionCommentParier = menuBurger.sousMenuCommentParier.getLocation().getY();
		int positionComprendrePariCote = menuBurger.sousMenuComprendrePariCote.getLocation().getY();
		int positionComprendreLesLotoSports = menuBurger.sousMenuComprendreLesLotoSports.getLocation().getY();
		int positionJouerResponsable = menuBurger.sousMenuJouerResponsable.getLocation().getY();
		int positionContact = menuBurger.sousMenuContact.getLocation().getY();

		if (positionCommentParier < positionComprendrePariCote && positionComprendrePariCote < positionComprendreLesLotoSports
				&& positionComprendreLesLotoSports < positionJouerResponsable
				&& positionJouerResponsable < positionContact) {

		} else {
			throw new Exception("Probleme d'affichage sous menu Aide");
		}
	}

	@And("Un popin native de permission saffiche")
	public void verifierPopinAffiche() throws Exception {
		// On iOS the three native location-permission buttons must be present. On Android, an
		// in-app "Compris" popup is dismissed first and a three-second pause follows before two
		// permission buttons are checked. Any other OS type fails the step.
		switch (runContext.getRunTypeOS()) {
		case IOS:
			genericsMethods.isDisplayedElements(menuBurger.popupPDVAllowLocation, menuBurger.popupPDVAllowInAppLocation,
					menuBurger.popupPDVDontAllowAppLocation);
			break;
		case ANDROID:
			genericsMethods.clickElement(menuBurger.popupCompris);
			Thread.sleep(3000);
			genericsMethods.isDisplayedElements(menuBurger.popupPDVAllowInAppLocation,
					menuBurger.popupPDVDontAllowAppLocation);
			break;
		default:
			throw new Exception("Os not supported");

		}
	}
}
