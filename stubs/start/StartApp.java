// The start: runs the app the way a user does, in Robolectric (its Android host here). It serves
// stubs/server/, lets Robolectric create GlobalApplication from the manifest, launches the launcher
// activity MenuActivity, runs its main looper for a while and writes a PNG of the screen to
// target/screens/: tutorial.png when the loading overlay is gone, then menu.png after tapping
// through the tutorial as a user does. Run it with stubs/start/start.sh.
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import qaz.sillysmiles.livewallpapers.MenuActivity;
import qaz.sillysmiles.livewallpapers.databinding.ActivityMenuBinding;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        run(12000);
        screenshot(activity, "tutorial");
        ActivityMenuBinding binding = activity.binding;
        View[] steps = {binding.includeLayoutTutorialFlip.btnNext, binding.includeLayoutTutorialSpeed.btnNext,
                binding.includeLayoutTutorialOverlay.btnNext, binding.includeLayoutTutorialDone.btnStartNow};
        for (View step : steps) {
            step.performClick();
            run(2000);
        }
        screenshot(activity, "menu");
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void screenshot(MenuActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
