package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AppiumFieldDecorator;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/**
 * Burger menu of the app, and on the web the help menu and the promotions page it opens. Only the
 * web fields have locators so far; a field without one is looked up by its name as id, as
 * AppiumFieldDecorator does.
 */
public class MenuBurgerPage {

    public WebElement menuBurgerbtn;

    public WebElement floatingBtn;

    public WebElement btnRetour;

    public WebElement btnFermerSlides;

    public WebElement logoMenuBurger;

    public WebElement menuScan;

    public WebElement iconMenuAide;

    public WebElement menuAide;

    public WebElement menuAides;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-parierPointDeVente']")
    public WebElement menuPointDeVente;

    public WebElement sousMenuCommentParier;

    public WebElement sousMenuHowToPlay;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-comprendreParisCotes']")
    public WebElement sousMenuComprendrePariCote;

    public WebElement sousMenuComprendreCombiBooste;

    public WebElement sousMenuComprendreLesLotoSports;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoFoot']")
    public WebElement sousMenuLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoRugby']")
    public WebElement sousMenuLotoRugby;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-lotoBasket']")
    public WebElement sousMenuLotoBasket;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-typesParis']")
    public WebElement sousMenuDifferentsTypesParis;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-jeuResponsable']")
    public WebElement sousMenuJouerResponsable;

    public WebElement sousMenuContact;

    public WebElement contentPageCommentParier;

    public WebElement contentPageComprendrePariCote;

    public WebElement contentPageComprendreLesLotoSports;

    public WebElement contentPageContact;

    public WebElement titleContact;

    public WebElement titleMail;

    public WebElement titleFaq;

    public WebElement iconMenuJeuResponsable;

    public WebElement menuJeuResponsable;

    public WebElement iconMenuTelechargerListes;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-telechargerListes']")
    public WebElement menuTelechargerListes;

    @FindBy(xpath = "//a[@data='app-layout|promos']")
    public WebElement menuPromoEtActus;

    @FindBy(xpath = "//h1[@data='app-promotions|promo-pageTitle']")
    public WebElement titrePromosActus;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostTitle']")
    public WebElement titreGrilleBoost;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostDescription']")
    public WebElement descriptionGrilleBoost;

    @FindBy(xpath = "//*[@data='app-promotions|promo-boostGrid']")
    public WebElement grilleBoost;

    @FindBy(xpath = "//a[@data='app-help-menu|mb-newsletter']")
    public WebElement btnNewsletter;

    public WebElement btnVotreAvisNousInteresse;

    public WebElement btnFacebook;

    public WebElement btnTwitter;

    public WebElement menuMentionLegales;

    public WebElement menuMentionsLegales;

    public WebElement sousMenuMentionsLegales;

    public WebElement sousMenuCGUetReglements;

    public WebElement sousMenuGererMesCookies;

    public WebElement sousMenuCharteViePrivee;

    public WebElement sousMenuViePrivee;

    public WebElement pageMentionsLegalesTitre;

    public WebElement pageMentionsLegalesP1;

    public WebElement pageMentionsLegalesP3;

    public WebElement pageMentionsLegalesP4;

    public WebElement menuParametreReglement;

    public WebElement popupCompris;

    public WebElement popupPDVAllowLocation;

    public WebElement popupPDVAllowInAppLocation;

    public WebElement popupPDVDontAllowAppLocation;

    public WebElement btnAutorisationPosition;

    public WebElement btnMapePage;

    /**
     * Chevrons of the menu sections, in the menu's order.
     */
    public List<WebElement> chevronsSousMenu;

    public MenuBurgerPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
