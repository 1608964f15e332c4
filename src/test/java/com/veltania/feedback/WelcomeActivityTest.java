package com.veltania.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J15: the feedback icon opens the theme-coloured questions; the ratings are posted to the web service. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestSupport {

    private static List<String> questions(WelcomeActivity feedback) {
        LinearLayout list = feedback.findViewById(R.id.feedback_questions);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof RatingBar)) out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void questionsInThemeAndAnswersPosted() {
        MainActivity main = openMenu();
        main.findViewById(R.id.feedback).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        WelcomeActivity feedback = Robolectric.buildActivity(WelcomeActivity.class, open).setup().get();

        assertEquals(List.of("How was your food?", "How was the service?", "Would you visit us again?"), questions(feedback));
        LinearLayout list = feedback.findViewById(R.id.feedback_questions);
        TextView first = (TextView) list.getChildAt(0);
        assertEquals(Color.parseColor("#FFFFFF"), first.getCurrentTextColor());
        assertEquals("fonts/Lato.ttf", shadowOf(first.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(Color.parseColor("#2F3B2F"), ((ColorDrawable) feedback.findViewById(R.id.feedback_root).getBackground()).getColor());
        RatingBar rating = (RatingBar) list.getChildAt(1);
        assertEquals(Color.parseColor("#8A9A5B"), rating.getProgressTintList().getDefaultColor());
        assertEquals(Color.parseColor("#FFFFFF"), rating.getProgressBackgroundTintList().getDefaultColor()); // unrated stars
        assertEquals(Color.parseColor("#99FFFFFF"), ((EditText) feedback.findViewById(R.id.feedback_comment)).getCurrentHintTextColor());

        rating.setRating(5);
        ((RatingBar) list.getChildAt(3)).setRating(3);
        ((RatingBar) list.getChildAt(5)).setRating(4);
        ((EditText) feedback.findViewById(R.id.feedback_comment)).setText("Lovely evening");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertTrue(feedback.isFinishing());
        idleUntil(() -> serverGot("POST restaurant.example/webservices/feedbacks_and.php", "feedback={\"loc_id\":\"1\",\"comment\":\"Lovely evening\","
                + "\"answers\":[{\"question_id\":1,\"rating\":5},{\"question_id\":2,\"rating\":3},{\"question_id\":3,\"rating\":4}]}"));

        UtilityMethods.SavePreferencesLanguage("language", 2, RuntimeEnvironment.getApplication());
        WelcomeActivity arabic = Robolectric.buildActivity(WelcomeActivity.class, open).setup().get();
        assertEquals(List.of("كيف كان طعامك؟", "كيف كانت الخدمة؟", "هل ستزورنا مرة أخرى؟"), questions(arabic));
    }
}
