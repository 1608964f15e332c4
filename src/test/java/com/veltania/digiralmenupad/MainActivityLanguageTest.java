package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.resto.menu.R;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J10: a language picked in the language dialog restarts the menu in that language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h1800dp")
public class MainActivityLanguageTest extends MenuTestSupport {

    private static final List<String> ARABIC_CATEGORIES = List.of("المقبلات", "الأطباق الرئيسية", "النبيذ", "الكوكتيلات", "معلومات عنا");

    /** Picks a language in the dialog that the given button opens; returns the restarted menu. */
    private static MainActivity pickLanguage(MainActivity menu, int button, String language) {
        menu.findViewById(button).performClick();
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.language_list), language);
        assertTrue(menu.isFinishing());
        return open(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void languageButtonRestartsTheMenuInArabic() {
        MainActivity menu = pickLanguage(openMenu(), R.id.language_button, "Arabic");
        assertEquals(2, UtilityMethods.GetPreferencesLanguage("language", menu));
        assertEquals(ARABIC_CATEGORIES, shown(menu.findViewById(R.id.list_main), R.id.textView1));
        assertEquals(List.of("بروسكيتا", "كاليماري مقلي"), sections(menu).get("Appetizers"));
        assertTrue(shown(menu.findViewById(R.id.food_drink), 0).contains("فرز شراب الطعام"));
    }

    /** The screen saver's language button: the menu restarts on the screen saver, in the language. */
    @Test
    public void screenSaverLanguageRestartsOnTheScreenSaver() {
        MainActivity menu = openMenu();
        menu.findViewById(R.id.rounded_layout).performClick(); // the home pill below the categories
        assertTrue(menu.findViewById(R.id.popup_screen).isShown());
        menu = pickLanguage(menu, R.id.ss_language, "Arabic");
        assertTrue(menu.findViewById(R.id.popup_screen).isShown());
        assertFalse(UtilityMethods.GetPreferences("scrennSaver", menu)); // once only
        menu.findViewById(R.id.open_menu).performClick();
        settle();
        assertFalse(menu.findViewById(R.id.popup_screen).isShown());
        assertEquals(ARABIC_CATEGORIES, shown(menu.findViewById(R.id.list_main), R.id.textView1));
    }
}
