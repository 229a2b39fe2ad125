/*
 * Locates the burger-menu elements for Appium by one id shared by Android and iOS, and for some of
 * them on the web through @FindBy xpaths on a data attribute. The constructor hands the instance
 * to PageFactory with an AppiumFieldDecorator, which fills every annotated public field with a
 * proxy and picks the annotation set that matches the driver's platform. Lookups happen when a
 * field is used, not at construction, so a missing element fails only on first use. Fields are
 * grouped as header, menus, submenus, buttons, pages and point-de-vente map.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/**
 * Page object for the burger menu, the pages it opens and the point de vente map. Fields with no
 * known locator use an id equal to the field name.
 */
public class MenuBurgerPage {

    /*** HEADER ***/

    @AndroidFindBy(id = "menuBurgerbtn")
    @iOSXCUITFindBy(id = "menuBurgerbtn")
    public WebElement menuBurgerbtn;

    @AndroidFindBy(id = "floatingBtn")
    @iOSXCUITFindBy(id = "floatingBtn")
    public WebElement floatingBtn;

    /**
     * Header fields are single WebElements, so a lookup takes the first match; use a List field,
     * as chevronsSousMenu does, when several can be present.
     */
    @AndroidFindBy(id = "btnRetour")
    @iOSXCUITFindBy(id = "btnRetour")
    public WebElement btnRetour;

    @AndroidFindBy(id = "btnFermerSlides")
    @iOSXCUITFindBy(id = "btnFermerSlides")
    public WebElement btnFermerSlides;

    @AndroidFindBy(id = "logoMenuBurger")
    @iOSXCUITFindBy(id = "logoMenuBurger")
    public WebElement logoMenuBurger;

    /*** MENUS ***/

    /**
     * Same locators as HomePage.menuBurgerScanBtn.
     */
    @AndroidFindBy(xpath = "//android.widget.TextView[contains(@text,'Scan')]")
    @iOSXCUITFindBy(id = "com.parionssport.menu.scanitem")
    public WebElement menuScan;

    /**
     * The web locator matches the exact data attribute value, so renaming that value on the site
     * breaks only the web lookup. Among the menu fields, only this one, menuTelechargerListes and
     * menuPromoEtActus have a web locator.
     */
    @FindBy(xpath = "//a[@data='app-help-menu|mb-parierPointDeVente']")
    @AndroidFindBy(id = "menuPointDeVente")
    @iOSXCUITFindBy(id = "menuPointDeVente")
    public WebElement menuPointDeVente;

    /**
     * Mobile only, like the Mentions légales and Aide rows below.
     */
    @AndroidFindBy(id = "menuParametreReglement")
    @iOSXCUITFindBy(id = "menuParametreReglement")
    public WebElement menuParametreReglement;

    /**
     * Header row of the Mentions légales section: it holds the chevron and is selected when the
     * section is open. menuMentionsLegales is its label.
     */
    @AndroidFindBy(id = "menuMentionLegales")
    @iOSXCUITFindBy(id = "menuMentionLegales")
    public WebElement menuMentionLegales;

    /**
     * Its id differs from the header row's only by the s, so text checks belong here, while
     * selection and chevron checks belong on menuMentionLegales.
     */
    @AndroidFindBy(id = "menuMentionsLegales")
    @iOSXCUITFindBy(id = "menuMentionsLegales")
    public WebElement menuMentionsLegales;

    /**
     * Header row of the Aide section, as menuMentionLegales. menuAide is its label.
     */
    @AndroidFindBy(id = "menuAides")
    @iOSXCUITFindBy(id = "menuAides")
    public WebElement menuAides;

    /**
     * Here the plural id is the row and the singular id is the label, which is the reverse of the
     * Mentions légales pair.
     */
    @AndroidFindBy(id = "menuAide")
    @iOSXCUITFindBy(id = "menuAide")
    public WebElement menuAide;

    /**
     * Each icon id is "icon" followed by its menu field name, as with the Jeu responsable and
     * Télécharger listes icons.
     */
    @AndroidFindBy(id = "iconMenuAide")
    @iOSXCUITFindBy(id = "iconMenuAide")
    public WebElement iconMenuAide;

    /**
     * Has no web locator, unlike sousMenuJouerResponsable, which the web reaches through a
     * help-menu anchor.
     */
    @AndroidFindBy(id = "menuJeuResponsable")
    @iOSXCUITFindBy(id = "menuJeuResponsable")
    public WebElement menuJeuResponsable;

    @AndroidFindBy(id = "iconMenuJeuResponsable")
    @iOSXCUITFindBy(id = "iconMenuJeuResponsable")
    public WebElement iconMenuJeuResponsable;

    /**
     * The same entry has web and mobile locators, and the decorator uses whichever set matches the
     * running driver.
     */
    @FindBy(xpath = "//a[@data='app-help-menu|mb-telechargerListes']")
    @AndroidFindBy(id = "menuTelechargerListes")
    @iOSXCUITFindBy(id = "menuTelechargerListes")
    public WebElement menuTelechargerListes;

