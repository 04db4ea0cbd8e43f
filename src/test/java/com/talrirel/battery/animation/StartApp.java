package com.talrirel.battery.animation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import androidx.startup.InitializationProvider;
import com.talrirel.battery.animation.utils.AnimationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (README): starts the app as Android does — the launcher intent from the
 * manifest, MyApplication, then the launcher activity — on Robolectric's phone, runs the main
 * looper for start.seconds, prints every screen it passed through and writes a PNG of the last one
 * to target/start-screen.png. The catalogue server stand-in runs beside it. Surefire runs it only
 * with -Pstart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talrirel.battery.animation.androidx-startup");
        // The catalogue server's stand-in on this machine, and a phone that is online.
        catalogue.CatalogueServer server = catalogue.CatalogueServer.start(0, new File("stubs/catalogue"));
        System.setProperty("catalogue.url", server.url());
        AnimationUtils.INSTANCE.setDataUrl(server.url());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        long seconds = Long.getLong("start.seconds", 10);
        List<String> screens = new ArrayList<>();
        Activity current = null;
        Dialog shownDialog = null;
        long dialogSince = 0;
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String screen = describe(current);
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(screen)) {
                screens.add(screen);
                System.out.println("screen at " + ms + " ms: " + screen);
            }
            next = shadowOf(app).getNextStartedActivity();
            // Like a user, back out of a dialog (a full-screen ad, say) that stays up for 3 s.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && shadowOf(dialog).isCancelable()) {
                if (dialog != shownDialog) {
                    shownDialog = dialog;
                    dialogSince = ms;
                } else if (ms - dialogSince >= 3000) {
                    System.out.println("back pressed on a dialog at " + ms + " ms");
                    dialog.cancel();
                }
            }
        }

        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screens passed: " + String.join(" -> ", screens));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    // The activity and, under a navigation host, the destination it shows.
    private static String describe(Activity activity) {
        String name = activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof NavHostFragment) {
                    NavDestination d = ((NavHostFragment) f).getNavController().getCurrentDestination();
                    if (d != null) name += " / " + d.getLabel() + " (" + d.getDisplayName() + ")";
                }
            }
        }
        return name;
    }
}
