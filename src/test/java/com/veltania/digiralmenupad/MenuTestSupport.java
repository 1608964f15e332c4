package com.veltania.digiralmenupad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The menu screen (MainActivity) on the sample menu, and what it shows. */
public abstract class MenuTestSupport extends AppTestSupport {

    /** Downloads the sample menu and opens the MainActivity that the download starts. */
    protected static MainActivity openMenu() {
        loadSampleMenu();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    protected static MainActivity open(Intent intent) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return menu;
    }

    /** Runs what is posted and the layout passes (spinners report a selection after a layout). */
    protected static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Texts of the shown TextViews under root that have the given id (all shown ones for id 0). */
    protected static List<String> shown(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (!root.isShown()) return texts;
        if (root instanceof TextView && (id == 0 || root.getId() == id)) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return texts;
    }

    /** The item rows on screen: section title ("" when none shown) -> names on its item tiles. */
    protected static Map<String, List<String>> sections(MainActivity menu) {
        RecyclerView rows = menu.findViewById(R.id.recycl);
        Map<String, List<String>> sections = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.text_header);
            List<String> items = shown(rows.getChildAt(i).findViewById(R.id.testg), R.id.grid_item_name);
            if (title.isShown() || !items.isEmpty()) sections.put(title.isShown() ? title.getText().toString() : "", items);
        }
        return sections;
    }

    /** Taps the shown row of a list (categories, languages) whose textView1 reads text. */
    protected static void tap(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shown(row, R.id.textView1).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        fail(text + " is not shown");
    }

    /** Selects the spinner entry whose spinner_tv reads text. */
    protected static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            TextView label = spinner.getAdapter().getView(i, null, spinner).findViewById(R.id.spinner_tv);
            if (text.contentEquals(label.getText())) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        fail(text + " is not in the spinner");
    }
}
