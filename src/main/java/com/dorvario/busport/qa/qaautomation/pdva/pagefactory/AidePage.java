/*
 * Maps the help section of a web page to public WebElement fields through XPath locators. Most
 * locators match the exact value of a custom data attribute, written as a component name, a pipe,
 * then an element key. Building the object with a driver makes the constructor ask PageFactory to
 * fill every annotated field. Tests then read or click the fields directly, since the class holds
 * no other state or methods. Link fields are grouped by help topic: how to bet, bet types, three
 * loto games and individual bet markets.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile.MobileFieldDecorator;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class AidePage {

    /**
     * Matches an h1 by two partial tests on the data attribute instead of an exact value, so it
     * fits the heading of any help category whose key starts with the aide prefix and contains
     * Title. When several h1 elements match, this single-element field refers to the first one in
     * document order.
     */
    @FindBy(xpath = "//h1[starts-with(@data,'app-help-category|aide') and contains(@data,'Title')]")
    public WebElement titrePageAide;

    /**
     * Compares the whole class attribute, so a div whose class list holds breadcrum plus any other
     * class is not matched.
     */
    @FindBy(xpath = "//div[@class='breadcrum']")
    public WebElement cheminPageAide;

    /**
     * Uses the same prefix-and-contains scheme as the title, here with Description, so it fits the
     * description block of whichever help category is open.
     */
    @FindBy(xpath = "//div[starts-with(@data,'app-help-category|aide') and contains(@data,'Description')]")
    public WebElement textePageAide;

    // AIDE PARIER

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParierPV']")
    public WebElement commentParierEnPDV;

    /**
     * Each link field from here down matches one anchor by its full data value, so renaming a key
     * on the page breaks only the field that uses it.
     */
    @FindBy(xpath = "//a[@data='app-help-category|aide-linkRemplirBulletinPV']")
    public WebElement commentRemplirBulletinsEnPDV;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkPrepPari']")
    public WebElement commentPreparerPari;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkValiderPrise']")
    public WebElement commentValiderPDJ;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkRetirGains']")
    public WebElement commentRetirerGains;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkReduction']")
    public WebElement commentUtiliserReduction;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkCote']")
    public WebElement definitionCote;

    // TYPES DE PARIS

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisimple']")
    public WebElement definitionPariSimple;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkPariCombine']")
    public WebElement definitionPariCombine;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkCombiB']")
    public WebElement definitionCombiBonus;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkPariMulti']")
    public WebElement definitionPariMultiple;

    //LOTO FOOT

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkHowToPlayLF']")
    public WebElement aideJouerGrillesLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-category|aide-link4Formules']")
    public WebElement aideFormulesJeuxLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkCostGrille']")
    public WebElement aideCoutLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkMushToWin']")
    public WebElement aideGainLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkEstimGain']")
    public WebElement aideEstimerGainsLotoFoot;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkDoubleTriple']")
    public WebElement aideDoubleTriple;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkSysFlash']")
    public WebElement aideSystemFlash;

    // LOTO RUGBY

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkHowToPlayLB']")
    public WebElement commentJouerLotoRugby;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkHelp1N2LB']")
    public WebElement aide1N2HandicapLotoRugby;

    // LOTO BASKET

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkValiderPriseLB']")
    public WebElement commentJouerLotoBasket;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkHelp1N2LB']")
    public WebElement aide1N2HandicapLotoBasket;

    // TYPE DE PARIS - SUITE
    // PARIER SUR LE VAINQUEUR

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2']")
    public WebElement aidePari1N2;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2MT']")
    public WebElement aidePari1N2MT;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2MT2']")
    public WebElement aidePari1N2DeuxiemeMT;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2QT']")
    public WebElement aidePari1N2QuartTemps;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisMtFm']")
    public WebElement aidePariMiTempFinDeMatch;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisEcartEquipe']")
    public WebElement aidePariEcartEntreEquipes;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2H']")
    public WebElement aidePari1N2Handicap;

    /**
     * Unlike titrePageAide, this matches the heading of the help index by one exact key instead of
     * by prefix.
     */
    @FindBy(xpath = "//h1[@data='app-help-index|aide-pageTitle']")
    public WebElement titrePageAidePDV;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisDoublChance']")
    public WebElement aidePariDoubleChance;

    // PARIER SUR LE TOTAL DE BUTS

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisPlusMoins']")
    public WebElement aidePariPlusOuMoins;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1N2PlusMoins']")
    public WebElement aidePari1N2PlusMoins;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis1But']")
    public WebElement aidePariPremierBut;

    // PARIER SUR LE SCORE

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisScoreExact']")
    public WebElement aidePariScoreExact;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisNbreBut']")
    public WebElement aidePariNombreButs;

    // PARIER SUR UN HANDICAP

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisFaceAFace']")
    public WebElement aidePariFaceAFace;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisFaceAFaceH']")
    public WebElement aidePariFaceAFaceHandicap;

    // BUTEUR/MARQUEUR

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisButeurMarqueur']")
    public WebElement aidePariButeurMarqueur;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisPremierButeurMarqueur']")
    public WebElement aidePariPremierButeurMarqueur;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisDernierButeurMarqueur']")
    public WebElement aidePariDernierButeurMarqueur;

    // AUTRES

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisButPeriode']")
    public WebElement aidePariButParPeriode;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParis2Equipes']")
    public WebElement aidePariLesDeuxEquipesMarqueront;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisClassement']")
    public WebElement aidePariClassement;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisVainqIndiv']")
    public WebElement aidePariVainqueurEquipeIndividuel;

    @FindBy(xpath = "//a[@data='app-help-category|aide-linkParisPerfSportif']")
    public WebElement aidePariPerformanceSportif;

    /**
     * Matched by prefix only, so any description div on a help detail view qualifies, and reads go
     * to the first one found.
     */
    @FindBy(xpath = "//div[starts-with(@data,'app-help-detail|aide-description')]")
    public WebElement textAideDetailDescription;

    /**
     * The wildcard tag matches an element of any type that carries the help menu key.
     */
    @FindBy(xpath = "//*[@data='app-help-menu|mb-aide']")
    public WebElement menuAide;
    /**
     * Fields are filled only here, so each field keeps locating through the driver passed in.
     * PageFactory hands every annotated field to the MobileFieldDecorator, and the decorator
     * decides what object is stored in it.
     */
    public AidePage(WebDriver driver) {
        PageFactory.initElements(new MobileFieldDecorator(driver), this);
    }

}
