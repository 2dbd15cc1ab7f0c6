package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.logify.models.User;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * CompareActivity and HomeScreen's compare button for a premium user.
 */
public class CompareActivityTest extends AppTestBase {

    private static final String[] NUMBERS = {"+905551110001", "+905551110002", "+905551110003"};

    /** A premium device following the first n numbers; HomeScreen once its user data is shown. */
    private HomeScreen home(int n) throws IOException {
        follow(1, Arrays.copyOf(NUMBERS, n));
        HomeScreen h = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> h.followedNumbers != null && h.popupShown);
        assertEquals(1, User.getUser().userType);
        h.findViewById(R.id.homeCompareButton).performClick();
        return h;
    }

    private static long t(int h, int m) {
        return LocalDate.now().atTime(h, m).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String text(View v, int id) {
        return texts(v.findViewById(id));
    }

    @Test
    public void twoNumbersOpenTheComparisonOfEachOverlap() throws IOException {
        postSessions(NUMBERS[0], new long[]{t(10, 0), t(10, 30)}, new long[]{t(11, 0), t(11, 5)}, new long[]{t(12, 0), t(12, 20)});
        postSessions(NUMBERS[1], new long[]{t(10, 10), t(10, 20)}, new long[]{t(10, 25), t(10, 40)}, new long[]{t(12, 10), t(12, 30)});
        HomeScreen h = home(2);
        Intent next = nextStarted(h);
        assertEquals(NUMBERS[0], next.getStringExtra("number0"));
        assertEquals("N" + NUMBERS[1], next.getStringExtra("userName1"));
        CompareActivity c = open(next);
        RecyclerView list = c.findViewById(R.id.compareList);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("N" + NUMBERS[0] + "\n", text(c.getWindow().getDecorView(), R.id.compareName0));
        assertEquals("2\n", text(list, R.id.mutalLogin));
        assertEquals("00:25:00\n", text(list, R.id.mutualTime));
        View first = list.getChildAt(1), second = list.getChildAt(2);
        assertEquals("15m 0s\n", text(first, R.id.mutualTimeInSeconds));
        assertTrue(text(first, R.id.firstPerson).matches("(?s).*10:00:00.*10:30:00.*"));
        assertTrue(text(first, R.id.secondPerson).matches("(?s).*10:10:00.*10:20:00.*10:25:00.*10:40:00.*"));
        assertEquals("10m 0s\n", text(second, R.id.mutualTimeInSeconds));
        assertTrue(text(second, R.id.firstPerson).matches("(?s).*12:00:00.*12:20:00.*"));
        assertTrue(text(second, R.id.secondPerson).matches("(?s).*12:10:00.*12:30:00.*"));
        assertFalse(texts(list).contains("11:05:00"));
    }

    @Test
    public void aSessionStillOnlineShowsItsRow() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        postSessions(NUMBERS[0], new long[]{now - 60, 0});
        postSessions(NUMBERS[1], new long[]{now - 120, now - 30});
        CompareActivity c = open(nextStarted(home(2)));
        RecyclerView list = c.findViewById(R.id.compareList);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("30s\n", text(list.getChildAt(1), R.id.mutualTimeInSeconds));
    }

    @Test
    public void threeNumbersGoThroughThePickerOfAtMostTwo() throws IOException {
        HomeScreen h = home(3);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        TextView[] people = {picker.findViewById(R.id.people1), picker.findViewById(R.id.people2), picker.findViewById(R.id.people3)};
        assertEquals(View.GONE, picker.findViewById(R.id.people4).getVisibility());
        assertEquals("N" + NUMBERS[2], people[2].getText().toString());
        int on = h.getResources().getColor(R.color.selected_people_color);
        int off = h.getResources().getColor(R.color.unselected_people_color);
        for (TextView p : people) p.performClick();
        assertEquals(on, people[1].getCurrentTextColor());
        assertEquals(off, people[2].getCurrentTextColor());
        people[1].performClick();
        people[2].performClick();
        assertEquals(off, people[1].getCurrentTextColor());
        assertEquals(on, people[2].getCurrentTextColor());
        assertNull(shadowOf(h).getNextStartedActivity());
        picker.findViewById(R.id.doneBtn).performClick();
        Intent next = nextStarted(h);
        assertFalse(picker.isShowing());
        assertEquals(CompareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NUMBERS[0], next.getStringExtra("number0"));
        assertEquals(NUMBERS[2], next.getStringExtra("number1"));
        assertEquals("N" + NUMBERS[2], next.getStringExtra("userName1"));
    }

    @Test
    public void oneNumberGetsTheFollowTwoPopup() throws IOException {
        HomeScreen h = home(1);
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You must follow two numbers"));
        assertNull(shadowOf(h).getNextStartedActivity());
    }
}
