/*
 * Builds a feedback form at runtime and posts the answers. onCreate reads the stored theme and
 * styles the fixed title, comment box and buttons. It then adds a question label and a five-star
 * RatingBar for each question loaded in the stored language. questions and ratings are filled in
 * the same loop, so index i of one always matches index i of the other, and submit relies on that
 * pairing. Submit serialises the answers with Gson, queues a Volley post, shows a thank-you toast
 * and finishes without waiting for a reply.
 */
package com.veltania.feedback;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veltania.database.FeedbacksManager;
import com.veltania.database.ThemeManager;
import com.veltania.models.FeedbacksModel;
import com.veltania.models.ThemeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.resto.menu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Guest feedback, opened from MainActivity's feedback icon. Each active question in the current
 * language gets a 1-5 star rating, with one free comment below. Submit posts
 * {"loc_id","comment","answers":[{"question_id","rating"}]} as the single form field "feedback"
 * to FEEDBACK_URL, thanks the guest and closes. Colours and font come from the theme's feedback
 * values.
 */
public class WelcomeActivity extends Activity {

    /**
     * Questions in display order, parallel to ratings.
     */
    List<FeedbacksModel> questions;
    /**
     * One bar per question, in the same order as questions.
     */
    List<RatingBar> ratings = new ArrayList<>();
    EditText comment;
    ThemeModel themeModel;
    /**
     * Set before any style() call so every styled view gets it; stays null when the theme names no
     * font.
     */
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // The theme model may be null; each later use checks it first.
        themeModel = new ThemeManager(getApplicationContext()).getThemeModel();
        if (themeModel != null) {
            if (has(themeModel.getFeedback_background_color()))
                findViewById(R.id.feedback_root).setBackgroundColor(Color.parseColor(themeModel.getFeedback_background_color()));
            // The font must be loaded here, before the style() calls below read it.
            if (has(themeModel.getFeedback_text_font()))
                font = Typeface.createFromAsset(getAssets(), "fonts/" + themeModel.getFeedback_text_font() + ".ttf");
        }

        comment = findViewById(R.id.feedback_comment);
        Button submit = findViewById(R.id.feedback_submit);
        Button cancel = findViewById(R.id.feedback_cancel);
        style((TextView) findViewById(R.id.feedback_title));
        style(comment);
        style(submit);
        style(cancel);
        // Both buttons share the one theme button colour.
        if (themeModel != null && has(themeModel.getFeedback_btn_color())) {
            submit.setBackgroundColor(Color.parseColor(themeModel.getFeedback_btn_color()));
            cancel.setBackgroundColor(Color.parseColor(themeModel.getFeedback_btn_color()));
        }

        LinearLayout list = findViewById(R.id.feedback_questions);
        // Questions for the language stored under the "language" preference.
        questions = new FeedbacksManager(getApplicationContext()).getFeedbackQuestions(
                UtilityMethods.GetPreferencesLanguage("language", getApplicationContext()));
        for (FeedbacksModel question : questions) {
            TextView text = new TextView(this);
            text.setText(question.getQuestion());
            text.setTextSize(20);
            // 24 px of top padding separates each question from the rating bar above it.
            text.setPadding(0, 24, 0, 0);
            style(text);
            list.addView(text);

            RatingBar rating = new RatingBar(this);
            // Five stars in whole steps, so getRating() gives a whole number from 0 to 5 and the
            // int cast on submit loses nothing; an untouched bar reports 0.
            rating.setNumStars(5);
            rating.setStepSize(1);
            if (themeModel != null && has(themeModel.getFeedback_text_color())) // unrated stars
                rating.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeModel.getFeedback_text_color())));
            // The dot colour tints the filled stars.
            if (themeModel != null && has(themeModel.getFeedback_dot_color()))
                rating.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeModel.getFeedback_dot_color())));
            // WRAP_CONTENT keeps the bar at the natural width of its five stars.
            list.addView(rating, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ratings.add(rating);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answers pair by index: question i's id with bar i's rating. For example, ids 7
                // and 9 rated 4 and 0 give
                // [{"question_id":7,"rating":4},{"question_id":9,"rating":0}].
                JsonArray answers = new JsonArray();
                for (int i = 0; i < questions.size(); i++) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("question_id", questions.get(i).getFeedback_qid());
                    answer.addProperty("rating", (int) ratings.get(i).getRating());
                    answers.add(answer);
                }
                JsonObject json = new JsonObject();
                // The location id is read from stored preferences, not from the form.
                json.addProperty("loc_id", UtilityMethods.GetStringPref("loc_id", getApplicationContext()));
                json.addProperty("comment", comment.getText().toString());
                json.add("answers", answers);
                sendFeedback(new Gson().toJson(json));
                Toast.makeText(getApplicationContext(), "Thank you for your feedback", Toast.LENGTH_LONG).show();
                // The toast and finish come right after queuing, so the guest is thanked whatever
                // the post's outcome.
                finish();
            }
        });
    }

    /**
     * Null and empty both count as "not set", so optional theme values are skipped either way.
     */
    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    /** Theme text colour (hints at reduced alpha) and font, where the theme has them. */
    private void style(TextView view) {
        if (themeModel != null && has(themeModel.getFeedback_text_color())) {
            view.setTextColor(Color.parseColor(themeModel.getFeedback_text_color()));
            // ANDing with 0x99FFFFFF keeps the RGB and clears alpha bits, so an opaque colour such
            // as 0xFF336699 becomes 0x99336699, about 60% alpha.
            view.setHintTextColor(Color.parseColor(themeModel.getFeedback_text_color()) & 0x99FFFFFF);
        }
        if (font != null)
            view.setTypeface(font);
    }

    /**
     * Posts the JSON string as the single form field "feedback". The response is only logged and
     * errors are dropped, as with the shortlist and event sign-up posts.
     */
    private void sendFeedback(final String feedback) {
        // A POST whose getParams map Volley sends as a form-encoded body.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.FEEDBACK_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("feedback", feedback);
                return params;
            }
        };
        // A new queue per submission, built on the application context so it does not hold the
        // activity that finishes straight after.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
