/*
 * Holds the locators for the home screen and its pop-ups in one page object that web, Android and
 * iOS tests share. Each public field carries a web FindBy, an Android AndroidFindBy and/or an iOS
 * iOSXCUITFindBy. The constructor hands the object to PageFactory through a MobileFieldDecorator
 * built on the given driver. There is no other behaviour: tests read and act on the fields
 * directly. Some fields carry only web locators and others only mobile ones.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile.MobileFieldDecorator;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class HomePage {

	/**
	 * The Android locator is an absolute path from the window root down to the third TextView of
	 * the first list row, so any change to the layout nesting breaks it. On iOS the first matching
	 * open-market button is taken.
	 */
	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.ScrollView/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[1]/android.widget.TextView[3]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"com.parionssport.market.button.open\"])[1]")
	public WebElement NParisButton;
	
	// BOUTON HOMEPAGE ?? A COMPLETER IOS
	@AndroidFindBy(id = "matchView")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement matchViewTitle;

	/**
	 * The same id placeholder on iOS is shared by several fields here, so on iOS they would all
	 * point at one id.
	 */
	@AndroidFindBy(id = "homeImageView")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement homePageButton;

	/**
	 * This is a List because the id repeats once per event row, and one field gathers them all.
	 */
	@AndroidFindBy(id = "backgroundEvent")
	@iOSXCUITFindBy(id = "A Completer")
	public List<WebElement> backgroundEvent;

	/**
	 * The generic id "parent" may match container views beyond the odds cells, so index into this
	 * list with care.
	 */
	@AndroidFindBy(id = "parent")
	@iOSXCUITFindBy(id = "A Completer")
	public List<WebElement> clickCotes;

	// PICTO VALEUR PANIER IOS TEST DEMAT A COMPLETER
	@FindBy(xpath = "//span[@data='app-cart|nbreParisPanier']")
	@AndroidFindBy(id = "fab_badge_textView")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name=\"com.parionssport.demat.fabbutton\"]//XCUIElementTypeStaticText")
	public WebElement pictoValeurPanier;
	
	// FILTRE SPORT BTN IOS
	@AndroidFindBy(id = "sportSelection")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name=\"com.parionssport.selectsport\"]")
	public WebElement filtreSportBtn;

	// FILTRE FOOTBALL

	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.ScrollView/android.view.ViewGroup/androidx.appcompat.widget.LinearLayoutCompat/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[1]")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement filtreFootball;

	// FILTRE F1

	@AndroidFindBy(xpath = "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/androidx.drawerlayout.widget.DrawerLayout/android.view.ViewGroup/android.view.ViewGroup/android.widget.FrameLayout[1]/android.view.ViewGroup/android.widget.ScrollView/android.view.ViewGroup/androidx.appcompat.widget.LinearLayoutCompat/android.view.ViewGroup/androidx.recyclerview.widget.RecyclerView/android.view.ViewGroup[2]")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement filtreFormule1;

	// LABEL MATCH NUMBER WBEELENMENT IOS
	@AndroidFindBy(id = "textMatchNumberMarket")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement labelMatchNumberMarket;

	// RECU CHECK ID IOS
	@AndroidFindBy(id ="circleView")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement pastilleRecuChecker;

	// BTN SCAN IOS
	@AndroidFindBy(id = "circleView")
	@iOSXCUITFindBy(id = "A Completer")
	public WebElement scanBtn;
	
	/**
	 * It matches any Android TextView whose text contains "Scan", case-sensitive. A single-element
	 * field is bound to the first match.
	 */
	@AndroidFindBy(xpath = "//android.widget.TextView[contains(@text,'Scan')]")
	@iOSXCUITFindBy(id = "com.parionssport.menu.scanitem")
	public WebElement menuBurgerScanBtn;

	/**
	 * It shares the Android id homeTitleImage with titreTopParis, so on Android both fields locate
	 * the same view.
	 */
	@FindBy(xpath = "//div[@data='app-home|hm-ltopParisLabel']")
	@AndroidFindBy(id = "homeTitleImage")
	@iOSXCUITFindBy(id = "com.parionssport.home.topparis")
	public WebElement pictoTopParis;
	
	/**
	 * This field has only a web locator.
	 */
	@FindBy(xpath = "//*[@data='app-layout|btParionsSportHome']")
	public WebElement btnParionsSportHome;
	
	@FindBy(xpath="todo")//ios todo
	@AndroidFindBy(id = "homeTitleImage")
	@iOSXCUITFindBy(xpath = "todo") 
	public WebElement titreTopParis;

	/**
	 * The XPath union matches the first-outcome button on the event detail, home and market
	 * template markups. On the apps it maps to container 1 and odds 1.
	 */
	@FindBy(xpath = "//div[@data='app-event-detail|hm-marketTypeTopP'] | //button[@data='app-market-template|hm-outcome-1']| //button[@data='app-market-template|outcome-1']")
	@AndroidFindBy(id = "outcome_1_container")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.outcome.odds.1")
	public List<WebElement> listOutcome1;

	/**
	 * On the apps, outcome 2 is read from the third container and odds index, not the second.
	 */
	@FindBy(xpath = "//button[@data='app-market-template|hm-outcome-2']")
	@AndroidFindBy(id = "outcome_3_container")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.outcome.odds.3")
	public List<WebElement> listOutcome2;

	/**
	 * Outcome N is read from the second container and odds index on the apps, the reverse of what
	 * the field order suggests.
	 */
	@FindBy(xpath = "//button[@data='app-market-template|hm-outcome-N']")
	@AndroidFindBy(id = "outcome_2_container")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.outcome.odds.2")
	public List<WebElement> listOutcomeN;

	/**
	 * The union lets one field collect match titles from both the offers and the home markup.
	 */
	@FindBy(xpath = "//div[@data='app-offers|lmatchTitle'] | //div[@data='app-home|hm-lmatchTitle']")
	@AndroidFindBy(id = "event_name_textView")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.teamlabel")
	public List<WebElement> listLabelMarket;

	/**
	 * Competition labels come from either the offers or the home markup through the union.
	 */
	@FindBy(xpath = "//span[@data='app-offers|ligueTitle']| //span[@data='app-home|hm-ligueTitle']")
	@AndroidFindBy(id = "competition_textView")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.complabel")
	public List<WebElement> listCompetitionMarket;

	/**
	 * Three alternatives cover the market type on home, results on offers and the market type on
	 * offers.
	 */
	@FindBy(xpath = "//p[@data='app-home|marketTypeTopP'] | //div[@data='app-offers|res-match'] | //div[@data='app-offers|marketTypeOffre']")
	@AndroidFindBy(id = "offer_textView")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.detaillabel")
	public List<WebElement> listInformationMarket;

	// BOTTOM PAGE ARJEL A COMPLETER
	@AndroidFindBy(id = "arjel_message")
	@iOSXCUITFindBy(id = "com.parionssport.lists_arjel")
	public WebElement bottomMessage;

	// BOTTOM PAGE CASHBACK ARJEL A COMPLETER
	@AndroidFindBy(id = "arjel_message")
	@iOSXCUITFindBy(id = "Common/Icons/age")
	public WebElement bottomMessageCB;

	/**
	 * starts-with matches every sport icon whatever its suffix. On iOS, contains on the name
	 * prefix does the same.
	 */
	@FindBy(xpath = "//*[starts-with(@data,'app-offers|tp-pictoSport')]|// *[starts-with(@data,'app-home|hm-tp-pictoSport')]")
	@AndroidFindBy(id = "sport_imageView")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'com.parionssport.home.bet.sportimage.')]")
	public List<WebElement> listPictoSport;

	/**
	 * The union covers the more-bets links on both the offers and the home pages.
	 */
	@FindBy(xpath = "//a[@data='app-offers|moreBets']| //a[@data='app-home|hm-moreBets']")
	@AndroidFindBy(id = "more_market_icon")
	@iOSXCUITFindBy(id = "com.parionssport.home.bet.morebetsbutton")
	public List<WebElement> listBtnPlusParis;

	/**
	 * On the web, the third privacy pop-in button; accepter below uses the second.
	 */
	@FindBy(id = "popin_tc_privacy_button_3")
	@iOSXCUITFindBy(id = "todo")//ios todo
	@AndroidFindBy(id = "todo")
	public WebElement continuerSansAccepter;


	/** LEFT CONTENT **/

	@FindBy(xpath = "//h3[@data='app-home-combi-bonus|hm-CombiBonusLabel']")
	public WebElement ongletLeftContentCombiBonus;

	/**
	 * The wildcard tag matches the left content block whatever element renders it.
	 */
	@FindBy(xpath = "//*[@data='app-home|hm-combiBonusLeftContent']")
	public WebElement ongletLeftContent;

	/**
	 * There is one entry per sport label inside the combined-bonus left content.
	 */
	@FindBy(xpath = "//*[@data='app-combibonus|hm-cb-sportLabel']")
	public List<WebElement> listCombiBonusOngletLeft;

	/**
	 * The related-links section and the link fields below are web-only. Each link is located by
	 * its own data attribute.
	 */
	@FindBy(xpath = "//div[@data='app-home|hm-relatedLinks']")
	public WebElement sectionLiensUtiles;

	/**
	 * The union also matches the useful-links container, so this field can resolve to the whole
	 * block rather than the link.
	 */
	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-lotoFoot'] | //div[@class='useful-links']")
	public WebElement sectionLiensUtilesLF;

	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-resultatsLotoFoot']")
	public WebElement sectionLiensUtilesResultatsLF;

	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-combiBonus']")
	public WebElement sectionLiensUtilesCombiBonus;

	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-prochainesGrillesLotoFoot']")
	public WebElement sectionLiensUtilesProchainesGrillesLF;

	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-lotoRugby']")
	public WebElement sectionLiensUtilesLR;

	@FindBy(xpath = "//a[@data='app-home|hm-relatedLink-listeParionsSport']")
	public WebElement sectionLiensUtilesListeSports;


	/*** AppMarket ***/
	
	@FindBy(xpath = "//div[@data='app-layout|smartBanner']")
	public WebElement sectionSmartBanner;
	
	/**
	 * The fields below are web-only parts of the smart banner section above.
	 */
	@FindBy(xpath = "//button[@data='app-layout|smartBannerClose']")
	public WebElement btnCroixDeMasquage;
	
	@FindBy(xpath = "//*[@data='app-layout|smartBannerImg']")
	public WebElement logoParionsSport;
	
	@FindBy(xpath = "//div[@data='app-layout|smartBannerTxt']")
	public WebElement sectionDescriptionParionsSport;
	
	@FindBy(xpath = "//a[@data='app-layout|smartBannerDownloadBtn']")
	public WebElement btnTelecharger;
	
	
		/*** POPUP PARAMETERS ***/
		@FindBy(id = "popin_tc_privacy_button_2")
		@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name=\"J’ACCEPTE\"]")
		@AndroidFindBy(id = "button_accept")
		public WebElement accepter;
		
		/**
		 * Opens the settings page whose switches follow.
		 */
		@AndroidFindBy(id = "button_parameters")
		@iOSXCUITFindBy(id = "configure")
		public WebElement popupParametres;
		
		//popup
		@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='FERMER']")
		@AndroidFindBy(id = "close_button")
		public WebElement btnFermer;
		
		/**
		 * On iOS the settings page is identified by its navigation bar title.
		 */
		@iOSXCUITFindBy(xpath = "//XCUIElementTypeNavigationBar[@name='Gérer mes cookies']")
		@AndroidFindBy(id = "privateLife")
		public WebElement pageParametres;
		
		/**
		 * These switches are located by their own ids on each platform, so they do not depend on
		 * their order.
		 */
		@iOSXCUITFindBy(id = "tracking.switch")
		@AndroidFindBy(id = "audience_switch")
		public WebElement switchAudience;
	
		@iOSXCUITFindBy(id = "ads.switch")
		@AndroidFindBy(id = "pub_switch")
		public WebElement switchPublicite;
	
		@iOSXCUITFindBy(id = "push.switch")
		@AndroidFindBy(id = "push_switch")
		public WebElement switchPushNotification;
		
		/**
		 * It shares the Android id button_accept with accepter, so both fields locate the same
		 * Android button.
		 */
		@iOSXCUITFindBy(id = "acceptAll")
		@AndroidFindBy(id = "button_accept")
		public WebElement popupAccepter;

		/**
		 * On iOS it takes the third drawer button. popupTester uses the same name as an id to
		 * gather the drawer elements.
		 */
		@iOSXCUITFindBy(xpath = "(//XCUIElementTypeButton[@name=\"com.parionssport.designsystem.drawer\"])[3]")
		@AndroidFindBy(id = "drawerTertiaryButton")
		public WebElement nePlusDemanderButton;
		
		@iOSXCUITFindBy(id = "com.parionssport.designsystem.drawer")
		@AndroidFindBy(id = "onboardingDrawerText")
		public List<WebElement> popupTester;  
	//popup Autoriser les notifications
		@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='Allow'] | //XCUIElementTypeButton[@name='Autoriser']")
		public WebElement popupAllowNotifications;  
		
		/**
		 * The union accepts both the English and the French label of the system prompt. Only an
		 * iOS locator is given.
		 */
		@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='Deny'] | //XCUIElementTypeButton[@name='Refuser']")
		public WebElement popupDenyNotifications;  
		
		/**
		 * The iOS predicate selects by element type only, so a single-element field takes the
		 * first scroll view on screen.
		 */
		@iOSXCUITFindBy(iOSNsPredicate = "type == 'XCUIElementTypeScrollView'")
		@AndroidFindBy(id = "homeAdvertsView")
		public WebElement homeAdvertsView;
		
		/**
		 * On Android the pop-up and its button share the id obsolescence_button, so both fields
		 * locate the same view.
		 */
		@iOSXCUITFindBy(id = "com.parionssport.appRating.feedbackPopup.title")
		@AndroidFindBy(id = "obsolescence_button")
		public WebElement obsolescencePopup;
		
		@iOSXCUITFindBy(id = "com.parionssport.appRating.feedbackPopup.sendButton")
		@AndroidFindBy(id = "obsolescence_button")
		public WebElement obsolescenceButton;
	
		/**
		 * This is the only constructor, so every instance has its fields filled through
		 * PageFactory with a MobileFieldDecorator over the driver. Which of the three locator
		 * kinds applies is left to that decorator.
		 */
		public HomePage(WebDriver driver) {
			PageFactory.initElements(new MobileFieldDecorator(driver), this);
		}

}
