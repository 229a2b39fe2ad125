/*
 * Declares the elements of a screen that lists sports, competitions, events and markets, with
 * filter controls, a stats tab and a forum tab, so tests can read and tap them through public
 * fields. Most fields carry an @AndroidFindBy and an @iOSXCUITFindBy locator, and the driver
 * handed to the constructor decides which one is used. Some fields carry a Selenium @FindBy XPath
 * on the page's data attributes instead of, or alongside, the mobile ones. No field has
 * @CacheLookup, so every use of a field searches the current screen again rather than reusing an
 * earlier match.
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
 * page Page Object type PageFactory Paris Ouverts
 */
public class ParisOuvertsPage {

    /**
     * On iOS this matches every static text whose name contains the sports-filter label prefix, so
     * it holds one entry per sport label on screen. The single iconeFiltre fields further down use
     * full names from that same prefix family. When nothing matches, the list proxy yields an
     * empty list, not an exception.
     */
    @AndroidFindBy(id = "filter_text_view")
    @iOSXCUITFindBy(xpath ="//XCUIElementTypeStaticText[contains(@name,'com.parionssport.openbets.sportsfilter.label_')]")
    public List<WebElement> listSportNames;

    /**
     * Single WebElement fields like this one behave differently from the List fields. A call on
     * the proxy throws NoSuchElementException when its locator finds nothing, so such fields
     * should only be used once the screen that holds them is showing.
     */
    @AndroidFindBy(id = "textCombi")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement linkCombibonus;

    @AndroidFindBy(id = "containerLotofoot")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement linkLotoFoot;

    @AndroidFindBy(id = "textenbmatchs")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement pageCombiBonus;

    @AndroidFindBy(id = "jackpotView")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement pageLotoFoot;

    @AndroidFindBy(id = "nbparis")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement nombreParis;

    @AndroidFindBy(id = "textnbparis")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement textnbparis;

    @AndroidFindBy(id = "lastdate")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement lastdate;

    @AndroidFindBy(id = "image")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement imageParionsClub;

    @AndroidFindBy(id = "textCompetition")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> textCompetition;

    @AndroidFindBy(id = "okCompetitionSelection")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement btnOkFiltreCompetition;

    @AndroidFindBy(id = "textMatch")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> textMatch;

    @AndroidFindBy(id = "textMoreMarkets")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> textMoreMarkets;

    @AndroidFindBy(id = "textMatchNumberMarket")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> textMatchNumberMarket;

    /**
     * button1Left, button2Center and button3Right are found by three separate ids. Their sizes and
     * the order of their entries therefore depend only on what the screen renders, and nothing in
     * this class pairs them up per event.
     */
    @AndroidFindBy(id = "button1")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> button1Left;

    @AndroidFindBy(id = "button2")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> button2Center;

    /**
     * On iOS this uses the same id as listSports, so the two lists return the same elements there.
     * On Android they are told apart by different ids.
     */
    @AndroidFindBy(id = "home_market_row")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.teamlabel")
    public List<WebElement> events;

    /**
     * sousCompetitions and sousCompetitionsName share one iOS XPath and so hold the same elements
     * on iOS. On Android one matches images and the other matches text views.
     */
    @AndroidFindBy(id = "filter_image")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.openbets.filters.competition')]")
    public List<WebElement> sousCompetitions;

    @AndroidFindBy(id = "competition_name_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.openbets.filters.competition')]")
    public List<WebElement> sousCompetitionsName;

    /**
     * The iOS id is also used by listCompetitionDate, so both lists resolve to the same date
     * headers on iOS.
     */
    @AndroidFindBy(id = "expandable_title")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.dateHeader.title")
    public List<WebElement> titleHeader;


    @AndroidFindBy(id = "competition_textView")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.complabel")
    public List<WebElement> eventsLabels;

    @AndroidFindBy(id = "button3")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> button3Right;

    @AndroidFindBy(id = "filterSelection")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement filterSelection;

    @AndroidFindBy(id = "all_competition_textView")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.filters.allCompetitions.label_100")
    public WebElement tousCompetitions;

    @AndroidFindBy(id = "toolbar")
    @iOSXCUITFindBy(id = "com.parionssport.match.header.match")
    public WebElement toolbar;

    @AndroidFindBy(id = "marketRecyclerView")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement filterSelectionContents;

    @AndroidFindBy(id = "view_competition_filter")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.compfilter.button")
    public WebElement filterCompetition;

