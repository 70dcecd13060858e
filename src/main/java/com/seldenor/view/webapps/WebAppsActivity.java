package com.seldenor.view.webapps;

/** The web apps pages of the larger app: opens the URL it is given in a WebView. */
public class WebAppsActivity extends com.seldenor.revamplogin.RegistrationWebActivity {
}
