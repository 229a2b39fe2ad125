/*
 * Describes, for a single test class, where each screen element of a loto sports betting flow is
 * found on Android, on iOS and in a browser, and exposes every element as a public field that
 * tests read and click directly. The constructor hands the instance to Selenium's PageFactory with
 * Appium's field decorator, which replaces each annotated WebElement or List<WebElement> field
 * with a lazy proxy. At run time the decorator chooses @AndroidFindBy, @iOSXCUITFindBy or @FindBy
 * according to the session, so one field stands for the same control on all three targets. No
 * field caches its element, so each use runs a fresh lookup against the current screen.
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
 * Holds no logic and no state beyond the proxies set up in the constructor, so a test must build
 * an instance with a live driver before touching any field; a field read before that is simply
 * null.
 */
public class LotoSportPage {

    @FindBy(xpath = "//h1[@data='app-lotogrid-empty|Loto Sport']")
    @AndroidFindBy(id = "itemLotoGridHeaderTitleTextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'LOTO FOOT')]")
    public WebElement titleGrilleOuvertes;

    /**
     * On iOS this matches any static text whose name contains 'N°', and only the first such
     * element in the tree is returned.
     */
    @AndroidFindBy(id = "titleView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'N°')]")
    public WebElement titleGrilleOuverte;

    /**
     * Matches the Android up button by its content-desc 'Navigate up'; a device showing a
     * different content-desc for that button gives no match.
     */
    @AndroidFindBy(xpath="//android.widget.ImageButton[@content-desc='Navigate up']")
    @iOSXCUITFindBy(id = "TODO")
    public WebElement btnRetour;

