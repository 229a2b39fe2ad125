/*
 * Locates the tab-bar buttons (cart, boosted odds, calendar, open bets, home, loto, sport,
 * results) for Android, iOS and a web page. With Appium's decorator, the Android or iOS annotation
 * applies on those platforms and the @FindBy locator applies to any other driver. Fields declared
 * as lists return an empty list when their tab is absent, so tests can check that a tab is present
 * without catching exceptions.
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

public class TabBarPage {

    /**
     * The web locator joins the desktop cart button and the mobile-layout cart button, so either
     * layout matches.
     */
    @FindBy(xpath = "//button[@data='app-cart|monPanier'] | //button[@data='app-layout|mobileCartButton']")
    @AndroidFindBy(id = "cartFab")
    @iOSXCUITFindBy(id = "com.parionssport.demat.fabbutton")
    public List<WebElement> tabBarPanierbtn;

    @FindBy(xpath = "//a[@data='app-layout|combi_bonus']")
    @AndroidFindBy(id = "boostedOddsFragment")
    @iOSXCUITFindBy(id = "com.parionssport.boostedodds.tabbar.item")
    public WebElement tabBarCotesBoosteesbtn;

    /**
     * The calendar tab is found by its title, "Calendrier", on Android and iOS alike.
     */
    @FindBy(xpath = "//android.widget.FrameLayout[@content-desc=\"Calendrier\"]")
    @AndroidFindBy(xpath = "//android.widget.FrameLayout[@content-desc=\"Calendrier\"]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@label=\"Calendrier\"]")
    public WebElement tabBarCalendrierbtn;

    /**
     * The web union joins the desktop link and the mobile navigation link for open bets.
     */
    @FindBy(xpath = "//a[@data='app-layout|paris_ouverts']| //*[@data='app-layout|mobileNavLinkPA']")
    @AndroidFindBy(id = "openBetsFragment")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.tabbar.item")
    public List<WebElement> tabBarParisOuvertbtn;

    @FindBy(xpath = "//*[@data='app-layout|btParionsSportHome'] | //a[@data='app-layout|mobileNavLinkAC']")
    @AndroidFindBy(id = "homeFragment")
    @iOSXCUITFindBy(id = "com.parionssport.home.tabbar.item")
    public List<WebElement> tabBarAccueilbtn;

    @FindBy(xpath = "//a[@data='app-layout|loto_sports'] | //a[@data='app-layout|mobileNavLinkLO']")
    @AndroidFindBy(id = "lotoHomeFragment")
    @iOSXCUITFindBy(id= "A Completer")
    public List<WebElement> tabBarLotoSportbtn;

    @FindBy(xpath = "//img[@data='app-layout|btParionsSportHome']")
    @AndroidFindBy(id = "sportsFragment")
    @iOSXCUITFindBy(id= "com.parionssport.sports.tabbar.item")
    public WebElement tabBarSportbtn;

    /**
     * Web only. The exact match on the data attribute includes the accented É, so an unaccented
     * value finds nothing.
     */
    @FindBy(xpath = "//a[@data='app-layout|resultats'] | //a[@data='app-layout|mobileNavLinkRÉ']")
    public List<WebElement> tabBarResultatsbtn;


    /**
     * Binding wraps each field in a proxy that repeats its search on every access.
     */
    public TabBarPage(WebDriver driver) { PageFactory.initElements(new AppiumFieldDecorator(driver), this); }

}
