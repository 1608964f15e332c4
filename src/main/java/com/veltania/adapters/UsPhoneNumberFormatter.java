package com.veltania.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Formats a US phone number as it is typed: "(555) 123-4567", or "1 (555) 123-4567" with a
 * leading 1. Only digits are kept, and a separator is written only before a digit that follows
 * it, so the last character shown is always a digit and a backspace always removes one.
 * formattedValue always holds the text shown in the last field formatted; the keypad dialogs read
 * its length for backspace.
 */
public class UsPhoneNumberFormatter implements TextWatcher {

    public static String formattedValue;
    private final WeakReference<EditText> editText;
    private boolean formatting;

    public UsPhoneNumberFormatter(WeakReference<EditText> editText) {
        this.editText = editText;
        formattedValue = editText.get().getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder out = new StringBuilder();
        if (digits.startsWith("1")) {
            out.append('1');
            digits = digits.substring(1);
            if (digits.length() > 0) {
                out.append(' ');
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            if (i == 0) {
                out.append('(');
            } else if (i == 3) {
                out.append(") ");
            } else if (i == 6) {
                out.append('-');
            }
            out.append(digits.charAt(i));
        }
        formatting = true;
        if (!out.toString().equals(s.toString())) {
            s.replace(0, s.length(), out);
        }
        formatting = false;
        // Read back from the field, as a length filter may have cut the replacement.
        formattedValue = s.toString();
    }
}
