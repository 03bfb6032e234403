package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a stand-in: the launcher that starts an app under Robolectric outside the test suite and prints
 * its screens (view tree with ids and texts), following the activities the app starts.
 *
 * <p>The back-end stand-in is started first. System properties: launch.activity (class name; default: the manifest's launcher),
 * launch.setup (a Runnable class run first, e.g. a host example that starts the plug-in),
 * launch.actions (e.g. "click:btn_login;type:phone=13800000000"). Run with an app module's test class
 * path: mvn -pl 002_com -am test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Launch.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    // the apps' settings point at the back-end stand-in on this port
    backend.BackendServer.start(18080);
    String setup = System.getProperty("launch.setup", "");
    if (!setup.isEmpty()) {
      ((Runnable) Class.forName(setup).getDeclaredConstructor().newInstance()).run();
    }
    String name = System.getProperty("launch.activity", "");
    Intent intent;
    if (name.isEmpty()) {
      String pkg = RuntimeEnvironment.getApplication().getPackageName();
      intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
      if (intent == null) {
        throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest of " + pkg);
      }
    } else {
      intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
    }
    Activity activity = show(intent);
    String actions = System.getProperty("launch.actions", "");
    for (String action : actions.split(";")) {
      if (action.isBlank()) continue;
      act(activity, action.trim());
      idle();
      System.out.println("== after " + action.trim());
      activity = follow(activity);
    }
  }

  /** Starts the activity of an intent, prints it, and goes on to the activity it starts, if any. */
  private static Activity show(Intent intent) throws Exception {
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
    idle();
    Activity activity = c.get();
    System.out.println("== " + cls.getName() + " (SDK " + android.os.Build.VERSION.SDK_INT + ")");
    dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), 1);
    return follow(activity);
  }

  private static Activity follow(Activity activity) throws Exception {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) next = shadowOf(activity).getNextStartedActivity();
    if (next == null || next.getComponent() == null) {
      return activity;
    }
    System.out.println("== started " + next.getComponent().getClassName());
    return show(next);
  }

  private static void idle() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  private static void act(Activity activity, String action) {
    String[] verbArg = action.split(":", 2);
    String[] idValue = verbArg[1].split("=", 2);
    Resources res = activity.getResources();
    int id = res.getIdentifier(idValue[0], "id", activity.getPackageName());
    View view = activity.findViewById(id);
    if (view == null) throw new IllegalArgumentException("no view with id " + idValue[0]);
    switch (verbArg[0]) {
      case "click": view.performClick(); break;
      case "type": ((TextView) view).setText(idValue[1]); break;
      default: throw new IllegalArgumentException("unknown action " + action);
    }
  }

  private static void dump(View v, int depth) {
    if (v == null || v.getVisibility() == View.GONE) return;
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException e) {
        line.append(" #0x").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      line.append(" \"").append(t.getText()).append('"');
      if (t.getHint() != null) line.append(" hint=\"").append(t.getHint()).append('"');
    }
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
