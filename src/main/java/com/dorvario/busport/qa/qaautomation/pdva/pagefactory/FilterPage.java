/*
 * Page object for a sports filter bar, exposing only the Football icon, which is located by
 * content-desc on Android and by id on iOS.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class FilterPage {

	@AndroidFindBy(xpath = "//android.widget.ImageView[@content-desc=\"Football\"]")
	@FindBy(xpath = "//android.widget.ImageView[@content-desc=\"Football\"]")
	@iOSXCUITFindBy(id = "com.parionssport.openbets.sportsfilter.icon_Foot")
	public WebElement foot;

    /**
     * The fields are bound once here through Appium's decorator, which resolves the annotation for
     * the driver's platform when foot is used.
     */
    public FilterPage(WebDriver driver) {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }
}
