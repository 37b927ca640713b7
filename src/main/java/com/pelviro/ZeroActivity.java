/*
 * Gates app start-up on a remote JSON config. It first shows a full-screen loading spinner. If the
 * device is online, it fetches the config and parses it into the shared static adConfig. The
 * parsed values then decide whether the app moves on to SplashActivity, moves on to OneActivity,
 * or stops behind a dialog that cannot be dismissed. The dialog's only button may open a link or a
 * store listing and then closes the app's activities. Being offline, a failed request and a config
 * that does not parse all lead to SplashActivity, so the app still starts without the remote
 * settings.
 */
package com.pelviro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Locale;

import lucy.downloader.SplashActivity;
import lucy.downloader.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * All routing happens inside onCreate and its request callbacks. Each time the system runs
 * onCreate for a new instance, the spinner is rebuilt, the request is sent again and adConfig is
 * replaced with the new result.
 */
public class ZeroActivity extends Activity {
    Activity myZeroActivity;

    /**
     * Static, so the most recent parse result belongs to the class and not to one instance. Each
     * successful response overwrites it, and a config that does not parse sets it to null. The
     * dialog click handlers read this field at click time, not a copy taken when the dialog was
     * built.
     */
    public static AdConfig adConfig;
    /**
     * Fixed location of the config document. Its JSON is handed straight to AdConfig.fromJson, so
     * the fields served there must match what that parser reads.
     */
    String myUrl = "https://raw.githubusercontent.com/example-owner/example-repo/master/facebook-downloader.json";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called first, as Activity requires, before initLayout installs the content view.
        super.onCreate(savedInstanceState);

        // The spinner is installed before any network work, so the screen has content during the
        // request. It stays until a navigation call replaces the task or a dialog is shown over
        // it.
        initLayout();
        myZeroActivity = this;

        // When the device is offline, no request is made and the user goes directly to
        // SplashActivity.
        if (!NetworkUtils.INSTANCE.isOnline(getApplicationContext())) {
            gotoMainScreen();
            // Stops onCreate here so the request below is never sent while offline.
            return;
        }

