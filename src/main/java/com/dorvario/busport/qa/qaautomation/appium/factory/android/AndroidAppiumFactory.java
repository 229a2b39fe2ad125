/*
 * Opens an Android UiAutomator2 Appium session for the device held in the run context, then later
 * terminates that app through the driver stored in the same context. The bundle id serves as the
 * app package.
 */
package com.dorvario.busport.qa.qaautomation.appium.factory.android;

import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.core.bean.context.InRunningDevice;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.options.UiAutomator2Options;

import java.net.URL;

/**
 * Session Appium Android (UiAutomator2) sur l'appareil du contexte.
 */
public class AndroidAppiumFactory {

   public AndroidDriver createDriver(AbstractRunContext runContext) throws Exception {
      InRunningDevice device = runContext.getInRunningDevice();
      // noReset true asks Appium not to reset the app's data when the session starts.
      UiAutomator2Options options = new UiAutomator2Options().setDeviceName(device.getDeviceName())
            .setAppPackage(device.getApplication().getBundleId()).setNoReset(true);
      // The platform version and launch activity are set only when the device provides them;
      // otherwise those capabilities are left out.
      if (device.getOsVersion() != null) {
         options.setPlatformVersion(device.getOsVersion());
      }
      if (device.getApplication().getAppActivity() != null) {
         options.setAppActivity(device.getApplication().getAppActivity());
      }
      // A malformed server address from the run settings makes the URL constructor throw before
      // any session is opened.
      return new AndroidDriver(new URL(runContext.getContext().getRunSettings().getAppiumServerUrl()), options);
   }

   /**
    * Ferme l'application et le note dans le contexte.
    */
   public void closeApplication(AbstractRunContext runContext) {
      ((AndroidDriver) runContext.getDriver()).terminateApp(runContext.getInRunningDevice().getApplication().getBundleId());
      // This is reached only after terminateApp returns, so a failed close leaves the flag
      // unchanged.
      runContext.setAppClosed(true);
   }
}
