package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/** Hears the answer of the GDT "open or install the app" dialog (AppOpenInstallReporter). */
public interface ApkActionHandler {
    /** The dialog was dismissed by its other button, or there was no app to offer. */
    void onApkAction(GdtApkType.Type type);

    /** The dialog was confirmed (button 1). */
    void onApkActionAlt(GdtApkType.Type type);
}