        // The result arrives later through one of the two listener callbacks, so onCreate returns
        // at once. All the branching below runs inside onSuccess or onError.
        NetworkRequest.request(myUrl, new NetworkRequest.IAdxRequestListener() {
            @Override
            public void onSuccess(JSONObject adObject) {
                // fromJson can return null. The null check right after treats that the same as a
                // network error and sends the user to SplashActivity.
                adConfig = AdConfig.fromJson(adObject);
                if (adConfig == null) {
                    gotoMainScreen();
                }else{
                    // The config is checked in this order. When isOnPlayStore is false, the app is
                    // blocked with a dialog and isUpdate is never read. When it is true, isUpdate
                    // decides between a version check and a normal start.
                    if (!adConfig.isOnPlayStore) {
                        // The dialog is built and shown inside runOnUiThread, so it is created on
                        // the main thread whichever thread delivers onSuccess. The navigation
                        // calls in the other branches are made without such a wrapper.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // ZeroActivity.this is used because a dialog needs an activity
                                // window. The message falls back to getLanguage() when msg is null
                                // or empty, since compareTo("") == 0 is true only for the empty
                                // string. setCancelable(false) blocks the back key and outside
                                // taps, leaving "ok" as the only way out.
                                new AlertDialog.Builder(ZeroActivity.this)
                                        .setTitle(getApplicationName(getApplicationContext()))
                                        .setMessage(adConfig.msg == null || adConfig.msg.compareTo("") == 0 ? getLanguage() : adConfig.msg)
                                        .setCancelable(false)

                                        .setPositiveButton("ok",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                            // isUrl is tested before isPackage. A config with
                                                            // both flags set opens only the url. A config with
                                                            // neither flag set makes the button just close the
                                                            // app.
                                                            if (adConfig.isUrl) {
                                                                // Hands the configured url to whatever app handles
                                                                // ACTION_VIEW for it, typically a browser for web
                                                                // addresses.
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adConfig.url)));
                                                            } else if (adConfig.isPackage) {

                                                                String appPackageName = adConfig.packageApp;
                                                                try {
                                                                    // The market scheme is tried first, so an installed
                                                                    // store app opens the listing directly.
                                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                                } catch (ActivityNotFoundException anfe) {
                                                                    // Reached only when no activity handles the market
                                                                    // URI, for example on a device without a store app.
                                                                    // The https form of the same listing can then open
                                                                    // in a browser.
                                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                                }

                                                            }
                                                        // Runs after either redirect, or on its own when
                                                        // neither flag is set. startActivity only queues the
                                                        // launch, so the opened link or store page still
                                                        // appears even though finishAffinity then closes
                                                        // this activity and the ones under it.
                                                        exitApp();

                                                    }
                                                })
                                        .show();
                            }
                        });

                    }
                    else {
                        // isUpdate turns on a version gate. A store build continues only when the
                        // configured version is missing, empty or equal to the installed one.
                        if (adConfig.isUpdate) {
                            // Stays null when the package lookup fails. equalsIgnoreCase(null) is
                            // false, so any non-empty configured version then fails the match and
                            // the update dialog is shown.
                            String version = null;
                            try {
                                // Looks up this app's own package with no extra flags. Only
                                // versionName is read, not the numeric version code.
                                PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                                version = pInfo.versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                // A lookup failure is only logged, and the code continues with
                                // version still null.
                                e.printStackTrace();
                            }
                            // Any one of three conditions lets the user pass. The comparison is
                            // plain text ignoring case, not numeric. Configured "2.1" with
                            // installed "2.1" goes on to OneActivity. Configured "2.2" with
                            // installed "2.1" shows the dialog. Configured "2.10" with installed
                            // "2.1" also shows it, because the strings differ.
                            if (adConfig.version == null || adConfig.version.compareTo("") == 0 || adConfig.version.equalsIgnoreCase(version)) {
                                // No version pin, or the versions match, so the user continues as
                                // if no update were required.
                                gotoOneScreen();
                            }
                            else {
                                // Wrapped in runOnUiThread for the same reason as the first
                                // dialog. The button logic matches that dialog exactly; only the
                                // fallback message differs.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Without a msg in the config, this dialog shows the fixed
                                        // English line in the code and never calls getLanguage().
                                        // Only the not-on-store dialog gets the per-language
                                        // fallback text.
                                        new AlertDialog.Builder(ZeroActivity.this)
                                                .setTitle(getApplicationName(getApplicationContext()))
                                                .setMessage(adConfig.msg == null || adConfig.msg.compareTo("") == 0 ? "Please update your app!!" : adConfig.msg)
                                                .setCancelable(false)

                                                .setPositiveButton("ok",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                // Same precedence as the first dialog: url first,
                                                                // then package, and with neither flag the button
                                                                // only exits.
                                                                if (adConfig.isUrl) {
                                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adConfig.url)));
                                                                } else if (adConfig.isPackage) {

                                                                    String appPackageName = adConfig.packageApp;
                                                                    try {
                                                                        // Same two-step store launch as above, market scheme
                                                                        // first.
                                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                                    } catch (ActivityNotFoundException anfe) {
                                                                        // Web listing fallback, used only when the market
                                                                        // URI has no handler.
                                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                                    }

                                                                }
                                                                // The outdated build is closed after whichever
                                                                // redirect ran, so tapping "ok" never leads back
                                                                // into the app.
                                                                exitApp();

                                                            }
                                                        })
                                                .show();
                                    }
                                });
                            }

                        }
                        else {
                            // A store build with isUpdate false goes straight on, with no version
                            // check.
                            gotoOneScreen();
                        }

                    }

                }


            }

            @Override
            public void onError() {
                // Request failures take the same route as being offline or receiving a config that
                // does not parse, so every failure path ends at SplashActivity.
                gotoMainScreen();
            }
        });



    }
    /**
     * Used for offline start-up, a config that does not parse and request errors. Unlike
     * gotoOneScreen, it does not depend on adConfig.
     */
    private void gotoMainScreen() {
        Intent i = new Intent(getApplicationContext(),SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. Together they
        // start the target as the root of an emptied task, so pressing back cannot return to this
        // spinner screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The task reset already removes this activity, so no finish() call is needed after the
        // launch.
        startActivity(i);


    }
    /**
     * The only route taken after a successful config on a store build: either isUpdate is false or
     * the version check passed.
     */
    private void gotoOneScreen() {
        Intent i = new Intent(getApplicationContext(),OneActivity.class);
        // Same task reset as gotoMainScreen, so OneActivity becomes the root and this screen is
        // dropped.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }
    /**
     * Builds the loading screen in code with no layout resource: a full-screen RelativeLayout with
     * one spinner centered in it.
     */
    void initLayout() {
        RelativeLayout layout = new RelativeLayout(this);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // runs near the top of onCreate. OneActivity.color must therefore already hold a valid
        // color, such as "#RRGGBB", when this activity starts.
        layout.setBackgroundColor(Color.parseColor(OneActivity.color));

        // Passing progressBarStyleLarge as the default style attribute gives the large spinner
        // look without XML.
        ProgressBar mProgressBar= new ProgressBar(this,null, android.R.attr.progressBarStyleLarge);
        // Indeterminate because the request reports no progress; the spinner just keeps turning
        // until navigation happens.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.VISIBLE);
        // RelativeLayout.LayoutParams takes raw pixels, so 100 by 100 is not density-independent
        // and looks smaller on denser screens.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);

        // Centers the spinner both horizontally and vertically in the full-screen layout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(mProgressBar,params);
        // Replaces any earlier content view with this layout.
        setContentView(layout);
    }
    /**
     * Static and driven only by the context passed in, so it needs no activity instance. Both
     * dialogs use it for their title.
     */
    public static String getApplicationName(Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        // labelRes is 0 when the app label is not a string resource. In that case the literal
        // non-resource label is returned instead of looking up a localized string.
        final int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString()
                : context.getString(stringId);
    }
    /**
     * Used by both dialog buttons. finishAffinity finishes this activity and every activity below
     * it in the task that shares its affinity. The visible app closes, but this call does not end
     * the process.
     */
    public void exitApp() {
        finishAffinity();
    }

    /**
     * Returns dialog text chosen by the default locale's language code, with an English default
     * for any code that has no case. The result is used only as the fallback message for the
     * not-on-store dialog.
     */
    public String getLanguage(){

        // Read each time the method is called, so the text follows the device language at the
        // moment the dialog is built, not when the config arrived.
        String languageToLoad  = Locale.getDefault().getLanguage();
        // Language codes longer than two letters are cut to their first two, so "hmn" becomes "hm"
        // and is matched against the two-letter cases below; "haw" has its own case and stays whole.
        if (languageToLoad.length() > 2 && !languageToLoad.equals("haw")){
            // For example, "fil" becomes "fi" and matches that case, while "ceb" becomes "ce" and
            // matches "ce".
            languageToLoad = languageToLoad.substring(0,2);
        }

        // The same variable holds the code going in and the message coming out. A switch on a
        // String compares with equals, so matching is exact and case-sensitive against these
        // lowercase labels.
        switch (languageToLoad) {
            // The cases are not in alphabetical order, so search the whole switch before adding a
            // code. A repeated label would not compile.
            case "af":
                languageToLoad = "Die aansoek is in die Google Play-winkel uitgevee. Laai die nuwe toepassingsweergawe af om voort te gaan om dit te gebruik.";
                break;
            case "sq" :
                languageToLoad = "Aplikacioni \u00ebsht\u00eb fshir\u00eb n\u00eb Dyqanin Google Play. Ju lutemi shkarkoni versionin e ri t\u00eb aplikacionit p\u00ebr t\u00eb vazhduar p\u00ebrdorimin e tij.";
                break;
            case "am" :
                languageToLoad = "\u1218\u1270\u130d\u1260\u122a\u12eb\u12cd \u1260 Google Play \u1218\u12f0\u1265\u122d \u120b\u12ed \u1270\u1230\u122d has\u120d\u1362 \u1218\u1320\u1240\u1219\u1295 \u1208\u1218\u1240\u1320\u120d \u12a5\u1263\u12ad\u12ce \u12a0\u12f2\u1231\u1295 \u12e8\u1218\u1270\u130d\u1260\u122a\u12eb \u1235\u122a\u1275 \u12eb\u12cd\u122d\u12f1\u1362";
                break;
            case "ar" :
                languageToLoad = "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0639\u0644\u0649 \u0645\u062a\u062c\u0631 Google Play. \u064a\u0631\u062c\u0649 \u062a\u0646\u0632\u064a\u0644 \u0625\u0635\u062f\u0627\u0631 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u062c\u062f\u064a\u062f \u0644\u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647.";
                break;
            case "hy" :
                languageToLoad = "\u0534\u056b\u0574\u0578\u0582\u0574\u0568 \u057b\u0576\u057b\u057e\u0565\u056c \u0567 Google Play Store- \u0578\u0582\u0574: \u053d\u0576\u0564\u0580\u0578\u0582\u0574 \u0565\u0576\u0584 \u0576\u0565\u0580\u0562\u0565\u057c\u0576\u0565\u056c \u0564\u056b\u0574\u0578\u0582\u0574\u056b \u0576\u0578\u0580 \u057f\u0561\u0580\u0562\u0565\u0580\u0561\u056f\u0568 `\u0561\u0575\u0576 \u0577\u0561\u0580\u0578\u0582\u0576\u0561\u056f\u0565\u056c\u0578\u0582 \u0570\u0561\u0574\u0561\u0580:";
                break;
            case "az" :
                languageToLoad = "T\u0259tbiq Google Play Ma\u011fazas\u0131nda silindi. L\u00fctf\u0259n, istifad\u0259y\u0259 davam etm\u0259k \u00fc\u00e7\u00fcn yeni t\u0259tbiq versiyas\u0131n\u0131 endirin.";
                break;
            case "pl" :
                languageToLoad = "Aplikacja zosta\u0142a usuni\u0119ta ze sklepu Google Play. Pobierz now\u0105 wersj\u0119 aplikacji, aby nadal z niej korzysta\u0107.";
                break;
            case "fa" :
                languageToLoad = "\u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 Google Play \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0622\u0646 \u060c \u0646\u0633\u062e\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u06a9\u0646\u06cc\u062f.";
                break;
            case "xh" :
                languageToLoad = "Isicelo sicinyiwe kuGoogle Play Store. Nceda ukhuphele uguqulelo lwesicelo esitsha ukuze uqhubeke uyisebenzisa.";
                break;
            case "eu" :
                languageToLoad = "Aplikazioa Google Play dendan ezabatu da. Deskargatu aplikazio berriaren bertsioa erabiltzen erabiltzen jarraitzeko.";
                break;
            case "be" :
                languageToLoad = "\u0414\u0430\u0434\u0430\u0442\u0430\u043a \u0431\u044b\u045e \u0432\u044b\u0434\u0430\u043b\u0435\u043d\u044b \u0437 \u043a\u0440\u0430\u043c\u044b Google Play. \u0417\u0430\u0433\u0440\u0443\u0437\u0456\u0446\u0435 \u043d\u043e\u0432\u0443\u044e \u0432\u0435\u0440\u0441\u0456\u044e \u043f\u0440\u044b\u043a\u043b\u0430\u0434\u0430\u043d\u043d\u044f, \u043a\u0430\u0431 \u043f\u0440\u0430\u0446\u044f\u0433\u0432\u0430\u0446\u044c \u043a\u0430\u0440\u044b\u0441\u0442\u0430\u0446\u0446\u0430.";
                break;
            case "bn" :
                languageToLoad = "\u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8\u099f\u09bf \u0997\u09c1\u0997\u09b2 \u09aa\u09cd\u09b2\u09c7 \u09b8\u09cd\u099f\u09cb\u09b0\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964 \u098f\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u099a\u09be\u09b2\u09bf\u09af\u09bc\u09c7 \u09af\u09c7\u09a4\u09c7 \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09a8\u09a4\u09c1\u09a8 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u09b8\u0982\u09b8\u09cd\u0995\u09b0\u09a3\u099f\u09bf \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8\u0964";
                break;
            case "bs" :
                languageToLoad = "Aplikacija je izbrisana u Google Play Storeu. Prenesite novu verziju aplikacije da biste je nastavili koristiti.";
                break;
            case "pt" :
                languageToLoad = "O aplicativo foi exclu\u00eddo na Google Play Store. Fa\u00e7a o download da nova vers\u00e3o do aplicativo para continuar usando.";
                break;
            case "bg" :
                languageToLoad = "\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435\u0442\u043e \u0435 \u0438\u0437\u0442\u0440\u0438\u0442\u043e \u043e\u0442 Google Play Store. \u041c\u043e\u043b\u044f, \u0438\u0437\u0442\u0435\u0433\u043b\u0435\u0442\u0435 \u043d\u043e\u0432\u0430\u0442\u0430 \u0432\u0435\u0440\u0441\u0438\u044f \u043d\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435\u0442\u043e, \u0437\u0430 \u0434\u0430 \u043f\u0440\u043e\u0434\u044a\u043b\u0436\u0438\u0442\u0435 \u0434\u0430 \u0433\u043e \u0438\u0437\u043f\u043e\u043b\u0437\u0432\u0430\u0442\u0435.";
                break;
            case "ca" :
                languageToLoad = "L\u2019aplicaci\u00f3 s\u2019ha suprimit a Google Play Store. Baixeu la versi\u00f3 nova de l'aplicaci\u00f3 per continuar-la utilitzant.";
                break;
            case "ce" :
                languageToLoad = "Ang aplikasyon giwagtang sa Google Play Store. Palihug i-download ang bag-ong bersyon sa aplikasyon nga magpadayon sa paggamit niini.";
                break;
            case "ny" :
                languageToLoad = "Pulogalamuyi yachotsedwa pa Google Play Store. Chonde tsitsani mtundu watsopano wa pulogalamuyi kuti mupitilize kugwiritsa ntchito.";
                break;
            case "co" :
                languageToLoad = "L'applicazione h\u00e8 stata eliminata da Google Play Store. Scaricate a nova versione di l'applicazione per continu\u00e0 \u00e0 adupr\u00e0.";
                break;
            case "ht" :
                languageToLoad = "Aplikasyon an te efase sou Google Jwe Magazen an. Tanpri telechaje nouvo v\u00e8syon aplikasyon an pou kontinye itilize li.";
                break;
            case "hr" :
                // Returns the same literal as the "bs" case.
                languageToLoad = "Aplikacija je izbrisana u Google Play Storeu. Prenesite novu verziju aplikacije da biste je nastavili koristiti.";
                break;
            // Only the exact code "iw" matches here. "he" has no case, so a locale reporting "he"
            // falls to the default.
            case "iw" :
                languageToLoad = "\u05d4\u05d9\u05d9\u05e9\u05d5\u05dd \u05e0\u05de\u05d7\u05e7 \u05d1\u05d7\u05e0\u05d5\u05ea Google Play. \u05d4\u05d5\u05e8\u05d3 \u05d0\u05ea \u05d2\u05e8\u05e1\u05ea \u05d4\u05d9\u05d9\u05e9\u05d5\u05dd \u05d4\u05d7\u05d3\u05e9\u05d4 \u05db\u05d3\u05d9 \u05dc\u05d4\u05de\u05e9\u05d9\u05da \u05dc\u05d4\u05e9\u05ea\u05de\u05e9 \u05d1\u05d4.";
                break;
            case "da" :
                languageToLoad = "Programmet er blevet slettet i Google Play Store. Download den nye applikationsversion for at forts\u00e6tte med at bruge den.";
                break;
            case "de" :
                languageToLoad = "Die Anwendung wurde im Google Play Store gel\u00f6scht. Laden Sie die neue Anwendungsversion herunter, um sie weiterhin zu verwenden.";
                break;
            case "et" :
                languageToLoad = "Rakendus on Google Play poest kustutatud. Selle kasutamise j\u00e4tkamiseks laadige alla uus rakenduse versioon.";
                break;
            case "tl" :
                languageToLoad = "Ang application ay tinanggal sa Google Play Store. Mangyaring i-download ang bagong bersyon ng application upang magpatuloy sa paggamit nito.";
                break;
            case "fy" :
                languageToLoad = "De applikaasje is wiske yn 'e Google Play Store. Download de nije ferzje fan 'e applikaasje om troch te gean mei it br\u00fbken.";
                break;
            case "gd" :
                languageToLoad = "Chaidh an tagradh a dhubhadh \u00e0s air Google Play Store. Feuch an luchdaich thu s\u00ecos an tionndadh tagraidh \u00f9r gus leantainn ort ga chleachdadh.";
                break;
            case "gl" :
                languageToLoad = "Eliminouse a aplicaci\u00f3n en Google Play Store. Descarga a nova versi\u00f3n da aplicaci\u00f3n para poder seguila.";
                break;
            case "ka" :
                languageToLoad = "\u10de\u10e0\u10dd\u10d2\u10e0\u10d0\u10db\u10d0 \u10ec\u10d0\u10d8\u10e8\u10d0\u10da\u10d0 Google Play Store- \u10e8\u10d8. \u10d2\u10d7\u10ee\u10dd\u10d5\u10d7, \u10e9\u10d0\u10db\u10dd\u10e2\u10d5\u10d8\u10e0\u10d7\u10dd\u10d7 \u10de\u10e0\u10dd\u10d2\u10e0\u10d0\u10db\u10d8\u10e1 \u10d0\u10ee\u10d0\u10da\u10d8 \u10d5\u10d4\u10e0\u10e1\u10d8\u10d0, \u10db\u10d8\u10e1\u10d8 \u10d2\u10d0\u10db\u10dd\u10e7\u10d4\u10dc\u10d4\u10d1\u10d8\u10e1 \u10d2\u10d0\u10e1\u10d0\u10d2\u10e0\u10eb\u10d4\u10da\u10d4\u10d1\u10da\u10d0\u10d3.";
                break;
            case "gu" :
                languageToLoad = "\u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8 \u0a97\u0ac2\u0a97\u0ab2 \u0aaa\u0acd\u0ab2\u0ac7 \u0ab8\u0acd\u0a9f\u0acb\u0ab0 \u0aaa\u0ab0 \u0a95\u0abe deleted\u0ac0 \u0aa8\u0abe\u0a96\u0ab5\u0abe\u0aae\u0abe\u0a82 \u0a86\u0ab5\u0ac0 \u0a9b\u0ac7. \u0a95\u0ac3\u0aaa\u0abe \u0a95\u0ab0\u0ac0\u0aa8\u0ac7 \u0aa4\u0ac7\u0aa8\u0acb \u0a89\u0aaa\u0aaf\u0acb\u0a97 \u0a9a\u0abe\u0ab2\u0ac1 \u0ab0\u0abe\u0a96\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0aa8\u0ab5\u0ac1\u0a82 \u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8 \u0ab8\u0a82\u0ab8\u0acd\u0a95\u0ab0\u0aa3 \u0aa1\u0abe\u0a89\u0aa8\u0ab2\u0acb\u0aa1 \u0a95\u0ab0\u0acb.";
                break;
            case "nl" :
                languageToLoad = "De applicatie is verwijderd uit de Google Play Store. Download de nieuwe applicatieversie om deze te blijven gebruiken.";
                break;
            case "ko" :
                languageToLoad = "\uc560\ud50c\ub9ac\ucf00\uc774\uc158\uc774 Google Play \uc2a4\ud1a0\uc5b4\uc5d0\uc11c \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uacc4\uc18d \uc0ac\uc6a9\ud558\ub824\uba74 \uc0c8 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8 \ubc84\uc804\uc744 \ub2e4\uc6b4\ub85c\ub4dc\ud558\uc2ed\uc2dc\uc624.";
                break;
            case "ha" :
                languageToLoad = "An share aikace-aikacen a Shagon Google Play. Da fatan zazzage sabon sigar aikace-aikacen don ci gaba da amfani da shi.";
                break;
            // Reachable only because the length check above leaves "haw" whole. Every other
            // three-letter code is cut to two letters before the switch.
            case "haw" :
                languageToLoad = "Ua ho\u02bbopau \u02bbia ka noi ma ka Google Play Store. E \u02bbolu\u02bbolu e ki\u02bbi i ka palapala noi hou e ho\u02bbomau i ka ho\u02bbohana \u02bbana i\u0101 ia.";
                break;
            case "hi" :
                languageToLoad = "\u090f\u092a\u094d\u0932\u093f\u0915\u0947\u0936\u0928 \u0915\u094b Google Play Store \u092a\u0930 \u0939\u091f\u093e \u0926\u093f\u092f\u093e \u0917\u092f\u093e \u0939\u0948\u0964 \u0907\u0938\u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u091c\u093e\u0930\u0940 \u0930\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0943\u092a\u092f\u093e \u0928\u092f\u093e \u090f\u092a\u094d\u0932\u093f\u0915\u0947\u0936\u0928 \u0938\u0902\u0938\u094d\u0915\u0930\u0923 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947\u0902\u0964";
                break;
            // Catches every three-letter code that begins with "hm", not just one, because those
            // codes are cut before matching.
            case "hm" :
                languageToLoad = "Cov ntawv thov tau raug tshem tawm ntawm Google Play Store. Thov rub tawm tsab ntawv thov tshiab mus txuas ntxiv siv nws.";
                break;
            case "hu" :
                languageToLoad = "Az alkalmaz\u00e1st t\u00f6r\u00f6lt\u00e9k a Google Play \u00c1ruh\u00e1zb\u00f3l. K\u00e9rj\u00fck, t\u00f6ltse le az \u00faj alkalmaz\u00e1sverzi\u00f3t, hogy tov\u00e1bbra is haszn\u00e1lhassa.";
                break;
            case "el" :
                languageToLoad = "\u0397 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae \u03ad\u03c7\u03b5\u03b9 \u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03b5\u03af \u03c3\u03c4\u03bf Google Play Store. \u039a\u03ac\u03bd\u03c4\u03b5 \u03bb\u03ae\u03c8\u03b7 \u03c4\u03b7\u03c2 \u03bd\u03ad\u03b1\u03c2 \u03ad\u03ba\u03b4\u03bf\u03c3\u03b7\u03c2 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae\u03c2 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03c3\u03c5\u03bd\u03b5\u03c7\u03af\u03c3\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c4\u03b7 \u03c7\u03c1\u03b7\u03c3\u03b9\u03bc\u03bf\u03c0\u03bf\u03b9\u03b5\u03af\u03c4\u03b5.";
                break;
            case "is" :
                languageToLoad = "Forritinu hefur veri\u00f0 eytt \u00ed Google Play verslun. Vinsamlegast hla\u00f0i\u00f0 ni\u00f0ur n\u00fdju forrits\u00fatg\u00e1funni til a\u00f0 halda \u00e1fram a\u00f0 nota hana.";
                break;
            case "ig" :
                languageToLoad = "Ehichapula ngwa ah\u1ee5 na Google Play Store. Biko budata \u1ee5d\u1ecb ngwa \u1ecdh\u1ee5\u1ee5 iji gaa n'ihu na-eji ya.";
                break;
            // Only "id" matches here. A locale whose getLanguage() returns "in" has no case and
            // gets the default text.
            case "id" :
                languageToLoad = "Aplikasi telah dihapus di Google Play Store. Silakan unduh versi aplikasi baru untuk terus menggunakannya.";
                break;
            case "ga" :
                languageToLoad = "Scriosadh an t-iarratas ar an Store S\u00fagartha Google. \u00cdosl\u00f3d\u00e1il an leagan iarratais nua le lean\u00faint ar aghaidh ag \u00fas\u00e1id.";
                break;
            // Only the exact code "jw" matches here. A locale reporting "jv" has no case and gets
            // the default text.
            case "jw" :
                languageToLoad = "Aplikasi kasebut wis dibusak ing Google Play Store. Mangga download versi aplikasi anyar kanggo terus nggunakake.";
                break;
            case "kn" :
                languageToLoad = "Google Play \u0c85\u0c82\u0c97\u0ca1\u0cbf\u0caf\u0cb2\u0ccd\u0cb2\u0cbf \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0c85\u0ca8\u0ccd\u0ca8\u0cc1 \u0c85\u0cb3\u0cbf\u0cb8\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0cc6. \u0cb9\u0cca\u0cb8 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0c86\u0cb5\u0cc3\u0ca4\u0ccd\u0ca4\u0cbf\u0caf\u0ca8\u0ccd\u0ca8\u0cc1 \u0cac\u0cb3\u0cb8\u0cc1\u0cb5\u0cc1\u0ca6\u0ca8\u0ccd\u0ca8\u0cc1 \u0cae\u0cc1\u0c82\u0ca6\u0cc1\u0cb5\u0cb0\u0cbf\u0cb8\u0cb2\u0cc1 \u0ca6\u0caf\u0cb5\u0cbf\u0c9f\u0ccd\u0c9f\u0cc1 \u0c85\u0ca6\u0ca8\u0ccd\u0ca8\u0cc1 \u0ca1\u0ccc\u0ca8\u0ccd\u200c\u0cb2\u0ccb\u0ca1\u0ccd \u0cae\u0cbe\u0ca1\u0cbf.";
                break;
            case "kk" :
                languageToLoad = "\u049a\u043e\u043b\u0434\u0430\u043d\u0431\u0430 Google Play \u0434\u04af\u043a\u0435\u043d\u0456\u043d\u0434\u0435 \u0436\u043e\u0439\u044b\u043b\u0434\u044b. \u041f\u0430\u0439\u0434\u0430\u043b\u0430\u043d\u0443\u0434\u044b \u0436\u0430\u043b\u0493\u0430\u0441\u0442\u044b\u0440\u0443 \u04af\u0448\u0456\u043d \u049b\u043e\u043b\u0434\u0430\u043d\u0431\u0430\u043d\u044b\u04a3 \u0436\u0430\u04a3\u0430 \u043d\u04b1\u0441\u049b\u0430\u0441\u044b\u043d \u0436\u04af\u043a\u0442\u0435\u043f \u0430\u043b\u044b\u04a3\u044b\u0437.";
                break;
            case "km" :
                languageToLoad = "\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u178f\u17d2\u179a\u17bc\u179c\u1794\u17b6\u1793\u179b\u17bb\u1794\u1793\u17c5\u179b\u17be Google Play Store \u17d4 \u179f\u17bc\u1798\u1791\u17b6\u1789\u1799\u1780\u1780\u17c6\u178e\u17c2\u1796\u17b6\u1780\u17d2\u1799\u179f\u17bb\u17c6\u1790\u17d2\u1798\u17b8\u178a\u17be\u1798\u17d2\u1794\u17b8\u1794\u1793\u17d2\u178f\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u179c\u17b6\u17d4";
                break;
            case "ku" :
                languageToLoad = "Serl\u00eadan li Gola Google Play-\u00ea hatiye j\u00eabirin. Ji kerema xwe guhertoya ser\u00eel\u00eadana n\u00fb dak\u00ea\u015fin da ku h\u00fbn bikar b\u00eenin.";
                break;
            case "ky" :
                languageToLoad = "\u041a\u043e\u043b\u0434\u043e\u043d\u043c\u043e Google Play \u0434\u04af\u043a\u04e9\u043d\u04af\u043d\u04e9\u043d \u0436\u043e\u043a \u043a\u044b\u043b\u044b\u043d\u0434\u044b. \u0421\u0443\u0440\u0430\u043d\u044b\u0447, \u0430\u043d\u044b \u043a\u043e\u043b\u0434\u043e\u043d\u0443\u0443\u043d\u0443 \u0443\u043b\u0430\u043d\u0442\u0443\u0443 \u04af\u0447\u04af\u043d \u0436\u0430\u04a3\u044b \u04e9\u0442\u04af\u043d\u043c\u04e9 \u043d\u0443\u0441\u043a\u0430\u0441\u044b\u043d \u0436\u04af\u043a\u0442\u04e9\u043f \u0430\u043b\u0443\u0443.";
                break;
            case "lo" :
                languageToLoad = "\u0ec1\u0ead\u0eb1\u0e9a\u0e9e\u0ea5\u0eb4\u0ec0\u0e84\u0e8a\u0eb1\u0e99\u0e96\u0eb7\u0e81\u0ea5\u0eb6\u0e9a\u0ead\u0ead\u0e81\u0ec3\u0e99 Google Play Store. \u0e81\u0eb0\u0ea5\u0eb8\u0e99\u0eb2\u0e94\u0eb2\u0ea7\u0ec2\u0eab\u0ea5\u0e94\u0eaa\u0eb0\u0e9a\u0eb1\u0e9a \u0e84\u0eb3 \u0eae\u0ec9\u0ead\u0e87\u0eaa\u0eb0 \u0edd\u0eb1\u0e81 \u0ec3\u0edd\u0ec8 \u0ec0\u0e9e\u0eb7\u0ec8\u0ead\u0eaa\u0eb7\u0e9a\u0e95\u0ecd\u0ec8 \u0e99\u0eb3 \u0ec3\u0e8a\u0ec9\u0ea1\u0eb1\u0e99.";
                break;
            case "la" :
                languageToLoad = "Et deleta est applicationem ad protocollum Googles Play redactum. Placere download novus poema applicationem ad eam permanere uti.";
                break;
            case "lv" :
                languageToLoad = "Lietojumprogramma ir izdz\u0113sta Google Play veikal\u0101. L\u016bdzu, lejupiel\u0101d\u0113jiet jauno lietojumprogrammas versiju, lai turpin\u0101tu t\u0101s lieto\u0161anu.";
                break;
            case "lt" :
                languageToLoad = "Programa buvo i\u0161trinta \u201eGoogle Play\u201c parduotuv\u0117je. Nor\u0117dami t\u0119sti naudojim\u0105, atsisi\u0173skite nauj\u0105 programos versij\u0105.";
                break;
            case "lb" :
                languageToLoad = "D'Applikatioun gouf am Google Play Store gel\u00e4scht. Luet w.e.g. d\u00e9i nei Versioun vun der Applikatioun erof fir weider ze benotzen.";
                break;
            case "ms" :
                languageToLoad = "Permohonan telah dipadamkan di Gedung Google Play. Sila muat turun versi aplikasi baru untuk terus menggunakannya.";
                break;
            case "mk" :
                languageToLoad = "\u0410\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430\u0442\u0430 \u0435 \u0438\u0437\u0431\u0440\u0438\u0448\u0430\u043d\u0430 \u0432\u043e Google Play Store. \u0412\u0435 \u043c\u043e\u043b\u0438\u043c\u0435, \u043f\u0440\u0435\u0437\u0435\u043c\u0435\u0442\u0435 \u0458\u0430 \u043d\u043e\u0432\u0430\u0442\u0430 \u0432\u0435\u0440\u0437\u0438\u0458\u0430 \u043d\u0430 \u0430\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430\u0442\u0430 \u0437\u0430 \u0434\u0430 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u0435 \u0434\u0430 \u0458\u0430 \u043a\u043e\u0440\u0438\u0441\u0442\u0438\u0442\u0435.";
                break;
            case "mg" :
                languageToLoad = "Ny fangatahana dia voafafa tao amin'ny Google Play Store. Azafady mba alaivo ny tohin'ny fampiharana vaovao hanohizana ny fampiasana azy.";
                break;
            case "ml" :
                languageToLoad = "Google Play \u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4b\u0d31\u0d3f\u0d7d \u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d07\u0d32\u0d4d\u0d32\u0d3e\u0d24\u0d3e\u0d15\u0d4d\u0d15\u0d3f. \u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d06\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d2a\u0d24\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d24\u0d41\u0d1f\u0d30\u0d3e\u0d7b \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d21 download \u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.";
                break;
            case "mt" :
                languageToLoad = "L-applikazzjoni t\u0127assret mill-Google Play Store. Jekk jog\u0127\u0121bok ni\u017c\u017cel il-ver\u017cjoni l-\u0121dida tal-applikazzjoni biex tkompli tu\u017caha.";
                break;
            case "mi" :
                languageToLoad = "Kua whakakorea te tono i runga i te Toa Toa Play a Google. Tangohia koa te putanga tono hou kia haere tonu.";
                break;
            case "mr" :
                languageToLoad = "\u0905\u0928\u0941\u092a\u094d\u0930\u092f\u094b\u0917 Google Play Store \u0935\u0930 \u0939\u091f\u0935\u093f\u0932\u093e \u0917\u0947\u0932\u093e \u0906\u0939\u0947. \u0915\u0943\u092a\u092f\u093e \u0928\u0935\u0940\u0928 \u0905\u0928\u0941\u092a\u094d\u0930\u092f\u094b\u0917 \u0906\u0935\u0943\u0924\u094d\u0924\u0940 \u0935\u093e\u092a\u0930\u0923\u0947 \u0938\u0941\u0930\u0942 \u0920\u0947\u0935\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0924\u0947 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u093e.";
                break;
            case "mn" :
                languageToLoad = "\u042d\u043d\u044d \u043f\u0440\u043e\u0433\u0440\u0430\u043c \u043d\u044c Google Play Store \u0434\u044d\u044d\u0440 \u0443\u0441\u0442\u0441\u0430\u043d \u0431\u0430\u0439\u043d\u0430. \u04ae\u0440\u0433\u044d\u043b\u0436\u043b\u04af\u04af\u043b\u044d\u0445\u0438\u0439\u043d \u0442\u0443\u043b\u0434 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u044b\u043d \u0448\u0438\u043d\u044d \u0445\u0443\u0432\u0438\u043b\u0431\u0430\u0440\u044b\u0433 \u0442\u0430\u0442\u0430\u0436 \u0430\u0432\u043d\u0430 \u0443\u0443.";
                break;
            case "my" :
                languageToLoad = "\u1024\u1021\u1015\u101c\u102e\u1000\u1031\u1038\u101b\u103e\u1004\u103a\u1038\u1000\u102d\u102f Google Play \u1005\u1010\u102d\u102f\u1038\u1010\u103d\u1004\u103a\u1016\u103b\u1000\u103a\u1011\u102c\u1038\u101e\u100a\u103a\u104b \u1006\u1000\u103a\u101c\u1000\u103a\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101b\u1014\u103a\u101c\u103b\u103e\u1031\u102c\u1000\u103a\u101c\u103d\u103e\u102c\u1015\u102f\u1036\u1005\u1036\u1021\u101e\u1005\u103a\u1000\u102d\u102f\u1000\u1030\u1038\u101a\u1030\u1015\u102b\u104b";
                break;
            case "no" :
                languageToLoad = "Applikasjonen er slettet i Google Play Store. Last ned den nye applikasjonsversjonen for \u00e5 fortsette \u00e5 bruke den.";
                break;
            case "ne" :
                languageToLoad = "\u0917\u0941\u0917\u0932 \u092a\u094d\u0932\u0947 \u0938\u094d\u091f\u094b\u0930\u092e\u093e \u0905\u0928\u0941\u092a\u094d\u0930\u092f\u094b\u0917 \u0939\u091f\u093e\u0908\u090f\u0915\u094b \u091b\u0964 \u0915\u0943\u092a\u092f\u093e \u092f\u0938\u0932\u093e\u0908 \u092a\u094d\u0930\u092f\u094b\u0917 \u0917\u0930\u094d\u0928 \u091c\u093e\u0930\u0940 \u0930\u093e\u0916\u094d\u0928 \u0928\u092f\u093e\u0901 \u0905\u0928\u0941\u092a\u094d\u0930\u092f\u094b\u0917 \u0938\u0902\u0938\u094d\u0915\u0930\u0923 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d\u0964";
                break;
            case "ru" :
                languageToLoad = "\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0431\u044b\u043b\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u043e \u0432 \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u0435 Google Play. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0435 \u043d\u043e\u0432\u0443\u044e \u0432\u0435\u0440\u0441\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f, \u0447\u0442\u043e\u0431\u044b \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u0435\u0435.";
                break;
            case "ja" :
                languageToLoad = "Google Play\u30b9\u30c8\u30a2\u3067\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002 \u5f15\u304d\u7d9a\u304d\u4f7f\u7528\u3059\u308b\u306b\u306f\u3001\u65b0\u3057\u3044\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30d0\u30fc\u30b8\u30e7\u30f3\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
                break;
            case "ps" :
                languageToLoad = "\u06a9\u0627\u0631\u06cc\u0627\u0644 \u067e\u0647 \u06ab\u0648\u06ab\u0644 \u067e\u0644\u06cc \u067e\u0644\u0648\u0631\u0646\u0681\u064a \u06a9\u06d0 \u062d\u0630\u0641 \u0634\u0648\u06cc \u062f\u06cc. \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u0626 \u062f \u06a9\u0627\u0631\u0648\u0644\u0648 \u062a\u0647 \u062f\u0648\u0627\u0645 \u0648\u0631\u06a9\u0648\u0644\u0648 \u0644\u067e\u0627\u0631\u0647 \u062f \u063a\u0648\u069a\u062a\u0646\u0644\u06cc\u06a9 \u0646\u0648\u06d0 \u0646\u0633\u062e\u0647 \u0689\u0627\u0648\u0646\u0644\u0648\u0689 \u06a9\u0693\u0626.";
                break;
            case "fr" :
                languageToLoad = "L'application a \u00e9t\u00e9 supprim\u00e9e sur le Google Play Store. Veuillez t\u00e9l\u00e9charger la nouvelle version de l'application pour continuer \u00e0 l'utiliser.";
                break;
            case "fi" :
                languageToLoad = "Sovellus on poistettu Google Play Kaupasta. Lataa uusi sovellusversio jatkaaksesi sen k\u00e4ytt\u00f6\u00e4.";
                break;
            case "pa" :
                languageToLoad = "\u0a10\u0a2a\u0a32\u0a40\u0a15\u0a47\u0a38\u0a3c\u0a28 \u0a28\u0a42\u0a70 \u0a17\u0a42\u0a17\u0a32 \u0a2a\u0a32\u0a47 \u0a38\u0a1f\u0a4b\u0a30 '\u0a24\u0a47 \u0a21\u0a3f\u0a32\u0a40\u0a1f \u0a15\u0a30 \u0a26\u0a3f\u0a71\u0a24\u0a3e \u0a17\u0a3f\u0a06 \u0a39\u0a48. \u0a15\u0a3f\u0a30\u0a2a\u0a3e \u0a15\u0a30\u0a15\u0a47 \u0a07\u0a38 \u0a28\u0a42\u0a70 \u0a1c\u0a3e\u0a30\u0a40 \u0a30\u0a71\u0a16\u0a23 \u0a32\u0a08 \u0a28\u0a35\u0a3e\u0a02 \u0a10\u0a2a\u0a32\u0a40\u0a15\u0a47\u0a38\u0a3c\u0a28 \u0a38\u0a70\u0a38\u0a15\u0a30\u0a23 \u0a21\u0a3e download\u0a28\u0a32\u0a4b\u0a21 \u0a15\u0a30\u0a4b.";
                break;
            case "ro" :
                languageToLoad = "Aplica\u021bia a fost \u0219tears\u0103 de pe Google Play Store. V\u0103 rug\u0103m s\u0103 desc\u0103rca\u021bi noua versiune a aplica\u021biei pentru a continua s\u0103 o utiliza\u021bi.";
                break;
            case "sm" :
                languageToLoad = "Ua mae\u02bba le tusi talosaga i le Google Play Store. Fa\u02bbamolemole download le kopi fou o le talosaga e fa\u02bbaauau ai ona fa\u02bbaaogaina.";
                break;
            case "cs" :
                languageToLoad = "Aplikace byla odstran\u011bna z Obchodu Google Play. St\u00e1hn\u011bte si novou verzi aplikace a pokra\u010dujte v jej\u00edm pou\u017e\u00edv\u00e1n\u00ed.";
                break;
            case "sr" :
                languageToLoad = "\u0410\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430 \u0458\u0435 \u0438\u0437\u0431\u0440\u0438\u0441\u0430\u043d\u0430 \u0438\u0437 \u0413\u043e\u043e\u0433\u043b\u0435 \u041f\u043b\u0430\u0438 \u0421\u0442\u043e\u0440\u0435-\u0430. \u041f\u0440\u0435\u043d\u0435\u0441\u0438\u0442\u0435 \u043d\u043e\u0432\u0443 \u0432\u0435\u0440\u0437\u0438\u0458\u0443 \u0430\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0435 \u0434\u0430 \u0431\u0438\u0441\u0442\u0435 \u0458\u0435 \u043d\u0430\u0441\u0442\u0430\u0432\u0438\u043b\u0438 \u043a\u043e\u0440\u0438\u0441\u0442\u0438\u0442\u0438.";
                break;
            case "st" :
                languageToLoad = "Sesebelisoa se tlositsoe ho Lebenkele la Google Play. Ka kopo jarolla mofuta o mocha oa kopo hore o tsoele pele ho e sebelisa.";
                break;
            case "sn" :
                languageToLoad = "Iko kushandiswa kwakabviswa paGoogle Play Store. Ndokumbirawo utore vhezheni yacho itsva yekushandisa kuti uenderere mberi nekuishandisa.";
                break;
            case "sd" :
                languageToLoad = "\u06af\u0648\u06af\u0644 \u067e\u0628\u0644\u064a\u06aa\u064a\u0634\u0646 \u062a\u064a \u0627\u067e\u0644\u064a\u06aa\u064a\u0634\u0646 \u062e\u062a\u0645 \u067f\u064a \u0648\u0626\u064a \u0622\u0647\u064a. \u0645\u0647\u0631\u0628\u0627\u0646\u064a \u06aa\u0631\u064a \u0627\u0646 \u06a9\u064a \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06aa\u0631\u06bb \u0644\u0627\u0621 \u0646\u0626\u064a\u0646 \u0627\u064a\u067e\u0644\u064a\u06aa\u064a\u0634\u0646 \u0648\u0631\u0634\u0646 \u068a\u0627\u0626\u0648\u0646 \u0644\u0648\u068a \u06aa\u0631\u064a\u0648.";
                break;
            case "si" :
                languageToLoad = "\u0dba\u0dd9\u0daf\u0dd4\u0db8 \u0d9c\u0dd6\u0d9c\u0dbd\u0dca \u0db4\u0dca\u0dbd\u0dda \u0dc0\u0dd9\u0dc5\u0db3\u0dc3\u0dd0\u0dbd\u0dda \u0db8\u0d9a\u0dcf \u0daf\u0db8\u0dcf \u0d87\u0dad. \u0d91\u0dba \u0daf\u0dd2\u0d9c\u0da7\u0db8 \u0db7\u0dcf\u0dc0\u0dd2\u0dad\u0dcf \u0d9a\u0dd2\u0dbb\u0dd3\u0db8 \u0dc3\u0db3\u0dc4\u0dcf \u0d9a\u0dbb\u0dd4\u0dab\u0dcf\u0d9a\u0dbb \u0db1\u0dc0 \u0dba\u0dd9\u0daf\u0dd4\u0db8\u0dca \u0d85\u0db1\u0dd4\u0dc0\u0dcf\u0daf\u0dba \u0db6\u0dcf\u0d9c\u0db1\u0dca\u0db1.";
                break;
            case "sk" :
                languageToLoad = "Aplik\u00e1cia bola odstr\u00e1nen\u00e1 z Obchodu Google Play. Stiahnite si nov\u00fa verziu aplik\u00e1cie a pokra\u010dujte v jej pou\u017e\u00edvan\u00ed.";
                break;
            case "sl" :
                languageToLoad = "Aplikacija je bila izbrisana iz trgovine Google Play. Prenesite novo razli\u010dico aplikacije, da jo \u0161e naprej uporabljate.";
                break;
            case "so" :
                languageToLoad = "Codsiga ayaa la tirtiray Google Play Store. Fadlan soo degso nooca cusub ee dalabka si aad u sii isticmaasho.";
                break;
            case "su" :
                languageToLoad = "Aplikasi na geus dihapus dina Google Play Store. Mangga unduh versi aplikasi \u00e9nggal pikeun neraskeunana.";
                break;
            case "sw" :
                languageToLoad = "Maombi yamefutwa kwenye Duka la Google Play. Tafadhali pakua toleo jipya la maombi ili uendelee kuitumia.";
                break;
            case "tg" :
                languageToLoad = "\u0418\u043d \u0431\u0430\u0440\u043d\u043e\u043c\u0430 \u0434\u0430\u0440 Google Play Store \u043d\u0435\u0441\u0442 \u043a\u0430\u0440\u0434\u0430 \u0448\u0443\u0434. \u041b\u0443\u0442\u0444\u0430\u043d \u0432\u0435\u0440\u0441\u0438\u044f\u0438 \u043d\u0430\u0432\u0438 \u0431\u0430\u0440\u043d\u043e\u043c\u0430\u0440\u043e \u0437\u0435\u0440\u043a\u0430\u0448\u04e3 \u043a\u0443\u043d\u0435\u0434, \u0442\u043e \u0438\u0441\u0442\u0438\u0444\u043e\u0434\u0430\u0438 \u043e\u043d\u0440\u043e \u0438\u0434\u043e\u043c\u0430 \u0434\u0438\u04b3\u0435\u0434.";
                break;
            case "ta" :
                languageToLoad = "Google Play Store \u0b87\u0bb2\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1 \u0ba8\u0bc0\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc1 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 \u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1 \u0baa\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0bc8\u0baa\u0bcd \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.";
                break;
            case "es" :
                languageToLoad = "La aplicaci\u00f3n ha sido eliminada en Google Play Store. Descargue la nueva versi\u00f3n de la aplicaci\u00f3n para continuar us\u00e1ndola.";
                break;
            case "te" :
                languageToLoad = "\u0c17\u0c42\u0c17\u0c41\u0c32\u0c4d \u0c2a\u0c4d\u0c32\u0c47 \u0c38\u0c4d\u0c1f\u0c4b\u0c30\u0c4d\u200c\u0c32\u0c4b \u0c05\u0c2a\u0c4d\u0c32\u0c3f\u0c15\u0c47\u0c37\u0c28\u0c4d \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f. \u0c15\u0c4d\u0c30\u0c4a\u0c24\u0c4d\u0c24 \u0c05\u0c28\u0c41\u0c35\u0c30\u0c4d\u0c24\u0c28 \u0c38\u0c02\u0c38\u0c4d\u0c15\u0c30\u0c23\u0c28\u0c41 \u0c09\u0c2a\u0c2f\u0c4b\u0c17\u0c3f\u0c02\u0c1a\u0c21\u0c02 \u0c15\u0c4a\u0c28\u0c38\u0c3e\u0c17\u0c3f\u0c02\u0c1a\u0c21\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c21\u0c4c\u0c28\u0c4d\u200c\u0c32\u0c4b\u0c21\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.";
                break;
            case "th" :
                languageToLoad = "\u0e41\u0e2d\u0e1b\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e19\u0e16\u0e39\u0e01\u0e25\u0e1a\u0e43\u0e19 Google Play Store \u0e42\u0e1b\u0e23\u0e14\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e0a\u0e31\u0e19\u0e41\u0e2d\u0e1b\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e21\u0e48\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e15\u0e48\u0e2d\u0e44\u0e1b";
                break;
            case "tr" :
                languageToLoad = "Uygulama Google Play Store'da silindi. Kullanmaya devam etmek i\u00e7in l\u00fctfen yeni uygulama s\u00fcr\u00fcm\u00fcn\u00fc indirin.";
                break;
            case "sv" :
                languageToLoad = "Applikationen har tagits bort i Google Play Store. Ladda ner den nya applikationsversionen f\u00f6r att forts\u00e4tta anv\u00e4nda den.";
                break;
            case "zh" :
                languageToLoad = "\u8be5\u5e94\u7528\u7a0b\u5e8f\u5df2\u5728Google Play\u5546\u5e97\u4e2d\u5220\u9664\u3002 \u8bf7\u4e0b\u8f7d\u65b0\u7684\u5e94\u7528\u7a0b\u5e8f\u7248\u672c\u4ee5\u7ee7\u7eed\u4f7f\u7528\u3002";
                break;
            case "uk" :
                languageToLoad = "\u0414\u043e\u0434\u0430\u0442\u043e\u043a \u0432\u0438\u0434\u0430\u043b\u0435\u043d\u043e \u0437 Google Play Store. \u0417\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0442\u0435 \u043d\u043e\u0432\u0443 \u0432\u0435\u0440\u0441\u0456\u044e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u0438, \u0449\u043e\u0431 \u043f\u0440\u043e\u0434\u043e\u0432\u0436\u0443\u0432\u0430\u0442\u0438 \u0457\u0457 \u0432\u0438\u043a\u043e\u0440\u0438\u0441\u0442\u043e\u0432\u0443\u0432\u0430\u0442\u0438.";
                break;
            case "ur" :
                languageToLoad = "\u0627\u06cc\u067e\u0644\u06cc \u06a9\u06cc\u0634\u0646 \u06a9\u0648 \u06af\u0648\u06af\u0644 \u067e\u0644\u06d2 \u0627\u0633\u0679\u0648\u0631 \u067e\u0631 \u0688\u06cc\u0644\u06cc\u0679 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4 \u0628\u0631\u0627\u06c1 \u06a9\u0631\u0645 \u0646\u06cc\u0627 \u0627\u0637\u0644\u0627\u0642 \u0648\u0631\u0698\u0646 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba\u06d4";
                break;
            case "uz" :
                languageToLoad = "Ilova Google Play do'konida o'chirildi. Uni ishlatishda davom etish uchun ilova dasturining yangi versiyasini yuklab oling.";
                break;
            case "vi" :
                languageToLoad = "\u1ee8ng d\u1ee5ng \u0111\u00e3 b\u1ecb x\u00f3a tr\u00ean Google Play Store. Vui l\u00f2ng t\u1ea3i xu\u1ed1ng phi\u00ean b\u1ea3n \u1ee9ng d\u1ee5ng m\u1edbi \u0111\u1ec3 ti\u1ebfp t\u1ee5c s\u1eed d\u1ee5ng n\u00f3.";
                break;
            case "cy" :
                languageToLoad = "Mae'r cais wedi'i ddileu ar Google Play Store. Dadlwythwch fersiwn newydd y cais i barhau i'w ddefnyddio.";
                break;
            case "it" :
                languageToLoad = "L'applicazione \u00e8 stata eliminata sul Google Play Store. Scarica la nuova versione dell'applicazione per continuare a utilizzarla.";
                break;
            case "yi" :
                languageToLoad = "\u05d3\u05d9 \u05d0\u05b7\u05e4\u05bc\u05dc\u05d0\u05b7\u05e7\u05d9\u05d9\u05e9\u05d0\u05b7\u05df \u05d0\u05d9\u05d6 \u05d0\u05d5\u05d9\u05e1\u05d2\u05e2\u05de\u05e2\u05e7\u05d8 \u05d0\u05d9\u05df \u05d3\u05d9 Google \u05e4\u05bc\u05dc\u05d9\u05d9\u05b7 \u05e1\u05d8\u05d0\u05b8\u05e8. \u05d1\u05d9\u05d8\u05e2 \u05d0\u05e8\u05d0\u05e4\u05e7\u05d0\u05e4\u05d9\u05e2 \u05d3\u05d9 \u05e0\u05d9\u05d9\u05b7\u05e2 \u05d0\u05b7\u05e4\u05bc\u05dc\u05d0\u05b7\u05e7\u05d9\u05d9\u05e9\u05d0\u05b7\u05df \u05d5\u05d5\u05e2\u05e8\u05e1\u05d9\u05e2 \u05e6\u05d5 \u05e4\u05d0\u05b8\u05e8\u05d6\u05e2\u05e6\u05df \u05e0\u05d9\u05e6\u05df \u05e2\u05e1.";
                break;
            case "yo" :
                languageToLoad = "Ohun elo ti paar\u1eb9 lori itaja itaja Google Play. J\u1ecdw\u1ecd \u1e63e igbasil\u1eb9 \u1eb9ya elo tuntun lati t\u1eb9siwaju lilo r\u1eb9.";
                break;
            case "zu" :
                languageToLoad = "Uhlelo lokusebenza lisusiwe ku-Google Play Isitolo. Sicela ulande inguqulo entsha yohlelo ukuze uqhubeke ukuyisebenzisa.";
                break;
            // Reached for any code with no case above, including truncated three-letter codes
            // whose first two letters match no label.
            default:
                // Fixed English fallback message.
                languageToLoad = "The application has been deleted on the Google Play Store. Please download the new application version to continue using it.";
        }
        // The result is never null, because every case and the default assign a string literal.
        // The dialog therefore never shows the raw language code.
        return languageToLoad;
    }
}