    /**
     * On Android this takes the TextView under a ViewGroup whose content description is exactly a
     * comma and a space. On iOS it matches the displayed label text, so a change in that wording
     * stops the iOS lookup from finding it.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc=\", \"]/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name=\"Filtrer les compétitions\"]")
    public WebElement filterCompetitionHeader;

    @AndroidFindBy(id = "compet_filter_reset_cell")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.compfilter.reset.button")
    public WebElement resetButton;

    /**
     * XPath counts from 1, so the parenthesised [1] takes the first static text with that name in
     * document order, even when several match. Android relies on the single badge id instead.
     */
    @AndroidFindBy(id = "competition_filter_fab_badge_textView")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name=\"com.parionssport.openbets.compfilter.button\"])[1]")
    public WebElement filterNumber;

    @AndroidFindBy(id = "close_icon")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.filters.closeButton")
    public WebElement closeButton;

    /**
     * filterCompetitionNames and sportsCompetitionsCell share this iOS XPath and so hold identical
     * elements on iOS.
     */
    @AndroidFindBy(id = "sport_name_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.sports.filter_')]")
    public List<WebElement> filterCompetitionNames;

    @AndroidFindBy(id = "sports_competition_cell")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.sports.filter_')]")
    public List<WebElement> sportsCompetitionsCell;

    @AndroidFindBy(id = "sportSelection")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement sportSelection;

    /**
     * The Android XPath is the same as the one on iconeFiltreTous, so both fields find the same
     * image there.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc='Tous sports']")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Tous")
    public WebElement filterTous;

    /**
     * On iOS this shares its id with headerFoot. On Android it matches a TextView by its visible
     * text, while headerFoot matches an ImageView by its content description.
     */
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Foot']")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Foot")
    public WebElement filterFoot;

    /**
     * The Android XPath equals the one on iconeFiltreFoot, and headerTennis below likewise equals
     * iconeFiltreTennis.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Football\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Foot")
    public WebElement headerFoot;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Tennis\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Tennis")
    public WebElement headerTennis;

    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Tennis']")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Tennis")
    public WebElement filterTennis;

    @AndroidFindBy(id = "recyclerView")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement typeFiltreSportAndCompetition;

    @AndroidFindBy(id = "filter_image_view")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'com.parionssport.openbets.sportsfilter.icon')]")
    public List<WebElement> filtreSport;

    @AndroidFindBy(id = "iconSportSelection")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement iconSportSelection;

    @AndroidFindBy(id = "dateHeader")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement dateHeaderFilter;

    @FindBy(xpath = "//button[@data='app-event-detail|hm-stats']")
    @AndroidFindBy(xpath = "//android.widget.TextView[@content-desc='Onglet Stats']")
    @iOSXCUITFindBy(id = "com.parionssport.match.tab.match.headToHead")
    public WebElement pictoStat;

    /**
     * On iOS this is found by the accessibility name of a container element rather than by an id.
     */
    @AndroidFindBy(id = "eventDetailsContainerViewPager")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name='Sportradar widget']")
    public WebElement contenuBetradar;

    @AndroidFindBy(id = "webViewErrorMessage")
    @iOSXCUITFindBy(id = "todo")
    public WebElement contenuDisabledBetradar;

    @FindBy(xpath = "//button[@data='app-event-detail|hm-forum']")
    @AndroidFindBy(xpath = "//android.widget.TextView[@content-desc='Onglet Forum']")
    @iOSXCUITFindBy(id = "com.parionssport.match.tab.forum")
    public WebElement pictoForum;

    @AndroidFindBy(id = "headerView")
    @iOSXCUITFindBy(id = "A compléter")
    public List<WebElement> headerView;

    /**
     * The Android path is absolute from the hierarchy root. An extra or missing wrapper view
     * anywhere along it stops the match.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup/android.webkit.WebView\n")
    @iOSXCUITFindBy(id = "STATISTIQUES")
    public WebElement webViewBetRadar;


    /**
     * The path is absolute, and ViewGroup[3] is the third ViewGroup child of the RecyclerView. A
     * RecyclerView only holds the rows currently laid out, so scrolling the list can change which
     * row this reaches.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[3]/android.widget.TextView")
    @iOSXCUITFindBy(id = "A compléter")
    public WebElement market1N2Text;

    /**
     * marketScoreExact and libelleFormuleJeux have identical locators on both platforms and so
     * always resolve to the same element. On Android that element is the row whose child TextView
     * is market1N2Text.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[3]")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"Score exact\"])")
    public WebElement marketScoreExact;

    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[3]")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"Score exact\"])")
    public WebElement libelleFormuleJeux;


    /**
     * The sport filter icons are matched on Android by content description and on iOS by full
     * label name. For Tous, Foot and Tennis, the Android XPaths match those of filterTous,
     * headerFoot and headerTennis.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Tous sports\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Tous")
    public WebElement iconeFiltreTous;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Football\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Foot")
    public WebElement iconeFiltreFoot;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Tennis\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Tennis")
    public WebElement iconeFiltreTennis;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Basketball\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Basket")
    public WebElement iconeFiltreBasket;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Rugby\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Rugby")
    public WebElement iconeFiltreRugby;

    @AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Volley-ball\"]")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Volley")
    public WebElement iconeFiltreVolley;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Hand")
    public WebElement iconeFiltreHand;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Hockey")
    public WebElement iconeFiltreHockey;

    /**
     * The iOS id contains a space; an id lookup compares the whole name, so the space must be kept
     * exactly as written.
     */
    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Foot US")
    public WebElement iconeFiltreFootUs;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_F1")
    public WebElement iconeFiltreF1;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_MotoGP")
    public WebElement iconeFiltreMotoGP;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Baseball")
    public WebElement iconeFiltreBaseball;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Bad.")
    public WebElement iconeFiltreBad;

    /**
     * The iOS path is absolute and relies on positional steps such as Other[2], so adding or
     * removing a container anywhere above the scroll view changes what it reaches.
     */
    @AndroidFindBy(id = "sports_filter_recycler")
    @iOSXCUITFindBy(xpath = "/AppiumAUT/XCUIElementTypeAny/XCUIElementTypeWindow/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeScrollView")
    public WebElement sportsFilters;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.morebetsbutton")
    public List<WebElement> btnPlusParis;

    @AndroidFindBy(id = "sport_imageView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'com.parionssport.home.bet.sportimage')]")
    public List<WebElement> listPictoSport;

    @AndroidFindBy(id = "sports_sport_header")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'Sport/ico_')]")
    public List<WebElement> listSportHeaders;

    @FindBy(xpath = "//a[@data='app-menu-competition|po-linkAllCompetitions']")
    @AndroidFindBy(id = "openBetsFragment")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.label_Tous")
    public WebElement textHeaderPage;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.match.header.compet")
    public WebElement textSousTitreHeaderPage;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.match.header.flag")
    public WebElement pictoDrapeau;

    /**
     * The iOS XPath takes button children of the navigation bar with that title. If the bar holds
     * several buttons, this single-element field gets the first one.
     */
    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[@name='Paris ouverts']/XCUIElementTypeButton")
    public WebElement btnRetourPlusPari;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'Fin de valid.')]")
    public WebElement texteDateValidite;

    @AndroidFindBy(id = "TODO")
    @iOSXCUITFindBy(id = "com.parionssport.match.marketType.chevronExpanded")
    public List<WebElement> listChevronDeplie;

    @FindBy(xpath = "//a[@data='app-menu-competition|po-leagueLabel']")
    public List<WebElement> filtreCompetition;

    @FindBy(xpath = "//button[@data='app-event-detail|hm-market']")
    public List<WebElement> listStickesParisOuverts;

    @FindBy(xpath = "//*[@data='app-event-detail|tooltip']")
    public List<WebElement> listOffersTooltips;

    @FindBy(xpath = "//li[@data='app-menu-competition|po-linkLeague']")
    public WebElement lienCompetition;

    @FindBy(xpath = "//span[@data='app-menu-competition|po-sportLabel']")
    public List<WebElement> sportLabel;

    @FindBy(xpath = "//h1[@data='app-event-detail|hm-matchTitle']")
    public WebElement headerEquipeEtJoueurs;

    @FindBy(xpath="//span[@data='app-event-detail|hm-labelLigue']")
    public WebElement league;

    @FindBy(xpath="//*[@data='app-event-detail|hm-dateFin']")
    public WebElement leagueDate;

    /**
     * The union returns both kinds of outcome button in document order. A data value that begins
     * with the hm-outcome-1 prefix and adds any suffix matches the first branch, while the second
     * branch matches only the exact outcome-1 value.
     */
    @FindBy(xpath = "//button[starts-with(@data,'app-market-template|hm-outcome-1')] | //button[@data='app-market-template|outcome-1']")
    public List<WebElement> clickMarketCote;

    @FindBy(xpath = "//span[@data='app-event-detail|hm-marketTypeDesc']")
    public List<WebElement> matchDesc;

    @FindBy(xpath = "//*[@data='app-menu-competition|po-btAllOffert']")
    public WebElement toutOffresParisOuvertbtn;


    /**
     * className accepts one class name and matches any element whose class list contains it. The
     * single-element field takes the first match on the page.
     */
    @FindBy(className = "see-all")
    public WebElement boutonVoirTout;

    @AndroidFindBy(id = "sport_textView")
    @iOSXCUITFindBy(id = "com.parionssport.home.bet.teamlabel")
    public List<WebElement> listSports;

    /**
     * The href must equal this relative path exactly, so an absolute URL or an added query string
     * would not match.
     */
    @FindBy(xpath = "//a[@href='/resultats/cotes-boostees']")
    public WebElement boutonVoirTouteOffreCB;

    @FindBy(xpath = "//*[@data='app-offers|res-match']")
    public List<WebElement> listMarketsTypeRank;

    @FindBy(xpath = "//*[@data='app-offers|marketTypeOffre']")
    public List<WebElement> listInfosEvents;

    /**
     * This has a web locator and an iOS locator but no Android one. Its iOS id is the same as
     * titleHeader's.
     */
    @FindBy(xpath = "//div[@data='app-offers|competitionDate']")
    @iOSXCUITFindBy(id = "com.parionssport.openbets.dateHeader.title")
    public List<WebElement> listCompetitionDate;


    @FindBy(xpath = "//a[@data='app-menu-competition|po-linkAllCompetitions']")
    public List<WebElement> allCompet;


       /**
        * initElements only installs the proxies, so no element is searched during construction.
        * The driver must stay open for as long as the fields are used, because every lookup goes
        * through it.
        */
       public ParisOuvertsPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }

}
