/*
 * Declares the elements of a results web page: its title and intro text, links to three result
 * lists, and per-event dates, titles, sport icons, market types and outcomes. Most fields are
 * located by XPath on a data attribute. The constructor hands each field to Appium's decorator, so
 * lookups happen when a field is used rather than when the page object is built.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AppiumFieldDecorator;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

/**
 * page Base Page Object type PageFactory Resultats
 */
public class ResultatsPage {

    @FindBy(xpath = "//h1[@data='app-results|allResultLabel']")
    public WebElement titrePageResultats;

    @FindBy(xpath = "//p[@data='app-results|res-msgAllResult']")
    public WebElement infoTitrePageResultats;

    /**
     * tousLesResultatsParisAcote below uses this same XPath, so both fields return the same link.
     * The trailing //a takes the first anchor found inside the span.
     */
    @FindBy(xpath = "//span[@data='app-results|res-linkAllResParisCote']//a")
    public WebElement tousLesResultatsParisCotes;

    @FindBy(xpath = "//span[@data='app-results|res-linkAllResCombiB']//a")
    public WebElement tousLesResultatsCombiBonus;

    @FindBy(xpath = "//span[@data='app-results|res-linkAllResLotoS']//a")
    public WebElement tousLesResultatsLotoSports;

    @FindBy(xpath = "//*[@data='app-layout|resultats']")
    public WebElement btnResultats;

    /**
     * This is the same class locator as boutonVoirTout in ParisOuvertsPage, and it returns the
     * first matching element.
     */
    @FindBy(className = "see-all")
    public WebElement boutonVoirTout;

    @FindBy(xpath = "//*[@data='app-combibonus-results|res-event']")
    public List<WebElement> eventRltCB;

    /**
     * contains() catches any data value that adds a suffix to this text, so one locator covers
     * every variant. rstOutcomes and pictoSportRltParisCotes match in the same way.
     */
    @FindBy(xpath = "//*[contains(@data, 'app-combibonus|res-cb-pictoSport')]")
    public List<WebElement> pictoSportRltCB;

    @FindBy(xpath = "//*[@data='app-combibonus|res-cb-resultCombiB']")
    public List<WebElement> resultatCombiBonus;

    @FindBy(xpath = "//*[@data='app-combibonus|res-cb-marketType']")
    public List<WebElement> marketTypeRltCB;

    @FindBy(xpath = "//*[@data='app-combibonus|res-cb-matchTitle']")
    public List<WebElement> matchTitleRltCB;

    @FindBy(xpath = "//*[@data='app-combibonus|res-cb-resultMatch']")
    public List<WebElement> resultatMatchCB;

    @FindBy(xpath = "//*[@data='app-combibonus-results|res-dateParisCote']")
    public List<WebElement> dateRltCB;



    @FindBy(xpath = "//span[@data='app-results|res-linkAllResParisCote']//a")
    public WebElement tousLesResultatsParisAcote;


    @FindBy(xpath = "//*[@data='app-results-event|res-dateParisCote']")
    public List<WebElement> dateRltParACote;

    @FindBy(xpath = "//*[@data='app-results-event|ligueCompletedLabel']")
    public WebElement parisACotesTitle;


    @FindBy(xpath = "//*[@data='app-results-event|res-match']")
    public List<WebElement> eventRltParisCotes;



    @FindBy(xpath = "//*[@data='app-results-event|res-ShowDetails']")
    public List<WebElement> showDetailsParisCotes;

    @FindBy(xpath = "//*[contains(@data, 'app-market-template|res-outcome')]")
    public List<WebElement> rstOutcomes;

    @FindBy(xpath = "//*[@data='app-results-event|res-leagueTitle']")
    public List<WebElement> leagueTitle;

    @FindBy(xpath = "//*[contains(@data, 'app-results-event|res-pictoSport')]")
    public List<WebElement> pictoSportRltParisCotes;

    @FindBy(xpath = "//*[@class='go-back mobile-only']")
    public WebElement returnButton;

    public ResultatsPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
