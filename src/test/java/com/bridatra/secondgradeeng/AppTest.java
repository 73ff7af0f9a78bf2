/*
 * Robolectric tests that open each screen in each mode and check what it shows and how it answers
 * taps and drags. Each test sets MainActivity.type_screen before building a screen, then reads
 * texts and background resource ids through the helpers and taps or drags views. Right answers
 * play a clap, which is registered before every test with a 200 ms length. clapEnds runs the main
 * looper past that length so the follow-up work happens. The screens must also have logged a
 * failed ad load.
 */
package com.bridatra.secondgradeeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Ids of the ten answer buttons, each read as a whole number when the test looks for the
     * answer.
     */
    static final int[] TEN = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5,
            R.id.Button6, R.id.Button7, R.id.Button8, R.id.Button9, R.id.Button10};

    @Before
    public void clapPlays() {
        // Registers the clap sound's resource URI with a 200 ms length and no preparation delay,
        // so the shadow player can play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.bridatra.secondgradeeng/" + R.raw.clap),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * The mode must be stored before the build, because setup() takes the activity through
     * creation to resume and callers read its views right after.
     */
    static <T extends Activity> T open(Class<T> screen, int type) {
        MainActivity.type_screen = type;
        return Robolectric.buildActivity(screen).setup().get();
    }

    static int background(View v) {
        // The resource id the background was inflated from, for comparison with R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a, int... ids) {
        List<String> all = new ArrayList<>();
        for (int id : ids) {
            all.add(text(a, id));
        }
        return all;
    }

    static void assertToast(String says, int background) {
        // Reads the view with id text inside the latest toast's custom view and checks both its
        // words and its background.
        TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(says, t.getText().toString());
        assertEquals(background, background(t));
    }

    static void assertAdFailedAndLogged() {
        boolean logged = false;
        // One entry under the tag that mentions LoadAdError is enough; with no entries the
        // assertion fails.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            logged |= item.msg.contains("LoadAdError");
        }
        assertTrue(logged);
    }

    static void clapEnds() {
        // Runs the main looper 250 ms ahead, past the 200 ms clap, so whatever waits on the clap's
        // end runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** A wrong tap marks bck1 and keeps the puzzle; a right one marks bck2, and the clap's end brings a fresh puzzle. */
    static void assertTaps(Activity a, int[] buttons, Button right, Button wrong, boolean wrongToasts, int... shown) {
        List<String> puzzle = texts(a, shown);
        wrong.performClick();
        assertEquals(R.drawable.bck1, background(wrong));
        if (wrongToasts) {
            assertToast("Try Again", R.drawable.bck_red);
        }
        assertEquals(puzzle, texts(a, shown));

        right.performClick();
        assertEquals(R.drawable.bck2, background(right));
        assertToast("Very Good!", R.drawable.bck_green);
        // After a right tap the puzzle is still the same, because the new one waits for the clap.
        assertEquals(puzzle, texts(a, shown));
        clapEnds();
        // Once the clap is over, every button is back to bck3, including the ones that were
        // tapped.
        for (int id : buttons) {
            assertEquals(R.drawable.bck3, background(a.findViewById(id)));
        }
    }

    /** The ten answer buttons: one shows the answer, and taps are judged by the number shown. */
    static void assertTenButtonRules(Activity a, int answer, int... shown) {
        // If several buttons showed the answer, right would be the last of them; wrong is the last
        // button that does not show it.
        Button right = null, wrong = null;
        for (int id : TEN) {
            Button b = a.findViewById(id);
            assertEquals(R.drawable.bck3, background(b));
            if (Integer.parseInt(b.getText().toString()) == answer) {
                right = b;
            } else {
                wrong = b;
            }
        }
        assertNotNull("a button shows the answer " + answer, right);
        assertTaps(a, TEN, right, wrong, true, shown);
    }

    @Test
    public void menuOpensEachScreenInItsMode() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // entry, screen, mode, and a view of the opened screen that shows its mode
        Object[][] entries = {
                {R.id.Button_plus, PagePlus.class, 1, R.id.TextView_type, "+"},
                {R.id.Button_minus, PagePlus.class, 2, R.id.TextView_type, "-"},
                {R.id.Button_multiply, PagePlus.class, 3, R.id.TextView_type, "X"},
                {R.id.Button_divide, PagePlus.class, 4, R.id.TextView_type, ":"},
                {R.id.Button_problem_plus, Problem.class, 1, R.id.TextView_2, " get "},
                {R.id.Button_problem_minus, Problem.class, 2, R.id.TextView_2, " gave "},
                {R.id.Button_compare, Compare.class, 0, R.id.Button2, "="},
                {R.id.Button_puzzel_plus, Puzzel.class, 1, 2001, "+"},
                {R.id.Button_puzzel_minus, Puzzel.class, 2, 2001, "-"}};
        for (Object[] e : entries) {
            // Entries are clicked in turn; the started intent must name the entry's screen, and
            // type_screen must hold its mode.
            menu.findViewById((Integer) e[0]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            assertEquals(e[2], MainActivity.type_screen);
            // The screen is built from the intent that was actually started, and one of its views
            // must contain the mode's marker, such as " gave ".
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) e[1], started).setup().get();
            assertTrue(text(screen, (Integer) e[3]).contains((String) e[4]));
        }
    }

    @Test
    public void drillGivesTheAnswerAndJudgesTapsInEachMode() {
        for (int type = 1; type <= 4; type++) {
            PagePlus a = open(PagePlus.class, type);
            assertAdFailedAndLogged();
            int up = Integer.parseInt(text(a, R.id.TextView_up));
            int down = Integer.parseInt(text(a, R.id.TextView_down));
            String op = text(a, R.id.TextView_type);
            // The answer comes from the sign the screen shows, using integer division: 12 : 4
            // gives 3.
            int answer = op.equals("+") ? up + down : op.equals("-") ? up - down : op.equals("X") ? up * down : up / down;
            assertEquals(new String[]{"+", "-", "X", ":"}[type - 1], op);
            // For ":" the division must come out even, so 12 : 4 passes, while 13 : 4, with
            // remainder 1, fails.
            assertEquals(0, op.equals(":") ? up % down : 0);
            assertTenButtonRules(a, answer, R.id.TextView_up, R.id.TextView_type, R.id.TextView_down);
        }
    }

    @Test
    public void wordProblemsAddOrSubtract() {
        // Each sentence must match as a whole: "A has 5 pens" and "A get 3 pens" give x1 = 5 and
        // x2 = 3, so the answer is 8; with gave in mode 2 it is 2.
        Pattern has = Pattern.compile("(\\w+) has (\\d+) (\\w+)");
        Pattern changes = Pattern.compile("(\\w+) (get|gave) (\\d+) (\\w+)");
        for (int type = 1; type <= 2; type++) {
            Problem a = open(Problem.class, type);
            assertAdFailedAndLogged();
            Matcher first = has.matcher(text(a, R.id.TextView_1));
            Matcher second = changes.matcher(text(a, R.id.TextView_2));
            assertTrue(first.matches() && second.matches());
            assertEquals(type == 1 ? "get" : "gave", second.group(2));
            // The question must repeat the object from the first sentence and the owner's name,
            // with the spacing exactly as written.
            assertEquals("who Many " + first.group(3) + " has " + first.group(1) + " ?", text(a, R.id.TextView_3));
            int x1 = Integer.parseInt(first.group(2)), x2 = Integer.parseInt(second.group(3));
            assertTenButtonRules(a, type == 1 ? x1 + x2 : x1 - x2, R.id.TextView_1, R.id.TextView_2, R.id.TextView_3);
        }
    }

    /**
     * Adds the terms of one side written as "n + n + ...": "3 + 4 + 2" gives 9, and a side without
     * " + " is just its single number.
     */
    static int sum(String side) {
        int total = 0;
        for (String n : side.split(" \\+ ")) {
            total += Integer.parseInt(n);
        }
        return total;
    }

    @Test
    public void compareMarksTheRightSign() {
        Compare a = open(Compare.class, 0);
        assertAdFailedAndLogged();
        int[] signs = {R.id.Button1, R.id.Button2, R.id.Button3};
        assertEquals(texts(a, signs), List.of("<", "=", ">"));
        // puzzle after puzzle, so that "<" and ">" (and now and then "=") come up
        for (int round = 0; round < 30; round++) {
            // order is -1, 0 or 1, so order + 1 picks "<", "=" or ">". (order + 2) % 3 picks the
            // next sign round, here "=", ">" and "<", which is always a wrong one.
            int order = Integer.compare(sum(text(a, R.id.textView_left)), sum(text(a, R.id.textView_right)));
            assertTaps(a, signs, a.findViewById(signs[order + 1]), a.findViewById(signs[(order + 2) % 3]), false,
                    R.id.textView_left, R.id.textView_right);
        }
    }

    static void drag(View tile, int x, int y) {
        // All three events share one time and one point, so the tile is pressed, moved and let go
        // at (x, y); idle() then runs anything the drop posted.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            tile.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the tile where the finger sees its target on the screen. */
    static void dropOn(View tile, View target) {
        // at receives the target's left and top in screen pixels; 50 is added to each so the point
        // lands inside the target rather than on its corner.
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        drag(tile, at[0] + 50, at[1] + 50);
    }

    static int value(String label) {
        // Labels have no spaces: "7+5" gives 12 and "9-4" gives 5; any other shape fails, with the
        // label as the message.
        Matcher m = Pattern.compile("(\\d+)([+-])(\\d+)").matcher(label);
        assertTrue(label, m.matches());
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        return m.group(2).equals("+") ? a + b : a - b;
    }

    @Test
    public void puzzleHidesMatchedPairsAndRetriesInBothModes() {
        for (int type = 1; type <= 2; type++) {
            Puzzel a = open(Puzzel.class, type);
            // The retry view stays hidden until every pair is matched.
            View retry = a.findViewById(9000);
            assertEquals(View.INVISIBLE, retry.getVisibility());
            List<String> labels = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                // Tile 2000 + i and target 3000 + i form pair i: the target's number equals the
                // tile's sum or difference.
                Button target = a.findViewById(3000 + i), answer = a.findViewById(2000 + i);
                labels.add(answer.getText().toString());
                assertTrue(answer.getText().toString().contains(type == 1 ? "+" : "-"));
                assertEquals(Integer.parseInt(target.getText().toString()), value(answer.getText().toString()));

                // A drop at (5, 5) must leave the pair and the retry view as they were.
                drag(answer, 5, 5);
                assertEquals(View.VISIBLE, answer.getVisibility());
                assertEquals(View.VISIBLE, target.getVisibility());
                assertEquals(View.INVISIBLE, retry.getVisibility());

                dropOn(answer, target);
                assertEquals(View.INVISIBLE, answer.getVisibility());
                assertEquals(View.INVISIBLE, target.getVisibility());
            }
            // Only after the ninth match does retry appear, and the last toast ends with 9.
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("9"));

            // Retry must show all eighteen views again, keep each tile's top margin at or below
            // place_y_2[1], and change at least one label.
            retry.performClick();
            assertEquals(View.INVISIBLE, retry.getVisibility());
            List<String> fresh = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                View answer = a.findViewById(2000 + i);
                fresh.add(((Button) answer).getText().toString());
                assertEquals(View.VISIBLE, answer.getVisibility());
                assertEquals(View.VISIBLE, a.findViewById(3000 + i).getVisibility());
                RelativeLayout.LayoutParams slot = (RelativeLayout.LayoutParams) answer.getLayoutParams();
                assertTrue(slot.topMargin >= a.place_y_2[1]);
            }
            assertNotEquals(labels, fresh);
        }

        // under an action bar the layout starts lower on the screen, and a drop still finds its target
        ActivityController<Puzzel> below = Robolectric.buildActivity(Puzzel.class);
        // The theme is set before setup() so that the activity is created with it.
        below.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        Puzzel a = below.setup().get();
        View answer = a.findViewById(2001), target = a.findViewById(3001);
        // The drop is judged by screen position, so it still hits target 3001 even though the
        // layout starts lower.
        dropOn(answer, target);
        assertEquals(View.INVISIBLE, answer.getVisibility());
        assertEquals(View.INVISIBLE, target.getVisibility());
    }
}