    /**
     * The browser locator points at a div in the calendar view, while the native locators point at
     * the jackpot logo or a static text containing 'PACTOLE'.
     */
    @FindBy(xpath="//div[@data='app-loto-calendar|lt-grilleTitle']")
    @AndroidFindBy(id = "logo_grid_jackpot")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'PACTOLE')]")
    public WebElement pactoleValue;

    /**
     * Uses the exact native locators of pactoleValue; this list returns every match, while
     * pactoleValue takes only the first, so with three grids on screen this list has size three
     * and pactoleValue equals its element at index 0.
     */
    @AndroidFindBy(id = "logo_grid_jackpot")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'PACTOLE')]")
    public List<WebElement> pactoleValueGrilles;

    // Page Grilles Ouvertes

    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotofoot15']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotofoot15']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotofoot15")
    public WebElement lotoFoot15;

    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotofoot12']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotofoot12']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotofoot12")
    public WebElement lotoFoot12;

    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotofoot8']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotofoot8']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotofoot8")
    public WebElement lotoFoot8;

    /**
     * The Android locator matches any node type with content-desc 'lotofoot7'; the result-filter
     * checkbox btnResultatFoot7 sits under a ViewGroup with the same content-desc, so if both are
     * on screen this field takes whichever comes first in the tree.
     */
    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotofoot7']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotofoot7']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotofoot7")
    public WebElement lotoFoot7;

    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotorugby7']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotorugby7']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotorugby7")
    public WebElement lotoRugby7;

    /**
     * Like lotoRugby7, this matches on the exact content-desc, so 'lotorugby15' does not also
     * match 'lotorugby7'.
     */
    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotorugby15']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotorugby15']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotorugby15")
    public WebElement lotoRugby15;

    /**
     * Basket grids follow the same three-locator pattern as the foot and rugby fields above.
     */
    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotobasket7']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotobasket7']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotobasket7")
    public WebElement lotoBasket7;

    @FindBy(xpath="//a[@data='app-loto-calendar|grid-item|type|lotobasket15']")
    @AndroidFindBy(xpath = "//*[@content-desc='lotobasket15']")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell.icon.lotobasket15")
    public WebElement lotoBasket15;

    //Filtre Page Grilles ouvertes
    @FindBy(xpath="//a[contains(@data,'app-loto-calendar|rr')]")
    public List<WebElement> lotoGrilleSectionLabel;


    //Page détail grille
    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-outcome1GO']")
    @AndroidFindBy(id = "loto_draft_event_outcome_left")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.outcome.button")
    public List<WebElement> lotoEventLeftOutcomes;

    /**
     * starts-with on 'app-grid-outcomes|lt-outcome' covers the 'outcome1GO', 'outcomeNGO' and
     * 'outcome2GO' values, so in a browser this list holds the elements of lotoEventLeftOutcomes,
     * lotoEventCenterOutcomes and lotoEventRightOutcomes combined, in page order rather than
     * grouped by column.
     */
    @FindBy(xpath="//*[starts-with(@data,'app-grid-outcomes|lt-outcome')]")
    public List<WebElement> lotoEventAllOutcomes;

    /**
     * Absolute Android path ending in the RecyclerView's ViewGroup[2], paired with the iOS table
     * cell [1]; the Android index is always one above the iOS index in these estimator fields, so
     * any extra row above them in either list changes which grid each field reaches.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[2]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeTable[@name=\"com.parionssport.loto.leftView\"]/XCUIElementTypeCell[1]")
    public WebElement estimateurLotoFoot7;

    /**
     * Same absolute path with ViewGroup[3] against iOS cell [2]; only the final index differs from
     * estimateurLotoFoot7.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[3]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeTable[@name=\"com.parionssport.loto.leftView\"]/XCUIElementTypeCell[2]")
    public WebElement estimateurLotoRugby7;

    /**
     * ViewGroup[4] against iOS cell [3]; every parent level must match exactly, so a change in any
     * ancestor layout breaks this lookup.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[4]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeTable[@name=\"com.parionssport.loto.leftView\"]/XCUIElementTypeCell[3]")
    public WebElement estimateurLotoRugby15;

    /**
     * ViewGroup[5] against iOS cell [4]; together with the fields above, this covers the first
     * four estimator rows in order.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[5]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeTable[@name=\"com.parionssport.loto.leftView\"]/XCUIElementTypeCell[4]")
    public WebElement estimateurLotoFoot15;

    /**
     * Jumps to ViewGroup[7] and iOS cell [6]; ViewGroup[6] and cell [5] are not bound to any field
     * in this class.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[7]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeTable[@name=\"com.parionssport.loto.leftView\"]/XCUIElementTypeCell[6]")
    public WebElement estimateurLotoBasket15;

    /**
     * Android selects the TextView of the first tab in the horizontal tab strip by position; on
     * iOS the button name '1' is the same locator pageGrille uses and the '1' branch of
     * listLigne1N2, so on iOS these resolve to the same first button named '1'.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/" +
            "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]" +
            "/android.view.ViewGroup/android.widget.HorizontalScrollView/android.widget.LinearLayout" +
            "/androidx.appcompat.app.ActionBar.Tab[1]/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='1']")
    public WebElement grilleOuverte;

    /**
     * Second tab by position on Android; on iOS the button named '2' is also the locator of
     * pageGrille1.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/" +
            "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]" +
            "/android.view.ViewGroup/android.widget.HorizontalScrollView/android.widget.LinearLayout" +
            "/androidx.appcompat.app.ActionBar.Tab[2]/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='2']")
    public WebElement resultatRapport;

    /**
     * Third tab by position on Android; on iOS the button named '3' is also the locator of
     * pageGrille2.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/" +
            "android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout" +
            "/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]" +
            "/android.view.ViewGroup/android.widget.HorizontalScrollView/android.widget.LinearLayout" +
            "/androidx.appcompat.app.ActionBar.Tab[3]/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='3']")
    public WebElement estimateurRapport;

    /**
     * Right-hand outcome buttons, one per event row; the same native locators are repeated in
     * listResultatsEquipe2.
     */
    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-outcome2GO']")
    @AndroidFindBy(id = "loto_draft_event_outcome_right")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.outcome.button")
    public List<WebElement> lotoEventRightOutcomes;


    /**
     * Centre outcome buttons, whose native locators are repeated in listResultatsNul; index i in
     * this list matches row i of the left and right lists only when every row shows all three
     * buttons.
     */
    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-outcomeNGO']")
    @AndroidFindBy(id = "loto_draft_event_outcome_center")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.outcome.button")
    public List<WebElement> lotoEventCenterOutcomes;

    /**
     * Android matches the first TextView child of a ViewGroup whose content-desc contains 'LOTO';
     * titleViewNumGrille takes the second child and detailGrilleInfo the last under the same
     * parent pattern.
     */
    @FindBy(xpath="//h1[@data='app-loto-grid|lt-lotoGrilleLabelGO']")
    @AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'LOTO')]/android.widget.TextView")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.title")
    public WebElement titleView;

    /**
     * TextView[2] is counted per parent, so if several ViewGroups contain 'LOTO', the second
     * TextView of the first such parent is returned.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'LOTO')]/android.widget.TextView[2]")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.subtitle")
    public WebElement titleViewNumGrille;

    @FindBy(xpath="//h2[@data='app-loto-grid|lt-lotoGrilleLabelGO']")
    @AndroidFindBy(id = "loto_draft_validity_text")
    @iOSXCUITFindBy(id = "com.parionssport.match.endValidityLabel")
    public WebElement dateFinValidite;

    /**
     * On Android the parentheses gather every matching TextView across the whole screen before
     * [last()] is applied, so this gives the single last one rather than the last child of each
     * parent; on iOS this shares titleViewNumGrille's id.
     */
    @FindBy(xpath="//*[@data='app-loto-grid|lt-dateFin']")
    @AndroidFindBy(xpath = "(//android.view.ViewGroup[contains(@content-desc,'LOTO')]/android.widget.TextView)[last()]")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.subtitle")
    public WebElement detailGrilleInfo;

    /**
     * Android-only lookup by resource id; no browser locator is declared.
     */
    @AndroidFindBy(id = "lotoDraftHelpIconPicture")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement questionMark;

    /**
     * A single WebElement bound to a per-row id, so only the first event row's team label is
     * reached; listEquipe1 returns all rows.
     */
    @AndroidFindBy(id = "itemLotoEventTeam1TextView")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement team1;

    /**
     * As with team1, only the first row's second team label is returned.
     */
    @AndroidFindBy(id = "itemLotoEventTeam2TextView")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement team2;

    /**
     * The delete, duplicate and add buttons here carry locators for all three targets.
     */
    @FindBy(xpath="//*[@data='app-loto-grid|lt-btSupprimer']")
    @AndroidFindBy(id = "loto_draft_header_delete_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.delete.button")
    public WebElement deleteButton;

    @FindBy(xpath="//*[@data='app-loto-grid|lt-btDupliquer']")
    @AndroidFindBy(id = "loto_draft_header_duplicate_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.duplicate.button")
    public WebElement duplicateButton;

    /**
     * Adds a new grid; the pager's own create button is createPageGrille, which has different
     * locators.
     */
    @FindBy(xpath="//*[@data='app-loto-grid|it-btAdd']")
    @AndroidFindBy(id = "page_indicator_create_button")
    @iOSXCUITFindBy(id = "LotoSports/grid/more")
    public WebElement btnPlusGrille;

    /**
     * One stake value per bet row; the list order follows the page order.
     */
    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-mise']")
    @AndroidFindBy(id = "loto_draft_gridbet_stake_value")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.bet.value")
    public List<WebElement> valeurMise;

    /**
     * In a browser the text is read from the span child, not from the footer element itself.
     */
    @FindBy(xpath="//*[@data='app-loto-grid|lt-grid-footer-items-total']/span")
    @AndroidFindBy(id = "loto_draft_statement_total_stake")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.totalstake.value")
    public WebElement miseTotale;

    /**
     * On Android this takes the second TextView under each ViewGroup whose content-desc contains
     * 'PACTOLE', so it returns one element per such parent.
     */
    @FindBy(xpath="//*[@data='app-loto-grid|lt-grid-pactole-value']")
    @AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'PACTOLE')]/android.widget.TextView[2]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@value,'PACTOLE')]")
    public List<WebElement> pactole;

    /**
     * The double-count and triple-count lists are looked up separately; pairing them by index
     * assumes both appear the same number of times on screen.
     */
    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-double']")
    @AndroidFindBy(id = "loto_draft_gridbet_double_value")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.double.value")
    public List<WebElement> betDoubleCountValue;

    @FindBy(xpath="//*[@data='app-grid-outcomes|lt-triple']")
    @AndroidFindBy(id = "loto_draft_gridbet_triple_value")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.triple.value")
    public List<WebElement> betTripleCountValue;

    @FindBy(xpath="//button[@data='app-loto-grid|lt-bt-validerGO']")
    @AndroidFindBy(id = "loto_draft_validation_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.validate.button")
    public WebElement validateGrille;

    /**
     * The prudent, audacieux and flashMalinBtn buttons have no browser locator.
     */
    @AndroidFindBy(id = "loto_draft_header_secured_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.prudent.button")
    public WebElement prudentButton;

    /**
     * Matched by the Android resource id or the iOS id alone.
     */
    @AndroidFindBy(id = "loto_draft_header_gambling_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.audacieux.button")
    public WebElement audacieuxButton;

    /**
     * Opens the dialog whose title, texts and close control follow in titreFlashMalin,
     * flashMalinText1, flashMalinText2 and closeFlashMalin.
     */
    @AndroidFindBy(id = "loto_draft_header_weighted_button")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.malin.button")
    public WebElement flashMalinBtn;

    /**
     * The three percent lists and the three progress-bar lists are fetched independently;
     * leftPercents.get(i) belongs to the same row as rightPercents.get(i) only when every row on
     * screen gives exactly one match for each locator, and a row missing one shifts all later
     * indexes.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_value_left")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.percent.label")
    public List<WebElement> leftPercents;

    /**
     * Centre percent labels, looked up in the same way as leftPercents.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_value_center")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.percent.label")
    public List<WebElement> centerPercents;

    /**
     * Right-hand percent labels.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_value_right")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.percent.label")
    public List<WebElement> rightPercents;

    /**
     * Right-hand progress bars; this list and leftProgressBar are declared in the opposite order
     * from the percent lists, but index pairing works the same way.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_progress_right")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.percent.bar")
    public List<WebElement> rightProgressBar;

    /**
     * Left progress bars, one per row that shows one.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_progress_left")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.percent.bar")
    public List<WebElement> leftProgressBar;

    /**
     * Centre progress bars.
     */
    @AndroidFindBy(id = "loto_draft_event_stake_distribution_progress_center")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.percent.bar")
    public List<WebElement> centerProgressBar;

    @AndroidFindBy(id = "lotoPagerErrorTooltipTextview")
    @iOSXCUITFindBy(xpath="ToDo")
    public WebElement errorValiderGrille;

    /**
     * The five pager fields share one Android id, so on Android each of them resolves to the first
     * 'lotoPagerPageIndicator' element; only on iOS do they differ, by button names '1' to '5'.
     */
    @AndroidFindBy(id = "lotoPagerPageIndicator")
    @iOSXCUITFindBy(xpath= "//XCUIElementTypeButton[@name='1']")
    public WebElement pageGrille;

    /**
     * Same Android lookup as pageGrille; on iOS the button named '2', the same locator as
     * resultatRapport.
     */
    @AndroidFindBy(id = "lotoPagerPageIndicator")
    @iOSXCUITFindBy(xpath= "//XCUIElementTypeButton[@name='2']")
    public WebElement pageGrille1;

    /**
     * Same Android lookup as pageGrille; on iOS the button named '3', the same locator as
     * estimateurRapport.
     */
    @AndroidFindBy(id = "lotoPagerPageIndicator")
    @iOSXCUITFindBy(xpath= "//XCUIElementTypeButton[@name='3']")
    public WebElement pageGrille2;

    /**
     * Same Android lookup as pageGrille; on iOS the button named '4'.
     */
    @AndroidFindBy(id = "lotoPagerPageIndicator")
    @iOSXCUITFindBy(xpath= "//XCUIElementTypeButton[@name='4']")
    public WebElement pageGrille3;

    /**
     * Same Android lookup as pageGrille; on iOS the button named '5'.
     */
    @AndroidFindBy(id = "lotoPagerPageIndicator")
    @iOSXCUITFindBy(xpath= "//XCUIElementTypeButton[@name='5']")
    public WebElement pageGrille4;

    /**
     * On iOS this matches a button whose name is exactly '+'.
     */
    @AndroidFindBy(id = "lotoPagerCreateBetButton")
    @iOSXCUITFindBy(xpath="//XCUIElementTypeButton[@name='+']")
    public WebElement createPageGrille;

    @AndroidFindBy(id = "itemLotoEventPositionTextView")
    @iOSXCUITFindBy(xpath = "ToDo")
    public List<WebElement> matchPositionTextView;

    /**
     * tutoClose and betRadarCloseButton use this same Android locator, so on Android all three hit
     * the same 'Remonter' button. btnRetour looks for 'Navigate up' instead and does not match
     * this one.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc='Remonter']")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='Loto Sports']")
    public WebElement btnRetourLS;

    /**
     * Help entry point, looked up by id on both native platforms.
     */
    @AndroidFindBy(id = "menu_navigate_to_loto_sports_help")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.help.button")
    public WebElement aide;

    /**
     * On Android this matches the generic 'main_content' id, which is present whenever that
     * container is, not only while the tutorial shows; on iOS it matches the tutorial's own text.
     */
    @AndroidFindBy(id = "main_content")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[contains(@name,'Tout plaquer pour la formule')]")
    public WebElement tuto;

    @AndroidFindBy(id = "todo")
    @iOSXCUITFindBy(xpath = "todo")
    public WebElement tutoFlash;

    /**
     * On iOS the navigation bar name must contain the upper-case 'COMPRENDRE', since XPath
     * contains() is case-sensitive.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'Comprendre')]/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[contains(@name,'COMPRENDRE')]")
    public WebElement tutoTitre;

    /**
     * On Android this locator is the same as btnRetourLS and betRadarCloseButton; on iOS it shares
     * the web view close button id with betRadarCloseButton.
     */
    @AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc='Remonter']")
    @iOSXCUITFindBy(id = "com.parionssport.webview.closeButton")
    public WebElement tutoClose;

    /**
     * Closes the weighted-formula dialog whose title is titreFlashMalin.
     */
    @AndroidFindBy(id = "weighted_formula_dialog_cancel")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.quickPick.weight.closeButton")
    public WebElement closeFlashMalin;

    /**
     * On iOS the static text name must equal 'Flash malin' exactly, including case.
     */
    @AndroidFindBy(id = "weighted_formula_dialog_title")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name='Flash malin']")
    public WebElement titreFlashMalin;

    /**
     * On iOS this uses the same 'iconAide' button locator as textFormuleFlashMalin.
     */
    @AndroidFindBy(id = "flashDialogCloseImageView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='iconAide']")
    public WebElement ampouleFlashMalin;

    /**
     * The two body texts are told apart on iOS by the start of their value, each matched with
     * contains().
     */
    @AndroidFindBy(id = "weighted_formula_dialog_body_1")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@value, 'Remplissage')]")
    public WebElement flashMalinText1;

    /**
     * Second body text of the same dialog; on Android it has its own resource id.
     */
    @AndroidFindBy(id = "weighted_formula_dialog_body_2")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@value, 'Pour augmenter')]")
    public WebElement flashMalinText2;

    /**
     * On iOS this list uses the same odds locator as formuleFlashMalinPrices and so returns the
     * same elements; on Android it matches the outcome layouts instead of the value texts.
     */
    @AndroidFindBy(id = "outcome_layout")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.home.bet.outcome.odds.')]")
    public List<WebElement> formuleFlashMalin;

    /**
     * Android lookup by the generic 'button_positive' id, which matches the first positive button
     * of whatever dialog is open.
     */
    @AndroidFindBy(id = "button_positive")
    @iOSXCUITFindBy(id = "todo")
    public WebElement flashErrorFermer;

    /**
     * Label texts; on iOS matched by a name prefix ending in 'label.'.
     */
    @AndroidFindBy(id = "outcome_label_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'com.parionssport.home.bet.outcome.label.')]")
    public List<WebElement> formuleFlashMalinTypes;

    /**
     * Value texts; index i matches index i of formuleFlashMalinTypes only when every outcome shows
     * both a label and a value.
     */
    @AndroidFindBy(id = "outcome_value_textView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'com.parionssport.home.bet.outcome.odds.')]")
    public List<WebElement> formuleFlashMalinPrices;

    /**
     * On Android these are the formula item labels; on iOS the locator is the 'iconAide' button of
     * ampouleFlashMalin.
     */
    @AndroidFindBy(id = "flashFormulaItemLabel")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='iconAide']")
    public List<WebElement> textFormuleFlashMalin;

    /**
     * The '|' between the two quoted XPaths is a union, so in a browser this list holds the
     * desktop link and the mobile nav link together, in page order.
     */
    @FindBy(xpath="//a[@data='app-layout|loto_sports']| " +
            "//*[@data='app-layout|mobileNavLinkLO']")
    @AndroidFindBy(id = "lotoHomeFragment")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='com.parionssport.lotosports.tabbar.item']")
    public List<WebElement> btnLotoSports;

    /**
     * Matches the tab node itself by its content-desc; ongletResultatEtRapport uses the same
     * content-desc but descends to the TextView child.
     */
    @AndroidFindBy(xpath = "//*[@content-desc='Onglet des résultats et rapports']")
    @iOSXCUITFindBy(id = "com.parionssport.loto.2NDTabButton")
    public WebElement ongletResultatRapport;

    /**
     * The three tab fields here match on exact content-desc strings on Android and on ids on iOS.
     */
    @FindBy(xpath = "//a[@data='app-loto-calendar|grillesOuvertes']")
    @AndroidFindBy(xpath = "//*[@content-desc='Onglet des grilles ouvertes']")
    @iOSXCUITFindBy(id = "com.parionssport.loto.1STTabButton")
    public WebElement ongletGrillesOuvertes;

    /**
     * The Android content-desc is matched character for character, including the typographic
     * apostrophe, so text with a straight apostrophe does not match.
     */
    @AndroidFindBy(xpath = "//android.widget.LinearLayout[@content-desc=\"Onglet de l’estimateur de rapports\"]")
    @iOSXCUITFindBy(id = "com.parionssport.loto.3THTabButton")
    public WebElement ongletEstimateurRapports;

    // Filtres
    @AndroidFindBy(id = "type_lotoFilterView")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.results.button.type")
    public WebElement btnFiltreType;

    /**
     * On iOS this is found by accessibility id, unlike the id used by btnFiltreType.
     */
    @AndroidFindBy(id = "fragment_loto_result_list_date_filter")
    @iOSXCUITFindBy(accessibility = "FilterDateButton")
    public WebElement btnFiltreQuand;

    /**
     * Jackpot filter button; on iOS found by accessibility id.
     */
    @AndroidFindBy(id = "fragment_loto_result_list_jackpot_filter")
    @iOSXCUITFindBy(accessibility = "FilterPactoleButton")
    public WebElement btnFiltrePactole;

    @AndroidFindBy(xpath = "//*[contains(@text,'N°')]")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement numeroGrille;

    /**
     * Each row in the grid list; the list is empty when no row is on screen.
     */
    @AndroidFindBy(id = "loto_grid_item_view")
    @iOSXCUITFindBy(id = "com.parionssport.lotosports.cell")
    public List<WebElement> listLigneGrille;

    /**
     * Absolute Android path to the first TextView under a LinearLayoutCompat; pageIndicator2
     * differs only in taking TextView[2].
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/" +
            "android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout" +
            "/android.view.ViewGroup/androidx.appcompat.widget.LinearLayoutCompat/android.widget.TextView[1]")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement pageIndicator1;

    /**
     * Second TextView under the same parent path as pageIndicator1.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout" +
            "/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup" +
            "/androidx.appcompat.widget.LinearLayoutCompat/android.widget.TextView[2]")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement pageIndicator2;

    /**
     * Refresh control of the weighted formula, found by Android id.
     */
    @AndroidFindBy(id = "lotoDraftHeaderWeightedRerun")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement bouttonActualiseFlashMalin;

    /**
     * Absolute Android path through a ViewPager down to a plain View; any change in those
     * ancestors breaks the lookup.
     */
    @AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout" +
            "/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup" +
            "/androidx.viewpager.widget.ViewPager/android.view.ViewGroup/android.widget.LinearLayout/android.view.ViewGroup/android.view.View")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement bandeauFlash;

    // TAB Grilles Ouvertes

    @AndroidFindBy(id = "fragment_loto_result_list_no_grid_image_view")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement placeholderGrillesOuverts;

    /**
     * Empty-state image of the estimator tab, separate from the open-grids placeholder declared
     * just above.
     */
    @AndroidFindBy(id = "fragment_loto_estimated_shares_grid_list_no_grid_image_view")
    @iOSXCUITFindBy(xpath = "ToDo")
    public WebElement placeholderEstimateur;

    /**
     * On iOS the id is the upper-case title text itself.
     */
    @AndroidFindBy(id = "dialog_loto_filter_title_text_view")
    @iOSXCUITFindBy(id = "QUEL TYPE DE LOTO SPORTS ?")
    public WebElement titrePopupFiltre;

    @FindBy(xpath="//div[@class='warning']")
    @AndroidFindBy(id = "loto_draft_pager_error_banner")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.error.label")
    public WebElement nombreMaxTripleDouble;

    /**
     * The cancel and validate buttons share their Android ids with btnFiltreResultatFermer and
     * btnFiltreResultatValider; only the iOS names differ.
     */
    @AndroidFindBy(id = "dialog_loto_filter_cancel_button")
    @iOSXCUITFindBy(id = "Annuler")
    public WebElement annulerBtn;

    /**
     * On iOS looked up by the id 'Valider', while btnFiltreResultatValider uses the upper-case
     * button name 'VALIDER'.
     */
    @AndroidFindBy(id = "dialog_loto_filter_validate_button")
    @iOSXCUITFindBy(id = "Valider")
    public WebElement validerBtn;

    //Pop up BetRadar
    @AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc='Remonter']")
    @iOSXCUITFindBy(id = "com.parionssport.webview.closeButton")
    public WebElement betRadarCloseButton;

    /**
     * One statistics icon per event row; tapping an element at index i opens the popup whose title
     * and content follow.
     */
    @AndroidFindBy(id = "loto_draft_event_stat_icon")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.betradar.button")
    public List<WebElement> eventStats;

    /**
     * The Android content-desc must equal 'Statistiques, ' exactly, trailing comma and space
     * included.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='Statistiques, ']/android.widget.TextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name='STATISTIQUES']")
    public WebElement betRadarTitle;

    /**
     * Android matches the generic 'webView' id, so any web view on screen can satisfy it.
     */
    @AndroidFindBy(id = "webView")
    @iOSXCUITFindBy(id = "STATISTIQUES")
    public WebElement betRadarContent;


    //Pages Résultats et Rapports
    @AndroidFindBy(xpath = "//*[@text='Rapport']")
    @iOSXCUITFindBy(xpath = "//*[@name='Rapport']")
    public WebElement libelleRapport;

    @AndroidFindBy(xpath = "//*[@text='Nombre de gagnants']")
    @iOSXCUITFindBy(xpath = "//*[@name='Nombre de gagnants']")
    public WebElement libelleNombreGagnants;

    /**
     * Exact text match, like libelleNombreGagnants.
     */
    @AndroidFindBy(xpath = "//*[@text='Montant']")
    @iOSXCUITFindBy(xpath = "//*[@name='Montant']")
    public WebElement libelleMontant;

    /**
     * contains() lets this match whatever text surrounds 'Paiement avant le'.
     */
    @AndroidFindBy(xpath = "//*[contains(@text,'Paiement avant le')]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'Paiement avant le')]")
    public WebElement libellePaiementAvant;

    /**
     * Both native locators are XPath unions of three branches, so the list holds left, centre and
     * right results together in tree order, not grouped by column; on iOS the '1' and '2' branches
     * also match the tab buttons found by grilleOuverte and resultatRapport.
     */
    @AndroidFindBy(xpath = "//*[contains(@resource-id,'itemLotoEventResultLeftOutcomeView')] | " +
            "//*[contains(@resource-id,'itemLotoEventResultCenterOutcomeView')] | " +
            "//*[contains(@resource-id,'itemLotoEventResultRightOutcomeView')]")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='1'] | " +
            "//XCUIElementTypeButton[@name='N'] | //XCUIElementTypeButton[@name='2']")
    public List<WebElement> listLigne1N2;



    /**
     * Android matches the generic 'textView' id and takes the first one on screen.
     */
    @AndroidFindBy(id = "textView")
    @iOSXCUITFindBy(id = "Comprendre les nouvelles formules de jeu")
    public WebElement titrePopupFormuleJeux;

    /**
     * Generic Android id 'closeView'; the first match is returned.
     */
    @AndroidFindBy(id = "closeView")
    @iOSXCUITFindBy(id = "fermer")
    public WebElement btnFermer;

    /**
     * Both text labels are matched by their full exact string on Android.
     */
    @AndroidFindBy(xpath = "//*[@text='Estimez les rapports de votre grille et jouez-la directement !']")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.title")
    public WebElement libelleGrilleOuverte;

    /**
     * Exact text match on both platforms.
     */
    @AndroidFindBy(xpath = "//*[@text='Estimez vos rapports sur les grilles déjà clôturées !']")
    @iOSXCUITFindBy(xpath = "//*[@name='Estimez vos rapports sur les grilles déjà clôturées !']")
    public WebElement libelleGrilleCloturee;

    /**
     * On iOS the descendant axis returns every static text inside each matching cell, so a cell
     * with two texts adds two entries to the list.
     */
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-nbreGrille']")
    @AndroidFindBy(id = "loto_page_indicator_page")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeCell[contains(@name,'lotogrid.bet.button')]//XCUIElementTypeStaticText")
    public List<WebElement> listGrillesLS;

    /**
     * The logo, date and chevron lists are separate queries; pairing them by index assumes every
     * grid row shows all three.
     */
    @AndroidFindBy(id = "itemLotoGridTypeImageView")
    @iOSXCUITFindBy(xpath = "TODO")
    public List<WebElement> listLogoGrille;

    /**
     * Date labels, one per grid row that has one.
     */
    @AndroidFindBy(id = "itemLotoGridInfoDateTextView")
    @iOSXCUITFindBy(xpath = "TODO")
    public List<WebElement> listlibelleDate;

    /**
     * Chevrons, one per grid row that has one.
     */
    @AndroidFindBy(id = "itemLotoGridArrowImageView")
    @iOSXCUITFindBy(xpath = "TODO")
    public List<WebElement> listChevronGrille;

    /**
     * Same locators as titleGrilleOuvertes, which keeps only the first of these elements.
     */
    @AndroidFindBy(id = "itemLotoGridHeaderTitleTextView")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'LOTO FOOT')]")
    public List<WebElement> listTitres;

    /**
     * Footer button of the open-grids list.
     */
    @AndroidFindBy(id = "itemLotoGridFooterButton")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.openGrids.goToMyGrids")
    public WebElement btnVoirMesGrillesEnCours;


    // Page LotoSports EN COURS

    @FindBy(xpath="//*[@data='app-home-loto-sports|hm-LotoSportLabel']")
    public WebElement ongletLotoSports;

    /**
     * A union of two starts-with branches; the second only covers '...|type|lotofoot' values, so
     * the rugby and basket anchors that listAllLotoSports includes are left out here.
     */
    @FindBy(xpath="//*[starts-with(@data,'app-home-loto-sports|hm-lotoFoot')]| " +
            "//*[starts-with(@data, 'app-loto-calendar|grid-item|type|lotofoot')]")
    public List<WebElement> listLotoSports;

    @FindBy(xpath="//*[@data='app-home-loto-sports|hm-showAllGrille']")
    public WebElement btnVoirToutesLesGrilles;

    /**
     * By.className takes one class name and this single field keeps the first element carrying it.
     */
    @FindBy(className="svg-arrow-blue-dims")
    public WebElement btnVoirLeGrille;

    //Page grille ouverte
    @FindBy(xpath="//div[@class='lotofoot-grid__details header-bar']")
    public WebElement lotoGrilleLabel;

    @FindBy(xpath="//*[@data='app-loto-calendar|lt-dateFin']")
    public WebElement infoGrillePageListe;

    // Page List des Grilles

    @FindBy(xpath="//p[starts-with(@data,'app-home-loto-sports|hm-lotoFoot')]| " +
            "//*[@data='app-loto-calendar|lt-dateFin']")
    public List<WebElement> listGrillesLotoSports;

    @FindBy(xpath = "//*[@data='app-loto-calendar|lt-titleAllGridLotoSport']|" +
            "//*[@data='app-loto-calendar|lt-lotosportLabelGO']|" +
            "//*[@data='app-lotogrid-empty|Loto Sport']")
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Loto Sports']")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[@name='Loto Sports']")
    public WebElement pageLotoSports;


    //Détail de la grille
    @FindBy(xpath = "//*[@data='app-grid-outcomes|lt-team1']")
    @AndroidFindBy(id = "loto_draft_event_team1")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.label")
    public List<WebElement> listEquipe1;

    /**
     * Same native locators as lotoEventLeftOutcomes but with no browser locator.
     */
    @AndroidFindBy(id = "loto_draft_event_outcome_left")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.outcome.button")
    public List<WebElement> listResultatsEquipe1;

    /**
     * Same native locators as lotoEventCenterOutcomes.
     */
    @AndroidFindBy(id = "loto_draft_event_outcome_center")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.outcome.button")
    public List<WebElement> listResultatsNul;

    /**
     * Same native locators as lotoEventRightOutcomes.
     */
    @AndroidFindBy(id = "loto_draft_event_outcome_right")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.outcome.button")
    public List<WebElement> listResultatsEquipe2;

    /**
     * In a browser this is the span inside the team label; the text of listEquipe1, declared
     * above, includes this span's text because getText covers descendants.
     */
    @FindBy(xpath = "//*[@data='app-grid-outcomes|lt-team1']/span")
    @AndroidFindBy(id = "loto_draft_event_team1_handicap")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.detaillabel")
    public List<WebElement> listEquipe1Handicap;

    /**
     * Second-team labels; listEquipe2Handicap reads the span inside each of them.
     */
    @FindBy(xpath = "//*[@data='app-grid-outcomes|lt-team2']")
    @AndroidFindBy(id = "loto_draft_event_team2")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.label")
    public List<WebElement> listEquipe2;

    /**
     * The handicap span under each second-team label.
     */
    @FindBy(xpath = "//*[@data='app-grid-outcomes|lt-team2']/span")
    @AndroidFindBy(id = "loto_draft_event_team2_handicap")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.detaillabel")
    public List<WebElement> listEquipe2Handicap;

    /**
     * Match numbers per row; index i lines up with the team lists only when every row shows each
     * element.
     */
    @FindBy(xpath = "//*[@data='app-grid-outcomes|lt-matchNumberGO']")
    @AndroidFindBy(id = "loto_event_pos")
    @iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.matchno.label")
    public List<WebElement> listNumerosMatchs;


    // Filtres LOTO SPORTS

    @FindBy(xpath="//a[@data='app-loto-calendar|prochainesGrilles']")
    public WebElement ongletProchainesGrilles;

    @FindBy(xpath="//*[@data='app-loto-calendar|lt-titleAllNextGridLotoSport']")
    public WebElement pageProchainesGrilles;

    @FindBy(xpath = "//a[@data='app-loto-calendar|résultatRapport']")
    @AndroidFindBy(xpath = "//*[@content-desc='Onglet des résultats et rapports']/android.widget.TextView")
    @iOSXCUITFindBy(id = "Résultats et rapports")
    public WebElement ongletResultatEtRapport;

    //Filtre Type
    @FindBy(xpath = "//*[starts-with(@data,'app-loto-calendar|rr-loto')]")
    public List<WebElement> listFiltresGrilles;

    //liste des grilles non triées(Tout)
    @FindBy(xpath = "//*[@data='app-loto-calendar|lt-iconelotoSport']")
    public List<WebElement> listGrillesLotoFoot;

    //liste des grilles non triées(Tout)
    @FindBy(xpath = "//*[starts-with(@data, 'app-loto-calendar|grid-item|type|loto')]")
    public List<WebElement> listAllLotoSports;

    /**
     * listFiltresGrilles, listGrillesLotoFoot and listAllLotoSports above are browser-only; this
     * close button shares its Android id with annulerBtn.
     */
    @AndroidFindBy(id = "dialog_loto_filter_cancel_button")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='FERMER']")
    public WebElement btnFiltreResultatFermer;

    /**
     * Shares its Android id with validerBtn.
     */
    @AndroidFindBy(id = "dialog_loto_filter_validate_button")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='VALIDER']")
    public WebElement btnFiltreResultatValider;

    @FindBy(xpath = "//a[@data='app-loto-calendar|rr-lotoFoot']")
    public WebElement btnResultatFoot;

    /**
     * On iOS the parentheses gather every checkbox image in the tree before [2] applies, so the
     * index counts across the whole screen; checkbox [1] is not bound here, and foot7 to rugby15
     * take [2] to [9] in order.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotofoot7']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[2]")
    public WebElement btnResultatFoot7;

    /**
     * Android finds the CheckBox under the ViewGroup whose content-desc is 'lotofoot8'; iOS takes
     * the third checkbox image on screen.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotofoot8']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[3]")
    public WebElement btnResultatFoot8;

    /**
     * Fourth checkbox image on iOS.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotofoot12']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[4]")
    public WebElement btnResultatFoot12;

    /**
     * Fifth checkbox image on iOS.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotofoot15']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[5]")
    public WebElement btnResultatFoot15;

    @FindBy(xpath = "//a[@data='app-loto-calendar|rr-lotoBasket']")
    public WebElement btnResultatBasket;

    /**
     * Sixth checkbox image on iOS; hiding any earlier checkbox shifts this to the wrong row.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotobasket7']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[6]")
    public WebElement btnResultatBasket7;

    /**
     * Seventh checkbox image on iOS.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotobasket15']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[7]")
    public WebElement btnResultatBasket15;

    @FindBy(xpath = "//a[@data='app-loto-calendar|rr-lotoRugby']")
    public WebElement btnResultatRugby;

    /**
     * Eighth checkbox image on iOS.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotorugby7']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[8]")
    public WebElement btnResultatRugby7;

    /**
     * Ninth checkbox image on iOS.
     */
    @AndroidFindBy(xpath = "//android.view.ViewGroup[@content-desc='lotorugby15']/android.widget.CheckBox")
    @iOSXCUITFindBy(xpath = "(//XCUIElementTypeImage[contains(@name,'LotoSports/filters/checkbox')])[9]")
    public WebElement btnResultatRugby15;

    /**
     * Browser-only result labels; listDateFinGrillesLotoFoot below is also browser-only.
     */
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-lotoGrilleLabelRes']")
    public List<WebElement> grilleLabelRes;

    // Page des grilles ouvertes
    @FindBy(xpath = "//*[@data='app-grid-accordeon|dateFin']")
    public List<WebElement> listDateFinGrillesLotoFoot;

    /**
     * text() must equal ' Grilles ouvertes ' with its leading and trailing spaces, so a span whose
     * text is trimmed or spaced differently does not match.
     */
    @FindBy(xpath = "//*[@data='app-grid-accordeon|grilleSection']" +
            "//span[text()=' Grilles ouvertes ']")
    public WebElement sectionGrillesOuvertes;

    /**
     * Same exact-whitespace rule as sectionGrillesOuvertes, for ' Prochaines Grilles '.
     */
    @FindBy(xpath = "//*[@data='app-grid-accordeon|grilleSection']" +
            "//span[text()=' Prochaines Grilles ']")
    public WebElement sectionProchainesGrilles;

    // Page Prochaines grilles

    @FindBy(xpath = "//*[@data='app-lotogrid-empty|lt-msgPG']")
    @AndroidFindBy(id = "loto_empty_grid_subtitle")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'RETROUVEZ BIENTÔT TOUTE NOTRE OFFRE LOTO SPORTS.')]")
    public WebElement consigneAucuneGrilleOuverte;

    /**
     * On iOS contains() is case-sensitive, so the lower-case 'aucune grille pour le moment' must
     * appear as written; consigneAucuneGrilleOuverte above needs its upper-case sentence in the
     * same way.
     */
    @AndroidFindBy(id = "loto_empty_grid_title")
    @iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name,'aucune grille pour le moment')]")
    public WebElement infoAucuneGrilleOuverte;

    /**
     * Empty-state image, on iOS found by the logo's id.
     */
    @AndroidFindBy(id = "loto_empty_grid_image")
    @iOSXCUITFindBy(id = "LotoSports/lotosportslogo")
    public WebElement imageAucuneGrilleOuverte;

    // Page des Résultats et rapport
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-nbreCasesGagnate']")
    @AndroidFindBy(id = "cell_loto_rank_rank_text_view")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.rank.value")
    public List<WebElement> listNombreCasesGagnate;

    /**
     * listNombreCasesGagnate, this list and listMontantGagnate are read as parallel columns; index
     * i refers to one rank row only while each row gives one element for each locator.
     */
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-nbreGagnant']")
    @AndroidFindBy(id = "cell_loto_rank_winners_text_view")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.winners.value")
    public List<WebElement> listNombreGagnate;

    /**
     * Amounts per rank row, in the same order as the two lists before it.
     */
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-montantGagne']")
    @AndroidFindBy(id = "cell_loto_rank_gain_text_view")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.reportEstimator.report.amount.value")
    public List<WebElement> listMontantGagnate;

    @FindBy(xpath = "(//a[@data='app-loto-calendar|lt-lotoGrilleLabelGO'])[contains(@href,'loto-foot')]")
    public WebElement btnFiltreLotoFoot;

    /**
     * Same filter with 'loto-basket' in the href.
     */
    @FindBy(xpath = "(//a[@data='app-loto-calendar|lt-lotoGrilleLabelGO'])[contains(@href,'loto-basket')]")
    public WebElement btnFiltreLotoBasket;

    /**
     * Same filter with 'loto-rugby' in the href.
     */
    @FindBy(xpath = "(//a[@data='app-loto-calendar|lt-lotoGrilleLabelGO'])[contains(@href,'loto-rugby')]")
    public WebElement btnFiltreLotoRugby;

    /**
     * The payment message, with a locator for each of the three targets.
     */
    @FindBy(xpath = "//*[@data='app-loto-grid|lt-msgPaiementRes']")
    @AndroidFindBy(id = "l16l_payment_date")
    @iOSXCUITFindBy(id = "com.parionssport.lotoSports.myBets.footer.LimitDate")
    public WebElement msgPaiementRes;


    /**
     * Takes the session's driver; the decorator reads from it which platform locators to use.
     */
    public LotoSportPage(WebDriver driver) {
        // Must run before any field is used; it fills each annotated field with a proxy that
        // queries the screen again on every call, so a missing WebElement fails only when used,
        // while a List comes back empty.
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