    @AndroidFindBy(id = "iconMenuTelechargerListes")
    @iOSXCUITFindBy(id = "iconMenuTelechargerListes")
    public WebElement iconMenuTelechargerListes;

    /**
     * Its web data value has the app-layout prefix, unlike the app-help-menu entries above.
     */
    @FindBy(xpath = "//a[@data='app-layout|promos']")
    @AndroidFindBy(id = "menuPromoEtActus")
    @iOSXCUITFindBy(id = "menuPromoEtActus")
    public WebElement menuPromoEtActus;

    /**
     * Chevrons of the section headers, folded or not, in menu order: index 1 is Mentions légales,
     * index 2 is Aide.
     */
    @AndroidFindBy(id = "category_collapse_imageView")
    @iOSXCUITFindBy(xpath = "//*[contains(@name,'com.parionssport.menu.header.chevron')]")
    public List<WebElement> chevronsSousMenu;

    /*** SOUS MENUS ***/

    @AndroidFindBy(id = "sousMenuCommentParier")
    @iOSXCUITFindBy(id = "sousMenuCommentParier")
    public WebElement sousMenuCommentParier;

    @AndroidFindBy(id = "sousMenuHowToPlay")
    @iOSXCUITFindBy(id = "sousMenuHowToPlay")
    public WebElement sousMenuHowToPlay;

    /**
     * Every submenu that has a web locator matches a data value that starts with
     * app-help-menu|mb-.
     */
    @FindBy(xpath = "//a[@data='app-help-menu|mb-comprendreParisCotes']")
    @AndroidFindBy(id = "sousMenuComprendrePariCote")
    @iOSXCUITFindBy(id = "sousMenuComprendrePariCote")
    public WebElement sousMenuComprendrePariCote;

    @AndroidFindBy(id = "sousMenuComprendreCombiBooste")
    @iOSXCUITFindBy(id = "sousMenuComprendreCombiBooste")
    public WebElement sousMenuComprendreCombiBooste;

    /**
     * Unlike the Loto submenus below, this one has no web locator.
     */
    @AndroidFindBy(id = "sousMenuComprendreLesLotoSports")
    @iOSXCUITFindBy(id = "sousMenuComprendreLesLotoSports")
    public WebElement sousMenuComprendreLesLotoSports;

    /**
     * The Foot, Rugby and Basket Loto submenus share one pattern: the same id on Android and iOS,
     * and a web anchor mb-loto followed by the sport.
     */
    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoFoot']")
    @AndroidFindBy(id = "sousMenuLotoFoot")
    @iOSXCUITFindBy(id = "sousMenuLotoFoot")
    public WebElement sousMenuLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoRugby']")
    @AndroidFindBy(id = "sousMenuLotoRugby")
    @iOSXCUITFindBy(id = "sousMenuLotoRugby")
    public WebElement sousMenuLotoRugby;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoBasket']")
    @AndroidFindBy(id = "sousMenuLotoBasket")
    @iOSXCUITFindBy(id = "sousMenuLotoBasket")
    public WebElement sousMenuLotoBasket;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-typesParis']")
    @AndroidFindBy(id = "sousMenuDifferentsTypesParis")
    @iOSXCUITFindBy(id = "sousMenuDifferentsTypesParis")
    public WebElement sousMenuDifferentsTypesParis;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-jeuResponsable']")
    @AndroidFindBy(id = "sousMenuJouerResponsable")
    @iOSXCUITFindBy(id = "sousMenuJouerResponsable")
    public WebElement sousMenuJouerResponsable;

    @AndroidFindBy(id = "sousMenuContact")
    @iOSXCUITFindBy(id = "sousMenuContact")
    public WebElement sousMenuContact;

    /**
     * This is the third id built on MentionsLegales in this class, alongside the header row and
     * its label; the page fields for that section start with pageMentionsLegales.
     */
    @AndroidFindBy(id = "sousMenuMentionsLegales")
    @iOSXCUITFindBy(id = "sousMenuMentionsLegales")
    public WebElement sousMenuMentionsLegales;

    @AndroidFindBy(id = "sousMenuViePrivee")
    @iOSXCUITFindBy(id = "sousMenuViePrivee")
    public WebElement sousMenuViePrivee;

    /**
     * Also the title of the page it opens (see "La page CGU et reglements s affiche").
     */
    @AndroidFindBy(id = "sousMenuCGUetReglements")
    @iOSXCUITFindBy(id = "sousMenuCGUetReglements")
    public WebElement sousMenuCGUetReglements;

    @AndroidFindBy(id = "sousMenuGererMesCookies")
    @iOSXCUITFindBy(id = "sousMenuGererMesCookies")
    public WebElement sousMenuGererMesCookies;

    @AndroidFindBy(id = "sousMenuCharteViePrivee")
    @iOSXCUITFindBy(id = "sousMenuCharteViePrivee")
    public WebElement sousMenuCharteViePrivee;

    /*** BOUTONS ***/

    @FindBy(xpath = "//a[@data='app-help-menu|mb-newsletter']")
    @AndroidFindBy(id = "btnNewsletter")
    @iOSXCUITFindBy(id = "btnNewsletter")
    public WebElement btnNewsletter;

