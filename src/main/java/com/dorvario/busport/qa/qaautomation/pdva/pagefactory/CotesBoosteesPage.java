/*
 * Declares locators for the boosted odds screens of a target that can be a web page, an Android
 * app or an iOS app. Many fields carry a separate locator for each platform. The constructor
 * passes the driver to Appium's AppiumFieldDecorator. For a native session it picks the Android or
 * iOS annotation that matches the driver's platform, and in other sessions it uses the Selenium
 * FindBy locator. The fields cover the navigation entry, sport and date filters, the list of
 * boosted offers with their odds before and after the bonus, the cart badge and the validate
 * button. Beyond the constructor there is no behaviour, so tests work only through the public
 * fields.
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

public class CotesBoosteesPage {
    /**
     * The XPath union joins two data keys, so the list collects both the layout link and the
     * mobile navigation link. As a List, the field gives an empty result when neither is shown,
     * which lets tests check size instead of catching an exception.
     */
    @FindBy(xpath = "//*[@data='app-layout|cotes_boostees'] | //*[@data='app-layout|mobileNavLinkCO']")
    @AndroidFindBy(id = "boostedOddsFragment")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.tabbar.item")
    public List<WebElement> cotesBoosteesButton;
    /**
     * A single WebElement field holds a proxy that searches on each use. A missing element
     * therefore fails only when the field is touched, not when the page object is built.
     */
    @AndroidFindBy(id = "nombreparis")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement nombreparis;
    @AndroidFindBy(id = "textenbmatchs")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement textenbmatchs;
    @AndroidFindBy(id = "datemaj")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement datemaj;
    @AndroidFindBy(id = "icone_box_sport")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> icone_box_sport;
    @AndroidFindBy(id = "ob_match_name")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> nomJoueurs;
    @AndroidFindBy(id = "ob_pronostic")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> ob_pronostic;
    @AndroidFindBy(id = "bgligne")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> listFiltreDate;
    @AndroidFindBy(id = "selectionfiltre")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement filtreDate;
    @AndroidFindBy(id = "topselectioncompet")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> selectioncompet;
    @AndroidFindBy(id = "topselectionfoot")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement filtreSportFoot;
    /**
     * On iOS the name is compared with contains, so every sports filter icon image matches and all
     * of them land in this list.
     */
    @AndroidFindBy(id = "filter_image_view")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'com.parionssport.openbets.sportsfilter.icon')]")
    public List<WebElement> filtreSport;
    /**
     * The iOS locator keeps every image whose name contains the sport icon path fragment, which
     * gives one entry per sport pictogram on screen.
     */
    @AndroidFindBy(id = "sport_imageView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'Sport/ico_')]")
    public List<WebElement> listPictoSport;
    @AndroidFindBy(id = "listerechercheresultats")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement panelListResultatFiltre;

    /**
     * The web locator is a union of two data keys, so bonus labels from both the home block and
     * the offer block are collected. On iOS this field uses the same id as boostedOddsArrows and
     * listCotesAfterBonus, so on that platform all three lists return the same elements.
     */
    @FindBy(xpath = "//*[@data='app-combibonus|cb-bonusMt']| //*[@data='app-combibonus|hm-cb-bonusLabel']")
    @AndroidFindBy(id = "outcome_layout")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.footer.oddsafter")
    public List<WebElement> clickBonusCote;
    @FindBy(xpath = "//*[@data='app-combibonus|cb-bonusLabel']")
    public List<WebElement> btnBonusCote;

    @FindBy(xpath = "//span[@data='app-cart|nbreParisPanier']")
    @AndroidFindBy(id = "basketNumTextView")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement nombrePictoPanier;

    /**
     * Shares both native locators with textHeaderPage. Only this field also has a web locator, so
     * in a browser session it is the one that finds the heading.
     */
    @FindBy(xpath = "//h1[@data='app-combibonuses|allCombiBonusLabel']")
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Cotes Boostées']")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name='Cotes Boostées']")
    public WebElement textHeaderCombiBonus;
    @AndroidFindBy(id = "boosted_odds_arrows")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.footer.oddsafter")
    public List<WebElement> boostedOddsArrows;
    /**
     * filterTous and filterImageTous resolve to the same element on iOS. On Android, one matches
     * the text label and the other matches the image by its content description. The Foot and
     * Tennis pairs below follow the same pattern.
     */
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Tous']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Tous")
    public WebElement filterTous;
    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc='Tous sports']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Tous")
    public WebElement filterImageTous;
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Foot']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Foot")
    public WebElement filterFoot;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc='Football']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Foot")
    public WebElement filterImageFoot;
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Tennis']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Tennis")
    public WebElement filterTennis;
    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc='Tennis']")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.sportsfilter.icon_Tennis")
    public WebElement filterImageTennis;
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Cotes Boostées']")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name='Cotes Boostées']")
    public WebElement textHeaderPage;
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Cotes Boostées']")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.header.competition")
    public List<WebElement> competitionHeader;
    @FindBy(xpath = "//a[@data='app-home-combi-bonus|hm-showAllCombiB']")
    public WebElement btnTousCombiBonus;
    /**
     * On iOS the XPath sits inside parentheses with index 1. This takes the first matching header
     * label in the whole document, not the first label inside each parent.
     */
    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name=\"com.parionssport.demat.mycart.combibonus.headerlabel\"])[1]")
    public WebElement headerCombiBonus;
    @FindBy(xpath = "//*[@data='app-cart-content|btValider']")
    @AndroidFindBy(id = "validate_combi_button")
    @iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validatebutton")
    public WebElement btnValider;

    /**
     * Union of two data keys, so validity dates from both the home block and the offer block end
     * up in one list.
     */
    @FindBy(xpath = "//p[@data='app-combibonus|hm-cb-validDate']| //*[@data='app-combibonus|cb-validDate']")
    public List<WebElement> matchCombiTime;
    @FindBy(xpath = "//p[@data='app-combibonuses|combiBonusOfDayLabel']")
    public WebElement subHeaderOfDayCombiBonus;
    @FindBy(xpath = "//p[@data='app-combibonuses|combiBonusAllDayLabel']")
    public WebElement subHeaderAllDayCombiBonus;
    @FindBy(xpath = "//div[@data='app-combibonuses|cb-dateCompétition']")
    public List<WebElement> listDateCompetition;
    /**
     * On the web this matches every app-combibonus custom element by tag name, one entry per offer
     * component. On Android it uses the same id as listLabelCombiBonus and listCompets, so those
     * three lists hold the same elements there.
     */
    @FindBy(xpath = "//app-combibonus")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'com.parionssports.boostedodds.header_')]")
    @AndroidFindBy(id = "competition_textView")
    public List<WebElement> listCombiBonus;
    @FindBy(xpath = "//div[@data='app-combibonus|cb-sportLabel']")
    @AndroidFindBy(id = "competition_textView")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.header.competition")
    public List<WebElement> listLabelCombiBonus;
    @FindBy(xpath = "//*[@data='app-combibonus|cb-pictoSport-Football']")
    public List<WebElement> pictoFoot;
    @FindBy(xpath = "//*[@data='app-combibonus|cb-pictoSport-Multi-Sport']")
    public List<WebElement> pictoMultiSport;
    @FindBy(xpath = "//div[@data='app-combibonus|cb-marketType']")
    public List<WebElement> listMarketType;

    @AndroidFindBy(id = "sport_textView")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.teamlabel")
    public List<WebElement> listSports;

    @AndroidFindBy(id = "cartCombiBoostImg")
    @iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.combiboost")
    public List<WebElement> cartCombiBoosts;

    @AndroidFindBy(id = "competition_textView")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.complabel")
    public List<WebElement> listCompets;

    @AndroidFindBy(id = "offer_textView")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.header.details")
    public List<WebElement> listOffers;

    /**
     * On iOS this shares its id with listOffers, so the two lists hold the same elements on that
     * platform.
     */
    @AndroidFindBy(id = "boosted_odds_containes")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.header.details")
    public List<WebElement> offers;

    @AndroidFindBy(id = "market_textView")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.offer.market")
    public List<WebElement> listMarkets;

    @AndroidFindBy(id = "boosted_odds_event_textView")
    @iOSXCUITFindBy(id = "com.parionssports.boostedodds.offer_100")
    public List<WebElement> listEvents;

    @AndroidFindBy(id = "boosted_odds_odds_event_textView")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.offerbonus.odds")
    public List<WebElement> listCotesEvent;

    @AndroidFindBy(id = "odds_description_textView")
    @iOSXCUITFindBy(id = "com.parionssport.demat.mybets.empty.title")
    public List<WebElement> listCotesBeforeBonusLabel;

    /**
     * Of the odds lists, only the value before the bonus has a web locator as well.
     */
    @FindBy(xpath = "//*[@data='app-combibonus|cb-coteAvantBonus']")
    @AndroidFindBy(id = "odds_before_bonus_textView")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.footer.oddsbefore")
    public List<WebElement> listCotesBeforeBonusValue;

    @AndroidFindBy(id = "outcome_label_textView")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.outcome.label.0")
    public List<WebElement> listBonus;

    @AndroidFindBy(id = "outcome_value_textView")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.footer.oddsafter")
    public List<WebElement> listCotesAfterBonus;

    /**
     * The decorator checks the session type of the driver passed in to choose each field's
     * locator. The page object is therefore bound to that driver and that platform.
     */
    public CotesBoosteesPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
