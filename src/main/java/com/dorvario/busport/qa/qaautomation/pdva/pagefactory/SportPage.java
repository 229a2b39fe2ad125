/*
 * Locates the sports screen: the header and back button, the sport list with its pictograms and
 * chevrons, the competition filters, market chips and titles, the "Toute l'offre" and "Voir plus"
 * buttons, and the first and last cards of the offer list. Lists serve rows that repeat once per
 * sport, competition or market, and single fields serve unique controls. Several Android locators
 * join alternatives with the XPath union operator, and a single-element field then takes the first
 * match in document order. Lookups are lazy and run again on each access, so the fields follow the
 * screen as it scrolls or changes.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

public class SportPage {

    /**
     * The union adds an absolute toolbar path to the Football, Tennis and Basketball titles, so
     * the header is found whichever of these sports is open. Document order decides which match
     * comes first.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup/android.widget.TextView | //android.widget.TextView[@text='Football'] | //android.widget.TextView[@text='Tennis']  | //android.widget.TextView[@text='Basketball']")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar/XCUIElementTypeStaticText")
    public WebElement textHeaderPage;

    /**
     * The union accepts both the French and the English content description, so the back button is
     * found whatever language the device uses.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc=\"Remonter\"] | //android.widget.ImageButton[@content-desc=\"Navigate up\"]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar/XCUIElementTypeButton")
    public WebElement btnRetour;

    /**
     * On Android, contains() needs the text followed by a space with a typographic apostrophe. On
     * iOS the text is matched exactly, straight apostrophe included.
     */
    @AndroidFindBy(xpath = "//android.widget.Button[contains(@content-desc,\"Toute l’offre \")]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name=\"Toute l'offre\"]")
    public List<WebElement> listBtnTouteOffre;

    @AndroidFindBy(id = "sport_name_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.sports.filter_')]")
    public List<WebElement> listSports;

    @AndroidFindBy(id = "market_chip")
    @iOSXCUITFindBy(id = "com.parionssport.chipFilter.label")
    public List<WebElement> listMarketsFilters;

    @AndroidFindBy(id = "market_title")
    @iOSXCUITFindBy(id = "TODO")
    public List<WebElement> listMarketsOffer;

    /**
     * Absolute path to the first card ([1] on Android, Cell[1] on iOS), so any change to the
     * containers above the list breaks this lookup.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.widget.FrameLayout/androidx.recyclerview.widget.RecyclerView/androidx.cardview.widget.CardView[1]/android.view.ViewGroup")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeApplication[@name=\"Point de vente\"]/XCUIElementTypeWindow[1]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeTable/XCUIElementTypeCell[1]")
    public WebElement premierElement;

    /**
     * The last card of the list, on Android as on iOS.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout/android.widget.FrameLayout/androidx.recyclerview.widget.RecyclerView/androidx.cardview.widget.CardView[last()]/android.view.ViewGroup")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeApplication[@name=\"Point de vente\"]/XCUIElementTypeWindow[1]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeTable/XCUIElementTypeCell[last()]")
    public WebElement dernierElement;

    @AndroidFindBy(id = "sport_imageView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name, 'com.parionssport.sports.picto_')]")
    public List<WebElement> pictoSport;

    /**
     * Shares its locators with listSports, so these lists return the same elements.
     */
    @AndroidFindBy(id = "sport_name_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.sports.filter_')]")
    public List<WebElement> btnSport;

    /**
     * The iOS union matches both the expanded and the collapsed chevron, so every row is found
     * whatever its current state.
     */
    @AndroidFindBy(id = "collapse_imageView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[@name='com.parionssports.sports.filter.chevronExpanded'] | //XCUIElementTypeImage[@name='com.parionssports.sports.filter.chevronNotExpanded']")
    public List<WebElement> chevron;

    @AndroidFindBy(id = "competition_name_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssports.sports.competition')]")
    public List<WebElement> filtreCompetition;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name, 'com.parionssport.sports.competition.flag')]")
    public List<WebElement> filtreDrapeau;

    /**
     * Unlike listBtnTouteOffre, the Android lookup needs the exact text with a typographic
     * apostrophe, not a content description.
     */
    @AndroidFindBy(xpath = "//android.widget.Button[@text=\"Toute l’offre\"]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeCell[contains(@name, 'com.parionssport.sports.alloffer_')]")
    public List<WebElement> btnTouteOffre;

    /**
     * On iOS these are cells whose names start with the showmore_ prefix, one for each block that
     * can be expanded.
     */
    @AndroidFindBy(id = "more_competition_button")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeCell[contains(@name, 'com.parionssport.sports.showmore_')]")
    public List<WebElement> btnVoirPlus;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name='Filtrer les types de paris']")
    public WebElement btnVoirMatch;

    /**
     * Binding creates lazy proxies, so the page can be built before the sports screen is
     * displayed.
     */
    public SportPage(WebDriver driver) { PageFactory.initElements(new AppiumFieldDecorator(driver), this); }
}