    /**
     * Among the buttons, only btnNewsletter has a web locator.
     */
    @AndroidFindBy(id = "btnVotreAvisNousInteresse")
    @iOSXCUITFindBy(id = "btnVotreAvisNousInteresse")
    public WebElement btnVotreAvisNousInteresse;

    @AndroidFindBy(id = "btnFacebook")
    @iOSXCUITFindBy(id = "btnFacebook")
    public WebElement btnFacebook;

    @AndroidFindBy(id = "btnTwitter")
    @iOSXCUITFindBy(id = "btnTwitter")
    public WebElement btnTwitter;

    /*** PAGES ***/

    @AndroidFindBy(id = "contentPageCommentParier")
    @iOSXCUITFindBy(id = "contentPageCommentParier")
    public WebElement contentPageCommentParier;

    @AndroidFindBy(id = "contentPageComprendrePariCote")
    @iOSXCUITFindBy(id = "contentPageComprendrePariCote")
    public WebElement contentPageComprendrePariCote;

    @AndroidFindBy(id = "contentPageComprendreLesLotoSports")
    @iOSXCUITFindBy(id = "contentPageComprendreLesLotoSports")
    public WebElement contentPageComprendreLesLotoSports;

    @AndroidFindBy(id = "contentPageContact")
    @iOSXCUITFindBy(id = "contentPageContact")
    public WebElement contentPageContact;

    /**
     * Every field is looked up from the driver's root and not inside contentPageContact, so these
     * titles match anywhere on the current screen.
     */
    @AndroidFindBy(id = "titleContact")
    @iOSXCUITFindBy(id = "titleContact")
    public WebElement titleContact;

    @AndroidFindBy(id = "titleMail")
    @iOSXCUITFindBy(id = "titleMail")
    public WebElement titleMail;

    @AndroidFindBy(id = "titleFaq")
    @iOSXCUITFindBy(id = "titleFaq")
    public WebElement titleFaq;

    @AndroidFindBy(id = "pageMentionsLegalesTitre")
    @iOSXCUITFindBy(id = "pageMentionsLegalesTitre")
    public WebElement pageMentionsLegalesTitre;

    @AndroidFindBy(id = "pageMentionsLegalesP1")
    @iOSXCUITFindBy(id = "pageMentionsLegalesP1")
    public WebElement pageMentionsLegalesP1;

    @AndroidFindBy(id = "pageMentionsLegalesP3")
    @iOSXCUITFindBy(id = "pageMentionsLegalesP3")
    public WebElement pageMentionsLegalesP3;

    @AndroidFindBy(id = "pageMentionsLegalesP4")
    @iOSXCUITFindBy(id = "pageMentionsLegalesP4")
    public WebElement pageMentionsLegalesP4;

    /**
     * This field and the three grille boost fields are the only page fields with a web locator,
     * and their data values share the app-promotions|promo- prefix.
     */
    @FindBy(xpath = "//h1[@data='app-promotions|promo-pageTitle']")
    @AndroidFindBy(id = "titrePromosActus")
    @iOSXCUITFindBy(id = "titrePromosActus")
    public WebElement titrePromosActus;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostTitle']")
    @AndroidFindBy(id = "titreGrilleBoost")
    @iOSXCUITFindBy(id = "titreGrilleBoost")
    public WebElement titreGrilleBoost;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostDescription']")
    @AndroidFindBy(id = "descriptionGrilleBoost")
    @iOSXCUITFindBy(id = "descriptionGrilleBoost")
    public WebElement descriptionGrilleBoost;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostGrid']")
    @AndroidFindBy(id = "grilleBoost")
    @iOSXCUITFindBy(id = "grilleBoost")
    public WebElement grilleBoost;

    /*** POINT DE VENTE ***/

    @AndroidFindBy(id = "btnAutorisationPosition")
    @iOSXCUITFindBy(id = "btnAutorisationPosition")
    public WebElement btnAutorisationPosition;

    @AndroidFindBy(id = "btnMapePage")
    @iOSXCUITFindBy(id = "btnMapePage")
    public WebElement btnMapePage;

    /**
     * None of the point-de-vente fields has a web locator; on mobile each one resolves by its
     * shared id when first used.
     */
    @AndroidFindBy(id = "popupCompris")
    @iOSXCUITFindBy(id = "popupCompris")
    public WebElement popupCompris;

    @AndroidFindBy(id = "popupPDVAllowLocation")
    @iOSXCUITFindBy(id = "popupPDVAllowLocation")
    public WebElement popupPDVAllowLocation;

    @AndroidFindBy(id = "popupPDVAllowInAppLocation")
    @iOSXCUITFindBy(id = "popupPDVAllowInAppLocation")
    public WebElement popupPDVAllowInAppLocation;

    @AndroidFindBy(id = "popupPDVDontAllowAppLocation")
    @iOSXCUITFindBy(id = "popupPDVDontAllowAppLocation")
    public WebElement popupPDVDontAllowAppLocation;

    public MenuBurgerPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
